/*
 * Reads the semicolon-separated retailer file from private storage on a background thread, falling
 * back to the backup name, and groups the rows by county into a RetailersCollection. onPostExecute
 * then hands the collection to the parent on the UI thread. Any error during reading or parsing
 * makes the result null, so the parent is not called and only a log line records it. Expected row
 * layout is county;name;phone;lat;lng;adr1;adr2 with an optional eighth field adr3.
 */
package no.cyvaren.apps.forstehjelpsviseren.objs;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import no.cyvaren.apps.forstehjelpsviseren.interfaces.IGetMyLayoutPassedToMe;

public class AsyncTask_ParseRetailersInfo extends AsyncTask<Void, Void, RetailersCollection> {
    
	/**
	 * Receives the finished collection; called only from onPostExecute, and only when the parse
	 * succeeded.
	 */
	private IGetMyLayoutPassedToMe mParent;
	private Context mContext;
	private String retailFilename, retailBackupFilename;
	
	public AsyncTask_ParseRetailersInfo(Context c, IGetMyLayoutPassedToMe parent, String filename, String backupFilename)
	{
		retailFilename = filename;
		retailBackupFilename = backupFilename;
		mContext = c;
		mParent = parent;
	}
	
	@Override
	protected RetailersCollection doInBackground(Void... params) {
		RetailersCollection result;
		result = new RetailersCollection();
		try {
			// Fall back to the backup file if the main file is missing or unreadable
	        File ff = new File(mContext.getFilesDir(), retailFilename);
	        // If the backup is also missing, FileInputStream throws FileNotFoundException and the
	        // task returns null.
	        if ( ! ff.exists() || ! ff.canRead()){
	        	ff = new File(mContext.getFilesDir(), retailBackupFilename);
	        }			
	        
	        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(ff), "UTF-8"));
	        String line = "";
		    while ((line = br.readLine()) != null)
            {
        		// Skip blank lines
        		if (line.trim().length() == 0)
        			continue;
        		Retailer r = new Retailer();
        		
        		// The limit -1 keeps trailing empty fields, so "Oslo;X;1;;;;" still has seven. A row
        		// with too few fields throws, and the catch below makes the whole parse return null.
        		String [] RowData = line.split(";", -1);
        		
        		// split always returns at least one element, so index 0 is present even for odd
        		// lines.
        		r.County = RowData[0];

        		// Skip the header row
        		if(!r.County.equalsIgnoreCase("fylke")){
        			// The eighth field is optional: "Oslo;A;1;2;3;x;y" leaves AdrLine3 null, while
        			// "Oslo;A;1;2;3;x;y;z" sets it to "z"; any fields after the eighth are
        			// ignored.
        			if (RowData.length > 7)
        				r.AdrLine3 = RowData[7];
        			r.Name = RowData[1];
	        		r.Phone = RowData[2];
	        		r.Lat = RowData[3];
	        		r.Lng = RowData[4];
	        		r.AdrLine1 = RowData[5];
	        		r.AdrLine2 = RowData[6];
	        		
	        		// Rows whose county matches none of addRetailer's names are dropped without an
	        		// error.
	        		result.addRetailer(r.County, r);
        		}
        		
        	}
		    
		    // A failed close is only logged; the rows already parsed are still returned.
		    try {
				br.close();
			} catch (IOException e) {
				Log.e("Retailers failed to close file", e.toString());
			}
		}catch (IOException e)
		{
			Log.e("Retailers failed to parse", e.toString());
			return null;
		}
		catch (Exception e)
		{
			Log.e("Retailers failed to parse", e.toString());
			return null;
		}
		 
       return result;
	}
	
	@Override
	protected void onPostExecute(RetailersCollection result)
	{
		if (result != null)
			mParent.insertLayoutElements(result);
		else 
			Log.e("Retailers failed to parse", "Result not well formed");
	}
	
}
