package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for unitType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="unitType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="anchorRefOrLinkPath"/>
 *         &lt;element name="properties" type="propertiesType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unitType", propOrder = {
    "anchorRefOrLinkPath",
    "properties"
})
public class UnitType implements Serializable
{

	private static final long serialVersionUID = 1L;
	// Through the element reference, this field accepts anchorRefOrLinkPath, anchorRef or
	// anchorLinkPath. getName() on the JAXBElement tells which one was read, and getValue() holds
	// the text.
	@XmlElementRef(name = "anchorRefOrLinkPath", namespace = "http://www.vendor.example/xmlns/attachment/anchors/2", type = JAXBElement.class)
    protected JAXBElement<String> anchorRefOrLinkPath;
    // Optional; null when no properties element is present.
    protected PropertiesType properties;
    // Plain string, neither Name-typed nor collapsed like the anchor id, so surrounding whitespace
    // is kept.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // A wrapper type, so an absent attribute stays null; the underscore avoids the extends
    // keyword.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    /**
     * Gets the value of the anchorRefOrLinkPath property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAnchorRefOrLinkPath() {
        return anchorRefOrLinkPath;
    }

    /**
     * Sets the value of the anchorRefOrLinkPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAnchorRefOrLinkPath(JAXBElement<String> value) {
        this.anchorRefOrLinkPath = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link PropertiesType }
     *     
     */
    public PropertiesType getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertiesType }
     *     
     */
    public void setProperties(PropertiesType value) {
        this.properties = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the extends property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getExtends() {
        // An absent attribute reads as false; this getter never returns null.
        if (_extends == null) {
            return false;
        } else {
            return _extends;
        }
    }

    /**
     * Sets the value of the extends property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExtends(Boolean value) {
        this._extends = value;
    }

}
