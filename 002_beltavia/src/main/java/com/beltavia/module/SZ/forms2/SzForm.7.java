package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

public final class SzForm extends ValueConstants {
    /**
     * This is the parent of every namespace in this file. A nested class that reads it causes
     * SzForm to initialise first, so the parent is already set.
     */
    private static final SzForm instance = new SzForm("SZ");

    /**
     * Namespace for form D921. It is a single object created during class initialisation and
     * handed out by getInstance.
     */
    public static final class Form921 extends ValueNamespace {
        /**
         * Must equal the code passed to the constructor below, since both name the same namespace.
         */
        public static final String code = "D921";
        /**
         * Must stay declared before the value ids below. Static fields initialise in textual
         * order, so each id constructor receives this object rather than null.
         */
        private static final Form921 instance = new Form921(SzForm.instance, "D921");

        /**
         * Form942 uses the same key strings. Each id is bound to its own namespace through the
         * first argument.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static Form921 getInstance() {
            return instance;
        }

        /**
         * Private, so the static instance stays the only object of this class.
         */
        private Form921(ValueConstants parent, String code) {
            super(parent, code);
        }

        /**
         * Registers the ids declared above. Here instance is the same object as this, because the
         * private constructor runs only once. A new id field also needs an addValueId call here,
         * or it is declared but never registered.
         */
        @Override
        protected void initValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    /**
     * Mirrors Form921 field for field, and only the code differs.
     */
    public static final class Form942 extends ValueNamespace {
        public static final String code = "D942";
        /**
         * As in Form921, this must precede the id fields that take it as their namespace.
         */
        private static final Form942 instance = new Form942(SzForm.instance, "D942");

        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        public static Form942 getInstance() {
            return instance;
        }

        private Form942(ValueConstants parent, String code) {
            super(parent, code);
        }

        @Override
        protected void initValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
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
        protected void initValueIds() {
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
}
