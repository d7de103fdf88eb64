package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root of the value tree for this module. Each nested class is a namespace hung under the single
 * root built here, keyed by its own code. Ids are looked up by namespace code plus the string key
 * passed to each id, never by Java field name.
 */
public final class TaxFormFields extends ValueConstants
{
    private static final TaxFormFields root;

    static {
        // Every nested static block passes root as parent. Reading root from a nested class first
        // initializes this outer class, so root is already assigned when any namespace is built.
        root = new TaxFormFields("SZ");
    }


    /**
     * Each namespace is created lazily: the JVM runs its static block only on first use of the
     * class, such as a getInstance() call or a read of one of its id fields.
     */
    public static final class D921Section extends ValueNamespace
    {
        /**
         * A compile-time constant, so the compiler inlines it into callers. Reading
         * D921Section.code therefore does not run the static block or create the namespace.
         * Changing this string changes the key the namespace is registered under. Renaming the
         * class does not change the key.
         */
        public static final String code = "D921";

        private static final D921Section instance;

        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        static {
            // The instance must be assigned before any id is built, because each id receives it as
            // its parent. Moved below them, every id would get a null parent.
            instance = new D921Section(root, code);
            // These two keys occur in every namespace in this file. They don't clash because each
            // key is scoped by its parent namespace, not by the root.
            nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }

        /**
         * Returns the one instance created in the static block. The private constructor prevents
         * any other instance.
         */
        public static D921Section getInstance() {
            return instance;
        }

        private D921Section(ValueConstants parent, String name) {
            super(parent, name);
        }


        /**
         * This reads the static instance and id fields rather than this. It must therefore run
         * only after the static block has assigned them; before that, all of them are still null.
         * Every id built in the static block has to be listed here too, or it is created but never
         * added to the namespace.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }


    /**
     * The class name and the code it registers under don't share a pattern. Callers that resolve
     * the namespace from stored data must use code ("D932"), not the class name.
     */
    public static final class Form932 extends ValueNamespace
    {
        public static final String code = "D932";

        private static final Form932 instance;

        public static final BooleanValueId nameField;
        public static final BooleanValueId pidField;

        static {
            instance = new Form932(root, code);
            // Field names differ from the D921Section fields, but the keys are identical. Code
            // that matches ids by key treats nameField like D921Section.nameVorname within its own
            // namespace.
            nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }

        public static Form932 getInstance() {
            return instance;
        }

        private Form932(ValueConstants parent, String name) {
            super(parent, name);
        }


        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }
    }


    public static final class D940Fields extends ValueNamespace
    {
        public static final String code = "D940";

        private static final D940Fields instance;

        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        static {
            instance = new D940Fields(root, code);
            nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }

        public static D940Fields getInstance() {
            return instance;
        }

        private D940Fields(ValueConstants parent, String name) {
            super(parent, name);
        }


        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }


    public static final class Form942 extends ValueNamespace
    {
        public static final String code = "D942";

        private static final Form942 instance;

        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        static {
            instance = new Form942(root, code);
            nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }

        public static Form942 getInstance() {
            return instance;
        }

        private Form942(ValueConstants parent, String name) {
            super(parent, name);
        }


        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }


    public static final class Form944 extends ValueNamespace
    {
        public static final String code = "D944";

        private static final Form944 instance;

        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        static {
            instance = new Form944(root, code);
            nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }

        public static Form944 getInstance() {
            return instance;
        }

        private Form944(ValueConstants parent, String name) {
            super(parent, name);
        }


        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }


    /**
     * The largest namespace here: boolean, list, numeric and string ids under one code. Its Bc001,
     * Lb001, Lb002 and both *_ST keys also occur in DuSection. They stay distinct because they
     * hang under different codes.
     */
    public static final class DbSection extends ValueNamespace
    {
        public static final String code = "DB";

        private static final DbSection instance;

