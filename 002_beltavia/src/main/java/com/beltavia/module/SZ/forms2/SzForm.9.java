package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds no state of its own; the form's identifiers live in the nested FieldIds class. As a static
 * nested class, FieldIds is initialised the first time it is used, not when SzForm is loaded.
 */
public final class SzForm extends ValueConstants
{

	// Value identifiers of form F246.
	public final static class FieldIds extends ValueNamespace
	{

		/**
		 * Must stay the first static field. Java runs static initialisers in textual order, so
		 * every id below receives this object; an id declared above it would be constructed while
		 * INSTANCE is still null. The name instance is not declared in this file and is resolved
		 * through the inherited classes. "F246" is the name that groups every id in this class, so
		 * changing it moves all of them together.
		 */
		private static final FieldIds INSTANCE = new FieldIds(instance,
																													"F246");

		/**
		 * The string argument is the key of each id, not the Java field name, and the two differ
		 * in case and underscores. For example, field li000D has key "Li000_D" and
		 * liMunicipalityId has "LiMunicipalityID". Renaming a field only changes Java references,
		 * while editing the string changes the key itself.
		 */
		public static final BooleanValueId bc004 = new BooleanValueId(INSTANCE,
																													"Bc004",
																													"",
																													false);

		/**
		 * The B suffix in a field name mirrors the key, as in "Cb006B". cb010, cb032 and cb033
		 * have no suffix, so a B variant does not exist for every number.
		 */
		public static final FixedValueId cb006B = new FixedValueId(INSTANCE,
																															"Cb006B",
																															"");

		public static final FixedValueId cb008B = new FixedValueId(INSTANCE,
																															"Cb008B",
																															"");

		public static final FixedValueId cb010 = new FixedValueId(INSTANCE,
																															"Cb010",
																															"");

		public static final FixedValueId cb012B = new FixedValueId(INSTANCE,
																															"Cb012B",
																															"");

		public static final FixedValueId cb013B = new FixedValueId(INSTANCE,
																															"Cb013B",
																															"");

		public static final FixedValueId cb014B = new FixedValueId(INSTANCE,
																															"Cb014B",
																															"");

		public static final FixedValueId cb015B = new FixedValueId(INSTANCE,
																															"Cb015B",
																															"");

		public static final FixedValueId cb016B = new FixedValueId(INSTANCE,
																															"Cb016B",
																															"");

		public static final FixedValueId cb017B = new FixedValueId(INSTANCE,
																															"Cb017B",
																															"");

		public static final FixedValueId cb018B = new FixedValueId(INSTANCE,
																															"Cb018B",
																															"");

		public static final FixedValueId cb032 = new FixedValueId(INSTANCE,
																															"Cb032",
																															"");

		public static final FixedValueId cb033 = new FixedValueId(INSTANCE,
																															"Cb033",
																															"");

		/**
		 * Dt000 and Dt001 are RangeValueId, a type distinct from the numeric ids, so code reading
		 * them has to use that type.
		 */
		public static final RangeValueId dt000 = new RangeValueId(INSTANCE,
																															"Dt000",
																															"");

		public static final RangeValueId dt001 = new RangeValueId(INSTANCE,
																															"Dt001",
																															"");

		/**
		 * LbTaxYear1 and LbTaxYear2 are two separate keys, not two positions in one list id.
		 */
		public static final ListValueId lbTaxYear1 = new ListValueId(INSTANCE,
																															"LbTaxYear1",
																															"");

		public static final ListValueId lbTaxYear2 = new ListValueId(INSTANCE,
																															"LbTaxYear2",
																															"");

		public static final ListValueId lbTb000 = new ListValueId(INSTANCE,
																															"LbTb000",
																															"");

		public static final ListValueId lbTbGuthaben = new ListValueId(INSTANCE,
																															"LbTbGuthaben",
																															"");

		/**
		 * Every Li id passes true as the fourth argument, while Bc004 and the Name_Vorname_ST ids
		 * pass false. A new sibling should take the same flag as its group.
		 */
		public static final BooleanValueId li000 = new BooleanValueId(INSTANCE,
																													"Li000",
																													"",
																													true);

		/**
		 * The field name drops the underscore that the key "Li000_D" carries, so a key rebuilt
		 * from the field name would not match this id.
		 */
		public static final BooleanValueId li000D = new BooleanValueId(INSTANCE,
																													"Li000_D",
																													"",
																													true);

		public static final BooleanValueId li001 = new BooleanValueId(INSTANCE,
																													"Li001",
																													"",
																													true);

