/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): collects a submission,
 * its attachments and its descriptor before a session is made of them.
 */
package com.beltavia.efiling.client.model;

import java.util.ArrayList;
import java.util.List;

public class SubmissionBuilder {

	private final Submission submission;
	private final List<AttachmentEntry> attachments = new ArrayList<AttachmentEntry>();
	private AttachmentContent descriptor;

	public SubmissionBuilder(Submission submission) {
		this.submission = submission;
	}

	public void addAttachment(AttachmentEntry attachment) {
		attachments.add(attachment);
	}

	public AttachmentEntry[] getAttachments() {
		return attachments.toArray(new AttachmentEntry[attachments.size()]);
	}

	public void addDescriptor(AttachmentContent descriptor) {
		this.descriptor = descriptor;
	}

	public AttachmentContent getDescriptor() {
		return descriptor;
	}

	public Submission getSubmission() {
		return submission;
	}
}
