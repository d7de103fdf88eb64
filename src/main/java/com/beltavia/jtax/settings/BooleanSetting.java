/*
 * Declares a setting whose value is a boolean, read through isChecked.
 */
package com.beltavia.jtax.settings;

public interface BooleanSetting extends Setting {
    public boolean isChecked();
}
