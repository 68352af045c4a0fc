/*
 * Starts the app through AppTest's setup against the local page server on its free port, then
 * prints the page, region, image width and server address.
 */
package it.dr.televideonazionaleeregionale.activity;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;

import org.junit.Test;

/**
 * The app's start on this machine, not a test: MainActivity in Robolectric against the page
 * stand-in. Left out of the test run by its name; run it with mvn -q test -Dtest=StartApp.
 */
public class StartApp extends AppTest {

	@Test
	public void startMainActivity() throws Exception {
		start();
		System.out.println("MainActivity mostra la pagina " + activity.pageInput.getText() + " (" + BitmapCache.currentRegion
				+ "), immagine larga " + shownWidth() + " px, dal server " + server.base());
	}
}
