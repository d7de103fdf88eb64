package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root of the "SZ" value tree. Each nested namespace is a singleton whose static initializer
 * passes SzForm.instance as its parent, so the root is set up before any namespace that uses it.
 */
public final class SzForm extends ValueConstants {

	private static final SzForm instance = new SzForm("SZ");

	public static final class Form921 extends ValueNamespace {
		public static final String code = "D921";

		/**
		 * This field must stay above the ValueId fields. Static initializers run in text order and
		 * every field below passes instance to its constructor, so a field moved above this line
		 * would receive null. The literal "D921" must match code.
		 */
		private static final Form921 instance = new Form921(SzForm.instance, "D921");

		public static Form921 getInstance() {
			return instance;
		}

		/**
		 * The keys "Name_Vorname_ST" and "PID_Nummer_ST" recur in every D-namespace and in KK.
		 * They stay apart because each ValueId is bound to its own namespace instance.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		private Form921(ValueConstants p, String code) {
			super(p, code);
		}

		/**
		 * This adds the static fields above to the singleton. Those fields are assigned only after
		 * instance, so running this before the class finishes static initialization would pass
		 * null. A new field must also be added here, or it is declared but never added to the
		 * namespace.
		 */
		@Override
		protected void registerValueIds() {
			getInstance().addValueId(nameVorname);
			getInstance().addValueId(pidNummer);
		}

	}

	public static final class Form924 extends ValueNamespace {
		public static final String code = "D924";

		/**
		 * Like every other namespace here, instance is declared above its fields for the same
		 * initialization-order reason.
		 */
		private static final Form924 instance = new Form924(SzForm.instance, code);

		public static Form924 getInstance() {
			return instance;
		}

		/**
		 * The field names differ from the other D-namespaces, but the keys are the same, so
		 * lookups by key see no difference.
		 */
		public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		private Form924(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void registerValueIds() {
			getInstance().addValueId(nameField);
			getInstance().addValueId(pidField);
		}

	}

	public static final class Section931 extends ValueNamespace {
		public static final String code = "D931";
		private static final Section931 instance = new Section931(SzForm.instance, code);

		public static Section931 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		private Section931(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void registerValueIds() {

			getInstance().addValueId(nameVorname);
			getInstance().addValueId(pidNummer);

		}
	}

	public static final class Form942 extends ValueNamespace {
		public static final String code = "D942";
		private static final Form942 instance = new Form942(SzForm.instance, code);

		public static Form942 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		private Form942(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void registerValueIds() {

			getInstance().addValueId(nameVorname);
			getInstance().addValueId(pidNummer);

		}

	}

	public static final class SectionD944 extends ValueNamespace {
		public static final String code = "D944";

		private static final SectionD944 instance = new SectionD944(SzForm.instance, code);

		public static SectionD944 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		private SectionD944(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void registerValueIds() {

			getInstance().addValueId(nameVorname);
			getInstance().addValueId(pidNummer);

		}
	}

	/**
	 * The largest namespace. Field declarations are grouped by key prefix, and registerValueIds
	 * follows the same grouping so that gaps are easy to spot.
	 */
	public static final class KkSection extends ValueNamespace {

		public static final String formCode = "KK";

		/**
		 * This uses formCode rather than code; the string passed here is the namespace key "KK".
		 */
		private static final KkSection instance = new KkSection(SzForm.instance, formCode);

		public static KkSection getInstance() {
			return instance;
		}

		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);

