/*
 * Leaf component whose text is given by a text resource id, with an optional resource enum id, a
 * style string and a horizontal alignment.
 */
package com.beltavia.taxcloud.designer;

public class RgLabel extends RgComponent implements RgEnumBased {
	private String textResourceId;
	private String resourceEnumId;
	/**
	 * Null until set; no default alignment is chosen here.
	 */
	private HorizontalAlign horizAlign;
	private String style;

	public String getTextResourceId() {
		return textResourceId;
	}

	public void setTextResourceId(String textResourceId) {
		this.textResourceId = textResourceId;
	}

	@Override
	public String getResourceEnumId() {
		return resourceEnumId;
	}

	public void setResourceEnumId(String resourceEnumId) {
		this.resourceEnumId = resourceEnumId;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public HorizontalAlign getHorizAlign() {
		return horizAlign;
	}

	public void setHorizAlign(HorizontalAlign horizAlign) {
		this.horizAlign = horizAlign;
	}
}
