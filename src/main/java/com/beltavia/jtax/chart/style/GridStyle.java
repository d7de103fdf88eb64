/*
 * Holds grid line colours, spacings, stacking order and labelling text, and defines value equality
 * over them, so two instances with the same settings compare equal and produce the same hash. Both
 * equals and hashCode start from the BaseStyle result and then fold in the same twelve fields.
 * They stay consistent only while every new field is added to both.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GridStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(GridStyle.class);
	private int majorColor = new ArgbColor().toArgb();
    private int minorColor = new ArgbColor().toArgb();
    private String text="";
    /**
     * majorSpacing starts at 10 and minorSpacing at 0, and both setters accept any byte, including
     * zero and negative values.
     */
    private byte majorSpacing = 10;
    private byte minorSpacing = 0;
    
    private boolean snap=true;
    private byte zIndex=0;
    private String linkCheckbox="";
    private String tooltipText="";
    private boolean dashed;
    private boolean highlighted=false;
    private String caption="";
	public int getMajorColor() {
		return majorColor;
	}
	public void setMajorColor(int majorColor) {
		this.majorColor = majorColor;
	}
	public int getMinorColor() {
		return minorColor;
	}
	public void setMinorColor(int minorColor) {
		this.minorColor = minorColor;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public byte getMajorSpacing() {
		return majorSpacing;
	}
	public void setMajorSpacing(byte majorSpacing) {
		this.majorSpacing = majorSpacing;
	}
	public byte getMinorSpacing() {
		return minorSpacing;
	}
	public void setMinorSpacing(byte minorSpacing) {
		this.minorSpacing = minorSpacing;
	}
	public boolean getSnap() {
		return snap;
	}
	public void setSnap(boolean snap) {
		this.snap = snap;
	}
	public byte getZIndex() {
		return zIndex;
	}
	public void setZIndex(byte zIndex) {
		this.zIndex = zIndex;
	}
	public String getLinkCheckbox() {
		return linkCheckbox;
	}
	public void setLinkCheckbox(String linkCheckbox) {
		this.linkCheckbox = linkCheckbox;
	}
	public String getTooltipText() {
		return tooltipText;
	}
	public void setTooltipText(String tooltipText) {
		this.tooltipText = tooltipText;
	}
	public boolean getDashed() {
		return dashed;
	}
	public void setDashed(boolean dashed) {
		this.dashed = dashed;
	}
	public boolean getHighlighted() {
		return highlighted;
	}
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	/**
	 * hashCode reads mutable fields, so changing any of them while the instance is a HashMap key
	 * or HashSet element leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + majorSpacing;
		result = prime * result + minorSpacing;
		result = prime * result + majorColor;
		result = prime * result + ((linkCheckbox == null) ? 0 : linkCheckbox.hashCode());
		result = prime * result + (dashed ? 1231 : 1237);
		result = prime * result
				+ ((tooltipText == null) ? 0 : tooltipText.hashCode());
		result = prime * result + (highlighted ? 1231 : 1237);
		result = prime * result + zIndex;
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result + minorColor;
		result = prime * result + (snap ? 1231 : 1237);
		result = prime * result + ((caption == null) ? 0 : caption.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		GridStyle other = (GridStyle) obj;
		if (majorSpacing != other.majorSpacing)
			return false;
		if (minorSpacing != other.minorSpacing)
			return false;
		if (majorColor != other.majorColor)
			return false;
		// Null-safe string check: two nulls match, null against a value does not, and otherwise
		// String.equals decides; the same pattern repeats for each string field below.
		if (linkCheckbox == null) {
			if (other.linkCheckbox != null)
				return false;
		} else if (!linkCheckbox.equals(other.linkCheckbox))
			return false;
		if (dashed != other.dashed)
			return false;
		if (tooltipText == null) {
			if (other.tooltipText != null)
				return false;
		} else if (!tooltipText.equals(other.tooltipText))
			return false;
		if (highlighted != other.highlighted)
			return false;
		if (zIndex != other.zIndex)
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		if (minorColor != other.minorColor)
			return false;
		if (snap != other.snap)
			return false;
		if (caption == null) {
			if (other.caption != null)
				return false;
		} else if (!caption.equals(other.caption))
			return false;
		return true;
	}
    
    
}
