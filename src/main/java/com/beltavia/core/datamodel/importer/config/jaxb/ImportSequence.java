/*
 * JAXB binding for an import sequence, made of an origin, a condition, then repeated
 * importInstruction and importPath children in that fixed order. The id attribute is required.
 * extensionMode reads as NONE when absent. The list getters create empty lists lazily and return
 * the live lists, so callers add instructions and paths through them.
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
@XmlType(name = "ImportSequence", propOrder = {
    "origin",
    "condition",
    "importInstructions",
    "importPaths"
})
public class ImportSequence {

    protected String origin;
    protected SequenceCondition condition;
    @XmlElement(name = "importInstruction")
    protected List<ImportInstruction> importInstructions;
    @XmlElement(name = "importPath")
    protected List<ImportPath> importPaths;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "extensionMode")
    protected ExtensionMode extensionMode;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String value) {
        this.origin = value;
    }

    public SequenceCondition getCondition() {
        return condition;
    }

    public void setCondition(SequenceCondition value) {
        this.condition = value;
    }

    // Returns the same list on every call, creating it when it is null, so adding to it changes
    // this sequence.
    public List<ImportInstruction> getImportInstructions() {
        if (importInstructions == null) {
            importInstructions = new ArrayList<ImportInstruction>();
        }
        return this.importInstructions;
    }

    public List<ImportPath> getImportPaths() {
        if (importPaths == null) {
            importPaths = new ArrayList<ImportPath>();
        }
        return this.importPaths;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // Returns NONE for a missing attribute; setExtensionMode(null) brings back that default.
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
