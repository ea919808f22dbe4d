/*
 * Shows a home screen whose ViewFlipper holds the menu at child 0 and six first-aid pages at
 * children 1 to 6, each opened by one menu button. Four image buttons instead pass a phone number
 * string from resources to the inherited confirmCall. Each flip, whether from a click, goBack,
 * flipBack or flipForward, is followed by setTitleBarViewState. That method reads the shown
 * child's index back from the flipper and uses it to set the inherited title text and the About,
 * back and forward buttons.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import no.cyvaren.apps.forstehjelpsviseren.interfaces.DoActivityLikeMe;

public class Home extends DoActivityLikeMe  implements View.OnClickListener {
	private ImageButton btnCallEu;
	private ImageButton btnCallMedical;
	private ImageButton btnCallFire;
	private ImageButton btnCallPolice;
	private Button btnUnconsious;
	private Button btnBleeding;
	private Button btnBurns;
	private Button btnForeign;
	private Button btnAcute;
	private Button btnPoisoned;
	private ViewFlipper flipOff; 
	
	/**
	 * Declare all the necesary objects when the Activity is created, let the
	 * button listeners listen.
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		
		// The view flipper
		flipOff = (ViewFlipper)findViewById(R.id.viewFlipper1);
        
        // The main menu buttons
    	btnUnconsious = (Button)findViewById(R.id.btnMainMenuUnconsious);
		btnBleeding = (Button)findViewById(R.id.btnMainMenuBleeding);
		btnBurns = (Button)findViewById(R.id.btnMainMenuBurns);
		btnForeign = (Button)findViewById(R.id.btnMainMenuForeign);
		btnAcute = (Button)findViewById(R.id.btnMainMenuAcute);
		btnPoisoned = (Button)findViewById(R.id.btnMainMenuPoisoned);
		
	    // The mobile call buttons
	    btnCallEu = (ImageButton)findViewById(R.id.btnCallEu);
	    btnCallMedical = (ImageButton)findViewById(R.id.btnCallAmbulance);
	    btnCallFire = (ImageButton)findViewById(R.id.btnCallFire);
	    btnCallPolice = (ImageButton)findViewById(R.id.btnCallPolice);
	    
        
	    // All ten buttons share this listener, and onClick tells them apart by reference
	    // comparison with these fields, so a new button needs both a field and a branch there.
	    btnUnconsious.setOnClickListener(this);
	    btnBleeding.setOnClickListener(this);
	    btnBurns.setOnClickListener(this);
	    btnForeign.setOnClickListener(this);
	    btnAcute.setOnClickListener(this);
	    btnPoisoned.setOnClickListener(this);
        
		btnCallEu.setOnClickListener(this);
		btnCallFire.setOnClickListener(this);
		btnCallMedical.setOnClickListener(this);
		btnCallPolice.setOnClickListener(this);
        
        // The title bar is hooked up before its initial state is set, because that state writes to
        // the inherited title views.
        hookUpTitleBar();
        setInitialTitleBarViewState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume, including the first one after onCreate, returns to the menu; when child 0
		// is already shown, goBack changes nothing.
		goBack();
	}
	
	public void onClick(View v) {
		if (v != null)
		{
	        // Menu buttons map to fixed child indices 1 to 6, and the setTitleBarViewState call
	        // after the chain keeps the title in step with the new child.
	        if (v == btnUnconsious)
	        {
	        	flipOff.setDisplayedChild(1);
	        }
	        else if (v == btnBleeding)
	        {
	        	flipOff.setDisplayedChild(2);
	        }
	        else if (v == btnBurns)
	        {
	        	flipOff.setDisplayedChild(3);
	        }
	        else if (v == btnForeign)
	        {
	        	flipOff.setDisplayedChild(4);
	        }
	        else if (v == btnAcute)
	        {
	        	flipOff.setDisplayedChild(5);
	        }
	        else if (v == btnPoisoned)
	        {
	        	flipOff.setDisplayedChild(6);
	        }
	        else if (v == btnCallEu)
	        {
	            // Call buttons do not flip; the title state is still refreshed afterwards with the
	            // unchanged index.
	            String callNumber = getString(R.string.call112);
        		confirmCall(callNumber);
	        }
	        else if (v == btnCallFire)
	        {
	            String callNumber = getString(R.string.call110);
        		confirmCall(callNumber);
	        }
	        else if (v == btnCallMedical)
	        {
	            String callNumber = getString(R.string.call113);
        		confirmCall(callNumber);
	        }
	        else if (v == btnCallPolice)
	        {
	            String callNumber = getString(R.string.call112);
        		confirmCall(callNumber);
	        }
			setTitleBarViewState();
		}
	}
	
	public void setInitialTitleBarViewState() {
		setTitleBarText(0);
		btnAbout.setVisibility(View.VISIBLE);
		btnFlipBack.setVisibility(View.GONE);
		btnFlipForward.setVisibility(View.GONE);
	}
	
	public void setTitleBarViewState() {
		View currentView = flipOff.getCurrentView();
		int currentIndex = flipOff.indexOfChild(currentView);
		
		// Index 6 is treated as the last page: forward is INVISIBLE, so it keeps its space. An
		// index above 6 leaves visibility as it was, and setTitleBarText then sets no text.
		if (currentIndex == 0) {
			setInitialTitleBarViewState();
		} else if (currentIndex > 0 && currentIndex < 6) {
			btnAbout.setVisibility(View.GONE);
			btnFlipBack.setVisibility(View.VISIBLE);
			btnFlipForward.setVisibility(View.VISIBLE);
		} else if(currentIndex == 6) {
			btnAbout.setVisibility(View.GONE);
			btnFlipBack.setVisibility(View.VISIBLE);
			btnFlipForward.setVisibility(View.INVISIBLE);
		}
		setTitleBarText(currentIndex);
	}
	
	public void setTitleBarText(int currentIndex) {
		// Only indices 0 to 6 have a title string, and any other index leaves the text unchanged.
		if (currentIndex == 0) txtTitleText.setText(getString(R.string.hjem_tittel_0)); 
		else if (currentIndex == 1) txtTitleText.setText(getString(R.string.hjem_tittel_1)); 
		else if (currentIndex == 2) txtTitleText.setText(getString(R.string.hjem_tittel_2)); 
		else if (currentIndex == 3) txtTitleText.setText(getString(R.string.hjem_tittel_3));
		else if (currentIndex == 4) txtTitleText.setText(getString(R.string.hjem_tittel_4));
		else if (currentIndex == 5) txtTitleText.setText(getString(R.string.hjem_tittel_5));
		else if (currentIndex == 6) txtTitleText.setText(getString(R.string.hjem_tittel_6));
	}
	
	public boolean goBack() {
		boolean didIt;
		View currentView = flipOff.getCurrentView();
		int currentIndex = flipOff.indexOfChild(currentView);
		// The result is true only when the flipper actually moved back to child 0.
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
		View currentView = flipOff.getCurrentView();
		int currentIndex = flipOff.indexOfChild(currentView);
		// For example, from index 3 this shows index 2 and refreshes the title bar; at index 0
		// nothing moves and false is returned.
		if (currentIndex > 0){
			flipOff.setDisplayedChild(currentIndex - 1);
			setTitleBarViewState();
			return true;
		} else {
			return false;
		}
	}
	
	public boolean flipForward() {
		View currentView = flipOff.getCurrentView();
		int currentIndex = flipOff.indexOfChild(currentView);
		// The bound comes from the flipper's child count, not the fixed 6 in setTitleBarViewState;
		// with 7 children, index 6 is last and returns false.
		if (currentIndex < flipOff.getChildCount() - 1){
			flipOff.setDisplayedChild(currentIndex + 1);
			setTitleBarViewState();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Both handlers take a View, the shape Android uses for layout onClick handlers, and use the
	 * same number resources as the matching button branches.
	 */
	public void callEu(View v)
	{
		confirmCall(getString(R.string.call112));
	}
	
	public void callAmbulance(View v)
	{
		confirmCall(getString(R.string.call113));
	}
}
