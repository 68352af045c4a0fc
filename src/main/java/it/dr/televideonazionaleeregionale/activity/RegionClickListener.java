package it.dr.televideonazionaleeregionale.activity;

import android.content.DialogInterface;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;
import it.dr.televideonazionaleeregionale.utils.RegionNames;

class RegionClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	private final String[] regions;
	
	RegionClickListener(MainActivity activity, String[] regions) {
		this.activity = activity;
		this.regions = regions;
	}
	
	/**
	 * Clears the cache because cached pages belong to the old region; the new region is set
	 * first, so a prefetch of the old one caches nothing after the clear. Then returns to page
	 * 100, subpage 1.
	 */
	public void onClick(DialogInterface dialog, int item) {
		BitmapCache.currentRegion = RegionNames.getRegionCode(regions[item]);
		BitmapCache.clear();
    	BitmapCache.currentPage = 100;
    	BitmapCache.currentSubpage = 1;
    	activity.lastSubPage = 1;
		activity.loadCurrentPage();
		dialog.cancel();
    }
}
