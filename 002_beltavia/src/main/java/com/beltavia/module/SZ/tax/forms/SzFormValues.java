package com.beltavia.module.SZ.tax.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holder for the value ids of the SZ tax forms. Each nested class is one namespace, and every id
 * in it is a static field built when that class is loaded.
 */
public final class SzFormValues extends ValueConstants {

    /**
     * Namespace "D921", a single shared instance holding two boolean ids.
     */
    public static final class D921Section extends ValueNamespace {

        /**
         * This field must stay above the id fields. Static fields initialize in textual order, so
         * an id declared earlier would receive null as its owning namespace.
         */
        private static final D921Section instance = new D921Section(root, "D921");

        /**
         * Returns the single instance built at class load. The constructor is private and is
         * called only on the line above.
         */
        public static D921Section getInstance() {
            return instance;
        }

        /**
         * Repeats the namespace literal passed to the constructor on line 14. Keep both strings
         * equal when renaming, or code using this constant will name a different namespace than
         * the ids live in.
         */
        public static final String code = "D921";

        /**
         * In this namespace the key strings themselves end in "_ST", unlike G3, where the suffix
         * appears only on the Java field names.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Private, so the static instance is the only D921Section created.
         */
        private D921Section(ValueConstants cfg, String namespace) {
            super(cfg, namespace);
        }

