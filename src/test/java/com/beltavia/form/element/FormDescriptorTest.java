/*
 * Reads the exporter's form-descriptor XML from "descriptor.xml" and checks its version, its
 * declaration type and its top-level items in document order: an element, a group of two elements,
 * and a trailing element. Omitted attributes fall back to defaults. A missing resource raises
 * IOException. Reloading the same file adds its items again. Reloading a file of another version
 * throws.
 */
package com.beltavia.form.element;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The declaration's form-descriptor XML as the document exporter reads it. */
class FormDescriptorTest {

	@Test
	void readsElementsAndGroupsInOrder() throws Exception {
		FormDescriptor d = new FormDescriptor("descriptor.xml");
		assertEquals(2, d.getVersion());
		assertEquals("NP", d.getDeclarationType());
		// A group counts as one item, so the three items are ste, the group and the trailing
		// element.
		assertEquals(3, d.getItems().size());

		FormElement ste = (FormElement) d.getItems().get(0);
		assertArrayEquals(new int[] { 1, 3 }, ste.getPageNumbers());
		assertEquals(Integer.valueOf(2020), ste.getPeriode());
		// defaults: regid 10, doctype = the declaration type, tax type from the descriptor
		assertEquals("10", ste.getRegId());
		assertEquals("NP", ste.getDoctypeId());
		assertEquals("10", ste.getTaxType());
		assertTrue(ste.isForm());

		FormGroup group = (FormGroup) d.getItems().get(1);
		assertTrue(group.isGroup());
		assertEquals(2, group.getElements().size());
		FormElement wv = group.getElements().get(0);
		assertArrayEquals(new String[] { "T1", "T2" }, wv.getTableIds());
		assertEquals("20", wv.getTaxType());
		FormElement wage = group.getElements().get(1);
		assertArrayEquals(new String[] { "LOHN", "LA,2" }, wage.getFieldCodes());
		// The second group member is typed by its field codes, so it is an attachment, unlike ste.
		assertEquals(ElementArt.bezahlt, wage.getArt());
		assertEquals("B1", wage.getDoctypeId());
		assertEquals("7", wage.getSteuerfall());
		assertTrue(wage.isAttachment());

		FormElement extra = (FormElement) d.getItems().get(2);
		// This element has a sort-id base of its own (900) and no page list, so getPageNumbers
		// gives null rather than an empty array.
		assertEquals(900L, extra.getSortIdBase());
		assertNull(extra.getPageNumbers());
		assertFalse(extra.isGroup());
	}

	@Test
	void missingResourceAndIncompatibleReload() throws Exception {
		assertThrows(IOException.class, () -> new FormDescriptor("none.xml"));
		FormDescriptor d = new FormDescriptor("descriptor.xml");
		d.reload("descriptor.xml");
		// Reload appends rather than replaces: the three items of the first load plus the same
		// three again make 6.
		assertEquals(6, d.getItems().size());
		// A descriptor of a different version is refused instead of being merged.
		assertThrows(Exception.class, () -> d.reload("/com/beltavia/formdef/model/other-version.xml"));
	}
}
