package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// Tax form value fields, grouped into one nested namespace per form.
public final class TaxFormFields extends ValueConstants {
	/**
	 * Form: D921
	 */
	public static final class D921Section extends ValueNamespace {

		/** Form Code: D921 */
		public final static String code = "D921";

		/** Initialise instance */
		private final static D921Section instance = new D921Section(root, code);

		/**
		 * Returns the one D921Section built when this class initialises. The first call triggers
		 * that initialisation, which also builds every field below. Class initialisation runs
		 * once, so all callers share this object.
		 */
		public static D921Section getInstance() {
			// Never null once initialisation has finished. A field constructor that called back
			// here while this class was still initialising would get null.
			return instance;
		}

		/** Form: D921 */
		private D921Section(final ValueConstants parent, final String key) {
			// The parent is root and the key is the form code "D921", so this namespace sits
			// directly under the root. The constructor is private and is called only from the
			// static initialiser above, so instance is the only D921Section.
			super(parent, key);
		}

		/**
		 * The string "Name_Vorname_ST" is the key this value is stored under, not the Java field
		 * name. Renaming the field leaves stored data alone; changing the string does not. This
		 * field is declared after instance, so instance is already set when it is built. Moving it
		 * above the instance line would hand null to the constructor.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(
				instance, "Name_Vorname_ST", "", false);

		/**
		 * Like nameVorname, this must stay below the instance declaration. BaFields declares a
		 * field with the same key "PID_Nummer_ST", but it is a separate object under a different
		 * parent namespace.
		 */
		public static final BooleanValueId pidNummer = new BooleanValueId(
				instance, "PID_Nummer_ST", "", false);

		/**
		 * This reads the static fields nameVorname and pidNummer. It may run while instance is
		 * still being constructed, before those fields are initialised. In that case they are
		 * still null, because their initialisers come after the instance line.
		 */
		@Override
		protected void registerValueIds() {
			// Registers on instance rather than this. The two are the same object because the
			// constructor is private and runs only once. A field that is declared but not added
			// here is not part of this namespace's registered set.
			instance.addValueId(nameVorname);
			// Any field added to this class needs a matching addValueId call here.
			instance.addValueId(pidNummer);
		}

	}

	/**
	 * Form: BA
	 */
	public static final class BaFields extends ValueNamespace {

		/** Form Code: BA */
		public final static String code = "BA";

		/** Initialise instance */
		private final static BaFields instance = new BaFields(root, code);

		/**
		 * Returns the single BaFields built when this class initialises. As in D921Section, every
		 * static field below takes instance as its parent. Those fields must therefore stay after
		 * the instance declaration, or they receive null. Several Java names differ from their
		 * stored keys, for example txEmployer1 with "TxArbeitgeber1" and txProfessionalExpenses1
		 * with "TxBerufsauslagen1". The string argument is what identifies the value.
		 */
		public static BaFields getInstance() {
			// Not null after class initialisation completes. A call made during initialisation,
			// from one of the field constructors below, would see null.
			return instance;
		}

		/** Form: BA */
		private BaFields(final ValueConstants parent, final String key) {
			// The parent is root and the key is the form code "BA", so BA is a sibling of D921
			// under the same root. The constructor is private and is called only from the static
			// initialiser, so there is exactly one BaFields.
			super(parent, key);
		}

		// Fields

		/** Bc001 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance,
				"Bc001", "", false);

		/** Cb000 */
		public static final FixedValueId cb000 = new FixedValueId(instance,
				"Cb000", "");

		/** Cb001 */
		public static final FixedValueId cb001 = new FixedValueId(instance,
				"Cb001", "");

		/** DtBeschaeftigtBis4 */
		public static final RangeValueId dtBeschaeftigtBis4 = new RangeValueId(
				instance, "DtBeschaeftigtBis4", "");

		/** DtBeschaeftigtBis6 */
		public static final RangeValueId dtBeschaeftigtBis6 = new RangeValueId(
				instance, "DtBeschaeftigtBis6", "");

		/** nrz371 */
		public static final NumericValueId nrz371 = new NumericValueId(
				instance, "Nrz371", "");

