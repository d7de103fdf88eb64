package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AbstractNode;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.ExpressionString;
import com.beltavia.core.attachment.anchors.definition.impl.StringDescriptor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for abstractAnchorDefinitionType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="abstractAnchorDefinitionType">
 *   &lt;complexContent>
 *     &lt;extension base="abstractNodeType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element name="fieldCodeUuid" type="expressionStringType"/>
 *           &lt;element name="extraCodeUuid" type="expressionStringType"/>
 *           &lt;element name="calculatedFieldCode" type="expressionStringType"/>
 *           &lt;element name="calculatedExtraCode" type="expressionStringType"/>
 *           &lt;element name="variableFieldCode" type="expressionStringType"/>
 *           &lt;element name="variableExtraCode" type="expressionStringType"/>
 *         &lt;/choice>
 *         &lt;element name="topic" type="stringDescriptorType"/>
 *         &lt;element name="subtopic" type="stringDescriptorType"/>
 *         &lt;element name="formName" type="stringDescriptorType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="fieldCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="extraCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fieldCodeModifier" type="enumFieldCodeModifier" />
 *       &lt;attribute name="extraCodeModifier" type="enumFieldCodeModifier" />
 *       &lt;attribute name="namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="modalityType" use="required" type="enumModality" />
 *       &lt;attribute name="purpose" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="defaultTarget" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="sortOrder" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractAnchorDefinitionType", propOrder = { "fieldCodeUuid",
		"extraCodeUuid", "calculatedFieldCode", "calculatedExtraCode",
		"variableFieldCode", "variableExtraCode", "topic", "subtopic",
		"formName" })
@XmlSeeAlso({ AnchorDefinition.class })
public abstract class AbstractAnchorDefinitionType extends AbstractNode {

	// Field access means JAXB reads and writes these fields directly and bypasses the getters, so
	// defaults applied in the getters never reach marshalled output. Each element takes its field
	// name, and the field names must match the propOrder entries exactly, or building the JAXB
	// context fails.
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString fieldCodeUuid;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString extraCodeUuid;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString calculatedFieldCode;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString calculatedExtraCode;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString variableFieldCode;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString variableExtraCode;
	@XmlElement(type = StringDescriptor.class)
	protected StringDescriptor topic;
	// required affects the schema only. When a document is read without schema validation and has
	// no subtopic element, this field stays null.
	@XmlElement(required = true, type = StringDescriptor.class)
	protected StringDescriptor subtopic;
	@XmlElement(type = StringDescriptor.class)
	protected StringDescriptor formName;
	// Attributes have no order in XML, so none of them appears in propOrder.
	@XmlAttribute(name = "fieldCode")
	protected String fieldCode;
	@XmlAttribute(name = "extraCode")
	protected String extraCode;
	// Null when the attribute is absent. getFieldCodeModifier turns that into NONE.
	@XmlAttribute(name = "fieldCodeModifier")
	protected EnumFieldCodeModifier fieldCodeModifier;
	@XmlAttribute(name = "extraCodeModifier")
	protected EnumFieldCodeModifier extraCodeModifier;
	@XmlAttribute(name = "namespace")
	protected String namespace;
	// Required in the schema, but unlike the modifiers it gets no default. A document read without
	// validation that lacks modalityType leaves this null, and getModalityType returns it as is.
	@XmlAttribute(name = "modalityType", required = true)
	protected EnumModality modalityType;
	@XmlAttribute(name = "purpose")
	protected String purpose;
	// Boxed, so an absent attribute gives null rather than false. Callers that unbox must check
	// for null first.
	@XmlAttribute(name = "defaultTarget")
	protected Boolean defaultTarget;
	// Null when absent, so any caller that sorts on it must decide where unset entries go.
	@XmlAttribute(name = "sortOrder")
	protected Integer sortOrder;

