/*
 * Returns the couple amount from get_GH_AbzugEhegatten in the module constants, passed through the
 * inherited reduceByTaxDays, but only when the hasPartner argument is true. The constants lookup
 * and the reduction use the same globals bridge and optional canton code.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTaxExemptCouple extends AbstractTaxRatesFunction
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxExemptCouple.class);
	
	public static final String NAME = "taxExemptCouple";
	
	@Override
	public String getFunctionName()
	{
		return "taxExemptCouple";
	}

	@Override
	public String usage()
	{
		return getFunctionName() + "(globalsInterface, hasPartner [, cantonCode])";
	}

	@Override
	protected final Object evalImpl( IDataContext dataContext )
	{
		final Boolean hasPartner = (Boolean) getParam( 1 ).eval( dataContext );
		// Boolean.TRUE.equals treats both false and null as no partner, and those cases return
		// null without building the globals bridge.
		if (Boolean.TRUE.equals( hasPartner ))
		{
			final IUtcTaxGlobalsNp globals = createGlobalsBridge( dataContext );
			final String optionalCantonCode = getParamCount() >= 3 ? (String) getParam( 2 ).eval( dataContext ) : null;
			// getDeductionValue picks constants for the globals and canton, so a different canton
			// code can change the amount before reduceByTaxDays applies that same canton.
			return reduceByTaxDays( getDeductionValue( globals, optionalCantonCode ), globals, optionalCantonCode ); 
		}
		else
		{
			return null;
		}
	}

	private BigDecimal getDeductionValue( final IUtcTaxGlobalsNp globals, final String optionalCantonCode )
	{
		final IModuleConstantsNp constants = getConstants( globals, optionalCantonCode );
		return new BigDecimal( constants.get_GH_AbzugEhegatten() );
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
