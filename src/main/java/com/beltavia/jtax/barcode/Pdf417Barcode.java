/*
 * Holds the settings of a PDF417 barcode object and moves them between four forms: typed getters
 * and setters, an indexed property table for an editor, a binary stream, and an OutlineStyle
 * record. The property table maps indexes 1 to 15, after translateIndex, onto the getters and
 * setters, while indexes the base class reports as core go to the superclass. readRecord and
 * isAllowedMode copy the same fields into and out of reused OutlineStyle slots, and writeFields
 * and readFields share one fixed field order, so each pair must change together. The macro fields
 * can be edited only while partOfMacro is true.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.OutlineStyle;
import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains parameters for PDF 417 Barcode.
 */
public class Pdf417Barcode extends AbstractBarcodeSetting {
    /**
     * Used only to warn about unknown property indexes in getProperty and setProperty.
     */
    private static final Logger LOG = LoggerFactory.getLogger(Pdf417Barcode.class);

    /**
     * Property indexes as seen after translateIndex; this numbering is the editor order and
     * differs from the stream order used by writeFields.
     */
    private static final byte PROP_UNIT_WIDTH = 1;
    private static final byte PROP_UNIT_HEIGHT = 2;
    private static final byte PROP_COLUMNS = 3;
    private static final byte PROP_ROWS = 4;
    private static final byte PROP_ROTATION_ANGLE = 5;
    private static final byte PROP_STRETCH_CONTENT = 6;
    private static final byte PROP_ERROR_CORR_LEVEL = 7;
    private static final byte PROP_COMPACTION = 8;
    private static final byte PROP_TRANSPARENT = 9;
    private static final byte PROP_BACK_COLOR = 10;
    private static final byte PROP_BARCODE_COLOR = 11;

    /**
     * Indexes 13 to 15 are the macro properties that isPropertyEditable locks unless partOfMacro
     * is set.
     */
    private static final byte PROP_PART_OF_MACRO = 12;
    private static final byte PROP_MACRO_ID = 13;
    private static final byte PROP_MACRO_UNITS_COUNT = 14;
    private static final byte PROP_MACRO_UNIT_NUMBER = 15;

    /**
     * to return property count
     * @return {@inheritDoc}
     */
    @Override
    public int getPropertyCount() {
        // Indexes run from 1 with no gaps, so the highest index, 15, is also the number of
        // barcode-specific properties.
        return PROP_MACRO_UNIT_NUMBER;
    }

    /**
     * Defaults for a new barcode; getStringProperty labels unitWidth and unitHeight in cm, so
     * 0.03f and 0.2f mean 0.03 cm and 0.2 cm. The byte fields keep only the low 8 bits of whatever
     * int their setters receive.
     */
    private float unitWidth = 0.03f;
    private float unitHeight = 0.2f;
    private byte columns = 10;
    private byte rows = 0;
    private byte rotationAngle = 0;
    private byte errorCorrLevel = 0;
    private byte compaction = 0;
    /**
     * Colors are held as ArgbColor so writeFields can write each as one int and readFields can
     * restore it in place with setArgb.
     */
    private ArgbColor backColor = new ArgbColor(Color.WHITE);
    private ArgbColor barColor = new ArgbColor(Color.BLACK);
    private boolean transparent = false;
    private boolean partOfMacro = false;
    /**
     * Stored as text, but the property table reads and writes it as an Integer; see
     * getMacroIdValue and setProperty.
     */
    private String macroId = "";
    private byte macroUnitsCount = 0;
    private byte macroUnitNumber = 0;
    private boolean stretchContent = false;

    /**
     * Last record built by readRecord or received by isAllowedMode; it stays null until one of
     * them runs, and the copy constructor does not carry it over.
     */
    private OutlineStyle data;

