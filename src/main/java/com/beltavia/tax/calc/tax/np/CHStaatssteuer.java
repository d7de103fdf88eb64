/*
 * Computes cantonal state income tax and wealth tax for natural persons. The canton module and tax
 * year come from a shared IParameters list, and each result is itemized with warnings. Each tax
 * runs in two stages. The simple tax is built from tariff tables, qualified participations and
 * canton rounding rules. The full tax then rescales the simple parts by the cantonal multiplier,
 * with the last part absorbing rounding differences. Several cantons are handed to module classes
 * that receive this instance so they can reuse its rounding, multiplier and splitting helpers.
 * Methods write defaults, the chosen tariff and every computed total back into params, so later
 * calls see them.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.module.AITaxes;
import com.beltavia.tax.calc.tax.np.module.BLTaxes;
import com.beltavia.tax.calc.tax.np.module.BSTaxes;
import com.beltavia.tax.calc.tax.np.module.GETaxes;
import com.beltavia.tax.calc.tax.np.module.NETaxes;
import com.beltavia.tax.calc.tax.np.module.VSTaxes;
import com.beltavia.tax.calc.tax.np.module.ZHTaxes;
import com.beltavia.tax.calc.tools.BeteiligungUtils;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IFRParameters;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Keeps no state of its own besides the logger. Every calculation method builds a fresh
 * MethodResult and writes its intermediate values into the IParameters passed in, so that list
 * carries everything shared between the simple tax, full tax, tariff and splitting steps of one
 * calculation.
 */
public class CHStaatssteuer extends AbstractSteuerKalkulator implements IStaatssteuer
{
    private static final Logger LOGGER = Logger.getLogger(CHStaatssteuer.class.getName());

    /**
     * Creates a new instance using the default locale.
     * @param taxDataProvider The tax data provider.
     */
    public CHStaatssteuer(final ITaxDataProvider taxDataProvider)
    {
        super(taxDataProvider);
    }

    /**
     * Creates a new instance.
     * @param taxDataProvider The tax data provider.
     * @param locale The locale to use.
     */
    public CHStaatssteuer(final ITaxDataProvider taxDataProvider, final Locale locale)
    {
        super(taxDataProvider, locale);
    }

    /**
     * Berechnet/ Ermittelt den Tarif
     * @param params ParameterListe
     * @param isCapital true, wenn der Tarif fuer Vermoegen ermittelt werden soll
     * @return Ermitteltes Resultat
     */
    @Override
    public IMethodResult<Tarif> getTarif(final IParameters params, boolean isCapital)
    {
        // The tariff depends on the canton and, for some cantons, on family status. LU, ZG, AR,
        // JU, BE and TI use a fixed wealth base tariff but choose between the income base and
        // family tariff via doppelTarifKalkulieren. BS uses that choice for both income and
        // wealth, and ZH delegates to its module. The other listed cantons always get the base
        // tariff of the requested kind.
        Tarif t = null;
        MethodResult<Tarif> retval = new MethodResult<Tarif>();
        Module kanton;
        int taxYear;
        try
        {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e)
        {
            // Without canton or year no tariff can be chosen, so the result carries only an error,
            // no tariff, and nothing is stored in params.
            addError(
                retval,
                new MissingDataWarning(getClass().getName() + ".getTarif", "std.parameter.missing", getLocale(), e.getParameter()
                    .toString()));
            return retval;
        }

        switch (kanton)
        {
            case LU:
            case ZG:
            case AR:
            case JU:
            case BE:
            case TI:
                if (isCapital)
                {
                    t = Tarif.VermoegenGrundtarif;
                }
                else
                {
                    t = doppelTarifKalkulieren(isCapital, params, retval.getWarnings());
                }
                break;
            case GL:
            case NW:
            case UR:
            case FR:
            case SO:
            case GR:
            case AI:
            case OW:
            case SZ:
            case SG:
            case AG:
            case VD:
            case TG:
            case SH:
            case GE:
            case NE:
            case VS:
                t = isCapital ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                break;
            case BS:
                t = doppelTarifKalkulieren(isCapital, params, retval.getWarnings());
                break;
            case BL:
                t = isCapital ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                break;
            case ZH:
                // ZH derives its tariff in its own module, which adds its warnings straight into
                // retval. Any warning raised there therefore marks the whole result with warning
                // status.
                ZHTaxes zh = new ZHTaxes(getTaxDataProvider(), getLocale());
                t = zh.getTarif(taxYear, isCapital, params, retval.getWarnings());
                if (retval.getWarnings().size() > 0)
                {
                    retval.setStatusWarning();
                }
                break;
            case FL:
                t = isCapital ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                break;
        }

        // A canton that no case handles leaves t null. It then falls back to the base tariff of
        // the requested kind with a warning rather than failing, so the tax steps that follow
        // still find a tariff id.
        if (t == null)
        {
            addWarning(retval, new MissingDataWarning(getClass().getName() + ".getTarif", "std.tarif.unrecognized.kanton.code",
                getLocale(), kanton.toString()));
            retval.setResult(isCapital ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif);
            t = isCapital ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
        }
        retval.setResult(t);
        // Storing the id under TarifVermoegen or TarifEinkommen lets einfacheEinkommenssteuerStaat
        // and einfacheVermoegenssteuerStaat reuse this tariff instead of calling getTarif again.
        Gp paramId = isCapital ? Gp.TarifVermoegen : Gp.TarifEinkommen;
        params.add(new IntegerParameter(paramId, t.getId()));
        return retval;
    }

    @Override
    public IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(final IParameters params)
    {
        // The simple tax is computed first and then scaled. For cantons that
        // einfacheEinkommenssteuerStaat handles itself, it already runs the two-argument variant
        // on the same result before returning. Gp.EinkommenssteuerStaat is therefore written into
        // params twice from identical inputs.
        return einkommenssteuerStaat(params, einfacheEinkommenssteuerStaat(params));
    }

