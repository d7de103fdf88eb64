package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

/**
 * Grunderwerbsteuer-Tarif fuer den Kanton Wallis
 */
public class GgstTarifVS extends AbstractGgstCombinedTarif {


    public GgstTarifVS(int taxYear) {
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
        // There is no Zuschlag table. The shorter-period tarifs below are reachable only through
        // the public getters.
        return null;
    }

    /** Grundtarif */
    private static class GrundTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
            // The first two entries use absolute bounds of 50000 and 100000 through addItem. Only
            // the last is a delta entry.
            addItem(50000, 0.12);
            addItem(100000, 0.18);
            addDeltaItem(0, 0.24);
        }
    }

    /** Ermaessigungstarif */
    private static class ErmaessTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {

            int year = 4;
            double procent = 0;

            // Covers years 5 to 25: 21 entries rising by 0.04 per year to 0.84 at 25 years.
            // Rounding keeps the sum on exact 0.04 steps.
            while (year < 25) {
                year += 1;
                procent = Round.round0001(procent + 0.04);
                addItem(Besitzdauer.years(year), procent);
            }
        }
    }

    /** Tarif fuer Besitzdauer &lt; einem Jahr. */
    private static class Under1YearTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
             // Each rate is 1.6 times the matching GrundTarif rate (0.12, 0.18, 0.24).
             addItem(50000, 0.192);
             addItem(100000, 0.288);
             addDeltaItem(0, 0.384);
        }
     }

    /** Tarif fuer Besitzdauer &lt; zweien Jahren. */
    private static class Under2YearsTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
             // Each rate is 1.5 times the matching GrundTarif rate.
             addItem(50000, 0.18);
             addItem(100000, 0.27);
             addDeltaItem(0, 0.36);
        }
     }


    /** Tarif fuer Besitzdauer &lt; dreien Jahren. */
    private static class Under3YearsTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
             // Each rate is 1.3 times the matching GrundTarif rate.
             addItem(50000, 0.156);
             addItem(100000, 0.234);
             addDeltaItem(0, 0.312);
        }
     }

    /** Tarif fuer Besitzdauer &lt; vierer Jahren. */
    private static class Under4YearsTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
             // Each rate is 1.2 times the matching GrundTarif rate.
             addItem(50000, 0.144);
             addItem(100000, 0.216);
             addDeltaItem(0, 0.288);
        }
     }

    /** Tarif fuer Besitzdauer &lt; fuenfer Jahren. */
    private static class Under5YearsTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
             // Each rate is 1.1 times the matching GrundTarif rate.
             addItem(50000, 0.132);
             addItem(100000, 0.198);
             addDeltaItem(0, 0.264);
        }
     }

    /** Tarif fuer Besitzdauer &ge; fuenfunzwanzig Jahren. */
    private static class Over25YearsTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
             // The fixed rates 0.01, 0.02 and 0.03 are not multiples of the GrundTarif rates.
             addItem(50000, 0.01);
             addItem(100000, 0.02);
             addDeltaItem(0, 0.03);
        }
    }

    /**
     * Liefert die Tarif-Implementierung fuer <i>Besitzdauer &ge; 25 Jahre</i>.
     * @return den ITarif
     */
    public ITarif getOver25YearsTarif() {
        // Each getter returns a new instance on every call.
        return new Over25YearsTarif();
    }

    /**
     * Liefert die Tarif-Implementierung fuer <i>Besitzdauer &lt; 1 Jahr</i>.
     * @return den ITarif
     */

    public ITarif getUnder1YearTarif() {
        return new Under1YearTarif();
    }

    /**
     * Liefert die Tarif-Implementierung fuer <i>Besitzdauer &lt; 2 Jahren</i>.
     * @return den ITarif
     */
    public ITarif getUnder2YearsTarif() {
        return new Under2YearsTarif();
    }

    /**
     * Liefert die Tarif-Implementierung fuer <i>Besitzdauer &lt; 3 Jahren</i>.
     * @return den ITarif
     */
    public ITarif getUnder3YearsTarif() {
        return new Under3YearsTarif();
    }

    /**
     * Liefert die Tarif-Implementierung fuer <i>Besitzdauer &lt; 4 Jahren</i>.
     * @return den ITarif
     */
    public ITarif getUnder4YearsTarif() {
        return new Under4YearsTarif();
    }

    /**
     * Liefert die Tarif-Implementierung fuer <i>Besitzdauer &lt; 5 Jahren</i>.
     * @return den ITarif
     */
    public ITarif getUnder5YearsTarif() {
        return new Under5YearsTarif();
    }
}
