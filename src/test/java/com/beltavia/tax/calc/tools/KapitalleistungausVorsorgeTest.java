/*
 * Checks the tax on a pension capital payout of 100'000 in Schwyz and in Zurich. payout starts
 * from the single-person parameters of NPSteuerrechnerTest.params and adds the payout of the first
 * partner and its year.
 */
package com.beltavia.tax.calc.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Tax on a pension capital payout of 100'000 on the shipped 2020 data.
 */
class KapitalleistungausVorsorgeTest
{
    private final KapitalleistungausVorsorge calc = new KapitalleistungausVorsorge(new DefaultTaxDataProvider(), Locale.GERMAN);

    private static IParameters payout(Module module, int community)
    {
        // Reusing params keeps the personal data, canton and community the same as in the
        // natural-person tests.
        IParameters p = NPSteuerrechnerTest.params(module, 2020, community);
        p.add(new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner1, 100000));
        // The payout year matches the year of the tax data.
        p.add(new IntegerParameter(Gp.KapitalleistungenBezugsjahr, 2020));
        return p;
    }

    /**
     * The totals add up as SZ 574.80 + 361.25 + 369.75 + 53.15 = 1'358.95 and ZH 574.80 + 2'000 +
     * 2'380 + 200 = 5'154.80, the federal part being the same in both cantons.
     */
    @Test
    void capitalPayoutE7() throws Exception
    {
        // Federal: a fifth of the tariff rate, 1'428.60 + 219 * 6.60 = 2'874.00 / 100'000 / 5 -> 574.80.
        // SZ: tariff on 100'000 / 25 = 4'000 is 8.50, times 25 = 212.50 simple tax;
        // state 170 % 361.25, community 174 % 369.75, church 25 % 53.125 -> 53.15.
        assertEquals(1358.95, calc.getTotalSteurKapitalisierungausVorsorge(payout(Module.SZ, 1372), new WarningsCollection()), 0.001);
        // ZH: tariff 7'207 on 100'000, a fifth is 1.44 %, raised to the 2 % minimum: 2'000 simple
        // tax; state 100 % 2'000, community 119 % 2'380, church 10 % 200.
        assertEquals(5154.80, calc.getTotalSteurKapitalisierungausVorsorge(payout(Module.ZH, 261), new WarningsCollection()), 0.001);
    }
}
