/*
 * Holds a cell's formula, two flags and its display settings (oval shape, background color), and
 * exposes them in three ways: as indexed editor properties, as a LabelStyle2 record, and as a
 * binary stream. The property methods send core indices to AbstractControl first, then compare
 * translateIndex results with the five local constants. toRecord and isAllowedMode copy the same
 * fields into and out of fixed record slots. writeFields and readFields share one field order. The
 * tab order is held at -1.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.LabelStyle2;
import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.forms.files.FormulaDetector;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FormulaCell enthält eine Formel sowie Darstellungseigenschaften der Zelle
 * (Hintergrundfarbe, ovale Darstellung).
 */
public final class FormulaCell extends AbstractControl implements Colorable {

	private static final Logger logger = LoggerFactory.getLogger(FormulaCell.class);

	@Override
	public int getPropertyCount() {
		return 5;
	}

	/**
	 * Local property numbers that translateIndex results are compared with; they must stay in step
	 * with getPropertyCount and every switch below.
	 */
	private static final byte FORMULA_PROP = 1;
	private static final byte CREATE_VALUE_PROP = 2;
	private static final byte INVERT_CATEGORY_PROP = 3;
	private static final byte OVAL_PROP = 4;
	private static final byte BACK_COLOR_PROP = 5;
	// legt fest, ob die Zelle oval dargestellt wird.
	private boolean oval = false;
	// hier wird die Hintergrundfarbe der Zelle mit der Formel gespeichert.
	private ArgbColor backColorValue = new ArgbColor();
	private String formula = "";
	private boolean createValue = false;
	private boolean invertCategory = false;
	/**
	 * Last LabelStyle2 built by readRecord or received by isAllowedMode; toRecord rebuilds it
	 * before returning it.
	 */
	private LabelStyle2 state;

	/**
	 * @param parent
	 *            the parent of this control.
	 */
	public FormulaCell(ControlContainer parent) {
		// Passes type code 11 to AbstractControl and sets tabOrder to -1, the same value
		// getTabOrder always reports.
		super(parent, (byte) 11);
		tabOrder = -1;
	}

	public FormulaCell(FormulaCell c) {
		// Copies through the setters; setBackColor wraps the color in a new ArgbColor, so the copy
		// does not share the source's instance, and isHidden returns invertCategory, so that flag
		// carries over unchanged.
		super(c);
		setOval(c.isOval());
		setBackColor(c.getBackColor());
		setFormula(c.getFormula());
		setCreateValue(c.isCreateValue());
		setInvertCategory(c.isHidden());
	}

	@Override
	public Object clone() {
		return new FormulaCell(this);
	}

	/**
	 * Entscheidet, ob diese Zelle verwendbar ist: entweder wird ein Wert
	 * erzeugt oder die Zelle enthält eine Formel.
	 */
	@Override
	public boolean isEditable() {
		// Either condition alone gives true; with createValue false and a formula that
		// FormulaDetector rejects, the result is false.
		if (isCreateValue()) return true;
		if (FormulaDetector.isFormula(getFormula())) return true;
		return false;
	}

	@Override
	public int getTabOrder() {
		return -1;
	}

	/**
	 * Ignores the argument, so the tab order stays at -1 whatever callers set.
	 */
	@Override
	public void setTabOrder(int tabOrder) {
	}

	public Color getBackColor() {
		return backColorValue.toColor();
	}

	public void setBackColor(Color color) {
		// Replaces the ArgbColor rather than changing it, whereas readFields and isAllowedMode
		// call setArgb on the current instance.
		backColorValue = new ArgbColor(color);
	}

	public boolean isOval() {
		return oval;
	}

	public void setOval(boolean isOval) {
		oval = isOval;
	}

	@Override
	public String getFormula() {
		return formula;
	}

	@Override
	public void setFormula(String formula) {
		this.formula = formula;
	}

	public boolean isCreateValue() {
		return createValue;
	}

	public void setCreateValue(boolean createValue) {
		this.createValue = createValue;
	}

	@Override
	public boolean isHidden() {
		return invertCategory;
	}

	public void setInvertCategory(boolean invertCategory) {
		this.invertCategory = invertCategory;
	}

	@Override
	public BaseStyle toRecord() {
		// Rebuilds the record from the current fields on each call, so edits made since the last
		// call show up.
		readRecord();
		return state;
	}

	@Override
	protected void readRecord() {
		state = new LabelStyle2();
		// Each field goes into a fixed LabelStyle2 slot (back color as text color, createValue as
		// wrap text, invertCategory as centered); isAllowedMode must read the same slots.
		state.setTextColor(backColorValue.toArgb());
		state.setOval(oval);
		state.setText(formula);
		state.setWrapText(createValue);
		state.setCentered(invertCategory);
		isAllowedIn(state);
	}

