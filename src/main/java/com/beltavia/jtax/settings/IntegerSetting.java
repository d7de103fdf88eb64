/*
 * A number setting that also exposes its value as a primitive int.
 */
package com.beltavia.jtax.settings;

public interface IntegerSetting extends NumberSetting {
  int getIntValue();
}
