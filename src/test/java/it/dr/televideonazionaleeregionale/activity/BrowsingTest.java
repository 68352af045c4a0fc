/*
 * Drives MainActivity's controls (next, previous, subpage up and down, home, the page field and
 * the region dialog) and checks where each lands, using the shown width and the BitmapCache
 * statics. It also checks the images shown for a missing page, a server that does not answer and
 * no network.
 */
package it.dr.televideonazionaleeregionale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.EditorInfo;

import it.dr.televideonazionaleeregionale.R;
import it.dr.televideonazionaleeregionale.image.PageLoader;
import it.dr.televideonazionaleeregionale.utils.BitmapCache;
import it.dr.televideonazionaleeregionale.utils.RegionNames;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class BrowsingTest extends AppTest {

	/** Types the page into the field and sends it, as the keyboard's send key does. */
	private void send(String page) {
		activity.pageInput.setText(page);
		activity.pageInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
	}

	@Test
	public void nextAndPreviousShowNeighboursFromCache() throws Exception {
		start();
		// Gone from the server: only the prefetch can still show them.
		new File(folder.getRoot(), "Nazionale/16_9_page-101.png").delete();
		new File(folder.getRoot(), "Nazionale/16_9_page-100.png").delete();

		// There is no wait after this click, so the check below holds only if the neighbour is
		// shown from BitmapCache during the click itself.
		click(R.id.succ);
		assertEquals(101, shownWidth());
		assertEquals("101", activity.pageInput.getText().toString());
		click(R.id.prec);
		assertEquals(100, shownWidth());
		// From 100, previous leaves the page at 100 with its image still shown.
		click(R.id.prec);
		assertEquals(100, BitmapCache.currentPage);
		assertEquals(100, shownWidth());
	}

	@Test
	public void nextAndSubpageUpStayInTheRangeTheirDownTwinsAccept() throws Exception {
		start();
		// Setting the static puts the app on page 999 without loading it; next must not go above
		// it.
		BitmapCache.currentPage = 999;
		click(R.id.succ);
		assertEquals(999, BitmapCache.currentPage);

		BitmapCache.currentSubpage = 99;
		click(R.id.pagSu);
		assertEquals(99, BitmapCache.currentSubpage);
	}

	@Test
	public void homeGoesBackToPage100Subpage1() throws Exception {
		// Subpage 2 of page 103 is the file with ".2"; width 1032 tells it apart from 103.
		server.put("Nazionale/16_9_page-103.2.png", 1032);
		start();
		send("103");
		waitForPage(103);
		click(R.id.pagSu);
		waitForPage(1032);

		click(R.id.home);
		waitForPage(100);
		assertEquals(1, BitmapCache.currentSubpage);
		assertEquals("100", activity.pageInput.getText().toString());
	}

	@Test
	public void subpageUpFetchesNextSubpagesAndDownComesBackToThePlainPage() throws Exception {
		// Subpages are the files ending ".2" and ".3". Subpage 1 is the plain file, so going down
		// from 2 shows the 100 px image.
		server.put("Nazionale/16_9_page-100.2.png", 1002);
		server.put("Nazionale/16_9_page-100.3.png", 1003);
		start();
		click(R.id.pagSu);
		waitForPage(1002);
		click(R.id.pagSu);
		waitForPage(1003);
		click(R.id.pagGiu);
		waitForPage(1002);
		click(R.id.pagGiu);
		waitForPage(100);
		assertEquals(1, BitmapCache.currentSubpage);
	}

	@Test
	public void typedPageIsShownOnSendAndShortInputOnlyHints() throws Exception {
		start();
		send("107");
		waitForPage(107);
		assertEquals("107", activity.pageInput.getText().toString());

		// Two digits are too few: a toast with the hint appears, and the page and image stay as
		// they were.
		send("12");
		assertEquals(activity.getString(R.string.inserirePagina), ShadowToast.getTextOfLatestToast());
		assertEquals(107, BitmapCache.currentPage);
		assertEquals(107, shownWidth());

		// Only the send action loads a page.
		activity.pageInput.setText("108");
		// With DONE instead of SEND, the typed 108 is not loaded.
		activity.pageInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(107, BitmapCache.currentPage);
	}

	@Test
	public void tapOrFocusChangeEmptiesTheField() throws Exception {
		start();
		click(R.id.pagina);
		assertEquals("", activity.pageInput.getText().toString());
		activity.pageInput.setText("123");
		activity.pageInput.requestFocus();
		assertEquals("", activity.pageInput.getText().toString());
	}

	@Test
	public void chosenRegionShowsItsPage100InsteadOfTheCachedOne() throws Exception {
		server.put("Emilia/16_9_page-100.png", 300);
		start();
		click(R.id.modalita);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The list has 22 entries: the national entry at index 0 and 21 others.
		assertEquals(22, dialog.getListView().getAdapter().getCount());
		assertEquals("- NAZIONALE -", dialog.getListView().getAdapter().getItem(0));
		for (int i = 0; i < 22; i++) {
			String region = (String) dialog.getListView().getAdapter().getItem(i);
			// Every entry, the national one included, must map to a non-empty code; the failure
			// message is the entry's name.
			assertNotEquals(region, "", RegionNames.getRegionCode(region));
		}
		assertEquals("Aosta", RegionNames.getRegionCode("Valle d'Aosta"));

		// The test expects item 6 to be Emilia. Width 300 can only come from Emilia's page on the
		// server, not from the cached 100 px national page.
		shadowOf(dialog).clickOnItem(6);
		waitForPage(300);
		assertEquals("Emilia", BitmapCache.currentRegion);
		assertEquals(100, BitmapCache.currentPage);
	}

	@Test
	public void prefetchOfTheOldRegionEndingAfterTheChoiceCachesNoPageForTheNewOne() throws Exception {
		server.put("Emilia/16_9_page-100.png", 300);
		start();
		click(R.id.modalita);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
		waitForPage(300);
		// A national prefetch still running when the region was chosen ends only now.
		new PageLoader(activity, 100, "Nazionale").run();

		// If the late national run had put its page 100 in the cache, home would show the 100 px
		// image and this wait would time out.
		click(R.id.home);
		waitForPage(300);
	}

	@Test
	public void pageMissingFromTheServerShowsInfo() throws Exception {
		start();
		// The server has no page 500, so it answers 404 and the info image should appear.
		send("500");
		waitForPage(widthOf(R.drawable.info));
	}

	@Test
	public void serverNotAnsweringWhileConnectedShowsInfo() throws Exception {
		start();
		// Robolectric still reports a connected network, so the failed request must lead to the
		// info image.
		server.stop();
		click(R.id.pagSu);
		waitForPage(widthOf(R.drawable.info));
	}

	@Test
	public void noNetworkShowsNoInternetAndClearsTheCache() throws Exception {
		start();
		server.stop();
		// Marks every network disconnected so the app finds no connection.
		for (NetworkInfo network : activity.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		click(R.id.pagSu);
		waitForPage(widthOf(R.drawable.nointernet));
		// start cached page 100, so null here shows the cache was cleared.
		assertNull(BitmapCache.getBitmap(100));
	}
}
