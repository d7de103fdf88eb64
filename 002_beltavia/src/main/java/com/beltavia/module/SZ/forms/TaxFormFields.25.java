package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * The Class TaxFormFields.
 */
@SuppressWarnings("hiding") public final class TaxFormFields extends ValueConstants {

  /** The Constant root. */
  private static final TaxFormFields root = new TaxFormFields("SZ");

  /**
   * The Class D921Section.
   */
  public static final class D921Section extends ValueNamespace {
    /** The Constant code. */
    public static final String code = "D921";
    /** The Constant instance. */
    private static final D921Section instance = new D921Section(TaxFormFields.root, code);

    /** The Constant nameVorname. */
    public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    /** The Constant pidNummer. */
    public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    /**
     * Gets the single instance of D921Section.
     *
     * @return single instance of D921Section
     */
    public static D921Section getInstance() {
      // The first call initializes D921Section, which reads TaxFormFields.root and so initializes
      // the outer class first.
      return instance;
    }

    /**
     * Instantiates a new d 921 section.
     *
     * @param parent the parent
     * @param name the name
     */
    private D921Section(ValueConstants parent, String name) {
      // Private so that the static instance field stays the only D921Section. The value ids below
      // are bound to that object.
      super(parent, name);
    }

    /**
     * Lists the ids of this section. A new field must also be added here, or it is not registered
     * with the namespace.
     */
    @Override protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * The Class Form942.
   */
  public static final class Form942 extends ValueNamespace {

    /** The Constant code. */
    public static final String code = "D942";

    /** The Constant instance. */
    private static final Form942 instance = new Form942(root, code);

    /** The Constant nameVorname. */
    public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    /** The Constant pidNummer. */
    public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    /**
     * Gets the single instance of Form942.
     *
     * @return single instance of Form942
     */
    public static Form942 getInstance() {
      return instance;
    }

    /**
     * Instantiates a new form 942.
     *
     * @param parent the parent
     * @param name the name
     */
    private Form942(ValueConstants parent, String name) {
      // Private so that Form942.instance stays the only object these ids are bound to.
      super(parent, name);
    }

