package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// The nested TaxLiabilityForm namespace of the TaxFormFields class and its value identifiers.
// It uses these members declared elsewhere in the class:
//   private static final TaxFormFields root
//   private TaxLiabilityForm(ValueConstants root, String formCode)
public final class TaxFormFields extends ValueConstants {

	/**
	 * This namespace holds the value identifiers of the form with code "VE". All members are
	 * static final constants built once, when the class first initializes, and all of them share
	 * the single instance as their namespace. The class is final and its constructor is private,
	 * so no other namespace object of this type can exist.
	 */
	public static final class TaxLiabilityForm extends ValueNamespace {	
		
		/**
		 * This field must stay above every value identifier below. Static fields are initialized
		 * in textual order, so an identifier declared above it would be built while instance is
		 * still null. It also reads root from the enclosing class, so that class's root has to be
		 * set before this nested class initializes.
		 */
		private static final TaxLiabilityForm instance = new TaxLiabilityForm(root, "VE");
		/**
		 * This is the same text as the code passed to the constructor above, but nothing in this
		 * class ties the two together. If one changes, change the other to match, or code reading
		 * formCode will name a different form than the one instance was built with.
		 */
		public static final String formCode = "VE";
	
		/**
		 * The field name begins with a lowercase letter but the string passed is "Lb054". Callers
		 * in Java use the field name, while the namespace receives the string. Renaming the field
		 * leaves the string unchanged, and editing the string does not rename the field.
		 */
		public static final ListValueId lb054 = new ListValueId(instance, "Lb054", ""); 
		
		/**
		 * From here on, each numeric identifier passes a string that matches its field name
		 * exactly, including the leading "Nr" and any suffix. When adding an identifier, keep the
		 * field name and the string identical, as the existing entries do. The numbering has gaps,
		 * so the next free number cannot be inferred from its neighbours.
		 */
		public static final NumericValueId Nr027 = new NumericValueId(instance, "Nr027", ""); 
	public static final NumericValueId Nr030 = new NumericValueId(instance, "Nr030", ""); 
	public static final NumericValueId Nr046 = new NumericValueId(instance, "Nr046", ""); 
	public static final NumericValueId Nr047 = new NumericValueId(instance, "Nr047", ""); 
	public static final NumericValueId Nr048 = new NumericValueId(instance, "Nr048", ""); 
	public static final NumericValueId Nr050 = new NumericValueId(instance, "Nr050", ""); 
	public static final NumericValueId Nr051 = new NumericValueId(instance, "Nr051", ""); 
	public static final NumericValueId Nr052 = new NumericValueId(instance, "Nr052", ""); 
	public static final NumericValueId Nr053 = new NumericValueId(instance, "Nr053", ""); 
	public static final NumericValueId Nr071 = new NumericValueId(instance, "Nr071", ""); 
	public static final NumericValueId Nr072 = new NumericValueId(instance, "Nr072", ""); 
	public static final NumericValueId Nr073 = new NumericValueId(instance, "Nr073", ""); 
	public static final NumericValueId Nr074 = new NumericValueId(instance, "Nr074", ""); 
	public static final NumericValueId Nr076 = new NumericValueId(instance, "Nr076", ""); 
	public static final NumericValueId Nr077 = new NumericValueId(instance, "Nr077", ""); 
	public static final NumericValueId Nr078 = new NumericValueId(instance, "Nr078", ""); 
	public static final NumericValueId Nr079 = new NumericValueId(instance, "Nr079", ""); 
	public static final NumericValueId Nr080 = new NumericValueId(instance, "Nr080", ""); 
	public static final NumericValueId Nr081 = new NumericValueId(instance, "Nr081", ""); 
	public static final NumericValueId Nr082 = new NumericValueId(instance, "Nr082", ""); 
	public static final NumericValueId Nr083 = new NumericValueId(instance, "Nr083", ""); 
	public static final NumericValueId Nr084 = new NumericValueId(instance, "Nr084", ""); 
	public static final NumericValueId Nr085 = new NumericValueId(instance, "Nr085", ""); 
	public static final NumericValueId Nr086 = new NumericValueId(instance, "Nr086", ""); 
	public static final NumericValueId Nr087 = new NumericValueId(instance, "Nr087", ""); 
	public static final NumericValueId Nr088 = new NumericValueId(instance, "Nr088", ""); 
	public static final NumericValueId Nr089 = new NumericValueId(instance, "Nr089", ""); 
	public static final NumericValueId Nr090 = new NumericValueId(instance, "Nr090", ""); 
	
