/*
 * Models a value cell holding a formula, date options, horizontal alignment, several flags and an
 * optional boxed layout, in which the value is drawn in separate boxes with per-box x-offsets and
 * widths. The fields travel three ways: as indexed editor properties, dispatched through
 * translateIndex after core indices go to AbstractControl; as an AxisStyle record built by
 * readRecord and applied by isAllowedMode; and as a binary stream that writeFields and readFields
 * handle in one shared order. setBoxingMode, setBoxingLayout and resetBoxing keep the boxing
 * arrays in line with boxingMode, and resetBoxing also sets the cell width.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.AxisStyle;
import com.beltavia.jtax.chart.style.BaseStyle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ValueCell is a form control holding a formula together with its date format,
 * alignment and boxing settings.
 */
final public class ValueCell extends AbstractControl implements Transformable {

  private static final Logger logger2 = LoggerFactory.getLogger(ValueCell.class);
  /**
   * Local property numbers that translateIndex results are compared with; getPropertyCount returns
   * 12 to match PROP_FORMULA through PROP_PRINT_DATE.
   */
  public static final byte PROP_FORMULA = 1;
  public static final byte PROP_OUTPUT_RELEVANT = 2;
  public static final byte PROP_EXPORTED = 3;
  public static final byte PROP_READ_ONLY = 4;
  public static final byte PROP_ALIGNMENT_H = 5;
  public static final byte PROP_DATE_FORMAT = 6;
  public static final byte PROP_ALLOW_JUST_YEAR = 7;
  public static final byte PROP_ONLY_TAX_YEAR = 8;
  public static final byte PROP_BOXING_MODE = 9;
  public static final byte PROP_BOXING_X = 10;
  public static final byte PROP_BOXING_WIDTH = 11;
  public static final byte PROP_PRINT_DATE = 12;

  @Override
  public int getPropertyCount() {
    return 12;
  }

  /**
   * <code>formula</code> is the formula of this cell.
   */
  private String formula = "";

  /**
   * <code>outputRelevant</code> holds the property "Output relevant".
   */
  private boolean outputRelevant;

  /**
   * Only kept to preserve the stream format.
   */
  @Deprecated
  private boolean legacyFlag = false;

  /**
   * The date format; may be <code>null</code>.
   */
  private String dateFormat_ = "";

  /**
   * The horizontal alignment.
   */
  private byte alignmentH_ = 10;

  /**
   * <code>exported</code> holds the property "Exported".
   */
  private boolean exported = false;

  /**
   * Backs isDefValue and setDefValue; it is serialized and mapped to the record's auto-range slot.
   */
  private boolean enabledFlag = false;

  /**
   * Backs isInitValue and setInitValue; it is serialized and mapped to the record's grid-visible
   * slot.
   */
  private boolean extraFlag = false;

  /**
   * <code>readOnly</code> holds the property "Read-Only".
   */
  private boolean readOnly;

  /**
   * <code>allowJustYear</code> holds the property "Allow just year".
   */
  private boolean allowJustYear = false;

  /**
   * <code>onlyTaxYear</code> holds the property "Only tax year".
   */
  private boolean onlyTaxYear = false;

  /**
   * <code>boxingMode</code> denotes whether the value is laid out in separate boxes.
   */
  private boolean boxingMode = false;

  /**
   * <code>boxingX</code> contains the x-offsets of the boxes.
   */
  private float[] boxingX = null;

  /**
   * The widths of the boxes.
   */
  private float[] boxingWidths = null;

  /**
   * Holds the property "Print date".
   */
  private byte PROP_PRINT_DATE_VALUE = 0;

  /**
   * Last AxisStyle built by readRecord or received by isAllowedMode; toRecord rebuilds it before
   * returning it.
   */
  private AxisStyle state;

