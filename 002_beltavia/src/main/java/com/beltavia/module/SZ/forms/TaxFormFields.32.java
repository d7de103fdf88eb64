package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Enthält die Konstanten der Felder aus den Formularen.
 */
public final class TaxFormFields extends ValueConstants {

  /**
   * Root-Namespace der Codes des Moduls SZ
   */
  private static final TaxFormFields root = new TaxFormFields("SZ");

  /*
   * D921
   */
  public static final class D921Section extends ValueNamespace {
    /**
     * This is the namespace for form D921 under the SZ root. The code string is repeated in the
     * constructor call below, and both must stay equal. Unlike the other sections, this constant
     * is named code rather than formCode.
     */
    public static final String code = "D921";

    /**
     * The instance must be declared above every value id. Static fields are initialised in textual
     * order, so an id declared earlier would be constructed with a null namespace.
     */
    private static final D921Section instance = new D921Section(root, "D921");

    /**
     * The codes Name_Vorname_ST and PID_Nummer_ST also occur in the VO and VORLAGE sections. Each
     * copy is bound to its own section instance, so equal code strings across sections do not
     * collide here.
     */
    public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    public static D921Section getInstance() {
      return instance;
    }

    /**
     * The constructor is private so that the static instance stays the only object of this
     * section. Callers reach it through getInstance.
     */
    private D921Section(ValueConstants root, String code) {
      super(root, code);
    }

    /**
     * Ids are added to the static instance, not to this. Because the constructor is private, the
     * two are the same object. Every id declared above is passed here, so a new field needs both a
     * declaration and an addValueId call.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(D921Section.nameVorname);
      instance.addValueId(D921Section.pidNummer);
    }
  }

  /*
   * VE
   */
  public static final class TaxLiabilityForm extends ValueNamespace {
    /**
     * This is the namespace for form VE. Besides its own fields it registers many ids that belong
     * to the enclosing class.
     */
    public static final String formCode = "VE";

    /**
     * The same ordering rule applies as in D921Section: this declaration must precede every id
     * that passes instance to its constructor.
     */
    private static final TaxLiabilityForm instance = new TaxLiabilityForm(root, "VE");

    public static final FixedValueId cbAnalysisFailed = new FixedValueId(instance, "CbAnalysisFailed", "");
    /**
     * Both liability dates are RangeValueId, not plain values.
     */
    public static final RangeValueId dateLiabilityUntil = new RangeValueId(instance, "DtSteuerpflichtBis", "");
    public static final RangeValueId dateLiabilityFrom = new RangeValueId(instance, "DtSteuerpflichtVon", "");

    public static final ListValueId lb054 = new ListValueId(instance, "Lb054", "");
    /**
     * Java names do not always repeat the code. labelLb055 carries the code Lb055, while lb054
     * keeps the plain form. When tracing a field, search by the string code rather than by the
     * field name.
     */
    public static final ListValueId labelLb055 = new ListValueId(instance, "Lb055", "");
    public static final ListValueId labelLb056 = new ListValueId(instance, "Lb056", "");
    public static final ListValueId labelLb107 = new ListValueId(instance, "Lb107", "");
    public static final ListValueId labelLb209 = new ListValueId(instance, "Lb209", "");
    
