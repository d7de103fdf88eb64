/*
 * Caps a natural person's total tax burden by the rules of the canton the parameters name.
 * maximalSteuerLimit reads the canton and tax year and gets a calculator for that canton from
 * getKalkulator. It runs that calculator through calculateReduction, which validates first and
 * then calculates. Each calculator adds negative parts to the SteuerKalkulation held in the shared
 * MethodResult; for cantons without a rule, nothing is added. On success the result's total is
 * written back into the parameters as VermoegenssteuerErleichterung for later steps. Calculators
 * get component taxes from NPSteuerrechner, rounding from CHStaatssteuer, and an income/wealth
 * split of church tax from CHKirchensteuer.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.calc.tools.BeteiligungUtils;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * The calculators are non-static inner classes, so they use this instance's tax data provider,
 * locale and addError/addWarning helpers, and must be created through an outer instance.
 */
public class CHBelastungsObergrenze extends AbstractSteuerKalkulator {

    /**
     * Used only by getKirchenSteuer, to log church-tax parts whose basis is neither income nor
     * wealth.
     */
    private static final Logger LOGGER = Logger.getLogger(CHGemeindeSteuerJP.class.getName());

    public CHBelastungsObergrenze(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    /**
     * The locale is passed, via getLocale(), into every warning and error message that the
     * calculators build.
     */
    public CHBelastungsObergrenze(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Berechnet die Belastungsobergrenze für eine Natürliche Person.
     *
     * @param params
     *            Die für die Berechnung notwendigen Paramter.
     * @return Das Berechnungsresultat und allfällige Warnungen.
     */
    public IMethodResult<ISteuerKalkulation> maximalSteuerLimit(IParameters params) {
        // The result starts as an empty SteuerKalkulation, so an early return still hands the
        // caller a non-null calculation that parts can be added to.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
        retval.setResult(new SteuerKalkulation());
        Module kanton;
        int taxYear;
        // Canton and tax year are read before any calculator exists. A MissingDataException for
        // either one ends the call with an error naming the missing parameter.
        try {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        } catch (MissingDataException e) {
            addError(retval,
                    new MissingDataWarning(getClass().getName() + ".maximalSteuerLimit", "std.parameter.missing",
                            getLocale(), e.getParameter().toString()));
            return retval;
        }
        // getKalkulator has a default branch, so it returns a calculator for every canton value.
        BelastungsObergrenzeKalkulator calc = getKalkulator(kanton, taxYear, params);
        // calculateReduction mutates and returns the same retval, so this assignment keeps the
        // reference; parts are added to its result in place.
        retval = calc.calculateReduction(params, retval);
        // The total is published into params only on success. It is the result's total whatever
        // kind of part produced it, so for LU it can include an income-tax part as well.
        if (retval.isSucceeded()) {
            params.add(new AmountParameter(Gp.VermoegenssteuerErleichterung, retval.getResult().getTotalSteuerBetrag()));
        }
        return retval;
    }

    // neue Kalkulatoren MÜSSEN HIER hinzugefügt werden
    private BelastungsObergrenzeKalkulator getKalkulator(Module kanton, int taxYear, IParameters params) {
        switch (kanton) {
        case SH:
            return new SHKalkulator(taxYear);
        case LU:
            return new LUKalkulator();
        case GE:
            return new GEKalkulator();
        case VS:
            return new VSKalkulator();
        case TG:
            return new TGKalkulator(taxYear);
        case AG:
            return new AGKalkulator();
        case VD:
            return new VDKalkulator();
        case BE:
            return new BEKalkulator();
        case BS:
            return new BSKalkulator();
        default:
            return new KeineObergrenzeKalkulator(kanton);
        }
    }

    /**
     * Template for one canton's rule. calculateReduction runs validateParameters and then, only
     * while retval is still succeeded, calculate. Subclasses report problems through retval's
     * status, errors and warnings. The protected helpers read standard amounts from params and
     * throw or warn when those are missing.
     */
    public abstract class BelastungsObergrenzeKalkulator {

        /**
         * The canton this calculator serves. It is passed to the CHStaatssteuer rounding methods,
         * so rounding follows that canton's rules.
         */
        private final Module m_module;

        protected BelastungsObergrenzeKalkulator(Module module) {
            m_module = module;
        }

        protected Module getModule() {
            return m_module;
        }

        public MethodResult<ISteuerKalkulation> calculateReduction(IParameters params,
                MethodResult<ISteuerKalkulation> retval) {

            // Validation may set retval to error; calculate is then skipped entirely and retval is
            // returned unchanged.
            validateParameters(params, retval);
            if (retval.isSucceeded()) {
                try {
                    calculate(params, retval);
                } catch (Exception e) {
                    addError(retval, new CalculationError(getClass().getName() + ".calculateReduction",
                            "max.tax.calculation.error", getLocale(), e.getMessage()));
                }
            }
            return retval;
        }

        /**
         * Throws MissingDataException when the parameter is absent, so callers must handle or
         * propagate it. Otherwise the value goes through the inherited positiveAmount check, with
         * this class name and the parameter passed for reporting.
         */
        protected double getSteuerbaresEinkommenStaat(IParameters params) throws MissingDataException {
            AmountParameter tip = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
            if (tip == null) {
                throw new MissingDataException(Gp.SteuerbaresEinkommenStaat);
            }
            return positiveAmount(tip.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, params, null);
        }

        /**
         * Same pattern as the income getter: an absent parameter throws, and a present one goes
         * through positiveAmount.
         */
        protected double getSteuerbaresVermoegenStaat(IParameters params) throws MissingDataException {
            AmountParameter twp = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
            if (twp == null) {
                throw new MissingDataException(Gp.SteuerbaresVermoegenStaat);
            }
            return positiveAmount(twp.getValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, params, null);
        }

        /**
         * Prefers ReinEinkommen, returned as stored without any positiveAmount check. When it is
         * absent, taxable cantonal income is used instead, a warning is added, and that value is
         * stored in params. If taxable income is missing too, the MissingDataException propagates.
         * Example: no ReinEinkommen and taxable income 80000 gives 80000 plus one warning.
         */
        protected double getReinEinkommenStaat(IParameters params, MethodResult<?> retval)
                throws MissingDataException {
            AmountParameter rep = params.get(Gp.ReinEinkommen, AmountParameter.class);
            if (rep == null) {
                // Fallback: steuerbares Einkommen des Staates verwenden
                double steuerbaresEinkStaat = getSteuerbaresEinkommenStaat(params);
                retval.addWarning(new MissingDataWarning(getClass().getName() + ".getReinEinkommenStaat",
                        "std.taxrates.missing.rein.einkommen", getLocale()));
                rep = new AmountParameter(Gp.ReinEinkommen, steuerbaresEinkStaat);
                // Storing the fallback means a later call in the same run finds ReinEinkommen
                // directly and adds no second warning.
                params.add(rep);
            }
            return rep.getValue();
        }

        /**
         * An absent net wealth yield counts as 0.0. A present value is returned unclamped, so a
         * negative yield passes through to the caller.
         */
        protected double getNettotVermoegenErtrag(IParameters params) {
            AmountParameter cip = params.get(Gp.NettoVermoegenErtrag, AmountParameter.class);
            if (cip != null) {
                return cip.getValue();
            } else
                return 0.0;
        }

        /**
         * Must report problems by changing retval's status or warnings; leaving retval succeeded
         * lets calculate run.
         */
        protected abstract void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval);

        /**
         * Adds reduction parts to retval's result; implementations catch their own exceptions and
         * turn them into errors.
         */
        protected abstract void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval);

        /**
         * Runs the full church-tax calculation and sums its parts by basis: income parts into
         * einkPart, wealth parts into vermPart. Parts with any other basis are logged and dropped.
         * The church calculation's warnings are copied in even when it fails, and on failure both
         * sums are 0.0. Example: Einkommen 300, Einkommen 50 and Vermoegen 120 give (350, 120).
         */
        protected KirchenSteuerSplit getKirchenSteuer(IParameters params, WarningsCollection warnings) {
            double einkPart = 0.0;
            double vermPart = 0.0;
            CHKirchensteuer calc = new CHKirchensteuer(getTaxDataProvider(), getLocale());
            IMethodResult<IKirchensteuerKalkulation> result = calc.kirchensteuer(params);
            warnings.addAll(result.getWarnings());
            if (result.isSucceeded()) {
                for (IKirchensteuerKalkulationTeil teil : result.getResult().getKalkulationsDetails()) {
                    switch (teil.getBasisNatur()) {
                    case Einkommen:
                        einkPart += teil.getSteuerBetrag();
                        break;
                    case Vermoegen:
                        vermPart += teil.getSteuerBetrag();
                        break;
                    default:
                        LOGGER.warning("Unexpected part of the Kirchensteuer " + teil.getBasisNatur().toString() + " ignored");
                    }
                }
            }
            return new KirchenSteuerSplit(einkPart, vermPart);
        }
    }

