/*
 * Stand-in for the outside PDF engine library's validator class that PdfEngineLoader loads by name
 * (com.beltavia.pdfvalidator.PdfValidator). Hands on to Apache PDFBox's parser.
 */
package com.beltavia.pdfvalidator;

import com.beltavia.pdf.api.DocumentValidator;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfValidator implements DocumentValidator {

	public PdfValidator() {
	}

	@Override
	public boolean validate(InputStream pdf) {
		try (PDDocument document = Loader.loadPDF(pdf.readAllBytes())) {
			return document.getNumberOfPages() > 0;
		} catch (IOException ex) {
			return false;
		}
	}
}
