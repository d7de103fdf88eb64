package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/** Beschreibe den Werteraum fuer das gesamte Kantonsformular. */
 
public final class SzForm extends ValueConstants {


  /**
   * The single parent value space for every nested namespace below. It is private, but the nested
   * classes can still read it because Java gives them access to the enclosing class's private
   * members.
   */
  private static final SzForm instance;
  
  // Static initializer
  static {
    // This has to exist before any nested namespace is built, since each one passes
    // SzForm.instance as its parent. When a nested static block reads SzForm.instance, the JVM
    // initializes SzForm first. The order therefore holds unless SzForm's own initialization is
    // still in progress on the same thread.
    instance = new SzForm ("SZ");
  }

  /** Instanz des Kantonsformulars 921 */
  public static final class Form921 extends ValueNamespace {
    
    /**
     * Namespace name handed to the constructor. "Name_Vorname_ST" also appears in D932, D942 and
     * D944, but each id is bound to the instance built with its own code, so they are separate
     * ids.
     */
    public static final String code = "D921";
    
    /**
     * The only instance of this namespace. The constructor is private and called once, from the
     * static block, so Form921.instance and this are always the same object.
     */
    private static final Form921 instance;
        
    /** Name und Vorname ST */
    public static final BooleanValueId nameVornameSt;
    
    /** PID-Nummer ST */
    public static final BooleanValueId pidNummerSt;
    
    // Static initializer
    static {
      // The namespace must be assigned before the value ids, because each id constructor receives
      // it. If these lines were swapped, the ids would be handed null.
      instance = new Form921 (SzForm.instance, code);
      nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
      pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    }

    /**
     * The first call runs the static block above, so the ids have been created by the time this
     * returns.
     */
    public static Form921 getInstance() {
      return instance;
    }
    
    /**
     * Private so that the static block is the only place an instance is made.
     */
    private Form921 (ValueConstants parent, String nsName) {
      super(parent, nsName);
    }
    
    /**
     * Adds the ids to the shared instance. The fields are static and stay null until the static
     * block has assigned them. A new id has to be declared, created in the static block and added
     * here, or it stays unregistered.
     */
    @Override
    protected void initValueIds () {
      // The blank-final check makes the compiler demand that every field is assigned in the static
      // block, but nothing checks this list. A field created above but left out here still
      // compiles and is simply not added.
      Form921.instance.addValueId(nameVornameSt);
      Form921.instance.addValueId(pidNummerSt);
    }
  }
  
  /** Instanz des Kantonsformulars 932 */
  public static final class SectionD932 extends ValueNamespace {
    
    public static final String code = "D932";
    
    private static final SectionD932 instance;
        
    /** Name und Vorname ST */
    public static final BooleanValueId nameVornameSt;
    
    /** PID-Nummer ST */
    public static final BooleanValueId pidNummerSt;
 
    // Static initializer
    static {
      // Same rule as in Form921: the instance first, then the ids that refer to it.
      instance = new SectionD932 (SzForm.instance, code);
      nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
      pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    }

    public static SectionD932 getInstance() {
      return instance;
    }
    
    /**
     * Private so that the static block is the only place an instance is made.
     */
    private SectionD932 (ValueConstants parent, String nsName) {
      super(parent, nsName);
    }
    
    /**
     * Same registration rule as in Form921: this list must name every id created in the static
     * block.
     */
    @Override
    protected void initValueIds () {
      SectionD932.instance.addValueId(nameVornameSt);
      SectionD932.instance.addValueId(pidNummerSt);
    }
  }
  
  /** Instanz des Kantonsformulars 942 */
  public static final class Form942 extends ValueNamespace {
    
    public static final String code = "D942";
    
    private static final Form942 instance;
        
    /** Name und Vorname ST */
    public static final BooleanValueId nameVornameSt;
    
    /** PID-Nummer ST */
    public static final BooleanValueId pidNummerSt;
    
    // Static initializer
    static {
      // Same rule as in Form921: the instance first, then the ids that refer to it.
      instance = new Form942 (SzForm.instance, code);
      nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
      pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    }

    public static Form942 getInstance() {
      return instance;
    }
    
    /**
     * Private so that the static block is the only place an instance is made.
     */
    private Form942 (ValueConstants parent, String nsName) {
      super(parent, nsName);
    }
    
