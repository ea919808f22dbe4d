/*
 * Lists retailers by region in a ViewFlipper. Child 0 holds the region rows, and children 1 to 18
 * each hold one region's retailer list. onCreate starts an asynchronous parse of the retailer
 * file, with a backup file name, and looks up the region row views. The parsed collection arrives
 * later through insertLayoutElements, which stores it and only then makes the rows clickable. A
 * row click fills that region's container the first time and flips to its child index, and the
 * header text follows whichever index is displayed. Map and phone taps on a retailer row start a
 * maps intent or go through the inherited call confirmation.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import no.cyvaren.apps.forstehjelpsviseren.interfaces.DoActivityLikeMe;
import no.cyvaren.apps.forstehjelpsviseren.interfaces.IGetMyLayoutPassedToMe;
import no.cyvaren.apps.forstehjelpsviseren.objs.AsyncTask_ParseRetailersInfo;
import no.cyvaren.apps.forstehjelpsviseren.objs.Retailer;
import no.cyvaren.apps.forstehjelpsviseren.objs.RetailersCollection;

/**
 * Serves as the click listener for the region rows, and as the receiver of the parsed collection
 * through IGetMyLayoutPassedToMe.
 */
public class Retailers  extends DoActivityLikeMe implements IGetMyLayoutPassedToMe, View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_retailers);
        String filename = getString(R.string.retailerfilename);
        String backupfilename = getString(R.string.retailerbackupfilename);
        // The parse runs off the UI thread, so the lookups below complete first. Until
        // insertLayoutElements delivers the collection, col stays null, and the region rows have
        // no click listener that could read it.
        new AsyncTask_ParseRetailersInfo(this.getApplicationContext(), this, filename, backupfilename).execute();
        // Both listeners are shared by every retailer row, so they must exist before
        // mapObjectsToViews runs.
        mapClick = new MapListener();
        phoneClick = new PhoneNrListener();
        flipOff = (ViewFlipper) findViewById(R.id.retailFlipper);
        inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        txtListHeader = (TextView) findViewById(R.id.txtListHeader);
        // The n-th row view here pairs with container c_<name> and flipper child n in onClick, and
        // with header index n in setTitleBarText; all three orders must stay in step.
        akershus = (LinearLayout) findViewById(R.id.row1);
        austagder = (LinearLayout) findViewById(R.id.row2);
        buskerud = (LinearLayout) findViewById(R.id.row3);
        hedmark = (LinearLayout) findViewById(R.id.row4);
        hordaland = (LinearLayout) findViewById(R.id.row5);
        moreromsdal = (LinearLayout) findViewById(R.id.row6);
        nordtrondelag = (LinearLayout) findViewById(R.id.row7);
        nordland = (LinearLayout) findViewById(R.id.row8);
        oppland = (LinearLayout) findViewById(R.id.row9);
        oslo = (LinearLayout) findViewById(R.id.row10);
        ostfold = (LinearLayout) findViewById(R.id.row11);
        rogaland = (LinearLayout) findViewById(R.id.row12);
        sognfjordane = (LinearLayout) findViewById(R.id.row13);
        sortrondelag = (LinearLayout) findViewById(R.id.row14);
        telemark= (LinearLayout) findViewById(R.id.row15);
        troms = (LinearLayout) findViewById(R.id.row16);
        vestagder = (LinearLayout) findViewById(R.id.row17);
        vestfold = (LinearLayout) findViewById(R.id.row18);
        hookUpTitleBar();
        // Uses txtListHeader, so it must come after the findViewById calls above. It shows the
        // child-0 header and hides the about and flip buttons.
        setInitialTitleBarViewState();
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the activity always lands on the region list. When child 0 is already
        // shown, goBack changes nothing.
        goBack();
    }
    

    private MapListener mapClick;
    private PhoneNrListener phoneClick;

    private ViewFlipper flipOff;
    private LayoutInflater inflate;
    /**
     * Null until insertLayoutElements runs; every onClick branch dereferences it.
     */
    private RetailersCollection col;
    
    private TextView txtListHeader;

    private LinearLayout akershus;
    private LinearLayout austagder;
    private LinearLayout buskerud;
    private LinearLayout hedmark;
    private LinearLayout hordaland;
    private LinearLayout moreromsdal;
    private LinearLayout nordtrondelag;
    private LinearLayout nordland;
    private LinearLayout oppland;
    private LinearLayout oslo;
    private LinearLayout ostfold;
    private LinearLayout rogaland;
    private LinearLayout sognfjordane;
    private LinearLayout sortrondelag;
    private LinearLayout telemark;
    private LinearLayout troms;
    private LinearLayout vestagder;
    private LinearLayout vestfold;
    
    // Skal kalles når vi vil ta ut ett og ett views (objects->views)
    private void mapObjectsToViews(ArrayList<Retailer> col, LinearLayout locationView, MapListener mapClick){
        for(Retailer retailer : col){
            // With attachToRoot false, inflate returns the row itself rather than locationView, so
            // the findViewById calls below search only this row; addView attaches it afterwards.
            View row = inflate.inflate(R.layout.part_emptyretailer, locationView, false);
            
            TextView txt = (TextView) row.findViewById(R.id.txtHeader);
            txt.setText(retailer.Name);
            txt = (TextView) row.findViewById(R.id.txtAdrLine1);
            txt.setText(retailer.AdrLine1);
            txt = (TextView) row.findViewById(R.id.txtAdrLine2);
            txt.setText(retailer.AdrLine2);
            // Null and empty both leave the third address line at its layout default.
            if(retailer.AdrLine3 != null && retailer.AdrLine3.length() > 0){
                txt = (TextView) row.findViewById(R.id.txtAdrLine3);
                txt.setText(retailer.AdrLine3);
                // Settes synlig hvis adresselinje 3 ikke er null, siden den er det "som standard"
                txt.setVisibility(View.VISIBLE);
            }
            txt = (TextView) row.findViewById(R.id.txtPhone);
            txt.setText(retailer.Phone);
            txt = (TextView) row.findViewById(R.id.txtLat);
            txt.setText(retailer.Lat);
            txt = (TextView) row.findViewById(R.id.txtLong);
            txt.setText(retailer.Lng);
            ImageButton imgBtn = (ImageButton) row.findViewById(R.id.imgMapLink);
            imgBtn.setOnClickListener(mapClick);
            // Same view as the one filled with the phone number above. The listener reads the
            // number back from its text when tapped.
            txt = (TextView) row.findViewById(R.id.txtPhone);
            txt.setOnClickListener(phoneClick);
            
            // Rows are added one by one inside the loop, so a region with three retailers ends
            // with three children and is not refilled on later clicks.
            locationView.addView(row);
        }
        locationView.invalidate();
    }

    /**
     * Matches the clicked view by identity against the region rows. A match fills its container
     * lazily, only when it has no children yet, then shows the paired flipper child. Example:
     * tapping oslo (row10) fills c_oslo from col.oslo on the first visit, shows child 10, and the
     * header is then set for index 10. A view that matches no row still reaches the title bar
     * update, which rewrites the header for the current index.
     */
    @Override
    public void onClick(View v) {
        // A null view skips both the flip and the title bar update.
        if(v != null){
        // FOR enkelhet legg inn selve Viewgreier her!
            if(v == akershus){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_akershus);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.akershus, locationView, mapClick);
                flipOff.setDisplayedChild(1);
            }else if(v == austagder){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_austagder);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.austagder, locationView, mapClick);
                flipOff.setDisplayedChild(2);
            }else if(v == buskerud){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_buskerud);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.buskerud, locationView, mapClick);
                flipOff.setDisplayedChild(3);
            }else if(v == hedmark){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_hedmark);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.hedmark, locationView, mapClick);
                flipOff.setDisplayedChild(4);
            }else if(v == hordaland){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_hordaland);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.hordaland, locationView, mapClick);
                flipOff.setDisplayedChild(5);
            }else if(v == moreromsdal){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_moreromsdal);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.moreromsdal, locationView, mapClick);
                flipOff.setDisplayedChild(6);
            }else if(v == nordtrondelag){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_nordtrondelag);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.nordtrondelag, locationView, mapClick);
                flipOff.setDisplayedChild(7);
            }else if(v == nordland){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_nordland);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.nordland, locationView, mapClick);
                flipOff.setDisplayedChild(8);
            }else if(v == oppland){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_oppland);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.oppland, locationView, mapClick);
                flipOff.setDisplayedChild(9);
            }else if(v == oslo){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_oslo);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.oslo, locationView, mapClick);
                flipOff.setDisplayedChild(10);
            }else if(v == ostfold){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_ostfold);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.ostfold, locationView, mapClick);
                flipOff.setDisplayedChild(11);
            }else if(v == rogaland){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_rogaland);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.rogaland, locationView, mapClick);
                flipOff.setDisplayedChild(12);
            }else if(v == sognfjordane){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_sognfjordane);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.sognfjordane, locationView, mapClick);
                flipOff.setDisplayedChild(13);
            }else if(v == sortrondelag){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_sortrondelag);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.sortrondelag, locationView, mapClick);
                flipOff.setDisplayedChild(14);
            }else if(v == telemark){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_telemark);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.telemark, locationView, mapClick);
                flipOff.setDisplayedChild(15);
            }else if(v == troms){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_troms);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.troms, locationView, mapClick);
                flipOff.setDisplayedChild(16);
            }else if(v == vestagder){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_vestagder);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.vestagder, locationView, mapClick);
                flipOff.setDisplayedChild(17);
            }else if(v == vestfold){
                LinearLayout locationView = (LinearLayout) flipOff.findViewById(R.id.c_vestfold);
                if(locationView.getChildCount() < 1) mapObjectsToViews(col.vestfold, locationView, mapClick);
                flipOff.setDisplayedChild(18);
            }
            // Setter title bar view state
            setTitleBarViewState();
        }
        
    }
    
    // Setter alle views, sånn at klik får de
    @Override
    public void insertLayoutElements(RetailersCollection views) {
        col = views;
        akershus.setOnClickListener(this);
        austagder.setOnClickListener(this);
        buskerud.setOnClickListener(this);
        hedmark.setOnClickListener(this);
        hordaland.setOnClickListener(this);
        moreromsdal.setOnClickListener(this);
        nordtrondelag.setOnClickListener(this);
        nordland.setOnClickListener(this);
        oppland.setOnClickListener(this);
        oslo.setOnClickListener(this);
        ostfold.setOnClickListener(this);
        rogaland.setOnClickListener(this);
        sognfjordane.setOnClickListener(this);
        sortrondelag.setOnClickListener(this);
        telemark.setOnClickListener(this);
        troms.setOnClickListener(this);
        vestagder.setOnClickListener(this);
        vestfold.setOnClickListener(this);
     // Satt opp lyttet på alt her!
    }

    
    @Override
    public void setTitleBarText(int childNo) {
        txtTitleText.setText(this.getString(R.string.forhandlere_tittel));
        if(childNo == 0){
            txtListHeader.setText(this.getString(R.string.forhandlere_velg_fylke));
        }else if(childNo == 1){
            txtListHeader.setText(this.getString(R.string.akershus));
        }else if(childNo == 2){
            txtListHeader.setText(this.getString(R.string.austagder));
        }else if(childNo == 3){
            txtListHeader.setText(this.getString(R.string.buskerud));
        }else if(childNo == 4){
            txtListHeader.setText(this.getString(R.string.hedmark));
        }else if(childNo == 5){
            txtListHeader.setText(this.getString(R.string.hordaland));
        }else if(childNo == 6){
            txtListHeader.setText(this.getString(R.string.moreromsdal));
        }else if(childNo == 7){
            txtListHeader.setText(this.getString(R.string.nordtrondelag));
        }else if(childNo == 8){
            txtListHeader.setText(this.getString(R.string.nordland));
        }else if(childNo == 9){
            txtListHeader.setText(this.getString(R.string.oppland));
        }else if(childNo == 10){
            txtListHeader.setText(this.getString(R.string.oslo));
        }else if(childNo == 11){
            txtListHeader.setText(this.getString(R.string.ostfold));
        }else if(childNo == 12){
            txtListHeader.setText(this.getString(R.string.rogaland));
        }else if(childNo == 13){
            txtListHeader.setText(this.getString(R.string.sognfjordane));
        }else if(childNo == 14){
            txtListHeader.setText(this.getString(R.string.sortrondelag));
        }else if(childNo == 15){
            txtListHeader.setText(this.getString(R.string.telemark));
        }else if(childNo == 16){
            txtListHeader.setText(this.getString(R.string.troms));
        }else if(childNo == 17){
            txtListHeader.setText(this.getString(R.string.vestagder));
        }else if(childNo == 18){
            txtListHeader.setText(this.getString(R.string.vestfold));
        }
    }

    @Override
    public boolean goBack() {
        boolean didIt = false;
        View top = flipOff.getCurrentView();
        int topindex = flipOff.indexOfChild(top);
        // At index 0 there is nothing to step back to, so didIt stays false.
        if(topindex == 0){
            
        }else{
            flipOff.setDisplayedChild(0);
            // Updates the header for child 0 after the flip, since setTitleBarViewState reads the
            // current child.
            setTitleBarViewState();
            didIt = true;
        }
        return didIt;
    }

    // Bare så vi gjør noe, de har ikke denne funksjonaliteten i retailers....
    @Override
    public boolean flipForward() {
        return false;
    }
    // Same som over
    @Override
    public boolean flipBack() {
        return false;
    }

    @Override
    public void setInitialTitleBarViewState() {
        this.setTitleBarText(0);
        btnAbout.setVisibility(View.GONE);
        btnFlipBack.setVisibility(View.GONE);
        btnFlipForward.setVisibility(View.GONE);
    }

    @Override
    public void setTitleBarViewState() {
        View top = flipOff.getCurrentView();
        // The displayed child's position in the flipper is the index setTitleBarText expects.
        int index = flipOff.indexOfChild(top);
        this.setTitleBarText(index);
    }

    
    /**
     * Reads the retailer's name and coordinates back from sibling text views in the same row. This
     * only works while the map button's direct parent also contains txtHeader, txtLat and txtLong.
     */
    private class MapListener implements View.OnClickListener {
        @Override
        public void onClick(View mapclick) {
            View parent = (View) mapclick.getParent();
            // Henter ut txt view genereiksjon fra header textview
            String name = ((TextView) parent.findViewById(R.id.txtHeader)).getText().toString();
            // Henter ut txt view henter da objektet uten string
            String lat = ((TextView) parent.findViewById(R.id.txtLat)).getText().toString();
            String lng = ((TextView) parent.findViewById(R.id.txtLong)).getText().toString();
            // Latitude comes first, then longitude, with the name as the label. Lat "59.91", Lng
            // "10.75" and name "Shop" give geo:0,0?q=59.91,10.75 (Shop).
            String lnk = "geo:0,0?q="+lat+","+lng+" ("+name+")";
            // An "&" in the name would start a new query parameter and cut the label short, so it
            // becomes a space: "A&B" turns into "A B".
            lnk = lnk.replace("&", " ");
            // ACTION_VIEW with a geo URI lets the system choose a maps app to show the labelled
            // point.
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lnk));
            startActivity(mapIntent);
        }
    }
    
    private class PhoneNrListener implements View.OnClickListener {
        public void onClick(View v) {
                // v is the txtPhone view this listener was attached to in mapObjectsToViews, so
                // the cast holds.
                TextView phonetxt = (TextView) v;
                String phonenumber = phonetxt.getText().toString();
                if(phonenumber.length()>3){
                    // Gjør ingen ting
                }
                // The number text goes unchanged to the inherited confirmCall.
                confirmCall(phonenumber);
        }
    }


}
