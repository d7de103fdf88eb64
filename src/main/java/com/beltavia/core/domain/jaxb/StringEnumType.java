/*
 * Holds the JAXB binding of the "stringEnumType" XML type: an optional resource id, filter and
 * priority lists, a factory id, a values path, param expressions and a "discipline" attribute.
 * JAXB fills the fields directly while reading XML; callers then use the getters. The list getters
 * create their list on first call and return it live, so there are no list setters and entries are
 * added through the returned list. getDiscipline reports STRICT when the attribute was never set.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.DomainPath;
import com.beltavia.core.domain.impl.EnumValueFilter;
import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;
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

/**
 * FIELD access makes JAXB read and write the fields themselves, not the getters, so the getters'
 * lazy lists and the STRICT default never reach the marshalled XML. propOrder fixes the element
 * order and must name every bound element field, so renaming a field means updating it here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringEnumType", propOrder = {
        "resourceId",
        "valueFilters",
        "priorities",
        "factoryId",
        "values",
        "params"
})
public class StringEnumType
        implements Serializable {

    private static final long serialVersionUID = 1L;
    
    // CollapsedStringAdapter trims the value and collapses internal whitespace runs to one space
    // on read, so "  a   b " becomes "a b".
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String resourceId;
    
    @XmlElement(name = "filter", type = EnumValueFilter.class)
    protected List<EnumValueFilter> valueFilters;
    
    @XmlElement(name = "priority")
    protected List<String> priorities;
    
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String factoryId;
    
    @XmlElement(type = DomainPath.class)
    protected DomainPath values;
    
    @XmlElement(name = "param", type = ExpressionString.class)
    protected List<ExpressionString> params;
    
    @XmlAttribute(name = "discipline")
    protected EnumDiscipline discipline;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String value) {
        this.resourceId = value;
    }

    // Never returns null: the first call stores a new empty list, and later calls return that same
    // instance, so changes to it are what gets marshalled.
    public List<EnumValueFilter> getValueFilters() {
        if (valueFilters == null) {
            valueFilters = new ArrayList<>();
        }
        return this.valueFilters;
    }

    public List<String> getPriorities() {
        if (priorities == null) {
            priorities = new ArrayList<>();
        }
        return this.priorities;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String value) {
        this.factoryId = value;
    }

    public DomainPath getValues() {
        return values;
    }

    public void setValues(DomainPath value) {
        this.values = value;
    }

    public List<ExpressionString> getParams() {
        if (params == null) {
            params = new ArrayList<>();
        }
        return this.params;
    }

    // A null field, from a missing attribute or setDiscipline(null), reads as STRICT, but the
    // field stays null, so marshalling still writes no discipline attribute.
    public EnumDiscipline getDiscipline() {
        if (discipline == null) {
            return EnumDiscipline.STRICT;
        } else {
            return discipline;
        }
    }

    public void setDiscipline(EnumDiscipline value) {
        this.discipline = value;
    }

}
