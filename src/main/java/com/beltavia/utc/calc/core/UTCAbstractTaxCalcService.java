/*
 * Base class for tax calculation services. It holds the shared registry and a config, and offers
 * helpers that scale an amount between a partial tax period and a full tax year. Each helper takes
 * the period from the globals, falling back to the start or end of the configured tax year for a
 * missing bound. After destroyService, the config-based getters and helpers throw
 * NullPointerException.
 */
package com.beltavia.utc.calc.core;

import com.beltavia.core.util.DateUtils;
import com.beltavia.utc.calc.tools.BasicTools;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UTCAbstractTaxCalcService<T extends TaxCalcConfig> implements TaxCalcService<T> {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCAbstractTaxCalcService.class);

	private ITaxRegistry taxRegistry;
	private T serviceConfig;

	public UTCAbstractTaxCalcService(ITaxRegistry registry, T config) {
		this.taxRegistry = registry;
		this.serviceConfig = config;
	}

	public final ITaxRegistry getTaxRegistry() {
		return this.taxRegistry;
	}

	@Override
	public void initService() {
		// NO-OP		
	}

	@Override
	public void destroyService() {
		this.taxRegistry = null;
		this.serviceConfig = null;		
	}

	@Override
	public T getServiceConfig() {
		return serviceConfig;
	}

	public final ModuleType getModuleType() {
		return getServiceConfig().getModuleType();
	}

	public final int getTaxYear() {
		return getServiceConfig().getTaxYear();
	}

	public BigDecimal reduceByTaxDays(final IUtcTaxGlobalsNp globals, final BigDecimal value) {
		
		if(value == null) {
			return null;
		}
		
		final T config = this.getServiceConfig();

		Date start = globals.getPeriodFrom();
		if(start == null) {
			start = BasicTools.getYearStart(config.getTaxYear());
		}

		Date end = globals.getPeriodTo();
		if(end == null) {
			end = BasicTools.getYearEnd(config.getTaxYear());
		}

		// The factor is the period's tax days over the year's tax days, at 34 digits. For example,
		// 73 of 365 days gives 0.2, so 1000 becomes 200.
		final BigDecimal factor = new BigDecimal(config.getTaxDays(start, end)).divide(new BigDecimal(config.getTaxDays()), MathContext.DECIMAL128);
		return value.multiply(factor);
	}

	public BigDecimal reduceByTaxMonths(final IUtcTaxGlobalsNp globals, final BigDecimal value) {
		
		if(value == null) {
			return null;
		}

		final T config = this.getServiceConfig();

		Date start = globals.getPeriodFrom();
		if(start == null) {
			start = BasicTools.getYearStart(config.getTaxYear());
		}

		Date end = globals.getPeriodTo();
		if(end == null) {
			end = BasicTools.getYearEnd(config.getTaxYear());
		}

		// The month-based factor comes from DateUtils instead of a day count.
		final BigDecimal factor = DateUtils.taxMonthsReductionFactor(start, end);
		
		return value.multiply(factor);		
	}
	
	public BigDecimal expandToTaxYear(final IUtcTaxGlobalsNp globals, final BigDecimal value) {
		
		if(value == null) {
			return null;
		}
		
		final T config = this.getServiceConfig();

		Date start = globals.getPeriodFrom();
		if(start == null) {
			start = BasicTools.getYearStart(config.getTaxYear());
		}

		Date end = globals.getPeriodTo();
		if(end == null) {
			end = BasicTools.getYearEnd(config.getTaxYear());
		}

		// This is the inverse of reduceByTaxDays: 200 with a factor of 0.2 gives 1000. A period
		// with zero tax days makes the factor null, and the result is then null too.
		final BigDecimal factor = divide(new BigDecimal(config.getTaxDays(start, end)), new BigDecimal(config.getTaxDays()));
		return divide(value, factor);
	}

	/**
	 * Tries exact division first, so 1/4 stays 0.25. A non-terminating quotient such as 1/3
	 * throws, and the division is retried at DECIMAL128 precision. A null operand or zero divisor
	 * returns null. Other exceptions are logged and also give null.
	 */
	protected BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
	
		try {
			if(dividend == null || divisor == null) {
				return null;
			}
	
			if(BigDecimal.ZERO.compareTo(divisor) == 0) {
				return null;
			}
			
			try {
				return dividend.divide(divisor);
				
			} catch(ArithmeticException ex) {
				// non-terminating expansion: fall back to limited precision
				return divide(dividend, divisor, MathContext.DECIMAL128);
			}
			
		} catch(Exception e) {
			LOGGER.warn("Unexpected ", e);
			return null;
		}
		
	}

	/**
	 * Static form with a caller-chosen MathContext. It follows the same null and zero rules.
	 */
	public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, MathContext mc) {
	
		try {
			if(dividend == null || divisor == null) {
				return null;
			}
	
			if(BigDecimal.ZERO.compareTo(divisor) == 0) {
				return null;
			}
	
			return dividend.divide(divisor, mc);
		
		} catch(Exception e) {
			LOGGER.warn("Unexpected ", e);
			return null;
		}
		
	}

}
