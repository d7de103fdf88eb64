package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Carries no state of its own. The class is final, and its ids are reached only as static members
 * of the nested CodeGroup.
 */
final public class TaxFormFields extends ValueConstants {

    /**
     * Static nested, so its ids can be referenced as TaxFormFields.CodeGroup members without any
     * outer instance. Because instance is private, outside code reaches this namespace only
     * through the ids declared here.
     */
    final public static class CodeGroup extends ValueNamespace {
        public static final String formCode = "G4";
        /**
         * Must stay above every NumericValueId field. Static fields are initialized in textual
         * order, so an id declared before this line would be built while instance is still null.
         * formCode is a compile-time constant and is inlined, so its own position does not matter.
         * root is not declared in this file and comes from a supertype.
         */
        private static final CodeGroup instance = new CodeGroup(root, CodeGroup.formCode);
    
        /**
         * Every id in this class is created with the same private instance, so all of them sit in
         * the one namespace built from root and formCode. The references are public static final
         * and cannot be reassigned after class initialization.
         */
        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        
        /**
         * Field names and keys follow different schemes: this field is nr005Part2 but its key is
         * "Nr005_2", and number046 below carries "Nr046". Only the second argument is passed to
         * NumericValueId, and the Java name never enters it. Renaming a field therefore leaves its
         * key unchanged, while editing the string gives a different key. Only the _2 variant of
         * Nr005 and only the _3 variant of Nr007 are declared, with no base or other suffixes.
         */
        public static final NumericValueId nr005Part2 = new NumericValueId(instance, "Nr005_2", "");
        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr007Part3 = new NumericValueId(instance, "Nr007_3", "");
        
