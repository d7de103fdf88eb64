package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// Value namespaces of the SZ forms D921, D932, D942, D944, the ER group and the F246 group,
// each with its value ids and their registration.
public final class SzForm extends ValueConstants {
  /**
   * Parent of every nested namespace below. Each nested class reads this field while it
   * initializes, which initializes SzForm first, so this field is set before any nested namespace
   * is built.
   */
  private static final SzForm instance = new SzForm("SZ");

  /**
   * Namespace for form D921. It has two boolean ids, the same pair declared in the D932, D942 and
   * D944 namespaces.
   */
  public final static class Form921 extends ValueNamespace {
    public final static String code = "D921";
    /**
     * Must stay above the value-id fields. Static fields are initialized in textual order, so
     * moving it below them would pass null as their namespace.
     */
    private static final Form921 instance = new Form921(SzForm.instance, "D921");
    /**
     * The same name strings also appear in the D932, D942 and D944 namespaces. Each declaration is
     * a separate object, constructed with its own namespace instance.
     */
    public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    /**
     * Always returns the single instance built above. The private constructor allows no other
     * instance.
     */
    public static Form921 getInstance() {
      return instance;
    }

    /**
     * Private, so the static field above is the only instance.
     */
    private Form921(ValueConstants parent, String name) {
      super(parent, name);
    }

    /**
     * Adds each id declared above to this namespace. A field added to the class without a matching
     * line here is not added.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }
  /**
   * Namespace for D932. It has the same shape as Form921 under a different name.
   */
  public final static class SectionD932 extends ValueNamespace {
    public final static String code = "D932";
    /**
     * Must stay above the value-id fields, for the same initialization-order reason as in Form921.
     */
    private static final SectionD932 instance = new SectionD932(SzForm.instance, "D932");
    public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    public static SectionD932 getInstance() {
      return instance;
    }

    private SectionD932(ValueConstants parent, String name) {
      super(parent, name);
    }

    /**
     * Keep in step with the field list above.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }
  /**
   * Namespace for D942. It has the same shape as Form921.
   */
  public final static class Form942 extends ValueNamespace {
    public final static String code = "D942";
    /**
     * Must stay above the value-id fields, because they read it during static initialization.
     */
    private static final Form942 instance = new Form942(SzForm.instance, "D942");
    public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    public static Form942 getInstance() {
      return instance;
    }

    private Form942(ValueConstants parent, String name) {
      super(parent, name);
    }

    /**
     * Keep in step with the field list above.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }
  /**
   * Namespace for D944. It has the same shape as Form921.
   */
  public final static class SectionD944 extends ValueNamespace {
    public final static String code = "D944";
    /**
     * Must stay above the value-id fields, because they read it during static initialization.
     */
    private static final SectionD944 instance = new SectionD944(SzForm.instance, "D944");
    public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    public static SectionD944 getInstance() {
      return instance;
    }

    private SectionD944(ValueConstants parent, String name) {
      super(parent, name);
    }

