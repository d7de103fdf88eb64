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
 * Value namespaces of the SZ module forms.
 */
public final class SzForm extends ValueConstants {
    /**
     * Shared parent of every nested namespace below. Reading it from a nested class first
     * initializes SzForm, unless SzForm is already being initialized on the same thread. In that
     * case the nested class sees null.
     */
    private static final SzForm instance = new SzForm("SZ");

    /**
     * Value ids of form D925.
     */
    public final static class Form925 extends ValueNamespace {
        /**
         * Code of the form.
         */
        public final static String code = "D925";

        /**
         * Must stay declared above the value ids. Static fields are initialized in textual order,
         * so an id declared before this line would be built with a null namespace.
         */
        private static final Form925 instance = new Form925(SzForm.instance, code);

        /**
         * Private, so the static field is the only instance and callers go through getInstance().
         */
        private Form925(final ValueConstants parent, final String name) {
            super(parent, name);
        }

        /** @return the namespace instance */
        public static Form925 getInstance() {
            return instance;
        }

        /**
         * Registers the ids through the static fields rather than through this. Those fields hold
         * null until the static initializer has reached them, so a call made before that point
         * would pass null.
         */
        @Override
        protected void initValues() {
            // Only ids listed here are added. A field declared below also needs its own addValue
            // line.
            instance.addValue(nameField);
            instance.addValue(pidField);
        }

        // -----------------------------------------------------------------------------------------
        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        /**
         * The same name strings appear in Form942 and DeclarationFields. Each id takes its own
         * namespace instance as its first argument, so a line copied between classes needs that
         * argument changed too.
         */
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    }

    /**
     * Value ids of form D942.
     */
    public final static class Form942 extends ValueNamespace {
        /**
         * Code of the form.
         */
        public final static String code = "D942";

        /**
         * Same ordering rule as Form925: keep this above the ids it is passed to.
         */
        private static final Form942 instance = new Form942(SzForm.instance, code);

        private Form942(final ValueConstants parent, final String name) {
            super(parent, name);
        }

        /** @return the namespace instance */
        public static Form942 getInstance() {
            return instance;
        }

        /**
         * Same registration pattern as Form925. Keep this list in step with the fields below.
         */
        @Override
        protected void initValues() {
            instance.addValue(nameField);
            instance.addValue(pidField);
        }

        public final static BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    }

    /**
     * Value ids of form GH5.
     */
    public final static class FormGh5 extends ValueNamespace {
        /**
         * Code of the form.
         */
        public final static String code = "GH5";

        /**
         * Declared ahead of the ids for the same initialization-order reason.
         */
        private static final FormGh5 instance = new FormGh5(SzForm.instance, code);

        private FormGh5(final ValueConstants parent, final String name) {
            super(parent, name);
        }

        /** @return the namespace instance */
        public static FormGh5 getInstance() {
            return instance;
        }

        @Override
        protected void initValues() {
            // Six ids are declared below and six are registered here. A field left out of this
            // list is constructed but never added.
            instance.addValue(tx009);
            instance.addValue(tx010);
            instance.addValue(txNameP1);
            instance.addValue(txNameP2);
            instance.addValue(txPidNr);
            instance.addValue(txVersNr);
        }

        /**
         * The name strings use their own spelling and are passed as literals, not derived from the
         * Java field names.
         */
        public final static BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
        public final static BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
        public final static BooleanValueId txNameP1 = new BooleanValueId(instance, "TxNameP1", "", false);
        public final static BooleanValueId txNameP2 = new BooleanValueId(instance, "TxNameP2", "", false);
        public final static BooleanValueId txPidNr = new BooleanValueId(instance, "TxPidNr", "", false);
        public final static BooleanValueId txVersNr = new BooleanValueId(instance, "TxVersNr", "", false);
    }

    /** Value ids of the HC namespace. */
    public final static class DeclarationFields extends ValueNamespace {
        /** Code of the namespace. */
        public final static String code = "HC";

        /**
         * Must precede every id below, because all of them are constructed with this instance
         * during static initialization.
         */
        private static final DeclarationFields instance = new DeclarationFields(SzForm.instance, code);

