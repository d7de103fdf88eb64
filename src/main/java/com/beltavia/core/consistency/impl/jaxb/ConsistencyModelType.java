/*
 * JAXB binding for the root of a consistency model: required id and version attributes, the import
 * references, then one mixed list of groups and cases. Field access lets JAXB fill the fields
 * directly. The lists are created lazily by their getters and have no setters, so callers change
 * the model through the live lists they get back.
 */
package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.AbstractNode;
import com.beltavia.core.consistency.impl.ConsistencyCase;
import com.beltavia.core.consistency.impl.Group;
import com.beltavia.core.consistency.impl.ImportReference;
import com.beltavia.core.consistency.impl.RequiredConsistencyCase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for consistencyModelType complex type: imports first, then groups and cases in
 * document order.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consistencyModelType", propOrder = { "importReferences", "children" })
public class ConsistencyModelType {

	// Each import element binds straight to an ImportReference.
	@XmlElement(name = "import", type = ImportReference.class)
	protected List<ImportReference> importReferences;
	// The element name picks the class, as in GroupType.
	@XmlElements({ @XmlElement(name = "group", type = Group.class),
			@XmlElement(name = "case", type = ConsistencyCase.class),
			@XmlElement(name = "case-req", type = RequiredConsistencyCase.class) })
	protected List<AbstractNode> children;
	// Trimmed, with inner whitespace runs collapsed to one space, so " m  1 " becomes "m 1".
	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;
	@XmlAttribute(name = "version", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String version;

	public List<ImportReference> getImportReferences() {
		if (importReferences == null) {
			importReferences = new ArrayList<ImportReference>();
		}
		return this.importReferences;
	}

	// Plain case and case-req elements come back as different classes in this one list, so callers
	// tell them apart by type, in document order.
	public List<AbstractNode> getChildren() {
		if (children == null) {
			children = new ArrayList<AbstractNode>();
		}
		return this.children;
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

}
