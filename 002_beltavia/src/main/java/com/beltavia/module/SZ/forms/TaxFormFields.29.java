package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root of the SZ value tree. Each nested class is a singleton namespace created under it, and its
 * ids are registered through registerValueIds.
 */
public final class TaxFormFields extends ValueConstants {
	/**
	 * Must be initialised before any nested namespace, because every INSTANCE below is built with
	 * root as its parent. Accessing root from a nested class triggers this class's static
	 * initialisation first.
	 */
	private final static TaxFormFields root = new TaxFormFields("SZ");

	public static final class D921Section extends ValueNamespace {
		public static final String code = "D921";
		/**
		 * Static fields initialise in textual order, so this instance must stay above the ids that
		 * follow. If an id is moved above it, that id is built with a null namespace. The literal
		 * repeats the code constant and must stay equal to it.
		 */
		private final static D921Section instance = new D921Section(root, "D921");

		/**
		 * These names also appear in D931 and D942. The ids are told apart only by the namespace
		 * instance passed as the first argument.
		 */
		public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		private D921Section(ValueConstants namespace, String code) {
			super(namespace, code);
		}

		public static D921Section getInstance() {
			return instance;
		}

		/**
		 * Every id declared above is passed to addValueId here. A new field needs a matching line,
		 * or it is never added to the namespace. Using instance or this makes no difference,
		 * because the private constructor allows only the one object.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * A ValueNamespace for form D931.
	 */
	public static final class Form931 extends ValueNamespace {
		public static final String code = "D931";
		/**
		 * Must stay above nameField and pidField, or they receive a null namespace. The literal
		 * duplicates the code constant.
		 */
		private final static Form931 instance = new Form931(root, "D931");

		/**
		 * Same field names as in D921 and D942, under different Java names. Callers must use
		 * nameField and pidField here.
		 */
		public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		/**
		 * Private, so only the static instance exists and getInstance always returns that one
		 * object.
		 */
		private Form931(ValueConstants namespace, String code) {
			super(namespace, code);
		}

		public static Form931 getInstance() {
			return instance;
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameField);
			instance.addValueId(pidField);
		}

	}

	/**
	 * A ValueNamespace for D942.
	 */
	public static final class Form942 extends ValueNamespace {
		public static final String code = "D942";
		/**
		 * Must stay above the ids, like the other namespaces. The literal duplicates the code
		 * constant.
		 */
		private final static Form942 instance = new Form942(root, "D942");

		public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		private Form942(ValueConstants namespace, String code) {
			super(namespace, code);
		}

