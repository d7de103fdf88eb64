/*
 * Date field that parses its text in accepts with strict SimpleDateFormat patterns chosen by text
 * length. getDateFormat tells the print which pattern to show, the year only or the full date,
 * whichever pattern did the parsing.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.DateSetting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A date from the tax data text: "2020-03-31" (XML), "31.03.2020" or, where only the year is
 * shown, "2020". A blank or unparsable text leaves the field without value.
 */
class DateField extends AbstractField implements DateSetting {
  private static final Logger LOG = LoggerFactory.getLogger(DateField.class);
  private static final String[] PATTERNS = { "yyyy-MM-dd", "dd.MM.yyyy", "yyyy" };

  /**
   * Affects only getDateFormat; parsing tries every pattern whatever this flag is.
   */
  private final boolean justYear;
  private Date value;

  public DateField(String name, String value, boolean justYear, boolean mandatory) {
    super(name);
    this.justYear = justYear;
    setDirty(mandatory);
    accepts(value);
  }

  @Override
  public byte getKind() {
    return 5;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public Date getDate() {
    return value;
  }

  @Override
  public boolean isTimeIncluded() {
    return false;
  }

  @Override
  public String getDateFormat() {
    return justYear ? "yyyy" : "dd.MM.yyyy";
  }

  @Override
  public boolean accepts(Object v) {
    // Cleared first, so a failed parse, a blank text or an unsupported type leaves no stale value.
    value = null;
    if (v instanceof Date) {
      value = (Date) v;
    } else if (v instanceof String && !((String) v).trim().isEmpty()) {
      String s = ((String) v).trim();
      // "2020-03-31T00:00:00" is cut to its date
      if (s.length() > 10 && s.charAt(10) == 'T') {
        s = s.substring(0, 10);
      }
      for (String pattern : PATTERNS) {
        // Two patterns have ten characters, so "31.03.2020" fails "yyyy-MM-dd" first and then
        // matches "dd.MM.yyyy"; a four-character text can only be a year.
        if (s.length() != pattern.length()) {
          continue;
        }
        try {
          SimpleDateFormat format = new SimpleDateFormat(pattern);
          // Strict parsing rejects "2020-02-30" instead of rolling it over to March; "yyyy" alone
          // gives January 1 of that year, at midnight in the default time zone.
          format.setLenient(false);
          value = format.parse(s);
          break;
        } catch (ParseException ex) {
          // next pattern
        }
      }
      if (value == null) {
        // Only texts that match no pattern are logged; a value that is neither Date nor String is
        // cleared silently.
        LOG.warn("Not a date: " + getName() + "=" + v);
      }
    }
    return true;
  }
}
