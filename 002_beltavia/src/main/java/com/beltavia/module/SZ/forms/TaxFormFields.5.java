package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value ids of the "SZ" forms, one nested namespace per form code. Each nested class
 * starts up only when first used, so forms nobody touches never build their ids.
 */
public final class TaxFormFields extends ValueConstants {

  /**
   * Must stay the only static field of the outer class. Every nested namespace reads ROOT while it
   * starts up, and that read is what starts up this class.
   */
  private static final TaxFormFields ROOT = new TaxFormFields("SZ");

  public static final class ExpenseSection extends ValueNamespace {
    public static final String FORM_CODE = "D1";
    /**
     * INSTANCE must be declared before every value id below. Static fields start up in the order
     * they are written, so a value id placed above it would get a null namespace.
     */
    private static final ExpenseSection INSTANCE = new ExpenseSection(ROOT, FORM_CODE);
    /**
     * Whenever a value id is added here, it must also be added in registerValueIds.
     */
    public static final BooleanValueId BC_CODE_001 =
        new BooleanValueId(INSTANCE, "Bc001", "", false);
    public static final BooleanValueId BC_CODE_002 =
        new BooleanValueId(INSTANCE, "Bc002", "", false);
    public static final FixedValueId CB_CODE = new FixedValueId(INSTANCE, "Cb000", "");
    public static final RangeValueId PURCHASE_DATE =
        new RangeValueId(INSTANCE, "DtKauf", "");
    public static final RangeValueId SALE_DATE = new RangeValueId(INSTANCE, "DtVerkauf", "");
    /**
     * Only the three Li ids pass true as the last argument. The other boolean ids in this form
     * pass false, so copying a neighbour's declaration changes this flag.
     */
    public static final BooleanValueId LI_CODE_000 =
        new BooleanValueId(INSTANCE, "Li000", "", true);
    public static final BooleanValueId LI_CODE_001 =
        new BooleanValueId(INSTANCE, "Li001", "", true);
    public static final BooleanValueId LI_COUNTRY =
        new BooleanValueId(INSTANCE, "LiCountry", "", true);
    /**
     * Uses the same id string as the identity fields in every D9xx form below. The namespace
     * passed as the first argument is the only argument that differs between them.
     */
    public static final BooleanValueId NAME_VORNAME_ST =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final NumericValueId NR_CODE_000 =
        new NumericValueId(INSTANCE, "Nr000", "");
    public static final NumericValueId NR_CODE_001 =
        new NumericValueId(INSTANCE, "Nr001", "");
    public static final NumericValueId NR_CODE_002 =
        new NumericValueId(INSTANCE, "Nr002", "");
    public static final NumericValueId NR_CODE_003 =
        new NumericValueId(INSTANCE, "Nr003", "");
    public static final NumericValueId NR_CODE_004 =
        new NumericValueId(INSTANCE, "Nr004", "");
    public static final NumericValueId NR_CODE_005 =
        new NumericValueId(INSTANCE, "Nr005", "");
    public static final NumericValueId NR_CODE_006 =
        new NumericValueId(INSTANCE, "Nr006", "");
    public static final NumericValueId NR_CODE_007 =
        new NumericValueId(INSTANCE, "Nr007", "");
    public static final NumericValueId NR_CODE_008 =
        new NumericValueId(INSTANCE, "Nr008", "");
    public static final NumericValueId NR_CODE_009 =
        new NumericValueId(INSTANCE, "Nr009", "");
    public static final NumericValueId NR_CODE_010 =
        new NumericValueId(INSTANCE, "Nr010", "");
    public static final NumericValueId NR_CODE_011 =
        new NumericValueId(INSTANCE, "Nr011", "");
    public static final NumericValueId NR_CODE_012 =
        new NumericValueId(INSTANCE, "Nr012", "");
    /**
     * This is an IntegerValueId, while the other Nr ids are NumericValueId. Keep the type when
     * renumbering or copying these lines.
     */
    public static final IntegerValueId NR_CODE_030 =
        new IntegerValueId(INSTANCE, "Nr030", "");
    public static final NumericValueId NR_CODE_300 =
        new NumericValueId(INSTANCE, "Nr300", "");
    public static final NumericValueId NR_CODE_300bc =
        new NumericValueId(INSTANCE, "Nr300_bc", "");
    public static final BooleanValueId PID_NUMMER_ST =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);
    public static final StringValueId TABLE_CODE_000 =
        new StringValueId(INSTANCE, "Table000", "");
    public static final BooleanValueId TX_003 = new BooleanValueId(INSTANCE, "Tx003", "", false);
    public static final BooleanValueId TX_004 = new BooleanValueId(INSTANCE, "Tx004", "", false);
    public static final BooleanValueId TX_005bc =
        new BooleanValueId(INSTANCE, "Tx005_bc", "", false);
    public static final BooleanValueId TX_006 = new BooleanValueId(INSTANCE, "Tx006", "", false);
    public static final BooleanValueId TX_007 = new BooleanValueId(INSTANCE, "Tx007", "", false);
    public static final BooleanValueId TX_007bc =
        new BooleanValueId(INSTANCE, "Tx007_bc", "", false);
    public static final BooleanValueId TAX_STATEMENT_ID =
        new BooleanValueId(INSTANCE, "TxTaxStatementId", "", false);

