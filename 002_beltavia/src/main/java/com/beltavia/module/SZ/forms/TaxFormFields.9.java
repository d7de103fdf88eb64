package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds value identifiers grouped in nested namespace classes. Every member is static and final,
 * so the ids are created once, when the nested class is first initialised.
 */
public final class TaxFormFields extends ValueConstants {

	/**
	 * Namespace for the form whose code is formCode. Each id below is bound to it by passing
	 * instance as the first constructor argument.
	 */
	public static final class CapitalSection extends ValueNamespace {

		/**
		 * Compile-time constant. Classes that read it get the value inlined, so they must be
		 * recompiled if it changes.
		 */
		public static final String formCode = "F246";
		/**
		 * This must stay above every id field. Static fields are initialised in textual order, so
		 * an id declared before this line would be given a null namespace. root is not declared in
		 * this file; it comes from the inherited members.
		 */
		private static final CapitalSection instance = new CapitalSection(root, formCode);

		/**
		 * The id is the string argument, not the Java field name, and the two do not always match
		 * in case. bc004, cb006B, cb008B, cb010 and lbTb000 start lower case, while their strings
		 * start upper case. Renaming a field leaves the id alone, but editing the string changes
		 * it. Every id here passes an empty string as the third argument.
		 */
		public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
		public static final FixedValueId cb006B = new FixedValueId(instance, "Cb006B", "");
		public static final FixedValueId cb008B = new FixedValueId(instance, "Cb008B", "");
		public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
		public static final FixedValueId Cb012B = new FixedValueId(instance, "Cb012B", "");
		public static final FixedValueId Cb013B = new FixedValueId(instance, "Cb013B", "");
		public static final FixedValueId Cb014B = new FixedValueId(instance, "Cb014B", "");
		public static final FixedValueId Cb015B = new FixedValueId(instance, "Cb015B", "");
		public static final FixedValueId Cb016B = new FixedValueId(instance, "Cb016B", "");
		public static final FixedValueId Cb017B = new FixedValueId(instance, "Cb017B", "");
		public static final FixedValueId Cb018B = new FixedValueId(instance, "Cb018B", "");
		public static final FixedValueId Cb032 = new FixedValueId(instance, "Cb032", "");
		public static final FixedValueId Cb033 = new FixedValueId(instance, "Cb033", "");
		/**
		 * Dt000 and Dt001 are the only RangeValueId entries in this namespace.
		 */
		public static final RangeValueId Dt000 = new RangeValueId(instance, "Dt000", "");
		public static final RangeValueId Dt001 = new RangeValueId(instance, "Dt001", "");
		/**
		 * LbTaxYear1, LbTaxYear2, lbTb000 and LbTbGuthaben are the only ListValueId entries.
		 */
		public static final ListValueId LbTaxYear1 = new ListValueId(instance, "LbTaxYear1", "");
		public static final ListValueId LbTaxYear2 = new ListValueId(instance, "LbTaxYear2", "");
		public static final ListValueId lbTb000 = new ListValueId(instance, "LbTb000", "");
		public static final ListValueId LbTbGuthaben = new ListValueId(instance, "LbTbGuthaben", "");
		/**
		 * The Li* flags, including LiMunicipalityID, pass true as the last argument. Bc004 and the
		 * Name_Vorname_ST* flags pass false. A new flag in either group follows the same pattern.
		 */
		public static final BooleanValueId Li000 = new BooleanValueId(instance, "Li000", "", true);
		public static final BooleanValueId Li000_D = new BooleanValueId(instance, "Li000_D", "", true);
		public static final BooleanValueId Li001 = new BooleanValueId(instance, "Li001", "", true);
		public static final BooleanValueId Li001B = new BooleanValueId(instance, "Li001B", "", true);
		public static final BooleanValueId Li002B = new BooleanValueId(instance, "Li002B", "", true);
		public static final BooleanValueId LiMunicipalityID = new BooleanValueId(instance, "LiMunicipalityID", "", true);
		/**
		 * Name_Vorname_ST and its Page1 to Page5 variants are six separate ids, each with its own
		 * string.
		 */
		public static final BooleanValueId Name_Vorname_ST = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId Name_Vorname_ST_Page1 = new BooleanValueId(instance, "Name_Vorname_ST_Page1", "", false);
		public static final BooleanValueId Name_Vorname_ST_Page2 = new BooleanValueId(instance, "Name_Vorname_ST_Page2", "", false);
		public static final BooleanValueId Name_Vorname_ST_Page3 = new BooleanValueId(instance, "Name_Vorname_ST_Page3", "", false);
		public static final BooleanValueId Name_Vorname_ST_Page4 = new BooleanValueId(instance, "Name_Vorname_ST_Page4", "", false);
		public static final BooleanValueId Name_Vorname_ST_Page5 = new BooleanValueId(instance, "Name_Vorname_ST_Page5", "", false);
		/**
		 * The A, B and _D suffixes form separate ids next to the bare number. Not every number has
		 * every variant; for example, Nr008 and Nr009 exist only with suffixes.
		 */
		public static final NumericValueId Nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId Nr000_D = new NumericValueId(instance, "Nr000_D", "");
		public static final NumericValueId Nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId Nr001A = new NumericValueId(instance, "Nr001A", "");
		public static final NumericValueId Nr002A = new NumericValueId(instance, "Nr002A", "");
		public static final NumericValueId Nr002_D = new NumericValueId(instance, "Nr002_D", "");
		public static final NumericValueId Nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId Nr003A = new NumericValueId(instance, "Nr003A", "");
		public static final NumericValueId Nr003B = new NumericValueId(instance, "Nr003B", "");
		public static final NumericValueId Nr003_D = new NumericValueId(instance, "Nr003_D", "");
		public static final NumericValueId Nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId Nr004A = new NumericValueId(instance, "Nr004A", "");
		public static final NumericValueId Nr004B = new NumericValueId(instance, "Nr004B", "");
		public static final NumericValueId Nr004_D = new NumericValueId(instance, "Nr004_D", "");
		public static final NumericValueId Nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId Nr005B = new NumericValueId(instance, "Nr005B", "");
		public static final NumericValueId Nr005_D = new NumericValueId(instance, "Nr005_D", "");
		public static final NumericValueId Nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId Nr006A = new NumericValueId(instance, "Nr006A", "");
		public static final NumericValueId Nr006B = new NumericValueId(instance, "Nr006B", "");
		public static final NumericValueId Nr006_D = new NumericValueId(instance, "Nr006_D", "");
		public static final NumericValueId Nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId Nr007A = new NumericValueId(instance, "Nr007A", "");
		public static final NumericValueId Nr007B = new NumericValueId(instance, "Nr007B", "");
		public static final NumericValueId Nr007_D = new NumericValueId(instance, "Nr007_D", "");
		public static final NumericValueId Nr008A = new NumericValueId(instance, "Nr008A", "");
		public static final NumericValueId Nr008B = new NumericValueId(instance, "Nr008B", "");
		public static final NumericValueId Nr008_D = new NumericValueId(instance, "Nr008_D", "");
		public static final NumericValueId Nr009A = new NumericValueId(instance, "Nr009A", "");
		public static final NumericValueId Nr009B = new NumericValueId(instance, "Nr009B", "");
		public static final NumericValueId Nr009_D = new NumericValueId(instance, "Nr009_D", "");
		public static final NumericValueId Nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId Nr010A = new NumericValueId(instance, "Nr010A", "");
		public static final NumericValueId Nr010B = new NumericValueId(instance, "Nr010B", "");
		public static final NumericValueId Nr010_D = new NumericValueId(instance, "Nr010_D", "");
		public static final NumericValueId Nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId Nr011A = new NumericValueId(instance, "Nr011A", "");
		public static final NumericValueId Nr011B = new NumericValueId(instance, "Nr011B", "");
		public static final NumericValueId Nr011_D = new NumericValueId(instance, "Nr011_D", "");
		public static final NumericValueId Nr012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId Nr012A = new NumericValueId(instance, "Nr012A", "");
		public static final NumericValueId Nr012B = new NumericValueId(instance, "Nr012B", "");
		public static final NumericValueId Nr012_D = new NumericValueId(instance, "Nr012_D", "");
		public static final NumericValueId Nr013 = new NumericValueId(instance, "Nr013", "");
		public static final NumericValueId Nr013A = new NumericValueId(instance, "Nr013A", "");
		/**
		 * Nr013B, Nr015B, Nr017B, Nr020B, Nr023B, Nr026B, Nr029B and Nr034B are IntegerValueId,
		 * while every other Nr field is NumericValueId. The declared type is part of the public
		 * field, so changing it affects every caller that holds the field as that type.
		 */
		public static final IntegerValueId Nr013B = new IntegerValueId(instance, "Nr013B", "");
		public static final NumericValueId Nr013_D = new NumericValueId(instance, "Nr013_D", "");
		public static final NumericValueId Nr014 = new NumericValueId(instance, "Nr014", "");
		public static final NumericValueId Nr014A = new NumericValueId(instance, "Nr014A", "");
		public static final NumericValueId Nr014B = new NumericValueId(instance, "Nr014B", "");
		public static final NumericValueId Nr015 = new NumericValueId(instance, "Nr015", "");
		public static final NumericValueId Nr015A = new NumericValueId(instance, "Nr015A", "");
		public static final IntegerValueId Nr015B = new IntegerValueId(instance, "Nr015B", "");
		public static final NumericValueId Nr016A = new NumericValueId(instance, "Nr016A", "");
		public static final NumericValueId Nr016B = new NumericValueId(instance, "Nr016B", "");
		public static final NumericValueId Nr017A = new NumericValueId(instance, "Nr017A", "");
		public static final IntegerValueId Nr017B = new IntegerValueId(instance, "Nr017B", "");
		public static final NumericValueId Nr018A = new NumericValueId(instance, "Nr018A", "");
		public static final NumericValueId Nr018B = new NumericValueId(instance, "Nr018B", "");
		public static final NumericValueId Nr019A = new NumericValueId(instance, "Nr019A", "");
		public static final NumericValueId Nr019B = new NumericValueId(instance, "Nr019B", "");
		public static final NumericValueId Nr020A = new NumericValueId(instance, "Nr020A", "");
		public static final IntegerValueId Nr020B = new IntegerValueId(instance, "Nr020B", "");
		public static final NumericValueId Nr021 = new NumericValueId(instance, "Nr021", "");
		public static final NumericValueId Nr021A = new NumericValueId(instance, "Nr021A", "");
		public static final NumericValueId Nr021B = new NumericValueId(instance, "Nr021B", "");
		public static final NumericValueId Nr022 = new NumericValueId(instance, "Nr022", "");
		public static final NumericValueId Nr022A = new NumericValueId(instance, "Nr022A", "");
		public static final NumericValueId Nr022B = new NumericValueId(instance, "Nr022B", "");
		public static final NumericValueId Nr023A = new NumericValueId(instance, "Nr023A", "");
		public static final IntegerValueId Nr023B = new IntegerValueId(instance, "Nr023B", "");
		public static final NumericValueId Nr024 = new NumericValueId(instance, "Nr024", "");
		public static final NumericValueId Nr024A = new NumericValueId(instance, "Nr024A", "");
		public static final NumericValueId Nr024B = new NumericValueId(instance, "Nr024B", "");
		public static final NumericValueId Nr025 = new NumericValueId(instance, "Nr025", "");
		public static final NumericValueId Nr025A = new NumericValueId(instance, "Nr025A", "");
		public static final NumericValueId Nr025B = new NumericValueId(instance, "Nr025B", "");
		public static final NumericValueId Nr026 = new NumericValueId(instance, "Nr026", "");
		public static final NumericValueId Nr026A = new NumericValueId(instance, "Nr026A", "");
		public static final IntegerValueId Nr026B = new IntegerValueId(instance, "Nr026B", "");
		public static final NumericValueId Nr027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId Nr027A = new NumericValueId(instance, "Nr027A", "");
		public static final NumericValueId Nr027B = new NumericValueId(instance, "Nr027B", "");
		public static final NumericValueId Nr028 = new NumericValueId(instance, "Nr028", "");
		public static final NumericValueId Nr028A = new NumericValueId(instance, "Nr028A", "");
		public static final NumericValueId Nr028B = new NumericValueId(instance, "Nr028B", "");
		public static final NumericValueId Nr029A = new NumericValueId(instance, "Nr029A", "");
		public static final IntegerValueId Nr029B = new IntegerValueId(instance, "Nr029B", "");
		public static final NumericValueId Nr030A = new NumericValueId(instance, "Nr030A", "");
		public static final NumericValueId Nr030B = new NumericValueId(instance, "Nr030B", "");
		public static final NumericValueId Nr031 = new NumericValueId(instance, "Nr031", "");
		public static final NumericValueId Nr031A = new NumericValueId(instance, "Nr031A", "");
		public static final NumericValueId Nr031B = new NumericValueId(instance, "Nr031B", "");
		public static final NumericValueId Nr032A = new NumericValueId(instance, "Nr032A", "");
		public static final NumericValueId Nr032B = new NumericValueId(instance, "Nr032B", "");
		public static final NumericValueId Nr033 = new NumericValueId(instance, "Nr033", "");
		public static final NumericValueId Nr033A = new NumericValueId(instance, "Nr033A", "");
		public static final NumericValueId Nr033B = new NumericValueId(instance, "Nr033B", "");
		public static final NumericValueId Nr034 = new NumericValueId(instance, "Nr034", "");
		public static final NumericValueId Nr034A = new NumericValueId(instance, "Nr034A", "");
		public static final IntegerValueId Nr034B = new IntegerValueId(instance, "Nr034B", "");
	}

}