	public static final NumericValueId Nr091 = new NumericValueId(instance, "Nr091", ""); 
	public static final NumericValueId Nr092 = new NumericValueId(instance, "Nr092", ""); 
	public static final NumericValueId Nr093 = new NumericValueId(instance, "Nr093", ""); 
	public static final NumericValueId Nr094 = new NumericValueId(instance, "Nr094", ""); 
	public static final NumericValueId Nr095 = new NumericValueId(instance, "Nr095", ""); 
	public static final NumericValueId Nr096 = new NumericValueId(instance, "Nr096", ""); 
	public static final NumericValueId Nr097 = new NumericValueId(instance, "Nr097", ""); 
	public static final NumericValueId Nr098 = new NumericValueId(instance, "Nr098", ""); 
	public static final NumericValueId Nr099 = new NumericValueId(instance, "Nr099", ""); 
	public static final NumericValueId Nr100 = new NumericValueId(instance, "Nr100", ""); 		
	
	public static final NumericValueId Nr101 = new NumericValueId(instance, "Nr101", ""); 
	public static final NumericValueId Nr102 = new NumericValueId(instance, "Nr102", ""); 
	public static final NumericValueId Nr103 = new NumericValueId(instance, "Nr103", ""); 
	public static final NumericValueId Nr104 = new NumericValueId(instance, "Nr104", ""); 
	public static final NumericValueId Nr105 = new NumericValueId(instance, "Nr105", ""); 
	public static final NumericValueId Nr106 = new NumericValueId(instance, "Nr106", ""); 
	public static final NumericValueId Nr107 = new NumericValueId(instance, "Nr107", ""); 
	public static final NumericValueId Nr108 = new NumericValueId(instance, "Nr108", ""); 
	public static final NumericValueId Nr109 = new NumericValueId(instance, "Nr109", ""); 
	public static final NumericValueId Nr110 = new NumericValueId(instance, "Nr110", ""); 	
	
	public static final NumericValueId Nr111 = new NumericValueId(instance, "Nr111", ""); 
	public static final NumericValueId Nr112 = new NumericValueId(instance, "Nr112", ""); 
	public static final NumericValueId Nr113 = new NumericValueId(instance, "Nr113", ""); 
	public static final NumericValueId Nr114 = new NumericValueId(instance, "Nr114", ""); 
	public static final NumericValueId Nr115 = new NumericValueId(instance, "Nr115", ""); 
	public static final NumericValueId Nr116 = new NumericValueId(instance, "Nr116", ""); 
	public static final NumericValueId Nr117 = new NumericValueId(instance, "Nr117", ""); 
	public static final NumericValueId Nr118 = new NumericValueId(instance, "Nr118", ""); 
	public static final NumericValueId Nr119 = new NumericValueId(instance, "Nr119", ""); 
	public static final NumericValueId Nr120 = new NumericValueId(instance, "Nr120", ""); 	
	
	public static final NumericValueId Nr121 = new NumericValueId(instance, "Nr121", ""); 
	public static final NumericValueId Nr122 = new NumericValueId(instance, "Nr122", ""); 
	public static final NumericValueId Nr123 = new NumericValueId(instance, "Nr123", ""); 
	public static final NumericValueId Nr124 = new NumericValueId(instance, "Nr124", ""); 
	public static final NumericValueId Nr125 = new NumericValueId(instance, "Nr125", ""); 
	public static final NumericValueId Nr126 = new NumericValueId(instance, "Nr126", ""); 
	public static final NumericValueId Nr127 = new NumericValueId(instance, "Nr127", ""); 
	public static final NumericValueId Nr128 = new NumericValueId(instance, "Nr128", ""); 
	public static final NumericValueId Nr129 = new NumericValueId(instance, "Nr129", ""); 
	public static final NumericValueId Nr160 = new NumericValueId(instance, "Nr160", ""); 	
	
	public static final NumericValueId Nr168 = new NumericValueId(instance, "Nr168", ""); 
	public static final NumericValueId Nr169 = new NumericValueId(instance, "Nr169", ""); 
	public static final NumericValueId Nr170 = new NumericValueId(instance, "Nr170", ""); 
	public static final NumericValueId Nr171 = new NumericValueId(instance, "Nr171", ""); 
	public static final NumericValueId Nr172 = new NumericValueId(instance, "Nr172", ""); 
	public static final NumericValueId Nr173 = new NumericValueId(instance, "Nr173", ""); 
	public static final NumericValueId Nr174 = new NumericValueId(instance, "Nr174", ""); 
	public static final NumericValueId Nr175 = new NumericValueId(instance, "Nr175", ""); 
	public static final NumericValueId Nr176 = new NumericValueId(instance, "Nr176", ""); 
	public static final NumericValueId Nr177 = new NumericValueId(instance, "Nr177", ""); 	
	
