/*
 * Holds label text, a packed text colour and three layout flags as plain fields with getters and
 * setters, adding no equality or behaviour beyond BaseStyle.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LabelStyle2 extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(LabelStyle2.class);   
    /**
     * Java default leaves oval false.
     */
    private boolean oval;
    /**
     * The text colour is the packed int of a no-argument ArgbColor, computed once when the
     * instance is created.
     */
    private int textColor = new ArgbColor().toArgb();
    private String text="";
    private boolean wrapText=false;
    private boolean centered=false;
	public boolean getOval() {
		return oval;
	}
	public void setOval(boolean oval) {
		this.oval = oval;
	}
	public int getTextColor() {
		return textColor;
	}
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	public String getText() {
		return text;
	}
	/**
	 * Null is stored as given, after which getText returns null instead of the empty default.
	 */
	public void setText(String text) {
		this.text = text;
	}
	public boolean getWrapText() {
		return wrapText;
	}
	public void setWrapText(boolean wrapText) {
		// wrapText and centered are independent flags; setting one does not change the other or
		// the oval flag.
		this.wrapText = wrapText;
	}
	public boolean getCentered() {
		return centered;
	}
	public void setCentered(boolean centered) {
		this.centered = centered;
	}
    
    

}
