package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds no state of its own. All form ids live in the nested FieldIds class, whose namespace is
 * built from instance and the name "F246".
 */
public final class SzForm extends ValueConstants {
	// Field ids of the form, all registered under the namespace INSTANCE.
	public static final class FieldIds extends ValueNamespace {
		/**
		 * INSTANCE must stay the first static field. Java runs static initializers in the order
		 * they are written, so any id declared above it would be built while INSTANCE is still
		 * null.
		 */
		private static final FieldIds INSTANCE = new FieldIds(instance, "F246");

		/**
		 * bc004 is the only BooleanValueId outside the PID_Nummer_ST group. Like those, it passes
		 * false as the last constructor argument.
		 */
		public static final BooleanValueId bc004 = new BooleanValueId(
				INSTANCE, "Bc004", "", false);
		/**
		 * cb006B, cb008B and cb010 are the only FixedValueId ids in the form. Their values are
		 * typed differently from the many NumericValueId ids below.
		 */
		public static final FixedValueId cb006B = new FixedValueId(INSTANCE,
				"Cb006B", "");
		public static final FixedValueId cb008B = new FixedValueId(INSTANCE,
				"Cb008B", "");
		public static final FixedValueId cb010 = new FixedValueId(INSTANCE,
				"Cb010", "");
		/**
		 * The id class fixes the value type. nr035 is an IntegerValueId while nr035A and nr035B
		 * are NumericValueId, so code that reads or writes them must use the matching type for
		 * each one.
		 */
		public static final IntegerValueId nr035 = new IntegerValueId(INSTANCE,
				"Nr035", "");
		public static final NumericValueId nr035A = new NumericValueId(INSTANCE,
				"Nr035A", "");
		public static final NumericValueId nr035B = new NumericValueId(INSTANCE,
				"Nr035B", "");
		/**
		 * nr036 and nr038 follow the same split: the unsuffixed id is an IntegerValueId and its A
		 * and B siblings are NumericValueId.
		 */
		public static final IntegerValueId nr036 = new IntegerValueId(INSTANCE,
				"Nr036", "");
		public static final NumericValueId nr036A = new NumericValueId(INSTANCE,
				"Nr036A", "");
		public static final NumericValueId nr036B = new NumericValueId(INSTANCE,
				"Nr036B", "");
		public static final NumericValueId nr037A = new NumericValueId(INSTANCE,
				"Nr037A", "");
		public static final NumericValueId nr037B = new NumericValueId(INSTANCE,
				"Nr037B", "");
		public static final IntegerValueId nr038 = new IntegerValueId(INSTANCE,
				"Nr038", "");
		public static final NumericValueId nr038A = new NumericValueId(INSTANCE,
				"Nr038A", "");
		public static final NumericValueId nr038B = new NumericValueId(INSTANCE,
				"Nr038B", "");
		public static final NumericValueId nr039A = new NumericValueId(INSTANCE,
				"Nr039A", "");
		/**
		 * Here the pattern is reversed: nr039B is an IntegerValueId while nr039A is a
		 * NumericValueId.
		 */
		public static final IntegerValueId nr039B = new IntegerValueId(INSTANCE,
				"Nr039B", "");
		/**
		 * From nr040 onward most unsuffixed ids are NumericValueId. nr110 is the only later
		 * unsuffixed IntegerValueId.
		 */
		public static final NumericValueId nr040 = new NumericValueId(INSTANCE,
				"Nr040", "");
		public static final NumericValueId nr040A = new NumericValueId(INSTANCE,
				"Nr040A", "");
		public static final NumericValueId nr040B = new NumericValueId(INSTANCE,
				"Nr040B", "");
		public static final NumericValueId nr041 = new NumericValueId(INSTANCE,
				"Nr041", "");
		public static final NumericValueId nr041A = new NumericValueId(INSTANCE,
				"Nr041A", "");
		public static final NumericValueId nr041B = new NumericValueId(INSTANCE,
				"Nr041B", "");
		public static final NumericValueId nr042 = new NumericValueId(INSTANCE,
				"Nr042", "");
		public static final NumericValueId nr042A = new NumericValueId(INSTANCE,
				"Nr042A", "");
		public static final NumericValueId nr043 = new NumericValueId(INSTANCE,
				"Nr043", "");
		public static final NumericValueId nr044 = new NumericValueId(INSTANCE,
				"Nr044", "");
		public static final NumericValueId nr045 = new NumericValueId(INSTANCE,
				"Nr045", "");
		public static final NumericValueId nr045A = new NumericValueId(INSTANCE,
				"Nr045A", "");
		public static final NumericValueId nr046 = new NumericValueId(INSTANCE,
				"Nr046", "");
		public static final NumericValueId nr046A = new NumericValueId(INSTANCE,
				"Nr046A", "");
		public static final NumericValueId nr047 = new NumericValueId(INSTANCE,
				"Nr047", "");
		public static final NumericValueId nr047A = new NumericValueId(INSTANCE,
				"Nr047A", "");
		public static final NumericValueId nr048 = new NumericValueId(INSTANCE,
				"Nr048", "");
		public static final NumericValueId nr048A = new NumericValueId(INSTANCE,
				"Nr048A", "");
		public static final NumericValueId nr049 = new NumericValueId(INSTANCE,
				"Nr049", "");
		public static final NumericValueId nr049A = new NumericValueId(INSTANCE,
				"Nr049A", "");
		public static final NumericValueId nr050 = new NumericValueId(INSTANCE,
				"Nr050", "");
		public static final NumericValueId nr050A = new NumericValueId(INSTANCE,
				"Nr050A", "");
		public static final NumericValueId nr051 = new NumericValueId(INSTANCE,
				"Nr051", "");
		public static final NumericValueId nr051A = new NumericValueId(INSTANCE,
				"Nr051A", "");
		public static final NumericValueId nr052 = new NumericValueId(INSTANCE,
				"Nr052", "");
		/**
		 * nr052A is an IntegerValueId although nr052 is a NumericValueId, so the A suffix alone
		 * does not decide the type.
		 */
		public static final IntegerValueId nr052A = new IntegerValueId(INSTANCE,
				"Nr052A", "");
		public static final NumericValueId nr053 = new NumericValueId(INSTANCE,
				"Nr053", "");
		public static final NumericValueId nr053A = new NumericValueId(INSTANCE,
				"Nr053A", "");
		public static final NumericValueId nr054 = new NumericValueId(INSTANCE,
				"Nr054", "");
		public static final NumericValueId nr054A = new NumericValueId(INSTANCE,
				"Nr054A", "");
		public static final NumericValueId nr055A = new NumericValueId(INSTANCE,
				"Nr055A", "");
		public static final NumericValueId nr056A = new NumericValueId(INSTANCE,
				"Nr056A", "");
		public static final NumericValueId nr057A = new NumericValueId(INSTANCE,
				"Nr057A", "");
		public static final NumericValueId nr058A = new NumericValueId(INSTANCE,
				"Nr058A", "");
		public static final NumericValueId nr059A = new NumericValueId(INSTANCE,
				"Nr059A", "");
		public static final NumericValueId nr060A = new NumericValueId(INSTANCE,
				"Nr060A", "");
		public static final NumericValueId nr061A = new NumericValueId(INSTANCE,
				"Nr061A", "");
		public static final NumericValueId nr062A = new NumericValueId(INSTANCE,
				"Nr062A", "");
		public static final NumericValueId nr063A = new NumericValueId(INSTANCE,
				"Nr063A", "");
		public static final NumericValueId nr064A = new NumericValueId(INSTANCE,
				"Nr064A", "");
		/**
		 * nr065A is the only IntegerValueId among the A ids from nr055A to nr067A. All the others
		 * in that run are NumericValueId.
		 */
		public static final IntegerValueId nr065A = new IntegerValueId(INSTANCE,
				"Nr065A", "");
		public static final NumericValueId nr066A = new NumericValueId(INSTANCE,
				"Nr066A", "");
		public static final NumericValueId nr067A = new NumericValueId(INSTANCE,
				"Nr067A", "");
		public static final NumericValueId nr071 = new NumericValueId(INSTANCE,
				"Nr071", "");
		public static final NumericValueId nr072 = new NumericValueId(INSTANCE,
				"Nr072", "");
		public static final NumericValueId nr073 = new NumericValueId(INSTANCE,
				"Nr073", "");
		public static final NumericValueId nr075 = new NumericValueId(INSTANCE,
				"Nr075", "");
		public static final NumericValueId nr076 = new NumericValueId(INSTANCE,
				"Nr076", "");
		public static final NumericValueId nr077 = new NumericValueId(INSTANCE,
				"Nr077", "");
		public static final NumericValueId nr079 = new NumericValueId(INSTANCE,
				"Nr079", "");
		public static final NumericValueId nr080 = new NumericValueId(INSTANCE,
				"Nr080", "");
		public static final NumericValueId nr081 = new NumericValueId(INSTANCE,
				"Nr081", "");
		public static final NumericValueId nr082 = new NumericValueId(INSTANCE,
				"Nr082", "");
		public static final NumericValueId nr083 = new NumericValueId(INSTANCE,
				"Nr083", "");
		public static final NumericValueId nr084 = new NumericValueId(INSTANCE,
				"Nr084", "");
		public static final NumericValueId nr085 = new NumericValueId(INSTANCE,
				"Nr085", "");
		public static final NumericValueId nr085B = new NumericValueId(
				INSTANCE, "Nr085B", "");
		public static final NumericValueId nr086 = new NumericValueId(INSTANCE,
				"Nr086", "");
		public static final NumericValueId nr087 = new NumericValueId(INSTANCE,
				"Nr087", "");
		public static final NumericValueId nr088 = new NumericValueId(INSTANCE,
				"Nr088", "");
		public static final NumericValueId nr089 = new NumericValueId(INSTANCE,
				"Nr089", "");
		public static final NumericValueId nr090 = new NumericValueId(INSTANCE,
				"Nr090", "");
		public static final NumericValueId nr091 = new NumericValueId(INSTANCE,
				"Nr091", "");
		public static final NumericValueId nr092 = new NumericValueId(INSTANCE,
				"Nr092", "");
		public static final NumericValueId nr093 = new NumericValueId(INSTANCE,
				"Nr093", "");
		public static final NumericValueId nr094 = new NumericValueId(INSTANCE,
				"Nr094", "");
		public static final NumericValueId nr095 = new NumericValueId(INSTANCE,
				"Nr095", "");
		public static final NumericValueId nr096 = new NumericValueId(INSTANCE,
				"Nr096", "");
		public static final NumericValueId nr097 = new NumericValueId(INSTANCE,
				"Nr097", "");
		public static final NumericValueId nr098 = new NumericValueId(INSTANCE,
				"Nr098", "");
		public static final NumericValueId nr099 = new NumericValueId(INSTANCE,
				"Nr099", "");
		public static final NumericValueId nr100 = new NumericValueId(INSTANCE,
				"Nr100", "");
		public static final NumericValueId nr101 = new NumericValueId(INSTANCE,
				"Nr101", "");
		public static final NumericValueId nr102 = new NumericValueId(INSTANCE,
				"Nr102", "");
		public static final NumericValueId nr103 = new NumericValueId(INSTANCE,
				"Nr103", "");
		public static final NumericValueId nr104 = new NumericValueId(INSTANCE,
				"Nr104", "");
		public static final NumericValueId nr105 = new NumericValueId(INSTANCE,
				"Nr105", "");
		public static final NumericValueId nr109 = new NumericValueId(INSTANCE,
				"Nr109", "");
		public static final IntegerValueId nr110 = new IntegerValueId(INSTANCE,
				"Nr110", "");
		public static final NumericValueId nr111 = new NumericValueId(INSTANCE,
				"Nr111", "");
		public static final NumericValueId nr112 = new NumericValueId(INSTANCE,
				"Nr112", "");
		public static final NumericValueId nr113 = new NumericValueId(INSTANCE,
				"Nr113", "");
		public static final NumericValueId nr201 = new NumericValueId(INSTANCE,
				"Nr201", "");
		public static final NumericValueId nr204 = new NumericValueId(INSTANCE,
				"Nr204", "");
		public static final NumericValueId nr206 = new NumericValueId(INSTANCE,
				"Nr206", "");
		public static final NumericValueId nr214 = new NumericValueId(INSTANCE,
				"Nr214", "");
		public static final NumericValueId nr215 = new NumericValueId(INSTANCE,
				"Nr215", "");
		public static final NumericValueId nr541 = new NumericValueId(INSTANCE,
				"Nr541", "");
		public static final NumericValueId nr544 = new NumericValueId(INSTANCE,
				"Nr544", "");
		/**
		 * The Nrz ids have their own key prefix, separate from the Nr ids. Nrz070 and Nr071 are
		 * therefore different keys even where the numbers sit close together.
		 */
		public static final NumericValueId nrz070 = new NumericValueId(INSTANCE,
				"Nrz070", "");
		public static final NumericValueId nrz072 = new NumericValueId(INSTANCE,
				"Nrz072", "");
		public static final NumericValueId nrz075 = new NumericValueId(INSTANCE,
				"Nrz075", "");
		public static final NumericValueId nrz076A = new NumericValueId(
				INSTANCE, "Nrz076A", "");
		public static final NumericValueId nrz077A = new NumericValueId(
				INSTANCE, "Nrz077A", "");
		public static final NumericValueId nrz078A = new NumericValueId(
				INSTANCE, "Nrz078A", "");
		public static final NumericValueId nrz081 = new NumericValueId(INSTANCE,
				"Nrz081", "");
		/**
		 * The key string, not the Java field name, identifies the value in the namespace. Here
		 * nrz110Mit is registered as "Nrz110_mit", so renaming the field leaves the key alone,
		 * while editing the string changes which value the id refers to. The same holds for the
		 * other _mit and _ohne pairs.
		 */
		public static final NumericValueId nrz110Mit = new NumericValueId(
				INSTANCE, "Nrz110_mit", "");
		public static final NumericValueId nrz110Ohne = new NumericValueId(
				INSTANCE, "Nrz110_ohne", "");
		public static final NumericValueId nrz111Mit = new NumericValueId(
				INSTANCE, "Nrz111_mit", "");
		public static final NumericValueId nrz111Ohne = new NumericValueId(
				INSTANCE, "Nrz111_ohne", "");
		public static final NumericValueId nrz112Mit = new NumericValueId(
				INSTANCE, "Nrz112_mit", "");
		public static final NumericValueId nrz112Ohne = new NumericValueId(
				INSTANCE, "Nrz112_ohne", "");
		public static final NumericValueId nrz113Mit = new NumericValueId(
				INSTANCE, "Nrz113_mit", "");
		public static final NumericValueId nrz113Ohne = new NumericValueId(
				INSTANCE, "Nrz113_ohne", "");
		/**
		 * The field name drops the underscore that the key keeps. nrz425465 maps to "Nrz425_465",
		 * so look up this id by the string, not by the field name.
		 */
		public static final NumericValueId nrz425465 = new NumericValueId(
				INSTANCE, "Nrz425_465", "");
		/**
		 * Six separate boolean keys: one without a page suffix and one each for Page1 to Page5.
		 * Each is its own id, so setting one leaves the others as they are.
		 */
		public static final BooleanValueId pidNummerSt = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST", "", false);
		public static final BooleanValueId pidNummerStPage1 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page1", "", false);
		public static final BooleanValueId pidNummerStPage2 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page2", "", false);
		public static final BooleanValueId pidNummerStPage3 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page3", "", false);
		public static final BooleanValueId pidNummerStPage4 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page4", "", false);
		public static final BooleanValueId pidNummerStPage5 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page5", "", false);

		/**
		 * The Table ids are the only StringValueId ids in the form. Their keys carry the same A
		 * and B suffixes as the field names.
		 */
		public static final StringValueId table000A = new StringValueId(
				INSTANCE, "Table000A", "");

		public static final StringValueId table001A = new StringValueId(
				INSTANCE, "Table001A", "");

		public static final StringValueId table001B = new StringValueId(
				INSTANCE, "Table001B", "");

		public static final StringValueId table002B = new StringValueId(
				INSTANCE, "Table002B", "");

		public static final StringValueId table003 = new StringValueId(
				INSTANCE, "Table003", "");
	}

}
