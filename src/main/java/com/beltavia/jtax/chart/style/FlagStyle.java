/*
 * Holds a level, a caption and a group of independent boolean state flags, each read and written
 * through its own getter and setter with no checks and no coupling between them.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlagStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(FlagStyle.class);
	private boolean hidden;
    /**
     * level starts at -1 rather than 0, active starts true, and every other flag starts false.
     */
    private byte level=-1;
    private boolean active =true;
    private boolean selected=false;
    /**
     * caption starts empty, but setCaption stores null as given, after which getCaption returns
     * null.
     */
    private String caption="";
    private boolean locked;
    private boolean focused=false;
    private boolean dirty=false;
    private boolean editable=false;
    
	public boolean getHidden() {
		return hidden;
	}
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	public byte getLevel() {
		return level;
	}
	public void setLevel(byte level) {
		this.level = level;
	}
	public boolean getActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public boolean getSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public boolean getLocked() {
		return locked;
	}
	/**
	 * Writes the locked flag that getLocked returns; locked otherwise keeps the Java default of
	 * false.
	 */
	public void setLocked4(boolean locked) {
		this.locked = locked;
	}
	public boolean getFocused() {
		return focused;
	}
	public void setFocused(boolean focused) {
		this.focused = focused;
	}
	public boolean getDirty() {
		return dirty;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public boolean getEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
    
    

}