        /**
         * The declaration order of these fields, the static block and registerValueIds is the
         * same. Keeping the three in step makes an id that was built but not registered easy to
         * spot.
         */
        public static final BooleanValueId bc001;
        public static final ListValueId lb001;
        public static final ListValueId lb002;
        public static final BooleanValueId nameVorname;
        public static final NumericValueId nr000;
        public static final NumericValueId nr001;
        public static final NumericValueId nr002;
        public static final NumericValueId nr003;
        public static final NumericValueId nr006;
        public static final NumericValueId nr007;
        public static final NumericValueId nr008;
        public static final NumericValueId nr009;
        public static final NumericValueId nr010;
        public static final NumericValueId nr011;
        public static final NumericValueId nr012;
        public static final NumericValueId nr013;
        public static final NumericValueId nr015P1D;
        public static final NumericValueId nr015P2D;
        public static final NumericValueId nr016;
        public static final NumericValueId nr017;
        public static final NumericValueId nr018;
        public static final NumericValueId nr019;
        public static final NumericValueId nr020;
        public static final NumericValueId nr021;
        public static final NumericValueId nr022;
        public static final NumericValueId nr023;
        public static final NumericValueId nr023a;
        public static final NumericValueId nr024;
        public static final NumericValueId nr025;
        public static final NumericValueId nr026;
        public static final NumericValueId nr027;
        public static final NumericValueId nr028;
        public static final NumericValueId nr029;
        public static final NumericValueId nr030;
        public static final NumericValueId nr031;
        public static final NumericValueId nr032;
        public static final NumericValueId nr033;
        public static final NumericValueId nr0331;
        public static final NumericValueId nr0332;
        public static final NumericValueId nr034;
        public static final NumericValueId nr035;
        public static final NumericValueId nr036;
        public static final NumericValueId nr051;
        public static final NumericValueId nr053;
        public static final NumericValueId nr054;
        public static final NumericValueId nr300;
        public static final NumericValueId nr301;
        public static final NumericValueId nr301T;
        public static final NumericValueId nr302;
        public static final NumericValueId nr302T;
        public static final NumericValueId nr303;
        public static final NumericValueId totalEffP1D;
        public static final NumericValueId totalEffP2D;
        public static final NumericValueId totalPauschP1D;
        public static final NumericValueId totalPauschP2D;
        public static final BooleanValueId pidNummer;
        public static final StringValueId table001P1D;
        public static final StringValueId table001P2D;
        public static final NumericValueId totalSpesP1;
        public static final NumericValueId totalSpesP2;
        public static final BooleanValueId tx003P1D;
        public static final BooleanValueId tx003P2D;

