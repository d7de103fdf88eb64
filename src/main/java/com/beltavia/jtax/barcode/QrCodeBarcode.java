/*
 * Holds the settings of a QR code object and keeps its bounds square. The values pass between
 * typed getters and setters, an indexed property table (indexes 1 to 12 after translateIndex, with
 * core indexes sent to the superclass), a fixed-order binary stream, and a FillStyle record whose
 * slots are reused for unrelated fields. readRecord and isAllowedMode must use the same slot
 * mapping, and writeFields and readFields the same order. The structured-append count and index
 * can be edited only while structAppend is true.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.FillStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.qr.ErrorCorrectionLevel;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains parameters for QR Code.
 */
public final class QrCodeBarcode extends AbstractBarcodeSetting {

    /** Logger of Qr code. */
    private static final Logger LOG = LoggerFactory.getLogger(QrCodeBarcode.class);

    /**
     * Editor order of the properties; it differs from the stream order, where text comes last.
     */
    private static final byte PROP_TEXT = 1;
    private static final byte PROP_BACK_COLOR = 2;
    private static final byte PROP_BARCODE_COLOR = 3;
    private static final byte PROP_ENCODING = 4;
    private static final byte PROP_PREF_VERSION = 5;
    private static final byte PROP_ERROR_CORR_LEVEL = 6;
    private static final byte PROP_MODULE_SIZE = 7;
    private static final byte PROP_STRETCH_CONTENT = 8;
    private static final byte PROP_STRUCT_APPEND = 9;
    private static final byte PROP_STRUCT_APPEND_COUNT = 10;
    private static final byte PROP_STRUCT_APPEND_INDEX = 11;
    private static final byte PROP_TITLE = 12;

    /**
     * to return property count
     * @return {@inheritDoc}
     */
    @Override
    public int getPropertyCount() {
        // Indexes run 1 to 12 without gaps, so the last index doubles as the count.
        return PROP_TITLE;
    }

    /**
     * White background by default; barColor uses ArgbColor's no-argument constructor, so its
     * starting color comes from that class.
     */
    private ArgbColor backColor = new ArgbColor(255, 255, 255);
    private ArgbColor barColor = new ArgbColor();
    /**
     * Encoding 4 makes isByteEncoding false for a new object, and stretchContent starts true here.
     */
    private byte encoding = 4;
    private byte prefVersion = 1;
    private byte errorCorrLevel = (byte) ErrorCorrectionLevel.DEFAULT_LEVEL;
    private byte moduleSize = 2;
    private boolean structAppend = false;
    /**
     * Count and index start at 1 and are ints, written as 4 bytes each, unlike the byte fields
     * around them.
     */
    private int structAppendCount = 1;
    private int structAppendIndex = 1;
    private boolean stretchContent = true;
    private String title = "";

    /** Content of QR Barcode. */
    private String text = "";

    /**
     * Last record built by readRecord or handed to isAllowedMode; null until one of those runs.
     */
    private FillStyle data;

    /**
     * Constructor
     * @param container parent container of this object
     */
    public QrCodeBarcode(final ControlContainer container) {
        // Only base-class state is set here; the QR fields keep their declared defaults.
        super(container, (byte) 24);
        tabOrder = -1;
    }

