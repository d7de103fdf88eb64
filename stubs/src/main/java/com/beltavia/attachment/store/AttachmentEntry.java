/*
 * Stand-in for the outside attachment store's contract (com.beltavia.attachment.store, not served
 * by any registry): one stored attachment, read as a stream the caller closes.
 */
package com.beltavia.attachment.store;

import java.io.IOException;
import java.io.InputStream;

public interface AttachmentEntry {

	InputStream openStream() throws IOException;
}
