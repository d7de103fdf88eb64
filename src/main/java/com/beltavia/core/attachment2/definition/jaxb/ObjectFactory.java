package com.beltavia.core.attachment2.definition.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.beltavia.core.attachment2.definition.jaxb package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All three names share one namespace. It must stay equal to the namespace in the
     * XmlElementDecl annotations below and in the XmlElementRef on UnitType, or these elements
     * will not bind.
     */
    private final static QName _AnchorRefOrLinkPath_QNAME = new QName("http://www.vendor.example/xmlns/attachment/anchors/2", "anchorRefOrLinkPath");
    private final static QName _AnchorLinkPath_QNAME = new QName("http://www.vendor.example/xmlns/attachment/anchors/2", "anchorLinkPath");
    private final static QName _AnchorRef_QNAME = new QName("http://www.vendor.example/xmlns/attachment/anchors/2", "anchorRef");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.beltavia.core.attachment2.definition.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AnchorsModel }
     * 
     */
    public AnchorsModel createAnchorsModel() {
        // The create methods return fresh, empty instances; list getters on them start empty.
        return new AnchorsModel();
    }

    /**
     * Create an instance of {@link ImportType }
     * 
     */
    public ImportType createImportType() {
        return new ImportType();
    }

    /**
     * Create an instance of {@link ParamType }
     * 
     */
    public ParamType createParamType() {
        return new ParamType();
    }

    /**
     * Create an instance of {@link AnchorDefinitionType }
     * 
     */
    public AnchorDefinitionType createAnchorDefinitionType() {
        return new AnchorDefinitionType();
    }

    /**
     * Create an instance of {@link ProcessingType }
     * 
     */
    public ProcessingType createProcessingType() {
        return new ProcessingType();
    }

    /**
     * Create an instance of {@link PathType }
     * 
     */
    public PathType createPathType() {
        return new PathType();
    }

    /**
     * Create an instance of {@link ExpressionStringType }
     * 
     */
    public ExpressionStringType createExpressionStringType() {
        return new ExpressionStringType();
    }

    /**
     * Create an instance of {@link StringDescriptorType }
     * 
     */
    public StringDescriptorType createStringDescriptorType() {
        return new StringDescriptorType();
    }

    /**
     * Create an instance of {@link AnchorExtraType }
     * 
     */
    public AnchorExtraType createAnchorExtraType() {
        return new AnchorExtraType();
    }

    /**
     * Create an instance of {@link AnchorDescriptionType }
     * 
     */
    public AnchorDescriptionType createAnchorDescriptionType() {
        return new AnchorDescriptionType();
    }

    /**
     * Create an instance of {@link UnitType }
     * 
     */
    public UnitType createUnitType() {
        return new UnitType();
    }

    /**
     * Create an instance of {@link PropertiesType }
     * 
     */
    public PropertiesType createPropertiesType() {
        return new PropertiesType();
    }

    /**
     * Create an instance of {@link PropertyType }
     * 
     */
    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/attachment/anchors/2", name = "anchorRefOrLinkPath")
    public JAXBElement<String> createAnchorRefOrLinkPath(String value) {
        // Declares the head of the substitution group. A null scope makes it a global element
        // declaration.
        return new JAXBElement<String>(_AnchorRefOrLinkPath_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/attachment/anchors/2", name = "anchorLinkPath", substitutionHeadNamespace = "http://www.vendor.example/xmlns/attachment/anchors/2", substitutionHeadName = "anchorRefOrLinkPath")
    public JAXBElement<String> createAnchorLinkPath(String value) {
        // A substitute for anchorRefOrLinkPath, usable wherever the head element is referenced.
        // Its name in the resulting JAXBElement tells the reader which form was used.
        return new JAXBElement<String>(_AnchorLinkPath_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/attachment/anchors/2", name = "anchorRef", substitutionHeadNamespace = "http://www.vendor.example/xmlns/attachment/anchors/2", substitutionHeadName = "anchorRefOrLinkPath")
    public JAXBElement<String> createAnchorRef(String value) {
        // The second substitute for the same head; it is told apart from anchorLinkPath only by
        // its element name.
        return new JAXBElement<String>(_AnchorRef_QNAME, String.class, null, value);
    }

}
