package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.model.values.CheckboxValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value ids of this form, grouped into one nested namespace per form section. Each
 * section is a single static instance that is built when its class is first loaded.
 */
public final class SzForm extends ValueConstants {

    // Value ids of the "D921" section
    public static final class SectionD921 extends ValueNamespace {
        /**
         * This must stay equal to the name passed to the constructor on the next line, so code
         * that refers to the section by NAME finds the same namespace.
         */
        public static final String NAME = "D921";
        /**
         * This has to come before the value id fields below. Java runs static initializers in
         * textual order, so moving it lower would build those ids while this field is still null.
         */
        private static final SectionD921 instance = new SectionD921(SzForm.instance, "D921");
        /**
         * The id is bound to this section's namespace, so "Name_Vorname_ST" only needs to be
         * unique within "D921".
         */
        public static final BooleanValueId nameVornameSt = new BooleanValueId(SectionD921.instance, "Name_Vorname_ST", "", false);
        /**
         * The same key "PID_Nummer_ST" is also used in the "GH" section. The two ids stay distinct
         * because each one belongs to a different namespace instance.
         */
        public static final BooleanValueId pidNummerSt = new BooleanValueId(SectionD921.instance, "PID_Nummer_ST", "", false);

        /**
         * Gives access to the shared section instance. It is never null once the class has been
         * initialized.
         */
        public static SectionD921 getInstance() {
            return instance;
        }

        /**
         * Private, so the static field above is the only way this section is ever created.
         */
        private SectionD921(ValueConstants parent, String name) {
            super(parent, name);
        }

        /**
         * Every id field declared in this section needs a matching addValueId call here. An id
         * that is declared but not added is still bound to the namespace but is missing from its
         * registered set.
         */
        @Override
        protected void registerValueIds() {
            // This adds to the shared static instance. Because only one instance exists, that is
            // the same object this method runs on.
            instance.addValueId(nameVornameSt);
            instance.addValueId(pidNummerSt);
        }
    }

    // Value ids of the "GH" section
    public static final class ContributionSection extends ValueNamespace {

        /**
         * Namespace for the "GH" section, created once from the form's instance. It is declared
         * before all of the id fields so they never see a null parent. Unlike the "D921" section,
         * it has no NAME constant, so "GH" appears only here.
         */
        private static final ContributionSection instance = new ContributionSection(SzForm.instance, "GH");

