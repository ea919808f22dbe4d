/*
 * Tests the Retailers tab against a retailer list written straight into the app's files dir before
 * the screen starts. The list holds a header line and two Oslo rows. The first row has an eighth
 * field that becomes a third address line and the second has none, so both the shown and the
 * hidden third-line cases are covered. row10 opens the Oslo page (flipper child 10) and row11
 * opens the empty Østfold page.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RetailersTest {
	private static final String LIST = "Fylke;Navn;Telefon\n"
			+ "Oslo;Sport & Fritid;22000002;59.91;10.75;Gate 1;0155 Oslo;2. etasje\n"
			+ "Oslo;Butikk B;22000003;59.92;10.76;Gate 2;0156 Oslo\n";

	private Retailers retailers;

	/**
	 * Clearing the network keeps Main from starting a download that could replace the seeded file.
	 * Running tasks inline parses the file at once, and idle() then delivers the results posted to
	 * the main thread before the screen is inspected.
	 */
	private void open(String list) throws Exception {
		Screens.network().setActiveNetworkInfo(null);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		Files.write(new File(dir, "forhandlere.txt").toPath(), list.getBytes(StandardCharsets.UTF_8));
		retailers = Screens.tab(Retailers.class, R.string.forhandlere_tittel).get();
		Screens.idle();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private String header() {
		return ((TextView) retailers.findViewById(R.id.txtListHeader)).getText().toString();
	}

	private ViewGroup openOslo() {
		retailers.findViewById(R.id.row10).performClick();
		return (ViewGroup) retailers.findViewById(R.id.c_oslo);
	}

	@Test
	public void countyRowsShowTheirRetailersAndBackReturns() throws Exception {
		open(LIST);
		assertEquals("Velg fylke", header());
		ViewGroup oslo = openOslo();
		assertEquals(10, ((ViewFlipper) retailers.findViewById(R.id.retailFlipper)).getDisplayedChild());
		assertEquals("Oslo", header());
		assertEquals(2, oslo.getChildCount());
		View first = oslo.getChildAt(0);
		assertEquals("Sport & Fritid", text(first, R.id.txtHeader));
		assertEquals("Gate 1", text(first, R.id.txtAdrLine1));
		assertEquals("0155 Oslo", text(first, R.id.txtAdrLine2));
		assertEquals("2. etasje", text(first, R.id.txtAdrLine3));
		assertEquals(View.VISIBLE, first.findViewById(R.id.txtAdrLine3).getVisibility());
		assertEquals("22000002", text(first, R.id.txtPhone));
		assertEquals(View.GONE, oslo.getChildAt(1).findViewById(R.id.txtAdrLine3).getVisibility());

		// Back returns to the county list, and opening Oslo again must not add its two retailers a
		// second time.
		retailers.onBackPressed();
		assertEquals("Velg fylke", header());
		assertEquals(2, openOslo().getChildCount());
		retailers.findViewById(R.id.row11).performClick();
		assertEquals("Østfold", header());
		assertEquals(0, ((ViewGroup) retailers.findViewById(R.id.c_ostfold)).getChildCount());
	}

	@Test
	public void malformedListLeavesTheRowsUnclickable() throws Exception {
		// A row with only three fields fails the whole parse, so no county row gets a click
		// listener.
		open(LIST + "Oslo;Butikk C;1\n");
		assertFalse(retailers.findViewById(R.id.row10).hasOnClickListeners());
	}

	@Test
	public void mapButtonOpensTheGeoLinkOfItsRow() throws Exception {
		open(LIST);
		openOslo().getChildAt(0).findViewById(R.id.imgMapLink).performClick();
		Intent map = shadowOf(retailers).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The geo query carries the latitude, the longitude and the name, with the '&' shown as a
		// space.
		assertEquals("geo:0,0?q=59.91,10.75 (Sport   Fritid)", map.getDataString());
	}

	@Test
	public void phoneNumberAsksThenCalls() throws Exception {
		open(LIST);
		Screens.assertCallAsked(retailers, openOslo().getChildAt(1).findViewById(R.id.txtPhone), "22000003");
	}
}
