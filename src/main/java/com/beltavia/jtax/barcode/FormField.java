/*
 * Holds the settings of one form field (formula, read-only, step number, taxable, print border,
 * protected, hidden, exported, output relevant) and moves them between four views.
 * readRecord/toRecord copy the fields into a new FlagStyle, and isAllowedMode copies a record
 * back. writeFields and readFields move them through a binary stream in one fixed order.
 * getProperty, setProperty and the label/int lookups expose seven slots numbered above the
 * superclass's index offset. The `state` field is shared by these paths and is replaced on every
 * record round trip.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.FlagStyle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form field control holding a formula and its flags.
 */
public final class FormField extends AbstractControl {

    /**
     * Used only to warn when getProperty or setProperty receives a slot past the seven this class
     * defines.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FormField.class);

    @Override
    public int getPropertyCount() {
        // Matches the seven slots (offset + 1 to offset + 7) handled by getProperty,
        // getIntProperty, getStringProperty and setProperty.
        return 7;
    }

    /**
     * read-only flag
     */
    private boolean readOnly = false;

    /**
     * step number
     */
    private byte stepNumber = -1;

    /**
     * taxable flag
     */
    private boolean taxable = true;

    /**
     * prints a border around this form field.
     */
    private boolean printBorder = false;

    /**
     * The formula of this form field.
     */
    private String formula = "";

    /**
     * protect flag
     */
    private boolean protectedFlag = false;

    /**
     * hide value
     */
    private boolean hiddenFlag = false;

    /**
     * exported flag
     */
    private boolean exported = false;

    /**
     * output relevant flag
     */
    private boolean outputRelevant;

    /**
     * Record last built by readRecord or last received by isAllowedMode; null until one of them
     * runs, and it is not copied by the copy constructor.
     */
    private FlagStyle state;

    /**
     * Constructor.
     *
     * @param container the container of this control
     */
    public FormField(final ControlContainer container) {

        // The byte 6 passed to the superclass equals KIND_6 declared at the end of this class.
        super(container, (byte) 6);
    }

    public FormField(FormField that) {
        // Copies the superclass part first, then each field through this object's own setters;
        // deprecatedFlag and state are not copied, so the copy starts with false and null for
        // them.
        super(that);

        // isGroup returns the readOnly field, so this carries read-only over unchanged.
        setReadOnly(that.isGroup());
        setStepNumber(that.getStepNumber());
        setTaxable(that.isTaxable());
        setPrintBorder(that.isPrintBorder());
        setFormula(that.getFormula());

        setOutputRelevant(that.isOutputRelevant());
        setProtected(that.isProtected());
        // isHidden3 returns hiddenFlag, the value setHidden writes.
        setHidden(that.isHidden3());
        setExported(that.isExported());
    }

    @Override
    public Object clone() {
        // Built through the copy constructor rather than Object.clone, so the copy follows the
        // same field rules as that constructor.
        return new FormField(this);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isGroup() {
        // Reports the read-only flag; setReadOnly and property slot 4 ("Read-Only") are the ways
        // to change it.
        return readOnly;
    }

    @Override
    public void setReadOnly(boolean is_readonly) {
        this.readOnly = is_readonly;
    }

    public byte getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int formFieldType) {
        // The int is narrowed to a byte, so values outside -128..127 wrap: 200 is stored as -56,
        // while 6 stays 6.
        this.stepNumber = (byte) formFieldType;
    }

    public boolean isTaxable() {
        return taxable;
    }

    public void setTaxable(boolean taxable) {
        this.taxable = taxable;
    }

    public boolean isPrintBorder() {
        return printBorder;
    }

    public void setPrintBorder(boolean printBorder) {
        this.printBorder = printBorder;
    }

    @Override
    public String getFormula() {
        return formula;
    }

    @Override
    public void setFormula(String formula) {
        this.formula = formula;
    }

    @Override
    public boolean isProtected() {
        return protectedFlag;
    }

    @Override
    public void setProtected(boolean protectContent) {
        this.protectedFlag = protectContent;
    }

    @Override
    public boolean isHidden3() {
        return hiddenFlag;
    }

    @Override
    public void setHidden(boolean isHidden) {
        this.hiddenFlag = isHidden;
    }

