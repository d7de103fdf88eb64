/*
 * Holds the settings of a matrix barcode element and moves them between three forms: typed getters
 * and setters, a CellStyle record filled by readRecord and read back by isAllowedMode, and a
 * binary layout written by writeFields and read by readFields. An editor reaches the fields by
 * index. Core indexes go to the superclass, the rest are translated to the local PROP constants,
 * and isPropertyEditable locks some of them depending on the encoding and the Struct.Append flag.
 * The switch statements in getProperty and setProperty decide which field each labelled property
 * uses, and both use the same pairing. The overridden size setters force width and height equal.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.CellStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.barcode.aztec.AztecCanvas;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Matrix barcode element with error correction, rune, reader initialization
 * and structured append settings.
 */

public final class QrCodeElement extends AbstractBarcodeSetting {

    private static final Logger LOGGER = LoggerFactory.getLogger(QrCodeElement.class);

    /**
     * Local ids matched against translateIndex results, numbered 1 to 17. Each id appears in
     * getProperty, getIntProperty, getStringProperty and setProperty, and some also appear in
     * isPropertyEditable.
     */
    private static final byte PROP_BACK_COLOR = 1;
    private static final byte PROP_BAR_COLOR = 2;
    private static final byte PROP_ENCODING = 3;
    private static final byte PROP_CONFIG_TYPE = 4;
    private static final byte PROP_USE_BYTE_ARRAY = 5;
    private static final byte PROP_MODULE_SIZE = 6;
    private static final byte PROP_VALUE = 7;
    private static final byte PROP_STRETCH_CONTENT = 8;
    private static final byte PROP_ERROR_CORR_LEVEL = 9;
    private static final byte PROP_RUNE = 10;
    private static final byte PROP_READ_INITIALIZATION = 11;
    private static final byte PROP_PROCESS_TILDE = 12;
    private static final byte PROP_STRUCT_APPEND = 13;
    private static final byte PROP_STRUCT_APPEND_COUNT = 14;
    private static final byte PROP_STRUCT_APPEND_INDEX = 15;
    private static final byte PROP_STRUCT_APPEND_FILE_ID = 16;
    private static final byte PROP_TITLE = 17;

    @Override
    public int getPropertyCount() {
        return 16;
    }

    // Background color.
    private ArgbColor backColor = new ArgbColor(255, 255, 255);

    // Bar color.
    private ArgbColor barColor = new ArgbColor();

    // Encoding.
    private byte encoding = (byte) AztecCanvas.MODE_TEXT;

    // Configuration type.
    private byte configType = (byte) AztecCanvas.MODE_FULL;

    // Module size.
    private int moduleSize = 2;

    // Error correction level.
    private int stretchContent = 23;

    // Rune.
    private int errorCorrLevel = -1;

    // Stored and serialized, but not exposed as a property.
    private int runeValue = 0;

    // Process tilde flag.
    private boolean useByteArrayFlag = false;

    // Structured append flag.
    private boolean readInitialization = false;

    // Structured append count.
    private int structAppendCount = 1;

    // Structured append index.
    private int structAppendIndex = 1;

    // Structured append file ID.
    private String structAppendFileId = "";

    // Reader initialization flag.
    private boolean processTilde = false;

    // Stretch content flag.
    private boolean titleVisible = true;

    // Text title.
    private String title = "";

    // Use byte array flag.
    private boolean stretch = false;

    // Value.
    private String value2 = "";

    /**
     * Last record built by readRecord or accepted by isAllowedMode. toRecord returns this same
     * object, and the copy constructor does not copy it.
     */
    private CellStyle state;

    /**
     * Passes a fixed type byte to the superclass and sets typeIndex to -1; every setting starts at
     * its field default.
     */
    public QrCodeElement(ControlContainer aContainer) {
        super(aContainer, (byte) 12);
        typeIndex = -1;
    }

