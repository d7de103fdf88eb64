package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value ids of the SZ forms, one nested ValueNamespace per form code. Each nested class
 * has the same shape: a code, a single instance under SzForm.instance, static ids bound to that
 * instance, and their registration.
 */
public final class SzForm extends ValueConstants {
	/**
	 * Root namespace "SZ" and the parent of every nested namespace below. A nested class reads
	 * this field in its own static initializer, which first runs SzForm's static initialization,
	 * so the parent passed on is never null.
	 */
	private static final SzForm instance = new SzForm("SZ");
	
	/**
	 * Namespace "D921". It holds only the two flags that Form940, Form942 and the two sections
	 * declare as well.
	 */
	public static final class Form921 extends ValueNamespace {
		/**
		 * A compile-time String constant, so its value is fixed before any static initializer runs
		 * and can be passed to the constructor on the next line.
		 */
		public static final String code = "D921";
		/**
		 * Must stay above the value ids. Java runs static initializers top to bottom, so an id
		 * declared before this line would receive null as its namespace.
		 */
		private static final Form921 instance = new Form921(SzForm.instance, code);
		/**
		 * Each namespace declares its own "Name_Vorname_ST" and "PID_Nummer_ST". They are distinct
		 * ids because each is bound to a different namespace instance. Both default to false.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form921 getInstance() {
			return instance;
		}

		/**
		 * Konstruktor unsichtbar machen.
		 */
		private Form921(final ValueConstants parent, final String code) {
			// Hands the root namespace and this form's code to ValueNamespace.
			super(parent, code);
		}

		/**
		 * Adds to the static instance, not to this. Every id declared above needs a matching line
		 * here, or it is never passed to addValueId for this namespace.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}
	
	public static final class SectionD932 extends ValueNamespace {
		public static final String code = "D932";
		private static final SectionD932 instance = new SectionD932(SzForm.instance, code);

		/**
		 * The position of this method does not affect initialization; only the order of the static
		 * fields does.
		 */
		public static SectionD932 getInstance() {
			return instance;
		}

		/**
		 * Declared after instance, as static initialization order requires, even though
		 * getInstance sits between them.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		/**
		 * Konstruktor unsichtbar machen.
		 */
		private SectionD932(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}
	
	public static final class Form940 extends ValueNamespace {
		public static final String code = "D940";
		private static final Form940 instance = new Form940(SzForm.instance, code);
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form940 getInstance() {
			return instance;
		}

		/**
		 * Konstruktor unsichtbar machen.
		 */
		private Form940(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}
	
	public static final class Form942 extends ValueNamespace {
		public static final String code = "D942";
		private static final Form942 instance = new Form942(SzForm.instance, code);
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form942 getInstance() {
			return instance;
		}

