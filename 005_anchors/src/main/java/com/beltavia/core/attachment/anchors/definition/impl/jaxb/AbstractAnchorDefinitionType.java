package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AnchorNode;
import com.beltavia.core.attachment.anchors.definition.impl.SimpleAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.ExpressionField;
import com.beltavia.core.attachment.anchors.definition.impl.StringDescriptor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for abstractAnchorDefinitionType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 *
 * &lt;complexType name="abstractAnchorDefinitionType">
 *   &lt;complexContent>
 *     &lt;extension base="abstractNodeType">
 *       &lt;sequence>
 *         &lt;element name="fieldCodeUuid" type="expressionStringType" minOccurs="0"/>
 *         &lt;element name="extraCodeUuid" type="expressionStringType" minOccurs="0"/>
 *         &lt;element name="calculatedFieldCode" type="expressionStringType" minOccurs="0"/>
 *         &lt;element name="calculatedExtraCode" type="expressionStringType" minOccurs="0"/>
 *         &lt;element name="variableFieldCode" type="expressionStringType" minOccurs="0"/>
 *         &lt;element name="variableExtraCode" type="expressionStringType" minOccurs="0"/>
 *         &lt;element name="topic" type="stringDescriptorType" minOccurs="0"/>
 *         &lt;element name="subtopic" type="stringDescriptorType"/>
 *         &lt;element name="formName" type="stringDescriptorType" minOccurs="0"/>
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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractAnchorDefinitionType", propOrder = {
        "fieldCodeUuid",
        "extraCodeUuid",
        "calculatedFieldCode",
        "calculatedExtraCode",
        "variableFieldCode",
        "variableExtraCode",
        "topic",
        "subtopic",
        "formName"
})
@XmlSeeAlso({
        // SimpleAnchorDefinition is added to any JAXB context built from this type, so it can be
        // bound as a subtype.
        SimpleAnchorDefinition.class
})
public abstract class AbstractAnchorDefinitionType
        extends AnchorNode {

    // Field access is used, so JAXB reads and writes these fields directly and skips the getters.
    // The defaulting getters below do not affect what is marshalled. Each expression element is
    // created as ExpressionField.
    @XmlElement(type = ExpressionField.class)
    protected ExpressionField fieldCodeUuid;
    @XmlElement(type = ExpressionField.class)
    protected ExpressionField extraCodeUuid;
    @XmlElement(type = ExpressionField.class)
    protected ExpressionField calculatedFieldCode;
    @XmlElement(type = ExpressionField.class)
    protected ExpressionField calculatedExtraCode;
    @XmlElement(type = ExpressionField.class)
    protected ExpressionField variableFieldCode;
    @XmlElement(type = ExpressionField.class)
    protected ExpressionField variableExtraCode;
    // Descriptor elements are created as StringDescriptor, so they carry attach, applyParams and
    // evaluateParams.
    @XmlElement(type = StringDescriptor.class)
    protected StringDescriptor topic;
    // This is required by the schema. Without schema validation on unmarshal, it can still be null
    // when the element is missing.
    @XmlElement(required = true, type = StringDescriptor.class)
    protected StringDescriptor subtopic;
    @XmlElement(type = StringDescriptor.class)
    protected StringDescriptor formName;
    // Attributes missing from the input stay null. Only the two modifier getters and getExtends
    // substitute a default.
    @XmlAttribute(name = "fieldCode")
    protected String fieldCode;
    @XmlAttribute(name = "extraCode")
    protected String extraCode;
    @XmlAttribute(name = "fieldCodeModifier")
    protected EnumFieldCodeModifier fieldCodeModifier;
    @XmlAttribute(name = "extraCodeModifier")
    protected EnumFieldCodeModifier extraCodeModifier;
    @XmlAttribute(name = "namespace")
    protected String namespace;
    // This is required by the schema, but getModalityType returns null if the attribute was absent
    // and the input was not validated.
    @XmlAttribute(name = "modalityType", required = true)
    protected EnumModality modalityType;
    @XmlAttribute(name = "purpose")
    protected String purpose;
    // The Boolean and Integer wrappers keep an absent attribute as null, distinct from false or 0.
    @XmlAttribute(name = "defaultTarget")
    protected Boolean defaultTarget;
    @XmlAttribute(name = "sortOrder")
    protected Integer sortOrder;

    /**
     * Gets the value of the fieldCodeUuid property.
     *
     * @return possible object is
     * {@link ExpressionField }
     */
    public ExpressionField getFieldCodeUuid() {
        return fieldCodeUuid;
    }

    /**
     * Sets the value of the fieldCodeUuid property.
     *
     * @param value allowed object is
     *              {@link ExpressionField }
     */
    public void setFieldCodeUuid(ExpressionField value) {
        this.fieldCodeUuid = value;
    }

    /**
     * Gets the value of the extraCodeUuid property.
     *
     * @return possible object is
     * {@link ExpressionField }
     */
    public ExpressionField getExtraCodeUuid() {
        return extraCodeUuid;
    }

    /**
     * Sets the value of the extraCodeUuid property.
     *
     * @param value allowed object is
     *              {@link ExpressionField }
     */
    public void setExtraCodeUuid(ExpressionField value) {
        this.extraCodeUuid = value;
    }

    /**
     * Gets the value of the calculatedFieldCode property.
     *
     * @return possible object is
     * {@link ExpressionField }
     */
    public ExpressionField getCalculatedFieldCode() {
        return calculatedFieldCode;
    }

    /**
     * Sets the value of the calculatedFieldCode property.
     *
     * @param value allowed object is
     *              {@link ExpressionField }
     */
    public void setCalculatedFieldCode(ExpressionField value) {
        this.calculatedFieldCode = value;
    }

    /**
     * Gets the value of the calculatedExtraCode property.
     *
     * @return possible object is
     * {@link ExpressionField }
     */
    public ExpressionField getCalculatedExtraCode() {
        return calculatedExtraCode;
    }

    /**
     * Sets the value of the calculatedExtraCode property.
     *
     * @param value allowed object is
     *              {@link ExpressionField }
     */
    public void setCalculatedExtraCode(ExpressionField value) {
        this.calculatedExtraCode = value;
    }

    /**
     * Gets the value of the variableFieldCode property.
     *
     * @return possible object is
     * {@link ExpressionField }
     */
    public ExpressionField getVariableFieldCode() {
        return variableFieldCode;
    }

    /**
     * Sets the value of the variableFieldCode property.
     *
     * @param value allowed object is
     *              {@link ExpressionField }
     */
    public void setVariableFieldCode(ExpressionField value) {
        this.variableFieldCode = value;
    }

    /**
     * Gets the value of the variableExtraCode property.
     *
     * @return possible object is
     * {@link ExpressionField }
     */
    public ExpressionField getVariableExtraCode() {
        return variableExtraCode;
    }

    /**
     * Sets the value of the variableExtraCode property.
     *
     * @param value allowed object is
     *              {@link ExpressionField }
     */
    public void setVariableExtraCode(ExpressionField value) {
        this.variableExtraCode = value;
    }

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
     * Gets the value of the subtopic property.
     *
     * @return possible object is
     * {@link StringDescriptor }
     */
    public StringDescriptor getSubtopic() {
        return subtopic;
    }

    /**
     * Sets the value of the subtopic property.
     *
     * @param value allowed object is
     *              {@link StringDescriptor }
     */
    public void setSubtopic(StringDescriptor value) {
        this.subtopic = value;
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
     * Gets the value of the fieldCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFieldCode() {
        return fieldCode;
    }

    /**
     * Sets the value of the fieldCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFieldCode(String value) {
        this.fieldCode = value;
    }

    /**
     * Gets the value of the extraCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExtraCode() {
        return extraCode;
    }

    /**
     * Sets the value of the extraCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExtraCode(String value) {
        this.extraCode = value;
    }

    /**
     * Gets the value of the fieldCodeModifier property.
     *
     * @return possible object is
     * {@link EnumFieldCodeModifier }
     */
    public EnumFieldCodeModifier getFieldCodeModifier() {
        // An absent modifier reads as NONE, so callers never get null. The field itself stays
        // null, so the attribute is still left out when marshalled.
        if (fieldCodeModifier == null) {
            return EnumFieldCodeModifier.NONE;
        } else {
            return fieldCodeModifier;
        }
    }

    /**
     * Sets the value of the fieldCodeModifier property.
     *
     * @param value allowed object is
     *              {@link EnumFieldCodeModifier }
     */
    public void setFieldCodeModifier(EnumFieldCodeModifier value) {
        // Passing null clears the attribute. It then reads back as NONE and is omitted on output.
        this.fieldCodeModifier = value;
    }

    /**
     * Gets the value of the extraCodeModifier property.
     *
     * @return possible object is
     * {@link EnumFieldCodeModifier }
     */
    public EnumFieldCodeModifier getExtraCodeModifier() {
        // The same default as fieldCodeModifier applies: absent reads as NONE, and the field keeps
        // null.
        if (extraCodeModifier == null) {
            return EnumFieldCodeModifier.NONE;
        } else {
            return extraCodeModifier;
        }
    }

    /**
     * Sets the value of the extraCodeModifier property.
     *
     * @param value allowed object is
     *              {@link EnumFieldCodeModifier }
     */
    public void setExtraCodeModifier(EnumFieldCodeModifier value) {
        // Passing null clears the attribute, which then reads back as NONE.
        this.extraCodeModifier = value;
    }

    /**
     * Gets the value of the namespace property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets the value of the namespace property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNamespace(String value) {
        this.namespace = value;
    }

    /**
     * Gets the value of the modalityType property.
     *
     * @return possible object is
     * {@link EnumModality }
     */
    public EnumModality getModalityType() {
        return modalityType;
    }

    /**
     * Sets the value of the modalityType property.
     *
     * @param value allowed object is
     *              {@link EnumModality }
     */
    public void setModalityType(EnumModality value) {
        this.modalityType = value;
    }

    /**
     * Gets the value of the purpose property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Sets the value of the purpose property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPurpose(String value) {
        this.purpose = value;
    }

    /**
     * Gets the value of the defaultTarget property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getDefaultTarget() {
        return defaultTarget;
    }

    /**
     * Sets the value of the defaultTarget property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setDefaultTarget(Boolean value) {
        this.defaultTarget = value;
    }

    /**
     * Gets the value of the sortOrder property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSortOrder(Integer value) {
        this.sortOrder = value;
    }

}
