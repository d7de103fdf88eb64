/*
 * Base for tax calculation services. It keeps the registry and configuration passed in at
 * construction and derives the module type and tax year from that configuration. destroyService
 * drops both references, so the derived getters work only before it is called.
 */
package com.beltavia.utc.calc.core;

/**
 * The abstract implementation of a {@linkplain TaxCalcService}
 * 
 * @param <T>		The service configuration type
 * 
 */
public abstract class AbstractTaxCalcService<T extends TaxCalcConfig> implements TaxCalcService<T>
{
	private ITaxRegistry taxRegistry;
	private T serviceConfig;

	public AbstractTaxCalcService(ITaxRegistry taxRegistry, T serviceConfig)
	{
		this.taxRegistry = taxRegistry;
		this.serviceConfig = serviceConfig;
	}

	public final ITaxRegistry getTaxRegistry()
	{
		return taxRegistry;
	}

	@Override
	public void initService()
	{
		
	}
	
	@Override
	public void destroyService()
	{
		// After this, getServiceConfig returns null, and getModuleType and getTaxYear throw
		// NullPointerException.
		taxRegistry = null;
		serviceConfig = null;
	}
	
	@Override
	public T getServiceConfig()
	{
		return serviceConfig;
	}
	
	public final ModuleType getModuleType()
	{
		return getServiceConfig().getModuleType();
	}

	public final int getTaxYear()
	{
		return getServiceConfig().getTaxYear();
	}
	
	/**
	 * Treats a missing number as zero, so doubleValue(null) gives 0.0 and doubleValue(5) gives
	 * 5.0.
	 */
	protected static final double doubleValue(Number number)
	{
		if (number != null)
		{
			return number.doubleValue();
		}
		return 0.0;
	}
}