    public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
    public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
    public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
    /**
     * nr018, nr021, nr024 and nr024a are IntegerValueId, while their neighbours are
     * NumericValueId. The type cannot be inferred from the number.
     */
    public static final IntegerValueId nr018 = new IntegerValueId(instance, "Nr018", "");
    public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
    public static final NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
    public static final IntegerValueId nr021 = new IntegerValueId(instance, "Nr021", "");
    public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
    public static final NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
    public static final IntegerValueId nr024 = new IntegerValueId(instance, "Nr024", "");
    public static final IntegerValueId nr024a = new IntegerValueId(instance, "Nr024a", "");
    public static final NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
    public static final NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
    /**
     * Nr027, Nr030 and Nr085 are capitalised, yet they are declared here. Capitalisation in
     * registerValueIds therefore does not tell whether an id belongs to this class or to
     * TaxFormFields.
     */
    public static final NumericValueId Nr027 = new NumericValueId(instance, "Nr027", "");
    public static final NumericValueId Nr030 = new NumericValueId(instance, "Nr030", "");
    public static final NumericValueId Nr085 = new NumericValueId(instance, "Nr085", "");
    public static final NumericValueId nr234 = new NumericValueId(instance, "Nr234", "");
    public static final NumericValueId nr235 = new NumericValueId(instance, "Nr235", "");
    public static final NumericValueId nr236 = new NumericValueId(instance, "Nr236", "");
    public static final NumericValueId nr238 = new NumericValueId(instance, "Nr238", "");
    public static final NumericValueId nr243 = new NumericValueId(instance, "Nr243", "");
    public static final NumericValueId nr244 = new NumericValueId(instance, "Nr244", "");
    public static final NumericValueId nr245 = new NumericValueId(instance, "Nr245", "");
    public static final NumericValueId nr246 = new NumericValueId(instance, "Nr246", "");
    public static final NumericValueId nr247 = new NumericValueId(instance, "Nr247", "");
    public static final NumericValueId nr248 = new NumericValueId(instance, "Nr248", "");
    public static final NumericValueId nr249 = new NumericValueId(instance, "Nr249", "");
    public static final NumericValueId nr250 = new NumericValueId(instance, "Nr250", "");
    public static final NumericValueId nr251 = new NumericValueId(instance, "Nr251", "");
    public static final NumericValueId nr252 = new NumericValueId(instance, "Nr252", "");
    public static final NumericValueId nr253 = new NumericValueId(instance, "Nr253", "");
    public static final NumericValueId nr254 = new NumericValueId(instance, "Nr254", "");
    public static final NumericValueId nr255 = new NumericValueId(instance, "Nr255", "");
    public static final NumericValueId nr256 = new NumericValueId(instance, "Nr256", "");
    public static final NumericValueId nr257 = new NumericValueId(instance, "Nr257", "");
    public static final NumericValueId nr258 = new NumericValueId(instance, "Nr258", "");
    
    /**
     * The number of taxable days is held as a ListValueId, not as a numeric id.
     */
    public static final ListValueId steuerpflichtigeTage = new ListValueId(instance, "SteuerpflichtigeTage", "");
    
    public static final StringValueId tb004 = new StringValueId(instance, "Tb004", "");
    public static final StringValueId tb005 = new StringValueId(instance, "Tb005", "");
    public static final StringValueId tb006 = new StringValueId(instance, "Tb006", "");
    public static final StringValueId tb007 = new StringValueId(instance, "Tb007", "");
    
    public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
    public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
    public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
    public static final BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);

    public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
    public static final BooleanValueId txNamesAndAdress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
    public static final BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);

    public static TaxLiabilityForm getInstance() {
      return instance;
    }

    private TaxLiabilityForm(ValueConstants root, String code) {
      super(root, code);
    }

