/*
 * Keeps the settings of a text input control as plain fields and moves them through three
 * channels. readRecord packs them into a fresh ImageStyle that toRecord returns, and isAllowedMode
 * unpacks a record back into the fields. writeFields and readFields stream them in one fixed
 * binary order. The state field links the record methods by holding whichever record was last
 * built or adopted, and the copy constructor backs clone.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.ImageStyle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Text input control (type 1), optionally drawn as a row of boxes (boxX/boxWidth per box). Its
 * record is an ImageStyle: maxCharCount sits in rotation, alignment in quality, readOnly in
 * smooth and so on, in the order form.xml.ControlsParser and ControlXmlWriter use.
 */
public class BoxedTextField extends AbstractControl {
    private static final Logger LOG = LoggerFactory.getLogger(BoxedTextField.class);

    private short maxCharCount = 0;
    private byte alignment = 0;
    private boolean readOnly = false;
    private boolean useBoxing = false;
    /**
     * Per-box x positions and widths; null means no box list and stays distinct from an empty
     * array in both the record and the stream.
     */
    private float[] boxX = null;
    private float[] boxWidth = null;
    private boolean onlyDigits = false;
    private boolean useInputDialog = false;
    private String inputDialogName = "";
    private String formula = "";
    private boolean toggleFormPrint = false;
    private boolean useFormulaAsDefValue = false;
    private boolean useFormulaAsInitValue = false;
    private boolean upperCase = false;
    private byte printDateAndPlace = 0;
    private boolean exported = false;
    private String guidelines = "";
    private byte buttonConfiguration = 0;
    private float buttonIndent = 0;
    private boolean supportReset = false;
    private String hintText = "";
    /**
     * Last record built by readRecord or passed to isAllowedMode; it is null until one of them
     * runs and is not carried over by the copy constructor.
     */
    private ImageStyle state;

    public BoxedTextField(ControlContainer container) {
        super(container, (byte) 1);
    }

    /**
     * Copies every own field except state; the box arrays are assigned by reference, so source and
     * copy share the same float arrays until one side calls a setter.
     */
    public BoxedTextField(BoxedTextField source) {
        super(source);
        this.maxCharCount = source.maxCharCount;
        this.alignment = source.alignment;
        this.readOnly = source.readOnly;
        this.useBoxing = source.useBoxing;
        this.boxX = source.boxX;
        this.boxWidth = source.boxWidth;
        this.onlyDigits = source.onlyDigits;
        this.useInputDialog = source.useInputDialog;
        this.inputDialogName = source.inputDialogName;
        this.formula = source.formula;
        this.toggleFormPrint = source.toggleFormPrint;
        this.useFormulaAsDefValue = source.useFormulaAsDefValue;
        this.useFormulaAsInitValue = source.useFormulaAsInitValue;
        this.upperCase = source.upperCase;
        this.printDateAndPlace = source.printDateAndPlace;
        this.exported = source.exported;
        this.guidelines = source.guidelines;
        this.buttonConfiguration = source.buttonConfiguration;
        this.buttonIndent = source.buttonIndent;
        this.supportReset = source.supportReset;
        this.hintText = source.hintText;
    }

    @Override
    public Object clone() {
        // Uses the copy constructor rather than Object.clone, so the copy's base-class part comes
        // from super(source).
        return new BoxedTextField(this);
    }

    @Override
    public boolean isEditable() {
        // Editability follows readOnly alone: with readOnly false the control reports editable
        // whatever its other flags are.
        return !this.readOnly;
    }

    /** No own properties beyond the common ones. */
    @Override
    public int getPropertyCount() {
        return 0;
    }

    public short getMaxCharCount() {
        return this.maxCharCount;
    }

    /**
     * Stored as given; nothing here limits the range, and the stream keeps the full 16-bit value.
     */
    public void setMaxCharCount(short maxCharCount) {
        this.maxCharCount = maxCharCount;
    }

    public byte getAlignment() {
        return this.alignment;
    }

