package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayEntryConstraintsType", propOrder = {
		"active", "enable", "fixed"
})
@XmlSeeAlso({
	// Registering the declaration subtype lets declarations that carry an id bind from the same
	// context.
	ArrayEntryConstraintDeclType.class
})
public class ArrayEntryConstraintsType implements Serializable{
    private static final long serialVersionUID = 1L;
    // All three elements are optional plain ExpressionString values with no default, so each
    // getter returns null when its element is absent. Order is active, enable, fixed.
    @XmlElement(type = ExpressionString.class)
    protected ExpressionString active;
    @XmlElement(type = ExpressionString.class)
    protected ExpressionString enable;
    @XmlElement(type = ExpressionString.class)
    protected ExpressionString fixed;

	public ArrayEntryConstraintsType() {
		super();
	}

	/**
	 * Ruft den Wert der active-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ExpressionString }
	 *
	 */
	public ExpressionString getActive() {
		return active;
	}

	/**
	 * Legt den Wert der active-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ExpressionString }
	 *
	 */
	public void setActive(ExpressionString value) {
		this.active = value;
	}

	/**
	 * Ruft den Wert der enable-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ExpressionString }
	 *
	 */
	public ExpressionString getEnable() {
		return enable;
	}

	/**
	 * Legt den Wert der enable-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ExpressionString }
	 *
	 */
	public void setEnable(ExpressionString value) {
		this.enable = value;
	}

	/**
	 * Ruft den Wert der fixed-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ExpressionString }
	 *
	 */
	public ExpressionString getFixed() {
		return fixed;
	}

	/**
	 * Legt den Wert der fixed-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ExpressionString }
	 *
	 */
	public void setFixed(ExpressionString value) {
		this.fixed = value;
	}

}