        /**
         * From Nr046 through Nr077, each number that appears comes as a base key plus _1, _2 and
         * _3 variants, declared in that order. Nr073 and Nr074 do not appear at all. Nr078 has
         * only its base key.
         */
        public static final NumericValueId number046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId number046_1 = new NumericValueId(instance, "Nr046_1", "");
        public static final NumericValueId number046_2 = new NumericValueId(instance, "Nr046_2", "");
        public static final NumericValueId number046_3 = new NumericValueId(instance, "Nr046_3", "");
        public static final NumericValueId number047 = new NumericValueId(instance, "Nr047", "");
        public static final NumericValueId number047_1 = new NumericValueId(instance, "Nr047_1", "");
        public static final NumericValueId number047_2 = new NumericValueId(instance, "Nr047_2", "");
        public static final NumericValueId number047_3 = new NumericValueId(instance, "Nr047_3", "");
        public static final NumericValueId number048 = new NumericValueId(instance, "Nr048", "");
        public static final NumericValueId number048_1 = new NumericValueId(instance, "Nr048_1", "");
        public static final NumericValueId number048_2 = new NumericValueId(instance, "Nr048_2", "");
        public static final NumericValueId number048_3 = new NumericValueId(instance, "Nr048_3", "");
        public static final NumericValueId number049 = new NumericValueId(instance, "Nr049", "");
        public static final NumericValueId number049_1 = new NumericValueId(instance, "Nr049_1", "");
        public static final NumericValueId number049_2 = new NumericValueId(instance, "Nr049_2", "");
        public static final NumericValueId number049_3 = new NumericValueId(instance, "Nr049_3", "");
        public static final NumericValueId number050 = new NumericValueId(instance, "Nr050", "");
        public static final NumericValueId number050_1 = new NumericValueId(instance, "Nr050_1", "");
        public static final NumericValueId number050_2 = new NumericValueId(instance, "Nr050_2", "");
        public static final NumericValueId number050_3 = new NumericValueId(instance, "Nr050_3", "");
        public static final NumericValueId number051 = new NumericValueId(instance, "Nr051", "");
        public static final NumericValueId number051_1 = new NumericValueId(instance, "Nr051_1", "");
        public static final NumericValueId number051_2 = new NumericValueId(instance, "Nr051_2", "");
        public static final NumericValueId number051_3 = new NumericValueId(instance, "Nr051_3", "");
        public static final NumericValueId number052 = new NumericValueId(instance, "Nr052", "");
        public static final NumericValueId number052_1 = new NumericValueId(instance, "Nr052_1", "");
        public static final NumericValueId number052_2 = new NumericValueId(instance, "Nr052_2", "");
        public static final NumericValueId number052_3 = new NumericValueId(instance, "Nr052_3", "");
        public static final NumericValueId number053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId number053_1 = new NumericValueId(instance, "Nr053_1", "");
        public static final NumericValueId number053_2 = new NumericValueId(instance, "Nr053_2", "");
        public static final NumericValueId number053_3 = new NumericValueId(instance, "Nr053_3", "");
        public static final NumericValueId number054 = new NumericValueId(instance, "Nr054", "");
        public static final NumericValueId number054_1 = new NumericValueId(instance, "Nr054_1", "");
        public static final NumericValueId number054_2 = new NumericValueId(instance, "Nr054_2", "");
        public static final NumericValueId number054_3 = new NumericValueId(instance, "Nr054_3", "");
        public static final NumericValueId number055 = new NumericValueId(instance, "Nr055", "");
        public static final NumericValueId number055_1 = new NumericValueId(instance, "Nr055_1", "");
        public static final NumericValueId number055_2 = new NumericValueId(instance, "Nr055_2", "");
        public static final NumericValueId number055_3 = new NumericValueId(instance, "Nr055_3", "");
        public static final NumericValueId number056 = new NumericValueId(instance, "Nr056", "");
        public static final NumericValueId number056_1 = new NumericValueId(instance, "Nr056_1", "");
        public static final NumericValueId number056_2 = new NumericValueId(instance, "Nr056_2", "");
        public static final NumericValueId number056_3 = new NumericValueId(instance, "Nr056_3", "");
        public static final NumericValueId number057 = new NumericValueId(instance, "Nr057", "");
        public static final NumericValueId number057_1 = new NumericValueId(instance, "Nr057_1", "");
        public static final NumericValueId number057_2 = new NumericValueId(instance, "Nr057_2", "");
        public static final NumericValueId number057_3 = new NumericValueId(instance, "Nr057_3", "");
        public static final NumericValueId number058 = new NumericValueId(instance, "Nr058", "");
        public static final NumericValueId number058_1 = new NumericValueId(instance, "Nr058_1", "");
        public static final NumericValueId number058_2 = new NumericValueId(instance, "Nr058_2", "");
        public static final NumericValueId number058_3 = new NumericValueId(instance, "Nr058_3", "");
        public static final NumericValueId number059 = new NumericValueId(instance, "Nr059", "");
        public static final NumericValueId number059_1 = new NumericValueId(instance, "Nr059_1", "");
        public static final NumericValueId number059_2 = new NumericValueId(instance, "Nr059_2", "");
        public static final NumericValueId number059_3 = new NumericValueId(instance, "Nr059_3", "");
        public static final NumericValueId number060 = new NumericValueId(instance, "Nr060", "");
        public static final NumericValueId number060_1 = new NumericValueId(instance, "Nr060_1", "");
        public static final NumericValueId number060_2 = new NumericValueId(instance, "Nr060_2", "");
        public static final NumericValueId number060_3 = new NumericValueId(instance, "Nr060_3", "");
        public static final NumericValueId number061 = new NumericValueId(instance, "Nr061", "");
        public static final NumericValueId number061_1 = new NumericValueId(instance, "Nr061_1", "");
        public static final NumericValueId number061_2 = new NumericValueId(instance, "Nr061_2", "");
        public static final NumericValueId number061_3 = new NumericValueId(instance, "Nr061_3", "");
        public static final NumericValueId number062 = new NumericValueId(instance, "Nr062", "");
        public static final NumericValueId number062_1 = new NumericValueId(instance, "Nr062_1", "");
        public static final NumericValueId number062_2 = new NumericValueId(instance, "Nr062_2", "");
        public static final NumericValueId number062_3 = new NumericValueId(instance, "Nr062_3", "");
        public static final NumericValueId number063 = new NumericValueId(instance, "Nr063", "");
        public static final NumericValueId number063_1 = new NumericValueId(instance, "Nr063_1", "");
        public static final NumericValueId number063_2 = new NumericValueId(instance, "Nr063_2", "");
        public static final NumericValueId number063_3 = new NumericValueId(instance, "Nr063_3", "");
        public static final NumericValueId number064 = new NumericValueId(instance, "Nr064", "");
        public static final NumericValueId number064_1 = new NumericValueId(instance, "Nr064_1", "");
        public static final NumericValueId number064_2 = new NumericValueId(instance, "Nr064_2", "");
        public static final NumericValueId number064_3 = new NumericValueId(instance, "Nr064_3", "");
        public static final NumericValueId number065 = new NumericValueId(instance, "Nr065", "");
        public static final NumericValueId number065_1 = new NumericValueId(instance, "Nr065_1", "");
        public static final NumericValueId number065_2 = new NumericValueId(instance, "Nr065_2", "");
        public static final NumericValueId number065_3 = new NumericValueId(instance, "Nr065_3", "");
        public static final NumericValueId number066 = new NumericValueId(instance, "Nr066", "");
        public static final NumericValueId number066_1 = new NumericValueId(instance, "Nr066_1", "");
        public static final NumericValueId number066_2 = new NumericValueId(instance, "Nr066_2", "");
        public static final NumericValueId number066_3 = new NumericValueId(instance, "Nr066_3", "");
        public static final NumericValueId number067 = new NumericValueId(instance, "Nr067", "");
        public static final NumericValueId number067_1 = new NumericValueId(instance, "Nr067_1", "");
        public static final NumericValueId number067_2 = new NumericValueId(instance, "Nr067_2", "");
        public static final NumericValueId number067_3 = new NumericValueId(instance, "Nr067_3", "");
        public static final NumericValueId number068 = new NumericValueId(instance, "Nr068", "");
        public static final NumericValueId number068_1 = new NumericValueId(instance, "Nr068_1", "");
        public static final NumericValueId number068_2 = new NumericValueId(instance, "Nr068_2", "");
        public static final NumericValueId number068_3 = new NumericValueId(instance, "Nr068_3", "");
        public static final NumericValueId number069 = new NumericValueId(instance, "Nr069", "");
        public static final NumericValueId number069_1 = new NumericValueId(instance, "Nr069_1", "");
        public static final NumericValueId number069_2 = new NumericValueId(instance, "Nr069_2", "");
        public static final NumericValueId number069_3 = new NumericValueId(instance, "Nr069_3", "");
        public static final NumericValueId number070 = new NumericValueId(instance, "Nr070", "");
        public static final NumericValueId number070_1 = new NumericValueId(instance, "Nr070_1", "");
        public static final NumericValueId number070_2 = new NumericValueId(instance, "Nr070_2", "");
        public static final NumericValueId number070_3 = new NumericValueId(instance, "Nr070_3", "");
        public static final NumericValueId number071 = new NumericValueId(instance, "Nr071", "");
        public static final NumericValueId number071_1 = new NumericValueId(instance, "Nr071_1", "");
        public static final NumericValueId number071_2 = new NumericValueId(instance, "Nr071_2", "");
        public static final NumericValueId number071_3 = new NumericValueId(instance, "Nr071_3", "");
        public static final NumericValueId number072 = new NumericValueId(instance, "Nr072", "");
        /**
         * Nr072T is a key distinct from Nr072, with its own _1 to _3 variants. It is declared
         * between number072 and number072_1, so the Nr072 group is split by it, but the two sets
         * share no NumericValueId.
         */
        public static final NumericValueId number072T = new NumericValueId(instance, "Nr072T", "");
        public static final NumericValueId number072T_1 = new NumericValueId(instance, "Nr072T_1", "");
        public static final NumericValueId number072T_2 = new NumericValueId(instance, "Nr072T_2", "");
        public static final NumericValueId number072T_3 = new NumericValueId(instance, "Nr072T_3", "");
        public static final NumericValueId number072_1 = new NumericValueId(instance, "Nr072_1", "");
        public static final NumericValueId number072_2 = new NumericValueId(instance, "Nr072_2", "");
        public static final NumericValueId number072_3 = new NumericValueId(instance, "Nr072_3", "");
        public static final NumericValueId number075 = new NumericValueId(instance, "Nr075", "");
        public static final NumericValueId number075_1 = new NumericValueId(instance, "Nr075_1", "");
        public static final NumericValueId number075_2 = new NumericValueId(instance, "Nr075_2", "");
        public static final NumericValueId number075_3 = new NumericValueId(instance, "Nr075_3", "");
        public static final NumericValueId number076 = new NumericValueId(instance, "Nr076", "");
        public static final NumericValueId number076_1 = new NumericValueId(instance, "Nr076_1", "");
        public static final NumericValueId number076_2 = new NumericValueId(instance, "Nr076_2", "");
        public static final NumericValueId number076_3 = new NumericValueId(instance, "Nr076_3", "");
        public static final NumericValueId number077 = new NumericValueId(instance, "Nr077", "");
        public static final NumericValueId number077_1 = new NumericValueId(instance, "Nr077_1", "");
        public static final NumericValueId number077_2 = new NumericValueId(instance, "Nr077_2", "");
        public static final NumericValueId number077_3 = new NumericValueId(instance, "Nr077_3", "");
        public static final NumericValueId number078 = new NumericValueId(instance, "Nr078", "");
    }
}
