package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value ids of this form, one nested ValueNamespace subclass per section. The class is
 * final and adds no members of its own, so it serves only as the parent for its section classes.
 */
public final class SzForm extends ValueConstants {

	// Numeric value ids of the form section "G4"
	public static final class DateNumberSection extends ValueNamespace {

		/**
		 * This field must stay above every NumericValueId below. Java runs static initializers in
		 * textual order, so if it were moved after them, each id would be built while instance is
		 * still null and would be bound to no section. Reading SzForm.instance here also triggers
		 * SzForm's class initialization before this section's ids exist.
		 */
		private final static DateNumberSection instance = new DateNumberSection(SzForm.instance, "G4"); 

	    /**
	     * The second argument, not the Java field name, is the key handed to the namespace.
	     * Renaming a field leaves the key unchanged, while editing the string changes the key that
	     * callers look up. Field names are the upper-case form of their key strings, for example
	     * NR005_2 for "Nr005_2", and new entries should follow the same pattern. Every id here
	     * passes an empty string as its third argument.
	     */
	    public final static NumericValueId NR001 = new NumericValueId(instance, "Nr001", "");
	    public final static NumericValueId NR005_2 = new NumericValueId(instance, "Nr005_2", "");
	    public final static NumericValueId NR006 = new NumericValueId(instance, "Nr006", "");
	    public final static NumericValueId NR007_3 = new NumericValueId(instance, "Nr007_3", "");

