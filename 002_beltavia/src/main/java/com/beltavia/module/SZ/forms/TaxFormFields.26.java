package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// Value ids of the SZ module. Each nested form class is a namespace that registers its value ids.
public final class TaxFormFields  extends ValueConstants 
{

    /**
     * Parent of every namespace below. Each nested class reads it while it initializes, which
     * first initializes this outer class, so the namespaces are built after root is set.
     */
    private final static TaxFormFields root = new TaxFormFields("SZ");
    /**
     * Namespace under root. The code constant and the literal passed to the constructor are the
     * same string and have to be edited together.
     */
    public final static class Form921Section extends ValueNamespace
    {
        public final static String code = "D921";
        /**
         * Must stay above the value id fields. Static fields initialize in textual order, so an id
         * declared before this line would be built with a null namespace.
         */
        final private static Form921Section instance = new Form921Section(root, "D921");
        /**
         * The constructor is private, so this is the only instance of the namespace.
         */
        public final static Form921Section getInstance() { return instance; }
        private Form921Section(ValueConstants root, String code) { super(root, code); }

        /**
         * The same two names, Name_Vorname_ST and PID_Nummer_ST, appear in D921, D924, D931, D942,
         * D944 and KK. Each copy is built against its own form's instance, so the Java fields are
         * separate objects per form.
         */
        final public static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);


