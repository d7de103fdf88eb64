/*
 * Wraps a barcode in the placeholder syntax that BarcodeProvider also uses.
 */
package com.beltavia.barcode;

public final class PlaceholderUtil {

	public final static String toPlaceholder( final String code ) {
		return "${zoli=" + code + "}";
	}

}
