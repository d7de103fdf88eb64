/*
 * Abstract component holding an ordered list of child components and an int border, which is 0
 * until set.
 */
package com.beltavia.taxcloud.designer;

import java.util.ArrayList;
import java.util.List;

public abstract class RgContainer extends RgComponent {
	/**
	 * getChildren hands out this list itself, so changes made through it bypass the duplicate
	 * check in addChild.
	 */
	private List<RgComponent> children = new ArrayList<>();
	private int border;

	public int getBorder() {
		return border;
	}

	public void setBorder(int border) {
		this.border = border;
	}

	public List<RgComponent> getChildren() {
		return children;
	}

	public void setChildren(List<RgComponent> children) {
		this.children = children;
	}

	/**
	 * Returns false and adds nothing when contains finds an equal child already present; the check
	 * is a linear scan.
	 */
	public boolean addChild(RgComponent child) {
		if (children.contains(child)) {
			return false;
		}
		children.add(child);
		return true;
	}
}
