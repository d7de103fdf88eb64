/*
 * Extends ExpressionString with an optional "mode" attribute read by JAXB; getMode turns an absent
 * mode into STANDARD.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "valueExpressionStringType")
public class ValueExpressionStringType
        extends ExpressionString
        implements Serializable {

    private static final long serialVersionUID = 1L;
    
    @XmlAttribute(name = "mode")
    protected ValueExpressionMode mode;

    /**
     * A null field reads as STANDARD, yet the field itself stays null, so an object whose mode was
     * never set marshals with no mode attribute, while setMode(STANDARD) writes mode="standard".
     */
    public ValueExpressionMode getMode() {
        if (mode == null) {
            return ValueExpressionMode.STANDARD;
        } else {
            return mode;
        }
    }

    public void setMode(ValueExpressionMode value) {
        this.mode = value;
    }

}
