/*
 * Holds the JAXB binding of "viewSourceType": a required reference path, an optional filter
 * expression and one or more "entry" elements, written in that order. Reference and filter have
 * plain accessors; entries are reached only through the live list from getEntries.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.DomainPath;
import com.beltavia.core.domain.impl.ExpressionString;
import com.beltavia.core.domain.impl.ViewSourceEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewSourceType", propOrder = {
        "reference",
        "filter",
        "entries"
})
public class ViewSourceType
        implements Serializable {

    private static final long serialVersionUID = 1L;
    
    // Declared required for the schema, but the getter just returns the field, so code reading a
    // hand-built object must allow for null.
    @XmlElement(required = true, type = DomainPath.class)
    protected DomainPath reference;
    
    // Optional: stays null when the XML has no filter element, and getFilter has no fallback.
    @XmlElement(type = ExpressionString.class)
    protected ExpressionString filter;
    
    // Each "entry" element becomes one ViewSourceEntry in document order; required only says the
    // schema expects at least one.
    @XmlElement(name = "entry", required = true, type = ViewSourceEntry.class)
    protected List<ViewSourceEntry> entries;

    public DomainPath getReference() {
        return reference;
    }

    public void setReference(DomainPath value) {
        this.reference = value;
    }

    public ExpressionString getFilter() {
        return filter;
    }

    public void setFilter(ExpressionString value) {
        this.filter = value;
    }

    // Creates and stores an empty list on first call, so it never returns null; add entries
    // through it.
    public List<ViewSourceEntry> getEntries() {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        return this.entries;
    }

}
