/*
 * Pairs an enumeration's stored value with its display text as two independent strings, set
 * through setters without validation.
 */
package com.beltavia.taxcloud.dto;

/**
 * A translated enumeration value (EnumTranslator): the stored value and its text.
 */
public class EnumValueDto {

	private String value;
	private String text;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
