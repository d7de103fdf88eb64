package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractNode;
import com.beltavia.core.domain.impl.ActualArrayParam;
import com.beltavia.core.domain.impl.ActualCompositeParam;
import com.beltavia.core.domain.impl.ActualSimpleParam;
import com.beltavia.core.domain.impl.IActualParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The abstract root element of a processor. Each processor offers (or uses)
 * some methods and data sources.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "processorType", propOrder = { "actualParams" })
public abstract class ProcessorType extends AbstractNode implements Serializable {

  private static final long serialVersionUID = 1L;
  // The element name picks the class created on unmarshal: withValue gives ActualSimpleParam,
  // withArray ActualArrayParam, withStructure ActualCompositeParam. The list keeps document order.
  @XmlElements({ @XmlElement(name = "withValue", type = ActualSimpleParam.class),
      @XmlElement(name = "withArray", type = ActualArrayParam.class),
      @XmlElement(name = "withStructure", type = ActualCompositeParam.class) })
  protected List<IActualParam> actualParams;
  @XmlAttribute(name = "name", required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "Name")
  protected String name;
  @XmlAttribute(name = "id")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "Name")
  protected String id;
  // The leading underscore is needed because extends is a Java keyword. The XML name is set by the
  // annotation.
  @XmlAttribute(name = "extends")
  protected Boolean _extends;

  /**
   * Declares all values to use for a call to an external driver.<br/>
   * Actual values must be declared in the same sequence as the parameters of
   * the corresponding method.
   * 
   * @return the actualParams
   */
  public List<IActualParam> getActualParams() {
    // The list is created lazily and the same live list is returned every time. There is no
    // setter, so callers add or remove params on the returned list itself.
    if (this.actualParams == null) {
      this.actualParams = new ArrayList<>();
    }
    return this.actualParams;
  }

  /**
   * @return the name
   */
  public String getName() {
    return this.name;
  }

  /**
   * @param value
   *          the name to set
   */
  public void setName(String value) {
    this.name = value;
  }

  // The id attribute is optional, so this returns null when it is absent. No default is
  // substituted.
  @Override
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

  /**
   * @return the _extends
   */
  public Boolean getExtends() {
    // An absent extends attribute reads as false. The getter never returns null.
    if (this._extends == null) {
      return false;
    } else {
      return this._extends;
    }
  }

  /**
   * @param value
   *          the _extends to set
   */
  public void setExtends(Boolean value) {
    this._extends = value;
  }

}
