/*
 * Holds title text and alignment settings as mutable fields behind getter and setter pairs that
 * store values unchanged.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TitleStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(TitleStyle.class);    
    private String text="";
    /**
     * stretchX is the only flag that starts true; text starts empty, but setText accepts null.
     */
    private boolean stretchX = true;
    private boolean bold=false;
    /**
     * Alignment codes are raw bytes that start at 0, and the setters do no range check.
     */
    private byte horizontalAlign=0;
    private byte verticalAlign =0;
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public boolean getStretchX() {
		return stretchX;
	}
	public void setStretchX(boolean stretchX) {
		this.stretchX = stretchX;
	}
	public boolean getBold() {
		return bold;
	}
	public void setBold(boolean bold) {
		this.bold = bold;
	}
	public byte getHorizontalAlign() {
		return horizontalAlign;
	}
	public void setHorizontalAlign(byte horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
	}
	public byte getVerticalAlign() {
		return verticalAlign;
	}
	public void setVerticalAlign(byte verticalAlign) {
		this.verticalAlign = verticalAlign;
	}
    
    
}
