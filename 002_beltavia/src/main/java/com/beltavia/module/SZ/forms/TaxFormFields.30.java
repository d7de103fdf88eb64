package com.beltavia.module.SZ.forms;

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
 * This holds the value namespaces of the SZ forms. Each nested class is a singleton namespace hung
 * under root and declares its form's value ids as static fields. Because initialization is per
 * class, a form's ids exist only once something touches that nested class.
 */
public final class TaxFormFields extends ValueConstants
{

    /**
     * This is the shared parent of every nested namespace. Each nested class reads it from its own
     * static initializer, which first initializes this outer class. So root is already set by
     * then, as long as building root doesn't itself touch a nested class.
     */
    private final static TaxFormFields root = new TaxFormFields("SZ");

    /**
     * The name and PID ids here use the same simple names as those in the D931, D932, D942, D944
     * and UB forms. They are distinct objects tied to their own namespace, so callers pick the id
     * through the class of the form they mean.
     */
    public final static class D921Section extends ValueNamespace
    {

        /**
         * This holds the same text as the simple name given to instance below. The two are
         * separate literals, so changing one leaves the other as it was.
         */
        public static final String code = "D921";

        public static D921Section getInstance()
        {
            return instance;
        }

        /**
         * Static fields initialize in textual order, so instance must stay above the value ids
         * that pass it. Moved below them, each id would be built while instance is still null.
         */
        private final static D921Section instance = new D921Section(TaxFormFields.root, "D921");

