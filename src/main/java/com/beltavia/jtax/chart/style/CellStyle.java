package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.barcode.aztec.AztecCanvas;
import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inherits equals and hashCode from BaseStyle, so none of the cell fields below take part in
 * comparison or hashing.
 */
public class CellStyle extends BaseStyle {

  private static final Logger LOGGER = LoggerFactory.getLogger(CellStyle.class);
    
    /**
     * background property of a cell
     */
    private int background = new ArgbColor(255, 255, 255).toArgb();

    /**
     * foreground property of a cell
     */
    private int foreground = new ArgbColor().toArgb();

    /**
     *  horizontal align property of a cell
     */
    private byte horizontalAlign = (byte) AztecCanvas.MODE_TEXT;

    /**
     * vertical align property of a cell
     */
    private byte verticalAlign = (byte) AztecCanvas.MODE_FULL;

    /**
     * border width property of a cell
     */
    private int borderWidth = 2;

    /**
     * row height property of a cell
     */
    private int rowHeight = 23;

    /**
     * merge index property of a cell
     */
    private int mergeIndex = -1;

    /**
     * rotation property of a cell
     */
    private int rotation = 0;

    /**
     * shrinkToFit property of a cell
     */
    private boolean shrinkToFit = false;

    /**
     * wrapText property of a cell
     */
    private boolean wrapText = false;

    /**
     * rowSpan property of a cell
     */
    private int rowSpan = 1;

    /**
     * columnSpan property of a cell
     */
    private int columnSpan = 1;

    /**
     * numberFormat property of a cell
     */
    private java.lang.String numberFormat = "";

    /**
     * process tilde flag
     */
    private boolean processTilde = false;

    /**
     * printable flag of a cell
     */
    private boolean printable = true;

    /**
     * tooltip text of a cell
     */
    private java.lang.String tooltip = "";

    /**
     * merged flag of a cell
     */
    private boolean merged = false;

    /**
     * code text
     */
    private java.lang.String code = "";

    /**
     * background color of this cell
     * @return argb color
     */
    public int getBackground() {
        // Defaults to the ARGB form of RGB 255, 255, 255.
        return background;
    }


    /**
     * set background color of cell element
     * @param argb2
     */
    public void setBackground(final int argb2) {
        // Any int is stored as the ARGB value, with no alpha or channel check.
        this.background = argb2;
    }

    /**
     * get foreground color of cell element
     * @return argb value
     */
    public int getForeground() {
        return foreground;
    }

    /**
     * sets foreground color of cell element
     * @param argb1
     */
    public void setForeground(final int argb1) {
        this.foreground = argb1;
    }


    /**
     * @return the horizontal alignment.
     */
    public byte getHorizontalAlign() {
        // Defaults to AztecCanvas.MODE_TEXT narrowed to byte. Vertical alignment defaults to
        // AztecCanvas.MODE_FULL in the same way.
        return horizontalAlign;
    }

    /**
     * Sets the horizontal alignment
     * @param align the horizontal alignment
     */
    public void setHorizontalAlign(final byte align) {
        this.horizontalAlign = align;
    }

    /**
     * @return the vertical alignment
     */
    public byte getVerticalAlign() {
        return verticalAlign;
    }


    /**
     * sets vertical alignment
     * @param align the vertical  alignment
     */
    public void setVerticalAlign(final byte align) {
        this.verticalAlign = align;
    }

    /**
     * @return the merge flag
     */
    public boolean isMerged() {
        return merged;
    }

    /**
     * Sets the merge flag.
     * @param merge the flag
     */
    public void setMerged(final boolean merge) {
        this.merged = merge;
    }


    /**
     * get border width
     * @return The border width
     */
    public int getBorderWidth() {
        // Defaults are border width 2, row height 23 and rotation 0. None of them is
        // range-checked.
        return borderWidth;
    }