    /**
     * Calling this starts up the class if it has not started yet, which creates INSTANCE and all
     * the ids above it.
     */
    public static ExpenseSection getInstance() {
      return INSTANCE;
    }

    /**
     * Private, so INSTANCE is the only ExpenseSection there is.
     */
    private ExpenseSection(ValueConstants parent, String name) {
      super(parent, name);
    }

    // registers every value id of this form with its namespace
    @Override
    protected void registerValueIds() {
      // This adds to INSTANCE rather than to this. It only works after the static setup of this
      // class has finished, because before that INSTANCE and every id are still null.
      INSTANCE.addValueId(BC_CODE_001);
      INSTANCE.addValueId(BC_CODE_002);
      INSTANCE.addValueId(CB_CODE);
      INSTANCE.addValueId(PURCHASE_DATE);
      INSTANCE.addValueId(SALE_DATE);
      INSTANCE.addValueId(LI_CODE_000);
      INSTANCE.addValueId(LI_CODE_001);
      INSTANCE.addValueId(LI_COUNTRY);
      INSTANCE.addValueId(NAME_VORNAME_ST);
      INSTANCE.addValueId(NR_CODE_000);
      INSTANCE.addValueId(NR_CODE_001);
      INSTANCE.addValueId(NR_CODE_002);
      INSTANCE.addValueId(NR_CODE_003);
      INSTANCE.addValueId(NR_CODE_004);
      INSTANCE.addValueId(NR_CODE_005);
      INSTANCE.addValueId(NR_CODE_006);
      INSTANCE.addValueId(NR_CODE_007);
      INSTANCE.addValueId(NR_CODE_008);
      INSTANCE.addValueId(NR_CODE_009);
      INSTANCE.addValueId(NR_CODE_010);
      INSTANCE.addValueId(NR_CODE_011);
      INSTANCE.addValueId(NR_CODE_012);
      INSTANCE.addValueId(NR_CODE_030);
      INSTANCE.addValueId(NR_CODE_300);
      INSTANCE.addValueId(NR_CODE_300bc);
      INSTANCE.addValueId(PID_NUMMER_ST);
      INSTANCE.addValueId(TABLE_CODE_000);
      INSTANCE.addValueId(TX_003);
      INSTANCE.addValueId(TX_004);
      INSTANCE.addValueId(TX_005bc);
      INSTANCE.addValueId(TX_006);
      INSTANCE.addValueId(TX_007);
      INSTANCE.addValueId(TX_007bc);
      INSTANCE.addValueId(TAX_STATEMENT_ID);
    }
  }

  /**
   * This and each form class below share one shape. Each has a form code, its own INSTANCE under
   * ROOT, and two boolean identity ids, Name_Vorname_ST and PID_Nummer_ST, both with false as the
   * flag. A new form should copy this shape, field order included.
   */
  public static final class D921Section extends ValueNamespace {

    public static final String code = "D921";

    /**
     * Must come before NAME_VORNAME and PID_NUMMER, for the same start-up order reason as in
     * ExpenseSection.
     */
    private static final D921Section INSTANCE = new D921Section(ROOT, code);

    /**
     * The id string is the same in every form. Only the namespace argument keeps it apart from the
     * same string in the other forms.
     */
    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

    public static D921Section getInstance() {
      return INSTANCE;
    }

    /**
     * Private, so the single instance is the one held in INSTANCE.
     */
    private D921Section(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      // Both ids must be registered here. An id declared in the class but left out of this method
      // is not added to the namespace.
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class D924Fields extends ValueNamespace {

    public static final String code = "D924";

    private static final D924Fields INSTANCE = new D924Fields(ROOT, code);

    /**
     * Same id strings as in D921Section, kept apart only by this class's INSTANCE.
     */
    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D924Fields getInstance() {
      return INSTANCE;
    }

    private D924Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class D925Fields extends ValueNamespace {

    public static final String code = "D925";

    private static final D925Fields INSTANCE = new D925Fields(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D925Fields getInstance() {
      return INSTANCE;
    }

    private D925Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class D926Fields extends ValueNamespace {

    public static final String code = "D926";

    private static final D926Fields INSTANCE = new D926Fields(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D926Fields getInstance() {
      return INSTANCE;
    }

    private D926Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class D929Fields extends ValueNamespace {

    public static final String code = "D929";

    private static final D929Fields INSTANCE = new D929Fields(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D929Fields getInstance() {
      return INSTANCE;
    }

    private D929Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class Form931 extends ValueNamespace {

    public static final String code = "D931";

    /**
     * The code here is "D931", though the class name leaves out the D. Callers that build a
     * namespace name from the class name would not match.
     */
    private static final Form931 INSTANCE = new Form931(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static Form931 getInstance() {
      return INSTANCE;
    }

    private Form931(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class Form932 extends ValueNamespace {

    /**
     * Same naming gap as Form931: the code is "D932".
     */
    public static final String code = "D932";

    private static final Form932 INSTANCE = new Form932(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static Form932 getInstance() {
      return INSTANCE;
    }

    private Form932(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  /**
   * From here on, some forms name their fields NAME_VORNAME_ST and PID_NUMMER_ST, and call the
   * code constant FORM_CODE instead of code. The registered id strings are still the same ones, so
   * code that moves between forms has to use each class's own field names.
   */
  public static final class D933Fields extends ValueNamespace {

    public static final String FORM_CODE = "D933";
    /**
     * Declared before the ids for the same start-up order reason as the other INSTANCE fields.
     */
    private static final D933Fields INSTANCE = new D933Fields(ROOT, FORM_CODE);
    public static final BooleanValueId NAME_VORNAME_ST =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final BooleanValueId PID_NUMMER_ST =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D933Fields getInstance() {
      return INSTANCE;
    }

    private D933Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      // Registers the same two ids as every other D9xx form.
      INSTANCE.addValueId(NAME_VORNAME_ST);
      INSTANCE.addValueId(PID_NUMMER_ST);
    }
  }

  public static final class D934Fields extends ValueNamespace {

    public static final String FORM_CODE = "D934";
    private static final D934Fields INSTANCE = new D934Fields(ROOT, FORM_CODE);
    public static final BooleanValueId NAME_VORNAME_ST =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final BooleanValueId PID_NUMMER_ST =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D934Fields getInstance() {
      return INSTANCE;
    }

    private D934Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME_ST);
      INSTANCE.addValueId(PID_NUMMER_ST);
    }
  }

  public static final class D936Fields extends ValueNamespace {

    public static final String FORM_CODE = "D936";
    private static final D936Fields INSTANCE = new D936Fields(ROOT, FORM_CODE);
    public static final BooleanValueId NAME_VORNAME_ST =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final BooleanValueId PID_NUMMER_ST =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D936Fields getInstance() {
      return INSTANCE;
    }

    private D936Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME_ST);
      INSTANCE.addValueId(PID_NUMMER_ST);
    }
  }

  public static final class D937Fields extends ValueNamespace {

    public static final String FORM_CODE = "D937";
    private static final D937Fields INSTANCE = new D937Fields(ROOT, FORM_CODE);
    /**
     * This form goes back to the shorter field names NAME_VORNAME and PID_NUMMER, unlike
     * D936Fields and D938Fields on either side of it.
     */
    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D937Fields getInstance() {
      return INSTANCE;
    }

    private D937Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class D938Fields extends ValueNamespace {

    public static final String FORM_CODE = "D938";
    private static final D938Fields INSTANCE = new D938Fields(ROOT, FORM_CODE);
    public static final BooleanValueId NAME_VORNAME_ST =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final BooleanValueId PID_NUMMER_ST =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D938Fields getInstance() {
      return INSTANCE;
    }

    private D938Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME_ST);
      INSTANCE.addValueId(PID_NUMMER_ST);
    }
  }

  public static final class D939Fields extends ValueNamespace {

    public static final String FORM_CODE = "D939";
    private static final D939Fields INSTANCE = new D939Fields(ROOT, FORM_CODE);
    /**
     * Short field names again, matching D937Fields and not D938Fields or D941Fields.
     */
    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D939Fields getInstance() {
      return INSTANCE;
    }

    private D939Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class D940Fields extends ValueNamespace {

    /**
     * Uses the lowercase code constant, like the D92x forms, and not FORM_CODE.
     */
    public static final String code = "D940";

    private static final D940Fields INSTANCE = new D940Fields(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D940Fields getInstance() {
      return INSTANCE;
    }

    private D940Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class D941Fields extends ValueNamespace {

    public static final String FORM_CODE = "D941";
    private static final D941Fields INSTANCE = new D941Fields(ROOT, FORM_CODE);
    public static final BooleanValueId NAME_VORNAME_ST =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public static final BooleanValueId PID_NUMMER_ST =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static D941Fields getInstance() {
      return INSTANCE;
    }

    private D941Fields(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME_ST);
      INSTANCE.addValueId(PID_NUMMER_ST);
    }
  }

  public static final class Form942 extends ValueNamespace {

    /**
     * The code here is "D942", though the class name leaves out the D.
     */
    public static final String code = "D942";

    private static final Form942 INSTANCE = new Form942(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static Form942 getInstance() {
      return INSTANCE;
    }

    private Form942(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }

  public static final class Form944 extends ValueNamespace {

    /**
     * The code here is "D944", though the class name leaves out the D. No D943 namespace is
     * declared between Form942 and this one.
     */
    public static final String code = "D944";

    private static final Form944 INSTANCE = new Form944(ROOT, code);

    public static final BooleanValueId NAME_VORNAME =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);

    public static final BooleanValueId PID_NUMMER =
        new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);


    public static Form944 getInstance() {
      return INSTANCE;
    }

    private Form944(final ValueConstants parent, final String fieldName) {
      super(parent, fieldName);
    }

    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(NAME_VORNAME);
      INSTANCE.addValueId(PID_NUMMER);
    }
  }
}
