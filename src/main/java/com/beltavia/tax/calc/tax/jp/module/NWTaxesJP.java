/*
 * Computes the state tax of legal persons for module NW and a minimum tax on property located
 * there. Depending on the taxation type, the state method either runs the basis-and-Steuerfuss
 * path of collectStaatssteuerParts or builds the tax from the simple profit and capital tax of
 * JPSteuerrechner. It stores the amounts in params. The property method adds a minimum tax part
 * only from 2020 on, using a rate from the year's nw parameters.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;
import java.util.Map;

/**
 * Berechnungen
 * Jahressteuern NW
 *
 */
public class NWTaxesJP extends AbstractJPSteuerKalkulator {


    /**
     * Module key for all rate lookups in this class.
     */
    private static final Module kanton = Module.NW;

    public NWTaxesJP(final ITaxDataProvider taxDataProvider, final Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Berechnet die Staatssteuer abhängig von der Besteuerungsart
     */
    public IMethodResult<ISteuerKalkulation> staatsSteuer(MethodResult<ISteuerKalkulation> retval, final int taxYear, final IParameters params) {

        // A TaxCalculationException from a step in the try block ends the method with an error,
        // and Gp.Staatssteuer is then not written.
        try {
            final Besteuerungsart art = getBestuerungsArt(retval, params);
            final ITaxRates rates = getTaxRates(taxYear);
            final double fuss = rates.getModuleSteuerfussJP(kanton, art);

            // Licence-box and ordinary companies take the basis path; every other taxation type
            // takes the simple-tax path in the default branch.
            switch (art) {
                case Lizenzboxgesellschaft:
                case OrdentlicheGesellschaft:
                    // The result of getBasisBetrag, which may be retval itself after a failure, is
                    // handed to collectStaatssteuerParts.
                    IMethodResult<ISteuerKalkulation> basisBetrag = getBasisBetrag(retval, taxYear, params);
                    
                    collectStaatssteuerParts(retval, kanton, taxYear, basisBetrag, art, fuss, params);
                    params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
                    break;
                default:
                    JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());
                    // Warnings of both simple-tax calculations go straight into retval's warnings.
                    double gewinnSteuerBase = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitaSteuerBase = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());

                    if (art == Besteuerungsart.Domizilgesellschaft || art == Besteuerungsart.GemischteGesellschaft || art == Besteuerungsart.Verwaltungsgesellschaft) {
                        // Kapitalsteuer für Domizil-, gemischte und Verwaltungsgesellschaften auf 10'000 begrenzen
                        kapitaSteuerBase = Math.min(kapitaSteuerBase, 10000);
                    }
                    // Only the profit tax is scaled by the Steuerfuss and rounded: a base of 20000
                    // at a Steuerfuss of 1.2 gives 24000 before roundStaatssteuer. The capital tax
                    // is booked at rate 1, so a capped base of 10000 stays 10000.
                    double gewinnSteuerStaat = roundStaatssteuer(kanton, taxYear, art, gewinnSteuerBase * fuss);

                    // Profit and capital amounts are always written to params, as 0 when not
                    // positive, while a part is booked only for a positive amount.
                    if (gewinnSteuerStaat > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerStaat, gewinnSteuerBase, fuss, gewinnSteuerStaat));
                        params.add(new AmountParameter(Gp.GewinnsteuerStaat, gewinnSteuerStaat));
                    } else {
                        params.add(new AmountParameter(Gp.GewinnsteuerStaat, 0.0));
                    }
                    if (kapitaSteuerBase > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KapitalsteuerStaat, kapitaSteuerBase, 1.0, kapitaSteuerBase));
                        params.add(new AmountParameter(Gp.KapitalsteuerStaat, kapitaSteuerBase));
                    } else {
                        params.add(new AmountParameter(Gp.KapitalsteuerStaat, 0.0));
                    }

            }
            // Total over all booked parts, written after either path.
            params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
        } catch (final TaxCalculationException e) {
            addError(retval, new CalculationError(this.getClass().getName() + ".staatsSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
            return retval;

        }
        return retval;
    }

    /**
     * Berechnet die Minimalsteuer auf den in NW gelegenen Grundstücken.
     */
    public MethodResult<ISteuerKalkulation> minimalSteuerGrundstuecke(final MethodResult<ISteuerKalkulation> retval, final IParameters params) {
        // The tax year comes from params; a missing year ends the method with an error.
        int taxYear;
        try {
            taxYear = params.getSteuerjahr();
        } catch (final MissingDataException e1) {
            addError(retval, new MissingDataWarning(getClass().getName() + ".minimalSteuerGrundstuecke", "std.parameter.missing", getLocale(), e1.getParameter().toString()));
            return retval;
        }       
        if (taxYear < 2020) {
            // vor 2020 keine Minimalsteuer auf Grundstücken
            return retval;
        }

        // A valuation of 0 or less books nothing and records no error.
        final double grundstueckBewertung = getGrundstueckBewertung(retval, params);
        try {
            if (grundstueckBewertung > 0) {
                final ITaxRates rates = getTaxRates(taxYear);
                // The rate must be a Double under jp.minPropertyTaxRate in the year's nw
                // parameters, or a missing-rates error ends the method. Example: a valuation of
                // 2000000 at 0.001 gives 2000.
                Map<String,Object> nwParams = rates.getParameters("nw");
                if (nwParams != null && nwParams.get("jp.minPropertyTaxRate") instanceof Double ) {
                    double satz = (Double)nwParams.get("jp.minPropertyTaxRate");
                    double steuerBetrag = Round.round05(grundstueckBewertung * satz);
                    if (steuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, grundstueckBewertung, satz, steuerBetrag));
                    }
                } else {
                    addError(retval, new MissingDataWarning(getClass().getName() + ".minimalSteuerGrundstuecke", "std.taxrates.missing.year", getLocale(), taxYear));
                    return retval;
                }
                
            }
        } catch (Exception e) {
            // Any exception in the rate lookup or booking is recorded as an error together with
            // the tax year.
            addError(retval, new MissingDataWarning(getClass().getName() + ".minimalSteuerGrundstuecke", "error.calculating.minimalSteuerGrundstuecke", getLocale(), taxYear));

        }

        return retval;
    }

    /**
     * Wraps basisStaatsSteuer: when it throws, an error is added and retval itself is returned in
     * place of the basis result.
     */
    private IMethodResult<ISteuerKalkulation> getBasisBetrag(MethodResult<ISteuerKalkulation> retval, final int taxYear, final IParameters params) {
        IMethodResult<ISteuerKalkulation> basisBetrag = null;
        try {
            basisBetrag = basisStaatsSteuer(retval, kanton, taxYear, params);
        } catch (final TaxCalculationException e) {
            addError(retval, new CalculationError(this.getClass().getName() + ".staatsSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
            return retval;
        }
        return basisBetrag;
    }

}
