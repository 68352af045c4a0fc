/*
 * Saves the displayed page when the share dialog's gallery entry is picked. The ImageView's bitmap
 * is scaled to 480x640, written as a JPEG at the root of external storage, and registered with
 * MediaStore so gallery apps list it. Every failure shows the same toast.
 */
package it.dr.televideonazionaleeregionale.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import it.dr.televideonazionaleeregionale.utils.BitmapCache;
import it.dr.televideonazionaleeregionale.utils.PageEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

class SaveImageListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	private final PageEntry[] entries;
	
	SaveImageListener(MainActivity activity, PageEntry[] entries) {
		this.activity = activity;
		this.entries = entries;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Matches by label rather than index, so the text must equal the entry built in
		// MainActivity.showShareDialog.
		if ("Salva in galleria".equals(entries[which].label)) {
			
			// Salva immagine nella galleria del dispositivo.
			Calendar c = Calendar.getInstance();
			try {
				
				// If the drawable is not a BitmapDrawable the cast throws, and the generic catch
				// below turns that into the failure toast.
				Bitmap bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
				// The false filter flag selects nearest-neighbour scaling, which keeps pixel edges
				// hard.
				bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, false);
				// For example, page 101 saved at time t is named Televideo_page_101_t. The
				// millisecond timestamp keeps repeated saves apart, and the name carries no
				// extension.
				final String TITLE = "Televideo_page_" + BitmapCache.currentPage + "_" + c.getTimeInMillis();
				final String IMAGE_DIRECTORY_NAME = Environment.getExternalStorageDirectory().toString();
				
				File image = new File(IMAGE_DIRECTORY_NAME, TITLE);
				// Encode the file as a JPEG image.
				FileOutputStream outStream = new FileOutputStream(image);
				// Quality 100 is the highest JPEG setting.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
				outStream.close();
				
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, TITLE);
				values.put(MediaStore.Images.Media.DESCRIPTION, "");
				values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				
				// Absolute path of the saved file
				values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
				// MediaStore indexes the file at the DATA path. The insert writes no image bytes
				// itself.
				activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				
				Toast.makeText(activity, "Immagine salvata in galleria", Toast.LENGTH_SHORT).show();
				
			} catch (UnsupportedOperationException e) {
				Toast.makeText(activity, "Non è stato possibile salvare l'immagine in galleria", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(activity, "Non è stato possibile salvare l'immagine in galleria", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
