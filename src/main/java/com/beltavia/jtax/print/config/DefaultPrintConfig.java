/*
 * Supplies the print engine for an EngineProvider: each createEngine call returns a new
 * PdfEngineLoader as the PrinterFactory, and release does nothing.
 */
package com.beltavia.jtax.print.config;

import com.beltavia.jtax.core.listing.engine.EngineProvider;
import com.beltavia.jtax.core.listing.engine.PdfEngineLoader;
import com.beltavia.pdf.api.PrinterFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPrintConfig implements EngineProvider {
  private final static Logger logger = LoggerFactory.getLogger(DefaultPrintConfig.class
      .getName());
  @Override
  public void release() {

  }
  @Override
  public PrinterFactory createEngine() throws Exception {
    return new PdfEngineLoader();
  }

}
