package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds one singleton namespace per form section. Each nested class creates its instance under
 * root and attaches its value ids to it.
 */
public final class TaxFormFields extends ValueConstants {

  /**
   * Namespace for section code D921 with two boolean ids.
   */
  public static final class D921Section extends ValueNamespace {
    /**
     * code is a compile-time constant, so other classes get its value inlined. Reading
     * D921Section.code does not initialize this class; the namespace and its ids are built only
     * when getInstance() or an id field is first used.
     */
    public static final String code = "D921";

    /**
     * Private so that the static instance below remains the only D921Section.
     */
    private D921Section(ValueConstants parent, String id) {
      super(parent, id);
    }

    /**
     * Returns the instance created when this class is initialized, so every caller gets the same
     * object.
     */
    public static D921Section getInstance() {
      return instance;
    }

    /**
     * This reads the static id fields through instance, so it sees them only after class
     * initialization has assigned them. A call made before that would add nulls.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }

    /**
     * instance must stay declared above the id fields. Static initializers run top to bottom, so
     * moving it below them would pass null as the parent to every id constructor.
     */
    private static final D921Section instance = new D921Section(root, code);

    /**
     * Form942 uses the same id strings. Each pair is a separate object owned by its own namespace
     * instance, so the two are not interchangeable.
     */
    public static final BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public static final BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
  }

  /**
   * Namespace for code D942, built the same way as D921Section.
   */
  public static final class Form942 extends ValueNamespace {
    public static final String code = "D942";

    private Form942(ValueConstants parent, String id) {
      super(parent, id);
    }

    public static Form942 getInstance() {
      return instance;
    }

    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }

    /**
     * The same ordering rule holds here: instance has to be assigned before the two ids below take
     * it as their parent.
     */
    private static final Form942 instance = new Form942(root, code);

