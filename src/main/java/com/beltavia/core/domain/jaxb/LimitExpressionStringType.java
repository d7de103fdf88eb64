package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Extends the expression String by messageKey and inclusive.<br/> It is used
 * for MinValue and MaxValue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "limitExpressionStringType")
public class LimitExpressionStringType extends ExpressionString implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Missing attribute leaves this null. Only getInclusive turns null into a value, so read the
   * field through the getter.
   */
  @XmlAttribute(name = "inclusive")
  protected Boolean inclusive;
  /**
   * CollapsedStringAdapter trims the key and folds inner whitespace runs into single spaces when
   * it is read from XML, so "  max   key " arrives as "max key".
   */
  @XmlAttribute(name = "messageKey")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String messageKey;

  /**
   * Limit values are inclusive unless this attribute is set to false.
   * 
   * @return the inclusive
   */
  public Boolean getInclusive() {
    // Null means the attribute was absent, and that counts as inclusive. The getter never returns
    // null; only an explicit false makes the limit exclusive.
    if (this.inclusive == null) {
      return true;
    } else {
      return this.inclusive;
    }
  }

  /**
   * Set to false if limit values are not inclusive.
   * 
   * @param value
   *          the inclusive to set
   */
  public void setInclusive(Boolean value) {
    this.inclusive = value;
  }

  /**
   * Key used to generate a message in case of exceeded limit.
   * 
   * @return the messageKey
   */
  public String getMessageKey() {
    return this.messageKey;
  }

  /**
   * @param value
   *          the messageKey to set
   */
  public void setMessageKey(String value) {
    this.messageKey = value;
  }
}
