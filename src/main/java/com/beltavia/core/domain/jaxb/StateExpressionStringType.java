package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends the expressionString by the child:stateType element.<br/> It is used
 * to define callCommand attributes enabled, visible, set and readonly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stateExpressionStringType")
public class StateExpressionStringType extends ExpressionString implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Missing attribute leaves this null. Only getInherit turns null into a value.
   */
  @XmlAttribute(name = "inherit")
  protected Boolean inherit;

  /**
   * If an element inherits a state attribute from its parent the
   * inheritance of the state could be stopped here.<br/> Example :<br/>
   * Child state enabled gets the value from its parent. If the parent evaluates
   * to 'false', the child is not enabled.<br/> If child state enabled has the
   * state: <state inherit='false' expression="true()"> the child is enabled
   * despite the value of the parent enabled state.
   * 
   * @return the inherit
   */
  public Boolean getInherit() {
    // Null counts as inheriting, so state comes from the parent unless inherit is explicitly
    // false. The getter never returns null.
    if (this.inherit == null) {
      return true;
    } else {
      return this.inherit;
    }
  }

  /**
   * Set to false if state-attributes of the call command should be independent
   * from the state-attributes of the environment.
   * 
   * @param value
   *          the inherit to set
   */
  public void setInherit(Boolean value) {
    this.inherit = value;
  }

}
