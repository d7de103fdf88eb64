/*
 * JAXB binding for the configType element, which holds the import references, parameters,
 * expression templates, sequence groups and import sequences. Fields are bound directly, and the
 * XmlType propOrder fixes the order of the child elements; id and strict are bound as attributes.
 * Each list getter creates an empty list on first use and returns the live list, so callers add
 * entries through it because there are no list setters.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly, without calling the getters, so
 * the lazy defaults below apply only to Java callers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "configType", propOrder = {
    "importReferences",
    "strictDynamicPaths",
    "importParams",
    "exprTemplates",
    "sequenceGroups",
    "importSequences"
})
public class ConfigType {

    // Each repeated <import> child element becomes one entry of this list.
    @XmlElement(name = "import")
    protected List<ImportReference> importReferences;
    // Bound as a child element named after the field, in second place in propOrder.
    protected String strictDynamicPaths;
    @XmlElement(name = "importParam")
    protected List<ImportParam> importParams;
    @XmlElement(name = "exprTemplate")
    protected List<ExpressionTemplate> exprTemplates;
    @XmlElement(name = "sequenceGroup")
    protected List<SequenceGroup> sequenceGroups;
    @XmlElement(name = "importSequence")
    protected List<ImportSequence> importSequences;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "strict")
    protected Boolean strict;

    // Returns the same list on every call, creating it when it is null, so changes to it change
    // this object.
    public List<ImportReference> getImportReferences() {
        if (importReferences == null) {
            importReferences = new ArrayList<ImportReference>();
        }
        return this.importReferences;
    }

    public String getStrictDynamicPaths() {
        return strictDynamicPaths;
    }

    public void setStrictDynamicPaths(String value) {
        this.strictDynamicPaths = value;
    }

    public List<ImportParam> getImportParams() {
        if (importParams == null) {
            importParams = new ArrayList<ImportParam>();
        }
        return this.importParams;
    }

    public List<ExpressionTemplate> getExprTemplates() {
        if (exprTemplates == null) {
            exprTemplates = new ArrayList<ExpressionTemplate>();
        }
        return this.exprTemplates;
    }

    public List<SequenceGroup> getSequenceGroups() {
        if (sequenceGroups == null) {
            sequenceGroups = new ArrayList<SequenceGroup>();
        }
        return this.sequenceGroups;
    }

    public List<ImportSequence> getImportSequences() {
        if (importSequences == null) {
            importSequences = new ArrayList<ImportSequence>();
        }
        return this.importSequences;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // Reports false when the attribute is absent; setStrict(null) brings back that default.
    public Boolean getStrict() {
        if (strict == null) {
            return false;
        } else {
            return strict;
        }
    }

    public void setStrict(Boolean value) {
        this.strict = value;
    }

}
