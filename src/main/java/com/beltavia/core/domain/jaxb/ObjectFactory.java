package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ActualArrayParam;
import com.beltavia.core.domain.impl.ActualCompositeParam;
import com.beltavia.core.domain.impl.ActualSimpleParam;
import com.beltavia.core.domain.impl.ArrayConstraints;
import com.beltavia.core.domain.impl.ArrayElementSelector;
import com.beltavia.core.domain.impl.ArrayEntity;
import com.beltavia.core.domain.impl.ArrayEntryConstraints;
import com.beltavia.core.domain.impl.BooleanEntity;
import com.beltavia.core.domain.impl.CallCommand;
import com.beltavia.core.domain.impl.ConstraintDeclarations;
import com.beltavia.core.domain.impl.DateConstraints;
import com.beltavia.core.domain.impl.DateEntity;
import com.beltavia.core.domain.impl.DecimalConstraints;
import com.beltavia.core.domain.impl.DecimalEntity;
import com.beltavia.core.domain.impl.DecimalRound;
import com.beltavia.core.domain.impl.DefaultExpressionString;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.impl.DomainPath;
import com.beltavia.core.domain.impl.EntitySelector;
import com.beltavia.core.domain.impl.EnumValueFilter;
import com.beltavia.core.domain.impl.EnumerationDeclaration;
import com.beltavia.core.domain.impl.EnumerationValue;
import com.beltavia.core.domain.impl.ExpressionString;
import com.beltavia.core.domain.impl.Implementation;
import com.beltavia.core.domain.impl.ImplementationItem;
import com.beltavia.core.domain.impl.ImportReference;
import com.beltavia.core.domain.impl.InterfaceDeclaration;
import com.beltavia.core.domain.impl.InterfaceItem;
import com.beltavia.core.domain.impl.LimitExpressionString;
import com.beltavia.core.domain.impl.Processor;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.domain.impl.StateExpressionString;
import com.beltavia.core.domain.impl.StringConstraints;
import com.beltavia.core.domain.impl.StringEntity;
import com.beltavia.core.domain.impl.StringEnum;
import com.beltavia.core.domain.impl.StructureEntity;
import com.beltavia.core.domain.impl.ValueExpressionString;
import com.beltavia.core.domain.impl.ViewEntity;
import com.beltavia.core.domain.impl.ViewSource;
import com.beltavia.core.domain.impl.ViewSourceEntry;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  private final static QName _Domain_QNAME = new QName("http://www.ringler.ch/xmlns/domain/1", "domain");
  private final static QName _Structure_QNAME = new QName("http://www.ringler.ch/xmlns/domain/1", "structure");
  private final static QName _Array_QNAME = new QName("http://www.ringler.ch/xmlns/domain/1", "array");

  /**
   * Create an instance of {@link ConstraintDeclarationsType }
   * 
   * @return a {@link ConstraintDeclarationsType}
   */
  public ConstraintDeclarationsType createConstraintDeclarationsType() {
    // Each factory method builds the concrete impl class but returns it as the schema type.
    // Several schema types are abstract and cannot be created directly, so code that goes through
    // this factory always gets the impl subclass.
    return new ConstraintDeclarations();
  }

  /**
   * Create an instance of {@link SecondaryArrayType }
   * 
   * @return a {@link SecondaryArrayType}
   */
  public SecondaryArrayType createSecondaryArrayType() {
    // SecondaryArrayType is abstract, so SecondaryArrayEntity is the object that actually holds
    // the data.
    return new SecondaryArrayEntity();
  }

  /**
   * Create an instance of {@link SecondaryArrayType.PrimaryKeys }
   * 
   * @return
   */
  public SecondaryArrayType.PrimaryKeys createSecondaryArrayTypePrimaryKeys() {
    // PrimaryKeys and PrimaryElementReservation are static nested classes with no impl subclass,
    // so they are created directly.
    return new SecondaryArrayType.PrimaryKeys();
  }

  /**
   * Create an instance of {@link SecondaryArrayType.PrimaryElementReservation }
   * 
   * @return
   */
  public SecondaryArrayType.PrimaryElementReservation createSecondaryArrayTypePrimaryElementReservation() {
    return new SecondaryArrayType.PrimaryElementReservation();
  }

  /**
   * Create an instance of {@link DomainType }
   * 
   * @return a {@link DomainType}
   */
  public DomainType createDomainType() {
    // The returned DomainModel is the only kind of DomainType that createDomain accepts.
    return new DomainModel();
  }

  /**
   * Create an instance of {@link StructureType }
   * 
   * @return a {@link StructureType}
   */
  public StructureType createStructureType() {
    return new StructureEntity();
  }

  /**
   * Create an instance of {@link ArrayType }
   * 
   * @return a {@link ArrayType}
   */
  public ArrayType createArrayType() {
    // The returned ArrayEntity is the only kind of ArrayType that createArray accepts.
    return new ArrayEntity();
  }

  /**
   * Create an instance of {@link ArrayConstraintsType }
   * 
   * @return a {@link ArrayConstraintsType}
   */
  public ArrayConstraintsType createArrayConstraintsType() {
    return new ArrayConstraints();
  }

  /**
   * Create an instance of {@link ArrayEntryConstraintsType }
   * 
   * @return a {@link ArrayEntryConstraintsType}
   */
  public ArrayEntryConstraintsType createArrayEntryConstraintsType() {
    return new ArrayEntryConstraints();
  }

  /**
   * Create an instance of {@link ViewType }
   * 
   * @return a {@link ViewType}
   */
  public ViewType createViewType() {
    return new ViewEntity();
  }

  /**
   * Create an instance of {@link ViewSourceType }
   * 
   * @return a {@link ViewSourceType}
   */
  public ViewSourceType createViewSourceType() {
    return new ViewSource();
  }

  /**
   * Create an instance of {@link ViewSourceEntryType }
   * 
   * @return a {@link ViewSourceEntryType}
   */
  public ViewSourceEntryType createViewSourceEntryType() {
    return new ViewSourceEntry();
  }

  /**
   * Create an instance of {@link ProcessorType }
   * 
   * @return a {@link ProcessorType}
   */
  public ProcessorType createProcessorType() {
    return new Processor();
  }

  /**
   * Create an instance of {@link ActualSimpleParamType }
   * 
   * @return a {@link ActualSimpleParamType}
   */
  public ActualSimpleParamType createActualSimpleParamType() {
    return new ActualSimpleParam();
  }

  /**
   * Create an instance of {@link ActualArrayParamType }
   * 
   * @return a {@link ActualArrayParamType}
   */
  public ActualArrayParamType createActualArrayParamType() {
    return new ActualArrayParam();
  }

  /**
   * Create an instance of {@link ActualCompositeParamType }
   * 
   * @return a {@link ActualCompositeParamType}
   */
  public ActualCompositeParamType createActualCompositeParamType() {
    return new ActualCompositeParam();
  }

  /**
   * Create an instance of {@link DecimalEntityType }
   * 
   * @return a {@link DecimalEntityType}
   */
  public DecimalEntityType createDecimalEntityType() {
    return new DecimalEntity();
  }

  /**
   * Create an instance of {@link DecimalRoundType }
   * 
   * @return
   */
  public DecimalRoundType createDecimalRoundType() {
    return new DecimalRound();
  }

  /**
   * Create an instance of {@link DecimalConstraintsType }
   * 
   * @return a {@link DecimalConstraintsType}
   */
  public DecimalConstraintsType createDecimalConstraintsType() {
    return new DecimalConstraints();
  }

  /**
   * Create an instance of {@link StringEntityType }
   * 
   * @return a {@link StringEntityType}
   */
  public StringEntityType createStringEntityType() {
    return new StringEntity();
  }

  /**
   * Create an instance of {@link StringConstraintsType }
   * 
   * @return a {@link StringConstraintsType}
   */
  public StringConstraintsType createStringConstraintsType() {
    return new StringConstraints();
  }

  /**
   * Create an instance of {@link StringEnumType }
   * 
   * @return a {@link StringEnumType}
   */
  public StringEnumType createStringEnumType() {
    return new StringEnum();
  }

  /**
   * Create an instance of {@link EnumValueFilterType }
   * 
   * @return a {@link EnumValueFilterType}
   */
  public EnumValueFilterType createEnumValueFilterType() {
    return new EnumValueFilter();
  }

  /**
   * Create an instance of {@link DateEntityType }
   * 
   * @return a {@link DateEntityType}
   */
  public DateEntityType createDateEntityType() {
    return new DateEntity();
  }

  /**
   * Create an instance of {@link DateConstraintsType }
   * 
   * @return a {@link DateConstraintsType}
   */
  public DateConstraintsType createDateConstraintsType() {
    return new DateConstraints();
  }

  /**
   * Create an instance of {@link BooleanEntityType }
   * 
   * @return a {@link BooleanEntityType}
   */
  public BooleanEntityType createBooleanEntityType() {
    return new BooleanEntity();
  }

  /**
   * Create an instance of {@link CallCommandType }
   * 
   * @return a {@link CallCommandType}
   */
  public CallCommandType createCallCommandType() {
    return new CallCommand();
  }

  /**
   * Create an instance of {@link ExpressionStringType }
   * 
   * @return a {@link ExpressionStringType}
   */
  public ExpressionStringType createExpressionStringType() {
    // Plain expression strings are built as ExpressionString, which is also the base class of the
    // limit and state expression types in this package.
    return new ExpressionString();
  }

  /**
   * Create an instance of {@link PathType }
   * 
   * @return a {@link PathType}
   */
  public PathType createPathType() {
    return new DomainPath();
  }

  /**
   * Create an instance of {@link ValueExpressionStringType }
   * 
   * @return a {@link ValueExpressionStringType}
   */
  public ValueExpressionStringType createValueExpressionStringType() {
    return new ValueExpressionString();
  }

  /**
   * Create an instance of {@link LimitExpressionStringType }
   * 
   * @return a {@link LimitExpressionStringType}
   */
  public LimitExpressionStringType createLimitExpressionStringType() {
    // LimitExpressionString is returned through LimitExpressionStringType, so callers can reach
    // the inclusive and messageKey accessors without a cast.
    return new LimitExpressionString();
  }

  /**
   * Create an instance of {@link DefaultExpressionStringType }
   * 
   * @return a {@link DefaultExpressionStringType}
   */
  public DefaultExpressionStringType createDefaultExpressionStringType() {
    return new DefaultExpressionString();
  }

  /**
   * Create an instance of {@link StateExpressionStringType }
   * 
   * @return a {@link StateExpressionStringType}
   */
  public StateExpressionStringType createStateExpressionStringType() {
    return new StateExpressionString();
  }

  /**
   * Create an instance of {@link ImportType }
   * 
   * @return a {@link ImportType}
   */
  public ImportType createImportType() {
    return new ImportReference();
  }

  /**
   * Create an instance of {@link InterfaceType }
   * 
   * @return a {@link InterfaceType}
   */
  public InterfaceType createInterfaceType() {
    return new InterfaceDeclaration();
  }

  /**
   * Create an instance of {@link InterfaceItemType }
   * 
   * @return a {@link InterfaceItemType}
   */
  public InterfaceItemType createInterfaceItemType() {
    return new InterfaceItem();
  }

  /**
   * Create an instance of {@link ImplementationType }
   * 
   * @return a {@link ImplementationType}
   */
  public ImplementationType createImplementationType() {
    return new Implementation();
  }

  /**
   * Create an instance of {@link EntitySelectorType }
   * 
   * @return a {@link EntitySelectorType}
   */
  public EntitySelectorType createEntitySelectorType() {
    return new EntitySelector();
  }

  /**
   * Create an instance of {@link ArrayElementSelectorType }
   * 
   * @return a {@link ArrayElementSelectorType}
   */
  public ArrayElementSelectorType createArrayElementSelectorType() {
    return new ArrayElementSelector();
  }

  /**
   * Create an instance of {@link EnumerationType }
   * 
   * @return a {@link EnumerationType}
   */
  public EnumerationType createEnumerationType() {
    return new EnumerationDeclaration();
  }

  /**
   * Create an instance of {@link EnumerationValueType }
   * 
   * @return a {@link EnumerationValueType}
   */
  public EnumerationValueType createEnumerationValueType() {
    return new EnumerationValue();
  }

  /**
   * Create an instance of {@link ImplementationItemType }
   * 
   * @return a {@link ImplementationItemType}
   */
  public ImplementationItemType createImplementationItemType() {
    return new ImplementationItem();
  }

  /**
   * Create an instance of {@link DecimalConstraintDeclType }
   * 
   * @return
   */
  public DecimalConstraintDeclType createDecimalConstraintDeclType() {
    // The constraint declaration types are created as themselves. They already extend the impl
    // constraint classes and add a required id.
    return new DecimalConstraintDeclType();
  }

  /**
   * Create an instance of {@link DateConstraintDeclType }
   * 
   * @return
   */
  public DateConstraintDeclType createDateConstraintDeclType() {
    return new DateConstraintDeclType();
  }

  /**
   * Create an instance of {@link StringConstraintDeclType }
   * 
   * @return
   */
  public StringConstraintDeclType createStringConstraintDeclType() {
    return new StringConstraintDeclType();
  }

  /**
   * Create an instance of {@link ArrayConstraintDeclType }
   * 
   * @return
   */
  public ArrayConstraintDeclType createArrayConstraintDeclType() {
    return new ArrayConstraintDeclType();
  }

  /**
   * Create an instance of {@link ArrayEntryConstraintDeclType }
   * 
   * @return
   */
  public ArrayEntryConstraintDeclType createArrayEntryConstraintDeclType() {
    return new ArrayEntryConstraintDeclType();
  }

  /**
   * Create an instance of
   * {@link ConstraintDeclarationsType.ConstraintsDecimal }
   * 
   * @return
   */
  public ConstraintDeclarationsType.ConstraintsDecimal createConstraintDeclarationsTypeConstraintsDecimal() {
    // These nested holder classes of ConstraintDeclarationsType have no impl subclass, so they are
    // created directly.
    return new ConstraintDeclarationsType.ConstraintsDecimal();
  }

  /**
   * Create an instance of {@link ConstraintDeclarationsType.ConstraintsDate }
   * 
   * @return
   */
  public ConstraintDeclarationsType.ConstraintsDate createConstraintDeclarationsTypeConstraintsDate() {
    return new ConstraintDeclarationsType.ConstraintsDate();
  }

  /**
   * Create an instance of {@link ConstraintDeclarationsType.ConstraintsString }
   * 
   * @return
   */
  public ConstraintDeclarationsType.ConstraintsString createConstraintDeclarationsTypeConstraintsString() {
    return new ConstraintDeclarationsType.ConstraintsString();
  }

  /**
   * Create an instance of {@link ConstraintDeclarationsType.ConstraintsArray }
   * 
   * @return
   */
  public ConstraintDeclarationsType.ConstraintsArray createConstraintDeclarationsTypeConstraintsArray() {
    return new ConstraintDeclarationsType.ConstraintsArray();
  }

  /**
   * Create an instance of
   * {@link ConstraintDeclarationsType.ConstraintsArrayEntry }
   * 
   * @return
   */
  public ConstraintDeclarationsType.ConstraintsArrayEntry createConstraintDeclarationsTypeConstraintsArrayEntry() {
    return new ConstraintDeclarationsType.ConstraintsArrayEntry();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DomainType }
   * {@code >}
   * 
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @XmlElementDecl(namespace = "http://www.ringler.ch/xmlns/domain/1", name = "domain")
  public JAXBElement<DomainType> createDomain(DomainType value) {
    // The value is cast to DomainModel, so any other DomainType implementation throws
    // ClassCastException here. A null value passes the cast and gives an element with no content.
    // The raw JAXBElement avoids a generic mismatch between DomainType and DomainModel.class, and
    // the null scope marks the element as global.
    return new JAXBElement(_Domain_QNAME, DomainModel.class, null, (DomainModel) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}
   * {@link StructureType }{@code >}
   * 
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @XmlElementDecl(namespace = "http://www.ringler.ch/xmlns/domain/1", name = "structure")
  public JAXBElement<StructureType> createStructure(StructureType value) {
    // The same cast rule applies: only StructureEntity values are accepted, and any other
    // StructureType fails with ClassCastException.
    return new JAXBElement(_Structure_QNAME, StructureEntity.class, null, (StructureEntity) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ArrayType }
   * {@code >}
   * 
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @XmlElementDecl(namespace = "http://www.ringler.ch/xmlns/domain/1", name = "array")
  public JAXBElement<ArrayType> createArray(ArrayType value) {
    // Only ArrayEntity values are accepted. Any other ArrayType fails the cast, and null yields an
    // empty element.
    return new JAXBElement(_Array_QNAME, ArrayEntity.class, null, (ArrayEntity) value);
  }

}
