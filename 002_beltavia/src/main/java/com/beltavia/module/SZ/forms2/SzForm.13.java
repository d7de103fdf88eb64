package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Final, so no subclass can add ids beside the nested sections. SectionG2 gets its parent
 * namespace only through SzForm.instance.
 */
public final class SzForm extends ValueConstants {

    // Numeric value ids of the report items in section G2.
    public static final class SectionG2 extends ValueNamespace {

        /**
         * This must stay the first static field. Java runs static initializers in the order they
         * are written, so any id declared above this line would be built while instance is still
         * null. It is private, so code outside reaches section G2 only through the ids below.
         */
        private static final SectionG2 instance = new SectionG2(SzForm.instance, "G2");

        /**
         * None of these fields is a compile-time constant. The first read of any one of them
         * initializes the whole SectionG2 class, which builds the namespace and every id in one
         * pass, in declaration order.
         */
        public static final NumericValueId nr001 = new NumericValueId(SectionG2.instance, "Nr001", "");
        /**
         * Nr005_2 and Nr007_1 appear here without their base items or sibling variants. Only the
         * numbered variants listed are defined for these two numbers.
         */
        public static final NumericValueId nr005_2 = new NumericValueId(SectionG2.instance, "Nr005_2", "");
        public static final NumericValueId nr006 = new NumericValueId(SectionG2.instance, "Nr006", "");
        public static final NumericValueId nr007_1 = new NumericValueId(SectionG2.instance, "Nr007_1", "");
        /**
         * From here on, items come in groups of four: a base NrNNN followed by _1, _2 and _3 with
         * the same number. The groups are written by number, and the variants always directly
         * follow their own base.
         */
        public static final NumericValueId reportItemNr032 = new NumericValueId(SectionG2.instance, "Nr032", "");
        public static final NumericValueId reportItemNr032_1 = new NumericValueId(SectionG2.instance, "Nr032_1", "");
        public static final NumericValueId reportItemNr032_2 = new NumericValueId(SectionG2.instance, "Nr032_2", "");
        public static final NumericValueId reportItemNr032_3 = new NumericValueId(SectionG2.instance, "Nr032_3", "");
        public static final NumericValueId reportItemNr033 = new NumericValueId(SectionG2.instance, "Nr033", "");
        public static final NumericValueId reportItemNr033_1 = new NumericValueId(SectionG2.instance, "Nr033_1", "");
        public static final NumericValueId reportItemNr033_2 = new NumericValueId(SectionG2.instance, "Nr033_2", "");
        public static final NumericValueId reportItemNr033_3 = new NumericValueId(SectionG2.instance, "Nr033_3", "");
        public static final NumericValueId reportItemNr034 = new NumericValueId(SectionG2.instance, "Nr034", "");
        public static final NumericValueId reportItemNr034_1 = new NumericValueId(SectionG2.instance, "Nr034_1", "");
        public static final NumericValueId reportItemNr034_2 = new NumericValueId(SectionG2.instance, "Nr034_2", "");
        public static final NumericValueId reportItemNr034_3 = new NumericValueId(SectionG2.instance, "Nr034_3", "");
        public static final NumericValueId reportItemNr035 = new NumericValueId(SectionG2.instance, "Nr035", "");
        public static final NumericValueId reportItemNr035_1 = new NumericValueId(SectionG2.instance, "Nr035_1", "");
        public static final NumericValueId reportItemNr035_2 = new NumericValueId(SectionG2.instance, "Nr035_2", "");
        public static final NumericValueId reportItemNr035_3 = new NumericValueId(SectionG2.instance, "Nr035_3", "");
        public static final NumericValueId reportItemNr036 = new NumericValueId(SectionG2.instance, "Nr036", "");
        /**
         * Nr036T forms its own group with its own _1 to _3. It is written between Nr036 and
         * Nr036_1, so Nr036's variants come after the T group. The "T" is part of the string,
         * which makes Nr036T_1 and Nr036_1 two separate ids.
         */
        public static final NumericValueId reportItemNr036T = new NumericValueId(SectionG2.instance, "Nr036T", "");
        public static final NumericValueId reportItemNr036T_1 = new NumericValueId(SectionG2.instance, "Nr036T_1", "");
        public static final NumericValueId reportItemNr036T_2 = new NumericValueId(SectionG2.instance, "Nr036T_2", "");
        public static final NumericValueId reportItemNr036T_3 = new NumericValueId(SectionG2.instance, "Nr036T_3", "");
        public static final NumericValueId reportItemNr036_1 = new NumericValueId(SectionG2.instance, "Nr036_1", "");
        public static final NumericValueId reportItemNr036_2 = new NumericValueId(SectionG2.instance, "Nr036_2", "");
        public static final NumericValueId reportItemNr036_3 = new NumericValueId(SectionG2.instance, "Nr036_3", "");
        public static final NumericValueId reportItemNr037 = new NumericValueId(SectionG2.instance, "Nr037", "");
        public static final NumericValueId reportItemNr037_1 = new NumericValueId(SectionG2.instance, "Nr037_1", "");
        public static final NumericValueId reportItemNr037_2 = new NumericValueId(SectionG2.instance, "Nr037_2", "");
        public static final NumericValueId reportItemNr037_3 = new NumericValueId(SectionG2.instance, "Nr037_3", "");
        public static final NumericValueId reportItemNr038 = new NumericValueId(SectionG2.instance, "Nr038", "");
        public static final NumericValueId reportItemNr038_1 = new NumericValueId(SectionG2.instance, "Nr038_1", "");
        public static final NumericValueId reportItemNr038_2 = new NumericValueId(SectionG2.instance, "Nr038_2", "");
        public static final NumericValueId reportItemNr038_3 = new NumericValueId(SectionG2.instance, "Nr038_3", "");
        public static final NumericValueId reportItemNr039 = new NumericValueId(SectionG2.instance, "Nr039", "");
        public static final NumericValueId reportItemNr039_1 = new NumericValueId(SectionG2.instance, "Nr039_1", "");
        public static final NumericValueId reportItemNr039_2 = new NumericValueId(SectionG2.instance, "Nr039_2", "");
        public static final NumericValueId reportItemNr039_3 = new NumericValueId(SectionG2.instance, "Nr039_3", "");
        public static final NumericValueId reportItemNr041 = new NumericValueId(SectionG2.instance, "Nr041", "");
        public static final NumericValueId reportItemNr041_1 = new NumericValueId(SectionG2.instance, "Nr041_1", "");
        public static final NumericValueId reportItemNr041_2 = new NumericValueId(SectionG2.instance, "Nr041_2", "");
        public static final NumericValueId reportItemNr041_3 = new NumericValueId(SectionG2.instance, "Nr041_3", "");
        public static final NumericValueId reportItemNr042 = new NumericValueId(SectionG2.instance, "Nr042", "");
        public static final NumericValueId reportItemNr042_1 = new NumericValueId(SectionG2.instance, "Nr042_1", "");
        public static final NumericValueId reportItemNr042_2 = new NumericValueId(SectionG2.instance, "Nr042_2", "");
        public static final NumericValueId reportItemNr042_3 = new NumericValueId(SectionG2.instance, "Nr042_3", "");
        public static final NumericValueId reportItemNr043 = new NumericValueId(SectionG2.instance, "Nr043", "");
        public static final NumericValueId reportItemNr043_1 = new NumericValueId(SectionG2.instance, "Nr043_1", "");
        public static final NumericValueId reportItemNr043_2 = new NumericValueId(SectionG2.instance, "Nr043_2", "");
        public static final NumericValueId reportItemNr043_3 = new NumericValueId(SectionG2.instance, "Nr043_3", "");
        public static final NumericValueId reportItemNr044 = new NumericValueId(SectionG2.instance, "Nr044", "");
        public static final NumericValueId reportItemNr044_1 = new NumericValueId(SectionG2.instance, "Nr044_1", "");
        public static final NumericValueId reportItemNr044_2 = new NumericValueId(SectionG2.instance, "Nr044_2", "");
        public static final NumericValueId reportItemNr044_3 = new NumericValueId(SectionG2.instance, "Nr044_3", "");
        public static final NumericValueId reportItemNr045 = new NumericValueId(SectionG2.instance, "Nr045", "");
        public static final NumericValueId reportItemNr045_1 = new NumericValueId(SectionG2.instance, "Nr045_1", "");
        public static final NumericValueId reportItemNr045_2 = new NumericValueId(SectionG2.instance, "Nr045_2", "");
        public static final NumericValueId reportItemNr045_3 = new NumericValueId(SectionG2.instance, "Nr045_3", "");
        public static final NumericValueId reportItemNr046 = new NumericValueId(SectionG2.instance, "Nr046", "");
        public static final NumericValueId reportItemNr046_1 = new NumericValueId(SectionG2.instance, "Nr046_1", "");
        public static final NumericValueId reportItemNr046_2 = new NumericValueId(SectionG2.instance, "Nr046_2", "");
        public static final NumericValueId reportItemNr046_3 = new NumericValueId(SectionG2.instance, "Nr046_3", "");
        public static final NumericValueId reportItemNr047 = new NumericValueId(SectionG2.instance, "Nr047", "");
        public static final NumericValueId reportItemNr047_1 = new NumericValueId(SectionG2.instance, "Nr047_1", "");
        public static final NumericValueId reportItemNr047_2 = new NumericValueId(SectionG2.instance, "Nr047_2", "");
        public static final NumericValueId reportItemNr047_3 = new NumericValueId(SectionG2.instance, "Nr047_3", "");
        public static final NumericValueId reportItemNr048 = new NumericValueId(SectionG2.instance, "Nr048", "");
        public static final NumericValueId reportItemNr048_1 = new NumericValueId(SectionG2.instance, "Nr048_1", "");
        public static final NumericValueId reportItemNr048_2 = new NumericValueId(SectionG2.instance, "Nr048_2", "");
        public static final NumericValueId reportItemNr048_3 = new NumericValueId(SectionG2.instance, "Nr048_3", "");
        public static final NumericValueId reportItemNr049 = new NumericValueId(SectionG2.instance, "Nr049", "");
        public static final NumericValueId reportItemNr049_1 = new NumericValueId(SectionG2.instance, "Nr049_1", "");
        public static final NumericValueId reportItemNr049_2 = new NumericValueId(SectionG2.instance, "Nr049_2", "");
        public static final NumericValueId reportItemNr049_3 = new NumericValueId(SectionG2.instance, "Nr049_3", "");
        public static final NumericValueId reportItemNr050 = new NumericValueId(SectionG2.instance, "Nr050", "");
        public static final NumericValueId reportItemNr050_1 = new NumericValueId(SectionG2.instance, "Nr050_1", "");
        public static final NumericValueId reportItemNr050_2 = new NumericValueId(SectionG2.instance, "Nr050_2", "");
        public static final NumericValueId reportItemNr050_3 = new NumericValueId(SectionG2.instance, "Nr050_3", "");
        public static final NumericValueId reportItemNr051 = new NumericValueId(SectionG2.instance, "Nr051", "");
        public static final NumericValueId reportItemNr051_1 = new NumericValueId(SectionG2.instance, "Nr051_1", "");
        public static final NumericValueId reportItemNr051_2 = new NumericValueId(SectionG2.instance, "Nr051_2", "");
        public static final NumericValueId reportItemNr051_3 = new NumericValueId(SectionG2.instance, "Nr051_3", "");
        public static final NumericValueId reportItemNr052 = new NumericValueId(SectionG2.instance, "Nr052", "");
        public static final NumericValueId reportItemNr052_1 = new NumericValueId(SectionG2.instance, "Nr052_1", "");
        public static final NumericValueId reportItemNr052_2 = new NumericValueId(SectionG2.instance, "Nr052_2", "");
        public static final NumericValueId reportItemNr052_3 = new NumericValueId(SectionG2.instance, "Nr052_3", "");
        public static final NumericValueId reportItemNr053 = new NumericValueId(SectionG2.instance, "Nr053", "");
        public static final NumericValueId reportItemNr053_1 = new NumericValueId(SectionG2.instance, "Nr053_1", "");
        public static final NumericValueId reportItemNr053_2 = new NumericValueId(SectionG2.instance, "Nr053_2", "");
        public static final NumericValueId reportItemNr053_3 = new NumericValueId(SectionG2.instance, "Nr053_3", "");
        public static final NumericValueId reportItemNr054 = new NumericValueId(SectionG2.instance, "Nr054", "");
        public static final NumericValueId reportItemNr054_1 = new NumericValueId(SectionG2.instance, "Nr054_1", "");
        public static final NumericValueId reportItemNr054_2 = new NumericValueId(SectionG2.instance, "Nr054_2", "");
        public static final NumericValueId reportItemNr054_3 = new NumericValueId(SectionG2.instance, "Nr054_3", "");
        public static final NumericValueId reportItemNr055 = new NumericValueId(SectionG2.instance, "Nr055", "");
        public static final NumericValueId reportItemNr055_1 = new NumericValueId(SectionG2.instance, "Nr055_1", "");
        public static final NumericValueId reportItemNr055_2 = new NumericValueId(SectionG2.instance, "Nr055_2", "");
        public static final NumericValueId reportItemNr055_3 = new NumericValueId(SectionG2.instance, "Nr055_3", "");
        public static final NumericValueId reportItemNr056 = new NumericValueId(SectionG2.instance, "Nr056", "");
        /**
         * Same layout as the T group above. Nr056a and its three variants come right after Nr056
         * and before Nr056_1, and every "a" name is separate from the plain Nr056 names.
         */
        public static final NumericValueId reportItemNr056a = new NumericValueId(SectionG2.instance, "Nr056a", "");
        public static final NumericValueId reportItemNr056a_1 = new NumericValueId(SectionG2.instance, "Nr056a_1", "");
        public static final NumericValueId reportItemNr056a_2 = new NumericValueId(SectionG2.instance, "Nr056a_2", "");
        public static final NumericValueId reportItemNr056a_3 = new NumericValueId(SectionG2.instance, "Nr056a_3", "");
        public static final NumericValueId reportItemNr056_1 = new NumericValueId(SectionG2.instance, "Nr056_1", "");
        public static final NumericValueId reportItemNr056_2 = new NumericValueId(SectionG2.instance, "Nr056_2", "");
        public static final NumericValueId reportItemNr056_3 = new NumericValueId(SectionG2.instance, "Nr056_3", "");
        public static final NumericValueId reportItemNr057 = new NumericValueId(SectionG2.instance, "Nr057", "");
        public static final NumericValueId reportItemNr057_1 = new NumericValueId(SectionG2.instance, "Nr057_1", "");
        public static final NumericValueId reportItemNr057_2 = new NumericValueId(SectionG2.instance, "Nr057_2", "");
        public static final NumericValueId reportItemNr057_3 = new NumericValueId(SectionG2.instance, "Nr057_3", "");
        public static final NumericValueId reportItemNr058 = new NumericValueId(SectionG2.instance, "Nr058", "");
        public static final NumericValueId reportItemNr058_1 = new NumericValueId(SectionG2.instance, "Nr058_1", "");
        public static final NumericValueId reportItemNr058_2 = new NumericValueId(SectionG2.instance, "Nr058_2", "");
        public static final NumericValueId reportItemNr058_3 = new NumericValueId(SectionG2.instance, "Nr058_3", "");
        public static final NumericValueId reportItemNr059 = new NumericValueId(SectionG2.instance, "Nr059", "");
        /**
         * Nr059a is a letter group like Nr056a. It sits between Nr059 and Nr059_1, and its strings
         * keep the lower-case "a" exactly as written.
         */
        public static final NumericValueId reportItemNr059a = new NumericValueId(SectionG2.instance, "Nr059a", "");
        public static final NumericValueId reportItemNr059a_1 = new NumericValueId(SectionG2.instance, "Nr059a_1", "");
        public static final NumericValueId reportItemNr059a_2 = new NumericValueId(SectionG2.instance, "Nr059a_2", "");
        public static final NumericValueId reportItemNr059a_3 = new NumericValueId(SectionG2.instance, "Nr059a_3", "");
        public static final NumericValueId reportItemNr059_1 = new NumericValueId(SectionG2.instance, "Nr059_1", "");
        public static final NumericValueId reportItemNr059_2 = new NumericValueId(SectionG2.instance, "Nr059_2", "");
        public static final NumericValueId reportItemNr059_3 = new NumericValueId(SectionG2.instance, "Nr059_3", "");
        public static final NumericValueId reportItemNr060 = new NumericValueId(SectionG2.instance, "Nr060", "");
        public static final NumericValueId reportItemNr060_1 = new NumericValueId(SectionG2.instance, "Nr060_1", "");
        public static final NumericValueId reportItemNr060_2 = new NumericValueId(SectionG2.instance, "Nr060_2", "");
        public static final NumericValueId reportItemNr060_3 = new NumericValueId(SectionG2.instance, "Nr060_3", "");
        /**
         * Nr061 and its variants are the last group in the section. Any new group goes before the
         * closing brace, still below the instance field, so that the namespace exists when the new
         * id is built.
         */
        public static final NumericValueId reportItemNr061 = new NumericValueId(SectionG2.instance, "Nr061", "");
        public static final NumericValueId reportItemNr061_1 = new NumericValueId(SectionG2.instance, "Nr061_1", "");
        public static final NumericValueId reportItemNr061_2 = new NumericValueId(SectionG2.instance, "Nr061_2", "");
        public static final NumericValueId reportItemNr061_3 = new NumericValueId(SectionG2.instance, "Nr061_3", "");
    }

}
