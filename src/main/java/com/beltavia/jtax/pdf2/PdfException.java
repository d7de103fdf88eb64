/*
 * Checked exception carrying only a message, raised when PDF generation fails.
 */
package com.beltavia.jtax.pdf2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception indicating that a problem while generating the PDF occurred.
 */
public class PdfException extends Exception {
    private static final Logger logger =  LoggerFactory.getLogger(PdfException.class.getName());

    public PdfException(String message) {
		super(message);
	}
}
