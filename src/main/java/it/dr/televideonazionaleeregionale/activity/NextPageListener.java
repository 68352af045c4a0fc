package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;

class NextPageListener implements View.OnClickListener {

	final MainActivity activity;
	
	NextPageListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The bound is checked on the value before incrementing, so 999 is the last page reached.
		if (BitmapCache.currentPage >= 100 && BitmapCache.currentPage < 999) {
			BitmapCache.currentPage++;
			BitmapCache.currentSubpage = 1;
			activity.lastSubPage = 1;
			activity.loadCurrentPage();
		}
	}
}
