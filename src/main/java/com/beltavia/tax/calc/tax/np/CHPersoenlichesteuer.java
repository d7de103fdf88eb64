/*
 * Computes the personal tax and stores the total as Gp.PersoenlicheSteuer. persouenlicheSteuer
 * reads the canton's fixed amount and hands it to addTeil once for each of the up to two taxpayers
 * in the personal data; addTeil adds one part per taxpayer who is present and not exempt.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * Personal (head) tax: the canton's fixed amount for each taxpayer not exempted from it.
 */
public class CHPersoenlichesteuer
	extends AbstractSteuerKalkulator
{
	public CHPersoenlichesteuer(ITaxDataProvider taxDataProvider)
	{
		super(taxDataProvider);
	}

	public CHPersoenlichesteuer(ITaxDataProvider taxDataProvider, Locale locale)
	{
		super(taxDataProvider, locale);
	}

	/**
	 * On success the total is stored as Gp.PersoenlicheSteuer.
	 */
	public IMethodResult<ISteuerKalkulation> persouenlicheSteuer(IParameters params)
	{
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
			addError(retval, new MissingDataWarning(getClass().getName() + ".persouenlicheSteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
		if (rates == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".persouenlicheSteuer", "std.taxrates.missing.year", getLocale(), taxYear));
			return retval;
		}
		PersoenlicheDatenParameter pdata = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
		if (pdata == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".persouenlicheSteuer", "std.parameter.missing", getLocale(), Gp.PersoenlicheDaten.toString()));
			return retval;
		}
		// The amount depends only on the canton; if it is 0 or less, no parts are added and a
		// total of 0 is stored.
		double betrag = rates.getPersonalsteuerBetrag(kanton);
		if (betrag > 0.0)
		{
			// Each taxpayer pays the full amount, e.g. two taxpayers who are not exempt and an
			// amount of 50 give a total of 100.
			addTeil(retval, pdata.getValue().getSteuerpflichtige1(), betrag);
			addTeil(retval, pdata.getValue().getSteuerpflichtige2(), betrag);
		}
		params.add(new AmountParameter(Gp.PersoenlicheSteuer, retval.getResult().getTotalSteuerBetrag()));
		return retval;
	}

	private void addTeil(MethodResult<ISteuerKalkulation> retval, ISteuerpflichtige person, double betrag)
	{
		// A missing second taxpayer is skipped, and only an exemption flag that is exactly TRUE
		// exempts; a null flag counts as liable.
		if (person != null && !Boolean.TRUE.equals(person.getPersonalTaxExempt()))
		{
			// The part uses the amount as its base with a rate of 1.0, so the base equals the tax.
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Personalsteuer, betrag, 1.0, betrag));
		}
	}
}