        static {
            instance = new DbSection(root, code);
            // Only the boolean ids take a fourth argument, and it is false for each of them in
            // this file.
            bc001 = new BooleanValueId(instance, "Bc001", "", false);
            lb001 = new ListValueId(instance, "Lb001", "");
            lb002 = new ListValueId(instance, "Lb002", "");
            nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            nr000 = new NumericValueId(instance, "Nr000", "");
            nr001 = new NumericValueId(instance, "Nr001", "");
            nr002 = new NumericValueId(instance, "Nr002", "");
            nr003 = new NumericValueId(instance, "Nr003", "");
            nr006 = new NumericValueId(instance, "Nr006", "");
            nr007 = new NumericValueId(instance, "Nr007", "");
            nr008 = new NumericValueId(instance, "Nr008", "");
            nr009 = new NumericValueId(instance, "Nr009", "");
            nr010 = new NumericValueId(instance, "Nr010", "");
            nr011 = new NumericValueId(instance, "Nr011", "");
            nr012 = new NumericValueId(instance, "Nr012", "");
            nr013 = new NumericValueId(instance, "Nr013", "");
            // Keys with _P1_D and _P2_D come in pairs, each one a separate id. Adding a value to
            // one of a pair does not create its partner.
            nr015P1D = new NumericValueId(instance, "Nr015_P1_D", "");
            nr015P2D = new NumericValueId(instance, "Nr015_P2_D", "");
            nr016 = new NumericValueId(instance, "Nr016", "");
            nr017 = new NumericValueId(instance, "Nr017", "");
            nr018 = new NumericValueId(instance, "Nr018", "");
            nr019 = new NumericValueId(instance, "Nr019", "");
            nr020 = new NumericValueId(instance, "Nr020", "");
            nr021 = new NumericValueId(instance, "Nr021", "");
            nr022 = new NumericValueId(instance, "Nr022", "");
            nr023 = new NumericValueId(instance, "Nr023", "");
            nr023a = new NumericValueId(instance, "Nr023a", "");
            nr024 = new NumericValueId(instance, "Nr024", "");
            nr025 = new NumericValueId(instance, "Nr025", "");
            nr026 = new NumericValueId(instance, "Nr026", "");
            nr027 = new NumericValueId(instance, "Nr027", "");
            nr028 = new NumericValueId(instance, "Nr028", "");
            nr029 = new NumericValueId(instance, "Nr029", "");
            nr030 = new NumericValueId(instance, "Nr030", "");
            nr031 = new NumericValueId(instance, "Nr031", "");
            nr032 = new NumericValueId(instance, "Nr032", "");
            nr033 = new NumericValueId(instance, "Nr033", "");
            nr0331 = new NumericValueId(instance, "Nr033_1", "");
            nr0332 = new NumericValueId(instance, "Nr033_2", "");
            nr034 = new NumericValueId(instance, "Nr034", "");
            nr035 = new NumericValueId(instance, "Nr035", "");
            nr036 = new NumericValueId(instance, "Nr036", "");
            nr051 = new NumericValueId(instance, "Nr051", "");
            nr053 = new NumericValueId(instance, "Nr053", "");
            nr054 = new NumericValueId(instance, "Nr054", "");
            nr300 = new NumericValueId(instance, "Nr300", "");
            nr301 = new NumericValueId(instance, "Nr301", "");
            nr301T = new NumericValueId(instance, "Nr301_T", "");
            nr302 = new NumericValueId(instance, "Nr302", "");
            nr302T = new NumericValueId(instance, "Nr302_T", "");
            nr303 = new NumericValueId(instance, "Nr303", "");
            // The key spells out "Nr" and the underscores that the field name drops. Searching
            // stored data for "totalEffP1D" will not find this value; search for
            // "NrTotalEff_P1_D".
            totalEffP1D = new NumericValueId(instance, "NrTotalEff_P1_D", "");
            totalEffP2D = new NumericValueId(instance, "NrTotalEff_P2_D", "");
            totalPauschP1D = new NumericValueId(instance, "NrTotalPausch_P1_D", "");
            totalPauschP2D = new NumericValueId(instance, "NrTotalPausch_P2_D", "");
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
            // Table001_P1_D is the only string id in the file. Callers must read it through the
            // string value type, not the numeric one its Nr* neighbours use.
            table001P1D = new StringValueId(instance, "Table001_P1_D", "");
            table001P2D = new StringValueId(instance, "Table001_P2_D", "");
            totalSpesP1 = new NumericValueId(instance, "TotalSpesP1", "");
            totalSpesP2 = new NumericValueId(instance, "TotalSpesP2", "");
            tx003P1D = new BooleanValueId(instance, "Tx003_P1_D", "", false);
            tx003P2D = new BooleanValueId(instance, "Tx003_P2_D", "", false);
        }

        public static DbSection getInstance() {
            return instance;
        }

        private DbSection(ValueConstants parent, String name) {
            super(parent, name);
        }


