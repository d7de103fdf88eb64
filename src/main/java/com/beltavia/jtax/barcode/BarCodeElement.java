/*
 * Keeps the settings of a drawable barcode (rotation angle, background and bar colors, encoding,
 * format, module size and a tilde flag) and moves them between three forms: typed getters and
 * setters, a BorderStyle record built by readRecord and read back by isAllowedMode, and a fixed
 * binary layout written by writeFields and read by readFields. An editor reaches the same fields
 * by index. getProperty, getStringProperty, getIntProperty and setProperty hand core indexes to
 * the superclass and map the rest through translateIndex onto the local PROP constants. The
 * overridden size setters keep the element square by giving width and height the larger side.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.BorderStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.layout.render.barcode.datamatrix.BorderLine;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents Barcode elements, i.e. drawable barcodes.
 */

public final class BarCodeElement extends AbstractBarcodeSetting {

    private static final Logger LOGGER = LoggerFactory.getLogger(BarCodeElement.class);

    /**
     * Local property ids that translateIndex results are matched against. They run from 1 to 7,
     * matching getPropertyCount, and each id must mean the same property in all four property
     * methods.
     */
    private static final byte PROP_BACK_COLOR = 1;
    private static final byte PROP_BAR_COLOR = 2;
    private static final byte PROP_ROTATION_ANGLE = 3;
    private static final byte PROP_ENCODING = 4;
    private static final byte PROP_FORMAT = 5;
    private static final byte PROP_MODULE_SIZE = 6;
    private static final byte PROP_PROCESS_TILDE = 7;

    @Override
    public int getPropertyCount() {
        return 7;
    }

    // Rotation angle.
    private byte backColorIndex = 0;

    // Background color.
    private ArgbColor backColorValue = new ArgbColor(Color.WHITE);

    // Bar color.
    private ArgbColor barColorValue = new ArgbColor(Color.BLACK);

    // Encoding.
    private byte encoding = (byte) BorderLine.DEFAULT_ENCODING;

    // Format.
    private byte format = -1;

    // Module size.
    private byte moduleSize = 2;

    // Tilde processing flag.
    private boolean processTilde = false;

    /**
     * Last record built by readRecord or accepted by isAllowedMode. toRecord returns this same
     * object, and the copy constructor does not copy it, so a copy gets its own record on its next
     * toRecord call.
     */
    private BorderStyle state;

    /**
     * Passes a fixed type byte to the superclass and sets typeIndex to -1; all settings start at
     * their field defaults.
     */
    public BarCodeElement(ControlContainer aContainer) {
        super(aContainer, (byte) 15);
        typeIndex = -1;
    }

    /**
     * Copies each setting through its setter, so the two colors become new ArgbColor objects
     * rather than being shared with the source.
     */
    public BarCodeElement(BarCodeElement aSource) {
        super(aSource);
        setRotationAngle(aSource.getRotationAngle());
        setBackColor(aSource.getBackColor());
        setBarColor(aSource.getBarColor());
        setEncoding(aSource.getEncoding());
        setFormat(aSource.getFormat());
        setModuleSize(aSource.getModuleSize());
        setProcessTilde(aSource.isProcessTilde());
    }

    @Override
    public Object clone() {
        // Builds the copy through the copy constructor instead of Object.clone, so the copy gets
        // its own color objects.
        return new BarCodeElement(this);
    }

    /**
     * Returns the back color.
     */
    public Color getBackColor() {
        return backColorValue.toColor();
    }

    /**
     * Sets the back color.
     */
    public void setBackColor(Color aBackColor) {
        backColorValue = new ArgbColor(aBackColor);
    }

    /**
     * Returns the bar color.
     */
    public Color getBarColor() {
        return barColorValue.toColor();
    }

    /**
     * Sets the bar color.
     */
    public void setBarColor(Color aBarColor) {
        barColorValue = new ArgbColor(aBarColor);
    }

    /**
     * Returns the encoding.
     */
    public byte getEncoding() {
        return encoding;
    }

    /**
     * Sets the encoding.
     */
    public void setEncoding(int aEncoding) {
        // The int is narrowed to a byte, so 200 is stored as -56; setFormat and setRotationAngle
        // narrow the same way.
        this.encoding = (byte) aEncoding;
    }

    /**
     * Returns the format.
     */
    public byte getFormat() {
        return format;
    }

    /**
     * Sets the format.
     */
    public void setFormat(int aFormat) {
        this.format = (byte) aFormat;
    }

