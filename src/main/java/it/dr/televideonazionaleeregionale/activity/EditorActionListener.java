/*
 * Handles the keyboard's send action on the page field. A three-character entry goes to
 * MainActivity.submitPageInput, and any other length shows the inserirePagina toast.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import it.dr.televideonazionaleeregionale.R;

class EditorActionListener implements TextView.OnEditorActionListener {

	final MainActivity activity;
	
	EditorActionListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		boolean handled = false;
		String p = activity.pageInput.getText().toString();
		if (actionId == EditorInfo.IME_ACTION_SEND && p.length() == 3) {
			activity.submitPageInput();
			handled = true;
		} else if (actionId == EditorInfo.IME_ACTION_SEND) {
			Toast.makeText(activity, activity.getString(R.string.inserirePagina), Toast.LENGTH_SHORT).show();
		}
		
    	// True only for a submitted page, telling the framework the action was consumed. Short
    	// entries and other actions return false.
    	return handled;
	}
}