    /**
     * Same registration rule as in Form921: this list must name every id created in the static
     * block.
     */
    @Override
    protected void initValueIds () {
      Form942.instance.addValueId(nameVornameSt);
      Form942.instance.addValueId(pidNummerSt);
    }
  }
  
  /** Instanz des Kantonsformulars 944 */
  public static final class SectionD944 extends ValueNamespace {
    
    public static final String code = "D944";
    
    private static final SectionD944 instance;
        
    /** Name und Vorname ST */
    public static final BooleanValueId nameVornameSt;
    
    /** PID-Nummer ST */
    public static final BooleanValueId pidNummerSt;
    
    // Static initializer
    static {
      // Same rule as in Form921: the instance first, then the ids that refer to it.
      instance = new SectionD944 (SzForm.instance, code);
      nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
      pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    }

    public static SectionD944 getInstance() {
      return instance;
    }
    
    /**
     * Private so that the static block is the only place an instance is made.
     */
    private SectionD944 (ValueConstants parent, String nsName) {
      super(parent, nsName);
    }
    
    /**
     * Same registration rule as in Form921: this list must name every id created in the static
     * block.
     */
    @Override
    protected void initValueIds () {
      SectionD944.instance.addValueId(nameVornameSt);
      SectionD944.instance.addValueId(pidNummerSt);
    }
  }
  
  /** Instanz des Abschnitts RP. */
  public static final class SectionRP extends ValueNamespace {

    public static final String CODE = "RP";
        
    /**
     * The only instance of this namespace, created once in the static block below. It is also the
     * only object that initValueIds adds to.
     */
    private static final SectionRP INSTANCE;
        
    /**
     * Every field here is a blank static final. The compiler rejects the class unless the static
     * block assigns each one exactly once, which keeps this declaration list and the creation list
     * in step.
     */
    public static final BooleanValueId bc001;
    
    public static final FixedValueId cb000;
    
    public static final FixedValueId cb000Eg;
        
    public static final FixedValueId cb001;
        
    public static final FixedValueId cb001Eg;
        
    /**
     * Range ids. The other groups use boolean, fixed, list, numeric and string ids, and each field
     * must be created with the matching class in the static block.
     */
    public static final RangeValueId dtStartDateOpP1;
    
    public static final RangeValueId dtStartDateOpP2;
    
    public static final RangeValueId dtStartDatePrP1;
    
    public static final RangeValueId dtStartDatePrP2;
        
    public static final ListValueId lb007a;
    
    public static final ListValueId lb007b;
    
    public static final ListValueId lb008a;
    
    public static final ListValueId lb008b;
    
    public static final BooleanValueId li205Prz;
    
    public static final BooleanValueId li255Prz;
    
    /** Name und Vorname ST */
    public static final BooleanValueId nameVornameSt;
    
    public static final NumericValueId nrAmountDoP1;
        
    public static final NumericValueId nrAmountDoP2;
    
    public static final NumericValueId nrAmountFpP1;
        
    public static final NumericValueId nrAmountFpP2;
    
    public static final NumericValueId nrAmountOpP1;
    
    public static final NumericValueId nrAmountOpP2;
    
    public static final NumericValueId nrAmountPrP1;
    
    public static final NumericValueId nrAmountPrP2;
    
    public static final NumericValueId nrGrossAmountDoP1;
        
    public static final NumericValueId nrGrossAmountDoP2;
         
    public static final NumericValueId nrGrossAmountForeignFpP1;
            
    public static final NumericValueId nrGrossAmountForeignFpP2;
    
    public static final NumericValueId nrGrossAmountFpP1;
        
    public static final NumericValueId nrGrossAmountFpP2;
    
    public static final NumericValueId nrGrossAmountOpP1;
    
    public static final NumericValueId nrGrossAmountOpP2;
    
    public static final NumericValueId nrGrossAmountPrP1;
    
    public static final NumericValueId nrGrossAmountPrP2;
                    
    public static final NumericValueId nrz200;
    
    public static final NumericValueId nrz205;
    
    public static final NumericValueId nrz205Prz;
    
    public static final NumericValueId nrz207;
    
    public static final NumericValueId nrz210;
    
    public static final NumericValueId nrz211;
    
    public static final NumericValueId nrz212;
    
    public static final NumericValueId nrz215;
    
