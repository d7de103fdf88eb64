package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain shadow settings. The setters store values as given.
 */
public class ShadowStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(ShadowStyle.class);
	/**
	 * Offset is a byte, so it holds -128..127 and starts at 0.
	 */
	private byte offset=0;
    /**
     * Java default leaves enabled false, so a new shadow starts off.
     */
    private boolean enabled;
    private boolean inner =false;
    /**
     * Starts empty, not null, but the setter accepts null.
     */
    private String name="";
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
	public boolean getEnabled() {
		return enabled;
	}
	public void setEnabled2(boolean enabled) {
		this.enabled = enabled;
	}
	public boolean getInner() {
		return inner;
	}
	public void setInner(boolean inner) {
		this.inner = inner;
	}
	public String getName3() {
		return name;
	}
	public void setName3(String name) {
		this.name = name;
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
