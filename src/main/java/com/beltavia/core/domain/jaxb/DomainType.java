/*
 * Top-level JAXB description of a domain. It holds lists of imports, interfaces and enumerations,
 * one optional constraints block, a list of structures, and the id, version, master and
 * upgradeLevel attributes. propOrder writes imports first and structure last. The list fields have
 * no setters: each getter creates an empty ArrayList on first use and returns the field itself, so
 * callers change contents through that list, and JAXB marshals those changes. master and
 * upgradeLevel read as false and zero when absent.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ConstraintDeclarations;
import com.beltavia.core.domain.impl.EnumerationDeclaration;
import com.beltavia.core.domain.impl.ImportReference;
import com.beltavia.core.domain.impl.InterfaceDeclaration;
import com.beltavia.core.domain.impl.StructureEntity;

import java.io.Serializable;
import java.math.BigInteger;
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
 * Definition of a domain.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "domainType", propOrder = {"importReferences", "interfaceDeclarations", "enumerationDeclarations", "constraintDeclarations", "structure"})
public class DomainType implements Serializable {

	private static final long serialVersionUID = 1L;
	// Each import element becomes one ImportReference, kept in document order.
	@XmlElement(name = "import", type = ImportReference.class)
    protected List<ImportReference> importReferences;
    @XmlElement(name = "interface", type = InterfaceDeclaration.class)
    protected List<InterfaceDeclaration> interfaceDeclarations;
    @XmlElement(name = "enumeration", type = EnumerationDeclaration.class)
    protected List<EnumerationDeclaration> enumerationDeclarations;
    // A single element, not a list, so this is null when the XML has no constraints element.
    @XmlElement(name = "constraints", type = ConstraintDeclarations.class)
    protected ConstraintDeclarations constraintDeclarations;
    // Elements are created as StructureEntity, while the list is typed as StructureType, so code
    // may add any StructureType to it.
    @XmlElement(type = StructureEntity.class)
    protected List<StructureType> structure;
    // CollapsedStringAdapter trims the value and collapses inner whitespace runs, so " a  b " is
    // read as "a b".
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // Collapsed the same way as id, so surrounding spaces in the version token are dropped.
    @XmlAttribute(name = "version", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String version;
    @XmlAttribute(name = "master")
    protected Boolean master;
    @XmlAttribute(name = "upgradeLevel")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger upgradeLevel;

    // Never returns null. An import-free domain yields an empty list that stays attached to this
    // object.
    public List<ImportReference> getImportReferences() {
        if (importReferences == null) {
            importReferences = new ArrayList<ImportReference>();
        }
        return this.importReferences;
    }

    public List<InterfaceDeclaration> getInterfaceDeclarations() {
        if (interfaceDeclarations == null) {
            interfaceDeclarations = new ArrayList<InterfaceDeclaration>();
        }
        return this.interfaceDeclarations;
    }

    public List<EnumerationDeclaration> getEnumerationDeclarations() {
        if (enumerationDeclarations == null) {
            enumerationDeclarations = new ArrayList<EnumerationDeclaration>();
        }
        return this.enumerationDeclarations;
    }

    public ConstraintDeclarations getConstraintDeclarations() {
        return constraintDeclarations;
    }

    public void setConstraintDeclarations(ConstraintDeclarations value) {
        this.constraintDeclarations = value;
    }

    // Created lazily like the other lists, and the returned list is the live field that JAXB
    // writes out.
    public List<StructureType> getStructure() {
        if (structure == null) {
            structure = new ArrayList<StructureType>();
        }
        return this.structure;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    // An absent master attribute reads as false.
    public Boolean getMaster() {
        if (master == null) {
            return false;
        } else {
            return master;
        }
    }

    public void setMaster(Boolean value) {
        this.master = value;
    }

    // Returns zero when the attribute is absent. A new BigInteger is built on each such call, so
    // compare results with equals, not ==.
    public BigInteger getUpgradeLevel() {
        if (upgradeLevel == null) {
            return new BigInteger("0");
        } else {
            return upgradeLevel;
        }
    }

    public void setUpgradeLevel(BigInteger value) {
        this.upgradeLevel = value;
    }

}
