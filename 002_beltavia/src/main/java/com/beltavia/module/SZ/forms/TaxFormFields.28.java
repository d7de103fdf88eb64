package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the field ids of the SZ module, with one nested namespace per form or section. Each
 * namespace is a single instance reached through getInstance().
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * Root of the "SZ" tree. Each nested namespace below passes it as the parent when it builds
     * its single instance.
     */
    private static final TaxFormFields root = new TaxFormFields("SZ");

    public static final class D921Section extends ValueNamespace {
        /**
         * This must stay declared before the value ids below. Static fields initialize in textual
         * order, so an id declared above this line would be built with a null namespace.
         */
        private static final D921Section instance = new D921Section(root, "D921");

        /**
         * Returns the one instance built during class initialization. The first call to any static
         * member of this class triggers that initialization.
         */
        public static D921Section getInstance() {
            return instance;
        }

        /**
         * This is the same literal as the code passed to the constructor above. The constructor
         * reads only its argument, so changing one does not change the other.
         */
        public static final String code = "D921";

        /**
         * The constructor is private, so the static instance is the only object of this final
         * class. That is why registerValueIds can add to instance, which is this same object.
         */
        private D921Section(ValueConstants parent, String code) {
            super(parent, code);
        }

        /**
         * "Name_Vorname_ST" and "PID_Nummer_ST" recur in D921, D932, D942, D944 and RP. Each copy
         * is created under its own namespace instance, so the Java fields are separate objects.
         */
        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        // Registers this section's value ids in declaration order.
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    public static final class Form932 extends ValueNamespace {
        /**
         * Like every namespace here, instance is initialized before the ids below, which take it
         * as their parent.
         */
        private static final Form932 instance = new Form932(root, "D932");

        public static Form932 getInstance() {
            return instance;
        }

        public static final String code = "D932";

        private Form932(ValueConstants parent, String code) {
            super(parent, code);
        }

        /**
         * These are named nameField and pidField here, unlike nameVorname and pidNummer in the
         * sibling forms, but the id strings are the same.
         */
        public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Same two ids as D921, in the same order. A field left out of this method is declared but
         * never passed to addValueId.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }
    }

    public static final class Form942 extends ValueNamespace {
        private static final Form942 instance = new Form942(root, "D942");

        public static Form942 getInstance() {
            return instance;
        }

        public static final String code = "D942";

        private Form942(ValueConstants parent, String code) {
            super(parent, code);
        }

        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    public static final class Form944 extends ValueNamespace {
        private static final Form944 instance = new Form944(root, "D944");

        public static Form944 getInstance() {
            return instance;
        }

        public static final String code = "D944";

        private Form944(ValueConstants parent, String code) {
            super(parent, code);
        }

        public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

        public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        @Override
        protected void registerValueIds() {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }
    }

    public static final class RpForm extends ValueNamespace {
        /**
         * Initialized before the many RP ids below, all of which take this instance as their
         * parent.
         */
        private static final RpForm instance = new RpForm(root, "RP");

        public static RpForm getInstance() {
            return instance;
        }

        public static final String code = "RP";

        private RpForm(ValueConstants parent, String code) {
            super(parent, code);
        }

        /**
         * Fields here are declared and registered in the alphabetical order of their id strings,
         * ignoring case. A new id needs a field here and an addValueId call at the same position
         * in registerValueIds, so the two lists stay easy to compare.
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

        /**
         * Registers every RP id exactly once, in declaration order. A field missing from this list
         * is still built with instance as its parent but is never added to it.
         */
        @Override
        protected void registerValueIds() {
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
}
