/*
 * Computes the community share of a legal entity's cantonal profit and capital tax and writes the
 * totals back into the parameters. gemeindeSteuer first hands some cantons and years to module
 * calculators. In all other cases it takes the simple state tax parts from CHStaatssteuerJP and
 * spreads each part over the communities of the split. It weights each part by taxable equity or
 * taxable state profit and multiplies it by a flat or per-community multiplier, then credits
 * profit and capital tax against each other per community. getGemeindeFuss and hasAnrechnung hold
 * the per-canton rules, and the remaining lookups read community records for a canton and year
 * from the tax data provider.
 */
package com.beltavia.tax.calc.tax.jp;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.module.ARTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.BLTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.GETaxesJP;
import com.beltavia.tax.calc.tax.jp.module.GETaxesJPFactory;
import com.beltavia.tax.calc.tax.jp.module.JUTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.LUTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.TITaxesJP;
import com.beltavia.tax.calc.tax.jp.module.URTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.VSTaxesJP;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.calc.tools.ResultUtils;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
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
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Inherits the data provider, locale, message helpers and base lookups such as
 * getSteuerbaresEigenkapital, getBestuerungsArt and fussFaktor. Callers read outputs both from the
 * returned result and from the GewinnsteuerGemeinde, KapitalsteuerGemeinde and Gemeindesteuer
 * entries added to params.
 */
public class CHGemeindeSteuerJP extends AbstractJPSteuerKalkulator {
    private static final Logger LOGGER = Logger.getLogger(CHGemeindeSteuerJP.class
            .getName());

    public CHGemeindeSteuerJP(ITaxDataProvider taxDataProvider)
    {
        // The instance only passes the provider on; every lookup below goes through
        // getTaxDataProvider.
        super(taxDataProvider);
    }

    public CHGemeindeSteuerJP(ITaxDataProvider taxDataProvider, Locale locale)
    {
        // The locale is used for every warning and error message this class creates.
        super(taxDataProvider, locale);
    }


