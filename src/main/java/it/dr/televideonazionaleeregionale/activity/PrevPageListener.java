/*
 * Steps back one page and resets both subpage and lastSubPage to 1.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;

class PrevPageListener implements View.OnClickListener {

	final MainActivity activity;
	
	PrevPageListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 100 is excluded, so from 101 the page goes to 100 and stops there.
		if (BitmapCache.currentPage > 100 && BitmapCache.currentPage < 1000) {
			BitmapCache.currentPage--;
			BitmapCache.currentSubpage = 1;
			activity.lastSubPage = 1;
			activity.loadCurrentPage();
		}
	}
	
}
