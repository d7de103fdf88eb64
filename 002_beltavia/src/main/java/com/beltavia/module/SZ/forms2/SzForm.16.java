package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.data.value.ReportSetup;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * SzForm is final and exposes its value groups as nested static classes. Ids are reached by class
 * path, for example SzForm.FieldGroup3.nr001_1, and never through an instance of SzForm.
 */
public final class SzForm extends ReportSetup
{
    /**
     * Holds the numeric value ids of group "G3". Every id is built against the one shared
     * namespace instance2, and every constructor call passes the same empty third argument. The
     * fields are public, static and final, so callers reach them as SzForm.FieldGroup3.rule037 and
     * the like without creating a FieldGroup3 of their own.
     */
    public static final class FieldGroup3 extends ValueNamespace
    {
        // Value ids of group "G3"
        private static final FieldGroup3 instance2 = new FieldGroup3(SzForm.instance, "G3");
        /**
         * These first four keep the "nr" field naming and carry a single suffixed id each. For
         * example, Nr005 appears only as "Nr005_3", with no plain id and no other subs in this
         * group.
         */
        public static final NumericValueId nr001_1 =	new NumericValueId(instance2, "Nr001_1", "");
        public static final NumericValueId nr005_3 =	new NumericValueId(instance2, "Nr005_3", "");
        public static final NumericValueId nr006_1 =	new NumericValueId(instance2, "Nr006_1", "");
        public static final NumericValueId nr007_3 =	new NumericValueId(instance2, "Nr007_3", "");
        /**
         * From here on, the Java names and the id strings follow different patterns: rule036Sub1
         * holds "Nr036_1" and rule037 holds "Nr037". Renaming a field changes only the Java
         * references to it, and the string passed to the constructor stays as written. When adding
         * an entry, copy the string pattern from a neighbour rather than building it from the
         * field name. Group 036 has only its three sub ids here, with no plain "Nr036" entry.
         */
        public static final NumericValueId rule036Sub1 =	new NumericValueId(instance2, "Nr036_1", "");
        public static final NumericValueId rule036Sub2 =	new NumericValueId(instance2, "Nr036_2", "");
        public static final NumericValueId rule036Sub3 =	new NumericValueId(instance2, "Nr036_3", "");
        /**
         * From 037 onward, most numbers follow one shape: a plain id "NrNNN" followed by
         * "NrNNN_1", "NrNNN_2" and "NrNNN_3". Each string appears only once in this group. A new
         * number inserted between existing ones belongs next to its neighbours in this shape.
         */
        public static final NumericValueId rule037 =	new NumericValueId(instance2, "Nr037", "");
        public static final NumericValueId rule037Sub1 =	new NumericValueId(instance2, "Nr037_1", "");
        public static final NumericValueId rule037Sub2 =	new NumericValueId(instance2, "Nr037_2", "");
        public static final NumericValueId rule037Sub3 =	new NumericValueId(instance2, "Nr037_3", "");
        public static final NumericValueId rule038 =	new NumericValueId(instance2, "Nr038", "");
        public static final NumericValueId rule038Sub1 =	new NumericValueId(instance2, "Nr038_1", "");
        public static final NumericValueId rule038Sub2 =	new NumericValueId(instance2, "Nr038_2", "");
        public static final NumericValueId rule038Sub3 =	new NumericValueId(instance2, "Nr038_3", "");
        public static final NumericValueId rule039 =	new NumericValueId(instance2, "Nr039", "");
        public static final NumericValueId rule039Sub1 =	new NumericValueId(instance2, "Nr039_1", "");
        public static final NumericValueId rule039Sub2 =	new NumericValueId(instance2, "Nr039_2", "");
        public static final NumericValueId rule039Sub3 =	new NumericValueId(instance2, "Nr039_3", "");
        public static final NumericValueId rule041 =	new NumericValueId(instance2, "Nr041", "");
        public static final NumericValueId rule041Sub1 =	new NumericValueId(instance2, "Nr041_1", "");
        public static final NumericValueId rule041Sub2 =	new NumericValueId(instance2, "Nr041_2", "");
        public static final NumericValueId rule041Sub3 =	new NumericValueId(instance2, "Nr041_3", "");
        public static final NumericValueId rule042 =	new NumericValueId(instance2, "Nr042", "");
        public static final NumericValueId rule042Sub1 =	new NumericValueId(instance2, "Nr042_1", "");
        public static final NumericValueId rule042Sub2 =	new NumericValueId(instance2, "Nr042_2", "");
        public static final NumericValueId rule042Sub3 =	new NumericValueId(instance2, "Nr042_3", "");
        public static final NumericValueId rule043 =	new NumericValueId(instance2, "Nr043", "");
        public static final NumericValueId rule043Sub1 =	new NumericValueId(instance2, "Nr043_1", "");
        public static final NumericValueId rule043Sub2 =	new NumericValueId(instance2, "Nr043_2", "");
        public static final NumericValueId rule043Sub3 =	new NumericValueId(instance2, "Nr043_3", "");
        public static final NumericValueId rule044 =	new NumericValueId(instance2, "Nr044", "");
        public static final NumericValueId rule044Sub1 =	new NumericValueId(instance2, "Nr044_1", "");
        public static final NumericValueId rule044Sub2 =	new NumericValueId(instance2, "Nr044_2", "");
        public static final NumericValueId rule044Sub3 =	new NumericValueId(instance2, "Nr044_3", "");
        public static final NumericValueId rule045 =	new NumericValueId(instance2, "Nr045", "");
        public static final NumericValueId rule045Sub1 =	new NumericValueId(instance2, "Nr045_1", "");
        public static final NumericValueId rule045Sub2 =	new NumericValueId(instance2, "Nr045_2", "");
        public static final NumericValueId rule045Sub3 =	new NumericValueId(instance2, "Nr045_3", "");
        public static final NumericValueId rule046 =	new NumericValueId(instance2, "Nr046", "");
        public static final NumericValueId rule046Sub1 =	new NumericValueId(instance2, "Nr046_1", "");
        public static final NumericValueId rule046Sub2 =	new NumericValueId(instance2, "Nr046_2", "");
        public static final NumericValueId rule046Sub3 =	new NumericValueId(instance2, "Nr046_3", "");
        public static final NumericValueId rule047 =	new NumericValueId(instance2, "Nr047", "");
        public static final NumericValueId rule047Sub1 =	new NumericValueId(instance2, "Nr047_1", "");
        public static final NumericValueId rule047Sub2 =	new NumericValueId(instance2, "Nr047_2", "");
        public static final NumericValueId rule047Sub3 =	new NumericValueId(instance2, "Nr047_3", "");
        public static final NumericValueId rule048 =	new NumericValueId(instance2, "Nr048", "");
        public static final NumericValueId rule048Sub1 =	new NumericValueId(instance2, "Nr048_1", "");
        public static final NumericValueId rule048Sub2 =	new NumericValueId(instance2, "Nr048_2", "");
        public static final NumericValueId rule048Sub3 =	new NumericValueId(instance2, "Nr048_3", "");
        public static final NumericValueId rule049 =	new NumericValueId(instance2, "Nr049", "");
        public static final NumericValueId rule049Sub1 =	new NumericValueId(instance2, "Nr049_1", "");
        public static final NumericValueId rule049Sub2 =	new NumericValueId(instance2, "Nr049_2", "");
        public static final NumericValueId rule049Sub3 =	new NumericValueId(instance2, "Nr049_3", "");
        public static final NumericValueId rule050 =	new NumericValueId(instance2, "Nr050", "");
        public static final NumericValueId rule050Sub1 =	new NumericValueId(instance2, "Nr050_1", "");
        public static final NumericValueId rule050Sub2 =	new NumericValueId(instance2, "Nr050_2", "");
        public static final NumericValueId rule050Sub3 =	new NumericValueId(instance2, "Nr050_3", "");
        public static final NumericValueId rule051 =	new NumericValueId(instance2, "Nr051", "");
        public static final NumericValueId rule051Sub1 =	new NumericValueId(instance2, "Nr051_1", "");
        public static final NumericValueId rule051Sub2 =	new NumericValueId(instance2, "Nr051_2", "");
        public static final NumericValueId rule051Sub3 =	new NumericValueId(instance2, "Nr051_3", "");
        public static final NumericValueId rule052 =	new NumericValueId(instance2, "Nr052", "");
        public static final NumericValueId rule052Sub1 =	new NumericValueId(instance2, "Nr052_1", "");
        public static final NumericValueId rule052Sub2 =	new NumericValueId(instance2, "Nr052_2", "");
        public static final NumericValueId rule052Sub3 =	new NumericValueId(instance2, "Nr052_3", "");
        public static final NumericValueId rule053 =	new NumericValueId(instance2, "Nr053", "");
        public static final NumericValueId rule053Sub1 =	new NumericValueId(instance2, "Nr053_1", "");
        public static final NumericValueId rule053Sub2 =	new NumericValueId(instance2, "Nr053_2", "");
        public static final NumericValueId rule053Sub3 =	new NumericValueId(instance2, "Nr053_3", "");
        public static final NumericValueId rule054 =	new NumericValueId(instance2, "Nr054", "");
        public static final NumericValueId rule054Sub1 =	new NumericValueId(instance2, "Nr054_1", "");
        public static final NumericValueId rule054Sub2 =	new NumericValueId(instance2, "Nr054_2", "");
        public static final NumericValueId rule054Sub3 =	new NumericValueId(instance2, "Nr054_3", "");
        public static final NumericValueId rule055 =	new NumericValueId(instance2, "Nr055", "");
        public static final NumericValueId rule055Sub1 =	new NumericValueId(instance2, "Nr055_1", "");
        public static final NumericValueId rule055Sub2 =	new NumericValueId(instance2, "Nr055_2", "");
        public static final NumericValueId rule055Sub3 =	new NumericValueId(instance2, "Nr055_3", "");
        public static final NumericValueId rule056 =	new NumericValueId(instance2, "Nr056", "");
        /**
         * The lettered variant is declared between its base id and the base id's subs. Nr056a and
         * Nr056a_1 to Nr056a_3 come before Nr056_1 to Nr056_3, so the list is not sorted by
         * string. Look below the variant to find the base subs.
         */
        public static final NumericValueId rule056a =	new NumericValueId(instance2, "Nr056a", "");
        public static final NumericValueId rule056aSub1 =	new NumericValueId(instance2, "Nr056a_1", "");
        public static final NumericValueId rule056aSub2 =	new NumericValueId(instance2, "Nr056a_2", "");
        public static final NumericValueId rule056aSub3 =	new NumericValueId(instance2, "Nr056a_3", "");
        public static final NumericValueId rule056Sub1 =	new NumericValueId(instance2, "Nr056_1", "");
        public static final NumericValueId rule056Sub2 =	new NumericValueId(instance2, "Nr056_2", "");
        public static final NumericValueId rule056Sub3 =	new NumericValueId(instance2, "Nr056_3", "");
        public static final NumericValueId rule057 =	new NumericValueId(instance2, "Nr057", "");
        public static final NumericValueId rule057Sub1 =	new NumericValueId(instance2, "Nr057_1", "");
        public static final NumericValueId rule057Sub2 =	new NumericValueId(instance2, "Nr057_2", "");
        public static final NumericValueId rule057Sub3 =	new NumericValueId(instance2, "Nr057_3", "");
        public static final NumericValueId rule058 =	new NumericValueId(instance2, "Nr058", "");
        public static final NumericValueId rule058Sub1 =	new NumericValueId(instance2, "Nr058_1", "");
        public static final NumericValueId rule058Sub2 =	new NumericValueId(instance2, "Nr058_2", "");
        public static final NumericValueId rule058Sub3 =	new NumericValueId(instance2, "Nr058_3", "");
        public static final NumericValueId rule059 =	new NumericValueId(instance2, "Nr059", "");
        /**
         * As with 056a, Nr059a and its three subs sit between Nr059 and Nr059_1, so the subs of
         * the base id follow the variant's block.
         */
        public static final NumericValueId rule059a =	new NumericValueId(instance2, "Nr059a", "");
        public static final NumericValueId rule059aSub1 =	new NumericValueId(instance2, "Nr059a_1", "");
        public static final NumericValueId rule059aSub2 =	new NumericValueId(instance2, "Nr059a_2", "");
        public static final NumericValueId rule059aSub3 =	new NumericValueId(instance2, "Nr059a_3", "");
        public static final NumericValueId rule059Sub1 =	new NumericValueId(instance2, "Nr059_1", "");
        public static final NumericValueId rule059Sub2 =	new NumericValueId(instance2, "Nr059_2", "");
        public static final NumericValueId rule059Sub3 =	new NumericValueId(instance2, "Nr059_3", "");
        public static final NumericValueId rule060 =	new NumericValueId(instance2, "Nr060", "");
        public static final NumericValueId rule060Sub1 =	new NumericValueId(instance2, "Nr060_1", "");
        public static final NumericValueId rule060Sub2 =	new NumericValueId(instance2, "Nr060_2", "");
        public static final NumericValueId rule060Sub3 =	new NumericValueId(instance2, "Nr060_3", "");
        public static final NumericValueId rule061 =	new NumericValueId(instance2, "Nr061", "");
        public static final NumericValueId rule061Sub1 =	new NumericValueId(instance2, "Nr061_1", "");
        public static final NumericValueId rule061Sub2 =	new NumericValueId(instance2, "Nr061_2", "");
        public static final NumericValueId rule061Sub3 =	new NumericValueId(instance2, "Nr061_3", "");
        public static final NumericValueId rule062 =	new NumericValueId(instance2, "Nr062", "");
        public static final NumericValueId rule062Sub1 =	new NumericValueId(instance2, "Nr062_1", "");
        public static final NumericValueId rule062Sub2 =	new NumericValueId(instance2, "Nr062_2", "");
        public static final NumericValueId rule062Sub3 =	new NumericValueId(instance2, "Nr062_3", "");
        public static final NumericValueId rule063 =	new NumericValueId(instance2, "Nr063", "");
        public static final NumericValueId rule063Sub1 =	new NumericValueId(instance2, "Nr063_1", "");
        public static final NumericValueId rule063Sub2 =	new NumericValueId(instance2, "Nr063_2", "");
        public static final NumericValueId rule063Sub3 =	new NumericValueId(instance2, "Nr063_3", "");
        public static final NumericValueId rule064 =	new NumericValueId(instance2, "Nr064", "");
        public static final NumericValueId rule064Sub1 =	new NumericValueId(instance2, "Nr064_1", "");
        public static final NumericValueId rule064Sub2 =	new NumericValueId(instance2, "Nr064_2", "");
        public static final NumericValueId rule064Sub3 =	new NumericValueId(instance2, "Nr064_3", "");
        public static final NumericValueId rule065 =	new NumericValueId(instance2, "Nr065", "");
        /**
         * As with 056a and 059a, Nr065a and its three subs sit between Nr065 and Nr065_1. The base
         * subs Nr065_1 to Nr065_3 close the group.
         */
        public static final NumericValueId rule065a =	new NumericValueId(instance2, "Nr065a", "");
        public static final NumericValueId rule065aSub1 =	new NumericValueId(instance2, "Nr065a_1", "");
        public static final NumericValueId rule065aSub2 =	new NumericValueId(instance2, "Nr065a_2", "");
        public static final NumericValueId rule065aSub3 =	new NumericValueId(instance2, "Nr065a_3", "");
        public static final NumericValueId rule065Sub1 =	new NumericValueId(instance2, "Nr065_1", "");
        public static final NumericValueId rule065Sub2 =	new NumericValueId(instance2, "Nr065_2", "");
        public static final NumericValueId rule065Sub3 =	new NumericValueId(instance2, "Nr065_3", "");
    }
}
