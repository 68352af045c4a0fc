/*
 * Fills the about screen by setting the author and version labels from string resources and giving
 * four labels the teleteks.ttf asset typeface, bold for the author. Two labels get HTML text that
 * ends in a link.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import it.dr.televideonazionaleeregionale.R;

public class AboutActivity extends Activity {
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(R.layout.about);
		
		ImageView logo = (ImageView) findViewById(R.id.logo);
		
		TextView lblAuthor = (TextView) findViewById(R.id.author);
		lblAuthor.setText(this.getString(R.string.autore));
		// Each label loads the font from assets with its own createFromAsset call. The second
		// argument asks for a bold style of that face.
		lblAuthor.setTypeface(Typeface.createFromAsset(this.getAssets(), "teleteks.ttf"), Typeface.BOLD);
		
		TextView lblVersion = (TextView) findViewById(R.id.version);
		lblVersion.setText(this.getString(R.string.versione));
		lblVersion.setTypeface(Typeface.createFromAsset(this.getAssets(), "teleteks.ttf"));
		
		TextView lblClickable = (TextView) findViewById(R.id.lblClickable);
        lblClickable.setTypeface(Typeface.createFromAsset(this.getAssets(), "teleteks.ttf"));
        
        TextView lblDonate = (TextView) findViewById(R.id.donate);
        lblDonate.setTypeface(Typeface.createFromAsset(this.getAssets(), "teleteks.ttf"));
        
        // Html.fromHtml turns the anchor into a URLSpan after the altreApp resource text, so the
        // label reads that text followed by ': Click qui'.
        lblClickable.setText(Html.fromHtml(getText(R.string.altreApp) + ": <A HREF='https://play.google.com/store/apps/developer?id=Example+Developer'>Click qui</A>"));
        // Without LinkMovementMethod the link is drawn but taps on it do nothing. The donation
        // label below repeats the same two steps.
        lblClickable.setMovementMethod(LinkMovementMethod.getInstance());
        
        lblDonate.setText(Html.fromHtml(getText(R.string.donazioni) + ": <A HREF='https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID'>Click qui</A>"));
        lblDonate.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
}
