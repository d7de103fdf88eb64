/*
 * A type-21 control that holds an image name, horizontal and vertical stretch flags and two
 * alignment bytes. getImage looks the image up by name in the document's page table on every call,
 * so no image is stored in the control. The same five fields appear in three matching forms.
 * writeFields and readFields use a binary stream in a fixed order. readRecord and isAllowedMode
 * use a TitleStyle record. getProperty and setProperty use property indexes 1 to 5, which apply
 * after the core properties have been handled through isCoreProperty and translateIndex. The
 * element is never editable and never in the tab order.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.TitleStyle;

import java.awt.Image;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageElement extends AbstractControl
{
    private static final Logger logger3 = LoggerFactory.getLogger(ImageElement.class);
    @Override
	public int getPropertyCount()
    {
        // The five own properties are indexes 1 to 5, matching the PROP_ constants and the switch
        // cases in getProperty and setProperty.
        return 5; }

    public static final byte PROP_IMAGE_NAME = 1;
    public static final byte PROP_STRETCH_X = 2;
    public static final byte PROP_STRETCH_Y = 3;
    public static final byte PROP_ALIGN_H = 4;
    public static final byte PROP_ALIGN_V = 5;
    private String imageName = "";
    /**
     * By default the image stretches horizontally but not vertically, and both alignments are 0.
     */
    private boolean stretchX = true;
    private boolean stretchY = false;
    private byte alignH = 0;
    private byte alignV = 0;
    /**
     * readRecord replaces this with a new TitleStyle, and isAllowedMode replaces it with the
     * record it is given.
     */
    private TitleStyle model;

    public ImageElement(ControlContainer container)
    {
        super(container, (byte)21);
        // The tab order is set to -1 at construction, and setTabOrder below ignores any later
        // change.
        this.tabOrder = -1;
    }

    /**
     * Lets subclasses give a different control type byte while keeping the same fields and
     * tab-order rule.
     */
    protected ImageElement(ControlContainer container, byte controlType)
    {
        super(container, controlType);
        this.tabOrder = -1;
    }

    public ImageElement(ImageElement source)
    {
        super(source);
        // Fields are copied through the setters. Alignment bytes go through the int setters and
        // are cast back, so their values are unchanged.
        this.setImageName(source.getImageName());
        this.setStretchX(source.isStretchX());
        this.setStretchY(source.isStretchY());
        this.setAlignH(source.getAlignH());
        this.setAlignV(source.getAlignV());
    }

    @Override
	public Object clone()
    {
        return new ImageElement(this);
    }

    public String getImageName()
    {
        return this.imageName;
    }

    public void setImageName(String imageName)
    {
        this.imageName = imageName;
    }

    public boolean isStretchX()
    {
        return this.stretchX;
    }

    public void setStretchX(boolean stretchX)
    {
        this.stretchX = stretchX;
    }

    public boolean isStretchY()
    {
        return this.stretchY;
    }

    public void setStretchY(boolean stretchY)
    {
        this.stretchY = stretchY;
    }

    public byte getAlignH()
    {
        return this.alignH;
    }

    public void setAlignH(int alignH)
    {
        // The int is narrowed to a byte, so values outside -128 to 127 wrap around. For example,
        // 300 is stored as 44.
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

    public Image getImage()
    {
        // Returns null when the document has no page table. Otherwise it returns whatever the page
        // table gives for the current name. The form and its document must not be null.
        Document2 document = this.getForm().getDocument();
        return document.getPageTable() != null ? document.getPageTable().getImage(this.imageName) : null;
    }

    @Override
    public int getTabOrder()
    {
        return -1;
    }

    /**
     * Left empty on purpose so the tab order stays -1, as getTabOrder also reports.
     */
    @Override
    public void setTabOrder(int tabOrder)
    {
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
        // The fields map onto TitleStyle as follows: name to text, stretchX to stretchX, stretchY
        // to bold, and the alignments to the horizontal and vertical align fields. isAllowedMode
        // must read them back the same way.
        this.model = new TitleStyle();
        this.model.setText(this.imageName);
        this.model.setStretchX(this.stretchX);
        this.model.setBold(this.stretchY);
        this.model.setHorizontalAlign(this.alignH);
        this.model.setVerticalAlign(this.alignV);
        this.isAllowedIn(this.model);
    }

    @Override
	public void isAllowedMode(BaseStyle record)
    {
        super.isAllowedMode(record);
        // The record must be a TitleStyle, or this cast throws. Fields are assigned directly and
        // skip the setters.
        this.model = (TitleStyle)record;
        this.imageName = this.model.getText();
        this.stretchX = this.model.getStretchX();
        this.stretchY = this.model.getBold();
        this.alignH = this.model.getHorizontalAlign();
        this.alignV = this.model.getVerticalAlign();
    }

    @Override
	protected void writeFields(DataOutputStream stream) throws IOException
    {
        // The order is the name as UTF, stretchX, stretchY, alignH, alignV. readFields must read
        // in exactly this order.
        stream.writeUTF(this.imageName);
        stream.writeBoolean(this.stretchX);
        stream.writeBoolean(this.stretchY);
        stream.writeByte(this.alignH);
        stream.writeByte(this.alignV);
    }

    @Override
	protected void readFields(DataInputStream stream)
    {
        // If an IOException occurs, fields already read keep their new values and the rest keep
        // their previous ones.
        try
        {
            this.imageName = stream.readUTF();
            this.stretchX = stream.readBoolean();
            this.stretchY = stream.readBoolean();
            this.alignH = stream.readByte();
            this.alignV = stream.readByte();
        }
        catch (IOException e)
        {
            ;
        }

    }

    @Override
	protected boolean isPropertySupported(int property)
    {
        // Property 7 is turned off for images. Every other number goes to the base class.
        switch (property)
        {
            case 7:
                return false;
            default:
                return super.isPropertySupported(property);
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
            // translateIndex maps the number given by the caller to this element's own index from
            // 1 to 5. Unknown indexes are logged with a stack trace and return null.
            switch (this.translateIndex(property))
            {
                case 1:
                    return this.getImageName();
                case 2:
                    return new Boolean(this.isStretchX());
                case 3:
                    return new Boolean(this.isStretchY());
                case 4:
                    return new Byte(this.getAlignH());
                case 5:
                    return new Byte(this.getAlignV());
                default:
                    this.logger3.warn("Unexpected.", new Exception("Property number " + property + " does not exist."));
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
            // Returns a fixed int for each own index and 0 for any other. Both stretch flags share
            // one value.
            switch (this.translateIndex(property))
            {
                case 1:
                    return 44;
                case 2:
                    return 4;
                case 3:
                    return 4;
                case 4:
                    return 7;
                case 5:
                    return 36;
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
            // Gives the display label for each own index, or an empty string for an unknown one.
            switch (this.translateIndex(property))
            {
                case 1:
                    return "Image name";
                case 2:
                    return "Stretch X";
                case 3:
                    return "Stretch Y";
                case 4:
                    return "Alignment H";
                case 5:
                    return "Alignment V";
                default:
                    return "";
            }
        }
    }

    @Override
	public void setProperty(int property, Object value)
    {
        // Calls are ignored unless hasProperty accepts the number. A value of the wrong type is
        // also ignored: the alignments need a Byte, so passing Integer 1 changes nothing.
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
                            this.setImageName((String)value);
                        }
                        break;
                    case 2:
                        if (value instanceof Boolean)
                        {
                            this.setStretchX(((Boolean)value).booleanValue());
                        }
                        break;
                    case 3:
                        if (value instanceof Boolean)
                        {
                            this.setStretchY(((Boolean)value).booleanValue());
                        }
                        break;
                    case 4:
                        if (value instanceof Byte)
                        {
                            this.setAlignH(((Byte)value).byteValue());
                        }
                        break;
                    case 5:
                        if (value instanceof Byte)
                        {
                            this.setAlignV(((Byte)value).byteValue());
                        }
                        break;
                    default:
                        this.logger3.warn("Unexpected.", new Exception("Property number " + property + " does not exist."));
                }
            }

        }
    }

    @Override
	public boolean isEditable()
    {
        // Images never accept input, whatever their properties are.
        return false;
    }

}
