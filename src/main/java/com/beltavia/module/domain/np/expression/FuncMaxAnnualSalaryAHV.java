/*
 * Gives a fixed annual amount for a tax year, taken from a table of the years 1985 to 2020 that
 * each instance fills when it is created. evalImpl evaluates its single parameter and looks it up.
 * A null year returns null. A year outside the table also returns null, after a warning is logged.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMaxAnnualSalaryAHV extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMaxAnnualSalaryAHV.class);

	public final static String NAME = "maxAnnualSalaryAHV";

	/**
	 * Keyed by BigDecimal, and HashMap lookups use BigDecimal.equals, which also compares scale. A
	 * year such as 2019.0 therefore misses the key 2019 even though the two are numerically equal.
	 */
	final HashMap<BigDecimal, BigDecimal> m_yearToSalery = new HashMap<BigDecimal, BigDecimal>();
	{
		// Instance initializer: every new instance builds its own map of 36 entries, one per year
		// from 1985 through 2020, with values that usually stay the same for two consecutive
		// years.
		m_yearToSalery.put(BigDecimal.valueOf(1985), BigDecimal.valueOf(49680));
		m_yearToSalery.put(BigDecimal.valueOf(1986), BigDecimal.valueOf(51840));
		m_yearToSalery.put(BigDecimal.valueOf(1987), BigDecimal.valueOf(51840));
		m_yearToSalery.put(BigDecimal.valueOf(1988), BigDecimal.valueOf(54000));
		m_yearToSalery.put(BigDecimal.valueOf(1989), BigDecimal.valueOf(54000));
		m_yearToSalery.put(BigDecimal.valueOf(1990), BigDecimal.valueOf(57600));
		m_yearToSalery.put(BigDecimal.valueOf(1991), BigDecimal.valueOf(57600));
		m_yearToSalery.put(BigDecimal.valueOf(1992), BigDecimal.valueOf(64800));
		m_yearToSalery.put(BigDecimal.valueOf(1993), BigDecimal.valueOf(67680));
		m_yearToSalery.put(BigDecimal.valueOf(1994), BigDecimal.valueOf(67680));
		m_yearToSalery.put(BigDecimal.valueOf(1995), BigDecimal.valueOf(69840));
		m_yearToSalery.put(BigDecimal.valueOf(1996), BigDecimal.valueOf(69840));
		m_yearToSalery.put(BigDecimal.valueOf(1997), BigDecimal.valueOf(71640));
		m_yearToSalery.put(BigDecimal.valueOf(1998), BigDecimal.valueOf(71640));
		m_yearToSalery.put(BigDecimal.valueOf(1999), BigDecimal.valueOf(72360));
		m_yearToSalery.put(BigDecimal.valueOf(2000), BigDecimal.valueOf(72360));
		m_yearToSalery.put(BigDecimal.valueOf(2001), BigDecimal.valueOf(74160));
		m_yearToSalery.put(BigDecimal.valueOf(2002), BigDecimal.valueOf(74160));
		m_yearToSalery.put(BigDecimal.valueOf(2003), BigDecimal.valueOf(75960));
		m_yearToSalery.put(BigDecimal.valueOf(2004), BigDecimal.valueOf(75960));
		m_yearToSalery.put(BigDecimal.valueOf(2005), BigDecimal.valueOf(77400));
		m_yearToSalery.put(BigDecimal.valueOf(2006), BigDecimal.valueOf(77400));
		m_yearToSalery.put(BigDecimal.valueOf(2007), BigDecimal.valueOf(79560));
		m_yearToSalery.put(BigDecimal.valueOf(2008), BigDecimal.valueOf(79560));
		m_yearToSalery.put(BigDecimal.valueOf(2009), BigDecimal.valueOf(82080));
		m_yearToSalery.put(BigDecimal.valueOf(2010), BigDecimal.valueOf(82080));
		m_yearToSalery.put(BigDecimal.valueOf(2011), BigDecimal.valueOf(83520));
		m_yearToSalery.put(BigDecimal.valueOf(2012), BigDecimal.valueOf(83520));
		m_yearToSalery.put(BigDecimal.valueOf(2013), BigDecimal.valueOf(84240));
		m_yearToSalery.put(BigDecimal.valueOf(2014), BigDecimal.valueOf(84240));
		m_yearToSalery.put(BigDecimal.valueOf(2015), BigDecimal.valueOf(84600));
		m_yearToSalery.put(BigDecimal.valueOf(2016), BigDecimal.valueOf(84600));
		m_yearToSalery.put(BigDecimal.valueOf(2017), BigDecimal.valueOf(84600));
		m_yearToSalery.put(BigDecimal.valueOf(2018), BigDecimal.valueOf(84600));
		m_yearToSalery.put(BigDecimal.valueOf(2019), BigDecimal.valueOf(85320));
		m_yearToSalery.put(BigDecimal.valueOf(2020), BigDecimal.valueOf(85320));
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + " (year)";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		BigDecimal year = (BigDecimal) getParam(0).eval(context);
		if (year == null) {
			return null;
		}
		// Example: year 2019 gives 85320, and year 2021 gives null.
		BigDecimal salery = m_yearToSalery.get(year);
		if (salery == null) {
			// Only a warning is logged; the caller still gets null rather than an exception.
			LOGGER.warn("max annual AHV salary not defined for year " + year);
		}
		return salery;
	}

	@Override
	protected int getMandatoryParams() {
		// Takes exactly one parameter, the year.
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}

}