    public static final BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);

    public static final BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
  }

  /**
   * Namespace for code HC. It registers its own ids together with ids it does not declare itself.
   */
  public static final class HcSection extends ValueNamespace {
    public static final String code = "HC";

    private HcSection(ValueConstants parent, String id) {
      super(parent, id);
    }

    public static HcSection getInstance() {
      return instance;
    }

    // Registers this section's own ids together with the shared ids of the enclosing class.
    @Override
    protected void registerValueIds() {
      // Each id declared in this class appears in this list exactly once. Keep that one-to-one
      // when adding or removing a field.
      instance.addValueId(bc001);
      instance.addValueId(bc002);
      instance.addValueId(bc003);
      instance.addValueId(bc004);
      instance.addValueId(cb000);
      instance.addValueId(cb001);
      instance.addValueId(cb002);
      instance.addValueId(cb004);
      instance.addValueId(cb005);
      instance.addValueId(cb520TBc);
      instance.addValueId(cbBc39);
      instance.addValueId(cbBc40);
      instance.addValueId(cbBc81);
      instance.addValueId(cbBc82);
      instance.addValueId(cbBc83);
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
      instance.addValueId(lb007bField);
      instance.addValueId(lb009);
      instance.addValueId(li000Field);
      instance.addValueId(li001Field);
      instance.addValueId(li002Field);
      instance.addValueId(nameVornameStField);
      instance.addValueId(nr001Field);
      instance.addValueId(nr002Field);
      instance.addValueId(nr006Field);
      instance.addValueId(nr007Field);
      instance.addValueId(nr008Field);
      instance.addValueId(nr009Field);
      instance.addValueId(nr010Field);
      instance.addValueId(nr011Field);
      instance.addValueId(nr012Field);
      instance.addValueId(nr015Field);
      instance.addValueId(nr014Field);
      instance.addValueId(nr016aField);
      instance.addValueId(nr017Field);
      instance.addValueId(nr017aField);
      instance.addValueId(nr018Field);
      instance.addValueId(nr022Field);
      instance.addValueId(nr023Field);
      instance.addValueId(nr024Field);
      instance.addValueId(nr025Field);
      instance.addValueId(nr026Field);
      instance.addValueId(nr027Field);
      instance.addValueId(nr034Field);
      instance.addValueId(nr035Field);
      instance.addValueId(nr036Field);
      instance.addValueId(nr037Field);
      instance.addValueId(nr038Field);
      instance.addValueId(nr039Field);
      instance.addValueId(nr040Field);
      instance.addValueId(nr060Field);
      instance.addValueId(nr064Field);
      instance.addValueId(nr515Field);
      instance.addValueId(nr515PField);
      instance.addValueId(nr515UField);
      instance.addValueId(nr517Field);
      instance.addValueId(nr517aField);
      instance.addValueId(nr517aPField);
      instance.addValueId(nr517aUField);
      instance.addValueId(nr517PField);
      instance.addValueId(nr517UField);
      instance.addValueId(nr518Field);
      instance.addValueId(nr518PField);
      instance.addValueId(nr518UField);
      instance.addValueId(nrAmountExtField);
      instance.addValueId(nrAmountGrossField);
      instance.addValueId(nrBc01Field);
      instance.addValueId(nrBc10Field);
      instance.addValueId(nrBc12Field);
      instance.addValueId(nrBc17Field);
      instance.addValueId(nrBc18Field);
      instance.addValueId(nrBc19Field);
      instance.addValueId(nrBc22Field);
      instance.addValueId(nrBc25Field);
      instance.addValueId(nrBc28Field);
      instance.addValueId(nrBc29Field);
      instance.addValueId(nrBc30Field);
      instance.addValueId(nrBc32Field);
      instance.addValueId(nrBc36Field);
      instance.addValueId(nrBc37Field);
      instance.addValueId(nrBc38Field);
      instance.addValueId(nrBc41Field);
      instance.addValueId(nrBc44Field);
      instance.addValueId(nrBc46Field);
      instance.addValueId(nrBc47Field);
      instance.addValueId(nrBc48Field);
      instance.addValueId(nrBc50Field);
      instance.addValueId(nrBc60Field);
      instance.addValueId(nrBc68Field);
      instance.addValueId(nrBc70Field);
      instance.addValueId(nrBc80Field);
      instance.addValueId(nrNebenkostenField);
      instance.addValueId(nrz520Field);
      instance.addValueId(nrz520TField);
      instance.addValueId(nrz530Field);
      instance.addValueId(nrz530aField);
      instance.addValueId(nrz530TField);
      instance.addValueId(nrz535Field);
      instance.addValueId(nrz535TField);
      instance.addValueId(nrz602Field);
      instance.addValueId(nrz602TField);
      instance.addValueId(nrz935Field);
      instance.addValueId(nrz935TField);
      instance.addValueId(pidNummerStField);
      instance.addValueId(table000Field);
      instance.addValueId(table002Field);
      instance.addValueId(table003Field);
      instance.addValueId(tbRentalIncomeDetailExtField);
      instance.addValueId(tbBc521Field);
      instance.addValueId(tbBc522Field);
      instance.addValueId(tx002Field);
      instance.addValueId(tx003Field);
      instance.addValueId(tx005Field);
      instance.addValueId(tx006Field);
      instance.addValueId(tx007Field);
      instance.addValueId(tx008Field);
      instance.addValueId(tx009Field);
      instance.addValueId(tx010Field);
      instance.addValueId(tx011Field);
      instance.addValueId(tx014Field);
      instance.addValueId(tx015Field);
      instance.addValueId(tx025Field);
      instance.addValueId(tx026Field);
      instance.addValueId(tx031Field);
      instance.addValueId(txBc04);
      instance.addValueId(txBc05);
      instance.addValueId(txBc06);
      instance.addValueId(txBc07);
      instance.addValueId(txBc09);
      instance.addValueId(txBc15);
      instance.addValueId(txBc16);
      instance.addValueId(txCantonPrint);
      instance.addValueId(txCountryIso2);
      instance.addValueId(txDescrExt);
      instance.addValueId(txGemeinde);
      instance.addValueId(txGemeindeAu2);
      instance.addValueId(txGemeindeId);
      instance.addValueId(txGemeindePrint);
      instance.addValueId(txGemeinde2);
      instance.addValueId(txIdentifier1);
      instance.addValueId(txIdentifier2);
      instance.addValueId(txTenantExt);
      instance.addValueId(txUuid);
    }

    /**
     * The same ordering rule holds here as in D921Section, and every id declared below depends on
     * it.
     */
    private static final HcSection instance = new HcSection(root, code);

    /**
     * Bc and Tx ids are boolean ids, all created with the same trailing arguments.
     */
    public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

    public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);

    public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);

    public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);

    /**
     * Cb ids are FixedValueId. They take only parent, id and one string, with no boolean argument.
     */
    public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");

    public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");

    public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");

    public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");

    public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");

    public static final FixedValueId cb520TBc = new FixedValueId(instance, "Cb520_T_BC", "");

    public static final FixedValueId cbBc39 = new FixedValueId(instance, "CbBc39", "");

    public static final FixedValueId cbBc40 = new FixedValueId(instance, "CbBc40", "");

    public static final FixedValueId cbBc81 = new FixedValueId(instance, "CbBc81", "");

    public static final FixedValueId cbBc82 = new FixedValueId(instance, "CbBc82", "");

    public static final FixedValueId cbBc83 = new FixedValueId(instance, "CbBc83", "");

    /**
     * Dt ids are RangeValueId, including the Start/End pairs and their Ext variants.
     */
    public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");

    public static final RangeValueId dt001 = new RangeValueId(instance, "Dt001", "");

    public static final RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");

    public static final RangeValueId dt003a = new RangeValueId(instance, "Dt003a", "");

    public static final RangeValueId dt003b = new RangeValueId(instance, "Dt003b", "");

    public static final RangeValueId dtEnd = new RangeValueId(instance, "DtEnd", "");

    public static final RangeValueId dtEndExt = new RangeValueId(instance, "DtEndExt", "");

    public static final RangeValueId dtStart = new RangeValueId(instance, "DtStart", "");

    public static final RangeValueId dtStartExt = new RangeValueId(instance, "DtStartExt", "");

    /**
     * Lb ids are ListValueId.
     */
    public static final ListValueId lb006 = new ListValueId(instance, "Lb006", "");

    public static final ListValueId lb007a = new ListValueId(instance, "Lb007a", "");

    public static final ListValueId lb009 = new ListValueId(instance, "Lb009", "");

    /**
     * Despite sharing the Tx prefix with the TxNNNField names registered above, these are declared
     * here as BooleanValueId.
     */
    public static final BooleanValueId txBc04 = new BooleanValueId(instance, "TxBc04", "", false);

    public static final BooleanValueId txBc05 = new BooleanValueId(instance, "TxBc05", "", false);

    public static final BooleanValueId txBc06 = new BooleanValueId(instance, "TxBc06", "", false);

    public static final BooleanValueId txBc07 = new BooleanValueId(instance, "TxBc07", "", false);

    public static final BooleanValueId txBc09 = new BooleanValueId(instance, "TxBc09", "", false);

    public static final BooleanValueId txBc15 = new BooleanValueId(instance, "TxBc15", "", false);

    public static final BooleanValueId txBc16 = new BooleanValueId(instance, "TxBc16", "", false);

    public static final BooleanValueId txCantonPrint =
        new BooleanValueId(instance, "TxCantonPrint", "", false);

    public static final BooleanValueId txCountryIso2 =
        new BooleanValueId(instance, "TxCountryISO2", "", false);

    public static final BooleanValueId txDescrExt = new BooleanValueId(instance, "TxDescrExt", "", false);

    public static final BooleanValueId txGemeinde = new BooleanValueId(instance, "TxGemeinde", "", false);

    public static final BooleanValueId txGemeindeAu2 =
        new BooleanValueId(instance, "TxGemeindeAU_2", "", false);

    public static final BooleanValueId txGemeindeId = new BooleanValueId(instance, "TxGemeindeID", "", false);

    public static final BooleanValueId txGemeindePrint =
        new BooleanValueId(instance, "TxGemeindePrint", "", false);

    public static final BooleanValueId txGemeinde2 = new BooleanValueId(instance, "TxGemeinde_2", "", false);

    public static final BooleanValueId txIdentifier1 =
        new BooleanValueId(instance, "TxIdentifier1", "", false);

    public static final BooleanValueId txIdentifier2 =
        new BooleanValueId(instance, "TxIdentifier2", "", false);

    public static final BooleanValueId txTenantExt = new BooleanValueId(instance, "TxTenantExt", "", false);

    public static final BooleanValueId txUuid = new BooleanValueId(instance, "TxUUID", "", false);
  }
}