    /**
     * Decides whether one flat multiplier applies to all communities of the canton. A false flag
     * tells callers to look up each community's own multiplier, and the returned fuss is then 0
     * and ignored.
     */
    public GemeindeFuss getGemeindeFuss(IParameters params)
            throws MissingDataException
    {
        // This result only collects any messages from getBestuerungsArt and is not returned, so
        // such messages do not reach the caller.
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());
        Module kanton = params.getModule();
        int taxYear = params.getSteuerjahr();
        Besteuerungsart art = getBestuerungsArt(retval, params);
        boolean singleFuss = false;
        double fuss = 0;
        // Cantons not named here, and BE for anything other than a holding company, take the
        // default path with singleFuss false.
        switch (kanton) {
        case AI:
            singleFuss = true;
            fuss = 0.0;
            break;
        case AG:
            singleFuss = true;
            // The year picks the value. For example, tax year 2021 gives 0.53 and tax year 2020
            // gives 0.5.
            if (taxYear >= 2021) {
                fuss = 0.53;
            } else {
                fuss = 0.5;
            }
            break;
        case OW:
            singleFuss = true;
            fuss = 0.0;
            break;
        case BS:
            singleFuss = true;
            fuss = 0.0;
            break;
        case AR:
            singleFuss = true;
            fuss = 1.00;
            break;
        case GR:
            singleFuss = true;
            // GR has three year bands: before 2010 a flat 1.01, from 2010 to 2016 a flat 0.99, and
            // from 2017 a flat 0.95. From 2010 on, a Domizilgesellschaft gets 0.0, so its
            // community tax comes out as zero.
            if (taxYear < 2010) {
                fuss = 1.01;
            } else {
                if (taxYear < 2017) {
                    if (art == Besteuerungsart.Domizilgesellschaft) {
                        fuss = 0.0;
                    } else {
                        fuss = 0.99;
                    }
                } else {
                    if (art == Besteuerungsart.Domizilgesellschaft) {
                        fuss = 0.0;
                    } else {
                        fuss = 0.95;
                    }                    
                }
            }
            break;
        case NE:
            // NE is flat in every year, and only the value changes at 2020.
            if (taxYear >= 2020) {
                // NE: single foot
                fuss = 0.750;
            } else {
                fuss = 1.00;
            }
            singleFuss = true;
            break;
        case NW:
            singleFuss = true;
            fuss = 0.0;
            break;
        case SG:
            singleFuss = true;
            // For example, tax year 2019 gives 2.2 and tax year 2020 gives 1.87.
            if (taxYear >= 2020) {
                fuss = 1.87;
            } else {
                fuss = 2.2;
            }
            break;
        case VS:
            fuss = 1.00;
            singleFuss = true;
            break;
        case BE:
            // Only holding companies in BE get the flat 1.00. Other BE entities keep singleFuss
            // false and use their community's own multiplier.
            if (art == Besteuerungsart.Holdinggesellschaft) {
                fuss = 1.00;
                singleFuss = true;
            }
            break;
        default:
            // A false flag with fuss 0 means the multiplier is looked up per community in
            // gemeindeSteuer.
            singleFuss = false;
        }
        return new GemeindeFuss(singleFuss, fuss);
    }

    public List<IWGemeinde> getWGemeindeList(IParameters params)
            throws MissingDataException
    {
        Module kanton = params.getModule();
        int taxYear = params.getSteuerjahr();
        // Only the canton and tax year are taken from params, and the overload does the lookup.
        return getWGemeindeList(kanton, taxYear);
    }

    public List<IWGemeinde> getWGemeindeList(Module module, int taxYear)
    {
        // If no rates exist for the year, the result is an empty list rather than null. For a year
        // that has rates, the module data and its provider are used as returned.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates != null) {
            IModuleData moduleData = rates.getModuleData(module);
            IWGemeindeProvider wgemeinden = moduleData.getWGemeinden();
            return wgemeinden.getWGemeinden();
        }
        // A new list is returned on each miss, so callers may modify it.
        return new ArrayList<IWGemeinde>();
    }

    public List<IVGemeinde> getVGemeindeList(IParameters params)
            throws MissingDataException
    {
        Module kanton = params.getModule();
        int taxYear = params.getSteuerjahr();
        // Delegates with the canton and year from params.
        return getVGemeindeList(kanton, taxYear);
    }

    public List<IVGemeinde> getVGemeindeList(Module module, int taxYear)
    {
        // Same pattern as the W-community lookup: an empty list only when the year has no rates.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates != null) {
            IModuleData moduleData = rates.getModuleData(module);
            return moduleData.getVGemeinden().getVGemeinden();
        }
        return new ArrayList<IVGemeinde>();
    }

    public IVGemeinde getVGemeinde(Module module, int taxYear,
            int taxCommunityId)
    {
        // Returns null when the year has no rates. Otherwise it returns whatever the V-community
        // provider yields for the id, which gemeindeSteuer checks against null.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates != null) {
            IModuleData moduleData = rates.getModuleData(module);
            return moduleData.getVGemeinden().getVGemeinde(taxCommunityId);
        }
        return null;
    }

    public IKGemeinde getKGemeinde(Module module, int taxYear,
            int churchCommunityId)
    {
        // Returns null when the year has no rates. Otherwise the church community is looked up by
        // its id.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates != null) {
            IModuleData moduleData = rates.getModuleData(module);
            return moduleData.getKGemeinden().getKGemeinde(churchCommunityId);
        }
        return null;
    }

    public ISGemeinde getSGemeinde(Module module, int taxYear,
            int schoolCommunityId)
    {
        // Returns null when the year has no rates. Otherwise the school community is looked up by
        // its id.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates != null) {
            IModuleData moduleData = rates.getModuleData(module);
            return moduleData.getSGemeinden().getSGemeinde(schoolCommunityId);
        }
        return null;
    }

    /**
     * Fills a GemeindeSteuerKalkulation with one part per state tax part and community, plus
     * credit parts. The totals are also stored in params. Every failure is reported through the
     * returned result instead of being thrown.
     */
    public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(
            IParameters params) {
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());
        // validate call context
        validateCallContext(retval, params);

        try {
            Module kanton = params.getModule();
            int taxYear = params.getSteuerjahr();
            // AR, BL and GE are always handed to their module calculator. VS, LU and TI are handed
            // over only from 2020, and UR is split at 2015. JU is handed over only for entities
            // other than an ordinary company. Every other case continues with the generic
            // calculation below.
            switch (kanton) {
            case AR:
                ARTaxesJP calcAR = new ARTaxesJP(getTaxDataProvider(), getLocale());
                return calcAR.gemeindeSteuer(retval, params);
            case VS:
                if (taxYear >= 2020) {
                    VSTaxesJP calcVS = new VSTaxesJP(getTaxDataProvider(), getLocale());
                    // The module calculator receives this instance along with the result it fills.
                    return calcVS.gemeindeSteuer(retval, params, this);
                }
                break;
            case BL:
                BLTaxesJP calcBL = new BLTaxesJP(getTaxDataProvider(), getLocale());
                return calcBL.gemeindeSteuer(retval, params);
            case GE:
                // The factory picks the GE calculator by tax year.
                GETaxesJP calcGE = GETaxesJPFactory.getGECalculator(taxYear, getTaxDataProvider(), getLocale());
                return calcGE.gemeindeSteuer(retval, params);
            case LU:
                if (taxYear >= 2020) {
                    LUTaxesJP calcLU = new LUTaxesJP(getTaxDataProvider(), getLocale());
                    return calcLU.gemeindeSteuer(retval, taxYear, params, this);
                }
                break;
            case UR:
                URTaxesJP calcUR = new URTaxesJP(getTaxDataProvider(), getLocale());
                // UR always uses its module calculator. Years before 2015 use the older method, so
                // a UR request never reaches the generic path.
                if (taxYear < 2015) {
                    return calcUR.gemeindeSteuerOldWay(retval, params);
                } else {
                    return calcUR.gemeindeSteuer(retval, params);
                }
            case TI:
                if (taxYear >= 2020) {
                    TITaxesJP calcTI = new TITaxesJP(getTaxDataProvider(), getLocale());
                    return calcTI.gemeindeSteuer(retval, params, this);
                }
                break;
            case JU:
                // This case has no break. An ordinary JU company falls through the empty default
                // into the generic calculation.
                if (getBestuerungsArt(retval, params) != Besteuerungsart.OrdentlicheGesellschaft) {
                    JUTaxesJP calcJU = new JUTaxesJP(getTaxDataProvider(), getLocale());
                    return calcJU.gemeindeSteuerNotOrdentlicheGesellschaft(retval, taxYear, params);
                }
            default:
            }
            // normal calculation go ahead here...
            Besteuerungsart art = getBestuerungsArt(retval, params);
            // LU from 2020 has already returned above, so this applies only to earlier years. In
            // those years, non-ordinary LU entities get zero community taxes in params and an
            // empty result.
            if (kanton == Module.LU && art != Besteuerungsart.OrdentlicheGesellschaft) {
                params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, 0.0));
                params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, 0.0));
                params.add(new AmountParameter(Gp.Gemeindesteuer, 0.0));
                return retval;
            }
            // get staatssteuer basis
            CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
            // VS from 2020 was handed to VSTaxesJP, so the flag below is set only for VS tax years
            // 2015 to 2019.
            boolean ignoreMinKapitalsteuer = false;
            if (kanton == Module.VS) {
                // VS applies no "Mindestkapitalsteuer" from 2015
                if (taxYear >= 2015) {
                    ignoreMinKapitalsteuer = true;
                }
            }
            // These simple state tax parts are the base amounts that get spread over the
            // communities.
            List<ISteuerKalkulationTeil> einfacheSteuerDetails = staatssteuerCalc
                    .totalEinfacheSteuerStaat(params, ignoreMinKapitalsteuer).getResult()
                    .getKalkulationsDetails();
            // merge minimum tax with its credit
            List<ISteuerKalkulationTeil> steuerTeilen = preprocessMindestSteuerCase(einfacheSteuerDetails);

            // gemeindesteuer is calculated for each district separately
            // get steuerfuss from component
            GemeindeFuss gf = getGemeindeFuss(params);
            // The flag and factor are read once and reused for every community and every tax part.
            boolean singleFuss = gf.isSignleFuss;
            double fuss = gf.fuss;
            // collect Gemeinden splits
            getGemeindeSplit(params);
            // getGemeindeSplit(params) runs just before this, so the split parameter it places in
            // params is read here. If it is still absent, the method reports a missing-parameter
            // message and stops.
            JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP,
                    JPGemeindeSplitParameter.class);
            if (splitParam == null) {
                addError(retval, new MissingDataWarning(getClass().getName()
                        + ".gemeindeSteuer", "std.parameter.missing",
                        getLocale(), Gp.VGemeindeSplitJP.toString()));
                return retval;
            }
            IJPGemeindeSplit gemeinden = splitParam.getValue();
            // Without rates for the year, no community multipliers can be read, so the calculation
            // stops with a message.
            ITaxRates rates = getTaxRates(taxYear);
            if (rates == null) {
                addError(
                        retval,
                        new MissingDataWarning(getClass().getName()
                                + ".gemeindeSteuer",
                                "std.taxrates.missing.year", getLocale(),
                                taxYear));
                return retval;
            }
            IModuleData moduleData = rates.getModuleData(kanton);
            // this is a double check
            boolean isError = false;
            // Every community id in the split is checked before any amount is computed. Each
            // unknown id adds its own warning, so the caller sees all bad ids at once, and the
            // calculation then ends with error status.
            for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                int cId = part.getGemeindeId();
                IVGemeinde vGemeinde = moduleData.getVGemeinden()
                        .getVGemeinde(cId);
                if (vGemeinde == null) {
                    addWarning(
                            retval,
                            new WrongDataWarning(getClass().getName()
                                    + ".gemeindeSteuer",
                                    "tax.community.not.exists", getLocale(),
                                    new Integer(cId)));
                    isError = true;
                }
            }
            if (isError) {
                retval.setStatusError();
                return retval;
            }

            // sum of all the single tax parts
            double gewinnSteuerSum = 0;
            // These sums collect only amounts that were recorded in the result. They become the
            // GewinnsteuerGemeinde and KapitalsteuerGemeinde parameters.
            double kapitalSteuerSum = 0;

            // for each split make amount
            for (ISteuerKalkulationTeil steuerTeil : steuerTeilen) {
                // The category decides which multiplier type is used and whether the weight comes
                // from equity or from profit.
                boolean isKapital = (steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Kapital);
                boolean isAnrechnung = (steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung);
                // When both MindestSteuerStaat and AnrechnungMindestSteuer exist,
                // preprocessMindestSteuerCase has already removed them. So an
                // AnrechnungMindestSteuer reaches this loop only when it came without a minimum
                // tax.
                if (isAnrechnung
                        && steuerTeil.getId() != Cpid.AnrechnungMindestSteuer) {
                    // for Anrechnung only Mindest-Kapitalsteuer has impact to
                    // steuerfuss
                    // other Anrechnung will be handled below
                    continue;
                }
                // Each tax part is spread over every community of the split. The same community is
                // therefore visited once per tax part.
                for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                    int cId = part.getGemeindeId();
                    double basisBetrag = steuerTeil.getSteuerBetrag();
                    // get steuerfuss for this Gemeinde
                    IVGemeinde vgemeinde = moduleData.getVGemeinden()
                            .getVGemeinde(cId);
                    double fussGemeinde = 0;
                    // A flat canton multiplier skips the per-community lookup and the TG and BL
                    // special cases below.
                    if (singleFuss) {
                        fussGemeinde = fuss;
                    } else {
                        // The multiplier type depends on canton, entity type, capital versus
                        // profit, and year. Capital and profit parts of the same community can
                        // therefore use different multipliers.
                        SteuerfussTyp fussType = fussTypGemeindeJur(kanton,
                                art, isKapital, taxYear);
                        try {
                            // For TG, the canton's own multiplier is subtracted from the
                            // community's scaled one. For example, a scaled community value of 2.9
                            // and a canton value of 1.1 give a rate of 1.8 on the simple tax.
                            if (kanton == Module.TG) {
                                double fussKanton = rates.getModuleSteuerfussJP(
                                        kanton, art);
                                fussGemeinde = (vgemeinde
                                        .getSteuerfuss(fussType) * fussFaktor(
                                                kanton, taxYear, fussType)) - fussKanton;
                            } else {
                                fussGemeinde = vgemeinde.getSteuerfuss(fussType)
                                        * fussFaktor(kanton, taxYear, fussType);
                            }
                        } catch (Throwable e) {
                            // If the multiplier lookup throws, fussGemeinde stays 0. The part then
                            // yields a tax of 0, and a warning is added to the result.
                            LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss "
                                    + fussType.toString(), e);
                            addWarning(retval, new MissingDataWarning(getClass().getName()
                                    + ".gemeindeSteuer", "std.parameter.missing",
                                    getLocale(), fussType.toString()));
                        }
                        // For capital parts of non-ordinary BL entities, satzKapitalKap replaces
                        // the looked-up multiplier, even when that lookup failed above. This path
                        // runs only when BL is called on the generic path, since gemeindeSteuer
                        // itself sends BL to BLTaxesJP.
                        if (isKapital && kanton == Module.BL
                                && art != Besteuerungsart.OrdentlicheGesellschaft) {
                            // exception for BL Kapitalsteuer
                            fussGemeinde = satzKapitalKap(retval, kanton, taxYear, params);
                        }
                    }
                    // get part of district
                    double factor = 0;
                    // The weight is this community's share of the canton-wide base. For example,
                    // taxable equity of 1,000,000 with 250,000 in this community gives factor
                    // 0.25. A zero total falls back to getSimpleGemeindeWeight so that no division
                    // by zero happens.
                    if (isKapital) {
                        // from steuerbares EK
                        double total = getSteuerbaresEigenkapital(retval,
                                params);
                        double gemeindePart = getSteuerbaresEigenkapital(
                                retval, params, part);
                        if (total != 0) {
                            factor = gemeindePart / total;
                        } else {
                            factor = JPSteuerrechner.getSimpleGemeindeWeight(params);
                        }
                    } else {
                        // from reingewinn staat
                        double total = getSteuerbarerReingewinnStaat(retval,
                                params);
                        double gemeindePart = getSteuerbarerReingewinnStaat(
                                retval, params, part);
                        if (total != 0) {
                            factor = gemeindePart / total;
                        } else {
                            factor = JPSteuerrechner.getSimpleGemeindeWeight(params);
                        }
                    }
                    // For example, a simple state tax of 10,000 with factor 0.25 gives a base of
                    // 2,500. With a multiplier of 1.2 the amount before rounding is 3,000.
                    double teilBasis = basisBetrag * factor;
                    // The amount is rounded by Round.round05 before the effective rate is derived,
                    // so the stored rate matches the rounded amount rather than the raw
                    // multiplier.
                    double steuerBetrag = Round.round05(teilBasis * fussGemeinde);
                    // teil calculation result Gemeinde
                    double effectiveSatz = 0;
                    // A zero base leaves the rate at 0 instead of dividing by zero.
                    if (teilBasis != 0) {
                        effectiveSatz = steuerBetrag / teilBasis;
                    }
                    // ID for Gemeinde
                    Cpid cpid = steuerTeil.getId();
                    // Each state id and its Einfache variant map to the same community id. Credit
                    // ids keep their id. Any other id is logged and passes through unchanged, so
                    // it is recorded under its state id.
                    switch (cpid) {
                    case GewinnsteuerStaat:
                    case EinfacheGewinnsteuerStaat:
                        cpid = Cpid.GewinnsteuerGemeinde;
                        break;
                    case GewinnsteuerStaatReducedRate:
                    case EinfacheGewinnsteuerStaatReducedRate:
                        cpid = Cpid.GewinnsteuerGemeindeReducedRate;
                        break;
                    case GewinnsteuerStaatBoxingEntry:
                    case EinfacheGewinnsteuerStaatBoxingEntry :
                        cpid = Cpid.GewinnsteuerGemeindeBoxingEntry;
                        break;
                    case KapitalsteuerStaat:
                    case EinfacheKapitalsteuerStaat:
                        cpid = Cpid.KapitalsteuerGemeinde;
                        break;
                    case KapitalsteuerStaatReducedRate:
                    case EinfacheKapitalsteuerStaatReducedRate:
                        cpid = Cpid.KapitalsteuerGemeindeReducedRate;
                        break;
                    case MindestSteuerStaat:
                        cpid = Cpid.MindestSteuerGemeinde;
                        break;
                    case AnrechnungGewinnsteuer:
                    case AnrechnungKapitalSteuer:
                    case AnrechnungMindestSteuer:
                        // keeps its id
                        break;
                    default:
                        LOGGER.info("Cpid not converted in GemeindeSteuer JP: " + cpid.toString());
                    }
                    // A part is recorded only if isAccountableAmmount accepts it. Credit parts are
                    // checked with the credit flag set, and skipped parts count in neither the
                    // result nor the sums.
                    if (isAccountableAmmount(steuerBetrag, isAnrechnung, params)) {
                        getGemeindeResult(retval).addTeil(
                            new GemeindesteuerKalkulationTeil(cpid, cId,
                                teilBasis, effectiveSatz, steuerBetrag));
                        // sum of gewinn and kapital
                        switch (cpid) {
                        // A credit on the minimum tax counts toward the profit sum.
                        // GewinnsteuerGemeindeBoxingEntry parts are recorded and counted in the
                        // result total, but added to neither sum.
                        case AnrechnungMindestSteuer:
                        case GewinnsteuerGemeinde:
                        case GewinnsteuerGemeindeReducedRate:
                        case MindestSteuerGemeinde:
                            gewinnSteuerSum += steuerBetrag;
                            break;
                        case KapitalsteuerGemeinde:
                        case KapitalsteuerGemeindeReducedRate:
                            kapitalSteuerSum += steuerBetrag;
                            break;
                        default:
                            // do nothing
                        }    
                    }
                }
            }
            // make Anrechnung per Gemeinde
            Betriebstyp betriebstyp = getBetriebsTyp(retval, params);
            // Mindeststeuer is only counted for the first gemeinde
            int gemeindeCount = 0;
            // gemeindeCount is increased for every community in split order, even those without a
            // credit. The minimum tax is therefore included only for the community listed first.
            for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                int cId = part.getGemeindeId();
                IVGemeinde vgemeinde = moduleData.getVGemeinden()
                        .getVGemeinde(cId);
                // Only communities that hasAnrechnung accepts get a credit part. The others keep
                // their profit and capital amounts unchanged.
                if (hasAnrechnung(kanton, vgemeinde, taxYear, betriebstyp)) {
                    // collect total Gemeinde Gewinnsteuer, Kapital-Steuer und
                    // Mindeststeuer
                    List<IGemeindesteuerKalkulationTeil> gemParts = getGemeindeResult(retval).getGemeindeDetails(cId);
                    // Both the profit and capital totals come from the parts already recorded for
                    // this community. The amounts include reduced-rate parts, but the credit's
                    // base is taken only from the normal-rate parts.
                    double gemGewinnSteuer = ResultUtils.getTotalSteuerBetrag(ResultUtils.getKalkulationDetails(
                        gemParts, Cpid.GewinnsteuerGemeinde));
                    double gemGewinnSteuerBasis = ResultUtils.getTotalBasisBetrag(ResultUtils.getKalkulationDetails(
                            gemParts, Cpid.GewinnsteuerGemeinde));
                    gemGewinnSteuer += ResultUtils.getTotalSteuerBetrag(ResultUtils.getKalkulationDetails(gemParts,
                        Cpid.GewinnsteuerGemeindeReducedRate));
                    // add Mindeststeuer only for first commune
                    if (gemeindeCount == 0) {
                        // The minimum tax raises the profit side only for the first community.
                        // This can change which tax is the smaller one there.
                        gemGewinnSteuer += ResultUtils.getTotalSteuerBetrag(ResultUtils.getKalkulationDetails(gemParts,
                            Cpid.MindestSteuerGemeinde));
                   }
                   // The capital side is built the same way, without any minimum tax.
                   double gemKapitalSteuer = ResultUtils.getTotalSteuerBetrag(ResultUtils.getKalkulationDetails(
                            gemParts, Cpid.KapitalsteuerGemeinde));
                   double gemKapitalSteuerBasis = ResultUtils.getTotalBasisBetrag(ResultUtils.getKalkulationDetails(
                            gemParts, Cpid.KapitalsteuerGemeinde));
                   gemKapitalSteuer += ResultUtils.getTotalSteuerBetrag(ResultUtils.getKalkulationDetails(gemParts,
                            Cpid.KapitalsteuerGemeindeReducedRate));

                    // The smaller of the two community taxes is credited against the larger. It is
                    // entered as a negative amount with rate 1.0. For example, profit tax 3000 and
                    // capital tax 800 give AnrechnungKapitalSteuer -800. Equal amounts credit the
                    // capital tax, as the state does.
                    if (gemGewinnSteuer >= gemKapitalSteuer) {
                        // Anrechnung auf Kapitalsteuer
                        double basisBetrag = -gemKapitalSteuerBasis;
                        // The credit equals the whole capital tax of this community, so the
                        // capital tax nets to zero here. The same amount is taken off
                        // kapitalSteuerSum.
                        double anrechnungBetrag = -gemKapitalSteuer;
                        if (isAccountableAmmount(anrechnungBetrag, true, params)) {
                            getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(
                                Cpid.AnrechnungKapitalSteuer, cId,
                                basisBetrag, 1.0, anrechnungBetrag));
                            // The sum drops by the same credit that was recorded, which keeps the
                            // sum in line with the parts in the result.
                            kapitalSteuerSum += anrechnungBetrag;
                        }
                    }
                    else if (gemGewinnSteuer < gemKapitalSteuer) {
                        // Anrechnung auf Gewinnsteuer
                        double basisBetrag = -gemGewinnSteuerBasis;
                        // The credit equals this community's profit tax including any minimum tax.
                        // Its base is the negated normal-rate profit base.
                        double anrechnungBetrag = -gemGewinnSteuer;
                        if (isAccountableAmmount(anrechnungBetrag, true, params)) {
                            getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(
                                Cpid.AnrechnungGewinnsteuer,cId, basisBetrag,
                                    1.0, anrechnungBetrag));
                            // The profit sum drops by the credit, which can turn it negative
                            // before the clamp below.
                            gewinnSteuerSum += anrechnungBetrag;
                        }
                    }
                    // otherwise there is no Anrechnung
                }
                // The counter moves on even when no credit was made, so only the split position
                // decides which community is first.
                gemeindeCount++;
            }
            
            // Both sums are clamped at zero before they reach params. Each per-community credit
            // added in the loop above is taken off the sum of the tax it is credited against.
            if (gewinnSteuerSum < 0) {
                gewinnSteuerSum = 0;
            }
            if (kapitalSteuerSum < 0) {
                kapitalSteuerSum = 0;
            }
            // add to params: gewinnsteuer & kapitalsteuer & gemeindesteuer
            params.add(new AmountParameter(Gp.GewinnsteuerGemeinde,
                    gewinnSteuerSum));
            params.add(new AmountParameter(Gp.KapitalsteuerGemeinde,
                    kapitalSteuerSum));
            // Gemeindesteuer is the total of all recorded parts, credits and boxing entries
            // included. It is not clamped like the two sums above, so it can differ from their
            // sum.
            params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));
        } catch (Exception e) {
            // Any exception inside the try becomes a CalculationError holding the exception
            // message. Except on the early LU path, which has already written its zeros, this
            // happens before the three params entries are written, so params stays without them.
            addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuer",
                    "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
        }
        return retval;
    }


    /*
     * merge minimum tax with its credit (if available).
     * If there is minimum tax without credit, only the minimum tax entry
     * is returned; if there is a credit as well, both entries are removed.
     * Otherwise the original list is returned unchanged.
     * 
     * @param kalkulationsDetails original list from Staatssteuer
     * 
     * @return modified list
     * 
     */
    public List<ISteuerKalkulationTeil> preprocessMindestSteuerCase(
        List<ISteuerKalkulationTeil> kalkulationsDetails)
    {
        // If an id appears more than once, the last entry with that id is the one kept.
        ISteuerKalkulationTeil mindestSteuerStaat = null;
        ISteuerKalkulationTeil anrechnungMindestSteuer = null;
        for (ISteuerKalkulationTeil steuerTeil : kalkulationsDetails) {
            switch (steuerTeil.getId()) {
                case MindestSteuerStaat: mindestSteuerStaat = steuerTeil;
                    break;
                case AnrechnungMindestSteuer: anrechnungMindestSteuer = steuerTeil;
                    break;
                default:
                    // do nothing for all others
            }
        }
        // With a minimum tax and no credit, every other state part is dropped. The community tax
        // is then computed from the minimum tax alone.
        if (mindestSteuerStaat != null && anrechnungMindestSteuer == null) {
            List<ISteuerKalkulationTeil> retval = new ArrayList<ISteuerKalkulationTeil>();
            retval.add(mindestSteuerStaat);
            return Collections.unmodifiableList(retval);
        } else if (mindestSteuerStaat != null && anrechnungMindestSteuer != null) {
            // The list is copied before removing because the input may not allow changes. remove
            // drops the first equal element, and the result is returned as an unmodifiable list.
            List<ISteuerKalkulationTeil> retval = new ArrayList<ISteuerKalkulationTeil>(kalkulationsDetails);
            retval.remove(mindestSteuerStaat);
            retval.remove(anrechnungMindestSteuer);
            return Collections.unmodifiableList(retval);
        }
        // In the remaining case the caller's own list object is returned, whether or not it can be
        // changed.
        return kalkulationsDetails;
    }

    /*
     * Gemeindesteuer for a given simple state tax amount instead of
     * the calculated staatssteuer
     */
    public IMethodResult<IGemeindesteuerKalkulation> gemeindesteuerForEinfachessteuer(
            IParameters params, double einfacheStaatssteuer) {
        // Unlike gemeindeSteuer, this version uses the given simple state tax amount as the only
        // base. It only profit-type multipliers, books every part as GewinnsteuerGemeinde, makes
        // no credits, and writes params only on the LU shortcut.
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());
        // validate call context
        validateCallContext(retval, params);

        try {
            Module kanton = params.getModule();
            int taxYear = params.getSteuerjahr();
            switch (kanton) {
            // These cantons are rejected because their calculation exists only in their module
            // calculators. Every other canton, including VS, LU, TI and JU in any year, goes
            // through the generic logic below.
            case UR: case GE: case AR: case BL:
                addError(retval, new MissingDataWarning(getClass().getName()
                    + ".gemeindesteuerForEinfachessteuer","no.calculator.for.module",
                    getLocale(), kanton));
                return retval;
            default:
            }
            // normal calculation go ahead here...
            Besteuerungsart art = getBestuerungsArt(retval, params);
            // Same shortcut as in gemeindeSteuer, but without the year check: non-ordinary LU
            // entities get zeros in every year.
            if (kanton == Module.LU && art != Besteuerungsart.OrdentlicheGesellschaft) {
                params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, 0.0));
                params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, 0.0));
                params.add(new AmountParameter(Gp.Gemeindesteuer, 0.0));
                return retval;
            }
            // The given amount replaces the state tax parts that gemeindeSteuer would compute.
            double basisBetrag = einfacheStaatssteuer;
            // get steuerfuss from component
            GemeindeFuss gf = getGemeindeFuss(params);
            boolean singleFuss = gf.isSignleFuss;
            double fuss = gf.fuss;
            // get Gemeinden splits
            JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP,
                    JPGemeindeSplitParameter.class);
            if (splitParam == null) {
                addError(retval, new MissingDataWarning(getClass().getName()
                        + ".gemeindesteuerForEinfachessteuer", "std.parameter.missing",
                        getLocale(), Gp.VGemeindeSplitJP.toString()));
                return retval;
            }
            IJPGemeindeSplit gemeinden = splitParam.getValue();
            ITaxRates rates = getTaxRates(taxYear);
            if (rates == null) {
                addError(retval, new MissingDataWarning(getClass().getName()
                                + ".gemeindesteuerForEinfachessteuer",
                                "std.taxrates.missing.year", getLocale(),
                                taxYear));
                return retval;
            }
            IModuleData moduleData = rates.getModuleData(kanton);
            // this is a double check
            boolean isError = false;
            // Every community id is checked before any amount is computed, and unknown ids end the
            // calculation with error status.
            for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                int cId = part.getGemeindeId();
                IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
                if (vGemeinde == null) {
                    addWarning(retval, new WrongDataWarning(getClass().getName()
                                    + ".gemeindesteuerForEinfachessteuer",
                                    "tax.community.not.exists", getLocale(), new Integer(cId)));
                    isError = true;
                }
            }
            if (isError) {
                retval.setStatusError();
                return retval;
            }

            // for each split make amount
            for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
                int cId = part.getGemeindeId();
                // get steuerfuss for this Gemeinde
                IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
                double fussGemeinde = 0;
                if (singleFuss) {
                    fussGemeinde = fuss;
                } else {
                    // The multiplier type is always the profit variant, because capital is passed
                    // as false.
                    SteuerfussTyp fussType = fussTypGemeindeJur(kanton, art, false, taxYear);
                    try {
                        // The same TG rule applies here: the canton multiplier is subtracted from
                        // the scaled community multiplier.
                        if (kanton == Module.TG) {
                            double fussKanton = rates.getModuleSteuerfussJP(kanton, art);
                            fussGemeinde = (vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType))
                                 - fussKanton;
                        } else {
                            fussGemeinde = vgemeinde.getSteuerfuss(fussType)
                                * fussFaktor(kanton, taxYear, fussType);
                        }
                    } catch (Throwable e) {
                        // A failed lookup leaves fussGemeinde at 0, so this community's amount is
                        // 0 and a warning is added.
                        LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss "
                            + fussType.toString(), e);
                        addWarning(retval, new MissingDataWarning(getClass().getName()
                            + ".gemeindesteuerForEinfachessteuer", "std.parameter.missing",
                            getLocale(), fussType.toString()));
                    }
                }
                // get part of district
                double factor = 0;
                // from reingewinn staat
                double total = getSteuerbarerReingewinnStaat(retval, params);
                // The weight always comes from taxable state profit. With a zero total,
                // getSimpleGemeindeWeight is used instead.
                double gemeindePart = getSteuerbarerReingewinnStaat(retval, params, part);
                if (total != 0) {
                    factor = gemeindePart / total;
                } else {
                    factor = JPSteuerrechner.getSimpleGemeindeWeight(params);
                }
                double teilBasis = basisBetrag * factor;
                // For example, an amount of 8,000 with factor 0.5 and multiplier 1.5 gives 6,000
                // before Round.round05.
                double steuerBetrag = Round.round05(teilBasis * fussGemeinde);
                // teil calculation result Gemeinde
                Cpid cpid = Cpid.GewinnsteuerGemeinde;
                // The multiplier itself is stored as the rate, not the rate derived from the
                // rounded amount that gemeindeSteuer stores.
                GemeindesteuerKalkulationTeil partCalc =
                    new GemeindesteuerKalkulationTeil(cpid, cId, teilBasis, fussGemeinde, steuerBetrag);
                // Parts go into the result via getLocalResult, whereas gemeindeSteuer uses
                // getGemeindeResult.
                getLocalResult(retval).addTeil(partCalc);
            }
        } catch (Exception e) {
            // Any exception becomes a CalculationError holding the exception message, and the
            // parts added before it stay in the result.
            addError(retval, new CalculationError(getClass().getName() + ".gemeindesteuerForEinfachessteuer",
                    "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
        }
        return retval;
    }

    /**
     * Tells gemeindeSteuer whether a community gets the credit of its smaller tax against its
     * larger one. The community record is read only for BL, and the business type only for NE and
     * VD.
     */
    public boolean hasAnrechnung(Module kanton, IVGemeinde gemeinde,
            int steuerJahr, Betriebstyp betriebstyp)
    {
        switch (kanton) {
            // For these cantons every community gets a credit, regardless of year or business
            // type.
            case AI: case AG: case SG: case BE: case GE: case SZ: case SO: case TG:
                return true;
            case NE:
                // In NE only a capital company or cooperative gets a credit.
                return betriebstyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft;
            case BL:
                // starting from 2011 Basel-Land foresees anrechnung
                // if there is a "fussmax" for the Gemeinde
                if (steuerJahr >= 2011) {
                    // From 2011, a BL community gets a credit only if its MaxModel multiplier is
                    // above zero. A failed lookup is logged and means no credit.
                    try {
                        double tmp = gemeinde.getSteuerfuss(SteuerfussTyp.MaxModel);
                        return tmp > 0;
                    } catch (Throwable e) {
                        LOGGER.log(Level.WARNING,
                            "Error getting gemeinde steuerfuss " + SteuerfussTyp.MaxModel.toString(), e);
                        return false;
                    }    
                } else {
                    return false;
                }
            case VD:
                // In VD every business type except an association or foundation gets a credit.
                return betriebstyp != Betriebstyp.VereinOderStiftung;
            case TI:
                // from 2020: TI
                if (steuerJahr >= 2020) {
                    return true;
                } else {
                    return false;
                }
            case FR:
                // from 2020: FR
                if (steuerJahr >= 2020) {
                    return true;
                } else {
                    return false;
                }
            default:
                // All other cantons make no credit between profit and capital tax.
                return false;
        }
    }
}