    /**
     * Copies each setting through its setter. The two colors become new objects, value2 and the
     * file ID pass through their null checks, and state is not copied.
     */
    public QrCodeElement(QrCodeElement aSource) {
        super(aSource);
        setBackColor(aSource.getBackColor());
        setBarColor(aSource.getBarColor());
        setEncoding(aSource.getEncoding());
        setConfigType(aSource.getConfigType());
        setUseByteArray(aSource.isUseByteArray());
        setModuleSize(aSource.getModuleSize());
        setStretchContent(aSource.getStretchContent());
        setErrorCorrLevel(aSource.getErrorCorrLevel());
        setRuneValue(aSource.getRuneValue());
        setUseByteArrayFlag(aSource.isUseByteArrayFlag());
        setReadInitialization(aSource.isReadInitialization());
        setStructAppendCount(aSource.getStructAppendCount());
        setStructAppendIndex(aSource.getStructAppendIndex());
        setStructAppendFileId(aSource.getStructAppendFileId());
        setProcessTilde(aSource.isProcessTilde());
        setTitleVisible(aSource.isTitleVisible());
        setTitle(aSource.getTitle());
        setValue2(aSource.getValue2());
    }

    @Override
    public Object clone() {
        // Builds the copy through the copy constructor instead of Object.clone, so the copy gets
        // its own color objects.
        return new QrCodeElement(this);
    }

    /**
     * Returns the back color.
     */
    public Color getBackColor() {
        return backColor.toColor();
    }

    /**
     * Sets the back color.
     */
    public void setBackColor(Color aBackColor) {
        backColor = new ArgbColor(aBackColor);
    }

    /**
     * Returns the bar color.
     */
    public Color getBarColor() {
        return barColor.toColor();
    }

    /**
     * Sets the bar color.
     */
    public void setBarColor(Color aBarColor) {
        barColor = new ArgbColor(aBarColor);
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
        this.encoding = (byte) aEncoding;
    }

    /**
     * Returns the configuration type.
     */
    public byte getConfigType() {
        return configType;
    }

    /**
     * Sets the configuration type.
     */
    public void setConfigType(int configType) {
        this.configType = (byte) configType;
    }

    /**
     * Returns the use byte array.
     */
    public boolean isUseByteArray() {
        return stretch;
    }

    /**
     * Sets the use byte array.
     */
    public void setUseByteArray(boolean stretch) {
        this.stretch = stretch;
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
        this.moduleSize = moduleSize;
    }

    /**
     * Returns the error correction level.
     */
    public int getStretchContent() {
        return stretchContent;
    }

    /**
     * Sets the error correction level.
     */
    public void setStretchContent(int stretchContent) {
        this.stretchContent = stretchContent;
    }

    /**
     * Returns the rune.
     */
    public int getErrorCorrLevel() {
        return errorCorrLevel;
    }

    /**
     * Sets the rune.
     */
    public void setErrorCorrLevel(int errorCorrLevel) {
        this.errorCorrLevel = errorCorrLevel;
    }

    /**
     * Returns the stored value that is not exposed as a property.
     */
    public int getRuneValue() {
        return runeValue;
    }

    /**
     * Sets the stored value that is not exposed as a property.
     */
    public void setRuneValue(int runeValue) {
        this.runeValue = runeValue;
    }

    /**
     * Returns the process tilde flag.
     */
    public boolean isUseByteArrayFlag() {
        return useByteArrayFlag;
    }

    /**
     * Sets the process tilde flag.
     */
    public void setUseByteArrayFlag(boolean useByteArrayFlag) {
        this.useByteArrayFlag = useByteArrayFlag;
    }

    /**
     * Returns the structured append flag.
     */
    public boolean isReadInitialization() {
        return readInitialization;
    }

    /**
     * Sets the structured append flag.
     */
    public void setReadInitialization(boolean readInitialization) {
        this.readInitialization = readInitialization;
    }

    /**
     * Returns the structured append count.
     */
    public int getStructAppendCount() {
        return structAppendCount;
    }

    /**
     * Sets the structured append count.
     */
    public void setStructAppendCount(int structAppendCount) {
        this.structAppendCount = structAppendCount;
    }

