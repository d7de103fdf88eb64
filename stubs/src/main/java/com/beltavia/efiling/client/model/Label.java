/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): the label of an
 * attachment, a tree (group, type, description); sent as its path "group/type/description".
 */
package com.beltavia.efiling.client.model;

import java.util.ArrayList;
import java.util.List;

public class Label {

	private final String text;
	private final List<Label> children = new ArrayList<Label>();

	public Label(String text) {
		this.text = text;
	}

	public void addChild(Label child) {
		children.add(child);
	}

	public String getText() {
		return text;
	}

	/** the texts from this label down its first children, joined by "/" */
	public String getPath() {
		return children.isEmpty() ? text : text + "/" + children.get(0).getPath();
	}
}