    /**
     * Constructor
     * @param container parent container of this object.
     */
    public Pdf417Barcode(final ControlContainer container) {
        // Only base-class state is set here; all barcode fields keep their declared defaults.
        super(container, (byte) 13);
        this.tabOrder = -1;
    }

    /**
     * copy constructor
     * @param source instance
     */
    public Pdf417Barcode(final Pdf417Barcode source) {
        // Copies through the setters rather than the fields, so setErrorCorrLevel clamps again and
        // each color gets a fresh ArgbColor built from the source's Color, leaving the two objects
        // with no shared color instances.
        super(source);
        setUnitWidth(source.getUnitWidth());
        setUnitHeight(source.getUnitHeight());
        setColumns(source.getColumns());
        setRows(source.getRows());
        setRotationAngle(source.getRotationAngle());
        setErrorCorrLevel(source.getErrorCorrLevel());
        setCompaction(source.getCompaction());
        setBackColor(source.getBackColor());
        setBarColor(source.getBarColor());
        setPartOfMacro(source.isPartOfMacro());
        setMacroId(source.getMacroId());
        setMacroUnitsCount(source.getMacroUnitsCount());
        setMacroUnitNumber(source.getMacroUnitNumber());
        setTransparent(source.isTransparent());
        setStretchContent(source.isStretchContent());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {
        // Built on the copy constructor instead of Object.clone, so the result gets its own
        // ArgbColor instances and a null record.
        return new Pdf417Barcode(this);
    }

    /**
     * to return "Back Color" property
     */
    public Color getBackColor() {
        // Converts the stored ARGB value to a new Color on each call.
        return backColor.toColor();
    }

    /**
     * Replaces the ArgbColor object, whereas isAllowedMode and readFields update the existing one
     * with setArgb.
     */
    public void setBackColor(final Color value) {
        backColor = new ArgbColor(value);
    }

    /**
     * to return "Transparent" property
     */
    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(final boolean value) {
        transparent = value;
    }

    /**
     * to return "BarCode color" property
     */
    public Color getBarColor() {
        return barColor.toColor();
    }

    public void setBarColor(final Color value) {
        barColor = new ArgbColor(value);
    }

    /**
     * to return "Unit width" property
     */
    public float getUnitWidth() {
        return unitWidth;
    }

    public void setUnitWidth(final float value) {
        unitWidth = value;
    }

    /**
     * to return "Unit height" property
     */
    public float getUnitHeight() {
        return unitHeight;
    }

    public void setUnitHeight(final float value) {
        unitHeight = value;
    }

    /**
     * to return "Columns" property
     */
    public byte getColumns() {
        return columns;
    }

    /**
     * The int is narrowed to a byte with no range check, so 300 is stored as 44 and 200 as -56.
     */
    public void setColumns(final int value) {
        columns = (byte) value;
    }

    /**
     * to return "Rows" property
     */
    public byte getRows() {
        return rows;
    }

    public void setRows(final int value) {
        rows = (byte) value;
    }

    /**
     * to return "Rotation angle" property
     */
    public byte getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(final int value) {
        rotationAngle = (byte) value;
    }

    /**
     * to return "Error corr. level" property.
     */
    public byte getErrorCorrLevel() {
        return errorCorrLevel;
    }

    /**
     * to set "Error corr. level" property, limited to 0..8
     * @param value error correction level
     */
    public void setErrorCorrLevel(final int value) {
        // Narrows first and clamps afterwards, so the clamp sees the wrapped value: 5 stays 5, 12
        // becomes 8, 200 wraps to -56 and becomes 0, and 300 wraps to 44 and becomes 8.
        errorCorrLevel = (byte) value;
        if (errorCorrLevel < 0) {
            errorCorrLevel = 0;
        }
        if (errorCorrLevel > 8) {
            errorCorrLevel = 8;
        }
    }

    /**
     * to return "Compaction" property.
     */
    public byte getCompaction() {
        return compaction;
    }

    public void setCompaction(final int value) {
        compaction = (byte) value;
    }

    /**
     * to return "Part of Macro" property.
     */
    public boolean isPartOfMacro() {
        return partOfMacro;
    }

    public void setPartOfMacro(final boolean value) {
        partOfMacro = value;
    }

    /**
     * to return the string value for macro ID
     * @return macro ID
     */
    public String getMacroId() {
        return macroId;
    }

    /**
     * to return code point of a macro id
     */
    public int[] getMacroIdCodePoints() {
        // Each UTF-16 char is widened to an int, so "12" yields {49, 50}, and a character outside
        // the Basic Multilingual Plane gives two entries, one per surrogate.
        final char[] context = macroId.toCharArray();
        if (context != null) {
            final int[] codePoints = new int[context.length];
            for (int i = 0; i < context.length; i++) {
                codePoints[i] = context[i];
            }
            return codePoints;
        }
        return null;
    }

    /**
     * to return value of this macro ID
     * @return macro ID
     */
    public int getMacroIdValue() {
        // Returns 0 when macroId is null or not a decimal int, e.g. "A1" or a value above
        // Integer.MAX_VALUE; "0042" gives 42, so leading zeros are lost when the id is shown as a
        // number.
        int id = 0;
        try {
            id = Integer.parseInt(macroId);
        } catch (final NumberFormatException ex) {
        }

        return id;
    }

    /**
     * set "Macro ID" property
     * @param value macroId
     */
    public void setMacroId(final String value) {
        // Stored as given; writeFields writes it with writeUTF, which is limited to 65535 encoded
        // bytes.
        macroId = value;
    }

    /**
     * to return "Macro units count" property
     * @return macro units count value
     */
    public byte getMacroUnitsCount() {
        return macroUnitsCount;
    }

    /**
     * set "Macro units count" property
     * @param value macro units count
     */
    public void setMacroUnitsCount(final int value) {
        macroUnitsCount = (byte) value;
    }

    /**
     * to return "Macro unit number" property
     * @return macro unit number
     */
    public byte getMacroUnitNumber() {
        return macroUnitNumber;
    }

    /**
     * set "Macro unit number" property
     * @param value macro unit number
     */
    public void setMacroUnitNumber(final int value) {
        macroUnitNumber = (byte) value;
    }

    public boolean isStretchContent() {
        return stretchContent;
    }

    /**
     * to set "Stretch content" property
     * @param value boolean stretchContent
     */
    public void setStretchContent(final boolean value) {
        stretchContent = value;
    }

    /**
     * to return BaseStyle instance for PDF417 barcode
     * @return BaseStyle instance
     */
    @Override
    public BaseStyle toRecord() {
        // Rebuilds the record on each call, so the result is a snapshot that later setter calls do
        // not alter; the next call replaces data with a new object.
        readRecord();
        return data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readRecord() {
        // Each field is parked in an OutlineStyle slot whose name does not match its meaning, e.g.
        // columns in cornerRadius and macroId in fontName; isAllowedMode reads the same slots
        // back, so any change to the mapping must be made in both methods.
        data = new OutlineStyle();
        data.setLineWidth(unitWidth);
        data.setShadowOffset(unitHeight);
        data.setCornerRadius(columns);
        data.setDashStyle(rows);
        data.setJoinStyle(rotationAngle);
        data.setCapStyle(errorCorrLevel);
        data.setAlignment(compaction);
        data.setFillColor(backColor.toArgb());
        data.setStrokeColor(barColor.toArgb());
        data.setDashed(partOfMacro);
        data.setFontName(macroId);
        data.setTextAlign(macroUnitsCount);
        data.setTextBaseline(macroUnitNumber);
        data.setTransparent(transparent);
        data.setBold(stretchContent);
        // The record is passed to the base class's isAllowedIn only after every slot is set.
        isAllowedIn(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void isAllowedMode(final BaseStyle source) {
        // The superclass handles its part of the record first; the cast then needs an OutlineStyle
        // and throws ClassCastException for any other BaseStyle. Colors are updated in place with
        // setArgb, and errorCorrLevel is assigned directly, without the clamp that
        // setErrorCorrLevel applies.
        super.isAllowedMode(source);
        data = (OutlineStyle) source;
        unitWidth = data.getLineWidth();
        unitHeight = data.getShadowOffset();
        columns = data.getCornerRadius();
        rows = data.getDashStyle();
        rotationAngle = data.getJoinStyle();
        errorCorrLevel = data.getCapStyle();
        compaction = data.getAlignment();
        backColor.setArgb(data.getFillColor());
        barColor.setArgb(data.getStrokeColor());
        partOfMacro = data.getDashed();
        macroId = data.getFontName();
        macroUnitsCount = data.getTextAlign();
        macroUnitNumber = data.getTextBaseline();
        transparent = data.getTransparent();
        stretchContent = data.getBold();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void writeFields(final DataOutputStream out) throws IOException {
        // Fixed layout shared with readFields: two floats, five bytes, two ARGB ints, a boolean,
        // the macro id in modified UTF-8 with a 2-byte length, two bytes and two booleans. With
        // macroId "12345" the block is 4+4+5+4+4+1+7+1+1+1+1 = 33 bytes.
        out.writeFloat(unitWidth);
        out.writeFloat(unitHeight);
        out.writeByte(columns);
        out.writeByte(rows);
        out.writeByte(rotationAngle);
        out.writeByte(errorCorrLevel);
        out.writeByte(compaction);
        out.writeInt(backColor.toArgb());
        out.writeInt(barColor.toArgb());
        out.writeBoolean(partOfMacro);
        out.writeUTF(macroId);
        out.writeByte(macroUnitsCount);
        out.writeByte(macroUnitNumber);
        out.writeBoolean(transparent);
        out.writeBoolean(stretchContent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readFields(final DataInputStream in) {
        // Reads in exactly the writeFields order, so any reordering there must be mirrored here.
        // An IOException is caught and ignored, so fields after the failing read keep their
        // previous values while earlier ones are already overwritten.
        try {
            unitWidth = in.readFloat();
            unitHeight = in.readFloat();
            columns = in.readByte();
            rows = in.readByte();
            rotationAngle = in.readByte();
            errorCorrLevel = in.readByte();
            compaction = in.readByte();
            backColor.setArgb(in.readInt());
            barColor.setArgb(in.readInt());
            partOfMacro = in.readBoolean();
            macroId = in.readUTF();
            macroUnitsCount = in.readByte();
            macroUnitNumber = in.readByte();
            transparent = in.readBoolean();
            stretchContent = in.readBoolean();
        } catch (final IOException ex) {
        }
    }

    /**
     * to check if the specified property is enabled
     * @param propertyIndex property index of object
     * @return true if the specified property is enabled
     */
    @Override
    protected boolean isPropertyEditable(final int propertyIndex) {
        // Macro ID, units count and unit number are editable only while partOfMacro is true; every
        // other translated index is decided by the superclass.
        switch (translateIndex(propertyIndex)) {
            case PROP_MACRO_ID:
                return isPartOfMacro();
            case PROP_MACRO_UNITS_COUNT:
                return isPartOfMacro();
            case PROP_MACRO_UNIT_NUMBER:
                return isPartOfMacro();
            default:
                return super.isPropertyEditable(propertyIndex);
        }
    }

    /**
     * to return Object value of property
     * @param propertyIndex property index of object
     * @return {@inheritDoc}
     */
    @Override
    public Object getProperty(final int propertyIndex) {
        // Core indexes are answered by the superclass before translateIndex is applied; the rest
        // are boxed, with macro ID returned as the Integer from getMacroIdValue rather than the
        // stored string. An unknown index logs a warning and yields null.
        if (isCoreProperty(propertyIndex)) {
            return super.getProperty(propertyIndex);
        }

        switch (translateIndex(propertyIndex)) {
            case PROP_UNIT_WIDTH:
                return new Float(getUnitWidth());
            case PROP_UNIT_HEIGHT:
                return new Float(getUnitHeight());
            case PROP_COLUMNS:
                return new Byte(getColumns());
            case PROP_ROWS:
                return new Byte(getRows());
            case PROP_ROTATION_ANGLE:
                return new Byte(getRotationAngle());
            case PROP_STRETCH_CONTENT:
                return new Boolean(isStretchContent());
            case PROP_ERROR_CORR_LEVEL:
                return new Byte(getErrorCorrLevel());
            case PROP_COMPACTION:
                return new Byte(getCompaction());
            case PROP_TRANSPARENT:
                return new Boolean(isTransparent());
            case PROP_BACK_COLOR:
                return getBackColor();
            case PROP_BARCODE_COLOR:
                return getBarColor();
            case PROP_PART_OF_MACRO:
                return new Boolean(isPartOfMacro());
            case PROP_MACRO_ID:
                return new Integer(getMacroIdValue());
            case PROP_MACRO_UNITS_COUNT:
                return new Byte(getMacroUnitsCount());
            case PROP_MACRO_UNIT_NUMBER:
                return new Byte(getMacroUnitNumber());
            default:
                LOG.warn("property index " + propertyIndex + " does not exist.");
                return null;
        }
    }

    /**
     * to return the type code of a property
     *
     * @param propertyIndex property index
     * @return {@inheritDoc}
     */
    @Override
    public int getIntProperty(final int propertyIndex) {
        // Type codes for the editor; an index that reaches no case, including an unknown one,
        // returns 0 without a warning. Macro ID reports 2, the code the QR class also uses for its
        // Integer properties, which matches the Integer that getProperty returns for it.
        if (isCoreProperty(propertyIndex)) {
            return super.getIntProperty(propertyIndex);
        }

        int pt = 0;

        switch (translateIndex(propertyIndex)) {
            case PROP_UNIT_WIDTH:
                pt = 3;
                break;

            case PROP_UNIT_HEIGHT:
                pt = 3;
                break;

            case PROP_COLUMNS:
                pt = 15;
                break;

            case PROP_ROWS:
                pt = 15;
                break;

            case PROP_ROTATION_ANGLE:
                pt = 26;
                break;

            case PROP_STRETCH_CONTENT:
                pt = 4;
                break;

            case PROP_ERROR_CORR_LEVEL:
                pt = 15;
                break;

            case PROP_COMPACTION:
                pt = 27;
                break;

            case PROP_TRANSPARENT:
                pt = 4;
                break;

            case PROP_BACK_COLOR:
                pt = 6;
                break;

            case PROP_BARCODE_COLOR:
                pt = 6;
                break;

            case PROP_PART_OF_MACRO:
                pt = 4;
                break;

            case PROP_MACRO_ID:
                pt = 2;

                break;

            case PROP_MACRO_UNITS_COUNT:
                pt = 15;
                break;

            case PROP_MACRO_UNIT_NUMBER:
                pt = 15;
                break;

        }

        return pt;
    }

    /**
     * to return the display name of a property
     * @return {@inheritDoc}
     */
    @Override
    public String getStringProperty(final int propertyIndex) {
        // Display names; an unmatched index returns an empty string rather than null and logs
        // nothing.
        if (isCoreProperty(propertyIndex)) {
            return super.getStringProperty(propertyIndex);
        }
        String pn = "";
        switch (translateIndex(propertyIndex)) {
            case PROP_UNIT_WIDTH:
                pn = "Unit width (cm)";
                break;

            case PROP_UNIT_HEIGHT:
                pn = "Unit height (cm)";
                break;

            case PROP_COLUMNS:
                pn = "Columns";
                break;

            case PROP_ROWS:
                pn = "Rows";
                break;

            case PROP_ROTATION_ANGLE:
                pn = "Rotation angle";
                break;

            case PROP_STRETCH_CONTENT:
                pn = "Stretch content";
                break;

            case PROP_ERROR_CORR_LEVEL:
                pn = "Error corr. level";
                break;

            case PROP_COMPACTION:
                pn = "Compaction";
                break;

            case PROP_TRANSPARENT:
                pn = "Transparent";
                break;

            case PROP_BACK_COLOR:
                pn = "Back Color";
                break;

            case PROP_BARCODE_COLOR:
                pn = "BarCode color";
                break;

            case PROP_PART_OF_MACRO:
                pn = "Part of Macro";
                break;

            case PROP_MACRO_ID:
                pn = "Macro ID";
                break;

            case PROP_MACRO_UNITS_COUNT:
                pn = "Macro units count";
                break;

            case PROP_MACRO_UNIT_NUMBER:
                pn = "Macro unit number";
                break;

        }
        return pn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setProperty(final int propertyIndex, final Object value) {
        // The editability check comes first, so while partOfMacro is false a write to a macro
        // property is dropped without a warning. Core indexes then go to the superclass.
        if (!isPropertyEditable(propertyIndex)) {
            return;
        }

        if (isCoreProperty(propertyIndex)) {
            super.setProperty(propertyIndex, value);
            return;
        }

        // Each case acts only when value has the expected wrapper type and otherwise does nothing:
        // Float for the unit sizes, Byte for the byte fields, Boolean for flags, Color for colors
        // and Integer for macro ID, so an Integer for columns is ignored.
        switch (translateIndex(propertyIndex)) {
            case PROP_UNIT_WIDTH:
                if (value instanceof Float) {
                    setUnitWidth(((Float) value).floatValue());
                }

                break;

            case PROP_UNIT_HEIGHT:
                if (value instanceof Float) {
                    setUnitHeight(((Float) value).floatValue());
                }

                break;

            case PROP_COLUMNS:
                if (value instanceof Byte) {
                    setColumns(((Byte) value).intValue());
                }

                break;

            case PROP_ROWS:
                if (value instanceof Byte) {
                    setRows(((Byte) value).intValue());
                }

                break;

            case PROP_ROTATION_ANGLE:
                if (value instanceof Byte) {
                    setRotationAngle(((Byte) value).byteValue());
                }

                break;

            case PROP_STRETCH_CONTENT:
                if (value instanceof Boolean) {
                    setStretchContent(((Boolean) value).booleanValue());
                }

                break;

            case PROP_ERROR_CORR_LEVEL:
                if (value instanceof Byte) {
                    setErrorCorrLevel(((Byte) value).intValue());
                }

                break;

            case PROP_COMPACTION:
                if (value instanceof Byte) {
                    setCompaction(((Byte) value).byteValue());
                }

                break;

            case PROP_TRANSPARENT:
                if (value instanceof Boolean) {
                    setTransparent(((Boolean) value).booleanValue());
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

            case PROP_PART_OF_MACRO:
                if (value instanceof Boolean) {
                    setPartOfMacro(((Boolean) value).booleanValue());
                }

                break;

            case PROP_MACRO_ID:
                // The number is stored as its decimal text, so Integer 42 becomes "42", and an
                // earlier id such as "0042" is replaced without its leading zeros.
                if (value instanceof Integer) {
                    setMacroId(String.valueOf(((Integer) value).intValue()));
                }

                break;

            case PROP_MACRO_UNITS_COUNT:
                if (value instanceof Byte) {
                    setMacroUnitsCount(((Byte) value).intValue());
                }

                break;

            case PROP_MACRO_UNIT_NUMBER:
                if (value instanceof Byte) {
                    setMacroUnitNumber(((Byte) value).intValue());
                }

                break;

            default:
                LOG.warn("property index " + propertyIndex + " does not exist.");
        }
    }
}
