package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/** Value id definitions of the SZ module, grouped by form. */
public final class TaxFormFields extends ValueConstants {
  /**
   * Shared parent of every form namespace below. Each nested class reads this field in its own
   * static initializer, which forces the outer class to initialize first. So the root is always
   * set before any section namespace is built.
   */
  private static final TaxFormFields root = new TaxFormFields("SZ");

  /** Values for form D921. */
  public static final class D921Section extends ValueNamespace {
    /** Form code. */
    public static final String code = "D921";
    /**
     * This must stay above the value id fields. Static initializers run in textual order, and
     * every id below passes this instance to its constructor, so declaring it further down would
     * hand them null.
     */
    private static final D921Section instance = new D921Section(root, code);
    /**
     * The Java field name and the key string are separate. The id carries the key passed here, so
     * renaming the field leaves the key unchanged, and changing the key does not rename the field.
     */
    public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    /** Retrieves the single instance.
     * @return  The single instance.
     */
    public static D921Section getInstance() { return instance; }

    /**
     * The constructor is private, so the instance field above is the only object of this
     * namespace. The form code serves as its id under the root.
     */
    private D921Section(ValueConstants parent, String id) {
      super(parent, id);
    }

    /**
     * A field declared above is part of this namespace only once it is added here; declaring it
     * alone does not register it. The order follows the declarations.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /** Values for form F246. */
  public static final class CapitalSection extends ValueNamespace {
    /** Form code. */
    public static final String formCode = "F246";
    /**
     * This has to come before the value id declarations for the same reason as in the other
     * sections. Each of them passes this instance to its constructor while the class is still
     * initializing.
     */
    private static final CapitalSection instance = new CapitalSection(root, formCode);
    /**
     * As in every section, the parent namespace is the first argument and the key is the second.
     * The empty string and the trailing false are the same for every boolean id in this section.
     */
    public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
    public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
    public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
    public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
    public static final BooleanValueId bc005 = new BooleanValueId(instance, "Bc005", "", false);
    public static final BooleanValueId bc010 = new BooleanValueId(instance, "Bc010", "", false);
    public static final BooleanValueId bc011 = new BooleanValueId(instance, "Bc011", "", false);
    public static final BooleanValueId bemerkungen = new BooleanValueId(instance, "Bemerkungen", "", false);
    public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
    public static final FixedValueId cb000A = new FixedValueId(instance, "Cb000A", "");
    public static final FixedValueId cb000B = new FixedValueId(instance, "Cb000B", "");
    public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
    public static final FixedValueId cb001A = new FixedValueId(instance, "Cb001A", "");
    public static final FixedValueId cb001B = new FixedValueId(instance, "Cb001B", "");
    public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
    public static final FixedValueId cb002A = new FixedValueId(instance, "Cb002A", "");
    public static final FixedValueId cb002B = new FixedValueId(instance, "Cb002B", "");
    public static final FixedValueId cb003B = new FixedValueId(instance, "Cb003B", "");
    public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
    public static final FixedValueId cb004B = new FixedValueId(instance, "Cb004B", "");
    public static final FixedValueId cb005B = new FixedValueId(instance, "Cb005B", "");
    public static final FixedValueId cb006B = new FixedValueId(instance, "Cb006B", "");
    public static final FixedValueId cb008B = new FixedValueId(instance, "Cb008B", "");
    public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
    public static final StringValueId tb000 = new StringValueId(instance, "Tb000", "");
    /**
     * Keys may keep underscores that the field names drop. Field tb000D carries key Tb000_D, and
     * tx001BP below carries Tx001B_P. Anything that looks values up by text has to use the key,
     * not the field name.
     */
    public static final StringValueId tb000D = new StringValueId(instance, "Tb000_D", "");
    public static final StringValueId tb002 = new StringValueId(instance, "Tb002", "");
    public static final StringValueId tb003 = new StringValueId(instance, "Tb003", "");
    public static final StringValueId tb004 = new StringValueId(instance, "Tb004", "");
    public static final StringValueId tbGuthaben = new StringValueId(instance, "TbGuthaben", "");
    public static final BooleanValueId tx001BP = new BooleanValueId(instance, "Tx001B_P", "", false);
    public static final BooleanValueId tx001D = new BooleanValueId(instance, "Tx001_D", "", false);
    public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
    public static final BooleanValueId tx002A = new BooleanValueId(instance, "Tx002A", "", false);
    public static final BooleanValueId tx002B = new BooleanValueId(instance, "Tx002B", "", false);
    public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
    public static final BooleanValueId tx003B = new BooleanValueId(instance, "Tx003B", "", false);
    public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
    public static final BooleanValueId tx004B = new BooleanValueId(instance, "Tx004B", "", false);
    public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
    public static final BooleanValueId tx005A = new BooleanValueId(instance, "Tx005A", "", false);
    public static final BooleanValueId tx005B = new BooleanValueId(instance, "Tx005B", "", false);
    public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
    public static final BooleanValueId tx006A = new BooleanValueId(instance, "Tx006A", "", false);
    public static final BooleanValueId tx006B = new BooleanValueId(instance, "Tx006B", "", false);
    public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
    public static final BooleanValueId tx007A = new BooleanValueId(instance, "Tx007A", "", false);
    public static final BooleanValueId tx007B = new BooleanValueId(instance, "Tx007B", "", false);
    public static final BooleanValueId tx008A = new BooleanValueId(instance, "Tx008A", "", false);
    public static final BooleanValueId tx008B = new BooleanValueId(instance, "Tx008B", "", false);
    public static final BooleanValueId tx009A = new BooleanValueId(instance, "Tx009A", "", false);
    public static final BooleanValueId tx009B = new BooleanValueId(instance, "Tx009B", "", false);
    public static final BooleanValueId tx011B = new BooleanValueId(instance, "Tx011B", "", false);
    public static final BooleanValueId tx012B = new BooleanValueId(instance, "Tx012B", "", false);
    public static final BooleanValueId tx013B = new BooleanValueId(instance, "Tx013B", "", false);
    public static final BooleanValueId tx015 = new BooleanValueId(instance, "Tx015", "", false);
    public static final BooleanValueId tx040 = new BooleanValueId(instance, "Tx040", "", false);
    public static final BooleanValueId tx043 = new BooleanValueId(instance, "Tx043", "", false);
    public static final BooleanValueId txBusinessLocation = new BooleanValueId(instance, "TxBusinessLocation", "", false);
    public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
    public static final BooleanValueId txMunicipalityAU = new BooleanValueId(instance, "TxMunicipalityAU", "", false);
    public static final BooleanValueId txUUID = new BooleanValueId(instance, "TxUUID", "", false);