		public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
		public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
		public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
		public static final FixedValueId cb009 = new FixedValueId(instance, "Cb009", "");
		public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
		public static final FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");
		public static final FixedValueId cb012 = new FixedValueId(instance, "Cb012", "");
		public static final FixedValueId cb013 = new FixedValueId(instance, "Cb013", "");
		public static final FixedValueId cb014 = new FixedValueId(instance, "Cb014", "");
		public static final FixedValueId cb015 = new FixedValueId(instance, "Cb015", "");
		public static final FixedValueId cbz084 = new FixedValueId(instance, "Cbz084", "");
		public static final FixedValueId cbz086 = new FixedValueId(instance, "Cbz086", "");
		public static final FixedValueId cbz087 = new FixedValueId(instance, "Cbz087", "");
		public static final FixedValueId cbz088 = new FixedValueId(instance, "Cbz088", "");
		public static final FixedValueId cbz089 = new FixedValueId(instance, "Cbz089", "");
		public static final FixedValueId cbz090 = new FixedValueId(instance, "Cbz090", "");

		public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");

		public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId nr013 = new NumericValueId(instance, "Nr013", "");
		public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
		public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
		/**
		 * nr026 is the only IntegerValueId among the Nr fields. Changing its type changes the kind
		 * of value stored under "Nr026".
		 */
		public static final IntegerValueId nr026 = new IntegerValueId(instance, "Nr026", "");
		public static final NumericValueId nrz751 = new NumericValueId(instance, "Nrz751", "");
		public static final NumericValueId nrz752 = new NumericValueId(instance, "Nrz752", "");
		public static final NumericValueId nrz775 = new NumericValueId(instance, "Nrz775", "");
		public static final NumericValueId nrz776 = new NumericValueId(instance, "Nrz776", "");
		public static final NumericValueId nrz777 = new NumericValueId(instance, "Nrz777", "");
		public static final NumericValueId nrz778 = new NumericValueId(instance, "Nrz778", "");
		/**
		 * The key "Nrz778_T" differs from the field name, so searches by key string must use
		 * "Nrz778_T".
		 */
		public static final NumericValueId nrz778Total = new NumericValueId(instance, "Nrz778_T", "");
		public static final NumericValueId nrz779 = new NumericValueId(instance, "Nrz779", "");
		public static final NumericValueId nrz781 = new NumericValueId(instance, "Nrz781", "");
		public static final NumericValueId nrz785 = new NumericValueId(instance, "Nrz785", "");
		public static final NumericValueId nrz791 = new NumericValueId(instance, "Nrz791", "");
		public static final NumericValueId nrz796 = new NumericValueId(instance, "Nrz796", "");

		public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
		public static final StringValueId table001 = new StringValueId(instance, "Table001", "");
		public static final StringValueId table002 = new StringValueId(instance, "Table002", "");
		/**
		 * The key is "Table002_print", with a lowercase suffix, not the field name.
		 */
		public static final StringValueId table002Print = new StringValueId(instance, "Table002_print", "");
		public static final StringValueId table003 = new StringValueId(instance, "Table003", "");

		public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
		public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
		public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
		/**
		 * The key is "Tx008_FullName", a separate entry from "Tx008".
		 */
		public static final BooleanValueId tx008FullName = new BooleanValueId(instance, "Tx008_FullName", "", false);
		public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
		public static final BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
		public static final BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
		public static final BooleanValueId tx012 = new BooleanValueId(instance, "Tx012", "", false);
		public static final BooleanValueId tx014 = new BooleanValueId(instance, "Tx014", "", false);

