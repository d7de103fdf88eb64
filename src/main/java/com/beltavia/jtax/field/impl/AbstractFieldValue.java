/*
 * Gives the Setting interface fixed answers so that subclasses only supply a value and a kind:
 * each instance reports the name "dummy", is hidden, read-only, disabled, invisible, invalid and
 * not empty, has null help and tooltip texts, zero index, width and alignment, and matches no
 * ValueId.
 */
package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.ValueId;

abstract class AbstractFieldValue implements Setting {

	@Override
	public String getName() {
		return "dummy";
	}

	@Override
	public boolean accepts(Object value) {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean isHidden() {
		return true;
	}

	/**
	 * Setters and reset ignore their input, so an enabled flag, index, width, label or hidden flag
	 * passed here is never read back.
	 */
	@Override
	public void setEnabled(boolean value) {
		
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public void setHidden(boolean visible) {
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public String getHelpText() {
		return null;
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
	public int getIndex() {
		return 0;
	}

	@Override
	public void setIndex(int index) {
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public void setWidth(int value) {
	}

	@Override
	public boolean matches(ValueId index) {
		return false;
	}

	/**
	 * Reported as selected even though the setting is disabled and hidden.
	 */
	@Override
	public boolean isSelected() {
		return true;
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public byte getAlignment() {
		return 0;
	}

	@Override
	public boolean isBold() {
		return false;
	}

	@Override
	public boolean isItalic() {
		return false;
	}

	@Override
	public boolean isUnderlined() {
		return false;
	}

	@Override
	public String getTooltip() {
		return null;
	}

	@Override
	public void setLabel(String caption) {
	}

	@Override
	public void reset() {
	}

}
