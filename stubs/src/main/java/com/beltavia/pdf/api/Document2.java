/*
 * Stand-in for the outside PDF engine library's document merger (com.beltavia.pdf.api.Document2);
 * implemented by com.beltavia.pdfmerger.PdfDocumentMerger, which PdfEngineLoader names.
 */
package com.beltavia.pdf.api;

import java.io.IOException;
import java.io.InputStream;

public interface Document2 {

	/** Appends all pages of the PDF in the stream. */
	void append(InputStream pdf) throws IOException;

	/** Writes the merged document to the merger's output. */
	void close() throws IOException;
}
