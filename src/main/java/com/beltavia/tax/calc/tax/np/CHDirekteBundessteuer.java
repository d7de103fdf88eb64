/*
 * Computes the federal direct tax (Direkte Bundessteuer) for natural persons from the parameter
 * set and returns it as a SteuerKalkulation with a base part and an optional negative reduction
 * part. direkteBundessteuer reads the tax year and the federal incomes. It calls getTarif, which
 * uses isFamilienTarif, to choose between the basic and the family tariff. It then applies the
 * tariff's average rate, deducts the per-child reduction from NPSteuerrechner and drops totals
 * below the minimum. Every step reads from and writes into the shared IParameters: the tariff id,
 * a defaulted civil status and the final total are all stored back there for later calculators.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * Direkte Bundessteuer of natural persons: the federal tariff gives the tax for the
 * rate-defining income, its average rate is applied to the taxable income (both floored to whole
 * hundreds), and the reduction for children and supported persons is taken off the tax.
 */
public class CHDirekteBundessteuer
    extends AbstractSteuerKalkulator
{
    public CHDirekteBundessteuer(ITaxDataProvider taxDataProvider)
    {
        super(taxDataProvider);
    }

    public CHDirekteBundessteuer(ITaxDataProvider taxDataProvider, Locale locale)
    {
        super(taxDataProvider, locale);
    }

    /**
     * Federal income tax. On success the total is stored as Gp.EinkommenssteuerBund.
     */
    public IMethodResult<ISteuerKalkulation> direkteBundessteuer(final IParameters params)
    {
        // The result starts with an empty SteuerKalkulation, so every early return below hands
        // back a calculation with no parts, carrying the error recorded by addError.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        int taxYear;
        try
        {
            params.getModule();
            taxYear = params.getSteuerjahr();
        }
        catch (MissingDataException e)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer", "std.parameter.missing",
                getLocale(), e.getParameter().toString()));
            return retval;
        }
        // Tax rates are loaded per tax year; a year without data ends the calculation with a
        // warning that names the year.
        ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer", "std.taxrates.missing.year",
                getLocale(), taxYear));
            return retval;
        }
        AmountParameter taxableParam = params.get(Gp.SteuerbaresEinkommenBund, AmountParameter.class);
        if (taxableParam == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer", "std.parameter.missing",
                getLocale(), Gp.SteuerbaresEinkommenBund.toString()));
            return retval;
        }
        // Without a rate-defining income the taxable income defines the rate.
        AmountParameter rateParam = params.get(Gp.SatzbestimmendesEinkommenBund, AmountParameter.class);
        // Both incomes are floored to whole hundreds, e.g. 45,678 becomes 45,600.
        double taxableIncome = roundEinkommen(taxableParam.getValue());
        double rateDefiningIncome = rateParam == null ? taxableIncome : roundEinkommen(rateParam.getValue());

        IMethodResult<Tarif> tarifResult = getTarif(params);
        // Tariff warnings, such as a defaulted civil status, are merged before the success check,
        // so the caller sees them on failure as well.
        retval.getWarnings().add(tarifResult.getWarnings());
        if (!tarifResult.isSucceeded())
        {
            addError(retval, new CalculationError(getClass().getName() + ".direkteBundessteuer", "std.error.calculating.tariff",
                getLocale()));
            return retval;
        }
        Tarif tarif = tarifResult.getResult();
        ITarif tarifData = rates.getFederalTarif().getTarif(tarif);
        if (tarifData == null)
        {
            addError(retval, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer",
                "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), "CH"));
            return retval;
        }

        double satz = 0.0;
        // Both incomes must be positive: a zero rate-defining income would divide by zero, and a
        // zero taxable income keeps the rate at 0 so the part shows no rate.
        if (rateDefiningIncome > 0.0 && taxableIncome > 0.0)
        {
            // Average rate of the tariff, e.g. a tariff tax of 2,000 on a rate-defining income of
            // 80,000 gives 0.025, so a taxable income of 50,000 is taxed at 1,250.
            satz = tarifData.getSteuerbetrag(rateDefiningIncome) / rateDefiningIncome;
        }
        double betrag = roundEinkommenssteuer(taxableIncome * satz);
        // The base part is added even when the amount is 0, so the result always shows the taxable
        // income.
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerBund, taxableIncome, satz, betrag));

        if (betrag > 0.0)
        {
            try
            {
                NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
                // Warnings from counting children go straight into this result; a null factor is
                // treated as no children.
                Double kinder = calc.getElternTarifAbzugFaktor(params, retval.getWarnings());
                // The reduction per child and supported person (Art. 36 Abs. 2bis DBG) is the
                // year's parents' tariff deduction; it never makes the tax negative.
                double abzug = Math.min(betrag, roundEinkommenssteuer((kinder == null ? 0.0 : kinder)
                    * rates.getFederalConstantsNp().get_ElterntarifAbzug()));
                if (abzug > 0.0)
                {
                    // The reduction part uses the tax as its base and its share as the rate, e.g.
                    // a tax of 1,250 and a reduction of 500 give a rate of 0.4 and an amount of
                    // -500.
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KinderabzugEinkommenssteuerBund, betrag,
                        abzug / betrag, -abzug));
                }
            }
            catch (TaxCalculationException e)
            {
                // The base part already added stays in the result, but the status becomes error
                // and no total is written into params.
                setStatusError(retval);
                return retval;
            }
        }
        // A tax under 25 francs, after that reduction, is not levied (Art. 36 Abs. 3 DBG).
        double total = retval.getResult().getTotalSteuerBetrag();
        // The check runs on the total after the reduction, e.g. 1,250 minus 1,240 is 10, so the
        // whole result is replaced by a single zero-amount base part and the reduction part
        // disappears.
        if (total > 0.0 && total < 25.0)
        {
            retval.setResult(new SteuerKalkulation());
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerBund, taxableIncome, satz, 0.0));
        }
        // Written after the minimum check, so params holds the levied amount, which is 0 in the
        // case above.
        params.add(new AmountParameter(Gp.EinkommenssteuerBund, retval.getResult().getTotalSteuerBetrag()));
        return retval;
    }

    /**
     * The family tariff for married persons and for persons living with children, the basic tariff
     * otherwise. The tariff id is stored as Gp.TarifBundessteuer.
     */
    public IMethodResult<Tarif> getTarif(final IParameters params)
    {
        MethodResult<Tarif> retval = new MethodResult<Tarif>();
        Tarif t = isFamilienTarif(params, retval.getWarnings()) ? Tarif.EinkommenFamilientarif : Tarif.EinkommenGrundtarif;
        // The fresh result has no warnings of its own, so any warning here comes from
        // isFamilienTarif, such as a defaulted civil status or a failed child count.
        if (!retval.getWarnings().isEmpty())
        {
            retval.setStatusWarning();
        }
        retval.setResult(t);
        // Each call overwrites Gp.TarifBundessteuer, so later calculators see the tariff of the
        // most recent call.
        params.add(new IntegerParameter(Gp.TarifBundessteuer, t.getId()));
        return retval;
    }

    /**
     * Married persons and registered partners, and others with children, get the family tariff. A
     * missing civil status is stored as ledig with a warning.
     */
    public boolean isFamilienTarif(final IParameters params, final WarningsCollection warnings)
    {
        ZivilstandParameter cs = params.get(Gp.Zivilstand, ZivilstandParameter.class);
        if (cs == null)
        {
            warnings.add(new MissingDataWarning(getClass().getName() + ".isFamilienTarif", "std.taxrates.missing.civil.status",
                getLocale()));
            // The default is written back into params, so later calls find ledig and add no
            // further warning.
            cs = new ZivilstandParameter(Zivilstand.ledig);
            params.add(cs);
        }
        if (cs.getValue() == Zivilstand.verheiratet || cs.getValue() == Zivilstand.eingetragene_Partnerschaft)
        {
            return true;
        }
        try
        {
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            // Unmarried persons get the family tariff only if at least one child is counted.
            return calc.getAnzahlKinder(params, warnings) > 0;
        }
        catch (TaxCalculationException e)
        {
            // A failed child count is recorded as a warning rather than an error and falls back to
            // the basic tariff; getTarif then sets the warning status.
            warnings.add(new CalculationError(getClass().getName() + ".isFamilienTarif", "error.calculating.children.count",
                getLocale(), e.getMessage()));
            return false;
        }
    }

    /**
     * Federal tax amounts are rounded to 0.05.
     */
    public double roundEinkommenssteuer(double amount)
    {
        return Round.round05(amount);
    }

    /**
     * Income is floored to whole hundreds; a negative income counts as 0.
     */
    private double roundEinkommen(double amount)
    {
        // Dividing by 100, flooring and multiplying back keeps whole hundreds, e.g. 45,678 becomes
        // 45,600; a negative result such as -300 is raised to 0.
        return Math.max(0.0, Round.floorAmount(amount / 100.0) * 100.0);
    }
}
