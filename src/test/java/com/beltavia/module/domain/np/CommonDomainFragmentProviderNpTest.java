/*
 * Runs the functions and processors of the NP module inside documents of the published SZ model,
 * on the 2020 tax data and service factories bound by SzModels. taxReturn() gives a whole-year
 * 2020 return with a salary of 80,000, and taxes() adds one person, one SZ community and the tax
 * totals, then runs the deferred updates. Processors needing a shape the SZ model lacks run in
 * fragment(), whose registry knows only the NP processors and gets the tax data as a domain user
 * value. Every test works on its own document.
 */
package com.beltavia.module.domain.np;

import static com.beltavia.module.domain.SzModels.get;
import static com.beltavia.module.domain.SzModels.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;
import com.beltavia.module.domain.SzModels;
import com.beltavia.module.domain.ch.impl.TaxDataProvider;
import com.beltavia.tax.data2020.TaxRates;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The job expense and social security functions, the tax calculation, total and
 * synchroniser processors the NP module registers, computed in a document of the shipped SZ model
 * on the 2020 tax data and the tax calculation services the host binds.
 */
class CommonDomainFragmentProviderNpTest {

	/**
	 * Published once for the whole class; each test builds new documents from it.
	 */
	private static IDomainModel model;

	@BeforeAll
	static void publish() throws Exception {
		model = SzModels.modules().publish();
	}

	/** A return of 2020 with a salary of 80,000. */
	private static DocumentModel taxReturn() {
		// The period covers all of 2020; no deferred updates run here, so each test runs them
		// after its own inputs.
		DocumentModel doc = SzModels.document(model);
		set(doc, "/personalData/taxPeriodStart", new GregorianCalendar(2020, 0, 1).getTime());
		set(doc, "/personalData/taxPeriodEnd", new GregorianCalendar(2020, 11, 31).getTime());
		set(doc, "/personalData/taxMunicipality", "1372");
		set(doc, "/revenue/employment", new BigDecimal(80000));
		return doc;
	}

	/**
	 * Casts unchecked, so a path holding anything but a BigDecimal fails with ClassCastException.
	 */
	private static BigDecimal decimal(DocumentModel doc, String path) {
		return (BigDecimal) get(doc, path);
	}

	@Test
	void transportCostsOfTheCarAndMotorVehicles() {
		DocumentModel doc = taxReturn();
		set(doc, "/jobexpenses/transport/distanceCar", new BigDecimal(5000));
		set(doc, "/jobexpenses/transport/priceCar", new BigDecimal("1.20"));
		set(doc, "/jobexpenses/transport/car", new BigDecimal(2000));
		set(doc, "/jobexpenses/transport/motorbike", new BigDecimal(500));
		// The deductions are computed by the deferred updates, so they are read only afterwards.
		doc.getDefaultContext().executeDeferredUpdates();

		// 5,000 km at 1.20, above the minimum rate of the SZ steps
		assertEquals(0, new BigDecimal(6000).compareTo(decimal(doc, "/jobexpenses/carDeduction")), "car " + get(doc, "/jobexpenses/carDeduction"));
		// car and motorbike amounts together
		assertEquals(0, new BigDecimal(2500).compareTo(decimal(doc, "/jobexpenses/motorVehicleDeduction")),
				"motor vehicle " + get(doc, "/jobexpenses/motorVehicleDeduction"));
	}

