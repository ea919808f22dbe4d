/*
 * Downloads text from the URL passed as the first execute parameter on a background thread and
 * saves it, line by line, into a named file in the app's private files directory. Before that file
 * is overwritten, its old contents are copied byte for byte to the backup name. The result is true
 * on success and false on a non-200 status or any exception, and nothing acts on it after the task
 * finishes.
 */
package no.cyvaren.apps.forstehjelpsviseren.objs;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AsyncTask_GetRetailersInfo extends AsyncTask<String, Void, Boolean> {
    
	/**
	 * Used only for getFilesDir, so both files live in the app's private storage.
	 */
	private Context mContext;
	private String retailFilename, retailBackupFilename;
	
	public AsyncTask_GetRetailersInfo(Context c, String filename, String backupfilename)
	{
		retailFilename = filename;
		retailBackupFilename = backupfilename;
		mContext = c;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		try {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// params[0] must be the URL; calling execute with no argument throws here, and the
			// outer catch turns that into false.
			HttpGet httpGet = new HttpGet(params[0]);

			HttpResponse response = httpClient.execute(httpGet, localContext);
			// An error page must not replace the list
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				return false;

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(
							response.getEntity().getContent()
							)
					);
			
			File directory = mContext.getFilesDir();
			File ff = new File(directory, retailFilename);
			File bckff = new File(directory, retailBackupFilename);
	        
			// Keep the previous file as a backup before overwriting it
			if (ff.exists())
			{
				// Copies in 1024-byte chunks until read returns -1; each run replaces the old
				// backup, so only one previous copy is kept.
				InputStream in = new FileInputStream(ff);
				OutputStream out = new FileOutputStream(bckff);

				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.flush();
				out.close();
				in.close();
			}
			
			// Just write the response to a text file
			BufferedWriter bWriter = new BufferedWriter(new FileWriter(ff));
			String line;
			// readLine drops each line terminator and newLine adds the platform one, so a final
			// line without a terminator gains one.
			while((line = reader.readLine()) != null){
				bWriter.write(line);
				bWriter.newLine();
			}
		
			try {
				bWriter.close();
				reader.close();
			}catch (IOException e)
			{
				Log.e("Retailers failed to close file after write", e.toString());
				return false;
			}

		}catch (Exception e)
		{
			Log.e("Failed write retailers", e.toString());
			return false;
		}
	    return true;
	}

	/**
	 * The Boolean is ignored; success or failure only shows up in the log.
	 */
	protected void	onPostExecute(Boolean result){}
	
}
