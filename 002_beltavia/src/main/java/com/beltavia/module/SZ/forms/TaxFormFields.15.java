package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Final class that holds constants only and declares nothing of its own beyond the nested
 * namespace.
 */
public final class TaxFormFields extends ValueConstants {

	/**
	 * Namespace for the G3 group. Its single instance is private, so callers reach it only through
	 * the ids below, and each id is created with it.
	 */
	public static final class G3Section extends ValueNamespace {
		/**
		 * Public so other code can name this namespace by the constant instead of repeating the
		 * literal. It is the same string that is handed to the namespace constructor on the next
		 * declaration.
		 */
		public static final String groupCode = "G3";

		/**
		 * This must stay above every NumericValueId field. Static fields are initialized in
		 * textual order, so any id declared before this line would be built while instance is
		 * still null. root is not declared in this file and resolves through a supertype.
		 */
		private static final G3Section instance = new G3Section(root, groupCode);

		/**
		 * Up to Nr007_3 each field name matches its string exactly. Every string in this class is
		 * different from the others. Keep new entries unique, because the string is the only
		 * argument that tells two ids apart here.
		 */
		public static final NumericValueId Nr001_1 = new NumericValueId(instance, "Nr001_1", "");
		public static final NumericValueId Nr005_3 = new NumericValueId(instance, "Nr005_3", "");
		public static final NumericValueId Nr006_1 = new NumericValueId(instance, "Nr006_1", "");
		public static final NumericValueId Nr007_3 = new NumericValueId(instance, "Nr007_3", "");
		/**
		 * From here on, the Java names start with rule while the string passed keeps the Nr
		 * prefix. Renaming a field does not change its string, so when tracing a value, search for
		 * the string rather than the field name. Number 036 has only the _1, _2 and _3 suffixes
		 * and no base id. From 037 through 065 each number has a base id plus _1, _2 and _3, and
		 * 040 does not appear.
		 */
		public static final NumericValueId rule036_1 = new NumericValueId(instance, "Nr036_1", "");
		public static final NumericValueId rule036_2 = new NumericValueId(instance, "Nr036_2", "");
		public static final NumericValueId rule036_3 = new NumericValueId(instance, "Nr036_3", "");
		public static final NumericValueId rule037 = new NumericValueId(instance, "Nr037", "");
		public static final NumericValueId rule037_1 = new NumericValueId(instance, "Nr037_1", "");
		public static final NumericValueId rule037_2 = new NumericValueId(instance, "Nr037_2", "");
		public static final NumericValueId rule037_3 = new NumericValueId(instance, "Nr037_3", "");
		public static final NumericValueId rule038 = new NumericValueId(instance, "Nr038", "");
		public static final NumericValueId rule038_1 = new NumericValueId(instance, "Nr038_1", "");
		public static final NumericValueId rule038_2 = new NumericValueId(instance, "Nr038_2", "");
		public static final NumericValueId rule038_3 = new NumericValueId(instance, "Nr038_3", "");
		public static final NumericValueId rule039 = new NumericValueId(instance, "Nr039", "");
		public static final NumericValueId rule039_1 = new NumericValueId(instance, "Nr039_1", "");
		public static final NumericValueId rule039_2 = new NumericValueId(instance, "Nr039_2", "");
		public static final NumericValueId rule039_3 = new NumericValueId(instance, "Nr039_3", "");
		public static final NumericValueId rule041 = new NumericValueId(instance, "Nr041", "");
		public static final NumericValueId rule041_1 = new NumericValueId(instance, "Nr041_1", "");
		public static final NumericValueId rule041_2 = new NumericValueId(instance, "Nr041_2", "");
		public static final NumericValueId rule041_3 = new NumericValueId(instance, "Nr041_3", "");
		public static final NumericValueId rule042 = new NumericValueId(instance, "Nr042", "");
		public static final NumericValueId rule042_1 = new NumericValueId(instance, "Nr042_1", "");
		public static final NumericValueId rule042_2 = new NumericValueId(instance, "Nr042_2", "");
		public static final NumericValueId rule042_3 = new NumericValueId(instance, "Nr042_3", "");
		public static final NumericValueId rule043 = new NumericValueId(instance, "Nr043", "");
		public static final NumericValueId rule043_1 = new NumericValueId(instance, "Nr043_1", "");
		public static final NumericValueId rule043_2 = new NumericValueId(instance, "Nr043_2", "");
		public static final NumericValueId rule043_3 = new NumericValueId(instance, "Nr043_3", "");
		public static final NumericValueId rule044 = new NumericValueId(instance, "Nr044", "");
		public static final NumericValueId rule044_1 = new NumericValueId(instance, "Nr044_1", "");
		public static final NumericValueId rule044_2 = new NumericValueId(instance, "Nr044_2", "");
		public static final NumericValueId rule044_3 = new NumericValueId(instance, "Nr044_3", "");
		public static final NumericValueId rule045 = new NumericValueId(instance, "Nr045", "");
		public static final NumericValueId rule045_1 = new NumericValueId(instance, "Nr045_1", "");
		public static final NumericValueId rule045_2 = new NumericValueId(instance, "Nr045_2", "");
		public static final NumericValueId rule045_3 = new NumericValueId(instance, "Nr045_3", "");
		public static final NumericValueId rule046 = new NumericValueId(instance, "Nr046", "");
		public static final NumericValueId rule046_1 = new NumericValueId(instance, "Nr046_1", "");
		public static final NumericValueId rule046_2 = new NumericValueId(instance, "Nr046_2", "");
		public static final NumericValueId rule046_3 = new NumericValueId(instance, "Nr046_3", "");
		public static final NumericValueId rule047 = new NumericValueId(instance, "Nr047", "");
		public static final NumericValueId rule047_1 = new NumericValueId(instance, "Nr047_1", "");
		public static final NumericValueId rule047_2 = new NumericValueId(instance, "Nr047_2", "");
		public static final NumericValueId rule047_3 = new NumericValueId(instance, "Nr047_3", "");
		public static final NumericValueId rule048 = new NumericValueId(instance, "Nr048", "");
		public static final NumericValueId rule048_1 = new NumericValueId(instance, "Nr048_1", "");
		public static final NumericValueId rule048_2 = new NumericValueId(instance, "Nr048_2", "");
		public static final NumericValueId rule048_3 = new NumericValueId(instance, "Nr048_3", "");
		public static final NumericValueId rule049 = new NumericValueId(instance, "Nr049", "");
		public static final NumericValueId rule049_1 = new NumericValueId(instance, "Nr049_1", "");
		public static final NumericValueId rule049_2 = new NumericValueId(instance, "Nr049_2", "");
		public static final NumericValueId rule049_3 = new NumericValueId(instance, "Nr049_3", "");
		public static final NumericValueId rule050 = new NumericValueId(instance, "Nr050", "");
		public static final NumericValueId rule050_1 = new NumericValueId(instance, "Nr050_1", "");
		public static final NumericValueId rule050_2 = new NumericValueId(instance, "Nr050_2", "");
		public static final NumericValueId rule050_3 = new NumericValueId(instance, "Nr050_3", "");
		public static final NumericValueId rule051 = new NumericValueId(instance, "Nr051", "");
		public static final NumericValueId rule051_1 = new NumericValueId(instance, "Nr051_1", "");
		public static final NumericValueId rule051_2 = new NumericValueId(instance, "Nr051_2", "");
		public static final NumericValueId rule051_3 = new NumericValueId(instance, "Nr051_3", "");
		public static final NumericValueId rule052 = new NumericValueId(instance, "Nr052", "");
		public static final NumericValueId rule052_1 = new NumericValueId(instance, "Nr052_1", "");
		public static final NumericValueId rule052_2 = new NumericValueId(instance, "Nr052_2", "");
		public static final NumericValueId rule052_3 = new NumericValueId(instance, "Nr052_3", "");
		public static final NumericValueId rule053 = new NumericValueId(instance, "Nr053", "");
		public static final NumericValueId rule053_1 = new NumericValueId(instance, "Nr053_1", "");
		public static final NumericValueId rule053_2 = new NumericValueId(instance, "Nr053_2", "");
		public static final NumericValueId rule053_3 = new NumericValueId(instance, "Nr053_3", "");
		public static final NumericValueId rule054 = new NumericValueId(instance, "Nr054", "");
		public static final NumericValueId rule054_1 = new NumericValueId(instance, "Nr054_1", "");
		public static final NumericValueId rule054_2 = new NumericValueId(instance, "Nr054_2", "");
		public static final NumericValueId rule054_3 = new NumericValueId(instance, "Nr054_3", "");
		public static final NumericValueId rule055 = new NumericValueId(instance, "Nr055", "");
		public static final NumericValueId rule055_1 = new NumericValueId(instance, "Nr055_1", "");
		public static final NumericValueId rule055_2 = new NumericValueId(instance, "Nr055_2", "");
		public static final NumericValueId rule055_3 = new NumericValueId(instance, "Nr055_3", "");
		public static final NumericValueId rule056 = new NumericValueId(instance, "Nr056", "");
		/**
		 * The a variants sit between a base id and that base's _1 to _3 suffixes. Each has its own
		 * distinct string, for example Nr056a_1 and Nr056_1, so they are separate ids rather than
		 * aliases.
		 */
		public static final NumericValueId rule056a = new NumericValueId(instance, "Nr056a", "");
		public static final NumericValueId rule056a_1 = new NumericValueId(instance, "Nr056a_1", "");
		public static final NumericValueId rule056a_2 = new NumericValueId(instance, "Nr056a_2", "");
		public static final NumericValueId rule056a_3 = new NumericValueId(instance, "Nr056a_3", "");
		public static final NumericValueId rule056_1 = new NumericValueId(instance, "Nr056_1", "");
		public static final NumericValueId rule056_2 = new NumericValueId(instance, "Nr056_2", "");
		public static final NumericValueId rule056_3 = new NumericValueId(instance, "Nr056_3", "");
		public static final NumericValueId rule057 = new NumericValueId(instance, "Nr057", "");
		public static final NumericValueId rule057_1 = new NumericValueId(instance, "Nr057_1", "");
		public static final NumericValueId rule057_2 = new NumericValueId(instance, "Nr057_2", "");
		public static final NumericValueId rule057_3 = new NumericValueId(instance, "Nr057_3", "");
		public static final NumericValueId rule058 = new NumericValueId(instance, "Nr058", "");
		public static final NumericValueId rule058_1 = new NumericValueId(instance, "Nr058_1", "");
		public static final NumericValueId rule058_2 = new NumericValueId(instance, "Nr058_2", "");
		public static final NumericValueId rule058_3 = new NumericValueId(instance, "Nr058_3", "");
		public static final NumericValueId rule059 = new NumericValueId(instance, "Nr059", "");
		public static final NumericValueId rule059a = new NumericValueId(instance, "Nr059a", "");
		public static final NumericValueId rule059a_1 = new NumericValueId(instance, "Nr059a_1", "");
		public static final NumericValueId rule059a_2 = new NumericValueId(instance, "Nr059a_2", "");
		public static final NumericValueId rule059a_3 = new NumericValueId(instance, "Nr059a_3", "");
		public static final NumericValueId rule059_1 = new NumericValueId(instance, "Nr059_1", "");
		public static final NumericValueId rule059_2 = new NumericValueId(instance, "Nr059_2", "");
		public static final NumericValueId rule059_3 = new NumericValueId(instance, "Nr059_3", "");
		public static final NumericValueId rule060 = new NumericValueId(instance, "Nr060", "");
		public static final NumericValueId rule060_1 = new NumericValueId(instance, "Nr060_1", "");
		public static final NumericValueId rule060_2 = new NumericValueId(instance, "Nr060_2", "");
		public static final NumericValueId rule060_3 = new NumericValueId(instance, "Nr060_3", "");
		public static final NumericValueId rule061 = new NumericValueId(instance, "Nr061", "");
		public static final NumericValueId rule061_1 = new NumericValueId(instance, "Nr061_1", "");
		public static final NumericValueId rule061_2 = new NumericValueId(instance, "Nr061_2", "");
		public static final NumericValueId rule061_3 = new NumericValueId(instance, "Nr061_3", "");
		public static final NumericValueId rule062 = new NumericValueId(instance, "Nr062", "");
		public static final NumericValueId rule062_1 = new NumericValueId(instance, "Nr062_1", "");
		public static final NumericValueId rule062_2 = new NumericValueId(instance, "Nr062_2", "");
		public static final NumericValueId rule062_3 = new NumericValueId(instance, "Nr062_3", "");
		public static final NumericValueId rule063 = new NumericValueId(instance, "Nr063", "");
		public static final NumericValueId rule063_1 = new NumericValueId(instance, "Nr063_1", "");
		public static final NumericValueId rule063_2 = new NumericValueId(instance, "Nr063_2", "");
		public static final NumericValueId rule063_3 = new NumericValueId(instance, "Nr063_3", "");
		public static final NumericValueId rule064 = new NumericValueId(instance, "Nr064", "");
		public static final NumericValueId rule064_1 = new NumericValueId(instance, "Nr064_1", "");
		public static final NumericValueId rule064_2 = new NumericValueId(instance, "Nr064_2", "");
		public static final NumericValueId rule064_3 = new NumericValueId(instance, "Nr064_3", "");
		public static final NumericValueId rule065 = new NumericValueId(instance, "Nr065", "");
		public static final NumericValueId rule065a = new NumericValueId(instance, "Nr065a", "");
		public static final NumericValueId rule065a_1 = new NumericValueId(instance, "Nr065a_1", "");
		public static final NumericValueId rule065a_2 = new NumericValueId(instance, "Nr065a_2", "");
		public static final NumericValueId rule065a_3 = new NumericValueId(instance, "Nr065a_3", "");
		public static final NumericValueId rule065_1 = new NumericValueId(instance, "Nr065_1", "");
		public static final NumericValueId rule065_2 = new NumericValueId(instance, "Nr065_2", "");
		public static final NumericValueId rule065_3 = new NumericValueId(instance, "Nr065_3", "");

	}

}
