/*
 * Stand-in for the outside PDF engine library's validator (com.beltavia.pdf.api.DocumentValidator);
 * implemented by com.beltavia.pdfvalidator.PdfValidator, which PdfEngineLoader names.
 */
package com.beltavia.pdf.api;

import java.io.InputStream;

public interface DocumentValidator {

	/** True when the stream holds a PDF that parses and has at least one page. */
	boolean validate(InputStream pdf);
}
