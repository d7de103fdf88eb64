/*
 * Looks up a fixed amount for a code string passed as the function's second argument and returns
 * it, or null when the code is unknown; any change to an item of the globals interface marks the
 * function for reevaluation.
 */
package com.beltavia.module.domain.np.expression.agriculture;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.module.domain.np.expression.AbstractBridgeFunction;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncAgriculturalBenefitInKind extends AbstractBridgeFunction
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncAgriculturalBenefitInKind.class);

	/**
	 * Parallel to VALUES: the code at index i selects the amount at the same index, so both arrays
	 * must keep the same order and length.
	 */
	public static final String[] CODES =
	{
		"catering", "adult", "child0-6", "child6-13", "child13-18"
	};

	public static final BigDecimal[] VALUES =
	{
		new BigDecimal("6120"), new BigDecimal("960"), new BigDecimal("240"), new BigDecimal("480"), new BigDecimal("720")
	};

	public static final String NAME = "agriculturalBenefitInKind";

	@Override
	public String getFunctionName()
	{
		return NAME;
	}

	@Override
	protected int getMaxParams()
	{
		return 3;
	}

	@Override
	protected int getMandatoryParams()
	{
		return 2;
	}

	@Override
	protected Object evalImpl(IDataContext context)
	{
		// The table entry is the receiver of equals, so a null or non-string argument finds no
		// match and falls through to null, e.g. "adult" returns 960.
		Object code = getParam(1).eval(context);
		for (int i = 0; i < CODES.length; i++)
		{
			if (CODES[i].equals(code))
			{
				return VALUES[i];
			}
		}
		return null;
	}

	@Override
	protected boolean isRelevantInterfaceEvent(IDataContext context, InterfaceEvent event)
	{
		IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId)
		{
			return true;
		}
		return false;
	}

	@Override
	public String usage()
	{
		return getFunctionName() + "(globalsIntf, codeString, [, cantonCode])";
	}
}
