/*
 * Opens MainActivity's region dialog when the mode button is clicked. RegionClickListener applies
 * the choice.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

class ModeClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	ModeClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showRegionDialog();
	}
}
