/*
 * Checks that DtoMapper.map copies an anchor's identifier, modality, sort order, topic, subtopic
 * and purpose into an AttachmentAnchorDto. The anchor is the first optional one from the test
 * anchor set.
 */
package com.beltavia.taxcloud.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;

/** I2: an attachment anchor the anchors engine found becomes the client's AttachmentAnchorDto. */
class DtoMapperTest {

	@Test
	void mapsAnchorToDto() throws Exception {
		// Only the first anchor of the optional set is used, so the expected values below depend
		// on the content of "test.anchors.base" and on its iteration order.
		IAttachmentAnchor anchor = CoreTestData.anchorsEngine("test.anchors.base").getActiveAnchors(Modality.OPTIONAL).iterator().next();

		AttachmentAnchorDto dto = DtoMapper.map(anchor);

		assertEquals("SAL\u00A6salary", dto.getAnchorIdentifier());
		// The modality enum reaches the DTO as its name string.
		assertEquals("OPTIONAL", dto.getModality());
		assertEquals(7, dto.getSortOrder());
		assertEquals("Einkommen", dto.getTopic());
		assertEquals("Lohnausweis", dto.getSubtopic());
		assertEquals("wages", dto.getPurpose());
	}
}
