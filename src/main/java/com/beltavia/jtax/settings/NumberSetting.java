/*
 * A number-valued setting whose default getValue returns getNumber, so both report the same value.
 */
package com.beltavia.jtax.settings;

public interface NumberSetting extends Setting {

  public Number getNumber();
  public int getScale();
  
  public boolean isNegative();

  @Override
  public default Object getValue() {
    return getNumber();
  }
}
