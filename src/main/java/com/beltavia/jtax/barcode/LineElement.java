/*
 * A straight line control whose thickness is pinned to one side of its bounds: direction 1 forces
 * height to lineWidth and direction 0 forces width. Every bounds getter and setter reapplies that
 * rule, so only the other side carries the length. The five own properties (color, line width,
 * direction, dash size, honor-border flag) are served through the indexed property methods.
 * readRecord copies them into a MarkerStyle and isAllowedMode copies them back, while writeFields
 * and readFields move them as a fixed binary sequence.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.MarkerStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements a line control.
 */
public final class LineElement extends AbstractControl implements Colorable {

	private static final Logger LOG = LoggerFactory.getLogger(LineElement.class);

	/**
	 * Local property indexes compared against translateIndex(id); they run 1 to 5, matching
	 * getPropertyCount.
	 */
	private static final byte COLOR = 1;
	private static final byte LINE_WIDTH = 2;
	private static final byte DIRECTION = 3;
	private static final byte DASH_SIZE = 4;
	private static final byte HONOR_BORDER_WIDTH = 5;

	@Override
	public int getPropertyCount() {
		return 5;
	}

	private ArgbColor colorValue = new ArgbColor();
	private float lineWidth = 1f;
	// 0 = horizontal, 1 = vertical
	private byte direction = 1;
	private float dashSize = 0f;
	private byte honorBorderWidth = 0;

	/**
	 * Style last built by readRecord or received by isAllowedMode; toRecord hands out this same
	 * object.
	 */
	private MarkerStyle state;

	public LineElement(ControlContainer doc) {

		super(doc, (byte) 17);

		// Lines have always a TabOrder == -1
		tabOrder = -1;

	}

	public LineElement(LineElement line) {
		super(line);

		setColor(line.getColor());
		setLineWidth(line.getLineWidth());
		// applyDirection stores the direction without the resizing setDirection performs, so the
		// bounds copied by super(line) stay as they are.
		applyDirection(line.getDirection());
		setDashSize(line.getDashSize());
		setHonorBorderWidth(line.getHonorBorderWidth());

	}