	public static final NumericValueId Nr178 = new NumericValueId(instance, "Nr178", ""); 
	public static final NumericValueId Nr179 = new NumericValueId(instance, "Nr179", ""); 
	public static final NumericValueId Nr180 = new NumericValueId(instance, "Nr180", ""); 
	public static final NumericValueId Nr181 = new NumericValueId(instance, "Nr181", ""); 
	public static final NumericValueId Nr182 = new NumericValueId(instance, "Nr182", ""); 
	public static final NumericValueId Nr183 = new NumericValueId(instance, "Nr183", ""); 
	public static final NumericValueId Nr184 = new NumericValueId(instance, "Nr184", ""); 
	public static final NumericValueId Nr185 = new NumericValueId(instance, "Nr185", ""); 
	public static final NumericValueId Nr186 = new NumericValueId(instance, "Nr186", ""); 
	public static final NumericValueId Nr187 = new NumericValueId(instance, "Nr187", ""); 	
	
	public static final NumericValueId Nr188 = new NumericValueId(instance, "Nr188", ""); 
	public static final NumericValueId Nr189 = new NumericValueId(instance, "Nr189", ""); 
	public static final NumericValueId Nr190 = new NumericValueId(instance, "Nr190", ""); 
	public static final NumericValueId Nr191 = new NumericValueId(instance, "Nr191", ""); 
	public static final NumericValueId Nr192 = new NumericValueId(instance, "Nr192", ""); 
	public static final NumericValueId Nr193 = new NumericValueId(instance, "Nr193", ""); 
	public static final NumericValueId Nr194 = new NumericValueId(instance, "Nr194", ""); 
	public static final NumericValueId Nr195 = new NumericValueId(instance, "Nr195", ""); 
	public static final NumericValueId Nr196 = new NumericValueId(instance, "Nr196", ""); 
	public static final NumericValueId Nr197 = new NumericValueId(instance, "Nr197", ""); 
	
	public static final NumericValueId Nr198 = new NumericValueId(instance, "Nr198", ""); 
	public static final NumericValueId Nr199 = new NumericValueId(instance, "Nr199", ""); 
	public static final NumericValueId Nr200 = new NumericValueId(instance, "Nr200", ""); 
	/**
	 * Suffixed identifiers such as Nr200a are separate values from Nr200, not aliases. Each has
	 * its own field and its own string, and they are interleaved with the plain numbers only to
	 * keep related entries next to each other.
	 */
	public static final NumericValueId Nr200a = new NumericValueId(instance, "Nr200a", ""); 
	public static final NumericValueId Nr201 = new NumericValueId(instance, "Nr201", ""); 
	public static final NumericValueId Nr201a = new NumericValueId(instance, "Nr201a", ""); 
	public static final NumericValueId Nr202 = new NumericValueId(instance, "Nr202", ""); 
	public static final NumericValueId Nr202a = new NumericValueId(instance, "Nr202a", ""); 
	public static final NumericValueId Nr203 = new NumericValueId(instance, "Nr203", ""); 
	public static final NumericValueId Nr203a = new NumericValueId(instance, "Nr203a", ""); 
	
	public static final NumericValueId Nr204 = new NumericValueId(instance, "Nr204", ""); 
	public static final NumericValueId Nr205 = new NumericValueId(instance, "Nr205", ""); 
	public static final NumericValueId Nr206 = new NumericValueId(instance, "Nr206", ""); 
	public static final NumericValueId Nr212 = new NumericValueId(instance, "Nr212", ""); 
	public static final NumericValueId Nr213 = new NumericValueId(instance, "Nr213", ""); 
	public static final NumericValueId Nr214 = new NumericValueId(instance, "Nr214", ""); 
	public static final NumericValueId Nr215 = new NumericValueId(instance, "Nr215", ""); 
	public static final NumericValueId Nr218 = new NumericValueId(instance, "Nr218", ""); 
	public static final NumericValueId Nr219 = new NumericValueId(instance, "Nr219", ""); 
	public static final NumericValueId Nr220 = new NumericValueId(instance, "Nr220", ""); 
	
	public static final NumericValueId Nr221 = new NumericValueId(instance, "Nr221", ""); 
	public static final NumericValueId Nr222 = new NumericValueId(instance, "Nr222", ""); 
	public static final NumericValueId Nr223 = new NumericValueId(instance, "Nr223", ""); 
	public static final NumericValueId Nr224 = new NumericValueId(instance, "Nr224", ""); 
	public static final NumericValueId Nr225 = new NumericValueId(instance, "Nr225", ""); 
	public static final NumericValueId Nr226 = new NumericValueId(instance, "Nr226", ""); 
	public static final NumericValueId Nr227 = new NumericValueId(instance, "Nr227", ""); 
	public static final NumericValueId Nr228 = new NumericValueId(instance, "Nr228", ""); 
	public static final NumericValueId Nr229 = new NumericValueId(instance, "Nr229", ""); 
	public static final NumericValueId Nr230 = new NumericValueId(instance, "Nr230", ""); 	
	
	public static final NumericValueId Nr231 = new NumericValueId(instance, "Nr231", ""); 
	public static final NumericValueId Nr232 = new NumericValueId(instance, "Nr232", ""); 
	public static final NumericValueId Nr233 = new NumericValueId(instance, "Nr233", ""); 

}
}