    /**
     * Returns the rotation angle.
     */
    public byte getRotationAngle() {
        return backColorIndex;
    }

    /**
     * Sets the rotation angle.
     */
    public void setRotationAngle(int aZeichendrehung) {
        this.backColorIndex = (byte) aZeichendrehung;
    }

    /**
     * Returns the process tilde flag.
     */
    public boolean isProcessTilde() {
        return processTilde;
    }

    public void setProcessTilde(boolean aZeichenabstand) {
        this.processTilde = aZeichenabstand;
    }

    /**
     * Returns the module size.
     */
    public int getModuleSize() {
        return moduleSize;
    }

    /**
     * Sets the module size.
     */
    public void setModuleSize(int moduleSize) {
        // Narrowed to a byte: 300 is stored as 44 (300 - 256), and getModuleSize widens it back to
        // an int.
        this.moduleSize = (byte) moduleSize;
    }

    @Override
    public void setBounds(Rectangle2D aBounds) {
        left = (float) aBounds.getX();
        top = (float) aBounds.getY();
        // Both sides take the larger of the given width and height, so 40 by 25 bounds give a 40
        // by 40 square; the position is taken unchanged.
        width = (float) Math.max(aBounds.getWidth(), aBounds.getHeight());
        height = (float) Math.max(aBounds.getWidth(), aBounds.getHeight());
    }

    @Override
    public void setWidth(float aWidth) {
       // Both sides become the larger of the new width and the current height. With height 30,
       // setWidth(20) leaves 30 by 30 and setWidth(50) gives 50 by 50, so through this setter a
       // side never drops below the other.
       width = Math.max(aWidth, height);
       height = Math.max(aWidth, height);
    }

    @Override
    public void setHeight(float aHeight) {
        // Mirror of setWidth: with width 30, setHeight(50) gives 50 by 50, while setHeight(10)
        // keeps 30 by 30.
        height = Math.max(aHeight, width);
        width = Math.max(aHeight, width);
    }

    /**
     * Builds the record for this element and returns it.
     */
    @Override
    public BaseStyle toRecord() {
        // Rebuilds the record on every call, so the result reflects the current fields, and a
        // record returned earlier is left as it was.
        readRecord();
        return state;
    }

    /**
     * Builds the record for this element and stores it.
     */
    @Override
    protected void readRecord() {
        // Each field goes into a fixed BorderStyle slot: rotation angle as style, back color as
        // line color, bar color as fill color, encoding as weight, format as diagonal, module size
        // as width and the tilde flag as shadow. isAllowedMode reads the same slots back, so both
        // mappings must change together.
        state = new BorderStyle();
        state.setStyle(backColorIndex);
        state.setLineColor(backColorValue.toArgb());
        state.setFillColor(barColorValue.toArgb());
        state.setWeight(encoding);
        state.setDiagonal(format);
        state.setWidth(moduleSize);
        state.setShadow(processTilde);
        isAllowedIn(state);
    }

    @Override
    public void isAllowedMode(BaseStyle aRecord) {
        // The superclass reads its part first. The cast then requires a BorderStyle and throws
        // ClassCastException for any other record type.
        super.isAllowedMode(aRecord);
        state = (BorderStyle) aRecord;
        backColorIndex = state.getStyle();
        backColorValue.setArgb(state.getLineColor());
        barColorValue.setArgb(state.getFillColor());
        encoding = state.getWeight();
        format = state.getDiagonal();
        moduleSize = state.getWidth();
        processTilde = state.isShadow();
    }

    @Override
    protected void writeFields(DataOutputStream aDos) throws IOException {
        // Fixed 13-byte layout: the rotation byte, two four-byte ARGB ints, three single bytes and
        // a one-byte boolean. readFields must read the same fields in the same order.
        aDos.writeByte(backColorIndex);
        aDos.writeInt(backColorValue.toArgb());
        aDos.writeInt(barColorValue.toArgb());
        aDos.writeByte(encoding);
        aDos.writeByte(format);
        aDos.writeByte(moduleSize);
        aDos.writeBoolean(processTilde);
    }

    @Override
    protected void readFields(DataInputStream aDis) {
        try {
            // Reads in exactly the order writeFields wrote; reordering either side shifts every
            // later field.
            backColorIndex = aDis.readByte();
            backColorValue.setArgb(aDis.readInt());
            barColorValue.setArgb(aDis.readInt());
            encoding = aDis.readByte();
            format = aDis.readByte();
            moduleSize = aDis.readByte();
            processTilde = aDis.readBoolean();
        } catch (IOException e) {
        }
    }

