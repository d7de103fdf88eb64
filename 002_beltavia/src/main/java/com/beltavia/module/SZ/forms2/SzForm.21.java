package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Container for this module's nested namespaces, each created once as a singleton with
 * SzForm.instance as its parent.
 */
public final class SzForm extends ValueConstants{
	/**
	 * Singleton namespace for form D921, holding two boolean ids, each constructed with false as
	 * its last argument.
	 */
	public static  final class Form921 extends ValueNamespace{
		/**
		 * Public, so callers can refer to the form by the same string that names its namespace.
		 */
		public static final String code = "D921"; 
		/**
		 * This must stay the first static field. Static initialisers run in textual order, so each
		 * value id below gets a built namespace only because this line runs first. Declared lower
		 * down, the ids would receive null.
		 */
		private static final Form921 instance = new Form921(SzForm.instance,code);
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "",false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "",false);
		
		public static Form921 getInstance(){
			return instance;
		}
		/**
		 * Private, so the static instance stays the only one. The parent constants and the name
		 * are passed straight to ValueNamespace.
		 */
		private Form921(ValueConstants cons,String name){
			super(cons,name);
		}
		// Registers the value ids of this form with its namespace.
		@Override
		protected void registerValueIds(){
			// This reads the static instance and fields rather than this, so it must not run
			// before Form921's static initialisation has finished. While instance is still being
			// constructed, instance and both ids are null.
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}
	/**
	 * Singleton namespace holding numeric items NrNNN, most with parts _1 to _3, plus one list and
	 * several boolean ids. Unlike Form921 it does not override registerValueIds, so it gets
	 * whatever ValueNamespace does by default.
	 */
	public static final class DateNumberSection extends ValueNamespace{
		/**
		 * This must also precede every id in this class, for the same initialisation-order reason
		 * as Form921.instance. The namespace name "G4" is given only here, not as a public code
		 * constant.
		 */
		private static final DateNumberSection instance = new DateNumberSection(SzForm.instance,"G4");
		public static final NumericValueId nr001 = new NumericValueId(instance,"Nr001","");
		public static final NumericValueId nr001Part1 = new NumericValueId(instance,"Nr001_1","");
		/**
		 * As everywhere in this class, the string argument is the key, not the field name. NR005_2
		 * and NR007_3 differ in case from their neighbours but still name "Nr005_2" and "Nr007_3".
		 */
		public static final NumericValueId NR005_2 = new NumericValueId(instance,"Nr005_2","");
		public static final NumericValueId nr006 = new NumericValueId(instance,"Nr006","");
		public static final NumericValueId NR007_3 = new NumericValueId(instance,"Nr007_3","");
		public static final NumericValueId nr079 = new NumericValueId(instance,"Nr079","");
		public static final NumericValueId nr079Part1 = new NumericValueId(instance,"Nr079_1","");
		public static final NumericValueId nr079Part2 = new NumericValueId(instance,"Nr079_2","");
		public static final NumericValueId nr079Part3 = new NumericValueId(instance,"Nr079_3","");
		public static final NumericValueId nr080 = new NumericValueId(instance,"Nr080","");
		public static final NumericValueId nr080Part1 = new NumericValueId(instance,"Nr080_1","");
		public static final NumericValueId nr080Part2 = new NumericValueId(instance,"Nr080_2","");
		public static final NumericValueId nr080Part3 = new NumericValueId(instance,"Nr080_3","");
		public static final NumericValueId nr081 = new NumericValueId(instance,"Nr081","");
		public static final NumericValueId nr081Part1 = new NumericValueId(instance,"Nr081_1","");
		public static final NumericValueId nr081Part2 = new NumericValueId(instance,"Nr081_2","");
		public static final NumericValueId nr081Part3 = new NumericValueId(instance,"Nr081_3","");
		public static final NumericValueId nr082 = new NumericValueId(instance,"Nr082","");
		public static final NumericValueId nr082Part1 = new NumericValueId(instance,"Nr082_1","");
		public static final NumericValueId nr082Part2 = new NumericValueId(instance,"Nr082_2","");
		public static final NumericValueId nr082Part3 = new NumericValueId(instance,"Nr082_3","");
		public static final NumericValueId nr083 = new NumericValueId(instance,"Nr083","");
		public static final NumericValueId nr083Part1 = new NumericValueId(instance,"Nr083_1","");
		public static final NumericValueId nr083Part2 = new NumericValueId(instance,"Nr083_2","");
		public static final NumericValueId nr083Part3 = new NumericValueId(instance,"Nr083_3","");
		public static final NumericValueId nr084 = new NumericValueId(instance,"Nr084","");
		public static final NumericValueId nr084Part1 = new NumericValueId(instance,"Nr084_1","");
		public static final NumericValueId nr084Part2 = new NumericValueId(instance,"Nr084_2","");
		public static final NumericValueId nr084Part3 = new NumericValueId(instance,"Nr084_3","");
		public static final NumericValueId nr085 = new NumericValueId(instance,"Nr085","");
		public static final NumericValueId nr085Part1 = new NumericValueId(instance,"Nr085_1","");
		public static final NumericValueId nr085Part2 = new NumericValueId(instance,"Nr085_2","");
		public static final NumericValueId nr085Part3 = new NumericValueId(instance,"Nr085_3","");
		public static final NumericValueId nr086 = new NumericValueId(instance,"Nr086","");
		public static final NumericValueId nr086Part1 = new NumericValueId(instance,"Nr086_1","");
		public static final NumericValueId nr086Part2 = new NumericValueId(instance,"Nr086_2","");
		public static final NumericValueId nr086Part3 = new NumericValueId(instance,"Nr086_3","");
		public static final NumericValueId nr087 = new NumericValueId(instance,"Nr087","");
		public static final NumericValueId nr087Part1 = new NumericValueId(instance,"Nr087_1","");
		public static final NumericValueId nr087Part2 = new NumericValueId(instance,"Nr087_2","");
		public static final NumericValueId nr087Part3 = new NumericValueId(instance,"Nr087_3","");
		public static final NumericValueId nr088 = new NumericValueId(instance,"Nr088","");
		public static final NumericValueId nr088Part1 = new NumericValueId(instance,"Nr088_1","");
		public static final NumericValueId nr088Part2 = new NumericValueId(instance,"Nr088_2","");
		public static final NumericValueId nr088Part3 = new NumericValueId(instance,"Nr088_3","");
		public static final NumericValueId nr089 = new NumericValueId(instance,"Nr089","");
		public static final NumericValueId nr089Part1 = new NumericValueId(instance,"Nr089_1","");
		public static final NumericValueId nr089Part2 = new NumericValueId(instance,"Nr089_2","");
		public static final NumericValueId nr089Part3 = new NumericValueId(instance,"Nr089_3","");
		public static final NumericValueId nr090 = new NumericValueId(instance,"Nr090","");
		public static final NumericValueId nr090Part1 = new NumericValueId(instance,"Nr090_1","");
		public static final NumericValueId nr090Part2 = new NumericValueId(instance,"Nr090_2","");
		public static final NumericValueId nr090Part3 = new NumericValueId(instance,"Nr090_3","");
		public static final NumericValueId nr091 = new NumericValueId(instance,"Nr091","");
		/**
		 * Item 091 has sub-items a and b, each split into three parts like the plain items. Order
		 * among the ids does not matter as long as all of them follow instance.
		 */
		public static final NumericValueId nr091a = new NumericValueId(instance,"Nr091a","");
		public static final NumericValueId nr091aPart1 = new NumericValueId(instance,"Nr091a_1","");
		public static final NumericValueId nr091aPart2 = new NumericValueId(instance,"Nr091a_2","");
		public static final NumericValueId nr091aPart3 = new NumericValueId(instance,"Nr091a_3","");
		public static final NumericValueId nr091b = new NumericValueId(instance,"Nr091b","");
		public static final NumericValueId nr091bPart1 = new NumericValueId(instance,"Nr091b_1","");
		public static final NumericValueId nr091bPart2 = new NumericValueId(instance,"Nr091b_2","");
		public static final NumericValueId nr091bPart3 = new NumericValueId(instance,"Nr091b_3","");
		public static final NumericValueId nr091Part1 = new NumericValueId(instance,"Nr091_1","");
		public static final NumericValueId nr091Part2 = new NumericValueId(instance,"Nr091_2","");
		public static final NumericValueId nr091Part3 = new NumericValueId(instance,"Nr091_3","");
		public static final NumericValueId nr092 = new NumericValueId(instance,"Nr092","");
		public static final NumericValueId nr092Part1 = new NumericValueId(instance,"Nr092_1","");
		public static final NumericValueId nr092Part2 = new NumericValueId(instance,"Nr092_2","");
		public static final NumericValueId nr092Part3 = new NumericValueId(instance,"Nr092_3","");
		public static final NumericValueId nr094 = new NumericValueId(instance,"Nr094","");
		public static final NumericValueId nr094Part1 = new NumericValueId(instance,"Nr094_1","");
		public static final NumericValueId nr094Part2 = new NumericValueId(instance,"Nr094_2","");
		public static final NumericValueId nr094Part3 = new NumericValueId(instance,"Nr094_3","");
		public static final NumericValueId nr095 = new NumericValueId(instance,"Nr095","");
		public static final NumericValueId nr095Part1 = new NumericValueId(instance,"Nr095_1","");
		public static final NumericValueId nr095Part2 = new NumericValueId(instance,"Nr095_2","");
		public static final NumericValueId nr095Part3 = new NumericValueId(instance,"Nr095_3","");
		public static final NumericValueId nr096 = new NumericValueId(instance,"Nr096","");
		public static final NumericValueId nr096Part1 = new NumericValueId(instance,"Nr096_1","");
		public static final NumericValueId nr096Part2 = new NumericValueId(instance,"Nr096_2","");
		public static final NumericValueId nr096Part3 = new NumericValueId(instance,"Nr096_3","");
		public static final NumericValueId nr097 = new NumericValueId(instance,"Nr097","");
		public static final NumericValueId nr097Part1 = new NumericValueId(instance,"Nr097_1","");
		public static final NumericValueId nr097Part2 = new NumericValueId(instance,"Nr097_2","");
		public static final NumericValueId nr097Part3 = new NumericValueId(instance,"Nr097_3","");
		public static final NumericValueId nr098 = new NumericValueId(instance,"Nr098","");
		public static final NumericValueId nr098Part1 = new NumericValueId(instance,"Nr098_1","");
		public static final NumericValueId nr098Part2 = new NumericValueId(instance,"Nr098_2","");
		public static final NumericValueId nr098Part3 = new NumericValueId(instance,"Nr098_3","");
		public static final NumericValueId nr100 = new NumericValueId(instance,"Nr100","");
		public static final NumericValueId nr100Part1 = new NumericValueId(instance,"Nr100_1","");
		public static final NumericValueId nr100Part2 = new NumericValueId(instance,"Nr100_2","");
		public static final NumericValueId nr100Part3 = new NumericValueId(instance,"Nr100_3","");
		public static final NumericValueId nr101	= 	new NumericValueId(instance,"Nr101","");
		public static final NumericValueId nr101Part1	= 	new NumericValueId(instance,"Nr101_1","");
		public static final NumericValueId nr101Part2	= 	new NumericValueId(instance,"Nr101_2","");
		public static final NumericValueId nr101Part3	= 	new NumericValueId(instance,"Nr101_3","");
		public static final ListValueId steuerpflichtigeTage = new ListValueId(instance,"SteuerpflichtigeTage", "");
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
		public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
		public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
		/**
		 * Keep the string "TxNamesAndAdress" exactly as written, because the string argument is
		 * the key. It is spelled differently from the field name, so renaming the field must not
		 * touch it.
		 */
		public static final BooleanValueId txNamesAndAddress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
		public static final BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);
		public static DateNumberSection getInstance(){
			return instance;
		}
		/**
		 * Private for the same reason as in Form921, so only the static instance exists.
		 */
		private DateNumberSection(ValueConstants cons,String name){
			super(cons,name);
		}
	}
}
