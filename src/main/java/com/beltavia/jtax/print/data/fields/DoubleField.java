/*
 * Amount field that takes a Number, or parses text, in accepts and passes it through an optional
 * RoundingType. getScale reports that rounding's id for formatting, and the numeric getters read
 * the stored Double.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.forms.RoundingMath;
import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.settings.DoubleSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An amount. The text of the tax data ("1234.5") is parsed; with a rounding the value is rounded
 * by it (ROUND_TO_0 gives 1235). A blank or unparsable text leaves the field without value.
 */
class DoubleField extends AbstractField implements DoubleSetting {
  private static final Logger LOG = LoggerFactory.getLogger(DoubleField.class);

  /**
   * Null means no rounding: accepts stores values as parsed.
   */
  private final RoundingType rounding;
  private Double value;

  public DoubleField(String name, String defaultValue, boolean mandatory) {
    this(name, null, defaultValue, mandatory);
  }

  public DoubleField(String name, RoundingType rounding, String defaultValue, boolean mandatory) {
    super(name);
    this.rounding = rounding;
    setDirty(mandatory);
    // rounding is assigned before this call because accepts rounds through it.
    accepts(defaultValue);
  }

  @Override
  public byte getKind() {
    return 2;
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
  public double getDoubleValue() {
    // No value reads as 0 here, while getNumber and getValue give null.
    return value == null ? 0d : value.doubleValue();
  }

  /**
   * The id of the rounding (0.01 without one), which NumberFormats.formatValue reads to pick its
   * pattern.
   */
  @Override
  public int getScale() {
    return (rounding == null ? RoundingType.ROUND_TO_0_1 : rounding).getId();
  }

  @Override
  public boolean isNegative() {
    // -0.0 is not below zero, so it does not count as negative.
    return value != null && value.doubleValue() < 0;
  }

  /**
   * Takes a Number or its text; anything else clears the value.
   */
  @Override
  public boolean accepts(Object v) {
    value = null;
    if (v instanceof Number) {
      value = round(((Number) v).doubleValue());
    } else if (v instanceof String && !((String) v).trim().isEmpty()) {
      try {
        // parseDouble expects a dot: "1,5" fails, is logged and leaves no value, while a "NaN" or
        // "Infinity" text is accepted.
        value = round(Double.parseDouble(((String) v).trim()));
      } catch (NumberFormatException ex) {
        LOG.warn("Not a number: " + getName() + "=" + v);
      }
    }
    return true;
  }

  private Double round(double d) {
    return rounding == null ? d : RoundingMath.roundBy(d, rounding);
  }
}
