/*
 * Single-method contract that returns factory classes rather than instances; being a Set, each
 * class appears at most once.
 */
package com.beltavia.utc.calc.core;

import java.util.Set;

/**
 * Strategy to find the {@linkplain TaxCalcServiceFactory} implementations a {@linkplain TaxRegistry}
 * is initialized with.
 */
public interface IServiceFactoryProvider
{
	Set<Class<? extends TaxCalcServiceFactory>> findTaxCalcServiceFactories();
}