    public IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(final IParameters params,
                                                                   final IMethodResult<ISteuerKalkulation> simpleIncomeTax)
    {
        // Only a successful simple tax is scaled. Otherwise the failed result is returned with its
        // errors, and its total is still recorded. The simple methods of this class set an empty
        // SteuerKalkulation before any early return, so a total is available even then.
        if (simpleIncomeTax.isSucceeded())
        {
            MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
            retval.setResult(new SteuerKalkulation());
            retval.getWarnings().add(simpleIncomeTax.getWarnings());

            Module kanton;
            int taxYear;
            double steuerfuss;
            try
            {
                kanton = params.getModule();
                taxYear = params.getSteuerjahr();
                // A missing canton or year stops here with an error. steuerfuss and the fuss read
                // again in the default branch both come from getKantonalSteuerfuss with the same
                // params.
                steuerfuss = getKantonalSteuerfuss(params, retval.getWarnings());
            }
            catch (MissingDataException e)
            {
                addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
                return retval;
            }

            switch (kanton)
            {
                // For GE the simple income tax already is the final state tax, so its total is
                // recorded and the simple result is returned unchanged.
                case GE:
                    params.add(new AmountParameter(Gp.EinkommenssteuerStaat, simpleIncomeTax.getResult().getTotalSteuerBetrag()));
                    return simpleIncomeTax;
                case VS:
                    // VS receives the fresh retval, which already holds the simple tax warnings,
                    // and builds the full tax in its module.
                    VSTaxes vs = new VSTaxes(getTaxDataProvider(), getLocale());
                    return vs.einkommenssteuerStaat(params, retval, this);
                case BS:
                    return new BSTaxes(getTaxDataProvider(), getLocale()).einkommensteuerStaat(params, simpleIncomeTax, this);
                default:
                {
                    try
                    {
                        // The target total is the simple total times the multiplier, rounded for
                        // the canton, minus the child deduction. Every part but the last is scaled
                        // and rounded on its own, and the last part takes the remainder, so
                        // per-part rounding cannot move the total away from the target. Example:
                        // simple parts 1000 and 500, multiplier 1.2, target 1800, deduction 300
                        // gives 1500. The first part becomes 1200, the deduction part -300, and
                        // the last part 1500 - 900 = 600. This assumes the total is the sum of the
                        // added parts.
                        double fuss = getKantonalSteuerfuss(params, retval.getWarnings());
                        double kinderAbzug = getEinkommenssteuerKinderAbzug(kanton, taxYear, params, retval.getWarnings());
                        double targetAmount = roundStaatssteuer(simpleIncomeTax.getResult().getTotalSteuerBetrag() * fuss, kanton);
                        // The deduction is capped at the scaled tax so the state tax cannot become
                        // negative. For example, a tax of 400 against a deduction of 600 uses a
                        // deduction of 400 and leaves a target of 0.
                        if (kinderAbzug > targetAmount)
                        {
                            kinderAbzug = targetAmount;
                        }
                        targetAmount -= kinderAbzug;

                        final List<ISteuerKalkulationTeil> parts = simpleIncomeTax.getResult().getKalkulationsDetails();
                        if (parts.size() > 1)
                        {
                            for (int i = 0; i < parts.size() - 1; ++i)
                            {
                                ISteuerKalkulationTeil part = parts.get(i);
                                double newRate = trimEinkommenSatz(part.getSatz() * steuerfuss, kanton);
                                double newAmount = roundEinkommenssteuer(part.getSteuerBetrag() * steuerfuss, kanton);
                                getResult(retval).addTeil(
                                    new SteuerKalkulationTeil(part.getId(), part.getBasisBetrag(), newRate, newAmount));
                            }
                        }

                        // The deduction part has a rate of 1.0 and a negative base and amount. It
                        // is added before the last part, so the remainder computed for the last
                        // part already accounts for it.
                        if (kinderAbzug > 0.0)
                        {
                            getResult(retval).addTeil(
                                new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug, -kinderAbzug, 1.0, -kinderAbzug));
                        }
                        if (parts.size() > 0)
                        {
                            final double newBaseAmount = parts.get(parts.size() - 1).getBasisBetrag();
                            final Cpid lastId = parts.get(parts.size() - 1).getId();
                            final double newAmount = targetAmount - retval.getResult().getTotalSteuerBetrag();
                            double newRate = 0.0;
                            // A last part with a zero base would divide by zero. Its rate
                            // therefore stays 0, while its amount still carries the remainder
                            // needed to reach the target.
                            if (newBaseAmount != 0.0)
                            {
                                newRate = trimEinkommenSatz(newAmount / newBaseAmount, kanton);
                            }
                            getResult(retval).addTeil(new SteuerKalkulationTeil(lastId, newBaseAmount, newRate, newAmount));
                        }
                    }
                    catch (MissingDataException e)
                    {
                        addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat",
                            "std.parameter.missing", getLocale(), e.getParameter().toString()));
                        return retval;
                    }
                    catch (TaxCalculationException e)
                    {
                        // The TaxCalculationException comes from getTaxRates inside the child
                        // deduction lookup when no rate table exists for the year. It is reported
                        // as missing tax rates for that year.
                        addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat",
                            "std.taxrates.missing.year", getLocale(), taxYear));
                        return retval;
                    }
                    // The final income state tax is stored under Gp.EinkommenssteuerStaat, where
                    // staatssteuer and other steps read it.
                    params.add(new AmountParameter(Gp.EinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
                    return retval;
                }
            }
        }
        else
        {
            params.add(new AmountParameter(Gp.EinkommenssteuerStaat, simpleIncomeTax.getResult().getTotalSteuerBetrag()));
            return simpleIncomeTax;
        }
    }

    /**
     * A public wrapper around the private deduction lookup. It turns missing canton, year or rate
     * data into errors on the result instead of exceptions, and its value is 0 for every canton
     * except NE.
     */
    public IMethodResult<Double> getEinkommenssteuerKinderAbzug(final IParameters params)
    {
        MethodResult<Double> retval = new MethodResult<Double>();
        // Declared before the try so the TaxCalculationException handler can name the year in its
        // error message.
        int taxYear = 0;
        try
        {
            Module kanton = params.getModule();
            taxYear = params.getSteuerjahr();
            double abzug = getEinkommenssteuerKinderAbzug(kanton, taxYear, params, retval.getWarnings());
            retval.setResult(abzug);
        }
        catch (MissingDataException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".getEinkommenssteuerKinderAbzug",
                "std.parameter.missing", getLocale(), e.getParameter().toString()));

        }
        catch (TaxCalculationException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".getEinkommenssteuerKinderAbzug",
                "std.taxrates.missing.year", getLocale(), taxYear));
        }
        return retval;
    }

    /**
     * Only NE, for tax years above the threshold in the code, gets a child deduction from the
     * state income tax. Every other canton and year returns 0.
     */
    private double getEinkommenssteuerKinderAbzug(final Module kanton,
                                                  int taxYear,
                                                  final IParameters params,
                                                  final WarningsCollection warnings) throws MissingDataException,
            TaxCalculationException
    {
        double retval = 0.0;
        switch (kanton)
        {
            case NE:
                if (taxYear > 2013)
                {
                    // An explicit cantonal child factor from the input takes precedence over the
                    // count derived from the personal data. A factor present without a value
                    // counts as 0 children, so no deduction is granted.
                    NumberParameter inputParam = params.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
                    final double kinderCount;
                    if (inputParam == null)
                    {
                        kinderCount = getKinderAnzahl(params, warnings);
                    }
                    else
                    {
                        kinderCount = inputParam.getValue() == null ? 0.0 : inputParam.getValue();
                    }
                    if (kinderCount > 0.0)
                    {
                        // The deduction is scaled by the share of taxable income in rate-defining
                        // income. Both are taken after removing gambling winnings and after canton
                        // rounding. Example: per-child amount K, 2 children, taxable 60000 and
                        // rate-defining 80000 give mult 0.75, so the deduction is K × 1.5 before
                        // Round.round05.
                        double steuerbaresEinkommen = getSteuerbaresEinkommen(params, warnings);
                        double satzBestEinkommen = getSatzbestimmendesEinkommen(params, warnings);
                        // Glückspielgewinne aus dem Einkommen subtrahieren
                        AmountParameter gip = params.get(Gp.SpielGewinnBetrag, AmountParameter.class);
                        if (gip != null)
                        {
                            double gamblingIncome = gip.getValue();
                            if (gamblingIncome > 0.0)
                            {
                                steuerbaresEinkommen -= gamblingIncome;
                                satzBestEinkommen -= gamblingIncome;
                            }
                        }
                        steuerbaresEinkommen = roundEinkommen(steuerbaresEinkommen, kanton, taxYear);
                        satzBestEinkommen = roundSatzbestimmendesEinkommen(satzBestEinkommen, kanton, taxYear);
                        double mult = 0.0;
                        // With no positive rate-defining income mult stays 0, so no deduction is
                        // granted and the division is never reached. The clamp to 0..1 keeps a
                        // taxable income above the rate-defining one from raising the deduction
                        // beyond the per-child amounts.
                        if (satzBestEinkommen > 0.0)
                        {
                            mult = steuerbaresEinkommen / satzBestEinkommen;
                            mult = Math.max(0.0, mult);
                            // Muss <= 1.0 bleiben
                            mult = Math.min(1.0, mult);
                        }
                        // A missing rate table throws TaxCalculationException. The public wrapper
                        // and the full income tax turn it into a missing-year error.
                        ITaxRates tr = getTaxRates(taxYear);
                        retval = Round.round05(tr.getNEParameters().getKinderAbzugStaatsteuer() * kinderCount * mult);
                    }
                }
                break;
            default:
                // zur Zeit noch nicht von Kanton anzugeben
        }
        return retval;
    }

    /**
     * Laedt die Tax Rates fuer ein bestimmtes Steuerjahr.
     * @param taxYear Das Steuerjahr
     * @return Die Tax Rates fuer dieses Steuerjahr
     * @throws TaxCalculationException Wenn Tax Rates nicht verfuegbar
     */
    private ITaxRates getTaxRates(int taxYear) throws TaxCalculationException
    {
        // Unlike the simple tax methods, which add an error themselves when getTaxData returns
        // null, this helper throws. That lets the deduction path handle the case in the caller's
        // single catch block.
        ITaxRates tr = getTaxDataProvider().getTaxData(taxYear);
        if (tr != null)
        {
            return tr;
        }
        else
        {
            throw new TaxCalculationException("Tax Rates for year " + taxYear + " not found");
        }
    }

    /**
     * Berechnet die Anzahl der Kinder fuer die Berechnung des NE-Abzugs fuer Staatssteuer
     * @param params Eingabeparameter
     * @param warnings Warnung werden hier hinzugefuegt.
     * @return Anzahl der Kinder
     * @throws MissingDataException Wenn wichtige fehlende Daten
     */
    private int getKinderAnzahl(final IParameters params, final WarningsCollection warnings) throws MissingDataException
    {
        // The simple child count comes from CHSozialabzuege, and its warnings are merged into the
        // caller's collection so they reach the final result.
        CHSozialabzuege sabz = new CHSozialabzuege(getTaxDataProvider(), getLocale());
        IMethodResult<Integer> result = sabz.getEinfacheKinderAnzahl(params);
        warnings.add(result.getWarnings());
        return result.getResult();
    }

    /**
     * Einfache Staatssteuer Einkommen.
     * @param params Eingabeparameter.
     * @return Resultat und Warnungen.
     */
    @Override
    public IMethodResult<ISteuerKalkulation> einfacheEinkommenssteuerStaat(final IParameters params)
    {
        // Builds the simple income tax. It reads canton and year, sums qualified participations,
        // and hands VS, GE and BL to their modules. For all other cantons it corrects taxable and
        // rate-defining income, applies splitting, looks up the tariff rate and itemizes the tax.
        // The result holds a SteuerKalkulation from the start, so callers can read a total even
        // after an early error return.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        Module kanton;
        int taxYear;
        try
        {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e)
        {
            addError(
                retval,
                new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.parameter.missing",
                    getLocale(), e.getParameter().toString()));
            return retval;
        }
        // A missing rate table for the year ends the calculation with an error. Participation
        // rules, splitting rates and tariffs all come from it.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                "std.taxrates.missing.year", getLocale(), taxYear));
            return retval;
        }
        QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat,
            QualBeteiligungenParameter.class);
        int actualBeteiligungen = (beteiligungen != null) ? beteiligungen.getValue().size() : 0;

        // The canton's participation rules decide two things. They decide whether participations
        // count for income at all, and whether they are taxed separately at a reduced rate
        // (isTeilSatzVerfahren) or instead lower the income.
        IDividendenprivileg regeln = rates.getModuleData(kanton).getBeteiligungsRegeln();

        boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();
        double totalBeteiligungAmount = 0.0;
        // This sum uses the full income amounts of qualified participations. Reduced rates are
        // applied later, either as a lower rate on this amount or as an income reduction.
        if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null)
        {
            // Hier nicht auf die reduzierten Betraege korrigieren
            for (IQualBeteiligung bet : beteiligungen.getValue())
            {
                if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln))
                {
                    totalBeteiligungAmount += bet.getEinkommenBetrag();
                }
            }
        }

        double steuerbaresEinkommen = getSteuerbaresEinkommen(params, retval.getWarnings());
        // Under the partial-rate method, participations are taxed apart from the rest of taxable
        // income, so their sum cannot exceed it. Example: taxable 20000 against participations of
        // 30000 raises a warning and caps the sum at 20000, leaving nothing for the ordinary rate.
        if (regeln.isTeilSatzVerfahren() && steuerbaresEinkommen < totalBeteiligungAmount)
        {
            addWarning(retval, new WrongDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                "std.too.much.beteiligungs", getLocale(), steuerbaresEinkommen, totalBeteiligungAmount));
            totalBeteiligungAmount = steuerbaresEinkommen;
        }

        // Missing rate-defining income falls back to taxable income inside the helper, with a
        // warning.
        double satzbestimmendesEinkommen = getSatzbestimmendesEinkommen(params, retval.getWarnings());

        switch (kanton)
        {
            // The delegates receive the rates and the partly filled retval, warnings included, and
            // return their own result. The stored totals and the full tax run at the end of this
            // method are not reached for them.
            case VS:
            {
                VSTaxes vs = new VSTaxes(getTaxDataProvider(), getLocale());
                return vs.einkommenssteuerStaat(rates, params, retval, this);
            }
            case GE:
            {
                GETaxes ge = new GETaxes(getTaxDataProvider(), getLocale());
                return ge.einkommenssteuerStaat(rates, params, retval, this);
            }
            case BL:
            {
                // Berechnung ueber Modul
                BLTaxes bl = new BLTaxes(getTaxDataProvider(), getLocale());
                return bl.einkommenssteuerStaat(rates, params, retval, this);
            }
            default:
            {
                double taxableIncome = steuerbaresEinkommen;
                double rateDefiningIncome = satzbestimmendesEinkommen;
                double wealthIncomeNW = 0.0;
                // For SZ, TI, JU, BE and NE, gambling winnings are removed from both taxable and
                // rate-defining income before the tariff is applied. For NE, a separate part from
                // NETaxes.calculateSimpleLotteryTax is added further down.
                switch (kanton)
                {
                    case VS:
                    case SZ:
                    case TI:
                    case JU:
                    case BE:
                    case NE:
                    {
                        // Glückspielgewinne aus dem steuerbaren Einkommen subtrahieren
                        AmountParameter gip = params.get(Gp.SpielGewinnBetrag, AmountParameter.class);
                        if (gip != null)
                        {
                            double gamblingIncome = gip.getValue();
                            if (gamblingIncome > 0.0)
                            {
                                taxableIncome -= gamblingIncome;
                                rateDefiningIncome -= gamblingIncome;
                            }
                        }
                        break;
                    }
                    // For NW, wealth income leaves taxable income so it can be taxed at a reduced
                    // rate later, while rate-defining income keeps it. Example: taxable 50000 with
                    // wealth income 8000 leaves 42000 ordinary and 8000 reduced. With wealth
                    // income of 60000, the whole 50000 moves to the reduced part and ordinary
                    // taxable income becomes 0.
                    case NW:
                    {
                        // Ertrag des Vermoegens aus dem steuerbaren Einkommen subtrahieren
                        AmountParameter vermErtrag = params.get(Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
                        if (vermErtrag != null)
                        {
                            wealthIncomeNW = vermErtrag.getValue();
                            if (wealthIncomeNW > 0.0)
                            {
                                if (taxableIncome > wealthIncomeNW)
                                {
                                    // Aus dem steuerbaren Einkommen
                                    taxableIncome -= wealthIncomeNW;
                                }
                                else
                                {
                                    // weniger steuerbares Einkommen als Vermoegensertrag: es bleibt nichts mehr uebrig fuer
                                    // den normalen Steuersatz, aber alles wird dem Vermoegensertrag zugeschlagen (erleichterter Steuersatz)
                                    wealthIncomeNW = taxableIncome;
                                    taxableIncome = 0.0;
                                }
                            }
                        }
                        break;
                    }
                    default:
                        // Am Einkommen nichts korrigieren
                }

                // Without the partial-rate method, participations lower both incomes by their
                // unreduced share instead of being taxed separately. Example: a qualified
                // participation of 10000 with reduced rate 0.6 leaves 6000 taxable and a reduction
                // of 4000. The reduction is recorded as a part with base -4000 and zero rate and
                // amount, so it shows up without changing the tax.
                if (!regeln.isTeilSatzVerfahren())
                {
                    // Prüfen ob schon vom Total Einkommen abgezogen wurde.
                    BooleanParameter beteiligungenDeducted = params.get(
                        Gp.BeteiligungsAbzugIncludedInEinkommenStaat, BooleanParameter.class);

                    // When the caller does not say whether the deduction is already in the income,
                    // it is assumed not to be, with a warning. The assumption is stored in params
                    // so later calls read the same value.
                    if (beteiligungenDeducted == null)
                    {
                        addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                            "beteiligungsabzug.in.einkommen.staat.param.missing", getLocale()));
                        // Consider as not deducted...
                        beteiligungenDeducted = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
                        params.add(beteiligungenDeducted);
                    }
                    double totalReduktion = 0.0;
                    // If the reduction is already included in the incomes, subtracting it again
                    // would count it twice. In that case totalReduktion stays 0 and no reduction
                    // parts are added.
                    if (!beteiligungenDeducted.getValue() && haveBeteiligungen && actualBeteiligungen > 0
                        && beteiligungen != null)
                    {
                        for (IQualBeteiligung bet : beteiligungen.getValue())
                        {
                            if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln))
                            {
                                double beteiligungBetrag = bet.getEinkommenBetrag();
                                double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, kanton, taxYear);
                                double steuerbaresBeteiligungBetrag = beteiligungBetrag * satz;
                                double reduktion = beteiligungBetrag - steuerbaresBeteiligungBetrag;
                                totalReduktion += reduktion;

                                getResult(retval).addTeil(
                                    new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen, -reduktion, 0.0, 0.0));
                            }
                        }
                    }
                    // The reduction hits both incomes. The participation sum is then reset so that
                    // the later subtraction of totalBeteiligungAmount does not remove
                    // participations a second time.
                    taxableIncome -= totalReduktion;
                    rateDefiningIncome -= totalReduktion;
                    // Nicht das eigentliche Beteiligungs-Verfahren, d.h. nur berechnen, aber nicht getrennt darstellen
                    totalBeteiligungAmount = 0.0;
                }
                // Incomes are rounded by canton rules and floored at zero only after all
                // corrections. Large deductions therefore give no tax rather than a negative base.
                taxableIncome = roundEinkommen(taxableIncome, kanton, taxYear);
                if (taxableIncome < 0)
                {
                    taxableIncome = 0;
                }

                double rateDefiningIncomeRounded = roundSatzbestimmendesEinkommen(rateDefiningIncome, kanton, taxYear);
                if (rateDefiningIncomeRounded < 0)
                {
                    rateDefiningIncomeRounded = 0;
                }

                // Splitting divides the rounded rate-defining income by the canton's splitting
                // rate for the household type. Example: 100000 with a splitting rate of 2 looks up
                // the rate for 50000, while that rate is still applied to the full taxable income.
                final TarifSplittingType spType = getTarifSplittingType(params, retval.getWarnings());
                double splittingRate = rates.getEinkommenSplittingSatz(kanton, spType);

                double effectivesatzbestimmendesEinkommen = rateDefiningIncomeRounded / splittingRate;

                // VD also subtracts a family reduction from the split rate-defining income. It is
                // computed from the rounded income, the cantonal child factor (0 when absent) and
                // the splitting rate. If the child factor cannot be computed, the method returns
                // what retval holds at that point.
                if (kanton == Module.VD)
                {
                    // VD: Familienreduktion vom satzbestimmenden Einkommen abziehen
                    NPSteuerrechner calc = new NPSteuerrechner(this.getTaxDataProvider(), getLocale());
                    try
                    {
                        Double factor = calc.getKinderAbzugFaktorKantonal(params, retval.getWarnings());
                        effectivesatzbestimmendesEinkommen -= rates.getFamilienReduktionVD(rateDefiningIncomeRounded,
                            (factor == null ? 0.0 : factor), splittingRate);
                    }
                    catch (TaxCalculationException e)
                    {
                        return retval;
                    }
                }

                // The split value is rounded again, except for AG. It is stored as
                // Gp.SatzBestimmendesEinkommenBeiSplitting so other steps use exactly this value.
                effectivesatzbestimmendesEinkommen = roundSplittedSatzbestimmendesEinkommen(effectivesatzbestimmendesEinkommen,
                    kanton, taxYear);

                // Satzbestimmendes Einkommen nach Splitting auch als Parameter registrieren
                params.add(new AmountParameter(Gp.SatzBestimmendesEinkommenBeiSplitting, effectivesatzbestimmendesEinkommen));

                Double simpleMunicipalTaxSZ = null;
                double betrag = 0.0;
                // Only a positive split rate-defining income gets a tariff lookup. Otherwise no
                // tax part is added and betrag stays 0. This also guards the divisions by this
                // value further down.
                if (effectivesatzbestimmendesEinkommen > 0.0)
                {
                    // A tariff stored by an earlier getTarif call is reused. Otherwise getTarif
                    // computes and stores it, and a failure there ends this calculation with an
                    // error.
                    IntegerParameter tarifId = params.get(Gp.TarifEinkommen, IntegerParameter.class);
                    if (tarifId == null)
                    {
                        IMethodResult<Tarif> tarifResult = getTarif(params, false);
                        retval.getWarnings().add(tarifResult.getWarnings());
                        if (!tarifResult.isSucceeded())
                        {
                            this.addError(retval,
                                new CalculationError(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                                    "std.error.calculating.tariff", getLocale()));
                            return retval;
                        }
                        tarifId = new IntegerParameter(Gp.TarifEinkommen, tarifResult.getResult().getId());
                    }
                    double satz = 0.0;
                    Tarif tarif = Tarif.fromId(tarifId.getValue());
                    ITarif tarifData = rates.getModuleData(kanton).getTarif(tarif);
                    if (tarifData != null)
                    {
                        // A special tariff gives a percentage rate for the rate-defining income
                        // directly. It is divided by 100, trimmed for the canton, and applied to
                        // positive taxable income only.
                        if (tarifData.isSpecial())
                        {
                            if (taxableIncome > 0.0)
                            {
                                satz = trimEinkommenSatz(tarifData.getSatz(effectivesatzbestimmendesEinkommen) / 100.0, kanton);
                                // For FR, in tax years above the threshold in the code, married
                                // taxpayers at or above the income threshold pay at least the
                                // minimal rate. A lower tariff rate is raised to it.
                                if (kanton == Module.FR && taxYear >= 2014)
                                {
                                    IFRParameters frParams = rates.getFRParameters();
                                    if (spType == TarifSplittingType.Verheiratete
                                        && taxableIncome >= frParams.geIncomeThresholdForMinimalTax())
                                    {
                                        // Mindeststeuersatz beim Verheiratetentarif
                                        satz = Math.max(satz, frParams.getMinimalTaxRate() / 100.0);
                                    }
                                }
                                // Hier wird gerundet.
                                betrag = roundEinkommenssteuer(taxableIncome * satz, kanton);
                                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, taxableIncome, satz,
                                    betrag));
                            }
                        }
                        else
                        {
                            double unroundedSatz;
                            // An ordinary tariff gives a tax amount. Dividing it by the
                            // rate-defining income gives the average rate, which is then applied
                            // to taxable income. Example: a tax of 5000 on rate-defining 100000
                            // gives 5 %, so taxable income of 80000 costs 4000 before rounding.
                            double satzBestimmendesTax = tarifData.getSteuerbetrag(effectivesatzbestimmendesEinkommen);
                            // SZ: Auf dem Fr. 230'400 uebersteigenden Betrag wird ein Maximalsteuersatz von 3,35 Prozent
                            // angewendet. Ab einem satzbestimmenden Einkommen von Fr. 385'900 gilt ein Satz von 5%.
                            if (kanton == Module.SZ)
                            {
                                // Steuersatz der Gemeinde bestimmen
                                double unroundedSatzMunicipal = satzBestimmendesTax / effectivesatzbestimmendesEinkommen;
                                // (taxableIncome ohne Glücksspielgewinn bzw. Beteiligungen)
                                double tmp = taxableIncome - totalBeteiligungAmount;
                                // The SZ municipal simple tax uses the plain tariff rate on
                                // taxable income without participations, before the cantonal cap
                                // below changes the rate. It is later stored as
                                // Gp.EinfacheEinkommenssteuerGemeindeSZ.
                                simpleMunicipalTaxSZ = roundEinkommenssteuer(tmp * unroundedSatzMunicipal, kanton);

                                // Up to 385900, the tariff applies only to the first 230400 and
                                // the excess is taxed at 3.35 %. Example: rate-defining 300000 has
                                // an excess of 69600, adding 2331.60 to the tariff amount for
                                // 230400, and that sum over 300000 is the rate. At 230400 or below
                                // the excess is 0 and the tariff amount stands unchanged.
                                if (effectivesatzbestimmendesEinkommen <= 385900.0)
                                {
                                    // Mit 3.35% ab CHF 230'400 rechnen
                                    double incBase0 = effectivesatzbestimmendesEinkommen
                                        - Math.min(230400, effectivesatzbestimmendesEinkommen);
                                    satzBestimmendesTax = tarifData.getSteuerbetrag(effectivesatzbestimmendesEinkommen - incBase0)
                                        + (incBase0 * 3.35 / 100.0);

                                    unroundedSatz = satzBestimmendesTax / effectivesatzbestimmendesEinkommen;
                                }
                                else
                                {
                                    // Above 385900 the SZ rate is a flat 5 % and no longer depends
                                    // on the tariff amount.
                                    unroundedSatz = 0.05;
                                }
                            }
                            else
                            {
                                unroundedSatz = satzBestimmendesTax / effectivesatzbestimmendesEinkommen;
                            }
                            // Am Steuersatz noch korrigieren, wenn NW und Vermoegensertrag
                            if (kanton == Module.NW && wealthIncomeNW > 0.0)
                            {
                                // Erleichterter Steuersatz = 80% vom normalen Satz
                                double specialRate = unroundedSatz * 0.8;
                                // NW wealth income is taxed at 80 % of the average rate as its own
                                // part. For example, an average rate of 6 % gives 4.8 %, so wealth
                                // income of 8000 costs 384 before rounding.
                                double wealthIncomeTax = roundEinkommenssteuer(wealthIncomeNW * specialRate, kanton);
                                getResult(retval)
                                    .addTeil(
                                        new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung, wealthIncomeNW,
                                            specialRate, wealthIncomeTax));
                            }

                            // (tmp ohne Glücksspielgewinn bzw. Beteiligungen)
                            double tmp = taxableIncome - totalBeteiligungAmount;
                            // Under the partial-rate method, participations are removed here so
                            // they are taxed only in their own parts below. With the other method,
                            // totalBeteiligungAmount is already 0, so tmp equals taxable income.
                            betrag = roundEinkommenssteuer(tmp * unroundedSatz, kanton);
                            getResult(retval).addTeil(
                                new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, tmp, unroundedSatz, betrag));

                            // Each qualified participation is taxed at its reduced share of the
                            // average rate. A running remainder caps the taxed amounts at the sum
                            // limited earlier. Example: a cap of 15000 with participations of
                            // 10000 and 8000 gives taxed bases of 10000 and 5000, and any further
                            // participation gets 0.
                            if (regeln.isTeilSatzVerfahren() && haveBeteiligungen && totalBeteiligungAmount != 0.0
                                && beteiligungen != null && beteiligungen.getValue().size() > 0)
                            {
                                double remainingBeteiligungAmount = (totalBeteiligungAmount > 0.0) ? totalBeteiligungAmount
                                    : 0.0;
                                for (IQualBeteiligung bet : beteiligungen.getValue())
                                {
                                    if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln))
                                    {
                                        double beteiligung = bet.getEinkommenBetrag();
                                        beteiligung = Math.min(remainingBeteiligungAmount, beteiligung);
                                        remainingBeteiligungAmount -= beteiligung;

                                        double beteiligungsatz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, kanton,
                                            taxYear);
                                        // Der Einfachheit halber runden wir den Satz.
                                        double effectiveRate = trimEinkommenSatz(beteiligungsatz * unroundedSatz, kanton);
                                        double beteiligungssteuer = roundEinkommenssteuer(beteiligung * effectiveRate, kanton);

                                        getResult(retval).addTeil(
                                            new SteuerKalkulationTeil(
                                                Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung, beteiligung,
                                                effectiveRate, beteiligungssteuer));
                                    }
                                }
                            }

                            // NE's gambling winnings were taken out of both incomes above, so the
                            // lottery part from NETaxes is added here when it returns one.
                            if (kanton == Module.NE)
                            {
                                NETaxes neTaxes = new NETaxes(getTaxDataProvider(), getLocale());
                                ISteuerKalkulationTeil simpleLotteryTax = neTaxes.calculateSimpleLotteryTax(params);
                                if (simpleLotteryTax != null)
                                {
                                    getResult(retval).addTeil(simpleLotteryTax);
                                }
                            }
                        }
                    }
                    else
                    {
                        // A canton without data for the chosen tariff only gets a warning. No tax
                        // part is added, so the simple total ends up without an ordinary tax part.
                        addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                            "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), kanton.toString()));
                    }
                }
                // For FR, in tax years above the threshold in the code, a fixed minimal tax
                // applies when no ordinary tax arose. It is due if taxable income is below the
                // threshold while net income reaches it, with taxable income used as net income
                // when none is given. It is booked with base and amount equal to the minimal
                // amount and a rate of 0.
                if (kanton == Module.FR && taxYear >= 2014 && betrag <= 0.0)
                {
                    // FR: Mindesteinkommenssteuer
                    double nettoEinkommen = 0.0;
                    AmountParameter rep = params.get(Gp.NettoEinkommen, AmountParameter.class);
                    if (rep == null)
                    {
                        nettoEinkommen = steuerbaresEinkommen;
                    }
                    else
                    {
                        nettoEinkommen = rep.getValue();
                    }
                    IFRParameters frParams = rates.getFRParameters();
                    if (steuerbaresEinkommen < frParams.geIncomeThresholdForMinimalTax()
                        && nettoEinkommen >= frParams.geIncomeThresholdForMinimalTax())
                    {
                        double base = frParams.getMinimalTaxAmount();
                        // Die Mindesteinkommenssteuer wird einem Steuersatz von 0% zugerechnet.
                        double rate = 0;
                        getResult(retval).addTeil(
                            new SteuerKalkulationTeil(Cpid.MinimalStaatsEinkommenssteuer, base, rate, base));
                    }
                }
                // Stores the simple total, and for SZ the municipal simple tax (0 when none was
                // computed). It then runs the full income tax so Gp.EinkommenssteuerStaat is also
                // in params. The simple result is what is returned.
                params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
                if (kanton == Module.SZ)
                {
                    params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerGemeindeSZ,
                        (simpleMunicipalTaxSZ == null) ? 0.0 : simpleMunicipalTaxSZ));
                }
                einkommenssteuerStaat(params, retval);
                return retval;
            }
        }
    }

    /**
     * Missing rate-defining income falls back to taxable income with a warning and is stored in
     * params. The value then passes through positiveAmount with its parameter id. The warnings
     * name einfacheEinkommenssteuerStaat as their source, whichever method calls this helper.
     */
    private double getSatzbestimmendesEinkommen(final IParameters params, final WarningsCollection warnings)
    {
        AmountParameter satzbestimmendesEinkommen = params.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
        if (satzbestimmendesEinkommen == null)
        {
            warnings.add(new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                "std.taxrates.missing.rate.defining.income", getLocale()));
            satzbestimmendesEinkommen = new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, this.getSteuerbaresEinkommen(
                params, warnings));
            params.add(satzbestimmendesEinkommen);
        }
        return positiveAmount(satzbestimmendesEinkommen.getValue(), getClass().getName(),
            Gp.SatzbestimmendesEinkommenStaat, params, warnings);
    }

    /**
     * Missing taxable income is taken as 0 with a warning and stored, so the calculation continues
     * with no income instead of failing.
     */
    private double getSteuerbaresEinkommen(final IParameters params, final WarningsCollection warnings)
    {
        AmountParameter steuerbaresEinkommen = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        if (steuerbaresEinkommen == null)
        {
            warnings.add(new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                "std.taxrates.missing.taxable.income", getLocale()));
            steuerbaresEinkommen = new AmountParameter(Gp.SteuerbaresEinkommenStaat, 0.0);
            params.add(steuerbaresEinkommen);
        }
        return positiveAmount(steuerbaresEinkommen.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat,
            params, warnings);
    }

    @Override
    public IMethodResult<ISteuerKalkulation> vermoegenssteuerStaat(final IParameters params)
    {
        // Follows the same two stages as the income tax. The simple wealth tax also runs the
        // scaling step internally, so Gp.VermoegenssteuerStaat is written before and after this
        // call.
        IMethodResult<ISteuerKalkulation> simpleWealthTax = einfacheVermoegenssteuerStaat(params);
        return vermoegenssteuerStaat(params, simpleWealthTax);
    }

    /**
     * Scales the simple wealth tax by getKantonalSteuerfussVermoegen with the same remainder
     * scheme as the income tax, but without a child deduction. GE and VS take the simple result as
     * final, and BS is delegated to its module.
     */
    private IMethodResult<ISteuerKalkulation> vermoegenssteuerStaat(final IParameters params,
                                                                    final IMethodResult<ISteuerKalkulation> simpleWealthTax)
    {
        if (simpleWealthTax.isSucceeded())
        {
            MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
            retval.setResult(new SteuerKalkulation());
            retval.getWarnings().add(simpleWealthTax.getWarnings());

            Module kanton;
            double steuerfuss;
            try
            {
                kanton = params.getModule();
                steuerfuss = getKantonalSteuerfussVermoegen(params, retval.getWarnings());
            }
            catch (MissingDataException e)
            {
                addError(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax", "std.parameter.missing",
                    getLocale(), e.getParameter().toString()));
                return retval;
            }

            switch (kanton)
            {
                case GE:
                    params.add(new AmountParameter(Gp.VermoegenssteuerStaat, simpleWealthTax.getResult().getTotalSteuerBetrag()));
                    return simpleWealthTax;
                case VS:
                    params.add(new AmountParameter(Gp.VermoegenssteuerStaat, simpleWealthTax.getResult().getTotalSteuerBetrag()));
                    return simpleWealthTax;
                case BS:
                    return new BSTaxes(getTaxDataProvider(), getLocale()).vermoegenssteuerStaat(params, simpleWealthTax, this);
                default:
                    List<ISteuerKalkulationTeil> parts = simpleWealthTax.getResult().getKalkulationsDetails();
                    // Example: simple parts of 600 and 401 with multiplier 1.5 give a target of
                    // 1501.5 before canton rounding. The first part becomes 900 and the last part
                    // takes the remainder, so rounding of single parts never shifts the total.
                    final double targetAmount = roundStaatssteuer(simpleWealthTax.getResult().getTotalSteuerBetrag() * steuerfuss,
                        kanton);
                    if (parts.size() > 1)
                    {
                        for (int i = 0; i < parts.size() - 1; ++i)
                        {
                            ISteuerKalkulationTeil part = parts.get(i);
                            double newRate = trimVermoegenSatz(part.getSatz() * steuerfuss, kanton);
                            double newAmount = roundVermoegenssteuer(part.getSteuerBetrag() * steuerfuss, kanton);
                            getResult(retval).addTeil(
                                new SteuerKalkulationTeil(part.getId(), part.getBasisBetrag(), newRate, newAmount));
                        }
                    }
                    if (parts.size() > 0)
                    {
                        final double newBaseAmount = parts.get(parts.size() - 1).getBasisBetrag();
                        final Cpid lastId = parts.get(parts.size() - 1).getId();
                        final double newAmount = targetAmount - retval.getResult().getTotalSteuerBetrag();
                        double newRate = 0.0;
                        // As with the income tax, a last part with a zero base keeps its rate at 0
                        // while its amount carries the remainder.
                        if (newBaseAmount != 0.0)
                        {
                            newRate = trimVermoegenSatz(newAmount / newBaseAmount, kanton);
                        }
                        getResult(retval).addTeil(new SteuerKalkulationTeil(lastId, newBaseAmount, newRate, newAmount));
                    }
                    params.add(new AmountParameter(Gp.VermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
                    return retval;
            }
        }
        else
        {
            params.add(new AmountParameter(Gp.VermoegenssteuerStaat, simpleWealthTax.getResult().getTotalSteuerBetrag()));
            return simpleWealthTax;
        }
    }

    @Override
    public IMethodResult<ISteuerKalkulation> einfacheVermoegenssteuerStaat(final IParameters params)
    {
        // Builds the simple wealth tax. It covers qualified participations, taxable and
        // rate-defining wealth with defaults, module delegation for AI, GE and BL, tariff lookup,
        // proration for part-year liability, participation handling and canton rules. Unlike the
        // income tax, wealth is rounded before NE splitting and the canton thresholds are checked.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        Module kanton;
        int taxYear;
        try
        {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e)
        {
            addError(
                retval,
                new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.parameter.missing",
                    getLocale(), e.getParameter().toString()));
            return retval;
        }
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                "std.taxrates.missing.year", getLocale()));
            return retval;
        }

        QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat,
            QualBeteiligungenParameter.class);
        int actualBeteiligungen = (beteiligungen != null) ? beteiligungen.getValue().size() : 0;

        IDividendenprivileg regeln = rates.getModuleData(kanton).getBeteiligungsRegeln();

        boolean haveBeteiligungen = regeln.isUnterstuetztVermoegen();
        double totalBeteiligungAmount = 0.0;
        // Sums the unreduced wealth amounts of qualified participations. Under the partial-rate
        // method for wealth, this sum is then capped at taxable wealth with a warning.
        if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null)
        {
            // Hier nicht auf die reduzierten Betraege korrigieren
            for (IQualBeteiligung bet : beteiligungen.getValue())
            {
                if (BeteiligungUtils.isQualifiziertVermoegen(bet, regeln))
                {
                    totalBeteiligungAmount += bet.getVermoegenBetrag();
                }
            }
        }

        // Missing taxable wealth counts as 0 with a warning. Missing rate-defining wealth falls
        // back to taxable wealth. Both defaults are stored in params so later steps read the same
        // values.
        AmountParameter steuerbaresVermoegen = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        if (steuerbaresVermoegen == null)
        {
            addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                "std.taxrates.missing.taxable.wealth", getLocale()));
            steuerbaresVermoegen = new AmountParameter(Gp.SteuerbaresVermoegenStaat, 0.0);
            params.add(steuerbaresVermoegen);
        }
        double steuerbaresVermoegenAmount = positiveAmount(steuerbaresVermoegen.getValue(), getClass().getName(),
            Gp.SteuerbaresVermoegenStaat, params, retval.getWarnings());

        if (regeln.isTeilSatzVerfahrenVermoegen() && steuerbaresVermoegenAmount < totalBeteiligungAmount)
        {
            addWarning(retval, new WrongDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                "std.too.much.beteiligungs", getLocale(), steuerbaresVermoegenAmount, totalBeteiligungAmount));
            totalBeteiligungAmount = steuerbaresVermoegenAmount;
        }

        AmountParameter satzbestimmendesVermoegen = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
        if (satzbestimmendesVermoegen == null)
        {
            addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                "std.taxrates.missing.rate.defining.wealth", getLocale()));
            satzbestimmendesVermoegen = new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, steuerbaresVermoegenAmount);
            params.add(satzbestimmendesVermoegen);
        }
        double satzbestimmendesVermoegenAmount = positiveAmount(satzbestimmendesVermoegen.getValue(), getClass().getName(),
            Gp.SatzbestimmendesVermoegenStaat, params, retval.getWarnings());

        // AI, GE and BL receive the rates and the partly filled retval and return their own
        // result. The stored totals and the scaling step at the end of this method are not reached
        // for them.
        switch (kanton)
        {
            case AI:
                AITaxes ai = new AITaxes(getTaxDataProvider(), getLocale());
                return ai.einfacheVermoegenssteuerStaat(rates, params, retval, this);
            case GE:
                GETaxes ge = new GETaxes(getTaxDataProvider(), getLocale());
                return ge.vermoegenssteuerStaat(rates, params, retval, this);
            case BL:
                // Berechnung ueber Modul
                BLTaxes bl = new BLTaxes(getTaxDataProvider(), getLocale());
                return bl.vermoegenssteuerStaat(rates, params, retval, this);
            default:
                break;
        }
        double taxableWealth = steuerbaresVermoegenAmount;
        double rateDefiningWealth = satzbestimmendesVermoegenAmount;
        // BE: Unter einem satzbestimmenden Vermoegen von 97'000 keine Vermoegenssteuer
        if (!(kanton == Module.BE && satzbestimmendesVermoegenAmount < 97000) && rateDefiningWealth > 0.0)
        {
            IntegerParameter tarifId = params.get(Gp.TarifVermoegen, IntegerParameter.class);
            if (tarifId == null)
            {
                IMethodResult<Tarif> tarifResult = getTarif(params, true);
                retval.getWarnings().add(tarifResult.getWarnings());
                if (!tarifResult.isSucceeded())
                {
                    addError(retval, new CalculationError(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                        "std.error.calculating.tariff", getLocale()));
                    return retval;
                }
                tarifId = new IntegerParameter(Gp.TarifVermoegen, tarifResult.getResult().getId());
            }
            double betrag = 0.0;
            double satz = 0.0;
            Tarif tarif = Tarif.fromId(tarifId.getValue());
            ITarif tarifData = rates.getModuleData(kanton).getTarif(tarif);
            if (tarifData != null)
            {
                // Part-year liability prorates the tax by days liable over the canton's days in
                // the year. For example, 180 of 360 days gives 0.5. A missing day count is assumed
                // to be the full year with a warning, and counts at or above the full year leave
                // the multiplier at 1.
                int daysInYear = rates.getTageimJahr(kanton, Berechnungsart.NP);
                double multiplier = 1.0;
                IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen,
                    IntegerParameter.class);
                if (anzahlTageSteuerpflicht == null)
                {
                    addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                        "std.missing.taxable.days.count", getLocale()));
                    anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, daysInYear);
                    params.add(anzahlTageSteuerpflicht);
                }
                if (anzahlTageSteuerpflicht.getValue() < daysInYear)
                {
                    // Unterjaehrige Steuerpflicht: Steuer anteilig berechnen
                    multiplier = (double) anzahlTageSteuerpflicht.getValue() / (double) daysInYear;
                }
                double effectivesatzbestimmendesVermoegen = rateDefiningWealth;

                if (!regeln.isTeilSatzVerfahrenVermoegen())
                {
                    // Prüfen ob schon vom Total Vermögen abgezogen wurde.
                    BooleanParameter beteiligungenDeducted = params.get(
                        Gp.BeteiligungsAbzugIncludedInVermoegenStaat, BooleanParameter.class);

                    if (beteiligungenDeducted == null)
                    {
                        addWarning(retval,
                            new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                                "beteiligungsabzug.in.vermoegen.staat.param.missing", getLocale()));
                        // Consider as not deducted...
                        beteiligungenDeducted = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, false);
                        params.add(beteiligungenDeducted);
                    }
                    double totalReduktion = 0.0;
                    // Each participation is capped by what remains of the participation sum, so
                    // the reductions never use more than that sum. Example: a sum of 50000 with
                    // holdings of 30000 and 40000 uses 30000 and 20000. The reduced rate keeps a
                    // share taxable, and the rest becomes the reduction part.
                    if (!beteiligungenDeducted.getValue() && haveBeteiligungen && actualBeteiligungen > 0
                        && beteiligungen != null && totalBeteiligungAmount > 0.0)
                    {
                        double beteiligungSum = 0.0;
                        for (IQualBeteiligung bet : beteiligungen.getValue())
                        {
                            if (BeteiligungUtils.isQualifiziertVermoegen(bet, regeln))
                            {
                                double beteiligungBetrag = bet.getVermoegenBetrag();
                                beteiligungBetrag = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligungBetrag);
                                beteiligungSum += beteiligungBetrag;
                                satz = BeteiligungUtils.getReduzierteSatzVermoegen(bet, regeln, kanton, taxYear);
                                double steuerbaresBeteiligungBetrag = beteiligungBetrag * satz;
                                double reduktion = beteiligungBetrag - steuerbaresBeteiligungBetrag;
                                totalReduktion += reduktion;

                                getResult(retval).addTeil(
                                    new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbarerVermoegen, -reduktion, 0.0, 0.0));
                            }
                        }
                    }
                    // Das satzbestimmende Vermögen wird nach dem Abzug und der Rundung verwendet
                    taxableWealth = roundVermoegen(taxableWealth - totalReduktion, kanton, taxYear);
                    // In NE wird das satzbestimmende Vermögen NICHT um Beteiligungen reduziert
                    if (kanton == Module.NE)
                    {
                        rateDefiningWealth = roundVermoegen(rateDefiningWealth, kanton, taxYear);
                    }
                    else
                    {
                        rateDefiningWealth = roundVermoegen(rateDefiningWealth - totalReduktion, kanton, taxYear);
                    }
                    // Resetting the sum keeps the later subtraction of totalBeteiligungAmount from
                    // removing participations a second time.
                    totalBeteiligungAmount = 0.0;
                }
                else
                {
                    // Under the partial-rate method both amounts are only rounded here.
                    // Participations are taken out later and taxed in their own parts.
                    taxableWealth = roundVermoegen(taxableWealth, kanton, taxYear);
                    rateDefiningWealth = roundVermoegen(rateDefiningWealth, kanton, taxYear);
                }
                effectivesatzbestimmendesVermoegen = rateDefiningWealth;
                // NE, in tax years from the threshold in the code, applies its income splitting
                // rate to rate-defining wealth too. For example, 400000 with a splitting rate of 2
                // looks up the rate for 200000, rounded by wealth rules.
                if (kanton == Module.NE && taxYear >= 2013)
                {
                    final TarifSplittingType spType = getTarifSplittingType(params, retval.getWarnings());
                    final double splittingRate = rates.getEinkommenSplittingSatz(kanton, spType);
                    // NE: Splitting auch auf das satzbestimmende Vermögen anwenden
                    effectivesatzbestimmendesVermoegen = roundSatzbestimmendesVermoegen(rateDefiningWealth / splittingRate,
                        kanton, taxYear);
                }
                // A special wealth tariff gives a per-mille rate, which is divided by 1000 and
                // trimmed. For example, 3 per mille becomes 0.003, so taxable wealth of 500000 for
                // a full year costs 1500 before rounding.
                if (tarifData.isSpecial())
                {
                    if (taxableWealth > 0.0)
                    {
                        // Promillesatz umrechnen
                        satz = tarifData.getSatz(effectivesatzbestimmendesVermoegen) / 1000.0;
                        satz = trimVermoegenSatz(satz, kanton);
                        // For FR, in tax years above the threshold in the code, married taxpayers
                        // below the assets threshold pay nothing. The rate is set to 0 and a part
                        // with zero tax is still recorded.
                        if (kanton == Module.FR && taxYear >= 2014)
                        {
                            IFRParameters frParams = rates.getFRParameters();
                            final TarifSplittingType spType = getTarifSplittingType(params, retval.getWarnings());
                            if (spType == TarifSplittingType.Verheiratete
                                && effectivesatzbestimmendesVermoegen < frParams.getAssetsThresholdForMinimalTax())
                            {
                                // Unter dem Mindestvermögen beim Verheiratetentarif keine Steuer
                                satz = 0;
                            }
                        }
                        betrag = roundVermoegenssteuer(taxableWealth * satz * multiplier,  kanton);
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, taxableWealth, satz,
                            betrag));
                    }
                }
                else
                {
                    // An ordinary wealth tariff gives a tax amount at the rate-defining wealth. It
                    // is rounded by roundIntermediateVermoegenssteuer, left unrounded for ZG, and
                    // then divided by that wealth to get the average rate.
                    double rateDefiningTax = roundIntermediateVermoegenssteuer(tarifData.getSteuerbetrag(effectivesatzbestimmendesVermoegen), kanton);

                    // VD: Keine Vermoegenssteuer unter dem Freibetrag
                    if (kanton == Module.VD)
                    {
                        // VD levies no wealth tax below a split rate-defining wealth of 112000 for
                        // married taxpayers or 56000 otherwise. The rate then becomes 0, and a
                        // part with zero tax is still recorded.
                        final TarifSplittingType spType = getTarifSplittingType(params, retval.getWarnings());
                        if (spType == TarifSplittingType.Verheiratete)
                        {
                            if (effectivesatzbestimmendesVermoegen < 112000.0)
                            {
                                rateDefiningTax = 0.0;
                            }
                        }
                        else
                        {
                            if (effectivesatzbestimmendesVermoegen < 56000.0)
                            {
                                rateDefiningTax = 0.0;
                            }

                        }
                    }
                    // Ohne satzbestimmendes Vermögen Satz einfach auf 0%
                    if (effectivesatzbestimmendesVermoegen == 0.0)
                    {
                        // A zero rate-defining wealth would divide by zero, so the rate is set to
                        // 0 directly.
                        satz = 0.0;
                    }
                    else
                    {
                        satz = rateDefiningTax / effectivesatzbestimmendesVermoegen;
                    }

                    // Participations under the partial-rate method are taken out of the base and
                    // taxed below. The base is multiplied by the day share before rounding.
                    double tmp = taxableWealth - totalBeteiligungAmount;
                    betrag = roundVermoegenssteuer(tmp * multiplier * satz,  kanton);
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, tmp, satz, betrag));
                    // Under the partial-rate method, participations are taxed at the average rate
                    // times the canton's single reduced wealth rate, trimmed by Round.trimPercent.
                    // Unlike the income case, the rate does not come per participation, and the
                    // same running cap limits the taxed sum.
                    if (regeln.isTeilSatzVerfahrenVermoegen() && totalBeteiligungAmount != 0.0 && beteiligungen != null
                        && beteiligungen.getValue().size() > 0 && haveBeteiligungen)
                    {
                        double beteiligungSum = 0.0;
                        for (IQualBeteiligung bet : beteiligungen.getValue())
                        {
                            if (BeteiligungUtils.isQualifiziertVermoegen(bet, regeln))
                            {
                                double beteiligung = bet.getVermoegenBetrag();
                                beteiligung = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligung);
                                beteiligungSum += beteiligung;
                                double betRate =regeln.reduzierteSatzVermoegen();
                                double beteiligungsatz = Round.trimPercent(satz * betRate);
                                double beteiligungssteuer = roundVermoegenssteuer(beteiligung * beteiligungsatz * multiplier,  kanton);
                                getResult(retval).addTeil(
                                    new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung,
                                        beteiligung, beteiligungsatz, beteiligungssteuer));
                            }
                        }
                    }
                }
            }
            else
            {
                addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat",
                    "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), kanton.toString()));
            }
        }
        // Stores the simple wealth total and then runs the scaling step, so
        // Gp.VermoegenssteuerStaat is in params as well. The simple result is returned.
        params.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
        vermoegenssteuerStaat(params, retval);
        return retval;
    }

    @Override
    public IMethodResult<ISteuerKalkulation> einfacheStaatssteuer(final IParameters params)
    {
        // Combines the parts of the simple income tax and the simple wealth tax into one result.
        // VS has no simple state tax and gets an error. The wealth tax is only computed after the
        // income tax succeeded, and each failure returns the warnings collected so far.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        Module kanton;
        try
        {
            kanton = params.getModule();
        }
        catch (MissingDataException e)
        {
            addError(
                retval,
                new MissingDataWarning(getClass().getName() + ".simpleStateWealthTax", "std.parameter.missing", getLocale(), e
                    .getParameter().toString()));
            return retval;
        }
        if (kanton == Module.VS)
        {
            addError(retval, new CalculationError(getClass().getName() + ".simpleStateWealthTax", "vs.no.simple.state.tax",
                getLocale()));
            return retval;
        }
        // Besides returning parts, both calls store their simple and full totals in params.
        IMethodResult<ISteuerKalkulation> incomeTax = einfacheEinkommenssteuerStaat(params);
        if (incomeTax.getWarnings().size() > 0)
        {
            retval.getWarnings().add(incomeTax.getWarnings());
        }
        if (!incomeTax.isSucceeded())
        {
            return retval;
        }
        for (ISteuerKalkulationTeil part : incomeTax.getResult().getKalkulationsDetails())
        {
            getResult(retval).addTeil(part);
        }

        IMethodResult<ISteuerKalkulation> wealthTax = einfacheVermoegenssteuerStaat(params);
        if (wealthTax.getWarnings().size() > 0)
        {
            retval.getWarnings().add(wealthTax.getWarnings());
        }
        if (!wealthTax.isSucceeded())
        {
            return retval;
        }
        for (ISteuerKalkulationTeil part : wealthTax.getResult().getKalkulationsDetails())
        {
            getResult(retval).addTeil(part);
        }

        // The combined simple total is stored under Gp.EinfacheStaatssteuer.
        params.add(new AmountParameter(Gp.EinfacheStaatssteuer, retval.getResult().getTotalSteuerBetrag()));
        return retval;
    }

    @Override
    public IMethodResult<ISteuerKalkulation> staatssteuer(final IParameters params)
    {
        // VS and BS compute the whole state tax in their modules. All other cantons run the full
        // income tax and full wealth tax and merge their parts and warnings into one result, whose
        // total is stored under Gp.Staatssteuer.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        Module kanton;
        try
        {
            kanton = params.getModule();
        }
        catch (MissingDataException e)
        {
            addError(
                retval,
                new MissingDataWarning(getClass().getName() + ".stateTax", "std.parameter.missing", getLocale(), e.getParameter()
                    .toString()));
            return retval;
        }
        switch (kanton)
        {
            case VS:
            {
                VSTaxes vs = new VSTaxes(getTaxDataProvider(), getLocale());
                return vs.staatssteuer(params, retval, this);
            }
            case BS:
            {
                BSTaxes bs = new BSTaxes(getTaxDataProvider(), getLocale());
                return bs.staatssteuer(params, this);
            }
            default:
            {
                IMethodResult<ISteuerKalkulation> einksteuer = einkommenssteuerStaat(params);
                IMethodResult<ISteuerKalkulation> vermsteuer = vermoegenssteuerStaat(params);
                retval.getWarnings().add(einksteuer.getWarnings());
                retval.getWarnings().add(vermsteuer.getWarnings());

                getResult(retval).addAll(einksteuer.getResult().getKalkulationsDetails());
                getResult(retval).addAll(vermsteuer.getResult().getKalkulationsDetails());

                params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
                return retval;
            }
        }
    }

    /**
     * Chooses the splitting rate type: NoSplitting, Verheiratete or VD's SingleMitKinder_VD. The
     * choice follows canton, year, civil status, concubinage, children and canton rules. Missing
     * civil status is taken as ledig and missing concubinage as false, with warnings, and both
     * defaults are stored in params. Failing to read canton, year or children gives NoSplitting.
     */
    public TarifSplittingType getTarifSplittingType(final IParameters params, final WarningsCollection warnings)
    {
        Module kanton;
        int taxYear;
        double childrenCount = 0.0;
        try
        {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e)
        {
            warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType", "std.parameter.missing",
                getLocale(), e.getParameter().toString()));
            return TarifSplittingType.NoSplitting;
        }
        try
        {
            // An explicit cantonal child factor takes precedence over the count computed by
            // NPSteuerrechner. A factor without a value counts as 0.
            NumberParameter factorParam = params.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);

            if (factorParam == null)
            {
                NPSteuerrechner calc = new NPSteuerrechner(this.getTaxDataProvider(), getLocale());
                childrenCount = calc.getAnzahlKinder(params, warnings);
            }
            else
            {
                childrenCount = factorParam.getValue() == null ? 0.0 : factorParam.getValue();
            }
            // For BL and GE the parent tariff factor is added to the child count, so it alone can
            // make a single parent qualify.
            if (kanton == Module.BL || kanton == Module.GE)
            {
                // Fuer GE und BL zaehlt der Elterntarif-Faktor zur Kinderzahl
                NumberParameter factor2Param = params.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
                if (factor2Param != null)
                {
                    childrenCount += factor2Param.getValue();
                }
            }

        }
        catch (TaxCalculationException e1)
        {
            warnings.add(new CalculationError(getClass().getName() + ".getTarifSplittingType", "error.calculating.children.count",
                getLocale(), e1.getMessage()));
            return TarifSplittingType.NoSplitting;
        }
        // VD: ab Stj. 2011 eigener Splitting-Typ fuer Alleinstehende mit Kindern
        if (kanton == Module.VD && taxYear >= 2011)
        {
            // VD, from the tax year threshold in the code: married and registered partners get
            // Verheiratete. Others get NoSplitting in concubinage, and SingleMitKinder_VD when
            // they have children.
            ZivilstandParameter cs = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (cs == null)
            {
                warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                    "std.taxrates.missing.civil.status", getLocale()));
                cs = new ZivilstandParameter(Zivilstand.ledig);
                params.add(cs);
            }
            switch (cs.getValue())
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    return TarifSplittingType.Verheiratete;
                default:
                {
                    BooleanParameter kp = params.get(Gp.Konkubinat, BooleanParameter.class);
                    if (kp == null)
                    {
                        warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                            "std.taxrates.missing.concubinate.flag", getLocale()));
                        kp = new BooleanParameter(Gp.Konkubinat, false);
                        params.add(kp);
                    }
                    if ((boolean) kp.getValue())
                    {
                        return TarifSplittingType.NoSplitting;
                    }
                    else
                    {
                        return (childrenCount > 0.0) ? TarifSplittingType.SingleMitKinder_VD : TarifSplittingType.NoSplitting;
                    }
                }
            }
        }
        else if (kanton == Module.GE || kanton == Module.JU)
        {
            // GE and JU follow the same rules as VD, except that single parents outside
            // concubinage get Verheiratete instead of a separate type.
            ZivilstandParameter cs = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (cs == null)
            {
                warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                    "std.taxrates.missing.civil.status", getLocale()));
                cs = new ZivilstandParameter(Zivilstand.ledig);
                params.add(cs);
            }
            switch (cs.getValue())
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    return TarifSplittingType.Verheiratete;
                default:
                {
                    BooleanParameter kp = params.get(Gp.Konkubinat, BooleanParameter.class);
                    if (kp == null)
                    {
                        warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                            "std.taxrates.missing.concubinate.flag", getLocale()));
                        kp = new BooleanParameter(Gp.Konkubinat, false);
                        params.add(kp);
                    }
                    if ((boolean) kp.getValue())
                    {
                        return TarifSplittingType.NoSplitting;
                    }
                    else
                    {
                        return (childrenCount > 0.0) ? TarifSplittingType.Verheiratete : TarifSplittingType.NoSplitting;
                    }
                }
            }
        }
        else
        {
            // For all other cantons, unmarried persons with children outside SZ are handled first
            // and get splitting in most cantons. SZ and married persons fall through to the civil
            // status rules below.
            ZivilstandParameter cs = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (cs == null)
            {
                warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                    "std.taxrates.missing.civil.status", getLocale()));
                cs = new ZivilstandParameter(Zivilstand.ledig);
                params.add(cs);
            }

            // Hier kuemmern wir uns nur um Ausnahmefaelle, alles andere wird unten korrekt behandelt
            if ((kanton != Module.SZ) && (cs.getValue() != Zivilstand.verheiratet)
                && (cs.getValue() != Zivilstand.eingetragene_Partnerschaft ) && childrenCount > 0.0)
            {
                // For these cantons, a parent tariff factor given as exactly 0 rules splitting
                // out, while a missing factor still grants it.
                if ((kanton == Module.FR) || (kanton == Module.NE) || (kanton == Module.VS) || (kanton == Module.SH)
                    || (kanton == Module.SO) || (kanton == Module.AG) || (kanton == Module.OW)|| (kanton == Module.LU))
                {
                    // Ohne Elterntarif-Faktor kein Splitting
                    NumberParameter elternTarifAbzugFaktorEingabe = params.get(Gp.ElternTarifAbzugFaktorEingabe,
                        NumberParameter.class);
                    if ((elternTarifAbzugFaktorEingabe != null) && (elternTarifAbzugFaktorEingabe.getValue() == 0.0))
                    {
                        return TarifSplittingType.NoSplitting;
                    }
                    else
                    {
                        return TarifSplittingType.Verheiratete;
                    }
                }
                // Fuer ZG und TG zaehlen Kinder ausserhalb des Hauses nicht
                else if (kanton == Module.ZG || kanton == Module.TG)
                {
                    // ZG and TG do not count children living outside the household. Example:
                    // factor 2 with 2 outside leaves 0, below 0.5, so NoSplitting. With 1 outside,
                    // 1 remains and Verheiratete follows. A remainder of 0.5 still qualifies.
                    double actualChildrenCount = childrenCount;
                    NumberParameter kinderAnzahlAusserhalbDesHauses = params.get(
                        Gp.KinderAnzahlAusserhalbDesHauses, NumberParameter.class);
                    if (kinderAnzahlAusserhalbDesHauses != null)
                    {
                        actualChildrenCount -= kinderAnzahlAusserhalbDesHauses.getValue();
                    }
                    if (actualChildrenCount < 0.5)
                    {
                        return TarifSplittingType.NoSplitting;
                    }
                }
                return TarifSplittingType.Verheiratete;
            }
            // In SO an unmarried person who supports a qualifying person gets splitting even
            // without children. Missing personal data only raises a warning.
            if (kanton == Module.SO)
            {
                PersoenlicheDatenParameter pdataParam = params.get(Gp.PersoenlicheDaten,
                    PersoenlicheDatenParameter.class);

                if (pdataParam == null)
                {
                    warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                        "std.taxrates.missing.persoenlicheDaten.flag", getLocale()));
                }
                else
                {
                    final IPersoenlicheDaten persData = pdataParam.getValue();
                    for (final IUnterstuetztePerson up : persData.getUnterstuetztePersonen())
                    {
                        if (supportedPersonIsQualifiedForSplittingTarif(up, kanton, taxYear))
                        {
                            return TarifSplittingType.Verheiratete;
                        }
                    }
                }
            }
            // Married, registered, widowed and surviving partners pass canton checks first. ZH, BL
            // and SO can return Verheiratete early, and the switch after the checks settles the
            // rest.
            switch (cs.getValue())
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                case verwitwet:
                case ueberlebende_Partner:
                    // ab jetzt koennte der verheiratete Sp-Tarif noetig sein
                    try
                    {
                        switch (params.getModule())
                        {
                            case ZH:
                                if (cs.getValue() == Zivilstand.verheiratet
                                    || cs.getValue() == Zivilstand.eingetragene_Partnerschaft)
                                {
                                    // Im Jahr der Eheschliessung wird Splitting angewendet
                                    DateParameter marriageDate = params.get(Gp.ZivilstandAenderungsDatum,
                                        DateParameter.class);
                                    // A missing marriage date defaults to a day in the year before
                                    // the tax year (Calendar months count from 0), with a warning.
                                    // A marriage in or after the tax year returns Verheiratete
                                    // here.
                                    if (marriageDate == null || marriageDate.getValue() == null)
                                    {
                                        warnings
                                            .add(new MissingDataWarning(getClass().getName()
                                                + ".getTarifSplittingType", "std.missing.marriage.date", getLocale()));
                                        Calendar cal = Calendar.getInstance();
                                        cal.set(params.getSteuerjahr() - 1, 1, 1);
                                        marriageDate = new DateParameter(Gp.ZivilstandAenderungsDatum, cal.getTime());
                                        params.add(marriageDate);
                                    }
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(marriageDate.getValue());
                                    final int marriageYear = cal.get(Calendar.YEAR);
                                    if (marriageYear >= params.getSteuerjahr())
                                    {
                                        return TarifSplittingType.Verheiratete;
                                    }
                                }
                                break;
                            case BL:
                                // BL: Im Jahr der Verwitwung gilt der Verheiratetentarif
                                if (cs.getValue() == Zivilstand.verwitwet
                                    || cs.getValue() == Zivilstand.ueberlebende_Partner)
                                {
                                    // BL grants the married tariff only in the year of widowhood.
                                    // A missing date defaults to the year before and so does not
                                    // qualify.
                                    DateParameter widowedDate = params.get(Gp.ZivilstandAenderungsDatum,
                                        DateParameter.class);
                                    if (widowedDate == null || widowedDate.getValue() == null)
                                    {
                                        warnings
                                            .add(new MissingDataWarning(getClass().getName()
                                                + ".getTarifSplittingType", "std.missing.widowed.date", getLocale()));
                                        Calendar cal = Calendar.getInstance();
                                        cal.set(params.getSteuerjahr() - 1, 1, 1);
                                        widowedDate = new DateParameter(Gp.ZivilstandAenderungsDatum, cal.getTime());
                                        params.add(widowedDate);
                                    }
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(widowedDate.getValue());
                                    final int widowedYear = cal.get(Calendar.YEAR);
                                    if (widowedYear == params.getSteuerjahr())
                                    {
                                        return TarifSplittingType.Verheiratete;
                                    }
                                }
                                break;
                            case SO:
                                // SO: Splitting bis zwei Jahre nach der Verwitwung, danach wieder Grundtarif
                                if (cs.getValue() == Zivilstand.verwitwet
                                    || cs.getValue() == Zivilstand.ueberlebende_Partner)
                                {
                                    // SO grants splitting up to two years after widowhood. With
                                    // tax year Y, widowhood in Y-2 qualifies and in Y-3 does not.
                                    // The default date lies three years back, so a missing date
                                    // never qualifies.
                                    DateParameter widowedDate = params.get(Gp.ZivilstandAenderungsDatum,
                                        DateParameter.class);
                                    if (widowedDate == null || widowedDate.getValue() == null)
                                    {
                                        warnings
                                            .add(new MissingDataWarning(getClass().getName()
                                                + ".getTarifSplittingType", "std.missing.widowed.date", getLocale()));
                                        Calendar cal = Calendar.getInstance();
                                        cal.set(params.getSteuerjahr() - 3, 1, 1);
                                        widowedDate = new DateParameter(Gp.ZivilstandAenderungsDatum, cal.getTime());
                                        params.add(widowedDate);
                                    }
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(widowedDate.getValue());
                                    final int widowedYear = cal.get(Calendar.YEAR);
                                    if (params.getSteuerjahr() - widowedYear <= 2)
                                    {
                                        return TarifSplittingType.Verheiratete;
                                    }
                                }
                                break;
                        }
                    }
                    // Kann nicht vorkommen
                    catch (MissingDataException e)
                    {
                        // Canton and year were already read at the start, so this handler only
                        // returns NoSplitting with a warning.
                        warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                            "std.parameter.missing", getLocale(), e.getParameter().toString()));
                        return TarifSplittingType.NoSplitting;
                    }
                    // After the canton checks, widowed persons and surviving partners fall back to
                    // NoSplitting, while married and registered partners get Verheiratete.
                    switch (cs.getValue())
                    {
                        case verwitwet:
                        case ueberlebende_Partner:
                            // kein Sp-Tarif mehr...
                            return TarifSplittingType.NoSplitting;
                        default:
                            return TarifSplittingType.Verheiratete;
                    }
                default:
                    // kein Sp-Tarif...
                    break;
            }
        }
        // Civil statuses not handled above, and cases no rule matched, get NoSplitting.
        return TarifSplittingType.NoSplitting;
    }

    /**
     * Liefert true, falls eine bestimmte unterstuetzte Person den Sp-Abzug erlaubt.
     * @param supportedPerson Daten der Person.
     * @param kanton Kanton
     * @param taxYear Veranlagungsjahr
     * @return true falls Berechtigung besteht
     */
    private boolean supportedPersonIsQualifiedForSplittingTarif(final IUnterstuetztePerson supportedPerson,
                                                                final Module kanton, final int taxYear)
    {
        // A supported person qualifies when support costs are paid, the person lives in the
        // household, and the support amount reaches the canton minimum from the module constants.
        // If that lookup fails for any reason, the minimum is 0, so any non-negative support
        // amount qualifies.
        boolean qualified = false;
        qualified = supportedPerson.isUnterstuetzungskostenBezehlt() && supportedPerson.isInHaushalt();
        double minBertag = 0.0;
        try
        {
            ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
            IModuleConstantsNp constant = rates.getModuleConstantsNp(kanton);
            minBertag = constant.get_GH_UBP_Abzug();
        }
        catch (Exception ex)
        {
            // Keine Warnung ausgeben, es wird nur minB=0 verwendet
        }
        if (qualified)
        {
            qualified = minBertag <= supportedPerson.getUnterstuetzungsBetrag();
        }
        return qualified;
    }

    /**
     * Chooses between the family tariff and the base tariff. Children qualify, subject to canton
     * limits for JU, ZG and LU, and married or registered partners always get the family tariff.
     * Missing civil status is taken as ledig, with a warning, and stored in params.
     */
    private Tarif doppelTarifKalkulieren(final boolean isCapital, final IParameters params, final WarningsCollection warnings)
    {
        Tarif retval;
        ZivilstandParameter zivilstand = params.get(Gp.Zivilstand, ZivilstandParameter.class);
        boolean useFamilyTarif = false;
        int anzahlKinder = 0;
        try
        {
            // The family tariff needs either a positive explicit child factor or a positive
            // computed child count.
            NumberParameter factorParam = params.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);

            if (factorParam == null)
            {
                NPSteuerrechner calc = new NPSteuerrechner(this.getTaxDataProvider(), getLocale());
                anzahlKinder = calc.getAnzahlKinder(params, warnings);
                useFamilyTarif = (anzahlKinder > 0);
            }
            else
            {
                useFamilyTarif = (factorParam.getValue() != null && factorParam.getValue() > 0.0);
            }
            if (useFamilyTarif)
            {
                try
                {
                    // JU: Bei Konkubinat kein Familientarif
                    if (params.getModule() == Module.JU)
                    {
                        // In JU a concubinage flag set to true removes the family tariff that
                        // children would otherwise grant.
                        BooleanParameter kp = params.get(Gp.Konkubinat, BooleanParameter.class);
                        if (kp != null && Boolean.TRUE.equals(kp.getValue()))
                        {
                            useFamilyTarif = false;
                        }
                    }
                    // ZG und LU: Kinder ausserhalb des Hauses zaehlen nicht
                    else if (params.getModule() == Module.ZG || params.getModule() == Module.LU)
                    {
                        // ZG and LU subtract children living outside the household from the
                        // factor, or from the count when no factor is given. Example: factor 2
                        // with 2 outside leaves 0, so no family tariff on that ground.
                        double childrenFactor = anzahlKinder;
                        if (factorParam != null && factorParam.getValue() != null)
                        {
                            childrenFactor = factorParam.getValue();
                        }
                        NumberParameter kinderAnzahlAusserhalbDesHauses = params.get(Gp.KinderAnzahlAusserhalbDesHauses,
                            NumberParameter.class);
                        if (kinderAnzahlAusserhalbDesHauses != null)
                        {
                            childrenFactor -= kinderAnzahlAusserhalbDesHauses.getValue();
                        }
                        useFamilyTarif = (childrenFactor > 0.0);
                        if (params.getModule() == Module.LU)
                        {
                            // Ein Kind genuegt nicht, wenn dieses unter die Alimentenregelung faellt.
                            NumberParameter paramElternTarifFaktor = params.get(Gp.ElternTarifAbzugFaktorEingabe,
                                NumberParameter.class);
                            // In LU a given parent tariff factor that is null or 0 removes the
                            // family tariff, even when children remain.
                            if (paramElternTarifFaktor != null)
                            {
                                Double factor = paramElternTarifFaktor.getValue();
                                if (factor == null || factor == 0.0)
                                {
                                    useFamilyTarif = false;
                                }
                            }
                        }
                    }
                }
                catch (MissingDataException e)
                {
                    warnings.add(new MissingDataWarning(getClass().getName() + ".doppelTarifKalkulieren",
                        "std.parameter.missing", getLocale(), e.getParameter().toString()));
                }
            }
        }
        catch (TaxCalculationException e1)
        {
            // Kommt nicht vor
        }

        if (zivilstand == null)
        {
            warnings.add(new MissingDataWarning(getClass().getName() + ".calculateDoubleTarif",
                "std.taxrates.missing.civil.status", getLocale()));
            zivilstand = new ZivilstandParameter(Zivilstand.ledig);
            params.add(zivilstand);
        }
        // Married and registered partners get the family tariff even without children.
        if (!useFamilyTarif)
        {
            switch (zivilstand.getValue())
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    useFamilyTarif = true;
                    break;
                default:
                    // Bereits auf false gesetzt
                    break;
            }
        }
        if (useFamilyTarif)
        {
            if (isCapital)
            {
                retval = Tarif.VermoegenFamilientarif;
            }
            else
            {
                retval = Tarif.EinkommenFamilientarif;
            }
        }
        else
        {
            if (isCapital)
            {
                retval = Tarif.VermoegenGrundtarif;
            }
            else
            {
                retval = Tarif.EinkommenGrundtarif;
            }
        }
        return retval;
    }

    public double getKantonalSteuerfussVermoegen(final IParameters params, final WarningsCollection warnings)
        throws MissingDataException
    {
        // FR, in tax years from the threshold in the code, applies no cantonal multiplier to
        // wealth tax. All other cases use the income multiplier.
        final Module kanton = params.getModule();
        final int taxYear = params.getSteuerjahr();
        switch (kanton)
        {
            case FR:
                if (taxYear >= 2021)
                {
                    return 1.0;
                }
                break;
            default:
                break;
        }
        return getKantonalSteuerfuss(params, warnings);
    }

    public double getKantonalSteuerfuss(final IParameters params, final WarningsCollection warnings)
        throws MissingDataException
    {
        // The multiplier stays 1.0 for cantons with no case below and when the year has no rate
        // table. A missing table only adds a warning, so the tax is then left unscaled.
        double retval = 1.0;
        final Module kanton = params.getModule();
        final int taxYear = params.getSteuerjahr();
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates != null)
        {
            double steuerfuss = rates.getModuleData(kanton).getModuleSteuerfuss();
            switch (kanton)
            {
                // For these cantons the module data holds the multiplier in percent. For example,
                // 95 becomes 0.95 before Round.trimPercent.
                case AG:
                case AI:
                case FR:
                case GL:
                case GR:
                case NE:
                case SG:
                case SH:
                case SO:
                case SZ:
                case TG:
                case UR:
                case VD:
                case TI:
                case ZG:
                case BL:
                case ZH:
                case FL:
                    // Prozent umrechnen und runden
                    retval = Round.trimPercent(steuerfuss / 100.0);
                    break;
                // GE and BS get 1.0. Their full state tax is formed in their modules or as the
                // simple tax, not by this multiplier.
                case GE:
                case BS:
                    // Hat keinen "Kantons-Steuerfuss"
                    retval = 1.0;
                    break;
                // These cantons hold the multiplier already as a factor, so it is used unchanged.
                case NW:
                case OW:
                case VS:
                case AR:
                case BE:
                case JU:
                case LU:
                    // Keine Umrechnung noetig
                    retval = steuerfuss;
                    break;
                default:
                    break;
            }
        }
        else
        {
            new MissingDataWarning(getClass().getName() + ".getKantonalSteuerfuss", "std.taxrates.missing.year", getLocale(),
                taxYear).addTo(warnings);
        }
        return retval;
    }

    /**
     * Rounds a tax amount per canton. AG and ZG use Round.roundDecimals, BS is floored to whole
     * francs via Round.floorAmount, and all other cantons use Round.round05.
     */
    public double roundEinkommenssteuer(final double amount, final Module module)
    {
        switch (module)
        {
            case AG:
            case ZG:
                return Round.roundDecimals(amount);
            case BS:
                // Auf ganze Franken abrunden
                return Round.floorAmount(amount);
            default:
                return Round.round05(amount);
        }
    }

    /**
     * Wealth tax rounding per canton. SH, ZG and ZH use Round.roundDecimals, NW uses two decimal
     * places, BS is floored to whole francs, and the rest use Round.round05.
     */
    public double roundVermoegenssteuer(final double amount,  final Module module)
    {
        switch (module)
        {
            case SH:
            case ZG:
            case ZH:
            {
                return Round.roundDecimals(amount);
            }
            case NW:
            {
                return Round.roundToScale(amount, 2);
            }
            case BS:
                return java.lang.Math.floor(amount);
            default:
                return Round.round05(amount);
        }
    }

    /**
     * Rundet den Zwischenbetrag der Vermoegenssteuer gemaess Kanton.
     * @param amount Betrag
     * @param module Kanton
     * @return Gerundeter Betrag
     */
    private double roundIntermediateVermoegenssteuer(double amount, Module module)
    {
        // ZG passes the intermediate tariff amount on unrounded, so its average rate is computed
        // from the exact value. Other cantons use the normal wealth tax rounding.
        switch (module)
        {
            case ZG:
            {
                // Muss ungerundet weitergegeben werden
                return amount;
            }
            default:
            {
                return roundVermoegenssteuer(amount, module);
            }
        }
    }

    /**
     * Rounds the scaled target total of the full tax. SH, SZ and ZG use Round.roundDecimals, ZH
     * uses Round.trimDecimals, and the rest use Round.round05.
     */
    public double roundStaatssteuer(final double amount, final Module kanton)
    {
        switch (kanton)
        {
            case SH:
            case SZ:
            case ZG:
            {
                return Round.roundDecimals(amount);
            }
            case ZH:
            {
                return Round.trimDecimals(amount);
            }
            default:
                return Round.round05(amount);
        }
    }

    /**
     * Rounds wealth down in thousands for most listed cantons and in hundreds for SG and TG,
     * scaling the amount, passing it through Round.floorAmount and scaling back. FR uses hundreds
     * up to the tax year threshold in the code and thousands after it, and unlisted cantons are
     * left unrounded.
     */
    public double roundVermoegen(final double amount, final Module module, final int taxYear)
    {
        switch (module)
        {
            case FR:
                // Bis Stj. 2020 auf 100er abrunden, danach auf 1'000er
                if (taxYear <= 2020)
                {
                    return Round.floorAmount(amount / 100.0) * 100.0;
                }
                return Round.floorAmount(amount / 1000.0) * 1000.0;
            case AG:
            case AI:
            case NW:
            case BS:
            case GL:
            case GR:
            case NE:
            case OW:
            case SH:
            case SZ:
            case UR:
            case VD:
            case AR:
            case BE:
            case JU:
            case LU:
            case TI:
            case ZG:
            case ZH:
            {
                return Round.floorAmount(amount / 1000.0) * 1000.0;
            }
            case SG:
            case TG:
            {
                return Round.floorAmount(amount / 100.0) * 100.0;
            }
            default:
                return amount;
        }
    }

    /**
     * Rate-defining wealth follows exactly the same rules as taxable wealth.
     */
    public double roundSatzbestimmendesVermoegen(final double amount, final Module module, int taxYear)
    {
        return roundVermoegen(amount, module, taxYear);
    }

    /**
     * Income is scaled to hundreds, passed through Round.floorAmount and scaled back for every
     * listed canton. Other cantons use Round.round05.
     */
    public double roundEinkommen(final double amount, final Module module, int taxYear)
    {
        switch (module)
        {
            case FR:
            case AG:
            case OW:
            case NW:
            case AI:
            case GL:
            case NE:
            case SG:
            case SH:
            case SZ:
            case TG:
            case UR:
            case VD:
            case AR:
            case BE:
            case JU:
            case LU:
            case TI:
            case ZG:
            case BS:
            case ZH:
            {
                return Round.floorAmount(amount / 100.0) * 100.0;
            }
            default:
                return Round.round05(amount);
        }
    }

    /**
     * NW and TG are handled explicitly with the same hundreds flooring they also get from
     * roundEinkommen. All other cantons use roundEinkommen.
     */
    public double roundSatzbestimmendesEinkommen(final double amount, final Module module, int taxYear)
    {
        switch (module)
        {
            case NW:
            case TG:
            {
                return Round.floorAmount(amount / 100.0) * 100.0;
            }
            default:
                return roundEinkommen(amount, module, taxYear);
        }
    }

    /**
     * @param amount Einkommen
     * @param module Kanton
     * @param taxYear Steuerjahr
     * @return Abgerundeter Betrag
     */
    public double roundSplittedSatzbestimmendesEinkommen(final double amount, Module module, int taxYear)
    {
        // AG keeps the split rate-defining income unrounded. Every other canton rounds it like
        // unsplit rate-defining income.
        switch (module)
        {
            case AG:
                // Keine Rundung nach Splitting
            {
                return amount;
            }
            default:
                return roundSatzbestimmendesEinkommen(amount, module, taxYear);
        }
    }

    /**
     * Liefert den korrekten Steuersatz (Einkommen) auf Rundungsgenauigkeit des Kantons zurueck
     * @param rate Berechneter Satz.
     * @param kanton Kanton
     * @return Auf Rundungsgenauigkeit des Kantons gekuerzter Steuersatz
     */
    public double trimEinkommenSatz(final double rate, Module kanton)
    {
        // TI rounds income rates to 7 decimal places, ZH trims them to 5, and other cantons keep
        // the rate as computed.
        switch (kanton)
        {
            case TI:
                return Round.roundToScale(rate, 7);
            case ZH:
            {
                return Round.trimToScale(rate, 5);
            }
            default:
            {
                return rate;
            }
        }
    }

    /**
     * Liefert den korrekten Steuersatz (Vermoegen) auf Rundungsgenauigkeit des Kantons zurueck
     * @param rate Berechneter Satz.
     * @param kanton Kanton
     * @return Auf Rundungsgenauigkeit des Kantons gekuerzter Steuersatz
     */
    public double trimVermoegenSatz(final double rate, final Module kanton)
    {
        // TI, NE and ZG round wealth rates to 7 decimal places. All other cantons use
        // Round.trimPercent.
        switch (kanton)
        {
            case TI:
            case NE:
            case ZG:
            {
                return Round.roundToScale(rate, 7);
            }
            default:
            {
                return Round.trimPercent(rate);
            }
        }
    }

    /**
     * Rechnet einen satzbestimmenden Betrag bei unterjaehriger Steuerpflicht auf ein ganzes Jahr um.
     * @param params Parameterliste
     * @param amount Ursprunglicher Betrag
     * @param isCapital true fuer satzb. Vermögen
     * @return Berichtigter Betrag
     * @throws TaxCalculationException > Steuerdaten fuer Steuerjahr nicht vorhanden
     * @throws MissingDataException > Wichtige Daten fehlen
     */
    public double anpassenSatzbestimmendesBetrag(final IParameters params, final double amount, boolean isCapital)
        throws TaxCalculationException, MissingDataException
    {
        // Projects a rate-defining amount of part-year liability to a full year by dividing by the
        // share of days liable, then rounding for wealth or income. Example: 90 of 360 days gives
        // 0.25, so 20000 becomes 80000 before rounding. A missing rate table throws
        // TaxCalculationException.
        Module kanton = params.getModule();
        int taxYear = params.getSteuerjahr();
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates == null)
        {
            throw new TaxCalculationException(new MissingDataWarning(getClass().getName()
                + ".adjustRateDefiningAmountToWholeYear", "std.taxrates.missing.year", getLocale(), params).getWarningText());
        }
        int daysInYear = rates.getTageimJahr(kanton, Berechnungsart.NP);
        double divisor = 1.0;
        IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
        // A missing day count is stored as the full year. Counts of zero or below, or of a full
        // year or more, leave the divisor at 1, which also avoids dividing by zero.
        if (anzahlTageSteuerpflicht == null)
        {
            anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, daysInYear);
            params.add(anzahlTageSteuerpflicht);
        }
        else if ((anzahlTageSteuerpflicht.getValue() < daysInYear) && (anzahlTageSteuerpflicht.getValue() > 0))
        {
            divisor = (double) anzahlTageSteuerpflicht.getValue() / (double) daysInYear;
        }
        if (isCapital)
        {
            return roundSatzbestimmendesVermoegen(amount / divisor, kanton, taxYear);
        }
        else
        {
            return roundSatzbestimmendesEinkommen(amount / divisor, kanton, taxYear);
        }
    }

}
