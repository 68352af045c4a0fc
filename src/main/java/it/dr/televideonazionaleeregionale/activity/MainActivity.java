/*
 * onCreate binds the image, the navigation buttons and the page field, attaches one listener
 * object per control, shows the first page and adds a banner ad. lastSubPage records the subpage
 * of the last network fetch, because the cache lookup takes only a page number. Tapping the image
 * opens a save dialog, and the options menu opens AboutActivity.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import it.dr.televideonazionaleeregionale.R;
import it.dr.televideonazionaleeregionale.image.PageLoader;
import it.dr.televideonazionaleeregionale.image.PageTask;
import it.dr.televideonazionaleeregionale.utils.BitmapCache;
import it.dr.televideonazionaleeregionale.utils.PageEntry;

/**
 * The only browsing screen. The current page, subpage and region live in BitmapCache statics
 * (currentPage, currentSubpage, currentRegion); listeners change them and then call loadCurrentPage.
 */
public class MainActivity extends Activity {
	
	/**
	 * Package-private so SaveImageListener can read the displayed bitmap. It takes focus after
	 * each load.
	 */
	ImageView imageView = null;
	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	private ImageButton homeButton = null;
	private ImageButton pageUpButton = null;
	private ImageButton pageDownButton = null;
	private ImageButton modeButton = null;
	
	/**
	 * Package-private because the listener classes read and clear it directly.
	 */
	EditText pageInput = null;
	
	/**
	 * One dialog shared by every PageTask. It must exist before the first loadCurrentPage.
	 */
	private ProgressDialog progressDialog = null;
	
	private AdView adView;
	
	/**
	 * loadCurrentPage uses the cached bitmap only while this equals BitmapCache.currentSubpage.
	 */
	int lastSubPage = 1;
	
	final void showShareDialog() {
		
		// SaveImageListener matches this entry by its label, so the two strings must stay
		// identical.
		PageEntry[] shareList = new PageEntry[] {
			new PageEntry("Salva in galleria", R.drawable.gallery)
		};
		
		// The same array serves as items and as icon source, so IconArrayAdapter indexes both by
		// position.
		ListAdapter adapter = new IconArrayAdapter(this, this, android.R.layout.select_dialog_item, android.R.id.text1, shareList, shareList);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Condividi su").setAdapter(adapter, new SaveImageListener(this, shareList));
		
		builder.show();
	}
	
