package com.beltavia.jtax.declaration;

import java.io.InputStream;

/**
 * An extra file handed to the e-filing upload next to the declaration's own attachments; the
 * content type tells the upload how to send it.
 */
public interface AttachmentData {

	enum ContentType2 {
		/** an eCH-0119 document, sent as a zip attachment */
		ZIP_ECH_0119,
		/** a plain XML file, sent as an ordinary attachment */
		ZIP_ECH_0119_DUMMY_XML
	}

	String getName();

	/** the file name shown for the attachment */
	String getCode();

	ContentType2 getContentType();

	/** a new stream over the content on each call */
	InputStream openStream();

	/** the content's length in bytes */
	int getSize();
}
