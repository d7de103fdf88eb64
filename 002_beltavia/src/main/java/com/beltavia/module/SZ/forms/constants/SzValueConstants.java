package com.beltavia.module.SZ.forms.constants;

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
 * Holds one nested namespace per form section, each created with the shared root as its parent.
 * Reading root from a nested class first initialises this outer class, so root is set before any
 * section is built.
 */
public final class SzValueConstants extends ValueConstants
{
  /**
   * root of all value namespaces of the SZ form set
   */
  private static final SzValueConstants root = new SzValueConstants("SZ");
  
  public static final class HcSection extends ValueNamespace {
    /**
     * Kept as a separate literal from the namespace string passed to the constructor below. A
     * change to one must be copied to the other or the two stop matching.
     */
    public static final String code = "HC";
    
    /**
     * Must stay above every value id below, because static fields initialise in textual order. An
     * id declared before this line would be built while instance is still null.
     */
    private static final HcSection    instance = new HcSection(root, "HC");
    
    public static final BooleanValueId bc001 =
        new BooleanValueId(instance, "Bc001", "", false);
    
    public static final BooleanValueId bc002 =
        new BooleanValueId(instance, "Bc002", "", false);
    
    public static final BooleanValueId bc003 =
        new BooleanValueId(instance, "Bc003", "", false);
    
    public static final BooleanValueId bc004 =
        new BooleanValueId(instance, "Bc004", "", false);
    
    public static final FixedValueId cb000 =
        new FixedValueId(instance, "Cb000", "");
    
    public static final FixedValueId cb001 =
        new FixedValueId(instance, "Cb001", "");
    
    public static final FixedValueId cb002 =
        new FixedValueId(instance, "Cb002", "");
    
    public static final FixedValueId cb004 =
        new FixedValueId(instance, "Cb004", "");
    
    public static final FixedValueId cb005 =
        new FixedValueId(instance, "Cb005", "");
    
    /**
     * The key "Cb520_T_BC" keeps its underscores; only the field name is camel-cased.
     */
    public static final FixedValueId cb520TBc =
        new FixedValueId(instance, "Cb520_T_BC", "");
    
    public static final FixedValueId cbBc39 =
        new FixedValueId(instance, "CbBc39", "");
    
    public static final FixedValueId cbBc40 =
        new FixedValueId(instance, "CbBc40", "");
    
    public static final FixedValueId cbBc81 =
        new FixedValueId(instance, "CbBc81", "");
    
    public static final FixedValueId cbBc82 =
        new FixedValueId(instance, "CbBc82", "");
    
    public static final FixedValueId cbBc83 =
        new FixedValueId(instance, "CbBc83", "");
    
    public static final RangeValueId dt000 =
        new RangeValueId(instance, "Dt000", "");
    
    public static final RangeValueId dt001 =
        new RangeValueId(instance, "Dt001", "");
    
    public static final RangeValueId dt002 =
        new RangeValueId(instance, "Dt002", "");
    
    public static final RangeValueId dt003a =
        new RangeValueId(instance, "Dt003a", "");
    
    public static final RangeValueId dt003b =
        new RangeValueId(instance, "Dt003b", "");
    
    public static final RangeValueId dtEnd =
        new RangeValueId(instance, "DtEnd", "");
    
    public static final RangeValueId dtEndExt =
        new RangeValueId(instance, "DtEndExt", "");
    
    public static final RangeValueId dtStart =
        new RangeValueId(instance, "DtStart", "");
    
    public static final RangeValueId dtStartExt =
        new RangeValueId(instance, "DtStartExt", "");
    
    public static final ListValueId lb006 =
        new ListValueId(instance, "Lb006", "");
    
    public static final ListValueId lb007a =
        new ListValueId(instance, "Lb007a", "");
    
    /**
     * The key is the string argument "Lb007b". Renaming the Java field, or dropping its Field
     * suffix, leaves the key unchanged.
     */
    public static final ListValueId lb007bField =
        new ListValueId(instance, "Lb007b", "");
    
