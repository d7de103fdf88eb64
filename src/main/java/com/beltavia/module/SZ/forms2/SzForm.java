package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.FlagValueId;
import com.beltavia.jtax.value.IntegerValueId;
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
		instance.addNamespace(SectionD1.instance);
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
		instance.addNamespace(SectionDb.instance);
		instance.addNamespace(FormDu.instance);
		instance.addNamespace(FormEF.instance);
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
		instance.addNamespace(PdForm.instance);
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
		instance.addNamespace(SectionZf.instance);
		instance.addNamespace(Receipt.INSTANCE);
	}

	/**
	 * Declares 49 ids, and initialize adds all 49 in the same order. Names such as Bc001,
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
		protected void initialize() {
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
		/** <i>Id</i>: <code>Nr000</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr000 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr000", "");
		/** <i>Id</i>: <code>Nr001</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr001 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr001", "");
		/** <i>Id</i>: <code>Nr002</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr002 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr002", "");
		/** <i>Id</i>: <code>Nr003</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr003 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr003", "");
		/** <i>Id</i>: <code>Nr004</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr004 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr004", "");
		/** <i>Id</i>: <code>Nr005</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr005 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr005", "");
		/** <i>Id</i>: <code>Nr006</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr006 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr006", "");
		/** <i>Id</i>: <code>Nr007</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr007 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr007", "");
		/** <i>Id</i>: <code>Nr008</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr008 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr008", "");
		/** <i>Id</i>: <code>Nr009</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr009 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr009", "");
		/** <i>Id</i>: <code>Nr010</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr010 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr010", "");
		/** <i>Id</i>: <code>Nr011</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr011 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr011", "");
		/** <i>Id</i>: <code>Nr012</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr012 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr012", "");
		/** <i>Id</i>: <code>Nr013</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr013 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr013", "");
		/** <i>Id</i>: <code>Nr014</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr014 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr014", "");
		/** <i>Id</i>: <code>Nr015</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr015 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr015", "");
		/** <i>Id</i>: <code>Nr049</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nr049 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nr049", "");
		/** <i>Id</i>: <code>Nr050</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr050 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr050", "");
		/** <i>Id</i>: <code>Nr051</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nr051 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nr051", "");
		/** <i>Id</i>: <code>Nr052</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr052 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr052", "");
		/** <i>Id</i>: <code>Nr053</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr053 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr053", "");
		/** <i>Id</i>: <code>Nr096</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr096 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr096", "");
		/** <i>Id</i>: <code>Nr098</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr098 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr098", "");
		/** <i>Id</i>: <code>Nr100</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr100 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr100", "");
		/** <i>Id</i>: <code>Nr101_P1</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr101Part1 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr101_P1", "");
		/** <i>Id</i>: <code>Nr101_P2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr101Part2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr101_P2", "");
		/** <i>Id</i>: <code>Nr102</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr102 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr102", "");
		/** <i>Id</i>: <code>Nr103</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr103 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr103", "");
		/** <i>Id</i>: <code>Nr106</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr106 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr106", "");
		/** <i>Id</i>: <code>Nr107</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr107 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr107", "");
		/** <i>Id</i>: <code>Nr108</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr108 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr108", "");
		/** <i>Id</i>: <code>Nr109</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr109 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr109", "");
		/** <i>Id</i>: <code>Nr314</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr314 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr314", "");
		/** <i>Id</i>: <code>Nr314_pauschal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr314Lumpsum = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr314_pauschal",
				"");
		/** <i>Id</i>: <code>Nr314_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr314T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr314_T", "");
		/** <i>Id</i>: <code>Nr364</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr364 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr364", "");
		/** <i>Id</i>: <code>Nr364_pauschal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr364Lumpsum = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr364_pauschal",
				"");
		/** <i>Id</i>: <code>Nr364_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr364T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr364_T", "");
		/** <i>Id</i>: <code>NrDays</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrDays = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrDays", "");
		/** <i>Id</i>: <code>NrDays_2</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrDays2 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrDays_2", "");
		/** <i>Id</i>: <code>NrIncome</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncome = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrIncome", "");
		/** <i>Id</i>: <code>NrIncomeFederal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncomeFederal = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrIncomeFederal",
				"");
		/** <i>Id</i>: <code>NrIncomeFederal_2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncomeFederal2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrIncomeFederal_2", "");
		/** <i>Id</i>: <code>NrIncome_2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncome2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrIncome_2", "");
		/** <i>Id</i>: <code>NrPerDay</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrPerDay = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrPerDay", "");
		/** <i>Id</i>: <code>NrPerDay_2</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrPerDay2 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrPerDay_2", "");
		/** <i>Id</i>: <code>NrTotalIncomeFederalP1</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomeFederalPart1 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTotalIncomeFederalP1", "");
		/** <i>Id</i>: <code>NrTotalIncomeFederalP2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomeFederalPart2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTotalIncomeFederalP2", "");
		/** <i>Id</i>: <code>NrTotalIncomeP1</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomePart1 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrTotalIncomeP1",
				"");
		/** <i>Id</i>: <code>NrTotalIncomeP2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomePart2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrTotalIncomeP2",
				"");
		/** <i>Id</i>: <code>NrTransportDeclaredCost_2_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCost2B = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_2_B", "");
		/** <i>Id</i>: <code>NrTransportDeclaredCost_2_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCost2K = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_2_K", "");
		/** <i>Id</i>: <code>NrTransportDeclaredCost_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCostB = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_B", "");
		/** <i>Id</i>: <code>NrTransportDeclaredCost_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCostK = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_K", "");
		/** <i>Id</i>: <code>NrTransportLimit_2_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimit2B = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_2_B", "");
		/** <i>Id</i>: <code>NrTransportLimit_2_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimit2K = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_2_K", "");
		/** <i>Id</i>: <code>NrTransportLimit_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimitB = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_B", "");
		/** <i>Id</i>: <code>NrTransportLimit_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimitK = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_K", "");
		/** <i>Id</i>: <code>NrTransportRest_2_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRest2B = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_2_B", "");
		/** <i>Id</i>: <code>NrTransportRest_2_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRest2K = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_2_K", "");
		/** <i>Id</i>: <code>NrTransportRest_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRestB = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_B", "");
		/** <i>Id</i>: <code>NrTransportRest_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRestK = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_K", "");
		/** <i>Id</i>: <code>NrWay</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrWay = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrWay", "");
		/** <i>Id</i>: <code>NrWay_2</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrWay2 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrWay_2", "");
		/** <i>Id</i>: <code>Nrz300</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz300 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz300", "");
		/** <i>Id</i>: <code>Nrz304</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz304 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz304", "");
		/** <i>Id</i>: <code>Nrz305</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz305 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz305", "");
		/** <i>Id</i>: <code>Nrz305_s</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz305s = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz305_s", "");
		/** <i>Id</i>: <code>Nrz305_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz305T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz305_T", "");
		/** <i>Id</i>: <code>Nrz306</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz306 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz306", "");
		/** <i>Id</i>: <code>Nrz307</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz307 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz307", "");
		/** <i>Id</i>: <code>Nrz308</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz308 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz308", "");
		/** <i>Id</i>: <code>Nrz309</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz309 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz309", "");
		/** <i>Id</i>: <code>Nrz310</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz310 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz310", "");
		/** <i>Id</i>: <code>Nrz314</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz314 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz314", "");
		/** <i>Id</i>: <code>Nrz315</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz315 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz315", "");
		/** <i>Id</i>: <code>Nrz316</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz316 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz316", "");
		/** <i>Id</i>: <code>Nrz317</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz317 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz317", "");
		/** <i>Id</i>: <code>Nrz318</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz318 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz318", "");
		/** <i>Id</i>: <code>Nrz319</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz319 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz319", "");
		/** <i>Id</i>: <code>Nrz319_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz319Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz319_Tag", "");
		/** <i>Id</i>: <code>Nrz320</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz320 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz320", "");
		/** <i>Id</i>: <code>Nrz320_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz320Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz320_Tag", "");
		/** <i>Id</i>: <code>Nrz321</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz321 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz321", "");
		/** <i>Id</i>: <code>Nrz322</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz322 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz322", "");
		/** <i>Id</i>: <code>Nrz322_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz322Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz322_Tag", "");
		/** <i>Id</i>: <code>Nrz323</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz323 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz323", "");
		/** <i>Id</i>: <code>Nrz323_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz323Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz323_Tag", "");
		/** <i>Id</i>: <code>Nrz335</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz335 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz335", "");
		/** <i>Id</i>: <code>Nrz335_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz335T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz335_T", "");
		/** <i>Id</i>: <code>Nrz341</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz341 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz341", "");
		/** <i>Id</i>: <code>Nrz346</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz346 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz346", "");
		/** <i>Id</i>: <code>Nrz346_Subtotal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz346Subtotal = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz346_Subtotal",
				"");
		/** <i>Id</i>: <code>Nrz346_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz346T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz346_T", "");
		/** <i>Id</i>: <code>Nrz349</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz349 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz349", "");
		/** <i>Id</i>: <code>Nrz350</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz350 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz350", "");
		/** <i>Id</i>: <code>Nrz354</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz354 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz354", "");
		/** <i>Id</i>: <code>Nrz355</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz355 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz355", "");
		/** <i>Id</i>: <code>Nrz355_s</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz355s = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz355_s", "");
		/** <i>Id</i>: <code>Nrz355_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz355T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz355_T", "");
		/** <i>Id</i>: <code>Nrz356</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz356 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz356", "");
		/** <i>Id</i>: <code>Nrz357</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz357 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz357", "");
		/** <i>Id</i>: <code>Nrz358</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz358 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz358", "");
		/** <i>Id</i>: <code>Nrz359</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz359 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz359", "");
		/** <i>Id</i>: <code>Nrz360</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz360 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz360", "");
		/** <i>Id</i>: <code>Nrz364</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz364 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz364", "");
		/** <i>Id</i>: <code>Nrz365</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz365 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz365", "");
		/** <i>Id</i>: <code>Nrz366</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz366 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz366", "");
		/** <i>Id</i>: <code>Nrz367</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz367 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz367", "");
		/** <i>Id</i>: <code>Nrz368</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz368 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz368", "");
		/** <i>Id</i>: <code>Nrz369</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz369 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz369", "");
		/** <i>Id</i>: <code>Nrz369_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz369Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz369_Tag", "");
		/** <i>Id</i>: <code>Nrz370</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz370 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz370", "");
		/** <i>Id</i>: <code>Nrz370_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz370Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz370_Tag", "");
		/** <i>Id</i>: <code>Nrz371</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz371 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz371", "");
		/** <i>Id</i>: <code>Nrz372</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz372 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz372", "");
		/** <i>Id</i>: <code>Nrz372_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz372Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz372_Tag", "");
		/** <i>Id</i>: <code>Nrz373</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz373 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz373", "");
		/** <i>Id</i>: <code>Nrz373_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz373Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz373_Tag", "");
		/** <i>Id</i>: <code>Nrz385</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz385 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz385", "");
		/** <i>Id</i>: <code>Nrz385_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz385T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz385_T", "");
		/** <i>Id</i>: <code>Nrz391</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz391 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz391", "");
		/** <i>Id</i>: <code>Nrz396</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz396 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz396", "");
		/** <i>Id</i>: <code>Nrz396_Subtotal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz396Subtotal = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz396_Subtotal",
				"");
		/** <i>Id</i>: <code>Nrz396_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz396T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz396_T", "");
		/** <i>Id</i>: <code>Nrz399</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz399 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz399", "");
		/** code 300 */
		public static final StringValueId tbz300 = new StringValueId(instance, "Tbz300","");
		/** code 304 */
		public static final StringValueId tbz304 = new StringValueId(instance, "Tbz304","");
		/** code 305 */
		public static final StringValueId tbz305 = new StringValueId(instance, "Tbz305","");
		/** code 306 */
		public static final StringValueId tbz306 = new StringValueId(instance, "Tbz306","");
		/** code 350 */
		public static final StringValueId tbz350 = new StringValueId(instance, "Tbz350","");
		/** code 354 */
		public static final StringValueId tbz354 = new StringValueId(instance, "Tbz354","");
		/** code 355 */
		public static final StringValueId tbz355 = new StringValueId(instance, "Tbz355","");
		/** code 356 */
		public static final StringValueId tbz356 = new StringValueId(instance, "Tbz356","");
		/** code 396 */
		public static final StringValueId tb396 = new StringValueId(instance, "Tb396","");
		public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002","",false);
		public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003","",false);
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004","",false);
		public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005","",false);
		public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006","",false);
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007","",false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008","",false);
		public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009","",false);
		public static final BooleanValueId tx023 = new BooleanValueId(instance, "Tx023","",false);
		public static final BooleanValueId tx023a = new BooleanValueId(instance, "Tx023a","",false);
		public static final BooleanValueId tx024 = new BooleanValueId(instance, "Tx024","",false);
		public static final BooleanValueId tx024a = new BooleanValueId(instance, "Tx024a","",false);
		public static final BooleanValueId tx025 = new BooleanValueId(instance, "Tx025","",false);
		public static final BooleanValueId tx026 = new BooleanValueId(instance, "Tx026","",false);
		/**
		 * The Java field name drops the underscore, but the stored name "Tx027_P1" keeps it.
		 * Lookups by name must use the string, not the field name.
		 */
		public static final BooleanValueId tx027P1 = new BooleanValueId(instance, "Tx027_P1","",false);
		public static final BooleanValueId tx027P2 = new BooleanValueId(instance, "Tx027_P2","",false);
		public static final BooleanValueId tx028 = new BooleanValueId(instance, "Tx028","",false);
		public static final BooleanValueId tx029 = new BooleanValueId(instance, "Tx029","",false);
		public static final BooleanValueId tx030 = new BooleanValueId(instance, "Tx030","",false);
		public static final BooleanValueId tx031 = new BooleanValueId(instance, "Tx031","",false);
		/**
		 * Unlike most string ids in this section, this one and the next carry a descriptive name
		 * rather than a numeric code.
		 */
		public static final StringValueId tbBusinessPartnership = new StringValueId(instance, "TbBusinessPartnership","");
		public static final StringValueId tbLossOffsetting = new StringValueId(instance, "TbLossOffsetting","");
		/** code Tb017_P1 */
		public static final StringValueId tb017P1 = new StringValueId(instance, "Tb017_P1","");
		/** code Tb017_P2 */
		public static final StringValueId tb017P2 = new StringValueId(instance, "Tb017_P2","");
		/** code 314 */
		public static final StringValueId table314 = new StringValueId(instance, "Table314","");
		/** code 317 */
		public static final StringValueId table317 = new StringValueId(instance, "Table317","");
		/** code 364 */
		public static final StringValueId table364 = new StringValueId(instance, "Table364","");
		/** code 346 */
		public static final StringValueId tb346 = new StringValueId(instance, "Tb346","");
		/** code TbFabiP1 */
		public static final StringValueId tbFabiP1 = new StringValueId(instance, "TbFabiP1","");
		/** code TbFabiP2 */
		public static final StringValueId tbFabiP2 = new StringValueId(instance, "TbFabiP2","");
		/** code TbPillar3aP1 (Saeule 3a) */
		public static final StringValueId tbPillar3aP1 = new StringValueId(instance, "TbPillar3aP1","");
		/** code TbPillar3aP2 (Saeule 3a) */
		public static final StringValueId tbPillar3aP2 = new StringValueId(instance, "TbPillar3aP2","");
		/** code PID_Nummer_ST */
		public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST","",false);
		/** code 428 */
		public static final NumericValueId nrz428 = new NumericValueId(instance, "Nrz428","");
		/** code 431 */
		public static final NumericValueId nrz431 = new NumericValueId(instance, "Nrz431","");
		/** code 432 */
		public static final NumericValueId nrz432 = new NumericValueId(instance, "Nrz432","");
		/** code 433 */
		public static final NumericValueId nrz433 = new NumericValueId(instance, "Nrz433","");
		/** code 433_T */
		public static final NumericValueId nrz433T = new NumericValueId(instance, "Nrz433_T","");
		/** code 435 */
		public static final NumericValueId nrz435 = new NumericValueId(instance, "Nrz435","");
		/** code 440 */
		public static final NumericValueId nrz440 = new NumericValueId(instance, "Nrz440","");
		/** code 445 */
		public static final NumericValueId nrz445 = new NumericValueId(instance, "Nrz445","");
		/** code 450 */
		public static final NumericValueId nrz450 = new NumericValueId(instance, "Nrz450","");
		/** code 455 */
		public static final NumericValueId nrz455 = new NumericValueId(instance, "Nrz455","");
		/** code 468 */
		public static final NumericValueId nrz468 = new NumericValueId(instance, "Nrz468","");
		/** code 471 */
		public static final NumericValueId nrz471 = new NumericValueId(instance, "Nrz471","");
		/** code 472 */
		public static final NumericValueId nrz472 = new NumericValueId(instance, "Nrz472","");
		/** code 473 */
		public static final NumericValueId nrz473 = new NumericValueId(instance, "Nrz473","");
		/** code 473_T */
		public static final NumericValueId nrz473T = new NumericValueId(instance, "Nrz473_T","");
		/** code 475 */
		public static final NumericValueId nrz475 = new NumericValueId(instance, "Nrz475","");
		/** code 490 */
		public static final NumericValueId nrz490 = new NumericValueId(instance, "Nrz490","");
		/** code 491 */
		public static final NumericValueId nrz491 = new NumericValueId(instance, "Nrz491","");
		/** code 495 */
		public static final NumericValueId nrz495 = new NumericValueId(instance, "Nrz495","");
		/** code 499 */
		public static final NumericValueId nrz499 = new NumericValueId(instance, "Nrz499","");
		/** code 400 */
		public static final NumericValueId nrz400 = new NumericValueId(instance, "Nrz400","");
		/** code 405 */
		public static final NumericValueId nrz405 = new NumericValueId(instance, "Nrz405","");
		/** code 410 */
		public static final NumericValueId nrz410 = new NumericValueId(instance, "Nrz410","");
		/** code 415 */
		public static final NumericValueId nrz415 = new NumericValueId(instance, "Nrz415","");
		/** code NrzFabiP1 */
		public static final NumericValueId nrzFabiP1 = new NumericValueId(instance, "NrzFabiP1","");
		/** code NrzFabiP1Federal */
		public static final NumericValueId nrzFabiP1Federal = new NumericValueId(instance, "NrzFabiP1Federal","");
		/** code NrzFabiP2 */
		public static final NumericValueId nrzFabiP2 = new NumericValueId(instance, "NrzFabiP2","");
		/** code NrzFabiP2Federal */
		public static final NumericValueId nrzFabiP2Federal = new NumericValueId(instance, "NrzFabiP2Federal","");
		/** TxArbeitgeber1 */
		public static final BooleanValueId txArbeitgeber1 = new BooleanValueId(instance, "TxArbeitgeber1","",false);
		/** TxArbeitgeber2 */
		public static final BooleanValueId txArbeitgeber2 = new BooleanValueId(instance, "TxArbeitgeber2","",false);
		/** TxArbeitgeber3 */
		public static final BooleanValueId txArbeitgeber3 = new BooleanValueId(instance, "TxArbeitgeber3","",false);
		/** TxArbeitgeber4 */
		public static final BooleanValueId txArbeitgeber4 = new BooleanValueId(instance, "TxArbeitgeber4","",false);
		/** TxArbeitgeber5 */
		public static final BooleanValueId txArbeitgeber5 = new BooleanValueId(instance, "TxArbeitgeber5","",false);
		/** TxArbeitgeber6 */
		public static final BooleanValueId txArbeitgeber6 = new BooleanValueId(instance, "TxArbeitgeber6","",false);
		/** TxArbeitgeber7 */
		public static final BooleanValueId txArbeitgeber7 = new BooleanValueId(instance, "TxArbeitgeber7","",false);
		/** TxArbeitgeber8 */
		public static final BooleanValueId txArbeitgeber8 = new BooleanValueId(instance, "TxArbeitgeber8","",false);
		/** TxBerufsauslagen1 */
		public static final BooleanValueId txBerufsauslagen1 = new BooleanValueId(instance, "TxBerufsauslagen1","",false);
		/** TxBerufsauslagen2 */
		public static final BooleanValueId txBerufsauslagen2 = new BooleanValueId(instance, "TxBerufsauslagen2","",false);
		/** code TxLocation */
		public static final BooleanValueId txLocation = new BooleanValueId(instance, "TxLocation","",false);
		/** code TxLocation_2 */
		public static final BooleanValueId txLocation2 = new BooleanValueId(instance, "TxLocation_2","",false);

		public static SectionB getInstance() { 
			return instance;
		}

		/**
		 * Private, so getInstance returns the only SectionB namespace. It is created with the same
		 * container as Form921, under the name "BA".
		 */
		private SectionB(ValueConstants container, String name) { 
			super(container,name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(bcPrintout1);
			instance.addValueId(cb000);
			instance.addValueId(cb001);
			instance.addValueId(cb002);
			instance.addValueId(cb003);
			instance.addValueId(cb004);
			instance.addValueId(cb005);
			instance.addValueId(cb006);
			instance.addValueId(cb018);
			instance.addValueId(cb019);
			instance.addValueId(cb316);
			instance.addValueId(cb366);
			instance.addValueId(dt016P1);
			instance.addValueId(dt016P2);
			instance.addValueId(dt017P1);
			instance.addValueId(dt017P2);
			instance.addValueId(dtBeschaeftigtBis1);
			instance.addValueId(dtBeschaeftigtBis2);
			instance.addValueId(dtBeschaeftigtBis3);
			instance.addValueId(dtBeschaeftigtBis4);
			instance.addValueId(dtBeschaeftigtBis5);
			instance.addValueId(dtBeschaeftigtBis6);
			instance.addValueId(dtBeschaeftigtBis7);
			instance.addValueId(dtBeschaeftigtBis8);
			instance.addValueId(dtBeschaeftigtVon1);
			instance.addValueId(dtBeschaeftigtVon2Field);
			instance.addValueId(dtBeschaeftigtVon3Field);
			instance.addValueId(dtBeschaeftigtVon4Field);
			instance.addValueId(dtBeschaeftigtVon5Field);
			instance.addValueId(dtBeschaeftigtVon6Field);
			instance.addValueId(dtBeschaeftigtVon7Field);
			instance.addValueId(dtBeschaeftigtVon8Field);
			instance.addValueId(lb004Field);
			instance.addValueId(lb005Field);
			instance.addValueId(lb006Field);
			instance.addValueId(lb007Field);
			instance.addValueId(lb008Field);
			instance.addValueId(lb009Field);
			instance.addValueId(lb010Field);
			instance.addValueId(lb011Field);
			instance.addValueId(li002Field);
			instance.addValueId(liTypeField);
			instance.addValueId(liType2Field);
			instance.addValueId(nameVornameField);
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
			instance.addValueId(nr049);
			instance.addValueId(nr050);
			instance.addValueId(nr051);
			instance.addValueId(nr052);
			instance.addValueId(nr053);
			instance.addValueId(nr096);
			instance.addValueId(nr098);
			instance.addValueId(nr100);
			instance.addValueId(nr101Part1);
			instance.addValueId(nr101Part2);
			instance.addValueId(nr102);
			instance.addValueId(nr103);
			instance.addValueId(nr106);
			instance.addValueId(nr107);
			instance.addValueId(nr108);
			instance.addValueId(nr109);
			instance.addValueId(nr314);
			instance.addValueId(nr314Lumpsum);
			instance.addValueId(nr314T);
			instance.addValueId(nr364);
			instance.addValueId(nr364Lumpsum);
			instance.addValueId(nr364T);
			instance.addValueId(nrDays);
			instance.addValueId(nrDays2);
			instance.addValueId(nrIncome);
			instance.addValueId(nrIncomeFederal);
			instance.addValueId(nrIncomeFederal2);
			instance.addValueId(nrIncome2);
			instance.addValueId(nrPerDay);
			instance.addValueId(nrPerDay2);
			instance.addValueId(nrTotalIncomeFederalPart1);
			instance.addValueId(nrTotalIncomeFederalPart2);
			instance.addValueId(nrTotalIncomePart1);
			instance.addValueId(nrTotalIncomePart2);
			instance.addValueId(nrTransportDeclaredCost2B);
			instance.addValueId(nrTransportDeclaredCost2K);
			instance.addValueId(nrTransportDeclaredCostB);
			instance.addValueId(nrTransportDeclaredCostK);
			instance.addValueId(nrTransportLimit2B);
			instance.addValueId(nrTransportLimit2K);
			instance.addValueId(nrTransportLimitB);
			instance.addValueId(nrTransportLimitK);
			instance.addValueId(nrTransportRest2B);
			instance.addValueId(nrTransportRest2K);
			instance.addValueId(nrTransportRestB);
			instance.addValueId(nrTransportRestK);
			instance.addValueId(nrWay);
			instance.addValueId(nrWay2);
			instance.addValueId(nrz300);
			instance.addValueId(nrz304);
			instance.addValueId(nrz305);
			instance.addValueId(nrz305s);
			instance.addValueId(nrz305T);
			instance.addValueId(nrz306);
			instance.addValueId(nrz307);
			instance.addValueId(nrz308);
			instance.addValueId(nrz309);
			instance.addValueId(nrz310);
			instance.addValueId(nrz314);
			instance.addValueId(nrz315);
			instance.addValueId(nrz316);
			instance.addValueId(nrz317);
			instance.addValueId(nrz318);
			instance.addValueId(nrz319);
			instance.addValueId(nrz319Tag);
			instance.addValueId(nrz320);
			instance.addValueId(nrz320Tag);
			instance.addValueId(nrz321);
			instance.addValueId(nrz322);
			instance.addValueId(nrz322Tag);
			instance.addValueId(nrz323);
			instance.addValueId(nrz323Tag);
			instance.addValueId(nrz335);
			instance.addValueId(nrz335T);
			instance.addValueId(nrz341);
			instance.addValueId(nrz346);
			instance.addValueId(nrz346Subtotal);
			instance.addValueId(nrz346T);
			instance.addValueId(nrz349);
			instance.addValueId(nrz350);
			instance.addValueId(nrz354);
			instance.addValueId(nrz355);
			instance.addValueId(nrz355s);
			instance.addValueId(nrz355T);
			instance.addValueId(nrz356);
			instance.addValueId(nrz357);
			instance.addValueId(nrz358);
			instance.addValueId(nrz359);
			instance.addValueId(nrz360);
			instance.addValueId(nrz364);
			instance.addValueId(nrz365);
			instance.addValueId(nrz366);
			instance.addValueId(nrz367);
			instance.addValueId(nrz368);
			instance.addValueId(nrz369);
			instance.addValueId(nrz369Tag);
			instance.addValueId(nrz370);
			instance.addValueId(nrz370Tag);
			instance.addValueId(nrz371);
			instance.addValueId(nrz372);
			instance.addValueId(nrz372Tag);
			instance.addValueId(nrz373);
			instance.addValueId(nrz373Tag);
			instance.addValueId(nrz385);
			instance.addValueId(nrz385T);
			instance.addValueId(nrz391);
			instance.addValueId(nrz396);
			instance.addValueId(nrz396Subtotal);
			instance.addValueId(nrz396T);
			instance.addValueId(nrz399);
			instance.addValueId(tbz300);
			instance.addValueId(tbz304);
			instance.addValueId(tbz305);
			instance.addValueId(tbz306);
			instance.addValueId(tbz350);
			instance.addValueId(tbz354);
			instance.addValueId(tbz355);
			instance.addValueId(tbz356);
			instance.addValueId(tb396);
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
			instance.addValueId(tx005);
			instance.addValueId(tx006);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
			instance.addValueId(tx009);
			instance.addValueId(tx023);
			instance.addValueId(tx023a);
			instance.addValueId(tx024);
			instance.addValueId(tx024a);
			instance.addValueId(tx025);
			instance.addValueId(tx026);
			instance.addValueId(tx027P1);
			instance.addValueId(tx027P2);
			instance.addValueId(tx028);
			instance.addValueId(tx029);
			instance.addValueId(tx030);
			instance.addValueId(tx031);
			instance.addValueId(tbBusinessPartnership);
			instance.addValueId(tbLossOffsetting);
			instance.addValueId(tb017P1);
			instance.addValueId(tb017P2);
			instance.addValueId(table314);
			instance.addValueId(table317);
			instance.addValueId(table364);
			instance.addValueId(tb346);
			instance.addValueId(tbFabiP1);
			instance.addValueId(tbFabiP2);
			instance.addValueId(tbPillar3aP1);
			instance.addValueId(tbPillar3aP2);
			instance.addValueId(pidNummerSt);
			instance.addValueId(nrz428);
			instance.addValueId(nrz431);
			instance.addValueId(nrz432);
			instance.addValueId(nrz433);
			instance.addValueId(nrz433T);
			instance.addValueId(nrz435);
			instance.addValueId(nrz440);
			instance.addValueId(nrz445);
			instance.addValueId(nrz450);
			instance.addValueId(nrz455);
			instance.addValueId(nrz468);
			instance.addValueId(nrz471);
			instance.addValueId(nrz472);
			instance.addValueId(nrz473);
			instance.addValueId(nrz473T);
			instance.addValueId(nrz475);
			instance.addValueId(nrz490);
			instance.addValueId(nrz491);
			instance.addValueId(nrz495);
			instance.addValueId(nrz499);
			instance.addValueId(nrz400);
			instance.addValueId(nrz405);
			instance.addValueId(nrz410);
			instance.addValueId(nrz415);
			instance.addValueId(nrzFabiP1);
			instance.addValueId(nrzFabiP1Federal);
			instance.addValueId(nrzFabiP2);
			instance.addValueId(nrzFabiP2Federal);
			instance.addValueId(txArbeitgeber1);
			instance.addValueId(txArbeitgeber2);
			instance.addValueId(txArbeitgeber3);
			instance.addValueId(txArbeitgeber4);
			instance.addValueId(txArbeitgeber5);
			instance.addValueId(txArbeitgeber6);
			instance.addValueId(txArbeitgeber7);
			instance.addValueId(txArbeitgeber8);
			instance.addValueId(txBerufsauslagen1);
			instance.addValueId(txBerufsauslagen2);
			instance.addValueId(txLocation);
			instance.addValueId(txLocation2);
		}

	}

	/**
	 * Namespace "BC" under SzForm. It holds the barcode, person, signature and location/date
	 * flags, along with a set of numeric ids.
	 */
	public static final class BcFieldSet extends ValueNamespace {

		/**
		 * Public so that callers can refer to the namespace code without loading the ids. The same
		 * string is passed to the constructor, so the two cannot drift apart.
		 */
		public static final String code = "BC";

		/**
		 * Must be declared before the value ids that use it as their owner. The reason is static
		 * initialization order, as in SectionB.
		 */
		private static final BcFieldSet instance = new BcFieldSet(SzForm.instance, code);

		/**
		 * Each id's constructor receives the namespace instance and a name string. To rename a
		 * field safely, keep that name string unchanged unless every lookup by that name changes
		 * too.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
		public static final FlagValueId bcp000 = new FlagValueId(instance, "Bcp000", "");
		public static final BooleanValueId bcPerson = new BooleanValueId(instance, "BcPerson", "", false);
		public static final StringValueId bcTable = new StringValueId(instance, "BCTABLE", "");
		public static final ListValueId lb017 = new ListValueId(instance, "Lb017", "");
		public static final ListValueId lbBarcodeWarning = new ListValueId(instance, "LbBarcodeWarning", "");
		/**
		 * The Java field name drops the underscore. The id itself keeps "LbPerson_BC".
		 */
		public static final ListValueId lbPersonBc = new ListValueId(instance, "LbPerson_BC", "");
		/**
		 * Ids whose names end in _ST or _EG are BooleanValueIds, not strings. They hold a yes/no
		 * flag for the field, not the field's text.
		 */
		public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final BooleanValueId ortDatum = new BooleanValueId(instance, "Ort_Datum", "", false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final BooleanValueId unterschriftEg = new BooleanValueId(instance, "Unterschrift_EG", "", false);
		public static final BooleanValueId unterschriftSt = new BooleanValueId(instance, "Unterschrift_ST", "", false);

		/**
		 * Returns the single BcFieldSet. The constructor is private and this field is its only
		 * call site, so no other instance exists.
		 */
		public static BcFieldSet getInstance() {
			return instance;
		}

		/**
		 * Private, so the static field above is the only BcFieldSet. The owner ties this namespace
		 * to SzForm, and the name becomes its code.
		 */
		private BcFieldSet(ValueConstants owner, String name) {
			super(owner, name);
		}

		/**
		 * Adds each declared id to the namespace, in declaration order. A new public id field is
		 * not added to the namespace until it is also listed here. The namespace also contains
		 * nothing that is not listed here.
		 */
		@Override
		protected void initialize() {
			// Nr002 is not declared in this namespace, so the list jumps from Nr001 to Nr003.
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(bcp000);
			instance.addValueId(bcPerson);
			instance.addValueId(bcTable);
			instance.addValueId(lb017);
			instance.addValueId(lbBarcodeWarning);
			instance.addValueId(lbPersonBc);
			instance.addValueId(nameVornameSt);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr003);
			instance.addValueId(nr004);
			instance.addValueId(nr005);
			instance.addValueId(nr006);
			instance.addValueId(nr007);
			instance.addValueId(nr008);
			instance.addValueId(ortDatum);
			instance.addValueId(pidNummerSt);
			instance.addValueId(unterschriftEg);
			instance.addValueId(unterschriftSt);
		}

	}

	/**
	 * Namespace "BV" under SzForm. It carries only the two Bc flags and the name and PID flags,
	 * all BooleanValueIds.
	 */
	public static final class SectionD extends ValueNamespace {

		/**
		 * The code is "BV" even though the class is named SectionD. Lookups by code must use "BV".
		 */
		public static final String code = "BV";

		/**
		 * Must be declared before the four ids below, for the same initialization-order reason as
		 * in the other namespaces.
		 */
		private static final SectionD instance = new SectionD(SzForm.instance, code);

		/**
		 * These names also exist in BcFieldSet. Here they are owned by SectionD's instance, so
		 * they are separate ids.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
		public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		/**
		 * Returns the single SectionD. The private constructor keeps it the only one.
		 */
		public static SectionD getInstance() {
			return instance;
		}

		/**
		 * Private, so the static field above is the only SectionD. Owner and name are handed
		 * straight to ValueNamespace.
		 */
		private SectionD(ValueConstants owner, String name) {
			super(owner, name);
		}

		/**
		 * Registers all four declared ids. Any id added to this class must be added here as well.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
		}

	}

	/**
	 * D1
	 */
	public static final class SectionD1 extends ValueNamespace {

		public static final String code = "D1";

		/**
		 * This must precede all 33 id fields below. Any id declared above it would receive null as
		 * its owner.
		 */
		private static final SectionD1 instance = new SectionD1(
				SzForm.instance, "D1");

		/**
		 * The Java field name and the id string can differ, as with nr300Bc and "Nr300_bc".
		 * Renaming a field leaves the registered string unchanged.
		 */
		public static final com.beltavia.jtax.value.BooleanValueId bc001 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Bc001", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId bc002 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Bc002", "", false);
		/**
		 * FixedValueId, RangeValueId, NumericValueId, IntegerValueId and StringValueId take three
		 * arguments. Only BooleanValueId takes the extra flag.
		 */
		public static final com.beltavia.jtax.value.FixedValueId cb000 = new com.beltavia.jtax.value.FixedValueId(
				SectionD1.instance, "Cb000", "");
		/**
		 * DtKauf and DtVerkauf are the only range-typed ids in this namespace.
		 */
		public static final com.beltavia.jtax.value.RangeValueId dtKauf = new com.beltavia.jtax.value.RangeValueId(
				SectionD1.instance, "DtKauf", "");
		public static final com.beltavia.jtax.value.RangeValueId dtVerkauf = new com.beltavia.jtax.value.RangeValueId(
				SectionD1.instance, "DtVerkauf", "");
		/**
		 * Li000, Li001 and LiCountry are the only ids in this file that pass true as the last
		 * argument. Every other boolean id passes false.
		 */
		public static final com.beltavia.jtax.value.BooleanValueId li000 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Li000", "", true);
		public static final com.beltavia.jtax.value.BooleanValueId li001 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Li001", "", true);
		public static final com.beltavia.jtax.value.BooleanValueId liCountry = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "LiCountry", "", true);
		/**
		 * This shares its id string with the ids of the other namespaces and differs only in
		 * owner.
		 */
		public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.NumericValueId nr000 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr000", "");
		public static final com.beltavia.jtax.value.NumericValueId nr001 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr001", "");
		public static final com.beltavia.jtax.value.NumericValueId nr002 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr002", "");
		public static final com.beltavia.jtax.value.NumericValueId nr003 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr003", "");
		public static final com.beltavia.jtax.value.NumericValueId nr004 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr004", "");
		public static final com.beltavia.jtax.value.NumericValueId nr005 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr005", "");
		public static final com.beltavia.jtax.value.NumericValueId nr006 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr006", "");
		public static final com.beltavia.jtax.value.NumericValueId nr007 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr007", "");
		public static final com.beltavia.jtax.value.NumericValueId nr008 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr008", "");
		public static final com.beltavia.jtax.value.NumericValueId nr009 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr009", "");
		public static final com.beltavia.jtax.value.NumericValueId nr010 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr010", "");
		public static final com.beltavia.jtax.value.NumericValueId nr011 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr011", "");
		public static final com.beltavia.jtax.value.NumericValueId nr012 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr012", "");
		/**
		 * Nr030 is an IntegerValueId, while every other Nr id here is a NumericValueId.
		 */
		public static final com.beltavia.jtax.value.IntegerValueId nr030 = new com.beltavia.jtax.value.IntegerValueId(
				SectionD1.instance, "Nr030", "");
		public static final com.beltavia.jtax.value.NumericValueId nr300 = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr300", "");
		/**
		 * The id string keeps the lowercase "_bc" suffix, as Tx005_bc and Tx007_bc do.
		 */
		public static final com.beltavia.jtax.value.NumericValueId nr300Bc = new com.beltavia.jtax.value.NumericValueId(
				SectionD1.instance, "Nr300_bc", "");
		/**
		 * This shares its id string with the ids of the other namespaces and differs only in
		 * owner.
		 */
		public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "PID_Nummer_ST", "", false);
		/**
		 * Table000 is the only string-typed id in this file.
		 */
		public static final com.beltavia.jtax.value.StringValueId table000 = new com.beltavia.jtax.value.StringValueId(
				SectionD1.instance, "Table000", "");
		public static final com.beltavia.jtax.value.BooleanValueId tx003 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Tx003", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId tx004 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Tx004", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId tx005Bc = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Tx005_bc", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId tx006 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Tx006", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId tx007 = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Tx007", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId tx007Bc = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "Tx007_bc", "", false);
		/**
		 * TxTaxStatementId is a BooleanValueId with the flag false, like the other Tx ids.
		 */
		public static final com.beltavia.jtax.value.BooleanValueId txTaxStatementId = new com.beltavia.jtax.value.BooleanValueId(
				SectionD1.instance, "TxTaxStatementId", "", false);

		public static SectionD1 getInstance()
		{
			return instance;
		}

		private SectionD1(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		/**
		 * Registers every id declared in this class, listed alphabetically by field name, 33 in
		 * all. Adding or removing a field means updating this list as well.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(cb000);
			instance.addValueId(dtKauf);
			instance.addValueId(dtVerkauf);
			instance.addValueId(li000);
			instance.addValueId(li001);
			instance.addValueId(liCountry);
			instance.addValueId(nameVornameSt);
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
			instance.addValueId(nr030);
			instance.addValueId(nr300);
			instance.addValueId(nr300Bc);
			instance.addValueId(pidNummerSt);
			instance.addValueId(table000);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
			instance.addValueId(tx005Bc);
			instance.addValueId(tx006);
			instance.addValueId(tx007);
			instance.addValueId(tx007Bc);
			instance.addValueId(txTaxStatementId);
		}

	}

	/**
	 * Form921 through SectionD932 are identical except for class name and code. Each class builds
	 * its own pair of ids, so Form921.nameVorname and Form924.nameVorname are different objects
	 * even though both are named "Name_Vorname_ST".
	 */
	public static final class Form921 extends ValueNamespace {

		public static final String code = "D921";

		/**
		 * This is a compile-time constant, so reading it is inlined and does not initialize Form921.
		 * The same text is passed again as a separate literal on the next line, so changing one leaves
		 * the other as it is.
		 */
		public static final String NAMESPACE_ID = "D921";

		/**
		 * Repeats the code literal passed to the constructor below. Change both together or they
		 * drift apart.
		 */
		public static final String formCode = "D921";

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

		/** Name und Vorname ST */
		public static final BooleanValueId nameVornameSt = nameVorname;
		/** PID-Nummer ST */
		public static final BooleanValueId pidNummerSt = pidNummer;

		public static Form921 getInstance() { return instance; }

		/**
		 * Private so that the static instance stays the only object of this class that the value
		 * ids and initialize refer to.
		 */
		private Form921(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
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

		/**
		 * "Name_Vorname_ST" and "PID_Nummer_ST" recur in every namespace in this file. Only the
		 * first argument ties each id to its own namespace, so copying a block without changing
		 * the owner would attach the id to the wrong namespace.
		 */
		public static final BooleanValueId nameField = nameVorname;
		public static final BooleanValueId pidField = pidNummer;

		public static Form924 getInstance() { return instance; }

		private Form924(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	public static final class Form925 extends ValueNamespace {

		public static final String code = "D925";

		private static final Form925 instance = new Form925(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		/**
		 * The owner must be Form925.instance, not the instance of the block this was copied from.
		 */
		public static final BooleanValueId nameField = nameVorname;
		public static final BooleanValueId pidField = pidNummer;

		public static Form925 getInstance() { return instance; }

		private Form925(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	public static final class Section926 extends ValueNamespace {

		public static final String code = "D926";

		private static final Section926 instance = new Section926(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static final BooleanValueId nameVornameField = nameVorname;
		public static final BooleanValueId pidNummerField = pidNummer;

		public static Section926 getInstance() { return instance; }

		private Section926(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	public static final class Section929 extends ValueNamespace {

		public static final String code = "D929";

		private static final Section929 instance = new Section929(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static final BooleanValueId nameVornameField = nameVorname;
		public static final BooleanValueId pidNummerField = pidNummer;

		public static Section929 getInstance() { return instance; }

		private Section929(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	public static final class Section931 extends ValueNamespace {

		public static final String code = "D931";

		private static final Section931 instance = new Section931(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		public static final BooleanValueId nameVornameSt = nameVorname;
		public static final BooleanValueId pidNummerSt = pidNummer;

		public static Section931 getInstance() { return instance; }

		private Section931(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	public static final class SectionD932 extends ValueNamespace {

		public static final String code = "D932";

		private static final SectionD932 instance = new SectionD932(SzForm.instance, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

		/** Name und Vorname ST */
		public static final BooleanValueId nameVornameSt = nameVorname;
		/** PID-Nummer ST */
		public static final BooleanValueId pidNummerSt = pidNummer;

		public static SectionD932 getInstance() { return instance; }

		private SectionD932(ValueConstants constants, String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	/**
	 * D933
	 */
	public static final class Section933 extends ValueNamespace {

		public static final String code = "D933";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Section933 instance = new Section933(
				SzForm.instance, "D933");

		public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
				Section933.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
				Section933.instance, "PID_Nummer_ST", "", false);

		public static Section933 getInstance()
		{
			return instance;
		}

		private Section933(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
		}

	}

	/**
	 * D934
	 */
	public static final class Section934 extends ValueNamespace {

		public static final String code = "D934";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Section934 instance = new Section934(
				SzForm.instance, "D934");

		public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
				Section934.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
				Section934.instance, "PID_Nummer_ST", "", false);

		public static Section934 getInstance()
		{
			return instance;
		}

		private Section934(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
		}

	}

	/**
	 * D936
	 */
	public static final class Section936 extends ValueNamespace {

		public static final String code = "D936";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Section936 instance = new Section936(
				SzForm.instance, "D936");

		public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
				Section936.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
				Section936.instance, "PID_Nummer_ST", "", false);

		public static Section936 getInstance()
		{
			return instance;
		}

		private Section936(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
		}

	}

	/**
	 * D937
	 */
	public static final class Section937 extends ValueNamespace {

		public static final String code = "D937";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Section937 instance = new Section937(
				SzForm.instance, "D937");

		public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
				Section937.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
				Section937.instance, "PID_Nummer_ST", "", false);

		public static Section937 getInstance()
		{
			return instance;
		}

		private Section937(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	/**
	 * D938
	 */
	public static final class Section938 extends ValueNamespace {

		public static final String code = "D938";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Section938 instance = new Section938(
				SzForm.instance, "D938");

		public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
				Section938.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
				Section938.instance, "PID_Nummer_ST", "", false);

		public static Section938 getInstance()
		{
			return instance;
		}

		private Section938(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
		}

	}

	/**
	 * D939
	 */
	public static final class Form939 extends ValueNamespace {

		public static final String code = "D939";

		/**
		 * This class names its singleton INSTANCE, unlike its siblings. Every reference inside the
		 * class, including the owners of both ids, must use that name.
		 */
		private static final Form939 INSTANCE = new Form939(
				SzForm.instance, "D939");

		public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
				Form939.INSTANCE, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
				Form939.INSTANCE, "PID_Nummer_ST", "", false);

		public static Form939 getInstance()
		{
			return INSTANCE;
		}

		private Form939(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			INSTANCE.addValueId(nameVorname);
			INSTANCE.addValueId(pidNummer);
		}

	}

	/**
	 * D940
	 */
	public static final class Form940 extends ValueNamespace {

		public static final String code = "D940";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Form940 instance = new Form940(
				SzForm.instance, "D940");

		public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
				Form940.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
				Form940.instance, "PID_Nummer_ST", "", false);

		public static Form940 getInstance()
		{
			return instance;
		}

		private Form940(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	/**
	 * D941
	 */
	public static final class Section941 extends ValueNamespace {

		public static final String code = "D941";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Section941 instance = new Section941(
				SzForm.instance, "D941");

		public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
				Section941.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
				Section941.instance, "PID_Nummer_ST", "", false);

		public static Section941 getInstance()
		{
			return instance;
		}

		private Section941(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
		}

	}

	/**
	 * D942
	 */
	public static final class Form942 extends ValueNamespace {

		public static final String code = "D942";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final Form942 instance = new Form942(
				SzForm.instance, "D942");

		public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
				Form942.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
				Form942.instance, "PID_Nummer_ST", "", false);

		public static final BooleanValueId nameField = nameVorname;
		public static final BooleanValueId pidField = pidNummer;
		/** Name und Vorname ST */
		public static final BooleanValueId nameVornameSt = nameVorname;
		/** PID-Nummer ST */
		public static final BooleanValueId pidNummerSt = pidNummer;

		public static Form942 getInstance()
		{
			return instance;
		}

		private Form942(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	/**
	 * D944
	 */
	public static final class SectionD944 extends ValueNamespace {

		public static final String code = "D944";

		/**
		 * Declared above its ids so they get a non-null owner.
		 */
		private static final SectionD944 instance = new SectionD944(
				SzForm.instance, "D944");

		public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
				SectionD944.instance, "Name_Vorname_ST", "", false);
		public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
				SectionD944.instance, "PID_Nummer_ST", "", false);

		/** Name und Vorname ST */
		public static final BooleanValueId nameVornameSt = nameVorname;
		/** PID-Nummer ST */
		public static final BooleanValueId pidNummerSt = pidNummer;

		public static SectionD944 getInstance()
		{
			return instance;
		}

		private SectionD944(com.beltavia.jtax.value.ValueConstants creator, String code)
		{
			super(creator, code);
		}

		@Override
		protected void initialize() {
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
		protected void initialize() {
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

		public static FormDu getInstance() {
			return instance;
		}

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
		protected void initialize() {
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

	/**
	 * Namespace for form EF. It mixes boolean ids, keyed with a _ST, _EG, Bc or Tx prefix or
	 * suffix, with numeric ids keyed Nr.
	 */
	public static final class FormEF extends ValueNamespace {

		public static final String code = "EF";

		/**
		 * Declared before the ids for the same initialisation-order reason as in Form921.
		 */
		private static final FormEF instance = new FormEF(SzForm.instance, "EF");

		public static final BooleanValueId addressCity = new BooleanValueId(instance, "Adresse_Ort_ST", "", false);
		public static final BooleanValueId workplaceCity = new BooleanValueId(instance, "Arbeitsort_ST", "", false);
		public static final BooleanValueId outOfOfficeDays = new BooleanValueId(instance, "Aussendiensttage_ST", "", false);
		public static final BooleanValueId bc001Field = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002Field = new BooleanValueId(instance, "Bc002", "", false);
		public static final BooleanValueId industryBranch = new BooleanValueId(instance, "Branche_ST", "", false);
		public static final BooleanValueId companyName = new BooleanValueId(instance, "Firma_ST", "", false);
		public static final BooleanValueId mainOccupation = new BooleanValueId(instance, "Hauptberuf_ST", "", false);
		public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final NumericValueId numberField000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId numberField001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId numberField002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId numberField003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId numberField004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId numberField005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId numberField006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId numberField007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId numberField008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId numberField009 = new NumericValueId(instance, "Nr009", "");
		public static final NumericValueId numberField010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId numberField011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId numberField012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId numberField013 = new NumericValueId(instance, "Nr013", "");
		public static final NumericValueId numberField014 = new NumericValueId(instance, "Nr014", "");
		public static final NumericValueId numberField015 = new NumericValueId(instance, "Nr015", "");
		public static final NumericValueId numberField016 = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId numberField017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId numberField018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId numberField019 = new NumericValueId(instance, "Nr019", "");
		/**
		 * The numeric keys jump from Nr019 to Nr023. This namespace has no ids for Nr020 to Nr022.
		 */
		public static final NumericValueId numberField023 = new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId numberField024 = new NumericValueId(instance, "Nr024", "");
		public static final NumericValueId numberField025 = new NumericValueId(instance, "Nr025", "");
		public static final NumericValueId numberField026 = new NumericValueId(instance, "Nr026", "");
		public static final NumericValueId numberField027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId numberField028 = new NumericValueId(instance, "Nr028", "");
		public static final BooleanValueId placeDateField = new BooleanValueId(instance, "Ort_Datum_ST", "", false);
		public static final BooleanValueId travelZoneField = new BooleanValueId(instance, "Reisegebit_ST", "", false);
		public static final BooleanValueId textField011 = new BooleanValueId(instance, "Tx011", "", false);
		public static final BooleanValueId textField012 = new BooleanValueId(instance, "Tx012", "", false);
		public static final BooleanValueId textField013 = new BooleanValueId(instance, "Tx013", "", false);
		public static final BooleanValueId textField014 = new BooleanValueId(instance, "Tx014", "", false);
		public static final BooleanValueId textField015 = new BooleanValueId(instance, "Tx015", "", false);
		public static final BooleanValueId textField016 = new BooleanValueId(instance, "Tx016", "", false);
		public static final BooleanValueId textField017 = new BooleanValueId(instance, "Tx017", "", false);
		public static final BooleanValueId textField018 = new BooleanValueId(instance, "Tx018", "", false);
		public static final BooleanValueId employeeSignature = new BooleanValueId(instance, "Unterschrift_EG", "", false);
		public static final BooleanValueId employerSignature = new BooleanValueId(instance, "Unterschrift_ST", "", false);

		public static FormEF getInstance() {
			return instance;
		}

		/**
		 * Private, so the static instance stays the only object of this class.
		 */
		private FormEF(ValueConstants parent, String code) {
			super(parent, code);
		}

		/**
		 * Registers in declaration order. Any id declared above but not added here stays
		 * unregistered, so keep both lists in step.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(addressCity);
			instance.addValueId(workplaceCity);
			instance.addValueId(outOfOfficeDays);
			instance.addValueId(bc001Field);
			instance.addValueId(bc002Field);
			instance.addValueId(industryBranch);
			instance.addValueId(companyName);
			instance.addValueId(mainOccupation);
			instance.addValueId(nameField);
			instance.addValueId(numberField000);
			instance.addValueId(numberField001);
			instance.addValueId(numberField002);
			instance.addValueId(numberField003);
			instance.addValueId(numberField004);
			instance.addValueId(numberField005);
			instance.addValueId(numberField006);
			instance.addValueId(numberField007);
			instance.addValueId(numberField008);
			instance.addValueId(numberField009);
			instance.addValueId(numberField010);
			instance.addValueId(numberField011);
			instance.addValueId(numberField012);
			instance.addValueId(numberField013);
			instance.addValueId(numberField014);
			instance.addValueId(numberField015);
			instance.addValueId(numberField016);
			instance.addValueId(numberField017);
			instance.addValueId(numberField018);
			instance.addValueId(numberField019);
			instance.addValueId(numberField023);
			instance.addValueId(numberField024);
			instance.addValueId(numberField025);
			instance.addValueId(numberField026);
			instance.addValueId(numberField027);
			instance.addValueId(numberField028);
			instance.addValueId(placeDateField);
			instance.addValueId(travelZoneField);
			instance.addValueId(textField011);
			instance.addValueId(textField012);
			instance.addValueId(textField013);
			instance.addValueId(textField014);
			instance.addValueId(textField015);
			instance.addValueId(textField016);
			instance.addValueId(textField017);
			instance.addValueId(textField018);
			instance.addValueId(employeeSignature);
			instance.addValueId(employerSignature);
		}

	}

	/**
	 * Namespace for the ER group. Its constants are named FORM_CODE and INSTANCE rather than code
	 * and instance, so callers must use these names.
	 */
	public static final class SectionEr extends ValueNamespace {

		/**
		 * Equal to the name passed to the constructor below. Change both together.
		 */
		public final static String FORM_CODE = "ER";

		/**
		 * Must stay above every value-id field below. Any id declared before it would get a null
		 * namespace.
		 */
		private static final SectionEr INSTANCE = new SectionEr(SzForm.instance, "ER");

		/**
		 * Ids are declared in alphabetical order of field name, and registration below follows the
		 * same order.
		 */
		public final static BooleanValueId adresseVt1 = new BooleanValueId(INSTANCE, "Adresse_VT_1", "", false);
		public final static BooleanValueId adresseVt2 = new BooleanValueId(INSTANCE, "Adresse_VT_2", "", false);
		public final static BooleanValueId bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
		public final static BooleanValueId bc002 = new BooleanValueId(INSTANCE, "Bc002", "", false);
		public final static BooleanValueId bc003 = new BooleanValueId(INSTANCE, "Bc003", "", false);
		public final static FixedValueId cb000 = new FixedValueId(INSTANCE, "Cb000", "");
		public final static NumericValueId einkuenfte = new NumericValueId(INSTANCE, "Einkuenfte", "");
		public final static RangeValueId erbteilungdatumEb = new RangeValueId(INSTANCE, "Erbteilungdatum_EB", "");
		public final static RangeValueId geburtsjahrEb = new RangeValueId(INSTANCE, "Geburtsjahr_EB", "");
		public final static ListValueId lb002 = new ListValueId(INSTANCE, "Lb002", "");
		public final static ListValueId lb003 = new ListValueId(INSTANCE, "Lb003", "");
		public final static ListValueId lb004 = new ListValueId(INSTANCE, "Lb004", "");
		public final static ListValueId lb005 = new ListValueId(INSTANCE, "Lb005", "");
		public final static ListValueId lb006 = new ListValueId(INSTANCE, "Lb006", "");
		public final static ListValueId lb007 = new ListValueId(INSTANCE, "Lb007", "");
		public final static ListValueId lb008 = new ListValueId(INSTANCE, "Lb008", "");
		public final static ListValueId lb009 = new ListValueId(INSTANCE, "Lb009", "");
		public final static ListValueId lb010 = new ListValueId(INSTANCE, "Lb010", "");
		public final static ListValueId lb011 = new ListValueId(INSTANCE, "Lb011", "");
		public final static ListValueId lb012 = new ListValueId(INSTANCE, "Lb012", "");
		public final static ListValueId lbTaxYear = new ListValueId(INSTANCE, "LbTaxYear", "");
		public final static BooleanValueId nameEb = new BooleanValueId(INSTANCE, "Name_EB", "", false);
		public final static BooleanValueId nameVornameSt = new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
		public final static BooleanValueId nameVt = new BooleanValueId(INSTANCE, "Name_VT", "", false);
		/**
		 * The number suffixes have gaps: there is no Nr001, Nr008, Nr013 or Nr017. Keep names exactly
		 * as written, because they are the keys stored on each id.
		 */
		public final static NumericValueId nr002 = new NumericValueId(INSTANCE, "Nr002", "");
		public final static NumericValueId nr003 = new NumericValueId(INSTANCE, "Nr003", "");
		public final static NumericValueId nr004 = new NumericValueId(INSTANCE, "Nr004", "");
		public final static NumericValueId nr005 = new NumericValueId(INSTANCE, "Nr005", "");
		public final static NumericValueId nr006 = new NumericValueId(INSTANCE, "Nr006", "");
		public final static NumericValueId nr007 = new NumericValueId(INSTANCE, "Nr007", "");
		public final static NumericValueId nr009 = new NumericValueId(INSTANCE, "Nr009", "");
		public final static NumericValueId nr010 = new NumericValueId(INSTANCE, "Nr010", "");
		public final static NumericValueId nr011 = new NumericValueId(INSTANCE, "Nr011", "");
		public final static NumericValueId nr012 = new NumericValueId(INSTANCE, "Nr012", "");
		public final static NumericValueId nr014 = new NumericValueId(INSTANCE, "Nr014", "");
		public final static NumericValueId nr015 = new NumericValueId(INSTANCE, "Nr015", "");
		public final static NumericValueId nr016 = new NumericValueId(INSTANCE, "Nr016", "");
		public final static NumericValueId nr018 = new NumericValueId(INSTANCE, "Nr018", "");
		public final static NumericValueId nrz095 = new NumericValueId(INSTANCE, "Nrz095", "");
		public final static NumericValueId nrz096 = new NumericValueId(INSTANCE, "Nrz096", "");
		public final static NumericValueId nrz100 = new NumericValueId(INSTANCE, "Nrz100", "");
		public final static NumericValueId nrz101 = new NumericValueId(INSTANCE, "Nrz101", "");
		public final static BooleanValueId pidNummerSt = new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);
		public final static NumericValueId reineinkommen = new NumericValueId(INSTANCE, "Reineinkommen", "");
		public final static NumericValueId reinvermoegen = new NumericValueId(INSTANCE, "Reinvermoegen", "");
		/**
		 * Table000 to Table011 are string ids. Unlike the other numbered groups, this one runs without
		 * gaps.
		 */
		public final static StringValueId table000 = new StringValueId(INSTANCE, "Table000", "");
		public final static StringValueId table001 = new StringValueId(INSTANCE, "Table001", "");
		public final static StringValueId table002 = new StringValueId(INSTANCE, "Table002", "");
		public final static StringValueId table003 = new StringValueId(INSTANCE, "Table003", "");
		public final static StringValueId table004 = new StringValueId(INSTANCE, "Table004", "");
		public final static StringValueId table005 = new StringValueId(INSTANCE, "Table005", "");
		public final static StringValueId table006 = new StringValueId(INSTANCE, "Table006", "");
		public final static StringValueId table007 = new StringValueId(INSTANCE, "Table007", "");
		public final static StringValueId table008 = new StringValueId(INSTANCE, "Table008", "");
		public final static StringValueId table009 = new StringValueId(INSTANCE, "Table009", "");
		public final static StringValueId table010 = new StringValueId(INSTANCE, "Table010", "");
		public final static StringValueId table011 = new StringValueId(INSTANCE, "Table011", "");
		public final static BooleanValueId telefonVt = new BooleanValueId(INSTANCE, "Telefon_VT", "", false);
		public final static RangeValueId todestagEb = new RangeValueId(INSTANCE, "Todestag_EB", "");
		/**
		 * Tx011 to Tx023 and TxUUID are boolean ids like the Bc group.
		 */
		public final static BooleanValueId tx011 = new BooleanValueId(INSTANCE, "Tx011", "", false);
		public final static BooleanValueId tx012 = new BooleanValueId(INSTANCE, "Tx012", "", false);
		public final static BooleanValueId tx013 = new BooleanValueId(INSTANCE, "Tx013", "", false);
		public final static BooleanValueId tx014 = new BooleanValueId(INSTANCE, "Tx014", "", false);
		public final static BooleanValueId tx015 = new BooleanValueId(INSTANCE, "Tx015", "", false);
		public final static BooleanValueId tx016 = new BooleanValueId(INSTANCE, "Tx016", "", false);
		public final static BooleanValueId tx017 = new BooleanValueId(INSTANCE, "Tx017", "", false);
		public final static BooleanValueId tx018 = new BooleanValueId(INSTANCE, "Tx018", "", false);
		public final static BooleanValueId tx019 = new BooleanValueId(INSTANCE, "Tx019", "", false);
		public final static BooleanValueId tx020 = new BooleanValueId(INSTANCE, "Tx020", "", false);
		public final static BooleanValueId tx021 = new BooleanValueId(INSTANCE, "Tx021", "", false);
		public final static BooleanValueId tx022 = new BooleanValueId(INSTANCE, "Tx022", "", false);
		public final static BooleanValueId tx023 = new BooleanValueId(INSTANCE, "Tx023", "", false);
		public final static BooleanValueId txUuid = new BooleanValueId(INSTANCE, "TxUUID", "", false);
		public final static NumericValueId vermoegen = new NumericValueId(INSTANCE, "Vermoegen", "");
		public final static BooleanValueId verwandtschaftsgradEb = new BooleanValueId(INSTANCE, "Verwandtschaftsgrad_EB", "", false);
		public final static BooleanValueId vornameEb = new BooleanValueId(INSTANCE, "Vorname_EB", "", false);
		public final static BooleanValueId wohnsitzEb = new BooleanValueId(INSTANCE, "Wohnsitz_EB", "", false);

		/**
		 * Always returns the single ER instance.
		 */
		public static SectionEr getInstance() {
		  return INSTANCE;
		}

		/**
		 * Private, so INSTANCE is the only ER namespace.
		 */
		private SectionEr(ValueConstants parent, String name) {
		  super(parent, name);
		}

		/**
		 * Adds exactly the fields declared above, in the same order, 77 calls in all. Add or remove a
		 * line here whenever a field is added or removed.
		 */
		@Override
		protected void initialize() {
			INSTANCE.addValueId(adresseVt1);
			INSTANCE.addValueId(adresseVt2);
			INSTANCE.addValueId(bc001);
			INSTANCE.addValueId(bc002);
			INSTANCE.addValueId(bc003);
			INSTANCE.addValueId(cb000);
			INSTANCE.addValueId(einkuenfte);
			INSTANCE.addValueId(erbteilungdatumEb);
			INSTANCE.addValueId(geburtsjahrEb);
			INSTANCE.addValueId(lb002);
			INSTANCE.addValueId(lb003);
			INSTANCE.addValueId(lb004);
			INSTANCE.addValueId(lb005);
			INSTANCE.addValueId(lb006);
			INSTANCE.addValueId(lb007);
			INSTANCE.addValueId(lb008);
			INSTANCE.addValueId(lb009);
			INSTANCE.addValueId(lb010);
			INSTANCE.addValueId(lb011);
			INSTANCE.addValueId(lb012);
			INSTANCE.addValueId(lbTaxYear);
			INSTANCE.addValueId(nameEb);
			INSTANCE.addValueId(nameVornameSt);
			INSTANCE.addValueId(nameVt);
			INSTANCE.addValueId(nr002);
			INSTANCE.addValueId(nr003);
			INSTANCE.addValueId(nr004);
			INSTANCE.addValueId(nr005);
			INSTANCE.addValueId(nr006);
			INSTANCE.addValueId(nr007);
			INSTANCE.addValueId(nr009);
			INSTANCE.addValueId(nr010);
			INSTANCE.addValueId(nr011);
			INSTANCE.addValueId(nr012);
			INSTANCE.addValueId(nr014);
			INSTANCE.addValueId(nr015);
			INSTANCE.addValueId(nr016);
			INSTANCE.addValueId(nr018);
			INSTANCE.addValueId(nrz095);
			INSTANCE.addValueId(nrz096);
			INSTANCE.addValueId(nrz100);
			INSTANCE.addValueId(nrz101);
			INSTANCE.addValueId(pidNummerSt);
			INSTANCE.addValueId(reineinkommen);
			INSTANCE.addValueId(reinvermoegen);
			INSTANCE.addValueId(table000);
			INSTANCE.addValueId(table001);
			INSTANCE.addValueId(table002);
			INSTANCE.addValueId(table003);
			INSTANCE.addValueId(table004);
			INSTANCE.addValueId(table005);
			INSTANCE.addValueId(table006);
			INSTANCE.addValueId(table007);
			INSTANCE.addValueId(table008);
			INSTANCE.addValueId(table009);
			INSTANCE.addValueId(table010);
			INSTANCE.addValueId(table011);
			INSTANCE.addValueId(telefonVt);
			INSTANCE.addValueId(todestagEb);
			INSTANCE.addValueId(tx011);
			INSTANCE.addValueId(tx012);
			INSTANCE.addValueId(tx013);
			INSTANCE.addValueId(tx014);
			INSTANCE.addValueId(tx015);
			INSTANCE.addValueId(tx016);
			INSTANCE.addValueId(tx017);
			INSTANCE.addValueId(tx018);
			INSTANCE.addValueId(tx019);
			INSTANCE.addValueId(tx020);
			INSTANCE.addValueId(tx021);
			INSTANCE.addValueId(tx022);
			INSTANCE.addValueId(tx023);
			INSTANCE.addValueId(txUuid);
			INSTANCE.addValueId(vermoegen);
			INSTANCE.addValueId(verwandtschaftsgradEb);
			INSTANCE.addValueId(vornameEb);
			INSTANCE.addValueId(wohnsitzEb);
		}

	}

	/**
	 * Namespace for the F246 group. It uses the same FORM_CODE/INSTANCE naming as SectionEr.
	 */
	public static final class FieldIds extends ValueNamespace {

		/**
		 * Equal to the name passed to the constructor of INSTANCE.
		 */
		public final static String FORM_CODE = "F246";

		/**
		 * Must stay above the value-id fields, because they read it during static initialization.
		 */
		private static final FieldIds INSTANCE = new FieldIds(SzForm.instance, "F246");

		public final static BooleanValueId bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
		public final static BooleanValueId bc002 = new BooleanValueId(INSTANCE, "Bc002", "", false);
		public final static BooleanValueId bc003 = new BooleanValueId(INSTANCE, "Bc003", "", false);
		public final static BooleanValueId bc004 = new BooleanValueId(INSTANCE, "Bc004", "", false);
		public final static BooleanValueId bc005 = new BooleanValueId(INSTANCE, "Bc005", "", false);
		public final static BooleanValueId bc010 = new BooleanValueId(INSTANCE, "Bc010", "", false);
		public final static BooleanValueId bc011 = new BooleanValueId(INSTANCE, "Bc011", "", false);
		public final static BooleanValueId bemerkungen = new BooleanValueId(INSTANCE, "Bemerkungen", "", false);
		/**
		 * The Cb ids come as a base name with A and B variants. Not every base has every variant:
		 * Cb003 to Cb009 exist only with the B suffix, and Cb004 exists both with and without it.
		 */
		public final static FixedValueId cb000 = new FixedValueId(INSTANCE, "Cb000", "");
		public final static FixedValueId cb000A = new FixedValueId(INSTANCE, "Cb000A", "");
		public final static FixedValueId cb000B = new FixedValueId(INSTANCE, "Cb000B", "");
		public final static FixedValueId cb001 = new FixedValueId(INSTANCE, "Cb001", "");
		public final static FixedValueId cb001A = new FixedValueId(INSTANCE, "Cb001A", "");
		public final static FixedValueId cb001B = new FixedValueId(INSTANCE, "Cb001B", "");
		public final static FixedValueId cb002 = new FixedValueId(INSTANCE, "Cb002", "");
		public final static FixedValueId cb002A = new FixedValueId(INSTANCE, "Cb002A", "");
		public final static FixedValueId cb002B = new FixedValueId(INSTANCE, "Cb002B", "");
		public final static FixedValueId cb003B = new FixedValueId(INSTANCE, "Cb003B", "");
		public final static FixedValueId cb004 = new FixedValueId(INSTANCE, "Cb004", "");
		public final static FixedValueId cb004B = new FixedValueId(INSTANCE, "Cb004B", "");
		public final static FixedValueId cb005B = new FixedValueId(INSTANCE, "Cb005B", "");
		public final static FixedValueId cb006B = new FixedValueId(INSTANCE, "Cb006B", "");
		public final static FixedValueId cb007B = new FixedValueId(INSTANCE, "Cb007B", "");
		public final static FixedValueId cb008B = new FixedValueId(INSTANCE, "Cb008B", "");
		public final static FixedValueId cb009B = new FixedValueId(INSTANCE, "Cb009B", "");
		public final static FixedValueId cb010 = new FixedValueId(INSTANCE, "Cb010", "");
		public final static FixedValueId cb010B = new FixedValueId(INSTANCE, "Cb010B", "");
		public final static FixedValueId cb011 = new FixedValueId(INSTANCE, "Cb011", "");
		public final static FixedValueId cb011B = new FixedValueId(INSTANCE, "Cb011B", "");
		public static final FixedValueId cb012B = new FixedValueId(INSTANCE,
																															"Cb012B",
																															"");
		public static final FixedValueId cb013B = new FixedValueId(INSTANCE,
																															"Cb013B",
																															"");
		public static final FixedValueId cb014B = new FixedValueId(INSTANCE,
																															"Cb014B",
																															"");
		public static final FixedValueId cb015B = new FixedValueId(INSTANCE,
																															"Cb015B",
																															"");
		public static final FixedValueId cb016B = new FixedValueId(INSTANCE,
																															"Cb016B",
																															"");
		public static final FixedValueId cb017B = new FixedValueId(INSTANCE,
																															"Cb017B",
																															"");
		public static final FixedValueId cb018B = new FixedValueId(INSTANCE,
																															"Cb018B",
																															"");
		public static final FixedValueId cb032 = new FixedValueId(INSTANCE,
																															"Cb032",
																															"");
		public static final FixedValueId cb033 = new FixedValueId(INSTANCE,
																															"Cb033",
																															"");
		/**
		 * Dt000 and Dt001 are RangeValueId, a type distinct from the numeric ids, so code reading
		 * them has to use that type.
		 */
		public static final RangeValueId dt000 = new RangeValueId(INSTANCE,
																															"Dt000",
																															"");
		public static final RangeValueId dt001 = new RangeValueId(INSTANCE,
																															"Dt001",
																															"");
		/**
		 * LbTaxYear1 and LbTaxYear2 are two separate keys, not two positions in one list id.
		 */
		public static final ListValueId lbTaxYear1 = new ListValueId(INSTANCE,
																															"LbTaxYear1",
																															"");
		public static final ListValueId lbTaxYear2 = new ListValueId(INSTANCE,
																															"LbTaxYear2",
																															"");
		public static final ListValueId lbTb000 = new ListValueId(INSTANCE,
																															"LbTb000",
																															"");
		public static final ListValueId lbTbGuthaben = new ListValueId(INSTANCE,
																															"LbTbGuthaben",
																															"");
		/**
		 * Every Li id passes true as the fourth argument, while Bc004 and the Name_Vorname_ST ids
		 * pass false. A new sibling should take the same flag as its group.
		 */
		public static final BooleanValueId li000 = new BooleanValueId(INSTANCE,
																													"Li000",
																													"",
																													true);
		/**
		 * The field name drops the underscore that the key "Li000_D" carries, so a key rebuilt
		 * from the field name would not match this id.
		 */
		public static final BooleanValueId li000D = new BooleanValueId(INSTANCE,
																													"Li000_D",
																													"",
																													true);
		public static final BooleanValueId li001 = new BooleanValueId(INSTANCE,
																													"Li001",
																													"",
																													true);
		public static final BooleanValueId li001B = new BooleanValueId(INSTANCE,
																													"Li001B",
																													"",
																													true);
		public static final BooleanValueId li002B = new BooleanValueId(INSTANCE,
																													"Li002B",
																													"",
																													true);
		/**
		 * The key ends in upper-case "ID" while the field ends in "Id", so a key derived from the
		 * field name would not match.
		 */
		public static final BooleanValueId liMunicipalityId = new BooleanValueId(INSTANCE,
																															"LiMunicipalityID",
																															"",
																															true);
		/**
		 * Six ids share the "Name_Vorname_ST" stem: the base one and Page1 to Page5, all passing
		 * false. Another page would need a new key following the same pattern.
		 */
		public static final BooleanValueId nameVornameSt = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST",
																													"",
																													false);
		public static final BooleanValueId nameVornameStPage1 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page1",
																													"",
																													false);
		public static final BooleanValueId nameVornameStPage2 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page2",
																													"",
																													false);
		public static final BooleanValueId nameVornameStPage3 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page3",
																													"",
																													false);
		public static final BooleanValueId nameVornameStPage4 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page4",
																													"",
																													false);
		public static final BooleanValueId nameVornameStPage5 = new BooleanValueId(INSTANCE,
																													"Name_Vorname_ST_Page5",
																													"",
																													false);
		/**
		 * Nr keys follow the pattern Nr, three digits, then an optional A, B or _D suffix, and the
		 * field names write _D as D. Not every number has every suffix: there is no nr002 or
		 * nr008, and the _D variants stop at Nr013_D. Code that walks these ids by number must not
		 * assume a complete series.
		 */
		public static final NumericValueId nr000 = new NumericValueId(INSTANCE,
																													"Nr000",
																													"");
		/**
		 * Nr000_D is its own key beside Nr000, so the two ids are distinct and neither stands in
		 * for the other.
		 */
		public static final NumericValueId nr000D = new NumericValueId(INSTANCE,
																													"Nr000_D",
																													"");
		public static final NumericValueId nr001 = new NumericValueId(INSTANCE,
																													"Nr001",
																													"");
		public static final NumericValueId nr001A = new NumericValueId(INSTANCE,
																													"Nr001A",
																													"");
		public static final NumericValueId nr002A = new NumericValueId(INSTANCE,
																													"Nr002A",
																													"");
		public static final NumericValueId nr002D = new NumericValueId(INSTANCE,
																													"Nr002_D",
																													"");
		public static final NumericValueId nr003 = new NumericValueId(INSTANCE,
																													"Nr003",
																													"");
		public static final NumericValueId nr003A = new NumericValueId(INSTANCE,
																													"Nr003A",
																													"");
		public static final NumericValueId nr003B = new NumericValueId(INSTANCE,
																													"Nr003B",
																													"");
		public static final NumericValueId nr003D = new NumericValueId(INSTANCE,
																													"Nr003_D",
																													"");
		public static final NumericValueId nr004 = new NumericValueId(INSTANCE,
																													"Nr004",
																													"");
		public static final NumericValueId nr004A = new NumericValueId(INSTANCE,
																													"Nr004A",
																													"");
		public static final NumericValueId nr004B = new NumericValueId(INSTANCE,
																													"Nr004B",
																													"");
		public static final NumericValueId nr004D = new NumericValueId(INSTANCE,
																													"Nr004_D",
																													"");
		public static final NumericValueId nr005 = new NumericValueId(INSTANCE,
																													"Nr005",
																													"");
		public static final NumericValueId nr005B = new NumericValueId(INSTANCE,
																													"Nr005B",
																													"");
		public static final NumericValueId nr005D = new NumericValueId(INSTANCE,
																													"Nr005_D",
																													"");
		public static final NumericValueId nr006 = new NumericValueId(INSTANCE,
																													"Nr006",
																													"");
		public static final NumericValueId nr006A = new NumericValueId(INSTANCE,
																													"Nr006A",
																													"");
		public static final NumericValueId nr006B = new NumericValueId(INSTANCE,
																													"Nr006B",
																													"");
		public static final NumericValueId nr006D = new NumericValueId(INSTANCE,
																													"Nr006_D",
																													"");
		public static final NumericValueId nr007 = new NumericValueId(INSTANCE,
																													"Nr007",
																													"");
		public static final NumericValueId nr007A = new NumericValueId(INSTANCE,
																													"Nr007A",
																													"");
		public static final NumericValueId nr007B = new NumericValueId(INSTANCE,
																													"Nr007B",
																													"");
		public static final NumericValueId nr007D = new NumericValueId(INSTANCE,
																													"Nr007_D",
																													"");
		public static final NumericValueId nr008A = new NumericValueId(INSTANCE,
																													"Nr008A",
																													"");
		public static final NumericValueId nr008B = new NumericValueId(INSTANCE,
																													"Nr008B",
																													"");
		public static final NumericValueId nr008D = new NumericValueId(INSTANCE,
																													"Nr008_D",
																													"");
		public static final NumericValueId nr009A = new NumericValueId(INSTANCE,
																													"Nr009A",
																													"");
		public static final NumericValueId nr009B = new NumericValueId(INSTANCE,
																													"Nr009B",
																													"");
		public static final NumericValueId nr009D = new NumericValueId(INSTANCE,
																													"Nr009_D",
																													"");
		public static final NumericValueId nr010 = new NumericValueId(INSTANCE,
																													"Nr010",
																													"");
		public static final NumericValueId nr010A = new NumericValueId(INSTANCE,
																													"Nr010A",
																													"");
		public static final NumericValueId nr010B = new NumericValueId(INSTANCE,
																													"Nr010B",
																													"");
		public static final NumericValueId nr010D = new NumericValueId(INSTANCE,
																													"Nr010_D",
																													"");
		public static final NumericValueId nr011 = new NumericValueId(INSTANCE,
																													"Nr011",
																													"");
		public static final NumericValueId nr011A = new NumericValueId(INSTANCE,
																													"Nr011A",
																													"");
		public static final NumericValueId nr011B = new NumericValueId(INSTANCE,
																													"Nr011B",
																													"");
		public static final NumericValueId nr011D = new NumericValueId(INSTANCE,
																													"Nr011_D",
																													"");
		public static final NumericValueId nr012 = new NumericValueId(INSTANCE,
																													"Nr012",
																													"");
		public static final NumericValueId nr012A = new NumericValueId(INSTANCE,
																													"Nr012A",
																													"");
		public static final NumericValueId nr012B = new NumericValueId(INSTANCE,
																													"Nr012B",
																													"");
		public static final NumericValueId nr012D = new NumericValueId(INSTANCE,
																													"Nr012_D",
																													"");
		public static final NumericValueId nr013 = new NumericValueId(INSTANCE,
																													"Nr013",
																													"");
		public static final NumericValueId nr013A = new NumericValueId(INSTANCE,
																													"Nr013A",
																													"");
		/**
		 * nr013B is an IntegerValueId while nr013, nr013A and nr013D are NumericValueId. The same
		 * split holds for the B ids of 015, 017, 020, 023, 026, 029 and 034; every other B id is
		 * numeric. Changing one of these types changes the static type that callers compile
		 * against, so every use has to change with it.
		 */
		public static final IntegerValueId nr013B = new IntegerValueId(INSTANCE,
																													"Nr013B",
																													"");
		public static final NumericValueId nr013D = new NumericValueId(INSTANCE,
																													"Nr013_D",
																													"");
		public static final NumericValueId nr014 = new NumericValueId(INSTANCE,
																													"Nr014",
																													"");
		public static final NumericValueId nr014A = new NumericValueId(INSTANCE,
																													"Nr014A",
																													"");
		public static final NumericValueId nr014B = new NumericValueId(INSTANCE,
																													"Nr014B",
																													"");
		public static final NumericValueId nr015 = new NumericValueId(INSTANCE,
																													"Nr015",
																													"");
		public static final NumericValueId nr015A = new NumericValueId(INSTANCE,
																													"Nr015A",
																													"");
		public static final IntegerValueId nr015B = new IntegerValueId(INSTANCE,
																													"Nr015B",
																													"");
		public static final NumericValueId nr016A = new NumericValueId(INSTANCE,
																													"Nr016A",
																													"");
		public static final NumericValueId nr016B = new NumericValueId(INSTANCE,
																													"Nr016B",
																													"");
		public static final NumericValueId nr017A = new NumericValueId(INSTANCE,
																													"Nr017A",
																													"");
		public static final IntegerValueId nr017B = new IntegerValueId(INSTANCE,
																													"Nr017B",
																													"");
		public static final NumericValueId nr018A = new NumericValueId(INSTANCE,
																													"Nr018A",
																													"");
		public static final NumericValueId nr018B = new NumericValueId(INSTANCE,
																													"Nr018B",
																													"");
		public static final NumericValueId nr019A = new NumericValueId(INSTANCE,
																													"Nr019A",
																													"");
		public static final NumericValueId nr019B = new NumericValueId(INSTANCE,
																													"Nr019B",
																													"");
		public static final NumericValueId nr020A = new NumericValueId(INSTANCE,
																													"Nr020A",
																													"");
		public static final IntegerValueId nr020B = new IntegerValueId(INSTANCE,
																													"Nr020B",
																													"");
		public static final NumericValueId nr021 = new NumericValueId(INSTANCE,
																													"Nr021",
																													"");
		public static final NumericValueId nr021A = new NumericValueId(INSTANCE,
																													"Nr021A",
																													"");
		public static final NumericValueId nr021B = new NumericValueId(INSTANCE,
																													"Nr021B",
																													"");
		public static final NumericValueId nr022 = new NumericValueId(INSTANCE,
																													"Nr022",
																													"");
		public static final NumericValueId nr022A = new NumericValueId(INSTANCE,
																													"Nr022A",
																													"");
		public static final NumericValueId nr022B = new NumericValueId(INSTANCE,
																													"Nr022B",
																													"");
		public static final NumericValueId nr023A = new NumericValueId(INSTANCE,
																													"Nr023A",
																													"");
		public static final IntegerValueId nr023B = new IntegerValueId(INSTANCE,
																													"Nr023B",
																													"");
		public static final NumericValueId nr024 = new NumericValueId(INSTANCE,
																													"Nr024",
																													"");
		public static final NumericValueId nr024A = new NumericValueId(INSTANCE,
																													"Nr024A",
																													"");
		public static final NumericValueId nr024B = new NumericValueId(INSTANCE,
																													"Nr024B",
																													"");
		public static final NumericValueId nr025 = new NumericValueId(INSTANCE,
																													"Nr025",
																													"");
		public static final NumericValueId nr025A = new NumericValueId(INSTANCE,
																													"Nr025A",
																													"");
		public static final NumericValueId nr025B = new NumericValueId(INSTANCE,
																													"Nr025B",
																													"");
		public static final NumericValueId nr026 = new NumericValueId(INSTANCE,
																													"Nr026",
																													"");
		public static final NumericValueId nr026A = new NumericValueId(INSTANCE,
																													"Nr026A",
																													"");
		public static final IntegerValueId nr026B = new IntegerValueId(INSTANCE,
																													"Nr026B",
																													"");
		public static final NumericValueId nr027 = new NumericValueId(INSTANCE,
																													"Nr027",
																													"");
		public static final NumericValueId nr027A = new NumericValueId(INSTANCE,
																													"Nr027A",
																													"");
		public static final NumericValueId nr027B = new NumericValueId(INSTANCE,
																													"Nr027B",
																													"");
		public static final NumericValueId nr028 = new NumericValueId(INSTANCE,
																													"Nr028",
																													"");
		public static final NumericValueId nr028A = new NumericValueId(INSTANCE,
																													"Nr028A",
																													"");
		public static final NumericValueId nr028B = new NumericValueId(INSTANCE,
																													"Nr028B",
																													"");
		public static final NumericValueId nr029A = new NumericValueId(INSTANCE,
																													"Nr029A",
																													"");
		public static final IntegerValueId nr029B = new IntegerValueId(INSTANCE,
																													"Nr029B",
																													"");
		public static final NumericValueId nr030A = new NumericValueId(INSTANCE,
																													"Nr030A",
																													"");
		public static final NumericValueId nr030B = new NumericValueId(INSTANCE,
																													"Nr030B",
																													"");
		public static final NumericValueId nr031 = new NumericValueId(INSTANCE,
																													"Nr031",
																													"");
		public static final NumericValueId nr031A = new NumericValueId(INSTANCE,
																													"Nr031A",
																													"");
		public static final NumericValueId nr031B = new NumericValueId(INSTANCE,
																													"Nr031B",
																													"");
		public static final NumericValueId nr032A = new NumericValueId(INSTANCE,
																													"Nr032A",
																													"");
		public static final NumericValueId nr032B = new NumericValueId(INSTANCE,
																													"Nr032B",
																													"");
		public static final NumericValueId nr033 = new NumericValueId(INSTANCE,
																													"Nr033",
																													"");
		public static final NumericValueId nr033A = new NumericValueId(INSTANCE,
																													"Nr033A",
																													"");
		public static final NumericValueId nr033B = new NumericValueId(INSTANCE,
																													"Nr033B",
																													"");
		public static final NumericValueId nr034 = new NumericValueId(INSTANCE,
																													"Nr034",
																													"");
		public static final NumericValueId nr034A = new NumericValueId(INSTANCE,
																													"Nr034A",
																													"");
		public static final IntegerValueId nr034B = new IntegerValueId(INSTANCE,
																													"Nr034B",
																													"");
		/**
		 * The id class fixes the value type. nr035 is an IntegerValueId while nr035A and nr035B
		 * are NumericValueId, so code that reads or writes them must use the matching type for
		 * each one.
		 */
		public static final IntegerValueId nr035 = new IntegerValueId(INSTANCE,
				"Nr035", "");
		public static final NumericValueId nr035A = new NumericValueId(INSTANCE,
				"Nr035A", "");
		public static final NumericValueId nr035B = new NumericValueId(INSTANCE,
				"Nr035B", "");
		/**
		 * nr036 and nr038 follow the same split: the unsuffixed id is an IntegerValueId and its A
		 * and B siblings are NumericValueId.
		 */
		public static final IntegerValueId nr036 = new IntegerValueId(INSTANCE,
				"Nr036", "");
		public static final NumericValueId nr036A = new NumericValueId(INSTANCE,
				"Nr036A", "");
		public static final NumericValueId nr036B = new NumericValueId(INSTANCE,
				"Nr036B", "");
		public static final NumericValueId nr037A = new NumericValueId(INSTANCE,
				"Nr037A", "");
		public static final NumericValueId nr037B = new NumericValueId(INSTANCE,
				"Nr037B", "");
		public static final IntegerValueId nr038 = new IntegerValueId(INSTANCE,
				"Nr038", "");
		public static final NumericValueId nr038A = new NumericValueId(INSTANCE,
				"Nr038A", "");
		public static final NumericValueId nr038B = new NumericValueId(INSTANCE,
				"Nr038B", "");
		public static final NumericValueId nr039A = new NumericValueId(INSTANCE,
				"Nr039A", "");
		/**
		 * Here the pattern is reversed: nr039B is an IntegerValueId while nr039A is a
		 * NumericValueId.
		 */
		public static final IntegerValueId nr039B = new IntegerValueId(INSTANCE,
				"Nr039B", "");
		/**
		 * From nr040 onward most unsuffixed ids are NumericValueId. nr110 is the only later
		 * unsuffixed IntegerValueId.
		 */
		public static final NumericValueId nr040 = new NumericValueId(INSTANCE,
				"Nr040", "");
		public static final NumericValueId nr040A = new NumericValueId(INSTANCE,
				"Nr040A", "");
		public static final NumericValueId nr040B = new NumericValueId(INSTANCE,
				"Nr040B", "");
		public static final NumericValueId nr041 = new NumericValueId(INSTANCE,
				"Nr041", "");
		public static final NumericValueId nr041A = new NumericValueId(INSTANCE,
				"Nr041A", "");
		public static final NumericValueId nr041B = new NumericValueId(INSTANCE,
				"Nr041B", "");
		public static final NumericValueId nr042 = new NumericValueId(INSTANCE,
				"Nr042", "");
		public static final NumericValueId nr042A = new NumericValueId(INSTANCE,
				"Nr042A", "");
		public static final NumericValueId nr043 = new NumericValueId(INSTANCE,
				"Nr043", "");
		public static final NumericValueId nr044 = new NumericValueId(INSTANCE,
				"Nr044", "");
		public static final NumericValueId nr045 = new NumericValueId(INSTANCE,
				"Nr045", "");
		public static final NumericValueId nr045A = new NumericValueId(INSTANCE,
				"Nr045A", "");
		public static final NumericValueId nr046 = new NumericValueId(INSTANCE,
				"Nr046", "");
		public static final NumericValueId nr046A = new NumericValueId(INSTANCE,
				"Nr046A", "");
		public static final NumericValueId nr047 = new NumericValueId(INSTANCE,
				"Nr047", "");
		public static final NumericValueId nr047A = new NumericValueId(INSTANCE,
				"Nr047A", "");
		public static final NumericValueId nr048 = new NumericValueId(INSTANCE,
				"Nr048", "");
		public static final NumericValueId nr048A = new NumericValueId(INSTANCE,
				"Nr048A", "");
		public static final NumericValueId nr049 = new NumericValueId(INSTANCE,
				"Nr049", "");
		public static final NumericValueId nr049A = new NumericValueId(INSTANCE,
				"Nr049A", "");
		public static final NumericValueId nr050 = new NumericValueId(INSTANCE,
				"Nr050", "");
		public static final NumericValueId nr050A = new NumericValueId(INSTANCE,
				"Nr050A", "");
		public static final NumericValueId nr051 = new NumericValueId(INSTANCE,
				"Nr051", "");
		public static final NumericValueId nr051A = new NumericValueId(INSTANCE,
				"Nr051A", "");
		public static final NumericValueId nr052 = new NumericValueId(INSTANCE,
				"Nr052", "");
		/**
		 * nr052A is an IntegerValueId although nr052 is a NumericValueId, so the A suffix alone
		 * does not decide the type.
		 */
		public static final IntegerValueId nr052A = new IntegerValueId(INSTANCE,
				"Nr052A", "");
		public static final NumericValueId nr053 = new NumericValueId(INSTANCE,
				"Nr053", "");
		public static final NumericValueId nr053A = new NumericValueId(INSTANCE,
				"Nr053A", "");
		public static final NumericValueId nr054 = new NumericValueId(INSTANCE,
				"Nr054", "");
		public static final NumericValueId nr054A = new NumericValueId(INSTANCE,
				"Nr054A", "");
		public static final NumericValueId nr055A = new NumericValueId(INSTANCE,
				"Nr055A", "");
		public static final NumericValueId nr056A = new NumericValueId(INSTANCE,
				"Nr056A", "");
		public static final NumericValueId nr057A = new NumericValueId(INSTANCE,
				"Nr057A", "");
		public static final NumericValueId nr058A = new NumericValueId(INSTANCE,
				"Nr058A", "");
		public static final NumericValueId nr059A = new NumericValueId(INSTANCE,
				"Nr059A", "");
		public static final NumericValueId nr060A = new NumericValueId(INSTANCE,
				"Nr060A", "");
		public static final NumericValueId nr061A = new NumericValueId(INSTANCE,
				"Nr061A", "");
		public static final NumericValueId nr062A = new NumericValueId(INSTANCE,
				"Nr062A", "");
		public static final NumericValueId nr063A = new NumericValueId(INSTANCE,
				"Nr063A", "");
		public static final NumericValueId nr064A = new NumericValueId(INSTANCE,
				"Nr064A", "");
		/**
		 * nr065A is the only IntegerValueId among the A ids from nr055A to nr067A. All the others
		 * in that run are NumericValueId.
		 */
		public static final IntegerValueId nr065A = new IntegerValueId(INSTANCE,
				"Nr065A", "");
		public static final NumericValueId nr066A = new NumericValueId(INSTANCE,
				"Nr066A", "");
		public static final NumericValueId nr067A = new NumericValueId(INSTANCE,
				"Nr067A", "");
		public static final NumericValueId nr071 = new NumericValueId(INSTANCE,
				"Nr071", "");
		public static final NumericValueId nr072 = new NumericValueId(INSTANCE,
				"Nr072", "");
		public static final NumericValueId nr073 = new NumericValueId(INSTANCE,
				"Nr073", "");
		public static final NumericValueId nr075 = new NumericValueId(INSTANCE,
				"Nr075", "");
		public static final NumericValueId nr076 = new NumericValueId(INSTANCE,
				"Nr076", "");
		public static final NumericValueId nr077 = new NumericValueId(INSTANCE,
				"Nr077", "");
		public static final NumericValueId nr079 = new NumericValueId(INSTANCE,
				"Nr079", "");
		public static final NumericValueId nr080 = new NumericValueId(INSTANCE,
				"Nr080", "");
		public static final NumericValueId nr081 = new NumericValueId(INSTANCE,
				"Nr081", "");
		public static final NumericValueId nr082 = new NumericValueId(INSTANCE,
				"Nr082", "");
		public static final NumericValueId nr083 = new NumericValueId(INSTANCE,
				"Nr083", "");
		public static final NumericValueId nr084 = new NumericValueId(INSTANCE,
				"Nr084", "");
		public static final NumericValueId nr085 = new NumericValueId(INSTANCE,
				"Nr085", "");
		public static final NumericValueId nr085B = new NumericValueId(
				INSTANCE, "Nr085B", "");
		public static final NumericValueId nr086 = new NumericValueId(INSTANCE,
				"Nr086", "");
		public static final NumericValueId nr087 = new NumericValueId(INSTANCE,
				"Nr087", "");
		public static final NumericValueId nr088 = new NumericValueId(INSTANCE,
				"Nr088", "");
		public static final NumericValueId nr089 = new NumericValueId(INSTANCE,
				"Nr089", "");
		public static final NumericValueId nr090 = new NumericValueId(INSTANCE,
				"Nr090", "");
		public static final NumericValueId nr091 = new NumericValueId(INSTANCE,
				"Nr091", "");
		public static final NumericValueId nr092 = new NumericValueId(INSTANCE,
				"Nr092", "");
		public static final NumericValueId nr093 = new NumericValueId(INSTANCE,
				"Nr093", "");
		public static final NumericValueId nr094 = new NumericValueId(INSTANCE,
				"Nr094", "");
		public static final NumericValueId nr095 = new NumericValueId(INSTANCE,
				"Nr095", "");
		public static final NumericValueId nr096 = new NumericValueId(INSTANCE,
				"Nr096", "");
		public static final NumericValueId nr097 = new NumericValueId(INSTANCE,
				"Nr097", "");
		public static final NumericValueId nr098 = new NumericValueId(INSTANCE,
				"Nr098", "");
		public static final NumericValueId nr099 = new NumericValueId(INSTANCE,
				"Nr099", "");
		public static final NumericValueId nr100 = new NumericValueId(INSTANCE,
				"Nr100", "");
		public static final NumericValueId nr101 = new NumericValueId(INSTANCE,
				"Nr101", "");
		public static final NumericValueId nr102 = new NumericValueId(INSTANCE,
				"Nr102", "");
		public static final NumericValueId nr103 = new NumericValueId(INSTANCE,
				"Nr103", "");
		public static final NumericValueId nr104 = new NumericValueId(INSTANCE,
				"Nr104", "");
		public static final NumericValueId nr105 = new NumericValueId(INSTANCE,
				"Nr105", "");
		public static final NumericValueId nr109 = new NumericValueId(INSTANCE,
				"Nr109", "");
		public static final IntegerValueId nr110 = new IntegerValueId(INSTANCE,
				"Nr110", "");
		public static final NumericValueId nr111 = new NumericValueId(INSTANCE,
				"Nr111", "");
		public static final NumericValueId nr112 = new NumericValueId(INSTANCE,
				"Nr112", "");
		public static final NumericValueId nr113 = new NumericValueId(INSTANCE,
				"Nr113", "");
		public static final NumericValueId nr201 = new NumericValueId(INSTANCE,
				"Nr201", "");
		public static final NumericValueId nr204 = new NumericValueId(INSTANCE,
				"Nr204", "");
		public static final NumericValueId nr206 = new NumericValueId(INSTANCE,
				"Nr206", "");
		public static final NumericValueId nr214 = new NumericValueId(INSTANCE,
				"Nr214", "");
		public static final NumericValueId nr215 = new NumericValueId(INSTANCE,
				"Nr215", "");
		public static final NumericValueId nr541 = new NumericValueId(INSTANCE,
				"Nr541", "");
		public static final NumericValueId nr544 = new NumericValueId(INSTANCE,
				"Nr544", "");
		/**
		 * The Nrz ids have their own key prefix, separate from the Nr ids. Nrz070 and Nr071 are
		 * therefore different keys even where the numbers sit close together.
		 */
		public static final NumericValueId nrz070 = new NumericValueId(INSTANCE,
				"Nrz070", "");
		public static final NumericValueId nrz072 = new NumericValueId(INSTANCE,
				"Nrz072", "");
		public static final NumericValueId nrz075 = new NumericValueId(INSTANCE,
				"Nrz075", "");
		public static final NumericValueId nrz076A = new NumericValueId(
				INSTANCE, "Nrz076A", "");
		public static final NumericValueId nrz077A = new NumericValueId(
				INSTANCE, "Nrz077A", "");
		public static final NumericValueId nrz078A = new NumericValueId(
				INSTANCE, "Nrz078A", "");
		public static final NumericValueId nrz081 = new NumericValueId(INSTANCE,
				"Nrz081", "");
		/**
		 * The key string, not the Java field name, identifies the value in the namespace. Here
		 * nrz110Mit is registered as "Nrz110_mit", so renaming the field leaves the key alone,
		 * while editing the string changes which value the id refers to. The same holds for the
		 * other _mit and _ohne pairs.
		 */
		public static final NumericValueId nrz110Mit = new NumericValueId(
				INSTANCE, "Nrz110_mit", "");
		public static final NumericValueId nrz110Ohne = new NumericValueId(
				INSTANCE, "Nrz110_ohne", "");
		public static final NumericValueId nrz111Mit = new NumericValueId(
				INSTANCE, "Nrz111_mit", "");
		public static final NumericValueId nrz111Ohne = new NumericValueId(
				INSTANCE, "Nrz111_ohne", "");
		public static final NumericValueId nrz112Mit = new NumericValueId(
				INSTANCE, "Nrz112_mit", "");
		public static final NumericValueId nrz112Ohne = new NumericValueId(
				INSTANCE, "Nrz112_ohne", "");
		public static final NumericValueId nrz113Mit = new NumericValueId(
				INSTANCE, "Nrz113_mit", "");
		public static final NumericValueId nrz113Ohne = new NumericValueId(
				INSTANCE, "Nrz113_ohne", "");
		/**
		 * The field name drops the underscore that the key keeps. nrz425465 maps to "Nrz425_465",
		 * so look up this id by the string, not by the field name.
		 */
		public static final NumericValueId nrz425465 = new NumericValueId(
				INSTANCE, "Nrz425_465", "");
		/**
		 * Six separate boolean keys: one without a page suffix and one each for Page1 to Page5.
		 * Each is its own id, so setting one leaves the others as they are.
		 */
		public static final BooleanValueId pidNummerSt = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST", "", false);
		public static final BooleanValueId pidNummerStPage1 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page1", "", false);
		public static final BooleanValueId pidNummerStPage2 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page2", "", false);
		public static final BooleanValueId pidNummerStPage3 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page3", "", false);
		public static final BooleanValueId pidNummerStPage4 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page4", "", false);
		public static final BooleanValueId pidNummerStPage5 = new BooleanValueId(
				INSTANCE, "PID_Nummer_ST_Page5", "", false);
		/**
		 * The Table ids are the only StringValueId ids in the form. Their keys carry the same A
		 * and B suffixes as the field names.
		 */
		public static final StringValueId table000A = new StringValueId(
				INSTANCE, "Table000A", "");
		public static final StringValueId table001A = new StringValueId(
				INSTANCE, "Table001A", "");
		public static final StringValueId table001B = new StringValueId(
				INSTANCE, "Table001B", "");
		public static final StringValueId table002B = new StringValueId(
				INSTANCE, "Table002B", "");
		public static final StringValueId table003 = new StringValueId(
				INSTANCE, "Table003", "");
		/**
		 * The Tb ids are declared as StringValueId. Code that reads them through these fields gets
		 * a StringValueId, not a list or range type.
		 */
		public static final StringValueId tb000Table = new StringValueId(INSTANCE, "Tb000", "");
		public static final StringValueId tb000DTable = new StringValueId(INSTANCE, "Tb000_D", "");
		public static final StringValueId tb002Table = new StringValueId(INSTANCE, "Tb002", "");
		public static final StringValueId tb003Table = new StringValueId(INSTANCE, "Tb003", "");
		public static final StringValueId tb004Table = new StringValueId(INSTANCE, "Tb004", "");
		public static final StringValueId guthabenTable = new StringValueId(INSTANCE, "TbGuthaben", "");
		public static final BooleanValueId tx001BPField = new BooleanValueId(INSTANCE, "Tx001B_P", "", false);
		public static final BooleanValueId tx001DField = new BooleanValueId(INSTANCE, "Tx001_D", "", false);
		public static final BooleanValueId tx002Field = new BooleanValueId(INSTANCE, "Tx002", "", false);
		public static final BooleanValueId tx002AField = new BooleanValueId(INSTANCE, "Tx002A", "", false);
		public static final BooleanValueId tx002BField = new BooleanValueId(INSTANCE, "Tx002B", "", false);
		public static final BooleanValueId tx003Field = new BooleanValueId(INSTANCE, "Tx003", "", false);
		public static final BooleanValueId tx003BField = new BooleanValueId(INSTANCE, "Tx003B", "", false);
		public static final BooleanValueId tx004Field = new BooleanValueId(INSTANCE, "Tx004", "", false);
		public static final BooleanValueId tx004BField = new BooleanValueId(INSTANCE, "Tx004B", "", false);
		public static final BooleanValueId tx005Field = new BooleanValueId(INSTANCE, "Tx005", "", false);
		public static final BooleanValueId tx005AField = new BooleanValueId(INSTANCE, "Tx005A", "", false);
		public static final BooleanValueId tx005BField = new BooleanValueId(INSTANCE, "Tx005B", "", false);
		public static final BooleanValueId tx006Field = new BooleanValueId(INSTANCE, "Tx006", "", false);
		public static final BooleanValueId tx006AField = new BooleanValueId(INSTANCE, "Tx006A", "", false);
		public static final BooleanValueId tx006BField = new BooleanValueId(INSTANCE, "Tx006B", "", false);
		public static final BooleanValueId tx007Field = new BooleanValueId(INSTANCE, "Tx007", "", false);
		public static final BooleanValueId tx007AField = new BooleanValueId(INSTANCE, "Tx007A", "", false);
		public static final BooleanValueId tx007BField = new BooleanValueId(INSTANCE, "Tx007B", "", false);
		public static final BooleanValueId tx008AField = new BooleanValueId(INSTANCE, "Tx008A", "", false);
		public static final BooleanValueId tx008BField = new BooleanValueId(INSTANCE, "Tx008B", "", false);
		public static final BooleanValueId tx009AField = new BooleanValueId(INSTANCE, "Tx009A", "", false);
		public static final BooleanValueId tx009BField = new BooleanValueId(INSTANCE, "Tx009B", "", false);
		public static final BooleanValueId tx011BField = new BooleanValueId(INSTANCE, "Tx011B", "", false);
		public static final BooleanValueId tx012BField = new BooleanValueId(INSTANCE, "Tx012B", "", false);
		public static final BooleanValueId tx013BField = new BooleanValueId(INSTANCE, "Tx013B", "", false);
		public static final BooleanValueId tx015Field = new BooleanValueId(INSTANCE, "Tx015", "", false);
		public static final BooleanValueId tx040Field = new BooleanValueId(INSTANCE, "Tx040", "", false);
		public static final BooleanValueId tx043Field = new BooleanValueId(INSTANCE, "Tx043", "", false);
		public static final BooleanValueId businessLocationField = new BooleanValueId(INSTANCE, "TxBusinessLocation", "", false);
		public static final BooleanValueId municipalityField = new BooleanValueId(INSTANCE, "TxMunicipality", "", false);
		public static final BooleanValueId municipalityAuField = new BooleanValueId(INSTANCE, "TxMunicipalityAU", "", false);
		public static final BooleanValueId uuidField = new BooleanValueId(INSTANCE, "TxUUID", "", false);

		/**
		 * Returns the single object built during class initialization. The first call runs the
		 * static initializer, which also constructs every value-id field declared in this class.
		 */
		public static FieldIds getInstance() {
			return INSTANCE;
		}

		/**
		 * Private, so INSTANCE is the only FieldIds object. The registration code adds to that
		 * field directly.
		 */
		private FieldIds(ValueConstants parent, String id) {
			super(parent, id);
		}

		/**
		 * Adds to INSTANCE, which equals this only because the private constructor runs once. A
		 * new id needs both a declaration below and an addValueId call here. A declared field that
		 * is not listed here is not added by this method.
		 */
		@Override
		protected void initialize() {
			INSTANCE.addValueId(bc001);
			INSTANCE.addValueId(bc002);
			INSTANCE.addValueId(bc003);
			INSTANCE.addValueId(bc004);
			INSTANCE.addValueId(bc005);
			INSTANCE.addValueId(bc010);
			INSTANCE.addValueId(bc011);
			INSTANCE.addValueId(bemerkungen);
			INSTANCE.addValueId(cb000);
			INSTANCE.addValueId(cb000A);
			INSTANCE.addValueId(cb000B);
			INSTANCE.addValueId(cb001);
			INSTANCE.addValueId(cb001A);
			INSTANCE.addValueId(cb001B);
			INSTANCE.addValueId(cb002);
			INSTANCE.addValueId(cb002A);
			INSTANCE.addValueId(cb002B);
			INSTANCE.addValueId(cb003B);
			INSTANCE.addValueId(cb004);
			INSTANCE.addValueId(cb004B);
			INSTANCE.addValueId(cb005B);
			INSTANCE.addValueId(cb006B);
			INSTANCE.addValueId(cb007B);
			INSTANCE.addValueId(cb008B);
			INSTANCE.addValueId(cb009B);
			INSTANCE.addValueId(cb010);
			INSTANCE.addValueId(cb010B);
			INSTANCE.addValueId(cb011);
			INSTANCE.addValueId(cb011B);
			INSTANCE.addValueId(cb012B);
			INSTANCE.addValueId(cb013B);
			INSTANCE.addValueId(cb014B);
			INSTANCE.addValueId(cb015B);
			INSTANCE.addValueId(cb016B);
			INSTANCE.addValueId(cb017B);
			INSTANCE.addValueId(cb018B);
			INSTANCE.addValueId(cb032);
			INSTANCE.addValueId(cb033);
			INSTANCE.addValueId(dt000);
			INSTANCE.addValueId(dt001);
			INSTANCE.addValueId(lbTaxYear1);
			INSTANCE.addValueId(lbTaxYear2);
			INSTANCE.addValueId(lbTb000);
			INSTANCE.addValueId(lbTbGuthaben);
			INSTANCE.addValueId(li000);
			INSTANCE.addValueId(li000D);
			INSTANCE.addValueId(li001);
			INSTANCE.addValueId(li001B);
			INSTANCE.addValueId(li002B);
			INSTANCE.addValueId(liMunicipalityId);
			INSTANCE.addValueId(nameVornameSt);
			INSTANCE.addValueId(nameVornameStPage1);
			INSTANCE.addValueId(nameVornameStPage2);
			INSTANCE.addValueId(nameVornameStPage3);
			INSTANCE.addValueId(nameVornameStPage4);
			INSTANCE.addValueId(nameVornameStPage5);
			INSTANCE.addValueId(nr000);
			INSTANCE.addValueId(nr000D);
			INSTANCE.addValueId(nr001);
			INSTANCE.addValueId(nr001A);
			INSTANCE.addValueId(nr002A);
			INSTANCE.addValueId(nr002D);
			INSTANCE.addValueId(nr003);
			INSTANCE.addValueId(nr003A);
			INSTANCE.addValueId(nr003B);
			INSTANCE.addValueId(nr003D);
			INSTANCE.addValueId(nr004);
			INSTANCE.addValueId(nr004A);
			INSTANCE.addValueId(nr004B);
			INSTANCE.addValueId(nr004D);
			INSTANCE.addValueId(nr005);
			INSTANCE.addValueId(nr005B);
			INSTANCE.addValueId(nr005D);
			INSTANCE.addValueId(nr006);
			INSTANCE.addValueId(nr006A);
			INSTANCE.addValueId(nr006B);
			INSTANCE.addValueId(nr006D);
			INSTANCE.addValueId(nr007);
			INSTANCE.addValueId(nr007A);
			INSTANCE.addValueId(nr007B);
			INSTANCE.addValueId(nr007D);
			INSTANCE.addValueId(nr008A);
			INSTANCE.addValueId(nr008B);
			INSTANCE.addValueId(nr008D);
			INSTANCE.addValueId(nr009A);
			INSTANCE.addValueId(nr009B);
			INSTANCE.addValueId(nr009D);
			INSTANCE.addValueId(nr010);
			INSTANCE.addValueId(nr010A);
			INSTANCE.addValueId(nr010B);
			INSTANCE.addValueId(nr010D);
			INSTANCE.addValueId(nr011);
			INSTANCE.addValueId(nr011A);
			INSTANCE.addValueId(nr011B);
			INSTANCE.addValueId(nr011D);
			INSTANCE.addValueId(nr012);
			INSTANCE.addValueId(nr012A);
			INSTANCE.addValueId(nr012B);
			INSTANCE.addValueId(nr012D);
			INSTANCE.addValueId(nr013);
			INSTANCE.addValueId(nr013A);
			INSTANCE.addValueId(nr013B);
			INSTANCE.addValueId(nr013D);
			INSTANCE.addValueId(nr014);
			INSTANCE.addValueId(nr014A);
			INSTANCE.addValueId(nr014B);
			INSTANCE.addValueId(nr015);
			INSTANCE.addValueId(nr015A);
			INSTANCE.addValueId(nr015B);
			INSTANCE.addValueId(nr016A);
			INSTANCE.addValueId(nr016B);
			INSTANCE.addValueId(nr017A);
			INSTANCE.addValueId(nr017B);
			INSTANCE.addValueId(nr018A);
			INSTANCE.addValueId(nr018B);
			INSTANCE.addValueId(nr019A);
			INSTANCE.addValueId(nr019B);
			INSTANCE.addValueId(nr020A);
			INSTANCE.addValueId(nr020B);
			INSTANCE.addValueId(nr021);
			INSTANCE.addValueId(nr021A);
			INSTANCE.addValueId(nr021B);
			INSTANCE.addValueId(nr022);
			INSTANCE.addValueId(nr022A);
			INSTANCE.addValueId(nr022B);
			INSTANCE.addValueId(nr023A);
			INSTANCE.addValueId(nr023B);
			INSTANCE.addValueId(nr024);
			INSTANCE.addValueId(nr024A);
			INSTANCE.addValueId(nr024B);
			INSTANCE.addValueId(nr025);
			INSTANCE.addValueId(nr025A);
			INSTANCE.addValueId(nr025B);
			INSTANCE.addValueId(nr026);
			INSTANCE.addValueId(nr026A);
			INSTANCE.addValueId(nr026B);
			INSTANCE.addValueId(nr027);
			INSTANCE.addValueId(nr027A);
			INSTANCE.addValueId(nr027B);
			INSTANCE.addValueId(nr028);
			INSTANCE.addValueId(nr028A);
			INSTANCE.addValueId(nr028B);
			INSTANCE.addValueId(nr029A);
			INSTANCE.addValueId(nr029B);
			INSTANCE.addValueId(nr030A);
			INSTANCE.addValueId(nr030B);
			INSTANCE.addValueId(nr031);
			INSTANCE.addValueId(nr031A);
			INSTANCE.addValueId(nr031B);
			INSTANCE.addValueId(nr032A);
			INSTANCE.addValueId(nr032B);
			INSTANCE.addValueId(nr033);
			INSTANCE.addValueId(nr033A);
			INSTANCE.addValueId(nr033B);
			INSTANCE.addValueId(nr034);
			INSTANCE.addValueId(nr034A);
			INSTANCE.addValueId(nr034B);
			INSTANCE.addValueId(nr035);
			INSTANCE.addValueId(nr035A);
			INSTANCE.addValueId(nr035B);
			INSTANCE.addValueId(nr036);
			INSTANCE.addValueId(nr036A);
			INSTANCE.addValueId(nr036B);
			INSTANCE.addValueId(nr037A);
			INSTANCE.addValueId(nr037B);
			INSTANCE.addValueId(nr038);
			INSTANCE.addValueId(nr038A);
			INSTANCE.addValueId(nr038B);
			INSTANCE.addValueId(nr039A);
			INSTANCE.addValueId(nr039B);
			INSTANCE.addValueId(nr040);
			INSTANCE.addValueId(nr040A);
			INSTANCE.addValueId(nr040B);
			INSTANCE.addValueId(nr041);
			INSTANCE.addValueId(nr041A);
			INSTANCE.addValueId(nr041B);
			INSTANCE.addValueId(nr042);
			INSTANCE.addValueId(nr042A);
			INSTANCE.addValueId(nr043);
			INSTANCE.addValueId(nr044);
			INSTANCE.addValueId(nr045);
			INSTANCE.addValueId(nr045A);
			INSTANCE.addValueId(nr046);
			INSTANCE.addValueId(nr046A);
			INSTANCE.addValueId(nr047);
			INSTANCE.addValueId(nr047A);
			INSTANCE.addValueId(nr048);
			INSTANCE.addValueId(nr048A);
			INSTANCE.addValueId(nr049);
			INSTANCE.addValueId(nr049A);
			INSTANCE.addValueId(nr050);
			INSTANCE.addValueId(nr050A);
			INSTANCE.addValueId(nr051);
			INSTANCE.addValueId(nr051A);
			INSTANCE.addValueId(nr052);
			INSTANCE.addValueId(nr052A);
			INSTANCE.addValueId(nr053);
			INSTANCE.addValueId(nr053A);
			INSTANCE.addValueId(nr054);
			INSTANCE.addValueId(nr054A);
			INSTANCE.addValueId(nr055A);
			INSTANCE.addValueId(nr056A);
			INSTANCE.addValueId(nr057A);
			INSTANCE.addValueId(nr058A);
			INSTANCE.addValueId(nr059A);
			INSTANCE.addValueId(nr060A);
			INSTANCE.addValueId(nr061A);
			INSTANCE.addValueId(nr062A);
			INSTANCE.addValueId(nr063A);
			INSTANCE.addValueId(nr064A);
			INSTANCE.addValueId(nr065A);
			INSTANCE.addValueId(nr066A);
			INSTANCE.addValueId(nr067A);
			INSTANCE.addValueId(nr071);
			INSTANCE.addValueId(nr072);
			INSTANCE.addValueId(nr073);
			INSTANCE.addValueId(nr075);
			INSTANCE.addValueId(nr076);
			INSTANCE.addValueId(nr077);
			INSTANCE.addValueId(nr079);
			INSTANCE.addValueId(nr080);
			INSTANCE.addValueId(nr081);
			INSTANCE.addValueId(nr082);
			INSTANCE.addValueId(nr083);
			INSTANCE.addValueId(nr084);
			INSTANCE.addValueId(nr085);
			INSTANCE.addValueId(nr085B);
			INSTANCE.addValueId(nr086);
			INSTANCE.addValueId(nr087);
			INSTANCE.addValueId(nr088);
			INSTANCE.addValueId(nr089);
			INSTANCE.addValueId(nr090);
			INSTANCE.addValueId(nr091);
			INSTANCE.addValueId(nr092);
			INSTANCE.addValueId(nr093);
			INSTANCE.addValueId(nr094);
			INSTANCE.addValueId(nr095);
			INSTANCE.addValueId(nr096);
			INSTANCE.addValueId(nr097);
			INSTANCE.addValueId(nr098);
			INSTANCE.addValueId(nr099);
			INSTANCE.addValueId(nr100);
			INSTANCE.addValueId(nr101);
			INSTANCE.addValueId(nr102);
			INSTANCE.addValueId(nr103);
			INSTANCE.addValueId(nr104);
			INSTANCE.addValueId(nr105);
			INSTANCE.addValueId(nr109);
			INSTANCE.addValueId(nr110);
			INSTANCE.addValueId(nr111);
			INSTANCE.addValueId(nr112);
			INSTANCE.addValueId(nr113);
			INSTANCE.addValueId(nr201);
			INSTANCE.addValueId(nr204);
			INSTANCE.addValueId(nr206);
			INSTANCE.addValueId(nr214);
			INSTANCE.addValueId(nr215);
			INSTANCE.addValueId(nr541);
			INSTANCE.addValueId(nr544);
			INSTANCE.addValueId(nrz070);
			INSTANCE.addValueId(nrz072);
			INSTANCE.addValueId(nrz075);
			INSTANCE.addValueId(nrz076A);
			INSTANCE.addValueId(nrz077A);
			INSTANCE.addValueId(nrz078A);
			INSTANCE.addValueId(nrz081);
			INSTANCE.addValueId(nrz110Mit);
			INSTANCE.addValueId(nrz110Ohne);
			INSTANCE.addValueId(nrz111Mit);
			INSTANCE.addValueId(nrz111Ohne);
			INSTANCE.addValueId(nrz112Mit);
			INSTANCE.addValueId(nrz112Ohne);
			INSTANCE.addValueId(nrz113Mit);
			INSTANCE.addValueId(nrz113Ohne);
			INSTANCE.addValueId(nrz425465);
			INSTANCE.addValueId(pidNummerSt);
			INSTANCE.addValueId(pidNummerStPage1);
			INSTANCE.addValueId(pidNummerStPage2);
			INSTANCE.addValueId(pidNummerStPage3);
			INSTANCE.addValueId(pidNummerStPage4);
			INSTANCE.addValueId(pidNummerStPage5);
			INSTANCE.addValueId(table000A);
			INSTANCE.addValueId(table001A);
			INSTANCE.addValueId(table001B);
			INSTANCE.addValueId(table002B);
			INSTANCE.addValueId(table003);
			INSTANCE.addValueId(tb000Table);
			INSTANCE.addValueId(tb000DTable);
			INSTANCE.addValueId(tb002Table);
			INSTANCE.addValueId(tb003Table);
			INSTANCE.addValueId(tb004Table);
			INSTANCE.addValueId(guthabenTable);
			INSTANCE.addValueId(tx001BPField);
			INSTANCE.addValueId(tx001DField);
			INSTANCE.addValueId(tx002Field);
			INSTANCE.addValueId(tx002AField);
			INSTANCE.addValueId(tx002BField);
			INSTANCE.addValueId(tx003Field);
			INSTANCE.addValueId(tx003BField);
			INSTANCE.addValueId(tx004Field);
			INSTANCE.addValueId(tx004BField);
			INSTANCE.addValueId(tx005Field);
			INSTANCE.addValueId(tx005AField);
			INSTANCE.addValueId(tx005BField);
			INSTANCE.addValueId(tx006Field);
			INSTANCE.addValueId(tx006AField);
			INSTANCE.addValueId(tx006BField);
			INSTANCE.addValueId(tx007Field);
			INSTANCE.addValueId(tx007AField);
			INSTANCE.addValueId(tx007BField);
			INSTANCE.addValueId(tx008AField);
			INSTANCE.addValueId(tx008BField);
			INSTANCE.addValueId(tx009AField);
			INSTANCE.addValueId(tx009BField);
			INSTANCE.addValueId(tx011BField);
			INSTANCE.addValueId(tx012BField);
			INSTANCE.addValueId(tx013BField);
			INSTANCE.addValueId(tx015Field);
			INSTANCE.addValueId(tx040Field);
			INSTANCE.addValueId(tx043Field);
			INSTANCE.addValueId(businessLocationField);
			INSTANCE.addValueId(municipalityField);
			INSTANCE.addValueId(municipalityAuField);
			INSTANCE.addValueId(uuidField);
		}

	}

	/**
	 * Namespace "FK" under the SZ root. Each field's static type is the ValueId subclass it is
	 * declared with. Changing, for example, a RangeValueId to a StringValueId changes the type
	 * that callers see and must cast or call against.
	 */
	public static final class PersonSection extends ValueNamespace {

		public static final String code = "FK";

		/**
		 * This field must stay above the value-id fields below it. Static fields initialize in
		 * textual order, so moving it down would pass null as the owner of every id in this
		 * section.
		 */
		private static final PersonSection instance = new PersonSection(SzForm.instance, code);

		public static final BooleanValueId bc000Field = new BooleanValueId(instance, "Bc000", "", false);
		public static final FixedValueId cb014Box = new FixedValueId(instance, "Cb014", "");
		public static final FixedValueId cb023Box = new FixedValueId(instance, "Cb023", "");
		public static final FixedValueId cb024Box = new FixedValueId(instance, "Cb024", "");
		public static final FixedValueId cb025Box = new FixedValueId(instance, "Cb025", "");
		/**
		 * Both date ids in this section are RangeValueId, unlike the numeric and boolean ids
		 * around them.
		 */
		public static final RangeValueId dt002Date = new RangeValueId(instance, "Dt002", "");
		public static final RangeValueId birthDateField = new RangeValueId(instance, "DtGeburtsdatum", "");
		public static final ListValueId messageLabel = new ListValueId(instance, "LbMessage2", "");
		/**
		 * This is the only BooleanValueId in the file whose last argument is true. Every other
		 * boolean id, in all three namespaces, passes false.
		 */
		public static final BooleanValueId li000Field = new BooleanValueId(instance, "Li000", "", true);
		public static final NumericValueId nr016Number = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId nr017Number = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018Number = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019Number = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId nr020Number = new NumericValueId(instance, "Nr020", "");
		public static final StringValueId childcareCostsTable = new StringValueId(instance, "TbFremdbetreuungskosten", "");
		public static final BooleanValueId tx000Field = new BooleanValueId(instance, "Tx000", "", false);
		public static final BooleanValueId tx001Field = new BooleanValueId(instance, "Tx001", "", false);
		public static final BooleanValueId tx011Field = new BooleanValueId(instance, "Tx011", "", false);
		public static final BooleanValueId fullNameField = new BooleanValueId(instance, "TxFullName", "", false);
		public static final BooleanValueId nameField = new BooleanValueId(instance, "TxName", "", false);
		public static final BooleanValueId firstNameField = new BooleanValueId(instance, "TxVorname", "", false);

		/**
		 * Returns the single object built during class initialization. The first call also runs
		 * the constructors of all the value-id fields in this section.
		 */
		public static PersonSection getInstance() {
			return instance;
		}

		/**
		 * Private, so the instance field is the only object of this type. The registration code
		 * relies on that when it adds to the static instance.
		 */
		private PersonSection(ValueConstants parent, String id) {
			super(parent, id);
		}

		/**
		 * Adds to the static instance, which equals this only because the private constructor runs
		 * once. Every field declared below has a matching call here, and any new field needs one
		 * too.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(bc000Field);
			instance.addValueId(cb014Box);
			instance.addValueId(cb023Box);
			instance.addValueId(cb024Box);
			instance.addValueId(cb025Box);
			instance.addValueId(dt002Date);
			instance.addValueId(birthDateField);
			instance.addValueId(messageLabel);
			instance.addValueId(li000Field);
			instance.addValueId(nr016Number);
			instance.addValueId(nr017Number);
			instance.addValueId(nr018Number);
			instance.addValueId(nr019Number);
			instance.addValueId(nr020Number);
			instance.addValueId(childcareCostsTable);
			instance.addValueId(tx000Field);
			instance.addValueId(tx001Field);
			instance.addValueId(tx011Field);
			instance.addValueId(fullNameField);
			instance.addValueId(nameField);
			instance.addValueId(firstNameField);
		}

	}

	/**
	 * Section with code "FK_H". It is a single shared instance created once by the static field
	 * below.
	 */
	public static final class SectionFkH extends ValueNamespace {

		public static final String code = "FK_H";

		/**
		 * Declared before the value id fields for the same reason as in SectionG2. The ids below take
		 * this instance while the class is being initialized.
		 */
		private static final SectionFkH instance = new SectionFkH( SzForm.instance, SzForm.SectionFkH.code );

		/**
		 * Declared after initialize in the source. Only the position relative to the instance field
		 * matters for initialization.
		 */
		public static final RangeValueId dtGeburtsdatum = new RangeValueId( SzForm.SectionFkH.instance,
			"DtGeburtsdatum", "" );
		public static final StringValueId tbFremdkosten = new StringValueId( SzForm.SectionFkH.instance,
			"TbFremdkosten", "" );
		/**
		 * Created as BooleanValueId with false as the last argument, despite the tx prefix. Callers go
		 * by this type, not the name.
		 */
		public static final BooleanValueId txName = new BooleanValueId( SzForm.SectionFkH.instance, "TxName",
			"", false );
		public static final BooleanValueId txVorname = new BooleanValueId( SzForm.SectionFkH.instance,
			"TxVorname", "", false );

		/**
		 * Returns the one instance. The constructor is private and only the static field above calls
		 * it.
		 */
		public static SectionFkH getInstance()
		{
		  return(SzForm.SectionFkH.instance);
		}

		private SectionFkH( ValueConstants constants, String name )
		{
		  super( constants, name );
		}

		/**
		 * Registers on the static instance rather than on this. Both are the same object, because the
		 * private constructor runs only once. A field declared below but not listed here is not added
		 * by this method.
		 */
		@Override
		protected void initialize() {
			// Reads the static id fields. If this runs before class initialization has passed their
			// declarations, it adds null. The order of these calls matches the field declaration order.
			instance.addValueId(dtGeburtsdatum);
			instance.addValueId(tbFremdkosten);
			instance.addValueId(txName);
			instance.addValueId(txVorname);
		}

	}

	/**
	 * Section with code "G2". Each number NNN has four NumericValueId entries: NrNNN and NrNNN_1 to
	 * NrNNN_3.
	 */
	public static final class SectionG2 extends ValueNamespace {

		public static final String code = "G2";

		/**
		 * Must stay above every value id field. Static fields are initialized in textual order, so if
		 * this line moved below them, each id constructor would receive null as its section.
		 */
		private static final SectionG2 instance = new SectionG2( SzForm.instance, SzForm.SectionG2.code );

		/**
		 * The Java field is spelled with "ae", but the name string keeps "ä". The source must be
		 * compiled with an encoding that reads that character correctly, otherwise the stored name
		 * changes.
		 */
		public static final FixedValueId cbIsUnterjaehrig = new FixedValueId( SzForm.SectionG2.instance,
			"CbIsUnterjährig", "" );
		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId( SzForm.SectionG2.instance,
			"DtSteuerpflichtBis", "" );
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId( SzForm.SectionG2.instance,
			"DtSteuerpflichtVon", "" );
		/**
		 * The field name is lower case with a three-digit number. The string passed is the same text
		 * with a capital N, and it is this string that is handed to the id.
		 */
		public static final NumericValueId nr001 = new NumericValueId( SzForm.SectionG2.instance, "Nr001", "" );
		public static final NumericValueId nr001_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr001_1", "" );
		public static final NumericValueId nr001_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr001_2", "" );
		public static final NumericValueId nr001_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr001_3", "" );
		public static final NumericValueId nr002 = new NumericValueId( SzForm.SectionG2.instance, "Nr002", "" );
		public static final NumericValueId nr002_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr002_1", "" );
		public static final NumericValueId nr002_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr002_2", "" );
		public static final NumericValueId nr002_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr002_3", "" );
		public static final NumericValueId nr003 = new NumericValueId( SzForm.SectionG2.instance, "Nr003", "" );
		public static final NumericValueId nr003_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr003_1", "" );
		public static final NumericValueId nr003_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr003_2", "" );
		public static final NumericValueId nr003_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr003_3", "" );
		public static final NumericValueId nr004 = new NumericValueId( SzForm.SectionG2.instance, "Nr004", "" );
		public static final NumericValueId nr004_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr004_1", "" );
		public static final NumericValueId nr004_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr004_2", "" );
		public static final NumericValueId nr004_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr004_3", "" );
		public static final NumericValueId nr005 = new NumericValueId( SzForm.SectionG2.instance, "Nr005", "" );
		public static final NumericValueId nr005_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr005_1", "" );
		public static final NumericValueId nr005_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr005_2", "" );
		public static final NumericValueId nr005_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr005_3", "" );
		public static final NumericValueId nr006 = new NumericValueId( SzForm.SectionG2.instance, "Nr006", "" );
		public static final NumericValueId nr006_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr006_1", "" );
		public static final NumericValueId nr006_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr006_2", "" );
		public static final NumericValueId nr006_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr006_3", "" );
		public static final NumericValueId nr007 = new NumericValueId( SzForm.SectionG2.instance, "Nr007", "" );
		public static final NumericValueId nr007_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr007_1", "" );
		public static final NumericValueId nr007_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr007_2", "" );
		public static final NumericValueId nr007_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr007_3", "" );
		public static final NumericValueId nr008 = new NumericValueId( SzForm.SectionG2.instance, "Nr008", "" );
		public static final NumericValueId nr008_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr008_1", "" );
		public static final NumericValueId nr008_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr008_2", "" );
		public static final NumericValueId nr008_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr008_3", "" );
		public static final NumericValueId nr009 = new NumericValueId( SzForm.SectionG2.instance, "Nr009", "" );
		public static final NumericValueId nr009_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr009_1", "" );
		public static final NumericValueId nr009_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr009_2", "" );
		public static final NumericValueId nr009_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr009_3", "" );
		public static final NumericValueId nr010 = new NumericValueId( SzForm.SectionG2.instance, "Nr010", "" );
		public static final NumericValueId nr010_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr010_1", "" );
		public static final NumericValueId nr010_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr010_2", "" );
		public static final NumericValueId nr010_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr010_3", "" );
		public static final NumericValueId nr011 = new NumericValueId( SzForm.SectionG2.instance, "Nr011", "" );
		public static final NumericValueId nr011_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr011_1", "" );
		public static final NumericValueId nr011_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr011_2", "" );
		public static final NumericValueId nr011_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr011_3", "" );
		public static final NumericValueId nr012 = new NumericValueId( SzForm.SectionG2.instance, "Nr012", "" );
		public static final NumericValueId nr012_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr012_1", "" );
		public static final NumericValueId nr012_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr012_2", "" );
		public static final NumericValueId nr012_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr012_3", "" );
		public static final NumericValueId nr013 = new NumericValueId( SzForm.SectionG2.instance, "Nr013", "" );
		public static final NumericValueId nr013_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr013_1", "" );
		public static final NumericValueId nr013_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr013_2", "" );
		public static final NumericValueId nr013_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr013_3", "" );
		public static final NumericValueId nr014 = new NumericValueId( SzForm.SectionG2.instance, "Nr014", "" );
		public static final NumericValueId nr014_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr014_1", "" );
		public static final NumericValueId nr014_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr014_2", "" );
		public static final NumericValueId nr014_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr014_3", "" );
		public static final NumericValueId nr015 = new NumericValueId( SzForm.SectionG2.instance, "Nr015", "" );
		public static final NumericValueId nr015_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr015_1", "" );
		public static final NumericValueId nr015_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr015_2", "" );
		public static final NumericValueId nr015_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr015_3", "" );
		public static final NumericValueId nr016 = new NumericValueId( SzForm.SectionG2.instance, "Nr016", "" );
		public static final NumericValueId nr016_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr016_1", "" );
		public static final NumericValueId nr016_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr016_2", "" );
		public static final NumericValueId nr016_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr016_3", "" );
		public static final NumericValueId nr017 = new NumericValueId( SzForm.SectionG2.instance, "Nr017", "" );
		public static final NumericValueId nr017_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr017_1", "" );
		public static final NumericValueId nr017_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr017_2", "" );
		public static final NumericValueId nr017_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr017_3", "" );
		public static final NumericValueId nr018 = new NumericValueId( SzForm.SectionG2.instance, "Nr018", "" );
		public static final NumericValueId nr018_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr018_1", "" );
		public static final NumericValueId nr018_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr018_2", "" );
		public static final NumericValueId nr018_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr018_3", "" );
		public static final NumericValueId nr019 = new NumericValueId( SzForm.SectionG2.instance, "Nr019", "" );
		public static final NumericValueId nr019_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr019_1", "" );
		public static final NumericValueId nr019_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr019_2", "" );
		public static final NumericValueId nr019_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr019_3", "" );
		public static final NumericValueId nr020 = new NumericValueId( SzForm.SectionG2.instance, "Nr020", "" );
		public static final NumericValueId nr020_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr020_1", "" );
		public static final NumericValueId nr020_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr020_2", "" );
		public static final NumericValueId nr020_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr020_3", "" );
		public static final NumericValueId nr021 = new NumericValueId( SzForm.SectionG2.instance, "Nr021", "" );
		public static final NumericValueId nr021_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr021_1", "" );
		public static final NumericValueId nr021_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr021_2", "" );
		public static final NumericValueId nr021_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr021_3", "" );
		public static final NumericValueId nr022 = new NumericValueId( SzForm.SectionG2.instance, "Nr022", "" );
		public static final NumericValueId nr022_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr022_1", "" );
		public static final NumericValueId nr022_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr022_2", "" );
		public static final NumericValueId nr022_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr022_3", "" );
		public static final NumericValueId nr023 = new NumericValueId( SzForm.SectionG2.instance, "Nr023", "" );
		public static final NumericValueId nr023_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr023_1", "" );
		public static final NumericValueId nr023_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr023_2", "" );
		public static final NumericValueId nr023_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr023_3", "" );
		public static final NumericValueId nr024 = new NumericValueId( SzForm.SectionG2.instance, "Nr024", "" );
		public static final NumericValueId nr024_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr024_1", "" );
		public static final NumericValueId nr024_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr024_2", "" );
		public static final NumericValueId nr024_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr024_3", "" );
		public static final NumericValueId nr025 = new NumericValueId( SzForm.SectionG2.instance, "Nr025", "" );
		public static final NumericValueId nr025_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr025_1", "" );
		public static final NumericValueId nr025_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr025_2", "" );
		public static final NumericValueId nr025_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr025_3", "" );
		public static final NumericValueId nr026 = new NumericValueId( SzForm.SectionG2.instance, "Nr026", "" );
		public static final NumericValueId nr026_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr026_1", "" );
		public static final NumericValueId nr026_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr026_2", "" );
		public static final NumericValueId nr026_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr026_3", "" );
		public static final NumericValueId nr027 = new NumericValueId( SzForm.SectionG2.instance, "Nr027", "" );
		public static final NumericValueId nr027_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr027_1", "" );
		public static final NumericValueId nr027_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr027_2", "" );
		public static final NumericValueId nr027_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr027_3", "" );
		public static final NumericValueId nr031 = new NumericValueId( SzForm.SectionG2.instance, "Nr031", "" );
		public static final NumericValueId nr031_1 = new NumericValueId( SzForm.SectionG2.instance, "Nr031_1", "" );
		public static final NumericValueId nr031_2 = new NumericValueId( SzForm.SectionG2.instance, "Nr031_2", "" );
		public static final NumericValueId nr031_3 = new NumericValueId( SzForm.SectionG2.instance, "Nr031_3", "" );
		/**
		 * From here on, items come in groups of four: a base NrNNN followed by _1, _2 and _3 with
		 * the same number. The groups are written by number, and the variants always directly
		 * follow their own base.
		 */
		public static final NumericValueId reportItemNr032 = new NumericValueId(SectionG2.instance, "Nr032", "");
		public static final NumericValueId reportItemNr032_1 = new NumericValueId(SectionG2.instance, "Nr032_1", "");
		public static final NumericValueId reportItemNr032_2 = new NumericValueId(SectionG2.instance, "Nr032_2", "");
		public static final NumericValueId reportItemNr032_3 = new NumericValueId(SectionG2.instance, "Nr032_3", "");
		public static final NumericValueId reportItemNr033 = new NumericValueId(SectionG2.instance, "Nr033", "");
		public static final NumericValueId reportItemNr033_1 = new NumericValueId(SectionG2.instance, "Nr033_1", "");
		public static final NumericValueId reportItemNr033_2 = new NumericValueId(SectionG2.instance, "Nr033_2", "");
		public static final NumericValueId reportItemNr033_3 = new NumericValueId(SectionG2.instance, "Nr033_3", "");
		public static final NumericValueId reportItemNr034 = new NumericValueId(SectionG2.instance, "Nr034", "");
		public static final NumericValueId reportItemNr034_1 = new NumericValueId(SectionG2.instance, "Nr034_1", "");
		public static final NumericValueId reportItemNr034_2 = new NumericValueId(SectionG2.instance, "Nr034_2", "");
		public static final NumericValueId reportItemNr034_3 = new NumericValueId(SectionG2.instance, "Nr034_3", "");
		public static final NumericValueId reportItemNr035 = new NumericValueId(SectionG2.instance, "Nr035", "");
		public static final NumericValueId reportItemNr035_1 = new NumericValueId(SectionG2.instance, "Nr035_1", "");
		public static final NumericValueId reportItemNr035_2 = new NumericValueId(SectionG2.instance, "Nr035_2", "");
		public static final NumericValueId reportItemNr035_3 = new NumericValueId(SectionG2.instance, "Nr035_3", "");
		public static final NumericValueId reportItemNr036 = new NumericValueId(SectionG2.instance, "Nr036", "");
		/**
		 * Nr036T forms its own group with its own _1 to _3. It is written between Nr036 and
		 * Nr036_1, so Nr036's variants come after the T group. The "T" is part of the string,
		 * which makes Nr036T_1 and Nr036_1 two separate ids.
		 */
		public static final NumericValueId reportItemNr036T = new NumericValueId(SectionG2.instance, "Nr036T", "");
		public static final NumericValueId reportItemNr036T_1 = new NumericValueId(SectionG2.instance, "Nr036T_1", "");
		public static final NumericValueId reportItemNr036T_2 = new NumericValueId(SectionG2.instance, "Nr036T_2", "");
		public static final NumericValueId reportItemNr036T_3 = new NumericValueId(SectionG2.instance, "Nr036T_3", "");
		public static final NumericValueId reportItemNr036_1 = new NumericValueId(SectionG2.instance, "Nr036_1", "");
		public static final NumericValueId reportItemNr036_2 = new NumericValueId(SectionG2.instance, "Nr036_2", "");
		public static final NumericValueId reportItemNr036_3 = new NumericValueId(SectionG2.instance, "Nr036_3", "");
		public static final NumericValueId reportItemNr037 = new NumericValueId(SectionG2.instance, "Nr037", "");
		public static final NumericValueId reportItemNr037_1 = new NumericValueId(SectionG2.instance, "Nr037_1", "");
		public static final NumericValueId reportItemNr037_2 = new NumericValueId(SectionG2.instance, "Nr037_2", "");
		public static final NumericValueId reportItemNr037_3 = new NumericValueId(SectionG2.instance, "Nr037_3", "");
		public static final NumericValueId reportItemNr038 = new NumericValueId(SectionG2.instance, "Nr038", "");
		public static final NumericValueId reportItemNr038_1 = new NumericValueId(SectionG2.instance, "Nr038_1", "");
		public static final NumericValueId reportItemNr038_2 = new NumericValueId(SectionG2.instance, "Nr038_2", "");
		public static final NumericValueId reportItemNr038_3 = new NumericValueId(SectionG2.instance, "Nr038_3", "");
		public static final NumericValueId reportItemNr039 = new NumericValueId(SectionG2.instance, "Nr039", "");
		public static final NumericValueId reportItemNr039_1 = new NumericValueId(SectionG2.instance, "Nr039_1", "");
		public static final NumericValueId reportItemNr039_2 = new NumericValueId(SectionG2.instance, "Nr039_2", "");
		public static final NumericValueId reportItemNr039_3 = new NumericValueId(SectionG2.instance, "Nr039_3", "");
		public static final NumericValueId reportItemNr041 = new NumericValueId(SectionG2.instance, "Nr041", "");
		public static final NumericValueId reportItemNr041_1 = new NumericValueId(SectionG2.instance, "Nr041_1", "");
		public static final NumericValueId reportItemNr041_2 = new NumericValueId(SectionG2.instance, "Nr041_2", "");
		public static final NumericValueId reportItemNr041_3 = new NumericValueId(SectionG2.instance, "Nr041_3", "");
		public static final NumericValueId reportItemNr042 = new NumericValueId(SectionG2.instance, "Nr042", "");
		public static final NumericValueId reportItemNr042_1 = new NumericValueId(SectionG2.instance, "Nr042_1", "");
		public static final NumericValueId reportItemNr042_2 = new NumericValueId(SectionG2.instance, "Nr042_2", "");
		public static final NumericValueId reportItemNr042_3 = new NumericValueId(SectionG2.instance, "Nr042_3", "");
		public static final NumericValueId reportItemNr043 = new NumericValueId(SectionG2.instance, "Nr043", "");
		public static final NumericValueId reportItemNr043_1 = new NumericValueId(SectionG2.instance, "Nr043_1", "");
		public static final NumericValueId reportItemNr043_2 = new NumericValueId(SectionG2.instance, "Nr043_2", "");
		public static final NumericValueId reportItemNr043_3 = new NumericValueId(SectionG2.instance, "Nr043_3", "");
		public static final NumericValueId reportItemNr044 = new NumericValueId(SectionG2.instance, "Nr044", "");
		public static final NumericValueId reportItemNr044_1 = new NumericValueId(SectionG2.instance, "Nr044_1", "");
		public static final NumericValueId reportItemNr044_2 = new NumericValueId(SectionG2.instance, "Nr044_2", "");
		public static final NumericValueId reportItemNr044_3 = new NumericValueId(SectionG2.instance, "Nr044_3", "");
		public static final NumericValueId reportItemNr045 = new NumericValueId(SectionG2.instance, "Nr045", "");
		public static final NumericValueId reportItemNr045_1 = new NumericValueId(SectionG2.instance, "Nr045_1", "");
		public static final NumericValueId reportItemNr045_2 = new NumericValueId(SectionG2.instance, "Nr045_2", "");
		public static final NumericValueId reportItemNr045_3 = new NumericValueId(SectionG2.instance, "Nr045_3", "");
		public static final NumericValueId reportItemNr046 = new NumericValueId(SectionG2.instance, "Nr046", "");
		public static final NumericValueId reportItemNr046_1 = new NumericValueId(SectionG2.instance, "Nr046_1", "");
		public static final NumericValueId reportItemNr046_2 = new NumericValueId(SectionG2.instance, "Nr046_2", "");
		public static final NumericValueId reportItemNr046_3 = new NumericValueId(SectionG2.instance, "Nr046_3", "");
		public static final NumericValueId reportItemNr047 = new NumericValueId(SectionG2.instance, "Nr047", "");
		public static final NumericValueId reportItemNr047_1 = new NumericValueId(SectionG2.instance, "Nr047_1", "");
		public static final NumericValueId reportItemNr047_2 = new NumericValueId(SectionG2.instance, "Nr047_2", "");
		public static final NumericValueId reportItemNr047_3 = new NumericValueId(SectionG2.instance, "Nr047_3", "");
		public static final NumericValueId reportItemNr048 = new NumericValueId(SectionG2.instance, "Nr048", "");
		public static final NumericValueId reportItemNr048_1 = new NumericValueId(SectionG2.instance, "Nr048_1", "");
		public static final NumericValueId reportItemNr048_2 = new NumericValueId(SectionG2.instance, "Nr048_2", "");
		public static final NumericValueId reportItemNr048_3 = new NumericValueId(SectionG2.instance, "Nr048_3", "");
		public static final NumericValueId reportItemNr049 = new NumericValueId(SectionG2.instance, "Nr049", "");
		public static final NumericValueId reportItemNr049_1 = new NumericValueId(SectionG2.instance, "Nr049_1", "");
		public static final NumericValueId reportItemNr049_2 = new NumericValueId(SectionG2.instance, "Nr049_2", "");
		public static final NumericValueId reportItemNr049_3 = new NumericValueId(SectionG2.instance, "Nr049_3", "");
		public static final NumericValueId reportItemNr050 = new NumericValueId(SectionG2.instance, "Nr050", "");
		public static final NumericValueId reportItemNr050_1 = new NumericValueId(SectionG2.instance, "Nr050_1", "");
		public static final NumericValueId reportItemNr050_2 = new NumericValueId(SectionG2.instance, "Nr050_2", "");
		public static final NumericValueId reportItemNr050_3 = new NumericValueId(SectionG2.instance, "Nr050_3", "");
		public static final NumericValueId reportItemNr051 = new NumericValueId(SectionG2.instance, "Nr051", "");
		public static final NumericValueId reportItemNr051_1 = new NumericValueId(SectionG2.instance, "Nr051_1", "");
		public static final NumericValueId reportItemNr051_2 = new NumericValueId(SectionG2.instance, "Nr051_2", "");
		public static final NumericValueId reportItemNr051_3 = new NumericValueId(SectionG2.instance, "Nr051_3", "");
		public static final NumericValueId reportItemNr052 = new NumericValueId(SectionG2.instance, "Nr052", "");
		public static final NumericValueId reportItemNr052_1 = new NumericValueId(SectionG2.instance, "Nr052_1", "");
		public static final NumericValueId reportItemNr052_2 = new NumericValueId(SectionG2.instance, "Nr052_2", "");
		public static final NumericValueId reportItemNr052_3 = new NumericValueId(SectionG2.instance, "Nr052_3", "");
		public static final NumericValueId reportItemNr053 = new NumericValueId(SectionG2.instance, "Nr053", "");
		public static final NumericValueId reportItemNr053_1 = new NumericValueId(SectionG2.instance, "Nr053_1", "");
		public static final NumericValueId reportItemNr053_2 = new NumericValueId(SectionG2.instance, "Nr053_2", "");
		public static final NumericValueId reportItemNr053_3 = new NumericValueId(SectionG2.instance, "Nr053_3", "");
		public static final NumericValueId reportItemNr054 = new NumericValueId(SectionG2.instance, "Nr054", "");
		public static final NumericValueId reportItemNr054_1 = new NumericValueId(SectionG2.instance, "Nr054_1", "");
		public static final NumericValueId reportItemNr054_2 = new NumericValueId(SectionG2.instance, "Nr054_2", "");
		public static final NumericValueId reportItemNr054_3 = new NumericValueId(SectionG2.instance, "Nr054_3", "");
		public static final NumericValueId reportItemNr055 = new NumericValueId(SectionG2.instance, "Nr055", "");
		public static final NumericValueId reportItemNr055_1 = new NumericValueId(SectionG2.instance, "Nr055_1", "");
		public static final NumericValueId reportItemNr055_2 = new NumericValueId(SectionG2.instance, "Nr055_2", "");
		public static final NumericValueId reportItemNr055_3 = new NumericValueId(SectionG2.instance, "Nr055_3", "");
		public static final NumericValueId reportItemNr056 = new NumericValueId(SectionG2.instance, "Nr056", "");
		/**
		 * Same layout as the T group above. Nr056a and its three variants come right after Nr056
		 * and before Nr056_1, and every "a" name is separate from the plain Nr056 names.
		 */
		public static final NumericValueId reportItemNr056a = new NumericValueId(SectionG2.instance, "Nr056a", "");
		public static final NumericValueId reportItemNr056a_1 = new NumericValueId(SectionG2.instance, "Nr056a_1", "");
		public static final NumericValueId reportItemNr056a_2 = new NumericValueId(SectionG2.instance, "Nr056a_2", "");
		public static final NumericValueId reportItemNr056a_3 = new NumericValueId(SectionG2.instance, "Nr056a_3", "");
		public static final NumericValueId reportItemNr056_1 = new NumericValueId(SectionG2.instance, "Nr056_1", "");
		public static final NumericValueId reportItemNr056_2 = new NumericValueId(SectionG2.instance, "Nr056_2", "");
		public static final NumericValueId reportItemNr056_3 = new NumericValueId(SectionG2.instance, "Nr056_3", "");
		public static final NumericValueId reportItemNr057 = new NumericValueId(SectionG2.instance, "Nr057", "");
		public static final NumericValueId reportItemNr057_1 = new NumericValueId(SectionG2.instance, "Nr057_1", "");
		public static final NumericValueId reportItemNr057_2 = new NumericValueId(SectionG2.instance, "Nr057_2", "");
		public static final NumericValueId reportItemNr057_3 = new NumericValueId(SectionG2.instance, "Nr057_3", "");
		public static final NumericValueId reportItemNr058 = new NumericValueId(SectionG2.instance, "Nr058", "");
		public static final NumericValueId reportItemNr058_1 = new NumericValueId(SectionG2.instance, "Nr058_1", "");
		public static final NumericValueId reportItemNr058_2 = new NumericValueId(SectionG2.instance, "Nr058_2", "");
		public static final NumericValueId reportItemNr058_3 = new NumericValueId(SectionG2.instance, "Nr058_3", "");
		public static final NumericValueId reportItemNr059 = new NumericValueId(SectionG2.instance, "Nr059", "");
		/**
		 * Nr059a is a letter group like Nr056a. It sits between Nr059 and Nr059_1, and its strings
		 * keep the lower-case "a" exactly as written.
		 */
		public static final NumericValueId reportItemNr059a = new NumericValueId(SectionG2.instance, "Nr059a", "");
		public static final NumericValueId reportItemNr059a_1 = new NumericValueId(SectionG2.instance, "Nr059a_1", "");
		public static final NumericValueId reportItemNr059a_2 = new NumericValueId(SectionG2.instance, "Nr059a_2", "");
		public static final NumericValueId reportItemNr059a_3 = new NumericValueId(SectionG2.instance, "Nr059a_3", "");
		public static final NumericValueId reportItemNr059_1 = new NumericValueId(SectionG2.instance, "Nr059_1", "");
		public static final NumericValueId reportItemNr059_2 = new NumericValueId(SectionG2.instance, "Nr059_2", "");
		public static final NumericValueId reportItemNr059_3 = new NumericValueId(SectionG2.instance, "Nr059_3", "");
		public static final NumericValueId reportItemNr060 = new NumericValueId(SectionG2.instance, "Nr060", "");
		public static final NumericValueId reportItemNr060_1 = new NumericValueId(SectionG2.instance, "Nr060_1", "");
		public static final NumericValueId reportItemNr060_2 = new NumericValueId(SectionG2.instance, "Nr060_2", "");
		public static final NumericValueId reportItemNr060_3 = new NumericValueId(SectionG2.instance, "Nr060_3", "");
		/**
		 * Nr061 and its variants are the last group in the section. Any new group goes before the
		 * closing brace, still below the instance field, so that the namespace exists when the new
		 * id is built.
		 */
		public static final NumericValueId reportItemNr061 = new NumericValueId(SectionG2.instance, "Nr061", "");
		public static final NumericValueId reportItemNr061_1 = new NumericValueId(SectionG2.instance, "Nr061_1", "");
		public static final NumericValueId reportItemNr061_2 = new NumericValueId(SectionG2.instance, "Nr061_2", "");
		public static final NumericValueId reportItemNr061_3 = new NumericValueId(SectionG2.instance, "Nr061_3", "");
		public static final NumericValueId nr062 = new NumericValueId(instance, "Nr062", "");
		public static final NumericValueId nr062_1 = new NumericValueId(instance, "Nr062_1", "");
		public static final NumericValueId nr062_2 = new NumericValueId(instance, "Nr062_2", "");
		public static final NumericValueId nr062_3 = new NumericValueId(instance, "Nr062_3", "");
		public static final NumericValueId nr063 = new NumericValueId(instance, "Nr063", "");
		public static final NumericValueId nr063_1 = new NumericValueId(instance, "Nr063_1", "");
		public static final NumericValueId nr063_2 = new NumericValueId(instance, "Nr063_2", "");
		public static final NumericValueId nr063_3 = new NumericValueId(instance, "Nr063_3", "");
		public static final NumericValueId nr064 = new NumericValueId(instance, "Nr064", "");
		public static final NumericValueId nr064_1 = new NumericValueId(instance, "Nr064_1", "");
		public static final NumericValueId nr064_2 = new NumericValueId(instance, "Nr064_2", "");
		public static final NumericValueId nr064_3 = new NumericValueId(instance, "Nr064_3", "");
		public static final NumericValueId nr065 = new NumericValueId(instance, "Nr065", "");
		/**
		 * The "a" variant and its own _1 to _3 ids sit between nr065 and nr065_1. Registration
		 * below keeps the same placement, so insert new variants the same way in both lists.
		 */
		public static final NumericValueId nr065a = new NumericValueId(instance, "Nr065a", "");
		public static final NumericValueId nr065a_1 = new NumericValueId(instance, "Nr065a_1", "");
		public static final NumericValueId nr065a_2 = new NumericValueId(instance, "Nr065a_2", "");
		public static final NumericValueId nr065a_3 = new NumericValueId(instance, "Nr065a_3", "");
		public static final NumericValueId nr065_1 = new NumericValueId(instance, "Nr065_1", "");
		public static final NumericValueId nr065_2 = new NumericValueId(instance, "Nr065_2", "");
		public static final NumericValueId nr065_3 = new NumericValueId(instance, "Nr065_3", "");
		public static final NumericValueId nr066 = new NumericValueId(instance, "Nr066", "");
		public static final NumericValueId nr066_1 = new NumericValueId(instance, "Nr066_1", "");
		public static final NumericValueId nr066_2 = new NumericValueId(instance, "Nr066_2", "");
		public static final NumericValueId nr066_3 = new NumericValueId(instance, "Nr066_3", "");
		public static final NumericValueId nr067 = new NumericValueId(instance, "Nr067", "");
		public static final NumericValueId nr067_1 = new NumericValueId(instance, "Nr067_1", "");
		public static final NumericValueId nr067_2 = new NumericValueId(instance, "Nr067_2", "");
		public static final NumericValueId nr067_3 = new NumericValueId(instance, "Nr067_3", "");
		public static final NumericValueId nr068 = new NumericValueId(instance, "Nr068", "");
		public static final NumericValueId nr068_1 = new NumericValueId(instance, "Nr068_1", "");
		public static final NumericValueId nr068_2 = new NumericValueId(instance, "Nr068_2", "");
		public static final NumericValueId nr068_3 = new NumericValueId(instance, "Nr068_3", "");
		public static final NumericValueId nr069 = new NumericValueId(instance, "Nr069", "");
		public static final NumericValueId nr069_1 = new NumericValueId(instance, "Nr069_1", "");
		public static final NumericValueId nr069_2 = new NumericValueId(instance, "Nr069_2", "");
		public static final NumericValueId nr069_3 = new NumericValueId(instance, "Nr069_3", "");
		public static final NumericValueId nr070 = new NumericValueId(instance, "Nr070", "");
		public static final NumericValueId nr070_1 = new NumericValueId(instance, "Nr070_1", "");
		public static final NumericValueId nr070_2 = new NumericValueId(instance, "Nr070_2", "");
		public static final NumericValueId nr070_3 = new NumericValueId(instance, "Nr070_3", "");
		public static final NumericValueId nr071 = new NumericValueId(instance, "Nr071", "");
		public static final NumericValueId nr071_1 = new NumericValueId(instance, "Nr071_1", "");
		public static final NumericValueId nr071_2 = new NumericValueId(instance, "Nr071_2", "");
		public static final NumericValueId nr071_3 = new NumericValueId(instance, "Nr071_3", "");
		public static final NumericValueId nr075 = new NumericValueId(instance, "Nr075", "");
		public static final NumericValueId nr075_1 = new NumericValueId(instance, "Nr075_1", "");
		public static final NumericValueId nr075_2 = new NumericValueId(instance, "Nr075_2", "");
		public static final NumericValueId nr075_3 = new NumericValueId(instance, "Nr075_3", "");
		public static final NumericValueId nr076 = new NumericValueId(instance, "Nr076", "");
		public static final NumericValueId nr076_1 = new NumericValueId(instance, "Nr076_1", "");
		public static final NumericValueId nr076_2 = new NumericValueId(instance, "Nr076_2", "");
		public static final NumericValueId nr076_3 = new NumericValueId(instance, "Nr076_3", "");
		/**
		 * This is the only list-typed id in the namespace.
		 */
		public static final ListValueId steuerpflichtigeTage = new ListValueId(instance, "SteuerpflichtigeTage", "");
		/**
		 * These are built like the Form921 booleans, with the same trailing false.
		 */
		public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
		public static final BooleanValueId txNamesAndAdress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
		public static final BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);

		public static SectionG2 getInstance() {
			return instance;
		}

		/**
		 * Private, so the static field above is the only instance ever built.
		 */
		private SectionG2(ValueConstants parent, String code) {
			super(parent, code);
		}

		// Registers this namespace's value ids.
		@Override
		protected void initialize() {
			// Adds to the static singleton. Only one object of this class is ever constructed,
			// because the constructor is private and called once.
			instance.addValueId(cbIsUnterjaehrig);
			instance.addValueId(dtSteuerpflichtBis);
			instance.addValueId(dtSteuerpflichtVon);
			instance.addValueId(nr001);
			instance.addValueId(nr001_1);
			instance.addValueId(nr001_2);
			instance.addValueId(nr001_3);
			instance.addValueId(nr002);
			instance.addValueId(nr002_1);
			instance.addValueId(nr002_2);
			instance.addValueId(nr002_3);
			instance.addValueId(nr003);
			instance.addValueId(nr003_1);
			instance.addValueId(nr003_2);
			instance.addValueId(nr003_3);
			instance.addValueId(nr004);
			instance.addValueId(nr004_1);
			instance.addValueId(nr004_2);
			instance.addValueId(nr004_3);
			instance.addValueId(nr005);
			instance.addValueId(nr005_1);
			instance.addValueId(nr005_2);
			instance.addValueId(nr005_3);
			instance.addValueId(nr006);
			instance.addValueId(nr006_1);
			instance.addValueId(nr006_2);
			instance.addValueId(nr006_3);
			instance.addValueId(nr007);
			instance.addValueId(nr007_1);
			instance.addValueId(nr007_2);
			instance.addValueId(nr007_3);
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
			instance.addValueId(nr012);
			instance.addValueId(nr012_1);
			instance.addValueId(nr012_2);
			instance.addValueId(nr012_3);
			instance.addValueId(nr013);
			instance.addValueId(nr013_1);
			instance.addValueId(nr013_2);
			instance.addValueId(nr013_3);
			instance.addValueId(nr014);
			instance.addValueId(nr014_1);
			instance.addValueId(nr014_2);
			instance.addValueId(nr014_3);
			instance.addValueId(nr015);
			instance.addValueId(nr015_1);
			instance.addValueId(nr015_2);
			instance.addValueId(nr015_3);
			instance.addValueId(nr016);
			instance.addValueId(nr016_1);
			instance.addValueId(nr016_2);
			instance.addValueId(nr016_3);
			instance.addValueId(nr017);
			instance.addValueId(nr017_1);
			instance.addValueId(nr017_2);
			instance.addValueId(nr017_3);
			instance.addValueId(nr018);
			instance.addValueId(nr018_1);
			instance.addValueId(nr018_2);
			instance.addValueId(nr018_3);
			instance.addValueId(nr019);
			instance.addValueId(nr019_1);
			instance.addValueId(nr019_2);
			instance.addValueId(nr019_3);
			instance.addValueId(nr020);
			instance.addValueId(nr020_1);
			instance.addValueId(nr020_2);
			instance.addValueId(nr020_3);
			instance.addValueId(nr021);
			instance.addValueId(nr021_1);
			instance.addValueId(nr021_2);
			instance.addValueId(nr021_3);
			instance.addValueId(nr022);
			instance.addValueId(nr022_1);
			instance.addValueId(nr022_2);
			instance.addValueId(nr022_3);
			instance.addValueId(nr023);
			instance.addValueId(nr023_1);
			instance.addValueId(nr023_2);
			instance.addValueId(nr023_3);
			instance.addValueId(nr024);
			instance.addValueId(nr024_1);
			instance.addValueId(nr024_2);
			instance.addValueId(nr024_3);
			instance.addValueId(nr025);
			instance.addValueId(nr025_1);
			instance.addValueId(nr025_2);
			instance.addValueId(nr025_3);
			instance.addValueId(nr026);
			instance.addValueId(nr026_1);
			instance.addValueId(nr026_2);
			instance.addValueId(nr026_3);
			instance.addValueId(nr027);
			instance.addValueId(nr027_1);
			instance.addValueId(nr027_2);
			instance.addValueId(nr027_3);
			instance.addValueId(nr031);
			instance.addValueId(nr031_1);
			instance.addValueId(nr031_2);
			instance.addValueId(nr031_3);
			instance.addValueId(reportItemNr032);
			instance.addValueId(reportItemNr032_1);
			instance.addValueId(reportItemNr032_2);
			instance.addValueId(reportItemNr032_3);
			instance.addValueId(reportItemNr033);
			instance.addValueId(reportItemNr033_1);
			instance.addValueId(reportItemNr033_2);
			instance.addValueId(reportItemNr033_3);
			instance.addValueId(reportItemNr034);
			instance.addValueId(reportItemNr034_1);
			instance.addValueId(reportItemNr034_2);
			instance.addValueId(reportItemNr034_3);
			instance.addValueId(reportItemNr035);
			instance.addValueId(reportItemNr035_1);
			instance.addValueId(reportItemNr035_2);
			instance.addValueId(reportItemNr035_3);
			instance.addValueId(reportItemNr036);
			instance.addValueId(reportItemNr036T);
			instance.addValueId(reportItemNr036T_1);
			instance.addValueId(reportItemNr036T_2);
			instance.addValueId(reportItemNr036T_3);
			instance.addValueId(reportItemNr036_1);
			instance.addValueId(reportItemNr036_2);
			instance.addValueId(reportItemNr036_3);
			instance.addValueId(reportItemNr037);
			instance.addValueId(reportItemNr037_1);
			instance.addValueId(reportItemNr037_2);
			instance.addValueId(reportItemNr037_3);
			instance.addValueId(reportItemNr038);
			instance.addValueId(reportItemNr038_1);
			instance.addValueId(reportItemNr038_2);
			instance.addValueId(reportItemNr038_3);
			instance.addValueId(reportItemNr039);
			instance.addValueId(reportItemNr039_1);
			instance.addValueId(reportItemNr039_2);
			instance.addValueId(reportItemNr039_3);
			instance.addValueId(reportItemNr041);
			instance.addValueId(reportItemNr041_1);
			instance.addValueId(reportItemNr041_2);
			instance.addValueId(reportItemNr041_3);
			instance.addValueId(reportItemNr042);
			instance.addValueId(reportItemNr042_1);
			instance.addValueId(reportItemNr042_2);
			instance.addValueId(reportItemNr042_3);
			instance.addValueId(reportItemNr043);
			instance.addValueId(reportItemNr043_1);
			instance.addValueId(reportItemNr043_2);
			instance.addValueId(reportItemNr043_3);
			instance.addValueId(reportItemNr044);
			instance.addValueId(reportItemNr044_1);
			instance.addValueId(reportItemNr044_2);
			instance.addValueId(reportItemNr044_3);
			instance.addValueId(reportItemNr045);
			instance.addValueId(reportItemNr045_1);
			instance.addValueId(reportItemNr045_2);
			instance.addValueId(reportItemNr045_3);
			instance.addValueId(reportItemNr046);
			instance.addValueId(reportItemNr046_1);
			instance.addValueId(reportItemNr046_2);
			instance.addValueId(reportItemNr046_3);
			instance.addValueId(reportItemNr047);
			instance.addValueId(reportItemNr047_1);
			instance.addValueId(reportItemNr047_2);
			instance.addValueId(reportItemNr047_3);
			instance.addValueId(reportItemNr048);
			instance.addValueId(reportItemNr048_1);
			instance.addValueId(reportItemNr048_2);
			instance.addValueId(reportItemNr048_3);
			instance.addValueId(reportItemNr049);
			instance.addValueId(reportItemNr049_1);
			instance.addValueId(reportItemNr049_2);
			instance.addValueId(reportItemNr049_3);
			instance.addValueId(reportItemNr050);
			instance.addValueId(reportItemNr050_1);
			instance.addValueId(reportItemNr050_2);
			instance.addValueId(reportItemNr050_3);
			instance.addValueId(reportItemNr051);
			instance.addValueId(reportItemNr051_1);
			instance.addValueId(reportItemNr051_2);
			instance.addValueId(reportItemNr051_3);
			instance.addValueId(reportItemNr052);
			instance.addValueId(reportItemNr052_1);
			instance.addValueId(reportItemNr052_2);
			instance.addValueId(reportItemNr052_3);
			instance.addValueId(reportItemNr053);
			instance.addValueId(reportItemNr053_1);
			instance.addValueId(reportItemNr053_2);
			instance.addValueId(reportItemNr053_3);
			instance.addValueId(reportItemNr054);
			instance.addValueId(reportItemNr054_1);
			instance.addValueId(reportItemNr054_2);
			instance.addValueId(reportItemNr054_3);
			instance.addValueId(reportItemNr055);
			instance.addValueId(reportItemNr055_1);
			instance.addValueId(reportItemNr055_2);
			instance.addValueId(reportItemNr055_3);
			instance.addValueId(reportItemNr056);
			instance.addValueId(reportItemNr056a);
			instance.addValueId(reportItemNr056a_1);
			instance.addValueId(reportItemNr056a_2);
			instance.addValueId(reportItemNr056a_3);
			instance.addValueId(reportItemNr056_1);
			instance.addValueId(reportItemNr056_2);
			instance.addValueId(reportItemNr056_3);
			instance.addValueId(reportItemNr057);
			instance.addValueId(reportItemNr057_1);
			instance.addValueId(reportItemNr057_2);
			instance.addValueId(reportItemNr057_3);
			instance.addValueId(reportItemNr058);
			instance.addValueId(reportItemNr058_1);
			instance.addValueId(reportItemNr058_2);
			instance.addValueId(reportItemNr058_3);
			instance.addValueId(reportItemNr059);
			instance.addValueId(reportItemNr059a);
			instance.addValueId(reportItemNr059a_1);
			instance.addValueId(reportItemNr059a_2);
			instance.addValueId(reportItemNr059a_3);
			instance.addValueId(reportItemNr059_1);
			instance.addValueId(reportItemNr059_2);
			instance.addValueId(reportItemNr059_3);
			instance.addValueId(reportItemNr060);
			instance.addValueId(reportItemNr060_1);
			instance.addValueId(reportItemNr060_2);
			instance.addValueId(reportItemNr060_3);
			instance.addValueId(reportItemNr061);
			instance.addValueId(reportItemNr061_1);
			instance.addValueId(reportItemNr061_2);
			instance.addValueId(reportItemNr061_3);
			instance.addValueId(nr062);
			instance.addValueId(nr062_1);
			instance.addValueId(nr062_2);
			instance.addValueId(nr062_3);
			instance.addValueId(nr063);
			instance.addValueId(nr063_1);
			instance.addValueId(nr063_2);
			instance.addValueId(nr063_3);
			instance.addValueId(nr064);
			instance.addValueId(nr064_1);
			instance.addValueId(nr064_2);
			instance.addValueId(nr064_3);
			instance.addValueId(nr065);
			instance.addValueId(nr065a);
			instance.addValueId(nr065a_1);
			instance.addValueId(nr065a_2);
			instance.addValueId(nr065a_3);
			instance.addValueId(nr065_1);
			instance.addValueId(nr065_2);
			instance.addValueId(nr065_3);
			instance.addValueId(nr066);
			instance.addValueId(nr066_1);
			instance.addValueId(nr066_2);
			instance.addValueId(nr066_3);
			instance.addValueId(nr067);
			instance.addValueId(nr067_1);
			instance.addValueId(nr067_2);
			instance.addValueId(nr067_3);
			instance.addValueId(nr068);
			instance.addValueId(nr068_1);
			instance.addValueId(nr068_2);
			instance.addValueId(nr068_3);
			instance.addValueId(nr069);
			instance.addValueId(nr069_1);
			instance.addValueId(nr069_2);
			instance.addValueId(nr069_3);
			instance.addValueId(nr070);
			instance.addValueId(nr070_1);
			instance.addValueId(nr070_2);
			instance.addValueId(nr070_3);
			instance.addValueId(nr071);
			instance.addValueId(nr071_1);
			instance.addValueId(nr071_2);
			instance.addValueId(nr071_3);
			instance.addValueId(nr075);
			instance.addValueId(nr075_1);
			instance.addValueId(nr075_2);
			instance.addValueId(nr075_3);
			instance.addValueId(nr076);
			instance.addValueId(nr076_1);
			instance.addValueId(nr076_2);
			instance.addValueId(nr076_3);
			instance.addValueId(steuerpflichtigeTage);
			instance.addValueId(tx009);
			instance.addValueId(txNamesAndAdress);
			instance.addValueId(txPidNr);
		}

	}

	// ------------------------------------------------------------------

	// ValueIds: Section G3
	public static final class FieldGroup3 extends ValueNamespace {

		/**
		 * This is the same text as the code passed to the constructor above; change both together.
		 */
		public static final String formId = "G3";

		/**
		 * Like the other namespaces, this must precede the value ids that take it as their
		 * namespace. If it came later, they would receive null.
		 */
		private static final FieldGroup3 instance2 = new FieldGroup3(SzForm.instance, "G3");

		/**
		 * These key strings repeat those in SectionG2, but the ids are bound to instance2, so they
		 * are separate objects under G3. The Java names also repeat, so references need the
		 * FieldGroup3 or SectionG2 qualifier to pick the right one.
		 */
		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(instance2, "DtSteuerpflichtBis", "");
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(instance2, "DtSteuerpflichtVon", "");
		public static final NumericValueId nr001 = new NumericValueId(instance2, "Nr001", "");
		public static final NumericValueId nr001_1 = new NumericValueId(instance2, "Nr001_1", "");
		public static final NumericValueId NR001_2 = new NumericValueId(instance2, "Nr001_2", "");
		public static final NumericValueId NR001_3 = new NumericValueId(instance2, "Nr001_3", "");
		/**
		 * From Nr002 on, each number has a plain id followed by _1, _2 and _3. Each constant's
		 * name is its string in upper case, and every string is distinct within this group. A new
		 * id should keep both rules and pass "" as its last argument like the others.
		 */
		public static final NumericValueId NR002 = new NumericValueId(instance2, "Nr002", "");
		public static final NumericValueId NR002_1 = new NumericValueId(instance2, "Nr002_1", "");
		public static final NumericValueId NR002_2 = new NumericValueId(instance2, "Nr002_2", "");
		public static final NumericValueId NR002_3 = new NumericValueId(instance2, "Nr002_3", "");
		public static final NumericValueId NR003 = new NumericValueId(instance2, "Nr003", "");
		public static final NumericValueId NR003_1 = new NumericValueId(instance2, "Nr003_1", "");
		public static final NumericValueId NR003_2 = new NumericValueId(instance2, "Nr003_2", "");
		public static final NumericValueId NR003_3 = new NumericValueId(instance2, "Nr003_3", "");
		public static final NumericValueId NR004 = new NumericValueId(instance2, "Nr004", "");
		public static final NumericValueId NR004_1 = new NumericValueId(instance2, "Nr004_1", "");
		public static final NumericValueId NR004_2 = new NumericValueId(instance2, "Nr004_2", "");
		public static final NumericValueId NR004_3 = new NumericValueId(instance2, "Nr004_3", "");
		public static final NumericValueId NR005 = new NumericValueId(instance2, "Nr005", "");
		public static final NumericValueId NR005_1 = new NumericValueId(instance2, "Nr005_1", "");
		public static final NumericValueId NR005_2 = new NumericValueId(instance2, "Nr005_2", "");
		public static final NumericValueId NR005_3 = new NumericValueId(instance2, "Nr005_3", "");
		public static final NumericValueId NR006 = new NumericValueId(instance2, "Nr006", "");
		public static final NumericValueId NR006_1 = new NumericValueId(instance2, "Nr006_1", "");
		public static final NumericValueId NR006_2 = new NumericValueId(instance2, "Nr006_2", "");
		public static final NumericValueId NR006_3 = new NumericValueId(instance2, "Nr006_3", "");
		public static final NumericValueId NR007 = new NumericValueId(instance2, "Nr007", "");
		public static final NumericValueId NR007_1 = new NumericValueId(instance2, "Nr007_1", "");
		public static final NumericValueId NR007_2 = new NumericValueId(instance2, "Nr007_2", "");
		public static final NumericValueId NR007_3 = new NumericValueId(instance2, "Nr007_3", "");
		public static final NumericValueId NR008 = new NumericValueId(instance2, "Nr008", "");
		public static final NumericValueId NR008_1 = new NumericValueId(instance2, "Nr008_1", "");
		public static final NumericValueId NR008_2 = new NumericValueId(instance2, "Nr008_2", "");
		public static final NumericValueId NR008_3 = new NumericValueId(instance2, "Nr008_3", "");
		public static final NumericValueId NR009 = new NumericValueId(instance2, "Nr009", "");
		public static final NumericValueId NR009_1 = new NumericValueId(instance2, "Nr009_1", "");
		public static final NumericValueId NR009_2 = new NumericValueId(instance2, "Nr009_2", "");
		public static final NumericValueId NR009_3 = new NumericValueId(instance2, "Nr009_3", "");
		public static final NumericValueId NR010 = new NumericValueId(instance2, "Nr010", "");
		public static final NumericValueId NR010_1 = new NumericValueId(instance2, "Nr010_1", "");
		public static final NumericValueId NR010_2 = new NumericValueId(instance2, "Nr010_2", "");
		public static final NumericValueId NR010_3 = new NumericValueId(instance2, "Nr010_3", "");
		public static final NumericValueId NR011 = new NumericValueId(instance2, "Nr011", "");
		public static final NumericValueId NR011_1 = new NumericValueId(instance2, "Nr011_1", "");
		public static final NumericValueId NR011_2 = new NumericValueId(instance2, "Nr011_2", "");
		public static final NumericValueId NR011_3 = new NumericValueId(instance2, "Nr011_3", "");
		public static final NumericValueId NR012 = new NumericValueId(instance2, "Nr012", "");
		public static final NumericValueId NR012_1 = new NumericValueId(instance2, "Nr012_1", "");
		public static final NumericValueId NR012_2 = new NumericValueId(instance2, "Nr012_2", "");
		public static final NumericValueId NR012_3 = new NumericValueId(instance2, "Nr012_3", "");
		public static final NumericValueId NR013 = new NumericValueId(instance2, "Nr013", "");
		public static final NumericValueId NR013_1 = new NumericValueId(instance2, "Nr013_1", "");
		public static final NumericValueId NR013_2 = new NumericValueId(instance2, "Nr013_2", "");
		public static final NumericValueId NR013_3 = new NumericValueId(instance2, "Nr013_3", "");
		public static final NumericValueId NR014 = new NumericValueId(instance2, "Nr014", "");
		public static final NumericValueId NR014_1 = new NumericValueId(instance2, "Nr014_1", "");
		public static final NumericValueId NR014_2 = new NumericValueId(instance2, "Nr014_2", "");
		public static final NumericValueId NR014_3 = new NumericValueId(instance2, "Nr014_3", "");
		public static final NumericValueId NR015 = new NumericValueId(instance2, "Nr015", "");
		public static final NumericValueId NR015_1 = new NumericValueId(instance2, "Nr015_1", "");
		public static final NumericValueId NR015_2 = new NumericValueId(instance2, "Nr015_2", "");
		public static final NumericValueId NR015_3 = new NumericValueId(instance2, "Nr015_3", "");
		public static final NumericValueId NR016 = new NumericValueId(instance2, "Nr016", "");
		public static final NumericValueId NR016_1 = new NumericValueId(instance2, "Nr016_1", "");
		public static final NumericValueId NR016_2 = new NumericValueId(instance2, "Nr016_2", "");
		public static final NumericValueId NR016_3 = new NumericValueId(instance2, "Nr016_3", "");
		public static final NumericValueId NR017 = new NumericValueId(instance2, "Nr017", "");
		public static final NumericValueId NR017_1 = new NumericValueId(instance2, "Nr017_1", "");
		public static final NumericValueId NR017_2 = new NumericValueId(instance2, "Nr017_2", "");
		public static final NumericValueId NR017_3 = new NumericValueId(instance2, "Nr017_3", "");
		public static final NumericValueId NR018 = new NumericValueId(instance2, "Nr018", "");
		public static final NumericValueId NR018_1 = new NumericValueId(instance2, "Nr018_1", "");
		public static final NumericValueId NR018_2 = new NumericValueId(instance2, "Nr018_2", "");
		public static final NumericValueId NR018_3 = new NumericValueId(instance2, "Nr018_3", "");
		public static final NumericValueId NR019 = new NumericValueId(instance2, "Nr019", "");
		public static final NumericValueId NR019_1 = new NumericValueId(instance2, "Nr019_1", "");
		public static final NumericValueId NR019_2 = new NumericValueId(instance2, "Nr019_2", "");
		public static final NumericValueId NR019_3 = new NumericValueId(instance2, "Nr019_3", "");
		public static final NumericValueId NR020 = new NumericValueId(instance2, "Nr020", "");
		public static final NumericValueId NR020_1 = new NumericValueId(instance2, "Nr020_1", "");
		public static final NumericValueId NR020_2 = new NumericValueId(instance2, "Nr020_2", "");
		public static final NumericValueId NR020_3 = new NumericValueId(instance2, "Nr020_3", "");
		public static final NumericValueId NR021 = new NumericValueId(instance2, "Nr021", "");
		public static final NumericValueId NR021_1 = new NumericValueId(instance2, "Nr021_1", "");
		public static final NumericValueId NR021_2 = new NumericValueId(instance2, "Nr021_2", "");
		public static final NumericValueId NR021_3 = new NumericValueId(instance2, "Nr021_3", "");
		public static final NumericValueId NR022 = new NumericValueId(instance2, "Nr022", "");
		public static final NumericValueId NR022_1 = new NumericValueId(instance2, "Nr022_1", "");
		public static final NumericValueId NR022_2 = new NumericValueId(instance2, "Nr022_2", "");
		public static final NumericValueId NR022_3 = new NumericValueId(instance2, "Nr022_3", "");
		public static final NumericValueId NR023 = new NumericValueId(instance2, "Nr023", "");
		public static final NumericValueId NR023_1 = new NumericValueId(instance2, "Nr023_1", "");
		public static final NumericValueId NR023_2 = new NumericValueId(instance2, "Nr023_2", "");
		public static final NumericValueId NR023_3 = new NumericValueId(instance2, "Nr023_3", "");
		public static final NumericValueId NR024 = new NumericValueId(instance2, "Nr024", "");
		public static final NumericValueId NR024_1 = new NumericValueId(instance2, "Nr024_1", "");
		public static final NumericValueId NR024_2 = new NumericValueId(instance2, "Nr024_2", "");
		public static final NumericValueId NR024_3 = new NumericValueId(instance2, "Nr024_3", "");
		public static final NumericValueId NR025 = new NumericValueId(instance2, "Nr025", "");
		public static final NumericValueId NR025_1 = new NumericValueId(instance2, "Nr025_1", "");
		public static final NumericValueId NR025_2 = new NumericValueId(instance2, "Nr025_2", "");
		public static final NumericValueId NR025_3 = new NumericValueId(instance2, "Nr025_3", "");
		public static final NumericValueId NR026 = new NumericValueId(instance2, "Nr026", "");
		public static final NumericValueId NR026_1 = new NumericValueId(instance2, "Nr026_1", "");
		public static final NumericValueId NR026_2 = new NumericValueId(instance2, "Nr026_2", "");
		public static final NumericValueId NR026_3 = new NumericValueId(instance2, "Nr026_3", "");
		public static final NumericValueId NR027 = new NumericValueId(instance2, "Nr027", "");
		public static final NumericValueId NR027_1 = new NumericValueId(instance2, "Nr027_1", "");
		public static final NumericValueId NR027_2 = new NumericValueId(instance2, "Nr027_2", "");
		public static final NumericValueId NR027_3 = new NumericValueId(instance2, "Nr027_3", "");
		/**
		 * The numbers jump from Nr027 to Nr031, so no ids for 028 to 030 exist in this group.
		 * Loops over the numbers have to skip that range.
		 */
		public static final NumericValueId NR031 = new NumericValueId(instance2, "Nr031", "");
		public static final NumericValueId NR031_1 = new NumericValueId(instance2, "Nr031_1", "");
		public static final NumericValueId NR031_2 = new NumericValueId(instance2, "Nr031_2", "");
		public static final NumericValueId NR031_3 = new NumericValueId(instance2, "Nr031_3", "");
		public static final NumericValueId NR032 = new NumericValueId(instance2, "Nr032", "");
		public static final NumericValueId NR032_1 = new NumericValueId(instance2, "Nr032_1", "");
		public static final NumericValueId NR032_2 = new NumericValueId(instance2, "Nr032_2", "");
		public static final NumericValueId NR032_3 = new NumericValueId(instance2, "Nr032_3", "");
		public static final NumericValueId NR033 = new NumericValueId(instance2, "Nr033", "");
		public static final NumericValueId NR033_1 = new NumericValueId(instance2, "Nr033_1", "");
		public static final NumericValueId NR033_2 = new NumericValueId(instance2, "Nr033_2", "");
		public static final NumericValueId NR033_3 = new NumericValueId(instance2, "Nr033_3", "");
		public static final NumericValueId NR034 = new NumericValueId(instance2, "Nr034", "");
		public static final NumericValueId NR034_1 = new NumericValueId(instance2, "Nr034_1", "");
		public static final NumericValueId NR034_2 = new NumericValueId(instance2, "Nr034_2", "");
		public static final NumericValueId NR034_3 = new NumericValueId(instance2, "Nr034_3", "");
		public static final NumericValueId NR035 = new NumericValueId(instance2, "Nr035", "");
		public static final NumericValueId NR035_1 = new NumericValueId(instance2, "Nr035_1", "");
		public static final NumericValueId NR035_2 = new NumericValueId(instance2, "Nr035_2", "");
		public static final NumericValueId NR035_3 = new NumericValueId(instance2, "Nr035_3", "");
		/**
		 * Nr036 stands alone, without _1, _2 or _3 ids. The three-part ids for this number use the
		 * Nr036T name instead.
		 */
		public static final NumericValueId NR036 = new NumericValueId(instance2, "Nr036", "");
		/**
		 * Nr036T follows the same pattern as the others: a plain id plus _1, _2 and _3.
		 */
		public static final NumericValueId NR036T = new NumericValueId(instance2, "Nr036T", "");
		public static final NumericValueId NR036T_1 = new NumericValueId(instance2, "Nr036T_1", "");
		public static final NumericValueId NR036T_2 = new NumericValueId(instance2, "Nr036T_2", "");
		public static final NumericValueId NR036T_3 = new NumericValueId(instance2, "Nr036T_3", "");
		/**
		 * From here on, the Java names and the id strings follow different patterns: rule036Sub1
		 * holds "Nr036_1" and rule037 holds "Nr037". Renaming a field changes only the Java
		 * references to it, and the string passed to the constructor stays as written. When adding
		 * an entry, copy the string pattern from a neighbour rather than building it from the
		 * field name. Group 036 has only its three sub ids here, with no plain "Nr036" entry.
		 */
		public static final NumericValueId rule036Sub1 =	new NumericValueId(instance2, "Nr036_1", "");
		public static final NumericValueId rule036Sub2 =	new NumericValueId(instance2, "Nr036_2", "");
		public static final NumericValueId rule036Sub3 =	new NumericValueId(instance2, "Nr036_3", "");
		/**
		 * From 037 onward, most numbers follow one shape: a plain id "NrNNN" followed by
		 * "NrNNN_1", "NrNNN_2" and "NrNNN_3". Each string appears only once in this group. A new
		 * number inserted between existing ones belongs next to its neighbours in this shape.
		 */
		public static final NumericValueId rule037 =	new NumericValueId(instance2, "Nr037", "");
		public static final NumericValueId rule037Sub1 =	new NumericValueId(instance2, "Nr037_1", "");
		public static final NumericValueId rule037Sub2 =	new NumericValueId(instance2, "Nr037_2", "");
		public static final NumericValueId rule037Sub3 =	new NumericValueId(instance2, "Nr037_3", "");
		public static final NumericValueId rule038 =	new NumericValueId(instance2, "Nr038", "");
		public static final NumericValueId rule038Sub1 =	new NumericValueId(instance2, "Nr038_1", "");
		public static final NumericValueId rule038Sub2 =	new NumericValueId(instance2, "Nr038_2", "");
		public static final NumericValueId rule038Sub3 =	new NumericValueId(instance2, "Nr038_3", "");
		public static final NumericValueId rule039 =	new NumericValueId(instance2, "Nr039", "");
		public static final NumericValueId rule039Sub1 =	new NumericValueId(instance2, "Nr039_1", "");
		public static final NumericValueId rule039Sub2 =	new NumericValueId(instance2, "Nr039_2", "");
		public static final NumericValueId rule039Sub3 =	new NumericValueId(instance2, "Nr039_3", "");
		public static final NumericValueId rule041 =	new NumericValueId(instance2, "Nr041", "");
		public static final NumericValueId rule041Sub1 =	new NumericValueId(instance2, "Nr041_1", "");
		public static final NumericValueId rule041Sub2 =	new NumericValueId(instance2, "Nr041_2", "");
		public static final NumericValueId rule041Sub3 =	new NumericValueId(instance2, "Nr041_3", "");
		public static final NumericValueId rule042 =	new NumericValueId(instance2, "Nr042", "");
		public static final NumericValueId rule042Sub1 =	new NumericValueId(instance2, "Nr042_1", "");
		public static final NumericValueId rule042Sub2 =	new NumericValueId(instance2, "Nr042_2", "");
		public static final NumericValueId rule042Sub3 =	new NumericValueId(instance2, "Nr042_3", "");
		public static final NumericValueId rule043 =	new NumericValueId(instance2, "Nr043", "");
		public static final NumericValueId rule043Sub1 =	new NumericValueId(instance2, "Nr043_1", "");
		public static final NumericValueId rule043Sub2 =	new NumericValueId(instance2, "Nr043_2", "");
		public static final NumericValueId rule043Sub3 =	new NumericValueId(instance2, "Nr043_3", "");
		public static final NumericValueId rule044 =	new NumericValueId(instance2, "Nr044", "");
		public static final NumericValueId rule044Sub1 =	new NumericValueId(instance2, "Nr044_1", "");
		public static final NumericValueId rule044Sub2 =	new NumericValueId(instance2, "Nr044_2", "");
		public static final NumericValueId rule044Sub3 =	new NumericValueId(instance2, "Nr044_3", "");
		public static final NumericValueId rule045 =	new NumericValueId(instance2, "Nr045", "");
		public static final NumericValueId rule045Sub1 =	new NumericValueId(instance2, "Nr045_1", "");
		public static final NumericValueId rule045Sub2 =	new NumericValueId(instance2, "Nr045_2", "");
		public static final NumericValueId rule045Sub3 =	new NumericValueId(instance2, "Nr045_3", "");
		public static final NumericValueId rule046 =	new NumericValueId(instance2, "Nr046", "");
		public static final NumericValueId rule046Sub1 =	new NumericValueId(instance2, "Nr046_1", "");
		public static final NumericValueId rule046Sub2 =	new NumericValueId(instance2, "Nr046_2", "");
		public static final NumericValueId rule046Sub3 =	new NumericValueId(instance2, "Nr046_3", "");
		public static final NumericValueId rule047 =	new NumericValueId(instance2, "Nr047", "");
		public static final NumericValueId rule047Sub1 =	new NumericValueId(instance2, "Nr047_1", "");
		public static final NumericValueId rule047Sub2 =	new NumericValueId(instance2, "Nr047_2", "");
		public static final NumericValueId rule047Sub3 =	new NumericValueId(instance2, "Nr047_3", "");
		public static final NumericValueId rule048 =	new NumericValueId(instance2, "Nr048", "");
		public static final NumericValueId rule048Sub1 =	new NumericValueId(instance2, "Nr048_1", "");
		public static final NumericValueId rule048Sub2 =	new NumericValueId(instance2, "Nr048_2", "");
		public static final NumericValueId rule048Sub3 =	new NumericValueId(instance2, "Nr048_3", "");
		public static final NumericValueId rule049 =	new NumericValueId(instance2, "Nr049", "");
		public static final NumericValueId rule049Sub1 =	new NumericValueId(instance2, "Nr049_1", "");
		public static final NumericValueId rule049Sub2 =	new NumericValueId(instance2, "Nr049_2", "");
		public static final NumericValueId rule049Sub3 =	new NumericValueId(instance2, "Nr049_3", "");
		public static final NumericValueId rule050 =	new NumericValueId(instance2, "Nr050", "");
		public static final NumericValueId rule050Sub1 =	new NumericValueId(instance2, "Nr050_1", "");
		public static final NumericValueId rule050Sub2 =	new NumericValueId(instance2, "Nr050_2", "");
		public static final NumericValueId rule050Sub3 =	new NumericValueId(instance2, "Nr050_3", "");
		public static final NumericValueId rule051 =	new NumericValueId(instance2, "Nr051", "");
		public static final NumericValueId rule051Sub1 =	new NumericValueId(instance2, "Nr051_1", "");
		public static final NumericValueId rule051Sub2 =	new NumericValueId(instance2, "Nr051_2", "");
		public static final NumericValueId rule051Sub3 =	new NumericValueId(instance2, "Nr051_3", "");
		public static final NumericValueId rule052 =	new NumericValueId(instance2, "Nr052", "");
		public static final NumericValueId rule052Sub1 =	new NumericValueId(instance2, "Nr052_1", "");
		public static final NumericValueId rule052Sub2 =	new NumericValueId(instance2, "Nr052_2", "");
		public static final NumericValueId rule052Sub3 =	new NumericValueId(instance2, "Nr052_3", "");
		public static final NumericValueId rule053 =	new NumericValueId(instance2, "Nr053", "");
		public static final NumericValueId rule053Sub1 =	new NumericValueId(instance2, "Nr053_1", "");
		public static final NumericValueId rule053Sub2 =	new NumericValueId(instance2, "Nr053_2", "");
		public static final NumericValueId rule053Sub3 =	new NumericValueId(instance2, "Nr053_3", "");
		public static final NumericValueId rule054 =	new NumericValueId(instance2, "Nr054", "");
		public static final NumericValueId rule054Sub1 =	new NumericValueId(instance2, "Nr054_1", "");
		public static final NumericValueId rule054Sub2 =	new NumericValueId(instance2, "Nr054_2", "");
		public static final NumericValueId rule054Sub3 =	new NumericValueId(instance2, "Nr054_3", "");
		public static final NumericValueId rule055 =	new NumericValueId(instance2, "Nr055", "");
		public static final NumericValueId rule055Sub1 =	new NumericValueId(instance2, "Nr055_1", "");
		public static final NumericValueId rule055Sub2 =	new NumericValueId(instance2, "Nr055_2", "");
		public static final NumericValueId rule055Sub3 =	new NumericValueId(instance2, "Nr055_3", "");
		public static final NumericValueId rule056 =	new NumericValueId(instance2, "Nr056", "");
		/**
		 * The lettered variant is declared between its base id and the base id's subs. Nr056a and
		 * Nr056a_1 to Nr056a_3 come before Nr056_1 to Nr056_3, so the list is not sorted by
		 * string. Look below the variant to find the base subs.
		 */
		public static final NumericValueId rule056a =	new NumericValueId(instance2, "Nr056a", "");
		public static final NumericValueId rule056aSub1 =	new NumericValueId(instance2, "Nr056a_1", "");
		public static final NumericValueId rule056aSub2 =	new NumericValueId(instance2, "Nr056a_2", "");
		public static final NumericValueId rule056aSub3 =	new NumericValueId(instance2, "Nr056a_3", "");
		public static final NumericValueId rule056Sub1 =	new NumericValueId(instance2, "Nr056_1", "");
		public static final NumericValueId rule056Sub2 =	new NumericValueId(instance2, "Nr056_2", "");
		public static final NumericValueId rule056Sub3 =	new NumericValueId(instance2, "Nr056_3", "");
		public static final NumericValueId rule057 =	new NumericValueId(instance2, "Nr057", "");
		public static final NumericValueId rule057Sub1 =	new NumericValueId(instance2, "Nr057_1", "");
		public static final NumericValueId rule057Sub2 =	new NumericValueId(instance2, "Nr057_2", "");
		public static final NumericValueId rule057Sub3 =	new NumericValueId(instance2, "Nr057_3", "");
		public static final NumericValueId rule058 =	new NumericValueId(instance2, "Nr058", "");
		public static final NumericValueId rule058Sub1 =	new NumericValueId(instance2, "Nr058_1", "");
		public static final NumericValueId rule058Sub2 =	new NumericValueId(instance2, "Nr058_2", "");
		public static final NumericValueId rule058Sub3 =	new NumericValueId(instance2, "Nr058_3", "");
		public static final NumericValueId rule059 =	new NumericValueId(instance2, "Nr059", "");
		/**
		 * As with 056a, Nr059a and its three subs sit between Nr059 and Nr059_1, so the subs of
		 * the base id follow the variant's block.
		 */
		public static final NumericValueId rule059a =	new NumericValueId(instance2, "Nr059a", "");
		public static final NumericValueId rule059aSub1 =	new NumericValueId(instance2, "Nr059a_1", "");
		public static final NumericValueId rule059aSub2 =	new NumericValueId(instance2, "Nr059a_2", "");
		public static final NumericValueId rule059aSub3 =	new NumericValueId(instance2, "Nr059a_3", "");
		public static final NumericValueId rule059Sub1 =	new NumericValueId(instance2, "Nr059_1", "");
		public static final NumericValueId rule059Sub2 =	new NumericValueId(instance2, "Nr059_2", "");
		public static final NumericValueId rule059Sub3 =	new NumericValueId(instance2, "Nr059_3", "");
		public static final NumericValueId rule060 =	new NumericValueId(instance2, "Nr060", "");
		public static final NumericValueId rule060Sub1 =	new NumericValueId(instance2, "Nr060_1", "");
		public static final NumericValueId rule060Sub2 =	new NumericValueId(instance2, "Nr060_2", "");
		public static final NumericValueId rule060Sub3 =	new NumericValueId(instance2, "Nr060_3", "");
		public static final NumericValueId rule061 =	new NumericValueId(instance2, "Nr061", "");
		public static final NumericValueId rule061Sub1 =	new NumericValueId(instance2, "Nr061_1", "");
		public static final NumericValueId rule061Sub2 =	new NumericValueId(instance2, "Nr061_2", "");
		public static final NumericValueId rule061Sub3 =	new NumericValueId(instance2, "Nr061_3", "");
		public static final NumericValueId rule062 =	new NumericValueId(instance2, "Nr062", "");
		public static final NumericValueId rule062Sub1 =	new NumericValueId(instance2, "Nr062_1", "");
		public static final NumericValueId rule062Sub2 =	new NumericValueId(instance2, "Nr062_2", "");
		public static final NumericValueId rule062Sub3 =	new NumericValueId(instance2, "Nr062_3", "");
		public static final NumericValueId rule063 =	new NumericValueId(instance2, "Nr063", "");
		public static final NumericValueId rule063Sub1 =	new NumericValueId(instance2, "Nr063_1", "");
		public static final NumericValueId rule063Sub2 =	new NumericValueId(instance2, "Nr063_2", "");
		public static final NumericValueId rule063Sub3 =	new NumericValueId(instance2, "Nr063_3", "");
		public static final NumericValueId rule064 =	new NumericValueId(instance2, "Nr064", "");
		public static final NumericValueId rule064Sub1 =	new NumericValueId(instance2, "Nr064_1", "");
		public static final NumericValueId rule064Sub2 =	new NumericValueId(instance2, "Nr064_2", "");
		public static final NumericValueId rule064Sub3 =	new NumericValueId(instance2, "Nr064_3", "");
		public static final NumericValueId rule065 =	new NumericValueId(instance2, "Nr065", "");
		/**
		 * As with 056a and 059a, Nr065a and its three subs sit between Nr065 and Nr065_1. The base
		 * subs Nr065_1 to Nr065_3 close the group.
		 */
		public static final NumericValueId rule065a =	new NumericValueId(instance2, "Nr065a", "");
		public static final NumericValueId rule065aSub1 =	new NumericValueId(instance2, "Nr065a_1", "");
		public static final NumericValueId rule065aSub2 =	new NumericValueId(instance2, "Nr065a_2", "");
		public static final NumericValueId rule065aSub3 =	new NumericValueId(instance2, "Nr065a_3", "");
		public static final NumericValueId rule065Sub1 =	new NumericValueId(instance2, "Nr065_1", "");
		public static final NumericValueId rule065Sub2 =	new NumericValueId(instance2, "Nr065_2", "");
		public static final NumericValueId rule065Sub3 =	new NumericValueId(instance2, "Nr065_3", "");
		public static final NumericValueId NR066 = new NumericValueId(instance2,
		  "Nr066", "");
		public static final NumericValueId NR066_1 = new NumericValueId(instance2,
		  "Nr066_1", "");
		public static final NumericValueId NR066_2 = new NumericValueId(instance2,
		  "Nr066_2", "");
		public static final NumericValueId NR066_3 = new NumericValueId(instance2,
		  "Nr066_3", "");
		public static final NumericValueId NR067 = new NumericValueId(instance2,
		  "Nr067", "");
		public static final NumericValueId NR067_1 = new NumericValueId(instance2,
		  "Nr067_1", "");
		public static final NumericValueId NR067_2 = new NumericValueId(instance2,
		  "Nr067_2", "");
		public static final NumericValueId NR067_3 = new NumericValueId(instance2,
		  "Nr067_3", "");
		public static final NumericValueId NR068 = new NumericValueId(instance2,
		  "Nr068", "");
		public static final NumericValueId NR068_1 = new NumericValueId(instance2,
		  "Nr068_1", "");
		public static final NumericValueId NR068_2 = new NumericValueId(instance2,
		  "Nr068_2", "");
		public static final NumericValueId NR068_3 = new NumericValueId(instance2,
		  "Nr068_3", "");
		public static final NumericValueId NR069 = new NumericValueId(instance2,
		  "Nr069", "");
		public static final NumericValueId NR069_1 = new NumericValueId(instance2,
		  "Nr069_1", "");
		public static final NumericValueId NR069_2 = new NumericValueId(instance2,
		  "Nr069_2", "");
		public static final NumericValueId NR069_3 = new NumericValueId(instance2,
		  "Nr069_3", "");
		public static final NumericValueId NR070 = new NumericValueId(instance2,
		  "Nr070", "");
		public static final NumericValueId NR070_1 = new NumericValueId(instance2,
		  "Nr070_1", "");
		public static final NumericValueId NR070_2 = new NumericValueId(instance2,
		  "Nr070_2", "");
		public static final NumericValueId NR070_3 = new NumericValueId(instance2,
		  "Nr070_3", "");
		public static final NumericValueId NR071 = new NumericValueId(instance2,
		  "Nr071", "");
		public static final NumericValueId NR071_1 = new NumericValueId(instance2,
		  "Nr071_1", "");
		public static final NumericValueId NR071_2 = new NumericValueId(instance2,
		  "Nr071_2", "");
		public static final NumericValueId NR071_3 = new NumericValueId(instance2,
		  "Nr071_3", "");
		public static final NumericValueId NR075 = new NumericValueId(instance2,
		  "Nr075", "");
		public static final NumericValueId NR075_1 = new NumericValueId(instance2,
		  "Nr075_1", "");
		public static final NumericValueId NR075_2 = new NumericValueId(instance2,
		  "Nr075_2", "");
		public static final NumericValueId NR075_3 = new NumericValueId(instance2,
		  "Nr075_3", "");
		public static final NumericValueId NR076 = new NumericValueId(instance2,
		  "Nr076", "");
		public static final NumericValueId NR076_1 = new NumericValueId(instance2,
		  "Nr076_1", "");
		public static final NumericValueId NR076_2 = new NumericValueId(instance2,
		  "Nr076_2", "");
		public static final NumericValueId NR076_3 = new NumericValueId(instance2,
		  "Nr076_3", "");
		public static final NumericValueId NR077 = new NumericValueId(instance2,
		  "Nr077", "");
		public static final NumericValueId NR077_1 = new NumericValueId(instance2,
		  "Nr077_1", "");
		public static final NumericValueId NR077_2 = new NumericValueId(instance2,
		  "Nr077_2", "");
		public static final NumericValueId NR077_3 = new NumericValueId(instance2,
		  "Nr077_3", "");
		public static final NumericValueId NR078 = new NumericValueId(instance2,
		  "Nr078", "");
		public static final NumericValueId NR078_1 = new NumericValueId(instance2,
		  "Nr078_1", "");
		public static final NumericValueId NR078_2 = new NumericValueId(instance2,
		  "Nr078_2", "");
		public static final NumericValueId NR078_3 = new NumericValueId(instance2,
		  "Nr078_3", "");
		public static final NumericValueId NR079 = new NumericValueId(instance2,
		  "Nr079", "");
		public static final NumericValueId NR079_1 = new NumericValueId(instance2,
		  "Nr079_1", "");
		public static final NumericValueId NR079_2 = new NumericValueId(instance2,
		  "Nr079_2", "");
		public static final NumericValueId NR079_3 = new NumericValueId(instance2,
		  "Nr079_3", "");
		public static final NumericValueId NR080 = new NumericValueId(instance2,
		  "Nr080", "");
		public static final NumericValueId NR080_1 = new NumericValueId(instance2,
		  "Nr080_1", "");
		public static final NumericValueId NR080_2 = new NumericValueId(instance2,
		  "Nr080_2", "");
		public static final NumericValueId NR080_3 = new NumericValueId(instance2,
		  "Nr080_3", "");
		public static final NumericValueId NR081 = new NumericValueId(instance2,
		  "Nr081", "");
		public static final NumericValueId NR081_1 = new NumericValueId(instance2,
		  "Nr081_1", "");
		public static final NumericValueId NR081_2 = new NumericValueId(instance2,
		  "Nr081_2", "");
		public static final NumericValueId NR081_3 = new NumericValueId(instance2,
		  "Nr081_3", "");
		public static final NumericValueId NR082 = new NumericValueId(instance2,
		  "Nr082", "");
		public static final NumericValueId NR082_1 = new NumericValueId(instance2,
		  "Nr082_1", "");
		public static final NumericValueId NR082_2 = new NumericValueId(instance2,
		  "Nr082_2", "");
		public static final NumericValueId NR082_3 = new NumericValueId(instance2,
		  "Nr082_3", "");
		public static final NumericValueId NR083 = new NumericValueId(instance2,
		  "Nr083", "");
		public static final NumericValueId NR083_1 = new NumericValueId(instance2,
		  "Nr083_1", "");
		public static final NumericValueId NR083_2 = new NumericValueId(instance2,
		  "Nr083_2", "");
		public static final NumericValueId NR083_3 = new NumericValueId(instance2,
		  "Nr083_3", "");
		public static final NumericValueId NR084 = new NumericValueId(instance2,
		  "Nr084", "");
		public static final NumericValueId NR084_1 = new NumericValueId(instance2,
		  "Nr084_1", "");
		public static final NumericValueId NR084_2 = new NumericValueId(instance2,
		  "Nr084_2", "");
		public static final NumericValueId NR084_3 = new NumericValueId(instance2,
		  "Nr084_3", "");
		public static final NumericValueId NR085 = new NumericValueId(instance2,
		  "Nr085", "");
		public static final NumericValueId NR085_1 = new NumericValueId(instance2,
		  "Nr085_1", "");
		public static final NumericValueId NR085_2 = new NumericValueId(instance2,
		  "Nr085_2", "");
		public static final NumericValueId NR085_3 = new NumericValueId(instance2,
		  "Nr085_3", "");
		public static final NumericValueId NR086 = new NumericValueId(instance2,
		  "Nr086", "");
		public static final NumericValueId NR086_1 = new NumericValueId(instance2,
		  "Nr086_1", "");
		public static final NumericValueId NR086_2 = new NumericValueId(instance2,
		  "Nr086_2", "");
		public static final NumericValueId NR086_3 = new NumericValueId(instance2,
		  "Nr086_3", "");
		public static final NumericValueId NR087 = new NumericValueId(instance2,
		  "Nr087", "");
		public static final NumericValueId NR087_1 = new NumericValueId(instance2,
		  "Nr087_1", "");
		public static final NumericValueId NR087_2 = new NumericValueId(instance2,
		  "Nr087_2", "");
		public static final NumericValueId NR087_3 = new NumericValueId(instance2,
		  "Nr087_3", "");
		public static final NumericValueId NR088 = new NumericValueId(instance2,
		  "Nr088", "");
		public static final NumericValueId NR088_1 = new NumericValueId(instance2,
		  "Nr088_1", "");
		public static final NumericValueId NR088_2 = new NumericValueId(instance2,
		  "Nr088_2", "");
		public static final NumericValueId NR088_3 = new NumericValueId(instance2,
		  "Nr088_3", "");
		public static final NumericValueId NR089 = new NumericValueId(instance2,
		  "Nr089", "");
		public static final NumericValueId NR089_1 = new NumericValueId(instance2,
		  "Nr089_1", "");
		public static final NumericValueId NR089_2 = new NumericValueId(instance2,
		  "Nr089_2", "");
		public static final NumericValueId NR089_3 = new NumericValueId(instance2,
		  "Nr089_3", "");
		public static final NumericValueId NR090 = new NumericValueId(instance2,
		  "Nr090", "");
		public static final NumericValueId NR090_1 = new NumericValueId(instance2,
		  "Nr090_1", "");
		public static final NumericValueId NR090_2 = new NumericValueId(instance2,
		  "Nr090_2", "");
		public static final NumericValueId NR090_3 = new NumericValueId(instance2,
		  "Nr090_3", "");
		/**
		 * NR091 has two lettered siblings, NR091A and NR091B. Each carries its own _1, _2 and _3
		 * variants, so number 091 accounts for twelve ids in all.
		 */
		public static final NumericValueId NR091 = new NumericValueId(instance2,
		  "Nr091", "");
		/**
		 * Constants are kept in ASCII order of their field names. That is why NR091A and NR091B sit
		 * between NR091 and NR091_1: 'A' (0x41) sorts before '_' (0x5F). A new id belongs at the place
		 * this order gives, not next to the number it looks related to.
		 */
		public static final NumericValueId NR091A = new NumericValueId(instance2,
		  "Nr091a", "");
		public static final NumericValueId NR091A_1 = new NumericValueId(instance2,
		  "Nr091a_1", "");
		public static final NumericValueId NR091A_2 = new NumericValueId(instance2,
		  "Nr091a_2", "");
		public static final NumericValueId NR091A_3 = new NumericValueId(instance2,
		  "Nr091a_3", "");
		public static final NumericValueId NR091B = new NumericValueId(instance2,
		  "Nr091b", "");
		public static final NumericValueId NR091B_1 = new NumericValueId(instance2,
		  "Nr091b_1", "");
		public static final NumericValueId NR091B_2 = new NumericValueId(instance2,
		  "Nr091b_2", "");
		public static final NumericValueId NR091B_3 = new NumericValueId(instance2,
		  "Nr091b_3", "");
		public static final NumericValueId NR091_1 = new NumericValueId(instance2,
		  "Nr091_1", "");
		public static final NumericValueId NR091_2 = new NumericValueId(instance2,
		  "Nr091_2", "");
		public static final NumericValueId NR091_3 = new NumericValueId(instance2,
		  "Nr091_3", "");
		public static final NumericValueId NR092 = new NumericValueId(instance2,
		  "Nr092", "");
		public static final NumericValueId NR092_1 = new NumericValueId(instance2,
		  "Nr092_1", "");
		public static final NumericValueId NR092_2 = new NumericValueId(instance2,
		  "Nr092_2", "");
		public static final NumericValueId NR092_3 = new NumericValueId(instance2,
		  "Nr092_3", "");
		public static final NumericValueId NR094 = new NumericValueId(instance2,
		  "Nr094", "");
		public static final NumericValueId NR094_1 = new NumericValueId(instance2,
		  "Nr094_1", "");
		public static final NumericValueId NR094_2 = new NumericValueId(instance2,
		  "Nr094_2", "");
		public static final NumericValueId NR094_3 = new NumericValueId(instance2,
		  "Nr094_3", "");
		public static final NumericValueId NR095 = new NumericValueId(instance2,
		  "Nr095", "");
		public static final NumericValueId NR095_1 = new NumericValueId(instance2,
		  "Nr095_1", "");
		public static final NumericValueId NR095_2 = new NumericValueId(instance2,
		  "Nr095_2", "");
		public static final NumericValueId NR095_3 = new NumericValueId(instance2,
		  "Nr095_3", "");
		public static final NumericValueId NR096 = new NumericValueId(instance2,
		  "Nr096", "");
		public static final NumericValueId NR096_1 = new NumericValueId(instance2,
		  "Nr096_1", "");
		public static final NumericValueId NR096_2 = new NumericValueId(instance2,
		  "Nr096_2", "");
		public static final NumericValueId NR096_3 = new NumericValueId(instance2,
		  "Nr096_3", "");
		public static final NumericValueId NR097 = new NumericValueId(instance2,
		  "Nr097", "");
		public static final NumericValueId NR097_1 = new NumericValueId(instance2,
		  "Nr097_1", "");
		public static final NumericValueId NR097_2 = new NumericValueId(instance2,
		  "Nr097_2", "");
		public static final NumericValueId NR097_3 = new NumericValueId(instance2,
		  "Nr097_3", "");
		public static final NumericValueId NR098 = new NumericValueId(instance2,
		  "Nr098", "");
		public static final NumericValueId NR098_1 = new NumericValueId(instance2,
		  "Nr098_1", "");
		public static final NumericValueId NR098_2 = new NumericValueId(instance2,
		  "Nr098_2", "");
		public static final NumericValueId NR098_3 = new NumericValueId(instance2,
		  "Nr098_3", "");
		/**
		 * This is the only list-typed id in the group. Its key follows the same mixed-case rule as the
		 * numeric ids, with underscores dropped between words: STEUERPFLICHTIGE_TAGE has the key
		 * "SteuerpflichtigeTage".
		 */
		public static final ListValueId STEUERPFLICHTIGE_TAGE = new ListValueId(instance2,
		  "SteuerpflichtigeTage", "");
		/**
		 * Boolean ids take a fourth argument that the numeric and list ids do not; both here pass
		 * false. TX009 sorts before TX_NAMES_AND_ADRESS because '0' (0x30) comes before '_' (0x5F).
		 */
		public static final BooleanValueId TX009 = new BooleanValueId(instance2,
		  "Tx009", "", false);
		/**
		 * The field name and its key "TxNamesAndAdress" carry the same spelling. A rename of one
		 * without the other breaks the field-name-to-key rule that every other id in the group keeps.
		 */
		public static final BooleanValueId TX_NAMES_AND_ADRESS = new BooleanValueId(instance2,
		  "TxNamesAndAdress", "", false);
		/**
		 * The boolean id takes a fourth constructor argument that the numeric and range ids do
		 * not. All boolean ids in this file pass false.
		 */
		public static final BooleanValueId txPidNr = new BooleanValueId(instance2,
				"TxPidNr", "", false);

		/**
		 * Nr001 has only the _1, _2 and _3 ids and no plain Nr001. Code that builds names from a
		 * base number cannot assume a base id exists for 001.
		 */
		public static final NumericValueId NR001_1 = nr001_1;
		public static final NumericValueId nr005_3 = NR005_3;
		public static final NumericValueId nr006_1 = NR006_1;
		public static final NumericValueId nr007_3 = NR007_3;
		/**
		 * Field names in this class follow three patterns: nrNNN_k, FormNNN, and FormNNNPartk.
		 * Every id string follows NrNNN or NrNNN_k. For example, Form002Part3 is "Nr002_3".
		 */
		public static final NumericValueId Form001Part2 = NR001_2;
		public static final NumericValueId Form001Part3 = NR001_3;
		public static final NumericValueId Form002 = NR002;
		public static final NumericValueId Form002Part1 = NR002_1;
		public static final NumericValueId Form002Part2 = NR002_2;
		public static final NumericValueId Form002Part3 = NR002_3;
		public static final NumericValueId Form003 = NR003;
		public static final NumericValueId Form003Part1 = NR003_1;
		public static final NumericValueId Form003Part2 = NR003_2;
		public static final NumericValueId Form003Part3 = NR003_3;
		public static final NumericValueId Form004 = NR004;
		public static final NumericValueId Form004Part1 = NR004_1;
		public static final NumericValueId Form004Part2 = NR004_2;
		public static final NumericValueId Form004Part3 = NR004_3;
		public static final NumericValueId Form005 = NR005;
		public static final NumericValueId Form005Part1 = NR005_1;
		public static final NumericValueId Form005Part2 = NR005_2;

		public static FieldGroup3 getInstance() {
			return instance2;
		}

		/**
		 * The constructor is private and called only once, so instance2 and this are the same
		 * object inside initialize.
		 */
		private FieldGroup3(ValueConstants parent, String name) {
			super(parent, name);
		}

		// Most of the registered ids are declared on SzForm itself.
		@Override
		protected void initialize() {
			// A name declared below in this class hides any outer field with the same
			// name, so dtSteuerpflichtBis through nr007_3 and txPidNr resolve here. The
			// other names resolve outward. Declaring the fields after this method does not
			// affect when they are initialized; only their order among the static
			// initializers matters.
			// Form001Part2 and Form001Part3 are registered under the ids "Nr001_2" and
			// "Nr001_3". The string given to the constructor identifies the value, not the
			// Java field name.
			// The numbering jumps from 027 to 031. Later it also skips 040, 072 to 074,
			// and 093. None of those numbers appears anywhere in this list.
			// Form036 is followed by a separate Form036T family. Only sub-entries 1 to 3
			// of rule036 are listed, with no bare rule036.
			// Lettered variants such as rule056a sit between the base id and its numbered
			// subs. The same layout is used for 059, 065 and nr091, where both a and b
			// appear before nr091_1.
			// These four come after the numbered entries rather than in any numeric slot.
			// txPidNr is the only flag in this group; all other entries are numeric or
			// range ids.
			instance2.addValueId(dtSteuerpflichtBis);
			instance2.addValueId(dtSteuerpflichtVon);
			instance2.addValueId(nr001);
			instance2.addValueId(nr001_1);
			instance2.addValueId(NR001_2);
			instance2.addValueId(NR001_3);
			instance2.addValueId(NR002);
			instance2.addValueId(NR002_1);
			instance2.addValueId(NR002_2);
			instance2.addValueId(NR002_3);
			instance2.addValueId(NR003);
			instance2.addValueId(NR003_1);
			instance2.addValueId(NR003_2);
			instance2.addValueId(NR003_3);
			instance2.addValueId(NR004);
			instance2.addValueId(NR004_1);
			instance2.addValueId(NR004_2);
			instance2.addValueId(NR004_3);
			instance2.addValueId(NR005);
			instance2.addValueId(NR005_1);
			instance2.addValueId(NR005_2);
			instance2.addValueId(NR005_3);
			instance2.addValueId(NR006);
			instance2.addValueId(NR006_1);
			instance2.addValueId(NR006_2);
			instance2.addValueId(NR006_3);
			instance2.addValueId(NR007);
			instance2.addValueId(NR007_1);
			instance2.addValueId(NR007_2);
			instance2.addValueId(NR007_3);
			instance2.addValueId(NR008);
			instance2.addValueId(NR008_1);
			instance2.addValueId(NR008_2);
			instance2.addValueId(NR008_3);
			instance2.addValueId(NR009);
			instance2.addValueId(NR009_1);
			instance2.addValueId(NR009_2);
			instance2.addValueId(NR009_3);
			instance2.addValueId(NR010);
			instance2.addValueId(NR010_1);
			instance2.addValueId(NR010_2);
			instance2.addValueId(NR010_3);
			instance2.addValueId(NR011);
			instance2.addValueId(NR011_1);
			instance2.addValueId(NR011_2);
			instance2.addValueId(NR011_3);
			instance2.addValueId(NR012);
			instance2.addValueId(NR012_1);
			instance2.addValueId(NR012_2);
			instance2.addValueId(NR012_3);
			instance2.addValueId(NR013);
			instance2.addValueId(NR013_1);
			instance2.addValueId(NR013_2);
			instance2.addValueId(NR013_3);
			instance2.addValueId(NR014);
			instance2.addValueId(NR014_1);
			instance2.addValueId(NR014_2);
			instance2.addValueId(NR014_3);
			instance2.addValueId(NR015);
			instance2.addValueId(NR015_1);
			instance2.addValueId(NR015_2);
			instance2.addValueId(NR015_3);
			instance2.addValueId(NR016);
			instance2.addValueId(NR016_1);
			instance2.addValueId(NR016_2);
			instance2.addValueId(NR016_3);
			instance2.addValueId(NR017);
			instance2.addValueId(NR017_1);
			instance2.addValueId(NR017_2);
			instance2.addValueId(NR017_3);
			instance2.addValueId(NR018);
			instance2.addValueId(NR018_1);
			instance2.addValueId(NR018_2);
			instance2.addValueId(NR018_3);
			instance2.addValueId(NR019);
			instance2.addValueId(NR019_1);
			instance2.addValueId(NR019_2);
			instance2.addValueId(NR019_3);
			instance2.addValueId(NR020);
			instance2.addValueId(NR020_1);
			instance2.addValueId(NR020_2);
			instance2.addValueId(NR020_3);
			instance2.addValueId(NR021);
			instance2.addValueId(NR021_1);
			instance2.addValueId(NR021_2);
			instance2.addValueId(NR021_3);
			instance2.addValueId(NR022);
			instance2.addValueId(NR022_1);
			instance2.addValueId(NR022_2);
			instance2.addValueId(NR022_3);
			instance2.addValueId(NR023);
			instance2.addValueId(NR023_1);
			instance2.addValueId(NR023_2);
			instance2.addValueId(NR023_3);
			instance2.addValueId(NR024);
			instance2.addValueId(NR024_1);
			instance2.addValueId(NR024_2);
			instance2.addValueId(NR024_3);
			instance2.addValueId(NR025);
			instance2.addValueId(NR025_1);
			instance2.addValueId(NR025_2);
			instance2.addValueId(NR025_3);
			instance2.addValueId(NR026);
			instance2.addValueId(NR026_1);
			instance2.addValueId(NR026_2);
			instance2.addValueId(NR026_3);
			instance2.addValueId(NR027);
			instance2.addValueId(NR027_1);
			instance2.addValueId(NR027_2);
			instance2.addValueId(NR027_3);
			instance2.addValueId(NR031);
			instance2.addValueId(NR031_1);
			instance2.addValueId(NR031_2);
			instance2.addValueId(NR031_3);
			instance2.addValueId(NR032);
			instance2.addValueId(NR032_1);
			instance2.addValueId(NR032_2);
			instance2.addValueId(NR032_3);
			instance2.addValueId(NR033);
			instance2.addValueId(NR033_1);
			instance2.addValueId(NR033_2);
			instance2.addValueId(NR033_3);
			instance2.addValueId(NR034);
			instance2.addValueId(NR034_1);
			instance2.addValueId(NR034_2);
			instance2.addValueId(NR034_3);
			instance2.addValueId(NR035);
			instance2.addValueId(NR035_1);
			instance2.addValueId(NR035_2);
			instance2.addValueId(NR035_3);
			instance2.addValueId(NR036);
			instance2.addValueId(NR036T);
			instance2.addValueId(NR036T_1);
			instance2.addValueId(NR036T_2);
			instance2.addValueId(NR036T_3);
			instance2.addValueId(rule036Sub1);
			instance2.addValueId(rule036Sub2);
			instance2.addValueId(rule036Sub3);
			instance2.addValueId(rule037);
			instance2.addValueId(rule037Sub1);
			instance2.addValueId(rule037Sub2);
			instance2.addValueId(rule037Sub3);
			instance2.addValueId(rule038);
			instance2.addValueId(rule038Sub1);
			instance2.addValueId(rule038Sub2);
			instance2.addValueId(rule038Sub3);
			instance2.addValueId(rule039);
			instance2.addValueId(rule039Sub1);
			instance2.addValueId(rule039Sub2);
			instance2.addValueId(rule039Sub3);
			instance2.addValueId(rule041);
			instance2.addValueId(rule041Sub1);
			instance2.addValueId(rule041Sub2);
			instance2.addValueId(rule041Sub3);
			instance2.addValueId(rule042);
			instance2.addValueId(rule042Sub1);
			instance2.addValueId(rule042Sub2);
			instance2.addValueId(rule042Sub3);
			instance2.addValueId(rule043);
			instance2.addValueId(rule043Sub1);
			instance2.addValueId(rule043Sub2);
			instance2.addValueId(rule043Sub3);
			instance2.addValueId(rule044);
			instance2.addValueId(rule044Sub1);
			instance2.addValueId(rule044Sub2);
			instance2.addValueId(rule044Sub3);
			instance2.addValueId(rule045);
			instance2.addValueId(rule045Sub1);
			instance2.addValueId(rule045Sub2);
			instance2.addValueId(rule045Sub3);
			instance2.addValueId(rule046);
			instance2.addValueId(rule046Sub1);
			instance2.addValueId(rule046Sub2);
			instance2.addValueId(rule046Sub3);
			instance2.addValueId(rule047);
			instance2.addValueId(rule047Sub1);
			instance2.addValueId(rule047Sub2);
			instance2.addValueId(rule047Sub3);
			instance2.addValueId(rule048);
			instance2.addValueId(rule048Sub1);
			instance2.addValueId(rule048Sub2);
			instance2.addValueId(rule048Sub3);
			instance2.addValueId(rule049);
			instance2.addValueId(rule049Sub1);
			instance2.addValueId(rule049Sub2);
			instance2.addValueId(rule049Sub3);
			instance2.addValueId(rule050);
			instance2.addValueId(rule050Sub1);
			instance2.addValueId(rule050Sub2);
			instance2.addValueId(rule050Sub3);
			instance2.addValueId(rule051);
			instance2.addValueId(rule051Sub1);
			instance2.addValueId(rule051Sub2);
			instance2.addValueId(rule051Sub3);
			instance2.addValueId(rule052);
			instance2.addValueId(rule052Sub1);
			instance2.addValueId(rule052Sub2);
			instance2.addValueId(rule052Sub3);
			instance2.addValueId(rule053);
			instance2.addValueId(rule053Sub1);
			instance2.addValueId(rule053Sub2);
			instance2.addValueId(rule053Sub3);
			instance2.addValueId(rule054);
			instance2.addValueId(rule054Sub1);
			instance2.addValueId(rule054Sub2);
			instance2.addValueId(rule054Sub3);
			instance2.addValueId(rule055);
			instance2.addValueId(rule055Sub1);
			instance2.addValueId(rule055Sub2);
			instance2.addValueId(rule055Sub3);
			instance2.addValueId(rule056);
			instance2.addValueId(rule056a);
			instance2.addValueId(rule056aSub1);
			instance2.addValueId(rule056aSub2);
			instance2.addValueId(rule056aSub3);
			instance2.addValueId(rule056Sub1);
			instance2.addValueId(rule056Sub2);
			instance2.addValueId(rule056Sub3);
			instance2.addValueId(rule057);
			instance2.addValueId(rule057Sub1);
			instance2.addValueId(rule057Sub2);
			instance2.addValueId(rule057Sub3);
			instance2.addValueId(rule058);
			instance2.addValueId(rule058Sub1);
			instance2.addValueId(rule058Sub2);
			instance2.addValueId(rule058Sub3);
			instance2.addValueId(rule059);
			instance2.addValueId(rule059a);
			instance2.addValueId(rule059aSub1);
			instance2.addValueId(rule059aSub2);
			instance2.addValueId(rule059aSub3);
			instance2.addValueId(rule059Sub1);
			instance2.addValueId(rule059Sub2);
			instance2.addValueId(rule059Sub3);
			instance2.addValueId(rule060);
			instance2.addValueId(rule060Sub1);
			instance2.addValueId(rule060Sub2);
			instance2.addValueId(rule060Sub3);
			instance2.addValueId(rule061);
			instance2.addValueId(rule061Sub1);
			instance2.addValueId(rule061Sub2);
			instance2.addValueId(rule061Sub3);
			instance2.addValueId(rule062);
			instance2.addValueId(rule062Sub1);
			instance2.addValueId(rule062Sub2);
			instance2.addValueId(rule062Sub3);
			instance2.addValueId(rule063);
			instance2.addValueId(rule063Sub1);
			instance2.addValueId(rule063Sub2);
			instance2.addValueId(rule063Sub3);
			instance2.addValueId(rule064);
			instance2.addValueId(rule064Sub1);
			instance2.addValueId(rule064Sub2);
			instance2.addValueId(rule064Sub3);
			instance2.addValueId(rule065);
			instance2.addValueId(rule065a);
			instance2.addValueId(rule065aSub1);
			instance2.addValueId(rule065aSub2);
			instance2.addValueId(rule065aSub3);
			instance2.addValueId(rule065Sub1);
			instance2.addValueId(rule065Sub2);
			instance2.addValueId(rule065Sub3);
			instance2.addValueId(NR066);
			instance2.addValueId(NR066_1);
			instance2.addValueId(NR066_2);
			instance2.addValueId(NR066_3);
			instance2.addValueId(NR067);
			instance2.addValueId(NR067_1);
			instance2.addValueId(NR067_2);
			instance2.addValueId(NR067_3);
			instance2.addValueId(NR068);
			instance2.addValueId(NR068_1);
			instance2.addValueId(NR068_2);
			instance2.addValueId(NR068_3);
			instance2.addValueId(NR069);
			instance2.addValueId(NR069_1);
			instance2.addValueId(NR069_2);
			instance2.addValueId(NR069_3);
			instance2.addValueId(NR070);
			instance2.addValueId(NR070_1);
			instance2.addValueId(NR070_2);
			instance2.addValueId(NR070_3);
			instance2.addValueId(NR071);
			instance2.addValueId(NR071_1);
			instance2.addValueId(NR071_2);
			instance2.addValueId(NR071_3);
			instance2.addValueId(NR075);
			instance2.addValueId(NR075_1);
			instance2.addValueId(NR075_2);
			instance2.addValueId(NR075_3);
			instance2.addValueId(NR076);
			instance2.addValueId(NR076_1);
			instance2.addValueId(NR076_2);
			instance2.addValueId(NR076_3);
			instance2.addValueId(NR077);
			instance2.addValueId(NR077_1);
			instance2.addValueId(NR077_2);
			instance2.addValueId(NR077_3);
			instance2.addValueId(NR078);
			instance2.addValueId(NR078_1);
			instance2.addValueId(NR078_2);
			instance2.addValueId(NR078_3);
			instance2.addValueId(NR079);
			instance2.addValueId(NR079_1);
			instance2.addValueId(NR079_2);
			instance2.addValueId(NR079_3);
			instance2.addValueId(NR080);
			instance2.addValueId(NR080_1);
			instance2.addValueId(NR080_2);
			instance2.addValueId(NR080_3);
			instance2.addValueId(NR081);
			instance2.addValueId(NR081_1);
			instance2.addValueId(NR081_2);
			instance2.addValueId(NR081_3);
			instance2.addValueId(NR082);
			instance2.addValueId(NR082_1);
			instance2.addValueId(NR082_2);
			instance2.addValueId(NR082_3);
			instance2.addValueId(NR083);
			instance2.addValueId(NR083_1);
			instance2.addValueId(NR083_2);
			instance2.addValueId(NR083_3);
			instance2.addValueId(NR084);
			instance2.addValueId(NR084_1);
			instance2.addValueId(NR084_2);
			instance2.addValueId(NR084_3);
			instance2.addValueId(NR085);
			instance2.addValueId(NR085_1);
			instance2.addValueId(NR085_2);
			instance2.addValueId(NR085_3);
			instance2.addValueId(NR086);
			instance2.addValueId(NR086_1);
			instance2.addValueId(NR086_2);
			instance2.addValueId(NR086_3);
			instance2.addValueId(NR087);
			instance2.addValueId(NR087_1);
			instance2.addValueId(NR087_2);
			instance2.addValueId(NR087_3);
			instance2.addValueId(NR088);
			instance2.addValueId(NR088_1);
			instance2.addValueId(NR088_2);
			instance2.addValueId(NR088_3);
			instance2.addValueId(NR089);
			instance2.addValueId(NR089_1);
			instance2.addValueId(NR089_2);
			instance2.addValueId(NR089_3);
			instance2.addValueId(NR090);
			instance2.addValueId(NR090_1);
			instance2.addValueId(NR090_2);
			instance2.addValueId(NR090_3);
			instance2.addValueId(NR091);
			instance2.addValueId(NR091A);
			instance2.addValueId(NR091A_1);
			instance2.addValueId(NR091A_2);
			instance2.addValueId(NR091A_3);
			instance2.addValueId(NR091B);
			instance2.addValueId(NR091B_1);
			instance2.addValueId(NR091B_2);
			instance2.addValueId(NR091B_3);
			instance2.addValueId(NR091_1);
			instance2.addValueId(NR091_2);
			instance2.addValueId(NR091_3);
			instance2.addValueId(NR092);
			instance2.addValueId(NR092_1);
			instance2.addValueId(NR092_2);
			instance2.addValueId(NR092_3);
			instance2.addValueId(NR094);
			instance2.addValueId(NR094_1);
			instance2.addValueId(NR094_2);
			instance2.addValueId(NR094_3);
			instance2.addValueId(NR095);
			instance2.addValueId(NR095_1);
			instance2.addValueId(NR095_2);
			instance2.addValueId(NR095_3);
			instance2.addValueId(NR096);
			instance2.addValueId(NR096_1);
			instance2.addValueId(NR096_2);
			instance2.addValueId(NR096_3);
			instance2.addValueId(NR097);
			instance2.addValueId(NR097_1);
			instance2.addValueId(NR097_2);
			instance2.addValueId(NR097_3);
			instance2.addValueId(NR098);
			instance2.addValueId(NR098_1);
			instance2.addValueId(NR098_2);
			instance2.addValueId(NR098_3);
			instance2.addValueId(STEUERPFLICHTIGE_TAGE);
			instance2.addValueId(TX009);
			instance2.addValueId(TX_NAMES_AND_ADRESS);
			instance2.addValueId(txPidNr);
		}

	}

	/**
	 * This is the namespace named "G4", whose name is exposed as formCode. It declares its own
	 * copies of the period bounds and the 001 to 011 groups. They are separate objects from those
	 * in FieldGroup3 because they are constructed with this class's instance.
	 */
	public static final class DateNumberSection extends ValueNamespace {

		public static final String formCode = "G4";

		/**
		 * This must stay above the fields below for the same initialization-order reason as in
		 * Form921. Inside this class, instance means this class's own singleton.
		 */
		private static final DateNumberSection instance = new DateNumberSection(
				SzForm.instance, formCode);

		/**
		 * Dt000 is declared only in this namespace. FieldGroup3 has no counterpart for it.
		 */
		public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000",
				"");
		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(instance, "DtSteuerpflichtBis",
				"");
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(instance, "DtSteuerpflichtVon",
				"");
		/**
		 * Each group holds a base id NrNNN and three sub-ids NrNNN_1 to NrNNN_3.
		 */
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		/**
		 * The Java names vary within a group (Part1, Sub2, _2, upper-case NR), but each id string
		 * keeps the NrNNN_k form. Match fields by the string.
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
		 * NR005_2 is written in upper case, unlike its neighbours, and maps to "Nr005_2".
		 */
		public static final NumericValueId NR005_2 = new NumericValueId(instance, "Nr005_2", "");
		public static final NumericValueId nr005Sub3 = new NumericValueId(instance, "Nr005_3", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr006Sub1 = new NumericValueId(instance, "Nr006_1", "");
		public static final NumericValueId nr006Sub2 = new NumericValueId(instance, "Nr006_2", "");
		public static final NumericValueId nr006Sub3 = new NumericValueId(instance, "Nr006_3", "");
		/**
		 * From 007 on, fields are named nrNNN_k instead of nrNNNSubk. The id strings follow the
		 * same form in both cases.
		 */
		public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr007_1 = new NumericValueId(instance, "Nr007_1", "");
		public static final NumericValueId nr007_2 = new NumericValueId(instance, "Nr007_2", "");
		/**
		 * NR007_3 is written in upper case, unlike its neighbours, and maps to "Nr007_3".
		 */
		public static final NumericValueId NR007_3 = new NumericValueId(instance, "Nr007_3", "");
		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId nr008_1 = new NumericValueId(instance, "Nr008_1", "");
		public static final NumericValueId nr008_2 = new NumericValueId(instance, "Nr008_2", "");
		public static final NumericValueId nr008_3 = new NumericValueId(instance, "Nr008_3", "");
		public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
		public static final NumericValueId nr009_1 = new NumericValueId(instance, "Nr009_1", "");
		public static final NumericValueId nr009_2 = new NumericValueId(instance, "Nr009_2", "");
		public static final NumericValueId nr009_3 = new NumericValueId(instance, "Nr009_3", "");
		public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId nr010_1 = new NumericValueId(instance, "Nr010_1", "");
		public static final NumericValueId nr010_2 = new NumericValueId(instance, "Nr010_2", "");
		public static final NumericValueId nr010_3 = new NumericValueId(instance, "Nr010_3", "");
		public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId nr011_1 = new NumericValueId(instance, "Nr011_1", "");
		public static final NumericValueId nr011_2 = new NumericValueId(instance, "Nr011_2", "");
		public static final NumericValueId nr011_3 = new NumericValueId(instance, "Nr011_3", "");
		/**
		 * From here on, each base id such as Nr012 is declared next to three siblings, Nr012_1 to
		 * Nr012_3. All four are separate NumericValueId objects with distinct strings. Keep every
		 * string distinct when adding lines, because two fields built from the same string would
		 * name the same id in the same namespace.
		 */
		public static final NumericValueId NR012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId NR012_1 = new NumericValueId(instance, "Nr012_1", "");
		public static final NumericValueId NR012_2 = new NumericValueId(instance, "Nr012_2", "");
		public static final NumericValueId NR012_3 = new NumericValueId(instance, "Nr012_3", "");
		public static final NumericValueId NR013 = new NumericValueId(instance, "Nr013", "");
		public static final NumericValueId NR013_1 = new NumericValueId(instance, "Nr013_1", "");
		public static final NumericValueId NR013_2 = new NumericValueId(instance, "Nr013_2", "");
		public static final NumericValueId NR013_3 = new NumericValueId(instance, "Nr013_3", "");
		public static final NumericValueId NR014 = new NumericValueId(instance, "Nr014", "");
		public static final NumericValueId NR014_1 = new NumericValueId(instance, "Nr014_1", "");
		public static final NumericValueId NR014_2 = new NumericValueId(instance, "Nr014_2", "");
		public static final NumericValueId NR014_3 = new NumericValueId(instance, "Nr014_3", "");
		public static final NumericValueId NR015 = new NumericValueId(instance, "Nr015", "");
		public static final NumericValueId NR015_1 = new NumericValueId(instance, "Nr015_1", "");
		public static final NumericValueId NR015_2 = new NumericValueId(instance, "Nr015_2", "");
		public static final NumericValueId NR015_3 = new NumericValueId(instance, "Nr015_3", "");
		public static final NumericValueId NR016 = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId NR016_1 = new NumericValueId(instance, "Nr016_1", "");
		public static final NumericValueId NR016_2 = new NumericValueId(instance, "Nr016_2", "");
		public static final NumericValueId NR016_3 = new NumericValueId(instance, "Nr016_3", "");
		public static final NumericValueId NR017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId NR017_1 = new NumericValueId(instance, "Nr017_1", "");
		public static final NumericValueId NR017_2 = new NumericValueId(instance, "Nr017_2", "");
		public static final NumericValueId NR017_3 = new NumericValueId(instance, "Nr017_3", "");
		public static final NumericValueId NR018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId NR018_1 = new NumericValueId(instance, "Nr018_1", "");
		public static final NumericValueId NR018_2 = new NumericValueId(instance, "Nr018_2", "");
		public static final NumericValueId NR018_3 = new NumericValueId(instance, "Nr018_3", "");
		public static final NumericValueId NR019 = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId NR019_1 = new NumericValueId(instance, "Nr019_1", "");
		public static final NumericValueId NR019_2 = new NumericValueId(instance, "Nr019_2", "");
		public static final NumericValueId NR019_3 = new NumericValueId(instance, "Nr019_3", "");
		public static final NumericValueId NR020 = new NumericValueId(instance, "Nr020", "");
		public static final NumericValueId NR020_1 = new NumericValueId(instance, "Nr020_1", "");
		public static final NumericValueId NR020_2 = new NumericValueId(instance, "Nr020_2", "");
		public static final NumericValueId NR020_3 = new NumericValueId(instance, "Nr020_3", "");
		public static final NumericValueId NR021 = new NumericValueId(instance, "Nr021", "");
		public static final NumericValueId NR021_1 = new NumericValueId(instance, "Nr021_1", "");
		public static final NumericValueId NR021_2 = new NumericValueId(instance, "Nr021_2", "");
		public static final NumericValueId NR021_3 = new NumericValueId(instance, "Nr021_3", "");
		public static final NumericValueId NR022 = new NumericValueId(instance, "Nr022", "");
		public static final NumericValueId NR022_1 = new NumericValueId(instance, "Nr022_1", "");
		public static final NumericValueId NR022_2 = new NumericValueId(instance, "Nr022_2", "");
		public static final NumericValueId NR022_3 = new NumericValueId(instance, "Nr022_3", "");
		public static final NumericValueId NR023 = new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId NR023_1 = new NumericValueId(instance, "Nr023_1", "");
		public static final NumericValueId NR023_2 = new NumericValueId(instance, "Nr023_2", "");
		public static final NumericValueId NR023_3 = new NumericValueId(instance, "Nr023_3", "");
		public static final NumericValueId NR024 = new NumericValueId(instance, "Nr024", "");
		public static final NumericValueId NR024_1 = new NumericValueId(instance, "Nr024_1", "");
		public static final NumericValueId NR024_2 = new NumericValueId(instance, "Nr024_2", "");
		public static final NumericValueId NR024_3 = new NumericValueId(instance, "Nr024_3", "");
		public static final NumericValueId NR025 = new NumericValueId(instance, "Nr025", "");
		public static final NumericValueId NR025_1 = new NumericValueId(instance, "Nr025_1", "");
		public static final NumericValueId NR025_2 = new NumericValueId(instance, "Nr025_2", "");
		public static final NumericValueId NR025_3 = new NumericValueId(instance, "Nr025_3", "");
		public static final NumericValueId NR026 = new NumericValueId(instance, "Nr026", "");
		public static final NumericValueId NR026_1 = new NumericValueId(instance, "Nr026_1", "");
		public static final NumericValueId NR026_2 = new NumericValueId(instance, "Nr026_2", "");
		public static final NumericValueId NR026_3 = new NumericValueId(instance, "Nr026_3", "");
		public static final NumericValueId NR027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId NR027_1 = new NumericValueId(instance, "Nr027_1", "");
		public static final NumericValueId NR027_2 = new NumericValueId(instance, "Nr027_2", "");
		public static final NumericValueId NR027_3 = new NumericValueId(instance, "Nr027_3", "");
		public static final NumericValueId NR031 = new NumericValueId(instance, "Nr031", "");
		public static final NumericValueId NR031_1 = new NumericValueId(instance, "Nr031_1", "");
		public static final NumericValueId NR031_2 = new NumericValueId(instance, "Nr031_2", "");
		public static final NumericValueId NR031_3 = new NumericValueId(instance, "Nr031_3", "");
		public static final NumericValueId NR032 = new NumericValueId(instance, "Nr032", "");
		public static final NumericValueId NR032_1 = new NumericValueId(instance, "Nr032_1", "");
		public static final NumericValueId NR032_2 = new NumericValueId(instance, "Nr032_2", "");
		public static final NumericValueId NR032_3 = new NumericValueId(instance, "Nr032_3", "");
		public static final NumericValueId NR033 = new NumericValueId(instance, "Nr033", "");
		public static final NumericValueId NR033_1 = new NumericValueId(instance, "Nr033_1", "");
		public static final NumericValueId NR033_2 = new NumericValueId(instance, "Nr033_2", "");
		public static final NumericValueId NR033_3 = new NumericValueId(instance, "Nr033_3", "");
		public static final NumericValueId NR034 = new NumericValueId(instance, "Nr034", "");
		public static final NumericValueId NR034_1 = new NumericValueId(instance, "Nr034_1", "");
		public static final NumericValueId NR034_2 = new NumericValueId(instance, "Nr034_2", "");
		public static final NumericValueId NR034_3 = new NumericValueId(instance, "Nr034_3", "");
		public static final NumericValueId NR035 = new NumericValueId(instance, "Nr035", "");
		public static final NumericValueId NR035_1 = new NumericValueId(instance, "Nr035_1", "");
		public static final NumericValueId NR035_2 = new NumericValueId(instance, "Nr035_2", "");
		public static final NumericValueId NR035_3 = new NumericValueId(instance, "Nr035_3", "");
		public static final NumericValueId NR036 = new NumericValueId(instance, "Nr036", "");
		/**
		 * The T entries form a second group of four inside the Nr036 block, between Nr036 and
		 * Nr036_1. Their position here changes only the order in which the fields are initialized.
		 * The id strings stay the same wherever they are declared.
		 */
		public static final NumericValueId NR036T = new NumericValueId(instance, "Nr036T", "");
		public static final NumericValueId NR036T_1 = new NumericValueId(instance, "Nr036T_1", "");
		public static final NumericValueId NR036T_2 = new NumericValueId(instance, "Nr036T_2", "");
		public static final NumericValueId NR036T_3 = new NumericValueId(instance, "Nr036T_3", "");
		public static final NumericValueId NR036_1 = new NumericValueId(instance, "Nr036_1", "");
		public static final NumericValueId NR036_2 = new NumericValueId(instance, "Nr036_2", "");
		public static final NumericValueId NR036_3 = new NumericValueId(instance, "Nr036_3", "");
		public static final NumericValueId NR037 = new NumericValueId(instance, "Nr037", "");
		public static final NumericValueId NR037_1 = new NumericValueId(instance, "Nr037_1", "");
		public static final NumericValueId NR037_2 = new NumericValueId(instance, "Nr037_2", "");
		public static final NumericValueId NR037_3 = new NumericValueId(instance, "Nr037_3", "");
		public static final NumericValueId NR038 = new NumericValueId(instance, "Nr038", "");
		public static final NumericValueId NR038_1 = new NumericValueId(instance, "Nr038_1", "");
		public static final NumericValueId NR038_2 = new NumericValueId(instance, "Nr038_2", "");
		public static final NumericValueId NR038_3 = new NumericValueId(instance, "Nr038_3", "");
		public static final NumericValueId NR039 = new NumericValueId(instance, "Nr039", "");
		public static final NumericValueId NR039_1 = new NumericValueId(instance, "Nr039_1", "");
		public static final NumericValueId NR039_2 = new NumericValueId(instance, "Nr039_2", "");
		public static final NumericValueId NR039_3 = new NumericValueId(instance, "Nr039_3", "");
		public static final NumericValueId NR041 = new NumericValueId(instance, "Nr041", "");
		public static final NumericValueId NR041_1 = new NumericValueId(instance, "Nr041_1", "");
		public static final NumericValueId NR041_2 = new NumericValueId(instance, "Nr041_2", "");
		public static final NumericValueId NR041_3 = new NumericValueId(instance, "Nr041_3", "");
		public static final NumericValueId NR042 = new NumericValueId(instance, "Nr042", "");
		public static final NumericValueId NR042_1 = new NumericValueId(instance, "Nr042_1", "");
		public static final NumericValueId NR042_2 = new NumericValueId(instance, "Nr042_2", "");
		public static final NumericValueId NR042_3 = new NumericValueId(instance, "Nr042_3", "");
		public static final NumericValueId NR043 = new NumericValueId(instance, "Nr043", "");
		public static final NumericValueId NR043_1 = new NumericValueId(instance, "Nr043_1", "");
		public static final NumericValueId NR043_2 = new NumericValueId(instance, "Nr043_2", "");
		public static final NumericValueId NR043_3 = new NumericValueId(instance, "Nr043_3", "");
		public static final NumericValueId NR044 = new NumericValueId(instance, "Nr044", "");
		public static final NumericValueId NR044_1 = new NumericValueId(instance, "Nr044_1", "");
		public static final NumericValueId NR044_2 = new NumericValueId(instance, "Nr044_2", "");
		public static final NumericValueId NR044_3 = new NumericValueId(instance, "Nr044_3", "");
		public static final NumericValueId NR045 = new NumericValueId(instance, "Nr045", "");
		public static final NumericValueId NR045_1 = new NumericValueId(instance, "Nr045_1", "");
		public static final NumericValueId NR045_2 = new NumericValueId(instance, "Nr045_2", "");
		public static final NumericValueId NR045_3 = new NumericValueId(instance, "Nr045_3", "");
		public static final NumericValueId NR046 = new NumericValueId(instance, "Nr046", "");
		public static final NumericValueId NR046_1 = new NumericValueId(instance, "Nr046_1", "");
		/**
		 * The numbering jumps from Nr007_3 to Nr046_2. From here on, most base numbers appear as a
		 * plain id plus the _1, _2 and _3 variants. Nr046 has only its _2 and _3 variants.
		 */
		public final static NumericValueId NR046_2 = new NumericValueId(instance, "Nr046_2", "");
		public final static NumericValueId NR046_3 = new NumericValueId(instance, "Nr046_3", "");
		public final static NumericValueId NR047 = new NumericValueId(instance, "Nr047", "");
		public final static NumericValueId NR047_1 = new NumericValueId(instance, "Nr047_1", "");
		public final static NumericValueId NR047_2 = new NumericValueId(instance, "Nr047_2", "");
		public final static NumericValueId NR047_3 = new NumericValueId(instance, "Nr047_3", "");
		/**
		 * All ids are created in declaration order during class initialization, on first use of
		 * DateNumberSection. Inserting a new id between existing ones changes that creation order
		 * but keeps every key unchanged.
		 */
		public final static NumericValueId NR048 = new NumericValueId(instance, "Nr048", "");
		public final static NumericValueId NR048_1 = new NumericValueId(instance, "Nr048_1", "");
		public final static NumericValueId NR048_2 = new NumericValueId(instance, "Nr048_2", "");
		public final static NumericValueId NR048_3 = new NumericValueId(instance, "Nr048_3", "");
		public final static NumericValueId NR049 = new NumericValueId(instance, "Nr049", "");
		public final static NumericValueId NR049_1 = new NumericValueId(instance, "Nr049_1", "");
		public final static NumericValueId NR049_2 = new NumericValueId(instance, "Nr049_2", "");
		public final static NumericValueId NR049_3 = new NumericValueId(instance, "Nr049_3", "");
		public final static NumericValueId NR050 = new NumericValueId(instance, "Nr050", "");
		public final static NumericValueId NR050_1 = new NumericValueId(instance, "Nr050_1", "");
		public final static NumericValueId NR050_2 = new NumericValueId(instance, "Nr050_2", "");
		public final static NumericValueId NR050_3 = new NumericValueId(instance, "Nr050_3", "");
		public final static NumericValueId NR051 = new NumericValueId(instance, "Nr051", "");
		public final static NumericValueId NR051_1 = new NumericValueId(instance, "Nr051_1", "");
		public final static NumericValueId NR051_2 = new NumericValueId(instance, "Nr051_2", "");
		public final static NumericValueId NR051_3 = new NumericValueId(instance, "Nr051_3", "");
		public final static NumericValueId NR052 = new NumericValueId(instance, "Nr052", "");
		public final static NumericValueId NR052_1 = new NumericValueId(instance, "Nr052_1", "");
		public final static NumericValueId NR052_2 = new NumericValueId(instance, "Nr052_2", "");
		public final static NumericValueId NR052_3 = new NumericValueId(instance, "Nr052_3", "");
		public final static NumericValueId NR053 = new NumericValueId(instance, "Nr053", "");
		public final static NumericValueId NR053_1 = new NumericValueId(instance, "Nr053_1", "");
		public final static NumericValueId NR053_2 = new NumericValueId(instance, "Nr053_2", "");
		public final static NumericValueId NR053_3 = new NumericValueId(instance, "Nr053_3", "");
		public final static NumericValueId NR054 = new NumericValueId(instance, "Nr054", "");
		public final static NumericValueId NR054_1 = new NumericValueId(instance, "Nr054_1", "");
		public final static NumericValueId NR054_2 = new NumericValueId(instance, "Nr054_2", "");
		public final static NumericValueId NR054_3 = new NumericValueId(instance, "Nr054_3", "");
		public final static NumericValueId NR055 = new NumericValueId(instance, "Nr055", "");
		public final static NumericValueId NR055_1 = new NumericValueId(instance, "Nr055_1", "");
		public final static NumericValueId NR055_2 = new NumericValueId(instance, "Nr055_2", "");
		public final static NumericValueId NR055_3 = new NumericValueId(instance, "Nr055_3", "");
		public final static NumericValueId NR056 = new NumericValueId(instance, "Nr056", "");
		public final static NumericValueId NR056_1 = new NumericValueId(instance, "Nr056_1", "");
		public final static NumericValueId NR056_2 = new NumericValueId(instance, "Nr056_2", "");
		public final static NumericValueId NR056_3 = new NumericValueId(instance, "Nr056_3", "");
		public final static NumericValueId NR057 = new NumericValueId(instance, "Nr057", "");
		public final static NumericValueId NR057_1 = new NumericValueId(instance, "Nr057_1", "");
		public final static NumericValueId NR057_2 = new NumericValueId(instance, "Nr057_2", "");
		public final static NumericValueId NR057_3 = new NumericValueId(instance, "Nr057_3", "");
		public final static NumericValueId NR058 = new NumericValueId(instance, "Nr058", "");
		public final static NumericValueId NR058_1 = new NumericValueId(instance, "Nr058_1", "");
		public final static NumericValueId NR058_2 = new NumericValueId(instance, "Nr058_2", "");
		public final static NumericValueId NR058_3 = new NumericValueId(instance, "Nr058_3", "");
		public final static NumericValueId NR059 = new NumericValueId(instance, "Nr059", "");
		public final static NumericValueId NR059_1 = new NumericValueId(instance, "Nr059_1", "");
		public final static NumericValueId NR059_2 = new NumericValueId(instance, "Nr059_2", "");
		public final static NumericValueId NR059_3 = new NumericValueId(instance, "Nr059_3", "");
		public final static NumericValueId NR060 = new NumericValueId(instance, "Nr060", "");
		public final static NumericValueId NR060_1 = new NumericValueId(instance, "Nr060_1", "");
		public final static NumericValueId NR060_2 = new NumericValueId(instance, "Nr060_2", "");
		public final static NumericValueId NR060_3 = new NumericValueId(instance, "Nr060_3", "");
		public final static NumericValueId NR061 = new NumericValueId(instance, "Nr061", "");
		public final static NumericValueId NR061_1 = new NumericValueId(instance, "Nr061_1", "");
		public final static NumericValueId NR061_2 = new NumericValueId(instance, "Nr061_2", "");
		public final static NumericValueId NR061_3 = new NumericValueId(instance, "Nr061_3", "");
		public final static NumericValueId NR062 = new NumericValueId(instance, "Nr062", "");
		public final static NumericValueId NR062_1 = new NumericValueId(instance, "Nr062_1", "");
		public final static NumericValueId NR062_2 = new NumericValueId(instance, "Nr062_2", "");
		public final static NumericValueId NR062_3 = new NumericValueId(instance, "Nr062_3", "");
		public final static NumericValueId NR063 = new NumericValueId(instance, "Nr063", "");
		public final static NumericValueId NR063_1 = new NumericValueId(instance, "Nr063_1", "");
		public final static NumericValueId NR063_2 = new NumericValueId(instance, "Nr063_2", "");
		public final static NumericValueId NR063_3 = new NumericValueId(instance, "Nr063_3", "");
		public final static NumericValueId NR064 = new NumericValueId(instance, "Nr064", "");
		public final static NumericValueId NR064_1 = new NumericValueId(instance, "Nr064_1", "");
		public final static NumericValueId NR064_2 = new NumericValueId(instance, "Nr064_2", "");
		public final static NumericValueId NR064_3 = new NumericValueId(instance, "Nr064_3", "");
		public final static NumericValueId NR065 = new NumericValueId(instance, "Nr065", "");
		public final static NumericValueId NR065_1 = new NumericValueId(instance, "Nr065_1", "");
		public final static NumericValueId NR065_2 = new NumericValueId(instance, "Nr065_2", "");
		public final static NumericValueId NR065_3 = new NumericValueId(instance, "Nr065_3", "");
		public final static NumericValueId NR066 = new NumericValueId(instance, "Nr066", "");
		public final static NumericValueId NR066_1 = new NumericValueId(instance, "Nr066_1", "");
		public final static NumericValueId NR066_2 = new NumericValueId(instance, "Nr066_2", "");
		public final static NumericValueId NR066_3 = new NumericValueId(instance, "Nr066_3", "");
		public final static NumericValueId NR067 = new NumericValueId(instance, "Nr067", "");
		public final static NumericValueId NR067_1 = new NumericValueId(instance, "Nr067_1", "");
		public final static NumericValueId NR067_2 = new NumericValueId(instance, "Nr067_2", "");
		public final static NumericValueId NR067_3 = new NumericValueId(instance, "Nr067_3", "");
		public final static NumericValueId NR068 = new NumericValueId(instance, "Nr068", "");
		public final static NumericValueId NR068_1 = new NumericValueId(instance, "Nr068_1", "");
		public final static NumericValueId NR068_2 = new NumericValueId(instance, "Nr068_2", "");
		public final static NumericValueId NR068_3 = new NumericValueId(instance, "Nr068_3", "");
		public final static NumericValueId NR069 = new NumericValueId(instance, "Nr069", "");
		public final static NumericValueId NR069_1 = new NumericValueId(instance, "Nr069_1", "");
		public final static NumericValueId NR069_2 = new NumericValueId(instance, "Nr069_2", "");
		public final static NumericValueId NR069_3 = new NumericValueId(instance, "Nr069_3", "");
		public final static NumericValueId NR070 = new NumericValueId(instance, "Nr070", "");
		public final static NumericValueId NR070_1 = new NumericValueId(instance, "Nr070_1", "");
		public final static NumericValueId NR070_2 = new NumericValueId(instance, "Nr070_2", "");
		public final static NumericValueId NR070_3 = new NumericValueId(instance, "Nr070_3", "");
		public final static NumericValueId NR071 = new NumericValueId(instance, "Nr071", "");
		public final static NumericValueId NR071_1 = new NumericValueId(instance, "Nr071_1", "");
		public final static NumericValueId NR071_2 = new NumericValueId(instance, "Nr071_2", "");
		public final static NumericValueId NR071_3 = new NumericValueId(instance, "Nr071_3", "");
		public final static NumericValueId NR072 = new NumericValueId(instance, "Nr072", "");
		/**
		 * The Nr072T group is declared between Nr072 and Nr072_1, so Nr072 has two families of
		 * ids: the plain _1 to _3 variants and the T variants. The field names differ only by the
		 * T, so take care to pick the right constant.
		 */
		public final static NumericValueId NR072T = new NumericValueId(instance, "Nr072T", "");
		public final static NumericValueId NR072T_1 = new NumericValueId(instance, "Nr072T_1", "");
		public final static NumericValueId NR072T_2 = new NumericValueId(instance, "Nr072T_2", "");
		public final static NumericValueId NR072T_3 = new NumericValueId(instance, "Nr072T_3", "");
		public final static NumericValueId NR072_1 = new NumericValueId(instance, "Nr072_1", "");
		public final static NumericValueId NR072_2 = new NumericValueId(instance, "Nr072_2", "");
		public final static NumericValueId NR072_3 = new NumericValueId(instance, "Nr072_3", "");
		/**
		 * The numbering goes straight from Nr072 to Nr075, and this section declares no Nr073 or
		 * Nr074 ids.
		 */
		public final static NumericValueId NR075 = new NumericValueId(instance, "Nr075", "");
		public final static NumericValueId NR075_1 = new NumericValueId(instance, "Nr075_1", "");
		public final static NumericValueId NR075_2 = new NumericValueId(instance, "Nr075_2", "");
		public final static NumericValueId NR075_3 = new NumericValueId(instance, "Nr075_3", "");
		public final static NumericValueId NR076 = new NumericValueId(instance, "Nr076", "");
		public final static NumericValueId NR076_1 = new NumericValueId(instance, "Nr076_1", "");
		public final static NumericValueId NR076_2 = new NumericValueId(instance, "Nr076_2", "");
		public final static NumericValueId NR076_3 = new NumericValueId(instance, "Nr076_3", "");
		public final static NumericValueId NR077 = new NumericValueId(instance, "Nr077", "");
		public final static NumericValueId NR077_1 = new NumericValueId(instance, "Nr077_1", "");
		public final static NumericValueId NR077_2 = new NumericValueId(instance, "Nr077_2", "");
		public final static NumericValueId NR077_3 = new NumericValueId(instance, "Nr077_3", "");
		public final static NumericValueId NR078 = new NumericValueId(instance, "Nr078", "");
		public final static NumericValueId NR078_1 = new NumericValueId(instance, "Nr078_1", "");
		public final static NumericValueId NR078_2 = new NumericValueId(instance, "Nr078_2", "");
		public final static NumericValueId NR078_3 = new NumericValueId(instance, "Nr078_3", "");
		public static final NumericValueId nr079 = new NumericValueId(instance,"Nr079","");
		public static final NumericValueId nr079Part1 = new NumericValueId(instance,"Nr079_1","");
		public static final NumericValueId nr079Part2 = new NumericValueId(instance,"Nr079_2","");
		public static final NumericValueId nr079Part3 = new NumericValueId(instance,"Nr079_3","");
		public static final NumericValueId nr080 = new NumericValueId(instance,"Nr080","");
		public static final NumericValueId nr080Part1 = new NumericValueId(instance,"Nr080_1","");
		public static final NumericValueId nr080Part2 = new NumericValueId(instance,"Nr080_2","");
		public static final NumericValueId nr080Part3 = new NumericValueId(instance,"Nr080_3","");
		public static final NumericValueId nr081 = new NumericValueId(instance,"Nr081","");
		public static final NumericValueId nr081Part1 = new NumericValueId(instance,"Nr081_1","");
		public static final NumericValueId nr081Part2 = new NumericValueId(instance,"Nr081_2","");
		public static final NumericValueId nr081Part3 = new NumericValueId(instance,"Nr081_3","");
		public static final NumericValueId nr082 = new NumericValueId(instance,"Nr082","");
		public static final NumericValueId nr082Part1 = new NumericValueId(instance,"Nr082_1","");
		public static final NumericValueId nr082Part2 = new NumericValueId(instance,"Nr082_2","");
		public static final NumericValueId nr082Part3 = new NumericValueId(instance,"Nr082_3","");
		public static final NumericValueId nr083 = new NumericValueId(instance,"Nr083","");
		public static final NumericValueId nr083Part1 = new NumericValueId(instance,"Nr083_1","");
		public static final NumericValueId nr083Part2 = new NumericValueId(instance,"Nr083_2","");
		public static final NumericValueId nr083Part3 = new NumericValueId(instance,"Nr083_3","");
		public static final NumericValueId nr084 = new NumericValueId(instance,"Nr084","");
		public static final NumericValueId nr084Part1 = new NumericValueId(instance,"Nr084_1","");
		public static final NumericValueId nr084Part2 = new NumericValueId(instance,"Nr084_2","");
		public static final NumericValueId nr084Part3 = new NumericValueId(instance,"Nr084_3","");
		public static final NumericValueId nr085 = new NumericValueId(instance,"Nr085","");
		public static final NumericValueId nr085Part1 = new NumericValueId(instance,"Nr085_1","");
		public static final NumericValueId nr085Part2 = new NumericValueId(instance,"Nr085_2","");
		public static final NumericValueId nr085Part3 = new NumericValueId(instance,"Nr085_3","");
		public static final NumericValueId nr086 = new NumericValueId(instance,"Nr086","");
		public static final NumericValueId nr086Part1 = new NumericValueId(instance,"Nr086_1","");
		public static final NumericValueId nr086Part2 = new NumericValueId(instance,"Nr086_2","");
		public static final NumericValueId nr086Part3 = new NumericValueId(instance,"Nr086_3","");
		public static final NumericValueId nr087 = new NumericValueId(instance,"Nr087","");
		public static final NumericValueId nr087Part1 = new NumericValueId(instance,"Nr087_1","");
		public static final NumericValueId nr087Part2 = new NumericValueId(instance,"Nr087_2","");
		public static final NumericValueId nr087Part3 = new NumericValueId(instance,"Nr087_3","");
		public static final NumericValueId nr088 = new NumericValueId(instance,"Nr088","");
		public static final NumericValueId nr088Part1 = new NumericValueId(instance,"Nr088_1","");
		public static final NumericValueId nr088Part2 = new NumericValueId(instance,"Nr088_2","");
		public static final NumericValueId nr088Part3 = new NumericValueId(instance,"Nr088_3","");
		public static final NumericValueId nr089 = new NumericValueId(instance,"Nr089","");
		public static final NumericValueId nr089Part1 = new NumericValueId(instance,"Nr089_1","");
		public static final NumericValueId nr089Part2 = new NumericValueId(instance,"Nr089_2","");
		public static final NumericValueId nr089Part3 = new NumericValueId(instance,"Nr089_3","");
		public static final NumericValueId nr090 = new NumericValueId(instance,"Nr090","");
		public static final NumericValueId nr090Part1 = new NumericValueId(instance,"Nr090_1","");
		public static final NumericValueId nr090Part2 = new NumericValueId(instance,"Nr090_2","");
		public static final NumericValueId nr090Part3 = new NumericValueId(instance,"Nr090_3","");
		public static final NumericValueId nr091 = new NumericValueId(instance,"Nr091","");
		/**
		 * Item 091 has sub-items a and b, each split into three parts like the plain items. Order
		 * among the ids does not matter as long as all of them follow instance.
		 */
		public static final NumericValueId nr091a = new NumericValueId(instance,"Nr091a","");
		public static final NumericValueId nr091aPart1 = new NumericValueId(instance,"Nr091a_1","");
		public static final NumericValueId nr091aPart2 = new NumericValueId(instance,"Nr091a_2","");
		public static final NumericValueId nr091aPart3 = new NumericValueId(instance,"Nr091a_3","");
		public static final NumericValueId nr091b = new NumericValueId(instance,"Nr091b","");
		public static final NumericValueId nr091bPart1 = new NumericValueId(instance,"Nr091b_1","");
		public static final NumericValueId nr091bPart2 = new NumericValueId(instance,"Nr091b_2","");
		public static final NumericValueId nr091bPart3 = new NumericValueId(instance,"Nr091b_3","");
		public static final NumericValueId nr091Part1 = new NumericValueId(instance,"Nr091_1","");
		public static final NumericValueId nr091Part2 = new NumericValueId(instance,"Nr091_2","");
		public static final NumericValueId nr091Part3 = new NumericValueId(instance,"Nr091_3","");
		public static final NumericValueId nr092 = new NumericValueId(instance,"Nr092","");
		public static final NumericValueId nr092Part1 = new NumericValueId(instance,"Nr092_1","");
		public static final NumericValueId nr092Part2 = new NumericValueId(instance,"Nr092_2","");
		public static final NumericValueId nr092Part3 = new NumericValueId(instance,"Nr092_3","");
		public static final NumericValueId nr094 = new NumericValueId(instance,"Nr094","");
		public static final NumericValueId nr094Part1 = new NumericValueId(instance,"Nr094_1","");
		public static final NumericValueId nr094Part2 = new NumericValueId(instance,"Nr094_2","");
		public static final NumericValueId nr094Part3 = new NumericValueId(instance,"Nr094_3","");
		public static final NumericValueId nr095 = new NumericValueId(instance,"Nr095","");
		public static final NumericValueId nr095Part1 = new NumericValueId(instance,"Nr095_1","");
		public static final NumericValueId nr095Part2 = new NumericValueId(instance,"Nr095_2","");
		public static final NumericValueId nr095Part3 = new NumericValueId(instance,"Nr095_3","");
		public static final NumericValueId nr096 = new NumericValueId(instance,"Nr096","");
		public static final NumericValueId nr096Part1 = new NumericValueId(instance,"Nr096_1","");
		public static final NumericValueId nr096Part2 = new NumericValueId(instance,"Nr096_2","");
		public static final NumericValueId nr096Part3 = new NumericValueId(instance,"Nr096_3","");
		public static final NumericValueId nr097 = new NumericValueId(instance,"Nr097","");
		public static final NumericValueId nr097Part1 = new NumericValueId(instance,"Nr097_1","");
		public static final NumericValueId nr097Part2 = new NumericValueId(instance,"Nr097_2","");
		public static final NumericValueId nr097Part3 = new NumericValueId(instance,"Nr097_3","");
		public static final NumericValueId nr098 = new NumericValueId(instance,"Nr098","");
		public static final NumericValueId nr098Part1 = new NumericValueId(instance,"Nr098_1","");
		public static final NumericValueId nr098Part2 = new NumericValueId(instance,"Nr098_2","");
		public static final NumericValueId nr098Part3 = new NumericValueId(instance,"Nr098_3","");
		public static final NumericValueId nr100 = new NumericValueId(instance,"Nr100","");
		public static final NumericValueId nr100Part1 = new NumericValueId(instance,"Nr100_1","");
		public static final NumericValueId nr100Part2 = new NumericValueId(instance,"Nr100_2","");
		public static final NumericValueId nr100Part3 = new NumericValueId(instance,"Nr100_3","");
		public static final NumericValueId nr101	= 	new NumericValueId(instance,"Nr101","");
		public static final NumericValueId nr101Part1	= 	new NumericValueId(instance,"Nr101_1","");
		public static final NumericValueId nr101Part2	= 	new NumericValueId(instance,"Nr101_2","");
		public static final NumericValueId nr101Part3	= 	new NumericValueId(instance,"Nr101_3","");
		public static final ListValueId steuerpflichtigeTage = new ListValueId(instance,"SteuerpflichtigeTage", "");
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
		public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
		public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
		/**
		 * Keep the string "TxNamesAndAdress" exactly as written, because the string argument is
		 * the key. It is spelled differently from the field name, so renaming the field must not
		 * touch it.
		 */
		public static final BooleanValueId txNamesAndAddress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
		public static final BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);

		/**
		 * The second argument, not the Java field name, is the key handed to the namespace.
		 * Renaming a field leaves the key unchanged, while editing the string changes the key that
		 * callers look up. Field names are the upper-case form of their key strings, for example
		 * NR005_2 for "Nr005_2", and new entries should follow the same pattern. Every id here
		 * passes an empty string as its third argument.
		 */
		public static final NumericValueId NR001 = nr001;
		public static final NumericValueId NR006 = nr006;

		public static DateNumberSection getInstance(){
			return instance;
		}

		/**
		 * Private for the same reason as in Form921, so only the static instance exists.
		 */
		private DateNumberSection(ValueConstants cons,String name){
			super(cons,name);
		}

		// Registers every value of this section with the section instance.
		@Override
		protected void initialize() {
			// The list runs in case-insensitive alphabetical order of the codes, not in
			// declaration order or by field name. Finding or adding an entry means sorting by its
			// code string.
			// Field names switch from nr to NR here and to line further down. Their place in the
			// list still follows the code order, not the Java name.
			// No entries exist for 028 to 030. The numbering has gaps, so code numbers cannot be
			// turned into positions in this list.
			// NR036T and its parts sit between NR036 and NR036_1. In code order 'T' comes before
			// '_', so the T variants precede the plain parts.
			// Same ordering as for NR036T: line072T and its parts come before line072Part1.
			// Numbers 073 and 074 are absent.
			// nr091a and nr091b come before nr091Part1 because the order ignores case, and a
			// letter sorts before '_' once upper-cased. Keep new lettered variants in the same
			// spot.
			// No 093 entry. 094 follows 092 directly.
			// No 099 entry. 100 and 101 follow 098.
			// Entries without a number (steuerpflichtigeTage and the tx texts) sort after all Nr
			// codes, by the same case-insensitive order.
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
			instance.addValueId(NR046_2);
			instance.addValueId(NR046_3);
			instance.addValueId(NR047);
			instance.addValueId(NR047_1);
			instance.addValueId(NR047_2);
			instance.addValueId(NR047_3);
			instance.addValueId(NR048);
			instance.addValueId(NR048_1);
			instance.addValueId(NR048_2);
			instance.addValueId(NR048_3);
			instance.addValueId(NR049);
			instance.addValueId(NR049_1);
			instance.addValueId(NR049_2);
			instance.addValueId(NR049_3);
			instance.addValueId(NR050);
			instance.addValueId(NR050_1);
			instance.addValueId(NR050_2);
			instance.addValueId(NR050_3);
			instance.addValueId(NR051);
			instance.addValueId(NR051_1);
			instance.addValueId(NR051_2);
			instance.addValueId(NR051_3);
			instance.addValueId(NR052);
			instance.addValueId(NR052_1);
			instance.addValueId(NR052_2);
			instance.addValueId(NR052_3);
			instance.addValueId(NR053);
			instance.addValueId(NR053_1);
			instance.addValueId(NR053_2);
			instance.addValueId(NR053_3);
			instance.addValueId(NR054);
			instance.addValueId(NR054_1);
			instance.addValueId(NR054_2);
			instance.addValueId(NR054_3);
			instance.addValueId(NR055);
			instance.addValueId(NR055_1);
			instance.addValueId(NR055_2);
			instance.addValueId(NR055_3);
			instance.addValueId(NR056);
			instance.addValueId(NR056_1);
			instance.addValueId(NR056_2);
			instance.addValueId(NR056_3);
			instance.addValueId(NR057);
			instance.addValueId(NR057_1);
			instance.addValueId(NR057_2);
			instance.addValueId(NR057_3);
			instance.addValueId(NR058);
			instance.addValueId(NR058_1);
			instance.addValueId(NR058_2);
			instance.addValueId(NR058_3);
			instance.addValueId(NR059);
			instance.addValueId(NR059_1);
			instance.addValueId(NR059_2);
			instance.addValueId(NR059_3);
			instance.addValueId(NR060);
			instance.addValueId(NR060_1);
			instance.addValueId(NR060_2);
			instance.addValueId(NR060_3);
			instance.addValueId(NR061);
			instance.addValueId(NR061_1);
			instance.addValueId(NR061_2);
			instance.addValueId(NR061_3);
			instance.addValueId(NR062);
			instance.addValueId(NR062_1);
			instance.addValueId(NR062_2);
			instance.addValueId(NR062_3);
			instance.addValueId(NR063);
			instance.addValueId(NR063_1);
			instance.addValueId(NR063_2);
			instance.addValueId(NR063_3);
			instance.addValueId(NR064);
			instance.addValueId(NR064_1);
			instance.addValueId(NR064_2);
			instance.addValueId(NR064_3);
			instance.addValueId(NR065);
			instance.addValueId(NR065_1);
			instance.addValueId(NR065_2);
			instance.addValueId(NR065_3);
			instance.addValueId(NR066);
			instance.addValueId(NR066_1);
			instance.addValueId(NR066_2);
			instance.addValueId(NR066_3);
			instance.addValueId(NR067);
			instance.addValueId(NR067_1);
			instance.addValueId(NR067_2);
			instance.addValueId(NR067_3);
			instance.addValueId(NR068);
			instance.addValueId(NR068_1);
			instance.addValueId(NR068_2);
			instance.addValueId(NR068_3);
			instance.addValueId(NR069);
			instance.addValueId(NR069_1);
			instance.addValueId(NR069_2);
			instance.addValueId(NR069_3);
			instance.addValueId(NR070);
			instance.addValueId(NR070_1);
			instance.addValueId(NR070_2);
			instance.addValueId(NR070_3);
			instance.addValueId(NR071);
			instance.addValueId(NR071_1);
			instance.addValueId(NR071_2);
			instance.addValueId(NR071_3);
			instance.addValueId(NR072);
			instance.addValueId(NR072T);
			instance.addValueId(NR072T_1);
			instance.addValueId(NR072T_2);
			instance.addValueId(NR072T_3);
			instance.addValueId(NR072_1);
			instance.addValueId(NR072_2);
			instance.addValueId(NR072_3);
			instance.addValueId(NR075);
			instance.addValueId(NR075_1);
			instance.addValueId(NR075_2);
			instance.addValueId(NR075_3);
			instance.addValueId(NR076);
			instance.addValueId(NR076_1);
			instance.addValueId(NR076_2);
			instance.addValueId(NR076_3);
			instance.addValueId(NR077);
			instance.addValueId(NR077_1);
			instance.addValueId(NR077_2);
			instance.addValueId(NR077_3);
			instance.addValueId(NR078);
			instance.addValueId(NR078_1);
			instance.addValueId(NR078_2);
			instance.addValueId(NR078_3);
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
			instance.addValueId(nr100);
			instance.addValueId(nr100Part1);
			instance.addValueId(nr100Part2);
			instance.addValueId(nr100Part3);
			instance.addValueId(nr101);
			instance.addValueId(nr101Part1);
			instance.addValueId(nr101Part2);
			instance.addValueId(nr101Part3);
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
	public static final class ContributionSection extends ValueNamespace {

		/**
		 * This is a compile-time constant, so Java copies its value into every class that reads
		 * it. Changing "GH" requires recompiling those classes too.
		 */
		public static final String CODE = "GH";

		/**
		 * This must precede the value ids below, because they are built from it in textual order.
		 * The parent is named in full as SzForm.instance, because instance in this class is the
		 * section itself.
		 */
		private static final ContributionSection SECTION = new ContributionSection(SzForm.instance, CODE);

		private static final ContributionSection instance = SECTION;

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
		public static final FixedValueId cb046 = new FixedValueId(SECTION, "Cb046", "");
		public static final FixedValueId cb047 = new FixedValueId(SECTION, "Cb047", "");
		public static final FixedValueId cb048 = new FixedValueId(SECTION, "Cb048", "");
		public static final FixedValueId cb049 = new FixedValueId(SECTION, "Cb049", "");
		public static final FixedValueId cb050 = new FixedValueId(SECTION, "Cb050", "");
		public static final FixedValueId cb053 = new FixedValueId(SECTION, "Cb053", "");
		public static final FixedValueId cb054 = new FixedValueId(SECTION, "Cb054", "");
		public static final FixedValueId cb055 = new FixedValueId(SECTION, "Cb055", "");
		public static final FixedValueId cb057 = new FixedValueId(SECTION, "Cb057", "");
		/**
		 * These keys are descriptive rather than numbered, and the Java names do not spell them out,
		 * so search by the key string (for example "CbIsUnterstuetzung") and not by the field name.
		 */
		public static final FixedValueId firstOrNewRepresentation = 
			new FixedValueId(SECTION, "CbErstmaligeOderNeueVertretung", "");
		public static final FixedValueId isSupport = 
			new FixedValueId(SECTION, "CbIsUnterstuetzung", "");
		public static final FixedValueId cbz040 = new FixedValueId(SECTION, "Cbz040", "");
		public static final FixedValueId cbz041 = new FixedValueId(SECTION, "Cbz041", "");
		public static final FixedValueId cbz042 = new FixedValueId(SECTION, "Cbz042", "");
		public static final FixedValueId cbz043 = new FixedValueId(SECTION, "Cbz043", "");
		/**
		 * Both ids carry the number 044 and are told apart only by the key suffixes "_andere" and
		 * "_beide".
		 */
		public static final FixedValueId cbz044Other = new FixedValueId(SECTION, "Cbz044_andere", "");
		public static final FixedValueId cbz044Both = new FixedValueId(SECTION, "Cbz044_beide", "");
		public static final FixedValueId cbz046 = new FixedValueId(SECTION, "Cbz046", "");
		/**
		 * A NumericValueId listed among the Fixed ids. The key prefix does not decide the type; the
		 * declared class does.
		 */
		public static final NumericValueId childDeductionFactor = new NumericValueId(SECTION, "ChildDeductionFactor", "");
		public static final RangeValueId dt002 = new RangeValueId(SECTION, "Dt002", "");
		public static final RangeValueId dt003 = new RangeValueId(SECTION, "Dt003", "");
		public static final RangeValueId dt005 = new RangeValueId(SECTION, "Dt005", "");
		public static final RangeValueId dt762 = new RangeValueId(SECTION, "Dt762", "");
		public static final RangeValueId dt763 = new RangeValueId(SECTION, "Dt763", "");
		/**
		 * Keys ending in _EG or _ST come in pairs that differ only in that suffix. The Java names keep
		 * the suffix as Eg or St.
		 */
		public static final RangeValueId birthdayEg = new RangeValueId(SECTION, "Geburtstag_EG", "");
		public static final RangeValueId birthdaySt = new RangeValueId(SECTION, "Geburtstag_ST", "");
		/**
		 * Boolean ids pass a fourth constructor argument, which is false here and for every other
		 * boolean except liz944 and liz950.
		 */
		public static final BooleanValueId municipalitySt = new BooleanValueId(SECTION, "Gemeinde_ST", "", false);
		public static final BooleanValueId hometownEg = new BooleanValueId(SECTION, "Heimatort_EG", "", false);
		public static final BooleanValueId hometownSt = new BooleanValueId(SECTION, "Heimatort_ST", "", false);
		public static final ListValueId lb003 = new ListValueId(SECTION, "Lb003", "");
		public static final ListValueId lb004 = new ListValueId(SECTION, "Lb004", "");
		public static final ListValueId lb015 = new ListValueId(SECTION, "Lb015", "");
		public static final ListValueId lb016 = new ListValueId(SECTION, "Lb016", "");
		public static final ListValueId lb8_3 = new ListValueId(SECTION, "Lb8_3", "");
		/**
		 * liz944 and liz950 are the only ids in this section built with true as the last argument.
		 */
		public static final BooleanValueId liz944 = new BooleanValueId(SECTION, "Liz944", "", true);
		public static final BooleanValueId liz950 = new BooleanValueId(SECTION, "Liz950", "", true);
		public static final BooleanValueId ahvNumberSt = new BooleanValueId(SECTION, "MkAhvNummer_ST", "", false);
		public static final BooleanValueId ml000 = new BooleanValueId(SECTION, "Ml000", "", false);
		public static final NumericValueId nr033 = new NumericValueId(SECTION, "Nr033", "");
		public static final NumericValueId nr034 = new NumericValueId(SECTION, "Nr034", "");
		public static final NumericValueId nr037 = new NumericValueId(SECTION, "Nr037", "");
		public static final NumericValueId nr038 = new NumericValueId(SECTION, "Nr038", "");
		public static final NumericValueId nr040 = new NumericValueId(SECTION, "Nr040", "");
		public static final NumericValueId nr041 = new NumericValueId(SECTION, "Nr041", "");
		public static final NumericValueId nr061 = new NumericValueId(SECTION, "Nr061", "");
		public static final NumericValueId nr074 = new NumericValueId(SECTION, "Nr074", "");
		public static final NumericValueId nr082 = new NumericValueId(SECTION, "Nr082", "");
		public static final NumericValueId nr084 = new NumericValueId(SECTION, "Nr084", "");
		public static final NumericValueId nr085 = new NumericValueId(SECTION, "Nr085", "");
		public static final NumericValueId nr086 = new NumericValueId(SECTION, "Nr086", "");
		public static final NumericValueId nr087 = new NumericValueId(SECTION, "Nr087", "");
		public static final NumericValueId nr088 = new NumericValueId(SECTION, "Nr088", "");
		public static final NumericValueId nr089 = new NumericValueId(SECTION, "Nr089", "");
		public static final NumericValueId nr090 = new NumericValueId(SECTION, "Nr090", "");
		public static final NumericValueId nr091 = new NumericValueId(SECTION, "Nr091", "");
		public static final NumericValueId nr092 = new NumericValueId(SECTION, "Nr092", "");
		public static final NumericValueId nr093 = new NumericValueId(SECTION, "Nr093", "");
		public static final NumericValueId nr094 = new NumericValueId(SECTION, "Nr094", "");
		/**
		 * Several keys in this group contain underscores that the Java names drop, for example
		 * nr740LiegT for "Nr740Lieg_T" and nr740T for "Nr740_T". A key therefore cannot be rebuilt
		 * mechanically from the field name.
		 */
		public static final NumericValueId nr740Lieg = new NumericValueId(SECTION, "Nr740Lieg", "");
		public static final NumericValueId nr740LiegT = new NumericValueId(SECTION, "Nr740Lieg_T", "");
		public static final NumericValueId nr740_1 = new NumericValueId(SECTION, "Nr740_1", "");
		public static final NumericValueId nr740_2 = new NumericValueId(SECTION, "Nr740_2", "");
		public static final NumericValueId nr740T = new NumericValueId(SECTION, "Nr740_T", "");
		public static final NumericValueId nr740Total = new NumericValueId(SECTION, "Nr740_Total", "");
		public static final NumericValueId nr740Weitere = new NumericValueId(SECTION, "Nr740_Weitere", "");
		public static final NumericValueId nr750 = new NumericValueId(SECTION, "Nr750", "");
		public static final NumericValueId nrEvaluationDiff = new NumericValueId(SECTION, "NrEvaluationDiff", "");
		/**
		 * nrz045 is the only Nrz id declared as an IntegerValueId; its numbered neighbours are
		 * NumericValueId, so code handling it goes through a different id type.
		 */
		public static final IntegerValueId nrz045 = new IntegerValueId(SECTION, "Nrz045", "");
		public static final NumericValueId nrz046 = new NumericValueId(SECTION, "Nrz046", "");
		public static final NumericValueId nrz090 = new NumericValueId(SECTION, "Nrz090", "");
		public static final NumericValueId nrz150 = new NumericValueId(SECTION, "Nrz150", "");
		public static final NumericValueId nrz235 = new NumericValueId(SECTION, "Nrz235", "");
		public static final NumericValueId nrz285 = new NumericValueId(SECTION, "Nrz285", "");
		public static final NumericValueId nrz417 = new NumericValueId(SECTION, "Nrz417", "");
		public static final NumericValueId nrz457 = new NumericValueId(SECTION, "Nrz457", "");
		public static final NumericValueId nrz495 = new NumericValueId(SECTION, "Nrz495", "");
		public static final NumericValueId nrz499 = new NumericValueId(SECTION, "Nrz499", "");
		public static final NumericValueId nrz535 = new NumericValueId(SECTION, "Nrz535", "");
		public static final NumericValueId nrz550 = new NumericValueId(SECTION, "Nrz550", "");
		public static final NumericValueId nrz555 = new NumericValueId(SECTION, "Nrz555", "");
		public static final NumericValueId nrz560 = new NumericValueId(SECTION, "Nrz560", "");
		public static final NumericValueId nrz565 = new NumericValueId(SECTION, "Nrz565", "");
		public static final NumericValueId nrz570 = new NumericValueId(SECTION, "Nrz570", "");
		public static final NumericValueId nrz575 = new NumericValueId(SECTION, "Nrz575", "");
		/**
		 * Keys with the suffix "_BC" (Nrz575_BC, Nrz905_BC, Nrz920_BC) are separate ids from their
		 * plain counterparts declared next to them, not aliases.
		 */
		public static final NumericValueId nrz575Bc = new NumericValueId(SECTION, "Nrz575_BC", "");
		public static final NumericValueId nrz580 = new NumericValueId(SECTION, "Nrz580", "");
		public static final NumericValueId nrz602 = new NumericValueId(SECTION, "Nrz602", "");
		public static final NumericValueId nrz610 = new NumericValueId(SECTION, "Nrz610", "");
		public static final NumericValueId nrz720 = new NumericValueId(SECTION, "Nrz720", "");
		public static final NumericValueId nrz730 = new NumericValueId(SECTION, "Nrz730", "");
		public static final NumericValueId nrz735 = new NumericValueId(SECTION, "Nrz735", "");
		public static final NumericValueId nrz740 = new NumericValueId(SECTION, "Nrz740", "");
		public static final NumericValueId nrz745 = new NumericValueId(SECTION, "Nrz745", "");
		public static final NumericValueId nrz750 = new NumericValueId(SECTION, "Nrz750", "");
		public static final NumericValueId nrz755 = new NumericValueId(SECTION, "Nrz755", "");
		public static final NumericValueId nrz757 = new NumericValueId(SECTION, "Nrz757", "");
		public static final NumericValueId nrz760 = new NumericValueId(SECTION, "Nrz760", "");
		public static final NumericValueId nrz761 = new NumericValueId(SECTION, "Nrz761", "");
		public static final NumericValueId nrz762 = new NumericValueId(SECTION, "Nrz762", "");
		public static final NumericValueId nrz763 = new NumericValueId(SECTION, "Nrz763", "");
		public static final NumericValueId nrz765 = new NumericValueId(SECTION, "Nrz765", "");
		public static final NumericValueId nrz770 = new NumericValueId(SECTION, "Nrz770", "");
		public static final NumericValueId nrz796 = new NumericValueId(SECTION, "Nrz796", "");
		public static final NumericValueId nrz815 = new NumericValueId(SECTION, "Nrz815", "");
		public static final NumericValueId nrz820 = new NumericValueId(SECTION, "Nrz820", "");
		public static final NumericValueId nrz850 = new NumericValueId(SECTION, "Nrz850", "");
		public static final NumericValueId nrz855 = new NumericValueId(SECTION, "Nrz855", "");
		public static final NumericValueId nrz860 = new NumericValueId(SECTION, "Nrz860", "");
		public static final NumericValueId nrz867 = new NumericValueId(SECTION, "Nrz867", "");
		public static final NumericValueId nrz880 = new NumericValueId(SECTION, "Nrz880", "");
		public static final NumericValueId nrz897 = new NumericValueId(SECTION, "Nrz897", "");
		public static final NumericValueId nrz898 = new NumericValueId(SECTION, "Nrz898", "");
		public static final NumericValueId nrz900 = new NumericValueId(SECTION, "Nrz900", "");
		public static final NumericValueId nrz905 = new NumericValueId(SECTION, "Nrz905", "");
		public static final NumericValueId nrz905Bc = new NumericValueId(SECTION, "Nrz905_BC", "");
		public static final NumericValueId nrz907 = new NumericValueId(SECTION, "Nrz907", "");
		public static final NumericValueId nrz910 = new NumericValueId(SECTION, "Nrz910", "");
		public static final NumericValueId nrz915 = new NumericValueId(SECTION, "Nrz915", "");
		public static final NumericValueId nrz920 = new NumericValueId(SECTION, "Nrz920", "");
		public static final NumericValueId nrz920Bc = new NumericValueId(SECTION, "Nrz920_BC", "");
		public static final NumericValueId nrz935 = new NumericValueId(SECTION, "Nrz935", "");
		public static final NumericValueId nrz940 = new NumericValueId(SECTION, "Nrz940", "");
		public static final NumericValueId nrz942 = new NumericValueId(SECTION, "Nrz942", "");
		public static final NumericValueId nrz944 = new NumericValueId(SECTION, "Nrz944", "");
		public static final NumericValueId nrz946 = new NumericValueId(SECTION, "Nrz946", "");
		public static final NumericValueId nrz948 = new NumericValueId(SECTION, "Nrz948", "");
		public static final NumericValueId nrz950 = new NumericValueId(SECTION, "Nrz950", "");
		public static final NumericValueId nrz960 = new NumericValueId(SECTION, "Nrz960", "");
		/**
		 * Fixed value ids carry numeric values. Their keys keep the exact spelling, including the
		 * "_T" suffix on the pair further down.
		 */
		public static final FixedValueId nrz965 = new FixedValueId(ContributionSection.instance, "Nrz965", "");
		public static final FixedValueId nrz966 = new FixedValueId(ContributionSection.instance, "Nrz966", "");
		public static final FixedValueId nrz967 = new FixedValueId(ContributionSection.instance, "Nrz967", "");
		public static final FixedValueId nrz970 = new FixedValueId(ContributionSection.instance, "Nrz970", "");
		public static final FixedValueId nrz980 = new FixedValueId(ContributionSection.instance, "Nrz980", "");
		public static final FixedValueId nrz985 = new FixedValueId(ContributionSection.instance, "Nrz985", "");
		public static final FixedValueId nrz990 = new FixedValueId(ContributionSection.instance, "Nrz990", "");
		/**
		 * Each "Nrzt" key has a separate "_T" partner. Both halves are registered independently,
		 * so adding or removing one of them means changing both the field list and
		 * initialize.
		 */
		public static final FixedValueId nrzt762 = new FixedValueId(ContributionSection.instance, "Nrzt762", "");
		public static final FixedValueId nrzt762T = new FixedValueId(ContributionSection.instance, "Nrzt762_T", "");
		public static final FixedValueId nrzt763 = new FixedValueId(ContributionSection.instance, "Nrzt763", "");
		public static final FixedValueId nrzt763T = new FixedValueId(ContributionSection.instance, "Nrzt763_T", "");
		public static final BooleanValueId ortDatum = new BooleanValueId(ContributionSection.instance, "Ort_Datum", "", false);
		/**
		 * The key matches the one in the "D921" section, but this is a separate id. Code that
		 * refers to both needs to qualify them by section.
		 */
		public static final BooleanValueId pidNummerSt = new BooleanValueId(ContributionSection.instance, "PID_Nummer_ST", "", false);
		/**
		 * Table ids hold string values, so they carry no boolean default.
		 */
		public static final StringValueId table046 = new StringValueId(ContributionSection.instance, "Table046", "");
		public static final StringValueId table575 = new StringValueId(ContributionSection.instance, "Table575", "");
		public static final StringValueId table750 = new StringValueId(ContributionSection.instance, "Table750", "");
		public static final StringValueId table762 = new StringValueId(ContributionSection.instance, "Table762", "");
		public static final StringValueId table763 = new StringValueId(ContributionSection.instance, "Table763", "");
		public static final StringValueId table905 = new StringValueId(ContributionSection.instance, "Table905", "");
		public static final StringValueId table907 = new StringValueId(ContributionSection.instance, "Table907", "");
		public static final StringValueId table910 = new StringValueId(ContributionSection.instance, "Table910", "");
		public static final StringValueId table920 = new StringValueId(ContributionSection.instance, "Table920", "");
		public static final StringValueId tb740 = new StringValueId(ContributionSection.instance, "Tb740", "");
		/**
		 * Keys such as "Tb740Lieg" and "Tx740Lieg" differ only in their prefix and value type.
		 * Keep the prefix when adding a related id.
		 */
		public static final StringValueId tb740Lieg = new StringValueId(ContributionSection.instance, "Tb740Lieg", "");
		public static final StringValueId tbNotTaxable = new StringValueId(ContributionSection.instance, "TbNotTaxable", "");
		public static final BooleanValueId telefonEg = new BooleanValueId(ContributionSection.instance, "Telefon_EG", "", false);
		public static final BooleanValueId telefonSt = new BooleanValueId(ContributionSection.instance, "Telefon_ST", "", false);
		public static final BooleanValueId tx004 = new BooleanValueId(ContributionSection.instance, "Tx004", "", false);
		public static final BooleanValueId tx005 = new BooleanValueId(ContributionSection.instance, "Tx005", "", false);
		public static final BooleanValueId tx006 = new BooleanValueId(ContributionSection.instance, "Tx006", "", false);
		public static final BooleanValueId tx007 = new BooleanValueId(ContributionSection.instance, "Tx007", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(ContributionSection.instance, "Tx008", "", false);
		public static final BooleanValueId tx018 = new BooleanValueId(ContributionSection.instance, "Tx018", "", false);
		public static final BooleanValueId tx021 = new BooleanValueId(ContributionSection.instance, "Tx021", "", false);
		public static final BooleanValueId tx027 = new BooleanValueId(ContributionSection.instance, "Tx027", "", false);
		public static final BooleanValueId tx030 = new BooleanValueId(ContributionSection.instance, "Tx030", "", false);
		public static final BooleanValueId tx031 = new BooleanValueId(ContributionSection.instance, "Tx031", "", false);
		public static final BooleanValueId tx032 = new BooleanValueId(ContributionSection.instance, "Tx032", "", false);
		public static final BooleanValueId tx033 = new BooleanValueId(ContributionSection.instance, "Tx033", "", false);
		public static final BooleanValueId tx034 = new BooleanValueId(ContributionSection.instance, "Tx034", "", false);
		public static final BooleanValueId tx035 = new BooleanValueId(ContributionSection.instance, "Tx035", "", false);
		public static final BooleanValueId tx036 = new BooleanValueId(ContributionSection.instance, "Tx036", "", false);
		public static final BooleanValueId tx037 = new BooleanValueId(ContributionSection.instance, "Tx037", "", false);
		public static final BooleanValueId tx039 = new BooleanValueId(ContributionSection.instance, "Tx039", "", false);
		public static final BooleanValueId tx041 = new BooleanValueId(ContributionSection.instance, "Tx041", "", false);
		public static final BooleanValueId tx042 = new BooleanValueId(ContributionSection.instance, "Tx042", "", false);
		public static final BooleanValueId tx043 = new BooleanValueId(ContributionSection.instance, "Tx043", "", false);
		public static final BooleanValueId tx044 = new BooleanValueId(ContributionSection.instance, "Tx044", "", false);
		public static final BooleanValueId tx049 = new BooleanValueId(ContributionSection.instance, "Tx049", "", false);
		public static final BooleanValueId tx050 = new BooleanValueId(ContributionSection.instance, "Tx050", "", false);
		public static final BooleanValueId tx055 = new BooleanValueId(ContributionSection.instance, "Tx055", "", false);
		public static final BooleanValueId tx056 = new BooleanValueId(ContributionSection.instance, "Tx056", "", false);
		public static final BooleanValueId tx057 = new BooleanValueId(ContributionSection.instance, "Tx057", "", false);
		public static final BooleanValueId tx301 = new BooleanValueId(ContributionSection.instance, "Tx301", "", false);
		public static final BooleanValueId tx302 = new BooleanValueId(ContributionSection.instance, "Tx302", "", false);
		public static final BooleanValueId tx303 = new BooleanValueId(ContributionSection.instance, "Tx303", "", false);
		public static final BooleanValueId tx304 = new BooleanValueId(ContributionSection.instance, "Tx304", "", false);
		public static final BooleanValueId tx305 = new BooleanValueId(ContributionSection.instance, "Tx305", "", false);
		public static final BooleanValueId tx306 = new BooleanValueId(ContributionSection.instance, "Tx306", "", false);
		public static final BooleanValueId tx740 = new BooleanValueId(ContributionSection.instance, "Tx740", "", false);
		public static final BooleanValueId tx740Lieg = new BooleanValueId(ContributionSection.instance, "Tx740Lieg", "", false);
		/**
		 * Suffixes like "_1" and "_2" are part of the key string itself.
		 */
		public static final BooleanValueId tx762_1 = new BooleanValueId(ContributionSection.instance, "Tx762_1", "", false);
		public static final BooleanValueId tx762_2 = new BooleanValueId(ContributionSection.instance, "Tx762_2", "", false);
		public static final BooleanValueId tx763_1 = new BooleanValueId(ContributionSection.instance, "Tx763_1", "", false);
		public static final BooleanValueId tx763_2 = new BooleanValueId(ContributionSection.instance, "Tx763_2", "", false);
		public static final BooleanValueId txArbeitsorteEg = new BooleanValueId(ContributionSection.instance, "TxArbeitsorte_EG", "", false);
		public static final BooleanValueId txArbeitsorteSt = new BooleanValueId(ContributionSection.instance, "TxArbeitsorte_ST", "", false);
		public static final BooleanValueId unterschriftEg = new BooleanValueId(ContributionSection.instance, "Unterschrift_EG", "", false);
		public static final BooleanValueId unterschriftSt = new BooleanValueId(ContributionSection.instance, "Unterschrift_ST", "", false);

		/**
		 * Gives access to the shared "GH" namespace. It is non-null once the class is loaded
		 * because the instance is created first.
		 */
		public static ContributionSection getInstance() {
			return instance;
		}

		/**
		 * Private, so the static field is the only place this section is created.
		 */
		private ContributionSection(ValueConstants parent, String name) {
			super(parent, name);
		}

		/**
		 * Registers this section's ids on the shared instance. The calls follow the field
		 * declaration order, so when a field is added above, add its call at the matching position
		 * here to keep the two lists easy to compare.
		 */
		@Override
		protected void initialize() {
			// Registered under "GH" even though the same key is also registered under "D921". Each
			// namespace keeps its own set.
			// Ids ending in "Eg" and "St" come in pairs, and both members of each pair are
			// registered. Add or remove them together to keep the pairs complete.
			SECTION.addValueId(bc001);
			SECTION.addValueId(bc002);
			SECTION.addValueId(bc003);
			SECTION.addValueId(bc004);
			SECTION.addValueId(berufEg);
			SECTION.addValueId(berufSt);
			SECTION.addValueId(cb000);
			SECTION.addValueId(cb001);
			SECTION.addValueId(cb002);
			SECTION.addValueId(cb003);
			SECTION.addValueId(cb004);
			SECTION.addValueId(cb005);
			SECTION.addValueId(cb006);
			SECTION.addValueId(cb007);
			SECTION.addValueId(cb008);
			SECTION.addValueId(cb009);
			SECTION.addValueId(cb010);
			SECTION.addValueId(cb011);
			SECTION.addValueId(cb012);
			SECTION.addValueId(cb013);
			SECTION.addValueId(cb014);
			SECTION.addValueId(cb015);
			SECTION.addValueId(cb016);
			SECTION.addValueId(cb019);
			SECTION.addValueId(cb020);
			SECTION.addValueId(cb021);
			SECTION.addValueId(cb022);
			SECTION.addValueId(cb023);
			SECTION.addValueId(cb024);
			SECTION.addValueId(cb025);
			SECTION.addValueId(cb026);
			SECTION.addValueId(cb027);
			SECTION.addValueId(cb028);
			SECTION.addValueId(cb029);
			SECTION.addValueId(cb030);
			SECTION.addValueId(cb031);
			SECTION.addValueId(cb032);
			SECTION.addValueId(cb033);
			SECTION.addValueId(cb039);
			SECTION.addValueId(cb041);
			SECTION.addValueId(cb042);
			SECTION.addValueId(cb043);
			SECTION.addValueId(cb044);
			SECTION.addValueId(cb045);
			SECTION.addValueId(cb046);
			SECTION.addValueId(cb047);
			SECTION.addValueId(cb048);
			SECTION.addValueId(cb049);
			SECTION.addValueId(cb050);
			SECTION.addValueId(cb053);
			SECTION.addValueId(cb054);
			SECTION.addValueId(cb055);
			SECTION.addValueId(cb057);
			SECTION.addValueId(firstOrNewRepresentation);
			SECTION.addValueId(isSupport);
			SECTION.addValueId(cbz040);
			SECTION.addValueId(cbz041);
			SECTION.addValueId(cbz042);
			SECTION.addValueId(cbz043);
			SECTION.addValueId(cbz044Other);
			SECTION.addValueId(cbz044Both);
			SECTION.addValueId(cbz046);
			SECTION.addValueId(childDeductionFactor);
			SECTION.addValueId(dt002);
			SECTION.addValueId(dt003);
			SECTION.addValueId(dt005);
			SECTION.addValueId(dt762);
			SECTION.addValueId(dt763);
			SECTION.addValueId(birthdayEg);
			SECTION.addValueId(birthdaySt);
			SECTION.addValueId(municipalitySt);
			SECTION.addValueId(hometownEg);
			SECTION.addValueId(hometownSt);
			SECTION.addValueId(lb003);
			SECTION.addValueId(lb004);
			SECTION.addValueId(lb015);
			SECTION.addValueId(lb016);
			SECTION.addValueId(lb8_3);
			SECTION.addValueId(liz944);
			SECTION.addValueId(liz950);
			SECTION.addValueId(ahvNumberSt);
			SECTION.addValueId(ml000);
			SECTION.addValueId(nr033);
			SECTION.addValueId(nr034);
			SECTION.addValueId(nr037);
			SECTION.addValueId(nr038);
			SECTION.addValueId(nr040);
			SECTION.addValueId(nr041);
			SECTION.addValueId(nr061);
			SECTION.addValueId(nr074);
			SECTION.addValueId(nr082);
			SECTION.addValueId(nr084);
			SECTION.addValueId(nr085);
			SECTION.addValueId(nr086);
			SECTION.addValueId(nr087);
			SECTION.addValueId(nr088);
			SECTION.addValueId(nr089);
			SECTION.addValueId(nr090);
			SECTION.addValueId(nr091);
			SECTION.addValueId(nr092);
			SECTION.addValueId(nr093);
			SECTION.addValueId(nr094);
			SECTION.addValueId(nr740Lieg);
			SECTION.addValueId(nr740LiegT);
			SECTION.addValueId(nr740_1);
			SECTION.addValueId(nr740_2);
			SECTION.addValueId(nr740T);
			SECTION.addValueId(nr740Total);
			SECTION.addValueId(nr740Weitere);
			SECTION.addValueId(nr750);
			SECTION.addValueId(nrEvaluationDiff);
			SECTION.addValueId(nrz045);
			SECTION.addValueId(nrz046);
			SECTION.addValueId(nrz090);
			SECTION.addValueId(nrz150);
			SECTION.addValueId(nrz235);
			SECTION.addValueId(nrz285);
			SECTION.addValueId(nrz417);
			SECTION.addValueId(nrz457);
			SECTION.addValueId(nrz495);
			SECTION.addValueId(nrz499);
			SECTION.addValueId(nrz535);
			SECTION.addValueId(nrz550);
			SECTION.addValueId(nrz555);
			SECTION.addValueId(nrz560);
			SECTION.addValueId(nrz565);
			SECTION.addValueId(nrz570);
			SECTION.addValueId(nrz575);
			SECTION.addValueId(nrz575Bc);
			SECTION.addValueId(nrz580);
			SECTION.addValueId(nrz602);
			SECTION.addValueId(nrz610);
			SECTION.addValueId(nrz720);
			SECTION.addValueId(nrz730);
			SECTION.addValueId(nrz735);
			SECTION.addValueId(nrz740);
			SECTION.addValueId(nrz745);
			SECTION.addValueId(nrz750);
			SECTION.addValueId(nrz755);
			SECTION.addValueId(nrz757);
			SECTION.addValueId(nrz760);
			SECTION.addValueId(nrz761);
			SECTION.addValueId(nrz762);
			SECTION.addValueId(nrz763);
			SECTION.addValueId(nrz765);
			SECTION.addValueId(nrz770);
			SECTION.addValueId(nrz796);
			SECTION.addValueId(nrz815);
			SECTION.addValueId(nrz820);
			SECTION.addValueId(nrz850);
			SECTION.addValueId(nrz855);
			SECTION.addValueId(nrz860);
			SECTION.addValueId(nrz867);
			SECTION.addValueId(nrz880);
			SECTION.addValueId(nrz897);
			SECTION.addValueId(nrz898);
			SECTION.addValueId(nrz900);
			SECTION.addValueId(nrz905);
			SECTION.addValueId(nrz905Bc);
			SECTION.addValueId(nrz907);
			SECTION.addValueId(nrz910);
			SECTION.addValueId(nrz915);
			SECTION.addValueId(nrz920);
			SECTION.addValueId(nrz920Bc);
			SECTION.addValueId(nrz935);
			SECTION.addValueId(nrz940);
			SECTION.addValueId(nrz942);
			SECTION.addValueId(nrz944);
			SECTION.addValueId(nrz946);
			SECTION.addValueId(nrz948);
			SECTION.addValueId(nrz950);
			SECTION.addValueId(nrz960);
			SECTION.addValueId(nrz965);
			SECTION.addValueId(nrz966);
			SECTION.addValueId(nrz967);
			SECTION.addValueId(nrz970);
			SECTION.addValueId(nrz980);
			SECTION.addValueId(nrz985);
			SECTION.addValueId(nrz990);
			SECTION.addValueId(nrzt762);
			SECTION.addValueId(nrzt762T);
			SECTION.addValueId(nrzt763);
			SECTION.addValueId(nrzt763T);
			SECTION.addValueId(ortDatum);
			SECTION.addValueId(pidNummerSt);
			SECTION.addValueId(table046);
			SECTION.addValueId(table575);
			SECTION.addValueId(table750);
			SECTION.addValueId(table762);
			SECTION.addValueId(table763);
			SECTION.addValueId(table905);
			SECTION.addValueId(table907);
			SECTION.addValueId(table910);
			SECTION.addValueId(table920);
			SECTION.addValueId(tb740);
			SECTION.addValueId(tb740Lieg);
			SECTION.addValueId(tbNotTaxable);
			SECTION.addValueId(telefonEg);
			SECTION.addValueId(telefonSt);
			SECTION.addValueId(tx004);
			SECTION.addValueId(tx005);
			SECTION.addValueId(tx006);
			SECTION.addValueId(tx007);
			SECTION.addValueId(tx008);
			SECTION.addValueId(tx018);
			SECTION.addValueId(tx021);
			SECTION.addValueId(tx027);
			SECTION.addValueId(tx030);
			SECTION.addValueId(tx031);
			SECTION.addValueId(tx032);
			SECTION.addValueId(tx033);
			SECTION.addValueId(tx034);
			SECTION.addValueId(tx035);
			SECTION.addValueId(tx036);
			SECTION.addValueId(tx037);
			SECTION.addValueId(tx039);
			SECTION.addValueId(tx041);
			SECTION.addValueId(tx042);
			SECTION.addValueId(tx043);
			SECTION.addValueId(tx044);
			SECTION.addValueId(tx049);
			SECTION.addValueId(tx050);
			SECTION.addValueId(tx055);
			SECTION.addValueId(tx056);
			SECTION.addValueId(tx057);
			SECTION.addValueId(tx301);
			SECTION.addValueId(tx302);
			SECTION.addValueId(tx303);
			SECTION.addValueId(tx304);
			SECTION.addValueId(tx305);
			SECTION.addValueId(tx306);
			SECTION.addValueId(tx740);
			SECTION.addValueId(tx740Lieg);
			SECTION.addValueId(tx762_1);
			SECTION.addValueId(tx762_2);
			SECTION.addValueId(tx763_1);
			SECTION.addValueId(tx763_2);
			SECTION.addValueId(txArbeitsorteEg);
			SECTION.addValueId(txArbeitsorteSt);
			SECTION.addValueId(unterschriftEg);
			SECTION.addValueId(unterschriftSt);
		}

	}

	/**
	 * Value ids of form GH5.
	 */
	public static final class FormGh5 extends ValueNamespace {

		/**
		 * Code of the form.
		 */
		public final static String code = "GH5";

		/**
		 * Declared ahead of the ids for the same initialization-order reason.
		 */
		private static final FormGh5 instance = new FormGh5(SzForm.instance, code);

		/**
		 * The name strings use their own spelling and are passed as literals, not derived from the
		 * Java field names.
		 */
		public final static BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
		public final static BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
		public final static BooleanValueId txNameP1 = new BooleanValueId(instance, "TxNameP1", "", false);
		public final static BooleanValueId txNameP2 = new BooleanValueId(instance, "TxNameP2", "", false);
		public final static BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);
		public final static BooleanValueId txVersNr = new BooleanValueId(instance, "TxVersNr", "", false);

		/** @return the namespace instance */
		public static FormGh5 getInstance() {
			return instance;
		}

		private FormGh5(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		@Override
		protected void initialize() {
			// Six ids are declared below and six are registered here. A field left out of this
			// list is constructed but never added.
			instance.addValueId(tx009);
			instance.addValueId(tx010);
			instance.addValueId(txNameP1);
			instance.addValueId(txNameP2);
			instance.addValueId(txPidNr);
			instance.addValueId(txVersNr);
		}

	}

	/** Value ids of the HC namespace. */
	public static final class DeclarationFields extends ValueNamespace {

		/** Code of the namespace. */
		public final static String code = "HC";

		/**
		 * Must precede every id below, because all of them are constructed with this instance
		 * during static initialization.
		 */
		private static final DeclarationFields instance = new DeclarationFields(SzForm.instance, code);

		/**
		 * These three pass true as the last constructor argument. Every other BooleanValueId in
		 * this file passes false.
		 */
		public final static BooleanValueId li000 = new BooleanValueId(instance, "Li000", "", true);
		public final static BooleanValueId li001 = new BooleanValueId(instance, "Li001", "", true);
		public final static BooleanValueId li002 = new BooleanValueId(instance, "Li002", "", true);
		public final static FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
		public final static FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
		public final static FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
		public final static FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
		public final static FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
		public final static FixedValueId cb520TBc = new FixedValueId(instance, "Cb520_T_BC", "");
		public final static FixedValueId cbBc39 = new FixedValueId(instance, "CbBc39", "");
		public final static FixedValueId cbBc40 = new FixedValueId(instance, "CbBc40", "");
		public final static FixedValueId cbBc81 = new FixedValueId(instance, "CbBc81", "");
		public final static FixedValueId cbBc82 = new FixedValueId(instance, "CbBc82", "");
		public final static FixedValueId cbBc83 = new FixedValueId(instance, "CbBc83", "");
		public final static NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public final static NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public final static NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public final static NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public final static NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public final static NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
		public final static NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
		public final static NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
		public final static NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
		public final static NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
		public final static NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
		public final static NumericValueId nr016a = new NumericValueId(instance, "Nr016a", "");
		public final static NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public final static NumericValueId nr017a = new NumericValueId(instance, "Nr017a", "");
		public final static NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		/**
		 * The id type is chosen per field, not by prefix. Nr060 is an IntegerValueId while its Nr
		 * neighbours are NumericValueId.
		 */
		public final static IntegerValueId nr060 = new IntegerValueId(instance, "Nr060", "");
		public final static NumericValueId nr064 = new NumericValueId(instance, "Nr064", "");
		public final static NumericValueId nr518 = new NumericValueId(instance, "Nr518", "");
		/**
		 * The name strings keep underscores that the Java names drop, for example nr518p is
		 * "Nr518_p" and cb520TBc is "Cb520_T_BC". Look up the literal, not the field name.
		 */
		public final static NumericValueId nr518p = new NumericValueId(instance, "Nr518_p", "");
		public final static NumericValueId nr518u = new NumericValueId(instance, "Nr518_u", "");
		public final static NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
		public final static NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
		public final static NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
		public final static NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
		public final static NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
		public final static NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
		/**
		 * Another IntegerValueId among NumericValueId neighbours. Changing its type changes which
		 * id class callers get.
		 */
		public final static IntegerValueId nr034 = new IntegerValueId(instance, "Nr034", "");
		public final static NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
		public final static NumericValueId nr036 = new NumericValueId(instance, "Nr036", "");
		public final static NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
		public final static NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
		public final static NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
		public final static NumericValueId nr040 = new NumericValueId(instance, "Nr040", "");
		public final static NumericValueId nr515 = new NumericValueId(instance, "Nr515", "");
		public final static NumericValueId nr515p = new NumericValueId(instance, "Nr515_p", "");
		public final static NumericValueId nr515u = new NumericValueId(instance, "Nr515_u", "");
		public final static NumericValueId nr517 = new NumericValueId(instance, "Nr517", "");
		public final static NumericValueId nr517p = new NumericValueId(instance, "Nr517_p", "");
		public final static NumericValueId nr517u = new NumericValueId(instance, "Nr517_u", "");
		public final static NumericValueId nr517a = new NumericValueId(instance, "Nr517a", "");
		public final static NumericValueId nr517ap = new NumericValueId(instance, "Nr517a_p", "");
		public final static NumericValueId nr517au = new NumericValueId(instance, "Nr517a_u", "");
		public final static NumericValueId nrz520 = new NumericValueId(instance, "Nrz520", "");
		/**
		 * The _T suffix in the name becomes a capital T in the field name, as in nrz520T for
		 * "Nrz520_T".
		 */
		public final static NumericValueId nrz520T = new NumericValueId(instance, "Nrz520_T", "");
		public final static NumericValueId nrz530 = new NumericValueId(instance, "Nrz530", "");
		public final static NumericValueId nrz530a = new NumericValueId(instance, "Nrz530a", "");
		public final static NumericValueId nrz530T = new NumericValueId(instance, "Nrz530_T", "");
		public final static NumericValueId nrz535 = new NumericValueId(instance, "Nrz535", "");
		public final static NumericValueId nrz535T = new NumericValueId(instance, "Nrz535_T", "");
		public final static NumericValueId nrz602 = new NumericValueId(instance, "Nrz602", "");
		public final static NumericValueId nrz602T = new NumericValueId(instance, "Nrz602_T", "");
		public final static NumericValueId nrz935 = new NumericValueId(instance, "Nrz935", "");
		public final static NumericValueId nrz935T = new NumericValueId(instance, "Nrz935_T", "");
		public final static NumericValueId nrAmountGross = new NumericValueId(instance, "NrAmountGross", "");
		public final static NumericValueId nrAmountExt = new NumericValueId(instance, "NrAmountExt", "");
		/**
		 * NrBc10 and NrBc12 are IntegerValueId, while the remaining NrBc ids are NumericValueId.
		 */
		public final static IntegerValueId nrBc10 = new IntegerValueId(instance, "NrBc10", "");
		public final static IntegerValueId nrBc12 = new IntegerValueId(instance, "NrBc12", "");
		public final static NumericValueId nrBc17 = new NumericValueId(instance, "NrBc17", "");
		public final static NumericValueId nrBc18 = new NumericValueId(instance, "NrBc18", "");
		public final static NumericValueId nrBc19 = new NumericValueId(instance, "NrBc19", "");
		public final static NumericValueId nrBc22 = new NumericValueId(instance, "NrBc22", "");
		public final static NumericValueId nrBc25 = new NumericValueId(instance, "NrBc25", "");
		public final static NumericValueId nrBc28 = new NumericValueId(instance, "NrBc28", "");
		public final static NumericValueId nrBc29 = new NumericValueId(instance, "NrBc29", "");
		public final static NumericValueId nrBc30 = new NumericValueId(instance, "NrBc30", "");
		public final static NumericValueId nrBc32 = new NumericValueId(instance, "NrBc32", "");
		public final static NumericValueId nrBc36 = new NumericValueId(instance, "NrBc36", "");
		public final static NumericValueId nrBc37 = new NumericValueId(instance, "NrBc37", "");
		public final static NumericValueId nrBc38 = new NumericValueId(instance, "NrBc38", "");
		public final static NumericValueId nrBc41 = new NumericValueId(instance, "NrBc41", "");
		public final static NumericValueId nrBc44 = new NumericValueId(instance, "NrBc44", "");
		public final static NumericValueId nrBc46 = new NumericValueId(instance, "NrBc46", "");
		public final static NumericValueId nrBc47 = new NumericValueId(instance, "NrBc47", "");
		public final static NumericValueId nrBc48 = new NumericValueId(instance, "NrBc48", "");
		public final static NumericValueId nrBc50 = new NumericValueId(instance, "NrBc50", "");
		public final static NumericValueId nrBc60 = new NumericValueId(instance, "NrBc60", "");
		public final static NumericValueId nrBc68 = new NumericValueId(instance, "NrBc68", "");
		public final static NumericValueId nrBc70 = new NumericValueId(instance, "NrBc70", "");
		public final static NumericValueId nrBc01 = new NumericValueId(instance, "NrBc01", "");
		public final static NumericValueId nrBc80 = new NumericValueId(instance, "NrBc80", "");
		public final static NumericValueId nrNebenkosten = new NumericValueId(instance, "NrNebenkosten", "");
		/**
		 * The Dt ids are RangeValueId, not a plain date or numeric type.
		 */
		public final static RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
		public final static RangeValueId dt001 = new RangeValueId(instance, "Dt001", "");
		public final static RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");
		public final static RangeValueId dt003a = new RangeValueId(instance, "Dt003a", "");
		public final static RangeValueId dt003b = new RangeValueId(instance, "Dt003b", "");
		public final static RangeValueId dtEnd = new RangeValueId(instance, "DtEnd", "");
		public final static RangeValueId dtEndExt = new RangeValueId(instance, "DtEndExt", "");
		public final static RangeValueId dtStart = new RangeValueId(instance, "DtStart", "");
		public final static RangeValueId dtStartExt = new RangeValueId(instance, "DtStartExt", "");
		public final static StringValueId table000 = new StringValueId(instance, "Table000", "");
		public final static StringValueId table002 = new StringValueId(instance, "Table002", "");
		public final static StringValueId table003 = new StringValueId(instance, "Table003", "");
		/**
		 * The declaration wraps, but the name string is still exactly "TbRentalIncomeDetailExt".
		 */
		public final static StringValueId tbRentalIncomeDetailExt = new StringValueId(instance,
				"TbRentalIncomeDetailExt", "");
		/**
		 * The field name tbBc521 differs in case and underscore from the literal "Tb_bc521".
		 */
		public final static StringValueId tbBc521 = new StringValueId(instance, "Tb_bc521", "");
		public final static ListValueId lb006 = new ListValueId(instance, "Lb006", "");
		public final static ListValueId lb007a = new ListValueId(instance, "Lb007a", "");
		public final static ListValueId lb007b = new ListValueId(instance, "Lb007b", "");
		public final static ListValueId lb009 = new ListValueId(instance, "Lb009", "");
		public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public final static BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
		public final static BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
		public final static BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
		/**
		 * Same name strings as the nameField and pidField ids of Form925 and Form942, bound here
		 * to the HC namespace instead.
		 */
		public final static BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public final static BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final StringValueId tbBc522 = new StringValueId(
			instance, "Tb_bc522", ""
		);
		/**
		 * tx002 is the only id in this class whose last argument is true. Every other BooleanValueId
		 * here passes false.
		 */
		public static final BooleanValueId tx002 = new BooleanValueId(
			instance, "Tx002", "", true
		);
		public static final BooleanValueId tx003 = new BooleanValueId(
			instance, "Tx003", "", false
		);
		public static final BooleanValueId tx005 = new BooleanValueId(
			instance, "Tx005", "", false
		);
		public static final BooleanValueId tx006 = new BooleanValueId(
			instance, "Tx006", "", false
		);
		public static final BooleanValueId tx007 = new BooleanValueId(
			instance, "Tx007", "", false
		);
		public static final BooleanValueId tx008 = new BooleanValueId(
			instance, "Tx008", "", false
		);
		public static final BooleanValueId tx009 = new BooleanValueId(
			instance, "Tx009", "", false
		);
		public static final BooleanValueId tx010 = new BooleanValueId(
			instance, "Tx010", "", false
		);
		public static final BooleanValueId tx011 = new BooleanValueId(
			instance, "Tx011", "", false
		);
		public static final BooleanValueId tx014 = new BooleanValueId(
			instance, "Tx014", "", false
		);
		public static final BooleanValueId tx015 = new BooleanValueId(
			instance, "Tx015", "", false
		);
		public static final BooleanValueId tx025 = new BooleanValueId(
			instance, "Tx025", "", false
		);
		public static final BooleanValueId tx026 = new BooleanValueId(
			instance, "Tx026", "", false
		);
		public static final BooleanValueId tx031 = new BooleanValueId(
			instance, "Tx031", "", false
		);
		public static final BooleanValueId txBc04 = new BooleanValueId(
			instance, "TxBc04", "", false
		);
		public static final BooleanValueId txBc05 = new BooleanValueId(
			instance, "TxBc05", "", false
		);
		public static final BooleanValueId txBc06 = new BooleanValueId(
			instance, "TxBc06", "", false
		);
		public static final BooleanValueId txBc07 = new BooleanValueId(
			instance, "TxBc07", "", false
		);
		public static final BooleanValueId txBc09 = new BooleanValueId(
			instance, "TxBc09", "", false
		);
		public static final BooleanValueId txBc15 = new BooleanValueId(
			instance, "TxBc15", "", false
		);
		public static final BooleanValueId txBc16 = new BooleanValueId(
			instance, "TxBc16", "", false
		);
		public static final BooleanValueId txCantonPrint = new BooleanValueId(
			instance, "TxCantonPrint", "", false
		);
		public static final BooleanValueId txCountryISO2 = new BooleanValueId(
			instance, "TxCountryISO2", "", false
		);
		public static final BooleanValueId txDescrExt = new BooleanValueId(
			instance, "TxDescrExt", "", false
		);
		public static final BooleanValueId txGemeinde = new BooleanValueId(
			instance, "TxGemeinde", "", false
		);
		public static final BooleanValueId txGemeindeAU2 = new BooleanValueId(
			instance, "TxGemeindeAU_2", "", false
		);
		public static final BooleanValueId txGemeindeID = new BooleanValueId(
			instance, "TxGemeindeID", "", false
		);
		public static final BooleanValueId txGemeindePrint = new BooleanValueId(
			instance, "TxGemeindePrint", "", false
		);
		public static final BooleanValueId txGemeinde2 = new BooleanValueId(
			instance, "TxGemeinde_2", "", false
		);
		public static final BooleanValueId txIdentifier1 = new BooleanValueId(
			instance, "TxIdentifier1", "", false
		);
		public static final BooleanValueId txIdentifier2 = new BooleanValueId(
			instance, "TxIdentifier2", "", false
		);
		public static final BooleanValueId txTenantExt = new BooleanValueId(
			instance, "TxTenantExt", "", false
		);
		public static final BooleanValueId txUuid = new BooleanValueId(
			instance, "TxUUID", "", false
		);

		public static DeclarationFields getInstance() {
		  return instance;
		}

		private DeclarationFields(ValueConstants constants, String name) {
		  super(constants, name);
		}

		// registers the own fields together with the shared values of the form
		@Override
		protected void initialize() {
			// Names such as dateValue, listValue1 to listValue4, flag1 to flag5, number1 to number76,
			// integer1 to integer4 and string1 to string5 are not declared in this class and resolve to
			// inherited members. They are interleaved with this class's own ids rather than registered
			// as a separate block.
			instance.addValueId(li000);
			instance.addValueId(li001);
			instance.addValueId(li002);
			instance.addValueId(cb000);
			instance.addValueId(cb001);
			instance.addValueId(cb002);
			instance.addValueId(cb004);
			instance.addValueId(cb005);
			instance.addValueId(cb520TBc);
			instance.addValueId(cbBc39);
			instance.addValueId(cbBc40);
			instance.addValueId(cbBc81);
			instance.addValueId(cbBc82);
			instance.addValueId(cbBc83);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr006);
			instance.addValueId(nr007);
			instance.addValueId(nr008);
			instance.addValueId(nr009);
			instance.addValueId(nr010);
			instance.addValueId(nr011);
			instance.addValueId(nr012);
			instance.addValueId(nr015);
			instance.addValueId(nr016);
			instance.addValueId(nr016a);
			instance.addValueId(nr017);
			instance.addValueId(nr017a);
			instance.addValueId(nr018);
			instance.addValueId(nr060);
			instance.addValueId(nr064);
			instance.addValueId(nr518);
			instance.addValueId(nr518p);
			instance.addValueId(nr518u);
			instance.addValueId(nr022);
			instance.addValueId(nr023);
			instance.addValueId(nr024);
			instance.addValueId(nr025);
			instance.addValueId(nr026);
			instance.addValueId(nr027);
			instance.addValueId(nr034);
			instance.addValueId(nr035);
			instance.addValueId(nr036);
			instance.addValueId(nr037);
			instance.addValueId(nr038);
			instance.addValueId(nr039);
			instance.addValueId(nr040);
			instance.addValueId(nr515);
			instance.addValueId(nr515p);
			instance.addValueId(nr515u);
			instance.addValueId(nr517);
			instance.addValueId(nr517p);
			instance.addValueId(nr517u);
			instance.addValueId(nr517a);
			instance.addValueId(nr517ap);
			instance.addValueId(nr517au);
			instance.addValueId(nrz520);
			instance.addValueId(nrz520T);
			instance.addValueId(nrz530);
			instance.addValueId(nrz530a);
			instance.addValueId(nrz530T);
			instance.addValueId(nrz535);
			instance.addValueId(nrz535T);
			instance.addValueId(nrz602);
			instance.addValueId(nrz602T);
			instance.addValueId(nrz935);
			instance.addValueId(nrz935T);
			instance.addValueId(nrAmountGross);
			instance.addValueId(nrAmountExt);
			instance.addValueId(nrBc10);
			instance.addValueId(nrBc12);
			instance.addValueId(nrBc17);
			instance.addValueId(nrBc18);
			instance.addValueId(nrBc19);
			instance.addValueId(nrBc22);
			instance.addValueId(nrBc25);
			instance.addValueId(nrBc28);
			instance.addValueId(nrBc29);
			instance.addValueId(nrBc30);
			instance.addValueId(nrBc32);
			instance.addValueId(nrBc36);
			instance.addValueId(nrBc37);
			instance.addValueId(nrBc38);
			instance.addValueId(nrBc41);
			instance.addValueId(nrBc44);
			instance.addValueId(nrBc46);
			instance.addValueId(nrBc47);
			instance.addValueId(nrBc48);
			instance.addValueId(nrBc50);
			instance.addValueId(nrBc60);
			instance.addValueId(nrBc68);
			instance.addValueId(nrBc70);
			instance.addValueId(nrBc01);
			instance.addValueId(nrBc80);
			instance.addValueId(nrNebenkosten);
			instance.addValueId(dt000);
			instance.addValueId(dt001);
			instance.addValueId(dt002);
			instance.addValueId(dt003a);
			instance.addValueId(dt003b);
			instance.addValueId(dtEnd);
			instance.addValueId(dtEndExt);
			instance.addValueId(dtStart);
			instance.addValueId(dtStartExt);
			instance.addValueId(table000);
			instance.addValueId(table002);
			instance.addValueId(table003);
			instance.addValueId(tbRentalIncomeDetailExt);
			instance.addValueId(tbBc521);
			instance.addValueId(lb006);
			instance.addValueId(lb007a);
			instance.addValueId(lb007b);
			instance.addValueId(lb009);
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(bc003);
			instance.addValueId(bc004);
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
			instance.addValueId(tbBc522);
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx005);
			instance.addValueId(tx006);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
			instance.addValueId(tx009);
			instance.addValueId(tx010);
			instance.addValueId(tx011);
			instance.addValueId(tx014);
			instance.addValueId(tx015);
			instance.addValueId(tx025);
			instance.addValueId(tx026);
			instance.addValueId(tx031);
			instance.addValueId(txBc04);
			instance.addValueId(txBc05);
			instance.addValueId(txBc06);
			instance.addValueId(txBc07);
			instance.addValueId(txBc09);
			instance.addValueId(txBc15);
			instance.addValueId(txBc16);
			instance.addValueId(txCantonPrint);
			instance.addValueId(txCountryISO2);
			instance.addValueId(txDescrExt);
			instance.addValueId(txGemeinde);
			instance.addValueId(txGemeindeAU2);
			instance.addValueId(txGemeindeID);
			instance.addValueId(txGemeindePrint);
			instance.addValueId(txGemeinde2);
			instance.addValueId(txIdentifier1);
			instance.addValueId(txIdentifier2);
			instance.addValueId(txTenantExt);
			instance.addValueId(txUuid);
		}

	}

	/**
	 * Value ids of section HH.
	 */
	public static final class HeaderSection extends ValueNamespace {

		public static final String code = "HH";

		/**
		 * Same layout as the other sections. Every id in this class depends on this field being set
		 * before them.
		 */
		private static final HeaderSection instance = new HeaderSection(SzForm.instance, "HH");

		/**
		 * The Bc, Tx and Name/PID ids pass false as the last argument. Only the Li group differs.
		 */
		public static final BooleanValueId
		  bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId
		  bc002 = new BooleanValueId(instance, "Bc002", "", false);
		public static final FixedValueId
		  cb000 = new FixedValueId(instance, "Cb000", "");
		public static final FixedValueId
		  cb001 = new FixedValueId(instance, "Cb001", "");
		public static final FixedValueId
		  cb002 = new FixedValueId(instance, "Cb002", "");
		public static final FixedValueId
		  cb004 = new FixedValueId(instance, "Cb004", "");
		public static final FixedValueId
		  cb005 = new FixedValueId(instance, "Cb005", "");
		public static final RangeValueId
		  dt000 = new RangeValueId(instance, "Dt000", "");
		public static final RangeValueId
		  dt001 = new RangeValueId(instance, "Dt001", "");
		public static final RangeValueId
		  dt002 = new RangeValueId(instance, "Dt002", "");
		public static final RangeValueId
		  dt003a = new RangeValueId(instance, "Dt003a", "");
		public static final RangeValueId
		  dt003b = new RangeValueId(instance, "Dt003b", "");
		public static final RangeValueId
		  dtEnd = new RangeValueId(instance, "DtEnd", "");
		public static final RangeValueId
		  dtEndExt = new RangeValueId(instance, "DtEndExt", "");
		public static final RangeValueId
		  dtStart = new RangeValueId(instance, "DtStart", "");
		public static final RangeValueId
		  dtStartExt = new RangeValueId(instance, "DtStartExt", "");
		public static final ListValueId
		  lb006 = new ListValueId(instance, "Lb006", "");
		public static final ListValueId
		  lb007a = new ListValueId(instance, "Lb007a", "");
		public static final ListValueId
		  lb007b = new ListValueId(instance, "Lb007b", "");
		public static final ListValueId
		  lb009 = new ListValueId(instance, "Lb009", "");
		/**
		 * The Li ids pass true as the last constructor argument, unlike every other boolean id in this
		 * file. Keep that flag when adding or copying one of them.
		 */
		public static final BooleanValueId
		  li000 = new BooleanValueId(instance, "Li000", "", true);
		public static final BooleanValueId
		  li001 = new BooleanValueId(instance, "Li001", "", true);
		public static final BooleanValueId
		  li002 = new BooleanValueId(instance, "Li002", "", true);
		public static final BooleanValueId
		  liCountry = new BooleanValueId(instance, "LiCountry", "", true);
		/**
		 * This section also carries the Name_Vorname_ST and PID_Nummer_ST ids, each bound to this
		 * section's instance.
		 */
		public static final BooleanValueId
		  nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		/**
		 * Nr000, Nr022 and Nr060 are IntegerValueId, while the other Nr ids are NumericValueId. Check
		 * the type, not the name pattern, when adding a neighbour.
		 */
		public static final IntegerValueId
		  nr000 = new IntegerValueId(instance, "Nr000", "");
		public static final NumericValueId
		  nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId
		  nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId
		  nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId
		  nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId
		  nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId
		  nr009 = new NumericValueId(instance, "Nr009", "");
		public static final NumericValueId
		  nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId
		  nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId
		  nr012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId
		  nr015 = new NumericValueId(instance, "Nr015", "");
		public static final NumericValueId
		  nr016 = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId
		  nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId
		  nr018 = new NumericValueId(instance, "Nr018", "");
		public static final IntegerValueId
		  nr022 = new IntegerValueId(instance, "Nr022", "");
		public static final NumericValueId
		  nr023 = new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId
		  nr024 = new NumericValueId(instance, "Nr024", "");
		public static final NumericValueId
		  nr025 = new NumericValueId(instance, "Nr025", "");
		public static final NumericValueId
		  nr026 = new NumericValueId(instance, "Nr026", "");
		public static final NumericValueId
		  nr027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId
		  nr038 = new NumericValueId(instance, "Nr038", "");
		public static final NumericValueId
		  nr039 = new NumericValueId(instance, "Nr039", "");
		public static final NumericValueId
		  nr040 = new NumericValueId(instance, "Nr040", "");
		public static final IntegerValueId
		  nr060 = new IntegerValueId(instance, "Nr060", "");
		public static final NumericValueId
		  nr064 = new NumericValueId(instance, "Nr064", "");
		public static final NumericValueId
		  nr515 = new NumericValueId(instance, "Nr515", "");
		/**
		 * The field name drops the underscore of the stored name. For example, nr515p is "Nr515_p" and
		 * nr517aP is "Nr517a_p", so search by the string when tracing a value.
		 */
		public static final NumericValueId
		  nr515p = new NumericValueId(instance, "Nr515_p", "");
		public static final NumericValueId
		  nr515u = new NumericValueId(instance, "Nr515_u", "");
		public static final NumericValueId
		  nr517 = new NumericValueId(instance, "Nr517", "");
		public static final NumericValueId
		  nr517aP = new NumericValueId(instance, "Nr517a_p", "");
		public static final NumericValueId
		  nr517p = new NumericValueId(instance, "Nr517_p", "");
		public static final NumericValueId
		  nr517u = new NumericValueId(instance, "Nr517_u", "");
		public static final NumericValueId
		  nr518 = new NumericValueId(instance, "Nr518", "");
		public static final NumericValueId
		  nr518p = new NumericValueId(instance, "Nr518_p", "");
		public static final NumericValueId
		  nr518u = new NumericValueId(instance, "Nr518_u", "");
		public static final NumericValueId
		  nr527 = new NumericValueId(instance, "Nr527", "");
		public static final NumericValueId
		  nr527u = new NumericValueId(instance, "Nr527_u", "");
		public static final NumericValueId
		  nrAmountExt = new NumericValueId(instance, "NrAmountExt", "");
		public static final NumericValueId
		  nrAmountGross = new NumericValueId(instance, "NrAmountGross", "");
		public static final NumericValueId
		  nrNebenkosten = new NumericValueId(instance, "NrNebenkosten", "");
		public static final NumericValueId
		  nrz520 = new NumericValueId(instance, "Nrz520", "");
		public static final NumericValueId
		  nrz530 = new NumericValueId(instance, "Nrz530", "");
		public static final NumericValueId
		  nrz530a = new NumericValueId(instance, "Nrz530a", "");
		public static final NumericValueId
		  nrz535 = new NumericValueId(instance, "Nrz535", "");
		public static final NumericValueId
		  nrz602 = new NumericValueId(instance, "Nrz602", "");
		public static final NumericValueId
		  nrz935 = new NumericValueId(instance, "Nrz935", "");
		public static final BooleanValueId
		  pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final StringValueId
		  table000 = new StringValueId(instance, "Table000", "");
		/**
		 * Table000 and Table003 are StringValueId, as is TbRentalIncomeDetailExt, unlike the Tx ids
		 * that follow.
		 */
		public static final StringValueId
		  table003 = new StringValueId(instance, "Table003", "");
		public static final StringValueId
		  tbRentalIncomeDetailExt = new StringValueId(instance, "TbRentalIncomeDetailExt", "");
		public static final BooleanValueId
		  tx003 = new BooleanValueId(instance, "Tx003", "", false);
		public static final BooleanValueId
		  tx005 = new BooleanValueId(instance, "Tx005", "", false);
		public static final BooleanValueId
		  tx006 = new BooleanValueId(instance, "Tx006", "", false);
		public static final BooleanValueId
		  tx007 = new BooleanValueId(instance, "Tx007", "", false);
		public static final BooleanValueId
		  tx008 = new BooleanValueId(instance, "Tx008", "", false);
		public static final BooleanValueId
		  tx009 = new BooleanValueId(instance, "Tx009", "", false);
		public static final BooleanValueId
		  tx010 = new BooleanValueId(instance, "Tx010", "", false);
		public static final BooleanValueId
		  tx011 = new BooleanValueId(instance, "Tx011", "", false);
		public static final BooleanValueId
		  tx031 = new BooleanValueId(instance, "Tx031", "", false);
		public static final BooleanValueId
		  txDescrExt = new BooleanValueId(instance, "TxDescrExt", "", false);
		public static final BooleanValueId
		  txGemeinde = new BooleanValueId(instance, "TxGemeinde", "", false);
		public static final BooleanValueId
		  txGemeindeAU = new BooleanValueId(instance, "TxGemeindeAU", "", false);
		public static final BooleanValueId
		  txIdentifier1 = new BooleanValueId(instance, "TxIdentifier1", "", false);
		public static final BooleanValueId
		  txIdentifier2 = new BooleanValueId(instance, "TxIdentifier2", "", false);
		public static final BooleanValueId
		  txTenantExt = new BooleanValueId(instance, "TxTenantExt", "", false);
		public static final BooleanValueId
		  txUUID = new BooleanValueId(instance, "TxUUID", "", false);

		public static HeaderSection getInstance() {
		  return instance;
		}

		private HeaderSection(ValueConstants parent, String prefix) {
		  super(parent, prefix);
		}

		// Registers this section's value ids on the shared instance.
		@Override
		protected void initialize() {
			// All 91 ids declared above are added here, one line each, in declaration order. Keeping the
			// two lists in step makes a missing or extra entry easy to spot, and any new field needs its
			// own line here.
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(cb000);
			instance.addValueId(cb001);
			instance.addValueId(cb002);
			instance.addValueId(cb004);
			instance.addValueId(cb005);
			instance.addValueId(dt000);
			instance.addValueId(dt001);
			instance.addValueId(dt002);
			instance.addValueId(dt003a);
			instance.addValueId(dt003b);
			instance.addValueId(dtEnd);
			instance.addValueId(dtEndExt);
			instance.addValueId(dtStart);
			instance.addValueId(dtStartExt);
			instance.addValueId(lb006);
			instance.addValueId(lb007a);
			instance.addValueId(lb007b);
			instance.addValueId(lb009);
			instance.addValueId(li000);
			instance.addValueId(li001);
			instance.addValueId(li002);
			instance.addValueId(liCountry);
			instance.addValueId(nameVorname);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr006);
			instance.addValueId(nr007);
			instance.addValueId(nr008);
			instance.addValueId(nr009);
			instance.addValueId(nr010);
			instance.addValueId(nr011);
			instance.addValueId(nr012);
			instance.addValueId(nr015);
			instance.addValueId(nr016);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr022);
			instance.addValueId(nr023);
			instance.addValueId(nr024);
			instance.addValueId(nr025);
			instance.addValueId(nr026);
			instance.addValueId(nr027);
			instance.addValueId(nr038);
			instance.addValueId(nr039);
			instance.addValueId(nr040);
			instance.addValueId(nr060);
			instance.addValueId(nr064);
			instance.addValueId(nr515);
			instance.addValueId(nr515p);
			instance.addValueId(nr515u);
			instance.addValueId(nr517);
			instance.addValueId(nr517aP);
			instance.addValueId(nr517p);
			instance.addValueId(nr517u);
			instance.addValueId(nr518);
			instance.addValueId(nr518p);
			instance.addValueId(nr518u);
			instance.addValueId(nr527);
			instance.addValueId(nr527u);
			instance.addValueId(nrAmountExt);
			instance.addValueId(nrAmountGross);
			instance.addValueId(nrNebenkosten);
			instance.addValueId(nrz520);
			instance.addValueId(nrz530);
			instance.addValueId(nrz530a);
			instance.addValueId(nrz535);
			instance.addValueId(nrz602);
			instance.addValueId(nrz935);
			instance.addValueId(pidNummer);
			instance.addValueId(table000);
			instance.addValueId(table003);
			instance.addValueId(tbRentalIncomeDetailExt);
			instance.addValueId(tx003);
			instance.addValueId(tx005);
			instance.addValueId(tx006);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
			instance.addValueId(tx009);
			instance.addValueId(tx010);
			instance.addValueId(tx011);
			instance.addValueId(tx031);
			instance.addValueId(txDescrExt);
			instance.addValueId(txGemeinde);
			instance.addValueId(txGemeindeAU);
			instance.addValueId(txIdentifier1);
			instance.addValueId(txIdentifier2);
			instance.addValueId(txTenantExt);
			instance.addValueId(txUUID);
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

		private static final ChildDeductionForm instance = new ChildDeductionForm(SzForm.instance, code);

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

		public static ChildDeductionForm getInstance() {
			return instance;
		}

		/**
		 * Private, so the instance set on line 166 is the only one.
		 */
		private ChildDeductionForm(final ValueConstants parent, final String name) {
			super(parent, name);
		}

		@Override
		protected void initialize() {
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

	//************************************************************************
	public static final class KiHForm extends ValueNamespace {

		public static final String formCode="KI_H";

		/**
		 * Must precede the field declarations below for the same reason as in Form921. This class
		 * names its code constant formCode rather than code.
		 */
		private static final KiHForm instance=new KiHForm(SzForm.instance,KiHForm.formCode);

		//******************************************************************
		//  Felder
		//******************************************************************

		public static final FixedValueId cbPaid1=new FixedValueId(instance, "CbBezahlt1", "");
		public static final FixedValueId cbReceived1=new FixedValueId(instance, "CbErhalten1", "");
		public static final FixedValueId cbAtLeast18=new FixedValueId(instance, "CbGtEq18", "");
		public static final FixedValueId cbAlimonyAllowed=new FixedValueId(instance, "CbIsAlimonyAllowed", "");
		public static final FixedValueId cbAdvanced1=new FixedValueId(instance, "CbIstBevorschusst1", "");
		public static final FixedValueId cbUnder18=new FixedValueId(instance, "CbUnter18", "");
		public static final FixedValueId cbLivesInHomeYes=new FixedValueId(instance, "CbWohntImHausJa", "");
		public static final FixedValueId cbLivesInHomeYesPrint=new FixedValueId(instance, "CbWohntImHausJa_Print", "");
		public static final FixedValueId cbLivesInHomeNo=new FixedValueId(instance, "CbWohntImHausNein", "");
		public static final FixedValueId cbLivesInHomeNoPrint=new FixedValueId(instance, "CbWohntImHausNein_Print", "");
		public static final RangeValueId dateField010=new RangeValueId(instance, "Dt010", "");
		public static final RangeValueId dateField011=new RangeValueId(instance, "Dt011", "");
		public static final RangeValueId dateField012=new RangeValueId(instance, "Dt012", "");
		public static final RangeValueId birthDate=new RangeValueId(instance, "DtGeburtsdatum", "");
		public static final RangeValueId birthDate2=new RangeValueId(instance,  "DtGeburtsdatum2", "");
		public static final RangeValueId birthDatePrint=new RangeValueId(instance, "DtGeburtsdatum_Print", "");
		public static final RangeValueId schoolStartDate=new RangeValueId(instance, "DtSchulbeginn", "");
		public static final RangeValueId schoolStartDatePrint=new RangeValueId(instance,  "DtSchulbeginn_Print", "");
		public static final RangeValueId schoolEndDate=new RangeValueId(instance, "DtSchulende", "");
		public static final RangeValueId schoolEndDatePrint=new RangeValueId(instance,  "DtSchulende_Print", "");
		/**
		 * Unlike every other BooleanValueId in this file, these two pass true as the last constructor
		 * argument.
		 */
		public static final BooleanValueId religionList=new BooleanValueId(instance, "LiKonfession", "", true);
		public static final BooleanValueId religionListPrint=new BooleanValueId(instance, "LiKonfession_Print", "", true);
		public static final NumericValueId maintenanceDecember=new NumericValueId(instance, "NrUnterhaltImDezember", "");
		public static final NumericValueId maintenanceMinorChild=new NumericValueId(instance, "NrUnterhaltMindjKind", "");
		public static final NumericValueId maintenanceAdultChild=new NumericValueId(instance, "NrUnterhaltVolljKind", "");
		public static final StringValueId table000=new StringValueId(instance, "Table000", "");
		public static final StringValueId table001=new StringValueId(instance, "Table001", "");
		public static final StringValueId tableChildrenPrint = new StringValueId(instance, "TablePrintChildren", "");
		public static final StringValueId tableChildrenListing = new StringValueId(instance, "TablePrintChildrenListing", "");
		public static final BooleanValueId text045 = new BooleanValueId(instance, "Tx045", "", false);
		public static final BooleanValueId text046 = new BooleanValueId(instance, "Tx046", "", false);
		public static final BooleanValueId text047 = new BooleanValueId(instance, "Tx047", "", false);
		public static final BooleanValueId text048 = new BooleanValueId(instance, "Tx048", "", false);
		public static final BooleanValueId text051 = new BooleanValueId(instance, "Tx051", "", false);
		public static final BooleanValueId text052Print = new BooleanValueId(instance, "Tx052_Print", "", false);
		public static final BooleanValueId otherParentNameFirstnamePlace=new BooleanValueId(instance, "TxAndereElternteilNameVornameOrt", "", false);
		public static final BooleanValueId childName2 = new BooleanValueId(instance, "TxKindName2", "", false);
		public static final BooleanValueId childFirstName = new BooleanValueId(instance, "TxKindVorname", "", false);
		public static final BooleanValueId childFirstName2 = new BooleanValueId(instance, "TxKindVorname2", "", false);
		public static final BooleanValueId childFirstNamePrint = new BooleanValueId(instance, "TxKindVorname_Print", "", false);
		public static final BooleanValueId schoolName = new BooleanValueId(instance, "TxSchule", "", false);
		public static final BooleanValueId schoolNamePrint = new BooleanValueId(instance, "TxSchule_Print", "", false);

		public static KiHForm getInstance(){
			return instance;
		}

		/**
		 * Private so that the static instance stays the only one. The code argument comes from
		 * formCode.
		 */
		private KiHForm(final ValueConstants constants, final String code)  {
			super(constants, code);
		}

		// registers the value ids of this form with its namespace
		@Override
		protected void initialize() {
			// One line per field declared below, grouped the same way. Adding or removing a field
			// means changing both places.
			instance.addValueId(cbPaid1);
			instance.addValueId(cbReceived1);
			instance.addValueId(cbAtLeast18);
			instance.addValueId(cbAlimonyAllowed);
			instance.addValueId(cbAdvanced1);
			instance.addValueId(cbUnder18);
			instance.addValueId(cbLivesInHomeYes);
			instance.addValueId(cbLivesInHomeYesPrint);
			instance.addValueId(cbLivesInHomeNo);
			instance.addValueId(cbLivesInHomeNoPrint);
			instance.addValueId(dateField010);
			instance.addValueId(dateField011);
			instance.addValueId(dateField012);
			instance.addValueId(birthDate);
			instance.addValueId(birthDate2);
			instance.addValueId(birthDatePrint);
			instance.addValueId(schoolStartDate);
			instance.addValueId(schoolStartDatePrint);
			instance.addValueId(schoolEndDate);
			instance.addValueId(schoolEndDatePrint);
			instance.addValueId(religionList);
			instance.addValueId(religionListPrint);
			instance.addValueId(maintenanceDecember);
			instance.addValueId(maintenanceMinorChild);
			instance.addValueId(maintenanceAdultChild);
			instance.addValueId(table000);
			instance.addValueId(table001);
			instance.addValueId(tableChildrenPrint);
			instance.addValueId(tableChildrenListing);
			instance.addValueId(text045);
			instance.addValueId(text046);
			instance.addValueId(text047);
			instance.addValueId(text048);
			instance.addValueId(text051);
			instance.addValueId(text052Print);
			instance.addValueId(otherParentNameFirstnamePlace);
			instance.addValueId(childName2);
			instance.addValueId(childFirstName);
			instance.addValueId(childFirstName2);
			instance.addValueId(childFirstNamePrint);
			instance.addValueId(schoolName);
			instance.addValueId(schoolNamePrint);
		}

	}

	/**
	 * The largest namespace. Field declarations are grouped by key prefix, and initialize
	 * follows the same grouping so that gaps are easy to spot.
	 */
	public static final class KkSection extends ValueNamespace {

		public static final String formCode = "KK";

		/**
		 * This uses formCode rather than code; the string passed here is the namespace key "KK".
		 */
		private static final KkSection instance = new KkSection(SzForm.instance, formCode);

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

		public static KkSection getInstance() {
			return instance;
		}

		private KkSection(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void initialize() {
			// Each field declared above appears once here. A field left out exists as a constant
			// but is never added to this namespace.
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(cb000);
			instance.addValueId(cb001);
			instance.addValueId(cb002);
			instance.addValueId(cb009);
			instance.addValueId(cb010);
			instance.addValueId(cb011);
			instance.addValueId(cb012);
			instance.addValueId(cb013);
			instance.addValueId(cb014);
			instance.addValueId(cb015);
			instance.addValueId(cbz084);
			instance.addValueId(cbz086);
			instance.addValueId(cbz087);
			instance.addValueId(cbz088);
			instance.addValueId(cbz089);
			instance.addValueId(cbz090);
			instance.addValueId(dt000);
			instance.addValueId(nameField);
			instance.addValueId(nr003);
			instance.addValueId(nr004);
			instance.addValueId(nr008);
			instance.addValueId(nr013);
			instance.addValueId(nr015);
			instance.addValueId(nr016);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr019);
			instance.addValueId(nr022);
			instance.addValueId(nr026);
			instance.addValueId(nrz751);
			instance.addValueId(nrz752);
			instance.addValueId(nrz775);
			instance.addValueId(nrz776);
			instance.addValueId(nrz777);
			instance.addValueId(nrz778);
			instance.addValueId(nrz778Total);
			instance.addValueId(nrz779);
			instance.addValueId(nrz781);
			instance.addValueId(nrz785);
			instance.addValueId(nrz791);
			instance.addValueId(nrz796);
			instance.addValueId(pidField);
			instance.addValueId(table000);
			instance.addValueId(table001);
			instance.addValueId(table002);
			instance.addValueId(table002Print);
			instance.addValueId(table003);
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
			instance.addValueId(tx005);
			instance.addValueId(tx008);
			instance.addValueId(tx008FullName);
			instance.addValueId(tx009);
			instance.addValueId(tx010);
			instance.addValueId(tx011);
			instance.addValueId(tx012);
			instance.addValueId(tx014);
		}

	}

	public static final class KmSection extends ValueNamespace {

		/**
		 * KM, KMP and KK each expose formCode rather than code; code-based references apply only
		 * to the D-namespaces.
		 */
		public final static String formCode = "KM";

		private static final KmSection instance = new KmSection(SzForm.instance, formCode);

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

		public static KmSection getInstance() {
			return instance;
		}

		private KmSection(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(bc000);
			instance.addValueId(mlKommentar);
			instance.addValueId(tx000);
			instance.addValueId(tx001);
			instance.addValueId(txMultilineWorkaround);
		}

	}

	public static final class KmpSection extends ValueNamespace {

		public final static String formCode = "KMP";

		private static final KmpSection instance = new KmpSection(SzForm.instance, formCode);

		public static final BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);
		/**
		 * The field name differs from its key "CbPrintForm". Like the Cb keys in KK, it is a
		 * FixedValueId.
		 */
		public static final FixedValueId printFormCheckbox = new FixedValueId(instance, "CbPrintForm", "");
		public static final BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
		public static final BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);

		public static KmpSection getInstance() {
			return instance;
		}

		private KmpSection(ValueConstants p, String code) {
			super(p, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(bc000);
			instance.addValueId(printFormCheckbox);
			instance.addValueId(tx000);
			instance.addValueId(tx001);
		}

	}

	public static final class LgForm extends ValueNamespace {

		public static final String code = "LG";

		private static final LgForm instance = new LgForm(SzForm.instance, "LG");

		public static final BooleanValueId bc001;
		public static final BooleanValueId bc002;
		public static final BooleanValueId bemerkungen;
		public static final FixedValueId cb000;
		public static final FixedValueId cb001;
		public static final FixedValueId cb002;
		public static final FixedValueId cb003;
		public static final FixedValueId cb004;
		public static final FixedValueId cb005;
		public static final FixedValueId cbP1;
		public static final FixedValueId cbP2;
		public static final RangeValueId dt000;
		public static final RangeValueId dt001;
		public static final RangeValueId dtDatum;
		public static final ListValueId lb008;
		public static final IntegerValueId nr000;
		public static final NumericValueId nr043;
		public static final NumericValueId nr044;
		public static final NumericValueId nr046;
		public static final NumericValueId nr052;
		public static final NumericValueId nr053;
		public static final NumericValueId nr200B1;
		public static final NumericValueId nr200K1;
		public static final IntegerValueId nrLiqJahr;
		public static final IntegerValueId nrLiqVorjahr;
		public static final IntegerValueId nrSteuerJahr;
		public static final IntegerValueId nrVorjahr;
		public static final NumericValueId nrz128;
		public static final NumericValueId nrz129;
		public static final NumericValueId nrz130;
		public static final NumericValueId nrz130B;
		public static final NumericValueId nrz137;
		public static final NumericValueId nrz138;
		public static final NumericValueId nrz139;
		public static final NumericValueId nrz140B;
		public static final NumericValueId nrz140K;
		public static final NumericValueId nrz145;
		public static final NumericValueId nrz148;
		public static final NumericValueId nrz149;
		public static final NumericValueId nrz150B;
		public static final NumericValueId nrz150K;
		public static final NumericValueId nrz160B;
		public static final NumericValueId nrz160K;
		public static final NumericValueId nrz168;
		public static final NumericValueId nrz169;
		public static final NumericValueId nrz170B;
		public static final NumericValueId nrz170K;
		public static final NumericValueId nrz180B;
		public static final NumericValueId nrz180K;
		public static final NumericValueId nrz189Anteil;
		public static final NumericValueId nrz189B;
		public static final NumericValueId nrz189K;
		public static final NumericValueId nrz189Ziff160;
		public static final NumericValueId nrz189Ziff170;
		public static final NumericValueId nrz190B;
		public static final NumericValueId nrz190K;
		public static final NumericValueId nrz197B;
		public static final NumericValueId nrz197K;
		public static final NumericValueId nrz198B;
		public static final NumericValueId nrz198K;
		public static final NumericValueId nrz199B;
		public static final NumericValueId nrz199K;
		public static final NumericValueId nrz250B;
		public static final NumericValueId nrz250BU;
		public static final NumericValueId nrz250K;
		public static final NumericValueId nrz250KU;
		public static final NumericValueId nrz306;
		public static final NumericValueId nrz310;
		public static final IntegerValueId nrz310Jahre;
		public static final NumericValueId nrz311;
		public static final NumericValueId nrz312;
		public static final NumericValueId nrz313;
		public static final NumericValueId nrz320;
		public static final NumericValueId nrz340;
		public static final NumericValueId nrz344;
		public static final NumericValueId nrz345;
		public static final NumericValueId nrz349;
		public static final NumericValueId nrz350;
		public static final NumericValueId nrz370B;
		public static final NumericValueId nrz370K;
		public static final NumericValueId nrz400B;
		public static final NumericValueId nrz400K;
		public static final IntegerValueId nrz410A;
		public static final NumericValueId nrz410B;
		public static final FixedValueId panel000;
		public static final StringValueId tb000;
		public static final StringValueId tb001;
		public static final StringValueId tb002;
		public static final StringValueId tb003;
		public static final BooleanValueId tx005;
		public static final BooleanValueId tx006;
		public static final BooleanValueId txNameVorname;
		public static final BooleanValueId txPidNr;
		public static final BooleanValueId txPlzWohnort;
		public static final BooleanValueId txStrasse;
		public static final BooleanValueId txUnterschriftEG;
		public static final BooleanValueId txUnterschriftST;

		static {
			bc001 = new BooleanValueId(LgForm.instance, "Bc001", "", false);
			bc002 = new BooleanValueId(LgForm.instance, "Bc002", "", false);
			bemerkungen = new BooleanValueId(LgForm.instance, "Bemerkungen", "", false);
			cb000 = new FixedValueId(LgForm.instance, "Cb000", "");
			cb001 = new FixedValueId(LgForm.instance, "Cb001", "");
			cb002 = new FixedValueId(LgForm.instance, "Cb002", "");
			cb003 = new FixedValueId(LgForm.instance, "Cb003", "");
			cb004 = new FixedValueId(LgForm.instance, "Cb004", "");
			cb005 = new FixedValueId(LgForm.instance, "Cb005", "");
			cbP1 = new FixedValueId(LgForm.instance, "CbP1", "");
			cbP2 = new FixedValueId(LgForm.instance, "CbP2", "");
			dt000 = new RangeValueId(LgForm.instance, "Dt000", "");
			dt001 = new RangeValueId(LgForm.instance, "Dt001", "");
			dtDatum = new RangeValueId(LgForm.instance, "DtDatum", "");
			lb008 = new ListValueId(LgForm.instance, "Lb008", "");
			nr000 = new IntegerValueId(LgForm.instance, "Nr000", "");
			nr043 = new NumericValueId(LgForm.instance, "Nr043", "");
			nr044 = new NumericValueId(LgForm.instance, "Nr044", "");
			nr046 = new NumericValueId(LgForm.instance, "Nr046", "");
			nr052 = new NumericValueId(LgForm.instance, "Nr052", "");
			nr053 = new NumericValueId(LgForm.instance, "Nr053", "");
			nr200B1 = new NumericValueId(LgForm.instance, "Nr200_B1", "");
			nr200K1 = new NumericValueId(LgForm.instance, "Nr200_K1", "");
			nrLiqJahr = new IntegerValueId(LgForm.instance, "NrLiqJahr", "");
			nrLiqVorjahr = new IntegerValueId(LgForm.instance, "NrLiqVorjahr", "");
			nrSteuerJahr = new IntegerValueId(LgForm.instance, "NrSteuerJahr", "");
			nrVorjahr = new IntegerValueId(LgForm.instance, "NrVorjahr", "");
			nrz128 = new NumericValueId(LgForm.instance, "Nrz128", "");
			nrz129 = new NumericValueId(LgForm.instance, "Nrz129", "");
			nrz130 = new NumericValueId(LgForm.instance, "Nrz130", "");
			nrz130B = new NumericValueId(LgForm.instance, "Nrz130_B", "");
			nrz137 = new NumericValueId(LgForm.instance, "Nrz137", "");
			nrz138 = new NumericValueId(LgForm.instance, "Nrz138", "");
			nrz139 = new NumericValueId(LgForm.instance, "Nrz139", "");
			nrz140B = new NumericValueId(LgForm.instance, "Nrz140_B", "");
			nrz140K = new NumericValueId(LgForm.instance, "Nrz140_K", "");
			nrz145 = new NumericValueId(LgForm.instance, "Nrz145", "");
			nrz148 = new NumericValueId(LgForm.instance, "Nrz148", "");
			nrz149 = new NumericValueId(LgForm.instance, "Nrz149", "");
			nrz150B = new NumericValueId(LgForm.instance, "Nrz150_B", "");
			nrz150K = new NumericValueId(LgForm.instance, "Nrz150_K", "");
			nrz160B = new NumericValueId(LgForm.instance, "Nrz160_B", "");
			nrz160K = new NumericValueId(LgForm.instance, "Nrz160_K", "");
			nrz168 = new NumericValueId(LgForm.instance, "Nrz168", "");
			nrz169 = new NumericValueId(LgForm.instance, "Nrz169", "");
			nrz170B = new NumericValueId(LgForm.instance, "Nrz170_B", "");
			nrz170K = new NumericValueId(LgForm.instance, "Nrz170_K", "");
			nrz180B = new NumericValueId(LgForm.instance, "Nrz180_B", "");
			nrz180K = new NumericValueId(LgForm.instance, "Nrz180_K", "");
			nrz189Anteil = new NumericValueId(LgForm.instance, "Nrz189_Anteil", "");
			nrz189B = new NumericValueId(LgForm.instance, "Nrz189_B", "");
			nrz189K = new NumericValueId(LgForm.instance, "Nrz189_K", "");
			nrz189Ziff160 = new NumericValueId(LgForm.instance, "Nrz189_Ziff160", "");
			nrz189Ziff170 = new NumericValueId(LgForm.instance, "Nrz189_Ziff170", "");
			nrz190B = new NumericValueId(LgForm.instance, "Nrz190_B", "");
			nrz190K = new NumericValueId(LgForm.instance, "Nrz190_K", "");
			nrz197B = new NumericValueId(LgForm.instance, "Nrz197_B", "");
			nrz197K = new NumericValueId(LgForm.instance, "Nrz197_K", "");
			nrz198B = new NumericValueId(LgForm.instance, "Nrz198_B", "");
			nrz198K = new NumericValueId(LgForm.instance, "Nrz198_K", "");
			nrz199B = new NumericValueId(LgForm.instance, "Nrz199_B", "");
			nrz199K = new NumericValueId(LgForm.instance, "Nrz199_K", "");
			nrz250B = new NumericValueId(LgForm.instance, "Nrz250_B", "");
			nrz250BU = new NumericValueId(LgForm.instance, "Nrz250_BU", "");
			nrz250K = new NumericValueId(LgForm.instance, "Nrz250_K", "");
			nrz250KU = new NumericValueId(LgForm.instance, "Nrz250_KU", "");
			nrz306 = new NumericValueId(LgForm.instance, "Nrz306", "");
			nrz310 = new NumericValueId(LgForm.instance, "Nrz310", "");
			nrz310Jahre = new IntegerValueId(LgForm.instance, "Nrz310_Jahre", "");
			nrz311 = new NumericValueId(LgForm.instance, "Nrz311", "");
			nrz312 = new NumericValueId(LgForm.instance, "Nrz312", "");
			nrz313 = new NumericValueId(LgForm.instance, "Nrz313", "");
			nrz320 = new NumericValueId(LgForm.instance, "Nrz320", "");
			nrz340 = new NumericValueId(LgForm.instance, "Nrz340", "");
			nrz344 = new NumericValueId(LgForm.instance, "Nrz344", "");
			nrz345 = new NumericValueId(LgForm.instance, "Nrz345", "");
			nrz349 = new NumericValueId(LgForm.instance, "Nrz349", "");
			nrz350 = new NumericValueId(LgForm.instance, "Nrz350", "");
			nrz370B = new NumericValueId(LgForm.instance, "Nrz370_B", "");
			nrz370K = new NumericValueId(LgForm.instance, "Nrz370_K", "");
			nrz400B = new NumericValueId(LgForm.instance, "Nrz400_B", "");
			nrz400K = new NumericValueId(LgForm.instance, "Nrz400_K", "");
			nrz410A = new IntegerValueId(LgForm.instance, "Nrz410A", "");
			nrz410B = new NumericValueId(LgForm.instance, "Nrz410B", "");
			panel000 = new FixedValueId(LgForm.instance, "Panel000", "");
			tb000 = new StringValueId(LgForm.instance, "Tb000", "");
			tb001 = new StringValueId(LgForm.instance, "Tb001", "");
			tb002 = new StringValueId(LgForm.instance, "Tb002", "");
			tb003 = new StringValueId(LgForm.instance, "Tb003", "");
			tx005 = new BooleanValueId(LgForm.instance, "Tx005", "", false);
			tx006 = new BooleanValueId(LgForm.instance, "Tx006", "", false);
			txNameVorname = new BooleanValueId(LgForm.instance, "TxNameVorname", "", false);
			txPidNr = new BooleanValueId(LgForm.instance, "TxPidNr", "", false);
			txPlzWohnort = new BooleanValueId(LgForm.instance, "TxPlzWohnort", "", false);
			txStrasse = new BooleanValueId(LgForm.instance, "TxStrasse", "", false);
			txUnterschriftEG = new BooleanValueId(LgForm.instance, "TxUnterschrift_EG", "", false);
			txUnterschriftST = new BooleanValueId(LgForm.instance, "TxUnterschrift_ST", "", false);
		}

		public static LgForm getInstance() {
			return instance;
		}

		private LgForm(final ValueConstants constants, final String name) {
			super(constants, name);
		}

		@Override
		protected void initialize() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(bemerkungen);
			instance.addValueId(cb000);
			instance.addValueId(cb001);
			instance.addValueId(cb002);
			instance.addValueId(cb003);
			instance.addValueId(cb004);
			instance.addValueId(cb005);
			instance.addValueId(cbP1);
			instance.addValueId(cbP2);
			instance.addValueId(dt000);
			instance.addValueId(dt001);
			instance.addValueId(dtDatum);
			instance.addValueId(lb008);
			instance.addValueId(nr000);
			instance.addValueId(nr043);
			instance.addValueId(nr044);
			instance.addValueId(nr046);
			instance.addValueId(nr052);
			instance.addValueId(nr053);
			instance.addValueId(nr200B1);
			instance.addValueId(nr200K1);
			instance.addValueId(nrLiqJahr);
			instance.addValueId(nrLiqVorjahr);
			instance.addValueId(nrSteuerJahr);
			instance.addValueId(nrVorjahr);
			instance.addValueId(nrz128);
			instance.addValueId(nrz129);
			instance.addValueId(nrz130);
			instance.addValueId(nrz130B);
			instance.addValueId(nrz137);
			instance.addValueId(nrz138);
			instance.addValueId(nrz139);
			instance.addValueId(nrz140B);
			instance.addValueId(nrz140K);
			instance.addValueId(nrz145);
			instance.addValueId(nrz148);
			instance.addValueId(nrz149);
			instance.addValueId(nrz150B);
			instance.addValueId(nrz150K);
			instance.addValueId(nrz160B);
			instance.addValueId(nrz160K);
			instance.addValueId(nrz168);
			instance.addValueId(nrz169);
			instance.addValueId(nrz170B);
			instance.addValueId(nrz170K);
			instance.addValueId(nrz180B);
			instance.addValueId(nrz180K);
			instance.addValueId(nrz189Anteil);
			instance.addValueId(nrz189B);
			instance.addValueId(nrz189K);
			instance.addValueId(nrz189Ziff160);
			instance.addValueId(nrz189Ziff170);
			instance.addValueId(nrz190B);
			instance.addValueId(nrz190K);
			instance.addValueId(nrz197B);
			instance.addValueId(nrz197K);
			instance.addValueId(nrz198B);
			instance.addValueId(nrz198K);
			instance.addValueId(nrz199B);
			instance.addValueId(nrz199K);
			instance.addValueId(nrz250B);
			instance.addValueId(nrz250BU);
			instance.addValueId(nrz250K);
			instance.addValueId(nrz250KU);
			instance.addValueId(nrz306);
			instance.addValueId(nrz310);
			instance.addValueId(nrz310Jahre);
			instance.addValueId(nrz311);
			instance.addValueId(nrz312);
			instance.addValueId(nrz313);
			instance.addValueId(nrz320);
			instance.addValueId(nrz340);
			instance.addValueId(nrz344);
			instance.addValueId(nrz345);
			instance.addValueId(nrz349);
			instance.addValueId(nrz350);
			instance.addValueId(nrz370B);
			instance.addValueId(nrz370K);
			instance.addValueId(nrz400B);
			instance.addValueId(nrz400K);
			instance.addValueId(nrz410A);
			instance.addValueId(nrz410B);
			instance.addValueId(panel000);
			instance.addValueId(tb000);
			instance.addValueId(tb001);
			instance.addValueId(tb002);
			instance.addValueId(tb003);
			instance.addValueId(tx005);
			instance.addValueId(tx006);
			instance.addValueId(txNameVorname);
			instance.addValueId(txPidNr);
			instance.addValueId(txPlzWohnort);
			instance.addValueId(txStrasse);
			instance.addValueId(txUnterschriftEG);
			instance.addValueId(txUnterschriftST);
		}

	}

	/**
	 * Namespace "LO", mixing boolean, fixed, numeric and string ids. The constructor gets the key
	 * string, not the Java name, so nr049Pt carries "Nr049_PT" and nr050Total carries
	 * "Nr050_Total".
	 */
	public static final class LotterySection extends ValueNamespace {

		public static final String code = "LO";

		private static final LotterySection instance = new LotterySection(SzForm.instance, "LO");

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
		protected void initialize() {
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

		public static final String code = "PD";

		private static final PdForm instance = new PdForm(SzForm.instance, "PD");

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
		protected void initialize() {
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

		public static final String code = "PK";

		private static final PkSection instance = new PkSection(SzForm.instance, "PK");

		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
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
		protected void initialize() {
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

		public static final String code = "PV";

		private static final CalculationSection instance = new CalculationSection(SzForm.instance, "PV");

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
		protected void initialize() {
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

	/** Instanz des Abschnitts RP. */
	public static final class SectionRP extends ValueNamespace {

		public static final String CODE = "RP";

		/**
		 * The only instance of this namespace, created once in the static block below. It is also the
		 * only object that initialize adds to.
		 */
		private static final SectionRP INSTANCE = new SectionRP(SzForm.instance, CODE);

		/**
		 * Every field here is a blank static final. The compiler rejects the class unless the static
		 * block assigns each one exactly once, which keeps this declaration list and the creation list
		 * in step.
		 */
		public static final BooleanValueId bc001;
		public static final FixedValueId cb000;
		public static final FixedValueId cb000Eg;
		public static final FixedValueId cb001;
		public static final FixedValueId cb001Eg;
		/**
		 * Range ids. The other groups use boolean, fixed, list, numeric and string ids, and each field
		 * must be created with the matching class in the static block.
		 */
		public static final RangeValueId dtStartDateOpP1;
		public static final RangeValueId dtStartDateOpP2;
		public static final RangeValueId dtStartDatePrP1;
		public static final RangeValueId dtStartDatePrP2;
		public static final ListValueId lb007a;
		public static final ListValueId lb007b;
		public static final ListValueId lb008a;
		public static final ListValueId lb008b;
		public static final BooleanValueId li205Prz;
		public static final BooleanValueId li255Prz;
		/** Name und Vorname ST */
		public static final BooleanValueId nameVornameSt;
		public static final NumericValueId nrAmountDoP1;
		public static final NumericValueId nrAmountDoP2;
		public static final NumericValueId nrAmountFpP1;
		public static final NumericValueId nrAmountFpP2;
		public static final NumericValueId nrAmountOpP1;
		public static final NumericValueId nrAmountOpP2;
		public static final NumericValueId nrAmountPrP1;
		public static final NumericValueId nrAmountPrP2;
		public static final NumericValueId nrGrossAmountDoP1;
		public static final NumericValueId nrGrossAmountDoP2;
		public static final NumericValueId nrGrossAmountForeignFpP1;
		public static final NumericValueId nrGrossAmountForeignFpP2;
		public static final NumericValueId nrGrossAmountFpP1;
		public static final NumericValueId nrGrossAmountFpP2;
		public static final NumericValueId nrGrossAmountOpP1;
		public static final NumericValueId nrGrossAmountOpP2;
		public static final NumericValueId nrGrossAmountPrP1;
		public static final NumericValueId nrGrossAmountPrP2;
		public static final NumericValueId nrz200;
		public static final NumericValueId nrz205;
		public static final NumericValueId nrz205Prz;
		public static final NumericValueId nrz207;
		public static final NumericValueId nrz210;
		public static final NumericValueId nrz211;
		public static final NumericValueId nrz212;
		public static final NumericValueId nrz215;
		public static final NumericValueId nrz217;
		public static final NumericValueId nrz221;
		public static final NumericValueId nrz222;
		public static final NumericValueId nrz223;
		public static final NumericValueId nrz225;
		public static final NumericValueId nrz226;
		public static final NumericValueId nrz227;
		public static final NumericValueId nrz228;
		public static final NumericValueId nrz229;
		public static final NumericValueId nrz235;
		public static final NumericValueId nrz250;
		public static final NumericValueId nrz255;
		public static final NumericValueId nrz255Prz;
		public static final NumericValueId nrz257;
		public static final NumericValueId nrz260;
		public static final NumericValueId nrz261;
		public static final NumericValueId nrz262;
		public static final NumericValueId nrz265;
		public static final NumericValueId nrz267;
		public static final NumericValueId nrz271;
		public static final NumericValueId nrz272;
		public static final NumericValueId nrz273;
		public static final NumericValueId nrz275;
		public static final NumericValueId nrz276;
		public static final NumericValueId nrz277;
		public static final NumericValueId nrz278;
		public static final NumericValueId nrz279;
		public static final NumericValueId nrz285;
		/** PID-Nummer ST */
		public static final BooleanValueId pidNummerSt;
		public static final StringValueId tbDailyOtherAllowanceP1;
		public static final StringValueId tbDailyOtherAllowanceP2;
		public static final StringValueId tbForeignPensionDetailP1;
		public static final StringValueId tbForeignPensionDetailP2;
		public static final StringValueId tbOtherPensionDetailP1;
		public static final StringValueId tbOtherPensionDetailP2;
		public static final StringValueId tbPensionRetirementDetailP1;
		public static final StringValueId tbPensionRetirementDetailP2;
		public static final BooleanValueId tx002;
		public static final BooleanValueId tx003;
		public static final BooleanValueId tx033;
		public static final BooleanValueId tx034;
		public static final BooleanValueId txCountryFpP1;
		public static final BooleanValueId txCountryFpP2;
		public static final BooleanValueId txDescriptionDoP1;
		public static final BooleanValueId txDescriptionDoP2;
		public static final BooleanValueId txDescriptionFpP1;
		public static final BooleanValueId txDescriptionFpP2;
		public static final BooleanValueId txDescriptionOpP1;
		public static final BooleanValueId txDescriptionOpP2;
		public static final BooleanValueId txDescriptionPrP1;
		public static final BooleanValueId txDescriptionPrP2;
		public static final BooleanValueId txTaxableRateDoP1;
		public static final BooleanValueId txTaxableRateDoP2;
		public static final BooleanValueId txTaxableRateFpP1;
		public static final BooleanValueId txTaxableRateFpP2;
		public static final BooleanValueId txTaxableRateOpP1;
		public static final BooleanValueId txTaxableRateOpP2;
		public static final BooleanValueId txTaxableRatePrP1;
		public static final BooleanValueId txTaxableRatePrP2;
		public static final BooleanValueId txTypeDoP1;
		public static final BooleanValueId txTypeDoP2;
		public static final BooleanValueId txTypeFpP1;
		public static final BooleanValueId txTypeFpP2;
		public static final BooleanValueId txTypeOpP1;
		public static final BooleanValueId txTypeOpP2;

		static {
			bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
			// The string name need not match the field's spelling. For example, cb000Eg is created as
			// "Cb000_EG" and li205Prz as "Li205_prz", so look up ids by the string, not the field name.
			cb000 = new FixedValueId(INSTANCE, "Cb000", "");
			cb000Eg = new FixedValueId(INSTANCE, "Cb000_EG", "");
			cb001 = new FixedValueId(INSTANCE, "Cb001", "");
			cb001Eg = new FixedValueId(INSTANCE, "Cb001_EG", "");
			dtStartDateOpP1 = new RangeValueId(INSTANCE, "DtStartDateOP_P1", "");
			dtStartDateOpP2 = new RangeValueId(INSTANCE, "DtStartDateOP_P2", "");
			dtStartDatePrP1 = new RangeValueId(INSTANCE, "DtStartDatePR_P1", "");
			dtStartDatePrP2 = new RangeValueId(INSTANCE, "DtStartDatePR_P2", "");
			lb007a = new ListValueId(INSTANCE, "Lb007a", "");
			lb007b = new ListValueId(INSTANCE, "Lb007b", "");
			lb008a = new ListValueId(INSTANCE, "Lb008a", "");
			lb008b = new ListValueId(INSTANCE, "Lb008b", "");
			// Only these two boolean ids pass true as the last argument. Every other boolean id in this
			// file, here and in the D9xx namespaces, passes false.
			li205Prz = new BooleanValueId(INSTANCE, "Li205_prz", "", true);
			li255Prz = new BooleanValueId(INSTANCE, "Li255_prz", "", true);
			nameVornameSt = new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
			nrAmountDoP1 = new NumericValueId(INSTANCE, "NrAmountDO_P1", "");
			nrAmountDoP2 = new NumericValueId(INSTANCE, "NrAmountDO_P2", "");
			nrAmountFpP1 = new NumericValueId(INSTANCE, "NrAmountFP_P1", "");
			nrAmountFpP2 = new NumericValueId(INSTANCE, "NrAmountFP_P2", "");
			nrAmountOpP1 = new NumericValueId(INSTANCE, "NrAmountOP_P1", "");
			nrAmountOpP2 = new NumericValueId(INSTANCE, "NrAmountOP_P2", "");
			nrAmountPrP1 = new NumericValueId(INSTANCE, "NrAmountPR_P1", "");
			nrAmountPrP2 = new NumericValueId(INSTANCE, "NrAmountPR_P2", "");
			nrGrossAmountDoP1 = new NumericValueId(INSTANCE, "NrGrossAmountDO_P1", ""
				);
			nrGrossAmountDoP2 = new NumericValueId(INSTANCE, "NrGrossAmountDO_P2", "");
			nrGrossAmountForeignFpP1 = new NumericValueId(INSTANCE, "NrGrossAmountForeignFP_P1", ""
				);
			nrGrossAmountForeignFpP2 = new NumericValueId(INSTANCE, "NrGrossAmountForeignFP_P2", "");
			nrGrossAmountFpP1 = new NumericValueId(INSTANCE, "NrGrossAmountFP_P1", ""
				);
			nrGrossAmountFpP2 = new NumericValueId(INSTANCE, "NrGrossAmountFP_P2", "");
			nrGrossAmountOpP1 = new NumericValueId(INSTANCE, "NrGrossAmountOP_P1", "");
			nrGrossAmountOpP2 = new NumericValueId(INSTANCE, "NrGrossAmountOP_P2", "");
			nrGrossAmountPrP1 = new NumericValueId(INSTANCE, "NrGrossAmountPR_P1", "");
			nrGrossAmountPrP2 = new NumericValueId(INSTANCE, "NrGrossAmountPR_P2", "");
			nrz200 = new NumericValueId(INSTANCE, "Nrz200", "");
			nrz205 = new NumericValueId(INSTANCE, "Nrz205", "");
			// nrz205Prz is numeric while li205Prz above is boolean. They share the suffix but are
			// distinct ids with different names.
			nrz205Prz = new NumericValueId(INSTANCE, "Nrz205_prz", "");
			nrz207 = new NumericValueId(INSTANCE, "Nrz207", "");
			nrz210 = new NumericValueId(INSTANCE, "Nrz210", "");
			nrz211 = new NumericValueId(INSTANCE, "Nrz211", "");
			nrz212 = new NumericValueId(INSTANCE, "Nrz212", "");
			nrz215 = new NumericValueId(INSTANCE, "Nrz215", "");
			nrz217 = new NumericValueId(INSTANCE, "Nrz217", "");
			nrz221 = new NumericValueId(INSTANCE, "Nrz221", "");
			nrz222 = new NumericValueId(INSTANCE, "Nrz222", "");
			nrz223 = new NumericValueId(INSTANCE, "Nrz223", "");
			nrz225 = new NumericValueId(INSTANCE, "Nrz225", "");
			nrz226 = new NumericValueId(INSTANCE, "Nrz226", "");
			nrz227 = new NumericValueId(INSTANCE, "Nrz227", "");
			nrz228 = new NumericValueId(INSTANCE, "Nrz228", "");
			nrz229 = new NumericValueId(INSTANCE, "Nrz229", "");
			nrz235 = new NumericValueId(INSTANCE, "Nrz235", "");
			nrz250 = new NumericValueId(INSTANCE, "Nrz250", "");
			nrz255 = new NumericValueId(INSTANCE, "Nrz255", "");
			nrz255Prz = new NumericValueId(INSTANCE, "Nrz255_prz", "");
			nrz257 = new NumericValueId(INSTANCE, "Nrz257", "");
			nrz260 = new NumericValueId(INSTANCE, "Nrz260", "");
			nrz261 = new NumericValueId(INSTANCE, "Nrz261", "");
			nrz262 = new NumericValueId(INSTANCE, "Nrz262", "");
			nrz265 = new NumericValueId(INSTANCE, "Nrz265", "");
			nrz267 = new NumericValueId(INSTANCE, "Nrz267", "");
			nrz271 = new NumericValueId(INSTANCE, "Nrz271", "");
			nrz272 = new NumericValueId(INSTANCE, "Nrz272", "");
			nrz273 = new NumericValueId(INSTANCE, "Nrz273", "");
			nrz275 = new NumericValueId(INSTANCE, "Nrz275", "");
			nrz276 = new NumericValueId(INSTANCE, "Nrz276", "");
			nrz277 = new NumericValueId(INSTANCE, "Nrz277", "");
			nrz278 = new NumericValueId(INSTANCE, "Nrz278", "");
			nrz279 = new NumericValueId(INSTANCE, "Nrz279", "");
			nrz285 = new NumericValueId(INSTANCE, "Nrz285", "");
			// Created after the numeric ids to keep the alphabetical order by field name that the
			// declarations and initialize also follow. The order has no other effect in this class.
			pidNummerSt = new BooleanValueId (INSTANCE, "PID_Nummer_ST", "", false);
			tbDailyOtherAllowanceP1 = new StringValueId(INSTANCE, "TbDailyOtherAllowanceP1", "");
			tbDailyOtherAllowanceP2 = new StringValueId(INSTANCE, "TbDailyOtherAllowanceP2", "");
			tbForeignPensionDetailP1 = new StringValueId(INSTANCE, "TbForeignPensionDetailP1", "");
			tbForeignPensionDetailP2 = new StringValueId(INSTANCE, "TbForeignPensionDetailP2", "");
			tbOtherPensionDetailP1 = new StringValueId(INSTANCE, "TbOtherPensionDetailP1", "");
			tbOtherPensionDetailP2 = new StringValueId(INSTANCE, "TbOtherPensionDetailP2", "");
			tbPensionRetirementDetailP1 = new StringValueId(INSTANCE, "TbPensionRetirementDetailP1", "");
			tbPensionRetirementDetailP2 = new StringValueId(INSTANCE, "TbPensionRetirementDetailP2", "");
			tx002 = new BooleanValueId(INSTANCE, "Tx002", "", false);
			tx003 = new BooleanValueId(INSTANCE, "Tx003", "", false);
			tx033 = new BooleanValueId(INSTANCE, "Tx033", "", false);
			tx034 = new BooleanValueId(INSTANCE, "Tx034", "", false);
			txCountryFpP1  = new BooleanValueId(INSTANCE, "TxCountryFP_P1", "", false);
			txCountryFpP2 = new BooleanValueId(INSTANCE, "TxCountryFP_P2", "", false);
			txDescriptionDoP1 = new BooleanValueId(INSTANCE, "TxDescriptionDO_P1", "", false);
			txDescriptionDoP2 = new BooleanValueId(INSTANCE, "TxDescriptionDO_P2", "", false);
			txDescriptionFpP1 = new BooleanValueId(INSTANCE, "TxDescriptionFP_P1", "", false);
			txDescriptionFpP2 = new BooleanValueId(INSTANCE, "TxDescriptionFP_P2", "", false);
			txDescriptionOpP1 = new BooleanValueId(INSTANCE, "TxDescriptionOP_P1", "", false);
			txDescriptionOpP2 = new BooleanValueId(INSTANCE, "TxDescriptionOP_P2", "", false);
			txDescriptionPrP1 = new BooleanValueId(INSTANCE, "TxDescriptionPR_P1", "", false);
			txDescriptionPrP2 = new BooleanValueId(INSTANCE, "TxDescriptionPR_P2", "", false);
			txTaxableRateDoP1 = new BooleanValueId(INSTANCE, "TxTaxableRateDO_P1", "", false);
			txTaxableRateDoP2 = new BooleanValueId(INSTANCE, "TxTaxableRateDO_P2", "", false);
			txTaxableRateFpP1 = new BooleanValueId(INSTANCE, "TxTaxableRateFP_P1", "", false);
			txTaxableRateFpP2 = new BooleanValueId(INSTANCE, "TxTaxableRateFP_P2", "", false);
			txTaxableRateOpP1 = new BooleanValueId(INSTANCE, "TxTaxableRateOP_P1", "", false);
			txTaxableRateOpP2 = new BooleanValueId(INSTANCE, "TxTaxableRateOP_P2", "", false);
			txTaxableRatePrP1 = new BooleanValueId(INSTANCE, "TxTaxableRatePR_P1", "", false);
			txTaxableRatePrP2 = new BooleanValueId(INSTANCE, "TxTaxableRatePR_P2", "", false);
			txTypeDoP1 = new BooleanValueId(INSTANCE, "TxTypeDO_P1", "", false);
			txTypeDoP2 = new BooleanValueId(INSTANCE, "TxTypeDO_P2", "", false);
			txTypeFpP1 = new BooleanValueId(INSTANCE, "TxTypeFP_P1", "", false);
			txTypeFpP2 = new BooleanValueId(INSTANCE, "TxTypeFP_P2", "", false);
			txTypeOpP1 = new BooleanValueId(INSTANCE, "TxTypeOP_P1", "", false);
			txTypeOpP2 = new BooleanValueId(INSTANCE, "TxTypeOP_P2", "", false);
		}

		/**
		 * The first call runs the static block, so every id above exists when this returns.
		 */
		public static SectionRP getInstance() {
		  return INSTANCE;
		}

		/**
		 * Private so that the static block is the only place an instance is made.
		 */
		private SectionRP(ValueConstants parent, String nsName) {
		  super(parent, nsName);
		}

		@Override
		protected void initialize() {
			// This list mirrors the static block entry for entry and in the same order. The blank-final
			// check does not cover it, so a field created above but missing here compiles and is simply
			// not added to INSTANCE.
			INSTANCE.addValueId(bc001);
			INSTANCE.addValueId(cb000);
			INSTANCE.addValueId(cb000Eg);
			INSTANCE.addValueId(cb001);
			INSTANCE.addValueId(cb001Eg);
			INSTANCE.addValueId(dtStartDateOpP1);
			INSTANCE.addValueId(dtStartDateOpP2);
			INSTANCE.addValueId(dtStartDatePrP1);
			INSTANCE.addValueId(dtStartDatePrP2);
			INSTANCE.addValueId(lb007a);
			INSTANCE.addValueId(lb007b);
			INSTANCE.addValueId(lb008a);
			INSTANCE.addValueId(lb008b);
			INSTANCE.addValueId(li205Prz);
			INSTANCE.addValueId(li255Prz);
			INSTANCE.addValueId(nameVornameSt);
			INSTANCE.addValueId(nrAmountDoP1);
			INSTANCE.addValueId(nrAmountDoP2);
			INSTANCE.addValueId(nrAmountFpP1);
			INSTANCE.addValueId(nrAmountFpP2);
			INSTANCE.addValueId(nrAmountOpP1);
			INSTANCE.addValueId(nrAmountOpP2);
			INSTANCE.addValueId(nrAmountPrP1);
			INSTANCE.addValueId(nrAmountPrP2);
			INSTANCE.addValueId(nrGrossAmountDoP1);
			INSTANCE.addValueId(nrGrossAmountDoP2);
			INSTANCE.addValueId(nrGrossAmountForeignFpP1);
			INSTANCE.addValueId(nrGrossAmountForeignFpP2);
			INSTANCE.addValueId(nrGrossAmountFpP1);
			INSTANCE.addValueId(nrGrossAmountFpP2);
			INSTANCE.addValueId(nrGrossAmountOpP1);
			INSTANCE.addValueId(nrGrossAmountOpP2);
			INSTANCE.addValueId(nrGrossAmountPrP1);
			INSTANCE.addValueId(nrGrossAmountPrP2);
			INSTANCE.addValueId(nrz200);
			INSTANCE.addValueId(nrz205);
			INSTANCE.addValueId(nrz205Prz);
			INSTANCE.addValueId(nrz207);
			INSTANCE.addValueId(nrz210);
			INSTANCE.addValueId(nrz211);
			INSTANCE.addValueId(nrz212);
			INSTANCE.addValueId(nrz215);
			INSTANCE.addValueId(nrz217);
			INSTANCE.addValueId(nrz221);
			INSTANCE.addValueId(nrz222);
			INSTANCE.addValueId(nrz223);
			INSTANCE.addValueId(nrz225);
			INSTANCE.addValueId(nrz226);
			INSTANCE.addValueId(nrz227);
			INSTANCE.addValueId(nrz228);
			INSTANCE.addValueId(nrz229);
			INSTANCE.addValueId(nrz235);
			INSTANCE.addValueId(nrz250);
			INSTANCE.addValueId(nrz255);
			INSTANCE.addValueId(nrz255Prz);
			INSTANCE.addValueId(nrz257);
			INSTANCE.addValueId(nrz260);
			INSTANCE.addValueId(nrz261);
			INSTANCE.addValueId(nrz262);
			INSTANCE.addValueId(nrz265);
			INSTANCE.addValueId(nrz267);
			INSTANCE.addValueId(nrz271);
			INSTANCE.addValueId(nrz272);
			INSTANCE.addValueId(nrz273);
			INSTANCE.addValueId(nrz275);
			INSTANCE.addValueId(nrz276);
			INSTANCE.addValueId(nrz277);
			INSTANCE.addValueId(nrz278);
			INSTANCE.addValueId(nrz279);
			INSTANCE.addValueId(nrz285);
			INSTANCE.addValueId(pidNummerSt);
			INSTANCE.addValueId(tbDailyOtherAllowanceP1);
			INSTANCE.addValueId(tbDailyOtherAllowanceP2);
			INSTANCE.addValueId(tbForeignPensionDetailP1);
			INSTANCE.addValueId(tbForeignPensionDetailP2);
			INSTANCE.addValueId(tbOtherPensionDetailP1);
			INSTANCE.addValueId(tbOtherPensionDetailP2);
			INSTANCE.addValueId(tbPensionRetirementDetailP1);
			INSTANCE.addValueId(tbPensionRetirementDetailP2);
			INSTANCE.addValueId(tx002);
			INSTANCE.addValueId(tx003);
			INSTANCE.addValueId(tx033);
			INSTANCE.addValueId(tx034);
			INSTANCE.addValueId(txCountryFpP1);
			INSTANCE.addValueId(txCountryFpP2);
			INSTANCE.addValueId(txDescriptionDoP1);
			INSTANCE.addValueId(txDescriptionDoP2);
			INSTANCE.addValueId(txDescriptionFpP1);
			INSTANCE.addValueId(txDescriptionFpP2);
			INSTANCE.addValueId(txDescriptionOpP1);
			INSTANCE.addValueId(txDescriptionOpP2);
			INSTANCE.addValueId(txDescriptionPrP1);
			INSTANCE.addValueId(txDescriptionPrP2);
			INSTANCE.addValueId(txTaxableRateDoP1);
			INSTANCE.addValueId(txTaxableRateDoP2);
			INSTANCE.addValueId(txTaxableRateFpP1);
			INSTANCE.addValueId(txTaxableRateFpP2);
			INSTANCE.addValueId(txTaxableRateOpP1);
			INSTANCE.addValueId(txTaxableRateOpP2);
			INSTANCE.addValueId(txTaxableRatePrP1);
			INSTANCE.addValueId(txTaxableRatePrP2);
			INSTANCE.addValueId(txTypeDoP1);
			INSTANCE.addValueId(txTypeDoP2);
			INSTANCE.addValueId(txTypeFpP1);
			INSTANCE.addValueId(txTypeFpP2);
			INSTANCE.addValueId(txTypeOpP1);
			INSTANCE.addValueId(txTypeOpP2);
		}

	}

	public static final class SupplementSb extends ValueNamespace {

		public static final String code = "SB";

		/**
		 * Same ordering rule as in Form921: instance comes before every id below.
		 */
		private static final SupplementSb instance = new SupplementSb(SzForm.instance, code);

		public final static BooleanValueId liKonfessionEg =
			new BooleanValueId(instance, "LiKonfession_EG", "", false);
		public final static BooleanValueId liKonfessionSt =
			new BooleanValueId(instance, "LiKonfession_ST", "", false);
		public final static BooleanValueId liSteuergemeinde =
			new BooleanValueId(instance, "LiSteuergemeinde", "", false);
		public final static BooleanValueId liTarifB =
			new BooleanValueId(instance, "LiTarif_B", "", false);
		public final static BooleanValueId liTarifK =
			new BooleanValueId(instance, "LiTarif_K", "", false);
		public final static NumericValueId nr042 =
			new NumericValueId(instance, "Nr042", "");
		public final static NumericValueId nr051 =
			new NumericValueId(instance, "Nr051", "");
		public final static NumericValueId nr052 =
			new NumericValueId(instance, "Nr052", "");
		public final static NumericValueId nr053 =
			new NumericValueId(instance, "Nr053", "");
		public final static NumericValueId nr059 =
			new NumericValueId(instance, "Nr059", "");
		public final static NumericValueId nrElterntarif =
			new NumericValueId(instance, "NrElterntarif", "");
		/**
		 * This name and the next differ only by the trailing "_1". They are two separate fields, so
		 * each string must stay exactly as written.
		 */
		public final static NumericValueId nrElterntarifAnz =
			new NumericValueId(instance, "NrElterntarif_anz", "");
		public final static NumericValueId nrElterntarifAnz1 =
			new NumericValueId(instance, "NrElterntarif_anz_1", "");
		/**
		 * These four child counts are integer ids. Most other Nr fields in this class are numeric ids,
		 * so the type must match when one of them is read or written.
		 */
		public final static IntegerValueId nrKinderAnd =
			new IntegerValueId(instance, "NrKinder_AND", "");
		public final static IntegerValueId nrKinderNo =
			new IntegerValueId(instance, "NrKinder_NO", "");
		public final static IntegerValueId nrKinderRe =
			new IntegerValueId(instance, "NrKinder_RE", "");
		public final static IntegerValueId nrKinderRk =
			new IntegerValueId(instance, "NrKinder_RK", "");
		public final static NumericValueId nrBEinkSatzbestimmend =
			new NumericValueId(instance, "Nr_B_Eink_Satzbestimmend", "");
		public final static NumericValueId nrBEinkSteuer =
			new NumericValueId(instance, "Nr_B_Eink_Steuer", "");
		public final static NumericValueId nrBEinkSteuerbar =
			new NumericValueId(instance, "Nr_B_Eink_Steuerbar", "");
		public final static NumericValueId nrBEinkSteuersatz =
			new NumericValueId(instance, "Nr_B_Eink_Steuersatz", "");
		public final static NumericValueId nrBSteuerT =
			new NumericValueId(instance, "Nr_B_Steuer_T", "");
		public final static NumericValueId nrGEinkSteuer =
			new NumericValueId(instance, "Nr_G_Eink_Steuer", "");
		public final static NumericValueId nrGSteuer =
			new NumericValueId(instance, "Nr_G_Steuer", "");
		public final static NumericValueId nrGVermFuss =
			new NumericValueId(instance, "Nr_G_Verm_Fuss", "");
		public final static NumericValueId nrGVermSteuer =
			new NumericValueId(instance, "Nr_G_Verm_Steuer", "");
		public final static NumericValueId nrKEinfachEinkSatzbestimmend =
			new NumericValueId(instance, "Nr_K_Einfach_Eink_Satzbestimmend", "");
		public final static NumericValueId nrKEinfachEinkSteuer =
			new NumericValueId(instance, "Nr_K_Einfach_Eink_Steuer", "");
		public final static NumericValueId nrKEinfachEinkSteuerbar =
			new NumericValueId(instance, "Nr_K_Einfach_Eink_Steuerbar", "");
		public final static NumericValueId nrKEinfachEinkSteuersatz =
			new NumericValueId(instance, "Nr_K_Einfach_Eink_Steuersatz", "");
		public final static NumericValueId nrKEinfachSteuerT =
			new NumericValueId(instance, "Nr_K_Einfach_Steuer_T", "");
		public final static NumericValueId nrKEinfachVermSatzbestimmend =
			new NumericValueId(instance, "Nr_K_Einfach_Verm_Satzbestimmend", "");
		public final static NumericValueId nrKEinfachVermSteuer =
			new NumericValueId(instance, "Nr_K_Einfach_Verm_Steuer", "");
		public final static NumericValueId nrKEinfachVermSteuerbar =
			new NumericValueId(instance, "Nr_K_Einfach_Verm_Steuerbar", "");
		public final static NumericValueId nrKEinfachVermSteuersatz =
			new NumericValueId(instance, "Nr_K_Einfach_Verm_Steuersatz", "");
		public final static NumericValueId nrKEinkSteuer =
			new NumericValueId(instance, "Nr_K_Eink_Steuer", "");
		public final static NumericValueId nrKEinkSteuerT =
			new NumericValueId(instance, "Nr_K_Eink_Steuer_T", "");
		public final static NumericValueId nrKReEinkSteuer =
			new NumericValueId(instance, "Nr_K_RE_Eink_Steuer", "");
		public final static NumericValueId nrKReSteuer =
			new NumericValueId(instance, "Nr_K_RE_Steuer", "");
		public final static NumericValueId nrKReVermFuss =
			new NumericValueId(instance, "Nr_K_RE_Verm_Fuss", "");
		public final static NumericValueId nrKReVermSteuer =
			new NumericValueId(instance, "Nr_K_RE_Verm_Steuer", "");
		public final static NumericValueId nrKRkEinkSteuer =
			new NumericValueId(instance, "Nr_K_RK_Eink_Steuer", "");
		public final static NumericValueId nrKRkSteuer =
			new NumericValueId(instance, "Nr_K_RK_Steuer", "");
		public final static NumericValueId nrKRkVermFuss =
			new NumericValueId(instance, "Nr_K_RK_Verm_Fuss", "");
		public final static NumericValueId nrKRkVermSteuer =
			new NumericValueId(instance, "Nr_K_RK_Verm_Steuer", "");
		public final static NumericValueId nrKSteuer =
			new NumericValueId(instance, "Nr_K_Steuer", "");
		public final static NumericValueId nrKSteuerT =
			new NumericValueId(instance, "Nr_K_Steuer_T", "");
		public final static NumericValueId nrKVermFuss =
			new NumericValueId(instance, "Nr_K_Verm_Fuss", "");
		public final static NumericValueId nrKVermSteuer =
			new NumericValueId(instance, "Nr_K_Verm_Steuer", "");
		public final static NumericValueId nrSteuerT =
			new NumericValueId(instance, "Nr_Steuer_T", "");
		public final static BooleanValueId txNameEg =
			new BooleanValueId(instance, "TxName_EG", "", false);
		public final static BooleanValueId txNameSt =
			new BooleanValueId(instance, "TxName_ST", "", false);
		public final static BooleanValueId txPersNumber =
			new BooleanValueId(instance, "TxPersNumber", "", false);
		public final static BooleanValueId txSteuerpflicht =
			new BooleanValueId(instance, "TxSteuerpflicht", "", false);

		public static SupplementSb getInstance() {
		  return instance;
		}

		/**
		 * The constructor is private and called only by the static field, so getInstance always
		 * returns that one object.
		 */
		private SupplementSb(ValueConstants c, String code) {
		  super(c, code);
		}

		/**
		 * Registrations are grouped by name prefix, with blank lines between groups. Each field
		 * declared above must appear exactly once here, so a new id needs both a declaration and a
		 * line in the matching group.
		 */
		@Override
		protected void initialize() {
			// This group includes both NrElterntarif_anz and NrElterntarif_anz_1.
			// These B, G and K groups mirror the declarations above one for one. Check both lists when a
			// field is renamed or removed.
			instance.addValueId(liKonfessionEg);
			instance.addValueId(liKonfessionSt);
			instance.addValueId(liSteuergemeinde);
			instance.addValueId(liTarifB);
			instance.addValueId(liTarifK);
			instance.addValueId(nr042);
			instance.addValueId(nr051);
			instance.addValueId(nr052);
			instance.addValueId(nr053);
			instance.addValueId(nr059);
			instance.addValueId(nrElterntarif);
			instance.addValueId(nrElterntarifAnz);
			instance.addValueId(nrElterntarifAnz1);
			instance.addValueId(nrKinderAnd);
			instance.addValueId(nrKinderNo);
			instance.addValueId(nrKinderRe);
			instance.addValueId(nrKinderRk);
			instance.addValueId(nrBEinkSatzbestimmend);
			instance.addValueId(nrBEinkSteuer);
			instance.addValueId(nrBEinkSteuerbar);
			instance.addValueId(nrBEinkSteuersatz);
			instance.addValueId(nrBSteuerT);
			instance.addValueId(nrGEinkSteuer);
			instance.addValueId(nrGSteuer);
			instance.addValueId(nrGVermFuss);
			instance.addValueId(nrGVermSteuer);
			instance.addValueId(nrKEinfachEinkSatzbestimmend);
			instance.addValueId(nrKEinfachEinkSteuer);
			instance.addValueId(nrKEinfachEinkSteuerbar);
			instance.addValueId(nrKEinfachEinkSteuersatz);
			instance.addValueId(nrKEinfachSteuerT);
			instance.addValueId(nrKEinfachVermSatzbestimmend);
			instance.addValueId(nrKEinfachVermSteuer);
			instance.addValueId(nrKEinfachVermSteuerbar);
			instance.addValueId(nrKEinfachVermSteuersatz);
			instance.addValueId(nrKEinkSteuer);
			instance.addValueId(nrKEinkSteuerT);
			instance.addValueId(nrKReEinkSteuer);
			instance.addValueId(nrKReSteuer);
			instance.addValueId(nrKReVermFuss);
			instance.addValueId(nrKReVermSteuer);
			instance.addValueId(nrKRkEinkSteuer);
			instance.addValueId(nrKRkSteuer);
			instance.addValueId(nrKRkVermFuss);
			instance.addValueId(nrKRkVermSteuer);
			instance.addValueId(nrKSteuer);
			instance.addValueId(nrKSteuerT);
			instance.addValueId(nrKVermFuss);
			instance.addValueId(nrKVermSteuer);
			instance.addValueId(nrSteuerT);
			instance.addValueId(txNameEg);
			instance.addValueId(txNameSt);
			instance.addValueId(txPersNumber);
			instance.addValueId(txSteuerpflicht);
		}

	}

	/**
	 * The largest namespace, mixing boolean, string, numeric, range and fixed ids. Every one still
	 * depends on instance being declared first.
	 */
	public static final class SdForm extends ValueNamespace {

		public final static String code = "SD";

		private final static SdForm instance = new SdForm(SzForm.instance,
				code);

		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		public static final BooleanValueId tx114 = new BooleanValueId(instance, "Tx114", "", false);
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId tx105 = new BooleanValueId(instance, "Tx105", "", false);
		public static final BooleanValueId tx106 = new BooleanValueId(instance, "Tx106", "", false);
		public static final BooleanValueId tx107 = new BooleanValueId(instance, "Tx107", "", false);
		public static final BooleanValueId tx108 = new BooleanValueId(instance, "Tx108", "", false);
		public static final StringValueId tb000 = new StringValueId(instance, "Tb000", "");
		public static final StringValueId tb001 = new StringValueId(instance, "Tb001", "");
		public static final StringValueId tb002 = new StringValueId(instance, "Tb002", "");
		public static final StringValueId tb003 = new StringValueId(instance, "Tb003", "");
		public static final StringValueId tb004 = new StringValueId(instance, "Tb004", "");
		public static final NumericValueId nrz092 = new NumericValueId(instance, "Nrz092", "");
		public static final NumericValueId nrz093= new NumericValueId(instance, "Nrz093", "");
		public static final NumericValueId nrz091 = new NumericValueId(instance, "Nrz091", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId nr007= new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId nr029 = new NumericValueId(instance, "Nr029", "");
		public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
		public static final NumericValueId nr028 = new NumericValueId(instance, "Nr028", "");
		public static final NumericValueId nr030 = new NumericValueId(instance, "Nr030", "");
		public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
		public static final NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
		public static final NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
		public static final NumericValueId nr032= new NumericValueId(instance, "Nr032", "");
		public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
		public static final NumericValueId nr111 = new NumericValueId(instance, "Nr111", "");
		public static final RangeValueId dt112 = new RangeValueId(instance, "Dt112", "");
		public static final RangeValueId dt103 = new RangeValueId(instance, "Dt103", "");
		public static final RangeValueId dt104 = new RangeValueId(instance, "Dt104", "");
		public static final RangeValueId dt105 = new RangeValueId(instance, "Dt105", "");
		public static final RangeValueId dt106= new RangeValueId(instance, "Dt106", "");
		public static final RangeValueId dt107 = new RangeValueId(instance, "Dt107", "");
		public static final FixedValueId cb091 = new FixedValueId(instance, "Cb091", "");
		public static final FixedValueId cb092 = new FixedValueId(instance, "Cb092", "");
		public static final FixedValueId cb093 = new FixedValueId(instance, "Cb093", "");
		public static final NumericValueId nr113 = new NumericValueId(instance, "Nr113", "");
		public static final NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
		public static final NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
		public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
		public static final NumericValueId nr023= new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
		/**
		 * A separate id from nr024 with its own registration below, not a variant of it.
		 */
		public static final NumericValueId nr024a = new NumericValueId(instance, "Nr024a", "");
		public static final NumericValueId nr112 = new NumericValueId(instance, "Nr112", "");
		public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId nr139 = new NumericValueId(instance, "Nr139", "");
		/**
		 * A separate id from nr034 and registered on its own.
		 */
		public static final NumericValueId nr034a = new NumericValueId(instance, "Nr034a", "");
		public static final NumericValueId nr141 = new NumericValueId(instance, "Nr141", "");

		public static SdForm getInstance() {
			return instance;
		}

		private SdForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		/**
		 * Calls are sorted by field name, not declaration order. There are 58 calls, one per
		 * field, counting the two identity flags. Adding a field means adding a call here too.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
			instance.addValueId(tx114);
			instance.addValueId(bc001);
			instance.addValueId(tx105);
			instance.addValueId(tx106);
			instance.addValueId(tx107);
			instance.addValueId(tx108);
			instance.addValueId(tb000);
			instance.addValueId(tb001);
			instance.addValueId(tb002);
			instance.addValueId(tb003);
			instance.addValueId(tb004);
			instance.addValueId(nrz092);
			instance.addValueId(nrz093);
			instance.addValueId(nrz091);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(nr006);
			instance.addValueId(nr005);
			instance.addValueId(nr004);
			instance.addValueId(nr007);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr019);
			instance.addValueId(nr029);
			instance.addValueId(nr033);
			instance.addValueId(nr028);
			instance.addValueId(nr030);
			instance.addValueId(nr034);
			instance.addValueId(nr031);
			instance.addValueId(nr035);
			instance.addValueId(nr032);
			instance.addValueId(nr037);
			instance.addValueId(nr111);
			instance.addValueId(dt112);
			instance.addValueId(dt103);
			instance.addValueId(dt104);
			instance.addValueId(dt105);
			instance.addValueId(dt106);
			instance.addValueId(dt107);
			instance.addValueId(cb091);
			instance.addValueId(cb092);
			instance.addValueId(cb093);
			instance.addValueId(nr113);
			instance.addValueId(nr020);
			instance.addValueId(nr021);
			instance.addValueId(nr022);
			instance.addValueId(nr023);
			instance.addValueId(nr024);
			instance.addValueId(nr024a);
			instance.addValueId(nr112);
			instance.addValueId(nr027);
			instance.addValueId(nr000);
			instance.addValueId(nr139);
			instance.addValueId(nr034a);
			instance.addValueId(nr141);
		}

	}

	/**
	 * Adds a fixed value and a boolean to the two identity flags.
	 */
	public static final class SpForm extends ValueNamespace {

		public final static String code = "SP";

		private final static SpForm instance = new SpForm(SzForm.instance,
				code);

		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		public static final FixedValueId cbSubmitted = new FixedValueId(instance, "CbSubmitted", "");
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

		public static SpForm getInstance() {
			return instance;
		}

		private SpForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		/**
		 * Each id declared above needs a matching addValueId call. An id left out is still
		 * constructed but never added to the namespace.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
			instance.addValueId(cbSubmitted);
			instance.addValueId(bc001);
		}

	}

	/**
	 * Holds the numeric, list, string and fixed ids of code SV next to the identity flags.
	 */
	public static final class SvForm extends ValueNamespace {

		public final static String code = "SV";

		private final static SvForm instance = new SvForm(SzForm.instance,
				code);

		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nrz610 = new NumericValueId(instance, "Nrz610", "");
		public static final NumericValueId nrz620 = new NumericValueId(instance, "Nrz620", "");
		public static final NumericValueId nrz965 = new NumericValueId(instance, "Nrz965", "");
		public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
		/**
		 * Two separate list ids. Each is registered on its own.
		 */
		public static final ListValueId lbTaxYear1 = new ListValueId(instance, "LbTaxYear1", "");
		public static final ListValueId lbTaxYear2 = new ListValueId(instance, "LbTaxYear2", "");
		public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
		/**
		 * Named plain "Tx004" here, while TsForm.tx004 uses "Tx004_p". Fields with equal Java
		 * names in different namespaces do not share a name string.
		 */
		public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
		public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
		public static final BooleanValueId txTaxStatementId = new BooleanValueId(instance, "TxTaxStatementId", "", false);
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);

		public static SvForm getInstance() {
			return instance;
		}

		/**
		 * The constructor sits above the fields, but its position does not matter. Only the
		 * instance field preceding the field initializers in the text does.
		 */
		private SvForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		/**
		 * Sorted by field name. All 20 declared ids are added, including the identity flags.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(nr005);
			instance.addValueId(nr006);
			instance.addValueId(nrz610);
			instance.addValueId(nrz620);
			instance.addValueId(nrz965);
			instance.addValueId(table000);
			instance.addValueId(lbTaxYear1);
			instance.addValueId(lbTaxYear2);
			instance.addValueId(cb000);
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
			instance.addValueId(txTaxStatementId);
			instance.addValueId(bc001);
			instance.addValueId(bc002);
		}

	}

	public static final class TbpgForm extends ValueNamespace {

		public final static String code = "TBPG";

		private final static TbpgForm instance = new TbpgForm(SzForm.instance,
				code);

		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);

		public static TbpgForm getInstance() {
			return instance;
		}

		private TbpgForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

	}

	/**
	 * Every id name below ends in "_p", which the Java field names drop. For example, tx004 is
	 * created as "Tx004_p", so anything matching on the name must use the suffixed form.
	 */
	public static final class TsForm extends ValueNamespace {

		public final static String code = "TS";

		private final static TsForm instance = new TsForm(SzForm.instance,
				code);

		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004_p", "", false);
		public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005_p", "", false);
		public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006_p", "", false);
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007_p", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008_p", "", false);
		public static final FixedValueId cbHasChanges = new FixedValueId(instance, "CbHasChanges_p", "");
		public static final ListValueId lbKundenNr = new ListValueId(instance, "LbKundenNr_p", "");
		public static final ListValueId lbTitle1 = new ListValueId(instance, "LbTitle1_p", "");
		public static final ListValueId lbTitle = new ListValueId(instance, "LbTitle_p", "");
		public static final ListValueId lbInstitution = new ListValueId(instance, "LbInstitution_p", "");
		public static final ListValueId lb008 = new ListValueId(instance, "Lb008_p", "");
		public static final StringValueId tbJournal = new StringValueId(instance, "TbJournal_p", "");

		public static TsForm getInstance() {
			return instance;
		}

		/**
		 * As in SvForm, the constructor's place among the fields has no effect on initialization
		 * order.
		 */
		private TsForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}

		/**
		 * Adds all 14 ids declared in this namespace, sorted by field name.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
			instance.addValueId(tx004);
			instance.addValueId(tx005);
			instance.addValueId(tx006);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
			instance.addValueId(cbHasChanges);
			instance.addValueId(lbKundenNr);
			instance.addValueId(lbTitle1);
			instance.addValueId(lbTitle);
			instance.addValueId(lbInstitution);
			instance.addValueId(lb008);
			instance.addValueId(tbJournal);
		}

	}

	public static final class UbSection1 extends ValueNamespace {

		public static final String code = "UB_1";

		private static final UbSection1 instance = new UbSection1(SzForm.instance, "UB_1");

		public static final FixedValueId cb000 = new FixedValueId(UbSection1.instance, "Cb000", "");
		public static final RangeValueId dt008 = new RangeValueId(UbSection1.instance, "Dt008", "");
		public static final RangeValueId dt009 = new RangeValueId(UbSection1.instance, "Dt009", "");
		public static final RangeValueId dtBis = new RangeValueId(UbSection1.instance, "DtBis", "");
		public static final RangeValueId dtKindBis1 = new RangeValueId(UbSection1.instance, "DtKindBis1", "");
		public static final RangeValueId dtKindBis2 = new RangeValueId(UbSection1.instance, "DtKindBis2", "");
		public static final RangeValueId dtKindGeburtstag = new RangeValueId(UbSection1.instance, "DtKindGeburtstag", "");
		public static final RangeValueId dtKindVom1 = new RangeValueId(UbSection1.instance, "DtKindVom1", "");
		public static final RangeValueId dtKindVom2 = new RangeValueId(UbSection1.instance, "DtKindVom2", "");
		public static final RangeValueId dtSeparatSince = new RangeValueId(UbSection1.instance, "DtSeparatSince", "");
		public static final RangeValueId dtVom = new RangeValueId(UbSection1.instance, "DtVom", "");
		public static final ListValueId lbTitle = new ListValueId(UbSection1.instance, "LbTitle", "");
		public static final BooleanValueId li000 = new BooleanValueId(UbSection1.instance, "Li000", "", true);
		public static final BooleanValueId nameVornameSt = new BooleanValueId(UbSection1.instance, "Name_Vorname_ST", "", false);
		public static final NumericValueId nr013 = new NumericValueId(UbSection1.instance, "Nr013", "");
		public static final NumericValueId nr014 = new NumericValueId(UbSection1.instance, "Nr014", "");
		public static final NumericValueId nrBeitrag = new NumericValueId(UbSection1.instance, "NrBeitrag", "");
		public static final NumericValueId nrGeleistet = new NumericValueId(UbSection1.instance, "NrGeleistet", "");
		public static final IntegerValueId nrKiEntryIndex = new IntegerValueId(UbSection1.instance, "NrKIEntryIndex", "");
		public static final NumericValueId nrKindBeitrag1 = new NumericValueId(UbSection1.instance, "NrKindBeitrag1", "");
		public static final NumericValueId nrKindBeitrag2 = new NumericValueId(UbSection1.instance, "NrKindBeitrag2", "");
		public static final NumericValueId nrKindGeleistet1 = new NumericValueId(UbSection1.instance, "NrKindGeleistet1", "");
		public static final NumericValueId nrKindGeleistet2 = new NumericValueId(UbSection1.instance, "NrKindGeleistet2", "");
		public static final NumericValueId nrKindGeleistetAdult1 = new NumericValueId(UbSection1.instance, "NrKindGeleistetAdult1", "");
		public static final NumericValueId nrKindGeleistetAdult2 = new NumericValueId(UbSection1.instance, "NrKindGeleistetAdult2", "");
		public static final NumericValueId nrMonate = new NumericValueId(UbSection1.instance, "NrMonate", "");
		public static final NumericValueId nrz254 = new NumericValueId(UbSection1.instance, "Nrz254", "");
		public static final NumericValueId nrz255 = new NumericValueId(UbSection1.instance, "Nrz255", "");
		public static final BooleanValueId pidNummerSt = new BooleanValueId(UbSection1.instance, "PID_Nummer_ST", "", false);
		public static final StringValueId tbKinderAlimente = new StringValueId(UbSection1.instance, "TbKinderAlimente", "");
		public static final StringValueId tbUnterhaltsbeitraege = new StringValueId(UbSection1.instance, "TbUnterhaltsbeitraege", "");
		public static final BooleanValueId txEmpfaengerName = new BooleanValueId(UbSection1.instance, "TxEmpfaengerName", "", false);
		public static final BooleanValueId txEmpfaengerVorname = new BooleanValueId(UbSection1.instance, "TxEmpfaengerVorname", "", false);
		public static final BooleanValueId txOrt = new BooleanValueId(UbSection1.instance, "TxOrt", "", false);
		public static final BooleanValueId txVorname = new BooleanValueId(UbSection1.instance, "TxVorname", "", false);

		public static UbSection1 getInstance() {
			return UbSection1.instance;
		}

		private UbSection1(ValueConstants parent, String code) {
			super(parent, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(cb000);
			instance.addValueId(dt008);
			instance.addValueId(dt009);
			instance.addValueId(dtBis);
			instance.addValueId(dtKindBis1);
			instance.addValueId(dtKindBis2);
			instance.addValueId(dtKindGeburtstag);
			instance.addValueId(dtKindVom1);
			instance.addValueId(dtKindVom2);
			instance.addValueId(dtSeparatSince);
			instance.addValueId(dtVom);
			instance.addValueId(lbTitle);
			instance.addValueId(li000);
			instance.addValueId(nameVornameSt);
			instance.addValueId(nr013);
			instance.addValueId(nr014);
			instance.addValueId(nrBeitrag);
			instance.addValueId(nrGeleistet);
			instance.addValueId(nrKiEntryIndex);
			instance.addValueId(nrKindBeitrag1);
			instance.addValueId(nrKindBeitrag2);
			instance.addValueId(nrKindGeleistet1);
			instance.addValueId(nrKindGeleistet2);
			instance.addValueId(nrKindGeleistetAdult1);
			instance.addValueId(nrKindGeleistetAdult2);
			instance.addValueId(nrMonate);
			instance.addValueId(nrz254);
			instance.addValueId(nrz255);
			instance.addValueId(pidNummerSt);
			instance.addValueId(tbKinderAlimente);
			instance.addValueId(tbUnterhaltsbeitraege);
			instance.addValueId(txEmpfaengerName);
			instance.addValueId(txEmpfaengerVorname);
			instance.addValueId(txOrt);
			instance.addValueId(txVorname);
		}

	}

	public static final class UbSection2 extends ValueNamespace {

		public static final String code = "UB_2";

		private static final UbSection2 instance = new UbSection2(SzForm.instance, "UB_2");

		public static final FixedValueId cb000 = new FixedValueId(UbSection2.instance, "Cb000", "");
		public static final RangeValueId dt008 = new RangeValueId(UbSection2.instance, "Dt008", "");
		public static final RangeValueId dt009 = new RangeValueId(UbSection2.instance, "Dt009", "");
		public static final RangeValueId dtBis = new RangeValueId(UbSection2.instance, "DtBis", "");
		public static final RangeValueId dtKindBis1 = new RangeValueId(UbSection2.instance, "DtKindBis1", "");
		public static final RangeValueId dtKindBis2 = new RangeValueId(UbSection2.instance, "DtKindBis2", "");
		public static final RangeValueId dtKindGeburtstag = new RangeValueId(UbSection2.instance, "DtKindGeburtstag", "");
		public static final RangeValueId dtKindVom1 = new RangeValueId(UbSection2.instance, "DtKindVom1", "");
		public static final RangeValueId dtKindVom2 = new RangeValueId(UbSection2.instance, "DtKindVom2", "");
		public static final RangeValueId dtSeparatSince = new RangeValueId(UbSection2.instance, "DtSeparatSince", "");
		public static final RangeValueId dtVom = new RangeValueId(UbSection2.instance, "DtVom", "");
		public static final ListValueId lbTitle = new ListValueId(UbSection2.instance, "LbTitle", "");
		public static final BooleanValueId li000 = new BooleanValueId(UbSection2.instance, "Li000", "", true);
		public static final BooleanValueId nameVornameSt = new BooleanValueId(UbSection2.instance, "Name_Vorname_ST", "", false);
		public static final NumericValueId nr013 = new NumericValueId(UbSection2.instance, "Nr013", "");
		public static final NumericValueId nr014 = new NumericValueId(UbSection2.instance, "Nr014", "");
		public static final NumericValueId nrBeitrag = new NumericValueId(UbSection2.instance, "NrBeitrag", "");
		public static final NumericValueId nrErhaltene = new NumericValueId(UbSection2.instance, "NrErhaltene", "");
		public static final IntegerValueId nrKiEntryIndex = new IntegerValueId(UbSection2.instance, "NrKIEntryIndex", "");
		public static final NumericValueId nrKindBeitrag1 = new NumericValueId(UbSection2.instance, "NrKindBeitrag1", "");
		public static final NumericValueId nrKindBeitrag2 = new NumericValueId(UbSection2.instance, "NrKindBeitrag2", "");
		public static final NumericValueId nrKindErhalten1 = new NumericValueId(UbSection2.instance, "NrKindErhalten1", "");
		public static final NumericValueId nrKindErhalten2 = new NumericValueId(UbSection2.instance, "NrKindErhalten2", "");
		public static final NumericValueId nrKindErhaltenAdult1 = new NumericValueId(UbSection2.instance, "NrKindErhaltenAdult1", "");
		public static final NumericValueId nrKindErhaltenAdult2 = new NumericValueId(UbSection2.instance, "NrKindErhaltenAdult2", "");
		public static final NumericValueId nrMonate = new NumericValueId(UbSection2.instance, "NrMonate", "");
		public static final NumericValueId nrz151 = new NumericValueId(UbSection2.instance, "Nrz151", "");
		public static final NumericValueId nrz152 = new NumericValueId(UbSection2.instance, "Nrz152", "");
		public static final BooleanValueId pidNummerSt = new BooleanValueId(UbSection2.instance, "PID_Nummer_ST", "", false);
		public static final StringValueId tbKinderAlimente = new StringValueId(UbSection2.instance, "TbKinderAlimente", "");
		public static final StringValueId tbUnterhaltsbeitraege = new StringValueId(UbSection2.instance, "TbUnterhaltsbeitraege", "");
		public static final BooleanValueId txOrt = new BooleanValueId(UbSection2.instance, "TxOrt", "", false);
		public static final BooleanValueId txVorname = new BooleanValueId(UbSection2.instance, "TxVorname", "", false);
		public static final BooleanValueId txZahlenderName = new BooleanValueId(UbSection2.instance, "TxZahlenderName", "", false);
		public static final BooleanValueId txZahlenderVorname = new BooleanValueId(UbSection2.instance, "TxZahlenderVorname", "", false);

		public static UbSection2 getInstance() {
			return UbSection2.instance;
		}

		private UbSection2(ValueConstants parent, String code) {
			super(parent, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(cb000);
			instance.addValueId(dt008);
			instance.addValueId(dt009);
			instance.addValueId(dtBis);
			instance.addValueId(dtKindBis1);
			instance.addValueId(dtKindBis2);
			instance.addValueId(dtKindGeburtstag);
			instance.addValueId(dtKindVom1);
			instance.addValueId(dtKindVom2);
			instance.addValueId(dtSeparatSince);
			instance.addValueId(dtVom);
			instance.addValueId(lbTitle);
			instance.addValueId(li000);
			instance.addValueId(nameVornameSt);
			instance.addValueId(nr013);
			instance.addValueId(nr014);
			instance.addValueId(nrBeitrag);
			instance.addValueId(nrErhaltene);
			instance.addValueId(nrKiEntryIndex);
			instance.addValueId(nrKindBeitrag1);
			instance.addValueId(nrKindBeitrag2);
			instance.addValueId(nrKindErhalten1);
			instance.addValueId(nrKindErhalten2);
			instance.addValueId(nrKindErhaltenAdult1);
			instance.addValueId(nrKindErhaltenAdult2);
			instance.addValueId(nrMonate);
			instance.addValueId(nrz151);
			instance.addValueId(nrz152);
			instance.addValueId(pidNummerSt);
			instance.addValueId(tbKinderAlimente);
			instance.addValueId(tbUnterhaltsbeitraege);
			instance.addValueId(txOrt);
			instance.addValueId(txVorname);
			instance.addValueId(txZahlenderName);
			instance.addValueId(txZahlenderVorname);
		}

	}

	// Alimente
	public static final class AlimonyUbH1 extends ValueNamespace {

		public static final String code = "UB_H1";

		/**
		 * Same ordering rule as in Form921: instance comes before the ids that reference it.
		 */
		private static final AlimonyUbH1 instance = new AlimonyUbH1(SzForm.instance, code);

		/**
		 * This is the only string id in this namespace. The other three are boolean ids.
		 */
		public final static StringValueId tbAlimentePersonen =
			new StringValueId(instance, "TbAlimentePersonen", "");
		public final static BooleanValueId txName =
			new BooleanValueId(instance, "TxName", "", false);
		public final static BooleanValueId txOrschaft =
			new BooleanValueId(instance, "TxOrschaft", "", false);
		public final static BooleanValueId txVorname =
			new BooleanValueId(instance, "TxVorname", "", false);

		public static AlimonyUbH1 getInstance() {
		  return instance;
		}

		private AlimonyUbH1(ValueConstants c, String code) {
		  super(c, code);
		}

		@Override
		protected void initialize() {
			// All four fields declared above must appear here. Adding a field without a line here leaves
			// it out of this registration.
			instance.addValueId(tbAlimentePersonen);
			instance.addValueId(txName);
			instance.addValueId(txOrschaft);
			instance.addValueId(txVorname);
		}

	}

	public static final class UbSectionH2 extends ValueNamespace {

		public static final String code = "UB_H2";

		private static final UbSectionH2 instance = new UbSectionH2(SzForm.instance, "UB_H2");

		public static final StringValueId tbAlimentePersonen = new StringValueId(UbSectionH2.instance, "TbAlimentePersonen", "");
		public static final BooleanValueId txName = new BooleanValueId(UbSectionH2.instance, "TxName", "", false);
		public static final BooleanValueId txOrtschaft = new BooleanValueId(UbSectionH2.instance, "TxOrtschaft", "", false);
		public static final BooleanValueId txVorname = new BooleanValueId(UbSectionH2.instance, "TxVorname", "", false);

		public static UbSectionH2 getInstance() {
			return UbSectionH2.instance;
		}

		private UbSectionH2(ValueConstants parent, String code) {
			super(parent, code);
		}

		@Override
		protected void initialize() {
			instance.addValueId(tbAlimentePersonen);
			instance.addValueId(txName);
			instance.addValueId(txOrtschaft);
			instance.addValueId(txVorname);
		}

	}

	public static final class RecordCodes extends ValueNamespace {

		public static final String code = "VE";

		private static final RecordCodes instance = new RecordCodes(SzForm.instance, "VE");

		// initialized before instance, so it receives a null namespace
		public static final NumericValueId nr085 = new NumericValueId(RecordCodes.instance, "Nr085", "");
		public static final FixedValueId cbAnalysisFailed = new FixedValueId(RecordCodes.instance, "CbAnalysisFailed", "");
		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(RecordCodes.instance, "DtSteuerpflichtBis", "");
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(RecordCodes.instance, "DtSteuerpflichtVon", "");
		public static final ListValueId lb054 = new ListValueId(RecordCodes.instance, "Lb054", "");
		public static final ListValueId lb055 = new ListValueId(RecordCodes.instance, "Lb055", "");
		public static final ListValueId lb056 = new ListValueId(RecordCodes.instance, "Lb056", "");
		public static final ListValueId lb107 = new ListValueId(RecordCodes.instance, "Lb107", "");
		public static final ListValueId lb209 = new ListValueId(RecordCodes.instance, "Lb209", "");
		public static final NumericValueId nr000 = new NumericValueId(RecordCodes.instance, "Nr000", "");
		public static final NumericValueId nr008 = new NumericValueId(RecordCodes.instance, "Nr008", "");
		public static final NumericValueId nr009 = new NumericValueId(RecordCodes.instance, "Nr009", "");
		public static final IntegerValueId nr018 = new IntegerValueId(RecordCodes.instance, "Nr018", "");
		public static final NumericValueId nr019 = new NumericValueId(RecordCodes.instance, "Nr019", "");
		public static final NumericValueId nr020 = new NumericValueId(RecordCodes.instance, "Nr020", "");
		public static final IntegerValueId nr021 = new IntegerValueId(RecordCodes.instance, "Nr021", "");
		public static final NumericValueId nr022 = new NumericValueId(RecordCodes.instance, "Nr022", "");
		public static final NumericValueId nr023 = new NumericValueId(RecordCodes.instance, "Nr023", "");
		public static final IntegerValueId nr024 = new IntegerValueId(RecordCodes.instance, "Nr024", "");
		public static final IntegerValueId nr024a = new IntegerValueId(RecordCodes.instance, "Nr024a", "");
		public static final NumericValueId nr025 = new NumericValueId(RecordCodes.instance, "Nr025", "");
		public static final NumericValueId nr026 = new NumericValueId(RecordCodes.instance, "Nr026", "");
		public static final NumericValueId nr027 = new NumericValueId(RecordCodes.instance, "Nr027", "");
		public static final NumericValueId nr028 = new NumericValueId(RecordCodes.instance, "Nr028", "");
		public static final NumericValueId nr030 = new NumericValueId(RecordCodes.instance, "Nr030", "");
		public static final NumericValueId nr032 = new NumericValueId(RecordCodes.instance, "Nr032", "");
		public static final NumericValueId nr033 = new NumericValueId(RecordCodes.instance, "Nr033", "");
		public static final NumericValueId nr034 = new NumericValueId(RecordCodes.instance, "Nr034", "");
		public static final NumericValueId nr035 = new NumericValueId(RecordCodes.instance, "Nr035", "");
		public static final NumericValueId nr036 = new NumericValueId(RecordCodes.instance, "Nr036", "");
		public static final NumericValueId nr037 = new NumericValueId(RecordCodes.instance, "Nr037", "");
		public static final NumericValueId nr038 = new NumericValueId(RecordCodes.instance, "Nr038", "");
		public static final NumericValueId nr040 = new NumericValueId(RecordCodes.instance, "Nr040", "");
		public static final NumericValueId nr041 = new NumericValueId(RecordCodes.instance, "Nr041", "");
		public static final NumericValueId nr042 = new NumericValueId(RecordCodes.instance, "Nr042", "");
		public static final NumericValueId nr043 = new NumericValueId(RecordCodes.instance, "Nr043", "");
		public static final NumericValueId nr045 = new NumericValueId(RecordCodes.instance, "Nr045", "");
		public static final NumericValueId nr046 = new NumericValueId(RecordCodes.instance, "Nr046", "");
		public static final NumericValueId nr047 = new NumericValueId(RecordCodes.instance,"Nr047", "");
		public static final NumericValueId nr048 = new NumericValueId(RecordCodes.instance,"Nr048", "");
		public static final NumericValueId nr050 = new NumericValueId(RecordCodes.instance,"Nr050", "");
		public static final NumericValueId nr051 = new NumericValueId(RecordCodes.instance,"Nr051", "");
		public static final NumericValueId nr052 = new NumericValueId(RecordCodes.instance,"Nr052", "");
		public static final NumericValueId nr053 = new NumericValueId(RecordCodes.instance,"Nr053", "");
		public static final NumericValueId nr071 = new NumericValueId(RecordCodes.instance,"Nr071", "");
		public static final NumericValueId nr072 = new NumericValueId(RecordCodes.instance,"Nr072", "");
		public static final NumericValueId nr073 = new NumericValueId(RecordCodes.instance,"Nr073", "");
		public static final NumericValueId nr074 = new NumericValueId(RecordCodes.instance,"Nr074", "");
		public static final NumericValueId nr076 = new NumericValueId(RecordCodes.instance,"Nr076", "");
		public static final NumericValueId nr077 = new NumericValueId(RecordCodes.instance,"Nr077", "");
		public static final NumericValueId nr078 = new NumericValueId(RecordCodes.instance,"Nr078", "");
		public static final NumericValueId nr079 = new NumericValueId(RecordCodes.instance,"Nr079", "");
		public static final NumericValueId nr080 = new NumericValueId(RecordCodes.instance,"Nr080", "");
		public static final NumericValueId nr081 = new NumericValueId(RecordCodes.instance,"Nr081", "");
		public static final NumericValueId nr082 = new NumericValueId(RecordCodes.instance,"Nr082", "");
		public static final NumericValueId nr083 = new NumericValueId(RecordCodes.instance,"Nr083", "");
		public static final NumericValueId nr084 = new NumericValueId(RecordCodes.instance,"Nr084", "");
		public static final NumericValueId nr086 = new NumericValueId(RecordCodes.instance,"Nr086", "");
		public static final NumericValueId nr087 = new NumericValueId(RecordCodes.instance,"Nr087", "");
		public static final NumericValueId nr088 = new NumericValueId(RecordCodes.instance,"Nr088", "");
		public static final NumericValueId nr089 = new NumericValueId(RecordCodes.instance,"Nr089", "");
		public static final NumericValueId nr090 = new NumericValueId(RecordCodes.instance,"Nr090", "");
		public static final NumericValueId nr091 = new NumericValueId(RecordCodes.instance,"Nr091", "");
		public static final NumericValueId nr092 = new NumericValueId(RecordCodes.instance,"Nr092", "");
		public static final NumericValueId nr093 = new NumericValueId(RecordCodes.instance,"Nr093", "");
		public static final NumericValueId nr094 = new NumericValueId(RecordCodes.instance,"Nr094", "");
		public static final NumericValueId nr095 = new NumericValueId(RecordCodes.instance,"Nr095", "");
		public static final NumericValueId nr096 = new NumericValueId(RecordCodes.instance,"Nr096", "");
		public static final NumericValueId nr097 = new NumericValueId(RecordCodes.instance,"Nr097", "");
		public static final NumericValueId nr098 = new NumericValueId(RecordCodes.instance,"Nr098", "");
		public static final NumericValueId nr099 = new NumericValueId(RecordCodes.instance,"Nr099", "");
		public static final NumericValueId nr100 = new NumericValueId(RecordCodes.instance,"Nr100", "");
		public static final NumericValueId nr101 = new NumericValueId(RecordCodes.instance,"Nr101", "");
		public static final NumericValueId nr102 = new NumericValueId(RecordCodes.instance,"Nr102", "");
		public static final NumericValueId nr103 = new NumericValueId(RecordCodes.instance,"Nr103", "");
		public static final NumericValueId nr104 = new NumericValueId(RecordCodes.instance,"Nr104", "");
		public static final NumericValueId nr105 = new NumericValueId(RecordCodes.instance,"Nr105", "");
		public static final NumericValueId nr106 = new NumericValueId(RecordCodes.instance,"Nr106", "");
		public static final NumericValueId nr107 = new NumericValueId(RecordCodes.instance,"Nr107", "");
		public static final NumericValueId nr108 = new NumericValueId(RecordCodes.instance,"Nr108", "");
		public static final NumericValueId nr109 = new NumericValueId(RecordCodes.instance,"Nr109", "");
		public static final NumericValueId nr110 = new NumericValueId(RecordCodes.instance,"Nr110", "");
		public static final NumericValueId nr111 = new NumericValueId(RecordCodes.instance,"Nr111", "");
		public static final NumericValueId nr112 = new NumericValueId(RecordCodes.instance,"Nr112", "");
		public static final NumericValueId nr113 = new NumericValueId(RecordCodes.instance,"Nr113", "");
		public static final NumericValueId nr114 = new NumericValueId(RecordCodes.instance,"Nr114", "");
		public static final NumericValueId nr115 = new NumericValueId(RecordCodes.instance,"Nr115", "");
		public static final NumericValueId nr116 = new NumericValueId(RecordCodes.instance,"Nr116", "");
		public static final NumericValueId nr117 = new NumericValueId(RecordCodes.instance,"Nr117", "");
		public static final NumericValueId nr118 = new NumericValueId(RecordCodes.instance,"Nr118", "");
		public static final NumericValueId nr119 = new NumericValueId(RecordCodes.instance,"Nr119", "");
		public static final NumericValueId nr120 = new NumericValueId(RecordCodes.instance,"Nr120", "");
		public static final NumericValueId nr121 = new NumericValueId(RecordCodes.instance,"Nr121", "");
		public static final NumericValueId nr122 = new NumericValueId(RecordCodes.instance,"Nr122", "");
		public static final NumericValueId nr123 = new NumericValueId(RecordCodes.instance,"Nr123", "");
		public static final NumericValueId nr124 = new NumericValueId(RecordCodes.instance,"Nr124", "");
		public static final NumericValueId nr125 = new NumericValueId(RecordCodes.instance,"Nr125", "");
		public static final NumericValueId nr126 = new NumericValueId(RecordCodes.instance,"Nr126", "");
		public static final NumericValueId nr127 = new NumericValueId(RecordCodes.instance,"Nr127", "");
		public static final NumericValueId nr128 = new NumericValueId(RecordCodes.instance,"Nr128", "");
		public static final NumericValueId nr129 = new NumericValueId(RecordCodes.instance,"Nr129", "");
		/**
		 * The numbers are not a continuous range: they jump from Nr129 to Nr160 and from Nr160 to
		 * Nr168. Code must not build id strings by counting from one entry to the next.
		 */
		public static final NumericValueId nr160 = new NumericValueId(RecordCodes.instance,"Nr160", "");
		public static final NumericValueId nr168 = new NumericValueId(RecordCodes.instance,"Nr168", "");
		public static final NumericValueId nr169 = new NumericValueId(RecordCodes.instance,"Nr169", "");
		public static final NumericValueId nr170 = new NumericValueId(RecordCodes.instance,"Nr170", "");
		public static final NumericValueId nr171 = new NumericValueId(RecordCodes.instance,"Nr171", "");
		public static final NumericValueId nr172 = new NumericValueId(RecordCodes.instance,"Nr172", "");
		public static final NumericValueId nr173 = new NumericValueId(RecordCodes.instance,"Nr173", "");
		public static final NumericValueId nr174 = new NumericValueId(RecordCodes.instance,"Nr174", "");
		public static final NumericValueId nr175 = new NumericValueId(RecordCodes.instance,"Nr175", "");
		public static final NumericValueId nr176 = new NumericValueId(RecordCodes.instance,"Nr176", "");
		public static final NumericValueId nr177 = new NumericValueId(RecordCodes.instance,"Nr177", "");
		public static final NumericValueId nr178 = new NumericValueId(RecordCodes.instance,"Nr178", "");
		public static final NumericValueId nr179 = new NumericValueId(RecordCodes.instance,"Nr179", "");
		public static final NumericValueId nr180 = new NumericValueId(RecordCodes.instance,"Nr180", "");
		public static final NumericValueId nr181 = new NumericValueId(RecordCodes.instance,"Nr181", "");
		public static final NumericValueId nr182 = new NumericValueId(RecordCodes.instance,"Nr182", "");
		public static final NumericValueId nr183 = new NumericValueId(RecordCodes.instance,"Nr183", "");
		public static final NumericValueId nr184 = new NumericValueId(RecordCodes.instance,"Nr184", "");
		public static final NumericValueId nr185 = new NumericValueId(RecordCodes.instance,"Nr185", "");
		public static final NumericValueId nr186 = new NumericValueId(RecordCodes.instance,"Nr186", "");
		public static final NumericValueId nr187 = new NumericValueId(RecordCodes.instance,"Nr187", "");
		public static final NumericValueId nr188 = new NumericValueId(RecordCodes.instance,"Nr188", "");
		public static final NumericValueId nr189 = new NumericValueId(RecordCodes.instance,"Nr189", "");
		public static final NumericValueId nr190 = new NumericValueId(RecordCodes.instance,"Nr190", "");
		public static final NumericValueId nr191 = new NumericValueId(RecordCodes.instance,"Nr191", "");
		public static final NumericValueId nr192 = new NumericValueId(RecordCodes.instance,"Nr192", "");
		public static final NumericValueId nr193 = new NumericValueId(RecordCodes.instance,"Nr193", "");
		public static final NumericValueId nr194 = new NumericValueId(RecordCodes.instance,"Nr194", "");
		public static final NumericValueId nr195 = new NumericValueId(RecordCodes.instance,"Nr195", "");
		public static final NumericValueId nr196 = new NumericValueId(RecordCodes.instance,"Nr196", "");
		public static final NumericValueId nr197 = new NumericValueId(RecordCodes.instance,"Nr197", "");
		public static final NumericValueId nr198 = new NumericValueId(RecordCodes.instance,"Nr198", "");
		public static final NumericValueId nr199 = new NumericValueId(RecordCodes.instance,"Nr199", "");
		public static final NumericValueId nr200 = new NumericValueId(RecordCodes.instance,"Nr200", "");
		/**
		 * Ids with an "a" suffix are separate ids from the plain number before them; Nr200 and
		 * Nr200a are two different fields. The suffix appears in both the field name and the
		 * string, and needs to stay in both when copying or renaming.
		 */
		public static final NumericValueId nr200a = new NumericValueId(RecordCodes.instance,"Nr200a", "");
		public static final NumericValueId nr201 = new NumericValueId(RecordCodes.instance,"Nr201", "");
		public static final NumericValueId nr201a = new NumericValueId(RecordCodes.instance,"Nr201a", "");
		public static final NumericValueId nr202 = new NumericValueId(RecordCodes.instance,"Nr202", "");
		public static final NumericValueId nr202a = new NumericValueId(RecordCodes.instance,"Nr202a", "");
		public static final NumericValueId nr203 = new NumericValueId(RecordCodes.instance,"Nr203", "");
		public static final NumericValueId nr203a = new NumericValueId(RecordCodes.instance,"Nr203a", "");
		public static final NumericValueId nr204 = new NumericValueId(RecordCodes.instance,"Nr204", "");
		public static final NumericValueId nr205 = new NumericValueId(RecordCodes.instance,"Nr205", "");
		public static final NumericValueId nr206 = new NumericValueId(RecordCodes.instance,"Nr206", "");
		/**
		 * The range breaks again here, from Nr206 to Nr212 and later from Nr215 to Nr218.
		 * Declaration order only matters for the instance field above, so new ids can go anywhere
		 * after it.
		 */
		public static final NumericValueId nr212 = new NumericValueId(RecordCodes.instance,"Nr212", "");
		public static final NumericValueId nr213 = new NumericValueId(RecordCodes.instance,"Nr213", "");
		public static final NumericValueId nr214 = new NumericValueId(RecordCodes.instance,"Nr214", "");
		public static final NumericValueId nr215 = new NumericValueId(RecordCodes.instance,"Nr215", "");
		public static final NumericValueId nr218 = new NumericValueId(RecordCodes.instance,"Nr218", "");
		public static final NumericValueId nr219 = new NumericValueId(RecordCodes.instance,"Nr219", "");
		public static final NumericValueId nr220 = new NumericValueId(RecordCodes.instance,"Nr220", "");
		public static final NumericValueId nr221 = new NumericValueId(RecordCodes.instance,"Nr221", "");
		public static final NumericValueId nr222 = new NumericValueId(RecordCodes.instance,"Nr222", "");
		public static final NumericValueId nr223 = new NumericValueId(RecordCodes.instance,"Nr223", "");
		public static final NumericValueId nr224 = new NumericValueId(RecordCodes.instance,"Nr224", "");
		public static final NumericValueId nr225 = new NumericValueId(RecordCodes.instance,"Nr225", "");
		public static final NumericValueId nr226 = new NumericValueId(RecordCodes.instance,"Nr226", "");
		public static final NumericValueId nr227 = new NumericValueId(RecordCodes.instance,"Nr227", "");
		public static final NumericValueId nr228 = new NumericValueId(RecordCodes.instance,"Nr228", "");
		public static final NumericValueId nr229 = new NumericValueId(RecordCodes.instance,"Nr229", "");
		public static final NumericValueId nr230 = new NumericValueId(RecordCodes.instance,"Nr230", "");
		public static final NumericValueId nr231 = new NumericValueId(RecordCodes.instance,"Nr231", "");
		public static final NumericValueId nr232 = new NumericValueId(RecordCodes.instance,"Nr232", "");
		public static final NumericValueId nr233 = new NumericValueId(RecordCodes.instance,"Nr233", "");
		public static final NumericValueId nr234 = new NumericValueId(RecordCodes.instance,"Nr234", "");
		/**
		 * The numbering has gaps: there is no Nr237, and none from Nr239 to Nr242. A new code in a
		 * gap needs both a field and a line in initialize.
		 */
		public static final NumericValueId nr235 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr235",
			"");
		public static final NumericValueId nr236 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr236",
			"");
		public static final NumericValueId nr238 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr238",
			"");
		public static final NumericValueId nr243 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr243",
			"");
		public static final NumericValueId nr244 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr244",
			"");
		public static final NumericValueId nr245 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr245",
			"");
		public static final NumericValueId nr246 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr246",
			"");
		public static final NumericValueId nr247 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr247",
			"");
		public static final NumericValueId nr248 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr248",
			"");
		public static final NumericValueId nr249 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr249",
			"");
		public static final NumericValueId nr250 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr250",
			"");
		public static final NumericValueId nr251 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr251",
			"");
		public static final NumericValueId nr252 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr252",
			"");
		public static final NumericValueId nr253 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr253",
			"");
		public static final NumericValueId nr254 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr254",
			"");
		public static final NumericValueId nr255 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr255",
			"");
		public static final NumericValueId nr256 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr256",
			"");
		public static final NumericValueId nr257 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr257",
			"");
		public static final NumericValueId nr258 = new NumericValueId(
			RecordCodes.getInstance(),
			"Nr258",
			"");
		public static final ListValueId steuerpflichtigeTage = new ListValueId(
			RecordCodes.getInstance(),
			"SteuerpflichtigeTage",
			"");
		public static final StringValueId tb004 = new StringValueId(
			RecordCodes.getInstance(),
			"Tb004",
			"");
		public static final StringValueId tb005 = new StringValueId(
			RecordCodes.getInstance(),
			"Tb005",
			"");
		public static final StringValueId tb006 = new StringValueId(
			RecordCodes.getInstance(),
			"Tb006",
			"");
		public static final StringValueId tb007 = new StringValueId(
			RecordCodes.getInstance(),
			"Tb007",
			"");
		public static final BooleanValueId tx007 = new BooleanValueId(
			RecordCodes.getInstance(),
			"Tx007",
			"",
			false);
		public static final BooleanValueId tx008 = new BooleanValueId(
			RecordCodes.getInstance(),
			"Tx008",
			"",
			false);
		public static final BooleanValueId tx009 = new BooleanValueId(
			RecordCodes.getInstance(),
			"Tx009",
			"",
			false);
		public static final BooleanValueId tx010 = new BooleanValueId(
			RecordCodes.getInstance(),
			"Tx010",
			"",
			false);
		public static final BooleanValueId txMunicipality = new BooleanValueId(
			RecordCodes.getInstance(),
			"TxMunicipality",
			"",
			false);
		public static final BooleanValueId txNamesAndAdress = new BooleanValueId(
			RecordCodes.getInstance(),
			"TxNamesAndAdress",
			"",
			false);
		public static final BooleanValueId txPidNr = new BooleanValueId(
			RecordCodes.getInstance(),
			"TxPidNr",
			"",
			false);

		public static RecordCodes getInstance() {
			return instance;
		}

		private RecordCodes(final ValueConstants pParent, final String pCode) {
			super(pParent, pCode);
		}

		/**
		 * Registration list for this namespace. A new id field needs a matching line here. Like
		 * Form921, this reads static fields, so it only sees non-null ids once class
		 * initialization has passed their declarations.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(nr085);
			instance.addValueId(cbAnalysisFailed);
			instance.addValueId(dtSteuerpflichtBis);
			instance.addValueId(dtSteuerpflichtVon);
			instance.addValueId(lb054);
			instance.addValueId(lb055);
			instance.addValueId(lb056);
			instance.addValueId(lb107);
			instance.addValueId(lb209);
			instance.addValueId(nr000);
			instance.addValueId(nr008);
			instance.addValueId(nr009);
			instance.addValueId(nr018);
			instance.addValueId(nr019);
			instance.addValueId(nr020);
			instance.addValueId(nr021);
			instance.addValueId(nr022);
			instance.addValueId(nr023);
			instance.addValueId(nr024);
			instance.addValueId(nr024a);
			instance.addValueId(nr025);
			instance.addValueId(nr026);
			instance.addValueId(nr027);
			instance.addValueId(nr028);
			instance.addValueId(nr030);
			instance.addValueId(nr032);
			instance.addValueId(nr033);
			instance.addValueId(nr034);
			instance.addValueId(nr035);
			instance.addValueId(nr036);
			instance.addValueId(nr037);
			instance.addValueId(nr038);
			instance.addValueId(nr040);
			instance.addValueId(nr041);
			instance.addValueId(nr042);
			instance.addValueId(nr043);
			instance.addValueId(nr045);
			instance.addValueId(nr046);
			instance.addValueId(nr047);
			instance.addValueId(nr048);
			instance.addValueId(nr050);
			instance.addValueId(nr051);
			instance.addValueId(nr052);
			instance.addValueId(nr053);
			instance.addValueId(nr071);
			instance.addValueId(nr072);
			instance.addValueId(nr073);
			instance.addValueId(nr074);
			instance.addValueId(nr076);
			instance.addValueId(nr077);
			instance.addValueId(nr078);
			instance.addValueId(nr079);
			instance.addValueId(nr080);
			instance.addValueId(nr081);
			instance.addValueId(nr082);
			instance.addValueId(nr083);
			instance.addValueId(nr084);
			instance.addValueId(nr086);
			instance.addValueId(nr087);
			instance.addValueId(nr088);
			instance.addValueId(nr089);
			instance.addValueId(nr090);
			instance.addValueId(nr091);
			instance.addValueId(nr092);
			instance.addValueId(nr093);
			instance.addValueId(nr094);
			instance.addValueId(nr095);
			instance.addValueId(nr096);
			instance.addValueId(nr097);
			instance.addValueId(nr098);
			instance.addValueId(nr099);
			instance.addValueId(nr100);
			instance.addValueId(nr101);
			instance.addValueId(nr102);
			instance.addValueId(nr103);
			instance.addValueId(nr104);
			instance.addValueId(nr105);
			instance.addValueId(nr106);
			instance.addValueId(nr107);
			instance.addValueId(nr108);
			instance.addValueId(nr109);
			instance.addValueId(nr110);
			instance.addValueId(nr111);
			instance.addValueId(nr112);
			instance.addValueId(nr113);
			instance.addValueId(nr114);
			instance.addValueId(nr115);
			instance.addValueId(nr116);
			instance.addValueId(nr117);
			instance.addValueId(nr118);
			instance.addValueId(nr119);
			instance.addValueId(nr120);
			instance.addValueId(nr121);
			instance.addValueId(nr122);
			instance.addValueId(nr123);
			instance.addValueId(nr124);
			instance.addValueId(nr125);
			instance.addValueId(nr126);
			instance.addValueId(nr127);
			instance.addValueId(nr128);
			instance.addValueId(nr129);
			instance.addValueId(nr160);
			instance.addValueId(nr168);
			instance.addValueId(nr169);
			instance.addValueId(nr170);
			instance.addValueId(nr171);
			instance.addValueId(nr172);
			instance.addValueId(nr173);
			instance.addValueId(nr174);
			instance.addValueId(nr175);
			instance.addValueId(nr176);
			instance.addValueId(nr177);
			instance.addValueId(nr178);
			instance.addValueId(nr179);
			instance.addValueId(nr180);
			instance.addValueId(nr181);
			instance.addValueId(nr182);
			instance.addValueId(nr183);
			instance.addValueId(nr184);
			instance.addValueId(nr185);
			instance.addValueId(nr186);
			instance.addValueId(nr187);
			instance.addValueId(nr188);
			instance.addValueId(nr189);
			instance.addValueId(nr190);
			instance.addValueId(nr191);
			instance.addValueId(nr192);
			instance.addValueId(nr193);
			instance.addValueId(nr194);
			instance.addValueId(nr195);
			instance.addValueId(nr196);
			instance.addValueId(nr197);
			instance.addValueId(nr198);
			instance.addValueId(nr199);
			instance.addValueId(nr200);
			instance.addValueId(nr200a);
			instance.addValueId(nr201);
			instance.addValueId(nr201a);
			instance.addValueId(nr202);
			instance.addValueId(nr202a);
			instance.addValueId(nr203);
			instance.addValueId(nr203a);
			instance.addValueId(nr204);
			instance.addValueId(nr205);
			instance.addValueId(nr206);
			instance.addValueId(nr212);
			instance.addValueId(nr213);
			instance.addValueId(nr214);
			instance.addValueId(nr215);
			instance.addValueId(nr218);
			instance.addValueId(nr219);
			instance.addValueId(nr220);
			instance.addValueId(nr221);
			instance.addValueId(nr222);
			instance.addValueId(nr223);
			instance.addValueId(nr224);
			instance.addValueId(nr225);
			instance.addValueId(nr226);
			instance.addValueId(nr227);
			instance.addValueId(nr228);
			instance.addValueId(nr229);
			instance.addValueId(nr230);
			instance.addValueId(nr231);
			instance.addValueId(nr232);
			instance.addValueId(nr233);
			instance.addValueId(nr234);
			instance.addValueId(nr235);
			instance.addValueId(nr236);
			instance.addValueId(nr238);
			instance.addValueId(nr243);
			instance.addValueId(nr244);
			instance.addValueId(nr245);
			instance.addValueId(nr246);
			instance.addValueId(nr247);
			instance.addValueId(nr248);
			instance.addValueId(nr249);
			instance.addValueId(nr250);
			instance.addValueId(nr251);
			instance.addValueId(nr252);
			instance.addValueId(nr253);
			instance.addValueId(nr254);
			instance.addValueId(nr255);
			instance.addValueId(nr256);
			instance.addValueId(nr257);
			instance.addValueId(nr258);
			instance.addValueId(steuerpflichtigeTage);
			instance.addValueId(tb004);
			instance.addValueId(tb005);
			instance.addValueId(tb006);
			instance.addValueId(tb007);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
			instance.addValueId(tx009);
			instance.addValueId(tx010);
			instance.addValueId(txMunicipality);
			instance.addValueId(txNamesAndAdress);
			instance.addValueId(txPidNr);
		}

	}

	/**
	 * Namespace coded VORLAGE. Its nameVornameSt and pidNummerSt carry the same codes as Form921's
	 * nameVorname and pidNummer. Only the field names differ.
	 */
	public static final class VorlageForm extends ValueNamespace {

		/**
		 * Must match the code passed to the constructor below.
		 */
		public static final String formCode = "VORLAGE";

		/**
		 * Keep above the ids. They call getInstance() during static initialization.
		 */
		private static final VorlageForm instance = new VorlageForm(
			SzForm.instance,
			"VORLAGE");

		public static final BooleanValueId bc000 = new BooleanValueId(
			VorlageForm.getInstance(),
			"Bc000",
			"",
			false);
		public static final ListValueId lb001 = new ListValueId(
			VorlageForm.getInstance(),
			"Lb001",
			"");
		public static final ListValueId lbReference = new ListValueId(
			VorlageForm.getInstance(),
			"LbReference",
			"");
		public static final ListValueId lbTitle = new ListValueId(
			VorlageForm.getInstance(),
			"LbTitle",
			"");
		public static final ListValueId lbUntertitel = new ListValueId(
			VorlageForm.getInstance(),
			"LbUntertitel",
			"");
		public static final BooleanValueId nameVornameSt = new BooleanValueId(
			VorlageForm.getInstance(),
			"Name_Vorname_ST",
			"",
			false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(
			VorlageForm.getInstance(),
			"PID_Nummer_ST",
			"",
			false);
		public static final BooleanValueId tx000 = new BooleanValueId(
			VorlageForm.getInstance(),
			"Tx000",
			"",
			false);
		public static final BooleanValueId tx001 = new BooleanValueId(
			VorlageForm.getInstance(),
			"Tx001",
			"",
			false);
		/**
		 * Field names drop the underscores and case the code strings keep. For example,
		 * txIdentifierHh1 is created with TxIdentifier_HH_1, so search by the code string, not the
		 * field name.
		 */
		public static final BooleanValueId txIdentifierF246 = new BooleanValueId(
			VorlageForm.getInstance(),
			"TxIdentifier_F246",
			"",
			false);
		public static final BooleanValueId txIdentifierHh1 = new BooleanValueId(
			VorlageForm.getInstance(),
			"TxIdentifier_HH_1",
			"",
			false);
		public static final BooleanValueId txIdentifierHh2 = new BooleanValueId(
			VorlageForm.getInstance(),
			"TxIdentifier_HH_2",
			"",
			false);

		public static VorlageForm getInstance() {
			return instance;
		}

		/**
		 * Private, so the static instance is the only VorlageForm object.
		 */
		private VorlageForm(final ValueConstants pParent, final String pCode) {
			super(pParent, pCode);
		}

		/**
		 * Registers on the shared static instance. A field left out of this list is never added,
		 * and a call made before static initialization reaches the ids would pass nulls.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(bc000);
			instance.addValueId(lb001);
			instance.addValueId(lbReference);
			instance.addValueId(lbTitle);
			instance.addValueId(lbUntertitel);
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
			instance.addValueId(tx000);
			instance.addValueId(tx001);
			instance.addValueId(txIdentifierF246);
			instance.addValueId(txIdentifierHh1);
			instance.addValueId(txIdentifierHh2);
		}

	}

	/**
	 * Namespace coded VP. Its nr018 uses code Nr018 like RecordCodes.nr018 but is a
	 * NumericValueId, not an IntegerValueId, so the two are distinct ids of different types.
	 */
	public static final class VpForm extends ValueNamespace {

		/**
		 * Must match the code passed to the constructor below.
		 */
		public static final String formCode = "VP";

		/**
		 * Keep above the ids. They call getInstance() during static initialization.
		 */
		private static final VpForm instance = new VpForm(
			SzForm.instance,
			"VP");

		public static final BooleanValueId bc001 = new BooleanValueId(
			VpForm.getInstance(),
			"Bc001",
			"",
			false);
		public static final BooleanValueId bc002 = new BooleanValueId(
			VpForm.getInstance(),
			"Bc002",
			"",
			false);
		public static final BooleanValueId nameVornameSt = new BooleanValueId(
			VpForm.getInstance(),
			"Name_Vorname_ST",
			"",
			false);
		public static final NumericValueId nr012 = new NumericValueId(
			VpForm.getInstance(),
			"Nr012",
			"");
		public static final NumericValueId nr013 = new NumericValueId(
			VpForm.getInstance(),
			"Nr013",
			"");
		public static final NumericValueId nr017 = new NumericValueId(
			VpForm.getInstance(),
			"Nr017",
			"");
		public static final NumericValueId nr018 = new NumericValueId(
			VpForm.getInstance(),
			"Nr018",
			"");
		public static final NumericValueId nr512 = new NumericValueId(
			VpForm.getInstance(),
			"Nr512",
			"");
		public static final NumericValueId nr810 = new NumericValueId(
			VpForm.getInstance(),
			"Nr810",
			"");
		public static final NumericValueId nrz650 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz650",
			"");
		public static final NumericValueId nrz655 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz655",
			"");
		public static final NumericValueId nrz657 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz657",
			"");
		public static final NumericValueId nrz660 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz660",
			"");
		public static final NumericValueId nrz699 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz699",
			"");
		public static final NumericValueId nrz700 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz700",
			"");
		public static final NumericValueId nrz710 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz710",
			"");
		public static final NumericValueId nrz715 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz715",
			"");
		public static final NumericValueId nrz720 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz720",
			"");
		public static final NumericValueId nrz756 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz756",
			"");
		public static final NumericValueId nrz757 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz757",
			"");
		public static final NumericValueId nrz811 = new NumericValueId(
			VpForm.getInstance(),
			"Nrz811",
			"");
		public static final BooleanValueId pidNummerSt = new BooleanValueId(
			VpForm.getInstance(),
			"PID_Nummer_ST",
			"",
			false);
		public static final StringValueId table000 = new StringValueId(
			VpForm.getInstance(),
			"Table000",
			"");
		public static final StringValueId tb001 = new StringValueId(
			VpForm.getInstance(),
			"Tb001",
			"");
		public static final StringValueId tb002 = new StringValueId(
			VpForm.getInstance(),
			"Tb002",
			"");
		public static final BooleanValueId tx002 = new BooleanValueId(
			VpForm.getInstance(),
			"Tx002",
			"",
			false);
		public static final BooleanValueId tx003 = new BooleanValueId(
			VpForm.getInstance(),
			"Tx003",
			"",
			false);
		public static final BooleanValueId tx004 = new BooleanValueId(
			VpForm.getInstance(),
			"Tx004",
			"",
			false);
		public static final NumericValueId zwischentotal = new NumericValueId(
			VpForm.getInstance(),
			"Zwischentotal",
			"");

		public static VpForm getInstance() {
			return instance;
		}

		/**
		 * Private, so the static instance is the only VpForm object.
		 */
		private VpForm(final ValueConstants pParent, final String pCode) {
			super(pParent, pCode);
		}

		/**
		 * Registration list for VP, in declaration order. Adding an id means adding it here too.
		 * The list reads the static fields, so it depends on class initialization having already
		 * assigned them.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(nameVornameSt);
			instance.addValueId(nr012);
			instance.addValueId(nr013);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr512);
			instance.addValueId(nr810);
			instance.addValueId(nrz650);
			instance.addValueId(nrz655);
			instance.addValueId(nrz657);
			instance.addValueId(nrz660);
			instance.addValueId(nrz699);
			instance.addValueId(nrz700);
			instance.addValueId(nrz710);
			instance.addValueId(nrz715);
			instance.addValueId(nrz720);
			instance.addValueId(nrz756);
			instance.addValueId(nrz757);
			instance.addValueId(nrz811);
			instance.addValueId(pidNummerSt);
			instance.addValueId(table000);
			instance.addValueId(tb001);
			instance.addValueId(tb002);
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
			instance.addValueId(zwischentotal);
		}

	}

	public static final class SectionVv extends ValueNamespace {

		public static final String CODE = "VV";

		/**
		 * Must stay above the ids below, as static initialization runs top to bottom. The literal
		 * passed is the same string as CODE; changing one without the other makes CODE differ from
		 * the code this namespace is built with.
		 */
		private final static SectionVv INSTANCE = new SectionVv(SzForm.instance, "VV");

		public static final BooleanValueId Bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
		public static final FixedValueId Cb002 = new FixedValueId(INSTANCE, "Cb002", "");
		public static final FixedValueId Cb002a = new FixedValueId(INSTANCE, "Cb002a", "");
		public static final FixedValueId Cb003 = new FixedValueId(INSTANCE, "Cb003", "");
		public static final FixedValueId Cb003a = new FixedValueId(INSTANCE, "Cb003a", "");
		public static final FixedValueId Cb003b = new FixedValueId(INSTANCE, "Cb003b", "");
		public static final FixedValueId CbPrintProfessional = new FixedValueId(INSTANCE, "CbPrintProfessional", "");
		public static final FixedValueId Cbz047 = new FixedValueId(INSTANCE, "Cbz047", "");
		/**
		 * The only RangeValueId in this section. The remaining ids here are BooleanValueIds and
		 * FixedValueIds.
		 */
		public static final RangeValueId Dt000 = new RangeValueId(INSTANCE, "Dt000", "");
		public static final BooleanValueId OrtDatum = new BooleanValueId(INSTANCE, "Ort_Datum", "", false);
		public static final BooleanValueId Tx006 = new BooleanValueId(INSTANCE, "Tx006", "", false);
		public static final BooleanValueId Tx007 = new BooleanValueId(INSTANCE, "Tx007", "", false);
		public static final BooleanValueId Tx007a = new BooleanValueId(INSTANCE, "Tx007a", "", false);
		public static final BooleanValueId Tx007b = new BooleanValueId(INSTANCE, "Tx007b", "", false);
		public static final BooleanValueId Tx008 = new BooleanValueId(INSTANCE, "Tx008", "", false);
		public static final BooleanValueId Tx010 = new BooleanValueId(INSTANCE, "Tx010", "", false);
		public static final BooleanValueId Tx011 = new BooleanValueId(INSTANCE, "Tx011", "", false);
		public static final BooleanValueId Tx048 = new BooleanValueId(INSTANCE, "Tx048", "", false);
		public static final BooleanValueId Tx048Print = new BooleanValueId(INSTANCE, "Tx048_Print", "", false);
		public static final BooleanValueId Txz047Adresse1 = new BooleanValueId(INSTANCE, "Txz047_Adresse1", "", false);
		public static final BooleanValueId Txz047Adresse2 = new BooleanValueId(INSTANCE, "Txz047_Adresse2", "", false);
		public static final BooleanValueId Txz047Name1 = new BooleanValueId(INSTANCE, "Txz047_Name1", "", false);
		public static final BooleanValueId Txz047Telefon = new BooleanValueId(INSTANCE, "Txz047_Telefon", "", false);
		public static final BooleanValueId UnterschriftEg = new BooleanValueId(INSTANCE, "Unterschrift_EG", "", false);
		public static final BooleanValueId UnterschriftSt = new BooleanValueId(INSTANCE, "Unterschrift_ST", "", false);

		/**
		 * Returns the single instance, built together with its ids when the class initializes.
		 */
		public static SectionVv getInstance() {
			return INSTANCE;
		}

		/**
		 * Private, so INSTANCE is the only object of this class. It is always built with the root
		 * SzForm and "VV".
		 */
		private SectionVv(ValueConstants vns, String code) {
			super(vns, code);
		}

		@Override
		protected void initialize() {
			// Lists every field declared above, in the same order. Keep both lists in step when an
			// id is added or removed, or the new field exists but is never registered.
			INSTANCE.addValueId(Bc001);
			INSTANCE.addValueId(Cb002);
			INSTANCE.addValueId(Cb002a);
			INSTANCE.addValueId(Cb003);
			INSTANCE.addValueId(Cb003a);
			INSTANCE.addValueId(Cb003b);
			INSTANCE.addValueId(CbPrintProfessional);
			INSTANCE.addValueId(Cbz047);
			INSTANCE.addValueId(Dt000);
			INSTANCE.addValueId(OrtDatum);
			INSTANCE.addValueId(Tx006);
			INSTANCE.addValueId(Tx007);
			INSTANCE.addValueId(Tx007a);
			INSTANCE.addValueId(Tx007b);
			INSTANCE.addValueId(Tx008);
			INSTANCE.addValueId(Tx010);
			INSTANCE.addValueId(Tx011);
			INSTANCE.addValueId(Tx048);
			INSTANCE.addValueId(Tx048Print);
			INSTANCE.addValueId(Txz047Adresse1);
			INSTANCE.addValueId(Txz047Adresse2);
			INSTANCE.addValueId(Txz047Name1);
			INSTANCE.addValueId(Txz047Telefon);
			INSTANCE.addValueId(UnterschriftEg);
			INSTANCE.addValueId(UnterschriftSt);
		}

	}

	public static final class SectionWh extends ValueNamespace {

		public static final String CODE = "WH";

		/**
		 * Must stay above the ids below, as static initialization runs top to bottom. The literal
		 * passed is the same string as CODE and must change together with it.
		 */
		private final static SectionWh INSTANCE = new SectionWh(SzForm.instance, "WH");

		public static final BooleanValueId Bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
		public static final BooleanValueId Bc002 = new BooleanValueId(INSTANCE, "Bc002", "", false);
		public static final BooleanValueId Bc003 = new BooleanValueId(INSTANCE, "Bc003", "", false);
		public static final FixedValueId Cb009 = new FixedValueId(INSTANCE, "Cb009", "");
		public static final FixedValueId Cbz035 = new FixedValueId(INSTANCE, "Cbz035", "");
		/**
		 * Dt000 to Dt003 are the RangeValueIds of this section, registered in this same order
		 * below.
		 */
		public static final RangeValueId Dt000 = new RangeValueId(INSTANCE, "Dt000", "");
		public static final RangeValueId Dt001 = new RangeValueId(INSTANCE, "Dt001", "");
		public static final RangeValueId Dt002 = new RangeValueId(INSTANCE, "Dt002", "");
		public static final RangeValueId Dt003 = new RangeValueId(INSTANCE, "Dt003", "");
		/**
		 * Li000, Li001 and LiWaehrung are the only ids in this file built with true as the last
		 * argument. All other BooleanValueIds pass false.
		 */
		public static final BooleanValueId Li000 = new BooleanValueId(INSTANCE, "Li000", "", true);
		public static final BooleanValueId Li001 = new BooleanValueId(INSTANCE, "Li001", "", true);
		public static final BooleanValueId Link = new BooleanValueId(INSTANCE, "Link", "", false);
		public static final BooleanValueId LiWaehrung = new BooleanValueId(INSTANCE, "LiWaehrung", "", true);
		public static final BooleanValueId NameVornameSt = new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
		public static final NumericValueId Nr001 = new NumericValueId(INSTANCE, "Nr001", "");
		public static final NumericValueId Nr003 = new NumericValueId(INSTANCE, "Nr003", "");
		public static final NumericValueId Nr006 = new NumericValueId(INSTANCE, "Nr006", "");
		public static final NumericValueId Nr007 = new NumericValueId(INSTANCE, "Nr007", "");
		public static final NumericValueId Nr007a = new NumericValueId(INSTANCE, "Nr007a", "");
		/**
		 * The string given to the id is not the field name. For example, this field passes
		 * "Nr007_total" and Nr300Bc passes "Nr300_bc". Match the string, not the field name, when
		 * referring to the stored name.
		 */
		public static final NumericValueId Nr007Total = new NumericValueId(INSTANCE, "Nr007_total", "");
		public static final NumericValueId Nr008 = new NumericValueId(INSTANCE, "Nr008", "");
		public static final NumericValueId Nr009 = new NumericValueId(INSTANCE, "Nr009", "");
		public static final NumericValueId Nr010 = new NumericValueId(INSTANCE, "Nr010", "");
		public static final NumericValueId Nr011 = new NumericValueId(INSTANCE, "Nr011", "");
		public static final NumericValueId Nr012 = new NumericValueId(INSTANCE, "Nr012", "");
		public static final NumericValueId Nr013 = new NumericValueId(INSTANCE, "Nr013", "");
		public static final NumericValueId Nr014 = new NumericValueId(INSTANCE, "Nr014", "");
		public static final NumericValueId Nr015 = new NumericValueId(INSTANCE, "Nr015", "");
		public static final NumericValueId Nr016 = new NumericValueId(INSTANCE, "Nr016", "");
		public static final NumericValueId Nr017 = new NumericValueId(INSTANCE, "Nr017", "");
		public static final NumericValueId Nr021 = new NumericValueId(INSTANCE, "Nr021", "");
		public static final NumericValueId Nr030 = new NumericValueId(INSTANCE, "Nr030", "");
		public static final NumericValueId Nr300 = new NumericValueId(INSTANCE, "Nr300", "");
		public static final NumericValueId Nr300Bc = new NumericValueId(INSTANCE, "Nr300_bc", "");
		public static final NumericValueId Nr301 = new NumericValueId(INSTANCE, "Nr301", "");
		public static final NumericValueId Nr400 = new NumericValueId(INSTANCE, "Nr400", "");
		/**
		 * The only IntegerValueId in the file. Every other Nr field in this section is a
		 * NumericValueId.
		 */
		public static final IntegerValueId Nr50 = new IntegerValueId(INSTANCE, "Nr50", "");
		public static final NumericValueId NrVerrechnugssteuer = new NumericValueId(INSTANCE, "NrVerrechnugssteuer", "");
		public static final NumericValueId NrVerrechnugssteuerVorjahr = new NumericValueId(INSTANCE, "NrVerrechnugssteuerVorjahr", "");
		public static final NumericValueId Nrz015Bc2 = new NumericValueId(INSTANCE, "Nrz015_BC2", "");
		public static final NumericValueId Nrz015Bc3 = new NumericValueId(INSTANCE, "Nrz015_BC3", "");
		public static final NumericValueId Nrz016 = new NumericValueId(INSTANCE, "Nrz016", "");
		/**
		 * Each of 030 to 033 has a separate Ja id and Nein id, both FixedValueIds, and both halves
		 * are registered individually.
		 */
		public static final FixedValueId Nrz030Ja = new FixedValueId(INSTANCE, "Nrz030_ja", "");
		public static final FixedValueId Nrz030Nein = new FixedValueId(INSTANCE, "Nrz030_nein", "");
		public static final FixedValueId Nrz031Ja = new FixedValueId(INSTANCE, "Nrz031_ja", "");
		public static final FixedValueId Nrz031Nein = new FixedValueId(INSTANCE, "Nrz031_nein", "");
		public static final FixedValueId Nrz032Ja = new FixedValueId(INSTANCE, "Nrz032_ja", "");
		public static final FixedValueId Nrz032Nein = new FixedValueId(INSTANCE, "Nrz032_nein", "");
		public static final FixedValueId Nrz033Ja = new FixedValueId(INSTANCE, "Nrz033_ja", "");
		public static final FixedValueId Nrz033Nein = new FixedValueId(INSTANCE, "Nrz033_nein", "");
		public static final NumericValueId Nrz150 = new NumericValueId(INSTANCE, "Nrz150", "");
		public static final NumericValueId Nrz155 = new NumericValueId(INSTANCE, "Nrz155", "");
		public static final NumericValueId Nrz157 = new NumericValueId(INSTANCE, "Nrz157", "");
		public static final NumericValueId Nrz570 = new NumericValueId(INSTANCE, "Nrz570", "");
		public static final NumericValueId Nrz572 = new NumericValueId(INSTANCE, "Nrz572", "");
		public static final NumericValueId Nrz573 = new NumericValueId(INSTANCE, "Nrz573", "");
		public static final NumericValueId Nrz574 = new NumericValueId(INSTANCE, "Nrz574", "");
		public static final NumericValueId Nrz900 = new NumericValueId(INSTANCE, "Nrz900", "");
		public static final BooleanValueId PidNummerSt = new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);
		/**
		 * Table000 to Table002 are the only StringValueIds in the file.
		 */
		public static final StringValueId Table000 = new StringValueId(INSTANCE, "Table000", "");
		public static final StringValueId Table001 = new StringValueId(INSTANCE, "Table001", "");
		public static final StringValueId Table002 = new StringValueId(INSTANCE, "Table002", "");
		public static final BooleanValueId Tx008 = new BooleanValueId(INSTANCE, "Tx008", "", false);
		public static final BooleanValueId Tx009 = new BooleanValueId(INSTANCE, "Tx009", "", false);
		public static final BooleanValueId Tx013 = new BooleanValueId(INSTANCE, "Tx013", "", false);
		public static final BooleanValueId Tx014 = new BooleanValueId(INSTANCE, "Tx014", "", false);
		public static final BooleanValueId Tx014Bc = new BooleanValueId(INSTANCE, "Tx014_bc", "", false);
		public static final BooleanValueId Tx015 = new BooleanValueId(INSTANCE, "Tx015", "", false);
		public static final BooleanValueId Tx016 = new BooleanValueId(INSTANCE, "Tx016", "", false);
		public static final BooleanValueId Tx017 = new BooleanValueId(INSTANCE, "Tx017", "", false);
		public static final BooleanValueId Tx018 = new BooleanValueId(INSTANCE, "Tx018", "", false);
		public static final BooleanValueId Tx019 = new BooleanValueId(INSTANCE, "Tx019", "", false);
		public static final BooleanValueId TxLinkLottery = new BooleanValueId(INSTANCE, "TxLinkLottery", "", false);
		public static final BooleanValueId TxLinkLottery2 = new BooleanValueId(INSTANCE, "TxLinkLottery2", "", false);
		public static final BooleanValueId TxTaxStatementId = new BooleanValueId(INSTANCE, "TxTaxStatementId", "", false);
		public static final BooleanValueId Txz036 = new BooleanValueId(INSTANCE, "Txz036", "", false);

		/**
		 * Returns the single instance, built together with its ids when the class initializes.
		 */
		public static SectionWh getInstance() {
			return INSTANCE;
		}

		/**
		 * Private, so INSTANCE is the only object of this class. It is always built with the root
		 * SzForm and "WH".
		 */
		private SectionWh(ValueConstants vns, String code) {
			super(vns, code);
		}

		@Override
		protected void initialize() {
			// Lists every field declared above, in declaration order. Keep both lists in step when
			// an id is added or removed, or the new field exists but is never registered.
			INSTANCE.addValueId(Bc001);
			INSTANCE.addValueId(Bc002);
			INSTANCE.addValueId(Bc003);
			INSTANCE.addValueId(Cb009);
			INSTANCE.addValueId(Cbz035);
			INSTANCE.addValueId(Dt000);
			INSTANCE.addValueId(Dt001);
			INSTANCE.addValueId(Dt002);
			INSTANCE.addValueId(Dt003);
			INSTANCE.addValueId(Li000);
			INSTANCE.addValueId(Li001);
			INSTANCE.addValueId(Link);
			INSTANCE.addValueId(LiWaehrung);
			INSTANCE.addValueId(NameVornameSt);
			INSTANCE.addValueId(Nr001);
			INSTANCE.addValueId(Nr003);
			INSTANCE.addValueId(Nr006);
			INSTANCE.addValueId(Nr007);
			INSTANCE.addValueId(Nr007a);
			INSTANCE.addValueId(Nr007Total);
			INSTANCE.addValueId(Nr008);
			INSTANCE.addValueId(Nr009);
			INSTANCE.addValueId(Nr010);
			INSTANCE.addValueId(Nr011);
			INSTANCE.addValueId(Nr012);
			INSTANCE.addValueId(Nr013);
			INSTANCE.addValueId(Nr014);
			INSTANCE.addValueId(Nr015);
			INSTANCE.addValueId(Nr016);
			INSTANCE.addValueId(Nr017);
			INSTANCE.addValueId(Nr021);
			INSTANCE.addValueId(Nr030);
			INSTANCE.addValueId(Nr300);
			INSTANCE.addValueId(Nr300Bc);
			INSTANCE.addValueId(Nr301);
			INSTANCE.addValueId(Nr400);
			INSTANCE.addValueId(Nr50);
			INSTANCE.addValueId(NrVerrechnugssteuer);
			INSTANCE.addValueId(NrVerrechnugssteuerVorjahr);
			INSTANCE.addValueId(Nrz015Bc2);
			INSTANCE.addValueId(Nrz015Bc3);
			INSTANCE.addValueId(Nrz016);
			INSTANCE.addValueId(Nrz030Ja);
			INSTANCE.addValueId(Nrz030Nein);
			INSTANCE.addValueId(Nrz031Ja);
			INSTANCE.addValueId(Nrz031Nein);
			INSTANCE.addValueId(Nrz032Ja);
			INSTANCE.addValueId(Nrz032Nein);
			INSTANCE.addValueId(Nrz033Ja);
			INSTANCE.addValueId(Nrz033Nein);
			INSTANCE.addValueId(Nrz150);
			INSTANCE.addValueId(Nrz155);
			INSTANCE.addValueId(Nrz157);
			INSTANCE.addValueId(Nrz570);
			INSTANCE.addValueId(Nrz572);
			INSTANCE.addValueId(Nrz573);
			INSTANCE.addValueId(Nrz574);
			INSTANCE.addValueId(Nrz900);
			INSTANCE.addValueId(PidNummerSt);
			INSTANCE.addValueId(Table000);
			INSTANCE.addValueId(Table001);
			INSTANCE.addValueId(Table002);
			INSTANCE.addValueId(Tx008);
			INSTANCE.addValueId(Tx009);
			INSTANCE.addValueId(Tx013);
			INSTANCE.addValueId(Tx014);
			INSTANCE.addValueId(Tx014Bc);
			INSTANCE.addValueId(Tx015);
			INSTANCE.addValueId(Tx016);
			INSTANCE.addValueId(Tx017);
			INSTANCE.addValueId(Tx018);
			INSTANCE.addValueId(Tx019);
			INSTANCE.addValueId(TxLinkLottery);
			INSTANCE.addValueId(TxLinkLottery2);
			INSTANCE.addValueId(TxTaxStatementId);
			INSTANCE.addValueId(Txz036);
		}

	}

	/**
	 * Namespace ZA, mostly NumericValueId fields. The only exceptions are one ListValueId and two
	 * FixedValueId panels.
	 */
	public static final class SectionZa extends ValueNamespace {

		/**
		 * This class and SectionZf name the constant formCode, whereas the D9xx classes call it code.
		 * Callers that read it by name must use the matching field.
		 */
		public static final String formCode = "ZA";

		/**
		 * Must stay above every field below, because each field calls getInstance() during static
		 * initialization.
		 */
		private static final SectionZa instance = new SectionZa(SzForm.instance,"ZA");

		// ////////////////////////////////////////////////////////////////////
		// Felder
		// ////////////////////////////////////////////////////////////////////

		public static final ListValueId lb008 = new ListValueId(getInstance(),"Lb008","");
		/**
		 * Nr numbers are not contiguous, so a missing number is a gap in the id set rather than a
		 * skipped declaration.
		 */
		public static final NumericValueId nr012 = new NumericValueId(getInstance(),"Nr012","");
		public static final NumericValueId nr013 = new NumericValueId(getInstance(),"Nr013","");
		public static final NumericValueId nr014 = new NumericValueId(getInstance(),"Nr014","");
		public static final NumericValueId nr028 = new NumericValueId(getInstance(),"Nr028","");
		public static final NumericValueId nr029 = new NumericValueId(getInstance(),"Nr029","");
		public static final NumericValueId nr030 = new NumericValueId(getInstance(),"Nr030","");
		public static final NumericValueId nr032 = new NumericValueId(getInstance(),"Nr032","");
		public static final NumericValueId nr033 = new NumericValueId(getInstance(),"Nr033","");
		public static final NumericValueId nr034 = new NumericValueId(getInstance(),"Nr034","");
		public static final NumericValueId nr035 = new NumericValueId(getInstance(),"Nr035","");
		public static final NumericValueId nr036 = new NumericValueId(getInstance(),"Nr036","");
		public static final NumericValueId nr037 = new NumericValueId(getInstance(),"Nr037","");
		public static final NumericValueId nr038 = new NumericValueId(getInstance(),"Nr038","");
		public static final NumericValueId nr039 = new NumericValueId(getInstance(),"Nr039","");
		public static final NumericValueId nr040 = new NumericValueId(getInstance(),"Nr040","");
		public static final NumericValueId nr041 = new NumericValueId(getInstance(),"Nr041","");
		public static final NumericValueId nr042 = new NumericValueId(getInstance(),"Nr042","");
		public static final NumericValueId nr043 = new NumericValueId(getInstance(),"Nr043","");
		public static final NumericValueId nr044 = new NumericValueId(getInstance(),"Nr044","");
		public static final NumericValueId nr045 = new NumericValueId(getInstance(),"Nr045","");
		public static final NumericValueId nr046 = new NumericValueId(getInstance(),"Nr046","");
		public static final NumericValueId nr047 = new NumericValueId(getInstance(),"Nr047","");
		public static final NumericValueId nr080 = new NumericValueId(getInstance(),"Nr080","");
		public static final NumericValueId nr081 = new NumericValueId(getInstance(),"Nr081","");
		public static final NumericValueId nr082 = new NumericValueId(getInstance(),"Nr082","");
		public static final NumericValueId nr083 = new NumericValueId(getInstance(),"Nr083","");
		public static final NumericValueId nr085 = new NumericValueId(getInstance(),"Nr085","");
		public static final NumericValueId nr086 = new NumericValueId(getInstance(),"Nr086","");
		public static final NumericValueId nr087 = new NumericValueId(getInstance(),"Nr087","");
		public static final NumericValueId nr088 = new NumericValueId(getInstance(),"Nr088","");
		/**
		 * From here on, many Nrz ids come in pairs, with the base id followed directly by its _ST
		 * or _EG partner. The registration list keeps the same pairing and order.
		 */
		public static final NumericValueId nrz310 = new NumericValueId(getInstance(),"Nrz310","");
		/**
		 * The Java field name drops the underscore and changes case, but the id name keeps the
		 * form Nrz310_ST. Lookups by id name must use that form.
		 */
		public static final NumericValueId nrz310St = new NumericValueId(getInstance(),"Nrz310_ST","");
		public static final NumericValueId nrz317 = new NumericValueId(getInstance(),"Nrz317","");
		public static final NumericValueId nrz318 = new NumericValueId(getInstance(),"Nrz318","");
		public static final NumericValueId nrz335 = new NumericValueId(getInstance(),"Nrz335","");
		public static final NumericValueId nrz360 = new NumericValueId(getInstance(),"Nrz360","");
		public static final NumericValueId nrz360Eg = new NumericValueId(getInstance(),"Nrz360_EG","");
		public static final NumericValueId nrz367 = new NumericValueId(getInstance(),"Nrz367","");
		public static final NumericValueId nrz368 = new NumericValueId(getInstance(),"Nrz368","");
		public static final NumericValueId nrz385 = new NumericValueId(getInstance(),"Nrz385","");
		public static final NumericValueId nrz405 = new NumericValueId(getInstance(),"Nrz405","");
		public static final NumericValueId nrz405St = new NumericValueId(getInstance(),"Nrz405_ST","");
		public static final NumericValueId nrz410 = new NumericValueId(getInstance(),"Nrz410","");
		public static final NumericValueId nrz410St = new NumericValueId(getInstance(),"Nrz410_ST","");
		public static final NumericValueId nrz415 = new NumericValueId(getInstance(),"Nrz415","");
		public static final NumericValueId nrz415St = new NumericValueId(getInstance(),"Nrz415_ST","");
		public static final NumericValueId nrz417 = new NumericValueId(getInstance(),"Nrz417","");
		public static final NumericValueId nrz417St = new NumericValueId(getInstance(),"Nrz417_ST","");
		public static final NumericValueId nrz428 = new NumericValueId(getInstance(),"Nrz428","");
		public static final NumericValueId nrz428St = new NumericValueId(getInstance(),"Nrz428_ST","");
		public static final NumericValueId nrz431 = new NumericValueId(getInstance(),"Nrz431","");
		public static final NumericValueId nrz431St = new NumericValueId(getInstance(),"Nrz431_ST","");
		public static final NumericValueId nrz432 = new NumericValueId(getInstance(),"Nrz432","");
		public static final NumericValueId nrz432St = new NumericValueId(getInstance(),"Nrz432_ST","");
		public static final NumericValueId nrz433 = new NumericValueId(getInstance(),"Nrz433","");
		public static final NumericValueId nrz433St = new NumericValueId(getInstance(),"Nrz433_ST","");
		public static final NumericValueId nrz445 = new NumericValueId(getInstance(),"Nrz445","");
		public static final NumericValueId nrz445Eg = new NumericValueId(getInstance(),"Nrz445_EG","");
		public static final NumericValueId nrz450 = new NumericValueId(getInstance(),"Nrz450","");
		public static final NumericValueId nrz450Eg = new NumericValueId(getInstance(),"Nrz450_EG","");
		public static final NumericValueId nrz455 = new NumericValueId(getInstance(),"Nrz455","");
		public static final NumericValueId nrz455Eg = new NumericValueId(getInstance(),"Nrz455_EG","");
		public static final NumericValueId nrz457 = new NumericValueId(getInstance(),"Nrz457","");
		public static final NumericValueId nrz457Eg = new NumericValueId(getInstance(),"Nrz457_EG","");
		public static final NumericValueId nrz468 = new NumericValueId(getInstance(),"Nrz468","");
		public static final NumericValueId nrz468Eg = new NumericValueId(getInstance(),"Nrz468_EG","");
		public static final NumericValueId nrz471 = new NumericValueId(getInstance(),"Nrz471","");
		public static final NumericValueId nrz471Eg = new NumericValueId(getInstance(),"Nrz471_EG","");
		public static final NumericValueId nrz472 = new NumericValueId(getInstance(),"Nrz472","");
		public static final NumericValueId nrz472Eg = new NumericValueId(getInstance(),"Nrz472_EG","");
		public static final NumericValueId nrz473 = new NumericValueId(getInstance(),"Nrz473","");
		public static final NumericValueId nrz473Eg = new NumericValueId(getInstance(),"Nrz473_EG","");
		/**
		 * The Total and ZWT ids exist only as EG/ST pairs, with no unsuffixed base id.
		 */
		public static final NumericValueId nrzTotal1Eg = new NumericValueId(getInstance(),"NrzTotal1_EG","");
		public static final NumericValueId nrzTotal1St = new NumericValueId(getInstance(),"NrzTotal1_ST","");
		public static final NumericValueId nrzTotal2Eg = new NumericValueId(getInstance(),"NrzTotal2_EG","");
		public static final NumericValueId nrzTotal2St = new NumericValueId(getInstance(),"NrzTotal2_ST","");
		public static final NumericValueId nrzZwtEg = new NumericValueId(getInstance(),"NrzZWT_EG","");
		public static final NumericValueId nrzZwtSt = new NumericValueId(getInstance(),"NrzZWT_ST","");
		/**
		 * FixedValueId, unlike the numeric fields above.
		 */
		public static final FixedValueId panel000 = new FixedValueId(getInstance(),"Panel000","");
		public static final FixedValueId panel001 = new FixedValueId(getInstance(),"Panel001","");

		public static SectionZa getInstance() { return instance; }

		// ////////////////////////////////////////////////////////////////////

		private SectionZa(ValueConstants parent,String name) {
			super(parent,name);
		}

		/**
		 * Depends on completed static initialization like the other namespaces. Every field
		 * declared above must be listed here exactly once.
		 */
		@Override
		protected void initialize() {
			// Mirrors the declaration order one to one, so when a field is added or removed above,
			// this list needs the same edit.
			instance.addValueId(lb008);
			instance.addValueId(nr012);
			instance.addValueId(nr013);
			instance.addValueId(nr014);
			instance.addValueId(nr028);
			instance.addValueId(nr029);
			instance.addValueId(nr030);
			instance.addValueId(nr032);
			instance.addValueId(nr033);
			instance.addValueId(nr034);
			instance.addValueId(nr035);
			instance.addValueId(nr036);
			instance.addValueId(nr037);
			instance.addValueId(nr038);
			instance.addValueId(nr039);
			instance.addValueId(nr040);
			instance.addValueId(nr041);
			instance.addValueId(nr042);
			instance.addValueId(nr043);
			instance.addValueId(nr044);
			instance.addValueId(nr045);
			instance.addValueId(nr046);
			instance.addValueId(nr047);
			instance.addValueId(nr080);
			instance.addValueId(nr081);
			instance.addValueId(nr082);
			instance.addValueId(nr083);
			instance.addValueId(nr085);
			instance.addValueId(nr086);
			instance.addValueId(nr087);
			instance.addValueId(nr088);
			instance.addValueId(nrz310);
			instance.addValueId(nrz310St);
			instance.addValueId(nrz317);
			instance.addValueId(nrz318);
			instance.addValueId(nrz335);
			instance.addValueId(nrz360);
			instance.addValueId(nrz360Eg);
			instance.addValueId(nrz367);
			instance.addValueId(nrz368);
			instance.addValueId(nrz385);
			instance.addValueId(nrz405);
			instance.addValueId(nrz405St);
			instance.addValueId(nrz410);
			instance.addValueId(nrz410St);
			instance.addValueId(nrz415);
			instance.addValueId(nrz415St);
			instance.addValueId(nrz417);
			instance.addValueId(nrz417St);
			instance.addValueId(nrz428);
			instance.addValueId(nrz428St);
			instance.addValueId(nrz431);
			instance.addValueId(nrz431St);
			instance.addValueId(nrz432);
			instance.addValueId(nrz432St);
			instance.addValueId(nrz433);
			instance.addValueId(nrz433St);
			instance.addValueId(nrz445);
			instance.addValueId(nrz445Eg);
			instance.addValueId(nrz450);
			instance.addValueId(nrz450Eg);
			instance.addValueId(nrz455);
			instance.addValueId(nrz455Eg);
			instance.addValueId(nrz457);
			instance.addValueId(nrz457Eg);
			instance.addValueId(nrz468);
			instance.addValueId(nrz468Eg);
			instance.addValueId(nrz471);
			instance.addValueId(nrz471Eg);
			instance.addValueId(nrz472);
			instance.addValueId(nrz472Eg);
			instance.addValueId(nrz473);
			instance.addValueId(nrz473Eg);
			instance.addValueId(nrzTotal1Eg);
			instance.addValueId(nrzTotal1St);
			instance.addValueId(nrzTotal2Eg);
			instance.addValueId(nrzTotal2St);
			instance.addValueId(nrzZwtEg);
			instance.addValueId(nrzZwtSt);
			instance.addValueId(panel000);
			instance.addValueId(panel001);
		}

	}

	/**
	 * Namespace ZF, mixing boolean, fixed and integer ids.
	 */
	public static final class SectionZf extends ValueNamespace {

		/**
		 * Called formCode, as in SectionZa.
		 */
		public static final String formCode = "ZF";

		/**
		 * Must stay above the fields, for the same initialization-order reason as in the other
		 * namespaces.
		 */
		private static final SectionZf instance = new SectionZf(SzForm.instance,"ZF");

		// ////////////////////////////////////////////////////////////////////
		// Felder
		// ////////////////////////////////////////////////////////////////////

		public static final BooleanValueId bc001 = new BooleanValueId(getInstance(),"Bc001","",false);
		/**
		 * Bc and Tx ids are BooleanValueId, while the Cb ids below are FixedValueId.
		 */
		public static final BooleanValueId bc002 = new BooleanValueId(getInstance(),"Bc002","",false);
		public static final FixedValueId cb000 = new FixedValueId(getInstance(),"Cb000","");
		public static final FixedValueId cb001 = new FixedValueId(getInstance(),"Cb001","");
		public static final FixedValueId cb002 = new FixedValueId(getInstance(),"Cb002","");
		public static final FixedValueId cb003 = new FixedValueId(getInstance(),"Cb003","");
		public static final FixedValueId cb004 = new FixedValueId(getInstance(),"Cb004","");
		public static final FixedValueId cb005 = new FixedValueId(getInstance(),"Cb005","");
		public static final FixedValueId cb006 = new FixedValueId(getInstance(),"Cb006","");
		public static final FixedValueId cb007 = new FixedValueId(getInstance(),"Cb007","");
		/**
		 * The id name Name_Vorname_ST matches the D9xx namespaces, but the Java field carries an
		 * St suffix here. Code written against one class does not compile unchanged against the
		 * other.
		 */
		public static final BooleanValueId nameVornameSt = new BooleanValueId(getInstance(),"Name_Vorname_ST","",false);
		/**
		 * Nr000 to Nr003 use IntegerValueId, whereas the Nr ids in ZA use NumericValueId.
		 */
		public static final IntegerValueId nr000 = new IntegerValueId(getInstance(),"Nr000","");
		public static final IntegerValueId nr001 = new IntegerValueId(getInstance(),"Nr001","");
		public static final IntegerValueId nr002 = new IntegerValueId(getInstance(),"Nr002","");
		public static final IntegerValueId nr003 = new IntegerValueId(getInstance(),"Nr003","");
		/**
		 * Same id name as pidNummer in the D9xx namespaces, but bound to ZF.
		 */
		public static final BooleanValueId pidNummerSt = new BooleanValueId(getInstance(),"PID_Nummer_ST","",false);
		public static final BooleanValueId tx002 = new BooleanValueId(getInstance(),"Tx002","",false);
		public static final BooleanValueId tx003 = new BooleanValueId(getInstance(),"Tx003","",false);
		public static final BooleanValueId tx004 = new BooleanValueId(getInstance(),"Tx004","",false);

		public static SectionZf getInstance() { return instance; }

		// ////////////////////////////////////////////////////////////////////

		private SectionZf(ValueConstants parent,String name) {
			super(parent,name);
		}

		/**
		 * Valid only after static initialization, as in the other namespaces. Every field declared
		 * above is listed once, in declaration order.
		 */
		@Override
		protected void initialize() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(cb000);
			instance.addValueId(cb001);
			instance.addValueId(cb002);
			instance.addValueId(cb003);
			instance.addValueId(cb004);
			instance.addValueId(cb005);
			instance.addValueId(cb006);
			instance.addValueId(cb007);
			instance.addValueId(nameVornameSt);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(pidNummerSt);
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
		}

	}

	/**
	 * Every id passed to addValueId below must also be declared after INSTANCE, or a null is
	 * registered.
	 */
	public static final class Receipt extends ValueNamespace {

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
		protected void initialize() {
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

	// Value ids of the "D921" section
	public static final class SectionD921 extends ValueNamespace {

		/**
		 * This must stay equal to the name passed to the constructor on the next line, so code
		 * that refers to the section by NAME finds the same namespace.
		 */
		public static final String NAME = "D921";

		/**
		 * This has to come before the value id fields below. Java runs static initializers in
		 * textual order, so moving it lower would build those ids while this field is still null.
		 */
		private static final SectionD921 instance = new SectionD921(SzForm.instance, "D921");

		/**
		 * The id is bound to this section's namespace, so "Name_Vorname_ST" only needs to be
		 * unique within "D921".
		 */
		public static final BooleanValueId nameVornameSt = new BooleanValueId(SectionD921.instance, "Name_Vorname_ST", "", false);
		/**
		 * The same key "PID_Nummer_ST" is also used in the "GH" section. The two ids stay distinct
		 * because each one belongs to a different namespace instance.
		 */
		public static final BooleanValueId pidNummerSt = new BooleanValueId(SectionD921.instance, "PID_Nummer_ST", "", false);

		/**
		 * Gives access to the shared section instance. It is never null once the class has been
		 * initialized.
		 */
		public static SectionD921 getInstance() {
			return instance;
		}

		/**
		 * Private, so the static field above is the only way this section is ever created.
		 */
		private SectionD921(ValueConstants parent, String name) {
			super(parent, name);
		}

		/**
		 * Every id field declared in this section needs a matching addValueId call here. An id
		 * that is declared but not added is still bound to the namespace but is missing from its
		 * registered set.
		 */
		@Override
		protected void initialize() {
			// This adds to the shared static instance. Because only one instance exists, that is
			// the same object this method runs on.
			instance.addValueId(nameVornameSt);
			instance.addValueId(pidNummerSt);
		}

	}

}
