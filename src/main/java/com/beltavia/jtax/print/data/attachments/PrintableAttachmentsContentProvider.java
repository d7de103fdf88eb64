/*
 * Serves attachment metadata and content for printing. Metadata is looked up in an attachments
 * holder, and content bytes are read through a resource loader keyed by the attachment id. Both
 * collaborators come from the constructor and are cleared by dispose, so dispose must be the last
 * call made on an instance.
 */
package com.beltavia.jtax.print.data.attachments;

import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentContent;
import com.beltavia.jtax.attachments.AttachmentsContentProvider;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.print.ResourceLoader;
import com.beltavia.jtax.util2.IoUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintableAttachmentsContentProvider implements AttachmentsContentProvider {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(PrintableAttachmentsContentProvider.class.getName());

	private AttachmentsHolder m_attachmentsHolder;
	private ResourceLoader m_attachmentContentResolver;

	public PrintableAttachmentsContentProvider(AttachmentsHolder attachmentsHolder,
											   ResourceLoader attachmentContentResolver) {
		this.m_attachmentsHolder = attachmentsHolder;
		this.m_attachmentContentResolver = attachmentContentResolver;
	}

	@Override
	public Attachment getAttachment(String attachmentId) {
		return m_attachmentsHolder.findAttachment(attachmentId);
	}

	@Override
	public AttachmentContent getAttachmentContent(Attachment a) throws Exception {
		String attachmentId = a.getAttachmentId();
		// The whole resource is read into memory at once, and the returned content wraps that byte
		// array and reports no backing file.
		byte[] content = IoUtils.readBytes(m_attachmentContentResolver.openResource(attachmentId));
		return new PrintableAttachmentContent(attachmentId, content);
	}

	public void dispose() {
		m_attachmentContentResolver = null;
		m_attachmentsHolder = null;
		LOGGER.info("PrintableAttachmentsContentProvider is disposed.");
	}
}