    public static final ListValueId lb009 =
        new ListValueId(instance, "Lb009", "");
    
    /**
     * Li000 to Li002, and Tx002 further down, are the only flags in this section built with true
     * as the last argument. All other flags here use false, so copy the argument per key rather
     * than from a neighbour.
     */
    public static final BooleanValueId li000Field =
        new BooleanValueId(instance, "Li000", "", true);
    
    public static final BooleanValueId li001Field =
        new BooleanValueId(instance, "Li001", "", true);
    
    public static final BooleanValueId li002Field =
        new BooleanValueId(instance, "Li002", "", true);
    
    /**
     * "Name_Vorname_ST" and "PID_Nummer_ST" are repeated as keys in the D9xx sections below. Each
     * of those is built on its own section instance, so they are separate ids that happen to share
     * a key string.
     */
    public static final BooleanValueId nameVornameStField =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    
    public static final NumericValueId nr001Field =
        new NumericValueId(instance, "Nr001", "");
    
    public static final NumericValueId nr002Field =
        new NumericValueId(instance, "Nr002", "");
    
    public static final NumericValueId nr006Field =
        new NumericValueId(instance, "Nr006", "");
    
    public static final NumericValueId nr007Field =
        new NumericValueId(instance, "Nr007", "");
    
    public static final NumericValueId nr008Field =
        new NumericValueId(instance, "Nr008", "");
    
    public static final NumericValueId nr009Field =
        new NumericValueId(instance, "Nr009", "");
    
    public static final NumericValueId nr010Field =
        new NumericValueId(instance, "Nr010", "");
    
    public static final NumericValueId nr011Field =
        new NumericValueId(instance, "Nr011", "");
    
    public static final NumericValueId nr012Field =
        new NumericValueId(instance, "Nr012", "");
    
    public static final NumericValueId nr015Field =
        new NumericValueId(instance, "Nr015", "");
    
    public static final NumericValueId nr016Field =
        new NumericValueId(instance, "Nr016", "");
    
    /** Nr016a**/
    public static final NumericValueId nr016aField =
        new NumericValueId(instance, "Nr016a", "");
    
    /** Nr017 **/
    public static final NumericValueId nr017Field =
        new NumericValueId(instance, "Nr017", "");
    
    /** Nr017a**/
    public static final NumericValueId nr017aField =
        new NumericValueId(instance, "Nr017a", "");
    
    public static final NumericValueId nr018Field =
        new NumericValueId(instance, "Nr018", "");
    
    public static final NumericValueId nr022Field =
        new NumericValueId(instance, "Nr022", "");
    
    public static final NumericValueId nr023Field =
        new NumericValueId(instance, "Nr023", "");
    
    public static final NumericValueId nr024Field =
        new NumericValueId(instance, "Nr024", "");
    
    public static final NumericValueId nr025Field =
        new NumericValueId(instance, "Nr025", "");
    
    /** Nr026**/
    public static final NumericValueId nr026Field =
        new NumericValueId(instance, "Nr026", "");
    
    /** Nr027 **/
    public static final NumericValueId nr027Field =
        new NumericValueId(instance, "Nr027", "");
    
    /**
     * Nr034 is an IntegerValueId while the Nr fields around it are NumericValueId. The same holds
     * for Nr060, NrBc10 and NrBc12, so the value kind cannot be read off the Nr prefix.
     */
    public static final IntegerValueId nr034Field =
        new IntegerValueId(instance, "Nr034", "");
    
    public static final NumericValueId nr035Field =
        new NumericValueId(instance, "Nr035", "");
    
    public static final NumericValueId nr036Field =
        new NumericValueId(instance, "Nr036", "");
    
    public static final NumericValueId nr037Field =
        new NumericValueId(instance, "Nr037", "");
    
    public static final NumericValueId nr038Field =
        new NumericValueId(instance, "Nr038", "");
    
    public static final NumericValueId nr039Field =
        new NumericValueId(instance, "Nr039", "");
    