		private KkSection(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void registerValueIds() {

			// Each field declared above appears once here. A field left out exists as a constant
			// but is never added to this namespace.
			getInstance().addValueId(bc001);
			getInstance().addValueId(bc002);

			getInstance().addValueId(cb000);
			getInstance().addValueId(cb001);
			getInstance().addValueId(cb002);
			getInstance().addValueId(cb009);
			getInstance().addValueId(cb010);
			getInstance().addValueId(cb011);
			getInstance().addValueId(cb012);
			getInstance().addValueId(cb013);
			getInstance().addValueId(cb014);
			getInstance().addValueId(cb015);
			getInstance().addValueId(cbz084);
			getInstance().addValueId(cbz086);
			getInstance().addValueId(cbz087);
			getInstance().addValueId(cbz088);
			getInstance().addValueId(cbz089);
			getInstance().addValueId(cbz090);

			getInstance().addValueId(dt000);

			getInstance().addValueId(nameField);

			getInstance().addValueId(nr003);
			getInstance().addValueId(nr004);
			getInstance().addValueId(nr008);
			getInstance().addValueId(nr013);
			getInstance().addValueId(nr015);
			getInstance().addValueId(nr016);
			getInstance().addValueId(nr017);
			getInstance().addValueId(nr018);
			getInstance().addValueId(nr019);
			getInstance().addValueId(nr022);
			getInstance().addValueId(nr026);
			getInstance().addValueId(nrz751);
			getInstance().addValueId(nrz752);
			getInstance().addValueId(nrz775);
			getInstance().addValueId(nrz776);
			getInstance().addValueId(nrz777);
			getInstance().addValueId(nrz778);
			getInstance().addValueId(nrz778Total);
			getInstance().addValueId(nrz779);
			getInstance().addValueId(nrz781);
			getInstance().addValueId(nrz785);
			getInstance().addValueId(nrz791);
			getInstance().addValueId(nrz796);

			getInstance().addValueId(pidField);

			getInstance().addValueId(table000);
			getInstance().addValueId(table001);
			getInstance().addValueId(table002);
			getInstance().addValueId(table002Print);
			getInstance().addValueId(table003);

			getInstance().addValueId(tx002);
			getInstance().addValueId(tx003);
			getInstance().addValueId(tx004);
			getInstance().addValueId(tx005);
			getInstance().addValueId(tx008);
			getInstance().addValueId(tx008FullName);
			getInstance().addValueId(tx009);
			getInstance().addValueId(tx010);
			getInstance().addValueId(tx011);
			getInstance().addValueId(tx012);
			getInstance().addValueId(tx014);
		}
	}

	public static final class KmSection extends ValueNamespace {

		/**
		 * KM, KMP and KK each expose formCode rather than code; code-based references apply only
		 * to the D-namespaces.
		 */
		public final static String formCode = "KM";

		private static final KmSection instance = new KmSection(SzForm.instance, formCode);

		public static KmSection getInstance() {
			return instance;
		}

		/**
		 * KM and KMP both declare "Bc000", "Tx000" and "Tx001". These are separate entries because
		 * each is bound to its own namespace instance.
		 */
		public static final BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);
		public static final BooleanValueId mlKommentar = new BooleanValueId(instance, "MlKommentar", "", false);
		public static final BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
		public static final BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);
		/**
		 * The key is "TxMultilineWorkaround", spelled the same as the field name apart from the
		 * first letter.
		 */
		public static final BooleanValueId txMultilineWorkaround = new BooleanValueId(instance,
				"TxMultilineWorkaround", "", false);

		private KmSection(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void registerValueIds() {
			getInstance().addValueId(bc000);

			getInstance().addValueId(mlKommentar);

			getInstance().addValueId(tx000);
			getInstance().addValueId(tx001);
			getInstance().addValueId(txMultilineWorkaround);

		}

	}

	public static final class KmpSection extends ValueNamespace {

		public final static String formCode = "KMP";

		private static final KmpSection instance = new KmpSection(SzForm.instance, formCode);

		public static KmpSection getInstance() {
			return instance;
		}

		public static final BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);

		/**
		 * The field name differs from its key "CbPrintForm". Like the Cb keys in KK, it is a
		 * FixedValueId.
		 */
		public static final FixedValueId printFormCheckbox = new FixedValueId(instance, "CbPrintForm", "");

		public static final BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
		public static final BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);

		private KmpSection(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void registerValueIds() {
			getInstance().addValueId(bc000);

			getInstance().addValueId(printFormCheckbox);

			getInstance().addValueId(tx000);
			getInstance().addValueId(tx001);

		}

	}

}
