package com.beltavia.core.datamodel.export.config.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for configType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="configType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="regexPath" type="{}RegexPath" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="taggedPath" type="{}TaggedPath" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="scopePath" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="exportTypes" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="exportAttributeOverridden" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="exportAttributeCalculated" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="exportDynamicIndex" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="exportImportedValues" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "configType", propOrder =
{ "regexPaths", "taggedPaths" } )
public class ConfigType
{

    @XmlElement( name = "regexPath" )
    protected List<RegexPath> regexPaths;

    @XmlElement( name = "taggedPath" )
    protected List<TaggedPath> taggedPaths;

    @XmlAttribute( name = "id", required = true )
    protected String id;

    @XmlAttribute( name = "scopePath" )
    protected String scopePath;

    @XmlAttribute( name = "exportTypes" )
    protected Boolean exportTypes;

    @XmlAttribute( name = "exportAttributeOverridden" )
    protected Boolean exportAttributeOverridden;

    @XmlAttribute( name = "exportAttributeCalculated" )
    protected Boolean exportAttributeCalculated;

    @XmlAttribute( name = "exportDynamicIndex" )
    protected Boolean exportDynamicIndex;

    @XmlAttribute( name = "exportImportedValues" )
    protected Boolean exportImportedValues;

    /**
     * Gets the value of the regexPaths property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, and therefore is not a "setter". Modifying the returned list will cause the
     * existing list to be modified. Note that this is a permitted operation even if there is no "set" method for this property.
     * 
     * <pre>
     * getRegexPaths().add( newItem );
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link RegexPath }
     * 
     * 
     */
    public List<RegexPath> getRegexPaths()
    {
        if ( regexPaths == null )
        {
            regexPaths = new ArrayList<RegexPath>();
        }
        return this.regexPaths;
    }

    /**
     * Gets the value of the taggedPaths property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, and therefore is not a "setter". Modifying the returned list will cause the
     * existing list to be modified. Note that this is a permitted operation even if there is no "set" method for this property.
     * 
     * <pre>
     * getTaggedPaths().add( newItem );
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link TaggedPath }
     * 
     * 
     */
    public List<TaggedPath> getTaggedPaths()
    {
        if ( taggedPaths == null )
        {
            taggedPaths = new ArrayList<TaggedPath>();
        }
        return this.taggedPaths;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId( final String value )
    {
        this.id = value;
    }

    /**
     * Gets the value of the scopePath property.
     * 
     */
    public String getScopePath()
    {
        return scopePath;
    }

    /**
     * Sets the value of the scopePath property.
     * 
     */
    public void setScopePath( final String value )
    {
        this.scopePath = value;
    }

    /**
     * Gets the value of the exportTypes property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getExportTypes()
    {
        if ( exportTypes == null )
        {
            return (false);
        }
        else
        {
            return exportTypes;
        }
    }

    /**
     * Sets the value of the exportTypes property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setExportTypes( final Boolean value )
    {
        this.exportTypes = value;
    }

    /**
     * Gets the value of the exportAttributeOverridden property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getExportAttributeOverridden()
    {
        if ( exportAttributeOverridden == null )
        {
            return (false);
        }
        else
        {
            return exportAttributeOverridden;
        }
    }

    /**
     * Sets the value of the exportAttributeOverridden property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setExportAttributeOverridden( final Boolean value )
    {
        this.exportAttributeOverridden = value;
    }

    /**
     * Gets the value of the exportAttributeCalculated property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getExportAttributeCalculated()
    {
        if ( exportAttributeCalculated == null )
        {
            return (false);
        }
        else
        {
            return exportAttributeCalculated;
        }
    }

    /**
     * Sets the value of the exportAttributeCalculated property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setExportAttributeCalculated( final Boolean value )
    {
        this.exportAttributeCalculated = value;
    }

    /**
     * Gets the value of the exportDynamicIndex property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getExportDynamicIndex()
    {
        if ( exportDynamicIndex == null )
        {
            return (false);
        }
        else
        {
            return exportDynamicIndex;
        }
    }

    /**
     * Sets the value of the exportDynamicIndex property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setExportDynamicIndex( final Boolean value )
    {
        this.exportDynamicIndex = value;
    }

    /**
     * Gets the value of the exportImportedValues property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getExportImportedValues()
    {
        if ( exportImportedValues == null )
        {
            return (false);
        }
        else
        {
            return exportImportedValues;
        }
    }

    /**
     * Sets the value of the exportImportedValues property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setExportImportedValues( final Boolean value )
    {
        this.exportImportedValues = value;
    }

}