        public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private D921Section(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * This reads the static instance rather than this, so it only works once instance has been
         * assigned, after the constructor below has returned. Every id declared in this section is
         * listed here, and a new id needs its own addValueId line.
         */
        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    /**
     * This has the same layout and simple names as D921Section, only with the Java fields named
     * nameField and pidField.
     */
    public final static class Form931 extends ValueNamespace
    {

        public static final String code = "D931";

        public static Form931 getInstance()
        {
            return instance;
        }

        /**
         * This must stay above nameField and pidField, for the same initialization-order reason as
         * in the other sections.
         */
        private final static Form931 instance = new Form931(TaxFormFields.root, "D931");

        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private Form931(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * This registers the two ids through the static instance, so it needs instance to be
         * assigned already.
         */
        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * This follows the same layout as Form931, with its own instance and ids under D932.
     */
    public final static class Form932 extends ValueNamespace
    {

        public static final String code = "D932";

        public static Form932 getInstance()
        {
            return instance;
        }

        /**
         * This must stay above the ids below so they receive a non-null namespace.
         */
        private final static Form932 instance = new Form932(TaxFormFields.root, "D932");

        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private Form932(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);
        }
        
        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

    }

    /**
     * This follows the D921Section layout under D942.
     */
    public final static class Form942 extends ValueNamespace
    {

        public static final String code = "D942";

        public static Form942 getInstance()
        {
            return instance;
        }

        /**
         * This must stay above the ids below so they receive a non-null namespace.
         */
        private final static Form942 instance = new Form942(TaxFormFields.root, "D942");

        public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private Form942(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);
        }

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    /**
     * This follows the D921Section layout under D944.
     */
    public final static class Form944 extends ValueNamespace
    {

        public static final String code = "D944";

        public static Form944 getInstance()
        {
            return instance;
        }

        /**
         * This must stay above the ids below so they receive a non-null namespace.
         */
        private final static Form944 instance = new Form944(TaxFormFields.root, "D944");

        public final static BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        private Form944(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        @Override
        protected void registerValueIds()
        {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

    }

    /**
     * This shares most simple names with AlimonyUb2Form. It differs in NrGeleistet and the
     * NrKindGeleistet ids, in Nrz254 and Nrz255, and in the TxEmpfaenger ids where UB_2 has
     * NrErhaltene, NrKindErhalten, Nrz151, Nrz152 and TxZahlender.
     */
    public final static class AlimonyUb1Form extends ValueNamespace
    {

        /**
         * This holds the same text as the simple name given to instance below, as a separate
         * literal.
         */
        public static final String formCode = "UB_1";

        public static AlimonyUb1Form getInstance()
        {
            return instance;
        }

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

        private AlimonyUb1Form(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * The 35 ids here follow their declaration order. A field added above needs a matching
         * line here, or it is constructed but never registered.
         */
        @Override
        protected void registerValueIds()
        {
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
    public final static class AlimonyUb2Form extends ValueNamespace
    {

        /**
         * This holds the same text as the simple name given to instance below, as a separate
         * literal.
         */
        public static final String formCode = "UB_2";

        public static AlimonyUb2Form getInstance()
        {
            return instance;
        }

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

        private AlimonyUb2Form(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * This lists the 35 ids in declaration order, and each new field needs its own line. It
         * reads the static instance, so it needs that to be assigned first.
         */
        @Override
        protected void registerValueIds()
        {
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
     * This section names its singleton INSTANCE rather than instance; the initialization-order
     * rule is the same.
     */
    public final static class AlimonyHelperH1 extends ValueNamespace
    {

        public static final String formCode = "UB_H1";

        public static AlimonyHelperH1 getInstance()
        {
            return INSTANCE;
        }

        /**
         * This must stay above the four ids below, which all pass it.
         */
        private final static AlimonyHelperH1 INSTANCE = new AlimonyHelperH1(TaxFormFields.root, "UB_H1");

        public final static StringValueId alimentePersonenTable = new StringValueId(INSTANCE, "TbAlimentePersonen", "");

        public final static BooleanValueId textName = new BooleanValueId(INSTANCE, "TxName", "", false);

        public final static BooleanValueId textAuthority = new BooleanValueId(INSTANCE, "TxOrschaft", "", false);

        public final static BooleanValueId textFirstName = new BooleanValueId(INSTANCE, "TxVorname", "", false);

        private AlimonyHelperH1(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * This registers the four ids through the static INSTANCE, so it relies on INSTANCE being
         * assigned already.
         */
        @Override
        protected void registerValueIds()
        {
            INSTANCE.addValueId(alimentePersonenTable);
            INSTANCE.addValueId(textName);
            INSTANCE.addValueId(textAuthority);
            INSTANCE.addValueId(textFirstName);
        }

    }

    /**
     * This has the same shape as AlimonyHelperH1 under UB_H2, with its own id objects.
     */
    public final static class AlimonyHelperH2 extends ValueNamespace
    {

        public static final String formCode = "UB_H2";

        public static AlimonyHelperH2 getInstance()
        {
            return instance;
        }

        /**
         * This must stay above the four ids below, which all pass it.
         */
        private final static AlimonyHelperH2 instance = new AlimonyHelperH2(TaxFormFields.root, "UB_H2");

        public final static StringValueId tableAlimonyPersons = new StringValueId(instance, "TbAlimentePersonen", "");

        public final static BooleanValueId textName = new BooleanValueId(instance, "TxName", "", false);

        public final static BooleanValueId textLocality = new BooleanValueId(instance, "TxOrtschaft", "", false);

        public final static BooleanValueId textFirstName = new BooleanValueId(instance, "TxVorname", "", false);

        private AlimonyHelperH2(ValueConstants parent, String simpleName)
        {
            super(parent, simpleName);

        }

        /**
         * This registers the four ids through the static instance, so it relies on instance being
         * assigned already.
         */
        @Override
        protected void registerValueIds()
        {
            instance.addValueId(tableAlimonyPersons);
            instance.addValueId(textName);
            instance.addValueId(textLocality);
            instance.addValueId(textFirstName);
        }

    }

    public final static class TaxLiabilityForm extends ValueNamespace
    {

        // Created before instance is assigned, so its namespace is still null here.
        public static final NumericValueId Nr085 = new NumericValueId(TaxFormFields.TaxLiabilityForm.instance, "Nr085", "");

        /**
         * This holds the same text as the simple name given to instance below, as a separate
         * literal.
         */
        public static final String formCode = "VE";

        /**
         * Every id declared after this line receives the constructed namespace.
         */
        private final static TaxLiabilityForm instance = new TaxLiabilityForm(TaxFormFields.root, "VE");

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

    }
}
