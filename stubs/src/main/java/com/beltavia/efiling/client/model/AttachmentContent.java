/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): the bytes of one file of
 * a submission (the declaration PDF, the descriptor, an attachment), read when the submission is
 * sent. A null stream means there is no content; the file is then left out of the upload.
 */
package com.beltavia.efiling.client.model;

import java.io.IOException;
import java.io.InputStream;

public interface AttachmentContent {

	InputStream getInputStream() throws IOException;

	/** frees what the content holds (e.g. a temporary file) */
	void dispose();
}
