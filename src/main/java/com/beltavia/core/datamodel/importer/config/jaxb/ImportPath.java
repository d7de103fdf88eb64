/*
 * JAXB binding for one import path mapping: condition and conversion are child elements in that
 * order, and the rest are attributes, with path required. The getters for auxiliaryValue, force
 * and extensionMode return false or NONE when the attribute is absent. updateValue has no default,
 * so its getter returns null when the attribute is missing.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportPath", propOrder = {
    "condition",
    "conversion"
})
public class ImportPath {

    // Child element text, written before conversion as propOrder requires.
    protected String condition;
    protected String conversion;
    @XmlAttribute(name = "path", required = true)
    protected String path;
    @XmlAttribute(name = "sourcePath")
    protected String sourcePath;
    @XmlAttribute(name = "auxiliaryValue")
    protected Boolean auxiliaryValue;
    @XmlAttribute(name = "force")
    protected Boolean force;
    @XmlAttribute(name = "extensionMode")
    protected ExtensionMode extensionMode;
    @XmlAttribute(name = "after")
    protected String after;
    @XmlAttribute(name = "updateValue")
    protected Boolean updateValue;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String value) {
        this.condition = value;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String value) {
        this.conversion = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String value) {
        this.sourcePath = value;
    }

    // Returns false for a missing attribute, so callers can unbox the result without a null check.
    public Boolean getAuxiliaryValue() {
        if (auxiliaryValue == null) {
            return false;
        } else {
            return auxiliaryValue;
        }
    }

    public void setAuxiliaryValue(Boolean value) {
        this.auxiliaryValue = value;
    }

    // Same false default as getAuxiliaryValue.
    public Boolean getForce() {
        if (force == null) {
            return false;
        } else {
            return force;
        }
    }

    public void setForce(Boolean value) {
        this.force = value;
    }

    public ExtensionMode getExtensionMode() {
        if (extensionMode == null) {
            return ExtensionMode.NONE;
        } else {
            return extensionMode;
        }
    }

    public void setExtensionMode(ExtensionMode value) {
        this.extensionMode = value;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String value) {
        this.after = value;
    }

    // Unlike the other Boolean getters here, this one returns null when the attribute is absent,
    // so unboxing it directly can throw.
    public Boolean getUpdateValue() {
        return updateValue;
    }

    public void setUpdateValue(Boolean value) {
        this.updateValue = value;
    }

}
