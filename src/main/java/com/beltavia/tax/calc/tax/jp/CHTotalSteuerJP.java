/*
 * Computes a legal entity's total profit and capital tax by adding the state, commune, church and
 * additional taxes from JPSteuerrechner to the federal tax from CHDirekteBundessteuerJP.
 * totalSteuerBetrag chooses between a direct calculation and, for the Nachsteuer model, a reverse
 * one. In the reverse one a Brent root search finds the tax provision that equals the tax computed
 * after deducting it. Each evaluation of that search runs the direct path on a fresh clone of the
 * parameters. A clone rerun at the root is then copied back into the caller's parameters under
 * after-tax ids. getBerechnungsart maps canton and tax year to one of four ways of crediting a
 * minimum or additional tax against the ordinary taxes.
 */
package com.beltavia.tax.calc.tax.jp;

import org.apache.commons.math3.analysis.UnivariateFunction;
import org.apache.commons.math3.analysis.solvers.BrentSolver;
import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.BerechnungStatus;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit.IJPTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BetriebstypParameter;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The main class for total tax calculations of legal entities.
 *
 */
public class CHTotalSteuerJP extends AbstractJPSteuerKalkulator {

    private static final Logger LOGGER = Logger.getLogger(CHTotalSteuerJP.class.getName());

