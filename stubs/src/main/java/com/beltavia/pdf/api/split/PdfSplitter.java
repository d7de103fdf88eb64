/*
 * Stand-in for the outside PDF engine library's splitter (com.beltavia.pdf.api.split.PdfSplitter);
 * implemented by com.beltavia.pdfsplitter.PdfDocumentSplitter, which PdfEngineLoader names.
 */
package com.beltavia.pdf.api.split;

import java.io.IOException;
import java.io.OutputStream;

public interface PdfSplitter {

	int getPageCount();

	/** Writes pages from..to (0-based, inclusive) as a PDF of their own. */
	void writePages(int from, int to, OutputStream out) throws IOException;
}
