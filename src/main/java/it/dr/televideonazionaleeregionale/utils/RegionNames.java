/*
 * Translates a region display label into the code string for that region through a fixed table
 * filled once in the static initializer. Unknown or null labels give an empty string, so the
 * result is never null.
 */
package it.dr.televideonazionaleeregionale.utils;

import java.util.HashMap;
import java.util.Map;

public class RegionNames {

    /**
     * Keys must match exactly, including case and spacing: "lazio" misses and gives "".
     */
    private static Map<String, String> regionCodes = new HashMap<>();

    static {

        // Both national labels give "Nazionale", the same value as BitmapCache.currentRegion.
        regionCodes.put("- NAZIONALE -", "Nazionale");
        regionCodes.put("Nazionale", "Nazionale");
        regionCodes.put("Abruzzo", "Abruzzo");
        // Some codes differ from their label, as here and for "Emilia Romagna" to "Emilia" and
        // "Valle d'Aosta" to "Aosta".
        regionCodes.put("Alto Adige", "Altoadige");
        regionCodes.put("Basilicata", "Basilicata");
        regionCodes.put("Calabria", "Calabria");
        regionCodes.put("Campania", "Campania");
        regionCodes.put("Emilia Romagna", "Emilia");
        regionCodes.put("Friuli Venezia Giulia", "Friuli");
        regionCodes.put("Lazio", "Lazio");
        regionCodes.put("Liguria", "Liguria");
        regionCodes.put("Lombardia", "Lombardia");
        regionCodes.put("Marche", "Marche");
        regionCodes.put("Molise", "Molise");
        regionCodes.put("Piemonte", "Piemonte");
        regionCodes.put("Puglia", "Puglia");
        regionCodes.put("Sardegna", "Sardegna");
        regionCodes.put("Sicilia", "Sicilia");
        regionCodes.put("Toscana", "Toscana");
        regionCodes.put("Trentino", "Trentino");
        regionCodes.put("Umbria", "Umbria");
        regionCodes.put("Valle d'Aosta", "Aosta");
        regionCodes.put("Veneto", "Veneto");
    }

    /**
     *
     * @param region
     *
     * @return il codice della regione
     */
    public static String getRegionCode(String region) {

        // Starting empty lets a null region return "" without a map lookup.
        String regionCode = "";

        if (region != null) {

            regionCode = regionCodes.get(region);

            // HashMap.get gives null for an unknown label, so it is replaced with "".
            if (regionCode == null) {
                regionCode = "";
            }
        }

        return regionCode;
    }

}
