package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ActualSimpleParam;
import com.beltavia.core.domain.impl.DefaultExpressionString;
import com.beltavia.core.domain.impl.EnumValueFilter;
import com.beltavia.core.domain.impl.ImplementationItem;
import com.beltavia.core.domain.impl.LimitExpressionString;
import com.beltavia.core.domain.impl.StateExpressionString;
import com.beltavia.core.domain.impl.ValueExpressionString;
import com.beltavia.core.domain.impl.ViewSourceEntry;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for expressionStringType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expressionStringType", propOrder = { "value" })
@XmlSeeAlso({ ViewSourceEntry.class, ActualSimpleParam.class, EnumValueFilter.class, AbstractValueEntityType.Calculate.class, ValueExpressionString.class, LimitExpressionString.class, DefaultExpressionString.class, StateExpressionString.class, ImplementationItem.class })
public class ExpressionStringType implements Serializable    {

	// XmlSeeAlso on the class registers the listed subclasses with any context built from this
	// type, so their attributes are bound.
	private final static long serialVersionUID = 1L;
	// XmlValue maps the element's text content to this field, so subclasses may add only
	// attributes, not child elements.
	@XmlValue
	protected String value;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		// The text is not trimmed here; whitespace around the expression is kept as read.
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
