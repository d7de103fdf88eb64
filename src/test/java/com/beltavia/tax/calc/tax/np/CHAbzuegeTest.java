package com.beltavia.tax.calc.tax.np;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.calc.tools.DefaultTaxDataProvider;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Deductions (job E6) with the 2020 federal and SZ constants.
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
        p.add(new AmountParameter(Gp.EinkommenHaupterwerbUnselbstP1, 200000));
        assertEquals(4000.0, calc.berufsauslagenP1(p, false).getResult().getTotalBetrag(), 0.001);
    }
}
