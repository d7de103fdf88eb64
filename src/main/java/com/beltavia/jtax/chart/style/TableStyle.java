/*
 * Holds table display and number-format settings as plain mutable fields with defaults. Each
 * getter returns its field and each setter overwrites it with no checks, so relations between
 * fields, such as minValue against maxValue, are left to the code that reads them.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.forms.RoundingType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableStyle extends BaseStyle {

    private static final Logger LOG = LoggerFactory.getLogger(TableStyle.class);

    private short scale = 0;
    /**
     * precision defaults to 11 and, as a byte, holds only -128 to 127; an int such as 300 cast to
     * byte is stored as 44.
     */
    private byte precision = 11;
    private boolean bold = false;
    /**
     * Starts as the NOT_ROUND id narrowed to a byte; the cast keeps only the id's low eight bits.
     */
    private byte rounding = (byte) RoundingType.NOT_ROUND.getId();
    /**
     * Read through isItalic2 but written through setItalic3; under JavaBeans naming these form two
     * separate properties, italic2 and italic3.
     */
    private boolean italic3 = false;
    private byte alignment = 0;
    /**
     * dashPattern and widths start null and are stored by reference, so readers must null-check
     * and a caller's later edits to the array show through.
     */
    private float[] dashPattern = null;
    private float[] widths = null;
    /**
     * Read through isVisible4 and written through setVisible6, the same kind of name split as
     * italic3.
     */
    private boolean visible6 = false;
    private boolean leadingZeros = false;
    private boolean useInputDialog = false;
    private String title = "";
    private String subtitle = "";
    /**
     * minValue and maxValue start as NaN; every ordered comparison with NaN is false, so readers
     * must test them with Double.isNaN before using them as bounds.
     */
    private double minValue = Double.NaN;
    private double maxValue = Double.NaN;
    private boolean printable = false;
    private boolean hidden = false;
    private boolean sorted = false;
    private boolean filtered = false;
    private boolean grouped = false;
    private boolean linked = false;
    private boolean cropped = false;
    private String header = "";
    private String footer = "";
    /**
     * margin defaults to 2 and lineSpacing to 1.5f; neither setter limits the value it stores.
     */
    private byte margin = 2;
    private float lineSpacing = 1.5f;
    private boolean showGrid = false;
    private boolean showBorder = false;
    private boolean autoFit = false;

    /**
     * This scale is a short defaulting to 0, unlike the float scale of ScaledStyle.
     */
    public short getScale() {
        return scale;
    }

    public void setScale(short scale) {
        this.scale = scale;
    }

    public byte getPrecision() {
        return precision;
    }

    public void setPrecision(byte precision) {
        this.precision = precision;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public byte getRounding() {
        return rounding;
    }

    /**
     * Takes a raw byte, so any value is accepted, not only ids that come from RoundingType.
     */
    public void setRounding(byte rounding) {
        this.rounding = rounding;
    }

    public boolean isItalic2() {
        return italic3;
    }

    public void setItalic3(boolean italic3) {
        this.italic3 = italic3;
    }

    public byte getAlignment() {
        return alignment;
    }

    public void setAlignment(byte alignment) {
        this.alignment = alignment;
    }

    /**
     * Returns the live array, so writing into it changes this style's dash pattern.
     */
    public float[] getDashPattern() {
        return dashPattern;
    }

    public void setDashPattern(float[] dashPattern) {
        this.dashPattern = dashPattern;
    }

    public float[] getWidths() {
        return widths;
    }

    public void setWidths(float[] widths) {
        this.widths = widths;
    }

    public boolean isVisible4() {
        return visible6;
    }

    public void setVisible6(boolean visible6) {
        this.visible6 = visible6;
    }

    public boolean isLeadingZeros() {
        return leadingZeros;
    }

    public void setLeadingZeros(boolean leadingZeros) {
        this.leadingZeros = leadingZeros;
    }

    public boolean isUseInputDialog() {
        return useInputDialog;
    }

    public void setUseInputDialog(boolean useInputDialog) {
        this.useInputDialog = useInputDialog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public double getMinValue() {
        return minValue;
    }

    /**
     * Stores any double, NaN included, which puts the field back to its starting state.
     */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSorted() {
        return sorted;
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public byte getMargin() {
        return margin;
    }

    public void setMargin(byte margin) {
        this.margin = margin;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

}