        /**
         * Adding a value means three edits: a field declaration, a construction in the static
         * block, and a line here. Each key must be unique within this namespace only.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(bc001);
            instance.addValueId(lb001);
            instance.addValueId(lb002);
            instance.addValueId(nameVorname);
            instance.addValueId(nr000);
            instance.addValueId(nr001);
            instance.addValueId(nr002);
            instance.addValueId(nr003);
            instance.addValueId(nr006);
            instance.addValueId(nr007);
            instance.addValueId(nr008);
            instance.addValueId(nr009);
            instance.addValueId(nr010);
            instance.addValueId(nr011);
            instance.addValueId(nr012);
            instance.addValueId(nr013);
            instance.addValueId(nr015P1D);
            instance.addValueId(nr015P2D);
            instance.addValueId(nr016);
            instance.addValueId(nr017);
            instance.addValueId(nr018);
            instance.addValueId(nr019);
            instance.addValueId(nr020);
            instance.addValueId(nr021);
            instance.addValueId(nr022);
            instance.addValueId(nr023);
            instance.addValueId(nr023a);
            instance.addValueId(nr024);
            instance.addValueId(nr025);
            instance.addValueId(nr026);
            instance.addValueId(nr027);
            instance.addValueId(nr028);
            instance.addValueId(nr029);
            instance.addValueId(nr030);
            instance.addValueId(nr031);
            instance.addValueId(nr032);
            instance.addValueId(nr033);
            instance.addValueId(nr0331);
            instance.addValueId(nr0332);
            instance.addValueId(nr034);
            instance.addValueId(nr035);
            instance.addValueId(nr036);
            instance.addValueId(nr051);
            instance.addValueId(nr053);
            instance.addValueId(nr054);
            instance.addValueId(nr300);
            instance.addValueId(nr301);
            instance.addValueId(nr301T);
            instance.addValueId(nr302);
            instance.addValueId(nr302T);
            instance.addValueId(nr303);
            instance.addValueId(totalEffP1D);
            instance.addValueId(totalEffP2D);
            instance.addValueId(totalPauschP1D);
            instance.addValueId(totalPauschP2D);
            instance.addValueId(pidNummer);
            instance.addValueId(table001P1D);
            instance.addValueId(table001P2D);
            instance.addValueId(totalSpesP1);
            instance.addValueId(totalSpesP2);
            instance.addValueId(tx003P1D);
            instance.addValueId(tx003P2D);
        }
    }


    /**
     * All keys here except Lb001 and Lb002 are boolean ids, including the Tx* keys that DbSection
     * uses as booleans only with a _P1_D or _P2_D suffix.
     */
    public static final class DuSection extends ValueNamespace
    {
        public static final String code = "DU";

        private static final DuSection instance;

        public static final BooleanValueId bc001;
        public static final BooleanValueId bc002;
        public static final BooleanValueId bc003;
        public static final BooleanValueId bcq000;
        public static final ListValueId lb001;
        public static final ListValueId lb002;
        public static final BooleanValueId pidNummer;
        public static final BooleanValueId tx000;
        public static final BooleanValueId tx001;
        public static final BooleanValueId tx004;
        public static final BooleanValueId tx005;
        public static final BooleanValueId tx006;
        public static final BooleanValueId tx007;
        public static final BooleanValueId tx008;
        public static final BooleanValueId tx301;
        public static final BooleanValueId tx302;
        public static final BooleanValueId txSuperCode;

        static {
            // The same ordering rule as above applies: instance first, then the ids that take it
            // as parent.
            instance = new DuSection(root, code);
            bc001 = new BooleanValueId(instance, "Bc001", "", false);
            bc002 = new BooleanValueId(instance, "Bc002", "", false);
            bc003 = new BooleanValueId(instance, "Bc003", "", false);
            bcq000 = new BooleanValueId(instance, "Bcq000", "", false);
            lb001 = new ListValueId(instance, "Lb001", "");
            lb002 = new ListValueId(instance, "Lb002", "");
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
            tx000 = new BooleanValueId(instance, "Tx000", "", false);
            tx001 = new BooleanValueId(instance, "Tx001", "", false);
            tx004 = new BooleanValueId(instance, "Tx004", "", false);
            tx005 = new BooleanValueId(instance, "Tx005", "", false);
            tx006 = new BooleanValueId(instance, "Tx006", "", false);
            tx007 = new BooleanValueId(instance, "Tx007", "", false);
            tx008 = new BooleanValueId(instance, "Tx008", "", false);
            tx301 = new BooleanValueId(instance, "Tx301", "", false);
            tx302 = new BooleanValueId(instance, "Tx302", "", false);
            txSuperCode = new BooleanValueId(instance, "TxSuperCode", "", false);
        }

        public static DuSection getInstance() {
            return instance;
        }

        private DuSection(ValueConstants parent, String name) {
            super(parent, name);
        }


        @Override
        protected void registerValueIds() {
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bc003);
            instance.addValueId(bcq000);
            instance.addValueId(lb001);
            instance.addValueId(lb002);
            instance.addValueId(pidNummer);
            instance.addValueId(tx000);
            instance.addValueId(tx001);
            instance.addValueId(tx004);
            instance.addValueId(tx005);
            instance.addValueId(tx006);
            instance.addValueId(tx007);
            instance.addValueId(tx008);
            instance.addValueId(tx301);
            instance.addValueId(tx302);
            instance.addValueId(txSuperCode);
        }
    }

}