    public CHTotalSteuerJP(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public CHTotalSteuerJP(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The main entry point of the tax calculation
     *
     * @param params parameters that control the details of the calculation
     * @return A method result (success/error status plus a result) and logging
     *         information when processing the request.
     * @see IMethodResult
     */
    public IMethodResult<ISteuerKalkulation> totalSteuerBetrag(IParameters params) {
        // The result is created before the model check so that errors from the recursion guard and
        // the reverse path have somewhere to go.
        MethodResult<ISteuerKalkulation> tempResult = new MethodResult<>();
        tempResult.setResult(new SteuerKalkulation());
        // Only the Nachsteuer model takes the reverse path. Every other model is computed
        // directly, and the direct path builds and returns its own result, so tempResult is not
        // returned in that case.
        BerechnungsModell modell = getBerechnungsmodell(tempResult, params);
        if (modell == BerechnungsModell.Nachsteuer) {
            BerechnungStatus status = getBerechnungStatus(params);
            // A Nachsteuer calculation is refused while the parameters report one in progress; the
            // error is returned and no calculation is done.
            if (status == BerechnungStatus.imGange) { // recursive call not allowed
                LOGGER.log(Level.WARNING, "Invalid recusrsive call of tax calculations when calculation is in progress");
                addError(tempResult, new CalculationError(getClass().getName() + ".totalSteuerBetrag", "err.recursive.total.steuer.jp", getLocale()));
                return tempResult;
            }
            try {
                // MissingDataException here comes from building the target function, which reads
                // the commune split. It is reported with the same message key as the recursion
                // case.
                return totalSteuerBetragReverse2(params, tempResult);
            } catch (MissingDataException e) {
                LOGGER.log(Level.WARNING, "unexpected", e);
                addError(tempResult, new CalculationError(getClass().getName() + ".totalSteuerBetrag", "err.recursive.total.steuer.jp", getLocale()));
                return tempResult;
            }
        } else {
            return totalSteuerBetragDirekt(params);
        }
    }

    /**
     * Returns the amount parameter gp of a commune part. When it is absent, a parameter with
     * defaultValue is created and stored in the part so later reads see it, and a defaulting
     * warning naming gp and the value is added to warnings.
     */
    private AmountGParameter getAmountParameter(IJPTeil teil, WarningsCollection warnings, GGp gp, double defaultValue) {
        AmountGParameter ap = teil.p().get(gp, AmountGParameter.class);
        if (ap == null) {
            ap = new AmountGParameter(gp, defaultValue);
            teil.p().add(ap);
            warnings.add(new MissingDataWarning(getClass().getName() + ".getAmountParameter", "std.param.defaulted", getLocale(), gp.name(), ap.getValue().doubleValue()));
        }
        return ap;
    }

    /**
     * Sums the state, commune, church and additional taxes with the federal profit tax. The first
     * failure stops the run with an error status, but warnings from every calculation reached so
     * far are kept.
     */
    private IMethodResult<ISteuerKalkulation> totalSteuerBetragDirekt(IParameters params) {

        MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
        retval.setResult(new SteuerKalkulation());

        try {
            IMethodResult<ISteuerKalkulation> subTotal = totalStaatsundGemeindeSteuer(params);
            retval.getWarnings().add(subTotal.getWarnings());
            if (!subTotal.isSucceeded()) {
                retval.setStatusError();
                return retval;
            }
            CHDirekteBundessteuerJP rechner = new CHDirekteBundessteuerJP(getTaxDataProvider(), getLocale());
            IMethodResult<ISteuerKalkulation> dbst = rechner.gewinnSteuer(params);
            retval.getWarnings().add(dbst.getWarnings());
            if (!dbst.isSucceeded()) {
                retval.setStatusError();
                return retval;
            }
            // The state and commune result object becomes the combined result and the federal
            // parts are appended to it, so cantonal parts come first and federal parts after them.
            retval.setResult(subTotal.getResult());
            for (ISteuerKalkulationTeil teil : dbst.getResult().getKalkulationsDetails()) {
                getResult(retval).addTeil(teil);
            }

            // Writes the combined total back into params. In the reverse path params is a clone,
            // so this value reaches the caller only through updateParameters.
            params.add(new AmountParameter(Gp.TotalSteuerBetrag, retval.getResult().getTotalSteuerBetrag()));

        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception during tax calculation", e);
            addError(retval, new CalculationError(getClass().getName() + ".totalSteuerBetragDirekt", "err.calculating.total.steuer.jp", getLocale(), e.getMessage()));
        }

        return retval;
    }

    /**
     * Builds the cantonal parts of the tax. The four amounts come from JPSteuerrechner, each
     * collecting its warnings into retval, and getBerechnungsart decides how the additional tax is
     * shown and credited. Every amount is added as a part with factor 1.0 only when it is
     * positive.
     */
    public IMethodResult<ISteuerKalkulation> totalStaatsundGemeindeSteuer(IParameters params) {
        MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
        retval.setResult(new SteuerKalkulation());

        validateCallContext(retval, params);
        JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());

        try {
            double staatsSteuerBetrag = rechner.getStaatsSteuer(params, retval.getWarnings());
            double gemeindeSteuerBetrag = rechner.gemeindeSteuer(params, retval.getWarnings());
            double kirchensteuerBetrag = rechner.kirchenSteuer(params, retval.getWarnings());
            double zusatzSteuernBetrag = rechner.zusatzSteuern(params, retval.getWarnings());

            // Church tax is left out of this sum; only the minimalsteuer and specialSteuer
            // branches add it to their comparison.
            double staatundGemeindeSteuern = staatsSteuerBetrag + gemeindeSteuerBetrag;
            Module kanton = params.getModule();
            int steuerjahr = params.getSteuerjahr();
            BetriebstypParameter betrTypParam = params.get(Gp.BetriebsTyp, BetriebstypParameter.class);
            Berechnungsart berechnungsart = getBerechnungsart(kanton, steuerjahr);

            switch (berechnungsart) {
                // anrechnung keeps the larger of state plus commune tax and the additional tax.
                // Example: state 300, commune 200 and additional 400 give parts 300, 200, 400 and
                // -400, net 500. With additional 600 the parts are 300, 200, 600, -300 and -200,
                // net 600. Church tax is added afterwards and never credited.
                case anrechnung:
                    if (staatsSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, staatsSteuerBetrag, 1.0, staatsSteuerBetrag));
                    }
                    if (gemeindeSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, gemeindeSteuerBetrag, 1.0, gemeindeSteuerBetrag));
                    }
                    if (zusatzSteuernBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, zusatzSteuernBetrag, 1.0, zusatzSteuernBetrag));
                    }

                    // When the two are equal the else branch runs, so the ordinary taxes are
                    // credited away and the additional tax stands.
                    if (staatundGemeindeSteuern > zusatzSteuernBetrag) {
                        if (zusatzSteuernBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungMindestSteuer, -zusatzSteuernBetrag, 1.0, -zusatzSteuernBetrag));
                        }
                    } else {
                        if (staatsSteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungStaatSteuer, -staatsSteuerBetrag, 1.0, -staatsSteuerBetrag));
                        }
                        if (gemeindeSteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungGemeindeSteuer, -gemeindeSteuerBetrag, 1.0, -gemeindeSteuerBetrag));
                        }
                    }
                    if (kirchensteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KirchensteuerStaat, kirchensteuerBetrag, 1.0, kirchensteuerBetrag));
                    }
                    break;
                // minimalsteuer works like anrechnung, but it compares state plus commune plus
                // church tax with the additional tax. When the additional tax is not smaller,
                // church tax is credited away as well.
                case minimalsteuer:
                    if (staatsSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, staatsSteuerBetrag, 1.0, staatsSteuerBetrag));
                    }
                    if (gemeindeSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, gemeindeSteuerBetrag, 1.0, gemeindeSteuerBetrag));
                    }
                    if (zusatzSteuernBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, zusatzSteuernBetrag, 1.0, zusatzSteuernBetrag));
                    }
                    if (kirchensteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KirchensteuerStaat, kirchensteuerBetrag, 1.0, kirchensteuerBetrag));
                    }

                    if (staatundGemeindeSteuern + kirchensteuerBetrag > zusatzSteuernBetrag) {
                        if (zusatzSteuernBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungMindestSteuer, -zusatzSteuernBetrag, 1.0, -zusatzSteuernBetrag));
                        }
                    } else {
                        if (staatsSteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungStaatSteuer, -staatsSteuerBetrag, 1.0, -staatsSteuerBetrag));
                        }
                        if (gemeindeSteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungGemeindeSteuer, -gemeindeSteuerBetrag, 1.0, -gemeindeSteuerBetrag));
                        }
                        if (kirchensteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKirchensteuer, -kirchensteuerBetrag, 1.0, -kirchensteuerBetrag));
                        }
                    }
                    break;

                // specialSteuer splits the additional tax via CHZusatzsteuerJP into minimum,
                // property and social tax. Only the minimum tax takes part in the crediting;
                // property and social tax always add to the total.
                case specialSteuer:
                    if (staatsSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, staatsSteuerBetrag, 1.0, staatsSteuerBetrag));
                    }
                    if (gemeindeSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, gemeindeSteuerBetrag, 1.0, gemeindeSteuerBetrag));
                    }
                    if (kirchensteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KirchensteuerStaat, kirchensteuerBetrag, 1.0, kirchensteuerBetrag));
                    }
                    double mindeststeuerBetrag = 0;
                    double grundstueckSteuerBetrag = 0;
                    double sozialsteuer = 0;
                    // With no positive additional tax all three amounts stay at zero, so the
                    // comparison below is true and nothing is credited.
                    if (zusatzSteuernBetrag > 0) {
                        CHZusatzsteuerJP calc = new CHZusatzsteuerJP(getTaxDataProvider(), getLocale());
                        // Only the first detail of each Cpid is read, and a missing Cpid leaves
                        // its amount at zero.
                        ISteuerKalkulation stcal = calc.zusatzSteuern(params).getResult();
                        
                        if (!stcal.getKalkulationDetails(Cpid.MindestSteuerStaat).isEmpty()) {
                        	mindeststeuerBetrag = stcal.getKalkulationDetails(Cpid.MindestSteuerStaat).get(0).getSteuerBetrag();
                        }
                        if (!stcal.getKalkulationDetails(Cpid.Grundstuecksteuer).isEmpty()) {
                        	grundstueckSteuerBetrag = stcal.getKalkulationDetails(Cpid.Grundstuecksteuer).get(0).getSteuerBetrag();
                        }
                        if (!stcal.getKalkulationDetails(Cpid.SozialSteuer).isEmpty()) {
                        	sozialsteuer = stcal.getKalkulationDetails(Cpid.SozialSteuer).get(0).getSteuerBetrag();
                        }

                        if (mindeststeuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, mindeststeuerBetrag, 1.0, mindeststeuerBetrag));
                        }

                        // For VS from 2020 the property tax is the rest of the additional tax
                        // after the minimum tax, not the value from the split. Example: additional
                        // 500 and minimum 300 give a Grundstuecksteuer part of 200. This part is
                        // added even if the rest is zero or negative.
                        if (kanton == Module.VS && steuerjahr >= 2020) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Grundstuecksteuer, zusatzSteuernBetrag - mindeststeuerBetrag, 1.0, zusatzSteuernBetrag - mindeststeuerBetrag));

                        } else if (grundstueckSteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Grundstuecksteuer, grundstueckSteuerBetrag, 1.0, grundstueckSteuerBetrag));
                        }

                        if (sozialsteuer > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.SozialSteuer, sozialsteuer, 1.0, sozialsteuer));
                        }
                    }

                    // Example: state 300, commune 200, church 50 and minimum 600. Since 550 is not
                    // above 600, the three are credited away and the net is 600 plus any property
                    // and social tax.
                    if (staatundGemeindeSteuern + kirchensteuerBetrag > mindeststeuerBetrag) {
                        if (mindeststeuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungMindestSteuer, -mindeststeuerBetrag, 1.0, -mindeststeuerBetrag));
                        }
                    } else {
                        if (staatsSteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungStaatSteuer, -staatsSteuerBetrag, 1.0, -staatsSteuerBetrag));
                        }
                        if (gemeindeSteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungGemeindeSteuer, -gemeindeSteuerBetrag, 1.0, -gemeindeSteuerBetrag));
                        }
                        if (kirchensteuerBetrag > 0) {
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKirchensteuer, -kirchensteuerBetrag, 1.0, -kirchensteuerBetrag));
                        }
                    }

                    break;

                // noAnrechnung adds the additional tax without any crediting, labelled by canton.
                // A negative additional tax is kept only in the VD branch below, where it lowers
                // the total as a relief part.
                case noAnrechnung:
                    if (staatsSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, staatsSteuerBetrag, 1.0, staatsSteuerBetrag));
                    }
                    if (gemeindeSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, gemeindeSteuerBetrag, 1.0, gemeindeSteuerBetrag));
                    }
                    if (kirchensteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KirchensteuerStaat, kirchensteuerBetrag, 1.0, kirchensteuerBetrag));
                    }

                    if (zusatzSteuernBetrag > 0) {
                        Cpid cpid = Cpid.MindestSteuerStaat;
                        switch (kanton) {
                            case GE:
                                cpid = Cpid.Liegenschaftssteuer;
                                break;
                            case VS:
                                cpid = Cpid.Grundstuecksteuer;
                                break;
                            case SO:
                                cpid = Cpid.FinanzAusgleichZusatz;
                                break;
                            default:
                                break;
                        }
                        getResult(retval).addTeil(new SteuerKalkulationTeil(cpid, zusatzSteuernBetrag, 1.0, zusatzSteuernBetrag));
                    } else if (zusatzSteuernBetrag < 0) {
                        switch (kanton) {
                            case VD:
                                // The relief applies only when the business type parameter is
                                // present and equals VereinOderStiftung; otherwise the negative
                                // amount is dropped.
                                if (betrTypParam != null && betrTypParam.getValue() == Betriebstyp.VereinOderStiftung) {
                                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KapitalsteuerErleichterung, zusatzSteuernBetrag, 1.0, zusatzSteuernBetrag));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception during tax calculation", e);
            addError(retval, new CalculationError(getClass().getName() + ".totalStaatsundGemeindeSteuer", "err.calculating.total.steuer.jp", getLocale(), e.getMessage()));
        }

        return retval;
    }

    /**
     * The four ways totalStaatsundGemeindeSteuer lays out and credits the additional tax.
     */
    private enum Berechnungsart {
        anrechnung,
        minimalsteuer,
        specialSteuer,
        noAnrechnung
    }
    
    /**
     * Maps canton and tax year to a Berechnungsart; cantons not listed get noAnrechnung.
     */
    private Berechnungsart getBerechnungsart(Module kanton, int steuerjahr) {
    	switch (kanton) {
    	case UR:
    		// Before 2020 UR falls through into the VS check, which returns noAnrechnung for such
    		// years.
    		if (steuerjahr >= 2020) return Berechnungsart.minimalsteuer;
    	case VS: // fall-through
    		if (steuerjahr >= 2020) return Berechnungsart.specialSteuer;
    		else return Berechnungsart.noAnrechnung;
    	case AR: // fall-through
    	case BS:
    		return Berechnungsart.anrechnung;
    	case FR:
    		if (steuerjahr <= 2019) return Berechnungsart.minimalsteuer; 
    		else return Berechnungsart.specialSteuer;
    	case GR: // fall-through
    	case NW:
    		return Berechnungsart.specialSteuer;
    	case LU: // fall-through
    	case OW: // fall-through
    	case SH:
    		return Berechnungsart.minimalsteuer;
    	case TI:
    		if (steuerjahr >= 2020) return Berechnungsart.specialSteuer;
    		else return Berechnungsart.noAnrechnung;
    	case TG:
    		if (steuerjahr >= 2020) return Berechnungsart.specialSteuer;
    		else return Berechnungsart.noAnrechnung;
        	default:
        		return Berechnungsart.noAnrechnung;
    	}
    }
    
    /**
     * Works like totalStaatsundGemeindeSteuer but leaves out any minimum or additional tax: a
     * positive additional tax is never added. Only the VD relief for a VereinOderStiftung can
     * appear, as a negative part, and for BS, LU, SH, OW and FR even that relief is left out.
     */
    public IMethodResult<ISteuerKalkulation> totalStaatsGemeindeKirchenGewinnundKapitalSteuer(IParameters params) {
        MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
        retval.setResult(new SteuerKalkulation());

        validateCallContext(retval, params);
        JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());

        try {
            double staatsSteuerBetrag = rechner.getStaatsSteuer(params, retval.getWarnings());
            double gemeindeSteuerBetrag = rechner.gemeindeSteuer(params, retval.getWarnings());
            double kirchensteuerBetrag = rechner.kirchenSteuer(params, retval.getWarnings());
            double zusatzSteuernBetrag = rechner.zusatzSteuern(params, retval.getWarnings());

            Module kanton = params.getModule();
            BetriebstypParameter betrTypParam = params.get(Gp.BetriebsTyp, BetriebstypParameter.class);

            switch (kanton) {
                case BS:
                case LU:
                case SH:
                case OW:
                case FR:
                    if (staatsSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, staatsSteuerBetrag, 1.0, staatsSteuerBetrag));
                    }
                    if (gemeindeSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, gemeindeSteuerBetrag, 1.0, gemeindeSteuerBetrag));
                    }
                    if (kirchensteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KirchensteuerStaat, kirchensteuerBetrag, 1.0, kirchensteuerBetrag));
                    }
                    break;

                default:
                    if (staatsSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, staatsSteuerBetrag, 1.0, staatsSteuerBetrag));
                    }
                    if (gemeindeSteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, gemeindeSteuerBetrag, 1.0, gemeindeSteuerBetrag));
                    }
                    if (kirchensteuerBetrag > 0) {
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KirchensteuerStaat, kirchensteuerBetrag, 1.0, kirchensteuerBetrag));
                    }

                    if (zusatzSteuernBetrag < 0) {
                        switch (kanton) {
                            case VD:
                                if (betrTypParam != null && betrTypParam.getValue() == Betriebstyp.VereinOderStiftung) {
                                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KapitalsteuerErleichterung, zusatzSteuernBetrag, 1.0, zusatzSteuernBetrag));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception during tax calculation", e);
            addError(retval, new CalculationError(getClass().getName() + ".totalStaatsGemeindeKirchenGewinnundKapitalSteuer", "err.calculating.total.steuer.jp", getLocale(), e.getMessage()));
        }
        return retval;
    }

    /**
     * Finds the provision r at which the total tax computed after deducting r equals r. The search
     * runs between 0 and f(0), the tax owed with no provision; if f(0) is exactly zero the search
     * is skipped and the provision stays 0. Example: if tax(r) were 1000 - 0.2r, f(0) is 1000 and
     * the root is about 833.33, since 1000 - 166.67 - 833.33 = 0.
     */
    private IMethodResult<ISteuerKalkulation> totalSteuerBetragReverse2(IParameters originalParams, MethodResult<ISteuerKalkulation> tempResult) throws MissingDataException {

        if (!validateOriginalParams(originalParams, tempResult)) {
            return tempResult;
        }
        // Building the function sums the commune profits once. This reads the commune split and
        // can throw MissingDataException to the caller.
        TargetFuction tf = new TargetFuction(originalParams);
        double rueckstellung = 0.0;

        try {
            double lowBracket = 0;
            double highBracket = tf.value(lowBracket);

            if (highBracket != 0) {
                // BrentSolver with absolute accuracy 0.01 and at most 1000 evaluations. It needs f
                // to have opposite signs, or a zero, at the two ends 0 and f(0).
                BrentSolver solver = new BrentSolver(0.01);
                rueckstellung = solver.solve(1000, tf, lowBracket, highBracket);
            }
        } catch (LocalFunctionException e) {
            addError(tempResult, new CalculationError(getClass().getName() + ".totalSteuerBetragReverse2", "err.calculating.total.steuer.jp", getLocale(), e.getMessage()));
            return tempResult;
        }

        // The direct calculation runs again at the root to get the full breakdown. It runs once
        // more below to get the parameters it leaves behind.
        IMethodResult<ISteuerKalkulation> retval = tf.getCalculationResults(rueckstellung);
        try {
            // replace the original parameter set with the calculated data
            this.updateParameters(originalParams, tf.getCalculationParameters(rueckstellung));
        } catch (MissingDataException e) {
            addError(retval, new CalculationError(getClass().getName() + ".totalSteuerBetragReverse2", "err.calculating.total.steuer.jp", getLocale(), e.getMessage()));
        }
        return retval;
    }

    /**
     * Copies the working copy's parameters into originalParams. BerechnungsModell is skipped so
     * the original keeps its model. The cantonal and federal profit values are rounded with
     * Round.round01 and stored under their NachSteuern ids rather than replacing the pre-tax
     * values. Every other parameter is added as it is.
     */
    private void updateParameters(IParameters originalParams, IParameters calculationParameters) throws MissingDataException {
        for (IGenericParameter<?> cp : calculationParameters) {
            switch (cp.getId()) {
                case BerechnungsModell:
                    // continue jumps to the next parameter of the loop, not just out of the
                    // switch.
                    continue;
                case VGemeindeSplitJP:
                    updateGemeindeSplit(originalParams, (IJPGemeindeSplit) cp.getValue());
                    continue;
                case SteuerbarerReingewinnBund:
                    Double gewinnBund = (Double) cp.getValue();
                    double newValue = Round.round01(gewinnBund);
                    originalParams.add(new AmountParameter(Gp.SteuerbarerReingewinnBundNachSteuern, newValue));
                    continue;
                case SatzbestimmenderReingewinnBund:
                    gewinnBund = (Double) cp.getValue();
                    newValue = Round.round01(gewinnBund);
                    originalParams.add(new AmountParameter(Gp.SatzbestimmenderReingewinnBundNachSteuern, newValue));
                    continue;
                case SatzbestimmenderReingewinnStaat:
                    Double gewinnStaat = (Double) cp.getValue();
                    newValue = Round.round01(gewinnStaat);
                    originalParams.add(new AmountParameter(Gp.SatzbestimmenderReingewinnStaatNachSteuern, newValue));
                    continue;
                default:
                    originalParams.add(cp);
                    continue;
            }
        }
    }

    /**
     * For each commune of the calculated split, takes its SteuerbarerReingewinnStaat, rounds it
     * with Round.round01 and stores it as SteuerbarerReingewinnStaatNachSteuern on the commune
     * with the same id in the original split. Communes found only in the original are left
     * unchanged.
     */
    private void updateGemeindeSplit(IParameters originalParams, IJPGemeindeSplit cgs) throws MissingDataException {
        // The warnings from getAmountParameter go into this local result and are not returned.
        MethodResult<ISteuerKalkulation> dummy = new MethodResult<>();
        dummy.setResult(new SteuerKalkulation());
        IJPGemeindeSplit ogs = getGemeindeSplit(originalParams);
        for (IJPTeil cteil : cgs.getTeilen()) {
            IJPTeil oteil = findGemeinde(ogs, cteil.getGemeindeId());
            if (oteil == null) {
                // A calculated commune with no match in the original aborts the update, but
                // communes handled before it keep their new values.
                throw new MissingDataException(Gp.VGemeindeSplitJP, "Faild to locate Gemeinde with id " + cteil.getGemeindeId());
            }

            // A missing profit defaults to 0.00 and is also stored in the calculated part.
            AmountGParameter agp = getAmountParameter(cteil, dummy.getWarnings(), GGp.SteuerbarerReingewinnStaat, 0.00);

            double newValue = Round.round01(agp.getValue());
            agp = new AmountGParameter(GGp.SteuerbarerReingewinnStaatNachSteuern, newValue);
            oteil.p().add(agp);
        }
    }

    /**
     * Linear search that returns the first part with the given commune id, or null if none
     * matches.
     */
    private IJPTeil findGemeinde(IJPGemeindeSplit ogs, int gemeindeId) {
        for (IJPTeil gem : ogs.getTeilen()) {
            if (gem.getGemeindeId() == gemeindeId) {
                return gem;
            }
        }
        return null;
    }

    @SuppressWarnings("serial")
    private static class LocalFunctionException extends RuntimeException {

        public LocalFunctionException(double x, String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * The function whose zero is the provision: value(r) is the tax after deducting r, minus r. It
     * holds the original parameters and clones them for every evaluation, so runs do not affect
     * each other.
     */
    private class TargetFuction implements UnivariateFunction {

        private final IParameters originalParams;
        /**
         * Sum of the cantonal taxable profit over all communes, read once from the original
         * parameters before any provision is applied.
         */
        private final double totalSteuerbarerReingewinn;

        public TargetFuction(IParameters params) throws MissingDataException {
            this.originalParams = params;
            this.totalSteuerbarerReingewinn = getParameterTotal(GGp.SteuerbarerReingewinnStaat, params);
        }

        /**
         * Adds up gp over every commune of the split; a commune missing gp gets a zero parameter
         * stored in the original split. Example: communes with 60000 and 40000 give 100000.
         */
        private double getParameterTotal(GGp gp, IParameters params) throws MissingDataException {
            double sum = 0.0;
            IJPGemeindeSplit split = getGemeindeSplit(params);
            for (IJPTeil teil : split.getTeilen()) {
                AmountGParameter teilParameter = teil.p().get(gp, AmountGParameter.class);
                if (teilParameter == null) {
                    teilParameter = new AmountGParameter(gp, 0.0);
                    teil.p().add(teilParameter);
                }

                sum += teilParameter.getValue().doubleValue();
            }
            return sum;
        }

        @Override
        public double value(double rueckstellung) {
            // A fresh clone for each call, because Brent evaluates many points and each must start
            // from the unchanged originals.
            Parameters workingCopy = ((Parameters) originalParams).cloneObject();
            JPReverseCalulation rcHelper = new JPReverseCalulation(CHTotalSteuerJP.this.getTaxDataProvider());
            // applyAlgorithmAndRueckstellung returns the parameter set used for this provision,
            // given the total profit computed in the constructor.
            workingCopy = (Parameters) rcHelper.applyAlgorithmAndRueckstellung(workingCopy, rueckstellung, totalSteuerbarerReingewinn);
            IMethodResult<ISteuerKalkulation> directResult = totalSteuerBetragDirekt(workingCopy);
            double steuerBetrag = directResult.getResult().getTotalSteuerBetrag();
            // Positive while the tax still exceeds the provision, and zero at the provision the
            // solver is looking for.
            return steuerBetrag - rueckstellung;
        }

        public IMethodResult<ISteuerKalkulation> getCalculationResults(double rueckstellung) {
            Parameters workingCopy = ((Parameters) originalParams).cloneObject();
            JPReverseCalulation rcHelper = new JPReverseCalulation(CHTotalSteuerJP.this.getTaxDataProvider());
            workingCopy = (Parameters) rcHelper.applyAlgorithmAndRueckstellung(workingCopy, rueckstellung, totalSteuerbarerReingewinn);
            return totalSteuerBetragDirekt(workingCopy);
        }

        /**
         * The direct run's result is discarded. The run is made so that the working copy holds the
         * values the calculation writes into its parameters, such as TotalSteuerBetrag, before it
         * is returned for updateParameters.
         */
        public IParameters getCalculationParameters(double rueckstellung) {
            Parameters workingCopy = ((Parameters) originalParams).cloneObject();
            JPReverseCalulation rcHelper = new JPReverseCalulation(CHTotalSteuerJP.this.getTaxDataProvider());
            workingCopy = (Parameters) rcHelper.applyAlgorithmAndRueckstellung(workingCopy, rueckstellung, totalSteuerbarerReingewinn);
            totalSteuerBetragDirekt(workingCopy);
            return workingCopy;
        }
    }

    private boolean validateOriginalParams(IParameters originalParams, MethodResult<ISteuerKalkulation> tempResult) {
        return true;
    }
}
