package no.cyvaren.apps.forstehjelpsviseren;

import android.app.TabActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import no.cyvaren.apps.forstehjelpsviseren.objs.AsyncTask_GetRetailersInfo;

public class Main extends TabActivity {
	/**
	 * Static so setActiveTab and doConnectivityCheck can be called without an instance. Both throw
	 * NullPointerException until onCreate has assigned these fields.
	 */
	private static TabHost tabHost;
	private static ConnectivityManager conMan;
	
	/**
	 * When the activity is created, the tabs are set and ready to go. This means
	 * all the activities added as tabs are available, but only the main tab (tab[0])
	 * will actually be active from the beginning. 
	 * The first asynctask that is launched will download the data for the retailers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		
		conMan = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		tabHost = getTabHost();
		setTabs();
		
		String retailersUrl = getString(R.string.retailersurl);
		String retailerFileName = getString(R.string.retailerfilename);
		String retailerBackupFileName = getString(R.string.retailerbackupfilename);
		// The retailer download starts only when a URL is configured and a network is connected.
		// Otherwise nothing is fetched.
		if (retailersUrl != null && !retailersUrl.equals(""))
		{
			if (doConnectivityCheck()) {
				AsyncTask_GetRetailersInfo asyncTask = new AsyncTask_GetRetailersInfo(getApplicationContext(), retailerFileName, retailerBackupFileName);
				asyncTask.execute(retailersUrl);
			}
		}
		
	}
		
	/**
	 * Returns true only if the tab actually changed. The ids follow the order in setTabs: 0 Home,
	 * 1 Products, 2 Retailers, 3 Web.
	 */
	public static boolean setActiveTab(int id) {
		if (tabHost.getCurrentTab() != id){
			tabHost.setCurrentTab(id);
			return true;
		} else {
			return false;
		}
	}
	
	private void setTabs()
	{
		String tabText;
		tabText = getString(R.string.hjem_tittel);
		addTab(tabText, R.drawable.tab_home, Home.class);
		tabText = getString(R.string.produkter_tittel);
		addTab(tabText, R.drawable.tab_products, Products.class);
		tabText = getString(R.string.forhandlere_tittel);
		addTab(tabText, R.drawable.tab_retailers, Retailers.class);
		tabText = getString(R.string.snogg_no);
		addTab(tabText, R.drawable.tab_web, Web.class);
	}
	private void addTab(String label, int drawableId, Class<?> c)
	{
		Intent intent = new Intent(this, c);
		// The tag is built from the label text, so two tabs with the same label would get the same
		// tag.
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + label);
		
		// do the inflating of the widget
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.part_tab_indicator, getTabWidget(), false);
		TextView title = (TextView)tabIndicator.findViewById(R.id.title);
		ImageView icon = (ImageView)tabIndicator.findViewById(R.id.icon);
		
		title.setText(label);
		icon.setImageResource(drawableId);
		
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}
	
	public static boolean doConnectivityCheck()
	{
		// Check for network connectivity
    	NetworkInfo network = conMan.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. That counts as offline, the
        // same as any state other than CONNECTED.
        if ( network == null || network.getState() != NetworkInfo.State.CONNECTED)
        {
            return false;
        } else return true;
	}
}
