package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/*
 * Nested section classes that register their value ids on the shared
 * instance of each section.
 */
public final class SzForm extends ValueConstants{

  /**
   * Every section passes this object as its parent. A section's first use starts SzForm's
   * initialization before its own fields are set. This initializer touches no section class, so
   * the outer and nested classes never wait on each other.
   */
  private static final SzForm instance = new SzForm("SZ");

  /**
   * Value ids of section D921.
   */
  public static final class Form921 extends ValueNamespace {
    /**
     * Must equal the prefix passed to the constructor below. Nothing ties the two together, so
     * change them together.
     */
    public static final String code = "D921";
    /**
     * The parent is written as SzForm.instance because the plain name instance here would mean
     * this class's own field, which is still unset while its initializer runs. This field must
     * stay above the value id fields. Static fields are initialized in textual order, so any id
     * declared before it would be built with a null section.
     */
    private static final Form921 instance = new Form921(SzForm.instance, "D921");
    /**
     * Private, so the field above is the only object of this section and every id below is bound
     * to it.
     */
    private Form921(ValueConstants parent, String prefix) {
      super(parent, prefix);
    }
    /**
     * Returns the same object every id in this class is bound to.
     */
    public static Form921 getInstance() {
      return instance;
    }
    /**
     * Name_Vorname_ST and PID_Nummer_ST are declared in every section. Each id is bound to its own
     * section instance, so these stay separate ids. An edit in one section does not carry over to
     * the others.
     */
    public static final BooleanValueId
      nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public static final BooleanValueId
      pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    // Registers this section's value ids on the shared instance.
    @Override
    protected void registerValueIds() {
      // Only ids added here are registered. A field declared above but left out of this method is
      // never added to the section's list.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  } // end Form921

  /**
   * Value ids of section D931.
   */
  public static final class Section931 extends ValueNamespace {
    public static final String code = "D931";
    /**
     * Same layout as Form921. The shared parent must stay qualified and declared above the ids for
     * the same reasons.
     */
    private static final Section931 instance = new Section931(SzForm.instance, "D931");
    private Section931(ValueConstants parent, String prefix) {
      super(parent, prefix);
    }
    public static Section931 getInstance() {
      return instance;
    }
    public static final BooleanValueId
      nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public static final BooleanValueId
      pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    // Registers this section's value ids on the shared instance.
    @Override
    protected void registerValueIds() {
      // Only ids added here are registered. A new field needs its own line.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  } // end Section931

  /**
   * Value ids of section D932.
   */
  public static final class SectionD932 extends ValueNamespace {
    public static final String code = "D932";
    /**
     * Same layout as Form921. The code string and the constructor prefix must match.
     */
    private static final SectionD932 instance = new SectionD932(SzForm.instance, "D932");
    private SectionD932(ValueConstants parent, String prefix) {
      super(parent, prefix);
    }
    public static SectionD932 getInstance() {
      return instance;
    }
    public static final BooleanValueId
      nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public static final BooleanValueId
      pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    // Registers this section's value ids on the shared instance.
    @Override
    protected void registerValueIds() {
      // Only ids added here are registered. A new field needs its own line.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  } // end SectionD932

  /**
   * Value ids of section D942.
   */
  public static final class Form942 extends ValueNamespace {
    public static final String code = "D942";
    /**
     * Same layout as Form921. The code string and the constructor prefix must match.
     */
    private static final Form942 instance = new Form942(SzForm.instance, "D942");
    private Form942(ValueConstants parent, String prefix) {
      super(parent, prefix);
    }
    public static Form942 getInstance() {
      return instance;
    }
    public static final BooleanValueId
      nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public static final BooleanValueId
      pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    // Registers this section's value ids on the shared instance.
    @Override
    protected void registerValueIds() {
      // Only ids added here are registered. A new field needs its own line.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  } // end Form942

  /**
   * Value ids of section D944.
   */
  public static final class SectionD944 extends ValueNamespace {
    public static final String code = "D944";
    /**
     * Same layout as Form921. The code string and the constructor prefix must match.
     */
    private static final SectionD944 instance = new SectionD944(SzForm.instance, "D944");
    private SectionD944(ValueConstants parent, String prefix) {
      super(parent, prefix);
    }
    public static SectionD944 getInstance() {
      return instance;
    }
    public static final BooleanValueId
      nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public static final BooleanValueId
      pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    // Registers this section's value ids on the shared instance.
    @Override
    protected void registerValueIds() {
      // Only ids added here are registered. A new field needs its own line.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  } // end SectionD944

  /**
   * Value ids of section HH.
   */
  public static final class HeaderSection extends ValueNamespace {
    public static final String code = "HH";
    /**
     * Same layout as the other sections. Every id in this class depends on this field being set
     * before them.
     */
    private static final HeaderSection instance = new HeaderSection(SzForm.instance, "HH");
    private HeaderSection(ValueConstants parent, String prefix) {
      super(parent, prefix);
    }
    public static HeaderSection getInstance() {
      return instance;
    }
    /**
     * The Bc, Tx and Name/PID ids pass false as the last argument. Only the Li group differs.
     */
    public static final BooleanValueId
      bc001 = new BooleanValueId(instance, "Bc001", "", false);

    public static final BooleanValueId
      bc002 = new BooleanValueId(instance, "Bc002", "", false);

    public static final FixedValueId
      cb000 = new FixedValueId(instance, "Cb000", "");

    public static final FixedValueId
      cb001 = new FixedValueId(instance, "Cb001", "");

    public static final FixedValueId
      cb002 = new FixedValueId(instance, "Cb002", "");

    public static final FixedValueId
      cb004 = new FixedValueId(instance, "Cb004", "");

    public static final FixedValueId
      cb005 = new FixedValueId(instance, "Cb005", "");

    public static final RangeValueId
      dt000 = new RangeValueId(instance, "Dt000", "");

    public static final RangeValueId
      dt001 = new RangeValueId(instance, "Dt001", "");

    public static final RangeValueId
      dt002 = new RangeValueId(instance, "Dt002", "");

    public static final RangeValueId
      dt003a = new RangeValueId(instance, "Dt003a", "");

    public static final RangeValueId
      dt003b = new RangeValueId(instance, "Dt003b", "");

    public static final RangeValueId
      dtEnd = new RangeValueId(instance, "DtEnd", "");

    public static final RangeValueId
      dtEndExt = new RangeValueId(instance, "DtEndExt", "");

    public static final RangeValueId
      dtStart = new RangeValueId(instance, "DtStart", "");

    public static final RangeValueId
      dtStartExt = new RangeValueId(instance, "DtStartExt", "");

    public static final ListValueId
      lb006 = new ListValueId(instance, "Lb006", "");

    public static final ListValueId
      lb007a = new ListValueId(instance, "Lb007a", "");

    public static final ListValueId
      lb007b = new ListValueId(instance, "Lb007b", "");

    public static final ListValueId
      lb009 = new ListValueId(instance, "Lb009", "");

    /**
     * The Li ids pass true as the last constructor argument, unlike every other boolean id in this
     * file. Keep that flag when adding or copying one of them.
     */
    public static final BooleanValueId
      li000 = new BooleanValueId(instance, "Li000", "", true);

    public static final BooleanValueId
      li001 = new BooleanValueId(instance, "Li001", "", true);

    public static final BooleanValueId
      li002 = new BooleanValueId(instance, "Li002", "", true);

    public static final BooleanValueId
      liCountry = new BooleanValueId(instance, "LiCountry", "", true);

    /**
     * This section also carries the Name_Vorname_ST and PID_Nummer_ST ids, each bound to this
     * section's instance.
     */
    public static final BooleanValueId
      nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    /**
     * Nr000, Nr022 and Nr060 are IntegerValueId, while the other Nr ids are NumericValueId. Check
     * the type, not the name pattern, when adding a neighbour.
     */
    public static final IntegerValueId
      nr000 = new IntegerValueId(instance, "Nr000", "");

    public static final NumericValueId
      nr001 = new NumericValueId(instance, "Nr001", "");

    public static final NumericValueId
      nr002 = new NumericValueId(instance, "Nr002", "");

    public static final NumericValueId
      nr006 = new NumericValueId(instance, "Nr006", "");

    public static final NumericValueId
      nr007 = new NumericValueId(instance, "Nr007", "");

    public static final NumericValueId
      nr008 = new NumericValueId(instance, "Nr008", "");

    public static final NumericValueId
      nr009 = new NumericValueId(instance, "Nr009", "");

    public static final NumericValueId
      nr010 = new NumericValueId(instance, "Nr010", "");

    public static final NumericValueId
      nr011 = new NumericValueId(instance, "Nr011", "");

    public static final NumericValueId
      nr012 = new NumericValueId(instance, "Nr012", "");

    public static final NumericValueId
      nr015 = new NumericValueId(instance, "Nr015", "");

    public static final NumericValueId
      nr016 = new NumericValueId(instance, "Nr016", "");

    public static final NumericValueId
      nr017 = new NumericValueId(instance, "Nr017", "");

    public static final NumericValueId
      nr018 = new NumericValueId(instance, "Nr018", "");

    public static final IntegerValueId
      nr022 = new IntegerValueId(instance, "Nr022", "");

    public static final NumericValueId
      nr023 = new NumericValueId(instance, "Nr023", "");

    public static final NumericValueId
      nr024 = new NumericValueId(instance, "Nr024", "");

    public static final NumericValueId
      nr025 = new NumericValueId(instance, "Nr025", "");

    public static final NumericValueId
      nr026 = new NumericValueId(instance, "Nr026", "");

    public static final NumericValueId
      nr027 = new NumericValueId(instance, "Nr027", "");

    public static final NumericValueId
      nr038 = new NumericValueId(instance, "Nr038", "");

    public static final NumericValueId
      nr039 = new NumericValueId(instance, "Nr039", "");

    public static final NumericValueId
      nr040 = new NumericValueId(instance, "Nr040", "");

    public static final IntegerValueId
      nr060 = new IntegerValueId(instance, "Nr060", "");

    public static final NumericValueId
      nr064 = new NumericValueId(instance, "Nr064", "");

    public static final NumericValueId
      nr515 = new NumericValueId(instance, "Nr515", "");

    /**
     * The field name drops the underscore of the stored name. For example, nr515p is "Nr515_p" and
     * nr517aP is "Nr517a_p", so search by the string when tracing a value.
     */
    public static final NumericValueId
      nr515p = new NumericValueId(instance, "Nr515_p", "");

    public static final NumericValueId
      nr515u = new NumericValueId(instance, "Nr515_u", "");

    public static final NumericValueId
      nr517 = new NumericValueId(instance, "Nr517", "");

    public static final NumericValueId
      nr517aP = new NumericValueId(instance, "Nr517a_p", "");

    public static final NumericValueId
      nr517p = new NumericValueId(instance, "Nr517_p", "");

    public static final NumericValueId
      nr517u = new NumericValueId(instance, "Nr517_u", "");

    public static final NumericValueId
      nr518 = new NumericValueId(instance, "Nr518", "");

    public static final NumericValueId
      nr518p = new NumericValueId(instance, "Nr518_p", "");

    public static final NumericValueId
      nr518u = new NumericValueId(instance, "Nr518_u", "");

    public static final NumericValueId
      nr527 = new NumericValueId(instance, "Nr527", "");

    public static final NumericValueId
      nr527u = new NumericValueId(instance, "Nr527_u", "");

    public static final NumericValueId
      nrAmountExt = new NumericValueId(instance, "NrAmountExt", "");

    public static final NumericValueId
      nrAmountGross = new NumericValueId(instance, "NrAmountGross", "");

    public static final NumericValueId
      nrNebenkosten = new NumericValueId(instance, "NrNebenkosten", "");

    public static final NumericValueId
      nrz520 = new NumericValueId(instance, "Nrz520", "");

    public static final NumericValueId
      nrz530 = new NumericValueId(instance, "Nrz530", "");

    public static final NumericValueId
      nrz530a = new NumericValueId(instance, "Nrz530a", "");

    public static final NumericValueId
      nrz535 = new NumericValueId(instance, "Nrz535", "");

    public static final NumericValueId
      nrz602 = new NumericValueId(instance, "Nrz602", "");

    public static final NumericValueId
      nrz935 = new NumericValueId(instance, "Nrz935", "");

    public static final BooleanValueId
      pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    public static final StringValueId
      table000 = new StringValueId(instance, "Table000", "");

    /**
     * Table000 and Table003 are StringValueId, as is TbRentalIncomeDetailExt, unlike the Tx ids
     * that follow.
     */
    public static final StringValueId
      table003 = new StringValueId(instance, "Table003", "");

    public static final StringValueId
      tbRentalIncomeDetailExt = new StringValueId(instance, "TbRentalIncomeDetailExt", "");

    public static final BooleanValueId
      tx003 = new BooleanValueId(instance, "Tx003", "", false);

    public static final BooleanValueId
      tx005 = new BooleanValueId(instance, "Tx005", "", false);

    public static final BooleanValueId
      tx006 = new BooleanValueId(instance, "Tx006", "", false);

    public static final BooleanValueId
      tx007 = new BooleanValueId(instance, "Tx007", "", false);

    public static final BooleanValueId
      tx008 = new BooleanValueId(instance, "Tx008", "", false);

    public static final BooleanValueId
      tx009 = new BooleanValueId(instance, "Tx009", "", false);

    public static final BooleanValueId
      tx010 = new BooleanValueId(instance, "Tx010", "", false);

    public static final BooleanValueId
      tx011 = new BooleanValueId(instance, "Tx011", "", false);

    public static final BooleanValueId
      tx031 = new BooleanValueId(instance, "Tx031", "", false);

    public static final BooleanValueId
      txDescrExt = new BooleanValueId(instance, "TxDescrExt", "", false);

    public static final BooleanValueId
      txGemeinde = new BooleanValueId(instance, "TxGemeinde", "", false);

    public static final BooleanValueId
      txGemeindeAU = new BooleanValueId(instance, "TxGemeindeAU", "", false);

    public static final BooleanValueId
      txIdentifier1 = new BooleanValueId(instance, "TxIdentifier1", "", false);

    public static final BooleanValueId
      txIdentifier2 = new BooleanValueId(instance, "TxIdentifier2", "", false);

    public static final BooleanValueId
      txTenantExt = new BooleanValueId(instance, "TxTenantExt", "", false);

    public static final BooleanValueId
      txUUID = new BooleanValueId(instance, "TxUUID", "", false);

    // Registers this section's value ids on the shared instance.
    @Override
    protected void registerValueIds() {
      // All 91 ids declared above are added here, one line each, in declaration order. Keeping the
      // two lists in step makes a missing or extra entry easy to spot, and any new field needs its
      // own line here.
      instance.addValueId(bc001);
      instance.addValueId(bc002);
      instance.addValueId(cb000);
      instance.addValueId(cb001);
      instance.addValueId(cb002);
      instance.addValueId(cb004);
      instance.addValueId(cb005);
      instance.addValueId(dt000);
      instance.addValueId(dt001);
      instance.addValueId(dt002);
      instance.addValueId(dt003a);
      instance.addValueId(dt003b);
      instance.addValueId(dtEnd);
      instance.addValueId(dtEndExt);
      instance.addValueId(dtStart);
      instance.addValueId(dtStartExt);
      instance.addValueId(lb006);
      instance.addValueId(lb007a);
      instance.addValueId(lb007b);
      instance.addValueId(lb009);
      instance.addValueId(li000);
      instance.addValueId(li001);
      instance.addValueId(li002);
      instance.addValueId(liCountry);
      instance.addValueId(nameVorname);
      instance.addValueId(nr000);
      instance.addValueId(nr001);
      instance.addValueId(nr002);
      instance.addValueId(nr006);
      instance.addValueId(nr007);
      instance.addValueId(nr008);
      instance.addValueId(nr009);
      instance.addValueId(nr010);
      instance.addValueId(nr011);
      instance.addValueId(nr012);
      instance.addValueId(nr015);
      instance.addValueId(nr016);
      instance.addValueId(nr017);
      instance.addValueId(nr018);
      instance.addValueId(nr022);
      instance.addValueId(nr023);
      instance.addValueId(nr024);
      instance.addValueId(nr025);
      instance.addValueId(nr026);
      instance.addValueId(nr027);
      instance.addValueId(nr038);
      instance.addValueId(nr039);
      instance.addValueId(nr040);
      instance.addValueId(nr060);
      instance.addValueId(nr064);
      instance.addValueId(nr515);
      instance.addValueId(nr515p);
      instance.addValueId(nr515u);
      instance.addValueId(nr517);
      instance.addValueId(nr517aP);
      instance.addValueId(nr517p);
      instance.addValueId(nr517u);
      instance.addValueId(nr518);
      instance.addValueId(nr518p);
      instance.addValueId(nr518u);
      instance.addValueId(nr527);
      instance.addValueId(nr527u);
      instance.addValueId(nrAmountExt);
      instance.addValueId(nrAmountGross);
      instance.addValueId(nrNebenkosten);
      instance.addValueId(nrz520);
      instance.addValueId(nrz530);
      instance.addValueId(nrz530a);
      instance.addValueId(nrz535);
      instance.addValueId(nrz602);
      instance.addValueId(nrz935);
      instance.addValueId(pidNummer);
      instance.addValueId(table000);
      instance.addValueId(table003);
      instance.addValueId(tbRentalIncomeDetailExt);
      instance.addValueId(tx003);
      instance.addValueId(tx005);
      instance.addValueId(tx006);
      instance.addValueId(tx007);
      instance.addValueId(tx008);
      instance.addValueId(tx009);
      instance.addValueId(tx010);
      instance.addValueId(tx011);
      instance.addValueId(tx031);
      instance.addValueId(txDescrExt);
      instance.addValueId(txGemeinde);
      instance.addValueId(txGemeindeAU);
      instance.addValueId(txIdentifier1);
      instance.addValueId(txIdentifier2);
      instance.addValueId(txTenantExt);
      instance.addValueId(txUUID);
    }
  } // end HeaderSection

}
