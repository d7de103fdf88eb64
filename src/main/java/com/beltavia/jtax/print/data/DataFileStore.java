package com.beltavia.jtax.print.data;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps optional file paths: cacheStream writes incoming data to inputPath, and saveBytes writes
 * output bytes to outputPath.
 */
public class DataFileStore {

	private static final Logger log = LoggerFactory
			.getLogger(DataFileStore.class.getName());

	private String inputPath;

	private String outputPath;
	private InputStream stream;

	public String getInputPath() {
		return inputPath;
	}

	public void setInputPath(String inputPath) {
		this.inputPath = inputPath;
	}

	public String getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * @return An input stream to use for further handling of the given stream.
	 *         The method may return the same stream or a different stream, or
	 *         null if the stream could not be copied.
	 */
	public InputStream cacheStream(InputStream stream) {
		// A blank inputPath passes the stream through untouched. Otherwise the stream is read
		// fully into memory and written to the file, and a fresh stream over the same bytes is
		// returned, because the original has been consumed.
		if (com.beltavia.jtax.util2.TextUtils.isNotBlank(inputPath)) {
			try {
				byte[] bytes = com.beltavia.jtax.util2.IoUtils.readBytes(stream);
				File f = new File(inputPath);
				com.beltavia.jtax.util2.IoUtils.writeToFile(new ByteArrayInputStream(bytes), f);
				return new ByteArrayInputStream(bytes);
			} catch (IOException ex) {
				log.warn("unexpected", ex);
				// On failure the caller gets null, and the original stream may already be partly
				// read.
				return null;
			}
		} else {
			return stream;
		}
	}

	public void saveBytes(byte[] bytes) {
		File f;
		// A blank outputPath makes this a no-op. Write errors are only logged and are not reported
		// to the caller.
		if (com.beltavia.jtax.util2.TextUtils.isNotBlank(outputPath)) {
			try {
				f = new File(outputPath);
				com.beltavia.jtax.util2.IoUtils.writeBytesToFile(bytes, f);
			} catch (IOException ex) {
				log.warn("unexpected", ex);
			}
		}
	}

	public InputStream getStream() {
		return stream;
	}

	public void setStream(InputStream stream) {
		this.stream = stream;
	}

}
