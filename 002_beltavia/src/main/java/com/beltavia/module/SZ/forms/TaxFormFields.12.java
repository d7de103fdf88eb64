package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the form field IDs of the SZ module. Each nested section is its own namespace singleton
 * under the one shared root. A nested class's static fields are created only when that class is
 * first used, not when this outer class loads.
 */
public final class TaxFormFields 
    extends ValueConstants {

    /**
     * Root für die Formularfelder
     */
    private static final TaxFormFields root = new TaxFormFields("SZ");


    /**
     * Namespace for form code D921. Form942 and Form944 use the same field name strings, but the
     * IDs here are bound to this section's own instance, so each set stays separate.
     */
    public static final class D921Section extends ValueNamespace
    {

        /**
         * A compile-time constant. Callers copy the value into their own class files, so changing
         * it needs those callers recompiled. Reading it does not initialise this class.
         */
        public static final String code = "D921";
        /**
         * Must stay above every value ID below. Static fields initialise in textual order, and
         * each ID constructor receives this instance.
         */
        private static final D921Section instance = new D921Section(root, code);

        //
        // Boolean
        //
        public static final BooleanValueId nameVorname = new BooleanValueId(instance,"Name_Vorname_ST", "",false);

        public static final BooleanValueId pidNummer = new BooleanValueId(instance,"PID_Nummer_ST", "",false);

        /**
         * Liefert das Singleton der Klasse
         **/
        public static D921Section getInstance()
        {
            // Always returns the one instance made during class initialisation. The constructor is
            // private, so no other instance can exist.
            return instance;
        }

        /**
         * Private so the static instance stays the only one. Root and code go straight to the
         * namespace base.
         */
        private D921Section(ValueConstants root, String code) {
            super(root, code);
        }

        /* (non-Javadoc)
         * @see com.beltavia.jtax.value.ValueNamespace#registerValueIds()
         */
        @Override
        protected void registerValueIds() 
        {
            // Only the IDs added here are registered with the namespace. An ID declared above but
            // left out of this list is not registered, so a new field needs a line here as well.
            instance.addValueId(nameVorname );
            instance.addValueId(pidNummer );
        }

    }

    /**
     * The class name and the code differ only by the prefix. The code string "D942" is what goes
     * to the namespace base, not the class name.
     */
    public static final class Form942 extends ValueNamespace
    {

        public static final String code = "D942";
        /**
         * Must stay above the value IDs that pass it to their constructors, for the same
         * initialisation order reason as in the other sections.
         */
        private static final Form942 instance = new Form942(root, code);

        //
        // Boolean
        //
        public static final BooleanValueId nameVorname = new BooleanValueId(instance,"Name_Vorname_ST", "" ,false);

        public static final BooleanValueId pidNummer = new BooleanValueId(instance,"PID_Nummer_ST", "",false);

        /**
         * Liefert das Singleton der Klasse
         **/
        public static Form942 getInstance()
        {
            return instance;
        }

        private Form942(ValueConstants root, String code) {
            super(root, code);
        }

        /* (non-Javadoc)
         * @see com.beltavia.jtax.value.ValueNamespace#registerValueIds()
         */
        @Override
        protected void registerValueIds() 
        {
            // Keep this list in step with the IDs declared above. Both IDs declared in this
            // section are added.
            instance.addValueId(nameVorname );
            instance.addValueId(pidNummer );
        }

    }

    /**
     * Namespace for form code D944, laid out like Form942.
     */
    public static final class Form944 extends ValueNamespace
    {

        public static final String code = "D944";
        /**
         * Must stay above the value IDs that pass it to their constructors.
         */
        private static final Form944 instance = new Form944(root, code);

        //
        // Boolean
        //
        public static final BooleanValueId nameVorname = new BooleanValueId(instance,"Name_Vorname_ST", "", false);

        public static final BooleanValueId pidNummer = new BooleanValueId(instance,"PID_Nummer_ST", "", false);

        /**
         * Liefert das Singleton der Klasse
         **/
        public static Form944 getInstance()
        {
            return instance;
        }

        private Form944(ValueConstants root, String code) {
            super(root, code);
        }

        /* (non-Javadoc)
         * @see com.beltavia.jtax.value.ValueNamespace#registerValueIds()
         */
        @Override
        protected void registerValueIds() 
        {
            // Keep this list in step with the IDs declared above.
            instance.addValueId(nameVorname );
            instance.addValueId(pidNummer );
        }

    }

    /**
     * Namespace for form code FK_H with one range ID, one string ID and two boolean IDs.
     */
    public static final class ForeignCostsSection extends ValueNamespace
    {

	    /**
	     * Named formCode, unlike the code field of the other sections. Code written against the
	     * other sections' code field does not compile against this one.
	     */
	    public static final String formCode = "FK_H";
	    /**
	     * Must stay above the value IDs that pass it to their constructors.
	     */
	    private static final ForeignCostsSection instance = new ForeignCostsSection(root, formCode);

	    //
	    // Ranges
	    //
	    public static final RangeValueId birthDate = new RangeValueId(instance,"DtGeburtsdatum", "");

	    //
	    // String
	    //
		public static final StringValueId foreignCosts = new StringValueId(instance,"TbFremdkosten", "");

	    //
	    // Boolean
	    //
		public static final BooleanValueId lastName = new BooleanValueId(instance,"TxName", "", false);
		public static final BooleanValueId firstName = new BooleanValueId(instance,"TxVorname", "", false);

	    /**
	     * Liefert das Singleton der Klasse
	     **/
	    public static ForeignCostsSection getInstance()
	    {
	        // Always returns the one instance made during class initialisation.
	        return instance;
	    }

	    /**
	     * Private so the static instance stays the only one.
	     */
	    private ForeignCostsSection(ValueConstants root, String code) {
	        super(root, code);
	    }

	    /* (non-Javadoc)
	     * @see com.beltavia.jtax.value.ValueNamespace#registerValueIds()
	     */
	    @Override
	    protected void registerValueIds() 
	    {
	        // Registers all four IDs declared above, in declaration order. Any new ID in this
	        // section must be added here too.
	        instance.addValueId(birthDate);
	        instance.addValueId(foreignCosts);
	        instance.addValueId(lastName);
	        instance.addValueId(firstName);
	    }

    }
    /**
     * ID/Group für G2 Formulare
     */
    public static final class G2Section extends ValueNamespace
    {

        public static final String code = "G2";
        /**
         * Must stay above every value ID below, since each of them is constructed with this
         * instance.
         */
        private static final G2Section instance = new G2Section(root, code);

        /**
         * The name string contains a non-ASCII letter. The source must be compiled with the
         * encoding it is saved in, or the compiled name string will differ from what is written
         * here.
         */
        public static final FixedValueId isPartialYear = new FixedValueId(instance
                                                                    ,"CbIsUnterjährig", "");

      public static final RangeValueId steuerpflichtBis = new RangeValueId(instance
                                                                             ,"DtSteuerpflichtBis", "");
      public static final RangeValueId steuerpflichtVon = new RangeValueId(instance
			,"DtSteuerpflichtVon", "");

        /**
         * Each line number has a total ID NrXXX and three part IDs NrXXX_1 to NrXXX_3. The field
         * name lineXXXPartN mirrors the name string NrXXX_N, so when adding or renaming a line,
         * keep all four names in step.
         */
        public static final NumericValueId line001 = new NumericValueId(instance
                                                                        ,"Nr001", "");
        public static final NumericValueId line001Part1 = new NumericValueId(instance
                                                                        ,"Nr001_1", "");
        public static final NumericValueId line001Part2 = new NumericValueId(instance
                                                                        ,"Nr001_2", "");
        public static final NumericValueId line001Part3 = new NumericValueId(instance
                                                                        ,"Nr001_3", "");
        public static final NumericValueId line002 = new NumericValueId(instance
                                                                        ,"Nr002", "");
        public static final NumericValueId line002Part1 = new NumericValueId(instance
                                                                        ,"Nr002_1", "");
        public static final NumericValueId line002Part2 = new NumericValueId(instance
                                                                        ,"Nr002_2", "");
        public static final NumericValueId line002Part3 = new NumericValueId(instance
                                                                        ,"Nr002_3", "");
        public static final NumericValueId line003 = new NumericValueId(instance
                                                                        ,"Nr003", "");
        public static final NumericValueId line003Part1 = new NumericValueId(instance
                                                                        ,"Nr003_1", "");
        public static final NumericValueId line003Part2 = new NumericValueId(instance
                                                                        ,"Nr003_2", "");
        public static final NumericValueId line003Part3 = new NumericValueId(instance
                                                                        ,"Nr003_3", "");
        public static final NumericValueId line004 = new NumericValueId(instance
                                                                        ,"Nr004", "");
        public static final NumericValueId line004Part1 = new NumericValueId(instance
                                                                        ,"Nr004_1", "");
        public static final NumericValueId line004Part2 = new NumericValueId(instance
                                                                        ,"Nr004_2", "");
        public static final NumericValueId line004Part3 = new NumericValueId(instance
                                                                        ,"Nr004_3", "");
        public static final NumericValueId line005 = new NumericValueId(instance
                                                                        ,"Nr005", "");
        public static final NumericValueId line005Part1 = new NumericValueId(instance
                                                                        ,"Nr005_1", "");
        public static final NumericValueId line005Part2 = new NumericValueId(instance
                                                                        ,"Nr005_2", "");
        public static final NumericValueId line005Part3 = new NumericValueId(instance
                                                                        ,"Nr005_3", "");
        public static final NumericValueId line006 = new NumericValueId(instance
                                                                        ,"Nr006", "");
        public static final NumericValueId line006Part1 = new NumericValueId(instance
                                                                        ,"Nr006_1", "");
        public static final NumericValueId line006Part2 = new NumericValueId(instance
                                                                        ,"Nr006_2", "");
        public static final NumericValueId line006Part3 = new NumericValueId(instance
                                                                        ,"Nr006_3", "");
        public static final NumericValueId line007 = new NumericValueId(instance
                                                                        ,"Nr007", "");
        public static final NumericValueId line007Part1 = new NumericValueId(instance
                                                                        ,"Nr007_1", "");
        public static final NumericValueId line007Part2 = new NumericValueId(instance
                                                                        ,"Nr007_2", "");
        public static final NumericValueId line007Part3 = new NumericValueId(instance
                                                                        ,"Nr007_3", "");
        public static final NumericValueId line008 = new NumericValueId(instance
                                                                        ,"Nr008", "");
        public static final NumericValueId line008Part1 = new NumericValueId(instance
                                                                        ,"Nr008_1", "");
        public static final NumericValueId line008Part2 = new NumericValueId(instance
                                                                        ,"Nr008_2", "");
        public static final NumericValueId line008Part3 = new NumericValueId(instance
                                                                        ,"Nr008_3", "");
        public static final NumericValueId line009 = new NumericValueId(instance
                                                                        ,"Nr009", "");
        public static final NumericValueId line009Part1 = new NumericValueId(instance
                                                                        ,"Nr009_1", "");
        public static final NumericValueId line009Part2 = new NumericValueId(instance
                                                                        ,"Nr009_2", "");
        public static final NumericValueId line009Part3 = new NumericValueId(instance
                                                                        ,"Nr009_3", "");
        public static final NumericValueId line010 = new NumericValueId(instance
                                                                        ,"Nr010", "");
        public static final NumericValueId line010Part1 = new NumericValueId(instance
                                                                        ,"Nr010_1", "");
        public static final NumericValueId line010Part2 = new NumericValueId(instance
                                                                        ,"Nr010_2", "");
        public static final NumericValueId line010Part3 = new NumericValueId(instance
                                                                        ,"Nr010_3", "");
        public static final NumericValueId line011 = new NumericValueId(instance
                                                                        ,"Nr011", "");
        public static final NumericValueId line011Part1 = new NumericValueId(instance
                                                                        ,"Nr011_1", "");
        public static final NumericValueId line011Part2 = new NumericValueId(instance
                                                                        ,"Nr011_2", "");
        public static final NumericValueId line011Part3 = new NumericValueId(instance
                                                                        ,"Nr011_3", "");
        public static final NumericValueId line012 = new NumericValueId(instance
                                                                        ,"Nr012", "");
        public static final NumericValueId line012Part1 = new NumericValueId(instance
                                                                        ,"Nr012_1", "");
        public static final NumericValueId line012Part2 = new NumericValueId(instance
                                                                        ,"Nr012_2", "");
        public static final NumericValueId line012Part3 = new NumericValueId(instance
                                                                        ,"Nr012_3", "");
        public static final NumericValueId line013 = new NumericValueId(instance
                                                                        ,"Nr013", "");
        public static final NumericValueId line013Part1 = new NumericValueId(instance
                                                                        ,"Nr013_1", "");
        public static final NumericValueId line013Part2 = new NumericValueId(instance
                                                                        ,"Nr013_2", "");
        public static final NumericValueId line013Part3 = new NumericValueId(instance
                                                                        ,"Nr013_3", "");
        public static final NumericValueId line014 = new NumericValueId(instance
                                                                        ,"Nr014", "");
        public static final NumericValueId line014Part1 = new NumericValueId(instance
                                                                        ,"Nr014_1", "");
        public static final NumericValueId line014Part2 = new NumericValueId(instance
                                                                        ,"Nr014_2", "");
        public static final NumericValueId line014Part3 = new NumericValueId(instance
                                                                        ,"Nr014_3", "");
        public static final NumericValueId line015 = new NumericValueId(instance
                                                                        ,"Nr015", "");
        public static final NumericValueId line015Part1 = new NumericValueId(instance
                                                                        ,"Nr015_1", "");
        public static final NumericValueId line015Part2 = new NumericValueId(instance
                                                                        ,"Nr015_2", "");
        public static final NumericValueId line015Part3 = new NumericValueId(instance
                                                                        ,"Nr015_3", "");
        public static final NumericValueId line016 = new NumericValueId(instance
                                                                        ,"Nr016", "");
        public static final NumericValueId line016Part1 = new NumericValueId(instance
                                                                        ,"Nr016_1", "");
        public static final NumericValueId line016Part2 = new NumericValueId(instance
                                                                        ,"Nr016_2", "");
        public static final NumericValueId line016Part3 = new NumericValueId(instance
                                                                        ,"Nr016_3", "");
        public static final NumericValueId line017 = new NumericValueId(instance
                                                                        ,"Nr017", "");
        public static final NumericValueId line017Part1 = new NumericValueId(instance
                                                                        ,"Nr017_1", "");
        public static final NumericValueId line017Part2 = new NumericValueId(instance
                                                                        ,"Nr017_2", "");
        public static final NumericValueId line017Part3 = new NumericValueId(instance
                                                                        ,"Nr017_3", "");
        public static final NumericValueId line018 = new NumericValueId(instance
                                                                        ,"Nr018", "");
        public static final NumericValueId line018Part1 = new NumericValueId(instance
                                                                        ,"Nr018_1", "");
        public static final NumericValueId line018Part2 = new NumericValueId(instance
                                                                        ,"Nr018_2", "");
        public static final NumericValueId line018Part3 = new NumericValueId(instance
                                                                        ,"Nr018_3", "");
        public static final NumericValueId line019 = new NumericValueId(instance
                                                                        ,"Nr019", "");
        public static final NumericValueId line019Part1 = new NumericValueId(instance
                                                                        ,"Nr019_1", "");
        public static final NumericValueId line019Part2 = new NumericValueId(instance
                                                                        ,"Nr019_2", "");
        public static final NumericValueId line019Part3 = new NumericValueId(instance
                                                                        ,"Nr019_3", "");
        public static final NumericValueId line020 = new NumericValueId(instance
                                                                        ,"Nr020", "");
        public static final NumericValueId line020Part1 = new NumericValueId(instance
                                                                        ,"Nr020_1", "");
        public static final NumericValueId line020Part2 = new NumericValueId(instance
                                                                        ,"Nr020_2", "");
        public static final NumericValueId line020Part3 = new NumericValueId(instance
                                                                        ,"Nr020_3", "");
        public static final NumericValueId line021 = new NumericValueId(instance
                                                                        ,"Nr021", "");
        public static final NumericValueId line021Part1 = new NumericValueId(instance
                                                                        ,"Nr021_1", "");
        public static final NumericValueId line021Part2 = new NumericValueId(instance
                                                                        ,"Nr021_2", "");
        public static final NumericValueId line021Part3 = new NumericValueId(instance
                                                                        ,"Nr021_3", "");
        public static final NumericValueId line022 = new NumericValueId(instance
                                                                        ,"Nr022", "");
        public static final NumericValueId line022Part1 = new NumericValueId(instance
                                                                        ,"Nr022_1", "");
        public static final NumericValueId line022Part2 = new NumericValueId(instance
                                                                        ,"Nr022_2", "");
        public static final NumericValueId line022Part3 = new NumericValueId(instance
                                                                        ,"Nr022_3", "");
        public static final NumericValueId line023 = new NumericValueId(instance
                                                                        ,"Nr023", "");
        public static final NumericValueId line023Part1 = new NumericValueId(instance
                                                                        ,"Nr023_1", "");
        public static final NumericValueId line023Part2 = new NumericValueId(instance
                                                                        ,"Nr023_2", "");
        public static final NumericValueId line023Part3 = new NumericValueId(instance
                                                                        ,"Nr023_3", "");
        public static final NumericValueId line024 = new NumericValueId(instance
                                                                        ,"Nr024", "");
        public static final NumericValueId line024Part1 = new NumericValueId(instance
                                                                        ,"Nr024_1", "");
        public static final NumericValueId line024Part2 = new NumericValueId(instance
                                                                        ,"Nr024_2", "");
        public static final NumericValueId line024Part3 = new NumericValueId(instance
                                                                        ,"Nr024_3", "");
        public static final NumericValueId line025 = new NumericValueId(instance
                                                                        ,"Nr025", "");
        public static final NumericValueId line025Part1 = new NumericValueId(instance
                                                                        ,"Nr025_1", "");
        public static final NumericValueId line025Part2 = new NumericValueId(instance
                                                                        ,"Nr025_2", "");
        public static final NumericValueId line025Part3 = new NumericValueId(instance
                                                                        ,"Nr025_3", "");
        public static final NumericValueId line026 = new NumericValueId(instance
                                                                        ,"Nr026", "");
        public static final NumericValueId line026Part1 = new NumericValueId(instance
                                                                        ,"Nr026_1", "");
        public static final NumericValueId line026Part2 = new NumericValueId(instance
                                                                        ,"Nr026_2", "");
        public static final NumericValueId line026Part3 = new NumericValueId(instance
                                                                        ,"Nr026_3", "");
        public static final NumericValueId line027 = new NumericValueId(instance
                                                                        ,"Nr027", "");
        public static final NumericValueId line027Part1 = new NumericValueId(instance
                                                                        ,"Nr027_1", "");
        public static final NumericValueId line027Part2 = new NumericValueId(instance
                                                                        ,"Nr027_2", "");
        public static final NumericValueId line027Part3 = new NumericValueId(instance
                                                                        ,"Nr027_3", "");
        /**
         * The numbering goes from Nr027 straight to Nr031. This section declares no constants for
         * Nr028 to Nr030.
         */
        public static final NumericValueId line031 = new NumericValueId(instance
                                                                        ,"Nr031", "");
        public static final NumericValueId line031Part1 = new NumericValueId(instance
                                                                        ,"Nr031_1", "");
        public static final NumericValueId line031Part2 = new NumericValueId(instance
                                                                        ,"Nr031_2", "");
        public static final NumericValueId line031Part3 = new NumericValueId(instance
                                                                        ,"Nr031_3", "");

    }


}