    public static final NumericValueId nrz217;
    
    public static final NumericValueId nrz221;
    
    public static final NumericValueId nrz222;
    
    public static final NumericValueId nrz223;
    
    public static final NumericValueId nrz225;
    
    public static final NumericValueId nrz226;
    
    public static final NumericValueId nrz227;
    
    public static final NumericValueId nrz228;
    
    public static final NumericValueId nrz229;
    
    public static final NumericValueId nrz235;
    
    public static final NumericValueId nrz250;
    
    public static final NumericValueId nrz255;
    
    public static final NumericValueId nrz255Prz;
    
    public static final NumericValueId nrz257;
    
    public static final NumericValueId nrz260;
    
    public static final NumericValueId nrz261;
    
    public static final NumericValueId nrz262;
    
    public static final NumericValueId nrz265;
    
    public static final NumericValueId nrz267;
    
    public static final NumericValueId nrz271;
    
    public static final NumericValueId nrz272;
    
    public static final NumericValueId nrz273;
    
    public static final NumericValueId nrz275;
    
    public static final NumericValueId nrz276;
    
    public static final NumericValueId nrz277;
    
    public static final NumericValueId nrz278;
    
    public static final NumericValueId nrz279;
    
    public static final NumericValueId nrz285;
    
    /** PID-Nummer ST */
    public static final BooleanValueId pidNummerSt;
    
    public static final StringValueId tbDailyOtherAllowanceP1;
    
    public static final StringValueId tbDailyOtherAllowanceP2;
    
    public static final StringValueId tbForeignPensionDetailP1;
    
    public static final StringValueId tbForeignPensionDetailP2;
    
    public static final StringValueId tbOtherPensionDetailP1;
    
    public static final StringValueId tbOtherPensionDetailP2;
    
    public static final StringValueId tbPensionRetirementDetailP1;
    
    public static final StringValueId tbPensionRetirementDetailP2;
    
    public static final BooleanValueId tx002;
    
    public static final BooleanValueId tx003;
    
    public static final BooleanValueId tx033;
    
    public static final BooleanValueId tx034;
    
    public static final BooleanValueId txCountryFpP1;
    
    public static final BooleanValueId txCountryFpP2;
    
    public static final BooleanValueId txDescriptionDoP1;
    
    public static final BooleanValueId txDescriptionDoP2;
    
    public static final BooleanValueId txDescriptionFpP1;
            
    public static final BooleanValueId txDescriptionFpP2;
    
    public static final BooleanValueId txDescriptionOpP1;
    
    public static final BooleanValueId txDescriptionOpP2;
    
    public static final BooleanValueId txDescriptionPrP1;
    
    public static final BooleanValueId txDescriptionPrP2;
    
    public static final BooleanValueId txTaxableRateDoP1;
            
    public static final BooleanValueId txTaxableRateDoP2;
    
    public static final BooleanValueId txTaxableRateFpP1;
            
    public static final BooleanValueId txTaxableRateFpP2;
    
    public static final BooleanValueId txTaxableRateOpP1;
            
    public static final BooleanValueId txTaxableRateOpP2;
    
    public static final BooleanValueId txTaxableRatePrP1;
            
    public static final BooleanValueId txTaxableRatePrP2;
    
    public static final BooleanValueId txTypeDoP1;
            
    public static final BooleanValueId txTypeDoP2;
    
    public static final BooleanValueId txTypeFpP1;
        
    public static final BooleanValueId txTypeFpP2;
    
    public static final BooleanValueId txTypeOpP1;
            
