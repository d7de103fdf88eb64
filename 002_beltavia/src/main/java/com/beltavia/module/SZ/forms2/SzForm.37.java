package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds value id constants in nested namespace classes. Each nested class builds its ids the first
 * time one of its fields is used.
 */
public final class SzForm extends ValueConstants
{

	/**
	 * Value ids of the "VE" namespace.
	 */
	public static final class RecordCodes extends ValueNamespace
	{
		/**
		 * This field must stay above every id below. Static fields are set in the order they are
		 * written, so any id declared earlier would be built while this field is still null.
		 */
		private static final RecordCodes instance = new RecordCodes(SzForm.instance, "VE");
		/**
		 * This is the only list id in the namespace; every other entry is numeric. It has to stay
		 * a ListValueId, because code that reads it as a list depends on the declared type.
		 */
		public static final ListValueId lb054 = new ListValueId(RecordCodes.instance, "Lb054", "");
		/**
		 * The Java field name and the id string are separate. Renaming the field does not change
		 * the string passed here, and a typo in the string is not caught when compiling. Keep the
		 * string in step with the field name when adding or editing an entry. The third argument
		 * is the empty string for every id in this class.
		 */
		public static final NumericValueId nr027 = new NumericValueId(RecordCodes.instance,"Nr027", "");
		public static final NumericValueId nr030 = new NumericValueId(RecordCodes.instance,"Nr030", "");
		public static final NumericValueId nr047 = new NumericValueId(RecordCodes.instance,"Nr047", "");
		public static final NumericValueId nr048 = new NumericValueId(RecordCodes.instance,"Nr048", "");
		public static final NumericValueId nr050 = new NumericValueId(RecordCodes.instance,"Nr050", "");
		public static final NumericValueId nr051 = new NumericValueId(RecordCodes.instance,"Nr051", "");
		public static final NumericValueId nr052 = new NumericValueId(RecordCodes.instance,"Nr052", "");
		public static final NumericValueId nr053 = new NumericValueId(RecordCodes.instance,"Nr053", "");
		public static final NumericValueId nr071 = new NumericValueId(RecordCodes.instance,"Nr071", "");
		public static final NumericValueId nr072 = new NumericValueId(RecordCodes.instance,"Nr072", "");
		public static final NumericValueId nr073 = new NumericValueId(RecordCodes.instance,"Nr073", "");
		public static final NumericValueId nr074 = new NumericValueId(RecordCodes.instance,"Nr074", "");
		public static final NumericValueId nr076 = new NumericValueId(RecordCodes.instance,"Nr076", "");
		public static final NumericValueId nr077 = new NumericValueId(RecordCodes.instance,"Nr077", "");
		public static final NumericValueId nr078 = new NumericValueId(RecordCodes.instance,"Nr078", "");
		public static final NumericValueId nr079 = new NumericValueId(RecordCodes.instance,"Nr079", "");
		public static final NumericValueId nr080 = new NumericValueId(RecordCodes.instance,"Nr080", "");
		public static final NumericValueId nr081 = new NumericValueId(RecordCodes.instance,"Nr081", "");
		public static final NumericValueId nr082 = new NumericValueId(RecordCodes.instance,"Nr082", "");
		public static final NumericValueId nr083 = new NumericValueId(RecordCodes.instance,"Nr083", "");
		public static final NumericValueId nr084 = new NumericValueId(RecordCodes.instance,"Nr084", "");
		public static final NumericValueId nr085 = new NumericValueId(RecordCodes.instance,"Nr085", "");
		public static final NumericValueId nr086 = new NumericValueId(RecordCodes.instance,"Nr086", "");
		public static final NumericValueId nr087 = new NumericValueId(RecordCodes.instance,"Nr087", "");
		public static final NumericValueId nr088 = new NumericValueId(RecordCodes.instance,"Nr088", "");
		public static final NumericValueId nr089 = new NumericValueId(RecordCodes.instance,"Nr089", "");
		public static final NumericValueId nr090 = new NumericValueId(RecordCodes.instance,"Nr090", "");
		public static final NumericValueId nr091 = new NumericValueId(RecordCodes.instance,"Nr091", "");
		public static final NumericValueId nr092 = new NumericValueId(RecordCodes.instance,"Nr092", "");
		public static final NumericValueId nr093 = new NumericValueId(RecordCodes.instance,"Nr093", "");
		public static final NumericValueId nr094 = new NumericValueId(RecordCodes.instance,"Nr094", "");
		public static final NumericValueId nr095 = new NumericValueId(RecordCodes.instance,"Nr095", "");
		public static final NumericValueId nr096 = new NumericValueId(RecordCodes.instance,"Nr096", "");
		public static final NumericValueId nr097 = new NumericValueId(RecordCodes.instance,"Nr097", "");
		public static final NumericValueId nr098 = new NumericValueId(RecordCodes.instance,"Nr098", "");
		public static final NumericValueId nr099 = new NumericValueId(RecordCodes.instance,"Nr099", "");
		public static final NumericValueId nr100 = new NumericValueId(RecordCodes.instance,"Nr100", "");
		public static final NumericValueId nr101 = new NumericValueId(RecordCodes.instance,"Nr101", "");
		public static final NumericValueId nr102 = new NumericValueId(RecordCodes.instance,"Nr102", "");
		public static final NumericValueId nr103 = new NumericValueId(RecordCodes.instance,"Nr103", "");
		public static final NumericValueId nr104 = new NumericValueId(RecordCodes.instance,"Nr104", "");
		public static final NumericValueId nr105 = new NumericValueId(RecordCodes.instance,"Nr105", "");
		public static final NumericValueId nr106 = new NumericValueId(RecordCodes.instance,"Nr106", "");
		public static final NumericValueId nr107 = new NumericValueId(RecordCodes.instance,"Nr107", "");
		public static final NumericValueId nr108 = new NumericValueId(RecordCodes.instance,"Nr108", "");
		public static final NumericValueId nr109 = new NumericValueId(RecordCodes.instance,"Nr109", "");
		public static final NumericValueId nr110 = new NumericValueId(RecordCodes.instance,"Nr110", "");
		public static final NumericValueId nr111 = new NumericValueId(RecordCodes.instance,"Nr111", "");
		public static final NumericValueId nr112 = new NumericValueId(RecordCodes.instance,"Nr112", "");
		public static final NumericValueId nr113 = new NumericValueId(RecordCodes.instance,"Nr113", "");
		public static final NumericValueId nr114 = new NumericValueId(RecordCodes.instance,"Nr114", "");
		public static final NumericValueId nr115 = new NumericValueId(RecordCodes.instance,"Nr115", "");
		public static final NumericValueId nr116 = new NumericValueId(RecordCodes.instance,"Nr116", "");
		public static final NumericValueId nr117 = new NumericValueId(RecordCodes.instance,"Nr117", "");
		public static final NumericValueId nr118 = new NumericValueId(RecordCodes.instance,"Nr118", "");
		public static final NumericValueId nr119 = new NumericValueId(RecordCodes.instance,"Nr119", "");
		public static final NumericValueId nr120 = new NumericValueId(RecordCodes.instance,"Nr120", "");
		public static final NumericValueId nr121 = new NumericValueId(RecordCodes.instance,"Nr121", "");
		public static final NumericValueId nr122 = new NumericValueId(RecordCodes.instance,"Nr122", "");
		public static final NumericValueId nr123 = new NumericValueId(RecordCodes.instance,"Nr123", "");
		public static final NumericValueId nr124 = new NumericValueId(RecordCodes.instance,"Nr124", "");
		public static final NumericValueId nr125 = new NumericValueId(RecordCodes.instance,"Nr125", "");
		public static final NumericValueId nr126 = new NumericValueId(RecordCodes.instance,"Nr126", "");
		public static final NumericValueId nr127 = new NumericValueId(RecordCodes.instance,"Nr127", "");
		public static final NumericValueId nr128 = new NumericValueId(RecordCodes.instance,"Nr128", "");
		public static final NumericValueId nr129 = new NumericValueId(RecordCodes.instance,"Nr129", "");
		/**
		 * The numbers are not a continuous range: they jump from Nr129 to Nr160 and from Nr160 to
		 * Nr168. Code must not build id strings by counting from one entry to the next.
		 */
		public static final NumericValueId nr160 = new NumericValueId(RecordCodes.instance,"Nr160", "");
		public static final NumericValueId nr168 = new NumericValueId(RecordCodes.instance,"Nr168", "");
		public static final NumericValueId nr169 = new NumericValueId(RecordCodes.instance,"Nr169", "");
		public static final NumericValueId nr170 = new NumericValueId(RecordCodes.instance,"Nr170", "");
		public static final NumericValueId nr171 = new NumericValueId(RecordCodes.instance,"Nr171", "");
		public static final NumericValueId nr172 = new NumericValueId(RecordCodes.instance,"Nr172", "");
		public static final NumericValueId nr173 = new NumericValueId(RecordCodes.instance,"Nr173", "");
		public static final NumericValueId nr174 = new NumericValueId(RecordCodes.instance,"Nr174", "");
		public static final NumericValueId nr175 = new NumericValueId(RecordCodes.instance,"Nr175", "");
		public static final NumericValueId nr176 = new NumericValueId(RecordCodes.instance,"Nr176", "");
		public static final NumericValueId nr177 = new NumericValueId(RecordCodes.instance,"Nr177", "");
		public static final NumericValueId nr178 = new NumericValueId(RecordCodes.instance,"Nr178", "");
		public static final NumericValueId nr179 = new NumericValueId(RecordCodes.instance,"Nr179", "");
		public static final NumericValueId nr180 = new NumericValueId(RecordCodes.instance,"Nr180", "");
		public static final NumericValueId nr181 = new NumericValueId(RecordCodes.instance,"Nr181", "");
		public static final NumericValueId nr182 = new NumericValueId(RecordCodes.instance,"Nr182", "");
		public static final NumericValueId nr183 = new NumericValueId(RecordCodes.instance,"Nr183", "");
		public static final NumericValueId nr184 = new NumericValueId(RecordCodes.instance,"Nr184", "");
		public static final NumericValueId nr185 = new NumericValueId(RecordCodes.instance,"Nr185", "");
		public static final NumericValueId nr186 = new NumericValueId(RecordCodes.instance,"Nr186", "");
		public static final NumericValueId nr187 = new NumericValueId(RecordCodes.instance,"Nr187", "");
		public static final NumericValueId nr188 = new NumericValueId(RecordCodes.instance,"Nr188", "");
		public static final NumericValueId nr189 = new NumericValueId(RecordCodes.instance,"Nr189", "");
		public static final NumericValueId nr190 = new NumericValueId(RecordCodes.instance,"Nr190", "");
		public static final NumericValueId nr191 = new NumericValueId(RecordCodes.instance,"Nr191", "");
		public static final NumericValueId nr192 = new NumericValueId(RecordCodes.instance,"Nr192", "");
		public static final NumericValueId nr193 = new NumericValueId(RecordCodes.instance,"Nr193", "");
		public static final NumericValueId nr194 = new NumericValueId(RecordCodes.instance,"Nr194", "");
		public static final NumericValueId nr195 = new NumericValueId(RecordCodes.instance,"Nr195", "");
		public static final NumericValueId nr196 = new NumericValueId(RecordCodes.instance,"Nr196", "");
		public static final NumericValueId nr197 = new NumericValueId(RecordCodes.instance,"Nr197", "");
		public static final NumericValueId nr198 = new NumericValueId(RecordCodes.instance,"Nr198", "");
		public static final NumericValueId nr199 = new NumericValueId(RecordCodes.instance,"Nr199", "");
		public static final NumericValueId nr200 = new NumericValueId(RecordCodes.instance,"Nr200", "");
		/**
		 * Ids with an "a" suffix are separate ids from the plain number before them; Nr200 and
		 * Nr200a are two different fields. The suffix appears in both the field name and the
		 * string, and needs to stay in both when copying or renaming.
		 */
		public static final NumericValueId nr200a = new NumericValueId(RecordCodes.instance,"Nr200a", "");
		public static final NumericValueId nr201 = new NumericValueId(RecordCodes.instance,"Nr201", "");
		public static final NumericValueId nr201a = new NumericValueId(RecordCodes.instance,"Nr201a", "");
		public static final NumericValueId nr202 = new NumericValueId(RecordCodes.instance,"Nr202", "");
		public static final NumericValueId nr202a = new NumericValueId(RecordCodes.instance,"Nr202a", "");
		public static final NumericValueId nr203 = new NumericValueId(RecordCodes.instance,"Nr203", "");
		public static final NumericValueId nr203a = new NumericValueId(RecordCodes.instance,"Nr203a", "");
		public static final NumericValueId nr204 = new NumericValueId(RecordCodes.instance,"Nr204", "");
		public static final NumericValueId nr205 = new NumericValueId(RecordCodes.instance,"Nr205", "");
		public static final NumericValueId nr206 = new NumericValueId(RecordCodes.instance,"Nr206", "");
		/**
		 * The range breaks again here, from Nr206 to Nr212 and later from Nr215 to Nr218.
		 * Declaration order only matters for the instance field above, so new ids can go anywhere
		 * after it.
		 */
		public static final NumericValueId nr212 = new NumericValueId(RecordCodes.instance,"Nr212", "");
		public static final NumericValueId nr213 = new NumericValueId(RecordCodes.instance,"Nr213", "");
		public static final NumericValueId nr214 = new NumericValueId(RecordCodes.instance,"Nr214", "");
		public static final NumericValueId nr215 = new NumericValueId(RecordCodes.instance,"Nr215", "");
		public static final NumericValueId nr218 = new NumericValueId(RecordCodes.instance,"Nr218", "");
		public static final NumericValueId nr219 = new NumericValueId(RecordCodes.instance,"Nr219", "");
		public static final NumericValueId nr220 = new NumericValueId(RecordCodes.instance,"Nr220", "");
		public static final NumericValueId nr221 = new NumericValueId(RecordCodes.instance,"Nr221", "");
		public static final NumericValueId nr222 = new NumericValueId(RecordCodes.instance,"Nr222", "");
		public static final NumericValueId nr223 = new NumericValueId(RecordCodes.instance,"Nr223", "");
		public static final NumericValueId nr224 = new NumericValueId(RecordCodes.instance,"Nr224", "");
		public static final NumericValueId nr225 = new NumericValueId(RecordCodes.instance,"Nr225", "");
		public static final NumericValueId nr226 = new NumericValueId(RecordCodes.instance,"Nr226", "");
		public static final NumericValueId nr227 = new NumericValueId(RecordCodes.instance,"Nr227", "");
		public static final NumericValueId nr228 = new NumericValueId(RecordCodes.instance,"Nr228", "");
		public static final NumericValueId nr229 = new NumericValueId(RecordCodes.instance,"Nr229", "");
		public static final NumericValueId nr230 = new NumericValueId(RecordCodes.instance,"Nr230", "");
		public static final NumericValueId nr231 = new NumericValueId(RecordCodes.instance,"Nr231", "");
		public static final NumericValueId nr232 = new NumericValueId(RecordCodes.instance,"Nr232", "");
		public static final NumericValueId nr233 = new NumericValueId(RecordCodes.instance,"Nr233", "");
		public static final NumericValueId nr234 = new NumericValueId(RecordCodes.instance,"Nr234", "");
	}
	

}
