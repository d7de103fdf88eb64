package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.FlagValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// Value ids of the SZ form, grouped by namespace.
public final class SzForm extends ValueConstants {

    /**
     * Root owner for every nested namespace. Each nested class passes this field to its own
     * constructor, so it has to be set before any nested class's static fields run. Touching a
     * nested class starts SzForm's own static init first, so this holds as written.
     */
    private static final SzForm instance = new SzForm("SZ");

    public static final class SectionB extends ValueNamespace {

        /**
         * Must stay above the value ids below. Java runs static initializers in textual order, so
         * an id declared earlier would be built with a null owner.
         */
        private static final SectionB instance = new SectionB(SzForm.instance, "BA");

        /**
         * Bc001 and Bc002 also occur in BcFieldSet and SectionD. Each copy is built with its own
         * namespace instance as owner, so they are separate objects even though the names match.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId bcPrintout1 = new BooleanValueId(instance, "BcPrintout1", "", false);
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb003 = new FixedValueId(instance, "Cb003", "");
        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
        public static final FixedValueId cb006 = new FixedValueId(instance, "Cb006", "");
        public static final FixedValueId cb018 = new FixedValueId(instance, "Cb018", "");
        public static final FixedValueId cb019 = new FixedValueId(instance, "Cb019", "");
        public static final FixedValueId cb316 = new FixedValueId(instance, "Cb316", "");
        public static final FixedValueId cb366 = new FixedValueId(instance, "Cb366", "");
        public static final RangeValueId dt016P1 = new RangeValueId(instance, "Dt016_P1", "");
        public static final RangeValueId dt016P2 = new RangeValueId(instance, "Dt016_P2", "");
        public static final RangeValueId dt017P1 = new RangeValueId(instance, "Dt017_P1", "");
        public static final RangeValueId dt017P2 = new RangeValueId(instance, "Dt017_P2", "");
        public static final RangeValueId dtBeschaeftigtBis1 = new RangeValueId(instance, "DtBeschaeftigtBis1", "");
        public static final RangeValueId dtBeschaeftigtBis2 = new RangeValueId(instance, "DtBeschaeftigtBis2", "");
        public static final RangeValueId dtBeschaeftigtBis3 = new RangeValueId(instance, "DtBeschaeftigtBis3", "");
        public static final RangeValueId dtBeschaeftigtBis4 = new RangeValueId(instance, "DtBeschaeftigtBis4", "");
        public static final RangeValueId dtBeschaeftigtBis5 = new RangeValueId(instance, "DtBeschaeftigtBis5", "");
        public static final RangeValueId dtBeschaeftigtBis6 = new RangeValueId(instance, "DtBeschaeftigtBis6", "");
        public static final RangeValueId dtBeschaeftigtBis7 = new RangeValueId(instance, "DtBeschaeftigtBis7", "");
        public static final RangeValueId dtBeschaeftigtBis8 = new RangeValueId(instance, "DtBeschaeftigtBis8", "");
        public static final RangeValueId dtBeschaeftigtVon1 = new RangeValueId(instance, "DtBeschaeftigtVon1", "");

        @Override
        protected void registerValueIds() {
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
            instance.addValueId(dt016P1);
            instance.addValueId(dt016P2);
            instance.addValueId(dt017P1);
            instance.addValueId(dt017P2);
            instance.addValueId(dtBeschaeftigtBis1);
            instance.addValueId(dtBeschaeftigtBis2);
            instance.addValueId(dtBeschaeftigtBis3);
            instance.addValueId(dtBeschaeftigtBis4);
            instance.addValueId(dtBeschaeftigtBis5);
            instance.addValueId(dtBeschaeftigtBis6);
            instance.addValueId(dtBeschaeftigtBis7);
            instance.addValueId(dtBeschaeftigtBis8);
            instance.addValueId(dtBeschaeftigtVon1);
            instance.addValueId(dtBeschaeftigtVon2Field);
            instance.addValueId(dtBeschaeftigtVon3Field);
            instance.addValueId(dtBeschaeftigtVon4Field);
            instance.addValueId(dtBeschaeftigtVon5Field);
            instance.addValueId(dtBeschaeftigtVon6Field);
            instance.addValueId(dtBeschaeftigtVon7Field);
            instance.addValueId(dtBeschaeftigtVon8Field);
            instance.addValueId(lb004Field);
            instance.addValueId(lb005Field);
            instance.addValueId(lb006Field);
            instance.addValueId(lb007Field);
            instance.addValueId(lb008Field);
            instance.addValueId(lb009Field);
            instance.addValueId(lb010Field);
            instance.addValueId(lb011Field);
            instance.addValueId(cbTypeField);
            instance.addValueId(liTypeField);
            instance.addValueId(liType2Field);
            instance.addValueId(nameVornameField);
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
            instance.addValueId(nr101Part1);
            instance.addValueId(nr101Part2);
            instance.addValueId(nr102);
            instance.addValueId(nr103);
            instance.addValueId(nr106);
            instance.addValueId(nr107);
            instance.addValueId(nr108);
            instance.addValueId(nr109);
            instance.addValueId(nr314);
            instance.addValueId(nr314Lumpsum);
            instance.addValueId(nr314T);
            instance.addValueId(nr364);
            instance.addValueId(nr364Lumpsum);
            instance.addValueId(nr364T);
            instance.addValueId(nrDays);
            instance.addValueId(nrDays2);
            instance.addValueId(nrIncome);
            instance.addValueId(nrIncomeFederal);
            instance.addValueId(nrIncomeFederal2);
            instance.addValueId(nrIncome2);
            instance.addValueId(nrPerDay);
            instance.addValueId(nrPerDay2);
            instance.addValueId(nrTotalIncomeFederalPart1);
            instance.addValueId(nrTotalIncomeFederalPart2);
            instance.addValueId(nrTotalIncomePart1);
            instance.addValueId(nrTotalIncomePart2);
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
            instance.addValueId(pidNummerSt);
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
            instance.addValueId(tx030);
            instance.addValueId(tx031);
            instance.addValueId(txArbeitgeber1);
            instance.addValueId(txArbeitgeber2);
            instance.addValueId(txArbeitgeber3);
            instance.addValueId(txArbeitgeber4);
            instance.addValueId(txArbeitgeber5);
            instance.addValueId(txArbeitgeber6);
            instance.addValueId(txArbeitgeber7);
            instance.addValueId(txArbeitgeber8);
            instance.addValueId(txBerufsauslagen1);
            instance.addValueId(txBerufsauslagen2);
            instance.addValueId(txLocation);
            instance.addValueId(txLocation2);
        }
    }

    /**
     * Namespace "BC" under SzForm. It holds the barcode, person, signature and location/date
     * flags, along with a set of numeric ids.
     */
    public static final class BcFieldSet extends ValueNamespace {

