/*
 * Check-box field whose Boolean value is set through accepts, from the constructor or later; the
 * mandatory flag only becomes the dirty mark.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.BooleanSetting;

/**
 * A check box: "true" or "1" (any case) checks it, other text leaves it unchecked, and null leaves
 * it without value.
 */
class BooleanField extends AbstractField implements BooleanSetting {
  private Boolean value;

  public BooleanField(String name, String value, boolean mandatory) {
    super(name);
    setDirty(mandatory);
    accepts(value);
  }

  @Override
  public byte getKind() {
    return 4;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public boolean isChecked() {
    // No value reads as unchecked, the same as false.
    return value != null && value.booleanValue();
  }

  @Override
  public boolean accepts(Object v) {
    if (v instanceof Boolean) {
      value = (Boolean) v;
    } else if (v instanceof String) {
      String s = ((String) v).trim();
      // The text is trimmed first, so " TRUE " checks the box; "yes" or "2" give false, not null.
      value = "true".equalsIgnoreCase(s) || "1".equals(s);
    } else {
      // A Number such as 1 is neither Boolean nor text and clears the value.
      value = null;
    }
    return true;
  }
}
