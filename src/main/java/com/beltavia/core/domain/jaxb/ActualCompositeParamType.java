package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ActualArrayParam;
import com.beltavia.core.domain.impl.ActualCompositeParam;
import com.beltavia.core.domain.impl.ActualSimpleParam;
import com.beltavia.core.domain.impl.DomainPath;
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
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *
 * 		represents the actual parameter of a composite (structure)
 *
 *
 * <p>Java-Klasse für actualCompositeParamType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualCompositeParamType", propOrder = {
		"reference", "items"
})
@XmlSeeAlso({
	// ActualArrayParam is registered so the context can bind it as a subtype of this class.
	ActualArrayParam.class
})
public class ActualCompositeParamType
implements Serializable{
    private static final long serialVersionUID = 1L;
    // The schema requires reference, and it always comes before the items.
    @XmlElement(required = true, type = DomainPath.class)
    protected DomainPath reference;
    // The element name decides the class: withValue gives ActualSimpleParam, withArray
    // ActualArrayParam, withStructure ActualCompositeParam. Mixed items stay in one list in
    // document order.
    @XmlElements({
        @XmlElement(name = "withValue", type = ActualSimpleParam.class),
        @XmlElement(name = "withArray", type = ActualArrayParam.class),
        @XmlElement(name = "withStructure", type = ActualCompositeParam.class)
    })
    protected List<IActualParam> items;
    // Required; whitespace is collapsed on read, so "  p  q " becomes "p q".
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;
    // mode is kept as the raw attribute string; no allowed values are checked here.
    @XmlAttribute(name = "mode")
    protected String mode;

	public ActualCompositeParamType() {
		super();
	}

  /**
   * Ruft den Wert der reference-Eigenschaft ab.
   *
   * @return
   *     possible object is
   *     {@link DomainPath }
   *
   */
  public DomainPath getReference() {
      return reference;
  }

  /**
   * Legt den Wert der reference-Eigenschaft fest.
   *
   * @param value
   *     allowed object is
   *     {@link DomainPath }
   *
   */
  public void setReference(DomainPath value) {
      this.reference = value;
  }

  /**
   * Gets the value of the items property.
   *
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the items property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getItems().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ActualSimpleParam }
   * {@link ActualArrayParam }
   * {@link ActualCompositeParam }
   *
   *
   */
  public List<IActualParam> getItems() {
      // The list is created on first access, so callers never get null. An empty list writes no
      // items.
      if (items == null) {
          items = new ArrayList<>();
      }
      return this.items;
  }

  /**
   * Ruft den Wert der name-Eigenschaft ab.
   *
   */
  public String getName() {
      return name;
  }

  /**
   * Legt den Wert der name-Eigenschaft fest.
   *
   */
  public void setName(String value) {
      this.name = value;
  }

  /**
   * Ruft den Wert der mode-Eigenschaft ab.
   *
   * @return
   *     possible object is
   *     {@link String }
   *
   */
  public String getMode() {
      return mode;
  }

  /**
   * Legt den Wert der mode-Eigenschaft fest.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *
   */
  public void setMode(String value) {
      this.mode = value;
  }

}