    /**
     * Calculator for cantons with no cap. Both hooks do nothing, so retval's result stays as
     * passed in, which is empty when called from maximalSteuerLimit. It is not final because BE,
     * BS and VD extend it.
     */
    private class KeineObergrenzeKalkulator extends BelastungsObergrenzeKalkulator {

        protected KeineObergrenzeKalkulator(Module module) {
            super(module);
        }

        @Override
        protected void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) {
        }

        @Override
        protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval) {
        }
    }

    /**
     * Caps state, municipal and church tax at 70% of net income, rounded as state tax. The
     * reduction may not exceed half of state and municipal wealth tax plus church tax, rounded as
     * wealth tax. Example before rounding: net income 100000 gives a cap of 70000; a tax of 75000
     * gives an excess of 5000; wealth tax 4000 + 3000 and church tax 1000 limit the reduction to
     * 4000.
     */
    private final class AGKalkulator extends BelastungsObergrenzeKalkulator {

        /**
         * Share of net income that the summed taxes may reach.
         */
        private static final double MAX_SATZ_REINEINKOMMEN = 0.70;

        /**
         * Share of wealth tax plus church tax that bounds the reduction.
         */
        private static final double MIN_SATZ_VERMOEGENSSTEUER = 0.50;

        protected AGKalkulator() {
            super(Module.AG);
        }

        @Override
        protected void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) {
        }

        @Override
        protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            try {
                double steuerStaat = calc.getStaatssteuer(params, retval.getWarnings());
                double steuerGemeinde = calc.getGemeindesteuer(params, retval.getWarnings());
                double steuerKirche = calc.getKirchensteuer(params, retval.getWarnings());
                double vermoegenSteuerStaat = calc.getVermoegenssteuerStaat(params, retval.getWarnings());
                double vermoegenSteuerGemeinde = calc.getVermoegenssteuerGemeinde(params, retval.getWarnings());
                // May add the ReinEinkommen fallback to params with a warning when net income is
                // absent.
                double reinEinkommenStaat = getReinEinkommenStaat(params, retval);
                CHStaatssteuer cc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
                double bruttoSteuer = steuerStaat + steuerGemeinde + steuerKirche;
                // Church tax appears both in the taxed total and in this limit.
                double maxReduction = cc.roundVermoegenssteuer(
                        (vermoegenSteuerStaat + vermoegenSteuerGemeinde + steuerKirche) * MIN_SATZ_VERMOEGENSSTEUER,
                        getModule());
                double maxSteuer = cc.roundStaatssteuer(reinEinkommenStaat * MAX_SATZ_REINEINKOMMEN, getModule());
                double reduction = 0.0;
                // At or below the cap, the reduction stays 0.0 and no part is added.
                if (bruttoSteuer > maxSteuer) {
                    reduction = bruttoSteuer - maxSteuer;
                    reduction = Math.min(reduction, maxReduction);
                }
                if (reduction > 0.0) {
                    // -reduction is passed in both amount positions with factor 1.0, so the part
                    // lowers the total.
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.TotalSteuerAbzug, -reduction, 1.0, -reduction));
                }
            } catch (Exception e) {
                addError(retval, new CalculationError(getClass().getName() + ".calculate", "err.calc.obergrenze", getLocale(),
                        e.getMessage()));
            }
        }
    }

    /**
     * Steuerliche Entlastung der Familie ab Steuerjahr 2020.
     *
     * Reduktion von CHF 100 pro Kind und Jahr, anteilig nach Steuerpflichttagen
     *
     */
    private final class TGKalkulator extends BelastungsObergrenzeKalkulator {

        private static final double REDUCTION_PER_CHILD = 100.0;

        /**
         * Checked first in calculate; before 2020 the calculator returns without adding anything
         * or warning.
         */
        private int m_taxYear;

        protected TGKalkulator(int taxYear) {
            super(Module.TG);
            m_taxYear = taxYear;
        }

        @Override
        protected void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) {
        }

        @Override
        protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            if (m_taxYear < 2020) {
                return;
            }
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            try {
                double steuerStaat = calc.getStaatssteuer(params, retval.getWarnings());
                double steuerGemeinde = calc.getGemeindesteuer(params, retval.getWarnings());
                double steuerKirche = calc.getKirchensteuer(params, retval.getWarnings());
                double vermoegenSteuerStaat = calc.getVermoegenssteuerStaat(params, retval.getWarnings());
                double vermoegenSteuerGemeinde = calc.getVermoegenssteuerGemeinde(params, retval.getWarnings());
                CHStaatssteuer cc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
                // The reduction ceiling is the rounded wealth tax plus the rounded state,
                // municipal and church tax, so the child reduction cannot exceed the tax computed
                // here.
                double maxReduction = cc.roundVermoegenssteuer(vermoegenSteuerStaat + vermoegenSteuerGemeinde, getModule())
                        + cc.roundStaatssteuer(steuerStaat + steuerGemeinde + steuerKirche, getModule());
                NumberParameter anzKinderP = params.get(Gp.KinderSteuergutschriftFaktorKantonalEingabe,
                        NumberParameter.class);
                // Without the child factor, a warning is added and the result is replaced by a
                // fresh empty SteuerKalkulation, dropping any parts it held, and no reduction
                // follows.
                if (anzKinderP == null) {
                    addWarning(retval,
                            new MissingDataWarning(getClass().getName() + ".berechnen",
                                    "std.missing.KinderSteuergutschriftFaktorKantonalEingabe", getLocale()));
                    retval.setResult(new SteuerKalkulation());
                    return;
                }
                double anzKinder = anzKinderP.getValue();

                double yearFraction = 1.0;
                IntegerParameter anzTageParam = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);

                // When the day count is missing, a warning is added and the result is reset. The
                // calculation still goes on with the full-year fraction 1.0, so a reduction can be
                // added to the new empty result.
                if (anzTageParam == null) {
                    addWarning(retval, new MissingDataWarning(getClass().getName() + ".berechnen",
                            "std.missing.AnzahlSteuerpflichTagen", getLocale()));
                    retval.setResult(new SteuerKalkulation());
                } else {
                    // The fraction uses a 360-day year: 360 days give 1.0 and 90 days give 0.25. A
                    // count above 360 gives a fraction above 1.
                    yearFraction = anzTageParam.getValue().doubleValue() / 360.0;
                }
                // Example: 2 children over 180 days give 2 * 100 * 0.5 = 100, then the ceiling
                // above is applied.
                double reduction = anzKinder * REDUCTION_PER_CHILD * yearFraction;
                reduction = Math.min(reduction, maxReduction);
                // A child factor of zero or less, or a zero ceiling, adds no part.
                if (reduction > 0) {
                    // The child factor goes into the part's factor position, unlike SH, which
                    // passes 1.0.
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.TotalSteuerAbzug, -reduction, anzKinder, -reduction));
                }

            } catch (Exception e) {
                addError(retval, new CalculationError(getClass().getName() + ".calculate", "err.calc.obergrenze", getLocale(),
                        e.getMessage()));
            }
        }
    }

    /**
     * Same flow as TG, with 320 per child from 2020 on. Here the ceiling also includes personal
     * tax. Example: one child over 360 days gives 320, limited to the rounded tax total.
     */
    private final class SHKalkulator extends BelastungsObergrenzeKalkulator {

        private static final double REDUCTION_PER_CHILD = 320.0;

        private int m_taxYear;

        protected SHKalkulator(int taxYear) {
            super(Module.SH);
            m_taxYear = taxYear;
        }

        @Override
        protected void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) {
        }

        @Override
        protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            if (m_taxYear < 2020) {
                return;
            }
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            try {
                double steuerStaat = calc.getStaatssteuer(params, retval.getWarnings());
                double steuerGemeinde = calc.getGemeindesteuer(params, retval.getWarnings());
                double steuerKirche = calc.getKirchensteuer(params, retval.getWarnings());
                // Personal tax counts toward the ceiling only in this canton's variant.
                double steuerPersonal = calc.getPersoenlichesteuer(params, retval.getWarnings());
                double vermoegenSteuerStaat = calc.getVermoegenssteuerStaat(params, retval.getWarnings());
                double vermoegenSteuerGemeinde = calc.getVermoegenssteuerGemeinde(params, retval.getWarnings());
                CHStaatssteuer cc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
                double maxReduction = cc.roundVermoegenssteuer(vermoegenSteuerStaat + vermoegenSteuerGemeinde, getModule())
                        + cc.roundStaatssteuer(steuerStaat + steuerGemeinde + steuerKirche + steuerPersonal, getModule());
                NumberParameter anzKinderP = params.get(Gp.KinderSteuergutschriftFaktorKantonalEingabe,
                        NumberParameter.class);
                if (anzKinderP == null) {
                    addWarning(retval, new MissingDataWarning(getClass().getName() + ".berechnen",
                            "std.missing.KinderSteuergutschriftFaktorKantonalEingabe", getLocale()));
                    // Resets the result to an empty calculation, so no earlier part survives a
                    // missing child factor.
                    retval.setResult(new SteuerKalkulation());
                    return;
                }
                double anzKinder = anzKinderP.getValue();

                double yearFraction = 1.0;
                IntegerParameter anzTageParam = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);

                if (anzTageParam == null) {
                    addWarning(retval, new MissingDataWarning(getClass().getName() + ".berechnen",
                            "std.missing.AnzahlSteuerpflichTagen", getLocale()));
                    // As in TG, the reset result still receives the full-year reduction computed
                    // below.
                    retval.setResult(new SteuerKalkulation());
                } else {
                    yearFraction = anzTageParam.getValue().doubleValue() / 360.0;
                }
                double reduction = anzKinder * REDUCTION_PER_CHILD * yearFraction;
                reduction = Math.min(reduction, maxReduction);
                if (reduction > 0) {
                    // Factor 1.0 here, whereas TG passes the child factor.
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.TotalSteuerAbzug, -reduction, 1.0, -reduction));
                }

            } catch (Exception e) {
                addError(retval, new CalculationError(getClass().getName() + ".calculate", "err.calc.obergrenze", getLocale(),
                        e.getMessage()));
            }
        }

    }

    /**
     * No cap for BE; differs from the default branch only in the module it holds.
     */
    private final class BEKalkulator extends KeineObergrenzeKalkulator {
        protected BEKalkulator() {
            super(Module.BE);
        }
    }

    /**
     * No cap for BS; differs from the default branch only in the module it holds.
     */
    private final class BSKalkulator extends KeineObergrenzeKalkulator {
        protected BSKalkulator() {
            super(Module.BS);
        }
    }

    /**
     * Applies two separate caps. Income-side tax (state income, municipal income and the income
     * part of church tax) is capped at 22.8% of taxable cantonal income for single filers or 22.4%
     * for married filers, after qualified-participation relief. Wealth-side tax is capped at a
     * year-dependent rate of taxable wealth. Each excess becomes its own part with a negative
     * amount.
     */
    private final class LUKalkulator extends BelastungsObergrenzeKalkulator {

        /**
         * Rate for every splitting type other than married.
         */
        private static final double MAX_SATZ_EINK_SINGLE = 0.228;

        /**
         * Rate for the married splitting type.
         */
        private static final double MAX_SATZ_EINK_FAMILIEN = 0.224;

        protected LUKalkulator() {
            super(Module.LU);
        }

        @Override
        protected void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            // Requires Steuerjahr as an IntegerParameter. Without it, retval is set to error with
            // a warning, so calculate never runs.
            IntegerParameter taxYearParam = params.get(Gp.Steuerjahr, IntegerParameter.class);
            if (null == taxYearParam) {
                retval.setStatusError();
                retval.addWarning(new MissingDataWarning(getClass().getName() + ".validateParameters", "std.parameter.missing",
                        getLocale(), Gp.Steuerjahr.toString()));
            }
        }

        @Override
        protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            try {
                // Einkommenssteuer
                double einkSteuerStaat = calc.getEinkommenssteuerStaat(params, retval.getWarnings());
                double enkSteuerGem = calc.getGemeindeEinkommenssteuer(params, retval.getWarnings());
                KirchenSteuerSplit kirchenSteuer = getKirchenSteuer(params, retval.getWarnings());
                double steuerbaresEinkommenStaat = getSteuerbaresEinkommenStaat(params);
                // Tax rates are needed for the participation rules. A missing year adds an error
                // and returns before any part is added.
                ITaxRates rates = getTaxDataProvider().getTaxData(params.getSteuerjahr());
                if (rates == null) {
                    addError(retval, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                            "std.taxrates.missing.year", getLocale(), params.getSteuerjahr()));
                    return;
                }

                QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat,
                        QualBeteiligungenParameter.class);
                int actualBeteiligungen = beteiligungen != null ? beteiligungen.getValue().size() : 0;

                BooleanParameter beteiligungenDeducted = params.get(Gp.BeteiligungsAbzugIncludedInEinkommenStaat,
                        BooleanParameter.class);

                // A missing flag is treated as false, meaning relief has not been deducted yet.
                // The flag is warned about and stored in params so later steps see the same
                // default.
                if (beteiligungenDeducted == null) {
                    addWarning(retval,
                            new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                                    "beteiligungsabzug.in.einkommen.staat.param.missing", getLocale()));
                    beteiligungenDeducted = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
                    params.add(beteiligungenDeducted);
                }
                IDividendenprivileg regeln = rates.getModuleData(Module.LU).getBeteiligungsRegeln();

                double totalReduktion = 0.0;
                // Runs only when income does not already include the participation relief. Each
                // qualifying holding lowers taxable income by amount * (1 - satz). Example: 10000
                // at satz 0.6 is taxed on 6000, a relief of 4000.
                if (!beteiligungenDeducted.getValue() && actualBeteiligungen > 0 && beteiligungen != null) {
                    for (IQualBeteiligung bet : beteiligungen.getValue()) {
                        if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
                            double beteiligungBetrag = bet.getEinkommenBetrag();
                            double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, Module.LU,
                                    params.getSteuerjahr());
                            double steuerbaresBeteiligungBetrag = beteiligungBetrag * satz;
                            double reduktion = beteiligungBetrag - steuerbaresBeteiligungBetrag;
                            totalReduktion += reduktion;
                        }
                    }
                }

                // The adjusted income can go below zero. The caps below clamp it to 0, but the
                // unclamped value goes into the income part's basis.
                steuerbaresEinkommenStaat -= totalReduktion;

                CHStaatssteuer ss = new CHStaatssteuer(getTaxDataProvider(), getLocale());
                // Only the Verheiratete splitting type selects the family rate.
                TarifSplittingType tst = ss.getTarifSplittingType(params, retval.getWarnings());
                boolean isFamilien = tst == TarifSplittingType.Verheiratete;
                double maxEinkommenSteuer = Double.MAX_VALUE;
                if (isFamilien) {
                    // Example: 100000 taxable income for a married couple gives a cap of 22400
                    // before rounding.
                    maxEinkommenSteuer = ss.roundEinkommenssteuer(
                            Math.max(steuerbaresEinkommenStaat, 0.0) * MAX_SATZ_EINK_FAMILIEN, getModule());
                } else {
                    maxEinkommenSteuer = ss.roundEinkommenssteuer(
                            Math.max(steuerbaresEinkommenStaat, 0.0) * MAX_SATZ_EINK_SINGLE, getModule());
                }
                double calculatedEinkommenssteuer = einkSteuerStaat + enkSteuerGem + kirchenSteuer.einkommenTeil;
                // The reduction is computed as cap minus tax, so it is already negative. Example:
                // a tax of 25000 against a cap of 22400 stores -2600, with taxable income and the
                // rate as basis and factor.
                if (calculatedEinkommenssteuer > maxEinkommenSteuer) {
                    double reduction = maxEinkommenSteuer - calculatedEinkommenssteuer;
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, steuerbaresEinkommenStaat,
                            isFamilien ? MAX_SATZ_EINK_FAMILIEN : MAX_SATZ_EINK_SINGLE, reduction));
                }

                // vermoegenssteuer
                double vermSteuerStaat = calc.getVermoegenssteuerStaat(params, retval.getWarnings());
                double vermSteuerGem = calc.getVermoegenssteuerGemeinde(params, retval.getWarnings());
                // Taxable wealth is clamped at zero, so a negative value gives a cap of 0.
                double steuerbaresVermoegenStaat = Math.max(getSteuerbaresVermoegenStaat(params), 0.0);
                // Example: 1000000 taxable wealth in 2020 gives a cap of 3500 before rounding.
                double maxVermoegenSteuer = ss.roundVermoegenssteuer(steuerbaresVermoegenStaat * getMaxSatz(params.getSteuerjahr()), getModule());
                double calculatedVermoegenssteuer = vermSteuerStaat + vermSteuerGem + kirchenSteuer.vermoegenTeil;
                // Any excess is stored as cap minus tax, a negative amount, with taxable wealth
                // and the yearly rate beside it.
                if (calculatedVermoegenssteuer > maxVermoegenSteuer) {
                    double reduction = maxVermoegenSteuer - calculatedVermoegenssteuer;
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, steuerbaresVermoegenStaat,
                            getMaxSatz(params.getSteuerjahr()), reduction));
                }
            } catch (Exception e) {
                addError(retval, new CalculationError(getClass().getName() + ".calculate", "err.calc.obergrenze", getLocale(),
                        e.getMessage()));
            }
        }

        /**
         * 0.35% of taxable wealth from tax year 2020 on, and 0.30% before.
         */
        private double getMaxSatz(int taxYear) {
            return taxYear >= 2020 ? 0.0035 : 0.0030; // since TY 2020
        }
    }

    /**
     * No cap for VD; differs from the default branch only in the module it holds.
     */
    private final class VDKalkulator extends KeineObergrenzeKalkulator {
        protected VDKalkulator() {
            super(Module.VD);
        }
    }

    /**
     * Provides wealth-tax relief. An income-tax total is built from parameters, and tax on the net
     * wealth yield is estimated at the average income-tax rate. If wealth tax plus that estimate
     * exceeds 20% of taxable income, wealth tax is reduced by the excess over half the gross
     * yield, while at least half of the wealth tax is kept. From 2016 the relief is split between
     * canton and municipality, capped at 5000 each.
     */
    private final class VSKalkulator extends BelastungsObergrenzeKalkulator {

        /**
         * Share of taxable income that wealth tax plus the yield tax may reach before relief
         * applies.
         */
        private static final double NETTO_EIKOMMENSSATZ = 0.20;

        /**
         * Share of gross wealth yield that remains as tax once relief applies.
         */
        private static final double REDUKTIONSATZ = 0.50;

        /**
         * Share of wealth tax that must remain after relief.
         */
        private static final double MINSTEUERSATZ = 0.5;

        protected VSKalkulator() {
            super(Module.VS);
        }

        @Override
        protected void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            // Requires Steuerjahr as an IntegerParameter. Without it, retval is set to error with
            // a warning and calculate is skipped.
            IntegerParameter taxYearParam = params.get(Gp.Steuerjahr, IntegerParameter.class);
            if (null == taxYearParam) {
                retval.setStatusError();
                retval.addWarning(new MissingDataWarning(getClass().getName() + ".validateParameters", "std.parameter.missing",
                        getLocale(), Gp.Steuerjahr.toString()));
            }
        }

        @Override
        protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            try {
                CHStaatssteuer cc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
                double steuerStaat = calc.getStaatssteuer(params, retval.getWarnings());
                double steuerGemeinde = calc.getGemeindesteuer(params, retval.getWarnings());
                double vermoegenSteuerStaat = calc.getVermoegenssteuerStaat(params, retval.getWarnings());
                double vermoegenSteuerGemeinde = calc.getVermoegenssteuerGemeinde(params, retval.getWarnings());

                // Netto-Eiinkommenssteuer =+Netto-Eiinkommenssteuer (ohne Kinderabzug) + Gewichteter
                // Kinderabzug
                AmountParameter p = params.get(Gp.NettoEinkommen, AmountParameter.class);
                // Without NettoEinkommen, no relief is computed and no warning is added.
                if (p == null || p.getValue() == null) {
                    return;
                }
                // Absent parameters count as 0, and negative values are clamped to 0.
                p = params.get(Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class);
                double einkSteuerStaat = Math.max(0.0,
                        p != null && p.getValue() != null ? p.getValue().doubleValue() : 0.0);
                // The weighted child deduction is added to state income tax.
                p = params.get(Gp.KinderAbzugGewichtet, AmountParameter.class);
                double einSteurStaatKinder = Math.max(0.0,
                        p != null && p.getValue() != null ? p.getValue().doubleValue() : 0.0);
                einkSteuerStaat += einSteurStaatKinder;
                p = params.get(Gp.EinkommenssteuerGemeinde, AmountParameter.class);
                double einkSteuerGemeinde = Math.max(0.0,
                        p != null && p.getValue() != null ? p.getValue().doubleValue() : 0.0);
                // Only when the parameter is absent is municipal income tax derived as municipal
                // tax minus municipal wealth tax, and this fallback is not clamped. A present
                // parameter with a null value stays 0.0.
                if (p == null) {
                    einkSteuerGemeinde = steuerGemeinde - vermoegenSteuerGemeinde;
                }
                double einkSteuerTotal = einkSteuerStaat + einkSteuerGemeinde;

                AmountParameter gip = params.get(Gp.SpielGewinnBetrag, AmountParameter.class);
                // The income-tax total may drop below zero here; it is clamped to zero after the
                // participation step.
                if (gip != null) {
                    double gamblingIncome = gip.getValue();
                    if (gamblingIncome > 0) {
                        // Gewinne aus Glückspielen sind steuerfrei
                        einkSteuerTotal -= gamblingIncome;
                    }
                }

                QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat,
                        QualBeteiligungenParameter.class);
                int actualBeteiligungen = beteiligungen != null ? beteiligungen.getValue().size() : 0;

                // If no rates exist for the year, participation relief is skipped without a
                // warning, and totalReduktion stays 0.0.
                ITaxRates taxRates = getTaxDataProvider().getTaxData(params.getSteuerjahr());

                double totalReduktion = 0.0;
                if (taxRates != null) {
                    IDividendenprivileg regeln = taxRates.getModuleData(Module.VS).getBeteiligungsRegeln();
                    // Relief applies only when the canton's rules support income relief and
                    // holdings exist.
                    boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();
                    if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
                        for (IQualBeteiligung bet : beteiligungen.getValue()) {
                            if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
                                double beteiligungBetrag = bet.getEinkommenBetrag();
                                double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, Module.VS,
                                        taxRates.getSteuerjahr());
                                // Both the taxable share and the relief are rounded with
                                // Round.round05 before they are summed.
                                double steuerbaresBeteiligungBetrag = Round.round05(beteiligungBetrag * satz);
                                double reduktion = Round.round05(beteiligungBetrag - steuerbaresBeteiligungBetrag);
                                totalReduktion += reduktion;
                            }
                        }
                    }
                }
                einkSteuerTotal = Math.max(0.0, einkSteuerTotal);

                double grossVermoegensertrag = getNettotVermoegenErtrag(params);
                // Participation relief is taken out of the yield, and the net yield is floored at
                // zero.
                double nettoVermoegensertrag = Math.max(0.0, grossVermoegensertrag - totalReduktion);

                double steuerAusNettoVermoegensErtrag = 0.0;
                // Satz steuer / gesamt steuerbar
                AmountParameter steuerbaresEinkommenParam = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
                // The same relief lowers taxable income, which is floored at zero; a missing
                // parameter counts as 0.0.
                double taxableIncome = Math.max(0.0,
                        steuerbaresEinkommenParam != null && steuerbaresEinkommenParam.getValue() != null ? (steuerbaresEinkommenParam.getValue().doubleValue() - totalReduktion) : 0.0);
                // The average rate is income tax divided by taxable income, or 0 when income is 0.
                // Example: 12000 tax on 80000 gives 0.15, and a net yield of 20000 gives 3000
                // before rounding.
                if (nettoVermoegensertrag > 0.0) {
                    double satz = 0;
                    if (taxableIncome > 0) {
                        satz = einkSteuerTotal / taxableIncome;
                    }
                    steuerAusNettoVermoegensErtrag = cc.roundEinkommenssteuer(nettoVermoegensertrag * satz, getModule());
                }
                // Vermögenssteuer plus Steuer auf dem Netto-Vermögensertrag
                double bruttoSteuer = vermoegenSteuerStaat + vermoegenSteuerGemeinde + steuerAusNettoVermoegensErtrag;

                // Example: taxable income 80000 gives a threshold of 16000. Wealth tax plus yield
                // tax at or below that returns without any part.
                if (taxableIncome * NETTO_EIKOMMENSSATZ >= bruttoSteuer) {
                    // normale Berechnug, somit Keine Entlastung
                    return;
                }
                // Die Entlastung der Vermögenssteuer kommt
                double reduction = cc.roundVermoegenssteuer(bruttoSteuer - (grossVermoegensertrag * REDUKTIONSATZ),
                        getModule());
                if (reduction <= 0.0) {
                    return;
                }
                // Nicht die ganze VERMÖGENSSTEUER darf abgezogen werden
                double minVermoegenssteuer = cc.roundVermoegenssteuer((vermoegenSteuerStaat + vermoegenSteuerGemeinde) * MINSTEUERSATZ, getModule());
                double maxReduction = cc.roundVermoegenssteuer(vermoegenSteuerStaat + vermoegenSteuerGemeinde - minVermoegenssteuer,
                        getModule());
                reduction = Math.min(reduction, maxReduction);
                // Splits the relief by each side's share of wealth tax, rounding the cantonal part
                // down and the municipal part up. Each part is capped at 5000 and the two are
                // summed. Example: 8000 state and 4000 municipal tax with 6000 relief give 4000 +
                // 2000.
                if (reduction > 0.0 && params.getSteuerjahr() >= 2016) { //Neu ab StJ2016
                    double totalAssetTax = vermoegenSteuerStaat + vermoegenSteuerGemeinde;
                    double reductionPartCanton = Math.floor((vermoegenSteuerStaat / totalAssetTax) * reduction);
                    double reductionPartMunicipality  = Math.ceil((vermoegenSteuerGemeinde / totalAssetTax) * reduction);
                    reduction = (reductionPartCanton > 5000 ? 5000 :reductionPartCanton) // Max reduction per asset
                            + (reductionPartMunicipality > 5000 ? 5000 :reductionPartMunicipality); // Max reduction per asset
                }
                // A negative amount with factor 1.0 is stored only when relief remains.
                if (reduction > 0)
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, -reduction, 1.0, -reduction));

            } catch (Exception e) {
                addError(retval, new CalculationError(getClass().getName() + ".calculate", "err.calc.obergrenze", getLocale(),
                        e.getMessage()));
            }
        }
    }

    /**
     * Caps income plus wealth tax at 60% of net income. Each tax is first projected from its
     * taxable base onto the rate-determining base. The excess is scaled to the cantonal share of
     * wealth and limited to the wealth tax itself.
     */
    private final class GEKalkulator extends BelastungsObergrenzeKalkulator {

        /**
         * Share of net income that the projected income and wealth tax may reach.
         */
        private static final double MAXSTEURSATZ = 0.60;

        protected GEKalkulator() {
            super(Module.GE);
        }

        @Override
        protected void validateParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) {
        }

        @Override
        protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval) {
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            try {
                CHStaatssteuer cc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
                double einkommenSteuerStaat = calc.getEinkommenssteuerStaat(params, retval.getWarnings());

                double einkommenSteuerGemeinde = calc.getGemeindeEinkommenssteuer(params, retval.getWarnings());
                double einkommenSteuer = einkommenSteuerStaat + einkommenSteuerGemeinde;
                double vermoegenSteuerStaat = calc.getVermoegenssteuerStaat(params, retval.getWarnings());
                double vermoegenSteuerGemeinde = calc.getVermoegenssteuerGemeinde(params, retval.getWarnings());
                double vermoegenSteuer = vermoegenSteuerStaat + vermoegenSteuerGemeinde;

                AmountParameter p = params.get(Gp.NettoEinkommen, AmountParameter.class);
                // Without NettoEinkommen, no relief is computed and no warning is added.
                if (p == null || p.getValue() == null) {
                    return;
                }
                double netRevenueTotal = Math.max(0.0, p.getValue().doubleValue()); // nettoEinkommen

                p = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
                double assetCantonal = Math.max(0.0, p != null && p.getValue() != null ? p.getValue().doubleValue() : 0.0);
                p = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
                double assetTotal = Math.max(0.0, p != null && p.getValue() != null ? p.getValue().doubleValue() : 0.0);

                // Beteiligungsabzug wieder zum steuerbaren Einkommen hinzurechnen
                double qualifiedTotal = 0;
                // The simple state income tax is recalculated only to collect participation-relief
                // bases. Those are added back to taxable and rate-determining income, so the
                // average rates use income before the relief.
                IMethodResult<ISteuerKalkulation> einfacheEinkommenssteuer = cc.einfacheEinkommenssteuerStaat(params);
                List<ISteuerKalkulationTeil> list = einfacheEinkommenssteuer.getResult()
                        .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen);
                for (ISteuerKalkulationTeil iSteuerKalkulationTeil : list) {
                    qualifiedTotal += iSteuerKalkulationTeil.getBasisBetrag();
                }

                p = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
                double revenueImposableTotal = Math.max(0.0,
                        p != null && p.getValue() != null ? p.getValue().doubleValue() + qualifiedTotal : 0.0);

                p = params.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
                double revenueDeterminantTotal = Math.max(0.0,
                        p != null && p.getValue() != null ? p.getValue().doubleValue() + qualifiedTotal : 0.0);

                // Without rate-determining wealth there is no relief. This early return also keeps
                // the later division by assetTotal away from zero.
                if (assetTotal == 0.0) {
                    // kein Vermögen, daher keine Vermögensentlastung
                    return;
                }

                double netrevenue = 0.0;
                double revenue = 0.0;
                double fortune = 0.0;

                IntegerParameter ip = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
                int daysInYear = Math.max(0, ip != null && ip.getValue() != null ? ip.getValue().intValue() : 0);
                // A full 360-day year uses rate-determining income. Any other count, including a
                // missing one read as 0, uses NettoEinkommenSatzbestimmend.
                if (daysInYear == 360) {
                    netrevenue = revenueDeterminantTotal;
                } else {
                    p = params.get(Gp.NettoEinkommenSatzbestimmend, AmountParameter.class);
                    double lippDeterminant = Math.max(0.0, p != null && p.getValue() != null ? p.getValue().doubleValue() : 0.0);
                    netrevenue = lippDeterminant;
                }
                // Example: income tax 20000 on 100000 taxable applied to 120000 gives 24000.
                // Wealth tax 6000 on 1000000 cantonal wealth applied to 1500000 gives 9000. Zero
                // bases give 0.
                revenue = (revenueImposableTotal == 0) ? 0 : (einkommenSteuer / revenueImposableTotal) * netrevenue;
                fortune = (assetCantonal == 0) ? 0 : (vermoegenSteuer / assetCantonal) * assetTotal;

                double totalSteuer = revenue + fortune;

                double maxSteuer = cc.roundStaatssteuer(netRevenueTotal * MAXSTEURSATZ, getModule());
                // Continuing the example, a net income of 50000 gives a cap of 30000, so 33000
                // exceeds it by 3000.
                double reduction = totalSteuer - maxSteuer;
                if (reduction > 0.0) {

                    // auf den kantonalen Anteil des Vermögens umrechnen
                    reduction = reduction * (assetCantonal / assetTotal);
                    reduction = cc.roundStaatssteuer(reduction, getModule());

                    // The relief never exceeds the combined state and municipal wealth tax.
                    if (reduction > vermoegenSteuer) {
                        reduction = vermoegenSteuer; // höchstens die ganze Vermögenssteuer
                    }

                    if (reduction > 0.0)
                        getResult(retval)
                                .addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, -reduction, 1.0, -reduction));

                }

            } catch (Exception e) {
                addError(retval, new CalculationError(getClass().getName() + ".calculate", "err.calc.obergrenze", getLocale(),
                        e.getMessage()));
            }
        }
    }

    /**
     * Immutable pair that getKirchenSteuer returns, holding church tax on income and on wealth; LU
     * reads both fields directly.
     */
    static final class KirchenSteuerSplit {

        public final double einkommenTeil;

        public final double vermoegenTeil;

        protected KirchenSteuerSplit(double eink, double verm) {
            einkommenTeil = eink;
            vermoegenTeil = verm;

        }
    }

}