    public static final BooleanValueId txTypeOpP2;
    
    
    /**
     * Static init. The instance has to be created before the value ids that
     * refer to it.
     */
    static {      
      INSTANCE = new SectionRP(SzForm.instance, CODE);
      bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
      // The string name need not match the field's spelling. For example, cb000Eg is created as
      // "Cb000_EG" and li205Prz as "Li205_prz", so look up ids by the string, not the field name.
      cb000 = new FixedValueId(INSTANCE, "Cb000", "");        
      cb000Eg = new FixedValueId(INSTANCE, "Cb000_EG", "");
      cb001 = new FixedValueId(INSTANCE, "Cb001", "");
      cb001Eg = new FixedValueId(INSTANCE, "Cb001_EG", "");
      dtStartDateOpP1 = new RangeValueId(INSTANCE, "DtStartDateOP_P1", "");
      dtStartDateOpP2 = new RangeValueId(INSTANCE, "DtStartDateOP_P2", "");
      dtStartDatePrP1 = new RangeValueId(INSTANCE, "DtStartDatePR_P1", "");
      dtStartDatePrP2 = new RangeValueId(INSTANCE, "DtStartDatePR_P2", "");
      lb007a = new ListValueId(INSTANCE, "Lb007a", "");
      lb007b = new ListValueId(INSTANCE, "Lb007b", "");
      lb008a = new ListValueId(INSTANCE, "Lb008a", "");
      lb008b = new ListValueId(INSTANCE, "Lb008b", "");
      // Only these two boolean ids pass true as the last argument. Every other boolean id in this
      // file, here and in the D9xx namespaces, passes false.
      li205Prz = new BooleanValueId(INSTANCE, "Li205_prz", "", true);
      li255Prz = new BooleanValueId(INSTANCE, "Li255_prz", "", true);
      nameVornameSt = new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
      nrAmountDoP1 = new NumericValueId(INSTANCE, "NrAmountDO_P1", "");
      nrAmountDoP2 = new NumericValueId(INSTANCE, "NrAmountDO_P2", "");
      nrAmountFpP1 = new NumericValueId(INSTANCE, "NrAmountFP_P1", "");
      nrAmountFpP2 = new NumericValueId(INSTANCE, "NrAmountFP_P2", "");
      nrAmountOpP1 = new NumericValueId(INSTANCE, "NrAmountOP_P1", "");
      nrAmountOpP2 = new NumericValueId(INSTANCE, "NrAmountOP_P2", "");
      nrAmountPrP1 = new NumericValueId(INSTANCE, "NrAmountPR_P1", "");
      nrAmountPrP2 = new NumericValueId(INSTANCE, "NrAmountPR_P2", "");
      nrGrossAmountDoP1 = new NumericValueId(INSTANCE, "NrGrossAmountDO_P1", ""
          );
      nrGrossAmountDoP2 = new NumericValueId(INSTANCE, "NrGrossAmountDO_P2", "");
      nrGrossAmountForeignFpP1 = new NumericValueId(INSTANCE, "NrGrossAmountForeignFP_P1", ""
          );
      nrGrossAmountForeignFpP2 = new NumericValueId(INSTANCE, "NrGrossAmountForeignFP_P2", "");
      nrGrossAmountFpP1 = new NumericValueId(INSTANCE, "NrGrossAmountFP_P1", ""
          );
      nrGrossAmountFpP2 = new NumericValueId(INSTANCE, "NrGrossAmountFP_P2", "");
      nrGrossAmountOpP1 = new NumericValueId(INSTANCE, "NrGrossAmountOP_P1", "");
      nrGrossAmountOpP2 = new NumericValueId(INSTANCE, "NrGrossAmountOP_P2", "");
      nrGrossAmountPrP1 = new NumericValueId(INSTANCE, "NrGrossAmountPR_P1", "");
      nrGrossAmountPrP2 = new NumericValueId(INSTANCE, "NrGrossAmountPR_P2", "");
      nrz200 = new NumericValueId(INSTANCE, "Nrz200", "");
      nrz205 = new NumericValueId(INSTANCE, "Nrz205", "");
      // nrz205Prz is numeric while li205Prz above is boolean. They share the suffix but are
      // distinct ids with different names.
      nrz205Prz = new NumericValueId(INSTANCE, "Nrz205_prz", "");
      nrz207 = new NumericValueId(INSTANCE, "Nrz207", "");
      nrz210 = new NumericValueId(INSTANCE, "Nrz210", "");
      nrz211 = new NumericValueId(INSTANCE, "Nrz211", "");
      nrz212 = new NumericValueId(INSTANCE, "Nrz212", "");
      nrz215 = new NumericValueId(INSTANCE, "Nrz215", "");
      nrz217 = new NumericValueId(INSTANCE, "Nrz217", "");
      nrz221 = new NumericValueId(INSTANCE, "Nrz221", "");
      nrz222 = new NumericValueId(INSTANCE, "Nrz222", "");
      nrz223 = new NumericValueId(INSTANCE, "Nrz223", "");
      nrz225 = new NumericValueId(INSTANCE, "Nrz225", "");
      nrz226 = new NumericValueId(INSTANCE, "Nrz226", "");
      nrz227 = new NumericValueId(INSTANCE, "Nrz227", "");
      nrz228 = new NumericValueId(INSTANCE, "Nrz228", "");
      nrz229 = new NumericValueId(INSTANCE, "Nrz229", "");
      nrz235 = new NumericValueId(INSTANCE, "Nrz235", "");
      nrz250 = new NumericValueId(INSTANCE, "Nrz250", "");
      nrz255 = new NumericValueId(INSTANCE, "Nrz255", "");
      nrz255Prz = new NumericValueId(INSTANCE, "Nrz255_prz", "");
      nrz257 = new NumericValueId(INSTANCE, "Nrz257", "");
      nrz260 = new NumericValueId(INSTANCE, "Nrz260", "");
      nrz261 = new NumericValueId(INSTANCE, "Nrz261", "");
      nrz262 = new NumericValueId(INSTANCE, "Nrz262", "");
      nrz265 = new NumericValueId(INSTANCE, "Nrz265", "");
      nrz267 = new NumericValueId(INSTANCE, "Nrz267", "");
      nrz271 = new NumericValueId(INSTANCE, "Nrz271", "");
      nrz272 = new NumericValueId(INSTANCE, "Nrz272", "");
      nrz273 = new NumericValueId(INSTANCE, "Nrz273", "");
      nrz275 = new NumericValueId(INSTANCE, "Nrz275", "");
      nrz276 = new NumericValueId(INSTANCE, "Nrz276", "");
      nrz277 = new NumericValueId(INSTANCE, "Nrz277", "");
      nrz278 = new NumericValueId(INSTANCE, "Nrz278", "");
      nrz279 = new NumericValueId(INSTANCE, "Nrz279", "");
      nrz285 = new NumericValueId(INSTANCE, "Nrz285", "");
      // Created after the numeric ids to keep the alphabetical order by field name that the
      // declarations and initValueIds also follow. The order has no other effect in this class.
      pidNummerSt = new BooleanValueId (INSTANCE, "PID_Nummer_ST", "", false);
      tbDailyOtherAllowanceP1 = new StringValueId(INSTANCE, "TbDailyOtherAllowanceP1", "");
      tbDailyOtherAllowanceP2 = new StringValueId(INSTANCE, "TbDailyOtherAllowanceP2", "");
      tbForeignPensionDetailP1 = new StringValueId(INSTANCE, "TbForeignPensionDetailP1", "");
      tbForeignPensionDetailP2 = new StringValueId(INSTANCE, "TbForeignPensionDetailP2", "");
      tbOtherPensionDetailP1 = new StringValueId(INSTANCE, "TbOtherPensionDetailP1", "");
      tbOtherPensionDetailP2 = new StringValueId(INSTANCE, "TbOtherPensionDetailP2", "");
      tbPensionRetirementDetailP1 = new StringValueId(INSTANCE, "TbPensionRetirementDetailP1", "");
      tbPensionRetirementDetailP2 = new StringValueId(INSTANCE, "TbPensionRetirementDetailP2", "");
      tx002 = new BooleanValueId(INSTANCE, "Tx002", "", false);
      tx003 = new BooleanValueId(INSTANCE, "Tx003", "", false);
      tx033 = new BooleanValueId(INSTANCE, "Tx033", "", false);
      tx034 = new BooleanValueId(INSTANCE, "Tx034", "", false);
      txCountryFpP1  = new BooleanValueId(INSTANCE, "TxCountryFP_P1", "", false);
      
      txCountryFpP2 = new BooleanValueId(INSTANCE, "TxCountryFP_P2", "", false);
      txDescriptionDoP1 = new BooleanValueId(INSTANCE, "TxDescriptionDO_P1", "", false);
      txDescriptionDoP2 = new BooleanValueId(INSTANCE, "TxDescriptionDO_P2", "", false);
      txDescriptionFpP1 = new BooleanValueId(INSTANCE, "TxDescriptionFP_P1", "", false);
      txDescriptionFpP2 = new BooleanValueId(INSTANCE, "TxDescriptionFP_P2", "", false);
      txDescriptionOpP1 = new BooleanValueId(INSTANCE, "TxDescriptionOP_P1", "", false);
      txDescriptionOpP2 = new BooleanValueId(INSTANCE, "TxDescriptionOP_P2", "", false);
      txDescriptionPrP1 = new BooleanValueId(INSTANCE, "TxDescriptionPR_P1", "", false);
      txDescriptionPrP2 = new BooleanValueId(INSTANCE, "TxDescriptionPR_P2", "", false);
      txTaxableRateDoP1 = new BooleanValueId(INSTANCE, "TxTaxableRateDO_P1", "", false);
      txTaxableRateDoP2 = new BooleanValueId(INSTANCE, "TxTaxableRateDO_P2", "", false);
      txTaxableRateFpP1 = new BooleanValueId(INSTANCE, "TxTaxableRateFP_P1", "", false);
      txTaxableRateFpP2 = new BooleanValueId(INSTANCE, "TxTaxableRateFP_P2", "", false);
      txTaxableRateOpP1 = new BooleanValueId(INSTANCE, "TxTaxableRateOP_P1", "", false);
      txTaxableRateOpP2 = new BooleanValueId(INSTANCE, "TxTaxableRateOP_P2", "", false);
      txTaxableRatePrP1 = new BooleanValueId(INSTANCE, "TxTaxableRatePR_P1", "", false);
      txTaxableRatePrP2 = new BooleanValueId(INSTANCE, "TxTaxableRatePR_P2", "", false);
      txTypeDoP1 = new BooleanValueId(INSTANCE, "TxTypeDO_P1", "", false);
      txTypeDoP2 = new BooleanValueId(INSTANCE, "TxTypeDO_P2", "", false);
      txTypeFpP1 = new BooleanValueId(INSTANCE, "TxTypeFP_P1", "", false);            
      txTypeFpP2 = new BooleanValueId(INSTANCE, "TxTypeFP_P2", "", false);
      txTypeOpP1 = new BooleanValueId(INSTANCE, "TxTypeOP_P1", "", false);
      txTypeOpP2 = new BooleanValueId(INSTANCE, "TxTypeOP_P2", "", false);  
    }