    /**
     * copy constructor
     * @param source instance.
     */
    public QrCodeBarcode(final QrCodeBarcode source) {
        // Copies through the setters, so text passes setText's null guard and each color is
        // rebuilt as a new ArgbColor; the copy shares no ArgbColor with the source, and its data
        // record starts null.
        super(source);
        setBackColor(source.getBackColor());
        setBarColor(source.getBarColor());
        setEncoding(source.getEncoding());
        setPrefVersion(source.getPrefVersion());
        setErrorCorrLevel(source.getErrorCorrLevel());
        setModuleSize(source.getModuleSize());
        setStructAppend(source.isStructAppend());
        setStructAppendCount(source.getStructAppendCount());
        setStructAppendIndex(source.getStructAppendIndex());
        setStretchContent(source.isStretchContent());
        setTitle(source.getTitle());
        setText(source.getText());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {
        // Uses the copy constructor rather than Object.clone.
        return new QrCodeBarcode(this);
    }

    /**
     * to return "Back Color" property.
     */
    public Color getBackColor() {
        return backColor.toColor();
    }

    /**
     * Replaces the ArgbColor object; isAllowedMode and readFields instead update the existing one
     * in place.
     */
    public void setBackColor(final Color value) {
        backColor = new ArgbColor(value);
    }

    /**
     * to return "BarCode color" property.
     */
    public Color getBarColor() {
        return barColor.toColor();
    }

    public void setBarColor(final Color value) {
        barColor = new ArgbColor(value);
    }

    /**
     * to return "Encoding" property.
     */
    public byte getEncoding() {
        return encoding;
    }

    /**
     * The int is narrowed to a byte, so only values from -128 to 127 survive unchanged;
     * setProperty passes a Byte's value here.
     */
    public void setEncoding(final int value) {
        encoding = (byte) value;
    }

    /**
     * to return "Pref.Version" property.
     */
    public byte getPrefVersion() {
        return prefVersion;
    }

    public void setPrefVersion(final byte value) {
        this.prefVersion = value;
    }

    /**
     * to return "Error corr.level" property.
     */
    public byte getErrorCorrLevel() {
        return errorCorrLevel;
    }

    /**
     * Stores the byte unchanged, with no range clamp; isAllowedMode and readFields also assign it
     * directly.
     */
    public void setErrorCorrLevel(final byte value) {
        this.errorCorrLevel = value;
    }

    /**
     * to return "Module size" property.
     */
    public byte getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(final byte value) {
        this.moduleSize = value;
    }

    /**
     * to return "Struct. Append" property.
     */
    public boolean isStructAppend() {
        return structAppend;
    }

    public void setStructAppend(final boolean value) {
        this.structAppend = value;
    }

    /**
     * to return "Struct. Append Count" property.
     */
    public int getStructAppendCount() {
        return structAppendCount;
    }

    public void setStructAppendCount(final int value) {
        this.structAppendCount = value;
    }

    /**
     * to return "Struct. Append Index" property.
     */
    public int getStructAppendIndex() {
        return structAppendIndex;
    }

    public void setStructAppendIndex(final int value) {
        this.structAppendIndex = value;
    }

    /**
     * to return "Text" property.
     */
    public String getText() {
        // text is never null after setText, but isAllowedMode assigns it directly, so the getter
        // repeats the null check and returns "" instead.
        return text != null ? text : "";
    }

    public void setText(final String value) {
        this.text = value != null ? value : "";
    }

    /**
     * to return "Stretch content" property.
     */
    public boolean isStretchContent() {
        return stretchContent;
    }

    public void setStretchContent(final boolean value) {
        this.stretchContent = value;
    }

    /**
     * to return "Title" property.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Stores the value as given, null included, with no fallback like the one in setText.
     */
    public void setTitle(final String value) {
        this.title = value;
    }

    /**
     * Set the bounding rectangle of this object; the object stays square.
     * @param rect the bounding rectangle.
     */
    @Override
    public void setBounds(final Rectangle2D rect) {
        // Both sides take the larger of the rectangle's width and height, so a 30 x 50 rectangle
        // at (10, 20) becomes a 50 x 50 square with its top-left corner kept at (10, 20).
        this.left = (float) rect.getX();
        this.top = (float) rect.getY();
        this.width = (float) Math.max(rect.getWidth(), rect.getHeight());
        this.height = (float) Math.max(rect.getWidth(), rect.getHeight());
    }

    /**
     * Set the width of this object; the object stays square.
     *
     * @param w the width.
     */
    @Override
    public void setWidth(final float w) {
        // Both sides become max(w, old height), so a 40 x 40 code stays 40 x 40 after setWidth(20)
        // and becomes 60 x 60 after setWidth(60); this setter never makes either side smaller than
        // the current height.
        this.width = Math.max(w, this.height);
        this.height = Math.max(w, this.height);
    }

    /**
     * Set the height of this object; the object stays square.
     *
     * @param h the height.
     */
    @Override
    public void setHeight(final float h) {
        // Mirror of setWidth: height is set first from the old width, and width then reads that
        // same old width, so both end as max(h, old width).
        this.height = Math.max(h, width);
        this.width = Math.max(h, width);
    }

    /**
     * to return BaseStyle instance for QR code.
     * @return BaseStyle instance
     */
    @Override
    public BaseStyle toRecord() {
        // Builds a fresh FillStyle on every call, so the returned record does not follow later
        // setter calls.
        readRecord();
        return data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readRecord() {
        // Slot mapping shared with isAllowedMode: encoding goes to borderWidth, prefVersion to
        // padding, moduleSize to decimals, errorCorrLevel to fontSize, structAppendCount to scale,
        // stretchContent to rounded and text to tooltip. The record reaches isAllowedIn only after
        // all slots are filled.
        data = new FillStyle();
        data.setBackgroundColor(backColor.toArgb());
        data.setBorderColor(barColor.toArgb());
        data.setBorderWidth(encoding);
        data.setPadding(prefVersion);
        data.setDecimals(moduleSize);
        data.setFontSize(errorCorrLevel);
        data.setStructAppend(structAppend);
        data.setScale(structAppendCount);
        data.setStructAppendIndex(structAppendIndex);
        data.setRounded(stretchContent);
        data.setTitle(title);
        data.setTooltip(text);
        isAllowedIn(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void isAllowedMode(final BaseStyle source) {
        // The superclass reads its part first, and the cast needs a FillStyle. Fields are assigned
        // straight from the record, bypassing setText's null guard, and colors are updated in
        // place.
        super.isAllowedMode(source);
        data = (FillStyle) source;
        backColor.setArgb(data.getBackgroundColor());
        barColor.setArgb(data.getBorderColor());
        encoding = data.getBorderWidth();
        prefVersion = data.getPadding();
        moduleSize = data.getDecimals();
        errorCorrLevel = data.getFontSize();
        structAppend = data.getStructAppend();
        structAppendCount = data.getScale();
        structAppendIndex = data.getStructAppendIndex();
        stretchContent = data.getRounded();
        title = data.getTitle();
        text = data.getTooltip();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void writeFields(final DataOutputStream out) throws IOException {
        // Layout shared with readFields: two ARGB ints, four bytes, a boolean, two ints, a
        // boolean, then title and text in modified UTF-8 with 2-byte lengths. With title "Box" and
        // text "12345" the block is 4+4+4+1+4+4+1+5+7 = 34 bytes.
        out.writeInt(backColor.toArgb());
        out.writeInt(barColor.toArgb());
        out.writeByte(encoding);
        out.writeByte(prefVersion);
        out.writeByte(moduleSize);
        out.writeByte(errorCorrLevel);
        out.writeBoolean(structAppend);
        out.writeInt(structAppendCount);
        out.writeInt(structAppendIndex);
        out.writeBoolean(stretchContent);
        out.writeUTF(title);
        out.writeUTF(text);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readFields(final DataInputStream in) {
        // Must read in the writeFields order. An IOException is caught and ignored, so fields
        // after the failed read keep their old values while earlier ones are overwritten.
        try {
            backColor.setArgb(in.readInt());
            barColor.setArgb(in.readInt());
            encoding = in.readByte();
            prefVersion = in.readByte();
            moduleSize = in.readByte();
            errorCorrLevel = in.readByte();
            structAppend = in.readBoolean();
            structAppendCount = in.readInt();
            structAppendIndex = in.readInt();
            stretchContent = in.readBoolean();
            title = in.readUTF();
            text = in.readUTF();
        } catch (final IOException ex) {
        }
    }

    /**
     * to check if the specified property is enable
     * @param propertyIndex property index
     * @return true if the specified property is enable
     */
    @Override
    protected boolean isPropertyEditable(final int propertyIndex) {
        // The structured-append count and index are editable only while structAppend is true;
        // other translated indexes are decided by the superclass.
        switch (translateIndex(propertyIndex)) {
        case PROP_STRUCT_APPEND_COUNT:
            return isStructAppend();
        case PROP_STRUCT_APPEND_INDEX:
            return isStructAppend();
        default:
            return super.isPropertyEditable(propertyIndex);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getProperty(final int propertyIndex) {
        // Core indexes go to the superclass first. Text and title come back as String, colors as
        // Color, the byte fields as Byte, and the count and index as Integer; an unknown index
        // logs a warning and returns null.
        if (isCoreProperty(propertyIndex)) {
            return super.getProperty(propertyIndex);
        }

        switch (translateIndex(propertyIndex)) {
        case PROP_TEXT:
            return getText();
        case PROP_BACK_COLOR:
            return getBackColor();
        case PROP_BARCODE_COLOR:
            return getBarColor();
        case PROP_ENCODING:
            return new Byte(getEncoding());
        case PROP_PREF_VERSION:
            return new Byte(getPrefVersion());
        case PROP_ERROR_CORR_LEVEL:
            return new Byte(getErrorCorrLevel());
        case PROP_MODULE_SIZE:
            return new Byte(getModuleSize());
        case PROP_STRETCH_CONTENT:
            return new Boolean(isStretchContent());
        case PROP_STRUCT_APPEND:
            return new Boolean(isStructAppend());
        case PROP_STRUCT_APPEND_COUNT:
            return new Integer(getStructAppendCount());
        case PROP_STRUCT_APPEND_INDEX:
            return new Integer(getStructAppendIndex());
        case PROP_TITLE:
            return getTitle();
        default:
            LOG.warn("property index " + propertyIndex + " does not exist.");
            return null;
        }
    }

    /**
     * to return the type code of a property
     * @param propertyIndex property index of object
     * @return {@inheritDoc}
     */
    @Override
    public int getIntProperty(final int propertyIndex) {
        if (isCoreProperty(propertyIndex)) {
            return super.getIntProperty(propertyIndex);
        }

        int pt = 0;

        // Type codes for the editor; an index matching no case gets 0 without a warning. Codes 52,
        // 53 and 54 are given only to encoding, preferred version and error correction level.
        switch (translateIndex(propertyIndex)) {
        case PROP_TEXT:
            pt = 1;
            break;
        case PROP_BACK_COLOR:
            pt = 6;
            break;
        case PROP_BARCODE_COLOR:
            pt = 6;
            break;
        case PROP_ENCODING:
            pt = 52;
            break;
        case PROP_PREF_VERSION:
            pt = 53;
            break;
        case PROP_ERROR_CORR_LEVEL:
            pt = 54;
            break;
        case PROP_MODULE_SIZE:
            pt = 15;
            break;
        case PROP_STRETCH_CONTENT:
            pt = 4;
            break;
        case PROP_STRUCT_APPEND:
            pt = 4;
            break;
        case PROP_STRUCT_APPEND_COUNT:
            pt = 2;
            break;
        case PROP_STRUCT_APPEND_INDEX:
            pt = 2;
            break;
        case PROP_TITLE:
            pt = 1;
            break;
        }

        return pt;
    }

    /**
     * to return the display name of a property
     * @param propertyIndex property index of object
     * @return {@inheritDoc}
     */
    @Override
    public String getStringProperty(final int propertyIndex) {
        if (isCoreProperty(propertyIndex)) {
            return super.getStringProperty(propertyIndex);
        }
        // Display names; an unmatched index returns "" and logs nothing.
        String pn = "";
        switch (translateIndex(propertyIndex)) {
        case PROP_TEXT:
            pn = "Text";
            break;
        case PROP_BACK_COLOR:
            pn = "Back Color";
            break;
        case PROP_BARCODE_COLOR:
            pn = "BarCode color";
            break;
        case PROP_ENCODING:
            pn = "Encoding";
            break;
        case PROP_PREF_VERSION:
            pn = "Pref. Version";
            break;
        case PROP_ERROR_CORR_LEVEL:
            pn = "Error corr. level";
            break;
        case PROP_MODULE_SIZE:
            pn = "Module size";
            break;
        case PROP_STRETCH_CONTENT:
            pn = "Stretch content";
            break;
        case PROP_STRUCT_APPEND:
            pn = "Struct.Append";
            break;
        case PROP_STRUCT_APPEND_COUNT:
            pn = "Str.Append count";
            break;
        case PROP_STRUCT_APPEND_INDEX:
            pn = "Str.Append index";
            break;
        case PROP_TITLE:
            pn = "Title";
            break;
        }
        return pn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setProperty(final int propertyIndex, final Object value) {
        // Editability is checked before anything else, so with structAppend false a write to the
        // count or index is dropped silently.
        if (!isPropertyEditable(propertyIndex)) {
            return;
        }

        if (isCoreProperty(propertyIndex)) {
            super.setProperty(propertyIndex, value);
            return;
        }

        // Each case acts only on the expected wrapper type: String for text and title, Color for
        // colors, Byte for the byte fields, Boolean for flags, and Integer for count and index.
        // Any other type, including a Byte for the count, leaves the value unchanged.
        switch (translateIndex(propertyIndex)) {
        case PROP_TEXT:
            if (value instanceof String) {
                setText((String) value);
            }
            break;
        case PROP_BACK_COLOR:
            if (value instanceof Color) {
                setBackColor((Color) value);
            }
            break;
        case PROP_BARCODE_COLOR:
            if (value instanceof Color) {
                setBarColor((Color) value);
            }
            break;
        case PROP_ENCODING:
            if (value instanceof Byte) {
                setEncoding(((Byte) value).byteValue());
            }
            break;
        case PROP_PREF_VERSION:
            if (value instanceof Byte) {
                setPrefVersion(((Byte) value).byteValue());
            }
            break;
        case PROP_ERROR_CORR_LEVEL:
            if (value instanceof Byte) {
                setErrorCorrLevel(((Byte) value).byteValue());
            }
            break;
        case PROP_MODULE_SIZE:
            if (value instanceof Byte) {
                setModuleSize(((Byte) value).byteValue());
            }
            break;
        case PROP_STRETCH_CONTENT:
            if (value instanceof Boolean) {
                setStretchContent(((Boolean) value).booleanValue());
            }
            break;
        case PROP_STRUCT_APPEND:
            if (value instanceof Boolean) {
                setStructAppend(((Boolean) value).booleanValue());
            }
            break;
        case PROP_STRUCT_APPEND_COUNT:
            if (value instanceof Integer) {
                setStructAppendCount(((Integer) value).intValue());
            }
            break;
        case PROP_STRUCT_APPEND_INDEX:
            if (value instanceof Integer) {
                setStructAppendIndex(((Integer) value).intValue());
            }
            break;
        case PROP_TITLE:
            if (value instanceof String) {
                setTitle((String) value);
            }
            break;
        default:
            LOG.warn("property index " + propertyIndex
                    + " does not exist.");
            break;
        }
    }

    /**
     * to check if byte encoding
     * @return true if byte encoding
     */
    public boolean isByteEncoding() {
        // True only for encoding 1; with the default encoding of 4, a new object reports false.
        return (getEncoding() == 1);
    }
}
