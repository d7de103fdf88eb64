package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root node of the value tree of the SZ module.
 * <p>
 * Every form is represented by one nested namespace class extending {@link ValueNamespace}.
 * Each of these classes declares a {@code public static final} value id per field of that
 * form and registers them in {@code registerValueIds()}. The hierarchy is:
 * <pre>
 * TaxFormFields ("SZ" root)
 *  ├─ D921Section                      code = "D921"
 *  │   ├─ nameVorname (BooleanValueId) "Name_Vorname_ST"
 *  │   └─ pidNummer   (BooleanValueId) "PID_Nummer_ST"
 *  ├─ Form932                          code = "D932"
 *  │   ├─ nameField (BooleanValueId)   "Name_Vorname_ST"
 *  │   └─ pidField  (BooleanValueId)   "PID_Nummer_ST"
 *  ├─ Form942                          code = "D942"
 *  │   ├─ nameVorname (BooleanValueId) "Name_Vorname_ST"
 *  │   └─ pidNummer   (BooleanValueId) "PID_Nummer_ST"
 *  ├─ D939Fields                       formCode = "D939"
 *  │   ├─ nameField (BooleanValueId)   "Name_Vorname_ST"
 *  │   └─ pidField  (BooleanValueId)   "PID_Nummer_ST"
 *  └─ Receipt                          code = "_QUITTUNG_"
 *      ├─ bc001Field           (BooleanValueId)  "Bc001"
 *      ├─ submittedFlag        (FixedValueId)    "CbSubmitted"
 *      ├─ timestampText        (ListValueId)     "LbTimestampString"
 *      ├─ yearWithPeriod       (ListValueId)     "LbYearWithPeriod"
 *      ├─ nameField            (BooleanValueId)  "Name_Vorname_ST"
 *      ├─ einkSatzBField       (NumericValueId)  "NrEinkSatz_B"
 *      ├─ einkSatzKField       (NumericValueId)  "NrEinkSatz_K"
 *      ├─ einkSteuerbarBField  (NumericValueId)  "NrEinkSteuerbar_B"
 *      ├─ einkSteuerbarKField  (NumericValueId)  "NrEinkSteuerbar_K"
 *      ├─ vermSatzKField       (NumericValueId)  "NrVermSatz_K"
 *      ├─ vermSteuerbarKField  (NumericValueId)  "NrVermSteuerbar_K"
 *      ├─ pidField             (BooleanValueId)  "PID_Nummer_ST"
 *      ├─ barcodeHashCode      (BooleanValueId)  "TxBarcodeHashCode"
 *      ├─ submissionId         (BooleanValueId)  "TxSubmissionId"
 *      ├─ timestamp            (BooleanValueId)  "TxTimestamp"
 *      └─ withholdingTaxClaim  (NumericValueId)  "Verrechnungssteueranspruch"
 * </pre>
 */
public final class TaxFormFields extends ValueConstants {


    /**
     * Top-level node of the SZ value tree; the form namespaces declared here
     * ({@link D921Section}, {@link Form932}, {@link Form942}, {@link D939Fields} and
     * {@link Receipt}) are direct children of this instance.
     */
    private static final TaxFormFields root = new TaxFormFields("SZ");

    /**
     * Value ids for the form D921: name and PID number field.
     */
    public static final class D921Section extends ValueNamespace{
        /**Form code.*/
        public static final String code = "D921";
        
        /**
         * Must stay above the value ids. Java runs static initializers in textual order, so ids
         * declared earlier would receive a null parent namespace.
         */
        private static final D921Section instance = new D921Section(root, code);

        /**
         * These are the same local names as in the other form namespaces. Only the parent
         * namespace passed as the first argument tells them apart.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        
        public static D921Section getInstance(){
            return instance;
        }
        
        /**
         * Private so the static instance under root stays the only one. Callers reach it through
         * getInstance.
         */
        private D921Section(ValueConstants parentValue, String localName){
            super(parentValue, localName);
        }
        
        /**
         * Adds to the static instance rather than to this, so real ids are only registered once
         * instance and both fields are assigned. While instance itself is being constructed, they
         * are all still null.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Value ids for the form D932: name and PID number field.
     */
    public static final class Form932 extends ValueNamespace {
        
        /**
         * Form code.
         */
        public static final String code = "D932";
        
        /**
         * Declared before nameField and pidField, which take it as their parent. Moving it below
         * them would hand them null. getInstance may sit anywhere, since methods take no part in
         * initialization order.
         */
        private static final Form932 instance = new Form932(root, code);
        
        public static Form932 getInstance() {
             return instance;
        }

        public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        
        
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

        private Form932(ValueConstants parentValue, String localName) {
            super(parentValue, localName);
        }
    }

    /**
     * Value ids for the form D942: name and PID number field.
     */
    public static final class Form942 extends ValueNamespace {
        /**Form code.*/
        public static final String code = "D942";
        
        /**
         * Keep above the value ids. Static fields are assigned top to bottom, and each id needs
         * this instance as its parent.
         */
        private static final Form942 instance = new Form942(root, code);
        
        public static Form942 getInstance(){
            return instance;
        }

        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        
        private Form942(ValueConstants parentValue, String localName) {
            super(parentValue, localName);
        }
        
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Value ids for the form D939: name and PID number field.
     */
    public static final class D939Fields extends ValueNamespace {
        
        /**
         * Named formCode, whereas the sibling namespaces call this constant code.
         */
        public static final String formCode = "D939";

        /**
         * Keep above the value ids, which receive it as their parent when the class initializes.
         */
        private static final D939Fields instance = new D939Fields(root, formCode);

        /**Returns the singleton of the namespace.*/
        public static D939Fields getInstance() {
            return instance;
        }
        
        public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        
        private D939Fields(ValueConstants parentValue, String localName) {
            super(parentValue, localName);
        }

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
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

        /**Returns the singleton of the namespace.*/
        public static Receipt getInstance(){
            return instance;
        }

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
        
        private Receipt(ValueConstants parentValue, String localName) {
            super(parentValue, localName);
        }
        
        /**
         * Every id declared above must be added here. One that is declared but left out is not
         * registered in this namespace. The list follows declaration order.
         */
        @Override
        protected void registerValueIds() {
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
    
}
