/*
 * JAXB binding that holds a single string, the element text of a sequence condition; the
 * expression is kept as unparsed text here.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for SequenceCondition complex type: the expression (element text) that decides
 * whether an import sequence runs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SequenceCondition", propOrder = {
    "value"
})
public class SequenceCondition {

    // Field access binds the element text straight into this field during unmarshalling.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
