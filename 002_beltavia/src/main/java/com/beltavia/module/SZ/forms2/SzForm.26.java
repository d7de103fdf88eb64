package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Each nested namespace creates its instance and its ids only when that nested class is first
 * initialized, not when SzForm itself loads.
 */
public final class SzForm extends ValueConstants {

  /**
   * Form 921
   */
  public final static class Form921 extends ValueNamespace {
    /**
     * This is a compile-time constant, so reading it is inlined and does not initialize Form921.
     * The same text is passed again as a separate literal on the next line, so changing one leaves
     * the other as it is.
     */
    public static final String NAMESPACE_ID = "D921";
    /**
     * This must stay above the field ids, because static fields initialize in textual order and
     * every id below reads Form921.instance. The qualified name still compiles if this line is
     * moved below them, but the ids would then receive null.
     */
    private static final Form921 instance = new Form921(SzForm.instance, "D921");
    // 921 fields
    public static final BooleanValueId nameVorname = new BooleanValueId(
        Form921.instance, "Name_Vorname_ST", "", false
    );
    public static final BooleanValueId pidNummer = new BooleanValueId(
        Form921.instance, "PID_Nummer_ST", "", false
    );

    /**
     * The first call initializes Form921, which creates the namespace and both ids before the
     * instance is returned.
     */
    public static Form921 getInstance() {
      return instance;
    }

    /**
     * Private, and called only for the instance field, so that field holds the only Form921
     * created here.
     */
    private Form921(ValueConstants constants, String name) {
      super(constants, name);
    }

    @Override
    protected void registerValues() {
      // This reads instance and the static ids. If it ran before Form921's static initialization
      // finished, all of them would still be null.
      instance.register(nameVorname);
      instance.register(pidNummer);
    }
  }

  // Declaration
  public final static class DeclarationFields extends ValueNamespace {
    /**
     * This must also precede the ids that use it. Here they refer to it by simple name, so moving
     * it below them is a compile error (illegal forward reference), not a silent null.
     */
    private static final DeclarationFields instance = new DeclarationFields(SzForm.instance, "HC");

    public static final BooleanValueId bc001 = new BooleanValueId(
        instance, "Bc001", "", false
    );
    public static final BooleanValueId bc002 = new BooleanValueId(
        instance, "Bc002", "", false
    );
    public static final BooleanValueId bc003 = new BooleanValueId(
        instance, "Bc003", "", false
    );
    public static final BooleanValueId bc004 = new BooleanValueId(
        instance, "Bc004", "", false
    );

    public static final FixedValueId cb000 = new FixedValueId(
        instance, "Cb000", ""
    );
    public static final FixedValueId cb001 = new FixedValueId(
        instance, "Cb001", ""
    );
    public static final FixedValueId cb002 = new FixedValueId(
        instance, "Cb002", ""
    );
    public static final FixedValueId cb004 = new FixedValueId(
        instance, "Cb004", ""
    );
    public static final FixedValueId cb005 = new FixedValueId(
        instance, "Cb005", ""
    );
    /**
     * The string argument, not the Java field name, is the name the id is created with. For
     * example, cb520TBc carries "Cb520_T_BC" and txGemeindeAU2 carries "TxGemeindeAU_2", so
     * renaming a field does not rename the value.
     */
    public static final FixedValueId cb520TBc = new FixedValueId(
        instance, "Cb520_T_BC", ""
    );
    public static final FixedValueId cbBc39 = new FixedValueId(
        instance, "CbBc39", ""
    );
    public static final FixedValueId cbBc40 = new FixedValueId(
        instance, "CbBc40", ""
    );
    public static final FixedValueId cbBc81 = new FixedValueId(
        instance, "CbBc81", ""
    );
    public static final FixedValueId cbBc82 = new FixedValueId(
        instance, "CbBc82", ""
    );
    public static final FixedValueId cbBc83 = new FixedValueId(
        instance, "CbBc83", ""
    );

    public static final RangeValueId dt000 = new RangeValueId(
        instance, "Dt000", ""
    );

    public static final RangeValueId dt001 = new RangeValueId(
        instance, "Dt001", ""
    );

    public static final RangeValueId dt002 = new RangeValueId(
        instance, "Dt002", ""
    );

    public static final RangeValueId dt003a = new RangeValueId(
        instance, "Dt003a", ""
    );

    public static final RangeValueId dt003b = new RangeValueId(
        instance, "Dt003b", ""
    );
    public static final RangeValueId dtEnd = new RangeValueId(
        instance, "DtEnd", ""
    );
    public static final RangeValueId dtEndExt = new RangeValueId(
        instance, "DtEndExt", ""
    );