        /**
         * Public so that callers can refer to the namespace code without loading the ids. The same
         * string is passed to the constructor, so the two cannot drift apart.
         */
        public static final String code = "BC";
        /**
         * Must be declared before the value ids that use it as their owner. The reason is static
         * initialization order, as in SectionB.
         */
        private static final BcFieldSet instance = new BcFieldSet(SzForm.instance, code);

        /**
         * Returns the single BcFieldSet. The constructor is private and this field is its only
         * call site, so no other instance exists.
         */
        public static BcFieldSet getInstance() {
            return instance;
        }

        /**
         * Each id's constructor receives the namespace instance and a name string. To rename a
         * field safely, keep that name string unchanged unless every lookup by that name changes
         * too.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final FlagValueId bcp000 = new FlagValueId(instance, "Bcp000", "");
        public static final BooleanValueId bcPerson = new BooleanValueId(instance, "BcPerson", "", false);
        public static final StringValueId bcTable = new StringValueId(instance, "BCTABLE", "");
        public static final ListValueId lb017 = new ListValueId(instance, "Lb017", "");
        public static final ListValueId lbBarcodeWarning = new ListValueId(instance, "LbBarcodeWarning", "");
        /**
         * The Java field name drops the underscore. The id itself keeps "LbPerson_BC".
         */
        public static final ListValueId lbPersonBc = new ListValueId(instance, "LbPerson_BC", "");
        /**
         * Ids whose names end in _ST or _EG are BooleanValueIds, not strings. They hold a yes/no
         * flag for the field, not the field's text.
         */
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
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
         * Private, so the static field above is the only BcFieldSet. The owner ties this namespace
         * to SzForm, and the name becomes its code.
         */
        private BcFieldSet(ValueConstants owner, String name) {
            super(owner, name);
        }

        /**
         * Adds each declared id to the namespace, in declaration order. A new public id field is
         * not added to the namespace until it is also listed here. The namespace also contains
         * nothing that is not listed here.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bcp000);
            instance.addValueId(bcPerson);
            instance.addValueId(bcTable);
            // Nr002 is not declared in this namespace, so the list jumps from Nr001 to Nr003.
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
     * Namespace "BV" under SzForm. It carries only the two Bc flags and the name and PID flags,
     * all BooleanValueIds.
     */
    public static final class SectionD extends ValueNamespace {

        /**
         * The code is "BV" even though the class is named SectionD. Lookups by code must use "BV".
         */
        public static final String code = "BV";
        /**
         * Must be declared before the four ids below, for the same initialization-order reason as
         * in the other namespaces.
         */
        private static final SectionD instance = new SectionD(SzForm.instance, code);

        /**
         * Returns the single SectionD. The private constructor keeps it the only one.
         */
        public static SectionD getInstance() {
            return instance;
        }

        /**
         * These names also exist in BcFieldSet. Here they are owned by SectionD's instance, so
         * they are separate ids.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

        /**
         * Private, so the static field above is the only SectionD. Owner and name are handed
         * straight to ValueNamespace.
         */
        private SectionD(ValueConstants owner, String name) {
            super(owner, name);
        }

        /**
         * Registers all four declared ids. Any id added to this class must be added here as well.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(nameVornameSt);
            instance.addValueId(pidNummerSt);
        }
    }
}
