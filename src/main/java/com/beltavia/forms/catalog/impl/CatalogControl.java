/*
 * Base of the catalog controls, bound with JAXB field access so that each field is read and
 * written as an attribute named like the field. Subclasses add nested elements or more attributes.
 * Flags are Boolean and every other value is an object. An attribute left out therefore stays null
 * after unmarshalling and is omitted when the catalog is written again. Renaming a field renames
 * its XML attribute.
 */
package com.beltavia.forms.catalog.impl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import com.beltavia.forms.catalog.jaxb.EnumControlType;
import com.beltavia.forms.catalog.jaxb.EnumVersionType;

/**
 * What every catalog control has: its type, id, domain paths, converter and flags. Null means not
 * given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class CatalogControl {

    /**
     * Control kind from EnumControlType; SimpleControl relies on it to say which single-value
     * control it is.
     */
    @XmlAttribute
    private EnumControlType type;
    @XmlAttribute
    private String id;
    /**
     * domainPath and effectiveDomainPath are separate attributes, and nothing in this class
     * derives one from the other.
     */
    @XmlAttribute
    private String domainPath;
    @XmlAttribute
    private String effectiveDomainPath;
    @XmlAttribute
    private String consistencyCasePath;
    /**
     * The converter is kept by name only; this class does not resolve it.
     */
    @XmlAttribute
    private String converter;
    /**
     * Boxed Booleans keep three states: true, false, and null for an attribute that was not given.
     */
    @XmlAttribute
    private Boolean printable;
    @XmlAttribute
    private Boolean visible;
    @XmlAttribute
    private Boolean readOnly;
    /**
     * The canton is kept as free text, not as a ModuleCode, so no check on the code happens here.
     */
    @XmlAttribute
    private String activeInCanton;
    /**
     * Null when the attribute is absent.
     */
    @XmlAttribute
    private EnumVersionType activeInVersion;

    public EnumControlType getType() {
        return type;
    }

    public void setType(EnumControlType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomainPath() {
        return domainPath;
    }

    public void setDomainPath(String domainPath) {
        this.domainPath = domainPath;
    }

    public String getEffectiveDomainPath() {
        return effectiveDomainPath;
    }

    public void setEffectiveDomainPath(String effectiveDomainPath) {
        this.effectiveDomainPath = effectiveDomainPath;
    }

    public String getConsistencyCasePath() {
        return consistencyCasePath;
    }

    public void setConsistencyCasePath(String consistencyCasePath) {
        this.consistencyCasePath = consistencyCasePath;
    }

    public String getConverter() {
        return converter;
    }

    public void setConverter(String converter) {
        this.converter = converter;
    }

    public Boolean getPrintable() {
        return printable;
    }

    public void setPrintable(Boolean printable) {
        this.printable = printable;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getActiveInCanton() {
        return activeInCanton;
    }

    public void setActiveInCanton(String activeInCanton) {
        this.activeInCanton = activeInCanton;
    }

    public EnumVersionType getActiveInVersion() {
        return activeInVersion;
    }

    public void setActiveInVersion(EnumVersionType activeInVersion) {
        this.activeInVersion = activeInVersion;
    }
}
