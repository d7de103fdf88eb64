package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for processingType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="processingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="param" type="paramType"/>
 *         &lt;element name="unit" type="unitType"/>
 *       &lt;/choice>
 *       &lt;attribute name="profile" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "processingType", propOrder = {
    "paramsAndUnits"
})
public class ProcessingType implements Serializable
{

	private static final long serialVersionUID = 1L;
	// A single list for the repeating choice keeps param and unit elements interleaved in document
	// order. Entries are ParamType or UnitType, so callers must check the type of each one.
	@XmlElements({
        @XmlElement(name = "param", type = ParamType.class),
        @XmlElement(name = "unit", type = UnitType.class)
    })
    protected List<Serializable> paramsAndUnits;
    // Required plain string attribute; it is not whitespace-collapsed and may be null without
    // schema validation.
    @XmlAttribute(name = "profile", required = true)
    protected String profile;

    /**
     * Gets the value of the paramsAndUnits property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the paramsAndUnits property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParamsAndUnits().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParamType }
     * {@link UnitType }
     * 
     * 
     */
    public List<Serializable> getParamsAndUnits() {
        // Created on first access, so a processing without children yields an empty list. The list
        // returned is the one held.
        if (paramsAndUnits == null) {
            paramsAndUnits = new ArrayList<Serializable>();
        }
        return this.paramsAndUnits;
    }

    /**
     * Gets the value of the profile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the value of the profile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProfile(String value) {
        this.profile = value;
    }

}
