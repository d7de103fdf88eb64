/*
 * Catering variant that, for the non-shift subsidized and unsubsidized kinds, shares one cap
 * across both by weighting subsidized days at half. cateringAndMax builds all four figures in one
 * map keyed by the string constants, and eval picks one entry per call, so each call recomputes
 * the whole map. Shift cases, rates, MAXIMUM and STANDARD fall through to the Default evaluation.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class UtcCateringService_SZ.
 */
public class UtcCateringService_SZ extends UtcCateringService_Default
{

	/** The Constant SUBSIDIZED_MAX. */
	private static final String SUBSIDIZED_MAX = "subsidizedMax";
	
	/** The Constant UNSUBSIDIZED_MAX. */
	private static final String UNSUBSIDIZED_MAX = "unsubsidizedMax";
	
	/** The Constant SUBSIDIZED. */
	private static final String SUBSIDIZED = "subsidized";
	
	/** The Constant UNSUBSIDIZED. */
	private static final String UNSUBSIDIZED = "unsubsidized";

	/**
	 * Instantiates a new utc catering service_ sz.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public UtcCateringService_SZ(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_Default#eval(com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService.What, com.beltavia.utc.calc.core.IUtcTaxGlobalsNp, com.beltavia.utc.calc.core.IUtcPersonalRevenue, com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses)
	 */
	@Override
	public BigDecimal eval(IUtcCateringService.What what, IUtcTaxGlobalsNp globals, IUtcPersonalRevenue revenue, IUtcJobExpenses expenses)
	{
		switch (what)
		{
		case SUBSIDIZED:
			return cateringAndMax(globals, expenses).get(SUBSIDIZED);

		case UNSUBSIDIZED:
			return cateringAndMax(globals, expenses).get(UNSUBSIDIZED);

		case MAX_SUBSIDIZED:
			return cateringAndMax(globals, expenses).get(SUBSIDIZED_MAX);

		case MAX_UNSUBSIDIZED:
			return cateringAndMax(globals, expenses).get(UNSUBSIDIZED_MAX);

		default:
			return super.eval(what, globals, revenue, expenses);
		}
	}

	/**
	 * Catering and max.
	 *
	 * @param globals the globals
	 * @param expenses the expenses
	 * @return the map
	 */
	Map<String, BigDecimal> cateringAndMax(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses)
	{
		// Caps and claims are first computed per kind as in the Default service, so
		// reduceByWorkDays still shapes each cap.
		HashMap<String, BigDecimal> result = new HashMap<String, BigDecimal>();

		BigDecimal unsubsidizedMax = cateringMax(getServiceConfig().cateringUnsubsidized(), globals, expenses);
		BigDecimal subsidizedMax = cateringMax(getServiceConfig().cateringSubsidized(), globals, expenses);

		// Days are floored at zero for the weighting, while the claims below use the raw day
		// counts.
		BigDecimal unsubsidizedDays = BigMathUtils.amax(expenses.getCateringDaysUnsubsidized(), BigDecimal.ZERO);
		BigDecimal subsidizedDays = BigMathUtils.amax(expenses.getCateringDaysSubsidized(), BigDecimal.ZERO);
		BigDecimal totalDays = BigMathUtils.add(unsubsidizedDays, subsidizedDays);

		BigDecimal unsubsidizedEff = catering(getServiceConfig().cateringUnsubsidized(), globals, expenses, expenses.getCateringDaysUnsubsidized());
		BigDecimal subsidizedEff = catering(getServiceConfig().cateringSubsidized(), globals, expenses, expenses.getCateringDaysSubsidized());
		BigDecimal totalEff = BigMathUtils.add(unsubsidizedEff, subsidizedEff);

		// Max(unentgeltlich) / (Tage(unentgeltlich) + Tage(verbilligt))*Tage(unentgeltlich) +
		// Max(unentgeltlich) / (Tage(unentgeltlich) + Tage(verbilligt))*Tage(verbilligt)*0,5
		// {Verpflegungskosten unentgeltlich + Verpflegungskosten verbilligt}
		BigDecimal max = unsubsidizedMax;
		// With no days at all, the combined cap stays the plain unsubsidized max and no division
		// happens.
		if (totalDays != null && totalDays.compareTo(BigDecimal.ZERO) != 0)
		{
			// Example: a cap of 3200 with 100 unsubsidized and 100 subsidized days gives 3200 /
			// 200 = 16 per day, times 100 + 50 weighted days = 2400.
			max = BigMathUtils.divide(unsubsidizedMax, totalDays);
			max = BigMathUtils.multiply(max, BigMathUtils.add(unsubsidizedDays, BigMathUtils.multiply(subsidizedDays, BigMathUtils.DotFive)));
		}

		// Only when the summed claims exceed the combined cap are both kinds replaced by
		// day-proportional shares of their own caps, and each figure then also serves as its
		// reported max.
		if (totalEff != null && BigMathUtils.compare(totalEff, max) > 0)
		{
			// Continuing the example, a claim of 2600 exceeds 2400, so unsubsidized becomes 3200 /
			// 200 * 100 = 1600 and, with a subsidized cap of 1600, subsidized becomes 800.
			unsubsidizedMax = unsubsidizedEff = BigMathUtils.multiply(BigMathUtils.divide(unsubsidizedMax, totalDays), unsubsidizedDays);
			subsidizedMax = subsidizedEff = BigMathUtils.multiply(BigMathUtils.divide(subsidizedMax, totalDays), subsidizedDays);
		}

		// Otherwise the per-kind claims and caps from above are returned unchanged.
		result.put(UNSUBSIDIZED, unsubsidizedEff);
		result.put(SUBSIDIZED, subsidizedEff);
		result.put(UNSUBSIDIZED_MAX, unsubsidizedMax);
		result.put(SUBSIDIZED_MAX, subsidizedMax);
		return result;
	}
}
