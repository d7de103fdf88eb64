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

	private static final SzForm instance = new SzForm("SZ");

	public static final class RecordCodes extends ValueNamespace {
		// initialized before instance, so it receives a null namespace
		public static final NumericValueId nr085 = new NumericValueId(RecordCodes.instance, "Nr085", "");
		public static final String code = "VE";
		private static final RecordCodes instance = new RecordCodes(SzForm.instance, "VE");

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
	}

	/*
	 *
	 * Alimony
	 *
	 */

	public static final class AlimonyUbH1 extends ValueNamespace {

		public static final String code = "UB_H1";
		private static final AlimonyUbH1 instance = new AlimonyUbH1(SzForm.instance, "UB_H1");

		private AlimonyUbH1(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static AlimonyUbH1 getInstance() {
			return AlimonyUbH1.instance;
		}

		public static final StringValueId tbAlimentePersonen = new StringValueId(AlimonyUbH1.instance, "TbAlimentePersonen", "");
		public static final BooleanValueId txName = new BooleanValueId(AlimonyUbH1.instance, "TxName", "", false);
		public static final BooleanValueId txOrschaft = new BooleanValueId(AlimonyUbH1.instance, "TxOrschaft", "", false);
		public static final BooleanValueId txVorname = new BooleanValueId(AlimonyUbH1.instance, "TxVorname", "", false);

		@Override
		protected void initValues() {
			instance.add(tbAlimentePersonen);
			instance.add(txName);
			instance.add(txOrschaft);
			instance.add(txVorname);
		}
	}

	public static final class UbSectionH2 extends ValueNamespace {

		public static final String code = "UB_H2";
		private static final UbSectionH2 instance = new UbSectionH2(SzForm.instance, "UB_H2");

		private UbSectionH2(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static UbSectionH2 getInstance() {
			return UbSectionH2.instance;
		}

		public static final StringValueId tbAlimentePersonen = new StringValueId(UbSectionH2.instance, "TbAlimentePersonen", "");
		public static final BooleanValueId txName = new BooleanValueId(UbSectionH2.instance, "TxName", "", false);
		public static final BooleanValueId txOrtschaft = new BooleanValueId(UbSectionH2.instance, "TxOrtschaft", "", false);
		public static final BooleanValueId txVorname = new BooleanValueId(UbSectionH2.instance, "TxVorname", "", false);

		@Override
		protected void initValues() {
			instance.add(tbAlimentePersonen);
			instance.add(txName);
			instance.add(txOrtschaft);
			instance.add(txVorname);
		}
	}

	public static final class UbSection1 extends ValueNamespace {

		public static final String code = "UB_1";
		private static final UbSection1 instance = new UbSection1(SzForm.instance, "UB_1");

		private UbSection1(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static UbSection1 getInstance() {
			return UbSection1.instance;
		}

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

		@Override
		protected void initValues() {
			instance.add(cb000);
			instance.add(dt008);
			instance.add(dt009);
			instance.add(dtBis);
			instance.add(dtKindBis1);
			instance.add(dtKindBis2);
			instance.add(dtKindGeburtstag);
			instance.add(dtKindVom1);
			instance.add(dtKindVom2);
			instance.add(dtSeparatSince);
			instance.add(dtVom);
			instance.add(lbTitle);
			instance.add(li000);
			instance.add(nameVornameSt);
			instance.add(nr013);
			instance.add(nr014);
			instance.add(nrBeitrag);
			instance.add(nrGeleistet);
			instance.add(nrKiEntryIndex);
			instance.add(nrKindBeitrag1);
			instance.add(nrKindBeitrag2);
			instance.add(nrKindGeleistet1);
			instance.add(nrKindGeleistet2);
			instance.add(nrKindGeleistetAdult1);
			instance.add(nrKindGeleistetAdult2);
			instance.add(nrMonate);
			instance.add(nrz254);
			instance.add(nrz255);
			instance.add(pidNummerSt);
			instance.add(tbKinderAlimente);
			instance.add(tbUnterhaltsbeitraege);
			instance.add(txEmpfaengerName);
			instance.add(txEmpfaengerVorname);
			instance.add(txOrt);
			instance.add(txVorname);
		}
	}

	public static final class UbSection2 extends ValueNamespace {

		public static final String code = "UB_2";
		private static final UbSection2 instance = new UbSection2(SzForm.instance, "UB_2");

		private UbSection2(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static UbSection2 getInstance() {
			return UbSection2.instance;
		}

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

		@Override
		protected void initValues() {
			instance.add(cb000);
			instance.add(dt008);
			instance.add(dt009);
			instance.add(dtBis);
			instance.add(dtKindBis1);
			instance.add(dtKindBis2);
			instance.add(dtKindGeburtstag);
			instance.add(dtKindVom1);
			instance.add(dtKindVom2);
			instance.add(dtSeparatSince);
			instance.add(dtVom);
			instance.add(lbTitle);
			instance.add(li000);
			instance.add(nameVornameSt);
			instance.add(nr013);
			instance.add(nr014);
			instance.add(nrBeitrag);
			instance.add(nrErhaltene);
			instance.add(nrKiEntryIndex);
			instance.add(nrKindBeitrag1);
			instance.add(nrKindBeitrag2);
			instance.add(nrKindErhalten1);
			instance.add(nrKindErhalten2);
			instance.add(nrKindErhaltenAdult1);
			instance.add(nrKindErhaltenAdult2);
			instance.add(nrMonate);
			instance.add(nrz151);
			instance.add(nrz152);
			instance.add(pidNummerSt);
			instance.add(tbKinderAlimente);
			instance.add(tbUnterhaltsbeitraege);
			instance.add(txOrt);
			instance.add(txVorname);
			instance.add(txZahlenderName);
			instance.add(txZahlenderVorname);
		}
	}

	public static final class Form921 extends ValueNamespace {

		public static final String code = "D921";
		private static final Form921 instance = new Form921(SzForm.instance, "D921");

		private Form921(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static Form921 getInstance() {
			return Form921.instance;
		}

		public static final BooleanValueId nameVornameSt = new BooleanValueId(Form921.instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(Form921.instance, "PID_Nummer_ST", "", false);

		@Override
		protected void initValues() {
			instance.add(nameVornameSt);
			instance.add(pidNummerSt);
		}
	}

	public static final class Section931 extends ValueNamespace {

		public static final String code = "D931";
		private static final Section931 instance = new Section931(SzForm.instance, "D931");

		private Section931(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static Section931 getInstance() {
			return Section931.instance;
		}

		public static final BooleanValueId nameVornameSt = new BooleanValueId(Section931.instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(Section931.instance, "PID_Nummer_ST", "", false);

		@Override
		protected void initValues() {
			instance.add(nameVornameSt);
			instance.add(pidNummerSt);
		}
	}

	public static final class SectionD932 extends ValueNamespace {

		public static final String code = "D932";
		private static final SectionD932 instance = new SectionD932(SzForm.instance, "D932");

		private SectionD932(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static SectionD932 getInstance() {
			return SectionD932.instance;
		}

		public static final BooleanValueId nameVornameSt = new BooleanValueId(SectionD932.instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(SectionD932.instance, "PID_Nummer_ST", "", false);

		@Override
		protected void initValues() {
			instance.add(nameVornameSt);
			instance.add(pidNummerSt);
		}
	}

	public static final class Form942 extends ValueNamespace {

		public static final String code = "D942";
		private static final Form942 instance = new Form942(SzForm.instance, "D942");

		private Form942(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static Form942 getInstance() {
			return Form942.instance;
		}

		public static final BooleanValueId nameVornameSt = new BooleanValueId(Form942.instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(Form942.instance, "PID_Nummer_ST", "", false);

		@Override
		protected void initValues() {
			instance.add(nameVornameSt);
			instance.add(pidNummerSt);
		}
	}

	public static final class SectionD944 extends ValueNamespace {

		public static final String code = "D944";
		private static final SectionD944 instance = new SectionD944(SzForm.instance, "D944");

		private SectionD944(ValueConstants parent, String code) {
			super(parent, code);
		}

		public static SectionD944 getInstance() {
			return SectionD944.instance;
		}

		public static final BooleanValueId nameVornameSt = new BooleanValueId(SectionD944.instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummerSt = new BooleanValueId(SectionD944.instance, "PID_Nummer_ST", "", false);

		@Override
		protected void initValues() {
			instance.add(nameVornameSt);
			instance.add(pidNummerSt);
		}
	}
}
