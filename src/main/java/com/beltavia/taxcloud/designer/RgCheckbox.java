/*
 * Input component that also stores a checkedValue of any type, null until set.
 */
package com.beltavia.taxcloud.designer;

public class RgCheckbox extends RgInput {
	private Object checkedValue;

	public Object getCheckedValue() {
		return checkedValue;
	}

	public void setCheckedValue(Object checkedValue) {
		this.checkedValue = checkedValue;
	}
}
