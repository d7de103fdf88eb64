/*
 * Checks ScanTaxXmlWriter.buildBarcodeField, which turns a semicolon-separated field descriptor
 * and a value into one XML element. The fourth descriptor value picks the data type: D for dates
 * and B for booleans. Booleans take their text from the given array.
 */
package com.beltavia.jtax.forms.codes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** ScanTax field elements by data type. */
class ScanTaxXmlWriterTest {

	@Test
	void dateAndBooleanFields() {
		ScanTaxXmlWriter w = new ScanTaxXmlWriter();
		String[] yesNo = { "nein", "ja" };
		// A six-digit year-and-month value becomes the first day of that month in ISO form.
		assertEquals("2009-03-01", content(w.buildBarcodeField("100;1;1;D", "200903", null)));
		assertEquals("2009-03-05", content(w.buildBarcodeField("100;1;1;D", "2009-03-05", null)));
		// For B, the value "0" or "1" indexes the yes/no array, so "0" gives "nein".
		assertEquals("nein", content(w.buildBarcodeField("100;2;1;B", "0", yesNo)));
		assertEquals("ja", content(w.buildBarcodeField("100;2;1;B", "1", yesNo)));
		// fewer than four descriptor values: no element
		assertEquals("", w.buildBarcodeField("100;2;1", "1", yesNo));
	}

	private static String content(String element) {
		// Returns the text between the first '>' and the first "</". This assumes a single element
		// with no nested children.
		return element.substring(element.indexOf('>') + 1, element.indexOf("</"));
	}
}