	@Override
	public void isAllowedMode(BaseStyle style) {
		// AbstractControl applies its part of the style first; the cast then requires a
		// LabelStyle2 and throws ClassCastException for any other BaseStyle.
		super.isAllowedMode(style);
		state = (LabelStyle2) style;
		backColorValue.setArgb(state.getTextColor());
		oval = state.getOval();
		formula = state.getText();
		createValue = state.getWrapText();
		invertCategory = state.getCentered();
	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException {
		// This order is the stream format; readFields must read the same five values in the same
		// order.
		out.writeInt(backColorValue.toArgb());
		out.writeBoolean(oval);
		out.writeUTF(formula);
		out.writeBoolean(createValue);
		out.writeBoolean(invertCategory);
	}

	@Override
	protected void readFields(DataInputStream in) {
		// On an IOException the read stops silently, and the fields not yet read keep their
		// previous values.
		try {
			backColorValue.setArgb(in.readInt());
			oval = in.readBoolean();
			formula = in.readUTF();
			createValue = in.readBoolean();
			invertCategory = in.readBoolean();
		} catch (IOException e) {
		}
	}

	@Override
	protected boolean isPropertySupported(int index) {
		// Checks the raw index, not translateIndex(index), so index 7 is reported unsupported
		// before AbstractControl is asked.
		switch (index) {
		case 7:
			return false;
		}
		return super.isPropertySupported(index);
	}

	@Override
	protected boolean isPropertyEditable(int index) {
		switch (translateIndex(index)) {
		case FORMULA_PROP:
			// The formula is editable only when the cell is not a reference and getPath() passes
			// isValidPath; other indices defer to AbstractControl.
			return !isReference() && isValidPath(getPath());
		}
		return super.isPropertyEditable(index);
	}

	@Override
	public Object getProperty(int index) {
		// After the core indices, translateIndex maps the rest onto the local constants; an
		// unknown index logs a warning and yields null.
		if (isCoreProperty(index)) {
			return super.getProperty(index);
		}
		switch (translateIndex(index)) {
		case FORMULA_PROP:
			return getFormula();
		case CREATE_VALUE_PROP:
			return new Boolean(isCreateValue());
		case INVERT_CATEGORY_PROP:
			return new Boolean(isHidden());
		case OVAL_PROP:
			return new Boolean(isOval());
		case BACK_COLOR_PROP:
			return getBackColor();
		}
		logger.warn("property index " + index + " does not exist.");
		return null;
	}

	@Override
	public int getIntProperty(int index) {
		if (isCoreProperty(index)) {
			return super.getIntProperty(index);
		}
		switch (translateIndex(index)) {
		case FORMULA_PROP:
			// Fixed code per property; the three Boolean properties share 4, and unknown indices
			// give 0.
			return 25;
		case CREATE_VALUE_PROP:
			return 4;
		case INVERT_CATEGORY_PROP:
			return 4;
		case OVAL_PROP:
			return 4;
		case BACK_COLOR_PROP:
			return 6;
		}
		return 0;
	}

	@Override
	public String getStringProperty(int index) {
		if (isCoreProperty(index)) {
			return super.getStringProperty(index);
		}
		switch (translateIndex(index)) {
		case FORMULA_PROP:
			return "Formula";
		case CREATE_VALUE_PROP:
			return "Create value";
		case INVERT_CATEGORY_PROP:
			return "Invert category";
		case OVAL_PROP:
			return "Is Oval";
		case BACK_COLOR_PROP:
			return "Back Color";
		}
		return "";
	}

	@Override
	public void setProperty(int index, Object value) {
		// The editability check runs first for every index, core or local, so a refused index
		// changes nothing.
		if (!isPropertyEditable(index)) {
			return;
		}
		if (isCoreProperty(index)) {
			super.setProperty(index, value);
			return;
		}
		switch (translateIndex(index)) {
		case FORMULA_PROP:
			// A value of the wrong type, such as an Integer for a Boolean property, is ignored
			// without a warning; only an unknown index is logged.
			if (value instanceof String) {
				setFormula((String) value);
			}
			break;
		case CREATE_VALUE_PROP:
			if (value instanceof Boolean) {
				setCreateValue(((Boolean) value).booleanValue());
			}
			break;
		case INVERT_CATEGORY_PROP:
			if (value instanceof Boolean) {
				setInvertCategory(((Boolean) value).booleanValue());
			}
			break;
		case OVAL_PROP:
			if (value instanceof Boolean) {
				setOval(((Boolean) value).booleanValue());
			}
			break;
		case BACK_COLOR_PROP:
			if (value instanceof Color) {
				setBackColor((Color) value);
			}
			break;
		default:
			logger.warn("property index " + index + " does not exist.");
		}
	}

	@Override
	public Color getColor() {
		// Colorable's color is the background color, so setColor and setBackColor change the same
		// field.
		return getBackColor();
	}

	@Override
	public void setColor(Color color) {
		setBackColor(color);
	}
}
