/*
 * Expression string used for default values, with an optional dynamic attribute layered on
 * ExpressionString.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Persistent expression for default values. It has a 'dynamic' attribute,
 * which defaults to true.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defaultExpressionStringType")
public class DefaultExpressionStringType
    extends ExpressionString
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	@XmlAttribute(name = "dynamic")
    protected Boolean dynamic;

    /**
     * A missing attribute leaves the field null, which this getter reports as true. Only an
     * explicit false yields false, and setDynamic(null) brings back the true default.
     */
    public Boolean getDynamic() {
        if (dynamic == null) {
            return true;
        } else {
            return dynamic;
        }
    }

    public void setDynamic(Boolean value) {
        this.dynamic = value;
    }

}
