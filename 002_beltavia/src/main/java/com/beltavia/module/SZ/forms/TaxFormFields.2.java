package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value namespaces of this module as nested classes. Each id is created once, during
 * class initialization of its nested class, and is then shared through its public static field.
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * Namespace for the "BA" group of ids. Every id below is bound to the private instance, so the
     * ids are reachable only through these constants, never through the namespace object itself.
     */
    public static final class BaFields extends ValueNamespace {
        /**
         * A static final String set from a literal is a compile-time constant. Other classes copy
         * its value when they are compiled, so a change here needs those classes recompiled too.
         * Reading this field from outside does not trigger initialization of BaFields, so the ids
         * are not created by that access.
         */
        public static final String code = "BA";
        /**
         * Static initializers run in textual order. This line must stay above every id
         * declaration. If an id came first, it would be constructed while instance is still null.
         */
        private static final BaFields instance = new BaFields(root, code);

        /**
         * Each id is keyed by its second argument, not by the Java field name. Renaming the field
         * leaves the key alone, but editing the string changes which value the id refers to. The
         * last argument of BooleanValueId is set per field (false here and for nameVornameSt, true
         * for li002, liType and liType2), so copy it deliberately when adding a boolean id.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        /**
         * The two range ids differ only in their trailing digit, and both keys keep the same
         * spelling as their field names.
         */
        public static final RangeValueId dtBeschaeftigtBis4 = new RangeValueId(instance, "DtBeschaeftigtBis4", "");
        public static final RangeValueId dtBeschaeftigtBis6 = new RangeValueId(instance, "DtBeschaeftigtBis6", "");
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
    }
}
