/*
 * Appends cantonal parts to a result the caller passes in: a property tax at one per mille of the
 * assessed value with a floor of 5, and a fixed minimum tax for capital companies or cooperatives.
 * The minimum tax starts in 2019 and is waived in the first years after founding.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.tools.Round;

import java.util.Calendar;
import java.util.Locale;

/**
 * Graubuenden
 */
public class GRTaxesJP extends AbstractJPSteuerKalkulator
{

	public GRTaxesJP(ITaxDataProvider taxDataProvider, Locale locale)
	{
		super(taxDataProvider, locale);
		
	}

	/**
	 * Grundstuecksteuer
	 */
	public MethodResult<ISteuerKalkulation> grundstueckSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params)
	{
		double grundstueckBewertung = getGrundstueckBewertung(retval, params);
		// A zero or negative property value adds no part.
		if(grundstueckBewertung > 0)
		{
			double satz = 1.0 / 1000.0;
			double steuerBetrag = Round.round05(grundstueckBewertung * satz);
			// The floor lifts small amounts. For example, a value of 3000 gives 3.00, raised to 5,
			// while 20000 gives 20.
			steuerBetrag = Math.max(steuerBetrag, 5.0);
			
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Grundstuecksteuer, grundstueckBewertung, satz, steuerBetrag));
		}
	
		return retval;
	}
	
	public MethodResult<ISteuerKalkulation> minimalSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params)
	{
		
		Betriebstyp bt = getBetriebsTyp(retval, params);
		// Other business types get no minimum tax, and the result is returned unchanged.
		if(bt != Betriebstyp.KapitalgesellschaftOderGenossenschaft)
		{
			return retval;
		}
		
		int taxYear;
		try
		{
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".minimalSteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		
		// Before 2019 no minimum tax part is added.
		if(taxYear >= 2019)
		{
			DateParameter gruendungsDatum = params.get(Gp.Gruendungsdatum, DateParameter.class);
			
			double minimalsteuer = 200;
			
			// Without a founding date, the minimum is charged as if the company were established.
			if(gruendungsDatum != null && gruendungsDatum.getValue() != null)
			{
				Calendar cal = Calendar.getInstance();
				cal.setTime(gruendungsDatum.getValue());
				
				// In den ersten Geschaeftsjahren nach der Gruendung ist keine Minimalsteuer geschuldet
				
				if(cal.get(Calendar.YEAR) <= taxYear - 4)
				{
					// Only the founding year counts, not the full date. For tax year 2021,
					// founding in 2017 gives 2017 ≤ 2017 and the tax is charged, while founding in
					// 2018 gives none.
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, minimalsteuer, 1, minimalsteuer));
				}
				
			}else
			{
				// Nimm mal an dass man nicht neu ist
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, minimalsteuer, 1, minimalsteuer));				
			}
			
			
		}
		
		return retval;
	}
	
	

}
