package com.beltavia.app.forms.barcode.coding.provider;

/**
 * This interface defines a method for encoding the sequence id for a given form
 * code.
 */
interface BarcodeEncoder {
	/**
	 * The returned string is what BarcodeProvider stores as the barcode value.
	 */
	public String encode(FormCode code, int sequence);
}
