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
    private static final SzForm instance;

    public static final class Form921 extends ValueNamespace {
        private static final Form921 instance;
        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        public static Form921 getInstance() {
            return instance;
        }

        private Form921(final ValueConstants constants, final String name) {
            super(constants, name);
        }

        @Override
		protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        public static final String code = "D921";
        static {
            instance = new Form921(SzForm.instance, "D921");
            nameVorname = new BooleanValueId(Form921.instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(Form921.instance, "PID_Nummer_ST", "", false);
        }
    }

    public static final class Section931 extends ValueNamespace {
        private static final Section931 instance;
        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        public static Section931 getInstance() {
            return instance;
        }

        private Section931(final ValueConstants constants, final String name) {
            super(constants, name);
        }

        @Override
		protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        public static final String code = "D931";
        static {
            instance = new Section931(SzForm.instance, "D931");
            nameVorname = new BooleanValueId(Section931.instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(Section931.instance, "PID_Nummer_ST", "", false);
        }
    }

    public static final class SectionD932 extends ValueNamespace {
        private static final SectionD932 instance;
        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        public static SectionD932 getInstance() {
            return instance;
        }

        private SectionD932(final ValueConstants constants, final String name) {
            super(constants, name);
        }

        @Override
		protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        public static final String code = "D932";
        static {
            instance = new SectionD932(SzForm.instance, "D932");
            nameVorname = new BooleanValueId(SectionD932.instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(SectionD932.instance, "PID_Nummer_ST", "", false);
        }
    }

    public static final class Form942 extends ValueNamespace {
        private static final Form942 instance;
        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        public static Form942 getInstance() {
            return instance;
        }

        private Form942(final ValueConstants constants, final String name) {
            super(constants, name);
        }

        @Override
		protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        public static final String code = "D942";
        static {
            instance = new Form942(SzForm.instance, "D942");
            nameVorname = new BooleanValueId(Form942.instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(Form942.instance, "PID_Nummer_ST", "", false);
        }
    }

    public static final class SectionD944 extends ValueNamespace {
        private static final SectionD944 instance;
        public static final BooleanValueId nameVorname;
        public static final BooleanValueId pidNummer;

        public static SectionD944 getInstance() {
            return instance;
        }

        private SectionD944(final ValueConstants constants, final String name) {
            super(constants, name);
        }

        @Override
		protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        public static final String code = "D944";
        static {
            instance = new SectionD944(SzForm.instance, "D944");
            nameVorname = new BooleanValueId(SectionD944.instance, "Name_Vorname_ST", "", false);
            pidNummer = new BooleanValueId(SectionD944.instance, "PID_Nummer_ST", "", false);
        }
    }

    public static final class LgForm extends ValueNamespace {
        private static final LgForm instance;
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

        public static LgForm getInstance() {
            return instance;
        }

        private LgForm(final ValueConstants constants, final String name) {
            super(constants, name);
        }

        @Override
		protected void registerValueIds() {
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

        public static final String code = "LG";
        static {
            instance = new LgForm(SzForm.instance, "LG");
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
    }

    static {
        instance = new SzForm("SZ");
    }
}
