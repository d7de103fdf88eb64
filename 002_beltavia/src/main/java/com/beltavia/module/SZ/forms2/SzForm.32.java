package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root namespace "SZ". Each nested class below is a namespace whose parent is this instance, with
 * an id that matches its code constant.
 */
public final class SzForm extends ValueConstants {
	/**
	 * Every nested class passes this field as its parent namespace. Reading it from a nested
	 * class's static initializer first initializes this class, so it is set before any namespace
	 * is built.
	 */
	private static final SzForm instance = new SzForm("SZ");

	/**
	 * Namespace "D921", holding two boolean ids. The same key strings recur in D924, D931, D942,
	 * D944 and PK, each bound to its own namespace.
	 */
	public static final class Form921 extends ValueNamespace {
		/**
		 * Must stay above the value ids. Static fields initialize in textual order, and each id
		 * passes this field to its constructor, so declaring it lower would hand them null.
		 */
		private static final Form921 instance = new Form921(SzForm.instance, "D921");

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		/**
		 * Equals the id passed to the constructor above; change both together.
		 */
		public static final String code = "D921";

		/**
		 * Returns the one instance. The constructor is private, and the shown code calls it only
		 * from the static field.
		 */
		public static Form921 getInstance() {
			return instance;
		}

		private Form921(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		/**
		 * Adds each id declared in this class exactly once. A new id field needs a matching line
		 * here. It adds to the static instance, which is the only object of this class.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Form924 extends ValueNamespace {
		/**
		 * Declared before the ids for the same reason as in D921.
		 */
		private static final Form924 instance = new Form924(SzForm.instance, "D924");

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		/**
		 * Kept equal to the constructor id "D924".
		 */
		public static final String code = "D924";


		public static Form924 getInstance() {
			return instance;
		}

		private Form924(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Section931 extends ValueNamespace {
		/**
		 * Declared before the ids for the same reason as in D921.
		 */
		private static final Section931 instance = new Section931(SzForm.instance, "D931");

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final String code = "D931";

		public static Section931 getInstance() {
			return instance;
		}

		private Section931(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Form942 extends ValueNamespace {
		/**
		 * Declared before the ids for the same reason as in D921.
		 */
		private static final Form942 instance = new Form942(SzForm.instance, "D942");

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final String code = "D942";

		public static Form942 getInstance() {
			return instance;
		}

		private Form942(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class SectionD944 extends ValueNamespace {
		/**
		 * Declared before the ids for the same reason as in D921. The class name carries the "D"
		 * prefix, unlike the others, but its code and id follow the same pattern.
		 */
		private static final SectionD944 instance = new SectionD944(SzForm.instance, "D944");

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final String code = "D944";

		public static SectionD944 getInstance() {
			return instance;
		}

		private SectionD944(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Namespace "LO", mixing boolean, fixed, numeric and string ids. The constructor gets the key
	 * string, not the Java name, so nr049Pt carries "Nr049_PT" and nr050Total carries
	 * "Nr050_Total".
	 */
	public static final class LotterySection extends ValueNamespace {
		private static final LotterySection instance = new LotterySection(SzForm.instance, "LO");

		public static final String code = "LO";
		/**
		 * The key "Bc001" is also used in PK, and "Nr012" appears in PK and PV as well. The ids
		 * stay separate because each is bound to the namespace given as its first argument.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final FixedValueId cb008 = new FixedValueId(instance, "Cb008", "");
		/**
		 * This is the only id in this file built with true as its last constructor argument; every
		 * other boolean id passes false.
		 */
		public static final BooleanValueId liLotteryCode = new BooleanValueId(instance, "LiLotteryCode", "", true);
		public static final BooleanValueId link = new BooleanValueId(instance, "Link", "", false);
		public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId nr047 = new NumericValueId(instance, "Nr047", "");
		public static final NumericValueId nr048 = new NumericValueId(instance, "Nr048", "");
		public static final NumericValueId nr049 = new NumericValueId(instance, "Nr049", "");
		public static final NumericValueId nr049Pt = new NumericValueId(instance, "Nr049_PT", "");
		public static final NumericValueId nr049T = new NumericValueId(instance, "Nr049_T", "");
		public static final NumericValueId nr050 = new NumericValueId(instance, "Nr050", "");
		public static final NumericValueId nr050Pt = new NumericValueId(instance, "Nr050_PT", "");
		public static final NumericValueId nr050Total = new NumericValueId(instance, "Nr050_Total", "");
		public static final NumericValueId nr052 = new NumericValueId(instance, "Nr052", "");
		public static final NumericValueId nr052Pt = new NumericValueId(instance, "Nr052_PT", "");
		public static final NumericValueId nr052T = new NumericValueId(instance, "Nr052_T", "");
		public static final NumericValueId nr053 = new NumericValueId(instance, "Nr053", "");
		public static final NumericValueId nr053Pt = new NumericValueId(instance, "Nr053_PT", "");
		public static final NumericValueId nr053Total = new NumericValueId(instance, "Nr053_Total", "");
		public static final NumericValueId nr054 = new NumericValueId(instance, "Nr054", "");
		public static final NumericValueId nr054Pt = new NumericValueId(instance, "Nr054_PT", "");
		public static final NumericValueId nr054T = new NumericValueId(instance, "Nr054_T", "");
		public static final StringValueId tb004 = new StringValueId(instance, "Tb004", "");
		public static final BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
		public static final BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);
		public static final BooleanValueId tx020 = new BooleanValueId(instance, "Tx020", "", false);

		public static LotterySection getInstance() {
			return instance;
		}

		private LotterySection(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		/**
		 * Mirrors the 26 fields above in the same order. An id declared but not listed here is
		 * never passed to addValueId.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001);
			instance.addValueId(cb008);
			instance.addValueId(liLotteryCode);
			instance.addValueId(link);
			instance.addValueId(nr012);
			instance.addValueId(nr047);
			instance.addValueId(nr048);
			instance.addValueId(nr049);
			instance.addValueId(nr049Pt);
			instance.addValueId(nr049T);
			instance.addValueId(nr050);
			instance.addValueId(nr050Pt);
			instance.addValueId(nr050Total);
			instance.addValueId(nr052);
			instance.addValueId(nr052Pt);
			instance.addValueId(nr052T);
			instance.addValueId(nr053);
			instance.addValueId(nr053Pt);
			instance.addValueId(nr053Total);
			instance.addValueId(nr054);
			instance.addValueId(nr054Pt);
			instance.addValueId(nr054T);
			instance.addValueId(tb004);
			instance.addValueId(tx000);
			instance.addValueId(tx001);
			instance.addValueId(tx020);
		}
	}

	/**
	 * Namespace "PD", holding five boolean ids and no numeric ones.
	 */
	public static final class PdForm extends ValueNamespace {
		private static final PdForm instance = new PdForm(SzForm.instance, "PD");

		public static final String code = "PD";

		public static final BooleanValueId accessCode = new BooleanValueId(instance, "AccessCode", "", false);
		public static final BooleanValueId nrPid = new BooleanValueId(instance, "Nr_PID", "", false);
		public static final BooleanValueId taxCase = new BooleanValueId(instance, "TaxCase", "", false);
		public static final BooleanValueId taxDeclarationId = new BooleanValueId(instance, "TaxDeclarationId", "", false);
		public static final BooleanValueId vertreterUid = new BooleanValueId(instance, "VertreterUID", "", false);

		public static PdForm getInstance() {
			return instance;
		}

		private PdForm(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(accessCode);
			instance.addValueId(nrPid);
			instance.addValueId(taxCase);
			instance.addValueId(taxDeclarationId);
			instance.addValueId(vertreterUid);
		}
	}

	/**
	 * Namespace "PK", holding 32 numeric ids from Nr000 to Nr031 with no gaps, plus three boolean
	 * ids.
	 */
	public static final class PkSection extends ValueNamespace {
		private static final PkSection instance = new PkSection(SzForm.instance, "PK");

		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final String code = "PK";
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
		public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId nr013 = new NumericValueId(instance, "Nr013", "");
		public static final NumericValueId nr014 = new NumericValueId(instance, "Nr014", "");
		public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
		public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
		public static final NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
		public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
		public static final NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
		public static final NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
		public static final NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
		public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId nr028 = new NumericValueId(instance, "Nr028", "");
		public static final NumericValueId nr029 = new NumericValueId(instance, "Nr029", "");
		public static final NumericValueId nr030 = new NumericValueId(instance, "Nr030", "");
		public static final NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static PkSection getInstance() {
			return instance;
		}

		private PkSection(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		/**
		 * Nr000 through Nr031 are added in numeric order between the boolean ids. Keep the run
		 * complete when adding or removing a number, or the count of 32 no longer holds.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001);
			instance.addValueId(nameVorname);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(nr004);
			instance.addValueId(nr005);
			instance.addValueId(nr006);
			instance.addValueId(nr007);
			instance.addValueId(nr008);
			instance.addValueId(nr009);
			instance.addValueId(nr010);
			instance.addValueId(nr011);
			instance.addValueId(nr012);
			instance.addValueId(nr013);
			instance.addValueId(nr014);
			instance.addValueId(nr015);
			instance.addValueId(nr016);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr019);
			instance.addValueId(nr020);
			instance.addValueId(nr021);
			instance.addValueId(nr022);
			instance.addValueId(nr023);
			instance.addValueId(nr024);
			instance.addValueId(nr025);
			instance.addValueId(nr026);
			instance.addValueId(nr027);
			instance.addValueId(nr028);
			instance.addValueId(nr029);
			instance.addValueId(nr030);
			instance.addValueId(nr031);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Namespace "PV". The numbering has gaps, with no Nr002, Nr004, Nr009 or Nr013, so the Java
	 * names follow the key numbers rather than a running count.
	 */
	public static final class CalculationSection extends ValueNamespace {
		private static final CalculationSection instance = new CalculationSection(SzForm.instance, "PV");

		public static final String code = "PV";
		public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		/**
		 * The a-suffixed ids Nr005a, Nr006a, Nr014a, Nr015a and Nr016a are IntegerValueId. Nr007a
		 * and Nr007t are NumericValueId.
		 */
		public static final IntegerValueId nr005a = new IntegerValueId(instance, "Nr005a", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final IntegerValueId nr006a = new IntegerValueId(instance, "Nr006a", "");
		public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr007a = new NumericValueId(instance, "Nr007a", "");
		public static final NumericValueId nr007t = new NumericValueId(instance, "Nr007t", "");
		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId nr014 = new NumericValueId(instance, "Nr014", "");
		public static final IntegerValueId nr014a = new IntegerValueId(instance, "Nr014a", "");
		public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
		public static final IntegerValueId nr015a = new IntegerValueId(instance, "Nr015a", "");
		public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
		public static final IntegerValueId nr016a = new IntegerValueId(instance, "Nr016a", "");
		public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
		/**
		 * Declared in the text order of the keys, so NrBerechnung16 and NrBerechnung17 sit between
		 * NrBerechnung1 and NrBerechnung2.
		 */
		public static final NumericValueId nrBerechnung1 = new NumericValueId(instance, "NrBerechnung1", "");
		public static final NumericValueId nrBerechnung16 = new NumericValueId(instance, "NrBerechnung16", "");
		public static final NumericValueId nrBerechnung17 = new NumericValueId(instance, "NrBerechnung17", "");
		public static final NumericValueId nrBerechnung2 = new NumericValueId(instance, "NrBerechnung2", "");
		public static final NumericValueId nrBerechnung3 = new NumericValueId(instance, "NrBerechnung3", "");
		public static final BooleanValueId txHeader1 = new BooleanValueId(instance, "TxHeader1", "", false);
		public static final BooleanValueId txHeader2 = new BooleanValueId(instance, "TxHeader2", "", false);

		public static CalculationSection getInstance() {
			return instance;
		}

		private CalculationSection(final ValueConstants namespace, final String id) {
			super(namespace, id);
		}

		/**
		 * Adds all 31 ids in declaration order, including the lexically ordered NrBerechnung
		 * group.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(cb000);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr003);
			instance.addValueId(nr005);
			instance.addValueId(nr005a);
			instance.addValueId(nr006);
			instance.addValueId(nr006a);
			instance.addValueId(nr007);
			instance.addValueId(nr007a);
			instance.addValueId(nr007t);
			instance.addValueId(nr008);
			instance.addValueId(nr010);
			instance.addValueId(nr011);
			instance.addValueId(nr012);
			instance.addValueId(nr014);
			instance.addValueId(nr014a);
			instance.addValueId(nr015);
			instance.addValueId(nr015a);
			instance.addValueId(nr016);
			instance.addValueId(nr016a);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr019);
			instance.addValueId(nrBerechnung1);
			instance.addValueId(nrBerechnung16);
			instance.addValueId(nrBerechnung17);
			instance.addValueId(nrBerechnung2);
			instance.addValueId(nrBerechnung3);
			instance.addValueId(txHeader1);
			instance.addValueId(txHeader2);
		}
	}


}
