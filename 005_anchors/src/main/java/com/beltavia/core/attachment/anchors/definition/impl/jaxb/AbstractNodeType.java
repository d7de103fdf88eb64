package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.EntityPath;
import com.beltavia.core.attachment.anchors.definition.impl.ExpressionField;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorGroup;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Base type for all nodes in the anchors hierarchy.
 *
 * Contains the features that are common to anchor-definition and groups in the anchor tree.
 *
 * <p>
 * Java class for abstractNodeType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 *
 * &lt;complexType name="abstractNodeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="origin" type="pathType" minOccurs="0"/>
 *         &lt;element name="value" type="pathType" minOccurs="0"/>
 *         &lt;element name="active" type="expressionStringType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}Name" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractNodeType", propOrder = {
        "origin",
        "value",
    "active"
})
@XmlSeeAlso({
    // AnchorGroup and AnchorDefinition are added to the JAXB context with this base type, so both
    // kinds of node are bound.
    AnchorGroup.class,
    AnchorDefinition.class
})
public abstract class AbstractNodeType {

    // origin and value are created as EntityPath.
    @XmlElement(type = EntityPath.class)
    protected EntityPath origin;
    @XmlElement(type = EntityPath.class)
    protected EntityPath value;
    // active is created as ExpressionField.
    @XmlElement(type = ExpressionField.class)
    protected ExpressionField active;
    // CollapsedStringAdapter trims the value and collapses inner whitespace on unmarshal, so " a
    // b " becomes "a b". The schema marks the id as required.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // The underscore avoids the Java keyword. The XML attribute name is still extends.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    /**
     * Gets the value of the origin property.
     *
     * @return possible object is
     * {@link EntityPath }
     */
    public EntityPath getOrigin() {
        return origin;
    }

    /**
     * Sets the value of the origin property.
     *
     * @param value allowed object is
     *              {@link EntityPath }
     */
    public void setOrigin(EntityPath value) {
        this.origin = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link EntityPath }
     */
    public EntityPath getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link EntityPath }
     */
    public void setValue(EntityPath value) {
        this.value = value;
    }

    /**
     * Gets the value of the active property.
     *
     * @return possible object is
     * {@link ExpressionField }
     */
    public ExpressionField getActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     * @param value allowed object is
     *              {@link ExpressionField }
     */
    public void setActive(ExpressionField value) {
        this.active = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the extends property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getExtends() {
        // An absent attribute reads as false, so callers can unbox without a null check. The field
        // keeps null, and the attribute is omitted when marshalled.
        if (_extends == null) {
            return false;
        } else {
            return _extends;
        }
    }

    /**
     * Sets the value of the extends property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setExtends(Boolean value) {
        // Passing null restores the default of false.
        this._extends = value;
    }

}