    /**
     * Returns the structured append index.
     */
    public int getStructAppendIndex() {
        return structAppendIndex;
    }

    /**
     * Sets the structured append index.
     */
    public void setStructAppendIndex(int structAppendIndex) {
        this.structAppendIndex = structAppendIndex;
    }

    /**
     * Returns the structured append file ID.
     */
    public String getStructAppendFileId() {
        return structAppendFileId;
    }

    /**
     * Sets the structured append file ID; null is stored as an empty string.
     */
    public void setStructAppendFileId(String structAppendFileId) {
        if (structAppendFileId != null) {
            this.structAppendFileId = structAppendFileId;
        } else {
            this.structAppendFileId = "";
        }
    }

    /**
     * Returns the reader initialization flag.
     */
    public boolean isProcessTilde() {
        return processTilde;
    }

    /**
     * Sets the reader initialization flag.
     */
    public void setProcessTilde(boolean processTilde) {
        this.processTilde = processTilde;
    }

    /**
     * Gets the value2 property (java.lang.String) value.
     */
    public String getValue2() {
        // The null check covers values that reach value2 without setValue2, since isAllowedMode
        // assigns it straight from the record.
        if (value2 != null) {
            return value2;
        }
        return "";
    }

    /**
     * Sets the value2 property (java.lang.String) value.
     */
    public void setValue2(String value2) {
        if (value2 != null) {
            this.value2 = value2;
        } else {
            this.value2 = "";
        }
    }

    /**
     * Returns the stretch content flag.
     */
    public boolean isTitleVisible() {
        return titleVisible;
    }

