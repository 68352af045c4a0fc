/*
 * Base class for the activity tests. Each test gets a new temporary folder served over HTTP, a
 * media provider that records inserts, and reset BitmapCache statics. Subclasses drive
 * MainActivity through start, click and the wait helpers. Results reach the screen through the
 * main looper, so every check on what is shown goes through waitFor, which idles that looper. Each
 * test ends by joining the PageLoader threads before the server stops.
 */
package it.dr.televideonazionaleeregionale.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;

import host.MediaStoreProvider;
import host.PageServer;
import it.dr.televideonazionaleeregionale.image.PageLoader;
import it.dr.televideonazionaleeregionale.utils.BitmapCache;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the page stand-in with national pages 100-110, each as wide as its number, and points
 * the app at it; registers the media-store stand-in; the app's page state starts from its
 * defaults in every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * JUnit makes a new folder for each test and deletes it afterwards, so page files put by one
	 * test are never served in the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	PageServer server;
	MediaStoreProvider mediaStore;
	MainActivity activity;

	@Before
	public void startServer() throws Exception {
		// The server answers straight from this folder, so a test can delete or add files here to
		// change what it serves.
		server = new PageServer(folder.getRoot());
		for (int page = 100; page <= 110; page++) {
			// Each page's width is its number, so shownWidth tells which page is on screen; for
			// example, page 103 is 103 px wide.
			server.put("Nazionale/16_9_page-" + page + ".png", page);
		}
		System.setProperty("pagine.server", server.base());
		mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// BitmapCache keeps its state in statics that outlive a test in the same JVM, so the cache
		// and the current page, subpage and region are reset here.
		BitmapCache.clear();
		BitmapCache.currentPage = 100;
		BitmapCache.currentSubpage = 1;
		BitmapCache.currentRegion = "Nazionale";
	}

	@After
	public void stopServer() throws Exception {
		// Joining first means no prefetch is still requesting pages when the server goes away.
		waitForLoaders();
		server.stop();
	}

	/** Starts MainActivity and waits until national page 100 is on screen and prefetched around. */
	MainActivity start() throws Exception {
		activity = Robolectric.setupActivity(MainActivity.class);
		waitForPage(100);
		return activity;
	}

	/** Waits until the image of that width is on screen and the prefetch has ended. */
	void waitForPage(int width) throws InterruptedException {
		waitFor(() -> shownWidth() == width);
		waitForLoaders();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Decodes a drawable resource to get its width, which tests compare with shownWidth to
	 * recognise the info and nointernet images.
	 */
	int widthOf(int drawable) {
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getWidth();
	}

	/** Runs the main looper, where PageTask shows its result, until the condition holds: 5 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each sleep, so one that already holds returns at once;
		// 500 rounds of 10 ms give the 5 s bound.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If the condition still fails after the last round, this fails the test.
		assertTrue(condition.getAsBoolean());
	}

	/** Waits for every running prefetch thread to end: 10 s at most. */
	static void waitForLoaders() throws InterruptedException {
		// Takes a snapshot of the live threads, so threads started later are not waited for. Each
		// join waits up to 10 s on its own.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof PageLoader) {
				thread.join(10000);
			}
		}
	}

	int shownWidth() {
		// With no drawable the result is -1, which no page width can equal.
		BitmapDrawable shown = (BitmapDrawable) activity.imageView.getDrawable();
		return shown == null ? -1 : shown.getBitmap().getWidth();
	}
}
