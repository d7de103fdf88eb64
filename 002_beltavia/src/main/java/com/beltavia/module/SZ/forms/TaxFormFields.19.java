package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * This holds the form's value ids, grouped into one ValueNamespace per nested class. Each group
 * hangs off TaxFormFields.root and has exactly one instance, created during class initialization.
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * Namespace "G4", one of the form's two groups. A field named NrXXXPartN has the id "NrXXX_N".
     * Not every number has a plain entry and all three parts: Nr078 has only _1 to _3, Nr001 only
     * _1, Nr005 only _2 and Nr007 only _3. Nr091 also has a and b variants with their own parts.
     * Check the ids here rather than assuming the pattern.
     */
    public static final class CodeGroup extends ValueNamespace {
        /**
         * This holds the same text as the id passed to the constructor below, but that call uses
         * its own literal. Changing one does not change the other, so edit both together.
         */
        public static final String formCode = "G4";

        /**
         * This must stay above every value id field. Static fields initialize in textual order, so
         * an id declared before this line would be built with a null namespace.
         */
        private static final CodeGroup instance = new CodeGroup(TaxFormFields.root, "G4");

        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId nr001Part1 = new NumericValueId(instance, "Nr001_1", "");
        public static final NumericValueId nr005Part2 = new NumericValueId(instance, "Nr005_2", "");
        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr007Part3 = new NumericValueId(instance, "Nr007_3", "");
        public static final NumericValueId nr078Part1 = new NumericValueId(instance, "Nr078_1", "");
        public static final NumericValueId nr078Part2 = new NumericValueId(instance, "Nr078_2", "");
        public static final NumericValueId nr078Part3 = new NumericValueId(instance, "Nr078_3", "");
        public static final NumericValueId nr079 = new NumericValueId(instance, "Nr079", "");
        public static final NumericValueId nr079Part1 = new NumericValueId(instance, "Nr079_1", "");
        public static final NumericValueId nr079Part2 = new NumericValueId(instance, "Nr079_2", "");
        public static final NumericValueId nr079Part3 = new NumericValueId(instance, "Nr079_3", "");
        public static final NumericValueId nr080 = new NumericValueId(instance, "Nr080", "");
        public static final NumericValueId nr080Part1 = new NumericValueId(instance, "Nr080_1", "");
        public static final NumericValueId nr080Part2 = new NumericValueId(instance, "Nr080_2", "");
        public static final NumericValueId nr080Part3 = new NumericValueId(instance, "Nr080_3", "");
        public static final NumericValueId nr081 = new NumericValueId(instance, "Nr081", "");
        public static final NumericValueId nr081Part1 = new NumericValueId(instance, "Nr081_1", "");
        public static final NumericValueId nr081Part2 = new NumericValueId(instance, "Nr081_2", "");
        public static final NumericValueId nr081Part3 = new NumericValueId(instance, "Nr081_3", "");
        public static final NumericValueId nr082 = new NumericValueId(instance, "Nr082", "");
        public static final NumericValueId nr082Part1 = new NumericValueId(instance, "Nr082_1", "");
        public static final NumericValueId nr082Part2 = new NumericValueId(instance, "Nr082_2", "");
        public static final NumericValueId nr082Part3 = new NumericValueId(instance, "Nr082_3", "");
        public static final NumericValueId nr083 = new NumericValueId(instance, "Nr083", "");
        public static final NumericValueId nr083Part1 = new NumericValueId(instance, "Nr083_1", "");
        public static final NumericValueId nr083Part2 = new NumericValueId(instance, "Nr083_2", "");
        public static final NumericValueId nr083Part3 = new NumericValueId(instance, "Nr083_3", "");
        public static final NumericValueId nr084 = new NumericValueId(instance, "Nr084", "");
        public static final NumericValueId nr084Part1 = new NumericValueId(instance, "Nr084_1", "");
        public static final NumericValueId nr084Part2 = new NumericValueId(instance, "Nr084_2", "");
        public static final NumericValueId nr084Part3 = new NumericValueId(instance, "Nr084_3", "");
        public static final NumericValueId nr085 = new NumericValueId(instance, "Nr085", "");
        public static final NumericValueId nr085Part1 = new NumericValueId(instance, "Nr085_1", "");
        public static final NumericValueId nr085Part2 = new NumericValueId(instance, "Nr085_2", "");
        public static final NumericValueId nr085Part3 = new NumericValueId(instance, "Nr085_3", "");
        public static final NumericValueId nr086 = new NumericValueId(instance, "Nr086", "");
        public static final NumericValueId nr086Part1 = new NumericValueId(instance, "Nr086_1", "");
        public static final NumericValueId nr086Part2 = new NumericValueId(instance, "Nr086_2", "");
        public static final NumericValueId nr086Part3 = new NumericValueId(instance, "Nr086_3", "");
        public static final NumericValueId nr087 = new NumericValueId(instance, "Nr087", "");
        public static final NumericValueId nr087Part1 = new NumericValueId(instance, "Nr087_1", "");
        public static final NumericValueId nr087Part2 = new NumericValueId(instance, "Nr087_2", "");
        public static final NumericValueId nr087Part3 = new NumericValueId(instance, "Nr087_3", "");
        public static final NumericValueId nr088 = new NumericValueId(instance, "Nr088", "");
        public static final NumericValueId nr088Part1 = new NumericValueId(instance, "Nr088_1", "");
        public static final NumericValueId nr088Part2 = new NumericValueId(instance, "Nr088_2", "");
        public static final NumericValueId nr088Part3 = new NumericValueId(instance, "Nr088_3", "");
        public static final NumericValueId nr089 = new NumericValueId(instance, "Nr089", "");
        public static final NumericValueId nr089Part1 = new NumericValueId(instance, "Nr089_1", "");
        public static final NumericValueId nr089Part2 = new NumericValueId(instance, "Nr089_2", "");
        public static final NumericValueId nr089Part3 = new NumericValueId(instance, "Nr089_3", "");
        public static final NumericValueId nr090 = new NumericValueId(instance, "Nr090", "");
        public static final NumericValueId nr090Part1 = new NumericValueId(instance, "Nr090_1", "");
        public static final NumericValueId nr090Part2 = new NumericValueId(instance, "Nr090_2", "");
        public static final NumericValueId nr090Part3 = new NumericValueId(instance, "Nr090_3", "");
        public static final NumericValueId nr091 = new NumericValueId(instance, "Nr091", "");
        public static final NumericValueId nr091a = new NumericValueId(instance, "Nr091a", "");
        public static final NumericValueId nr091aPart1 = new NumericValueId(instance, "Nr091a_1", "");
        public static final NumericValueId nr091aPart2 = new NumericValueId(instance, "Nr091a_2", "");
        public static final NumericValueId nr091aPart3 = new NumericValueId(instance, "Nr091a_3", "");
        public static final NumericValueId nr091b = new NumericValueId(instance, "Nr091b", "");
        public static final NumericValueId nr091bPart1 = new NumericValueId(instance, "Nr091b_1", "");
        public static final NumericValueId nr091bPart2 = new NumericValueId(instance, "Nr091b_2", "");
        public static final NumericValueId nr091bPart3 = new NumericValueId(instance, "Nr091b_3", "");
        public static final NumericValueId nr091Part1 = new NumericValueId(instance, "Nr091_1", "");
        public static final NumericValueId nr091Part2 = new NumericValueId(instance, "Nr091_2", "");
        public static final NumericValueId nr091Part3 = new NumericValueId(instance, "Nr091_3", "");
        public static final NumericValueId nr092 = new NumericValueId(instance, "Nr092", "");
        public static final NumericValueId nr092Part1 = new NumericValueId(instance, "Nr092_1", "");
        public static final NumericValueId nr092Part2 = new NumericValueId(instance, "Nr092_2", "");
        public static final NumericValueId nr092Part3 = new NumericValueId(instance, "Nr092_3", "");
        public static final NumericValueId nr094 = new NumericValueId(instance, "Nr094", "");
        public static final NumericValueId nr094Part1 = new NumericValueId(instance, "Nr094_1", "");
        public static final NumericValueId nr094Part2 = new NumericValueId(instance, "Nr094_2", "");
        public static final NumericValueId nr094Part3 = new NumericValueId(instance, "Nr094_3", "");
        public static final NumericValueId nr095 = new NumericValueId(instance, "Nr095", "");
        public static final NumericValueId nr095Part1 = new NumericValueId(instance, "Nr095_1", "");
        public static final NumericValueId nr095Part2 = new NumericValueId(instance, "Nr095_2", "");
        public static final NumericValueId nr095Part3 = new NumericValueId(instance, "Nr095_3", "");
        public static final NumericValueId nr096 = new NumericValueId(instance, "Nr096", "");
        public static final NumericValueId nr096Part1 = new NumericValueId(instance, "Nr096_1", "");
        public static final NumericValueId nr096Part2 = new NumericValueId(instance, "Nr096_2", "");
        public static final NumericValueId nr096Part3 = new NumericValueId(instance, "Nr096_3", "");
        public static final NumericValueId nr097 = new NumericValueId(instance, "Nr097", "");
        public static final NumericValueId nr097Part1 = new NumericValueId(instance, "Nr097_1", "");
        public static final NumericValueId nr097Part2 = new NumericValueId(instance, "Nr097_2", "");
        public static final NumericValueId nr097Part3 = new NumericValueId(instance, "Nr097_3", "");
        public static final NumericValueId nr098 = new NumericValueId(instance, "Nr098", "");
        public static final NumericValueId nr098Part1 = new NumericValueId(instance, "Nr098_1", "");
        public static final NumericValueId nr098Part2 = new NumericValueId(instance, "Nr098_2", "");
        public static final NumericValueId nr098Part3 = new NumericValueId(instance, "Nr098_3", "");
        public static final NumericValueId nr100 = new NumericValueId(instance, "Nr100", "");
        public static final NumericValueId nr100Part1 = new NumericValueId(instance, "Nr100_1", "");
        public static final NumericValueId nr100Part2 = new NumericValueId(instance, "Nr100_2", "");
        public static final NumericValueId nr100Part3 = new NumericValueId(instance, "Nr100_3", "");
        public static final NumericValueId nr101 = new NumericValueId(instance, "Nr101", "");
        public static final NumericValueId nr101Part1 = new NumericValueId(instance, "Nr101_1", "");
        public static final NumericValueId nr101Part2 = new NumericValueId(instance, "Nr101_2", "");
        public static final NumericValueId nr101Part3 = new NumericValueId(instance, "Nr101_3", "");

        /**
         * The Java name and the id differ: this is the list value "SteuerpflichtigeTage".
         */
        public static final ListValueId taxableDays = new ListValueId(instance, "SteuerpflichtigeTage", "");

        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
        /**
         * The constant is built from the string, not the field name. The string is spelled
         * "TxNamesAndAdress", unlike the field, and renaming the field leaves it unchanged.
         */
        public static final BooleanValueId txNamesAndAddress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
        /**
         * The field name and the id differ: txPidNumber is registered as "TxPidNr".
         */
        public static final BooleanValueId txPidNumber = new BooleanValueId(instance, "TxPidNr", "", false);

        /**
         * This returns the single instance created when this class is initialized. Touching any
         * constant of the class runs that initialization first, so the result is never a second
         * object.
         */
        public static CodeGroup getInstance() {
            return instance;
        }

        /**
         * The constructor is private, so the static instance is the only one. Its parent is the
         * shared TaxFormFields.root.
         */
        private CodeGroup(ValueConstants parent, String id) {
            super(parent, id);
        }
    }

    /**
     * Namespace "D921". Unlike CodeGroup, it overrides registerValueIds and lists its ids there
     * explicitly.
     */
    public static final class D921Section extends ValueNamespace {
        public static final String code = "D921";

        /**
         * This must stay above nameVorname and pidNummer, for the same reason as in CodeGroup.
         * Static fields initialize top to bottom.
         */
        private static final D921Section instance = new D921Section(TaxFormFields.root, "D921");

        /**
         * The ids end in "_ST" while the field names do not. Look ids up by these strings, not by
         * the field names.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static D921Section getInstance() {
            return instance;
        }

        private D921Section(ValueConstants parent, String id) {
            super(parent, id);
        }

        // Registers this section's value ids with its namespace.
        @Override
        protected void registerValueIds() {
            // This goes through the static instance rather than this. The two are the same object
            // only once the instance field has been assigned. A new id in this section also needs
            // its own addValueId line here, because only the two ids shown are added.
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }
}
