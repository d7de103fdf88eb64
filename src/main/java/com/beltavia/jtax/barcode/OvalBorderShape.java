/*
 * Models a non-editable control that draws a border shape, holding a color, a border width, an
 * oval flag and a dash size. These four values travel three ways: into and out of a ScaledStyle
 * record (readRecord/toRecord build it and isAllowedMode loads it), to a binary stream in the
 * fixed order writeFields and readFields share, and through an index-based property interface. In
 * that interface, core indices go to the superclass and the others are mapped by translateIndex to
 * 1–4 (color, border width, oval, dash size). Tab order is pinned at -1 and cannot be changed.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.ScaledStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OvalBorderShape extends AbstractControl implements Colorable {
    private static final Logger logger = LoggerFactory.getLogger(OvalBorderShape.class);
    private static final byte TYPE_COLOR = 1;
    private static final byte TYPE_BORDER_WIDTH = 2;
    private static final byte TYPE_OVAL = 3;
    private static final byte TYPE_DASH_SIZE = 4;

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public int getPropertyCount() {
        // Four shape properties, matching the cases 1–4 that the property switches handle after
        // translateIndex.
        return 4;
    }

    /**
     * Kept as an ArgbColor: getColor converts to a Color on every call, and setColor replaces the
     * whole object, so a copy made by the copy constructor never shares this instance with its
     * source.
     */
    private ArgbColor color = new ArgbColor();
    private float borderWidth = 1.0f;
    private boolean oval = false;
    private float dashSize = 0.0f;
    /**
     * Last record built by readRecord or handed to isAllowedMode; null until one of them has run.
     */
    private ScaledStyle state;

    public OvalBorderShape(ControlContainer parent) {
        super(parent, (byte) 16);
        // Matches getTabOrder, which ignores this field and always reports -1.
        this.tabOrder = -1;
    }

    /**
     * Copies the four shape values through the setters after super(c); state is not copied and
     * stays null until toRecord or isAllowedMode runs.
     */
    public OvalBorderShape(OvalBorderShape c) {
        super(c);
        setColor(c.getColor());
        setBorderWidth(c.getBorderWidth());
        setOval(c.isOval());
        setDashSize(c.getDashSize());
    }

    @Override // java.lang.Object
    public Object clone() {
        return new OvalBorderShape(this);
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public boolean isEditable() {
        return false;
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public int getTabOrder() {
        return -1;
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public void setTabOrder(int i) {
    }

    @Override // com.beltavia.jtax.barcode.Colorable
    public Color getColor() {
        return this.color.toColor();
    }

    @Override // com.beltavia.jtax.barcode.Colorable
    public void setColor(Color c) {
        this.color = new ArgbColor(c);
    }

    public float getBorderWidth() {
        return this.borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public boolean isOval() {
        return this.oval;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
    }

    public float getDashSize() {
        return this.dashSize;
    }

    public void setDashSize(float dashSize) {
        this.dashSize = dashSize;
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public BaseStyle toRecord() {
        // Rebuilds a fresh record on every call, so the result always reflects the current field
        // values.
        readRecord();
        return this.state;
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected void readRecord() {
        this.state = new ScaledStyle();
        // The ARGB int goes into the count slot, border width into scale and dash size into
        // offset; isAllowedMode reads the same slots back, so both methods must change together.
        this.state.setCount(this.color.toArgb());
        this.state.setScale(this.borderWidth);
        this.state.setOval(this.oval);
        this.state.setOffset(this.dashSize);
        // Hands the record to isAllowedIn only after all four shape values are in place.
        isAllowedIn(this.state);
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public void isAllowedMode(BaseStyle record) {
        // The superclass handles the record first; the cast then throws ClassCastException if the
        // record is not a ScaledStyle.
        super.isAllowedMode(record);
        this.state = (ScaledStyle) record;
        // Updates the existing ArgbColor in place instead of replacing it.
        this.color.setArgb(this.state.getCount());
        this.borderWidth = this.state.getScale();
        this.oval = this.state.isOval();
        this.dashSize = this.state.getOffset();
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected void writeFields(DataOutputStream data) throws IOException {
        // Writes an int, a float, a boolean and a float (4 + 4 + 1 + 4 = 13 bytes); readFields
        // must read the same types in the same order.
        data.writeInt(this.color.toArgb());
        data.writeFloat(this.borderWidth);
        data.writeBoolean(this.oval);
        data.writeFloat(this.dashSize);
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected void readFields(DataInputStream data) {
        // If the stream ends partway, the values read before the failure keep their new contents,
        // the rest keep their old ones, and the IOException is not passed on.
        try {
            this.color.setArgb(data.readInt());
            this.borderWidth = data.readFloat();
            this.oval = data.readBoolean();
            this.dashSize = data.readFloat();
        } catch (IOException e) {
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected boolean isPropertySupported(int index) {
        // Tests the raw index, not the translated one: index 7 is reported unsupported and every
        // other index defers to the superclass.
        switch (index) {
            case 7:
                return false;
            default:
                return super.isPropertySupported(index);
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public Object getProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getProperty(index);
        }
        // For example, a non-core index that translates to 2 returns the border width boxed as a
        // Float.
        switch (translateIndex(index)) {
            case 1:
                return getColor();
            case 2:
                return new Float(getBorderWidth());
            case 3:
                return new Boolean(isOval());
            case 4:
                return new Float(getDashSize());
            default:
                // Unknown indices log a warning and yield null.
                logger.warn("property index " + index + " does not exist.");
                return null;
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public int getIntProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getIntProperty(index);
        }
        switch (translateIndex(index)) {
            // Fixed integer codes per property: 6 for the color, 3 for both float values and 4 for
            // the boolean, the same codes TextBoxShape returns for values of those kinds.
            case 1:
                return 6;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public String getStringProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getStringProperty(index);
        }
        switch (translateIndex(index)) {
            case 1:
                return "Color";
            case 2:
                return "Border width";
            case 3:
                return "Is Oval";
            case 4:
                return "Dash size";
            default:
                // Unknown indices get an empty name rather than null.
                return "";
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public void setProperty(int index, Object val) {
        // The editability check runs before any dispatch, so it also blocks core properties.
        if (!isPropertyEditable(index)) {
            return;
        }
        if (isCoreProperty(index)) {
            super.setProperty(index, val);
            return;
        }
        switch (translateIndex(index)) {
            case 1:
                // A value of the wrong type is silently ignored; for example, a Double sent for
                // border width changes nothing, because only Float is accepted.
                if (val instanceof Color) {
                    setColor((Color) val);
                    return;
                }
                return;
            case 2:
                if (val instanceof Float) {
                    setBorderWidth(((Float) val).floatValue());
                    return;
                }
                return;
            case 3:
                if (val instanceof Boolean) {
                    setOval(((Boolean) val).booleanValue());
                    return;
                }
                return;
            case 4:
                if (val instanceof Float) {
                    setDashSize(((Float) val).floatValue());
                    return;
                }
                return;
            default:
                logger.warn("property index " + index + " does not exist.");
                return;
        }
    }
}
