/*
 * JAXB binding for an actual simple parameter. The expression text comes from ExpressionString,
 * and this class adds the required name and the optional mode attribute. The name passes through
 * CollapsedStringAdapter, which strips leading and trailing whitespace and shrinks inner runs of
 * whitespace to single spaces before storing the name.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A processor parameter: its name, an optional mode and the expression as text.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualSimpleParamType")
public class ActualSimpleParamType extends ExpressionString implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Typed as the XML Schema Name type, so a validating read accepts only XML name characters
	 * here.
	 */
	@XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;
    // mode is kept as the raw attribute string; no allowed values are checked here.
    @XmlAttribute(name = "mode")
    protected String mode;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }

}
