/*
 * Holds one module's descriptive settings in plain mutable fields with getters and setters, and
 * checks nothing itself. ModuleWriter reads every field back through the getters. It writes
 * version as an attribute and the rest as child elements, so a field added here reaches the output
 * only once that writer is extended too.
 */
package com.beltavia.jtax.e.a.model;

import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModuleInfo
{
    private static final Logger logger = LoggerFactory.getLogger(ModuleInfo.class);


    /**
     * Stays 0 until setVersion is called, so an unset module is written with version 0.
     */
    private int version;
    /**
     * Every string field starts as empty text rather than null; the setters store whatever they
     * receive, null included, without checks.
     */
    private String name = "";
    private String title = "";
    private String description = "";
    private String iconName = "";
    private String pictureName = "";
    /**
     * Computed per instance from the RGB triple through ArgbColor.toArgb(); setTextColor later
     * replaces it with any int.
     */
    private int textColor = new ArgbColor(0,51,153).toArgb();
    private boolean isDirectory = false;
    private String directoryRootNamespace = "";
    private String basDomainPath = "";
    private String parentDomainPath = "";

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

    public boolean isDirectory()
    {
        return isDirectory;
    }

    /**
     * Pairs with isDirectory() as one boolean property, which ModuleWriter writes as true or
     * false.
     */
    public void setDirectory(boolean isDirectory)
    {
        this.isDirectory = isDirectory;
    }

    public String getDirectoryRootNamespace()
    {
        return directoryRootNamespace;
    }

    public void setDirectoryRootNamespace(String directoryRootNamespace)
    {
        this.directoryRootNamespace = directoryRootNamespace;
    }

    public String getBasDomainPath()
    {
        return basDomainPath;
    }

    public void setBasDomainPath(String basDomainPath)
    {
        this.basDomainPath = basDomainPath;
    }

    public String getParentDomainPath()
    {
        return parentDomainPath;
    }

    public void setParentDomainPath(String parentDomainPath)
    {
        this.parentDomainPath = parentDomainPath;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }
}
