package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Final class, so no subclass can add to or alter this set of ids. The ids themselves live in the
 * nested section classes below.
 */
public final class SzForm extends ValueConstants {

	/**
	 * One section of the form. Its static fields are set in textual order when the class is first
	 * used, so its namespace object exists before the ids that refer to it. Because the fields are
	 * object references rather than compile-time constants, callers read them at run time. A
	 * changed id string therefore takes effect without recompiling those callers.
	 */
	public static final class DateNumberSection extends ValueNamespace {

		// Shared namespace "G4" of the form that all value ids below belong to
		private static final DateNumberSection instance = new DateNumberSection(SzForm.formInstance, "G4");
		/**
		 * Every id below is passed instance as its namespace, so all of them must stay below that
		 * declaration. Static fields are initialized top to bottom, and an id declared above
		 * instance would be handed null. Only the string argument forms the id; the Java field
		 * name is never passed in. This is why nr001 and NR005_2 can differ in case style and both
		 * still map to "Nr..." strings. Renaming a field leaves the id unchanged, while editing
		 * the string changes the id itself.
		 */
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		/**
		 * The _2 and _3 suffixes are part of the id string, not an index into the base entry.
		 * Nr005_2 is its own id in this namespace.
		 */
		public static final NumericValueId NR005_2 = new NumericValueId(instance, "Nr005_2", "");;
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId NR007_3 = new NumericValueId(instance, "Nr007_3", "");;
		/**
		 * From here on, each base id such as Nr012 is declared next to three siblings, Nr012_1 to
		 * Nr012_3. All four are separate NumericValueId objects with distinct strings. Keep every
		 * string distinct when adding lines, because two fields built from the same string would
		 * name the same id in the same namespace.
		 */
		public static final NumericValueId NR012 = new NumericValueId(instance, "Nr012", "");;
		public static final NumericValueId NR012_1 = new NumericValueId(instance, "Nr012_1", "");;
		public static final NumericValueId NR012_2 = new NumericValueId(instance, "Nr012_2", "");;
		public static final NumericValueId NR012_3 = new NumericValueId(instance, "Nr012_3", "");
		public static final NumericValueId NR013 = new NumericValueId(instance, "Nr013", "");;
		public static final NumericValueId NR013_1 = new NumericValueId(instance, "Nr013_1", "");
		public static final NumericValueId NR013_2 = new NumericValueId(instance, "Nr013_2", "");
		public static final NumericValueId NR013_3 = new NumericValueId(instance, "Nr013_3", "");;
		public static final NumericValueId NR014 = new NumericValueId(instance, "Nr014", "");;
		public static final NumericValueId NR014_1 = new NumericValueId(instance, "Nr014_1", "");;
		public static final NumericValueId NR014_2 = new NumericValueId(instance, "Nr014_2", "");;
		public static final NumericValueId NR014_3 = new NumericValueId(instance, "Nr014_3", "");;
		public static final NumericValueId NR015 = new NumericValueId(instance, "Nr015", "");;
		public static final NumericValueId NR015_1 = new NumericValueId(instance, "Nr015_1", "");;
		public static final NumericValueId NR015_2 = new NumericValueId(instance, "Nr015_2", "");;
		public static final NumericValueId NR015_3 = new NumericValueId(instance, "Nr015_3", "");;
		public static final NumericValueId NR016 = new NumericValueId(instance, "Nr016", "");;
		public static final NumericValueId NR016_1 = new NumericValueId(instance, "Nr016_1", "");;
		public static final NumericValueId NR016_2 = new NumericValueId(instance, "Nr016_2", "");;
		public static final NumericValueId NR016_3 = new NumericValueId(instance, "Nr016_3", "");;
		public static final NumericValueId NR017 = new NumericValueId(instance, "Nr017", "");;
		public static final NumericValueId NR017_1 = new NumericValueId(instance, "Nr017_1", "");;
		public static final NumericValueId NR017_2 = new NumericValueId(instance, "Nr017_2", "");;
		public static final NumericValueId NR017_3 = new NumericValueId(instance, "Nr017_3", "");;
		public static final NumericValueId NR018 = new NumericValueId(instance, "Nr018", "");;
		public static final NumericValueId NR018_1 = new NumericValueId(instance, "Nr018_1", "");;
		public static final NumericValueId NR018_2 = new NumericValueId(instance, "Nr018_2", "");;
		public static final NumericValueId NR018_3 = new NumericValueId(instance, "Nr018_3", "");;
		public static final NumericValueId NR019 = new NumericValueId(instance, "Nr019", "");;
		public static final NumericValueId NR019_1 = new NumericValueId(instance, "Nr019_1", "");;
		public static final NumericValueId NR019_2 = new NumericValueId(instance, "Nr019_2", "");;
		public static final NumericValueId NR019_3 = new NumericValueId(instance, "Nr019_3", "");;
		public static final NumericValueId NR020 = new NumericValueId(instance, "Nr020", "");;
		public static final NumericValueId NR020_1 = new NumericValueId(instance, "Nr020_1", "");;
		public static final NumericValueId NR020_2 = new NumericValueId(instance, "Nr020_2", "");;
		public static final NumericValueId NR020_3 = new NumericValueId(instance, "Nr020_3", "");;
		public static final NumericValueId NR021 = new NumericValueId(instance, "Nr021", "");;
		public static final NumericValueId NR021_1 = new NumericValueId(instance, "Nr021_1", "");;
		public static final NumericValueId NR021_2 = new NumericValueId(instance, "Nr021_2", "");;
		public static final NumericValueId NR021_3 = new NumericValueId(instance, "Nr021_3", "");;
		public static final NumericValueId NR022 = new NumericValueId(instance, "Nr022", "");;
		public static final NumericValueId NR022_1 = new NumericValueId(instance, "Nr022_1", "");;
		public static final NumericValueId NR022_2 = new NumericValueId(instance, "Nr022_2", "");;
		public static final NumericValueId NR022_3 = new NumericValueId(instance, "Nr022_3", "");;
		public static final NumericValueId NR023 = new NumericValueId(instance, "Nr023", "");;
		public static final NumericValueId NR023_1 = new NumericValueId(instance, "Nr023_1", "");;
		public static final NumericValueId NR023_2 = new NumericValueId(instance, "Nr023_2", "");;
		public static final NumericValueId NR023_3 = new NumericValueId(instance, "Nr023_3", "");;
		public static final NumericValueId NR024 = new NumericValueId(instance, "Nr024", "");;
		public static final NumericValueId NR024_1 = new NumericValueId(instance, "Nr024_1", "");;
		public static final NumericValueId NR024_2 = new NumericValueId(instance, "Nr024_2", "");;
		public static final NumericValueId NR024_3 = new NumericValueId(instance, "Nr024_3", "");;
		public static final NumericValueId NR025 = new NumericValueId(instance, "Nr025", "");;
		public static final NumericValueId NR025_1 = new NumericValueId(instance, "Nr025_1", "");;
		public static final NumericValueId NR025_2 = new NumericValueId(instance, "Nr025_2", "");;
		public static final NumericValueId NR025_3 = new NumericValueId(instance, "Nr025_3", "");;
		public static final NumericValueId NR026 = new NumericValueId(instance, "Nr026", "");;
		public static final NumericValueId NR026_1 = new NumericValueId(instance, "Nr026_1", "");;
		public static final NumericValueId NR026_2 = new NumericValueId(instance, "Nr026_2", "");;
		public static final NumericValueId NR026_3 = new NumericValueId(instance, "Nr026_3", "");;
		public static final NumericValueId NR027 = new NumericValueId(instance, "Nr027", "");;
		public static final NumericValueId NR027_1 = new NumericValueId(instance, "Nr027_1", "");;
		public static final NumericValueId NR027_2 = new NumericValueId(instance, "Nr027_2", "");;
		public static final NumericValueId NR027_3 = new NumericValueId(instance, "Nr027_3", "");;
		public static final NumericValueId NR031 = new NumericValueId(instance, "Nr031", "");;
		public static final NumericValueId NR031_1 = new NumericValueId(instance, "Nr031_1", "");;
		public static final NumericValueId NR031_2 = new NumericValueId(instance, "Nr031_2", "");;
		public static final NumericValueId NR031_3 = new NumericValueId(instance, "Nr031_3", "");;
		public static final NumericValueId NR032 = new NumericValueId(instance, "Nr032", "");;
		public static final NumericValueId NR032_1 = new NumericValueId(instance, "Nr032_1", "");;
		public static final NumericValueId NR032_2 = new NumericValueId(instance, "Nr032_2", "");;
		public static final NumericValueId NR032_3 = new NumericValueId(instance, "Nr032_3", "");;
		public static final NumericValueId NR033 = new NumericValueId(instance, "Nr033", "");;
		public static final NumericValueId NR033_1 = new NumericValueId(instance, "Nr033_1", "");;
		public static final NumericValueId NR033_2 = new NumericValueId(instance, "Nr033_2", "");;
		public static final NumericValueId NR033_3 = new NumericValueId(instance, "Nr033_3", "");;
		public static final NumericValueId NR034 = new NumericValueId(instance, "Nr034", "");;
		public static final NumericValueId NR034_1 = new NumericValueId(instance, "Nr034_1", "");;
		public static final NumericValueId NR034_2 = new NumericValueId(instance, "Nr034_2", "");;
		public static final NumericValueId NR034_3 = new NumericValueId(instance, "Nr034_3", "");;
		public static final NumericValueId NR035 = new NumericValueId(instance, "Nr035", "");;
		public static final NumericValueId NR035_1 = new NumericValueId(instance, "Nr035_1", "");;
		public static final NumericValueId NR035_2 = new NumericValueId(instance, "Nr035_2", "");;
		public static final NumericValueId NR035_3 = new NumericValueId(instance, "Nr035_3", "");;
		public static final NumericValueId NR036 = new NumericValueId(instance, "Nr036", "");;
		/**
		 * The T entries form a second group of four inside the Nr036 block, between Nr036 and
		 * Nr036_1. Their position here changes only the order in which the fields are initialized.
		 * The id strings stay the same wherever they are declared.
		 */
		public static final NumericValueId NR036T = new NumericValueId(instance, "Nr036T", "");;
		public static final NumericValueId NR036T_1 = new NumericValueId(instance, "Nr036T_1", "");;
		public static final NumericValueId NR036T_2 = new NumericValueId(instance, "Nr036T_2", "");;
		public static final NumericValueId NR036T_3 = new NumericValueId(instance, "Nr036T_3", "");;
		public static final NumericValueId NR036_1 = new NumericValueId(instance, "Nr036_1", "");;
		public static final NumericValueId NR036_2 = new NumericValueId(instance, "Nr036_2", "");;
		public static final NumericValueId NR036_3 = new NumericValueId(instance, "Nr036_3", "");;
		public static final NumericValueId NR037 = new NumericValueId(instance, "Nr037", "");;
		public static final NumericValueId NR037_1 = new NumericValueId(instance, "Nr037_1", "");;
		public static final NumericValueId NR037_2 = new NumericValueId(instance, "Nr037_2", "");;
		public static final NumericValueId NR037_3 = new NumericValueId(instance, "Nr037_3", "");;
		public static final NumericValueId NR038 = new NumericValueId(instance, "Nr038", "");;
		public static final NumericValueId NR038_1 = new NumericValueId(instance, "Nr038_1", "");;
		public static final NumericValueId NR038_2 = new NumericValueId(instance, "Nr038_2", "");;
		public static final NumericValueId NR038_3 = new NumericValueId(instance, "Nr038_3", "");;
		public static final NumericValueId NR039 = new NumericValueId(instance, "Nr039", "");;
		public static final NumericValueId NR039_1 = new NumericValueId(instance, "Nr039_1", "");;
		public static final NumericValueId NR039_2 = new NumericValueId(instance, "Nr039_2", "");;
		public static final NumericValueId NR039_3 = new NumericValueId(instance, "Nr039_3", "");;
		public static final NumericValueId NR041 = new NumericValueId(instance, "Nr041", "");;
		public static final NumericValueId NR041_1 = new NumericValueId(instance, "Nr041_1", "");;
		public static final NumericValueId NR041_2 = new NumericValueId(instance, "Nr041_2", "");;
		public static final NumericValueId NR041_3 = new NumericValueId(instance, "Nr041_3", "");;
		public static final NumericValueId NR042 = new NumericValueId(instance, "Nr042", "");;
		public static final NumericValueId NR042_1 = new NumericValueId(instance, "Nr042_1", "");;
		public static final NumericValueId NR042_2 = new NumericValueId(instance, "Nr042_2", "");;
		public static final NumericValueId NR042_3 = new NumericValueId(instance, "Nr042_3", "");;
		public static final NumericValueId NR043 = new NumericValueId(instance, "Nr043", "");;
		public static final NumericValueId NR043_1 = new NumericValueId(instance, "Nr043_1", "");;
		public static final NumericValueId NR043_2 = new NumericValueId(instance, "Nr043_2", "");;
		public static final NumericValueId NR043_3 = new NumericValueId(instance, "Nr043_3", "");;
		public static final NumericValueId NR044 = new NumericValueId(instance, "Nr044", "");;
		public static final NumericValueId NR044_1 = new NumericValueId(instance, "Nr044_1", "");;
		public static final NumericValueId NR044_2 = new NumericValueId(instance, "Nr044_2", "");;
		public static final NumericValueId NR044_3 = new NumericValueId(instance, "Nr044_3", "");;
		public static final NumericValueId NR045 = new NumericValueId(instance, "Nr045", "");;
		public static final NumericValueId NR045_1 = new NumericValueId(instance, "Nr045_1", "");;
		public static final NumericValueId NR045_2 = new NumericValueId(instance, "Nr045_2", "");;
		public static final NumericValueId NR045_3 = new NumericValueId(instance, "Nr045_3", "");;
		public static final NumericValueId NR046 = new NumericValueId(instance, "Nr046", "");;
		public static final NumericValueId NR046_1 = new NumericValueId(instance, "Nr046_1", "");;

	}
}
