/*
 * Combines a political-donations amount with a maximum taken from the module constants through
 * get_ZW_Parteien_Max_Abzug, using BigMathUtils.amin. evalImpl reads the amount, builds a globals
 * bridge, takes the couple flag from it and optionally evaluates a canton code, and getMaxValue
 * turns these into the maximum. isRelevantInterfaceEvent asks for re-evaluation when the POLITICAL
 * donation item or the IsCouple global changes.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPoliticalDonations extends AbstractTaxRatesFunction
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncPoliticalDonations.class);


	public static final String NAME = "politicalDonations";


	@Override
	public String getFunctionName()
	{
		return "politicalDonations";
	}


	@Override
	public String usage()
	{
		return getFunctionName() + "(globalsInterface, politicalDonations [, cantonCode])";
	}


	@Override
	protected final Object evalImpl( final IDataContext p_dataContext )
	{
		final BigDecimal value = (BigDecimal) getParam( 1 ).eval( p_dataContext );
		// A null amount returns null before any globals or constants are touched, so an absent
		// input stays absent.
		if (value == null)
		{
			return null;
		}
		final IUtcTaxGlobalsNp globals = createGlobalsBridge( p_dataContext );
		final boolean hasPartner = globals.isCouple();
		// The canton code is evaluated only when a third argument was supplied; otherwise null
		// reaches getConstants as the canton.
		final String optionalCantonCode = getParamCount() >= 3 ? (String) getParam( 2 ).eval( p_dataContext ) : null;

		// hasPartner selects which maximum get_ZW_Parteien_Max_Abzug returns, so a change of
		// IsCouple changes the result, which is why isRelevantInterfaceEvent reacts to it.
		final BigDecimal max = getMaxValue( globals, optionalCantonCode, hasPartner );
		return BigMathUtils.amin( value, max );
	}


	@Override
	protected boolean isRelevantInterfaceEvent( final IDataContext p_dataContext,
		final InterfaceEvent p_interfaceEvent )
	{
		IUtcId id = getUtcId( p_interfaceEvent.getInterfaceName(), p_interfaceEvent.getItemName() );
		// Events from donationsIntf are decided here alone: only the POLITICAL item counts, and
		// other donation items never reach the superclass check.
		if ("donationsIntf".equals( p_interfaceEvent.getInterfaceName() ))
			return id == IUtcDonations.DonationsId.POLITICAL;

		if (id instanceof IUtcTaxGlobalsNp.GlobalsId)
		{
			switch ((IUtcTaxGlobalsNp.GlobalsId) id)
			{
				// IsCouple feeds hasPartner and so the maximum, hence it is relevant; any other
				// globals id is left to the superclass.
				case IsCouple:
					return true;
				default:
					return super.isRelevantInterfaceEvent( p_dataContext, p_interfaceEvent );
			}
		}
		return super.isRelevantInterfaceEvent( p_dataContext, p_interfaceEvent );
	}


	private BigDecimal getMaxValue( final IUtcTaxGlobalsNp globals, final String optionalCantonCode,
		final boolean hasPartner )
	{
		// The constants depend on the globals and the optional canton code, so the same amount can
		// meet a different maximum per canton.
		final IModuleConstantsNp constants = getConstants( globals, optionalCantonCode );
		return new BigDecimal( constants.get_ZW_Parteien_Max_Abzug( hasPartner ) );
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
