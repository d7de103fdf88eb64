package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value identifiers of the SZ form. Each nested section is its own namespace under the
 * shared form instance, and every identifier is a public static final field, so callers refer to
 * values as SzForm.Section.field.
 */
public final class SzForm extends ValueConstants
{
	/**
	 * Root namespace for the form, created with the code "SZ". Each section passes it as its
	 * parent, so it has to exist before any section initialises. Section classes reach it by this
	 * simple name.
	 */
	private static final SzForm instance = new SzForm("SZ");

	/**
	 * Section "G4" under the SZ form. It holds the range, numeric and text values listed in
	 * registerValueIds.
	 */
	public static final class DateNumberSection extends ValueNamespace
	{
		/**
		 * This must stay the first static field of the class. Static initialisers run in textual
		 * order, so any value id declared above it would be built with a null namespace.
		 */
		private static final DateNumberSection instance = new DateNumberSection(SzForm.instance, "G4");
		/**
		 * Only the three Dt fields are range values. Everything from Nr001 on is numeric.
		 */
		public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(instance, "DtSteuerpflichtBis", "");
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(instance, "DtSteuerpflichtVon", "");
		/**
		 * Each number has a base value (Nr001) and three parts (_1 to _3). New numbers should add
		 * all four ids and register all four.
		 */
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		/**
		 * The Java field names are not uniform (nr001Part1, nr001Sub2, NR005_2), but the code
		 * strings always follow Nr<number>_<part>. Go by the string when matching a field to its
		 * code.
		 */
		public static final NumericValueId nr001Part1 = new NumericValueId(instance, "Nr001_1", "");
		public static final NumericValueId nr001Sub2 = new NumericValueId(instance, "Nr001_2", "");
		public static final NumericValueId nr001Sub3 = new NumericValueId(instance, "Nr001_3", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr002Sub1 = new NumericValueId(instance, "Nr002_1", "");
		public static final NumericValueId nr002Sub2 = new NumericValueId(instance, "Nr002_2", "");
		public static final NumericValueId nr002Sub3 = new NumericValueId(instance, "Nr002_3", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr003Sub1 = new NumericValueId(instance, "Nr003_1", "");
		public static final NumericValueId nr003Sub2 = new NumericValueId(instance, "Nr003_2", "");
		public static final NumericValueId nr003Sub3 = new NumericValueId(instance, "Nr003_3", "");
		public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId nr004Sub1 = new NumericValueId(instance, "Nr004_1", "");
		public static final NumericValueId nr004Sub2 = new NumericValueId(instance, "Nr004_2", "");
		public static final NumericValueId nr004Sub3 = new NumericValueId(instance, "Nr004_3", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr005Sub1 = new NumericValueId(instance, "Nr005_1", "");
		/**
		 * The upper-case name is kept as it stands. Its code, Nr005_2, matches the pattern of its
		 * siblings.
		 */
		public static final NumericValueId NR005_2 = new NumericValueId(instance, "Nr005_2", "");
		public static final NumericValueId nr005Sub3 = new NumericValueId(instance, "Nr005_3", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr006Sub1 = new NumericValueId(instance, "Nr006_1", "");
		public static final NumericValueId nr006Sub2 = new NumericValueId(instance, "Nr006_2", "");
		public static final NumericValueId nr006Sub3 = new NumericValueId(instance, "Nr006_3", "");

		// Registers every value of this section with the section instance.
		@Override
		protected void registerValueIds()
		{
			// The list runs in case-insensitive alphabetical order of the codes, not in
			// declaration order or by field name. Finding or adding an entry means sorting by its
			// code string.
			instance.addValueId(dt000);
			instance.addValueId(dtSteuerpflichtBis);
			instance.addValueId(dtSteuerpflichtVon);
			instance.addValueId(nr001);
			instance.addValueId(nr001Part1);
			instance.addValueId(nr001Sub2);
			instance.addValueId(nr001Sub3);
			instance.addValueId(nr002);
			instance.addValueId(nr002Sub1);
			instance.addValueId(nr002Sub2);
			instance.addValueId(nr002Sub3);
			instance.addValueId(nr003);
			instance.addValueId(nr003Sub1);
			instance.addValueId(nr003Sub2);
			instance.addValueId(nr003Sub3);
			instance.addValueId(nr004);
			instance.addValueId(nr004Sub1);
			instance.addValueId(nr004Sub2);
			instance.addValueId(nr004Sub3);
			instance.addValueId(nr005);
			instance.addValueId(nr005Sub1);
			instance.addValueId(NR005_2);
			instance.addValueId(nr005Sub3);
			instance.addValueId(nr006);
			instance.addValueId(nr006Sub1);
			instance.addValueId(nr006Sub2);
			instance.addValueId(nr006Sub3);
			instance.addValueId(nr007);
			instance.addValueId(nr007_1);
			instance.addValueId(nr007_2);
			instance.addValueId(NR007_3);
			instance.addValueId(nr008);
			instance.addValueId(nr008_1);
			instance.addValueId(nr008_2);
			instance.addValueId(nr008_3);
			instance.addValueId(nr009);
			instance.addValueId(nr009_1);
			instance.addValueId(nr009_2);
			instance.addValueId(nr009_3);
			instance.addValueId(nr010);
			instance.addValueId(nr010_1);
			instance.addValueId(nr010_2);
			instance.addValueId(nr010_3);
			instance.addValueId(nr011);
			instance.addValueId(nr011_1);
			instance.addValueId(nr011_2);
			instance.addValueId(nr011_3);
			// Field names switch from nr to NR here and to line further down. Their place in the
			// list still follows the code order, not the Java name.
			instance.addValueId(NR012);
			instance.addValueId(NR012_1);
			instance.addValueId(NR012_2);
			instance.addValueId(NR012_3);
			instance.addValueId(NR013);
			instance.addValueId(NR013_1);
			instance.addValueId(NR013_2);
			instance.addValueId(NR013_3);
			instance.addValueId(NR014);
			instance.addValueId(NR014_1);
			instance.addValueId(NR014_2);
			instance.addValueId(NR014_3);
			instance.addValueId(NR015);
			instance.addValueId(NR015_1);
			instance.addValueId(NR015_2);
			instance.addValueId(NR015_3);
			instance.addValueId(NR016);
			instance.addValueId(NR016_1);
			instance.addValueId(NR016_2);
			instance.addValueId(NR016_3);
			instance.addValueId(NR017);
			instance.addValueId(NR017_1);
			instance.addValueId(NR017_2);
			instance.addValueId(NR017_3);
			instance.addValueId(NR018);
			instance.addValueId(NR018_1);
			instance.addValueId(NR018_2);
			instance.addValueId(NR018_3);
			instance.addValueId(NR019);
			instance.addValueId(NR019_1);
			instance.addValueId(NR019_2);
			instance.addValueId(NR019_3);
			instance.addValueId(NR020);
			instance.addValueId(NR020_1);
			instance.addValueId(NR020_2);
			instance.addValueId(NR020_3);
			instance.addValueId(NR021);
			instance.addValueId(NR021_1);
			instance.addValueId(NR021_2);
			instance.addValueId(NR021_3);
			instance.addValueId(NR022);
			instance.addValueId(NR022_1);
			instance.addValueId(NR022_2);
			instance.addValueId(NR022_3);
			instance.addValueId(NR023);
			instance.addValueId(NR023_1);
			instance.addValueId(NR023_2);
			instance.addValueId(NR023_3);
			instance.addValueId(NR024);
			instance.addValueId(NR024_1);
			instance.addValueId(NR024_2);
			instance.addValueId(NR024_3);
			instance.addValueId(NR025);
			instance.addValueId(NR025_1);
			instance.addValueId(NR025_2);
			instance.addValueId(NR025_3);
			instance.addValueId(NR026);
			instance.addValueId(NR026_1);
			instance.addValueId(NR026_2);
			instance.addValueId(NR026_3);
			instance.addValueId(NR027);
			instance.addValueId(NR027_1);
			instance.addValueId(NR027_2);
			instance.addValueId(NR027_3);
			// No entries exist for 028 to 030. The numbering has gaps, so code numbers cannot be
			// turned into positions in this list.
			instance.addValueId(NR031);
			instance.addValueId(NR031_1);
			instance.addValueId(NR031_2);
			instance.addValueId(NR031_3);
			instance.addValueId(NR032);
			instance.addValueId(NR032_1);
			instance.addValueId(NR032_2);
			instance.addValueId(NR032_3);
			instance.addValueId(NR033);
			instance.addValueId(NR033_1);
			instance.addValueId(NR033_2);
			instance.addValueId(NR033_3);
			instance.addValueId(NR034);
			instance.addValueId(NR034_1);
			instance.addValueId(NR034_2);
			instance.addValueId(NR034_3);
			instance.addValueId(NR035);
			instance.addValueId(NR035_1);
			instance.addValueId(NR035_2);
			instance.addValueId(NR035_3);
			instance.addValueId(NR036);
			// NR036T and its parts sit between NR036 and NR036_1. In code order 'T' comes before
			// '_', so the T variants precede the plain parts.
			instance.addValueId(NR036T);
			instance.addValueId(NR036T_1);
			instance.addValueId(NR036T_2);
			instance.addValueId(NR036T_3);
			instance.addValueId(NR036_1);
			instance.addValueId(NR036_2);
			instance.addValueId(NR036_3);
			instance.addValueId(NR037);
			instance.addValueId(NR037_1);
			instance.addValueId(NR037_2);
			instance.addValueId(NR037_3);
			instance.addValueId(NR038);
			instance.addValueId(NR038_1);
			instance.addValueId(NR038_2);
			instance.addValueId(NR038_3);
			instance.addValueId(NR039);
			instance.addValueId(NR039_1);
			instance.addValueId(NR039_2);
			instance.addValueId(NR039_3);
			instance.addValueId(NR041);
			instance.addValueId(NR041_1);
			instance.addValueId(NR041_2);
			instance.addValueId(NR041_3);
			instance.addValueId(NR042);
			instance.addValueId(NR042_1);
			instance.addValueId(NR042_2);
			instance.addValueId(NR042_3);
			instance.addValueId(NR043);
			instance.addValueId(NR043_1);
			instance.addValueId(NR043_2);
			instance.addValueId(NR043_3);
			instance.addValueId(NR044);
			instance.addValueId(NR044_1);
			instance.addValueId(NR044_2);
			instance.addValueId(NR044_3);
			instance.addValueId(NR045);
			instance.addValueId(NR045_1);
			instance.addValueId(NR045_2);
			instance.addValueId(NR045_3);
			instance.addValueId(NR046);
			instance.addValueId(NR046_1);
			instance.addValueId(line046Part2);
			instance.addValueId(line046Part3);
			instance.addValueId(line047);
			instance.addValueId(line047Part1);
			instance.addValueId(line047Part2);
			instance.addValueId(line047Part3);
			instance.addValueId(line048);
			instance.addValueId(line048Part1);
			instance.addValueId(line048Part2);
			instance.addValueId(line048Part3);
			instance.addValueId(line049);
			instance.addValueId(line049Part1);
			instance.addValueId(line049Part2);
			instance.addValueId(line049Part3);
			instance.addValueId(line050);
			instance.addValueId(line050Part1);
			instance.addValueId(line050Part2);
			instance.addValueId(line050Part3);
			instance.addValueId(line051);
			instance.addValueId(line051Part1);
			instance.addValueId(line051Part2);
			instance.addValueId(line051Part3);
			instance.addValueId(line052);
			instance.addValueId(line052Part1);
			instance.addValueId(line052Part2);
			instance.addValueId(line052Part3);
			instance.addValueId(line053);
			instance.addValueId(line053Part1);
			instance.addValueId(line053Part2);
			instance.addValueId(line053Part3);
			instance.addValueId(line054);
			instance.addValueId(line054Part1);
			instance.addValueId(line054Part2);
			instance.addValueId(line054Part3);
			instance.addValueId(line055);
			instance.addValueId(line055Part1);
			instance.addValueId(line055Part2);
			instance.addValueId(line055Part3);
			instance.addValueId(line056);
			instance.addValueId(line056Part1);
			instance.addValueId(line056Part2);
			instance.addValueId(line056Part3);
			instance.addValueId(line057);
			instance.addValueId(line057Part1);
			instance.addValueId(line057Part2);
			instance.addValueId(line057Part3);
			instance.addValueId(line058);
			instance.addValueId(line058Part1);
			instance.addValueId(line058Part2);
			instance.addValueId(line058Part3);
			instance.addValueId(line059);
			instance.addValueId(line059Part1);
			instance.addValueId(line059Part2);
			instance.addValueId(line059Part3);
			instance.addValueId(line060);
			instance.addValueId(line060Part1);
			instance.addValueId(line060Part2);
			instance.addValueId(line060Part3);
			instance.addValueId(line061);
			instance.addValueId(line061Part1);
			instance.addValueId(line061Part2);
			instance.addValueId(line061Part3);
			instance.addValueId(line062);
			instance.addValueId(line062Part1);
			instance.addValueId(line062Part2);
			instance.addValueId(line062Part3);
			instance.addValueId(line063);
			instance.addValueId(line063Part1);
			instance.addValueId(line063Part2);
			instance.addValueId(line063Part3);
			instance.addValueId(line064);
			instance.addValueId(line064Part1);
			instance.addValueId(line064Part2);
			instance.addValueId(line064Part3);
			instance.addValueId(line065);
			instance.addValueId(line065Part1);
			instance.addValueId(line065Part2);
			instance.addValueId(line065Part3);
			instance.addValueId(line066);
			instance.addValueId(line066Part1);
			instance.addValueId(line066Part2);
			instance.addValueId(line066Part3);
			instance.addValueId(line067);
			instance.addValueId(line067Part1);
			instance.addValueId(line067Part2);
			instance.addValueId(line067Part3);
			instance.addValueId(line068);
			instance.addValueId(line068Part1);
			instance.addValueId(line068Part2);
			instance.addValueId(line068Part3);
			instance.addValueId(line069);
			instance.addValueId(line069Part1);
			instance.addValueId(line069Part2);
			instance.addValueId(line069Part3);
			instance.addValueId(line070);
			instance.addValueId(line070Part1);
			instance.addValueId(line070Part2);
			instance.addValueId(line070Part3);
			instance.addValueId(line071);
			instance.addValueId(line071Part1);
			instance.addValueId(line071Part2);
			instance.addValueId(line071Part3);
			instance.addValueId(line072);
			// Same ordering as for NR036T: line072T and its parts come before line072Part1.
			instance.addValueId(line072T);
			instance.addValueId(line072TPart1);
			instance.addValueId(line072TPart2);
			instance.addValueId(line072TPart3);
			instance.addValueId(line072Part1);
			instance.addValueId(line072Part2);
			instance.addValueId(line072Part3);
			// Numbers 073 and 074 are absent.
			instance.addValueId(line075);
			instance.addValueId(line075Part1);
			instance.addValueId(line075Part2);
			instance.addValueId(line075Part3);
			instance.addValueId(line076);
			instance.addValueId(line076Part1);
			instance.addValueId(line076Part2);
			instance.addValueId(line076Part3);
			instance.addValueId(line077);
			instance.addValueId(line077Part1);
			instance.addValueId(line077Part2);
			instance.addValueId(line077Part3);
			instance.addValueId(line078);
			instance.addValueId(line078Part1);
			instance.addValueId(line078Part2);
			instance.addValueId(line078Part3);
			instance.addValueId(nr079);
			instance.addValueId(nr079Part1);
			instance.addValueId(nr079Part2);
			instance.addValueId(nr079Part3);
			instance.addValueId(nr080);
			instance.addValueId(nr080Part1);
			instance.addValueId(nr080Part2);
			instance.addValueId(nr080Part3);
			instance.addValueId(nr081);
			instance.addValueId(nr081Part1);
			instance.addValueId(nr081Part2);
			instance.addValueId(nr081Part3);
			instance.addValueId(nr082);
			instance.addValueId(nr082Part1);
			instance.addValueId(nr082Part2);
			instance.addValueId(nr082Part3);
			instance.addValueId(nr083);
			instance.addValueId(nr083Part1);
			instance.addValueId(nr083Part2);
			instance.addValueId(nr083Part3);
			instance.addValueId(nr084);
			instance.addValueId(nr084Part1);
			instance.addValueId(nr084Part2);
			instance.addValueId(nr084Part3);
			instance.addValueId(nr085);
			instance.addValueId(nr085Part1);
			instance.addValueId(nr085Part2);
			instance.addValueId(nr085Part3);
			instance.addValueId(nr086);
			instance.addValueId(nr086Part1);
			instance.addValueId(nr086Part2);
			instance.addValueId(nr086Part3);
			instance.addValueId(nr087);
			instance.addValueId(nr087Part1);
			instance.addValueId(nr087Part2);
			instance.addValueId(nr087Part3);
			instance.addValueId(nr088);
			instance.addValueId(nr088Part1);
			instance.addValueId(nr088Part2);
			instance.addValueId(nr088Part3);
			instance.addValueId(nr089);
			instance.addValueId(nr089Part1);
			instance.addValueId(nr089Part2);
			instance.addValueId(nr089Part3);
			instance.addValueId(nr090);
			instance.addValueId(nr090Part1);
			instance.addValueId(nr090Part2);
			instance.addValueId(nr090Part3);
			instance.addValueId(nr091);
			// nr091a and nr091b come before nr091Part1 because the order ignores case, and a
			// letter sorts before '_' once upper-cased. Keep new lettered variants in the same
			// spot.
			instance.addValueId(nr091a);
			instance.addValueId(nr091aPart1);
			instance.addValueId(nr091aPart2);
			instance.addValueId(nr091aPart3);
			instance.addValueId(nr091b);
			instance.addValueId(nr091bPart1);
			instance.addValueId(nr091bPart2);
			instance.addValueId(nr091bPart3);
			instance.addValueId(nr091Part1);
			instance.addValueId(nr091Part2);
			instance.addValueId(nr091Part3);
			instance.addValueId(nr092);
			instance.addValueId(nr092Part1);
			instance.addValueId(nr092Part2);
			instance.addValueId(nr092Part3);
			// No 093 entry. 094 follows 092 directly.
			instance.addValueId(nr094);
			instance.addValueId(nr094Part1);
			instance.addValueId(nr094Part2);
			instance.addValueId(nr094Part3);
			instance.addValueId(nr095);
			instance.addValueId(nr095Part1);
			instance.addValueId(nr095Part2);
			instance.addValueId(nr095Part3);
			instance.addValueId(nr096);
			instance.addValueId(nr096Part1);
			instance.addValueId(nr096Part2);
			instance.addValueId(nr096Part3);
			instance.addValueId(nr097);
			instance.addValueId(nr097Part1);
			instance.addValueId(nr097Part2);
			instance.addValueId(nr097Part3);
			instance.addValueId(nr098);
			instance.addValueId(nr098Part1);
			instance.addValueId(nr098Part2);
			instance.addValueId(nr098Part3);
			// No 099 entry. 100 and 101 follow 098.
			instance.addValueId(nr100);
			instance.addValueId(nr100Part1);
			instance.addValueId(nr100Part2);
			instance.addValueId(nr100Part3);
			instance.addValueId(nr101);
			instance.addValueId(nr101Part1);
			instance.addValueId(nr101Part2);
			instance.addValueId(nr101Part3);
			// Entries without a number (steuerpflichtigeTage and the tx texts) sort after all Nr
			// codes, by the same case-insensitive order.
			instance.addValueId(steuerpflichtigeTage);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
			instance.addValueId(tx009);
			instance.addValueId(txMunicipality);
			instance.addValueId(txNamesAndAddress);
			instance.addValueId(txPidNr);
		}
	}

	/**
	 * Section "GH" under the SZ form. It holds only boolean and fixed values, with no numeric or
	 * range values.
	 */
	public static final class ContributionSection extends ValueNamespace
	{
		/**
		 * This is a compile-time constant, so Java copies its value into every class that reads
		 * it. Changing "GH" requires recompiling those classes too.
		 */
		public static final String CODE = "GH";
		/**
		 * This must precede the value ids below, because they are built from it in textual order.
		 * The bare name instance here binds to SzForm.instance. No field of that name exists in
		 * this class, and declaring one would change what is passed as the parent.
		 */
		private static final ContributionSection SECTION = new ContributionSection(instance, CODE);
		/**
		 * Boolean flags of the section. Each is created with false as its last constructor
		 * argument, the same for every flag.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(SECTION, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(SECTION, "Bc002", "", false);
		public static final BooleanValueId bc003 = new BooleanValueId(SECTION, "Bc003", "", false);
		public static final BooleanValueId bc004 = new BooleanValueId(SECTION, "Bc004", "", false);
		/**
		 * These two codes use an underscore and letters (Beruf_EG, Beruf_ST) instead of the
		 * Bc<number> pattern. Use the code string exactly as written.
		 */
		public static final BooleanValueId berufEg = new BooleanValueId(SECTION, "Beruf_EG", "", false);
		public static final BooleanValueId berufSt = new BooleanValueId(SECTION, "Beruf_ST", "", false);
		/**
		 * Fixed values start at Cb000, while the Bc flags start at 001. A given number in one
		 * series does not imply a partner in the other.
		 */
		public static final FixedValueId cb000 = new FixedValueId(SECTION, "Cb000", "");
		public static final FixedValueId cb001 = new FixedValueId(SECTION, "Cb001", "");
		public static final FixedValueId cb002 = new FixedValueId(SECTION, "Cb002", "");
		public static final FixedValueId cb003 = new FixedValueId(SECTION, "Cb003", "");
		public static final FixedValueId cb004 = new FixedValueId(SECTION, "Cb004", "");
		public static final FixedValueId cb005 = new FixedValueId(SECTION, "Cb005", "");
		public static final FixedValueId cb006 = new FixedValueId(SECTION, "Cb006", "");
		public static final FixedValueId cb007 = new FixedValueId(SECTION, "Cb007", "");
		public static final FixedValueId cb008 = new FixedValueId(SECTION, "Cb008", "");
		public static final FixedValueId cb009 = new FixedValueId(SECTION, "Cb009", "");
		public static final FixedValueId cb010 = new FixedValueId(SECTION, "Cb010", "");
		public static final FixedValueId cb011 = new FixedValueId(SECTION, "Cb011", "");
		public static final FixedValueId cb012 = new FixedValueId(SECTION, "Cb012", "");
		public static final FixedValueId cb013 = new FixedValueId(SECTION, "Cb013", "");
		public static final FixedValueId cb014 = new FixedValueId(SECTION, "Cb014", "");
		public static final FixedValueId cb015 = new FixedValueId(SECTION, "Cb015", "");
		public static final FixedValueId cb016 = new FixedValueId(SECTION, "Cb016", "");
		/**
		 * Cb017 and Cb018 are not declared. The series continues at Cb019.
		 */
		public static final FixedValueId cb019 = new FixedValueId(SECTION, "Cb019", "");
		public static final FixedValueId cb020 = new FixedValueId(SECTION, "Cb020", "");
		public static final FixedValueId cb021 = new FixedValueId(SECTION, "Cb021", "");
		public static final FixedValueId cb022 = new FixedValueId(SECTION, "Cb022", "");
		public static final FixedValueId cb023 = new FixedValueId(SECTION, "Cb023", "");
		public static final FixedValueId cb024 = new FixedValueId(SECTION, "Cb024", "");
		public static final FixedValueId cb025 = new FixedValueId(SECTION, "Cb025", "");
		public static final FixedValueId cb026 = new FixedValueId(SECTION, "Cb026", "");
		public static final FixedValueId cb027 = new FixedValueId(SECTION, "Cb027", "");
		public static final FixedValueId cb028 = new FixedValueId(SECTION, "Cb028", "");
		public static final FixedValueId cb029 = new FixedValueId(SECTION, "Cb029", "");
		public static final FixedValueId cb030 = new FixedValueId(SECTION, "Cb030", "");
		public static final FixedValueId cb031 = new FixedValueId(SECTION, "Cb031", "");
		public static final FixedValueId cb032 = new FixedValueId(SECTION, "Cb032", "");
		public static final FixedValueId cb033 = new FixedValueId(SECTION, "Cb033", "");
		/**
		 * Cb034 to Cb038 are absent, and further down so is Cb040. The Cb codes form no contiguous
		 * range, so they cannot be generated or looped over by number.
		 */
		public static final FixedValueId cb039 = new FixedValueId(SECTION, "Cb039", "");
		public static final FixedValueId cb041 = new FixedValueId(SECTION, "Cb041", "");
		public static final FixedValueId cb042 = new FixedValueId(SECTION, "Cb042", "");
		public static final FixedValueId cb043 = new FixedValueId(SECTION, "Cb043", "");
		public static final FixedValueId cb044 = new FixedValueId(SECTION, "Cb044", "");
		public static final FixedValueId cb045 = new FixedValueId(SECTION, "Cb045", "");
	}
}