    // Felder, die hier nicht deklariert sind, sind Konstanten von TaxFormFields selbst.
    @Override
    protected void registerValueIds() {
      instance.addValueId(cbAnalysisFailed);
      instance.addValueId(dateLiabilityUntil);
      instance.addValueId(dateLiabilityFrom);

      instance.addValueId(lb054);
      instance.addValueId(labelLb055);
      instance.addValueId(labelLb056);
      instance.addValueId(labelLb107);
      instance.addValueId(labelLb209);

      // Registration runs in ascending field number. The enclosing class's ids are slotted into
      // the sequence between this class's own ones, so keep that order when adding a number.
      instance.addValueId(nr000);
      instance.addValueId(nr008);
      instance.addValueId(nr009);
      instance.addValueId(nr018);
      instance.addValueId(nr019);
      instance.addValueId(nr020);
      instance.addValueId(nr021);
      instance.addValueId(nr022);
      instance.addValueId(nr023);
      instance.addValueId(nr024);
      instance.addValueId(nr024a);
      instance.addValueId(nr025);
      instance.addValueId(nr026);
      instance.addValueId(Nr027);
      instance.addValueId(numberNr028);
      instance.addValueId(Nr030);
      instance.addValueId(numberNr032);
      instance.addValueId(numberNr033);
      instance.addValueId(numberNr034);
      instance.addValueId(numberNr035);
      instance.addValueId(numberNr036);
      instance.addValueId(numberNr037);
      instance.addValueId(numberNr038);
      instance.addValueId(numberNr040);
      instance.addValueId(numberNr041);
      instance.addValueId(numberNr042);
      instance.addValueId(numberNr043);
      instance.addValueId(numberNr045);
      instance.addValueId(Nr046);
      instance.addValueId(Nr047);
      instance.addValueId(Nr048);
      instance.addValueId(Nr050);
      instance.addValueId(Nr051);
      instance.addValueId(Nr052);
      instance.addValueId(numberNr053);
      instance.addValueId(Nr071);
      instance.addValueId(Nr072);
      instance.addValueId(Nr073);
      instance.addValueId(Nr074);
      instance.addValueId(Nr076);
      instance.addValueId(Nr077);
      instance.addValueId(Nr078);
      instance.addValueId(Nr079);
      instance.addValueId(Nr080);
      instance.addValueId(Nr081);
      instance.addValueId(Nr082);
      instance.addValueId(Nr083);
      instance.addValueId(Nr084);
      instance.addValueId(Nr085);
      instance.addValueId(Nr086);
      instance.addValueId(Nr087);
      instance.addValueId(Nr088);
      instance.addValueId(Nr089);
      instance.addValueId(Nr090);
      instance.addValueId(Nr091);
      instance.addValueId(Nr092);
      instance.addValueId(Nr093);
      instance.addValueId(Nr094);
      instance.addValueId(Nr095);
      instance.addValueId(Nr096);
      instance.addValueId(Nr097);
      instance.addValueId(Nr098);
      instance.addValueId(Nr099);
      instance.addValueId(Nr100);
      instance.addValueId(Nr101);
      instance.addValueId(Nr102);
      instance.addValueId(Nr103);
      instance.addValueId(Nr104);
      instance.addValueId(Nr105);
      instance.addValueId(Nr106);
      instance.addValueId(Nr107);
      instance.addValueId(Nr108);
      instance.addValueId(Nr109);
      instance.addValueId(Nr110);
      instance.addValueId(Nr111);
      instance.addValueId(Nr112);
      instance.addValueId(Nr113);
      instance.addValueId(Nr114);
      instance.addValueId(Nr115);
      instance.addValueId(Nr116);
      instance.addValueId(Nr117);
      instance.addValueId(Nr118);
      instance.addValueId(Nr119);
      instance.addValueId(Nr120);
      instance.addValueId(Nr121);
      instance.addValueId(Nr122);
      instance.addValueId(Nr123);
      instance.addValueId(Nr124);
      instance.addValueId(Nr125);
      instance.addValueId(Nr126);
      instance.addValueId(Nr127);
      instance.addValueId(Nr128);
      instance.addValueId(Nr129);
      instance.addValueId(Nr160);
      instance.addValueId(Nr168);
      instance.addValueId(Nr169);
      instance.addValueId(Nr170);
      instance.addValueId(Nr171);
      instance.addValueId(Nr172);
      instance.addValueId(Nr173);
      instance.addValueId(Nr174);
      instance.addValueId(Nr175);
      instance.addValueId(Nr176);
      instance.addValueId(Nr177);
      instance.addValueId(Nr178);
      instance.addValueId(Nr179);
      instance.addValueId(Nr180);
      instance.addValueId(Nr181);
      instance.addValueId(Nr182);
      instance.addValueId(Nr183);
      instance.addValueId(Nr184);
      instance.addValueId(Nr185);
      instance.addValueId(Nr186);
      instance.addValueId(Nr187);
      instance.addValueId(Nr188);
      instance.addValueId(Nr189);
      instance.addValueId(Nr190);
      instance.addValueId(Nr191);
      instance.addValueId(Nr192);
      instance.addValueId(Nr193);
      instance.addValueId(Nr194);
      instance.addValueId(Nr195);
      instance.addValueId(Nr196);
      instance.addValueId(Nr197);
      instance.addValueId(Nr198);
      instance.addValueId(Nr199);
      instance.addValueId(Nr200);
      instance.addValueId(Nr200a);
      instance.addValueId(Nr201);
      instance.addValueId(Nr201a);
      instance.addValueId(Nr202);
      instance.addValueId(Nr202a);
      instance.addValueId(Nr203);
      instance.addValueId(Nr203a);
      instance.addValueId(Nr204);
      instance.addValueId(Nr205);
      instance.addValueId(Nr206);
      instance.addValueId(Nr212);
      instance.addValueId(Nr213);
      instance.addValueId(Nr214);
      instance.addValueId(Nr215);
      instance.addValueId(Nr218);
      instance.addValueId(Nr219);
      instance.addValueId(Nr220);
      instance.addValueId(Nr221);
      instance.addValueId(Nr222);
      instance.addValueId(Nr223);
      instance.addValueId(Nr224);
      instance.addValueId(Nr225);
      instance.addValueId(Nr226);
      instance.addValueId(Nr227);
      instance.addValueId(Nr228);
      instance.addValueId(Nr229);
      instance.addValueId(Nr230);
      instance.addValueId(Nr231);
      instance.addValueId(Nr232);
      instance.addValueId(Nr233);
      // From nr234 onwards, the lower-case ids are again fields declared in this class.
      instance.addValueId(nr234);
      instance.addValueId(nr235);
      instance.addValueId(nr236);
      instance.addValueId(nr238);
      instance.addValueId(nr243);
      instance.addValueId(nr244);
      instance.addValueId(nr245);
      instance.addValueId(nr246);
      instance.addValueId(nr247);
      instance.addValueId(nr248);
      instance.addValueId(nr249);
      instance.addValueId(nr250);
      instance.addValueId(nr251);
      instance.addValueId(nr252);
      instance.addValueId(nr253);
      instance.addValueId(nr254);
      instance.addValueId(nr255);
      instance.addValueId(nr256);
      instance.addValueId(nr257);
      instance.addValueId(nr258);

      instance.addValueId(steuerpflichtigeTage);
      
      instance.addValueId(tb004);
      instance.addValueId(tb005);
      instance.addValueId(tb006);
      instance.addValueId(tb007);

      instance.addValueId(tx007);
      instance.addValueId(tx008);
      instance.addValueId(tx009);
      instance.addValueId(tx010);
      
      instance.addValueId(txMunicipality);
      instance.addValueId(txNamesAndAdress);
      instance.addValueId(txPidNr);
    }
  }


  /**
   * This is the namespace for form VO. It holds only the two codes it shares with D921 and
   * VORLAGE, under different Java names: nameVornameSt here versus nameVorname in D921Section.
   */
  public static final class VoSection extends ValueNamespace {
    public static final String formCode = "VO";

    /**
     * This declaration must stay above the two ids for the same static-initialisation reason as in
     * D921Section.
     */
    private static final VoSection instance = new VoSection(root, "VO");

    public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    public static VoSection getInstance() {
      return instance;
    }

    /**
     * The private constructor keeps the single static instance as the only VO section.
     */
    private VoSection(ValueConstants root, String code) {
      super(root, code);
    }

    @Override
    protected void registerValueIds() {
      instance.addValueId(VoSection.nameVornameSt);
      instance.addValueId(VoSection.pidNummerSt);
    }
  }
  
  /**
   * This is the namespace for the VORLAGE form. Its code string appears both in formCode and in
   * the constructor call, and the two must match.
   */
  public static final class TemplateSection extends ValueNamespace {
    public static final String formCode = "VORLAGE";

    private static final TemplateSection instance = new TemplateSection(root, "VORLAGE");

    /**
     * All BooleanValueIds in this file pass false as their last argument.
     */
    public static final BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);

    public static final ListValueId lb001 = new ListValueId(instance, "Lb001", "");

    public static final ListValueId lbReference = new ListValueId(instance, "LbReference", "");
    public static final ListValueId lbTitle = new ListValueId(instance, "LbTitle", "");
    public static final ListValueId lbUntertitel = new ListValueId(instance, "LbUntertitel", "");
    
    /**
     * These reuse the codes of D921 and VO but are separate ids bound to this section.
     */
    public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    public static final BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
    public static final BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);

    /**
     * Java names shorten the codes, for example txIdentifierHh1 for TxIdentifier_HH_1. The string,
     * not the field name, is what the namespace receives.
     */
    public static final BooleanValueId txIdentifierF246 = new BooleanValueId(instance, "TxIdentifier_F246", "", false);
    public static final BooleanValueId txIdentifierHh1 = new BooleanValueId(instance, "TxIdentifier_HH_1", "", false);
    public static final BooleanValueId txIdentifierHh2 = new BooleanValueId(instance, "TxIdentifier_HH_2", "", false);    

    public static TemplateSection getInstance() {
      return instance;
    }

    private TemplateSection(ValueConstants root, String code) {
      super(root, code);
    }

    /**
     * Every id declared in this section is registered here in the same grouping as its
     * declaration. A field left out of this list is declared but never passed to addValueId.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(bc000);
      
      instance.addValueId(lb001);
      
      instance.addValueId(lbReference);
      instance.addValueId(lbTitle);
      instance.addValueId(lbUntertitel);

      instance.addValueId(nameVornameSt);
      instance.addValueId(pidNummerSt);
      
      instance.addValueId(tx000);
      instance.addValueId(tx001);

      instance.addValueId(txIdentifierF246);
      instance.addValueId(txIdentifierHh1);
      instance.addValueId(txIdentifierHh2);
    }
  }  
}
