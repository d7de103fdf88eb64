package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anchorExtraType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="anchorExtraType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="domainPath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="anchorDescriptionType" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}Name" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anchorExtraType", propOrder = {

})
public class AnchorExtraType implements Serializable
{

	// The empty propOrder matches the schema's xs:all, so domainPath and description may appear in
	// either order.
	private static final long serialVersionUID = 1L;
	// Required in the schema, but the unmarshaller does not check this without a schema, so the
	// field may still be null.
	@XmlElement(required = true)
    protected String domainPath;
    // Optional; null when no description element is given.
    protected AnchorDescriptionType description;
    // Leading and trailing whitespace is trimmed and inner runs are collapsed on reading, e.g. "
    // p  q" becomes "p q".
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;

    /**
     * Gets the value of the domainPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDomainPath() {
        return domainPath;
    }

    /**
     * Sets the value of the domainPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDomainPath(String value) {
        this.domainPath = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link AnchorDescriptionType }
     *     
     */
    public AnchorDescriptionType getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnchorDescriptionType }
     *     
     */
    public void setDescription(AnchorDescriptionType value) {
        this.description = value;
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

}
