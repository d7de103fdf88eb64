package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

/**
 * The Class UtcCateringService_ZG.
 */
public class UtcCateringService_ZG extends UtcCateringService_Default
{

	/**
	 * Instantiates a new utc catering service_ zg.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public UtcCateringService_ZG(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		// Overrides nothing, so it follows the default catering rules unchanged.
		super(taxRegistry, config);
	}
}