  /** Retrieves the single instance.
   * @return  The single instance.
   */
  public static CapitalSection getInstance() { return instance; }

  /**
   * The constructor is private, so the instance field is the only object. The form code F246 is
   * the id this namespace is known by under the root.
   */
  private CapitalSection(ValueConstants parent, String id) {
      super(parent, id);
    }

    // Registers the local value ids together with those declared elsewhere in this class, in key order.
    @Override
    protected void registerValueIds() {
      instance.addValueId(bc001);
      instance.addValueId(bc002);
      instance.addValueId(bc003);
      instance.addValueId(bc004);
      instance.addValueId(bc005);
      instance.addValueId(bc010);
      instance.addValueId(bc011);
      instance.addValueId(bemerkungen);
      instance.addValueId(cb000);
      instance.addValueId(cb000A);
      instance.addValueId(cb000B);
      instance.addValueId(cb001);
      instance.addValueId(cb001A);
      instance.addValueId(cb001B);
      instance.addValueId(cb002);
      instance.addValueId(cb002A);
      instance.addValueId(cb002B);
      instance.addValueId(cb003B);
      instance.addValueId(cb004);
      instance.addValueId(cb004B);
      instance.addValueId(cb005B);
      instance.addValueId(cb006B);
      instance.addValueId(cb007B);
      instance.addValueId(cb008B);
      instance.addValueId(cb009B);
      instance.addValueId(cb010);
      instance.addValueId(cb010B);
      instance.addValueId(cb011);
      instance.addValueId(cb011B);
      instance.addValueId(Cb012B);
      instance.addValueId(Cb013B);
      instance.addValueId(Cb014B);
      instance.addValueId(Cb015B);
      instance.addValueId(Cb016B);
      instance.addValueId(Cb017B);
      instance.addValueId(Cb018B);
      instance.addValueId(Cb032);
      instance.addValueId(Cb033);
      instance.addValueId(Dt000);
      instance.addValueId(Dt001);
      instance.addValueId(LbTaxYear1);
      instance.addValueId(LbTaxYear2);
      instance.addValueId(lbTaxYear3);
      instance.addValueId(LbTbGuthaben);
      instance.addValueId(Li000);
      instance.addValueId(Li000_D);
      instance.addValueId(Li001);
      instance.addValueId(Li001B);
      instance.addValueId(Li002B);
      instance.addValueId(LiMunicipalityID);
      instance.addValueId(Name_Vorname_ST);
      instance.addValueId(Name_Vorname_ST_Page1);
      instance.addValueId(Name_Vorname_ST_Page2);
      instance.addValueId(Name_Vorname_ST_Page3);
      instance.addValueId(Name_Vorname_ST_Page4);
      instance.addValueId(Name_Vorname_ST_Page5);
      instance.addValueId(Nr000);
      instance.addValueId(Nr000_D);
      instance.addValueId(Nr001);
      instance.addValueId(Nr001A);
      instance.addValueId(Nr002A);
      instance.addValueId(Nr002_D);
      instance.addValueId(Nr003);
      instance.addValueId(Nr003A);
      instance.addValueId(Nr003B);
      instance.addValueId(Nr003_D);
      instance.addValueId(Nr004);
      instance.addValueId(Nr004A);
      instance.addValueId(Nr004B);
      instance.addValueId(Nr004_D);
      instance.addValueId(Nr005);
      instance.addValueId(Nr005B);
      instance.addValueId(Nr005_D);
      instance.addValueId(Nr006);
      instance.addValueId(Nr006A);
      instance.addValueId(Nr006B);
      instance.addValueId(Nr006_D);
      instance.addValueId(Nr007);
      instance.addValueId(Nr007A);
      instance.addValueId(Nr007B);
      instance.addValueId(Nr007_D);
      instance.addValueId(Nr008A);
      instance.addValueId(Nr008B);
      instance.addValueId(Nr008_D);
      instance.addValueId(Nr009A);
      instance.addValueId(Nr009B);
      instance.addValueId(Nr009_D);
      instance.addValueId(Nr010);
      instance.addValueId(Nr010A);
      instance.addValueId(Nr010B);
      instance.addValueId(Nr010_D);
      instance.addValueId(Nr011);
      instance.addValueId(Nr011A);
      instance.addValueId(Nr011B);
      instance.addValueId(Nr011_D);
      instance.addValueId(Nr012);
      instance.addValueId(Nr012A);
      instance.addValueId(Nr012B);
      instance.addValueId(Nr012_D);
      instance.addValueId(Nr013);
      instance.addValueId(Nr013A);
      instance.addValueId(Nr013B);
      instance.addValueId(Nr013_D);
      instance.addValueId(Nr014);
      instance.addValueId(Nr014A);
      instance.addValueId(Nr014B);
      instance.addValueId(Nr015);
      instance.addValueId(Nr015A);
      instance.addValueId(Nr015B);
      instance.addValueId(Nr016A);
      instance.addValueId(Nr016B);
      instance.addValueId(Nr017A);
      instance.addValueId(Nr017B);
      instance.addValueId(Nr018A);
      instance.addValueId(Nr018B);
      instance.addValueId(Nr019A);
      instance.addValueId(Nr019B);
      instance.addValueId(Nr020A);
      instance.addValueId(Nr020B);
      instance.addValueId(Nr021);
      instance.addValueId(Nr021A);
      instance.addValueId(Nr021B);
      instance.addValueId(Nr022);
      instance.addValueId(Nr022A);
      instance.addValueId(Nr022B);
      instance.addValueId(Nr023A);
      instance.addValueId(Nr023B);
      instance.addValueId(Nr024);
      instance.addValueId(Nr024A);
      instance.addValueId(Nr024B);
      instance.addValueId(Nr025);
      instance.addValueId(Nr025A);
      instance.addValueId(Nr025B);
      instance.addValueId(Nr026);
      instance.addValueId(Nr026A);
      instance.addValueId(Nr026B);
      instance.addValueId(Nr027);
      instance.addValueId(Nr027A);
      instance.addValueId(Nr027B);
      instance.addValueId(Nr028);
      instance.addValueId(Nr028A);
      instance.addValueId(Nr028B);
      instance.addValueId(Nr029A);
      instance.addValueId(Nr029B);
      instance.addValueId(Nr030A);
      instance.addValueId(Nr030B);
      instance.addValueId(Nr031);
      instance.addValueId(Nr031A);
      instance.addValueId(Nr031B);
      instance.addValueId(Nr032A);
      instance.addValueId(Nr032B);
      instance.addValueId(Nr033);
      instance.addValueId(Nr033A);
      instance.addValueId(Nr033B);
      instance.addValueId(Nr034);
      instance.addValueId(Nr034A);
      instance.addValueId(Nr034B);
      instance.addValueId(formNr035);
      instance.addValueId(formNr035A);
      instance.addValueId(formNr035B);
      instance.addValueId(formNr036);
      instance.addValueId(formNr036A);
      instance.addValueId(formNr036B);
      instance.addValueId(formNr037A);
      instance.addValueId(formNr037B);
      instance.addValueId(formNr038);
      instance.addValueId(formNr038A);
      instance.addValueId(formNr038B);
      instance.addValueId(formNr039A);
      instance.addValueId(formNr039B);
      instance.addValueId(formNr040);
      instance.addValueId(formNr040A);
      instance.addValueId(formNr040B);
      instance.addValueId(formNr041);
      instance.addValueId(formNr041A);
      instance.addValueId(formNr041B);
      instance.addValueId(formNr042);
      instance.addValueId(formNr042A);
      instance.addValueId(formNr043);
      instance.addValueId(formNr044);
      instance.addValueId(formNr045);
      instance.addValueId(formNr045A);
      instance.addValueId(formNr046);
      instance.addValueId(formNr046A);
      instance.addValueId(formNr047);
      instance.addValueId(formNr047A);
      instance.addValueId(formNr048);
      instance.addValueId(formNr048A);
      instance.addValueId(formNr049);
      instance.addValueId(formNr049A);
      instance.addValueId(formNr050);
      instance.addValueId(formNr050A);
      instance.addValueId(formNr051);
      instance.addValueId(formNr051A);
      instance.addValueId(formNr052);
      instance.addValueId(formNr052A);
      instance.addValueId(formNr053);
      instance.addValueId(formNr053A);
      instance.addValueId(formNr054);
      instance.addValueId(formNr054A);
      instance.addValueId(formNr055A);
      instance.addValueId(formNr056A);
      instance.addValueId(formNr057A);
      instance.addValueId(formNr058A);
      instance.addValueId(formNr059A);
      instance.addValueId(formNr060A);
      instance.addValueId(formNr061A);
      instance.addValueId(formNr062A);
      instance.addValueId(formNr063A);
      instance.addValueId(formNr064A);
      instance.addValueId(formNr065A);
      instance.addValueId(formNr066A);
      instance.addValueId(formNr067A);
      instance.addValueId(formNr071);
      instance.addValueId(formNr072);
      instance.addValueId(formNr073);
      instance.addValueId(formNr075);
      instance.addValueId(formNr076);
      instance.addValueId(formNr077);
      instance.addValueId(formNr079);
      instance.addValueId(formNr080);
      instance.addValueId(formNr081);
      instance.addValueId(formNr082);
      instance.addValueId(formNr083);
      instance.addValueId(formNr084);
      instance.addValueId(formNr085);
      instance.addValueId(formNr085B);
      instance.addValueId(formNr086);
      instance.addValueId(formNr087);
      instance.addValueId(formNr088);
      instance.addValueId(formNr089);
      instance.addValueId(formNr090);
      instance.addValueId(formNr091);
      instance.addValueId(formNr092);
      instance.addValueId(formNr093);
      instance.addValueId(formNr094);
      instance.addValueId(formNr095);
      instance.addValueId(formNr096);
      instance.addValueId(formNr097);
      instance.addValueId(formNr098);
      instance.addValueId(formNr099);
      instance.addValueId(formNr100);
      instance.addValueId(formNr101);
      instance.addValueId(formNr102);
      instance.addValueId(formNr103);
      instance.addValueId(formNr104);
      instance.addValueId(formNr105);
      instance.addValueId(formNr109);
      instance.addValueId(formNr110);
      instance.addValueId(formNr111);
      instance.addValueId(formNr112);
      instance.addValueId(formNr113);
      instance.addValueId(formNr201);
      instance.addValueId(formNr204);
      instance.addValueId(formNr206);
      instance.addValueId(formNr214);
      instance.addValueId(formNr215);
      instance.addValueId(formNr541);
      instance.addValueId(formNr544);
      instance.addValueId(formNrz070);
      instance.addValueId(formNrz072);
      instance.addValueId(formNrz075);
      instance.addValueId(formNrz076A);
      instance.addValueId(formNrz077A);
      instance.addValueId(formNrz078A);
      instance.addValueId(formNrz081);
      instance.addValueId(formNrz110Mit);
      instance.addValueId(formNrz110Ohne);
      instance.addValueId(formNrz111Mit);
      instance.addValueId(formNrz111Ohne);
      instance.addValueId(formNrz112Mit);
      instance.addValueId(formNrz112Ohne);
      instance.addValueId(formNrz113Mit);
      instance.addValueId(formNrz113Ohne);
      instance.addValueId(formNrz425465);
      instance.addValueId(formPidNummerSt);
      instance.addValueId(formPidNummerStPage1);
      instance.addValueId(formPidNummerStPage2);
      instance.addValueId(formPidNummerStPage3);
      instance.addValueId(formPidNummerStPage4);
      instance.addValueId(formPidNummerStPage5);
      instance.addValueId(formTable000A);
      instance.addValueId(formTable001A);
      instance.addValueId(formTable001B);
      instance.addValueId(formTable002B);
      instance.addValueId(formTable003);
      instance.addValueId(tb000);
      instance.addValueId(tb000D);
      instance.addValueId(tb002);
      instance.addValueId(tb003);
      instance.addValueId(tb004);
      instance.addValueId(tbGuthaben);
      instance.addValueId(tx001BP);
      instance.addValueId(tx001D);
      instance.addValueId(tx002);
      instance.addValueId(tx002A);
      instance.addValueId(tx002B);
      instance.addValueId(tx003);
      instance.addValueId(tx003B);
      instance.addValueId(tx004);
      instance.addValueId(tx004B);
      instance.addValueId(tx005);
      instance.addValueId(tx005A);
      instance.addValueId(tx005B);
      instance.addValueId(tx006);
      instance.addValueId(tx006A);
      instance.addValueId(tx006B);
      instance.addValueId(tx007);
      instance.addValueId(tx007A);
      instance.addValueId(tx007B);
      instance.addValueId(tx008A);
      instance.addValueId(tx008B);
      instance.addValueId(tx009A);
      instance.addValueId(tx009B);
      instance.addValueId(tx011B);
      instance.addValueId(tx012B);
      instance.addValueId(tx013B);
      instance.addValueId(tx015);
      instance.addValueId(tx040);
      instance.addValueId(tx043);
      instance.addValueId(txBusinessLocation);
      instance.addValueId(txMunicipality);
      instance.addValueId(txMunicipalityAU);
      instance.addValueId(txUUID);
    }
  }