		/** nrz372 */
		public static final NumericValueId nrz372 = new NumericValueId(
				instance, "Nrz372", "");

		/** nrz372Tag */
		public static final IntegerValueId nrz372Tag = new IntegerValueId(
				instance, "Nrz372_Tag", "");

		/** nrz373 */
		public static final NumericValueId nrz373 = new NumericValueId(
				instance, "Nrz373", "");

		/** nrz373Tag */
		public static final IntegerValueId nrz373Tag = new IntegerValueId(
				instance, "Nrz373_Tag", "");

		/** nrz385 */
		public static final NumericValueId nrz385 = new NumericValueId(
				instance, "Nrz385", "");

		/** nrz385_T */
		public static final NumericValueId nrz385T = new NumericValueId(
				instance, "Nrz385_T", "");

		/** nrz391 */
		public static final NumericValueId nrz391 = new NumericValueId(
				instance, "Nrz391", "");

		/** nrz396 */
		public static final NumericValueId nrz396 = new NumericValueId(
				instance, "Nrz396", "");

		/** nrz396Subtotal */
		public static final NumericValueId nrz396Subtotal = new NumericValueId(
				instance, "Nrz396_Subtotal", "");

		/** nrz396_T */
		public static final NumericValueId nrz396T = new NumericValueId(
				instance, "Nrz396_T", "");

		/** nrz399 */
		public static final NumericValueId nrz399 = new NumericValueId(
				instance, "Nrz399", "");

		/** nrz400 */
		public static final NumericValueId nrz400 = new NumericValueId(
				instance, "Nrz400", "");

		/** nrz405 */
		public static final NumericValueId nrz405 = new NumericValueId(
				instance, "Nrz405", "");

		/** nrz410 */
		public static final NumericValueId nrz410 = new NumericValueId(
				instance, "Nrz410", "");

		/** nrz415 */
		public static final NumericValueId nrz415 = new NumericValueId(
				instance, "Nrz415", "");

		/** nrz428 */
		public static final NumericValueId nrz428 = new NumericValueId(
				instance, "Nrz428", "");

		/** nrz431 */
		public static final NumericValueId nrz431 = new NumericValueId(
				instance, "Nrz431", "");

		/** nrz432 */
		public static final NumericValueId nrz432 = new NumericValueId(
				instance, "Nrz432", "");

		/** nrz433 */
		public static final NumericValueId nrz433 = new NumericValueId(
				instance, "Nrz433", "");

		/** nrz433_T */
		public static final NumericValueId nrz433T = new NumericValueId(
				instance, "Nrz433_T", "");

		/** nrz435 */
		public static final NumericValueId nrz435 = new NumericValueId(
				instance, "Nrz435", "");

		/** nrz440 */
		public static final NumericValueId nrz440 = new NumericValueId(
				instance, "Nrz440", "");

		/** nrz445 */
		public static final NumericValueId nrz445 = new NumericValueId(
				instance, "Nrz445", "");

		/** nrz450 */
		public static final NumericValueId nrz450 = new NumericValueId(
				instance, "Nrz450", "");

		/** nrz455 */
		public static final NumericValueId nrz455 = new NumericValueId(
				instance, "Nrz455", "");

		/** nrz468 */
		public static final NumericValueId nrz468 = new NumericValueId(
				instance, "Nrz468", "");

		/** nrz471 */
		public static final NumericValueId nrz471 = new NumericValueId(
				instance, "Nrz471", "");

		/** nrz472 */
		public static final NumericValueId nrz472 = new NumericValueId(
				instance, "Nrz472", "");

		/** nrz473 */
		public static final NumericValueId nrz473 = new NumericValueId(
				instance, "Nrz473", "");

		/** nrz473_T */
		public static final NumericValueId nrz473T = new NumericValueId(
				instance, "Nrz473_T", "");

		/** nrz475 */
		public static final NumericValueId nrz475 = new NumericValueId(
				instance, "Nrz475", "");

		/** nrz490 */
		public static final NumericValueId nrz490 = new NumericValueId(
				instance, "Nrz490", "");