    /**
     * Keep in step with the field list above.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * Namespace for the ER group. Its constants are named FORM_CODE and INSTANCE rather than code
   * and instance, so callers must use these names.
   */
  public final static class SectionEr extends ValueNamespace {
    /**
     * Equal to the name passed to the constructor below. Change both together.
     */
    public final static String FORM_CODE = "ER";
    /**
     * Must stay above every value-id field below. Any id declared before it would get a null
     * namespace.
     */
    private static final SectionEr INSTANCE = new SectionEr(SzForm.instance, "ER");
    /**
     * Ids are declared in alphabetical order of field name, and registration below follows the
     * same order.
     */
    public final static BooleanValueId adresseVt1 = new BooleanValueId(INSTANCE, "Adresse_VT_1", "", false);
    public final static BooleanValueId adresseVt2 = new BooleanValueId(INSTANCE, "Adresse_VT_2", "", false);
    public final static BooleanValueId bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
    public final static BooleanValueId bc002 = new BooleanValueId(INSTANCE, "Bc002", "", false);
    public final static BooleanValueId bc003 = new BooleanValueId(INSTANCE, "Bc003", "", false);
    public final static FixedValueId cb000 = new FixedValueId(INSTANCE, "Cb000", "");
    public final static NumericValueId einkuenfte = new NumericValueId(INSTANCE, "Einkuenfte", "");
    public final static RangeValueId erbteilungdatumEb = new RangeValueId(INSTANCE, "Erbteilungdatum_EB", "");
    public final static RangeValueId geburtsjahrEb = new RangeValueId(INSTANCE, "Geburtsjahr_EB", "");
    public final static ListValueId lb002 = new ListValueId(INSTANCE, "Lb002", "");
    public final static ListValueId lb003 = new ListValueId(INSTANCE, "Lb003", "");
    public final static ListValueId lb004 = new ListValueId(INSTANCE, "Lb004", "");
    public final static ListValueId lb005 = new ListValueId(INSTANCE, "Lb005", "");
    public final static ListValueId lb006 = new ListValueId(INSTANCE, "Lb006", "");
    public final static ListValueId lb007 = new ListValueId(INSTANCE, "Lb007", "");
    public final static ListValueId lb008 = new ListValueId(INSTANCE, "Lb008", "");
    public final static ListValueId lb009 = new ListValueId(INSTANCE, "Lb009", "");
    public final static ListValueId lb010 = new ListValueId(INSTANCE, "Lb010", "");
    public final static ListValueId lb011 = new ListValueId(INSTANCE, "Lb011", "");
    public final static ListValueId lb012 = new ListValueId(INSTANCE, "Lb012", "");
    public final static ListValueId lbTaxYear = new ListValueId(INSTANCE, "LbTaxYear", "");
    public final static BooleanValueId nameEb = new BooleanValueId(INSTANCE, "Name_EB", "", false);
    public final static BooleanValueId nameVornameSt = new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
    public final static BooleanValueId nameVt = new BooleanValueId(INSTANCE, "Name_VT", "", false);
    /**
     * The number suffixes have gaps: there is no Nr001, Nr008, Nr013 or Nr017. Keep names exactly
     * as written, because they are the keys stored on each id.
     */
    public final static NumericValueId nr002 = new NumericValueId(INSTANCE, "Nr002", "");
    public final static NumericValueId nr003 = new NumericValueId(INSTANCE, "Nr003", "");
    public final static NumericValueId nr004 = new NumericValueId(INSTANCE, "Nr004", "");
    public final static NumericValueId nr005 = new NumericValueId(INSTANCE, "Nr005", "");
    public final static NumericValueId nr006 = new NumericValueId(INSTANCE, "Nr006", "");
    public final static NumericValueId nr007 = new NumericValueId(INSTANCE, "Nr007", "");
    public final static NumericValueId nr009 = new NumericValueId(INSTANCE, "Nr009", "");
    public final static NumericValueId nr010 = new NumericValueId(INSTANCE, "Nr010", "");
    public final static NumericValueId nr011 = new NumericValueId(INSTANCE, "Nr011", "");
    public final static NumericValueId nr012 = new NumericValueId(INSTANCE, "Nr012", "");
    public final static NumericValueId nr014 = new NumericValueId(INSTANCE, "Nr014", "");
    public final static NumericValueId nr015 = new NumericValueId(INSTANCE, "Nr015", "");
    public final static NumericValueId nr016 = new NumericValueId(INSTANCE, "Nr016", "");
    public final static NumericValueId nr018 = new NumericValueId(INSTANCE, "Nr018", "");
    public final static NumericValueId nrz095 = new NumericValueId(INSTANCE, "Nrz095", "");
    public final static NumericValueId nrz096 = new NumericValueId(INSTANCE, "Nrz096", "");
    public final static NumericValueId nrz100 = new NumericValueId(INSTANCE, "Nrz100", "");
    public final static NumericValueId nrz101 = new NumericValueId(INSTANCE, "Nrz101", "");
    public final static BooleanValueId pidNummerSt = new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);
    public final static NumericValueId reineinkommen = new NumericValueId(INSTANCE, "Reineinkommen", "");
    public final static NumericValueId reinvermoegen = new NumericValueId(INSTANCE, "Reinvermoegen", "");
    /**
     * Table000 to Table011 are string ids. Unlike the other numbered groups, this one runs without
     * gaps.
     */
    public final static StringValueId table000 = new StringValueId(INSTANCE, "Table000", "");
    public final static StringValueId table001 = new StringValueId(INSTANCE, "Table001", "");
    public final static StringValueId table002 = new StringValueId(INSTANCE, "Table002", "");
    public final static StringValueId table003 = new StringValueId(INSTANCE, "Table003", "");
    public final static StringValueId table004 = new StringValueId(INSTANCE, "Table004", "");
    public final static StringValueId table005 = new StringValueId(INSTANCE, "Table005", "");
    public final static StringValueId table006 = new StringValueId(INSTANCE, "Table006", "");
    public final static StringValueId table007 = new StringValueId(INSTANCE, "Table007", "");
    public final static StringValueId table008 = new StringValueId(INSTANCE, "Table008", "");
    public final static StringValueId table009 = new StringValueId(INSTANCE, "Table009", "");
    public final static StringValueId table010 = new StringValueId(INSTANCE, "Table010", "");
    public final static StringValueId table011 = new StringValueId(INSTANCE, "Table011", "");
    public final static BooleanValueId telefonVt = new BooleanValueId(INSTANCE, "Telefon_VT", "", false);
    public final static RangeValueId todestagEb = new RangeValueId(INSTANCE, "Todestag_EB", "");
    /**
     * Tx011 to Tx023 and TxUUID are boolean ids like the Bc group.
     */
    public final static BooleanValueId tx011 = new BooleanValueId(INSTANCE, "Tx011", "", false);
    public final static BooleanValueId tx012 = new BooleanValueId(INSTANCE, "Tx012", "", false);
    public final static BooleanValueId tx013 = new BooleanValueId(INSTANCE, "Tx013", "", false);
    public final static BooleanValueId tx014 = new BooleanValueId(INSTANCE, "Tx014", "", false);
    public final static BooleanValueId tx015 = new BooleanValueId(INSTANCE, "Tx015", "", false);
    public final static BooleanValueId tx016 = new BooleanValueId(INSTANCE, "Tx016", "", false);
    public final static BooleanValueId tx017 = new BooleanValueId(INSTANCE, "Tx017", "", false);
    public final static BooleanValueId tx018 = new BooleanValueId(INSTANCE, "Tx018", "", false);
    public final static BooleanValueId tx019 = new BooleanValueId(INSTANCE, "Tx019", "", false);
    public final static BooleanValueId tx020 = new BooleanValueId(INSTANCE, "Tx020", "", false);
    public final static BooleanValueId tx021 = new BooleanValueId(INSTANCE, "Tx021", "", false);
    public final static BooleanValueId tx022 = new BooleanValueId(INSTANCE, "Tx022", "", false);
    public final static BooleanValueId tx023 = new BooleanValueId(INSTANCE, "Tx023", "", false);
    public final static BooleanValueId txUuid = new BooleanValueId(INSTANCE, "TxUUID", "", false);
    public final static NumericValueId vermoegen = new NumericValueId(INSTANCE, "Vermoegen", "");
    public final static BooleanValueId verwandtschaftsgradEb = new BooleanValueId(INSTANCE, "Verwandtschaftsgrad_EB", "", false);
    public final static BooleanValueId vornameEb = new BooleanValueId(INSTANCE, "Vorname_EB", "", false);
    public final static BooleanValueId wohnsitzEb = new BooleanValueId(INSTANCE, "Wohnsitz_EB", "", false);

