package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, which can't be had here. It only takes the calls
 * MainActivity makes and loads nothing.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {}

	public void setAdUnitId(String adUnitId) {}

	/**
	 * Does nothing here, whereas the real AdView requests an ad and shows it.
	 */
	public void loadAd(AdRequest request) {}

	public void destroy() {}
}
