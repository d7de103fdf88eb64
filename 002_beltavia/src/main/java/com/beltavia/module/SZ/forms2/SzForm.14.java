package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds one nested namespace class per form section. Each is created with SzForm.instance as its
 * parent and its own short code: D921, G2 and G3.
 */
public final class SzForm extends ValueConstants {

    // ------------------------------------------------------------------
    // ValueIds: Form 921
    public static final class Form921 extends ValueNamespace {
        /**
         * This must stay above the value-id fields. Static initializers run in textual order, so
         * an id declared before this line would be built with a null namespace.
         */
        private static final Form921 instance = new Form921(SzForm.instance, "D921");

        /**
         * Returns the one instance, created when this class is first initialized.
         */
        public static Form921 getInstance() {
            return instance;
        }

        /**
         * Private, so the static field above holds the only object of this class. The parent and
         * the code go straight to ValueNamespace.
         */
        private Form921(ValueConstants parent, String code) {
            super(parent, code);
        }

        /**
         * This is the same text as the code passed when the instance is built; change both
         * together. As a compile-time constant it is inlined at use sites, so reading it does not
         * initialize this class.
         */
        public static final String code = "D921";

        /**
         * The second argument is the key string. The Java field name may spell it differently, as
         * nameVorname does for Name_Vorname_ST.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        // Registers this namespace's value ids.
        @Override
        protected void registerValueIds() {
            // Every id declared in this class gets exactly one call here. Keep the list in step
            // with the fields when adding or removing one.
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    // ------------------------------------------------------------------

    // ValueIds: Section G2
    public static final class SectionG2 extends ValueNamespace {
        /**
         * This must be declared before the value ids below. Otherwise they would be initialized
         * with instance still null.
         */
        private static final SectionG2 instance = new SectionG2(SzForm.instance, "G2");

        public static SectionG2 getInstance() {
            return instance;
        }

        /**
         * Private, so the static field above is the only instance ever built.
         */
        private SectionG2(ValueConstants parent, String code) {
            super(parent, code);
        }

        /**
         * The key keeps a Unicode escape where the field name spells "ae". Lookups by key must use
         * the escaped character, not the field name's spelling.
         */
        public static final FixedValueId cbIsUnterjaehrig = new FixedValueId(instance, "CbIsUnterj\u00e4hrig", "");

        /**
         * Bis is declared before Von, and registration uses the same order.
         */
        public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(instance, "DtSteuerpflichtBis", "");
        public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(instance, "DtSteuerpflichtVon", "");

        /**
         * Items form groups of a base id NrNNN plus sub-ids _1 to _3. The groups are not uniform:
         * nr005 stops at _2, nr006 has no sub-ids, and nr007 has only _1. Check each group rather
         * than assuming three sub-ids.
         */
        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId nr001_1 = new NumericValueId(instance, "Nr001_1", "");
        public static final NumericValueId nr001_2 = new NumericValueId(instance, "Nr001_2", "");
        public static final NumericValueId nr001_3 = new NumericValueId(instance, "Nr001_3", "");

        public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public static final NumericValueId nr002_1 = new NumericValueId(instance, "Nr002_1", "");
        public static final NumericValueId nr002_2 = new NumericValueId(instance, "Nr002_2", "");
        public static final NumericValueId nr002_3 = new NumericValueId(instance, "Nr002_3", "");

        public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public static final NumericValueId nr003_1 = new NumericValueId(instance, "Nr003_1", "");
        public static final NumericValueId nr003_2 = new NumericValueId(instance, "Nr003_2", "");
        public static final NumericValueId nr003_3 = new NumericValueId(instance, "Nr003_3", "");

        public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        public static final NumericValueId nr004_1 = new NumericValueId(instance, "Nr004_1", "");
        public static final NumericValueId nr004_2 = new NumericValueId(instance, "Nr004_2", "");
        public static final NumericValueId nr004_3 = new NumericValueId(instance, "Nr004_3", "");

        public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public static final NumericValueId nr005_1 = new NumericValueId(instance, "Nr005_1", "");
        public static final NumericValueId nr005_2 = new NumericValueId(instance, "Nr005_2", "");

        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");

        public static final NumericValueId nr007_1 = new NumericValueId(instance, "Nr007_1", "");

        public static final NumericValueId nr062 = new NumericValueId(instance, "Nr062", "");
        public static final NumericValueId nr062_1 = new NumericValueId(instance, "Nr062_1", "");
        public static final NumericValueId nr062_2 = new NumericValueId(instance, "Nr062_2", "");
        public static final NumericValueId nr062_3 = new NumericValueId(instance, "Nr062_3", "");

