/*
 * Computes the BS property tax of a legal entity. grundstuekSteuer reads the tax year and the
 * property valuation and passes the valuation through trim1000. It then multiplies the valuation
 * by the cantonal property tax rate and adds one result part when the rounded amount is positive.
 * A missing tax year or missing rates are recorded as MissingDataWarning errors, and retval is
 * returned in every case.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;

public class BSTaxesJP
    extends AbstractJPSteuerKalkulator
{
    public BSTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    public MethodResult<ISteuerKalkulation> grundstuekSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params) {
        int taxYear;
        try {
            // Without the tax year no rates can be found, so the method stops before reading the
            // valuation.
            taxYear = params.getSteuerjahr();
        } catch (MissingDataException e) {
            this.addError(
                retval,
                new MissingDataWarning(
                    this.getClass().getName() + ".grundstuekSteuer",
                    "std.parameter.missing",
                    this.getLocale(),
                    e.getParameter().toString()));
            return retval;
        }
        double grundstueckBewertung = getGrundstueckBewertung(retval, params);
        grundstueckBewertung = Round.trim1000(grundstueckBewertung);
        try {
            // A zero or negative valuation adds no part and skips the rate lookup, so missing
            // rates only surface when there is something to tax.
            if (grundstueckBewertung > 0) {
                double satz = this.getTaxRates(taxYear).getBSParameters().getGrundstuecksteuerSatz();
                // For example, a valuation of 250000 at a rate of 0.002 gives a product of 500,
                // which is then passed through round05.
                double steuerBetrag = Round.round05(grundstueckBewertung * satz);
                if (steuerBetrag > 0) {
                    this.getResult(retval).addTeil(
                        new SteuerKalkulationTeil(Cpid.Grundstuecksteuer, grundstueckBewertung, satz, steuerBetrag));
                }
            }
        } catch (TaxCalculationException e) {
            // A failing rate lookup is reported as missing rates for the year; no part is added.
            this.addError(
                retval,
                new MissingDataWarning(
                    this.getClass().getName() + ".grundstuekSteuer",
                    "std.taxrates.missing.year",
                    this.getLocale(),
                    taxYear));
        }
        return retval;
    }

}
