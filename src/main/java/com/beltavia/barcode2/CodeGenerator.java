/*
 * Contract for turning a form code and a sequence number into a barcode string.
 */
package com.beltavia.barcode2;

interface CodeGenerator {
	String generate(final FormCode formCode, final int sequence);
}