	/**
	 * Gets the value of the fieldCodeUuid property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionString getFieldCodeUuid() {
		return fieldCodeUuid;
	}

	/**
	 * Sets the value of the fieldCodeUuid property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setFieldCodeUuid(ExpressionString value) {
		this.fieldCodeUuid = value;
	}

	/**
	 * Gets the value of the extraCodeUuid property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionString getExtraCodeUuid() {
		return extraCodeUuid;
	}

	/**
	 * Sets the value of the extraCodeUuid property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setExtraCodeUuid(ExpressionString value) {
		this.extraCodeUuid = value;
	}

	/**
	 * Gets the value of the calculatedFieldCode property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionString getCalculatedFieldCode() {
		return calculatedFieldCode;
	}

	/**
	 * Sets the value of the calculatedFieldCode property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setCalculatedFieldCode(ExpressionString value) {
		this.calculatedFieldCode = value;
	}

	/**
	 * Gets the value of the calculatedExtraCode property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionString getCalculatedExtraCode() {
		return calculatedExtraCode;
	}

	/**
	 * Sets the value of the calculatedExtraCode property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setCalculatedExtraCode(ExpressionString value) {
		this.calculatedExtraCode = value;
	}

	/**
	 * Gets the value of the variableFieldCode property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionString getVariableFieldCode() {
		return variableFieldCode;
	}

	/**
	 * Sets the value of the variableFieldCode property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setVariableFieldCode(ExpressionString value) {
		this.variableFieldCode = value;
	}

	/**
	 * Gets the value of the variableExtraCode property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionString getVariableExtraCode() {
		return variableExtraCode;
	}

	/**
	 * Sets the value of the variableExtraCode property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setVariableExtraCode(ExpressionString value) {
		this.variableExtraCode = value;
	}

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
	 * Gets the value of the subtopic property.
	 * 
	 * @return possible object is {@link StringDescriptorType }
	 * 
	 */
	public StringDescriptor getSubtopic() {
		return subtopic;
	}

	/**
	 * Sets the value of the subtopic property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptorType }
	 * 
	 */
	public void setSubtopic(StringDescriptor value) {
		this.subtopic = value;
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
	 * Gets the value of the fieldCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFieldCode() {
		return fieldCode;
	}

	/**
	 * Sets the value of the fieldCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFieldCode(String value) {
		this.fieldCode = value;
	}

	/**
	 * Gets the value of the extraCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExtraCode() {
		return extraCode;
	}

	/**
	 * Sets the value of the extraCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExtraCode(String value) {
		this.extraCode = value;
	}

	/**
	 * Gets the value of the fieldCodeModifier property.
	 * 
	 * @return possible object is {@link EnumFieldCodeModifier }
	 * 
	 */
	public EnumFieldCodeModifier getFieldCodeModifier() {
		// An absent attribute reads as NONE, so callers never see null here. The field itself
		// stays null, and because JAXB uses field access the attribute is still left out when
		// marshalling. Passing null to the setter brings back this default.
		if (fieldCodeModifier == null) {
			return EnumFieldCodeModifier.NONE;
		} else {
			return fieldCodeModifier;
		}
	}

	/**
	 * Sets the value of the fieldCodeModifier property.
	 * 
	 * @param value
	 *            allowed object is {@link EnumFieldCodeModifier }
	 * 
	 */
	public void setFieldCodeModifier(EnumFieldCodeModifier value) {
		this.fieldCodeModifier = value;
	}

	/**
	 * Gets the value of the extraCodeModifier property.
	 * 
	 * @return possible object is {@link EnumFieldCodeModifier }
	 * 
	 */
	public EnumFieldCodeModifier getExtraCodeModifier() {
		// Null when the attribute is absent: the extra code then takes the field code modifier.
		return extraCodeModifier;
	}

	/**
	 * Sets the value of the extraCodeModifier property.
	 * 
	 * @param value
	 *            allowed object is {@link EnumFieldCodeModifier }
	 * 
	 */
	public void setExtraCodeModifier(EnumFieldCodeModifier value) {
		this.extraCodeModifier = value;
	}

	/**
	 * Gets the value of the namespace property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * Sets the value of the namespace property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNamespace(String value) {
		this.namespace = value;
	}

	/**
	 * Gets the value of the modalityType property.
	 * 
	 * @return possible object is {@link EnumModality }
	 * 
	 */
	public EnumModality getModalityType() {
		return modalityType;
	}

	/**
	 * Sets the value of the modalityType property.
	 * 
	 * @param value
	 *            allowed object is {@link EnumModality }
	 * 
	 */
	public void setModalityType(EnumModality value) {
		this.modalityType = value;
	}

	/**
	 * Gets the value of the purpose property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPurpose() {
		return purpose;
	}

	/**
	 * Sets the value of the purpose property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPurpose(String value) {
		this.purpose = value;
	}

	/**
	 * Gets the value of the defaultTarget property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getDefaultTarget() {
		// Returns the raw Boolean, so null and false stay distinct here, unlike getExtends, which
		// folds null into false.
		return defaultTarget;
	}

	/**
	 * Sets the value of the defaultTarget property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setDefaultTarget(Boolean value) {
		this.defaultTarget = value;
	}

	/**
	 * Gets the value of the sortOrder property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSortOrder() {
		return sortOrder;
	}

	/**
	 * Sets the value of the sortOrder property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSortOrder(Integer value) {
		this.sortOrder = value;
	}

}
