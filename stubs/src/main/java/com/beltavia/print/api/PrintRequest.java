/*
 * Stand-in for the print service's outside contract (com.beltavia.print.api, not served by any
 * registry): one print request as the host hands it over - the return's data, its domain model id
 * (such as "ste-uj-2"), locale, file name and whether it is an official print on paper. Only what
 * print.task.AbstractPrintService reads.
 */
package com.beltavia.print.api;

import java.io.InputStream;
import java.util.Locale;

public interface PrintRequest {

	String getDomainModelId();

	Locale getLocale();

	InputStream getDocumentStream();

	String getFileName();

	boolean isOnPaper();
}
