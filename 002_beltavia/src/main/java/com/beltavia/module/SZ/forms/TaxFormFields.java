package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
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

        /**
         * Returns the sole instance built in the static block; the constructor is private, so no
         * other instance exists.
         */
        public static AlimonyForm getInstance() {
            return instance;
        }

        private static final AlimonyForm instance;

        static {
            // Has to be assigned before the value ids, which are all built with it as their
            // namespace.
            instance = new AlimonyForm(root, code);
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
         * Lists every id built in the static block, in the same order. An id left out here is
         * constructed but never passed to addValueId, so keep both lists in step when a field is
         * added or removed.
         */
        @Override
        protected void registerValueIds() {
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

        /**
         * Private, so the static block is the only place an instance is created, always with root
         * as owner.
         */
        private AlimonyForm(final ValueConstants owner, final String id) {
            super(owner, id);
        }

    }

    /**
     * Namespace with code BA, built like AlimonyForm with blank finals assigned in one static
     * block.
     */
    public static final class BaFields extends ValueNamespace {

        public static final String code = "BA";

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

        private static final BaFields instance;

        static {
            // Assigned first, because every value id below takes it as its namespace.
            instance = new BaFields(root, code);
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

    }

    /**
     * Namespace D921 with just the two ids Name_Vorname_ST and PID_Nummer_ST. D924Fields through
     * Form932 repeat this layout under their own codes.
     */
    public static final class D921Section extends ValueNamespace {

        public static final String code = "D921";

        public static D921Section getInstance() {
            return instance;
        }

        /**
         * Must stay above the value id fields. Static fields are initialised in textual order, and
         * those fields take this one as their namespace.
         */
        private static final D921Section instance = new D921Section(root, code);

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidNummer =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Private, so instance is the only object of this class and registerValueIds can use it in
         * place of this.
         */
        private D921Section(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        /**
         * Adds both ids. An id declared above but not listed here is never passed to addValueId.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    /**
     * Same layout as D921Section under code D924.
     */
    public static final class D924Fields extends ValueNamespace {

        public static final String code = "D924";

        public static D924Fields getInstance() {
            return instance;
        }

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D924Fields instance = new D924Fields(root, code);

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private D924Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Same layout as D921Section under code D925.
     */
    public static final class D925Fields extends ValueNamespace {

        public static final String code = "D925";

        public static D925Fields getInstance() {
            return instance;
        }

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D925Fields instance = new D925Fields(root, code);

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private D925Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Same layout as D921Section under code D926.
     */
    public static final class D926Fields extends ValueNamespace {

        public static final String code = "D926";

        public static D926Fields getInstance() {
            return instance;
        }

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D926Fields instance = new D926Fields(root, code);

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private D926Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Same layout as D921Section under code D929.
     */
    public static final class D929Fields extends ValueNamespace {

        public static final String code = "D929";

        public static D929Fields getInstance() {
            return instance;
        }

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final D929Fields instance = new D929Fields(root, code);

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private D929Fields(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void registerValueIds() {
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

        public static Form931 getInstance() {
            return instance;
        }

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final Form931 instance = new Form931(root, code);

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private Form931(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * Registered under code D932, with the same two local ids as D921Section.
     */
    public static final class Form932 extends ValueNamespace {

        public static final String code = "D932";

        public static Form932 getInstance() {
            return instance;
        }

        /**
         * Declared before the value ids for the same reason as in D921Section.
         */
        private static final Form932 instance = new Form932(root, code);

        public static final com.beltavia.jtax.value.BooleanValueId nameField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final com.beltavia.jtax.value.BooleanValueId pidField =
                new com.beltavia.jtax.value.BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private Form932(final ValueConstants parent, final String shortName) {
            super(parent, shortName);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

}
