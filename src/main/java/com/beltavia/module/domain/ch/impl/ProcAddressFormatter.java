/*
 * Specializes the address formatter from the processor package so that the PO box line is exactly
 * the text passed in.
 */
package com.beltavia.module.domain.ch.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Address formatter using the PO box text unchanged.
 */
public class ProcAddressFormatter extends com.beltavia.module.domain.ch.processor.ProcAddressFormatter {

  private static final Logger LOGGER                    = LoggerFactory
      .getLogger(ProcAddressFormatter.class);

  @Override
  protected String getPOBoxText(final String pobox) {
    return pobox;
  }
}
