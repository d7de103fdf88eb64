package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorNode;
import com.beltavia.core.attachment.anchors.definition.impl.SimpleAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.StringDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for groupType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 *
 * &lt;complexType name="groupType">
 *   &lt;complexContent>
 *     &lt;extension base="abstractNodeType">
 *       &lt;sequence>
 *         &lt;element name="topic" type="stringDescriptorType" minOccurs="0"/>
 *         &lt;element name="formName" type="stringDescriptorType" minOccurs="0"/>
 *         &lt;element name="anchor" type="anchorDefinitionType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="sortKey" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupType", propOrder = {
        "topic",
        "formName",
        "anchors"
})
public abstract class GroupType
    extends AnchorNode
{

    // topic and formName are created as StringDescriptor. Each may be null, since both are
    // optional.
    @XmlElement(type = StringDescriptor.class)
    protected StringDescriptor topic;
    @XmlElement(type = StringDescriptor.class)
    protected StringDescriptor formName;
    // Each anchor element is created as SimpleAnchorDefinition even though the list is typed
    // AnchorDefinition. The field name differs from the element name, so propOrder refers to
    // anchors.
    @XmlElement(name = "anchor", type = SimpleAnchorDefinition.class)
    protected List<AnchorDefinition> anchors;
    // An absent sortKey stays null.
    @XmlAttribute(name = "sortKey")
    protected String sortKey;

    /**
     * Gets the value of the topic property.
     *
     * @return possible object is
     * {@link StringDescriptor }
     */
    public StringDescriptor getTopic() {
        return topic;
    }

    /**
     * Sets the value of the topic property.
     *
     * @param value allowed object is
     *              {@link StringDescriptor }
     */
    public void setTopic(StringDescriptor value) {
        this.topic = value;
    }

    /**
     * Gets the value of the formName property.
     *
     * @return possible object is
     * {@link StringDescriptor }
     */
    public StringDescriptor getFormName() {
        return formName;
    }

    /**
     * Sets the value of the formName property.
     *
     * @param value allowed object is
     *              {@link StringDescriptor }
     */
    public void setFormName(StringDescriptor value) {
        this.formName = value;
    }

    /**
     * Gets the value of the anchors property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the anchors property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAnchors().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AnchorDefinitionType }
     *
     */
    public List<AnchorDefinition> getAnchors() {
        // The list is created on first call, so the result is never null. A group without anchor
        // elements reads as an empty list, and changes to the returned list change the group.
        if (anchors == null) {
            anchors = new ArrayList<>();
        }
        return this.anchors;
    }

    /**
     * Gets the value of the sortKey property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSortKey() {
        return sortKey;
    }

    /**
     * Sets the value of the sortKey property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSortKey(String value) {
        this.sortKey = value;
    }

}