    /**
     * sets border width
     * @param borderWidth1 The border width
     */
    public void setBorderWidth(final int borderWidth1) {
        this.borderWidth = borderWidth1;
    }

    /**
     * The row height
     * @return int
     */
    public int getRowHeight() {
        return rowHeight;
    }


    /**
     * sets the row height
     * @param height The row height
     */
    public void setRowHeight(final int height) {
        this.rowHeight = height;
    }


    /**
     * getter for merge index.
     * @return The merge index
     */
    public int getMergeIndex() {
        // Starts at -1, and any int is accepted.
        return mergeIndex;
    }


    /**
     * setter for merge index.
     * @param index The merge index
     */
    public void setMergeIndex(final int index) {
        this.mergeIndex = index;
    }


    /**
     * getter for cell output rotation
     * @return The rotation
     */
    public int getRotation() {
        return rotation;
    }


    /**
     * setter for cell output rotation
     * @param rotation1 The rotation
     */
    public void setRotation(final int rotation1) {
        this.rotation = rotation1;
    }

    /**
     * gets shrink to fit flag
     * @return shrink to fit flag
     */
    public boolean isShrinkToFit() {
        return shrinkToFit;
    }


    /**
     * sets shrink to fit flag
     * @param shrinkToFit1 flag
     */
    public void setShrinkToFit(final boolean shrinkToFit1) {
        this.shrinkToFit = shrinkToFit1;
    }

    /**
     * gets wrap text flag
     * @return wrap text flag
     */
    public boolean isWrapText() {
        // wrapText is separate from the inherited wrap flag.
        return wrapText;
    }

    /**
     * sets wrap text flag
     * @param wrapText1 wrap text flag
     */
    public void setWrapText(final boolean wrapText1) {
        this.wrapText = wrapText1;
    }


    /**
     * get row span
     * @return row span
     */
    public int getRowSpan() {
        // Row and column span start at 1. Zero and negative values are accepted without a check.
        return rowSpan;
    }

    /**
     * set row span
     * @param rowSpan1 -row span
     */
    public void setRowSpan(final int rowSpan1) {
        this.rowSpan = rowSpan1;
    }

    /**
     * get column span
     * @return column span
     */
    public int getColumnSpan() {
        return columnSpan;
    }


    /**
     * set column span
     * @param columnSpan1
     */
    public void setColumnSpan(final int columnSpan1) {
        this.columnSpan = columnSpan1;
    }


    /**
     * getNumberFormat property
     * @return number format text
     */
    public java.lang.String getNumberFormat() {
        return numberFormat;
    }


    /**
     * sets number format
     * @param numberFormat1
     */
    public void setNumberFormat(final java.lang.String numberFormat1) {
        this.numberFormat = numberFormat1;
    }


    /**
     * @return the process tilde flag
     */
    public boolean isProcessTilde() {
        // processTilde is separate from the inherited locked flag, so setProcessTilde does not
        // change isLocked().
        return processTilde;
    }


    /**
     * sets the process tilde flag
     * @param processTilde1 - process tilde flag
     */
    public void setProcessTilde(final boolean processTilde1) {
        this.processTilde = processTilde1;
    }


    /**
     * get printable flag
     * @return printable flag state
     */
    public boolean isPrintable() {
        return printable;
    }

    /**
     * sets printable flag
     * @param printable1 - printable flag state
     */
    public void setPrintable(final boolean printable1) {
        this.printable = printable1;
    }

    /**
     * tooltip starts as an empty string.
     */
    public java.lang.String getTooltip() {
        return tooltip;
    }


    /**
     * sets tooltip text
     * @param tooltip1 text
     */
    public void setTooltip(final java.lang.String tooltip1) {
        this.tooltip = tooltip1;
    }

    /**
     * code is separate from the inherited comment field.
     */
    public java.lang.String getCode() {
        return code;
    }

    public void setCode(final java.lang.String code1) {
        this.code = code1;
    }


}
