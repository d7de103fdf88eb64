package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

/**
 * Something that can be written out through a {@link ReportWriter}.
 * 
 *
 */
public interface Reportable {
	/**
	 * Top-level entry point for writing a whole report.
	 */
	public void write(ReportWriter writer) throws IOException;
}
