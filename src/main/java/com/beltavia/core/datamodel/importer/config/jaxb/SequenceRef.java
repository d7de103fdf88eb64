/*
 * JAXB binding for an element with only a ref attribute naming an import sequence; it stores the
 * name as text and resolves nothing itself.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sequenceRef complex type: names an import sequence of a sequence group.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sequenceRef")
public class SequenceRef {

    /**
     * Holds null if the ref attribute is missing and no schema validation rejects the document.
     */
    @XmlAttribute(name = "ref", required = true)
    protected String ref;

    public String getRef() {
        return ref;
    }

    public void setRef(String value) {
        this.ref = value;
    }

}
