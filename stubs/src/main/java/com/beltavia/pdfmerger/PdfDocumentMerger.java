/*
 * Stand-in for the outside PDF engine library's merger class that PdfEngineLoader loads by name
 * (com.beltavia.pdfmerger.PdfDocumentMerger). Hands on to Apache PDFBox's PDFMergerUtility.
 */
package com.beltavia.pdfmerger;

import com.beltavia.pdf.api.Document2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.multipdf.PDFMergerUtility;

public class PdfDocumentMerger implements Document2 {

	private final PDFMergerUtility merger = new PDFMergerUtility();

	public PdfDocumentMerger(OutputStream output) {
		merger.setDestinationStream(output);
	}

	@Override
	public void append(InputStream pdf) throws IOException {
		merger.addSource(new RandomAccessReadBuffer(pdf.readAllBytes()));
	}

	@Override
	public void close() throws IOException {
		merger.mergeDocuments(IOUtils.createMemoryOnlyStreamCache());
	}
}
