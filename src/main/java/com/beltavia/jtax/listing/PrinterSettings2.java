/*
 * Keeps the printer settings for blank paper in a java.util.prefs node: a printer preference set
 * under "standardPrinterBankPaper" and two flags, one for printing addresses and one for rotating
 * A3 pages. The constructor loads the stored values. Setters change only the fields until save
 * writes them and flushes the node.
 */
package com.beltavia.jtax.listing;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrinterSettings2 {
	private static final Logger log = LoggerFactory.getLogger(PrinterSettings2.class.getName());
	private static final String keyAddressesBlankPaper = "keyAddressesBlankPaper";
	private static final String keyRotateA3BlankPaper = "keyRotateA3BlankPaper";
	private Preferences preferences;
	private PrinterPreferences bankPaperPrefs;
	private boolean addressesBlankPaper = false;
	private boolean rotateA3BlankPaper = false;

	public PrinterSettings2(Preferences preferences) {
		this.preferences = preferences;
		this.bankPaperPrefs = new PrinterPreferences("standardPrinterBankPaper", this.preferences);
		load();
	}

	public void save() {
		bankPaperPrefs.savePreferences();
		// Each flag is stored only when true and removed when false, which matches the false
		// default that load uses.
		if (addressesBlankPaper) {
			preferences.putBoolean(keyAddressesBlankPaper, true);
		} else {
			preferences.remove(keyAddressesBlankPaper);
		}
		if (rotateA3BlankPaper) {
			preferences.putBoolean(keyRotateA3BlankPaper, true);
		} else {
			preferences.remove(keyRotateA3BlankPaper);
		}

		try {
			preferences.flush();
		} catch (BackingStoreException e) {
			// A failed flush is only logged, and the fields keep their values.
			log.warn("unexpected", e);
		}
	}

	public void load() {
		bankPaperPrefs.loadPreferences();
		addressesBlankPaper = preferences.getBoolean(keyAddressesBlankPaper, false);
		rotateA3BlankPaper = preferences.getBoolean(keyRotateA3BlankPaper, false);
	}

	public PrinterPreferences getBankPaperPrefs() {
		return bankPaperPrefs;
	}

	public boolean isAddressesBlankPaper() {
		return addressesBlankPaper;
	}

	public void setAddressesBlankPaper(boolean addressesBlankPaper) {
		this.addressesBlankPaper = addressesBlankPaper;
	}

	public boolean isRotateA3BlankPaper() {
		return rotateA3BlankPaper;
	}

	public void setRotateA3BlankPaper(boolean rotateA3BlankPaper) {
		this.rotateA3BlankPaper = rotateA3BlankPaper;
	}

}