  /**
   * Instantiates a new Value Cell.
   * 
   * @param parent
   *          the parent of this control.
   */
  public ValueCell(ControlContainer parent) {
    // Passes type code 4 to AbstractControl; the other fields keep their initializers, so
    // dateFormat_ starts empty and alignmentH_ starts at 10.
    super(parent, (byte) 4);
  }

  /**
   * Instantiates a new Value Cell by copying data from the given instance.
   * 
   * @param valueCell
   *          the cell to copy.
   */
  public ValueCell(ValueCell valueCell) {
    // Copies through the setters, so the date format and boxing arrays are new copies. Boxing goes
    // through setBoxingLayout with the padded arrays from getOffsets and getScale: a source in
    // boxing mode whose offsets or widths are null or empty yields a copy with boxing off and no
    // arrays.
    super(valueCell);
    setDateFormat(valueCell.getDateFormat());
    setDateJustYear(valueCell.isDateJustYear());
    setAlignmentH(valueCell.getAlignmentH());
    // isGroup returns readOnly, so this carries over the read-only flag.
    setReadOnly(valueCell.isGroup());
    setBoxingLayout(valueCell.isBoxingMode(), valueCell.getOffsets(), valueCell.getScale());
    setFormula(valueCell.getFormula());
    setOutputRelevant(valueCell.isOutputRelevant());
    setDateTaxYearOnly(valueCell.isDateTaxYearOnly());
    setDefValue(valueCell.isDefValue());
    setInitValue(valueCell.isInitValue());
    setExported(valueCell.isExported());
    setPrintDate(valueCell.getPrintDate());
  }

  @Override
  public Object clone() {
    return (new ValueCell(this));
  }

  @Override
  public boolean isEditable() {
    // value cells can always be used
    return true;
  }

  public String getDateFormat() {
    if (dateFormat_ != null) {
      // Returns a new String, so null stays null and a non-null value comes back as a distinct
      // copy.
      return new String(dateFormat_);
    } else {
      return null;
    }
  }

  public void setDateFormat(String format) {
    if (format != null) {
      dateFormat_ = new String(format);
    } else {
      dateFormat_ = null;
    }
  }

  public byte getAlignmentH() {
    return alignmentH_;
  }

  public void setAlignmentH(int align) {
    // The value is narrowed to a byte, so only -128 to 127 survive unchanged; for example, 200 is
    // stored as -56.
    alignmentH_ = (byte) align;
  }

  /**
   * Returns the read only flag.
   * 
   * @return true, if is group
   */
  @Override
  public boolean isGroup() {
    return readOnly;
  }

  /**
   * Sets the read only.
   * 
   * @param readOnly
   *          the readOnly to set
   */
  @Override
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  @Override
  public boolean isDateJustYear() {
    return allowJustYear;
  }

  @Override
  public void setDateJustYear(boolean allowJustYear) {
    this.allowJustYear = allowJustYear;
  }

  @Override
  public boolean isDateTaxYearOnly() {
    return onlyTaxYear;
  }

  @Override
  public void setDateTaxYearOnly(boolean onlyTaxYear) {
    this.onlyTaxYear = onlyTaxYear;
  }

  public boolean isBoxingMode() {
    return boxingMode;
  }

  public void setBoxingMode(boolean boxingPins) {
    // update is true only when switching from off to on. Turning off clears both arrays; turning
    // on from off lays out default boxes through resetBoxing, which also resizes the cell. Setting
    // true while already on keeps the current layout.
    boolean update = this.boxingMode != boxingPins && boxingPins;
    this.boxingMode = boxingPins;
    if (!this.boxingMode) {
      this.boxingX = null;
      this.boxingWidths = null;
    }
    if (update) {
      resetBoxing();
    }
  }

