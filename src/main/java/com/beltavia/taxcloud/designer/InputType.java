/*
 * The five kinds of input value, from plain text to combobox choice.
 */
package com.beltavia.taxcloud.designer;

public enum InputType {
	TEXT, DATE, NUMBER, CHECKBOX, COMBOBOX
}
