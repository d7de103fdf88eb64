/*
 * Checks AttachmentAnchorsData, which keeps sets of anchor ids per ModalityModifier. It writes
 * them with a collectAttachments flag to XML bytes through toBytes, and restore reads them back.
 * applyRegistry records an anchor under a modifier according to the anchor's own value for that
 * modifier. setAnchor adds an id or, with false, removes it. restore returns false for an unknown
 * modifier name.
 */
package com.beltavia.jtax.page.anchor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.attachment.anchors.AnchorId;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.ModalityModifier;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The anchors selected per modality modifier, stored as XML and read back. */
class AttachmentAnchorsDataTest {

	/** The active mandatory anchors of the test return (the birth certificate of the first child). */
	static List<IAttachmentAnchor> activeAnchors() throws Exception {
		// The anchors engine is loaded from the test data set "test.anchors.base", and its active
		// MANDATORY anchors are copied into a new list.
		return new ArrayList<>(CoreTestData.anchorsEngine("test.anchors.base").getActiveAnchors(Modality.MANDATORY));
	}

	@Test
	void selectionIsStoredAsXmlAndReadBack() throws Exception {
		IAttachmentAnchor birth = activeAnchors().get(0);
		birth.setModalityModifierValue(ModalityModifier.SEND_AS_PAPER, true);
		AttachmentAnchorsData data = new AttachmentAnchorsData();
		data.applyRegistry(ModalityModifier.SEND_AS_PAPER, birth);
		// The anchor has no FIRST_TIME_ONLY value set, so this call leaves that modifier empty, as
		// the restored result shows.
		data.applyRegistry(ModalityModifier.FIRST_TIME_ONLY, birth);
		data.setAnchor(ModalityModifier.NO_BUY_SALE, new AnchorId("SAL", "", ""), true);
		data.setCollectAttachments(false);

		byte[] xml = data.toBytes();
		String text = new String(xml, StandardCharsets.UTF_8);
		assertTrue(text.contains("<anchorsData collectAttachments=\"false\">"), text);
		// The anchor id is written as its parts joined by the broken-bar character U+00A6, with
		// its value as an attribute.
		assertTrue(text.contains("<anchor id=\"KID#1\u00A6birth\" value=\"true\" />"), text);

		AttachmentAnchorsData restored = new AttachmentAnchorsData();
		assertTrue(restored.restore(xml));
		assertFalse(restored.isCollectAttachments());
		assertArrayEquals(new AnchorId[] { birth.getAnchorIdentifier() }, restored.getAnchors(ModalityModifier.SEND_AS_PAPER));
		assertEquals(0, restored.getAnchors(ModalityModifier.FIRST_TIME_ONLY).length);
		// Empty id parts come back as null after the round trip.
		assertArrayEquals(new AnchorId[] { new AnchorId("SAL", null, null) }, restored.getAnchors(ModalityModifier.NO_BUY_SALE));
	}

	@Test
	void deselectingByValueRemovesTheAnchorOfTheSameCode() {
		AttachmentAnchorsData data = new AttachmentAnchorsData();
		data.setAnchor(ModalityModifier.SEND_AS_PAPER, new AnchorId("SAL", "", ""), true);
		// another value identifier: the entry is found by its code alone
		data.setAnchor(ModalityModifier.SEND_AS_PAPER, new AnchorId("sal", "", "row-2"), false);
		assertEquals(0, data.getAnchors(ModalityModifier.SEND_AS_PAPER).length);
	}

	@Test
	void unknownModalityFailsTheRestore() {
		// ALWAYS is not a ModalityModifier name, so restore reports failure instead of skipping
		// the element.
		String xml = "<anchorsData><modalityModifier name=\"ALWAYS\"><anchor id=\"SAL\u00A6\" value=\"true\"/></modalityModifier></anchorsData>";
		assertFalse(new AttachmentAnchorsData().restore(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
