/*
 * Saving goes through the dialog that opens when the page image is tapped; its first item saves to
 * the gallery. The tests check the toast, a JPEG file on external storage whose name begins with
 * the page number, and the row inserted into the media provider that AppTest registers.
 */
package it.dr.televideonazionaleeregionale.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import it.dr.televideonazionaleeregionale.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SaveImageTest extends AppTest {

	private void saveThroughTheDialog() {
		click(R.id.image);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Condividi su", shadowOf(dialog).getTitle().toString());
		assertEquals("Salva in galleria", dialog.getListView().getAdapter().getItem(0).toString());
		shadowOf(dialog).clickOnItem(0);
	}

	private static File[] savedFiles() {
		// Only the prefix is matched, so any name beginning with the page-100 prefix counts.
		return Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("Televideo_page_100_"));
	}

	@Test
	public void savedPageIsA480x640JpegRegisteredInTheMediaStore() throws Exception {
		start();
		saveThroughTheDialog();

		assertEquals("Immagine salvata in galleria", ShadowToast.getTextOfLatestToast());
		File[] saved = savedFiles();
		assertEquals(1, saved.length);
		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
		BufferedImage image = ImageIO.read(saved[0]);
		// The shown page is 100 by 20 px, so the fixed 480 by 640 size comes from the save itself.
		assertEquals(480, image.getWidth());
		assertEquals(640, image.getHeight());

		assertEquals(1, mediaStore.rows.size());
		ContentValues row = mediaStore.rows.get(0);
		// The row's DATA column must hold the absolute path of the file just written.
		assertEquals(saved[0].getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
		assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
	}

	@Test
	public void withNoPageOnScreenTheSaveFailsAndWritesNothing() throws Exception {
		start();
		// With no drawable on the image view there is nothing to save.
		activity.imageView.setImageDrawable(null);
		saveThroughTheDialog();

		assertEquals("Non è stato possibile salvare l'immagine in galleria", ShadowToast.getTextOfLatestToast());
		assertEquals(0, savedFiles().length);
		assertTrue(mediaStore.rows.isEmpty());
	}
}
