/*
 * Numeric limits read from XML: an optional minimum, an optional maximum and an optional digit
 * count, written in the order minValue, maxValue, maxDigits. @XmlSeeAlso registers
 * DecimalConstraintDeclType with the JAXB context whenever this type is bound, so that class is
 * known without being listed separately. Each getter returns null when its element was absent.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.LimitExpressionString;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration for numeric value contraints.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalConstraintsType", propOrder = {"minValue", "maxValue", "maxDigits"})
@XmlSeeAlso({
    DecimalConstraintDeclType.class
})
public class DecimalConstraintsType implements Serializable {

	private static final long serialVersionUID = 1L;
	// JAXB creates a LimitExpressionString for this element, and the field stays null when no
	// minValue element is present.
	@XmlElement(type = LimitExpressionString.class)
    protected LimitExpressionString minValue;
    @XmlElement(type = LimitExpressionString.class)
    protected LimitExpressionString maxValue;
    // Mapped to xs:positiveInteger in the schema. BigInteger puts no fixed upper limit on the
    // count, but the setter itself does not check the sign.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger maxDigits;

    public LimitExpressionString getMinValue() {
        return minValue;
    }

    public void setMinValue(LimitExpressionString value) {
        this.minValue = value;
    }

    public LimitExpressionString getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(LimitExpressionString value) {
        this.maxValue = value;
    }

    public BigInteger getMaxDigits() {
        return maxDigits;
    }

    public void setMaxDigits(BigInteger value) {
        this.maxDigits = value;
    }

}
