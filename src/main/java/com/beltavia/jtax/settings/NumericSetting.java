package com.beltavia.jtax.settings;

/**
 * Float-based range setting bounded by getMinimum and getMaximum and changed in getStep
 * increments. Prefix, suffix, decimals and grouping affect the displayed text only.
 */
public interface NumericSetting extends Setting {
  /**
   * Returns the minimal allowed value of this setting.
   */
  float getMinimum();
  /**
   * Returns the maximal allowed value of this setting.
   */
  float getMaximum();
  /**
   * Returns the step size in which the value can be increased or decreased.
   */
  float getStep();
  /**
   * Returns the default value. This is the value which is initially set if no value has been
   * cached by the peer.
   */
  float getDefaultValue();
  /**
   * Returns the prefix of the displayed value of this setting.
   */
  String getPrefix();
  /**
   * Returns the suffix of the displayed value of this setting.
   */
  String getSuffix();
  /**
   * Returns the number of decimals of the displayed value of this setting.
   */
  int getDecimals();
  /**
   * Returns the number of digits which are grouped. The grouping character may be taken
   * from locals so it could be different.
   */
  int getGroupSize();
}
