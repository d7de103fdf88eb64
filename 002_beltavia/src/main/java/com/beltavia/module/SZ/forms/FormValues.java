package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value ids of this module's forms as nested namespace classes. Each nested class is a
 * static member, so it is initialized on its own the first time one of its fields is used, not
 * when FormValues is loaded.
 */
public final class FormValues extends ValueConstants {
	
	

/**
 * Namespace "G3". The first access to any field, for example G3Section.Nr002, creates the
 * namespace object and then every id below, in the order they are written.
 */
public static final class G3Section extends ValueNamespace {
	/**
	 * A separate literal from the "G3" passed to the constructor below. Changing one does not
	 * change the other.
	 */
	public static final String groupCode = "G3";

	/**
	 * Must stay above every NumericValueId field. Java runs static initializers in textual order,
	 * so an id declared above this line would be built with a null namespace. It is private and
	 * built once per class load, and all ids in this class share it.
	 */
	private static final G3Section instance = new G3Section(root, "G3");

	/**
	 * Ids follow one pattern: a base number NrNNN, then NrNNN_1, NrNNN_2 and NrNNN_3. Each name
	 * string repeats its field name, and renaming the field does not change the stored name. The
	 * third argument is the empty string for every id here. Nr001 has only the three suffixed ids;
	 * no bare Nr001 id exists.
	 */
	public static final NumericValueId Nr001_1 = new NumericValueId(instance,
			"Nr001_1", "");
	public static final NumericValueId Nr001_2 = new NumericValueId(instance,
			"Nr001_2", "");
	public static final NumericValueId Nr001_3 = new NumericValueId(instance,
			"Nr001_3", "");

/**
 * From Nr002 on, each number has the base id plus its three suffixed ids. Each name occurs once in
 * this namespace. Keep the name string and the field name equal when adding entries, so a lookup
 * by the string finds the field of the same name.
 */
public static final NumericValueId Nr002 = new NumericValueId(instance, "Nr002",
			"");
	public static final NumericValueId Nr002_1 = new NumericValueId(instance,
			"Nr002_1", "");
	public static final NumericValueId Nr002_2 = new NumericValueId(instance,
			"Nr002_2", "");
	public static final NumericValueId Nr002_3 = new NumericValueId(instance,
			"Nr002_3", "");

public static final NumericValueId Nr003 = new NumericValueId(instance, "Nr003",
			"");
	public static final NumericValueId Nr003_1 = new NumericValueId(instance,
			"Nr003_1", "");
	public static final NumericValueId Nr003_2 = new NumericValueId(instance,
			"Nr003_2", "");
	public static final NumericValueId Nr003_3 = new NumericValueId(instance,
			"Nr003_3", "");
		
public static final NumericValueId Nr004 = new NumericValueId(instance, "Nr004",
			"");
	public static final NumericValueId Nr004_1 = new NumericValueId(instance,
			"Nr004_1", "");
	public static final NumericValueId Nr004_2 = new NumericValueId(instance,
			"Nr004_2", "");
	public static final NumericValueId Nr004_3 = new NumericValueId(instance,
			"Nr004_3", "");
	
	public static final NumericValueId Nr005 = new NumericValueId(instance, "Nr005",
			"");
		public static final NumericValueId Nr005_1 = new NumericValueId(instance,
				"Nr005_1", "");
		public static final NumericValueId Nr005_2 = new NumericValueId(instance,
				"Nr005_2", "");
		public static final NumericValueId Nr005_3 = new NumericValueId(instance,
				"Nr005_3", "");
		
public static final NumericValueId Nr006 = new NumericValueId(instance, "Nr006",
			"");
	public static final NumericValueId Nr006_1 = new NumericValueId(instance,
			"Nr006_1", "");
	public static final NumericValueId Nr006_2 = new NumericValueId(instance,
			"Nr006_2", "");
	public static final NumericValueId Nr006_3 = new NumericValueId(instance,
			"Nr006_3", "");

public static final NumericValueId Nr007 = new NumericValueId(instance, "Nr007",
			"");
	public static final NumericValueId Nr007_1 = new NumericValueId(instance,
			"Nr007_1", "");
	public static final NumericValueId Nr007_2 = new NumericValueId(instance,
			"Nr007_2", "");
	public static final NumericValueId Nr007_3 = new NumericValueId(instance,
			"Nr007_3", "");

public static final NumericValueId Nr008 = new NumericValueId(instance, "Nr008",
			"");
	public static final NumericValueId Nr008_1 = new NumericValueId(instance,
			"Nr008_1", "");
	public static final NumericValueId Nr008_2 = new NumericValueId(instance,
			"Nr008_2", "");
	public static final NumericValueId Nr008_3 = new NumericValueId(instance,
			"Nr008_3", "");