    /**
     * The first call runs the static block, so every id above exists when this returns.
     */
    public static SectionRP getInstance() {
      return INSTANCE;
    }

    /**
     * Private so that the static block is the only place an instance is made.
     */
    private SectionRP(ValueConstants parent, String nsName) {
      super(parent, nsName);
    }

    @Override
    protected void initValueIds() {
      
      // This list mirrors the static block entry for entry and in the same order. The blank-final
      // check does not cover it, so a field created above but missing here compiles and is simply
      // not added to INSTANCE.
      INSTANCE.addValueId(bc001);
      INSTANCE.addValueId(cb000);
      INSTANCE.addValueId(cb000Eg);
      INSTANCE.addValueId(cb001);
      INSTANCE.addValueId(cb001Eg);
      INSTANCE.addValueId(dtStartDateOpP1);
      INSTANCE.addValueId(dtStartDateOpP2);
      INSTANCE.addValueId(dtStartDatePrP1);
      INSTANCE.addValueId(dtStartDatePrP2);
      INSTANCE.addValueId(lb007a);
      INSTANCE.addValueId(lb007b);
      INSTANCE.addValueId(lb008a);
      INSTANCE.addValueId(lb008b);
      INSTANCE.addValueId(li205Prz);
      INSTANCE.addValueId(li255Prz);
      INSTANCE.addValueId(nameVornameSt);
      INSTANCE.addValueId(nrAmountDoP1);
      INSTANCE.addValueId(nrAmountDoP2);
      INSTANCE.addValueId(nrAmountFpP1);
      INSTANCE.addValueId(nrAmountFpP2);
      INSTANCE.addValueId(nrAmountOpP1);
      INSTANCE.addValueId(nrAmountOpP2);
      INSTANCE.addValueId(nrAmountPrP1);
      INSTANCE.addValueId(nrAmountPrP2);
      INSTANCE.addValueId(nrGrossAmountDoP1);
      INSTANCE.addValueId(nrGrossAmountDoP2);
      INSTANCE.addValueId(nrGrossAmountForeignFpP1);
      INSTANCE.addValueId(nrGrossAmountForeignFpP2);
      INSTANCE.addValueId(nrGrossAmountFpP1);
      INSTANCE.addValueId(nrGrossAmountFpP2);
      INSTANCE.addValueId(nrGrossAmountOpP1);
      INSTANCE.addValueId(nrGrossAmountOpP2);
      INSTANCE.addValueId(nrGrossAmountPrP1);
      INSTANCE.addValueId(nrGrossAmountPrP2);
      INSTANCE.addValueId(nrz200);
      INSTANCE.addValueId(nrz205);
      INSTANCE.addValueId(nrz205Prz);
      INSTANCE.addValueId(nrz207);
      INSTANCE.addValueId(nrz210);
      INSTANCE.addValueId(nrz211);
      INSTANCE.addValueId(nrz212);
      INSTANCE.addValueId(nrz215);      
      INSTANCE.addValueId(nrz217);
      INSTANCE.addValueId(nrz221);
      INSTANCE.addValueId(nrz222);
      INSTANCE.addValueId(nrz223);
      INSTANCE.addValueId(nrz225);
      INSTANCE.addValueId(nrz226);
      INSTANCE.addValueId(nrz227);
      INSTANCE.addValueId(nrz228);
      INSTANCE.addValueId(nrz229);
      INSTANCE.addValueId(nrz235);
      INSTANCE.addValueId(nrz250);
      INSTANCE.addValueId(nrz255);
      INSTANCE.addValueId(nrz255Prz);
      INSTANCE.addValueId(nrz257);
      INSTANCE.addValueId(nrz260);
      INSTANCE.addValueId(nrz261);
      INSTANCE.addValueId(nrz262);
      INSTANCE.addValueId(nrz265);
      INSTANCE.addValueId(nrz267);
      INSTANCE.addValueId(nrz271);
      INSTANCE.addValueId(nrz272);
      INSTANCE.addValueId(nrz273);
      INSTANCE.addValueId(nrz275);
      INSTANCE.addValueId(nrz276);
      INSTANCE.addValueId(nrz277);
      INSTANCE.addValueId(nrz278);
      INSTANCE.addValueId(nrz279);
      INSTANCE.addValueId(nrz285);
      INSTANCE.addValueId(pidNummerSt);
      INSTANCE.addValueId(tbDailyOtherAllowanceP1);
      INSTANCE.addValueId(tbDailyOtherAllowanceP2);
      INSTANCE.addValueId(tbForeignPensionDetailP1);
      INSTANCE.addValueId(tbForeignPensionDetailP2);
      INSTANCE.addValueId(tbOtherPensionDetailP1);
      INSTANCE.addValueId(tbOtherPensionDetailP2);
      INSTANCE.addValueId(tbPensionRetirementDetailP1);
      INSTANCE.addValueId(tbPensionRetirementDetailP2);
      INSTANCE.addValueId(tx002);
      INSTANCE.addValueId(tx003);
      INSTANCE.addValueId(tx033);
      INSTANCE.addValueId(tx034);
      INSTANCE.addValueId(txCountryFpP1);
      INSTANCE.addValueId(txCountryFpP2);
      INSTANCE.addValueId(txDescriptionDoP1);
      INSTANCE.addValueId(txDescriptionDoP2);
      INSTANCE.addValueId(txDescriptionFpP1);
      INSTANCE.addValueId(txDescriptionFpP2);
      INSTANCE.addValueId(txDescriptionOpP1);
      INSTANCE.addValueId(txDescriptionOpP2);
      INSTANCE.addValueId(txDescriptionPrP1);
      INSTANCE.addValueId(txDescriptionPrP2);
      INSTANCE.addValueId(txTaxableRateDoP1);
      INSTANCE.addValueId(txTaxableRateDoP2);
      INSTANCE.addValueId(txTaxableRateFpP1);
      INSTANCE.addValueId(txTaxableRateFpP2);
      INSTANCE.addValueId(txTaxableRateOpP1);
      INSTANCE.addValueId(txTaxableRateOpP2);
      INSTANCE.addValueId(txTaxableRatePrP1);
      INSTANCE.addValueId(txTaxableRatePrP2);
      INSTANCE.addValueId(txTypeDoP1);
      INSTANCE.addValueId(txTypeDoP2);
      INSTANCE.addValueId(txTypeFpP1);            
      INSTANCE.addValueId(txTypeFpP2);
      INSTANCE.addValueId(txTypeOpP1);
      INSTANCE.addValueId(txTypeOpP2);     
    }
  }
}
