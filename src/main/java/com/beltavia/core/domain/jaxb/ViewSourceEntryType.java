/*
 * Extends ExpressionString with a "local" XML attribute, declared required, that JAXB binds
 * straight to the field; the accessors only read and replace it.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewSourceEntryType")
public class ViewSourceEntryType
        extends ExpressionString
        implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * The collapse adapter trims and squeezes whitespace on read, and the schema type is Name; the
     * field can still be null until JAXB or setLocal assigns it, since nothing here checks for it.
     */
    @XmlAttribute(name = "local", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String local;

    public String getLocal() {
        return local;
    }

    public void setLocal(String value) {
        this.local = value;
    }

}
