/*
 * Scales a value to the tax period by handing it, the globals bridge and an optional canton code
 * to the inherited reduceByTaxDays. A null value yields null without building the globals bridge.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncReduceToTaxPeriod extends AbstractTaxRatesFunction
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncReduceToTaxPeriod.class);
	
	public static final String NAME = "reduceToTaxPeriod";
	
	@Override
	public String getFunctionName()
	{
		return "reduceToTaxPeriod";
	}

	@Override
	public String usage()
	{
		return getFunctionName() + "(globals, value [, canton])";
	}

	@Override
	protected final Object evalImpl( IDataContext p_dataContext )
	{
		final BigDecimal value = (BigDecimal) getParam( 1 ).eval( p_dataContext );
		if (value == null)
		{
			return null;
		}
		final IUtcTaxGlobalsNp globals = createGlobalsBridge( p_dataContext );
		String optionalCantonCode = null;
		// A count above two means the optional third argument is present; without it, null is
		// passed to reduceByTaxDays as the canton code.
		if (getParamCount() > 2) 
		{
			optionalCantonCode = (String) getParam( 2 ).eval( p_dataContext );
		}
		return reduceByTaxDays( value, globals, optionalCantonCode );
	}

	@Override
	protected int getMandatoryParams()
	{
		return 2;
	}

	@Override
	protected int getMaxParams()
	{
		return 3;
	}
}
