package com.beltavia.module.SZ.data.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// Defines the value namespaces of several SZ tax forms (D921, D942, D944, VP and VV) and their
// value identifiers.
public final class SzValueConstants extends ValueConstants {
  /**
   * Parent of every namespace below. Each nested class reads this field while building its
   * instance, which forces this outer class to finish initializing first, so root is never null at
   * that point.
   */
  private static final SzValueConstants root = new SzValueConstants("SZ");

  /**
   * Single namespace for form VP. The constructor is private and only the instance field calls it,
   * so every id below is bound to this one object.
   */
  public static final class FormVp extends ValueNamespace {
    private FormVp(final ValueConstants vc, final String c) {
      super(vc, c);
    }
    /**
     * This is a compile-time constant, so reading FormVp.code is inlined and does not initialize
     * FormVp or create its namespace.
     */
    public static final String code = "VP";
    /**
     * Must stay above the value id fields. Static fields are set in textual order, so an id
     * declared above this line would be built with a null namespace.
     */
    private static final FormVp instance = new FormVp(root, code);
    public static FormVp getInstance() {
      return instance;
    }
    public static final BooleanValueId bc001   = new BooleanValueId(instance, "Bc001",  "", false);
    public static final BooleanValueId bc002   = new BooleanValueId(instance, "Bc002",  "", false);
    /**
     * The name "Name_Vorname_ST", like "PID_Nummer_ST" below, recurs in D942, D921 and D944. Each
     * of those constants is a separate object bound to its own namespace instance.
     */
    public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST",  "", false);
    public static final NumericValueId nr012   = new NumericValueId(instance, "Nr012",  "");
    public static final NumericValueId nr013   = new NumericValueId(instance, "Nr013",  "");
    public static final NumericValueId nr017   = new NumericValueId(instance, "Nr017",  "");
    public static final NumericValueId nr018   = new NumericValueId(instance, "Nr018",  "");
    public static final NumericValueId nr512   = new NumericValueId(instance, "Nr512",  "");
    public static final NumericValueId nr810   = new NumericValueId(instance, "Nr810",  "");
    public static final NumericValueId nrz650  = new NumericValueId(instance, "Nrz650", "");
    public static final NumericValueId nrz655  = new NumericValueId(instance, "Nrz655", "");
    public static final NumericValueId nrz657  = new NumericValueId(instance, "Nrz657", "");
    public static final NumericValueId nrz660  = new NumericValueId(instance, "Nrz660", "");
    public static final NumericValueId nrz699  = new NumericValueId(instance, "Nrz699", "");
    public static final NumericValueId nrz700  = new NumericValueId(instance, "Nrz700", "");
    public static final NumericValueId nrz710  = new NumericValueId(instance, "Nrz710", "");
    public static final NumericValueId nrz715  = new NumericValueId(instance, "Nrz715", "");
    public static final NumericValueId nrz720  = new NumericValueId(instance, "Nrz720", "");
    public static final NumericValueId nrz756  = new NumericValueId(instance, "Nrz756", "");
    public static final NumericValueId nrz757  = new NumericValueId(instance, "Nrz757", "");
    public static final NumericValueId nrz811  = new NumericValueId(instance, "Nrz811", "");
    public static final BooleanValueId pidNummer   = new BooleanValueId(instance, "PID_Nummer_ST",  "", false);
    public static final StringValueId  table000 = new StringValueId(instance, "Table000", "");
    public static final StringValueId  tb001   = new StringValueId(instance, "Tb001",   "");
    public static final StringValueId  tb002   = new StringValueId(instance, "Tb002",   "");
    public static final BooleanValueId tx002   = new BooleanValueId(instance, "Tx002", "", false);
    public static final BooleanValueId tx003   = new BooleanValueId(instance, "Tx003", "", false);
    public static final BooleanValueId tx004   = new BooleanValueId(instance, "Tx004", "", false);
    public static final NumericValueId zwischentotal = new NumericValueId(instance, "Zwischentotal", "");
    /**
     * Every id declared above is added here, in declaration order. A new field needs its own
     * addValueId call or it is not added to this namespace. This method reads the static fields,
     * so it sees them only after FormVp's static initialization has finished; a call made during
     * new FormVp(...) would pass null for every id.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(bc001);
      instance.addValueId(bc002);
      instance.addValueId(nameVorname);
      instance.addValueId(nr012);
      instance.addValueId(nr013);
      instance.addValueId(nr017);
      instance.addValueId(nr018);
      instance.addValueId(nr512);
      instance.addValueId(nr810);
      instance.addValueId(nrz650);
      instance.addValueId(nrz655);
      instance.addValueId(nrz657);
      instance.addValueId(nrz660);
      instance.addValueId(nrz699);
      instance.addValueId(nrz700);
      instance.addValueId(nrz710);
      instance.addValueId(nrz715);
      instance.addValueId(nrz720);
      instance.addValueId(nrz756);
      instance.addValueId(nrz757);
      instance.addValueId(nrz811);
      instance.addValueId(pidNummer);
      instance.addValueId(table000);
      instance.addValueId(tb001);
      instance.addValueId(tb002);
      instance.addValueId(tx002);
      instance.addValueId(tx003);
      instance.addValueId(tx004);
      instance.addValueId(zwischentotal);
    }
  }

  /**
   * Same layout as FormVp for form VV. This namespace also holds FixedValueId and RangeValueId
   * entries.
   */
  public static final class FormVv extends ValueNamespace {
    private FormVv(final ValueConstants vc, final String c) {
      super(vc, c);
    }
    public static final String code = "VV";
    /**
     * Same ordering rule as in FormVp: this must precede the ids that pass it to their
     * constructors.
     */
    private static final FormVv instance = new FormVv(root, code);
    public static FormVv getInstance() {
      return instance;
    }
    public static final BooleanValueId bc001  = new BooleanValueId(instance, "Bc001", "", false);
    public static final FixedValueId cb002  = new FixedValueId(instance, "Cb002", "");
    public static final FixedValueId cb002a = new FixedValueId(instance, "Cb002a", "");
    public static final FixedValueId cb003  = new FixedValueId(instance, "Cb003", "");
    public static final FixedValueId cb003a = new FixedValueId(instance, "Cb003a", "");
    public static final FixedValueId cb003b = new FixedValueId(instance, "Cb003b", "");
    public static final FixedValueId cbPrintProfessional = new FixedValueId(instance, "CbPrintProfessional", "");
    public static final FixedValueId cbz047 = new FixedValueId(instance, "Cbz047", "");
    public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
    public static final BooleanValueId ortDatum = new BooleanValueId(instance, "Ort_Datum", "", false);
    public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
    public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
    public static final BooleanValueId tx007a = new BooleanValueId(instance, "Tx007a", "", false);
    public static final BooleanValueId tx007b = new BooleanValueId(instance, "Tx007b", "", false);
    public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
    public static final BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
    public static final BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
    public static final BooleanValueId tx048 = new BooleanValueId(instance, "Tx048", "", false);
    public static final BooleanValueId tx048Print = new BooleanValueId(instance, "Tx048_Print", "", false);
    public static final BooleanValueId txz047Adresse1 = new BooleanValueId(instance, "Txz047_Adresse1", "", false);
    public static final BooleanValueId txz047Adresse2 = new BooleanValueId(instance, "Txz047_Adresse2", "", false);
    public static final BooleanValueId txz047Name1 = new BooleanValueId(instance, "Txz047_Name1", "", false);
    public static final BooleanValueId txz047Telefon = new BooleanValueId(instance, "Txz047_Telefon", "", false);
    public static final BooleanValueId unterschriftEg  = new BooleanValueId(instance, "Unterschrift_EG", "", false);
    public static final BooleanValueId unterschriftSt  = new BooleanValueId(instance, "Unterschrift_ST", "", false);
    /**
     * Registers all 25 ids declared above. Keep this list in step with the fields when adding or
     * removing one.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(bc001);
      instance.addValueId(cb002);
      instance.addValueId(cb002a);
      instance.addValueId(cb003);
      instance.addValueId(cb003a);
      instance.addValueId(cb003b);
      instance.addValueId(cbPrintProfessional);
      instance.addValueId(cbz047);
      instance.addValueId(dt000);
      instance.addValueId(ortDatum);
      instance.addValueId(tx006);
      instance.addValueId(tx007);
      instance.addValueId(tx007a);
      instance.addValueId(tx007b);
      instance.addValueId(tx008);
      instance.addValueId(tx010);
      instance.addValueId(tx011);
      instance.addValueId(tx048);
      instance.addValueId(tx048Print);
      instance.addValueId(txz047Adresse1);
      instance.addValueId(txz047Adresse2);
      instance.addValueId(txz047Name1);
      instance.addValueId(txz047Telefon);
      instance.addValueId(unterschriftEg);
      instance.addValueId(unterschriftSt);
    }
  }

  /**
   * D942, D921 and D944 each declare only the two shared names. Their constants are separate
   * objects from the same-named ones in VP, because each is bound to its own instance.
   */
  public static final class Form942 extends ValueNamespace {
    private Form942(final ValueConstants vc, final String c) {
      super(vc, c);
    }
    public static final String code = "D942";
    /**
     * Must precede the ids below, which pass it to their constructors.
     */
    private static final Form942 instance = new Form942(root, code);
    public static Form942 getInstance() {
      return instance;
    }
    public static final BooleanValueId nameVorname   = new BooleanValueId(instance, "Name_Vorname_ST",  "", false);
    public static final BooleanValueId pidNummer   = new BooleanValueId(instance, "PID_Nummer_ST",  "", false);
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  public static final class D921Section extends ValueNamespace {
    private D921Section(final ValueConstants vc, final String c) {
      super(vc, c);
    }
    public static final String code = "D921";
    /**
     * Must precede the ids below, which pass it to their constructors.
     */
    private static final D921Section instance = new D921Section(root, code);
    public static D921Section getInstance() {
      return instance;
    }
    public static final BooleanValueId nameVorname   = new BooleanValueId(instance, "Name_Vorname_ST",  "", false);
    public static final BooleanValueId pidNummer   = new BooleanValueId(instance, "PID_Nummer_ST",  "", false);
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  public static final class Form944 extends ValueNamespace {
    private Form944(final ValueConstants vc, final String c) {
      super(vc, c);
    }
    public static final String code = "D944";
    /**
     * Must precede the ids below, which pass it to their constructors.
     */
    private static final Form944 instance = new Form944(root, code);
    public static Form944 getInstance() {
      return instance;
    }
    public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST",  "", false);
    public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST",  "", false);
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }
}
