/*
 * Holds the settings of an output field control: digit length, rounding, minus-sign handling,
 * value range, input dialog options and per-column boxes. It exposes them both through typed
 * accessors and through a numbered property interface. Several getters derive their result from
 * other flags, so fixed width, activity, rules and rounding decide what the minus and dialog
 * getters report and which properties can be edited. Boxes are kept as parallel offset and width
 * arrays; resetBoxing lays them out and adjustBoxing redistributes them whenever the width
 * changes. State travels either through a TableStyle snapshot or through a binary stream, where
 * writeFields and readFields must keep the same field order.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.TableStyle;

import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Steuerelement für Ausgabefelder.
 */
public final class OutputField extends AbstractControl implements Transformable, Labeled {
    
    /**
     * Used only to warn about property numbers without a case in getProperty and setProperty.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(OutputField.class);

    /**
     * Property numbers as seen after translateIndex. getProperty, getIntProperty,
     * getStringProperty, setProperty, isPropertyEditable and isPrintable all switch on these same
     * values 1 to 26, so adding a property means extending every switch and getPropertyCount
     * together.
     */
    public static final byte PROPERTY_FORMULA = 1;
    public static final byte PROPERTY_OUTPUT_RELEVANT = 2;
    public static final byte PROPERTY_TREAT_ZERO_AS_EMPTY = 3;
    public static final byte PROPERTY_EXPORTED = 4;
    public static final byte PROPERTY_READ_ONLY = 5;
    public static final byte PROPERTY_ALIGNMENT_H = 6;
    public static final byte PROPERTY_LENGTH = 7;
    public static final byte PROPERTY_LEADING_ZEROS = 8;
    public static final byte PROPERTY_ROUNDING = 9;
    public static final byte PROPERTY_ALLOW_MINUS = 10;
    public static final byte PROPERTY_SUPPRESS_MINUS = 11;
    public static final byte PROPERTY_ALWAYS_MINUS = 12;
    public static final byte PROPERTY_HIDE_MINUS = 13;
    public static final byte PROPERTY_SHOW_MINUS = 14;
    public static final byte PROPERTY_MINIMUM = 15;
    public static final byte PROPERTY_MAXIMUM = 16;
    public static final byte PROPERTY_ERROR_MESSAGE = 17;
    public static final byte PROPERTY_BOXING_MODE = 18;
    public static final byte PROPERTY_BOXING_X = 19;
    public static final byte PROPERTY_BOXING_WIDTH = 20;
    public static final byte PROPERTY_USE_INPUT_DIALOG = 21;
    public static final byte PROPERTY_DIALOG_NAME = 22;
    public static final byte PROPERTY_BUTTON_INDENT = 23;
    public static final byte PROPERTY_BUTTONS_CONFIG = 24;
    public static final byte PROPERTY_GUIDELINES = 25;
    public static final byte PROPERTY_DONT_SQUEEZE = 26;

    /**
     * Matches the highest PROPERTY_ number, 26; the superclass's core properties are dispatched
     * before translateIndex in every switch.
     */
    @Override
    public int getPropertyCount() {
        return 26;
    }

    /**
     * Maximum length in digits, held as a short. 0 means no length is set: resetBoxing then lays
     * out 8 columns, and setLeadingZeros raises it to 8.
     */
    private short digits = 0;
    /**
     * Not read anywhere else in this class; it is kept only so the stream layout stays aligned,
     * written first by writeFields and read first by readFields.
     */
    @Deprecated
    private boolean deprecatedFlag = false;
    private byte minusMode = 11;
    private boolean readOnly = false;
    /**
     * A RoundingType id. setRounding and setLeadingZeros together keep leadingZeros true only
     * while this is the ROUND_INTEGER id.
     */
    private byte rounding = (byte)RoundingType.NOT_ROUND.getId();
    private boolean fixedWidth = false;
    /**
     * 0 means no boxing and goes with null box arrays. 1 makes resetBoxing lay out two boxes; any
     * other nonzero value lays out one box per column, with mode 3 adding one extra column.
     */
    private byte boxingMode = 0;
    /**
     * Left offsets of the boxes, parallel to boxingWidth. The two arrays may differ in length;
     * getOffsets and getScale pad the shorter one with zeros up to the longer one's length.
     */
    private float[] boxingX = null;
    private float[] boxingWidth = null;
    private boolean active = false;
    private boolean leadingZeros = false;
    private boolean useInputDialog = false;
    private String dialogName = "";
    private String formula = "";
    /**
     * NaN marks an unset bound. hasMinimum, boxedMinimum, writeFields and setProperty all use NaN
     * instead of a separate flag.
     */
    private double minimum = Double.NaN;
    private double maximum = Double.NaN;
    private boolean outputRelevant = false;
    private boolean hidden = false;
    private boolean showMinusFlag = false;
    private boolean exported = false;
    private boolean alwaysMinus = false;
    private boolean hideMinus = false;
    private boolean showMinus = false;
    private String errorMessage = "";
    private String guidelines = "";
    private byte buttonsConfig = 2;
    private float buttonIndent = 1.5f;
    private boolean dontSqueeze = false;
    /**
     * Read and written through isSpecial and setSpecial; property 2 edits it, and property 3 is
     * editable only while it is true.
     */
    private boolean treatZeroAsEmpty;
    private boolean printable2;
    private boolean selectable;
    /**
     * The last TableStyle built by readRecord or received by isAllowedMode. toRecord returns this
     * same object, so the next readRecord replaces it rather than changing a record already handed
     * out.
     */
    private TableStyle snapshot;

    /**
     * Konstruktor für Ausgabefelder.
     * <p>
     * 
     * @param parent Ein Steuerelementecontainer, in den das Ausgabefeld eingefügt wird.
     */
    public OutputField(ControlContainer parent) {
        super(parent, (byte)2);
    }
    
