/*
 * Mutable holder of a description key and its ordered param expressions, with a copy constructor
 * that gives the copy its own list.
 */
package com.beltavia.core.attachments2.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A text key and the expressions whose values fill its placeholders.
 */
public class AnchorDescriptionDto {

	private String key;

	/**
	 * Starts as an empty list, but the copy constructor or setParams can leave it null, so readers
	 * must allow for null.
	 */
	private List<String> params = new ArrayList<>();

	public AnchorDescriptionDto() {

	}

	/**
	 * The params are copied into a fresh modifiable list; a null list stays null.
	 */
	public AnchorDescriptionDto(AnchorDescriptionDto source) {
		key = source.key;
		if (source.params != null) {
			params = new ArrayList<>(source.params);
		} else {
			params = null;
		}
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns the live list, so changes made through it alter this object.
	 */
	public List<String> getParams() {
		return params;
	}

	public void setParams(List<String> params) {
		this.params = params;
	}

}
