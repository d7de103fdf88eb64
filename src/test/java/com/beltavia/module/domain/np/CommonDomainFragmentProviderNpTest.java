package com.beltavia.module.domain.np;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.module.domain.ModuleTestModels;
import com.beltavia.module.domain.ch.impl.TaxDataProvider;
import com.beltavia.tax.data2020.TaxRates;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.factory.JobExpensesFactory;
import com.beltavia.utc.calc.factory.SecuritiesServiceFactory;
import com.beltavia.utc.calc.factory.SocialDeductionFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * C4 and C5: job expense functions and the tax calculation processor CommonDomainFragmentProviderNp
 * registers, evaluated in domain models on the 2020 tax data.
 */
class CommonDomainFragmentProviderNpTest {

	private IDomainModel model;
	private IDataContext context;

	/** The context of the scope the entity lives in, as the importer derives it. */
	private IDataContext scope(IDomainEntity entity) {
		return context.derive(entity.adjustScopeId(context.getScopeId()));
	}

	private void set(String path, Object value) {
		IDomainValueEntity entity = (IDomainValueEntity) model.findEntity(path);
		entity.updateValue(scope(entity), value, Propagation.USER);
	}

	private BigDecimal eval(String path) {
		IDomainEntity entity = model.findEntity(path);
		return (BigDecimal) entity.eval(scope(entity));
	}