    /**
     * Sets the stretch content flag.
     */
    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    /**
     * Returns the title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title.
     */
    public void setTitle(String title) {
        this.title = title;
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
    public void setWidth(float width) {
        // Both sides become the larger of the new width and the current height. With height 30,
        // setWidth(20) leaves 30 by 30 and setWidth(50) gives 50 by 50.
        this.width = Math.max(width, height);
        this.height = Math.max(width, height);
    }

    @Override
    public void setHeight(float height) {
        // Mirror of setWidth: with width 30, setHeight(50) gives 50 by 50, while setHeight(10)
        // keeps 30 by 30.
        this.height = Math.max(height, width);
        this.width = Math.max(height, width);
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
        // Each field goes to a fixed CellStyle slot. For example, encoding becomes horizontal
        // alignment, structured append count and index become row span and column span, and value2
        // becomes the code. isAllowedMode reads exactly these slots back, so a slot changed here
        // must also change there.
        state = new CellStyle();
        state.setBackground(backColor.toArgb());
        state.setForeground(barColor.toArgb());
        state.setHorizontalAlign(encoding);
        state.setVerticalAlign(configType);
        state.setMerged(stretch);
        state.setBorderWidth(moduleSize);
        state.setRowHeight(stretchContent);
        state.setMergeIndex(errorCorrLevel);
        state.setRotation(runeValue);
        state.setShrinkToFit(useByteArrayFlag);
        state.setWrapText(readInitialization);
        state.setRowSpan(structAppendCount);
        state.setColumnSpan(structAppendIndex);
        state.setNumberFormat(structAppendFileId);
        state.setProcessTilde(processTilde);
        state.setPrintable(titleVisible);
        state.setTooltip(title);
        state.setCode(value2);
        isAllowedIn(state);
    }

    @Override
    public void isAllowedMode(BaseStyle aRecord) {
        // The superclass reads its part first. The cast then requires a CellStyle and throws
        // ClassCastException for any other record type.
        super.isAllowedMode(aRecord);
        state = (CellStyle) aRecord;
        backColor.setArgb(state.getBackground());
        barColor.setArgb(state.getForeground());
        encoding = state.getHorizontalAlign();
        configType = state.getVerticalAlign();
        stretch = state.isMerged();
        moduleSize = state.getBorderWidth();
        stretchContent = state.getRowHeight();
        errorCorrLevel = state.getMergeIndex();
        runeValue = state.getRotation();
        useByteArrayFlag = state.isShrinkToFit();
        readInitialization = state.isWrapText();
        structAppendCount = state.getRowSpan();
        structAppendIndex = state.getColumnSpan();
        structAppendFileId = state.getNumberFormat();
        processTilde = state.isProcessTilde();
        titleVisible = state.isPrintable();
        title = state.getTooltip();
        value2 = state.getCode();
    }

    @Override
    protected void writeFields(DataOutputStream out) throws IOException {
        // With all three strings empty and ASCII, the layout is 45 bytes. The ints take four bytes
        // each, bytes and booleans one each, and each string a two-byte length plus its modified
        // UTF-8 bytes, which writeUTF limits to 65535 bytes per string.
        out.writeInt(backColor.toArgb());
        out.writeInt(barColor.toArgb());
        out.writeByte(encoding);
        out.writeByte(configType);
        out.writeInt(moduleSize);
        out.writeInt(stretchContent);
        out.writeInt(errorCorrLevel);
        out.writeInt(runeValue);
        out.writeBoolean(useByteArrayFlag);
        out.writeBoolean(readInitialization);
        out.writeInt(structAppendCount);
        out.writeInt(structAppendIndex);
        out.writeUTF(structAppendFileId);
        out.writeBoolean(processTilde);
        out.writeBoolean(titleVisible);
        out.writeUTF(title);
        out.writeUTF(value2);
        // The use byte array flag is written last, after value2, not next to the other flags, and
        // readFields must read it last as well.
        out.writeBoolean(stretch);
    }

    @Override
    protected void readFields(DataInputStream in) {
        try {
            // Reads in exactly the order writeFields wrote. Moving any read, including the final
            // flag, shifts every later field.
            backColor.setArgb(in.readInt());
            barColor.setArgb(in.readInt());
            encoding = in.readByte();
            configType = in.readByte();
            moduleSize = in.readInt();
            stretchContent = in.readInt();
            errorCorrLevel = in.readInt();
            runeValue = in.readInt();
            useByteArrayFlag = in.readBoolean();
            readInitialization = in.readBoolean();
            structAppendCount = in.readInt();
            structAppendIndex = in.readInt();
            structAppendFileId = in.readUTF();
            processTilde = in.readBoolean();
            titleVisible = in.readBoolean();
            title = in.readUTF();
            value2 = in.readUTF();
            stretch = in.readBoolean();
        } catch (IOException e) {
        }
    }

    @Override
    protected boolean isPropertyEditable(int aPropertyIndex) {
        // Use byte array is editable only while the encoding is 0. The structured append count,
        // index and file ID are editable only while isReadInitialization is true, which is the
        // Struct.Append property. With encoding 3, for example, setProperty on Use byte array
        // returns without change. All other indexes follow the superclass rule.
        switch (translateIndex(aPropertyIndex)) {
        case PROP_USE_BYTE_ARRAY:
            return getEncoding() == 0;
        case PROP_STRUCT_APPEND_COUNT:
        case PROP_STRUCT_APPEND_INDEX:
        case PROP_STRUCT_APPEND_FILE_ID:
            return isReadInitialization();
        }
        return super.isPropertyEditable(aPropertyIndex);
    }

    @Override
    public Object getProperty(int aPropertyIndex) {
        // Core indexes go to the superclass. Only the remaining indexes are translated to the
        // local ids.
        if (isCoreProperty(aPropertyIndex)) {
            return super.getProperty(aPropertyIndex);
        }
        switch (translateIndex(aPropertyIndex)) {
        // setProperty uses the same pairing: Stretch content reads isTitleVisible, Error corr.
        // level reads getStretchContent, Rune reads getErrorCorrLevel, Read initialization reads
        // isProcessTilde, Process Tilde reads isUseByteArrayFlag, and Struct.Append reads
        // isReadInitialization.
        case PROP_BACK_COLOR:
            return getBackColor();
        case PROP_BAR_COLOR:
            return getBarColor();
        case PROP_ENCODING:
            return new Byte(getEncoding());
        case PROP_CONFIG_TYPE:
            return new Byte(getConfigType());
        case PROP_USE_BYTE_ARRAY:
            return new Boolean(isUseByteArray());
        case PROP_MODULE_SIZE:
            // Int settings are boxed as Integer, and encoding and configuration type as Byte,
            // matching the types setProperty checks for.
            return new Integer(getModuleSize());
        case PROP_VALUE:
            return getValue2();
        case PROP_STRETCH_CONTENT:
            return new Boolean(isTitleVisible());
        case PROP_ERROR_CORR_LEVEL:
            return new Integer(getStretchContent());
        case PROP_RUNE:
            return new Integer(getErrorCorrLevel());
        case PROP_READ_INITIALIZATION:
            return new Boolean(isProcessTilde());
        case PROP_PROCESS_TILDE:
            return new Boolean(isUseByteArrayFlag());
        case PROP_STRUCT_APPEND:
            return new Boolean(isReadInitialization());
        case PROP_STRUCT_APPEND_COUNT:
            return new Integer(getStructAppendCount());
        case PROP_STRUCT_APPEND_INDEX:
            return new Integer(getStructAppendIndex());
        case PROP_STRUCT_APPEND_FILE_ID:
            return getStructAppendFileId();
        case PROP_TITLE:
            return getTitle();
        }
        // Reached for any translated index outside 1 to 17, and the caller gets null.
        LOGGER.warn("property index " + aPropertyIndex + " does not exist.");
        return null;
    }

    @Override
    public int getIntProperty(int aPropertyIndex) {
        if (isCoreProperty(aPropertyIndex)) {
            return super.getIntProperty(aPropertyIndex);
        }
        // Returns a fixed code per property without reading any field. Every Boolean-valued
        // property gives 4, every String-valued one gives 1, both colors give 6, and an unknown
        // index gives 0 without logging.
        switch (translateIndex(aPropertyIndex)) {
        case PROP_BACK_COLOR:
            return 6;
        case PROP_BAR_COLOR:
            return 6;
        case PROP_ENCODING:
            return 22;
        case PROP_CONFIG_TYPE:
            return 23;
        case PROP_USE_BYTE_ARRAY:
            return 4;
        case PROP_MODULE_SIZE:
            return 2;
        case PROP_VALUE:
            return 1;
        case PROP_STRETCH_CONTENT:
            return 4;
        case PROP_ERROR_CORR_LEVEL:
            return 2;
        case PROP_RUNE:
            return 15;
        case PROP_READ_INITIALIZATION:
            return 4;
        case PROP_PROCESS_TILDE:
            return 4;
        case PROP_STRUCT_APPEND:
            return 4;
        case PROP_STRUCT_APPEND_COUNT:
            return 2;
        case PROP_STRUCT_APPEND_INDEX:
            return 2;
        case PROP_STRUCT_APPEND_FILE_ID:
            return 1;
        case PROP_TITLE:
            return 1;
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
        case PROP_ENCODING:
            return "Encoding";
        case PROP_CONFIG_TYPE:
            return "Config. type";
        case PROP_USE_BYTE_ARRAY:
            return "Use byte array";
        case PROP_MODULE_SIZE:
            return "Module size";
        case PROP_VALUE:
            return "Value";
        case PROP_STRETCH_CONTENT:
            return "Stretch content";
        case PROP_ERROR_CORR_LEVEL:
            return "Error corr. level";
        case PROP_RUNE:
            return "Rune";
        case PROP_READ_INITIALIZATION:
            return "Read initialization";
        case PROP_PROCESS_TILDE:
            return "Process Tilde";
        case PROP_STRUCT_APPEND:
            return "Struct.Append";
        case PROP_STRUCT_APPEND_COUNT:
            return "Str.Append count";
        case PROP_STRUCT_APPEND_INDEX:
            return "Str.Append index";
        case PROP_STRUCT_APPEND_FILE_ID:
            return "Str.Append FileID";
        case PROP_TITLE:
            return "Title";
        }
        // An unknown index gets an empty label.
        return "";
    }

    @Override
    public void setProperty(int aPropertyIndex, Object aValue) {
        // Editability is checked first, so a locked property such as Str.Append count is ignored
        // while Struct.Append is false, whatever the value.
        if (!isPropertyEditable(aPropertyIndex)) {
            return;
        }
        if (isCoreProperty(aPropertyIndex)) {
            super.setProperty(aPropertyIndex, aValue);
            return;
        }
        // A value of the wrong type is dropped without a warning. Module size and the other int
        // settings need an Integer, so a Byte passed for them is ignored; only an unknown index is
        // logged.
        switch (translateIndex(aPropertyIndex)) {
        case PROP_BACK_COLOR:
            if (aValue instanceof Color) {
                setBackColor((Color) aValue);
            }
            break;
        case PROP_BAR_COLOR:
            if (aValue instanceof Color) {
                setBarColor((Color) aValue);
            }
            break;
        case PROP_ENCODING:
            if (aValue instanceof Byte) {
                setEncoding(((Byte) aValue).byteValue());
            }
            break;
        case PROP_CONFIG_TYPE:
            if (aValue instanceof Byte) {
                setConfigType(((Byte) aValue).byteValue());
            }
            break;
        case PROP_USE_BYTE_ARRAY:
            if (aValue instanceof Boolean) {
                setUseByteArray(((Boolean) aValue).booleanValue());
            }
            break;
        case PROP_MODULE_SIZE:
            if (aValue instanceof Integer) {
                setModuleSize(((Integer) aValue).intValue());
            }
            break;
        case PROP_VALUE:
            if (aValue instanceof String) {
                setValue2((String) aValue);
            }
            break;
        case PROP_STRETCH_CONTENT:
            if (aValue instanceof Boolean) {
                setTitleVisible(((Boolean) aValue).booleanValue());
            }
            break;
        case PROP_ERROR_CORR_LEVEL:
            if (aValue instanceof Integer) {
                setStretchContent(((Integer) aValue).intValue());
            }
            break;
        case PROP_RUNE:
            if (aValue instanceof Integer) {
                setErrorCorrLevel(((Integer) aValue).intValue());
            }
            break;
        case PROP_READ_INITIALIZATION:
            if (aValue instanceof Boolean) {
                setProcessTilde(((Boolean) aValue).booleanValue());
            }
            break;
        case PROP_PROCESS_TILDE:
            if (aValue instanceof Boolean) {
                setUseByteArrayFlag(((Boolean) aValue).booleanValue());
            }
            break;
        case PROP_STRUCT_APPEND:
            if (aValue instanceof Boolean) {
                setReadInitialization(((Boolean) aValue).booleanValue());
            }
            break;
        case PROP_STRUCT_APPEND_COUNT:
            if (aValue instanceof Integer) {
                setStructAppendCount(((Integer) aValue).intValue());
            }
            break;
        case PROP_STRUCT_APPEND_INDEX:
            if (aValue instanceof Integer) {
                setStructAppendIndex(((Integer) aValue).intValue());
            }
            break;
        case PROP_STRUCT_APPEND_FILE_ID:
            if (aValue instanceof String) {
                setStructAppendFileId((String) aValue);
            }
            break;
        case PROP_TITLE:
            if (aValue instanceof String) {
                setTitle((String) aValue);
            }
            break;
        default:
            LOGGER.warn("property index " + aPropertyIndex + " does not exist.");
        }
    }

    /**
     * Returns true if the content is binary, either through the encoding or
     * through the use byte array flag.
     */
    public boolean isDefaultOrStretch() {
        // isUseByteArray reads the stretch field. Because setProperty can change that flag only
        // while the encoding is 0, a value set earlier stays in effect after the encoding changes.
        return getEncoding() == AztecCanvas.MODE_BINARY
                || isUseByteArray();
    }

}
