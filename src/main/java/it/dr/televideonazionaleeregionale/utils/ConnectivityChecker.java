/*
 * Reports whether any network known to the system's ConnectivityManager is in the CONNECTED state.
 * As a side effect it records in two private static flags whether Wi-Fi or mobile data is
 * available. Each call takes a fresh snapshot; nothing is cached between calls except those flags.
 */
package it.dr.televideonazionaleeregionale.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChecker {

    /**
     * At most one of the two flags is true after a call that changes them, and both are false
     * after a check that finds no connection.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;

    // Verifica che vi sia una connessione dati attiva
    public static boolean isConnected(Context context) {

        boolean connected = false;

        // A null context throws NullPointerException here. A null manager skips the scan, so the
        // method returns false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {

            NetworkInfo[] networkInfo = manager.getAllNetworkInfo();

            if (networkInfo != null) {

                for (int i = 0; i < networkInfo.length; i++) {

                    // The scan stops at the first CONNECTED entry; later entries are never
                    // examined.
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {

                        connected = true;

                        // Verifica il tipo di connessione
                        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                        // Wi-Fi is checked before mobile, so when both are available only
                        // wifiConnected becomes true. If neither is available, both flags keep
                        // their values from the previous call.
                        if (wifi != null && wifi.isAvailable()) {
                            wifiConnected = true;
                            mobileConnected = false;
                        }
                        else if (mobile != null && mobile.isAvailable()) {
                            mobileConnected = true;
                            wifiConnected = false;
                        }

                        return connected;
                    }
                }
            }
        }

        // Reached when no entry is CONNECTED, including when the manager or its array is null.
        wifiConnected = false;
        mobileConnected = false;

        return connected;
    }

}