	@Test
	void donationTotalsAndTheSynchronisedMaritalState() {
		DocumentModel doc = taxReturn();
		IModelArrayEntity donations = doc.getArrayEntity(doc.createModelId("/donations/effectiveExpenses/charityDonationDetails"));
		// Charity 300 plus political 100 and 50 gives a total of 450, with 150 of it political.
		String[][] entries = { { "charity", "300" }, { "political", "100" }, { "political", "50" } };
		for (int i = 0; i < entries.length; i++) {
			donations.insertNewElementBefore(i);
			donations.getElementValueEntity(i, "kind").updateValue(entries[i][0]);
			donations.getElementValueEntity(i, "amount").updateValue(new BigDecimal(entries[i][1]));
		}
		set(doc, "/personalData/maritalState", "married");
		doc.getDefaultContext().executeDeferredUpdates();

		assertEquals(0, new BigDecimal(450).compareTo(decimal(doc, "/donations/effectiveExpenses/total")));
		assertEquals(0, new BigDecimal(150).compareTo(decimal(doc, "/donations/effectiveExpenses/politicalTotal")));
		// The synchroniser copies the marital state both ways: personalData to taxes here, taxes
		// back to personalData below.
		assertEquals("married", get(doc, "/taxes/maritalState"));
		// and back
		set(doc, "/taxes/maritalState", "single");
		doc.getDefaultContext().executeDeferredUpdates();
		assertEquals("single", get(doc, "/personalData/maritalState"));
	}

	@Test
	void socialSecurityRatesOfSz() {
		DocumentModel doc = taxReturn();
		// Nothing is set beyond taxReturn(); the deferred updates fill the contribution rates.
		doc.getDefaultContext().executeDeferredUpdates();

		// 2020: AHV/IV/EO 5.275 % and ALV 1.1 % of the employee
		assertEquals(0, new BigDecimal("0.05275").compareTo(decimal(doc, "/jobexpenses/contributionRateAHV")),
				"AHV " + get(doc, "/jobexpenses/contributionRateAHV"));
		assertEquals(0, new BigDecimal("0.011").compareTo(decimal(doc, "/jobexpenses/contributionRateALV")),
				"ALV " + get(doc, "/jobexpenses/contributionRateALV"));
	}

	/**
	 * A single taxpayer born 1970, Catholic, revenue 80,000 and asset 200,000 in the municipality of Schwyz;
	 * no tax days entered.
	 */
	private static DocumentModel taxes() {
		DocumentModel doc = taxReturn();
		IModelArrayEntity persons = doc.getArrayEntity(doc.createModelId("/taxes/persons"));
		// the taxpayer and the spouse: the model always holds two persons
		assertEquals(2, persons.getSize());
		// GregorianCalendar months count from 0, so this is 1 February 1970.
		persons.getElementValueEntity(0, "dateOfBirth").updateValue(new GregorianCalendar(1970, 1, 1).getTime());
		persons.getElementValueEntity(0, "religion").updateValue("rom-cath");
		IModelArrayEntity communities = doc.getArrayEntity(doc.createModelId("/taxes/repCantComm"));
		// One community with a net asset quota of 1 carries the full revenue and asset.
		communities.insertNewElementBefore(0);
		communities.getElementValueEntity(0, "uuid").updateValue("c1");
		communities.getElementValueEntity(0, "canton").updateValue("SZ");
		communities.getElementValueEntity(0, "municipality").updateValue("Schwyz");
		communities.getElementValueEntity(0, "revenue").updateValue(new BigDecimal(80000));
		communities.getElementValueEntity(0, "asset").updateValue(new BigDecimal(200000));
		communities.getElementValueEntity(0, "netAssetQuota").updateValue(BigDecimal.ONE);
		set(doc, "/personalData/maritalState", "single");
		set(doc, "/taxes/isCouple", Boolean.FALSE);
		set(doc, "/taxes/childCount", BigDecimal.ZERO);
		set(doc, "/taxes/revenue", new BigDecimal(80000));
		set(doc, "/taxes/asset", new BigDecimal(200000));
		set(doc, "/taxes/revenueFederal", new BigDecimal(80000));
		// Everything above is computed in a single run of deferred updates, so callers read
		// finished tax values.
		doc.getDefaultContext().executeDeferredUpdates();
		return doc;
	}