    public static final NumericValueId nr040Field =
        new NumericValueId(instance, "Nr040", "");
    
    public static final IntegerValueId nr060Field =
        new IntegerValueId(instance, "Nr060", "");
    
    public static final NumericValueId nr064Field =
        new NumericValueId(instance, "Nr064", "");
    
    public static final NumericValueId nr515Field =
        new NumericValueId(instance, "Nr515", "");
    
    /**
     * The P and U suffixes in the field names stand for "_p" and "_u" in the keys. For example,
     * nr515PField carries the key "Nr515_p".
     */
    public static final NumericValueId nr515PField =
        new NumericValueId(instance, "Nr515_p", "");
    
    public static final NumericValueId nr515UField =
        new NumericValueId(instance, "Nr515_u", "");
    
    public static final NumericValueId nr517Field =
        new NumericValueId(instance, "Nr517", "");
    
    public static final NumericValueId nr517aField =
        new NumericValueId(instance, "Nr517a", "");
    
    public static final NumericValueId nr517aPField =
        new NumericValueId(instance, "Nr517a_p", "");
    
    public static final NumericValueId nr517aUField =
        new NumericValueId(instance, "Nr517a_u", "");
    
    public static final NumericValueId nr517PField =
        new NumericValueId(instance, "Nr517_p", "");
    
    public static final NumericValueId nr517UField =
        new NumericValueId(instance, "Nr517_u", "");
    
    public static final NumericValueId nr518Field =
        new NumericValueId(instance, "Nr518", "");
    
    public static final NumericValueId nr518PField =
        new NumericValueId(instance, "Nr518_p", "");
    
    public static final NumericValueId nr518UField =
        new NumericValueId(instance, "Nr518_u", "");
    
    public static final NumericValueId nrAmountExtField =
        new NumericValueId(instance, "NrAmountExt", "");
    
    public static final NumericValueId nrAmountGrossField =
        new NumericValueId(instance, "NrAmountGross", "");
    
    public static final NumericValueId nrBc01Field =
        new NumericValueId(instance, "NrBc01", "");
    
    public static final IntegerValueId nrBc10Field =
        new IntegerValueId(instance, "NrBc10", "");
    
    public static final IntegerValueId nrBc12Field =
        new IntegerValueId(instance, "NrBc12", "");
    
    public static final NumericValueId nrBc17Field =
        new NumericValueId(instance, "NrBc17", "");
    
    public static final NumericValueId nrBc18Field =
        new NumericValueId(instance, "NrBc18", "");
    
    public static final NumericValueId nrBc19Field =
        new NumericValueId(instance, "NrBc19", "");
    
    public static final NumericValueId nrBc22Field =
        new NumericValueId(instance, "NrBc22", "");
    
    public static final NumericValueId nrBc25Field =
        new NumericValueId(instance, "NrBc25", "");
    
    public static final NumericValueId nrBc28Field =
        new NumericValueId(instance, "NrBc28", "");
    
    public static final NumericValueId nrBc29Field =
        new NumericValueId(instance, "NrBc29", "");
    
    public static final NumericValueId nrBc30Field =
        new NumericValueId(instance, "NrBc30", "");
    
    public static final NumericValueId nrBc32Field =
        new NumericValueId(instance, "NrBc32", "");
    
    public static final NumericValueId nrBc36Field =
        new NumericValueId(instance, "NrBc36", "");
    
    public static final NumericValueId nrBc37Field =
        new NumericValueId(instance, "NrBc37", "");
    
    public static final NumericValueId nrBc38Field =
        new NumericValueId(instance, "NrBc38", "");
    
    public static final NumericValueId nrBc41Field =
        new NumericValueId(instance, "NrBc41", "");
    
    public static final NumericValueId nrBc44Field =
        new NumericValueId(instance, "NrBc44", "");
    
    public static final NumericValueId nrBc46Field =
        new NumericValueId(instance, "NrBc46", "");
    
    public static final NumericValueId nrBc47Field =
        new NumericValueId(instance, "NrBc47", "");
    
