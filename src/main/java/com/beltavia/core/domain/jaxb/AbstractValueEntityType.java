package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.BooleanEntity;
import com.beltavia.core.domain.impl.DateEntity;
import com.beltavia.core.domain.impl.DecimalEntity;
import com.beltavia.core.domain.impl.DefaultExpressionString;
import com.beltavia.core.domain.impl.ExpressionString;
import com.beltavia.core.domain.impl.StringEntity;
import com.beltavia.core.domain.impl.ValueExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für abstractValueEntityType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractValueEntityType", propOrder = {
		"expression", "calculate", "_default"
})
@XmlSeeAlso({
	// The concrete value entities are registered here so one context can bind every subtype.
	DecimalEntity.class,
	StringEntity.class,
	DateEntity.class,
	BooleanEntity.class
})
public abstract class AbstractValueEntityType
extends AbstractEntity
implements Serializable{
    private static final long serialVersionUID = 1L;
	// Elements are read and written in the order expression, calculate, default; all three are
	// optional and stay null when absent.
	@XmlElement(type = ValueExpressionString.class)
    protected ValueExpressionString expression;
	// The field is typed ExpressionString, but the calculate element is always unmarshalled as
	// Calculate, so a value read from XML carries its resetValue attribute.
	@XmlElement(type = Calculate.class)
    protected ExpressionString calculate;
    // The underscore avoids the Java keyword default; the XML element is still named default.
    @XmlElement(name = "default", type = DefaultExpressionString.class)
    protected DefaultExpressionString _default;

    /**
     * Ruft den Wert der expression-Eigenschaft ab.
     *
     */
    public ValueExpressionString getExpression() {
        return expression;
    }

    /**
     * Legt den Wert der expression-Eigenschaft fest.
     *
     */
    public void setExpression(ValueExpressionString value) {
        this.expression = value;
    }

    /**
     * Ruft den Wert der calculate-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link ExpressionString }
     *
     */
    public ExpressionString getCalculate() {
        return calculate;
    }

    /**
     * Legt den Wert der calculate-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link ExpressionString }
     *
     */
    public void setCalculate(ExpressionString value) {
        this.calculate = value;
    }

    /**
     * Ruft den Wert der default-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link DefaultExpressionString }
     *
     */
    public DefaultExpressionString getDefault() {
        return _default;
    }

    /**
     * Legt den Wert der default-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link DefaultExpressionString }
     *
     */
    public void setDefault(DefaultExpressionString value) {
        this._default = value;
    }


    /**
     * Calculation expression with an optional resetValue attribute.
     *
     * <p>Java-Klasse für anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Calculate
        extends ExpressionString implements Serializable
    {

        /**
         * Calculate is the anonymous type of the calculate element and adds only the resetValue
         * attribute to ExpressionString.
         */
        private final static long serialVersionUID = 1L;
        @XmlAttribute(name = "resetValue")
        protected Boolean resetValue;

        /**
         * Ruft den Wert der resetValue-Eigenschaft ab.
         *
         * @return
         *     possible object is
         *     {@link Boolean }
         *
         */
        public Boolean getResetValue() {
            // An absent resetValue attribute reads as false.
            if (resetValue == null) {
                return false;
            } else {
                return resetValue;
            }
        }

        /**
         * Legt den Wert der resetValue-Eigenschaft fest.
         *
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *
         */
        public void setResetValue(Boolean value) {
            this.resetValue = value;
        }

    }

}
