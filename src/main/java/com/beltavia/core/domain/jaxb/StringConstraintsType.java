package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.StringEnum;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains constraint for string entities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringConstraintsType", propOrder = { "enumeration", "maxChars" })
@XmlSeeAlso({ StringConstraintDeclType.class })
public class StringConstraintsType implements Serializable {

  // @XmlSeeAlso registers StringConstraintDeclType, so a JAXB context built for this class also
  // knows the subclass.
  private static final long serialVersionUID = 1L;
  // Unmarshal creates a StringEnum for this element. It is null when there is no enumeration.
  @XmlElement(type = StringEnum.class)
  protected StringEnum enumeration;
  // The schema requires maxChars to be at least 1, but the setter accepts any BigInteger,
  // including null, zero or negative values. It is null when the element is absent.
  @XmlSchemaType(name = "positiveInteger")
  protected BigInteger maxChars;

  /**
   * A list of possible string values/entries.<br/> Those entries are boundaries
   * for the possible selection of this string. If multiple string are selected
   * or displayed of the possible selection must be rendered as combo box.
   * 
   * @return the enumeration
   */
  public StringEnum getEnumeration() {
    return this.enumeration;
  }

  /**
   * @param value
   *          the enumeration to set
   */
  public void setEnumeration(StringEnum value) {
    this.enumeration = value;
  }

  /**
   * Only a fixed number of characters are allowed for this string.
   * 
   * @return the maxChars
   */
  public BigInteger getMaxChars() {
    return this.maxChars;
  }

  /**
   * @param value
   *          the maxChars to set
   */
  public void setMaxChars(BigInteger value) {
    this.maxChars = value;
  }

}
