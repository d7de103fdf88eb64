/*
 * Checks that PdfRectangle(0, 0, 595, 842) writes the array [0 0 595 842].
 */
package com.beltavia.jtax.pdf.cos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.pdf2.CountingOutputStream;

class PdfRectangleTest {

	@Test
	void theUpperCornerIsTheLowerCornerPlusTheSize() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CountingOutputStream out = new CountingOutputStream(bytes);
		new PdfRectangle(0, 0, 595, 842).writeContent(out, null);
		// The flush pushes the written bytes through the counting stream into the byte buffer
		// before they are read.
		out.flush();
		assertEquals("[0 0 595 842]", bytes.toString("US-ASCII"));
	}
}
