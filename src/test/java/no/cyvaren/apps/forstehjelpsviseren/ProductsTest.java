/*
 * Tests the Products tab, a ViewFlipper with the product list as child 0 and one page for each row
 * after it. The title bar hides its About button and both flip arrows. On a product page
 * flipForward() and flipBack() refuse to move, so only the back button, system back or a
 * pause/resume returns to the list and restores the "Produkter" title.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

	@Test
	public void rowsOpenTheirProductAndBackReturnsToTheList() {
		ActivityController<Products> controller = Screens.tab(Products.class, R.string.produkter_tittel);
		Products products = controller.get();
		ViewFlipper flip = (ViewFlipper) products.findViewById(R.id.productFlipper);
		TextView title = (TextView) products.findViewById(R.id.txtTitleBarText);
		for (int id : new int[] {R.id.btnAbout, R.id.btnFlipBack, R.id.btnFlipForward}) {
			assertEquals(View.GONE, products.findViewById(id).getVisibility());
		}
		int[] rows = {R.id.rlProduct1, R.id.rlProduct2, R.id.rlProduct3, R.id.rlProduct4};
		// Row i opens child i + 1.
		for (int i = 0; i < 4; i++) {
			products.findViewById(rows[i]).performClick();
			assertEquals(i + 1, flip.getDisplayedChild());
			assertFalse(products.flipForward());
			assertFalse(products.flipBack());
			products.findViewById(R.id.btnBack).performClick();
			assertEquals(0, flip.getDisplayedChild());
			assertEquals("Produkter", title.getText().toString());
		}
		products.findViewById(rows[2]).performClick();
		products.onBackPressed();
		assertEquals(0, flip.getDisplayedChild());
		products.findViewById(rows[3]).performClick();
		controller.pause().resume();
		assertEquals(0, flip.getDisplayedChild());
	}
}
