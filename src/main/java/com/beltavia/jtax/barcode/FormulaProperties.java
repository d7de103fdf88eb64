/*
 * Holds a control's formula text, line count and five boolean flags, and moves them between three
 * forms: typed fields, a ShadowStyle record and a byte stream. toRecord builds a fresh record from
 * the fields, and isAllowedMode loads the fields back from a record. writeFields and readFields
 * use one fixed field order for the stream. A generic property interface exposes the six local
 * properties: each method sends core ids to the superclass, then switches on translateIndex(id) to
 * reach the local ids.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.ShadowStyle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FormulaProperties extends AbstractControl {

    private static final Logger LOG = LoggerFactory.getLogger(FormulaProperties.class);
    /**
     * Local ids are consecutive from 1. The switch statements below compare translateIndex(id)
     * with these values, not the raw id passed in.
     */
    public static final byte FORMULA = 1;
    public static final byte OUTPUT_RELEVANT = (byte) (FORMULA + 1);
    public static final byte EXPORTED = (byte) (FORMULA + 2);
    public static final byte READ_ONLY = (byte) (FORMULA + 3);
    public static final byte LINES_COUNT = (byte) (FORMULA + 4);
    public static final byte CENTER_SINGLE_LINE = (byte) (FORMULA + 5);
    /**
     * Local property ids run from FORMULA (1) to CENTER_SINGLE_LINE (6), so the count is 6. A new
     * property must take the next id and become the returned value.
     */
    @Override
    public int getPropertyCount() {
        return CENTER_SINGLE_LINE;
    }

    // fields
    private byte lineCount = 0;
    private boolean readOnly = false;
    private boolean centerSingleLine = false;
    private String formula = "";
    private boolean defValue = false;
    private boolean enabled = false;
    private boolean exported = false;
    private boolean outputRelevant;
    /**
     * The record last built by readRecord or adopted by isAllowedMode. The setters do not update
     * it, so it can lag behind the fields until toRecord runs again.
     */
    private ShadowStyle state;

    public FormulaProperties(ControlContainer parent) {
        super(parent, (byte) 5);
    }

    /**
     * The cached record is not copied; toRecord rebuilds it from the copied fields.
     */
    public FormulaProperties(FormulaProperties rhs) {
        super(rhs);
        setLineCount(rhs.getLineCount());
        setReadOnly(rhs.isGroup());
        setCenterSingleLine(rhs.isCenterSingleLine());
        setFormula(rhs.getFormula());
        setOutputRelevant(rhs.isOutputRelevant());
        setDefValue(rhs.isDefValue());
        setInitValue(rhs.isInitValue());
        setExported(rhs.isExported());
    }

    @Override
    public Object clone() {
        return new FormulaProperties(this);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    public byte getLineCount() {
        return lineCount;
    }

    /**
     * Only the low 8 bits are kept, so 200 is stored as -56. writeFields writes the same single
     * byte.
     */
    public void setLineCount(int lineCount) {
        this.lineCount = (byte) lineCount;
    }

    @Override
    public boolean isGroup() {
        return readOnly;
    }

    @Override
    public void setReadOnly(boolean val) {
        this.readOnly = val;
    }

    public boolean isCenterSingleLine() {
        return centerSingleLine;
    }

    public void setCenterSingleLine(boolean val) {
        this.centerSingleLine = val;
    }

    @Override
    public String getFormula() {
        return formula;
    }

    @Override
    public void setFormula(String val) {
        this.formula = val;
    }

    @Override
    public boolean isDefValue() {
        return defValue;
    }

    @Override
    public void setDefValue(boolean defValue) {
        this.defValue = defValue;
    }

    @Override
    public boolean isInitValue() {
        return enabled;
    }

    @Override
    public void setInitValue(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public BaseStyle toRecord() {
        // Each call replaces the cached record with a new one, so a record returned earlier no
        // longer tracks this control.
        readRecord();
        return state;
    }

    @Override
    protected void readRecord() {
        // A new ShadowStyle is built rather than reusing the old one, so callers holding an
        // earlier record do not see it change.
        state = new ShadowStyle();
        state.setOffset(lineCount);
        state.setReadOnly(readOnly);
        state.setInner(centerSingleLine);
        state.setFormula(formula);
        state.setTransparent(defValue);
        state.setTinted(enabled);
        state.setRendered(exported);
        state.setCached(outputRelevant);
        // The record is filled before it is handed to isAllowedIn, so the inherited code sees
        // every local value.
        isAllowedIn(state);
    }

    @Override
    public void isAllowedMode(BaseStyle rec) {
        // The superclass reads its own part of the record first. The cast then throws
        // ClassCastException for any record that is not a ShadowStyle.
        super.isAllowedMode(rec);
        // The incoming record itself becomes the cached one, with no copy made.
        state = (ShadowStyle) rec;
        lineCount = state.getOffset();
        readOnly = state.getReadOnly();
        centerSingleLine = state.getInner();
        formula = state.getFormula();
        defValue = state.getTransparent();
        enabled = state.getTinted();
        exported = state.getRendered();
        outputRelevant = state.getCached();
    }

    /**
     * The write order here is the stream format and must match readFields field for field.
     * Reordering, adding or dropping a field in only one of the two breaks reading of streams
     * written earlier.
     */
    @Override
    protected void writeFields(DataOutputStream out) throws IOException {
        out.writeByte(lineCount);
        out.writeBoolean(readOnly);
        out.writeBoolean(centerSingleLine);
        // DataOutputStream.writeUTF throws NullPointerException for a null formula. It throws
        // UTFDataFormatException if the encoded text exceeds 65535 bytes.
        out.writeUTF(formula);
        out.writeBoolean(defValue);
        out.writeBoolean(enabled);
        out.writeBoolean(exported);
        out.writeBoolean(outputRelevant);
    }

    @Override
    protected void readFields(DataInputStream in) {
        // An IOException ends reading silently. Fields read before it keep the new values, later
        // fields keep their previous values, and the caller is not told.
        try {
            // readByte returns a signed value, matching the truncation in setLineCount, so a
            // stored -56 reads back as -56.
            lineCount = in.readByte();
            readOnly = in.readBoolean();
            centerSingleLine = in.readBoolean();
            formula = in.readUTF();
            defValue = in.readBoolean();
            enabled = in.readBoolean();
            exported = in.readBoolean();
            outputRelevant = in.readBoolean();
        } catch (IOException e) {
        }
    }

    @Override
    protected boolean isPropertySupported(int id) {
        // Only three local ids have their own rule here. READ_ONLY, LINES_COUNT and
        // CENTER_SINGLE_LINE fall through to the superclass.
        switch (translateIndex(id)) {

            case FORMULA:
            case OUTPUT_RELEVANT:
                return !isReference();

            case EXPORTED:
                // EXPORTED needs two conditions: the control is not a reference, and it has no
                // binding rule. A bound control that is not a reference still returns false.
                if (isReference()) {
                    return false;
                }
                if (getBindingRule() != null) {
                    return false;
                }
                return true;
        }

        return super.isPropertySupported(id);
    }

    @Override
    public Object getProperty(int id) {
        // Core ids are checked before translateIndex, so a core id never reaches the local switch.
        if (isCoreProperty(id)) {
            return super.getProperty(id);
        }

        switch (translateIndex(id)) {

            case FORMULA:
                return getFormula();

            case OUTPUT_RELEVANT:
                // Primitive values are boxed so that every property can be returned as an Object.
                return new Boolean(isOutputRelevant());

            case EXPORTED:
                return new Boolean(isExported());

            case READ_ONLY:
                return new Boolean(isGroup());

            case LINES_COUNT:
                return new Byte(getLineCount());

            case CENTER_SINGLE_LINE:
                return new Boolean(isCenterSingleLine());
        }
        
        // An unknown local index returns null after the warning, so callers must handle a null
        // result.
        LOG.warn("property index "+id+" does not exist.");

        return null;
    }

    // editor type code of the property
    @Override
    public int getIntProperty(int id) {
        if (isCoreProperty(id)) {
            return super.getIntProperty(id);
        }

        // The four boolean properties share code 4. The formula and the line count each have their
        // own code.
        switch (translateIndex(id)) {

            case FORMULA:
                return 25;

            case OUTPUT_RELEVANT:
                return 4;

            case EXPORTED:
                return 4;

            case READ_ONLY:
                return 4;

            case LINES_COUNT:
                return 15;

            case CENTER_SINGLE_LINE:
                return 4;
        }

        // Unknown local indexes get type code 0.
        return 0;
    }

    @Override
    public String getStringProperty(int id) {
        if (isCoreProperty(id)) {
            return super.getStringProperty(id);
        }

        switch (translateIndex(id)) {

            case FORMULA:
                return "Formula";

            case OUTPUT_RELEVANT:
                return "Output relevant";

            case EXPORTED:
                return "Exported";

            case READ_ONLY:
                return "Read-Only";

            case LINES_COUNT:
                return "Lines Count";

            case CENTER_SINGLE_LINE:
                return "Center Single Line";
        }

        // Unknown local indexes get an empty label.
        return "";
    }

    @Override
    public void setProperty(int id, Object value) {
        // The editability check runs before the core dispatch, so core properties that are not
        // editable are skipped here too.
        if (!isPropertyEditable(id)) {
            return;
        }
        if (isCoreProperty(id)) {
            super.setProperty(id, value);
            return;
        }

        switch (translateIndex(id)) {

            case FORMULA:
                // A value of the wrong type is dropped silently at every case. Only an unknown
                // index logs a warning.
                if (value instanceof String) {
                    setFormula((String) value);
                }
                break;

            case OUTPUT_RELEVANT:
                if (value instanceof Boolean) {
                    setOutputRelevant(((Boolean) value).booleanValue());
                }
                break;

            case EXPORTED:
                if (value instanceof Boolean) {
                    setExported(((Boolean) value).booleanValue());
                }
                break;

            case READ_ONLY:
                if (value instanceof Boolean) {
                    setReadOnly(((Boolean) value).booleanValue());
                }
                break;

            case LINES_COUNT:
                // Only a Byte is accepted here. An Integer or other Number is ignored without a
                // warning.
                if (value instanceof Byte) {
                    // byteValue is widened to int and then narrowed again by setLineCount, so the
                    // stored byte is unchanged.
                    setLineCount(((Byte) value).byteValue());
                }
                break;

            case CENTER_SINGLE_LINE:
                if (value instanceof Boolean) {
                    setCenterSingleLine(((Boolean) value).booleanValue());
                }
                break;
            default:
                LOG.warn("property index "+id+" does not exist.");
        }
    }

    @Override
    public boolean isPrintable(int id) {
        if (!isCoreProperty(id)) {
            // Only FORMULA is excluded from printing. Every other local id, and every core id,
            // gets the superclass answer.
            switch (translateIndex(id)) {

                case FORMULA:
                    return false;
            }
        }

        return super.isPrintable(id);
    }

    @Override
    public boolean isExported() {
        return exported;
    }

    @Override
    public void setExported(boolean val) {
        // Only the field changes. The new value reaches a record on the next toRecord call and
        // reaches a stream on the next writeFields call.
        exported = val;
    }

    @Override
    public boolean isOutputRelevant() {
        return outputRelevant;
    }

    @Override
    public void setOutputRelevant(boolean val) {
        // As with setExported, the cached record keeps the old value until toRecord rebuilds it.
        outputRelevant = val;
    }
}