    public static final NumericValueId nrBc48Field =
        new NumericValueId(instance, "NrBc48", "");
    
    public static final NumericValueId nrBc50Field =
        new NumericValueId(instance, "NrBc50", "");
    
    public static final NumericValueId nrBc60Field =
        new NumericValueId(instance, "NrBc60", "");
    
    public static final NumericValueId nrBc68Field =
        new NumericValueId(instance, "NrBc68", "");
    
    public static final NumericValueId nrBc70Field =
        new NumericValueId(instance, "NrBc70", "");
    
    public static final NumericValueId nrBc80Field =
        new NumericValueId(instance, "NrBc80", "");
    
    public static final NumericValueId nrNebenkostenField =
        new NumericValueId(instance, "NrNebenkosten", "");
    
    public static final NumericValueId nrz520Field =
        new NumericValueId(instance, "Nrz520", "");
    
    /**
     * The T suffix in the field name stands for "_T" in the key, as in "Nrz520_T".
     */
    public static final NumericValueId nrz520TField =
        new NumericValueId(instance, "Nrz520_T", "");
    
    public static final NumericValueId nrz530Field =
        new NumericValueId(instance, "Nrz530", "");
    
    public static final NumericValueId nrz530aField =
        new NumericValueId(instance, "Nrz530a", "");
    
    public static final NumericValueId nrz530TField =
        new NumericValueId(instance, "Nrz530_T", "");
    
    public static final NumericValueId nrz535Field =
        new NumericValueId(instance, "Nrz535", "");
    
    public static final NumericValueId nrz535TField =
        new NumericValueId(instance, "Nrz535_T", "");
    
    public static final NumericValueId nrz602Field =
        new NumericValueId(instance, "Nrz602", "");
    
    public static final NumericValueId nrz602TField =
        new NumericValueId(instance, "Nrz602_T", "");
    
    public static final NumericValueId nrz935Field =
        new NumericValueId(instance, "Nrz935", "");
    
    public static final NumericValueId nrz935TField =
        new NumericValueId(instance, "Nrz935_T", "");
    
    /** PID_Nummer_ST **/
    public static final BooleanValueId pidNummerStField =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    public static final StringValueId table000Field =
        new StringValueId(instance, "Table000", "");
    
    public static final StringValueId table002Field =
        new StringValueId(instance, "Table002", "");
    
    public static final StringValueId table003Field =
        new StringValueId(instance, "Table003", "");
    
    public static final StringValueId tbRentalIncomeDetailExtField =
        new StringValueId(instance, "TbRentalIncomeDetailExt", "");
    
    public static final StringValueId tbBc521Field =
        new StringValueId(instance, "Tb_bc521", "");
    
    public static final StringValueId tbBc522Field =
        new StringValueId(instance, "Tb_bc522", "");
    
    /**
     * Built with true, unlike the other Tx flags in this section, which all pass false.
     */
    public static final BooleanValueId tx002Field =
        new BooleanValueId(instance, "Tx002", "", true);
    
    public static final BooleanValueId tx003Field =
        new BooleanValueId(instance, "Tx003", "", false);
    
    public static final BooleanValueId tx005Field =
        new BooleanValueId(instance, "Tx005", "", false);
    
    public static final BooleanValueId tx006Field =
        new BooleanValueId(instance, "Tx006", "", false);
    
    public static final BooleanValueId tx007Field =
        new BooleanValueId(instance, "Tx007", "", false);
    
    public static final BooleanValueId tx008Field =
        new BooleanValueId(instance, "Tx008", "", false);
    
    public static final BooleanValueId tx009Field =
        new BooleanValueId(instance, "Tx009", "", false);
    
    public static final BooleanValueId tx010Field =
        new BooleanValueId(instance, "Tx010", "", false);
    
    public static final BooleanValueId tx011Field =
        new BooleanValueId(instance, "Tx011", "", false);
    
