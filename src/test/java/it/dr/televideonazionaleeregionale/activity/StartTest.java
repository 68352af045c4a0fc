/*
 * Checks what MainActivity has after start (page 100 shown, its neighbours prefetched, the banner
 * placed) and that the menu's first item opens AboutActivity with its labels filled in.
 */
package it.dr.televideonazionaleeregionale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import it.dr.televideonazionaleeregionale.R;
import it.dr.televideonazionaleeregionale.utils.BitmapCache;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class StartTest extends AppTest {

	@Test
	public void startShowsNationalPage100AndPrefetchesItsNeighbours() throws Exception {
		start();
		assertEquals(100, shownWidth());
		assertEquals("100", activity.pageInput.getText().toString());
		// Only pages 100 to 105 are cached: the shown page and the five after it.
		assertEquals(new HashSet<>(Arrays.asList(100, 101, 102, 103, 104, 105)), BitmapCache.bitmaps.keySet());
		// Width 103 shows that the cached bitmap is page 103's file.
		assertEquals(103, BitmapCache.getBitmap(103).getWidth());

		LinearLayout ads = activity.findViewById(R.id.pubbl);
		// The banner must be the first child of the pubbl layout.
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void aboutItemOpensAboutActivity() throws Exception {
		start();
		// RoboMenu lets the activity fill its options menu without a real action bar; the test
		// expects item 0 to open About.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(0));

		// Robolectric records the started intent rather than launching it, so the next line can
		// read its target.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
		// Builds AboutActivity from that same intent and runs it through create, start and resume.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
		assertEquals(about.getString(R.string.autore), text(about, R.id.author));
		assertEquals(about.getString(R.string.versione), text(about, R.id.version));
		// The clickable labels are the resource string followed by ": Click qui".
		assertEquals(about.getString(R.string.altreApp) + ": Click qui", text(about, R.id.lblClickable));
		assertEquals(about.getString(R.string.donazioni) + ": Click qui", text(about, R.id.donate));
	}

	private static String text(AboutActivity about, int id) {
		return ((TextView) about.findViewById(id)).getText().toString();
	}
}
