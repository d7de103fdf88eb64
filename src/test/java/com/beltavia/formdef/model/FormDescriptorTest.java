/*
 * Reads the same form-descriptor XML through the submission builder's model, which names things
 * differently: pages, period, enaio, tax case. Checked here are the descriptor's tax type, the two
 * top-level elements, the group id, and field codes marking an attachment rather than a form.
 * Loading an incompatible version throws. DocumentNames.buildName with a blank suffix gives the
 * base name plus "-1".
 */
package com.beltavia.formdef.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.beltavia.formdef.naming.DocumentNames;

/** The form-descriptor XML as the submission builder reads it. */
class FormDescriptorTest {

	@Test
	void readsNodes() throws Exception {
		FormDescriptor d = new FormDescriptor("descriptor.xml");
		assertEquals("10", d.getTaxType());
		assertEquals(2, d.getElements().size());

		FormElement ste = (FormElement) d.getElements().get(0);
		assertArrayEquals(new int[] { 1, 3 }, ste.getPages());
		assertEquals(Integer.valueOf(2020), ste.getPeriod());
		assertEquals("E1", ste.getEnaio());
		assertTrue(ste.isForm());

		FormGroup group = (FormGroup) d.getElements().get(1);
		assertEquals("WV1", group.getGroupId());
		// a blank table id does not count
		assertTrue(group.getElements().get(0).hasTableIds());
		FormElement wage = group.getElements().get(1);
		assertArrayEquals(new String[] { "LOHN", "LA,2" }, wage.getFieldCodes());
		assertTrue(wage.isAttachment());
		assertFalse(wage.isForm());
		assertEquals("7", wage.getTaxCase());

		// The compatibility check rejects a descriptor whose version differs from the loaded one.
		assertThrows(Exception.class, () -> d.loadAndCheckCompatible("other-version.xml"));
		// A blank second argument falls back to index 1: "ABC" with " " gives "ABC-1".
		assertEquals("ABC-1", new DocumentNames().buildName("ABC", " "));
	}
}