    @Override protected void registerValueIds() {
      // D921, D942 and D944 use the same names, such as "Name_Vorname_ST". Each field is created
      // with its own section's instance, so these are separate ids.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * The Class Form944.
   */
  public static final class Form944 extends ValueNamespace {

    /** The Constant code. */
    public static final String code = "D944";

    /** The Constant instance. */
    private static final Form944 instance = new Form944(root, code);

    /** The Constant nameVorname. */
    public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    /** The Constant pidNummer. */
    public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    /**
     * Gets the single instance of Form944.
     *
     * @return single instance of Form944
     */
    public static Form944 getInstance() {
      return instance;
    }

    /**
     * Instantiates a new form 944.
     *
     * @param parent the parent
     * @param name the name
     */
    private Form944(ValueConstants parent, String name) {
      // Private so that Form944.instance stays the only object these ids are bound to.
      super(parent, name);
    }

    @Override protected void registerValueIds() {
      // Uses the same field names as D921Section and Form942, but bound to Form944.instance.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }


  /**
   * The Class KiHSection.
   */
  public static final class KiHSection extends ValueNamespace {

    /** The Constant code. */
    public static final String code = "KI_H";

    /** The Constant instance. */
    private static final KiHSection instance = new KiHSection(root, code);

    /** The Constant paidCheckbox1. */
    public static final FixedValueId paidCheckbox1 = new FixedValueId(instance, "CbBezahlt1", "");

    /** The Constant receivedCheckbox1. */
    public static final FixedValueId receivedCheckbox1 = new FixedValueId(instance, "CbErhalten1", "");

    /** The Constant ageAtLeast18Checkbox. */
    public static final FixedValueId ageAtLeast18Checkbox = new FixedValueId(instance, "CbGtEq18", "");

    /** The Constant alimonyAllowedCheckbox. */
    public static final FixedValueId alimonyAllowedCheckbox =
        new FixedValueId(instance, "CbIsAlimonyAllowed", "");

    /** The Constant advancedCheckbox1. */
    public static final FixedValueId advancedCheckbox1 = new FixedValueId(instance, "CbIstBevorschusst1", "");
    /**
     * Static fields initialize in textual order, so every id must stay declared below instance. An
     * id moved above it would receive null as its namespace.
     */
    public static final FixedValueId under18Checkbox = new FixedValueId(instance, "CbUnter18", "");
    public static final FixedValueId livesInHouseYesCheckbox = new FixedValueId(instance, "CbWohntImHausJa", "");
    /**
     * The _Print ids are fields separate from their counterparts, such as livesInHouseYesCheckbox.
     * Each needs its own registration, and adding one of a pair does not add the other.
     */
    public static final FixedValueId livesInHouseYesPrintCheckbox =
        new FixedValueId(instance, "CbWohntImHausJa_Print", "");
    public static final FixedValueId livesInHouseNoCheckbox = new FixedValueId(instance, "CbWohntImHausNein", "");
    public static final FixedValueId livesInHouseNoPrintCheckbox =
        new FixedValueId(instance, "CbWohntImHausNein_Print", "");

    public static final RangeValueId date010 = new RangeValueId(instance, "Dt010", "");
    public static final RangeValueId date011 = new RangeValueId(instance, "Dt011", "");
    public static final RangeValueId date012 = new RangeValueId(instance, "Dt012", "");
    public static final RangeValueId birthDate = new RangeValueId(instance, "DtGeburtsdatum", "");
    public static final RangeValueId birthDate2 = new RangeValueId(instance, "DtGeburtsdatum2", "");

    /** The Constant birthDatePrint. */
    public static final RangeValueId birthDatePrint = new RangeValueId(instance, "DtGeburtsdatum_Print", "");

    public static final RangeValueId schoolStartDate = new RangeValueId(instance, "DtSchulbeginn", "");
    public static final RangeValueId schoolStartDatePrint = new RangeValueId(instance, "DtSchulbeginn_Print", "");
    public static final RangeValueId schoolEndDate = new RangeValueId(instance, "DtSchulende", "");
    public static final RangeValueId schoolEndDatePrint = new RangeValueId(instance, "DtSchulende_Print", "");

    /**
     * Unlike every other BooleanValueId in this file, these two pass true as the last argument.
     * Keep the pair in step when changing one.
     */
    public static final BooleanValueId religionList = new BooleanValueId(instance, "LiKonfession", "", true);
    public static final BooleanValueId religionListPrint =
        new BooleanValueId(instance, "LiKonfession_Print", "", true);

    /**
     * These three are the only NumericValueIds in the section.
     */
    public static final NumericValueId alimonyCountDecember =
        new NumericValueId(instance, "NrUnterhaltImDezember", "");
    public static final NumericValueId alimonyCountMinorChild =
        new NumericValueId(instance, "NrUnterhaltMindjKind", "");
    public static final NumericValueId alimonyCountAdultChild =
        new NumericValueId(instance, "NrUnterhaltVolljKind", "");

    /**
     * Table000 and Table001 are separate ids from the two TablePrint ids below.
     */
    public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
    public static final StringValueId table001 = new StringValueId(instance, "Table001", "");
    public static final StringValueId childrenTablePrint = new StringValueId(instance, "TablePrintChildren", "");
    public static final StringValueId childrenListingTablePrint =
        new StringValueId(instance, "TablePrintChildrenListing", "");

    public static final BooleanValueId text045 = new BooleanValueId(instance, "Tx045", "", false);
    public static final BooleanValueId text046 = new BooleanValueId(instance, "Tx046", "", false);
    public static final BooleanValueId text047 = new BooleanValueId(instance, "Tx047", "", false);
    public static final BooleanValueId text048 = new BooleanValueId(instance, "Tx048", "", false);
    public static final BooleanValueId text051 = new BooleanValueId(instance, "Tx051", "", false);
    public static final BooleanValueId text052Print = new BooleanValueId(instance, "Tx052_Print", "", false);

    /** The Constant otherParentNameFirstNamePlace. Name, first name and place of the other parent. */
    public static final BooleanValueId otherParentNameFirstNamePlace =
        new BooleanValueId(instance, "TxAndereElternteilNameVornameOrt", "", false);

    public static final BooleanValueId childName2 = new BooleanValueId(instance, "TxKindName2", "", false);
    public static final BooleanValueId childFirstName = new BooleanValueId(instance, "TxKindVorname", "", false);
    public static final BooleanValueId childFirstName2 = new BooleanValueId(instance, "TxKindVorname2", "", false);

    /** The Constant childFirstNamePrint. */
    public static final BooleanValueId childFirstNamePrint =
        new BooleanValueId(instance, "TxKindVorname_Print", "", false);

    public static final BooleanValueId school = new BooleanValueId(instance, "TxSchule", "", false);
    public static final BooleanValueId schoolPrint = new BooleanValueId(instance, "TxSchule_Print", "", false);

    /**
     * Gets the single instance of KiHSection.
     *
     * @return single instance of KiHSection
     */
    public static KiHSection getInstance() {
      return instance;
    }

    /**
     * Instantiates a new ki h section.
     *
     * @param parent the parent
     * @param name the name
     */
    private KiHSection(ValueConstants parent, String name) {
      // Private so that KiHSection.instance stays the only object the ids above are bound to.
      super(parent, name);
    }

    /**
     * Registers all 42 ids of this section in the order they are declared. Every field added above
     * needs a matching line here, or it is not registered.
     */
    @Override protected void registerValueIds() {
      instance.addValueId(paidCheckbox1);
      instance.addValueId(receivedCheckbox1);
      instance.addValueId(ageAtLeast18Checkbox);
      instance.addValueId(alimonyAllowedCheckbox);
      instance.addValueId(advancedCheckbox1);
      instance.addValueId(under18Checkbox);
      instance.addValueId(livesInHouseYesCheckbox);
      instance.addValueId(livesInHouseYesPrintCheckbox);
      instance.addValueId(livesInHouseNoCheckbox);
      instance.addValueId(livesInHouseNoPrintCheckbox);
      instance.addValueId(date010);
      instance.addValueId(date011);
      instance.addValueId(date012);
      instance.addValueId(birthDate);
      instance.addValueId(birthDate2);
      instance.addValueId(birthDatePrint);
      instance.addValueId(schoolStartDate);
      instance.addValueId(schoolStartDatePrint);
      instance.addValueId(schoolEndDate);
      instance.addValueId(schoolEndDatePrint);
      // Both religion ids are registered here, each passing true as its last constructor argument.
      instance.addValueId(religionList);
      instance.addValueId(religionListPrint);
      instance.addValueId(alimonyCountDecember);
      instance.addValueId(alimonyCountMinorChild);
      instance.addValueId(alimonyCountAdultChild);
      instance.addValueId(table000);
      instance.addValueId(table001);
      instance.addValueId(childrenTablePrint);
      instance.addValueId(childrenListingTablePrint);
      instance.addValueId(text045);
      instance.addValueId(text046);
      instance.addValueId(text047);
      instance.addValueId(text048);
      instance.addValueId(text051);
      // Tx052_Print is registered without a plain Tx052 counterpart, since no such field is
      // declared.
      instance.addValueId(text052Print);
      instance.addValueId(otherParentNameFirstNamePlace);
      instance.addValueId(childName2);
      instance.addValueId(childFirstName);
      instance.addValueId(childFirstName2);
      instance.addValueId(childFirstNamePrint);
      instance.addValueId(school);
      instance.addValueId(schoolPrint);
    }
  }

}
