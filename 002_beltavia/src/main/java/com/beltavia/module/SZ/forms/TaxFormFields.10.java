package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holder of value id namespaces. Each nested class declares its ids as static finals, so they all
 * exist once that nested class is first initialised.
 */
public final class TaxFormFields extends ValueConstants {

	/**
	 * Namespace of value ids for the form with code formCode. It hangs under TaxFormFields.root,
	 * and each id below registers against its single instance.
	 */
	public static final class CapitalSection extends ValueNamespace {

		public static final String formCode = "F246";
		/**
		 * Static fields initialise in textual order, so this instance must stay above every value
		 * id below. Moved further down, each id would be built while instance is still null. The
		 * formCode it uses is a compile-time constant, so its own position does not matter.
		 */
		private static final CapitalSection instance = new CapitalSection(TaxFormFields.root, formCode);

		/**
		 * The string passed here, not the Java field name, is the key given to the namespace.
		 * Renaming a field leaves the key alone, but editing the string changes it. Every key in
		 * this class appears only once.
		 */
		public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
		/**
		 * The Cb keys are the only FixedValueId entries in this namespace. Every other
		 * non-boolean, non-string key uses the integer, numeric or string type.
		 */
		public static final FixedValueId cb006B = new FixedValueId(instance, "Cb006B", "");
		public static final FixedValueId cb008B = new FixedValueId(instance, "Cb008B", "");
		public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
		/**
		 * The value type is chosen per key, not per number. Nr035 is an IntegerValueId while
		 * Nr035A and Nr035B are NumericValueId. The same split occurs for Nr039A/Nr039B,
		 * Nr052/Nr052A and Nr065A. Check the type of each sibling before copying one as a
		 * template.
		 */
		public static final IntegerValueId formNr035 = new IntegerValueId(instance, "Nr035", "");
		public static final NumericValueId formNr035A = new NumericValueId(instance, "Nr035A", "");
		public static final NumericValueId formNr035B = new NumericValueId(instance, "Nr035B", "");
		public static final IntegerValueId formNr036 = new IntegerValueId(instance, "Nr036", "");
		public static final NumericValueId formNr036A = new NumericValueId(instance, "Nr036A", "");
		public static final NumericValueId formNr036B = new NumericValueId(instance, "Nr036B", "");
		public static final NumericValueId formNr037A = new NumericValueId(instance, "Nr037A", "");
		public static final NumericValueId formNr037B = new NumericValueId(instance, "Nr037B", "");
		public static final IntegerValueId formNr038 = new IntegerValueId(instance, "Nr038", "");
		public static final NumericValueId formNr038A = new NumericValueId(instance, "Nr038A", "");
		public static final NumericValueId formNr038B = new NumericValueId(instance, "Nr038B", "");
		public static final NumericValueId formNr039A = new NumericValueId(instance, "Nr039A", "");
		public static final IntegerValueId formNr039B = new IntegerValueId(instance, "Nr039B", "");
		public static final NumericValueId formNr040 = new NumericValueId(instance, "Nr040", "");
		public static final NumericValueId formNr040A = new NumericValueId(instance, "Nr040A", "");
		public static final NumericValueId formNr040B = new NumericValueId(instance, "Nr040B", "");
		public static final NumericValueId formNr041 = new NumericValueId(instance, "Nr041", "");
		public static final NumericValueId formNr041A = new NumericValueId(instance, "Nr041A", "");
		public static final NumericValueId formNr041B = new NumericValueId(instance, "Nr041B", "");
		public static final NumericValueId formNr042 = new NumericValueId(instance, "Nr042", "");
		public static final NumericValueId formNr042A = new NumericValueId(instance, "Nr042A", "");
		public static final NumericValueId formNr043 = new NumericValueId(instance, "Nr043", "");
		public static final NumericValueId formNr044 = new NumericValueId(instance, "Nr044", "");
		public static final NumericValueId formNr045 = new NumericValueId(instance, "Nr045", "");
		public static final NumericValueId formNr045A = new NumericValueId(instance, "Nr045A", "");
		public static final NumericValueId formNr046 = new NumericValueId(instance, "Nr046", "");
		public static final NumericValueId formNr046A = new NumericValueId(instance, "Nr046A", "");
		public static final NumericValueId formNr047 = new NumericValueId(instance, "Nr047", "");
		public static final NumericValueId formNr047A = new NumericValueId(instance, "Nr047A", "");
		public static final NumericValueId formNr048 = new NumericValueId(instance, "Nr048", "");
		public static final NumericValueId formNr048A = new NumericValueId(instance, "Nr048A", "");
		public static final NumericValueId formNr049 = new NumericValueId(instance, "Nr049", "");
		public static final NumericValueId formNr049A = new NumericValueId(instance, "Nr049A", "");
		public static final NumericValueId formNr050 = new NumericValueId(instance, "Nr050", "");
		public static final NumericValueId formNr050A = new NumericValueId(instance, "Nr050A", "");
		public static final NumericValueId formNr051 = new NumericValueId(instance, "Nr051", "");
		public static final NumericValueId formNr051A = new NumericValueId(instance, "Nr051A", "");
		public static final NumericValueId formNr052 = new NumericValueId(instance, "Nr052", "");
		public static final IntegerValueId formNr052A = new IntegerValueId(instance, "Nr052A", "");
		public static final NumericValueId formNr053 = new NumericValueId(instance, "Nr053", "");
		public static final NumericValueId formNr053A = new NumericValueId(instance, "Nr053A", "");
		public static final NumericValueId formNr054 = new NumericValueId(instance, "Nr054", "");
		public static final NumericValueId formNr054A = new NumericValueId(instance, "Nr054A", "");
		public static final NumericValueId formNr055A = new NumericValueId(instance, "Nr055A", "");
		public static final NumericValueId formNr056A = new NumericValueId(instance, "Nr056A", "");
		public static final NumericValueId formNr057A = new NumericValueId(instance, "Nr057A", "");
		public static final NumericValueId formNr058A = new NumericValueId(instance, "Nr058A", "");
		public static final NumericValueId formNr059A = new NumericValueId(instance, "Nr059A", "");
		public static final NumericValueId formNr060A = new NumericValueId(instance, "Nr060A", "");
		public static final NumericValueId formNr061A = new NumericValueId(instance, "Nr061A", "");
		public static final NumericValueId formNr062A = new NumericValueId(instance, "Nr062A", "");
		public static final NumericValueId formNr063A = new NumericValueId(instance, "Nr063A", "");
		public static final NumericValueId formNr064A = new NumericValueId(instance, "Nr064A", "");
		public static final IntegerValueId formNr065A = new IntegerValueId(instance, "Nr065A", "");
		public static final NumericValueId formNr066A = new NumericValueId(instance, "Nr066A", "");
		public static final NumericValueId formNr067A = new NumericValueId(instance, "Nr067A", "");
		/**
		 * The Nr numbers are not contiguous. Several numbers between 067 and 071, and later ones
		 * such as 074, 078 and 106 to 108, have no id. A loop over a numeric range would therefore
		 * hit names that do not exist here.
		 */
		public static final NumericValueId formNr071 = new NumericValueId(instance, "Nr071", "");
		public static final NumericValueId formNr072 = new NumericValueId(instance, "Nr072", "");
		public static final NumericValueId formNr073 = new NumericValueId(instance, "Nr073", "");
		public static final NumericValueId formNr075 = new NumericValueId(instance, "Nr075", "");
		public static final NumericValueId formNr076 = new NumericValueId(instance, "Nr076", "");
		public static final NumericValueId formNr077 = new NumericValueId(instance, "Nr077", "");
		public static final NumericValueId formNr079 = new NumericValueId(instance, "Nr079", "");
		public static final NumericValueId formNr080 = new NumericValueId(instance, "Nr080", "");
		public static final NumericValueId formNr081 = new NumericValueId(instance, "Nr081", "");
		public static final NumericValueId formNr082 = new NumericValueId(instance, "Nr082", "");
		public static final NumericValueId formNr083 = new NumericValueId(instance, "Nr083", "");
		public static final NumericValueId formNr084 = new NumericValueId(instance, "Nr084", "");
		public static final NumericValueId formNr085 = new NumericValueId(instance, "Nr085", "");
		public static final NumericValueId formNr085B = new NumericValueId(instance, "Nr085B", "");
		public static final NumericValueId formNr086 = new NumericValueId(instance, "Nr086", "");
		public static final NumericValueId formNr087 = new NumericValueId(instance, "Nr087", "");
		public static final NumericValueId formNr088 = new NumericValueId(instance, "Nr088", "");
		public static final NumericValueId formNr089 = new NumericValueId(instance, "Nr089", "");
		public static final NumericValueId formNr090 = new NumericValueId(instance, "Nr090", "");
		public static final NumericValueId formNr091 = new NumericValueId(instance, "Nr091", "");
		public static final NumericValueId formNr092 = new NumericValueId(instance, "Nr092", "");
		public static final NumericValueId formNr093 = new NumericValueId(instance, "Nr093", "");
		public static final NumericValueId formNr094 = new NumericValueId(instance, "Nr094", "");
		public static final NumericValueId formNr095 = new NumericValueId(instance, "Nr095", "");
		public static final NumericValueId formNr096 = new NumericValueId(instance, "Nr096", "");
		public static final NumericValueId formNr097 = new NumericValueId(instance, "Nr097", "");
		public static final NumericValueId formNr098 = new NumericValueId(instance, "Nr098", "");
		public static final NumericValueId formNr099 = new NumericValueId(instance, "Nr099", "");
		public static final NumericValueId formNr100 = new NumericValueId(instance, "Nr100", "");
		public static final NumericValueId formNr101 = new NumericValueId(instance, "Nr101", "");
		public static final NumericValueId formNr102 = new NumericValueId(instance, "Nr102", "");
		public static final NumericValueId formNr103 = new NumericValueId(instance, "Nr103", "");
		public static final NumericValueId formNr104 = new NumericValueId(instance, "Nr104", "");
		public static final NumericValueId formNr105 = new NumericValueId(instance, "Nr105", "");
		public static final NumericValueId formNr109 = new NumericValueId(instance, "Nr109", "");
		public static final IntegerValueId formNr110 = new IntegerValueId(instance, "Nr110", "");
		public static final NumericValueId formNr111 = new NumericValueId(instance, "Nr111", "");
		public static final NumericValueId formNr112 = new NumericValueId(instance, "Nr112", "");
		public static final NumericValueId formNr113 = new NumericValueId(instance, "Nr113", "");
		public static final NumericValueId formNr201 = new NumericValueId(instance, "Nr201", "");
		public static final NumericValueId formNr204 = new NumericValueId(instance, "Nr204", "");
		public static final NumericValueId formNr206 = new NumericValueId(instance, "Nr206", "");
		public static final NumericValueId formNr214 = new NumericValueId(instance, "Nr214", "");
		public static final NumericValueId formNr215 = new NumericValueId(instance, "Nr215", "");
		public static final NumericValueId formNr541 = new NumericValueId(instance, "Nr541", "");
		public static final NumericValueId formNr544 = new NumericValueId(instance, "Nr544", "");
		/**
		 * The Nrz keys form a separate series from the Nr keys. formNrz072 and formNr072 are two
		 * distinct ids with different keys.
		 */
		public static final NumericValueId formNrz070 = new NumericValueId(instance, "Nrz070", "");
		public static final NumericValueId formNrz072 = new NumericValueId(instance, "Nrz072", "");
		public static final NumericValueId formNrz075 = new NumericValueId(instance, "Nrz075", "");
		public static final NumericValueId formNrz076A = new NumericValueId(instance, "Nrz076A", "");
		public static final NumericValueId formNrz077A = new NumericValueId(instance, "Nrz077A", "");
		public static final NumericValueId formNrz078A = new NumericValueId(instance, "Nrz078A", "");
		public static final NumericValueId formNrz081 = new NumericValueId(instance, "Nrz081", "");
		/**
		 * Keys with underscores lose the underscore in the field name: "Nrz110_mit" becomes
		 * formNrz110Mit. Search by the string when tracing a key, because the field names do not
		 * show the separator.
		 */
		public static final NumericValueId formNrz110Mit = new NumericValueId(instance, "Nrz110_mit", "");
		public static final NumericValueId formNrz110Ohne = new NumericValueId(instance, "Nrz110_ohne", "");
		public static final NumericValueId formNrz111Mit = new NumericValueId(instance, "Nrz111_mit", "");
		public static final NumericValueId formNrz111Ohne = new NumericValueId(instance, "Nrz111_ohne", "");
		public static final NumericValueId formNrz112Mit = new NumericValueId(instance, "Nrz112_mit", "");
		public static final NumericValueId formNrz112Ohne = new NumericValueId(instance, "Nrz112_ohne", "");
		public static final NumericValueId formNrz113Mit = new NumericValueId(instance, "Nrz113_mit", "");
		public static final NumericValueId formNrz113Ohne = new NumericValueId(instance, "Nrz113_ohne", "");
		/**
		 * Here the underscore sits between two numbers, so formNrz425465 reads as one number even
		 * though the key is "Nrz425_465".
		 */
		public static final NumericValueId formNrz425465 = new NumericValueId(instance, "Nrz425_465", "");
		/**
		 * One overall flag and five numbered page flags, Page1 to Page5. All six are built with
		 * the same trailing false as bc004. A further page needs its own key and field, since
		 * nothing derives these names from a count.
		 */
		public static final BooleanValueId formPidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final BooleanValueId formPidNummerStPage1 = new BooleanValueId(instance, "PID_Nummer_ST_Page1", "", false);
		public static final BooleanValueId formPidNummerStPage2 = new BooleanValueId(instance, "PID_Nummer_ST_Page2", "", false);
		public static final BooleanValueId formPidNummerStPage3 = new BooleanValueId(instance, "PID_Nummer_ST_Page3", "", false);
		public static final BooleanValueId formPidNummerStPage4 = new BooleanValueId(instance, "PID_Nummer_ST_Page4", "", false);
		public static final BooleanValueId formPidNummerStPage5 = new BooleanValueId(instance, "PID_Nummer_ST_Page5", "", false);
		/**
		 * These are the only StringValueId entries. Their keys mix suffixed and unsuffixed names
		 * (Table003 has no letter), so match the exact string.
		 */
		public static final StringValueId formTable000A = new StringValueId(instance, "Table000A", "");
		public static final StringValueId formTable001A = new StringValueId(instance, "Table001A", "");
		public static final StringValueId formTable001B = new StringValueId(instance, "Table001B", "");
		public static final StringValueId formTable002B = new StringValueId(instance, "Table002B", "");
		public static final StringValueId formTable003 = new StringValueId(instance, "Table003", "");
	}
}
