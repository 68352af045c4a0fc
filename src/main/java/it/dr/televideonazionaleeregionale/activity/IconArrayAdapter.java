package it.dr.televideonazionaleeregionale.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.dr.televideonazionaleeregionale.utils.PageEntry;

/**
 * ListView adapter con icone.
 */
class IconArrayAdapter extends ArrayAdapter<PageEntry> {
	
	final MainActivity activity;
	private final PageEntry[]  entries;
	
	IconArrayAdapter(MainActivity activity, Context context, int resource, int textViewResourceId, PageEntry[] objects, PageEntry[] entries) {
		super(context, resource, textViewResourceId, objects);
		this.activity = activity;
		this.entries = entries;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// The super implementation will take care of recycling and update the TextView's text.
		View view = super.getView(position, convertView, parent);
		
		// In order to set the icon we will need a reference to the TextView.
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		
		// The icon field is the left drawable resource id. At the one call site, entries
		// and objects are the same array, so position indexes both.
		text.setCompoundDrawablesWithIntrinsicBounds(entries[position].icon, 0, 0, 0);
		// Pad the text manually with 5dp.
		final float scale = activity.getResources().getDisplayMetrics().density;
		// Converts dp to px, rounding to nearest. At density 2.0, 5dp gives 10.5, which becomes
		// 10px.
		text.setCompoundDrawablePadding((int) (5 * scale + 0.5f));
		
		return view;
	}
}
