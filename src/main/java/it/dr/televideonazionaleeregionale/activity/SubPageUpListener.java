package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;

class SubPageUpListener implements View.OnClickListener {

	final MainActivity activity;
	
	SubPageUpListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The check allows subpages up to 99. lastSubPage is not updated, so loadCurrentPage
		// fetches from the network.
		if (BitmapCache.currentSubpage >= 1 && BitmapCache.currentSubpage < 99) {
			BitmapCache.currentSubpage++;
			activity.loadCurrentPage();
		}
	}
}
