/*
 * One static call turns the XML text into an in-memory zip archive; nothing is written to disk.
 */
package com.beltavia.jtax.declaration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a declaration XML (eCH-0119) into a zip archive for the upload.
 */
public final class DeclarationZip {

	/** name of the one entry in the archive */
	public static final String ENTRY_NAME = "eCH-0119.xml";

	private DeclarationZip() {
	}

	/**
	 * @return the zip archive's bytes, holding the XML (UTF-8) as its one entry
	 */
	public static byte[] zipXml(String xml) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the ZipOutputStream writes the archive's central directory, so the bytes are
		// taken only after the try block ends.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(ENTRY_NAME));
			// An empty string gives an archive whose one entry is empty.
			zip.write(xml.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}
}