    public static final RangeValueId dtStartExt = new RangeValueId(
        instance, "DtStartExt", ""
    );

    public static final NumericValueId nr002 = new NumericValueId(
        instance, "Nr002", ""
    );

    public static final StringValueId tbBc522 = new StringValueId(
        instance, "Tb_bc522", ""
    );

    /**
     * tx002 is the only id in this class whose last argument is true. Every other BooleanValueId
     * here passes false.
     */
    public static final BooleanValueId tx002 = new BooleanValueId(
        instance, "Tx002", "", true
    );
    public static final BooleanValueId tx003 = new BooleanValueId(
        instance, "Tx003", "", false
    );
    public static final BooleanValueId tx005 = new BooleanValueId(
        instance, "Tx005", "", false
    );
    public static final BooleanValueId tx006 = new BooleanValueId(
        instance, "Tx006", "", false
    );
    public static final BooleanValueId tx007 = new BooleanValueId(
        instance, "Tx007", "", false
    );
    public static final BooleanValueId tx008 = new BooleanValueId(
        instance, "Tx008", "", false
    );
    public static final BooleanValueId tx009 = new BooleanValueId(
        instance, "Tx009", "", false
    );
    public static final BooleanValueId tx010 = new BooleanValueId(
        instance, "Tx010", "", false
    );
    public static final BooleanValueId tx011 = new BooleanValueId(
        instance, "Tx011", "", false
    );
    public static final BooleanValueId tx014 = new BooleanValueId(
        instance, "Tx014", "", false
    );
    public static final BooleanValueId tx015 = new BooleanValueId(
        instance, "Tx015", "", false
    );
    public static final BooleanValueId tx025 = new BooleanValueId(
        instance, "Tx025", "", false
    );
    public static final BooleanValueId tx026 = new BooleanValueId(
        instance, "Tx026", "", false
    );
    public static final BooleanValueId tx031 = new BooleanValueId(
        instance, "Tx031", "", false
    );
    public static final BooleanValueId txBc04 = new BooleanValueId(
        instance, "TxBc04", "", false
    );
    public static final BooleanValueId txBc05 = new BooleanValueId(
        instance, "TxBc05", "", false
    );
    public static final BooleanValueId txBc06 = new BooleanValueId(
        instance, "TxBc06", "", false
    );
    public static final BooleanValueId txBc07 = new BooleanValueId(
        instance, "TxBc07", "", false
    );
    public static final BooleanValueId txBc09 = new BooleanValueId(
        instance, "TxBc09", "", false
    );
    public static final BooleanValueId txBc15 = new BooleanValueId(
        instance, "TxBc15", "", false
    );
    public static final BooleanValueId txBc16 = new BooleanValueId(
        instance, "TxBc16", "", false
    );
    public static final BooleanValueId txCantonPrint = new BooleanValueId(
        instance, "TxCantonPrint", "", false
    );

    public static final BooleanValueId txCountryISO2 = new BooleanValueId(
        instance, "TxCountryISO2", "", false
    );
    public static final BooleanValueId txDescrExt = new BooleanValueId(
        instance, "TxDescrExt", "", false
    );

    public static final BooleanValueId txGemeinde = new BooleanValueId(
        instance, "TxGemeinde", "", false
    );
    public static final BooleanValueId txGemeindeAU2 = new BooleanValueId(
        instance, "TxGemeindeAU_2", "", false
    );

    public static final BooleanValueId txGemeindeID = new BooleanValueId(
        instance, "TxGemeindeID", "", false
    );

    public static final BooleanValueId txGemeindePrint = new BooleanValueId(
        instance, "TxGemeindePrint", "", false
    );

    public static final BooleanValueId txGemeinde2 = new BooleanValueId(
        instance, "TxGemeinde_2", "", false
    );
    public static final BooleanValueId txIdentifier1 = new BooleanValueId(
        instance, "TxIdentifier1", "", false
    );
    public static final BooleanValueId txIdentifier2 = new BooleanValueId(
        instance, "TxIdentifier2", "", false
    );

    public static final BooleanValueId txTenantExt = new BooleanValueId(
        instance, "TxTenantExt", "", false
    );
    public static final BooleanValueId txUuid = new BooleanValueId(
        instance, "TxUUID", "", false
    );

    public static DeclarationFields getInstance() {
      return instance;
    }

    private DeclarationFields(ValueConstants constants, String name) {
      super(constants, name);
    }

