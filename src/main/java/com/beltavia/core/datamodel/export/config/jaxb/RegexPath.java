package com.beltavia.core.datamodel.export.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RegexPath complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RegexPath">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="regex" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "RegexPath" )
public class RegexPath
{

    @XmlAttribute( name = "regex", required = true )
    protected String regex;

    /**
     * Gets the value of the regex property.
     * 
     */
    public String getRegex()
    {
        return regex;
    }

    /**
     * Sets the value of the regex property.
     * 
     */
    public void setRegex( final String value )
    {
        this.regex = value;
    }

}