		/** nrz491 */
		public static final NumericValueId nrz491 = new NumericValueId(
				instance, "Nrz491", "");

		/** nrz495 */
		public static final NumericValueId nrz495 = new NumericValueId(
				instance, "Nrz495", "");

		/** nrz499 */
		public static final NumericValueId nrz499 = new NumericValueId(
				instance, "Nrz499", "");

		/** NrzFabiP1 */
		public static final NumericValueId nrzFabiP1 = new NumericValueId(
				instance, "NrzFabiP1", "");

		/** NrzFabiP1Federal */
		public static final NumericValueId nrzFabiP1Federal = new NumericValueId(
				instance, "NrzFabiP1Federal", "");

		/** NrzFabiP2 */
		public static final NumericValueId nrzFabiP2 = new NumericValueId(
				instance, "NrzFabiP2", "");

		/** NrzFabiP2Federal */
		public static final NumericValueId nrzFabiP2Federal = new NumericValueId(
				instance, "NrzFabiP2Federal", "");

		/** PID_Nummer_ST */
		public static final BooleanValueId pidNumber = new BooleanValueId(
				instance, "PID_Nummer_ST", "", false);

		/** Table314 */
		public static final StringValueId table314 = new StringValueId(
				instance, "Table314", "");

		/** Table317 */
		public static final StringValueId table317 = new StringValueId(
				instance, "Table317", "");

		/** Table364 */
		public static final StringValueId table364 = new StringValueId(
				instance, "Table364", "");

		/** Tb017_P1 */
		public static final StringValueId tb017P1 = new StringValueId(
				instance, "Tb017_P1", "");

		/** Tb017_P2 */
		public static final StringValueId tb017P2 = new StringValueId(
				instance, "Tb017_P2", "");

		/** Tb346 */
		public static final StringValueId tb346 = new StringValueId(instance,
				"Tb346", "");

		/** tb396 */
		public static final StringValueId tb396 = new StringValueId(instance,
				"Tb396", "");

		/** TbBusinessPartnership */
		public static final StringValueId tbBusinessPartnership = new StringValueId(
				instance, "TbBusinessPartnership", "");

		/** TbFabiP1 */
		public static final StringValueId tbFabiP1 = new StringValueId(
				instance, "TbFabiP1", "");

		/** TbFabiP2 */
		public static final StringValueId tbFabiP2 = new StringValueId(
				instance, "TbFabiP2", "");

		/** TbLossOffsetting */
		public static final StringValueId tbLossOffsetting = new StringValueId(
				instance, "TbLossOffsetting", "");

		/** TbPillar3aP1 */
		public static final StringValueId tbPillar3aP1 = new StringValueId(
				instance, "TbPillar3aP1", "");

		/** TbPillar3aP2 */
		public static final StringValueId tbPillar3aP2 = new StringValueId(
				instance, "TbPillar3aP2", "");

		/** Tbz300 */
		public static final StringValueId tbz300 = new StringValueId(instance,
				"Tbz300", "");

		/** Tbz304 */
		public static final StringValueId tbz304 = new StringValueId(instance,
				"Tbz304", "");

		/** Tbz305 */
		public static final StringValueId tbz305 = new StringValueId(instance,
				"Tbz305", "");

		/** Tbz306 */
		public static final StringValueId tbz306 = new StringValueId(instance,
				"Tbz306", "");

		/** Tbz350 */
		public static final StringValueId tbz350 = new StringValueId(instance,
				"Tbz350", "");

		/** Tbz354 */
		public static final StringValueId tbz354 = new StringValueId(instance,
				"Tbz354", "");

		/** Tbz355 */
		public static final StringValueId tbz355 = new StringValueId(instance,
				"Tbz355", "");

		/** Tbz356 */
		public static final StringValueId tbz356 = new StringValueId(instance,
				"Tbz356", "");

		/** Tx002 */
		public static final BooleanValueId tx002 = new BooleanValueId(instance,
				"Tx002", "", false);

		/** Tx003 */
		public static final BooleanValueId tx003 = new BooleanValueId(instance,
				"Tx003", "", false);

		/** Tx004 */
		public static final BooleanValueId tx004 = new BooleanValueId(instance,
				"Tx004", "", false);

