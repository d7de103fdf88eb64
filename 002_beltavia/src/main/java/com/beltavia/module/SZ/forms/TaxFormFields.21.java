package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value namespaces of this form as nested classes. Each nested class has one object,
 * created in its own static field and owned by root, with the class's code string as its name.
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * Namespace for the D921 section. It holds two boolean ids and is set up the same way as
     * MainFormFields.
     */
    public static final class D921Section extends ValueNamespace {
        /**
         * This string is the name the section object is built with. Changing it renames the
         * namespace and leaves every id below under the new name.
         */
        public static final String code = "D921";
        /**
         * Must stay above the id fields. Static fields are initialised in textual order, and each
         * id below is constructed with this object as its owner. If this line moved below them,
         * they would be handed null.
         */
        private static final D921Section instance = new D921Section(TaxFormFields.root, code);
        /**
         * The strings passed here are the id names. The Java field name is not passed to the id,
         * so renaming the field leaves the id as it was.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * The first call to this method, or the first read of any field here, runs the class's
         * static initialisation. That creates the section object and then both ids, in that order.
         */
        public static D921Section getInstance() {
            return instance;
        }

        /**
         * Private and called only from the static field above, so this class has exactly one
         * object.
         */
        private D921Section(ValueConstants owner, String name) {
            super(owner, name);
        }

        // Registers this section's value ids with it.
        @Override
        protected void registerValueIds() {
            // Both ids declared above are added here exactly once. A new id in this section needs
            // a line here as well as its declaration.
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Namespace for the main form, named by formCode. It holds the boolean, fixed, numeric and
     * string ids of the form.
     */
    public static final class MainFormFields extends ValueNamespace {
        /**
         * Named formCode here but code in D921Section. Both are passed as the namespace name, so
         * changing this renames the namespace for every id below.
         */
        public static final String formCode = "GH";
        /**
         * Same ordering rule as in D921Section. This object must exist before any of the id fields
         * below are initialised, because each of them is constructed with it as owner.
         */
        private static final MainFormFields instance = new MainFormFields(TaxFormFields.root, formCode);
        /**
         * Ids are created one by one in declaration order during class initialisation. The order
         * here has no effect on registration, which follows the calls in registerValueIds.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
        public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
        public static final BooleanValueId berufEg = new BooleanValueId(instance, "Beruf_EG", "", false);
        public static final BooleanValueId berufSt = new BooleanValueId(instance, "Beruf_ST", "", false);
        /**
         * Fixed ids take no trailing boolean argument, unlike the boolean ids above and below
         * them.
         */
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb003 = new FixedValueId(instance, "Cb003", "");
        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
        public static final FixedValueId cb006 = new FixedValueId(instance, "Cb006", "");
        public static final FixedValueId cb007 = new FixedValueId(instance, "Cb007", "");
        public static final FixedValueId cb008 = new FixedValueId(instance, "Cb008", "");
        public static final FixedValueId cb009 = new FixedValueId(instance, "Cb009", "");
        public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
        public static final FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");
        public static final FixedValueId cb012 = new FixedValueId(instance, "Cb012", "");
        public static final FixedValueId cb013 = new FixedValueId(instance, "Cb013", "");
        public static final FixedValueId cb014 = new FixedValueId(instance, "Cb014", "");
        public static final FixedValueId cb015 = new FixedValueId(instance, "Cb015", "");
        public static final FixedValueId cb019 = new FixedValueId(instance, "Cb019", "");
        public static final FixedValueId cb027 = new FixedValueId(instance, "Cb027", "");
        /**
         * Numeric ids take only owner, name and an empty string, the same shape as the fixed and
         * string ids.
         */
        public static final NumericValueId nrz965 = new NumericValueId(instance, "Nrz965", "");
        public static final NumericValueId nrz966 = new NumericValueId(instance, "Nrz966", "");
        public static final NumericValueId nrz967 = new NumericValueId(instance, "Nrz967", "");
        public static final NumericValueId nrz970 = new NumericValueId(instance, "Nrz970", "");
        public static final NumericValueId nrz980 = new NumericValueId(instance, "Nrz980", "");
        public static final NumericValueId nrz985 = new NumericValueId(instance, "Nrz985", "");
        public static final NumericValueId nrz990 = new NumericValueId(instance, "Nrz990", "");
        public static final NumericValueId nrzt762 = new NumericValueId(instance, "Nrzt762", "");
        /**
         * The _T suffix is part of the name string. nrzt762 and nrzt762T are separate ids with
         * separate names.
         */
        public static final NumericValueId nrzt762T = new NumericValueId(instance, "Nrzt762_T", "");
        public static final NumericValueId nrzt763 = new NumericValueId(instance, "Nrzt763", "");
        public static final NumericValueId nrzt763T = new NumericValueId(instance, "Nrzt763_T", "");
        public static final BooleanValueId ortDatum = new BooleanValueId(instance, "Ort_Datum", "", false);
        /**
         * Uses the same name string as D921Section.pidNummer. The two ids are separate objects
         * under different namespaces, and the Java field names differ (pidNummerSt here, pidNummer
         * there).
         */
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        /**
         * String ids whose names start with Table or Tb. The name strings keep their mixed casing
         * and must match exactly wherever they are looked up.
         */
        public static final StringValueId table046 = new StringValueId(instance, "Table046", "");
        public static final StringValueId table575 = new StringValueId(instance, "Table575", "");
        public static final StringValueId table750 = new StringValueId(instance, "Table750", "");
        public static final StringValueId table762 = new StringValueId(instance, "Table762", "");
        public static final StringValueId table763 = new StringValueId(instance, "Table763", "");
        public static final StringValueId table905 = new StringValueId(instance, "Table905", "");
        public static final StringValueId table907 = new StringValueId(instance, "Table907", "");
        public static final StringValueId table910 = new StringValueId(instance, "Table910", "");
        public static final StringValueId table920 = new StringValueId(instance, "Table920", "");
        public static final StringValueId tb740 = new StringValueId(instance, "Tb740", "");
        public static final StringValueId tb740Lieg = new StringValueId(instance, "Tb740Lieg", "");
        public static final StringValueId tbNotTaxable = new StringValueId(instance, "TbNotTaxable", "");
        public static final BooleanValueId telefonEg = new BooleanValueId(instance, "Telefon_EG", "", false);
        public static final BooleanValueId telefonSt = new BooleanValueId(instance, "Telefon_ST", "", false);
        public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
        public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
        public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx018 = new BooleanValueId(instance, "Tx018", "", false);
        public static final BooleanValueId tx021 = new BooleanValueId(instance, "Tx021", "", false);
        public static final BooleanValueId tx027 = new BooleanValueId(instance, "Tx027", "", false);
        public static final BooleanValueId tx030 = new BooleanValueId(instance, "Tx030", "", false);
        public static final BooleanValueId tx031 = new BooleanValueId(instance, "Tx031", "", false);
        public static final BooleanValueId tx032 = new BooleanValueId(instance, "Tx032", "", false);
        public static final BooleanValueId tx033 = new BooleanValueId(instance, "Tx033", "", false);
        public static final BooleanValueId tx034 = new BooleanValueId(instance, "Tx034", "", false);
        public static final BooleanValueId tx035 = new BooleanValueId(instance, "Tx035", "", false);
        public static final BooleanValueId tx036 = new BooleanValueId(instance, "Tx036", "", false);
        public static final BooleanValueId tx037 = new BooleanValueId(instance, "Tx037", "", false);
        public static final BooleanValueId tx039 = new BooleanValueId(instance, "Tx039", "", false);
        public static final BooleanValueId tx041 = new BooleanValueId(instance, "Tx041", "", false);
        public static final BooleanValueId tx042 = new BooleanValueId(instance, "Tx042", "", false);
        public static final BooleanValueId tx043 = new BooleanValueId(instance, "Tx043", "", false);
        public static final BooleanValueId tx044 = new BooleanValueId(instance, "Tx044", "", false);
        public static final BooleanValueId tx049 = new BooleanValueId(instance, "Tx049", "", false);
        public static final BooleanValueId tx050 = new BooleanValueId(instance, "Tx050", "", false);
        public static final BooleanValueId tx055 = new BooleanValueId(instance, "Tx055", "", false);
        public static final BooleanValueId tx056 = new BooleanValueId(instance, "Tx056", "", false);
        public static final BooleanValueId tx057 = new BooleanValueId(instance, "Tx057", "", false);
        public static final BooleanValueId tx301 = new BooleanValueId(instance, "Tx301", "", false);
        public static final BooleanValueId tx302 = new BooleanValueId(instance, "Tx302", "", false);
        public static final BooleanValueId tx303 = new BooleanValueId(instance, "Tx303", "", false);
        public static final BooleanValueId tx304 = new BooleanValueId(instance, "Tx304", "", false);
        public static final BooleanValueId tx305 = new BooleanValueId(instance, "Tx305", "", false);
        public static final BooleanValueId tx306 = new BooleanValueId(instance, "Tx306", "", false);
        public static final BooleanValueId tx740 = new BooleanValueId(instance, "Tx740", "", false);
        /**
         * tx740Lieg here and tb740Lieg above share the Lieg suffix but differ in type and name
         * string.
         */
        public static final BooleanValueId tx740Lieg = new BooleanValueId(instance, "Tx740Lieg", "", false);
        /**
         * The underscore and digit are part of the name string. The Java field keeps the same
         * underscore, so these fields are not in camel case like the rest.
         */
        public static final BooleanValueId tx762_1 = new BooleanValueId(instance, "Tx762_1", "", false);
        public static final BooleanValueId tx762_2 = new BooleanValueId(instance, "Tx762_2", "", false);
        public static final BooleanValueId tx763_1 = new BooleanValueId(instance, "Tx763_1", "", false);
        public static final BooleanValueId tx763_2 = new BooleanValueId(instance, "Tx763_2", "", false);
        public static final BooleanValueId txArbeitsorteEg = new BooleanValueId(instance, "TxArbeitsorte_EG", "", false);
        public static final BooleanValueId txArbeitsorteSt = new BooleanValueId(instance, "TxArbeitsorte_ST", "", false);
        public static final BooleanValueId unterschriftEg = new BooleanValueId(instance, "Unterschrift_EG", "", false);
        public static final BooleanValueId unterschriftSt = new BooleanValueId(instance, "Unterschrift_ST", "", false);

        /**
         * Returns the single form object. Calling it triggers class initialisation, so all ids
         * declared above exist once it returns.
         */
        public static MainFormFields getInstance() {
            return instance;
        }

        /**
         * Private and called only from the static field instance, so this class has exactly one
         * object and instance refers to it.
         */
        private MainFormFields(ValueConstants owner, String name) {
            super(owner, name);
        }

        // Registers every value id of the form with it, in form order.
        @Override
        protected void registerValueIds() {
            // Every id declared in this class is added exactly once below. When an id is added to
            // or removed from the declarations, this list has to be changed in step.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bc003);
            instance.addValueId(bc004);
            instance.addValueId(berufEg);
            instance.addValueId(berufSt);
            instance.addValueId(cb000);
            instance.addValueId(cb001);
            instance.addValueId(cb002);
            instance.addValueId(cb003);
            instance.addValueId(cb004);
            instance.addValueId(cb005);
            instance.addValueId(cb006);
            instance.addValueId(cb007);
            instance.addValueId(cb008);
            instance.addValueId(cb009);
            instance.addValueId(cb010);
            instance.addValueId(cb011);
            instance.addValueId(cb012);
            instance.addValueId(cb013);
            instance.addValueId(cb014);
            instance.addValueId(cb015);
            instance.addValueId(cb016);
            instance.addValueId(cb019);
            instance.addValueId(cb020);
            instance.addValueId(cb021);
            instance.addValueId(cb022);
            instance.addValueId(cb023);
            instance.addValueId(cb024);
            instance.addValueId(cb025);
            instance.addValueId(cb026);
            instance.addValueId(cb027);
            instance.addValueId(cb028);
            instance.addValueId(cb029);
            instance.addValueId(cb030);
            instance.addValueId(cb031);
            instance.addValueId(cb032);
            instance.addValueId(cb033);
            instance.addValueId(cb039);
            instance.addValueId(cb041);
            instance.addValueId(cb042);
            instance.addValueId(cb043);
            instance.addValueId(cb044);
            instance.addValueId(cb045);
            instance.addValueId(cb046);
            instance.addValueId(cb047);
            instance.addValueId(cb048);
            instance.addValueId(cb049);
            instance.addValueId(cb050);
            instance.addValueId(cb053);
            instance.addValueId(cb054);
            instance.addValueId(cb055);
            instance.addValueId(cb057);
            instance.addValueId(cbErstmaligeOderNeueVertretung);
            instance.addValueId(cbIsUnterstuetzung);
            instance.addValueId(cbz040);
            instance.addValueId(cbz041);
            instance.addValueId(cbz042);
            instance.addValueId(cbz043);
            instance.addValueId(cbz044Andere);
            instance.addValueId(cbz044Beide);
            instance.addValueId(cbz046);
            instance.addValueId(childDeductionFactor);
            instance.addValueId(dt002);
            instance.addValueId(dt003);
            instance.addValueId(dt005);
            instance.addValueId(dt762);
            instance.addValueId(dt763);
            instance.addValueId(birthdayEg);
            instance.addValueId(birthdaySt);
            instance.addValueId(municipalitySt);
            instance.addValueId(homeplaceEg);
            instance.addValueId(homeplaceSt);
            instance.addValueId(lb003);
            instance.addValueId(lb004);
            instance.addValueId(lb015);
            instance.addValueId(lb016);
            instance.addValueId(lb83);
            instance.addValueId(liz944);
            instance.addValueId(liz950);
            instance.addValueId(ahvNumberSt);
            instance.addValueId(ml000);
            instance.addValueId(nr033);
            instance.addValueId(nr034);
            instance.addValueId(nr037);
            instance.addValueId(nr038);
            instance.addValueId(nr040);
            instance.addValueId(nr041);
            instance.addValueId(nr061);
            instance.addValueId(nr074);
            instance.addValueId(nr082);
            instance.addValueId(nr084);
            instance.addValueId(nr085);
            instance.addValueId(nr086);
            instance.addValueId(nr087);
            instance.addValueId(nr088);
            instance.addValueId(nr089);
            instance.addValueId(nr090);
            instance.addValueId(nr091);
            instance.addValueId(nr092);
            instance.addValueId(nr093);
            instance.addValueId(nr094);
            instance.addValueId(nr740Lieg);
            instance.addValueId(nr740LiegT);
            instance.addValueId(nr7401);
            instance.addValueId(nr7402);
            instance.addValueId(nr740T);
            instance.addValueId(nr740Total);
            instance.addValueId(nr740Weitere);
            instance.addValueId(nr750);
            instance.addValueId(nrEvaluationDiff);
            instance.addValueId(nrz045);
            instance.addValueId(nrz046);
            instance.addValueId(nrz090);
            instance.addValueId(nrz150);
            instance.addValueId(nrz235);
            instance.addValueId(nrz285);
            instance.addValueId(nrz417);
            instance.addValueId(nrz457);
            instance.addValueId(nrz495);
            instance.addValueId(nrz499);
            instance.addValueId(nrz535);
            instance.addValueId(nrz550);
            instance.addValueId(nrz555);
            instance.addValueId(nrz560);
            instance.addValueId(nrz565);
            instance.addValueId(nrz570);
            instance.addValueId(nrz575);
            instance.addValueId(nrz575Bc);
            instance.addValueId(nrz580);
            instance.addValueId(nrz602);
            instance.addValueId(nrz610);
            instance.addValueId(nrz720);
            instance.addValueId(nrz730);
            instance.addValueId(nrz735);
            instance.addValueId(nrz740);
            instance.addValueId(nrz745);
            instance.addValueId(nrz750);
            instance.addValueId(nrz755);
            instance.addValueId(nrz757);
            instance.addValueId(nrz760);
            instance.addValueId(nrz761);
            instance.addValueId(nrz762);
            instance.addValueId(nrz763);
            instance.addValueId(nrz765);
            instance.addValueId(nrz770);
            instance.addValueId(nrz796);
            instance.addValueId(nrz815);
            instance.addValueId(nrz820);
            instance.addValueId(nrz850);
            instance.addValueId(nrz855);
            instance.addValueId(nrz860);
            instance.addValueId(nrz867);
            instance.addValueId(nrz880);
            instance.addValueId(nrz897);
            instance.addValueId(nrz898);
            instance.addValueId(nrz900);
            instance.addValueId(nrz905);
            instance.addValueId(nrz905Bc);
            instance.addValueId(nrz907);
            instance.addValueId(nrz910);
            instance.addValueId(nrz915);
            instance.addValueId(nrz920);
            instance.addValueId(nrz920Bc);
            instance.addValueId(nrz935);
            instance.addValueId(nrz940);
            instance.addValueId(nrz942);
            instance.addValueId(nrz944);
            instance.addValueId(nrz946);
            instance.addValueId(nrz948);
            instance.addValueId(nrz950);
            instance.addValueId(nrz960);
            instance.addValueId(nrz965);
            instance.addValueId(nrz966);
            instance.addValueId(nrz967);
            instance.addValueId(nrz970);
            instance.addValueId(nrz980);
            instance.addValueId(nrz985);
            instance.addValueId(nrz990);
            instance.addValueId(nrzt762);
            instance.addValueId(nrzt762T);
            instance.addValueId(nrzt763);
            instance.addValueId(nrzt763T);
            instance.addValueId(ortDatum);
            // Registered under this form's namespace. The D921 id with the same name string is
            // registered separately by D921Section.
            instance.addValueId(pidNummerSt);
            instance.addValueId(table046);
            instance.addValueId(table575);
            instance.addValueId(table750);
            instance.addValueId(table762);
            instance.addValueId(table763);
            instance.addValueId(table905);
            instance.addValueId(table907);
            instance.addValueId(table910);
            instance.addValueId(table920);
            instance.addValueId(tb740);
            instance.addValueId(tb740Lieg);
            instance.addValueId(tbNotTaxable);
            instance.addValueId(telefonEg);
            instance.addValueId(telefonSt);
            instance.addValueId(tx004);
            instance.addValueId(tx005);
            instance.addValueId(tx006);
            instance.addValueId(tx007);
            instance.addValueId(tx008);
            instance.addValueId(tx018);
            instance.addValueId(tx021);
            instance.addValueId(tx027);
            instance.addValueId(tx030);
            instance.addValueId(tx031);
            instance.addValueId(tx032);
            instance.addValueId(tx033);
            instance.addValueId(tx034);
            instance.addValueId(tx035);
            instance.addValueId(tx036);
            instance.addValueId(tx037);
            instance.addValueId(tx039);
            instance.addValueId(tx041);
            instance.addValueId(tx042);
            instance.addValueId(tx043);
            instance.addValueId(tx044);
            instance.addValueId(tx049);
            instance.addValueId(tx050);
            instance.addValueId(tx055);
            instance.addValueId(tx056);
            instance.addValueId(tx057);
            instance.addValueId(tx301);
            instance.addValueId(tx302);
            instance.addValueId(tx303);
            instance.addValueId(tx304);
            instance.addValueId(tx305);
            instance.addValueId(tx306);
            instance.addValueId(tx740);
            instance.addValueId(tx740Lieg);
            instance.addValueId(tx762_1);
            instance.addValueId(tx762_2);
            instance.addValueId(tx763_1);
            instance.addValueId(tx763_2);
            instance.addValueId(txArbeitsorteEg);
            instance.addValueId(txArbeitsorteSt);
            instance.addValueId(unterschriftEg);
            instance.addValueId(unterschriftSt);
        }
    }

}
