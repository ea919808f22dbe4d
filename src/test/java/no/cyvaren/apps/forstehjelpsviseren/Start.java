/*
 * Prints the tab labels, Home's title and the retailer file's path and size, all read from the
 * views and files the app code produced. It asserts nothing.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start in Robolectric, its host here (see README): launches Main, which downloads the
 * retailer list, starts the Home tab from the intent Main registered and prints what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// Run the download to its end before Main's onCreate returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Home home = Screens.tab(Home.class, R.string.hjem_tittel).get();
		TabHost tabHost = Screens.main.getTabHost();
		// Each label becomes its tab tag the same way Main tagged it, and the title TextView of
		// that tab's indicator is printed.
		for (int label : new int[] {R.string.hjem_tittel, R.string.produkter_tittel, R.string.forhandlere_tittel, R.string.snogg_no}) {
			TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag("tab" + home.getString(label));
			System.out.println("Tab: " + ((TextView) shadowOf(spec).getIndicatorAsView().findViewById(R.id.title)).getText());
		}
		System.out.println("Home: " + ((TextView) home.findViewById(R.id.txtTitleBarText)).getText());
		// File.length() gives 0 when no file exists, so the line still prints after a failed
		// download.
		File list = new File(home.getFilesDir(), home.getString(R.string.retailerfilename));
		System.out.println("Retailer list: " + list + ", " + list.length() + " bytes");
	}
}
