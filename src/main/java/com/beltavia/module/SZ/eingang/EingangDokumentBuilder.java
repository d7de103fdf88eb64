/*
 * Builds an incoming-document message for a form id, marshals it to XML and validates it against
 * the submission schema. send must come before submit, because submit validates the object that
 * send handed to the shared validator. getMessage and getResponse stay null until send has run,
 * and getErrors reports what submit collected.
 */
package com.beltavia.module.SZ.eingang;

import com.beltavia.jtax.forms.xml.XmlValidator;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.module.SZ.other.xml.generated.SubmissionSchemas;
import com.beltavia.module.SZ.other.xml.generated.eingangDokument.ContentType;
import com.beltavia.module.SZ.other.xml.generated.eingangDokument.HeaderType;
import com.beltavia.module.SZ.other.xml.generated.eingangDokument.Message;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EingangDokumentBuilder {
	private static final Logger LOG = LoggerFactory.getLogger(EingangDokumentBuilder.class);

	private final int year;
	private final String reference;
	private final String formId;

	private XmlValidator validator = new XmlValidator();
	private Message message = null;
	private String response = null;
	/**
	 * Fixed at construction, so the header and the content carry the same timestamp and every
	 * repeated send reuses it.
	 */
	private final Date receivedDate = new Date();

	public EingangDokumentBuilder(int year, String reference, String formId) {
		this.year = year;
		this.reference = reference;
		this.formId = formId;
	}

	public void send() throws Exception {
		message = new Message();
		message.setMinorVersion(0L);
		message.setHeader(buildHeader());
		message.setContent(buildContent());

		validator.setJaxbObject(message);
		validator.marshal();
		response = validator.getXml();
	}

	private HeaderType buildHeader() {
		// A fresh random id on each call, so each send produces a message with a new id.
		String messageId = UUID.randomUUID().toString();
		return new HeaderType(messageId, receivedDate);
	}

	private ContentType buildContent() {
		ContentType content = new ContentType();
		// formId must be a decimal number within long range, otherwise Long.valueOf throws
		// NumberFormatException and send fails.
		content.setUniqueFormIdentifier(Long.valueOf(formId));
		content.setReceivingDate(receivedDate);
		return content;
	}

	public Message getMessage() {
		return message;
	}

	public String getResponse() {
		return response;
	}

	public void submit() throws Exception {
		validator.setSchema(new SubmissionSchemas().getEingangSchema());
		validator.setLogFailures(false);

		validator.validate();
	}

	public List<Exception> getErrors() {
		return validator.getErrors();
	}

	/**
	 * Writes a sample message to a local file as UTF-8 and logs any failure as a warning.
	 */
	public static void main(String[] args) {
		try {
			EingangDokumentBuilder builder = new EingangDokumentBuilder(2021, "112233", "987654");
			builder.send();
			File file = new File("D:/TEMP/EingangDokument.xml");
			IoUtils.writeStringToFile(builder.getResponse(), file, "UTF-8");
		} catch (Exception e) {
			LOG.warn("unexpected", e);
		}
	}

}
