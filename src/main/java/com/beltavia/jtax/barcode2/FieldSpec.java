/*
 * Pairs a setting with an optional count and a separator, ';' by default. A count of zero or less
 * is stored as null, so new FieldSpec(s, 0).getCount() is null.
 */
package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.settings.Setting;

public class FieldSpec {

	private Setting element;

	private Integer count;
	private String separator;

	public FieldSpec(Setting element) {
		this( element, -1, ";" );
	}

	public FieldSpec(Setting element, int count) {
		this( element, count, ";" );
	}

	public FieldSpec(Setting element, int count, String separator) {
		this.element = element;
		this.count = count > 0 ? new Integer(count) : null;
		this.separator = separator;
	}

	public Setting getElement() {
		return element;
	}

	public Integer getCount() {
		return count;
	}

	public String getSeparator() {
		return separator;
	}
}
