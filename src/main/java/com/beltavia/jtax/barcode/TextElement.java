/*
 * A type-10 control that shows text. Its settings are colours, alignment, rotation, transparency,
 * a linked-checkbox path string, a formula, the create-value and exported flags, and a hyperlink.
 * The same twelve fields appear in three matching forms: a binary stream (writeFields and
 * readFields), a GridStyle record (readRecord and isAllowedMode), and property indexes 1 to 12
 * reached through translateIndex after the core properties. Several results are worked out rather
 * than stored. Editability comes from createValue or formula detection. The exported state counts
 * only when createValue is set, and the control is in the tab order only when it has a binding
 * rule. Changing the rotation can swap the width and height, and path rewrites and renames also
 * update the linked-checkbox string.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.GridStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.forms.files.FormulaDetector;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TextElement extends AbstractControl implements Colorable
{
    private static final Logger logger4 = LoggerFactory.getLogger(TextElement.class);
    public static final String HTML_START = "<html>";
    public static final String HTML_END = "</html>";

    public static boolean isHtml(String text)
    {
        // The check ignores case, and both tags must be present. For example, "<HTML>Hi</Html>"
        // gives true, "<html>Hi" gives false, and null gives false.
        return text != null ? text.toLowerCase().startsWith("<html>") && text.toLowerCase().endsWith("</html>") : false;
    }

    @Override
	public int getPropertyCount()
    {
        // The twelve own properties are indexes 1 to 12, matching the PROP_ constants below.
        return 12; }

    public static final byte PROP_FORMULA = 1;
    public static final byte PROP_EXPORTED = 2;
    public static final byte PROP_ALIGN_H = 3;
    public static final byte PROP_ALIGN_V = 4;
    public static final byte PROP_BACK_COLOR = 5;
    public static final byte PROP_TEXT_COLOR = 6;
    public static final byte PROP_TEXT = 7;
    public static final byte PROP_ROTATION = 8;
    public static final byte PROP_TRANSPARENT = 9;
    public static final byte PROP_LINK_CHECKBOX = 10;
    public static final byte PROP_CREATE_VALUE = 11;
    public static final byte PROP_HYPERLINK = 12;
    /**
     * Colours are held as ArgbColor objects and saved as ARGB ints in both the stream and the
     * record.
     */
    private ArgbColor backColor = new ArgbColor();
    private ArgbColor textColor = new ArgbColor();
    private String text = "";
    private byte alignH = 10;
    private byte alignV = 0;
    private boolean transparent = true;
    private byte rotation = 0;
    private String linkCheckbox = "";
    private String formula = "";
    private boolean createValue = false;
    private boolean exported = false;
    private String hyperlink = "";
    private GridStyle model;
    /**
     * Only setModified changes this flag. It is not saved, put in the record or copied.
     */
    private boolean modified = false;

    public TextElement(ControlContainer container)
    {
        super(container, (byte)10);
        // The stored tab order starts at -1. getTabOrder returns the stored value only when a
        // binding rule exists.
        this.tabOrder = -1;
    }

    public TextElement(TextElement source)
    {
        super(source);
        // Setters are used so the copy gets its own ArgbColor objects and an interned text string,
        // and a blank hyperlink becomes "". The modified flag is not copied.
        this.setBackColor(source.getBackColor());
        this.setTextColor(source.getTextColor());
        this.setText(source.getText());
        this.setAlignH(source.getAlignH());
        this.setAlignV(source.getAlignV());
        this.setTransparent(source.isTransparent());
        this.setRotation(source.getRotation());
        this.setLinkCheckbox(source.getLinkCheckbox());
        this.setFormula(source.getFormula());
        this.setCreateValue(source.isCreateValue());
        this.setExported(source.isExported());
        this.setHyperlink(source.getHyperlink());
    }

    @Override
	public Object clone()
    {
        return new TextElement(this);
    }

    @Override
	public boolean isEditable()
    {
        // The element is editable when createValue is set, or else when FormulaDetector accepts
        // the current formula.
        if (this.isCreateValue())
        {
            return true; }
        
        return FormulaDetector.isFormula(this.getFormula());
    }

    @Override
	public int getTabOrder()
    {
        // The element has no tab position (-1) unless a binding rule is present, whatever tabOrder
        // holds.
        return this.getBindingRule() != null ? this.tabOrder : -1;
    }

    public Color getBackColor()
    {
        return this.backColor.toColor();
    }

    public void setBackColor(Color color)
    {
        // Replaces the ArgbColor object instead of changing it, so a copy made from this element
        // does not share colour state with it.
        this.backColor = new ArgbColor(color);
    }

    public Color getTextColor()
    {
        return this.textColor.toColor();
    }

    public void setTextColor(Color color)
    {
        this.textColor = new ArgbColor(color);
    }

    public String getText()
    {
        // Returns an interned copy, and "" when the field is null. The field can become null only
        // through isAllowedMode or readFields, which assign it directly.
        return this.text != null ? (new String(this.text)).intern() : "";
    }

    public void setText(String text)
    {
        // A null argument is stored as "", so text set through here is always safe for writeUTF.
        if (text != null)
        {
            this.text = (new String(text)).intern();
        }
        else
        {
            this.text = "";
        }

    }

    public byte getAlignH()
    {
        return this.alignH;
    }

    public void setAlignH(int alignH)
    {
        this.alignH = (byte)alignH;
    }

    public byte getAlignV()
    {
        return this.alignV;
    }

    public void setAlignV(int alignV)
    {
        this.alignV = (byte)alignV;
    }

    public boolean isTransparent()
    {
        return this.transparent;
    }

    public void setTransparent(boolean transparent)
    {
        this.transparent = transparent;
    }

    public byte getRotation()
    {
        return this.rotation;
    }

    public void setRotation(int rotation)
    {
        // The value is narrowed to a byte. setProperty uses values 0 to 3 when it decides whether
        // to swap width and height.
        this.rotation = (byte)rotation;
    }

    public String getLinkCheckbox()
    {
        return this.linkCheckbox;
    }

    public void setLinkCheckbox(String linkCheckbox)
    {
        this.linkCheckbox = linkCheckbox;
    }

    @Override
	public String getFormula()
    {
        return this.formula;
    }

    @Override
	public void setFormula(String formula)
    {
        this.formula = formula;
    }

    public boolean isCreateValue()
    {
        return this.createValue;
    }

    public void setCreateValue(boolean createValue)
    {
        this.createValue = createValue;
    }

    @Override
	public BaseStyle toRecord()
    {
        this.readRecord();
        return this.model;
    }

    @Override
	protected void readRecord()
    {
        // The fields map onto GridStyle as follows: backColor to majorColor, textColor to
        // minorColor, alignH to majorSpacing, transparent to snap, alignV to minorSpacing,
        // rotation to zIndex, formula to tooltipText, createValue to dashed, exported to
        // highlighted, and hyperlink to caption. The raw exported field is stored, not
        // isExported(). isAllowedMode must read the fields back the same way.
        this.model = new GridStyle();
        this.model.setMajorColor(this.backColor.toArgb());
        this.model.setMinorColor(this.textColor.toArgb());
        this.model.setText(this.text);
        this.model.setMajorSpacing(this.alignH);
        this.model.setSnap(this.transparent);
        this.model.setMinorSpacing(this.alignV);
        this.model.setZIndex(this.rotation);
        this.model.setLinkCheckbox(this.linkCheckbox);
        this.model.setTooltipText(this.formula);
        this.model.setDashed(this.createValue);
        this.model.setHighlighted(this.exported);
        this.model.setCaption(this.hyperlink);
        this.isAllowedIn(this.model);
    }

    @Override
	public void isAllowedMode(BaseStyle record)
    {
        super.isAllowedMode(record);
        // The record must be a GridStyle, or this cast throws. The colours are written into the
        // existing ArgbColor objects. All other fields are assigned directly, so the setters' null
        // and blank handling is skipped.
        this.model = (GridStyle)record;
        this.backColor.setArgb(this.model.getMajorColor());
        this.textColor.setArgb(this.model.getMinorColor());
        this.text = this.model.getText();
        this.alignH = this.model.getMajorSpacing();
        this.transparent = this.model.getSnap();
        this.alignV = this.model.getMinorSpacing();
        this.rotation = this.model.getZIndex();
        this.linkCheckbox = this.model.getLinkCheckbox();
        this.formula = this.model.getTooltipText();
        this.createValue = this.model.getDashed();
        this.exported = this.model.getHighlighted();
        this.hyperlink = this.model.getCaption();
    }

    @Override
	protected void writeFields(DataOutputStream stream) throws IOException
    {
        // The order is backColor, textColor, text, alignH, transparent, alignV, rotation,
        // linkCheckbox, formula, createValue, exported, hyperlink. readFields must read the same
        // order, and exported is saved as its raw value.
        stream.writeInt(this.backColor.toArgb());
        stream.writeInt(this.textColor.toArgb());
        stream.writeUTF(this.text);
        stream.writeByte(this.alignH);
        stream.writeBoolean(this.transparent);
        stream.writeByte(this.alignV);
        stream.writeByte(this.rotation);
        stream.writeUTF(this.linkCheckbox);
        stream.writeUTF(this.formula);
        stream.writeBoolean(this.createValue);
        stream.writeBoolean(this.exported);
        stream.writeUTF(this.hyperlink);
    }

    @Override
	protected void readFields(DataInputStream stream)
    {
        // If an IOException occurs, fields read so far keep their new values and the rest stay as
        // before.
        try
        {
            this.backColor.setArgb(stream.readInt());
            this.textColor.setArgb(stream.readInt());
            this.text = stream.readUTF();
            this.alignH = stream.readByte();
            this.transparent = stream.readBoolean();
            this.alignV = stream.readByte();
            this.rotation = stream.readByte();
            this.linkCheckbox = stream.readUTF();
            this.formula = stream.readUTF();
            this.createValue = stream.readBoolean();
            this.exported = stream.readBoolean();
            this.hyperlink = stream.readUTF();
        }
        catch (IOException e)
        {
            ;
        }

    }

    @Override
	protected boolean isPropertySupported(int property)
    {
        switch (property)
        {
            case 7:
                // Property 7 is offered only when getTabOrder is not -1, that is, only when a
                // binding rule exists.
                return this.getTabOrder() != -1;
            default:
                return super.isPropertySupported(property);
        }
    }

    @Override
	protected boolean isPropertyEditable(int property)
    {
        switch (this.translateIndex(property))
        {
            case 1:
                // The formula can be edited only when the element is not a reference and
                // isValidPath accepts its path.
                return !this.isReference() && isValidPath(this.getPath());
            case 2:
                if (this.isReference())
                {
                    return false;
                }

                if (this.getBindingRule() != null)
                {
                    return false;
                }

                // The exported flag can be edited only when the element is not a reference, has no
                // binding rule, and has createValue set.
                return this.isCreateValue();
            default:
                return super.isPropertyEditable(property);
        }
    }

    @Override
	public Object getProperty(int property)
    {
        if (this.isCoreProperty(property))
        {
            return super.getProperty(property);
        }
        else
        {
            switch (this.translateIndex(property))
            {
                case 1:
                    return this.getFormula();
                case 2:
                    // Reports isExported(), so this shows false whenever createValue is off, even
                    // if the stored flag is true.
                    return new Boolean(this.isExported());
                case 3:
                    return new Byte(this.getAlignH());
                case 4:
                    return new Byte(this.getAlignV());
                case 5:
                    return this.getBackColor();
                case 6:
                    return this.getTextColor();
                case 7:
                    return this.getText();
                case 8:
                    return new Byte(this.getRotation());
                case 9:
                    return new Boolean(this.isTransparent());
                case 10:
                    return this.getLinkCheckbox();
                case 11:
                    return new Boolean(this.isCreateValue());
                case 12:
                    return this.getHyperlink();
                default:
                    logger4.warn("property index " + property + " does not exist.");
                    return null;
            }
        }
    }

    @Override
	public int getIntProperty(int property)
    {
        if (this.isCoreProperty(property))
        {
            return super.getIntProperty(property);
        }
        else
        {
            // Returns a fixed int for each own index and 0 for any other. Some indexes share a
            // value, such as the two colours and the three boolean flags.
            switch (this.translateIndex(property))
            {
                case 1:
                    return 25;
                case 2:
                    return 4;
                case 3:
                    return 7;
                case 4:
                    return 36;
                case 5:
                    return 6;
                case 6:
                    return 6;
                case 7:
                    return 38;
                case 8:
                    return 26;
                case 9:
                    return 4;
                case 10:
                    return 40;
                case 11:
                    return 4;
                case 12:
                    return 37;
                default:
                    return 0;
            }
        }
    }

    @Override
	public String getStringProperty(int property)
    {
        if (this.isCoreProperty(property))
        {
            return super.getStringProperty(property);
        }
        else
        {
            // Gives the display label for each own index, or "" for an unknown one.
            switch (this.translateIndex(property))
            {
                case 1:
                    return "Formula";
                case 2:
                    return "Exported";
                case 3:
                    return "Alignment H";
                case 4:
                    return "Alignment V";
                case 5:
                    return "Back Color";
                case 6:
                    return "Text Color";
                case 7:
                    return "Text";
                case 8:
                    return "Rotation angle";
                case 9:
                    return "Transparent";
                case 10:
                    return "Link to checkbox";
                case 11:
                    return "Create value";
                case 12:
                    return "Hyperlink URL";
                default:
                    return "";
            }
        }
    }

    @Override
	public void setProperty(int property, Object value)
    {
        // Calls are ignored unless hasProperty accepts the number. Values of the wrong type are
        // also ignored: alignment and rotation need a Byte, and the colours need a java.awt.Color.
        if (this.hasProperty(property))
        {
            if (this.isCoreProperty(property))
            {
                super.setProperty(property, value);
            }
            else
            {
                switch (this.translateIndex(property))
                {
                    case 1:
                        if (value instanceof String)
                        {
                            this.setFormula((String)value);
                        }
                        break;
                    case 2:
                        if (value instanceof Boolean)
                        {
                            this.setExported(((Boolean)value).booleanValue());
                        }
                        break;
                    case 3:
                        if (value instanceof Byte)
                        {
                            this.setAlignH(((Byte)value).byteValue());
                        }
                        break;
                    case 4:
                        if (value instanceof Byte)
                        {
                            this.setAlignV(((Byte)value).byteValue());
                        }
                        break;
                    case 5:
                        if (value instanceof Color)
                        {
                            this.setBackColor((Color)value);
                        }
                        break;
                    case 6:
                        if (value instanceof Color)
                        {
                            this.setTextColor((Color)value);
                        }
                        break;
                    case 7:
                        if (value instanceof String)
                        {
                            this.setText((String)value);
                        }
                        break;
                    case 8:
                        if (value instanceof Byte)
                        {
                            byte oldRotation = this.getRotation();
                            byte newRotation = ((Byte)value).byteValue();
                            // Switching between horizontal and vertical orientation swaps width and height.
                            if ((oldRotation == 0 || oldRotation == 2) && (newRotation == 1 || newRotation == 3) || (oldRotation == 1 || oldRotation == 3) && (newRotation == 0 || newRotation == 2))
                            {
                                // Example: a 100 by 20 element rotated from 0 to 1 becomes 20 by
                                // 100, while a change from 0 to 2 keeps 100 by 20. Values outside
                                // 0 to 3 never cause a swap.
                                float height = this.getHeight();
                                this.setHeight(this.getWidth());
                                this.setWidth(height);
                            }

                            this.setRotation(newRotation);
                        }
                        break;
                    case 9:
                        if (value instanceof Boolean)
                        {
                            this.setTransparent(((Boolean)value).booleanValue());
                        }
                        break;
                    case 10:
                        if (value instanceof String)
                        {
                            this.setLinkCheckbox((String)value);
                        }
                        break;
                    case 11:
                        if (value instanceof Boolean)
                        {
                            this.setCreateValue(((Boolean)value).booleanValue());
                        }
                        break;
                    case 12:
                        if (value instanceof String)
                        {
                            this.setHyperlink((String)value);
                        }
                        break;
                    default:
                        logger4.warn("property index " + property + " does not exist.");
                }
            }

        }
    }

    @Override
	public void replaceReference(String oldPath, String newPath)
    {
        super.replaceReference(oldPath, newPath);
        // The base class updates its own references first. Then whole-word matches of the old path
        // in the linked-checkbox string are replaced.
        this.setLinkCheckbox(TextUtils.replaceWord(this.getLinkCheckbox(), oldPath, newPath));
    }

    @Override
	public boolean containsPath(String path)
    {
        // A path also counts as contained when it appears as a word in the linked-checkbox string.
        return super.containsPath(path) ? true : TextUtils.containsWord(this.getLinkCheckbox(), path);
    }

    @Override
    public void renameControl(String oldName, String newName)
    {
        super.renameControl(oldName, newName);
        // Adding "/" limits the change to path prefixes. For example, renaming page1 to page2
        // turns "page1/box" into "page2/box" but leaves "page1box" alone. replaceAll reads the old
        // name as a regular expression.
        oldName = oldName + "/";
        newName = newName + "/";
        this.setLinkCheckbox(this.getLinkCheckbox().replaceAll(oldName, newName));
    }

    @Override
	public boolean isExported()
    {
        // Example: exported true with createValue false gives false, and only both flags true
        // gives true.
        return this.isCreateValue() && this.exported;
    }

    @Override
	public void setExported(boolean exported)
    {
        this.exported = exported;
    }

    @Override
	public Color getColor()
    {
        // The single colour required by Colorable is the text colour, not the background.
        return this.getTextColor();
    }

    @Override
	public void setColor(Color color)
    {
        this.setTextColor(color);
    }

    public String getHyperlink()
    {
        return this.hyperlink;
    }

    public void setHyperlink(String hyperlink)
    {
        // Any value that TextUtils.isNotBlank rejects, including null, is stored as "". This keeps
        // hasHyperlink and writeUTF consistent.
        this.hyperlink = TextUtils.isNotBlank(hyperlink) ? hyperlink : "";
    }

    public boolean hasHyperlink()
    {
        return TextUtils.isNotBlank(this.getHyperlink());
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setModified(boolean modified)
    {
        this.modified = modified;
    }
}