        public static final NumericValueId nr063 = new NumericValueId(instance, "Nr063", "");
        public static final NumericValueId nr063_1 = new NumericValueId(instance, "Nr063_1", "");
        public static final NumericValueId nr063_2 = new NumericValueId(instance, "Nr063_2", "");
        public static final NumericValueId nr063_3 = new NumericValueId(instance, "Nr063_3", "");

        public static final NumericValueId nr064 = new NumericValueId(instance, "Nr064", "");
        public static final NumericValueId nr064_1 = new NumericValueId(instance, "Nr064_1", "");
        public static final NumericValueId nr064_2 = new NumericValueId(instance, "Nr064_2", "");
        public static final NumericValueId nr064_3 = new NumericValueId(instance, "Nr064_3", "");

        public static final NumericValueId nr065 = new NumericValueId(instance, "Nr065", "");
        /**
         * The "a" variant and its own _1 to _3 ids sit between nr065 and nr065_1. Registration
         * below keeps the same placement, so insert new variants the same way in both lists.
         */
        public static final NumericValueId nr065a = new NumericValueId(instance, "Nr065a", "");
        public static final NumericValueId nr065a_1 = new NumericValueId(instance, "Nr065a_1", "");
        public static final NumericValueId nr065a_2 = new NumericValueId(instance, "Nr065a_2", "");
        public static final NumericValueId nr065a_3 = new NumericValueId(instance, "Nr065a_3", "");
        public static final NumericValueId nr065_1 = new NumericValueId(instance, "Nr065_1", "");
        public static final NumericValueId nr065_2 = new NumericValueId(instance, "Nr065_2", "");
        public static final NumericValueId nr065_3 = new NumericValueId(instance, "Nr065_3", "");

        public static final NumericValueId nr066 = new NumericValueId(instance, "Nr066", "");
        public static final NumericValueId nr066_1 = new NumericValueId(instance, "Nr066_1", "");
        public static final NumericValueId nr066_2 = new NumericValueId(instance, "Nr066_2", "");
        public static final NumericValueId nr066_3 = new NumericValueId(instance, "Nr066_3", "");

        public static final NumericValueId nr067 = new NumericValueId(instance, "Nr067", "");
        public static final NumericValueId nr067_1 = new NumericValueId(instance, "Nr067_1", "");
        public static final NumericValueId nr067_2 = new NumericValueId(instance, "Nr067_2", "");
        public static final NumericValueId nr067_3 = new NumericValueId(instance, "Nr067_3", "");

        public static final NumericValueId nr068 = new NumericValueId(instance, "Nr068", "");
        public static final NumericValueId nr068_1 = new NumericValueId(instance, "Nr068_1", "");
        public static final NumericValueId nr068_2 = new NumericValueId(instance, "Nr068_2", "");
        public static final NumericValueId nr068_3 = new NumericValueId(instance, "Nr068_3", "");

        public static final NumericValueId nr069 = new NumericValueId(instance, "Nr069", "");
        public static final NumericValueId nr069_1 = new NumericValueId(instance, "Nr069_1", "");
        public static final NumericValueId nr069_2 = new NumericValueId(instance, "Nr069_2", "");
        public static final NumericValueId nr069_3 = new NumericValueId(instance, "Nr069_3", "");

        public static final NumericValueId nr070 = new NumericValueId(instance, "Nr070", "");
        public static final NumericValueId nr070_1 = new NumericValueId(instance, "Nr070_1", "");
        public static final NumericValueId nr070_2 = new NumericValueId(instance, "Nr070_2", "");
        public static final NumericValueId nr070_3 = new NumericValueId(instance, "Nr070_3", "");

        public static final NumericValueId nr071 = new NumericValueId(instance, "Nr071", "");
        public static final NumericValueId nr071_1 = new NumericValueId(instance, "Nr071_1", "");
        public static final NumericValueId nr071_2 = new NumericValueId(instance, "Nr071_2", "");
        public static final NumericValueId nr071_3 = new NumericValueId(instance, "Nr071_3", "");

        public static final NumericValueId nr075 = new NumericValueId(instance, "Nr075", "");
        public static final NumericValueId nr075_1 = new NumericValueId(instance, "Nr075_1", "");
        public static final NumericValueId nr075_2 = new NumericValueId(instance, "Nr075_2", "");
        public static final NumericValueId nr075_3 = new NumericValueId(instance, "Nr075_3", "");

