/*
 * Computes the NE tax on a simple lottery gain as one SteuerKalkulationTeil. It reads the gain and
 * an optional net flag from the parameters, may deduct a flat 5%, taxes the result at 10%, and
 * reports the gain, the effective rate and the tax. It returns null whenever no tax part applies.
 */
package com.beltavia.tax.calc.tax.np.module;

import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;

public class NETaxes extends AbstractSteuerKalkulator {
	/**
	* Constructor.
	* @param taxDataProvider Provider for the tax data.
	* @param locale Locale for error/warning messages.
	*/
	public NETaxes(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}
	
	/**
	 * Simple lottery gains in NE: a gain above 4000.- is taxed at 10%, by default after a flat deduction of 5%.
	 */
	public SteuerKalkulationTeil calculateSimpleLotteryTax(IParameters params)
	{
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		
		retval.setResult(new SteuerKalkulation());
		AmountParameter gamblingIncomeParam = params.get(Gp.SpielGewinnBetrag, AmountParameter.class);
		if(null != gamblingIncomeParam)
		{
			double gamblingIncome = gamblingIncomeParam.getValue();
			if(gamblingIncome > 0){
				// no tax if lower or equal 4000.-
				if(gamblingIncome <= 4000){
					// A gain of exactly 4000 also returns null. The threshold is checked against
					// the raw gain, before any deduction.
					return null;
				}
				
				// If the income is net, no 5% deduction
				BooleanParameter netLotteryIncome = params.get(Gp.SpielGewinnBetragIstNetto, BooleanParameter.class);
				// A missing flag counts as a gross amount. So the 5% deduction applies unless the
				// flag is present with a value other than FALSE.
				boolean flatDeduction = (netLotteryIncome == null) || Boolean.FALSE.equals(netLotteryIncome.getValue());
				
				double taxableIncome;
				if(flatDeduction){
					taxableIncome = Round.round05(gamblingIncome * 0.95);
				}else{
					taxableIncome = Round.round05(gamblingIncome);
				}
				
				double rate = 0.10;
				double gamblingTax = Round.round05(taxableIncome * rate);
				// With the deduction, the rate is the tax over the full gain. For example, a gain
				// of 10000 gives a taxable amount of 9500, a tax of 950 and an effective rate of
				// 0.095, passed through Round.trimPercent. Without the deduction, the nominal 0.10
				// is reported.
				double effectiveRate = flatDeduction ? Round.trimPercent(gamblingTax / gamblingIncome) : rate;
				
				return new SteuerKalkulationTeil(
						Cpid.StaatsEinkommenssteuerAufLotterieGewinn,
						gamblingIncome,
						effectiveRate,
						gamblingTax
						);
			}
		}
		
		return null;
	}
	
}