    public void setAlignment(byte alignment) {
        this.alignment = alignment;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isUseBoxing() {
        return this.useBoxing;
    }

    public void setUseBoxing(boolean useBoxing) {
        this.useBoxing = useBoxing;
    }

    /**
     * Returns the stored array or null, with no copy made, so callers that change its elements
     * change this control.
     */
    public float[] getBoxX() {
        return this.boxX;
    }

    public void setBoxX(float[] boxX) {
        this.boxX = boxX;
    }

    public float[] getBoxWidth() {
        return this.boxWidth;
    }

    public void setBoxWidth(float[] boxWidth) {
        this.boxWidth = boxWidth;
    }

    public boolean isOnlyDigits() {
        return this.onlyDigits;
    }

    public void setOnlyDigits(boolean onlyDigits) {
        this.onlyDigits = onlyDigits;
    }

    public boolean isUseInputDialog() {
        return this.useInputDialog;
    }

    public void setUseInputDialog(boolean useInputDialog) {
        this.useInputDialog = useInputDialog;
    }

    public String getInputDialogName() {
        return this.inputDialogName;
    }

    public void setInputDialogName(String inputDialogName) {
        this.inputDialogName = inputDialogName;
    }

    public String getFormula() {
        return this.formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public boolean isToggleFormPrint() {
        return this.toggleFormPrint;
    }

    public void setToggleFormPrint(boolean toggleFormPrint) {
        this.toggleFormPrint = toggleFormPrint;
    }

    public boolean isUseFormulaAsDefValue() {
        return this.useFormulaAsDefValue;
    }

    public void setUseFormulaAsDefValue(boolean useFormulaAsDefValue) {
        this.useFormulaAsDefValue = useFormulaAsDefValue;
    }

    public boolean isUseFormulaAsInitValue() {
        return this.useFormulaAsInitValue;
    }

    public void setUseFormulaAsInitValue(boolean useFormulaAsInitValue) {
        this.useFormulaAsInitValue = useFormulaAsInitValue;
    }

    public boolean isUpperCase() {
        return this.upperCase;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public byte getPrintDateAndPlace() {
        return this.printDateAndPlace;
    }

    public void setPrintDateAndPlace(byte printDateAndPlace) {
        this.printDateAndPlace = printDateAndPlace;
    }

    public boolean isExported() {
        return this.exported;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public String getGuidelines() {
        return this.guidelines;
    }

    public void setGuidelines(String guidelines) {
        this.guidelines = guidelines;
    }

    public byte getButtonConfiguration() {
        return this.buttonConfiguration;
    }

    public void setButtonConfiguration(byte buttonConfiguration) {
        this.buttonConfiguration = buttonConfiguration;
    }

    public float getButtonIndent() {
        return this.buttonIndent;
    }

    public void setButtonIndent(float buttonIndent) {
        this.buttonIndent = buttonIndent;
    }

    public boolean isSupportReset() {
        return this.supportReset;
    }

    public void setSupportReset(boolean supportReset) {
        this.supportReset = supportReset;
    }

    public String getHintText() {
        return this.hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    public BaseStyle toRecord() {
        // Rebuilds the record from the current fields on each call, so the result reflects setter
        // changes made since the last call and replaces the previous state.
        readRecord();
        return this.state;
    }

    @Override
    protected void readRecord() {
        // A new ImageStyle each time, so records handed out earlier are not changed by later
        // rebuilds.
        this.state = new ImageStyle();
        // Each setter below is paired with a getter in isAllowedMode; adding or moving a field
        // means changing both places, using the same ImageStyle slot on each side.
        this.state.setRotation(this.maxCharCount);
        this.state.setQuality(this.alignment);
        this.state.setSmooth(this.readOnly);
        this.state.setGrayscale(this.useBoxing);
        this.state.setStops(this.boxX);
        this.state.setOffsets(this.boxWidth);
        this.state.setFlipX(this.onlyDigits);
        this.state.setFlipY(this.useInputDialog);
        this.state.setAlt(this.inputDialogName);
        this.state.setHref(this.formula);
        this.state.setEmbedded(this.toggleFormPrint);
        this.state.setCached(this.useFormulaAsDefValue);
        this.state.setLazy(this.useFormulaAsInitValue);
        this.state.setTransparent(this.upperCase);
        this.state.setLayer(this.printDateAndPlace);
        this.state.setInteractive(this.exported);
        this.state.setSource(this.guidelines);
        this.state.setDepth(this.buttonConfiguration);
        this.state.setOpacity(this.buttonIndent);
        this.state.setBlocking(this.supportReset);
        this.state.setTag(this.hintText);
        // Runs after every slot is set, so it receives the full record.
        isAllowedIn(this.state);
    }

    @Override
    public void isAllowedMode(BaseStyle record) {
        // Lets the base class take its common settings from the record before the own fields are
        // read.
        super.isAllowedMode(record);
        // Keeps the given record as state; any BaseStyle other than an ImageStyle makes this cast
        // throw ClassCastException before any own field changes.
        this.state = (ImageStyle) record;
        // Reads the same slots readRecord writes, in the same order.
        this.maxCharCount = this.state.getRotation();
        this.alignment = this.state.getQuality();
        this.readOnly = this.state.isSmooth();
        this.useBoxing = this.state.isGrayscale();
        // Whatever arrays the record returns are stored directly, with no copy made here.
        this.boxX = this.state.getStops();
        this.boxWidth = this.state.getOffsets();
        this.onlyDigits = this.state.isFlipX();
        this.useInputDialog = this.state.isFlipY();
        this.inputDialogName = this.state.getAlt();
        this.formula = this.state.getHref();
        this.toggleFormPrint = this.state.isEmbedded();
        this.useFormulaAsDefValue = this.state.isCached();
        this.useFormulaAsInitValue = this.state.isLazy();
        this.upperCase = this.state.isTransparent();
        this.printDateAndPlace = this.state.getLayer();
        this.exported = this.state.isInteractive();
        this.guidelines = this.state.getSource();
        this.buttonConfiguration = this.state.getDepth();
        this.buttonIndent = this.state.getOpacity();
        this.supportReset = this.state.isBlocking();
        this.hintText = this.state.getTag();
    }

    /** Field order is the stream format; readFields reads the same order. A box array is written as its length (-1 for none) and its values. */
    @Override
    protected void writeFields(DataOutputStream out) throws IOException {
        // With default values, where both box arrays are null and all texts empty, the block is 35
        // bytes: 2 for the short, 8 for the two null-array markers, 2 for each of the four empty
        // strings, 4 for buttonIndent and 1 each for the remaining 13 bytes and booleans.
        out.writeShort(this.maxCharCount);
        out.writeByte(this.alignment);
        out.writeBoolean(this.readOnly);
        out.writeBoolean(this.useBoxing);
        writeFloats(out, this.boxX);
        writeFloats(out, this.boxWidth);
        out.writeBoolean(this.onlyDigits);
        out.writeBoolean(this.useInputDialog);
        // writeUTF throws NullPointerException on null, so the four text fields must stay
        // non-null; they start as empty strings, but the setters and isAllowedMode store whatever
        // they are given.
        out.writeUTF(this.inputDialogName);
        out.writeUTF(this.formula);
        out.writeBoolean(this.toggleFormPrint);
        out.writeBoolean(this.useFormulaAsDefValue);
        out.writeBoolean(this.useFormulaAsInitValue);
        out.writeBoolean(this.upperCase);
        out.writeByte(this.printDateAndPlace);
        out.writeBoolean(this.exported);
        out.writeUTF(this.guidelines);
        out.writeByte(this.buttonConfiguration);
        out.writeFloat(this.buttonIndent);
        out.writeBoolean(this.supportReset);
        out.writeUTF(this.hintText);
    }

    @Override
    protected void readFields(DataInputStream in) {
        // Reads in exactly the write order; any mismatch would shift every later value into the
        // wrong field.
        try {
            this.maxCharCount = in.readShort();
            this.alignment = in.readByte();
            this.readOnly = in.readBoolean();
            this.useBoxing = in.readBoolean();
            // readFloats returns null here when the stream holds a negative count.
            this.boxX = readFloats(in);
            this.boxWidth = readFloats(in);
            this.onlyDigits = in.readBoolean();
            this.useInputDialog = in.readBoolean();
            this.inputDialogName = in.readUTF();
            this.formula = in.readUTF();
            this.toggleFormPrint = in.readBoolean();
            this.useFormulaAsDefValue = in.readBoolean();
            this.useFormulaAsInitValue = in.readBoolean();
            this.upperCase = in.readBoolean();
            this.printDateAndPlace = in.readByte();
            this.exported = in.readBoolean();
            this.guidelines = in.readUTF();
            this.buttonConfiguration = in.readByte();
            this.buttonIndent = in.readFloat();
            this.supportReset = in.readBoolean();
            this.hintText = in.readUTF();
        } catch (IOException ex) {
            // A short stream is logged and swallowed, and the caller gets no exception. Fields
            // read before the failure keep their new values, and the rest keep what they held
            // before.
            LOG.warn("unexpected, short field block", ex);
        }
    }

    private static void writeFloats(DataOutputStream out, float[] values) throws IOException {
        // -1 marks a null array so readFloats can tell it apart from an empty one; {1.5f, 2f} is
        // written as the int 2 followed by two floats, 12 bytes in all.
        out.writeInt(values == null ? -1 : values.length);
        if (values != null) {
            for (float v : values) {
                out.writeFloat(v);
            }
        }
    }

    private static float[] readFloats(DataInputStream in) throws IOException {
        int n = in.readInt();
        // Any negative count gives null and a count of 0 gives an empty array; an EOF inside the
        // values propagates to readFields.
        if (n < 0) {
            return null;
        }
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = in.readFloat();
        }
        return values;
    }
}
