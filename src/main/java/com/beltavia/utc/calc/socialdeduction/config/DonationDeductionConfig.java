/*
 * Answers donation limits for one set of module constants, which it receives from
 * AbstractSocialConfig. Political limits come from the constants. The other values are fixed
 * amounts and rates, chosen by whether the set is federal (isBund) and by its module, with null
 * where the module has no value.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.socialdeduction.api.IDonationDeductionConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DonationDeductionConfig implements IDonationDeductionConfig
{
	private static final Logger LOGGER = LoggerFactory.getLogger(DonationDeductionConfig.class);
	
	/**
	 * Shared constants returned as they are; BigDecimal is immutable, so callers cannot alter
	 * them.
	 */
	private static final BigDecimal PERCENT05 = new BigDecimal("0.05");
	private static final BigDecimal PERCENT10 = new BigDecimal("0.10");
	private static final BigDecimal PERCENT20 = new BigDecimal("0.20");
	private static final BigDecimal TWO_HUNDRED = new BigDecimal("200");
	private static final BigDecimal FIVE_HUNDRED = new BigDecimal("500");
	private static final BigDecimal EIGHT_THOUSAND = new BigDecimal("8000");
	
	private final IModuleConstantsNp m_constants;
	
	public DonationDeductionConfig(final IModuleConstantsNp constants)
	{
		m_constants = constants;
	}
	
	/**
	 * The federal set gets 0.20. BL and FL break out of the switch and reach the final null, JU
	 * gets 0.10, NE gets 0.05 and all other modules get 0.20.
	 */
	@Override
	public BigDecimal charityLimitRate()
	{
		if (m_constants.isBund())
		{
			return PERCENT20;
		}
		else
		{
			switch (m_constants.getModule())
			{
				case BL:
				case FL:
				{
					// Wert nicht definiert
					break;
				}
				case JU:
				{
					return PERCENT10;
				}
				case NE:
				{
					return PERCENT05;
				}
				default:
				{
					return PERCENT20;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Checks only the module and not isBund, so it returns 8000 whenever getModule() is TG.
	 */
	@Override
	public BigDecimal charityLimitBaseAmount()
	{
		if (m_constants.getModule() == Module.TG)
		{
			return EIGHT_THOUSAND;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns 100 for the federal set and for the listed modules; any other module gets null.
	 */
	@Override
	public BigDecimal charityMinExpensesAmount()
	{
		if (m_constants.isBund())
		{
			return BigMathUtils.OneHundred;
		}
		else
		{
			switch (m_constants.getModule())
			{
				case AG:
				case AI:
				case AR:
				case BE:
				case BS:
				case FR:
				case GL:
				case GR:
				case LU:
				case NE:
				case NW:
				case OW:
				case SG:
				case SH:
				case SO:
				case SZ:
				case TI:
				case UR:
				case VD:
				case ZG:
				case ZH:
				{
					return BigMathUtils.OneHundred;
				}
				default:
				{
					return null;
				}
			}
		}
	}
	
	/**
	 * The federal set always gets null; among modules, only TG has a retention of 200.
	 */
	@Override
	public BigDecimal charityRetentionAmount()
	{
		if (m_constants.isBund())
		{
			return null;
		}
		else
		{
			switch (m_constants.getModule())
			{
				case TG:
				{
					return TWO_HUNDRED;
				}
				default:
				{
					return null;
				}
			}
		}
	}
	
	/**
	 * Passes FALSE for the single limit and TRUE for the couple limit; a zero or negative constant
	 * gives null.
	 */
	@Override
	public BigDecimal politicalLimitSingle()
	{
		final double value = m_constants.get_ZW_Parteien_Max_Abzug(Boolean.FALSE);
		return (value > 0d) ? new BigDecimal(value) : null;
	}
	
	@Override
	public BigDecimal politicalLimitCouple()
	{
		final double value = m_constants.get_ZW_Parteien_Max_Abzug(Boolean.TRUE);
		return (value > 0d) ? new BigDecimal(value) : null;
	}
}
