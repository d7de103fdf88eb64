/*
 * Holds the settings of a control: a list of items and values, a formula, rounding, a maximum
 * length, an input-dialog option and an optional boxing layout of per-box x positions and widths.
 * The same state moves three ways: through numbered properties (getProperty, setProperty,
 * isPropertyEditable, keyed by translateIndex, with core indexes sent to the base class), through
 * a binary stream in the fixed field order of writeFields and readFields, and through a
 * FormatStyle record built by readRecord and read back by isAllowedMode. Boxing geometry follows
 * the width: computeBoxingLayout derives the width from the box count, and setWidth and setBounds
 * spread the boxes before the base stores the new width. Array getters return padded copies and
 * array setters store copies.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.FormatStyle;
import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ColumnControl extends AbstractControl implements Labeled {

	private static final Logger logger = LoggerFactory.getLogger(ColumnControl.class);
	/**
	 * Property keys 1 to 21, compared against translateIndex(index) in every property method
	 * below.
	 */
	public static final byte PROP_FORMULA = 1;
	public static final byte PROP_OUTPUT_RELEVANT = 2;
	public static final byte PROP_EXPORTED = 3;
	public static final byte PROP_LENGTH = 4;
	public static final byte PROP_DROPDOWN_SIZE = 5;
	public static final byte PROP_EDITABLE = 6;
	public static final byte PROP_SHOW_VALUES = 7;
	public static final byte PROP_HIDE_BUTTON = 8;
	public static final byte PROP_NUMBER_VALUE = 9;
	public static final byte PROP_ROUNDING = 10;
	public static final byte PROP_ADD_EMPTY_LINE = 11;
	public static final byte PROP_ITEMS = 12;
	public static final byte PROP_VALUES = 13;
	public static final byte PROP_BOXING_MODE = 14;
	public static final byte PROP_BOXING_X = 15;
	public static final byte PROP_BOXING_WIDTH = 16;
	public static final byte PROP_USE_INPUT_DIALOG = 17;
	public static final byte PROP_DIALOG_NAME = 18;
	public static final byte PROP_BUTTON_INDENT = 19;
	public static final byte PROP_BUTTONS_CONFIG = 20;
	public static final byte PROP_GUIDELINES = 21;

	/**
	 * Returns the highest key, 21, so a key added after PROP_GUIDELINES needs this return changed
	 * as well.
	 */
	@Override
	public int getPropertyCount() {
		return PROP_GUIDELINES;
	}

	// property fields
	private short length = 0;
	/**
	 * Set only by readFields and written back by writeFields, which keeps its byte in the stream
	 * layout.
	 */
	@Deprecated
	private boolean deprecatedFlag = false;
	private boolean editable = false;
	private boolean showValues = true;
	private boolean hideButton = false;
	private boolean numberValue = false;
	private byte rounding = (byte) RoundingType.ROUND_TO_0.getId();
	private String[] items = null;
	private String[] values = null;
	/**
	 * Strings start as "" because writeFields hands formula, dialogName and guidelines to
	 * writeUTF, which throws NullPointerException on null.
	 */
	private String formula = "";
	private boolean calculated = false;
	private boolean validated = false;
	private boolean boxingMode = false;
	private float[] boxingX = null;
	private float[] boxingWidth = null;
	private short dropdownSize = 0;
	private boolean exported = false;
	private boolean addEmptyLine = true;
	private boolean useInputDialog = false;
	private String dialogName = "";
	private String guidelines = "";
	private byte buttonsConfig = 2;
	private float buttonIndent = 1.5f;
	private boolean outputRelevant;

	// record of the current property values
	private FormatStyle elementState;

	// methods
	public ColumnControl(ControlContainer parent) {
		super(parent, (byte) 8);
	}

	/**
	 * Goes through the setters, so arrays are copied and setter side effects apply. setLength runs
	 * before setEditable, and setEditableCombo(false) zeroes length, so a non-editable source yields
	 * length 0.
	 */
	public ColumnControl(ColumnControl source) {
		super(source);
		setMaxLength(source.getMaxLength());
		setEditableCombo(source.isEditableCombo());
		setShowValues(source.isShowValues());
		setHideButton(source.isHideButton());
		setNumberValue(source.isNumberValue());
		setRounding(source.getRounding());
		setItems(source.getItems());
		setValues(source.getValues());
		setFormula(source.getFormula());
		setOutputRelevant(source.isOutputRelevant());
		setDefValue(source.isDefValue());
		setInitValue(source.isInitValue());
		// The source getters return padded copies, so both boxing arrays arrive with the same
		// length; a source with boxing off or a null array leaves boxing off here.
		setBoxing(source.isBoxingMode(), source.getBoxingX(), source.getBoxingWidth());
		setDropdownSize(source.getDropdownSize());
		setExported(source.isExported());
		setAddEmptyLine(source.isAddEmptyLine());
		setUseInputDialog(source.isUseInputDialog());
		setDialogName(source.getDialogName());
		setGuidelines(source.getGuidelines());
		setButtonIndent(source.getButtonIndent());
		setButtonsConfig(source.getButtonsConfig());
	}

	@Override
	public Object clone() {
		return new ColumnControl(this);
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	public boolean isEditableCombo() {
		return editable;
	}

	/**
	 * Turning the combo off also resets the maximum length to 0; turning it on leaves the length
	 * as it was.
	 */
	public void setEditableCombo(boolean b) {
		editable = b;
		if (!editable) {
			setMaxLength(0);
		}
	}

	public boolean isShowValues() {
		return showValues;
	}

	public void setShowValues(boolean b) {
		showValues = b;
	}

	public boolean isHideButton() {
		return hideButton;
	}

	public void setHideButton(boolean b) {
		hideButton = b;
	}

	public boolean isNumberValue() {
		return numberValue;
	}

	public void setNumberValue(boolean b) {
		numberValue = b;
	}

	public byte getRounding() {
		return rounding;
	}

	/**
	 * Only the low byte of the int is kept.
	 */
	public void setRounding(int value) {
		rounding = (byte) value;
	}

	/**
	 * Pads the copy to getMaxItemCount with a placeholder string so items and values have equal
	 * length; e.g. 2 items and 3 values gives 3 entries, the last being the placeholder. Null or
	 * empty gives null.
	 */
	public String[] getItems() {
		if (items == null || items.length == 0) {
			return null;
		}
		int count = getMaxItemCount();
		String[] itemsCopy = new String[count];
		System.arraycopy(items, 0, itemsCopy, 0, items.length);
		for (int i = items.length; i < count; i++) {
			itemsCopy[i] = "EMPTY ITEM";
		}
		return itemsCopy;
	}

	/**
	 * Null clears the items; any other array is copied, so later changes to the caller's array do
	 * not reach this control.
	 */
	public void setItems(String[] value) {
		if (value == null) {
			items = null;
		} else {
			items = new String[value.length];
			System.arraycopy(value, 0, items, 0, value.length);
		}
	}

	/**
	 * Same padding as getItems, using the value placeholder; e.g. 3 items and 1 value gives 3
	 * entries.
	 */
	public String[] getValues() {
		if (values == null || values.length == 0) {
			return null;
		}
		int count = getMaxItemCount();
		String[] valuesCopy = new String[count];
		System.arraycopy(values, 0, valuesCopy, 0, values.length);
		for (int i = values.length; i < count; i++) {
			valuesCopy[i] = "EMPTY VALUE";
		}
		return valuesCopy;
	}

	public void setValues(String[] value) {
		if (value == null) {
			values = null;
		} else {
			values = new String[value.length];
			System.arraycopy(value, 0, values, 0, value.length);
		}
	}

	/**
	 * The longer of the two lists, with a null list counting as 0.
	 */
	public int getMaxItemCount() {
		int valuesCount = 0;
		int itemsCount = 0;
		if (values != null) {
			valuesCount = values.length;
		}
		if (items != null) {
			itemsCount = items.length;
		}
		return Math.max(itemsCount, valuesCount);
	}

	@Override
	public String getFormula() {
		return formula;
	}

	@Override
	public void setFormula(String f) {
		formula = f;
	}

	@Override
	public boolean isDefValue() {
		return calculated;
	}

	@Override
	public void setDefValue(boolean b) {
		calculated = b;
	}

	@Override
	public boolean isInitValue() {
		return validated;
	}

	@Override
	public void setInitValue(boolean b) {
		validated = b;
	}

	@Override
	public short getMaxLength() {
		return length;
	}

	@Override
	public void setMaxLength(int value) {
		// Negative lengths become 0.
		length = (short) Math.max(0, value);
	}

	public boolean isBoxingMode() {
		return boxingMode;
	}

	/**
	 * The layout is computed only on a switch from off to on, so setting true again keeps edited
	 * positions. Turning off drops both arrays; while on, the button is forced hidden.
	 */
	public void setBoxingMode(boolean b) {
		boolean computeBoxingLayout = boxingMode != b && b;
		boxingMode = b;
		if (!boxingMode) {
			boxingX = null;
			boxingWidth = null;
		}
		if (computeBoxingLayout) {
			computeBoxingLayout();
		}
		if (boxingMode) {
			setHideButton(true);
		}
	}

	/**
	 * Unlike setBoxingMode, this neither computes a layout nor hides the button. Boxing stays on
	 * only when both arrays are given; they are copied as they are, even if their lengths differ.
	 */
	public void setBoxing(boolean isBoxing, float[] positions, float[] widths) {
		boxingMode = isBoxing;
		if (!boxingMode || positions == null || widths == null) {
			boxingMode = false;
			boxingX = null;
			boxingWidth = null;
			return;
		}
		boxingX = new float[positions.length];
		System.arraycopy(positions, 0, boxingX, 0, positions.length);
		boxingWidth = new float[widths.length];
		System.arraycopy(widths, 0, boxingWidth, 0, widths.length);
	}

	/**
	 * Pads the copy with 0.0f up to the longer of the two boxing arrays; null or empty gives null.
	 */
	public float[] getBoxingX() {
		if (boxingX == null || boxingX.length == 0) {
			return null;
		}
		int count = getMaxBoxingCount();
		float[] boxingXCopy = new float[count];
		System.arraycopy(boxingX, 0, boxingXCopy, 0, boxingX.length);
		for (int i = boxingX.length; i < count; i++) {
			boxingXCopy[i] = 0.0f;
		}
		return boxingXCopy;
	}

	/**
	 * Null is ignored and keeps the current positions, unlike setItems, where null clears.
	 */
	public void setBoxingX(float[] positions) {
		if (positions == null) {
			return;
		}
		boxingX = new float[positions.length];
		System.arraycopy(positions, 0, boxingX, 0, positions.length);
	}

	/**
	 * Same padding as getBoxingX, so the two getters always return arrays of equal length.
	 */
	public float[] getBoxingWidth() {
		if (boxingWidth == null || boxingWidth.length == 0) {
			return null;
		}
		int count = getMaxBoxingCount();
		float[] boxingWidthCopy = new float[count];
		System.arraycopy(boxingWidth, 0, boxingWidthCopy, 0, boxingWidth.length);
		for (int i = boxingWidth.length; i < count; i++) {
			boxingWidthCopy[i] = 0.0f;
		}
		return boxingWidthCopy;
	}

	/**
	 * Null is ignored and keeps the current widths.
	 */
	public void setBoxingWidth(float[] widths) {
		if (widths == null) {
			return;
		}
		boxingWidth = new float[widths.length];
		System.arraycopy(widths, 0, boxingWidth, 0, widths.length);
	}

	private int getMaxBoxingCount() {
		int xCount = 0;
		int widthCount = 0;
		if (boxingX != null) {
			xCount = boxingX.length;
		}
		if (boxingWidth != null) {
			widthCount = boxingWidth.length;
		}
		return Math.max(xCount, widthCount);
	}

	/**
	 * Lays out evenly spaced boxes of fixed width with a margin at each end. With length 0 there
	 * are 10 boxes: width = 2*2.75 + 10*11.3 + 9*1.5 = 5.5 + 113 + 13.5 = 132.0, and the positions
	 * run 2.75, 15.55, 28.35 and so on, in steps of 12.8.
	 */
	public void computeBoxingLayout() {
		float underlineStart = 2.75f;
		float boxingGap = 1.5f;
		// This local hides the field of the same name; the field is reached as this.boxingWidth
		// below.
		float boxingWidth = 11.3f;
		int boxingCount = getBoxingCount();
		// new width for underline
		float underlineWidth = 2 * underlineStart + boxingCount * boxingWidth + (boxingCount - 1) * boxingGap;
		// setWidth runs while the old arrays are still in place; any spreading it does to them is
		// overwritten by the new arrays built below.
		setWidth(underlineWidth);
		boxingX = new float[boxingCount];
		this.boxingWidth = new float[boxingCount];
		float x = underlineStart;
		for (int i = 0; i < boxingCount; i++) {
			boxingX[i] = x;
			this.boxingWidth[i] = boxingWidth;
			x += boxingWidth + boxingGap;
		}
	}

	private int getBoxingCount() {
		// if length is defined, use it as boxing count, else use 10 as boxing count
		return length > 0 ? length : 10;
	}

	public short getDropdownSize() {
		return dropdownSize;
	}

	/**
	 * Negative sizes become 0.
	 */
	public void setDropdownSize(int value) {
		dropdownSize = (short) Math.max(0, value);
	}

	/**
	 * Reports false whenever hasAnyRule() is true, whatever the stored flag; writeFields,
	 * readRecord and isSelectable use the stored flag instead.
	 */
	public boolean isUseInputDialog() {
		if (hasAnyRule()) {
			return false;
		}
		return useInputDialog;
	}

	public void setUseInputDialog(boolean b) {
		useInputDialog = b;
	}

	public String getDialogName() {
		return dialogName;
	}

	public void setDialogName(String s) {
		dialogName = s;
	}

	public byte getButtonsConfig() {
		return buttonsConfig;
	}

	public void setButtonsConfig(int value) {
		buttonsConfig = (byte) value;
	}

	public float getButtonIndent() {
		return buttonIndent;
	}

	public void setButtonIndent(float indent) {
		buttonIndent = indent;
	}

	@Override
	public String getGuidelines() {
		return guidelines;
	}

	@Override
	public void setGuidelines(String s) {
		guidelines = s;
	}

	@Override
	public BaseStyle toRecord() {
		readRecord();
		return elementState;
	}

	@Override
	protected void readRecord() {
		// Each field goes into a FormatStyle setter of a different name (editable into grouped,
		// length into digits, boxingX into weights, and so on). isAllowedMode reads back the same
		// pairs, so the two lists must change together.
		elementState = new FormatStyle();
		elementState.setGrouped(editable);
		elementState.setSigned(showValues);
		elementState.setPercentage(hideButton);
		elementState.setScientific(numberValue);
		elementState.setPrefixes(items);
		elementState.setSuffixes(values);
		elementState.setFormula(formula);
		elementState.setShowZero(calculated);
		elementState.setParenthesized(validated);
		elementState.setDigits(length);
		elementState.setTrimmed(boxingMode);
		elementState.setWeights(boxingX);
		elementState.setBreakpoints(boxingWidth);
		elementState.setMaxLength(dropdownSize);
		elementState.setMultiline(exported);
		elementState.setAddEmptyLine(addEmptyLine);
		elementState.setRoundingMode(rounding);
		elementState.setUnderline(useInputDialog);
		elementState.setDialogName(dialogName);
		elementState.setSpacing(buttonsConfig);
		elementState.setScaleFactor(buttonIndent);
		elementState.setGuidelines(guidelines);
		elementState.setForceSign(outputRelevant);

		// Called only after every field is in the record.
		isAllowedIn(elementState);
	}

	@Override
	public void isAllowedMode(BaseStyle style) {
		// The base class runs first. The style is then cast to FormatStyle, which throws
		// ClassCastException for any other BaseStyle, and fields are assigned directly, so the
		// setters' clamping, copying and boxing side effects do not apply.
		super.isAllowedMode(style);
		elementState = (FormatStyle) style;
		editable = elementState.getGrouped();
		showValues = elementState.getSigned();
		hideButton = elementState.getPercentage();
		numberValue = elementState.getScientific();
		items = elementState.getPrefixes();
		values = elementState.getSuffixes();
		formula = elementState.getFormula();
		calculated = elementState.getShowZero();
		validated = elementState.getParenthesized();
		length = elementState.getDigits();
		boxingMode = elementState.getTrimmed();
		boxingX = elementState.getWeights();
		boxingWidth = elementState.getBreakpoints();
		dropdownSize = elementState.getMaxLength();
		exported = elementState.getMultiline();
		addEmptyLine = elementState.getAddEmptyLine();
		rounding = elementState.getRoundingMode();
		useInputDialog = elementState.getUnderline();
		dialogName = elementState.getDialogName();
		buttonsConfig = elementState.getSpacing();
		buttonIndent = elementState.getScaleFactor();
		guidelines = elementState.getGuidelines();
		outputRelevant = elementState.getForceSign();
	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException {
		// This order is the stream format that readFields follows. Each array is written as a
		// one-byte count and then its entries, with a count of 0 for null.
		out.writeBoolean(editable);
		out.writeBoolean(showValues);
		out.writeBoolean(hideButton);
		out.writeBoolean(numberValue);
		if (items != null) {
			out.writeByte((byte) items.length);
			for (int c = 0; c < items.length; c++) {
				out.writeUTF(items[c]);
			}
		} else {
			out.writeByte((byte) 0);
		}
		if (values != null) {
			out.writeByte((byte) values.length);
			for (int c = 0; c < values.length; c++) {
				out.writeUTF(values[c]);
			}
		} else {
			out.writeByte((byte) 0);
		}
		out.writeBoolean(deprecatedFlag);
		out.writeUTF(formula);
		out.writeBoolean(calculated);
		out.writeBoolean(validated);
		out.writeShort(length);
		out.writeBoolean(boxingMode);
		if (boxingX != null) {
			out.writeByte((byte) boxingX.length);
			for (int c = 0; c < boxingX.length; c++) {
				out.writeFloat(boxingX[c]);
			}
		} else {
			out.writeByte((byte) 0);
		}
		if (boxingWidth != null) {
			out.writeByte((byte) boxingWidth.length);
			for (int c = 0; c < boxingWidth.length; c++) {
				out.writeFloat(boxingWidth[c]);
			}
		} else {
			out.writeByte((byte) 0);
		}
		out.writeShort(dropdownSize);
		out.writeBoolean(exported);
		out.writeBoolean(addEmptyLine);
		out.writeByte(rounding);
		out.writeBoolean(useInputDialog);
		out.writeUTF(dialogName);
		out.writeByte(buttonsConfig);
		out.writeFloat(buttonIndent);
		out.writeUTF(guidelines);
		out.writeBoolean(outputRelevant);
	}

	@Override
	protected void readFields(DataInputStream in) {
		// Reads in the order of writeFields. A count of 0 or below leaves that array field as it
		// was rather than setting it to null. An IOException stops reading: fields read so far
		// keep their new values and the rest keep their old ones.
		try {
			editable = in.readBoolean();
			showValues = in.readBoolean();
			hideButton = in.readBoolean();
			numberValue = in.readBoolean();
			int len = in.readByte();
			if (len > 0) {
				items = new String[len];
				for (int c = 0; c < len; c++) {
					items[c] = in.readUTF();
				}
			}
			len = in.readByte();
			if (len > 0) {
				values = new String[len];
				for (int c = 0; c < len; c++) {
					values[c] = in.readUTF();
				}
			}
			deprecatedFlag = in.readBoolean();
			formula = in.readUTF();
			calculated = in.readBoolean();
			validated = in.readBoolean();
			length = in.readShort();
			boxingMode = in.readBoolean();
			len = in.readByte();
			if (len > 0) {
				boxingX = new float[len];
				for (int c = 0; c < len; c++) {
					boxingX[c] = in.readFloat();
				}
			}
			len = in.readByte();
			if (len > 0) {
				boxingWidth = new float[len];
				for (int c = 0; c < len; c++) {
					boxingWidth[c] = in.readFloat();
				}
			}
			dropdownSize = in.readShort();
			exported = in.readBoolean();
			addEmptyLine = in.readBoolean();
			rounding = in.readByte();
			useInputDialog = in.readBoolean();
			dialogName = in.readUTF();
			buttonsConfig = in.readByte();
			buttonIndent = in.readFloat();
			guidelines = in.readUTF();
			outputRelevant = in.readBoolean();
		} catch (IOException ioe) {
			// ignored
		}
	}

	// property methods
	@Override
	protected boolean isPropertyEditable(int index) {
		// Length is editable for an editable combo or in boxing mode, where it sets the box count.
		// Hide button is fixed while boxing, because setBoxingMode forces it on. Dialog name,
		// buttons config and indent follow isUseInputDialog, so any rule also locks them.
		switch (translateIndex(index)) {
			case PROP_LENGTH:
				return isEditableCombo() || isBoxingMode();
			case PROP_HIDE_BUTTON:
				return !isBoxingMode();
			case PROP_EDITABLE:
				return !hasScript();
			case PROP_EXPORTED:
				// Exported stays locked for a reference, and otherwise whenever a binding rule
				// exists.
				if (isReference()) {
					return false;
				} else {
					if (getBindingRule() != null) {
						return false;
					}
				}
				return true;
			case PROP_FORMULA:
			case PROP_OUTPUT_RELEVANT:
				return !isReference();
			case PROP_ROUNDING:
				return isNumberValue();
			case PROP_ADD_EMPTY_LINE:
				return !isPdOrSd();
			case PROP_BOXING_X:
			case PROP_BOXING_WIDTH:
				return isBoxingMode();
			case PROP_USE_INPUT_DIALOG:
				return !hasAnyRule();
			case PROP_DIALOG_NAME:
			case PROP_BUTTONS_CONFIG:
			case PROP_BUTTON_INDENT:
				return isUseInputDialog();
			default:
				return super.isPropertyEditable(index);
		}
	}

	/**
	 * Core indexes go to the base class. Other keys return boxed primitives, or padded array
	 * copies for items, values and boxing. An unknown key logs a warning and returns null.
	 */
	@Override
	public Object getProperty(int index) {
		if (isCoreProperty(index)) {
			return super.getProperty(index);
		} else {
			switch (translateIndex(index)) {
				case PROP_LENGTH:
					return Short.valueOf(getMaxLength());
				case PROP_EDITABLE:
					return Boolean.valueOf(isEditableCombo());
				case PROP_SHOW_VALUES:
					return Boolean.valueOf(isShowValues());
				case PROP_HIDE_BUTTON:
					return Boolean.valueOf(isHideButton());
				case PROP_NUMBER_VALUE:
					return Boolean.valueOf(isNumberValue());
				case PROP_ROUNDING:
					return Byte.valueOf(getRounding());
				case PROP_ITEMS:
					return getItems();
				case PROP_VALUES:
					return getValues();
				case PROP_FORMULA:
					return getFormula();
				case PROP_OUTPUT_RELEVANT:
					return Boolean.valueOf(isOutputRelevant());
				case PROP_BOXING_MODE:
					return Boolean.valueOf(isBoxingMode());
				case PROP_BOXING_X:
					return getBoxingX();
				case PROP_BOXING_WIDTH:
					return getBoxingWidth();
				case PROP_DROPDOWN_SIZE:
					return Short.valueOf(getDropdownSize());
				case PROP_EXPORTED:
					return Boolean.valueOf(isExported());
				case PROP_ADD_EMPTY_LINE:
					return Boolean.valueOf(isAddEmptyLine());
				case PROP_USE_INPUT_DIALOG:
					return Boolean.valueOf(isUseInputDialog());
				case PROP_DIALOG_NAME:
					return getDialogName();
				case PROP_BUTTONS_CONFIG:
					return Byte.valueOf(getButtonsConfig());
				case PROP_BUTTON_INDENT:
					return Float.valueOf(getButtonIndent());
				case PROP_GUIDELINES:
					return getGuidelines();
				default:
					logger.warn("property index " + index + " does not exist.");
			}
			return null;
		}
	}

	@Override
	public int getIntProperty(int index) {
		if (isCoreProperty(index)) {
			return super.getIntProperty(index);
		} else {
			// Maps each key to a fixed int and unknown keys to 0; several keys share a code, so
			// the code alone does not identify the key.
			switch (translateIndex(index)) {
				case PROP_LENGTH:
					return 16;
				case PROP_EDITABLE:
					return 4;
				case PROP_SHOW_VALUES:
					return 4;
				case PROP_HIDE_BUTTON:
					return 4;
				case PROP_NUMBER_VALUE:
					return 4;
				case PROP_ROUNDING:
					return 10;
				case PROP_ITEMS:
					return 18;
				case PROP_VALUES:
					return 18;
				case PROP_FORMULA:
					return 25;
				case PROP_OUTPUT_RELEVANT:
					return 4;
				case PROP_BOXING_MODE:
					return 4;
				case PROP_BOXING_X:
					return 19;
				case PROP_BOXING_WIDTH:
					return 19;
				case PROP_DROPDOWN_SIZE:
					return 16;
				case PROP_EXPORTED:
					return 4;
				case PROP_ADD_EMPTY_LINE:
					return 4;
				case PROP_USE_INPUT_DIALOG:
					return 4;
				case PROP_DIALOG_NAME:
					return 1;
				case PROP_BUTTONS_CONFIG:
					return 42;
				case PROP_BUTTON_INDENT:
					return 3;
				case PROP_GUIDELINES:
					return 37;
				default:
					return 0;
			}
		}
	}

	@Override
	public String getStringProperty(int index) {
		if (isCoreProperty(index)) {
			return super.getStringProperty(index);
		} else {
			// Display names for the keys, with "" for an unknown key.
			switch (translateIndex(index)) {
				case PROP_EDITABLE:
					return "Editable";
				case PROP_SHOW_VALUES:
					return "Show Values";
				case PROP_HIDE_BUTTON:
					return "Hide Button";
				case PROP_ROUNDING:
					return "Rounding";
				case PROP_NUMBER_VALUE:
					return "Number Value";
				case PROP_LENGTH:
					return "Length";
				case PROP_ITEMS:
					return "Items";
				case PROP_VALUES:
					return "Values";
				case PROP_FORMULA:
					return "Formula";
				case PROP_OUTPUT_RELEVANT:
					return "Output relevant";
				case PROP_BOXING_MODE:
					return "Boxing Mode";
				case PROP_BOXING_X:
					return "Boxing X";
				case PROP_BOXING_WIDTH:
					return "Boxing Width";
				case PROP_DROPDOWN_SIZE:
					return "Dropdown size";
				case PROP_EXPORTED:
					return "Exported";
				case PROP_ADD_EMPTY_LINE:
					return "Add empty line";
				case PROP_USE_INPUT_DIALOG:
					return "Use input dialog";
				case PROP_DIALOG_NAME:
					return "Dialog name";
				case PROP_BUTTON_INDENT:
					return "Button indent";
				case PROP_BUTTONS_CONFIG:
					return "Buttons config";
				case PROP_GUIDELINES:
					return "Guidelines";
				default:
					return "";
			}
		} // end else
	}

	@Override
	public void setProperty(int index, Object value) {
		// A write to a property that isPropertyEditable rejects is dropped without notice. Values
		// of the wrong boxed type are also ignored: length and dropdown size need a Short,
		// rounding and buttons config a Byte, and indent a Float. For example, Integer 5 for
		// PROP_LENGTH changes nothing.
		if (!isPropertyEditable(index)) {
			return;
		}
		if (isCoreProperty(index)) {
			super.setProperty(index, value);
		} else {
			switch (translateIndex(index)) {
				case PROP_LENGTH:
					if (value instanceof Short) {
						setMaxLength(((Short) value).shortValue());
					}
					break;
				case PROP_SHOW_VALUES:
					if (value instanceof Boolean) {
						setShowValues((Boolean) value);
					}
					break;
				case PROP_HIDE_BUTTON:
					if (value instanceof Boolean) {
						setHideButton((Boolean) value);
					}
					break;
				case PROP_ROUNDING:
					if (value instanceof Byte) {
						setRounding((Byte) value);
					}
					break;
				case PROP_EDITABLE:
					if (value instanceof Boolean) {
						setEditableCombo((Boolean) value);
					}
					break;
				case PROP_NUMBER_VALUE:
					if (value instanceof Boolean) {
						setNumberValue((Boolean) value);
					}
					break;
				case PROP_ITEMS:
					if (value instanceof String[]) {
						setItems((String[]) value);
					}
					break;
				case PROP_VALUES:
					if (value instanceof String[]) {
						setValues((String[]) value);
					}
					break;
				case PROP_FORMULA:
					if (value instanceof String) {
						setFormula((String) value);
					}
					break;
				case PROP_OUTPUT_RELEVANT:
					if (value instanceof Boolean) {
						setOutputRelevant((Boolean) value);
					}
					break;
				case PROP_BOXING_MODE:
					if (value instanceof Boolean) {
						// Goes through setBoxingMode, so switching on computes the layout and
						// hides the button.
						setBoxingMode((Boolean) value);
					}
					break;
				case PROP_BOXING_X:
					if (value instanceof float[]) {
						setBoxingX((float[]) value);
					}
					break;
				case PROP_BOXING_WIDTH:
					if (value instanceof float[]) {
						setBoxingWidth((float[]) value);
					}
					break;
				case PROP_DROPDOWN_SIZE:
					if (value instanceof Short) {
						setDropdownSize(((Short) value).shortValue());
					}
					break;
				case PROP_EXPORTED:
					if (value instanceof Boolean) {
						setExported((Boolean) value);
					}
					break;
				case PROP_ADD_EMPTY_LINE:
					if (value instanceof Boolean) {
						setAddEmptyLine((Boolean) value);
					}
					break;
				case PROP_USE_INPUT_DIALOG:
					if (value instanceof Boolean) {
						setUseInputDialog((Boolean) value);
					}
					break;
				case PROP_DIALOG_NAME:
					if (value instanceof String) {
						setDialogName((String) value);
					}
					break;
				case PROP_BUTTONS_CONFIG:
					if (value instanceof Byte) {
						setButtonsConfig((Byte) value);
					}
					break;
				case PROP_BUTTON_INDENT:
					if (value instanceof Float) {
						setButtonIndent((Float) value);
					}
					break;
				case PROP_GUIDELINES:
					if (value instanceof String) {
						setGuidelines((String) value);
					}
					break;
				default:
					logger.warn("property index " + index + " does not exist.");
			}
		}
	}

	@Override
	public boolean isPropertyReadOnly(int index) {
		// The listed keys are never read-only, whatever the base class says; every other key
		// defers to the base class.
		if (!isCoreProperty(index)) {
			switch (translateIndex(index)) {
				case PROP_FORMULA:
				case PROP_GUIDELINES:
				case PROP_ITEMS:
				case PROP_VALUES:
				case PROP_BOXING_MODE:
				case PROP_BOXING_X:
				case PROP_BOXING_WIDTH:
				case PROP_DIALOG_NAME:
				case PROP_USE_INPUT_DIALOG:
				case PROP_ADD_EMPTY_LINE:
					return false;
			}
		}
		return super.isPropertyReadOnly(index);
	}

	@Override
	public boolean isRotated() {
		return isBoxingMode();
	}

	@Override
	public void onUpdate() {
		// Switching boxing off here also drops both boxing arrays.
		setBoxingMode(false);
	}

	@Override
	public boolean isExported() {
		return exported;
	}

	@Override
	public void setExported(boolean b) {
		exported = b;
	}

	public boolean isAddEmptyLine() {
		// Reports false whenever isPdOrSd() is true, whatever the stored flag.
		if (isPdOrSd()) {
			return false;
		}
		return addEmptyLine;
	}

	public void setAddEmptyLine(boolean b) {
		addEmptyLine = b;
	}

	@Override
	public boolean isOutputRelevant() {
		return outputRelevant;
	}

	@Override
	public void setOutputRelevant(boolean b) {
		outputRelevant = b;
	}

	/**
	 * Returns true only for a non-null array in which no entry passes TextUtils.isNotBlank; an
	 * empty array gives true and null gives false.
	 */
	public static boolean areItemsValid(String[] items) {
		if (items == null) {
			return false;
		}
		for (String item : items) {
			if (TextUtils.isNotBlank(item)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isSelectable() {
		// Uses the stored flag, not the rule-filtered isUseInputDialog.
		return useInputDialog;
	}

	@Override
	public String getLabel() {
		return dialogName;
	}

	/**
	 * @param width new width to be set for this element
	 */
	private void distributeBoxes(float width) {
		// Keeps each box width and spreads equal gaps so the first box starts at 0. For example,
		// width 100 with widths {20, 20, 20} gives a gap of (100 - 60) / 2 = 20 and positions 0,
		// 40, 80. It does nothing when boxing is off, an array is null or the width is unchanged.
		if (!isBoxingMode()) {
			return;
		}
		if (boxingX == null || boxingWidth == null) {
			return;
		}
		if (getWidth() == width) {
			return;
		}
		boxingX[0] = 0.0f;
		// calculate width of gap
		float gapWidth = width;
		for (int i = 0; i < boxingWidth.length; i++) {
			gapWidth -= boxingWidth[i];
		}
		// With a single box the loop below does not run, so only the first position is reset to 0.
		gapWidth = gapWidth / (boxingX.length - 1);
		for (int i = 1; i < boxingX.length; i++) {
			boxingX[i] = boxingX[i - 1] + boxingWidth[i - 1] + gapWidth;
		}
	}

	@Override
	public void setWidth(float width) {
		// Must run before super.setWidth, because distributeBoxes compares against getWidth() to
		// skip an unchanged width and needs the old value.
		distributeBoxes(width);
		super.setWidth(width);
	}

	@Override
	public void setBounds(Rectangle2D rect) {
		// Spreads the boxes before the base class stores the bounds, for the same reason as in
		// setWidth.
		distributeBoxes((float) rect.getWidth());
		super.setBounds(rect);
	}

	@Override
	public void copyFrom(AbstractControl control) {
		if (control == null || !(control instanceof ColumnControl)) {
			return;
		}
		ColumnControl columnControl = (ColumnControl) control;
		// Length and width are copied before setBoxing, so any spreading of this control's old
		// boxes is then replaced by the copied arrays. A null argument or one that is not a
		// ColumnControl is ignored.
		setMaxLength(columnControl.getMaxLength());
		setWidth(columnControl.getWidth());
		setBoxing(columnControl.isBoxingMode(), columnControl.getBoxingX(), columnControl.getBoxingWidth());
	}
}
