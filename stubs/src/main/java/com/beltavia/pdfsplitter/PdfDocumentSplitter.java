/*
 * Stand-in for the outside PDF engine library's splitter class that PdfEngineLoader loads by name
 * (com.beltavia.pdfsplitter.PdfDocumentSplitter). Hands on to Apache PDFBox.
 */
package com.beltavia.pdfsplitter;

import com.beltavia.pdf.api.split.PdfSplitter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocumentSplitter implements PdfSplitter {

	private final PDDocument document;

	public PdfDocumentSplitter(InputStream input) throws IOException {
		document = Loader.loadPDF(input.readAllBytes());
	}

	@Override
	public int getPageCount() {
		return document.getNumberOfPages();
	}

	@Override
	public void writePages(int from, int to, OutputStream out) throws IOException {
		try (PDDocument part = new PDDocument()) {
			for (int i = from; i <= to; i++) {
				part.importPage(document.getPage(i));
			}
			part.save(out);
		}
	}
}
