/*
 * Holds fill, border, text and layout settings as plain mutable fields, each with a getter and
 * setter that store values unchanged and without checks. Colours are kept as packed int values,
 * produced by ArgbColor.toArgb when the instance is created and replaced later only with int
 * values.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.qr.ErrorCorrectionLevel;
import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FillStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(FillStyle.class); 
	/**
	 * The background starts as the packed value of ArgbColor(255,255,255), and the border colour
	 * as the packed value of a no-argument ArgbColor; both are computed once per instance.
	 */
	private int backgroundColor = new ArgbColor(255,255,255).toArgb();
    private int borderColor = new ArgbColor().toArgb();
    /**
     * Byte fields span -128 to 127, so callers holding an int must cast it, and a cast wraps:
     * (byte) 200 stores -56.
     */
    private byte borderWidth = 1;
   	private byte padding = 1;
    /**
     * The default font size is ErrorCorrectionLevel.DEFAULT_LEVEL narrowed to byte, so a constant
     * above 127 would wrap to a negative value.
     */
    private byte fontSize = (byte) ErrorCorrectionLevel.DEFAULT_LEVEL;
    private byte decimals = 2;
    private int offsetX = 0;
    /**
     * Java default leaves structAppend false until set.
     */
    private boolean structAppend;
    private int scale = 1;
    /**
     * structAppendIndex starts at 1 while structAppend starts false, and neither setter changes
     * the other field.
     */
    private int structAppendIndex = 1;
    private boolean rounded=true;
    /**
     * Title and tooltip start empty, not null. The setters still accept null.
     */
    private String title="";
    private String tooltip="";
	public int getBackgroundColor() {
		return backgroundColor;
	}
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public int getBorderColor() {
		return borderColor;
	}
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}
	public byte getBorderWidth() {
		return borderWidth;
	}
	public void setBorderWidth(byte borderWidth) {
		this.borderWidth = borderWidth;
	}
	public byte getPadding() {
		return padding;
	}
	public void setPadding(byte padding) {
		this.padding = padding;
	}
	public byte getFontSize() {
		return fontSize;
	}
	public void setFontSize(byte fontSize) {
		this.fontSize = fontSize;
	}
	public byte getDecimals() {
		return decimals;
	}
	public void setDecimals(byte decimals) {
		this.decimals = decimals;
	}
	public int getOffsetX() {
		return offsetX;
	}
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}
	public boolean getStructAppend() {
		return structAppend;
	}
	public void setStructAppend(boolean structAppend) {
		this.structAppend = structAppend;
	}
	public int getScale() {
		return scale;
	}
	public void setScale(int scale) {
		this.scale = scale;
	}
	public int getStructAppendIndex() {
		return structAppendIndex;
	}
	public void setStructAppendIndex(int structAppendIndex) {
		this.structAppendIndex = structAppendIndex;
	}
	public boolean getRounded() {
		return rounded;
	}
	public void setRounded(boolean rounded) {
		this.rounded = rounded;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Null is stored as given, after which getTitle returns null rather than the empty default;
	 * setTooltip behaves the same.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTooltip() {
		return tooltip;
	}
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
    
    

}
