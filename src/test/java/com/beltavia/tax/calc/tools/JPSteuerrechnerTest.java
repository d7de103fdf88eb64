/*
 * Checks the company tax calculator against hand-worked 2020 Schwyz figures for a capital company
 * with a profit of 100'000. Every test builds its parameters through company, which fills the
 * cantonal and federal profit amounts and a one-community split, so state, community and federal
 * taxes all find their inputs. The tests compare the before-tax and after-tax models and check how
 * the capital tax is credited against the profit tax.
 */
package com.beltavia.tax.calc.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.components.impl.JPGemeindeSplit;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.KapitalgesellschaftTyp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BerechnungsModellParameter;
import com.beltavia.tax.components.parameters.BesteuerungsartParameter;
import com.beltavia.tax.components.parameters.BetriebstypParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.parameters.KapitalgesellschaftTypParameter;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Profit and capital taxes of a company in Schwyz on the shipped 2020 data: profit
 * 100'000, equity 1'000'000.
 */
class JPSteuerrechnerTest
{
    /**
     * One calculator on the default tax data with the German locale; each test makes its own
     * WarningsCollection, so warnings never carry over from one test to another.
     */
    private final JPSteuerrechner calc = new JPSteuerrechner(new DefaultTaxDataProvider(), Locale.GERMAN);

    /**
     * Default equity of 1'000'000: at 0.1 per mille the simple capital tax is 100, well below the
     * simple profit tax of 2'250.
     */
    private static Parameters company(BerechnungsModell modell)
    {
        return company(modell, 1000000);
    }

    /**
     * The rate-determining amounts go in as global parameters, while the taxable state profit and
     * equity go into part 0 of the community split; the federal profit is given both as taxable
     * and as rate-determining amount.
     */
    private static Parameters company(BerechnungsModell modell, double equity)
    {
        Parameters p = new Parameters();
        p.setModuleAndYear(Module.SZ, 2020);
        p.add(new BetriebstypParameter(Betriebstyp.KapitalgesellschaftOderGenossenschaft));
        p.add(new BesteuerungsartParameter(Besteuerungsart.OrdentlicheGesellschaft));
        p.add(new KapitalgesellschaftTypParameter(KapitalgesellschaftTyp.Kapitalgesellschaft));
        p.add(new BerechnungsModellParameter(modell));
        p.add(new AmountParameter(Gp.SatzbestimmenderReingewinnStaat, 100000));
        p.add(new AmountParameter(Gp.SteuerbarerReingewinnBund, 100000));
        p.add(new AmountParameter(Gp.SatzbestimmenderReingewinnBund, 100000));
        p.add(new AmountParameter(Gp.SatzbestimmendesEigenKapital, equity));
        // The taxable state amounts are attached to the first part of a split for community 1372.
        JPGemeindeSplit split = new JPGemeindeSplit(1372);
        split.getTeil(0).p().add(new AmountGParameter(GGp.SteuerbarerReingewinnStaat, 100000));
        split.getTeil(0).p().add(new AmountGParameter(GGp.SteuerbaresEigenKapital, equity));
        p.add(new JPGemeindeSplitParameter(split));
        return p;
    }

    /**
     * Each cantonal share is the simple tax times its multiplier: 2'250 * 170 % = 3'825, 2'250 *
     * 174 % = 3'915, 2'250 * 25 % = 562.50; with the federal 8'500 the sum is 16'802.50.
     */
    @Test
    void profitAndCapitalTaxesE10() throws Exception
    {
        WarningsCollection warnings = new WarningsCollection();
        // Before-tax model: the 100'000 profit is taxed as given.
        Parameters p = company(BerechnungsModell.Vorsteuer);
        // simple profit tax 2.25 % = 2'250; the capital tax (0.1 per mille) is credited against it
        assertEquals(2250.0, calc.einfacheGewinnsteuerStaat(p, warnings), 0.001);
        // state 170 % 3'825, community 174 % 3'915, church 25 % 562.50, federal 8.5 % 8'500
        assertEquals(16802.5, calc.getTotalSteuerBetrag(p, warnings), 0.001);

        // After tax the provision T solves T = 16.8025 % * (100'000 - T), T = 14'385; the taxable
        // profit is floored to hundreds, so the solved provision lies a little below.
        assertEquals(14385.0, calc.getTotalSteuerBetrag(company(BerechnungsModell.Nachsteuer), warnings), 5.0);
    }

    /**
     * The simple capital tax of 100 at 174 % is 174, smaller than the community profit tax, so the
     * credit absorbs it and the state and community capital taxes come out as zero.
     */
    @Test
    void theMunicipalCapitalTaxCreditedAgainstTheProfitTaxIsNotLevied() throws Exception
    {
        WarningsCollection warnings = new WarningsCollection();
        Parameters p = company(BerechnungsModell.Vorsteuer);
        // community 174 %: profit tax 3'915; the capital tax 174 is credited against it, as for the state
        assertEquals(3915.0, calc.gemeindeSteuer(p, warnings), 0.001);
        assertEquals(0.0, calc.kapitalsteuerStaat(p, warnings), 0.001);
        assertEquals(0.0, calc.kapitalsteuerGemeinde(p, warnings), 0.001);
    }

    /**
     * At equity 22'500'000 the simple capital tax is 22'500'000 * 0.1 per mille = 2'250, exactly
     * the simple profit tax. The expected state tax of 2'250 * 170 % = 3'825 shows that the equal
     * amount is counted once and not twice.
     */
    @Test
    void equalMunicipalProfitAndCapitalTaxesAreCreditedOnce() throws Exception
    {
        WarningsCollection warnings = new WarningsCollection();
        // equity 22'500'000: capital tax 2'250 = profit tax 2'250, each 3'915 at 174 %
        Parameters p = company(BerechnungsModell.Vorsteuer, 22500000);
        assertEquals(3825.0, calc.getStaatsSteuer(p, warnings), 0.001);
        assertEquals(3915.0, calc.gemeindeSteuer(p, warnings), 0.001);
    }
}