    /**
     * Always returns the single ER instance.
     */
    public static SectionEr getInstance() {
      return INSTANCE;
    }

    /**
     * Private, so INSTANCE is the only ER namespace.
     */
    private SectionEr(ValueConstants parent, String name) {
      super(parent, name);
    }

    /**
     * Adds exactly the fields declared above, in the same order, 77 calls in all. Add or remove a
     * line here whenever a field is added or removed.
     */
    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(adresseVt1);
      INSTANCE.addValueId(adresseVt2);
      INSTANCE.addValueId(bc001);
      INSTANCE.addValueId(bc002);
      INSTANCE.addValueId(bc003);
      INSTANCE.addValueId(cb000);
      INSTANCE.addValueId(einkuenfte);
      INSTANCE.addValueId(erbteilungdatumEb);
      INSTANCE.addValueId(geburtsjahrEb);
      INSTANCE.addValueId(lb002);
      INSTANCE.addValueId(lb003);
      INSTANCE.addValueId(lb004);
      INSTANCE.addValueId(lb005);
      INSTANCE.addValueId(lb006);
      INSTANCE.addValueId(lb007);
      INSTANCE.addValueId(lb008);
      INSTANCE.addValueId(lb009);
      INSTANCE.addValueId(lb010);
      INSTANCE.addValueId(lb011);
      INSTANCE.addValueId(lb012);
      INSTANCE.addValueId(lbTaxYear);
      INSTANCE.addValueId(nameEb);
      INSTANCE.addValueId(nameVornameSt);
      INSTANCE.addValueId(nameVt);
      INSTANCE.addValueId(nr002);
      INSTANCE.addValueId(nr003);
      INSTANCE.addValueId(nr004);
      INSTANCE.addValueId(nr005);
      INSTANCE.addValueId(nr006);
      INSTANCE.addValueId(nr007);
      INSTANCE.addValueId(nr009);
      INSTANCE.addValueId(nr010);
      INSTANCE.addValueId(nr011);
      INSTANCE.addValueId(nr012);
      INSTANCE.addValueId(nr014);
      INSTANCE.addValueId(nr015);
      INSTANCE.addValueId(nr016);
      INSTANCE.addValueId(nr018);
      INSTANCE.addValueId(nrz095);
      INSTANCE.addValueId(nrz096);
      INSTANCE.addValueId(nrz100);
      INSTANCE.addValueId(nrz101);
      INSTANCE.addValueId(pidNummerSt);
      INSTANCE.addValueId(reineinkommen);
      INSTANCE.addValueId(reinvermoegen);
      INSTANCE.addValueId(table000);
      INSTANCE.addValueId(table001);
      INSTANCE.addValueId(table002);
      INSTANCE.addValueId(table003);
      INSTANCE.addValueId(table004);
      INSTANCE.addValueId(table005);
      INSTANCE.addValueId(table006);
      INSTANCE.addValueId(table007);
      INSTANCE.addValueId(table008);
      INSTANCE.addValueId(table009);
      INSTANCE.addValueId(table010);
      INSTANCE.addValueId(table011);
      INSTANCE.addValueId(telefonVt);
      INSTANCE.addValueId(todestagEb);
      INSTANCE.addValueId(tx011);
      INSTANCE.addValueId(tx012);
      INSTANCE.addValueId(tx013);
      INSTANCE.addValueId(tx014);
      INSTANCE.addValueId(tx015);
      INSTANCE.addValueId(tx016);
      INSTANCE.addValueId(tx017);
      INSTANCE.addValueId(tx018);
      INSTANCE.addValueId(tx019);
      INSTANCE.addValueId(tx020);
      INSTANCE.addValueId(tx021);
      INSTANCE.addValueId(tx022);
      INSTANCE.addValueId(tx023);
      INSTANCE.addValueId(txUuid);
      INSTANCE.addValueId(vermoegen);
      INSTANCE.addValueId(verwandtschaftsgradEb);
      INSTANCE.addValueId(vornameEb);
      INSTANCE.addValueId(wohnsitzEb);
    }
  }
  /**
   * Namespace for the F246 group. It uses the same FORM_CODE/INSTANCE naming as SectionEr.
   */
  public final static class FieldIds extends ValueNamespace {
    /**
     * Equal to the name passed to the constructor of INSTANCE.
     */
    public final static String FORM_CODE = "F246";
    /**
     * Must stay above the value-id fields, because they read it during static initialization.
     */
    private static final FieldIds INSTANCE = new FieldIds(SzForm.instance, "F246");
    public final static BooleanValueId bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
    public final static BooleanValueId bc002 = new BooleanValueId(INSTANCE, "Bc002", "", false);
    public final static BooleanValueId bc003 = new BooleanValueId(INSTANCE, "Bc003", "", false);
    public final static BooleanValueId bc004 = new BooleanValueId(INSTANCE, "Bc004", "", false);
    public final static BooleanValueId bc005 = new BooleanValueId(INSTANCE, "Bc005", "", false);
    public final static BooleanValueId bc010 = new BooleanValueId(INSTANCE, "Bc010", "", false);
    public final static BooleanValueId bc011 = new BooleanValueId(INSTANCE, "Bc011", "", false);
    public final static BooleanValueId bemerkungen = new BooleanValueId(INSTANCE, "Bemerkungen", "", false);
    /**
     * The Cb ids come as a base name with A and B variants. Not every base has every variant:
     * Cb003 to Cb009 exist only with the B suffix, and Cb004 exists both with and without it.
     */
    public final static FixedValueId cb000 = new FixedValueId(INSTANCE, "Cb000", "");
    public final static FixedValueId cb000A = new FixedValueId(INSTANCE, "Cb000A", "");
    public final static FixedValueId cb000B = new FixedValueId(INSTANCE, "Cb000B", "");
    public final static FixedValueId cb001 = new FixedValueId(INSTANCE, "Cb001", "");
    public final static FixedValueId cb001A = new FixedValueId(INSTANCE, "Cb001A", "");
    public final static FixedValueId cb001B = new FixedValueId(INSTANCE, "Cb001B", "");
    public final static FixedValueId cb002 = new FixedValueId(INSTANCE, "Cb002", "");
    public final static FixedValueId cb002A = new FixedValueId(INSTANCE, "Cb002A", "");
    public final static FixedValueId cb002B = new FixedValueId(INSTANCE, "Cb002B", "");
    public final static FixedValueId cb003B = new FixedValueId(INSTANCE, "Cb003B", "");
    public final static FixedValueId cb004 = new FixedValueId(INSTANCE, "Cb004", "");
    public final static FixedValueId cb004B = new FixedValueId(INSTANCE, "Cb004B", "");
    public final static FixedValueId cb005B = new FixedValueId(INSTANCE, "Cb005B", "");
    public final static FixedValueId cb006B = new FixedValueId(INSTANCE, "Cb006B", "");
    public final static FixedValueId cb007B = new FixedValueId(INSTANCE, "Cb007B", "");
    public final static FixedValueId cb008B = new FixedValueId(INSTANCE, "Cb008B", "");
    public final static FixedValueId cb009B = new FixedValueId(INSTANCE, "Cb009B", "");
    public final static FixedValueId cb010 = new FixedValueId(INSTANCE, "Cb010", "");
    public final static FixedValueId cb010B = new FixedValueId(INSTANCE, "Cb010B", "");
    public final static FixedValueId cb011 = new FixedValueId(INSTANCE, "Cb011", "");
    public final static FixedValueId cb011B = new FixedValueId(INSTANCE, "Cb011B", "");
  }
}
