package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.StringConstraints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * A constraint declaration of a string element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringConstraintDeclType")
public class StringConstraintDeclType extends StringConstraints implements Serializable {

  /**
   * The id is required by the schema but is not checked here, so an instance built in code can
   * hold a null id. Because of anySimpleType, the value is not whitespace-collapsed.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Name of the constraints.
   */
  @XmlAttribute(name = "id", required = true)
  @XmlSchemaType(name = "anySimpleType")
  protected String id;

  /**
   * @return the id
   */
  public String getId() {
    return this.id;
  }

  /**
   * @param value
   *          the id to set
   */
  public void setId(String value) {
    this.id = value;
  }

}
