/*
 * Wraps one string as a caption setting of kind 3 and level 0; getValue and getCaption return the
 * same stored text.
 */
package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.settings.CaptionSetting;

class StringFieldValue extends AbstractFieldValue implements CaptionSetting {
	
	private String text;
	
	public StringFieldValue(String text) {
		this.text = text;
	}

	@Override
	public byte getKind() {
		return 3;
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
		return 0;
	}

}
