/*
 * Mutable pair of a field id and its value, with both left null until set.
 */
package com.beltavia.core.attachments2.dto;

/**
 * The id and value of one field of an attachment, as handed to a processing unit.
 */
public class AnchorFieldInstance {

	private String id;

	private Object value;

	public AnchorFieldInstance() {

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
