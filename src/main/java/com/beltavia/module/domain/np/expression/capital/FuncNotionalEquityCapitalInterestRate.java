/*
 * Returns a year-specific interest rate from the federal constants of the tax data for the year
 * given as the only argument. setDomainContext must run first, because it fetches the
 * ITaxDataProvider stored under the user value "taxDataProvider" that evalImpl depends on.
 * Evaluation returns null with a warning when no tax data exists for the year or the constants are
 * not an IBundesParam2.
 */
package com.beltavia.module.domain.np.expression.capital;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.IBundesParam;
import com.beltavia.tax.data.IBundesParam2;
import com.beltavia.tax.data.ITaxRates;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncNotionalEquityCapitalInterestRate extends AbstractFunction
{
	/**
	 * Set only in setDomainContext; evalImpl dereferences it without a check.
	 */
	private ITaxDataProvider m_taxDataProvider;

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncNotionalEquityCapitalInterestRate.class);

	@Override
	public String getFunctionName()
	{
		return NAME;
	}

	@Override
	public void setDomainContext(IDomainContext domainContext, IParentEntity parentEntity)
	{
		super.setDomainContext(domainContext, parentEntity);

		Object val = domainContext.getUserValue("taxDataProvider");
		// The instanceof test also fails for null, so a missing user value and a value of the
		// wrong type both throw.
		if (!(val instanceof ITaxDataProvider))
		{
			throw new IllegalStateException("taxDataProvider is missing");
		}
		m_taxDataProvider = (ITaxDataProvider)val;
	}

	@Override
	public String usage()
	{
		return getFunctionName() + "(taxYear)";
	}

	@Override
	protected final Object evalImpl(IDataContext context)
	{
		BigDecimal taxYear = (BigDecimal)getParam(0).eval(context);

		// A null taxYear makes intValue throw NullPointerException; a fractional year is truncated
		// for this lookup, while the full BigDecimal is passed to the rate call below.
		ITaxRates taxDataIntf = m_taxDataProvider.getTaxData(taxYear.intValue());
		if (taxDataIntf == null)
		{
			LOGGER.warn("Could not get taxData for " + taxYear);
			return null;
		}
		IBundesParam constants = taxDataIntf.getFederalConstants();

		// The rate accessor exists only on IBundesParam2, so other implementations of IBundesParam
		// yield null.
		if (!(constants instanceof IBundesParam2))
		{
			LOGGER.warn("taxRates is not instanceof IBundesParam2");
			return null;
		}
		IBundesParam2 constants2 = (IBundesParam2)constants;
		return constants2.getEigenkapitalzinssatzfForYear(taxYear);
	}

	@Override
	protected int getMandatoryParams()
	{
		return 1;
	}

	@Override
	protected int getMaxParams()
	{
		return 1;
	}

	public static final String NAME = "notionalEquityCapitalInterestRate";
}
