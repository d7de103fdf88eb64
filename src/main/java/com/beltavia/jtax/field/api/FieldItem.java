/*
 * Describes one widget item of a field, exposing its display settings, page, value and export
 * value, selected options and flags, and letting callers change its value and border style.
 */
package com.beltavia.jtax.field.api;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.resources.KeyTranslator;

public interface FieldItem {
	double getScale();
	boolean isHidden();
	String getLabel();
	Setting getAction();
	Setting getAppearance();
	Setting getMouseAction();
	int getPageIndex();
	String getValue();
	String getExportValue();
	String getToolTip();
	boolean isOptionSelected(int index);
	int[] getSelectedIndices();
	int getFlags();
	int getMaxLen();
	void setValue(String value);
	void setBorderStyle(KeyTranslator kt);
	
}