    public static final BooleanValueId tx014Field =
        new BooleanValueId(instance, "Tx014", "", false);
    
    public static final BooleanValueId tx015Field =
        new BooleanValueId(instance, "Tx015", "", false);
    
    public static final BooleanValueId tx025Field =
        new BooleanValueId(instance, "Tx025", "", false);
    
    public static final BooleanValueId tx026Field =
        new BooleanValueId(instance, "Tx026", "", false);
    
    public static final BooleanValueId tx031Field =
        new BooleanValueId(instance, "Tx031", "", false);
  }
  
  /**
   * Section "GH5" with six flags, all built with false as the last argument.
   */
  public static final class Gh5Section extends ValueNamespace {
    public static final String code = "GH5";
    
    /**
     * Must stay above the value ids below so they are built with a non-null namespace.
     */
    private static final Gh5Section    instance = new Gh5Section(root, "GH5");
    
    /**
     * Tx009 and Tx010 also exist in HcSection. Here they are created on the GH5 instance, so they
     * are separate ids with the same key strings.
     */
    public static final BooleanValueId tx009Field =
        new BooleanValueId(instance, "Tx009", "", false);
    
    public static final BooleanValueId tx010Field =
        new BooleanValueId(instance, "Tx010", "", false);
    
    public static final BooleanValueId txNameP1Field =
        new BooleanValueId(instance, "TxNameP1", "", false);
    
    public static final BooleanValueId txNameP2Field =
        new BooleanValueId(instance, "TxNameP2", "", false);
    
    public static final BooleanValueId txPidNrField =
        new BooleanValueId(instance, "TxPidNr", "", false);
    
    public static final BooleanValueId txVersNrField =
        new BooleanValueId(instance, "TxVersNr", "", false);
    
    /**
     * Returns the single instance of this section. The constructor is private, so no other
     * Gh5Section can be created.
     */
    public static Gh5Section getInstance()
    {
      return instance;
    }
    
    private Gh5Section(ValueConstants parent,String namespace){
    	super(parent,namespace);
    }
    
    /**
     * Adds every id declared above to this namespace. A new id in this class needs its own
     * addValueId line here as well, or it is declared but never added.
     */
    @Override
    protected void registerValueIds()
    {
      instance.addValueId(tx009Field);
      instance.addValueId(tx010Field);
      instance.addValueId(txNameP1Field);
      instance.addValueId(txNameP2Field);
      instance.addValueId(txPidNrField);
      instance.addValueId(txVersNrField);
    }
  }

  /**
   * Section "D921" holding the two flags used by each D9xx section below.
   */
  public static final class D921Section extends ValueNamespace {
    public static final String code = "D921";
    
    /**
     * Must stay above nameVorname and pidNummer so both are built with this instance rather than
     * null.
     */
    private static final D921Section    instance = new D921Section(root, "D921");
    
    /** Name_Vorname_ST **/
    public static final BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    
    /** PID_Nummer_ST **/
    public static final BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    public static D921Section getInstance()
    {
      return instance;
    }
    
    private D921Section(ValueConstants parent,String namespace){
    	super(parent,namespace);
    }
    
