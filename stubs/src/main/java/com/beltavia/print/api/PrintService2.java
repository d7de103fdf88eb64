/*
 * Stand-in for the print service's outside contract (com.beltavia.print.api, not served by any
 * registry): the service the host calls to preview a return and to check it for submission. Only
 * what print.task.AbstractPrintService implements.
 */
package com.beltavia.print.api;

import com.beltavia.print.model.DebugInfo;
import com.beltavia.print.model.RequestContext;

import java.io.OutputStream;

public interface PrintService2 {

	void writePreview(PrintRequest request, RequestContext context, OutputStream out);

	DebugInfo submit(PrintRequest request, RequestContext context, OutputStream xmlOut);
}
