/*
 * Decimal constraints that also carry an id attribute, bound to the decimalConstraintDeclType
 * schema type.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.DecimalConstraints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declaration of a set of decimal constraints.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalConstraintDeclType")
public class DecimalConstraintDeclType
    extends DecimalConstraints
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * The required flag shapes the schema, but setId accepts null, and anySimpleType keeps the
	 * text as written, with no whitespace collapsing.
	 */
	@XmlAttribute(name = "id", required = true)
	@XmlSchemaType(name = "anySimpleType")
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
