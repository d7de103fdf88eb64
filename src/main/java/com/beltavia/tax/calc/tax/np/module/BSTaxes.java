/*
 * Computes the state and community shares of income and wealth tax for one canton, in which one
 * community id from the BS parameters counts as both state and community. Each public calculation
 * reads a community split from IParameters, gets the year's rates and module data, spreads a
 * simple state tax across the split's parts, and adds one calculation part per community to a
 * fresh result. Problems are reported as warnings or errors on the returned MethodResult rather
 * than thrown. The state methods and the two community methods also write their total back into
 * params under a Gp key, so later steps can read it. staatssteuer chains the CHStaatssteuer simple
 * taxes through both state methods, while the wealth paths use BSInfo, which builds per-community
 * shares and factors from both splits and can shift wealth factors to the first community.
 */
package com.beltavia.tax.calc.tax.np.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.CHGemeindeSteuer;
import com.beltavia.tax.calc.tax.np.CHStaatssteuer;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBSParameters;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Berechnung f√ºr Kanton BS Rates.
 */
public class BSTaxes
extends AbstractSteuerKalkulator
{
    /** Logger. */
    private static final Logger LOGGER = 
        Logger.getLogger(BSTaxes.class.getName());


    /**
     * Konstruktor. 
     * 
     * @param taxDataProvider für den Zugriff zu den Steuerdaten.
     * @param locale Locale
     */
    public BSTaxes(ITaxDataProvider taxDataProvider, Locale locale)
    {
        // The provider and locale passed here are what getTaxDataProvider() and getLocale() return
        // in every calculation below, so the per-year rates and message texts come from them.
        super(taxDataProvider, locale);
    }
    
    /**
     * Berechnet die Einkommenssteuer des Staats pro Gemeindeanteil.
     * @param params params
     * @param simpleIncomeTax einfache Einkommenssteuer
     * @param chStateTaxes chStateTaxes
     * @return Resultat der Berechnung
     */
    public IMethodResult<ISteuerKalkulation> einkommensteuerStaat(
                            IParameters params,
                            IMethodResult<ISteuerKalkulation>  simpleIncomeTax, CHStaatssteuer chStateTaxes)
    {
        // The result starts with an empty SteuerKalkulation, so each early return below still
        // carries a result whose total can be read and written to params.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        
        // The income split gives each tax community's id and its share of the income; without it
        // there is nothing to distribute.
        GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        if (splitParam == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".stateIncomeTax",
                             "std.parameter.missing", getLocale(), 
                             Gp.VGemeindeSplitEinkommen.toString()));
            // Even on this failure path the Gp.EinkommenssteuerStaat parameter is written from the
            // empty result, so code that runs later always finds that key after this method.
            params.add(new AmountParameter(
                    Gp.EinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
            return retval;
        }

        Module kanton;
        int taxYear;
        try
        {
            // getModule and getSteuerjahr can both throw MissingDataException; the exception names
            // the parameter that was missing, and that name goes into the warning.
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".stateIncomeTax",
                    "std.parameter.missing", getLocale(), 
                    e.getParameter().toString()));
            params.add(new AmountParameter(
                    Gp.EinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
            return retval;
            
        }
        // Rates are looked up per tax year; a null means no data for that year and ends the
        // calculation with a warning.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".stateIncomeTax",
                    "std.taxrates.missing.year", getLocale(), taxYear));
            params.add(new AmountParameter(
                    Gp.EinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
            return retval;
        }
        
        // The simple income tax is computed by the caller; only its total is used here and it is
        // scaled per community.
        double simpleIncomeTaxAmount = simpleIncomeTax.getResult().getTotalSteuerBetrag();
        IGemeindeSplit taxCommunities = splitParam.getValue();
        // Example: simple tax 10000, community share 0.6 and a state share of 0.5 give base 6000,
        // tax 3000 and rate 0.3; for the Basel-Stadt community the state share is 1.0, so the tax
        // equals the base of 6000.
        for (IGemeindeSplit.ITeil taxPart : taxCommunities.getTeilen())
        {
            // Anteil dieser Gemeinde
            double communityPart = taxPart.getTeil();
            // Teil des Kantons fuer diese Gemeinde.
            double statePart = getEinkommenssteuerTeilStaat(rates, taxPart.getGemeindeId());
            
            // Base and tax are each rounded from the unrounded product, not one from the other, so
            // the rounding of one does not feed into the other.
            double baseAmount = chStateTaxes.roundEinkommenssteuer(
                    simpleIncomeTaxAmount * communityPart, kanton);
            double taxAmount = chStateTaxes.roundEinkommenssteuer(
                    simpleIncomeTaxAmount * communityPart * statePart, kanton);

            // The rate is the product of the two shares, trimmed by the state tax rules of the
            // module, not the quotient of the rounded amounts.
            double effectiveRate = chStateTaxes.trimEinkommenSatz(
                    communityPart * statePart, kanton);
            
            // Each community adds its own part with Cpid.StaatsEinkommenssteuer, so a split over
            // three communities yields three parts.
            getResult(retval).addTeil(
                new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, baseAmount, 
                effectiveRate, taxAmount));
            
        }
        // On success the total of all parts is written, replacing nothing else in params but this
        // one key.
        params.add(new AmountParameter(
                Gp.EinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
        
        return retval;
    }

    /**
     * Berechnet die Vermoegenssteuer des Staats pro Gemeindeanteil.
     * @param params params
     * @param simpleWealthTax einfache Vermoegenssteuer
     * @param chStateTaxes chStateTaxes
     * @return Resultat der Berechnung
     */
    public IMethodResult<ISteuerKalkulation> vermoegenssteuerStaat(
                            IParameters params,
                            IMethodResult<ISteuerKalkulation>  simpleWealthTax, CHStaatssteuer chStateTaxes)
    {
        // As in the income method, an empty result is set first so every early return can still
        // publish a total.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        
        // The wealth split can differ from the income split, so it is read separately under its
        // own key.
        GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
        if (splitParam == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax",
                             "std.parameter.missing", getLocale(), 
                             Gp.VGemeindeSplitVermoegen.toString()));
            // The Gp.VermoegenssteuerStaat key is written on every return path, including this
            // failure, so later steps can always read it.
            params.add(new AmountParameter(
                    Gp.VermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
            return retval;
        }
        
        Module kanton;
        int taxYear;
        try
        {
            // Both values are needed: the module selects the module data, the year selects the
            // rates.
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax",
                    "std.parameter.missing", getLocale(), 
                    e.getParameter().toString()));
            params.add(new AmountParameter(
                    Gp.VermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
            return retval;
            
        }
        // A null here means no rates for the year, reported with the year as the message argument.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax",
                    "std.taxrates.missing.year", getLocale(), taxYear));
            params.add(new AmountParameter(
                    Gp.VermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
            return retval;
        }


        // Module data of the module in params is used to check that each split community exists.
        IModuleData moduleData = rates.getModuleData(kanton);
        boolean isError = false;
        // Every part is checked before returning, so each unknown id gets its own warning; ids of
        // 0 or below are not looked up here.
        for (IGemeindeSplit.ITeil part : splitParam.getValue().getTeilen())
        {
            int cId = part.getGemeindeId();
            if (cId > 0 && moduleData.getVGemeinden().getVGemeinde(cId) == null)
            {
                addWarning(retval, new WrongDataWarning(getClass().getName() + ".stateWealthTax",
                        "tax.community.not.exists", getLocale(), new Integer(cId)));
                isError = true;
            }
        }
        if (isError)
        {
            // The unknown ids were only added as warnings, so the result is marked failed
            // explicitly before the empty total is written.
            retval.setStatusError();
            params.add(new AmountParameter(
                    Gp.VermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
            return retval;
        }

        // Only the total of the caller's simple wealth tax is used and then scaled per community.
        double simpleWealthTaxAmount = simpleWealthTax.getResult().getTotalSteuerBetrag();
        
        // BSInfo reads both splits and, when a Vorausanteil is given with several communities,
        // shifts the wealth factors, so these factors can differ from the raw split shares.
        BSInfo bsInfo = new BSInfo(getTaxDataProvider(), params);
        for (BSGemeindeInfo gemeindeInfo : bsInfo.getGemeindeInfos())
        {
            // Example: simple wealth tax 2000, factor 0.7 and state share 0.4 give base 1400, tax
            // 560 and rate 0.28.
            double statePart = getVermoegenssteuerTeilStaat(rates, gemeindeInfo.getId());
            double factor = gemeindeInfo.getVermoegenssteuerFaktor();

            // Base and tax are rounded separately from the unrounded products with the wealth
            // rounding rule of the module.
            double effectiveWealthAmount = chStateTaxes.roundVermoegenssteuer(
                    simpleWealthTaxAmount * factor, kanton);
            double effectiveTaxAmount = chStateTaxes.roundVermoegenssteuer(
                    simpleWealthTaxAmount * factor * statePart, kanton);

            double effectiveRate = chStateTaxes.trimVermoegenSatz(
                    factor * statePart, kanton);
            
            // Each community info adds one StaatsVermoegenssteuer part, including communities that
            // appear only in the income split, whose wealth factor is 0 unless the Vorausanteil
            // shifting set it.
            getResult(retval).addTeil(
                    new SteuerKalkulationTeil(
                            Cpid.StaatsVermoegenssteuer, effectiveWealthAmount, 
                            effectiveRate, effectiveTaxAmount));
            
        }
        
        params.add(new AmountParameter(
                Gp.VermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
        
        // Unlike the income method, the rates carried by BSInfo come from its own lookup of the
        // same year.
        return retval;
    }
    
    /**
     *  Bestimmt den Teil des Staats fuer die Einkommessteuer abhaengig von der Steuergemeinde.
     * @param rates rates
     * @param communityId communityId
     * @return Staatssteuer Faktor ((zwischen 0 und 1)) 
     */
    public static double getEinkommenssteuerTeilStaat(ITaxRates rates, int communityId)
    {
        // The BS parameters give both the id of the community that is also the state and the
        // state's configured share for all other communities.
        IBSParameters bsParams = rates.getBSParameters();
        if (bsParams.getBaselStadtVGemeindeId() == communityId)
        {
            // Basel-Stadt ist Staat und Gemeinde.
            return 1.0;
        }
        // Example: with a configured share of 0.5, every community except Basel-Stadt gives half
        // of its scaled simple tax to the state.
        return bsParams.getStaatsEinkommessteuerTeil();
    }

    /**
     *  Bestimmt den Teil des Staats fuer die Vermoegenssteuer abhaengig von der Steuergemeinde.
     * @param rates rates
     * @param communityId communityId
     * @return Staatssteuer Faktor ((zwischen 0 und 1)) 
     */
    public static double getVermoegenssteuerTeilStaat(ITaxRates rates, int communityId)
    {
        // Same rule as the income share, but it reads the wealth share, which can differ from the
        // income share.
        IBSParameters bsParams = rates.getBSParameters();
        if (bsParams.getBaselStadtVGemeindeId() == communityId)
        {
            // Basel-Stadt ist Staat und Gemeinde.
            return 1.0;
        }
        // For any id other than the Basel-Stadt id, including 0 or an unknown id, the configured
        // wealth share is returned.
        return bsParams.getStaatsVermoegenssteuerTeil();
    }

    /** 
     * Berechnet die Staatssteuer unabhaengig vom Steuerfuss.
     * @param params params
     * @param chStateTaxes chStateTaxes
     * @return Resultat der Staatssteuerberechnung
     */
    public IMethodResult<ISteuerKalkulation> staatssteuer(IParameters params, CHStaatssteuer chStateTaxes)
    {
        // The result collects one income part and one wealth part, each with rate 1.0.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        
        // Both simple taxes are computed up front from params by CHStaatssteuer before any
        // community split is applied.
        IMethodResult<ISteuerKalkulation> simpleIncomeTax = 
            chStateTaxes.einfacheEinkommenssteuerStaat(params);
        IMethodResult<ISteuerKalkulation> simpleWealthTax = 
            chStateTaxes.einfacheVermoegenssteuerStaat(params);
        
        // The warnings of the two simple taxes are merged in first, so the success check below
        // sees them and a failed simple tax stops the chain.
        retval.getWarnings().add(simpleIncomeTax.getWarnings());
        retval.getWarnings().add(simpleWealthTax.getWarnings());
        
        if (retval.isSucceeded())
        {
            // Both state methods run here, and each writes its own Gp total into params before
            // this method continues.
            IMethodResult<ISteuerKalkulation> incomeTax = 
                einkommensteuerStaat(params, simpleIncomeTax, chStateTaxes);
            
            IMethodResult<ISteuerKalkulation> wealthTax = 
                vermoegenssteuerStaat(params, simpleWealthTax, chStateTaxes);
            
            // The warnings of the state methods, including unknown community ids, are merged so
            // the second check can fail the whole result.
            retval.getWarnings().add(incomeTax.getWarnings());
            retval.getWarnings().add(wealthTax.getWarnings());
            
            if (retval.isSucceeded()) 
            {
                // The sums over all communities become single parts whose base equals their
                // amount, so the result shows just the two state totals.
                double incomeTaxValue = incomeTax.getResult().getTotalSteuerBetrag();
                double wealtTaxValue = wealthTax.getResult().getTotalSteuerBetrag();
                getResult(retval).addTeil(new SteuerKalkulationTeil(
                        Cpid.StaatsEinkommenssteuer, incomeTaxValue, 1.0, incomeTaxValue));
                getResult(retval).addTeil(new SteuerKalkulationTeil(
                        Cpid.StaatsVermoegenssteuer, wealtTaxValue, 1.0, wealtTaxValue));
            }
        }
        
        // Gp.Staatssteuer is written only on success, unlike the two state totals, which were
        // written on every path.
        if (retval.isSucceeded())
        {
            params.add(new AmountParameter(
                    Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
        }
        
        return retval;
    }

    /**
     * Berechnet die Einkommenssteuer der Gemeinden ausserhalb von Basel-Stadt.
     * @param rates rates
     * @param params params
     * @param chLocalTaxes chLocalTaxes
     * @return Resultat der Berechnung
     */
    public IMethodResult<IGemeindesteuerKalkulation> gemeindeEinkommenssteuer(
            ITaxRates rates,
            IParameters params, CHGemeindeSteuer chLocalTaxes)
    {
        // Community amounts go into a GemeindeSteuerKalkulation whose parts also carry the
        // community id and split share.
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());
        
        Module kanton;
        try
        {
            // Only the module is read here; the rates come from the caller, not from a lookup by
            // tax year.
            kanton = params.getModule();
        }
        catch (MissingDataException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeEinkommenssteuer",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }
        // The income split decides which communities get a part and with which share.
        GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        if (splitParam == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeEinkommenssteuer",
                             "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
            return retval;
        }

        IGemeindeSplit taxCommunities = splitParam.getValue();
        
        // The simple state income tax is computed directly from params here, and the calculator
        // adds its warnings straight into this result.
        NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
        double simpleStateIncomeTax = 0;
        try
        {
            // A TaxCalculationException ends the method with error status; any messages are only
            // those the calculator already added to the warnings.
            simpleStateIncomeTax = calc.getEinfacheEinkommenssteuerStaat(params, retval.getWarnings());
        }
        catch (TaxCalculationException e)
        {
            retval.setStatusError();
            return retval;
        }
        
        // Module data of the module in params is used both to validate ids and to read each
        // community's Steuerfuss.
        IModuleData moduleData = rates.getModuleData(kanton);
        
        boolean isError = false;
        // Unlike the state wealth check, every id is looked up here, so an id of 0 or below must
        // also exist in the module data.
        for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
        {
            int cId = part.getGemeindeId();
            IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
            if (taxCommunity == null)
            {
                addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeEinkommenssteuer",
                                                        "tax.community.not.exists", getLocale(), new Integer(cId)));
                            
               isError = true;
            }
        }
        
        // All unknown ids were added as warnings first; the error status is set once so the caller
        // sees every bad id at once.
        if (isError)
        {
            retval.setStatusError();
            return retval;
        }

        // Both values are read once and used for every community in the loop below.
        int baselStadtCommunityId = rates.getBSParameters().getBaselStadtVGemeindeId();
        double statePart = rates.getBSParameters().getStaatsEinkommessteuerTeil();

        for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
        {
            int cId = part.getGemeindeId();
            double factor = part.getTeil();
            IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId); 
            // The Basel-Stadt community gets no community part, because its whole share was
            // counted as state tax.
            if (taxCommunity.getId() == baselStadtCommunityId)
            {
                // Basel-Stadt hat den gesamten Anteil am Staat.
                continue;
            }
            
            try
            {
                // The effective community rate is the community's Gemeinde_NP Steuerfuss times the
                // module factor from CHGemeindeSteuer.
                double gemeindeFuss = 
                    taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) * chLocalTaxes.getVGemeindeFaktor(kanton);
                    
                // Berechne den Gemeindesteuerbetrag mit dem effektiven Steuerfuss =============================
                double basisAmount = 
                    chLocalTaxes.roundEinkommenssteuer(simpleStateIncomeTax * factor, kanton);
                // The total uses the rounded base. Example: simple tax 10000, share 0.5 and an
                // effective rate of 0.8 give base 5000 and total 4000; with state share 0.5 the
                // state takes 2500, so the community tax is 1500 at rate 0.3.
                double totalIncomeTaxAmount = 
                    chLocalTaxes.roundEinkommenssteuer(basisAmount * gemeindeFuss, kanton);
                
                // Gemeindesteuer = Total - Staatsteil ===================================================
                double localIncomeTaxAmount = chLocalTaxes.roundEinkommenssteuer(
                    totalIncomeTaxAmount - (simpleStateIncomeTax * factor * statePart), kanton);
                
                // With a base of 0 the division is skipped and the rate stays 0 instead of
                // becoming a non-finite number.
                double effectiveRate = 0;
                if (basisAmount != 0)
                {
                    effectiveRate = Round.trimPercent(localIncomeTaxAmount / basisAmount);
                }
                
                // The part records the community id and its split share next to base, rate and
                // amount.
                GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
                    Cpid.GemeindeEinkommenssteuer, cId,
                    basisAmount, effectiveRate, localIncomeTaxAmount, factor);
                
                getLocalResult(retval).addTeil(partCalc);
                
            }
            catch (Exception e)
            {
                // Any exception in one community ends the whole method; parts already added stay
                // in the result, but no total is written to params.
                addError(retval, new CalculationError(getClass().getName() + ".gemeindeEinkommenssteuer",
                                                      "local.income.tax.calculation.error", getLocale(), e.getMessage()));
                return retval;
            }
        }
        // The community total is published only after every community was calculated without
        // error.
        params.add(new AmountParameter(Gp.EinkommenssteuerGemeinde, retval.getResult().getTotalSteuerBetrag()));        
        return retval;
    }

    /**
     * Berechnet die Vermoegenssteuer der Gemeinden ausserhalb von Basel-Stadt.
     * @param rates rates
     * @param params params
     * @param chLocalTaxes chLocalTaxes
     * @return Resultat der Berechnung
     */
    public IMethodResult<IGemeindesteuerKalkulation> gemeindeVermoegenssteuer(
            ITaxRates rates,
            IParameters params, CHGemeindeSteuer chLocalTaxes)
    {
        // The wealth variant has the same structure as the income one, but takes its per-community
        // shares from BSInfo.
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());

        Module kanton;
        try
        {
            kanton = params.getModule();
        }
        catch (MissingDataException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".localWealthTax",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }
        // The wealth split is checked here, although the loop below iterates BSInfo, which reads
        // both splits.
        GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
        if (splitParam == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".localWealthTax",
                             "std.parameter.missing", getLocale(), Gp.VGemeindeSplitVermoegen.toString()));
            return retval;
        }
        
        IGemeindeSplit taxCommunities = splitParam.getValue();
        
        // The simple state wealth tax is computed from params, and the calculator's warnings go
        // directly into this result.
        NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
        double simpleStateWealthTax = 0;
        try
        {
            simpleStateWealthTax = calc.getEinfacheVermoegenssteuerStaat(params, retval.getWarnings());
        }
        catch (TaxCalculationException e)
        {
            retval.setStatusError();
            return retval;
        }

        // Module data of the module in params validates the wealth split ids; BSInfo itself always
        // reads Module.BS data.
        IModuleData moduleData = rates.getModuleData(kanton);

        boolean isError = false;
        // Every wealth split id is looked up, including ids of 0 or below, and each unknown id
        // gets its own warning.
        for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
        {
            int cId = part.getGemeindeId();
            IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
            if (taxCommunity == null)
            {
                addWarning(retval, new WrongDataWarning(getClass().getName() + ".localWealthTax",
                                                        "tax.community.not.exists", getLocale(), new Integer(cId)));
               isError = true;
            }
        }
        if (isError)
        {
            retval.setStatusError();
            return retval;
        }

        // mehrere Gemeinden.
        BSInfo bsInfo = new BSInfo(getTaxDataProvider(), params);
        // The Basel-Stadt id comes from BSInfo, which read it from the BS parameters of the same
        // tax year.
        int baselStadtCommunityId = bsInfo.getBaselStadtCommunityId();
        // BSInfo lists income split communities first and then further wealth split ones, each
        // positive id once.
        for (BSGemeindeInfo gemeindeInfo : bsInfo.getGemeindeInfos())
        {
            try
            {
                int cId = gemeindeInfo.getId(); 
                if (cId == baselStadtCommunityId)
                {
                    // Basel-Stadt hat den gesamten Anteil am Staat.
                    continue;
                }
                // The share is the community's wealth rate above the state's share, and the factor
                // is its possibly shifted split share.
                double part = gemeindeInfo.getVermoegenssteuerTeil();
                double factor = gemeindeInfo.getVermoegenssteuerFaktor();
                
                // Berechne den Grundbetrag fur die Vermoegensteuer =======================================
                double basisAmount = chLocalTaxes.roundVermoegenssteuer(simpleStateWealthTax, kanton);
                
                // Berechne die Vermoegensteuer der Gemeinde 
                double localWealthTaxAmount = 
                    chLocalTaxes.roundVermoegenssteuer(simpleStateWealthTax * factor * part, kanton);
                
                // The rate is the product of factor and share, so it does not depend on the
                // rounded amounts.
                double effectiveRate = Round.trimPercent(factor * part);
                
                GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
                    Cpid.GemeindeVermoegenssteuer, cId,
                    basisAmount, effectiveRate, localWealthTaxAmount, factor);
                
                getLocalResult(retval).addTeil(partCalc);
            }
            catch (Exception e)
            {
                // Any exception ends the method with the parts already added and without writing a
                // total to params.
                addError(retval, new CalculationError(getClass().getName() + ".localWealthTax",
                        "local.income.tax.calculation.error", getLocale(), e.getMessage()));
                return retval;
            }
        }
        
        // The community wealth total is written only when every community was calculated.
        params.add(new AmountParameter(Gp.VermoegenssteuerGemeinde, retval.getResult().getTotalSteuerBetrag()));
        return retval;
    }

    /**
     * Berechnet die Gemeindesteuer fuer Kapitalleistungen aus Vorsorge.
     * @param rates rates
     * @param params params
     * @param einfacheStaatssteuer einfache Staatssteuer
     * @param chLocalTaxes chLocalTaxes
     * @return Resultat der Berechnung
     */
    public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerfuerKapitalisierungausVorsorge(
            ITaxRates rates,
            IParameters params, double einfacheStaatssteuer, CHGemeindeSteuer chLocalTaxes)
    {
        // This repeats the community income calculation for capital benefits, but with a simple
        // tax handed in by the caller.
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());
        
        Module kanton;
        try
        {
            kanton = params.getModule();
        }
        catch (MissingDataException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }
        // The income split is used here as well, so capital benefits are shared out like regular
        // income.
        GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        if (splitParam == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
                             "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
            return retval;
        }

        IGemeindeSplit taxCommunities = splitParam.getValue();
        
        // The caller's simple tax replaces the NPSteuerrechner call of the income path, so no
        // calculator warnings are added here.
        double simpleStateIncomeTax = einfacheStaatssteuer;
        
        // Module data of the module in params is used to validate ids and to read each Steuerfuss.
        IModuleData moduleData = rates.getModuleData(kanton);
        
        boolean isError = false;
        // Every id is looked up and each unknown id is warned about before the error status is
        // set.
        for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
        {
            int cId = part.getGemeindeId();
            IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
            if (taxCommunity == null)
            {
                addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
                                                        "tax.community.not.exists", getLocale(), new Integer(cId)));
                            
               isError = true;
            }
        }
        
        if (isError)
        {
            retval.setStatusError();
            return retval;
        }

        // The Basel-Stadt id and the state's income share come from the same rates object the
        // caller passed.
        int baselStadtCommunityId = rates.getBSParameters().getBaselStadtVGemeindeId();
        double statePart = rates.getBSParameters().getStaatsEinkommessteuerTeil();

        for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
        {
            int cId = part.getGemeindeId();
            double factor = part.getTeil();
            IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId); 
            // The Basel-Stadt community is skipped since the state takes its whole share.
            if (taxCommunity.getId() == baselStadtCommunityId)
            {
                // Basel-Stadt hat den gesamten Anteil am Staat.
                continue;
            }
            
            try
            {
                // Effective rate as in the income path: the Gemeinde_NP Steuerfuss times the
                // module factor.
                double gemeindeFuss = 
                    taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) * chLocalTaxes.getVGemeindeFaktor(kanton);
                    
                // Berechne den Gemeindesteuerbetrag mit dem effektiven Steuerfuss =============================
                double basisAmount = 
                    chLocalTaxes.roundEinkommenssteuer(simpleStateIncomeTax * factor, kanton);
                // Total comes from the rounded base, while the state's part below uses the
                // unrounded product of tax, share and state share.
                double totalIncomeTaxAmount = 
                    chLocalTaxes.roundEinkommenssteuer(basisAmount * gemeindeFuss, kanton);
                
                // Gemeindesteuer = Total - Staatsteil ===================================================
                double localIncomeTaxAmount = chLocalTaxes.roundEinkommenssteuer(
                    totalIncomeTaxAmount - (simpleStateIncomeTax * factor * statePart), kanton);
                
                // A zero base leaves the rate at 0 and avoids dividing by zero.
                double effectiveRate = 0;
                if (basisAmount != 0)
                {
                    effectiveRate = Round.trimPercent(localIncomeTaxAmount / basisAmount);
                }
                
                // Parts are tagged Cpid.GemeindeEinkommenssteuer, the same as the regular income
                // path.
                GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
                    Cpid.GemeindeEinkommenssteuer, cId,
                    basisAmount, effectiveRate, localIncomeTaxAmount, factor);
                
                getLocalResult(retval).addTeil(partCalc);
                
            }
            catch (Exception e)
            {
                // One failing community ends the method, keeping the parts added so far.
                addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
                        "local.income.tax.calculation.error", getLocale(), e.getMessage()));
                return retval;
            }
        }
        // Unlike the other community methods, no total is written into params here; the caller
        // gets it only from the result.
        return retval;
    }
    
    /**
     * Information pro Gemeinde.
     *
     */
    public static class BSInfo
    {
        /**
         * Insertion order matters: income split ids come first, then ids found only in the wealth
         * split, and index 0 is treated as the seat community when factors are shifted.
         */
        private List<BSGemeindeInfo> m_gemeindeInfos;
        
        /**
         * Read from the BS parameters of the tax year; stays 0 if preparing the info failed before
         * reaching it.
         */
        private int m_baselStadtCommunityId;
        
        /**
         * A percentage, divided by 100 when shifting factors; 0 when the parameter is absent,
         * which turns the shifting off.
         */
        private double m_vorausanteilSitzgemeinde = 0.0;
        
        /**
         * Taxable wealth of the state from params, 0 when absent; the shifted factors are computed
         * relative to it.
         */
        private double m_steuerbaresVermoegen = 0.0;
        
        /**
         * @param taxDataProvider taxDataProvider
         * @param params parameter
         */
        public BSInfo(ITaxDataProvider taxDataProvider, IParameters params)
        {
            // The list exists before prepareInfo runs, so a failure there leaves an empty or
            // partly filled list, never null.
            m_gemeindeInfos = new ArrayList<BSGemeindeInfo>();
            // Both splits must be read before the factors are shifted, because the shifting uses
            // every community's wealth factor.
            prepareInfo(taxDataProvider, params);
            recalculateVermoegenssteuerFaktor();
        }

        /**
         * Bereite die gemeinde info auf.
         * @param taxDataProvider taxDataProvider
         * @param params params
         */
        private void prepareInfo(ITaxDataProvider taxDataProvider, IParameters params)
        {
            // Both optional amounts keep their default of 0 when the parameter is missing.
            AmountParameter paramVorausanteilSitzgemeinde = 
                    params.get(Gp.VorausanteilSitzgemeinde, AmountParameter.class);
            if (paramVorausanteilSitzgemeinde != null)
            {
                m_vorausanteilSitzgemeinde = paramVorausanteilSitzgemeinde.getValue();
            }
            AmountParameter paramSteuerbaresVermoegen = 
                    params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
            if (paramSteuerbaresVermoegen != null)
            {
                m_steuerbaresVermoegen = paramSteuerbaresVermoegen.getValue();
            }
            
            // Everything below is in one try block: any exception, such as a missing year, missing
            // rates or an id the module data lacks, is logged and leaves the info filled up to
            // that point.
            try
            {
                int taxYear = params.getSteuerjahr();
                ITaxRates rates = taxDataProvider.getTaxData(taxYear);

                // The module is always BS here, whatever module params name.
                Module kanton =  Module.BS;
                IBSParameters bsParams = rates.getBSParameters();
                m_baselStadtCommunityId = bsParams.getBaselStadtVGemeindeId();
                // The state shares are rounded to two decimals before the community shares are
                // derived from them.
                double staatsEinkommessteuerTeil = Round.roundToScale(bsParams.getStaatsEinkommessteuerTeil(), 2);
                double staatsVermoegenssteueTeil = Round.roundToScale(bsParams.getStaatsVermoegenssteuerTeil(), 2);

                IModuleData moduleData = rates.getModuleData(kanton);
                
                BSGemeindeInfo gemeindeInfo;
                
                GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
                if (splitParam != null)
                {
                    IGemeindeSplit taxCommunities = splitParam.getValue();
                    for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
                    {
                        int id = part.getGemeindeId();
                        // Ids of 0 or below are skipped, so they never get an info entry.
                        if (id <= 0)
                        {
                            continue;
                        }
                        // An id seen before reuses its entry, so a repeated id keeps one entry and
                        // the last part's share wins.
                        gemeindeInfo = getGemeindeInfo(id);
                        if (gemeindeInfo == null)
                        {
                            gemeindeInfo = new BSGemeindeInfo(id);
                            addGemeideInfo(gemeindeInfo);
                        }
                        // Basel-Stadt keeps the state's share; any other community gets its
                        // Steuerfuss in percent minus the state share, for example 80 gives 0.8 -
                        // 0.5 = 0.3.
                        if (id == m_baselStadtCommunityId)
                        {
                            // Nehme Teil Kanton
                            gemeindeInfo.setEinkommessteuerTeil(staatsEinkommessteuerTeil);
                        }
                        else
                        {
                            IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(id);
                            double gemeindeFuss = Round.roundToScale(
                                    taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP), 3) * 0.01;
                            gemeindeInfo.setEinkommessteuerTeil(Round.roundToScale(gemeindeFuss - staatsEinkommessteuerTeil, 2));
                        }
                        // The income factor is the raw split share of this part.
                        gemeindeInfo.setEinkommessteuerFaktor(part.getTeil());
                    }
                }
                
                // Entries created from the income split are completed here; new wealth-only ids
                // are appended after them.
                GemeindeSplitParameter splitParam1 = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
                if (splitParam1 != null)
                {
                    IGemeindeSplit taxCommunities = splitParam1.getValue();
                    for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
                    {
                        int id = part.getGemeindeId();
                        if (id <= 0)
                        {
                            continue;
                        }
                        gemeindeInfo = getGemeindeInfo(id);
                        if (gemeindeInfo == null)
                        {
                            gemeindeInfo = new BSGemeindeInfo(id);
                            addGemeideInfo(gemeindeInfo);
                        }
                        
                        // Basel-Stadt gets the state's wealth share, other communities their
                        // Vermoegen_Gemeinde_BS rate minus that share.
                        if (id == m_baselStadtCommunityId)
                        {
                            // Nehme Teil Kanton
                            gemeindeInfo.setVermoegenssteuerTeil(staatsVermoegenssteueTeil);
                        }
                        else
                        {
                            IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(id);
                            double gemeindeFuss = Round.roundToScale(
                                    taxCommunity.getSteuerfuss(SteuerfussTyp.Vermoegen_Gemeinde_BS), 3) * 0.01;
                            // This share is rounded to three decimals, while the income share
                            // above uses two.
                            gemeindeInfo.setVermoegenssteuerTeil(Round.roundToScale(gemeindeFuss - staatsVermoegenssteueTeil, 3));
                        }
                        // This raw split share may still be replaced by
                        // recalculateVermoegenssteuerFaktor in the constructor.
                        gemeindeInfo.setVermoegenssteuerFaktor(part.getTeil());
                    }
                    
                }
                
                
            }
            catch (Exception e)
            {
                // The error is only logged; the constructor goes on and callers get whatever
                // entries were built.
                LOGGER.log(Level.SEVERE, "Unable to prepare BSInfo.", e);
            }
        }

        /**
         * Rechne die Vermoegenssteuerfaktoren neu.
         */
        private void recalculateVermoegenssteuerFaktor()
        {
            // With one community or none there is nothing to shift, so the raw split factors stay.
            if (!hasSplit())
            {
                return;
            }
            // Only a positive Vorausanteil moves wealth to the first community.
            if (getVorausanteilSitzgemeinde() > 0)
            {
                // Die Verm√∂genssteuer wird neu auf die Gemeinden verteilt
                double vorausAnteil = m_steuerbaresVermoegen * getVorausanteilSitzgemeinde() / 100.0;
                double vermNachVorausAnteil = m_steuerbaresVermoegen - vorausAnteil;
                for (int i = 0; i < m_gemeindeInfos.size(); i++)
                {
                    BSGemeindeInfo gemeindeInfo = m_gemeindeInfos.get(i);
                    double localVerm = vermNachVorausAnteil * gemeindeInfo.getVermoegenssteuerFaktor();
                    // Index 0 gets the advance share, so the list order from prepareInfo decides
                    // which community that is.
                    if (i == 0)
                    {
                        // Die erste Gemeinde ist die Sitzgemeinde
                        localVerm += vorausAnteil;
                    }
                    double adjustedFactor = localVerm / m_steuerbaresVermoegen;
                    // With taxable wealth 0 the quotient above is not a finite number, so every
                    // community gets factor 1.0 instead.
                    if (m_steuerbaresVermoegen == 0)
                    {
                        // Dann macht es ja eigentlich nicht viel aus. 
                        // Wir setzen einfach mal auf 100%.
                        adjustedFactor = 1.0;
                    }
                    gemeindeInfo.setVermoegenssteuerFaktor(adjustedFactor);
                }
            }
        }
        
        /**
         * Gib die Gemeinde Info fuer die spezfizierte Gemeinde.
         * @param id id
         * @return gemeindeInfo
         */
        public BSGemeindeInfo getGemeindeInfo(int id)
        {
            // Linear search over the entries; the first entry with the id is returned, null if
            // none matches.
            for (BSGemeindeInfo gemeindeInfo : m_gemeindeInfos)
            {
                if (gemeindeInfo.getId() == id)
                {
                    return gemeindeInfo;
                }
            }
            return null;
        }
        
        /**
         * @return vorausanteilSitzgemeinde
         */
        public double getVorausanteilSitzgemeinde()
        {
            return m_vorausanteilSitzgemeinde;
        }

        /**
         * @param vorausanteilSitzgemeinde vorausanteilSitzgemeinde
         */
        public void setVorausanteilSitzgemeinde(double vorausanteilSitzgemeinde)
        {
            // Setting this does not recompute the factors; they were already shifted in the
            // constructor.
            m_vorausanteilSitzgemeinde = vorausanteilSitzgemeinde;
        }

        /**
         * Zuorden einer Gemeinde info.
         * @param info info
         */
        public void addGemeideInfo(BSGemeindeInfo info)
        {
            // Adds without checking for duplicates; prepareInfo calls getGemeindeInfo first so
            // each id is added once.
            m_gemeindeInfos.add(info);
        }
        
        /**
         * @return m_gemeindeInfos
         */
        public List<BSGemeindeInfo> getGemeindeInfos()
        {
            // The live list is returned, so changes by callers affect this info.
            return m_gemeindeInfos;
        }

        /**
         * Gib die Basel Stadt Gemeinde Id.
         * @return m_baselStadtCommunityId
         */
        public int getBaselStadtCommunityId()
        {
            return m_baselStadtCommunityId;
        }

        /**
         * Teste, ob es eine Aufteilung gibt.
         * @return true aufgeteilt.
         */
        public boolean hasSplit()
        {
            // More than one entry counts as a split, even if some entries have a factor of 0.
            return m_gemeindeInfos.size() > 1;
        }
        
        /**
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            // Only the Vorausanteil and the entries are shown, not the taxable wealth or the
            // Basel-Stadt id.
            return "vorausanteil: " + m_vorausanteilSitzgemeinde 
                   + "; gemeinden: " + m_gemeindeInfos.toString();
        }
    }
    
    /**
     * Infos pro Gemeinde.
     *
     */
    public static class BSGemeindeInfo
    {
        /**
         * Community id from the split; always positive when built by BSInfo.
         */
        private int m_id;
        
        /**
         * Community's income rate above the state's share, or the state's share for the
         * Basel-Stadt community; 0 until set.
         */
        private double m_einkommessteuerTeil;
        
        /**
         * Wealth counterpart of the income share, rounded to three decimals; 0 for communities
         * missing from the wealth split.
         */
        private double m_vermoegenssteuerTeil;

        /**
         * Raw share of this community in the income split.
         */
        private double m_einkommessteuerFaktor;

        /**
         * Share of this community in the wealth split, possibly shifted by the Vorausanteil; 0 if
         * the community appears only in the income split and is not first.
         */
        private double m_vermoegenssteuerFaktor;

        /**
         * @param id id
         */
        public BSGemeindeInfo(int id)
        {
            m_id = id;
        }
        
        /**
         * @return id
         */
        public int getId()
        {
            return m_id;
        }
        
        /**
         * @return einkommessteuerTeil
         */
        public double getEinkommessteuerTeil()
        {
            return m_einkommessteuerTeil;
        }

        /**
         * @param einkommessteuerTeil einkommessteuerTeil
         */
        public void setEinkommessteuerTeil(double einkommessteuerTeil)
        {
            m_einkommessteuerTeil = einkommessteuerTeil;
        }

        /**
         * @return vermoegenssteuerTeil
         */
        public double getVermoegenssteuerTeil()
        {
            return m_vermoegenssteuerTeil;
        }

        /**
         * @param vermoegenssteuerTeil vermoegenssteuerTeil
         */
        public void setVermoegenssteuerTeil(double vermoegenssteuerTeil)
        {
            m_vermoegenssteuerTeil = vermoegenssteuerTeil;
        }

        /**
         * @return einkommessteuerFaktor
         */
        public double getEinkommessteuerFaktor()
        {
            return m_einkommessteuerFaktor;
        }

        /**
         * @param einkommessteuerFaktor einkommessteuerFaktor
         */
        public void setEinkommessteuerFaktor(double einkommessteuerFaktor)
        {
            m_einkommessteuerFaktor = einkommessteuerFaktor;
        }

        /**
         * @return vermoegenssteuerFaktor
         */
        public double getVermoegenssteuerFaktor()
        {
            return m_vermoegenssteuerFaktor;
        }

        /**
         * @param vermoegenssteuerFaktor vermoegenssteuerFaktor
         */
        public void setVermoegenssteuerFaktor(double vermoegenssteuerFaktor)
        {
            m_vermoegenssteuerFaktor = vermoegenssteuerFaktor;
        }

        
        /**
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            // Shows all four values so that logged infos can be compared with the calculated
            // parts.
            return "id: " + getId() 
                   + "; einkTeil: " + getEinkommessteuerTeil()
                   + "; vermTeil: " + getVermoegenssteuerTeil() 
                   + "; einkFaktor: " + getEinkommessteuerFaktor()
                   + "; vermFaktor: " + getVermoegenssteuerFaktor();
        }
        
    }
}
