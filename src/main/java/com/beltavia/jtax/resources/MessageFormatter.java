/*
 * Formats messages taken from a named resource module for a fixed locale, filling their
 * placeholders with MessageFormat.
 */
package com.beltavia.jtax.resources;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageFormatter {

  private static final Logger log = LoggerFactory.getLogger(MessageFormatter.class.getName());

  private final Locale locale;
  private final String bundleName;

  public MessageFormatter(String bundleName, Locale locale) {
    super();
    this.bundleName = bundleName;
    this.locale = locale;
  }

  /**
   * Replaces null arguments in the caller's array itself. A number placeholder gets zero, a date
   * placeholder the current date, and anything else an empty string, so "{0,number} due {1}" with
   * {null, null} gives "0 due ".
   */
  private void fillNullArguments(MessageFormat messageFormat, Object[] args) {
    Format[] formats =  messageFormat.getFormatsByArgumentIndex();
    for (int i=0; i < formats.length; i++) {
      if (i < args.length && args[i] == null) {
        Format f = formats[i];
        if (f instanceof NumberFormat) {
          args[i] = BigInteger.valueOf(0);
        }
        else if (f instanceof DateFormat) {
          args[i] = new Date();
        }
        else {
          args[i] = "";
        }
      }
    }
    
  }

  public String format(String key, Object... arguments) {

    String message = ResourceModule.getModule(bundleName).getString(key, locale);

    // A varargs call with no arguments passes an empty array, not null, so the text still goes
    // through MessageFormat and its quote rules. Only an explicit null array returns the raw
    // string.
    if (arguments != null) {
      MessageFormat mFormat = new MessageFormat(message, locale);
      fillNullArguments(mFormat, arguments);

      return mFormat.format(arguments, new StringBuffer(), null).toString();
    }
    else {
      return message;
    }
  }

  public boolean hasKey(String key) {
    return ResourceModule.getModule(bundleName).hasKey(key);
  }

  public Locale getLocale() {
    return locale;
  }

}