    /**
     * Konstruktor für Ausgabefelder.
     * <p>
     * 
     * @param outputField Das Ausgabefeld, aus dem die Eigenschaften kopiert werden.
     */
    public OutputField(OutputField outputField) {
        // Copies the base state through super, then copies each setting through the public
        // getter/setter pairs. Each copied value is therefore what the source's getter reports
        // after its own conditions, and the setters' side effects run in the order written here.
        super(outputField);
        setMaxLength(outputField.getMaxLength());
        setMinusMode(outputField.getMinusMode());
        setReadOnly(outputField.isGroup());
        // setRounding runs before setLeadingZeros. A source with leading zeros therefore ends with
        // integer rounding, because setLeadingZeros forces that id after setRounding may have
        // cleared the flag.
        setRounding(outputField.getRounding());
        setFixedWidth(outputField.isFixedWidth());
        // getOffsets and getScale build new padded arrays, and setBoxing copies them once more, so
        // the two controls share no box arrays afterwards.
        setBoxing(outputField.getBoxingMode(), outputField.getOffsets(), outputField.getScale());
        setActive(outputField.isActive());
        setAlwaysMinus(outputField.isAlwaysMinus());
        setHideMinus(outputField.isHideMinus());
        setLeadingZeros(outputField.isLeadingZeros());
        setUseInputDialog(outputField.isUseInputDialog());
        setDialogName(outputField.getDialogName());
        setFormula(outputField.getFormula());
        setSpecial(outputField.isSpecial());
        setPrintable2(outputField.isPrintable2());
        setMinimum(outputField.getMinimum());
        setMaximum(outputField.getMaximum());
        setOutputRelevant(outputField.isOutputRelevant());
        setHidden(outputField.isHidden());
        setShowMinusFlag(outputField.isShowMinusFlag());
        setExported(outputField.isExported());
        setErrorMessageForRange(outputField.getErrorMessageForRange());
        setGuidelines(outputField.getGuidelines());
        setButtonIndent(outputField.getButtonIndent());
        setButtonsConfig(outputField.getButtonsConfig());
        setDontSqueeze(outputField.getDontSqueeze());
        setShowMinus(outputField.isShowMinus());
    }

