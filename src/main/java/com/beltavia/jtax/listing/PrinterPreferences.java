/*
 * Keeps a printer name and two tray numbers, one for A4 and one for A3, and persists them in
 * java.util.prefs.Preferences under keys that start with printerPrefix. An empty name and the tray
 * value -1 mean unset. savePreferences deletes the keys of unset values, so a later
 * loadPreferences falls back to those same defaults. The instance starts unset, so loadPreferences
 * must run before the getters show stored values. findMediaTray maps a stored tray number onto the
 * MediaTray values that a PrintService supports.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.util2.TextUtils;

import java.util.prefs.Preferences;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaTray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrinterPreferences {

    private static final Logger LOG = LoggerFactory
            .getLogger(PrinterPreferences.class.getName());

    private Preferences preferences;
    private String printerPrefix;
    private String printerName;
    private int trayA4;
    private int trayA3;

    /**
     * Nothing is read from preferences here; the fields hold the unset defaults until
     * loadPreferences is called.
     */
    public PrinterPreferences(String printerPrefix, Preferences preferences) {
        super();
        this.printerPrefix = printerPrefix;
        this.preferences = preferences;
        printerName = "";
        trayA4 = -1;
        trayA3 = -1;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public MediaTray getA4Tray(PrintService service) {
        return findMediaTray(service, true);
    }

    public MediaTray getA3Tray(PrintService service) {
        return findMediaTray(service, false);
    }

    public int getTrayA4() {
        return trayA4;
    }

    public void setTrayA4(int trayA4) {
        this.trayA4 = trayA4;
    }

    public int getTrayA3() {
        return trayA3;
    }

    public void setTrayA3(int trayA3) {
        this.trayA3 = trayA3;
    }

    public void savePreferences() {

        // A name that TextUtils.isNotBlank rejects is treated as unset, and its key is removed, so
        // a stale stored name never survives a save.
        if (TextUtils.isNotBlank(getPrinterName())) {
            preferences.put(printerNameKey(), getPrinterName());
        } else {
            preferences.remove(printerNameKey());
        }

        // -1 is the unset marker for both trays; any other value, zero included, is stored as is.
        if (getTrayA4() != -1) {
            preferences.putInt(trayA4Key(), getTrayA4());
        } else {
            preferences.remove(trayA4Key());
        }

        if (getTrayA3() != -1) {
            preferences.putInt(trayA3Key(), getTrayA3());
        } else {
            preferences.remove(trayA3Key());
        }

    }

    public void loadPreferences() {

        // The defaults passed here match the unset markers that savePreferences removes, so a save
        // followed by a load keeps the same values.
        setPrinterName(preferences.get(printerNameKey(), ""));
        setTrayA4(preferences.getInt(trayA4Key(), -1));
        setTrayA3(preferences.getInt(trayA3Key(), -1));

    }

    private String printerNameKey() {
        // With printerPrefix "main" the three keys are "main_printerName", "main_printerTrayA4"
        // and "main_printerTrayA3".
        return printerPrefix + "_printerName";
    }

    private String trayA4Key() {
        return printerPrefix + "_printerTrayA4";
    }

    private String trayA3Key() {
        return printerPrefix + "_printerTrayA3";
    }

    /**
     * Returns the first supported MediaTray whose integer value equals the stored tray number. It
     * returns MediaTray.MAIN when no tray matches, which covers the unset value -1 unless some
     * tray has that value.
     */
    private MediaTray findMediaTray(PrintService service, boolean isA4Tray) {

        int trayValue = isA4Tray ? getTrayA4() : getTrayA3();

        MediaTray selectedTray = MediaTray.MAIN;

        try {

            Media[] medias = (Media[]) service.getSupportedAttributeValues(
                    Media.class, null, null);

            for (int i = 0; i < medias.length; i++) {

                if (medias[i] instanceof MediaTray) {

                    if (trayValue == ((MediaTray) medias[i]).getValue()) {
                        return (MediaTray) medias[i];
                    }
                }
            }

        } catch (Throwable thr) {
            LOG.warn("Error in getMediaTray: " + thr);
        }

        return selectedTray;

    }

}
