/*
 * Empties MainActivity's page field each time it is clicked, so a fresh three-digit number can be
 * typed.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

class ClearInputListener implements View.OnClickListener {

	final MainActivity activity;
	
	ClearInputListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pageInput.setText("");
	}
	
}
