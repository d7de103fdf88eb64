/*
 * A text input control that holds a trimmed mask string, a formula, several flags and an optional
 * boxing layout. The boxing layout splits the field into per-character boxes, described by
 * parallel arrays of x offsets and widths. setBoxingMode turns boxing on and computes the boxes in
 * layoutBoxes, and width changes through setWidth or setBounds redistribute the existing boxes in
 * fitBoxesToWidth before the superclass stores the new size. State moves to and from a LegendStyle
 * through readRecord and isAllowedMode and to and from a binary stream through writeFields and
 * readFields. The ten local properties are served through the indexed property methods.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.LegendStyle;

import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Text Field Control.
 */
public final class TextField extends AbstractControl implements Transformable {

	private static final Logger LOG = LoggerFactory.getLogger(TextField.class);

	/**
	 * Local property indexes matched against translateIndex(id); they run 1 to 10, as
	 * getPropertyCount reports.
	 */
	public static final byte FORMULA = 1;
	public static final byte OUTPUT_RELEVANT = 2;
	public static final byte EXPORTED = 3;
	public static final byte READ_ONLY = 4;
	public static final byte HORIZONTAL_ALIGNMENT = 5;

	public static final byte MASK = 6;

	public static final byte ONLY_COMPLETE_VALUES = 7;

	public static final byte BOXING_MODE = 8;
	public static final byte BOXING_X = 9;
	public static final byte BOXING_WIDTH = 10;

	@Override
	public int getPropertyCount() {
		return 10;
	}

	// Carries the value or the mask
	private String text = "";

	// Horizontal alignment
	private byte horizontalAlignment = 10;

	private boolean readOnly = false;

	private boolean onlyCompleteValues = false;

	private String formula = "";

	private boolean hidden = false;

	private boolean initValue = false;

	private boolean boxingMode = false;
	/**
	 * boxingX and boxingWidth are parallel: entry i is the left offset and the width of box i.
	 * Both are null when boxing is off, and they may differ in length, which getOffsets and
	 * getScale pad over.
	 */
	private float[] boxingX = null;
	private float[] boxingWidth = null;

	private boolean exported = false;

	private boolean outputRelevant;

	private LegendStyle state;

	public TextField(ControlContainer doc) {
		super(doc, (byte) 3);
	}

	/**
	 * Creates a new TextField object, which is a copy of the given TextField.
	 * 
	 * @param tf TextField object
	 */
	public TextField(TextField tf) {
		super(tf);

		setMask(tf.getMask());
		// Horizontal Alignment
		setHorizontalAlignment(tf.getHorizontalAlignment());
		// isGroup returns the readOnly flag, so this line copies the read-only state.
		setReadOnly(tf.isGroup());
		setMaskComplete(tf.isMaskComplete());

		// The arrays come from getOffsets and getScale, which return zero-padded copies of equal
		// length.
		setBoxLayout(tf.isBoxingMode(), tf.getOffsets(), tf.getScale());
		setFormula(tf.getFormula());
		setOutputRelevant(tf.isOutputRelevant());
		setHidden(tf.isHidden2());
		setInitValue(tf.isInitValue());
		setExported(tf.isExported());

	}