        /**
         * Field names are camel-case versions of the keys, and the key string is what identifies
         * the value. Renaming a field is safe, but changing a key string changes which stored
         * value the id refers to.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(ContributionSection.instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(ContributionSection.instance, "Bc002", "", false);
        public static final BooleanValueId bc003 = new BooleanValueId(ContributionSection.instance, "Bc003", "", false);
        public static final BooleanValueId bc004 = new BooleanValueId(ContributionSection.instance, "Bc004", "", false);
        public static final BooleanValueId berufEg = new BooleanValueId(ContributionSection.instance, "Beruf_EG", "", false);
        public static final BooleanValueId berufSt = new BooleanValueId(ContributionSection.instance, "Beruf_ST", "", false);
        /**
         * Checkbox ids take no default argument, unlike the boolean ids in this section, which all
         * pass false.
         */
        public static final CheckboxValueId cb000 = new CheckboxValueId(ContributionSection.instance, "Cb000", "");
        public static final CheckboxValueId cb001 = new CheckboxValueId(ContributionSection.instance, "Cb001", "");
        public static final CheckboxValueId cb002 = new CheckboxValueId(ContributionSection.instance, "Cb002", "");
        public static final CheckboxValueId cb003 = new CheckboxValueId(ContributionSection.instance, "Cb003", "");
        public static final CheckboxValueId cb004 = new CheckboxValueId(ContributionSection.instance, "Cb004", "");
        public static final CheckboxValueId cb005 = new CheckboxValueId(ContributionSection.instance, "Cb005", "");
        public static final CheckboxValueId cb006 = new CheckboxValueId(ContributionSection.instance, "Cb006", "");
        public static final CheckboxValueId cb007 = new CheckboxValueId(ContributionSection.instance, "Cb007", "");
        public static final CheckboxValueId cb008 = new CheckboxValueId(ContributionSection.instance, "Cb008", "");
        public static final CheckboxValueId cb009 = new CheckboxValueId(ContributionSection.instance, "Cb009", "");
        public static final CheckboxValueId cb010 = new CheckboxValueId(ContributionSection.instance, "Cb010", "");
        public static final CheckboxValueId cb011 = new CheckboxValueId(ContributionSection.instance, "Cb011", "");
        public static final CheckboxValueId cb012 = new CheckboxValueId(ContributionSection.instance, "Cb012", "");
        public static final CheckboxValueId cb013 = new CheckboxValueId(ContributionSection.instance, "Cb013", "");
        public static final CheckboxValueId cb014 = new CheckboxValueId(ContributionSection.instance, "Cb014", "");
        public static final CheckboxValueId cb015 = new CheckboxValueId(ContributionSection.instance, "Cb015", "");
        public static final CheckboxValueId cb016 = new CheckboxValueId(ContributionSection.instance, "Cb016", "");
        /**
         * The numbering has gaps, such as 016 followed by 019 and then 027. Keys are matched
         * exactly, so never renumber them to close a gap.
         */
        public static final CheckboxValueId cb019 = new CheckboxValueId(ContributionSection.instance, "Cb019", "");
        public static final CheckboxValueId cb027 = new CheckboxValueId(ContributionSection.instance, "Cb027", "");
        /**
         * Fixed value ids carry numeric values. Their keys keep the exact spelling, including the
         * "_T" suffix on the pair further down.
         */
        public static final FixedValueId nrz965 = new FixedValueId(ContributionSection.instance, "Nrz965", "");
        public static final FixedValueId nrz966 = new FixedValueId(ContributionSection.instance, "Nrz966", "");
        public static final FixedValueId nrz967 = new FixedValueId(ContributionSection.instance, "Nrz967", "");
        public static final FixedValueId nrz970 = new FixedValueId(ContributionSection.instance, "Nrz970", "");
        public static final FixedValueId nrz980 = new FixedValueId(ContributionSection.instance, "Nrz980", "");
        public static final FixedValueId nrz985 = new FixedValueId(ContributionSection.instance, "Nrz985", "");
        public static final FixedValueId nrz990 = new FixedValueId(ContributionSection.instance, "Nrz990", "");
        /**
         * Each "Nrzt" key has a separate "_T" partner. Both halves are registered independently,
         * so adding or removing one of them means changing both the field list and
         * registerValueIds.
         */
        public static final FixedValueId nrzt762 = new FixedValueId(ContributionSection.instance, "Nrzt762", "");
        public static final FixedValueId nrzt762T = new FixedValueId(ContributionSection.instance, "Nrzt762_T", "");
        public static final FixedValueId nrzt763 = new FixedValueId(ContributionSection.instance, "Nrzt763", "");
        public static final FixedValueId nrzt763T = new FixedValueId(ContributionSection.instance, "Nrzt763_T", "");
        public static final BooleanValueId ortDatum = new BooleanValueId(ContributionSection.instance, "Ort_Datum", "", false);
        /**
         * The key matches the one in the "D921" section, but this is a separate id. Code that
         * refers to both needs to qualify them by section.
         */
        public static final BooleanValueId pidNummerSt = new BooleanValueId(ContributionSection.instance, "PID_Nummer_ST", "", false);
        /**
         * Table ids hold string values, so they carry no boolean default.
         */
        public static final StringValueId table046 = new StringValueId(ContributionSection.instance, "Table046", "");
        public static final StringValueId table575 = new StringValueId(ContributionSection.instance, "Table575", "");
        public static final StringValueId table750 = new StringValueId(ContributionSection.instance, "Table750", "");
        public static final StringValueId table762 = new StringValueId(ContributionSection.instance, "Table762", "");
        public static final StringValueId table763 = new StringValueId(ContributionSection.instance, "Table763", "");
        public static final StringValueId table905 = new StringValueId(ContributionSection.instance, "Table905", "");
        public static final StringValueId table907 = new StringValueId(ContributionSection.instance, "Table907", "");
        public static final StringValueId table910 = new StringValueId(ContributionSection.instance, "Table910", "");
        public static final StringValueId table920 = new StringValueId(ContributionSection.instance, "Table920", "");
        public static final StringValueId tb740 = new StringValueId(ContributionSection.instance, "Tb740", "");
        /**
         * Keys such as "Tb740Lieg" and "Tx740Lieg" differ only in their prefix and value type.
         * Keep the prefix when adding a related id.
         */
        public static final StringValueId tb740Lieg = new StringValueId(ContributionSection.instance, "Tb740Lieg", "");
        public static final StringValueId tbNotTaxable = new StringValueId(ContributionSection.instance, "TbNotTaxable", "");
        public static final BooleanValueId telefonEg = new BooleanValueId(ContributionSection.instance, "Telefon_EG", "", false);
        public static final BooleanValueId telefonSt = new BooleanValueId(ContributionSection.instance, "Telefon_ST", "", false);
        public static final BooleanValueId tx004 = new BooleanValueId(ContributionSection.instance, "Tx004", "", false);
        public static final BooleanValueId tx005 = new BooleanValueId(ContributionSection.instance, "Tx005", "", false);
        public static final BooleanValueId tx006 = new BooleanValueId(ContributionSection.instance, "Tx006", "", false);
        public static final BooleanValueId tx007 = new BooleanValueId(ContributionSection.instance, "Tx007", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(ContributionSection.instance, "Tx008", "", false);
        public static final BooleanValueId tx018 = new BooleanValueId(ContributionSection.instance, "Tx018", "", false);
        public static final BooleanValueId tx021 = new BooleanValueId(ContributionSection.instance, "Tx021", "", false);
        public static final BooleanValueId tx027 = new BooleanValueId(ContributionSection.instance, "Tx027", "", false);
        public static final BooleanValueId tx030 = new BooleanValueId(ContributionSection.instance, "Tx030", "", false);
        public static final BooleanValueId tx031 = new BooleanValueId(ContributionSection.instance, "Tx031", "", false);
        public static final BooleanValueId tx032 = new BooleanValueId(ContributionSection.instance, "Tx032", "", false);
        public static final BooleanValueId tx033 = new BooleanValueId(ContributionSection.instance, "Tx033", "", false);
        public static final BooleanValueId tx034 = new BooleanValueId(ContributionSection.instance, "Tx034", "", false);
        public static final BooleanValueId tx035 = new BooleanValueId(ContributionSection.instance, "Tx035", "", false);
        public static final BooleanValueId tx036 = new BooleanValueId(ContributionSection.instance, "Tx036", "", false);
        public static final BooleanValueId tx037 = new BooleanValueId(ContributionSection.instance, "Tx037", "", false);
        public static final BooleanValueId tx039 = new BooleanValueId(ContributionSection.instance, "Tx039", "", false);
        public static final BooleanValueId tx041 = new BooleanValueId(ContributionSection.instance, "Tx041", "", false);
        public static final BooleanValueId tx042 = new BooleanValueId(ContributionSection.instance, "Tx042", "", false);
        public static final BooleanValueId tx043 = new BooleanValueId(ContributionSection.instance, "Tx043", "", false);
        public static final BooleanValueId tx044 = new BooleanValueId(ContributionSection.instance, "Tx044", "", false);
        public static final BooleanValueId tx049 = new BooleanValueId(ContributionSection.instance, "Tx049", "", false);
        public static final BooleanValueId tx050 = new BooleanValueId(ContributionSection.instance, "Tx050", "", false);
        public static final BooleanValueId tx055 = new BooleanValueId(ContributionSection.instance, "Tx055", "", false);
        public static final BooleanValueId tx056 = new BooleanValueId(ContributionSection.instance, "Tx056", "", false);
        public static final BooleanValueId tx057 = new BooleanValueId(ContributionSection.instance, "Tx057", "", false);
        public static final BooleanValueId tx301 = new BooleanValueId(ContributionSection.instance, "Tx301", "", false);
        public static final BooleanValueId tx302 = new BooleanValueId(ContributionSection.instance, "Tx302", "", false);
        public static final BooleanValueId tx303 = new BooleanValueId(ContributionSection.instance, "Tx303", "", false);
        public static final BooleanValueId tx304 = new BooleanValueId(ContributionSection.instance, "Tx304", "", false);
        public static final BooleanValueId tx305 = new BooleanValueId(ContributionSection.instance, "Tx305", "", false);
        public static final BooleanValueId tx306 = new BooleanValueId(ContributionSection.instance, "Tx306", "", false);
        public static final BooleanValueId tx740 = new BooleanValueId(ContributionSection.instance, "Tx740", "", false);
        public static final BooleanValueId tx740Lieg = new BooleanValueId(ContributionSection.instance, "Tx740Lieg", "", false);
        /**
         * Suffixes like "_1" and "_2" are part of the key string itself.
         */
        public static final BooleanValueId tx762_1 = new BooleanValueId(ContributionSection.instance, "Tx762_1", "", false);
        public static final BooleanValueId tx762_2 = new BooleanValueId(ContributionSection.instance, "Tx762_2", "", false);
        public static final BooleanValueId tx763_1 = new BooleanValueId(ContributionSection.instance, "Tx763_1", "", false);
        public static final BooleanValueId tx763_2 = new BooleanValueId(ContributionSection.instance, "Tx763_2", "", false);
        public static final BooleanValueId txArbeitsorteEg = new BooleanValueId(ContributionSection.instance, "TxArbeitsorte_EG", "", false);
        public static final BooleanValueId txArbeitsorteSt = new BooleanValueId(ContributionSection.instance, "TxArbeitsorte_ST", "", false);
        public static final BooleanValueId unterschriftEg = new BooleanValueId(ContributionSection.instance, "Unterschrift_EG", "", false);
        public static final BooleanValueId unterschriftSt = new BooleanValueId(ContributionSection.instance, "Unterschrift_ST", "", false);

        /**
         * Gives access to the shared "GH" namespace. It is non-null once the class is loaded
         * because the instance is created first.
         */
        public static ContributionSection getInstance() {
            return instance;
        }

        /**
         * Private, so the static field is the only place this section is created.
         */
        private ContributionSection(ValueConstants parent, String name) {
            super(parent, name);
        }

        /**
         * Registers this section's ids on the shared instance. The calls follow the field
         * declaration order, so when a field is added above, add its call at the matching position
         * here to keep the two lists easy to compare.
         */
        @Override
        protected void registerValueIds() {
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
            instance.addValueId(ghValue033);
            instance.addValueId(ghValue034);
            instance.addValueId(ghValue035);
            instance.addValueId(ghValue036);
            instance.addValueId(ghValue037);
            instance.addValueId(ghValue038);
            instance.addValueId(ghValue039);
            instance.addValueId(ghValue040);
            instance.addValueId(ghValue041);
            instance.addValueId(ghValue042);
            instance.addValueId(ghValue043);
            instance.addValueId(ghValue044);
            instance.addValueId(ghValue045);
            instance.addValueId(ghValue046);
            instance.addValueId(ghValue047);
            instance.addValueId(ghValue048);
            instance.addValueId(ghValue049);
            instance.addValueId(ghValue050);
            instance.addValueId(ghValue051);
            instance.addValueId(ghValue052);
            instance.addValueId(ghValue053);
            instance.addValueId(ghValue054);
            instance.addValueId(ghValue055);
            instance.addValueId(ghValue056);
            instance.addValueId(ghValue057);
            instance.addValueId(ghValue058);
            instance.addValueId(ghValue059);
            instance.addValueId(ghValue060);
            instance.addValueId(ghValue061);
            instance.addValueId(ghValue062);
            instance.addValueId(ghValue063);
            instance.addValueId(ghValue064);
            instance.addValueId(ghValue065);
            instance.addValueId(ghValue066);
            instance.addValueId(ghValue067);
            instance.addValueId(ghValue068);
            instance.addValueId(ghValue069);
            instance.addValueId(ghValue070);
            instance.addValueId(ghValue071);
            instance.addValueId(ghValue072);
            instance.addValueId(ghValue073);
            instance.addValueId(ghValue074);
            instance.addValueId(ghValue075);
            instance.addValueId(ghValue076);
            instance.addValueId(ghValue077);
            instance.addValueId(ghValue078);
            instance.addValueId(ghValue079);
            instance.addValueId(ghValue080);
            instance.addValueId(ghValue081);
            instance.addValueId(ghValue082);
            instance.addValueId(ghValue083);
            instance.addValueId(ghValue084);
            instance.addValueId(ghValue085);
            instance.addValueId(ghValue086);
            instance.addValueId(ghValue087);
            instance.addValueId(ghValue088);
            instance.addValueId(ghValue089);
            instance.addValueId(ghValue090);
            instance.addValueId(ghValue091);
            instance.addValueId(ghValue092);
            instance.addValueId(ghValue093);
            instance.addValueId(ghValue094);
            instance.addValueId(ghValue095);
            instance.addValueId(ghValue096);
            instance.addValueId(ghValue097);
            instance.addValueId(ghValue098);
            instance.addValueId(ghValue099);
            instance.addValueId(ghValue100);
            instance.addValueId(ghValue101);
            instance.addValueId(ghValue102);
            instance.addValueId(ghValue103);
            instance.addValueId(ghValue104);
            instance.addValueId(ghValue105);
            instance.addValueId(ghValue106);
            instance.addValueId(ghValue107);
            instance.addValueId(ghValue108);
            instance.addValueId(ghValue109);
            instance.addValueId(ghValue110);
            instance.addValueId(ghValue111);
            instance.addValueId(ghValue112);
            instance.addValueId(ghValue113);
            instance.addValueId(ghValue114);
            instance.addValueId(ghValue115);
            instance.addValueId(ghValue116);
            instance.addValueId(ghValue117);
            instance.addValueId(ghValue118);
            instance.addValueId(ghValue119);
            instance.addValueId(ghValue120);
            instance.addValueId(ghValue121);
            instance.addValueId(ghValue122);
            instance.addValueId(ghValue123);
            instance.addValueId(ghValue124);
            instance.addValueId(ghValue125);
            instance.addValueId(ghValue126);
            instance.addValueId(ghValue127);
            instance.addValueId(ghValue128);
            instance.addValueId(ghValue129);
            instance.addValueId(ghValue130);
            instance.addValueId(ghValue131);
            instance.addValueId(ghValue132);
            instance.addValueId(ghValue133);
            instance.addValueId(ghValue134);
            instance.addValueId(ghValue135);
            instance.addValueId(ghValue136);
            instance.addValueId(ghValue137);
            instance.addValueId(ghValue138);
            instance.addValueId(ghValue139);
            instance.addValueId(ghValue140);
            instance.addValueId(ghValue141);
            instance.addValueId(ghValue142);
            instance.addValueId(ghValue143);
            instance.addValueId(ghValue144);
            instance.addValueId(ghValue145);
            instance.addValueId(ghValue146);
            instance.addValueId(ghValue147);
            instance.addValueId(ghValue148);
            instance.addValueId(ghValue149);
            instance.addValueId(ghValue150);
            instance.addValueId(ghValue151);
            instance.addValueId(ghValue152);
            instance.addValueId(ghValue153);
            instance.addValueId(ghValue154);
            instance.addValueId(ghValue155);
            instance.addValueId(ghValue156);
            instance.addValueId(ghValue157);
            instance.addValueId(ghValue158);
            instance.addValueId(ghValue159);
            instance.addValueId(ghValue160);
            instance.addValueId(ghValue161);
            instance.addValueId(ghValue162);
            instance.addValueId(ghValue163);
            instance.addValueId(ghValue164);
            instance.addValueId(ghValue165);
            instance.addValueId(ghValue166);
            instance.addValueId(ghValue167);
            instance.addValueId(ghValue168);
            instance.addValueId(ghValue169);
            instance.addValueId(ghValue170);
            instance.addValueId(ghValue171);
            instance.addValueId(ghValue172);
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
            // Registered under "GH" even though the same key is also registered under "D921". Each
            // namespace keeps its own set.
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
            // Ids ending in "Eg" and "St" come in pairs, and both members of each pair are
            // registered. Add or remove them together to keep the pairs complete.
            instance.addValueId(unterschriftEg);
            instance.addValueId(unterschriftSt);
        }
    }
}
