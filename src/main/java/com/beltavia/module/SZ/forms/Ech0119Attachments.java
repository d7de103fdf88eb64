/*
 * Wraps an eCH-0119 XML string as an in-memory attachment, either zipped or as raw UTF-8 bytes.
 * Each method returns a new list that holds the attachment on success. The list is empty when any
 * exception occurs, and the exception is logged as a warning.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.declaration.AttachmentData;
import com.beltavia.jtax.declaration.DeclarationZip;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates eCH-0119 attachments, each list holding one attachment.
 */
public class Ech0119Attachments {
	private static final Logger LOG = LoggerFactory.getLogger(Ech0119Attachments.class);

	public static List<AttachmentData> createZipAttachment(String eCH_0119_xml) {
		List<AttachmentData> result = new ArrayList<>();
		try {
			// The bytes are computed once and shared by every openStream call, each of which
			// returns a new stream positioned at the start.
			final byte[] data = DeclarationZip.zipXml(eCH_0119_xml);
			result.add(new AttachmentData() {

				@Override
				public String getName() {
					// A new random UUID on every call, so two reads of the same attachment's name
					// differ.
					return UUID.randomUUID().toString();
				}

				@Override
				public String getCode() {
					return "eCH-0119.zip";
				}

				@Override
				public ContentType2 getContentType() {
					return ContentType2.ZIP_ECH_0119;
				}

				@Override
				public InputStream openStream() {
					return new ByteArrayInputStream(data);
				}

				@Override
				public int getSize() {
					return data.length;
				}
			});
		} catch (Exception e) {
			LOG.warn("Unable to provide ECH-0119 ZIP as extra attachment.", e);
		}
		return result;
	}

	public static List<AttachmentData> createXmlAttachment(final String fileName, String eCH_0119_xml) {
		List<AttachmentData> result = new ArrayList<>();
		try {
			// getSize counts UTF-8 bytes, not characters: a string holding only one ä gives size
			// 2. A null string throws here and yields the empty list.
			final byte[] data = eCH_0119_xml.getBytes(Charset.forName("UTF-8"));
			result.add(new AttachmentData() {

				@Override
				public String getName() {
					return UUID.randomUUID().toString();
				}

				@Override
				public String getCode() {
					return fileName;
				}

				@Override
				public ContentType2 getContentType() {
					return ContentType2.ZIP_ECH_0119_DUMMY_XML;
				}

				@Override
				public InputStream openStream() {
					return new ByteArrayInputStream(data);
				}

				@Override
				public int getSize() {
					return data.length;
				}
			});
		} catch (Exception e) {
			LOG.warn("Unable to provide ECH-0119 XML as extra attachment.", e);
		}
		return result;
	}

}
