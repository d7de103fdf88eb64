/*
 * Holds a marker's packed fill colour, size, shape code, rotation angle and anchor code as plain
 * fields with getters and setters that perform no validation.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MarkerStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(MarkerStyle.class);    
	/**
	 * The packed fill colour of a no-argument ArgbColor, computed once per instance.
	 */
	private int fillColor = new ArgbColor().toArgb();
    private float size=1;
    /**
     * shape starts at 1 and anchor at 0, and their setters accept any byte.
     */
    private byte shape=1;
    private float angle=0;
    private byte anchor = 0;
    
	public int getFillColor() {
		return fillColor;
	}
	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}
	public float getSize() {
		return size;
	}
	/**
	 * Any float is stored, including zero and negative sizes.
	 */
	public void setSize(float size) {
		this.size = size;
	}
	public byte getShape() {
		return shape;
	}
	public void setShape(byte shape) {
		this.shape = shape;
	}
	public float getAngle() {
		return angle;
	}
	public void setAngle(float angle) {
		this.angle = angle;
	}
	public byte getAnchor() {
		return anchor;
	}
	public void setAnchor(byte anchor) {
		this.anchor = anchor;
	}
    
    
}
