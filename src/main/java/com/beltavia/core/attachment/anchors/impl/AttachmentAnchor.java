/*
 * Holds the data of one attachment anchor. The value identifier is fixed at construction; modality
 * and purpose are also set there and have no setters in this class. Codes, topics, namespace, form
 * name, default flag and sort order are filled in by setters afterwards. Title, anchor identifier
 * and string form are rebuilt from the current fields on every call, so they reflect whichever
 * setters ran before them. Modality modifiers sit in a map that is only created on first write.
 */
package com.beltavia.core.attachment.anchors.impl;

import com.beltavia.core.attachment.anchors.AnchorId;
import com.beltavia.core.attachment.anchors.AnchorUtils;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.ModalityModifier;
import com.beltavia.core.util.StringTools;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentAnchor implements IAttachmentAnchor {

  private static final Logger LOGGER = LoggerFactory.getLogger(AttachmentAnchor.class);

  private final String m_valueIdentifier;
  private Modality m_modality;
  /**
   * Stays null until the first setModalityModifierValue call, so readers must handle the missing
   * map as well as a missing key.
   */
  private Map<ModalityModifier, Boolean> m_mapModalityModifiers;
  private String m_fieldCode;
  private String m_topic;
  private String m_subTopic;
  private String m_formName;
  private String m_namespace;
  /**
   * Without a setter call these read as false and 0, and getAnchorSortOrder then also returns 0.
   */
  private boolean m_defaultTarget;
  private int m_sortOrder;
  private String m_extraCode;
  private String m_variableFieldCode;
  private String m_variableExtraCode;
  private String m_purpose;

  /**
   * Package-private, so instances are built from within this package and then completed through
   * the setters.
   */
  AttachmentAnchor(String valueIdentifier, Modality modality, String purpose) {
    m_valueIdentifier = valueIdentifier;
    m_modality = modality;
    m_purpose = purpose;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.beltavia.core.attachment.anchors.IAttachmentAnchor#getTitle()
   */
  @Override
  public String getTitle() {
    // Joins the base of the field code and the subtopic, using each part only when
    // StringTools.hasValue accepts it; with neither part the result is an empty string.
    StringBuilder sb = new StringBuilder();
    if (StringTools.hasValue(getFieldCode())) {
      sb.append(AnchorUtils.getFieldCodeBase(getFieldCode()));
    }
    if (StringTools.hasValue(getSubTopic())) {
      // The separator is added only after an earlier part, so a title made of the subtopic alone,
      // such as "Left", has no leading space.
      if (sb.length() > 0) {
        sb.append(" ");
      }
      sb.append(getSubTopic());
    }
    return sb.toString();
  }

  @Override
  public String getNamespace() {
    return m_namespace;
  }

  public void setNamespace(String namespace) {
    this.m_namespace = namespace;
  }

  @Override
  public String getValueIdentifier() {
    return m_valueIdentifier;
  }

  @Override
  public AnchorId getAnchorIdentifier() {
    // A new AnchorId is built on each call from the current field code, extra code and value
    // identifier, so later setter calls change the identifiers returned afterwards.
    return new AnchorId(getFieldCode(), getExtraCode(), getValueIdentifier());
  }

  @Override
  public String getFieldCode() {
    return m_fieldCode;
  }

  public void setFieldCode(String fieldCode) {
    this.m_fieldCode = fieldCode;
  }

  @Override
  public String getExtraCode() {
    return m_extraCode;
  }

  public void setExtraCode(String extraCode) {
    this.m_extraCode = extraCode;
  }

  @Override
  public String getTopic() {
    return m_topic;
  }

  public void setTopic(String topic) {
    this.m_topic = topic;
  }

  @Override
  public String getSubTopic() {
    return m_subTopic;
  }

  public void setSubTopic(String subTopic) {
    this.m_subTopic = subTopic;
  }

  @Override
  public String getFormName() {
    return m_formName;
  }

  public void setFormName(String formName) {
    this.m_formName = formName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.beltavia.core.attachment.anchors.IAttachmentAnchor#getModality()
   */
  @Override
  public Modality getModality() {
    return m_modality;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.beltavia.core.attachment.anchors.IAttachmentAnchor#getModalityModifierValue
   * (com.beltavia.core.attachment.anchors.ModalityModifier)
   */
  @Override
  public boolean getModalityModifierValue(ModalityModifier modalityModifier) {
    if (m_mapModalityModifiers != null) {
      Boolean value = m_mapModalityModifiers.get(modalityModifier);
      // Boolean.TRUE.equals turns a modifier with no stored entry (null) into false instead of
      // failing on unboxing.
      return (Boolean.TRUE.equals(value));
    } else {
      // no modifiers have been set yet
      return false;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.beltavia.core.attachment.anchors.IAttachmentAnchor#setModalityModifierValue
   * (com.beltavia.core.attachment.anchors.ModalityModifier, boolean)
   */
  @Override
  public void setModalityModifierValue(ModalityModifier modalityModifier, boolean value) {
    // The map is created lazily, so an anchor whose modifiers are never set carries no map at all.
    if (m_mapModalityModifiers == null) {
      m_mapModalityModifiers = new HashMap<>();
    }
    // Setting the same modifier again replaces its earlier value, so the last call wins.
    m_mapModalityModifiers.put(modalityModifier, value);
  }

  @Override
  public boolean isDefaultTarget() {
    return m_defaultTarget;
  }

  public void setDefaultTarget(boolean defaultTarget) {
    this.m_defaultTarget = defaultTarget;
  }

  @Override
  public int getSortOrder() {
    return m_sortOrder;
  }

  public void setSortOrder(int sortOrder) {
    this.m_sortOrder = sortOrder;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.beltavia.core.attachment.anchors.IAttachmentAnchor#getAnchorSortOrder()
   */
  @Override
  public int getAnchorSortOrder() {
    // in case of the default implementation, the sort order of the anchor is the same as the sort
    // order of the attachment
    return getSortOrder();
  }

  @Override
  public String getVariableFieldCode() {
    return m_variableFieldCode;
  }

  public void setVariableFieldCode(String variableFiledCode) {
    m_variableFieldCode = variableFiledCode;
  }

  @Override
  public String getVariableExtraCode() {
    return m_variableExtraCode;
  }

  public void setVariableExtraCode(String variableExtraCode) {
    m_variableExtraCode = variableExtraCode;
  }

  @Override
  public String getPurpose() {
    return m_purpose;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AttachmentAnchor [");
    sb.append("fieldCode: " + getFieldCode() + "; ");
    sb.append("extraCode: " + getExtraCode() + "; ");
    sb.append("subtopic: " + getSubTopic() + "; ");
    sb.append("ns: " + getNamespace() + "; ");
    // Recomputes the title through getTitle, so the printed title always matches the field code
    // and subtopic printed before it.
    sb.append("title: " + getTitle() + "; ");
    sb.append("value: " + getValueIdentifier());
    sb.append("]");
    return sb.toString();
  }

}
