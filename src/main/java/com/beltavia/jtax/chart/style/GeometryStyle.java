/*
 * A plain holder for a geometry item's width, height, horizontal and vertical alignment, level,
 * text and comment, with getters and setters and no checks.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeometryStyle {
	


		private static final Logger LOGGER = LoggerFactory.getLogger(GeometryStyle.class);

	    /**
	     * Leaves width, height and both alignments at 0, level at -1 and both strings at "".
	     */
	    public GeometryStyle() {
	    }

	    /**
	     * Width of this geometry item
	     */
	    private float width;

	    /**
	     * Height of this geometry item
	     */
	    private float height;

	    /**
	     * Horizontal alignment.
	     */
	    private byte alignH;

	    /**
	     * Vertical alignment.
	     */
	    private byte alignV;

	    /**
	     * Level of this item.
	     */
	    private byte level = -1;

	    /**
	     * text and comment start as "" rather than null, so callers get a non-null string until a
	     * setter passes null.
	     */
	    private String text = "";

	    private String comment = "";

	    public float getWidth() {
	        return width;
	    }

	    public void setWidth(float width) {
	        this.width = width;
	    }

	    public float getHeight() {
	        return height;
	    }

	    public void setHeight(float height) {
	        this.height = height;
	    }

	    public byte getAlignH() {
	        return alignH;
	    }

	    public void setAlignH(byte alignH) {
	        this.alignH = alignH;
	    }

	    public byte getAlignV() {
	        return alignV;
	    }

	    public void setAlignV(byte alignV) {
	        this.alignV = alignV;
	    }

	    public byte getLevel() {
	        return level;
	    }

	    /**
	     * Takes a byte, so callers holding an int must narrow it first.
	     */
	    public void setLevel(byte level) {
	        this.level = level;
	    }

	    public String getText() {
	        return text;
	    }

	    public void setText(String text) {
	        this.text = text;
	    }

	    public String getComment() {
	        return comment;
	    }

	    public void setComment(String comment) {
	        this.comment = comment;
	    }
	
}
