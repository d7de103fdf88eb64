package com.beltavia.jtax.print.data.attachments;

import com.beltavia.jtax.attachments.AttachmentContent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

/**
 * In-memory attachment content with no backing file and no reference counting. addRef and
 * releaseRef do nothing, and it is never deletable.
 */
class PrintableAttachmentContent implements AttachmentContent {

	private String m_attachmentId;
	private byte[] m_content;

	public PrintableAttachmentContent(String attachmentId, byte[] content) {
		super();
		this.m_attachmentId = attachmentId;
		this.m_content = content;
	}

	public void addRef() {
	}

	public boolean canBeDeleted() {
		return false;
	}

	public File getBackFile() {
		return null;
	}

	public String getAttachmentId() {
		return m_attachmentId;
	}

	public boolean getIsLocked() {
		return false;
	}

	@Override
	public InputStream getInputStream() {
		return new ByteArrayInputStream(m_content);
	}

	public int getSize() {
		return 0;
	}

	/**
	 * Drops the byte array, so getInputStream must not be called after this.
	 */
	@Override
	public void dispose() {
		m_content = null;
	}

	public void releaseRef() {
	}
}
