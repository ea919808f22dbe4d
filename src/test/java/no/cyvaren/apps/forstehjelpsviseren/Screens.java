/*
 * Shared Robolectric helpers for the screen tests. They start a tab screen as Main's TabHost
 * would, reach the shadow network, drain the main looper and check the call-confirm dialog. tab()
 * replaces the static main on every call, so a test that reaches Main through this class gets the
 * Main from its latest tab() call.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * Test host: launches Main, then the tab screen from the intent that Main registered for the tab
 * with the given label, as a device's TabHost would.
 */
final class Screens {
	static Main main;

	static <T extends Activity> ActivityController<T> tab(Class<T> screen, int label) {
		main = Robolectric.buildActivity(Main.class).setup().get();
		// The tag is "tab" plus the resolved label text, so label must be the string resource that
		// Main used for that tab. setup() then takes the screen through create, start and resume.
		TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag("tab" + main.getString(label));
		return Robolectric.buildActivity(screen, shadowOf(spec).getContentAsIntent()).setup();
	}

	static ShadowConnectivityManager network() {
		return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the button, cancels the "Ring N?" dialog (nothing starts), then taps again and confirms. */
	static void assertCallAsked(Activity screen, View button, String number) {
		button.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ring " + number + "?", shadowOf(dialog).getMessage().toString());
		// Dialog button clicks are delivered as posted messages, so idle() runs them before the
		// started activity is checked. getNextStartedActivity also consumes the intent, so the
		// later call sees only the confirmed call.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
		button.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}
}
