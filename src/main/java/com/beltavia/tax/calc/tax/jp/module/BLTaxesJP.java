/*
 * Computes the BL municipal profit and capital tax of a legal entity and splits it across the
 * communities in the VGemeindeSplitJP parameter. gemeindeSteuer first derives the simple profit
 * and capital taxes once and checks every community id. It then decides whether the minimum
 * capital tax applies. For each community it scales the bases by that community's factors, applies
 * its multipliers and appends detail parts to the result in retval. The per-community amounts are
 * summed, clamped at zero and written back into params, and missing data or failed lookups end the
 * call early with an error recorded in retval.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLParameters2;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BLTaxesJP
    extends AbstractJPSteuerKalkulator
{

    private static final Logger LOGGER = Logger.getLogger(BLTaxesJP.class.getName());
    /**
     * Fixed module for this class; every rate, rounding and module-data lookup below passes it.
     */
    private static final Module kanton = Module.BL;

    /**
     * Serves both as the threshold below which the cantonal capital tax triggers the minimum case
     * and as the amount then charged, scaled by each community's capital factor.
     */
    private static final double MIN_KAPITALSTEUER_HOLDING = 100.0;
    /**
     * Rate applied directly to the reduced-rate profit base; no community multiplier is involved.
     */
    private static final double MUNICIPALITY_REDUCED_PROFITTAX_RATE = 0.00625;

    public BLTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Works on the given retval and returns it on every path. params is only extended after all
     * communities have been processed, so an early return leaves the Gp tax totals unset.
     */
    public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params) {
        try {
            int taxYear = params.getSteuerjahr();

            Besteuerungsart art = getBestuerungsArt(retval, params);

            // check, if profit base is below allowed profit base
            boolean gewinnUnterFreigrenze = false;
            boolean kapitalUnterFreigrenze = false;
            // For associations and foundations, a cantonal rate of zero from the association
            // tariffs marks a base below the exemption limit. The profit check uses the
            // rate-determining profit and the capital check uses the taxable equity. The resulting
            // flags later suppress the community profit or capital tax.
            if (this.getBetriebsTyp(retval, params) == Betriebstyp.VereinOderStiftung) {
                double steuerSatzGewinnStaat = calculateSteuersatzStaat(
                    this.getModuleData(kanton, taxYear),
                    Tarif.Reingewinn_Verein,
                    getSatzbestimmenderReingewinnStaat(retval, params),
                    kanton,
                    taxYear,
                    true);
                gewinnUnterFreigrenze = steuerSatzGewinnStaat == 0;

                double steuerSatzKapitalStaat = calculateSteuersatzStaat(
                    this.getModuleData(kanton, taxYear),
                    Tarif.Kapital_Verein,
                    getSteuerbaresEigenkapital(retval, params),
                    kanton,
                    taxYear,
                    false);
                kapitalUnterFreigrenze = steuerSatzKapitalStaat == 0;
            }

            // The participation deductions are fractions of the base: 0.3 leaves 70 % of the
            // profit or capital taxable.
            double abzugGewinn = getBeteiligungsabzugSatzGewinn(retval, params);
            double abzugKapital = getBeteiligungsabzugSatzKapital(retval, params);
            CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(this.getTaxDataProvider(), this.getLocale());
            double steuerbareTage = staatssteuerCalc.getAnzahlSteuerpflichTagen(retval, params);
            double tageimJahr = staatssteuerCalc.getTageimJahr(retval, params);
            // Share of the year that is taxable. For example, 182 taxable days out of 365 gives
            // about 0.4986. It scales the capital base here and, from 2020, the minimum community
            // capital tax; the profit base is not scaled.
            double ujFactor = steuerbareTage / tageimJahr;
            // calculate the simple taxes; the capital is scaled by the factor of taxable days in the year
            double einfacheGewinnsteuer = roundGewinn(kanton, taxYear, getSteuerbarerReingewinnStaat(retval, params) * (1.0 - abzugGewinn));
            double einfacheKapitalsteuer = roundKapital(kanton, taxYear, getSteuerbaresEigenkapital(retval, params) * (1.0 - abzugKapital) * ujFactor);

            // read the split parameter, this defines how the tax is split between communities and for each community
            // which factor needs to be applied to the tax
            JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
            // Without the split no community can be taxed, so the call stops with a
            // missing-parameter error before any part is added.
            if (splitParam == null) {
                this.addError(retval,
                    new MissingDataWarning(
                        this.getClass().getName() + ".gemeindeSteuer",
                        "std.parameter.missing",
                        this.getLocale(),
                        Gp.VGemeindeSplitJP.toString()));
                return retval;
            }
            IJPGemeindeSplit gemeinden = splitParam.getValue();
            ITaxRates rates = this.getTaxRates(taxYear);
            // Rates for the year are needed for the community registry and multipliers; without
            // them the call stops with an error.
            if (rates == null) {
                this.addError(retval,
                    new MissingDataWarning(
                        this.getClass().getName() + ".gemeindeSteuer",
                        "std.taxrates.missing.year",
                        this.getLocale(),
                        taxYear));
                return retval;
            }
            IModuleData moduleData = rates.getModuleData(kanton);
            // check correctness of gemeinde ids
            boolean isError = false;
            // Every id is checked before any tax is computed, so each unknown id gets its own
            // warning and no parts are added. Passing this check guarantees non-null vGemeinde
            // lookups in the main loop.
            for (IJPGemeindeSplit.IJPTeil part: gemeinden.getTeilen()) {
                int cId = part.getGemeindeId();
                IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
                if (vGemeinde == null) {
                    this.addWarning(
                        retval,
                        new WrongDataWarning(
                            this.getClass().getName() + ".gemeindeSteuer",
                            "tax.community.not.exists",
                            this.getLocale(),
                            new Integer(cId)));
                    isError = true;
                }
            }
            if (isError) {
                retval.setStatusError();
                return retval;
            }

            // check, if min tax for capital is applied to the communities / church tax
            boolean minSteuerCase = false;
            if (art != Besteuerungsart.OrdentlicheGesellschaft) {
                // in case of corporations, the communes apply the minimum tax on capital only if the canton applies
                // the minimum tax for capital
                double totalKapitaSteuer =
                    roundKapitalSteuer(kanton, taxYear, this.satzKapitalKap(retval, kanton, taxYear, params) * einfacheKapitalsteuer);
                if (totalKapitaSteuer < MIN_KAPITALSTEUER_HOLDING) {
                    minSteuerCase = true;
                }
            }

            // These sums include negative credit parts from the crediting model and are clamped at
            // zero after the loop.
            double gewinnSteuerSum = 0.0;
            double kapitalSteuerSum = 0.0;
            // Iterate over communities, which validity must be checked before
            for (IJPGemeindeSplit.IJPTeil part: gemeinden.getTeilen()) {
                int cId = part.getGemeindeId();
                double factorGewinn = getGemeindeFactorGewinn(retval, params, part);
                double factorKapital = getGemeindeFactorKapital(retval, params, part);
                // calculate tax base for profit and capital for every community, products have to be rounded to check
                // the minimum taxes
                double basisGewinn = Round.round05(einfacheGewinnsteuer * factorGewinn);
                // The reduced-rate base is scaled by the community's profit factor.
                double basisGewinnReduzierterSatz = Round.round05(
                    roundGewinn(kanton, taxYear, getSteuerbarerReingewinnStaatReduzierterSatz(retval, params)) * factorGewinn);
                // Capital base per community. With a simple capital tax of 1000 and a factor of
                // 0.25 it is 250 before round05.
                double basisKapital = Round.round05(einfacheKapitalsteuer * factorKapital);

                // Cannot be null here because of the id check above.
                IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);

                double fussGewinn = 0.0;
                // Holding companies keep fussGewinn at 0, so their community profit tax is 0 and
                // no profit part is booked.
                if (art != Besteuerungsart.Holdinggesellschaft) {
                    // get tax multiplicator
                    SteuerfussTyp fussType = fussTypGemeindeJur(kanton, art, false);
                    // A failed lookup is logged, recorded as an error and ends the calculation.
                    try {
                        fussGewinn = vGemeinde.getSteuerfuss(fussType) * this.fussFaktor(kanton, taxYear, fussType);
                    } catch (Throwable e) {
                        LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
                        this.addError(retval, new CalculationError(this.getClass().getName() + ".gemeindeSteuer", "error.calculating.staatsteuer.basis", this.getLocale(), e.getMessage()));
                        return retval;
                    }
                }
                double fussKapital = 0.0;
                boolean anrechnungsmodell = false;
                // In the minimum case fussKapital stays 0 and crediting stays off, because the
                // capital tax is replaced by the floor below.
                if (!minSteuerCase) {
                    // get tax multiplicator for capital
                    if (art != Besteuerungsart.OrdentlicheGesellschaft) {
                        // for companies the canton multiplicator is applied
                        fussKapital = this.satzKapitalKap(retval, kanton, taxYear, params);
                    } else {
                        SteuerfussTyp fussType = fussTypGemeindeJur(kanton, art, true);
                        try {
                            fussKapital = vGemeinde.getSteuerfuss(fussType) * this.fussFaktor(kanton, taxYear, fussType);
                        } catch (Throwable e) {
                            LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
                            this.addError(retval, new CalculationError(this.getClass().getName() + ".gemeindeSteuer", "error.calculating.staatsteuer.basis", this.getLocale(), e.getMessage()));
                            return retval;
                        }
                    }
                    // get the anrechnungsmodel
                    SteuerfussTyp fussType = SteuerfussTyp.MaxModel;
                    // A positive MaxModel value switches crediting on. A failed lookup is only
                    // logged, leaving crediting off, and the calculation continues.
                    try {
                        double tmp = vGemeinde.getSteuerfuss(fussType);
                        anrechnungsmodell = tmp > 0.0;
                    } catch (Throwable e) {
                        LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
                    }
                }
                // From 2020 crediting is off whatever the community setting.
                if (taxYear >= 2020) {
                    anrechnungsmodell = false;
                }
                // get tax (for detail calculation)
                double gewinnSteuer = 0.0;
                double kapitalSteuer = 0.0;
                // only if not below the tax base, the taxes are calculated
                if (!gewinnUnterFreigrenze) {
                    gewinnSteuer = roundStaatssteuer(kanton, taxYear, art, basisGewinn * fussGewinn);
                }
                if (!kapitalUnterFreigrenze) {
                    kapitalSteuer = roundStaatssteuer(kanton, taxYear, art, basisKapital * fussKapital);
                }
                // Computed regardless of the exemption flags, but booked only in the non-crediting
                // branch.
                double gewinnSteuerReduzierterSatz =
                    roundStaatssteuer(kanton, taxYear, art, basisGewinnReduzierterSatz * MUNICIPALITY_REDUCED_PROFITTAX_RATE);
                // Overrides any computed capital tax, even when kapitalUnterFreigrenze is set. For
                // example, a factor of 0.4 gives 40 before rounding.
                if (minSteuerCase) {
                    kapitalSteuer = roundStaatssteuer(kanton, taxYear, art, MIN_KAPITALSTEUER_HOLDING * factorKapital);
                }
                if (anrechnungsmodell) {
                    // Anrechnungsmodell: die kleinere der beiden Steuern wird an die grössere angerechnet
                    if (gewinnSteuer > 0.0) {
                        this.getGemeindeResult(retval).addTeil(
                            new GemeindesteuerKalkulationTeil(
                                Cpid.GewinnsteuerGemeinde,
                                cId,
                                basisGewinn,
                                fussGewinn,
                                gewinnSteuer));
                        gewinnSteuerSum += gewinnSteuer;
                    }
                    if (kapitalSteuer > 0.0) {
                        this.getGemeindeResult(retval).addTeil(
                            new GemeindesteuerKalkulationTeil(
                                Cpid.KapitalsteuerGemeinde,
                                cId,
                                basisKapital,
                                fussKapital,
                                kapitalSteuer));
                        kapitalSteuerSum += kapitalSteuer;
                    }
                    // Both taxes are booked first, then the smaller one is reversed by a negative
                    // part. With a profit tax of 500 and a capital tax of 200, the capital credit
                    // of -200 leaves 500 net. On a tie the capital tax is the one credited.
                    if (gewinnSteuer >= kapitalSteuer) {
                        if (kapitalSteuer > 0.0) {
                            this.getGemeindeResult(retval).addTeil(
                                new GemeindesteuerKalkulationTeil(
                                    Cpid.AnrechnungKapitalSteuer,
                                    cId,
                                    -basisKapital,
                                    fussKapital,
                                    -kapitalSteuer));
                            kapitalSteuerSum -= kapitalSteuer;
                        }
                    } else {
                        if (gewinnSteuer > 0.0) {
                            this.getGemeindeResult(retval).addTeil(
                                new GemeindesteuerKalkulationTeil(
                                    Cpid.AnrechnungGewinnsteuer,
                                    cId,
                                    -basisGewinn,
                                    fussGewinn,
                                    -gewinnSteuer));
                            gewinnSteuerSum -= gewinnSteuer;
                        }
                    }
                } else {
                    if (gewinnSteuer > 0.0) {
                        this.getGemeindeResult(retval).addTeil(
                            new GemeindesteuerKalkulationTeil(
                                Cpid.GewinnsteuerGemeinde,
                                cId,
                                basisGewinn,
                                fussGewinn,
                                gewinnSteuer));
                        gewinnSteuerSum += gewinnSteuer;
                    }
                    if (gewinnSteuerReduzierterSatz > 0.0) {
                        this.getGemeindeResult(retval).addTeil(
                            new GemeindesteuerKalkulationTeil(
                                Cpid.GewinnsteuerGemeindeReducedRate,
                                cId,
                                basisGewinnReduzierterSatz,
                                MUNICIPALITY_REDUCED_PROFITTAX_RATE,
                                gewinnSteuerReduzierterSatz));
                        gewinnSteuerSum += gewinnSteuerReduzierterSatz;
                    }
                    // From 2020, corporations and cooperatives pay at least the pro-rata minimum
                    // per community. For example, a minimum of 200 for half a year gives 100. A
                    // capital tax of 80 is then booked as a minimum part of 100 with multiplier 0.
                    // The minimum is not scaled by factorKapital, and it is booked even when the
                    // capital tax is 0.
                    Betriebstyp typ = this.getBetriebsTyp(retval, params);
                    if (((taxYear >= 2020) && (typ == Betriebstyp.KapitalgesellschaftOderGenossenschaft))) {
                        // The cast expects the BL parameters to implement IBLParameters2; a
                        // ClassCastException lands in the outer catch as a calculation error.
                        IBLParameters2 blparam = (IBLParameters2) this.getTaxRates(taxYear).getBLParameters();
                        double minGemKapSteuer = ujFactor * blparam.getMinimalKapitalsteuerGemeinde();
                        if (kapitalSteuer > minGemKapSteuer) {
                            this.getGemeindeResult(retval).addTeil(
                                new GemeindesteuerKalkulationTeil(
                                    Cpid.KapitalsteuerGemeinde,
                                    cId,
                                    basisKapital,
                                    fussKapital,
                                    kapitalSteuer));
                            kapitalSteuerSum += kapitalSteuer;
                        } else {
                            this.getGemeindeResult(retval).addTeil(
                                new GemeindesteuerKalkulationTeil(
                                    Cpid.MinKapitalsteuerGemeinde,
                                    cId,
                                    basisKapital,
                                    0.0,
                                    minGemKapSteuer));
                            kapitalSteuerSum += minGemKapSteuer;
                        }
                    } else {
                        if (kapitalSteuer > 0.0) {
                            if (minSteuerCase) {
                                // The minimum part records the floor amount as its base and the
                                // community capital factor in the multiplier slot.
                                this.getGemeindeResult(retval).addTeil(
                                    new GemeindesteuerKalkulationTeil(
                                        Cpid.MinKapitalsteuerGemeinde,
                                        cId,
                                        MIN_KAPITALSTEUER_HOLDING,
                                        factorKapital,
                                        kapitalSteuer));
                                kapitalSteuerSum += kapitalSteuer;
                            } else {
                                this.getGemeindeResult(retval).addTeil(
                                    new GemeindesteuerKalkulationTeil(
                                        Cpid.KapitalsteuerGemeinde,
                                        cId,
                                        basisKapital,
                                        fussKapital,
                                        kapitalSteuer));
                                kapitalSteuerSum += kapitalSteuer;
                            }
                        }
                    }
                }
            } // foreach gemeinde

            // Credit parts can drive a sum below zero; the stored totals never go negative.
            if (gewinnSteuerSum < 0.0) {
                gewinnSteuerSum = 0.0;
            }
            if (kapitalSteuerSum < 0) {
                kapitalSteuerSum = 0.0;
            }

            params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSum));
            params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, kapitalSteuerSum));
            // save the total tax in the toplevel parameter Gp_Gemeindesteuer
            params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));
            return retval;
        } catch (Exception e) {
            this.addError(
                retval,
                new CalculationError(
                    this.getClass().getName() + ".gemeindeSteuer",
                    "error.calculating.staatsteuer.basis",
                    this.getLocale(),
                    e.getMessage()));
            return retval;
        }

    }

    /**
     * Returns the profit taxed at the reduced rate, or 0 when the parameter is absent; retval is
     * not used.
     */
    private double getSteuerbarerReingewinnStaatReduzierterSatz(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params) {
        double steuerbarerReingewinnReducedrate = 0;
        // read the profit taxed at the reduced rate, if given
        AmountParameter steuerbarerReingewinnReducedratePar = params
            .get(Gp.GewinnBesteuerungZumReduziertenSatz, AmountParameter.class);
        if (steuerbarerReingewinnReducedratePar != null) {
            steuerbarerReingewinnReducedrate = steuerbarerReingewinnReducedratePar.getValue();
        }
        return steuerbarerReingewinnReducedrate;
    }

}
