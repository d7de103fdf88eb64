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
 * Holds the value ids of form SZ, one nested namespace per form or section. Every nested class has
 * the same layout: a private singleton built against the root instance, then its ids, then a
 * registerValueIds that adds those ids to the singleton.
 */
public final class SzForm extends ValueConstants {
    /**
     * The root namespace that every nested section passes as its parent. A nested class reading it
     * triggers this class's initialization first, so it is set before any section is constructed.
     */
    private final static SzForm instance = new SzForm("SZ");

    public static final class Form921 extends ValueNamespace {

        public static final String code = "D921";
        /**
         * Must stay declared above the value ids. Static fields initialize in textual order, so an
         * id declared earlier would receive a null namespace.
         */
        private final static Form921 instance = new Form921(SzForm.instance, code);
        /**
         * The same name strings also appear in Section931, Form942 and SectionD944. Each id is
         * created against its own namespace instance.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Returns the single instance. The first call triggers class initialization, which builds
         * the namespace and all of its ids.
         */
        public static Form921 getInstance() {
            return instance;
        }

        @Override
        protected void registerValueIds() {
            // Adds the ids declared above. An id declared but not added here is not registered
            // with this namespace. It uses the static instance, which is the only object of this
            // class because the constructor is private.
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        /**
         * Private, so the static field holds the only instance. vns is always the root SzForm
         * instance, and code is this class's own constant.
         */
        private Form921(ValueConstants vns, String code) {
            super(vns, code);
        }
    }

    public static final class Section931 extends ValueNamespace {

        public static final String code = "D931";
        /**
         * Must stay above the ids below for the same reason as in Form921: static initialization
         * runs top to bottom.
         */
        private final static Section931 instance = new Section931(SzForm.instance, code);
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Returns the single instance, built together with its ids when the class initializes.
         */
        public static Section931 getInstance() {
            return instance;
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        private Section931(ValueConstants vns, String code) {
            super(vns, code);
        }
    }

    public static final class Form942 extends ValueNamespace {

        public static final String code = "D942";
        /**
         * Must stay above the ids below, as static initialization runs top to bottom.
         */
        private final static Form942 instance = new Form942(SzForm.instance, code);
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Returns the single instance, built together with its ids when the class initializes.
         */
        public static Form942 getInstance() {
            return instance;
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        private Form942(ValueConstants vns, String code) {
            super(vns, code);
        }
    }

    public static final class SectionD944 extends ValueNamespace {

        public static final String code = "D944";
        /**
         * Must stay above the ids below, as static initialization runs top to bottom.
         */
        private final static SectionD944 instance = new SectionD944(SzForm.instance, code);
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Returns the single instance, built together with its ids when the class initializes.
         */
        public static SectionD944 getInstance() {
            return instance;
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        private SectionD944(ValueConstants vns, String code) {
            super(vns, code);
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

        @Override
        protected void registerValueIds() {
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

        /**
         * Private, so INSTANCE is the only object of this class. It is always built with the root
         * SzForm and "VV".
         */
        private SectionVv(ValueConstants vns, String code) {
            super(vns, code);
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

        @Override
        protected void registerValueIds() {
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

        /**
         * Private, so INSTANCE is the only object of this class. It is always built with the root
         * SzForm and "WH".
         */
        private SectionWh(ValueConstants vns, String code) {
            super(vns, code);
        }
    }

}
