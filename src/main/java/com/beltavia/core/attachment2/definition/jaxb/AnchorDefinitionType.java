package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anchorDefinitionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="anchorDefinitionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="origin" type="pathType"/>
 *         &lt;element name="anchorPath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sort" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="anchorDescriptionType"/>
 *         &lt;element name="properties" type="propertiesType" minOccurs="0"/>
 *         &lt;element name="anchorDomainProperty" type="anchorExtraType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="attachmentDomainProperty" type="anchorExtraType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}Name" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="modalityType" use="required" type="enumModality" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anchorDefinitionType", propOrder = {
    "origin",
    "anchorPath",
    "sort",
    "description",
    "properties",
    "anchorDomainProperties",
    "attachmentDomainProperties"
})
public class AnchorDefinitionType implements Serializable
{

	// Serialized instances are checked against this fixed value. Adding or removing fields leaves
	// it unchanged, so compatibility with data already written follows the default serialization
	// rules.
	private static final long serialVersionUID = 1L;
	// With FIELD access, JAXB reads and writes these fields directly, not through the getters. The
	// unmarshaller does not check required = true unless a schema is set on it, so origin can
	// still be null after reading.
	@XmlElement(required = true)
    protected PathType origin;
    @XmlElement(required = true)
    protected String anchorPath;
    // Kept as the raw text of the sort element. Nothing here parses it as a number.
    @XmlElement(required = true)
    protected String sort;
    @XmlElement(required = true)
    protected AnchorDescriptionType description;
    // Optional in the schema (minOccurs 0); null when the element is absent.
    protected PropertiesType properties;
    // Each repeated anchorDomainProperty element becomes one entry, in document order. The element
    // name is singular and the field plural.
    @XmlElement(name = "anchorDomainProperty")
    protected List<AnchorExtraType> anchorDomainProperties;
    @XmlElement(name = "attachmentDomainProperty")
    protected List<AnchorExtraType> attachmentDomainProperties;
    // CollapsedStringAdapter trims the value and folds inner whitespace runs to single spaces on
    // unmarshalling, so " a   b " is read as "a b".
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // A wrapper type, so an absent attribute (null) can be told apart from an explicit false. The
    // leading underscore is there because extends is a Java keyword.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;
    @XmlAttribute(name = "modalityType", required = true)
    protected EnumModality modalityType;

    /**
     * Gets the value of the origin property.
     * 
     * @return
     *     possible object is
     *     {@link PathType }
     *     
     */
    public PathType getOrigin() {
        return origin;
    }

    /**
     * Sets the value of the origin property.
     * 
     * @param value
     *     allowed object is
     *     {@link PathType }
     *     
     */
    public void setOrigin(PathType value) {
        this.origin = value;
    }

    /**
     * Gets the value of the anchorPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAnchorPath() {
        return anchorPath;
    }

    /**
     * Sets the value of the anchorPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAnchorPath(String value) {
        this.anchorPath = value;
    }

    /**
     * Gets the value of the sort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSort() {
        return sort;
    }

    /**
     * Sets the value of the sort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSort(String value) {
        this.sort = value;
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
     * Gets the value of the anchorDomainProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the anchorDomainProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnchorDomainProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnchorExtraType }
     * 
     * 
     */
    public List<AnchorExtraType> getAnchorDomainProperties() {
        // Created on first access, so this getter never returns null and an anchor without such
        // elements yields an empty list. Changes to the returned list change this object.
        if (anchorDomainProperties == null) {
            anchorDomainProperties = new ArrayList<AnchorExtraType>();
        }
        return this.anchorDomainProperties;
    }

    /**
     * Gets the value of the attachmentDomainProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attachmentDomainProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttachmentDomainProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnchorExtraType }
     * 
     * 
     */
    public List<AnchorExtraType> getAttachmentDomainProperties() {
        // Same lazy creation as the anchor domain list: never null, and the list returned is the
        // one held.
        if (attachmentDomainProperties == null) {
            attachmentDomainProperties = new ArrayList<AnchorExtraType>();
        }
        return this.attachmentDomainProperties;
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
        // An absent attribute reads as false, so this never returns null even though the field can
        // be null. setExtends(null) returns the object to the absent state.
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

    /**
     * Gets the value of the modalityType property.
     * 
     * @return
     *     possible object is
     *     {@link EnumModality }
     *     
     */
    public EnumModality getModalityType() {
        return modalityType;
    }

    /**
     * Sets the value of the modalityType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumModality }
     *     
     */
    public void setModalityType(EnumModality value) {
        this.modalityType = value;
    }

}
