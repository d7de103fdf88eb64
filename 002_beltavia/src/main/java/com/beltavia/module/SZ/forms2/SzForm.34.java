package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

public final class SzForm extends ValueConstants {

  /**
   * Singleton for the outer class. Each nested class reads it while its own statics initialize, so
   * the first use of any nested class also initializes SzForm.
   */
  private static final SzForm instance = new SzForm("SZ");
  
  /**
   * Singleton namespace under SzForm with code D921. Section931 and Form942 follow the same
   * pattern and declare the same two fields.
   */
  public final static class Form921 extends ValueNamespace {
    public static final String code = "D921";
    
    /**
     * This must stay above the id fields. Static initializers run in textual order, so an id
     * declared above it would receive null as its owner.
     */
    private static final Form921 instance = new Form921(SzForm.instance, code);
    
    public static Form921 getInstance() {
      return instance;
    }
    
    /**
     * Section931 and Form942 use the same name strings. Each of those fields is a separate object
     * bound to its own namespace instance.
     */
    public final static BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public final static BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    /**
     * Every id declared in this class must also be added here. A declared field that is not listed
     * is not passed to addValueId by this method.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
    
    /**
     * The constructor is private and called only by the static field, so getInstance always
     * returns that one object.
     */
    private Form921(ValueConstants c, String code) {
      super(c, code);
    }
  }
  
  public final static class Section931 extends ValueNamespace {
    public static final String code = "D931";
    
    /**
     * Same ordering rule as in Form921: instance comes before the ids that reference it.
     */
    private static final Section931 instance = new Section931(SzForm.instance, code);
    
    public static Section931 getInstance() {
      return instance;
    }
    
    public final static BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public final static BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    @Override
    protected void registerValueIds() {
      // Keep this list in step with the two fields declared above.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
    
    private Section931(ValueConstants c, String code) {
      super(c, code);
    }
  }

  public final static class Form942 extends ValueNamespace {
    public static final String code = "D942";
    
    /**
     * Same ordering rule as in Form921: instance comes before the ids that reference it.
     */
    private static final Form942 instance = new Form942(SzForm.instance, code);
    
    public static Form942 getInstance() {
      return instance;
    }
    
    public final static BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    public final static BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    @Override
    protected void registerValueIds() {
      // Keep this list in step with the two fields declared above.
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
    
    private Form942(ValueConstants c, String code) {
      super(c, code);
    }
  }
  
  // Alimente
  public final static class AlimonyUbH1 extends ValueNamespace {
    public static final String code = "UB_H1";
    
    /**
     * Same ordering rule as in Form921: instance comes before the ids that reference it.
     */
    private static final AlimonyUbH1 instance = new AlimonyUbH1(SzForm.instance, code);
    
    public static AlimonyUbH1 getInstance() {
      return instance;
    }
    
    /**
     * This is the only string id in this namespace. The other three are boolean ids.
     */
    public final static StringValueId tbAlimentePersonen =
        new StringValueId(instance, "TbAlimentePersonen", "");
    public final static BooleanValueId txName =
        new BooleanValueId(instance, "TxName", "", false);
    public final static BooleanValueId txOrschaft =
        new BooleanValueId(instance, "TxOrschaft", "", false);
    public final static BooleanValueId txVorname =
        new BooleanValueId(instance, "TxVorname", "", false);
    
    @Override
    protected void registerValueIds() {
      // All four fields declared above must appear here. Adding a field without a line here leaves
      // it out of this registration.
      instance.addValueId(tbAlimentePersonen);
      instance.addValueId(txName);
      instance.addValueId(txOrschaft);
      instance.addValueId(txVorname);
    }
    
    private AlimonyUbH1(ValueConstants c, String code) {
      super(c, code);
    }
  }

  public final static class SupplementSb extends ValueNamespace {
    public static final String code = "SB";
    
    /**
     * Same ordering rule as in Form921: instance comes before every id below.
     */
    private static final SupplementSb instance = new SupplementSb(SzForm.instance, code);
    
    public static SupplementSb getInstance() {
      return instance;
    }
    