        /**
         * These three pass true as the last constructor argument. Every other BooleanValueId in
         * this file passes false.
         */
        public final static BooleanValueId li000 = new BooleanValueId(instance, "Li000", "", true);
        public final static BooleanValueId li001 = new BooleanValueId(instance, "Li001", "", true);
        public final static BooleanValueId li002 = new BooleanValueId(instance, "Li002", "", true);
        public final static FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public final static FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public final static FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public final static FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public final static FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
        public final static FixedValueId cb520TBc = new FixedValueId(instance, "Cb520_T_BC", "");
        public final static FixedValueId cbBc39 = new FixedValueId(instance, "CbBc39", "");
        public final static FixedValueId cbBc40 = new FixedValueId(instance, "CbBc40", "");
        public final static FixedValueId cbBc81 = new FixedValueId(instance, "CbBc81", "");
        public final static FixedValueId cbBc82 = new FixedValueId(instance, "CbBc82", "");
        public final static FixedValueId cbBc83 = new FixedValueId(instance, "CbBc83", "");
        public final static NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public final static NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
        public final static NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public final static NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
        public final static NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        public final static NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
        public final static NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
        public final static NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
        public final static NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
        public final static NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
        public final static NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
        public final static NumericValueId nr016a = new NumericValueId(instance, "Nr016a", "");
        public final static NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
        public final static NumericValueId nr017a = new NumericValueId(instance, "Nr017a", "");
        public final static NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
        /**
         * The id type is chosen per field, not by prefix. Nr060 is an IntegerValueId while its Nr
         * neighbours are NumericValueId.
         */
        public final static IntegerValueId nr060 = new IntegerValueId(instance, "Nr060", "");
        public final static NumericValueId nr064 = new NumericValueId(instance, "Nr064", "");
        public final static NumericValueId nr518 = new NumericValueId(instance, "Nr518", "");
        /**
         * The name strings keep underscores that the Java names drop, for example nr518p is
         * "Nr518_p" and cb520TBc is "Cb520_T_BC". Look up the literal, not the field name.
         */
        public final static NumericValueId nr518p = new NumericValueId(instance, "Nr518_p", "");
        public final static NumericValueId nr518u = new NumericValueId(instance, "Nr518_u", "");
        public final static NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
        public final static NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
        public final static NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
        public final static NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
        public final static NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
        public final static NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
        /**
         * Another IntegerValueId among NumericValueId neighbours. Changing its type changes which
         * id class callers get.
         */
        public final static IntegerValueId nr034 = new IntegerValueId(instance, "Nr034", "");
        public final static NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
        public final static NumericValueId nr036 = new NumericValueId(instance, "Nr036", "");
        public final static NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
        public final static NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
        public final static NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
        public final static NumericValueId nr040 = new NumericValueId(instance, "Nr040", "");
        public final static NumericValueId nr515 = new NumericValueId(instance, "Nr515", "");
        public final static NumericValueId nr515p = new NumericValueId(instance, "Nr515_p", "");
        public final static NumericValueId nr515u = new NumericValueId(instance, "Nr515_u", "");
        public final static NumericValueId nr517 = new NumericValueId(instance, "Nr517", "");
        public final static NumericValueId nr517p = new NumericValueId(instance, "Nr517_p", "");
        public final static NumericValueId nr517u = new NumericValueId(instance, "Nr517_u", "");
        public final static NumericValueId nr517a = new NumericValueId(instance, "Nr517a", "");
        public final static NumericValueId nr517ap = new NumericValueId(instance, "Nr517a_p", "");
        public final static NumericValueId nr517au = new NumericValueId(instance, "Nr517a_u", "");
        public final static NumericValueId nrz520 = new NumericValueId(instance, "Nrz520", "");
        /**
         * The _T suffix in the name becomes a capital T in the field name, as in nrz520T for
         * "Nrz520_T".
         */
        public final static NumericValueId nrz520T = new NumericValueId(instance, "Nrz520_T", "");
        public final static NumericValueId nrz530 = new NumericValueId(instance, "Nrz530", "");
        public final static NumericValueId nrz530a = new NumericValueId(instance, "Nrz530a", "");
        public final static NumericValueId nrz530T = new NumericValueId(instance, "Nrz530_T", "");
        public final static NumericValueId nrz535 = new NumericValueId(instance, "Nrz535", "");
        public final static NumericValueId nrz535T = new NumericValueId(instance, "Nrz535_T", "");
        public final static NumericValueId nrz602 = new NumericValueId(instance, "Nrz602", "");
        public final static NumericValueId nrz602T = new NumericValueId(instance, "Nrz602_T", "");
        public final static NumericValueId nrz935 = new NumericValueId(instance, "Nrz935", "");
        public final static NumericValueId nrz935T = new NumericValueId(instance, "Nrz935_T", "");
        public final static NumericValueId nrAmountGross = new NumericValueId(instance, "NrAmountGross", "");
        public final static NumericValueId nrAmountExt = new NumericValueId(instance, "NrAmountExt", "");
        /**
         * NrBc10 and NrBc12 are IntegerValueId, while the remaining NrBc ids are NumericValueId.
         */
        public final static IntegerValueId nrBc10 = new IntegerValueId(instance, "NrBc10", "");
        public final static IntegerValueId nrBc12 = new IntegerValueId(instance, "NrBc12", "");
        public final static NumericValueId nrBc17 = new NumericValueId(instance, "NrBc17", "");
        public final static NumericValueId nrBc18 = new NumericValueId(instance, "NrBc18", "");
        public final static NumericValueId nrBc19 = new NumericValueId(instance, "NrBc19", "");
        public final static NumericValueId nrBc22 = new NumericValueId(instance, "NrBc22", "");
        public final static NumericValueId nrBc25 = new NumericValueId(instance, "NrBc25", "");
        public final static NumericValueId nrBc28 = new NumericValueId(instance, "NrBc28", "");
        public final static NumericValueId nrBc29 = new NumericValueId(instance, "NrBc29", "");
        public final static NumericValueId nrBc30 = new NumericValueId(instance, "NrBc30", "");
        public final static NumericValueId nrBc32 = new NumericValueId(instance, "NrBc32", "");
        public final static NumericValueId nrBc36 = new NumericValueId(instance, "NrBc36", "");
        public final static NumericValueId nrBc37 = new NumericValueId(instance, "NrBc37", "");
        public final static NumericValueId nrBc38 = new NumericValueId(instance, "NrBc38", "");
        public final static NumericValueId nrBc41 = new NumericValueId(instance, "NrBc41", "");
        public final static NumericValueId nrBc44 = new NumericValueId(instance, "NrBc44", "");
        public final static NumericValueId nrBc46 = new NumericValueId(instance, "NrBc46", "");
        public final static NumericValueId nrBc47 = new NumericValueId(instance, "NrBc47", "");
        public final static NumericValueId nrBc48 = new NumericValueId(instance, "NrBc48", "");
        public final static NumericValueId nrBc50 = new NumericValueId(instance, "NrBc50", "");
        public final static NumericValueId nrBc60 = new NumericValueId(instance, "NrBc60", "");
        public final static NumericValueId nrBc68 = new NumericValueId(instance, "NrBc68", "");
        public final static NumericValueId nrBc70 = new NumericValueId(instance, "NrBc70", "");
        public final static NumericValueId nrBc01 = new NumericValueId(instance, "NrBc01", "");
        public final static NumericValueId nrBc80 = new NumericValueId(instance, "NrBc80", "");
        public final static NumericValueId nrNebenkosten = new NumericValueId(instance, "NrNebenkosten", "");
        /**
         * The Dt ids are RangeValueId, not a plain date or numeric type.
         */
        public final static RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
        public final static RangeValueId dt001 = new RangeValueId(instance, "Dt001", "");
        public final static RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");
        public final static RangeValueId dt003a = new RangeValueId(instance, "Dt003a", "");
        public final static RangeValueId dt003b = new RangeValueId(instance, "Dt003b", "");
        public final static RangeValueId dtEnd = new RangeValueId(instance, "DtEnd", "");
        public final static RangeValueId dtEndExt = new RangeValueId(instance, "DtEndExt", "");
        public final static RangeValueId dtStart = new RangeValueId(instance, "DtStart", "");
        public final static RangeValueId dtStartExt = new RangeValueId(instance, "DtStartExt", "");
        public final static StringValueId table000 = new StringValueId(instance, "Table000", "");
        public final static StringValueId table002 = new StringValueId(instance, "Table002", "");
        public final static StringValueId table003 = new StringValueId(instance, "Table003", "");
        /**
         * The declaration wraps, but the name string is still exactly "TbRentalIncomeDetailExt".
         */
        public final static StringValueId tbRentalIncomeDetailExt = new StringValueId(instance,
                "TbRentalIncomeDetailExt", "");
        /**
         * The field name tbBc521 differs in case and underscore from the literal "Tb_bc521".
         */
        public final static StringValueId tbBc521 = new StringValueId(instance, "Tb_bc521", "");
        public final static ListValueId lb006 = new ListValueId(instance, "Lb006", "");
        public final static ListValueId lb007a = new ListValueId(instance, "Lb007a", "");
        public final static ListValueId lb007b = new ListValueId(instance, "Lb007b", "");
        public final static ListValueId lb009 = new ListValueId(instance, "Lb009", "");
        public final static BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public final static BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public final static BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
        public final static BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
        /**
         * Same name strings as the nameField and pidField ids of Form925 and Form942, bound here
         * to the HC namespace instead.
         */
        public final static BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public final static BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

    }

}