  /** Values for form FK. */
  public static final class PersonalDataSection extends ValueNamespace {
    /** Form code. */
    public static final String FORM_CODE = "FK";
    /**
     * This section names its code and instance constants in upper case. As in the other sections,
     * the instance must be declared before the ids that pass it to their constructors.
     */
    private static final PersonalDataSection INSTANCE = new PersonalDataSection(root, FORM_CODE);
    public static final BooleanValueId bc000 = new BooleanValueId(INSTANCE, "Bc000", "", false);
    public static final FixedValueId cb014 = new FixedValueId(INSTANCE, "Cb014", "");
    public static final FixedValueId cb023 = new FixedValueId(INSTANCE, "Cb023", "");
    public static final FixedValueId cb024 = new FixedValueId(INSTANCE, "Cb024", "");
    public static final FixedValueId cb025 = new FixedValueId(INSTANCE, "Cb025", "");
    public static final RangeValueId dt002 = new RangeValueId(INSTANCE, "Dt002", "");
    public static final RangeValueId dtGeburtsdatum = new RangeValueId(INSTANCE, "DtGeburtsdatum", "");
    public static final ListValueId lbMessage2 = new ListValueId(INSTANCE, "LbMessage2", "");
    /**
     * This passes true as the last argument, where every other boolean id in this file passes
     * false. Keep that when editing or copying this declaration.
     */
    public static final BooleanValueId li000 = new BooleanValueId(INSTANCE, "Li000", "", true);
    public static final NumericValueId nr016 = new NumericValueId(INSTANCE, "Nr016", "");
    public static final NumericValueId nr017 = new NumericValueId(INSTANCE, "Nr017", "");
    public static final NumericValueId nr018 = new NumericValueId(INSTANCE, "Nr018", "");
    public static final NumericValueId nr019 = new NumericValueId(INSTANCE, "Nr019", "");
    public static final NumericValueId nr020 = new NumericValueId(INSTANCE, "Nr020", "");
    public static final StringValueId tbFremdbetreuungskosten = new StringValueId(INSTANCE, "TbFremdbetreuungskosten", "");
    public static final BooleanValueId tx000 = new BooleanValueId(INSTANCE, "Tx000", "", false);
    public static final BooleanValueId tx001 = new BooleanValueId(INSTANCE, "Tx001", "", false);
    public static final BooleanValueId tx011 = new BooleanValueId(INSTANCE, "Tx011", "", false);
    public static final BooleanValueId txFullName = new BooleanValueId(INSTANCE, "TxFullName", "", false);
    public static final BooleanValueId txName = new BooleanValueId(INSTANCE, "TxName", "", false);
    public static final BooleanValueId txVorname = new BooleanValueId(INSTANCE, "TxVorname", "", false);

