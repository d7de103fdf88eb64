/*
 * Supplies a PrinterFactory, whose creation may throw, plus a release hook.
 */
package com.beltavia.jtax.core.listing.engine;

import com.beltavia.pdf.api.PrinterFactory;

public interface EngineProvider {
	public PrinterFactory createEngine() throws Exception;
	public void release();
}
