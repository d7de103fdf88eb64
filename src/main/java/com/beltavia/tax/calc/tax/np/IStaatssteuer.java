/*
 * Declares the state-level income and wealth tax calculations for natural persons. Each method
 * takes the calculation parameters and returns an IMethodResult that carries the status, the
 * warnings and an ISteuerKalkulation. getTarif picks the tariff, with isCapital choosing between
 * wealth and income.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Tarif;

/**
 * Cantonal (state) income and wealth tax of natural persons.
 */
public interface IStaatssteuer
{
    /**
     * @param isCapital true for the wealth tariff, false for the income tariff.
     */
    IMethodResult<Tarif> getTarif(IParameters params, boolean isCapital);

    IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(IParameters params);

    IMethodResult<ISteuerKalkulation> einfacheEinkommenssteuerStaat(IParameters params);

    IMethodResult<ISteuerKalkulation> vermoegenssteuerStaat(IParameters params);

    IMethodResult<ISteuerKalkulation> einfacheVermoegenssteuerStaat(IParameters params);

    IMethodResult<ISteuerKalkulation> einfacheStaatssteuer(IParameters params);

    IMethodResult<ISteuerKalkulation> staatssteuer(IParameters params);
}
