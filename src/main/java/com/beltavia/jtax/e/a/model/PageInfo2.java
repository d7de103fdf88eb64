/*
 * Keeps the layout and display settings of one form page in mutable fields with getters and
 * setters, and performs no validation. PagesWriter fetches one instance per document item through
 * getPageInfo(). It emits each field as a child element of that item's Page element, ahead of the
 * item's controls and groups.
 */
package com.beltavia.jtax.e.a.model;

import javax.print.attribute.standard.MediaSize;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageInfo2
{
    private static final Logger logger = LoggerFactory.getLogger(PageInfo2.class);

    // default size: A4 width, half A4 height, in points
    private float pageWidth = (float) (MediaSize.ISO.A4.getX(MediaSize.INCH)*72);
    /**
     * MediaSize gives the A4 edges in inches as floats, and multiplying by 72 converts to points.
     * The 210 mm width is about 8.27 in, giving about 595.28. Half of the 297 mm height is about
     * 5.85 in, giving about 420.94.
     */
    private float pageHeight = (float) (MediaSize.ISO.A4.getY(MediaSize.INCH)/(float)2*72);
    private String name = "";
    private String title = "";
    private String description = "";
    private String iconName = "";
    private String pictureName = "";
    /**
     * Starts at 0, unlike ModuleInfo, whose default text color comes from ArgbColor; the value is
     * written as a plain decimal int.
     */
    private int textColor = 0;
    /**
     * groupId and dynamicIndex start at -1 and shiftLevel at 0. PagesWriter writes whatever values
     * are present as decimal text, so -1 appears literally in the output when never set.
     */
    private int groupId = -1;
    private int shiftLevel = 0;
    private int dynamicIndex = -1;
    private boolean isPreselected = false;
    /**
     * Pages start visible and not preselected; the two flags are independent and are written as
     * true or false.
     */
    private boolean visible = true;
    private String dialogAlias = "";
    private String contextMessageCode = "";

    public float getPageWidth()
    {
        return pageWidth;
    }

    public void setPageWidth(float pageWidth)
    {
        this.pageWidth = pageWidth;
    }

    public float getPageHeight()
    {
        return pageHeight;
    }

    public void setPageHeight(float pageHeight)
    {
        this.pageHeight = pageHeight;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getIconName()
    {
        return iconName;
    }

    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    }

    public String getPictureName()
    {
        return pictureName;
    }

    public void setPictureName(String pictureName)
    {
        this.pictureName = pictureName;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public int getGroupId()
    {
        return groupId;
    }

    public void setGroupId(int groupId)
    {
        this.groupId = groupId;
    }

    public int getShiftLevel()
    {
        return shiftLevel;
    }

    public void setShiftLevel(int shiftLevel)
    {
        this.shiftLevel = shiftLevel;
    }

    public int getDynamicIndex()
    {
        return dynamicIndex;
    }

    public void setDynamicIndex(int dynamicIndex)
    {
        this.dynamicIndex = dynamicIndex;
    }

    public boolean isPreselected()
    {
        return isPreselected;
    }

    public void setPreselected(boolean isPreselected)
    {
        this.isPreselected = isPreselected;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public String getDialogAlias()
    {
        return dialogAlias;
    }

    public void setDialogAlias(String dialogAlias)
    {
        this.dialogAlias = dialogAlias;
    }

    public String getContextMessageCode()
    {
        return contextMessageCode;
    }

    public void setContextMessageCode(String contextMessageCode)
    {
        this.contextMessageCode = contextMessageCode;
    }
}