	public static final NumericValueId Nr009 = new NumericValueId(instance, "Nr009",
			"");
		public static final NumericValueId Nr009_1 = new NumericValueId(instance,
				"Nr009_1", "");
		public static final NumericValueId Nr009_2 = new NumericValueId(instance,
				"Nr009_2", "");
		public static final NumericValueId Nr009_3 = new NumericValueId(instance,
				"Nr009_3", "");

public static final NumericValueId Nr010 = new NumericValueId(instance, "Nr010",
			"");
	public static final NumericValueId Nr010_1 = new NumericValueId(instance,
			"Nr010_1", "");
	public static final NumericValueId Nr010_2 = new NumericValueId(instance,
			"Nr010_2", "");
	public static final NumericValueId Nr010_3 = new NumericValueId(instance,
			"Nr010_3", "");
		
public static final NumericValueId Nr011 = new NumericValueId(instance, "Nr011",
			"");
	public static final NumericValueId Nr011_1 = new NumericValueId(instance,
			"Nr011_1", "");
	public static final NumericValueId Nr011_2 = new NumericValueId(instance,
			"Nr011_2", "");
	public static final NumericValueId Nr011_3 = new NumericValueId(instance,
			"Nr011_3", "");
	
	public static final NumericValueId Nr012 = new NumericValueId(instance, "Nr012",
			"");
		public static final NumericValueId Nr012_1 = new NumericValueId(instance,
				"Nr012_1", "");
		public static final NumericValueId Nr012_2 = new NumericValueId(instance,
				"Nr012_2", "");
		public static final NumericValueId Nr012_3 = new NumericValueId(instance,
				"Nr012_3", "");
		
public static final NumericValueId Nr013 = new NumericValueId(instance, "Nr013",
			"");
	public static final NumericValueId Nr013_1 = new NumericValueId(instance,
			"Nr013_1", "");
	public static final NumericValueId Nr013_2 = new NumericValueId(instance,
			"Nr013_2", "");
	public static final NumericValueId Nr013_3 = new NumericValueId(instance,
			"Nr013_3", "");

public static final NumericValueId Nr014 = new NumericValueId(instance, "Nr014",
			"");
	public static final NumericValueId Nr014_1 = new NumericValueId(instance,
			"Nr014_1", "");
	public static final NumericValueId Nr014_2 = new NumericValueId(instance,
			"Nr014_2", "");
	public static final NumericValueId Nr014_3 = new NumericValueId(instance,
			"Nr014_3", "");

public static final NumericValueId Nr015 = new NumericValueId(instance, "Nr015",
			"");
	public static final NumericValueId Nr015_1 = new NumericValueId(instance,
			"Nr015_1", "");
	public static final NumericValueId Nr015_2 = new NumericValueId(instance,
			"Nr015_2", "");
	public static final NumericValueId Nr015_3 = new NumericValueId(instance,
			"Nr015_3", "");

