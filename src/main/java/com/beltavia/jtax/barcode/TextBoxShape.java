/*
 * Models a text box control whose text, colors, horizontal alignment and transparency live in a
 * wrapped TextElement, while the box itself keeps a border width, a purpose byte and a text size.
 * Setting the purpose through setProperty applies one of three preset looks (default, hidden,
 * highlight). Those presets change visibility, and through it printability, and they decide
 * whether the color, transparency and border width properties are read-only. Persistence nests the
 * TextElement's data: its GridStyle record is placed inside a LineStyle, and its stream fields
 * come first, followed by border width and purpose.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.GridStyle;
import com.beltavia.jtax.chart.style.LineStyle;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextBoxShape extends AbstractControl {
    private static final Logger logger = LoggerFactory.getLogger(TextBoxShape.class);
    private static final byte PROP_ALIGN_H = 1;
    private static final byte PROP_BACK_COLOR = 2;
    private static final byte PROP_TEXT_COLOR = 3;
    private static final byte PROP_TEXT = 4;
    private static final byte PROP_TRANSPARENT = 5;
    private static final byte PROP_BORDER_WIDTH = 6;
    private static final byte PROP_PURPOSE = 7;
    /**
     * Static and mutable, so shared by every instance; new boxes start with this text size, and
     * the hidden and highlight presets halve it.
     */
    private static int defaultSize = 10;
    private static final Color RED = new Color(204, 0, 0);
    private static final Color LAVENDER = new Color(210, 202, 255);
    private static final Color DARK_ORANGE = new Color(204, 51, 0);
    private static final Color ORANGE_RED = new Color(204, 51, 0);
    private static final Color GREEN = new Color(51, 153, 0);
    private static final Color LIGHT_GRAY = new Color(234, 234, 234);
    /**
     * Public, static and not final; the purpose checks compare against whatever these fields hold
     * at the time.
     */
    public static byte PURPOSE_DEFAULT = 0;
    public static byte PURPOSE_HIDDEN = 1;
    public static byte PURPOSE_HIGHLIGHT = 2;
    /**
     * Holds text, colors, alignment and transparency; the matching getters and setters below all
     * delegate to it.
     */
    private TextElement style;

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public int getPropertyCount() {
        return 7;
    }

    private float borderWidth = 2.0f;
    private byte purpose = PURPOSE_DEFAULT;
    /**
     * Not part of the stream or the record; only applyPurposeDefaults changes it, so a box
     * restored from either keeps this starting value until its purpose property is set.
     */
    private int textSize = defaultSize;
    private LineStyle state;

    public TextBoxShape(ControlContainer parent) {
        super(parent, (byte) 22);
        // The TextElement shares this control's parent; only its two colors get initial values
        // here.
        this.style = new TextElement(parent);
        this.style.setBackColor(ORANGE_RED);
        this.style.setTextColor(DARK_ORANGE);
        this.tabOrder = -1;
    }

    public TextBoxShape(TextBoxShape c) {
        super(c);
        // Starts from a copy of the source's TextElement and then reapplies each value through the
        // setters; textSize is not copied and stays at defaultSize.
        this.style = new TextElement(c.getStyle());
        setBackColor(c.getBackColor());
        setTextColor(c.getTextColor());
        setText(c.getText());
        setAlignH(c.getAlignH());
        setTransparent(c.isTransparent());
        setBorderWidth(c.getBorderWidth());
        setPurpose(c.getPurpose());
    }

    @Override // java.lang.Object
    public Object clone() {
        return new TextBoxShape(this);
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

    public Color getBackColor() {
        return this.style.getBackColor();
    }

    public void setBackColor(Color color) {
        this.style.setBackColor(color);
    }

    public Color getTextColor() {
        return this.style.getTextColor();
    }

    public void setTextColor(Color color) {
        this.style.setTextColor(color);
    }

    public String getText() {
        return this.style.getText();
    }

    public void setText(String text) {
        this.style.setText(text);
    }

    public byte getAlignH() {
        return this.style.getAlignH();
    }

    public void setAlignH(int alignH) {
        this.style.setAlignH(alignH);
    }

    public boolean isTransparent() {
        return this.style.isTransparent();
    }

    public void setTransparent(boolean transparent) {
        this.style.setTransparent(transparent);
    }

    public float getBorderWidth() {
        return this.borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public byte getPurpose() {
        return this.purpose;
    }

    public void setPurpose(byte value) {
        this.purpose = value;
    }

    /**
     * Purpose 2 gives the highlight preset and 1 the hidden preset; any other value, such as 5,
     * falls through to the default preset.
     */
    private void applyPurposeDefaults() {
        if (this.purpose == PURPOSE_HIGHLIGHT) {
            setVisible(true);
            setTransparent(false);
            setBackColor(LAVENDER);
            setTextColor(RED);
            setBorderWidth(0.0f);
            setHeight(24.0f);
            // Integer division: 10 / 2 = 5, and an odd size such as 7 would give 3.
            this.textSize = defaultSize / 2;
            return;
        }
        if (this.purpose == PURPOSE_HIDDEN) {
            setVisible(false);
            setTransparent(false);
            setBackColor(LIGHT_GRAY);
            setTextColor(GREEN);
            setBorderWidth(0.0f);
            setHeight(12.0f);
            this.textSize = defaultSize / 2;
            return;
        }
        // The default branch leaves height alone, so a box switched back from highlight keeps the
        // height of 24 that highlight set.
        setVisible(true);
        setTransparent(true);
        setBackColor(ORANGE_RED);
        setTextColor(DARK_ORANGE);
        setBorderWidth(2.0f);
        this.textSize = defaultSize;
    }

    public boolean isDefaultPurpose() {
        return getPurpose() == PURPOSE_DEFAULT;
    }

    public boolean isHighlightPurpose() {
        return getPurpose() == PURPOSE_HIGHLIGHT;
    }

    public boolean isHiddenPurpose() {
        return getPurpose() == PURPOSE_HIDDEN;
    }

    public int getTextSize() {
        return this.textSize;
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public final boolean isPrintable() {
        // Printability follows visibility, so the hidden preset, which calls setVisible(false),
        // also makes the box non-printable.
        return super.isVisible();
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public void setControlType(Theme ini) {
        super.setControlType(ini);
        // style is assigned only after super(...) returns, so this check covers any call that
        // arrives before then; otherwise the theme is forwarded to the TextElement as well.
        if (this.style != null) {
            this.style.setControlType(ini);
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public void setTypeIndex(int typeIndex) {
        // Keeps the TextElement's type index the same as the box's own, with the same null guard.
        super.setTypeIndex(typeIndex);
        if (this.style != null) {
            this.style.setTypeIndex(typeIndex);
        }
    }

    public TextElement getStyle() {
        return this.style;
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public BaseStyle toRecord() {
        // A new LineStyle is built on every call from the current state.
        readRecord();
        return this.state;
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected void readRecord() {
        this.state = new LineStyle();
        // The TextElement's record is refreshed first and then nested as the border; the cast
        // requires that record to be a GridStyle.
        this.style.readRecord();
        this.state.setBorder((GridStyle) this.style.toRecord());
        this.state.setThickness(this.borderWidth);
        this.state.setPurpose(this.purpose);
        // The record goes to isAllowedIn only after the nested style, thickness and purpose are
        // set.
        isAllowedIn(this.state);
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public void isAllowedMode(BaseStyle record) {
        // Only border width and purpose are read back here; applyPurposeDefaults is not run, so
        // the colors and text size stay as they were.
        super.isAllowedMode(record);
        this.state = (LineStyle) record;
        this.borderWidth = this.state.getThickness();
        this.purpose = this.state.getPurpose();
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected void writeFields(DataOutputStream data) throws IOException {
        // The TextElement's fields come first, then a float and a byte; readFields must follow the
        // same order.
        this.style.writeFields(data);
        data.writeFloat(this.borderWidth);
        data.writeByte(this.purpose);
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected void readFields(DataInputStream data) {
        try {
            this.style.readFields(data);
            this.borderWidth = data.readFloat();
            // The purpose is restored as a raw byte, and no preset is applied.
            this.purpose = data.readByte();
        } catch (IOException e) {
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected boolean isPropertySupported(int index) {
        // These are raw indices: 7, 9, 10 and 11 are unsupported, while 8 and all others defer to
        // the superclass.
        switch (index) {
            case 7:
            case 9:
            case 10:
            case 11:
                return false;
            case 8:
            default:
                return super.isPropertySupported(index);
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    protected boolean isPropertyReadOnly(int index) {
        // Back color, text color, transparency and border width are read-only while the purpose is
        // default, and editable under the hidden or highlight purpose; alignment and text always
        // follow the superclass.
        switch (translateIndex(index)) {
            case 2:
            case 3:
            case PROP_TRANSPARENT /* 5 */:
            case PROP_BORDER_WIDTH /* 6 */:
                return isDefaultPurpose();
            case PROP_ALIGN_H /* 1 */:
            case PROP_TEXT /* 4 */:
            default:
                return super.isPropertyReadOnly(index);
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public Object getProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getProperty(index);
        }
        switch (translateIndex(index)) {
            case PROP_ALIGN_H /* 1 */:
                // Alignment is exposed as a Byte, and setProperty accepts only a Byte for it.
                return new Byte(getAlignH());
            case PROP_BACK_COLOR /* 2 */:
                return getBackColor();
            case PROP_TEXT_COLOR /* 3 */:
                return getTextColor();
            case PROP_TEXT /* 4 */:
                return getText();
            case PROP_TRANSPARENT /* 5 */:
                return new Boolean(isTransparent());
            case PROP_BORDER_WIDTH /* 6 */:
                return new Float(getBorderWidth());
            case 7:
                return new Byte(getPurpose());
            default:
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
            case PROP_ALIGN_H /* 1 */:
                // Fixed integer codes per property: 6 for both colors, 3 for the float and 4 for
                // the boolean, as in OvalBorderShape; alignment, text and purpose use 7, 38 and
                // 45.
                return 7;
            case PROP_BACK_COLOR /* 2 */:
                return 6;
            case PROP_TEXT_COLOR /* 3 */:
                return 6;
            case PROP_TEXT /* 4 */:
                return 38;
            case PROP_TRANSPARENT /* 5 */:
                return 4;
            case PROP_BORDER_WIDTH /* 6 */:
                return 3;
            case 7:
                return 45;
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
            case PROP_ALIGN_H /* 1 */:
                return "Alignment H";
            case PROP_BACK_COLOR /* 2 */:
                return "Back Color";
            case PROP_TEXT_COLOR /* 3 */:
                return "Text Color";
            case PROP_TEXT /* 4 */:
                return "Text";
            case PROP_TRANSPARENT /* 5 */:
                return "Transparent";
            case PROP_BORDER_WIDTH /* 6 */:
                return "Border width";
            case 7:
                return "Purpose";
            default:
                return "";
        }
    }

    @Override // com.beltavia.jtax.barcode.AbstractControl
    public void setProperty(int index, Object val) {
        // Properties made read-only by the purpose are meant to be rejected here, before any
        // dispatch.
        if (!isPropertyEditable(index)) {
            return;
        }
        if (isCoreProperty(index)) {
            super.setProperty(index, val);
            return;
        }
        switch (translateIndex(index)) {
            case PROP_ALIGN_H /* 1 */:
                // An Integer or any non-Byte value for alignment is ignored.
                if (val instanceof Byte) {
                    setAlignH(((Byte) val).byteValue());
                    return;
                }
                return;
            case PROP_BACK_COLOR /* 2 */:
                if (val instanceof Color) {
                    setBackColor((Color) val);
                    return;
                }
                return;
            case PROP_TEXT_COLOR /* 3 */:
                if (val instanceof Color) {
                    setTextColor((Color) val);
                    return;
                }
                return;
            case PROP_TEXT /* 4 */:
                if (val instanceof String) {
                    setText((String) val);
                    return;
                }
                return;
            case PROP_TRANSPARENT /* 5 */:
                if (val instanceof Boolean) {
                    setTransparent(((Boolean) val).booleanValue());
                    return;
                }
                return;
            case PROP_BORDER_WIDTH /* 6 */:
                if (val instanceof Float) {
                    setBorderWidth(((Float) val).floatValue());
                    return;
                }
                return;
            case 7:
                if (val instanceof Byte) {
                    setPurpose(((Byte) val).byteValue());
                    // Only this path applies the presets. For example, Byte 2 makes the box
                    // visible and opaque, with a lavender background, red text, border width 0,
                    // height 24 and text size 5, overwriting any earlier color or border settings.
                    applyPurposeDefaults();
                    return;
                }
                return;
            default:
                logger.warn("property index " + index + " does not exist.");
                return;
        }
    }
}
