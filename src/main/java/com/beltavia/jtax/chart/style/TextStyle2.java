/*
 * Holds text, cell, data-binding and grouping settings for a style that extends BaseStyle, as
 * independent fields. Every instance field has exactly one getter and one setter, and none of them
 * reads or changes any other field. There is no required call order. The only state shared between
 * instances is the pair of private static enum defaults. kindCode and modeCode copy their byte
 * codes from those defaults when each instance is built, and the other fields take their literal
 * initializers or Java defaults.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.barcode.TableControl2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Text and cell settings stored as plain fields. No setter checks ranges or nulls; every value is
 * kept exactly as passed.
 */
public class TextStyle2 extends BaseStyle {

    private static final Logger LOG = LoggerFactory
            .getLogger(TextStyle2.class);

    /**
     * This is one of only three flags that start true, the others being wrap4 and sortable. Every
     * other boolean here starts false.
     */
    private boolean horizontalRows = true;
    /**
     * A byte holds -128 to 127, so a caller narrowing a larger int count loses it. For example,
     * (byte) 200 stores -56, and getColumnCount then returns -56.
     */
    private byte columnCount = 0;
    /**
     * This field is read and written only through getValign and setValign. No accessor carries the
     * field's own name.
     */
    private byte align = 1;
    private float spacingBefore = 0.0f;
    /**
     * A fresh instance has 0.0f spacing before and 2.0f after, so the two sides start unequal
     * until a setter changes one of them.
     */
    private float spacingAfter = 2.0f;
    private float lineHeight = 2.0f;

    /**
     * The text fields start as empty strings. Calls such as getTableTitle().isEmpty() therefore
     * work on a new instance, but they throw NullPointerException once a setter has stored null.
     */
    private String tableTitle = "";
    private String rowHeader = "";
    private boolean bold = false;
    private boolean italic4 = false;
    private boolean underline = false;
    private boolean strike = false;
    /**
     * The border bytes and groupLevel start at -1, which sets them apart from the zero defaults
     * used by the other byte fields.
     */
    private byte borderTop = -1;
    private byte borderBottom = -1;
    private byte fillMode = 0;
    private byte patternType = 0;
    /**
     * fontWeight starts at 1, while its neighbours fillMode and patternType start at 0. A fresh
     * instance therefore reports a nonzero weight.
     */
    private byte fontWeight = 1;
    private boolean wrap4 = true;
    private boolean shrink = false;
    private String fontName = "";
    private boolean merged = false;
    private boolean protect = false;
    private String dialogName = "";
    private boolean printed = false;
    private boolean hidden = false;
    private String header = "";
    private String footer = "";
    private String caption = "";
    private String note = "";
    private String label5 = "";
    private String symbol = "";
    private String unitName = "";
    private boolean selectable = false;
    private String dataSource = "";
    private String dataField = "";
    private String dataKey = "";
    private String dataType = "";
    private String dataUnit = "";
    /**
     * Starts at -1, so callers must check it before using it as an array or list index. Indexing
     * with -1 throws ArrayIndexOutOfBoundsException.
     */
    private int columnIndex = -1;
    private boolean sortable = true;
    private boolean filterable = false;
    private byte sortOrder = 0;
    private byte groupLevel = -1;
    private boolean grouped = false;
    private boolean collapsed = false;
    private boolean expanded = false;
    /**
     * rowHeight and lineHeight both start at 2.0f but are separate fields. Setting one leaves the
     * other unchanged.
     */
    private float rowHeight = 2.0f;
    private String cssClass = "";
    /**
     * columnWidth starts at 1.5f. Like the other float fields, it accepts zero, negative, NaN or
     * infinite values as given.
     */
    private float columnWidth = 1.5f;

    /**
     * These static defaults are read only when each instance is created. kindCode and modeCode
     * copy their codes at that point.
     */
    private static TableControl2.ListingMode defaultKind = TableControl2.ListingMode.HIDDEN_INFO_OR_EXTRA_ROWS;
    /**
     * Both static defaults are private and never reassigned in this class. As a result, every
     * instance starts with the same kindCode and modeCode.
     */
    private static TableControl2.PrintMode defaultMode =
            TableControl2.PrintMode.HIDDEN_INFO_OR_EXTRA_ROWS;

    /**
     * Both codes are narrowed to a byte by the cast, so a code above 127 would wrap to a negative
     * value. Later setters replace only this instance's copy.
     */
    private byte kindCode = (byte) defaultKind.getCode();
    /**
     * The two enum types each have a constant named HIDDEN_INFO_OR_EXTRA_ROWS, but they are
     * distinct types. kindCode and modeCode therefore each take the code of their own enum, and
     * the two codes need not be equal.
     */
    private byte modeCode = (byte) defaultMode.getCode();
    /**
     * The fields from here on have no initializer, so they start at Java defaults: false for the
     * flags and 0.0f for padding.
     */
    private boolean dirty;
    private float padding;
    private boolean indented;
    private boolean centered;
    private boolean justified;
    private boolean rotated;
    private boolean shaded;

    public boolean isHorizontalRows() {
        return horizontalRows;
    }

