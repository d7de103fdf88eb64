package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the constants root named "SZ". Each nested class is a section bound to this root under its
 * own code.
 */
public final class SzForm
    extends ValueConstants
{
  /**
   * Each nested section passes SzForm.instance to its constructor during its own static
   * initialization. Reading that field first runs SzForm's static initializer, so the root is
   * already set when any section is built.
   */
  private static final SzForm instance = new SzForm( "SZ" );
  
  /**
   * Section with code "G2". Each number NNN has four NumericValueId entries: NrNNN and NrNNN_1 to
   * NrNNN_3.
   */
  public static final class SectionG2
      extends ValueNamespace
  {
    public static final String code = "G2";
    /**
     * Must stay above every value id field. Static fields are initialized in textual order, so if
     * this line moved below them, each id constructor would receive null as its section.
     */
    private static final SectionG2 instance = new SectionG2( SzForm.instance, SzForm.SectionG2.code );
    
    /**
     * The Java field is spelled with "ae", but the name string keeps "ä". The source must be
     * compiled with an encoding that reads that character correctly, otherwise the stored name
     * changes.
     */
    public static final FixedValueId cbIsUnterjaehrig = new FixedValueId( SzForm.SectionG2.instance,
        "CbIsUnterjährig", "" );
    public static final RangeValueId dtSteuerpflichtBis = new RangeValueId( SzForm.SectionG2.instance,
        "DtSteuerpflichtBis", "" );
    public static final RangeValueId dtSteuerpflichtVon = new RangeValueId( SzForm.SectionG2.instance,
        "DtSteuerpflichtVon", "" );
    /**
     * The field name is lower case with a three-digit number. The string passed is the same text
     * with a capital N, and it is this string that is handed to the id.
     */
    public static final NumericValueId nr001 = new NumericValueId( SzForm.SectionG2.instance, "Nr001", "" );
    public static final NumericValueId nr001_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr001_1", "" );
    public static final NumericValueId nr001_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr001_2", "" );
    public static final NumericValueId nr001_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr001_3", "" );
    public static final NumericValueId nr002 = new NumericValueId( SzForm.SectionG2.instance, "Nr002", "" );
    public static final NumericValueId nr002_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr002_1", "" );
    public static final NumericValueId nr002_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr002_2", "" );
    public static final NumericValueId nr002_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr002_3", "" );
    public static final NumericValueId nr003 = new NumericValueId( SzForm.SectionG2.instance, "Nr003", "" );
    public static final NumericValueId nr003_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr003_1", "" );
    public static final NumericValueId nr003_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr003_2", "" );
    public static final NumericValueId nr003_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr003_3", "" );
    public static final NumericValueId nr004 = new NumericValueId( SzForm.SectionG2.instance, "Nr004", "" );
    public static final NumericValueId nr004_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr004_1", "" );
    public static final NumericValueId nr004_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr004_2", "" );
    public static final NumericValueId nr004_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr004_3", "" );
    public static final NumericValueId nr005 = new NumericValueId( SzForm.SectionG2.instance, "Nr005", "" );
    public static final NumericValueId nr005_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr005_1", "" );
    public static final NumericValueId nr005_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr005_2", "" );
    public static final NumericValueId nr005_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr005_3", "" );
    public static final NumericValueId nr006 = new NumericValueId( SzForm.SectionG2.instance, "Nr006", "" );
    public static final NumericValueId nr006_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr006_1", "" );
    public static final NumericValueId nr006_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr006_2", "" );
    public static final NumericValueId nr006_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr006_3", "" );
    public static final NumericValueId nr007 = new NumericValueId( SzForm.SectionG2.instance, "Nr007", "" );
    public static final NumericValueId nr007_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr007_1", "" );
    public static final NumericValueId nr007_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr007_2", "" );
    public static final NumericValueId nr007_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr007_3", "" );
    public static final NumericValueId nr008 = new NumericValueId( SzForm.SectionG2.instance, "Nr008", "" );
    public static final NumericValueId nr008_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr008_1", "" );
    public static final NumericValueId nr008_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr008_2", "" );
    public static final NumericValueId nr008_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr008_3", "" );
    public static final NumericValueId nr009 = new NumericValueId( SzForm.SectionG2.instance, "Nr009", "" );
    public static final NumericValueId nr009_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr009_1", "" );
    public static final NumericValueId nr009_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr009_2", "" );
    public static final NumericValueId nr009_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr009_3", "" );
    public static final NumericValueId nr010 = new NumericValueId( SzForm.SectionG2.instance, "Nr010", "" );
    public static final NumericValueId nr010_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr010_1", "" );
    public static final NumericValueId nr010_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr010_2", "" );
    public static final NumericValueId nr010_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr010_3", "" );
    public static final NumericValueId nr011 = new NumericValueId( SzForm.SectionG2.instance, "Nr011", "" );
    public static final NumericValueId nr011_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr011_1", "" );
    public static final NumericValueId nr011_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr011_2", "" );
    public static final NumericValueId nr011_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr011_3", "" );
    public static final NumericValueId nr012 = new NumericValueId( SzForm.SectionG2.instance, "Nr012", "" );
    public static final NumericValueId nr012_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr012_1", "" );
    public static final NumericValueId nr012_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr012_2", "" );
    public static final NumericValueId nr012_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr012_3", "" );
    public static final NumericValueId nr013 = new NumericValueId( SzForm.SectionG2.instance, "Nr013", "" );
    public static final NumericValueId nr013_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr013_1", "" );
    public static final NumericValueId nr013_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr013_2", "" );
    public static final NumericValueId nr013_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr013_3", "" );
    public static final NumericValueId nr014 = new NumericValueId( SzForm.SectionG2.instance, "Nr014", "" );
    public static final NumericValueId nr014_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr014_1", "" );
    public static final NumericValueId nr014_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr014_2", "" );
    public static final NumericValueId nr014_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr014_3", "" );
    public static final NumericValueId nr015 = new NumericValueId( SzForm.SectionG2.instance, "Nr015", "" );
    public static final NumericValueId nr015_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr015_1", "" );
    public static final NumericValueId nr015_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr015_2", "" );
    public static final NumericValueId nr015_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr015_3", "" );
    public static final NumericValueId nr016 = new NumericValueId( SzForm.SectionG2.instance, "Nr016", "" );
    public static final NumericValueId nr016_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr016_1", "" );
    public static final NumericValueId nr016_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr016_2", "" );
    public static final NumericValueId nr016_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr016_3", "" );
    public static final NumericValueId nr017 = new NumericValueId( SzForm.SectionG2.instance, "Nr017", "" );
    public static final NumericValueId nr017_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr017_1", "" );
    public static final NumericValueId nr017_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr017_2", "" );
    public static final NumericValueId nr017_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr017_3", "" );
    public static final NumericValueId nr018 = new NumericValueId( SzForm.SectionG2.instance, "Nr018", "" );
    public static final NumericValueId nr018_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr018_1", "" );
    public static final NumericValueId nr018_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr018_2", "" );
    public static final NumericValueId nr018_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr018_3", "" );
    public static final NumericValueId nr019 = new NumericValueId( SzForm.SectionG2.instance, "Nr019", "" );
    public static final NumericValueId nr019_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr019_1", "" );
    public static final NumericValueId nr019_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr019_2", "" );
    public static final NumericValueId nr019_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr019_3", "" );
    public static final NumericValueId nr020 = new NumericValueId( SzForm.SectionG2.instance, "Nr020", "" );
    public static final NumericValueId nr020_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr020_1", "" );
    public static final NumericValueId nr020_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr020_2", "" );
    public static final NumericValueId nr020_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr020_3", "" );
    public static final NumericValueId nr021 = new NumericValueId( SzForm.SectionG2.instance, "Nr021", "" );
    public static final NumericValueId nr021_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr021_1", "" );
    public static final NumericValueId nr021_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr021_2", "" );
    public static final NumericValueId nr021_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr021_3", "" );
    public static final NumericValueId nr022 = new NumericValueId( SzForm.SectionG2.instance, "Nr022", "" );
    public static final NumericValueId nr022_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr022_1", "" );
    public static final NumericValueId nr022_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr022_2", "" );
    public static final NumericValueId nr022_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr022_3", "" );
    public static final NumericValueId nr023 = new NumericValueId( SzForm.SectionG2.instance, "Nr023", "" );
    public static final NumericValueId nr023_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr023_1", "" );
    public static final NumericValueId nr023_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr023_2", "" );
    public static final NumericValueId nr023_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr023_3", "" );
    public static final NumericValueId nr024 = new NumericValueId( SzForm.SectionG2.instance, "Nr024", "" );
    public static final NumericValueId nr024_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr024_1", "" );
    public static final NumericValueId nr024_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr024_2", "" );
    public static final NumericValueId nr024_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr024_3", "" );
    public static final NumericValueId nr025 = new NumericValueId( SzForm.SectionG2.instance, "Nr025", "" );
    public static final NumericValueId nr025_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr025_1", "" );
    public static final NumericValueId nr025_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr025_2", "" );
    public static final NumericValueId nr025_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr025_3", "" );
    public static final NumericValueId nr026 = new NumericValueId( SzForm.SectionG2.instance, "Nr026", "" );
    public static final NumericValueId nr026_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr026_1", "" );
    public static final NumericValueId nr026_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr026_2", "" );
    public static final NumericValueId nr026_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr026_3", "" );
    public static final NumericValueId nr027 = new NumericValueId( SzForm.SectionG2.instance, "Nr027", "" );
    public static final NumericValueId nr027_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr027_1", "" );
    public static final NumericValueId nr027_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr027_2", "" );
    public static final NumericValueId nr027_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr027_3", "" );
    public static final NumericValueId nr031 = new NumericValueId( SzForm.SectionG2.instance, "Nr031", "" );
    public static final NumericValueId nr031_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr031_1", "" );
    public static final NumericValueId nr031_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr031_2", "" );
    public static final NumericValueId nr031_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr031_3", "" );
  }
  
  /**
   * Section with code "FK_H". It is a single shared instance created once by the static field
   * below.
   */
  public static final class SectionFkH
      extends ValueNamespace
  {
    public static final String code = "FK_H";
    /**
     * Declared before the value id fields for the same reason as in SectionG2. The ids below take
     * this instance while the class is being initialized.
     */
    private static final SectionFkH instance = new SectionFkH( SzForm.instance, SzForm.SectionFkH.code );
    
    /**
     * Returns the one instance. The constructor is private and only the static field above calls
     * it.
     */
    public static SectionFkH getInstance()
    {
      return(SzForm.SectionFkH.instance);
    }
    
    private SectionFkH( ValueConstants constants, String name )
    {
      super( constants, name );
    }
    
    /**
     * Registers on the static instance rather than on this. Both are the same object, because the
     * private constructor runs only once. A field declared below but not listed here is not added
     * by this method.
     */
    @Override
    protected void addValueIds()
    {
      // Reads the static id fields. If this runs before class initialization has passed their
      // declarations, it adds null. The order of these calls matches the field declaration order.
      SzForm.SectionFkH.instance.addValueId( SzForm.SectionFkH.dtGeburtsdatum );
      SzForm.SectionFkH.instance.addValueId( SzForm.SectionFkH.tbFremdkosten );
      SzForm.SectionFkH.instance.addValueId( SzForm.SectionFkH.txName );
      SzForm.SectionFkH.instance.addValueId( SzForm.SectionFkH.txVorname );
    }
    
    /**
     * Declared after addValueIds in the source. Only the position relative to the instance field
     * matters for initialization.
     */
    public static final RangeValueId dtGeburtsdatum = new RangeValueId( SzForm.SectionFkH.instance,
        "DtGeburtsdatum", "" );
    public static final StringValueId tbFremdkosten = new StringValueId( SzForm.SectionFkH.instance,
        "TbFremdkosten", "" );
    /**
     * Created as BooleanValueId with false as the last argument, despite the tx prefix. Callers go
     * by this type, not the name.
     */
    public static final BooleanValueId txName = new BooleanValueId( SzForm.SectionFkH.instance, "TxName",
        "", false );
    public static final BooleanValueId txVorname = new BooleanValueId( SzForm.SectionFkH.instance,
        "TxVorname", "", false );
  }
  
  /**
   * Section with code "D944". It has the same two value names as Form942 and Form921, and each set
   * is bound to its own section instance.
   */
  public static final class SectionD944
      extends ValueNamespace
  {
    public static final String code = "D944";
    private static final SectionD944 instance = new SectionD944( SzForm.instance, SzForm.SectionD944.code );
    
    public static SectionD944 getInstance()
    {
      return(SzForm.SectionD944.instance);
    }
    
    /**
     * Private so that the static field is the only place an instance is made.
     */
    private SectionD944( ValueConstants constants, String name )
    {
      super( constants, name );
    }
    
    /**
     * Both registrations target the static instance. Each id added must already be initialized,
     * see the note in SectionFkH.
     */
    @Override
    protected void addValueIds()
    {
      SzForm.SectionD944.instance.addValueId( SzForm.SectionD944.nameVorname );
      SzForm.SectionD944.instance.addValueId( SzForm.SectionD944.pidNummer );
    }
    
    /**
     * The name "Name_Vorname_ST" is repeated in Form942 and Form921. Each copy is a separate
     * object tied to a different section, so changing one does not affect the others.
     */
    public static final BooleanValueId nameVorname = new BooleanValueId( SzForm.SectionD944.instance,
        "Name_Vorname_ST", "", false );
    public static final BooleanValueId pidNummer = new BooleanValueId( SzForm.SectionD944.instance,
        "PID_Nummer_ST", "", false );
  }
  
  /**
   * Section with code "D942". The class name and the code differ in prefix; code holds the value
   * passed to the constructor.
   */
  public static final class Form942
      extends ValueNamespace
  {
    public static final String code = "D942";
    /**
     * Stays above the id fields so that nameVorname and pidNummer receive a non-null section.
     */
    private static final Form942 instance = new Form942( SzForm.instance, SzForm.Form942.code );
    
    public static Form942 getInstance()
    {
      return(SzForm.Form942.instance);
    }
    
    private Form942( ValueConstants constants, String name )
    {
      super( constants, name );
    }
    
    @Override
    protected void addValueIds()
    {
      // Registers the two ids in declaration order on the single static instance.
      SzForm.Form942.instance.addValueId( SzForm.Form942.nameVorname );
      SzForm.Form942.instance.addValueId( SzForm.Form942.pidNummer );
    }
    
    public static final BooleanValueId nameVorname = new BooleanValueId( SzForm.Form942.instance,
        "Name_Vorname_ST", "", false );
    public static final BooleanValueId pidNummer = new BooleanValueId( SzForm.Form942.instance,
        "PID_Nummer_ST", "", false );
  }
  
  /**
   * Section with code "D921". Its structure matches Form942 and SectionD944, with two boolean ids
   * created with false as the last argument.
   */
  public static final class Form921
      extends ValueNamespace
  {
    public static final String code = "D921";
    /**
     * Stays above the id fields so that nameVorname and pidNummer receive a non-null section.
     */
    private static final Form921 instance = new Form921( SzForm.instance, SzForm.Form921.code );
    
    public static Form921 getInstance()
    {
      return(SzForm.Form921.instance);
    }
    
    private Form921( ValueConstants constants, String name )
    {
      super( constants, name );
    }
    
    @Override
    protected void addValueIds()
    {
      // Registers the two ids in declaration order on the single static instance.
      SzForm.Form921.instance.addValueId( SzForm.Form921.nameVorname );
      SzForm.Form921.instance.addValueId( SzForm.Form921.pidNummer );
    }
    
    public static final BooleanValueId nameVorname = new BooleanValueId( SzForm.Form921.instance,
        "Name_Vorname_ST", "", false );
    public static final BooleanValueId pidNummer = new BooleanValueId( SzForm.Form921.instance,
        "PID_Nummer_ST", "", false );
  }
}