        public static final NumericValueId nr076 = new NumericValueId(instance, "Nr076", "");
        public static final NumericValueId nr076_1 = new NumericValueId(instance, "Nr076_1", "");
        public static final NumericValueId nr076_2 = new NumericValueId(instance, "Nr076_2", "");
        public static final NumericValueId nr076_3 = new NumericValueId(instance, "Nr076_3", "");

        /**
         * This is the only list-typed id in the namespace.
         */
        public static final ListValueId steuerpflichtigeTage = new ListValueId(instance, "SteuerpflichtigeTage", "");

        /**
         * These are built like the Form921 booleans, with the same trailing false.
         */
        public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        public static final BooleanValueId txNamesAndAdress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
        public static final BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);

        // Registers this namespace's value ids.
        @Override
        protected void registerValueIds() {
            // Adds to the static singleton. Only one object of this class is ever constructed,
            // because the constructor is private and called once.
            instance.addValueId(cbIsUnterjaehrig);
            instance.addValueId(dtSteuerpflichtBis);
            instance.addValueId(dtSteuerpflichtVon);

            instance.addValueId(nr001);
            instance.addValueId(nr001_1);
            instance.addValueId(nr001_2);
            instance.addValueId(nr001_3);

            instance.addValueId(nr002);
            instance.addValueId(nr002_1);
            instance.addValueId(nr002_2);
            instance.addValueId(nr002_3);

            instance.addValueId(nr003);
            instance.addValueId(nr003_1);
            instance.addValueId(nr003_2);
            instance.addValueId(nr003_3);

            instance.addValueId(nr004);
            instance.addValueId(nr004_1);
            instance.addValueId(nr004_2);
            instance.addValueId(nr004_3);

            instance.addValueId(nr005);
            instance.addValueId(nr005_1);
            instance.addValueId(nr005_2);
            instance.addValueId(nr005_3);

            instance.addValueId(nr006);
            instance.addValueId(nr006_1);
            instance.addValueId(nr006_2);
            instance.addValueId(nr006_3);

            instance.addValueId(nr007);
            instance.addValueId(nr007_1);
            instance.addValueId(nr007_2);
            instance.addValueId(nr007_3);

            instance.addValueId(nr008);
            instance.addValueId(nr008_1);
            instance.addValueId(nr008_2);
            instance.addValueId(nr008_3);

            instance.addValueId(nr009);
            instance.addValueId(nr009_1);
            instance.addValueId(nr009_2);
            instance.addValueId(nr009_3);

            instance.addValueId(nr010);
            instance.addValueId(nr010_1);
            instance.addValueId(nr010_2);
            instance.addValueId(nr010_3);

            instance.addValueId(nr011);
            instance.addValueId(nr011_1);
            instance.addValueId(nr011_2);
            instance.addValueId(nr011_3);

            instance.addValueId(nr012);
            instance.addValueId(nr012_1);
            instance.addValueId(nr012_2);
            instance.addValueId(nr012_3);

            instance.addValueId(nr013);
            instance.addValueId(nr013_1);
            instance.addValueId(nr013_2);
            instance.addValueId(nr013_3);

            instance.addValueId(nr014);
            instance.addValueId(nr014_1);
            instance.addValueId(nr014_2);
            instance.addValueId(nr014_3);

            instance.addValueId(nr015);
            instance.addValueId(nr015_1);
            instance.addValueId(nr015_2);
            instance.addValueId(nr015_3);

            instance.addValueId(nr016);
            instance.addValueId(nr016_1);
            instance.addValueId(nr016_2);
            instance.addValueId(nr016_3);

            instance.addValueId(nr017);
            instance.addValueId(nr017_1);
            instance.addValueId(nr017_2);
            instance.addValueId(nr017_3);

            instance.addValueId(nr018);
            instance.addValueId(nr018_1);
            instance.addValueId(nr018_2);
            instance.addValueId(nr018_3);

            instance.addValueId(nr019);
            instance.addValueId(nr019_1);
            instance.addValueId(nr019_2);
            instance.addValueId(nr019_3);

            instance.addValueId(nr020);
            instance.addValueId(nr020_1);
            instance.addValueId(nr020_2);
            instance.addValueId(nr020_3);

            instance.addValueId(nr021);
            instance.addValueId(nr021_1);
            instance.addValueId(nr021_2);
            instance.addValueId(nr021_3);

            instance.addValueId(nr022);
            instance.addValueId(nr022_1);
            instance.addValueId(nr022_2);
            instance.addValueId(nr022_3);

            instance.addValueId(nr023);
            instance.addValueId(nr023_1);
            instance.addValueId(nr023_2);
            instance.addValueId(nr023_3);

            instance.addValueId(nr024);
            instance.addValueId(nr024_1);
            instance.addValueId(nr024_2);
            instance.addValueId(nr024_3);

            instance.addValueId(nr025);
            instance.addValueId(nr025_1);
            instance.addValueId(nr025_2);
            instance.addValueId(nr025_3);

            instance.addValueId(nr026);
            instance.addValueId(nr026_1);
            instance.addValueId(nr026_2);
            instance.addValueId(nr026_3);

            instance.addValueId(nr027);
            instance.addValueId(nr027_1);
            instance.addValueId(nr027_2);
            instance.addValueId(nr027_3);

            instance.addValueId(nr031);
            instance.addValueId(nr031_1);
            instance.addValueId(nr031_2);
            instance.addValueId(nr031_3);

            instance.addValueId(reportItemNr032);
            instance.addValueId(reportItemNr032_1);
            instance.addValueId(reportItemNr032_2);
            instance.addValueId(reportItemNr032_3);

            instance.addValueId(reportItemNr033);
            instance.addValueId(reportItemNr033_1);
            instance.addValueId(reportItemNr033_2);
            instance.addValueId(reportItemNr033_3);

            instance.addValueId(reportItemNr034);
            instance.addValueId(reportItemNr034_1);
            instance.addValueId(reportItemNr034_2);
            instance.addValueId(reportItemNr034_3);

            instance.addValueId(reportItemNr035);
            instance.addValueId(reportItemNr035_1);
            instance.addValueId(reportItemNr035_2);
            instance.addValueId(reportItemNr035_3);

            instance.addValueId(reportItemNr036);
            instance.addValueId(reportItemNr036T);
            instance.addValueId(reportItemNr036T_1);
            instance.addValueId(reportItemNr036T_2);
            instance.addValueId(reportItemNr036T_3);
            instance.addValueId(reportItemNr036_1);
            instance.addValueId(reportItemNr036_2);
            instance.addValueId(reportItemNr036_3);

            instance.addValueId(nr037);
            instance.addValueId(nr037_1);
            instance.addValueId(nr037_2);
            instance.addValueId(nr037_3);

            instance.addValueId(nr038);
            instance.addValueId(nr038_1);
            instance.addValueId(nr038_2);
            instance.addValueId(nr038_3);

            instance.addValueId(nr039);
            instance.addValueId(nr039_1);
            instance.addValueId(nr039_2);
            instance.addValueId(nr039_3);

            instance.addValueId(nr041);
            instance.addValueId(nr041_1);
            instance.addValueId(nr041_2);
            instance.addValueId(nr041_3);

            instance.addValueId(nr042);
            instance.addValueId(nr042_1);
            instance.addValueId(nr042_2);
            instance.addValueId(nr042_3);

            instance.addValueId(nr043);
            instance.addValueId(nr043_1);
            instance.addValueId(nr043_2);
            instance.addValueId(nr043_3);

            instance.addValueId(nr044);
            instance.addValueId(nr044_1);
            instance.addValueId(nr044_2);
            instance.addValueId(nr044_3);

            instance.addValueId(nr045);
            instance.addValueId(nr045_1);
            instance.addValueId(nr045_2);
            instance.addValueId(nr045_3);

            instance.addValueId(nr046);
            instance.addValueId(nr046_1);
            instance.addValueId(nr046_2);
            instance.addValueId(nr046_3);

            instance.addValueId(nr047);
            instance.addValueId(nr047_1);
            instance.addValueId(nr047_2);
            instance.addValueId(nr047_3);

            instance.addValueId(nr048);
            instance.addValueId(nr048_1);
            instance.addValueId(nr048_2);
            instance.addValueId(nr048_3);

            instance.addValueId(nr049);
            instance.addValueId(nr049_1);
            instance.addValueId(nr049_2);
            instance.addValueId(nr049_3);

            instance.addValueId(nr050);
            instance.addValueId(nr050_1);
            instance.addValueId(nr050_2);
            instance.addValueId(nr050_3);

            instance.addValueId(nr051);
            instance.addValueId(nr051_1);
            instance.addValueId(nr051_2);
            instance.addValueId(nr051_3);

            instance.addValueId(nr052);
            instance.addValueId(nr052_1);
            instance.addValueId(nr052_2);
            instance.addValueId(nr052_3);

            instance.addValueId(nr053);
            instance.addValueId(nr053_1);
            instance.addValueId(nr053_2);
            instance.addValueId(nr053_3);

            instance.addValueId(nr054);
            instance.addValueId(nr054_1);
            instance.addValueId(nr054_2);
            instance.addValueId(nr054_3);

            instance.addValueId(nr055);
            instance.addValueId(nr055_1);
            instance.addValueId(nr055_2);
            instance.addValueId(nr055_3);

            instance.addValueId(nr056);
            instance.addValueId(nr056a);
            instance.addValueId(nr056a_1);
            instance.addValueId(nr056a_2);
            instance.addValueId(nr056a_3);
            instance.addValueId(nr056_1);
            instance.addValueId(nr056_2);
            instance.addValueId(nr056_3);

            instance.addValueId(nr057);
            instance.addValueId(nr057_1);
            instance.addValueId(nr057_2);
            instance.addValueId(nr057_3);

            instance.addValueId(nr058);
            instance.addValueId(nr058_1);
            instance.addValueId(nr058_2);
            instance.addValueId(nr058_3);

            instance.addValueId(nr059);
            instance.addValueId(nr059a);
            instance.addValueId(nr059a_1);
            instance.addValueId(nr059a_2);
            instance.addValueId(nr059a_3);
            instance.addValueId(nr059_1);
            instance.addValueId(nr059_2);
            instance.addValueId(nr059_3);

            instance.addValueId(nr060);
            instance.addValueId(nr060_1);
            instance.addValueId(nr060_2);
            instance.addValueId(nr060_3);

            instance.addValueId(nr061);
            instance.addValueId(nr061_1);
            instance.addValueId(nr061_2);
            instance.addValueId(nr061_3);

            instance.addValueId(nr062);
            instance.addValueId(nr062_1);
            instance.addValueId(nr062_2);
            instance.addValueId(nr062_3);

            instance.addValueId(nr063);
            instance.addValueId(nr063_1);
            instance.addValueId(nr063_2);
            instance.addValueId(nr063_3);

            instance.addValueId(nr064);
            instance.addValueId(nr064_1);
            instance.addValueId(nr064_2);
            instance.addValueId(nr064_3);

            instance.addValueId(nr065);
            instance.addValueId(nr065a);
            instance.addValueId(nr065a_1);
            instance.addValueId(nr065a_2);
            instance.addValueId(nr065a_3);
            instance.addValueId(nr065_1);
            instance.addValueId(nr065_2);
            instance.addValueId(nr065_3);

            instance.addValueId(nr066);
            instance.addValueId(nr066_1);
            instance.addValueId(nr066_2);
            instance.addValueId(nr066_3);

            instance.addValueId(nr067);
            instance.addValueId(nr067_1);
            instance.addValueId(nr067_2);
            instance.addValueId(nr067_3);

            instance.addValueId(nr068);
            instance.addValueId(nr068_1);
            instance.addValueId(nr068_2);
            instance.addValueId(nr068_3);

            instance.addValueId(nr069);
            instance.addValueId(nr069_1);
            instance.addValueId(nr069_2);
            instance.addValueId(nr069_3);

            instance.addValueId(nr070);
            instance.addValueId(nr070_1);
            instance.addValueId(nr070_2);
            instance.addValueId(nr070_3);

            instance.addValueId(nr071);
            instance.addValueId(nr071_1);
            instance.addValueId(nr071_2);
            instance.addValueId(nr071_3);

            instance.addValueId(nr075);
            instance.addValueId(nr075_1);
            instance.addValueId(nr075_2);
            instance.addValueId(nr075_3);

            instance.addValueId(nr076);
            instance.addValueId(nr076_1);
            instance.addValueId(nr076_2);
            instance.addValueId(nr076_3);

            instance.addValueId(steuerpflichtigeTage);

            instance.addValueId(tx009);
            instance.addValueId(txNamesAndAdress);
            instance.addValueId(txPidNr);
        }
    }

    // ------------------------------------------------------------------

    // ValueIds: Section G3
    public static final class FieldGroup3 extends ValueNamespace {
        /**
         * Like the other namespaces, this must precede the value ids that take it as their
         * namespace. If it came later, they would receive null.
         */
        private static final FieldGroup3 instance2 = new FieldGroup3(SzForm.instance, "G3");

        /**
         * This is the same text as the code passed to the constructor above; change both together.
         */
        public static final String formId = "G3";

        /**
         * These key strings repeat those in SectionG2, but the ids are bound to instance2, so they
         * are separate objects under G3. The Java names also repeat, so references need the
         * FieldGroup3 or SectionG2 qualifier to pick the right one.
         */
        public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(instance2, "DtSteuerpflichtBis", "");
        public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(instance2, "DtSteuerpflichtVon", "");

        public static final NumericValueId nr001 = new NumericValueId(instance2, "Nr001", "");
        public static final NumericValueId nr001_1 = new NumericValueId(instance2, "Nr001_1", "");
    }
}
