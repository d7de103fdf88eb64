/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): the factory of
 * submissions, attachments, labels and sessions. A session (ColorInfo) sends the submission over
 * HTTP to the filing server and fetches its receipt.
 */
package com.beltavia.efiling.client;

import com.beltavia.efiling.api.model.ClientType;
import com.beltavia.efiling.client.error.EfilingException;
import com.beltavia.efiling.client.model.AttachmentContent;
import com.beltavia.efiling.client.model.AttachmentEntry;
import com.beltavia.efiling.client.model.ColorInfo;
import com.beltavia.efiling.client.model.Label;
import com.beltavia.efiling.client.model.Submission;
import com.beltavia.efiling.client.model.SubmissionBuilder;

import java.util.Locale;

public final class Efiling {

	private Efiling() {
	}

	public static Submission createSubmission(String calendarYear, String tin, int formCode, String businessNumber,
			String barcode, AttachmentContent document) throws EfilingException {
		if (document == null)
			throw new EfilingException("A submission needs its document.", null);
		return new Submission(calendarYear, tin, formCode, businessNumber, barcode, document);
	}

	public static SubmissionBuilder createBuilder(Submission submission) throws EfilingException {
		if (submission == null)
			throw new EfilingException("No submission.", null);
		return new SubmissionBuilder(submission);
	}

	public static Label createLabel(String text) throws EfilingException {
		if (text == null)
			throw new EfilingException("A label needs a text.", null);
		return new Label(text);
	}

	public static AttachmentEntry createAttachment(String name, int index, Label label, AttachmentContent content)
			throws EfilingException {
		return create(name, index, label, content, false);
	}

	/** An attachment sent as a zip archive (e.g. the eCH-0119 declaration data). */
	public static AttachmentEntry createZipAttachment(String name, int index, Label label, AttachmentContent content)
			throws EfilingException {
		return create(name, index, label, content, true);
	}

	private static AttachmentEntry create(String name, int index, Label label, AttachmentContent content, boolean zip)
			throws EfilingException {
		if (content == null)
			throw new EfilingException("Attachment '" + name + "' has no content.", null);
		return new AttachmentEntry(name, index, label, content, zip);
	}

	public static ColorInfo createSession(SubmissionBuilder builder, String title, String subtitle,
			ClientType clientType, Locale language) throws EfilingException {
		if (builder.getDescriptor() == null)
			throw new EfilingException("A submission needs its descriptor.", null);
		return new ColorInfo(builder, title, subtitle, clientType, language);
	}
}