	private void jobExpensesModel() throws Exception {
		TaxDataProvider taxDataProvider = new TaxDataProvider();
		taxDataProvider.setTaxRates(new TaxRates());
		TaxRegistry taxRegistry = new TaxRegistry(taxDataProvider);
		Set<TaxCalcServiceFactory> factories = new HashSet<>();
		factories.add(new JobExpensesFactory());
		factories.add(new SocialDeductionFactory());
		factories.add(new SecuritiesServiceFactory());
		taxRegistry.initialize(factories);
		model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderNp().init(), "test.np.jobexpenses",
				getClass().getResource("jobexpenses-domain.xml"), Collections.singletonMap("taxRegistry", taxRegistry));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.np.jobexpenses");
		context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		set("/np/glob/moduleType", "SZ");
		set("/np/glob/taxYear", new BigDecimal(2020));
		set("/np/glob/periodFrom", new GregorianCalendar(2020, 0, 1).getTime());
		set("/np/glob/periodTo", new GregorianCalendar(2020, 11, 31).getTime());
		set("/np/revenue/salary", new BigDecimal(80000));
	}

	@Test
	void transportCostsOfTheCarAndMotorVehicles() throws Exception {
		jobExpensesModel();
		set("/np/jobExpenses/distanceCar", new BigDecimal(5000));
		set("/np/jobExpenses/priceCar", new BigDecimal("1.20"));
		set("/np/jobExpenses/car", new BigDecimal(2000));
		set("/np/jobExpenses/motorbike", new BigDecimal(500));
		context.executeDeferredUpdates();

		// 5,000 km at 1.20, above the minimum rate of the SZ steps
		assertEquals(0, new BigDecimal(6000).compareTo(eval("/np/carDeduction")), "car " + eval("/np/carDeduction"));
		// car and motorbike amounts together
		assertEquals(0, new BigDecimal(2500).compareTo(eval("/np/motorVehicleDeduction")), "motor vehicle " + eval("/np/motorVehicleDeduction"));
	}

	@Test
	void taxCalcSimpleWritesTheCantonalAndFederalTaxParts() throws Exception {
		TaxDataProvider taxDataProvider = new TaxDataProvider();
		taxDataProvider.setTaxRates(new TaxRates());
		model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderNp().init(), "test.np.taxcalc",
				getClass().getResource("taxcalc-domain.xml"), Collections.singletonMap("taxDataProvider", taxDataProvider));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.np.taxcalc");
		context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		IDomainArrayEntity persons = (IDomainArrayEntity) model.findEntity("/taxes/persons");
		IScopeId person = persons.insertNewElementScope(scope(persons), 0, Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/persons/dateOfBirth")).updateValue(context.derive(person),
				new GregorianCalendar(1970, 1, 1).getTime(), Propagation.USER);
		set("/taxes/taxYear", new BigDecimal(2020));
		set("/taxes/taxDays", new BigDecimal(360));
		set("/taxes/canton", "SZ");
		set("/taxes/taxMunicipality", "1372");
		set("/taxes/maritalState", "single");
		set("/taxes/revenue", new BigDecimal(80000));
		set("/taxes/asset", new BigDecimal(200000));
		set("/taxes/revenueFederal", new BigDecimal(80000));
		context.executeDeferredUpdates();

		IDomainArrayEntity federal = (IDomainArrayEntity) model.findEntity("/taxes/federal");
		List<IScopeId> federalParts = federal.getElementScopes(scope(federal));
		assertEquals(1, federalParts.size());
		IDataContext part = context.derive(federalParts.get(0));
		assertEquals("incomeTax", model.findEntity("/taxes/federal/type").eval(part));
		assertEquals(0, new BigDecimal(80000).compareTo((BigDecimal) model.findEntity("/taxes/federal/base").eval(part)));
		// Art. 36 DBG 2020, single: 1,554.08 on 80,000, in steps of 0.05
		assertEquals(0, new BigDecimal("1554.10").compareTo((BigDecimal) model.findEntity("/taxes/federal/amount").eval(part)));
		IDomainArrayEntity cantonal = (IDomainArrayEntity) model.findEntity("/taxes/cantonal");
		List<String> cantonalTypes = new ArrayList<>();
		for (IScopeId id : cantonal.getElementScopes(scope(cantonal))) {
			cantonalTypes.add((String) model.findEntity("/taxes/cantonal/type").eval(context.derive(id)));
			assertTrue(((BigDecimal) model.findEntity("/taxes/cantonal/amount").eval(context.derive(id))).signum() > 0);
		}
		assertEquals(Arrays.asList("incomeTax", "assetTax"), cantonalTypes);
	}

	@Test
	void taxCalcAddsTheFederalTaxToTheCantonalTaxes() throws Exception {
		TaxDataProvider taxDataProvider = new TaxDataProvider();
		taxDataProvider.setTaxRates(new TaxRates());
		model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderNp().init(), "test.np.taxcalc.full",
				getClass().getResource("taxcalc-full-domain.xml"), Collections.singletonMap("taxDataProvider", taxDataProvider));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.np.taxcalc.full");
		context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		IDomainArrayEntity persons = (IDomainArrayEntity) model.findEntity("/taxes/persons");
		IScopeId person = persons.insertNewElementScope(scope(persons), 0, Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/persons/dateOfBirth")).updateValue(context.derive(person),
				new GregorianCalendar(1970, 1, 1).getTime(), Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/persons/religion")).updateValue(context.derive(person),
				"rom-cath", Propagation.USER);
		// the returns always hold two taxable persons; the second stays empty for a single person
		persons.insertNewElementScope(scope(persons), 1, Propagation.USER);
		IDomainArrayEntity communities = (IDomainArrayEntity) model.findEntity("/taxes/repCantComm");
		IDataContext community = context.derive(communities.insertNewElementScope(scope(communities), 0, Propagation.USER));
		((IDomainValueEntity) model.findEntity("/taxes/repCantComm/uuid")).updateValue(community, "c1", Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/repCantComm/canton")).updateValue(community, "SZ", Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/repCantComm/municipality")).updateValue(community, "Schwyz", Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/repCantComm/revenue")).updateValue(community, new BigDecimal(80000), Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/repCantComm/asset")).updateValue(community, new BigDecimal(200000), Propagation.USER);
		((IDomainValueEntity) model.findEntity("/taxes/repCantComm/netAssetQuota")).updateValue(community, BigDecimal.ONE, Propagation.USER);
		set("/taxes/taxYear", new BigDecimal(2020));
		set("/taxes/taxDays", new BigDecimal(360));
		set("/taxes/maritalState", "single");
		set("/taxes/isCouple", Boolean.FALSE);
		set("/taxes/childCount", BigDecimal.ZERO);
		set("/taxes/revenue", new BigDecimal(80000));
		set("/taxes/asset", new BigDecimal(200000));
		set("/taxes/revenueFederal", new BigDecimal(80000));
		set("/taxes/targetCanton", "SZ");
		context.executeDeferredUpdates();

		BigDecimal federal = eval("/taxes/totalTaxFederal");
		assertEquals(0, new BigDecimal("1554.10").compareTo(federal));
		// canton, municipality and church of Schwyz on top of the federal tax; the asset tax is
		// cantonal only
		assertTrue(eval("/taxes/incomeTax").compareTo(federal) > 0);
		assertTrue(eval("/taxes/assetTax").signum() > 0);
		assertEquals(0, eval("/taxes/totalTax").compareTo(eval("/taxes/incomeTax").add(eval("/taxes/assetTax"))));
	}
}