        /**
         * Registers through the static instance rather than this. The two are the same object
         * because only one instance exists. This method must not run before that field is
         * assigned, for example from inside the super constructor, because instance and the id
         * fields are still null then.
         */
        @Override
        protected void registerValueIds() {

            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);

        }
    }

    
    /**
     * Namespace "G3": the taxable-period range ids, the numbered ids with their parts, and a few
     * trailing ids.
     */
    public static final class G3Section extends ValueNamespace {

        /**
         * Must stay above the id fields for the same reason as in D921Section. Static initializers
         * run top to bottom, and each id below takes this object as its owner.
         */
        private static final G3Section instance = new G3Section(root, "G3");

        /**
         * Returns the single instance built at class load.
         */
        public static G3Section getInstance() {
            return instance;
        }

        /**
         * Must match the namespace literal "G3" on line 41; nothing ties the two together
         * automatically.
         */
        public static final String groupCode = "G3";

        /**
         * The Java names and the key strings agree here, so lookups by key use
         * "DtSteuerpflichtBis" and "DtSteuerpflichtVon".
         */
        public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(instance, "DtSteuerpflichtBis", "");
        public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(instance, "DtSteuerpflichtVon", "");
        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        /**
         * The "_ST" suffix exists only on the Java field. The key is "Nr001_1", so nr001_1_ST and
         * the G4 field nr001Part1 carry the same key string in different namespaces.
         */
        public static final NumericValueId nr001_1_ST = new NumericValueId(instance, "Nr001_1", "");
        public static final NumericValueId nr001_2_ST = new NumericValueId(instance, "Nr001_2", "");
        public static final NumericValueId nr001_3_ST = new NumericValueId(instance, "Nr001_3", "");
        public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public static final NumericValueId nr002_1_ST = new NumericValueId(instance, "Nr002_1", "");
        public static final NumericValueId nr002_2_ST = new NumericValueId(instance, "Nr002_2", "");
        public static final NumericValueId nr002_3_ST = new NumericValueId(instance, "Nr002_3", "");
        public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public static final NumericValueId nr003_1_ST = new NumericValueId(instance, "Nr003_1", "");
        public static final NumericValueId nr003_2_ST = new NumericValueId(instance, "Nr003_2", "");
        public static final NumericValueId nr003_3_ST = new NumericValueId(instance, "Nr003_3", "");
        public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        public static final NumericValueId nr004_1_ST = new NumericValueId(instance, "Nr004_1", "");
        public static final NumericValueId nr004_2_ST = new NumericValueId(instance, "Nr004_2", "");
        public static final NumericValueId nr004_3_ST = new NumericValueId(instance, "Nr004_3", "");
        public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public static final NumericValueId nr005_1_ST = new NumericValueId(instance, "Nr005_1", "");
        public static final NumericValueId nr005_2_ST = new NumericValueId(instance, "Nr005_2", "");
        public static final NumericValueId nr005_3_ST = new NumericValueId(instance, "Nr005_3", "");
        public static final NumericValueId nr006_1_ST = new NumericValueId(instance, "Nr006_1", "");
        public static final NumericValueId nr007_3_ST = new NumericValueId(instance, "Nr007_3", "");
        /**
         * The trailing false is passed on to BooleanValueId exactly as for the D921 ids.
         */
        public static final BooleanValueId txPidNr =  new BooleanValueId(instance, "TxPidNr", "", false);;

        private G3Section(ValueConstants cfg, String namespace) {
            super(cfg, namespace);
        }

        /**
         * Same precondition as in D921Section: instance and every field used here must already be
         * assigned when this runs.
         */
        @Override
        protected void registerValueIds() {

            // The two range ids come first, followed by the numbered ids. Each number registers
            // its base id and then its parts _1, _2 and _3, in that order.
            instance.addValueId(dtSteuerpflichtBis);
            instance.addValueId(dtSteuerpflichtVon);
            instance.addValueId(nr001);
            instance.addValueId(nr001_1_ST);
            instance.addValueId(nr001_2_ST);
            instance.addValueId(nr001_3_ST);
            instance.addValueId(nr002);
            instance.addValueId(nr002_1_ST);
            instance.addValueId(nr002_2_ST);
            instance.addValueId(nr002_3_ST);
            instance.addValueId(nr003);
            instance.addValueId(nr003_1_ST);
            instance.addValueId(nr003_2_ST);
            instance.addValueId(nr003_3_ST);
            instance.addValueId(nr004);
            instance.addValueId(nr004_1_ST);
            instance.addValueId(nr004_2_ST);
            instance.addValueId(nr004_3_ST);
            instance.addValueId(nr005);
            instance.addValueId(nr005_1_ST);
            instance.addValueId(nr005_2_ST);
            instance.addValueId(nr005_3_ST);
            instance.addValueId(nr006);
            instance.addValueId(nr006_1_ST);
            instance.addValueId(nr006_2_ST);
            instance.addValueId(nr006_3_ST);
            instance.addValueId(nr007);
            instance.addValueId(nr007_1_ST);
            instance.addValueId(nr007_2_ST);
            instance.addValueId(nr007_3_ST);
            instance.addValueId(nr008);
            instance.addValueId(nr008_1_ST);
            instance.addValueId(nr008_2_ST);
            instance.addValueId(nr008_3_ST);
            instance.addValueId(nr009);
            instance.addValueId(nr009_1_ST);
            instance.addValueId(nr009_2_ST);
            instance.addValueId(nr009_3_ST);
            instance.addValueId(nr010);
            instance.addValueId(nr010_1_ST);
            instance.addValueId(nr010_2_ST);
            instance.addValueId(nr010_3_ST);
            instance.addValueId(nr011);
            instance.addValueId(nr011_1_ST);
            instance.addValueId(nr011_2_ST);
            instance.addValueId(nr011_3_ST);
            instance.addValueId(nr012);
            instance.addValueId(nr012_1_ST);
            instance.addValueId(nr012_2_ST);
            instance.addValueId(nr012_3_ST);
            instance.addValueId(nr013);
            instance.addValueId(nr013_1_ST);
            instance.addValueId(nr013_2_ST);
            instance.addValueId(nr013_3_ST);
            instance.addValueId(nr014);
            instance.addValueId(nr014_1_ST);
            instance.addValueId(nr014_2_ST);
            instance.addValueId(nr014_3_ST);
            instance.addValueId(nr015);
            instance.addValueId(nr015_1_ST);
            instance.addValueId(nr015_2_ST);
            instance.addValueId(nr015_3_ST);
            instance.addValueId(nr016);
            instance.addValueId(nr016_1_ST);
            instance.addValueId(nr016_2_ST);
            instance.addValueId(nr016_3_ST);
            instance.addValueId(nr017);
            instance.addValueId(nr017_1_ST);
            instance.addValueId(nr017_2_ST);
            instance.addValueId(nr017_3_ST);
            instance.addValueId(nr018);
            instance.addValueId(nr018_1_ST);
            instance.addValueId(nr018_2_ST);
            instance.addValueId(nr018_3_ST);
            instance.addValueId(nr019);
            instance.addValueId(nr019_1_ST);
            instance.addValueId(nr019_2_ST);
            instance.addValueId(nr019_3_ST);
            instance.addValueId(nr020);
            instance.addValueId(nr020_1_ST);
            instance.addValueId(nr020_2_ST);
            instance.addValueId(nr020_3_ST);
            instance.addValueId(nr021);
            instance.addValueId(nr021_1_ST);
            instance.addValueId(nr021_2_ST);
            instance.addValueId(nr021_3_ST);
            instance.addValueId(nr022);
            instance.addValueId(nr022_1_ST);
            instance.addValueId(nr022_2_ST);
            instance.addValueId(nr022_3_ST);
            instance.addValueId(nr023);
            instance.addValueId(nr023_1_ST);
            instance.addValueId(nr023_2_ST);
            instance.addValueId(nr023_3_ST);
            instance.addValueId(nr024);
            instance.addValueId(nr024_1_ST);
            instance.addValueId(nr024_2_ST);
            instance.addValueId(nr024_3_ST);
            instance.addValueId(nr025);
            instance.addValueId(nr025_1_ST);
            instance.addValueId(nr025_2_ST);
            instance.addValueId(nr025_3_ST);
            instance.addValueId(nr026);
            instance.addValueId(nr026_1_ST);
            instance.addValueId(nr026_2_ST);
            instance.addValueId(nr026_3_ST);
            instance.addValueId(nr027);
            instance.addValueId(nr027_1_ST);
            instance.addValueId(nr027_2_ST);
            instance.addValueId(nr027_3_ST);
            instance.addValueId(nr031);
            instance.addValueId(nr031_1_ST);
            instance.addValueId(nr031_2_ST);
            instance.addValueId(nr031_3_ST);

            instance.addValueId(nr032);
            instance.addValueId(nr032_1_ST);
            instance.addValueId(nr032_2_ST);
            instance.addValueId(nr032_3_ST);
            instance.addValueId(nr033);
            instance.addValueId(nr033_1_ST);
            instance.addValueId(nr033_2_ST);
            instance.addValueId(nr033_3_ST);
            instance.addValueId(nr034);
            instance.addValueId(nr034_1_ST);
            instance.addValueId(nr034_2_ST);
            instance.addValueId(nr034_3_ST);
            instance.addValueId(nr035);
            instance.addValueId(nr035_1_ST);
            instance.addValueId(nr035_2_ST);
            instance.addValueId(nr035_3_ST);
            
            // When a number has a lettered variant, the variant and its three parts are added
            // between the base id and the base parts. For example, nr036, nr036T, nr036T_1..3,
            // then nr036_1..3. Lines 313 to 320, 333 to 342, 369 to 376 and 476 to 489 follow the
            // same layout.
            instance.addValueId(nr036);
            instance.addValueId(nr036T);
            instance.addValueId(nr036T_1_ST);
            instance.addValueId(nr036T_2_ST);
            instance.addValueId(nr036T_3_ST);
            instance.addValueId(nr036_1_ST);
            instance.addValueId(nr036_2_ST);
            instance.addValueId(nr036_3_ST);
            
            instance.addValueId(nr037);
            instance.addValueId(nr037_1_ST);
            instance.addValueId(nr037_2_ST);
            instance.addValueId(nr037_3_ST);
            
            instance.addValueId(nr038);
            instance.addValueId(nr038_1_ST);
            instance.addValueId(nr038_2_ST);
            instance.addValueId(nr038_3_ST);
            
            instance.addValueId(nr039);
            instance.addValueId(nr039_1_ST);
            instance.addValueId(nr039_2_ST);
            instance.addValueId(nr039_3_ST);
            
            instance.addValueId(nr041);
            instance.addValueId(nr041_1_ST);
            instance.addValueId(nr041_2_ST);
            instance.addValueId(nr041_3_ST);
            
            instance.addValueId(nr042);
            instance.addValueId(nr042_1_ST);
            instance.addValueId(nr042_2_ST);
            instance.addValueId(nr042_3_ST);
            
            instance.addValueId(nr043);
            instance.addValueId(nr043_1_ST);
            instance.addValueId(nr043_2_ST);
            instance.addValueId(nr043_3_ST);
            
            instance.addValueId(nr044);
            instance.addValueId(nr044_1_ST);
            instance.addValueId(nr044_2_ST);
            instance.addValueId(nr044_3_ST);
            
            instance.addValueId(nr045);
            instance.addValueId(nr045_1_ST);
            instance.addValueId(nr045_2_ST);
            instance.addValueId(nr045_3_ST);
            
            instance.addValueId(nr046);
            instance.addValueId(nr046_1_ST);
            instance.addValueId(nr046_2_ST);
            instance.addValueId(nr046_3_ST);
            
            instance.addValueId(nr047);
            instance.addValueId(nr047_1_ST);
            instance.addValueId(nr047_2_ST);
            instance.addValueId(nr047_3_ST);
            
            instance.addValueId(nr048);
            instance.addValueId(nr048_1_ST);
            instance.addValueId(nr048_2_ST);
            instance.addValueId(nr048_3_ST);
            
            instance.addValueId(nr049);
            instance.addValueId(nr049_1_ST);
            instance.addValueId(nr049_2_ST);
            instance.addValueId(nr049_3_ST);
            
            instance.addValueId(nr050);
            instance.addValueId(nr050_1_ST);
            instance.addValueId(nr050_2_ST);
            instance.addValueId(nr050_3_ST);
            
            instance.addValueId(nr051);
            instance.addValueId(nr051_1_ST);
            instance.addValueId(nr051_2_ST);
            instance.addValueId(nr051_3_ST);
            
            instance.addValueId(nr052);    
            instance.addValueId(nr052_1_ST);
            instance.addValueId(nr052_2_ST);
            instance.addValueId(nr052_3_ST);
            
            instance.addValueId(nr053);
            instance.addValueId(nr053_1_ST);
            instance.addValueId(nr053_2_ST);
            instance.addValueId(nr053_3_ST);
            
            instance.addValueId(nr054);
            instance.addValueId(nr054_1_ST);
            instance.addValueId(nr054_2_ST);
            instance.addValueId(nr054_3_ST);
            
            instance.addValueId(nr055);
            instance.addValueId(nr055_1_ST);
            instance.addValueId(nr055_2_ST);
            instance.addValueId(nr055_3_ST);

            instance.addValueId(nr056);
            instance.addValueId(nr056a);
            instance.addValueId(nr056a_1_ST);
            instance.addValueId(nr056a_2_ST);
            instance.addValueId(nr056a_3_ST);
            instance.addValueId(nr056_1_ST);
            instance.addValueId(nr056_2_ST);
            instance.addValueId(nr056_3_ST);

            instance.addValueId(nr057);
            instance.addValueId(nr057_1_ST);
            instance.addValueId(nr057_2_ST);
            instance.addValueId(nr057_3_ST);
            
            instance.addValueId(nr058);
            
            instance.addValueId(nr058_1_ST);
            instance.addValueId(nr058_2_ST);
            instance.addValueId(nr058_3_ST);
            
            instance.addValueId(nr059);
            instance.addValueId(nr059a);
            
            instance.addValueId(nr059a_1_ST);
            instance.addValueId(nr059a_2_ST);
            instance.addValueId(nr059a_3_ST);
            
            instance.addValueId(nr059_1_ST);
            instance.addValueId(nr059_2_ST);
            instance.addValueId(nr059_3_ST);

            instance.addValueId(nr060);
            instance.addValueId(nr060_1_ST);
            instance.addValueId(nr060_2_ST);
            instance.addValueId(nr060_3_ST);

            instance.addValueId(nr061);
            instance.addValueId(nr061_1_ST);
            instance.addValueId(nr061_2_ST);
            instance.addValueId(nr061_3_ST);

            instance.addValueId(nr062);
            instance.addValueId(nr062_1_ST);
            instance.addValueId(nr062_2_ST);
            instance.addValueId(nr062_3_ST);

            instance.addValueId(nr063);
            instance.addValueId(nr063_1_ST);
            instance.addValueId(nr063_2_ST);
            instance.addValueId(nr063_3_ST);

            instance.addValueId(nr064);
            instance.addValueId(nr064_1_ST);
            instance.addValueId(nr064_2_ST);
            instance.addValueId(nr064_3_ST);

            instance.addValueId(nr065);
            instance.addValueId(nr065a);
            instance.addValueId(nr065a_1_ST);
            instance.addValueId(nr065a_2_ST);
            instance.addValueId(nr065a_3_ST);
            instance.addValueId(nr065_1_ST);
            instance.addValueId(nr065_2_ST);
            instance.addValueId(nr065_3_ST);
            
           instance.addValueId(nr066);
           instance.addValueId(nr066_1_ST);
           instance.addValueId(nr066_2_ST);
           instance.addValueId(nr066_3_ST);           
           instance.addValueId(nr067);
           instance.addValueId(nr067_1_ST);
           instance.addValueId(nr067_2_ST);
           instance.addValueId(nr067_3_ST);
           instance.addValueId(nr068);
           instance.addValueId(nr068_1_ST);
           instance.addValueId(nr068_2_ST);
           instance.addValueId(nr068_3_ST);
           instance.addValueId(nr069);
           instance.addValueId(nr069_1_ST);
           instance.addValueId(nr069_2_ST);
           instance.addValueId(nr069_3_ST);
           instance.addValueId(nr070);
           instance.addValueId(nr070_1_ST);
           instance.addValueId(nr070_2_ST);
           instance.addValueId(nr070_3_ST);
           instance.addValueId(nr071);
           instance.addValueId(nr071_1_ST);
           instance.addValueId(nr071_2_ST);
           instance.addValueId(nr071_3_ST);
           instance.addValueId(nr075);
           instance.addValueId(nr075_1_ST);
           instance.addValueId(nr075_2_ST);
           instance.addValueId(nr075_3_ST);
           instance.addValueId(nr076);
           instance.addValueId(nr076_1_ST);
           instance.addValueId(nr076_2_ST);
           instance.addValueId(nr076_3_ST);
           instance.addValueId(nr077);
           instance.addValueId(nr077_1_ST);
           instance.addValueId(nr077_2_ST);
           instance.addValueId(nr077_3_ST);
           instance.addValueId(nr078);
           instance.addValueId(nr078_1_ST);
           instance.addValueId(nr078_2_ST);
           instance.addValueId(nr078_3_ST);

           
           instance.addValueId(nr079);
           instance.addValueId(nr079_1_ST);
           instance.addValueId(nr079_2_ST);
           instance.addValueId(nr079_3_ST);
           instance.addValueId(nr080);
           instance.addValueId(nr080_1_ST);
           instance.addValueId(nr080_2_ST);
           instance.addValueId(nr080_3_ST);
           instance.addValueId(nr081);
           instance.addValueId(nr081_1_ST);
           instance.addValueId(nr081_2_ST);
           instance.addValueId(nr081_3_ST);
           instance.addValueId(nr082);
           instance.addValueId(nr082_1_ST);
           instance.addValueId(nr082_2_ST);
           instance.addValueId(nr082_3_ST);
           instance.addValueId(nr083);
           instance.addValueId(nr083_1_ST);
           instance.addValueId(nr083_2_ST);
           instance.addValueId(nr083_3_ST);
           
            instance.addValueId(nr084);
            instance.addValueId(nr084_1_ST);
            instance.addValueId(nr084_2_ST);
            instance.addValueId(nr084_3_ST);
            
            instance.addValueId(nr085);
            instance.addValueId(nr085_1_ST);
            instance.addValueId(nr085_2_ST);
            instance.addValueId(nr085_3_ST);
            
            instance.addValueId(nr086);
            instance.addValueId(nr086_1_ST);
            instance.addValueId(nr086_2_ST);
            instance.addValueId(nr086_3_ST);
            
            instance.addValueId(nr087);
            instance.addValueId(nr087_1_ST);
            instance.addValueId(nr087_2_ST);
            instance.addValueId(nr087_3_ST);
        
            instance.addValueId(nr088);
            instance.addValueId(nr088_1_ST);
            instance.addValueId(nr088_2_ST);
            instance.addValueId(nr088_3_ST);
            
            instance.addValueId(nr089);
            instance.addValueId(nr089_1_ST);
            instance.addValueId(nr089_2_ST);
            instance.addValueId(nr089_3_ST);
            
            instance.addValueId(nr090);
            instance.addValueId(nr090_1_ST);
            instance.addValueId(nr090_2_ST);
            instance.addValueId(nr090_3_ST);

           instance.addValueId(nr091);
           instance.addValueId(nr091a);
           instance.addValueId(nr091a_1_ST);
           instance.addValueId(nr091a_2_ST);
           instance.addValueId(nr091a_3_ST);
           
           // A number with two variants keeps them in letter order: nr091a with its parts, then
           // nr091b with its parts, and only then the nr091 parts.
           instance.addValueId(nr091b);
           instance.addValueId(nr091b_1_ST);
           instance.addValueId(nr091b_2_ST);
           instance.addValueId(nr091b_3_ST);
           
           instance.addValueId(nr091_1_ST);
           instance.addValueId(nr091_2_ST);
           instance.addValueId(nr091_3_ST);
           
           
           instance.addValueId(nr092);
           instance.addValueId(nr092_1_ST);
           instance.addValueId(nr092_2_ST);
           instance.addValueId(nr092_3_ST);
           
           
           instance.addValueId(nr094);
           instance.addValueId(nr094_1_ST);
           instance.addValueId(nr094_2_ST);
           instance.addValueId(nr094_3_ST);
           
           instance.addValueId(nr095);
           instance.addValueId(nr095_1_ST);
           instance.addValueId(nr095_2_ST);
           instance.addValueId(nr095_3_ST);
           
           instance.addValueId(nr096);
           instance.addValueId(nr096_1_ST);
           instance.addValueId(nr096_2_ST);
           instance.addValueId(nr096_3_ST);
           
           instance.addValueId(nr097);
           instance.addValueId(nr097_1_ST);
           instance.addValueId(nr097_2_ST);
           instance.addValueId(nr097_3_ST);
           
           instance.addValueId(nr098);
           instance.addValueId(nr098_1_ST);
           instance.addValueId(nr098_2_ST);
           instance.addValueId(nr098_3_ST);
            
            // The non-numbered ids are registered after all numbered ones. txPidNr is the boolean
            // id declared on line 73.
            instance.addValueId(steuerpflichtigeTage);
            instance.addValueId(tx009);
            instance.addValueId(txNamesAndAdress);
            instance.addValueId(txPidNr);
        }
    }


    /**
     * Namespace "G4". It reuses the G3 key strings ("Nr001", "Nr001_1", "DtSteuerpflichtVon", …)
     * under a different namespace string. Its Java fields use PartN names where G3 uses _N_ST.
     */
    public static final class CodeGroup extends ValueNamespace {
        /**
         * Declared before every id field so that they see a non-null owner. Unlike the other two
         * namespaces, this one has no getInstance, so outside code reaches it only through its
         * ids.
         */
        private static final CodeGroup instance = new CodeGroup(root, "G4");

        /**
         * Must equal the namespace literal "G4" on line 532.
         */
        public static final String formCode = "G4";

        /**
         * Dt000 is declared only in this namespace among the ones shown. The other two ranges
         * share their keys with G3.
         */
        public static final RangeValueId date000 = new RangeValueId(instance, "Dt000", "");
        /**
         * English field names over the same key strings as G3, so dateTaxableUntil carries the key
         * "DtSteuerpflichtBis" and dateTaxableFrom carries "DtSteuerpflichtVon".
         */
        public static final RangeValueId dateTaxableUntil = new RangeValueId(instance, "DtSteuerpflichtBis", "");
        public static final RangeValueId dateTaxableFrom = new RangeValueId(instance, "DtSteuerpflichtVon", "");

        /**
         * Each number gets a base id plus three parts, with PartN mapping to the key suffix _N.
         * For example, nr001Part2 carries the key "Nr001_2".
         */
        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId nr001Part1 = new NumericValueId(instance, "Nr001_1", "");
        public static final NumericValueId nr001Part2 = new NumericValueId(instance, "Nr001_2", "");
        public static final NumericValueId nr001Part3 = new NumericValueId(instance, "Nr001_3", "");

        public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public static final NumericValueId nr002Part1 = new NumericValueId(instance, "Nr002_1", "");
        public static final NumericValueId nr002Part2 = new NumericValueId(instance, "Nr002_2", "");
        public static final NumericValueId nr002Part3 = new NumericValueId(instance, "Nr002_3", "");

        public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public static final NumericValueId nr003Part1 = new NumericValueId(instance, "Nr003_1", "");
        public static final NumericValueId nr003Part2 = new NumericValueId(instance, "Nr003_2", "");
        public static final NumericValueId nr003Part3 = new NumericValueId(instance, "Nr003_3", "");

        public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        public static final NumericValueId nr004Part1 = new NumericValueId(instance, "Nr004_1", "");
        public static final NumericValueId nr004Part2 = new NumericValueId(instance, "Nr004_2", "");
        public static final NumericValueId nr004Part3 = new NumericValueId(instance, "Nr004_3", "");

        public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public static final NumericValueId nr005Part1 = new NumericValueId(instance, "Nr005_1", "");
        public static final NumericValueId nr005Part2 = new NumericValueId(instance, "Nr005_2", "");
        public static final NumericValueId nr005Part3 = new NumericValueId(instance, "Nr005_3", "");

        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr006Part1 = new NumericValueId(instance, "Nr006_1", "");
        public static final NumericValueId nr006Part2 = new NumericValueId(instance, "Nr006_2", "");
        public static final NumericValueId nr006Part3 = new NumericValueId(instance, "Nr006_3", "");

        public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
        public static final NumericValueId nr007Part1 = new NumericValueId(instance, "Nr007_1", "");
        public static final NumericValueId nr007Part2 = new NumericValueId(instance, "Nr007_2", "");
        public static final NumericValueId nr007Part3 = new NumericValueId(instance, "Nr007_3", "");

        public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        public static final NumericValueId nr008Part1 = new NumericValueId(instance, "Nr008_1", "");
        public static final NumericValueId nr008Part2 = new NumericValueId(instance, "Nr008_2", "");
        public static final NumericValueId nr008Part3 = new NumericValueId(instance, "Nr008_3", "");

        public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
        public static final NumericValueId nr009Part1 = new NumericValueId(instance, "Nr009_1", "");
        public static final NumericValueId nr009Part2 = new NumericValueId(instance, "Nr009_2", "");
        public static final NumericValueId nr009Part3 = new NumericValueId(instance, "Nr009_3", "");

        public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
        public static final NumericValueId nr010Part1 = new NumericValueId(instance, "Nr010_1", "");
        public static final NumericValueId nr010Part2 = new NumericValueId(instance, "Nr010_2", "");
        public static final NumericValueId nr010Part3 = new NumericValueId(instance, "Nr010_3", "");

        /**
         * This number declares only Part1 and Part2 here; Part3 has no field in this class.
         */
        public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
        public static final NumericValueId nr011Part1 = new NumericValueId(instance, "Nr011_1", "");
        public static final NumericValueId nr011Part2 = new NumericValueId(instance, "Nr011_2", "");
    }
}