	private void hideKeyboard() {
		// Nasconde la tastiera.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
			// A failure here, such as a null service, is swallowed so navigation goes on.
			imm.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
		} catch (Exception ign) {}
	}
	
	/**
	 * Accepts exactly three characters; for example 103 sets page 103, subpage 1. lastSubPage is
	 * left as is, so if the last fetch was a subpage above 1, the page is fetched from the network
	 * even when cached.
	 */
	protected void submitPageInput() {
		String p = pageInput.getText().toString();
		if (p.length() == 3) {
			BitmapCache.currentPage = Integer.parseInt(p);
			BitmapCache.currentSubpage = 1;
			loadCurrentPage();
			pageInput.setText(BitmapCache.currentPage + "");
		} else {
			Toast.makeText(this, this.getString(R.string.inserirePagina), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Shows page BitmapCache.currentPage. It comes from the cache when possible; otherwise PageTask
	 * fetches it and PageLoader prefetches the neighbours.
	 */
	protected void loadCurrentPage() {
		
		// Shows the page number in the field and hides the keyboard before choosing between cache
		// and network.
		pageInput.setText(BitmapCache.currentPage + "");
		hideKeyboard();
		
		Bitmap cachedBMP = BitmapCache.getBitmap(BitmapCache.currentPage);
		
		// For example, Next from 100 to 101 with subpage 1 on both sides shows a prefetched 101 at
		// once. After SubPageUp to 2, lastSubPage is still 1, so the network path runs.
		if (cachedBMP != null && lastSubPage == BitmapCache.currentSubpage) {
			imageView.setImageBitmap(cachedBMP);
		} else {
			// Recorded before the fetch so the next call with the same subpage can use the cache.
			lastSubPage = BitmapCache.currentSubpage;
			// Reperimento pagina dal sito Televideo.
			PageTask pageTask = new PageTask(this, progressDialog, imageView, BitmapCache.currentPage, BitmapCache.currentSubpage, BitmapCache.currentRegion);
			pageTask.execute();
			
			// Runs on its own thread apart from PageTask, refilling the cache with pages five
			// below to five above for the current region.
			PageLoader pageLoader = new PageLoader(this, BitmapCache.currentPage, BitmapCache.currentRegion);
			pageLoader.start();
		}
		
		imageView.requestFocus();
	}
	
	protected void showRegionDialog() {
		// Index 0 is the national service. RegionClickListener turns the picked label, not its
		// index, into a region code.
		final String[] regions = new String[] {"- NAZIONALE -", "Abruzzo", "Alto Adige", "Basilicata", "Calabria", "Campania",
				"Emilia Romagna", "Friuli Venezia Giulia", "Lazio", "Liguria", "Lombardia", "Marche", "Molise", "Piemonte", "Puglia",
				"Sardegna", "Sicilia", "Toscana", "Trentino", "Umbria", "Valle d'Aosta", "Veneto" };
		AlertDialog.Builder regionBuilder = new AlertDialog.Builder(this);
		regionBuilder.setTitle(this.getString(R.string.modalitaTelevideo))
			.setSingleChoiceItems(regions, -1, new RegionClickListener(this, regions));
		AlertDialog alert = regionBuilder.create();
		alert.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);
	    
	    imageView = (ImageView) findViewById(R.id.image);
	    prevButton = (ImageButton) findViewById(R.id.prec);
	    nextButton = (ImageButton) findViewById(R.id.succ);
	    homeButton = (ImageButton) findViewById(R.id.home);
	    pageUpButton = (ImageButton) findViewById(R.id.pagSu);
	    pageDownButton = (ImageButton) findViewById(R.id.pagGiu);
	    modeButton = (ImageButton) findViewById(R.id.modalita);
	    pageInput = (EditText) findViewById(R.id.pagina);
	    pageInput.setText(BitmapCache.currentPage + "");
	    
	    // PageTask receives this dialog and shows it in onPreExecute, so it is built before
	    // loadCurrentPage.
	    progressDialog = new ProgressDialog(this);
	    progressDialog.setMessage(this.getString(R.string.caricamento));
	    
	    // Runs before the listeners are attached and loads whatever page, subpage and region the
	    // BitmapCache statics currently hold.
	    loadCurrentPage();
	    
	    // Gestione bottoni.
	    homeButton.setOnClickListener(new HomeClickListener(this));
	    prevButton.setOnClickListener(new PrevPageListener(this));
	    nextButton.setOnClickListener(new NextPageListener(this));
	    pageUpButton.setOnClickListener(new SubPageUpListener(this));
	    pageDownButton.setOnClickListener(new SubPageDownListener(this));
	    modeButton.setOnClickListener(new ModeClickListener(this));
	    
	    // Gestione campo input pagina.
	    pageInput.setOnClickListener(new ClearInputListener(this));
	    pageInput.setOnFocusChangeListener(new FocusClearListener(this));
	    pageInput.setOnEditorActionListener(new EditorActionListener(this));
	    
	    imageView.requestFocus();
	    
	    imageView.setOnClickListener(new ShareClickListener(this));
	    
	    // Create an ad.
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    
	    // Add the AdView to the view hierarchy.
	    LinearLayout layout = (LinearLayout) findViewById(R.id.pubbl);
	    // The banner goes into the pubbl container of the layout.
	    layout.addView(adView);
	    
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    // Start loading the ad.
	    adView.loadAd(adRequest);
	    
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the value onOptionsItemSelected matches to open AboutActivity.
		MenuItem about = menu.add(Menu.FIRST, 0, Menu.FIRST, "About");
		about.setIcon(android.R.drawable.ic_dialog_info);
		about.setAlphabeticShortcut('s');
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A PageTask may still be running when the activity ends, so a dialog still showing is
		// dismissed here.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (adView != null) {
			// Releases the ad view along with the activity.
			adView.destroy();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
	
			case 0:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			default: break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
}