	public static final NumericValueId Nr016 = new NumericValueId(instance, "Nr016",
			"");
		public static final NumericValueId Nr016_1 = new NumericValueId(instance,
				"Nr016_1", "");
		public static final NumericValueId Nr016_2 = new NumericValueId(instance,
				"Nr016_2", "");
		public static final NumericValueId Nr016_3 = new NumericValueId(instance,
				"Nr016_3", "");

public static final NumericValueId Nr017 = new NumericValueId(instance, "Nr017",
			"");
	public static final NumericValueId Nr017_1 = new NumericValueId(instance,
			"Nr017_1", "");
	public static final NumericValueId Nr017_2 = new NumericValueId(instance,
			"Nr017_2", "");
	public static final NumericValueId Nr017_3 = new NumericValueId(instance,
			"Nr017_3", "");
		
public static final NumericValueId Nr018 = new NumericValueId(instance, "Nr018",
			"");
	public static final NumericValueId Nr018_1 = new NumericValueId(instance,
			"Nr018_1", "");
	public static final NumericValueId Nr018_2 = new NumericValueId(instance,
			"Nr018_2", "");
	public static final NumericValueId Nr018_3 = new NumericValueId(instance,
			"Nr018_3", "");
	
	public static final NumericValueId Nr019 = new NumericValueId(instance, "Nr019",
			"");
		public static final NumericValueId Nr019_1 = new NumericValueId(instance,
				"Nr019_1", "");
		public static final NumericValueId Nr019_2 = new NumericValueId(instance,
				"Nr019_2", "");
		public static final NumericValueId Nr019_3 = new NumericValueId(instance,
				"Nr019_3", "");

public static final NumericValueId Nr020 = new NumericValueId(instance, "Nr020",
			"");
	public static final NumericValueId Nr020_1 = new NumericValueId(instance,
			"Nr020_1", "");
	public static final NumericValueId Nr020_2 = new NumericValueId(instance,
			"Nr020_2", "");
	public static final NumericValueId Nr020_3 = new NumericValueId(instance,
			"Nr020_3", "");


	public static final NumericValueId Nr021 = new NumericValueId(instance, "Nr021",
			"");
		public static final NumericValueId Nr021_1 = new NumericValueId(instance,
				"Nr021_1", "");
		public static final NumericValueId Nr021_2 = new NumericValueId(instance,
				"Nr021_2", "");
		public static final NumericValueId Nr021_3 = new NumericValueId(instance,
				"Nr021_3", "");

public static final NumericValueId Nr022 = new NumericValueId(instance, "Nr022",
			"");
	public static final NumericValueId Nr022_1 = new NumericValueId(instance,
			"Nr022_1", "");
	public static final NumericValueId Nr022_2 = new NumericValueId(instance,
			"Nr022_2", "");
	public static final NumericValueId Nr022_3 = new NumericValueId(instance,
			"Nr022_3", "");
		
public static final NumericValueId Nr023 = new NumericValueId(instance, "Nr023",
			"");
	public static final NumericValueId Nr023_1 = new NumericValueId(instance,
			"Nr023_1", "");
	public static final NumericValueId Nr023_2 = new NumericValueId(instance,
			"Nr023_2", "");
	public static final NumericValueId Nr023_3 = new NumericValueId(instance,
			"Nr023_3", "");
	
	public static final NumericValueId Nr024 = new NumericValueId(instance, "Nr024",
			"");
		public static final NumericValueId Nr024_1 = new NumericValueId(instance,
				"Nr024_1", "");
		public static final NumericValueId Nr024_2 = new NumericValueId(instance,
				"Nr024_2", "");
		public static final NumericValueId Nr024_3 = new NumericValueId(instance,
				"Nr024_3", "");
		
public static final NumericValueId Nr025 = new NumericValueId(instance, "Nr025",
			"");
	public static final NumericValueId Nr025_1 = new NumericValueId(instance,
			"Nr025_1", "");
	public static final NumericValueId Nr025_2 = new NumericValueId(instance,
			"Nr025_2", "");
	public static final NumericValueId Nr025_3 = new NumericValueId(instance,
			"Nr025_3", "");

public static final NumericValueId Nr026 = new NumericValueId(instance, "Nr026",
			"");
	public static final NumericValueId Nr026_1 = new NumericValueId(instance,
			"Nr026_1", "");
	public static final NumericValueId Nr026_2 = new NumericValueId(instance,
			"Nr026_2", "");
	public static final NumericValueId Nr026_3 = new NumericValueId(instance,
			"Nr026_3", "");