	@Test
	void taxCalcSimpleWritesTheCantonalAndFederalTaxParts() {
		DocumentModel doc = taxes();

		IModelArrayEntity federal = doc.getArrayEntity(doc.createModelId("/taxes/federal"));
		// A single taxpayer with no asset tax at federal level gets exactly one federal part.
		assertEquals(1, federal.getSize());
		assertEquals("incomeTax", federal.getElementValueEntity(0, "type").getValue());
		// The base is /taxes/revenueFederal, 80,000.
		assertEquals(0, new BigDecimal(80000).compareTo((BigDecimal) federal.getElementValueEntity(0, "base").getValue()));
		// Art. 36 DBG 2020, single: 1,428.60 at 78,100 + 19 x 6.60 = 1,554.00 on 80,000
		assertEquals(0, new BigDecimal("1554.00").compareTo((BigDecimal) federal.getElementValueEntity(0, "amount").getValue()));
		IModelArrayEntity cantonal = doc.getArrayEntity(doc.createModelId("/taxes/cantonal"));
		List<Object> cantonalTypes = new ArrayList<>();
		for (int i = 0; i < cantonal.getSize(); i++) {
			cantonalTypes.add(cantonal.getElementValueEntity(i, "type").getValue());
			// Every cantonal part must be positive, and they must arrive as income tax then asset
			// tax.
			assertTrue(((BigDecimal) cantonal.getElementValueEntity(i, "amount").getValue()).signum() > 0);
		}
		assertEquals(Arrays.asList("incomeTax", "assetTax"), cantonalTypes);
		// the processor looks the municipality up by its name in the tax data
		assertEquals("Schwyz", get(doc, "/taxes/taxMunicipality"));
	}

	@Test
	void taxCalcAddsTheFederalTaxToTheCantonalTaxes() {
		DocumentModel doc = taxes();

		// The federal total equals the single federal income tax computed in taxes().
		BigDecimal federal = decimal(doc, "/taxes/totalTaxFederal");
		assertEquals(0, new BigDecimal("1554.00").compareTo(federal));
		// canton, municipality and church of Schwyz on top of the federal tax; the asset tax is
		// cantonal only
		assertTrue(decimal(doc, "/taxes/incomeTax").compareTo(federal) > 0);
		assertTrue(decimal(doc, "/taxes/assetTax").signum() > 0);
		// totalTax is exactly incomeTax plus assetTax, with the federal tax already inside
		// incomeTax.
		assertEquals(0, decimal(doc, "/taxes/totalTax").compareTo(decimal(doc, "/taxes/incomeTax").add(decimal(doc, "/taxes/assetTax"))));
	}

	@Test
	void withoutEnteredTaxDaysTheWholeYearIsTaxed() {
		DocumentModel doc = taxes();

		// the whole year 2020: 366 days, so the asset tax is not cut (0.06 % of 200,000 x 170 %)
		assertEquals(0, new BigDecimal(366).compareTo(decimal(doc, "/taxes/taxDays")), "days " + get(doc, "/taxes/taxDays"));
		IModelArrayEntity cantonal = doc.getArrayEntity(doc.createModelId("/taxes/cantonal"));
		assertEquals("assetTax", cantonal.getElementValueEntity(1, "type").getValue());
		// 200,000 × 0.06 % = 120, times 170 % gives 204.00.
		assertEquals(0, new BigDecimal("204.00").compareTo((BigDecimal) cantonal.getElementValueEntity(1, "amount").getValue()));
	}

