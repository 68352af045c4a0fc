/*
 * Fetches one page or subpage image as an AsyncTask and shows it in the given ImageView.
 * onPreExecute shows the shared progress dialog, doInBackground builds the URL and downloads, and
 * onPostExecute dismisses the dialog and sets the image. The result travels in the bitmap field
 * rather than the task's result type, and is not put into BitmapCache.
 */
package it.dr.televideonazionaleeregionale.image;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import it.dr.televideonazionaleeregionale.R;
import it.dr.televideonazionaleeregionale.activity.MainActivity;
import it.dr.televideonazionaleeregionale.utils.BitmapCache;
import it.dr.televideonazionaleeregionale.utils.ConnectivityChecker;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PageTask extends AsyncTask<Void,Void,Void> {
	
	private MainActivity activity = null;
	private ProgressDialog progress = null;
	private ImageView imageView = null;
	private Bitmap bitmap = null;
	private int page;
	private int subPage;
	private String region = null;
	
	public PageTask(MainActivity activity, ProgressDialog progress, ImageView imageView, int page, int subPage, String region) {
		this.activity = activity;
		this.progress = progress;
		this.imageView = imageView;
		this.page = page;
		this.subPage = subPage;
		this.region = region;
	}
	
	/**
	 * Assigns the bitmap field on every successful or fallback path, and showResult later reads
	 * that field.
	 */
	private Bitmap fetchBitmap(String URL) {
        
        HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(URL);
		
		try {
			
			HttpResponse response = httpclient.execute(httpget);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// A non-OK status shows the info image in place of the page.
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.info);
				return bitmap;
			}
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = null;
				try {
					instream = entity.getContent();
					bitmap = BitmapFactory.decodeStream(instream);
				} finally {
				    if (instream != null) {
				    	instream.close();
				    }
				    entity.consumeContent();
				}
			}
		} catch (Exception e) {
			httpget.abort();
			if (ConnectivityChecker.isConnected(activity)) {
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.info);
			} else {
				// Offline, the shared cache is emptied and the nointernet image is shown.
				BitmapCache.clear();
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.nointernet);
			}
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		
		return bitmap;
	}
	
	protected Void loadPage(Void... params) {
	    try {
	    	
	    	// Subpage 1 uses the bare page number. For example, page 101 subpage 3 gives 101.3,
	    	// and subpage 1 gives 101.
	    	String paginaStr = this.page + "";
	    	if (subPage > 1) {
	    		paginaStr += "." + subPage;
	    	}
	    	
	    	String url = System.getProperty("pagine.server", "http://www.televideo.rai.it/televideo/pub/tt4web/") + region + "/16_9_page-" + paginaStr + ".png";
	    	bitmap = fetchBitmap(url);
	    	
		} catch (Exception e) {
			// Errors while building the URL are only logged, and bitmap keeps its previous value.
			e.printStackTrace();
		}
		return null;
	}
	
	protected void showResult(Void param) {
		super.onPostExecute(param);
		this.progress.dismiss();
		// A null bitmap, from a missing entity or an undecodable stream, leaves the previous image
		// on screen.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		return loadPage(arg0);
	}
	
	@Override
	protected void onPostExecute(Void param) {
		showResult(param);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Any failure while showing the dialog is ignored, so the download still runs.
		try {
			
			if (progress != null) {
				// Back can cancel the dialog, but nothing here ties that to the task, so the
				// download continues.
				progress.setCancelable(true);
			}
			
			progress.setCanceledOnTouchOutside(false);
			progress.show();
		} catch (Exception ignore) {}
	}
}
