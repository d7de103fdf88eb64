package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.AbstractValueEntity;
import com.beltavia.core.domain.impl.ArrayConstraints;
import com.beltavia.core.domain.impl.BooleanEntity;
import com.beltavia.core.domain.impl.DateEntity;
import com.beltavia.core.domain.impl.DecimalEntity;
import com.beltavia.core.domain.impl.DomainPath;
import com.beltavia.core.domain.impl.ExpressionString;
import com.beltavia.core.domain.impl.StringEntity;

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
 * The abstract root element for all entities derived from base 'ArrayBase'.<br/>
 * A secondary array offers several commands to add, remove or move elements but
 * it is not responsible for the processing of these events but it performs a
 * set of checks.<br/>
 * A 'secondary array' defines a display sequence for the elements of its
 * primary array. The order of the secondary array is used for any display or
 * printout. For this purpose the secondary array is linked with several
 * environment objects like dialogs, reports or exports.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secondaryArrayType", propOrder = { "primary", "primaryKeys", "primaryElementReservation",
    "hysteresisUpper", "hysteresisLower", "localChildren", "constraints" })
public abstract class SecondaryArrayType extends AbstractEntity implements Serializable {

  private static final long serialVersionUID = 1L;
  // The field order follows propOrder, which fixes the child element sequence on marshal: primary,
  // primaryKeys, primaryElementReservation, hysteresisUpper, hysteresisLower, localChildren,
  // constraints. Renaming a field means updating propOrder too.
  @XmlElement(type = DomainPath.class)
  protected DomainPath primary;
  // Without an @XmlElement annotation, the element name is the field name. It stays null when the
  // element is absent.
  protected PrimaryKeys primaryKeys;
  protected PrimaryElementReservation primaryElementReservation;
  // Both hysteresis elements are plain ExpressionString values and stay null when absent. Any
  // default behaviour is left to whoever evaluates them.
  @XmlElement(type = ExpressionString.class)
  protected ExpressionString hysteresisUpper;
  @XmlElement(type = ExpressionString.class)
  protected ExpressionString hysteresisLower;
  // The element name decides the entity class created: string, date, decimal or boolean. Other
  // element names are not mapped to this list.
  @XmlElements({ @XmlElement(name = "string", type = StringEntity.class),
      @XmlElement(name = "date", type = DateEntity.class), @XmlElement(name = "decimal", type = DecimalEntity.class),
      @XmlElement(name = "boolean", type = BooleanEntity.class) })
  protected List<AbstractEntity> localChildren;
  @XmlElement(type = ArrayConstraints.class)
  protected ArrayConstraints constraints;
  // The two flag attributes below stay null when absent. Their getters report null as false.
  @XmlAttribute(name = "ignoreIrrelevantPrimaryValues")
  protected Boolean ignoreIrrelevantPrimaryValues;
  @XmlAttribute(name = "updatePrimaryOnRemove")
  protected Boolean updatePrimaryOnRemove;
  // The code is a schema token. Leading and trailing whitespace is trimmed and inner runs are
  // collapsed on unmarshal.
  @XmlAttribute(name = "rejectionMessageCode")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String rejectionMessageCode;
  // No adapter is used here, so the constraint-set value is kept exactly as written, including
  // whitespace. It is null when absent.
  @XmlAttribute(name = "constraint-set")
  protected String constraintSet;

  /**
   * Contains a path to the primary array.
   * 
   * @return the primary
   */
  public DomainPath getPrimary() {
    return this.primary;
  }

  /**
   * @param value
   *          the primary to set
   */
  public void setPrimary(DomainPath value) {
    this.primary = value;
  }

  /**
   * Contains value expressions (string, number, date, boolean) calculated from
   * primary array entries and used to compare entries from both arrays.
   * 
   * @return the primaryKeys
   */
  public PrimaryKeys getPrimaryKeys() {
    return this.primaryKeys;
  }

  /**
   * @param value
   *          the primaryKeys to set
   */
  public void setPrimaryKeys(PrimaryKeys value) {
    this.primaryKeys = value;
  }

  /**
   * Contains Paths to elements in primary array which are reserved (due to a
   * calculation of index shift) and not availabe for assignment to a secondary
   * array element.
   * 
   * @return the primaryElementReservation
   */
  public PrimaryElementReservation getPrimaryElementReservation() {
    return this.primaryElementReservation;
  }

  /**
   * @param value
   *          the primaryElementReservation to set
   */
  public void setPrimaryElementReservation(PrimaryElementReservation value) {
    this.primaryElementReservation = value;
  }

  /**
   * Defines a difference between automatic primary array update due to addition
   * and removal of secondary entries.<br/>
   * If the hysteresisUpper expression evaluates to 'true', any new element
   * added to the secondary array triggers on adding primary array element. If
   * it evaluates to 'false' there is no primary element inserted.<br/>
   * The default implementation performs an array index comparison.<br/>
   * Expression set in upper hysteresis must be numeric and return the
   * difference of both arrays. Add primary elements if
   * <i>primary.size()==addition</i>.
   * 
   * @return the hysteresisUpper
   */
  public ExpressionString getHysteresisUpper() {
    return this.hysteresisUpper;
  }

  /**
   * @param value
   *          the hysteresisUpper to set
   */
  public void setHysteresisUpper(ExpressionString value) {
    this.hysteresisUpper = value;
  }