    public void setHorizontalRows(boolean horizontalRows) {
        this.horizontalRows = horizontalRows;
    }

    /**
     * Returns the align field. On a new instance, where setValign has not been called, this is 1.
     */
    public byte getValign() {
        return align;
    }

    public void setValign(byte align) {
        this.align = align;
    }

    public float getSpacingBefore() {
        return spacingBefore;
    }

    public void setSpacingBefore(float spacingBefore) {
        this.spacingBefore = spacingBefore;
    }

    public float getSpacingAfter() {
        return spacingAfter;
    }

    public void setSpacingAfter(float spacingAfter) {
        this.spacingAfter = spacingAfter;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getTableTitle() {
        return tableTitle;
    }

    public void setTableTitle(String tableTitle) {
        this.tableTitle = tableTitle;
    }

    public String getRowHeader() {
        return rowHeader;
    }

    public void setRowHeader(String rowHeader) {
        this.rowHeader = rowHeader;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * The getter and setter names carry different suffixes. Tools that pair accessors by name,
     * such as JavaBeans introspection, see a read-only italic3 property and a separate write-only
     * italic4 property, not one property.
     */
    public boolean isItalic3() {
        return italic4;
    }

    public void setItalic4(boolean italic4) {
        this.italic4 = italic4;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isStrike() {
        return strike;
    }

    public void setStrike(boolean strike) {
        this.strike = strike;
    }

    /**
     * A new instance returns -1 here until setBorderTop stores another value. The same holds for
     * getBorderBottom.
     */
    public byte getBorderTop() {
        return borderTop;
    }

    public void setBorderTop(byte borderTop) {
        this.borderTop = borderTop;
    }

    public byte getBorderBottom() {
        return borderBottom;
    }

    public void setBorderBottom(byte borderBottom) {
        this.borderBottom = borderBottom;
    }

    public byte getFillMode() {
        return fillMode;
    }

    public void setFillMode(byte fillMode) {
        this.fillMode = fillMode;
    }

    public byte getPatternType() {
        return patternType;
    }

    public void setPatternType(byte patternType) {
        this.patternType = patternType;
    }

    public byte getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(byte fontWeight) {
        this.fontWeight = fontWeight;
    }

    /**
     * As with the italic accessors, the suffixes differ. Name-based pairing therefore treats
     * isWrap3 and setWrap4 as two separate properties, both backed by the wrap4 field.
     */
    public boolean isWrap3() {
        return wrap4;
    }

    public void setWrap4(boolean wrap4) {
        this.wrap4 = wrap4;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public boolean isProtect() {
        return protect;
    }

    public void setProtect(boolean protect) {
        this.protect = protect;
    }

    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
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

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel5() {
        return label5;
    }

    public void setLabel5(String label5) {
        this.label5 = label5;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDataField() {
        return dataField;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    /**
     * Returns -1 on a new instance. Callers that index with this value need a check such as
     * getColumnIndex() >= 0 first.
     */
    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isFilterable() {
        return filterable;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public byte getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(byte sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * groupLevel and the grouped flag are stored separately. setGrouped(true) leaves groupLevel at
     * -1, and setting a level does not set grouped.
     */
    public byte getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(byte groupLevel) {
        this.groupLevel = groupLevel;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * collapsed and expanded are independent fields. Calling setExpanded(true) and
     * setCollapsed(true) leaves both true, because neither setter clears the other.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public float getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public float getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(float columnWidth) {
        this.columnWidth = columnWidth;
    }

    /**
     * Returns the stored byte as is. After a call such as setColumnCount((byte) 200), this returns
     * -56, not 200.
     */
    public byte getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(byte columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * The byte is returned without conversion. A code stored from an enum value above 127 comes
     * back negative, so comparing it with the int from getCode() fails unless that int is cast to
     * byte as well.
     */
    public byte getKindCode() {
        return kindCode;
    }

    /**
     * Takes any byte, and the value is not checked against TableControl2.ListingMode codes.
     */
    public void setKindCode(byte kindCode) {
        this.kindCode = kindCode;
    }

    public byte getModeCode() {
        return modeCode;
    }

    /**
     * Takes any byte, and the value is not checked against TableControl2.PrintMode codes.
     */
    public void setModeCode(byte modeCode) {
        this.modeCode = modeCode;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Only set by callers; nothing in this class clears it when another setter runs.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * padding has no initializer, so a new instance returns 0.0f here until setPadding is called.
     */
    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public boolean isIndented() {
        return indented;
    }

    public void setIndented(boolean indented) {
        this.indented = indented;
    }

    /**
     * centered and justified are separate flags with no link between them. Both can be true at the
     * same time, and nothing here decides which takes effect.
     */
    public boolean isCentered() {
        return centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public boolean isJustified() {
        return justified;
    }

    public void setJustified(boolean justified) {
        this.justified = justified;
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    public boolean isShaded() {
        return shaded;
    }

    /**
     * Like every other setter here, this only overwrites its own field. Calling it does not change
     * the dirty flag, which changes only through setDirty.
     */
    public void setShaded(boolean shaded) {
        this.shaded = shaded;
    }

}
