/*
 * Container with a label, a template id, a hidden flag and a referenced page type; the strings and
 * the label start as null.
 */
package com.beltavia.taxcloud.designer;

public class RgMenu extends RgContainer {
	private String templateId;
	private RgLabel label;
	/**
	 * False by default, so a new menu is not hidden until setHidden(true) is called.
	 */
	private boolean hidden;
	private String referencedPageType;

	public RgLabel getLabel() {
		return label;
	}

	public void setLabel(RgLabel label) {
		this.label = label;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getReferencedPageType() {
		return referencedPageType;
	}

	public void setReferencedPageType(String refPageType) {
		this.referencedPageType = refPageType;
	}
}
