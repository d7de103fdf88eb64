package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds one nested namespace per form, all created under the shared root namespace "SZ". Each
 * nested class follows the same pattern: a code constant, a private static instance, static value
 * ids bound to that instance, and a registration method.
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * Nested initializers read this field, and reading it forces this outer class to initialize
     * first, so root is assigned before any form namespace is built. The outer class never touches
     * the nested classes, so that initialization has no cycle.
     */
    private static final TaxFormFields root = new TaxFormFields("SZ");


    /**
     * Value ids of the D921 form.
     */
    public static final class D921Section extends ValueNamespace {

        /**
         * Same text as the name passed to the instance below. They are separate literals, so
         * change both together.
         */
        public final static String code = "D921";


        /**
         * Must stay above the id fields. Each id initializer names this field, and in Java a use
         * by simple name before its declaration is an illegal forward reference.
         */
        private static final D921Section instance = new D921Section(root, "D921");

        /**
         * Every id here is bound to this form's instance. The same leaf string, such as
         * "Name_Vorname_ST", appears under several forms, and each use is a separate id in a
         * separate namespace.
         */
        public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * The private constructor is called only by the field above, so every caller gets the one
         * namespace the ids were built with.
         */
        public static D921Section getInstance() {
            return instance;
        }

        private D921Section(ValueConstants parent, String n) {
            super(parent, n);
        }

        /**
         * Adds through the static instance, not through this. Each id declared above is listed
         * once. An id that is declared but not listed here is not added by this method.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Value ids of the D932 form.
     */
    public static final class Form932 extends ValueNamespace {

        /**
         * Same text as the name passed to the instance below.
         */
        public final static String code = "D932";


        private static final Form932 instance = new Form932(root, "D932");

        /**
         * The leaf strings match those of D921 and the other D9xx forms; only the Java field names
         * differ. Code that switches between forms must use each class's own field names.
         */
        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static Form932 getInstance() {
            return instance;
        }

        private Form932(ValueConstants parent, String n) {
            super(parent, n);
        }

        /**
         * Lists the same two ids as the other D9xx forms, under this class's field names.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }
    }

    /**
     * Value ids of the D942 form.
     */
    public static final class Form942 extends ValueNamespace {

        /**
         * Same text as the name passed to the instance below.
         */
        public final static String code = "D942";


        private static final Form942 instance = new Form942(root, "D942");

        public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static Form942 getInstance() {
            return instance;
        }

        private Form942(ValueConstants parent, String n) {
            super(parent, n);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Value ids of the D944 form.
     */
    public static final class Form944 extends ValueNamespace {

        /**
         * Same text as the name passed to the instance below.
         */
        public final static String code = "D944";


        private static final Form944 instance = new Form944(root, "D944");

        public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static Form944 getInstance() {
            return instance;
        }

        private Form944(ValueConstants parent, String n) {
            super(parent, n);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Value ids of the ER form.
     */
    public static final class HeirSection extends ValueNamespace {

        /**
         * Named formCode here, while the D9xx classes name it code. Code that reads the constant
         * by name has to use the right one per class.
         */
        public final static String formCode = "ER";


        /**
         * Must stay above the id fields for the same forward-reference reason as in D921Section.
         */
        private static final HeirSection instance = new HeirSection(root, "ER");

        public static final BooleanValueId addressVt1 = new BooleanValueId(instance, "Adresse_VT_1", "", false);

        public static final BooleanValueId addressVt2 = new BooleanValueId(instance, "Adresse_VT_2", "", false);

        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);

        public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);

        /**
         * Cb000 also exists in F246. The two are separate ids because they are bound to different
         * instances.
         */
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");

        public static final NumericValueId einkuenfte = new NumericValueId(instance, "Einkuenfte", "");

        /**
         * The date-like and year-like entries use RangeValueId, not NumericValueId. Changing the
         * kind changes the id class that callers receive.
         */
        public static final RangeValueId erbteilungdatumEb = new RangeValueId(instance, "Erbteilungdatum_EB", "");

        public static final RangeValueId geburtsjahrEb = new RangeValueId(instance, "Geburtsjahr_EB", "");

        public static final ListValueId lb002 = new ListValueId(instance, "Lb002", "");

        public static final ListValueId lb003 = new ListValueId(instance, "Lb003", "");

        public static final ListValueId lb004 = new ListValueId(instance, "Lb004", "");

        public static final ListValueId lb005 = new ListValueId(instance, "Lb005", "");

        public static final ListValueId lb006 = new ListValueId(instance, "Lb006", "");

        public static final ListValueId lb007 = new ListValueId(instance, "Lb007", "");

        public static final ListValueId lb008 = new ListValueId(instance, "Lb008", "");

        public static final ListValueId lb009 = new ListValueId(instance, "Lb009", "");

        public static final ListValueId lb010 = new ListValueId(instance, "Lb010", "");

        public static final ListValueId lb011 = new ListValueId(instance, "Lb011", "");

        public static final ListValueId lb012 = new ListValueId(instance, "Lb012", "");

        /**
         * Declared after Lb012 to keep the alphabetical order of the field names.
         */
        public static final ListValueId lbTaxYear = new ListValueId(instance, "LbTaxYear", "");

        public static final BooleanValueId nameEb = new BooleanValueId(instance, "Name_EB", "", false);

        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public static final BooleanValueId nameVt = new BooleanValueId(instance, "Name_VT", "", false);

        public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");

        public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");

        public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");

        public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");

        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");

        public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");

        public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");

        public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");

        public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");

        public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");

        public static final NumericValueId nr014 = new NumericValueId(instance, "Nr014", "");

        public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");

        public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");

        public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");

        public static final NumericValueId nrz095 = new NumericValueId(instance, "Nrz095", "");

        public static final NumericValueId nrz096 = new NumericValueId(instance, "Nrz096", "");

        public static final NumericValueId nrz100 = new NumericValueId(instance, "Nrz100", "");

        public static final NumericValueId nrz101 = new NumericValueId(instance, "Nrz101", "");

        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static final NumericValueId reineinkommen = new NumericValueId(instance, "Reineinkommen", "");

        public static final NumericValueId reinvermoegen = new NumericValueId(instance, "Reinvermoegen", "");

        public static final StringValueId table000 = new StringValueId(instance, "Table000", "");

        public static final StringValueId table001 = new StringValueId(instance, "Table001", "");

        public static final StringValueId table002 = new StringValueId(instance, "Table002", "");

        public static final StringValueId table003 = new StringValueId(instance, "Table003", "");

        public static final StringValueId table004 = new StringValueId(instance, "Table004", "");

        public static final StringValueId table005 = new StringValueId(instance, "Table005", "");

        public static final StringValueId table006 = new StringValueId(instance, "Table006", "");

        public static final StringValueId table007 = new StringValueId(instance, "Table007", "");

        public static final StringValueId table008 = new StringValueId(instance, "Table008", "");

        public static final StringValueId table009 = new StringValueId(instance, "Table009", "");

        public static final StringValueId table010 = new StringValueId(instance, "Table010", "");

        public static final StringValueId table011 = new StringValueId(instance, "Table011", "");

        public static final BooleanValueId telefonVt = new BooleanValueId(instance, "Telefon_VT", "", false);

        public static final RangeValueId todestagEb = new RangeValueId(instance, "Todestag_EB", "");

        public static final BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);

        public static final BooleanValueId tx012 = new BooleanValueId(instance, "Tx012", "", false);

        public static final BooleanValueId tx013 = new BooleanValueId(instance, "Tx013", "", false);

        public static final BooleanValueId tx014 = new BooleanValueId(instance, "Tx014", "", false);

        public static final BooleanValueId tx015 = new BooleanValueId(instance, "Tx015", "", false);

        public static final BooleanValueId tx016 = new BooleanValueId(instance, "Tx016", "", false);

        public static final BooleanValueId tx017 = new BooleanValueId(instance, "Tx017", "", false);

        public static final BooleanValueId tx018 = new BooleanValueId(instance, "Tx018", "", false);

        public static final BooleanValueId tx019 = new BooleanValueId(instance, "Tx019", "", false);

        public static final BooleanValueId tx020 = new BooleanValueId(instance, "Tx020", "", false);

        public static final BooleanValueId tx021 = new BooleanValueId(instance, "Tx021", "", false);

        public static final BooleanValueId tx022 = new BooleanValueId(instance, "Tx022", "", false);

        public static final BooleanValueId tx023 = new BooleanValueId(instance, "Tx023", "", false);

        /**
         * The string is "TxUUID" in upper case. The Java name is txUuid, so search by the string
         * when matching form data.
         */
        public static final BooleanValueId txUuid = new BooleanValueId(instance, "TxUUID", "", false);

        public static final NumericValueId vermoegen = new NumericValueId(instance, "Vermoegen", "");

        public static final BooleanValueId verwandtschaftsgradEb = new BooleanValueId(instance, "Verwandtschaftsgrad_EB", "", false);

        public static final BooleanValueId vornameEb = new BooleanValueId(instance, "Vorname_EB", "", false);

        public static final BooleanValueId wohnsitzEb = new BooleanValueId(instance, "Wohnsitz_EB", "", false);

        public static HeirSection getInstance() {
            return instance;
        }

        private HeirSection(ValueConstants parent, String n) {
            super(parent, n);
        }

        /**
         * Listed in the same alphabetical order as the declarations above. With 77 ids, keeping
         * both lists in that order makes an id absent from one list easy to spot.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(addressVt1);
            instance.addValueId(addressVt2);
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bc003);
            instance.addValueId(cb000);
            instance.addValueId(einkuenfte);
            instance.addValueId(erbteilungdatumEb);
            instance.addValueId(geburtsjahrEb);
            instance.addValueId(lb002);
            instance.addValueId(lb003);
            instance.addValueId(lb004);
            instance.addValueId(lb005);
            instance.addValueId(lb006);
            instance.addValueId(lb007);
            instance.addValueId(lb008);
            instance.addValueId(lb009);
            instance.addValueId(lb010);
            instance.addValueId(lb011);
            instance.addValueId(lb012);
            instance.addValueId(lbTaxYear);
            instance.addValueId(nameEb);
            instance.addValueId(nameVornameSt);
            instance.addValueId(nameVt);
            instance.addValueId(nr002);
            instance.addValueId(nr003);
            instance.addValueId(nr004);
            instance.addValueId(nr005);
            instance.addValueId(nr006);
            instance.addValueId(nr007);
            instance.addValueId(nr009);
            instance.addValueId(nr010);
            instance.addValueId(nr011);
            instance.addValueId(nr012);
            instance.addValueId(nr014);
            instance.addValueId(nr015);
            instance.addValueId(nr016);
            instance.addValueId(nr018);
            instance.addValueId(nrz095);
            instance.addValueId(nrz096);
            instance.addValueId(nrz100);
            instance.addValueId(nrz101);
            instance.addValueId(pidNummerSt);
            instance.addValueId(reineinkommen);
            instance.addValueId(reinvermoegen);
            instance.addValueId(table000);
            instance.addValueId(table001);
            instance.addValueId(table002);
            instance.addValueId(table003);
            instance.addValueId(table004);
            instance.addValueId(table005);
            instance.addValueId(table006);
            instance.addValueId(table007);
            instance.addValueId(table008);
            instance.addValueId(table009);
            instance.addValueId(table010);
            instance.addValueId(table011);
            instance.addValueId(telefonVt);
            instance.addValueId(todestagEb);
            instance.addValueId(tx011);
            instance.addValueId(tx012);
            instance.addValueId(tx013);
            instance.addValueId(tx014);
            instance.addValueId(tx015);
            instance.addValueId(tx016);
            instance.addValueId(tx017);
            instance.addValueId(tx018);
            instance.addValueId(tx019);
            instance.addValueId(tx020);
            instance.addValueId(tx021);
            instance.addValueId(tx022);
            instance.addValueId(tx023);
            instance.addValueId(txUuid);
            instance.addValueId(vermoegen);
            instance.addValueId(verwandtschaftsgradEb);
            instance.addValueId(vornameEb);
            instance.addValueId(wohnsitzEb);
        }
    }

    /**
     * Value ids of the F246 form.
     */
    public static final class CapitalSection extends ValueNamespace {

        /**
         * Named formCode, as in HeirSection.
         */
        public final static String formCode = "F246";


        /**
         * Must stay above the id fields for the same forward-reference reason as in the other
         * forms.
         */
        private static final CapitalSection instance = new CapitalSection(root, "F246");

        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);

        public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);

        public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);

        public static final BooleanValueId bc005 = new BooleanValueId(instance, "Bc005", "", false);

        public static final BooleanValueId bc010 = new BooleanValueId(instance, "Bc010", "", false);

        public static final BooleanValueId bc011 = new BooleanValueId(instance, "Bc011", "", false);

        public static final BooleanValueId bemerkungen = new BooleanValueId(instance, "Bemerkungen", "", false);

        /**
         * The A and B suffixed ids are independent ids, each with its own string, not variants
         * derived from the base id.
         */
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");

        public static final FixedValueId cb000A = new FixedValueId(instance, "Cb000A", "");

        public static final FixedValueId cb000B = new FixedValueId(instance, "Cb000B", "");

        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");

        public static final FixedValueId cb001A = new FixedValueId(instance, "Cb001A", "");

        public static final FixedValueId cb001B = new FixedValueId(instance, "Cb001B", "");

        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");

        public static final FixedValueId cb002A = new FixedValueId(instance, "Cb002A", "");

        public static final FixedValueId cb002B = new FixedValueId(instance, "Cb002B", "");

        public static final FixedValueId cb003B = new FixedValueId(instance, "Cb003B", "");

        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");

        public static final FixedValueId cb004B = new FixedValueId(instance, "Cb004B", "");

        public static final FixedValueId cb005B = new FixedValueId(instance, "Cb005B", "");

        public static final FixedValueId cb006B = new FixedValueId(instance, "Cb006B", "");

        public static final FixedValueId cb007B = new FixedValueId(instance, "Cb007B", "");

        public static final FixedValueId cb008B = new FixedValueId(instance, "Cb008B", "");

        public static final FixedValueId cb009B = new FixedValueId(instance, "Cb009B", "");

        public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");

        public static final FixedValueId cb010B = new FixedValueId(instance, "Cb010B", "");

        public static final FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");

        public static final FixedValueId cb011B = new FixedValueId(instance, "Cb011B", "");

    }
}