	public static final NumericValueId Nr027 = new NumericValueId(instance, "Nr027",
			"");
		public static final NumericValueId Nr027_1 = new NumericValueId(instance,
				"Nr027_1", "");
		public static final NumericValueId Nr027_2 = new NumericValueId(instance,
				"Nr027_2", "");
		public static final NumericValueId Nr027_3 = new NumericValueId(instance,
				"Nr027_3", "");

/**
 * The numbering continues at Nr031. No Nr028, Nr029 or Nr030 ids are declared in this namespace,
 * so code that builds names by counting through the numbers will not find those three.
 */
public static final NumericValueId Nr031 = new NumericValueId(instance, "Nr031",
			"");
	public static final NumericValueId Nr031_1 = new NumericValueId(instance,
			"Nr031_1", "");
	public static final NumericValueId Nr031_2 = new NumericValueId(instance,
			"Nr031_2", "");
	public static final NumericValueId Nr031_3 = new NumericValueId(instance,
			"Nr031_3", "");
		
public static final NumericValueId Nr032 = new NumericValueId(instance, "Nr032",
			"");
	public static final NumericValueId Nr032_1 = new NumericValueId(instance,
			"Nr032_1", "");
	public static final NumericValueId Nr032_2 = new NumericValueId(instance,
			"Nr032_2", "");
	public static final NumericValueId Nr032_3 = new NumericValueId(instance,
			"Nr032_3", "");
	
	public static final NumericValueId Nr033 = new NumericValueId(instance, "Nr033",
			"");
		public static final NumericValueId Nr033_1 = new NumericValueId(instance,
				"Nr033_1", "");
		public static final NumericValueId Nr033_2 = new NumericValueId(instance,
				"Nr033_2", "");
		public static final NumericValueId Nr033_3 = new NumericValueId(instance,
				"Nr033_3", "");

public static final NumericValueId Nr034 = new NumericValueId(instance, "Nr034",
			"");
	public static final NumericValueId Nr034_1 = new NumericValueId(instance,
			"Nr034_1", "");
	public static final NumericValueId Nr034_2 = new NumericValueId(instance,
			"Nr034_2", "");
	public static final NumericValueId Nr034_3 = new NumericValueId(instance,
			"Nr034_3", "");


	public static final NumericValueId Nr035 = new NumericValueId(instance, "Nr035",
			"");
		public static final NumericValueId Nr035_1 = new NumericValueId(instance,
				"Nr035_1", "");
		public static final NumericValueId Nr035_2 = new NumericValueId(instance,
				"Nr035_2", "");
		public static final NumericValueId Nr035_3 = new NumericValueId(instance,
				"Nr035_3", "");
	
	/**
	 * Nr036 stands alone here and has no _1, _2 or _3 ids. The suffixed ids for this number hang
	 * off Nr036T instead, so Nr036_1 does not exist.
	 */
	public static final NumericValueId Nr036 = new NumericValueId(instance, "Nr036",
			"");
	
	/**
	 * A separate id from Nr036, with its own name "Nr036T". Its suffixed ids carry the T before
	 * the underscore, for example "Nr036T_2", unlike the NrNNN_n form used above.
	 */
	public static final NumericValueId Nr036T = new NumericValueId(instance, "Nr036T",
			"");
		public static final NumericValueId Nr036T_1 = new NumericValueId(instance,
				"Nr036T_1", "");
		public static final NumericValueId Nr036T_2 = new NumericValueId(instance,
				"Nr036T_2", "");
		public static final NumericValueId Nr036T_3 = new NumericValueId(instance,
				"Nr036T_3", "");
	}
}
