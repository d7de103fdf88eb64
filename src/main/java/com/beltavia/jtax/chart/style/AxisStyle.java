/*
 * Holds axis display settings as mutable fields, each read and written through a matching getter
 * and setter pair that stores the value unchanged. No method reads another field, so call order
 * never matters. Boolean flags are read with getX rather than isX.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain axis settings with no cross-checks. For example, inverted and reversed can both be set, as
 * can logScale and autoRange.
 */
public class AxisStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(AxisStyle.class);
	/**
	 * Title and formula start empty rather than null, but their setters accept null, so readers
	 * should not assume a string.
	 */
	private String title="";
    private boolean showLine=false;
    /**
     * Default of 10. The setter accepts any byte, including 0 or negative counts.
     */
    private byte majorTickCount=10;
    private boolean showLabels=false;
    private boolean inverted=false;
    /**
     * Range arrays start null. The getters and setters share the array reference, so outside edits
     * reach this style.
     */
    private float[] minRange=null;
    /**
     * Nothing compares maxRange with minRange, so their lengths and values may disagree, and
     * either may stay null while the other is set.
     */
    private float[] maxRange=null;
    private String formula="";
    /**
     * Turning on logScale or autoRange leaves minRange and maxRange untouched; both flags start
     * false.
     */
    private boolean logScale =false;
    private boolean autoRange=false;
    private boolean gridVisible=false;
    private boolean reversed=false;
    /**
     * Label position is a raw byte code with no named constants here, so any value from -128 to
     * 127 is stored.
     */
    private byte labelPosition=0;
    private boolean crossed=false;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean getShowLine() {
		return showLine;
	}
	public void setShowLine(boolean showLine) {
		this.showLine = showLine;
	}
	public byte getMajorTickCount() {
		return majorTickCount;
	}
	public void setMajorTickCount(byte majorTickCount) {
		this.majorTickCount  = majorTickCount;
	}
	public boolean getShowLabels() {
		return showLabels;
	}
	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}
	public boolean getInverted() {
		return inverted;
	}
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
	public float[] getMinRange() {
		return minRange;
	}
	public void setMinRange(float[] minRange) {
		this.minRange = minRange;
	}
	public float[] getMaxRange() {
		return maxRange;
	}
	public void setMaxRange(float[] maxRange) {
		this.maxRange = maxRange;
	}
	public String getFormula() {
		return formula;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public boolean getLogScale() {
		return logScale;
	}
	public void setLogScale(boolean logScale) {
		this.logScale = logScale;
	}
	public boolean getAutoRange() {
		return autoRange;
	}
	public void setAutoRange(boolean autoRange) {
		this.autoRange = autoRange;
	}
	public boolean getGridVisible() {
		return gridVisible;
	}
	public void setGridVisible(boolean gridVisible) {
		this.gridVisible = gridVisible;
	}
	public boolean getReversed() {
		return reversed;
	}
	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}
	public byte getLabelPosition() {
		return labelPosition;
	}
	public void setLabelPosition(byte labelPosition) {
		this.labelPosition = labelPosition;
	}
	public boolean getCrossed() {
		return crossed;
	}
	public void setCrossed(boolean crossed) {
		this.crossed = crossed;
	}
    
    
}
