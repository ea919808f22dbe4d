package no.cyvaren.apps.forstehjelpsviseren.interfaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import no.cyvaren.apps.forstehjelpsviseren.About;
import no.cyvaren.apps.forstehjelpsviseren.Main;
import no.cyvaren.apps.forstehjelpsviseren.R;

/**
 * Base for the app's screens. Subclasses supply goBack, flipBack, flipForward and the title bar
 * text methods from ICanDoTitlebar.
 */
public abstract class DoActivityLikeMe extends Activity implements ICanDoTitlebar {

	// Default implementation for all child classes, so there is no need to write it again...
	// Watch out for overiding this functionality in Eg. Main Class, or have its
	// implementation take parent into account..
	@Override
	public void onBackPressed(){
		
		// Need to take into account if a WebView contains a back stack...
		if ( ! goBack())
		{	
			// Closing this activity is what should really happen for all activities
			// execpt for the launching Main class, where the back press should return to the default
			// tab view.
			if ( ! Main.setActiveTab(0))
			{
				// Reached only when goBack() handled nothing and Main.setActiveTab(0) returned
				// false.
				super.onBackPressed(); // Will close this Activity
			}
		}
	}

	// Common stuff that all AppActivites want...

	// Title bar views common to all extends activities..
	protected Button btnAbout, btnSnoggBack, btnFlipBack, btnFlipForward;
	protected TextView txtTitleText;
	private TitleBarClickListener clickMe = new TitleBarClickListener();
	
	@Override
	public void hookUpTitleBar()
	{
		// Call only after the layout holding these ids is set. Otherwise findViewById returns null
		// and setOnClickListener below throws.
		txtTitleText = (TextView)findViewById(R.id.txtTitleBarText);
		btnSnoggBack = (Button)findViewById(R.id.btnBack);
		btnAbout = (Button)findViewById(R.id.btnAbout);
		btnFlipBack = (Button)findViewById(R.id.btnFlipBack);
		btnFlipForward = (Button)findViewById(R.id.btnFlipForward);
		
		btnSnoggBack.setOnClickListener(clickMe);
		btnAbout.setOnClickListener(clickMe);
		btnFlipBack.setOnClickListener(clickMe);
		btnFlipForward.setOnClickListener(clickMe);
	}
	
	
	
	// Inner class
	private class TitleBarClickListener implements Button.OnClickListener {
		public void onClick(View v) {
			if (v != null)
			{
				// Views are matched by identity against the fields set in hookUpTitleBar. Before
				// that call they are null and no branch matches.
				if (v == btnAbout)
				{
					Intent i = new Intent(DoActivityLikeMe.this, About.class);
					startActivity(i);
				}
				else if (v == btnSnoggBack)
				{
					// The result is ignored here, so the title bar back button never closes the
					// activity or switches tab.
					goBack();
				}
				else if (v == btnFlipBack)
				{
					flipBack();
				}
				else if (v == btnFlipForward)
				{
					flipForward();
				}
			}
		}
	};
	
	public void confirmCall(String nr)
	{
		final String number = nr;
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(getString(R.string.generell_ring) + " " + nr)
        .setMessage(getString(R.string.generell_ring) + " " + nr + "?")
        .setPositiveButton(getString(R.string.generell_bekreft), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	callNumber( number);
            }
        })
        .setNegativeButton(getString(R.string.generell_avbryt), null)
        .show();
	}
	
	public void callNumber(String number)
    {
		// ACTION_CALL places the call at once and needs the CALL_PHONE permission. confirmCall is
		// the step that asks first.
		Intent call = new Intent(Intent.ACTION_CALL);
		Uri uri = Uri.parse("tel:" + number);
		call.setData(uri);
		startActivity(call);
		
    }

}
