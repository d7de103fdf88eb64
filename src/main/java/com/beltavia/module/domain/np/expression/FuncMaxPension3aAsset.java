/*
 * Computes an accumulated balance of yearly maximum contributions plus yearly interest. The
 * balance runs from the year of birth plus 25, but never before 1987, through an end year.
 * evalImpl loops over the years. Each year it adds interest on the balance so far at the rate from
 * getMinInterestRate, rounded, and then adds that year's amount from the contribution table. It
 * returns null when a parameter is null or when the start year lies after the end year. A warning
 * is logged for each year that lacks a rate or a contribution.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMaxPension3aAsset extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMaxPension3aAsset.class);

	public final static String NAME = "maxPension3aAsset";

	/**
	 * The first key in the contribution table and the lower bound for the start year.
	 */
	private static final BigDecimal MIN_START_YEAR = BigDecimal.valueOf(1987);

	/**
	 * Contributions for 1987 through 2019, 33 entries, keyed by BigDecimal with scale 0, so
	 * lookups must use the same scale, as BigDecimal.valueOf(int) does.
	 */
	final HashMap<BigDecimal, BigDecimal> m_yearToMax3aContribution = new HashMap<BigDecimal, BigDecimal>();

	{
		m_yearToMax3aContribution.put(MIN_START_YEAR, BigDecimal.valueOf(4147)); // for 1987
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1988), BigDecimal.valueOf(4320));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1989), BigDecimal.valueOf(4320));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1990), BigDecimal.valueOf(4608));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1991), BigDecimal.valueOf(4608));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1992), BigDecimal.valueOf(5184));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1993), BigDecimal.valueOf(5414));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1994), BigDecimal.valueOf(5414));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1995), BigDecimal.valueOf(5587));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1996), BigDecimal.valueOf(5587));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1997), BigDecimal.valueOf(5731));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1998), BigDecimal.valueOf(5731));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(1999), BigDecimal.valueOf(5789));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2000), BigDecimal.valueOf(5789));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2001), BigDecimal.valueOf(5933));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2002), BigDecimal.valueOf(5933));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2003), BigDecimal.valueOf(6077));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2004), BigDecimal.valueOf(6077));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2005), BigDecimal.valueOf(6192));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2006), BigDecimal.valueOf(6192));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2007), BigDecimal.valueOf(6365));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2008), BigDecimal.valueOf(6365));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2009), BigDecimal.valueOf(6566));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2010), BigDecimal.valueOf(6566));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2011), BigDecimal.valueOf(6682));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2012), BigDecimal.valueOf(6682));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2013), BigDecimal.valueOf(6739));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2014), BigDecimal.valueOf(6739));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2015), BigDecimal.valueOf(6768));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2016), BigDecimal.valueOf(6768));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2017), BigDecimal.valueOf(6768));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2018), BigDecimal.valueOf(6768));
		m_yearToMax3aContribution.put(BigDecimal.valueOf(2019), BigDecimal.valueOf(6826));
	}

	/**
	 * Returns null for a null year, for years before 1985 and for years after 2019. Every year
	 * from 1985 to 2002 gets 0.0400, and later years come from the switch. intValue drops any
	 * fractional part of the year.
	 */
	private BigDecimal getMinInterestRate(BigDecimal year) {
		if (year == null) {
			return null;
		}

		if (year.intValue() < 1985) {
			return null;
		}

		if (year.intValue() >= 1985 && year.intValue() <= 2002) {
			return new BigDecimal("0.0400");
		}
		switch (year.intValue()) {
		case 2003:
			return new BigDecimal("0.0325");
		case 2004:
			return new BigDecimal("0.0225");
		case 2005:
		case 2006:
		case 2007:
			return new BigDecimal("0.0250");
		case 2008:
			return new BigDecimal("0.0275");
		case 2009:
		case 2010:
		case 2011:
			return new BigDecimal("0.0200");
		case 2012:
		case 2013:
			return new BigDecimal("0.0150");
		case 2014:
		case 2015:
			return new BigDecimal("0.0175");
		case 2016:
			return new BigDecimal("0.0125");
		case 2017:
		case 2018:
		case 2019:
			return new BigDecimal("0.0100");
		default:
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + " (yearOfBirth, endYear)";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		BigDecimal yearOfBirth = (BigDecimal) getParam(0).eval(context);
		BigDecimal endYear = (BigDecimal) getParam(1).eval(context);
		if (yearOfBirth == null || endYear == null) {
			return null;
		}

		// Example: birth year 1970 gives a start of 1995, while birth year 1950 gives 1975, which
		// is raised to 1987.
		BigDecimal startYear = BigMathUtils.add(yearOfBirth, BigDecimal.valueOf(25));
		if (BigMathUtils.compare(startYear, MIN_START_YEAR) < 0) {
			startYear = MIN_START_YEAR;
		}

		// For example, a person born in 1995 with end year 2019 has start year 2020, so the result
		// is null.
		if (BigMathUtils.compare(startYear, endYear) > 0) {
			return null;
		}

		BigDecimal result = BigDecimal.ZERO;
		// Both bounds are truncated to int, and the loop includes the end year.
		for (int year = startYear.intValue(); year <= endYear.intValue(); year++) {
			BigDecimal curYear = BigDecimal.valueOf(year);
			BigDecimal minInterestRate = getMinInterestRate(curYear);
			// Interest is taken on the balance before this year's contribution, so the first year
			// earns no interest. Example: with start 2018 and end 2019, 2018 gives 6768, and 2019
			// adds 6768 × 0.0100 = 67.68 before rounding, then 6826.
			BigDecimal interest = BigMathUtils.multiply(result, minInterestRate);
			// Interest is rounded half-up to the step BigMathUtils.DotZeroFive before it is added.
			interest = BigMathUtils.round(interest, RoundingMode.HALF_UP, BigMathUtils.DotZeroFive);

			result = BigMathUtils.add(result, interest);
			BigDecimal contribution = m_yearToMax3aContribution.get(curYear);
			result = BigMathUtils.add(result, contribution);

			// The check runs after the values have been used in the sums.
			if (minInterestRate == null || contribution == null) {
				LOGGER.warn("Interest rate or/and max contribution not exists for year " + curYear);
			}
		}

		return result;
	}

	@Override
	protected int getMandatoryParams() {
		// Both the year of birth and the end year are required.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}

}
