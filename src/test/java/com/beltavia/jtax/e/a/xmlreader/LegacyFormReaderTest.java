package com.beltavia.jtax.e.a.xmlreader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.forms.document.DocumentInserter;
import com.beltavia.jtax.forms.document.TaxForm;

/** An assistant (AST) document written as form XML is read back by the AST reader. */
class LegacyFormReaderTest {

	@TempDir
	File dir;

	@Test
	void moduleThemesPagesAndControlsComeBack() throws Exception {
		TaxForm doc = new TaxForm(0);
		doc.setTitle("Assistent");
		doc.setAuthor("SZ");
		doc.setNotes("Hinweise");
		DocumentInserter page = doc.getItem(0);
		page.getPageInfo().setName("Seite1");
		page.getPageInfo().setPageWidth(595f);
		page.getPageInfo().setPreselected(true);
		OutputField field = new OutputField(page);
		field.setIdentifier("A");
		field.setControlId("b");
		field.setMaxLength(7);
		page.addControl(field);
		String file = new File(dir, "doc.astx").getPath();
		doc.loadXml(file);

		TaxForm back = new TaxForm();
		back.loadFile(file);

		assertEquals("Assistent", back.getName2());
		assertEquals("SZ", back.getAuthor());
		assertEquals("Hinweise", back.getNotes());
		assertEquals(267, back.getHeight());
		assertEquals(1, back.getTheme().count());
		assertEquals(1, back.getElementCount());
		DocumentInserter page2 = back.getItem(0);
		assertEquals("Seite1", page2.getPageInfo().getName());
		assertEquals(595f, page2.getPageInfo().getPageWidth());
		assertTrue(page2.getPageInfo().isPreselected());
		OutputField field2 = (OutputField) page2.getControl(0);
		assertEquals("A/b", field2.getPath());
		assertEquals(7, field2.getMaxLength());
	}
}
