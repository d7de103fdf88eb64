package com.beltavia.jtax.attachment.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.print.data.attachments.AttachmentsHolderFromJsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

/** G8: a record of an uploaded attachment (no-argument constructor, times never set) in binary form. */
class UploadedRecordTest {

	@Test
	void recordWithoutTimesIsWrittenAndReadBack() throws Exception {
		AttachmentsHolder holder = new AttachmentsHolder();
		new AttachmentsHolderFromJsonBuilder("[{\"attachmentRefs\":[{\"properties\":{\"attachmentBlobId\":\"B1\","
				+ "\"description\":\"Lohnausweis\",\"fieldCode\":\"LOHN\",\"extraCode\":\"OTHER\",\"uuid\":\"u1\","
				+ "\"fileName\":\"lohn.pdf\",\"pageCount\":3}}]}]").build(holder);
		AttachmentRecord r = (AttachmentRecord) holder.getAttachments().get(0);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		r.writeTo(new DataOutputStream(bytes));
		AttachmentRecord copy = new AttachmentRecord();
		copy.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		assertEquals("B1 lohn.pdf LOHN#u1 OTHER#u1 Lohnausweis 3", copy.getAttachmentId() + " " + copy.getFileName() + " "
				+ copy.getFieldCode() + " " + copy.getExtraCode() + " " + copy.getSubTopic() + " " + copy.getPageCount());
		assertEquals(0, copy.getModifiedTime().getTime());
		assertEquals(0, copy.getFileTimestamp().getTime());
	}
}
