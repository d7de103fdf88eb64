/*
 * Computes the cantonal simple income tax and simple wealth tax for module BL, then turns each
 * into the state tax by multiplying with the cantonal Steuerfuss from the calling CHStaatssteuer.
 * Inputs are read from the shared IParameters, results are appended as SteuerKalkulationTeil parts
 * to the result in retval, and intermediate and final amounts are written back into IParameters so
 * later steps can read them. Income tax is chosen by tax year: before 2020 qualifying
 * participations are taxed as separate parts at a reduced rate, from 2020 on their reduction is
 * deducted from the incomes before the tariff is applied. Wealth tax uses a stepped tariff table
 * scaled by taxable days.
 */
package com.beltavia.tax.calc.tax.np.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.CHStaatssteuer;
import com.beltavia.tax.calc.tools.BeteiligungUtils;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifItem;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.List;
import java.util.Locale;

public class BLTaxes extends AbstractSteuerKalkulator {

    public BLTaxes(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Kantonale Einkommenssteuer; je nach Steuerjahr wird die Berechnung vor bzw. ab 2020 verwendet.
     */
    public IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(ITaxRates rates, IParameters params, IMethodResult<ISteuerKalkulation> retval, CHStaatssteuer caller) {

        // The tax year is needed only to choose the variant; without it an error is recorded and
        // retval is returned with no parts added.
        final int taxYear;
        try {
            taxYear = params.getSteuerjahr();
        } catch (MissingDataException e) {
            addError(retval
                    , new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }

        // Years up to and including 2019 take the older path; 2020 and later take the newer one.
        if (taxYear < 2020) {
            return einkommenssteuerStaatBefore2020(rates, params, retval, caller);
        } else {
            return einkommenssteuerStaatAfter2020(rates, params, retval, caller);
        }

    }

    private IMethodResult<ISteuerKalkulation> einkommenssteuerStaatBefore2020(ITaxRates rates, IParameters params, IMethodResult<ISteuerKalkulation> retval, CHStaatssteuer caller) {

        final NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());

        // May be null when no participations were entered; every later use checks for null first.
        QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);

        int actualBeteiligungen = beteiligungen != null ? beteiligungen.getValue().size() : 0;
        IDividendenprivileg regeln = rates.getModuleData(Module.BL).getBeteiligungsRegeln();

        // If the BL rules do not support income participations, totalBeteiligungAmount stays 0 and
        // all income is taxed at the normal rate.
        boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();
        double totalBeteiligungAmount = 0;

        // Sums the income amounts of only those participations the rules accept as qualifying; the
        // others stay part of ordinary income.
        if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
            for (IQualBeteiligung bet : beteiligungen.getValue()) {
                if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln))
                    totalBeteiligungAmount += bet.getEinkommenBetrag();
            }
        }


        AmountParameter paramSteuerbaresEinkommen = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        final double steuerbaresEinkommen = positiveAmount(paramSteuerbaresEinkommen.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, params, null);


        // The qualifying total may not exceed taxable income; it is capped so the ordinary part
        // computed below, income minus qualifying total, is never negative. Example: income 50000
        // with 70000 qualifying gives a warning and a cap of 50000.
        if (steuerbaresEinkommen < totalBeteiligungAmount) {
            addWarning(retval
                    , new WrongDataWarning(getClass().getName() + ".einkommenssteuerStaat", "std.too.much.beteiligungs", getLocale(), paramSteuerbaresEinkommen.getValue(), totalBeteiligungAmount));

            totalBeteiligungAmount = steuerbaresEinkommen;
        }


        // Scales the child deduction; it becomes min(1, taxable / rate-defining income) below,
        // e.g. 60000 / 80000 = 0.75, and stays 1 when rate-defining income is not positive.
        double kinderAbzugReductionRate = 1;

        AmountParameter paramSatzbestimmendesEinkommen = params.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
        final double satzbestimmendesEinkommen = paramSatzbestimmendesEinkommen.getValue();

        // With zero or negative rate-defining income no tax part is added, which also keeps the
        // reduction-rate division below from dividing by zero.
        if (satzbestimmendesEinkommen > 0.0) {

            //Für die Berechnung dieses Tarifs sind der Zivilstand und die Zahl der Kinder relevant.

            TarifSplittingType tst = calc.getTarifSplittingType(params, retval.getWarnings());

            // Only married splitting counts as family for the rate-defining income; any other
            // splitting type gives isFamily false.
            boolean isFamily = (tst == TarifSplittingType.Verheiratete);

            int childrenCount = 0;

            try {
                // An explicit cantonal child factor overrides the counted children; a null value
                // in that parameter means zero children.
                NumberParameter factorParam = params.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);

                if (factorParam == null)
                    childrenCount = calc.getAnzahlKinder(params, retval.getWarnings());
                else
                    childrenCount = factorParam.getValue() == null ? 0 : factorParam.getValue().intValue();

                // A parent-tariff factor, if present, is added on top; the compound assignment
                // narrows the sum back to int.
                NumberParameter factor2Param = params.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);

                if (factor2Param != null) {
                    childrenCount += factor2Param.getValue();
                }


            } catch (TaxCalculationException e) {
                // A failure while counting children is only a warning; the calculation goes on
                // with childrenCount as it stood.
                addWarning(retval
                        , new CalculationError(getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.children.count", getLocale()));

            }

            //wenn das steuerbare eink. kleiner als der satzbestimmende ist, wird der kinder abzug entsprechend gekürzt

            kinderAbzugReductionRate = Math.min(1, steuerbaresEinkommen / satzbestimmendesEinkommen);


            // Without BL tariff parameters nothing can be computed; the error is recorded and the
            // method returns before storing any tax amount into params.
            IBLParameters blCalculator = rates.getBLParameters();

            if (blCalculator == null) {

                addError(retval
                        , new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat", "std.incometax.missing.bl.calculator", getLocale(), rates.getSteuerjahr()));
                return retval;

            }

            //Satzbestimmender Betrag unter Berücksichtigung von Familiensplitting und Kinderzahl

            double rateDefiningIncome = blCalculator.getEffectiveSatzbestimmendesEinkommen(satzbestimmendesEinkommen, isFamily, childrenCount);

            // Stores the split rate-defining income in params so later steps can read it.
            params.add(new AmountParameter(Gp.SatzBestimmendesEinkommenBeiSplitting, rateDefiningIncome));

            //Der ermittelte satzbestimmende Betrag ist im entsprechenden Tarif einzusetzen.

            double normalTaxRates = blCalculator.getSteuersatz(rateDefiningIncome, steuerbaresEinkommen);


            // The rate comes from the split rate-defining income and the taxable income together,
            // but only the non-qualifying part is taxed at it here; qualifying participations get
            // their own parts below. Example: income 50000 with 20000 qualifying taxes 30000.
            double tmp = steuerbaresEinkommen - totalBeteiligungAmount;

            // Round.round05 is applied per part, so the total is the sum of separately rounded
            // parts.
            double betrag = Round.round05(tmp * normalTaxRates);

            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, tmp, normalTaxRates, betrag));

            //Steuerermineung mit Berücksichtigung der Beteiligungen
            if (haveBeteiligungen && totalBeteiligungAmount > 0 && beteiligungen != null && beteiligungen.getValue().size() > 0) {

                // Running total of participation amounts already taxed, used to share out the
                // capped total in list order. Example: cap 50000 with items 30000 and 40000 taxes
                // 30000 and then 20000.
                double beteiligungSum = 0;

                for (IQualBeteiligung bet : beteiligungen.getValue()) {

                    if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
                        double beteiligung = bet.getEinkommenBetrag();
                        beteiligung = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligung);
                        beteiligungSum += beteiligung;

                        // The reduced factor depends on the participation, the rules, the module
                        // and the tax year of the rates; times the normal rate it gives the
                        // effective rate, e.g. 0.5 × 0.08 = 0.04.
                        double beteiligungsatz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, Module.BL, rates.getSteuerjahr());

                        double effectiveRate = beteiligungsatz * normalTaxRates;
                        double beteiligungssteuer = Round.round05(beteiligung * effectiveRate);

                        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung, beteiligung, effectiveRate, beteiligungssteuer));
                    }
                }
            }

            //Kinderabzug pro gewichtetem Kind als Ermässigung auf der einfachen Steuer

            double weightedChildrenCount = 0;

            try {
                // The weighted child factor is computed separately from childrenCount above and is
                // what the per-child deduction is multiplied by.
                weightedChildrenCount = calc.getKinderAbzugFaktorKantonal(params, retval.getWarnings());

            } catch (TaxCalculationException e) {
                addWarning(retval
                        , new CalculationError(getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.weighted.children.count", getLocale()));

            }

            // No deduction part is added when the factor is zero or its calculation failed.
            if (weightedChildrenCount > 0) {

                // Total of all parts added so far, participation parts included, which the
                // deduction may not drive below zero.
                double totalTaxAmountWithoutReduction = retval.getResult().getTotalSteuerBetrag();

                double reductionProChild = blCalculator.getKinderAbzug();

                //Ist das steuerbare Einkommen kleiner als das satzbestimmende, wird auch der Kinderabzug entsprechend reduziert

                double totalReduction = Round.round05(reductionProChild * weightedChildrenCount * kinderAbzugReductionRate);

                //die Reduktion darf die Steuer vor dieser Reduktion nicht ins negative führen
                double totalTaxAmount = totalReduction + totalTaxAmountWithoutReduction;

                // If tax plus deduction is negative, the deduction is shrunk by that shortfall so
                // the sum becomes exactly zero. Example with a negative deduction: tax 300 and
                // deduction -500 give -200, so the deduction becomes -300.
                if (totalTaxAmount < 0.0)
                    totalReduction -= totalTaxAmount;

                // The part records the per-child amount and the weighted factor as base and rate,
                // with the clamped total as its amount.
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug, reductionProChild, weightedChildrenCount, totalReduction));

            }

        }

        // Stored before the Steuerfuss lookup, so params holds the simple tax even when that
        // lookup fails; when the tariff block was skipped it is whatever total retval already
        // holds.
        params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));

        //- Zum Schluss wird die einfache Einkommenssteuer mit dem kantonalen Steuerfuss multipliziert.

        try {
            // The Steuerfuss and the rounding of the product both come from the caller; this
            // method only multiplies.
            double steuerfuss = caller.getKantonalSteuerfuss(params, retval.getWarnings());

            double stateIncomeTax = caller.roundStaatssteuer(retval.getResult().getTotalSteuerBetrag() * steuerfuss, Module.BL);

            params.add(new AmountParameter(Gp.EinkommenssteuerStaat, stateIncomeTax));

            return retval;

        } catch (MissingDataException e) {
            // Without the Steuerfuss the final income tax is not stored; the error is recorded and
            // retval keeps its parts.
            addError(retval
                    , new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }

    }


    private IMethodResult<ISteuerKalkulation> einkommenssteuerStaatAfter2020(ITaxRates rates, IParameters params, IMethodResult<ISteuerKalkulation> retval, CHStaatssteuer caller) {

        // Read again because it is passed to the reduced-rate lookup below, where the older
        // variant uses the year of the rates instead.
        final int taxYear;
        try {
            taxYear = params.getSteuerjahr();
        } catch (MissingDataException e) {
            addError(retval
                    , new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }

        final NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());

        QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);

        int actualBeteiligungen = beteiligungen != null ? beteiligungen.getValue().size() : 0;
        IDividendenprivileg regeln = rates.getModuleData(Module.BL).getBeteiligungsRegeln();

        boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();
        double totalBeteiligungAmount = 0;

        // Same qualifying sum as the older variant; here the total is not capped at taxable
        // income.
        if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
            for (IQualBeteiligung bet : beteiligungen.getValue()) {
                if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln))
                    totalBeteiligungAmount += bet.getEinkommenBetrag();
            }
        }

        AmountParameter paramSteuerbaresEinkommen = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        double steuerbaresEinkommen = positiveAmount(paramSteuerbaresEinkommen.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, params, null);

        double kinderAbzugReductionRate = 1;

        AmountParameter paramSatzbestimmendesEinkommen = params.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
        double satzbestimmendesEinkommen = paramSatzbestimmendesEinkommen.getValue();

        // Tariff block as in the older variant, but qualifying participations lower the incomes
        // before the rate lookup instead of being taxed as separate parts.
        if (satzbestimmendesEinkommen > 0.0) {

            //Für die Berechnung dieses Tarifs sind der Zivilstand und die Zahl der Kinder relevant.

            TarifSplittingType tst = calc.getTarifSplittingType(params, retval.getWarnings());

            boolean isFamily = (tst == TarifSplittingType.Verheiratete);

            int childrenCount = 0;

            // Child count follows the older variant: an explicit factor overrides counted children
            // and a parent factor is added.
            try {
                NumberParameter factorParam = params.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);

                if (factorParam == null)
                    childrenCount = calc.getAnzahlKinder(params, retval.getWarnings());
                else
                    childrenCount = factorParam.getValue() == null ? 0 : factorParam.getValue().intValue();

                NumberParameter factor2Param = params.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);

                if (factor2Param != null) {
                    childrenCount += factor2Param.getValue();
                }
            } catch (TaxCalculationException e) {
                addWarning(retval
                        , new CalculationError(getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.children.count", getLocale()));

            }

            //wenn das steuerbare eink. kleiner als der satzbestimmende ist, wird der kinder abzug entsprechend gekürzt

            kinderAbzugReductionRate = Math.min(1, steuerbaresEinkommen / satzbestimmendesEinkommen);


            // The reduction rate above is fixed before the participation deduction, so that
            // deduction does not change the child-deduction scaling.
            IBLParameters blCalculator = rates.getBLParameters();

            if (blCalculator == null) {

                addError(retval
                        , new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat", "std.incometax.missing.bl.calculator", getLocale(), rates.getSteuerjahr()));
                return retval;

            }


            //--- beteiligungen deduction

            if (haveBeteiligungen && totalBeteiligungAmount > 0 && beteiligungen != null && beteiligungen.getValue().size() > 0) {

                // Tells whether the participation deduction is already inside the entered income;
                // when it is, the incomes are left as entered.
                BooleanParameter beteiligungenDeducted = params.get(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, BooleanParameter.class);

                // A missing flag is warned about, taken as false and added to params so later
                // reads see the same value.
                if (beteiligungenDeducted == null) {
                    addWarning(retval
                            , new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "beteiligungsabzug.in.einkommen.staat.param.missing", getLocale()));

                    beteiligungenDeducted = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);

                    params.add(beteiligungenDeducted);
                }


                double totalReduktion = 0;

                // Only when the deduction is not yet in the income is it computed and subtracted
                // here, so it is taken off just once.
                if (beteiligungenDeducted.getValue() == false) {


                    if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
                        for (IQualBeteiligung bet : beteiligungen.getValue()) {

                            if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {

                                double beteiligungBetrag = bet.getEinkommenBetrag();

                                // Reduced factor for this participation; the taxable share is
                                // amount × factor and the rest is the deduction. Example: 10000 at
                                // factor 0.6 is taxable 6000, deduction 4000.
                                double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, Module.BL, taxYear);

                                double steuerbaresBeteiligungBetrag = beteiligungBetrag * satz;

                                //Die Differenz zum steuerbaren Teil ist der "Beteiligungsabzug"
                                double reduktion = beteiligungBetrag - steuerbaresBeteiligungBetrag;
                                totalReduktion += reduktion;

                                // Recorded as a negative base with zero rate and zero amount, so
                                // the part shows the deduction without adding tax.
                                getResult(retval)
                                        .addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen
                                                , -reduktion
                                                , 0, 0
                                        ));
                            }
                        }
                    }


                    //Der "Beteiligungsabzug" (mit dem satzreduzierenden Effekt) wird auf dem steuerbaren Einkommen vor Splitting angewendet

                    steuerbaresEinkommen -= totalReduktion;
                    // Lowering the rate-defining income too gives the deduction its rate-reducing
                    // effect; resetting the qualifying total to 0 then makes the whole reduced
                    // income taxable at the normal rate below.
                    satzbestimmendesEinkommen -= totalReduktion;
                    totalBeteiligungAmount = 0;
                }
            }

            //Satzbestimmender Betrag unter Berücksichtigung von Familiensplitting und Kinderzahl

            double rateDefiningIncome = blCalculator.getEffectiveSatzbestimmendesEinkommen(satzbestimmendesEinkommen, isFamily, childrenCount);

            params.add(new AmountParameter(Gp.SatzBestimmendesEinkommenBeiSplitting, rateDefiningIncome));

            //Der ermittelte satzbestimmende Betrag ist im entsprechenden Tarif einzusetzen.

            double normalTaxRates = blCalculator.getSteuersatz(rateDefiningIncome, steuerbaresEinkommen);


            // When the deduction was applied the qualifying total is 0 and the whole reduced
            // income is the base; otherwise the qualifying total is still subtracted, and this
            // variant adds no separate participation parts.
            double tmp = steuerbaresEinkommen - totalBeteiligungAmount;

            double betrag = Round.round05(tmp * normalTaxRates);

            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, tmp, normalTaxRates, betrag));

            //Kinderabzug pro gewichtetem Kind als Ermässigung auf der einfachen Steuer

            double weightedChildrenCount = 0;

            try {
                weightedChildrenCount = calc.getKinderAbzugFaktorKantonal(params, retval.getWarnings());

            } catch (TaxCalculationException e) {
                addWarning(retval
                        , new CalculationError(getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.weighted.children.count", getLocale()));

            }

            // Child deduction follows the same scaling and clamping as the older variant.
            if (weightedChildrenCount > 0) {

                double totalTaxAmountWithoutReduction = retval.getResult().getTotalSteuerBetrag();

                double reductionProChild = blCalculator.getKinderAbzug();

                //Ist das steuerbare Einkommen kleiner als das satzbestimmende, wird auch der Kinderabzug entsprechend reduziert

                double totalReduction = Round.round05(reductionProChild * weightedChildrenCount * kinderAbzugReductionRate);

                //die Reduktion darf die Steuer vor dieser Reduktion nicht ins negative führen
                double totalTaxAmount = totalReduction + totalTaxAmountWithoutReduction;

                if (totalTaxAmount < 0.0)
                    totalReduction -= totalTaxAmount;

                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug, reductionProChild, weightedChildrenCount, totalReduction));

            }

        } //satzbestimmendesEinkommen > 0.0


        // As in the older variant, the simple tax is stored before the Steuerfuss lookup.
        params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));

        //- Zum Schluss wird die einfache Einkommenssteuer mit dem kantonalen Steuerfuss multipliziert.

        try {
            double steuerfuss = caller.getKantonalSteuerfuss(params, retval.getWarnings());

            double stateIncomeTax = caller.roundStaatssteuer(retval.getResult().getTotalSteuerBetrag() * steuerfuss, Module.BL);

            params.add(new AmountParameter(Gp.EinkommenssteuerStaat, stateIncomeTax));

            return retval;

        } catch (MissingDataException e) {
            addError(retval
                    , new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }

    }


    /**
     * Computes simple wealth tax from the BL wealth base tariff and then the state wealth tax;
     * qualifying participations are taxed as separate parts at the tariff rate times the reduced
     * wealth factor.
     */
    public IMethodResult<ISteuerKalkulation> vermoegenssteuerStaat(ITaxRates rates, IParameters params, MethodResult<ISteuerKalkulation> retval, CHStaatssteuer caller) {

        QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
        int actualBeteiligungen = beteiligungen != null ? beteiligungen.getValue().size() : 0;

        IDividendenprivileg regeln = rates.getModuleData(Module.BL).getBeteiligungsRegeln();
        // Uses the wealth support flag and wealth amounts of the rules, independent of the income
        // settings.
        boolean haveBeteiligungen = regeln.isUnterstuetztVermoegen();
        double totalBeteiligungAmount = 0;

        if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
            for (IQualBeteiligung bet : beteiligungen.getValue()) {
                if (BeteiligungUtils.isQualifiziertVermoegen(bet, regeln))
                    totalBeteiligungAmount += bet.getVermoegenBetrag();
            }
        }


        AmountParameter steuerbaresVermoegen = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);

        // Caps the qualifying total at taxable wealth; Math.max(0, …) keeps a negative taxable
        // wealth from producing a negative cap.
        if (steuerbaresVermoegen.getValue() < totalBeteiligungAmount) {
            addWarning(retval
                    , new WrongDataWarning(getClass().getName() + ".stateWealthTax", "std.too.much.beteiligungs", getLocale(), steuerbaresVermoegen.getValue(), totalBeteiligungAmount));
            totalBeteiligungAmount = Math.max(0, steuerbaresVermoegen.getValue());
        }

        double steuerbaresVermoegenAmount = positiveAmount(steuerbaresVermoegen.getValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, params, retval.getWarnings());

        AmountParameter satzbestimmendesVermoegen = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);

        // The tariff is looked up with rate-defining wealth while the tax base is taxable wealth;
        // with non-positive rate-defining wealth no part is added.
        if (satzbestimmendesVermoegen.getValue() > 0.0) {

            double betrag = 0;
            double satz = 0;


            Tarif tarif = Tarif.VermoegenGrundtarif;

            ITarif tarifData = rates.getModuleData(Module.BL).getTarif(tarif);

            // Without tariff data only a warning is added and the simple tax stays at what retval
            // already holds.
            if (tarifData != null) {

                int daysInYear = rates.getTageimJahr(Module.BL, Berechnungsart.NP);
                double multiplier = 1;

                IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);

                // A missing day count is warned about, defaults to the full year and is stored in
                // params.
                if (anzahlTageSteuerpflicht == null) {

                    addWarning(retval
                            , new MissingDataWarning(getClass().getName() + ".vermoegenssteuerStaat", "std.missing.taxable.days.count", getLocale()));

                    anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, daysInYear);
                    params.add(anzahlTageSteuerpflicht);
                }

                // Only a shorter period reduces the rate; a count at or above the days of the year
                // keeps multiplier 1. Example: 146 of 365 days gives 0.4.
                if (anzahlTageSteuerpflicht.getValue() < daysInYear) {
                    multiplier = (double) anzahlTageSteuerpflicht.getValue() / (double) daysInYear;
                }

                //Bei unterjähriger Steuerpflicht wird der Satz im Verhältnis der steuerpflichtigen Tage zum ganzen Jahr reduziert.

                List<TarifItem> tt = tarifData.getTarifTabelle();

                boolean caclulated = false;

                // Scans from the second item for the first bracket whose base exceeds the
                // rate-defining wealth, then uses the previous item: its tax amount plus its
                // percent for each full 1000 above its base. Example: base 100000, percent 0.01,
                // amount 2.0 and wealth 125500 give 25 × 0.01 + 2.0 = 2.25.
                for (int i = 1; i < tt.size(); i++) {

                    TarifItem ti = tt.get(i);
                    TarifItem previousItem = tt.get(i - 1);

                    if (satzbestimmendesVermoegen.getValue() < ti.getBasisBetrag()) {

                        satz = Math.max(0, Math.floor((satzbestimmendesVermoegen.getValue() - previousItem.getBasisBetrag()) / 1000) * previousItem.getProzent() + previousItem.getSteuerBetrag());
                        caclulated = true;
                        break;
                    }
                }

                // Wealth at or above the last base, or a table of one item, takes the last item's
                // amount as the rate; the table must not be empty.
                if (!caclulated) {
                    //sonst last
                    TarifItem last = tt.get(tt.size() - 1);
                    satz = last.getSteuerBetrag();
                }

                // The day-count reduction is applied to the rate, not the base, before trimming.
                satz = Round.trimPercent(satz * multiplier);

                //für QBet. gilt es dann
                //die multiplied satz

                double tmp = steuerbaresVermoegenAmount - totalBeteiligungAmount;
                // Only the non-qualifying wealth is taxed at the full rate.
                betrag = Round.round05(tmp * satz);

                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, tmp, satz, betrag));


                // Each qualifying participation takes at most what remains of the capped total, in
                // list order, and is taxed at the tariff rate times one reduced wealth factor
                // shared by all participations, unlike the per-participation factor on the income
                // side.
                if (totalBeteiligungAmount > 0 && beteiligungen != null && beteiligungen.getValue().size() > 0 && haveBeteiligungen) {

                    double beteiligungSum = 0;

                    for (IQualBeteiligung bet : beteiligungen.getValue()) {

                        if (BeteiligungUtils.isQualifiziertVermoegen(bet, regeln)) {
                            double beteiligung = bet.getVermoegenBetrag();
                            beteiligung = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligung);
                            beteiligungSum += beteiligung;

                            double betRate = regeln.reduzierteSatzVermoegen();
                            double beteiligungsatz = Round.trimPercent(satz * betRate);
                            double beteiligungssteuer = Round.round05(beteiligung * beteiligungsatz);
                            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung, beteiligung, beteiligungsatz, beteiligungssteuer));

                        }
                    }
                }
            } else {
                addWarning(retval
                        , new MissingDataWarning(getClass().getName() + ".vermoegenssteuerStaat", "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), Module.BL.toString()));

            }
        }


        // Stored before the Steuerfuss lookup, so it is present even when that lookup fails.
        params.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));

        //- Zum Schluss wird die einfache Vermögenssteuer mit dem kantonalen Steuerfuss multipliziert.

        try {
            double steuerfuss = caller.getKantonalSteuerfuss(params, retval.getWarnings());

            double stateWealthTax = caller.roundStaatssteuer(retval.getResult().getTotalSteuerBetrag() * steuerfuss, Module.BL);

            params.add(new AmountParameter(Gp.VermoegenssteuerStaat, stateWealthTax));

            return retval;
        } catch (MissingDataException e) {
            // On a missing Steuerfuss the final wealth tax is not stored in params.
            addError(retval
                    , new MissingDataWarning(getClass().getName() + ".vermoegenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));

            return retval;
        }

    }


}
