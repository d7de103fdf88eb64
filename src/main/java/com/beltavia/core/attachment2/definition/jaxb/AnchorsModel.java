package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for attachmentAnchorsModelType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="attachmentAnchorsModelType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="import" type="importType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="param" type="paramType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="anchor" type="anchorDefinitionType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="processing" type="processingType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}Name" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="master" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachmentAnchorsModelType", propOrder = {
    "imports",
    "params",
    "anchors",
    "processings"
})
@XmlRootElement(name = "anchorsModel")
public class AnchorsModel implements Serializable
{

	// The XmlRootElement annotation lets a document whose root element is anchorsModel unmarshal
	// directly into this class. The child element order follows propOrder: imports, params,
	// anchors, then processings.
	private static final long serialVersionUID = 1L;
	// One entry per import element, in document order; marshalling writes them back in list order,
	// before any param element.
	@XmlElement(name = "import")
    protected List<ImportType> imports;
    @XmlElement(name = "param")
    protected List<ParamType> params;
    // Each anchor element becomes one AnchorDefinitionType here, in document order.
    @XmlElement(name = "anchor")
    protected List<AnchorDefinitionType> anchors;
    @XmlElement(name = "processing")
    protected List<ProcessingType> processings;
    // Whitespace is collapsed on reading, as for the other Name-typed id attributes.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // A token kept as text. Collapsing turns " 2  1 " into "2 1", and nothing here compares
    // versions numerically.
    @XmlAttribute(name = "version", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String version;
    // A wrapper type with no default. Unlike the extends getters, getMaster returns null when the
    // attribute is absent.
    @XmlAttribute(name = "master")
    protected Boolean master;

    /**
     * Gets the value of the imports property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the imports property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getImports().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ImportType }
     * 
     * 
     */
    public List<ImportType> getImports() {
        // Created on first access, so callers get an empty list rather than null. Edits to it
        // change this model.
        if (imports == null) {
            imports = new ArrayList<ImportType>();
        }
        return this.imports;
    }

    /**
     * Gets the value of the params property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the params property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParamType }
     * 
     * 
     */
    public List<ParamType> getParams() {
        // Same lazy creation; never null, and the list returned is the one held.
        if (params == null) {
            params = new ArrayList<ParamType>();
        }
        return this.params;
    }

    /**
     * Gets the value of the anchors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the anchors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnchors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnchorDefinitionType }
     * 
     * 
     */
    public List<AnchorDefinitionType> getAnchors() {
        // Same lazy creation; a model without anchor elements yields an empty list.
        if (anchors == null) {
            anchors = new ArrayList<AnchorDefinitionType>();
        }
        return this.anchors;
    }

    /**
     * Gets the value of the processings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the processings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProcessings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProcessingType }
     * 
     * 
     */
    public List<ProcessingType> getProcessings() {
        // Same lazy creation; never null.
        if (processings == null) {
            processings = new ArrayList<ProcessingType>();
        }
        return this.processings;
    }

    /**
     * Gets the value of the id property.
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
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the master property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getMaster() {
        // Null when the attribute is absent; assigning the result to a boolean then throws
        // NullPointerException.
        return master;
    }

    /**
     * Sets the value of the master property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMaster(Boolean value) {
        this.master = value;
    }

}