		public static Form942 getInstance() {
			return instance;
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * ValueNamespace for UB_H1
	 */
	public static final class AlimonyHelperH1 extends ValueNamespace {
		public static final String formCode = "UB_H1";
		/**
		 * Built from formCode rather than a second literal, so the namespace code and the constant
		 * cannot drift apart. It must still precede the ids.
		 */
		private final static AlimonyHelperH1 INSTANCE = new AlimonyHelperH1(root, formCode);

		// table of alimony persons
		public final static StringValueId alimentePersonenTable = new StringValueId(INSTANCE, "TbAlimentePersonen", "");

		public final static BooleanValueId textName = new BooleanValueId(INSTANCE, "TxName", "", false);
		public final static BooleanValueId textAuthority = new BooleanValueId(INSTANCE, "TxOrschaft", "", false);
		public final static BooleanValueId textFirstName = new BooleanValueId(INSTANCE, "TxVorname", "", false);

		private AlimonyHelperH1(ValueConstants namespace, String code) {
			super(namespace, code);
		}

		public static AlimonyHelperH1 getInstance() {
			return INSTANCE;
		}

		@Override
		protected void registerValueIds() {
			// Registration follows declaration order. The table id is added before the three
			// per-person fields.
			INSTANCE.addValueId(alimentePersonenTable);
			INSTANCE.addValueId(textName);
			INSTANCE.addValueId(textAuthority);
			INSTANCE.addValueId(textFirstName);
		}

	}

	/**
	 * ValueNamespace for SB section
	 */
	public static final class SbSection extends ValueNamespace {
		public static final String sbCode = "SB";
		/**
		 * Declared before its ids so they receive a non-null namespace. The code comes from
		 * sbCode, as in AlimonyHelperH1.
		 */
		private final static SbSection INSTANCE = new SbSection(root, sbCode);

		public final static BooleanValueId liKonfessionEg = new BooleanValueId(INSTANCE, "LiKonfession_EG", "", false);
		public final static BooleanValueId liKonfessionSt = new BooleanValueId(INSTANCE, "LiKonfession_ST", "", false);
		public final static BooleanValueId liSteuergemeinde = new BooleanValueId(INSTANCE, "LiSteuergemeinde", "",
		        false);
		public final static BooleanValueId liTarifB = new BooleanValueId(INSTANCE, "LiTarif_B", "", false);
		public final static BooleanValueId liTarifK = new BooleanValueId(INSTANCE, "LiTarif_K", "", false);
		public final static NumericValueId nr042 = new NumericValueId(INSTANCE, "Nr042", "");
		public final static NumericValueId nr051 = new NumericValueId(INSTANCE, "Nr051", "");
		public final static NumericValueId nr052 = new NumericValueId(INSTANCE, "Nr052", "");
		public final static NumericValueId nr053 = new NumericValueId(INSTANCE, "Nr053", "");
		public final static NumericValueId nr059 = new NumericValueId(INSTANCE, "Nr059", "");
		public final static NumericValueId nrElterntarif = new NumericValueId(INSTANCE, "NrElterntarif", "");
		public final static NumericValueId nrElterntarifAnz = new NumericValueId(INSTANCE, "NrElterntarif_anz", "");
		public final static NumericValueId nrElterntarifAnz1 = new NumericValueId(INSTANCE, "NrElterntarif_anz_1", "");
		/**
		 * The four NrKinder_* ids are the only IntegerValueId entries in this section. All other
		 * numeric fields use NumericValueId.
		 */
		public final static IntegerValueId nrKinderAnd = new IntegerValueId(INSTANCE, "NrKinder_AND", "");
		public final static IntegerValueId nrKinderNo = new IntegerValueId(INSTANCE, "NrKinder_NO", "");
		public final static IntegerValueId nrKinderRe = new IntegerValueId(INSTANCE, "NrKinder_RE", "");
		public final static IntegerValueId nrKinderRk = new IntegerValueId(INSTANCE, "NrKinder_RK", "");
		public final static NumericValueId nrBEinkSatzbestimmend = new NumericValueId(INSTANCE,
		        "Nr_B_Eink_Satzbestimmend", "");
		public final static NumericValueId nrBEinkSteuer = new NumericValueId(INSTANCE, "Nr_B_Eink_Steuer", "");
		public final static NumericValueId nrBEinkSteuerbar = new NumericValueId(INSTANCE, "Nr_B_Eink_Steuerbar", "");
		public final static NumericValueId nrBEinkSteuersatz = new NumericValueId(INSTANCE, "Nr_B_Eink_Steuersatz", "");
		public final static NumericValueId nrBSteuerT = new NumericValueId(INSTANCE, "Nr_B_Steuer_T", "");
		public final static NumericValueId nrGEinkSteuer = new NumericValueId(INSTANCE, "Nr_G_Eink_Steuer", "");
		public final static NumericValueId nrGSteuer = new NumericValueId(INSTANCE, "Nr_G_Steuer", "");
		public final static NumericValueId nrGVermFuss = new NumericValueId(INSTANCE, "Nr_G_Verm_Fuss", "");
		public final static NumericValueId nrGVermSteuer = new NumericValueId(INSTANCE, "Nr_G_Verm_Steuer", "");
		public final static NumericValueId nrKEinfachEinkSatzbestimmend = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Eink_Satzbestimmend", "");
		public final static NumericValueId nrKEinfachEinkSteuer = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Eink_Steuer", "");
		public final static NumericValueId nrKEinfachEinkSteuerbar = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Eink_Steuerbar", "");
		public final static NumericValueId nrKEinfachEinkSteuersatz = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Eink_Steuersatz", "");
		public final static NumericValueId nrKEinfachSteuerT = new NumericValueId(INSTANCE, "Nr_K_Einfach_Steuer_T",
		        "");
		public final static NumericValueId nrKEinfachVermSatzbestimmend = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Verm_Satzbestimmend", "");
		public final static NumericValueId nrKEinfachVermSteuer = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Verm_Steuer", "");
		public final static NumericValueId nrKEinfachVermSteuerbar = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Verm_Steuerbar", "");
		public final static NumericValueId nrKEinfachVermSteuersatz = new NumericValueId(INSTANCE,
		        "Nr_K_Einfach_Verm_Steuersatz", "");
		public final static NumericValueId nrKEinkSteuer = new NumericValueId(INSTANCE, "Nr_K_Eink_Steuer", "");
		public final static NumericValueId nrKEinkSteuerT = new NumericValueId(INSTANCE, "Nr_K_Eink_Steuer_T", "");
		public final static NumericValueId nrKREEinkSteuer = new NumericValueId(INSTANCE, "Nr_K_RE_Eink_Steuer", "");
		public final static NumericValueId nrKRESteuer = new NumericValueId(INSTANCE, "Nr_K_RE_Steuer", "");
		public final static NumericValueId nrKREVermFuss = new NumericValueId(INSTANCE, "Nr_K_RE_Verm_Fuss", "");
		public final static NumericValueId nrKREVermSteuer = new NumericValueId(INSTANCE, "Nr_K_RE_Verm_Steuer", "");
		public final static NumericValueId nrKRKEinkSteuer = new NumericValueId(INSTANCE, "Nr_K_RK_Eink_Steuer", "");
		public final static NumericValueId nrKRKSteuer = new NumericValueId(INSTANCE, "Nr_K_RK_Steuer", "");
		public final static NumericValueId nrKRKVermFuss = new NumericValueId(INSTANCE, "Nr_K_RK_Verm_Fuss", "");
		public final static NumericValueId nrKRKVermSteuer = new NumericValueId(INSTANCE, "Nr_K_RK_Verm_Steuer", "");
		public final static NumericValueId nrKSteuer = new NumericValueId(INSTANCE, "Nr_K_Steuer", "");
		public final static NumericValueId nrKSteuerT = new NumericValueId(INSTANCE, "Nr_K_Steuer_T", "");
		public final static NumericValueId nrKVermFuss = new NumericValueId(INSTANCE, "Nr_K_Verm_Fuss", "");
		public final static NumericValueId nrKVermSteuer = new NumericValueId(INSTANCE, "Nr_K_Verm_Steuer", "");
		public final static NumericValueId nrSteuerT = new NumericValueId(INSTANCE, "Nr_Steuer_T", "");
		public final static BooleanValueId txNameEg = new BooleanValueId(INSTANCE, "TxName_EG", "", false);
		public final static BooleanValueId txNameSt = new BooleanValueId(INSTANCE, "TxName_ST", "", false);
		public final static BooleanValueId txPersNumber = new BooleanValueId(INSTANCE, "TxPersNumber", "", false);
		public final static BooleanValueId txSteuerpflicht = new BooleanValueId(INSTANCE, "TxSteuerpflicht", "", false);

		private SbSection(ValueConstants namespace, String code) {
			super(namespace, code);
		}

		public static SbSection getInstance() {
			return INSTANCE;
		}

		/**
		 * Registers all ids of this section in declaration order. The list must be kept in step
		 * with the fields above when ids are added, removed or renamed. An id declared but not
		 * listed here is never added to this namespace.
		 */
		@Override
		protected void registerValueIds() {
			INSTANCE.addValueId(liKonfessionEg);
			INSTANCE.addValueId(liKonfessionSt);
			INSTANCE.addValueId(liSteuergemeinde);
			INSTANCE.addValueId(liTarifB);
			INSTANCE.addValueId(liTarifK);
			INSTANCE.addValueId(nr042);
			INSTANCE.addValueId(nr051);
			INSTANCE.addValueId(nr052);
			INSTANCE.addValueId(nr053);
			INSTANCE.addValueId(nr059);
			INSTANCE.addValueId(nrElterntarif);
			INSTANCE.addValueId(nrElterntarifAnz);
			INSTANCE.addValueId(nrElterntarifAnz1);
			INSTANCE.addValueId(nrKinderAnd);
			INSTANCE.addValueId(nrKinderNo);
			INSTANCE.addValueId(nrKinderRe);
			INSTANCE.addValueId(nrKinderRk);
			INSTANCE.addValueId(nrBEinkSatzbestimmend);
			INSTANCE.addValueId(nrBEinkSteuer);
			INSTANCE.addValueId(nrBEinkSteuerbar);
			INSTANCE.addValueId(nrBEinkSteuersatz);
			INSTANCE.addValueId(nrBSteuerT);
			INSTANCE.addValueId(nrGEinkSteuer);
			INSTANCE.addValueId(nrGSteuer);
			INSTANCE.addValueId(nrGVermFuss);
			INSTANCE.addValueId(nrGVermSteuer);
			INSTANCE.addValueId(nrKEinfachEinkSatzbestimmend);
			INSTANCE.addValueId(nrKEinfachEinkSteuer);
			INSTANCE.addValueId(nrKEinfachEinkSteuerbar);
			INSTANCE.addValueId(nrKEinfachEinkSteuersatz);
			INSTANCE.addValueId(nrKEinfachSteuerT);
			INSTANCE.addValueId(nrKEinfachVermSatzbestimmend);
			INSTANCE.addValueId(nrKEinfachVermSteuer);
			INSTANCE.addValueId(nrKEinfachVermSteuerbar);
			INSTANCE.addValueId(nrKEinfachVermSteuersatz);
			INSTANCE.addValueId(nrKEinkSteuer);
			INSTANCE.addValueId(nrKEinkSteuerT);
			INSTANCE.addValueId(nrKREEinkSteuer);
			INSTANCE.addValueId(nrKRESteuer);
			INSTANCE.addValueId(nrKREVermFuss);
			INSTANCE.addValueId(nrKREVermSteuer);
			INSTANCE.addValueId(nrKRKEinkSteuer);
			INSTANCE.addValueId(nrKRKSteuer);
			INSTANCE.addValueId(nrKRKVermFuss);
			INSTANCE.addValueId(nrKRKVermSteuer);
			INSTANCE.addValueId(nrKSteuer);
			INSTANCE.addValueId(nrKSteuerT);
			INSTANCE.addValueId(nrKVermFuss);
			INSTANCE.addValueId(nrKVermSteuer);
			INSTANCE.addValueId(nrSteuerT);
			INSTANCE.addValueId(txNameEg);
			INSTANCE.addValueId(txNameSt);
			INSTANCE.addValueId(txPersNumber);
			INSTANCE.addValueId(txSteuerpflicht);
		}

	}
}
