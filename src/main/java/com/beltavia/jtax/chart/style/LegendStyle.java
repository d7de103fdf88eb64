/*
 * Holds legend options: a title, a formula string, tick and grid toggles, placement flags and two
 * float arrays, each stored as a plain mutable field behind a getter and setter. Every flag starts
 * false, tickLength starts at 10, both strings start empty and both arrays start null.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegendStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(LegendStyle.class);
	private String title="";
    /**
     * tickLength is a byte, so lengths above 127 must be cast by the caller and wrap to negative
     * values.
     */
    private byte tickLength=10;
    private boolean showTicks=false;
    private boolean showGrid=false;
    private String formula="";
    private boolean visibleLabels=false;
    private boolean rotated=false;
    private boolean stacked=false;
    /**
     * positions and values start null rather than empty, and nothing ties their lengths together,
     * so code that pairs them must check both for null and compare their lengths.
     */
    private float[] positions=null;
    private float[] values=null;
   
    /**
     * inside and outside are separate flags, and their setters allow both to be true or both false
     * at once.
     */
    private boolean inside=false;
    private boolean outside=false;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public byte getTickLength() {
		return tickLength;
	}
	public void setTickLength(byte tickLength) {
		this.tickLength = tickLength;
	}
	public boolean getShowTicks() {
		return showTicks;
	}
	public void setShowTicks(boolean showTicks) {
		this.showTicks = showTicks;
	}
	public boolean getShowGrid() {
		return showGrid;
	}
	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}
	public String getFormula() {
		return formula;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public boolean getVisibleLabels() {
		return visibleLabels;
	}
	public void setVisibleLabels(boolean visibleLabels) {
		this.visibleLabels = visibleLabels;
	}
	public boolean getRotated() {
		return rotated;
	}
	public void setRotated(boolean rotated) {
		this.rotated = rotated;
	}
	public boolean getStacked() {
		return stacked;
	}
	public void setStacked(boolean stacked) {
		this.stacked = stacked;
	}
	public float[] getPositions() {
		return positions;
	}
	/**
	 * Stores the caller's array reference, so later edits by the caller show through getPositions;
	 * setValues works the same way.
	 */
	public void setPositions(float[] positions) {
		this.positions = positions;
	}
	public float[] getValues() {
		return values;
	}
	public void setValues(float[] values) {
		this.values = values;
	}
	public boolean getInside() {
		return inside;
	}
	public void setInside(boolean inside) {
		this.inside = inside;
	}
	public boolean getOutside() {
		return outside;
	}
	public void setOutside(boolean outside) {
		this.outside = outside;
	}
    

}
