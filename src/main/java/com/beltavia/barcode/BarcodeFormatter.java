/*
 * Contract for turning a form type, an agency part and a dependent index into one barcode string.
 */
package com.beltavia.barcode;

interface BarcodeFormatter {

	public String format( FormType formType, String suffix, int dependentIdx );

}
