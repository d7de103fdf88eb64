/*
 * Rounds a taxable amount by a rule chosen from the module type read through the globals bridge,
 * then passes the rounded value with zero to BigMathUtils.amax. The switch in evalImpl has three
 * branches, and isRelevantInterfaceEvent restricts re-evaluation to TaxYear and ModuleType
 * changes.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncRoundTaxableIncome extends AbstractBridgeFunction
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncRoundTaxableIncome.class);
	
	public static final String NAME = "roundTaxableIncome";
	
	@Override
	public String getFunctionName()
	{
		return "roundTaxableIncome";
	}

	@Override
	public String usage()
	{
		return getFunctionName() + "(globals, amount [, canton])";
	}

	@Override
	protected final Object evalImpl( IDataContext p_dataContext )
	{
		IUtcTaxGlobalsNp globals = createGlobalsBridge( p_dataContext );
		BigDecimal amount = (BigDecimal) getParam( 1 ).eval( p_dataContext );
		BigDecimal result = null; 
		// A null module type skips the switch entirely, leaving result null for amax.
		ModuleType moduleType = getModuleType( globals, p_dataContext );
		if (moduleType != null) {
			switch (moduleType)
			{
			// Unlike FuncRoundRateDeterminingIncome, NW is not in this list, so here NW reaches
			// the default HALF_UP branch.
			case UR:
			case SZ:
			case OW:
			case GL:
			case ZG:
			case NE:
			case TI:
			case VD:
			case AR:
			case SH:
			case ZH:
			case BE:
			case LU:
			case BS:
			case SG:
			case TG:
			case FR:
			case JU:
			case CH:
			case CH_BE:
				result = BigMathUtils.round( amount, RoundingMode.FLOOR, BigMathUtils.OneHundred );
				break;
			// GR gets FLOOR with no third argument passed to round.
			case GR:
				result = BigMathUtils.round( amount, RoundingMode.FLOOR, null );
				break;
			// Any remaining module type, NW among them, uses HALF_UP with
			// BigMathUtils.DotZeroFive.
			default:
				result = BigMathUtils.round( amount, RoundingMode.HALF_UP, BigMathUtils.DotZeroFive );
				break;
			}
		}
		return BigMathUtils.amax( result, BigDecimal.ZERO );
	}
	
	@Override
	protected boolean isRelevantInterfaceEvent( final IDataContext p_dataContext, final InterfaceEvent p_interfaceEvent )
	{ 
	   IUtcId id = getUtcId( p_interfaceEvent.getInterfaceName(), p_interfaceEvent.getItemName());
	   // Events outside GlobalsId, and globals other than TaxYear and ModuleType, return false;
	   // the superclass check is never consulted.
	   if (id instanceof IUtcTaxGlobalsNp.GlobalsId) 
	   {
		   switch((IUtcTaxGlobalsNp.GlobalsId) id) 
		   {
		   case TaxYear:
		   case ModuleType:
			   return true;
		   default:
			   break;
		   }
		   return false;
	   }
	   else {
		   return false;
	   }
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
