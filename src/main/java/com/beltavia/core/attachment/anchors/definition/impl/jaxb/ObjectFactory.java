package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.AttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.impl.DomainPath;
import com.beltavia.core.attachment.anchors.definition.impl.ExpressionString;
import com.beltavia.core.attachment.anchors.definition.impl.Group;
import com.beltavia.core.attachment.anchors.definition.impl.ImportReference;
import com.beltavia.core.attachment.anchors.definition.impl.StringDescriptor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The root element name. A root with a different namespace URI or local name does not match
	 * the declaration on createAnchorsModel.
	 */
	private final static QName _AnchorsModel_QNAME = new QName(
			"http://www.ringler.ch/xmlns/attachment/anchors/1", "anchorsModel");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link AttachmentAnchorsModelType }
	 * 
	 */
	public AttachmentAnchorsModelType createAttachmentAnchorsModelType() {
		// Each factory method returns the impl subclass from the parent package, not the declared
		// type itself.
		return new AttachmentAnchorsModel();
	}

	/**
	 * Create an instance of {@link PathType }
	 * 
	 */
	public PathType createPathType() {
		return new DomainPath();
	}

	/**
	 * Create an instance of {@link ExpressionStringType }
	 * 
	 */
	public ExpressionStringType createExpressionStringType() {
		return new ExpressionString();
	}

	/**
	 * Create an instance of {@link StringDescriptorType }
	 * 
	 */
	public StringDescriptorType createStringDescriptorType() {
		return new StringDescriptor();
	}

	/**
	 * Create an instance of {@link GroupType }
	 * 
	 */
	public GroupType createGroupType() {
		return new Group();
	}

	/**
	 * Create an instance of {@link AnchorDefinitionType }
	 * 
	 */
	public AnchorDefinitionType createAnchorDefinitionType() {
		return new AnchorDefinition();
	}

	/**
	 * Create an instance of {@link ImportType }
	 * 
	 */
	public ImportType createImportType() {
		return new ImportReference();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AttachmentAnchorsModelType }{@code >}
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@XmlElementDecl(namespace = "http://www.ringler.ch/xmlns/attachment/anchors/1", name = "anchorsModel")
	public JAXBElement<AttachmentAnchorsModelType> createAnchorsModel(
			AttachmentAnchorsModelType value) {
		// value must be an AttachmentAnchorsModel or null, or the cast throws ClassCastException.
		// The raw Class cast lets the element declare the impl class while the result is typed on
		// the base. The scope is null, so the element is global.
		return new JAXBElement<AttachmentAnchorsModelType>(_AnchorsModel_QNAME,
				(Class) AttachmentAnchorsModel.class, null,
				(AttachmentAnchorsModel) value);
	}

}
