/*
 * Builds a TaxForm with a title, a theme font, a named and titled page and one output field. It
 * stores the form as bzip2-compressed binary (.ast), and calls loadXml with the .astx path. Both
 * files are then opened through Assistant.open, checking page count, title, page title, font bytes
 * and the control's path and domain path. Each opened assistant then inserts a page and rejects an
 * out-of-range removal. Names with an unhandled extension or none open as null.
 */
package com.beltavia.jtax.form2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.forms.document.TaxForm;
import com.beltavia.jtax.util.io.BZip2Codec;

/** Assistant documents stored as .ast (bzip2) and .astx (XML) and opened again. */
class AssistantTest {

	@Test
	void astAndAstxOpenWithPagesAndControls(@TempDir File dir) throws Exception {
		TaxForm doc = new TaxForm(1);
		doc.setTitle("Assistent");
		// a theme with an embedded font: its bytes stand in the library's Fonts, the theme keeps their key
		byte[] font = "font bytes".getBytes("ISO-8859-1");
		doc.getTheme().attachFont(new Theme(), font);
		doc.getTheme().saveToFile(new File(dir, "tl.tl").getPath());
		doc.getItem(1).getPageInfo().setName("income");
		doc.getItem(1).getPageInfo().setTitle("Einkommen");
		OutputField field = new OutputField(doc.getItem(1));
		field.setIdentifier("AS");
		field.setControlId("Nr5");
		field.setDomainPath("/person/income");
		// The field only becomes part of the page once it is added; setting its identifiers alone
		// does not attach it.
		doc.getItem(1).addControl(field);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		doc.writeTo(new DataOutputStream(bytes));
		// try-with-resources closes the file, so the complete bzip2 stream is on disk before
		// Assistant.open reads it.
		try (FileOutputStream out = new FileOutputStream(new File(dir, "as.ast"))) {
			BZip2Codec.compress(new ByteArrayInputStream(bytes.toByteArray()), out);
		}
		doc.loadXml(new File(dir, "as.astx").getPath());

		for (String name : new String[] { "as.ast", "as.astx" }) {
			Assistant assistant = Assistant.open(new File(dir, name));
			TaxForm read = assistant.getDocument();
			assertEquals(2, assistant.getPageCount(), name);
			assertEquals("Assistent", read.getName2(), name);
			assertEquals("Einkommen", read.getItem(1).getPageInfo().getTitle(), name);
			// The embedded font is the theme's last entry, count() - 1, and its image data must
			// equal the original bytes.
			assertArrayEquals(font, read.getTheme().getThema(read.getTheme().count() - 1).getImageData(), name);
			AbstractControl control = read.getItem(1).getControl(0);
			// The control path joins identifier and control id with a slash: "AS" and "Nr5" give
			// "AS/Nr5".
			assertEquals("AS/Nr5", control.getPath(), name);
			assertEquals("/person/income", control.getDomainPath(), name);

			assistant.insertPage(1);
			assertEquals(3, assistant.getPageCount(), name);
			// Inserting at 1 moves the former page 1 to index 2. Finding its title there through
			// read shows the assistant changes the same document getDocument returned.
			assertEquals("Einkommen", read.getItem(2).getPageInfo().getTitle(), name);
			// a page number past the last page removes nothing
			assertFalse(assistant.removePage(99), name);
			assertEquals(3, assistant.getPageCount(), name);
		}
		// A ".txt" name and a name without extension both give null instead of an exception.
		assertNull(Assistant.open(new File(dir, "as.txt")));
		assertNull(Assistant.open(new File(dir, "as")));
	}
}
