/*
 * Chooses the GE calculator by tax year: 2020 and later get GETaxesJP2020, earlier years
 * GETaxesJP, and the two-argument overload uses the JVM default locale.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;

/**
 * GE - chooses the calculator dependent upon the tax year
 */
public class GETaxesJPFactory
{
	
	public static GETaxesJP getGECalculator(int taxYear, ITaxDataProvider taxDataProvider)
	{
		return getGECalculator(taxYear, taxDataProvider, Locale.getDefault());
	}
	public static GETaxesJP getGECalculator(int taxYear, ITaxDataProvider taxDataProvider, Locale locale)
	{
	
		if(taxYear >= 2020)
		{
			return new GETaxesJP2020(taxDataProvider, locale);
		}else
		{
			return new GETaxesJP(taxDataProvider, locale);
		}	
		
	}
}