    public final static BooleanValueId liKonfessionEg =
        new BooleanValueId(instance, "LiKonfession_EG", "", false);
    public final static BooleanValueId liKonfessionSt =
        new BooleanValueId(instance, "LiKonfession_ST", "", false);
    public final static BooleanValueId liSteuergemeinde =
        new BooleanValueId(instance, "LiSteuergemeinde", "", false);
    public final static BooleanValueId liTarifB =
        new BooleanValueId(instance, "LiTarif_B", "", false);
    public final static BooleanValueId liTarifK =
        new BooleanValueId(instance, "LiTarif_K", "", false);
    public final static NumericValueId nr042 =
        new NumericValueId(instance, "Nr042", "");
    public final static NumericValueId nr051 =
        new NumericValueId(instance, "Nr051", "");
    public final static NumericValueId nr052 =
        new NumericValueId(instance, "Nr052", "");
    public final static NumericValueId nr053 =
        new NumericValueId(instance, "Nr053", "");
    public final static NumericValueId nr059 =
        new NumericValueId(instance, "Nr059", "");
    public final static NumericValueId nrElterntarif =
        new NumericValueId(instance, "NrElterntarif", "");
    /**
     * This name and the next differ only by the trailing "_1". They are two separate fields, so
     * each string must stay exactly as written.
     */
    public final static NumericValueId nrElterntarifAnz =
        new NumericValueId(instance, "NrElterntarif_anz", "");
    public final static NumericValueId nrElterntarifAnz1 =
        new NumericValueId(instance, "NrElterntarif_anz_1", "");
    /**
     * These four child counts are integer ids. Most other Nr fields in this class are numeric ids,
     * so the type must match when one of them is read or written.
     */
    public final static IntegerValueId nrKinderAnd =
        new IntegerValueId(instance, "NrKinder_AND", "");
    public final static IntegerValueId nrKinderNo =
        new IntegerValueId(instance, "NrKinder_NO", "");
    public final static IntegerValueId nrKinderRe =
        new IntegerValueId(instance, "NrKinder_RE", "");
    public final static IntegerValueId nrKinderRk =
        new IntegerValueId(instance, "NrKinder_RK", "");
    public final static NumericValueId nrBEinkSatzbestimmend =
        new NumericValueId(instance, "Nr_B_Eink_Satzbestimmend", "");
    public final static NumericValueId nrBEinkSteuer =
        new NumericValueId(instance, "Nr_B_Eink_Steuer", "");
    public final static NumericValueId nrBEinkSteuerbar =
        new NumericValueId(instance, "Nr_B_Eink_Steuerbar", "");
    public final static NumericValueId nrBEinkSteuersatz =
        new NumericValueId(instance, "Nr_B_Eink_Steuersatz", "");
    public final static NumericValueId nrBSteuerT =
        new NumericValueId(instance, "Nr_B_Steuer_T", "");
    public final static NumericValueId nrGEinkSteuer =
        new NumericValueId(instance, "Nr_G_Eink_Steuer", "");
    public final static NumericValueId nrGSteuer =
        new NumericValueId(instance, "Nr_G_Steuer", "");
    public final static NumericValueId nrGVermFuss =
        new NumericValueId(instance, "Nr_G_Verm_Fuss", "");
    public final static NumericValueId nrGVermSteuer =
        new NumericValueId(instance, "Nr_G_Verm_Steuer", "");
    public final static NumericValueId nrKEinfachEinkSatzbestimmend =
        new NumericValueId(instance, "Nr_K_Einfach_Eink_Satzbestimmend", "");
    public final static NumericValueId nrKEinfachEinkSteuer =
        new NumericValueId(instance, "Nr_K_Einfach_Eink_Steuer", "");
    public final static NumericValueId nrKEinfachEinkSteuerbar =
        new NumericValueId(instance, "Nr_K_Einfach_Eink_Steuerbar", "");
    public final static NumericValueId nrKEinfachEinkSteuersatz =
        new NumericValueId(instance, "Nr_K_Einfach_Eink_Steuersatz", "");
    public final static NumericValueId nrKEinfachSteuerT =
        new NumericValueId(instance, "Nr_K_Einfach_Steuer_T", "");
    public final static NumericValueId nrKEinfachVermSatzbestimmend =
        new NumericValueId(instance, "Nr_K_Einfach_Verm_Satzbestimmend", "");
    public final static NumericValueId nrKEinfachVermSteuer =
        new NumericValueId(instance, "Nr_K_Einfach_Verm_Steuer", "");
    public final static NumericValueId nrKEinfachVermSteuerbar =
        new NumericValueId(instance, "Nr_K_Einfach_Verm_Steuerbar", "");
    public final static NumericValueId nrKEinfachVermSteuersatz =
        new NumericValueId(instance, "Nr_K_Einfach_Verm_Steuersatz", "");
    public final static NumericValueId nrKEinkSteuer =
        new NumericValueId(instance, "Nr_K_Eink_Steuer", "");
    public final static NumericValueId nrKEinkSteuerT =
        new NumericValueId(instance, "Nr_K_Eink_Steuer_T", "");
    public final static NumericValueId nrKReEinkSteuer =
        new NumericValueId(instance, "Nr_K_RE_Eink_Steuer", "");
    public final static NumericValueId nrKReSteuer =
        new NumericValueId(instance, "Nr_K_RE_Steuer", "");
    public final static NumericValueId nrKReVermFuss =
        new NumericValueId(instance, "Nr_K_RE_Verm_Fuss", "");
    public final static NumericValueId nrKReVermSteuer =
        new NumericValueId(instance, "Nr_K_RE_Verm_Steuer", "");
    public final static NumericValueId nrKRkEinkSteuer =
        new NumericValueId(instance, "Nr_K_RK_Eink_Steuer", "");
    public final static NumericValueId nrKRkSteuer =
        new NumericValueId(instance, "Nr_K_RK_Steuer", "");
    public final static NumericValueId nrKRkVermFuss =
        new NumericValueId(instance, "Nr_K_RK_Verm_Fuss", "");
    public final static NumericValueId nrKRkVermSteuer =
        new NumericValueId(instance, "Nr_K_RK_Verm_Steuer", "");
    public final static NumericValueId nrKSteuer =
        new NumericValueId(instance, "Nr_K_Steuer", "");
    public final static NumericValueId nrKSteuerT =
        new NumericValueId(instance, "Nr_K_Steuer_T", "");
    public final static NumericValueId nrKVermFuss =
        new NumericValueId(instance, "Nr_K_Verm_Fuss", "");
    public final static NumericValueId nrKVermSteuer =
        new NumericValueId(instance, "Nr_K_Verm_Steuer", "");
    public final static NumericValueId nrSteuerT =
        new NumericValueId(instance, "Nr_Steuer_T", "");
    public final static BooleanValueId txNameEg =
        new BooleanValueId(instance, "TxName_EG", "", false);
    public final static BooleanValueId txNameSt =
        new BooleanValueId(instance, "TxName_ST", "", false);
    public final static BooleanValueId txPersNumber =
        new BooleanValueId(instance, "TxPersNumber", "", false);
    public final static BooleanValueId txSteuerpflicht =
        new BooleanValueId(instance, "TxSteuerpflicht", "", false);
    
