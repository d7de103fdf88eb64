/*
 * Keeps the prepared file between reads; each read opens a new stream on it, which the caller must
 * close.
 */
package com.beltavia.jtax.declaration;

import com.beltavia.efiling.client.model.AttachmentContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Content for the e-filing upload that is written to a file first: prepareFile makes the file when
 * the content is first read, dispose deletes it.
 */
public abstract class FileBackedSource implements AttachmentContent {
	private static final Logger logger = LoggerFactory.getLogger(FileBackedSource.class.getName());

	/**
	 * null until a prepareFile call returns a file, and again after dispose.
	 */
	private File file;

	/**
	 * @return a new file holding the content, or null when there is none
	 */
	public abstract File prepareFile();

	/**
	 * The file is prepared once; null when prepareFile gave no file.
	 */
	@Override
	public InputStream getInputStream() throws IOException {
		// A null result is not kept, so the next read calls prepareFile again.
		if (file == null) {
			file = prepareFile();
		}
		return file == null ? null : new FileInputStream(file);
	}

	@Override
	public void dispose() {
		// A file that cannot be deleted is only logged; the reference is dropped anyway, so a
		// later read prepares a new file.
		if (file != null && !file.delete()) {
			logger.warn("Unable to delete " + file + ".");
		}
		file = null;
	}
}
