/*
 * Supplies the submission's attachments as one XML attachment named "Eingangs.XML", built from
 * case number, access code and person id through EingangDokumentBuilder. Every listAttachments
 * call runs buildPayload again, so send is called each time.
 */
package com.beltavia.module.SZ.submission.xml;

import com.beltavia.common.api.error.ProcessingException;
import com.beltavia.jtax.declaration.AttachmentData;
import com.beltavia.jtax.declaration.AttachmentProvider;
import com.beltavia.module.SZ.eingang.EingangDokumentBuilder;
import com.beltavia.module.SZ.forms.Ech0119Attachments;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlSubmission implements AttachmentProvider {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(XmlSubmission.class);

	private final int caseNumber;

	/**
	 * Zugangscode
	 */
	private final String accessCode;

	/**
	 * Person-Identifikation
	 */
	private final String persId;



	public XmlSubmission(final int caseNumber, final String accessCode, final String persId) {
		this.caseNumber = caseNumber;
		this.accessCode = accessCode;
		this.persId = persId;
	}


	/**
	 * Buildet XML String
	 * 
	 * @return (XML String)
	 * @throws ProcessingException
	 */
	public String buildPayload() throws ProcessingException {
		// The response is read only after send returns.
		try {
			EingangDokumentBuilder request = new EingangDokumentBuilder(caseNumber, accessCode, persId);
			request.send();
			return request.getResponse();
		} catch (Exception e) {
			// Any exception, checked or not, becomes a ProcessingException whose text is a fixed
			// message plus the cause's message; the cause object itself is not passed on.
			throw new ProcessingException(new StringBuilder(
					"Fehler beim Vorbereiten der Daten für die Übermittlung.\n").append(e.getMessage()).toString());
		}
	}


	@Override
	public List<AttachmentData> listAttachments() throws ProcessingException {
		return Ech0119Attachments.createXmlAttachment("Eingangs.XML", buildPayload());
	}

}