  /**
   * Defines a difference between automatic primary entry update due to addition
   * and removal of secondary array entities.<br/>
   * If the hysteresisLower expression evaluates to 'true', any new element
   * removed from the secondary array triggers on removing primary array
   * element. If it evaluates to 'false' there is no primary element removed.<br/>
   * The default implementation simply evaluates to 'false'.<br/>
   * Expression set in lower hysteresis must be numeric and return the
   * difference of both arrays. Remove primary element if
   * <i>primary.size()-secondary.size()==decrement</i>.
   * 
   * @return the hysteresisLower
   */
  public ExpressionString getHysteresisLower() {
    return this.hysteresisLower;
  }

  /**
   * @param value
   *          the hysteresisLower to set
   */
  public void setHysteresisLower(ExpressionString value) {
    this.hysteresisLower = value;
  }

  /**
   * Elements used for entity calculation but not stored in one of the arrays.<br/>
   * These elements are child entities of the secondary array.
   * 
   * @return the localChildren
   */
  public List<AbstractEntity> getLocalChildren() {
    // The list is created on first access and returned live. There is no setter, so entries are
    // added through the returned list.
    if (this.localChildren == null) {
      this.localChildren = new ArrayList<>();
    }
    return this.localChildren;
  }

  // This override narrows the return type to ArrayConstraints. It is null when no constraints
  // element was given.
  @Override
  public ArrayConstraints getConstraints() {
    return this.constraints;
  }

  public void setConstraints(ArrayConstraints value) {
    this.constraints = value;
  }

  /**
   * Entries in the primary array have an associated secondary array member.
   * Values not corresponding to any secondary element are ignored.<br/>
   * By default primary values are considered only if all matching values of
   * suborganized elements of the corresponding primary element are completely
   * defined.
   * 
   * @return the ignoreIrrelevantPrimaryValues
   */
  public Boolean getIgnoreIrrelevantPrimaryValues() {
    // Null, meaning the attribute was absent, reads as false, so irrelevant primary values are
    // considered unless this is explicitly true.
    if (this.ignoreIrrelevantPrimaryValues == null) {
      return false;
    } else {
      return this.ignoreIrrelevantPrimaryValues;
    }
  }

  /**
   * @param value
   *          the ignoreIrrelevantPrimaryValues to set
   */
  public void setIgnoreIrrelevantPrimaryValues(Boolean value) {
    this.ignoreIrrelevantPrimaryValues = value;
  }

  /**
   * If a secondary array entry is removed and it has a correspondingly
   * matching element in the primary array, this element can be removed as well
   * with this property.
   * 
   * @return the updatePrimaryOnRemove
   */
  public Boolean getUpdatePrimaryOnRemove() {
    // An absent attribute reads as false, so primary elements are only removed together with
    // secondary entries when this is explicitly true.
    if (this.updatePrimaryOnRemove == null) {
      return false;
    } else {
      return this.updatePrimaryOnRemove;
    }
  }

  /**
   * @param value
   *          the updatePrimaryOnRemove to set
   */
  public void setUpdatePrimaryOnRemove(Boolean value) {
    this.updatePrimaryOnRemove = value;
  }

  /**
   * If the primary array matches the secondary array rejectionMessageCode
   * identifies the message in case of a rejection.<Br>
   * This attribute is only used, if the <i>hysteresisUpper</i> attribute has
   * been defined.
   */
  public String getRejectionMessageCode() {
    return this.rejectionMessageCode;
  }

  /**
   * @see #getRejectionMessageCode()
   */
  public void setRejectionMessageCode(String value) {
    this.rejectionMessageCode = value;
  }

  public String getConstraintSet() {
    return constraintSet;
  }

  public void setConstraintSet(String constraintSet) {
    this.constraintSet = constraintSet;
  }

  // This is an anonymous wrapper type, which is why its name is empty. It only exists to hold the
  // list of check paths.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "check" })
  public static class PrimaryElementReservation implements Serializable {

    private static final long serialVersionUID = 1L;
    @XmlElement(type = DomainPath.class)
    protected List<DomainPath> check;

    // The list is created lazily and returned live. Repeated check elements are kept in document
    // order, and duplicates are not filtered.
    public List<DomainPath> getCheck() {
      if (this.check == null) {
        this.check = new ArrayList<>();
      }
      return this.check;
    }
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "entries" })
  public static class PrimaryKeys implements Serializable {

    private static final long serialVersionUID = 1L;
    // Like localChildren, the element name chooses the value entity class, but this list holds
    // only value entities.
    @XmlElements({ @XmlElement(name = "string", type = StringEntity.class),
        @XmlElement(name = "date", type = DateEntity.class), @XmlElement(name = "decimal", type = DecimalEntity.class),
        @XmlElement(name = "boolean", type = BooleanEntity.class) })
    protected List<AbstractValueEntity> entries;

    /**
     * Gets the value of the entries property.
     * 
     * @return possible object is {@link StringEntityType }
     *         {@link DateEntityType } {@link DecimalEntityType }
     *         {@link BooleanEntityType }
     * 
     */
    public List<AbstractValueEntity> getEntries() {
      // The list is created on first access. Callers fill it through the returned live list, since
      // there is no setter.
      if (this.entries == null) {
        this.entries = new ArrayList<>();
      }
      return this.entries;
    }

  }

}