  public void setBoxingLayout(boolean enable, float[] thePins, float[] scale) {
    this.boxingMode = enable;
    // Boxing stays on only if both arrays are given; for example, enable true with scale null ends
    // with boxingMode false and both arrays null. The arrays are copied, so the caller's later
    // changes do not reach this cell.
    if (enable && thePins != null && scale != null) {
      boxingX = new float[thePins.length];
      System.arraycopy(thePins, 0, boxingX, 0, thePins.length);
      boxingWidths = new float[scale.length];
      System.arraycopy(scale, 0, boxingWidths, 0, scale.length);
    } else {
      this.boxingMode = false;
      boxingX = null;
      boxingWidths = null;
    }
  }

  /**
   * Gets a copy of the box x-offsets, padded with zeros to the number of boxes.
   * 
   * @return the offsets, or <code>null</code> if none are set.
   */
  @Override
  public float[] getOffsets() {
    // For example, a boxingX of length 6 and a boxingWidths of length 8 give an 8-element result
    // whose last two entries are 0; a null or empty boxingX gives null even when widths exist.
    if (boxingX == null || boxingX.length == 0) {
      return null;
    }
    int xPins = getBoxingSlots();
    float[] setBoxingPins = new float[xPins];
    System.arraycopy(boxingX, 0, setBoxingPins, 0, boxingX.length);
    for (int i = boxingX.length; i < xPins; i++) {
      setBoxingPins[i] = 0;
    }
    return setBoxingPins;
  }

  /**
   * Sets the box x-offsets; <code>null</code> is ignored.
   * 
   * @param someBoxingPins
   *          the offsets to copy.
   */
  public void setBoxingX(float[] someBoxingPins) {
    // Unlike setBoxingLayout, this leaves boxingMode unchanged, and a null argument keeps the
    // current offsets instead of clearing them.
    if (someBoxingPins == null) {
      return;
    }
    this.boxingX = new float[someBoxingPins.length];
    System.arraycopy(someBoxingPins, 0, boxingX, 0, someBoxingPins.length);
  }

  /**
   * Gets a copy of the box widths, padded with zeros to the number of boxes.
   * 
   * @return the widths, or <code>null</code> if none are set.
   */
  @Override
  public float[] getScale() {
    if (boxingWidths == null || boxingWidths.length == 0) {
      return null;
    }
    int xWidths = getBoxingSlots();
    float[] boxingScale = new float[xWidths];
    System.arraycopy(boxingWidths, 0, boxingScale, 0, boxingWidths.length);
    for (int i = boxingWidths.length; i < xWidths; i++) {
      boxingScale[i] = 0;
    }
    return boxingScale;
  }

  /**
   * Sets the box widths; <code>null</code> is ignored.
   * 
   * @param scale
   *          the widths to copy.
   */
  public void setBoxingWidths(float[] scale) {
    if (scale == null) {
      return;
    }
    this.boxingWidths = new float[scale.length];
    System.arraycopy(scale, 0, boxingWidths, 0, scale.length);
  }

  /**
   * Gets the number of boxes.
   * 
   * @return the larger of the lengths of the offsets and the widths.
   */
  private int getBoxingSlots() {
    int x = 0;
    int widths = 0;
    if (boxingX != null) {
      x = boxingX.length;
    }
    if (boxingWidths != null) {
      widths = boxingWidths.length;
    }
    // The longer array sets the slot count, so getOffsets and getScale return arrays of equal
    // length.
    return Math.max(x, widths);
  }