    @Override
    public boolean isExported() {
        return exported;
    }

    @Override
    public void setExported(boolean exported) {
        this.exported = exported;
    }

    @Override
    public boolean isOutputRelevant() {
        return outputRelevant;
    }

    @Override
    public void setOutputRelevant(boolean outputRelevant) {
        this.outputRelevant = outputRelevant;
    }

    @Override
    public BaseStyle toRecord() {
        // Rebuilds the record from the current fields on every call, so each call returns a new
        // FlagStyle, not the previous one.
        readRecord();
        return state;
    }

    @Override
    protected void readRecord() {
        state = new FlagStyle();

        // Field names and record names differ: readOnly goes to hidden, stepNumber to level,
        // taxable to active, printBorder to selected, formula to caption, protectedFlag to locked,
        // hiddenFlag to focused, exported to dirty, outputRelevant to editable; isAllowedMode
        // reads the same pairs back.
        state.setHidden(readOnly);

        state.setLevel(stepNumber);

        state.setActive(taxable);

        state.setSelected(printBorder);

        state.setCaption(formula);

        state.setLocked4(protectedFlag);

        state.setFocused(hiddenFlag);

        state.setDirty(exported);

        state.setEditable(outputRelevant);

        // Called only after every field is set, so isAllowedIn sees the complete record.
        isAllowedIn(state);
    }

    @Override
    public void isAllowedMode(BaseStyle record) {
        // The superclass reads its part first; the cast below then throws ClassCastException if
        // the record is not a FlagStyle.
        super.isAllowedMode(record);

        // The received record becomes the new state, replacing any record built earlier.
        state = (FlagStyle) record;

        readOnly = state.getHidden();

        stepNumber = state.getLevel();

        taxable = state.getActive();

        printBorder = state.getSelected();

        formula = state.getCaption();

        protectedFlag = state.getLocked();

        hiddenFlag = state.getFocused();

        exported = state.getDirty();

        outputRelevant = state.getEditable();
    }

    @Override
    protected void writeFields(DataOutputStream dos) throws IOException {

        // Byte order is readOnly, stepNumber, taxable, printBorder, formula, protectedFlag,
        // hiddenFlag, exported, deprecatedFlag, outputRelevant, and readFields must read in
        // exactly this order. Eight booleans plus one byte plus writeUTF's two-byte length give 11
        // bytes plus the formula's encoded length. A null formula makes writeUTF throw
        // NullPointerException, and more than 65535 encoded bytes makes it throw
        // UTFDataFormatException.
        dos.writeBoolean(readOnly);

        dos.writeByte(stepNumber);
        dos.writeBoolean(taxable);
        dos.writeBoolean(printBorder);
        dos.writeUTF(formula);
        dos.writeBoolean(protectedFlag);
        dos.writeBoolean(hiddenFlag);
        dos.writeBoolean(exported);
        // deprecatedFlag keeps its slot between exported and outputRelevant so the stream layout
        // lines up with readFields.
        dos.writeBoolean(deprecatedFlag);
        dos.writeBoolean(outputRelevant);
    }

    /**
     * Used only by the stream methods; records, the copy constructor and the property slots never
     * touch it.
     */
    @Deprecated
    private boolean deprecatedFlag = false;

    @Override
    protected void readFields(DataInputStream dis) {
        // If the stream ends or fails part way, the fields read so far keep their new values, the
        // rest keep their old ones, and no exception reaches the caller.
        try {
            readOnly = dis.readBoolean();

            stepNumber = dis.readByte();
            taxable = dis.readBoolean();
            printBorder = dis.readBoolean();

            formula = dis.readUTF();

            protectedFlag = dis.readBoolean();
            hiddenFlag = dis.readBoolean();
            exported = dis.readBoolean();
            deprecatedFlag = dis.readBoolean();
            outputRelevant = dis.readBoolean();
        } catch (IOException e) {
        }
    }

