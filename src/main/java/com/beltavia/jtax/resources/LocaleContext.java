/*
 * Holds one Locale given at construction and hands it back unchanged; nothing can replace it
 * afterwards.
 */
package com.beltavia.jtax.resources;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocaleContext {

  private static final Logger log = LoggerFactory.getLogger(LocaleContext.class.getName());
  
  private Locale locale;

  public LocaleContext(Locale locale) {
    super();
    this.locale = locale;
  }

  public Locale getLocale() {
    return locale;
  }


}