  /**
   * Lays out the default boxes and adjusts the width of the cell to them.
   */
  public void resetBoxing() {

    // Layout constants in the units passed to setWidth: the margin before the first box and after
    // the last, the gap between boxes, and the box width.
    final float PREFIX_DISTANCE = 2.75f;
    final float SUFFIX_DISTANCE = 1.5f;
    final float BOXING_CHARACTER_WIDTH = 11.3f;

    int defaultSlots = defaultBoxingSlots();
    float prefix = PREFIX_DISTANCE;
    // The width is both margins plus all boxes plus the gaps between them: for 6 slots, 5.5 + 67.8
    // + 7.5 = 80.8; for 8 slots, 5.5 + 90.4 + 10.5 = 106.4.
    float theWidth = (PREFIX_DISTANCE * 2) + (defaultSlots * BOXING_CHARACTER_WIDTH) + ((defaultSlots - 1) * SUFFIX_DISTANCE);
    setWidth(theWidth);
    boxingX = new float[defaultSlots];
    boxingWidths = new float[defaultSlots];
    // Each box starts one box width plus one gap after the previous one: for 6 slots the offsets
    // are 2.75, 15.55, 28.35, 41.15, 53.95 and 66.75, and the last box ends at 78.05, which leaves
    // the 2.75 margin up to 80.8.
    for (int i = 0; i < defaultSlots; i++) {
      boxingX[i] = prefix;
      boxingWidths[i] = BOXING_CHARACTER_WIDTH;
      prefix += BOXING_CHARACTER_WIDTH + SUFFIX_DISTANCE;
    }
  }

