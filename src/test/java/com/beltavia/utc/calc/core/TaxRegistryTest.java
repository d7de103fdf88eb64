/*
 * Checks TaxRegistry on the fixture registry. Every module type in 2020 gets the job expense,
 * insurance deduction and securities services. Registries are cached per year and module until
 * removed.
 */
package com.beltavia.utc.calc.core;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.utc.calc.UtcTestData;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;

import org.junit.jupiter.api.Test;

/**
 * The service registry per year and module type, filled by the three factories.
 */
class TaxRegistryTest
{
	@Test
	void everyModuleTypeGetsJobExpenseSocialAndSecuritiesServices()
	{
		TaxRegistry registry = UtcTestData.registry();
		for (ModuleType type : ModuleType.values())
		{
			// Each module type is fetched for 2020.
			TaxCalcServiceRegistry services = registry.get(2020, type);
			assertNotNull(services.getTaxCalcService(IUtcTransportService.class), type.name());
			assertNotNull(services.getTaxCalcService(IUtcInsuranceDeductionService.class), type.name());
			assertNotNull(services.getTaxCalcService(IUtcSecurityService.class), type.name());
			// the federal level of a canton (CH_xx) is served by the CH securities configuration
			ModuleType securities = type.name().startsWith("CH") ? ModuleType.CH : type;
			assertSame(securities, services.getTaxCalcService(IUtcSecurityService.class).getServiceConfig().getModuleType());
		}
	}

	@Test
	void registriesAreCachedPerYearAndModuleUntilRemoved()
	{
		TaxRegistry registry = UtcTestData.registry();
		TaxCalcServiceRegistry sz = registry.get(2020, ModuleType.SZ);
		// fromValue("SZ") returns the same cached registry as the SZ constant, so the cache key is
		// year plus module type, however the type was obtained.
		assertSame(sz, registry.get(2020, ModuleType.fromValue("SZ")));
		assertNotSame(sz, registry.get(2020, ModuleType.CH));

		// After removal, the next get builds a new registry instead of returning the old one.
		registry.removeRegistry(2020, ModuleType.SZ);
		assertNotSame(sz, registry.get(2020, ModuleType.SZ));
	}
}
