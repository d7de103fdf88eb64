/*
 * A caption setting type that adds no members to CaptionSetting.
 */
package com.beltavia.jtax.settings;

public interface LabelSetting extends CaptionSetting {

}
