/*
 * Supplies the Schwyz tables to AbstractGgstCombinedTarif: a Grundtarif banded by amount, a yearly
 * Ermaessigung table and a Zuschlag table with one entry. Each table is built in its own addItems
 * method. Unlike SH and SO, this class reports isEinfacheSteuerGrundTarif as false.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

/**
 * Grunderwerbsteuer-Tarif fuer den Kanton Schwyz
 */
public class GgstTarifSZ extends AbstractGgstCombinedTarif {

    public GgstTarifSZ(int taxYear) {
        super(taxYear);
    }

    @Override
    protected ITarif addGrundTarif() {
        return new GrundTarif();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEinfacheSteuerGrundTarif() {
        return false;
    }


    @Override
    protected IBesitzdauerTarif addErmaessigungTarif() {
        return new ErmaessTarif();
    }

    @Override
    protected IBesitzdauerTarif addZuschlagTarif() {
        return new ZuschlagTarif();
    }

    /** Grundtarif */
    private static class GrundTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
            // Rates rise from 0.08 to 0.25. Read as band widths, the amounts add up to bounds of
            // 3000, 8000, 15000, 25000 and 40000, and the closing 0 entry carries 0.3.
            addDeltaItem(3000, 0.08);
            addDeltaItem(5000, 0.12);
            addDeltaItem(7000, 0.16);
            addDeltaItem(10000, 0.2);
            addDeltaItem(15000, 0.25);
            addDeltaItem(0, 0.3);
        }
    }


    /** Ermaessigungs-Tarif */
    private static class ErmaessTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
            // There are 21 entries from 5 to 25 years, rising by 0.03 per year. Year n maps to
            // 0.10 + 0.03 × (n − 5), so 15 years gives 0.40 and 25 years gives 0.70.
            addItem(Besitzdauer.years(5), 0.1);
            addItem(Besitzdauer.years(6), 0.13);
            addItem(Besitzdauer.years(7), 0.16);
            addItem(Besitzdauer.years(8), 0.19);
            addItem(Besitzdauer.years(9), 0.22);
            addItem(Besitzdauer.years(10), 0.25);
            addItem(Besitzdauer.years(11), 0.28);
            addItem(Besitzdauer.years(12), 0.31);
            addItem(Besitzdauer.years(13), 0.34);
            addItem(Besitzdauer.years(14), 0.37);
            addItem(Besitzdauer.years(15), 0.40);
            addItem(Besitzdauer.years(16), 0.43);
            addItem(Besitzdauer.years(17), 0.46);
            addItem(Besitzdauer.years(18), 0.49);
            addItem(Besitzdauer.years(19), 0.52);
            addItem(Besitzdauer.years(20), 0.55);
            addItem(Besitzdauer.years(21), 0.58);
            addItem(Besitzdauer.years(22), 0.61);
            addItem(Besitzdauer.years(23), 0.64);
            addItem(Besitzdauer.years(24), 0.67);
            addItem(Besitzdauer.years(25), 0.70);
        }
    }

    /** Zuschlag Tarif */
    private static class ZuschlagTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
              // Holds a single threshold: a holding period of 4 years with rate 0.10.
              addItem(Besitzdauer.years(4), 0.10);
        }
    }


}
