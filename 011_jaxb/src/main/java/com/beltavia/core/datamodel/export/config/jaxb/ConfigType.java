package com.beltavia.core.datamodel.export.config.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for configType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "configType", propOrder = {
    "regexPaths",
    "taggedPaths"
})
public class ConfigType {

    // Each repeated regexPath element becomes one list entry; propOrder writes all regexPaths
    // before any taggedPaths.
    @XmlElement(name = "regexPath")
    protected List<RegexPath> regexPaths;
    @XmlElement(name = "taggedPath")
    protected List<TaggedPath> taggedPaths;
    // Required in the schema, yet still null on an object built in code until setId is called.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // May be null; unlike the Boolean flags below, no default is applied.
    @XmlAttribute(name = "scopePath")
    protected String scopePath;
    // The five export flags stay null when their attribute is absent; each getter reports null as
    // false.
    @XmlAttribute(name = "exportTypes")
    protected Boolean exportTypes;
    @XmlAttribute(name = "exportAttributeOverridden")
    protected Boolean exportAttributeOverridden;
    @XmlAttribute(name = "exportAttributeCalculated")
    protected Boolean exportAttributeCalculated;
    @XmlAttribute(name = "exportDynamicIndex")
    protected Boolean exportDynamicIndex;
    @XmlAttribute(name = "exportImportedValues")
    protected Boolean exportImportedValues;

    /**
     * Gets the value of the regexPaths property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the regexPaths property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRegexPaths().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RegexPath }
     * 
     * 
     */
    public List<RegexPath> getRegexPaths() {
        // Created lazily, so the getter never returns null even when the document had no regexPath
        // elements; callers add to this live list.
        if (regexPaths == null) {
            regexPaths = new ArrayList<RegexPath>();
        }
        return this.regexPaths;
    }

    /**
     * Gets the value of the taggedPaths property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the taggedPaths property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTaggedPaths().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TaggedPath }
     * 
     * 
     */
    public List<TaggedPath> getTaggedPaths() {
        // Same lazy creation as regexPaths: a document without taggedPath elements yields an empty
        // list, not null.
        if (taggedPaths == null) {
            taggedPaths = new ArrayList<TaggedPath>();
        }
        return this.taggedPaths;
    }

    /**
     * Konfigurations-ID
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Pfadausdruck für einen Knoten auf den
     * die anderen Pfade bezogen sind
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScopePath() {
        return scopePath;
    }

    /**
     * Sets the value of the scopePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScopePath(String value) {
        this.scopePath = value;
    }

    /**
     * Gibt an, ob Typ(en) exportiert werden sollen
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getExportTypes() {
        // An absent attribute reads as false, so the return value is never null even though the
        // type is Boolean.
        if (exportTypes == null) {
            return false;
        } else {
            return exportTypes;
        }
    }

    /**
     * Sets the value of the exportTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExportTypes(Boolean value) {
        // Passing null restores the default: the getter returns false again and the attribute is
        // left out when written.
        this.exportTypes = value;
    }

    /**
     * Gets the value of the exportAttributeOverridden property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getExportAttributeOverridden() {
        // Absent means false, as for exportTypes.
        if (exportAttributeOverridden == null) {
            return false;
        } else {
            return exportAttributeOverridden;
        }
    }

    /**
     * Sets the value of the exportAttributeOverridden property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExportAttributeOverridden(Boolean value) {
        this.exportAttributeOverridden = value;
    }

    /**
     * Gets the value of the exportAttributeCalculated property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getExportAttributeCalculated() {
        // Absent means false, as for exportTypes.
        if (exportAttributeCalculated == null) {
            return false;
        } else {
            return exportAttributeCalculated;
        }
    }

    /**
     * Sets the value of the exportAttributeCalculated property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExportAttributeCalculated(Boolean value) {
        this.exportAttributeCalculated = value;
    }

    /**
     * Gets the value of the exportDynamicIndex property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getExportDynamicIndex() {
        // Absent means false, as for exportTypes.
        if (exportDynamicIndex == null) {
            return false;
        } else {
            return exportDynamicIndex;
        }
    }

    /**
     * Sets the value of the exportDynamicIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExportDynamicIndex(Boolean value) {
        this.exportDynamicIndex = value;
    }

    /**
     * Gets the value of the exportImportedValues property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getExportImportedValues() {
        // Absent means false, as for exportTypes.
        if (exportImportedValues == null) {
            return false;
        } else {
            return exportImportedValues;
        }
    }

    /**
     * Sets the value of the exportImportedValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExportImportedValues(Boolean value) {
        this.exportImportedValues = value;
    }

}
