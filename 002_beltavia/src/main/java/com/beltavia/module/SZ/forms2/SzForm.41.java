package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value namespaces under the code "SZ". Each nested class is one namespace with a single
 * instance, built under its own code.
 */
public final class SzForm extends ValueConstants {

	public final static class Form921 extends ValueNamespace {

		public final static String code = "D921";

		/**
		 * Must stay above the id fields. Each id is built with this instance, and a field declared
		 * later would still be null while the ids initialise. Reading SzForm.instance here first
		 * initialises SzForm if it has not run yet.
		 */
		private final static Form921 instance = new Form921(SzForm.instance, code);
		public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form921 getInstance() {
			return instance;
		}

		private Form921(ValueConstants constants, String code) {
			super(constants, code);
		}

		/**
		 * Reads static fields, so it only sees the ids once this class has finished static
		 * initialisation. While the constructor for instance runs, instance and every id are still
		 * null.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public final static class SectionD932 extends ValueNamespace {

		public final static String code = "D932";

		private final static SectionD932 instance = new SectionD932(SzForm.instance, code);
		public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static SectionD932 getInstance() {
			return instance;
		}

		private SectionD932(ValueConstants constants, String code) {
			super(constants, code);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public final static class Form939 extends ValueNamespace {

		public final static String code = "D939";

		/**
		 * Same pattern as Form921. Only the field spelling differs, so the id fields must still
		 * follow INSTANCE.
		 */
		private final static Form939 INSTANCE = new Form939(SzForm.instance, code);
		public final static BooleanValueId nameVorname = new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidNummer = new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

		public static Form939 getInstance() {
			return INSTANCE;
		}

		private Form939(ValueConstants constants, String code) {
			super(constants, code);
		}

		@Override
		protected void registerValueIds() {
			INSTANCE.addValueId(nameVorname);
			INSTANCE.addValueId(pidNummer);
		}
	}

	public final static class Form942 extends ValueNamespace {

		public final static String code = "D942";

		private final static Form942 instance = new Form942(SzForm.instance, code);
		public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form942 getInstance() {
			return instance;
		}

		private Form942(ValueConstants constants, String code) {
			super(constants, code);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Every id passed to addValueId below must also be declared after INSTANCE, or a null is
	 * registered.
	 */
	public final static class Receipt extends ValueNamespace {

		public final static String code = "_QUITTUNG_";

		private final static Receipt INSTANCE = new Receipt(SzForm.instance, code);
		public final static BooleanValueId bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
		public final static FixedValueId cbSubmitted = new FixedValueId(INSTANCE, "CbSubmitted", "");
		public final static ListValueId lbTimestampString = new ListValueId(INSTANCE, "LbTimestampString", "");
		public final static ListValueId lbYearWithPeriod = new ListValueId(INSTANCE, "LbYearWithPeriod", "");
		public final static BooleanValueId nameVorname = new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
		public final static NumericValueId nrEinkSatzB = new NumericValueId(INSTANCE, "NrEinkSatz_B", "");
		public final static NumericValueId nrEinkSatzK = new NumericValueId(INSTANCE, "NrEinkSatz_K", "");
		public final static NumericValueId nrEinkSteuerbarB = new NumericValueId(INSTANCE, "NrEinkSteuerbar_B", "");
		public final static NumericValueId nrEinkSteuerbarK = new NumericValueId(INSTANCE, "NrEinkSteuerbar_K", "");
		public final static NumericValueId nrVermSatzK = new NumericValueId(INSTANCE, "NrVermSatz_K", "");
		public final static NumericValueId nrVermSteuerbarK = new NumericValueId(INSTANCE, "NrVermSteuerbar_K", "");
		public final static BooleanValueId pidNummer = new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);
		public final static BooleanValueId txBarcodeHashCode = new BooleanValueId(INSTANCE, "TxBarcodeHashCode", "", false);
		public final static BooleanValueId txSubmissionId = new BooleanValueId(INSTANCE, "TxSubmissionId", "", false);
		public final static BooleanValueId txTimestamp = new BooleanValueId(INSTANCE, "TxTimestamp", "", false);
		public final static NumericValueId verrechnungssteueranspruch = new NumericValueId(INSTANCE, "Verrechnungssteueranspruch", "");

		public static Receipt getInstance() {
			return INSTANCE;
		}

		private Receipt(ValueConstants constants, String code) {
			super(constants, code);
		}

		@Override
		protected void registerValueIds() {
			INSTANCE.addValueId(bc001);
			INSTANCE.addValueId(cbSubmitted);
			INSTANCE.addValueId(lbTimestampString);
			INSTANCE.addValueId(lbYearWithPeriod);
			INSTANCE.addValueId(nameVorname);
			INSTANCE.addValueId(nrEinkSatzB);
			INSTANCE.addValueId(nrEinkSatzK);
			INSTANCE.addValueId(nrEinkSteuerbarB);
			INSTANCE.addValueId(nrEinkSteuerbarK);
			INSTANCE.addValueId(nrVermSatzK);
			INSTANCE.addValueId(nrVermSteuerbarK);
			INSTANCE.addValueId(pidNummer);
			INSTANCE.addValueId(txBarcodeHashCode);
			INSTANCE.addValueId(txSubmissionId);
			INSTANCE.addValueId(txTimestamp);
			INSTANCE.addValueId(verrechnungssteueranspruch);
		}
	}

	/**
	 * The nested classes reach this through SzForm.instance, which runs SzForm's own static
	 * initialisation on first access. Declaring it last in the file therefore does not hand them a
	 * null, since they are separate classes.
	 */
	private static final SzForm instance = new SzForm("SZ");
}
