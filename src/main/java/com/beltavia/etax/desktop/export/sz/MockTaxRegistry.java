/*
 * Stands in for the tax registry with one fixed service registry whose calculation services are
 * all Mockito mocks, so code that looks up services through ITaxRegistry gets objects without real
 * calculations. The constructor builds that registry once and registers a mock for each service
 * interface. Both get overloads then return this same instance, whatever year, module or id is
 * asked for. The lifecycle methods initialize, set, removeRegistry and clearRegistry do nothing,
 * so the registry's contents stay as the constructor left them, and getTaxDataProvider yields
 * null.
 */
package com.beltavia.etax.desktop.export.sz;

import static org.mockito.Mockito.mock;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.calc.core.IServiceFactoryProvider;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.jobexpenses.api.IUtcAssociationFeeService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcLumpSumExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcSidelineService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcWeekdayStayService;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDonationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcModestIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonInCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPillar3aDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSingleParentFamilyDeductionService;

import java.util.Set;

public class MockTaxRegistry implements ITaxRegistry {
	/**
	 * Created for tax year 2021 and module OW; these are the only year and module the held
	 * registry is built for, even though get accepts any year.
	 */
	private TaxCalcServiceRegistry taxCalcServiceRegistry = TaxCalcServiceRegistry.createInstance(2021, ModuleType.OW);
	
	/**
	 * Each interface class is paired with a mock of that same interface, so a lookup by class
	 * returns an object of the expected type; unstubbed mock methods answer with Mockito defaults
	 * such as null, zero, false or empty collections.
	 */
	public MockTaxRegistry() {
		taxCalcServiceRegistry.addTaxCalcService(IUtcChildDeductionService.class, mock(IUtcChildDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcHealthDeductionService.class, mock(IUtcHealthDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcDonationDeductionService.class, mock(IUtcDonationDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcDualIncomeDeductionService.class, mock(IUtcDualIncomeDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcBasicDeductionService.class, mock(IUtcBasicDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcChildEducationDeductionService.class, mock(IUtcChildEducationDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcSingleParentFamilyDeductionService.class, mock(IUtcSingleParentFamilyDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcModestIncomeDeductionService.class, mock(IUtcModestIncomeDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcInsuranceDeductionService.class, mock(IUtcInsuranceDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcChildCareDeductionService.class, mock(IUtcChildCareDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcParentsTaxReductionService.class, mock(IUtcParentsTaxReductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcCateringService.class, mock(IUtcCateringService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcWeekdayStayService.class, mock(IUtcWeekdayStayService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcSidelineService.class, mock(IUtcSidelineService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcFurtherExpensesService.class, mock(IUtcFurtherExpensesService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcTransportService.class, mock(IUtcTransportService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcQualificationService.class, mock(IUtcQualificationService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcSidelineService.class, mock(IUtcSidelineService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcReentryService.class, mock(IUtcReentryService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcAssociationFeeService.class, mock(IUtcAssociationFeeService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcLumpSumExpensesService.class, mock(IUtcLumpSumExpensesService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcChildSupportDeductionService.class, mock(IUtcChildSupportDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcPillar3aDeductionService.class, mock(IUtcPillar3aDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcSecurityService.class, mock(IUtcSecurityService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcPersonSupportDeductionService.class, mock(IUtcPersonSupportDeductionService.class));
		taxCalcServiceRegistry.addTaxCalcService(IUtcPersonInCareDeductionService.class, mock(IUtcPersonInCareDeductionService.class));
	}

	/**
	 * No-op: the given factory provider is ignored and no services are created from it.
	 */
	@Override
	public void initialize(IServiceFactoryProvider serviceFactoryProvider) {

	}

	/**
	 * No-op: the supplied factories are not added to the registry.
	 */
	@Override
	public void initialize(Set<TaxCalcServiceFactory> serviceFactories) {

	}

	/**
	 * Returns null, so callers that fetch tax data through this registry must handle a missing
	 * provider.
	 */
	@Override
	public ITaxDataProvider getTaxDataProvider() {
		return null;
	}

	/**
	 * Returns false for every year and module, even though get still returns the shared registry
	 * for the same arguments.
	 */
	@Override
	public boolean hasRegistry(int taxYear, ModuleType module) {
		return false;
	}

	/**
	 * Ignores taxYear and module and returns the one registry built in the constructor, so every
	 * caller shares the same mocks.
	 */
	@Override
	public TaxCalcServiceRegistry get(int taxYear, ModuleType module) {
		return taxCalcServiceRegistry;
	}

	/**
	 * No-op: the passed registry is discarded, and get keeps returning the constructor's one.
	 */
	@Override
	public void set(TaxCalcServiceRegistry serviceRegistry) {

	}

	/**
	 * Ignores registryId and returns the same shared instance as the year and module overload.
	 */
	@Override
	public TaxCalcServiceRegistry get(TaxRegistryId registryId) {
		return taxCalcServiceRegistry;
	}

	/**
	 * No-op: nothing is removed, so later get calls still return the populated registry.
	 */
	@Override
	public void removeRegistry(int taxYear, ModuleType module) {

	}

	/**
	 * No-op: the registry keeps all its mocks.
	 */
	@Override
	public void clearRegistry() {

	}

}
