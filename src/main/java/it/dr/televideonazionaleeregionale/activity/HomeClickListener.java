/*
 * Jumps to page 100, subpage 1, when the home button is clicked.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;

class HomeClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	HomeClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BitmapCache.currentPage = 100;
		BitmapCache.currentSubpage = 1;
		// Setting lastSubPage equal to currentSubpage lets loadCurrentPage show a cached page 100
		// instead of fetching it again.
		activity.lastSubPage = 1;
		activity.loadCurrentPage();
		activity.pageInput.setText(BitmapCache.currentPage + "");
	}
	
}
