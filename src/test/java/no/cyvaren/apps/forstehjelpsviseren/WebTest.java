/*
 * Tests the Web tab, which shows its WebView loaded with Web.appUrl when a network is active and
 * an error text instead when none is, checking again on every resume. Its WebViewClient keeps only
 * some links inside the view and hands the rest to an ACTION_VIEW intent. Back walks the page
 * history first and then leaves for Main's first tab.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	/**
	 * Asserts that exactly one of the WebView and the error text is visible, chosen by online, and
	 * that the other one is GONE.
	 */
	private void assertShowsWeb(Web web, boolean online) {
		assertEquals(online ? View.VISIBLE : View.GONE, web.findViewById(R.id.webview).getVisibility());
		assertEquals(online ? View.GONE : View.VISIBLE, web.findViewById(R.id.txtMapErrorMsg).getVisibility());
	}

	@Test
	public void loadsTheAppPageOnlineAndShowsTheErrorOffline() {
		ActivityController<Web> controller = Screens.tab(Web.class, R.string.snogg_no);
		Web web = controller.get();
		assertShowsWeb(web, true);
		assertEquals(Web.appUrl, shadowOf(web.webview).getLastLoadedUrl());

		// The active network is saved before it is cleared so that it can be restored later.
		// pause().resume() makes Web check connectivity again.
		NetworkInfo network = Screens.main.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		Screens.network().setActiveNetworkInfo(null);
		controller.pause().resume();
		assertShowsWeb(web, false);

		Screens.network().setActiveNetworkInfo(network);
		controller.pause().resume();
		assertShowsWeb(web, true);
		assertEquals(Web.appUrl, shadowOf(web.webview).getLastLoadedUrl());
	}

	@Test
	public void offlineAtStartShowsTheError() {
		Screens.network().setActiveNetworkInfo(null);
		assertShowsWeb(Screens.tab(Web.class, R.string.snogg_no).get(), false);
	}

	@Test
	public void onlyHttpsLinksOnTheAppHostStayAndBackStepsThroughHistory() {
		Web web = Screens.tab(Web.class, R.string.snogg_no).get();
		WebView view = web.webview;
		WebViewClient client = shadowOf(view).getWebViewClient();
		// An https link on the vendor host returns false and starts nothing, so it loads inside
		// the view. Another host, plain http on the same host and tel: all return true and open
		// outside the app.
		assertFalse(client.shouldOverrideUrlLoading(view, "https://www.firstaidvendor.example/Kurs.aspx"));
		assertNull(shadowOf(web).getNextStartedActivity());
		for (String url : new String[] {"https://other.example/", "http://www.firstaidvendor.example/", "tel:113"}) {
			assertTrue(client.shouldOverrideUrlLoading(view, url));
			Intent open = shadowOf(web).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals(url, open.getDataString());
		}

		Screens.main.getTabHost().setCurrentTab(3);
		// While the view can go back, back calls goBack() once and stays on tab 3. Once it cannot,
		// back switches Main to tab 0.
		shadowOf(view).setCanGoBack(true);
		web.onBackPressed();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertEquals(3, Screens.main.getTabHost().getCurrentTab());
		shadowOf(view).setCanGoBack(false);
		web.onBackPressed();
		assertEquals(0, Screens.main.getTabHost().getCurrentTab());
	}
}
