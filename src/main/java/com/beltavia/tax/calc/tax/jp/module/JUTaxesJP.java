/*
 * Computes state and municipal tax of legal persons for module JU. The state method builds the tax
 * from basisStaatsSteuer and the module Steuerfuss for the taxation type, books a simple capital
 * tax as a separate part, and stores the total in params. The municipal method recomputes the
 * simple state tax with CHStaatssteuerJP. It splits each profit or minimum part over the
 * municipalities of the split by their share of taxable net profit, and splits the capital tax by
 * their share of taxable equity. Params serve as both input and output, and the municipal method
 * needs the split parameter Gp.VGemeindeSplitJP.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.calc.tax.jp.GemeindeFuss;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerKalkulationTeilKategorie;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JUTaxesJP extends AbstractJPSteuerKalkulator {

    private static final Logger LOGGER = Logger.getLogger(JUTaxesJP.class.getName());

    /**
     * Module key used for every rate, Steuerfuss and municipality lookup in this class.
     */
    private static final Module kanton = Module.JU;

    public JUTaxesJP(final ITaxDataProvider taxDataProvider, final Locale locale) {
        super(taxDataProvider, locale);
    }


    /**
     * A TaxCalculationException from a step in the try block adds an error and leaves
     * Gp.Staatssteuer unwritten; parts already booked stay in retval.
     */
    public IMethodResult<ISteuerKalkulation> staatsSteuerNotOrdentlicheGesellschaft(final MethodResult<ISteuerKalkulation> retval, final int taxYear, final IParameters params) {
        IMethodResult<ISteuerKalkulation> basisCalculation = null;
        try {
            basisCalculation = basisStaatsSteuer(retval, kanton, taxYear, params);
            // Warnings of the basis calculation are copied into retval so the caller sees them
            // with the final result.
            retval.getWarnings().add(basisCalculation.getWarnings());
            final Besteuerungsart art = getBestuerungsArt(retval, params);
            final ITaxRates rates = getTaxRates(taxYear);
            // State Steuerfuss of the module for the taxation type, which collectStaatssteuerParts
            // applies to the basis parts.
            final double fuss = rates.getModuleSteuerfussJP(kanton, art);
            collectStaatssteuerParts(retval, kanton, taxYear, basisCalculation, art, fuss, params);
            final double einfacheKapitalSteuer = einfacheKapitalsteuerStaat(retval, kanton, taxYear, params);
            if (einfacheKapitalSteuer > 0) {
                // The capital tax is booked with itself as basis and a rate of 1, so the
                // Steuerfuss is not applied: 1200 gives a part of 1200 at rate 1. A zero or
                // negative amount books no part and sets no parameter.
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KapitalsteuerStaat, einfacheKapitalSteuer, 1, einfacheKapitalSteuer));
                params.add(new AmountParameter(Gp.KapitalsteuerStaat, einfacheKapitalSteuer));
            }
            // Runs after the capital part is added, so the stored total includes it.
            params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
        } catch (final TaxCalculationException e) {
            addError(retval, new CalculationError(this.getClass().getName() + ".staatsSteuerNotOrdentlicheGesellschaft", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
        }
        return retval;
    }

    /**
     * Ends early with an error when the split parameter or the rates are missing, and with error
     * status when a municipality of the split is unknown. Otherwise it books one part per state
     * part and municipality, one capital part per municipality, and writes the sums to params.
     */
    public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerNotOrdentlicheGesellschaft(final MethodResult<IGemeindesteuerKalkulation> retval, final int taxYear, final IParameters params) {
        try {
            final Besteuerungsart art = getBestuerungsArt(retval, params);

            final CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
            // The basis comes from a fresh CHStaatssteuerJP calculation on params, not from the
            // result of the state method.
            final IMethodResult<ISteuerKalkulation> basisSteuer = staatssteuerCalc.totalEinfacheSteuerStaat(params);
            final GemeindeFuss gf = new GemeindeFuss(false, 0);
            final boolean singleFuss = gf.isSignleFuss;
            final double fuss = gf.fuss;
            // The split is read from params right after this call; a null lookup ends the method
            // with a missing-data error.
            getGemeindeSplit(params);
            JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
            if (splitParam == null) {
                addError(retval, new MissingDataWarning(this.getClass().getName() + ".gemeindeSteuer", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitJP.toString()));
                return retval;
            }
            final IJPGemeindeSplit gemeinden = splitParam.getValue();

            final ITaxRates rates = getTaxRates(taxYear);
            if (rates == null) {
                addError(retval, new MissingDataWarning(this.getClass().getName() + ".gemeindeSteuer", "std.taxrates.missing.year", getLocale(), taxYear));
                return retval;
            }
            final IModuleData moduleData = rates.getModuleData(kanton);
            boolean isError = false;
            // All parts are checked before returning, so every unknown municipality gets its own
            // warning; the later loops then use the looked-up municipality without a null check.
            for (final IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                final int cId = part.getGemeindeId();
                final IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
                if (vGemeinde == null) {
                    addWarning(retval, new WrongDataWarning(this.getClass().getName() + ".gemeindeSteuer", "tax.community.not.exists", getLocale(), new Integer(cId)));
                    isError = true;
                }
            }
            if (isError) {
                retval.setStatusError();
                return retval;
            }


            // The simple capital tax is computed once here and is the whole capital sum split in
            // the last loop; capital parts of the basis are skipped below, so capital enters only
            // through this amount.
            final double einfacheKapitalSteuer = einfacheKapitalsteuerStaat(retval, kanton, taxYear, params);
            double gewinnSteuerSum = 0.0;
            double kapitalSteuerSum = einfacheKapitalSteuer;
            // Because credit parts are skipped too, isAnrechnung is false whenever a part reaches
            // isAccountableAmmount, and isKapital is false when passed to fussTypGemeindeJur.
            for (final ISteuerKalkulationTeil steuerTeil : basisSteuer.getResult().getKalkulationsDetails()) {
                final boolean isKapital = steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Kapital;
                final boolean isAnrechnung = steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;
                if (isAnrechnung || isKapital) {
                    continue;
                }
                for (final IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                    final int cId = part.getGemeindeId();
                    final double basisBetrag = steuerTeil.getSteuerBetrag();
                    final IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
                    double fussGemeinde = 0;
                    if (singleFuss) {
                        fussGemeinde = fuss;
                    } else {
                        final SteuerfussTyp fussType = fussTypGemeindeJur(kanton, art, isKapital);
                        // On any failure the failure is logged, an error is recorded and the
                        // calculation stops.
                        try {
                            // The municipal rate is the municipality's Steuerfuss of that type
                            // times the module factor for the year.
                            fussGemeinde = vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType);
                        } catch (final Throwable e) {
                            LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
                            addError(retval, new CalculationError(this.getClass().getName() + ".gemeindeSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
                            // Parts booked for earlier municipalities stay in retval, and none of
                            // the sums is written to params.
                            return retval;
                        }

                    }
                    double factor = 0;
                    // The state part is weighted by the municipality's share of taxable net
                    // profit. With a total of 0 the weight comes from getSimpleGemeindeWeight
                    // instead, which also avoids dividing by zero. Example: a total of 100000 and
                    // a share of 25000 give 0.25. A part of 8000 then has teilBasis 2000, and a
                    // rate of 1.5 gives 3000 before Round.round05.
                    final double total = getSteuerbarerReingewinnStaat(retval, params);
                    final double gemeindePart = getSteuerbarerReingewinnStaat(retval, params, part);
                    if (total != 0) {
                        factor = gemeindePart / total;
                    } else {
                        factor = JPSteuerrechner.getSimpleGemeindeWeight(params);
                    }

                    final double teilBasis = basisBetrag * factor;
                    final double steuerBetrag = Round.round05(teilBasis * fussGemeinde);
                    double effectiveSatz = 0;
                    // The effective rate is the rounded amount over the base, 3000 / 2000 = 1.5 in
                    // the example; a zero base leaves it at 0.
                    if (teilBasis != 0) {
                        effectiveSatz = steuerBetrag / teilBasis;
                    }
                    Cpid cpid = steuerTeil.getId();
                    // State part IDs become municipal ones, and both profit IDs map to
                    // GewinnsteuerGemeinde; any other ID keeps its state value and is logged.
                    switch (cpid) {
                        case GewinnsteuerStaat:
                            cpid = Cpid.GewinnsteuerGemeinde;
                            break;
                        case EinfacheGewinnsteuerStaat:
                            cpid = Cpid.GewinnsteuerGemeinde;
                            break;
                        case MindestSteuerStaat:
                            cpid = Cpid.MindestSteuerGemeinde;
                            break;
                        case AnrechnungGewinnsteuer:
                            break;
                        case AnrechnungMindestSteuer:
                            break;
                        default:
                            LOGGER.info("Cpid not converted in GemeindeSteuer JP: " + cpid.toString());
                            break;
                    }

                    // Only booked profit and minimum amounts count toward gewinnSteuerSum; parts
                    // with other IDs are booked but not summed.
                    if (isAccountableAmmount(steuerBetrag, isAnrechnung, params)) {
                        getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(cpid, cId, teilBasis, effectiveSatz, steuerBetrag));
                        switch (cpid) {
                            case GewinnsteuerGemeinde:
                                gewinnSteuerSum += steuerBetrag;
                                break;
                            case MindestSteuerGemeinde:
                                gewinnSteuerSum += steuerBetrag;
                                break;
                        }
                    }
                }
            }
            // The capital sum is split by each municipality's share of taxable equity, with the
            // same zero-total fallback, and booked at rate 1. Example: 900 with shares of 1/3 and
            // 2/3 gives 300 and 600. Nothing is booked when the sum is not positive.
            for (final IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                final int cId = part.getGemeindeId();
                final double total = getSteuerbaresEigenkapital(retval, params);
                final double gemeindePart = getSteuerbaresEigenkapital(retval, params, part);
                double factor = 0;
                if (total != 0) {
                    factor = gemeindePart / total;
                } else {
                    factor = JPSteuerrechner.getSimpleGemeindeWeight(params);
                }
                if (kapitalSteuerSum > 0) {
                    final double kapitalSteuerTeil = kapitalSteuerSum * factor;
                    getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(Cpid.KapitalsteuerGemeinde, cId, kapitalSteuerTeil, 1, kapitalSteuerTeil));
                }
            }
            // Clamped so a negative profit sum is stored as 0.
            if (gewinnSteuerSum < 0) {
                gewinnSteuerSum = 0;
            }
            params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSum));
            params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, kapitalSteuerSum));
            // The total includes the capital parts added in the previous loop.
            params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));

        } catch (final Exception e) {
            // Any other exception is reported as an error, and parts already booked remain.
            addError(retval, new CalculationError(this.getClass().getName() + ".gemeindeSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
        }
        return retval;
    }

}
