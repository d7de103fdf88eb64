/*
 * Template type that extends AbstractRgTemplate with a model id and a flag, false by default, read
 * through canExpandMultipleMenus rather than an is-getter.
 */
package com.beltavia.taxcloud.designer;

public class RgTemplateMenu extends AbstractRgTemplate {
	private String modelId;

	private boolean canExpandMultipleMenus;

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public boolean canExpandMultipleMenus() {
		return canExpandMultipleMenus;
	}

	public void setCanExpandMultipleMenus(boolean canExpandMultipleMenus) {
		this.canExpandMultipleMenus = canExpandMultipleMenus;
	}
}