		/** Tx005 */
		public static final BooleanValueId tx005 = new BooleanValueId(instance,
				"Tx005", "", false);

		/** Tx006 */
		public static final BooleanValueId tx006 = new BooleanValueId(instance,
				"Tx006", "", false);

		/** Tx007 */
		public static final BooleanValueId tx007 = new BooleanValueId(instance,
				"Tx007", "", false);

		/** Tx008 */
		public static final BooleanValueId tx008 = new BooleanValueId(instance,
				"Tx008", "", false);

		/** Tx009 */
		public static final BooleanValueId tx009 = new BooleanValueId(instance,
				"Tx009", "", false);

		/** Tx023 */
		public static final BooleanValueId tx023 = new BooleanValueId(instance,
				"Tx023", "", false);

		/** Tx023a */
		public static final BooleanValueId tx023a = new BooleanValueId(
				instance, "Tx023a", "", false);

		/** Tx024 */
		public static final BooleanValueId tx024 = new BooleanValueId(instance,
				"Tx024", "", false);

		/** Tx024a */
		public static final BooleanValueId tx024a = new BooleanValueId(
				instance, "Tx024a", "", false);

		/** Tx025 */
		public static final BooleanValueId tx025 = new BooleanValueId(instance,
				"Tx025", "", false);

		/** Tx026 */
		public static final BooleanValueId tx026 = new BooleanValueId(instance,
				"Tx026", "", false);

		/** Tx027_P1 */
		public static final BooleanValueId tx027P1 = new BooleanValueId(
				instance, "Tx027_P1", "", false);

		/** Tx027_P2 */
		public static final BooleanValueId tx027P2 = new BooleanValueId(
				instance, "Tx027_P2", "", false);

		/** Tx028 */
		public static final BooleanValueId tx028 = new BooleanValueId(instance,
				"Tx028", "", false);

		/** Tx029 */
		public static final BooleanValueId tx029 = new BooleanValueId(instance,
				"Tx029", "", false);

		/** Tx031 */
		public static final BooleanValueId tx031 = new BooleanValueId(instance,
				"Tx031", "", false);

		/** TxArbeitgeber1 */
		public static final BooleanValueId txEmployer1 = new BooleanValueId(
				instance, "TxArbeitgeber1", "", false);

		/** TxArbeitgeber2 */
		public static final BooleanValueId txEmployer2 = new BooleanValueId(
				instance, "TxArbeitgeber2", "", false);

		/** TxArbeitgeber3 */
		public static final BooleanValueId txEmployer3 = new BooleanValueId(
				instance, "TxArbeitgeber3", "", false);

		/** TxArbeitgeber4 */
		public static final BooleanValueId txEmployer4 = new BooleanValueId(
				instance, "TxArbeitgeber4", "", false);

		/** TxArbeitgeber5 */
		public static final BooleanValueId txEmployer5 = new BooleanValueId(
				instance, "TxArbeitgeber5", "", false);

		/** TxArbeitgeber6 */
		public static final BooleanValueId txEmployer6 = new BooleanValueId(
				instance, "TxArbeitgeber6", "", false);

		/** TxArbeitgeber7 */
		public static final BooleanValueId txEmployer7 = new BooleanValueId(
				instance, "TxArbeitgeber7", "", false);

		/** TxArbeitgeber8 */
		public static final BooleanValueId txEmployer8 = new BooleanValueId(
				instance, "TxArbeitgeber8", "", false);

		/** TxBerufsauslagen1 */
		public static final BooleanValueId txProfessionalExpenses1 = new BooleanValueId(
				instance, "TxBerufsauslagen1", "", false);

		/** TxBerufsauslagen2 */
		public static final BooleanValueId txProfessionalExpenses2 = new BooleanValueId(
				instance, "TxBerufsauslagen2", "", false);

		/** TxLocation */
		public static final BooleanValueId txLocation = new BooleanValueId(
				instance, "TxLocation", "", false);

		/** TxLocation_2 */
		public static final BooleanValueId txLocation2 = new BooleanValueId(
				instance, "TxLocation_2", "", false);

	}
}
