/*
 * Prefetches the pages from five below to five above a given page for one region into BitmapCache
 * on a background thread. Each page from 100 to 999 is requested over HTTP. A non-OK status or a
 * request error yields the info image; without a connection, it clears the cache and yields the
 * nointernet image instead.
 */
package it.dr.televideonazionaleeregionale.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

public class PageLoader extends Thread {
	
	private MainActivity activity;
	private int page;
	private String region;
	
	public PageLoader(MainActivity activity, int page, String region) {
		this.activity = activity;
		this.page = page;
		this.region = region;
	}
	
	/**
	 * Opens a new client per URL and shuts down its connection manager on every path. The result
	 * is null when the entity is missing or the stream does not decode.
	 */
	private Bitmap fetchBitmap(String URL) {
        
		Bitmap bm = null;
		
        HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(URL);
		
		try {
			
			HttpResponse response = httpclient.execute(httpget);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// This early return still passes through the finally below, so the client is shut
				// down.
				return (BitmapFactory.decodeResource(activity.getResources(), R.drawable.info));
			}
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = null;
				try {
					instream = entity.getContent();
					 bm = BitmapFactory.decodeStream(instream);
				} finally {
				    if (instream != null) {
				    	instream.close();
				    }
				    // consumeContent finishes the response body even when decoding failed.
				    entity.consumeContent();
				}
			}
		} catch (Exception e) {
			httpget.abort();
			if (ConnectivityChecker.isConnected(activity)) {
				bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.info);
			} else {
				// Offline, the cache is emptied so no stale pages stay behind.
				BitmapCache.clear();
				bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.nointernet);
			}
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		
		return bm;
	}
	
	/**
	 * Any exception ends the loop silently, and the rest of the range is not fetched.
	 */
	public void run() {
		try {
			
			// Carica la pagina, le 5 precedenti e le 5 successive.
			int i = page - 5;
			// For example, page 100 gives i from 95 to 105. 95 to 99 fail the range check, so 100
			// to 105 are fetched.
			int max = page + 5;
			// Emptied before the loop, so pages from an earlier prefetch are dropped.
			BitmapCache.clear();
			do {
				
				if (i >= 100 && i <= 999) {
					
					// The pagine.server system property can replace the base URL. Page 101 becomes
					// base, region, then /16_9_page-101.png.
					String url = System.getProperty("pagine.server", "http://www.televideo.rai.it/televideo/pub/tt4web/") + region + "/16_9_page-" + i + ".png";
					Bitmap bmp = fetchBitmap(url);
					// Fallback images are cached under the page number like real pages. Pages of a
					// region chosen away from meanwhile are dropped.
					synchronized (BitmapCache.bitmaps) {
						if (region.equals(BitmapCache.currentRegion)) {
							BitmapCache.bitmaps.put(i, bmp);
						}
					}
				}
				i++;
				
			} while (i <= max);
			
		} catch (Exception ignore) {}
		
	}
	
}