    /** Retrieves the single instance.
     * @return  The single instance.
     */
    public static PersonalDataSection getInstance() { return INSTANCE; }

    private PersonalDataSection(ValueConstants parent, String id) {
      super(parent, id);
    }

    /**
     * Every one of the twenty-one ids declared above is added here, in declaration order. A new
     * field in this section needs a matching line here to belong to the namespace.
     */
    @Override
    protected void registerValueIds() {
      INSTANCE.addValueId(bc000);
      INSTANCE.addValueId(cb014);
      INSTANCE.addValueId(cb023);
      INSTANCE.addValueId(cb024);
      INSTANCE.addValueId(cb025);
      INSTANCE.addValueId(dt002);
      INSTANCE.addValueId(dtGeburtsdatum);
      INSTANCE.addValueId(lbMessage2);
      INSTANCE.addValueId(li000);
      INSTANCE.addValueId(nr016);
      INSTANCE.addValueId(nr017);
      INSTANCE.addValueId(nr018);
      INSTANCE.addValueId(nr019);
      INSTANCE.addValueId(nr020);
      INSTANCE.addValueId(tbFremdbetreuungskosten);
      INSTANCE.addValueId(tx000);
      INSTANCE.addValueId(tx001);
      INSTANCE.addValueId(tx011);
      INSTANCE.addValueId(txFullName);
      INSTANCE.addValueId(txName);
      INSTANCE.addValueId(txVorname);
    }
  }


}
