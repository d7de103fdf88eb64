package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.util2.TextUtils;

/**
 * A label: a text shown as it is (a listing message, a caption of the form).
 */
class TextField extends AbstractField implements LabelSetting {
  private String text;

  public TextField(String name, String text) {
    super(name);
    this.text = text;
  }

  @Override
  public byte getKind() {
    return 8;
  }

  @Override
  public Object getValue() {
    return text;
  }

  @Override
  public String getCaption() {
    return text;
  }

  @Override
  public int getLevel() {
    return -1;
  }

  @Override
  public boolean isEnabled() {
    return TextUtils.isBlank(text);
  }

  @Override
  public boolean accepts(Object value) {
    text = (value instanceof String) ? (String) value : null;
    return true;
  }
}
