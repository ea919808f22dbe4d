package no.cyvaren.apps.forstehjelpsviseren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * Test host: launches Main, then the tab screen from the intent that Main registered for the tab
 * with the given label, as a device's TabHost would.
 */
final class Screens {
	static Main main;

	static <T extends Activity> ActivityController<T> tab(Class<T> screen, int label) {
		main = Robolectric.buildActivity(Main.class).setup().get();
		TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag("tab" + main.getString(label));
		return Robolectric.buildActivity(screen, shadowOf(spec).getContentAsIntent()).setup();
	}

	static ShadowConnectivityManager network() {
		return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