    /**
     * Adds the two flags declared above. Keep this list matching the declared ids.
     */
    @Override
    protected void registerValueIds()
    {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * Section "D942" with the same two flags as D921Section, built on its own instance.
   */
  public static final class D942 extends ValueNamespace {
    public static final String code = "D942";
    
    /**
     * Must stay above the value ids below so they are built with a non-null namespace.
     */
    private static final D942    instance = new D942(root, "D942");
    
    /** Name_Vorname_ST **/
    public static final BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    
    /** PID_Nummer_ST **/
    public static final BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    public static D942 getInstance()
    {
      return instance;
    }
    
    private D942(ValueConstants parent,String namespace){
    	super(parent,namespace);
    }
    
    /**
     * Keep this list matching the ids declared in this class.
     */
    @Override
    protected void registerValueIds()
    {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * Section "D944" with the same two flags as D921Section, built on its own instance.
   */
  public static final class D944 extends ValueNamespace {
    public static final String code = "D944";
    
    /**
     * Must stay above the value ids below so they are built with a non-null namespace.
     */
    private static final D944    instance = new D944(root, "D944");
    
    /** Name_Vorname_ST **/
    public static final BooleanValueId nameVorname =
        new BooleanValueId(instance, "Name_Vorname_ST", "", false);
    
    /** PID_Nummer_ST **/
    public static final BooleanValueId pidNummer =
        new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    public static D944 getInstance()
    {
      return instance;
    }
    
    private D944(ValueConstants parent,String namespace){
    	super(parent,namespace);
    }
    
    /**
     * Keep this list matching the ids declared in this class.
     */
    @Override
    protected void registerValueIds()
    {
      instance.addValueId(nameVorname);
      instance.addValueId(pidNummer);
    }
  }

  /**
   * Section "D925". Its fields are named nameField and pidField but carry the same keys as the
   * other D9xx sections.
   */
  public static final class D925 extends ValueNamespace
  {
  	public static final String code="D925";
  	/**
  	 * Must stay above nameField and pidField so both are built with this instance.
  	 */
  	private static final D925 instance = new D925(root, "D925");
    
  	/** Bezeichnung: Name_Vorname_ST **/
  	public static final BooleanValueId
  	  nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
  	/** Bezeichnung: PID_Nummer_ST **/
  	public static final BooleanValueId
  	  pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    /**
     * Adds both flags declared above. Keep this list in step with the declarations.
     */
    @Override
    protected void registerValueIds()
    {
      instance.addValueId(nameField);
      instance.addValueId(pidField);
      
    }
  	
    public static D925 getInstance()
    {
      return instance;
    }
  	
  	private D925(ValueConstants parent,String namespace) {
      super(parent, namespace);
    }
  	
  }
  
  /**
   * Section "D931" with the same two flags as the other D9xx sections.
   */
  public static final class Form931 extends ValueNamespace
  {
  	/**
  	 * The code and namespace are "D931" while the class is named Form931. Anything referring to
  	 * this section by string must use "D931".
  	 */
  	public static final String code="D931";
  	/**
  	 * Must stay above the value ids below so they are built with a non-null namespace.
  	 */
  	private static final Form931 instance = new Form931(root, "D931");
    
  	/** Bezeichnung: Name_Vorname_ST **/
  	public static final BooleanValueId
  	  nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
  	/** Bezeichnung: PID_Nummer_ST **/
  	public static final BooleanValueId
  	  pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    /**
     * Keep this list matching the ids declared in this class.
     */
    @Override
    protected void registerValueIds()
    {
      instance.addValueId(nameField);
      instance.addValueId(pidField);
      
    }
  	
    public static Form931 getInstance()
    {
      return instance;
    }
  	
  	private Form931(ValueConstants parent,String namespace) {
      super(parent, namespace);
    }
  	
  }

  /**
   * Section "D932" with the same two flags as the other D9xx sections.
   */
  public static final class Form932 extends ValueNamespace
  {
  	/**
  	 * The code and namespace are "D932" while the class is named Form932. Anything referring to
  	 * this section by string must use "D932".
  	 */
  	public static final String code="D932";
  	/**
  	 * Must stay above the value ids below so they are built with a non-null namespace.
  	 */
  	private static final Form932 instance = new Form932(root, "D932");
    
  	/** Bezeichnung: Name_Vorname_ST **/
  	public static final BooleanValueId
  	  nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
  	/** Bezeichnung: PID_Nummer_ST **/
  	public static final BooleanValueId
  	  pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
    
    /**
     * Keep this list matching the ids declared in this class.
     */
    @Override
    protected void registerValueIds()
    {
      instance.addValueId(nameField);
      instance.addValueId(pidField);
      
    }
  	
    public static Form932 getInstance()
    {
      return instance;
    }
  	
  	private Form932(ValueConstants parent,String namespace) {
      super(parent, namespace);
    }
  	
  }

}