    @Override
    public Object clone() {
        // Goes through the copy constructor, so the result gets its own box arrays rather than
        // sharing them with this control.
        return new OutputField(this);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public short getMaxLength() {
        return this.digits;
    }

    @Override
    public void setMaxLength(int digits) {
        // The cast truncates to 16 bits: 70000 is stored as 4464, and values above 32767 become
        // negative.
        this.digits = (short)digits;
    }

    public byte getMinusMode() {
        return minusMode;
    }

    /**
     * The cast keeps only the low byte, so 256 is stored as 0.
     */
    public void setMinusMode(int mode) {
        this.minusMode = (byte)mode;
    }

    @Override
    public boolean isGroup() {
        return readOnly;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public byte getRounding() {
        return rounding;
    }

    /**
     * Rundungsparameter des Elements. Ist danach nicht auf Ganze gerundet, werden führende Nullen abgeschaltet.
     * <p>
     * 
     * @param rounding Die Rundungsparameter des Elements.
     */
    public void setRounding(int rounding) {
        // Enforces the rule that leading zeros exist only with integer rounding: any other id
        // switches leadingZeros off. setLeadingZeros(false) does not touch rounding, so the two
        // setters never call each other in a loop.
        this.rounding = (byte)rounding;
        if (!isRoundInteger()) {
            setLeadingZeros(false);
        }
    }

    /**
     * Gibt an, ob der Anzeigewert auf Ganze gerundet wird (ROUND_INTEGER).
     * <p>
     * 
     * @return <code>true</code>, wenn der Anzeigewert auf Ganze gerundet wird (ROUND_INTEGER), <code>false</code>
     *         sonst.
     */
    public boolean isRoundInteger() {
        return rounding == RoundingType.ROUND_INTEGER.getId();
    }

    public boolean isFixedWidth() {
        return fixedWidth;
    }

    public void setFixedWidth(boolean fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    /**
     * Gibt an, ob eine Minimaleingabe besteht.
     * <p>
     * 
     * @return <code>true</code>, wenn eine Minimaleingabe besteht, <code>false</code> sonst.
     */
    public boolean hasMinimum() {
        return !Double.isNaN(minimum);
    }

    @Override
    public double getMinimum() {
        return minimum;
    }

    @Override
    public void setMinimum(double min) {
        minimum = min;
    }

    private Double boxedMinimum() {
        // An unset minimum is returned as null for getProperty. setProperty turns null back into
        // NaN, so the bound stays unset across a get and set round trip.
        if (!Double.isNaN(minimum)) {
            return new Double(minimum);
        } else {
            return null;
        }
    }

    /**
     * Gibt an, ob eine Maximaleingabe besteht.
     * <p>
     * 
     * @return <code>true</code>, wenn eine Maximaleingabe besteht, <code>false</code> sonst.
     */
    public boolean hasMaximum() {
        return !Double.isNaN(maximum);
    }

    @Override
    public double getMaximum() {
        return maximum;
    }

    @Override
    public void setMaximum(double max) {
        this.maximum = max;
    }

    private Double boxedMaximum() {
        if (!Double.isNaN(maximum)) {
            return new Double(maximum);
        } else {
            return null;
        }
    }

    /** Modus für das Boxing. */
    public byte getBoxingMode() {
        return boxingMode;
    }

    /**
     * Modus für das Boxing. Wechselt der Modus auf einen Wert ungleich 0, werden die Boxen neu berechnet.
     * <p>
     * 
     * @param mode Der neue Boxingmodus
     */
    public void setBoxingMode(int mode) {
        // Computed before the field is overwritten, and true only when the mode changes to a
        // nonzero value. For example, 0 to 2 or 1 to 2 rebuilds the boxes, 2 to 2 keeps the
        // current ones, and any change to 0 clears both arrays instead.
        boolean modeChanged = boxingMode != (byte)mode && (byte)mode != 0;
        boxingMode = (byte)mode;
        if (boxingMode == 0) {
            boxingX = null;
            boxingWidth = null;
        }
        if (modeChanged) {
            // Runs after the assignment, because resetBoxing branches on the new boxingMode.
            resetBoxing();
        }
    }

    /**
     * Boxing-Parameter setzen.
     * <p>
     * 
     * @param mode Modus
     * @param x X-Parameter
     * @param width Breiten
     */
    public void setBoxing(int mode, float[] x, float[] width) {
        // The mode is forced back to 0 when either array is null, so this method never leaves a
        // nonzero mode with a null array. Both arrays are copied, so later changes to the caller's
        // arrays do not reach this control.
        boxingMode = (byte)mode;
        if ((mode == 0) || (x == null) || (width == null)) {
            boxingMode = 0;
            boxingX = null;
            boxingWidth = null;
            return;
        }
        boxingX = new float[x.length];
        System.arraycopy(x, 0, boxingX, 0, x.length);
        boxingWidth = new float[width.length];
        System.arraycopy(width, 0, boxingWidth, 0, width.length);
    }

    @Override
    public float[] getOffsets() {
        // Returns null both for no offsets and for an empty array; otherwise it returns a new
        // array, so callers cannot alter the stored offsets.
        if ((boxingX == null) || (boxingX.length == 0)) {
            return null;
        }
        // Pads to the longer of the two box arrays. With 2 offsets and 3 widths, len is 3 and the
        // result is [x0, x1, 0].
        int len = maxBoxCount();
        float[] x = new float[len];
        System.arraycopy(boxingX, 0, x, 0, boxingX.length);
        for (int i = boxingX.length; i < len; i++) {
            x[i] = 0;
        }
        return x;
    }

    public void setBoxingX(float[] boxingX) {
        // A null argument is ignored, so this setter cannot clear the offsets and never changes
        // boxingMode.
        if (boxingX == null) {
            return;
        }
        this.boxingX = new float[boxingX.length];
        System.arraycopy(boxingX, 0, this.boxingX, 0, boxingX.length);
    }

    @Override
    public float[] getScale() {
        if ((boxingWidth == null) || (boxingWidth.length == 0)) {
            return null;
        }
        // Same padding as getOffsets. With 3 offsets and 2 widths, the result is [w0, w1, 0].
        int len = maxBoxCount();
        float[] width = new float[len];
        System.arraycopy(boxingWidth, 0, width, 0, boxingWidth.length);
        for (int i = boxingWidth.length; i < len; i++) {
            width[i] = 0;
        }
        return width;
    }

    public void setBoxingWidth(float[] boxingWidth) {
        if (boxingWidth == null) {
            return;
        }
        // Copies the argument, like setBoxingX; a null argument leaves the widths and the mode
        // unchanged.
        this.boxingWidth = new float[boxingWidth.length];
        System.arraycopy(boxingWidth, 0, this.boxingWidth, 0, boxingWidth.length);
    }

    /**
     * Length of the longer box array, or 0 when both are null.
     */
    private int maxBoxCount() {
        int boxingXrank = 0;
        int boxingWidthRank = 0;
        if (boxingX != null) {
            boxingXrank = boxingX.length;
        }
        if (boxingWidth != null) {
            boxingWidthRank = boxingWidth.length;
        }
        return Math.max(boxingXrank, boxingWidthRank);
    }

    /**
     * From the layout code, lmb is the margin on each side, dis the gap between boxes and bw the
     * width of each column box. The result depends on boxingMode, the current width, the maximum
     * length and the rounding.
     */
    public void resetBoxing() {
        float lmb = 2.75f;
        float dis = 1.5f;
        float bw = 11.3f;
        short l;
        // Falls back to 8 columns when no maximum length is set.
        if (getMaxLength() > 0) {
            l = getMaxLength();
        } else {
            l = 8;
        }
        // Two boxes split the current width 3:1 after the margins and one gap. With width 100, the
        // space is 100 - 5.5 - 1.5 = 93, giving boxes at x 2.75 with width 69.75 and at x 74.0
        // with width 23.25.
        if (boxingMode == 1) {
            boxingX = new float[2];
            boxingWidth = new float[2];
            float w = getWidth();
            boxingX[0] = lmb;
            boxingWidth[0] = (w - 2.0f * lmb - dis) * 0.75f;
            boxingX[1] = boxingX[0] + boxingWidth[0] + dis;
            boxingWidth[1] = (w - 2.0f * lmb - dis) * 0.25f;
        } else {
            // One box per digit plus the decimals that RoundingType.roundIdToDecimals gives for
            // the rounding id. For example, with 8 digits and 2 decimals, cols is 10, and mode 3
            // makes it 11.
            int cols = l + RoundingType.roundIdToDecimals(getRounding());
            if (boxingMode == 3) {
                cols = cols + 1;
            }
            // Sizes the control to fit the boxes exactly: for 11 columns, 2.75 + 2.75 + 11 * 11.3
            // + 10 * 1.5 = 144.8. setWidth runs before the new arrays are assigned, so its
            // adjustBoxing works only on the old arrays, and the fresh layout below replaces them.
            setWidth(lmb + lmb + (cols * bw) + ((cols - 1) * dis));
            boxingX = new float[cols];
            boxingWidth = new float[cols];
            // Each box starts one box width plus one gap after the previous one: 2.75, 15.55,
            // 28.35 and so on.
            float x = lmb;
            for (int i = 0; i < cols; i++) {
                boxingX[i] = x;
                boxingWidth[i] = bw;
                x += bw + dis;
            }
        }
    }

    @Override
    public boolean isActive() {
        // Fixed width overrides the active flag. isAlwaysMinus, isHideMinus, isShowMinus and
        // isPropertyEditable all build on this result.
        if (isFixedWidth()) {
            return false;
        }
        return active;
    }

    @Override
    public void setActive(boolean showingValue) {
        active = showingValue;
    }

    @Override
    public boolean isAlwaysMinus() {
        // The stored alwaysMinus counts only while the field is active, and so never with fixed
        // width.
        if (!isActive()) {
            return false;
        }
        return alwaysMinus;
    }

    @Override
    public void setAlwaysMinus(boolean alwaysMinus) {
        this.alwaysMinus = alwaysMinus;
    }

    @Override
    public boolean isLeadingZeros() {
        return leadingZeros;
    }

    @Override
    public void setLeadingZeros(boolean leadingZeros) {
        this.leadingZeros = leadingZeros;
        // Turning leading zeros on sets the rounding field directly, not through setRounding, and
        // raises a maximum length of 0 to 8. Turning them off changes nothing else.
        if (this.leadingZeros) {
            rounding = (byte)RoundingType.ROUND_INTEGER.getId();
            if (getMaxLength() == 0) {
                setMaxLength(8);
            }
        }
    }

    /**
     * Gibt an, ob das Element bei negativen ein Minuszeichen zeigt, es aber nicht sichtbar ist.
     * <p>
     * 
     * @return <code>true</code>, wenn das Element bei negativen ein Minuszeichen zeigt, es aber nicht sichtbar ist,
     *         <code>false</code> sonst.
     */
    public boolean isHideMinus() {
        // Any of the three conditions overrides the stored flag; isPropertyEditable uses the same
        // conditions for property 13.
        if (isAlwaysMinus() || isFixedWidth() || !isActive()) {
            return false;
        }
        return hideMinus;
    }

    /**
     * Anzeigen eines Minus bei negativen Werten, jedoch nicht sichtbar.
     * <p>
     * 
     * @param hideMinus Wert für die Darstellung des Minus bei negativen Werten.
     */
    public void setHideMinus(boolean hideMinus) {
        this.hideMinus = hideMinus;
    }

    /**
     * Gibt an, ob das Element ein Minus zeigt.
     * <p>
     * 
     * @return <code>true</code>, wenn das Element ein Minus zeigt, <code>false</code> sonst.
     */
    public boolean isShowMinus() {
        // The opposite gate: showMinus is reported only while the field is not active, which
        // includes every fixed-width case.
        if (isActive()) {
            return false;
        }
        return showMinus;
    }

    /**
     * Anzeigen eines Minus bei positiven Werten.
     * <p>
     * 
     * @param showMinus Wert für die Darstellung eines Minus bei positiven Werten.
     */
    public void setShowMinus(boolean showMinus) {
        this.showMinus = showMinus;
    }

    /**
     * Gibt an, ob ein Eingabedialog aufgerufen wird.
     * <p>
     * 
     * @return <code>true</code>, wenn ein Eingabedialog aufgerufen wird, <code>false</code> sonst.
     */
    public boolean isUseInputDialog() {
        // hasAnyRule comes from the superclass. When it is true, this getter reports false, and
        // through it properties 22 to 24 become uneditable. isSelectable reads the field directly
        // and ignores this gate.
        if (hasAnyRule()) {
            return false;
        }
        return useInputDialog;
    }

    /**
     * Dem Element wird ein Eingabedialog angehängt.
     * <p>
     * 
     * @param useInputDialog Wert für die Verwendung des Eingabedialogs.
     */
    public void setUseInputDialog(boolean useInputDialog) {
        this.useInputDialog = useInputDialog;
    }

    /** Name des Dialogs. */
    public String getDialogName() {
        return dialogName;
    }

    /**
     * Name des Dialogs.
     * <p>
     * 
     * @param dialogName Name des Dialogs.
     */
    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    /** Dialogknöpfe-Konfiguration. */
    public byte getButtonsConfig() {
        return buttonsConfig;
    }

    /**
     * Dialogknöpfe-Konfiguration.
     * <p>
     * 
     * @param buttonsConfig Wert für die Dialogknöpfe-Konfiguration.
     */
    public void setButtonsConfig(int buttonsConfig) {
        this.buttonsConfig = (byte)buttonsConfig;
    }

    /** Einrückung der Dialogknöpfe. */
    public float getButtonIndent() {
        return buttonIndent;
    }

    /**
     * Einrückung der Dialogknöpfe.
     * <p>
     * 
     * @param buttonIndent Einrückung der Dialogknöpfe.
     */
    public void setButtonIndent(float buttonIndent) {
        this.buttonIndent = buttonIndent;
    }

    /** Formel. */
    @Override
    public String getFormula() {
        return formula;
    }

    /**
     * Formel.
     * <p>
     * 
     * @param formula Formel.
     */
    @Override
    public void setFormula(String formula) {
        this.formula = formula;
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
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isAllowMinus() {
        // Always true, whatever the minus flags hold.
        return true;
    }

    @Override
    public boolean isShowMinusFlag() {
        return showMinusFlag;
    }

    @Override
    public void setShowMinusFlag(boolean showMinus) {
        showMinusFlag = showMinus;
    }

    @Override
    public boolean isExported() {
        return exported;
    }

    @Override
    public void setExported(boolean exported) {
        this.exported = exported;
    }
    
    /** Fehlermeldung bei fehlerhafter Eingabe. */
    @Override
    public String getErrorMessageForRange() {
        return errorMessage;
    }

    /**
     * Fehlermeldung bei fehlerhafter Eingabe.
     * <p>
     * 
     * @param errorMessage Fehlermeldung bei fehlerhafter Eingabe.
     */
    @Override
    public void setErrorMessageForRange(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean getDontSqueeze() {
        return dontSqueeze;
    }

    public void setDontSqueeze(boolean dontSqueeze) {
        this.dontSqueeze = dontSqueeze;
    }

    /********************************************************************* 
     Section: import / export 
     *********************************************************************/
    
    @Override
    public BaseStyle toRecord() {
        // Rebuilds the snapshot on each call, so the returned record reflects the current fields;
        // the caller receives the object that the snapshot field also holds.
        readRecord();
        return snapshot;
    }

    @Override
    protected void readRecord() {
        // Each field maps to a TableStyle property with a different name, for example digits to
        // scale, formula to subtitle and buttonIndent to lineSpacing. isAllowedMode reads the
        // mapping back, so a change on one side needs the matching change on the other.
        snapshot = new TableStyle();
        snapshot.setScale(digits);
        snapshot.setPrecision(minusMode);
        snapshot.setBold(readOnly);
        snapshot.setRounding(rounding);
        snapshot.setItalic3(fixedWidth);
        snapshot.setAlignment(boxingMode);
        snapshot.setDashPattern(boxingX);
        snapshot.setWidths(boxingWidth);
        snapshot.setVisible6(active);
        snapshot.setLeadingZeros(leadingZeros);
        snapshot.setUseInputDialog(useInputDialog);
        snapshot.setTitle(dialogName);
        snapshot.setSubtitle(formula);
        snapshot.setMinValue(minimum);
        snapshot.setMaxValue(maximum);
        snapshot.setPrintable(outputRelevant);
        snapshot.setHidden(hidden);
        snapshot.setSorted(showMinusFlag);
        snapshot.setFiltered(exported);
        snapshot.setGrouped(alwaysMinus);
        snapshot.setHeader(errorMessage);
        snapshot.setFooter(guidelines);
        snapshot.setLineSpacing(buttonIndent);
        snapshot.setMargin(buttonsConfig);
        snapshot.setLinked(hideMinus);
        snapshot.setCropped(showMinus);
        snapshot.setShowGrid(dontSqueeze);
        snapshot.setShowBorder(treatZeroAsEmpty);
        snapshot.setAutoFit(printable2);
        // Runs after every field is set, so isAllowedIn receives the complete snapshot.
        isAllowedIn(snapshot);
    }

    @Override
    public void isAllowedMode(BaseStyle record) {
        // The superclass restores its part first. The cast then throws ClassCastException for a
        // record that is not a TableStyle, before any field declared here changes.
        super.isAllowedMode(record);
        snapshot = (TableStyle)record;
        digits = snapshot.getScale();
        minusMode = snapshot.getPrecision();
        readOnly = snapshot.isBold();
        rounding = snapshot.getRounding();
        fixedWidth = snapshot.isItalic2();
        boxingMode = snapshot.getAlignment();
        // The arrays are stored as the record returns them, without a copy here and without
        // checking that they agree with boxingMode.
        boxingX = snapshot.getDashPattern();
        boxingWidth = snapshot.getWidths();
        active = snapshot.isVisible4();
        leadingZeros = snapshot.isLeadingZeros();
        useInputDialog = snapshot.isUseInputDialog();
        dialogName = snapshot.getTitle();
        formula = snapshot.getSubtitle();
        minimum = snapshot.getMinValue();
        maximum = snapshot.getMaxValue();
        outputRelevant = snapshot.isPrintable();
        hidden = snapshot.isHidden();
        showMinusFlag = snapshot.isSorted();
        exported = snapshot.isFiltered();
        alwaysMinus = snapshot.isGrouped();
        errorMessage = snapshot.getHeader();
        guidelines = snapshot.getFooter();
        buttonsConfig = snapshot.getMargin();
        buttonIndent = snapshot.getLineSpacing();
        hideMinus = snapshot.isLinked();
        showMinus = snapshot.isCropped();
        dontSqueeze = snapshot.isShowGrid();
        treatZeroAsEmpty = snapshot.isShowBorder();
        printable2 = snapshot.isAutoFit();
    }

    /**
     * Write fields to stream.
     * 
     * @param out DataOutputStream, to which the values are written
     * @throws IOException may occur during writing to DataOutputStream
     */
    @Override
    protected void writeFields(DataOutputStream out) throws IOException {
        // Stream layout in a fixed order. readFields reads exactly this sequence, so inserting,
        // removing or reordering a field here needs the same change there, or later fields are
        // read from the wrong bytes.
        out.writeBoolean(deprecatedFlag);
        out.writeShort(digits);
        out.writeByte(minusMode);
        out.writeBoolean(readOnly);
        out.writeByte(rounding);
        out.writeBoolean(fixedWidth);
        out.writeByte(boxingMode);
        
        // Each box array is written as a one-byte count followed by its floats. A null array is
        // written as count 0, so null and empty arrays cannot be told apart on reading.
        if (boxingX != null) {
            out.writeByte((byte)boxingX.length);
            for (int i = 0; i < boxingX.length; i++) {
                out.writeFloat(boxingX[i]);
            }
        } else {
            out.writeByte(0);
        }
        if (boxingWidth != null) {
            out.writeByte((byte)boxingWidth.length);
            for (int i = 0; i < boxingWidth.length; i++) {
                out.writeFloat(boxingWidth[i]);
            }
        } else {
            out.writeByte(0);
        }
        out.writeBoolean(active);
        out.writeBoolean(leadingZeros);
        out.writeBoolean(useInputDialog);
        // writeUTF throws UTFDataFormatException when the modified UTF-8 form of a string needs
        // more than 65535 bytes.
        out.writeUTF(dialogName);
        out.writeUTF(formula);
        // A presence flag comes before the double, so an unset (NaN) bound costs one boolean and
        // no double.
        out.writeBoolean(!Double.isNaN(minimum));
        if (!Double.isNaN(minimum)) {
            out.writeDouble(minimum);
        }
        out.writeBoolean(!Double.isNaN(maximum));
        if (!Double.isNaN(maximum)) {
            out.writeDouble(maximum);
        }
        out.writeBoolean(outputRelevant);
        out.writeBoolean(hidden);
        out.writeBoolean(showMinusFlag);
        out.writeBoolean(exported);
        out.writeBoolean(alwaysMinus);
        out.writeUTF(errorMessage);
        out.writeUTF(guidelines);
        out.writeByte(buttonsConfig);
        out.writeFloat(buttonIndent);
        out.writeBoolean(hideMinus);
        out.writeBoolean(dontSqueeze);
        out.writeBoolean(treatZeroAsEmpty);
        out.writeBoolean(printable2);
        out.writeBoolean(showMinus);
    }

    /**
     * Read element data; read errors are ignored.
     * 
     * @param in DataInput, read member values from
     */
    @Override
    protected void readFields(DataInputStream in) {
        // When an IOException occurs, the fields read before it keep their new values and the rest
        // keep the values they had before the call.
        try {
            deprecatedFlag = in.readBoolean();
            digits = in.readShort();
            minusMode = in.readByte();
            readOnly = in.readBoolean();
            rounding = in.readByte();
            fixedWidth = in.readBoolean();
            boxingMode = in.readByte();
            byte boxingXCount = in.readByte();
            // Only a positive count allocates and fills a new array. For count 0, the field keeps
            // whatever it held before this call.
            if (boxingXCount > 0) {
                boxingX = new float[boxingXCount];
                for (int i = 0; i < boxingXCount; i++) {
                    boxingX[i] = in.readFloat();
                }
            }
            byte boxingWidthCount = in.readByte();
            if (boxingWidthCount > 0) {
                boxingWidth = new float[boxingWidthCount];
                for (int i = 0; i < boxingWidthCount; i++) {
                    boxingWidth[i] = in.readFloat();
                }
            }
            active = in.readBoolean();
            leadingZeros = in.readBoolean();
            useInputDialog = in.readBoolean();
            dialogName = in.readUTF();
            formula = in.readUTF();
            // When the flag is false, no double is read and the minimum keeps its current value,
            // which is NaN on a freshly built control.
            if (in.readBoolean()) {
                minimum = in.readDouble();
            }
            if (in.readBoolean()) {
                maximum = in.readDouble();
            }
            outputRelevant = in.readBoolean();
            hidden = in.readBoolean();
            showMinusFlag = in.readBoolean();
            exported = in.readBoolean();
            alwaysMinus = in.readBoolean();
            errorMessage = in.readUTF();
            guidelines = in.readUTF();
            buttonsConfig = in.readByte();
            buttonIndent = in.readFloat();
            hideMinus = in.readBoolean();
            dontSqueeze = in.readBoolean();
            treatZeroAsEmpty = in.readBoolean();
            printable2 = in.readBoolean();
            showMinus = in.readBoolean();
        } catch (IOException e) {
        }
    }

    @Override
    protected boolean isPropertyEditable(int index) {
        // True shows the property. Cases follow the PROPERTY_ numbers after translateIndex, and
        // all others are decided by the superclass. Property 14 also depends on the flag set
        // through setSelectable.
        switch(translateIndex(index)) {
            // Properties 1 and 2 are hidden on references.
            case  1: return !isReference();
            case  2: return !isReference();
            // Property 2 writes the same isSpecial flag through setSpecial, so setting property 2
            // to false hides property 3.
            case  3: return !isReference() && isSpecial();
            case  4: {
                if (isReference()) {
                    return false;
                }
                // getBindingRule comes from the superclass; property 4 is hidden while any binding
                // rule is set.
                if (getBindingRule() != null) {
                    return false;
                }
                return true;
            }
            // Properties 10, 12 and 13 use the same gates as isActive, isAlwaysMinus and
            // isHideMinus, so a property is shown only when its getter can report the stored
            // value.
            case 10: return !isFixedWidth();
            case 12: return isActive();
            case 13: return !isFixedWidth() && !isAlwaysMinus() && isActive();
            case 14: return !isActive() && selectable;
            // The box arrays can be edited only while boxingMode is nonzero.
            case 19: return isBoxingMode();
            case 20: return isBoxingMode();
            case 21: return !hasAnyRule();
            // Properties 22 to 24 follow isUseInputDialog, which is false whenever a rule exists,
            // so they disappear together with property 21.
            case 22: return isUseInputDialog();
            case 23: return isUseInputDialog();
            case 24: return isUseInputDialog();
            default: 
                return super.isPropertyEditable(index);
        }
    }

    /** 
     * Get a property value. 
     * @param index index of property */
    @Override
    public Object getProperty(int index) {
        // Core indexes go to the superclass untranslated; only the others pass through
        // translateIndex.
        if (isCoreProperty(index)) {
            return super.getProperty(index);
        }
        switch(translateIndex(index)) {
            case  1: return getFormula();
            // Primitive results are boxed, and getIntProperty reports the kind code that goes with
            // each property.
            case  2: return new Boolean(isSpecial());
            case  3: return new Boolean(isPrintable2());
            case  4: return new Boolean(isExported());
            case  5: return new Boolean(isGroup());
            case  6: return new Byte(getMinusMode());
            case  7: return new Short(getMaxLength());
            case  8: return new Boolean(isLeadingZeros());
            case  9: return new Byte(getRounding());
            case 10: return new Boolean(isActive());
            case 11: return new Boolean(isFixedWidth());
            case 12: return new Boolean(isAlwaysMinus());
            case 13: return new Boolean(isHideMinus());
            case 14: return new Boolean(isShowMinus());
            // Property 15 and 16 return null for an unset bound, via boxedMinimum and
            // boxedMaximum.
            case 15: return boxedMinimum();
            case 16: return boxedMaximum();
            case 17: return getErrorMessageForRange();
            case 18: return new Byte(getBoxingMode());
            // Properties 19 and 20 return new padded arrays, so editing the returned array does
            // not change the control.
            case 19: return getOffsets();
            case 20: return getScale();
            case 21: return new Boolean(isUseInputDialog());
            case 22: return getDialogName();
            case 23: return new Float(getButtonIndent());
            case 24: return new Byte(getButtonsConfig());
            case 25: return getGuidelines();
            case 26: return new Boolean(getDontSqueeze());
            default: 
                // Returns null here too, so a null result alone does not tell an unknown number
                // from an unset bound.
                LOGGER.warn("property index " + index + " does not exist.");
                return null;
        }
    }

    /**
     * Get the type code of a property. 
     * @param index index of property */
    @Override
    public int getIntProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getIntProperty(index);
        }
        // The codes follow the value kinds getProperty returns: every Boolean property gives 4,
        // both float[] box arrays 19, and the Double bounds together with the Float button indent
        // 3.
        switch(translateIndex(index)) {
            case  1: return 25;
            case  2: return 4;
            case  3: return 4;
            case  4: return 4;
            case  5: return 4;
            case  6: return 7;
            case  7: return 16;
            case  8: return 4;
            case  9: return 10;
            case 10: return 4;
            case 11: return 4;
            case 12: return 4;
            case 13: return 4;
            case 14: return 4;
            case 15: return 3;
            case 16: return 3;
            case 17: return 37;
            case 18: return 9;
            case 19: return 19;
            case 20: return 19;
            case 21: return 4;
            case 22: return 1;
            case 23: return 3;
            case 24: return 42;
            case 25: return 37;
            case 26: return 4;
            // Unknown numbers give 0.
            default: return 0;
        }
    }

    /** 
     * Get the display name of a property. 
     * @param index index of property */
    @Override
    public String getStringProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getStringProperty(index);
        }
        // Display names in the same numbering; unknown numbers give an empty string.
        switch(translateIndex(index)) {
            case  1: return "Formula";
            case  2: return "Output relevant";
            case  3: return "Treat 0 as empty";
            case  4: return "Exported";
            case  5: return "Read-Only";
            case  6: return "Alignment H";
            case  7: return "Length";
            case  8: return "Leading zeros";
            case  9: return "Rounding";
            case 10: return "Allow minus";
            case 11: return "Suppress minus, negative value";
            case 12: return "Always minus, negative value";
            case 13: return "Hide minus, negative value";
            case 14: return "Show/Print minus, positive value";
            case 15: return "Minimum";
            case 16: return "Maximum";
            case 17: return "Error message";
            case 18: return "Boxing Mode";
            case 19: return "Boxing X";
            case 20: return "Boxing Width";
            case 21: return "Use input dialog";
            case 22: return "Dialog name";
            case 23: return "Button indent";
            case 24: return "Buttons config";
            case 25: return "Guidelines";
            case 26: return "Don't squeeze";
            default: return "";
        }
    }

    /** 
     * Set a property value. 
     * @param index index of property
     * @param value new property value*/
    @Override
    public void setProperty(int index, Object value) {
        // Indexes the control does not have return silently here, before the core check. The
        // default branch below logs only translated numbers without a case.
        if (!hasProperty(index)) {
            return;
        }
        if (isCoreProperty(index)) {
            super.setProperty(index, value);
            return;
        }
        switch(translateIndex(index)) {
            case  1: 
                // Each case applies the value only when it has the expected wrapper type; any
                // other type is dropped without notice. For example, an Integer sent to property
                // 7, which expects a Short, changes nothing.
                if (value instanceof String) {
                    setFormula((String)value);
                }
                break;
            case  2: 
                if (value instanceof Boolean) {
                    setSpecial(((Boolean)value).booleanValue());
                }
                break;
            case  3: 
                if (value instanceof Boolean) {
                    setPrintable2(((Boolean)value).booleanValue());
                }
                break;
            case  4: 
                if (value instanceof Boolean) {
                    setExported(((Boolean)value).booleanValue());
                }
                break;
            case  5: 
                if (value instanceof Boolean) {
                    setReadOnly(((Boolean)value).booleanValue());
                }
                break;
            case  6: 
                if (value instanceof Byte) {
                    setMinusMode(((Byte)value).byteValue());
                }
                break;
            case  7: 
                if (value instanceof Short) {
                    setMaxLength(((Short)value).shortValue());
                }
                break;
            case  8: 
                // Through setLeadingZeros, true also forces integer rounding and may raise the
                // length to 8.
                if (value instanceof Boolean) {
                    setLeadingZeros(((Boolean)value).booleanValue());
                }
                break;
            case  9: 
                if (value instanceof Byte) {
                    // Through setRounding, a non-integer rounding id also clears leading zeros.
                    setRounding(((Byte)value).byteValue());
                }
                break;
            case 10: 
                if (value instanceof Boolean) {
                    setActive(((Boolean)value).booleanValue());
                }
                break;
            case 11: 
                if (value instanceof Boolean) {
                    setFixedWidth(((Boolean)value).booleanValue());
                }
                break;
            case 12: 
                if (value instanceof Boolean) {
                    setAlwaysMinus(((Boolean)value).booleanValue());
                }
                break;
            case 13: 
                if (value instanceof Boolean) {
                    setHideMinus(((Boolean)value).booleanValue());
                }
                break;
            case 14: 
                if (value instanceof Boolean) {
                    setShowMinus(((Boolean)value).booleanValue());
                }
                break;
            case 15: 
                // Any Number is accepted and converted to double, null clears the bound to NaN,
                // and other types are ignored.
                if (value instanceof Number) {
                    setMinimum(((Number)value).doubleValue());
                } else if (value == null) {
                    setMinimum(Double.NaN);
                }
                break;
            case 16: 
                if (value instanceof Number) {
                    setMaximum(((Number)value).doubleValue());
                } else if (value == null) {
                    setMaximum(Double.NaN);
                }
                break;
            case 17: 
                if (value instanceof String) {
                    setErrorMessageForRange((String)value);
                }
                break;
            case 18: 
                if (value instanceof Byte) {
                    // Through setBoxingMode, a change to a nonzero mode rebuilds the boxes and
                    // mode 0 clears them.
                    setBoxingMode(((Byte)value).byteValue());
                }
                break;
            case 19: 
                if (value instanceof float[]) {
                    // Replaces only the offsets and leaves boxingMode and the widths as they are.
                    setBoxingX((float[])value);
                }
                break;
            case 20: 
                if (value instanceof float[]) {
                    setBoxingWidth((float[])value);
                }
                break;
            case 21: 
                if (value instanceof Boolean) {
                    setUseInputDialog(((Boolean)value).booleanValue());
                }
                break;
            case 22: 
                if (value instanceof String) {
                    setDialogName((String)value);
                }
                break;
            case 23: 
                if (value instanceof Float) {
                    setButtonIndent(((Float)value).floatValue());
                }
                break;
            case 24: 
                if (value instanceof Byte) {
                    setButtonsConfig(((Byte)value).byteValue());
                }
                break;
            case 25: 
                if (value instanceof String) {
                    setGuidelines((String)value);
                }
                break;
            case 26: 
                if (value instanceof Boolean) {
                    setDontSqueeze(((Boolean)value).booleanValue());
                }
                break;
            default: 
                LOGGER.warn("property index " + index + " does not exist.");
                break;
        }
    }

    /**
     * Is this property printable?
     * @param index index of property */
    @Override
    public boolean isPrintable(int index) {
        if (!isCoreProperty(index)) {
            switch(translateIndex(index)) {
                // These property numbers are never printed; every other number, core ones
                // included, is decided by the superclass.
                case  1: return false;
                case 18: return false;
                case 19: return false;
                case 20: return false;
                case 21: return false;
                case 22: return false;
                case 25: return false;
                default: // fall through
            }
        }
        return super.isPrintable(index);
    }

    @Override
    public boolean isBoxingMode() {
        return getBoxingMode() != 0;
    }

    @Override
    public void onUpdate() {
        // Mode 0 also clears both box arrays through setBoxingMode.
        setBoxingMode(0);
    }
    
    @Override
    public void copyFrom(AbstractControl element) {
        // Null and other control types are ignored without notice.
        if (element == null) {
            return;
        }
        if (!(element instanceof OutputField)) {
            return;
        }
        OutputField source = (OutputField)element;
        setMaxLength(source.getMaxLength());
        // Width comes first. setWidth redistributes this control's old boxes, and setBoxing then
        // overwrites them with copies of the source's boxes, so the copied layout is not reshaped
        // by the width change.
        setWidth(source.getWidth());
        setBoxing(source.getBoxingMode(), source.getOffsets(), source.getScale());
    }

    /**
     * Must run before the new width is stored, because it compares the target against getWidth().
     * After super.setWidth, the widths would compare equal and nothing would move.
     */
    private void adjustBoxing(float width) {
        if (boxingMode == 0) {
            return;
        } 
        if (boxingX == null) {
            return;
        }
        if (boxingWidth == null) {
            return;
        } 
        if (getWidth() == width) {
            return;
        } 
        // Mode 1 moves the second box so its right edge meets the new width. With width 100 and a
        // second box 23.25 wide, boxingX[1] becomes 76.75.
        if (boxingMode == 1) {
            boxingX[1] = width - boxingWidth[1];
        } else {
            // Other modes pin the first box at 0 and split the remaining width evenly between
            // gaps. With width 100 and three boxes 20 wide, 40 is left over, the gap is 20 and the
            // offsets become 0, 40 and 80.
            boxingX[0] = 0;
            for (int i = 0; i < boxingWidth.length; i++) {
                width = width - boxingWidth[i];
            }
            float dis = width / (boxingX.length - 1);
            for (int i = 1; i < boxingX.length; i++) {
                boxingX[i] = boxingX[i - 1] + boxingWidth[i - 1] + dis;
            }
        }
    }

    @Override
    public void setWidth(float width) {
        // adjustBoxing needs the old width from getWidth(), so it runs before the superclass
        // stores the new one.
        adjustBoxing(width);
        super.setWidth(width);
    }

    @Override
    public void setBounds(Rectangle2D rect) {
        // Same order as setWidth: the boxes are redistributed against the old width before the
        // superclass applies the new bounds.
        adjustBoxing((float)rect.getWidth());
        super.setBounds(rect);
    }

    @Override
    public String getGuidelines() {
        return guidelines;
    }

    @Override
    public void setGuidelines(String guidelines) {
        this.guidelines = guidelines;
    }

    @Override
    public boolean isSpecial() {
        return treatZeroAsEmpty;
    }

    @Override
    public void setSpecial(boolean disableIfNull) {
        treatZeroAsEmpty = disableIfNull;
    }

    public boolean isPrintable2() {
        return printable2;
    }

    public void setPrintable2(boolean enableAtDuplex) {
        this.printable2 = enableAtDuplex;
    }

    @Override
    public boolean isSelectable() {
        // Reports the raw useInputDialog field, without the rule check that isUseInputDialog
        // applies.
        return useInputDialog;
    }

    @Override
    public String getLabel() {
        // The label is the dialog name, the same field that property 22 edits.
        return dialogName;
    }

    public void setSelectable(boolean activateLinks) {
        // Read only by isPropertyEditable for property 14.
        selectable = activateLinks;
    }
}
