/*
 * Stores a text value with a length limit and a flag byte, exposing them as a CaptionSetting where
 * getValue and getCaption give the text, getLevel the limit and isBold whether the flag byte is
 * non-zero.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.util2.TextUtils;

class TextElement extends AbstractField implements CaptionSetting {
  private String value;
  private int maxLength;
  private byte flags;

  public TextElement(String name, String type, int maxLength, boolean isBold) {
    super(name);
    this.flags = 0;
    this.maxLength = maxLength;
    this.value = type;
    // The isBold argument sets the dirty state, not the flag byte, which starts at 0.
    setDirty(isBold);
  }

  @Override
  public byte getKind() {
    return 3;
  }

  @Override
  public Object getValue() {
    return this.value;
  }

  @Override
  public String getCaption() {
    return this.value;
  }

  @Override
  public int getLevel() {
    return this.maxLength;
  }

  @Override
  public boolean isEnabled() {
    // Reports enabled when the text is blank as TextUtils.isBlank judges it.
    return TextUtils.isBlank(this.value);
  }

  @Override
  public boolean accepts(Object value) {
    // Any non-String, including null, clears the text, and the call returns true in every case.
    if ((value instanceof String))
      this.value = ((String) value);
    else {
      this.value = null;
    }
    return true;
  }

  @Override
  public byte getAlignment() {
    return this.flags;
  }

  public void setFlags(byte flags) {
    this.flags = flags;
  }

  @Override
  public boolean isBold() {
    return getAlignment() != 0;
  }
}
