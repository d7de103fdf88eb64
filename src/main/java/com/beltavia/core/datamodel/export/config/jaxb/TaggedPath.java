package com.beltavia.core.datamodel.export.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TaggedPath complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TaggedPath">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="path" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="tag" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "TaggedPath" )
public class TaggedPath
{

    @XmlAttribute( name = "path", required = true )
    protected String path;

    @XmlAttribute( name = "tag", required = true )
    protected String tag;

    /**
     * Gets the value of the path property.
     * 
     */
    public String getPath()
    {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     */
    public void setPath( final String value )
    {
        this.path = value;
    }

    /**
     * Gets the value of the tag property.
     * 
     */
    public String getTag()
    {
        return tag;
    }

    /**
     * Sets the value of the tag property.
     * 
     */
    public void setTag( final String value )
    {
        this.tag = value;
    }

}
