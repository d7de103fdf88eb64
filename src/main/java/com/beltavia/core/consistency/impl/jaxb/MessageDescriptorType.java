package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.ExpressionString;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "messageDescriptorType", propOrder = { "params" })
public class MessageDescriptorType {

	// One entry per param element, kept in document order.
	@XmlElement(name = "param", type = ExpressionString.class)
	protected List<ExpressionString> params;
	// Required token. Surrounding whitespace is trimmed and inner runs are collapsed, so " a  b "
	// becomes "a b".
	@XmlAttribute(name = "key", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String key;

	/**
	 * Gets the value of the params property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the param property.
	 * 
	 * <pre>
	 * getParams().add(newItem);
	 * </pre>
	 * 
	 */
	public List<ExpressionString> getParams() {
		// Created lazily so getParams().add(...) works on a fresh object. An untouched list stays
		// null, and no param elements are written.
		if (params == null) {
			params = new ArrayList<ExpressionString>();
		}
		return this.params;
	}

	/**
	 * Gets the value of the key property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sets the value of the key property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setKey(String value) {
		this.key = value;
	}
}
