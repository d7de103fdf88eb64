package com.beltavia.jtax.settings;

import com.beltavia.jtax.value.ValueId;

/**
 * Common contract that the view reads for every control. The typed interfaces extend it, and each
 * one adds a getter that returns its own value type.
 */
public interface Setting {
  /**
   * This method returns the name of this setting.
   */
  String getName();
  /**
   * Returns the type of this setting. Every setting has a type
   * that describes how the value may look like.
   */
  byte getKind();
  /**
   * This method is called to check whether the setting is enabled.
   * <p>
   * If the setting is disabled the view
   * should render disabled, e.g. gray or deactivated. The
   * user interaction should be disabled, as well.
   */
  boolean isEnabled();
  /**
   * During the computation phase under certain conditions a control
   * must be hidden. Always temporary. This way there is no need to change
   * the enabled flags of controls which are hidden.
   */
  boolean isHidden();
  /**
   * If the enabled status is true the view may enable the
   * user interaction. This depends on other controls also. Due to this it is only a
   * flag.
   */
  void setEnabled(boolean flag);
  /**
   * This method is called by the view to check whether
   * the setting is read only.
   */
  boolean isReadOnly();
  /**
   * Sets the hide status of this setting. Through this
   * the view can store this information in the setting itself.
   */
  void setHidden(boolean hidden);
  /**
   * This should return the value of the setting. The type can be a String of course, but
   * for special settings it can be also a List, a Date or something else.<br>
   * Implementations should return the current value. It is prefered to use the
   * type specific interfaces because they already return a typed value.
   */
  Object getValue();

  /**
   * Tells whether the given value can be taken by this setting.
   */
  boolean accepts(Object value);
  
  /**
   * Returns whether the setting is empty.
   */
  boolean isEmpty();
  /**
   * Tells whether the value is equal to its default value.
   */  
  boolean isDefault();
  /**
   * This tells the view whether this setting is visible.
   */
  boolean isVisible();
  /**
   * Whether the setting is activated.
   */
  boolean isSelected();
  /**
   * This is a more sophisticated validation of the value, The value
   * may not be empty but still can be incorrect. This flag may be true
   * for example if an EMail address is incorrect.
   */
  boolean isValid();
  /**
   * Returns the logical index of this setting. This index has two purposes.
   * It determines the tab order of this setting if it is rendered on a screen.
   * On the other hand it determines the order of the settings in the
   * data message.
   */
  int getIndex();
  /**
   * Sets a new logical index for this setting.
   */
  void setIndex(int index);
  /**
   * Stores a new width of the setting. This is used to layout the settings
   * next to each other.
   */
  void setWidth(int width);
  /**
   * Returns the current width of the setting. This is mostly the value which has been set
   * using {@link #setWidth(int)}.
   */
  int getWidth();

  /**
   * This method returns true if the given id of a value matches that of this setting.
   * It can be used to retrieve a certain value by given key.
   *
   * If the id does not or only partly match the method should return false.
   */
  boolean matches(ValueId id);
  /**
   * Returns the alignment of the cell. The preferred alignment is center.
   */
  byte getAlignment();
  /**
   * True if the underlying font should be rendered bold or not.
   */
  boolean isBold();
  /**
   * True if the underlying font should be rendered italic or not.
   */
  boolean isItalic();
  /**
   * True if the underlying font should be rendered underlined or not.
   */
  boolean isUnderlined();
  /**
   * Some fields have a short explanation.
   * This is only a tooltip
   */
  String getTooltip();
  /**
   * This method returns a short help text for the setting. This is
   * the text which may appear on the bottom of a window where
   * the complete text of the setting can not be seen.
   * Some fields may not have a help text and will return null.
   */
  String getHelpText();
  
  /**
   * Sets the label text of this setting.
   */
  void setLabel(String string);
  
  void reset();
}