    /**
     * Registrations are grouped by name prefix, with blank lines between groups. Each field
     * declared above must appear exactly once here, so a new id needs both a declaration and a
     * line in the matching group.
     */
    @Override
    protected void registerValueIds() {
      instance.addValueId(liKonfessionEg);
      instance.addValueId(liKonfessionSt);
      instance.addValueId(liSteuergemeinde);
      
      instance.addValueId(liTarifB);
      instance.addValueId(liTarifK);
      
      instance.addValueId(nr042);
      instance.addValueId(nr051);
      instance.addValueId(nr052);
      instance.addValueId(nr053);
      instance.addValueId(nr059);
      
      // This group includes both NrElterntarif_anz and NrElterntarif_anz_1.
      instance.addValueId(nrElterntarif);
      instance.addValueId(nrElterntarifAnz);
      instance.addValueId(nrElterntarifAnz1);

      instance.addValueId(nrKinderAnd);
      instance.addValueId(nrKinderNo);
      instance.addValueId(nrKinderRe);
      instance.addValueId(nrKinderRk);
      
      // These B, G and K groups mirror the declarations above one for one. Check both lists when a
      // field is renamed or removed.
      instance.addValueId(nrBEinkSatzbestimmend);
      instance.addValueId(nrBEinkSteuer);
      instance.addValueId(nrBEinkSteuerbar);
      instance.addValueId(nrBEinkSteuersatz);
      instance.addValueId(nrBSteuerT);
      
      instance.addValueId(nrGEinkSteuer);
      instance.addValueId(nrGSteuer);
      instance.addValueId(nrGVermFuss);
      instance.addValueId(nrGVermSteuer);

      instance.addValueId(nrKEinfachEinkSatzbestimmend);
      instance.addValueId(nrKEinfachEinkSteuer);
      instance.addValueId(nrKEinfachEinkSteuerbar);
      instance.addValueId(nrKEinfachEinkSteuersatz);
      instance.addValueId(nrKEinfachSteuerT);
      
      instance.addValueId(nrKEinfachVermSatzbestimmend);
      instance.addValueId(nrKEinfachVermSteuer);
      instance.addValueId(nrKEinfachVermSteuerbar);
      instance.addValueId(nrKEinfachVermSteuersatz);

      instance.addValueId(nrKEinkSteuer);
      instance.addValueId(nrKEinkSteuerT);
      
      instance.addValueId(nrKReEinkSteuer);
      instance.addValueId(nrKReSteuer);
      instance.addValueId(nrKReVermFuss);
      instance.addValueId(nrKReVermSteuer);
      
      instance.addValueId(nrKRkEinkSteuer);
      instance.addValueId(nrKRkSteuer);
      instance.addValueId(nrKRkVermFuss);
      instance.addValueId(nrKRkVermSteuer);
      
      instance.addValueId(nrKSteuer);
      instance.addValueId(nrKSteuerT);
      instance.addValueId(nrKVermFuss);
      instance.addValueId(nrKVermSteuer);
      instance.addValueId(nrSteuerT);

      instance.addValueId(txNameEg);
      instance.addValueId(txNameSt);
      instance.addValueId(txPersNumber);
      instance.addValueId(txSteuerpflicht);
    }
    
    /**
     * The constructor is private and called only by the static field, so getInstance always
     * returns that one object.
     */
    private SupplementSb(ValueConstants c, String code) {
      super(c, code);
    }
  }
}