	@Test
	void taxCalcCountsEachChildOnce() {
		DocumentModel doc = taxes();
		IModelArrayEntity persons = doc.getArrayEntity(doc.createModelId("/taxes/persons"));
		// Month 4 is May, so the spouse is born 1 May 1972.
		persons.getElementValueEntity(1, "dateOfBirth").updateValue(new GregorianCalendar(1972, 4, 1).getTime());
		persons.getElementValueEntity(1, "religion").updateValue("ev-ref");
		set(doc, "/personalData/maritalState", "married");
		set(doc, "/taxes/isCouple", Boolean.TRUE);
		set(doc, "/taxes/childCount", new BigDecimal(2));
		// The community's revenue is raised along with /taxes/revenue, so both carry 118,000.
		doc.getArrayEntity(doc.createModelId("/taxes/repCantComm")).getElementValueEntity(0, "revenue").updateValue(new BigDecimal(118000));
		set(doc, "/taxes/revenue", new BigDecimal(118000));
		set(doc, "/taxes/revenueFederal", new BigDecimal(121000));
		doc.getDefaultContext().executeDeferredUpdates();

		// Art. 36 DBG 2020, married: 2,816 at 114,700 + 63 x 7 = 3,257, less 251 for each of the 2 children
		assertEquals(0, new BigDecimal("2755.00").compareTo(decimal(doc, "/taxes/totalTaxFederal")), "federal " + get(doc, "/taxes/totalTaxFederal"));
	}

	/** A document of a test fragment, set up with the processors the NP module registers and the 2020 tax data. */
	private static DocumentModel fragment(String id) throws Exception {
		// The fragment gets its own TaxDataProvider on a fresh 2020 TaxRates, not the one bound by
		// SzModels.
		TaxDataProvider taxData = new TaxDataProvider();
		taxData.setTaxRates(new TaxRates());
		ProcessorFactory processors = new ProcessorFactory();
		new CommonDomainFragmentProviderNp().init().getProcessors().forEach(processors::registerProcessor);
		DomainModelRegistry models = new DomainModelRegistry();
		models.setParserFactory(new ExpressionParserFactory());
		models.setProcessorFactory(processors);
		models.setEnumProviderFactory(new EnumerationProviderFactory());
		// The tax data is passed as the domain user value "taxDataProvider", which the NP
		// processors of the fragment read.
		models.putDomainUserValue("taxDataProvider", taxData);
		// The model id is "test." plus id and the resource is id plus ".xml", resolved relative to
		// this class's package.
		models.registerModel("test." + id, CommonDomainFragmentProviderNpTest.class.getResource(id + ".xml"));
		IDomainModel fragment = models.getDomainModel("test." + id, false);
		MemoryDataModel data = new MemoryDataModel();
		fragment.initializeDataModel(new DataContext(data, data.getGlobalScopeId(), new ConsistencyData()));
		return new DocumentModel(fragment, data);
	}

	@Test
	void overrideFreezesTheCalculatedTargetsOnce() throws Exception {
		// The order matters: a is 5 when the triggers are set and 7 afterwards, and only one run
		// of deferred updates follows all four writes.
		DocumentModel doc = fragment("override");
		set(doc, "/s/a", new BigDecimal(5));
		set(doc, "/s/once", Boolean.TRUE);
		set(doc, "/s/freeze", Boolean.TRUE);
		set(doc, "/s/a", new BigDecimal(7));
		doc.getDefaultContext().executeDeferredUpdates();

		// b keeps the 10 it had when the trigger was set, and the trigger is cleared
		assertEquals(0, BigDecimal.TEN.compareTo(decimal(doc, "/s/b")), "b " + get(doc, "/s/b"));
		assertNull(get(doc, "/s/freeze"));
	}

	@Test
	void activityTaxDaysOnePeriodCountsTheDaysOfTheActivity() throws Exception {
		// activity.xml is a test fragment; only the dates and the canton and year of the period
		// are set.
		DocumentModel doc = fragment("activity");
		set(doc, "/t/canton", "SZ");
		set(doc, "/t/taxYear", new BigDecimal(2020));
		set(doc, "/t/periodBegin", new GregorianCalendar(2020, 0, 1).getTime());
		set(doc, "/t/periodEnd", new GregorianCalendar(2020, 11, 31).getTime());
		set(doc, "/t/activityBegin", new GregorianCalendar(2020, 2, 1).getTime());
		set(doc, "/t/activityEnd", new GregorianCalendar(2020, 5, 30).getTime());
		doc.getDefaultContext().executeDeferredUpdates();

		// March to June 2020: 31 + 30 + 31 + 30 days
		assertEquals(0, new BigDecimal(122).compareTo(decimal(doc, "/t/days")), "days " + get(doc, "/t/days"));
	}