    @Override
    public Object getProperty(int aPropertyIndex) {
        // Core indexes go to the superclass. Only the remaining indexes are translated to the
        // local ids.
        if (isCoreProperty(aPropertyIndex)) {
            return super.getProperty(aPropertyIndex);
        }
        switch (translateIndex(aPropertyIndex)) {
        case PROP_BACK_COLOR:
            return getBackColor();
        case PROP_BAR_COLOR:
            return getBarColor();
        case PROP_ROTATION_ANGLE:
            // Byte-valued properties are boxed as Byte, including module size after narrowing from
            // int, which matches the Byte type setProperty checks for.
            return new Byte(getRotationAngle());
        case PROP_ENCODING:
            return new Byte(getEncoding());
        case PROP_FORMAT:
            return new Byte(getFormat());
        case PROP_MODULE_SIZE:
            return new Byte((byte) getModuleSize());
        case PROP_PROCESS_TILDE:
            return new Boolean(isProcessTilde());
        }
        // Reached for any translated index outside 1 to 7, and the caller gets null.
        LOGGER.warn("property index " + aPropertyIndex + " does not exist.");
        return null;
    }

    @Override
    public int getIntProperty(int aPropertyIndex) {
        if (isCoreProperty(aPropertyIndex)) {
            return super.getIntProperty(aPropertyIndex);
        }
        // Returns a fixed code per property without reading any field. Both colors share 6, the
        // boolean tilde flag gives 4, and an unknown index gives 0 without logging.
        switch (translateIndex(aPropertyIndex)) {
        case PROP_BACK_COLOR:
            return 6;
        case PROP_BAR_COLOR:
            return 6;
        case PROP_ROTATION_ANGLE:
            return 26;
        case PROP_ENCODING:
            return 32;
        case PROP_FORMAT:
            return 33;
        case PROP_MODULE_SIZE:
            return 15;
        case PROP_PROCESS_TILDE:
            return 4;
        }
        return 0;
    }

    @Override
    public String getStringProperty(int aPropertyIndex) {
        if (isCoreProperty(aPropertyIndex)) {
            return super.getStringProperty(aPropertyIndex);
        }
        switch (translateIndex(aPropertyIndex)) {
        case PROP_BACK_COLOR:
            return "Back Color";
        case PROP_BAR_COLOR:
            return "BarCode color";
        case PROP_ROTATION_ANGLE:
            return "Rotation angle";
        case PROP_ENCODING:
            return "Encoding";
        case PROP_FORMAT:
            return "Format";
        case PROP_MODULE_SIZE:
            return "Module size";
        case PROP_PROCESS_TILDE:
            return "Process Tilde";
        }
        // An unknown index gets an empty label.
        return "";
    }

    @Override
    public void setProperty(int aPropertyIndex, Object aValue) {
        // Editability is checked before anything else, so a non-editable index is ignored even
        // when it is a core property.
        if (!isPropertyEditable(aPropertyIndex)) {
            return;
        }
        if (isCoreProperty(aPropertyIndex)) {
            super.setProperty(aPropertyIndex, aValue);
            return;
        }
        switch (translateIndex(aPropertyIndex)) {
        case PROP_BACK_COLOR:
            // A value of the wrong type, such as an Integer for a Byte property, is dropped
            // without a warning; only an unknown index is logged.
            if (aValue instanceof Color) {
                setBackColor((Color) aValue);
            }
            break;
        case PROP_BAR_COLOR:
            if (aValue instanceof Color) {
                setBarColor((Color) aValue);
            }
            break;
        case PROP_ROTATION_ANGLE:
            if (aValue instanceof Byte) {
                setRotationAngle(((Byte) aValue).byteValue());
            }
            break;
        case PROP_ENCODING:
            if (aValue instanceof Byte) {
                setEncoding(((Byte) aValue).byteValue());
            }
            break;
        case PROP_FORMAT:
            if (aValue instanceof Byte) {
                setFormat(((Byte) aValue).byteValue());
            }
            break;
        case PROP_MODULE_SIZE:
            if (aValue instanceof Byte) {
                setModuleSize(((Byte) aValue).byteValue());
            }
            break;
        case PROP_PROCESS_TILDE:
            if (aValue instanceof Boolean) {
                setProcessTilde(((Boolean) aValue).booleanValue());
            }
            break;
        default:
            LOGGER.warn("property index " + aPropertyIndex + " does not exist.");
        }
    }
}
