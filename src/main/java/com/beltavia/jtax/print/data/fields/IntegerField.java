/*
 * Whole-number field that rounds whatever number or numeric text accepts receives to an int; the
 * getters give null or 0 when there is no value.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.IntegerSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A whole number; the text "12.6" gives 13. A blank or unparsable text leaves the field without
 * value.
 */
class IntegerField extends AbstractField implements IntegerSetting {
  private static final Logger LOG = LoggerFactory.getLogger(IntegerField.class);

  private Integer value;

  public IntegerField(String name, String defaultValue, boolean mandatory) {
    super(name);
    setDirty(mandatory);
    accepts(defaultValue);
  }

  @Override
  public byte getKind() {
    return 1;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public Number getNumber() {
    return value;
  }

  @Override
  public int getIntValue() {
    return value == null ? 0 : value.intValue();
  }

  @Override
  public int getScale() {
    return 0;
  }

  @Override
  public boolean isNegative() {
    return value != null && value.intValue() < 0;
  }

  @Override
  public boolean accepts(Object v) {
    value = null;
    if (v instanceof Number) {
      // Math.round rounds halves up: 12.5 gives 13, but -12.5 gives -12.
      value = (int) Math.round(((Number) v).doubleValue());
    } else if (v instanceof String && !((String) v).trim().isEmpty()) {
      try {
        // The long from Math.round is cast to int, so a value beyond the int range such as
        // 3000000000 wraps to -1294967296 instead of failing.
        value = (int) Math.round(Double.parseDouble(((String) v).trim()));
      } catch (NumberFormatException ex) {
        LOG.warn("Not a number: " + getName() + "=" + v);
      }
    }
    return true;
  }
}
