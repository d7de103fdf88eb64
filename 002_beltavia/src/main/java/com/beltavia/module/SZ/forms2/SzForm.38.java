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

/**
 * Root of the SZ value tree. Each nested namespace passes this class's single instance as its
 * parent, so SzForm is initialized before any nested class builds its own instance. This static
 * initializer never touches the nested classes, so no initialization cycle runs back from here.
 */
public final class SzForm extends ValueConstants {
    /**
     * Built once during class initialization. Every namespace below hangs off this object.
     */
    private static final SzForm instance = new SzForm(
            "SZ");

    /**
     * Namespace coded D921 with two boolean ids. The codes Name_Vorname_ST and PID_Nummer_ST
     * appear again in VorlageForm and VpForm, so only the parent namespace passed to each id
     * separates these ids.
     */
    public static final class Form921 extends ValueNamespace {
        /**
         * Repeats the code literal passed to the constructor below. Change both together or they
         * drift apart.
         */
        public static final String formCode = "D921";

        /**
         * Private, so the static instance is the only Form921 object.
         */
        private Form921(final ValueConstants pParent, final String pCode) {
            super(pParent, pCode);
        }

        /**
         * Must stay above the id fields. Static fields initialize in text order, and each id calls
         * getInstance() while it is built. If this field came later, those calls would return
         * null.
         */
        private static final Form921 instance = new Form921(
            SzForm.instance,
            "D921");

        public static Form921 getInstance() {
            return instance;
        }

        public static final BooleanValueId nameVorname = new BooleanValueId(
            Form921.getInstance(),
            "Name_Vorname_ST",
            "",
            false);

        public static final BooleanValueId pidNummer = new BooleanValueId(
            Form921.getInstance(),
            "PID_Nummer_ST",
            "",
            false);

        /**
         * Registers on the static instance, not this; with the private constructor they are the
         * same object. Had this run inside the constructor, instance and both ids would still be
         * null, since they are assigned only after construction returns. An id field not listed
         * here never reaches addValueId.
         */
        @Override
        protected void initValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Namespace coded VE. Unlike the form namespaces it has no formCode constant, so the literal
     * below is the only place its code is written.
     */
    public static final class RecordCodes extends ValueNamespace {
        private RecordCodes(final ValueConstants pParent, final String pCode) {
            super(pParent, pCode);
        }

        /**
         * Same ordering rule as Form921. Keep this above every id so getInstance() is non-null
         * when they are built.
         */
        private static final RecordCodes instance = new RecordCodes(
            SzForm.instance,
            "VE");

        public static RecordCodes getInstance() {
            return instance;
        }

        public static final FixedValueId cbAnalysisFailed = new FixedValueId(
            RecordCodes.getInstance(),
            "CbAnalysisFailed",
            "");

        public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(
            RecordCodes.getInstance(),
            "DtSteuerpflichtBis",
            "");

        public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(
            RecordCodes.getInstance(),
            "DtSteuerpflichtVon",
            "");

        public static final ListValueId lb054 = new ListValueId(
            RecordCodes.getInstance(),
            "Lb054",
            "");

        public static final ListValueId lb055 = new ListValueId(
            RecordCodes.getInstance(),
            "Lb055",
            "");

        public static final ListValueId lb056 = new ListValueId(
            RecordCodes.getInstance(),
            "Lb056",
            "");

        public static final ListValueId lb107 = new ListValueId(
            RecordCodes.getInstance(),
            "Lb107",
            "");

        public static final ListValueId lb209 = new ListValueId(
            RecordCodes.getInstance(),
            "Lb209",
            "");

        public static final NumericValueId nr000 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr000",
            "");

        public static final NumericValueId nr008 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr008",
            "");

