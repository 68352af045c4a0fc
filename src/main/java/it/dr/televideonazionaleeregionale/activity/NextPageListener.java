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
		if (BitmapCache.maxSize >= 100 && BitmapCache.maxSize < 999) {
			BitmapCache.maxSize++;
			BitmapCache.defaultSubpage = 1;
			activity.lastSubPage = 1;
			activity.loadCurrentPage();
		}
	}
}
