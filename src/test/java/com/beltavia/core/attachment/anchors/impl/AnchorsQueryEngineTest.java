/*
 * Builds the v1 anchors engine over the shared test document for each of the three registered
 * models. It compares one-line descriptions of the anchors returned per modality. The descriptions
 * are sorted first, so the checks do not depend on the order in which the engine returns anchors.
 */
package com.beltavia.core.attachment.anchors.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;

import java.util.Collection;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Anchors models (v1) loaded and merged, and the anchors a document asks for. */
class AnchorsQueryEngineTest {

	private static String describe(Collection<IAttachmentAnchor> anchors) {
		// Each anchor becomes "field code, modality, subtopic", e.g. "KID#1 MANDATORY
		// Geburtsschein Anna", with the child's first name filled into the subtopic text.
		return anchors.stream().map(a -> a.getFieldCode() + " " + a.getModality() + " " + a.getSubTopic())
				.sorted().collect(Collectors.joining("; "));
	}

	@Test
	void activeAnchorsForModality() throws Exception {
		AnchorsQueryEngine engine = CoreTestData.anchorsEngine("test.anchors.base");
		assertEquals("KID#1 MANDATORY Geburtsschein Anna", describe(engine.getActiveAnchors(Modality.MANDATORY)));
		// In the base model Ben's anchor is inactive; only the main model's extension activates
		// it.
		assertEquals("KID#2 MANDATORY Geburtsschein Ben", describe(engine.getInactiveAnchors(Modality.MANDATORY)));
		assertEquals("SAL OPTIONAL Lohnausweis", describe(engine.getActiveAnchors(Modality.OPTIONAL)));
	}

	@Test
	void importedModelIsExtended() throws Exception {
		// the extension's active takes Ben in; the salary extension's field code and modality count
		Collection<IAttachmentAnchor> anchors = CoreTestData.anchorsEngine("test.anchors.main").getActiveAnchors(Modality.MANDATORY);
		assertEquals("KID#1 MANDATORY Geburtsschein Anna; KID#2 MANDATORY Geburtsschein Ben; LOHN MANDATORY Lohnausweis", describe(anchors));
		// the children's anchors take the topic of the group's extension
		assertEquals("[Einkommen, Familie, Familie]", anchors.stream().map(IAttachmentAnchor::getTopic).sorted().collect(Collectors.toList()).toString());
	}

	@Test
	void extraCodeWithoutItsOwnModifierTakesTheFieldCodeModifier() throws Exception {
		// Both extra codes get the numbered modifier, one per child, joined in sorted order.
		assertEquals("REP#1; REP#2", CoreTestData.anchorsEngine("test.anchors.extra").getActiveAnchors(Modality.MANDATORY)
				.stream().map(IAttachmentAnchor::getExtraCode).sorted().collect(Collectors.joining("; ")));
	}
}
