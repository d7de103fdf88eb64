package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractScope;
import com.beltavia.core.domain.impl.ArrayConstraints;
import com.beltavia.core.domain.impl.ArrayEntryConstraints;
import com.beltavia.core.domain.impl.ViewEntity;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayType", propOrder = {
		"constraints", "entryConstraints"
})
@XmlSeeAlso({
	// ViewEntity is registered so a context built on this type also binds that subtype.
	ViewEntity.class
})
public abstract class ArrayType
extends AbstractScope
implements Serializable{
    private static final long serialVersionUID = 1L;
    // Both elements are optional and stay null when absent. constraints is always written before
    // entryConstraints.
    @XmlElement(type = ArrayConstraints.class)
    protected ArrayConstraints constraints;
    @XmlElement(type = ArrayEntryConstraints.class)
    protected ArrayEntryConstraints entryConstraints;
    // The hyphenated XML name is not a valid Java identifier, so the field is named constraintSet.
    // It holds the raw attribute string.
    @XmlAttribute(name = "constraint-set")
    protected String constraintSet;

	public ArrayType() {
		super();
	}

	/**
	 * Ruft den Wert der constraints-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ArrayConstraints }
	 *
	 */
	@Override
	public ArrayConstraints getConstraints() {
		return constraints;
	}

	/**
	 * Legt den Wert der constraints-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ArrayConstraints }
	 *
	 */
	public void setConstraints(ArrayConstraints value) {
		this.constraints = value;
	}

	/**
	 * Ruft den Wert der entryConstraints-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ArrayEntryConstraints }
	 *
	 */
	public ArrayEntryConstraints getEntryConstraints() {
		return entryConstraints;
	}

	/**
	 * Legt den Wert der entryConstraints-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ArrayEntryConstraints }
	 *
	 */
	public void setEntryConstraints(ArrayEntryConstraints value) {
		this.entryConstraints = value;
	}

	/**
	 * Ruft den Wert der constraintSet-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getConstraintSet() {
		return constraintSet;
	}

	/**
	 * Legt den Wert der constraintSet-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setConstraintSet(String value) {
		this.constraintSet = value;
	}

}
