package com.beltavia.module.SZ.forms;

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
 * The SZ tax form fields.
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * A compile-time constant, so it is already set when the static initializer below builds root,
     * whatever the declaration order.
     */
    public static final String moduleCode2 = "SZ";

    /**
     * The only instance, since the constructor is private and nothing else here calls it. Every
     * nested namespace passes this object as its owner, so it has to be assigned before any nested
     * class is initialised.
     */
    private static final TaxFormFields root = new TaxFormFields(moduleCode2);

    /**
     * Built eagerly during class initialisation, which the JVM runs once, so no locking is needed
     * here.
     */
    public static TaxFormFields getInstance() {
        return root;
    }

    /**
     * Private to keep root the single instance. The module code it receives is always moduleCode2.
     */
    private TaxFormFields(final String moduleCode) {
        super(moduleCode);
    }

    /** Registers every form namespace of the module. */
    @Override
    protected void onRefresh() {
        // Uses root rather than this; the two are the same object once root is assigned. If this
        // method ran inside the constructor chain of root itself, root would still be null here
        // and the first call would throw a NullPointerException. Reading each nested instance
        // field triggers that class's static initialiser on first access, so a namespace and its
        // value ids are created from here unless something touched the class earlier.
        root.addNamespace(AlimonyForm.instance);
        root.addNamespace(BaFields.instance);
        root.addNamespace(BcFields.instance);
        root.addNamespace(DeductionSection.instance);
        root.addNamespace(ExpenseSection.instance);

        root.addNamespace(D921Section.instance);
        root.addNamespace(D924Fields.instance);
        root.addNamespace(D925Fields.instance);
        root.addNamespace(D926Fields.instance);
        root.addNamespace(D929Fields.instance);
        root.addNamespace(Form931.instance);
        root.addNamespace(Form932.instance);
        root.addNamespace(D933Fields.instance);
        root.addNamespace(D934Fields.instance);
        root.addNamespace(D936Fields.instance);
        root.addNamespace(D937Fields.instance);
        root.addNamespace(D938Fields.instance);
        root.addNamespace(D939Fields.instance);
        root.addNamespace(D940Fields.instance);
        root.addNamespace(D941Fields.instance);
        root.addNamespace(Form942.instance);
        root.addNamespace(Form944.instance);
        root.addNamespace(DbSection.instance);
        root.addNamespace(DuSection.instance);
        root.addNamespace(EmploymentSection.instance);
        root.addNamespace(HeirSection.instance);
        root.addNamespace(CapitalSection.instance);
        root.addNamespace(PersonalDataSection.instance);
        root.addNamespace(ForeignCostsSection.instance);
        root.addNamespace(G2Section.instance);
        root.addNamespace(G3Section.instance);
        root.addNamespace(CodeGroup.instance);
        root.addNamespace(MainFormFields.instance);
        root.addNamespace(Gh5Section.instance);
        root.addNamespace(HcSection.instance);
        root.addNamespace(MainSection.instance);

        root.addNamespace(ChildSupportPanel.instance);
        root.addNamespace(KiHSection.instance);
        root.addNamespace(FormKK.instance);
        root.addNamespace(FormKM.instance);
        root.addNamespace(FormKMP.instance);
        root.addNamespace(LgSection.instance);

        root.addNamespace(SectionLo.instance);
        root.addNamespace(AccessSection.instance);
        root.addNamespace(SectionPk.instance);
        root.addNamespace(SectionPv.instance);
        root.addNamespace(RpForm.instance);
        root.addNamespace(SbSection.instance);
        root.addNamespace(SdSection.instance);
        root.addNamespace(SpSection.instance);
        root.addNamespace(SvSection.instance);
        root.addNamespace(TbpgSection.instance);
        root.addNamespace(TsSection.instance);
        root.addNamespace(AlimonyUb1Form.instance);
        root.addNamespace(AlimonyUb2Form.instance);
        root.addNamespace(AlimonyHelperH1.instance);
        root.addNamespace(AlimonyHelperH2.instance);
        root.addNamespace(TaxLiabilityForm.instance);
        root.addNamespace(VoSection.instance);
        root.addNamespace(TemplateSection.instance);

        root.addNamespace(FormVp.instance);
        root.addNamespace(FormVv.instance);
        root.addNamespace(SectionWH.instance);
        root.addNamespace(SectionZa.instance);
        root.addNamespace(SectionZf.instance);
        root.addNamespace(Receipt.instance);
    }

    /**
     * Namespace with code AU. Its value ids are blank finals assigned in the static block below,
     * not at their declarations.
     */
    public static final class AlimonyForm extends ValueNamespace {

        public static final String code = "AU";

        private static final AlimonyForm instance = new AlimonyForm(root, code);

        public static final BooleanValueId bcField001;
        public static final FixedValueId cbField000;
        public static final FixedValueId cbField001;
        public static final RangeValueId dateField000;
        public static final RangeValueId dateField001;
        public static final RangeValueId dateField002;
        public static final RangeValueId dateField003;
        public static final RangeValueId dateSeparatedField1;
        public static final RangeValueId dateSeparatedField2;
        public static final BooleanValueId nameField;
        public static final NumericValueId numberField000;
        public static final NumericValueId numberField001;
        public static final NumericValueId numberTotalField001;
        public static final NumericValueId numberField003;
        public static final NumericValueId numberField005;
        public static final NumericValueId numberField007;
        public static final NumericValueId numberField008;
        public static final NumericValueId numberTotalField008;
        public static final NumericValueId numberField009;
        public static final NumericValueId numberField011;
        public static final NumericValueId numberZField550;
        public static final NumericValueId numberZField555;
        public static final NumericValueId numberZField730;
        public static final NumericValueId numberZField735;
        public static final BooleanValueId pidField;
        public static final StringValueId tableField550;
        public static final StringValueId tableField555;
        public static final StringValueId tableField730;
        public static final StringValueId tableField735;
        public static final StringValueId tableMaintenanceRecipient;
        public static final StringValueId tableMaintenancePayer;
        public static final BooleanValueId textField005;
        public static final BooleanValueId textField009;
        public static final BooleanValueId addressTextField1;
        public static final BooleanValueId addressTextField2;
        public static final BooleanValueId alimonyRecipientTextField;
        public static final BooleanValueId alimonyPayerTextField;
        public static final BooleanValueId childNameTextField1;
        public static final BooleanValueId childNameTextField2;
        public static final BooleanValueId nameTextField1;
        public static final BooleanValueId nameTextField2;
        public static final BooleanValueId fullNameTextField1;
        public static final BooleanValueId firstNameTextField1Placeholder;
        public static final BooleanValueId maintenanceRecipientTextField;
        public static final BooleanValueId maintenancePayerTextField;
        public static final BooleanValueId firstNameTextField1;
        public static final BooleanValueId firstNameTextField2;
        public static final BooleanValueId residenceTextField1;
        public static final BooleanValueId residenceTextField2;

        static {
            // Local ids such as Bc001 and Cb000 also occur in BaFields, and Name_Vorname_ST and
            // PID_Nummer_ST in the D9xx namespaces. Only the namespace code differs between them.
            bcField001 = new BooleanValueId(instance, "Bc001", "", false);
            cbField000 = new FixedValueId(instance, "Cb000", "");
            cbField001 = new FixedValueId(instance, "Cb001", "");
            dateField000 = new RangeValueId(instance, "Dt000", "");
            dateField001 = new RangeValueId(instance, "Dt001", "");
            dateField002 = new RangeValueId(instance, "Dt002", "");
            dateField003 = new RangeValueId(instance, "Dt003", "");
            dateSeparatedField1 = new RangeValueId(instance, "DtTrennung1", "");
            dateSeparatedField2 = new RangeValueId(instance, "DtTrennung2", "");
            nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            numberField000 = new NumericValueId(instance, "Nr000", "");
            numberField001 = new NumericValueId(instance, "Nr001", "");
            numberTotalField001 = new NumericValueId(instance, "Nr001_T", "");
            numberField003 = new NumericValueId(instance, "Nr003", "");
            numberField005 = new NumericValueId(instance, "Nr005", "");
            numberField007 = new NumericValueId(instance, "Nr007", "");
            numberField008 = new NumericValueId(instance, "Nr008", "");
            numberTotalField008 = new NumericValueId(instance, "Nr008_T", "");
            numberField009 = new NumericValueId(instance, "Nr009", "");
            numberField011 = new NumericValueId(instance, "Nr011", "");
            numberZField550 = new NumericValueId(instance, "Nrz550", "");
            numberZField555 = new NumericValueId(instance, "Nrz555", "");
            numberZField730 = new NumericValueId(instance, "Nrz730", "");
            numberZField735 = new NumericValueId(instance, "Nrz735", "");
            pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
            tableField550 = new StringValueId(instance, "Table550", "");
            tableField555 = new StringValueId(instance, "Table555", "");
            tableField730 = new StringValueId(instance, "Table730", "");
            tableField735 = new StringValueId(instance, "Table735", "");
            tableMaintenanceRecipient = new StringValueId(instance, "TbUnterhaltEmpfaenger", "");
            tableMaintenancePayer = new StringValueId(instance, "TbUnterhaltZahlender", "");
            textField005 = new BooleanValueId(instance, "Tx005", "", false);
            textField009 = new BooleanValueId(instance, "Tx009", "", false);
            addressTextField1 = new BooleanValueId(instance, "TxAdresse1", "", false);
            addressTextField2 = new BooleanValueId(instance, "TxAdresse2", "", false);
            alimonyRecipientTextField = new BooleanValueId(instance, "TxAlimentenEmpfaenger", "", false);
            alimonyPayerTextField = new BooleanValueId(instance, "TxAlimentenZahler", "", false);
            childNameTextField1 = new BooleanValueId(instance, "TxKindName1", "", false);
            childNameTextField2 = new BooleanValueId(instance, "TxKindName2", "", false);
            nameTextField1 = new BooleanValueId(instance, "TxName1", "", false);
            nameTextField2 = new BooleanValueId(instance, "TxName2", "", false);
            fullNameTextField1 = new BooleanValueId(instance, "TxNameVorname1", "", false);
            firstNameTextField1Placeholder = new BooleanValueId(instance, "TxNameVorname2", "", false);
            maintenanceRecipientTextField = new BooleanValueId(instance, "TxUnterhaltEmpfaenger", "", false);
            maintenancePayerTextField = new BooleanValueId(instance, "TxUnterhaltZahler", "", false);
            firstNameTextField1 = new BooleanValueId(instance, "TxVorname1", "", false);
            firstNameTextField2 = new BooleanValueId(instance, "TxVorname2", "", false);
            residenceTextField1 = new BooleanValueId(instance, "TxWohnort1", "", false);
            residenceTextField2 = new BooleanValueId(instance, "TxWohnort2", "", false);
        }

        /**
         * Returns the sole instance built in the static block; the constructor is private, so no
         * other instance exists.
         */
        public static AlimonyForm getInstance() {
            return instance;
        }

        /**
         * Private, so the static block is the only place an instance is created, always with root
         * as owner.
         */
        private AlimonyForm(final ValueConstants owner, final String id) {
            super(owner, id);
        }

        /**
         * Lists every id built in the static block, in the same order. An id left out here is
         * constructed but never passed to addValueId, so keep both lists in step when a field is
         * added or removed.
         */
        @Override
        protected void initialize() {
            instance.addValueId(bcField001);
            instance.addValueId(cbField000);
            instance.addValueId(cbField001);
            instance.addValueId(dateField000);
            instance.addValueId(dateField001);
            instance.addValueId(dateField002);
            instance.addValueId(dateField003);
            instance.addValueId(dateSeparatedField1);
            instance.addValueId(dateSeparatedField2);
            instance.addValueId(nameField);
            instance.addValueId(numberField000);
            instance.addValueId(numberField001);
            instance.addValueId(numberTotalField001);
            instance.addValueId(numberField003);
            instance.addValueId(numberField005);
            instance.addValueId(numberField007);
            instance.addValueId(numberField008);
            instance.addValueId(numberTotalField008);
            instance.addValueId(numberField009);
            instance.addValueId(numberField011);
            instance.addValueId(numberZField550);
            instance.addValueId(numberZField555);
            instance.addValueId(numberZField730);
            instance.addValueId(numberZField735);
            instance.addValueId(pidField);
            instance.addValueId(tableField550);
            instance.addValueId(tableField555);
            instance.addValueId(tableField730);
            instance.addValueId(tableField735);
            instance.addValueId(tableMaintenanceRecipient);
            instance.addValueId(tableMaintenancePayer);
            instance.addValueId(textField005);
            instance.addValueId(textField009);
            instance.addValueId(addressTextField1);
            instance.addValueId(addressTextField2);
            instance.addValueId(alimonyRecipientTextField);
            instance.addValueId(alimonyPayerTextField);
            instance.addValueId(childNameTextField1);
            instance.addValueId(childNameTextField2);
            instance.addValueId(nameTextField1);
            instance.addValueId(nameTextField2);
            instance.addValueId(fullNameTextField1);
            instance.addValueId(firstNameTextField1Placeholder);
            instance.addValueId(maintenanceRecipientTextField);
            instance.addValueId(maintenancePayerTextField);
            instance.addValueId(firstNameTextField1);
            instance.addValueId(firstNameTextField2);
            instance.addValueId(residenceTextField1);
            instance.addValueId(residenceTextField2);
        }

    }

    /**
     * Namespace with code BA, built like AlimonyForm with blank finals assigned in one static
     * block.
     */
    public static final class BaFields extends ValueNamespace {

        public static final String code = "BA";

        private static final BaFields instance = new BaFields(root, code);

        public static final BooleanValueId bc001;
        public static final BooleanValueId bc002;
        public static final BooleanValueId bcPrintout1;
        public static final FixedValueId cb000;
        public static final FixedValueId cb001;
        public static final FixedValueId cb002;
        public static final FixedValueId cb003;
        public static final FixedValueId cb004;
        public static final FixedValueId cb005;
        public static final FixedValueId cb006;
        public static final FixedValueId cb018;
        public static final FixedValueId cb019;
        public static final FixedValueId cb316;
        public static final FixedValueId cb366;
        public static final RangeValueId dateField016P1;
        public static final RangeValueId dateField016P2;
        public static final RangeValueId dateField017P1;
        public static final RangeValueId dateField017P2;
        /**
         * Both the Bis and the Von series run from 1 to 8.
         */
        public static final RangeValueId dtBeschaeftigtBis1;
        public static final RangeValueId dtBeschaeftigtBis2;
        public static final RangeValueId dtBeschaeftigtBis3;
        public static final RangeValueId dtBeschaeftigtBis4;
        public static final RangeValueId dtBeschaeftigtBis5;
        public static final RangeValueId dtBeschaeftigtBis6;
        public static final RangeValueId dtBeschaeftigtBis7;
        public static final RangeValueId dtBeschaeftigtBis8;
        public static final RangeValueId dtBeschaeftigtVon1;
        public static final RangeValueId employedFromField2;
        public static final RangeValueId employedFromField3;
        public static final RangeValueId employedFromField4;
        public static final RangeValueId employedFromField5;
        public static final RangeValueId employedFromField6;
        public static final RangeValueId employedFromField7;
        public static final RangeValueId employedFromField8;

        static {
            bc001 = new BooleanValueId(instance, "Bc001", "", false);
            bc002 = new BooleanValueId(instance, "Bc002", "", false);
            bcPrintout1 = new BooleanValueId(instance, "BcPrintout1", "", false);
            cb000 = new FixedValueId(instance, "Cb000", "");
            cb001 = new FixedValueId(instance, "Cb001", "");
            cb002 = new FixedValueId(instance, "Cb002", "");
            cb003 = new FixedValueId(instance, "Cb003", "");
            cb004 = new FixedValueId(instance, "Cb004", "");
            cb005 = new FixedValueId(instance, "Cb005", "");
            cb006 = new FixedValueId(instance, "Cb006", "");
            cb018 = new FixedValueId(instance, "Cb018", "");
            cb019 = new FixedValueId(instance, "Cb019", "");
            cb316 = new FixedValueId(instance, "Cb316", "");
            cb366 = new FixedValueId(instance, "Cb366", "");
            dateField016P1 = new RangeValueId(instance, "Dt016_P1", "");
            dateField016P2 = new RangeValueId(instance, "Dt016_P2", "");
            dateField017P1 = new RangeValueId(instance, "Dt017_P1", "");
            dateField017P2 = new RangeValueId(instance, "Dt017_P2", "");
            dtBeschaeftigtBis1 = new RangeValueId(instance, "DtBeschaeftigtBis1", "");
            dtBeschaeftigtBis2 = new RangeValueId(instance, "DtBeschaeftigtBis2", "");
            dtBeschaeftigtBis3 = new RangeValueId(instance, "DtBeschaeftigtBis3", "");
            dtBeschaeftigtBis4 = new RangeValueId(instance, "DtBeschaeftigtBis4", "");
            dtBeschaeftigtBis5 = new RangeValueId(instance, "DtBeschaeftigtBis5", "");
            dtBeschaeftigtBis6 = new RangeValueId(instance, "DtBeschaeftigtBis6", "");
            dtBeschaeftigtBis7 = new RangeValueId(instance, "DtBeschaeftigtBis7", "");
            dtBeschaeftigtBis8 = new RangeValueId(instance, "DtBeschaeftigtBis8", "");
            dtBeschaeftigtVon1 = new RangeValueId(instance, "DtBeschaeftigtVon1", "");
            employedFromField2 = new RangeValueId(instance, "DtBeschaeftigtVon2", "");
            employedFromField3 = new RangeValueId(instance, "DtBeschaeftigtVon3", "");
            employedFromField4 = new RangeValueId(instance, "DtBeschaeftigtVon4", "");
            employedFromField5 = new RangeValueId(instance, "DtBeschaeftigtVon5", "");
            employedFromField6 = new RangeValueId(instance, "DtBeschaeftigtVon6", "");
            employedFromField7 = new RangeValueId(instance, "DtBeschaeftigtVon7", "");
            employedFromField8 = new RangeValueId(instance, "DtBeschaeftigtVon8", "");
        }

        public static final ListValueId lb004 = new ListValueId(instance, "Lb004", "");
        public static final ListValueId lb005 = new ListValueId(instance, "Lb005", "");
        public static final ListValueId lb006 = new ListValueId(instance, "Lb006", "");
        public static final ListValueId lb007 = new ListValueId(instance, "Lb007", "");
        public static final ListValueId lb008 = new ListValueId(instance, "Lb008", "");
        public static final ListValueId lb009 = new ListValueId(instance, "Lb009", "");
        public static final ListValueId lb010 = new ListValueId(instance, "Lb010", "");
        public static final ListValueId lb011 = new ListValueId(instance, "Lb011", "");
        public static final BooleanValueId li002 = new BooleanValueId(instance, "Li002", "", true);
        public static final BooleanValueId liType = new BooleanValueId(instance, "LiType", "", true);
        /**
         * Field names drop the underscores and change the case of the keys: liType2 is keyed
         * "LiType_2", and nameVornameSt is keyed "Name_Vorname_ST". Search by the key string, not
         * the field name, when tracing a value.
         */
        public static final BooleanValueId liType2 = new BooleanValueId(instance, "LiType_2", "", true);
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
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
        /**
         * Ids in this numbered run do not all share one type. nr049 and nr051 are IntegerValueId,
         * while their neighbours are NumericValueId. Changing an id's class changes the static
         * type callers see.
         */
        public static final IntegerValueId nr049 = new IntegerValueId(instance, "Nr049", "");
        public static final NumericValueId nr050 = new NumericValueId(instance, "Nr050", "");
        public static final IntegerValueId nr051 = new IntegerValueId(instance, "Nr051", "");
        public static final NumericValueId nr052 = new NumericValueId(instance, "Nr052", "");
        public static final NumericValueId nr053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId nr096 = new NumericValueId(instance, "Nr096", "");
        public static final NumericValueId nr098 = new NumericValueId(instance, "Nr098", "");
        public static final NumericValueId nr100 = new NumericValueId(instance, "Nr100", "");
        /**
         * The P1 and P2 suffixes appear on paired ids here and on the NrTotalIncome ids further
         * down. Each member of a pair has its own key.
         */
        public static final NumericValueId nr101P1 = new NumericValueId(instance, "Nr101_P1", "");
        public static final NumericValueId nr101P2 = new NumericValueId(instance, "Nr101_P2", "");
        public static final NumericValueId nr102 = new NumericValueId(instance, "Nr102", "");
        public static final NumericValueId nr103 = new NumericValueId(instance, "Nr103", "");
        public static final NumericValueId nr106 = new NumericValueId(instance, "Nr106", "");
        public static final NumericValueId nr107 = new NumericValueId(instance, "Nr107", "");
        public static final NumericValueId nr108 = new NumericValueId(instance, "Nr108", "");
        public static final NumericValueId nr109 = new NumericValueId(instance, "Nr109", "");
        public static final NumericValueId nr314 = new NumericValueId(instance, "Nr314", "");
        public static final NumericValueId nr314Pauschal = new NumericValueId(instance, "Nr314_pauschal", "");
        public static final NumericValueId nr314T = new NumericValueId(instance, "Nr314_T", "");
        public static final NumericValueId nr364 = new NumericValueId(instance, "Nr364", "");
        public static final NumericValueId nr364Pauschal = new NumericValueId(instance, "Nr364_pauschal", "");
        public static final NumericValueId nr364T = new NumericValueId(instance, "Nr364_T", "");
        public static final IntegerValueId nrDays = new IntegerValueId(instance, "NrDays", "");
        public static final IntegerValueId nrDays2 = new IntegerValueId(instance, "NrDays_2", "");
        public static final NumericValueId nrIncome = new NumericValueId(instance, "NrIncome", "");
        public static final NumericValueId nrIncomeFederal = new NumericValueId(instance, "NrIncomeFederal", "");
        public static final NumericValueId nrIncomeFederal2 = new NumericValueId(instance, "NrIncomeFederal_2", "");
        public static final NumericValueId nrIncome2 = new NumericValueId(instance, "NrIncome_2", "");
        public static final IntegerValueId nrPerDay = new IntegerValueId(instance, "NrPerDay", "");
        public static final IntegerValueId nrPerDay2 = new IntegerValueId(instance, "NrPerDay_2", "");
        public static final NumericValueId nrTotalIncomeFederalP1 = new NumericValueId(instance, "NrTotalIncomeFederalP1", "");
        public static final NumericValueId nrTotalIncomeFederalP2 = new NumericValueId(instance, "NrTotalIncomeFederalP2", "");
        public static final NumericValueId nrTotalIncomeP1 = new NumericValueId(instance, "NrTotalIncomeP1", "");
        public static final NumericValueId nrTotalIncomeP2 = new NumericValueId(instance, "NrTotalIncomeP2", "");
        /**
         * The transport ids come in parallel sets for the suffixes B and K, each with and without
         * "_2". The "_2" forms mirror the unsuffixed ids, as nrDays, nrPerDay, nrWay and nrIncome
         * do above.
         */
        public static final NumericValueId nrTransportDeclaredCost2B = new NumericValueId(instance, "NrTransportDeclaredCost_2_B", "");
        public static final NumericValueId nrTransportDeclaredCost2K = new NumericValueId(instance, "NrTransportDeclaredCost_2_K", "");
        public static final NumericValueId nrTransportDeclaredCostB = new NumericValueId(instance, "NrTransportDeclaredCost_B", "");
        public static final NumericValueId nrTransportDeclaredCostK = new NumericValueId(instance, "NrTransportDeclaredCost_K", "");
        public static final NumericValueId nrTransportLimit2B = new NumericValueId(instance, "NrTransportLimit_2_B", "");
        public static final NumericValueId nrTransportLimit2K = new NumericValueId(instance, "NrTransportLimit_2_K", "");
        public static final NumericValueId nrTransportLimitB = new NumericValueId(instance, "NrTransportLimit_B", "");
        public static final NumericValueId nrTransportLimitK = new NumericValueId(instance, "NrTransportLimit_K", "");
        public static final NumericValueId nrTransportRest2B = new NumericValueId(instance, "NrTransportRest_2_B", "");
        public static final NumericValueId nrTransportRest2K = new NumericValueId(instance, "NrTransportRest_2_K", "");
        public static final NumericValueId nrTransportRestB = new NumericValueId(instance, "NrTransportRest_B", "");
        public static final NumericValueId nrTransportRestK = new NumericValueId(instance, "NrTransportRest_K", "");
        public static final IntegerValueId nrWay = new IntegerValueId(instance, "NrWay", "");
        public static final IntegerValueId nrWay2 = new IntegerValueId(instance, "NrWay_2", "");
        public static final NumericValueId nrz300 = new NumericValueId(instance, "Nrz300", "");
        public static final NumericValueId nrz304 = new NumericValueId(instance, "Nrz304", "");
        public static final NumericValueId nrz305 = new NumericValueId(instance, "Nrz305", "");
        public static final NumericValueId nrz305s = new NumericValueId(instance, "Nrz305_s", "");
        public static final NumericValueId nrz305T = new NumericValueId(instance, "Nrz305_T", "");
        public static final NumericValueId nrz306 = new NumericValueId(instance, "Nrz306", "");
        public static final NumericValueId nrz307 = new NumericValueId(instance, "Nrz307", "");
        public static final NumericValueId nrz308 = new NumericValueId(instance, "Nrz308", "");
        public static final NumericValueId nrz309 = new NumericValueId(instance, "Nrz309", "");
        public static final NumericValueId nrz310 = new NumericValueId(instance, "Nrz310", "");
        public static final NumericValueId nrz314 = new NumericValueId(instance, "Nrz314", "");
        public static final NumericValueId nrz315 = new NumericValueId(instance, "Nrz315", "");
        public static final NumericValueId nrz316 = new NumericValueId(instance, "Nrz316", "");
        public static final NumericValueId nrz317 = new NumericValueId(instance, "Nrz317", "");
        public static final NumericValueId nrz318 = new NumericValueId(instance, "Nrz318", "");
        public static final NumericValueId nrz319 = new NumericValueId(instance, "Nrz319", "");
        /**
         * The "_Tag" ids are IntegerValueId, declared right after the NumericValueId with the same
         * number. Keep each pair adjacent when editing.
         */
        public static final IntegerValueId nrz319Tag = new IntegerValueId(instance, "Nrz319_Tag", "");
        public static final NumericValueId nrz320 = new NumericValueId(instance, "Nrz320", "");
        public static final IntegerValueId nrz320Tag = new IntegerValueId(instance, "Nrz320_Tag", "");
        public static final NumericValueId nrz321 = new NumericValueId(instance, "Nrz321", "");
        public static final NumericValueId nrz322 = new NumericValueId(instance, "Nrz322", "");
        public static final IntegerValueId nrz322Tag = new IntegerValueId(instance, "Nrz322_Tag", "");
        public static final NumericValueId nrz323 = new NumericValueId(instance, "Nrz323", "");
        public static final IntegerValueId nrz323Tag = new IntegerValueId(instance, "Nrz323_Tag", "");
        public static final NumericValueId nrz335 = new NumericValueId(instance, "Nrz335", "");
        public static final NumericValueId nrz335T = new NumericValueId(instance, "Nrz335_T", "");
        public static final NumericValueId nrz341 = new NumericValueId(instance, "Nrz341", "");
        public static final NumericValueId nrz346 = new NumericValueId(instance, "Nrz346", "");
        /**
         * This key extends the Nrz346 key with "_Subtotal", just as "_T" and "_s" extend other
         * numbered keys. Each suffixed key is a separate id, not an alias of the unsuffixed one.
         */
        public static final NumericValueId nrz346Subtotal = new NumericValueId(instance, "Nrz346_Subtotal", "");
        public static final NumericValueId nrz346T = new NumericValueId(instance, "Nrz346_T", "");
        public static final NumericValueId nrz349 = new NumericValueId(instance, "Nrz349", "");
        public static final NumericValueId nrz350 = new NumericValueId(instance, "Nrz350", "");
        public static final NumericValueId nrz354 = new NumericValueId(instance, "Nrz354", "");
        public static final NumericValueId nrz355 = new NumericValueId(instance, "Nrz355", "");
        public static final NumericValueId nrz355s = new NumericValueId(instance, "Nrz355_s", "");
        public static final NumericValueId nrz355T = new NumericValueId(instance, "Nrz355_T", "");
        public static final NumericValueId nrz356 = new NumericValueId(instance, "Nrz356", "");
        public static final NumericValueId nrz357 = new NumericValueId(instance, "Nrz357", "");
        public static final NumericValueId nrz358 = new NumericValueId(instance, "Nrz358", "");
        public static final NumericValueId nrz359 = new NumericValueId(instance, "Nrz359", "");
        public static final NumericValueId nrz360 = new NumericValueId(instance, "Nrz360", "");
        public static final NumericValueId nrz364 = new NumericValueId(instance, "Nrz364", "");
        public static final NumericValueId nrz365 = new NumericValueId(instance, "Nrz365", "");
        public static final NumericValueId nrz366 = new NumericValueId(instance, "Nrz366", "");
        public static final NumericValueId nrz367 = new NumericValueId(instance, "Nrz367", "");
        public static final NumericValueId nrz368 = new NumericValueId(instance, "Nrz368", "");
        public static final NumericValueId nrz369 = new NumericValueId(instance, "Nrz369", "");
        public static final IntegerValueId nrz369Tag = new IntegerValueId(instance, "Nrz369_Tag", "");
        public static final NumericValueId nrz370 = new NumericValueId(instance, "Nrz370", "");
        public static final IntegerValueId nrz370Tag = new IntegerValueId(instance, "Nrz370_Tag", "");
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

        // Registers every value id of this namespace.
        @Override
        protected void initialize() {
            // This list has to be kept in step with the declarations by hand. A value id declared
            // as a constant but not added here is not part of what this namespace registers. The
            // order of the calls is the order in which addValueId receives the ids.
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
            instance.addValueId(dateField016P1);
            instance.addValueId(dateField016P2);
            instance.addValueId(dateField017P1);
            instance.addValueId(dateField017P2);
            instance.addValueId(dtBeschaeftigtBis1);
            instance.addValueId(dtBeschaeftigtBis2);
            instance.addValueId(dtBeschaeftigtBis3);
            instance.addValueId(dtBeschaeftigtBis4);
            instance.addValueId(dtBeschaeftigtBis5);
            instance.addValueId(dtBeschaeftigtBis6);
            instance.addValueId(dtBeschaeftigtBis7);
            instance.addValueId(dtBeschaeftigtBis8);
            instance.addValueId(dtBeschaeftigtVon1);
            instance.addValueId(employedFromField2);
            instance.addValueId(employedFromField3);
            instance.addValueId(employedFromField4);
            instance.addValueId(employedFromField5);
            instance.addValueId(employedFromField6);
            instance.addValueId(employedFromField7);
            instance.addValueId(employedFromField8);
            instance.addValueId(lb004);
            instance.addValueId(lb005);
            instance.addValueId(lb006);
            instance.addValueId(lb007);
            instance.addValueId(lb008);
            instance.addValueId(lb009);
            instance.addValueId(lb010);
            instance.addValueId(lb011);
            instance.addValueId(li002);
            instance.addValueId(liType);
            instance.addValueId(liType2);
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
            instance.addValueId(nr101P1);
            instance.addValueId(nr101P2);
            instance.addValueId(nr102);
            instance.addValueId(nr103);
            instance.addValueId(nr106);
            instance.addValueId(nr107);
            instance.addValueId(nr108);
            instance.addValueId(nr109);
            instance.addValueId(nr314);
            instance.addValueId(nr314Pauschal);
            instance.addValueId(nr314T);
            instance.addValueId(nr364);
            instance.addValueId(nr364Pauschal);
            instance.addValueId(nr364T);
            instance.addValueId(nrDays);
            instance.addValueId(nrDays2);
            instance.addValueId(nrIncome);
            instance.addValueId(nrIncomeFederal);
            instance.addValueId(nrIncomeFederal2);
            instance.addValueId(nrIncome2);
            instance.addValueId(nrPerDay);
            instance.addValueId(nrPerDay2);
            instance.addValueId(nrTotalIncomeFederalP1);
            instance.addValueId(nrTotalIncomeFederalP2);
            instance.addValueId(nrTotalIncomeP1);
            instance.addValueId(nrTotalIncomeP2);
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
            instance.addValueId(nrz400);
            instance.addValueId(nrz405);
            instance.addValueId(nrz410);
            instance.addValueId(nrz415);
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
            instance.addValueId(nrzFabiP1);
            instance.addValueId(nrzFabiP1Federal);
            instance.addValueId(nrzFabiP2);
            instance.addValueId(nrzFabiP2Federal);
            instance.addValueId(pidNumber);
            instance.addValueId(table314);
            instance.addValueId(table317);
            instance.addValueId(table364);
            instance.addValueId(tb017P1);
            instance.addValueId(tb017P2);
            instance.addValueId(tb346);
            instance.addValueId(tb396);
            instance.addValueId(tbBusinessPartnership);
            instance.addValueId(tbFabiP1);
            instance.addValueId(tbFabiP2);
            instance.addValueId(tbLossOffsetting);
            instance.addValueId(tbPillar3aP1);
            instance.addValueId(tbPillar3aP2);
            instance.addValueId(tbz300);
            instance.addValueId(tbz304);
            instance.addValueId(tbz305);
            instance.addValueId(tbz306);
            instance.addValueId(tbz350);
            instance.addValueId(tbz354);
            instance.addValueId(tbz355);
            instance.addValueId(tbz356);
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
            instance.addValueId(tx031);
            instance.addValueId(txEmployer1);
            instance.addValueId(txEmployer2);
            instance.addValueId(txEmployer3);
            instance.addValueId(txEmployer4);
            instance.addValueId(txEmployer5);
            instance.addValueId(txEmployer6);
            instance.addValueId(txEmployer7);
            instance.addValueId(txEmployer8);
            instance.addValueId(txProfessionalExpenses1);
            instance.addValueId(txProfessionalExpenses2);
            instance.addValueId(txLocation);
            instance.addValueId(txLocation2);
        }

    }

    /**
     * Value namespace "BC": barcode, person and signature related ids of boolean, flag, string,
     * list and numeric type.
     */
    public static final class BcFields extends ValueNamespace {

        /**
         * Must equal the name "BC" given to the constructor call above.
         */
        public static final String code = "BC";

        /**
         * Declared before the value ids for the same reason as in BaFields. Otherwise the ids
         * below would capture a null namespace during static initialization.
         */
        private static final BcFields instance = new BcFields(TaxFormFields.root, "BC");

        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final FlagValueId bcp000 = new FlagValueId(instance, "Bcp000", "");
        public static final BooleanValueId bcPerson = new BooleanValueId(instance, "BcPerson", "", false);
        /**
         * The Java name and the id string differ here ("BCTABLE"). Lookups by string must use the
         * id string, not the constant's name.
         */
        public static final StringValueId barcodeTable = new StringValueId(instance, "BCTABLE", "");
        public static final ListValueId lb017 = new ListValueId(instance, "Lb017", "");
        public static final ListValueId lbBarcodeWarning = new ListValueId(instance, "LbBarcodeWarning", "");
        public static final ListValueId lbPersonBc = new ListValueId(instance, "LbPerson_BC", "");
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        /**
         * The numeric ids skip Nr002. Code that loops over the numbers cannot assume a gapless
         * sequence.
         */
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
         * Returns the one instance created during class initialization. Each call yields the same
         * object.
         */
        public static BcFields getInstance() {
            return instance;
        }

        /**
         * Private, so the static field above is the only place that creates a BcFields;
         * getInstance hands out that object.
         */
        private BcFields(ValueConstants parent, String nsName) {
            super(parent, nsName);
        }

        // Registers every value id of this namespace.
        @Override
        protected void initialize() {
            // Registers the ids in declaration order. Any id added to the constants above also
            // needs a matching line here to be registered.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bcp000);
            instance.addValueId(bcPerson);
            instance.addValueId(barcodeTable);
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
     * Value namespace registered under the name "BV". It holds only the two barcode booleans and
     * the two name/PID markers that also occur in BcFields.
     */
    public static final class DeductionSection extends ValueNamespace {

        /**
         * Kept equal to the "BV" passed to the constructor above; the class name does not follow
         * this code.
         */
        public static final String code = "BV";

        /**
         * Like the other namespaces, this must precede the value id constants so that they are
         * built with a non-null namespace.
         */
        private static final DeductionSection instance = new DeductionSection(TaxFormFields.root, "BV");

        /**
         * These ids repeat names used in BcFields. They are separate constants tied to this
         * namespace, so setting one does not set the other.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static DeductionSection getInstance() {
            return instance;
        }

        /**
         * Private, so only the static field above creates this namespace.
         */
        private DeductionSection(ValueConstants parent, String nsName) {
            super(parent, nsName);
        }

        // Registers every value id of this namespace.
        @Override
        protected void initialize() {
            // Registers all four ids declared above, in declaration order.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(nameVornameSt);
            instance.addValueId(pidNummerSt);
        }

    }

    public static final class ExpenseSection extends ValueNamespace {

        public static final String FORM_CODE = "D1";

        /**
         * INSTANCE must be declared before every value id below. Static fields start up in the order
         * they are written, so a value id placed above it would get a null namespace.
         */
        private static final ExpenseSection INSTANCE = new ExpenseSection(root, FORM_CODE);

        private static final ExpenseSection instance = INSTANCE;

        /**
         * Whenever a value id is added here, it must also be added in initialize.
         */
        public static final BooleanValueId BC_CODE_001 =
            new BooleanValueId(INSTANCE, "Bc001", "", false);
        public static final BooleanValueId BC_CODE_002 =
            new BooleanValueId(INSTANCE, "Bc002", "", false);
        public static final FixedValueId CB_CODE = new FixedValueId(INSTANCE, "Cb000", "");
        public static final RangeValueId PURCHASE_DATE =
            new RangeValueId(INSTANCE, "DtKauf", "");
        public static final RangeValueId SALE_DATE = new RangeValueId(INSTANCE, "DtVerkauf", "");
        /**
         * Only the three Li ids pass true as the last argument. The other boolean ids in this form
         * pass false, so copying a neighbour's declaration changes this flag.
         */
        public static final BooleanValueId LI_CODE_000 =
            new BooleanValueId(INSTANCE, "Li000", "", true);
        public static final BooleanValueId LI_CODE_001 =
            new BooleanValueId(INSTANCE, "Li001", "", true);
        public static final BooleanValueId LI_COUNTRY =
            new BooleanValueId(INSTANCE, "LiCountry", "", true);
        /**
         * Uses the same id string as the identity fields in every D9xx form below. The namespace
         * passed as the first argument is the only argument that differs between them.
         */
        public static final BooleanValueId NAME_VORNAME_ST =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final NumericValueId NR_CODE_000 =
            new NumericValueId(INSTANCE, "Nr000", "");
        public static final NumericValueId NR_CODE_001 =
            new NumericValueId(INSTANCE, "Nr001", "");
        public static final NumericValueId NR_CODE_002 =
            new NumericValueId(INSTANCE, "Nr002", "");
        public static final NumericValueId NR_CODE_003 =
            new NumericValueId(INSTANCE, "Nr003", "");
        public static final NumericValueId NR_CODE_004 =
            new NumericValueId(INSTANCE, "Nr004", "");
        public static final NumericValueId NR_CODE_005 =
            new NumericValueId(INSTANCE, "Nr005", "");
        public static final NumericValueId NR_CODE_006 =
            new NumericValueId(INSTANCE, "Nr006", "");
        public static final NumericValueId NR_CODE_007 =
            new NumericValueId(INSTANCE, "Nr007", "");
        public static final NumericValueId NR_CODE_008 =
            new NumericValueId(INSTANCE, "Nr008", "");
        public static final NumericValueId NR_CODE_009 =
            new NumericValueId(INSTANCE, "Nr009", "");
        public static final NumericValueId NR_CODE_010 =
            new NumericValueId(INSTANCE, "Nr010", "");
        public static final NumericValueId NR_CODE_011 =
            new NumericValueId(INSTANCE, "Nr011", "");
        public static final NumericValueId NR_CODE_012 =
            new NumericValueId(INSTANCE, "Nr012", "");
        /**
         * This is an IntegerValueId, while the other Nr ids are NumericValueId. Keep the type when
         * renumbering or copying these lines.
         */
        public static final IntegerValueId NR_CODE_030 =
            new IntegerValueId(INSTANCE, "Nr030", "");
        public static final NumericValueId NR_CODE_300 =
            new NumericValueId(INSTANCE, "Nr300", "");
        public static final NumericValueId NR_CODE_300bc =
            new NumericValueId(INSTANCE, "Nr300_bc", "");
        public static final BooleanValueId PID_NUMMER_ST =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);
        public static final StringValueId TABLE_CODE_000 =
            new StringValueId(INSTANCE, "Table000", "");
        public static final BooleanValueId TX_003 = new BooleanValueId(INSTANCE, "Tx003", "", false);
        public static final BooleanValueId TX_004 = new BooleanValueId(INSTANCE, "Tx004", "", false);
        public static final BooleanValueId TX_005bc =
            new BooleanValueId(INSTANCE, "Tx005_bc", "", false);
        public static final BooleanValueId TX_006 = new BooleanValueId(INSTANCE, "Tx006", "", false);
        public static final BooleanValueId TX_007 = new BooleanValueId(INSTANCE, "Tx007", "", false);
        public static final BooleanValueId TX_007bc =
            new BooleanValueId(INSTANCE, "Tx007_bc", "", false);
        public static final BooleanValueId TAX_STATEMENT_ID =
            new BooleanValueId(INSTANCE, "TxTaxStatementId", "", false);

        /**
         * Calling this starts up the class if it has not started yet, which creates INSTANCE and all
         * the ids above it.
         */
        public static ExpenseSection getInstance() {
          return INSTANCE;
        }

        /**
         * Private, so INSTANCE is the only ExpenseSection there is.
         */
        private ExpenseSection(ValueConstants parent, String name) {
          super(parent, name);
        }

        // registers every value id of this form with its namespace
        @Override
        protected void initialize() {
            // This adds to INSTANCE rather than to this. It only works after the static setup of this
            // class has finished, because before that INSTANCE and every id are still null.
            INSTANCE.addValueId(BC_CODE_001);
            INSTANCE.addValueId(BC_CODE_002);
            INSTANCE.addValueId(CB_CODE);
            INSTANCE.addValueId(PURCHASE_DATE);
            INSTANCE.addValueId(SALE_DATE);
            INSTANCE.addValueId(LI_CODE_000);
            INSTANCE.addValueId(LI_CODE_001);
            INSTANCE.addValueId(LI_COUNTRY);
            INSTANCE.addValueId(NAME_VORNAME_ST);
            INSTANCE.addValueId(NR_CODE_000);
            INSTANCE.addValueId(NR_CODE_001);
            INSTANCE.addValueId(NR_CODE_002);
            INSTANCE.addValueId(NR_CODE_003);
            INSTANCE.addValueId(NR_CODE_004);
            INSTANCE.addValueId(NR_CODE_005);
            INSTANCE.addValueId(NR_CODE_006);
            INSTANCE.addValueId(NR_CODE_007);
            INSTANCE.addValueId(NR_CODE_008);
            INSTANCE.addValueId(NR_CODE_009);
            INSTANCE.addValueId(NR_CODE_010);
            INSTANCE.addValueId(NR_CODE_011);
            INSTANCE.addValueId(NR_CODE_012);
            INSTANCE.addValueId(NR_CODE_030);
            INSTANCE.addValueId(NR_CODE_300);
            INSTANCE.addValueId(NR_CODE_300bc);
            INSTANCE.addValueId(PID_NUMMER_ST);
            INSTANCE.addValueId(TABLE_CODE_000);
            INSTANCE.addValueId(TX_003);
            INSTANCE.addValueId(TX_004);
            INSTANCE.addValueId(TX_005bc);
            INSTANCE.addValueId(TX_006);
            INSTANCE.addValueId(TX_007);
            INSTANCE.addValueId(TX_007bc);
            INSTANCE.addValueId(TAX_STATEMENT_ID);
        }

    }

    /**
     * Namespace D921 with just the two ids Name_Vorname_ST and PID_Nummer_ST. D924Fields through
     * Form932 repeat this layout under their own codes.
     */
    public static final class D921Section extends ValueNamespace {

        public static final String code = "D921";

        /**
         * This class names its code constant formCode, while the other form namespaces name it code.
         * Code that reads the constant by name has to allow for both.
         */
        public static final String formCode = "D921";

        /**
         * Must stay above the value id fields. Static fields are initialised in textual order, and
         * those fields take this one as their namespace.
         */
        private static final D921Section instance = new D921Section(root, code);

        private static final D921Section INSTANCE = instance;

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidNummer =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * The id string is the same in every form. Only the namespace argument keeps it apart from the
         * same string in the other forms.
         */
        public static final BooleanValueId NAME_VORNAME = nameVorname;
        public static final BooleanValueId PID_NUMMER = pidNummer;

        public static D921Section getInstance() {
            return instance;
        }

        /**
         * Private, so instance is the only object of this class and initialize can use it in
         * place of this.
         */
        private D921Section(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        /**
         * Adds both ids. An id declared above but not listed here is never passed to addValueId.
         */
        @Override
        protected void initialize() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    /**
     * Same layout as D921Section under code D924.
     */
    public static final class D924Fields extends ValueNamespace {

        public static final String code = "D924";

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D924Fields instance = new D924Fields(root, code);

        private static final D924Fields INSTANCE = instance;

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Same id strings as in D921Section, kept apart only by this class's INSTANCE.
         */
        public static final BooleanValueId NAME_VORNAME = nameField;
        public static final BooleanValueId PID_NUMMER = pidField;

        public static D924Fields getInstance() {
            return instance;
        }

        private D924Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Same layout as D921Section under code D925.
     */
    public static final class D925Fields extends ValueNamespace {

        public static final String code = "D925";

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D925Fields instance = new D925Fields(root, code);

        private static final D925Fields INSTANCE = instance;

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static final BooleanValueId NAME_VORNAME = nameField;
        public static final BooleanValueId PID_NUMMER = pidField;

        public static D925Fields getInstance() {
            return instance;
        }

        private D925Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Same layout as D921Section under code D926.
     */
    public static final class D926Fields extends ValueNamespace {

        public static final String code = "D926";

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D926Fields instance = new D926Fields(root, code);

        private static final D926Fields INSTANCE = instance;

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static final BooleanValueId NAME_VORNAME = nameField;
        public static final BooleanValueId PID_NUMMER = pidField;

        public static D926Fields getInstance() {
            return instance;
        }

        private D926Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Same layout as D921Section under code D929.
     */
    public static final class D929Fields extends ValueNamespace {

        public static final String code = "D929";

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D929Fields instance = new D929Fields(root, code);

        private static final D929Fields INSTANCE = instance;

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static final BooleanValueId NAME_VORNAME = nameField;
        public static final BooleanValueId PID_NUMMER = pidField;

        public static D929Fields getInstance() {
            return instance;
        }

        private D929Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Registered under code D931, in the same D9xx series as its neighbours, with the same two
     * local ids as D921Section.
     */
    public static final class Form931 extends ValueNamespace {

        public static final String code = "D931";

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final Form931 instance = new Form931(root, code);

        private static final Form931 INSTANCE = instance;

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static final BooleanValueId NAME_VORNAME = nameField;
        public static final BooleanValueId PID_NUMMER = pidField;

        public static Form931 getInstance() {
            return instance;
        }

        private Form931(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Registered under code D932, with the same two local ids as D921Section.
     */
    public static final class Form932 extends ValueNamespace {

        public static final String code = "D932";

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final Form932 instance = new Form932(root, code);

        private static final Form932 INSTANCE = instance;

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static final BooleanValueId NAME_VORNAME = nameField;
        public static final BooleanValueId PID_NUMMER = pidField;

        public static Form932 getInstance() {
            return instance;
        }

        private Form932(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * From here on, some forms name their fields NAME_VORNAME_ST and PID_NUMMER_ST, and call the
     * code constant FORM_CODE instead of code. The registered id strings are still the same ones, so
     * code that moves between forms has to use each class's own field names.
     */
    public static final class D933Fields extends ValueNamespace {

        public static final String FORM_CODE = "D933";

        /**
         * Declared before the ids for the same start-up order reason as the other INSTANCE fields.
         */
        private static final D933Fields INSTANCE = new D933Fields(root, FORM_CODE);

        private static final D933Fields instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME_ST =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER_ST =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static D933Fields getInstance() {
          return INSTANCE;
        }

        private D933Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            // Registers the same two ids as every other D9xx form.
            INSTANCE.addValueId(NAME_VORNAME_ST);
            INSTANCE.addValueId(PID_NUMMER_ST);
        }

    }

    public static final class D934Fields extends ValueNamespace {

        public static final String FORM_CODE = "D934";

        private static final D934Fields INSTANCE = new D934Fields(root, FORM_CODE);

        private static final D934Fields instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME_ST =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER_ST =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static D934Fields getInstance() {
          return INSTANCE;
        }

        private D934Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME_ST);
            INSTANCE.addValueId(PID_NUMMER_ST);
        }

    }

    public static final class D936Fields extends ValueNamespace {

        public static final String FORM_CODE = "D936";

        private static final D936Fields INSTANCE = new D936Fields(root, FORM_CODE);

        private static final D936Fields instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME_ST =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER_ST =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static D936Fields getInstance() {
          return INSTANCE;
        }

        private D936Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME_ST);
            INSTANCE.addValueId(PID_NUMMER_ST);
        }

    }

    public static final class D937Fields extends ValueNamespace {

        public static final String FORM_CODE = "D937";

        private static final D937Fields INSTANCE = new D937Fields(root, FORM_CODE);

        private static final D937Fields instance = INSTANCE;

        /**
         * This form goes back to the shorter field names NAME_VORNAME and PID_NUMMER, unlike
         * D936Fields and D938Fields on either side of it.
         */
        public static final BooleanValueId NAME_VORNAME =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static D937Fields getInstance() {
          return INSTANCE;
        }

        private D937Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME);
            INSTANCE.addValueId(PID_NUMMER);
        }

    }

    public static final class D938Fields extends ValueNamespace {

        public static final String FORM_CODE = "D938";

        private static final D938Fields INSTANCE = new D938Fields(root, FORM_CODE);

        private static final D938Fields instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME_ST =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER_ST =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static D938Fields getInstance() {
          return INSTANCE;
        }

        private D938Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME_ST);
            INSTANCE.addValueId(PID_NUMMER_ST);
        }

    }

    public static final class D939Fields extends ValueNamespace {

        public static final String FORM_CODE = "D939";

        /**
         * Named formCode, whereas the sibling namespaces call this constant code.
         */
        public static final String formCode = "D939";

        private static final D939Fields INSTANCE = new D939Fields(root, FORM_CODE);

        private static final D939Fields instance = INSTANCE;

        /**
         * Short field names again, matching D937Fields and not D938Fields or D941Fields.
         */
        public static final BooleanValueId NAME_VORNAME =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static final BooleanValueId nameField = NAME_VORNAME;
        public static final BooleanValueId pidField = PID_NUMMER;

        public static D939Fields getInstance() {
          return INSTANCE;
        }

        private D939Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME);
            INSTANCE.addValueId(PID_NUMMER);
        }

    }

    public static final class D940Fields extends ValueNamespace {

        /**
         * Uses the lowercase code constant, like the D92x forms, and not FORM_CODE.
         */
        public static final String code = "D940";

        private static final D940Fields INSTANCE = new D940Fields(root, code);

        private static final D940Fields instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static final BooleanValueId nameVorname = NAME_VORNAME;
        public static final BooleanValueId pidNummer = PID_NUMMER;

        public static D940Fields getInstance() {
          return INSTANCE;
        }

        private D940Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME);
            INSTANCE.addValueId(PID_NUMMER);
        }

    }

    public static final class D941Fields extends ValueNamespace {

        public static final String FORM_CODE = "D941";

        private static final D941Fields INSTANCE = new D941Fields(root, FORM_CODE);

        private static final D941Fields instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME_ST =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER_ST =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static D941Fields getInstance() {
          return INSTANCE;
        }

        private D941Fields(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME_ST);
            INSTANCE.addValueId(PID_NUMMER_ST);
        }

    }

    public static final class Form942 extends ValueNamespace {

        /**
         * The code here is "D942", though the class name leaves out the D.
         */
        public static final String code = "D942";

        private static final Form942 INSTANCE = new Form942(root, code);

        private static final Form942 instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static final BooleanValueId nameVorname = NAME_VORNAME;
        public static final BooleanValueId pidNummer = PID_NUMMER;

        public static Form942 getInstance() {
          return INSTANCE;
        }

        private Form942(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME);
            INSTANCE.addValueId(PID_NUMMER);
        }

    }

    public static final class Form944 extends ValueNamespace {

        /**
         * The code here is "D944", though the class name leaves out the D. No D943 namespace is
         * declared between Form942 and this one.
         */
        public static final String code = "D944";

        private static final Form944 INSTANCE = new Form944(root, code);

        private static final Form944 instance = INSTANCE;

        public static final BooleanValueId NAME_VORNAME =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        public static final BooleanValueId PID_NUMMER =
            new BooleanValueId(INSTANCE, "PID_Nummer_ST", "", false);

        public static final BooleanValueId nameVorname = NAME_VORNAME;
        public static final BooleanValueId pidNummer = PID_NUMMER;

        public static Form944 getInstance() {
          return INSTANCE;
        }

        private Form944(final ValueConstants parent, final String fieldName) {
          super(parent, fieldName);
        }

        @Override
        protected void initialize() {
            INSTANCE.addValueId(NAME_VORNAME);
            INSTANCE.addValueId(PID_NUMMER);
        }

    }

    /**
     * The largest namespace here: boolean, list, numeric and string ids under one code. Its Bc001,
     * Lb001, Lb002 and both *_ST keys also occur in DuSection. They stay distinct because they
     * hang under different codes.
     */
    public static final class DbSection extends ValueNamespace {

        public static final String code = "DB";

        private static final DbSection instance = new DbSection(root, code);

        /**
         * The declaration order of these fields, the static block and initialize is the
         * same. Keeping the three in step makes an id that was built but not registered easy to
         * spot.
         */
        public static final BooleanValueId bc001;
        public static final ListValueId lb001;
        public static final ListValueId lb002;
        public static final BooleanValueId nameVorname;
        public static final NumericValueId nr000;
        public static final NumericValueId nr001;
        public static final NumericValueId nr002;
        public static final NumericValueId nr003;
        public static final NumericValueId nr006;
        public static final NumericValueId nr007;
        public static final NumericValueId nr008;
        public static final NumericValueId nr009;
        public static final NumericValueId nr010;
        public static final NumericValueId nr011;
        public static final NumericValueId nr012;
        public static final NumericValueId nr013;
        public static final NumericValueId nr015P1D;
        public static final NumericValueId nr015P2D;
        public static final NumericValueId nr016;
        public static final NumericValueId nr017;
        public static final NumericValueId nr018;
        public static final NumericValueId nr019;
        public static final NumericValueId nr020;
        public static final NumericValueId nr021;
        public static final NumericValueId nr022;
        public static final NumericValueId nr023;
        public static final NumericValueId nr023a;
        public static final NumericValueId nr024;
        public static final NumericValueId nr025;
        public static final NumericValueId nr026;
        public static final NumericValueId nr027;
        public static final NumericValueId nr028;
        public static final NumericValueId nr029;
        public static final NumericValueId nr030;
        public static final NumericValueId nr031;
        public static final NumericValueId nr032;
        public static final NumericValueId nr033;
        public static final NumericValueId nr0331;
        public static final NumericValueId nr0332;
        public static final NumericValueId nr034;
        public static final NumericValueId nr035;
        public static final NumericValueId nr036;
        public static final NumericValueId nr051;
        public static final NumericValueId nr053;
        public static final NumericValueId nr054;
        public static final NumericValueId nr300;
        public static final NumericValueId nr301;
        public static final NumericValueId nr301T;
        public static final NumericValueId nr302;
        public static final NumericValueId nr302T;
        public static final NumericValueId nr303;
        public static final NumericValueId totalEffP1D;
        public static final NumericValueId totalEffP2D;
        public static final NumericValueId totalPauschP1D;
        public static final NumericValueId totalPauschP2D;
        public static final BooleanValueId pidNummer;
        public static final StringValueId table001P1D;
        public static final StringValueId table001P2D;
        public static final NumericValueId totalSpesP1;
        public static final NumericValueId totalSpesP2;
        public static final BooleanValueId tx003P1D;
        public static final BooleanValueId tx003P2D;

        static {
            // Only the boolean ids take a fourth argument, and it is false for each of them in
            // this file.
            bc001 = new BooleanValueId(instance, "Bc001", "", false);
            lb001 = new ListValueId(instance, "Lb001", "");
            lb002 = new ListValueId(instance, "Lb002", "");
            nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            nr000 = new NumericValueId(instance, "Nr000", "");
            nr001 = new NumericValueId(instance, "Nr001", "");
            nr002 = new NumericValueId(instance, "Nr002", "");
            nr003 = new NumericValueId(instance, "Nr003", "");
            nr006 = new NumericValueId(instance, "Nr006", "");
            nr007 = new NumericValueId(instance, "Nr007", "");
            nr008 = new NumericValueId(instance, "Nr008", "");
            nr009 = new NumericValueId(instance, "Nr009", "");
            nr010 = new NumericValueId(instance, "Nr010", "");
            nr011 = new NumericValueId(instance, "Nr011", "");
            nr012 = new NumericValueId(instance, "Nr012", "");
            nr013 = new NumericValueId(instance, "Nr013", "");
            // Keys with _P1_D and _P2_D come in pairs, each one a separate id. Adding a value to
            // one of a pair does not create its partner.
            nr015P1D = new NumericValueId(instance, "Nr015_P1_D", "");
            nr015P2D = new NumericValueId(instance, "Nr015_P2_D", "");
            nr016 = new NumericValueId(instance, "Nr016", "");
            nr017 = new NumericValueId(instance, "Nr017", "");
            nr018 = new NumericValueId(instance, "Nr018", "");
            nr019 = new NumericValueId(instance, "Nr019", "");
            nr020 = new NumericValueId(instance, "Nr020", "");
            nr021 = new NumericValueId(instance, "Nr021", "");
            nr022 = new NumericValueId(instance, "Nr022", "");
            nr023 = new NumericValueId(instance, "Nr023", "");
            nr023a = new NumericValueId(instance, "Nr023a", "");
            nr024 = new NumericValueId(instance, "Nr024", "");
            nr025 = new NumericValueId(instance, "Nr025", "");
            nr026 = new NumericValueId(instance, "Nr026", "");
            nr027 = new NumericValueId(instance, "Nr027", "");
            nr028 = new NumericValueId(instance, "Nr028", "");
            nr029 = new NumericValueId(instance, "Nr029", "");
            nr030 = new NumericValueId(instance, "Nr030", "");
            nr031 = new NumericValueId(instance, "Nr031", "");
            nr032 = new NumericValueId(instance, "Nr032", "");
            nr033 = new NumericValueId(instance, "Nr033", "");
            nr0331 = new NumericValueId(instance, "Nr033_1", "");
            nr0332 = new NumericValueId(instance, "Nr033_2", "");
            nr034 = new NumericValueId(instance, "Nr034", "");
            nr035 = new NumericValueId(instance, "Nr035", "");
            nr036 = new NumericValueId(instance, "Nr036", "");
            nr051 = new NumericValueId(instance, "Nr051", "");
            nr053 = new NumericValueId(instance, "Nr053", "");
            nr054 = new NumericValueId(instance, "Nr054", "");
            nr300 = new NumericValueId(instance, "Nr300", "");
            nr301 = new NumericValueId(instance, "Nr301", "");
            nr301T = new NumericValueId(instance, "Nr301_T", "");
            nr302 = new NumericValueId(instance, "Nr302", "");
            nr302T = new NumericValueId(instance, "Nr302_T", "");
            nr303 = new NumericValueId(instance, "Nr303", "");
            // The key spells out "Nr" and the underscores that the field name drops. Searching
            // stored data for "totalEffP1D" will not find this value; search for
            // "NrTotalEff_P1_D".
            totalEffP1D = new NumericValueId(instance, "NrTotalEff_P1_D", "");
            totalEffP2D = new NumericValueId(instance, "NrTotalEff_P2_D", "");
            totalPauschP1D = new NumericValueId(instance, "NrTotalPausch_P1_D", "");
            totalPauschP2D = new NumericValueId(instance, "NrTotalPausch_P2_D", "");
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
            // Table001_P1_D is the only string id in the file. Callers must read it through the
            // string value type, not the numeric one its Nr* neighbours use.
            table001P1D = new StringValueId(instance, "Table001_P1_D", "");
            table001P2D = new StringValueId(instance, "Table001_P2_D", "");
            totalSpesP1 = new NumericValueId(instance, "TotalSpesP1", "");
            totalSpesP2 = new NumericValueId(instance, "TotalSpesP2", "");
            tx003P1D = new BooleanValueId(instance, "Tx003_P1_D", "", false);
            tx003P2D = new BooleanValueId(instance, "Tx003_P2_D", "", false);
        }

        public static DbSection getInstance() {
            return instance;
        }

        private DbSection(ValueConstants parent, String name) {
            super(parent, name);
        }

        /**
         * Adding a value means three edits: a field declaration, a construction in the static
         * block, and a line here. Each key must be unique within this namespace only.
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
            instance.addValueId(totalEffP1D);
            instance.addValueId(totalEffP2D);
            instance.addValueId(totalPauschP1D);
            instance.addValueId(totalPauschP2D);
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
     * All keys here except Lb001 and Lb002 are boolean ids, including the Tx* keys that DbSection
     * uses as booleans only with a _P1_D or _P2_D suffix.
     */
    public static final class DuSection extends ValueNamespace {

        public static final String code = "DU";

        private static final DuSection instance = new DuSection(root, code);

        public static final BooleanValueId bc001;
        public static final BooleanValueId bc002;
        public static final BooleanValueId bc003;
        public static final BooleanValueId bcq000;
        public static final ListValueId lb001;
        public static final ListValueId lb002;
        public static final BooleanValueId pidNummer;
        public static final BooleanValueId tx000;
        public static final BooleanValueId tx001;
        public static final BooleanValueId tx004;
        public static final BooleanValueId tx005;
        public static final BooleanValueId tx006;
        public static final BooleanValueId tx007;
        public static final BooleanValueId tx008;
        public static final BooleanValueId tx301;
        public static final BooleanValueId tx302;
        public static final BooleanValueId txSuperCode;

        static {
            bc001 = new BooleanValueId(instance, "Bc001", "", false);
            bc002 = new BooleanValueId(instance, "Bc002", "", false);
            bc003 = new BooleanValueId(instance, "Bc003", "", false);
            bcq000 = new BooleanValueId(instance, "Bcq000", "", false);
            lb001 = new ListValueId(instance, "Lb001", "");
            lb002 = new ListValueId(instance, "Lb002", "");
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
            tx000 = new BooleanValueId(instance, "Tx000", "", false);
            tx001 = new BooleanValueId(instance, "Tx001", "", false);
            tx004 = new BooleanValueId(instance, "Tx004", "", false);
            tx005 = new BooleanValueId(instance, "Tx005", "", false);
            tx006 = new BooleanValueId(instance, "Tx006", "", false);
            tx007 = new BooleanValueId(instance, "Tx007", "", false);
            tx008 = new BooleanValueId(instance, "Tx008", "", false);
            tx301 = new BooleanValueId(instance, "Tx301", "", false);
            tx302 = new BooleanValueId(instance, "Tx302", "", false);
            txSuperCode = new BooleanValueId(instance, "TxSuperCode", "", false);
        }

        public static DuSection getInstance() {
            return instance;
        }

        private DuSection(ValueConstants parent, String name) {
            super(parent, name);
        }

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
     * The namespace with code EF under root. It holds boolean and numeric ids, all built with
     * INSTANCE.
     */
    public static final class EmploymentSection extends ValueNamespace {

        public static final String code = "EF";

        /**
         * This field must precede every id field below, or those ids would receive a null namespace
         * during static initialization.
         */
        private static final EmploymentSection INSTANCE =
            new EmploymentSection(root, code);

        private static final EmploymentSection instance = INSTANCE;

        public static final BooleanValueId addressPlace =
            new BooleanValueId(INSTANCE, "Adresse_Ort_ST", "", false);
        public static final BooleanValueId workPlace =
            new BooleanValueId(INSTANCE, "Arbeitsort_ST", "", false);
        public static final BooleanValueId fieldServiceDays =
            new BooleanValueId(INSTANCE, "Aussendiensttage_ST", "", false);
        public static final BooleanValueId bc001 =
            new BooleanValueId(INSTANCE, "Bc001", "", false);
        public static final BooleanValueId bc002 =
            new BooleanValueId(INSTANCE, "Bc002", "", false);
        public static final BooleanValueId industry =
            new BooleanValueId(INSTANCE, "Branche_ST", "", false);
        public static final BooleanValueId company =
            new BooleanValueId(INSTANCE, "Firma_ST", "", false);
        public static final BooleanValueId mainOccupation =
            new BooleanValueId(INSTANCE, "Hauptberuf_ST", "", false);
        public static final BooleanValueId nameFirstName =
            new BooleanValueId(INSTANCE, "Name_Vorname_ST", "", false);
        /**
         * Numeric ids take no boolean flag argument, unlike the boolean ids in this section.
         */
        public static final NumericValueId nr000 =
            new NumericValueId(INSTANCE, "Nr000", "");
        public static final NumericValueId nr001 =
            new NumericValueId(INSTANCE, "Nr001", "");
        public static final NumericValueId nr002 =
            new NumericValueId(INSTANCE, "Nr002", "");
        public static final NumericValueId nr003 =
            new NumericValueId(INSTANCE, "Nr003", "");
        public static final NumericValueId nr004 =
            new NumericValueId(INSTANCE, "Nr004", "");
        public static final NumericValueId nr005 =
            new NumericValueId(INSTANCE, "Nr005", "");
        public static final NumericValueId nr006 =
            new NumericValueId(INSTANCE, "Nr006", "");
        public static final NumericValueId nr007 =
            new NumericValueId(INSTANCE, "Nr007", "");
        public static final NumericValueId nr008 =
            new NumericValueId(INSTANCE, "Nr008", "");
        public static final NumericValueId nr009 =
            new NumericValueId(INSTANCE, "Nr009", "");
        public static final NumericValueId nr010 =
            new NumericValueId(INSTANCE, "Nr010", "");
        public static final NumericValueId nr011 =
            new NumericValueId(INSTANCE, "Nr011", "");
        public static final NumericValueId nr012 =
            new NumericValueId(INSTANCE, "Nr012", "");
        public static final NumericValueId nr013 =
            new NumericValueId(INSTANCE, "Nr013", "");
        public static final NumericValueId nr014 =
            new NumericValueId(INSTANCE, "Nr014", "");
        public static final NumericValueId nr015 =
            new NumericValueId(INSTANCE, "Nr015", "");
        public static final NumericValueId nr016 =
            new NumericValueId(INSTANCE, "Nr016", "");
        public static final NumericValueId nr017 =
            new NumericValueId(INSTANCE, "Nr017", "");
        public static final NumericValueId nr018 =
            new NumericValueId(INSTANCE, "Nr018", "");
        public static final NumericValueId nr019 =
            new NumericValueId(INSTANCE, "Nr019", "");
        public static final NumericValueId nr023 =
            new NumericValueId(INSTANCE, "Nr023", "");
        public static final NumericValueId nr024 =
            new NumericValueId(INSTANCE, "Nr024", "");
        public static final NumericValueId nr025 =
            new NumericValueId(INSTANCE, "Nr025", "");
        public static final NumericValueId nr026 =
            new NumericValueId(INSTANCE, "Nr026", "");
        public static final NumericValueId nr027 =
            new NumericValueId(INSTANCE, "Nr027", "");
        public static final NumericValueId nr028 =
            new NumericValueId(INSTANCE, "Nr028", "");
        public static final BooleanValueId placeDate =
            new BooleanValueId(INSTANCE, "Ort_Datum_ST", "", false);
        public static final BooleanValueId travelAllowance =
            new BooleanValueId(INSTANCE, "Reisegebit_ST", "", false);
        public static final BooleanValueId tx011 =
            new BooleanValueId(INSTANCE, "Tx011", "", false);
        public static final BooleanValueId tx012 =
            new BooleanValueId(INSTANCE, "Tx012", "", false);
        public static final BooleanValueId tx013 =
            new BooleanValueId(INSTANCE, "Tx013", "", false);
        public static final BooleanValueId tx014 =
            new BooleanValueId(INSTANCE, "Tx014", "", false);
        public static final BooleanValueId tx015 =
            new BooleanValueId(INSTANCE, "Tx015", "", false);
        public static final BooleanValueId tx016 =
            new BooleanValueId(INSTANCE, "Tx016", "", false);
        public static final BooleanValueId tx017 =
            new BooleanValueId(INSTANCE, "Tx017", "", false);
        public static final BooleanValueId tx018 =
            new BooleanValueId(INSTANCE, "Tx018", "", false);
        public static final BooleanValueId signatureEmployee =
            new BooleanValueId(INSTANCE, "Unterschrift_EG", "", false);
        public static final BooleanValueId signatureCompany =
            new BooleanValueId(INSTANCE, "Unterschrift_ST", "", false);

        public static EmploymentSection getInstance() {
          return INSTANCE;
        }

        private EmploymentSection(ValueConstants parent, String code) {
          super(parent, code);
        }

        /**
         * Registers every id declared above, in declaration order. An id added as a field but not
         * listed here is built with INSTANCE but never passed to addValueId.
         */
        @Override
        protected void initialize() {
            INSTANCE.addValueId(addressPlace);
            INSTANCE.addValueId(workPlace);
            INSTANCE.addValueId(fieldServiceDays);
            INSTANCE.addValueId(bc001);
            INSTANCE.addValueId(bc002);
            INSTANCE.addValueId(industry);
            INSTANCE.addValueId(company);
            INSTANCE.addValueId(mainOccupation);
            INSTANCE.addValueId(nameFirstName);
            INSTANCE.addValueId(nr000);
            INSTANCE.addValueId(nr001);
            INSTANCE.addValueId(nr002);
            INSTANCE.addValueId(nr003);
            INSTANCE.addValueId(nr004);
            INSTANCE.addValueId(nr005);
            INSTANCE.addValueId(nr006);
            INSTANCE.addValueId(nr007);
            INSTANCE.addValueId(nr008);
            INSTANCE.addValueId(nr009);
            INSTANCE.addValueId(nr010);
            INSTANCE.addValueId(nr011);
            INSTANCE.addValueId(nr012);
            INSTANCE.addValueId(nr013);
            INSTANCE.addValueId(nr014);
            INSTANCE.addValueId(nr015);
            INSTANCE.addValueId(nr016);
            INSTANCE.addValueId(nr017);
            INSTANCE.addValueId(nr018);
            INSTANCE.addValueId(nr019);
            INSTANCE.addValueId(nr023);
            INSTANCE.addValueId(nr024);
            INSTANCE.addValueId(nr025);
            INSTANCE.addValueId(nr026);
            INSTANCE.addValueId(nr027);
            INSTANCE.addValueId(nr028);
            INSTANCE.addValueId(placeDate);
            INSTANCE.addValueId(travelAllowance);
            INSTANCE.addValueId(tx011);
            INSTANCE.addValueId(tx012);
            INSTANCE.addValueId(tx013);
            INSTANCE.addValueId(tx014);
            INSTANCE.addValueId(tx015);
            INSTANCE.addValueId(tx016);
            INSTANCE.addValueId(tx017);
            INSTANCE.addValueId(tx018);
            INSTANCE.addValueId(signatureEmployee);
            INSTANCE.addValueId(signatureCompany);
        }

    }

    /**
     * Value ids of the ER form.
     */
    public static final class HeirSection extends ValueNamespace {

        /**
         * Named formCode here, while the D9xx classes name it code. Code that reads the constant
         * by name has to use the right one per class.
         */
        public final static String formCode = "ER";

        /**
         * Must stay above the id fields for the same forward-reference reason as in D921Section.
         */
        private static final HeirSection instance = new HeirSection(root, "ER");

        public static final BooleanValueId addressVt1 = new BooleanValueId(instance, "Adresse_VT_1", "", false);
        public static final BooleanValueId addressVt2 = new BooleanValueId(instance, "Adresse_VT_2", "", false);
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
        /**
         * Cb000 also exists in F246. The two are separate ids because they are bound to different
         * instances.
         */
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final NumericValueId einkuenfte = new NumericValueId(instance, "Einkuenfte", "");
        /**
         * The date-like and year-like entries use RangeValueId, not NumericValueId. Changing the
         * kind changes the id class that callers receive.
         */
        public static final RangeValueId erbteilungdatumEb = new RangeValueId(instance, "Erbteilungdatum_EB", "");
        public static final RangeValueId geburtsjahrEb = new RangeValueId(instance, "Geburtsjahr_EB", "");
        public static final ListValueId lb002 = new ListValueId(instance, "Lb002", "");
        public static final ListValueId lb003 = new ListValueId(instance, "Lb003", "");
        public static final ListValueId lb004 = new ListValueId(instance, "Lb004", "");
        public static final ListValueId lb005 = new ListValueId(instance, "Lb005", "");
        public static final ListValueId lb006 = new ListValueId(instance, "Lb006", "");
        public static final ListValueId lb007 = new ListValueId(instance, "Lb007", "");
        public static final ListValueId lb008 = new ListValueId(instance, "Lb008", "");
        public static final ListValueId lb009 = new ListValueId(instance, "Lb009", "");
        public static final ListValueId lb010 = new ListValueId(instance, "Lb010", "");
        public static final ListValueId lb011 = new ListValueId(instance, "Lb011", "");
        public static final ListValueId lb012 = new ListValueId(instance, "Lb012", "");
        /**
         * Declared after Lb012 to keep the alphabetical order of the field names.
         */
        public static final ListValueId lbTaxYear = new ListValueId(instance, "LbTaxYear", "");
        public static final BooleanValueId nameEb = new BooleanValueId(instance, "Name_EB", "", false);
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId nameVt = new BooleanValueId(instance, "Name_VT", "", false);
        public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
        public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
        public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
        public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
        public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
        public static final NumericValueId nr014 = new NumericValueId(instance, "Nr014", "");
        public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
        public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
        public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
        public static final NumericValueId nrz095 = new NumericValueId(instance, "Nrz095", "");
        public static final NumericValueId nrz096 = new NumericValueId(instance, "Nrz096", "");
        public static final NumericValueId nrz100 = new NumericValueId(instance, "Nrz100", "");
        public static final NumericValueId nrz101 = new NumericValueId(instance, "Nrz101", "");
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public static final NumericValueId reineinkommen = new NumericValueId(instance, "Reineinkommen", "");
        public static final NumericValueId reinvermoegen = new NumericValueId(instance, "Reinvermoegen", "");
        public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
        public static final StringValueId table001 = new StringValueId(instance, "Table001", "");
        public static final StringValueId table002 = new StringValueId(instance, "Table002", "");
        public static final StringValueId table003 = new StringValueId(instance, "Table003", "");
        public static final StringValueId table004 = new StringValueId(instance, "Table004", "");
        public static final StringValueId table005 = new StringValueId(instance, "Table005", "");
        public static final StringValueId table006 = new StringValueId(instance, "Table006", "");
        public static final StringValueId table007 = new StringValueId(instance, "Table007", "");
        public static final StringValueId table008 = new StringValueId(instance, "Table008", "");
        public static final StringValueId table009 = new StringValueId(instance, "Table009", "");
        public static final StringValueId table010 = new StringValueId(instance, "Table010", "");
        public static final StringValueId table011 = new StringValueId(instance, "Table011", "");
        public static final BooleanValueId telefonVt = new BooleanValueId(instance, "Telefon_VT", "", false);
        public static final RangeValueId todestagEb = new RangeValueId(instance, "Todestag_EB", "");
        public static final BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
        public static final BooleanValueId tx012 = new BooleanValueId(instance, "Tx012", "", false);
        public static final BooleanValueId tx013 = new BooleanValueId(instance, "Tx013", "", false);
        public static final BooleanValueId tx014 = new BooleanValueId(instance, "Tx014", "", false);
        public static final BooleanValueId tx015 = new BooleanValueId(instance, "Tx015", "", false);
        public static final BooleanValueId tx016 = new BooleanValueId(instance, "Tx016", "", false);
        public static final BooleanValueId tx017 = new BooleanValueId(instance, "Tx017", "", false);
        public static final BooleanValueId tx018 = new BooleanValueId(instance, "Tx018", "", false);
        public static final BooleanValueId tx019 = new BooleanValueId(instance, "Tx019", "", false);
        public static final BooleanValueId tx020 = new BooleanValueId(instance, "Tx020", "", false);
        public static final BooleanValueId tx021 = new BooleanValueId(instance, "Tx021", "", false);
        public static final BooleanValueId tx022 = new BooleanValueId(instance, "Tx022", "", false);
        public static final BooleanValueId tx023 = new BooleanValueId(instance, "Tx023", "", false);
        /**
         * The string is "TxUUID" in upper case. The Java name is txUuid, so search by the string
         * when matching form data.
         */
        public static final BooleanValueId txUuid = new BooleanValueId(instance, "TxUUID", "", false);
        public static final NumericValueId vermoegen = new NumericValueId(instance, "Vermoegen", "");
        public static final BooleanValueId verwandtschaftsgradEb = new BooleanValueId(instance, "Verwandtschaftsgrad_EB", "", false);
        public static final BooleanValueId vornameEb = new BooleanValueId(instance, "Vorname_EB", "", false);
        public static final BooleanValueId wohnsitzEb = new BooleanValueId(instance, "Wohnsitz_EB", "", false);

        public static HeirSection getInstance() {
            return instance;
        }

        private HeirSection(ValueConstants parent, String n) {
            super(parent, n);
        }

        /**
         * Listed in the same alphabetical order as the declarations above. With 77 ids, keeping
         * both lists in that order makes an id absent from one list easy to spot.
         */
        @Override
        protected void initialize() {
            instance.addValueId(addressVt1);
            instance.addValueId(addressVt2);
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bc003);
            instance.addValueId(cb000);
            instance.addValueId(einkuenfte);
            instance.addValueId(erbteilungdatumEb);
            instance.addValueId(geburtsjahrEb);
            instance.addValueId(lb002);
            instance.addValueId(lb003);
            instance.addValueId(lb004);
            instance.addValueId(lb005);
            instance.addValueId(lb006);
            instance.addValueId(lb007);
            instance.addValueId(lb008);
            instance.addValueId(lb009);
            instance.addValueId(lb010);
            instance.addValueId(lb011);
            instance.addValueId(lb012);
            instance.addValueId(lbTaxYear);
            instance.addValueId(nameEb);
            instance.addValueId(nameVornameSt);
            instance.addValueId(nameVt);
            instance.addValueId(nr002);
            instance.addValueId(nr003);
            instance.addValueId(nr004);
            instance.addValueId(nr005);
            instance.addValueId(nr006);
            instance.addValueId(nr007);
            instance.addValueId(nr009);
            instance.addValueId(nr010);
            instance.addValueId(nr011);
            instance.addValueId(nr012);
            instance.addValueId(nr014);
            instance.addValueId(nr015);
            instance.addValueId(nr016);
            instance.addValueId(nr018);
            instance.addValueId(nrz095);
            instance.addValueId(nrz096);
            instance.addValueId(nrz100);
            instance.addValueId(nrz101);
            instance.addValueId(pidNummerSt);
            instance.addValueId(reineinkommen);
            instance.addValueId(reinvermoegen);
            instance.addValueId(table000);
            instance.addValueId(table001);
            instance.addValueId(table002);
            instance.addValueId(table003);
            instance.addValueId(table004);
            instance.addValueId(table005);
            instance.addValueId(table006);
            instance.addValueId(table007);
            instance.addValueId(table008);
            instance.addValueId(table009);
            instance.addValueId(table010);
            instance.addValueId(table011);
            instance.addValueId(telefonVt);
            instance.addValueId(todestagEb);
            instance.addValueId(tx011);
            instance.addValueId(tx012);
            instance.addValueId(tx013);
            instance.addValueId(tx014);
            instance.addValueId(tx015);
            instance.addValueId(tx016);
            instance.addValueId(tx017);
            instance.addValueId(tx018);
            instance.addValueId(tx019);
            instance.addValueId(tx020);
            instance.addValueId(tx021);
            instance.addValueId(tx022);
            instance.addValueId(tx023);
            instance.addValueId(txUuid);
            instance.addValueId(vermoegen);
            instance.addValueId(verwandtschaftsgradEb);
            instance.addValueId(vornameEb);
            instance.addValueId(wohnsitzEb);
        }

    }

    /**
     * Value ids of the F246 form.
     */
    public static final class CapitalSection extends ValueNamespace {

        /**
         * Named formCode, as in HeirSection.
         */
        public final static String formCode = "F246";

        /**
         * Must stay above the id fields for the same forward-reference reason as in the other
         * forms.
         */
        private static final CapitalSection instance = new CapitalSection(root, "F246");

        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
        public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
        public static final BooleanValueId bc005 = new BooleanValueId(instance, "Bc005", "", false);
        public static final BooleanValueId bc010 = new BooleanValueId(instance, "Bc010", "", false);
        public static final BooleanValueId bc011 = new BooleanValueId(instance, "Bc011", "", false);
        public static final BooleanValueId bemerkungen = new BooleanValueId(instance, "Bemerkungen", "", false);
        /**
         * The A and B suffixed ids are independent ids, each with its own string, not variants
         * derived from the base id.
         */
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb000A = new FixedValueId(instance, "Cb000A", "");
        public static final FixedValueId cb000B = new FixedValueId(instance, "Cb000B", "");
        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb001A = new FixedValueId(instance, "Cb001A", "");
        public static final FixedValueId cb001B = new FixedValueId(instance, "Cb001B", "");
        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb002A = new FixedValueId(instance, "Cb002A", "");
        public static final FixedValueId cb002B = new FixedValueId(instance, "Cb002B", "");
        public static final FixedValueId cb003B = new FixedValueId(instance, "Cb003B", "");
        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public static final FixedValueId cb004B = new FixedValueId(instance, "Cb004B", "");
        public static final FixedValueId cb005B = new FixedValueId(instance, "Cb005B", "");
        public static final FixedValueId cb006B = new FixedValueId(instance, "Cb006B", "");
        public static final FixedValueId cb007B = new FixedValueId(instance, "Cb007B", "");
        public static final FixedValueId cb008B = new FixedValueId(instance, "Cb008B", "");
        public static final FixedValueId cb009B = new FixedValueId(instance, "Cb009B", "");
        public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
        public static final FixedValueId cb010B = new FixedValueId(instance, "Cb010B", "");
        public static final FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");
        public static final FixedValueId cb011B = new FixedValueId(instance, "Cb011B", "");
        public static final FixedValueId Cb012B = new FixedValueId(instance, "Cb012B", "");
        public static final FixedValueId Cb013B = new FixedValueId(instance, "Cb013B", "");
        public static final FixedValueId Cb014B = new FixedValueId(instance, "Cb014B", "");
        public static final FixedValueId Cb015B = new FixedValueId(instance, "Cb015B", "");
        public static final FixedValueId Cb016B = new FixedValueId(instance, "Cb016B", "");
        public static final FixedValueId Cb017B = new FixedValueId(instance, "Cb017B", "");
        public static final FixedValueId Cb018B = new FixedValueId(instance, "Cb018B", "");
        public static final FixedValueId Cb032 = new FixedValueId(instance, "Cb032", "");
        public static final FixedValueId Cb033 = new FixedValueId(instance, "Cb033", "");
        /**
         * Dt000 and Dt001 are the only RangeValueId entries in this namespace.
         */
        public static final RangeValueId Dt000 = new RangeValueId(instance, "Dt000", "");
        public static final RangeValueId Dt001 = new RangeValueId(instance, "Dt001", "");
        /**
         * LbTaxYear1, LbTaxYear2, lbTb000 and LbTbGuthaben are the only ListValueId entries.
         */
        public static final ListValueId LbTaxYear1 = new ListValueId(instance, "LbTaxYear1", "");
        public static final ListValueId LbTaxYear2 = new ListValueId(instance, "LbTaxYear2", "");
        public static final ListValueId lbTb000 = new ListValueId(instance, "LbTb000", "");
        public static final ListValueId LbTbGuthaben = new ListValueId(instance, "LbTbGuthaben", "");
        /**
         * The Li* flags, including LiMunicipalityID, pass true as the last argument. Bc004 and the
         * Name_Vorname_ST* flags pass false. A new flag in either group follows the same pattern.
         */
        public static final BooleanValueId Li000 = new BooleanValueId(instance, "Li000", "", true);
        public static final BooleanValueId Li000_D = new BooleanValueId(instance, "Li000_D", "", true);
        public static final BooleanValueId Li001 = new BooleanValueId(instance, "Li001", "", true);
        public static final BooleanValueId Li001B = new BooleanValueId(instance, "Li001B", "", true);
        public static final BooleanValueId Li002B = new BooleanValueId(instance, "Li002B", "", true);
        public static final BooleanValueId LiMunicipalityID = new BooleanValueId(instance, "LiMunicipalityID", "", true);
        /**
         * Name_Vorname_ST and its Page1 to Page5 variants are six separate ids, each with its own
         * string.
         */
        public static final BooleanValueId Name_Vorname_ST = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId Name_Vorname_ST_Page1 = new BooleanValueId(instance, "Name_Vorname_ST_Page1", "", false);
        public static final BooleanValueId Name_Vorname_ST_Page2 = new BooleanValueId(instance, "Name_Vorname_ST_Page2", "", false);
        public static final BooleanValueId Name_Vorname_ST_Page3 = new BooleanValueId(instance, "Name_Vorname_ST_Page3", "", false);
        public static final BooleanValueId Name_Vorname_ST_Page4 = new BooleanValueId(instance, "Name_Vorname_ST_Page4", "", false);
        public static final BooleanValueId Name_Vorname_ST_Page5 = new BooleanValueId(instance, "Name_Vorname_ST_Page5", "", false);
        /**
         * The A, B and _D suffixes form separate ids next to the bare number. Not every number has
         * every variant; for example, Nr008 and Nr009 exist only with suffixes.
         */
        public static final NumericValueId Nr000 = new NumericValueId(instance, "Nr000", "");
        public static final NumericValueId Nr000_D = new NumericValueId(instance, "Nr000_D", "");
        public static final NumericValueId Nr001 = new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId Nr001A = new NumericValueId(instance, "Nr001A", "");
        public static final NumericValueId Nr002A = new NumericValueId(instance, "Nr002A", "");
        public static final NumericValueId Nr002_D = new NumericValueId(instance, "Nr002_D", "");
        public static final NumericValueId Nr003 = new NumericValueId(instance, "Nr003", "");
        public static final NumericValueId Nr003A = new NumericValueId(instance, "Nr003A", "");
        public static final NumericValueId Nr003B = new NumericValueId(instance, "Nr003B", "");
        public static final NumericValueId Nr003_D = new NumericValueId(instance, "Nr003_D", "");
        public static final NumericValueId Nr004 = new NumericValueId(instance, "Nr004", "");
        public static final NumericValueId Nr004A = new NumericValueId(instance, "Nr004A", "");
        public static final NumericValueId Nr004B = new NumericValueId(instance, "Nr004B", "");
        public static final NumericValueId Nr004_D = new NumericValueId(instance, "Nr004_D", "");
        public static final NumericValueId Nr005 = new NumericValueId(instance, "Nr005", "");
        public static final NumericValueId Nr005B = new NumericValueId(instance, "Nr005B", "");
        public static final NumericValueId Nr005_D = new NumericValueId(instance, "Nr005_D", "");
        public static final NumericValueId Nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId Nr006A = new NumericValueId(instance, "Nr006A", "");
        public static final NumericValueId Nr006B = new NumericValueId(instance, "Nr006B", "");
        public static final NumericValueId Nr006_D = new NumericValueId(instance, "Nr006_D", "");
        public static final NumericValueId Nr007 = new NumericValueId(instance, "Nr007", "");
        public static final NumericValueId Nr007A = new NumericValueId(instance, "Nr007A", "");
        public static final NumericValueId Nr007B = new NumericValueId(instance, "Nr007B", "");
        public static final NumericValueId Nr007_D = new NumericValueId(instance, "Nr007_D", "");
        public static final NumericValueId Nr008A = new NumericValueId(instance, "Nr008A", "");
        public static final NumericValueId Nr008B = new NumericValueId(instance, "Nr008B", "");
        public static final NumericValueId Nr008_D = new NumericValueId(instance, "Nr008_D", "");
        public static final NumericValueId Nr009A = new NumericValueId(instance, "Nr009A", "");
        public static final NumericValueId Nr009B = new NumericValueId(instance, "Nr009B", "");
        public static final NumericValueId Nr009_D = new NumericValueId(instance, "Nr009_D", "");
        public static final NumericValueId Nr010 = new NumericValueId(instance, "Nr010", "");
        public static final NumericValueId Nr010A = new NumericValueId(instance, "Nr010A", "");
        public static final NumericValueId Nr010B = new NumericValueId(instance, "Nr010B", "");
        public static final NumericValueId Nr010_D = new NumericValueId(instance, "Nr010_D", "");
        public static final NumericValueId Nr011 = new NumericValueId(instance, "Nr011", "");
        public static final NumericValueId Nr011A = new NumericValueId(instance, "Nr011A", "");
        public static final NumericValueId Nr011B = new NumericValueId(instance, "Nr011B", "");
        public static final NumericValueId Nr011_D = new NumericValueId(instance, "Nr011_D", "");
        public static final NumericValueId Nr012 = new NumericValueId(instance, "Nr012", "");
        public static final NumericValueId Nr012A = new NumericValueId(instance, "Nr012A", "");
        public static final NumericValueId Nr012B = new NumericValueId(instance, "Nr012B", "");
        public static final NumericValueId Nr012_D = new NumericValueId(instance, "Nr012_D", "");
        public static final NumericValueId Nr013 = new NumericValueId(instance, "Nr013", "");
        public static final NumericValueId Nr013A = new NumericValueId(instance, "Nr013A", "");
        /**
         * Nr013B, Nr015B, Nr017B, Nr020B, Nr023B, Nr026B, Nr029B and Nr034B are IntegerValueId,
         * while every other Nr field is NumericValueId. The declared type is part of the public
         * field, so changing it affects every caller that holds the field as that type.
         */
        public static final IntegerValueId Nr013B = new IntegerValueId(instance, "Nr013B", "");
        public static final NumericValueId Nr013_D = new NumericValueId(instance, "Nr013_D", "");
        public static final NumericValueId Nr014 = new NumericValueId(instance, "Nr014", "");
        public static final NumericValueId Nr014A = new NumericValueId(instance, "Nr014A", "");
        public static final NumericValueId Nr014B = new NumericValueId(instance, "Nr014B", "");
        public static final NumericValueId Nr015 = new NumericValueId(instance, "Nr015", "");
        public static final NumericValueId Nr015A = new NumericValueId(instance, "Nr015A", "");
        public static final IntegerValueId Nr015B = new IntegerValueId(instance, "Nr015B", "");
        public static final NumericValueId Nr016A = new NumericValueId(instance, "Nr016A", "");
        public static final NumericValueId Nr016B = new NumericValueId(instance, "Nr016B", "");
        public static final NumericValueId Nr017A = new NumericValueId(instance, "Nr017A", "");
        public static final IntegerValueId Nr017B = new IntegerValueId(instance, "Nr017B", "");
        public static final NumericValueId Nr018A = new NumericValueId(instance, "Nr018A", "");
        public static final NumericValueId Nr018B = new NumericValueId(instance, "Nr018B", "");
        public static final NumericValueId Nr019A = new NumericValueId(instance, "Nr019A", "");
        public static final NumericValueId Nr019B = new NumericValueId(instance, "Nr019B", "");
        public static final NumericValueId Nr020A = new NumericValueId(instance, "Nr020A", "");
        public static final IntegerValueId Nr020B = new IntegerValueId(instance, "Nr020B", "");
        public static final NumericValueId Nr021 = new NumericValueId(instance, "Nr021", "");
        public static final NumericValueId Nr021A = new NumericValueId(instance, "Nr021A", "");
        public static final NumericValueId Nr021B = new NumericValueId(instance, "Nr021B", "");
        public static final NumericValueId Nr022 = new NumericValueId(instance, "Nr022", "");
        public static final NumericValueId Nr022A = new NumericValueId(instance, "Nr022A", "");
        public static final NumericValueId Nr022B = new NumericValueId(instance, "Nr022B", "");
        public static final NumericValueId Nr023A = new NumericValueId(instance, "Nr023A", "");
        public static final IntegerValueId Nr023B = new IntegerValueId(instance, "Nr023B", "");
        public static final NumericValueId Nr024 = new NumericValueId(instance, "Nr024", "");
        public static final NumericValueId Nr024A = new NumericValueId(instance, "Nr024A", "");
        public static final NumericValueId Nr024B = new NumericValueId(instance, "Nr024B", "");
        public static final NumericValueId Nr025 = new NumericValueId(instance, "Nr025", "");
        public static final NumericValueId Nr025A = new NumericValueId(instance, "Nr025A", "");
        public static final NumericValueId Nr025B = new NumericValueId(instance, "Nr025B", "");
        public static final NumericValueId Nr026 = new NumericValueId(instance, "Nr026", "");
        public static final NumericValueId Nr026A = new NumericValueId(instance, "Nr026A", "");
        public static final IntegerValueId Nr026B = new IntegerValueId(instance, "Nr026B", "");
        public static final NumericValueId Nr027 = new NumericValueId(instance, "Nr027", "");
        public static final NumericValueId Nr027A = new NumericValueId(instance, "Nr027A", "");
        public static final NumericValueId Nr027B = new NumericValueId(instance, "Nr027B", "");
        public static final NumericValueId Nr028 = new NumericValueId(instance, "Nr028", "");
        public static final NumericValueId Nr028A = new NumericValueId(instance, "Nr028A", "");
        public static final NumericValueId Nr028B = new NumericValueId(instance, "Nr028B", "");
        public static final NumericValueId Nr029A = new NumericValueId(instance, "Nr029A", "");
        public static final IntegerValueId Nr029B = new IntegerValueId(instance, "Nr029B", "");
        public static final NumericValueId Nr030A = new NumericValueId(instance, "Nr030A", "");
        public static final NumericValueId Nr030B = new NumericValueId(instance, "Nr030B", "");
        public static final NumericValueId Nr031 = new NumericValueId(instance, "Nr031", "");
        public static final NumericValueId Nr031A = new NumericValueId(instance, "Nr031A", "");
        public static final NumericValueId Nr031B = new NumericValueId(instance, "Nr031B", "");
        public static final NumericValueId Nr032A = new NumericValueId(instance, "Nr032A", "");
        public static final NumericValueId Nr032B = new NumericValueId(instance, "Nr032B", "");
        public static final NumericValueId Nr033 = new NumericValueId(instance, "Nr033", "");
        public static final NumericValueId Nr033A = new NumericValueId(instance, "Nr033A", "");
        public static final NumericValueId Nr033B = new NumericValueId(instance, "Nr033B", "");
        public static final NumericValueId Nr034 = new NumericValueId(instance, "Nr034", "");
        public static final NumericValueId Nr034A = new NumericValueId(instance, "Nr034A", "");
        public static final IntegerValueId Nr034B = new IntegerValueId(instance, "Nr034B", "");
        /**
         * The value type is chosen per key, not per number. Nr035 is an IntegerValueId while
         * Nr035A and Nr035B are NumericValueId. The same split occurs for Nr039A/Nr039B,
         * Nr052/Nr052A and Nr065A. Check the type of each sibling before copying one as a
         * template.
         */
        public static final IntegerValueId formNr035 = new IntegerValueId(instance, "Nr035", "");
        public static final NumericValueId formNr035A = new NumericValueId(instance, "Nr035A", "");
        public static final NumericValueId formNr035B = new NumericValueId(instance, "Nr035B", "");
        public static final IntegerValueId formNr036 = new IntegerValueId(instance, "Nr036", "");
        public static final NumericValueId formNr036A = new NumericValueId(instance, "Nr036A", "");
        public static final NumericValueId formNr036B = new NumericValueId(instance, "Nr036B", "");
        public static final NumericValueId formNr037A = new NumericValueId(instance, "Nr037A", "");
        public static final NumericValueId formNr037B = new NumericValueId(instance, "Nr037B", "");
        public static final IntegerValueId formNr038 = new IntegerValueId(instance, "Nr038", "");
        public static final NumericValueId formNr038A = new NumericValueId(instance, "Nr038A", "");
        public static final NumericValueId formNr038B = new NumericValueId(instance, "Nr038B", "");
        public static final NumericValueId formNr039A = new NumericValueId(instance, "Nr039A", "");
        public static final IntegerValueId formNr039B = new IntegerValueId(instance, "Nr039B", "");
        public static final NumericValueId formNr040 = new NumericValueId(instance, "Nr040", "");
        public static final NumericValueId formNr040A = new NumericValueId(instance, "Nr040A", "");
        public static final NumericValueId formNr040B = new NumericValueId(instance, "Nr040B", "");
        public static final NumericValueId formNr041 = new NumericValueId(instance, "Nr041", "");
        public static final NumericValueId formNr041A = new NumericValueId(instance, "Nr041A", "");
        public static final NumericValueId formNr041B = new NumericValueId(instance, "Nr041B", "");
        public static final NumericValueId formNr042 = new NumericValueId(instance, "Nr042", "");
        public static final NumericValueId formNr042A = new NumericValueId(instance, "Nr042A", "");
        public static final NumericValueId formNr043 = new NumericValueId(instance, "Nr043", "");
        public static final NumericValueId formNr044 = new NumericValueId(instance, "Nr044", "");
        public static final NumericValueId formNr045 = new NumericValueId(instance, "Nr045", "");
        public static final NumericValueId formNr045A = new NumericValueId(instance, "Nr045A", "");
        public static final NumericValueId formNr046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId formNr046A = new NumericValueId(instance, "Nr046A", "");
        public static final NumericValueId formNr047 = new NumericValueId(instance, "Nr047", "");
        public static final NumericValueId formNr047A = new NumericValueId(instance, "Nr047A", "");
        public static final NumericValueId formNr048 = new NumericValueId(instance, "Nr048", "");
        public static final NumericValueId formNr048A = new NumericValueId(instance, "Nr048A", "");
        public static final NumericValueId formNr049 = new NumericValueId(instance, "Nr049", "");
        public static final NumericValueId formNr049A = new NumericValueId(instance, "Nr049A", "");
        public static final NumericValueId formNr050 = new NumericValueId(instance, "Nr050", "");
        public static final NumericValueId formNr050A = new NumericValueId(instance, "Nr050A", "");
        public static final NumericValueId formNr051 = new NumericValueId(instance, "Nr051", "");
        public static final NumericValueId formNr051A = new NumericValueId(instance, "Nr051A", "");
        public static final NumericValueId formNr052 = new NumericValueId(instance, "Nr052", "");
        public static final IntegerValueId formNr052A = new IntegerValueId(instance, "Nr052A", "");
        public static final NumericValueId formNr053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId formNr053A = new NumericValueId(instance, "Nr053A", "");
        public static final NumericValueId formNr054 = new NumericValueId(instance, "Nr054", "");
        public static final NumericValueId formNr054A = new NumericValueId(instance, "Nr054A", "");
        public static final NumericValueId formNr055A = new NumericValueId(instance, "Nr055A", "");
        public static final NumericValueId formNr056A = new NumericValueId(instance, "Nr056A", "");
        public static final NumericValueId formNr057A = new NumericValueId(instance, "Nr057A", "");
        public static final NumericValueId formNr058A = new NumericValueId(instance, "Nr058A", "");
        public static final NumericValueId formNr059A = new NumericValueId(instance, "Nr059A", "");
        public static final NumericValueId formNr060A = new NumericValueId(instance, "Nr060A", "");
        public static final NumericValueId formNr061A = new NumericValueId(instance, "Nr061A", "");
        public static final NumericValueId formNr062A = new NumericValueId(instance, "Nr062A", "");
        public static final NumericValueId formNr063A = new NumericValueId(instance, "Nr063A", "");
        public static final NumericValueId formNr064A = new NumericValueId(instance, "Nr064A", "");
        public static final IntegerValueId formNr065A = new IntegerValueId(instance, "Nr065A", "");
        public static final NumericValueId formNr066A = new NumericValueId(instance, "Nr066A", "");
        public static final NumericValueId formNr067A = new NumericValueId(instance, "Nr067A", "");
        /**
         * The Nr numbers are not contiguous. Several numbers between 067 and 071, and later ones
         * such as 074, 078 and 106 to 108, have no id. A loop over a numeric range would therefore
         * hit names that do not exist here.
         */
        public static final NumericValueId formNr071 = new NumericValueId(instance, "Nr071", "");
        public static final NumericValueId formNr072 = new NumericValueId(instance, "Nr072", "");
        public static final NumericValueId formNr073 = new NumericValueId(instance, "Nr073", "");
        public static final NumericValueId formNr075 = new NumericValueId(instance, "Nr075", "");
        public static final NumericValueId formNr076 = new NumericValueId(instance, "Nr076", "");
        public static final NumericValueId formNr077 = new NumericValueId(instance, "Nr077", "");
        public static final NumericValueId formNr079 = new NumericValueId(instance, "Nr079", "");
        public static final NumericValueId formNr080 = new NumericValueId(instance, "Nr080", "");
        public static final NumericValueId formNr081 = new NumericValueId(instance, "Nr081", "");
        public static final NumericValueId formNr082 = new NumericValueId(instance, "Nr082", "");
        public static final NumericValueId formNr083 = new NumericValueId(instance, "Nr083", "");
        public static final NumericValueId formNr084 = new NumericValueId(instance, "Nr084", "");
        public static final NumericValueId formNr085 = new NumericValueId(instance, "Nr085", "");
        public static final NumericValueId formNr085B = new NumericValueId(instance, "Nr085B", "");
        public static final NumericValueId formNr086 = new NumericValueId(instance, "Nr086", "");
        public static final NumericValueId formNr087 = new NumericValueId(instance, "Nr087", "");
        public static final NumericValueId formNr088 = new NumericValueId(instance, "Nr088", "");
        public static final NumericValueId formNr089 = new NumericValueId(instance, "Nr089", "");
        public static final NumericValueId formNr090 = new NumericValueId(instance, "Nr090", "");
        public static final NumericValueId formNr091 = new NumericValueId(instance, "Nr091", "");
        public static final NumericValueId formNr092 = new NumericValueId(instance, "Nr092", "");
        public static final NumericValueId formNr093 = new NumericValueId(instance, "Nr093", "");
        public static final NumericValueId formNr094 = new NumericValueId(instance, "Nr094", "");
        public static final NumericValueId formNr095 = new NumericValueId(instance, "Nr095", "");
        public static final NumericValueId formNr096 = new NumericValueId(instance, "Nr096", "");
        public static final NumericValueId formNr097 = new NumericValueId(instance, "Nr097", "");
        public static final NumericValueId formNr098 = new NumericValueId(instance, "Nr098", "");
        public static final NumericValueId formNr099 = new NumericValueId(instance, "Nr099", "");
        public static final NumericValueId formNr100 = new NumericValueId(instance, "Nr100", "");
        public static final NumericValueId formNr101 = new NumericValueId(instance, "Nr101", "");
        public static final NumericValueId formNr102 = new NumericValueId(instance, "Nr102", "");
        public static final NumericValueId formNr103 = new NumericValueId(instance, "Nr103", "");
        public static final NumericValueId formNr104 = new NumericValueId(instance, "Nr104", "");
        public static final NumericValueId formNr105 = new NumericValueId(instance, "Nr105", "");
        public static final NumericValueId formNr109 = new NumericValueId(instance, "Nr109", "");
        public static final IntegerValueId formNr110 = new IntegerValueId(instance, "Nr110", "");
        public static final NumericValueId formNr111 = new NumericValueId(instance, "Nr111", "");
        public static final NumericValueId formNr112 = new NumericValueId(instance, "Nr112", "");
        public static final NumericValueId formNr113 = new NumericValueId(instance, "Nr113", "");
        public static final NumericValueId formNr201 = new NumericValueId(instance, "Nr201", "");
        public static final NumericValueId formNr204 = new NumericValueId(instance, "Nr204", "");
        public static final NumericValueId formNr206 = new NumericValueId(instance, "Nr206", "");
        public static final NumericValueId formNr214 = new NumericValueId(instance, "Nr214", "");
        public static final NumericValueId formNr215 = new NumericValueId(instance, "Nr215", "");
        public static final NumericValueId formNr541 = new NumericValueId(instance, "Nr541", "");
        public static final NumericValueId formNr544 = new NumericValueId(instance, "Nr544", "");
        /**
         * The Nrz keys form a separate series from the Nr keys. formNrz072 and formNr072 are two
         * distinct ids with different keys.
         */
        public static final NumericValueId formNrz070 = new NumericValueId(instance, "Nrz070", "");
        public static final NumericValueId formNrz072 = new NumericValueId(instance, "Nrz072", "");
        public static final NumericValueId formNrz075 = new NumericValueId(instance, "Nrz075", "");
        public static final NumericValueId formNrz076A = new NumericValueId(instance, "Nrz076A", "");
        public static final NumericValueId formNrz077A = new NumericValueId(instance, "Nrz077A", "");
        public static final NumericValueId formNrz078A = new NumericValueId(instance, "Nrz078A", "");
        public static final NumericValueId formNrz081 = new NumericValueId(instance, "Nrz081", "");
        /**
         * Keys with underscores lose the underscore in the field name: "Nrz110_mit" becomes
         * formNrz110Mit. Search by the string when tracing a key, because the field names do not
         * show the separator.
         */
        public static final NumericValueId formNrz110Mit = new NumericValueId(instance, "Nrz110_mit", "");
        public static final NumericValueId formNrz110Ohne = new NumericValueId(instance, "Nrz110_ohne", "");
        public static final NumericValueId formNrz111Mit = new NumericValueId(instance, "Nrz111_mit", "");
        public static final NumericValueId formNrz111Ohne = new NumericValueId(instance, "Nrz111_ohne", "");
        public static final NumericValueId formNrz112Mit = new NumericValueId(instance, "Nrz112_mit", "");
        public static final NumericValueId formNrz112Ohne = new NumericValueId(instance, "Nrz112_ohne", "");
        public static final NumericValueId formNrz113Mit = new NumericValueId(instance, "Nrz113_mit", "");
        public static final NumericValueId formNrz113Ohne = new NumericValueId(instance, "Nrz113_ohne", "");
        /**
         * Here the underscore sits between two numbers, so formNrz425465 reads as one number even
         * though the key is "Nrz425_465".
         */
        public static final NumericValueId formNrz425465 = new NumericValueId(instance, "Nrz425_465", "");
        /**
         * One overall flag and five numbered page flags, Page1 to Page5. All six are built with
         * the same trailing false as bc004. A further page needs its own key and field, since
         * nothing derives these names from a count.
         */
        public static final BooleanValueId formPidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public static final BooleanValueId formPidNummerStPage1 = new BooleanValueId(instance, "PID_Nummer_ST_Page1", "", false);
        public static final BooleanValueId formPidNummerStPage2 = new BooleanValueId(instance, "PID_Nummer_ST_Page2", "", false);
        public static final BooleanValueId formPidNummerStPage3 = new BooleanValueId(instance, "PID_Nummer_ST_Page3", "", false);
        public static final BooleanValueId formPidNummerStPage4 = new BooleanValueId(instance, "PID_Nummer_ST_Page4", "", false);
        public static final BooleanValueId formPidNummerStPage5 = new BooleanValueId(instance, "PID_Nummer_ST_Page5", "", false);
        /**
         * These are the only StringValueId entries. Their keys mix suffixed and unsuffixed names
         * (Table003 has no letter), so match the exact string.
         */
        public static final StringValueId formTable000A = new StringValueId(instance, "Table000A", "");
        public static final StringValueId formTable001A = new StringValueId(instance, "Table001A", "");
        public static final StringValueId formTable001B = new StringValueId(instance, "Table001B", "");
        public static final StringValueId formTable002B = new StringValueId(instance, "Table002B", "");
        public static final StringValueId formTable003 = new StringValueId(instance, "Table003", "");
        public static final StringValueId tb000 = new StringValueId(instance, "Tb000", "");
        /**
         * Keys may keep underscores that the field names drop. Field tb000D carries key Tb000_D, and
         * tx001BP below carries Tx001B_P. Anything that looks values up by text has to use the key,
         * not the field name.
         */
        public static final StringValueId tb000D = new StringValueId(instance, "Tb000_D", "");
        public static final StringValueId tb002 = new StringValueId(instance, "Tb002", "");
        public static final StringValueId tb003 = new StringValueId(instance, "Tb003", "");
        public static final StringValueId tb004 = new StringValueId(instance, "Tb004", "");
        public static final StringValueId tbGuthaben = new StringValueId(instance, "TbGuthaben", "");
        public static final BooleanValueId tx001BP = new BooleanValueId(instance, "Tx001B_P", "", false);
        public static final BooleanValueId tx001D = new BooleanValueId(instance, "Tx001_D", "", false);
        public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
        public static final BooleanValueId tx002A = new BooleanValueId(instance, "Tx002A", "", false);
        public static final BooleanValueId tx002B = new BooleanValueId(instance, "Tx002B", "", false);
        public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
        public static final BooleanValueId tx003B = new BooleanValueId(instance, "Tx003B", "", false);
        public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
        public static final BooleanValueId tx004B = new BooleanValueId(instance, "Tx004B", "", false);
        public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
        public static final BooleanValueId tx005A = new BooleanValueId(instance, "Tx005A", "", false);
        public static final BooleanValueId tx005B = new BooleanValueId(instance, "Tx005B", "", false);
        public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
        public static final BooleanValueId tx006A = new BooleanValueId(instance, "Tx006A", "", false);
        public static final BooleanValueId tx006B = new BooleanValueId(instance, "Tx006B", "", false);
        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx007A = new BooleanValueId(instance, "Tx007A", "", false);
        public static final BooleanValueId tx007B = new BooleanValueId(instance, "Tx007B", "", false);
        public static final BooleanValueId tx008A = new BooleanValueId(instance, "Tx008A", "", false);
        public static final BooleanValueId tx008B = new BooleanValueId(instance, "Tx008B", "", false);
        public static final BooleanValueId tx009A = new BooleanValueId(instance, "Tx009A", "", false);
        public static final BooleanValueId tx009B = new BooleanValueId(instance, "Tx009B", "", false);
        public static final BooleanValueId tx011B = new BooleanValueId(instance, "Tx011B", "", false);
        public static final BooleanValueId tx012B = new BooleanValueId(instance, "Tx012B", "", false);
        public static final BooleanValueId tx013B = new BooleanValueId(instance, "Tx013B", "", false);
        public static final BooleanValueId tx015 = new BooleanValueId(instance, "Tx015", "", false);
        public static final BooleanValueId tx040 = new BooleanValueId(instance, "Tx040", "", false);
        public static final BooleanValueId tx043 = new BooleanValueId(instance, "Tx043", "", false);
        public static final BooleanValueId txBusinessLocation = new BooleanValueId(instance, "TxBusinessLocation", "", false);
        public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
        public static final BooleanValueId txMunicipalityAU = new BooleanValueId(instance, "TxMunicipalityAU", "", false);
        public static final BooleanValueId txUUID = new BooleanValueId(instance, "TxUUID", "", false);

        /** Retrieves the single instance.
         * @return  The single instance.
         */
        public static CapitalSection getInstance() { return instance; }

        /**
         * The constructor is private, so the instance field is the only object. The form code F246 is
         * the id this namespace is known by under the root.
         */
        private CapitalSection(ValueConstants parent, String id) {
            super(parent, id);
          }

        // Registers the local value ids together with those declared elsewhere in this class, in key order.
        @Override
        protected void initialize() {
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bc003);
            instance.addValueId(bc004);
            instance.addValueId(bc005);
            instance.addValueId(bc010);
            instance.addValueId(bc011);
            instance.addValueId(bemerkungen);
            instance.addValueId(cb000);
            instance.addValueId(cb000A);
            instance.addValueId(cb000B);
            instance.addValueId(cb001);
            instance.addValueId(cb001A);
            instance.addValueId(cb001B);
            instance.addValueId(cb002);
            instance.addValueId(cb002A);
            instance.addValueId(cb002B);
            instance.addValueId(cb003B);
            instance.addValueId(cb004);
            instance.addValueId(cb004B);
            instance.addValueId(cb005B);
            instance.addValueId(cb006B);
            instance.addValueId(cb007B);
            instance.addValueId(cb008B);
            instance.addValueId(cb009B);
            instance.addValueId(cb010);
            instance.addValueId(cb010B);
            instance.addValueId(cb011);
            instance.addValueId(cb011B);
            instance.addValueId(Cb012B);
            instance.addValueId(Cb013B);
            instance.addValueId(Cb014B);
            instance.addValueId(Cb015B);
            instance.addValueId(Cb016B);
            instance.addValueId(Cb017B);
            instance.addValueId(Cb018B);
            instance.addValueId(Cb032);
            instance.addValueId(Cb033);
            instance.addValueId(Dt000);
            instance.addValueId(Dt001);
            instance.addValueId(LbTaxYear1);
            instance.addValueId(LbTaxYear2);
            instance.addValueId(lbTb000);
            instance.addValueId(LbTbGuthaben);
            instance.addValueId(Li000);
            instance.addValueId(Li000_D);
            instance.addValueId(Li001);
            instance.addValueId(Li001B);
            instance.addValueId(Li002B);
            instance.addValueId(LiMunicipalityID);
            instance.addValueId(Name_Vorname_ST);
            instance.addValueId(Name_Vorname_ST_Page1);
            instance.addValueId(Name_Vorname_ST_Page2);
            instance.addValueId(Name_Vorname_ST_Page3);
            instance.addValueId(Name_Vorname_ST_Page4);
            instance.addValueId(Name_Vorname_ST_Page5);
            instance.addValueId(Nr000);
            instance.addValueId(Nr000_D);
            instance.addValueId(Nr001);
            instance.addValueId(Nr001A);
            instance.addValueId(Nr002A);
            instance.addValueId(Nr002_D);
            instance.addValueId(Nr003);
            instance.addValueId(Nr003A);
            instance.addValueId(Nr003B);
            instance.addValueId(Nr003_D);
            instance.addValueId(Nr004);
            instance.addValueId(Nr004A);
            instance.addValueId(Nr004B);
            instance.addValueId(Nr004_D);
            instance.addValueId(Nr005);
            instance.addValueId(Nr005B);
            instance.addValueId(Nr005_D);
            instance.addValueId(Nr006);
            instance.addValueId(Nr006A);
            instance.addValueId(Nr006B);
            instance.addValueId(Nr006_D);
            instance.addValueId(Nr007);
            instance.addValueId(Nr007A);
            instance.addValueId(Nr007B);
            instance.addValueId(Nr007_D);
            instance.addValueId(Nr008A);
            instance.addValueId(Nr008B);
            instance.addValueId(Nr008_D);
            instance.addValueId(Nr009A);
            instance.addValueId(Nr009B);
            instance.addValueId(Nr009_D);
            instance.addValueId(Nr010);
            instance.addValueId(Nr010A);
            instance.addValueId(Nr010B);
            instance.addValueId(Nr010_D);
            instance.addValueId(Nr011);
            instance.addValueId(Nr011A);
            instance.addValueId(Nr011B);
            instance.addValueId(Nr011_D);
            instance.addValueId(Nr012);
            instance.addValueId(Nr012A);
            instance.addValueId(Nr012B);
            instance.addValueId(Nr012_D);
            instance.addValueId(Nr013);
            instance.addValueId(Nr013A);
            instance.addValueId(Nr013B);
            instance.addValueId(Nr013_D);
            instance.addValueId(Nr014);
            instance.addValueId(Nr014A);
            instance.addValueId(Nr014B);
            instance.addValueId(Nr015);
            instance.addValueId(Nr015A);
            instance.addValueId(Nr015B);
            instance.addValueId(Nr016A);
            instance.addValueId(Nr016B);
            instance.addValueId(Nr017A);
            instance.addValueId(Nr017B);
            instance.addValueId(Nr018A);
            instance.addValueId(Nr018B);
            instance.addValueId(Nr019A);
            instance.addValueId(Nr019B);
            instance.addValueId(Nr020A);
            instance.addValueId(Nr020B);
            instance.addValueId(Nr021);
            instance.addValueId(Nr021A);
            instance.addValueId(Nr021B);
            instance.addValueId(Nr022);
            instance.addValueId(Nr022A);
            instance.addValueId(Nr022B);
            instance.addValueId(Nr023A);
            instance.addValueId(Nr023B);
            instance.addValueId(Nr024);
            instance.addValueId(Nr024A);
            instance.addValueId(Nr024B);
            instance.addValueId(Nr025);
            instance.addValueId(Nr025A);
            instance.addValueId(Nr025B);
            instance.addValueId(Nr026);
            instance.addValueId(Nr026A);
            instance.addValueId(Nr026B);
            instance.addValueId(Nr027);
            instance.addValueId(Nr027A);
            instance.addValueId(Nr027B);
            instance.addValueId(Nr028);
            instance.addValueId(Nr028A);
            instance.addValueId(Nr028B);
            instance.addValueId(Nr029A);
            instance.addValueId(Nr029B);
            instance.addValueId(Nr030A);
            instance.addValueId(Nr030B);
            instance.addValueId(Nr031);
            instance.addValueId(Nr031A);
            instance.addValueId(Nr031B);
            instance.addValueId(Nr032A);
            instance.addValueId(Nr032B);
            instance.addValueId(Nr033);
            instance.addValueId(Nr033A);
            instance.addValueId(Nr033B);
            instance.addValueId(Nr034);
            instance.addValueId(Nr034A);
            instance.addValueId(Nr034B);
            instance.addValueId(formNr035);
            instance.addValueId(formNr035A);
            instance.addValueId(formNr035B);
            instance.addValueId(formNr036);
            instance.addValueId(formNr036A);
            instance.addValueId(formNr036B);
            instance.addValueId(formNr037A);
            instance.addValueId(formNr037B);
            instance.addValueId(formNr038);
            instance.addValueId(formNr038A);
            instance.addValueId(formNr038B);
            instance.addValueId(formNr039A);
            instance.addValueId(formNr039B);
            instance.addValueId(formNr040);
            instance.addValueId(formNr040A);
            instance.addValueId(formNr040B);
            instance.addValueId(formNr041);
            instance.addValueId(formNr041A);
            instance.addValueId(formNr041B);
            instance.addValueId(formNr042);
            instance.addValueId(formNr042A);
            instance.addValueId(formNr043);
            instance.addValueId(formNr044);
            instance.addValueId(formNr045);
            instance.addValueId(formNr045A);
            instance.addValueId(formNr046);
            instance.addValueId(formNr046A);
            instance.addValueId(formNr047);
            instance.addValueId(formNr047A);
            instance.addValueId(formNr048);
            instance.addValueId(formNr048A);
            instance.addValueId(formNr049);
            instance.addValueId(formNr049A);
            instance.addValueId(formNr050);
            instance.addValueId(formNr050A);
            instance.addValueId(formNr051);
            instance.addValueId(formNr051A);
            instance.addValueId(formNr052);
            instance.addValueId(formNr052A);
            instance.addValueId(formNr053);
            instance.addValueId(formNr053A);
            instance.addValueId(formNr054);
            instance.addValueId(formNr054A);
            instance.addValueId(formNr055A);
            instance.addValueId(formNr056A);
            instance.addValueId(formNr057A);
            instance.addValueId(formNr058A);
            instance.addValueId(formNr059A);
            instance.addValueId(formNr060A);
            instance.addValueId(formNr061A);
            instance.addValueId(formNr062A);
            instance.addValueId(formNr063A);
            instance.addValueId(formNr064A);
            instance.addValueId(formNr065A);
            instance.addValueId(formNr066A);
            instance.addValueId(formNr067A);
            instance.addValueId(formNr071);
            instance.addValueId(formNr072);
            instance.addValueId(formNr073);
            instance.addValueId(formNr075);
            instance.addValueId(formNr076);
            instance.addValueId(formNr077);
            instance.addValueId(formNr079);
            instance.addValueId(formNr080);
            instance.addValueId(formNr081);
            instance.addValueId(formNr082);
            instance.addValueId(formNr083);
            instance.addValueId(formNr084);
            instance.addValueId(formNr085);
            instance.addValueId(formNr085B);
            instance.addValueId(formNr086);
            instance.addValueId(formNr087);
            instance.addValueId(formNr088);
            instance.addValueId(formNr089);
            instance.addValueId(formNr090);
            instance.addValueId(formNr091);
            instance.addValueId(formNr092);
            instance.addValueId(formNr093);
            instance.addValueId(formNr094);
            instance.addValueId(formNr095);
            instance.addValueId(formNr096);
            instance.addValueId(formNr097);
            instance.addValueId(formNr098);
            instance.addValueId(formNr099);
            instance.addValueId(formNr100);
            instance.addValueId(formNr101);
            instance.addValueId(formNr102);
            instance.addValueId(formNr103);
            instance.addValueId(formNr104);
            instance.addValueId(formNr105);
            instance.addValueId(formNr109);
            instance.addValueId(formNr110);
            instance.addValueId(formNr111);
            instance.addValueId(formNr112);
            instance.addValueId(formNr113);
            instance.addValueId(formNr201);
            instance.addValueId(formNr204);
            instance.addValueId(formNr206);
            instance.addValueId(formNr214);
            instance.addValueId(formNr215);
            instance.addValueId(formNr541);
            instance.addValueId(formNr544);
            instance.addValueId(formNrz070);
            instance.addValueId(formNrz072);
            instance.addValueId(formNrz075);
            instance.addValueId(formNrz076A);
            instance.addValueId(formNrz077A);
            instance.addValueId(formNrz078A);
            instance.addValueId(formNrz081);
            instance.addValueId(formNrz110Mit);
            instance.addValueId(formNrz110Ohne);
            instance.addValueId(formNrz111Mit);
            instance.addValueId(formNrz111Ohne);
            instance.addValueId(formNrz112Mit);
            instance.addValueId(formNrz112Ohne);
            instance.addValueId(formNrz113Mit);
            instance.addValueId(formNrz113Ohne);
            instance.addValueId(formNrz425465);
            instance.addValueId(formPidNummerSt);
            instance.addValueId(formPidNummerStPage1);
            instance.addValueId(formPidNummerStPage2);
            instance.addValueId(formPidNummerStPage3);
            instance.addValueId(formPidNummerStPage4);
            instance.addValueId(formPidNummerStPage5);
            instance.addValueId(formTable000A);
            instance.addValueId(formTable001A);
            instance.addValueId(formTable001B);
            instance.addValueId(formTable002B);
            instance.addValueId(formTable003);
            instance.addValueId(tb000);
            instance.addValueId(tb000D);
            instance.addValueId(tb002);
            instance.addValueId(tb003);
            instance.addValueId(tb004);
            instance.addValueId(tbGuthaben);
            instance.addValueId(tx001BP);
            instance.addValueId(tx001D);
            instance.addValueId(tx002);
            instance.addValueId(tx002A);
            instance.addValueId(tx002B);
            instance.addValueId(tx003);
            instance.addValueId(tx003B);
            instance.addValueId(tx004);
            instance.addValueId(tx004B);
            instance.addValueId(tx005);
            instance.addValueId(tx005A);
            instance.addValueId(tx005B);
            instance.addValueId(tx006);
            instance.addValueId(tx006A);
            instance.addValueId(tx006B);
            instance.addValueId(tx007);
            instance.addValueId(tx007A);
            instance.addValueId(tx007B);
            instance.addValueId(tx008A);
            instance.addValueId(tx008B);
            instance.addValueId(tx009A);
            instance.addValueId(tx009B);
            instance.addValueId(tx011B);
            instance.addValueId(tx012B);
            instance.addValueId(tx013B);
            instance.addValueId(tx015);
            instance.addValueId(tx040);
            instance.addValueId(tx043);
            instance.addValueId(txBusinessLocation);
            instance.addValueId(txMunicipality);
            instance.addValueId(txMunicipalityAU);
            instance.addValueId(txUUID);
        }

    }

    /** Values for form FK. */
    public static final class PersonalDataSection extends ValueNamespace {

        /** Form code. */
        public static final String FORM_CODE = "FK";

        /**
         * This section names its code and instance constants in upper case. As in the other sections,
         * the instance must be declared before the ids that pass it to their constructors.
         */
        private static final PersonalDataSection INSTANCE = new PersonalDataSection(root, FORM_CODE);

        private static final PersonalDataSection instance = INSTANCE;

        public static final BooleanValueId bc000 = new BooleanValueId(INSTANCE, "Bc000", "", false);
        public static final FixedValueId cb014 = new FixedValueId(INSTANCE, "Cb014", "");
        public static final FixedValueId cb023 = new FixedValueId(INSTANCE, "Cb023", "");
        public static final FixedValueId cb024 = new FixedValueId(INSTANCE, "Cb024", "");
        public static final FixedValueId cb025 = new FixedValueId(INSTANCE, "Cb025", "");
        public static final RangeValueId dt002 = new RangeValueId(INSTANCE, "Dt002", "");
        public static final RangeValueId dtGeburtsdatum = new RangeValueId(INSTANCE, "DtGeburtsdatum", "");
        public static final ListValueId lbMessage2 = new ListValueId(INSTANCE, "LbMessage2", "");
        /**
         * This passes true as the last argument, where every other boolean id in this file passes
         * false. Keep that when editing or copying this declaration.
         */
        public static final BooleanValueId li000 = new BooleanValueId(INSTANCE, "Li000", "", true);
        public static final NumericValueId nr016 = new NumericValueId(INSTANCE, "Nr016", "");
        public static final NumericValueId nr017 = new NumericValueId(INSTANCE, "Nr017", "");
        public static final NumericValueId nr018 = new NumericValueId(INSTANCE, "Nr018", "");
        public static final NumericValueId nr019 = new NumericValueId(INSTANCE, "Nr019", "");
        public static final NumericValueId nr020 = new NumericValueId(INSTANCE, "Nr020", "");
        public static final StringValueId tbFremdbetreuungskosten = new StringValueId(INSTANCE, "TbFremdbetreuungskosten", "");
        public static final BooleanValueId tx000 = new BooleanValueId(INSTANCE, "Tx000", "", false);
        public static final BooleanValueId tx001 = new BooleanValueId(INSTANCE, "Tx001", "", false);
        public static final BooleanValueId tx011 = new BooleanValueId(INSTANCE, "Tx011", "", false);
        public static final BooleanValueId txFullName = new BooleanValueId(INSTANCE, "TxFullName", "", false);
        public static final BooleanValueId txName = new BooleanValueId(INSTANCE, "TxName", "", false);
        public static final BooleanValueId txVorname = new BooleanValueId(INSTANCE, "TxVorname", "", false);

        /** Retrieves the single instance.
         * @return  The single instance.
         */
        public static PersonalDataSection getInstance() { return INSTANCE; }

        private PersonalDataSection(ValueConstants parent, String id) {
          super(parent, id);
        }

        /**
         * Every one of the twenty-one ids declared above is added here, in declaration order. A new
         * field in this section needs a matching line here to belong to the namespace.
         */
        @Override
        protected void initialize() {
            INSTANCE.addValueId(bc000);
            INSTANCE.addValueId(cb014);
            INSTANCE.addValueId(cb023);
            INSTANCE.addValueId(cb024);
            INSTANCE.addValueId(cb025);
            INSTANCE.addValueId(dt002);
            INSTANCE.addValueId(dtGeburtsdatum);
            INSTANCE.addValueId(lbMessage2);
            INSTANCE.addValueId(li000);
            INSTANCE.addValueId(nr016);
            INSTANCE.addValueId(nr017);
            INSTANCE.addValueId(nr018);
            INSTANCE.addValueId(nr019);
            INSTANCE.addValueId(nr020);
            INSTANCE.addValueId(tbFremdbetreuungskosten);
            INSTANCE.addValueId(tx000);
            INSTANCE.addValueId(tx001);
            INSTANCE.addValueId(tx011);
            INSTANCE.addValueId(txFullName);
            INSTANCE.addValueId(txName);
            INSTANCE.addValueId(txVorname);
        }

    }

    /**
     * Namespace for form code FK_H with one range ID, one string ID and two boolean IDs.
     */
    public static final class ForeignCostsSection extends ValueNamespace {

        /**
         * Named formCode, unlike the code field of the other sections. Code written against the
         * other sections' code field does not compile against this one.
         */
        public static final String formCode = "FK_H";

        /**
         * Must stay above the value IDs that pass it to their constructors.
         */
        private static final ForeignCostsSection instance = new ForeignCostsSection(root, formCode);

        //
        // Ranges
        //
        public static final RangeValueId birthDate = new RangeValueId(instance,"DtGeburtsdatum", "");
        //
        // String
        //
        public static final StringValueId foreignCosts = new StringValueId(instance,"TbFremdkosten", "");
        //
        // Boolean
        //
        public static final BooleanValueId lastName = new BooleanValueId(instance,"TxName", "", false);
        public static final BooleanValueId firstName = new BooleanValueId(instance,"TxVorname", "", false);

        /**
         * Liefert das Singleton der Klasse
         **/
        public static ForeignCostsSection getInstance()
        {
            // Always returns the one instance made during class initialisation.
            return instance;
        }

        /**
         * Private so the static instance stays the only one.
         */
        private ForeignCostsSection(ValueConstants root, String code) {
            super(root, code);
        }

        /* (non-Javadoc)
         * @see com.beltavia.jtax.value.ValueNamespace#initialize()
         */
        @Override
        protected void initialize() {
            // Registers all four IDs declared above, in declaration order. Any new ID in this
            // section must be added here too.
            instance.addValueId(birthDate);
            instance.addValueId(foreignCosts);
            instance.addValueId(lastName);
            instance.addValueId(firstName);
        }

    }

    /**
     * ID/Group für G2 Formulare
     */
    public static final class G2Section extends ValueNamespace {

        public static final String code = "G2";

        /**
         * Must stay above every value ID below, since each of them is constructed with this
         * instance.
         */
        private static final G2Section instance = new G2Section(root, code);

        /**
         * The name string contains a non-ASCII letter. The source must be compiled with the
         * encoding it is saved in, or the compiled name string will differ from what is written
         * here.
         */
        public static final FixedValueId isPartialYear = new FixedValueId(instance
                                                                    ,"CbIsUnterjährig", "");
        public static final RangeValueId steuerpflichtBis = new RangeValueId(instance
                                                                               ,"DtSteuerpflichtBis", "");
        public static final RangeValueId steuerpflichtVon = new RangeValueId(instance
              ,"DtSteuerpflichtVon", "");
        /**
         * Each line number has a total ID NrXXX and three part IDs NrXXX_1 to NrXXX_3. The field
         * name lineXXXPartN mirrors the name string NrXXX_N, so when adding or renaming a line,
         * keep all four names in step.
         */
        public static final NumericValueId line001 = new NumericValueId(instance
                                                                        ,"Nr001", "");
        public static final NumericValueId line001Part1 = new NumericValueId(instance
                                                                        ,"Nr001_1", "");
        public static final NumericValueId line001Part2 = new NumericValueId(instance
                                                                        ,"Nr001_2", "");
        public static final NumericValueId line001Part3 = new NumericValueId(instance
                                                                        ,"Nr001_3", "");
        public static final NumericValueId line002 = new NumericValueId(instance
                                                                        ,"Nr002", "");
        public static final NumericValueId line002Part1 = new NumericValueId(instance
                                                                        ,"Nr002_1", "");
        public static final NumericValueId line002Part2 = new NumericValueId(instance
                                                                        ,"Nr002_2", "");
        public static final NumericValueId line002Part3 = new NumericValueId(instance
                                                                        ,"Nr002_3", "");
        public static final NumericValueId line003 = new NumericValueId(instance
                                                                        ,"Nr003", "");
        public static final NumericValueId line003Part1 = new NumericValueId(instance
                                                                        ,"Nr003_1", "");
        public static final NumericValueId line003Part2 = new NumericValueId(instance
                                                                        ,"Nr003_2", "");
        public static final NumericValueId line003Part3 = new NumericValueId(instance
                                                                        ,"Nr003_3", "");
        public static final NumericValueId line004 = new NumericValueId(instance
                                                                        ,"Nr004", "");
        public static final NumericValueId line004Part1 = new NumericValueId(instance
                                                                        ,"Nr004_1", "");
        public static final NumericValueId line004Part2 = new NumericValueId(instance
                                                                        ,"Nr004_2", "");
        public static final NumericValueId line004Part3 = new NumericValueId(instance
                                                                        ,"Nr004_3", "");
        public static final NumericValueId line005 = new NumericValueId(instance
                                                                        ,"Nr005", "");
        public static final NumericValueId line005Part1 = new NumericValueId(instance
                                                                        ,"Nr005_1", "");
        public static final NumericValueId line005Part2 = new NumericValueId(instance
                                                                        ,"Nr005_2", "");
        public static final NumericValueId line005Part3 = new NumericValueId(instance
                                                                        ,"Nr005_3", "");
        public static final NumericValueId line006 = new NumericValueId(instance
                                                                        ,"Nr006", "");
        public static final NumericValueId line006Part1 = new NumericValueId(instance
                                                                        ,"Nr006_1", "");
        public static final NumericValueId line006Part2 = new NumericValueId(instance
                                                                        ,"Nr006_2", "");
        public static final NumericValueId line006Part3 = new NumericValueId(instance
                                                                        ,"Nr006_3", "");
        public static final NumericValueId line007 = new NumericValueId(instance
                                                                        ,"Nr007", "");
        public static final NumericValueId line007Part1 = new NumericValueId(instance
                                                                        ,"Nr007_1", "");
        public static final NumericValueId line007Part2 = new NumericValueId(instance
                                                                        ,"Nr007_2", "");
        public static final NumericValueId line007Part3 = new NumericValueId(instance
                                                                        ,"Nr007_3", "");
        public static final NumericValueId line008 = new NumericValueId(instance
                                                                        ,"Nr008", "");
        public static final NumericValueId line008Part1 = new NumericValueId(instance
                                                                        ,"Nr008_1", "");
        public static final NumericValueId line008Part2 = new NumericValueId(instance
                                                                        ,"Nr008_2", "");
        public static final NumericValueId line008Part3 = new NumericValueId(instance
                                                                        ,"Nr008_3", "");
        public static final NumericValueId line009 = new NumericValueId(instance
                                                                        ,"Nr009", "");
        public static final NumericValueId line009Part1 = new NumericValueId(instance
                                                                        ,"Nr009_1", "");
        public static final NumericValueId line009Part2 = new NumericValueId(instance
                                                                        ,"Nr009_2", "");
        public static final NumericValueId line009Part3 = new NumericValueId(instance
                                                                        ,"Nr009_3", "");
        public static final NumericValueId line010 = new NumericValueId(instance
                                                                        ,"Nr010", "");
        public static final NumericValueId line010Part1 = new NumericValueId(instance
                                                                        ,"Nr010_1", "");
        public static final NumericValueId line010Part2 = new NumericValueId(instance
                                                                        ,"Nr010_2", "");
        public static final NumericValueId line010Part3 = new NumericValueId(instance
                                                                        ,"Nr010_3", "");
        public static final NumericValueId line011 = new NumericValueId(instance
                                                                        ,"Nr011", "");
        public static final NumericValueId line011Part1 = new NumericValueId(instance
                                                                        ,"Nr011_1", "");
        public static final NumericValueId line011Part2 = new NumericValueId(instance
                                                                        ,"Nr011_2", "");
        public static final NumericValueId line011Part3 = new NumericValueId(instance
                                                                        ,"Nr011_3", "");
        public static final NumericValueId line012 = new NumericValueId(instance
                                                                        ,"Nr012", "");
        public static final NumericValueId line012Part1 = new NumericValueId(instance
                                                                        ,"Nr012_1", "");
        public static final NumericValueId line012Part2 = new NumericValueId(instance
                                                                        ,"Nr012_2", "");
        public static final NumericValueId line012Part3 = new NumericValueId(instance
                                                                        ,"Nr012_3", "");
        public static final NumericValueId line013 = new NumericValueId(instance
                                                                        ,"Nr013", "");
        public static final NumericValueId line013Part1 = new NumericValueId(instance
                                                                        ,"Nr013_1", "");
        public static final NumericValueId line013Part2 = new NumericValueId(instance
                                                                        ,"Nr013_2", "");
        public static final NumericValueId line013Part3 = new NumericValueId(instance
                                                                        ,"Nr013_3", "");
        public static final NumericValueId line014 = new NumericValueId(instance
                                                                        ,"Nr014", "");
        public static final NumericValueId line014Part1 = new NumericValueId(instance
                                                                        ,"Nr014_1", "");
        public static final NumericValueId line014Part2 = new NumericValueId(instance
                                                                        ,"Nr014_2", "");
        public static final NumericValueId line014Part3 = new NumericValueId(instance
                                                                        ,"Nr014_3", "");
        public static final NumericValueId line015 = new NumericValueId(instance
                                                                        ,"Nr015", "");
        public static final NumericValueId line015Part1 = new NumericValueId(instance
                                                                        ,"Nr015_1", "");
        public static final NumericValueId line015Part2 = new NumericValueId(instance
                                                                        ,"Nr015_2", "");
        public static final NumericValueId line015Part3 = new NumericValueId(instance
                                                                        ,"Nr015_3", "");
        public static final NumericValueId line016 = new NumericValueId(instance
                                                                        ,"Nr016", "");
        public static final NumericValueId line016Part1 = new NumericValueId(instance
                                                                        ,"Nr016_1", "");
        public static final NumericValueId line016Part2 = new NumericValueId(instance
                                                                        ,"Nr016_2", "");
        public static final NumericValueId line016Part3 = new NumericValueId(instance
                                                                        ,"Nr016_3", "");
        public static final NumericValueId line017 = new NumericValueId(instance
                                                                        ,"Nr017", "");
        public static final NumericValueId line017Part1 = new NumericValueId(instance
                                                                        ,"Nr017_1", "");
        public static final NumericValueId line017Part2 = new NumericValueId(instance
                                                                        ,"Nr017_2", "");
        public static final NumericValueId line017Part3 = new NumericValueId(instance
                                                                        ,"Nr017_3", "");
        public static final NumericValueId line018 = new NumericValueId(instance
                                                                        ,"Nr018", "");
        public static final NumericValueId line018Part1 = new NumericValueId(instance
                                                                        ,"Nr018_1", "");
        public static final NumericValueId line018Part2 = new NumericValueId(instance
                                                                        ,"Nr018_2", "");
        public static final NumericValueId line018Part3 = new NumericValueId(instance
                                                                        ,"Nr018_3", "");
        public static final NumericValueId line019 = new NumericValueId(instance
                                                                        ,"Nr019", "");
        public static final NumericValueId line019Part1 = new NumericValueId(instance
                                                                        ,"Nr019_1", "");
        public static final NumericValueId line019Part2 = new NumericValueId(instance
                                                                        ,"Nr019_2", "");
        public static final NumericValueId line019Part3 = new NumericValueId(instance
                                                                        ,"Nr019_3", "");
        public static final NumericValueId line020 = new NumericValueId(instance
                                                                        ,"Nr020", "");
        public static final NumericValueId line020Part1 = new NumericValueId(instance
                                                                        ,"Nr020_1", "");
        public static final NumericValueId line020Part2 = new NumericValueId(instance
                                                                        ,"Nr020_2", "");
        public static final NumericValueId line020Part3 = new NumericValueId(instance
                                                                        ,"Nr020_3", "");
        public static final NumericValueId line021 = new NumericValueId(instance
                                                                        ,"Nr021", "");
        public static final NumericValueId line021Part1 = new NumericValueId(instance
                                                                        ,"Nr021_1", "");
        public static final NumericValueId line021Part2 = new NumericValueId(instance
                                                                        ,"Nr021_2", "");
        public static final NumericValueId line021Part3 = new NumericValueId(instance
                                                                        ,"Nr021_3", "");
        public static final NumericValueId line022 = new NumericValueId(instance
                                                                        ,"Nr022", "");
        public static final NumericValueId line022Part1 = new NumericValueId(instance
                                                                        ,"Nr022_1", "");
        public static final NumericValueId line022Part2 = new NumericValueId(instance
                                                                        ,"Nr022_2", "");
        public static final NumericValueId line022Part3 = new NumericValueId(instance
                                                                        ,"Nr022_3", "");
        public static final NumericValueId line023 = new NumericValueId(instance
                                                                        ,"Nr023", "");
        public static final NumericValueId line023Part1 = new NumericValueId(instance
                                                                        ,"Nr023_1", "");
        public static final NumericValueId line023Part2 = new NumericValueId(instance
                                                                        ,"Nr023_2", "");
        public static final NumericValueId line023Part3 = new NumericValueId(instance
                                                                        ,"Nr023_3", "");
        public static final NumericValueId line024 = new NumericValueId(instance
                                                                        ,"Nr024", "");
        public static final NumericValueId line024Part1 = new NumericValueId(instance
                                                                        ,"Nr024_1", "");
        public static final NumericValueId line024Part2 = new NumericValueId(instance
                                                                        ,"Nr024_2", "");
        public static final NumericValueId line024Part3 = new NumericValueId(instance
                                                                        ,"Nr024_3", "");
        public static final NumericValueId line025 = new NumericValueId(instance
                                                                        ,"Nr025", "");
        public static final NumericValueId line025Part1 = new NumericValueId(instance
                                                                        ,"Nr025_1", "");
        public static final NumericValueId line025Part2 = new NumericValueId(instance
                                                                        ,"Nr025_2", "");
        public static final NumericValueId line025Part3 = new NumericValueId(instance
                                                                        ,"Nr025_3", "");
        public static final NumericValueId line026 = new NumericValueId(instance
                                                                        ,"Nr026", "");
        public static final NumericValueId line026Part1 = new NumericValueId(instance
                                                                        ,"Nr026_1", "");
        public static final NumericValueId line026Part2 = new NumericValueId(instance
                                                                        ,"Nr026_2", "");
        public static final NumericValueId line026Part3 = new NumericValueId(instance
                                                                        ,"Nr026_3", "");
        public static final NumericValueId line027 = new NumericValueId(instance
                                                                        ,"Nr027", "");
        public static final NumericValueId line027Part1 = new NumericValueId(instance
                                                                        ,"Nr027_1", "");
        public static final NumericValueId line027Part2 = new NumericValueId(instance
                                                                        ,"Nr027_2", "");
        public static final NumericValueId line027Part3 = new NumericValueId(instance
                                                                        ,"Nr027_3", "");
        /**
         * The numbering goes from Nr027 straight to Nr031. This section declares no constants for
         * Nr028 to Nr030.
         */
        public static final NumericValueId line031 = new NumericValueId(instance
                                                                        ,"Nr031", "");
        public static final NumericValueId line031Part1 = new NumericValueId(instance
                                                                        ,"Nr031_1", "");
        public static final NumericValueId line031Part2 = new NumericValueId(instance
                                                                        ,"Nr031_2", "");
        public static final NumericValueId line031Part3 = new NumericValueId(instance
                                                                        ,"Nr031_3", "");
        /**
         * From here on, the field names mirror the keys in lower case, e.g. nr032_1 for "Nr032_1".
         * Most base numbers are followed by parts _1 to _3, each with its own key. The base and
         * its parts are separate identifiers, and nothing in this class computes one from the
         * others.
         */
        public static final NumericValueId nr032 = new NumericValueId(instance, "Nr032", "");
        public static final NumericValueId nr032_1 = new NumericValueId(instance, "Nr032_1", "");
        public static final NumericValueId nr032_2 = new NumericValueId(instance, "Nr032_2", "");
        public static final NumericValueId nr032_3 = new NumericValueId(instance, "Nr032_3", "");
        public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
        public static final NumericValueId nr033_1 = new NumericValueId(instance, "Nr033_1", "");
        public static final NumericValueId nr033_2 = new NumericValueId(instance, "Nr033_2", "");
        public static final NumericValueId nr033_3 = new NumericValueId(instance, "Nr033_3", "");
        public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
        public static final NumericValueId nr034_1 = new NumericValueId(instance, "Nr034_1", "");
        public static final NumericValueId nr034_2 = new NumericValueId(instance, "Nr034_2", "");
        public static final NumericValueId nr034_3 = new NumericValueId(instance, "Nr034_3", "");
        public static final NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
        public static final NumericValueId nr035_1 = new NumericValueId(instance, "Nr035_1", "");
        public static final NumericValueId nr035_2 = new NumericValueId(instance, "Nr035_2", "");
        public static final NumericValueId nr035_3 = new NumericValueId(instance, "Nr035_3", "");
        public static final NumericValueId nr036 = new NumericValueId(instance, "Nr036", "");
        /**
         * The T and a variants are separate keys with their own _1 to _3 parts, not parts of the
         * plain number. Their place in this list only matters for reading; as long as instance
         * stays first, the order of these declarations does not change what gets built.
         */
        public static final NumericValueId nr036T = new NumericValueId(instance, "Nr036T", "");
        public static final NumericValueId nr036T_1 = new NumericValueId(instance, "Nr036T_1", "");
        public static final NumericValueId nr036T_2 = new NumericValueId(instance, "Nr036T_2", "");
        public static final NumericValueId nr036T_3 = new NumericValueId(instance, "Nr036T_3", "");
        public static final NumericValueId nr036_1 = new NumericValueId(instance, "Nr036_1", "");
        public static final NumericValueId nr036_2 = new NumericValueId(instance, "Nr036_2", "");
        public static final NumericValueId nr036_3 = new NumericValueId(instance, "Nr036_3", "");
        public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
        public static final NumericValueId nr037_1 = new NumericValueId(instance, "Nr037_1", "");
        public static final NumericValueId nr037_2 = new NumericValueId(instance, "Nr037_2", "");
        public static final NumericValueId nr037_3 = new NumericValueId(instance, "Nr037_3", "");
        public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
        public static final NumericValueId nr038_1 = new NumericValueId(instance, "Nr038_1", "");
        public static final NumericValueId nr038_2 = new NumericValueId(instance, "Nr038_2", "");
        public static final NumericValueId nr038_3 = new NumericValueId(instance, "Nr038_3", "");
        public static final NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
        public static final NumericValueId nr039_1 = new NumericValueId(instance, "Nr039_1", "");
        public static final NumericValueId nr039_2 = new NumericValueId(instance, "Nr039_2", "");
        public static final NumericValueId nr039_3 = new NumericValueId(instance, "Nr039_3", "");
        public static final NumericValueId nr041 = new NumericValueId(instance, "Nr041", "");
        public static final NumericValueId nr041_1 = new NumericValueId(instance, "Nr041_1", "");
        public static final NumericValueId nr041_2 = new NumericValueId(instance, "Nr041_2", "");
        public static final NumericValueId nr041_3 = new NumericValueId(instance, "Nr041_3", "");
        public static final NumericValueId nr042 = new NumericValueId(instance, "Nr042", "");
        public static final NumericValueId nr042_1 = new NumericValueId(instance, "Nr042_1", "");
        public static final NumericValueId nr042_2 = new NumericValueId(instance, "Nr042_2", "");
        public static final NumericValueId nr042_3 = new NumericValueId(instance, "Nr042_3", "");
        public static final NumericValueId nr043 = new NumericValueId(instance, "Nr043", "");
        public static final NumericValueId nr043_1 = new NumericValueId(instance, "Nr043_1", "");
        public static final NumericValueId nr043_2 = new NumericValueId(instance, "Nr043_2", "");
        public static final NumericValueId nr043_3 = new NumericValueId(instance, "Nr043_3", "");
        public static final NumericValueId nr044 = new NumericValueId(instance, "Nr044", "");
        public static final NumericValueId nr044_1 = new NumericValueId(instance, "Nr044_1", "");
        public static final NumericValueId nr044_2 = new NumericValueId(instance, "Nr044_2", "");
        public static final NumericValueId nr044_3 = new NumericValueId(instance, "Nr044_3", "");
        public static final NumericValueId nr045 = new NumericValueId(instance, "Nr045", "");
        public static final NumericValueId nr045_1 = new NumericValueId(instance, "Nr045_1", "");
        public static final NumericValueId nr045_2 = new NumericValueId(instance, "Nr045_2", "");
        public static final NumericValueId nr045_3 = new NumericValueId(instance, "Nr045_3", "");
        public static final NumericValueId nr046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId nr046_1 = new NumericValueId(instance, "Nr046_1", "");
        public static final NumericValueId nr046_2 = new NumericValueId(instance, "Nr046_2", "");
        public static final NumericValueId nr046_3 = new NumericValueId(instance, "Nr046_3", "");
        public static final NumericValueId nr047 = new NumericValueId(instance, "Nr047", "");
        public static final NumericValueId nr047_1 = new NumericValueId(instance, "Nr047_1", "");
        public static final NumericValueId nr047_2 = new NumericValueId(instance, "Nr047_2", "");
        public static final NumericValueId nr047_3 = new NumericValueId(instance, "Nr047_3", "");
        public static final NumericValueId nr048 = new NumericValueId(instance, "Nr048", "");
        public static final NumericValueId nr048_1 = new NumericValueId(instance, "Nr048_1", "");
        public static final NumericValueId nr048_2 = new NumericValueId(instance, "Nr048_2", "");
        public static final NumericValueId nr048_3 = new NumericValueId(instance, "Nr048_3", "");
        public static final NumericValueId nr049 = new NumericValueId(instance, "Nr049", "");
        public static final NumericValueId nr049_1 = new NumericValueId(instance, "Nr049_1", "");
        public static final NumericValueId nr049_2 = new NumericValueId(instance, "Nr049_2", "");
        public static final NumericValueId nr049_3 = new NumericValueId(instance, "Nr049_3", "");
        public static final NumericValueId nr050 = new NumericValueId(instance, "Nr050", "");
        public static final NumericValueId nr050_1 = new NumericValueId(instance, "Nr050_1", "");
        public static final NumericValueId nr050_2 = new NumericValueId(instance, "Nr050_2", "");
        public static final NumericValueId nr050_3 = new NumericValueId(instance, "Nr050_3", "");
        public static final NumericValueId nr051 = new NumericValueId(instance, "Nr051", "");
        public static final NumericValueId nr051_1 = new NumericValueId(instance, "Nr051_1", "");
        public static final NumericValueId nr051_2 = new NumericValueId(instance, "Nr051_2", "");
        public static final NumericValueId nr051_3 = new NumericValueId(instance, "Nr051_3", "");
        public static final NumericValueId nr052 = new NumericValueId(instance, "Nr052", "");
        public static final NumericValueId nr052_1 = new NumericValueId(instance, "Nr052_1", "");
        public static final NumericValueId nr052_2 = new NumericValueId(instance, "Nr052_2", "");
        public static final NumericValueId nr052_3 = new NumericValueId(instance, "Nr052_3", "");
        public static final NumericValueId nr053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId nr053_1 = new NumericValueId(instance, "Nr053_1", "");
        public static final NumericValueId nr053_2 = new NumericValueId(instance, "Nr053_2", "");
        public static final NumericValueId nr053_3 = new NumericValueId(instance, "Nr053_3", "");
        public static final NumericValueId nr054 = new NumericValueId(instance, "Nr054", "");
        public static final NumericValueId nr054_1 = new NumericValueId(instance, "Nr054_1", "");
        public static final NumericValueId nr054_2 = new NumericValueId(instance, "Nr054_2", "");
        public static final NumericValueId nr054_3 = new NumericValueId(instance, "Nr054_3", "");
        public static final NumericValueId nr055 = new NumericValueId(instance, "Nr055", "");
        public static final NumericValueId nr055_1 = new NumericValueId(instance, "Nr055_1", "");
        public static final NumericValueId nr055_2 = new NumericValueId(instance, "Nr055_2", "");
        public static final NumericValueId nr055_3 = new NumericValueId(instance, "Nr055_3", "");
        public static final NumericValueId nr056 = new NumericValueId(instance, "Nr056", "");
        /**
         * A key with a letter suffix, like "Nr056a", is distinct from "Nr056" and from its
         * numbered parts. Keep the letter exactly as written in both the field name and the key.
         */
        public static final NumericValueId nr056a = new NumericValueId(instance, "Nr056a", "");
        public static final NumericValueId nr056a_1 = new NumericValueId(instance, "Nr056a_1", "");
        public static final NumericValueId nr056a_2 = new NumericValueId(instance, "Nr056a_2", "");
        public static final NumericValueId nr056a_3 = new NumericValueId(instance, "Nr056a_3", "");
        public static final NumericValueId nr056_1 = new NumericValueId(instance, "Nr056_1", "");
        public static final NumericValueId nr056_2 = new NumericValueId(instance, "Nr056_2", "");
        public static final NumericValueId nr056_3 = new NumericValueId(instance, "Nr056_3", "");
        public static final NumericValueId nr057 = new NumericValueId(instance, "Nr057", "");
        public static final NumericValueId nr057_1 = new NumericValueId(instance, "Nr057_1", "");
        public static final NumericValueId nr057_2 = new NumericValueId(instance, "Nr057_2", "");
        public static final NumericValueId nr057_3 = new NumericValueId(instance, "Nr057_3", "");
        public static final NumericValueId nr058 = new NumericValueId(instance, "Nr058", "");
        public static final NumericValueId nr058_1 = new NumericValueId(instance, "Nr058_1", "");
        public static final NumericValueId nr058_2 = new NumericValueId(instance, "Nr058_2", "");
        public static final NumericValueId nr058_3 = new NumericValueId(instance, "Nr058_3", "");
        public static final NumericValueId nr059 = new NumericValueId(instance, "Nr059", "");
        public static final NumericValueId nr059a = new NumericValueId(instance, "Nr059a", "");
        public static final NumericValueId nr059a_1 = new NumericValueId(instance, "Nr059a_1", "");
        public static final NumericValueId nr059a_2 = new NumericValueId(instance, "Nr059a_2", "");
        public static final NumericValueId nr059a_3 = new NumericValueId(instance, "Nr059a_3", "");
        public static final NumericValueId nr059_1 = new NumericValueId(instance, "Nr059_1", "");
        public static final NumericValueId nr059_2 = new NumericValueId(instance, "Nr059_2", "");
        public static final NumericValueId nr059_3 = new NumericValueId(instance, "Nr059_3", "");
        public static final NumericValueId nr060 = new NumericValueId(instance, "Nr060", "");
        public static final NumericValueId nr060_1 = new NumericValueId(instance, "Nr060_1", "");
        public static final NumericValueId nr060_2 = new NumericValueId(instance, "Nr060_2", "");
        public static final NumericValueId nr060_3 = new NumericValueId(instance, "Nr060_3", "");
        public static final NumericValueId nr061 = new NumericValueId(instance, "Nr061", "");
        public static final NumericValueId nr061_1 = new NumericValueId(instance, "Nr061_1", "");
        public static final NumericValueId nr061_2 = new NumericValueId(instance, "Nr061_2", "");
        public static final NumericValueId number061Part3 = new NumericValueId(
                instance, "Nr061_3", "");
        public static final NumericValueId number062 = new NumericValueId(
                instance, "Nr062", "");
        public static final NumericValueId number062Part1 = new NumericValueId(
                instance, "Nr062_1", "");
        public static final NumericValueId number062Part2 = new NumericValueId(
                instance, "Nr062_2", "");
        public static final NumericValueId number062Part3 = new NumericValueId(
                instance, "Nr062_3", "");
        public static final NumericValueId number063 = new NumericValueId(
                instance, "Nr063", "");
        public static final NumericValueId number063Part1 = new NumericValueId(
                instance, "Nr063_1", "");
        public static final NumericValueId number063Part2 = new NumericValueId(
                instance, "Nr063_2", "");
        public static final NumericValueId number063Part3 = new NumericValueId(
                instance, "Nr063_3", "");
        public static final NumericValueId number064 = new NumericValueId(
                instance, "Nr064", "");
        public static final NumericValueId number064Part1 = new NumericValueId(
                instance, "Nr064_1", "");
        public static final NumericValueId number064Part2 = new NumericValueId(
                instance, "Nr064_2", "");
        public static final NumericValueId number064Part3 = new NumericValueId(
                instance, "Nr064_3", "");
        public static final NumericValueId number065 = new NumericValueId(
                instance, "Nr065", "");
        /**
         * The "a" keys ("Nr065a" and its parts) are separate from "Nr065". Registration keeps them
         * between "Nr065" and "Nr065_1", matching this declaration order rather than a plain
         * string sort.
         */
        public static final NumericValueId number065a = new NumericValueId(
                instance, "Nr065a", "");
        public static final NumericValueId number065aPart1 = new NumericValueId(
                instance, "Nr065a_1", "");
        public static final NumericValueId number065aPart2 = new NumericValueId(
                instance, "Nr065a_2", "");
        public static final NumericValueId number065aPart3 = new NumericValueId(
                instance, "Nr065a_3", "");
        public static final NumericValueId number065Part1 = new NumericValueId(
                instance, "Nr065_1", "");
        public static final NumericValueId number065Part2 = new NumericValueId(
                instance, "Nr065_2", "");
        public static final NumericValueId number065Part3 = new NumericValueId(
                instance, "Nr065_3", "");
        public static final NumericValueId number066 = new NumericValueId(
                instance, "Nr066", "");
        public static final NumericValueId number066Part1 = new NumericValueId(
                instance, "Nr066_1", "");
        public static final NumericValueId number066Part2 = new NumericValueId(
                instance, "Nr066_2", "");
        public static final NumericValueId number066Part3 = new NumericValueId(
                instance, "Nr066_3", "");
        public static final NumericValueId number067 = new NumericValueId(
                instance, "Nr067", "");
        public static final NumericValueId number067Part1 = new NumericValueId(
                instance, "Nr067_1", "");
        public static final NumericValueId number067Part2 = new NumericValueId(
                instance, "Nr067_2", "");
        public static final NumericValueId number067Part3 = new NumericValueId(
                instance, "Nr067_3", "");
        public static final NumericValueId number068 = new NumericValueId(
                instance, "Nr068", "");
        public static final NumericValueId number068Part1 = new NumericValueId(
                instance, "Nr068_1", "");
        public static final NumericValueId number068Part2 = new NumericValueId(
                instance, "Nr068_2", "");
        public static final NumericValueId number068Part3 = new NumericValueId(
                instance, "Nr068_3", "");
        public static final NumericValueId number069 = new NumericValueId(
                instance, "Nr069", "");
        public static final NumericValueId number069Part1 = new NumericValueId(
                instance, "Nr069_1", "");
        public static final NumericValueId number069Part2 = new NumericValueId(
                instance, "Nr069_2", "");
        public static final NumericValueId number069Part3 = new NumericValueId(
                instance, "Nr069_3", "");
        public static final NumericValueId number070 = new NumericValueId(
                instance, "Nr070", "");
        public static final NumericValueId number070Part1 = new NumericValueId(
                instance, "Nr070_1", "");
        public static final NumericValueId number070Part2 = new NumericValueId(
                instance, "Nr070_2", "");
        public static final NumericValueId number070Part3 = new NumericValueId(
                instance, "Nr070_3", "");
        public static final NumericValueId number071 = new NumericValueId(
                instance, "Nr071", "");
        public static final NumericValueId number071Part1 = new NumericValueId(
                instance, "Nr071_1", "");
        public static final NumericValueId number071Part2 = new NumericValueId(
                instance, "Nr071_2", "");
        public static final NumericValueId number071Part3 = new NumericValueId(
                instance, "Nr071_3", "");
        public static final NumericValueId number075 = new NumericValueId(
                instance, "Nr075", "");
        public static final NumericValueId number075Part1 = new NumericValueId(
                instance, "Nr075_1", "");
        public static final NumericValueId number075Part2 = new NumericValueId(
                instance, "Nr075_2", "");
        public static final NumericValueId number075Part3 = new NumericValueId(
                instance, "Nr075_3", "");
        public static final NumericValueId number076 = new NumericValueId(
                instance, "Nr076", "");
        public static final NumericValueId number076Part1 = new NumericValueId(
                instance, "Nr076_1", "");
        public static final NumericValueId number076Part2 = new NumericValueId(
                instance, "Nr076_2", "");
        public static final NumericValueId number076Part3 = new NumericValueId(
                instance, "Nr076_3", "");
        /**
         * This is the only list-valued id in the section. It is kept apart from the numeric line
         * ids and registered after them.
         */
        public static final ListValueId taxableDays = new ListValueId(instance,
                "SteuerpflichtigeTage", "");
        public static final BooleanValueId tx009 = new BooleanValueId(instance,
                "Tx009", "", false);
        public static final BooleanValueId nameAndAddress = new BooleanValueId(
                instance, "TxNamesAndAdress", "", false);
        public static final BooleanValueId pidNumber = new BooleanValueId(
                instance, "TxPidNr", "", false);

        /**
         * This key contains a non-ASCII character. The source must be compiled with the encoding
         * it was written in, or the resulting key string differs and no longer matches values
         * stored under it.
         */
        public static final FixedValueId isMinor = isPartialYear;

        /**
         * @return the instance
         */
        public static G2Section getInstance() {
            return instance;
        }

        private G2Section(ValueConstants parent, String name) {
            super(parent, name);
        }

        /**
         * Registration order follows the form's line numbering, with "a" variants placed right
         * after their base key. Keep new ids in that position so the order added to the instance
         * stays the same as the list here.
         */
        @Override
        protected void initialize() {
            instance.addValueId(isPartialYear);
            instance.addValueId(steuerpflichtBis);
            instance.addValueId(steuerpflichtVon);
            instance.addValueId(line001);
            instance.addValueId(line001Part1);
            instance.addValueId(line001Part2);
            instance.addValueId(line001Part3);
            instance.addValueId(line002);
            instance.addValueId(line002Part1);
            instance.addValueId(line002Part2);
            instance.addValueId(line002Part3);
            instance.addValueId(line003);
            instance.addValueId(line003Part1);
            instance.addValueId(line003Part2);
            instance.addValueId(line003Part3);
            instance.addValueId(line004);
            instance.addValueId(line004Part1);
            instance.addValueId(line004Part2);
            instance.addValueId(line004Part3);
            instance.addValueId(line005);
            instance.addValueId(line005Part1);
            instance.addValueId(line005Part2);
            instance.addValueId(line005Part3);
            instance.addValueId(line006);
            instance.addValueId(line006Part1);
            instance.addValueId(line006Part2);
            instance.addValueId(line006Part3);
            instance.addValueId(line007);
            instance.addValueId(line007Part1);
            instance.addValueId(line007Part2);
            instance.addValueId(line007Part3);
            instance.addValueId(line008);
            instance.addValueId(line008Part1);
            instance.addValueId(line008Part2);
            instance.addValueId(line008Part3);
            instance.addValueId(line009);
            instance.addValueId(line009Part1);
            instance.addValueId(line009Part2);
            instance.addValueId(line009Part3);
            instance.addValueId(line010);
            instance.addValueId(line010Part1);
            instance.addValueId(line010Part2);
            instance.addValueId(line010Part3);
            instance.addValueId(line011);
            instance.addValueId(line011Part1);
            instance.addValueId(line011Part2);
            instance.addValueId(line011Part3);
            instance.addValueId(line012);
            instance.addValueId(line012Part1);
            instance.addValueId(line012Part2);
            instance.addValueId(line012Part3);
            instance.addValueId(line013);
            instance.addValueId(line013Part1);
            instance.addValueId(line013Part2);
            instance.addValueId(line013Part3);
            instance.addValueId(line014);
            instance.addValueId(line014Part1);
            instance.addValueId(line014Part2);
            instance.addValueId(line014Part3);
            instance.addValueId(line015);
            instance.addValueId(line015Part1);
            instance.addValueId(line015Part2);
            instance.addValueId(line015Part3);
            instance.addValueId(line016);
            instance.addValueId(line016Part1);
            instance.addValueId(line016Part2);
            instance.addValueId(line016Part3);
            instance.addValueId(line017);
            instance.addValueId(line017Part1);
            instance.addValueId(line017Part2);
            instance.addValueId(line017Part3);
            instance.addValueId(line018);
            instance.addValueId(line018Part1);
            instance.addValueId(line018Part2);
            instance.addValueId(line018Part3);
            instance.addValueId(line019);
            instance.addValueId(line019Part1);
            instance.addValueId(line019Part2);
            instance.addValueId(line019Part3);
            instance.addValueId(line020);
            instance.addValueId(line020Part1);
            instance.addValueId(line020Part2);
            instance.addValueId(line020Part3);
            instance.addValueId(line021);
            instance.addValueId(line021Part1);
            instance.addValueId(line021Part2);
            instance.addValueId(line021Part3);
            instance.addValueId(line022);
            instance.addValueId(line022Part1);
            instance.addValueId(line022Part2);
            instance.addValueId(line022Part3);
            instance.addValueId(line023);
            instance.addValueId(line023Part1);
            instance.addValueId(line023Part2);
            instance.addValueId(line023Part3);
            instance.addValueId(line024);
            instance.addValueId(line024Part1);
            instance.addValueId(line024Part2);
            instance.addValueId(line024Part3);
            instance.addValueId(line025);
            instance.addValueId(line025Part1);
            instance.addValueId(line025Part2);
            instance.addValueId(line025Part3);
            instance.addValueId(line026);
            instance.addValueId(line026Part1);
            instance.addValueId(line026Part2);
            instance.addValueId(line026Part3);
            instance.addValueId(line027);
            instance.addValueId(line027Part1);
            instance.addValueId(line027Part2);
            instance.addValueId(line027Part3);
            instance.addValueId(line031);
            instance.addValueId(line031Part1);
            instance.addValueId(line031Part2);
            instance.addValueId(line031Part3);
            instance.addValueId(nr032);
            instance.addValueId(nr032_1);
            instance.addValueId(nr032_2);
            instance.addValueId(nr032_3);
            instance.addValueId(nr033);
            instance.addValueId(nr033_1);
            instance.addValueId(nr033_2);
            instance.addValueId(nr033_3);
            instance.addValueId(nr034);
            instance.addValueId(nr034_1);
            instance.addValueId(nr034_2);
            instance.addValueId(nr034_3);
            instance.addValueId(nr035);
            instance.addValueId(nr035_1);
            instance.addValueId(nr035_2);
            instance.addValueId(nr035_3);
            instance.addValueId(nr036);
            instance.addValueId(nr036T);
            instance.addValueId(nr036T_1);
            instance.addValueId(nr036T_2);
            instance.addValueId(nr036T_3);
            instance.addValueId(nr036_1);
            instance.addValueId(nr036_2);
            instance.addValueId(nr036_3);
            instance.addValueId(nr037);
            instance.addValueId(nr037_1);
            instance.addValueId(nr037_2);
            instance.addValueId(nr037_3);
            instance.addValueId(nr038);
            instance.addValueId(nr038_1);
            instance.addValueId(nr038_2);
            instance.addValueId(nr038_3);
            instance.addValueId(nr039);
            instance.addValueId(nr039_1);
            instance.addValueId(nr039_2);
            instance.addValueId(nr039_3);
            instance.addValueId(nr041);
            instance.addValueId(nr041_1);
            instance.addValueId(nr041_2);
            instance.addValueId(nr041_3);
            instance.addValueId(nr042);
            instance.addValueId(nr042_1);
            instance.addValueId(nr042_2);
            instance.addValueId(nr042_3);
            instance.addValueId(nr043);
            instance.addValueId(nr043_1);
            instance.addValueId(nr043_2);
            instance.addValueId(nr043_3);
            instance.addValueId(nr044);
            instance.addValueId(nr044_1);
            instance.addValueId(nr044_2);
            instance.addValueId(nr044_3);
            instance.addValueId(nr045);
            instance.addValueId(nr045_1);
            instance.addValueId(nr045_2);
            instance.addValueId(nr045_3);
            instance.addValueId(nr046);
            instance.addValueId(nr046_1);
            instance.addValueId(nr046_2);
            instance.addValueId(nr046_3);
            instance.addValueId(nr047);
            instance.addValueId(nr047_1);
            instance.addValueId(nr047_2);
            instance.addValueId(nr047_3);
            instance.addValueId(nr048);
            instance.addValueId(nr048_1);
            instance.addValueId(nr048_2);
            instance.addValueId(nr048_3);
            instance.addValueId(nr049);
            instance.addValueId(nr049_1);
            instance.addValueId(nr049_2);
            instance.addValueId(nr049_3);
            instance.addValueId(nr050);
            instance.addValueId(nr050_1);
            instance.addValueId(nr050_2);
            instance.addValueId(nr050_3);
            instance.addValueId(nr051);
            instance.addValueId(nr051_1);
            instance.addValueId(nr051_2);
            instance.addValueId(nr051_3);
            instance.addValueId(nr052);
            instance.addValueId(nr052_1);
            instance.addValueId(nr052_2);
            instance.addValueId(nr052_3);
            instance.addValueId(nr053);
            instance.addValueId(nr053_1);
            instance.addValueId(nr053_2);
            instance.addValueId(nr053_3);
            instance.addValueId(nr054);
            instance.addValueId(nr054_1);
            instance.addValueId(nr054_2);
            instance.addValueId(nr054_3);
            instance.addValueId(nr055);
            instance.addValueId(nr055_1);
            instance.addValueId(nr055_2);
            instance.addValueId(nr055_3);
            instance.addValueId(nr056);
            instance.addValueId(nr056a);
            instance.addValueId(nr056a_1);
            instance.addValueId(nr056a_2);
            instance.addValueId(nr056a_3);
            instance.addValueId(nr056_1);
            instance.addValueId(nr056_2);
            instance.addValueId(nr056_3);
            instance.addValueId(nr057);
            instance.addValueId(nr057_1);
            instance.addValueId(nr057_2);
            instance.addValueId(nr057_3);
            instance.addValueId(nr058);
            instance.addValueId(nr058_1);
            instance.addValueId(nr058_2);
            instance.addValueId(nr058_3);
            instance.addValueId(nr059);
            instance.addValueId(nr059a);
            instance.addValueId(nr059a_1);
            instance.addValueId(nr059a_2);
            instance.addValueId(nr059a_3);
            instance.addValueId(nr059_1);
            instance.addValueId(nr059_2);
            instance.addValueId(nr059_3);
            instance.addValueId(nr060);
            instance.addValueId(nr060_1);
            instance.addValueId(nr060_2);
            instance.addValueId(nr060_3);
            instance.addValueId(nr061);
            instance.addValueId(nr061_1);
            instance.addValueId(nr061_2);
            instance.addValueId(number061Part3);
            instance.addValueId(number062);
            instance.addValueId(number062Part1);
            instance.addValueId(number062Part2);
            instance.addValueId(number062Part3);
            instance.addValueId(number063);
            instance.addValueId(number063Part1);
            instance.addValueId(number063Part2);
            instance.addValueId(number063Part3);
            instance.addValueId(number064);
            instance.addValueId(number064Part1);
            instance.addValueId(number064Part2);
            instance.addValueId(number064Part3);
            instance.addValueId(number065);
            instance.addValueId(number065a);
            instance.addValueId(number065aPart1);
            instance.addValueId(number065aPart2);
            instance.addValueId(number065aPart3);
            instance.addValueId(number065Part1);
            instance.addValueId(number065Part2);
            instance.addValueId(number065Part3);
            instance.addValueId(number066);
            instance.addValueId(number066Part1);
            instance.addValueId(number066Part2);
            instance.addValueId(number066Part3);
            instance.addValueId(number067);
            instance.addValueId(number067Part1);
            instance.addValueId(number067Part2);
            instance.addValueId(number067Part3);
            instance.addValueId(number068);
            instance.addValueId(number068Part1);
            instance.addValueId(number068Part2);
            instance.addValueId(number068Part3);
            instance.addValueId(number069);
            instance.addValueId(number069Part1);
            instance.addValueId(number069Part2);
            instance.addValueId(number069Part3);
            instance.addValueId(number070);
            instance.addValueId(number070Part1);
            instance.addValueId(number070Part2);
            instance.addValueId(number070Part3);
            instance.addValueId(number071);
            instance.addValueId(number071Part1);
            instance.addValueId(number071Part2);
            instance.addValueId(number071Part3);
            instance.addValueId(number075);
            instance.addValueId(number075Part1);
            instance.addValueId(number075Part2);
            instance.addValueId(number075Part3);
            instance.addValueId(number076);
            instance.addValueId(number076Part1);
            instance.addValueId(number076Part2);
            instance.addValueId(number076Part3);
            instance.addValueId(taxableDays);
            instance.addValueId(tx009);
            instance.addValueId(nameAndAddress);
            instance.addValueId(pidNumber);
        }

    }

    /**
     * Section with code "G3". It reuses the key strings "DtSteuerpflichtBis",
     * "DtSteuerpflichtVon", "Nr001" and "Nr001_1" from G2Section. Each is created against this
     * section's own instance, so they belong to a different namespace than the G2 ids of the same
     * name.
     */
    public static final class G3Section extends ValueNamespace {

        public static final String code = "G3";

        /**
         * Public so other code can name this namespace by the constant instead of repeating the
         * literal. It is the same string that is handed to the namespace constructor on the next
         * declaration.
         */
        public static final String groupCode = "G3";

        /**
         * This must stay above the id fields, which pass it to their constructors while the class
         * initializes.
         */
        private static final G3Section instance = new G3Section(root, code);

        /**
         * The field names here follow the key strings more closely than in G2Section, but the key
         * string is what identifies the value, not the field name.
         */
        public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(
                instance, "DtSteuerpflichtBis", "");
        public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(
                instance, "DtSteuerpflichtVon", "");
        public static final NumericValueId nr001 = new NumericValueId(instance,
                "Nr001", "");
        public static final NumericValueId Nr001_1 = new NumericValueId(
                instance, "Nr001_1", "");
        public static final NumericValueId Nr005_3 = new NumericValueId(instance, "Nr005_3", "");
        public static final NumericValueId Nr006_1 = new NumericValueId(instance, "Nr006_1", "");
        public static final NumericValueId Nr007_3 = new NumericValueId(instance, "Nr007_3", "");
        /**
         * From here on, the Java names start with rule while the string passed keeps the Nr
         * prefix. Renaming a field does not change its string, so when tracing a value, search for
         * the string rather than the field name. Number 036 has only the _1, _2 and _3 suffixes
         * and no base id. From 037 through 065 each number has a base id plus _1, _2 and _3, and
         * 040 does not appear.
         */
        public static final NumericValueId rule036_1 = new NumericValueId(instance, "Nr036_1", "");
        public static final NumericValueId rule036_2 = new NumericValueId(instance, "Nr036_2", "");
        public static final NumericValueId rule036_3 = new NumericValueId(instance, "Nr036_3", "");
        public static final NumericValueId rule037 = new NumericValueId(instance, "Nr037", "");
        public static final NumericValueId rule037_1 = new NumericValueId(instance, "Nr037_1", "");
        public static final NumericValueId rule037_2 = new NumericValueId(instance, "Nr037_2", "");
        public static final NumericValueId rule037_3 = new NumericValueId(instance, "Nr037_3", "");
        public static final NumericValueId rule038 = new NumericValueId(instance, "Nr038", "");
        public static final NumericValueId rule038_1 = new NumericValueId(instance, "Nr038_1", "");
        public static final NumericValueId rule038_2 = new NumericValueId(instance, "Nr038_2", "");
        public static final NumericValueId rule038_3 = new NumericValueId(instance, "Nr038_3", "");
        public static final NumericValueId rule039 = new NumericValueId(instance, "Nr039", "");
        public static final NumericValueId rule039_1 = new NumericValueId(instance, "Nr039_1", "");
        public static final NumericValueId rule039_2 = new NumericValueId(instance, "Nr039_2", "");
        public static final NumericValueId rule039_3 = new NumericValueId(instance, "Nr039_3", "");
        public static final NumericValueId rule041 = new NumericValueId(instance, "Nr041", "");
        public static final NumericValueId rule041_1 = new NumericValueId(instance, "Nr041_1", "");
        public static final NumericValueId rule041_2 = new NumericValueId(instance, "Nr041_2", "");
        public static final NumericValueId rule041_3 = new NumericValueId(instance, "Nr041_3", "");
        public static final NumericValueId rule042 = new NumericValueId(instance, "Nr042", "");
        public static final NumericValueId rule042_1 = new NumericValueId(instance, "Nr042_1", "");
        public static final NumericValueId rule042_2 = new NumericValueId(instance, "Nr042_2", "");
        public static final NumericValueId rule042_3 = new NumericValueId(instance, "Nr042_3", "");
        public static final NumericValueId rule043 = new NumericValueId(instance, "Nr043", "");
        public static final NumericValueId rule043_1 = new NumericValueId(instance, "Nr043_1", "");
        public static final NumericValueId rule043_2 = new NumericValueId(instance, "Nr043_2", "");
        public static final NumericValueId rule043_3 = new NumericValueId(instance, "Nr043_3", "");
        public static final NumericValueId rule044 = new NumericValueId(instance, "Nr044", "");
        public static final NumericValueId rule044_1 = new NumericValueId(instance, "Nr044_1", "");
        public static final NumericValueId rule044_2 = new NumericValueId(instance, "Nr044_2", "");
        public static final NumericValueId rule044_3 = new NumericValueId(instance, "Nr044_3", "");
        public static final NumericValueId rule045 = new NumericValueId(instance, "Nr045", "");
        public static final NumericValueId rule045_1 = new NumericValueId(instance, "Nr045_1", "");
        public static final NumericValueId rule045_2 = new NumericValueId(instance, "Nr045_2", "");
        public static final NumericValueId rule045_3 = new NumericValueId(instance, "Nr045_3", "");
        public static final NumericValueId rule046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId rule046_1 = new NumericValueId(instance, "Nr046_1", "");
        public static final NumericValueId rule046_2 = new NumericValueId(instance, "Nr046_2", "");
        public static final NumericValueId rule046_3 = new NumericValueId(instance, "Nr046_3", "");
        public static final NumericValueId rule047 = new NumericValueId(instance, "Nr047", "");
        public static final NumericValueId rule047_1 = new NumericValueId(instance, "Nr047_1", "");
        public static final NumericValueId rule047_2 = new NumericValueId(instance, "Nr047_2", "");
        public static final NumericValueId rule047_3 = new NumericValueId(instance, "Nr047_3", "");
        public static final NumericValueId rule048 = new NumericValueId(instance, "Nr048", "");
        public static final NumericValueId rule048_1 = new NumericValueId(instance, "Nr048_1", "");
        public static final NumericValueId rule048_2 = new NumericValueId(instance, "Nr048_2", "");
        public static final NumericValueId rule048_3 = new NumericValueId(instance, "Nr048_3", "");
        public static final NumericValueId rule049 = new NumericValueId(instance, "Nr049", "");
        public static final NumericValueId rule049_1 = new NumericValueId(instance, "Nr049_1", "");
        public static final NumericValueId rule049_2 = new NumericValueId(instance, "Nr049_2", "");
        public static final NumericValueId rule049_3 = new NumericValueId(instance, "Nr049_3", "");
        public static final NumericValueId rule050 = new NumericValueId(instance, "Nr050", "");
        public static final NumericValueId rule050_1 = new NumericValueId(instance, "Nr050_1", "");
        public static final NumericValueId rule050_2 = new NumericValueId(instance, "Nr050_2", "");
        public static final NumericValueId rule050_3 = new NumericValueId(instance, "Nr050_3", "");
        public static final NumericValueId rule051 = new NumericValueId(instance, "Nr051", "");
        public static final NumericValueId rule051_1 = new NumericValueId(instance, "Nr051_1", "");
        public static final NumericValueId rule051_2 = new NumericValueId(instance, "Nr051_2", "");
        public static final NumericValueId rule051_3 = new NumericValueId(instance, "Nr051_3", "");
        public static final NumericValueId rule052 = new NumericValueId(instance, "Nr052", "");
        public static final NumericValueId rule052_1 = new NumericValueId(instance, "Nr052_1", "");
        public static final NumericValueId rule052_2 = new NumericValueId(instance, "Nr052_2", "");
        public static final NumericValueId rule052_3 = new NumericValueId(instance, "Nr052_3", "");
        public static final NumericValueId rule053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId rule053_1 = new NumericValueId(instance, "Nr053_1", "");
        public static final NumericValueId rule053_2 = new NumericValueId(instance, "Nr053_2", "");
        public static final NumericValueId rule053_3 = new NumericValueId(instance, "Nr053_3", "");
        public static final NumericValueId rule054 = new NumericValueId(instance, "Nr054", "");
        public static final NumericValueId rule054_1 = new NumericValueId(instance, "Nr054_1", "");
        public static final NumericValueId rule054_2 = new NumericValueId(instance, "Nr054_2", "");
        public static final NumericValueId rule054_3 = new NumericValueId(instance, "Nr054_3", "");
        public static final NumericValueId rule055 = new NumericValueId(instance, "Nr055", "");
        public static final NumericValueId rule055_1 = new NumericValueId(instance, "Nr055_1", "");
        public static final NumericValueId rule055_2 = new NumericValueId(instance, "Nr055_2", "");
        public static final NumericValueId rule055_3 = new NumericValueId(instance, "Nr055_3", "");
        public static final NumericValueId rule056 = new NumericValueId(instance, "Nr056", "");
        /**
         * The a variants sit between a base id and that base's _1 to _3 suffixes. Each has its own
         * distinct string, for example Nr056a_1 and Nr056_1, so they are separate ids rather than
         * aliases.
         */
        public static final NumericValueId rule056a = new NumericValueId(instance, "Nr056a", "");
        public static final NumericValueId rule056a_1 = new NumericValueId(instance, "Nr056a_1", "");
        public static final NumericValueId rule056a_2 = new NumericValueId(instance, "Nr056a_2", "");
        public static final NumericValueId rule056a_3 = new NumericValueId(instance, "Nr056a_3", "");
        public static final NumericValueId rule056_1 = new NumericValueId(instance, "Nr056_1", "");
        public static final NumericValueId rule056_2 = new NumericValueId(instance, "Nr056_2", "");
        public static final NumericValueId rule056_3 = new NumericValueId(instance, "Nr056_3", "");
        public static final NumericValueId rule057 = new NumericValueId(instance, "Nr057", "");
        public static final NumericValueId rule057_1 = new NumericValueId(instance, "Nr057_1", "");
        public static final NumericValueId rule057_2 = new NumericValueId(instance, "Nr057_2", "");
        public static final NumericValueId rule057_3 = new NumericValueId(instance, "Nr057_3", "");
        public static final NumericValueId rule058 = new NumericValueId(instance, "Nr058", "");
        public static final NumericValueId rule058_1 = new NumericValueId(instance, "Nr058_1", "");
        public static final NumericValueId rule058_2 = new NumericValueId(instance, "Nr058_2", "");
        public static final NumericValueId rule058_3 = new NumericValueId(instance, "Nr058_3", "");
        public static final NumericValueId rule059 = new NumericValueId(instance, "Nr059", "");
        public static final NumericValueId rule059a = new NumericValueId(instance, "Nr059a", "");
        public static final NumericValueId rule059a_1 = new NumericValueId(instance, "Nr059a_1", "");
        public static final NumericValueId rule059a_2 = new NumericValueId(instance, "Nr059a_2", "");
        public static final NumericValueId rule059a_3 = new NumericValueId(instance, "Nr059a_3", "");
        public static final NumericValueId rule059_1 = new NumericValueId(instance, "Nr059_1", "");
        public static final NumericValueId rule059_2 = new NumericValueId(instance, "Nr059_2", "");
        public static final NumericValueId rule059_3 = new NumericValueId(instance, "Nr059_3", "");
        public static final NumericValueId rule060 = new NumericValueId(instance, "Nr060", "");
        public static final NumericValueId rule060_1 = new NumericValueId(instance, "Nr060_1", "");
        public static final NumericValueId rule060_2 = new NumericValueId(instance, "Nr060_2", "");
        public static final NumericValueId rule060_3 = new NumericValueId(instance, "Nr060_3", "");
        public static final NumericValueId rule061 = new NumericValueId(instance, "Nr061", "");
        public static final NumericValueId rule061_1 = new NumericValueId(instance, "Nr061_1", "");
        public static final NumericValueId rule061_2 = new NumericValueId(instance, "Nr061_2", "");
        public static final NumericValueId rule061_3 = new NumericValueId(instance, "Nr061_3", "");
        public static final NumericValueId rule062 = new NumericValueId(instance, "Nr062", "");
        public static final NumericValueId rule062_1 = new NumericValueId(instance, "Nr062_1", "");
        public static final NumericValueId rule062_2 = new NumericValueId(instance, "Nr062_2", "");
        public static final NumericValueId rule062_3 = new NumericValueId(instance, "Nr062_3", "");
        public static final NumericValueId rule063 = new NumericValueId(instance, "Nr063", "");
        public static final NumericValueId rule063_1 = new NumericValueId(instance, "Nr063_1", "");
        public static final NumericValueId rule063_2 = new NumericValueId(instance, "Nr063_2", "");
        public static final NumericValueId rule063_3 = new NumericValueId(instance, "Nr063_3", "");
        public static final NumericValueId rule064 = new NumericValueId(instance, "Nr064", "");
        public static final NumericValueId rule064_1 = new NumericValueId(instance, "Nr064_1", "");
        public static final NumericValueId rule064_2 = new NumericValueId(instance, "Nr064_2", "");
        public static final NumericValueId rule064_3 = new NumericValueId(instance, "Nr064_3", "");
        public static final NumericValueId rule065 = new NumericValueId(instance, "Nr065", "");
        public static final NumericValueId rule065a = new NumericValueId(instance, "Nr065a", "");
        public static final NumericValueId rule065a_1 = new NumericValueId(instance, "Nr065a_1", "");
        public static final NumericValueId rule065a_2 = new NumericValueId(instance, "Nr065a_2", "");
        public static final NumericValueId rule065a_3 = new NumericValueId(instance, "Nr065a_3", "");
        public static final NumericValueId rule065_1 = new NumericValueId(instance, "Nr065_1", "");
        public static final NumericValueId rule065_2 = new NumericValueId(instance, "Nr065_2", "");
        public static final NumericValueId rule065_3 = new NumericValueId(instance, "Nr065_3", "");
        /**
         * From Nr066 on, each number has a base id followed by _1, _2 and _3. A number added to
         * this run should bring all four, declared in that order.
         */
        public static final NumericValueId Nr066 = new NumericValueId(instance, "Nr066", "");
        public static final NumericValueId Nr066_1 = new NumericValueId(instance, "Nr066_1", "");
        public static final NumericValueId Nr066_2 = new NumericValueId(instance, "Nr066_2", "");
        public static final NumericValueId Nr066_3 = new NumericValueId(instance, "Nr066_3", "");
        public static final NumericValueId Nr067 = new NumericValueId(instance, "Nr067", "");
        public static final NumericValueId Nr067_1 = new NumericValueId(instance, "Nr067_1", "");
        public static final NumericValueId Nr067_2 = new NumericValueId(instance, "Nr067_2", "");
        public static final NumericValueId Nr067_3 = new NumericValueId(instance, "Nr067_3", "");
        public static final NumericValueId Nr068 = new NumericValueId(instance, "Nr068", "");
        public static final NumericValueId Nr068_1 = new NumericValueId(instance, "Nr068_1", "");
        public static final NumericValueId Nr068_2 = new NumericValueId(instance, "Nr068_2", "");
        public static final NumericValueId Nr068_3 = new NumericValueId(instance, "Nr068_3", "");
        public static final NumericValueId Nr069 = new NumericValueId(instance, "Nr069", "");
        public static final NumericValueId Nr069_1 = new NumericValueId(instance, "Nr069_1", "");
        public static final NumericValueId Nr069_2 = new NumericValueId(instance, "Nr069_2", "");
        public static final NumericValueId Nr069_3 = new NumericValueId(instance, "Nr069_3", "");
        public static final NumericValueId Nr070 = new NumericValueId(instance, "Nr070", "");
        public static final NumericValueId Nr070_1 = new NumericValueId(instance, "Nr070_1", "");
        public static final NumericValueId Nr070_2 = new NumericValueId(instance, "Nr070_2", "");
        public static final NumericValueId Nr070_3 = new NumericValueId(instance, "Nr070_3", "");
        public static final NumericValueId Nr071 = new NumericValueId(instance, "Nr071", "");
        public static final NumericValueId Nr071_1 = new NumericValueId(instance, "Nr071_1", "");
        public static final NumericValueId Nr071_2 = new NumericValueId(instance, "Nr071_2", "");
        public static final NumericValueId Nr071_3 = new NumericValueId(instance, "Nr071_3", "");
        public static final NumericValueId Nr075 = new NumericValueId(instance, "Nr075", "");
        public static final NumericValueId Nr075_1 = new NumericValueId(instance, "Nr075_1", "");
        public static final NumericValueId Nr075_2 = new NumericValueId(instance, "Nr075_2", "");
        public static final NumericValueId Nr075_3 = new NumericValueId(instance, "Nr075_3", "");
        public static final NumericValueId Nr076 = new NumericValueId(instance, "Nr076", "");
        public static final NumericValueId Nr076_1 = new NumericValueId(instance, "Nr076_1", "");
        public static final NumericValueId Nr076_2 = new NumericValueId(instance, "Nr076_2", "");
        public static final NumericValueId Nr076_3 = new NumericValueId(instance, "Nr076_3", "");
        public static final NumericValueId Nr077 = new NumericValueId(instance, "Nr077", "");
        public static final NumericValueId Nr077_1 = new NumericValueId(instance, "Nr077_1", "");
        public static final NumericValueId Nr077_2 = new NumericValueId(instance, "Nr077_2", "");
        public static final NumericValueId Nr077_3 = new NumericValueId(instance, "Nr077_3", "");
        public static final NumericValueId Nr078 = new NumericValueId(instance, "Nr078", "");
        public static final NumericValueId Nr078_1 = new NumericValueId(instance, "Nr078_1", "");
        public static final NumericValueId Nr078_2 = new NumericValueId(instance, "Nr078_2", "");
        public static final NumericValueId Nr078_3 = new NumericValueId(instance, "Nr078_3", "");
        public static final NumericValueId Nr079 = new NumericValueId(instance, "Nr079", "");
        public static final NumericValueId Nr079_1 = new NumericValueId(instance, "Nr079_1", "");
        public static final NumericValueId Nr079_2 = new NumericValueId(instance, "Nr079_2", "");
        public static final NumericValueId Nr079_3 = new NumericValueId(instance, "Nr079_3", "");
        public static final NumericValueId Nr080 = new NumericValueId(instance, "Nr080", "");
        public static final NumericValueId Nr080_1 = new NumericValueId(instance, "Nr080_1", "");
        public static final NumericValueId Nr080_2 = new NumericValueId(instance, "Nr080_2", "");
        public static final NumericValueId Nr080_3 = new NumericValueId(instance, "Nr080_3", "");
        public static final NumericValueId Nr081 = new NumericValueId(instance, "Nr081", "");
        public static final NumericValueId Nr081_1 = new NumericValueId(instance, "Nr081_1", "");
        public static final NumericValueId Nr081_2 = new NumericValueId(instance, "Nr081_2", "");
        public static final NumericValueId Nr081_3 = new NumericValueId(instance, "Nr081_3", "");
        public static final NumericValueId Nr082 = new NumericValueId(instance, "Nr082", "");
        public static final NumericValueId Nr082_1 = new NumericValueId(instance, "Nr082_1", "");
        public static final NumericValueId Nr082_2 = new NumericValueId(instance, "Nr082_2", "");
        public static final NumericValueId Nr082_3 = new NumericValueId(instance, "Nr082_3", "");
        public static final NumericValueId Nr083 = new NumericValueId(instance, "Nr083", "");
        public static final NumericValueId Nr083_1 = new NumericValueId(instance, "Nr083_1", "");
        public static final NumericValueId Nr083_2 = new NumericValueId(instance, "Nr083_2", "");
        public static final NumericValueId Nr083_3 = new NumericValueId(instance, "Nr083_3", "");
        public static final NumericValueId Nr084 = new NumericValueId(instance, "Nr084", "");
        public static final NumericValueId Nr084_1 = new NumericValueId(instance, "Nr084_1", "");
        public static final NumericValueId Nr084_2 = new NumericValueId(instance, "Nr084_2", "");
        public static final NumericValueId Nr084_3 = new NumericValueId(instance, "Nr084_3", "");
        public static final NumericValueId Nr085 = new NumericValueId(instance, "Nr085", "");
        public static final NumericValueId Nr085_1 = new NumericValueId(instance, "Nr085_1", "");
        public static final NumericValueId Nr085_2 = new NumericValueId(instance, "Nr085_2", "");
        public static final NumericValueId Nr085_3 = new NumericValueId(instance, "Nr085_3", "");
        public static final NumericValueId Nr086 = new NumericValueId(instance, "Nr086", "");
        public static final NumericValueId Nr086_1 = new NumericValueId(instance, "Nr086_1", "");
        public static final NumericValueId Nr086_2 = new NumericValueId(instance, "Nr086_2", "");
        public static final NumericValueId Nr086_3 = new NumericValueId(instance, "Nr086_3", "");
        public static final NumericValueId Nr087 = new NumericValueId(instance, "Nr087", "");
        public static final NumericValueId Nr087_1 = new NumericValueId(instance, "Nr087_1", "");
        public static final NumericValueId Nr087_2 = new NumericValueId(instance, "Nr087_2", "");
        public static final NumericValueId Nr087_3 = new NumericValueId(instance, "Nr087_3", "");
        public static final NumericValueId Nr088 = new NumericValueId(instance, "Nr088", "");
        public static final NumericValueId Nr088_1 = new NumericValueId(instance, "Nr088_1", "");
        public static final NumericValueId Nr088_2 = new NumericValueId(instance, "Nr088_2", "");
        public static final NumericValueId Nr088_3 = new NumericValueId(instance, "Nr088_3", "");
        public static final NumericValueId Nr089 = new NumericValueId(instance, "Nr089", "");
        public static final NumericValueId Nr089_1 = new NumericValueId(instance, "Nr089_1", "");
        public static final NumericValueId Nr089_2 = new NumericValueId(instance, "Nr089_2", "");
        public static final NumericValueId Nr089_3 = new NumericValueId(instance, "Nr089_3", "");
        public static final NumericValueId Nr090 = new NumericValueId(instance, "Nr090", "");
        public static final NumericValueId Nr090_1 = new NumericValueId(instance, "Nr090_1", "");
        public static final NumericValueId Nr090_2 = new NumericValueId(instance, "Nr090_2", "");
        public static final NumericValueId Nr090_3 = new NumericValueId(instance, "Nr090_3", "");
        public static final NumericValueId Nr091 = new NumericValueId(instance, "Nr091", "");
        /**
         * Nr091a and Nr091b each carry their own _1 to _3 ids. They are declared between Nr091 and
         * Nr091_1, so Nr091's suffixed ids come after both.
         */
        public static final NumericValueId Nr091a = new NumericValueId(instance, "Nr091a", "");
        public static final NumericValueId Nr091a_1 = new NumericValueId(instance, "Nr091a_1", "");
        public static final NumericValueId Nr091a_2 = new NumericValueId(instance, "Nr091a_2", "");
        public static final NumericValueId Nr091a_3 = new NumericValueId(instance, "Nr091a_3", "");
        public static final NumericValueId Nr091b = new NumericValueId(instance, "Nr091b", "");
        public static final NumericValueId Nr091b_1 = new NumericValueId(instance, "Nr091b_1", "");
        public static final NumericValueId Nr091b_2 = new NumericValueId(instance, "Nr091b_2", "");
        public static final NumericValueId Nr091b_3 = new NumericValueId(instance, "Nr091b_3", "");
        public static final NumericValueId Nr091_1 = new NumericValueId(instance, "Nr091_1", "");
        public static final NumericValueId Nr091_2 = new NumericValueId(instance, "Nr091_2", "");
        public static final NumericValueId Nr091_3 = new NumericValueId(instance, "Nr091_3", "");
        public static final NumericValueId Nr092 = new NumericValueId(instance, "Nr092", "");
        public static final NumericValueId Nr092_1 = new NumericValueId(instance, "Nr092_1", "");
        public static final NumericValueId Nr092_2 = new NumericValueId(instance, "Nr092_2", "");
        public static final NumericValueId Nr092_3 = new NumericValueId(instance, "Nr092_3", "");
        public static final NumericValueId Nr094 = new NumericValueId(instance, "Nr094", "");
        public static final NumericValueId Nr094_1 = new NumericValueId(instance, "Nr094_1", "");
        public static final NumericValueId Nr094_2 = new NumericValueId(instance, "Nr094_2", "");
        public static final NumericValueId Nr094_3 = new NumericValueId(instance, "Nr094_3", "");
        public static final NumericValueId Nr095 = new NumericValueId(instance, "Nr095", "");
        public static final NumericValueId Nr095_1 = new NumericValueId(instance, "Nr095_1", "");
        public static final NumericValueId Nr095_2 = new NumericValueId(instance, "Nr095_2", "");
        public static final NumericValueId Nr095_3 = new NumericValueId(instance, "Nr095_3", "");
        public static final NumericValueId Nr096 = new NumericValueId(instance, "Nr096", "");
        public static final NumericValueId Nr096_1 = new NumericValueId(instance, "Nr096_1", "");
        public static final NumericValueId Nr096_2 = new NumericValueId(instance, "Nr096_2", "");
        public static final NumericValueId Nr096_3 = new NumericValueId(instance, "Nr096_3", "");
        public static final NumericValueId Nr097 = new NumericValueId(instance, "Nr097", "");
        public static final NumericValueId Nr097_1 = new NumericValueId(instance, "Nr097_1", "");
        public static final NumericValueId Nr097_2 = new NumericValueId(instance, "Nr097_2", "");
        public static final NumericValueId Nr097_3 = new NumericValueId(instance, "Nr097_3", "");
        public static final NumericValueId Nr098 = new NumericValueId(instance, "Nr098", "");
        public static final NumericValueId Nr098_1 = new NumericValueId(instance, "Nr098_1", "");
        public static final NumericValueId Nr098_2 = new NumericValueId(instance, "Nr098_2", "");
        public static final NumericValueId Nr098_3 = new NumericValueId(instance, "Nr098_3", "");
        /**
         * This is the only list-valued id in the section. Its name string matches the field name
         * exactly, like the numeric ids.
         */
        public static final ListValueId SteuerpflichtigeTage = new ListValueId(instance, "SteuerpflichtigeTage", "");
        /**
         * Boolean ids take a fourth argument that the numeric and list ids do not. Both boolean
         * ids here pass false.
         */
        public static final BooleanValueId Tx009 = new BooleanValueId(instance, "Tx009", "", false);
        /**
         * The name string keeps the field's spelling character for character. Changing the
         * spelling in one place and not the other breaks the match between the constant and its
         * name.
         */
        public static final BooleanValueId TxNamesAndAdress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
        public static final NumericValueId Nr001_2 = new NumericValueId(instance,
                "Nr001_2", "");
        public static final NumericValueId Nr001_3 = new NumericValueId(instance,
                "Nr001_3", "");
        /**
         * From Nr002 on, each number has the base id plus its three suffixed ids. Each name occurs once in
         * this namespace. Keep the name string and the field name equal when adding entries, so a lookup
         * by the string finds the field of the same name.
         */
        public static final NumericValueId Nr002 = new NumericValueId(instance, "Nr002",
                    "");
        public static final NumericValueId Nr002_1 = new NumericValueId(instance,
                "Nr002_1", "");
        public static final NumericValueId Nr002_2 = new NumericValueId(instance,
                "Nr002_2", "");
        public static final NumericValueId Nr002_3 = new NumericValueId(instance,
                "Nr002_3", "");
        public static final NumericValueId Nr003 = new NumericValueId(instance, "Nr003",
                    "");
        public static final NumericValueId Nr003_1 = new NumericValueId(instance,
                "Nr003_1", "");
        public static final NumericValueId Nr003_2 = new NumericValueId(instance,
                "Nr003_2", "");
        public static final NumericValueId Nr003_3 = new NumericValueId(instance,
                "Nr003_3", "");
        public static final NumericValueId Nr004 = new NumericValueId(instance, "Nr004",
                    "");
        public static final NumericValueId Nr004_1 = new NumericValueId(instance,
                "Nr004_1", "");
        public static final NumericValueId Nr004_2 = new NumericValueId(instance,
                "Nr004_2", "");
        public static final NumericValueId Nr004_3 = new NumericValueId(instance,
                "Nr004_3", "");
        public static final NumericValueId Nr005 = new NumericValueId(instance, "Nr005",
                "");
        public static final NumericValueId Nr005_1 = new NumericValueId(instance,
                "Nr005_1", "");
        public static final NumericValueId Nr005_2 = new NumericValueId(instance,
                "Nr005_2", "");
        public static final NumericValueId Nr006 = new NumericValueId(instance, "Nr006",
                    "");
        public static final NumericValueId Nr006_2 = new NumericValueId(instance,
                "Nr006_2", "");
        public static final NumericValueId Nr006_3 = new NumericValueId(instance,
                "Nr006_3", "");
        public static final NumericValueId Nr007 = new NumericValueId(instance, "Nr007",
                    "");
        public static final NumericValueId Nr007_1 = new NumericValueId(instance,
                "Nr007_1", "");
        public static final NumericValueId Nr007_2 = new NumericValueId(instance,
                "Nr007_2", "");
        public static final NumericValueId Nr008 = new NumericValueId(instance, "Nr008",
                    "");
        public static final NumericValueId Nr008_1 = new NumericValueId(instance,
                "Nr008_1", "");
        public static final NumericValueId Nr008_2 = new NumericValueId(instance,
                "Nr008_2", "");
        public static final NumericValueId Nr008_3 = new NumericValueId(instance,
                "Nr008_3", "");
        public static final NumericValueId Nr009 = new NumericValueId(instance, "Nr009",
                "");
        public static final NumericValueId Nr009_1 = new NumericValueId(instance,
                "Nr009_1", "");
        public static final NumericValueId Nr009_2 = new NumericValueId(instance,
                "Nr009_2", "");
        public static final NumericValueId Nr009_3 = new NumericValueId(instance,
                "Nr009_3", "");
        public static final NumericValueId Nr010 = new NumericValueId(instance, "Nr010",
                    "");
        public static final NumericValueId Nr010_1 = new NumericValueId(instance,
                "Nr010_1", "");
        public static final NumericValueId Nr010_2 = new NumericValueId(instance,
                "Nr010_2", "");
        public static final NumericValueId Nr010_3 = new NumericValueId(instance,
                "Nr010_3", "");
        public static final NumericValueId Nr011 = new NumericValueId(instance, "Nr011",
                    "");
        public static final NumericValueId Nr011_1 = new NumericValueId(instance,
                "Nr011_1", "");
        public static final NumericValueId Nr011_2 = new NumericValueId(instance,
                "Nr011_2", "");
        public static final NumericValueId Nr011_3 = new NumericValueId(instance,
                "Nr011_3", "");
        public static final NumericValueId Nr012 = new NumericValueId(instance, "Nr012",
                "");
        public static final NumericValueId Nr012_1 = new NumericValueId(instance,
                "Nr012_1", "");
        public static final NumericValueId Nr012_2 = new NumericValueId(instance,
                "Nr012_2", "");
        public static final NumericValueId Nr012_3 = new NumericValueId(instance,
                "Nr012_3", "");
        public static final NumericValueId Nr013 = new NumericValueId(instance, "Nr013",
                    "");
        public static final NumericValueId Nr013_1 = new NumericValueId(instance,
                "Nr013_1", "");
        public static final NumericValueId Nr013_2 = new NumericValueId(instance,
                "Nr013_2", "");
        public static final NumericValueId Nr013_3 = new NumericValueId(instance,
                "Nr013_3", "");
        public static final NumericValueId Nr014 = new NumericValueId(instance, "Nr014",
                    "");
        public static final NumericValueId Nr014_1 = new NumericValueId(instance,
                "Nr014_1", "");
        public static final NumericValueId Nr014_2 = new NumericValueId(instance,
                "Nr014_2", "");
        public static final NumericValueId Nr014_3 = new NumericValueId(instance,
                "Nr014_3", "");
        public static final NumericValueId Nr015 = new NumericValueId(instance, "Nr015",
                    "");
        public static final NumericValueId Nr015_1 = new NumericValueId(instance,
                "Nr015_1", "");
        public static final NumericValueId Nr015_2 = new NumericValueId(instance,
                "Nr015_2", "");
        public static final NumericValueId Nr015_3 = new NumericValueId(instance,
                "Nr015_3", "");
        public static final NumericValueId Nr016 = new NumericValueId(instance, "Nr016",
                "");
        public static final NumericValueId Nr016_1 = new NumericValueId(instance,
                "Nr016_1", "");
        public static final NumericValueId Nr016_2 = new NumericValueId(instance,
                "Nr016_2", "");
        public static final NumericValueId Nr016_3 = new NumericValueId(instance,
                "Nr016_3", "");
        public static final NumericValueId Nr017 = new NumericValueId(instance, "Nr017",
                    "");
        public static final NumericValueId Nr017_1 = new NumericValueId(instance,
                "Nr017_1", "");
        public static final NumericValueId Nr017_2 = new NumericValueId(instance,
                "Nr017_2", "");
        public static final NumericValueId Nr017_3 = new NumericValueId(instance,
                "Nr017_3", "");
        public static final NumericValueId Nr018 = new NumericValueId(instance, "Nr018",
                    "");
        public static final NumericValueId Nr018_1 = new NumericValueId(instance,
                "Nr018_1", "");
        public static final NumericValueId Nr018_2 = new NumericValueId(instance,
                "Nr018_2", "");
        public static final NumericValueId Nr018_3 = new NumericValueId(instance,
                "Nr018_3", "");
        public static final NumericValueId Nr019 = new NumericValueId(instance, "Nr019",
                "");
        public static final NumericValueId Nr019_1 = new NumericValueId(instance,
                "Nr019_1", "");
        public static final NumericValueId Nr019_2 = new NumericValueId(instance,
                "Nr019_2", "");
        public static final NumericValueId Nr019_3 = new NumericValueId(instance,
                "Nr019_3", "");
        public static final NumericValueId Nr020 = new NumericValueId(instance, "Nr020",
                    "");
        public static final NumericValueId Nr020_1 = new NumericValueId(instance,
                "Nr020_1", "");
        public static final NumericValueId Nr020_2 = new NumericValueId(instance,
                "Nr020_2", "");
        public static final NumericValueId Nr020_3 = new NumericValueId(instance,
                "Nr020_3", "");
        public static final NumericValueId Nr021 = new NumericValueId(instance, "Nr021",
                "");
        public static final NumericValueId Nr021_1 = new NumericValueId(instance,
                "Nr021_1", "");
        public static final NumericValueId Nr021_2 = new NumericValueId(instance,
                "Nr021_2", "");
        public static final NumericValueId Nr021_3 = new NumericValueId(instance,
                "Nr021_3", "");
        public static final NumericValueId Nr022 = new NumericValueId(instance, "Nr022",
                    "");
        public static final NumericValueId Nr022_1 = new NumericValueId(instance,
                "Nr022_1", "");
        public static final NumericValueId Nr022_2 = new NumericValueId(instance,
                "Nr022_2", "");
        public static final NumericValueId Nr022_3 = new NumericValueId(instance,
                "Nr022_3", "");
        public static final NumericValueId Nr023 = new NumericValueId(instance, "Nr023",
                    "");
        public static final NumericValueId Nr023_1 = new NumericValueId(instance,
                "Nr023_1", "");
        public static final NumericValueId Nr023_2 = new NumericValueId(instance,
                "Nr023_2", "");
        public static final NumericValueId Nr023_3 = new NumericValueId(instance,
                "Nr023_3", "");
        public static final NumericValueId Nr024 = new NumericValueId(instance, "Nr024",
                "");
        public static final NumericValueId Nr024_1 = new NumericValueId(instance,
                "Nr024_1", "");
        public static final NumericValueId Nr024_2 = new NumericValueId(instance,
                "Nr024_2", "");
        public static final NumericValueId Nr024_3 = new NumericValueId(instance,
                "Nr024_3", "");
        public static final NumericValueId Nr025 = new NumericValueId(instance, "Nr025",
                    "");
        public static final NumericValueId Nr025_1 = new NumericValueId(instance,
                "Nr025_1", "");
        public static final NumericValueId Nr025_2 = new NumericValueId(instance,
                "Nr025_2", "");
        public static final NumericValueId Nr025_3 = new NumericValueId(instance,
                "Nr025_3", "");
        public static final NumericValueId Nr026 = new NumericValueId(instance, "Nr026",
                    "");
        public static final NumericValueId Nr026_1 = new NumericValueId(instance,
                "Nr026_1", "");
        public static final NumericValueId Nr026_2 = new NumericValueId(instance,
                "Nr026_2", "");
        public static final NumericValueId Nr026_3 = new NumericValueId(instance,
                "Nr026_3", "");
        public static final NumericValueId Nr027 = new NumericValueId(instance, "Nr027",
                "");
        public static final NumericValueId Nr027_1 = new NumericValueId(instance,
                "Nr027_1", "");
        public static final NumericValueId Nr027_2 = new NumericValueId(instance,
                "Nr027_2", "");
        public static final NumericValueId Nr027_3 = new NumericValueId(instance,
                "Nr027_3", "");
        /**
         * The numbering continues at Nr031. No Nr028, Nr029 or Nr030 ids are declared in this namespace,
         * so code that builds names by counting through the numbers will not find those three.
         */
        public static final NumericValueId Nr031 = new NumericValueId(instance, "Nr031",
                    "");
        public static final NumericValueId Nr031_1 = new NumericValueId(instance,
                "Nr031_1", "");
        public static final NumericValueId Nr031_2 = new NumericValueId(instance,
                "Nr031_2", "");
        public static final NumericValueId Nr031_3 = new NumericValueId(instance,
                "Nr031_3", "");
        public static final NumericValueId Nr032 = new NumericValueId(instance, "Nr032",
                    "");
        public static final NumericValueId Nr032_1 = new NumericValueId(instance,
                "Nr032_1", "");
        public static final NumericValueId Nr032_2 = new NumericValueId(instance,
                "Nr032_2", "");
        public static final NumericValueId Nr032_3 = new NumericValueId(instance,
                "Nr032_3", "");
        public static final NumericValueId Nr033 = new NumericValueId(instance, "Nr033",
                "");
        public static final NumericValueId Nr033_1 = new NumericValueId(instance,
                "Nr033_1", "");
        public static final NumericValueId Nr033_2 = new NumericValueId(instance,
                "Nr033_2", "");
        public static final NumericValueId Nr033_3 = new NumericValueId(instance,
                "Nr033_3", "");
        public static final NumericValueId Nr034 = new NumericValueId(instance, "Nr034",
                    "");
        public static final NumericValueId Nr034_1 = new NumericValueId(instance,
                "Nr034_1", "");
        public static final NumericValueId Nr034_2 = new NumericValueId(instance,
                "Nr034_2", "");
        public static final NumericValueId Nr034_3 = new NumericValueId(instance,
                "Nr034_3", "");
        public static final NumericValueId Nr035 = new NumericValueId(instance, "Nr035",
                "");
        public static final NumericValueId Nr035_1 = new NumericValueId(instance,
                "Nr035_1", "");
        public static final NumericValueId Nr035_2 = new NumericValueId(instance,
                "Nr035_2", "");
        public static final NumericValueId Nr035_3 = new NumericValueId(instance,
                "Nr035_3", "");
        /**
         * Nr036 stands alone here and has no _1, _2 or _3 ids. The suffixed ids for this number hang
         * off Nr036T instead, so Nr036_1 does not exist.
         */
        public static final NumericValueId Nr036 = new NumericValueId(instance, "Nr036",
                "");
        /**
         * A separate id from Nr036, with its own name "Nr036T". Its suffixed ids carry the T before
         * the underscore, for example "Nr036T_2", unlike the NrNNN_n form used above.
         */
        public static final NumericValueId Nr036T = new NumericValueId(instance, "Nr036T",
                "");
        public static final NumericValueId Nr036T_1 = new NumericValueId(instance,
                "Nr036T_1", "");
        public static final NumericValueId Nr036T_2 = new NumericValueId(instance,
                "Nr036T_2", "");
        public static final NumericValueId Nr036T_3 = new NumericValueId(instance,
                "Nr036T_3", "");
        /**
         * The trailing false is passed on to BooleanValueId exactly as for the D921 ids.
         */
        public static final BooleanValueId txPidNr =  new BooleanValueId(instance, "TxPidNr", "", false);

        /**
         * The "_ST" suffix exists only on the Java field. The key is "Nr001_1", so nr001_1_ST and
         * the G4 field nr001Part1 carry the same key string in different namespaces.
         */
        public static final NumericValueId nr001_1_ST = Nr001_1;
        public static final NumericValueId nr001_2_ST = Nr001_2;
        public static final NumericValueId nr001_3_ST = Nr001_3;
        public static final NumericValueId nr002 = Nr002;
        public static final NumericValueId nr002_1_ST = Nr002_1;
        public static final NumericValueId nr002_2_ST = Nr002_2;
        public static final NumericValueId nr002_3_ST = Nr002_3;
        public static final NumericValueId nr003 = Nr003;
        public static final NumericValueId nr003_1_ST = Nr003_1;
        public static final NumericValueId nr003_2_ST = Nr003_2;
        public static final NumericValueId nr003_3_ST = Nr003_3;
        public static final NumericValueId nr004 = Nr004;
        public static final NumericValueId nr004_1_ST = Nr004_1;
        public static final NumericValueId nr004_2_ST = Nr004_2;
        public static final NumericValueId nr004_3_ST = Nr004_3;
        public static final NumericValueId nr005 = Nr005;
        public static final NumericValueId nr005_1_ST = Nr005_1;
        public static final NumericValueId nr005_2_ST = Nr005_2;
        public static final NumericValueId nr005_3_ST = Nr005_3;
        public static final NumericValueId nr006_1_ST = Nr006_1;
        public static final NumericValueId nr007_3_ST = Nr007_3;

        /**
         * Returns the single instance built at class load.
         */
        public static G3Section getInstance() {
            return instance;
        }

        private G3Section(ValueConstants cfg, String namespace) {
            super(cfg, namespace);
        }

        /**
         * Same precondition as in D921Section: instance and every field used here must already be
         * assigned when this runs.
         */
        @Override
        protected void initialize() {
            // The two range ids come first, followed by the numbered ids. Each number registers
            // its base id and then its parts _1, _2 and _3, in that order.
            // When a number has a lettered variant, the variant and its three parts are added
            // between the base id and the base parts. For example, nr036, nr036T, nr036T_1..3,
            // then nr036_1..3. Lines 313 to 320, 333 to 342, 369 to 376 and 476 to 489 follow the
            // same layout.
            // A number with two variants keeps them in letter order: nr091a with its parts, then
            // nr091b with its parts, and only then the nr091 parts.
            // The non-numbered ids are registered after all numbered ones. txPidNr is the boolean
            // id declared on line 73.
            instance.addValueId(dtSteuerpflichtBis);
            instance.addValueId(dtSteuerpflichtVon);
            instance.addValueId(nr001);
            instance.addValueId(Nr001_1);
            instance.addValueId(Nr005_3);
            instance.addValueId(Nr006_1);
            instance.addValueId(Nr007_3);
            instance.addValueId(rule036_1);
            instance.addValueId(rule036_2);
            instance.addValueId(rule036_3);
            instance.addValueId(rule037);
            instance.addValueId(rule037_1);
            instance.addValueId(rule037_2);
            instance.addValueId(rule037_3);
            instance.addValueId(rule038);
            instance.addValueId(rule038_1);
            instance.addValueId(rule038_2);
            instance.addValueId(rule038_3);
            instance.addValueId(rule039);
            instance.addValueId(rule039_1);
            instance.addValueId(rule039_2);
            instance.addValueId(rule039_3);
            instance.addValueId(rule041);
            instance.addValueId(rule041_1);
            instance.addValueId(rule041_2);
            instance.addValueId(rule041_3);
            instance.addValueId(rule042);
            instance.addValueId(rule042_1);
            instance.addValueId(rule042_2);
            instance.addValueId(rule042_3);
            instance.addValueId(rule043);
            instance.addValueId(rule043_1);
            instance.addValueId(rule043_2);
            instance.addValueId(rule043_3);
            instance.addValueId(rule044);
            instance.addValueId(rule044_1);
            instance.addValueId(rule044_2);
            instance.addValueId(rule044_3);
            instance.addValueId(rule045);
            instance.addValueId(rule045_1);
            instance.addValueId(rule045_2);
            instance.addValueId(rule045_3);
            instance.addValueId(rule046);
            instance.addValueId(rule046_1);
            instance.addValueId(rule046_2);
            instance.addValueId(rule046_3);
            instance.addValueId(rule047);
            instance.addValueId(rule047_1);
            instance.addValueId(rule047_2);
            instance.addValueId(rule047_3);
            instance.addValueId(rule048);
            instance.addValueId(rule048_1);
            instance.addValueId(rule048_2);
            instance.addValueId(rule048_3);
            instance.addValueId(rule049);
            instance.addValueId(rule049_1);
            instance.addValueId(rule049_2);
            instance.addValueId(rule049_3);
            instance.addValueId(rule050);
            instance.addValueId(rule050_1);
            instance.addValueId(rule050_2);
            instance.addValueId(rule050_3);
            instance.addValueId(rule051);
            instance.addValueId(rule051_1);
            instance.addValueId(rule051_2);
            instance.addValueId(rule051_3);
            instance.addValueId(rule052);
            instance.addValueId(rule052_1);
            instance.addValueId(rule052_2);
            instance.addValueId(rule052_3);
            instance.addValueId(rule053);
            instance.addValueId(rule053_1);
            instance.addValueId(rule053_2);
            instance.addValueId(rule053_3);
            instance.addValueId(rule054);
            instance.addValueId(rule054_1);
            instance.addValueId(rule054_2);
            instance.addValueId(rule054_3);
            instance.addValueId(rule055);
            instance.addValueId(rule055_1);
            instance.addValueId(rule055_2);
            instance.addValueId(rule055_3);
            instance.addValueId(rule056);
            instance.addValueId(rule056a);
            instance.addValueId(rule056a_1);
            instance.addValueId(rule056a_2);
            instance.addValueId(rule056a_3);
            instance.addValueId(rule056_1);
            instance.addValueId(rule056_2);
            instance.addValueId(rule056_3);
            instance.addValueId(rule057);
            instance.addValueId(rule057_1);
            instance.addValueId(rule057_2);
            instance.addValueId(rule057_3);
            instance.addValueId(rule058);
            instance.addValueId(rule058_1);
            instance.addValueId(rule058_2);
            instance.addValueId(rule058_3);
            instance.addValueId(rule059);
            instance.addValueId(rule059a);
            instance.addValueId(rule059a_1);
            instance.addValueId(rule059a_2);
            instance.addValueId(rule059a_3);
            instance.addValueId(rule059_1);
            instance.addValueId(rule059_2);
            instance.addValueId(rule059_3);
            instance.addValueId(rule060);
            instance.addValueId(rule060_1);
            instance.addValueId(rule060_2);
            instance.addValueId(rule060_3);
            instance.addValueId(rule061);
            instance.addValueId(rule061_1);
            instance.addValueId(rule061_2);
            instance.addValueId(rule061_3);
            instance.addValueId(rule062);
            instance.addValueId(rule062_1);
            instance.addValueId(rule062_2);
            instance.addValueId(rule062_3);
            instance.addValueId(rule063);
            instance.addValueId(rule063_1);
            instance.addValueId(rule063_2);
            instance.addValueId(rule063_3);
            instance.addValueId(rule064);
            instance.addValueId(rule064_1);
            instance.addValueId(rule064_2);
            instance.addValueId(rule064_3);
            instance.addValueId(rule065);
            instance.addValueId(rule065a);
            instance.addValueId(rule065a_1);
            instance.addValueId(rule065a_2);
            instance.addValueId(rule065a_3);
            instance.addValueId(rule065_1);
            instance.addValueId(rule065_2);
            instance.addValueId(rule065_3);
            instance.addValueId(Nr066);
            instance.addValueId(Nr066_1);
            instance.addValueId(Nr066_2);
            instance.addValueId(Nr066_3);
            instance.addValueId(Nr067);
            instance.addValueId(Nr067_1);
            instance.addValueId(Nr067_2);
            instance.addValueId(Nr067_3);
            instance.addValueId(Nr068);
            instance.addValueId(Nr068_1);
            instance.addValueId(Nr068_2);
            instance.addValueId(Nr068_3);
            instance.addValueId(Nr069);
            instance.addValueId(Nr069_1);
            instance.addValueId(Nr069_2);
            instance.addValueId(Nr069_3);
            instance.addValueId(Nr070);
            instance.addValueId(Nr070_1);
            instance.addValueId(Nr070_2);
            instance.addValueId(Nr070_3);
            instance.addValueId(Nr071);
            instance.addValueId(Nr071_1);
            instance.addValueId(Nr071_2);
            instance.addValueId(Nr071_3);
            instance.addValueId(Nr075);
            instance.addValueId(Nr075_1);
            instance.addValueId(Nr075_2);
            instance.addValueId(Nr075_3);
            instance.addValueId(Nr076);
            instance.addValueId(Nr076_1);
            instance.addValueId(Nr076_2);
            instance.addValueId(Nr076_3);
            instance.addValueId(Nr077);
            instance.addValueId(Nr077_1);
            instance.addValueId(Nr077_2);
            instance.addValueId(Nr077_3);
            instance.addValueId(Nr078);
            instance.addValueId(Nr078_1);
            instance.addValueId(Nr078_2);
            instance.addValueId(Nr078_3);
            instance.addValueId(Nr079);
            instance.addValueId(Nr079_1);
            instance.addValueId(Nr079_2);
            instance.addValueId(Nr079_3);
            instance.addValueId(Nr080);
            instance.addValueId(Nr080_1);
            instance.addValueId(Nr080_2);
            instance.addValueId(Nr080_3);
            instance.addValueId(Nr081);
            instance.addValueId(Nr081_1);
            instance.addValueId(Nr081_2);
            instance.addValueId(Nr081_3);
            instance.addValueId(Nr082);
            instance.addValueId(Nr082_1);
            instance.addValueId(Nr082_2);
            instance.addValueId(Nr082_3);
            instance.addValueId(Nr083);
            instance.addValueId(Nr083_1);
            instance.addValueId(Nr083_2);
            instance.addValueId(Nr083_3);
            instance.addValueId(Nr084);
            instance.addValueId(Nr084_1);
            instance.addValueId(Nr084_2);
            instance.addValueId(Nr084_3);
            instance.addValueId(Nr085);
            instance.addValueId(Nr085_1);
            instance.addValueId(Nr085_2);
            instance.addValueId(Nr085_3);
            instance.addValueId(Nr086);
            instance.addValueId(Nr086_1);
            instance.addValueId(Nr086_2);
            instance.addValueId(Nr086_3);
            instance.addValueId(Nr087);
            instance.addValueId(Nr087_1);
            instance.addValueId(Nr087_2);
            instance.addValueId(Nr087_3);
            instance.addValueId(Nr088);
            instance.addValueId(Nr088_1);
            instance.addValueId(Nr088_2);
            instance.addValueId(Nr088_3);
            instance.addValueId(Nr089);
            instance.addValueId(Nr089_1);
            instance.addValueId(Nr089_2);
            instance.addValueId(Nr089_3);
            instance.addValueId(Nr090);
            instance.addValueId(Nr090_1);
            instance.addValueId(Nr090_2);
            instance.addValueId(Nr090_3);
            instance.addValueId(Nr091);
            instance.addValueId(Nr091a);
            instance.addValueId(Nr091a_1);
            instance.addValueId(Nr091a_2);
            instance.addValueId(Nr091a_3);
            instance.addValueId(Nr091b);
            instance.addValueId(Nr091b_1);
            instance.addValueId(Nr091b_2);
            instance.addValueId(Nr091b_3);
            instance.addValueId(Nr091_1);
            instance.addValueId(Nr091_2);
            instance.addValueId(Nr091_3);
            instance.addValueId(Nr092);
            instance.addValueId(Nr092_1);
            instance.addValueId(Nr092_2);
            instance.addValueId(Nr092_3);
            instance.addValueId(Nr094);
            instance.addValueId(Nr094_1);
            instance.addValueId(Nr094_2);
            instance.addValueId(Nr094_3);
            instance.addValueId(Nr095);
            instance.addValueId(Nr095_1);
            instance.addValueId(Nr095_2);
            instance.addValueId(Nr095_3);
            instance.addValueId(Nr096);
            instance.addValueId(Nr096_1);
            instance.addValueId(Nr096_2);
            instance.addValueId(Nr096_3);
            instance.addValueId(Nr097);
            instance.addValueId(Nr097_1);
            instance.addValueId(Nr097_2);
            instance.addValueId(Nr097_3);
            instance.addValueId(Nr098);
            instance.addValueId(Nr098_1);
            instance.addValueId(Nr098_2);
            instance.addValueId(Nr098_3);
            instance.addValueId(SteuerpflichtigeTage);
            instance.addValueId(Tx009);
            instance.addValueId(TxNamesAndAdress);
            instance.addValueId(Nr001_2);
            instance.addValueId(Nr001_3);
            instance.addValueId(Nr002);
            instance.addValueId(Nr002_1);
            instance.addValueId(Nr002_2);
            instance.addValueId(Nr002_3);
            instance.addValueId(Nr003);
            instance.addValueId(Nr003_1);
            instance.addValueId(Nr003_2);
            instance.addValueId(Nr003_3);
            instance.addValueId(Nr004);
            instance.addValueId(Nr004_1);
            instance.addValueId(Nr004_2);
            instance.addValueId(Nr004_3);
            instance.addValueId(Nr005);
            instance.addValueId(Nr005_1);
            instance.addValueId(Nr005_2);
            instance.addValueId(Nr006);
            instance.addValueId(Nr006_2);
            instance.addValueId(Nr006_3);
            instance.addValueId(Nr007);
            instance.addValueId(Nr007_1);
            instance.addValueId(Nr007_2);
            instance.addValueId(Nr008);
            instance.addValueId(Nr008_1);
            instance.addValueId(Nr008_2);
            instance.addValueId(Nr008_3);
            instance.addValueId(Nr009);
            instance.addValueId(Nr009_1);
            instance.addValueId(Nr009_2);
            instance.addValueId(Nr009_3);
            instance.addValueId(Nr010);
            instance.addValueId(Nr010_1);
            instance.addValueId(Nr010_2);
            instance.addValueId(Nr010_3);
            instance.addValueId(Nr011);
            instance.addValueId(Nr011_1);
            instance.addValueId(Nr011_2);
            instance.addValueId(Nr011_3);
            instance.addValueId(Nr012);
            instance.addValueId(Nr012_1);
            instance.addValueId(Nr012_2);
            instance.addValueId(Nr012_3);
            instance.addValueId(Nr013);
            instance.addValueId(Nr013_1);
            instance.addValueId(Nr013_2);
            instance.addValueId(Nr013_3);
            instance.addValueId(Nr014);
            instance.addValueId(Nr014_1);
            instance.addValueId(Nr014_2);
            instance.addValueId(Nr014_3);
            instance.addValueId(Nr015);
            instance.addValueId(Nr015_1);
            instance.addValueId(Nr015_2);
            instance.addValueId(Nr015_3);
            instance.addValueId(Nr016);
            instance.addValueId(Nr016_1);
            instance.addValueId(Nr016_2);
            instance.addValueId(Nr016_3);
            instance.addValueId(Nr017);
            instance.addValueId(Nr017_1);
            instance.addValueId(Nr017_2);
            instance.addValueId(Nr017_3);
            instance.addValueId(Nr018);
            instance.addValueId(Nr018_1);
            instance.addValueId(Nr018_2);
            instance.addValueId(Nr018_3);
            instance.addValueId(Nr019);
            instance.addValueId(Nr019_1);
            instance.addValueId(Nr019_2);
            instance.addValueId(Nr019_3);
            instance.addValueId(Nr020);
            instance.addValueId(Nr020_1);
            instance.addValueId(Nr020_2);
            instance.addValueId(Nr020_3);
            instance.addValueId(Nr021);
            instance.addValueId(Nr021_1);
            instance.addValueId(Nr021_2);
            instance.addValueId(Nr021_3);
            instance.addValueId(Nr022);
            instance.addValueId(Nr022_1);
            instance.addValueId(Nr022_2);
            instance.addValueId(Nr022_3);
            instance.addValueId(Nr023);
            instance.addValueId(Nr023_1);
            instance.addValueId(Nr023_2);
            instance.addValueId(Nr023_3);
            instance.addValueId(Nr024);
            instance.addValueId(Nr024_1);
            instance.addValueId(Nr024_2);
            instance.addValueId(Nr024_3);
            instance.addValueId(Nr025);
            instance.addValueId(Nr025_1);
            instance.addValueId(Nr025_2);
            instance.addValueId(Nr025_3);
            instance.addValueId(Nr026);
            instance.addValueId(Nr026_1);
            instance.addValueId(Nr026_2);
            instance.addValueId(Nr026_3);
            instance.addValueId(Nr027);
            instance.addValueId(Nr027_1);
            instance.addValueId(Nr027_2);
            instance.addValueId(Nr027_3);
            instance.addValueId(Nr031);
            instance.addValueId(Nr031_1);
            instance.addValueId(Nr031_2);
            instance.addValueId(Nr031_3);
            instance.addValueId(Nr032);
            instance.addValueId(Nr032_1);
            instance.addValueId(Nr032_2);
            instance.addValueId(Nr032_3);
            instance.addValueId(Nr033);
            instance.addValueId(Nr033_1);
            instance.addValueId(Nr033_2);
            instance.addValueId(Nr033_3);
            instance.addValueId(Nr034);
            instance.addValueId(Nr034_1);
            instance.addValueId(Nr034_2);
            instance.addValueId(Nr034_3);
            instance.addValueId(Nr035);
            instance.addValueId(Nr035_1);
            instance.addValueId(Nr035_2);
            instance.addValueId(Nr035_3);
            instance.addValueId(Nr036);
            instance.addValueId(Nr036T);
            instance.addValueId(Nr036T_1);
            instance.addValueId(Nr036T_2);
            instance.addValueId(Nr036T_3);
            instance.addValueId(txPidNr);
        }

    }

    /**
     * Gathers the ids for form code G4 under one namespace. Each id is created once, during class
     * initialization, and the same object is shared by every caller.
     */
    public static final class CodeGroup extends ValueNamespace {

        /**
         * This is a compile-time constant, so reads of it are inlined and do not initialize
         * CodeGroup. The first read of any id field below does, and that creates the namespace and
         * all ids together.
         */
        public static final String formCode = "G4";

        /**
         * Must stay above every id. Static fields initialize in textual order, so an id declared
         * before this line would be built with a null namespace. The name passed here repeats the
         * formCode literal. If one changes without the other, formCode no longer names this
         * namespace.
         */
        private static final TaxFormFields.CodeGroup instance = new TaxFormFields.CodeGroup(TaxFormFields.root, "G4");

        /**
         * NumericValueId receives the string key, not the field name, so renaming a field leaves its
         * key unchanged. Field names map to keys by writing Nr with a capital N and turning PartK
         * into _K. For example, nr012Part2 has key "Nr012_2". Every id here passes "" as its third
         * argument.
         */
        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        /**
         * Nr005_2 is the only id declared for Nr005, with no base id or other parts. Nr007_3 and
         * Nr011_3 below stand alone the same way, while nr001 and nr006 have no Part ids at all.
         */
        public static final NumericValueId nr005Part2 = new NumericValueId(instance, "Nr005_2", "");
        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr007Part3 = new NumericValueId(instance, "Nr007_3", "");
        public static final NumericValueId nr011Part3 = new NumericValueId(instance, "Nr011_3", "");
        /**
         * From here through Nr045, each number comes as a base id followed by Part1 to Part3. Nr036
         * also has a T variant with its own three parts.
         */
        public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
        public static final NumericValueId nr012Part1 = new NumericValueId(instance, "Nr012_1", "");
        public static final NumericValueId nr012Part2 = new NumericValueId(instance, "Nr012_2", "");
        public static final NumericValueId nr012Part3 = new NumericValueId(instance, "Nr012_3", "");
        public static final NumericValueId nr013 = new NumericValueId(instance, "Nr013", "");
        public static final NumericValueId nr013Part1 = new NumericValueId(instance, "Nr013_1", "");
        public static final NumericValueId nr013Part2 = new NumericValueId(instance, "Nr013_2", "");
        public static final NumericValueId nr013Part3 = new NumericValueId(instance, "Nr013_3", "");
        public static final NumericValueId nr014 = new NumericValueId(instance, "Nr014", "");
        public static final NumericValueId nr014Part1 = new NumericValueId(instance, "Nr014_1", "");
        public static final NumericValueId nr014Part2 = new NumericValueId(instance, "Nr014_2", "");
        public static final NumericValueId nr014Part3 = new NumericValueId(instance, "Nr014_3", "");
        public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
        public static final NumericValueId nr015Part1 = new NumericValueId(instance, "Nr015_1", "");
        public static final NumericValueId nr015Part2 = new NumericValueId(instance, "Nr015_2", "");
        public static final NumericValueId nr015Part3 = new NumericValueId(instance, "Nr015_3", "");
        public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
        public static final NumericValueId nr016Part1 = new NumericValueId(instance, "Nr016_1", "");
        public static final NumericValueId nr016Part2 = new NumericValueId(instance, "Nr016_2", "");
        public static final NumericValueId nr016Part3 = new NumericValueId(instance, "Nr016_3", "");
        public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
        public static final NumericValueId nr017Part1 = new NumericValueId(instance, "Nr017_1", "");
        public static final NumericValueId nr017Part2 = new NumericValueId(instance, "Nr017_2", "");
        public static final NumericValueId nr017Part3 = new NumericValueId(instance, "Nr017_3", "");
        public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
        public static final NumericValueId nr018Part1 = new NumericValueId(instance, "Nr018_1", "");
        public static final NumericValueId nr018Part2 = new NumericValueId(instance, "Nr018_2", "");
        public static final NumericValueId nr018Part3 = new NumericValueId(instance, "Nr018_3", "");
        public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
        public static final NumericValueId nr019Part1 = new NumericValueId(instance, "Nr019_1", "");
        public static final NumericValueId nr019Part2 = new NumericValueId(instance, "Nr019_2", "");
        public static final NumericValueId nr019Part3 = new NumericValueId(instance, "Nr019_3", "");
        public static final NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
        public static final NumericValueId nr020Part1 = new NumericValueId(instance, "Nr020_1", "");
        public static final NumericValueId nr020Part2 = new NumericValueId(instance, "Nr020_2", "");
        public static final NumericValueId nr020Part3 = new NumericValueId(instance, "Nr020_3", "");
        public static final NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
        public static final NumericValueId nr021Part1 = new NumericValueId(instance, "Nr021_1", "");
        public static final NumericValueId nr021Part2 = new NumericValueId(instance, "Nr021_2", "");
        public static final NumericValueId nr021Part3 = new NumericValueId(instance, "Nr021_3", "");
        public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
        public static final NumericValueId nr022Part1 = new NumericValueId(instance, "Nr022_1", "");
        public static final NumericValueId nr022Part2 = new NumericValueId(instance, "Nr022_2", "");
        public static final NumericValueId nr022Part3 = new NumericValueId(instance, "Nr022_3", "");
        public static final NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
        public static final NumericValueId nr023Part1 = new NumericValueId(instance, "Nr023_1", "");
        public static final NumericValueId nr023Part2 = new NumericValueId(instance, "Nr023_2", "");
        public static final NumericValueId nr023Part3 = new NumericValueId(instance, "Nr023_3", "");
        public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
        public static final NumericValueId nr024Part1 = new NumericValueId(instance, "Nr024_1", "");
        public static final NumericValueId nr024Part2 = new NumericValueId(instance, "Nr024_2", "");
        public static final NumericValueId nr024Part3 = new NumericValueId(instance, "Nr024_3", "");
        public static final NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
        public static final NumericValueId nr025Part1 = new NumericValueId(instance, "Nr025_1", "");
        public static final NumericValueId nr025Part2 = new NumericValueId(instance, "Nr025_2", "");
        public static final NumericValueId nr025Part3 = new NumericValueId(instance, "Nr025_3", "");
        public static final NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
        public static final NumericValueId nr026Part1 = new NumericValueId(instance, "Nr026_1", "");
        public static final NumericValueId nr026Part2 = new NumericValueId(instance, "Nr026_2", "");
        public static final NumericValueId nr026Part3 = new NumericValueId(instance, "Nr026_3", "");
        public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
        public static final NumericValueId nr027Part1 = new NumericValueId(instance, "Nr027_1", "");
        public static final NumericValueId nr027Part2 = new NumericValueId(instance, "Nr027_2", "");
        public static final NumericValueId nr027Part3 = new NumericValueId(instance, "Nr027_3", "");
        /**
         * The keys jump from Nr027 to Nr031, so nothing is declared for 028 to 030.
         */
        public static final NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
        public static final NumericValueId nr031Part1 = new NumericValueId(instance, "Nr031_1", "");
        public static final NumericValueId nr031Part2 = new NumericValueId(instance, "Nr031_2", "");
        public static final NumericValueId nr031Part3 = new NumericValueId(instance, "Nr031_3", "");
        public static final NumericValueId nr032 = new NumericValueId(instance, "Nr032", "");
        public static final NumericValueId nr032Part1 = new NumericValueId(instance, "Nr032_1", "");
        public static final NumericValueId nr032Part2 = new NumericValueId(instance, "Nr032_2", "");
        public static final NumericValueId nr032Part3 = new NumericValueId(instance, "Nr032_3", "");
        public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
        public static final NumericValueId nr033Part1 = new NumericValueId(instance, "Nr033_1", "");
        public static final NumericValueId nr033Part2 = new NumericValueId(instance, "Nr033_2", "");
        public static final NumericValueId nr033Part3 = new NumericValueId(instance, "Nr033_3", "");
        public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
        public static final NumericValueId nr034Part1 = new NumericValueId(instance, "Nr034_1", "");
        public static final NumericValueId nr034Part2 = new NumericValueId(instance, "Nr034_2", "");
        public static final NumericValueId nr034Part3 = new NumericValueId(instance, "Nr034_3", "");
        public static final NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
        public static final NumericValueId nr035Part1 = new NumericValueId(instance, "Nr035_1", "");
        public static final NumericValueId nr035Part2 = new NumericValueId(instance, "Nr035_2", "");
        public static final NumericValueId nr035Part3 = new NumericValueId(instance, "Nr035_3", "");
        public static final NumericValueId nr036 = new NumericValueId(instance, "Nr036", "");
        /**
         * nr036T and its parts sit between nr036 and nr036Part1, so declaration order is not
         * strictly by key. The T comes before the part suffix in both the field name and the key, as
         * in nr036TPart1 and "Nr036T_1".
         */
        public static final NumericValueId nr036T = new NumericValueId(instance, "Nr036T", "");
        public static final NumericValueId nr036TPart1 = new NumericValueId(instance, "Nr036T_1", "");
        public static final NumericValueId nr036TPart2 = new NumericValueId(instance, "Nr036T_2", "");
        public static final NumericValueId nr036TPart3 = new NumericValueId(instance, "Nr036T_3", "");
        public static final NumericValueId nr036Part1 = new NumericValueId(instance, "Nr036_1", "");
        public static final NumericValueId nr036Part2 = new NumericValueId(instance, "Nr036_2", "");
        public static final NumericValueId nr036Part3 = new NumericValueId(instance, "Nr036_3", "");
        public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
        public static final NumericValueId nr037Part1 = new NumericValueId(instance, "Nr037_1", "");
        public static final NumericValueId nr037Part2 = new NumericValueId(instance, "Nr037_2", "");
        public static final NumericValueId nr037Part3 = new NumericValueId(instance, "Nr037_3", "");
        public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
        public static final NumericValueId nr038Part1 = new NumericValueId(instance, "Nr038_1", "");
        public static final NumericValueId nr038Part2 = new NumericValueId(instance, "Nr038_2", "");
        public static final NumericValueId nr038Part3 = new NumericValueId(instance, "Nr038_3", "");
        public static final NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
        public static final NumericValueId nr039Part1 = new NumericValueId(instance, "Nr039_1", "");
        public static final NumericValueId nr039Part2 = new NumericValueId(instance, "Nr039_2", "");
        public static final NumericValueId nr039Part3 = new NumericValueId(instance, "Nr039_3", "");
        /**
         * No Nr040 ids exist, and the sequence resumes at Nr041.
         */
        public static final NumericValueId nr041 = new NumericValueId(instance, "Nr041", "");
        public static final NumericValueId nr041Part1 = new NumericValueId(instance, "Nr041_1", "");
        public static final NumericValueId nr041Part2 = new NumericValueId(instance, "Nr041_2", "");
        public static final NumericValueId nr041Part3 = new NumericValueId(instance, "Nr041_3", "");
        public static final NumericValueId nr042 = new NumericValueId(instance, "Nr042", "");
        public static final NumericValueId nr042Part1 = new NumericValueId(instance, "Nr042_1", "");
        public static final NumericValueId nr042Part2 = new NumericValueId(instance, "Nr042_2", "");
        public static final NumericValueId nr042Part3 = new NumericValueId(instance, "Nr042_3", "");
        public static final NumericValueId nr043 = new NumericValueId(instance, "Nr043", "");
        public static final NumericValueId nr043Part1 = new NumericValueId(instance, "Nr043_1", "");
        public static final NumericValueId nr043Part2 = new NumericValueId(instance, "Nr043_2", "");
        public static final NumericValueId nr043Part3 = new NumericValueId(instance, "Nr043_3", "");
        public static final NumericValueId nr044 = new NumericValueId(instance, "Nr044", "");
        public static final NumericValueId nr044Part1 = new NumericValueId(instance, "Nr044_1", "");
        public static final NumericValueId nr044Part2 = new NumericValueId(instance, "Nr044_2", "");
        public static final NumericValueId nr044Part3 = new NumericValueId(instance, "Nr044_3", "");
        public static final NumericValueId nr045 = new NumericValueId(instance, "Nr045", "");
        public static final NumericValueId nr045Part1 = new NumericValueId(instance, "Nr045_1", "");
        public static final NumericValueId nr045Part2 = new NumericValueId(instance, "Nr045_2", "");
        public static final NumericValueId nr045Part3 = new NumericValueId(instance, "Nr045_3", "");
        /**
         * From Nr046 through Nr077, each number that appears comes as a base key plus _1, _2 and
         * _3 variants, declared in that order. Nr073 and Nr074 do not appear at all. Nr078 has
         * only its base key.
         */
        public static final NumericValueId number046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId number046_1 = new NumericValueId(instance, "Nr046_1", "");
        public static final NumericValueId number046_2 = new NumericValueId(instance, "Nr046_2", "");
        public static final NumericValueId number046_3 = new NumericValueId(instance, "Nr046_3", "");
        public static final NumericValueId number047 = new NumericValueId(instance, "Nr047", "");
        public static final NumericValueId number047_1 = new NumericValueId(instance, "Nr047_1", "");
        public static final NumericValueId number047_2 = new NumericValueId(instance, "Nr047_2", "");
        public static final NumericValueId number047_3 = new NumericValueId(instance, "Nr047_3", "");
        public static final NumericValueId number048 = new NumericValueId(instance, "Nr048", "");
        public static final NumericValueId number048_1 = new NumericValueId(instance, "Nr048_1", "");
        public static final NumericValueId number048_2 = new NumericValueId(instance, "Nr048_2", "");
        public static final NumericValueId number048_3 = new NumericValueId(instance, "Nr048_3", "");
        public static final NumericValueId number049 = new NumericValueId(instance, "Nr049", "");
        public static final NumericValueId number049_1 = new NumericValueId(instance, "Nr049_1", "");
        public static final NumericValueId number049_2 = new NumericValueId(instance, "Nr049_2", "");
        public static final NumericValueId number049_3 = new NumericValueId(instance, "Nr049_3", "");
        public static final NumericValueId number050 = new NumericValueId(instance, "Nr050", "");
        public static final NumericValueId number050_1 = new NumericValueId(instance, "Nr050_1", "");
        public static final NumericValueId number050_2 = new NumericValueId(instance, "Nr050_2", "");
        public static final NumericValueId number050_3 = new NumericValueId(instance, "Nr050_3", "");
        public static final NumericValueId number051 = new NumericValueId(instance, "Nr051", "");
        public static final NumericValueId number051_1 = new NumericValueId(instance, "Nr051_1", "");
        public static final NumericValueId number051_2 = new NumericValueId(instance, "Nr051_2", "");
        public static final NumericValueId number051_3 = new NumericValueId(instance, "Nr051_3", "");
        public static final NumericValueId number052 = new NumericValueId(instance, "Nr052", "");
        public static final NumericValueId number052_1 = new NumericValueId(instance, "Nr052_1", "");
        public static final NumericValueId number052_2 = new NumericValueId(instance, "Nr052_2", "");
        public static final NumericValueId number052_3 = new NumericValueId(instance, "Nr052_3", "");
        public static final NumericValueId number053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId number053_1 = new NumericValueId(instance, "Nr053_1", "");
        public static final NumericValueId number053_2 = new NumericValueId(instance, "Nr053_2", "");
        public static final NumericValueId number053_3 = new NumericValueId(instance, "Nr053_3", "");
        public static final NumericValueId number054 = new NumericValueId(instance, "Nr054", "");
        public static final NumericValueId number054_1 = new NumericValueId(instance, "Nr054_1", "");
        public static final NumericValueId number054_2 = new NumericValueId(instance, "Nr054_2", "");
        public static final NumericValueId number054_3 = new NumericValueId(instance, "Nr054_3", "");
        public static final NumericValueId number055 = new NumericValueId(instance, "Nr055", "");
        public static final NumericValueId number055_1 = new NumericValueId(instance, "Nr055_1", "");
        public static final NumericValueId number055_2 = new NumericValueId(instance, "Nr055_2", "");
        public static final NumericValueId number055_3 = new NumericValueId(instance, "Nr055_3", "");
        public static final NumericValueId number056 = new NumericValueId(instance, "Nr056", "");
        public static final NumericValueId number056_1 = new NumericValueId(instance, "Nr056_1", "");
        public static final NumericValueId number056_2 = new NumericValueId(instance, "Nr056_2", "");
        public static final NumericValueId number056_3 = new NumericValueId(instance, "Nr056_3", "");
        public static final NumericValueId number057 = new NumericValueId(instance, "Nr057", "");
        public static final NumericValueId number057_1 = new NumericValueId(instance, "Nr057_1", "");
        public static final NumericValueId number057_2 = new NumericValueId(instance, "Nr057_2", "");
        public static final NumericValueId number057_3 = new NumericValueId(instance, "Nr057_3", "");
        public static final NumericValueId number058 = new NumericValueId(instance, "Nr058", "");
        public static final NumericValueId number058_1 = new NumericValueId(instance, "Nr058_1", "");
        public static final NumericValueId number058_2 = new NumericValueId(instance, "Nr058_2", "");
        public static final NumericValueId number058_3 = new NumericValueId(instance, "Nr058_3", "");
        public static final NumericValueId number059 = new NumericValueId(instance, "Nr059", "");
        public static final NumericValueId number059_1 = new NumericValueId(instance, "Nr059_1", "");
        public static final NumericValueId number059_2 = new NumericValueId(instance, "Nr059_2", "");
        public static final NumericValueId number059_3 = new NumericValueId(instance, "Nr059_3", "");
        public static final NumericValueId number060 = new NumericValueId(instance, "Nr060", "");
        public static final NumericValueId number060_1 = new NumericValueId(instance, "Nr060_1", "");
        public static final NumericValueId number060_2 = new NumericValueId(instance, "Nr060_2", "");
        public static final NumericValueId number060_3 = new NumericValueId(instance, "Nr060_3", "");
        public static final NumericValueId number061 = new NumericValueId(instance, "Nr061", "");
        public static final NumericValueId number061_1 = new NumericValueId(instance, "Nr061_1", "");
        public static final NumericValueId number061_2 = new NumericValueId(instance, "Nr061_2", "");
        public static final NumericValueId number061_3 = new NumericValueId(instance, "Nr061_3", "");
        public static final NumericValueId number062 = new NumericValueId(instance, "Nr062", "");
        public static final NumericValueId number062_1 = new NumericValueId(instance, "Nr062_1", "");
        public static final NumericValueId number062_2 = new NumericValueId(instance, "Nr062_2", "");
        public static final NumericValueId number062_3 = new NumericValueId(instance, "Nr062_3", "");
        public static final NumericValueId number063 = new NumericValueId(instance, "Nr063", "");
        public static final NumericValueId number063_1 = new NumericValueId(instance, "Nr063_1", "");
        public static final NumericValueId number063_2 = new NumericValueId(instance, "Nr063_2", "");
        public static final NumericValueId number063_3 = new NumericValueId(instance, "Nr063_3", "");
        public static final NumericValueId number064 = new NumericValueId(instance, "Nr064", "");
        public static final NumericValueId number064_1 = new NumericValueId(instance, "Nr064_1", "");
        public static final NumericValueId number064_2 = new NumericValueId(instance, "Nr064_2", "");
        public static final NumericValueId number064_3 = new NumericValueId(instance, "Nr064_3", "");
        public static final NumericValueId number065 = new NumericValueId(instance, "Nr065", "");
        public static final NumericValueId number065_1 = new NumericValueId(instance, "Nr065_1", "");
        public static final NumericValueId number065_2 = new NumericValueId(instance, "Nr065_2", "");
        public static final NumericValueId number065_3 = new NumericValueId(instance, "Nr065_3", "");
        public static final NumericValueId number066 = new NumericValueId(instance, "Nr066", "");
        public static final NumericValueId number066_1 = new NumericValueId(instance, "Nr066_1", "");
        public static final NumericValueId number066_2 = new NumericValueId(instance, "Nr066_2", "");
        public static final NumericValueId number066_3 = new NumericValueId(instance, "Nr066_3", "");
        public static final NumericValueId number067 = new NumericValueId(instance, "Nr067", "");
        public static final NumericValueId number067_1 = new NumericValueId(instance, "Nr067_1", "");
        public static final NumericValueId number067_2 = new NumericValueId(instance, "Nr067_2", "");
        public static final NumericValueId number067_3 = new NumericValueId(instance, "Nr067_3", "");
        public static final NumericValueId number068 = new NumericValueId(instance, "Nr068", "");
        public static final NumericValueId number068_1 = new NumericValueId(instance, "Nr068_1", "");
        public static final NumericValueId number068_2 = new NumericValueId(instance, "Nr068_2", "");
        public static final NumericValueId number068_3 = new NumericValueId(instance, "Nr068_3", "");
        public static final NumericValueId number069 = new NumericValueId(instance, "Nr069", "");
        public static final NumericValueId number069_1 = new NumericValueId(instance, "Nr069_1", "");
        public static final NumericValueId number069_2 = new NumericValueId(instance, "Nr069_2", "");
        public static final NumericValueId number069_3 = new NumericValueId(instance, "Nr069_3", "");
        public static final NumericValueId number070 = new NumericValueId(instance, "Nr070", "");
        public static final NumericValueId number070_1 = new NumericValueId(instance, "Nr070_1", "");
        public static final NumericValueId number070_2 = new NumericValueId(instance, "Nr070_2", "");
        public static final NumericValueId number070_3 = new NumericValueId(instance, "Nr070_3", "");
        public static final NumericValueId number071 = new NumericValueId(instance, "Nr071", "");
        public static final NumericValueId number071_1 = new NumericValueId(instance, "Nr071_1", "");
        public static final NumericValueId number071_2 = new NumericValueId(instance, "Nr071_2", "");
        public static final NumericValueId number071_3 = new NumericValueId(instance, "Nr071_3", "");
        public static final NumericValueId number072 = new NumericValueId(instance, "Nr072", "");
        /**
         * Nr072T is a key distinct from Nr072, with its own _1 to _3 variants. It is declared
         * between number072 and number072_1, so the Nr072 group is split by it, but the two sets
         * share no NumericValueId.
         */
        public static final NumericValueId number072T = new NumericValueId(instance, "Nr072T", "");
        public static final NumericValueId number072T_1 = new NumericValueId(instance, "Nr072T_1", "");
        public static final NumericValueId number072T_2 = new NumericValueId(instance, "Nr072T_2", "");
        public static final NumericValueId number072T_3 = new NumericValueId(instance, "Nr072T_3", "");
        public static final NumericValueId number072_1 = new NumericValueId(instance, "Nr072_1", "");
        public static final NumericValueId number072_2 = new NumericValueId(instance, "Nr072_2", "");
        public static final NumericValueId number072_3 = new NumericValueId(instance, "Nr072_3", "");
        public static final NumericValueId number075 = new NumericValueId(instance, "Nr075", "");
        public static final NumericValueId number075_1 = new NumericValueId(instance, "Nr075_1", "");
        public static final NumericValueId number075_2 = new NumericValueId(instance, "Nr075_2", "");
        public static final NumericValueId number075_3 = new NumericValueId(instance, "Nr075_3", "");
        public static final NumericValueId number076 = new NumericValueId(instance, "Nr076", "");
        public static final NumericValueId number076_1 = new NumericValueId(instance, "Nr076_1", "");
        public static final NumericValueId number076_2 = new NumericValueId(instance, "Nr076_2", "");
        public static final NumericValueId number076_3 = new NumericValueId(instance, "Nr076_3", "");
        public static final NumericValueId number077 = new NumericValueId(instance, "Nr077", "");
        public static final NumericValueId number077_1 = new NumericValueId(instance, "Nr077_1", "");
        public static final NumericValueId number077_2 = new NumericValueId(instance, "Nr077_2", "");
        public static final NumericValueId number077_3 = new NumericValueId(instance, "Nr077_3", "");
        public static final NumericValueId number078 = new NumericValueId(instance, "Nr078", "");
        public static final NumericValueId nr001Part1 = new NumericValueId(instance, "Nr001_1", "");
        public static final NumericValueId nr078Part1 = new NumericValueId(instance, "Nr078_1", "");
        public static final NumericValueId nr078Part2 = new NumericValueId(instance, "Nr078_2", "");
        public static final NumericValueId nr078Part3 = new NumericValueId(instance, "Nr078_3", "");
        public static final NumericValueId nr079 = new NumericValueId(instance, "Nr079", "");
        public static final NumericValueId nr079Part1 = new NumericValueId(instance, "Nr079_1", "");
        public static final NumericValueId nr079Part2 = new NumericValueId(instance, "Nr079_2", "");
        public static final NumericValueId nr079Part3 = new NumericValueId(instance, "Nr079_3", "");
        public static final NumericValueId nr080 = new NumericValueId(instance, "Nr080", "");
        public static final NumericValueId nr080Part1 = new NumericValueId(instance, "Nr080_1", "");
        public static final NumericValueId nr080Part2 = new NumericValueId(instance, "Nr080_2", "");
        public static final NumericValueId nr080Part3 = new NumericValueId(instance, "Nr080_3", "");
        public static final NumericValueId nr081 = new NumericValueId(instance, "Nr081", "");
        public static final NumericValueId nr081Part1 = new NumericValueId(instance, "Nr081_1", "");
        public static final NumericValueId nr081Part2 = new NumericValueId(instance, "Nr081_2", "");
        public static final NumericValueId nr081Part3 = new NumericValueId(instance, "Nr081_3", "");
        public static final NumericValueId nr082 = new NumericValueId(instance, "Nr082", "");
        public static final NumericValueId nr082Part1 = new NumericValueId(instance, "Nr082_1", "");
        public static final NumericValueId nr082Part2 = new NumericValueId(instance, "Nr082_2", "");
        public static final NumericValueId nr082Part3 = new NumericValueId(instance, "Nr082_3", "");
        public static final NumericValueId nr083 = new NumericValueId(instance, "Nr083", "");
        public static final NumericValueId nr083Part1 = new NumericValueId(instance, "Nr083_1", "");
        public static final NumericValueId nr083Part2 = new NumericValueId(instance, "Nr083_2", "");
        public static final NumericValueId nr083Part3 = new NumericValueId(instance, "Nr083_3", "");
        public static final NumericValueId nr084 = new NumericValueId(instance, "Nr084", "");
        public static final NumericValueId nr084Part1 = new NumericValueId(instance, "Nr084_1", "");
        public static final NumericValueId nr084Part2 = new NumericValueId(instance, "Nr084_2", "");
        public static final NumericValueId nr084Part3 = new NumericValueId(instance, "Nr084_3", "");
        public static final NumericValueId nr085 = new NumericValueId(instance, "Nr085", "");
        public static final NumericValueId nr085Part1 = new NumericValueId(instance, "Nr085_1", "");
        public static final NumericValueId nr085Part2 = new NumericValueId(instance, "Nr085_2", "");
        public static final NumericValueId nr085Part3 = new NumericValueId(instance, "Nr085_3", "");
        public static final NumericValueId nr086 = new NumericValueId(instance, "Nr086", "");
        public static final NumericValueId nr086Part1 = new NumericValueId(instance, "Nr086_1", "");
        public static final NumericValueId nr086Part2 = new NumericValueId(instance, "Nr086_2", "");
        public static final NumericValueId nr086Part3 = new NumericValueId(instance, "Nr086_3", "");
        public static final NumericValueId nr087 = new NumericValueId(instance, "Nr087", "");
        public static final NumericValueId nr087Part1 = new NumericValueId(instance, "Nr087_1", "");
        public static final NumericValueId nr087Part2 = new NumericValueId(instance, "Nr087_2", "");
        public static final NumericValueId nr087Part3 = new NumericValueId(instance, "Nr087_3", "");
        public static final NumericValueId nr088 = new NumericValueId(instance, "Nr088", "");
        public static final NumericValueId nr088Part1 = new NumericValueId(instance, "Nr088_1", "");
        public static final NumericValueId nr088Part2 = new NumericValueId(instance, "Nr088_2", "");
        public static final NumericValueId nr088Part3 = new NumericValueId(instance, "Nr088_3", "");
        public static final NumericValueId nr089 = new NumericValueId(instance, "Nr089", "");
        public static final NumericValueId nr089Part1 = new NumericValueId(instance, "Nr089_1", "");
        public static final NumericValueId nr089Part2 = new NumericValueId(instance, "Nr089_2", "");
        public static final NumericValueId nr089Part3 = new NumericValueId(instance, "Nr089_3", "");
        public static final NumericValueId nr090 = new NumericValueId(instance, "Nr090", "");
        public static final NumericValueId nr090Part1 = new NumericValueId(instance, "Nr090_1", "");
        public static final NumericValueId nr090Part2 = new NumericValueId(instance, "Nr090_2", "");
        public static final NumericValueId nr090Part3 = new NumericValueId(instance, "Nr090_3", "");
        public static final NumericValueId nr091 = new NumericValueId(instance, "Nr091", "");
        public static final NumericValueId nr091a = new NumericValueId(instance, "Nr091a", "");
        public static final NumericValueId nr091aPart1 = new NumericValueId(instance, "Nr091a_1", "");
        public static final NumericValueId nr091aPart2 = new NumericValueId(instance, "Nr091a_2", "");
        public static final NumericValueId nr091aPart3 = new NumericValueId(instance, "Nr091a_3", "");
        public static final NumericValueId nr091b = new NumericValueId(instance, "Nr091b", "");
        public static final NumericValueId nr091bPart1 = new NumericValueId(instance, "Nr091b_1", "");
        public static final NumericValueId nr091bPart2 = new NumericValueId(instance, "Nr091b_2", "");
        public static final NumericValueId nr091bPart3 = new NumericValueId(instance, "Nr091b_3", "");
        public static final NumericValueId nr091Part1 = new NumericValueId(instance, "Nr091_1", "");
        public static final NumericValueId nr091Part2 = new NumericValueId(instance, "Nr091_2", "");
        public static final NumericValueId nr091Part3 = new NumericValueId(instance, "Nr091_3", "");
        public static final NumericValueId nr092 = new NumericValueId(instance, "Nr092", "");
        public static final NumericValueId nr092Part1 = new NumericValueId(instance, "Nr092_1", "");
        public static final NumericValueId nr092Part2 = new NumericValueId(instance, "Nr092_2", "");
        public static final NumericValueId nr092Part3 = new NumericValueId(instance, "Nr092_3", "");
        public static final NumericValueId nr094 = new NumericValueId(instance, "Nr094", "");
        public static final NumericValueId nr094Part1 = new NumericValueId(instance, "Nr094_1", "");
        public static final NumericValueId nr094Part2 = new NumericValueId(instance, "Nr094_2", "");
        public static final NumericValueId nr094Part3 = new NumericValueId(instance, "Nr094_3", "");
        public static final NumericValueId nr095 = new NumericValueId(instance, "Nr095", "");
        public static final NumericValueId nr095Part1 = new NumericValueId(instance, "Nr095_1", "");
        public static final NumericValueId nr095Part2 = new NumericValueId(instance, "Nr095_2", "");
        public static final NumericValueId nr095Part3 = new NumericValueId(instance, "Nr095_3", "");
        public static final NumericValueId nr096 = new NumericValueId(instance, "Nr096", "");
        public static final NumericValueId nr096Part1 = new NumericValueId(instance, "Nr096_1", "");
        public static final NumericValueId nr096Part2 = new NumericValueId(instance, "Nr096_2", "");
        public static final NumericValueId nr096Part3 = new NumericValueId(instance, "Nr096_3", "");
        public static final NumericValueId nr097 = new NumericValueId(instance, "Nr097", "");
        public static final NumericValueId nr097Part1 = new NumericValueId(instance, "Nr097_1", "");
        public static final NumericValueId nr097Part2 = new NumericValueId(instance, "Nr097_2", "");
        public static final NumericValueId nr097Part3 = new NumericValueId(instance, "Nr097_3", "");
        public static final NumericValueId nr098 = new NumericValueId(instance, "Nr098", "");
        public static final NumericValueId nr098Part1 = new NumericValueId(instance, "Nr098_1", "");
        public static final NumericValueId nr098Part2 = new NumericValueId(instance, "Nr098_2", "");
        public static final NumericValueId nr098Part3 = new NumericValueId(instance, "Nr098_3", "");
        public static final NumericValueId nr100 = new NumericValueId(instance, "Nr100", "");
        public static final NumericValueId nr100Part1 = new NumericValueId(instance, "Nr100_1", "");
        public static final NumericValueId nr100Part2 = new NumericValueId(instance, "Nr100_2", "");
        public static final NumericValueId nr100Part3 = new NumericValueId(instance, "Nr100_3", "");
        public static final NumericValueId nr101 = new NumericValueId(instance, "Nr101", "");
        public static final NumericValueId nr101Part1 = new NumericValueId(instance, "Nr101_1", "");
        public static final NumericValueId nr101Part2 = new NumericValueId(instance, "Nr101_2", "");
        public static final NumericValueId nr101Part3 = new NumericValueId(instance, "Nr101_3", "");
        /**
         * The Java name and the id differ: this is the list value "SteuerpflichtigeTage".
         */
        public static final ListValueId taxableDays = new ListValueId(instance, "SteuerpflichtigeTage", "");
        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
        /**
         * The constant is built from the string, not the field name. The string is spelled
         * "TxNamesAndAdress", unlike the field, and renaming the field leaves it unchanged.
         */
        public static final BooleanValueId txNamesAndAddress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
        /**
         * The field name and the id differ: txPidNumber is registered as "TxPidNr".
         */
        public static final BooleanValueId txPidNumber = new BooleanValueId(instance, "TxPidNr", "", false);
        /**
         * Dt000 is declared only in this namespace among the ones shown. The other two ranges
         * share their keys with G3.
         */
        public static final RangeValueId date000 = new RangeValueId(instance, "Dt000", "");
        /**
         * English field names over the same key strings as G3, so dateTaxableUntil carries the key
         * "DtSteuerpflichtBis" and dateTaxableFrom carries "DtSteuerpflichtVon".
         */
        public static final RangeValueId dateTaxableUntil = new RangeValueId(instance, "DtSteuerpflichtBis", "");
        public static final RangeValueId dateTaxableFrom = new RangeValueId(instance, "DtSteuerpflichtVon", "");
        public static final NumericValueId nr001Part2 = new NumericValueId(instance, "Nr001_2", "");
        public static final NumericValueId nr001Part3 = new NumericValueId(instance, "Nr001_3", "");
        public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public static final NumericValueId nr002Part1 = new NumericValueId(instance, "Nr002_1", "");
        public static final NumericValueId nr002Part2 = new NumericValueId(instance, "Nr002_2", "");
        public static final NumericValueId nr002Part3 = new NumericValueId(instance, "Nr002_3", "");
        public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public static final NumericValueId nr003Part1 = new NumericValueId(instance, "Nr003_1", "");
        public static final NumericValueId nr003Part2 = new NumericValueId(instance, "Nr003_2", "");
        public static final NumericValueId nr003Part3 = new NumericValueId(instance, "Nr003_3", "");
        public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        public static final NumericValueId nr004Part1 = new NumericValueId(instance, "Nr004_1", "");
        public static final NumericValueId nr004Part2 = new NumericValueId(instance, "Nr004_2", "");
        public static final NumericValueId nr004Part3 = new NumericValueId(instance, "Nr004_3", "");
        public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public static final NumericValueId nr005Part1 = new NumericValueId(instance, "Nr005_1", "");
        public static final NumericValueId nr005Part3 = new NumericValueId(instance, "Nr005_3", "");
        public static final NumericValueId nr006Part1 = new NumericValueId(instance, "Nr006_1", "");
        public static final NumericValueId nr006Part2 = new NumericValueId(instance, "Nr006_2", "");
        public static final NumericValueId nr006Part3 = new NumericValueId(instance, "Nr006_3", "");
        public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
        public static final NumericValueId nr007Part1 = new NumericValueId(instance, "Nr007_1", "");
        public static final NumericValueId nr007Part2 = new NumericValueId(instance, "Nr007_2", "");
        public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        public static final NumericValueId nr008Part1 = new NumericValueId(instance, "Nr008_1", "");
        public static final NumericValueId nr008Part2 = new NumericValueId(instance, "Nr008_2", "");
        public static final NumericValueId nr008Part3 = new NumericValueId(instance, "Nr008_3", "");
        public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
        public static final NumericValueId nr009Part1 = new NumericValueId(instance, "Nr009_1", "");
        public static final NumericValueId nr009Part2 = new NumericValueId(instance, "Nr009_2", "");
        public static final NumericValueId nr009Part3 = new NumericValueId(instance, "Nr009_3", "");
        public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
        public static final NumericValueId nr010Part1 = new NumericValueId(instance, "Nr010_1", "");
        public static final NumericValueId nr010Part2 = new NumericValueId(instance, "Nr010_2", "");
        public static final NumericValueId nr010Part3 = new NumericValueId(instance, "Nr010_3", "");
        /**
         * This number declares only Part1 and Part2 here; Part3 has no field in this class.
         */
        public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
        public static final NumericValueId nr011Part1 = new NumericValueId(instance, "Nr011_1", "");
        public static final NumericValueId nr011Part2 = new NumericValueId(instance, "Nr011_2", "");

        /**
         * This returns the single instance created when this class is initialized. Touching any
         * constant of the class runs that initialization first, so the result is never a second
         * object.
         */
        public static CodeGroup getInstance() {
            return instance;
        }

        /**
         * The constructor is private, so the static instance is the only one. Its parent is the
         * shared TaxFormFields.root.
         */
        private CodeGroup(ValueConstants parent, String id) {
            super(parent, id);
        }

        /**
         * Adds this group's ids through addValueId. It always adds to the static instance, not to
         * this, so every id lands in the one CodeGroup namespace whichever object the call runs on.
         * Constructing a field with instance as owner is a separate step from listing it here; a new
         * id needs both. Each id appears in the list once.
         */
        @Override
        protected void initialize() {
            // Order follows the form: the date ids, then blocks in rising number order, then the
            // unnumbered text and day ids at the end. A new id should go into its number's block so the
            // list stays easy to compare against the field declarations.
            // Variant ids of a number sit inside that number's block, between the base id and its parts.
            // nr036T and its three parts come after nr036 and before nr036Part1.
            // From here the fields are named numberNNN with parts numberNNN_K, not nrNNNPartK. Each name
            // has to be written exactly as declared, so keep to the spelling of the block being touched.
            // Same variant layout as nr036T: base id, then the T id and its parts, then the base parts.
            // The base id of this block uses the numberNNN spelling while its parts go back to
            // nrNNNPartK. Both spellings belong to block 078.
            // Block 091 holds two variants, a and b, each with three parts. They are listed before the
            // base parts, as with the T variants.
            // Ids outside the numbered blocks, registered after all of them.
            instance.addValueId(nr001);
            instance.addValueId(nr005Part2);
            instance.addValueId(nr006);
            instance.addValueId(nr007Part3);
            instance.addValueId(nr011Part3);
            instance.addValueId(nr012);
            instance.addValueId(nr012Part1);
            instance.addValueId(nr012Part2);
            instance.addValueId(nr012Part3);
            instance.addValueId(nr013);
            instance.addValueId(nr013Part1);
            instance.addValueId(nr013Part2);
            instance.addValueId(nr013Part3);
            instance.addValueId(nr014);
            instance.addValueId(nr014Part1);
            instance.addValueId(nr014Part2);
            instance.addValueId(nr014Part3);
            instance.addValueId(nr015);
            instance.addValueId(nr015Part1);
            instance.addValueId(nr015Part2);
            instance.addValueId(nr015Part3);
            instance.addValueId(nr016);
            instance.addValueId(nr016Part1);
            instance.addValueId(nr016Part2);
            instance.addValueId(nr016Part3);
            instance.addValueId(nr017);
            instance.addValueId(nr017Part1);
            instance.addValueId(nr017Part2);
            instance.addValueId(nr017Part3);
            instance.addValueId(nr018);
            instance.addValueId(nr018Part1);
            instance.addValueId(nr018Part2);
            instance.addValueId(nr018Part3);
            instance.addValueId(nr019);
            instance.addValueId(nr019Part1);
            instance.addValueId(nr019Part2);
            instance.addValueId(nr019Part3);
            instance.addValueId(nr020);
            instance.addValueId(nr020Part1);
            instance.addValueId(nr020Part2);
            instance.addValueId(nr020Part3);
            instance.addValueId(nr021);
            instance.addValueId(nr021Part1);
            instance.addValueId(nr021Part2);
            instance.addValueId(nr021Part3);
            instance.addValueId(nr022);
            instance.addValueId(nr022Part1);
            instance.addValueId(nr022Part2);
            instance.addValueId(nr022Part3);
            instance.addValueId(nr023);
            instance.addValueId(nr023Part1);
            instance.addValueId(nr023Part2);
            instance.addValueId(nr023Part3);
            instance.addValueId(nr024);
            instance.addValueId(nr024Part1);
            instance.addValueId(nr024Part2);
            instance.addValueId(nr024Part3);
            instance.addValueId(nr025);
            instance.addValueId(nr025Part1);
            instance.addValueId(nr025Part2);
            instance.addValueId(nr025Part3);
            instance.addValueId(nr026);
            instance.addValueId(nr026Part1);
            instance.addValueId(nr026Part2);
            instance.addValueId(nr026Part3);
            instance.addValueId(nr027);
            instance.addValueId(nr027Part1);
            instance.addValueId(nr027Part2);
            instance.addValueId(nr027Part3);
            instance.addValueId(nr031);
            instance.addValueId(nr031Part1);
            instance.addValueId(nr031Part2);
            instance.addValueId(nr031Part3);
            instance.addValueId(nr032);
            instance.addValueId(nr032Part1);
            instance.addValueId(nr032Part2);
            instance.addValueId(nr032Part3);
            instance.addValueId(nr033);
            instance.addValueId(nr033Part1);
            instance.addValueId(nr033Part2);
            instance.addValueId(nr033Part3);
            instance.addValueId(nr034);
            instance.addValueId(nr034Part1);
            instance.addValueId(nr034Part2);
            instance.addValueId(nr034Part3);
            instance.addValueId(nr035);
            instance.addValueId(nr035Part1);
            instance.addValueId(nr035Part2);
            instance.addValueId(nr035Part3);
            instance.addValueId(nr036);
            instance.addValueId(nr036T);
            instance.addValueId(nr036TPart1);
            instance.addValueId(nr036TPart2);
            instance.addValueId(nr036TPart3);
            instance.addValueId(nr036Part1);
            instance.addValueId(nr036Part2);
            instance.addValueId(nr036Part3);
            instance.addValueId(nr037);
            instance.addValueId(nr037Part1);
            instance.addValueId(nr037Part2);
            instance.addValueId(nr037Part3);
            instance.addValueId(nr038);
            instance.addValueId(nr038Part1);
            instance.addValueId(nr038Part2);
            instance.addValueId(nr038Part3);
            instance.addValueId(nr039);
            instance.addValueId(nr039Part1);
            instance.addValueId(nr039Part2);
            instance.addValueId(nr039Part3);
            instance.addValueId(nr041);
            instance.addValueId(nr041Part1);
            instance.addValueId(nr041Part2);
            instance.addValueId(nr041Part3);
            instance.addValueId(nr042);
            instance.addValueId(nr042Part1);
            instance.addValueId(nr042Part2);
            instance.addValueId(nr042Part3);
            instance.addValueId(nr043);
            instance.addValueId(nr043Part1);
            instance.addValueId(nr043Part2);
            instance.addValueId(nr043Part3);
            instance.addValueId(nr044);
            instance.addValueId(nr044Part1);
            instance.addValueId(nr044Part2);
            instance.addValueId(nr044Part3);
            instance.addValueId(nr045);
            instance.addValueId(nr045Part1);
            instance.addValueId(nr045Part2);
            instance.addValueId(nr045Part3);
            instance.addValueId(number046);
            instance.addValueId(number046_1);
            instance.addValueId(number046_2);
            instance.addValueId(number046_3);
            instance.addValueId(number047);
            instance.addValueId(number047_1);
            instance.addValueId(number047_2);
            instance.addValueId(number047_3);
            instance.addValueId(number048);
            instance.addValueId(number048_1);
            instance.addValueId(number048_2);
            instance.addValueId(number048_3);
            instance.addValueId(number049);
            instance.addValueId(number049_1);
            instance.addValueId(number049_2);
            instance.addValueId(number049_3);
            instance.addValueId(number050);
            instance.addValueId(number050_1);
            instance.addValueId(number050_2);
            instance.addValueId(number050_3);
            instance.addValueId(number051);
            instance.addValueId(number051_1);
            instance.addValueId(number051_2);
            instance.addValueId(number051_3);
            instance.addValueId(number052);
            instance.addValueId(number052_1);
            instance.addValueId(number052_2);
            instance.addValueId(number052_3);
            instance.addValueId(number053);
            instance.addValueId(number053_1);
            instance.addValueId(number053_2);
            instance.addValueId(number053_3);
            instance.addValueId(number054);
            instance.addValueId(number054_1);
            instance.addValueId(number054_2);
            instance.addValueId(number054_3);
            instance.addValueId(number055);
            instance.addValueId(number055_1);
            instance.addValueId(number055_2);
            instance.addValueId(number055_3);
            instance.addValueId(number056);
            instance.addValueId(number056_1);
            instance.addValueId(number056_2);
            instance.addValueId(number056_3);
            instance.addValueId(number057);
            instance.addValueId(number057_1);
            instance.addValueId(number057_2);
            instance.addValueId(number057_3);
            instance.addValueId(number058);
            instance.addValueId(number058_1);
            instance.addValueId(number058_2);
            instance.addValueId(number058_3);
            instance.addValueId(number059);
            instance.addValueId(number059_1);
            instance.addValueId(number059_2);
            instance.addValueId(number059_3);
            instance.addValueId(number060);
            instance.addValueId(number060_1);
            instance.addValueId(number060_2);
            instance.addValueId(number060_3);
            instance.addValueId(number061);
            instance.addValueId(number061_1);
            instance.addValueId(number061_2);
            instance.addValueId(number061_3);
            instance.addValueId(number062);
            instance.addValueId(number062_1);
            instance.addValueId(number062_2);
            instance.addValueId(number062_3);
            instance.addValueId(number063);
            instance.addValueId(number063_1);
            instance.addValueId(number063_2);
            instance.addValueId(number063_3);
            instance.addValueId(number064);
            instance.addValueId(number064_1);
            instance.addValueId(number064_2);
            instance.addValueId(number064_3);
            instance.addValueId(number065);
            instance.addValueId(number065_1);
            instance.addValueId(number065_2);
            instance.addValueId(number065_3);
            instance.addValueId(number066);
            instance.addValueId(number066_1);
            instance.addValueId(number066_2);
            instance.addValueId(number066_3);
            instance.addValueId(number067);
            instance.addValueId(number067_1);
            instance.addValueId(number067_2);
            instance.addValueId(number067_3);
            instance.addValueId(number068);
            instance.addValueId(number068_1);
            instance.addValueId(number068_2);
            instance.addValueId(number068_3);
            instance.addValueId(number069);
            instance.addValueId(number069_1);
            instance.addValueId(number069_2);
            instance.addValueId(number069_3);
            instance.addValueId(number070);
            instance.addValueId(number070_1);
            instance.addValueId(number070_2);
            instance.addValueId(number070_3);
            instance.addValueId(number071);
            instance.addValueId(number071_1);
            instance.addValueId(number071_2);
            instance.addValueId(number071_3);
            instance.addValueId(number072);
            instance.addValueId(number072T);
            instance.addValueId(number072T_1);
            instance.addValueId(number072T_2);
            instance.addValueId(number072T_3);
            instance.addValueId(number072_1);
            instance.addValueId(number072_2);
            instance.addValueId(number072_3);
            instance.addValueId(number075);
            instance.addValueId(number075_1);
            instance.addValueId(number075_2);
            instance.addValueId(number075_3);
            instance.addValueId(number076);
            instance.addValueId(number076_1);
            instance.addValueId(number076_2);
            instance.addValueId(number076_3);
            instance.addValueId(number077);
            instance.addValueId(number077_1);
            instance.addValueId(number077_2);
            instance.addValueId(number077_3);
            instance.addValueId(number078);
            instance.addValueId(nr001Part1);
            instance.addValueId(nr078Part1);
            instance.addValueId(nr078Part2);
            instance.addValueId(nr078Part3);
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
            instance.addValueId(taxableDays);
            instance.addValueId(tx007);
            instance.addValueId(tx008);
            instance.addValueId(tx009);
            instance.addValueId(txMunicipality);
            instance.addValueId(txNamesAndAddress);
            instance.addValueId(txPidNumber);
            instance.addValueId(date000);
            instance.addValueId(dateTaxableUntil);
            instance.addValueId(dateTaxableFrom);
            instance.addValueId(nr001Part2);
            instance.addValueId(nr001Part3);
            instance.addValueId(nr002);
            instance.addValueId(nr002Part1);
            instance.addValueId(nr002Part2);
            instance.addValueId(nr002Part3);
            instance.addValueId(nr003);
            instance.addValueId(nr003Part1);
            instance.addValueId(nr003Part2);
            instance.addValueId(nr003Part3);
            instance.addValueId(nr004);
            instance.addValueId(nr004Part1);
            instance.addValueId(nr004Part2);
            instance.addValueId(nr004Part3);
            instance.addValueId(nr005);
            instance.addValueId(nr005Part1);
            instance.addValueId(nr005Part3);
            instance.addValueId(nr006Part1);
            instance.addValueId(nr006Part2);
            instance.addValueId(nr006Part3);
            instance.addValueId(nr007);
            instance.addValueId(nr007Part1);
            instance.addValueId(nr007Part2);
            instance.addValueId(nr008);
            instance.addValueId(nr008Part1);
            instance.addValueId(nr008Part2);
            instance.addValueId(nr008Part3);
            instance.addValueId(nr009);
            instance.addValueId(nr009Part1);
            instance.addValueId(nr009Part2);
            instance.addValueId(nr009Part3);
            instance.addValueId(nr010);
            instance.addValueId(nr010Part1);
            instance.addValueId(nr010Part2);
            instance.addValueId(nr010Part3);
            instance.addValueId(nr011);
            instance.addValueId(nr011Part1);
            instance.addValueId(nr011Part2);
        }

    }

    // Value ids of the "GH" form, all registered on one shared instance.
    public static final class MainFormFields extends ValueNamespace {

        /**
         * Passed with root as the name of the namespace that every id below is registered on. Changing
         * it changes where all of them are registered.
         */
        public static final String formCode = "GH";

        /**
         * Must stay above every value id in this class. Static initializers run in textual order, so
         * an id declared above this line would be built with a null namespace. formCode is a
         * compile-time constant and is already set when this runs.
         */
        private static final MainFormFields instance = new MainFormFields(root, formCode);

        // Nr
        public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
        /**
         * Each id is registered under the string given here, not under the Java field name. Code that
         * looks fields up by string must use that string. For example, nr034 is registered as "Nr034".
         */
        public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
        public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
        public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
        public static final NumericValueId nr040 = new NumericValueId(instance, "Nr040", "");
        public static final NumericValueId nr041 = new NumericValueId(instance, "Nr041", "");
        public static final NumericValueId nr061 = new NumericValueId(instance, "Nr061", "");
        public static final NumericValueId nr074 = new NumericValueId(instance, "Nr074", "");
        public static final NumericValueId nr082 = new NumericValueId(instance, "Nr082", "");
        public static final NumericValueId nr084 = new NumericValueId(instance, "Nr084", "");
        public static final NumericValueId nr085 = new NumericValueId(instance, "Nr085", "");
        public static final NumericValueId nr086 = new NumericValueId(instance, "Nr086", "");
        public static final NumericValueId nr087 = new NumericValueId(instance, "Nr087", "");
        public static final NumericValueId nr088 = new NumericValueId(instance, "Nr088", "");
        public static final NumericValueId nr089 = new NumericValueId(instance, "Nr089", "");
        public static final NumericValueId nr090 = new NumericValueId(instance, "Nr090", "");
        public static final NumericValueId nr091 = new NumericValueId(instance, "Nr091", "");
        public static final NumericValueId nr092 = new NumericValueId(instance, "Nr092", "");
        public static final NumericValueId nr093 = new NumericValueId(instance, "Nr093", "");
        public static final NumericValueId nr094 = new NumericValueId(instance, "Nr094", "");
        public static final NumericValueId nr740Lieg = new NumericValueId(instance, "Nr740Lieg", "");
        /**
         * The registered name has an underscore the field name lacks: nr740LiegT is registered as
         * "Nr740Lieg_T".
         */
        public static final NumericValueId nr740LiegT = new NumericValueId(instance, "Nr740Lieg_T", "");
        /**
         * The digits after the underscore are run together in the field name. nr7401 is registered as
         * "Nr740_1", and nr7402 as "Nr740_2". Renaming a field does not rename what it is registered
         * as.
         */
        public static final NumericValueId nr7401 = new NumericValueId(instance, "Nr740_1", "");
        public static final NumericValueId nr7402 = new NumericValueId(instance, "Nr740_2", "");
        public static final NumericValueId nr740T = new NumericValueId(instance, "Nr740_T", "");
        public static final NumericValueId nr740Total = new NumericValueId(instance, "Nr740_Total", "");
        public static final NumericValueId nr740Weitere = new NumericValueId(instance, "Nr740_Weitere", "");
        public static final NumericValueId nr750 = new NumericValueId(instance, "Nr750", "");
        /**
         * These two names carry no number, unlike the rest of this group, but are still registered on
         * the same "GH" namespace.
         */
        public static final NumericValueId nrEvaluationDiff = new NumericValueId(instance, "NrEvaluationDiff", "");
        public static final NumericValueId childDeductionFactor = new NumericValueId(instance, "ChildDeductionFactor", "");
        // Nrz
        public static final NumericValueId nrz575 = new NumericValueId(instance, "Nrz575", "");
        /**
         * The "_BC" suffix is upper case in the registered name but written "Bc" in the field name.
         */
        public static final NumericValueId nrz575Bc = new NumericValueId(instance, "Nrz575_BC", "");
        public static final NumericValueId nrz905 = new NumericValueId(instance, "Nrz905", "");
        public static final NumericValueId nrz905Bc = new NumericValueId(instance, "Nrz905_BC", "");
        public static final NumericValueId nrz920 = new NumericValueId(instance, "Nrz920", "");
        public static final NumericValueId nrz920Bc = new NumericValueId(instance, "Nrz920_BC", "");
        /**
         * This is the only IntegerValueId in the class; every other Nr and Nrz id is a NumericValueId.
         * Changing its type changes the kind of value registered under "Nrz045".
         */
        public static final IntegerValueId nrz045 = new IntegerValueId(instance, "Nrz045", "");
        public static final NumericValueId nrz046 = new NumericValueId(instance, "Nrz046", "");
        public static final NumericValueId nrz090 = new NumericValueId(instance, "Nrz090", "");
        public static final NumericValueId nrz150 = new NumericValueId(instance, "Nrz150", "");
        public static final NumericValueId nrz235 = new NumericValueId(instance, "Nrz235", "");
        public static final NumericValueId nrz285 = new NumericValueId(instance, "Nrz285", "");
        public static final NumericValueId nrz417 = new NumericValueId(instance, "Nrz417", "");
        public static final NumericValueId nrz457 = new NumericValueId(instance, "Nrz457", "");
        public static final NumericValueId nrz495 = new NumericValueId(instance, "Nrz495", "");
        public static final NumericValueId nrz499 = new NumericValueId(instance, "Nrz499", "");
        public static final NumericValueId nrz535 = new NumericValueId(instance, "Nrz535", "");
        public static final NumericValueId nrz550 = new NumericValueId(instance, "Nrz550", "");
        public static final NumericValueId nrz555 = new NumericValueId(instance, "Nrz555", "");
        public static final NumericValueId nrz560 = new NumericValueId(instance, "Nrz560", "");
        public static final NumericValueId nrz565 = new NumericValueId(instance, "Nrz565", "");
        public static final NumericValueId nrz570 = new NumericValueId(instance, "Nrz570", "");
        public static final NumericValueId nrz580 = new NumericValueId(instance, "Nrz580", "");
        public static final NumericValueId nrz602 = new NumericValueId(instance, "Nrz602", "");
        public static final NumericValueId nrz610 = new NumericValueId(instance, "Nrz610", "");
        public static final NumericValueId nrz720 = new NumericValueId(instance, "Nrz720", "");
        public static final NumericValueId nrz730 = new NumericValueId(instance, "Nrz730", "");
        public static final NumericValueId nrz735 = new NumericValueId(instance, "Nrz735", "");
        public static final NumericValueId nrz740 = new NumericValueId(instance, "Nrz740", "");
        public static final NumericValueId nrz745 = new NumericValueId(instance, "Nrz745", "");
        public static final NumericValueId nrz750 = new NumericValueId(instance, "Nrz750", "");
        public static final NumericValueId nrz755 = new NumericValueId(instance, "Nrz755", "");
        public static final NumericValueId nrz757 = new NumericValueId(instance, "Nrz757", "");
        public static final NumericValueId nrz760 = new NumericValueId(instance, "Nrz760", "");
        public static final NumericValueId nrz761 = new NumericValueId(instance, "Nrz761", "");
        public static final NumericValueId nrz762 = new NumericValueId(instance, "Nrz762", "");
        public static final NumericValueId nrz763 = new NumericValueId(instance, "Nrz763", "");
        public static final NumericValueId nrz765 = new NumericValueId(instance, "Nrz765", "");
        public static final NumericValueId nrz770 = new NumericValueId(instance, "Nrz770", "");
        public static final NumericValueId nrz796 = new NumericValueId(instance, "Nrz796", "");
        public static final NumericValueId nrz815 = new NumericValueId(instance, "Nrz815", "");
        public static final NumericValueId nrz820 = new NumericValueId(instance, "Nrz820", "");
        public static final NumericValueId nrz850 = new NumericValueId(instance, "Nrz850", "");
        public static final NumericValueId nrz855 = new NumericValueId(instance, "Nrz855", "");
        public static final NumericValueId nrz860 = new NumericValueId(instance, "Nrz860", "");
        public static final NumericValueId nrz867 = new NumericValueId(instance, "Nrz867", "");
        public static final NumericValueId nrz880 = new NumericValueId(instance, "Nrz880", "");
        public static final NumericValueId nrz897 = new NumericValueId(instance, "Nrz897", "");
        public static final NumericValueId nrz898 = new NumericValueId(instance, "Nrz898", "");
        public static final NumericValueId nrz900 = new NumericValueId(instance, "Nrz900", "");
        public static final NumericValueId nrz907 = new NumericValueId(instance, "Nrz907", "");
        public static final NumericValueId nrz910 = new NumericValueId(instance, "Nrz910", "");
        public static final NumericValueId nrz915 = new NumericValueId(instance, "Nrz915", "");
        public static final NumericValueId nrz935 = new NumericValueId(instance, "Nrz935", "");
        public static final NumericValueId nrz940 = new NumericValueId(instance, "Nrz940", "");
        public static final NumericValueId nrz942 = new NumericValueId(instance, "Nrz942", "");
        public static final NumericValueId nrz944 = new NumericValueId(instance, "Nrz944", "");
        public static final NumericValueId nrz946 = new NumericValueId(instance, "Nrz946", "");
        public static final NumericValueId nrz948 = new NumericValueId(instance, "Nrz948", "");
        public static final NumericValueId nrz950 = new NumericValueId(instance, "Nrz950", "");
        public static final NumericValueId nrz960 = new NumericValueId(instance, "Nrz960", "");
        // Bc
        public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
        // Cb
        public static final FixedValueId cb015 = new FixedValueId(instance, "Cb015", "");
        public static final FixedValueId cb019 = new FixedValueId(instance, "Cb019", "");
        public static final FixedValueId cb027 = new FixedValueId(instance, "Cb027", "");
        public static final FixedValueId cb046 = new FixedValueId(instance, "Cb046", "");
        public static final FixedValueId cb047 = new FixedValueId(instance, "Cb047", "");
        public static final FixedValueId cb048 = new FixedValueId(instance, "Cb048", "");
        public static final FixedValueId cb049 = new FixedValueId(instance, "Cb049", "");
        public static final FixedValueId cb050 = new FixedValueId(instance, "Cb050", "");
        public static final FixedValueId cb053 = new FixedValueId(instance, "Cb053", "");
        public static final FixedValueId cb054 = new FixedValueId(instance, "Cb054", "");
        public static final FixedValueId cb055 = new FixedValueId(instance, "Cb055", "");
        public static final FixedValueId cb057 = new FixedValueId(instance, "Cb057", "");
        public static final FixedValueId cbErstmaligeOderNeueVertretung = new FixedValueId(instance, "CbErstmaligeOderNeueVertretung", "");
        public static final FixedValueId cbIsUnterstuetzung = new FixedValueId(instance, "CbIsUnterstuetzung", "");
        public static final FixedValueId cbz040 = new FixedValueId(instance, "Cbz040", "");
        public static final FixedValueId cbz041 = new FixedValueId(instance, "Cbz041", "");
        public static final FixedValueId cbz042 = new FixedValueId(instance, "Cbz042", "");
        public static final FixedValueId cbz043 = new FixedValueId(instance, "Cbz043", "");
        /**
         * Here the registered suffixes stay lower case ("_andere", "_beide"), unlike "_BC" and "_T"
         * above. The exact case must be kept when matching by name.
         */
        public static final FixedValueId cbz044Andere = new FixedValueId(instance, "Cbz044_andere", "");
        public static final FixedValueId cbz044Beide = new FixedValueId(instance, "Cbz044_beide", "");
        public static final FixedValueId cbz046 = new FixedValueId(instance, "Cbz046", "");
        // Liz
        public static final BooleanValueId liz944 = new BooleanValueId(instance, "Liz944", "", true);
        public static final BooleanValueId liz950 = new BooleanValueId(instance, "Liz950", "", true);
        // Ml
        public static final BooleanValueId ml000 = new BooleanValueId(instance, "Ml000", "", false);
        // Geburtstag
        public static final RangeValueId birthdayEg = new RangeValueId(instance, "Geburtstag_EG", "");
        public static final RangeValueId birthdaySt = new RangeValueId(instance, "Geburtstag_ST", "");
        // Dt
        public static final RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");
        public static final RangeValueId dt003 = new RangeValueId(instance, "Dt003", "");
        public static final RangeValueId dt005 = new RangeValueId(instance, "Dt005", "");
        public static final RangeValueId dt762 = new RangeValueId(instance, "Dt762", "");
        public static final RangeValueId dt763 = new RangeValueId(instance, "Dt763", "");
        // Heimatort
        public static final BooleanValueId homeplaceEg = new BooleanValueId(instance, "Heimatort_EG", "", false);
        public static final BooleanValueId homeplaceSt = new BooleanValueId(instance, "Heimatort_ST", "", false);
        // Gemeinde
        public static final BooleanValueId municipalitySt = new BooleanValueId(instance, "Gemeinde_ST", "", false);
        // MkAhvNummer
        public static final BooleanValueId ahvNumberSt = new BooleanValueId(instance, "MkAhvNummer_ST", "", false);
        // Lb
        public static final ListValueId lb003 = new ListValueId(instance, "Lb003", "");
        public static final ListValueId lb004 = new ListValueId(instance, "Lb004", "");
        /**
         * lb83 is registered as "Lb8_3". It breaks the three-digit pattern of the other Lb ids, so
         * "Lb083" would not match it.
         */
        public static final ListValueId lb83 = new ListValueId(instance, "Lb8_3", "");
        public static final ListValueId lb015 = new ListValueId(instance, "Lb015", "");
        public static final ListValueId lb016 = new ListValueId(instance, "Lb016", "");
        /**
         * Ids are created one by one in declaration order during class initialisation. The order
         * here has no effect on registration, which follows the calls in initialize.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
        public static final BooleanValueId berufEg = new BooleanValueId(instance, "Beruf_EG", "", false);
        public static final BooleanValueId berufSt = new BooleanValueId(instance, "Beruf_ST", "", false);
        /**
         * Fixed ids take no trailing boolean argument, unlike the boolean ids above and below
         * them.
         */
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb003 = new FixedValueId(instance, "Cb003", "");
        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
        public static final FixedValueId cb006 = new FixedValueId(instance, "Cb006", "");
        public static final FixedValueId cb007 = new FixedValueId(instance, "Cb007", "");
        public static final FixedValueId cb008 = new FixedValueId(instance, "Cb008", "");
        public static final FixedValueId cb009 = new FixedValueId(instance, "Cb009", "");
        public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
        public static final FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");
        public static final FixedValueId cb012 = new FixedValueId(instance, "Cb012", "");
        public static final FixedValueId cb013 = new FixedValueId(instance, "Cb013", "");
        public static final FixedValueId cb014 = new FixedValueId(instance, "Cb014", "");
        /**
         * Numeric ids take only owner, name and an empty string, the same shape as the fixed and
         * string ids.
         */
        public static final NumericValueId nrz965 = new NumericValueId(instance, "Nrz965", "");
        public static final NumericValueId nrz966 = new NumericValueId(instance, "Nrz966", "");
        public static final NumericValueId nrz967 = new NumericValueId(instance, "Nrz967", "");
        public static final NumericValueId nrz970 = new NumericValueId(instance, "Nrz970", "");
        public static final NumericValueId nrz980 = new NumericValueId(instance, "Nrz980", "");
        public static final NumericValueId nrz985 = new NumericValueId(instance, "Nrz985", "");
        public static final NumericValueId nrz990 = new NumericValueId(instance, "Nrz990", "");
        public static final NumericValueId nrzt762 = new NumericValueId(instance, "Nrzt762", "");
        /**
         * The _T suffix is part of the name string. nrzt762 and nrzt762T are separate ids with
         * separate names.
         */
        public static final NumericValueId nrzt762T = new NumericValueId(instance, "Nrzt762_T", "");
        public static final NumericValueId nrzt763 = new NumericValueId(instance, "Nrzt763", "");
        public static final NumericValueId nrzt763T = new NumericValueId(instance, "Nrzt763_T", "");
        public static final BooleanValueId ortDatum = new BooleanValueId(instance, "Ort_Datum", "", false);
        /**
         * Uses the same name string as D921Section.pidNummer. The two ids are separate objects
         * under different namespaces, and the Java field names differ (pidNummerSt here, pidNummer
         * there).
         */
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        /**
         * String ids whose names start with Table or Tb. The name strings keep their mixed casing
         * and must match exactly wherever they are looked up.
         */
        public static final StringValueId table046 = new StringValueId(instance, "Table046", "");
        public static final StringValueId table575 = new StringValueId(instance, "Table575", "");
        public static final StringValueId table750 = new StringValueId(instance, "Table750", "");
        public static final StringValueId table762 = new StringValueId(instance, "Table762", "");
        public static final StringValueId table763 = new StringValueId(instance, "Table763", "");
        public static final StringValueId table905 = new StringValueId(instance, "Table905", "");
        public static final StringValueId table907 = new StringValueId(instance, "Table907", "");
        public static final StringValueId table910 = new StringValueId(instance, "Table910", "");
        public static final StringValueId table920 = new StringValueId(instance, "Table920", "");
        public static final StringValueId tb740 = new StringValueId(instance, "Tb740", "");
        public static final StringValueId tb740Lieg = new StringValueId(instance, "Tb740Lieg", "");
        public static final StringValueId tbNotTaxable = new StringValueId(instance, "TbNotTaxable", "");
        public static final BooleanValueId telefonEg = new BooleanValueId(instance, "Telefon_EG", "", false);
        public static final BooleanValueId telefonSt = new BooleanValueId(instance, "Telefon_ST", "", false);
        public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
        public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
        public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx018 = new BooleanValueId(instance, "Tx018", "", false);
        public static final BooleanValueId tx021 = new BooleanValueId(instance, "Tx021", "", false);
        public static final BooleanValueId tx027 = new BooleanValueId(instance, "Tx027", "", false);
        public static final BooleanValueId tx030 = new BooleanValueId(instance, "Tx030", "", false);
        public static final BooleanValueId tx031 = new BooleanValueId(instance, "Tx031", "", false);
        public static final BooleanValueId tx032 = new BooleanValueId(instance, "Tx032", "", false);
        public static final BooleanValueId tx033 = new BooleanValueId(instance, "Tx033", "", false);
        public static final BooleanValueId tx034 = new BooleanValueId(instance, "Tx034", "", false);
        public static final BooleanValueId tx035 = new BooleanValueId(instance, "Tx035", "", false);
        public static final BooleanValueId tx036 = new BooleanValueId(instance, "Tx036", "", false);
        public static final BooleanValueId tx037 = new BooleanValueId(instance, "Tx037", "", false);
        public static final BooleanValueId tx039 = new BooleanValueId(instance, "Tx039", "", false);
        public static final BooleanValueId tx041 = new BooleanValueId(instance, "Tx041", "", false);
        public static final BooleanValueId tx042 = new BooleanValueId(instance, "Tx042", "", false);
        public static final BooleanValueId tx043 = new BooleanValueId(instance, "Tx043", "", false);
        public static final BooleanValueId tx044 = new BooleanValueId(instance, "Tx044", "", false);
        public static final BooleanValueId tx049 = new BooleanValueId(instance, "Tx049", "", false);
        public static final BooleanValueId tx050 = new BooleanValueId(instance, "Tx050", "", false);
        public static final BooleanValueId tx055 = new BooleanValueId(instance, "Tx055", "", false);
        public static final BooleanValueId tx056 = new BooleanValueId(instance, "Tx056", "", false);
        public static final BooleanValueId tx057 = new BooleanValueId(instance, "Tx057", "", false);
        public static final BooleanValueId tx301 = new BooleanValueId(instance, "Tx301", "", false);
        public static final BooleanValueId tx302 = new BooleanValueId(instance, "Tx302", "", false);
        public static final BooleanValueId tx303 = new BooleanValueId(instance, "Tx303", "", false);
        public static final BooleanValueId tx304 = new BooleanValueId(instance, "Tx304", "", false);
        public static final BooleanValueId tx305 = new BooleanValueId(instance, "Tx305", "", false);
        public static final BooleanValueId tx306 = new BooleanValueId(instance, "Tx306", "", false);
        public static final BooleanValueId tx740 = new BooleanValueId(instance, "Tx740", "", false);
        /**
         * tx740Lieg here and tb740Lieg above share the Lieg suffix but differ in type and name
         * string.
         */
        public static final BooleanValueId tx740Lieg = new BooleanValueId(instance, "Tx740Lieg", "", false);
        /**
         * The underscore and digit are part of the name string. The Java field keeps the same
         * underscore, so these fields are not in camel case like the rest.
         */
        public static final BooleanValueId tx762_1 = new BooleanValueId(instance, "Tx762_1", "", false);
        public static final BooleanValueId tx762_2 = new BooleanValueId(instance, "Tx762_2", "", false);
        public static final BooleanValueId tx763_1 = new BooleanValueId(instance, "Tx763_1", "", false);
        public static final BooleanValueId tx763_2 = new BooleanValueId(instance, "Tx763_2", "", false);
        public static final BooleanValueId txArbeitsorteEg = new BooleanValueId(instance, "TxArbeitsorte_EG", "", false);
        public static final BooleanValueId txArbeitsorteSt = new BooleanValueId(instance, "TxArbeitsorte_ST", "", false);
        public static final BooleanValueId unterschriftEg = new BooleanValueId(instance, "Unterschrift_EG", "", false);
        public static final BooleanValueId unterschriftSt = new BooleanValueId(instance, "Unterschrift_ST", "", false);
        public static final FixedValueId cb016 = new FixedValueId(instance, "Cb016", "");
        public static final FixedValueId cb020 = new FixedValueId(instance, "Cb020", "");
        public static final FixedValueId cb021 = new FixedValueId(instance, "Cb021", "");
        public static final FixedValueId cb022 = new FixedValueId(instance, "Cb022", "");
        public static final FixedValueId cb023 = new FixedValueId(instance, "Cb023", "");
        public static final FixedValueId cb024 = new FixedValueId(instance, "Cb024", "");
        public static final FixedValueId cb025 = new FixedValueId(instance, "Cb025", "");
        public static final FixedValueId cb026 = new FixedValueId(instance, "Cb026", "");
        public static final FixedValueId cb028 = new FixedValueId(instance, "Cb028", "");
        public static final FixedValueId cb029 = new FixedValueId(instance, "Cb029", "");
        public static final FixedValueId cb030 = new FixedValueId(instance, "Cb030", "");
        public static final FixedValueId cb031 = new FixedValueId(instance, "Cb031", "");
        public static final FixedValueId cb032 = new FixedValueId(instance, "Cb032", "");
        public static final FixedValueId cb033 = new FixedValueId(instance, "Cb033", "");
        public static final FixedValueId cb039 = new FixedValueId(instance, "Cb039", "");
        public static final FixedValueId cb041 = new FixedValueId(instance, "Cb041", "");
        public static final FixedValueId cb042 = new FixedValueId(instance, "Cb042", "");
        public static final FixedValueId cb043 = new FixedValueId(instance, "Cb043", "");
        public static final FixedValueId cb044 = new FixedValueId(instance, "Cb044", "");
        public static final FixedValueId cb045 = new FixedValueId(instance, "Cb045", "");

        /**
         * Returns the single form object. Calling it triggers class initialisation, so all ids
         * declared above exist once it returns.
         */
        public static MainFormFields getInstance() {
            return instance;
        }

        /**
         * Private and called only from the static field instance, so this class has exactly one
         * object and instance refers to it.
         */
        private MainFormFields(ValueConstants owner, String name) {
            super(owner, name);
        }

        // Registers every value id of the form with it, in form order.
        @Override
        protected void initialize() {
            // Every id declared in this class is added exactly once below. When an id is added to
            // or removed from the declarations, this list has to be changed in step.
            // Registered under this form's namespace. The D921 id with the same name string is
            // registered separately by D921Section.
            instance.addValueId(nr033);
            instance.addValueId(nr034);
            instance.addValueId(nr037);
            instance.addValueId(nr038);
            instance.addValueId(nr040);
            instance.addValueId(nr041);
            instance.addValueId(nr061);
            instance.addValueId(nr074);
            instance.addValueId(nr082);
            instance.addValueId(nr084);
            instance.addValueId(nr085);
            instance.addValueId(nr086);
            instance.addValueId(nr087);
            instance.addValueId(nr088);
            instance.addValueId(nr089);
            instance.addValueId(nr090);
            instance.addValueId(nr091);
            instance.addValueId(nr092);
            instance.addValueId(nr093);
            instance.addValueId(nr094);
            instance.addValueId(nr740Lieg);
            instance.addValueId(nr740LiegT);
            instance.addValueId(nr7401);
            instance.addValueId(nr7402);
            instance.addValueId(nr740T);
            instance.addValueId(nr740Total);
            instance.addValueId(nr740Weitere);
            instance.addValueId(nr750);
            instance.addValueId(nrEvaluationDiff);
            instance.addValueId(childDeductionFactor);
            instance.addValueId(nrz575);
            instance.addValueId(nrz575Bc);
            instance.addValueId(nrz905);
            instance.addValueId(nrz905Bc);
            instance.addValueId(nrz920);
            instance.addValueId(nrz920Bc);
            instance.addValueId(nrz045);
            instance.addValueId(nrz046);
            instance.addValueId(nrz090);
            instance.addValueId(nrz150);
            instance.addValueId(nrz235);
            instance.addValueId(nrz285);
            instance.addValueId(nrz417);
            instance.addValueId(nrz457);
            instance.addValueId(nrz495);
            instance.addValueId(nrz499);
            instance.addValueId(nrz535);
            instance.addValueId(nrz550);
            instance.addValueId(nrz555);
            instance.addValueId(nrz560);
            instance.addValueId(nrz565);
            instance.addValueId(nrz570);
            instance.addValueId(nrz580);
            instance.addValueId(nrz602);
            instance.addValueId(nrz610);
            instance.addValueId(nrz720);
            instance.addValueId(nrz730);
            instance.addValueId(nrz735);
            instance.addValueId(nrz740);
            instance.addValueId(nrz745);
            instance.addValueId(nrz750);
            instance.addValueId(nrz755);
            instance.addValueId(nrz757);
            instance.addValueId(nrz760);
            instance.addValueId(nrz761);
            instance.addValueId(nrz762);
            instance.addValueId(nrz763);
            instance.addValueId(nrz765);
            instance.addValueId(nrz770);
            instance.addValueId(nrz796);
            instance.addValueId(nrz815);
            instance.addValueId(nrz820);
            instance.addValueId(nrz850);
            instance.addValueId(nrz855);
            instance.addValueId(nrz860);
            instance.addValueId(nrz867);
            instance.addValueId(nrz880);
            instance.addValueId(nrz897);
            instance.addValueId(nrz898);
            instance.addValueId(nrz900);
            instance.addValueId(nrz907);
            instance.addValueId(nrz910);
            instance.addValueId(nrz915);
            instance.addValueId(nrz935);
            instance.addValueId(nrz940);
            instance.addValueId(nrz942);
            instance.addValueId(nrz944);
            instance.addValueId(nrz946);
            instance.addValueId(nrz948);
            instance.addValueId(nrz950);
            instance.addValueId(nrz960);
            instance.addValueId(bc004);
            instance.addValueId(cb015);
            instance.addValueId(cb019);
            instance.addValueId(cb027);
            instance.addValueId(cb046);
            instance.addValueId(cb047);
            instance.addValueId(cb048);
            instance.addValueId(cb049);
            instance.addValueId(cb050);
            instance.addValueId(cb053);
            instance.addValueId(cb054);
            instance.addValueId(cb055);
            instance.addValueId(cb057);
            instance.addValueId(cbErstmaligeOderNeueVertretung);
            instance.addValueId(cbIsUnterstuetzung);
            instance.addValueId(cbz040);
            instance.addValueId(cbz041);
            instance.addValueId(cbz042);
            instance.addValueId(cbz043);
            instance.addValueId(cbz044Andere);
            instance.addValueId(cbz044Beide);
            instance.addValueId(cbz046);
            instance.addValueId(liz944);
            instance.addValueId(liz950);
            instance.addValueId(ml000);
            instance.addValueId(birthdayEg);
            instance.addValueId(birthdaySt);
            instance.addValueId(dt002);
            instance.addValueId(dt003);
            instance.addValueId(dt005);
            instance.addValueId(dt762);
            instance.addValueId(dt763);
            instance.addValueId(homeplaceEg);
            instance.addValueId(homeplaceSt);
            instance.addValueId(municipalitySt);
            instance.addValueId(ahvNumberSt);
            instance.addValueId(lb003);
            instance.addValueId(lb004);
            instance.addValueId(lb83);
            instance.addValueId(lb015);
            instance.addValueId(lb016);
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bc003);
            instance.addValueId(berufEg);
            instance.addValueId(berufSt);
            instance.addValueId(cb000);
            instance.addValueId(cb001);
            instance.addValueId(cb002);
            instance.addValueId(cb003);
            instance.addValueId(cb004);
            instance.addValueId(cb005);
            instance.addValueId(cb006);
            instance.addValueId(cb007);
            instance.addValueId(cb008);
            instance.addValueId(cb009);
            instance.addValueId(cb010);
            instance.addValueId(cb011);
            instance.addValueId(cb012);
            instance.addValueId(cb013);
            instance.addValueId(cb014);
            instance.addValueId(nrz965);
            instance.addValueId(nrz966);
            instance.addValueId(nrz967);
            instance.addValueId(nrz970);
            instance.addValueId(nrz980);
            instance.addValueId(nrz985);
            instance.addValueId(nrz990);
            instance.addValueId(nrzt762);
            instance.addValueId(nrzt762T);
            instance.addValueId(nrzt763);
            instance.addValueId(nrzt763T);
            instance.addValueId(ortDatum);
            instance.addValueId(pidNummerSt);
            instance.addValueId(table046);
            instance.addValueId(table575);
            instance.addValueId(table750);
            instance.addValueId(table762);
            instance.addValueId(table763);
            instance.addValueId(table905);
            instance.addValueId(table907);
            instance.addValueId(table910);
            instance.addValueId(table920);
            instance.addValueId(tb740);
            instance.addValueId(tb740Lieg);
            instance.addValueId(tbNotTaxable);
            instance.addValueId(telefonEg);
            instance.addValueId(telefonSt);
            instance.addValueId(tx004);
            instance.addValueId(tx005);
            instance.addValueId(tx006);
            instance.addValueId(tx007);
            instance.addValueId(tx008);
            instance.addValueId(tx018);
            instance.addValueId(tx021);
            instance.addValueId(tx027);
            instance.addValueId(tx030);
            instance.addValueId(tx031);
            instance.addValueId(tx032);
            instance.addValueId(tx033);
            instance.addValueId(tx034);
            instance.addValueId(tx035);
            instance.addValueId(tx036);
            instance.addValueId(tx037);
            instance.addValueId(tx039);
            instance.addValueId(tx041);
            instance.addValueId(tx042);
            instance.addValueId(tx043);
            instance.addValueId(tx044);
            instance.addValueId(tx049);
            instance.addValueId(tx050);
            instance.addValueId(tx055);
            instance.addValueId(tx056);
            instance.addValueId(tx057);
            instance.addValueId(tx301);
            instance.addValueId(tx302);
            instance.addValueId(tx303);
            instance.addValueId(tx304);
            instance.addValueId(tx305);
            instance.addValueId(tx306);
            instance.addValueId(tx740);
            instance.addValueId(tx740Lieg);
            instance.addValueId(tx762_1);
            instance.addValueId(tx762_2);
            instance.addValueId(tx763_1);
            instance.addValueId(tx763_2);
            instance.addValueId(txArbeitsorteEg);
            instance.addValueId(txArbeitsorteSt);
            instance.addValueId(unterschriftEg);
            instance.addValueId(unterschriftSt);
            instance.addValueId(cb016);
            instance.addValueId(cb020);
            instance.addValueId(cb021);
            instance.addValueId(cb022);
            instance.addValueId(cb023);
            instance.addValueId(cb024);
            instance.addValueId(cb025);
            instance.addValueId(cb026);
            instance.addValueId(cb028);
            instance.addValueId(cb029);
            instance.addValueId(cb030);
            instance.addValueId(cb031);
            instance.addValueId(cb032);
            instance.addValueId(cb033);
            instance.addValueId(cb039);
            instance.addValueId(cb041);
            instance.addValueId(cb042);
            instance.addValueId(cb043);
            instance.addValueId(cb044);
            instance.addValueId(cb045);
        }

    }

    /**
     * Section "GH5" with six flags, all built with false as the last argument.
     */
    public static final class Gh5Section extends ValueNamespace {

        public static final String code = "GH5";

        /**
         * Must stay above the value ids below so they are built with a non-null namespace.
         */
        private static final Gh5Section    instance = new Gh5Section(root, "GH5");

        /**
         * Tx009 and Tx010 also exist in HcSection. Here they are created on the GH5 instance, so they
         * are separate ids with the same key strings.
         */
        public static final BooleanValueId tx009Field =
            new BooleanValueId(instance, "Tx009", "", false);
        public static final BooleanValueId tx010Field =
            new BooleanValueId(instance, "Tx010", "", false);
        public static final BooleanValueId txNameP1Field =
            new BooleanValueId(instance, "TxNameP1", "", false);
        public static final BooleanValueId txNameP2Field =
            new BooleanValueId(instance, "TxNameP2", "", false);
        public static final BooleanValueId txPidNrField =
            new BooleanValueId(instance, "TxPidNr", "", false);
        public static final BooleanValueId txVersNrField =
            new BooleanValueId(instance, "TxVersNr", "", false);

        /**
         * Returns the single instance of this section. The constructor is private, so no other
         * Gh5Section can be created.
         */
        public static Gh5Section getInstance()
        {
          return instance;
        }

        private Gh5Section(ValueConstants parent,String namespace){
            super(parent,namespace);
        }

        /**
         * Adds every id declared above to this namespace. A new id in this class needs its own
         * addValueId line here as well, or it is declared but never added.
         */
        @Override
        protected void initialize() {
            instance.addValueId(tx009Field);
            instance.addValueId(tx010Field);
            instance.addValueId(txNameP1Field);
            instance.addValueId(txNameP2Field);
            instance.addValueId(txPidNrField);
            instance.addValueId(txVersNrField);
        }

    }

    /**
     * Namespace for code HC. It registers its own ids together with ids it does not declare itself.
     */
    public static final class HcSection extends ValueNamespace {

        public static final String code = "HC";

        /**
         * The same ordering rule holds here as in D921Section, and every id declared below depends on
         * it.
         */
        private static final HcSection instance = new HcSection(root, code);

        /**
         * Bc and Tx ids are boolean ids, all created with the same trailing arguments.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
        public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
        /**
         * Cb ids are FixedValueId. They take only parent, id and one string, with no boolean argument.
         */
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
        public static final FixedValueId cb520TBc = new FixedValueId(instance, "Cb520_T_BC", "");
        public static final FixedValueId cbBc39 = new FixedValueId(instance, "CbBc39", "");
        public static final FixedValueId cbBc40 = new FixedValueId(instance, "CbBc40", "");
        public static final FixedValueId cbBc81 = new FixedValueId(instance, "CbBc81", "");
        public static final FixedValueId cbBc82 = new FixedValueId(instance, "CbBc82", "");
        public static final FixedValueId cbBc83 = new FixedValueId(instance, "CbBc83", "");
        /**
         * Dt ids are RangeValueId, including the Start/End pairs and their Ext variants.
         */
        public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
        public static final RangeValueId dt001 = new RangeValueId(instance, "Dt001", "");
        public static final RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");
        public static final RangeValueId dt003a = new RangeValueId(instance, "Dt003a", "");
        public static final RangeValueId dt003b = new RangeValueId(instance, "Dt003b", "");
        public static final RangeValueId dtEnd = new RangeValueId(instance, "DtEnd", "");
        public static final RangeValueId dtEndExt = new RangeValueId(instance, "DtEndExt", "");
        public static final RangeValueId dtStart = new RangeValueId(instance, "DtStart", "");
        public static final RangeValueId dtStartExt = new RangeValueId(instance, "DtStartExt", "");
        /**
         * Lb ids are ListValueId.
         */
        public static final ListValueId lb006 = new ListValueId(instance, "Lb006", "");
        public static final ListValueId lb007a = new ListValueId(instance, "Lb007a", "");
        public static final ListValueId lb009 = new ListValueId(instance, "Lb009", "");
        /**
         * Despite sharing the Tx prefix with the TxNNNField names registered above, these are declared
         * here as BooleanValueId.
         */
        public static final BooleanValueId txBc04 = new BooleanValueId(instance, "TxBc04", "", false);
        public static final BooleanValueId txBc05 = new BooleanValueId(instance, "TxBc05", "", false);
        public static final BooleanValueId txBc06 = new BooleanValueId(instance, "TxBc06", "", false);
        public static final BooleanValueId txBc07 = new BooleanValueId(instance, "TxBc07", "", false);
        public static final BooleanValueId txBc09 = new BooleanValueId(instance, "TxBc09", "", false);
        public static final BooleanValueId txBc15 = new BooleanValueId(instance, "TxBc15", "", false);
        public static final BooleanValueId txBc16 = new BooleanValueId(instance, "TxBc16", "", false);
        public static final BooleanValueId txCantonPrint =
            new BooleanValueId(instance, "TxCantonPrint", "", false);
        public static final BooleanValueId txCountryIso2 =
            new BooleanValueId(instance, "TxCountryISO2", "", false);
        public static final BooleanValueId txDescrExt = new BooleanValueId(instance, "TxDescrExt", "", false);
        public static final BooleanValueId txGemeinde = new BooleanValueId(instance, "TxGemeinde", "", false);
        public static final BooleanValueId txGemeindeAu2 =
            new BooleanValueId(instance, "TxGemeindeAU_2", "", false);
        public static final BooleanValueId txGemeindeId = new BooleanValueId(instance, "TxGemeindeID", "", false);
        public static final BooleanValueId txGemeindePrint =
            new BooleanValueId(instance, "TxGemeindePrint", "", false);
        public static final BooleanValueId txGemeinde2 = new BooleanValueId(instance, "TxGemeinde_2", "", false);
        public static final BooleanValueId txIdentifier1 =
            new BooleanValueId(instance, "TxIdentifier1", "", false);
        public static final BooleanValueId txIdentifier2 =
            new BooleanValueId(instance, "TxIdentifier2", "", false);
        public static final BooleanValueId txTenantExt = new BooleanValueId(instance, "TxTenantExt", "", false);
        public static final BooleanValueId txUuid = new BooleanValueId(instance, "TxUUID", "", false);
        /**
         * The key is the string argument "Lb007b". Renaming the Java field, or dropping its Field
         * suffix, leaves the key unchanged.
         */
        public static final ListValueId lb007bField =
            new ListValueId(instance, "Lb007b", "");
        /**
         * Li000 to Li002, and Tx002 further down, are the only flags in this section built with true
         * as the last argument. All other flags here use false, so copy the argument per key rather
         * than from a neighbour.
         */
        public static final BooleanValueId li000Field =
            new BooleanValueId(instance, "Li000", "", true);
        public static final BooleanValueId li001Field =
            new BooleanValueId(instance, "Li001", "", true);
        public static final BooleanValueId li002Field =
            new BooleanValueId(instance, "Li002", "", true);
        /**
         * "Name_Vorname_ST" and "PID_Nummer_ST" are repeated as keys in the D9xx sections below. Each
         * of those is built on its own section instance, so they are separate ids that happen to share
         * a key string.
         */
        public static final BooleanValueId nameVornameStField =
            new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final NumericValueId nr001Field =
            new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId nr002Field =
            new NumericValueId(instance, "Nr002", "");
        public static final NumericValueId nr006Field =
            new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr007Field =
            new NumericValueId(instance, "Nr007", "");
        public static final NumericValueId nr008Field =
            new NumericValueId(instance, "Nr008", "");
        public static final NumericValueId nr009Field =
            new NumericValueId(instance, "Nr009", "");
        public static final NumericValueId nr010Field =
            new NumericValueId(instance, "Nr010", "");
        public static final NumericValueId nr011Field =
            new NumericValueId(instance, "Nr011", "");
        public static final NumericValueId nr012Field =
            new NumericValueId(instance, "Nr012", "");
        public static final NumericValueId nr015Field =
            new NumericValueId(instance, "Nr015", "");
        public static final NumericValueId nr016Field =
            new NumericValueId(instance, "Nr016", "");
        /** Nr016a**/
        public static final NumericValueId nr016aField =
            new NumericValueId(instance, "Nr016a", "");
        /** Nr017 **/
        public static final NumericValueId nr017Field =
            new NumericValueId(instance, "Nr017", "");
        /** Nr017a**/
        public static final NumericValueId nr017aField =
            new NumericValueId(instance, "Nr017a", "");
        public static final NumericValueId nr018Field =
            new NumericValueId(instance, "Nr018", "");
        public static final NumericValueId nr022Field =
            new NumericValueId(instance, "Nr022", "");
        public static final NumericValueId nr023Field =
            new NumericValueId(instance, "Nr023", "");
        public static final NumericValueId nr024Field =
            new NumericValueId(instance, "Nr024", "");
        public static final NumericValueId nr025Field =
            new NumericValueId(instance, "Nr025", "");
        /** Nr026**/
        public static final NumericValueId nr026Field =
            new NumericValueId(instance, "Nr026", "");
        /** Nr027 **/
        public static final NumericValueId nr027Field =
            new NumericValueId(instance, "Nr027", "");
        /**
         * Nr034 is an IntegerValueId while the Nr fields around it are NumericValueId. The same holds
         * for Nr060, NrBc10 and NrBc12, so the value kind cannot be read off the Nr prefix.
         */
        public static final IntegerValueId nr034Field =
            new IntegerValueId(instance, "Nr034", "");
        public static final NumericValueId nr035Field =
            new NumericValueId(instance, "Nr035", "");
        public static final NumericValueId nr036Field =
            new NumericValueId(instance, "Nr036", "");
        public static final NumericValueId nr037Field =
            new NumericValueId(instance, "Nr037", "");
        public static final NumericValueId nr038Field =
            new NumericValueId(instance, "Nr038", "");
        public static final NumericValueId nr039Field =
            new NumericValueId(instance, "Nr039", "");
        public static final NumericValueId nr040Field =
            new NumericValueId(instance, "Nr040", "");
        public static final IntegerValueId nr060Field =
            new IntegerValueId(instance, "Nr060", "");
        public static final NumericValueId nr064Field =
            new NumericValueId(instance, "Nr064", "");
        public static final NumericValueId nr515Field =
            new NumericValueId(instance, "Nr515", "");
        /**
         * The P and U suffixes in the field names stand for "_p" and "_u" in the keys. For example,
         * nr515PField carries the key "Nr515_p".
         */
        public static final NumericValueId nr515PField =
            new NumericValueId(instance, "Nr515_p", "");
        public static final NumericValueId nr515UField =
            new NumericValueId(instance, "Nr515_u", "");
        public static final NumericValueId nr517Field =
            new NumericValueId(instance, "Nr517", "");
        public static final NumericValueId nr517aField =
            new NumericValueId(instance, "Nr517a", "");
        public static final NumericValueId nr517aPField =
            new NumericValueId(instance, "Nr517a_p", "");
        public static final NumericValueId nr517aUField =
            new NumericValueId(instance, "Nr517a_u", "");
        public static final NumericValueId nr517PField =
            new NumericValueId(instance, "Nr517_p", "");
        public static final NumericValueId nr517UField =
            new NumericValueId(instance, "Nr517_u", "");
        public static final NumericValueId nr518Field =
            new NumericValueId(instance, "Nr518", "");
        public static final NumericValueId nr518PField =
            new NumericValueId(instance, "Nr518_p", "");
        public static final NumericValueId nr518UField =
            new NumericValueId(instance, "Nr518_u", "");
        public static final NumericValueId nrAmountExtField =
            new NumericValueId(instance, "NrAmountExt", "");
        public static final NumericValueId nrAmountGrossField =
            new NumericValueId(instance, "NrAmountGross", "");
        public static final NumericValueId nrBc01Field =
            new NumericValueId(instance, "NrBc01", "");
        public static final IntegerValueId nrBc10Field =
            new IntegerValueId(instance, "NrBc10", "");
        public static final IntegerValueId nrBc12Field =
            new IntegerValueId(instance, "NrBc12", "");
        public static final NumericValueId nrBc17Field =
            new NumericValueId(instance, "NrBc17", "");
        public static final NumericValueId nrBc18Field =
            new NumericValueId(instance, "NrBc18", "");
        public static final NumericValueId nrBc19Field =
            new NumericValueId(instance, "NrBc19", "");
        public static final NumericValueId nrBc22Field =
            new NumericValueId(instance, "NrBc22", "");
        public static final NumericValueId nrBc25Field =
            new NumericValueId(instance, "NrBc25", "");
        public static final NumericValueId nrBc28Field =
            new NumericValueId(instance, "NrBc28", "");
        public static final NumericValueId nrBc29Field =
            new NumericValueId(instance, "NrBc29", "");
        public static final NumericValueId nrBc30Field =
            new NumericValueId(instance, "NrBc30", "");
        public static final NumericValueId nrBc32Field =
            new NumericValueId(instance, "NrBc32", "");
        public static final NumericValueId nrBc36Field =
            new NumericValueId(instance, "NrBc36", "");
        public static final NumericValueId nrBc37Field =
            new NumericValueId(instance, "NrBc37", "");
        public static final NumericValueId nrBc38Field =
            new NumericValueId(instance, "NrBc38", "");
        public static final NumericValueId nrBc41Field =
            new NumericValueId(instance, "NrBc41", "");
        public static final NumericValueId nrBc44Field =
            new NumericValueId(instance, "NrBc44", "");
        public static final NumericValueId nrBc46Field =
            new NumericValueId(instance, "NrBc46", "");
        public static final NumericValueId nrBc47Field =
            new NumericValueId(instance, "NrBc47", "");
        public static final NumericValueId nrBc48Field =
            new NumericValueId(instance, "NrBc48", "");
        public static final NumericValueId nrBc50Field =
            new NumericValueId(instance, "NrBc50", "");
        public static final NumericValueId nrBc60Field =
            new NumericValueId(instance, "NrBc60", "");
        public static final NumericValueId nrBc68Field =
            new NumericValueId(instance, "NrBc68", "");
        public static final NumericValueId nrBc70Field =
            new NumericValueId(instance, "NrBc70", "");
        public static final NumericValueId nrBc80Field =
            new NumericValueId(instance, "NrBc80", "");
        public static final NumericValueId nrNebenkostenField =
            new NumericValueId(instance, "NrNebenkosten", "");
        public static final NumericValueId nrz520Field =
            new NumericValueId(instance, "Nrz520", "");
        /**
         * The T suffix in the field name stands for "_T" in the key, as in "Nrz520_T".
         */
        public static final NumericValueId nrz520TField =
            new NumericValueId(instance, "Nrz520_T", "");
        public static final NumericValueId nrz530Field =
            new NumericValueId(instance, "Nrz530", "");
        public static final NumericValueId nrz530aField =
            new NumericValueId(instance, "Nrz530a", "");
        public static final NumericValueId nrz530TField =
            new NumericValueId(instance, "Nrz530_T", "");
        public static final NumericValueId nrz535Field =
            new NumericValueId(instance, "Nrz535", "");
        public static final NumericValueId nrz535TField =
            new NumericValueId(instance, "Nrz535_T", "");
        public static final NumericValueId nrz602Field =
            new NumericValueId(instance, "Nrz602", "");
        public static final NumericValueId nrz602TField =
            new NumericValueId(instance, "Nrz602_T", "");
        public static final NumericValueId nrz935Field =
            new NumericValueId(instance, "Nrz935", "");
        public static final NumericValueId nrz935TField =
            new NumericValueId(instance, "Nrz935_T", "");
        /** PID_Nummer_ST **/
        public static final BooleanValueId pidNummerStField =
            new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public static final StringValueId table000Field =
            new StringValueId(instance, "Table000", "");
        public static final StringValueId table002Field =
            new StringValueId(instance, "Table002", "");
        public static final StringValueId table003Field =
            new StringValueId(instance, "Table003", "");
        public static final StringValueId tbRentalIncomeDetailExtField =
            new StringValueId(instance, "TbRentalIncomeDetailExt", "");
        public static final StringValueId tbBc521Field =
            new StringValueId(instance, "Tb_bc521", "");
        public static final StringValueId tbBc522Field =
            new StringValueId(instance, "Tb_bc522", "");
        /**
         * Built with true, unlike the other Tx flags in this section, which all pass false.
         */
        public static final BooleanValueId tx002Field =
            new BooleanValueId(instance, "Tx002", "", true);
        public static final BooleanValueId tx003Field =
            new BooleanValueId(instance, "Tx003", "", false);
        public static final BooleanValueId tx005Field =
            new BooleanValueId(instance, "Tx005", "", false);
        public static final BooleanValueId tx006Field =
            new BooleanValueId(instance, "Tx006", "", false);
        public static final BooleanValueId tx007Field =
            new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx008Field =
            new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx009Field =
            new BooleanValueId(instance, "Tx009", "", false);
        public static final BooleanValueId tx010Field =
            new BooleanValueId(instance, "Tx010", "", false);
        public static final BooleanValueId tx011Field =
            new BooleanValueId(instance, "Tx011", "", false);
        public static final BooleanValueId tx014Field =
            new BooleanValueId(instance, "Tx014", "", false);
        public static final BooleanValueId tx015Field =
            new BooleanValueId(instance, "Tx015", "", false);
        public static final BooleanValueId tx025Field =
            new BooleanValueId(instance, "Tx025", "", false);
        public static final BooleanValueId tx026Field =
            new BooleanValueId(instance, "Tx026", "", false);
        public static final BooleanValueId tx031Field =
            new BooleanValueId(instance, "Tx031", "", false);

        public static HcSection getInstance() {
          return instance;
        }

        private HcSection(ValueConstants parent, String id) {
          super(parent, id);
        }

        // Registers this section's own ids together with the shared ids of the enclosing class.
        @Override
        protected void initialize() {
            // Each id declared in this class appears in this list exactly once. Keep that one-to-one
            // when adding or removing a field.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bc003);
            instance.addValueId(bc004);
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
            instance.addValueId(lb009);
            instance.addValueId(txBc04);
            instance.addValueId(txBc05);
            instance.addValueId(txBc06);
            instance.addValueId(txBc07);
            instance.addValueId(txBc09);
            instance.addValueId(txBc15);
            instance.addValueId(txBc16);
            instance.addValueId(txCantonPrint);
            instance.addValueId(txCountryIso2);
            instance.addValueId(txDescrExt);
            instance.addValueId(txGemeinde);
            instance.addValueId(txGemeindeAu2);
            instance.addValueId(txGemeindeId);
            instance.addValueId(txGemeindePrint);
            instance.addValueId(txGemeinde2);
            instance.addValueId(txIdentifier1);
            instance.addValueId(txIdentifier2);
            instance.addValueId(txTenantExt);
            instance.addValueId(txUuid);
            instance.addValueId(lb007bField);
            instance.addValueId(li000Field);
            instance.addValueId(li001Field);
            instance.addValueId(li002Field);
            instance.addValueId(nameVornameStField);
            instance.addValueId(nr001Field);
            instance.addValueId(nr002Field);
            instance.addValueId(nr006Field);
            instance.addValueId(nr007Field);
            instance.addValueId(nr008Field);
            instance.addValueId(nr009Field);
            instance.addValueId(nr010Field);
            instance.addValueId(nr011Field);
            instance.addValueId(nr012Field);
            instance.addValueId(nr015Field);
            instance.addValueId(nr016Field);
            instance.addValueId(nr016aField);
            instance.addValueId(nr017Field);
            instance.addValueId(nr017aField);
            instance.addValueId(nr018Field);
            instance.addValueId(nr022Field);
            instance.addValueId(nr023Field);
            instance.addValueId(nr024Field);
            instance.addValueId(nr025Field);
            instance.addValueId(nr026Field);
            instance.addValueId(nr027Field);
            instance.addValueId(nr034Field);
            instance.addValueId(nr035Field);
            instance.addValueId(nr036Field);
            instance.addValueId(nr037Field);
            instance.addValueId(nr038Field);
            instance.addValueId(nr039Field);
            instance.addValueId(nr040Field);
            instance.addValueId(nr060Field);
            instance.addValueId(nr064Field);
            instance.addValueId(nr515Field);
            instance.addValueId(nr515PField);
            instance.addValueId(nr515UField);
            instance.addValueId(nr517Field);
            instance.addValueId(nr517aField);
            instance.addValueId(nr517aPField);
            instance.addValueId(nr517aUField);
            instance.addValueId(nr517PField);
            instance.addValueId(nr517UField);
            instance.addValueId(nr518Field);
            instance.addValueId(nr518PField);
            instance.addValueId(nr518UField);
            instance.addValueId(nrAmountExtField);
            instance.addValueId(nrAmountGrossField);
            instance.addValueId(nrBc01Field);
            instance.addValueId(nrBc10Field);
            instance.addValueId(nrBc12Field);
            instance.addValueId(nrBc17Field);
            instance.addValueId(nrBc18Field);
            instance.addValueId(nrBc19Field);
            instance.addValueId(nrBc22Field);
            instance.addValueId(nrBc25Field);
            instance.addValueId(nrBc28Field);
            instance.addValueId(nrBc29Field);
            instance.addValueId(nrBc30Field);
            instance.addValueId(nrBc32Field);
            instance.addValueId(nrBc36Field);
            instance.addValueId(nrBc37Field);
            instance.addValueId(nrBc38Field);
            instance.addValueId(nrBc41Field);
            instance.addValueId(nrBc44Field);
            instance.addValueId(nrBc46Field);
            instance.addValueId(nrBc47Field);
            instance.addValueId(nrBc48Field);
            instance.addValueId(nrBc50Field);
            instance.addValueId(nrBc60Field);
            instance.addValueId(nrBc68Field);
            instance.addValueId(nrBc70Field);
            instance.addValueId(nrBc80Field);
            instance.addValueId(nrNebenkostenField);
            instance.addValueId(nrz520Field);
            instance.addValueId(nrz520TField);
            instance.addValueId(nrz530Field);
            instance.addValueId(nrz530aField);
            instance.addValueId(nrz530TField);
            instance.addValueId(nrz535Field);
            instance.addValueId(nrz535TField);
            instance.addValueId(nrz602Field);
            instance.addValueId(nrz602TField);
            instance.addValueId(nrz935Field);
            instance.addValueId(nrz935TField);
            instance.addValueId(pidNummerStField);
            instance.addValueId(table000Field);
            instance.addValueId(table002Field);
            instance.addValueId(table003Field);
            instance.addValueId(tbRentalIncomeDetailExtField);
            instance.addValueId(tbBc521Field);
            instance.addValueId(tbBc522Field);
            instance.addValueId(tx002Field);
            instance.addValueId(tx003Field);
            instance.addValueId(tx005Field);
            instance.addValueId(tx006Field);
            instance.addValueId(tx007Field);
            instance.addValueId(tx008Field);
            instance.addValueId(tx009Field);
            instance.addValueId(tx010Field);
            instance.addValueId(tx011Field);
            instance.addValueId(tx014Field);
            instance.addValueId(tx015Field);
            instance.addValueId(tx025Field);
            instance.addValueId(tx026Field);
            instance.addValueId(tx031Field);
        }

    }

    /**
     * Namespace "HH", the largest section. It mixes boolean, fixed, range, list, integer, numeric
     * and string ids, so a field's prefix does not fix its value type.
     */
    public static final class MainSection extends ValueNamespace {

        public static final String code = "HH";

        /**
         * The same ordering rule applies here. The instance field must stay above every id, since
         * each constructor below reads it while this class is still initialising.
         */
        private static final MainSection instance = new MainSection(TaxFormFields.root, "HH");

        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
        public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
        public static final RangeValueId dt001 = new RangeValueId(instance, "Dt001", "");
        public static final RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");
        public static final RangeValueId dt003a = new RangeValueId(instance, "Dt003a", "");
        public static final RangeValueId dt003b = new RangeValueId(instance, "Dt003b", "");
        public static final RangeValueId dtEnd = new RangeValueId(instance, "DtEnd", "");
        public static final RangeValueId dtEndExt = new RangeValueId(instance, "DtEndExt", "");
        public static final RangeValueId dtStart = new RangeValueId(instance, "DtStart", "");
        public static final RangeValueId dtStartExt = new RangeValueId(instance, "DtStartExt", "");
        public static final ListValueId lb006 = new ListValueId(instance, "Lb006", "");
        public static final ListValueId lb007a = new ListValueId(instance, "Lb007a", "");
        public static final ListValueId lb007b = new ListValueId(instance, "Lb007b", "");
        public static final ListValueId lb009 = new ListValueId(instance, "Lb009", "");
        /**
         * Only the four Li ids pass true as the last BooleanValueId argument. Every other boolean
         * id in this file passes false.
         */
        public static final BooleanValueId li000 = new BooleanValueId(instance, "Li000", "", true);
        public static final BooleanValueId li001 = new BooleanValueId(instance, "Li001", "", true);
        public static final BooleanValueId li002 = new BooleanValueId(instance, "Li002", "", true);
        public static final BooleanValueId liCountry = new BooleanValueId(instance, "LiCountry", "", true);
        /**
         * nameFirstName and personalId reuse the keys "Name_Vorname_ST" and "PID_Nummer_ST" of the
         * D9xx sections. Each is a separate object tied to this namespace, so the same key string
         * occurs once per namespace.
         */
        public static final BooleanValueId nameFirstName = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        /**
         * Only nr000, nr022 and nr060 are IntegerValueIds; the other Nr ids are NumericValueIds.
         * The type has to be checked per field rather than taken from the prefix.
         */
        public static final IntegerValueId nr000 = new IntegerValueId(instance, "Nr000", "");
        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
        public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
        public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
        public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
        public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
        public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
        public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
        public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
        public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
        public static final IntegerValueId nr022 = new IntegerValueId(instance, "Nr022", "");
        public static final NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
        public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
        public static final NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
        public static final NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
        public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
        public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
        public static final NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
        public static final NumericValueId nr040 = new NumericValueId(instance, "Nr040", "");
        public static final IntegerValueId nr060 = new IntegerValueId(instance, "Nr060", "");
        public static final NumericValueId nr064 = new NumericValueId(instance, "Nr064", "");
        public static final NumericValueId nr515 = new NumericValueId(instance, "Nr515", "");
        /**
         * Key strings do not follow the Java names. For example, nr515P is stored as "Nr515_p", so
         * any lookup or mapping must use the string given here, not one derived from the field
         * name.
         */
        public static final NumericValueId nr515P = new NumericValueId(instance, "Nr515_p", "");
        public static final NumericValueId nr515U = new NumericValueId(instance, "Nr515_u", "");
        public static final NumericValueId nr517 = new NumericValueId(instance, "Nr517", "");
        public static final NumericValueId nr517aP = new NumericValueId(instance, "Nr517a_p", "");
        public static final NumericValueId nr517P = new NumericValueId(instance, "Nr517_p", "");
        public static final NumericValueId nr517U = new NumericValueId(instance, "Nr517_u", "");
        public static final NumericValueId nr518 = new NumericValueId(instance, "Nr518", "");
        public static final NumericValueId nr518P = new NumericValueId(instance, "Nr518_p", "");
        public static final NumericValueId nr518U = new NumericValueId(instance, "Nr518_u", "");
        public static final NumericValueId nr527 = new NumericValueId(instance, "Nr527", "");
        public static final NumericValueId nr527U = new NumericValueId(instance, "Nr527_u", "");
        public static final NumericValueId nrAmountExt = new NumericValueId(instance, "NrAmountExt", "");
        public static final NumericValueId nrAmountGross = new NumericValueId(instance, "NrAmountGross", "");
        public static final NumericValueId nrNebenkosten = new NumericValueId(instance, "NrNebenkosten", "");
        public static final NumericValueId nrz520 = new NumericValueId(instance, "Nrz520", "");
        public static final NumericValueId nrz530 = new NumericValueId(instance, "Nrz530", "");
        public static final NumericValueId nrz530a = new NumericValueId(instance, "Nrz530a", "");
        public static final NumericValueId nrz535 = new NumericValueId(instance, "Nrz535", "");
        public static final NumericValueId nrz602 = new NumericValueId(instance, "Nrz602", "");
        public static final NumericValueId nrz935 = new NumericValueId(instance, "Nrz935", "");
        public static final BooleanValueId personalId = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
        public static final StringValueId table003 = new StringValueId(instance, "Table003", "");
        /**
         * The key keeps a "Tb" prefix that the field name drops.
         */
        public static final StringValueId rentalIncomeDetailExt = new StringValueId(instance, "TbRentalIncomeDetailExt", "");
        public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
        public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
        public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        public static final BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
        public static final BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
        public static final BooleanValueId tx031 = new BooleanValueId(instance, "Tx031", "", false);
        public static final BooleanValueId txDescrExt = new BooleanValueId(instance, "TxDescrExt", "", false);
        public static final BooleanValueId txGemeinde = new BooleanValueId(instance, "TxGemeinde", "", false);
        /**
         * Key casing differs from the field name here: "TxGemeindeAU" against txGemeindeAu. The
         * same holds for "TxUUID" and txUuid below.
         */
        public static final BooleanValueId txGemeindeAu = new BooleanValueId(instance, "TxGemeindeAU", "", false);
        public static final BooleanValueId txIdentifier1 = new BooleanValueId(instance, "TxIdentifier1", "", false);
        public static final BooleanValueId txIdentifier2 = new BooleanValueId(instance, "TxIdentifier2", "", false);
        public static final BooleanValueId txTenantExt = new BooleanValueId(instance, "TxTenantExt", "", false);
        public static final BooleanValueId txUuid = new BooleanValueId(instance, "TxUUID", "", false);

        /**
         * Returns the single HH namespace that all the ids above were constructed against.
         */
        public static MainSection getInstance() {return instance;}

        private MainSection(ValueConstants parent, String name) {
            super(parent, name);
        }

        /**
         * Every id declared above must also be added here. Otherwise it exists as a constant but
         * is never passed to addValueId on this namespace. The list follows declaration order, 91
         * ids in all.
         */
        @Override
        protected void initialize() {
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
            instance.addValueId(nameFirstName);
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
            instance.addValueId(nr515P);
            instance.addValueId(nr515U);
            instance.addValueId(nr517);
            instance.addValueId(nr517aP);
            instance.addValueId(nr517P);
            instance.addValueId(nr517U);
            instance.addValueId(nr518);
            instance.addValueId(nr518P);
            instance.addValueId(nr518U);
            instance.addValueId(nr527);
            instance.addValueId(nr527U);
            instance.addValueId(nrAmountExt);
            instance.addValueId(nrAmountGross);
            instance.addValueId(nrNebenkosten);
            instance.addValueId(nrz520);
            instance.addValueId(nrz530);
            instance.addValueId(nrz530a);
            instance.addValueId(nrz535);
            instance.addValueId(nrz602);
            instance.addValueId(nrz935);
            instance.addValueId(personalId);
            instance.addValueId(table000);
            instance.addValueId(table003);
            instance.addValueId(rentalIncomeDetailExt);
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
            instance.addValueId(txGemeindeAu);
            instance.addValueId(txIdentifier1);
            instance.addValueId(txIdentifier2);
            instance.addValueId(txTenantExt);
            instance.addValueId(txUuid);
        }

    }

    /**
     * This is the KI namespace under the module root. Its static fields are bound to the single
     * instance created below, and each of them is registered again in initialize.
     */
    public static final class ChildSupportPanel extends ValueNamespace {

        public static final String code = "KI";

        /**
         * This field has to stay above every valueId field that follows. Static fields are
         * initialized in textual order, so a field declared above it would pass a null namespace to
         * its constructor.
         */
        private static final ChildSupportPanel instance = new ChildSupportPanel(root, code);

        public static final FixedValueId checkbox014 = new FixedValueId(instance, "Cb014", "");
        public static final FixedValueId checkbox022 = new FixedValueId(instance, "Cb022", "");
        public static final FixedValueId checkbox023 = new FixedValueId(instance, "Cb023", "");
        public static final FixedValueId checkbox024 = new FixedValueId(instance, "Cb024", "");
        public static final FixedValueId checkbox025 = new FixedValueId(instance, "Cb025", "");
        public static final FixedValueId checkboxParentCustodyEg = new FixedValueId(instance, "CbElternSorge_EG", "");
        public static final FixedValueId checkboxParentCustodySt = new FixedValueId(instance, "CbElternSorge_ST", "");
        public static final FixedValueId checkboxReceived = new FixedValueId(instance, "CbEmpfangen", "");
        /**
         * Each Ja and Nein answer is a separate FixedValueId, and both halves are registered below.
         * A pair is two values, not one.
         */
        public static final FixedValueId checkboxPrevYearMaintenanceTaxableJa = new FixedValueId(instance, "CbErhaltUnterhVjKindStpflJa",
              "");
        public static final FixedValueId checkboxPrevYearMaintenanceTaxableNein = new FixedValueId(instance, "CbErhaltUnterhVjKindStpflNein",
              "");
        public static final FixedValueId checkboxPaid = new FixedValueId(instance, "CbGeleistet", "");
        public static final FixedValueId checkboxCommonChildJa = new FixedValueId(instance, "CbGemeinsamesKindJa", "");
        public static final FixedValueId checkboxCommonChildNein = new FixedValueId(instance, "CbGemeinsamesKindNein", "");
        public static final FixedValueId checkboxJointCustody = new FixedValueId(instance, "CbGemeinsameSorge", "");
        public static final FixedValueId checkboxHigherBenefitEg = new FixedValueId(instance, "CbHochLeistung_EG", "");
        public static final FixedValueId checkboxHigherBenefitSt = new FixedValueId(instance, "CbHochLeistung_ST", "");
        public static final FixedValueId checkboxYourHouseholdJa = new FixedValueId(instance, "CbIhrHaushaltJa", "");
        public static final FixedValueId checkboxYourHouseholdNein = new FixedValueId(instance, "CbIhrHaushaltNein", "");
        public static final FixedValueId checkboxCohabitationJa = new FixedValueId(instance, "CbKonkubinatJa", "");
        public static final FixedValueId checkboxCohabitationNein = new FixedValueId(instance, "CbKonkubinatNein", "");
        public static final FixedValueId checkboxCustodyJa = new FixedValueId(instance, "CbObhutJa", "");
        public static final FixedValueId checkboxCustodyNein = new FixedValueId(instance, "CbObhutNein", "");
        public static final FixedValueId checkboxPrevYearMaintenanceBothParentsJa = new FixedValueId(instance,
              "CbUnterhVjKindBeideElternJa", "");
        public static final FixedValueId checkboxPrevYearMaintenanceBothParentsNein = new FixedValueId(instance,
              "CbUnterhVjKindBeideElternNein", "");
        public static final FixedValueId checkboxMaintenanceTaxableJa = new FixedValueId(instance, "CbUnterhVjKindStpflJa", "");
        public static final FixedValueId checkboxMaintenanceTaxableNein = new FixedValueId(instance, "CbUnterhVjKindStpflNein", "");
        /**
         * RangeValueId comes from the engine.value package rather than jtax.value. It is still
         * registered through addValueId like the valueIds.
         */
        public static final RangeValueId date002 = new RangeValueId(instance, "Dt002", "");
        public static final RangeValueId date003 = new RangeValueId(instance, "Dt003", "");
        public static final RangeValueId date004 = new RangeValueId(instance, "Dt004", "");
        public static final RangeValueId dateOfBirth = new RangeValueId(instance, "DtGeburtsdatum", "");
        public static final RangeValueId dateSchoolStart = new RangeValueId(instance, "DtSchuleBegin", "");
        public static final RangeValueId dateSchoolEnd = new RangeValueId(instance, "DtSchuleBis", "");
        public static final ListValueId label029 = new ListValueId(instance, "Lb029", "");
        public static final ListValueId label037 = new ListValueId(instance, "Lb037", "");
        public static final ListValueId label082 = new ListValueId(instance, "Lb082", "");
        public static final ListValueId label108 = new ListValueId(instance, "Lb108", "");
        public static final ListValueId label109 = new ListValueId(instance, "Lb109", "");
        public static final ListValueId labelAlimonyPaidOrReceived = new ListValueId(instance, "LbAlimonyPaidOrReceived", "");
        public static final ListValueId labelAlimonyTableHeader = new ListValueId(instance, "LbAlimonyTableHeader", "");
        public static final ListValueId labelAlimonyWarningMessage = new ListValueId(instance, "LbAlimonyWarningMessage", "");
        public static final ListValueId labelAge = new ListValueId(instance, "LbAlter", "");
        public static final ListValueId labelParentCustodyEg = new ListValueId(instance, "LbElternSorge_EG", "");
        public static final ListValueId labelParentCustodySt = new ListValueId(instance, "LbElternSorge_ST", "");
        public static final ListValueId labelReceived = new ListValueId(instance, "LbEmpfangen", "");
        public static final ListValueId labelExternalCareWarningMessage = new ListValueId(instance, "LbExternalCareWarningMessage", "");
        public static final ListValueId labelPaid = new ListValueId(instance, "LbGeleistet", "");
        /**
         * The Ja and Nein labels mirror the checkbox pairs above with the Lb prefix in place of Cb.
         * Each label is registered on its own.
         */
        public static final ListValueId labelCommonChildJa = new ListValueId(instance, "LbGemeinsamesKindJa", "");
        public static final ListValueId labelCommonChildNein = new ListValueId(instance, "LbGemeinsamesKindNein", "");
        public static final ListValueId labelJointCustody = new ListValueId(instance, "LbGemeinsameSorge", "");
        public static final ListValueId labelHigherBenefitEg = new ListValueId(instance, "LbHochLeistung_EG", "");
        public static final ListValueId labelHigherBenefitSt = new ListValueId(instance, "LbHochLeistung_ST", "");
        public static final ListValueId labelCohabitationJa = new ListValueId(instance, "LbKonkubinatJa", "");
        public static final ListValueId labelCohabitationNein = new ListValueId(instance, "LbKonkubinatNein", "");
        public static final ListValueId labelCustodyJa = new ListValueId(instance, "LbObhutJa", "");
        public static final ListValueId labelCustodyNein = new ListValueId(instance, "LbObhutNein", "");
        public static final ListValueId labelMaintenancePayments = new ListValueId(instance, "LbUnterhaltsbeitraege", "");
        public static final ListValueId labelPrevYearMaintenanceBothParentsJa = new ListValueId(instance, "LbUnterhVjKindBeideElternJa", "");
        public static final ListValueId labelPrevYearMaintenanceBothParentsNein = new ListValueId(instance, "LbUnterhVjKindBeideElternNein", "");
        public static final ListValueId labelMaintenanceTaxableJa = new ListValueId(instance, "LbUnterhVjKindStpflJa", "");
        public static final ListValueId labelMaintenanceTaxableNein = new ListValueId(instance, "LbUnterhVjKindStpflNein", "");
        /**
         * The Li ids pass true as the last argument, while every Tx id passes false. A new id should
         * take the flag of the group it joins.
         */
        public static final BooleanValueId list000 = new BooleanValueId(instance, "Li000", "", true);
        public static final BooleanValueId list001 = new BooleanValueId(instance, "Li001", "", true);
        public static final NumericValueId number016 = new NumericValueId(instance, "Nr016", "");
        public static final NumericValueId number017 = new NumericValueId(instance, "Nr017", "");
        public static final NumericValueId number018 = new NumericValueId(instance, "Nr018", "");
        public static final NumericValueId number019 = new NumericValueId(instance, "Nr019", "");
        public static final NumericValueId number020 = new NumericValueId(instance, "Nr020", "");
        public static final NumericValueId number025 = new NumericValueId(instance, "Nr025", "");
        public static final NumericValueId number026 = new NumericValueId(instance, "Nr026", "");
        /**
         * This is the only IntegerValueId in the namespace; every other Nr id is a NumericValueId.
         * Changing the type changes which value class the field accepts.
         */
        public static final IntegerValueId number029 = new IntegerValueId(instance, "Nr029", "");
        public static final NumericValueId number046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId numberAlimonyAdultTotal = new NumericValueId(instance, "NrAlimonyAdultTotal", "");
        public static final NumericValueId numberAlimonyTotal = new NumericValueId(instance, "NrAlimonyTotal", "");
        public static final NumericValueId numberTrainingCostsK = new NumericValueId(instance, "NrAusbildungskosten_K", "");
        public static final NumericValueId numberThirdPartyCareDeductionB = new NumericValueId(instance, "NrDrittbetreuungAbzug_B", "");
        public static final NumericValueId numberThirdPartyCareDeductionK = new NumericValueId(instance, "NrDrittbetreuungAbzug_K", "");
        // the valueId of child deduction
        public static final NumericValueId numberChildDeductionB = new NumericValueId(instance, "NrKinderabzug_B", "");
        // the valueId of child deduction K
        public static final NumericValueId numberChildDeductionK = new NumericValueId(instance, "NrKinderabzug_K", "");
        public static final NumericValueId numberChildAlimonyB = new NumericValueId(instance, "NrKinderalimente_B", "");
        public static final NumericValueId numberChildAlimonyK = new NumericValueId(instance, "NrKinderalimente_K", "");
        // the valueId of tax reduction
        public static final NumericValueId numberTaxReduction = new NumericValueId(instance, "NrSteuerermaessigung", "");
        // the valueId of support deduction, B
        public static final NumericValueId numberSupportDeductionB = new NumericValueId(instance, "NrUnterschtuetzungsabzug_B", "");
        // the valueId of support deduction, K
        public static final NumericValueId numberSupportDeductionK = new NumericValueId(instance, "NrUnterschtuetzungsabzug_K", "");
        public static final NumericValueId numberInsuranceB = new NumericValueId(instance, "NrVersicherung_B", "");
        public static final NumericValueId numberInsuranceK = new NumericValueId(instance, "NrVersicherung_K", "");
        /**
         * Panel ids are FixedValueId like the checkboxes, and they are registered in the same way.
         */
        public static final FixedValueId panel006 = new FixedValueId(instance, "Panel006", "");
        public static final FixedValueId panelAdultAlimonyFromOtherPerson = new FixedValueId(instance, "PanelAdultAlimonyFromOtherPerson", "");
        public static final FixedValueId panelAdultAlimonyFromTaxablePerson = new FixedValueId(instance, "PanelAdultAlimonyFromTaxablePerson",
              "");
        public static final FixedValueId panelAdultSupportFromBothParents = new FixedValueId(instance, "PanelAdultSupportFromBothParents", "");
        public static final FixedValueId panelAlimonyDetails = new FixedValueId(instance, "PanelAlimonyDetails", "");
        public static final FixedValueId panelCommonChild = new FixedValueId(instance, "PanelCommomChild", "");
        public static final FixedValueId panelConcubinate = new FixedValueId(instance, "PanelConcubinate", "");
        public static final FixedValueId panelCustodyOwner = new FixedValueId(instance, "PanelCustodyOwner", "");
        public static final FixedValueId panelExternalCare = new FixedValueId(instance, "PanelExternalCare", "");
        public static final FixedValueId panelExternalCareWarning = new FixedValueId(instance, "PanelExternalCareWarning", "");
        public static final FixedValueId panelHigherSupportFromTaxablePerson = new FixedValueId(instance, "PanelHigherSupportFromTaxablePerson", "");
        public static final FixedValueId panelMinorAlimonyType = new FixedValueId(instance, "PanelMinorAlimonyType", "");
        public static final FixedValueId panelSharedHousehold = new FixedValueId(instance, "PanelSharedHousehold", "");
        /**
         * Tb ids are StringValueId, while the Tx ids further down are BooleanValueId.
         */
        public static final StringValueId table001 = new StringValueId(instance, "Tb001", "");
        public static final StringValueId tableThirdPartyCareCosts = new StringValueId(instance, "TbFremdbetreuungskosten", "");
        public static final BooleanValueId text011 = new BooleanValueId(instance, "Tx011", "", false);
        public static final BooleanValueId textTrainingPlace = new BooleanValueId(instance, "TxAusbildungort", "", false);
        public static final BooleanValueId textOtherParentFirstName = new BooleanValueId(instance, "TxFirstnameOtherParent", "", false);
        public static final BooleanValueId textOtherParentName = new BooleanValueId(instance, "TxNameOtherParent", "", false);
        public static final BooleanValueId textOtherParentTown = new BooleanValueId(instance, "TxTownOtherParent", "", false);
        public static final BooleanValueId textFirstName = new BooleanValueId(instance, "TxVorname", "", false);

        /**
         * This is the only access to the namespace object. The private constructor keeps other code
         * from creating a second one.
         */
        public static ChildSupportPanel getInstance() {
           return instance;
        }

        /**
         * The constructor is private so that the static instance field is the only ChildSupportPanel
         * ever created.
         */
        private ChildSupportPanel(final ValueConstants parent, final String name) {
           super(parent, name);
        }

        /**
         * Every valueId declared in this class is listed here exactly once, in declaration order. A
         * new field also needs its own line here, because declaring it does not add it to the
         * namespace.
         */
        @Override
        protected void initialize() {
            instance.addValueId(checkbox014);
            instance.addValueId(checkbox022);
            instance.addValueId(checkbox023);
            instance.addValueId(checkbox024);
            instance.addValueId(checkbox025);
            instance.addValueId(checkboxParentCustodyEg);
            instance.addValueId(checkboxParentCustodySt);
            instance.addValueId(checkboxReceived);
            instance.addValueId(checkboxPrevYearMaintenanceTaxableJa);
            instance.addValueId(checkboxPrevYearMaintenanceTaxableNein);
            instance.addValueId(checkboxPaid);
            instance.addValueId(checkboxCommonChildJa);
            instance.addValueId(checkboxCommonChildNein);
            instance.addValueId(checkboxJointCustody);
            instance.addValueId(checkboxHigherBenefitEg);
            instance.addValueId(checkboxHigherBenefitSt);
            instance.addValueId(checkboxYourHouseholdJa);
            instance.addValueId(checkboxYourHouseholdNein);
            instance.addValueId(checkboxCohabitationJa);
            instance.addValueId(checkboxCohabitationNein);
            instance.addValueId(checkboxCustodyJa);
            instance.addValueId(checkboxCustodyNein);
            instance.addValueId(checkboxPrevYearMaintenanceBothParentsJa);
            instance.addValueId(checkboxPrevYearMaintenanceBothParentsNein);
            instance.addValueId(checkboxMaintenanceTaxableJa);
            instance.addValueId(checkboxMaintenanceTaxableNein);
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
            instance.addValueId(labelParentCustodyEg);
            instance.addValueId(labelParentCustodySt);
            instance.addValueId(labelReceived);
            instance.addValueId(labelExternalCareWarningMessage);
            instance.addValueId(labelPaid);
            instance.addValueId(labelCommonChildJa);
            instance.addValueId(labelCommonChildNein);
            instance.addValueId(labelJointCustody);
            instance.addValueId(labelHigherBenefitEg);
            instance.addValueId(labelHigherBenefitSt);
            instance.addValueId(labelCohabitationJa);
            instance.addValueId(labelCohabitationNein);
            instance.addValueId(labelCustodyJa);
            instance.addValueId(labelCustodyNein);
            instance.addValueId(labelMaintenancePayments);
            instance.addValueId(labelPrevYearMaintenanceBothParentsJa);
            instance.addValueId(labelPrevYearMaintenanceBothParentsNein);
            instance.addValueId(labelMaintenanceTaxableJa);
            instance.addValueId(labelMaintenanceTaxableNein);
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
            instance.addValueId(numberTrainingCostsK);
            instance.addValueId(numberThirdPartyCareDeductionB);
            instance.addValueId(numberThirdPartyCareDeductionK);
            instance.addValueId(numberChildDeductionB);
            instance.addValueId(numberChildDeductionK);
            instance.addValueId(numberChildAlimonyB);
            instance.addValueId(numberChildAlimonyK);
            instance.addValueId(numberTaxReduction);
            instance.addValueId(numberSupportDeductionB);
            instance.addValueId(numberSupportDeductionK);
            instance.addValueId(numberInsuranceB);
            instance.addValueId(numberInsuranceK);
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
            instance.addValueId(textTrainingPlace);
            instance.addValueId(textOtherParentFirstName);
            instance.addValueId(textOtherParentName);
            instance.addValueId(textOtherParentTown);
            instance.addValueId(textFirstName);
        }

    }

    /**
     * The Class KiHSection.
     */
    public static final class KiHSection extends ValueNamespace {

        /** The Constant code. */
        public static final String code = "KI_H";

        /** The Constant instance. */
        private static final KiHSection instance = new KiHSection(root, code);

        /** The Constant paidCheckbox1. */
        public static final FixedValueId paidCheckbox1 = new FixedValueId(instance, "CbBezahlt1", "");
        /** The Constant receivedCheckbox1. */
        public static final FixedValueId receivedCheckbox1 = new FixedValueId(instance, "CbErhalten1", "");
        /** The Constant ageAtLeast18Checkbox. */
        public static final FixedValueId ageAtLeast18Checkbox = new FixedValueId(instance, "CbGtEq18", "");
        /** The Constant alimonyAllowedCheckbox. */
        public static final FixedValueId alimonyAllowedCheckbox =
            new FixedValueId(instance, "CbIsAlimonyAllowed", "");
        /** The Constant advancedCheckbox1. */
        public static final FixedValueId advancedCheckbox1 = new FixedValueId(instance, "CbIstBevorschusst1", "");
        /**
         * Static fields initialize in textual order, so every id must stay declared below instance. An
         * id moved above it would receive null as its namespace.
         */
        public static final FixedValueId under18Checkbox = new FixedValueId(instance, "CbUnter18", "");
        public static final FixedValueId livesInHouseYesCheckbox = new FixedValueId(instance, "CbWohntImHausJa", "");
        /**
         * The _Print ids are fields separate from their counterparts, such as livesInHouseYesCheckbox.
         * Each needs its own registration, and adding one of a pair does not add the other.
         */
        public static final FixedValueId livesInHouseYesPrintCheckbox =
            new FixedValueId(instance, "CbWohntImHausJa_Print", "");
        public static final FixedValueId livesInHouseNoCheckbox = new FixedValueId(instance, "CbWohntImHausNein", "");
        public static final FixedValueId livesInHouseNoPrintCheckbox =
            new FixedValueId(instance, "CbWohntImHausNein_Print", "");
        public static final RangeValueId date010 = new RangeValueId(instance, "Dt010", "");
        public static final RangeValueId date011 = new RangeValueId(instance, "Dt011", "");
        public static final RangeValueId date012 = new RangeValueId(instance, "Dt012", "");
        public static final RangeValueId birthDate = new RangeValueId(instance, "DtGeburtsdatum", "");
        public static final RangeValueId birthDate2 = new RangeValueId(instance, "DtGeburtsdatum2", "");
        /** The Constant birthDatePrint. */
        public static final RangeValueId birthDatePrint = new RangeValueId(instance, "DtGeburtsdatum_Print", "");
        public static final RangeValueId schoolStartDate = new RangeValueId(instance, "DtSchulbeginn", "");
        public static final RangeValueId schoolStartDatePrint = new RangeValueId(instance, "DtSchulbeginn_Print", "");
        public static final RangeValueId schoolEndDate = new RangeValueId(instance, "DtSchulende", "");
        public static final RangeValueId schoolEndDatePrint = new RangeValueId(instance, "DtSchulende_Print", "");
        /**
         * Unlike every other BooleanValueId in this file, these two pass true as the last argument.
         * Keep the pair in step when changing one.
         */
        public static final BooleanValueId religionList = new BooleanValueId(instance, "LiKonfession", "", true);
        public static final BooleanValueId religionListPrint =
            new BooleanValueId(instance, "LiKonfession_Print", "", true);
        /**
         * These three are the only NumericValueIds in the section.
         */
        public static final NumericValueId alimonyCountDecember =
            new NumericValueId(instance, "NrUnterhaltImDezember", "");
        public static final NumericValueId alimonyCountMinorChild =
            new NumericValueId(instance, "NrUnterhaltMindjKind", "");
        public static final NumericValueId alimonyCountAdultChild =
            new NumericValueId(instance, "NrUnterhaltVolljKind", "");
        /**
         * Table000 and Table001 are separate ids from the two TablePrint ids below.
         */
        public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
        public static final StringValueId table001 = new StringValueId(instance, "Table001", "");
        public static final StringValueId childrenTablePrint = new StringValueId(instance, "TablePrintChildren", "");
        public static final StringValueId childrenListingTablePrint =
            new StringValueId(instance, "TablePrintChildrenListing", "");
        public static final BooleanValueId text045 = new BooleanValueId(instance, "Tx045", "", false);
        public static final BooleanValueId text046 = new BooleanValueId(instance, "Tx046", "", false);
        public static final BooleanValueId text047 = new BooleanValueId(instance, "Tx047", "", false);
        public static final BooleanValueId text048 = new BooleanValueId(instance, "Tx048", "", false);
        public static final BooleanValueId text051 = new BooleanValueId(instance, "Tx051", "", false);
        public static final BooleanValueId text052Print = new BooleanValueId(instance, "Tx052_Print", "", false);
        /** The Constant otherParentNameFirstNamePlace. Name, first name and place of the other parent. */
        public static final BooleanValueId otherParentNameFirstNamePlace =
            new BooleanValueId(instance, "TxAndereElternteilNameVornameOrt", "", false);
        public static final BooleanValueId childName2 = new BooleanValueId(instance, "TxKindName2", "", false);
        public static final BooleanValueId childFirstName = new BooleanValueId(instance, "TxKindVorname", "", false);
        public static final BooleanValueId childFirstName2 = new BooleanValueId(instance, "TxKindVorname2", "", false);
        /** The Constant childFirstNamePrint. */
        public static final BooleanValueId childFirstNamePrint =
            new BooleanValueId(instance, "TxKindVorname_Print", "", false);
        public static final BooleanValueId school = new BooleanValueId(instance, "TxSchule", "", false);
        public static final BooleanValueId schoolPrint = new BooleanValueId(instance, "TxSchule_Print", "", false);

        /**
         * Gets the single instance of KiHSection.
         *
         * @return single instance of KiHSection
         */
        public static KiHSection getInstance() {
          return instance;
        }

        /**
         * Instantiates a new ki h section.
         *
         * @param parent the parent
         * @param name the name
         */
        private KiHSection(ValueConstants parent, String name) {
          // Private so that KiHSection.instance stays the only object the ids above are bound to.
          super(parent, name);
        }

        /**
         * Registers all 42 ids of this section in the order they are declared. Every field added above
         * needs a matching line here, or it is not registered.
         */
        @Override
        protected void initialize() {
            // Both religion ids are registered here, each passing true as its last constructor argument.
            // Tx052_Print is registered without a plain Tx052 counterpart, since no such field is
            // declared.
            instance.addValueId(paidCheckbox1);
            instance.addValueId(receivedCheckbox1);
            instance.addValueId(ageAtLeast18Checkbox);
            instance.addValueId(alimonyAllowedCheckbox);
            instance.addValueId(advancedCheckbox1);
            instance.addValueId(under18Checkbox);
            instance.addValueId(livesInHouseYesCheckbox);
            instance.addValueId(livesInHouseYesPrintCheckbox);
            instance.addValueId(livesInHouseNoCheckbox);
            instance.addValueId(livesInHouseNoPrintCheckbox);
            instance.addValueId(date010);
            instance.addValueId(date011);
            instance.addValueId(date012);
            instance.addValueId(birthDate);
            instance.addValueId(birthDate2);
            instance.addValueId(birthDatePrint);
            instance.addValueId(schoolStartDate);
            instance.addValueId(schoolStartDatePrint);
            instance.addValueId(schoolEndDate);
            instance.addValueId(schoolEndDatePrint);
            instance.addValueId(religionList);
            instance.addValueId(religionListPrint);
            instance.addValueId(alimonyCountDecember);
            instance.addValueId(alimonyCountMinorChild);
            instance.addValueId(alimonyCountAdultChild);
            instance.addValueId(table000);
            instance.addValueId(table001);
            instance.addValueId(childrenTablePrint);
            instance.addValueId(childrenListingTablePrint);
            instance.addValueId(text045);
            instance.addValueId(text046);
            instance.addValueId(text047);
            instance.addValueId(text048);
            instance.addValueId(text051);
            instance.addValueId(text052Print);
            instance.addValueId(otherParentNameFirstNamePlace);
            instance.addValueId(childName2);
            instance.addValueId(childFirstName);
            instance.addValueId(childFirstName2);
            instance.addValueId(childFirstNamePrint);
            instance.addValueId(school);
            instance.addValueId(schoolPrint);
        }

    }

    /**
     * The largest form. It mixes boolean, fixed, range, numeric, integer and string ids, and each
     * id's class fixes its kind.
     */
    public static final class FormKK extends ValueNamespace {

        public final static String code = "KK";

        /**
         * Must stay above the sixty id fields below. Any id moved above it would be built with a
         * null namespace.
         */
        final private static FormKK instance = new FormKK(root, "KK");

        final public static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        final public static BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        final public static FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        final public static FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        final public static FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        final public static FixedValueId cb009 = new FixedValueId(instance, "Cb009", "");
        final public static FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
        final public static FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");
        final public static FixedValueId cb012 = new FixedValueId(instance, "Cb012", "");
        final public static FixedValueId cb013 = new FixedValueId(instance, "Cb013", "");
        final public static FixedValueId cb014 = new FixedValueId(instance, "Cb014", "");
        final public static FixedValueId cb015 = new FixedValueId(instance, "Cb015", "");
        final public static FixedValueId cbz084 = new FixedValueId(instance, "Cbz084", "");
        final public static FixedValueId cbz086 = new FixedValueId(instance, "Cbz086", "");
        final public static FixedValueId cbz087 = new FixedValueId(instance, "Cbz087", "");
        final public static FixedValueId cbz088 = new FixedValueId(instance, "Cbz088", "");
        final public static FixedValueId cbz089 = new FixedValueId(instance, "Cbz089", "");
        final public static FixedValueId cbz090 = new FixedValueId(instance, "Cbz090", "");
        final public static RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
        final public static BooleanValueId nameVornameElement = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        final public static NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        final public static NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        final public static NumericValueId nr013 = new NumericValueId(instance, "Nr013", "");
        final public static NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
        final public static NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
        final public static NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
        final public static NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
        final public static NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
        final public static NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
        /**
         * This is the only IntegerValueId in the form. Every other Nr/Nrz id is a NumericValueId,
         * so the type must be kept when editing this line.
         */
        final public static IntegerValueId nr026 = new IntegerValueId(instance, "Nr026", "");
        final public static NumericValueId nrz751 = new NumericValueId(instance, "Nrz751", "");
        final public static NumericValueId nrz752 = new NumericValueId(instance, "Nrz752", "");
        final public static NumericValueId nrz775 = new NumericValueId(instance, "Nrz775", "");
        final public static NumericValueId nrz776 = new NumericValueId(instance, "Nrz776", "");
        final public static NumericValueId nrz777 = new NumericValueId(instance, "Nrz777", "");
        final public static NumericValueId nrz778 = new NumericValueId(instance, "Nrz778", "");
        /**
         * Nrz778_T is its own id next to Nrz778 and is registered separately.
         */
        final public static NumericValueId nrz778T = new NumericValueId(instance, "Nrz778_T", "");
        final public static NumericValueId nrz779 = new NumericValueId(instance, "Nrz779", "");
        final public static NumericValueId nrz781 = new NumericValueId(instance, "Nrz781", "");
        final public static NumericValueId nrz785 = new NumericValueId(instance, "Nrz785", "");
        final public static NumericValueId nrz791 = new NumericValueId(instance, "Nrz791", "");
        final public static NumericValueId nrz796 = new NumericValueId(instance, "Nrz796", "");
        final public static BooleanValueId pidNummerElement = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        final public static StringValueId table000 = new StringValueId(instance, "Table000", "");
        final public static StringValueId table001 = new StringValueId(instance, "Table001", "");
        final public static StringValueId table002 = new StringValueId(instance, "Table002", "");
        /**
         * Table002_print is a separate registered id alongside Table002, not a field of it.
         */
        final public static StringValueId table002Print = new StringValueId(instance, "Table002_print", "");
        final public static StringValueId table003 = new StringValueId(instance, "Table003", "");
        final public static BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
        final public static BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
        final public static BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
        final public static BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
        final public static BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        /**
         * Tx008_FullName is a separate id from Tx008 and is registered on its own.
         */
        final public static BooleanValueId tx008FullName = new BooleanValueId(instance, "Tx008_FullName", "", false);
        final public static BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        final public static BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
        final public static BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
        final public static BooleanValueId tx012 = new BooleanValueId(instance, "Tx012", "", false);
        final public static BooleanValueId tx014 = new BooleanValueId(instance, "Tx014", "", false);

        public final static FormKK getInstance() { return instance; }

        private FormKK(ValueConstants root, String code) { super(root, code); }

        /**
         * The sixty adds follow the field declarations one for one and in the same order. Adding
         * or removing a field means changing both lists.
         */
        @Override
        protected void initialize() {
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
            instance.addValueId(nameVornameElement);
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
            instance.addValueId(nrz778T);
            instance.addValueId(nrz779);
            instance.addValueId(nrz781);
            instance.addValueId(nrz785);
            instance.addValueId(nrz791);
            instance.addValueId(nrz796);
            instance.addValueId(pidNummerElement);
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

    /**
     * This form's Bc000, Tx000 and Tx001 names reappear in KMP. Each namespace keeps its own
     * copies.
     */
    public static final class FormKM extends ValueNamespace {

        public final static String code = "KM";

        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static FormKM instance = new FormKM(root, "KM");

        final public static BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);
        final public static BooleanValueId mlKommentar = new BooleanValueId(instance, "MlKommentar", "", false);
        final public static BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
        final public static BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);
        final public static BooleanValueId txMultilineWorkaround = new BooleanValueId(instance, "TxMultilineWorkaround", "", false);

        public final static FormKM getInstance() { return instance; }

        private FormKM(ValueConstants root, String code) { super(root, code); }

        @Override
        protected void initialize() {
            instance.addValueId(bc000);
            instance.addValueId(mlKommentar);
            instance.addValueId(tx000);
            instance.addValueId(tx001);
            instance.addValueId(txMultilineWorkaround);
        }

    }

    /**
     * Shares Bc000, Tx000 and Tx001 names with KM and adds CbPrintForm. It has no MlKommentar or
     * TxMultilineWorkaround.
     */
    public static final class FormKMP extends ValueNamespace {

        public final static String code = "KMP";

        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static FormKMP instance = new FormKMP(root, "KMP");

        final public static BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);
        /**
         * This is the only FixedValueId outside KK.
         */
        final public static FixedValueId cbPrintForm = new FixedValueId(instance, "CbPrintForm", "");
        final public static BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
        final public static BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);

        public final static FormKMP getInstance() { return instance; }

        private FormKMP(ValueConstants root, String code) { super(root, code); }

        @Override
        protected void initialize() {
            instance.addValueId(bc000);
            instance.addValueId(cbPrintForm);
            instance.addValueId(tx000);
            instance.addValueId(tx001);
        }

    }

    /**
     * Form definition with code "LG" and about a hundred typed fields: text, boolean, date, list,
     * integer, decimal and table.
     */
    public static final class LgSection extends ValueNamespace {

        public static final String code = "LG";

        /**
         * Declared before all the field ids, which take it as their owner. Keep it above them.
         */
        private static final LgSection instance = new LgSection(root, code);

        /**
         * Every constant in this block is bound to `instance` and uses the external name given in
         * quotes. Renaming a Java constant leaves that name unchanged; changing the quoted name does
         * not rename the constant.
         */
        public static final BooleanValueId bc001Field = new BooleanValueId(instance,"Bc001","",false);
        public static final BooleanValueId bc002Field = new BooleanValueId(instance,"Bc002","",false);
        public static final BooleanValueId remarksField = new BooleanValueId(instance,"Bemerkungen","",false);
        public static final FixedValueId cb000Field = new FixedValueId(instance,"Cb000","");
        public static final FixedValueId cb001Field = new FixedValueId(instance,"Cb001","");
        public static final FixedValueId cb002Field = new FixedValueId(instance,"Cb002","");
        public static final FixedValueId cb003Field = new FixedValueId(instance,"Cb003","");
        public static final FixedValueId cb004Field = new FixedValueId(instance,"Cb004","");
        public static final FixedValueId cb005Field = new FixedValueId(instance,"Cb005","");
        public static final FixedValueId cbP1Field = new FixedValueId(instance,"CbP1","");
        public static final FixedValueId cbP2Field = new FixedValueId(instance,"CbP2","");
        public static final RangeValueId dt000Field = new RangeValueId(instance,"Dt000","");
        public static final RangeValueId dt001Field = new RangeValueId(instance,"Dt001","");
        public static final RangeValueId dtDatumField = new RangeValueId(instance,"DtDatum","");
        public static final ListValueId lb008Field = new ListValueId(instance,"Lb008","");
        /**
         * Nr000 is an integer id while its Nr neighbours are decimals. Switching the ValueId class
         * changes the kind of value the field holds.
         */
        public static final IntegerValueId nr000Field = new IntegerValueId(instance,"Nr000","");
        public static final NumericValueId nr043Field = new NumericValueId(instance,"Nr043","");
        public static final NumericValueId nr044Field = new NumericValueId(instance,"Nr044","");
        public static final NumericValueId nr046Field = new NumericValueId(instance,"Nr046","");
        public static final NumericValueId nr052Field = new NumericValueId(instance,"Nr052","");
        public static final NumericValueId nr053Field = new NumericValueId(instance,"Nr053","");
        /**
         * The Java names drop the underscore from the external name, e.g. "Nr200_B1" becomes
         * nr200B1Field. Search by the quoted string when matching external data.
         */
        public static final NumericValueId nr200B1Field = new NumericValueId(instance,"Nr200_B1","");
        public static final NumericValueId nr200K1Field = new NumericValueId(instance,"Nr200_K1","");
        /**
         * The four year-like fields here are IntegerValueId, unlike the decimal Nrz amounts around
         * them.
         */
        public static final IntegerValueId nrLiqJahrField = new IntegerValueId(instance,"NrLiqJahr","");
        public static final IntegerValueId nrLiqVorjahrField = new IntegerValueId(instance,"NrLiqVorjahr","");
        public static final IntegerValueId nrSteuerJahrField = new IntegerValueId(instance,"NrSteuerJahr","");
        public static final IntegerValueId nrVorjahrField = new IntegerValueId(instance,"NrVorjahr","");
        public static final NumericValueId nrz128Field = new NumericValueId(instance,"Nrz128","");
        public static final NumericValueId nrz129Field = new NumericValueId(instance,"Nrz129","");
        public static final NumericValueId nrz130Field = new NumericValueId(instance,"Nrz130","");
        public static final NumericValueId nrz130BField = new NumericValueId(instance,"Nrz130_B","");
        public static final NumericValueId nrz137Field = new NumericValueId(instance,"Nrz137","");
        public static final NumericValueId nrz138Field = new NumericValueId(instance,"Nrz138","");
        public static final NumericValueId nrz139Field = new NumericValueId(instance,"Nrz139","");
        public static final NumericValueId nrz140BField = new NumericValueId(instance,"Nrz140_B","");
        public static final NumericValueId nrz140KField = new NumericValueId(instance,"Nrz140_K","");
        public static final NumericValueId nrz145Field = new NumericValueId(instance,"Nrz145","");
        public static final NumericValueId nrz148Field = new NumericValueId(instance,"Nrz148","");
        public static final NumericValueId nrz149Field = new NumericValueId(instance,"Nrz149","");
        public static final NumericValueId nrz150BField = new NumericValueId(instance,"Nrz150_B","");
        public static final NumericValueId nrz150KField = new NumericValueId(instance,"Nrz150_K","");
        public static final NumericValueId nrz160BField = new NumericValueId(instance,"Nrz160_B","");
        public static final NumericValueId nrz160KField = new NumericValueId(instance,"Nrz160_K","");
        public static final NumericValueId nrz168Field = new NumericValueId(instance,"Nrz168","");
        public static final NumericValueId nrz169Field = new NumericValueId(instance,"Nrz169","");
        public static final NumericValueId nrz170BField = new NumericValueId(instance,"Nrz170_B","");
        public static final NumericValueId nrz170KField = new NumericValueId(instance,"Nrz170_K","");
        public static final NumericValueId nrz180BField = new NumericValueId(instance,"Nrz180_B","");
        public static final NumericValueId nrz180KField = new NumericValueId(instance,"Nrz180_K","");
        /**
         * Nrz189 has five related ids, all decimals: _Anteil, _B, _K, _Ziff160 and _Ziff170.
         */
        public static final NumericValueId nrz189AnteilField = new NumericValueId(instance,"Nrz189_Anteil","");
        public static final NumericValueId nrz189BField = new NumericValueId(instance,"Nrz189_B","");
        public static final NumericValueId nrz189KField = new NumericValueId(instance,"Nrz189_K","");
        public static final NumericValueId nrz189Ziff160Field = new NumericValueId(instance,"Nrz189_Ziff160","");
        public static final NumericValueId nrz189Ziff170Field = new NumericValueId(instance,"Nrz189_Ziff170","");
        public static final NumericValueId nrz190BField = new NumericValueId(instance,"Nrz190_B","");
        public static final NumericValueId nrz190KField = new NumericValueId(instance,"Nrz190_K","");
        public static final NumericValueId nrz197BField = new NumericValueId(instance,"Nrz197_B","");
        public static final NumericValueId nrz197KField = new NumericValueId(instance,"Nrz197_K","");
        public static final NumericValueId nrz198BField = new NumericValueId(instance,"Nrz198_B","");
        public static final NumericValueId nrz198KField = new NumericValueId(instance,"Nrz198_K","");
        public static final NumericValueId nrz199BField = new NumericValueId(instance,"Nrz199_B","");
        public static final NumericValueId nrz199KField = new NumericValueId(instance,"Nrz199_K","");
        public static final NumericValueId nrz250BField = new NumericValueId(instance,"Nrz250_B","");
        public static final NumericValueId nrz250BUField = new NumericValueId(instance,"Nrz250_BU","");
        public static final NumericValueId nrz250KField = new NumericValueId(instance,"Nrz250_K","");
        public static final NumericValueId nrz250KUField = new NumericValueId(instance,"Nrz250_KU","");
        public static final NumericValueId nrz306Field = new NumericValueId(instance,"Nrz306","");
        public static final NumericValueId nrz310Field = new NumericValueId(instance,"Nrz310","");
        /**
         * Nrz310_Jahre is an integer id, while Nrz310 itself is a decimal.
         */
        public static final IntegerValueId nrz310JahreField = new IntegerValueId(instance,"Nrz310_Jahre","");
        public static final NumericValueId nrz311Field = new NumericValueId(instance,"Nrz311","");
        public static final NumericValueId nrz312Field = new NumericValueId(instance,"Nrz312","");
        public static final NumericValueId nrz313Field = new NumericValueId(instance,"Nrz313","");
        public static final NumericValueId nrz320Field = new NumericValueId(instance,"Nrz320","");
        public static final NumericValueId nrz340Field = new NumericValueId(instance,"Nrz340","");
        public static final NumericValueId nrz344Field = new NumericValueId(instance,"Nrz344","");
        public static final NumericValueId nrz345Field = new NumericValueId(instance,"Nrz345","");
        public static final NumericValueId nrz349Field = new NumericValueId(instance,"Nrz349","");
        public static final NumericValueId nrz350Field = new NumericValueId(instance,"Nrz350","");
        public static final NumericValueId nrz370BField = new NumericValueId(instance,"Nrz370_B","");
        public static final NumericValueId nrz370KField = new NumericValueId(instance,"Nrz370_K","");
        public static final NumericValueId nrz400BField = new NumericValueId(instance,"Nrz400_B","");
        public static final NumericValueId nrz400KField = new NumericValueId(instance,"Nrz400_K","");
        /**
         * Nrz410A is an integer id, while Nrz410B right below it is a decimal.
         */
        public static final IntegerValueId nrz410AField = new IntegerValueId(instance,"Nrz410A","");
        public static final NumericValueId nrz410BField = new NumericValueId(instance,"Nrz410B","");
        /**
         * Panel000 is a FixedValueId, like the Cb checkboxes.
         */
        public static final FixedValueId panel000Field = new FixedValueId(instance,"Panel000","");
        /**
         * The four Tb ids are table-valued, not single values.
         */
        public static final StringValueId tb000Field = new StringValueId(instance,"Tb000","");
        public static final StringValueId tb001Field = new StringValueId(instance,"Tb001","");
        public static final StringValueId tb002Field = new StringValueId(instance,"Tb002","");
        public static final StringValueId tb003Field = new StringValueId(instance,"Tb003","");
        public static final BooleanValueId tx005Field = new BooleanValueId(instance,"Tx005","",false);
        public static final BooleanValueId tx006Field = new BooleanValueId(instance,"Tx006","",false);
        public static final BooleanValueId txNameVornameField = new BooleanValueId(instance,"TxNameVorname","",false);
        public static final BooleanValueId txPidNrField = new BooleanValueId(instance,"TxPidNr","",false);
        public static final BooleanValueId txPlzWohnortField = new BooleanValueId(instance,"TxPlzWohnort","",false);
        public static final BooleanValueId txStrasseField = new BooleanValueId(instance,"TxStrasse","",false);
        public static final BooleanValueId txUnterschriftEgField = new BooleanValueId(instance,"TxUnterschrift_EG","",false);
        public static final BooleanValueId txUnterschriftStField = new BooleanValueId(instance,"TxUnterschrift_ST","",false);

        public static LgSection getInstance()
        {
           return instance;
        }

        private LgSection(ValueConstants parent, String code)
        {
           super(parent, code);
        }

        /**
         * Each field id declared below is listed here exactly once. A new constant also needs its
         * own line here, or it is never added to this form. Listing one twice calls addValueId twice
         * with the same id.
         */
        @Override
        protected void initialize() {
            instance.addValueId(bc001Field);
            instance.addValueId(bc002Field);
            instance.addValueId(remarksField);
            instance.addValueId(cb000Field);
            instance.addValueId(cb001Field);
            instance.addValueId(cb002Field);
            instance.addValueId(cb003Field);
            instance.addValueId(cb004Field);
            instance.addValueId(cb005Field);
            instance.addValueId(cbP1Field);
            instance.addValueId(cbP2Field);
            instance.addValueId(dt000Field);
            instance.addValueId(dt001Field);
            instance.addValueId(dtDatumField);
            instance.addValueId(lb008Field);
            instance.addValueId(nr000Field);
            instance.addValueId(nr043Field);
            instance.addValueId(nr044Field);
            instance.addValueId(nr046Field);
            instance.addValueId(nr052Field);
            instance.addValueId(nr053Field);
            instance.addValueId(nr200B1Field);
            instance.addValueId(nr200K1Field);
            instance.addValueId(nrLiqJahrField);
            instance.addValueId(nrLiqVorjahrField);
            instance.addValueId(nrSteuerJahrField);
            instance.addValueId(nrVorjahrField);
            instance.addValueId(nrz128Field);
            instance.addValueId(nrz129Field);
            instance.addValueId(nrz130Field);
            instance.addValueId(nrz130BField);
            instance.addValueId(nrz137Field);
            instance.addValueId(nrz138Field);
            instance.addValueId(nrz139Field);
            instance.addValueId(nrz140BField);
            instance.addValueId(nrz140KField);
            instance.addValueId(nrz145Field);
            instance.addValueId(nrz148Field);
            instance.addValueId(nrz149Field);
            instance.addValueId(nrz150BField);
            instance.addValueId(nrz150KField);
            instance.addValueId(nrz160BField);
            instance.addValueId(nrz160KField);
            instance.addValueId(nrz168Field);
            instance.addValueId(nrz169Field);
            instance.addValueId(nrz170BField);
            instance.addValueId(nrz170KField);
            instance.addValueId(nrz180BField);
            instance.addValueId(nrz180KField);
            instance.addValueId(nrz189AnteilField);
            instance.addValueId(nrz189BField);
            instance.addValueId(nrz189KField);
            instance.addValueId(nrz189Ziff160Field);
            instance.addValueId(nrz189Ziff170Field);
            instance.addValueId(nrz190BField);
            instance.addValueId(nrz190KField);
            instance.addValueId(nrz197BField);
            instance.addValueId(nrz197KField);
            instance.addValueId(nrz198BField);
            instance.addValueId(nrz198KField);
            instance.addValueId(nrz199BField);
            instance.addValueId(nrz199KField);
            instance.addValueId(nrz250BField);
            instance.addValueId(nrz250BUField);
            instance.addValueId(nrz250KField);
            instance.addValueId(nrz250KUField);
            instance.addValueId(nrz306Field);
            instance.addValueId(nrz310Field);
            instance.addValueId(nrz310JahreField);
            instance.addValueId(nrz311Field);
            instance.addValueId(nrz312Field);
            instance.addValueId(nrz313Field);
            instance.addValueId(nrz320Field);
            instance.addValueId(nrz340Field);
            instance.addValueId(nrz344Field);
            instance.addValueId(nrz345Field);
            instance.addValueId(nrz349Field);
            instance.addValueId(nrz350Field);
            instance.addValueId(nrz370BField);
            instance.addValueId(nrz370KField);
            instance.addValueId(nrz400BField);
            instance.addValueId(nrz400KField);
            instance.addValueId(nrz410AField);
            instance.addValueId(nrz410BField);
            instance.addValueId(panel000Field);
            instance.addValueId(tb000Field);
            instance.addValueId(tb001Field);
            instance.addValueId(tb002Field);
            instance.addValueId(tb003Field);
            instance.addValueId(tx005Field);
            instance.addValueId(tx006Field);
            instance.addValueId(txNameVornameField);
            instance.addValueId(txPidNrField);
            instance.addValueId(txPlzWohnortField);
            instance.addValueId(txStrasseField);
            instance.addValueId(txUnterschriftEgField);
            instance.addValueId(txUnterschriftStField);
        }

    }

    /**
     * Ids here are declared, built and registered in the same order, sorted by their value name.
     * Keep the three lists in step when adding an id.
     */
    public static final class SectionLo extends ValueNamespace {

        public static final String code = "LO";

        private static final SectionLo instance = new SectionLo (root, "LO");

        public static final BooleanValueId bc001;
        public static final FixedValueId cb008;
        public static final BooleanValueId liLotteryCode;
        public static final BooleanValueId link;
        public static final NumericValueId nr012;
        public static final NumericValueId nr047;
        public static final NumericValueId nr048;
        public static final NumericValueId nr049;
        public static final NumericValueId nr049Pt;
        public static final NumericValueId nr049T;
        public static final NumericValueId nr050;
        public static final NumericValueId nr050Pt;
        public static final NumericValueId nr050Total;
        public static final NumericValueId nr052;
        public static final NumericValueId nr052Pt;
        public static final NumericValueId nr052T;
        public static final NumericValueId nr053;
        public static final NumericValueId nr053Pt;
        public static final NumericValueId nr053Total;
        public static final NumericValueId nr054;
        public static final NumericValueId nr054Pt;
        public static final NumericValueId nr054T;
        public static final StringValueId tb004;
        public static final BooleanValueId tx000;
        public static final BooleanValueId tx001;
        public static final BooleanValueId tx020;

        static {
            // "Bc001" and "Nr012" also appear in SectionPk. Each id belongs to its own namespace
            // through the instance argument.
            bc001 = new BooleanValueId(instance, "Bc001", "", false);
            // The constructor shape depends on the id class. BooleanValueId takes a fourth boolean,
            // while the fixed, numeric, integer and string ids take three arguments.
            cb008 = new FixedValueId(instance, "Cb008", "");
            // This is the only id in the file built with true as the last argument; every other
            // BooleanValueId passes false.
            liLotteryCode = new BooleanValueId(instance, "LiLotteryCode", "", true);
            link = new BooleanValueId(instance, "Link", "", false);
            nr012 = new NumericValueId(instance, "Nr012", "");
            nr047 = new NumericValueId(instance, "Nr047", "");
            nr048 = new NumericValueId(instance, "Nr048", "");
            nr049 = new NumericValueId(instance, "Nr049", "");
            // Value names carry "_PT" and "_T" suffixes where the fields use Pt and T, and nr050
            // and nr053 use "_Total" instead. Renaming a field leaves the id as it is as long as
            // the string stays the same.
            nr049Pt = new NumericValueId(instance, "Nr049_PT", "");
            nr049T = new NumericValueId(instance, "Nr049_T", "");
            nr050 = new NumericValueId(instance, "Nr050", "");
            nr050Pt = new NumericValueId(instance, "Nr050_PT", "");
            nr050Total = new NumericValueId(instance, "Nr050_Total", "");
            nr052 = new NumericValueId(instance, "Nr052", "");
            nr052Pt = new NumericValueId(instance, "Nr052_PT", "");
            nr052T = new NumericValueId(instance, "Nr052_T", "");
            nr053 = new NumericValueId(instance, "Nr053", "");
            nr053Pt = new NumericValueId(instance, "Nr053_PT", "");
            nr053Total = new NumericValueId(instance, "Nr053_Total", "");
            nr054 = new NumericValueId(instance, "Nr054", "");
            nr054Pt = new NumericValueId(instance, "Nr054_PT", "");
            nr054T = new NumericValueId(instance, "Nr054_T", "");
            tb004 = new StringValueId(instance, "Tb004", "");
            tx000 = new BooleanValueId(instance, "Tx000", "", false);
            tx001 = new BooleanValueId(instance, "Tx001", "", false);
            tx020 = new BooleanValueId(instance, "Tx020", "", false);
        }

        public final static SectionLo getInstance() { return instance; }

        private SectionLo(ValueConstants constants, String abbr) { super(constants, abbr); }

        /**
         * This makes 26 calls, one per field built in the static block, in declaration order.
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

    public static final class AccessSection extends ValueNamespace {

        public static final String code = "PD";

        /**
         * The abbreviation "PD" does not follow the class name; the code below must match it.
         */
        private static final AccessSection instance = new AccessSection (root, "PD");

        public static final BooleanValueId accessCode;
        /* PID Nummer*/
        public static final BooleanValueId nrPid;
        /* Steuerfall*/
        public static final BooleanValueId taxCase;
        public static final BooleanValueId taxDeclarationId;
        /* Vertreter_UID Nummer*/
        public static final BooleanValueId vertreterUid;

        static {
            // The access ids are all BooleanValueIds built with false, like the other booleans in
            // this file.
            accessCode = new BooleanValueId(instance, "AccessCode", "", false);
            /* PID Nummer*/
            nrPid = new BooleanValueId(instance, "Nr_PID", "", false);
            /* Steuerfall*/
            taxCase = new BooleanValueId(instance, "TaxCase", "", false);
            taxDeclarationId = new BooleanValueId(instance, "TaxDeclarationId", "", false);
            /* Vertreter_UID Nummer*/
            vertreterUid = new BooleanValueId(instance, "VertreterUID", "", false);
        }

        public final static AccessSection getInstance() { return instance; }

        private AccessSection(ValueConstants constants, String abbr) { super(constants, abbr); }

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
     * This section holds Nr000 to Nr031 without gaps, 32 numeric ids, with bc001, nameVorname and
     * pidNummer placed around them by name order.
     */
    public static final class SectionPk extends ValueNamespace {

        public static final String code = "PK";

        private static final SectionPk instance = new SectionPk (root, "PK");

        public static final BooleanValueId bc001;
        /* Name, Vorname*/
        public static final BooleanValueId nameVorname;
        public static final NumericValueId nr000;
        public static final NumericValueId nr001;
        public static final NumericValueId nr002;
        public static final NumericValueId nr003;
        public static final NumericValueId nr004;
        public static final NumericValueId nr005;
        public static final NumericValueId nr006;
        public static final NumericValueId nr007;
        public static final NumericValueId nr008;
        public static final NumericValueId nr009;
        public static final NumericValueId nr010;
        public static final NumericValueId nr011;
        public static final NumericValueId nr012;
        public static final NumericValueId nr013;
        public static final NumericValueId nr014;
        public static final NumericValueId nr015;
        public static final NumericValueId nr016;
        public static final NumericValueId nr017;
        public static final NumericValueId nr018;
        public static final NumericValueId nr019;
        public static final NumericValueId nr020;
        public static final NumericValueId nr021;
        public static final NumericValueId nr022;
        public static final NumericValueId nr023;
        public static final NumericValueId nr024;
        public static final NumericValueId nr025;
        public static final NumericValueId nr026;
        public static final NumericValueId nr027;
        public static final NumericValueId nr028;
        public static final NumericValueId nr029;
        public static final NumericValueId nr030;
        public static final NumericValueId nr031;
        /* PID Nummer*/
        public static final BooleanValueId pidNummer;

        static {
            // "Name_Vorname_ST" and "PID_Nummer_ST" reuse the names from the D9xx namespaces; the
            // instance argument keeps them apart.
            bc001 = new BooleanValueId(instance, "Bc001", "", false);
            /* Name, Vorname*/
            nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
            nr000 = new NumericValueId(instance, "Nr000", "");
            nr001 = new NumericValueId(instance, "Nr001", "");
            nr002 = new NumericValueId(instance, "Nr002", "");
            nr003 = new NumericValueId(instance, "Nr003", "");
            nr004 = new NumericValueId(instance, "Nr004", "");
            nr005 = new NumericValueId(instance, "Nr005", "");
            nr006 = new NumericValueId(instance, "Nr006", "");
            nr007 = new NumericValueId(instance, "Nr007", "");
            nr008 = new NumericValueId(instance, "Nr008", "");
            nr009 = new NumericValueId(instance, "Nr009", "");
            nr010 = new NumericValueId(instance, "Nr010", "");
            nr011 = new NumericValueId(instance, "Nr011", "");
            nr012 = new NumericValueId(instance, "Nr012", "");
            nr013 = new NumericValueId(instance, "Nr013", "");
            nr014 = new NumericValueId(instance, "Nr014", "");
            nr015 = new NumericValueId(instance, "Nr015", "");
            nr016 = new NumericValueId(instance, "Nr016", "");
            nr017 = new NumericValueId(instance, "Nr017", "");
            nr018 = new NumericValueId(instance, "Nr018", "");
            nr019 = new NumericValueId(instance, "Nr019", "");
            nr020 = new NumericValueId(instance, "Nr020", "");
            nr021 = new NumericValueId(instance, "Nr021", "");
            nr022 = new NumericValueId(instance, "Nr022", "");
            nr023 = new NumericValueId(instance, "Nr023", "");
            nr024 = new NumericValueId(instance, "Nr024", "");
            nr025 = new NumericValueId(instance, "Nr025", "");
            nr026 = new NumericValueId(instance, "Nr026", "");
            nr027 = new NumericValueId(instance, "Nr027", "");
            nr028 = new NumericValueId(instance, "Nr028", "");
            nr029 = new NumericValueId(instance, "Nr029", "");
            nr030 = new NumericValueId(instance, "Nr030", "");
            nr031 = new NumericValueId(instance, "Nr031", "");
            /* PID Nummer*/
            pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        }

        public final static SectionPk getInstance() { return instance; }

        private SectionPk(ValueConstants constants, String abbr) { super(constants, abbr); }

        /**
         * This makes 35 calls: bc001, nameVorname, the 32 numeric ids and pidNummer, in
         * declaration order.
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

    public static final class SectionPv extends ValueNamespace {

        public static final String code = "PV";

        private static final SectionPv instance = new SectionPv (root, "PV");

        public static final FixedValueId cb000;
        public static final NumericValueId nr000;
        public static final NumericValueId nr001;
        public static final NumericValueId nr003;
        public static final NumericValueId nr005;
        /**
         * nr005a, nr006a, nr014a, nr015a and nr016a are IntegerValueIds, but nr007a is a
         * NumericValueId, so the "a" suffix does not decide the type.
         */
        public static final IntegerValueId nr005a;
        public static final NumericValueId nr006;
        public static final IntegerValueId nr006a;
        public static final NumericValueId nr007;
        public static final NumericValueId nr007a;
        public static final NumericValueId nr007t;
        public static final NumericValueId nr008;
        public static final NumericValueId nr010;
        public static final NumericValueId nr011;
        public static final NumericValueId nr012;
        public static final NumericValueId nr014;
        public static final IntegerValueId nr014a;
        public static final NumericValueId nr015;
        public static final IntegerValueId nr015a;
        public static final NumericValueId nr016;
        public static final IntegerValueId nr016a;
        public static final NumericValueId nr017;
        public static final NumericValueId nr018;
        public static final NumericValueId nr019;
        /**
         * These are ordered as the names sort as strings, so Berechnung16 and Berechnung17 come
         * before Berechnung2 and Berechnung3.
         */
        public static final NumericValueId nrBerechnung1;
        public static final NumericValueId nrBerechnung16;
        public static final NumericValueId nrBerechnung17;
        public static final NumericValueId nrBerechnung2;
        public static final NumericValueId nrBerechnung3;
        /* Header_1*/
        public static final BooleanValueId txHeader1;
        /* Header_2*/
        public static final BooleanValueId txHeader2;

        static {
            // cb000 is the only fixed id in this section; the rest are numeric, integer or boolean.
            cb000 = new FixedValueId(instance, "Cb000", "");
            nr000 = new NumericValueId(instance, "Nr000", "");
            nr001 = new NumericValueId(instance, "Nr001", "");
            nr003 = new NumericValueId(instance, "Nr003", "");
            nr005 = new NumericValueId(instance, "Nr005", "");
            nr005a = new IntegerValueId(instance, "Nr005a", "");
            nr006 = new NumericValueId(instance, "Nr006", "");
            nr006a = new IntegerValueId(instance, "Nr006a", "");
            nr007 = new NumericValueId(instance, "Nr007", "");
            nr007a = new NumericValueId(instance, "Nr007a", "");
            nr007t = new NumericValueId(instance, "Nr007t", "");
            nr008 = new NumericValueId(instance, "Nr008", "");
            nr010 = new NumericValueId(instance, "Nr010", "");
            nr011 = new NumericValueId(instance, "Nr011", "");
            nr012 = new NumericValueId(instance, "Nr012", "");
            nr014 = new NumericValueId(instance, "Nr014", "");
            nr014a = new IntegerValueId(instance, "Nr014a", "");
            nr015 = new NumericValueId(instance, "Nr015", "");
            nr015a = new IntegerValueId(instance, "Nr015a", "");
            nr016 = new NumericValueId(instance, "Nr016", "");
            nr016a = new IntegerValueId(instance, "Nr016a", "");
            nr017 = new NumericValueId(instance, "Nr017", "");
            nr018 = new NumericValueId(instance, "Nr018", "");
            nr019 = new NumericValueId(instance, "Nr019", "");
            nrBerechnung1 = new NumericValueId(instance, "NrBerechnung1", "");
            nrBerechnung16 = new NumericValueId(instance, "NrBerechnung16", "");
            nrBerechnung17 = new NumericValueId(instance, "NrBerechnung17", "");
            nrBerechnung2 = new NumericValueId(instance, "NrBerechnung2", "");
            nrBerechnung3 = new NumericValueId(instance, "NrBerechnung3", "");
            /* Header_1*/
            txHeader1 = new BooleanValueId(instance, "TxHeader1", "", false);
            /* Header_2*/
            txHeader2 = new BooleanValueId(instance, "TxHeader2", "", false);
        }

        public final static SectionPv getInstance() { return instance; }

        private SectionPv(ValueConstants constants, String abbr) { super(constants, abbr); }

        /**
         * This makes 31 calls, matching the 31 fields built in the static block, in declaration
         * order.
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

    public static final class RpForm extends ValueNamespace {

        public static final String code = "RP";

        /**
         * Initialized before the many RP ids below, all of which take this instance as their
         * parent.
         */
        private static final RpForm instance = new RpForm(root, "RP");

        /**
         * Fields here are declared and registered in the alphabetical order of their id strings,
         * ignoring case. A new id needs a field here and an addValueId call at the same position
         * in initialize, so the two lists stay easy to compare.
         */
        public static final BooleanValueId bc001Field = new BooleanValueId(instance, "Bc001", "", false);
        /**
         * Cb000 and Cb001 each have an _EG companion, declared and registered right after it.
         */
        public static final FixedValueId cb000Field = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb000EgField = new FixedValueId(instance, "Cb000_EG", "");
        public static final FixedValueId cb001Field = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb001EgField = new FixedValueId(instance, "Cb001_EG", "");
        /**
         * The date, amount, description, rate and type ids come in P1/P2 pairs whose strings
         * differ only in the suffix. Both sides of a pair are declared and registered next to each
         * other.
         */
        public static final RangeValueId dtStartDateOpP1 = new RangeValueId(instance, "DtStartDateOP_P1", "");
        public static final RangeValueId dtStartDateOpP2 = new RangeValueId(instance, "DtStartDateOP_P2", "");
        public static final RangeValueId dtStartDatePrP1 = new RangeValueId(instance, "DtStartDatePR_P1", "");
        public static final RangeValueId dtStartDatePrP2 = new RangeValueId(instance, "DtStartDatePR_P2", "");
        public static final ListValueId lb007a = new ListValueId(instance, "Lb007a", "");
        public static final ListValueId lb007b = new ListValueId(instance, "Lb007b", "");
        public static final ListValueId lb008a = new ListValueId(instance, "Lb008a", "");
        public static final ListValueId lb008b = new ListValueId(instance, "Lb008b", "");
        /**
         * Only li205Prz and li255Prz pass true as the fourth argument. Every other BooleanValueId
         * in this file passes false.
         */
        public static final BooleanValueId li205Prz = new BooleanValueId(instance, "Li205_prz", "", true);
        public static final BooleanValueId li255Prz = new BooleanValueId(instance, "Li255_prz", "", true);
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final NumericValueId nrAmountDoP1 = new NumericValueId(instance, "NrAmountDO_P1", "");
        public static final NumericValueId nrAmountDoP2 = new NumericValueId(instance, "NrAmountDO_P2", "");
        public static final NumericValueId nrAmountFpP1 = new NumericValueId(instance, "NrAmountFP_P1", "");
        public static final NumericValueId nrAmountFpP2 = new NumericValueId(instance, "NrAmountFP_P2", "");
        public static final NumericValueId nrAmountOpP1 = new NumericValueId(instance, "NrAmountOP_P1", "");
        public static final NumericValueId nrAmountOpP2 = new NumericValueId(instance, "NrAmountOP_P2", "");
        public static final NumericValueId nrAmountPrP1 = new NumericValueId(instance, "NrAmountPR_P1", "");
        public static final NumericValueId nrAmountPrP2 = new NumericValueId(instance, "NrAmountPR_P2", "");
        public static final NumericValueId nrGrossAmountDoP1 = new NumericValueId(instance, "NrGrossAmountDO_P1", "");
        public static final NumericValueId nrGrossAmountDoP2 = new NumericValueId(instance, "NrGrossAmountDO_P2", "");
        public static final NumericValueId nrGrossAmountForeignFpP1 = new NumericValueId(instance, "NrGrossAmountForeignFP_P1", "");
        public static final NumericValueId nrGrossAmountForeignFpP2 = new NumericValueId(instance, "NrGrossAmountForeignFP_P2", "");
        public static final NumericValueId nrGrossAmountFpP1 = new NumericValueId(instance, "NrGrossAmountFP_P1", "");
        public static final NumericValueId nrGrossAmountFpP2 = new NumericValueId(instance, "NrGrossAmountFP_P2", "");
        public static final NumericValueId nrGrossAmountOpP1 = new NumericValueId(instance, "NrGrossAmountOP_P1", "");
        public static final NumericValueId nrGrossAmountOpP2 = new NumericValueId(instance, "NrGrossAmountOP_P2", "");
        public static final NumericValueId nrGrossAmountPrP1 = new NumericValueId(instance, "NrGrossAmountPR_P1", "");
        public static final NumericValueId nrGrossAmountPrP2 = new NumericValueId(instance, "NrGrossAmountPR_P2", "");
        public static final NumericValueId nrz200 = new NumericValueId(instance, "Nrz200", "");
        public static final NumericValueId nrz205 = new NumericValueId(instance, "Nrz205", "");
        /**
         * This id is numeric, while li205Prz, with the same number, is boolean. They are separate
         * ids, "Nrz205_prz" and "Li205_prz", and both are registered.
         */
        public static final NumericValueId nrz205Prz = new NumericValueId(instance, "Nrz205_prz", "");
        public static final NumericValueId nrz207 = new NumericValueId(instance, "Nrz207", "");
        public static final NumericValueId nrz210 = new NumericValueId(instance, "Nrz210", "");
        public static final NumericValueId nrz211 = new NumericValueId(instance, "Nrz211", "");
        public static final NumericValueId nrz212 = new NumericValueId(instance, "Nrz212", "");
        public static final NumericValueId nrz215 = new NumericValueId(instance, "Nrz215", "");
        public static final NumericValueId nrz217 = new NumericValueId(instance, "Nrz217", "");
        public static final NumericValueId nrz221 = new NumericValueId(instance, "Nrz221", "");
        public static final NumericValueId nrz222 = new NumericValueId(instance, "Nrz222", "");
        public static final NumericValueId nrz223 = new NumericValueId(instance, "Nrz223", "");
        public static final NumericValueId nrz225 = new NumericValueId(instance, "Nrz225", "");
        public static final NumericValueId nrz226 = new NumericValueId(instance, "Nrz226", "");
        public static final NumericValueId nrz227 = new NumericValueId(instance, "Nrz227", "");
        public static final NumericValueId nrz228 = new NumericValueId(instance, "Nrz228", "");
        public static final NumericValueId nrz229 = new NumericValueId(instance, "Nrz229", "");
        public static final NumericValueId nrz235 = new NumericValueId(instance, "Nrz235", "");
        public static final NumericValueId nrz250 = new NumericValueId(instance, "Nrz250", "");
        public static final NumericValueId nrz255 = new NumericValueId(instance, "Nrz255", "");
        public static final NumericValueId nrz255Prz = new NumericValueId(instance, "Nrz255_prz", "");
        public static final NumericValueId nrz257 = new NumericValueId(instance, "Nrz257", "");
        public static final NumericValueId nrz260 = new NumericValueId(instance, "Nrz260", "");
        public static final NumericValueId nrz261 = new NumericValueId(instance, "Nrz261", "");
        public static final NumericValueId nrz262 = new NumericValueId(instance, "Nrz262", "");
        public static final NumericValueId nrz265 = new NumericValueId(instance, "Nrz265", "");
        public static final NumericValueId nrz267 = new NumericValueId(instance, "Nrz267", "");
        public static final NumericValueId nrz271 = new NumericValueId(instance, "Nrz271", "");
        public static final NumericValueId nrz272 = new NumericValueId(instance, "Nrz272", "");
        public static final NumericValueId nrz273 = new NumericValueId(instance, "Nrz273", "");
        public static final NumericValueId nrz275 = new NumericValueId(instance, "Nrz275", "");
        public static final NumericValueId nrz276 = new NumericValueId(instance, "Nrz276", "");
        public static final NumericValueId nrz277 = new NumericValueId(instance, "Nrz277", "");
        public static final NumericValueId nrz278 = new NumericValueId(instance, "Nrz278", "");
        public static final NumericValueId nrz279 = new NumericValueId(instance, "Nrz279", "");
        public static final NumericValueId nrz285 = new NumericValueId(instance, "Nrz285", "");
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        /**
         * The text ids put P1/P2 straight after the name, with no underscore, for example
         * "TbDailyOtherAllowanceP1" versus "NrAmountDO_P1". Lookups by string must use the exact
         * form.
         */
        public static final StringValueId tbDailyOtherAllowanceP1 = new StringValueId(instance, "TbDailyOtherAllowanceP1", "");
        public static final StringValueId tbDailyOtherAllowanceP2 = new StringValueId(instance, "TbDailyOtherAllowanceP2", "");
        public static final StringValueId tbForeignPensionDetailP1 = new StringValueId(instance, "TbForeignPensionDetailP1", "");
        public static final StringValueId tbForeignPensionDetailP2 = new StringValueId(instance, "TbForeignPensionDetailP2", "");
        public static final StringValueId tbOtherPensionDetailP1 = new StringValueId(instance, "TbOtherPensionDetailP1", "");
        public static final StringValueId tbOtherPensionDetailP2 = new StringValueId(instance, "TbOtherPensionDetailP2", "");
        public static final StringValueId tbPensionRetirementDetailP1 = new StringValueId(instance, "TbPensionRetirementDetailP1", "");
        public static final StringValueId tbPensionRetirementDetailP2 = new StringValueId(instance, "TbPensionRetirementDetailP2", "");
        public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
        public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
        public static final BooleanValueId tx033 = new BooleanValueId(instance, "Tx033", "", false);
        public static final BooleanValueId tx034 = new BooleanValueId(instance, "Tx034", "", false);
        public static final BooleanValueId txCountryFpP1 = new BooleanValueId(instance, "TxCountryFP_P1", "", false);
        public static final BooleanValueId txCountryFpP2 = new BooleanValueId(instance, "TxCountryFP_P2", "", false);
        public static final BooleanValueId txDescriptionDoP1 = new BooleanValueId(instance, "TxDescriptionDO_P1", "", false);
        public static final BooleanValueId txDescriptionDoP2 = new BooleanValueId(instance, "TxDescriptionDO_P2", "", false);
        public static final BooleanValueId txDescriptionFpP1 = new BooleanValueId(instance, "TxDescriptionFP_P1", "", false);
        public static final BooleanValueId txDescriptionFpP2 = new BooleanValueId(instance, "TxDescriptionFP_P2", "", false);
        public static final BooleanValueId txDescriptionOpP1 = new BooleanValueId(instance, "TxDescriptionOP_P1", "", false);
        public static final BooleanValueId txDescriptionOpP2 = new BooleanValueId(instance, "TxDescriptionOP_P2", "", false);
        public static final BooleanValueId txDescriptionPrP1 = new BooleanValueId(instance, "TxDescriptionPR_P1", "", false);
        public static final BooleanValueId txDescriptionPrP2 = new BooleanValueId(instance, "TxDescriptionPR_P2", "", false);
        public static final BooleanValueId txTaxableRateDoP1 = new BooleanValueId(instance, "TxTaxableRateDO_P1", "", false);
        public static final BooleanValueId txTaxableRateDoP2 = new BooleanValueId(instance, "TxTaxableRateDO_P2", "", false);
        public static final BooleanValueId txTaxableRateFpP1 = new BooleanValueId(instance, "TxTaxableRateFP_P1", "", false);
        public static final BooleanValueId txTaxableRateFpP2 = new BooleanValueId(instance, "TxTaxableRateFP_P2", "", false);
        public static final BooleanValueId txTaxableRateOpP1 = new BooleanValueId(instance, "TxTaxableRateOP_P1", "", false);
        public static final BooleanValueId txTaxableRateOpP2 = new BooleanValueId(instance, "TxTaxableRateOP_P2", "", false);
        public static final BooleanValueId txTaxableRatePrP1 = new BooleanValueId(instance, "TxTaxableRatePR_P1", "", false);
        public static final BooleanValueId txTaxableRatePrP2 = new BooleanValueId(instance, "TxTaxableRatePR_P2", "", false);
        public static final BooleanValueId txTypeDoP1 = new BooleanValueId(instance, "TxTypeDO_P1", "", false);
        public static final BooleanValueId txTypeDoP2 = new BooleanValueId(instance, "TxTypeDO_P2", "", false);
        public static final BooleanValueId txTypeFpP1 = new BooleanValueId(instance, "TxTypeFP_P1", "", false);
        public static final BooleanValueId txTypeFpP2 = new BooleanValueId(instance, "TxTypeFP_P2", "", false);
        public static final BooleanValueId txTypeOpP1 = new BooleanValueId(instance, "TxTypeOP_P1", "", false);
        public static final BooleanValueId txTypeOpP2 = new BooleanValueId(instance, "TxTypeOP_P2", "", false);

        public static RpForm getInstance() {
            return instance;
        }

        private RpForm(ValueConstants parent, String code) {
            super(parent, code);
        }

        /**
         * Registers every RP id exactly once, in declaration order. A field missing from this list
         * is still built with instance as its parent but is never added to it.
         */
        @Override
        protected void initialize() {
            instance.addValueId(bc001Field);
            instance.addValueId(cb000Field);
            instance.addValueId(cb000EgField);
            instance.addValueId(cb001Field);
            instance.addValueId(cb001EgField);
            instance.addValueId(dtStartDateOpP1);
            instance.addValueId(dtStartDateOpP2);
            instance.addValueId(dtStartDatePrP1);
            instance.addValueId(dtStartDatePrP2);
            instance.addValueId(lb007a);
            instance.addValueId(lb007b);
            instance.addValueId(lb008a);
            instance.addValueId(lb008b);
            instance.addValueId(li205Prz);
            instance.addValueId(li255Prz);
            instance.addValueId(nameVornameSt);
            instance.addValueId(nrAmountDoP1);
            instance.addValueId(nrAmountDoP2);
            instance.addValueId(nrAmountFpP1);
            instance.addValueId(nrAmountFpP2);
            instance.addValueId(nrAmountOpP1);
            instance.addValueId(nrAmountOpP2);
            instance.addValueId(nrAmountPrP1);
            instance.addValueId(nrAmountPrP2);
            instance.addValueId(nrGrossAmountDoP1);
            instance.addValueId(nrGrossAmountDoP2);
            instance.addValueId(nrGrossAmountForeignFpP1);
            instance.addValueId(nrGrossAmountForeignFpP2);
            instance.addValueId(nrGrossAmountFpP1);
            instance.addValueId(nrGrossAmountFpP2);
            instance.addValueId(nrGrossAmountOpP1);
            instance.addValueId(nrGrossAmountOpP2);
            instance.addValueId(nrGrossAmountPrP1);
            instance.addValueId(nrGrossAmountPrP2);
            instance.addValueId(nrz200);
            instance.addValueId(nrz205);
            instance.addValueId(nrz205Prz);
            instance.addValueId(nrz207);
            instance.addValueId(nrz210);
            instance.addValueId(nrz211);
            instance.addValueId(nrz212);
            instance.addValueId(nrz215);
            instance.addValueId(nrz217);
            instance.addValueId(nrz221);
            instance.addValueId(nrz222);
            instance.addValueId(nrz223);
            instance.addValueId(nrz225);
            instance.addValueId(nrz226);
            instance.addValueId(nrz227);
            instance.addValueId(nrz228);
            instance.addValueId(nrz229);
            instance.addValueId(nrz235);
            instance.addValueId(nrz250);
            instance.addValueId(nrz255);
            instance.addValueId(nrz255Prz);
            instance.addValueId(nrz257);
            instance.addValueId(nrz260);
            instance.addValueId(nrz261);
            instance.addValueId(nrz262);
            instance.addValueId(nrz265);
            instance.addValueId(nrz267);
            instance.addValueId(nrz271);
            instance.addValueId(nrz272);
            instance.addValueId(nrz273);
            instance.addValueId(nrz275);
            instance.addValueId(nrz276);
            instance.addValueId(nrz277);
            instance.addValueId(nrz278);
            instance.addValueId(nrz279);
            instance.addValueId(nrz285);
            instance.addValueId(pidNummerSt);
            instance.addValueId(tbDailyOtherAllowanceP1);
            instance.addValueId(tbDailyOtherAllowanceP2);
            instance.addValueId(tbForeignPensionDetailP1);
            instance.addValueId(tbForeignPensionDetailP2);
            instance.addValueId(tbOtherPensionDetailP1);
            instance.addValueId(tbOtherPensionDetailP2);
            instance.addValueId(tbPensionRetirementDetailP1);
            instance.addValueId(tbPensionRetirementDetailP2);
            instance.addValueId(tx002);
            instance.addValueId(tx003);
            instance.addValueId(tx033);
            instance.addValueId(tx034);
            instance.addValueId(txCountryFpP1);
            instance.addValueId(txCountryFpP2);
            instance.addValueId(txDescriptionDoP1);
            instance.addValueId(txDescriptionDoP2);
            instance.addValueId(txDescriptionFpP1);
            instance.addValueId(txDescriptionFpP2);
            instance.addValueId(txDescriptionOpP1);
            instance.addValueId(txDescriptionOpP2);
            instance.addValueId(txDescriptionPrP1);
            instance.addValueId(txDescriptionPrP2);
            instance.addValueId(txTaxableRateDoP1);
            instance.addValueId(txTaxableRateDoP2);
            instance.addValueId(txTaxableRateFpP1);
            instance.addValueId(txTaxableRateFpP2);
            instance.addValueId(txTaxableRateOpP1);
            instance.addValueId(txTaxableRateOpP2);
            instance.addValueId(txTaxableRatePrP1);
            instance.addValueId(txTaxableRatePrP2);
            instance.addValueId(txTypeDoP1);
            instance.addValueId(txTypeDoP2);
            instance.addValueId(txTypeFpP1);
            instance.addValueId(txTypeFpP2);
            instance.addValueId(txTypeOpP1);
            instance.addValueId(txTypeOpP2);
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

        private static final SbSection instance = INSTANCE;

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

        public static SbSection getInstance() {
            return INSTANCE;
        }

        private SbSection(ValueConstants namespace, String code) {
            super(namespace, code);
        }

        /**
         * Registers all ids of this section in declaration order. The list must be kept in step
         * with the fields above when ids are added, removed or renamed. An id declared but not
         * listed here is never added to this namespace.
         */
        @Override
        protected void initialize() {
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

    /**
     * Namespace for form code "SD", the largest set here. Registration runs prefix by prefix (Bc,
     * Cb, Dt, name, Nr, Nrz, pid, Tb, Tx), matching the order of the declarations below.
     */
    public static final class SdSection extends ValueNamespace {

        public final static String formCode = "SD";

        private final static SdSection instance = new SdSection(root, formCode);

        public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        /**
         * The Cb ids here are FixedValueIds, as cbSubmitted and cb000 are in the other sections.
         */
        public final static FixedValueId cb091 = new FixedValueId(instance, "Cb091", "");
        public final static FixedValueId cb092 = new FixedValueId(instance, "Cb092", "");
        public final static FixedValueId cb093 = new FixedValueId(instance, "Cb093", "");
        /**
         * The Dt ids are RangeValueIds, the only ones in this file.
         */
        public final static RangeValueId dt103 = new RangeValueId(instance, "Dt103", "");
        public final static RangeValueId dt104 = new RangeValueId(instance, "Dt104", "");
        public final static RangeValueId dt105 = new RangeValueId(instance, "Dt105", "");
        public final static RangeValueId dt106 = new RangeValueId(instance, "Dt106", "");
        public final static RangeValueId dt107 = new RangeValueId(instance, "Dt107", "");
        public final static RangeValueId dt112 = new RangeValueId(instance, "Dt112", "");
        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
            "", false);
        public final static NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
        public final static NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public final static NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public final static NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public final static NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        public final static NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public final static NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public final static NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
        public final static NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
        public final static NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
        public final static NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
        public final static NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
        public final static NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
        public final static NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
        public final static NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
        public final static NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
        public final static NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
        public final static NumericValueId nr028 = new NumericValueId(instance, "Nr028", "");
        public final static NumericValueId nr029 = new NumericValueId(instance, "Nr029", "");
        public final static NumericValueId nr030 = new NumericValueId(instance, "Nr030", "");
        public final static NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
        public final static NumericValueId nr032 = new NumericValueId(instance, "Nr032", "");
        public final static NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
        public final static NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
        public final static NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
        public final static NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
        public final static NumericValueId nr111 = new NumericValueId(instance, "Nr111", "");
        public final static NumericValueId nr112 = new NumericValueId(instance, "Nr112", "");
        public final static NumericValueId nr113 = new NumericValueId(instance, "Nr113", "");
        public final static NumericValueId nr139 = new NumericValueId(instance, "Nr139", "");
        public final static NumericValueId nr141 = new NumericValueId(instance, "Nr141", "");
        /**
         * Nrz091 to Nrz093 share their digits with Cb091 to Cb093 but are separate NumericValueIds.
         */
        public final static NumericValueId nrz091 = new NumericValueId(instance, "Nrz091", "");
        public final static NumericValueId nrz092 = new NumericValueId(instance, "Nrz092", "");
        public final static NumericValueId nrz093 = new NumericValueId(instance, "Nrz093", "");
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
            false);
        public final static StringValueId tb000 = new StringValueId(instance, "Tb000", "");
        public final static StringValueId tb001 = new StringValueId(instance, "Tb001", "");
        public final static StringValueId tb002 = new StringValueId(instance, "Tb002", "");
        public final static StringValueId tb003 = new StringValueId(instance, "Tb003", "");
        public final static StringValueId tb004 = new StringValueId(instance, "Tb004", "");
        /**
         * BooleanValueIds, built like the name and pid fields with an empty string and false as the
         * last two arguments.
         */
        public final static BooleanValueId tx105 = new BooleanValueId(instance, "Tx105", "", false);
        public final static BooleanValueId tx106 = new BooleanValueId(instance, "Tx106", "", false);
        public final static BooleanValueId tx107 = new BooleanValueId(instance, "Tx107", "", false);
        public final static BooleanValueId tx108 = new BooleanValueId(instance, "Tx108", "", false);
        public final static BooleanValueId tx114 = new BooleanValueId(instance, "Tx114", "", false);

        public static SdSection getInstance() {
          return instance;
        }

        private SdSection(ValueConstants parent, final String name) {
          super(parent, name);
        }

        @Override
        protected void initialize() {
            // Each id declared below is added exactly once; the numbered ids are not contiguous, so copy
            // the exact field name rather than counting.
            instance.addValueId(bc001);
            instance.addValueId(cb091);
            instance.addValueId(cb092);
            instance.addValueId(cb093);
            instance.addValueId(dt103);
            instance.addValueId(dt104);
            instance.addValueId(dt105);
            instance.addValueId(dt106);
            instance.addValueId(dt107);
            instance.addValueId(dt112);
            instance.addValueId(nameField);
            instance.addValueId(nr000);
            instance.addValueId(nr001);
            instance.addValueId(nr002);
            instance.addValueId(nr003);
            instance.addValueId(nr004);
            instance.addValueId(nr005);
            instance.addValueId(nr006);
            instance.addValueId(nr007);
            instance.addValueId(nr017);
            instance.addValueId(nr018);
            instance.addValueId(nr019);
            instance.addValueId(nr020);
            instance.addValueId(nr021);
            instance.addValueId(nr022);
            instance.addValueId(nr023);
            instance.addValueId(nr024);
            instance.addValueId(nr027);
            instance.addValueId(nr028);
            instance.addValueId(nr029);
            instance.addValueId(nr030);
            instance.addValueId(nr031);
            instance.addValueId(nr032);
            instance.addValueId(nr033);
            instance.addValueId(nr034);
            instance.addValueId(nr035);
            instance.addValueId(nr037);
            instance.addValueId(nr111);
            instance.addValueId(nr112);
            instance.addValueId(nr113);
            instance.addValueId(nr139);
            instance.addValueId(nr141);
            instance.addValueId(nrz091);
            instance.addValueId(nrz092);
            instance.addValueId(nrz093);
            instance.addValueId(pidField);
            instance.addValueId(tb000);
            instance.addValueId(tb001);
            instance.addValueId(tb002);
            instance.addValueId(tb003);
            instance.addValueId(tb004);
            instance.addValueId(tx105);
            instance.addValueId(tx106);
            instance.addValueId(tx107);
            instance.addValueId(tx108);
            instance.addValueId(tx114);
        }

    }

    /**
     * Namespace for form code "SP". Like every section here, it is a single instance reached through
     * getInstance, because the constructor is private.
     */
    public static final class SpSection extends ValueNamespace {

        public final static String formCode = "SP";

        /**
         * instance must stay declared above every value id field in this class. Static initializers
         * run in textual order, and each id constructor below takes instance as its owner, so a field
         * moved above this line would be built with a null owner.
         */
        private final static SpSection instance = new SpSection(root, formCode);

        /**
         * Every section declares its own Name_Vorname_ST and PID_Nummer_ST ids. The strings repeat
         * across sections, but each object is built with a different owner, so one section's field is
         * a separate id and cannot stand in for another's.
         */
        public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public final static FixedValueId cbSubmitted = new FixedValueId(instance, "CbSubmitted", "");
        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
            "", false);
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
            false);

        /**
         * Always returns the same object, the one built while this class was statically initialized.
         */
        public static SpSection getInstance() {
          return instance;
        }

        private SpSection(ValueConstants parent, final String name) {
          super(parent, name);
        }

        /**
         * This reads the static instance and static fields, not this. It only registers real ids once
         * the class's static initialization has finished; run from inside the constructor, instance
         * and every field would still be null.
         */
        @Override
        protected void initialize() {
            // Every field declared in this section is registered here exactly once. A new id needs both
            // a field and an addValueId line, or it exists as a constant without being part of the
            // namespace.
            instance.addValueId(bc001);
            instance.addValueId(cbSubmitted);
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Namespace for form code "SV". It mixes boolean, fixed, list, numeric and string ids under one
     * owner.
     */
    public static final class SvSection extends ValueNamespace {

        public final static String formCode = "SV";

        private final static SvSection instance = new SvSection(root, formCode);

        public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public final static BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public final static FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public final static ListValueId lbTaxYear1 = new ListValueId(instance, "LbTaxYear1", "");
        public final static ListValueId lbTaxYear2 = new ListValueId(instance, "LbTaxYear2", "");
        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
            "", false);
        public final static NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
        public final static NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public final static NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public final static NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public final static NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public final static NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public final static NumericValueId nrz610 = new NumericValueId(instance, "Nrz610", "");
        public final static NumericValueId nrz620 = new NumericValueId(instance, "Nrz620", "");
        public final static NumericValueId nrz965 = new NumericValueId(instance, "Nrz965", "");
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
            false);
        /**
         * table000 is a StringValueId even though its name differs from the Tb prefix used for string
         * ids in SdSection.
         */
        public final static StringValueId table000 = new StringValueId(instance, "Table000", "");
        public final static BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
        public final static BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
        public final static BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
        public final static BooleanValueId txTaxStatementId =
            new BooleanValueId(instance, "TxTaxStatementId", "", false);

        public static SvSection getInstance() {
          return instance;
        }

        private SvSection(ValueConstants parent, final String name) {
          super(parent, name);
        }

        @Override
        protected void initialize() {
            // Each addValueId call pairs with one field declared below; the list holds every field and
            // nothing else.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(cb000);
            instance.addValueId(lbTaxYear1);
            instance.addValueId(lbTaxYear2);
            instance.addValueId(nameField);
            instance.addValueId(nr000);
            instance.addValueId(nr001);
            instance.addValueId(nr002);
            instance.addValueId(nr003);
            instance.addValueId(nr005);
            instance.addValueId(nr006);
            instance.addValueId(nrz610);
            instance.addValueId(nrz620);
            instance.addValueId(nrz965);
            instance.addValueId(pidField);
            instance.addValueId(table000);
            instance.addValueId(tx002);
            instance.addValueId(tx003);
            instance.addValueId(tx004);
            instance.addValueId(txTaxStatementId);
        }

    }

    /**
     * Namespace for form code "TBPG". It holds only the two ids present in every section.
     */
    public static final class TbpgSection extends ValueNamespace {

        public final static String formCode = "TBPG";

        private final static TbpgSection instance = new TbpgSection(root, formCode);

        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
            "", false);
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
            false);

        public static TbpgSection getInstance() {
          return instance;
        }

        private TbpgSection(ValueConstants parent, final String name) {
          super(parent, name);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Namespace for form code "TS". Its id strings end in _p, so TsSection.tx004 is "Tx004_p" while
     * SvSection.tx004 is "Tx004". Keep the suffix when adding ids here, since the string, not the
     * field name, is what is registered.
     */
    public static final class TsSection extends ValueNamespace {

        public final static String formCode = "TS";

        private final static TsSection instance = new TsSection(root, formCode);

        // Formular enthaelt Aenderungen
        public final static FixedValueId cbHasChanges =
            new FixedValueId(instance, "CbHasChanges_p", "");
        public final static ListValueId lb008 = new ListValueId(instance, "Lb008_p", "");
        public final static ListValueId lbInstitution =
            new ListValueId(instance, "LbInstitution_p", "");
        public final static ListValueId lbKundenNr = new ListValueId(instance, "LbKundenNr_p", "");
        public final static ListValueId lbTitle1 = new ListValueId(instance, "LbTitle1_p", "");
        public final static ListValueId lbTitle = new ListValueId(instance, "LbTitle_p", "");
        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST",
            "", false);
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "",
            false);
        public final static StringValueId tbJournal = new StringValueId(instance, "TbJournal_p", "");
        public final static BooleanValueId tx004 = new BooleanValueId(instance, "Tx004_p", "", false);
        public final static BooleanValueId tx005 = new BooleanValueId(instance, "Tx005_p", "", false);
        public final static BooleanValueId tx006 = new BooleanValueId(instance, "Tx006_p", "", false);
        public final static BooleanValueId tx007 = new BooleanValueId(instance, "Tx007_p", "", false);
        public final static BooleanValueId tx008 = new BooleanValueId(instance, "Tx008_p", "", false);

        public static TsSection getInstance() {
          return instance;
        }

        private TsSection(ValueConstants parent, final String name) {
          super(parent, name);
        }

        @Override
        protected void initialize() {
            // Registered in the same groups, and the same order, as the declarations below; keep the two
            // lists in step.
            instance.addValueId(cbHasChanges);
            instance.addValueId(lb008);
            instance.addValueId(lbInstitution);
            instance.addValueId(lbKundenNr);
            instance.addValueId(lbTitle1);
            instance.addValueId(lbTitle);
            instance.addValueId(nameField);
            instance.addValueId(pidField);
            instance.addValueId(tbJournal);
            instance.addValueId(tx004);
            instance.addValueId(tx005);
            instance.addValueId(tx006);
            instance.addValueId(tx007);
            instance.addValueId(tx008);
        }

    }

    /**
     * This shares most simple names with AlimonyUb2Form. It differs in NrGeleistet and the
     * NrKindGeleistet ids, in Nrz254 and Nrz255, and in the TxEmpfaenger ids where UB_2 has
     * NrErhaltene, NrKindErhalten, Nrz151, Nrz152 and TxZahlender.
     */
    public static final class AlimonyUb1Form extends ValueNamespace {

        /**
         * This holds the same text as the simple name given to instance below, as a separate
         * literal.
         */
        public static final String formCode = "UB_1";

        /**
         * Every id below passes this, so it has to be declared ahead of all of them.
         */
        private final static AlimonyUb1Form instance = new AlimonyUb1Form(TaxFormFields.root, "UB_1");

        public final static FixedValueId checkboxCb000 = new FixedValueId(instance, "Cb000", "");
        public final static RangeValueId dateDt008 = new RangeValueId(instance, "Dt008", "");
        public final static RangeValueId dateDt009 = new RangeValueId(instance, "Dt009", "");
        public final static RangeValueId dateUntil = new RangeValueId(instance, "DtBis", "");
        public final static RangeValueId dateKindUntil1 = new RangeValueId(instance, "DtKindBis1", "");
        public final static RangeValueId dateKindUntil2 = new RangeValueId(instance, "DtKindBis2", "");
        public final static RangeValueId dateKindBirthday = new RangeValueId(instance, "DtKindGeburtstag", "");
        public final static RangeValueId dateKindFrom1 = new RangeValueId(instance, "DtKindVom1", "");
        public final static RangeValueId dateKindFrom2 = new RangeValueId(instance, "DtKindVom2", "");
        public final static RangeValueId dateSeparatedSince = new RangeValueId(instance, "DtSeparatSince", "");
        public final static RangeValueId dateFrom = new RangeValueId(instance, "DtVom", "");
        public final static ListValueId labelTitle = new ListValueId(instance, "LbTitle", "");
        /**
         * This is the only BooleanValueId in this form built with true as its last argument; all
         * the others pass false.
         */
        public final static BooleanValueId listLi000 = new BooleanValueId(instance, "Li000", "", true);
        public final static BooleanValueId nameFirstName = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static NumericValueId numberNr013 = new NumericValueId(instance, "Nr013", "");
        public final static NumericValueId numberNr014 = new NumericValueId(instance, "Nr014", "");
        public final static NumericValueId numberContribution = new NumericValueId(instance, "NrBeitrag", "");
        public final static NumericValueId numberPaid = new NumericValueId(instance, "NrGeleistet", "");
        public final static IntegerValueId numberKiEntryIndex = new IntegerValueId(instance, "NrKIEntryIndex", "");
        public final static NumericValueId numberKindContribution1 = new NumericValueId(instance, "NrKindBeitrag1", "");
        public final static NumericValueId numberKindContribution2 = new NumericValueId(instance, "NrKindBeitrag2", "");
        public final static NumericValueId numberKindPaid1 = new NumericValueId(instance, "NrKindGeleistet1", "");
        public final static NumericValueId numberKindPaid2 = new NumericValueId(instance, "NrKindGeleistet2", "");
        public final static NumericValueId numberKindPaidAdult1 = new NumericValueId(instance, "NrKindGeleistetAdult1", "");
        public final static NumericValueId numberKindPaidAdult2 = new NumericValueId(instance, "NrKindGeleistetAdult2", "");
        public final static NumericValueId numberMonths = new NumericValueId(instance, "NrMonate", "");
        public final static NumericValueId numberNrz254 = new NumericValueId(instance, "Nrz254", "");
        public final static NumericValueId numberNrz255 = new NumericValueId(instance, "Nrz255", "");
        public final static BooleanValueId pidNumber = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public final static StringValueId tableChildAlimony = new StringValueId(instance, "TbKinderAlimente", "");
        public final static StringValueId tableMaintenance = new StringValueId(instance, "TbUnterhaltsbeitraege", "");
        public final static BooleanValueId textRecipientName = new BooleanValueId(instance, "TxEmpfaengerName", "", false);
        public final static BooleanValueId textRecipientFirstName = new BooleanValueId(instance, "TxEmpfaengerVorname", "", false);
        public final static BooleanValueId textPlace = new BooleanValueId(instance, "TxOrt", "", false);
        public final static BooleanValueId textFirstName = new BooleanValueId(instance, "TxVorname", "", false);

        public static AlimonyUb1Form getInstance()
        {
            return instance;
        }

        private AlimonyUb1Form(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * The 35 ids here follow their declaration order. A field added above needs a matching
         * line here, or it is constructed but never registered.
         */
        @Override
        protected void initialize() {
            instance.addValueId(checkboxCb000);
            instance.addValueId(dateDt008);
            instance.addValueId(dateDt009);
            instance.addValueId(dateUntil);
            instance.addValueId(dateKindUntil1);
            instance.addValueId(dateKindUntil2);
            instance.addValueId(dateKindBirthday);
            instance.addValueId(dateKindFrom1);
            instance.addValueId(dateKindFrom2);
            instance.addValueId(dateSeparatedSince);
            instance.addValueId(dateFrom);
            instance.addValueId(labelTitle);
            instance.addValueId(listLi000);
            instance.addValueId(nameFirstName);
            instance.addValueId(numberNr013);
            instance.addValueId(numberNr014);
            instance.addValueId(numberContribution);
            instance.addValueId(numberPaid);
            instance.addValueId(numberKiEntryIndex);
            instance.addValueId(numberKindContribution1);
            instance.addValueId(numberKindContribution2);
            instance.addValueId(numberKindPaid1);
            instance.addValueId(numberKindPaid2);
            instance.addValueId(numberKindPaidAdult1);
            instance.addValueId(numberKindPaidAdult2);
            instance.addValueId(numberMonths);
            instance.addValueId(numberNrz254);
            instance.addValueId(numberNrz255);
            instance.addValueId(pidNumber);
            instance.addValueId(tableChildAlimony);
            instance.addValueId(tableMaintenance);
            instance.addValueId(textRecipientName);
            instance.addValueId(textRecipientFirstName);
            instance.addValueId(textPlace);
            instance.addValueId(textFirstName);
        }

    }

    /**
     * This is the counterpart of AlimonyUb1Form with the same date, list, table and contribution
     * ids. Its paid and recipient ids are replaced by received and payer ids.
     */
    public static final class AlimonyUb2Form extends ValueNamespace {

        /**
         * This holds the same text as the simple name given to instance below, as a separate
         * literal.
         */
        public static final String formCode = "UB_2";

        /**
         * Every id below passes this, so it has to be declared ahead of all of them.
         */
        private final static AlimonyUb2Form instance = new AlimonyUb2Form(TaxFormFields.root, "UB_2");

        public final static FixedValueId checkboxCb000 = new FixedValueId(instance, "Cb000", "");
        public final static RangeValueId dateDt008 = new RangeValueId(instance, "Dt008", "");
        public final static RangeValueId dateDt009 = new RangeValueId(instance, "Dt009", "");
        public final static RangeValueId dateUntil = new RangeValueId(instance, "DtBis", "");
        public final static RangeValueId dateKindUntil1 = new RangeValueId(instance, "DtKindBis1", "");
        public final static RangeValueId dateKindUntil2 = new RangeValueId(instance, "DtKindBis2", "");
        public final static RangeValueId dateKindBirthday = new RangeValueId(instance, "DtKindGeburtstag", "");
        public final static RangeValueId dateKindFrom1 = new RangeValueId(instance, "DtKindVom1", "");
        public final static RangeValueId dateKindFrom2 = new RangeValueId(instance, "DtKindVom2", "");
        public final static RangeValueId dateSeparatedSince = new RangeValueId(instance, "DtSeparatSince", "");
        public final static RangeValueId dateFrom = new RangeValueId(instance, "DtVom", "");
        public final static ListValueId labelTitle = new ListValueId(instance, "LbTitle", "");
        /**
         * As in UB_1, this is the only BooleanValueId here built with true.
         */
        public final static BooleanValueId listLi000 = new BooleanValueId(instance, "Li000", "", true);
        public final static BooleanValueId nameFirstName = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static NumericValueId numberNr013 = new NumericValueId(instance, "Nr013", "");
        public final static NumericValueId numberNr014 = new NumericValueId(instance, "Nr014", "");
        public final static NumericValueId numberContribution = new NumericValueId(instance, "NrBeitrag", "");
        public final static NumericValueId numberReceived = new NumericValueId(instance, "NrErhaltene", "");
        public final static IntegerValueId numberKiEntryIndex = new IntegerValueId(instance, "NrKIEntryIndex", "");
        public final static NumericValueId numberKindContribution1 = new NumericValueId(instance, "NrKindBeitrag1", "");
        public final static NumericValueId numberKindContribution2 = new NumericValueId(instance, "NrKindBeitrag2", "");
        public final static NumericValueId numberKindReceived1 = new NumericValueId(instance, "NrKindErhalten1", "");
        public final static NumericValueId numberKindReceived2 = new NumericValueId(instance, "NrKindErhalten2", "");
        public final static NumericValueId numberKindReceivedAdult1 = new NumericValueId(instance, "NrKindErhaltenAdult1", "");
        public final static NumericValueId numberKindReceivedAdult2 = new NumericValueId(instance, "NrKindErhaltenAdult2", "");
        public final static NumericValueId numberMonths = new NumericValueId(instance, "NrMonate", "");
        public final static NumericValueId numberNrz151 = new NumericValueId(instance, "Nrz151", "");
        public final static NumericValueId numberNrz152 = new NumericValueId(instance, "Nrz152", "");
        public final static BooleanValueId pidNumber = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public final static StringValueId tableChildAlimony = new StringValueId(instance, "TbKinderAlimente", "");
        public final static StringValueId tableMaintenance = new StringValueId(instance, "TbUnterhaltsbeitraege", "");
        public final static BooleanValueId textPlace = new BooleanValueId(instance, "TxOrt", "", false);
        public final static BooleanValueId textFirstName = new BooleanValueId(instance, "TxVorname", "", false);
        public final static BooleanValueId textPayerName = new BooleanValueId(instance, "TxZahlenderName", "", false);
        public final static BooleanValueId textPayerFirstName = new BooleanValueId(instance, "TxZahlenderVorname", "", false);

        public static AlimonyUb2Form getInstance()
        {
            return instance;
        }

        private AlimonyUb2Form(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * This lists the 35 ids in declaration order, and each new field needs its own line. It
         * reads the static instance, so it needs that to be assigned first.
         */
        @Override
        protected void initialize() {
            instance.addValueId(checkboxCb000);
            instance.addValueId(dateDt008);
            instance.addValueId(dateDt009);
            instance.addValueId(dateUntil);
            instance.addValueId(dateKindUntil1);
            instance.addValueId(dateKindUntil2);
            instance.addValueId(dateKindBirthday);
            instance.addValueId(dateKindFrom1);
            instance.addValueId(dateKindFrom2);
            instance.addValueId(dateSeparatedSince);
            instance.addValueId(dateFrom);
            instance.addValueId(labelTitle);
            instance.addValueId(listLi000);
            instance.addValueId(nameFirstName);
            instance.addValueId(numberNr013);
            instance.addValueId(numberNr014);
            instance.addValueId(numberContribution);
            instance.addValueId(numberReceived);
            instance.addValueId(numberKiEntryIndex);
            instance.addValueId(numberKindContribution1);
            instance.addValueId(numberKindContribution2);
            instance.addValueId(numberKindReceived1);
            instance.addValueId(numberKindReceived2);
            instance.addValueId(numberKindReceivedAdult1);
            instance.addValueId(numberKindReceivedAdult2);
            instance.addValueId(numberMonths);
            instance.addValueId(numberNrz151);
            instance.addValueId(numberNrz152);
            instance.addValueId(pidNumber);
            instance.addValueId(tableChildAlimony);
            instance.addValueId(tableMaintenance);
            instance.addValueId(textPlace);
            instance.addValueId(textFirstName);
            instance.addValueId(textPayerName);
            instance.addValueId(textPayerFirstName);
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

        private static final AlimonyHelperH1 instance = INSTANCE;

        // table of alimony persons
        public final static StringValueId alimentePersonenTable = new StringValueId(INSTANCE, "TbAlimentePersonen", "");
        public final static BooleanValueId textName = new BooleanValueId(INSTANCE, "TxName", "", false);
        public final static BooleanValueId textAuthority = new BooleanValueId(INSTANCE, "TxOrschaft", "", false);
        public final static BooleanValueId textFirstName = new BooleanValueId(INSTANCE, "TxVorname", "", false);

        public static AlimonyHelperH1 getInstance() {
            return INSTANCE;
        }

        private AlimonyHelperH1(ValueConstants namespace, String code) {
            super(namespace, code);
        }

        @Override
        protected void initialize() {
            // Registration follows declaration order. The table id is added before the three
            // per-person fields.
            INSTANCE.addValueId(alimentePersonenTable);
            INSTANCE.addValueId(textName);
            INSTANCE.addValueId(textAuthority);
            INSTANCE.addValueId(textFirstName);
        }

    }

    /**
     * This has the same shape as AlimonyHelperH1 under UB_H2, with its own id objects.
     */
    public static final class AlimonyHelperH2 extends ValueNamespace {

        public static final String formCode = "UB_H2";

        /**
         * This must stay above the four ids below, which all pass it.
         */
        private final static AlimonyHelperH2 instance = new AlimonyHelperH2(TaxFormFields.root, "UB_H2");

        public final static StringValueId tableAlimonyPersons = new StringValueId(instance, "TbAlimentePersonen", "");
        public final static BooleanValueId textName = new BooleanValueId(instance, "TxName", "", false);
        public final static BooleanValueId textLocality = new BooleanValueId(instance, "TxOrtschaft", "", false);
        public final static BooleanValueId textFirstName = new BooleanValueId(instance, "TxVorname", "", false);

        public static AlimonyHelperH2 getInstance()
        {
            return instance;
        }

        private AlimonyHelperH2(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * This registers the four ids through the static instance, so it relies on instance being
         * assigned already.
         */
        @Override
        protected void initialize() {
            instance.addValueId(tableAlimonyPersons);
            instance.addValueId(textName);
            instance.addValueId(textLocality);
            instance.addValueId(textFirstName);
        }

    }

    public static final class TaxLiabilityForm extends ValueNamespace {

        /**
         * This holds the same text as the simple name given to instance below, as a separate
         * literal.
         */
        public static final String formCode = "VE";

        /**
         * Every id declared after this line receives the constructed namespace.
         */
        private final static TaxLiabilityForm instance = new TaxLiabilityForm(TaxFormFields.root, "VE");

        // Created before instance is assigned, so its namespace is still null here.
        public static final NumericValueId Nr085 = new NumericValueId(TaxFormFields.TaxLiabilityForm.instance, "Nr085", "");
        public final static FixedValueId cbAnalysisFailed = new FixedValueId(instance, "CbAnalysisFailed", "");
        public final static RangeValueId dateLiabilityUntil = new RangeValueId(instance, "DtSteuerpflichtBis", "");
        public final static RangeValueId dateLiabilityFrom = new RangeValueId(instance, "DtSteuerpflichtVon", "");
        public final static ListValueId lb054 = new ListValueId(instance, "Lb054", "");
        public final static ListValueId labelLb055 = new ListValueId(instance, "Lb055", "");
        public final static ListValueId labelLb056 = new ListValueId(instance, "Lb056", "");
        public final static ListValueId labelLb107 = new ListValueId(instance, "Lb107", "");
        public final static ListValueId labelLb209 = new ListValueId(instance, "Lb209", "");
        public final static NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
        public final static NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        public final static NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
        public final static IntegerValueId nr018 = new IntegerValueId(instance, "Nr018", "");
        public final static NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
        public final static NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
        public final static IntegerValueId nr021 = new IntegerValueId(instance, "Nr021", "");
        public final static NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
        public final static NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
        public final static IntegerValueId nr024 = new IntegerValueId(instance, "Nr024", "");
        public final static IntegerValueId nr024a = new IntegerValueId(instance, "Nr024a", "");
        public final static NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
        public final static NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
        public final static NumericValueId Nr027 = new NumericValueId(instance, "Nr027", "");
        public final static NumericValueId numberNr028 = new NumericValueId(instance, "Nr028", "");
        public final static NumericValueId Nr030 = new NumericValueId(instance, "Nr030", "");
        public final static NumericValueId numberNr032 = new NumericValueId(instance, "Nr032", "");
        public final static NumericValueId numberNr033 = new NumericValueId(instance, "Nr033", "");
        public final static NumericValueId numberNr034 = new NumericValueId(instance, "Nr034", "");
        public final static NumericValueId numberNr035 = new NumericValueId(instance, "Nr035", "");
        public final static NumericValueId numberNr036 = new NumericValueId(instance, "Nr036", "");
        public final static NumericValueId numberNr037 = new NumericValueId(instance, "Nr037", "");
        public final static NumericValueId numberNr038 = new NumericValueId(instance, "Nr038", "");
        public final static NumericValueId numberNr040 = new NumericValueId(instance, "Nr040", "");
        public final static NumericValueId numberNr041 = new NumericValueId(instance, "Nr041", "");
        public final static NumericValueId numberNr042 = new NumericValueId(instance, "Nr042", "");
        public final static NumericValueId numberNr043 = new NumericValueId(instance, "Nr043", "");
        public final static NumericValueId numberNr045 = new NumericValueId(instance, "Nr045", "");
        public static final NumericValueId Nr046 = new NumericValueId(instance, "Nr046", "");
        public static final NumericValueId Nr047 = new NumericValueId(instance, "Nr047", "");
        public static final NumericValueId Nr048 = new NumericValueId(instance, "Nr048", "");
        public static final NumericValueId Nr050 = new NumericValueId(instance, "Nr050", "");
        public static final NumericValueId Nr051 = new NumericValueId(instance, "Nr051", "");
        public static final NumericValueId Nr052 = new NumericValueId(instance, "Nr052", "");
        public static final NumericValueId Nr053 = new NumericValueId(instance, "Nr053", "");
        public static final NumericValueId Nr071 = new NumericValueId(instance, "Nr071", "");
        public static final NumericValueId Nr072 = new NumericValueId(instance, "Nr072", "");
        public static final NumericValueId Nr073 = new NumericValueId(instance, "Nr073", "");
        public static final NumericValueId Nr074 = new NumericValueId(instance, "Nr074", "");
        public static final NumericValueId Nr076 = new NumericValueId(instance, "Nr076", "");
        public static final NumericValueId Nr077 = new NumericValueId(instance, "Nr077", "");
        public static final NumericValueId Nr078 = new NumericValueId(instance, "Nr078", "");
        public static final NumericValueId Nr079 = new NumericValueId(instance, "Nr079", "");
        public static final NumericValueId Nr080 = new NumericValueId(instance, "Nr080", "");
        public static final NumericValueId Nr081 = new NumericValueId(instance, "Nr081", "");
        public static final NumericValueId Nr082 = new NumericValueId(instance, "Nr082", "");
        public static final NumericValueId Nr083 = new NumericValueId(instance, "Nr083", "");
        public static final NumericValueId Nr084 = new NumericValueId(instance, "Nr084", "");
        public static final NumericValueId Nr086 = new NumericValueId(instance, "Nr086", "");
        public static final NumericValueId Nr087 = new NumericValueId(instance, "Nr087", "");
        public static final NumericValueId Nr088 = new NumericValueId(instance, "Nr088", "");
        public static final NumericValueId Nr089 = new NumericValueId(instance, "Nr089", "");
        public static final NumericValueId Nr090 = new NumericValueId(instance, "Nr090", "");
        public static final NumericValueId Nr091 = new NumericValueId(instance, "Nr091", "");
        public static final NumericValueId Nr092 = new NumericValueId(instance, "Nr092", "");
        public static final NumericValueId Nr093 = new NumericValueId(instance, "Nr093", "");
        public static final NumericValueId Nr094 = new NumericValueId(instance, "Nr094", "");
        public static final NumericValueId Nr095 = new NumericValueId(instance, "Nr095", "");
        public static final NumericValueId Nr096 = new NumericValueId(instance, "Nr096", "");
        public static final NumericValueId Nr097 = new NumericValueId(instance, "Nr097", "");
        public static final NumericValueId Nr098 = new NumericValueId(instance, "Nr098", "");
        public static final NumericValueId Nr099 = new NumericValueId(instance, "Nr099", "");
        public static final NumericValueId Nr100 = new NumericValueId(instance, "Nr100", "");
        public static final NumericValueId Nr101 = new NumericValueId(instance, "Nr101", "");
        public static final NumericValueId Nr102 = new NumericValueId(instance, "Nr102", "");
        public static final NumericValueId Nr103 = new NumericValueId(instance, "Nr103", "");
        public static final NumericValueId Nr104 = new NumericValueId(instance, "Nr104", "");
        public static final NumericValueId Nr105 = new NumericValueId(instance, "Nr105", "");
        public static final NumericValueId Nr106 = new NumericValueId(instance, "Nr106", "");
        public static final NumericValueId Nr107 = new NumericValueId(instance, "Nr107", "");
        public static final NumericValueId Nr108 = new NumericValueId(instance, "Nr108", "");
        public static final NumericValueId Nr109 = new NumericValueId(instance, "Nr109", "");
        public static final NumericValueId Nr110 = new NumericValueId(instance, "Nr110", "");
        public static final NumericValueId Nr111 = new NumericValueId(instance, "Nr111", "");
        public static final NumericValueId Nr112 = new NumericValueId(instance, "Nr112", "");
        public static final NumericValueId Nr113 = new NumericValueId(instance, "Nr113", "");
        public static final NumericValueId Nr114 = new NumericValueId(instance, "Nr114", "");
        public static final NumericValueId Nr115 = new NumericValueId(instance, "Nr115", "");
        public static final NumericValueId Nr116 = new NumericValueId(instance, "Nr116", "");
        public static final NumericValueId Nr117 = new NumericValueId(instance, "Nr117", "");
        public static final NumericValueId Nr118 = new NumericValueId(instance, "Nr118", "");
        public static final NumericValueId Nr119 = new NumericValueId(instance, "Nr119", "");
        public static final NumericValueId Nr120 = new NumericValueId(instance, "Nr120", "");
        public static final NumericValueId Nr121 = new NumericValueId(instance, "Nr121", "");
        public static final NumericValueId Nr122 = new NumericValueId(instance, "Nr122", "");
        public static final NumericValueId Nr123 = new NumericValueId(instance, "Nr123", "");
        public static final NumericValueId Nr124 = new NumericValueId(instance, "Nr124", "");
        public static final NumericValueId Nr125 = new NumericValueId(instance, "Nr125", "");
        public static final NumericValueId Nr126 = new NumericValueId(instance, "Nr126", "");
        public static final NumericValueId Nr127 = new NumericValueId(instance, "Nr127", "");
        public static final NumericValueId Nr128 = new NumericValueId(instance, "Nr128", "");
        public static final NumericValueId Nr129 = new NumericValueId(instance, "Nr129", "");
        public static final NumericValueId Nr160 = new NumericValueId(instance, "Nr160", "");
        public static final NumericValueId Nr168 = new NumericValueId(instance, "Nr168", "");
        public static final NumericValueId Nr169 = new NumericValueId(instance, "Nr169", "");
        public static final NumericValueId Nr170 = new NumericValueId(instance, "Nr170", "");
        public static final NumericValueId Nr171 = new NumericValueId(instance, "Nr171", "");
        public static final NumericValueId Nr172 = new NumericValueId(instance, "Nr172", "");
        public static final NumericValueId Nr173 = new NumericValueId(instance, "Nr173", "");
        public static final NumericValueId Nr174 = new NumericValueId(instance, "Nr174", "");
        public static final NumericValueId Nr175 = new NumericValueId(instance, "Nr175", "");
        public static final NumericValueId Nr176 = new NumericValueId(instance, "Nr176", "");
        public static final NumericValueId Nr177 = new NumericValueId(instance, "Nr177", "");
        public static final NumericValueId Nr178 = new NumericValueId(instance, "Nr178", "");
        public static final NumericValueId Nr179 = new NumericValueId(instance, "Nr179", "");
        public static final NumericValueId Nr180 = new NumericValueId(instance, "Nr180", "");
        public static final NumericValueId Nr181 = new NumericValueId(instance, "Nr181", "");
        public static final NumericValueId Nr182 = new NumericValueId(instance, "Nr182", "");
        public static final NumericValueId Nr183 = new NumericValueId(instance, "Nr183", "");
        public static final NumericValueId Nr184 = new NumericValueId(instance, "Nr184", "");
        public static final NumericValueId Nr185 = new NumericValueId(instance, "Nr185", "");
        public static final NumericValueId Nr186 = new NumericValueId(instance, "Nr186", "");
        public static final NumericValueId Nr187 = new NumericValueId(instance, "Nr187", "");
        public static final NumericValueId Nr188 = new NumericValueId(instance, "Nr188", "");
        public static final NumericValueId Nr189 = new NumericValueId(instance, "Nr189", "");
        public static final NumericValueId Nr190 = new NumericValueId(instance, "Nr190", "");
        public static final NumericValueId Nr191 = new NumericValueId(instance, "Nr191", "");
        public static final NumericValueId Nr192 = new NumericValueId(instance, "Nr192", "");
        public static final NumericValueId Nr193 = new NumericValueId(instance, "Nr193", "");
        public static final NumericValueId Nr194 = new NumericValueId(instance, "Nr194", "");
        public static final NumericValueId Nr195 = new NumericValueId(instance, "Nr195", "");
        public static final NumericValueId Nr196 = new NumericValueId(instance, "Nr196", "");
        public static final NumericValueId Nr197 = new NumericValueId(instance, "Nr197", "");
        public static final NumericValueId Nr198 = new NumericValueId(instance, "Nr198", "");
        public static final NumericValueId Nr199 = new NumericValueId(instance, "Nr199", "");
        public static final NumericValueId Nr200 = new NumericValueId(instance, "Nr200", "");
        /**
         * Suffixed identifiers such as Nr200a are separate values from Nr200, not aliases. Each has
         * its own field and its own string, and they are interleaved with the plain numbers only to
         * keep related entries next to each other.
         */
        public static final NumericValueId Nr200a = new NumericValueId(instance, "Nr200a", "");
        public static final NumericValueId Nr201 = new NumericValueId(instance, "Nr201", "");
        public static final NumericValueId Nr201a = new NumericValueId(instance, "Nr201a", "");
        public static final NumericValueId Nr202 = new NumericValueId(instance, "Nr202", "");
        public static final NumericValueId Nr202a = new NumericValueId(instance, "Nr202a", "");
        public static final NumericValueId Nr203 = new NumericValueId(instance, "Nr203", "");
        public static final NumericValueId Nr203a = new NumericValueId(instance, "Nr203a", "");
        public static final NumericValueId Nr204 = new NumericValueId(instance, "Nr204", "");
        public static final NumericValueId Nr205 = new NumericValueId(instance, "Nr205", "");
        public static final NumericValueId Nr206 = new NumericValueId(instance, "Nr206", "");
        public static final NumericValueId Nr212 = new NumericValueId(instance, "Nr212", "");
        public static final NumericValueId Nr213 = new NumericValueId(instance, "Nr213", "");
        public static final NumericValueId Nr214 = new NumericValueId(instance, "Nr214", "");
        public static final NumericValueId Nr215 = new NumericValueId(instance, "Nr215", "");
        public static final NumericValueId Nr218 = new NumericValueId(instance, "Nr218", "");
        public static final NumericValueId Nr219 = new NumericValueId(instance, "Nr219", "");
        public static final NumericValueId Nr220 = new NumericValueId(instance, "Nr220", "");
        public static final NumericValueId Nr221 = new NumericValueId(instance, "Nr221", "");
        public static final NumericValueId Nr222 = new NumericValueId(instance, "Nr222", "");
        public static final NumericValueId Nr223 = new NumericValueId(instance, "Nr223", "");
        public static final NumericValueId Nr224 = new NumericValueId(instance, "Nr224", "");
        public static final NumericValueId Nr225 = new NumericValueId(instance, "Nr225", "");
        public static final NumericValueId Nr226 = new NumericValueId(instance, "Nr226", "");
        public static final NumericValueId Nr227 = new NumericValueId(instance, "Nr227", "");
        public static final NumericValueId Nr228 = new NumericValueId(instance, "Nr228", "");
        public static final NumericValueId Nr229 = new NumericValueId(instance, "Nr229", "");
        public static final NumericValueId Nr230 = new NumericValueId(instance, "Nr230", "");
        public static final NumericValueId Nr231 = new NumericValueId(instance, "Nr231", "");
        public static final NumericValueId Nr232 = new NumericValueId(instance, "Nr232", "");
        public static final NumericValueId Nr233 = new NumericValueId(instance, "Nr233", "");
        public static final NumericValueId nr234 = new NumericValueId(instance, "Nr234", "");
        public static final NumericValueId nr235 = new NumericValueId(instance, "Nr235", "");
        public static final NumericValueId nr236 = new NumericValueId(instance, "Nr236", "");
        public static final NumericValueId nr238 = new NumericValueId(instance, "Nr238", "");
        public static final NumericValueId nr243 = new NumericValueId(instance, "Nr243", "");
        public static final NumericValueId nr244 = new NumericValueId(instance, "Nr244", "");
        public static final NumericValueId nr245 = new NumericValueId(instance, "Nr245", "");
        public static final NumericValueId nr246 = new NumericValueId(instance, "Nr246", "");
        public static final NumericValueId nr247 = new NumericValueId(instance, "Nr247", "");
        public static final NumericValueId nr248 = new NumericValueId(instance, "Nr248", "");
        public static final NumericValueId nr249 = new NumericValueId(instance, "Nr249", "");
        public static final NumericValueId nr250 = new NumericValueId(instance, "Nr250", "");
        public static final NumericValueId nr251 = new NumericValueId(instance, "Nr251", "");
        public static final NumericValueId nr252 = new NumericValueId(instance, "Nr252", "");
        public static final NumericValueId nr253 = new NumericValueId(instance, "Nr253", "");
        public static final NumericValueId nr254 = new NumericValueId(instance, "Nr254", "");
        public static final NumericValueId nr255 = new NumericValueId(instance, "Nr255", "");
        public static final NumericValueId nr256 = new NumericValueId(instance, "Nr256", "");
        public static final NumericValueId nr257 = new NumericValueId(instance, "Nr257", "");
        public static final NumericValueId nr258 = new NumericValueId(instance, "Nr258", "");
        /**
         * The number of taxable days is held as a ListValueId, not as a numeric id.
         */
        public static final ListValueId steuerpflichtigeTage = new ListValueId(instance, "SteuerpflichtigeTage", "");
        public static final StringValueId tb004 = new StringValueId(instance, "Tb004", "");
        public static final StringValueId tb005 = new StringValueId(instance, "Tb005", "");
        public static final StringValueId tb006 = new StringValueId(instance, "Tb006", "");
        public static final StringValueId tb007 = new StringValueId(instance, "Tb007", "");
        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        public static final BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
        public static final BooleanValueId txMunicipality = new BooleanValueId(instance, "TxMunicipality", "", false);
        public static final BooleanValueId txNamesAndAdress = new BooleanValueId(instance, "TxNamesAndAdress", "", false);
        public static final BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);

        public static TaxLiabilityForm getInstance() {
          return instance;
        }

        private TaxLiabilityForm(ValueConstants root, String code) {
          super(root, code);
        }

        // Felder, die hier nicht deklariert sind, sind Konstanten von TaxFormFields selbst.
        @Override
        protected void initialize() {
            // Registration runs in ascending field number. The enclosing class's ids are slotted into
            // the sequence between this class's own ones, so keep that order when adding a number.
            // From nr234 onwards, the lower-case ids are again fields declared in this class.
            instance.addValueId(Nr085);
            instance.addValueId(cbAnalysisFailed);
            instance.addValueId(dateLiabilityUntil);
            instance.addValueId(dateLiabilityFrom);
            instance.addValueId(lb054);
            instance.addValueId(labelLb055);
            instance.addValueId(labelLb056);
            instance.addValueId(labelLb107);
            instance.addValueId(labelLb209);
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
            instance.addValueId(Nr027);
            instance.addValueId(numberNr028);
            instance.addValueId(Nr030);
            instance.addValueId(numberNr032);
            instance.addValueId(numberNr033);
            instance.addValueId(numberNr034);
            instance.addValueId(numberNr035);
            instance.addValueId(numberNr036);
            instance.addValueId(numberNr037);
            instance.addValueId(numberNr038);
            instance.addValueId(numberNr040);
            instance.addValueId(numberNr041);
            instance.addValueId(numberNr042);
            instance.addValueId(numberNr043);
            instance.addValueId(numberNr045);
            instance.addValueId(Nr046);
            instance.addValueId(Nr047);
            instance.addValueId(Nr048);
            instance.addValueId(Nr050);
            instance.addValueId(Nr051);
            instance.addValueId(Nr052);
            instance.addValueId(Nr053);
            instance.addValueId(Nr071);
            instance.addValueId(Nr072);
            instance.addValueId(Nr073);
            instance.addValueId(Nr074);
            instance.addValueId(Nr076);
            instance.addValueId(Nr077);
            instance.addValueId(Nr078);
            instance.addValueId(Nr079);
            instance.addValueId(Nr080);
            instance.addValueId(Nr081);
            instance.addValueId(Nr082);
            instance.addValueId(Nr083);
            instance.addValueId(Nr084);
            instance.addValueId(Nr086);
            instance.addValueId(Nr087);
            instance.addValueId(Nr088);
            instance.addValueId(Nr089);
            instance.addValueId(Nr090);
            instance.addValueId(Nr091);
            instance.addValueId(Nr092);
            instance.addValueId(Nr093);
            instance.addValueId(Nr094);
            instance.addValueId(Nr095);
            instance.addValueId(Nr096);
            instance.addValueId(Nr097);
            instance.addValueId(Nr098);
            instance.addValueId(Nr099);
            instance.addValueId(Nr100);
            instance.addValueId(Nr101);
            instance.addValueId(Nr102);
            instance.addValueId(Nr103);
            instance.addValueId(Nr104);
            instance.addValueId(Nr105);
            instance.addValueId(Nr106);
            instance.addValueId(Nr107);
            instance.addValueId(Nr108);
            instance.addValueId(Nr109);
            instance.addValueId(Nr110);
            instance.addValueId(Nr111);
            instance.addValueId(Nr112);
            instance.addValueId(Nr113);
            instance.addValueId(Nr114);
            instance.addValueId(Nr115);
            instance.addValueId(Nr116);
            instance.addValueId(Nr117);
            instance.addValueId(Nr118);
            instance.addValueId(Nr119);
            instance.addValueId(Nr120);
            instance.addValueId(Nr121);
            instance.addValueId(Nr122);
            instance.addValueId(Nr123);
            instance.addValueId(Nr124);
            instance.addValueId(Nr125);
            instance.addValueId(Nr126);
            instance.addValueId(Nr127);
            instance.addValueId(Nr128);
            instance.addValueId(Nr129);
            instance.addValueId(Nr160);
            instance.addValueId(Nr168);
            instance.addValueId(Nr169);
            instance.addValueId(Nr170);
            instance.addValueId(Nr171);
            instance.addValueId(Nr172);
            instance.addValueId(Nr173);
            instance.addValueId(Nr174);
            instance.addValueId(Nr175);
            instance.addValueId(Nr176);
            instance.addValueId(Nr177);
            instance.addValueId(Nr178);
            instance.addValueId(Nr179);
            instance.addValueId(Nr180);
            instance.addValueId(Nr181);
            instance.addValueId(Nr182);
            instance.addValueId(Nr183);
            instance.addValueId(Nr184);
            instance.addValueId(Nr185);
            instance.addValueId(Nr186);
            instance.addValueId(Nr187);
            instance.addValueId(Nr188);
            instance.addValueId(Nr189);
            instance.addValueId(Nr190);
            instance.addValueId(Nr191);
            instance.addValueId(Nr192);
            instance.addValueId(Nr193);
            instance.addValueId(Nr194);
            instance.addValueId(Nr195);
            instance.addValueId(Nr196);
            instance.addValueId(Nr197);
            instance.addValueId(Nr198);
            instance.addValueId(Nr199);
            instance.addValueId(Nr200);
            instance.addValueId(Nr200a);
            instance.addValueId(Nr201);
            instance.addValueId(Nr201a);
            instance.addValueId(Nr202);
            instance.addValueId(Nr202a);
            instance.addValueId(Nr203);
            instance.addValueId(Nr203a);
            instance.addValueId(Nr204);
            instance.addValueId(Nr205);
            instance.addValueId(Nr206);
            instance.addValueId(Nr212);
            instance.addValueId(Nr213);
            instance.addValueId(Nr214);
            instance.addValueId(Nr215);
            instance.addValueId(Nr218);
            instance.addValueId(Nr219);
            instance.addValueId(Nr220);
            instance.addValueId(Nr221);
            instance.addValueId(Nr222);
            instance.addValueId(Nr223);
            instance.addValueId(Nr224);
            instance.addValueId(Nr225);
            instance.addValueId(Nr226);
            instance.addValueId(Nr227);
            instance.addValueId(Nr228);
            instance.addValueId(Nr229);
            instance.addValueId(Nr230);
            instance.addValueId(Nr231);
            instance.addValueId(Nr232);
            instance.addValueId(Nr233);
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
     * This is the namespace for form VO. It holds only the two codes it shares with D921 and
     * VORLAGE, under different Java names: nameVornameSt here versus nameVorname in D921Section.
     */
    public static final class VoSection extends ValueNamespace {

        public static final String formCode = "VO";

        /**
         * This declaration must stay above the two ids for the same static-initialisation reason as in
         * D921Section.
         */
        private static final VoSection instance = new VoSection(root, "VO");

        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static VoSection getInstance() {
          return instance;
        }

        /**
         * The private constructor keeps the single static instance as the only VO section.
         */
        private VoSection(ValueConstants root, String code) {
          super(root, code);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameVornameSt);
            instance.addValueId(pidNummerSt);
        }

    }

    /**
     * This is the namespace for the VORLAGE form. Its code string appears both in formCode and in
     * the constructor call, and the two must match.
     */
    public static final class TemplateSection extends ValueNamespace {

        public static final String formCode = "VORLAGE";

        private static final TemplateSection instance = new TemplateSection(root, "VORLAGE");

        /**
         * All BooleanValueIds in this file pass false as their last argument.
         */
        public static final BooleanValueId bc000 = new BooleanValueId(instance, "Bc000", "", false);
        public static final ListValueId lb001 = new ListValueId(instance, "Lb001", "");
        public static final ListValueId lbReference = new ListValueId(instance, "LbReference", "");
        public static final ListValueId lbTitle = new ListValueId(instance, "LbTitle", "");
        public static final ListValueId lbUntertitel = new ListValueId(instance, "LbUntertitel", "");
        /**
         * These reuse the codes of D921 and VO but are separate ids bound to this section.
         */
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public static final BooleanValueId tx000 = new BooleanValueId(instance, "Tx000", "", false);
        public static final BooleanValueId tx001 = new BooleanValueId(instance, "Tx001", "", false);
        /**
         * Java names shorten the codes, for example txIdentifierHh1 for TxIdentifier_HH_1. The string,
         * not the field name, is what the namespace receives.
         */
        public static final BooleanValueId txIdentifierF246 = new BooleanValueId(instance, "TxIdentifier_F246", "", false);
        public static final BooleanValueId txIdentifierHh1 = new BooleanValueId(instance, "TxIdentifier_HH_1", "", false);
        public static final BooleanValueId txIdentifierHh2 = new BooleanValueId(instance, "TxIdentifier_HH_2", "", false);

        public static TemplateSection getInstance() {
          return instance;
        }

        private TemplateSection(ValueConstants root, String code) {
          super(root, code);
        }

        /**
         * Every id declared in this section is registered here in the same grouping as its
         * declaration. A field left out of this list is declared but never passed to addValueId.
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
     * Single namespace for form VP. The constructor is private and only the instance field calls it,
     * so every id below is bound to this one object.
     */
    public static final class FormVp extends ValueNamespace {

        /**
         * This is a compile-time constant, so reading FormVp.code is inlined and does not initialize
         * FormVp or create its namespace.
         */
        public static final String code = "VP";

        /**
         * Must stay above the value id fields. Static fields are set in textual order, so an id
         * declared above this line would be built with a null namespace.
         */
        private static final FormVp instance = new FormVp(root, code);

        public static final BooleanValueId bc001   = new BooleanValueId(instance, "Bc001",  "", false);
        public static final BooleanValueId bc002   = new BooleanValueId(instance, "Bc002",  "", false);
        /**
         * The name "Name_Vorname_ST", like "PID_Nummer_ST" below, recurs in D942, D921 and D944. Each
         * of those constants is a separate object bound to its own namespace instance.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST",  "", false);
        public static final NumericValueId nr012   = new NumericValueId(instance, "Nr012",  "");
        public static final NumericValueId nr013   = new NumericValueId(instance, "Nr013",  "");
        public static final NumericValueId nr017   = new NumericValueId(instance, "Nr017",  "");
        public static final NumericValueId nr018   = new NumericValueId(instance, "Nr018",  "");
        public static final NumericValueId nr512   = new NumericValueId(instance, "Nr512",  "");
        public static final NumericValueId nr810   = new NumericValueId(instance, "Nr810",  "");
        public static final NumericValueId nrz650  = new NumericValueId(instance, "Nrz650", "");
        public static final NumericValueId nrz655  = new NumericValueId(instance, "Nrz655", "");
        public static final NumericValueId nrz657  = new NumericValueId(instance, "Nrz657", "");
        public static final NumericValueId nrz660  = new NumericValueId(instance, "Nrz660", "");
        public static final NumericValueId nrz699  = new NumericValueId(instance, "Nrz699", "");
        public static final NumericValueId nrz700  = new NumericValueId(instance, "Nrz700", "");
        public static final NumericValueId nrz710  = new NumericValueId(instance, "Nrz710", "");
        public static final NumericValueId nrz715  = new NumericValueId(instance, "Nrz715", "");
        public static final NumericValueId nrz720  = new NumericValueId(instance, "Nrz720", "");
        public static final NumericValueId nrz756  = new NumericValueId(instance, "Nrz756", "");
        public static final NumericValueId nrz757  = new NumericValueId(instance, "Nrz757", "");
        public static final NumericValueId nrz811  = new NumericValueId(instance, "Nrz811", "");
        public static final BooleanValueId pidNummer   = new BooleanValueId(instance, "PID_Nummer_ST",  "", false);
        public static final StringValueId  table000 = new StringValueId(instance, "Table000", "");
        public static final StringValueId  tb001   = new StringValueId(instance, "Tb001",   "");
        public static final StringValueId  tb002   = new StringValueId(instance, "Tb002",   "");
        public static final BooleanValueId tx002   = new BooleanValueId(instance, "Tx002", "", false);
        public static final BooleanValueId tx003   = new BooleanValueId(instance, "Tx003", "", false);
        public static final BooleanValueId tx004   = new BooleanValueId(instance, "Tx004", "", false);
        public static final NumericValueId zwischentotal = new NumericValueId(instance, "Zwischentotal", "");

        public static FormVp getInstance() {
          return instance;
        }

        private FormVp(final ValueConstants vc, final String c) {
          super(vc, c);
        }

        /**
         * Every id declared above is added here, in declaration order. A new field needs its own
         * addValueId call or it is not added to this namespace. This method reads the static fields,
         * so it sees them only after FormVp's static initialization has finished; a call made during
         * new FormVp(...) would pass null for every id.
         */
        @Override
        protected void initialize() {
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(nameVorname);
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
            instance.addValueId(pidNummer);
            instance.addValueId(table000);
            instance.addValueId(tb001);
            instance.addValueId(tb002);
            instance.addValueId(tx002);
            instance.addValueId(tx003);
            instance.addValueId(tx004);
            instance.addValueId(zwischentotal);
        }

    }

    /**
     * Same layout as FormVp for form VV. This namespace also holds FixedValueId and RangeValueId
     * entries.
     */
    public static final class FormVv extends ValueNamespace {

        public static final String code = "VV";

        /**
         * Same ordering rule as in FormVp: this must precede the ids that pass it to their
         * constructors.
         */
        private static final FormVv instance = new FormVv(root, code);

        public static final BooleanValueId bc001  = new BooleanValueId(instance, "Bc001", "", false);
        public static final FixedValueId cb002  = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb002a = new FixedValueId(instance, "Cb002a", "");
        public static final FixedValueId cb003  = new FixedValueId(instance, "Cb003", "");
        public static final FixedValueId cb003a = new FixedValueId(instance, "Cb003a", "");
        public static final FixedValueId cb003b = new FixedValueId(instance, "Cb003b", "");
        public static final FixedValueId cbPrintProfessional = new FixedValueId(instance, "CbPrintProfessional", "");
        public static final FixedValueId cbz047 = new FixedValueId(instance, "Cbz047", "");
        public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
        public static final BooleanValueId ortDatum = new BooleanValueId(instance, "Ort_Datum", "", false);
        public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
        public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
        public static final BooleanValueId tx007a = new BooleanValueId(instance, "Tx007a", "", false);
        public static final BooleanValueId tx007b = new BooleanValueId(instance, "Tx007b", "", false);
        public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
        public static final BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
        public static final BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
        public static final BooleanValueId tx048 = new BooleanValueId(instance, "Tx048", "", false);
        public static final BooleanValueId tx048Print = new BooleanValueId(instance, "Tx048_Print", "", false);
        public static final BooleanValueId txz047Adresse1 = new BooleanValueId(instance, "Txz047_Adresse1", "", false);
        public static final BooleanValueId txz047Adresse2 = new BooleanValueId(instance, "Txz047_Adresse2", "", false);
        public static final BooleanValueId txz047Name1 = new BooleanValueId(instance, "Txz047_Name1", "", false);
        public static final BooleanValueId txz047Telefon = new BooleanValueId(instance, "Txz047_Telefon", "", false);
        public static final BooleanValueId unterschriftEg  = new BooleanValueId(instance, "Unterschrift_EG", "", false);
        public static final BooleanValueId unterschriftSt  = new BooleanValueId(instance, "Unterschrift_ST", "", false);

        public static FormVv getInstance() {
          return instance;
        }

        private FormVv(final ValueConstants vc, final String c) {
          super(vc, c);
        }

        /**
         * Registers all 25 ids declared above. Keep this list in step with the fields when adding or
         * removing one.
         */
        @Override
        protected void initialize() {
            instance.addValueId(bc001);
            instance.addValueId(cb002);
            instance.addValueId(cb002a);
            instance.addValueId(cb003);
            instance.addValueId(cb003a);
            instance.addValueId(cb003b);
            instance.addValueId(cbPrintProfessional);
            instance.addValueId(cbz047);
            instance.addValueId(dt000);
            instance.addValueId(ortDatum);
            instance.addValueId(tx006);
            instance.addValueId(tx007);
            instance.addValueId(tx007a);
            instance.addValueId(tx007b);
            instance.addValueId(tx008);
            instance.addValueId(tx010);
            instance.addValueId(tx011);
            instance.addValueId(tx048);
            instance.addValueId(tx048Print);
            instance.addValueId(txz047Adresse1);
            instance.addValueId(txz047Adresse2);
            instance.addValueId(txz047Name1);
            instance.addValueId(txz047Telefon);
            instance.addValueId(unterschriftEg);
            instance.addValueId(unterschriftSt);
        }

    }

    public static final class SectionWH extends ValueNamespace {

        public static final String code = "WH";

        /**
         * Must stay above every value id in this section. All of them call getInstance() during
         * static initialization and would otherwise get null.
         */
        private static final SectionWH instance = new SectionWH(root, code);

        public static final BooleanValueId itemBc001 = new BooleanValueId(SectionWH.getInstance(),
                "Bc001", "", false);
        public static final BooleanValueId itemBc002 = new BooleanValueId(SectionWH.getInstance(),
                "Bc002", "", false);
        public static final BooleanValueId itemBc003 = new BooleanValueId(SectionWH.getInstance(),
                "Bc003", "", false);
        public static final FixedValueId itemCb009 = new FixedValueId(SectionWH.getInstance(),
                "Cb009", "");
        public static final FixedValueId itemCbz035 = new FixedValueId(SectionWH.getInstance(),
                "Cbz035", "");
        public static final RangeValueId itemDt000 = new RangeValueId(SectionWH.getInstance(),
                "Dt000", "");
        public static final RangeValueId itemDt001 = new RangeValueId(SectionWH.getInstance(),
                "Dt001", "");
        public static final RangeValueId itemDt002 = new RangeValueId(SectionWH.getInstance(),
                "Dt002", "");
        public static final RangeValueId itemDt003 = new RangeValueId(SectionWH.getInstance(),
                "Dt003", "");
        /**
         * Li000, Li001 and LiWaehrung are the only ids in this file built with true as the last
         * argument. Every other BooleanValueId passes false, so keep the flag as it is when
         * copying one of these declarations.
         */
        public static final BooleanValueId itemLi000 = new BooleanValueId(SectionWH.getInstance(),
                "Li000", "", true);
        public static final BooleanValueId itemLi001 = new BooleanValueId(SectionWH.getInstance(),
                "Li001", "", true);
        public static final BooleanValueId itemLink = new BooleanValueId(SectionWH.getInstance(),
                "Link", "", false);
        public static final BooleanValueId itemLiWaehrung = new BooleanValueId(SectionWH.getInstance(),
                "LiWaehrung", "", true);
        public static final BooleanValueId nameVorname = new BooleanValueId(SectionWH.getInstance(),
                "Name_Vorname_ST", "", false);
        public static final NumericValueId itemNr001 = new NumericValueId(SectionWH.getInstance(),
                "Nr001", "");
        public static final NumericValueId itemNr003 = new NumericValueId(SectionWH.getInstance(),
                "Nr003", "");
        public static final NumericValueId itemNr006 = new NumericValueId(SectionWH.getInstance(),
                "Nr006", "");
        public static final NumericValueId itemNr007 = new NumericValueId(SectionWH.getInstance(),
                "Nr007", "");
        public static final NumericValueId itemNr007a = new NumericValueId(SectionWH.getInstance(),
                "Nr007a", "");
        public static final NumericValueId itemNr007Total = new NumericValueId(SectionWH.getInstance(),
                "Nr007_total", "");
        public static final NumericValueId itemNr008 = new NumericValueId(SectionWH.getInstance(),
                "Nr008", "");
        public static final NumericValueId itemNr009 = new NumericValueId(SectionWH.getInstance(),
                "Nr009", "");
        public static final NumericValueId itemNr010 = new NumericValueId(SectionWH.getInstance(),
                "Nr010", "");
        public static final NumericValueId itemNr011 = new NumericValueId(SectionWH.getInstance(),
                "Nr011", "");
        public static final NumericValueId itemNr012 = new NumericValueId(SectionWH.getInstance(),
                "Nr012", "");
        public static final NumericValueId itemNr013 = new NumericValueId(SectionWH.getInstance(),
                "Nr013", "");
        public static final NumericValueId itemNr014 = new NumericValueId(SectionWH.getInstance(),
                "Nr014", "");
        public static final NumericValueId itemNr015 = new NumericValueId(SectionWH.getInstance(),
                "Nr015", "");
        public static final NumericValueId itemNr016 = new NumericValueId(SectionWH.getInstance(),
                "Nr016", "");
        public static final NumericValueId itemNr017 = new NumericValueId(SectionWH.getInstance(),
                "Nr017", "");
        public static final NumericValueId itemNr021 = new NumericValueId(SectionWH.getInstance(),
                "Nr021", "");
        public static final NumericValueId itemNr030 = new NumericValueId(SectionWH.getInstance(),
                "Nr030", "");
        public static final NumericValueId itemNr300 = new NumericValueId(SectionWH.getInstance(),
                "Nr300", "");
        public static final NumericValueId itemNr300Bc = new NumericValueId(SectionWH.getInstance(),
                "Nr300_bc", "");
        public static final NumericValueId itemNr301 = new NumericValueId(SectionWH.getInstance(),
                "Nr301", "");
        public static final NumericValueId itemNr400 = new NumericValueId(SectionWH.getInstance(),
                "Nr400", "");
        /**
         * The only IntegerValueId in this section. The neighbouring Nr ids are NumericValueId.
         */
        public static final IntegerValueId itemNr50 = new IntegerValueId(SectionWH.getInstance(),
                "Nr50", "");
        public static final NumericValueId itemNrVerrechnugssteuer = new NumericValueId(SectionWH.getInstance(),
                "NrVerrechnugssteuer", "");
        public static final NumericValueId itemNrVerrechnugssteuerVorjahr = new NumericValueId(SectionWH.getInstance(),
                "NrVerrechnugssteuerVorjahr", "");
        public static final NumericValueId itemNrz015Bc2 = new NumericValueId(SectionWH.getInstance(),
                "Nrz015_BC2", "");
        public static final NumericValueId itemNrz015Bc3 = new NumericValueId(SectionWH.getInstance(),
                "Nrz015_BC3", "");
        public static final NumericValueId itemNrz016 = new NumericValueId(SectionWH.getInstance(),
                "Nrz016", "");
        public static final FixedValueId itemNrz030Ja = new FixedValueId(SectionWH.getInstance(),
                "Nrz030_ja", "");
        public static final FixedValueId itemNrz030Nein = new FixedValueId(SectionWH.getInstance(),
                "Nrz030_nein", "");
        public static final FixedValueId itemNrz031Ja = new FixedValueId(SectionWH.getInstance(),
                "Nrz031_ja", "");
        public static final FixedValueId itemNrz031Nein = new FixedValueId(SectionWH.getInstance(),
                "Nrz031_nein", "");
        public static final FixedValueId itemNrz032Ja = new FixedValueId(SectionWH.getInstance(),
                "Nrz032_ja", "");
        public static final FixedValueId itemNrz032Nein = new FixedValueId(SectionWH.getInstance(),
                "Nrz032_nein", "");
        public static final FixedValueId itemNrz033Ja = new FixedValueId(SectionWH.getInstance(),
                "Nrz033_ja", "");
        public static final FixedValueId itemNrz033Nein = new FixedValueId(SectionWH.getInstance(),
                "Nrz033_nein", "");
        public static final NumericValueId itemNrz150 = new NumericValueId(SectionWH.getInstance(),
                "Nrz150", "");
        public static final NumericValueId itemNrz155 = new NumericValueId(SectionWH.getInstance(),
                "Nrz155", "");
        public static final NumericValueId itemNrz157 = new NumericValueId(SectionWH.getInstance(),
                "Nrz157", "");
        public static final NumericValueId itemNrz570 = new NumericValueId(SectionWH.getInstance(),
                "Nrz570", "");
        public static final NumericValueId itemNrz572 = new NumericValueId(SectionWH.getInstance(),
                "Nrz572", "");
        public static final NumericValueId itemNrz573 = new NumericValueId(SectionWH.getInstance(),
                "Nrz573", "");
        public static final NumericValueId itemNrz574 = new NumericValueId(SectionWH.getInstance(),
                "Nrz574", "");
        public static final NumericValueId itemNrz900 = new NumericValueId(SectionWH.getInstance(),
                "Nrz900", "");
        public static final BooleanValueId pidNummer = new BooleanValueId(SectionWH.getInstance(),
                "PID_Nummer_ST", "", false);
        public static final StringValueId itemTable000 = new StringValueId(SectionWH.getInstance(),
                "Table000", "");
        public static final StringValueId itemTable001 = new StringValueId(SectionWH.getInstance(),
                "Table001", "");
        public static final StringValueId itemTable002 = new StringValueId(SectionWH.getInstance(),
                "Table002", "");
        public static final BooleanValueId itemTx008 = new BooleanValueId(SectionWH.getInstance(),
                "Tx008", "", false);
        public static final BooleanValueId itemTx009 = new BooleanValueId(SectionWH.getInstance(),
                "Tx009", "", false);
        public static final BooleanValueId itemTx013 = new BooleanValueId(SectionWH.getInstance(),
                "Tx013", "", false);
        public static final BooleanValueId itemTx014 = new BooleanValueId(SectionWH.getInstance(),
                "Tx014", "", false);
        public static final BooleanValueId itemTx014Bc = new BooleanValueId(SectionWH.getInstance(),
                "Tx014_bc", "", false);
        public static final BooleanValueId itemTx015 = new BooleanValueId(SectionWH.getInstance(),
                "Tx015", "", false);
        public static final BooleanValueId itemTx016 = new BooleanValueId(SectionWH.getInstance(),
                "Tx016", "", false);
        public static final BooleanValueId itemTx017 = new BooleanValueId(SectionWH.getInstance(),
                "Tx017", "", false);
        public static final BooleanValueId itemTx018 = new BooleanValueId(SectionWH.getInstance(),
                "Tx018", "", false);
        public static final BooleanValueId itemTx019 = new BooleanValueId(SectionWH.getInstance(),
                "Tx019", "", false);
        public static final BooleanValueId itemTxLinkLottery = new BooleanValueId(SectionWH.getInstance(),
                "TxLinkLottery", "", false);
        public static final BooleanValueId itemTxLinkLottery2 = new BooleanValueId(SectionWH.getInstance(),
                "TxLinkLottery2", "", false);
        public static final BooleanValueId itemTxTaxStatementId = new BooleanValueId(SectionWH.getInstance(),
                "TxTaxStatementId", "", false);
        public static final BooleanValueId itemTxz036 = new BooleanValueId(SectionWH.getInstance(),
                "Txz036", "", false);

        public static SectionWH getInstance() {
            return instance;
        }

        private SectionWH(ValueConstants tax, String namSpec) {
            super(tax, namSpec);
        }

        /**
         * Must run only after this class's static initializer has finished, because until then
         * getInstance() and every id field below are null. Each declared id needs its own
         * addValueId line here, or the namespace will not hold it. The list mirrors the
         * declaration order above.
         */
        @Override
        protected void initialize() {
            instance.addValueId(itemBc001);
            instance.addValueId(itemBc002);
            instance.addValueId(itemBc003);
            instance.addValueId(itemCb009);
            instance.addValueId(itemCbz035);
            instance.addValueId(itemDt000);
            instance.addValueId(itemDt001);
            instance.addValueId(itemDt002);
            instance.addValueId(itemDt003);
            instance.addValueId(itemLi000);
            instance.addValueId(itemLi001);
            instance.addValueId(itemLink);
            instance.addValueId(itemLiWaehrung);
            instance.addValueId(nameVorname);
            instance.addValueId(itemNr001);
            instance.addValueId(itemNr003);
            instance.addValueId(itemNr006);
            instance.addValueId(itemNr007);
            instance.addValueId(itemNr007a);
            instance.addValueId(itemNr007Total);
            instance.addValueId(itemNr008);
            instance.addValueId(itemNr009);
            instance.addValueId(itemNr010);
            instance.addValueId(itemNr011);
            instance.addValueId(itemNr012);
            instance.addValueId(itemNr013);
            instance.addValueId(itemNr014);
            instance.addValueId(itemNr015);
            instance.addValueId(itemNr016);
            instance.addValueId(itemNr017);
            instance.addValueId(itemNr021);
            instance.addValueId(itemNr030);
            instance.addValueId(itemNr300);
            instance.addValueId(itemNr300Bc);
            instance.addValueId(itemNr301);
            instance.addValueId(itemNr400);
            instance.addValueId(itemNr50);
            instance.addValueId(itemNrVerrechnugssteuer);
            instance.addValueId(itemNrVerrechnugssteuerVorjahr);
            instance.addValueId(itemNrz015Bc2);
            instance.addValueId(itemNrz015Bc3);
            instance.addValueId(itemNrz016);
            instance.addValueId(itemNrz030Ja);
            instance.addValueId(itemNrz030Nein);
            instance.addValueId(itemNrz031Ja);
            instance.addValueId(itemNrz031Nein);
            instance.addValueId(itemNrz032Ja);
            instance.addValueId(itemNrz032Nein);
            instance.addValueId(itemNrz033Ja);
            instance.addValueId(itemNrz033Nein);
            instance.addValueId(itemNrz150);
            instance.addValueId(itemNrz155);
            instance.addValueId(itemNrz157);
            instance.addValueId(itemNrz570);
            instance.addValueId(itemNrz572);
            instance.addValueId(itemNrz573);
            instance.addValueId(itemNrz574);
            instance.addValueId(itemNrz900);
            instance.addValueId(pidNummer);
            instance.addValueId(itemTable000);
            instance.addValueId(itemTable001);
            instance.addValueId(itemTable002);
            instance.addValueId(itemTx008);
            instance.addValueId(itemTx009);
            instance.addValueId(itemTx013);
            instance.addValueId(itemTx014);
            instance.addValueId(itemTx014Bc);
            instance.addValueId(itemTx015);
            instance.addValueId(itemTx016);
            instance.addValueId(itemTx017);
            instance.addValueId(itemTx018);
            instance.addValueId(itemTx019);
            instance.addValueId(itemTxLinkLottery);
            instance.addValueId(itemTxLinkLottery2);
            instance.addValueId(itemTxTaxStatementId);
            instance.addValueId(itemTxz036);
        }

    }

    /**
     * Pairs such as Nrz310 and Nrz310_ST, or Nrz360 and Nrz360_EG, are separate value ids. Each
     * field name drops the underscore and changes case, so search for the string, not the field,
     * when renaming or tracing a value.
     */
    public static final class SectionZa extends ValueNamespace {

        public static final String code = "ZA"; //$NON-NLS-1$

        private static final SectionZa instance = new SectionZa(root, code);

        public static final ListValueId lb008;
        public static final NumericValueId nr012;
        public static final NumericValueId nr013;
        public static final NumericValueId nr014;
        public static final NumericValueId nr028;
        public static final NumericValueId nr029;
        public static final NumericValueId nr030;
        public static final NumericValueId nr032;
        public static final NumericValueId nr033;
        public static final NumericValueId nr034;
        public static final NumericValueId nr035;
        public static final NumericValueId nr036;
        public static final NumericValueId nr037;
        public static final NumericValueId nr038;
        public static final NumericValueId nr039;
        public static final NumericValueId nr040;
        public static final NumericValueId nr041;
        public static final NumericValueId nr042;
        public static final NumericValueId nr043;
        public static final NumericValueId nr044;
        public static final NumericValueId nr045;
        public static final NumericValueId nr046;
        public static final NumericValueId nr047;
        public static final NumericValueId nr080;
        public static final NumericValueId nr081;
        public static final NumericValueId nr082;
        public static final NumericValueId nr083;
        public static final NumericValueId nr085;
        public static final NumericValueId nr086;
        public static final NumericValueId nr087;
        public static final NumericValueId nr088;
        public static final NumericValueId nrz310;
        public static final NumericValueId nrz310St;
        public static final NumericValueId nrz317;
        public static final NumericValueId nrz318;
        public static final NumericValueId nrz335;
        public static final NumericValueId nrz360;
        public static final NumericValueId nrz360Eg;
        public static final NumericValueId nrz367;
        public static final NumericValueId nrz368;
        public static final NumericValueId nrz385;
        public static final NumericValueId nrz405;
        public static final NumericValueId nrz405St;
        public static final NumericValueId nrz410;
        public static final NumericValueId nrz410St;
        public static final NumericValueId nrz415;
        public static final NumericValueId nrz415St;
        public static final NumericValueId nrz417;
        public static final NumericValueId nrz417St;
        public static final NumericValueId nrz428;
        public static final NumericValueId nrz428St;
        public static final NumericValueId nrz431;
        public static final NumericValueId nrz431St;
        public static final NumericValueId nrz432;
        public static final NumericValueId nrz432St;
        public static final NumericValueId nrz433;
        public static final NumericValueId nrz433St;
        public static final NumericValueId nrz445;
        public static final NumericValueId nrz445Eg;
        public static final NumericValueId nrz450;
        public static final NumericValueId nrz450Eg;
        public static final NumericValueId nrz455;
        public static final NumericValueId nrz455Eg;
        public static final NumericValueId nrz457;
        public static final NumericValueId nrz457Eg;
        public static final NumericValueId nrz468;
        public static final NumericValueId nrz468Eg;
        public static final NumericValueId nrz471;
        public static final NumericValueId nrz471Eg;
        public static final NumericValueId nrz472;
        public static final NumericValueId nrz472Eg;
        public static final NumericValueId nrz473;
        public static final NumericValueId nrz473Eg;
        public static final NumericValueId nrzTotal1Eg;
        public static final NumericValueId nrzTotal1St;
        public static final NumericValueId nrzTotal2Eg;
        public static final NumericValueId nrzTotal2St;
        public static final NumericValueId nrzZwtEg;
        public static final NumericValueId nrzZwtSt;
        public static final FixedValueId panel000;
        public static final FixedValueId panel001;

        static {
            lb008 = new ListValueId(instance, "Lb008", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr012 = new NumericValueId(instance, "Nr012", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr013 = new NumericValueId(instance, "Nr013", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr014 = new NumericValueId(instance, "Nr014", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr028 = new NumericValueId(instance, "Nr028", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr029 = new NumericValueId(instance, "Nr029", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr030 = new NumericValueId(instance, "Nr030", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr032 = new NumericValueId(instance, "Nr032", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr033 = new NumericValueId(instance, "Nr033", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr034 = new NumericValueId(instance, "Nr034", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr035 = new NumericValueId(instance, "Nr035", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr036 = new NumericValueId(instance, "Nr036", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr037 = new NumericValueId(instance, "Nr037", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr038 = new NumericValueId(instance, "Nr038", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr039 = new NumericValueId(instance, "Nr039", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr040 = new NumericValueId(instance, "Nr040", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr041 = new NumericValueId(instance, "Nr041", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr042 = new NumericValueId(instance, "Nr042", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr043 = new NumericValueId(instance, "Nr043", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr044 = new NumericValueId(instance, "Nr044", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr045 = new NumericValueId(instance, "Nr045", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr046 = new NumericValueId(instance, "Nr046", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr047 = new NumericValueId(instance, "Nr047", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr080 = new NumericValueId(instance, "Nr080", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr081 = new NumericValueId(instance, "Nr081", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr082 = new NumericValueId(instance, "Nr082", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr083 = new NumericValueId(instance, "Nr083", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr085 = new NumericValueId(instance, "Nr085", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr086 = new NumericValueId(instance, "Nr086", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr087 = new NumericValueId(instance, "Nr087", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr088 = new NumericValueId(instance, "Nr088", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz310 = new NumericValueId(instance, "Nrz310", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz310St = new NumericValueId(instance, "Nrz310_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz317 = new NumericValueId(instance, "Nrz317", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz318 = new NumericValueId(instance, "Nrz318", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz335 = new NumericValueId(instance, "Nrz335", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz360 = new NumericValueId(instance, "Nrz360", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz360Eg = new NumericValueId(instance, "Nrz360_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz367 = new NumericValueId(instance, "Nrz367", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz368 = new NumericValueId(instance, "Nrz368", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz385 = new NumericValueId(instance, "Nrz385", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz405 = new NumericValueId(instance, "Nrz405", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz405St = new NumericValueId(instance, "Nrz405_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz410 = new NumericValueId(instance, "Nrz410", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz410St = new NumericValueId(instance, "Nrz410_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz415 = new NumericValueId(instance, "Nrz415", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz415St = new NumericValueId(instance, "Nrz415_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz417 = new NumericValueId(instance, "Nrz417", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz417St = new NumericValueId(instance, "Nrz417_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz428 = new NumericValueId(instance, "Nrz428", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz428St = new NumericValueId(instance, "Nrz428_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz431 = new NumericValueId(instance, "Nrz431", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz431St = new NumericValueId(instance, "Nrz431_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz432 = new NumericValueId(instance, "Nrz432", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz432St = new NumericValueId(instance, "Nrz432_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz433 = new NumericValueId(instance, "Nrz433", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz433St = new NumericValueId(instance, "Nrz433_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz445 = new NumericValueId(instance, "Nrz445", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz445Eg = new NumericValueId(instance, "Nrz445_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz450 = new NumericValueId(instance, "Nrz450", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz450Eg = new NumericValueId(instance, "Nrz450_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz455 = new NumericValueId(instance, "Nrz455", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz455Eg = new NumericValueId(instance, "Nrz455_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz457 = new NumericValueId(instance, "Nrz457", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz457Eg = new NumericValueId(instance, "Nrz457_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz468 = new NumericValueId(instance, "Nrz468", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz468Eg = new NumericValueId(instance, "Nrz468_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz471 = new NumericValueId(instance, "Nrz471", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz471Eg = new NumericValueId(instance, "Nrz471_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz472 = new NumericValueId(instance, "Nrz472", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz472Eg = new NumericValueId(instance, "Nrz472_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz473 = new NumericValueId(instance, "Nrz473", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrz473Eg = new NumericValueId(instance, "Nrz473_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrzTotal1Eg = new NumericValueId(instance, "NrzTotal1_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrzTotal1St = new NumericValueId(instance, "NrzTotal1_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrzTotal2Eg = new NumericValueId(instance, "NrzTotal2_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrzTotal2St = new NumericValueId(instance, "NrzTotal2_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // The string keeps the upper-case ZWT while the field is spelled nrzZwtEg. Anything
            // that looks the id up by name must use the string exactly as written here.
            nrzZwtEg = new NumericValueId(instance, "NrzZWT_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nrzZwtSt = new NumericValueId(instance, "NrzZWT_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // The panel ids are FixedValueId, while every Nr and Nrz id in this namespace is
            // NumericValueId and Lb008 is a ListValueId.
            panel000 = new FixedValueId(instance, "Panel000", ""); //$NON-NLS-1$ //$NON-NLS-2$
            panel001 = new FixedValueId(instance, "Panel001", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }

        public static SectionZa getInstance() {
            return instance;
        }

        private SectionZa(final ValueConstants owner, final String id) {
            super(owner, id);
        }

        /**
         * This list must stay in step with the static block. A new field needs both a creation
         * line there and an addValueId call here.
         */
        @Override
        protected void initialize() {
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
     * The Nr ids here are IntegerValueId, while the Nr ids in SectionZa are NumericValueId, so a
     * name prefix does not tell the type. Cb ids are FixedValueId; Bc, Tx and the two _ST ids are
     * BooleanValueId.
     */
    public static final class SectionZf extends ValueNamespace {

        public static final String code = "ZF"; //$NON-NLS-1$

        private static final SectionZf instance = new SectionZf(root, code);

        public static final BooleanValueId bc001;
        public static final BooleanValueId bc002;
        public static final FixedValueId cb000;
        public static final FixedValueId cb001;
        public static final FixedValueId cb002;
        public static final FixedValueId cb003;
        public static final FixedValueId cb004;
        public static final FixedValueId cb005;
        public static final FixedValueId cb006;
        public static final FixedValueId cb007;
        public static final BooleanValueId nameVornameSt;
        public static final IntegerValueId nr000;
        public static final IntegerValueId nr001;
        public static final IntegerValueId nr002;
        public static final IntegerValueId nr003;
        public static final BooleanValueId pidNummerSt;
        public static final BooleanValueId tx002;
        public static final BooleanValueId tx003;
        public static final BooleanValueId tx004;

        static {
            bc001 = new BooleanValueId(instance, "Bc001", "", false); //$NON-NLS-1$ //$NON-NLS-2$
            bc002 = new BooleanValueId(instance, "Bc002", "", false); //$NON-NLS-1$ //$NON-NLS-2$
            cb000 = new FixedValueId(instance, "Cb000", ""); //$NON-NLS-1$ //$NON-NLS-2$
            cb001 = new FixedValueId(instance, "Cb001", ""); //$NON-NLS-1$ //$NON-NLS-2$
            cb002 = new FixedValueId(instance, "Cb002", ""); //$NON-NLS-1$ //$NON-NLS-2$
            cb003 = new FixedValueId(instance, "Cb003", ""); //$NON-NLS-1$ //$NON-NLS-2$
            cb004 = new FixedValueId(instance, "Cb004", ""); //$NON-NLS-1$ //$NON-NLS-2$
            cb005 = new FixedValueId(instance, "Cb005", ""); //$NON-NLS-1$ //$NON-NLS-2$
            cb006 = new FixedValueId(instance, "Cb006", ""); //$NON-NLS-1$ //$NON-NLS-2$
            cb007 = new FixedValueId(instance, "Cb007", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // This field keeps the St suffix, unlike D921Section.nameVorname, although the id
            // string is the same.
            nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
            nr000 = new IntegerValueId(instance, "Nr000", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr001 = new IntegerValueId(instance, "Nr001", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr002 = new IntegerValueId(instance, "Nr002", ""); //$NON-NLS-1$ //$NON-NLS-2$
            nr003 = new IntegerValueId(instance, "Nr003", ""); //$NON-NLS-1$ //$NON-NLS-2$
            pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
            tx002 = new BooleanValueId(instance, "Tx002", "", false); //$NON-NLS-1$ //$NON-NLS-2$
            tx003 = new BooleanValueId(instance, "Tx003", "", false); //$NON-NLS-1$ //$NON-NLS-2$
            tx004 = new BooleanValueId(instance, "Tx004", "", false); //$NON-NLS-1$ //$NON-NLS-2$
        }

        public static SectionZf getInstance() {
            return instance;
        }

        private SectionZf(final ValueConstants owner, final String id) {
            super(owner, id);
        }

        /**
         * The same rule applies as in the other namespaces: the list must match the static block
         * field for field, and it relies on instance being assigned.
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
     * Value ids for the fields of the receipt page (code {@code _QUITTUNG_}).
     */
    public static final class Receipt extends ValueNamespace {

        /**
         * Used as the local name under root, in the same way as the form codes of the other
         * namespaces.
         */
        public static final String code = "_QUITTUNG_";

        /**
         * Keep above all sixteen value ids below. Each one is built with this instance as its
         * parent, and a later position would leave it null for them.
         */
        private static final Receipt instance = new Receipt(root, code);

        public static final BooleanValueId bc001Field = new BooleanValueId(instance, "Bc001", "", false);
        /**
         * Unlike the BooleanValueId fields, FixedValueId and ListValueId are built without the
         * trailing boolean argument.
         */
        public static final FixedValueId submittedFlag = new FixedValueId(instance, "CbSubmitted", "");
        public static final ListValueId timestampText = new ListValueId(instance, "LbTimestampString", "");
        public static final ListValueId yearWithPeriod = new ListValueId(instance, "LbYearWithPeriod", "");
        public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final NumericValueId einkSatzBField = new NumericValueId(instance, "NrEinkSatz_B", "");
        public static final NumericValueId einkSatzKField = new NumericValueId(instance, "NrEinkSatz_K", "");
        public static final NumericValueId einkSteuerbarBField = new NumericValueId(instance, "NrEinkSteuerbar_B", "");
        public static final NumericValueId einkSteuerbarKField = new NumericValueId(instance, "NrEinkSteuerbar_K", "");
        public static final NumericValueId vermSatzKField = new NumericValueId(instance, "NrVermSatz_K", "");
        public static final NumericValueId vermSteuerbarKField = new NumericValueId(instance, "NrVermSteuerbar_K", "");
        public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public static final BooleanValueId barcodeHashCode = new BooleanValueId(instance, "TxBarcodeHashCode", "", false);
        public static final BooleanValueId submissionId = new BooleanValueId(instance, "TxSubmissionId", "", false);
        public static final BooleanValueId timestamp = new BooleanValueId(instance, "TxTimestamp", "", false);
        public static final NumericValueId withholdingTaxClaim = new NumericValueId(instance, "Verrechnungssteueranspruch", "");

        /**Returns the singleton of the namespace.*/
        public static Receipt getInstance(){
            return instance;
        }

        private Receipt(ValueConstants parentValue, String localName) {
            super(parentValue, localName);
        }

        /**
         * Every id declared above must be added here. One that is declared but left out is not
         * registered in this namespace. The list follows declaration order.
         */
        @Override
        protected void initialize() {
            instance.addValueId(bc001Field);
            instance.addValueId(submittedFlag);
            instance.addValueId(timestampText);
            instance.addValueId(yearWithPeriod);
            instance.addValueId(nameField);
            instance.addValueId(einkSatzBField);
            instance.addValueId(einkSatzKField);
            instance.addValueId(einkSteuerbarBField);
            instance.addValueId(einkSteuerbarKField);
            instance.addValueId(vermSatzKField);
            instance.addValueId(vermSteuerbarKField);
            instance.addValueId(pidField);
            instance.addValueId(barcodeHashCode);
            instance.addValueId(submissionId);
            instance.addValueId(timestamp);
            instance.addValueId(withholdingTaxClaim);
        }

    }

    /**
     * Namespace under root. The code constant and the literal passed to the constructor are the
     * same string and have to be edited together.
     */
    public static final class Form921Section extends ValueNamespace {

        public final static String code = "D921";

        /**
         * Must stay above the value id fields. Static fields initialize in textual order, so an id
         * declared before this line would be built with a null namespace.
         */
        final private static Form921Section instance = new Form921Section(root, "D921");

        /**
         * The same two names, Name_Vorname_ST and PID_Nummer_ST, appear in D921, D924, D931, D942,
         * D944 and KK. Each copy is built against its own form's instance, so the Java fields are
         * separate objects per form.
         */
        final public static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * The constructor is private, so this is the only instance of the namespace.
         */
        public final static Form921Section getInstance() { return instance; }

        private Form921Section(ValueConstants root, String code) { super(root, code); }

        /**
         * Registers exactly the ids declared above. A new field needs a matching addValueId line
         * here.
         */
        @Override
        protected void initialize() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    public static final class Form924Fields extends ValueNamespace {

        public final static String code = "D924";

        /**
         * Must stay above the id fields, for the same static-order reason as in D921.
         */
        final private static Form924Fields instance = new Form924Fields(root, "D924");

        /**
         * Same registered name as D921's nameVorname. Only the Java field name differs, which
         * matters when searching callers.
         */
        final public static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        final public static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public final static Form924Fields getInstance() { return instance; }

        private Form924Fields(ValueConstants root, String code) { super(root, code); }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Uses formCode and nameField/pidField like the Section classes, although it is named like the
     * Form classes.
     */
    public static final class Form937Fields extends ValueNamespace {

        public final static String formCode = "D937";

        private final static Form937Fields instance = new Form937Fields(root, formCode);

        public final static BooleanValueId nameField =
            new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidField =
            new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static Form937Fields getInstance() {
          return instance;
        }

        private Form937Fields(ValueConstants parent, final String name) {
          super(parent, name);
        }

        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Section "D942" with the same two flags as D921Section, built on its own instance.
     */
    public static final class D942 extends ValueNamespace {

        public static final String code = "D942";

        /**
         * Must stay above the value ids below so they are built with a non-null namespace.
         */
        private static final D942    instance = new D942(root, "D942");

        /** Name_Vorname_ST **/
        public static final BooleanValueId nameVorname =
            new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        /** PID_Nummer_ST **/
        public static final BooleanValueId pidNummer =
            new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static D942 getInstance()
        {
          return instance;
        }

        private D942(ValueConstants parent,String namespace){
            super(parent,namespace);
        }

        /**
         * Keep this list matching the ids declared in this class.
         */
        @Override
        protected void initialize() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    /**
     * Section "D944" with the same two flags as D921Section, built on its own instance.
     */
    public static final class D944 extends ValueNamespace {

        public static final String code = "D944";

        /**
         * Must stay above the value ids below so they are built with a non-null namespace.
         */
        private static final D944    instance = new D944(root, "D944");

        /** Name_Vorname_ST **/
        public static final BooleanValueId nameVorname =
            new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        /** PID_Nummer_ST **/
        public static final BooleanValueId pidNummer =
            new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static D944 getInstance()
        {
          return instance;
        }

        private D944(ValueConstants parent,String namespace){
            super(parent,namespace);
        }

        /**
         * Keep this list matching the ids declared in this class.
         */
        @Override
        protected void initialize() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    /**
     * Section "D925". Its fields are named nameField and pidField but carry the same keys as the
     * other D9xx sections.
     */
    public static final class D925 extends ValueNamespace {

        public static final String code="D925";

        /**
         * Must stay above nameField and pidField so both are built with this instance.
         */
        private static final D925 instance = new D925(root, "D925");

        /** Bezeichnung: Name_Vorname_ST **/
        public static final BooleanValueId
          nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        /** Bezeichnung: PID_Nummer_ST **/
        public static final BooleanValueId
          pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static D925 getInstance()
        {
          return instance;
        }

        private D925(ValueConstants parent,String namespace) {
        super(parent, namespace);
      }

        /**
         * Adds both flags declared above. Keep this list in step with the declarations.
         */
        @Override
        protected void initialize() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

}
