package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayConstraintsType", propOrder = {
		"minSize"
})
@XmlSeeAlso({
	ArrayConstraintDeclType.class
})
public class ArrayConstraintsType
	implements Serializable{
	private static final long serialVersionUID = 1L;
	// The schema limits minSize to non-negative values. BigInteger cannot overflow, but setMinSize
	// accepts a negative value unchecked. Null means the element was absent.
	@XmlSchemaType(name = "nonNegativeInteger")
	protected BigInteger minSize;

	public ArrayConstraintsType() {
		super();
	}

	/**
	 * Ruft den Wert der minSize-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *
	 */
	public BigInteger getMinSize() {
		return minSize;
	}

	/**
	 * Legt den Wert der minSize-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *
	 */
	public void setMinSize(BigInteger value) {
		this.minSize = value;
	}

}
