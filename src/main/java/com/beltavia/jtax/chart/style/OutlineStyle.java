/*
 * Holds outline settings: stroke and shadow sizes, corner radius, line and text style codes, fill
 * and stroke colours, and font options, each stored as a mutable field behind one getter and
 * setter. The fill and stroke colours are converted from java.awt Color constants to packed ints
 * once, when the instance is created. After that they are changed only through int values, never
 * through Color objects.
 */
package com.beltavia.jtax.chart.style;

import java.awt.Color;

import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutlineStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(OutlineStyle.class);   
    /**
     * lineWidth and shadowOffset are fractional floats starting at 0.03 and 0.2, while
     * cornerRadius is a byte starting at 10.
     */
    private float lineWidth = 0.03f;
    private float shadowOffset = 0.2f;
    private byte cornerRadius = 10;
    /**
     * dashStyle, joinStyle, capStyle, alignment, textAlign and textBaseline are byte codes that
     * all start at 0, and their setters accept any byte.
     */
    private byte dashStyle = 0;
    private byte joinStyle=0;
    private byte capStyle=0;
    private byte alignment = 0;
    /**
     * The fill starts as Color.WHITE and the stroke as Color.BLACK, each packed through ArgbColor
     * and toArgb.
     */
    private int fillColor = new ArgbColor(Color.WHITE).toArgb();
    private int strokeColor = new ArgbColor(Color.BLACK).toArgb();
    /**
     * Java defaults leave transparent and dashed false until set.
     */
    private boolean transparent;
    /**
     * The dashed flag and the dashStyle code are stored separately, and setting one leaves the
     * other unchanged.
     */
    private boolean dashed;
    private String fontName="";
    private byte textAlign=0;
    private byte textBaseline=0;
    private boolean bold=false;
    
	public float getLineWidth() {
		return lineWidth;
	}
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}
	public float getShadowOffset() {
		return shadowOffset;
	}
	public void setShadowOffset(float shadowOffset) {
		this.shadowOffset = shadowOffset;
	}
	public byte getCornerRadius() {
		return cornerRadius;
	}
	public void setCornerRadius(byte cornerRadius) {
		this.cornerRadius = cornerRadius;
	}
	public byte getDashStyle() {
		return dashStyle;
	}
	public void setDashStyle(byte dashStyle) {
		this.dashStyle = dashStyle;
	}
	public byte getJoinStyle() {
		return joinStyle;
	}
	public void setJoinStyle(byte joinStyle) {
		this.joinStyle = joinStyle;
	}
	public byte getCapStyle() {
		return capStyle;
	}
	public void setCapStyle(byte capStyle) {
		this.capStyle = capStyle;
	}
	public byte getAlignment() {
		return alignment;
	}
	public void setAlignment(byte alignment) {
		this.alignment = alignment;
	}
	public int getFillColor() {
		return fillColor;
	}
	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}
	public int getStrokeColor() {
		return strokeColor;
	}
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}
	public boolean getTransparent() {
		return transparent;
	}
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}
	public boolean getDashed() {
		return dashed;
	}
	public void setDashed(boolean dashed) {
		this.dashed = dashed;
	}
	public String getFontName() {
		return fontName;
	}
	public void setFontName(String fontName) {
		// fontName starts empty, but null is stored as given.
		this.fontName = fontName;
	}
	public byte getTextAlign() {
		return textAlign;
	}
	public void setTextAlign(byte textAlign) {
		this.textAlign = textAlign;
	}
	public byte getTextBaseline() {
		return textBaseline;
	}
	public void setTextBaseline(byte textBaseline) {
		this.textBaseline = textBaseline;
	}
	public boolean getBold() {
		return bold;
	}
	public void setBold(boolean bold) {
		this.bold = bold;
	}

}
