package com.beltavia.jtax.settings;

import java.util.Date;

/**
 * getDate may return null, so callers must handle an unset date.
 */
public interface DateSetting extends Setting {
  /**
   * Returns the current value of this setting. This may be null
   */
  Date getDate();
  /**
   * Returns true if the time is also part of this setting.
   */
  boolean isTimeIncluded();
  /**
   * Returns the date format pattern.
   */
  String getDateFormat();
  

}
