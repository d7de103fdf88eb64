package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;
import com.beltavia.core.domain.impl.LimitExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dateConstraintsType", propOrder = {
		"minValue", "maxValue", "fixedYear"
})
@XmlSeeAlso({
	// Registering the declaration subtype lets declarations that carry an id bind from the same
	// context.
	DateConstraintDeclType.class
})
public class DateConstraintsType
	implements Serializable{
	private static final long serialVersionUID = 1L;
	// Both bounds use LimitExpressionString, while fixedYear is a plain ExpressionString. All
	// three are optional, stay null when absent, and are ordered minValue, maxValue, fixedYear.
	@XmlElement(type = LimitExpressionString.class)
	protected LimitExpressionString minValue;
	@XmlElement(type = LimitExpressionString.class)
	protected LimitExpressionString maxValue;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString fixedYear;

	public DateConstraintsType() {
		super();
	}

	/**
	 * Ruft den Wert der minValue-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public LimitExpressionString getMinValue() {
		return minValue;
	}

	/**
	 * Legt den Wert der minValue-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public void setMinValue(LimitExpressionString value) {
		this.minValue = value;
	}

	/**
	 * Ruft den Wert der maxValue-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public LimitExpressionString getMaxValue() {
		return maxValue;
	}

	/**
	 * Legt den Wert der maxValue-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public void setMaxValue(LimitExpressionString value) {
		this.maxValue = value;
	}

	/**
	 * Ruft den Wert der fixedYear-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ExpressionString }
	 *
	 */
	public ExpressionString getFixedYear() {
		return fixedYear;
	}

	/**
	 * Legt den Wert der fixedYear-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ExpressionString }
	 *
	 */
	public void setFixedYear(ExpressionString value) {
		this.fixedYear = value;
	}

}