    //-----------------------------------------------------------------------
    // Property Model Implementation
    //-----------------------------------------------------------------------
    @Override
    protected boolean isPropertyEditable(int index) {
        // Slots 1 and 2 are editable only when the control is not a reference; slot 3 also needs
        // getBindingRule() to be null; every other index is decided by the superclass.
        switch (translateIndex(index)) {
            case 1:
            case 2:
                return !isReference();
            case 3:
                if (isReference()) {
                    return false;
                }

                return getBindingRule() == null;
        }

        return super.isPropertyEditable(index);
    }

    @Override
    public Object getProperty(int index) {
        // Uses <=, so the offset itself and anything below it belong to the superclass. With an
        // offset of 10, index 11 yields the formula, 17 yields taxable, and 18 logs a warning and
        // returns null.
        if (index <= getIndexOffset()) {
            return super.getProperty(index);
        }

        switch (index - getIndexOffset()) {
            case 1:
                return getFormula();
            case 2:
                return new Boolean(isOutputRelevant());
            case 3:
                return new Boolean(isExported());
            case 4:
                return new Boolean(isGroup());
            case 5:
                return new Boolean(isPrintBorder());
            case 6:
                // Boxed as a Byte, which is the only type setProperty accepts back for slot 6.
                return new Byte(getStepNumber());
            case 7:
                return new Boolean(isTaxable());
            default:
                LOGGER.warn("property index " + index + " does not exist.");
                return null;
        }
    }

    @Override
    public int getIntProperty(int index) {
        // Returns a fixed int per slot: 25 for the formula, 15 for the step number, 4 for each
        // boolean slot, and 0 for any index past slot 7.
        if (index <= getIndexOffset()) {
            return super.getIntProperty(index);
        }

        switch (index - getIndexOffset()) {
            case 1:
                return 25;
            case 2:
                return 4;
            case 3:
                return 4;
            case 4:
                return 4;
            case 5:
                return 4;
            case 6:
                return 15;
            case 7:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public String getStringProperty(int index) {
        if (index <= getIndexOffset()) {
            return super.getStringProperty(index);
        }

        // The same slot numbering as getProperty; an index past slot 7 returns an empty label
        // instead of logging a warning.
        switch (index - getIndexOffset()) {
            case 1:
                return "Formula";
            case 2:
                return "Output relevant";
            case 3:
                return "Exported";
            case 4:
                return "Read-Only";
            case 5:
                return "Print border";
            case 6:
                return "Step Number";
            case 7:
                return "Steuerpflichtige";
            default:
                return "";
        }
    }

    @Override
    public void setProperty(int index, Object obj) {
        // hasProperty is checked before the offset test, so an index it rejects is dropped even if
        // the superclass would take it.
        if (!hasProperty(index)) {
            return;
        }

        if (index <= getIndexOffset()) {
            super.setProperty(index, obj);
            return;
        }

        // A value of the wrong type is ignored without a warning: an Integer for slot 6 or a
        // String for a boolean slot changes nothing.
        switch (index - getIndexOffset()) {
            case 1:
                if (obj instanceof String) {
                    setFormula((String) obj);
                }

                break;
            case 2:
                if (obj instanceof Boolean) {
                    setOutputRelevant(((Boolean) obj).booleanValue());
                }

                break;
            case 3:
                if (obj instanceof Boolean) {
                    setExported(((Boolean) obj).booleanValue());
                }

                break;
            case 4:
                if (obj instanceof Boolean) {
                    setReadOnly(((Boolean) obj).booleanValue());
                }

                break;
            case 5:
                if (obj instanceof Boolean) {
                    setPrintBorder(((Boolean) obj).booleanValue());
                }

                break;
            case 6:
                if (obj instanceof Byte) {
                    setStepNumber(((Byte) obj).byteValue());
                }

                break;
            case 7:
                if (obj instanceof Boolean) {
                    setTaxable(((Boolean) obj).booleanValue());
                }

                break;
            default:
                LOGGER.warn("property index " + index + " does not exist.");
                break;
        }
    }

    /**
     * KIND_1 to KIND_7 are the bytes 1 to 7.
     */
    public static final byte KIND_1 = 1;

    public static final byte KIND_2 = 2;

    public static final byte KIND_3 = 3;

    public static final byte KIND_4 = 4;

    public static final byte KIND_5 = 5;

    public static final byte KIND_6 = 6;

    public static final byte KIND_7 = 7;
}
