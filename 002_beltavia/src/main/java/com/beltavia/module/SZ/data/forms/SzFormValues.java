package com.beltavia.module.SZ.data.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// Value ids of the SZ forms, one nested namespace per form.
public final class SzFormValues extends ValueConstants {

  /**
   * The shared parent "SZ" for every section below. Each section hands it to its constructor as
   * the parent, so all namespaces in this file hang under this one root.
   */
  private final static SzFormValues root = new SzFormValues("SZ");

  /**
   * Namespace for form code "SP". Like every section here, it is a single instance reached through
   * getInstance, because the constructor is private.
   */
  public static final class SpSection extends ValueNamespace {
    public final static String formCode = "SP";

    /**
     * instance must stay declared above every value id field in this class. Static initializers
     * run in textual order, and each id constructor below takes instance as its owner, so a field
     * moved above this line would be built with a null owner.
     */
    private final static SpSection instance = new SpSection(root, formCode);

    /**
     * Always returns the same object, the one built while this class was statically initialized.
     */
    public static SpSection getInstance() {
      return instance;
    }

    private SpSection(ValueConstants parent, final String name) {
      super(parent, name);
    }

    /**
     * This reads the static instance and static fields, not this. It only registers real ids once
     * the class's static initialization has finished; run from inside the constructor, instance
     * and every field would still be null.
     */
    @Override
    protected void initValueIds() {
      // Every field declared in this section is registered here exactly once. A new id needs both
      // a field and an addValueId line, or it exists as a constant without being part of the
      // namespace.
      instance.addValueId(bc001);
      instance.addValueId(cbSubmitted);
      instance.addValueId(nameField);
      instance.addValueId(pidField);
    }

    /**
     * Every section declares its own Name_Vorname_ST and PID_Nummer_ST ids. The strings repeat
     * across sections, but each object is built with a different owner, so one section's field is
     * a separate id and cannot stand in for another's.
     */
    public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

    public final static FixedValueId cbSubmitted = new FixedValueId(instance, "CbSubmitted", "");

    public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
        "", false);

