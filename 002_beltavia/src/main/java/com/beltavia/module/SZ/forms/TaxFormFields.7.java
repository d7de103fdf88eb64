package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

public final class TaxFormFields extends ValueConstants {
  /**
   * Every section below is built with this object as its parent. Initializing any section reads
   * this field, which initializes the outer class first, so root is never null there.
   */
  private static final TaxFormFields root = new TaxFormFields("SZ");

  /**
   * A single-instance namespace with code D921 under root. The constructor is private and called
   * only once, from the static field.
   */
  public static final class D921Section extends ValueNamespace {
    /**
     * A compile-time constant. Reading it from outside is inlined and does not initialize this
     * class, so instance and the ids are not created by that access.
     */
    public static final String code = "D921";
    /**
     * This field must stay above the value id fields. Static initializers run in textual order, so
     * ids declared earlier would be built with a null namespace.
     */
    private static final D921Section instance =
        new D921Section(root, code);
    /**
     * The same name strings are declared in Form942 and EmploymentSection. Each id here is built
     * with this section's instance, so it is a distinct object from those.
     */
    public static final BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public static final BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    private D921Section(ValueConstants parent, String code) {
      super(parent, code);
    }

    public static D921Section getInstance() {
      return instance;
    }

    /**
     * Adds to the static instance rather than this. Because the only object ever constructed is
     * that instance, both refer to the same namespace.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * Built the same way as D921Section but under code D942. Its ids reuse the same two names.
   */
  public static final class Form942 extends ValueNamespace {
    public static final String code = "D942";
    /**
     * This field must stay above the id fields for the same reason as in D921Section.
     */
    private static final Form942 instance =
        new Form942(root, code);
    public static final BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public static final BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    private Form942(ValueConstants parent, String code) {
      super(parent, code);
    }

    public static Form942 getInstance() {
      return instance;
    }

    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * The namespace with code EF under root. It holds boolean and numeric ids, all built with
   * INSTANCE.
   */
  public static final class EmploymentSection extends ValueNamespace {
    public static final String code = "EF";
    /**
     * This field must precede every id field below, or those ids would receive a null namespace
     * during static initialization.
     */
    private static final EmploymentSection INSTANCE =
        new EmploymentSection(root, code);
    public static final BooleanValueId addressPlace =
        new BooleanValueId(INSTANCE, "Adresse_Ort_ST", "", false);
    public static final BooleanValueId workPlace =
        new BooleanValueId(INSTANCE, "Arbeitsort_ST", "", false);
    public static final BooleanValueId fieldServiceDays =
        new BooleanValueId(INSTANCE, "Aussendiensttage_ST", "", false);
    public static final BooleanValueId bc001 =
        new BooleanValueId(INSTANCE, "Bc001", "", false);
    public static final BooleanValueId bc002 =
        new BooleanValueId(INSTANCE, "Bc002", "", false);
    public static final BooleanValueId industry =
        new BooleanValueId(INSTANCE, "Branche_ST", "", false);
    public static final BooleanValueId company =
        new BooleanValueId(INSTANCE, "Firma_ST", "", false);
    public static final BooleanValueId mainOccupation =
        new BooleanValueId(INSTANCE, "Hauptberuf_ST", "", false);
    public static final BooleanValueId nameFirstName =
        new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    /**
     * Numeric ids take no boolean flag argument, unlike the boolean ids in this section.
     */
    public static final NumericValueId nr000 =
        new NumericValueId(INSTANCE, "Nr000", "");
    public static final NumericValueId nr001 =
        new NumericValueId(INSTANCE, "Nr001", "");
    public static final NumericValueId nr002 =
        new NumericValueId(INSTANCE, "Nr002", "");
    public static final NumericValueId nr003 =
        new NumericValueId(INSTANCE, "Nr003", "");
    public static final NumericValueId nr004 =
        new NumericValueId(INSTANCE, "Nr004", "");
    public static final NumericValueId nr005 =
        new NumericValueId(INSTANCE, "Nr005", "");
    public static final NumericValueId nr006 =
        new NumericValueId(INSTANCE, "Nr006", "");
    public static final NumericValueId nr007 =
        new NumericValueId(INSTANCE, "Nr007", "");
    public static final NumericValueId nr008 =
        new NumericValueId(INSTANCE, "Nr008", "");
    public static final NumericValueId nr009 =
        new NumericValueId(INSTANCE, "Nr009", "");
    public static final NumericValueId nr010 =
        new NumericValueId(INSTANCE, "Nr010", "");
    public static final NumericValueId nr011 =
        new NumericValueId(INSTANCE, "Nr011", "");
    public static final NumericValueId nr012 =
        new NumericValueId(INSTANCE, "Nr012", "");
    public static final NumericValueId nr013 =
        new NumericValueId(INSTANCE, "Nr013", "");
    public static final NumericValueId nr014 =
        new NumericValueId(INSTANCE, "Nr014", "");
    public static final NumericValueId nr015 =
        new NumericValueId(INSTANCE, "Nr015", "");
    public static final NumericValueId nr016 =
        new NumericValueId(INSTANCE, "Nr016", "");
    public static final NumericValueId nr017 =
        new NumericValueId(INSTANCE, "Nr017", "");
    public static final NumericValueId nr018 =
        new NumericValueId(INSTANCE, "Nr018", "");
    public static final NumericValueId nr019 =
        new NumericValueId(INSTANCE, "Nr019", "");
    public static final NumericValueId nr023 =
        new NumericValueId(INSTANCE, "Nr023", "");
    public static final NumericValueId nr024 =
        new NumericValueId(INSTANCE, "Nr024", "");
    public static final NumericValueId nr025 =
        new NumericValueId(INSTANCE, "Nr025", "");
    public static final NumericValueId nr026 =
        new NumericValueId(INSTANCE, "Nr026", "");
    public static final NumericValueId nr027 =
        new NumericValueId(INSTANCE, "Nr027", "");
    public static final NumericValueId nr028 =
        new NumericValueId(INSTANCE, "Nr028", "");
    public static final BooleanValueId placeDate =
        new BooleanValueId(INSTANCE, "Ort_Datum_ST", "", false);
    public static final BooleanValueId travelAllowance =
        new BooleanValueId(INSTANCE, "Reisegebit_ST", "", false);
    public static final BooleanValueId tx011 =
        new BooleanValueId(INSTANCE, "Tx011", "", false);
    public static final BooleanValueId tx012 =
        new BooleanValueId(INSTANCE, "Tx012", "", false);
    public static final BooleanValueId tx013 =
        new BooleanValueId(INSTANCE, "Tx013", "", false);
    public static final BooleanValueId tx014 =
        new BooleanValueId(INSTANCE, "Tx014", "", false);
    public static final BooleanValueId tx015 =
        new BooleanValueId(INSTANCE, "Tx015", "", false);
    public static final BooleanValueId tx016 =
        new BooleanValueId(INSTANCE, "Tx016", "", false);
    public static final BooleanValueId tx017 =
        new BooleanValueId(INSTANCE, "Tx017", "", false);
    public static final BooleanValueId tx018 =
        new BooleanValueId(INSTANCE, "Tx018", "", false);
    public static final BooleanValueId signatureEmployee =
        new BooleanValueId(INSTANCE, "Unterschrift_EG", "", false);
    public static final BooleanValueId signatureCompany =
        new BooleanValueId(INSTANCE, "Unterschrift_ST", "", false);

