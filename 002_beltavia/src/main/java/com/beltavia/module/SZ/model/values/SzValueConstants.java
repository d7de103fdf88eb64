package com.beltavia.module.SZ.model.values;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Value id namespaces of the SZ module. Each nested class follows one pattern: a private
 * constructor, one instance, a code equal to the abbreviation given to that constructor, final ids
 * assigned in a static block, and a registerValueIds that adds those same ids.
 */
public final class SzValueConstants extends ValueConstants  {
	/**
	 * This is the shared parent of every namespace below. Each nested class passes it to its
	 * constructor together with its own abbreviation, so all sections hang off this one "SZ"
	 * object.
	 */
	private static final SzValueConstants root = new SzValueConstants ("SZ");
	
    public static final class D921Section extends ValueNamespace{
        /**
         * This field must stay declared above the static block. Java runs static initialisers in
         * textual order, and the value ids built there read this field, so moving it below would
         * hand them null. The instance is created only when the nested class is first initialised,
         * not when the outer class loads.
         */
        private static final D921Section instance = new D921Section (root, "D921"); 
        /**
         * This repeats the abbreviation passed to the constructor above. Change the two together,
         * or this constant stops matching the name the namespace was built with.
         */
        public static final String code = "D921";
        /**
         * The constructor is private so the instance above stays the only object of this class.
         */
        private D921Section(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        /**
         * This returns the one instance. The first call, like any first use of the class, runs the
         * static initialisers and builds all the ids.
         */
        public final static D921Section getInstance() { return instance; }
        
        /* Name, Vorname*/
        public static final BooleanValueId nameVorname;
        /* PID Nummer*/
        public static final BooleanValueId pidNummer;
        
    
        static {
           /* Name, Vorname*/
           nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
           /* PID Nummer*/
           pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }
        
        /**
         * This adds each id built in the static block to the namespace. The compiler ensures every
         * final field is assigned exactly once, but nothing ensures it is also added here, so a
         * new id needs both a static assignment and a line in this method.
         */
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.D921Section.nameVorname);
            instance.addValueId(SzValueConstants.D921Section.pidNummer);
        }
    }
    
    /**
     * This namespace uses the same two names as D921, "Name_Vorname_ST" and "PID_Nummer_ST", and
     * the constructor arguments differ only in the instance passed first. The Java fields are
     * named differently here, so code that moves between namespaces cannot rely on the field names
     * matching.
     */
    public static final class D924Fields extends ValueNamespace{
        private static final D924Fields instance = new D924Fields (root, "D924"); 
        public static final String code = "D924";
        private D924Fields(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static D924Fields getInstance() { return instance; }
        
        /* Name*/
        public static final BooleanValueId nameField;
        /* PID Nummer*/
        public static final BooleanValueId pidField;
        
    
        static {
           /* Name*/
           nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
           /* PID Nummer*/
           pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }
        
        @Override
        protected void registerValueIds() { 
            // Registration refers to this class's own field names, nameField and pidField.
            instance.addValueId(SzValueConstants.D924Fields.nameField);
            instance.addValueId(SzValueConstants.D924Fields.pidField);
        }
    }
    
    /**
     * The class name says Form, but the abbreviation and code are "D931". The string, not the
     * class name, is what the namespace is built with.
     */
    public static final class Form931 extends ValueNamespace{
        private static final Form931 instance = new Form931 (root, "D931"); 
        public static final String code = "D931";
        private Form931(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static Form931 getInstance() { return instance; }
        
        /* Name*/
        public static final BooleanValueId nameField;
        /* PID Nummer*/
        public static final BooleanValueId pidField;
        
    
        static {
           /* Name*/
           nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
           /* PID Nummer*/
           pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }
        
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.Form931.nameField);
            instance.addValueId(SzValueConstants.Form931.pidField);
        }
    }
    
    /**
     * This is the same layout as Form944 and D921, with the same field names and value names; only
     * the abbreviation differs.
     */
    public static final class Form942 extends ValueNamespace{
        private static final Form942 instance = new Form942 (root, "D942"); 
        public static final String code = "D942";
        private Form942(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static Form942 getInstance() { return instance; }
        
        /* Name*/
        public static final BooleanValueId nameVorname;
        /* PID Nummer*/
        public static final BooleanValueId pidNummer;
        
    
        static {
           /* Name*/
           nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
           /* PID Nummer*/
           pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }
        
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.Form942.nameVorname);
            instance.addValueId(SzValueConstants.Form942.pidNummer);
        }
    }
    
    /**
     * This matches Form942 apart from the abbreviation "D944".
     */
    public static final class Form944 extends ValueNamespace{
        private static final Form944 instance = new Form944 (root, "D944"); 
        public static final String code = "D944";
        private Form944(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static Form944 getInstance() { return instance; }
        
        /* Name*/
        public static final BooleanValueId nameVorname;
        /* PID Nummer*/
        public static final BooleanValueId pidNummer;
        
    
        static {
           /* Name*/
           nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
           /* PID Nummer*/
           pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }
        
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.Form944.nameVorname);
            instance.addValueId(SzValueConstants.Form944.pidNummer);
        }
    }
    
    /**
     * Ids here are declared, built and registered in the same order, sorted by their value name.
     * Keep the three lists in step when adding an id.
     */
    public static final class SectionLo extends ValueNamespace{
        private static final SectionLo instance = new SectionLo (root, "LO"); 
        public static final String code = "LO";
        private SectionLo(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static SectionLo getInstance() { return instance; }
        
        public static final BooleanValueId bc001;
        public static final FixedValueId cb008;
        public static final BooleanValueId liLotteryCode;
        public static final BooleanValueId link;
        public static final NumericValueId nr012;
        public static final NumericValueId nr047;
        public static final NumericValueId nr048;
        public static final NumericValueId nr049;
        public static final NumericValueId nr049Pt;
        public static final NumericValueId nr049T;
        public static final NumericValueId nr050;
        public static final NumericValueId nr050Pt;
        public static final NumericValueId nr050Total;
        public static final NumericValueId nr052;
        public static final NumericValueId nr052Pt;
        public static final NumericValueId nr052T;
        public static final NumericValueId nr053;
        public static final NumericValueId nr053Pt;
        public static final NumericValueId nr053Total;
        public static final NumericValueId nr054;
        public static final NumericValueId nr054Pt;
        public static final NumericValueId nr054T;
        public static final StringValueId tb004;
        public static final BooleanValueId tx000;
        public static final BooleanValueId tx001;
        public static final BooleanValueId tx020;
        
    
        static {
           // "Bc001" and "Nr012" also appear in SectionPk. Each id belongs to its own namespace
           // through the instance argument.
           bc001 = new BooleanValueId(instance, "Bc001", "", false);
           // The constructor shape depends on the id class. BooleanValueId takes a fourth boolean,
           // while the fixed, numeric, integer and string ids take three arguments.
           cb008 = new FixedValueId(instance, "Cb008", "");
           // This is the only id in the file built with true as the last argument; every other
           // BooleanValueId passes false.
           liLotteryCode = new BooleanValueId(instance, "LiLotteryCode", "", true);
           link = new BooleanValueId(instance, "Link", "", false);
           nr012 = new NumericValueId(instance, "Nr012", "");
           nr047 = new NumericValueId(instance, "Nr047", "");
           nr048 = new NumericValueId(instance, "Nr048", "");
           nr049 = new NumericValueId(instance, "Nr049", "");
           // Value names carry "_PT" and "_T" suffixes where the fields use Pt and T, and nr050
           // and nr053 use "_Total" instead. Renaming a field leaves the id as it is as long as
           // the string stays the same.
           nr049Pt = new NumericValueId(instance, "Nr049_PT", "");
           nr049T = new NumericValueId(instance, "Nr049_T", "");
           nr050 = new NumericValueId(instance, "Nr050", "");
           nr050Pt = new NumericValueId(instance, "Nr050_PT", "");
           nr050Total = new NumericValueId(instance, "Nr050_Total", "");
           nr052 = new NumericValueId(instance, "Nr052", "");
           nr052Pt = new NumericValueId(instance, "Nr052_PT", "");
           nr052T = new NumericValueId(instance, "Nr052_T", "");
           nr053 = new NumericValueId(instance, "Nr053", "");
           nr053Pt = new NumericValueId(instance, "Nr053_PT", "");
           nr053Total = new NumericValueId(instance, "Nr053_Total", "");
           nr054 = new NumericValueId(instance, "Nr054", "");
           nr054Pt = new NumericValueId(instance, "Nr054_PT", "");
           nr054T = new NumericValueId(instance, "Nr054_T", "");
           tb004 = new StringValueId(instance, "Tb004", "");
           tx000 = new BooleanValueId(instance, "Tx000", "", false);
           tx001 = new BooleanValueId(instance, "Tx001", "", false);
           tx020 = new BooleanValueId(instance, "Tx020", "", false);
        }
        
        /**
         * This makes 26 calls, one per field built in the static block, in declaration order.
         */
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.SectionLo.bc001);
            instance.addValueId(SzValueConstants.SectionLo.cb008);
            instance.addValueId(SzValueConstants.SectionLo.liLotteryCode);
            instance.addValueId(SzValueConstants.SectionLo.link);
            instance.addValueId(SzValueConstants.SectionLo.nr012);
            instance.addValueId(SzValueConstants.SectionLo.nr047);
            instance.addValueId(SzValueConstants.SectionLo.nr048);
            instance.addValueId(SzValueConstants.SectionLo.nr049);
            instance.addValueId(SzValueConstants.SectionLo.nr049Pt);
            instance.addValueId(SzValueConstants.SectionLo.nr049T);
            instance.addValueId(SzValueConstants.SectionLo.nr050);
            instance.addValueId(SzValueConstants.SectionLo.nr050Pt);
            instance.addValueId(SzValueConstants.SectionLo.nr050Total);
            instance.addValueId(SzValueConstants.SectionLo.nr052);
            instance.addValueId(SzValueConstants.SectionLo.nr052Pt);
            instance.addValueId(SzValueConstants.SectionLo.nr052T);
            instance.addValueId(SzValueConstants.SectionLo.nr053);
            instance.addValueId(SzValueConstants.SectionLo.nr053Pt);
            instance.addValueId(SzValueConstants.SectionLo.nr053Total);
            instance.addValueId(SzValueConstants.SectionLo.nr054);
            instance.addValueId(SzValueConstants.SectionLo.nr054Pt);
            instance.addValueId(SzValueConstants.SectionLo.nr054T);
            instance.addValueId(SzValueConstants.SectionLo.tb004);
            instance.addValueId(SzValueConstants.SectionLo.tx000);
            instance.addValueId(SzValueConstants.SectionLo.tx001);
            instance.addValueId(SzValueConstants.SectionLo.tx020);
        }
    }
    
    public static final class AccessSection extends ValueNamespace{
        /**
         * The abbreviation "PD" does not follow the class name; the code below must match it.
         */
        private static final AccessSection instance = new AccessSection (root, "PD"); 
        public static final String code = "PD";
        private AccessSection(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static AccessSection getInstance() { return instance; }
        
        public static final BooleanValueId accessCode;
        /* PID Nummer*/
        public static final BooleanValueId nrPid;
        /* Steuerfall*/
        public static final BooleanValueId taxCase;
        public static final BooleanValueId taxDeclarationId;
        /* Vertreter_UID Nummer*/
        public static final BooleanValueId vertreterUid;
        
    
        static {
           // The access ids are all BooleanValueIds built with false, like the other booleans in
           // this file.
           accessCode = new BooleanValueId(instance, "AccessCode", "", false);
           /* PID Nummer*/
           nrPid = new BooleanValueId(instance, "Nr_PID", "", false);
           /* Steuerfall*/
           taxCase = new BooleanValueId(instance, "TaxCase", "", false);
           taxDeclarationId = new BooleanValueId(instance, "TaxDeclarationId", "", false);
           /* Vertreter_UID Nummer*/
           vertreterUid = new BooleanValueId(instance, "VertreterUID", "", false);
        }
        
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.AccessSection.accessCode);
            instance.addValueId(SzValueConstants.AccessSection.nrPid);
            instance.addValueId(SzValueConstants.AccessSection.taxCase);
            instance.addValueId(SzValueConstants.AccessSection.taxDeclarationId);
            instance.addValueId(SzValueConstants.AccessSection.vertreterUid);
        }
    }
    
    /**
     * This section holds Nr000 to Nr031 without gaps, 32 numeric ids, with bc001, nameVorname and
     * pidNummer placed around them by name order.
     */
    public static final class SectionPk extends ValueNamespace{
        private static final SectionPk instance = new SectionPk (root, "PK"); 
        public static final String code = "PK";
        private SectionPk(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static SectionPk getInstance() { return instance; }
        
        public static final BooleanValueId bc001;
        /* Name, Vorname*/
        public static final BooleanValueId nameVorname;
        public static final NumericValueId nr000;
        public static final NumericValueId nr001;
        public static final NumericValueId nr002;
        public static final NumericValueId nr003;
        public static final NumericValueId nr004;
        public static final NumericValueId nr005;
        public static final NumericValueId nr006;
        public static final NumericValueId nr007;
        public static final NumericValueId nr008;
        public static final NumericValueId nr009;
        public static final NumericValueId nr010;
        public static final NumericValueId nr011;
        public static final NumericValueId nr012;
        public static final NumericValueId nr013;
        public static final NumericValueId nr014;
        public static final NumericValueId nr015;
        public static final NumericValueId nr016;
        public static final NumericValueId nr017;
        public static final NumericValueId nr018;
        public static final NumericValueId nr019;
        public static final NumericValueId nr020;
        public static final NumericValueId nr021;
        public static final NumericValueId nr022;
        public static final NumericValueId nr023;
        public static final NumericValueId nr024;
        public static final NumericValueId nr025;
        public static final NumericValueId nr026;
        public static final NumericValueId nr027;
        public static final NumericValueId nr028;
        public static final NumericValueId nr029;
        public static final NumericValueId nr030;
        public static final NumericValueId nr031;
        /* PID Nummer*/
        public static final BooleanValueId pidNummer;
        
    
        static {
           // "Name_Vorname_ST" and "PID_Nummer_ST" reuse the names from the D9xx namespaces; the
           // instance argument keeps them apart.
           bc001 = new BooleanValueId(instance, "Bc001", "", false);
           /* Name, Vorname*/
           nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
           nr000 = new NumericValueId(instance, "Nr000", "");
           nr001 = new NumericValueId(instance, "Nr001", "");
           nr002 = new NumericValueId(instance, "Nr002", "");
           nr003 = new NumericValueId(instance, "Nr003", "");
           nr004 = new NumericValueId(instance, "Nr004", "");
           nr005 = new NumericValueId(instance, "Nr005", "");
           nr006 = new NumericValueId(instance, "Nr006", "");
           nr007 = new NumericValueId(instance, "Nr007", "");
           nr008 = new NumericValueId(instance, "Nr008", "");
           nr009 = new NumericValueId(instance, "Nr009", "");
           nr010 = new NumericValueId(instance, "Nr010", "");
           nr011 = new NumericValueId(instance, "Nr011", "");
           nr012 = new NumericValueId(instance, "Nr012", "");
           nr013 = new NumericValueId(instance, "Nr013", "");
           nr014 = new NumericValueId(instance, "Nr014", "");
           nr015 = new NumericValueId(instance, "Nr015", "");
           nr016 = new NumericValueId(instance, "Nr016", "");
           nr017 = new NumericValueId(instance, "Nr017", "");
           nr018 = new NumericValueId(instance, "Nr018", "");
           nr019 = new NumericValueId(instance, "Nr019", "");
           nr020 = new NumericValueId(instance, "Nr020", "");
           nr021 = new NumericValueId(instance, "Nr021", "");
           nr022 = new NumericValueId(instance, "Nr022", "");
           nr023 = new NumericValueId(instance, "Nr023", "");
           nr024 = new NumericValueId(instance, "Nr024", "");
           nr025 = new NumericValueId(instance, "Nr025", "");
           nr026 = new NumericValueId(instance, "Nr026", "");
           nr027 = new NumericValueId(instance, "Nr027", "");
           nr028 = new NumericValueId(instance, "Nr028", "");
           nr029 = new NumericValueId(instance, "Nr029", "");
           nr030 = new NumericValueId(instance, "Nr030", "");
           nr031 = new NumericValueId(instance, "Nr031", "");
           /* PID Nummer*/
           pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }
        
        /**
         * This makes 35 calls: bc001, nameVorname, the 32 numeric ids and pidNummer, in
         * declaration order.
         */
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.SectionPk.bc001);
            instance.addValueId(SzValueConstants.SectionPk.nameVorname);
            instance.addValueId(SzValueConstants.SectionPk.nr000);
            instance.addValueId(SzValueConstants.SectionPk.nr001);
            instance.addValueId(SzValueConstants.SectionPk.nr002);
            instance.addValueId(SzValueConstants.SectionPk.nr003);
            instance.addValueId(SzValueConstants.SectionPk.nr004);
            instance.addValueId(SzValueConstants.SectionPk.nr005);
            instance.addValueId(SzValueConstants.SectionPk.nr006);
            instance.addValueId(SzValueConstants.SectionPk.nr007);
            instance.addValueId(SzValueConstants.SectionPk.nr008);
            instance.addValueId(SzValueConstants.SectionPk.nr009);
            instance.addValueId(SzValueConstants.SectionPk.nr010);
            instance.addValueId(SzValueConstants.SectionPk.nr011);
            instance.addValueId(SzValueConstants.SectionPk.nr012);
            instance.addValueId(SzValueConstants.SectionPk.nr013);
            instance.addValueId(SzValueConstants.SectionPk.nr014);
            instance.addValueId(SzValueConstants.SectionPk.nr015);
            instance.addValueId(SzValueConstants.SectionPk.nr016);
            instance.addValueId(SzValueConstants.SectionPk.nr017);
            instance.addValueId(SzValueConstants.SectionPk.nr018);
            instance.addValueId(SzValueConstants.SectionPk.nr019);
            instance.addValueId(SzValueConstants.SectionPk.nr020);
            instance.addValueId(SzValueConstants.SectionPk.nr021);
            instance.addValueId(SzValueConstants.SectionPk.nr022);
            instance.addValueId(SzValueConstants.SectionPk.nr023);
            instance.addValueId(SzValueConstants.SectionPk.nr024);
            instance.addValueId(SzValueConstants.SectionPk.nr025);
            instance.addValueId(SzValueConstants.SectionPk.nr026);
            instance.addValueId(SzValueConstants.SectionPk.nr027);
            instance.addValueId(SzValueConstants.SectionPk.nr028);
            instance.addValueId(SzValueConstants.SectionPk.nr029);
            instance.addValueId(SzValueConstants.SectionPk.nr030);
            instance.addValueId(SzValueConstants.SectionPk.nr031);
            instance.addValueId(SzValueConstants.SectionPk.pidNummer);
        }
    }
    
    public static final class SectionPv extends ValueNamespace{
        private static final SectionPv instance = new SectionPv (root, "PV"); 
        public static final String code = "PV";
        private SectionPv(ValueConstants constants, String abbr) { super(constants, abbr); }
        
        public final static SectionPv getInstance() { return instance; }
        
        public static final FixedValueId cb000;
        public static final NumericValueId nr000;
        public static final NumericValueId nr001;
        public static final NumericValueId nr003;
        public static final NumericValueId nr005;
        /**
         * nr005a, nr006a, nr014a, nr015a and nr016a are IntegerValueIds, but nr007a is a
         * NumericValueId, so the "a" suffix does not decide the type.
         */
        public static final IntegerValueId nr005a;
        public static final NumericValueId nr006;
        public static final IntegerValueId nr006a;
        public static final NumericValueId nr007;
        public static final NumericValueId nr007a;
        public static final NumericValueId nr007t;
        public static final NumericValueId nr008;
        public static final NumericValueId nr010;
        public static final NumericValueId nr011;
        public static final NumericValueId nr012;
        public static final NumericValueId nr014;
        public static final IntegerValueId nr014a;
        public static final NumericValueId nr015;
        public static final IntegerValueId nr015a;
        public static final NumericValueId nr016;
        public static final IntegerValueId nr016a;
        public static final NumericValueId nr017;
        public static final NumericValueId nr018;
        public static final NumericValueId nr019;
        /**
         * These are ordered as the names sort as strings, so Berechnung16 and Berechnung17 come
         * before Berechnung2 and Berechnung3.
         */
        public static final NumericValueId nrBerechnung1;
        public static final NumericValueId nrBerechnung16;
        public static final NumericValueId nrBerechnung17;
        public static final NumericValueId nrBerechnung2;
        public static final NumericValueId nrBerechnung3;
        /* Header_1*/
        public static final BooleanValueId txHeader1;
        /* Header_2*/
        public static final BooleanValueId txHeader2;
        
    
        static {
           // cb000 is the only fixed id in this section; the rest are numeric, integer or boolean.
           cb000 = new FixedValueId(instance, "Cb000", "");
           nr000 = new NumericValueId(instance, "Nr000", "");
           nr001 = new NumericValueId(instance, "Nr001", "");
           nr003 = new NumericValueId(instance, "Nr003", "");
           nr005 = new NumericValueId(instance, "Nr005", "");
           nr005a = new IntegerValueId(instance, "Nr005a", "");
           nr006 = new NumericValueId(instance, "Nr006", "");
           nr006a = new IntegerValueId(instance, "Nr006a", "");
           nr007 = new NumericValueId(instance, "Nr007", "");
           nr007a = new NumericValueId(instance, "Nr007a", "");
           nr007t = new NumericValueId(instance, "Nr007t", "");
           nr008 = new NumericValueId(instance, "Nr008", "");
           nr010 = new NumericValueId(instance, "Nr010", "");
           nr011 = new NumericValueId(instance, "Nr011", "");
           nr012 = new NumericValueId(instance, "Nr012", "");
           nr014 = new NumericValueId(instance, "Nr014", "");
           nr014a = new IntegerValueId(instance, "Nr014a", "");
           nr015 = new NumericValueId(instance, "Nr015", "");
           nr015a = new IntegerValueId(instance, "Nr015a", "");
           nr016 = new NumericValueId(instance, "Nr016", "");
           nr016a = new IntegerValueId(instance, "Nr016a", "");
           nr017 = new NumericValueId(instance, "Nr017", "");
           nr018 = new NumericValueId(instance, "Nr018", "");
           nr019 = new NumericValueId(instance, "Nr019", "");
           nrBerechnung1 = new NumericValueId(instance, "NrBerechnung1", "");
           nrBerechnung16 = new NumericValueId(instance, "NrBerechnung16", "");
           nrBerechnung17 = new NumericValueId(instance, "NrBerechnung17", "");
           nrBerechnung2 = new NumericValueId(instance, "NrBerechnung2", "");
           nrBerechnung3 = new NumericValueId(instance, "NrBerechnung3", "");
           /* Header_1*/
           txHeader1 = new BooleanValueId(instance, "TxHeader1", "", false);
           /* Header_2*/
           txHeader2 = new BooleanValueId(instance, "TxHeader2", "", false);
        }
        
        /**
         * This makes 31 calls, matching the 31 fields built in the static block, in declaration
         * order.
         */
        @Override
        protected void registerValueIds() { 
            instance.addValueId(SzValueConstants.SectionPv.cb000);
            instance.addValueId(SzValueConstants.SectionPv.nr000);
            instance.addValueId(SzValueConstants.SectionPv.nr001);
            instance.addValueId(SzValueConstants.SectionPv.nr003);
            instance.addValueId(SzValueConstants.SectionPv.nr005);
            instance.addValueId(SzValueConstants.SectionPv.nr005a);
            instance.addValueId(SzValueConstants.SectionPv.nr006);
            instance.addValueId(SzValueConstants.SectionPv.nr006a);
            instance.addValueId(SzValueConstants.SectionPv.nr007);
            instance.addValueId(SzValueConstants.SectionPv.nr007a);
            instance.addValueId(SzValueConstants.SectionPv.nr007t);
            instance.addValueId(SzValueConstants.SectionPv.nr008);
            instance.addValueId(SzValueConstants.SectionPv.nr010);
            instance.addValueId(SzValueConstants.SectionPv.nr011);
            instance.addValueId(SzValueConstants.SectionPv.nr012);
            instance.addValueId(SzValueConstants.SectionPv.nr014);
            instance.addValueId(SzValueConstants.SectionPv.nr014a);
            instance.addValueId(SzValueConstants.SectionPv.nr015);
            instance.addValueId(SzValueConstants.SectionPv.nr015a);
            instance.addValueId(SzValueConstants.SectionPv.nr016);
            instance.addValueId(SzValueConstants.SectionPv.nr016a);
            instance.addValueId(SzValueConstants.SectionPv.nr017);
            instance.addValueId(SzValueConstants.SectionPv.nr018);
            instance.addValueId(SzValueConstants.SectionPv.nr019);
            instance.addValueId(SzValueConstants.SectionPv.nrBerechnung1);
            instance.addValueId(SzValueConstants.SectionPv.nrBerechnung16);
            instance.addValueId(SzValueConstants.SectionPv.nrBerechnung17);
            instance.addValueId(SzValueConstants.SectionPv.nrBerechnung2);
            instance.addValueId(SzValueConstants.SectionPv.nrBerechnung3);
            instance.addValueId(SzValueConstants.SectionPv.txHeader1);
            instance.addValueId(SzValueConstants.SectionPv.txHeader2);
        }
    }
}
