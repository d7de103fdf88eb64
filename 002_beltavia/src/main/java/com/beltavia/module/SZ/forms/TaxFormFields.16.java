package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds only static final ids. Merely touching any field of G3Section builds its namespace and
 * every id in it at once, in declaration order.
 */
public final class TaxFormFields extends ValueConstants {

	/**
	 * The constructor is reached only through the private instance field, so every id in this
	 * class is attached to that one namespace object.
	 */
	public static final class G3Section extends ValueNamespace {
		/**
		 * This literal and the name passed to the G3Section constructor are the same "G3". Nothing
		 * ties them together, so a change to one must be copied to the other by hand.
		 */
		public static final String groupCode = "G3";
		/**
		 * This must stay above every id below it, because static fields initialize in textual
		 * order. Moved below, a plain forward reference to instance would not compile, and a
		 * qualified G3Section.instance would still be null when the ids are built.
		 */
		private static final G3Section instance = new G3Section(TaxFormFields.root, "G3");

		/**
		 * Each id passes its own field name, spelled the same, as the second argument. A field and
		 * its string must be renamed together, or the two will stop matching.
		 */
		public static final NumericValueId Nr001_1 = new NumericValueId(instance, "Nr001_1", "");
		public static final NumericValueId Nr005_3 = new NumericValueId(instance, "Nr005_3", "");
		public static final NumericValueId Nr006_1 = new NumericValueId(instance, "Nr006_1", "");
		public static final NumericValueId Nr007_3 = new NumericValueId(instance, "Nr007_3", "");
		/**
		 * From Nr066 on, each number has a base id followed by _1, _2 and _3. A number added to
		 * this run should bring all four, declared in that order.
		 */
		public static final NumericValueId Nr066 = new NumericValueId(instance, "Nr066", "");
		public static final NumericValueId Nr066_1 = new NumericValueId(instance, "Nr066_1", "");
		public static final NumericValueId Nr066_2 = new NumericValueId(instance, "Nr066_2", "");
		public static final NumericValueId Nr066_3 = new NumericValueId(instance, "Nr066_3", "");
		public static final NumericValueId Nr067 = new NumericValueId(instance, "Nr067", "");
		public static final NumericValueId Nr067_1 = new NumericValueId(instance, "Nr067_1", "");
		public static final NumericValueId Nr067_2 = new NumericValueId(instance, "Nr067_2", "");
		public static final NumericValueId Nr067_3 = new NumericValueId(instance, "Nr067_3", "");
		public static final NumericValueId Nr068 = new NumericValueId(instance, "Nr068", "");
		public static final NumericValueId Nr068_1 = new NumericValueId(instance, "Nr068_1", "");
		public static final NumericValueId Nr068_2 = new NumericValueId(instance, "Nr068_2", "");
		public static final NumericValueId Nr068_3 = new NumericValueId(instance, "Nr068_3", "");
		public static final NumericValueId Nr069 = new NumericValueId(instance, "Nr069", "");
		public static final NumericValueId Nr069_1 = new NumericValueId(instance, "Nr069_1", "");
		public static final NumericValueId Nr069_2 = new NumericValueId(instance, "Nr069_2", "");
		public static final NumericValueId Nr069_3 = new NumericValueId(instance, "Nr069_3", "");
		public static final NumericValueId Nr070 = new NumericValueId(instance, "Nr070", "");
		public static final NumericValueId Nr070_1 = new NumericValueId(instance, "Nr070_1", "");
		public static final NumericValueId Nr070_2 = new NumericValueId(instance, "Nr070_2", "");
		public static final NumericValueId Nr070_3 = new NumericValueId(instance, "Nr070_3", "");
		public static final NumericValueId Nr071 = new NumericValueId(instance, "Nr071", "");
		public static final NumericValueId Nr071_1 = new NumericValueId(instance, "Nr071_1", "");
		public static final NumericValueId Nr071_2 = new NumericValueId(instance, "Nr071_2", "");
		public static final NumericValueId Nr071_3 = new NumericValueId(instance, "Nr071_3", "");
		public static final NumericValueId Nr075 = new NumericValueId(instance, "Nr075", "");
		public static final NumericValueId Nr075_1 = new NumericValueId(instance, "Nr075_1", "");
		public static final NumericValueId Nr075_2 = new NumericValueId(instance, "Nr075_2", "");
		public static final NumericValueId Nr075_3 = new NumericValueId(instance, "Nr075_3", "");
		public static final NumericValueId Nr076 = new NumericValueId(instance, "Nr076", "");
		public static final NumericValueId Nr076_1 = new NumericValueId(instance, "Nr076_1", "");
		public static final NumericValueId Nr076_2 = new NumericValueId(instance, "Nr076_2", "");
		public static final NumericValueId Nr076_3 = new NumericValueId(instance, "Nr076_3", "");
		public static final NumericValueId Nr077 = new NumericValueId(instance, "Nr077", "");
		public static final NumericValueId Nr077_1 = new NumericValueId(instance, "Nr077_1", "");
		public static final NumericValueId Nr077_2 = new NumericValueId(instance, "Nr077_2", "");
		public static final NumericValueId Nr077_3 = new NumericValueId(instance, "Nr077_3", "");
		public static final NumericValueId Nr078 = new NumericValueId(instance, "Nr078", "");
		public static final NumericValueId Nr078_1 = new NumericValueId(instance, "Nr078_1", "");
		public static final NumericValueId Nr078_2 = new NumericValueId(instance, "Nr078_2", "");
		public static final NumericValueId Nr078_3 = new NumericValueId(instance, "Nr078_3", "");
		public static final NumericValueId Nr079 = new NumericValueId(instance, "Nr079", "");
		public static final NumericValueId Nr079_1 = new NumericValueId(instance, "Nr079_1", "");
		public static final NumericValueId Nr079_2 = new NumericValueId(instance, "Nr079_2", "");
		public static final NumericValueId Nr079_3 = new NumericValueId(instance, "Nr079_3", "");
		public static final NumericValueId Nr080 = new NumericValueId(instance, "Nr080", "");
		public static final NumericValueId Nr080_1 = new NumericValueId(instance, "Nr080_1", "");
		public static final NumericValueId Nr080_2 = new NumericValueId(instance, "Nr080_2", "");
		public static final NumericValueId Nr080_3 = new NumericValueId(instance, "Nr080_3", "");
		public static final NumericValueId Nr081 = new NumericValueId(instance, "Nr081", "");
		public static final NumericValueId Nr081_1 = new NumericValueId(instance, "Nr081_1", "");
		public static final NumericValueId Nr081_2 = new NumericValueId(instance, "Nr081_2", "");
		public static final NumericValueId Nr081_3 = new NumericValueId(instance, "Nr081_3", "");
		public static final NumericValueId Nr082 = new NumericValueId(instance, "Nr082", "");
		public static final NumericValueId Nr082_1 = new NumericValueId(instance, "Nr082_1", "");
		public static final NumericValueId Nr082_2 = new NumericValueId(instance, "Nr082_2", "");
		public static final NumericValueId Nr082_3 = new NumericValueId(instance, "Nr082_3", "");
		public static final NumericValueId Nr083 = new NumericValueId(instance, "Nr083", "");
		public static final NumericValueId Nr083_1 = new NumericValueId(instance, "Nr083_1", "");
		public static final NumericValueId Nr083_2 = new NumericValueId(instance, "Nr083_2", "");
		public static final NumericValueId Nr083_3 = new NumericValueId(instance, "Nr083_3", "");
		public static final NumericValueId Nr084 = new NumericValueId(instance, "Nr084", "");
		public static final NumericValueId Nr084_1 = new NumericValueId(instance, "Nr084_1", "");
		public static final NumericValueId Nr084_2 = new NumericValueId(instance, "Nr084_2", "");
		public static final NumericValueId Nr084_3 = new NumericValueId(instance, "Nr084_3", "");
		public static final NumericValueId Nr085 = new NumericValueId(instance, "Nr085", "");
		public static final NumericValueId Nr085_1 = new NumericValueId(instance, "Nr085_1", "");
		public static final NumericValueId Nr085_2 = new NumericValueId(instance, "Nr085_2", "");
		public static final NumericValueId Nr085_3 = new NumericValueId(instance, "Nr085_3", "");
		public static final NumericValueId Nr086 = new NumericValueId(instance, "Nr086", "");
		public static final NumericValueId Nr086_1 = new NumericValueId(instance, "Nr086_1", "");
		public static final NumericValueId Nr086_2 = new NumericValueId(instance, "Nr086_2", "");
		public static final NumericValueId Nr086_3 = new NumericValueId(instance, "Nr086_3", "");
		public static final NumericValueId Nr087 = new NumericValueId(instance, "Nr087", "");
		public static final NumericValueId Nr087_1 = new NumericValueId(instance, "Nr087_1", "");
		public static final NumericValueId Nr087_2 = new NumericValueId(instance, "Nr087_2", "");
		public static final NumericValueId Nr087_3 = new NumericValueId(instance, "Nr087_3", "");
		public static final NumericValueId Nr088 = new NumericValueId(instance, "Nr088", "");
		public static final NumericValueId Nr088_1 = new NumericValueId(instance, "Nr088_1", "");
		public static final NumericValueId Nr088_2 = new NumericValueId(instance, "Nr088_2", "");
		public static final NumericValueId Nr088_3 = new NumericValueId(instance, "Nr088_3", "");
		public static final NumericValueId Nr089 = new NumericValueId(instance, "Nr089", "");
		public static final NumericValueId Nr089_1 = new NumericValueId(instance, "Nr089_1", "");
		public static final NumericValueId Nr089_2 = new NumericValueId(instance, "Nr089_2", "");
		public static final NumericValueId Nr089_3 = new NumericValueId(instance, "Nr089_3", "");
		public static final NumericValueId Nr090 = new NumericValueId(instance, "Nr090", "");
		public static final NumericValueId Nr090_1 = new NumericValueId(instance, "Nr090_1", "");
		public static final NumericValueId Nr090_2 = new NumericValueId(instance, "Nr090_2", "");
		public static final NumericValueId Nr090_3 = new NumericValueId(instance, "Nr090_3", "");
		public static final NumericValueId Nr091 = new NumericValueId(instance, "Nr091", "");
		/**
		 * Nr091a and Nr091b each carry their own _1 to _3 ids. They are declared between Nr091 and
		 * Nr091_1, so Nr091's suffixed ids come after both.
		 */
		public static final NumericValueId Nr091a = new NumericValueId(instance, "Nr091a", "");
		public static final NumericValueId Nr091a_1 = new NumericValueId(instance, "Nr091a_1", "");
		public static final NumericValueId Nr091a_2 = new NumericValueId(instance, "Nr091a_2", "");
		public static final NumericValueId Nr091a_3 = new NumericValueId(instance, "Nr091a_3", "");
		public static final NumericValueId Nr091b = new NumericValueId(instance, "Nr091b", "");
		public static final NumericValueId Nr091b_1 = new NumericValueId(instance, "Nr091b_1", "");
		public static final NumericValueId Nr091b_2 = new NumericValueId(instance, "Nr091b_2", "");
		public static final NumericValueId Nr091b_3 = new NumericValueId(instance, "Nr091b_3", "");
		public static final NumericValueId Nr091_1 = new NumericValueId(instance, "Nr091_1", "");
		public static final NumericValueId Nr091_2 = new NumericValueId(instance, "Nr091_2", "");
		public static final NumericValueId Nr091_3 = new NumericValueId(instance, "Nr091_3", "");
		public static final NumericValueId Nr092 = new NumericValueId(instance, "Nr092", "");
		public static final NumericValueId Nr092_1 = new NumericValueId(instance, "Nr092_1", "");
		public static final NumericValueId Nr092_2 = new NumericValueId(instance, "Nr092_2", "");
		public static final NumericValueId Nr092_3 = new NumericValueId(instance, "Nr092_3", "");
		public static final NumericValueId Nr094 = new NumericValueId(instance, "Nr094", "");
		public static final NumericValueId Nr094_1 = new NumericValueId(instance, "Nr094_1", "");
		public static final NumericValueId Nr094_2 = new NumericValueId(instance, "Nr094_2", "");
		public static final NumericValueId Nr094_3 = new NumericValueId(instance, "Nr094_3", "");
		public static final NumericValueId Nr095 = new NumericValueId(instance, "Nr095", "");
		public static final NumericValueId Nr095_1 = new NumericValueId(instance, "Nr095_1", "");
		public static final NumericValueId Nr095_2 = new NumericValueId(instance, "Nr095_2", "");
		public static final NumericValueId Nr095_3 = new NumericValueId(instance, "Nr095_3", "");
		public static final NumericValueId Nr096 = new NumericValueId(instance, "Nr096", "");
		public static final NumericValueId Nr096_1 = new NumericValueId(instance, "Nr096_1", "");
		public static final NumericValueId Nr096_2 = new NumericValueId(instance, "Nr096_2", "");
		public static final NumericValueId Nr096_3 = new NumericValueId(instance, "Nr096_3", "");
		public static final NumericValueId Nr097 = new NumericValueId(instance, "Nr097", "");
		public static final NumericValueId Nr097_1 = new NumericValueId(instance, "Nr097_1", "");
		public static final NumericValueId Nr097_2 = new NumericValueId(instance, "Nr097_2", "");
		public static final NumericValueId Nr097_3 = new NumericValueId(instance, "Nr097_3", "");
		public static final NumericValueId Nr098 = new NumericValueId(instance, "Nr098", "");
		public static final NumericValueId Nr098_1 = new NumericValueId(instance, "Nr098_1", "");
		public static final NumericValueId Nr098_2 = new NumericValueId(instance, "Nr098_2", "");
		public static final NumericValueId Nr098_3 = new NumericValueId(instance, "Nr098_3", "");
		/**
		 * This is the only list-valued id in the section. Its name string matches the field name
		 * exactly, like the numeric ids.
		 */
		public static final ListValueId SteuerpflichtigeTage = new ListValueId(instance, "SteuerpflichtigeTage", "");
		/**
		 * Boolean ids take a fourth argument that the numeric and list ids do not. Both boolean
		 * ids here pass false.
		 */
		public static final BooleanValueId Tx009 = new BooleanValueId(instance, "Tx009", "", false);
		/**
		 * The name string keeps the field's spelling character for character. Changing the
		 * spelling in one place and not the other breaks the match between the constant and its
		 * name.
		 */
		public static final BooleanValueId TxNamesAndAdress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);

	}

}
