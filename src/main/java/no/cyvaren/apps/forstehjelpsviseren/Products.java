/*
 * Shows a products screen whose ViewFlipper holds an overview at child 0 and one page per product
 * at children 1 to 4, opened by clicking one of four product layouts. The title bar keeps the same
 * products title, with the About and flip buttons hidden. flipBack and flipForward never move the
 * flipper, which leaves goBack, also run on each resume, as the shown way back to child 0.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import no.cyvaren.apps.forstehjelpsviseren.interfaces.DoActivityLikeMe;

public class Products extends DoActivityLikeMe implements View.OnClickListener {
	private ViewFlipper flipOff;
	private RelativeLayout prod1;
	private RelativeLayout prod2;
	private RelativeLayout prod3;
	private RelativeLayout prod4;
	
	protected static final int NUMBEROFFLIPS = 6;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_products);
        flipOff = (ViewFlipper)findViewById(R.id.productFlipper);
		
        prod1 = (RelativeLayout)findViewById(R.id.rlProduct1);
        prod2 = (RelativeLayout)findViewById(R.id.rlProduct2);
        prod3 = (RelativeLayout)findViewById(R.id.rlProduct3);
        prod4 = (RelativeLayout)findViewById(R.id.rlProduct4);
        
        // One listener serves all four layouts, and onClick matches the clicked view by reference
        // to pick child indices 1 to 4.
        prod1.setOnClickListener(this);
        prod2.setOnClickListener(this);
        prod3.setOnClickListener(this);
        prod4.setOnClickListener(this);
        
        hookUpTitleBar();
        setInitialTitleBarViewState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		goBack();
	}
	
	public void onClick(View v) {
		if (v != null)
		{
	        // No title refresh follows these flips, which is harmless because the title text never
	        // depends on the index.
	        if (v == prod1)
	        {
	        	flipOff.setDisplayedChild(1);
	        }
	        else if (v == prod2)
	        {
	        	flipOff.setDisplayedChild(2);
	        }
	        else if (v == prod3)
	        {
	        	flipOff.setDisplayedChild(3);
	        }
	        else if (v == prod4)
	        {
	        	flipOff.setDisplayedChild(4);
	        }
		}
	}
	
	public void setInitialTitleBarViewState() {
		setTitleBarText(0);
		// All three title-bar buttons stay hidden here, and nothing in this class shows them
		// again.
		btnAbout.setVisibility(View.GONE);
		btnFlipBack.setVisibility(View.GONE);
		btnFlipForward.setVisibility(View.GONE);
	}
	
	public void setTitleBarViewState() {
		View currentView = flipOff.getCurrentView();
		int currentIndex = flipOff.indexOfChild(currentView);
		
		setTitleBarText(currentIndex);
	}

	/**
	 * currentIndex is ignored, so every child gets the same title.
	 */
	public void setTitleBarText(int currentIndex) {
		txtTitleText.setText(getString(R.string.produkter_tittel)); 
	}
	
	public boolean goBack() {
		boolean didIt;
		View currentView = flipOff.getCurrentView();
		int currentIndex = flipOff.indexOfChild(currentView);
		// The result is true only when the flipper moved from a product page back to child 0.
		if (currentIndex != 0){
			flipOff.setDisplayedChild(0);
			setTitleBarViewState();
			didIt = true;
		} else {
			didIt = false;
		}
		return didIt;
	}
	
	public boolean flipBack() {
		// Always false, so these two calls never change the flipper on this screen.
		return false;
	}
	
	public boolean flipForward() {
		return false;
	}
}