	    /**
	     * The numbering jumps from Nr007_3 to Nr046_2. From here on, most base numbers appear as a
	     * plain id plus the _1, _2 and _3 variants. Nr046 has only its _2 and _3 variants.
	     */
	    public final static NumericValueId NR046_2 = new NumericValueId(instance, "Nr046_2", "");
	    public final static NumericValueId NR046_3 = new NumericValueId(instance, "Nr046_3", "");
	    public final static NumericValueId NR047 = new NumericValueId(instance, "Nr047", "");
	    public final static NumericValueId NR047_1 = new NumericValueId(instance, "Nr047_1", "");
	    public final static NumericValueId NR047_2 = new NumericValueId(instance, "Nr047_2", "");
	    public final static NumericValueId NR047_3 = new NumericValueId(instance, "Nr047_3", "");
	    /**
	     * All ids are created in declaration order during class initialization, on first use of
	     * DateNumberSection. Inserting a new id between existing ones changes that creation order
	     * but keeps every key unchanged.
	     */
	    public final static NumericValueId NR048 = new NumericValueId(instance, "Nr048", "");
	    public final static NumericValueId NR048_1 = new NumericValueId(instance, "Nr048_1", "");
	    public final static NumericValueId NR048_2 = new NumericValueId(instance, "Nr048_2", "");
	    public final static NumericValueId NR048_3 = new NumericValueId(instance, "Nr048_3", "");
	    public final static NumericValueId NR049 = new NumericValueId(instance, "Nr049", "");
	    public final static NumericValueId NR049_1 = new NumericValueId(instance, "Nr049_1", "");
	    public final static NumericValueId NR049_2 = new NumericValueId(instance, "Nr049_2", "");
	    public final static NumericValueId NR049_3 = new NumericValueId(instance, "Nr049_3", "");
	    public final static NumericValueId NR050 = new NumericValueId(instance, "Nr050", "");
	    public final static NumericValueId NR050_1 = new NumericValueId(instance, "Nr050_1", "");
	    public final static NumericValueId NR050_2 = new NumericValueId(instance, "Nr050_2", "");
	    public final static NumericValueId NR050_3 = new NumericValueId(instance, "Nr050_3", "");
	    public final static NumericValueId NR051 = new NumericValueId(instance, "Nr051", "");
	    public final static NumericValueId NR051_1 = new NumericValueId(instance, "Nr051_1", "");
	    public final static NumericValueId NR051_2 = new NumericValueId(instance, "Nr051_2", "");
	    public final static NumericValueId NR051_3 = new NumericValueId(instance, "Nr051_3", "");
	    public final static NumericValueId NR052 = new NumericValueId(instance, "Nr052", "");
	    public final static NumericValueId NR052_1 = new NumericValueId(instance, "Nr052_1", "");
	    public final static NumericValueId NR052_2 = new NumericValueId(instance, "Nr052_2", "");
	    public final static NumericValueId NR052_3 = new NumericValueId(instance, "Nr052_3", "");
	    public final static NumericValueId NR053 = new NumericValueId(instance, "Nr053", "");
	    public final static NumericValueId NR053_1 = new NumericValueId(instance, "Nr053_1", "");
	    public final static NumericValueId NR053_2 = new NumericValueId(instance, "Nr053_2", "");
	    public final static NumericValueId NR053_3 = new NumericValueId(instance, "Nr053_3", "");
	    public final static NumericValueId NR054 = new NumericValueId(instance, "Nr054", "");
	    public final static NumericValueId NR054_1 = new NumericValueId(instance, "Nr054_1", "");
	    public final static NumericValueId NR054_2 = new NumericValueId(instance, "Nr054_2", "");
	    public final static NumericValueId NR054_3 = new NumericValueId(instance, "Nr054_3", "");
	    public final static NumericValueId NR055 = new NumericValueId(instance, "Nr055", "");
	    public final static NumericValueId NR055_1 = new NumericValueId(instance, "Nr055_1", "");		
	    public final static NumericValueId NR055_2 = new NumericValueId(instance, "Nr055_2", "");
	    public final static NumericValueId NR055_3 = new NumericValueId(instance, "Nr055_3", "");
	    public final static NumericValueId NR056 = new NumericValueId(instance, "Nr056", "");
	    public final static NumericValueId NR056_1 = new NumericValueId(instance, "Nr056_1", "");
	    public final static NumericValueId NR056_2 = new NumericValueId(instance, "Nr056_2", "");
	    public final static NumericValueId NR056_3 = new NumericValueId(instance, "Nr056_3", "");
	    public final static NumericValueId NR057 = new NumericValueId(instance, "Nr057", "");
	    public final static NumericValueId NR057_1 = new NumericValueId(instance, "Nr057_1", "");
	    public final static NumericValueId NR057_2 = new NumericValueId(instance, "Nr057_2", "");
	    public final static NumericValueId NR057_3 = new NumericValueId(instance, "Nr057_3", "");
	    public final static NumericValueId NR058 = new NumericValueId(instance, "Nr058", "");
	    public final static NumericValueId NR058_1 = new NumericValueId(instance, "Nr058_1", "");
	    public final static NumericValueId NR058_2 = new NumericValueId(instance, "Nr058_2", "");
	    public final static NumericValueId NR058_3 = new NumericValueId(instance, "Nr058_3", "");
	    public final static NumericValueId NR059 = new NumericValueId(instance, "Nr059", "");
	    public final static NumericValueId NR059_1 = new NumericValueId(instance, "Nr059_1", "");		
	    public final static NumericValueId NR059_2 = new NumericValueId(instance, "Nr059_2", "");
	    public final static NumericValueId NR059_3 = new NumericValueId(instance, "Nr059_3", "");		
	    public final static NumericValueId NR060 = new NumericValueId(instance, "Nr060", "");
	    public final static NumericValueId NR060_1 = new NumericValueId(instance, "Nr060_1", "");
	    public final static NumericValueId NR060_2 = new NumericValueId(instance, "Nr060_2", "");
	    public final static NumericValueId NR060_3 = new NumericValueId(instance, "Nr060_3", "");
	    public final static NumericValueId NR061 = new NumericValueId(instance, "Nr061", "");		
	    public final static NumericValueId NR061_1 = new NumericValueId(instance, "Nr061_1", "");
	    public final static NumericValueId NR061_2 = new NumericValueId(instance, "Nr061_2", "");
	    public final static NumericValueId NR061_3 = new NumericValueId(instance, "Nr061_3", "");
	    public final static NumericValueId NR062 = new NumericValueId(instance, "Nr062", "");
	    public final static NumericValueId NR062_1 = new NumericValueId(instance, "Nr062_1", "");
	    public final static NumericValueId NR062_2 = new NumericValueId(instance, "Nr062_2", "");
	    public final static NumericValueId NR062_3 = new NumericValueId(instance, "Nr062_3", "");		
	    public final static NumericValueId NR063 = new NumericValueId(instance, "Nr063", "");
	    public final static NumericValueId NR063_1 = new NumericValueId(instance, "Nr063_1", "");
	    public final static NumericValueId NR063_2 = new NumericValueId(instance, "Nr063_2", "");
	    public final static NumericValueId NR063_3 = new NumericValueId(instance, "Nr063_3", "");
	    public final static NumericValueId NR064 = new NumericValueId(instance, "Nr064", "");
	    public final static NumericValueId NR064_1 = new NumericValueId(instance, "Nr064_1", "");
	    public final static NumericValueId NR064_2 = new NumericValueId(instance, "Nr064_2", "");
	    public final static NumericValueId NR064_3 = new NumericValueId(instance, "Nr064_3", "");
	    public final static NumericValueId NR065 = new NumericValueId(instance, "Nr065", "");
	    public final static NumericValueId NR065_1 = new NumericValueId(instance, "Nr065_1", "");		
	    public final static NumericValueId NR065_2 = new NumericValueId(instance, "Nr065_2", "");		
	    public final static NumericValueId NR065_3 = new NumericValueId(instance, "Nr065_3", "");
	    public final static NumericValueId NR066 = new NumericValueId(instance, "Nr066", "");
	    public final static NumericValueId NR066_1 = new NumericValueId(instance, "Nr066_1", "");
	    public final static NumericValueId NR066_2 = new NumericValueId(instance, "Nr066_2", "");
	    public final static NumericValueId NR066_3 = new NumericValueId(instance, "Nr066_3", "");
	    public final static NumericValueId NR067 = new NumericValueId(instance, "Nr067", "");		
	    public final static NumericValueId NR067_1 = new NumericValueId(instance, "Nr067_1", "");
	    public final static NumericValueId NR067_2 = new NumericValueId(instance, "Nr067_2", "");
	    public final static NumericValueId NR067_3 = new NumericValueId(instance, "Nr067_3", "");		
	    public final static NumericValueId NR068 = new NumericValueId(instance, "Nr068", "");
	    public final static NumericValueId NR068_1 = new NumericValueId(instance, "Nr068_1", "");
	    public final static NumericValueId NR068_2 = new NumericValueId(instance, "Nr068_2", "");
	    public final static NumericValueId NR068_3 = new NumericValueId(instance, "Nr068_3", "");
	    public final static NumericValueId NR069 = new NumericValueId(instance, "Nr069", "");
	    public final static NumericValueId NR069_1 = new NumericValueId(instance, "Nr069_1", "");
	    public final static NumericValueId NR069_2 = new NumericValueId(instance, "Nr069_2", "");
	    public final static NumericValueId NR069_3 = new NumericValueId(instance, "Nr069_3", "");
	    public final static NumericValueId NR070 = new NumericValueId(instance, "Nr070", "");
	    public final static NumericValueId NR070_1 = new NumericValueId(instance, "Nr070_1", "");
	    public final static NumericValueId NR070_2 = new NumericValueId(instance, "Nr070_2", "");
	    public final static NumericValueId NR070_3 = new NumericValueId(instance, "Nr070_3", "");
	    public final static NumericValueId NR071 = new NumericValueId(instance, "Nr071", "");
	    public final static NumericValueId NR071_1 = new NumericValueId(instance, "Nr071_1", "");
	    public final static NumericValueId NR071_2 = new NumericValueId(instance, "Nr071_2", "");
	    public final static NumericValueId NR071_3 = new NumericValueId(instance, "Nr071_3", "");
	    public final static NumericValueId NR072 = new NumericValueId(instance, "Nr072", "");
	    /**
	     * The Nr072T group is declared between Nr072 and Nr072_1, so Nr072 has two families of
	     * ids: the plain _1 to _3 variants and the T variants. The field names differ only by the
	     * T, so take care to pick the right constant.
	     */
	    public final static NumericValueId NR072T = new NumericValueId(instance, "Nr072T", "");
	    public final static NumericValueId NR072T_1 = new NumericValueId(instance, "Nr072T_1", "");
	    public final static NumericValueId NR072T_2 = new NumericValueId(instance, "Nr072T_2", "");
	    public final static NumericValueId NR072T_3 = new NumericValueId(instance, "Nr072T_3", "");
	    public final static NumericValueId NR072_1 = new NumericValueId(instance, "Nr072_1", "");
	    public final static NumericValueId NR072_2 = new NumericValueId(instance, "Nr072_2", "");
	    public final static NumericValueId NR072_3 = new NumericValueId(instance, "Nr072_3", "");
	    /**
	     * The numbering goes straight from Nr072 to Nr075, and this section declares no Nr073 or
	     * Nr074 ids.
	     */
	    public final static NumericValueId NR075 = new NumericValueId(instance, "Nr075", "");
	    public final static NumericValueId NR075_1 = new NumericValueId(instance, "Nr075_1", "");
	    public final static NumericValueId NR075_2 = new NumericValueId(instance, "Nr075_2", "");
	    public final static NumericValueId NR075_3 = new NumericValueId(instance, "Nr075_3", "");
	    public final static NumericValueId NR076 = new NumericValueId(instance, "Nr076", "");
	    public final static NumericValueId NR076_1 = new NumericValueId(instance, "Nr076_1", "");
	    public final static NumericValueId NR076_2 = new NumericValueId(instance, "Nr076_2", "");
	    public final static NumericValueId NR076_3 = new NumericValueId(instance, "Nr076_3", "");
	    public final static NumericValueId NR077 = new NumericValueId(instance, "Nr077", "");
	    public final static NumericValueId NR077_1 = new NumericValueId(instance, "Nr077_1", "");
	    public final static NumericValueId NR077_2 = new NumericValueId(instance, "Nr077_2", "");
	    public final static NumericValueId NR077_3 = new NumericValueId(instance, "Nr077_3", "");
	    public final static NumericValueId NR078 = new NumericValueId(instance, "Nr078", "");
	    public final static NumericValueId NR078_1 = new NumericValueId(instance, "Nr078_1", "");
	    public final static NumericValueId NR078_2 = new NumericValueId(instance, "Nr078_2", "");
	    public final static NumericValueId NR078_3 = new NumericValueId(instance, "Nr078_3", "");
	    
	}
	
}
