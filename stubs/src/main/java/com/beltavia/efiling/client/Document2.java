/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): attachment content read
 * from a stream at once and held in memory.
 */
package com.beltavia.efiling.client;

import com.beltavia.efiling.client.model.AttachmentContent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Document2 implements AttachmentContent {

	private byte[] bytes;

	/** Reads the stream to its end and closes it. */
	public Document2(InputStream in) throws IOException {
		try (InputStream source = in) {
			bytes = source.readAllBytes();
		}
	}

	@Override
	public InputStream getInputStream() {
		return bytes == null ? null : new ByteArrayInputStream(bytes);
	}

	@Override
	public void dispose() {
		bytes = null;
	}
}