    // registers the own fields together with the shared values of the form
    @Override
    protected void registerValues() {
      // Names such as dateValue, listValue1 to listValue4, flag1 to flag5, number1 to number76,
      // integer1 to integer4 and string1 to string5 are not declared in this class and resolve to
      // inherited members. They are interleaved with this class's own ids rather than registered
      // as a separate block.
      instance.register(bc001);
      instance.register(bc002);
      instance.register(bc003);
      instance.register(bc004);
      instance.register(cb000);
      instance.register(cb001);
      instance.register(cb002);
      instance.register(cb004);
      instance.register(cb005);
      instance.register(cb520TBc);
      instance.register(cbBc39);
      instance.register(cbBc40);
      instance.register(cbBc81);
      instance.register(cbBc82);
      instance.register(cbBc83);
      instance.register(dt000);
      instance.register(dt001);
      instance.register(dt002);
      instance.register(dt003a);
      instance.register(dt003b);
      instance.register(dtEnd);
      instance.register(dtEndExt);
      instance.register(dateValue);
      instance.register(dtStartExt);
      instance.register(listValue1);
      instance.register(listValue2);
      instance.register(listValue3);
      instance.register(listValue4);
      instance.register(flag1);
      instance.register(flag2);
      instance.register(flag3);
      instance.register(flag4);
      instance.register(number1);
      instance.register(nr002);
      instance.register(number2);
      instance.register(number3);
      instance.register(number4);
      instance.register(number5);
      instance.register(number6);
      instance.register(number7);
      instance.register(number8);
      instance.register(number9);
      instance.register(number10);
      instance.register(number11);
      instance.register(number12);
      instance.register(number13);
      instance.register(number14);
      instance.register(number15);
      instance.register(number16);
      instance.register(number17);
      instance.register(number18);
      instance.register(number19);
      instance.register(number20);
      instance.register(integer1);
      instance.register(number21);
      instance.register(number22);
      instance.register(number23);
      instance.register(number24);
      instance.register(number25);
      instance.register(number26);
      instance.register(integer2);
      instance.register(number27);
      instance.register(number28);
      instance.register(number29);
      instance.register(number30);
      instance.register(number31);
      instance.register(number32);
      instance.register(number33);
      instance.register(number34);
      instance.register(number35);
      instance.register(number36);
      instance.register(number37);
      instance.register(number38);
      instance.register(number39);
      instance.register(number40);
      instance.register(number41);
      instance.register(number42);
      instance.register(integer3);
      instance.register(integer4);
      instance.register(number43);
      instance.register(number44);
      instance.register(number45);
      instance.register(number46);
      instance.register(number47);
      instance.register(number48);
      instance.register(number49);
      instance.register(number50);
      instance.register(number51);
      instance.register(number52);
      instance.register(number53);
      instance.register(number54);
      instance.register(number55);
      instance.register(number56);
      instance.register(number57);
      instance.register(number58);
      instance.register(number59);
      instance.register(number60);
      instance.register(number61);
      instance.register(number62);
      instance.register(number63);
      instance.register(number64);
      instance.register(number65);
      instance.register(number66);
      instance.register(number67);
      instance.register(number68);
      instance.register(number69);
      instance.register(number70);
      instance.register(number71);
      instance.register(number72);
      instance.register(number73);
      instance.register(number74);
      instance.register(number75);
      instance.register(number76);
      instance.register(flag5);
      instance.register(string1);
      instance.register(string2);
      instance.register(string3);
      instance.register(string4);
      instance.register(string5);
      instance.register(tbBc522);
      instance.register(tx002);
      instance.register(tx003);
      instance.register(tx005);
      instance.register(tx006);
      instance.register(tx007);
      instance.register(tx008);
      instance.register(tx009);
      instance.register(tx010);
      instance.register(tx011);
      instance.register(tx014);
      instance.register(tx015);
      instance.register(tx025);
      instance.register(tx026);
      instance.register(tx031);
      instance.register(txBc04);
      instance.register(txBc05);
      instance.register(txBc06);
      instance.register(txBc07);
      instance.register(txBc09);
      instance.register(txBc15);
      instance.register(txBc16);
      instance.register(txCantonPrint);
      instance.register(txCountryISO2);
      instance.register(txDescrExt);
      instance.register(txGemeinde);
      instance.register(txGemeindeAU2);
      instance.register(txGemeindeID);
      instance.register(txGemeindePrint);
      instance.register(txGemeinde2);
      instance.register(txIdentifier1);
      instance.register(txIdentifier2);
      instance.register(txTenantExt);
      instance.register(txUuid);
    }
  }
}