	@Test
	void activityTaxDaysOnePeriodIgnoresTheTimeOfDay() throws Exception {
		DocumentModel doc = fragment("activity");
		set(doc, "/t/canton", "SZ");
		set(doc, "/t/taxYear", new BigDecimal(2020));
		set(doc, "/t/periodBegin", new GregorianCalendar(2020, 0, 1).getTime());
		set(doc, "/t/periodEnd", new GregorianCalendar(2020, 11, 31).getTime());
		set(doc, "/t/activityBegin", new GregorianCalendar(2020, 2, 1, 14, 0).getTime());
		set(doc, "/t/activityEnd", new GregorianCalendar(2020, 5, 30, 14, 0).getTime());
		doc.getDefaultContext().executeDeferredUpdates();

		// the same days as from midnight to midnight: 1 March to 30 June 2020
		assertEquals(0, new BigDecimal(122).compareTo(decimal(doc, "/t/days")), "days " + get(doc, "/t/days"));
	}

	@Test
	void cantonalLossCompensationTotalsEachCanton() throws Exception {
		DocumentModel doc = fragment("loss");
		IModelArrayEntity rep = doc.getArrayEntity(doc.createModelId("/l/rep"));
		// SZ gets a profit of 300 and a loss of -100, ZH only a loss of -200; the rows are in no
		// canton order.
		String[][] entries = { { "SZ", "300" }, { "ZH", "-200" }, { "SZ", "-100" } };
		for (int i = 0; i < entries.length; i++) {
			rep.insertNewElementBefore(i);
			rep.getElementValueEntity(i, "canton").updateValue(entries[i][0]);
			rep.getElementValueEntity(i, "revenue/net").updateValue(new BigDecimal(entries[i][1]));
		}
		doc.getDefaultContext().executeDeferredUpdates();

		// one row per canton in sorted order: SZ with profit 300 and loss -100, ZH with loss -200
		IModelArrayEntity totals = doc.getArrayEntity(doc.createModelId("/l/totals"));
		// The three rows collapse to one total per canton.
		assertEquals(2, totals.getSize());
		assertEquals("SZ", totals.getElementValueEntity(0, "canton").getValue());
		// SZ's clearable loss is its -100; ZH's -200 is read from the loss field instead.
		assertEquals(0, new BigDecimal(-100).compareTo((BigDecimal) totals.getElementValueEntity(0, "clearableLoss").getValue()));
		assertEquals("ZH", totals.getElementValueEntity(1, "canton").getValue());
		assertEquals(0, new BigDecimal(-200).compareTo((BigDecimal) totals.getElementValueEntity(1, "loss").getValue()));
	}

	@Test
	void fractionSumOfFewerRowsThanTheEndIndex() throws Exception {
		DocumentModel doc = fragment("fraction");
		IModelArrayEntity shares = doc.getArrayEntity(doc.createModelId("/f/shares"));
		// 1/4 + 1/6 = 3/12 + 2/12 = 5/12; the sum runs over rows 0 to 3 though only two exist.
		String[][] entries = { { "1", "4" }, { "1", "6" } };
		for (int i = 0; i < entries.length; i++) {
			shares.insertNewElementBefore(i);
			shares.getElementValueEntity(i, "numerator").updateValue(new BigDecimal(entries[i][0]));
			shares.getElementValueEntity(i, "denominator").updateValue(new BigDecimal(entries[i][1]));
		}
		doc.getDefaultContext().executeDeferredUpdates();

		// rows 0 to 3 asked for, two there: 1/4 + 1/6 = 5/12
		assertEquals("5/12", get(doc, "/f/numerator") + "/" + get(doc, "/f/denominator"));
	}
}