		public static final BooleanValueId li001B = new BooleanValueId(INSTANCE,
																													"Li001B",
																													"",
																													true);

		public static final BooleanValueId li002B = new BooleanValueId(INSTANCE,
																													"Li002B",
																													"",
																													true);

		/**
		 * The key ends in upper-case "ID" while the field ends in "Id", so a key derived from the
		 * field name would not match.
		 */
		public static final BooleanValueId liMunicipalityId = new BooleanValueId(INSTANCE,
																															"LiMunicipalityID",
																															"",
																															true);

		/**
		 * Six ids share the "Name_Vorname_ST" stem: the base one and Page1 to Page5, all passing
		 * false. Another page would need a new key following the same pattern.
		 */
		public static final BooleanValueId nameVornameSt = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST",
																													"",
																													false);

		public static final BooleanValueId nameVornameStPage1 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page1",
																													"",
																													false);

		public static final BooleanValueId nameVornameStPage2 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page2",
																													"",
																													false);

		public static final BooleanValueId nameVornameStPage3 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page3",
																													"",
																													false);

		public static final BooleanValueId nameVornameStPage4 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page4",
																													"",
																													false);

		public static final BooleanValueId nameVornameStPage5 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page5",
																													"",
																													false);

		/**
		 * Nr keys follow the pattern Nr, three digits, then an optional A, B or _D suffix, and the
		 * field names write _D as D. Not every number has every suffix: there is no nr002 or
		 * nr008, and the _D variants stop at Nr013_D. Code that walks these ids by number must not
		 * assume a complete series.
		 */
		public static final NumericValueId nr000 = new NumericValueId(INSTANCE,
																													"Nr000",
																													"");

		/**
		 * Nr000_D is its own key beside Nr000, so the two ids are distinct and neither stands in
		 * for the other.
		 */
		public static final NumericValueId nr000D = new NumericValueId(INSTANCE,
																													"Nr000_D",
																													"");

		public static final NumericValueId nr001 = new NumericValueId(INSTANCE,
																													"Nr001",
																													"");

		public static final NumericValueId nr001A = new NumericValueId(INSTANCE,
																													"Nr001A",
																													"");

		public static final NumericValueId nr002A = new NumericValueId(INSTANCE,
																													"Nr002A",
																													"");

		public static final NumericValueId nr002D = new NumericValueId(INSTANCE,
																													"Nr002_D",
																													"");

		public static final NumericValueId nr003 = new NumericValueId(INSTANCE,
																													"Nr003",
																													"");

		public static final NumericValueId nr003A = new NumericValueId(INSTANCE,
																													"Nr003A",
																													"");

		public static final NumericValueId nr003B = new NumericValueId(INSTANCE,
																													"Nr003B",
																													"");

		public static final NumericValueId nr003D = new NumericValueId(INSTANCE,
																													"Nr003_D",
																													"");

		public static final NumericValueId nr004 = new NumericValueId(INSTANCE,
																													"Nr004",
																													"");

		public static final NumericValueId nr004A = new NumericValueId(INSTANCE,
																													"Nr004A",
																													"");

		public static final NumericValueId nr004B = new NumericValueId(INSTANCE,
																													"Nr004B",
																													"");

		public static final NumericValueId nr004D = new NumericValueId(INSTANCE,
																													"Nr004_D",
																													"");

		public static final NumericValueId nr005 = new NumericValueId(INSTANCE,
																													"Nr005",
																													"");

		public static final NumericValueId nr005B = new NumericValueId(INSTANCE,
																													"Nr005B",
																													"");

		public static final NumericValueId nr005D = new NumericValueId(INSTANCE,
																													"Nr005_D",
																													"");

		public static final NumericValueId nr006 = new NumericValueId(INSTANCE,
																													"Nr006",
																													"");

		public static final NumericValueId nr006A = new NumericValueId(INSTANCE,
																													"Nr006A",
																													"");

		public static final NumericValueId nr006B = new NumericValueId(INSTANCE,
																													"Nr006B",
																													"");

		public static final NumericValueId nr006D = new NumericValueId(INSTANCE,
																													"Nr006_D",
																													"");

		public static final NumericValueId nr007 = new NumericValueId(INSTANCE,
																													"Nr007",
																													"");

		public static final NumericValueId nr007A = new NumericValueId(INSTANCE,
																													"Nr007A",
																													"");

		public static final NumericValueId nr007B = new NumericValueId(INSTANCE,
																													"Nr007B",
																													"");

		public static final NumericValueId nr007D = new NumericValueId(INSTANCE,
																													"Nr007_D",
																													"");

		public static final NumericValueId nr008A = new NumericValueId(INSTANCE,
																													"Nr008A",
																													"");

		public static final NumericValueId nr008B = new NumericValueId(INSTANCE,
																													"Nr008B",
																													"");

		public static final NumericValueId nr008D = new NumericValueId(INSTANCE,
																													"Nr008_D",
																													"");

		public static final NumericValueId nr009A = new NumericValueId(INSTANCE,
																													"Nr009A",
																													"");

		public static final NumericValueId nr009B = new NumericValueId(INSTANCE,
																													"Nr009B",
																													"");

		public static final NumericValueId nr009D = new NumericValueId(INSTANCE,
																													"Nr009_D",
																													"");

		public static final NumericValueId nr010 = new NumericValueId(INSTANCE,
																													"Nr010",
																													"");

		public static final NumericValueId nr010A = new NumericValueId(INSTANCE,
																													"Nr010A",
																													"");

		public static final NumericValueId nr010B = new NumericValueId(INSTANCE,
																													"Nr010B",
																													"");

		public static final NumericValueId nr010D = new NumericValueId(INSTANCE,
																													"Nr010_D",
																													"");

		public static final NumericValueId nr011 = new NumericValueId(INSTANCE,
																													"Nr011",
																													"");

		public static final NumericValueId nr011A = new NumericValueId(INSTANCE,
																													"Nr011A",
																													"");

		public static final NumericValueId nr011B = new NumericValueId(INSTANCE,
																													"Nr011B",
																													"");

		public static final NumericValueId nr011D = new NumericValueId(INSTANCE,
																													"Nr011_D",
																													"");

		public static final NumericValueId nr012 = new NumericValueId(INSTANCE,
																													"Nr012",
																													"");

		public static final NumericValueId nr012A = new NumericValueId(INSTANCE,
																													"Nr012A",
																													"");

		public static final NumericValueId nr012B = new NumericValueId(INSTANCE,
																													"Nr012B",
																													"");

		public static final NumericValueId nr012D = new NumericValueId(INSTANCE,
																													"Nr012_D",
																													"");

		public static final NumericValueId nr013 = new NumericValueId(INSTANCE,
																													"Nr013",
																													"");

		public static final NumericValueId nr013A = new NumericValueId(INSTANCE,
																													"Nr013A",
																													"");

		/**
		 * nr013B is an IntegerValueId while nr013, nr013A and nr013D are NumericValueId. The same
		 * split holds for the B ids of 015, 017, 020, 023, 026, 029 and 034; every other B id is
		 * numeric. Changing one of these types changes the static type that callers compile
		 * against, so every use has to change with it.
		 */
		public static final IntegerValueId nr013B = new IntegerValueId(INSTANCE,
																													"Nr013B",
																													"");

		public static final NumericValueId nr013D = new NumericValueId(INSTANCE,
																													"Nr013_D",
																													"");

		public static final NumericValueId nr014 = new NumericValueId(INSTANCE,
																													"Nr014",
																													"");

		public static final NumericValueId nr014A = new NumericValueId(INSTANCE,
																													"Nr014A",
																													"");

		public static final NumericValueId nr014B = new NumericValueId(INSTANCE,
																													"Nr014B",
																													"");

		public static final NumericValueId nr015 = new NumericValueId(INSTANCE,
																													"Nr015",
																													"");

		public static final NumericValueId nr015A = new NumericValueId(INSTANCE,
																													"Nr015A",
																													"");

		public static final IntegerValueId nr015B = new IntegerValueId(INSTANCE,
																													"Nr015B",
																													"");

		public static final NumericValueId nr016A = new NumericValueId(INSTANCE,
																													"Nr016A",
																													"");

		public static final NumericValueId nr016B = new NumericValueId(INSTANCE,
																													"Nr016B",
																													"");

		public static final NumericValueId nr017A = new NumericValueId(INSTANCE,
																													"Nr017A",
																													"");

		public static final IntegerValueId nr017B = new IntegerValueId(INSTANCE,
																													"Nr017B",
																													"");

		public static final NumericValueId nr018A = new NumericValueId(INSTANCE,
																													"Nr018A",
																													"");

		public static final NumericValueId nr018B = new NumericValueId(INSTANCE,
																													"Nr018B",
																													"");

		public static final NumericValueId nr019A = new NumericValueId(INSTANCE,
																													"Nr019A",
																													"");

		public static final NumericValueId nr019B = new NumericValueId(INSTANCE,
																													"Nr019B",
																													"");

		public static final NumericValueId nr020A = new NumericValueId(INSTANCE,
																													"Nr020A",
																													"");

		public static final IntegerValueId nr020B = new IntegerValueId(INSTANCE,
																													"Nr020B",
																													"");

		public static final NumericValueId nr021 = new NumericValueId(INSTANCE,
																													"Nr021",
																													"");

		public static final NumericValueId nr021A = new NumericValueId(INSTANCE,
																													"Nr021A",
																													"");

		public static final NumericValueId nr021B = new NumericValueId(INSTANCE,
																													"Nr021B",
																													"");

		public static final NumericValueId nr022 = new NumericValueId(INSTANCE,
																													"Nr022",
																													"");

		public static final NumericValueId nr022A = new NumericValueId(INSTANCE,
																													"Nr022A",
																													"");

		public static final NumericValueId nr022B = new NumericValueId(INSTANCE,
																													"Nr022B",
																													"");

		public static final NumericValueId nr023A = new NumericValueId(INSTANCE,
																													"Nr023A",
																													"");

		public static final IntegerValueId nr023B = new IntegerValueId(INSTANCE,
																													"Nr023B",
																													"");

		public static final NumericValueId nr024 = new NumericValueId(INSTANCE,
																													"Nr024",
																													"");

		public static final NumericValueId nr024A = new NumericValueId(INSTANCE,
																													"Nr024A",
																													"");

		public static final NumericValueId nr024B = new NumericValueId(INSTANCE,
																													"Nr024B",
																													"");

		public static final NumericValueId nr025 = new NumericValueId(INSTANCE,
																													"Nr025",
																													"");

		public static final NumericValueId nr025A = new NumericValueId(INSTANCE,
																													"Nr025A",
																													"");

		public static final NumericValueId nr025B = new NumericValueId(INSTANCE,
																													"Nr025B",
																													"");

		public static final NumericValueId nr026 = new NumericValueId(INSTANCE,
																													"Nr026",
																													"");

		public static final NumericValueId nr026A = new NumericValueId(INSTANCE,
																													"Nr026A",
																													"");

		public static final IntegerValueId nr026B = new IntegerValueId(INSTANCE,
																													"Nr026B",
																													"");

		public static final NumericValueId nr027 = new NumericValueId(INSTANCE,
																													"Nr027",
																													"");

		public static final NumericValueId nr027A = new NumericValueId(INSTANCE,
																													"Nr027A",
																													"");

		public static final NumericValueId nr027B = new NumericValueId(INSTANCE,
																													"Nr027B",
																													"");

		public static final NumericValueId nr028 = new NumericValueId(INSTANCE,
																													"Nr028",
																													"");

		public static final NumericValueId nr028A = new NumericValueId(INSTANCE,
																													"Nr028A",
																													"");

		public static final NumericValueId nr028B = new NumericValueId(INSTANCE,
																													"Nr028B",
																													"");

		public static final NumericValueId nr029A = new NumericValueId(INSTANCE,
																													"Nr029A",
																													"");

		public static final IntegerValueId nr029B = new IntegerValueId(INSTANCE,
																													"Nr029B",
																													"");

		public static final NumericValueId nr030A = new NumericValueId(INSTANCE,
																													"Nr030A",
																													"");

		public static final NumericValueId nr030B = new NumericValueId(INSTANCE,
																													"Nr030B",
																													"");

		public static final NumericValueId nr031 = new NumericValueId(INSTANCE,
																													"Nr031",
																													"");

		public static final NumericValueId nr031A = new NumericValueId(INSTANCE,
																													"Nr031A",
																													"");

		public static final NumericValueId nr031B = new NumericValueId(INSTANCE,
																													"Nr031B",
																													"");

		public static final NumericValueId nr032A = new NumericValueId(INSTANCE,
																													"Nr032A",
																													"");

		public static final NumericValueId nr032B = new NumericValueId(INSTANCE,
																													"Nr032B",
																													"");

		public static final NumericValueId nr033 = new NumericValueId(INSTANCE,
																													"Nr033",
																													"");

		public static final NumericValueId nr033A = new NumericValueId(INSTANCE,
																													"Nr033A",
																													"");

		public static final NumericValueId nr033B = new NumericValueId(INSTANCE,
																													"Nr033B",
																													"");

		public static final NumericValueId nr034 = new NumericValueId(INSTANCE,
																													"Nr034",
																													"");

		public static final NumericValueId nr034A = new NumericValueId(INSTANCE,
																													"Nr034A",
																													"");

		public static final IntegerValueId nr034B = new IntegerValueId(INSTANCE,
																													"Nr034B",
																													"");
	}

}
