package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

public final class SzForm extends ValueConstants {

	/**
	 * This is the root namespace "SZ". Every nested namespace in this file passes it as its
	 * parent, and being private it is reached only from inside this file.
	 */
	private static final SzForm instance = new SzForm("SZ");


	/**
	 * Namespace "D921" under the SZ root, holding two boolean ids. It has a single instance,
	 * reached through getInstance.
	 */
	public static final class Form921 extends ValueNamespace {
		/**
		 * Keep this equal to the name passed on line 22, because the two literals are separate and
		 * must be changed together.
		 */
		public static final String code = "D921";

		/**
		 * Reading SzForm.instance initializes SzForm first if needed, so the "SZ" root exists
		 * before this namespace is built under it. This field must be initialized before the
		 * static block below uses it.
		 */
		private static final Form921 instance = new Form921(SzForm.instance, "D921");

		public static Form921 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname;
		public static final BooleanValueId pidNummer;

		static {
			// Runs after line 22 in textual order, so instance is already set when each id is
			// built with it as owner. The same two names recur in D931, D932, D942 and D944, and
			// the owning instance passed first is the only thing that keeps those ids apart.
			nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
			pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		}

		/**
		 * Private, so the field on line 22 holds the only instance.
		 */
		private Form921(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Namespace "D931" under the SZ root, with the same two ids as Form921 but owned by this
	 * instance.
	 */
	public static final class Section931 extends ValueNamespace {
		/**
		 * Keep this equal to the name passed on line 50.
		 */
		public static final String code = "D931";

		private static final Section931 instance = new Section931(SzForm.instance, "D931");

		public static Section931 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname;
		public static final BooleanValueId pidNummer;

		static {
			nameVorname= new BooleanValueId(instance, "Name_Vorname_ST", "", false);
			pidNummer= new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		}

		private Section931(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		/**
		 * Adds both ids built above to this namespace. Keep this list in step with the static
		 * block.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Namespace "D932" under the SZ root, with the same two ids as Form921 but owned by this
	 * instance.
	 */
	public static final class SectionD932 extends ValueNamespace {
		/**
		 * Keep this equal to the name passed on line 78.
		 */
		public static final String code = "D932";

		private static final SectionD932 instance = new SectionD932(SzForm.instance, "D932");

		public static SectionD932 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname;
		public static final BooleanValueId pidNummer;

		static {
			// Runs after line 78 has set instance, since static initializers run in textual order.
			nameVorname= new BooleanValueId(instance, "Name_Vorname_ST", "", false);
			pidNummer= new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		}

		private SectionD932(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		/**
		 * Adds both ids built above to this namespace. Keep this list in step with the static
		 * block.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Namespace "D942" under the SZ root, with the same two ids as Form921 but owned by this
	 * instance.
	 */
	public static final class Form942 extends ValueNamespace {
		/**
		 * Keep this equal to the name passed on line 106.
		 */
		public static final String code = "D942";

		private static final Form942 instance = new Form942(SzForm.instance, "D942");

		public static Form942 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname;
		public static final BooleanValueId pidNummer;

		static {
			// Runs after line 106 has set instance, since static initializers run in textual
			// order.
			nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
			pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		}

		private Form942(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		/**
		 * Adds both ids built above to this namespace. Keep this list in step with the static
		 * block.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Namespace "D944" under the SZ root, with the same two ids as Form921 but owned by this
	 * instance.
	 */
	public static final class SectionD944 extends ValueNamespace {
		/**
		 * Keep this equal to the name passed on line 134.
		 */
		public static final String code = "D944";

		private static final SectionD944 instance = new SectionD944(SzForm.instance, "D944");

		public static SectionD944 getInstance() {
			return instance;
		}

		public static final BooleanValueId nameVorname;
		public static final BooleanValueId pidNummer;

		static {
			// Runs after line 134 has set instance, since static initializers run in textual
			// order.
			nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
			pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		}

		private SectionD944(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		/**
		 * Adds both ids built above to this namespace. Keep this list in step with the static
		 * block.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Namespace "KI" under the SZ root, holding the ids declared below. Its single instance is set
	 * in a static block rather than in the field declaration, so the order of the two static
	 * blocks is what matters.
	 */
	public static final class ChildDeductionForm extends ValueNamespace {

		/**
		 * The constructor call on line 166 passes this constant directly, so the namespace name
		 * and code cannot drift apart here as they can in the D9xx classes.
		 */
		public static final String code = "KI";

		private static final ChildDeductionForm instance;

		static {
			instance = new ChildDeductionForm(SzForm.instance, code);
		}

		/**
		 * Private, so the instance set on line 166 is the only one.
		 */
		private ChildDeductionForm(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		public static ChildDeductionForm getInstance() {
			return instance;
		}

		/**
		 * Each field's declared type must match the constructor used for it in the static block
		 * below. Each field is assigned exactly once there.
		 */
		public static final FixedValueId checkbox014;
		public static final FixedValueId checkbox022;
		public static final FixedValueId checkbox023;
		public static final FixedValueId checkbox024;
		public static final FixedValueId checkbox025;
		public static final FixedValueId checkboxParentalCustodyEg;
		public static final FixedValueId checkboxParentalCustodySt;
		public static final FixedValueId checkboxReceived;
		public static final FixedValueId checkboxMaintenanceReceivedTaxableYes;
		public static final FixedValueId checkboxMaintenanceReceivedTaxableNo;
		public static final FixedValueId checkboxPaid;
		public static final FixedValueId checkboxCommonChildYes;
		public static final FixedValueId checkboxCommonChildNo;
		public static final FixedValueId checkboxJointCustody;
		public static final FixedValueId checkboxHigherSupportEg;
		public static final FixedValueId checkboxHigherSupportSt;
		public static final FixedValueId checkboxOwnHouseholdYes;
		public static final FixedValueId checkboxOwnHouseholdNo;
		public static final FixedValueId checkboxCohabitationYes;
		public static final FixedValueId checkboxCohabitationNo;
		public static final FixedValueId checkboxCustodyYes;
		public static final FixedValueId checkboxCustodyNo;
		public static final FixedValueId checkboxPriorYearSupportBothParentsYes;
		public static final FixedValueId checkboxPriorYearSupportBothParentsNo;
		public static final FixedValueId checkboxPriorYearSupportTaxableYes;
		public static final FixedValueId checkboxPriorYearSupportTaxableNo;
		public static final RangeValueId date002;
		public static final RangeValueId date003;
		public static final RangeValueId date004;
		public static final RangeValueId dateOfBirth;
		public static final RangeValueId dateSchoolStart;
		public static final RangeValueId dateSchoolEnd;
		public static final ListValueId label029;
		public static final ListValueId label037;
		public static final ListValueId label082;
		public static final ListValueId label108;
		public static final ListValueId label109;
		public static final ListValueId labelAlimonyPaidOrReceived;
		public static final ListValueId labelAlimonyTableHeader;
		public static final ListValueId labelAlimonyWarningMessage;
		public static final ListValueId labelAge;
		public static final ListValueId labelParentalCustodyEg;
		public static final ListValueId labelParentalCustodySt;
		public static final ListValueId labelReceived;
		public static final ListValueId labelExternalCareWarningMessage;
		public static final ListValueId labelPaid;
		public static final ListValueId labelCommonChildYes;
		public static final ListValueId labelCommonChildNo;
		public static final ListValueId labelJointCustody;
		public static final ListValueId labelHigherSupportEg;
		public static final ListValueId labelHigherSupportSt;
		public static final ListValueId labelCohabitationYes;
		public static final ListValueId labelCohabitationNo;
		public static final ListValueId labelCustodyYes;
		public static final ListValueId labelCustodyNo;
		public static final ListValueId labelMaintenancePayments;
		public static final ListValueId labelPriorYearSupportBothParentsYes;
		public static final ListValueId labelPriorYearSupportBothParentsNo;
		public static final ListValueId labelPriorYearSupportTaxableYes;
		public static final ListValueId labelPriorYearSupportTaxableNo;
		public static final BooleanValueId list000;
		public static final BooleanValueId list001;
		public static final NumericValueId number016;
		public static final NumericValueId number017;
		public static final NumericValueId number018;
		public static final NumericValueId number019;
		public static final NumericValueId number020;
		public static final NumericValueId number025;
		public static final NumericValueId number026;
		/**
		 * This is the only IntegerValueId among the number fields; all the others are
		 * NumericValueId. Changing its type means changing the construction on line 354 as well.
		 */
		public static final IntegerValueId number029;
		public static final NumericValueId number046;
		public static final NumericValueId numberAlimonyAdultTotal;
		public static final NumericValueId numberAlimonyTotal;
		public static final NumericValueId numberEducationCostsChild;
		public static final NumericValueId numberThirdPartyCareDeductionTaxpayer;
		public static final NumericValueId numberThirdPartyCareDeductionChild;
		public static final NumericValueId numberChildDeductionTaxpayer;
		public static final NumericValueId numberChildDeductionChild;
		public static final NumericValueId numberChildMaintenanceTaxpayer;
		public static final NumericValueId numberChildMaintenanceChild;
		public static final NumericValueId numberTaxReduction;
		public static final NumericValueId numberSupportDeductionTaxpayer;
		public static final NumericValueId numberSupportDeductionChild;
		public static final NumericValueId numberInsuranceTaxpayer;
		public static final NumericValueId numberInsuranceChild;
		public static final FixedValueId panel006;
		public static final FixedValueId panelAdultAlimonyFromOtherPerson;
		public static final FixedValueId panelAdultAlimonyFromTaxablePerson;
		public static final FixedValueId panelAdultSupportFromBothParents;
		public static final FixedValueId panelAlimonyDetails;
		public static final FixedValueId panelCommonChild;
		public static final FixedValueId panelConcubinate;
		public static final FixedValueId panelCustodyOwner;
		public static final FixedValueId panelExternalCare;
		public static final FixedValueId panelExternalCareWarning;
		public static final FixedValueId panelHigherSupportFromTaxablePerson;
		public static final FixedValueId panelMinorAlimonyType;
		public static final FixedValueId panelSharedHousehold;
		public static final StringValueId table001;
		public static final StringValueId tableThirdPartyCareCosts;
		public static final BooleanValueId text011;
		public static final BooleanValueId textEducationPlace;
		public static final BooleanValueId textFirstNameOtherParent;
		public static final BooleanValueId textNameOtherParent;
		public static final BooleanValueId textTownOtherParent;
		public static final BooleanValueId textFirstName;

		static {
			// Runs after line 166 has set instance, because static initializers run in textual
			// order. Every id in this block gets that instance as its owner, the first constructor
			// argument.
			checkbox014 = new FixedValueId(instance, "Cb014", "");
			checkbox022 = new FixedValueId(instance, "Cb022", "");
			checkbox023 = new FixedValueId(instance, "Cb023", "");
			checkbox024 = new FixedValueId(instance, "Cb024", "");
			checkbox025 = new FixedValueId(instance, "Cb025", "");
			checkboxParentalCustodyEg = new FixedValueId(instance, "CbElternSorge_EG", "");
			checkboxParentalCustodySt = new FixedValueId(instance, "CbElternSorge_ST", "");
			checkboxReceived = new FixedValueId(instance, "CbEmpfangen", "");
			checkboxMaintenanceReceivedTaxableYes = new FixedValueId(instance, "CbErhaltUnterhVjKindStpflJa", "");
			checkboxMaintenanceReceivedTaxableNo = new FixedValueId(instance, "CbErhaltUnterhVjKindStpflNein", "");
			checkboxPaid = new FixedValueId(instance, "CbGeleistet", "");
			checkboxCommonChildYes = new FixedValueId(instance, "CbGemeinsamesKindJa", "");
			checkboxCommonChildNo = new FixedValueId(instance, "CbGemeinsamesKindNein", "");
			checkboxJointCustody = new FixedValueId(instance, "CbGemeinsameSorge", "");
			checkboxHigherSupportEg = new FixedValueId(instance, "CbHochLeistung_EG", "");
			checkboxHigherSupportSt = new FixedValueId(instance, "CbHochLeistung_ST", "");
			checkboxOwnHouseholdYes = new FixedValueId(instance, "CbIhrHaushaltJa", "");
			checkboxOwnHouseholdNo = new FixedValueId(instance, "CbIhrHaushaltNein", "");
			checkboxCohabitationYes = new FixedValueId(instance, "CbKonkubinatJa", "");
			checkboxCohabitationNo = new FixedValueId(instance, "CbKonkubinatNein", "");
			checkboxCustodyYes = new FixedValueId(instance, "CbObhutJa", "");
			checkboxCustodyNo = new FixedValueId(instance, "CbObhutNein", "");
			checkboxPriorYearSupportBothParentsYes = new FixedValueId(instance, "CbUnterhVjKindBeideElternJa", "");
			checkboxPriorYearSupportBothParentsNo = new FixedValueId(instance, "CbUnterhVjKindBeideElternNein", "");
			checkboxPriorYearSupportTaxableYes = new FixedValueId(instance, "CbUnterhVjKindStpflJa", "");
			checkboxPriorYearSupportTaxableNo = new FixedValueId(instance, "CbUnterhVjKindStpflNein", "");
			date002 = new RangeValueId(instance, "Dt002", "");
			date003 = new RangeValueId(instance, "Dt003", "");
			date004 = new RangeValueId(instance, "Dt004", "");
			dateOfBirth = new RangeValueId(instance, "DtGeburtsdatum", "");
			dateSchoolStart = new RangeValueId(instance, "DtSchuleBegin", "");
			dateSchoolEnd = new RangeValueId(instance, "DtSchuleBis", "");
			label029 = new ListValueId(instance, "Lb029", "");
			label037 = new ListValueId(instance, "Lb037", "");
			label082 = new ListValueId(instance, "Lb082", "");
			label108 = new ListValueId(instance, "Lb108", "");
			label109 = new ListValueId(instance, "Lb109", "");
			labelAlimonyPaidOrReceived = new ListValueId(instance, "LbAlimonyPaidOrReceived", "");
			labelAlimonyTableHeader = new ListValueId(instance, "LbAlimonyTableHeader", "");
			labelAlimonyWarningMessage = new ListValueId(instance, "LbAlimonyWarningMessage", "");
			labelAge = new ListValueId(instance, "LbAlter", "");
			labelParentalCustodyEg = new ListValueId(instance, "LbElternSorge_EG", "");
			labelParentalCustodySt = new ListValueId(instance, "LbElternSorge_ST", "");
			labelReceived = new ListValueId(instance, "LbEmpfangen", "");
			labelExternalCareWarningMessage = new ListValueId(instance, "LbExternalCareWarningMessage", "");
			labelPaid = new ListValueId(instance, "LbGeleistet", "");
			labelCommonChildYes = new ListValueId(instance, "LbGemeinsamesKindJa", "");
			labelCommonChildNo = new ListValueId(instance, "LbGemeinsamesKindNein", "");
			labelJointCustody = new ListValueId(instance, "LbGemeinsameSorge", "");
			labelHigherSupportEg = new ListValueId(instance, "LbHochLeistung_EG", "");
			labelHigherSupportSt = new ListValueId(instance, "LbHochLeistung_ST", "");
			labelCohabitationYes = new ListValueId(instance, "LbKonkubinatJa", "");
			labelCohabitationNo = new ListValueId(instance, "LbKonkubinatNein", "");
			labelCustodyYes = new ListValueId(instance, "LbObhutJa", "");
			labelCustodyNo = new ListValueId(instance, "LbObhutNein", "");
			labelMaintenancePayments = new ListValueId(instance, "LbUnterhaltsbeitraege", "");
			labelPriorYearSupportBothParentsYes = new ListValueId(instance, "LbUnterhVjKindBeideElternJa", "");
			labelPriorYearSupportBothParentsNo = new ListValueId(instance, "LbUnterhVjKindBeideElternNein", "");
			labelPriorYearSupportTaxableYes = new ListValueId(instance, "LbUnterhVjKindStpflJa", "");
			labelPriorYearSupportTaxableNo = new ListValueId(instance, "LbUnterhVjKindStpflNein", "");
			// These two are the only ids in this namespace that pass true as the last argument.
			// Every other BooleanValueId here passes false.
			list000 = new BooleanValueId(instance, "Li000", "", true);
			list001 = new BooleanValueId(instance, "Li001", "", true);
			number016 = new NumericValueId(instance, "Nr016", "");
			number017 = new NumericValueId(instance, "Nr017", "");
			number018 = new NumericValueId(instance, "Nr018", "");
			number019 = new NumericValueId(instance, "Nr019", "");
			number020 = new NumericValueId(instance, "Nr020", "");
			number025 = new NumericValueId(instance, "Nr025", "");
			number026 = new NumericValueId(instance, "Nr026", "");
			number029 = new IntegerValueId(instance, "Nr029", "");
			number046 = new NumericValueId(instance, "Nr046", "");
			numberAlimonyAdultTotal = new NumericValueId(instance, "NrAlimonyAdultTotal", "");
			numberAlimonyTotal = new NumericValueId(instance, "NrAlimonyTotal", "");
			numberEducationCostsChild = new NumericValueId(instance, "NrAusbildungskosten_K", "");
			numberThirdPartyCareDeductionTaxpayer = new NumericValueId(instance, "NrDrittbetreuungAbzug_B", "");
			numberThirdPartyCareDeductionChild = new NumericValueId(instance, "NrDrittbetreuungAbzug_K", "");
			numberChildDeductionTaxpayer = new NumericValueId(instance, "NrKinderabzug_B", "");
			numberChildDeductionChild = new NumericValueId(instance, "NrKinderabzug_K", "");
			numberChildMaintenanceTaxpayer = new NumericValueId(instance, "NrKinderalimente_B", "");
			numberChildMaintenanceChild = new NumericValueId(instance, "NrKinderalimente_K", "");
			numberTaxReduction = new NumericValueId(instance, "NrSteuerermaessigung", "");
			numberSupportDeductionTaxpayer = new NumericValueId(instance, "NrUnterschtuetzungsabzug_B", "");
			numberSupportDeductionChild = new NumericValueId(instance, "NrUnterschtuetzungsabzug_K", "");
			numberInsuranceTaxpayer = new NumericValueId(instance, "NrVersicherung_B", "");
			numberInsuranceChild = new NumericValueId(instance, "NrVersicherung_K", "");
			panel006 = new FixedValueId(instance, "Panel006", "");
			panelAdultAlimonyFromOtherPerson = new FixedValueId(instance, "PanelAdultAlimonyFromOtherPerson", "");
			panelAdultAlimonyFromTaxablePerson = new FixedValueId(instance, "PanelAdultAlimonyFromTaxablePerson", "");
			panelAdultSupportFromBothParents = new FixedValueId(instance, "PanelAdultSupportFromBothParents", "");
			panelAlimonyDetails = new FixedValueId(instance, "PanelAlimonyDetails", "");
			panelCommonChild = new FixedValueId(instance, "PanelCommomChild", "");
			panelConcubinate = new FixedValueId(instance, "PanelConcubinate", "");
			panelCustodyOwner = new FixedValueId(instance, "PanelCustodyOwner", "");
			panelExternalCare = new FixedValueId(instance, "PanelExternalCare", "");
			panelExternalCareWarning = new FixedValueId(instance, "PanelExternalCareWarning", "");
			panelHigherSupportFromTaxablePerson = new FixedValueId(instance, "PanelHigherSupportFromTaxablePerson", "");
			panelMinorAlimonyType = new FixedValueId(instance, "PanelMinorAlimonyType", "");
			panelSharedHousehold = new FixedValueId(instance, "PanelSharedHousehold", "");
			table001 = new StringValueId(instance, "Tb001", "");
			tableThirdPartyCareCosts = new StringValueId(instance, "TbFremdbetreuungskosten", "");
			text011 = new BooleanValueId(instance, "Tx011", "", false);
			textEducationPlace = new BooleanValueId(instance, "TxAusbildungort", "", false);
			textFirstNameOtherParent = new BooleanValueId(instance, "TxFirstnameOtherParent", "", false);
			textNameOtherParent = new BooleanValueId(instance, "TxNameOtherParent", "", false);
			textTownOtherParent = new BooleanValueId(instance, "TxTownOtherParent", "", false);
			textFirstName = new BooleanValueId(instance, "TxVorname", "", false);
		}

		@Override
		protected void registerValueIds() {
			// Lists every id from the static block exactly once, in declaration order. When a
			// field is added or removed, change the declaration, the static block and this list
			// together.
			instance.addValueId(checkbox014);
			instance.addValueId(checkbox022);
			instance.addValueId(checkbox023);
			instance.addValueId(checkbox024);
			instance.addValueId(checkbox025);
			instance.addValueId(checkboxParentalCustodyEg);
			instance.addValueId(checkboxParentalCustodySt);
			instance.addValueId(checkboxReceived);
			instance.addValueId(checkboxMaintenanceReceivedTaxableYes);
			instance.addValueId(checkboxMaintenanceReceivedTaxableNo);
			instance.addValueId(checkboxPaid);
			instance.addValueId(checkboxCommonChildYes);
			instance.addValueId(checkboxCommonChildNo);
			instance.addValueId(checkboxJointCustody);
			instance.addValueId(checkboxHigherSupportEg);
			instance.addValueId(checkboxHigherSupportSt);
			instance.addValueId(checkboxOwnHouseholdYes);
			instance.addValueId(checkboxOwnHouseholdNo);
			instance.addValueId(checkboxCohabitationYes);
			instance.addValueId(checkboxCohabitationNo);
			instance.addValueId(checkboxCustodyYes);
			instance.addValueId(checkboxCustodyNo);
			instance.addValueId(checkboxPriorYearSupportBothParentsYes);
			instance.addValueId(checkboxPriorYearSupportBothParentsNo);
			instance.addValueId(checkboxPriorYearSupportTaxableYes);
			instance.addValueId(checkboxPriorYearSupportTaxableNo);
			instance.addValueId(date002);
			instance.addValueId(date003);
			instance.addValueId(date004);
			instance.addValueId(dateOfBirth);
			instance.addValueId(dateSchoolStart);
			instance.addValueId(dateSchoolEnd);
			instance.addValueId(label029);
			instance.addValueId(label037);
			instance.addValueId(label082);
			instance.addValueId(label108);
			instance.addValueId(label109);
			instance.addValueId(labelAlimonyPaidOrReceived);
			instance.addValueId(labelAlimonyTableHeader);
			instance.addValueId(labelAlimonyWarningMessage);
			instance.addValueId(labelAge);
			instance.addValueId(labelParentalCustodyEg);
			instance.addValueId(labelParentalCustodySt);
			instance.addValueId(labelReceived);
			instance.addValueId(labelExternalCareWarningMessage);
			instance.addValueId(labelPaid);
			instance.addValueId(labelCommonChildYes);
			instance.addValueId(labelCommonChildNo);
			instance.addValueId(labelJointCustody);
			instance.addValueId(labelHigherSupportEg);
			instance.addValueId(labelHigherSupportSt);
			instance.addValueId(labelCohabitationYes);
			instance.addValueId(labelCohabitationNo);
			instance.addValueId(labelCustodyYes);
			instance.addValueId(labelCustodyNo);
			instance.addValueId(labelMaintenancePayments);
			instance.addValueId(labelPriorYearSupportBothParentsYes);
			instance.addValueId(labelPriorYearSupportBothParentsNo);
			instance.addValueId(labelPriorYearSupportTaxableYes);
			instance.addValueId(labelPriorYearSupportTaxableNo);
			instance.addValueId(list000);
			instance.addValueId(list001);
			instance.addValueId(number016);
			instance.addValueId(number017);
			instance.addValueId(number018);
			instance.addValueId(number019);
			instance.addValueId(number020);
			instance.addValueId(number025);
			instance.addValueId(number026);
			instance.addValueId(number029);
			instance.addValueId(number046);
			instance.addValueId(numberAlimonyAdultTotal);
			instance.addValueId(numberAlimonyTotal);
			instance.addValueId(numberEducationCostsChild);
			instance.addValueId(numberThirdPartyCareDeductionTaxpayer);
			instance.addValueId(numberThirdPartyCareDeductionChild);
			instance.addValueId(numberChildDeductionTaxpayer);
			instance.addValueId(numberChildDeductionChild);
			instance.addValueId(numberChildMaintenanceTaxpayer);
			instance.addValueId(numberChildMaintenanceChild);
			instance.addValueId(numberTaxReduction);
			instance.addValueId(numberSupportDeductionTaxpayer);
			instance.addValueId(numberSupportDeductionChild);
			instance.addValueId(numberInsuranceTaxpayer);
			instance.addValueId(numberInsuranceChild);
			instance.addValueId(panel006);
			instance.addValueId(panelAdultAlimonyFromOtherPerson);
			instance.addValueId(panelAdultAlimonyFromTaxablePerson);
			instance.addValueId(panelAdultSupportFromBothParents);
			instance.addValueId(panelAlimonyDetails);
			instance.addValueId(panelCommonChild);
			instance.addValueId(panelConcubinate);
			instance.addValueId(panelCustodyOwner);
			instance.addValueId(panelExternalCare);
			instance.addValueId(panelExternalCareWarning);
			instance.addValueId(panelHigherSupportFromTaxablePerson);
			instance.addValueId(panelMinorAlimonyType);
			instance.addValueId(panelSharedHousehold);
			instance.addValueId(table001);
			instance.addValueId(tableThirdPartyCareCosts);
			instance.addValueId(text011);
			instance.addValueId(textEducationPlace);
			instance.addValueId(textFirstNameOtherParent);
			instance.addValueId(textNameOtherParent);
			instance.addValueId(textTownOtherParent);
			instance.addValueId(textFirstName);
		}
	}
}
