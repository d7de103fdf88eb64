/*
 * Checks deduction amounts from CHAbzuege with the built-in tax data for one SZ year. As the
 * expected values show, the boolean argument selects the federal amounts when true and the SZ
 * amounts when false. Each case builds a Parameters set with module and year, adds incomes and
 * personal data, and reads getTotalBetrag from the result.
 */
package com.beltavia.tax.calc.tax.np;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.calc.tools.DefaultTaxDataProvider;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Deductions with the 2020 federal and SZ constants.
 */
class CHAbzuegeTest
{
    @Test
    void professionalExpensesE6()
    {
        CHAbzuege calc = new CHAbzuege(new DefaultTaxDataProvider(), Locale.GERMAN);
        Parameters p = new Parameters();
        p.setModuleAndYear(Module.SZ, 2020);
        p.add(new AmountParameter(Gp.EinkommenHaupterwerbUnselbstP1, 80000));
        // flat rate 3 % of 80'000, between 2'000 and 4'000
        assertEquals(2400.0, calc.berufsauslagenP1(p, true).getResult().getTotalBetrag(), 0.001);
        // Adding the same key again replaces the 80'000. Three percent of 200'000 would be 6'000,
        // which is cut to the 4'000 maximum.
        p.add(new AmountParameter(Gp.EinkommenHaupterwerbUnselbstP1, 200000));
        assertEquals(4000.0, calc.berufsauslagenP1(p, false).getResult().getTotalBetrag(), 0.001);
    }

    @Test
    void socialDeductionsOfAMarriedCoupleWithTwoChildrenE6()
    {
        CHAbzuege calc = new CHAbzuege(new DefaultTaxDataProvider(), Locale.GERMAN);
        Parameters p = new Parameters();
        p.setModuleAndYear(Module.SZ, 2020);
        p.add(new ZivilstandParameter(Zivilstand.verheiratet));
        p.add(new IntegerParameter(Gp.AnzahlKinderKopf, 2));
        p.add(new BooleanParameter(Gp.VersicherungsAbzugIsSauele23, true));
        p.add(new AmountParameter(Gp.EinkommenHaupterwerbUnselbstP1, 80000));
        p.add(new AmountParameter(Gp.EinkommenHaupterwerbUnselbstP2, 30000));

        // federal: married 2'600; children 2 x 6'500; insurance 3'500 + 2 x 700;
        // second earner 50 % of 30'000 less job expenses, at most 13'400
        assertEquals(2600.0, calc.persoenlicherAbzug(p, true).getResult().getTotalBetrag(), 0.001);
        assertEquals(13000.0, calc.kinderAbzug(p, true).getResult().getTotalBetrag(), 0.001);
        assertEquals(4900.0, calc.versicherungsAbzug(p, true).getResult().getTotalBetrag(), 0.001);
        // Half of 30'000 is 15'000, and even after job expenses it stays above the cap, so the
        // result is the cap of 13'400.
        assertEquals(13400.0, calc.zweitverdienerAbzug(p, true).getResult().getTotalBetrag(), 0.001);
        // SZ: children 2 x 9'000; insurance 6'400 + 2 x 700; no married or second-earner deduction
        assertEquals(18000.0, calc.kinderAbzug(p, false).getResult().getTotalBetrag(), 0.001);
        assertEquals(7800.0, calc.versicherungsAbzug(p, false).getResult().getTotalBetrag(), 0.001);
        // Zero at SZ level for both the married and the second-earner deduction, with the same
        // parameters.
        assertEquals(0.0, calc.persoenlicherAbzug(p, false).getResult().getTotalBetrag(), 0.001);
        assertEquals(0.0, calc.zweitverdienerAbzug(p, false).getResult().getTotalBetrag(), 0.001);
    }
}
