/*
 * Moves to the previous subpage, never below 1.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;

class SubPageDownListener implements View.OnClickListener {

	final MainActivity activity;
	
	SubPageDownListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (BitmapCache.currentSubpage > 1 && BitmapCache.currentSubpage < 100) {
			BitmapCache.currentSubpage--;
		}
		// Runs even when the subpage stays at 1, so a click there reshows the page, from cache
		// when lastSubPage is also 1.
		activity.loadCurrentPage();
	}
	
}
