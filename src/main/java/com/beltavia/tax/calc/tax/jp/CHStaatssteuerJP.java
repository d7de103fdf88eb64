/*
 * Computes the state-level profit tax, capital tax, their combined simple tax and the final state
 * tax for legal entities, keyed on the module and tax year read from IParameters. Each public
 * calculation builds a MethodResult around a SteuerKalkulation made of SteuerKalkulationTeil parts
 * and reports problems as warnings or errors on that result instead of throwing. For several
 * module and year combinations the whole call is handed to a dedicated calculator such as
 * GETaxesJP, NWTaxesJP or LUTaxesJP. Rate methods feed the simple-tax methods, which apply
 * deductions and reconcile rounding so the shown parts add up, and gewinnsteuerStaat and
 * kapitalsteuerStaat then scale those simple parts by the Steuerfuss. The params object is shared
 * mutable state: missing inputs are filled with defaults and finished totals are written back
 * under Gp keys for later calls.
 */
package com.beltavia.tax.calc.tax.jp;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.module.AITaxesJP;
import com.beltavia.tax.calc.tax.jp.module.ARTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.FRTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.GETaxesJP;
import com.beltavia.tax.calc.tax.jp.module.GETaxesJPFactory;
import com.beltavia.tax.calc.tax.jp.module.JUTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.LUTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.NWTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.TITaxesJP;
import com.beltavia.tax.calc.tax.jp.module.VSTaxesJP;
import com.beltavia.tax.calc.tools.DateUtils;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.KapitalgesellschaftTyp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BetriebstypParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.KapitalgesellschaftTypParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModulParam2;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CHStaatssteuerJP
    extends AbstractJPSteuerKalkulator
{
	/**
	 * Used only by gewinnsteuerStaat and kapitalsteuerStaat, which log any exception at WARNING
	 * level before turning it into a calculation error on the returned result.
	 */
	static final Logger LOGGER = Logger.getLogger(CHStaatssteuerJP.class.getName());

    /**
     * Passes the data provider to the base class; getTaxDataProvider() later hands it to every
     * delegated per-module calculator and to each JPSteuerrechner created here.
     */
    public CHStaatssteuerJP(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider);
	}

	/**
	 * Same as the one-argument form but also passes the locale, which getLocale() supplies to
	 * every error, warning and delegated calculator.
	 */
	public CHStaatssteuerJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * gewinnsteuerStaat calls this form, so each profit-tax run through it also writes its total
	 * into params under Gp.EinfacheGewinnsteuerStaat.
	 */
	public IMethodResult<ISteuerKalkulation> einfacheGewinnsteuerStaat(IParameters params) {
	    return einfacheGewinnsteuerStaat(params, true);
    }

    /**
     * Builds the simple state profit tax: sums the taxable profit over the parts of the municipal
     * split, applies the ordinary, reduced and box-entry rates, the participation deduction and
     * the extra relief rate, then splits the rounded total into detail parts whose amounts are
     * reconciled to it. Returns early with only the delegated result for GE, and for AI from 2020.
     * On missing data the error is added and the calculation keeps whatever parts were already
     * added.
     */
    public IMethodResult<ISteuerKalkulation> einfacheGewinnsteuerStaat(IParameters params, boolean storeEndresultInParams) {
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        validateCallContext(retval, params);

        try {
            Module kanton = params.getModule();
            int taxYear = params.getSteuerjahr();
            Besteuerungsart beArt = getBestuerungsArt(retval, params);
            // GE delegates for every year to the calculator chosen by GETaxesJPFactory; AI
            // delegates only from 2020, and for earlier years control leaves the switch and
            // continues on the generic path below.
            switch(kanton) {
                case GE : {
                    GETaxesJP calc = GETaxesJPFactory.getGECalculator(taxYear, getTaxDataProvider(), getLocale());
                    return calc.einfacheGewinnsteuerStaat(params, this);
                }
                case AI : {
                    if (taxYear >= 2020) {
                        AITaxesJP calcAI = new AITaxesJP(getTaxDataProvider(), getLocale());
                        return calcAI.einfacheGewinnsteuerStaat(params, storeEndresultInParams, this);
                    }
                }
            }

            // Only a Holdinggesellschaft in NW takes the profit taxed at the regular rate per
            // split part; every other module and taxation kind uses the ordinary taxable profit.
            boolean useStandardway = true;
            if(beArt == Besteuerungsart.Holdinggesellschaft) {
                switch(kanton) {
                case NW : { useStandardway = false; break; }
                }
            }

            double steuerbarerReingewinnStaat = 0.0;
            IJPGemeindeSplit split = getGemeindeSplit(params);

            if(useStandardway) {
                // Each split part's profit is written back into params per part before it is
                // summed, so those per-part values are available after the call; the sum is
                // rounded for the module and year and floored at 0, so a net loss leaves a tax
                // base of 0.
                for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
                    double tmp = getSteuerbarerReingewinnStaat(retval, params, teil);
                    setSteuerbarerGewinnStaatParam(retval, params, teil, tmp);
                    steuerbarerReingewinnStaat += tmp;
                }
                steuerbarerReingewinnStaat = roundGewinn(kanton, taxYear, steuerbarerReingewinnStaat);
                if(steuerbarerReingewinnStaat<0) steuerbarerReingewinnStaat = 0.0;
            }
            else {
                // Same summing, rounding and flooring as the standard branch, but over the
                // regular-rate profit and storing it through the regular-rate setter.
                for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
                    double tmp = getSteuerbarerReingewinnZumRegularSatzStaat(retval, params, teil);
                    setSteuerbarerGewinnZumRegularSatzStaatParam(retval, params, teil, tmp);
                    steuerbarerReingewinnStaat += tmp;
                }
                steuerbarerReingewinnStaat = roundGewinn(kanton, taxYear, steuerbarerReingewinnStaat);
                if(steuerbarerReingewinnStaat<0) steuerbarerReingewinnStaat = 0.0;
            }

            // The ordinary rate is required: if its calculation fails, an error is added and the
            // method returns with an empty calculation, and nothing is stored in params.
            IMethodResult<Double> gewinnsteuersatzResult = gewinnsteuersatz(params);
            retval.getWarnings().add(gewinnsteuersatzResult.getWarnings());
            if (! gewinnsteuersatzResult.isSucceeded()) {
                this.addError(retval, new CalculationError(this.getClass().getName()+".einfacheGewinnsteuerStaat", "std.state.tax.error.calculating.profit.rate", getLocale()));
                return retval;
            }

            // Both amounts come straight from params and are not split per part; a missing
            // parameter counts as 0 and skips the matching rate lookup below.
            AmountParameter steuerbarerReingewinnReducedratePar = params.get(Gp.GewinnBesteuerungZumReduziertenSatz, AmountParameter.class);
            AmountParameter steuerbarerReingewinnBoxenEntryPar = params.get(Gp.GewinnBesteuerungBoxeneintrittSatz, AmountParameter.class);

            double steuerbarerReingewinnReducedrate = 0.0;
            double steuerbarerReingewinnReducedrateTax = 0.0;
            double steuerbarerReingewinnReducedrateSatz = 0.0;
            if(steuerbarerReingewinnReducedratePar!=null) steuerbarerReingewinnReducedrate = steuerbarerReingewinnReducedratePar.getValue();

            // The reduced rate is looked up only for a positive amount. A failed lookup adds an
            // error but continues with rate 0, so that share adds no tax instead of aborting the
            // method. Example: 20000 at a rate of 0.03 gives 600 of reduced-rate tax.
            if(steuerbarerReingewinnReducedrate>0.0) {

                IMethodResult<Double> gewinnsteuersatzReduziertResult = gewinnsteuersatzReduziert(params);
                retval.getWarnings().add(gewinnsteuersatzReduziertResult.getWarnings());
                if (! gewinnsteuersatzReduziertResult.isSucceeded()) {
                    this.addError(retval, new CalculationError(this.getClass().getName()+".gewinnsteuerStaat", "std.state.tax.error.calculating.profit.rateReduced", getLocale()));
                }
                else {
                    steuerbarerReingewinnReducedrateSatz = gewinnsteuersatzReduziertResult.getResult();
                }
                steuerbarerReingewinnReducedrateTax = steuerbarerReingewinnReducedrate * steuerbarerReingewinnReducedrateSatz;
            }

            double steuerbarerReingewinnBoxenEntry = 0.0;
            double steuerbarerReingewinnBoxenEntryTax = 0.0;
            double steuerbarerReingewinnBoxenEntrySatz = 0.0;
            if(steuerbarerReingewinnBoxenEntryPar!=null) steuerbarerReingewinnBoxenEntry = steuerbarerReingewinnBoxenEntryPar.getValue();

            // Same rule as the reduced-rate share: only a positive box-entry amount triggers a
            // lookup, and a failed lookup leaves its tax at 0 while an error is recorded.
            if(steuerbarerReingewinnBoxenEntry>0.0) {

                IMethodResult<Double> gewinnsteuersatzBoxenEntryResult = gewinnsteuersatzBoxenEntry(params);
                retval.getWarnings().add(gewinnsteuersatzBoxenEntryResult.getWarnings());
                if (! gewinnsteuersatzBoxenEntryResult.isSucceeded()) {
                    this.addError(retval, new CalculationError(this.getClass().getName()+".gewinnsteuerStaat", "std.state.tax.error.calculating.profit.rateBoxenEntry", getLocale()));
                }
                else {
                    steuerbarerReingewinnBoxenEntrySatz = gewinnsteuersatzBoxenEntryResult.getResult();
                }
                steuerbarerReingewinnBoxenEntryTax = steuerbarerReingewinnBoxenEntry * steuerbarerReingewinnBoxenEntrySatz;
            }

            // For OW, a GemischteGesellschaft or Verwaltungsgesellschaft gets no participation
            // deduction even when a positive rate is stored; the zero then flows into both the
            // final amount and the shown deduction part.
            double involvementDeductionRate = getBeteiligungsabzugSatzGewinn(retval, params);
            if (involvementDeductionRate>0.0 &&
                    kanton == Module.OW &&
                    (beArt == Besteuerungsart.GemischteGesellschaft || beArt == Besteuerungsart.Verwaltungsgesellschaft)) {
                involvementDeductionRate=0.0;
            }

            // A missing relief rate gives a warning and a 0 rate that is added to params, so later
            // reads of the same params find a value and do not warn again.
            NumberParameter stateProfitTaxExtraReductionRateParam = params.get(Gp.StaatsGewinnsteuerErleichterungsatz, NumberParameter.class);
            if (stateProfitTaxExtraReductionRateParam == null) {
                addWarning(retval, new MissingDataWarning(this.getClass().getName()+".einfacheGewinnsteuerStaat", "std.state.tax.missing.state.profit.tax.extra.reduction.rate", getLocale()));
                stateProfitTaxExtraReductionRateParam = new NumberParameter(Gp.StaatsGewinnsteuerErleichterungsatz, 0.0);
                params.add(stateProfitTaxExtraReductionRateParam);
            }
            double reduction = stateProfitTaxExtraReductionRateParam.getValue();
            double steuersatz = gewinnsteuersatzResult.getResult();

            // BS applies the participation deduction to the ordinary, reduced and box-entry tax
            // together; every other module applies it to the ordinary tax only. Example for the
            // default branch: rate 0.05 on 100000 gives 5000, times (1 - 0.2) gives 4000, no other
            // shares, times (1 - 0.1) relief gives 3600 before Round.round05.
            double finalTaxAmount = 0.0;
            switch(kanton) {
                case BS : {
                    finalTaxAmount =
                            Round.round05(
                                    (steuersatz * steuerbarerReingewinnStaat
                                            + steuerbarerReingewinnReducedrateTax
                                            + steuerbarerReingewinnBoxenEntryTax
                                            )
                                            * (1.0 - reduction)
                                            * (1.0 - involvementDeductionRate));
                }
                break;
                default : {
                    finalTaxAmount =
                            Round.round05(
                            (steuersatz
                            * steuerbarerReingewinnStaat
                            * (1.0 - involvementDeductionRate)
                            + steuerbarerReingewinnReducedrateTax
                            + steuerbarerReingewinnBoxenEntryTax
                            )
                            *  (1.0 - reduction));
                    }
                    break;
            }
            // A deduction or relief rate above 1 would make the amount negative; it is clamped to
            // 0.
            if(finalTaxAmount < 0) { finalTaxAmount = 0.0; }

            double steuerbarerLizenzboxGewinn = 0.0;
            double steuersatLizenzbox = 0.0;
            double gewinnsteuerLizenzbox = 0.0;
            double finalTaxAmountLizenzbox = 0.0;
            // Only a Lizenzboxgesellschaft has a licence-box share; its profit is summed per split
            // part, written back per part, rounded and floored at 0 like the ordinary profit.
            if(beArt == Besteuerungsart.Lizenzboxgesellschaft) {
                for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
                    double tmp = getSteuerbarerLizenzboxGewinn(retval, params, teil);
                    setSteuerbarerLizenzboxGewinnParam(retval, params, teil, tmp);
                    steuerbarerLizenzboxGewinn += tmp;
                }
                steuerbarerLizenzboxGewinn = roundGewinn(kanton, taxYear, steuerbarerLizenzboxGewinn);
                if(steuerbarerLizenzboxGewinn<0) steuerbarerLizenzboxGewinn = 0.0;
                // The licence-box rate is one fifth of the ordinary rate. Example: ordinary rate
                // 0.06 gives 0.012; on 50000 that is 600, and with a 0.2 participation deduction
                // the rounded amount becomes 480.
                steuersatLizenzbox = steuersatz * 0.2;
                gewinnsteuerLizenzbox = steuersatLizenzbox * steuerbarerLizenzboxGewinn;
                finalTaxAmountLizenzbox = Round.round05(gewinnsteuerLizenzbox * (1.0 - involvementDeductionRate));
                if (finalTaxAmountLizenzbox!=0.0) {
                    // The licence-box tax is taken off the final amount and recorded as its own
                    // part holding the pre-deduction amount; the part is only added when the
                    // deducted amount is not 0.
                    finalTaxAmount -= finalTaxAmountLizenzbox;
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.LizenzboxGewinnsteuer, steuerbarerLizenzboxGewinn, steuersatLizenzbox, Round.round01(gewinnsteuerLizenzbox) ));
                }
            }

            // The breakdown figures are rounded one by one with Round.round01, so their sum can
            // differ from the single Round.round05 result computed above; the reconciliation below
            // absorbs that gap.
            double steuernvordemAbzugOrdentlich = Round.round01(steuersatz * steuerbarerReingewinnStaat);
            double steuernvordemAbzugReducedRate = Round.round01(steuerbarerReingewinnReducedrateTax);
            double steuernvordemAbzugBoxingEntryRate = Round.round01(steuerbarerReingewinnBoxenEntryTax);
            double steuernvordemAbzug = Round.round01(steuernvordemAbzugOrdentlich + steuernvordemAbzugReducedRate + steuernvordemAbzugBoxingEntryRate);
            double beteiligungsAbzug = 0.0;

            // The deduction base matches the formula used for finalTaxAmount: BS takes the full
            // pre-deduction tax, other modules only the ordinary share. Continuing the example:
            // 5000 times 0.2 gives 1000.
            switch(kanton) {
            case BS : {
                beteiligungsAbzug = Round.round01(steuernvordemAbzug * involvementDeductionRate);
                break;
            }
            default : {
                beteiligungsAbzug = Round.round01(steuernvordemAbzugOrdentlich * involvementDeductionRate);
                break;
            }
            }
            // The licence-box pre-tax and its deduction are computed separately so they can be
            // merged into the shown participation deduction part below.
            double steuernvordemAbzugLB = Round.round01(steuersatLizenzbox * steuerbarerLizenzboxGewinn);
            double beteiligungsAbzugLB = Round.round01(steuernvordemAbzugLB * involvementDeductionRate);

            // The relief is applied to what is left after the participation deduction. Continuing
            // the example: 5000 - 1000 = 4000, and 4000 times 0.1 gives 400 of relief.
            double extraErleichterungBasis = Round.round0001(steuernvordemAbzug - beteiligungsAbzug);
            double extraErleichterung = Round.round01 (extraErleichterungBasis * reduction);

            // The licence-box amount removed earlier is added back here, so the gap is measured
            // against the total before the licence-box subtraction. In the example 3600 - (5000 -
            // 1000 - 400) = 0, so nothing moves.
            double rundugsdifferenz = Round.round01(finalTaxAmount + finalTaxAmountLizenzbox - ((steuernvordemAbzug - beteiligungsAbzug - extraErleichterung)));
            // Any gap goes to exactly one shown figure, in this order: the participation deduction
            // when positive, else the relief when positive, else the ordinary tax itself, so the
            // parts sum to the rounded final amount.
            if (rundugsdifferenz != 0.0) {
                if (beteiligungsAbzug>0.0) {
                    beteiligungsAbzug = Round.round01(beteiligungsAbzug - rundugsdifferenz);
                    extraErleichterungBasis = Round.round0001(steuernvordemAbzug - beteiligungsAbzug);
                }
                else if (extraErleichterung>0.0) {
                    extraErleichterung = Round.round01(extraErleichterung - rundugsdifferenz);
                }
                else {
                    steuernvordemAbzugOrdentlich = Round.round01(steuernvordemAbzugOrdentlich + rundugsdifferenz);
                }
            }

            // The ordinary part is always added, even when its amount is 0; the deduction,
            // reduced-rate, box-entry and relief parts follow only when their amounts are not 0,
            // and they carry negative rates and amounts so they lower the total.
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat, steuerbarerReingewinnStaat, steuersatz, steuernvordemAbzugOrdentlich  ));
            if (beteiligungsAbzug != 0.0) {
                // The shown deduction folds in the licence-box share: its base adds the
                // licence-box pre-tax and its amount adds the licence-box deduction to the regular
                // one.
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungsAbzug, steuernvordemAbzug + steuernvordemAbzugLB, -involvementDeductionRate, -(beteiligungsAbzug + beteiligungsAbzugLB)));
            }
            if(steuerbarerReingewinnReducedrateTax!=0.0) {

                getResult(retval).addTeil(
                        new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaatReducedRate, steuernvordemAbzugReducedRate, steuerbarerReingewinnReducedrateSatz, steuerbarerReingewinnReducedrateTax));
            }
            if(steuerbarerReingewinnBoxenEntryTax !=0.0) {

                getResult(retval).addTeil(
                        new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaatBoxingEntry, steuernvordemAbzugBoxingEntryRate, steuerbarerReingewinnBoxenEntrySatz, steuerbarerReingewinnBoxenEntryTax));
            }

            if (extraErleichterung!=0.0) {
                getResult(retval).addTeil( new SteuerKalkulationTeil(Cpid.GewinnsteuerAbzug, extraErleichterungBasis, -reduction, -extraErleichterung));
            }
            // When requested, the total of all parts is stored so later calls on the same params
            // can read the simple profit tax without recomputing it.
            if (storeEndresultInParams) {
                // Save Result in parameter for usage by other methods
                params.add(new AmountParameter(Gp.EinfacheGewinnsteuerStaat, getResult(retval).getTotalSteuerBetrag()));
            }
        } catch (MissingDataException e) {
            // Missing module, year or other parameters end up here; the error names the missing
            // parameter, and any parts already added stay in the calculation.
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".einfacheGewinnsteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }

        return retval;
    }

    /**
     * The box-entry rate applies only from 2020; for earlier years the result stays 0. Only
     * missing data sets the error status, so a rate-table failure inside the helper leaves a
     * warning with rate 0.
     */
    public IMethodResult<Double> gewinnsteuersatzBoxenEntry(IParameters params) {

        MethodResult<Double> retval = new MethodResult<Double>();
        retval.setResult(0.0);

        this.validateCallContext(retval, params);

        try {
            final Module kanton = params.getModule();
            final int taxYear = params.getSteuerjahr();
            if (taxYear >= 2020) {
                calculateGewinnsteuersSatzBoxenEntry(retval, kanton, taxYear, params);
            }
        } catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".gewinnsteuersatzReduziert", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            retval.setStatusError();
        }
        return retval;
    }

    /**
     * The rate is looked up in the box-entry table using the box-entry amount itself as the
     * rate-determining value, not the overall profit. A missing amount gives rate 0, and a
     * TaxCalculationException becomes a warning with rate 0.
     */
    private void calculateGewinnsteuersSatzBoxenEntry(MethodResult<Double> retval, Module kanton, int taxYear, IParameters params) {
        double satz = 0.0;
        try {
            AmountParameter gbbsParam = params.get(Gp.GewinnBesteuerungBoxeneintrittSatz, AmountParameter.class);
            if (gbbsParam != null) {
                double gbbs = gbbsParam.getValue();
                satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Boxeneintritt_Satz, gbbs, kanton, taxYear, true);
            }
        } catch (TaxCalculationException e) {
            retval.addWarning(new CalculationError(this.getClass().getName()+".calculateGewinnsteuersSatzKap", "error.calculating.profit.tax.rate", getLocale(), e.getMessage()));
        }
        retval.setResult(satz);
    }

    /**
     * Chooses the rate routine from the Betriebstyp: a KapitalgesellschaftOderGenossenschaft
     * always uses the capital-company routine, other types use the routine for other entities
     * except in the NW and SZ cases below.
     */
    public IMethodResult<Double> gewinnsteuersatz(IParameters params) {

        MethodResult<Double> retval = new MethodResult<Double>();
        retval.setResult(0.0);

        this.validateCallContext(retval, params);
        try {
            final Module kanton = params.getModule();
            final int taxYear = params.getSteuerjahr();
            Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
            if (betriebsTyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                calculateGewinnsteuersSatzKap(retval, kanton, taxYear, params);
            }
            else {
                // NW treats a KoerperschaftOderAnstallt like a capital company, and SZ does the
                // same for a Domizilgesellschaft; BL and all remaining modules go to the routine
                // for other entities.
                switch (kanton) {
                case NW: {
                    if (betriebsTyp == Betriebstyp.KoerperschaftOderAnstallt) {
                        calculateGewinnsteuersSatzKap(retval, kanton, taxYear, params);
                    }
                    else {
                        calculateGewinnsteuersSatzAndere(retval, kanton, taxYear, params);
                    }
                    break;
                }
                case SZ: {
                    if (getBestuerungsArt(retval, params) == Besteuerungsart.Domizilgesellschaft) {
                        calculateGewinnsteuersSatzKap(retval, kanton, taxYear, params);
                    }
                    else {
                        calculateGewinnsteuersSatzAndere(retval, kanton, taxYear, params);
                    }
                    break;
                }
                case BL: {
                    calculateGewinnsteuersSatzAndere(retval, kanton, taxYear, params);
                    break;
                }
                default: {
                    calculateGewinnsteuersSatzAndere(retval, kanton, taxYear, params);
                    break;
                }
                }
            }
        }
        catch (MissingDataException e) {
            // MissingDataException thrown by calculateGewinnsteuersSatzAndere also ends here, so a
            // missing input leaves the result at the rate set before the failure, usually 0, with
            // an error added.
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".gewinnstauersatz", "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }

        return retval;
    }

    /**
     * The reduced profit rate exists only from 2020; before that the result stays 0. Missing data
     * sets the error status, which makes einfacheGewinnsteuerStaat record an error and keep the
     * reduced share at 0.
     */
    public IMethodResult<Double> gewinnsteuersatzReduziert(IParameters params) {

        MethodResult<Double> retval = new MethodResult<Double>();
        retval.setResult(0.0);

        this.validateCallContext(retval, params);

        try {
            final Module kanton = params.getModule();
            final int taxYear = params.getSteuerjahr();
            if(taxYear >= 2020) {
                calculateGewinnsteuersSatzKapReduziert(retval, kanton, taxYear, params);
            }
        } catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".gewinnsteuersatzReduziert", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            retval.setStatusError();
        }
        return retval;
    }

    /**
     * Finds the profit rate for capital companies from the rate-determining profit, rounded for
     * the module and year. Each module has its own rule for which tariff applies per taxation
     * kind; a module value not listed in the switch leaves the rate at 0.
     */
    private void calculateGewinnsteuersSatzKap(MethodResult<Double> retval, Module kanton, int taxYear, IParameters params) {
        double satz = 0.0;
        try {
            Besteuerungsart beArt = getBestuerungsArt(retval, params);
            double satzbestGewinn = getSatzbestimmenderReingewinnStaat(retval, params);
            satzbestGewinn = roundGewinn(kanton, taxYear, satzbestGewinn);

            // The ideal-purpose exemption is checked only when the module constants implement
            // IModulParam2; otherwise every entity goes to the tariff switch. At or below the
            // limit the rate is 0 and nothing else is looked up.
            IModulParam moduleParam = getTaxDataProvider().getTaxData(taxYear).getModuleConstants(kanton);
            if (moduleParam instanceof IModulParam2) {
                IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
                BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
                final Boolean mitideellemZweck = param != null
                                               ? param.getValue()
                                               : Boolean.FALSE;
                if (mitideellemZweck && satzbestGewinn <= moduleParam2.getGewinnsteuerGrenzeFuerJPMitIdeellemZweck()) {
                    retval.setResult(satz);
                    return;
                }
            }

            switch(kanton) {
                case GE : {
                    // The default label is listed first but still only catches kinds that match
                    // neither Domizilgesellschaft nor Holdinggesellschaft; those two get rate 0.
                    switch (beArt) {
                    default:
                        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                        break;
                    case Domizilgesellschaft:
                    case Holdinggesellschaft:
                        satz = .0;
                        break;
                    }
                    break;
                }
                case AI :
                case NW :
                case SZ :
                case AG :
                case GL :
                case GR :
                case SG :
                case SH :
                case TG :
                case TI :
                case UR :
                case ZH : {
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    break;
                }
                // Up to 2018 BS uses the formula in satzGewinn_BS, based on the profit-to-capital
                // ratio; from 2019 it uses the tariff table like most modules.
                case BS : {
                    if(taxYear<=2018) {
                        double verhaeltnis_kapital = getVerhaeltnisKapital(retval, params);
                        satz = satzGewinn_BS(satzbestGewinn,verhaeltnis_kapital, taxYear);
                    }
                    else {
                        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    }
                    break;
                }
                // From 2020 BL no longer exempts a Holdinggesellschaft; before that a holding gets
                // rate 0.
                case BL : {
                    if (taxYear >= 2020) {
                        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    }
                    else {
                        if (beArt == Besteuerungsart.Holdinggesellschaft) {
                            satz = .0;
                        }
                        else {
                             satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                        }
                    }
                    break;
                }
                // AR uses the capital-company tariff for ordinary and domiciled companies, rate 0
                // for holdings, and the Verein tariff for every other taxation kind.
                case AR : {
                    switch(beArt) {
                    case OrdentlicheGesellschaft :
                    case Domizilgesellschaft : {
                        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                        break;
                    }
                    case Holdinggesellschaft : {
                        satz = .0;
                        break;
                    }
                    default : {
                        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Verein, satzbestGewinn, kanton, taxYear, true);
                    }
                     }
                    break;
                }
                case OW : {
                    if(beArt == Besteuerungsart.Holdinggesellschaft) {
                        satz = .0;
                    }
                    else {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    }
                    break;
                }
                case VS : {
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    break;

                }
                // For ZG any kind other than an ordinary company gets the fixed rate 0.0575
                // without a table lookup.
                case ZG : {
                    if(beArt == Besteuerungsart.OrdentlicheGesellschaft) {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    }
                    else {
                        satz = 0.0575;
                    }
                    break;
                }
                case JU : 
                case NE : 
                {
                    // As with GE, the default label comes first but only applies to kinds other
                    // than Holdinggesellschaft, which gets rate 0.
                    switch (beArt) {
                    default: {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                        break;
                    }
                    case Holdinggesellschaft:
                        satz = .0;
                        break;
                    }
                    break;
                }
                case BE: {
                    if(beArt == Besteuerungsart.Holdinggesellschaft) {
                        satz = .0;
                    }
                    else {
                        // BE does not use a tariff table; the rate comes from the three-band
                        // formula in satzGewinn_BE.
                        satz = satzGewinn_BE(satzbestGewinn);
                     }
                    break;
                }
                case FR : {
                    if(beArt == Besteuerungsart.Holdinggesellschaft) {
                        satz = .0;
                    }
                    else {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    }
                    break;
                }
                case LU : {
                    if(beArt == Besteuerungsart.Holdinggesellschaft) {
                        satz = .0;
                    }
                    else {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                    }
                    break;
                }
                // SO uses the capital-company table only for ordinary companies; every other
                // taxation kind uses the Reingewinn_Holding_SO table.
                case SO : {
                    if(beArt == Besteuerungsart.OrdentlicheGesellschaft) {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                         }
                    else {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Holding_SO, satzbestGewinn, kanton, taxYear, true);
                         }
                    break;
                }
                // Up to 2016 VD uses one table for all kinds; from 2017 domiciled, holding and
                // mixed companies each have their own table, and all others keep the
                // capital-company table.
                case VD : {
                    if (taxYear <= 2016)  {
                         satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn,  kanton, taxYear, true);
                    }
                    else {
                        if(beArt == Besteuerungsart.Domizilgesellschaft) {
                            satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Domizil, satzbestGewinn, kanton, taxYear, true);
                        }
                        else if(beArt == Besteuerungsart.Holdinggesellschaft) {
                                satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Holding_SO, satzbestGewinn, kanton, taxYear, true);
                             }
                        else if(beArt == Besteuerungsart.GemischteGesellschaft) {
                             satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Gemischt, satzbestGewinn, kanton, taxYear, true);
                             }
                        else {
                              satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                              }
                        }
                    break;
                }
            }
        } catch (MissingDataException e) {
            retval.addWarning(new CalculationError(this.getClass().getName()+".calculateGewinnsteuersSatzKap", "error.calculating.profit.tax.rate", getLocale(), e.getMessage() ));
        } catch (TaxCalculationException e) {
            retval.addWarning(new CalculationError(this.getClass().getName()+".calculateGewinnsteuersSatzKap", "error.calculating.profit.tax.rate", getLocale(), e.getMessage() ));
        }
        retval.setResult(satz);
    }

    /**
     * GE derives the reduced rate from the rounded rate-determining profit; every other module
     * uses the reduced-rate amount from params as the table input and gives 0 when that amount is
     * missing. Failures become warnings with rate 0.
     */
    private void calculateGewinnsteuersSatzKapReduziert(MethodResult<Double> retval, Module kanton, int taxYear, IParameters params) {
        double satz = 0.0;
        try {
            if(kanton.equals(Module.GE)) {
                double satzbestGewinn = getSatzbestimmenderReingewinnStaat(retval, params);
                satzbestGewinn = roundGewinn(kanton, taxYear, satzbestGewinn);
                satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Reduzierter_Satz, satzbestGewinn, kanton, taxYear, true);
            }
            else {
                AmountParameter gbrsParam = params.get(Gp.GewinnBesteuerungZumReduziertenSatz, AmountParameter.class);
                if (gbrsParam != null) {
                    double gbrs = gbrsParam.getValue();
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Reduzierter_Satz, gbrs, kanton, taxYear, true);
                }
            }
        } catch (MissingDataException e) {
            retval.addWarning(new CalculationError(this.getClass().getName()+".calculateGewinnsteuersSatzKap", "error.calculating.profit.tax.rate", getLocale(), e.getMessage() ));
        } catch (TaxCalculationException e) {
            retval.addWarning(new CalculationError(this.getClass().getName()+".calculateGewinnsteuersSatzKap", "error.calculating.profit.tax.rate", getLocale(), e.getMessage() ));
        }
        retval.setResult(satz);
    }

    /**
     * Rate routine for entities other than capital companies. Rate-table failures become warnings
     * with rate 0, while MissingDataException from the helpers propagates to gewinnsteuersatz,
     * which records it as an error.
     */
    private void calculateGewinnsteuersSatzAndere(MethodResult<Double> retval, Module kanton, int taxYear, IParameters params) throws MissingDataException {

        double satz = 0.0;
        try {
            double satzbestGewinn = getSatzbestimmenderReingewinnStaat(retval, params);
            satzbestGewinn = roundGewinn(kanton, taxYear, satzbestGewinn);

            BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
            final Boolean mitideellemZweck = param != null
                                             ? param.getValue()
                                             : Boolean.FALSE;

            IModulParam moduleParam = getTaxDataProvider().getTaxData(taxYear).getModuleConstants(kanton);
            if (moduleParam instanceof IModulParam2) {
                IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
                // Ideal-purpose entities at or below the limit get a rate of 0 in every canton
                // except for SH associations and foundations, which carry on to the rate table below.
                if (mitideellemZweck && satzbestGewinn <= moduleParam2.getGewinnsteuerGrenzeFuerJPMitIdeellemZweck()) {
                    final Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
                    switch(kanton) {
                    case SH : {
                        if (betriebsTyp != Betriebstyp.VereinOderStiftung) { retval.setResult(satz); return; }
                        break;
                    }
                    default : {
                        retval.setResult(satz);
                        return;
                    }
                    }
                }
            }

            // GE, GR and FR use the same Verein table as the larger group below; the two groups
            // differ only in grouping.
            switch(kanton) {
            case GE :
            case GR :
            case FR : {
                satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Verein, satzbestGewinn, kanton, taxYear, true);
                break;
            }
            case AI:
            case BS:
            case SZ:
            case BL:
            case AR:
            case OW:
            case VS:
            case ZG:
            case AG:
            case GL:
            case SG:
            case SH:
            case TG:
            case TI:
            case ZH:
            case BE:
            case LU:
            case SO: {
                satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Verein, satzbestGewinn, kanton, taxYear, true);
                break;
            }
            case NW : {
                // NW: the rate is taken from the taxable profit instead of the rate-determining profit
                double steuerbarer_reingewinn = getSteuerbarerReingewinnStaat(retval, params);
                // The tariff depends on the Betriebstyp: KoerperschaftOderAnstallt uses the
                // capital-company table and all others the Verein table; the lookup assumes the
                // Betriebstyp parameter is present.
                Tarif tarif = (params.get(Gp.BetriebsTyp, BetriebstypParameter.class).getValue() == Betriebstyp.KoerperschaftOderAnstallt ?
                        Tarif.Reingewinn_Kapitalgesellschaft : Tarif.Reingewinn_Verein);

                // Example: taxable profit 15000 in 2019 gives rate 0 for an ideal-purpose entity
                // (limit 20000) but is taxed for any other entity (limit 10000); in 2017 the limit
                // is 10000 for both.
                double limit;
                if (taxYear >= 2018 && Boolean.TRUE.equals(mitideellemZweck)) {
                    limit = 20000;
                }
                else {
                    limit = 10000;
                }
                // Below the limit the rate stays 0; at or above it the whole taxable profit goes
                // to the tariff, not just the excess.
                if (steuerbarer_reingewinn >= limit) {
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), tarif, steuerbarer_reingewinn, kanton, taxYear, true);
                }
                break;
            }
            case JU: {
                satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Verein, satzbestGewinn, kanton, taxYear, true);
                // Halves the Verein rate for ideal-purpose entities, for example 0.08 becomes
                // 0.04. When the IModulParam2 limit check above ran, only ideal-purpose entities
                // above that limit reach this point.
                if (mitideellemZweck) {
                    satz = satz / 2.0;
                }
                break;
            }
            case NE : {
                Besteuerungsart beArt = getBestuerungsArt(retval, params);
                if (beArt == Besteuerungsart.ImmobilienInvestmentFond) {
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_ImmobilienInvestmentFond_Satz, satzbestGewinn,  kanton, taxYear, true );
                }
                else {
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Verein, satzbestGewinn, kanton, taxYear, true);
                }
                break;
            }
            case UR : {
                // UR taxes other entities only from a rate-determining profit of 20000 and then
                // uses the capital-company table; below that the rate is 0.
                if (satzbestGewinn >= 20000) {
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, satzbestGewinn, kanton, taxYear, true);
                }
                break;
            }
            // Before 2021 VD applies the Verein table to every kind; from 2021 an
            // ImmobilienInvestmentFond gets its own table, as it does in NE.
            case VD : {
                if (taxYear<2021) {
                    satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Verein, satzbestGewinn, kanton, taxYear, true);
                }
                else {
                    Besteuerungsart beArt = getBestuerungsArt(retval, params);
                    if (beArt == Besteuerungsart.ImmobilienInvestmentFond) {
                        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_ImmobilienInvestmentFond_Satz, satzbestGewinn, kanton, taxYear, true);
                    }
                    else {
                        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Verein, satzbestGewinn, kanton, taxYear, true);
                    }
                }
                break;
            }
            }
        } catch (TaxCalculationException e) {
            retval.addWarning(new CalculationError(this.getClass().getName()+".calculateGewinnsteuersSatzAndere", "error.calculating.profit.tax.rate", getLocale(), e.getMessage() ));
        }

        retval.setResult(satz);

    }

    /**
     * Reads the capital-company type; if it is missing, a warning is added and Kapitalgesellschaft
     * is stored in params, so later reads return that default without a new warning.
     */
    private KapitalgesellschaftTyp getKapitalGesellschaftTyp(IMethodResult<?> retval, IParameters params) {
        KapitalgesellschaftTypParameter kapGesParam = params.get(Gp.KapitalgesellschaftTyp, KapitalgesellschaftTypParameter.class);
        if (kapGesParam == null) {
            addWarning(retval, new MissingDataWarning(this.getClass().getName()+".getKapitalGesellschaftTyp", "std.taxrates.missing.gesellschft.typ", getLocale()));
            kapGesParam = new KapitalgesellschaftTypParameter(KapitalgesellschaftTyp.Kapitalgesellschaft);
            params.add(kapGesParam);
        }
        return kapGesParam.getValue();
    }
    /**
     * Computes the simple capital tax through a fresh JPSteuerrechner; its warnings go into the
     * caller's warning list.
     */
    private double getEinfacheKapitalsteuerStaat(MethodResult<?> retval, IParameters params) throws TaxCalculationException {
        JPSteuerrechner calc = new JPSteuerrechner(getTaxDataProvider(), getLocale());
        return calc.einfacheKapitalSteuerStaat(params, retval.getWarnings()); 
    }

    /**
     * A missing ratio capital gives a warning and 0, stored back in params; with 0 capital
     * satzGewinn_BS skips the ratio and uses only the base rate.
     */
    private double getVerhaeltnisKapital(MethodResult<Double> retval, IParameters params) {
        AmountParameter verhKapParameter = params.get(Gp.Verhaeltniskapital, AmountParameter.class);
        if (verhKapParameter == null) {
            addWarning(retval, new MissingDataWarning(this.getClass().getName()+".getVerhaeltnisKapital", "std.taxrates.missing.verhaeltnis.kapital", getLocale()));
            verhKapParameter = new AmountParameter(Gp.Verhaeltniskapital, 0.0);
            params.add(verhKapParameter);
        }
        return verhKapParameter.getValue();
    }

    /**
     * With no taxable-days parameter, the days of the year are used and stored, so the proration
     * factor days / days-in-year becomes 1 and a full year is taxed.
     */
    public int getAnzahlSteuerpflichTagen(MethodResult<?> retval, IParameters params) {
        IntegerParameter atParam = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
        if (atParam == null) {
            addWarning(retval, new MissingDataWarning(this.getClass().getName()+".getAnzahlSteuerpflichTagen", "std.missing.taxable.days.count", getLocale()));
            atParam = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, getTageimJahr(retval, params) );
            params.add(atParam);
        }
        return atParam.getValue();
    }

    /**
     * Returns the days-in-year figure from the tax rates for the module; 360 is returned when the
     * module, year or rates are missing, with an error added.
     */
    public int getTageimJahr(MethodResult<?> retval, IParameters params) {
        int tageimJahr = 360;
        Module kanton = null;
        int taxYear = 0;
        try {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        } catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".getTageimJahr", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return tageimJahr;
        }
        try {
            ITaxRates rates = getTaxRates(taxYear);
            return rates.getTageimJahr(kanton, Berechnungsart.JP);
        } catch (TaxCalculationException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".getTagenInJahr", "std.taxrates.missing.year", getLocale(), taxYear));
            return tageimJahr;
        }
    }

    /**
     * BE rate: the profit is split into three bands taxed at 1.55%, 3.1% and 4.6%, and the blended
     * rate is the total over the profit. Zero profit gives rate 0.
     */
    private double satzGewinn_BE(double gesamt_reingewinn) {

        double steuersatz = 0.00;
        double wert1 = 0.0;
        double wert2 = 0.0;
        double wert3 = 0.0;

        // Negative profit is treated by its absolute value, so a loss still produces a positive
        // rate; the tax base itself is floored at 0 elsewhere.
        gesamt_reingewinn = Math.abs(gesamt_reingewinn);

        if (gesamt_reingewinn > 0.0) {

            // The first band is at least 10000 or 20% of the profit, capped at the profit; the
            // second is at most 50000. Example 100000: bands 20000, 50000, 30000 give 310 + 1550 +
            // 1380 = 3240, a rate of 0.0324. For 5000 everything falls in the first band, a rate
            // of 0.0155.
            wert1 = Math.min(gesamt_reingewinn, Math.max(10000, gesamt_reingewinn * 0.2));
            wert2 = Math.min(Math.max(0, gesamt_reingewinn - wert1), 50000);
            wert3 = Math.max(0, gesamt_reingewinn - wert1 - wert2);

            steuersatz = ((0.0155 * wert1) + (0.031 * wert2) + (0.046 * wert3)) / (gesamt_reingewinn);
        }

        return steuersatz;

    }

    /**
     * BS rate up to 2018: the profit-to-ratio-capital quotient plus 0.09, capped at the maximum
     * ordinary rate from the rates and cut down to 5 decimals. Both inputs are taken as absolute
     * values, and zero profit gives rate 0.
     */
    private double satzGewinn_BS(double satzbestimmenderReingewinn, double verhaeltnisKapital, int taxYear) throws TaxCalculationException {

        double steuersatz = 0.000;
        ITaxRates rates = getTaxRates(taxYear);
        double maxRate = rates.getBSParameters().getMaximalGewinnsteuerSatzOrdentliche();

        satzbestimmenderReingewinn = Math.abs(satzbestimmenderReingewinn);
        verhaeltnisKapital = Math.abs(verhaeltnisKapital);

        if (satzbestimmenderReingewinn > 0.0) {
            if (verhaeltnisKapital > 0.0) {
                steuersatz = satzbestimmenderReingewinn / verhaeltnisKapital;
            }
            // Example: profit 50000 over capital 1000000 gives 0.05, plus 0.09 gives 0.14 when the
            // maximum is higher. With capital 0 only the 0.09 remains, still capped. Math.floor
            // cuts the rate rather than rounding it, so 0.123456 becomes 0.12345.
            steuersatz = Math.min(steuersatz + 0.09, maxRate);
            steuersatz = Math.floor(steuersatz * 100000.0) / 100000.0;
        }

        return steuersatz;
    }

    /**
     * Keeps the minimum capital tax in force; kapitalsteuerStaat calls the two-argument form with
     * the same false.
     */
    public IMethodResult<ISteuerKalkulation> einfacheKapitalsteuerStaat(IParameters params) {
        return einfacheKapitalsteuerStaat(params, false);
    }

    /**
     * Builds the simple state capital tax: taxable equity times rate, prorated by taxable days,
     * reduced by the participation factor where bAbzugKapital gives one, compared against a
     * minimum tax, then split into parts whose amounts are reconciled to the computed tax. The
     * total is stored in params under Gp.EinfacheKapitalsteuerStaat.
     */
    public IMethodResult<ISteuerKalkulation> einfacheKapitalsteuerStaat(IParameters params, boolean ignoreMinKapitalsteuer) {

        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        this.validateCallContext(retval, params);

        try {
            final Module kanton = params.getModule();
            final int steuerjahr = params.getSteuerjahr();

            // GE always delegates; VS and FR delegate from 2020. Before 2020 a VS call falls
            // through into the FR case, whose year check also fails, and both then leave the
            // switch for the generic path.
            switch (kanton) {
                case GE : {
                    GETaxesJP calc = GETaxesJPFactory.getGECalculator(steuerjahr, getTaxDataProvider(), getLocale());
                    return calc.einfacheKapitalsteuerStaat(params, this);
                }
                case VS : {
                    if (steuerjahr >= 2020) {
                        VSTaxesJP calcVS = new VSTaxesJP(getTaxDataProvider(), getLocale());
                        return calcVS.einfacheKapitalsteuerStaat(params, ignoreMinKapitalsteuer, this);
                    }
                }
                case FR: {
                    if (steuerjahr >= 2020) {
                        FRTaxesJP calcFR = new FRTaxesJP(getTaxDataProvider(), getLocale());
                        return calcFR.einfacheKapitalsteuerStaat(params, ignoreMinKapitalsteuer, this);
                    }
                }
            }

            
            Besteuerungsart bestArt = getBestuerungsArt(retval, params);
            Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
            // Flags SZ ordinary-kind entities that are a Verein or foundation or any other JP;
            // these get the equity allowance below and may lose the minimum tax.
            boolean vereinOderUebrigeOrdentlichSZ  = (
                    kanton == Module.SZ &&
                    bestArt == Besteuerungsart.OrdentlicheGesellschaft &&
                    (betriebsTyp == Betriebstyp.VereinOderStiftung || betriebsTyp == Betriebstyp.UebrigesJP) 
                                                  
                                                  );

            // Equity is rounded for the module and year before use; the effective base starts
            // equal to it and differs only in the SZ cases below.
            double steuerbaresEigenKapital = roundKapital(kanton, steuerjahr, getSteuerbaresEigenkapital(retval, params));
            double effektivesSteuerbaresEigenkapital = steuerbaresEigenKapital;
            double steuerbaresEigenKapitalReduzierterSatz = roundKapital(kanton, steuerjahr, getSteuerbaresEigenkapitalReduzierterSatz(retval, params));
            // special handling for sz
            if (vereinOderUebrigeOrdentlichSZ ) {
                // A Verein or foundation is taxed only on equity above 300000, for example 450000
                // gives 150000; any other JP below 300000 pays no equity tax, but from 300000 it
                // is taxed in full.
                switch (betriebsTyp) {
                    case VereinOderStiftung:
                        effektivesSteuerbaresEigenkapital = Math.max(steuerbaresEigenKapital - 300000.0,0.0);

                        break;
                    case UebrigesJP:
                        if(steuerbaresEigenKapital<300000) {
                            effektivesSteuerbaresEigenkapital = 0.0;
                        }
                        break;
                    default : {
                    }
                }
            }
            // The rate-determining equity also decides the ideal-purpose exemption inside
            // kapitalsteuersatz, since that method compares it against the module's limit.
            double satzbestimmendesEigenKapital = roundKapital(kanton, steuerjahr, getSatzbestimmendesEigenkapital(retval, params));

            IMethodResult<Double> kapitalsteuersatzResult = kapitalsteuersatz(params, satzbestimmendesEigenKapital);
            retval.getWarnings().add(kapitalsteuersatzResult.getWarnings());

            // The ordinary and reduced capital rates are both required; a failure in either adds
            // an error and returns before any part is added or stored.
            if (! kapitalsteuersatzResult.isSucceeded()) {
                this.addError(retval,
                        new CalculationError(this.getClass().getName()+".einfacheKapitalsteuerStaat", "std.state.tax.error.calculating.capital.rate", getLocale()));
                return retval;
            }
            IMethodResult<Double> kapitalsteuersatzResultReduzierterSatz = kapitalsteuersatzReduziert(params);
            retval.getWarnings().add(kapitalsteuersatzResultReduzierterSatz.getWarnings());
            if (! kapitalsteuersatzResultReduzierterSatz.isSucceeded()) {
                this.addError(retval,
                        new CalculationError(this.getClass().getName()+".einfacheKapitalsteuerStaatReduzierterSatz", "std.state.tax.error.calculating.capitalReduzierterSatz.rate", getLocale()));
                return retval;
            }

            // Proration factor from taxable days. Example: 180 days over a 360-day year gives 0.5,
            // which halves both the tax and the minimum tax.
            double reduktion = getAnzahlSteuerpflichTagen(retval, params);
            reduktion /= getTageimJahr(retval, params);

            // bAbzugKapital turns the deduction rate into a multiplier: 1 - rate for the listed
            // modules, 1 for all others.
            double beteiligungsabzug = bAbzugKapital(kanton, steuerjahr, getBeteiligungsabzugSatzKapital(retval, params));
            // SH ordinary companies: the factor is averaged with 1 (0.5 if there is no deduction)
          if(kanton==Module.SH &&
          bestArt == Besteuerungsart.OrdentlicheGesellschaft){
            // A multiplier of 0 gives 0.5, which equals (0 + 1) / 2 without dividing by zero; any
            // other value b becomes (b + 1) / 2. Example: rate 0.4 gives b = 0.6, which becomes
            // 0.8.
            if(beteiligungsabzug==0.0) { beteiligungsabzug= 0.5;
            }else{

              beteiligungsabzug=beteiligungsabzug*(beteiligungsabzug+1)/(beteiligungsabzug*2);
            }
          }
            // The reduced-rate share is not subject to the participation multiplier, so 1.0 is
            // passed. Example for the ordinary share: rate 0.002 on 1000000 with factor 1 and
            // multiplier 0.8 gives 1600.
            double steuerbaresEigenkapitalTax = steuerBetragEinfach(kapitalsteuersatzResult.getResult(), effektivesSteuerbaresEigenkapital, beteiligungsabzug, reduktion, false, kanton, steuerjahr);
            double steuerbaresEigenkapitalReduzierterSatzTax = steuerBetragEinfach(kapitalsteuersatzResultReduzierterSatz.getResult(), steuerbaresEigenKapitalReduzierterSatz, 1.0, reduktion, false, kanton, steuerjahr);

            IModuleData rates = getTaxDataProvider().getTaxData(steuerjahr).getModuleData(kanton);
            // The minimum comes from the module data per Betriebstyp and taxation kind and is
            // prorated by the same day factor; an ignore flag from the caller or the ideal-purpose
            // rule below resets it to 0.
            double minKapitalSteuer = roundKapitalSteuer(kanton, steuerjahr, reduktion *  rates.getMinimalKapitalSteuer(betriebsTyp, bestArt));

            boolean isMinimalSteuer = false;

            {
                // gemeinnützige Jps können von der min-Kapitalsteuer befreit werden.
                boolean ignoreMinKapitalsteuerEffective = ignoreMinKapitalsteuer;
                IModulParam moduleParam = getTaxDataProvider().getTaxData(steuerjahr).getModuleConstants(kanton);
                if (moduleParam instanceof IModulParam2) {
                    IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
                    BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
                    final Boolean mitideellemZweck = param != null
                                                   ? param.getValue()
                                                   : Boolean.FALSE;
                    // The ideal-purpose setting can only switch the minimum off; it never turns it
                    // back on when the caller asked to ignore it.
                    if (mitideellemZweck) {
                        ignoreMinKapitalsteuerEffective =  ignoreMinKapitalsteuerEffective
                                || moduleParam2.getIgnoreMinimalsteuerKapitalFuerJPMitIdeellemZweck();
                    }
                }

                if (ignoreMinKapitalsteuerEffective) {
                    minKapitalSteuer = 0.0;
                }
            }

            // For the flagged SZ entities the profit is annualized by the day factor. Example:
            // 9000 over 0.5 gives 18000, below 20000, so with no effective equity the minimum
            // falls away.
            if (vereinOderUebrigeOrdentlichSZ && minKapitalSteuer > 0.0){
                MethodResult<Double> taxableRevenueRes = new MethodResult<Double>();
                taxableRevenueRes.setResult(0.0);

                double taxableRevenue = getSteuerbarerReingewinnStaat(taxableRevenueRes,params);
                taxableRevenue = taxableRevenue/reduktion;

                if(taxableRevenue<20000.0 && effektivesSteuerbaresEigenkapital<=0.0){
                    minKapitalSteuer = 0.0;
                }
            }
            
            // AR never raises the tax to the minimum; every other module replaces a lower computed
            // tax with the minimum, and marks it as minimum only when that minimum is positive.
            switch(kanton) {
            case AR: { break; }
            default: {
                if (steuerbaresEigenkapitalTax < minKapitalSteuer ) {
                    steuerbaresEigenkapitalTax = minKapitalSteuer;
                    isMinimalSteuer = minKapitalSteuer > 0.0;
                }
            }
            }
            // When the minimum applies, it becomes the only part, so the reduced-rate share is not
            // shown and not added for this case.
            if (isMinimalSteuer) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MinKapitalsteuerStaat, effektivesSteuerbaresEigenkapital, 0.0, steuerbaresEigenkapitalTax));
            }
            else {
                // The pre-deduction tax uses the full taxable equity, not the SZ-reduced base.
                // Example: 1000000 times 1 times 0.002 gives 2000; with multiplier 0.8 the
                // deduction is 2000 times 0.2 = 400, and 1600 - (2000 - 400) = 0 leaves nothing to
                // reconcile.
                double steuernvorDemAbzug =
                        Round.round01(
                                (steuerbaresEigenKapital * reduktion)
                                * kapitalsteuersatzResult.getResult());

                double abzugBetrag = Round.round01(steuernvorDemAbzug *  (1-beteiligungsabzug));
                // Any gap from rounding or from the SZ base goes into the deduction when it is
                // positive, else into the pre-deduction tax, so the shown parts sum to the
                // computed tax.
                double rundugsdifferenz = Round.round01(steuerbaresEigenkapitalTax - ((steuernvorDemAbzug - abzugBetrag)));
                if (rundugsdifferenz != 0.0) {
                    if (abzugBetrag>0.0) {
                        abzugBetrag = Round.round01(abzugBetrag - rundugsdifferenz);
                    }
                    else {
                        steuernvorDemAbzug = Round.round01(steuernvorDemAbzug + rundugsdifferenz);
                    }
                }

    			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, effektivesSteuerbaresEigenkapital, kapitalsteuersatzResult.getResult(), steuernvorDemAbzug ));
                if (steuerbaresEigenKapitalReduzierterSatz>0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaatReducedRate, steuerbaresEigenKapitalReduzierterSatz, kapitalsteuersatzResultReduzierterSatz.getResult(), steuerbaresEigenkapitalReduzierterSatzTax ));
                }
                // The rate is stored as multiplier - 1, for example -0.2 for a 0.8 multiplier, and
                // the amount is negative so it lowers the total.
                if (abzugBetrag != 0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungsAbzugKapital, steuernvorDemAbzug, beteiligungsabzug-1.0, -abzugBetrag ) );
                }
            }
            double totalSteuer = getResult(retval).getTotalSteuerBetrag();
            // In NW a domiciled, mixed or administrative company pays at most 10000 in total;
            // above that a negative relief part is added, for example 12500 gives a part of -2500.
            if (kanton == Module.NW) {
                switch(getBestuerungsArt(retval, params)) {
                case Domizilgesellschaft:
                case GemischteGesellschaft:
                case Verwaltungsgesellschaft:{
                    if (totalSteuer > 10000.0) {
                        double reductionMaxSteuer = 10000.0 - totalSteuer;
                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KapitalsteuerErleichterung, reductionMaxSteuer, 1.0, reductionMaxSteuer));
                    }
                    break;
                }
                default: break;
                }
            }

            // Save Result in parameter for usage by other methods
            params.add(new AmountParameter(Gp.EinfacheKapitalsteuerStaat, getResult(retval).getTotalSteuerBetrag()));
        } catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".einfacheKapitalsteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }

        return retval;
    }
    /**
     * Passes 0 as rate-determining equity, so an ideal-purpose entity is exempt whenever the
     * module's limit is not negative.
     */
    public IMethodResult<Double> kapitalstauersatz(IParameters params) {
        return kapitalsteuersatz(params, 0.0);
    }

    /**
     * Finds the capital tax rate. The rate-determining equity is used here only for the
     * ideal-purpose limit; the rate itself comes from the satzKapital routines, chosen by
     * Betriebstyp, taxation kind and module.
     */
    public IMethodResult<Double> kapitalsteuersatz(IParameters params, double satzbestimmendesEigenkapital) {
        MethodResult<Double> retval = new MethodResult<Double>();
        retval.setResult(0.0);

        this.validateCallContext(retval, params);

        try {
            final Module kanton = params.getModule();
            final int taxYear = params.getSteuerjahr();

            // gemeinnützige Jps unterhalb der Grenze zahlen keine Kapitalsteuer.
            IModulParam moduleParam = getTaxDataProvider().getTaxData(taxYear).getModuleConstants(kanton);
            if (moduleParam instanceof IModulParam2) {
                IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
                BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
                final Boolean mitideellemZweck = param != null
                                               ? param.getValue()
                                               : Boolean.FALSE;
                // Returns the preset 0 rate without reading the Betriebstyp or taxation kind.
                if (mitideellemZweck && satzbestimmendesEigenkapital <= moduleParam2.getKapitalsteuerGrenzeFuerJPMitIdeellemZweck()) {
                    return retval;
                }
            }
            Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
            if (betriebsTyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                // In AG an InternationaleKoordinationszentrale gets the fixed rate 3 / 10000 =
                // 0.0003, before the taxation kind is read.
                if (kanton == Module.AG) {
                    KapitalgesellschaftTyp kapTyp = getKapitalGesellschaftTyp(retval, params);
                    if (kapTyp == KapitalgesellschaftTyp.InternationaleKoordinationszentrale) {
                        retval.setResult(3.0 / 10000.0);
                        return retval;
                    }
                }
                Besteuerungsart steuerArt = getBestuerungsArt(retval, params);
                switch(kanton) {
                // From 2020 BL ignores the stored taxation kind and uses the ordinary rate for
                // every capital company.
                case BL: {
                    if (taxYear >= 2020) {
                        steuerArt = Besteuerungsart.OrdentlicheGesellschaft;
                    }
                    break;
                }
                }
                // A Lizenzboxgesellschaft uses the ordinary capital rate; mixed and administrative
                // companies share one routine, and any kind not listed keeps rate 0.
                switch(steuerArt) {
                case OrdentlicheGesellschaft:
                    satzKapitalOrdentlich(retval, kanton, taxYear, params);
                    break;
                case Domizilgesellschaft:
                    satzKapitalDomizil(retval, kanton, taxYear, params);
                    break;
                case Holdinggesellschaft:
                    satzKapitalHolding(retval, kanton, taxYear, params);
                    break;
                case GemischteGesellschaft:
                case Verwaltungsgesellschaft:
                    satzKapitalGemischt(retval, kanton, taxYear, params);
                    break;
                case Lizenzboxgesellschaft:
                    satzKapitalOrdentlich(retval, kanton, taxYear, params);
                    break;
                default:
                    retval.setResult(0.0);
                }
            }
            else {
                // For other entities only SZ, NE and GR branch by taxation kind; every other
                // module uses the Verein rate.
                Besteuerungsart steuerArt = getBestuerungsArt(retval, params);
                switch(kanton) {
                case SZ: {
                    if (steuerArt == Besteuerungsart.Domizilgesellschaft) {
                        satzKapitalDomizil(retval, kanton, taxYear, params);
                    }
                    else  {
                        satzKapitalVerein(retval, kanton, taxYear, params);
                    }
                    break;
                }
                case NE: {
                    if  (steuerArt == Besteuerungsart.ImmobilienInvestmentFond ) {
                        satzKapitalImmobilienInvestmentFond(retval, kanton, taxYear, params);
                    }
                    else  {
                        satzKapitalVerein(retval, kanton, taxYear, params);
                    }
                    break;
                }
                case GR: {
                    if (steuerArt == Besteuerungsart.Domizilgesellschaft) {
                        satzKapitalDomizil(retval, kanton, taxYear, params);

                    }
                    else if (steuerArt == Besteuerungsart.Holdinggesellschaft) {
                        satzKapitalHolding(retval, kanton, taxYear, params);
                    }
                    else {
                        satzKapitalVerein(retval, kanton, taxYear, params);
                    }
                    break;
                }
                default:  {
                    satzKapitalVerein(retval, kanton, taxYear, params);
                }
                }
            }
        } catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".kapitalstauersatz", "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }

        return retval;
    }

    /**
     * Unlike the reduced profit rate, this has no year limit and always delegates to
     * satzKapitalReduziert.
     */
    public IMethodResult<Double> kapitalsteuersatzReduziert(IParameters params) {
        MethodResult<Double> retval = new MethodResult<Double>();
        retval.setResult(0.0);

        this.validateCallContext(retval, params);

        try {
            final Module kanton = params.getModule();
            final int taxYear = params.getSteuerjahr();
            satzKapitalReduziert(retval, kanton, taxYear, params);
        } catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".kapitalstauersatzReduziert", "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }

        return retval;
    }

    /**
     * Returns the factor applied to the capital tax, not the deduction: a rate of 0.3 gives 0.7
     * for BL, AG, SG, SH and LU, while every other module returns 1 and ignores the rate.
     */
    private double bAbzugKapital(Module kanton, int steuerjahr, double beteiligungsabzugKapital) {
        switch(kanton) {
        case BL:
        case AG:
        case SG:
        case SH:
        case LU:
            return (1.0 - beteiligungsabzugKapital);
       default:
            return 1.0;
        }
   }

   /**
    * Multiplies rate, amount, day factor and deduction multiplier after rounding the amount; a
    * profit amount is floored at 0 first, a capital amount is only rounded. Example: 0.002 times
    * 1000000 times 0.5 times 0.8 gives 800 before the final rounding.
    */
   public double steuerBetragEinfach(double satz, double betrag, double beteiligungsabzug, double reduktion, boolean isGewinn, Module kanton, int steuerjahr) {
       double steuerBetrag = 0.0;
       if(isGewinn) {
           betrag = roundGewinn(kanton, steuerjahr, betrag);
           if(betrag<0)
           {betrag = 0.0; }
       }
       else {
           betrag = roundKapital(kanton, steuerjahr, betrag);
       }
       steuerBetrag = roundKapitalSteuer(kanton, steuerjahr, satz * betrag * reduktion * beteiligungsabzug);

       return steuerBetrag;
   }


    /**
     * Uses the minimum capital tax; only the VS branch passes the flag on.
     */
    public IMethodResult<ISteuerKalkulation> totalEinfacheSteuerStaat(IParameters params) {
        return totalEinfacheSteuerStaat(params, false);
    }

    /**
     * Combines simple profit and capital tax with the minimum tax. Depending on module, year and
     * entity, the net result is the largest of the three, or the larger of profit plus capital and
     * the minimum, or a partial credit. Each method stores its total in params under
     * Gp.EinfacheStaatssteuer, even after a calculation error.
     */
    public IMethodResult<ISteuerKalkulation> totalEinfacheSteuerStaat(IParameters params, boolean ignoreMinKapitalsteuer) {
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        this.validateCallContext(retval, params);

        final Module kanton;
        final int steuerJahr;
        try {
            kanton = params.getModule();
            steuerJahr = params.getSteuerjahr();
        }
        catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".totalEinfacheSteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
            }
        // The minimum is computed before either tax; it returns 0 with an error when the tax year
        // is missing and is already prorated by taxable days.
        final double mindestSteuer = mindestSteuerEinfach(retval, kanton, params);

        JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());
        try {
            switch(kanton) {
              // These modules credit the taxes against each other, so only the largest of profit,
              // capital and minimum tax remains.
              case AI : case SZ : case AG : case SG : case TG : {
                  double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                  double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                  anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                  break;
              }
              case BL: {
                  if (steuerJahr >= 2020 ) {
                      double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                      double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                      anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                  }
                  else {
                      Besteuerungsart bestArt = getBestuerungsArt(retval, params);
                      if (bestArt == Besteuerungsart.OrdentlicheGesellschaft) {
                          double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                          double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                          anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                      }
                      else {
                          double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                          double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                          anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                      }
                  }
                  break;
              }
              case AR: {
                  double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                  // AR computes the capital tax before the profit tax, unlike the other branches;
                  // both still feed the sum-against-minimum rule.
                  double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                  anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                  break;
              }
              case VS: {
                  double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                  // Only VS passes the extra flags to the capital calculation, forwarding the
                  // caller's choice about the minimum capital tax.
                  double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings(), true, ignoreMinKapitalsteuer);
                  anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                  break;
              }
              case JU: {
                  Besteuerungsart bestArt = getBestuerungsArt(retval, params);
                  // In JU any kind other than an ordinary company pays no capital tax here; only
                  // the profit tax is weighed against the minimum.
                  if (bestArt != Besteuerungsart.OrdentlicheGesellschaft) {
                      double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                      double kapitalSteuer = 0.0;
                      anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                  }
                  else {
                      double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                      double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                      anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                  }
                  break;
              }
              case NE : {
              if (steuerJahr < 2011) {
                      double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                      double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                      anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                  }
                  else {
                      Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
                      if (betriebsTyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                          double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                          double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                          anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                      }
                      else {
                          double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                          double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                          // From 2011, NE entities other than capital companies get profit and
                          // capital tax simply added, with no minimum tax at all.
                          bypassPrepareResult(retval, gewinnSteuer, kapitalSteuer);
                      }
                  }
                  break;
              }
            case GL : {
                if (steuerJahr < 2014) {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer,  mindestSteuer);
                }
                else {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                break;
            }
            case TI : {
                // From 2020 TI ignores the minimum and instead credits part of the profit tax
                // against the capital tax, using the share that TITaxesJP supplies.
                if (steuerJahr >= 2020) {
                    TITaxesJP calcTI = new TITaxesJP(getTaxDataProvider(), getLocale());
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrechnungGewinnTeilAnKapital(retval, gewinnSteuer, kapitalSteuer, calcTI.getMaxAnrechnungAnteil());
                }
                else {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                break;
            }
            case BE: {
                final double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                final double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                final Besteuerungsart art = getBestuerungsArt(retval, params);
                // From 2011 an ordinary BE company keeps only the largest of the three taxes;
                // other kinds and earlier years weigh the sum against the minimum.
                if (steuerJahr >= 2011 && art == Besteuerungsart.OrdentlicheGesellschaft) {
                    anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                else {
                    anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                break;
            }
            case FR : {
                if (steuerJahr >= 2020) {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                else {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                break;
            }
            case SO: {
                if (steuerJahr < 2011) {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                else {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                break;
            }
            case VD: {
                Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
                if (betriebsTyp != Betriebstyp.VereinOderStiftung) {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrechnungGewinanKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                else {
                    double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                    double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                    anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
                }
                break;
            }
            default: {
                double gewinnSteuer = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());
                double kapitalSteuer = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
                anrecnungGewinnPlusKapitalanMindeststeuer(retval, gewinnSteuer, kapitalSteuer, mindestSteuer);
            }
                    }
        }
        catch(TaxCalculationException e) {
            retval.addWarning(new CalculationError(this.getClass().getName()+".totalEinfacheSteuerStaat", "jp.error.calculating.einfache.steuer.staat", getLocale(), e.getMessage() ));
        }

        // Save Result in parameter for usage by other methods
        params.add(new AmountParameter(Gp.EinfacheStaatssteuer, getResult(retval).getTotalSteuerBetrag()));

        return retval;
    }
    /**
     * Adds profit and capital tax as plain parts with factor 1 and no credits, so the total is
     * their sum; zero amounts are skipped.
     */
    private void bypassPrepareResult(MethodResult<ISteuerKalkulation> retval, double gewinnSteuer, double kapitalSteuer) {
        if (gewinnSteuer!=0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat, gewinnSteuer, 1.0, gewinnSteuer));
        }
        if (kapitalSteuer!=0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, kapitalSteuer, 1.0, kapitalSteuer));
        }
    }
    /**
     * Shows all three taxes, then adds negative credit parts so that the net total is the largest
     * of them. Example: profit 1000, capital 300, minimum 500 credits 300 and 500, leaving 1000;
     * profit 200, capital 300, minimum 500 credits 200 and 300, leaving 500. Ties go to profit tax
     * first, then capital.
     */
    protected void anrechnungGewinanKapitalanMindeststeuer(MethodResult<ISteuerKalkulation> retval,  double gewinnSteuer, double kapitalSteuer, double mindestSteuer) {
        if (gewinnSteuer!=0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat, gewinnSteuer, 1.0, gewinnSteuer));
        }
        if (kapitalSteuer!=0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, kapitalSteuer, 1.0 , kapitalSteuer));
        }
        if (mindestSteuer!=0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, mindestSteuer, 1.0, mindestSteuer));
        }
        if (gewinnSteuer >= kapitalSteuer)  {
            if(gewinnSteuer >= mindestSteuer) {
                if (kapitalSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, -kapitalSteuer, 1.0, -kapitalSteuer));
                }
                if (mindestSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungMindestSteuer, -mindestSteuer, 1.0, -mindestSteuer));
                }
            }
            else {
                if (gewinnSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungGewinnsteuer, -gewinnSteuer, 1.0, -gewinnSteuer));
                }
                if (kapitalSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, -kapitalSteuer, 1.0, -kapitalSteuer));
                }
            }
        }
        else {
            if (kapitalSteuer >= mindestSteuer) {
                if (gewinnSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungGewinnsteuer, -gewinnSteuer, 1.0, -gewinnSteuer));
                }
                if (mindestSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungMindestSteuer, -mindestSteuer, 1.0, -mindestSteuer));
                }
            }
            else {
                if (gewinnSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungGewinnsteuer, -gewinnSteuer, 1.0, -gewinnSteuer));
                }
                if (kapitalSteuer!=0.0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, -kapitalSteuer, 1.0, -kapitalSteuer));
                }
            }
        }
    }
    /**
     * Net total is the larger of profit plus capital and the minimum. Example: 200 + 100 against a
     * minimum of 500 credits both taxes, leaving 500; 400 + 200 against 500 credits the minimum,
     * leaving 600.
     */
    protected void anrecnungGewinnPlusKapitalanMindeststeuer(MethodResult<ISteuerKalkulation> retval,  double gewinnSteuer, double kapitalSteuer, double mindestSteuer) {
        final double wert = gewinnSteuer+kapitalSteuer;
        if (gewinnSteuer  != 0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat, gewinnSteuer, 1.0, gewinnSteuer));
        }
        if (kapitalSteuer != 0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, kapitalSteuer, 1.0, kapitalSteuer));
        }
        if (mindestSteuer != 0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, mindestSteuer, 1.0, mindestSteuer));
        }
        if (wert >= mindestSteuer){
            if(mindestSteuer!=0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungMindestSteuer, -mindestSteuer, 1.0, -mindestSteuer));
            }
        }
        else {
            if (gewinnSteuer!=0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungGewinnsteuer, -gewinnSteuer, 1.0, -gewinnSteuer));
            }
            if (kapitalSteuer!=0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, -kapitalSteuer, 1.0, -kapitalSteuer));
            }
       }
    }

    /**
     * Adds the profit tax plus whichever of capital tax and minimum is larger, without credit
     * parts; when they are equal and positive the minimum is shown, and when both are 0 neither
     * is.
     */
    protected void sumGewinnAndKapitalOrMinimalKapital(MethodResult<ISteuerKalkulation> retval, double gewinnSteuer, double kapitalSteuer, double minimalKapitalSteuer) {

        if (gewinnSteuer != 0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat, gewinnSteuer, 1.0, gewinnSteuer));
        }
        if (kapitalSteuer > 0.0 && kapitalSteuer > minimalKapitalSteuer) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, kapitalSteuer, 1.0,  kapitalSteuer));
        }
        if (minimalKapitalSteuer > 0.0 && minimalKapitalSteuer >= kapitalSteuer) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, minimalKapitalSteuer, 1.0, minimalKapitalSteuer));
        }
    }

    /**
     * Net total is the larger of capital tax and minimum: the minimum is credited when capital tax
     * is at least as high, otherwise the capital tax is credited.
     */
    protected void anrechnungKapitalanMindeststeuer(MethodResult<ISteuerKalkulation> retval, double kapitalSteuer, double mindestSteuer) {

        if (kapitalSteuer!=0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, kapitalSteuer, 1.0, kapitalSteuer));
        }
        if (mindestSteuer!=0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, mindestSteuer, 1.0, mindestSteuer));
        }
        if (kapitalSteuer >= mindestSteuer) {
            if (mindestSteuer!=0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungMindestSteuer, -mindestSteuer, 1.0, -mindestSteuer));
             }
        }
        else {
            if (kapitalSteuer!=0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, -kapitalSteuer, 1.0, -kapitalSteuer));
            }
        }
    }

    /**
     * Credits the given share of the profit tax against the capital tax, capped at the capital
     * tax. Example: profit 1000, capital 400, share 0.25 credits 250, leaving 1150; with capital
     * 200 the credit is 200, leaving 1000.
     */
    protected void anrechnungGewinnTeilAnKapital(MethodResult<ISteuerKalkulation> retval, double gewinnSteuer, double kapitalSteuer, double anrechenbarerAnteil) {

        double anrechenbareGewinnSteuer = 0.0;

        if (gewinnSteuer != 0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat, gewinnSteuer, 1.0, gewinnSteuer));
            anrechenbareGewinnSteuer = gewinnSteuer * anrechenbarerAnteil;
        }
        if (kapitalSteuer != 0.0) {
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, kapitalSteuer, 1.0, kapitalSteuer));
        }
        if (anrechenbareGewinnSteuer >= kapitalSteuer) {
            if  (kapitalSteuer != 0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, -kapitalSteuer, 1.0, -kapitalSteuer));
            }
        }
        else {
            if(anrechenbareGewinnSteuer != 0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, -anrechenbareGewinnSteuer, 1.0, -anrechenbareGewinnSteuer));
            }
        }
    }

    /**
     * Finds the flat minimum tax for the module, entity type and taxation kind, then prorates it
     * by taxable days. Modules not listed have no minimum, and ideal-purpose entities can be
     * released from it through IModulParam2.
     */
    private double mindestSteuerEinfach(MethodResult<?> retval, Module kanton, IParameters params) {
        double mindestSteuer = 0.0;
        boolean ignoreMinKapitalsteuer = false;

        int steuerjahr;
        try {
            steuerjahr = params.getSteuerjahr();
        } catch (MissingDataException e1) {
            addError(retval, new MissingDataWarning(this.getClass().getName()+".totalEinfacheSteuerStaat", "std.parameter.missing", getLocale(), e1.getParameter().toString()));
            return mindestSteuer;
        }

        IModulParam moduleParam = getTaxDataProvider().getTaxData(steuerjahr).getModuleConstants(kanton);
        if (moduleParam instanceof IModulParam2) {
            IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
            BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
            final Boolean mitideellemZweck = param != null
                                           ? param.getValue()
                                           : Boolean.FALSE;
            if (mitideellemZweck) {
                ignoreMinKapitalsteuer = moduleParam2.getIgnoreMinimalsteuerKapitalFuerJPMitIdeellemZweck();
            }
        }

        if (!ignoreMinKapitalsteuer) {
            // choose value to be used
            switch (kanton) {
            // NW charges 500 to capital companies of ordinary kind, and from 2018 also to
            // licence-box companies.
            case NW : {
                Besteuerungsart bestArt = null;
                bestArt = getBestuerungsArt(retval, params);
                if (bestArt == Besteuerungsart.OrdentlicheGesellschaft
                        || (steuerjahr >= 2018 && (bestArt == Besteuerungsart.Lizenzboxgesellschaft))) {
                    Betriebstyp bt = getBetriebsTyp(retval, params);
                    if(bt == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                        mindestSteuer = 500;
                    }
                }
                break;
            }
            // OW charges 500 only before 2019, to ordinary or mixed companies other than a Verein
            // or foundation.
            case OW : {
                if (steuerjahr < 2019) {
                    Besteuerungsart bestArt = getBestuerungsArt(retval, params);
                    Betriebstyp betrTyp = getBetriebsTyp(retval, params);
                    if(betrTyp != Betriebstyp.VereinOderStiftung && (bestArt == Besteuerungsart.OrdentlicheGesellschaft || bestArt == Besteuerungsart.GemischteGesellschaft)) {
                        mindestSteuer = 500;
                    }
                }
                break;
            }
            // ZG charges 250 to capital companies from 2020 only.
            case ZG : {
                if (steuerjahr >= 2020) {
                    Betriebstyp bt = getBetriebsTyp(retval, params);
                    if(bt == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                        mindestSteuer = 250;
                    }
                }
                break;
            }
            // AG: 500 for a Kapitalgesellschaft, 5000 for an InternationaleKoordinationszentrale
            // and 100 for other capital-company types, each waived when the exemption below holds.
            case AG : {
                Betriebstyp bt = getBetriebsTyp(retval, params);
                if(bt == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                    boolean exemptFromMinTax = false;
                    DateParameter paramGruendungsdatum = params.get(Gp.Gruendungsdatum, DateParameter.class);
                    // The exemption needs a founding date; without it the full minimum applies.
                    // The tax year is read again from the Gp.Steuerjahr parameter for this check.
                    if (paramGruendungsdatum != null && paramGruendungsdatum.getValue() != null) {
                        final int taxYear = params.get(Gp.Steuerjahr, IntegerParameter.class).getValue();
                        final Calendar endOfTaxYear = new GregorianCalendar();
                        endOfTaxYear.setTime(DateUtils.endOfYear(taxYear));
                        // The reference date is DateUtils.endOfYear for the tax year moved back 60
                        // months; the company is exempt only when founded after that date and also
                        // after DateUtils.endOfYear(2019).
                        final Date checkDate = DateUtils.addMonths(endOfTaxYear, -60).getTime();

                        exemptFromMinTax = (paramGruendungsdatum.getValue().after(checkDate)
                                && paramGruendungsdatum.getValue().after(DateUtils.endOfYear(2019)));
                    }
                    final KapitalgesellschaftTyp kapTyp = getKapitalGesellschaftTyp(retval, params);
                    if (kapTyp == KapitalgesellschaftTyp.Kapitalgesellschaft ) {
                        mindestSteuer = exemptFromMinTax ? 0.0 : 500.0;
                    }
                    else if (kapTyp == KapitalgesellschaftTyp.InternationaleKoordinationszentrale) {
                        mindestSteuer = exemptFromMinTax ? 0.0 : 5000.0;
                    }
                    else {
                        mindestSteuer = exemptFromMinTax ? 0.0 : 100.0;
                    }
                }
                break;
            }
            // SG charges ordinary capital companies 100 from 2020 and 250 before that, unless the
            // founding date shows they are too recent.
            case SG: {
                final Betriebstyp betrTyp = getBetriebsTyp(retval, params);
                final Besteuerungsart bestArt = getBestuerungsArt(retval, params);
                if (betrTyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft
                        && bestArt == Besteuerungsart.OrdentlicheGesellschaft) {
                    boolean hasMindestSteuer = true;

                    DateParameter paramGruendungsdatum = params.get(Gp.Gruendungsdatum, DateParameter.class);
                    if (paramGruendungsdatum != null && paramGruendungsdatum.getValue() != null) {
                        final int taxYear = params.get(Gp.Steuerjahr, IntegerParameter.class).getValue();
                        final Calendar endOfTaxYear = new GregorianCalendar();
                        endOfTaxYear.setTime(DateUtils.endOfYear(taxYear));
                        // The cut-off is 48 months before DateUtils.endOfYear for the tax year,
                        // plus one day; the minimum applies only to companies founded before it.
                        // Without a founding date the minimum applies.
                        final Date checkDate = DateUtils.addDays(DateUtils.addMonths(endOfTaxYear, -48), 1).getTime();

                        hasMindestSteuer = paramGruendungsdatum.getValue().before(checkDate);
                    }
                    if (steuerjahr >= 2020) {
                        mindestSteuer = hasMindestSteuer ? 100.0 : 0.0;
                    }
                    else {
                        mindestSteuer = hasMindestSteuer ? 250.0 : 0.0;
                    }
                }
                break;
            }
            // SH charges ordinary capital companies 200 for a Kapitalgesellschaft and 100 for any
            // other capital-company type.
            case SH : {
                Besteuerungsart bestArt = getBestuerungsArt(retval, params);
                Betriebstyp betrTyp = getBetriebsTyp(retval, params);
                if (betrTyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft
                        && bestArt == Besteuerungsart.OrdentlicheGesellschaft) {
                    final KapitalgesellschaftTyp kapTyp = getKapitalGesellschaftTyp(retval, params);
                    if (kapTyp == KapitalgesellschaftTyp.Kapitalgesellschaft ) {
                        mindestSteuer =  200.0;
                    }
                    else{
                        mindestSteuer =  100.0;
                    }
                }
                break;
            }
            default: { }
            }
        }

        final double steuerbareTage = getAnzahlSteuerpflichTagen(retval, params);
        final double tageimJahr = getTageimJahr(retval, params);

        // Prorates by taxable days. Example: 500 times 180 / 360 gives 250. The proration also
        // runs when the minimum is 0, so it stays 0.
        mindestSteuer = mindestSteuer * steuerbareTage / tageimJahr;

        return mindestSteuer;
    }

    /**
     * Final state tax. GE, NW and AR always delegate, JU delegates for kinds other than an
     * ordinary company, and LU delegates from 2020; every other case builds the base amount and
     * lets collectStaatssteuerParts apply the Steuerfuss for the module and taxation kind.
     */
    public IMethodResult<ISteuerKalkulation> staatsSteuer(IParameters params) {
        MethodResult<ISteuerKalkulation> retval = new  MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        this.validateCallContext(retval, params);

        try {
            final Module kanton = params.getModule();
            final int taxYear = params.getSteuerjahr();
            try {
                switch(kanton) {
                case GE: {
                    GETaxesJP calcGE = GETaxesJPFactory.getGECalculator(taxYear, getTaxDataProvider(), getLocale());
                    return calcGE.staatsSteuer(retval, taxYear, params);
                }
                case NW: {
                    NWTaxesJP calcNW = new NWTaxesJP(getTaxDataProvider(), getLocale());
                    return calcNW.staatsSteuer(retval, taxYear, params);
                }
                case AR: {
                    ARTaxesJP calcAR = new ARTaxesJP(getTaxDataProvider(), getLocale());
                    return calcAR.staatsSteuer(retval, taxYear, params);
                }
                case JU: {
                    if(getBestuerungsArt(retval, params) != Besteuerungsart.OrdentlicheGesellschaft) {
                        JUTaxesJP calcJU = new JUTaxesJP(getTaxDataProvider(), getLocale());
                        return calcJU.staatsSteuerNotOrdentlicheGesellschaft(retval, taxYear, params);
                    }
                    break;
                }
                case LU: {
                    if (taxYear >= 2020) {
                        LUTaxesJP calcLU = new LUTaxesJP(getTaxDataProvider(), getLocale());
                        return calcLU.staatsSteuer(retval, taxYear, params);
                    }
                }
                }

                // A failing base calculation adds an error and returns without storing a total in
                // params.
                IMethodResult<ISteuerKalkulation> basisBetrag  = null;
                try {
                    basisBetrag = basisStaatsSteuer(retval, kanton, taxYear, params);
                    retval.getWarnings().add(basisBetrag.getWarnings());
                } catch (TaxCalculationException e) {
                    this.addError(retval, new CalculationError(this.getClass().getName()+".staatsSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
                    return retval;
                }

                Besteuerungsart art = getBestuerungsArt(retval, params);

                // The Steuerfuss depends on both module and taxation kind, so the kind is read
                // before the rates.
                ITaxRates rates = getTaxRates(taxYear);
                double fuss = rates.getModuleSteuerfussJP(kanton, art);
                collectStaatssteuerParts(
                        retval,
                        kanton,
                        taxYear,
                        basisBetrag,
                        art,
                        fuss,
                        params);
            }  catch (TaxCalculationException e) {
                this.addError(retval, new CalculationError(this.getClass().getName()+".staatsSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
                return retval;
            }

         // Save Result in parameter for usage by other methods
            params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));

       } catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".staatsSteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }
        return retval;
    }

    /**
     * Scales each part of the simple profit tax by the Steuerfuss and renames the main parts to
     * their state-tax ids. Any rounding gap against the separately rounded target total is moved
     * into the main part, and for BS a cap based on the maximum rate is applied. Any exception
     * becomes an error after being logged.
     */
    public IMethodResult<ISteuerKalkulation> gewinnsteuerStaat(IParameters params)
    {
        final MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        this.validateCallContext(retval, params);

        final Module kanton;
        final int taxYear;
        try {
             kanton = params.getModule();
             taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".gewinnsteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }

        try {
            // Uses the one-argument form, so this call also stores the simple profit tax in
            // params.
            final IMethodResult<ISteuerKalkulation> einfacheGewinnSteuer = einfacheGewinnsteuerStaat(params);
            retval.getWarnings().addAll(einfacheGewinnSteuer.getWarnings());
            double einfacheGewinnsteuerStaat = einfacheGewinnSteuer.getResult().getTotalSteuerBetrag();

            final Besteuerungsart art = getBestuerungsArt(retval, params);
            final ITaxRates rates = getTaxRates(taxYear);

            double steuerfuss = rates.getModuleSteuerfussJP(kanton, art);

            // From 2008 AR uses a Steuerfuss of 1, so the state tax equals the simple tax whatever
            // the rates hold.
            switch(kanton) {
            case AR : {
                if(taxYear>=2008) {
                    steuerfuss = 1.00;
                }
                break;
            }
            }
            // The target comes from the simple total times the Steuerfuss with one rounding step;
            // a negative target is reset to 0.
            double targetSteuerBetrag = roundGewinnSteuer(kanton, taxYear, einfacheGewinnsteuerStaat * steuerfuss);
            if (targetSteuerBetrag < 0.0) {
                targetSteuerBetrag = 0.0;
                einfacheGewinnsteuerStaat = 0.0;
            }

            SteuerKalkulationTeil roundingTarget = null;
            // Each part is scaled and rounded on its own; the ordinary part becomes
            // GewinnsteuerStaat and is kept as the place to absorb rounding, while other ids are
            // copied over unchanged.
            for (ISteuerKalkulationTeil part : einfacheGewinnSteuer.getResult().getKalkulationsDetails()) {
                final double taxAmount = Round.round01(part.getSteuerBetrag() * steuerfuss);
                if (part.getId() == Cpid.EinfacheGewinnsteuerStaat) {
                    roundingTarget = new SteuerKalkulationTeil(Cpid.GewinnsteuerStaat, part.getSteuerBetrag(), steuerfuss, taxAmount);
                    getResult(retval).addTeil(roundingTarget);
                }
                else if (part.getId() == Cpid.EinfacheGewinnsteuerStaatReducedRate) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerStaatReducedRate, part.getSteuerBetrag(), steuerfuss, taxAmount));
                }
                else if (part.getId() == Cpid.EinfacheGewinnsteuerStaatBoxingEntry) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerStaatBoxingEntry, part.getSteuerBetrag(), steuerfuss, taxAmount));
                }
                else {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(part.getId(), part.getSteuerBetrag(), steuerfuss, taxAmount));
                }
            }
            // Example: parts scaled to 1234.4 and 56.2 sum to 1290.6; against a target of 1290.5
            // the 0.1 is taken off the GewinnsteuerStaat part. Without that part the first detail
            // takes it, and an empty detail list makes get(0) throw, which ends in the catch
            // below.
            final double rounding = getResult(retval).getTotalSteuerBetrag() - targetSteuerBetrag;
            if (rounding != 0.0) {
                if (roundingTarget == null) {
                    roundingTarget = (SteuerKalkulationTeil) getResult(retval).getKalkulationsDetails().get(0);
                }
                roundingTarget.setSteuerBetrag(roundingTarget.getSteuerBetrag() - rounding);
            }

            // For BS capital companies the state profit tax may not exceed the taxable profit
            // times the maximum ordinary rate. Example: 100000 at 0.08 caps it at 8000, so a
            // target of 9000 adds a -1000 part.
            if (kanton == Module.BS &&  getBetriebsTyp(retval, params) == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                final double reingewinn = getSteuerbarerReingewinnStaat(retval, params);
                final double maximalSatz = getTaxRates(taxYear).getBSParameters().getMaximalGewinnsteuerSatzOrdentliche();
                final double maxGewinnSteuer = Round.round05(reingewinn * maximalSatz);
                if (targetSteuerBetrag > maxGewinnSteuer) {
                    final double reduction = maxGewinnSteuer - targetSteuerBetrag;
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerAbzug, reduction, 1.0,  reduction));
                }
            }
        }
        catch (Exception e) {
        	LOGGER.log(Level.WARNING, "Error calculating gewinnsteuer Staat", e);
            this.addError(retval, new CalculationError(this.getClass().getName()+".gewinnsteuerStaat", "error.calculating.gewinnsteuer.staat", getLocale()));
        }
        return retval;
    }

    /**
     * Scales each part of the simple capital tax by the Steuerfuss like gewinnsteuerStaat, with AR
     * delegated in full. Any exception becomes an error after being logged.
     */
    public IMethodResult<ISteuerKalkulation> kapitalsteuerStaat(IParameters params) {

        final MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        this.validateCallContext(retval, params);

        final Module kanton;
        final int taxYear;
        try {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e) {
            this.addError(retval, new MissingDataWarning(this.getClass().getName()+".kapitalsteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }

        switch (kanton) {
        case AR : {
            ARTaxesJP calcAr = new ARTaxesJP(getTaxDataProvider(), getLocale());
            return calcAr.kapitalSteuerStaat(retval, taxYear, params);
       }
        default :{}
        }

        try {
            // The parts come from einfacheKapitalsteuerStaat, which also stores its total in
            // params, while the target total comes from a separate JPSteuerrechner run; the
            // rounding step below absorbs any gap between the two.
            final IMethodResult<ISteuerKalkulation> einfacheKapitalsteuer = einfacheKapitalsteuerStaat(params, false);
        retval.getWarnings().addAll(einfacheKapitalsteuer.getWarnings());
        double einfacheKapitalsteuerStaat = getEinfacheKapitalsteuerStaat(retval, params);

        final Besteuerungsart art = getBestuerungsArt(retval, params);
        final ITaxRates rates = getTaxRates(taxYear);
        double steuerfuss = rates.getModuleSteuerfussJP(kanton, art);
        final double targetSteuerBetrag = roundKapitalSteuer(kanton, taxYear, einfacheKapitalsteuerStaat * steuerfuss);

        SteuerKalkulationTeil roundingTarget = null;
        // The ordinary capital part becomes KapitalsteuerStaat and receives the rounding, the
        // reduced-rate part is renamed, and every other part keeps its id with the scaled amount.
        for (ISteuerKalkulationTeil part : einfacheKapitalsteuer.getResult().getKalkulationsDetails()) {
            final double taxAmount = Round.round01(part.getSteuerBetrag() * steuerfuss);
            if (part.getId() == Cpid.EinfacheKapitalsteuerStaat) {
                roundingTarget = new SteuerKalkulationTeil(Cpid.KapitalsteuerStaat, part.getSteuerBetrag(), steuerfuss, taxAmount);
                getResult(retval).addTeil(roundingTarget);
            }
            else if (part.getId() == Cpid.EinfacheKapitalsteuerStaatReducedRate) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KapitalsteuerStaatReducedRate, part.getSteuerBetrag(), steuerfuss, taxAmount));
            }
            else {
                getResult(retval).addTeil(new SteuerKalkulationTeil(part.getId(), part.getSteuerBetrag(), steuerfuss, taxAmount));
            }
        }
        // Any difference between the scaled parts and the target is taken off the main part, or
        // off the first part when there is no main part, so the total lines up with the target.
        final double rounding = getResult(retval).getTotalSteuerBetrag() - targetSteuerBetrag;
        if (rounding != 0.0) {
            if (roundingTarget == null) {
                roundingTarget = (SteuerKalkulationTeil) getResult(retval).getKalkulationsDetails().get(0);
            }
            roundingTarget.setSteuerBetrag(roundingTarget.getSteuerBetrag() - rounding);
        }
        }
        catch (Exception e) {
        	LOGGER.log(Level.WARNING, "Error calculating kapitalsteuer Staat", e);
            this.addError(retval, new CalculationError(this.getClass().getName()+".kapitalsteuerStaat", "error.calculating.kapitalsteuer.staat", getLocale()));
        }
        return retval;
    }
}
