/*
 * Computes the real-estate gains tax through CHGrundstueckGewinnSteuer for a taxable and
 * rate-determining gain of 100'000 in several cantons, checking total amounts for natural and
 * legal persons. gain builds the parameter set each case starts from, with module, year and
 * holding period in months. Cases add or remove parameters before the call. A failing calculation
 * is reported through isSucceeded and its warnings, not through an exception.
 */
package com.beltavia.tax.calc.tax.ggst;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.calc.tools.DefaultTaxDataProvider;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Real-estate gains tax on a gain of 100'000 with the tariffs in code and the 2020 data.
 */
class CHGrundstueckGewinnSteuerTest
{
    private final CHGrundstueckGewinnSteuer calc = new CHGrundstueckGewinnSteuer(new DefaultTaxDataProvider(), Locale.GERMAN);

    /**
     * Both gain amounts are 100'000, so the rate-determining amount always equals the taxable one
     * in these cases.
     */
    private static Parameters gain(Module module, int year, int months)
    {
        Parameters p = new Parameters();
        p.setModuleAndYear(module, year);
        p.add(new AmountParameter(Gp.SteuerbarerGrundstueckGewinn, 100000));
        p.add(new AmountParameter(Gp.SatzbestimmenderGrundstueckGewinn, 100000));
        p.add(new IntegerParameter(Gp.GrundstueckBesitzdauer, months));
        return p;
    }

    @Test
    void schwyzE11()
    {
        // 3'000 * 8 % + 5'000 * 12 % + 7'000 * 16 % + 10'000 * 20 % + 15'000 * 25 % + 60'000 * 30 %
        // = 25'710; under 4 years a surcharge of 10 %
        assertEquals(28281.0, calc.totalSteuerBetragNP(gain(Module.SZ, 2020, 36)).getResult().getTotalSteuerBetrag(), 0.001);
        // 10 years reduce the tax by 25 %
        assertEquals(19282.5, calc.totalSteuerBetragJP(gain(Module.SZ, 2020, 120)).getResult().getTotalSteuerBetrag(), 0.001);
    }

    /**
     * The expected totals imply effective rates: VD's 22'000 on 100'000 is a flat 22 %, and VS's
     * two halves average 24 %.
     */
    @Test
    void cantonRules()
    {
        // ZG: rate = gain / investment costs = 25 %, less 2.5 % after 12 years
        Parameters zg = gain(Module.ZG, 2020, 144);
        // Investment costs of 400'000 give 100'000 / 400'000 = 25 %, so the tax before reduction
        // is 25'000. After 144 months the reduction leaves 25'000 x 0.975 = 24'375.
        zg.add(new AmountParameter(Gp.GrundstueckAnlagekosten, 400000));
        assertEquals(24375.0, calc.totalSteuerBetragNP(zg).getResult().getTotalSteuerBetrag(), 0.001);
        // VS under one year: 50'000 * 19.2 % + 50'000 * 28.8 %
        assertEquals(24000.0, calc.totalSteuerBetragNP(gain(Module.VS, 2020, 6)).getResult().getTotalSteuerBetrag(), 0.001);
        // VD: 3 years held, the rate for under 4 years
        assertEquals(22000.0, calc.totalSteuerBetragNP(gain(Module.VD, 2020, 36)).getResult().getTotalSteuerBetrag(), 0.001);
    }

    @Test
    void yearOrParameterMissing()
    {
        // The calculation for 2019 fails, while the same parameters for 2020 succeed.
        IMethodResult<ISteuerKalkulation> result = calc.totalSteuerBetragNP(gain(Module.SZ, 2019, 36));
        assertEquals(false, result.isSucceeded());

        Parameters p = gain(Module.SZ, 2020, 36);
        // Removing the taxable gain fails the call with a warning whose id ends in that
        // parameter's name.
        p.remove(Gp.SteuerbarerGrundstueckGewinn);
        result = calc.totalSteuerBetragNP(p);
        assertEquals(false, result.isSucceeded());
        assertEquals("ggst.missing.parameter.SteuerbarerGrundstueckGewinn", result.getWarnings().get(0).getId());
    }
}
