/*
 * Holds the printer choices for one form, namely whether to print on the original and which tray
 * to use, keyed by the form code or by a given key, and stores them in java.util.prefs
 * Preferences. save writes only non-default values and removes the key otherwise, so a later load
 * on a missing key leaves the defaults in place.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.util2.TextUtils;

import java.util.prefs.Preferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrinterSettings {
	private static final Logger logger = LoggerFactory
			.getLogger(PrinterSettings.class.getName());

	private FormTreeItem formSource;
	private String key;
	/**
	 * The defaults are printing on the original and tray -1; isDefault checks exactly these two
	 * values.
	 */
	private boolean printOnOriginal = true;
	private int trayIndex = -1;

	PrinterSettings(final String key) {
		this.key = key;
	}

	public PrinterSettings(final FormTreeItem template) {
		formSource = template;
		key = formSource.getCode();
	}

	public FormTreeItem getFormSource() {
		return formSource;
	}

	public String getKey() {
		return key;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public boolean isPrintOnOriginal() {
		return printOnOriginal;
	}

	public void setPrintOnOriginal(final boolean printOnOriginal) {
		this.printOnOriginal = printOnOriginal;
	}

	public int getTrayIndex() {
		return trayIndex;
	}

	public void setTrayIndex(final int trayIndex) {
		this.trayIndex = trayIndex;
	}

	/**
	 * Liefert true, wenn die Einstellungen den Vorgabewerten entsprechen.
	 */
	public boolean isDefault() {
		int controlPath = getTrayIndex();
		boolean result = controlPath == -1;
		result = result && isPrintOnOriginal();

		return result;
	}

	/**
	 * Liefert den kodierten String.
	 */
	private String serialize() {
		// printOnOriginal false with tray 2 yields "false|2|"; split drops the trailing empty
		// part, so restore sees exactly two parts.
		StringBuffer result = new StringBuffer();
		result.append(isPrintOnOriginal());
		result.append("|");
		result.append(getTrayIndex());
		result.append("|");
		return result.toString();
	}

	/**
	 * Dekodiert Daten aus bereitgestelltem String.
	 */
	private void restore(final String storedKe, final String nextSteg) {
		// A blank or differently shaped value leaves the current fields unchanged; a non-numeric
		// tray part makes the Integer constructor throw NumberFormatException.
		if (TextUtils.isNotBlank(nextSteg)) {
			String[] parts = nextSteg.split("\\|");
			if (parts != null && parts.length == 2) {
				setPrintOnOriginal(new Boolean(parts[0]).booleanValue());
				setTrayIndex(new Integer(parts[1]).intValue());
			}
		}
	}

	public void save(final Preferences config) {
		if (isDefault()) {
			config.remove(getKey());
		}
		else {
			config.put(getKey(), serialize());
		}
	}

	public void load(final Preferences config) {
		// A missing key yields the empty default, which restore ignores.
		String storedValue = config.get(key, "");
		restore(getKey(), storedValue);
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(this.key);
		result.append(" - ");
		if (this.formSource != null) {
			result.append(this.formSource.toString());
			result.append(" - ");
		}
		result.append("print on original: " + isPrintOnOriginal());
		result.append(" - ");
		result.append("printer tray index: " + getTrayIndex());
		return result.toString();
	}
}
