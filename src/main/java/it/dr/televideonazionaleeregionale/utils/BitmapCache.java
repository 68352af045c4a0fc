package it.dr.televideonazionaleeregionale.utils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static, process-wide cache of page bitmaps keyed by Integer.
 */
public class BitmapCache {

    // Map contenente le bitmap in cache. Synchronized: PageLoader fills it off the UI thread.
    public static Map<Integer, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<>());

    public static int currentPage = 100;
    public static int currentSubpage = 1;
    public static String currentRegion = "Nazionale";

    /**
     *
     * @param key chiave univoca per la bitmap da recuperare
     *
     * @return la bitmap, se presente nella cache, null altrimenti
     */
    public static  Bitmap getBitmap(Integer key) {

        Bitmap bitmap = null;

        // A null key returns null, the same as a cache miss, without touching the map.
        if (key != null) {
            bitmap = bitmaps.get(key);
        }

        return bitmap;
    }

    public static void clear() {

        bitmaps.clear();
    }

}
