package com.beltavia.taxcloud.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.Test;

import com.beltavia.core.attachment.anchors.AnchorId;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;

/** I2: an attachment anchor becomes the client's AttachmentAnchorDto. */
class DtoMapperTest {

	@Test
	void mapsAnchorToDto() {
		IAttachmentAnchor anchor = mock(IAttachmentAnchor.class);
		when(anchor.getAnchorIdentifier()).thenReturn(new AnchorId("LOHN", null, "person[1]"));
		when(anchor.getModality()).thenReturn(Modality.OPTIONAL);
		when(anchor.getSortOrder()).thenReturn(7);
		when(anchor.getTopic()).thenReturn("Einkommen");
		when(anchor.getSubTopic()).thenReturn("Lohnausweis");
		when(anchor.getPurpose()).thenReturn("wages");

		AttachmentAnchorDto dto = DtoMapper.map(anchor);

		assertEquals("LOHN\u00A6person[1]", dto.getAnchorIdentifier());
		assertEquals("OPTIONAL", dto.getModality());
		assertEquals(7, dto.getSortOrder());
		assertEquals("Einkommen", dto.getTopic());
		assertEquals("Lohnausweis", dto.getSubtopic());
		assertEquals("wages", dto.getPurpose());
	}
}