	@Override
	public Object clone() {
		return new LineElement(this);
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public int getTabOrder() {
		return -1;
	}

	@Override
	public void setTabOrder(int tab) {
		// ignored value
	}

	@Override
	public Color getColor() {
		return colorValue.toColor();
	}

	@Override
	public void setColor(Color color) {
		this.colorValue = new ArgbColor(color);
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float value) {
		this.lineWidth = value;
	}

	public byte getDirection() {
		return direction;
	}

	/**
	 * On a change, the side that held the thickness first takes the old length, then the new
	 * pinned side is set to lineWidth. Example: direction 1 with width 100 and lineWidth 1, then
	 * setDirection(0), gives height 100 and width 1. Values other than 0 and 1 are stored but pin
	 * neither side.
	 */
	public void setDirection(int value) {
		if (direction != (byte) value) {
			switch (direction) {
				case 0:
					width = height;
					break;
				case 1:
					height = width;
					break;
				default:
					break;
			}
		}

		direction = (byte) value;
		switch (direction) {
			case 0:
				width = lineWidth;
				break;

			case 1:
				height = lineWidth;
				break;
			default:
				break;
		}
	}

	private void applyDirection(byte value) {
		direction = value;
	}

	public float getDashSize() {
		return dashSize;
	}

	public void setDashSize(float value) {
		dashSize = value;
	}

	/**
	 * The rule is reapplied before the superclass builds the rectangle, so the pinned side of the
	 * result always equals lineWidth.
	 */
	@Override
	public Rectangle2D.Float getRawBounds() {

		// before we return the bounds, we supply the correct width and height
		// according to the direction
		if (direction == 1) {
			height = lineWidth;
		}
		else if (direction == 0) {
			width = lineWidth;
		}

		return super.getRawBounds();
	}

	/**
	 * Returns the width of control. According to the direction, the right value is returned.
	 * 
	 * @return float width
	 */
	@Override
	public float getWidth() {
		if (direction == 0) {
			width = lineWidth;
		}

		return super.getWidth();
	}

	/**
	 * Sets the width of control. According to the direction, the right value is set.
	 * 
	 * @param value float width
	 */
	@Override
	public void setWidth(float value) {
		// With direction 0 the requested width is stored and then overwritten by lineWidth, so
		// only direction 1 lines keep a new width.
		super.setWidth(value);

		if (direction == 0) {
			width = lineWidth;
		}
	}

	/**
	 * Returns the height of control. According to the direction, the right value is returned.
	 * 
	 * @return float height
	 */
	@Override
	public float getHeight() {
		if (direction == 1) {
			height = lineWidth;
		}

		return super.getHeight();
	}

	/**
	 * Sets the height of control. According to the direction, the right value is set.
	 * 
	 * @param value float height
	 */
	@Override
	public void setHeight(float value) {
		// Mirror of setWidth: with direction 1 the requested height is replaced by lineWidth.
		super.setHeight(value);
		if (direction == 1) {
			height = lineWidth;
		}
	}

	public byte getHonorBorderWidth() {
		return honorBorderWidth;
	}

	public void setHonorBorderWidth(int hon) {
		honorBorderWidth = (byte) hon;
	}

	@Override
	public BaseStyle toRecord() {
		// state is rebuilt from the current fields on each call, so the returned style reflects
		// the latest values.
		readRecord();
		return state;
	}

	@Override
	protected void readRecord() {
		// MarkerStyle slots carry the line data: fill color holds the ARGB color, size the line
		// width, shape the direction and angle the dash size; isAllowedMode reads the same slots
		// back.
		state = new MarkerStyle();
		state.setFillColor(colorValue.toArgb());
		state.setSize(lineWidth);
		state.setShape(direction);

		state.setAngle(dashSize);

		// use anchor for honorBorderWidth
		state.setAnchor(honorBorderWidth);

		isAllowedIn(state);
	}

	@Override
	public void isAllowedMode(BaseStyle state) {

		// Superclass state is restored first; the cast requires a MarkerStyle such as readRecord
		// builds.
		super.isAllowedMode(state);

		this.state = (MarkerStyle) state;

		colorValue.setArgb(this.state.getFillColor());
		lineWidth = this.state.getSize();
		direction = this.state.getShape();

		dashSize = this.state.getAngle();
		// use anchor for honorBorderWidth
		honorBorderWidth = this.state.getAnchor();

	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException {

		// The field order (int color, float width, byte direction, float dash size, byte flag)
		// must match readFields exactly, since nothing in the stream marks field boundaries.
		out.writeInt(colorValue.toArgb());

		out.writeFloat(lineWidth);
		out.writeByte(direction);
		out.writeFloat(dashSize);

		out.writeByte(honorBorderWidth);

	}

	@Override
	protected void readFields(DataInputStream in) {
		// An IOException partway through is swallowed; fields read before it keep their new values
		// and the rest keep their old ones.
		try {

			colorValue.setArgb(in.readInt());

			lineWidth = in.readFloat();
			direction = in.readByte();
			dashSize = in.readFloat();

			honorBorderWidth = in.readByte();

		}
		catch (IOException e) {
			// not really expected
		}
	}

	@Override
	protected boolean isPropertyEditable(int id) {
		// This switch tests the raw id, while the other property methods translate it first; every
		// other id is decided by AbstractControl.
		switch (id) {
			case 7:
				return false;
			default:
				// let AbstractControl decide
				return super.isPropertyEditable(id);
		}

	}

	@Override
	public Object getProperty(int id) {

		if (isCoreProperty(id)) {
			return super.getProperty(id);
		}

		// Non-core ids map to the local 1 to 5 indexes; any other result is logged and yields
		// null.
		switch (translateIndex(id)) {

			case COLOR:
				return getColor();

			case LINE_WIDTH:
				return new Float(getLineWidth());

			case DIRECTION:
				return new Byte(getDirection());

			case DASH_SIZE:
				return new Float(getDashSize());

			case HONOR_BORDER_WIDTH:
				return new Byte(getHonorBorderWidth());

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

		switch (translateIndex(id)) {

			case COLOR:
				return 6;

			case LINE_WIDTH:
				return 3;

			case DIRECTION:
				return 35;

			case DASH_SIZE:
				return 3;

			case HONOR_BORDER_WIDTH:
				return 15;

			default:
				return 0;

		}

	}

	@Override
	public String getStringProperty(int id) {
		if (isCoreProperty(id)) {
			return super.getStringProperty(id);
		}

		switch (translateIndex(id)) {

			case COLOR:
				return "Color";

			case LINE_WIDTH:
				return "Line width";

			case DIRECTION:
				return "Direction";

			case DASH_SIZE:
				return "Dash size";

			case HONOR_BORDER_WIDTH:
				return "Honor border width";

			default:
				break;

		}
		return "";

	}

	@Override
	public void setProperty(int id, Object value) {

		// Editability is checked before the core/local split, so core properties are also filtered
		// here. Values of the wrong type are silently ignored.
		if (!isPropertyEditable(id)) {
			return;
		}

		if (isCoreProperty(id)) {
			super.setProperty(id, value);
			return;
		}

		switch (translateIndex(id)) {

			case COLOR:
				if (value instanceof Color) {
					setColor((Color) value);
				}
				break;

			case LINE_WIDTH:
				if (value instanceof Float) {
					setLineWidth(((Float) value).floatValue());
				}
				break;

			case DIRECTION:
				// Routed through setDirection, not applyDirection, so a change made here also
				// swaps the bounds.
				if (value instanceof Byte) {
					setDirection(((Byte) value).byteValue());
				}
				break;

			case DASH_SIZE:
				if (value instanceof Float) {
					setDashSize(((Float) value).floatValue());
				}
				break;

			case HONOR_BORDER_WIDTH:
				if (value instanceof Byte) {
					setHonorBorderWidth(((Byte) value).byteValue());
				}
				break;

			default:
				LOG.warn("property index " + id + " does not exist.");
				break;

		}

	}
}
