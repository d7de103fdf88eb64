package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value identifiers of this form as static constants, grouped by section in nested
 * namespace classes. The class is final and has no instance members.
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * Namespace for section G2. Its identifiers are created once, when this class is first
     * initialized, and every one of them is bound to the single instance declared below.
     */
    public static final class G2Section extends ValueNamespace {

        /**
         * This is a compile-time constant, so the compiler inlines reads of it. Reading it does
         * not initialize this class, and so never creates the namespace or its identifiers. It
         * holds the same text that is passed to the constructor below. Nothing ties the two
         * together, so edit both at once.
         */
        public static final String code = "G2";
        /**
         * This must stay above every identifier field. Static fields are initialized in source
         * order, so an identifier declared before this line would be constructed while instance is
         * still null. The first read of any identifier field below initializes the class, which
         * builds this instance first.
         */
        private static final G2Section instance = new G2Section(root, "G2");

        /**
         * Each identifier is built from its key string, not from its Java name: line005Part2
         * carries "Nr005_2" and line007Part1 carries "Nr007_1". Renaming a field leaves its key
         * unchanged. Editing a key string changes the argument the identifier is built with, even
         * if the field name stays the same.
         */
        public static final NumericValueId line001 = new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId line005Part2 = new NumericValueId(instance, "Nr005_2", "");
        public static final NumericValueId line006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId line007Part1 = new NumericValueId(instance, "Nr007_1", "");

        /**
         * From here on, the field names mirror the keys in lower case, e.g. nr032_1 for "Nr032_1".
         * Most base numbers are followed by parts _1 to _3, each with its own key. The base and
         * its parts are separate identifiers, and nothing in this class computes one from the
         * others.
         */
        public static final NumericValueId nr032 = new NumericValueId(instance, "Nr032", "");
        public static final NumericValueId nr032_1 = new NumericValueId(instance, "Nr032_1", "");
        public static final NumericValueId nr032_2 = new NumericValueId(instance, "Nr032_2", "");
        public static final NumericValueId nr032_3 = new NumericValueId(instance, "Nr032_3", "");
        public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
        public static final NumericValueId nr033_1 = new NumericValueId(instance, "Nr033_1", "");
        public static final NumericValueId nr033_2 = new NumericValueId(instance, "Nr033_2", "");
        public static final NumericValueId nr033_3 = new NumericValueId(instance, "Nr033_3", "");
        public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
        public static final NumericValueId nr034_1 = new NumericValueId(instance, "Nr034_1", "");
        public static final NumericValueId nr034_2 = new NumericValueId(instance, "Nr034_2", "");
        public static final NumericValueId nr034_3 = new NumericValueId(instance, "Nr034_3", "");
        public static final NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
        public static final NumericValueId nr035_1 = new NumericValueId(instance, "Nr035_1", "");
        public static final NumericValueId nr035_2 = new NumericValueId(instance, "Nr035_2", "");
        public static final NumericValueId nr035_3 = new NumericValueId(instance, "Nr035_3", "");
        public static final NumericValueId nr036 = new NumericValueId(instance, "Nr036", "");
        /**
         * The T and a variants are separate keys with their own _1 to _3 parts, not parts of the
         * plain number. Their place in this list only matters for reading; as long as instance
         * stays first, the order of these declarations does not change what gets built.
         */
        public static final NumericValueId nr036T = new NumericValueId(instance, "Nr036T", "");
        public static final NumericValueId nr036T_1 = new NumericValueId(instance, "Nr036T_1", "");
        public static final NumericValueId nr036T_2 = new NumericValueId(instance, "Nr036T_2", "");
        public static final NumericValueId nr036T_3 = new NumericValueId(instance, "Nr036T_3", "");
        public static final NumericValueId nr036_1 = new NumericValueId(instance, "Nr036_1", "");
        public static final NumericValueId nr036_2 = new NumericValueId(instance, "Nr036_2", "");
        public static final NumericValueId nr036_3 = new NumericValueId(instance, "Nr036_3", "");
        public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
        public static final NumericValueId nr037_1 = new NumericValueId(instance, "Nr037_1", "");
        public static final NumericValueId nr037_2 = new NumericValueId(instance, "Nr037_2", "");
        public static final NumericValueId nr037_3 = new NumericValueId(instance, "Nr037_3", "");
        public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
        public static final NumericValueId nr038_1 = new NumericValueId(instance, "Nr038_1", "");
        public static final NumericValueId nr038_2 = new NumericValueId(instance, "Nr038_2", "");
        public static final NumericValueId nr038_3 = new NumericValueId(instance, "Nr038_3", "");
        public static final NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
        public static final NumericValueId nr039_1 = new NumericValueId(instance, "Nr039_1", "");
        public static final NumericValueId nr039_2 = new NumericValueId(instance, "Nr039_2", "");
        public static final NumericValueId nr039_3 = new NumericValueId(instance, "Nr039_3", "");
        public static final NumericValueId nr041 = new NumericValueId(instance, "Nr041", "");
        public static final NumericValueId nr041_1 = new NumericValueId(instance, "Nr041_1", "");
        public static final NumericValueId nr041_2 = new NumericValueId(instance, "Nr041_2", "");
        public static final NumericValueId nr041_3 = new NumericValueId(instance, "Nr041_3", "");
        public static final NumericValueId nr042 = new NumericValueId(instance, "Nr042", "");
        public static final NumericValueId nr042_1 = new NumericValueId(instance, "Nr042_1", "");
        public static final NumericValueId nr042_2 = new NumericValueId(instance, "Nr042_2", "");
        public static final NumericValueId nr042_3 = new NumericValueId(instance, "Nr042_3", "");
        public static final NumericValueId nr043 = new NumericValueId(instance, "Nr043", "");
        public static final NumericValueId nr043_1 = new NumericValueId(instance, "Nr043_1", "");
        public static final NumericValueId nr043_2 = new NumericValueId(instance, "Nr043_2", "");
        public static final NumericValueId nr043_3 = new NumericValueId(instance, "Nr043_3", "");
        public static final NumericValueId nr044 = new NumericValueId(instance, "Nr044", "");
        public static final NumericValueId nr044_1 = new NumericValueId(instance, "Nr044_1", "");
        public static final NumericValueId nr044_2 = new NumericValueId(instance, "Nr044_2", "");
        public static final NumericValueId nr044_3 = new NumericValueId(instance, "Nr044_3", "");
        public static final NumericValueId nr045 = new NumericValueId(instance, "Nr045", "");
        public static final NumericValueId nr045_1 = new NumericValueId(instance, "Nr045_1", "");
        public static final NumericValueId nr045_2 = new NumericValueId(instance, "Nr045_2", "");
        public static final NumericValueId nr045_3 = new NumericValueId(instance, "Nr045_3", "");
        public static final NumericValueId nr046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId nr046_1 = new NumericValueId(instance, "Nr046_1", "");
        public static final NumericValueId nr046_2 = new NumericValueId(instance, "Nr046_2", "");
        public static final NumericValueId nr046_3 = new NumericValueId(instance, "Nr046_3", "");
        public static final NumericValueId nr047 = new NumericValueId(instance, "Nr047", "");
        public static final NumericValueId nr047_1 = new NumericValueId(instance, "Nr047_1", "");
        public static final NumericValueId nr047_2 = new NumericValueId(instance, "Nr047_2", "");
        public static final NumericValueId nr047_3 = new NumericValueId(instance, "Nr047_3", "");
        public static final NumericValueId nr048 = new NumericValueId(instance, "Nr048", "");
        public static final NumericValueId nr048_1 = new NumericValueId(instance, "Nr048_1", "");
        public static final NumericValueId nr048_2 = new NumericValueId(instance, "Nr048_2", "");
        public static final NumericValueId nr048_3 = new NumericValueId(instance, "Nr048_3", "");
        public static final NumericValueId nr049 = new NumericValueId(instance, "Nr049", "");
        public static final NumericValueId nr049_1 = new NumericValueId(instance, "Nr049_1", "");
        public static final NumericValueId nr049_2 = new NumericValueId(instance, "Nr049_2", "");
        public static final NumericValueId nr049_3 = new NumericValueId(instance, "Nr049_3", "");
        public static final NumericValueId nr050 = new NumericValueId(instance, "Nr050", "");
        public static final NumericValueId nr050_1 = new NumericValueId(instance, "Nr050_1", "");
        public static final NumericValueId nr050_2 = new NumericValueId(instance, "Nr050_2", "");
        public static final NumericValueId nr050_3 = new NumericValueId(instance, "Nr050_3", "");
        public static final NumericValueId nr051 = new NumericValueId(instance, "Nr051", "");
        public static final NumericValueId nr051_1 = new NumericValueId(instance, "Nr051_1", "");
        public static final NumericValueId nr051_2 = new NumericValueId(instance, "Nr051_2", "");
        public static final NumericValueId nr051_3 = new NumericValueId(instance, "Nr051_3", "");
        public static final NumericValueId nr052 = new NumericValueId(instance, "Nr052", "");
        public static final NumericValueId nr052_1 = new NumericValueId(instance, "Nr052_1", "");
        public static final NumericValueId nr052_2 = new NumericValueId(instance, "Nr052_2", "");
        public static final NumericValueId nr052_3 = new NumericValueId(instance, "Nr052_3", "");
        public static final NumericValueId nr053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId nr053_1 = new NumericValueId(instance, "Nr053_1", "");
        public static final NumericValueId nr053_2 = new NumericValueId(instance, "Nr053_2", "");
        public static final NumericValueId nr053_3 = new NumericValueId(instance, "Nr053_3", "");
        public static final NumericValueId nr054 = new NumericValueId(instance, "Nr054", "");
        public static final NumericValueId nr054_1 = new NumericValueId(instance, "Nr054_1", "");
        public static final NumericValueId nr054_2 = new NumericValueId(instance, "Nr054_2", "");
        public static final NumericValueId nr054_3 = new NumericValueId(instance, "Nr054_3", "");
        public static final NumericValueId nr055 = new NumericValueId(instance, "Nr055", "");
        public static final NumericValueId nr055_1 = new NumericValueId(instance, "Nr055_1", "");
        public static final NumericValueId nr055_2 = new NumericValueId(instance, "Nr055_2", "");
        public static final NumericValueId nr055_3 = new NumericValueId(instance, "Nr055_3", "");
        public static final NumericValueId nr056 = new NumericValueId(instance, "Nr056", "");
        /**
         * A key with a letter suffix, like "Nr056a", is distinct from "Nr056" and from its
         * numbered parts. Keep the letter exactly as written in both the field name and the key.
         */
        public static final NumericValueId nr056a = new NumericValueId(instance, "Nr056a", "");
        public static final NumericValueId nr056a_1 = new NumericValueId(instance, "Nr056a_1", "");
        public static final NumericValueId nr056a_2 = new NumericValueId(instance, "Nr056a_2", "");
        public static final NumericValueId nr056a_3 = new NumericValueId(instance, "Nr056a_3", "");
        public static final NumericValueId nr056_1 = new NumericValueId(instance, "Nr056_1", "");
        public static final NumericValueId nr056_2 = new NumericValueId(instance, "Nr056_2", "");
        public static final NumericValueId nr056_3 = new NumericValueId(instance, "Nr056_3", "");
        public static final NumericValueId nr057 = new NumericValueId(instance, "Nr057", "");
        public static final NumericValueId nr057_1 = new NumericValueId(instance, "Nr057_1", "");
        public static final NumericValueId nr057_2 = new NumericValueId(instance, "Nr057_2", "");
        public static final NumericValueId nr057_3 = new NumericValueId(instance, "Nr057_3", "");
        public static final NumericValueId nr058 = new NumericValueId(instance, "Nr058", "");
        public static final NumericValueId nr058_1 = new NumericValueId(instance, "Nr058_1", "");
        public static final NumericValueId nr058_2 = new NumericValueId(instance, "Nr058_2", "");
        public static final NumericValueId nr058_3 = new NumericValueId(instance, "Nr058_3", "");
        public static final NumericValueId nr059 = new NumericValueId(instance, "Nr059", "");
        public static final NumericValueId nr059a = new NumericValueId(instance, "Nr059a", "");
        public static final NumericValueId nr059a_1 = new NumericValueId(instance, "Nr059a_1", "");
        public static final NumericValueId nr059a_2 = new NumericValueId(instance, "Nr059a_2", "");
        public static final NumericValueId nr059a_3 = new NumericValueId(instance, "Nr059a_3", "");
        public static final NumericValueId nr059_1 = new NumericValueId(instance, "Nr059_1", "");
        public static final NumericValueId nr059_2 = new NumericValueId(instance, "Nr059_2", "");
        public static final NumericValueId nr059_3 = new NumericValueId(instance, "Nr059_3", "");
        public static final NumericValueId nr060 = new NumericValueId(instance, "Nr060", "");
        public static final NumericValueId nr060_1 = new NumericValueId(instance, "Nr060_1", "");
        public static final NumericValueId nr060_2 = new NumericValueId(instance, "Nr060_2", "");
        public static final NumericValueId nr060_3 = new NumericValueId(instance, "Nr060_3", "");
        public static final NumericValueId nr061 = new NumericValueId(instance, "Nr061", "");
        public static final NumericValueId nr061_1 = new NumericValueId(instance, "Nr061_1", "");
        public static final NumericValueId nr061_2 = new NumericValueId(instance, "Nr061_2", "");
    }
}