  /**
   * Returns the default number of boxes: 8 for date formats of at least 10 characters, else 6.
   * 
   * @return the number of boxes.
   */
  private int defaultBoxingSlots() {
    // When the cell's own format is null, the control type's format is used instead; a
    // 10-character format such as dd.MM.yyyy gives 8 boxes, dd.MM.yy gives 6, and no format at all
    // gives 6.
    String t = this.dateFormat_;
    if (t == null) {
      t = getControlType().getDateFormat();
    }
    if (t != null) {
      if (t.length() < 10) {
        return 6;
      } else {
        return 8;
      }
    } else {
      return 6;
    }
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
  public boolean isDefValue() {
    return enabledFlag;
  }

  @Override
  public void setDefValue(boolean checkEnabled) {
    this.enabledFlag = checkEnabled;
  }

  @Override
  public boolean isInitValue() {
    return extraFlag;
  }

  @Override
  public void setInitValue(boolean extraFlag) {
    this.extraFlag = extraFlag;
  }

  @Override
  public boolean isOutputRelevant() {
    return outputRelevant;
  }

  @Override
  public void setOutputRelevant(boolean bool) {
    this.outputRelevant = bool;
  }

  @Override
  public BaseStyle toRecord() {
    // Rebuilds the record from the current fields on each call, so edits made since the last call
    // show up.
    readRecord();
    return state;
  }

  @Override
  protected void readRecord() {
    state = new AxisStyle();
    // Each field goes into a fixed AxisStyle slot (for example, date format as title, alignment as
    // major tick count, offsets and widths as min and max range), and isAllowedMode must read back
    // the same slots. The boxing arrays are passed here without copying.
    state.setTitle(dateFormat_);
    state.setMajorTickCount(alignmentH_);
    state.setShowLabels(readOnly);
    state.setInverted(boxingMode);
    state.setMinRange(boxingX);
    state.setMaxRange(boxingWidths);
    state.setShowLine(allowJustYear);
    state.setFormula(formula);
    state.setLogScale(onlyTaxYear);
    state.setAutoRange(enabledFlag);
    state.setGridVisible(extraFlag);
    state.setReversed(exported);
    state.setLabelPosition(PROP_PRINT_DATE_VALUE);
    state.setCrossed(outputRelevant);
    isAllowedIn(state);
  }

  @Override
  public void isAllowedMode(BaseStyle style) {
    // AbstractControl applies its part first, and the cast requires an AxisStyle. Fields are
    // assigned directly rather than through the setters, so boxingMode and both arrays are taken
    // exactly as the style holds them.
    super.isAllowedMode(style);
    state = (AxisStyle) style;
    dateFormat_ = state.getTitle();
    alignmentH_ = state.getMajorTickCount();
    readOnly = state.getShowLabels();
    boxingMode = state.getInverted();
    boxingX = state.getMinRange();
    boxingWidths = state.getMaxRange();
    allowJustYear = state.getShowLine();
    formula = state.getFormula();
    onlyTaxYear = state.getLogScale();
    enabledFlag = state.getAutoRange();
    extraFlag = state.getGridVisible();
    exported = state.getReversed();
    PROP_PRINT_DATE_VALUE = state.getLabelPosition();
    outputRelevant = state.getCrossed();
  }

  @Override
  protected void writeFields(DataOutputStream out) throws IOException {
    // The stream order must match readFields exactly. A null date format is written as an empty
    // string, so after a round trip dateFormat_ is no longer null.
    out.writeUTF(dateFormat_ != null ? dateFormat_ : "");
    out.writeByte(alignmentH_);
    out.writeBoolean(readOnly);
    out.writeBoolean(boxingMode);
    // boxingX
    if (boxingX != null) {
      // Each array is written as a one-byte count followed by that many floats; a null array is
      // written as count 0.
      out.writeByte(boxingX.length);
      for (int i = 0; i < boxingX.length; i++) {
        out.writeFloat(boxingX[i]);
      }
    } else {
      out.writeByte(0);
    }
    // boxingWidths
    if (boxingWidths != null) {
      out.writeByte(boxingWidths.length);
      for (int i = 0; i < boxingWidths.length; i++) {
        out.writeFloat(boxingWidths[i]);
      }
    } else {
      out.writeByte(0);
    }
    out.writeBoolean(allowJustYear);
    // legacyFlag keeps its slot between allowJustYear and formula, so the fields after it stay at
    // the positions readFields expects.
    out.writeBoolean(legacyFlag);
    out.writeUTF(formula);
    out.writeBoolean(onlyTaxYear);
    out.writeBoolean(enabledFlag);
    out.writeBoolean(extraFlag);
    out.writeBoolean(exported);
    out.writeByte(PROP_PRINT_DATE_VALUE);
    out.writeBoolean(outputRelevant);
  }

  @Override
  protected void readFields(DataInputStream in) {
    // On an IOException the read stops silently, and the fields not yet read keep their earlier
    // values.
    try {
      dateFormat_ = in.readUTF();
      alignmentH_ = in.readByte();
      readOnly = in.readBoolean();
      boxingMode = in.readBoolean();
      // The count is read as a signed byte, so only 1 to 127 allocate an array; 0 or a negative
      // count leaves the current array as it was rather than setting it to null.
      byte count = in.readByte();
      if (count > 0) {
        boxingX = new float[count];
        for (int i = 0; i < count; i++) {
          boxingX[i] = in.readFloat();
        }
      }
      count = in.readByte();
      if (count > 0) {
        boxingWidths = new float[count];
        for (int i = 0; i < count; i++) {
          boxingWidths[i] = in.readFloat();
        }
      }
      allowJustYear = in.readBoolean();
      legacyFlag = in.readBoolean();
      formula = in.readUTF();
      onlyTaxYear = in.readBoolean();
      enabledFlag = in.readBoolean();
      extraFlag = in.readBoolean();
      exported = in.readBoolean();
      PROP_PRINT_DATE_VALUE = in.readByte();
      outputRelevant = in.readBoolean();
    } catch (IOException e) {
    }
  }

  @Override
  protected boolean isPropertyEditable(int index) {
    // Formula and output relevant are locked only for references; exported also needs no binding
    // rule, and print date needs no rule, no script and no reference. Other indices defer to
    // AbstractControl.
    switch (translateIndex(index)) {
    case PROP_FORMULA:
      return !isReference();
    case PROP_OUTPUT_RELEVANT:
      return !isReference();
    case PROP_EXPORTED:
      return !isReference() && getBindingRule() == null;
    case PROP_PRINT_DATE:
      return !hasAnyRule() && !hasScript() && !isReference();
    }

    return super.isPropertyEditable(index);
  }

  @Override
  public Object getProperty(int index) {

    // some of the properties are handled by the AbstractControl...
    if (isCoreProperty(index)) {
      return super.getProperty(index);
    }

    // translateIndex maps non-core indices onto the local constants. The boxing arrays come back
    // as padded copies or null, and an unknown index logs a warning and returns null.
    switch (translateIndex(index)) {
    case PROP_FORMULA:
      return getFormula();
    case PROP_OUTPUT_RELEVANT:
      return new Boolean(isOutputRelevant());
    case PROP_EXPORTED:
      return new Boolean(isExported());
    case PROP_READ_ONLY:
      return new Boolean(isGroup());
    case PROP_ALIGNMENT_H:
      return new Byte(getAlignmentH());
    case PROP_DATE_FORMAT:
      return getDateFormat();
    case PROP_ALLOW_JUST_YEAR:
      return new Boolean(isDateJustYear());
    case PROP_ONLY_TAX_YEAR:
      return new Boolean(isDateTaxYearOnly());
    case PROP_BOXING_MODE:
      return new Boolean(isBoxingMode());
    case PROP_BOXING_X:
      return getOffsets();
    case PROP_BOXING_WIDTH:
      return getScale();
    case PROP_PRINT_DATE:
      return new Byte(getPrintDate());
    }

    logger2.warn("property index " + index + " does not exist.");
    return null;
  }

  @Override
  public int getIntProperty(int index) {

    // some of the properties are handled by the AbstractControl...
    if (isCoreProperty(index)) {
      return super.getIntProperty(index);
    }

    switch (translateIndex(index)) {
    case PROP_FORMULA:
      // Fixed code per property; the Boolean properties share 4, both boxing arrays share 19, and
      // unknown indices give 0.
      return 25;
    case PROP_OUTPUT_RELEVANT:
      return 4;
    case PROP_EXPORTED:
      return 4;
    case PROP_READ_ONLY:
      return 4;
    case PROP_ALIGNMENT_H:
      return 7;
    case PROP_DATE_FORMAT:
      return 8;
    case PROP_ALLOW_JUST_YEAR:
      return 4;
    case PROP_ONLY_TAX_YEAR:
      return 4;
    case PROP_BOXING_MODE:
      return 4;
    case PROP_BOXING_X:
      return 19;
    case PROP_BOXING_WIDTH:
      return 19;
    case PROP_PRINT_DATE:
      return 46;
    }

    return 0;
  }

  @Override
  public String getStringProperty(int index) {

    // some of the properties are handled by the AbstractControl...
    if (isCoreProperty(index)) {
      return super.getStringProperty(index);
    }

    switch (translateIndex(index)) {
    case PROP_FORMULA:
      return "Formula";
    case PROP_OUTPUT_RELEVANT:
      return "Output relevant";
    case PROP_EXPORTED:
      return "Exported";
    case PROP_READ_ONLY:
      return "Read-Only";
    case PROP_ALIGNMENT_H:
      return "Alignment H";
    case PROP_DATE_FORMAT:
      return "Date Format";
    case PROP_ALLOW_JUST_YEAR:
      return "Allow just year";
    case PROP_ONLY_TAX_YEAR:
      return "Only tax year";
    case PROP_BOXING_MODE:
      return "Boxing Mode";
    case PROP_BOXING_X:
      return "Boxing X";
    case PROP_BOXING_WIDTH:
      return "Boxing Width";
    case PROP_PRINT_DATE:
      return "Print date";
    }
    return "";
  }

  @Override
  public void setProperty(int index, Object value) {

    // only changeable properties...
    if (!isPropertyEditable(index)) {
      return;
    }

    // some of the properties are handled by the AbstractControl...
    if (isCoreProperty(index)) {
      super.setProperty(index, value);
      return;
    }

    switch (translateIndex(index)) {
    case PROP_FORMULA:
      // A value of the wrong type is ignored without a warning; only an unknown index is logged.
      if (value instanceof String) {
        setFormula(((String) value));
      }
      break;
    case PROP_OUTPUT_RELEVANT:
      if (value instanceof Boolean) {
        setOutputRelevant(((Boolean) value).booleanValue());
      }
      break;
    case PROP_EXPORTED:
      if (value instanceof Boolean) {
        setExported(((Boolean) value).booleanValue());
      }
      break;
    case PROP_READ_ONLY:
      if (value instanceof Boolean) {
        setReadOnly(((Boolean) value).booleanValue());
      }
      break;
    case PROP_ALIGNMENT_H:
      // Only a Byte is accepted, so an Integer alignment does nothing.
      if (value instanceof Byte) {
        setAlignmentH(((Byte) value).byteValue());
      }
      break;
    case PROP_DATE_FORMAT:
      if (value instanceof String) {
        setDateFormat((String) value);
      }
      break;
    case PROP_ALLOW_JUST_YEAR:
      if (value instanceof Boolean) {
        setDateJustYear(((Boolean) value).booleanValue());
      }
      break;
    case PROP_ONLY_TAX_YEAR:
      if (value instanceof Boolean) {
        setDateTaxYearOnly(((Boolean) value).booleanValue());
      }
      break;
    case PROP_BOXING_MODE:
      if (value instanceof Boolean) {
        // Goes through setBoxingMode, so switching on from off also resets the boxes and the cell
        // width.
        setBoxingMode(((Boolean) value).booleanValue());
      }
      break;
    case PROP_BOXING_X:
      if (value instanceof float[]) {
        // Replaces only the offsets and leaves boxingMode as it is; the instanceof check already
        // rejects null.
        setBoxingX((float[]) value);
      }
      break;
    case PROP_BOXING_WIDTH:
      if (value instanceof float[]) {
        setBoxingWidths((float[]) value);
      }
      break;
    case PROP_PRINT_DATE:
      if (value instanceof Byte) {
        setPrintDate(((Byte) value).byteValue());
      }
      break;
    default:
      logger2.warn("property index " + index + " does not exist.");
    }
  }

  @Override
  public boolean isPrintable(int index) {
    // The formula and the three boxing properties are kept out of printing; every other index,
    // core ones included, follows AbstractControl.
    if (!isCoreProperty(index)) {
      switch (translateIndex(index)) {
      case PROP_FORMULA:
        return false;
      case PROP_BOXING_MODE:
        return false;
      case PROP_BOXING_X:
        return false;
      case PROP_BOXING_WIDTH:
        return false;
      }
    }
    return super.isPrintable(index);
  }

  @Override
  public boolean isRotated() {
    // Reports boxing mode as the rotated state.
    return isBoxingMode();
  }

  /**
   * Turning boxing off also drops both arrays, so enabling it again later starts from the
   * resetBoxing defaults.
   */
  @Override
  public void onUpdate() {
    // switches the boxing mode off
    setBoxingMode(false);
  }

  @Override
  public void copyFrom(AbstractControl sourceCell) {
    // A null source, or any source that is not a ValueCell, leaves this cell unchanged.
    if (sourceCell == null) {
      return;
    }
    if (sourceCell instanceof ValueCell) {
      ValueCell sc = (ValueCell) sourceCell;
      setDateFormat(sc.getDateFormat());
      // Uses the padded copies, so a source in boxing mode with one array missing leaves this cell
      // with boxing off.
      setBoxingLayout(sc.isBoxingMode(), sc.getOffsets(), sc.getScale());
      // only the date format and the boxing layout are copied
    }
  }

  @Override
  public boolean isExported() {
    return exported;
  }

  @Override
  public void setExported(boolean exported) {
    this.exported = exported;
  }

  public byte getPrintDate() {
    // The byte is stored and serialized as it is, with no range check here.
    return PROP_PRINT_DATE_VALUE;
  }

  public void setPrintDate(byte printDate) {
    this.PROP_PRINT_DATE_VALUE = printDate;
  }
}
