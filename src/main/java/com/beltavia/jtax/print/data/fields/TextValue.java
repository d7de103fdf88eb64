/*
 * Holds the value of a print field that a barcode writer fills, either as text or as raw bytes,
 * together with a count, offset and pattern the writer stores here. accepts resets the field from
 * a value and keeps only strings. getValue and getBytes both prefer the bytes over the text, so
 * bytes set after the text win until accepts runs again.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.TextSetting;

import java.nio.charset.StandardCharsets;

/**
 * The text of a control that is filled on print (a barcode): it starts empty under the control's
 * path, and the barcode writer sets text or bytes.
 */
class TextValue extends AbstractField implements TextSetting {
  private String text;
  private byte[] bytes;
  private int count;
  private int offset;
  private String pattern;

  public TextValue(String path) {
    super(path);
  }

  @Override
  public byte getKind() {
    return 7;
  }

  /**
   * The bytes set (a barcode's segment, as the painter reads it), else the text.
   */
  @Override
  public Object getValue() {
    return bytes != null ? bytes : text;
  }

  @Override
  public boolean accepts(Object value) {
    // Any value that is not a string clears the text, and the bytes are always cleared, so later
    // reads fall back to the text.
    text = (value instanceof String) ? (String) value : null;
    bytes = null;
    return true;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public void setText(String text) {
    this.text = text;
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public void setCount(int count) {
    this.count = count;
  }

  @Override
  public int getOffset() {
    return offset;
  }

  @Override
  public void setOffset(int offset) {
    this.offset = offset;
  }

  @Override
  public String getPattern() {
    return pattern;
  }

  @Override
  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  /**
   * The bytes set, else the text in UTF-8.
   */
  @Override
  public byte[] getBytes() {
    // With no bytes set, the text is encoded afresh on each call, so changing the returned array
    // does not change the field; with neither set the result is null.
    if (bytes == null && text != null) {
      return text.getBytes(StandardCharsets.UTF_8);
    }
    return bytes;
  }

  @Override
  public void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }
}
