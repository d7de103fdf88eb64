/*
 * JAXB binding for a sequence group, made of repeated sequenceRef children, a required id
 * attribute and an optional extensionMode. The sequenceRefs getter creates the list lazily and
 * returns it live. The mode getter reads an absent attribute as NONE.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sequenceGroup", propOrder = {
    "sequenceRefs"
})
public class SequenceGroup {

    // Each repeated <sequenceRef> child element becomes one entry, in document order.
    @XmlElement(name = "sequenceRef")
    protected List<SequenceRef> sequenceRefs;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "extensionMode")
    protected ExtensionMode extensionMode;

    // Returns the same list on every call, creating it when it is null; there is no setter, so
    // callers change the group's references through this list.
    public List<SequenceRef> getSequenceRefs() {
        if (sequenceRefs == null) {
            sequenceRefs = new ArrayList<SequenceRef>();
        }
        return this.sequenceRefs;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // Returns NONE when the attribute is absent, matching the other config types.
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

}
