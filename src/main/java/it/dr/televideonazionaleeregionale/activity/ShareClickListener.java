/*
 * Opens MainActivity's save dialog when the page image is clicked.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	ShareClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showShareDialog();
	}
	
}
