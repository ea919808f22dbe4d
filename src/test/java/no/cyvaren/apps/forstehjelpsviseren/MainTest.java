/*
 * Tests that Main builds its four tabs, and that it starts the retailer download at creation only
 * when a network is active. Each tab spec is looked up by the tag "tab" plus its label, then
 * checked for its indicator text, its icon resource and the screen class that its content intent
 * launches.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void showsFourTabsWithLabelIconAndScreen() {
		TabHost tabHost = Robolectric.buildActivity(Main.class).setup().get().getTabHost();
		String[] labels = {"Hjem", "Produkter", "Forhandlere", "Nettside"};
		int[] icons = {R.drawable.tab_home, R.drawable.tab_products, R.drawable.tab_retailers, R.drawable.tab_web};
		Class<?>[] screens = {Home.class, Products.class, Retailers.class, Web.class};
		for (int i = 0; i < 4; i++) {
			TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag("tab" + labels[i]);
			View indicator = shadowOf(spec).getIndicatorAsView();
			assertEquals(labels[i], ((TextView) indicator.findViewById(R.id.title)).getText().toString());
			ImageView icon = (ImageView) indicator.findViewById(R.id.icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		assertEquals(0, tabHost.getCurrentTab());
	}

	@Test
	public void startsTheRetailerDownloadOnlyWhenOnline() {
		AtomicInteger started = new AtomicInteger();
		// Replaces the AsyncTask executor with a counter, so tasks are counted but never run and
		// no real download happens. The default shadow network counts as online here, which gives
		// a count of 1.
		ShadowPausedAsyncTask.overrideExecutor(task -> started.incrementAndGet());
		Robolectric.buildActivity(Main.class).setup();
		assertEquals(1, started.get());
		// With no active network, a second Main starts nothing and the count stays at 1.
		Screens.network().setActiveNetworkInfo(null);
		Robolectric.buildActivity(Main.class).setup();
		assertEquals(1, started.get());
	}
}
