/*
 * Robolectric tests for the Home tab, started through Screens.tab so that it runs inside Main's
 * TabHost the way a device would start it. Home holds a ViewFlipper whose child 0 is the topic
 * menu and whose children 1 to 6 are the topics, and the title bar text follows the page shown.
 * The helpers find their views on home, so each test must call start() before using them.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Menu buttons in flipper order: MENU[i] opens child i + 1.
	 */
	private static final int[] MENU = {R.id.btnMainMenuUnconsious, R.id.btnMainMenuBleeding, R.id.btnMainMenuBurns,
			R.id.btnMainMenuForeign, R.id.btnMainMenuAcute, R.id.btnMainMenuPoisoned};
	/**
	 * Expected title bar text for each flipper child, with index 0 being the menu, so it has one
	 * entry more than MENU.
	 */
	private static final int[] TITLES = {R.string.hjem_tittel_0, R.string.hjem_tittel_1, R.string.hjem_tittel_2,
			R.string.hjem_tittel_3, R.string.hjem_tittel_4, R.string.hjem_tittel_5, R.string.hjem_tittel_6};

	private ActivityController<Home> controller;
	private Home home;

	private void start() {
		controller = Screens.tab(Home.class, R.string.hjem_tittel);
		home = controller.get();
	}

	/**
	 * Returns the displayed child and also asserts that the title bar matches TITLES for it, so
	 * every page step checks the title as well.
	 */
	private int page() {
		ViewFlipper flip = (ViewFlipper) home.findViewById(R.id.viewFlipper1);
		int index = flip.getDisplayedChild();
		assertEquals(home.getString(TITLES[index]), ((TextView) home.findViewById(R.id.txtTitleBarText)).getText().toString());
		return index;
	}

	private int visibility(int id) {
		return home.findViewById(id).getVisibility();
	}

	private void click(int id) {
		home.findViewById(id).performClick();
	}

	@Test
	public void menuOpensEachTopicAndTheTitleBarPagesAndReturns() {
		start();
		assertEquals(0, page());
		assertEquals(View.GONE, visibility(R.id.btnFlipBack));
		for (int i = 0; i < 6; i++) {
			click(MENU[i]);
			assertEquals(i + 1, page());
			click(R.id.btnBack);
			assertEquals(0, page());
		}
		click(MENU[0]);
		assertEquals(View.GONE, visibility(R.id.btnAbout));
		// From topic 1 the forward arrow walks through children 2 to 6. On the last page the arrow
		// is INVISIBLE, so it is hidden but keeps its space, and flipForward() reports no move.
		for (int i = 2; i <= 6; i++) {
			assertEquals(View.VISIBLE, visibility(R.id.btnFlipForward));
			click(R.id.btnFlipForward);
			assertEquals(i, page());
		}
		assertEquals(View.INVISIBLE, visibility(R.id.btnFlipForward));
		assertFalse(home.flipForward());
		// The back arrow steps down to the menu, where the back arrow is gone again and About
		// shows once more.
		for (int i = 5; i >= 0; i--) {
			click(R.id.btnFlipBack);
			assertEquals(i, page());
		}
		assertEquals(View.VISIBLE, visibility(R.id.btnAbout));
		assertEquals(View.GONE, visibility(R.id.btnFlipForward));
		assertFalse(home.flipBack());

		// System back and a pause/resume both take an open topic back to the menu.
		click(MENU[3]);
		home.onBackPressed();
		assertEquals(0, page());
		click(MENU[5]);
		controller.pause().resume();
		assertEquals(0, page());
	}

	@Test
	public void backOnTheMenuSwitchesMainToTheFirstTabThenCloses() {
		start();
		// On the menu, the first back sends Main to tab 0 when another tab is current, and only a
		// second back finishes Home.
		Screens.main.getTabHost().setCurrentTab(2);
		home.onBackPressed();
		assertEquals(0, Screens.main.getTabHost().getCurrentTab());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void callButtonsAskFirstAndThenCall() {
		start();
		Screens.assertCallAsked(home, home.findViewById(R.id.btnCallEu), "112");
		Screens.assertCallAsked(home, home.findViewById(R.id.btnCallFire), "110");
		Screens.assertCallAsked(home, home.findViewById(R.id.btnCallAmbulance), "113");
		Screens.assertCallAsked(home, home.findViewById(R.id.btnCallPolice), "112");
		// part_caller on a topic page names the handlers callAmbulance and callEu
		click(MENU[1]);
		// Child 2 is the topic that MENU[1] opened. Its first child is the page layout, and that
		// layout's second child is the caller row, with the ambulance button first and the EU
		// button second.
		ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewFlipper) home.findViewById(R.id.viewFlipper1)).getChildAt(2)).getChildAt(0);
		ViewGroup caller = (ViewGroup) page.getChildAt(1);
		Screens.assertCallAsked(home, caller.getChildAt(0), "113");
		Screens.assertCallAsked(home, caller.getChildAt(1), "112");
	}

	@Test
	public void aboutButtonOpensAbout() {
		start();
		click(R.id.btnAbout);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		// The About layout's root is the first child of the content frame, and its first TextView
		// must show the app name.
		ViewGroup root = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
	}
}
