/*
 * Activity that only inflates the act_about layout when created; it keeps no state and handles no
 * input.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name and a line of info. Opened from the About button in the title bar.
 */
public class About extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about);
	}
}
