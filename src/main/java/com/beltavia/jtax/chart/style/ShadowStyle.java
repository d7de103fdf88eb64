/*
 * Holds a shadow offset, a formula string and several independent boolean flags as plain fields
 * with getters and setters. Every flag starts false, the offset starts at 0 and the formula starts
 * empty.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShadowStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(ShadowStyle.class);
	/**
	 * offset is a byte, so it spans -128 to 127, and negative offsets are stored as given.
	 */
	private byte offset=0;
    /**
     * Java default leaves readOnly false until set.
     */
    private boolean readOnly;
    private boolean inner =false;
    private String formula="";
    private boolean transparent = false;
    private boolean tinted=false;
    private boolean rendered=false;
    private boolean cached=false;
	public byte getOffset() {
		return offset;
	}
	public void setOffset(byte offset) {
		this.offset = offset;
	}
	public boolean getReadOnly() {
		return readOnly;
	}
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	public boolean getInner() {
		return inner;
	}
	public void setInner(boolean inner) {
		this.inner = inner;
	}
	public String getFormula() {
		return formula;
	}
	/**
	 * Null is stored as given, after which getFormula returns null instead of the empty default.
	 */
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public boolean getTransparent() {
		return transparent;
	}
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}
	public boolean getTinted() {
		return tinted;
	}
	public void setTinted(boolean tinted) {
		this.tinted = tinted;
	}
	public boolean getRendered() {
		return rendered;
	}
	/**
	 * rendered and cached change only through their own setters; no other method in this class
	 * touches them.
	 */
	public void setRendered(boolean rendered) {
		this.rendered = rendered;
	}
	public boolean getCached() {
		return cached;
	}
	public void setCached(boolean cached) {
		this.cached = cached;
	}
    
    

}
