/*
 * One call returns the whole list; a failure surfaces as ProcessingException.
 */
package com.beltavia.jtax.declaration;

import com.beltavia.common.api.error.ProcessingException;

import java.util.List;

/**
 * Supplies extra attachments for the e-filing upload.
 */
public interface AttachmentProvider {

	List<AttachmentData> listAttachments() throws ProcessingException;
}
