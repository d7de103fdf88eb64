package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AbstractAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.AbstractNode;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.StringDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for groupType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="groupType">
 *   &lt;complexContent>
 *     &lt;restriction base="abstractNodeType">
 *       &lt;sequence>
 *         &lt;element name="topic" type="stringDescriptorType"/>
 *         &lt;element name="formName" type="stringDescriptorType" minOccurs="0"/>
 *         &lt;element name="anchor" type="anchorDefinitionType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="sortKey" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupType", propOrder = { "topic", "formName", "anchors" })
public abstract class GroupType extends AbstractNode {

	// propOrder names fields, not elements. That is why it lists anchors while the XML elements
	// are called anchor.
	@XmlElement(type = StringDescriptor.class)
	protected StringDescriptor topic;
	@XmlElement(type = StringDescriptor.class)
	protected StringDescriptor formName;
	// Each anchor element is read as an AnchorDefinition, and the list keeps the document order of
	// the anchors.
	@XmlElement(name = "anchor", type = AnchorDefinition.class)
	protected List<AbstractAnchorDefinition> anchors;
	// No whitespace adapter, so the value is kept exactly as written. Null when absent.
	@XmlAttribute(name = "sortKey")
	protected String sortKey;

	/**
	 * Gets the value of the topic property.
	 * 
	 * @return possible object is {@link StringDescriptorType }
	 * 
	 */
	public StringDescriptor getTopic() {
		return topic;
	}

	/**
	 * Sets the value of the topic property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptorType }
	 * 
	 */
	public void setTopic(StringDescriptor value) {
		this.topic = value;
	}

	/**
	 * Gets the value of the formName property.
	 * 
	 * @return possible object is {@link StringDescriptorType }
	 * 
	 */
	public StringDescriptor getFormName() {
		return formName;
	}

	/**
	 * Sets the value of the formName property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptorType }
	 * 
	 */
	public void setFormName(StringDescriptor value) {
		this.formName = value;
	}

	/**
	 * Gets the value of the anchors property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the anchors property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAnchors().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AnchorDefinitionType }
	 * 
	 * 
	 */
	public List<AbstractAnchorDefinition> getAnchors() {
		// Created on first call, so callers never get null. An empty list and an untouched one
		// marshal the same way, with no anchor elements. The stored list itself is returned, so
		// changes to it go straight into this object.
		if (anchors == null) {
			anchors = new ArrayList<AbstractAnchorDefinition>();
		}
		return this.anchors;
	}

	/**
	 * Gets the value of the sortKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSortKey() {
		return sortKey;
	}

	/**
	 * Sets the value of the sortKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSortKey(String value) {
		this.sortKey = value;
	}

}