		/**
		 * Konstruktor unsichtbar machen.
		 */
		private Form942(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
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

		/**
		 * Konstruktor unsichtbar machen.
		 */
		private SectionD944(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}
	
	public static final class SectionDb extends ValueNamespace {
		public static final String code = "DB";
		private static final SectionDb instance = new SectionDb(SzForm.instance, code);
		/**
		 * Value ids of namespace "DB". The field list and the registration list below follow the
		 * same order. When adding or removing an id, edit both.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		/**
		 * ListValueId and NumericValueId take no default argument, unlike the BooleanValueId
		 * fields.
		 */
		public static final ListValueId lb001 = new ListValueId(instance, "Lb001", "");
		public static final ListValueId lb002 = new ListValueId(instance, "Lb002", "");
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
		public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId nr013 = new NumericValueId(instance, "Nr013", "");
		/**
		 * Ids ending in _P1_D and _P2_D come in pairs and are registered side by side below. A
		 * change to one usually needs the matching change to the other.
		 */
		public static final NumericValueId nr015P1D = new NumericValueId(instance, "Nr015_P1_D", "");
		public static final NumericValueId nr015P2D = new NumericValueId(instance, "Nr015_P2_D", "");
		public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
		public static final NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
		public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
		public static final NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId nr023a = new NumericValueId(instance, "Nr023a", "");
		public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
		public static final NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
		public static final NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
		public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId nr028 = new NumericValueId(instance, "Nr028", "");
		public static final NumericValueId nr029 = new NumericValueId(instance, "Nr029", "");
		public static final NumericValueId nr030 = new NumericValueId(instance, "Nr030", "");
		public static final NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
		public static final NumericValueId nr032 = new NumericValueId(instance, "Nr032", "");
		public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
		public static final NumericValueId nr0331 = new NumericValueId(instance, "Nr033_1", "");
		public static final NumericValueId nr0332 = new NumericValueId(instance, "Nr033_2", "");
		public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
		public static final NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
		public static final NumericValueId nr036 = new NumericValueId(instance, "Nr036", "");
		public static final NumericValueId nr051 = new NumericValueId(instance, "Nr051", "");
		public static final NumericValueId nr053 = new NumericValueId(instance, "Nr053", "");
		public static final NumericValueId nr054 = new NumericValueId(instance, "Nr054", "");
		public static final NumericValueId nr300 = new NumericValueId(instance, "Nr300", "");
		public static final NumericValueId nr301 = new NumericValueId(instance, "Nr301", "");
		public static final NumericValueId nr301T = new NumericValueId(instance, "Nr301_T", "");
		public static final NumericValueId nr302 = new NumericValueId(instance, "Nr302", "");
		public static final NumericValueId nr302T = new NumericValueId(instance, "Nr302_T", "");
		public static final NumericValueId nr303 = new NumericValueId(instance, "Nr303", "");
		public static final NumericValueId nrTotalEffP1D = new NumericValueId(instance, "NrTotalEff_P1_D", "");
		public static final NumericValueId nrTotalEffP2D = new NumericValueId(instance, "NrTotalEff_P2_D", "");
		public static final NumericValueId nrTotalPauschP1D = new NumericValueId(instance, "NrTotalPausch_P1_D", "");
		public static final NumericValueId nrTotalPauschP2D = new NumericValueId(instance, "NrTotalPausch_P2_D", "");
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final StringValueId table001P1D = new StringValueId(instance, "Table001_P1_D", "");
		public static final StringValueId table001P2D = new StringValueId(instance, "Table001_P2_D", "");
		public static final NumericValueId totalSpesP1 = new NumericValueId(instance, "TotalSpesP1", "");
		public static final NumericValueId totalSpesP2 = new NumericValueId(instance, "TotalSpesP2", "");
		public static final BooleanValueId tx003P1D = new BooleanValueId(instance, "Tx003_P1_D", "", false);
		public static final BooleanValueId tx003P2D = new BooleanValueId(instance, "Tx003_P2_D", "", false);

		public static SectionDb getInstance() {
			return instance;
		}

		/**
		 * Konstruktor unsichtbar machen.
		 */
		private SectionDb(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		/**
		 * One addValueId call per field above, in declaration order. A field added without a line
		 * here is not registered.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001);
			instance.addValueId(lb001);
			instance.addValueId(lb002);
			instance.addValueId(nameVorname);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(nr006);
			instance.addValueId(nr007);
			instance.addValueId(nr008);
			instance.addValueId(nr009);
			instance.addValueId(nr010);
			instance.addValueId(nr011);
			instance.addValueId(nr012);
			instance.addValueId(nr013);
			instance.addValueId(nr015P1D);
			instance.addValueId(nr015P2D);
			instance.addValueId(nr016);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr019);
			instance.addValueId(nr020);
			instance.addValueId(nr021);
			instance.addValueId(nr022);
			instance.addValueId(nr023);
			instance.addValueId(nr023a);
			instance.addValueId(nr024);
			instance.addValueId(nr025);
			instance.addValueId(nr026);
			instance.addValueId(nr027);
			instance.addValueId(nr028);
			instance.addValueId(nr029);
			instance.addValueId(nr030);
			instance.addValueId(nr031);
			instance.addValueId(nr032);
			instance.addValueId(nr033);
			instance.addValueId(nr0331);
			instance.addValueId(nr0332);
			instance.addValueId(nr034);
			instance.addValueId(nr035);
			instance.addValueId(nr036);
			instance.addValueId(nr051);
			instance.addValueId(nr053);
			instance.addValueId(nr054);
			instance.addValueId(nr300);
			instance.addValueId(nr301);
			instance.addValueId(nr301T);
			instance.addValueId(nr302);
			instance.addValueId(nr302T);
			instance.addValueId(nr303);
			instance.addValueId(nrTotalEffP1D);
			instance.addValueId(nrTotalEffP2D);
			instance.addValueId(nrTotalPauschP1D);
			instance.addValueId(nrTotalPauschP2D);
			instance.addValueId(pidNummer);
			instance.addValueId(table001P1D);
			instance.addValueId(table001P2D);
			instance.addValueId(totalSpesP1);
			instance.addValueId(totalSpesP2);
			instance.addValueId(tx003P1D);
			instance.addValueId(tx003P2D);
		}
	}
	
	/**
	 * Namespace "DU". Its "Bc001", "Lb001" and "Lb002" share names with ids in SectionDb but
	 * belong to this namespace instance.
	 */
	public static final class FormDu extends ValueNamespace {
		public static final String code = "DU";
		private static final FormDu instance = new FormDu(SzForm.instance, code);

		public static FormDu getInstance() {
			return instance;
		}

		/**
		 * Declared after instance, as static initialization order requires. Placing getInstance
		 * above them has no effect on that.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
		public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
		public static final BooleanValueId bcq000 = new BooleanValueId(instance, "Bcq000", "", false);
		public static final ListValueId lb001 = new ListValueId(instance, "Lb001", "");
		public static final ListValueId lb002 = new ListValueId(instance, "Lb002", "");
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
		public static final BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
		public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
		public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
		public static final BooleanValueId tx301 = new BooleanValueId(instance, "Tx301", "", false);
		public static final BooleanValueId tx302 = new BooleanValueId(instance, "Tx302", "", false);
		public static final BooleanValueId txSuperCode = new BooleanValueId(instance, "TxSuperCode", "", false);

		/**
		 * Konstruktor unsichtbar machen.
		 */
		private FormDu(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		/**
		 * Must list every id declared above. The declaration and registration lists are kept in
		 * the same order.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(bc003);
			instance.addValueId(bcq000);
			instance.addValueId(lb001);
			instance.addValueId(lb002);
			instance.addValueId(pidNummer);
			instance.addValueId(tx000);
			instance.addValueId(tx001);
			instance.addValueId(tx004);
			instance.addValueId(tx005);
			instance.addValueId(tx006);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
			instance.addValueId(tx301);
			instance.addValueId(tx302);
			instance.addValueId(txSuperCode);
		}
	}
}
