package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.impl.SimpleAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.EntityPath;
import com.beltavia.core.attachment.anchors.definition.impl.ExpressionField;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorGroup;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorImport;
import com.beltavia.core.attachment.anchors.definition.impl.StringDescriptor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This is the root element name. Its namespace URI matches both package-info declarations.
     */
    private final static QName _AnchorsModel_QNAME = new QName("http://www.vendor.example/xmlns/attachment/anchors/1", "anchorsModel");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AttachmentAnchorsModelType }
     *
     */
    public AttachmentAnchorsModelType createAttachmentAnchorsModelType() {
        // Each factory method returns the subclass from the impl package rather than the schema
        // type, so unmarshalled trees are built from those classes.
        return new AttachmentAnchorsModel();
    }

    /**
     * Create an instance of {@link PathType }
     *
     */
    public PathType createPathType() {
        // Path elements become EntityPath.
        return new EntityPath();
    }

    /**
     * Create an instance of {@link ExpressionStringType }
     *
     */
    public ExpressionStringType createExpressionStringType() {
        // Expression elements become ExpressionField.
        return new ExpressionField();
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
        return new AnchorGroup();
    }

    /**
     * Create an instance of {@link AnchorDefinitionType }
     *
     */
    public AnchorDefinitionType createAnchorDefinitionType() {
        return new SimpleAnchorDefinition();
    }

    /**
     * Create an instance of {@link ImportType }
     *
     */
    public ImportType createImportType() {
        return new AnchorImport();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AttachmentAnchorsModelType }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/attachment/anchors/1", name = "anchorsModel")
    public JAXBElement<AttachmentAnchorsModelType> createAnchorsModel(AttachmentAnchorsModelType value) {
        // The JAXBElement is raw and declared as AttachmentAnchorsModel. Passing any other
        // AttachmentAnchorsModelType throws ClassCastException. A null scope makes anchorsModel a
        // global element.
        return new JAXBElement(_AnchorsModel_QNAME, AttachmentAnchorsModel.class, null, (AttachmentAnchorsModel) value);
    }

}
