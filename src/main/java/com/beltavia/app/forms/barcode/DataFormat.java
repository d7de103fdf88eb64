/*
 * These are the output formats a barcode form can write; SCANTAX is the default.
 */
package com.beltavia.app.forms.barcode;

public enum DataFormat {

	PLAIN,
	SCANTAX;
	
	public static DataFormat defaultFormat() {
		return SCANTAX;
	}
}