    public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
        false);

  }

  /**
   * Namespace for form code "TS". Its id strings end in _p, so TsSection.tx004 is "Tx004_p" while
   * SvSection.tx004 is "Tx004". Keep the suffix when adding ids here, since the string, not the
   * field name, is what is registered.
   */
  public static final class TsSection extends ValueNamespace {
    public final static String formCode = "TS";

    private final static TsSection instance = new TsSection(root, formCode);

    public static TsSection getInstance() {
      return instance;
    }

    private TsSection(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {

      // Registered in the same groups, and the same order, as the declarations below; keep the two
      // lists in step.
      instance.addValueId(cbHasChanges);

      instance.addValueId(lb008);
      instance.addValueId(lbInstitution);
      instance.addValueId(lbKundenNr);
      instance.addValueId(lbTitle1);
      instance.addValueId(lbTitle);

      instance.addValueId(nameField);
      instance.addValueId(pidField);

      instance.addValueId(tbJournal);

      instance.addValueId(tx004);
      instance.addValueId(tx005);
      instance.addValueId(tx006);
      instance.addValueId(tx007);
      instance.addValueId(tx008);
    }


    // Formular enthaelt Aenderungen
    public final static FixedValueId cbHasChanges =
        new FixedValueId(instance, "CbHasChanges_p", "");

    public final static ListValueId lb008 = new ListValueId(instance, "Lb008_p", "");

    public final static ListValueId lbInstitution =
        new ListValueId(instance, "LbInstitution_p", "");

    public final static ListValueId lbKundenNr = new ListValueId(instance, "LbKundenNr_p", "");

    public final static ListValueId lbTitle1 = new ListValueId(instance, "LbTitle1_p", "");

    public final static ListValueId lbTitle = new ListValueId(instance, "LbTitle_p", "");

    public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
        "", false);

    public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
        false);

    public final static StringValueId tbJournal = new StringValueId(instance, "TbJournal_p", "");

    public final static BooleanValueId tx004 = new BooleanValueId(instance, "Tx004_p", "", false);

    public final static BooleanValueId tx005 = new BooleanValueId(instance, "Tx005_p", "", false);

    public final static BooleanValueId tx006 = new BooleanValueId(instance, "Tx006_p", "", false);

    public final static BooleanValueId tx007 = new BooleanValueId(instance, "Tx007_p", "", false);

    public final static BooleanValueId tx008 = new BooleanValueId(instance, "Tx008_p", "", false);
  }

  /**
   * Namespace for form code "SV". It mixes boolean, fixed, list, numeric and string ids under one
   * owner.
   */
  public static final class SvSection extends ValueNamespace {
    public final static String formCode = "SV";

    private final static SvSection instance = new SvSection(root, formCode);

    public static SvSection getInstance() {
      return instance;
    }

    private SvSection(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      // Each addValueId call pairs with one field declared below; the list holds every field and
      // nothing else.
      instance.addValueId(bc001);
      instance.addValueId(bc002);
      instance.addValueId(cb000);
      instance.addValueId(lbTaxYear1);
      instance.addValueId(lbTaxYear2);
      instance.addValueId(nameField);
      instance.addValueId(nr000);
      instance.addValueId(nr001);
      instance.addValueId(nr002);
      instance.addValueId(nr003);
      instance.addValueId(nr005);

      instance.addValueId(nr006);
      instance.addValueId(nrz610);
      instance.addValueId(nrz620);
      instance.addValueId(nrz965);

      instance.addValueId(pidField);
      instance.addValueId(table000);

      instance.addValueId(tx002);
      instance.addValueId(tx003);
      instance.addValueId(tx004);

      instance.addValueId(txTaxStatementId);
    }

    public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

    public final static BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);

    public final static FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");

    public final static ListValueId lbTaxYear1 = new ListValueId(instance, "LbTaxYear1", "");

    public final static ListValueId lbTaxYear2 = new ListValueId(instance, "LbTaxYear2", "");

    public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
        "", false);

    public final static NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");

    public final static NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");

    public final static NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");

    public final static NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");

    public final static NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");

    public final static NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");

    public final static NumericValueId nrz610 = new NumericValueId(instance, "Nrz610", "");

    public final static NumericValueId nrz620 = new NumericValueId(instance, "Nrz620", "");

    public final static NumericValueId nrz965 = new NumericValueId(instance, "Nrz965", "");

    public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
        false);

    /**
     * table000 is a StringValueId even though its name differs from the Tb prefix used for string
     * ids in SdSection.
     */
    public final static StringValueId table000 = new StringValueId(instance, "Table000", "");

    public final static BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);

    public final static BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);

    public final static BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);

    public final static BooleanValueId txTaxStatementId =
        new BooleanValueId(instance, "TxTaxStatementId", "", false);
  }

  /**
   * Namespace for form code "TBPG". It holds only the two ids present in every section.
   */
  public static final class TbpgSection extends ValueNamespace {
    public final static String formCode = "TBPG";

    private final static TbpgSection instance = new TbpgSection(root, formCode);

    public static TbpgSection getInstance() {
      return instance;
    }

    private TbpgSection(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      instance.addValueId(nameField);
      instance.addValueId(pidField);
    }

    public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
        "", false);

    public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
        false);
  }

  /**
   * Form932 names its constant code rather than formCode, but passes it to the constructor the
   * same way, as the namespace name.
   */
  public static final class Form932 extends ValueNamespace {
    public final static String code = "D932";

    private final static Form932 instance = new Form932(root, code);

    public static Form932 getInstance() {
      return instance;
    }

    private Form932(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      instance.addValueId(nameField);
      instance.addValueId(pidField);
    }

    public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
        "", false);

    public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
        false);

  }

  /**
   * Form942, Form944 and D921Section name their constant code, and their fields nameVorname and
   * pidNummer. The other sections use formCode, nameField and pidField for the same strings. These
   * are public names, so aligning them changes what callers must reference.
   */
  public static final class Form942 extends ValueNamespace {
    public final static String code = "D942";

    private final static Form942 instance = new Form942(root, code);

    public static Form942 getInstance() {
      return instance;
    }

    private Form942(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }

    /**
     * Same id string as nameField in the other sections, but owned by this namespace.
     */
    public final static BooleanValueId nameVorname = new BooleanValueId(instance,
        "Name_Vorname_ST", "", false);

    public final static BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
  }

  public static final class Form944 extends ValueNamespace {
    public final static String code = "D944";

    private final static Form944 instance = new Form944(root, code);

    public static Form944 getInstance() {
      return instance;
    }

    private Form944(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }

    public final static BooleanValueId nameVorname = new BooleanValueId(instance,
        "Name_Vorname_ST", "", false);

    public final static BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
  }

  /**
   * Despite the Section suffix this has the same shape as Form942 and Form944: the code constant
   * is named code and the fields nameVorname and pidNummer.
   */
  public static final class D921Section extends ValueNamespace {
    public final static String code = "D921";

    private final static D921Section instance = new D921Section(root, code);

    public static D921Section getInstance() {
      return instance;
    }

    private D921Section(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }

    public final static BooleanValueId nameVorname = new BooleanValueId(instance,
        "Name_Vorname_ST", "", false);

    public final static BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
  }

  /**
   * Uses formCode and nameField/pidField like the Section classes, although it is named like the
   * Form classes.
   */
  public static final class Form937Fields extends ValueNamespace {
    public final static String formCode = "D937";

    private final static Form937Fields instance = new Form937Fields(root, formCode);

    public static Form937Fields getInstance() {
      return instance;
    }

    private Form937Fields(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      instance.addValueId(nameField);
      instance.addValueId(pidField);
    }

    public final static BooleanValueId nameField =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public final static BooleanValueId pidField =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
  }


  /**
   * Namespace for form code "SD", the largest set here. Registration runs prefix by prefix (Bc,
   * Cb, Dt, name, Nr, Nrz, pid, Tb, Tx), matching the order of the declarations below.
   */
  public static final class SdSection extends ValueNamespace {
    public final static String formCode = "SD";

    private final static SdSection instance = new SdSection(root, formCode);

    public static SdSection getInstance() {
      return instance;
    }

    private SdSection(ValueConstants parent, final String name) {
      super(parent, name);
    }

    @Override
    protected void initValueIds() {
      // Each id declared below is added exactly once; the numbered ids are not contiguous, so copy
      // the exact field name rather than counting.
      instance.addValueId(bc001);

      instance.addValueId(cb091);
      instance.addValueId(cb092);
      instance.addValueId(cb093);

      instance.addValueId(dt103);
      instance.addValueId(dt104);
      instance.addValueId(dt105);
      instance.addValueId(dt106);
      instance.addValueId(dt107);
      instance.addValueId(dt112);

      instance.addValueId(nameField);

      instance.addValueId(nr000);
      instance.addValueId(nr001);
      instance.addValueId(nr002);
      instance.addValueId(nr003);
      instance.addValueId(nr004);
      instance.addValueId(nr005);
      instance.addValueId(nr006);
      instance.addValueId(nr007);
      instance.addValueId(nr017);
      instance.addValueId(nr018);
      instance.addValueId(nr019);
      instance.addValueId(nr020);
      instance.addValueId(nr021);
      instance.addValueId(nr022);
      instance.addValueId(nr023);
      instance.addValueId(nr024);
      instance.addValueId(nr027);
      instance.addValueId(nr028);
      instance.addValueId(nr029);
      instance.addValueId(nr030);
      instance.addValueId(nr031);
      instance.addValueId(nr032);
      instance.addValueId(nr033);
      instance.addValueId(nr034);
      instance.addValueId(nr035);
      instance.addValueId(nr037);

      instance.addValueId(nr111);
      instance.addValueId(nr112);
      instance.addValueId(nr113);
      instance.addValueId(nr139);
      instance.addValueId(nr141);

      instance.addValueId(nrz091);
      instance.addValueId(nrz092);
      instance.addValueId(nrz093);

      instance.addValueId(pidField);

      instance.addValueId(tb000);
      instance.addValueId(tb001);
      instance.addValueId(tb002);
      instance.addValueId(tb003);
      instance.addValueId(tb004);

      instance.addValueId(tx105);
      instance.addValueId(tx106);
      instance.addValueId(tx107);
      instance.addValueId(tx108);
      instance.addValueId(tx114);
    }

    public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

    /**
     * The Cb ids here are FixedValueIds, as cbSubmitted and cb000 are in the other sections.
     */
    public final static FixedValueId cb091 = new FixedValueId(instance, "Cb091", "");
    public final static FixedValueId cb092 = new FixedValueId(instance, "Cb092", "");
    public final static FixedValueId cb093 = new FixedValueId(instance, "Cb093", "");

    /**
     * The Dt ids are RangeValueIds, the only ones in this file.
     */
    public final static RangeValueId dt103 = new RangeValueId(instance, "Dt103", "");
    public final static RangeValueId dt104 = new RangeValueId(instance, "Dt104", "");
    public final static RangeValueId dt105 = new RangeValueId(instance, "Dt105", "");
    public final static RangeValueId dt106 = new RangeValueId(instance, "Dt106", "");
    public final static RangeValueId dt107 = new RangeValueId(instance, "Dt107", "");
    public final static RangeValueId dt112 = new RangeValueId(instance, "Dt112", "");

    public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
        "", false);

    public final static NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
    public final static NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
    public final static NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
    public final static NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
    public final static NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
    public final static NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
    public final static NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
    public final static NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
    public final static NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
    public final static NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
    public final static NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
    public final static NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
    public final static NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
    public final static NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
    public final static NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
    public final static NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
    public final static NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
    public final static NumericValueId nr028 = new NumericValueId(instance, "Nr028", "");
    public final static NumericValueId nr029 = new NumericValueId(instance, "Nr029", "");
    public final static NumericValueId nr030 = new NumericValueId(instance, "Nr030", "");
    public final static NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
    public final static NumericValueId nr032 = new NumericValueId(instance, "Nr032", "");
    public final static NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
    public final static NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
    public final static NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
    public final static NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");

    public final static NumericValueId nr111 = new NumericValueId(instance, "Nr111", "");
    public final static NumericValueId nr112 = new NumericValueId(instance, "Nr112", "");
    public final static NumericValueId nr113 = new NumericValueId(instance, "Nr113", "");
    public final static NumericValueId nr139 = new NumericValueId(instance, "Nr139", "");
    public final static NumericValueId nr141 = new NumericValueId(instance, "Nr141", "");

    /**
     * Nrz091 to Nrz093 share their digits with Cb091 to Cb093 but are separate NumericValueIds.
     */
    public final static NumericValueId nrz091 = new NumericValueId(instance, "Nrz091", "");

    public final static NumericValueId nrz092 = new NumericValueId(instance, "Nrz092", "");

    public final static NumericValueId nrz093 = new NumericValueId(instance, "Nrz093", "");

    public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
        false);

    public final static StringValueId tb000 = new StringValueId(instance, "Tb000", "");
    public final static StringValueId tb001 = new StringValueId(instance, "Tb001", "");
    public final static StringValueId tb002 = new StringValueId(instance, "Tb002", "");
    public final static StringValueId tb003 = new StringValueId(instance, "Tb003", "");
    public final static StringValueId tb004 = new StringValueId(instance, "Tb004", "");

    /**
     * BooleanValueIds, built like the name and pid fields with an empty string and false as the
     * last two arguments.
     */
    public final static BooleanValueId tx105 = new BooleanValueId(instance, "Tx105", "", false);
    public final static BooleanValueId tx106 = new BooleanValueId(instance, "Tx106", "", false);
    public final static BooleanValueId tx107 = new BooleanValueId(instance, "Tx107", "", false);
    public final static BooleanValueId tx108 = new BooleanValueId(instance, "Tx108", "", false);
    public final static BooleanValueId tx114 = new BooleanValueId(instance, "Tx114", "", false);
  }
}