        public static final NumericValueId nr009 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr009",
            "");

        /**
         * The Nr prefix does not fix the type. nr018, nr021, nr024 and nr024a are IntegerValueId,
         * while the other Nr ids here are NumericValueId. VpForm.nr018 carries the same code Nr018
         * but is numeric.
         */
        public static final IntegerValueId nr018 = new IntegerValueId(
            RecordCodes.getInstance(),
            "Nr018",
            "");

        public static final NumericValueId nr019 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr019",
            "");

        public static final NumericValueId nr020 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr020",
            "");

        public static final IntegerValueId nr021 = new IntegerValueId(
            RecordCodes.getInstance(),
            "Nr021",
            "");

        public static final NumericValueId nr022 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr022",
            "");

        public static final NumericValueId nr023 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr023",
            "");

        public static final IntegerValueId nr024 = new IntegerValueId(
            RecordCodes.getInstance(),
            "Nr024",
            "");

        /**
         * Nr024a is a separate id beside Nr024, and both are registered. Each code is written out
         * in full, not built from a counter.
         */
        public static final IntegerValueId nr024a = new IntegerValueId(
            RecordCodes.getInstance(),
            "Nr024a",
            "");

        public static final NumericValueId nr025 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr025",
            "");

        public static final NumericValueId nr026 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr026",
            "");

        public static final NumericValueId nr027 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr027",
            "");

        public static final NumericValueId nr030 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr030",
            "");

        public static final NumericValueId nr085 = new NumericValueId(
            RecordCodes.getInstance(),
            "Nr085",
            "");

        /**
         * The numbering has gaps: there is no Nr237, and none from Nr239 to Nr242. A new code in a
         * gap needs both a field and a line in initValueIds.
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

        /**
         * Registration list for this namespace. A new id field needs a matching line here. Like
         * Form921, this reads static fields, so it only sees non-null ids once class
         * initialization has passed their declarations.
         */
        @Override
        protected void initValueIds() {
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
            instance.addValueId(recordValue23);
            instance.addValueId(nr030);
            instance.addValueId(recordValue25);
            instance.addValueId(recordValue26);
            instance.addValueId(recordValue27);
            instance.addValueId(recordValue28);
            instance.addValueId(recordValue29);
            instance.addValueId(recordValue30);
            instance.addValueId(recordValue31);
            instance.addValueId(recordValue32);
            instance.addValueId(recordValue33);
            instance.addValueId(recordValue34);
            instance.addValueId(recordValue35);
            instance.addValueId(recordValue36);
            instance.addValueId(recordValue37);
            instance.addValueId(recordValue38);
            instance.addValueId(recordValue39);
            instance.addValueId(recordValue40);
            instance.addValueId(recordValue41);
            instance.addValueId(recordValue42);
            instance.addValueId(recordValue43);
            instance.addValueId(recordValue44);
            instance.addValueId(recordValue45);
            instance.addValueId(recordValue46);
            instance.addValueId(recordValue47);
            instance.addValueId(recordValue48);
            instance.addValueId(recordValue49);
            instance.addValueId(recordValue50);
            instance.addValueId(recordValue51);
            instance.addValueId(recordValue52);
            instance.addValueId(recordValue53);
            instance.addValueId(recordValue54);
            instance.addValueId(recordValue55);
            instance.addValueId(recordValue56);
            instance.addValueId(nr085);
            instance.addValueId(recordValue58);
            instance.addValueId(recordValue59);
            instance.addValueId(recordValue60);
            instance.addValueId(recordValue61);
            instance.addValueId(recordValue62);
            instance.addValueId(recordValue63);
            instance.addValueId(recordValue64);
            instance.addValueId(recordValue65);
            instance.addValueId(recordValue66);
            instance.addValueId(recordValue67);
            instance.addValueId(recordValue68);
            instance.addValueId(recordValue69);
            instance.addValueId(recordValue70);
            instance.addValueId(recordValue71);
            instance.addValueId(recordValue72);
            instance.addValueId(recordValue73);
            instance.addValueId(recordValue74);
            instance.addValueId(recordValue75);
            instance.addValueId(recordValue76);
            instance.addValueId(recordValue77);
            instance.addValueId(recordValue78);
            instance.addValueId(recordValue79);
            instance.addValueId(recordValue80);
            instance.addValueId(recordValue81);
            instance.addValueId(recordValue82);
            instance.addValueId(recordValue83);
            instance.addValueId(recordValue84);
            instance.addValueId(recordValue85);
            instance.addValueId(recordValue86);
            instance.addValueId(recordValue87);
            instance.addValueId(recordValue88);
            instance.addValueId(recordValue89);
            instance.addValueId(recordValue90);
            instance.addValueId(recordValue91);
            instance.addValueId(recordValue92);
            instance.addValueId(recordValue93);
            instance.addValueId(recordValue94);
            instance.addValueId(recordValue95);
            instance.addValueId(recordValue96);
            instance.addValueId(recordValue97);
            instance.addValueId(recordValue98);
            instance.addValueId(recordValue99);
            instance.addValueId(recordValue100);
            instance.addValueId(recordValue101);
            instance.addValueId(recordValue102);
            instance.addValueId(recordValue103);
            instance.addValueId(recordValue104);
            instance.addValueId(recordValue105);
            instance.addValueId(recordValue106);
            instance.addValueId(recordValue107);
            instance.addValueId(recordValue108);
            instance.addValueId(recordValue109);
            instance.addValueId(recordValue110);
            instance.addValueId(recordValue111);
            instance.addValueId(recordValue112);
            instance.addValueId(recordValue113);
            instance.addValueId(recordValue114);
            instance.addValueId(recordValue115);
            instance.addValueId(recordValue116);
            instance.addValueId(recordValue117);
            instance.addValueId(recordValue118);
            instance.addValueId(recordValue119);
            instance.addValueId(recordValue120);
            instance.addValueId(recordValue121);
            instance.addValueId(recordValue122);
            instance.addValueId(recordValue123);
            instance.addValueId(recordValue124);
            instance.addValueId(recordValue125);
            instance.addValueId(recordValue126);
            instance.addValueId(recordValue127);
            instance.addValueId(recordValue128);
            instance.addValueId(recordValue129);
            instance.addValueId(recordValue130);
            instance.addValueId(recordValue131);
            instance.addValueId(recordValue132);
            instance.addValueId(recordValue133);
            instance.addValueId(recordValue134);
            instance.addValueId(recordValue135);
            instance.addValueId(recordValue136);
            instance.addValueId(recordValue137);
            instance.addValueId(recordValue138);
            instance.addValueId(recordValue139);
            instance.addValueId(recordValue140);
            instance.addValueId(recordValue141);
            instance.addValueId(recordValue142);
            instance.addValueId(recordValue143);
            instance.addValueId(recordValue144);
            instance.addValueId(recordValue145);
            instance.addValueId(recordValue146);
            instance.addValueId(recordValue147);
            instance.addValueId(recordValue148);
            instance.addValueId(recordValue149);
            instance.addValueId(recordValue150);
            instance.addValueId(recordValue151);
            instance.addValueId(recordValue152);
            instance.addValueId(recordValue153);
            instance.addValueId(recordValue154);
            instance.addValueId(recordValue155);
            instance.addValueId(recordValue156);
            instance.addValueId(recordValue157);
            instance.addValueId(recordValue158);
            instance.addValueId(recordValue159);
            instance.addValueId(recordValue160);
            instance.addValueId(recordValue161);
            instance.addValueId(recordValue162);
            instance.addValueId(recordValue163);
            instance.addValueId(recordValue164);
            instance.addValueId(recordValue165);
            instance.addValueId(recordValue166);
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
         * Private, so the static instance is the only VorlageForm object.
         */
        private VorlageForm(final ValueConstants pParent, final String pCode) {
            super(pParent, pCode);
        }

        /**
         * Keep above the ids. They call getInstance() during static initialization.
         */
        private static final VorlageForm instance = new VorlageForm(
            SzForm.instance,
            "VORLAGE");

        public static VorlageForm getInstance() {
            return instance;
        }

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

        /**
         * Registers on the shared static instance. A field left out of this list is never added,
         * and a call made before static initialization reaches the ids would pass nulls.
         */
        @Override
        protected void initValueIds() {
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
         * Private, so the static instance is the only VpForm object.
         */
        private VpForm(final ValueConstants pParent, final String pCode) {
            super(pParent, pCode);
        }

        /**
         * Keep above the ids. They call getInstance() during static initialization.
         */
        private static final VpForm instance = new VpForm(
            SzForm.instance,
            "VP");

        public static VpForm getInstance() {
            return instance;
        }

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

        /**
         * Registration list for VP, in declaration order. Adding an id means adding it here too.
         * The list reads the static fields, so it depends on class initialization having already
         * assigned them.
         */
        @Override
        protected void initValueIds() {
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
}
