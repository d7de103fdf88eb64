/*
 * A number setting that also exposes its value as a primitive double.
 */
package com.beltavia.jtax.settings;

public interface DoubleSetting extends NumberSetting {
  double getDoubleValue();
}