    private EmploymentSection(ValueConstants parent, String code) {
      super(parent, code);
    }

    public static EmploymentSection getInstance() {
      return INSTANCE;
    }

    /**
     * Registers every id declared above, in declaration order. An id added as a field but not
     * listed here is built with INSTANCE but never passed to addValueId.
     */
    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(addressPlace);
      INSTANCE.addValueId(workPlace);
      INSTANCE.addValueId(fieldServiceDays);
      INSTANCE.addValueId(bc001);
      INSTANCE.addValueId(bc002);
      INSTANCE.addValueId(industry);
      INSTANCE.addValueId(company);
      INSTANCE.addValueId(mainOccupation);
      INSTANCE.addValueId(nameFirstName);
      INSTANCE.addValueId(nr000);
      INSTANCE.addValueId(nr001);
      INSTANCE.addValueId(nr002);
      INSTANCE.addValueId(nr003);
      INSTANCE.addValueId(nr004);
      INSTANCE.addValueId(nr005);
      INSTANCE.addValueId(nr006);
      INSTANCE.addValueId(nr007);
      INSTANCE.addValueId(nr008);
      INSTANCE.addValueId(nr009);
      INSTANCE.addValueId(nr010);
      INSTANCE.addValueId(nr011);
      INSTANCE.addValueId(nr012);
      INSTANCE.addValueId(nr013);
      INSTANCE.addValueId(nr014);
      INSTANCE.addValueId(nr015);
      INSTANCE.addValueId(nr016);
      INSTANCE.addValueId(nr017);
      INSTANCE.addValueId(nr018);
      INSTANCE.addValueId(nr019);
      INSTANCE.addValueId(nr023);
      INSTANCE.addValueId(nr024);
      INSTANCE.addValueId(nr025);
      INSTANCE.addValueId(nr026);
      INSTANCE.addValueId(nr027);
      INSTANCE.addValueId(nr028);
      INSTANCE.addValueId(placeDate);
      INSTANCE.addValueId(travelAllowance);
      INSTANCE.addValueId(tx011);
      INSTANCE.addValueId(tx012);
      INSTANCE.addValueId(tx013);
      INSTANCE.addValueId(tx014);
      INSTANCE.addValueId(tx015);
      INSTANCE.addValueId(tx016);
      INSTANCE.addValueId(tx017);
      INSTANCE.addValueId(tx018);
      INSTANCE.addValueId(signatureEmployee);
      INSTANCE.addValueId(signatureCompany);
    }
  }

}
