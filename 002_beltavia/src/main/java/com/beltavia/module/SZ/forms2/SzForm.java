package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root constant set for code "SZ". Every section below is a singleton namespace built against
 * SzForm.instance and attached to it in onRefresh. The private constructor is called only at the
 * declaration of instance, so exactly one SzForm exists.
 */
public final class SzForm extends ValueConstants {

	/**
	 * Form921 through SectionD932 are identical except for class name and code. Each class builds
	 * its own pair of ids, so Form921.nameVorname and Form924.nameVorname are different objects
	 * even though both are named "Name_Vorname_ST".
	 */
	public static final class Form921 extends ValueNamespace {

		public static final String code = "D921";

		/**
		 * The Java language guarantees that reading SzForm.instance here initializes SzForm first
		 * if that has not happened yet. If this class is first touched while SzForm's own static
		 * initializer is still running, the field reads as null.
		 */
		private static final Form921 instance = new Form921(SzForm.instance, code);

		/**
		 * "Name_Vorname_ST" recurs in many namespaces in this file. The string is unique only
		 * within its owning namespace, so a lookup must be qualified by namespace.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form921 getInstance() { return instance; }

		/**
		 * Private so that the static instance stays the only object of this class that the value
		 * ids and registerValueIds refer to.
		 */
		private Form921(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			// The code writes instance rather than this. They are the same object because the
			// constructor runs only once. An id declared above but not added here is not part of
			// the registered set.
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Form924 extends ValueNamespace {

		public static final String code = "D924";

		/**
		 * Keep instance declared above the value ids. Static fields initialize in text order, and
		 * the ids below receive this object as their owner. Declared after them, they would
		 * receive null.
		 */
		private static final Form924 instance = new Form924(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form924 getInstance() { return instance; }

		private Form924(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Form925 extends ValueNamespace {

		public static final String code = "D925";

		private static final Form925 instance = new Form925(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Form925 getInstance() { return instance; }

		private Form925(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Section926 extends ValueNamespace {

		public static final String code = "D926";

		private static final Section926 instance = new Section926(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Section926 getInstance() { return instance; }

		private Section926(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Section929 extends ValueNamespace {

		public static final String code = "D929";

		private static final Section929 instance = new Section929(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Section929 getInstance() { return instance; }

		private Section929(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class Section931 extends ValueNamespace {

		public static final String code = "D931";

		private static final Section931 instance = new Section931(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static Section931 getInstance() { return instance; }

		private Section931(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	public static final class SectionD932 extends ValueNamespace {

		public static final String code = "D932";

		private static final SectionD932 instance = new SectionD932(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static SectionD932 getInstance() { return instance; }

		private SectionD932(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}


	public static final String code = "SZ";

	/**
	 * The code field is a compile-time constant, so it is usable here whatever the field order.
	 * The ids in the nested classes get their parent from this field.
	 */
	private static final SzForm instance = new SzForm(code);

	public static SzForm getInstance() { return instance; }

	private SzForm(String name) {
		super(name);
	}

	// Registers every section of this form.
	@Override
	protected void onRefresh() {

		// Reading each nested X.instance forces that class's static initialization the first time,
		// which builds the namespace and all its ids. The singleton field name is not uniform
		// (instance, INSTANCE, instance2, SECTION), so use each class's actual field when adding a
		// line.
		instance.addNamespace(SectionAU.instance);
		instance.addNamespace(SectionB.instance);
		instance.addNamespace(BcFieldSet.instance);
		instance.addNamespace(SectionD.instance);
		instance.addNamespace(SectionE.instance);
		instance.addNamespace(Form921.instance);
		instance.addNamespace(Form924.instance);
		instance.addNamespace(Form925.instance);
		instance.addNamespace(Section926.instance);
		instance.addNamespace(Section929.instance);
		instance.addNamespace(Section931.instance);
		instance.addNamespace(SectionD932.instance);
        instance.addNamespace(Section933.instance);
        instance.addNamespace(Section934.instance);
        instance.addNamespace(Section936.instance);
        instance.addNamespace(Section937.instance);
        instance.addNamespace(Section938.instance);
        instance.addNamespace(Form939.INSTANCE);
        instance.addNamespace(Form940.instance);
        instance.addNamespace(Section941.instance);
        instance.addNamespace(Form942.instance);
        instance.addNamespace(SectionD944.instance);
        instance.addNamespace(SectionW.instance);
        instance.addNamespace(FormDu.instance);
        instance.addNamespace(SectionY.instance);
		instance.addNamespace(SectionEr.INSTANCE);
		instance.addNamespace(FieldIds.INSTANCE);
		instance.addNamespace(PersonSection.instance);
        instance.addNamespace(SectionFkH.instance);
        instance.addNamespace(SectionG2.instance);
        instance.addNamespace(FieldGroup3.instance2);
        instance.addNamespace(DateNumberSection.instance);
        instance.addNamespace(ContributionSection.SECTION);
		instance.addNamespace(FormGh5.instance);
		instance.addNamespace(DeclarationFields.instance);
		instance.addNamespace(HeaderSection.instance);
		instance.addNamespace(ChildDeductionForm.instance);
		instance.addNamespace(KiHForm.instance);
		instance.addNamespace(KkSection.instance);
		instance.addNamespace(KmSection.instance);
		instance.addNamespace(KmpSection.instance);
		instance.addNamespace(LgForm.instance);
		instance.addNamespace(LotterySection.instance);
		instance.addNamespace(AccessForm.instance);
		instance.addNamespace(PkSection.instance);
		instance.addNamespace(CalculationSection.instance);
		instance.addNamespace(SectionRP.INSTANCE);
		instance.addNamespace(SupplementSb.instance);
		instance.addNamespace(SdForm.instance);
		instance.addNamespace(SpForm.instance);
		instance.addNamespace(SvForm.instance);
		instance.addNamespace(TbpgForm.instance);
		instance.addNamespace(TsForm.instance);
		instance.addNamespace(UbSection1.instance);
		instance.addNamespace(UbSection2.instance);
		instance.addNamespace(AlimonyUbH1.instance);
		instance.addNamespace(UbSectionH2.instance);
		instance.addNamespace(RecordCodes.instance);
		instance.addNamespace(VorlageForm.instance);
		instance.addNamespace(VpForm.instance);
		instance.addNamespace(SectionVv.INSTANCE);
		instance.addNamespace(SectionWh.INSTANCE);
		instance.addNamespace(SectionZa.instance);
		instance.addNamespace(FormPartAl.instance);
		instance.addNamespace(Receipt.INSTANCE);
	}

	/**
	 * Declares 49 ids, and registerValueIds adds all 49 in the same order. Names such as Bc001,
	 * Cb000, Cb001 and Name_Vorname_ST also appear in SectionB. They stay distinct because each is
	 * owned by a different namespace.
	 */
	public static final class SectionAU extends ValueNamespace {

		public static final String code = "AU";

		private static final SectionAU instance = new SectionAU(SzForm.instance, code);

		/**
		 * The Java names here carry a Field suffix, while the registered strings ("Bc001") do not.
		 * The strings are what identify the value.
		 */
		public static final BooleanValueId bc001Field = new BooleanValueId(instance, "Bc001", "", false);

		public static final FixedValueId cb000Field = new FixedValueId(instance, "Cb000", "");

		public static final FixedValueId cb001Field = new FixedValueId(instance, "Cb001", "");

		public static final RangeValueId dt000Field = new RangeValueId(instance, "Dt000", "");

		public static final RangeValueId dt001Field = new RangeValueId(instance, "Dt001", "");

		public static final RangeValueId dt002Field = new RangeValueId(instance, "Dt002", "");

		public static final RangeValueId dt003Field = new RangeValueId(instance, "Dt003", "");

		/**
		 * DtTrennung1/2 pair with the numbered name, address and alimony ids below by suffix 1 and
		 * 2. Add or remove them as a set so the slots stay aligned.
		 */
		public static final RangeValueId dtTrennung1Field = new RangeValueId(instance, "DtTrennung1", "");

		public static final RangeValueId dtTrennung2Field = new RangeValueId(instance, "DtTrennung2", "");

		public static final BooleanValueId nameVornameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

		public static final NumericValueId nr000Field = new NumericValueId(instance, "Nr000", "");

		public static final NumericValueId nr001Field = new NumericValueId(instance, "Nr001", "");

		public static final NumericValueId nr001TField = new NumericValueId(instance, "Nr001_T", "");

		public static final NumericValueId nr003Field = new NumericValueId(instance, "Nr003", "");

		public static final NumericValueId nr005Field = new NumericValueId(instance, "Nr005", "");

		public static final NumericValueId nr007Field = new NumericValueId(instance, "Nr007", "");

		public static final NumericValueId nr008Field = new NumericValueId(instance, "Nr008", "");

		public static final NumericValueId nr008TField = new NumericValueId(instance, "Nr008_T", "");

		public static final NumericValueId nr009Field = new NumericValueId(instance, "Nr009", "");

		public static final NumericValueId nr011Field = new NumericValueId(instance, "Nr011", "");

		/**
		 * The numeric Nrz550/555/730/735 and the string Table550/555/730/735 share their number
		 * suffixes. Keep both sides in step when one is added or renamed.
		 */
		public static final NumericValueId nrz550Field = new NumericValueId(instance, "Nrz550", "");

		public static final NumericValueId nrz555Field = new NumericValueId(instance, "Nrz555", "");

		public static final NumericValueId nrz730Field = new NumericValueId(instance, "Nrz730", "");

		public static final NumericValueId nrz735Field = new NumericValueId(instance, "Nrz735", "");

		public static final BooleanValueId pidNummerField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static final StringValueId table550Field = new StringValueId(instance, "Table550", "");

		public static final StringValueId table555Field = new StringValueId(instance, "Table555", "");

		public static final StringValueId table730Field = new StringValueId(instance, "Table730", "");

		public static final StringValueId table735Field = new StringValueId(instance, "Table735", "");

		public static final StringValueId tbUnterhaltEmpfaengerField = new StringValueId(instance, "TbUnterhaltEmpfaenger", "");

		public static final StringValueId tbUnterhaltZahlenderField = new StringValueId(instance, "TbUnterhaltZahlender", "");

		public static final BooleanValueId tx005Field = new BooleanValueId(instance, "Tx005", "", false);

		public static final BooleanValueId tx009Field = new BooleanValueId(instance, "Tx009", "", false);

		public static final BooleanValueId txAdresse1Field = new BooleanValueId(instance, "TxAdresse1", "", false);

		public static final BooleanValueId txAdresse2Field = new BooleanValueId(instance, "TxAdresse2", "", false);

		public static final BooleanValueId txAlimentenEmpfaengerField = new BooleanValueId(instance, "TxAlimentenEmpfaenger", "", false);

		public static final BooleanValueId txAlimentenZahlerField = new BooleanValueId(instance, "TxAlimentenZahler", "", false);

		public static final BooleanValueId txKindName1Field = new BooleanValueId(instance, "TxKindName1", "", false);

		public static final BooleanValueId txKindName2Field = new BooleanValueId(instance, "TxKindName2", "", false);

		public static final BooleanValueId txName1Field = new BooleanValueId(instance, "TxName1", "", false);

		public static final BooleanValueId txName2Field = new BooleanValueId(instance, "TxName2", "", false);

		public static final BooleanValueId txNameVorname1Field = new BooleanValueId(instance, "TxNameVorname1", "", false);

		public static final BooleanValueId txNameVorname2Field = new BooleanValueId(instance, "TxNameVorname2", "", false);

		public static final BooleanValueId txUnterhaltEmpfaengerField = new BooleanValueId(instance, "TxUnterhaltEmpfaenger", "", false);

		public static final BooleanValueId txUnterhaltZahlerField = new BooleanValueId(instance, "TxUnterhaltZahler", "", false);

		public static final BooleanValueId txVorname1Field = new BooleanValueId(instance, "TxVorname1", "", false);

		public static final BooleanValueId txVorname2Field = new BooleanValueId(instance, "TxVorname2", "", false);

		public static final BooleanValueId txWohnort1Field = new BooleanValueId(instance, "TxWohnort1", "", false);

		public static final BooleanValueId txWohnort2Field = new BooleanValueId(instance, "TxWohnort2", "", false);

		public static SectionAU getInstance() { return instance; }

		private SectionAU(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001Field);
			instance.addValueId(cb000Field);
			instance.addValueId(cb001Field);
			instance.addValueId(dt000Field);
			instance.addValueId(dt001Field);
			instance.addValueId(dt002Field);
			instance.addValueId(dt003Field);
			instance.addValueId(dtTrennung1Field);
			instance.addValueId(dtTrennung2Field);
			instance.addValueId(nameVornameField);
			instance.addValueId(nr000Field);
			instance.addValueId(nr001Field);
			instance.addValueId(nr001TField);
			instance.addValueId(nr003Field);
			instance.addValueId(nr005Field);
			instance.addValueId(nr007Field);
			instance.addValueId(nr008Field);
			instance.addValueId(nr008TField);
			instance.addValueId(nr009Field);
			instance.addValueId(nr011Field);
			instance.addValueId(nrz550Field);
			instance.addValueId(nrz555Field);
			instance.addValueId(nrz730Field);
			instance.addValueId(nrz735Field);
			instance.addValueId(pidNummerField);
			instance.addValueId(table550Field);
			instance.addValueId(table555Field);
			instance.addValueId(table730Field);
			instance.addValueId(table735Field);
			instance.addValueId(tbUnterhaltEmpfaengerField);
			instance.addValueId(tbUnterhaltZahlenderField);
			instance.addValueId(tx005Field);
			instance.addValueId(tx009Field);
			instance.addValueId(txAdresse1Field);
			instance.addValueId(txAdresse2Field);
			instance.addValueId(txAlimentenEmpfaengerField);
			instance.addValueId(txAlimentenZahlerField);
			instance.addValueId(txKindName1Field);
			instance.addValueId(txKindName2Field);
			instance.addValueId(txName1Field);
			instance.addValueId(txName2Field);
			instance.addValueId(txNameVorname1Field);
			instance.addValueId(txNameVorname2Field);
			instance.addValueId(txUnterhaltEmpfaengerField);
			instance.addValueId(txUnterhaltZahlerField);
			instance.addValueId(txVorname1Field);
			instance.addValueId(txVorname2Field);
			instance.addValueId(txWohnort1Field);
			instance.addValueId(txWohnort2Field);
		}
	}

	public static final class SectionB extends ValueNamespace {

		/**
		 * The code is "BA" although the class is named SectionB. Anything resolving this namespace
		 * by code must use "BA".
		 */
		public static final String code = "BA";

		private static final SectionB instance = new SectionB(SzForm.instance, code);

		/**
		 * Unlike SectionAU, these Java names have no Field suffix up to dtBeschaeftigtVon1. From
		 * dtBeschaeftigtVon2Field on they do. The registered strings follow one pattern
		 * throughout.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);

		public static final BooleanValueId bcPrintout1 = new BooleanValueId(instance, "BcPrintout1", "", false);

		public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");

		public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");

		public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");

		public static final FixedValueId cb003 = new FixedValueId(instance, "Cb003", "");

		public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");

		public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");

		public static final FixedValueId cb006 = new FixedValueId(instance, "Cb006", "");

		public static final FixedValueId cb018 = new FixedValueId(instance, "Cb018", "");

		public static final FixedValueId cb019 = new FixedValueId(instance, "Cb019", "");

		public static final FixedValueId cb316 = new FixedValueId(instance, "Cb316", "");

		public static final FixedValueId cb366 = new FixedValueId(instance, "Cb366", "");

		/**
		 * Dt016 and Dt017 are each split into separate _P1 and _P2 ids. Each half is its own
		 * value, not one range id covering both.
		 */
		public static final RangeValueId dt016P1 = new RangeValueId(instance, "Dt016_P1", "");
		public static final RangeValueId dt016P2 = new RangeValueId(instance, "Dt016_P2", "");

		public static final RangeValueId dt017P1 = new RangeValueId(instance, "Dt017_P1", "");
		public static final RangeValueId dt017P2 = new RangeValueId(instance, "Dt017_P2", "");

		/**
		 * Bis1..Bis8 and Von1..Von8 pair up by number. Keep the two series the same length.
		 */
		public static final RangeValueId dtBeschaeftigtBis1 = new RangeValueId(instance, "DtBeschaeftigtBis1", "");

		public static final RangeValueId dtBeschaeftigtBis2 = new RangeValueId(instance, "DtBeschaeftigtBis2", "");

		public static final RangeValueId dtBeschaeftigtBis3 = new RangeValueId(instance, "DtBeschaeftigtBis3", "");

		public static final RangeValueId dtBeschaeftigtBis4 = new RangeValueId(instance, "DtBeschaeftigtBis4", "");

		public static final RangeValueId dtBeschaeftigtBis5 = new RangeValueId(instance, "DtBeschaeftigtBis5", "");

		public static final RangeValueId dtBeschaeftigtBis6 = new RangeValueId(instance, "DtBeschaeftigtBis6", "");

		public static final RangeValueId dtBeschaeftigtBis7 = new RangeValueId(instance, "DtBeschaeftigtBis7", "");

		public static final RangeValueId dtBeschaeftigtBis8 = new RangeValueId(instance, "DtBeschaeftigtBis8", "");

		/**
		 * Only Von1 lacks the Field suffix in its Java name. Von2 through Von8 have it. The
		 * strings "DtBeschaeftigtVon1".."8" are uniform.
		 */
		public static final RangeValueId dtBeschaeftigtVon1 = new RangeValueId(instance, "DtBeschaeftigtVon1", "");

		public static final RangeValueId dtBeschaeftigtVon2Field = new RangeValueId(instance, "DtBeschaeftigtVon2", "");

		public static final RangeValueId dtBeschaeftigtVon3Field = new RangeValueId(instance, "DtBeschaeftigtVon3", "");

		public static final RangeValueId dtBeschaeftigtVon4Field = new RangeValueId(instance, "DtBeschaeftigtVon4", "");

		public static final RangeValueId dtBeschaeftigtVon5Field = new RangeValueId(instance, "DtBeschaeftigtVon5", "");

		public static final RangeValueId dtBeschaeftigtVon6Field = new RangeValueId(instance, "DtBeschaeftigtVon6", "");

		public static final RangeValueId dtBeschaeftigtVon7Field = new RangeValueId(instance, "DtBeschaeftigtVon7", "");

		public static final RangeValueId dtBeschaeftigtVon8Field = new RangeValueId(instance, "DtBeschaeftigtVon8", "");

		/**
		 * Lb004 through Lb011 are the only ListValueIds in this file. That makes eight list slots,
		 * numbered consecutively.
		 */
		public static final ListValueId lb004Field = new ListValueId(instance, "Lb004", "");

		public static final ListValueId lb005Field = new ListValueId(instance, "Lb005", "");

		public static final ListValueId lb006Field = new ListValueId(instance, "Lb006", "");

		public static final ListValueId lb007Field = new ListValueId(instance, "Lb007", "");

		public static final ListValueId lb008Field = new ListValueId(instance, "Lb008", "");

		public static final ListValueId lb009Field = new ListValueId(instance, "Lb009", "");

		public static final ListValueId lb010Field = new ListValueId(instance, "Lb010", "");

		public static final ListValueId lb011Field = new ListValueId(instance, "Lb011", "");

		/**
		 * These three are the only BooleanValueIds in this file whose last argument is true. Every
		 * other one passes false.
		 */
		public static final BooleanValueId li002Field = new BooleanValueId(instance, "Li002", "", true);

		public static final BooleanValueId liTypeField = new BooleanValueId(instance, "LiType", "", true);

		public static final BooleanValueId liType2Field = new BooleanValueId(instance, "LiType_2", "", true);

		public static final BooleanValueId nameVornameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

	}

}
