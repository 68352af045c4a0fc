/*
 * Clears MainActivity's page field on every focus change, both when it gains focus and when it
 * loses it.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.View;

class FocusClearListener implements View.OnFocusChangeListener {

	final MainActivity activity;
	
	FocusClearListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.pageInput.setText("");
	}
}
