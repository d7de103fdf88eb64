/*
 * Shows how CHSozialabzuege reports missing parameters. A missing tax year ends the call with
 * status Error, while missing personal data only adds a warning and the calculation still writes
 * its result. Both paths work with a null data provider.
 */
package com.beltavia.tax.calc.tax.np;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.CalculationStatus;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.parameters.NumberParameter;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * A missing parameter gives its warning, with the text of the "warnings" bundle.
 */
class MissingParameterWarningTest
{
    private final CHSozialabzuege calc = new CHSozialabzuege(null, Locale.GERMAN);

    @Test
    void missingTaxYearStopsTheCalculation()
    {
        Parameters params = new Parameters();
        // Sets the module only, with no year, so the warning text names the tax year parameter.
        params.setModule(Module.SZ);

        IMethodResult<?> result = calc.getKinderAnzahl(params);

        assertEquals(CalculationStatus.Error, result.getStatus());
        Warning warning = result.getWarnings().get(0);
        assertEquals("std.parameter.missing", warning.getId());
        assertEquals("Parameter Steuerjahr fehlt.", warning.getWarningText());
    }

    @Test
    void missingPersonalDataOnlyWarns()
    {
        Parameters params = new Parameters();

        IMethodResult<Double> result = calc.getGewichteteKinderAnzahl(params);

        assertEquals(CalculationStatus.Warning, result.getStatus());
        assertEquals("Parameter PersoenlicheDaten fehlt.", result.getWarnings().get(0).getWarningText());
        // The method also stores its weighted child count in params, here 0.0 because no children
        // are known.
        assertEquals(0.0, params.get(Gp.AnzahlKinderGewichtet, NumberParameter.class).getValue());
    }
}