	@Override
	public Object clone() {
		return new TextField(this);
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	@Override
	public String getMask() {
		return text;
	}

	@Override
	public void setMask(String value) {
		// The mask is trimmed; a null or blank result switches boxing off, which also drops the
		// box arrays.
		this.text = value;
		if (this.text != null) {
			this.text = this.text.trim();
		}
		if (this.text == null || this.text.length() == 0) {
			setBoxingMode(false);
		}
	}

	public byte getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(int value) {
		this.horizontalAlignment = (byte) value;
	}

	@Override
	public boolean isGroup() {
		return readOnly;
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public boolean isMaskComplete() {
		return onlyCompleteValues;
	}

	@Override
	public void setMaskComplete(boolean completeValues) {
		this.onlyCompleteValues = completeValues;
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
	public boolean isHidden2() {
		return hidden;
	}

	@Override
	public void setHidden(boolean hidden2) {
		this.hidden = hidden2;
	}

	@Override
	public boolean isInitValue() {
		return initValue;
	}

	@Override
	public void setInitValue(boolean initValue) {
		this.initValue = initValue;
	}

	public boolean isBoxingMode() {
		return boxingMode;
	}

	public void setBoxingMode(boolean boxingMode) {

		// Layout runs only on a false-to-true change, so re-enabling an already boxed field keeps
		// its existing boxes.
		boolean doLayout = false;

		// if last boxingState was false and now it is true
		if (this.boxingMode != boxingMode && boxingMode) {

			doLayout = true;

		}

		// The flag is stored before layoutBoxes runs, so the setWidth inside it reaches
		// fitBoxesToWidth with boxing on.
		this.boxingMode = boxingMode;

		if (!this.boxingMode) {
			boxingX = null;
			boxingWidth = null;
		}

		if (doLayout) {
			layoutBoxes();
		}
	}

	/**
	 * No layout is computed here: each array is copied, the first becoming the offsets and the
	 * second the widths. If boxing is requested but either array is null, boxing is turned off and
	 * both arrays are cleared.
	 */
	public void setBoxLayout(boolean boxingMode, float[] w, float[] x) {
		this.boxingMode = boxingMode;

		if (!(boxingMode && w != null && x != null)) {
			this.boxingMode = false;
			boxingX = null;
			boxingWidth = null;

		} else {
			boxingX = new float[w.length];
			System.arraycopy(w, 0, boxingX, 0, w.length);
			boxingWidth = new float[x.length];
			System.arraycopy(x, 0, boxingWidth, 0, x.length);
		}
	}

	@Override
	public float[] getOffsets() {

		if (boxingX == null || boxingX.length == 0) {
			return null;
		}

		// we've to fill the array up, because size of boxingX can have changed
		int boxCount = getBoxCount();
		float[] local = new float[boxCount];
		System.arraycopy(boxingX, 0, local, 0, boxingX.length);

		// fill up missing space
		for (int i = boxingX.length; i < boxCount; i++) {
			local[i] = 0;
		}

		return local;
	}

	/**
	 * A null argument leaves the current offsets unchanged; otherwise a copy is stored, with no
	 * check against the width array or boxing mode.
	 */
	public void setBoxingX(float[] boxingX) {

		if (boxingX == null) {
			return;
		}

		this.boxingX = new float[boxingX.length];
		System.arraycopy(boxingX, 0, this.boxingX, 0, boxingX.length);
	}

	@Override
	public float[] getScale() {
		if (boxingWidth == null || boxingWidth.length == 0) {
			return null;
		}

		// we've to fill the array up, because size of boxingWidth can have
		// changed
		int boxCount = getBoxCount();
		float[] local = new float[boxCount];
		System.arraycopy(boxingWidth, 0, local, 0, boxingWidth.length);

		// fill up missing space
		for (int i = boxingWidth.length; i < boxCount; i++) {
			local[i] = 0;
		}

		return local;
	}

	public void setBoxingWidths(float[] boxingWidth) {

		if (boxingWidth == null) {
			return;
		}

		this.boxingWidth = new float[boxingWidth.length];
		System.arraycopy(boxingWidth, 0, this.boxingWidth, 0, boxingWidth.length);
	}

	private int getBoxCount() {
		int tmpX = 0, tmpW = 0;

		if (boxingX != null) {
			tmpX = boxingX.length;
		}

		if (boxingWidth != null) {
			tmpW = boxingWidth.length;

		}

		// decide which array is bigger
		return (tmpX > tmpW) ? tmpX : tmpW;
	}

	/**
	 * One box is laid out per character of the mask: each box is 11.3 wide, neighbours are 1.5
	 * apart, and a 2.75 margin sits on both sides. Example: 4 characters give a total width of 5.5
	 * + 45.2 + 4.5 = 55.2 and offsets 2.75, 15.55, 28.35, 41.15.
	 */
	public void layoutBoxes() {

		// first get the number of characters, than with this value calculate the
		// total size

		final float boxingWidth = 11.3f;

		final float margin = 2.75f;
		final float delta = 1.5f;

		int charCount = getCharCount();
		// calculate the whole width
		float totalWidth = (2 * margin) + (boxingWidth * charCount) + (delta * (charCount - 1));

		// setWidth runs fitBoxesToWidth on the previous arrays; that result is discarded when both
		// arrays are replaced below.
		setWidth(totalWidth);

		boxingX = new float[charCount];
		this.boxingWidth = new float[charCount];

		float xP = margin;
		for (int i = 0; i < charCount; i++) {

			this.boxingX[i] = xP;
			this.boxingWidth[i] = boxingWidth;
			xP += boxingWidth + delta;

		}

	}

	/**
	 * This counts the UTF-16 chars of the mask text, so a surrogate pair takes two boxes.
	 */
	private int getCharCount() {

		String tmp = text;

		if (tmp == null || tmp.length() == 0) {
			tmp = getMask();
		}

		char[] chars = tmp.toCharArray();

		return chars.length;
	}

	@Override
	public BaseStyle toRecord() {
		readRecord();
		return state;
	}

	@Override
	protected void readRecord() {
		// LegendStyle slots carry the field data: title holds the mask, tick length the alignment,
		// show ticks read-only, show grid complete values, visible labels hidden, rotated the init
		// value, and stacked the boxing mode. Positions and values hold the box arrays, inside
		// holds exported and outside holds output relevant; isAllowedMode reads the same slots
		// back.
		state = new LegendStyle();

		state.setTitle(text);

		state.setTickLength(horizontalAlignment);
		state.setShowTicks(readOnly);
		state.setShowGrid(onlyCompleteValues);
		state.setFormula(formula);

		state.setVisibleLabels(hidden);
		state.setRotated(initValue);

		state.setStacked(boxingMode);

		state.setPositions(boxingX);
		state.setValues(boxingWidth);

		state.setInside(exported);
		state.setOutside(outputRelevant);

		isAllowedIn(state);

	}

	@Override
	public void isAllowedMode(BaseStyle state) {

		// The cast requires a LegendStyle such as readRecord builds; the arrays are assigned as
		// the style returns them, without padding.
		super.isAllowedMode(state);

		this.state = (LegendStyle) state;

		text = this.state.getTitle();

		horizontalAlignment = this.state.getTickLength();
		readOnly = this.state.getShowTicks();
		onlyCompleteValues = this.state.getShowGrid();
		formula = this.state.getFormula();

		hidden = this.state.getVisibleLabels();
		initValue = this.state.getRotated();

		boxingMode = this.state.getStacked();
		boxingX = this.state.getPositions();
		boxingWidth = this.state.getValues();

		exported = this.state.getInside();
		outputRelevant = this.state.getOutside();

	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException {

		// The order must match readFields. Each box array is written as a one-byte length followed
		// by its floats, and null and empty both write length 0.
		out.writeUTF(text);
		out.writeByte(horizontalAlignment);
		out.writeBoolean(readOnly);
		out.writeBoolean(onlyCompleteValues);
		out.writeUTF(formula);
		out.writeBoolean(hidden);
		out.writeBoolean(initValue);

		out.writeBoolean(boxingMode);
		if (boxingX != null) {
			// The length is cast to a signed byte, and readFields reads the floats back only when
			// that byte is positive.
			out.writeByte((byte) boxingX.length);
			for (int i = 0; i < boxingX.length; i++) {

				out.writeFloat(boxingX[i]);
			}
		} else {
			out.writeByte(0);
		}

		if (boxingWidth != null) {
			out.writeByte((byte) boxingWidth.length);
			for (int i = 0; i < boxingWidth.length; i++) {

				out.writeFloat(boxingWidth[i]);
			}
		} else {
			out.writeByte(0);
		}

		out.writeBoolean(exported);
		out.writeBoolean(outputRelevant);
	}

	@Override
	protected void readFields(DataInputStream in) {
		// An IOException is swallowed; fields read before it keep their new values.
		try {
			text = in.readUTF();
			horizontalAlignment = in.readByte();
			readOnly = in.readBoolean();
			onlyCompleteValues = in.readBoolean();
			formula = in.readUTF();
			hidden = in.readBoolean();
			initValue = in.readBoolean();

			boxingMode = in.readBoolean();
			// can be an empty array

			byte len = in.readByte();
			// A length of 0 leaves the existing array in place rather than clearing it.
			if (len > 0) {
				boxingX = new float[len];
				for (int i = 0; i < len; i++) {
					boxingX[i] = in.readFloat();
				}
			}

			len = in.readByte();

			if (len > 0) {
				boxingWidth = new float[len];
				for (int i = 0; i < len; i++) {

					boxingWidth[i] = in.readFloat();
				}
			}

			exported = in.readBoolean();
			outputRelevant = in.readBoolean();

		}
		catch (IOException e) {
			// not really expected
		}
	}

	/**
	 * Decides whether the given property is enabled.
	 * 
	 * @param id checks this property id
	 * @return boolean is or is not enabled
	 */
	@Override
	protected boolean isPropertyEditable(int id) {

		// Formula and output relevance are locked for references. Exported is also locked while a
		// binding rule is set, and the box arrays are editable only in boxing mode.
		switch (translateIndex(id)) {

			case FORMULA:
			case OUTPUT_RELEVANT:

				return !isReference();

			case EXPORTED:

				if (isReference()) {
					return false;
				}
				if (getBindingRule() != null) {
					return false;
				}
				return true;

			case BOXING_X:
			case BOXING_WIDTH:
				return isBoxingMode();

			default:
				// let AbstractControl decide
				return super.isPropertyEditable(id);
		}

	}

	/**
	 * Returns the value of the given property.
	 * 
	 * @param id which property is wanted
	 */
	@Override
	public Object getProperty(int id) {

		if (isCoreProperty(id)) {
			return super.getProperty(id);
		}

		switch (translateIndex(id)) {

			case FORMULA:
				return getFormula();

			case OUTPUT_RELEVANT:
				return new Boolean(isOutputRelevant());

			case EXPORTED:
				return new Boolean(isExported());

			case READ_ONLY:
				return new Boolean(isGroup());

			case HORIZONTAL_ALIGNMENT:
				return new Byte(getHorizontalAlignment());

			case MASK:
				return getMask();

			case ONLY_COMPLETE_VALUES:
				return new Boolean(isMaskComplete());

			case BOXING_MODE:
				return new Boolean(isBoxingMode());
			case BOXING_X:
				// The returned arrays are zero-padded copies, or null when no offsets or widths
				// exist.
				return getOffsets();
			case BOXING_WIDTH:
				return getScale();

			default:
				LOG.warn("property index " + id + " does not exist.");
				return null;
		}
	}

	@Override
	public int getIntProperty(int id) {

		if (isCoreProperty(id)) {
			return super.getIntProperty(id);
		}

		// Fixed per-property codes; unmatched indexes fall out of the switch to 0.
		switch (translateIndex(id)) {

			case FORMULA:
				return 25;

			case OUTPUT_RELEVANT:
				return 4;

			case EXPORTED:
				return 4;

			case READ_ONLY:
				return 4;

			case HORIZONTAL_ALIGNMENT:
				return 7;

			case MASK:
				return 1;

			case ONLY_COMPLETE_VALUES:
				return 4;

			case BOXING_MODE:
				return 4;

			case BOXING_X:
				return 19;

			case BOXING_WIDTH:
				return 19;
		}

		return 0;
	}

	/**
	 * Returns the display name of the given property.
	 * 
	 * @param id which property is wanted
	 */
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

			case HORIZONTAL_ALIGNMENT:
				return "Alignment H";

			case MASK:
				return "Mask";

			case ONLY_COMPLETE_VALUES:
				return "Only complete values";

			case BOXING_MODE:
				return "Boxing Mode";
			case BOXING_X:
				return "Boxing X";
			case BOXING_WIDTH:
				return "Boxing Width";
			default:
				break;

		}

		return "";
	}

	/**
	 * Sets the value of the given property.
	 * 
	 * @param id which property is set
	 */
	@Override
	public void setProperty(int id, Object value) {

		// Editability is checked first, so BOXING_X and BOXING_WIDTH writes are dropped unless
		// boxing mode is on. Values of the wrong type are ignored.
		if (!isPropertyEditable(id)) {
			return;
		}

		if (isCoreProperty(id)) {
			super.setProperty(id, value);
			return;
		}

		switch (translateIndex(id)) {

			case FORMULA:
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
			case HORIZONTAL_ALIGNMENT:
				if (value instanceof Byte) {
					setHorizontalAlignment(((Byte) value).byteValue());
				}
				break;

			case MASK:
				if (value instanceof String) {
					setMask((String) value);
				}
				break;

			case ONLY_COMPLETE_VALUES:
				if (value instanceof Boolean) {
					setMaskComplete(((Boolean) value).booleanValue());
				}
				break;

			case BOXING_MODE:
				if (value instanceof Boolean) {
					setBoxingMode(((Boolean) value).booleanValue());
				}
				break;

			case BOXING_X:
				if (value instanceof float[]) {
					setBoxingX((float[]) value);
				}
				break;

			case BOXING_WIDTH:
				if (value instanceof float[]) {
					setBoxingWidths((float[]) value);
				}
				break;
			default:
				LOG.warn("property index " + id + " does not exist.");
				break;

		}

	}

	@Override
	public boolean isPrintable(int propertyID) {

		// Formula and the three boxing properties are never printable; all others defer to the
		// superclass.
		if (!isCoreProperty(propertyID)) {
			switch (translateIndex(propertyID)) {
				case FORMULA:
				case BOXING_MODE:
				case BOXING_X:
				case BOXING_WIDTH:
					return false;
				default:
					break;
			}
		}

		return super.isPrintable(propertyID);
	}

	@Override
	public boolean isRotated() {
		// Boxing mode is reported as the rotated state.
		return isBoxingMode();
	}

	@Override
	public void onUpdate() {
		// Any update turns boxing off, which also discards the box arrays.
		setBoxingMode(false);
	}

	@Override
	public void copyFrom(AbstractControl source) {

		// Only TextField sources are copied; anything else, including null, is ignored.
		if (source == null || !(source instanceof TextField)) {
			return;
		}

		TextField tf = (TextField) source;

		setMask(tf.getMask());

		setTextValue(tf.getTextValue());

		// first width
		setWidth(tf.getWidth());

		// This runs after setWidth, so the source's box arrays replace whatever fitBoxesToWidth
		// made of this field's old ones.
		setBoxLayout(tf.isBoxingMode(), tf.getOffsets(), tf.getScale());
	}

	/**
	 * The existing boxes are spread over a new width: the first box moves to 0, and the width left
	 * after subtracting all box widths is split evenly over the gaps between boxes. Example: width
	 * 50 with three boxes of width 10 leaves 20, a gap of 10 and offsets 0, 20, 40. Nothing
	 * happens outside boxing mode, without arrays, or when the width is unchanged.
	 */
	private void fitBoxesToWidth(float width) {
		if (!boxingMode) {
			return;
		}

		if (boxingX == null || boxingWidth == null || boxingX.length == 0) {
			return;
		}

		// bounds don't change
		if (getWidth() == width) {
			return;
		}

		boxingX[0] = 0f;

		// subtract all box widths to get the free space
		for (int i = 0; i < boxingWidth.length; i++) {

			width -= boxingWidth[i];

		}

		// distribute the free space evenly between the boxes
		float delta = width / (boxingX.length - 1);
		for (int i = 1; i < boxingX.length && i <= boxingWidth.length; i++) {
			boxingX[i] = boxingX[i - 1] + boxingWidth[i - 1] + delta;
		}

	}

	@Override
	public void setWidth(float v) {
		// This must run before super.setWidth, because fitBoxesToWidth compares against getWidth
		// to detect an unchanged width.
		fitBoxesToWidth(v);
		super.setWidth(v);
	}

	@Override
	public void setBounds(Rectangle2D r) {
		// Same order as setWidth: the boxes are refitted while getWidth still reports the old
		// width.
		fitBoxesToWidth((float) r.getWidth());
		super.setBounds(r);
	}

	@Override
	public boolean isExported() {
		return exported;
	}

	@Override
	public void setExported(boolean externalData) {
		this.exported = externalData;

	}

	@Override
	public boolean isOutputRelevant() {
		return outputRelevant;
	}

	@Override
	public void setOutputRelevant(boolean status) {
		this.outputRelevant = status;
	}

}
