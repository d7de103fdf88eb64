package com.beltavia.jtax.chart.style;

import java.awt.Color;

import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.layout.render.barcode.datamatrix.BorderLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inherits equals and hashCode from BaseStyle, so none of the border fields are compared.
 */
public class BorderStyle extends BaseStyle {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(BorderStyle.class);

    /**
     * The border style
     */
    private byte style = 0;

    /**
     * The line color of the border
     */
    private int lineColor = new ArgbColor(Color.WHITE)
            .toArgb();

    /**
     * The filling color of the border
     */
    private int fillColor = new ArgbColor(Color.BLACK)
            .toArgb();

    /**
     * The weight of the border e.g. line weight
     */
    private byte weight = (byte) BorderLine.DEFAULT_ENCODING;

    /**
     * The diagonal setting of the border.
     */
    private byte diagonal = (byte) 0xFF;

    /**
     * The width of border
     */
    private byte width = 2;

    /**
     * shadow enabled?
     */
    private boolean shadow = false;

    public byte getStyle() {
        return style;
    }

    public void setStyle(byte style) {
        this.style = style;
    }

    public int getLineColor() {
        // The line color defaults to Color.WHITE and the fill color to Color.BLACK, both as ARGB
        // ints.
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public byte getWeight() {
        // Defaults to BorderLine.DEFAULT_ENCODING narrowed to byte.
        return weight;
    }

    public void setWeight(byte weight) {
        this.weight = weight;
    }

    public byte getDiagonal() {
        // The default (byte) 0xFF is stored as -1. Widening it to int also gives -1, so reading
        // 255 needs & 0xFF.
        return diagonal;
    }

    public void setDiagonal(byte diagonal) {
        this.diagonal = diagonal;
    }

    public byte getWidth() {
        // width starts at 2. As a byte it can only hold -128 to 127.
        return width;
    }

    public void setWidth(byte width) {
        this.width = width;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

}
