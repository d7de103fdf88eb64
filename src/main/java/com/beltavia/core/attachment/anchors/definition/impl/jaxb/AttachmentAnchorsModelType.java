/*
 * JAXB binding for the root of an attachment anchors model: required id and version attributes,
 * the import references, then a single mixed list of group and anchor nodes. JAXB reads and writes
 * the fields directly, because the class uses field access. The lists have no setters and are
 * created lazily by their getters, so callers add to the live list they get back.
 */
package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AbstractNode;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.Group;
import com.beltavia.core.attachment.anchors.definition.impl.ImportReference;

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
 * Java class for attachmentAnchorsModelType complex type: imports first, then groups and anchors
 * in document order.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachmentAnchorsModelType", propOrder = { "importReferences", "children" })
public class AttachmentAnchorsModelType {

	// Each import element maps straight to an ImportReference, with no wrapper type in between.
	@XmlElement(name = "import", type = ImportReference.class)
	protected List<ImportReference> importReferences;
	// The element name picks the class: "group" becomes Group and "anchor" becomes AnchorDefinition.
	@XmlElements({ @XmlElement(name = "group", type = Group.class),
			@XmlElement(name = "anchor", type = AnchorDefinition.class) })
	protected List<AbstractNode> children;
	// CollapsedStringAdapter trims the attribute and turns inner runs of whitespace into single
	// spaces, so " a  b " is stored as "a b".
	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;
	@XmlAttribute(name = "version", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String version;

	// Never returns null, and the list returned is the field itself, so additions become part of
	// the model that is marshalled.
	public List<ImportReference> getImportReferences() {
		if (importReferences == null) {
			importReferences = new ArrayList<ImportReference>();
		}
		return this.importReferences;
	}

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
