/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): the content of an
 * attachment could not be read; the file info is taken from the attachment entry.
 */
package com.beltavia.efiling.client.error;

import com.beltavia.efiling.api.error.FileException;
import com.beltavia.efiling.api.model.FileInfo;
import com.beltavia.efiling.client.model.AttachmentEntry;

import java.io.IOException;
import java.util.Date;

public class AttachmentException extends FileException {

	private static final long serialVersionUID = 1L;

	private final transient AttachmentEntry attachment;

	public AttachmentException(AttachmentEntry attachment, IOException cause) {
		super("Attachment '" + attachment.getFileName() + "' cannot be read: " + cause.getMessage(), cause);
		this.attachment = attachment;
	}

	@Override
	public FileInfo getFileInfo() {
		return new FileInfo() {
			@Override
			public String getId() {
				return attachment.getName();
			}

			@Override
			public String getFileName() {
				return attachment.getFileName();
			}

			@Override
			public Date getCreationDate() {
				return attachment.getTimestamp();
			}

			@Override
			public long getSizeKb() {
				return attachment.getSize();
			}
		};
	}
}
