package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractNode;
import com.beltavia.core.domain.impl.AbstractScope;
import com.beltavia.core.domain.impl.AbstractValueEntity;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.domain.impl.StateExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB reads and writes the fields directly, so the defaults applied in the getters below never
 * reach the XML. A null field is left out when marshalling. Elements are written in propOrder,
 * active before enable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractEntityType", propOrder = {
		"active", "enable"
})
@XmlSeeAlso({
	 // Listing the subclasses here makes them known to any JAXB context built from this type.
	 SecondaryArrayEntity.class,
	 AbstractScope.class,
	 AbstractValueEntity.class
})
public abstract class AbstractEntityType
extends AbstractNode
implements Serializable{
    // Changing this value makes instances serialized earlier fail to deserialize with
    // InvalidClassException.
    private static final long serialVersionUID = 1L;
    @XmlElement(type = StateExpressionString.class, defaultValue = "true")
    protected StateExpressionString active;
    @XmlElement(type = StateExpressionString.class, defaultValue = "true")
    protected StateExpressionString enable;
    // The adapter collapses whitespace on read, so "  a   b " becomes "a b".
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // The leading underscore is needed because extends and final are Java keywords; the XML names
    // come from the annotations.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;
    @XmlAttribute(name = "final")
    protected Boolean _final;
    @XmlAttribute(name = "relevant")
    protected Boolean relevant;

	public AbstractEntityType() {
		super();
	}

    /**
     * Ruft den Wert der active-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link StateExpressionString }
     *
     */
    public StateExpressionString getActive() {
        return active;
    }

    /**
     * Legt den Wert der active-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link StateExpressionString }
     *
     */
    public void setActive(StateExpressionString value) {
        this.active = value;
    }

    /**
     * Ruft den Wert der enable-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link StateExpressionString }
     *
     */
    public StateExpressionString getEnable() {
        return enable;
    }

    /**
     * Legt den Wert der enable-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link StateExpressionString }
     *
     */
    public void setEnable(StateExpressionString value) {
        this.enable = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der extends-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getExtends() {
        // An absent extends attribute reads as false.
        if (_extends == null) {
            return false;
        } else {
            return _extends;
        }
    }

    /**
     * Legt den Wert der extends-Eigenschaft fest.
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
     * Ruft den Wert der final-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getFinal() {
        // An absent final attribute reads as false.
        if (_final == null) {
            return false;
        } else {
            return _final;
        }
    }

    /**
     * Legt den Wert der final-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setFinal(Boolean value) {
        this._final = value;
    }

    /**
     * Ruft den Wert der relevant-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getRelevant() {
        // Unlike extends and final, an absent relevant attribute reads as true.
        if (relevant == null) {
            return true;
        } else {
            return relevant;
        }
    }

    /**
     * Legt den Wert der relevant-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setRelevant(Boolean value) {
        this.relevant = value;
    }

}
