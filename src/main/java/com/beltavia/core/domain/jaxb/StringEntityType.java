/*
 * Maps a string value entity to and from XML by field access: an optional "constraints" child
 * element is bound to StringConstraints, and an optional "constraint-set" attribute is kept as
 * plain text.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractValueEntity;
import com.beltavia.core.domain.impl.StringConstraints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element for a string type value definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringEntityType", propOrder = { "constraints" })
public abstract class StringEntityType extends AbstractValueEntity implements Serializable {

  private static final long serialVersionUID = 1L;
  // The element is always unmarshalled as StringConstraints; the field stays null when the element
  // is absent.
  @XmlElement(type = StringConstraints.class)
  protected StringConstraints constraints;

  // The attribute name is hyphenated, so it differs from the field name.
  @XmlAttribute(name = "constraint-set")
  protected String constraintSet;

  // Returns null rather than creating a default when no constraints were set.
  @Override
  public StringConstraints getConstraints() {
    return this.constraints;
  }

  public void setConstraints(StringConstraints value) {
    this.constraints = value;
  }

  public String getConstraintSet() {
    return constraintSet;
  }

  public void setConstraintSet(String constraintSet) {
    this.constraintSet = constraintSet;
  }
}
