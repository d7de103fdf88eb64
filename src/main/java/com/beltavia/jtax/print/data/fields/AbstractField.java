/*
 * Shared state and fixed answers of the read-only print fields. A subclass keeps the typed value,
 * implements getValue and accepts, and calls setDirty and accepts from its constructor. Everything
 * else here is fixed: always read-only, selected and valid, never bold or visible. Callers must
 * read the repurposed queries isEnabled, isEmpty and isItalic in the senses given below, not the
 * usual ones.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.value.ValueId;

/**
 * Base of the print data fields: a named value read from the tax data, never edited on print.
 * isEnabled tells that the field holds no value (readers take values only from disabled fields);
 * the dirty flag marks a value the user overrode, which is printed emphasised (isEmpty).
 */
abstract class AbstractField implements Setting {
  /**
   * May be null; matches then answers false for every id.
   */
  private final String name;
  private boolean dirty;
  private boolean hidden;
  private int index;
  private int width;
  /**
   * Null until setLabel; returned as both the tooltip and the help text.
   */
  private String label;

  public AbstractField(String name) {
    this.name = name;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * True while the field holds no value.
   */
  @Override
  public boolean isEnabled() {
    // Follows the value, so setEnabled has nothing to change.
    return getValue() == null;
  }

  @Override
  public void setEnabled(boolean flag) {
  }

  @Override
  public boolean isHidden() {
    return hidden;
  }

  @Override
  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  @Override
  public boolean isReadOnly() {
    return true;
  }

  /**
   * The overridden (dirty) flag.
   */
  @Override
  public boolean isEmpty() {
    return dirty;
  }

  @Override
  public boolean isDefault() {
    return false;
  }

  @Override
  public boolean isVisible() {
    return false;
  }

  @Override
  public boolean isSelected() {
    return true;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public void setIndex(int index) {
    this.index = index;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * A value id matches the field of its id, ignoring case.
   */
  @Override
  public boolean matches(ValueId id) {
    // Example: a field named "Nr100" matches an id whose getId is "NR100"; a null id or name never
    // matches.
    return id != null && name != null && name.equalsIgnoreCase(id.getId());
  }

  @Override
  public byte getAlignment() {
    return 0;
  }

  @Override
  public boolean isBold() {
    return false;
  }

  /**
   * The barcode writers (FormWriter.shouldEmit) write a field only when it carries a barcode id:
   * its label, the control's description (FormsCatalogBuilder takes it as the barcode id).
   */
  @Override
  public boolean isItalic() {
    return TextUtils.isNotBlank(label);
  }

  @Override
  public boolean isUnderlined() {
    return false;
  }

  @Override
  public String getTooltip() {
    return label;
  }

  /**
   * The label: the barcode writers key a field's entry by it and relabel a field to emit it.
   */
  @Override
  public String getHelpText() {
    return label;
  }

  @Override
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Clears the value.
   */
  @Override
  public void reset() {
    // Each subclass's accepts treats null as no value, so this clears the value; TableField drops
    // its rows.
    accepts(null);
  }
}