        /**
         * Registers exactly the ids declared above. A new field needs a matching addValueId line
         * here.
         */
        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
          
        }
    }
    public final static class Form924Fields extends ValueNamespace
    {
        public final static String code = "D924";
        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static Form924Fields instance = new Form924Fields(root, "D924");
        public final static Form924Fields getInstance() { return instance; }
        private Form924Fields(ValueConstants root, String code) { super(root, code); }

        /**
         * Same registered name as D921's nameVorname. Only the Java field name differs, which
         * matters when searching callers.
         */
        final public static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }
    }
    public final static class Form931 extends ValueNamespace
    {
        public final static String code = "D931";
        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static Form931 instance = new Form931(root, "D931");
        public final static Form931 getInstance() { return instance; }
        private Form931(ValueConstants root, String code) { super(root, code); }

        final public static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }
    }
    public final static class Form942 extends ValueNamespace
    {
        public final static String code = "D942";
        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static Form942 instance = new Form942(root, "D942");
        public final static Form942 getInstance() { return instance; }
        private Form942(ValueConstants root, String code) { super(root, code); }

        final public static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
          
        }
    }
    public final static class Form944 extends ValueNamespace
    {
        public final static String code = "D944";
        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static Form944 instance = new Form944(root, "D944");
        public final static Form944 getInstance() { return instance; }
        private Form944(ValueConstants root, String code) { super(root, code); }

        final public static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);

        }
    }
    /**
     * The largest form. It mixes boolean, fixed, range, numeric, integer and string ids, and each
     * id's class fixes its kind.
     */
    public final static class FormKK extends ValueNamespace
    {
        public final static String code = "KK";
        /**
         * Must stay above the sixty id fields below. Any id moved above it would be built with a
         * null namespace.
         */
        final private static FormKK instance = new FormKK(root, "KK");
        public final static FormKK getInstance() { return instance; }
        private FormKK(ValueConstants root, String code) { super(root, code); }

        final public static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        final public static BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        final public static FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        final public static FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        final public static FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        final public static FixedValueId cb009 = new FixedValueId(instance, "Cb009", "");
        final public static FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
        final public static FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");
        final public static FixedValueId cb012 = new FixedValueId(instance, "Cb012", "");
        final public static FixedValueId cb013 = new FixedValueId(instance, "Cb013", "");
        final public static FixedValueId cb014 = new FixedValueId(instance, "Cb014", "");
        final public static FixedValueId cb015 = new FixedValueId(instance, "Cb015", "");
        final public static FixedValueId cbz084 = new FixedValueId(instance, "Cbz084", "");
        final public static FixedValueId cbz086 = new FixedValueId(instance, "Cbz086", "");
        final public static FixedValueId cbz087 = new FixedValueId(instance, "Cbz087", "");
        final public static FixedValueId cbz088 = new FixedValueId(instance, "Cbz088", "");
        final public static FixedValueId cbz089 = new FixedValueId(instance, "Cbz089", "");
        final public static FixedValueId cbz090 = new FixedValueId(instance, "Cbz090", "");
        final public static RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
        final public static BooleanValueId nameVornameElement = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        final public static NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        final public static NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        final public static NumericValueId nr013 = new NumericValueId(instance, "Nr013", "");
        final public static NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
        final public static NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
        final public static NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
        final public static NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
        final public static NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
        final public static NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
        /**
         * This is the only IntegerValueId in the form. Every other Nr/Nrz id is a NumericValueId,
         * so the type must be kept when editing this line.
         */
        final public static IntegerValueId nr026 = new IntegerValueId(instance, "Nr026", "");
        final public static NumericValueId nrz751 = new NumericValueId(instance, "Nrz751", "");
        final public static NumericValueId nrz752 = new NumericValueId(instance, "Nrz752", "");
        final public static NumericValueId nrz775 = new NumericValueId(instance, "Nrz775", "");
        final public static NumericValueId nrz776 = new NumericValueId(instance, "Nrz776", "");
        final public static NumericValueId nrz777 = new NumericValueId(instance, "Nrz777", "");
        final public static NumericValueId nrz778 = new NumericValueId(instance, "Nrz778", "");
        /**
         * Nrz778_T is its own id next to Nrz778 and is registered separately.
         */
        final public static NumericValueId nrz778T = new NumericValueId(instance, "Nrz778_T", "");
        final public static NumericValueId nrz779 = new NumericValueId(instance, "Nrz779", "");
        final public static NumericValueId nrz781 = new NumericValueId(instance, "Nrz781", "");
        final public static NumericValueId nrz785 = new NumericValueId(instance, "Nrz785", "");
        final public static NumericValueId nrz791 = new NumericValueId(instance, "Nrz791", "");
        final public static NumericValueId nrz796 = new NumericValueId(instance, "Nrz796", "");
        final public static BooleanValueId pidNummerElement = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        final public static StringValueId table000 = new StringValueId(instance, "Table000", "");
        final public static StringValueId table001 = new StringValueId(instance, "Table001", "");
        final public static StringValueId table002 = new StringValueId(instance, "Table002", "");
        /**
         * Table002_print is a separate registered id alongside Table002, not a field of it.
         */
        final public static StringValueId table002Print = new StringValueId(instance, "Table002_print", "");
        final public static StringValueId table003 = new StringValueId(instance, "Table003", "");
        final public static BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
        final public static BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
        final public static BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
        final public static BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
        final public static BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        /**
         * Tx008_FullName is a separate id from Tx008 and is registered on its own.
         */
        final public static BooleanValueId tx008FullName = new BooleanValueId(instance, "Tx008_FullName", "", false);
        final public static BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        final public static BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
        final public static BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
        final public static BooleanValueId tx012 = new BooleanValueId(instance, "Tx012", "", false);
        final public static BooleanValueId tx014 = new BooleanValueId(instance, "Tx014", "", false);


        /**
         * The sixty adds follow the field declarations one for one and in the same order. Adding
         * or removing a field means changing both lists.
         */
        @Override
        protected void registerValueIds()
        {
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(cb000);
            instance.addValueId(cb001);
            instance.addValueId(cb002);
            instance.addValueId(cb009);
            instance.addValueId(cb010);
            instance.addValueId(cb011);
            instance.addValueId(cb012);
            instance.addValueId(cb013);
            instance.addValueId(cb014);
            instance.addValueId(cb015);
            instance.addValueId(cbz084);
            instance.addValueId(cbz086);
            instance.addValueId(cbz087);
            instance.addValueId(cbz088);
            instance.addValueId(cbz089);
            instance.addValueId(cbz090);
            instance.addValueId(dt000);
            instance.addValueId(nameVornameElement);
            instance.addValueId(nr003);
            instance.addValueId(nr004);
            instance.addValueId(nr008);
            instance.addValueId(nr013);
            instance.addValueId(nr015);
            instance.addValueId(nr016);
            instance.addValueId(nr017);
            instance.addValueId(nr018);
            instance.addValueId(nr019);
            instance.addValueId(nr022);
            instance.addValueId(nr026);
            instance.addValueId(nrz751);
            instance.addValueId(nrz752);
            instance.addValueId(nrz775);
            instance.addValueId(nrz776);
            instance.addValueId(nrz777);
            instance.addValueId(nrz778);
            instance.addValueId(nrz778T);
            instance.addValueId(nrz779);
            instance.addValueId(nrz781);
            instance.addValueId(nrz785);
            instance.addValueId(nrz791);
            instance.addValueId(nrz796);
            instance.addValueId(pidNummerElement);
            instance.addValueId(table000);
            instance.addValueId(table001);
            instance.addValueId(table002);
            instance.addValueId(table002Print);
            instance.addValueId(table003);
            instance.addValueId(tx002);
            instance.addValueId(tx003);
            instance.addValueId(tx004);
            instance.addValueId(tx005);
            instance.addValueId(tx008);
            instance.addValueId(tx008FullName);
            instance.addValueId(tx009);
            instance.addValueId(tx010);
            instance.addValueId(tx011);
            instance.addValueId(tx012);
            instance.addValueId(tx014);
        }
    }
    /**
     * This form's Bc000, Tx000 and Tx001 names reappear in KMP. Each namespace keeps its own
     * copies.
     */
    public final static class FormKM extends ValueNamespace
    {
        public final static String code = "KM";
        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static FormKM instance = new FormKM(root, "KM");
        public final static FormKM getInstance() { return instance; }
        private FormKM(ValueConstants root, String code) { super(root, code); }

        final public static BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);
        final public static BooleanValueId mlKommentar = new BooleanValueId(instance, "MlKommentar", "", false);
        final public static BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
        final public static BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);
        final public static BooleanValueId txMultilineWorkaround = new BooleanValueId(instance, "TxMultilineWorkaround", "", false);

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(bc000);
            instance.addValueId(mlKommentar);
            instance.addValueId(tx000);
            instance.addValueId(tx001);
            instance.addValueId(txMultilineWorkaround);
        }
    }
    /**
     * Shares Bc000, Tx000 and Tx001 names with KM and adds CbPrintForm. It has no MlKommentar or
     * TxMultilineWorkaround.
     */
    public final static class FormKMP extends ValueNamespace
    {
        public final static String code = "KMP";
        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static FormKMP instance = new FormKMP(root, "KMP");
        public final static FormKMP getInstance() { return instance; }
        private FormKMP(ValueConstants root, String code) { super(root, code); }

        final public static BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);
        /**
         * This is the only FixedValueId outside KK.
         */
        final public static FixedValueId cbPrintForm = new FixedValueId(instance, "CbPrintForm", "");
        final public static BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
        final public static BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(bc000);
            instance.addValueId(cbPrintForm);
            instance.addValueId(tx000);
            instance.addValueId(tx001);
        }
    }
}
