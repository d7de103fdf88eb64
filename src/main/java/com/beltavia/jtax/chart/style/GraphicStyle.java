/*
 * A deprecated holder for a byte array, a short index and count, and X/Y scale and offset floats,
 * with setters that store values as given apart from narrowing the index to a short.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class GraphicStyle {

	
	private static final Logger LOGGER = LoggerFactory.getLogger(GraphicStyle.class);

    public GraphicStyle() {
    }

    /**
     * Starts null; getData and setData pass the same array reference in and out without copying.
     */
    private byte[] data = null;

    /**
     * index and count both start at -1; scale and offset floats start at 0.
     */
    private short index = -1;

    private short count = -1;

    private float scaleX;

    private float scaleY;

    private float offsetX;

    private float offsetY;
    
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public short getIndex() {
        return index;
    }

    public void setIndex(int index) {
        // The int is narrowed to a short, so 70000 is stored as 4464 (70000 - 65536), while -1
        // stays -1.
        this.index = (short) index;
    }

    public short getCount() {
        return count;
    }

    /**
     * Unlike setIndex, this takes a short, so no narrowing happens here.
     */
    public void setCount(short count) {
        this.count = count;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
	
}
