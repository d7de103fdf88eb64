/*
 * Container with an optional label and an optional description label; unlike RgPane, it does not
 * add their domain paths to getDomainPaths.
 */
package com.beltavia.taxcloud.designer;

public class RgDataList extends RgContainer {
	private RgLabel label;
	private RgLabel description;

	public RgLabel getLabel() {
		return label;
	}

	public void setLabel(RgLabel label) {
		this.label = label;
	}

	public RgLabel getDescription() {
		return description;
	}

	public void setDescription(RgLabel description) {
		this.description = description;
	}

}
