/*
 * Computes SZ and CH job expenses for 2020 in two ways. One builds a shipped SZ return, wraps its
 * interface implementations in bridges, and passes those to the services chosen by the year and
 * module the globals bridge reads. The other feeds the same services proxy inputs from
 * UtcTestData.input. The checks cover transport, catering, sideline, further and lump-sum rules,
 * the differing cantonal limits, and the null answer for a deduction a canton lacks.
 */
package com.beltavia.utc.calc.jobexpenses;

import static com.beltavia.utc.calc.UtcTestData.date;
import static com.beltavia.utc.calc.UtcTestData.input;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.bridge.utc.np.UtcGlobalsBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcJobExpensesBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcPersonalRevenueBridge;
import com.beltavia.module.domain.SzModels;
import com.beltavia.utc.calc.UtcTestData;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcLumpSumExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcSidelineService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService.What;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

/**
 * Job expenses of canton SZ, 2020: through the bridges over a return of the shipped SZ model, and
 * the rules its interfaces do not reach on inputs given as name/value pairs.
 */
class JobExpensesTest
{
	/**
	 * Each test instance builds its own registry, so cached registries do not carry over between
	 * tests.
	 */
	private final TaxRegistry registry = UtcTestData.registry();

	/**
	 * Globals run from 1 January 2020 to the given month and day.
	 */
	private static IUtcTaxGlobalsNp globals(String module, int toMonth, int toDay)
	{
		return input(IUtcTaxGlobalsNp.class, "getModuleType", module, "getTaxYear", 2020,
			"getPeriodFrom", date(2020, 1, 1), "getPeriodTo", date(2020, toMonth, toDay));
	}

	private static void assertAmount(String expected, BigDecimal actual)
	{
		// compareTo ignores scale, so "3500" matches 3500.00 as well.
		assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
	}

	@Test
	void schwyzReturnThroughTheBridges() throws Exception
	{
		// a return of the shipped SZ model: salary 80,000, 5,000 km by car at 0.70
		DocumentModel doc = SzModels.document(SzModels.modules().publish());
		// GregorianCalendar months are 0-based: 0 is January and 11 is December.
		SzModels.set(doc, "/personalData/taxPeriodStart", new GregorianCalendar(2020, 0, 1).getTime());
		SzModels.set(doc, "/personalData/taxPeriodEnd", new GregorianCalendar(2020, 11, 31).getTime());
		SzModels.set(doc, "/personalData/taxMunicipality", "1372");
		SzModels.set(doc, "/revenue/employment", new BigDecimal(80000));
		SzModels.set(doc, "/jobexpenses/transport/distanceCar", new BigDecimal(5000));
		SzModels.set(doc, "/jobexpenses/transport/priceCar", new BigDecimal("0.70"));
		// Deferred updates must run before the bridges read values.
		doc.getDefaultContext().executeDeferredUpdates();
		IUtcTaxGlobalsNp globals = bridge(doc, "/jobexpenses/base/globals", UtcGlobalsBridge::new);
		IUtcPersonalRevenue revenue = bridge(doc, "/jobexpenses/revenue/revenueIntf", UtcPersonalRevenueBridge::new);
		IUtcJobExpenses expenses = bridge(doc, "/jobexpenses/transport/jobExpensesIntf", UtcJobExpensesBridge::new);
		// Year and module come from the return through the globals bridge, not from constants.
		TaxCalcServiceRegistry sz = registry.get(globals.getTaxYear(), ModuleType.fromValue(globals.getModuleType()));

		// 5,000 km at 0.70 gives 3,500.
		assertAmount("3500", sz.getTaxCalcService(IUtcTransportService.class).eval(What.CAR, globals, revenue, expenses));
		// 3 % of 80,000 within 2,000..4,000
		IUtcFurtherExpensesService further = sz.getTaxCalcService(IUtcFurtherExpensesService.class);
		// 3 % of 80,000 is 2,400, which lies between 2,000 and 4,000.
		assertAmount("2400", further.eval(IUtcFurtherExpensesService.What.FLAT, globals, revenue, expenses));
		// 183 of 366 days: the maximum 4,000 becomes 2,000 and caps 3 % of 80,000
		SzModels.set(doc, "/personalData/taxPeriodEnd", new GregorianCalendar(2020, 6, 1).getTime());
		doc.getDefaultContext().executeDeferredUpdates();
		// 4,000 × 183 / 366 = 2,000, which is below 2,400, so the reduced maximum wins.
		assertAmount("2000", further.eval(IUtcFurtherExpensesService.What.FLAT, globals, revenue, expenses));
	}

	/** A bridge over the interface implementation at the path, in the data scope of its structure. */
	private static <T> T bridge(DocumentModel doc, String path, BiFunction<IDomainInterfaceImplementation, IDataContext, T> bridge)
	{
		// The entity at the path is cast to an interface implementation, and the bridge reads it
		// in a context scoped to that same path.
		return bridge.apply((IDomainInterfaceImplementation) doc.getDomainModel().findEntity(path),
			doc.createContext(doc.createScopeId(path)));
	}

	@Test
	void employeeInSchwyz()
	{
		IUtcTaxGlobalsNp globals = globals("SZ", 12, 31);
		TaxCalcServiceRegistry sz = registry.get(2020, ModuleType.SZ);
		// Getters not named here answer null or 0 (see UtcTestData.input).
		IUtcPersonalRevenue revenue = input(IUtcPersonalRevenue.class, "getJobExpensesSidelineFlatBase", 6000,
			"getLumpSumAllowance", 5000, "getLumpSumExpensesFlatBase", 120000);
		IUtcJobExpenses expenses = input(IUtcJobExpenses.class, "getTransportPublicEffective", 1200,
			"getTransportMotorVehicle", 3500, "getCateringDaysUnsubsidized", 100, "getFurtherFlat", 3600);

		// public 1,200 + motor vehicles 3,500, below the SZ limit of 8,000
		assertAmount("4700", sz.getTaxCalcService(IUtcTransportService.class).eval(What.STANDARD, globals, revenue, expenses));
		// 100 days at 15, max 3,200
		IUtcCateringService catering = sz.getTaxCalcService(IUtcCateringService.class);
		// 100 days at 15 gives 1,500.
		assertAmount("1500", catering.eval(IUtcCateringService.What.UNSUBSIDIZED, globals, revenue, expenses));
		assertAmount("3200", catering.eval(IUtcCateringService.What.MAX_UNSUBSIDIZED, globals, revenue, expenses));
		// 20 % of 6,000 within 800..2,400
		assertAmount("1200", sz.getTaxCalcService(IUtcSidelineService.class)
			.eval(IUtcSidelineService.What.FLAT, globals, revenue, expenses));
		// min(12,000 - 3,600, 4,200) + 5 % of (120,000 - 111,000) = 4,650, below the allowance 5,000
		assertAmount("4650", sz.getTaxCalcService(IUtcLumpSumExpensesService.class).eval(globals, revenue, expenses));
	}

	@Test
	void transportLimitIsTheCantonsOwn()
	{
		// Public transport 6,000 plus motor vehicle 5,000 gives 11,000, which is above both limits
		// checked below.
		IUtcJobExpenses expenses = input(IUtcJobExpenses.class, "getTransportPublicEffective", 6000,
			"getTransportMotorVehicle", 5000);
		// This revenue answers null or 0 for every getter; the transport results depend only on
		// the expenses.
		IUtcPersonalRevenue revenue = input(IUtcPersonalRevenue.class);
		// SZ caps the 11,000 at 8,000.
		assertAmount("8000", registry.get(2020, ModuleType.SZ).getTaxCalcService(IUtcTransportService.class)
			.eval(What.STANDARD, globals("SZ", 12, 31), revenue, expenses));
		// The same inputs at the federal level are capped at 3,000.
		assertAmount("3000", registry.get(2020, ModuleType.CH).getTaxCalcService(IUtcTransportService.class)
			.eval(What.STANDARD, globals("CH", 12, 31), revenue, expenses));
	}

	@Test
	void deductionsTheCantonDoesNotKnowAreNull()
	{
		IUtcPersonalRevenue revenue = input(IUtcPersonalRevenue.class, "getLumpSumAllowance", 5000,
			"getLumpSumExpensesFlatBase", 120000);
		IUtcJobExpenses expenses = input(IUtcJobExpenses.class, "getReentryExpenses", 3000);
		// SZ answers null even though reentry expenses of 3,000 are given.
		assertNull(registry.get(2020, ModuleType.SZ).getTaxCalcService(IUtcReentryService.class)
			.eval(IUtcReentryService.What.STANDARD, globals("SZ", 12, 31), revenue, expenses));
		// The federal level answers null for the lump sum despite the allowance and base given.
		assertNull(registry.get(2020, ModuleType.CH).getTaxCalcService(IUtcLumpSumExpensesService.class)
			.eval(globals("CH", 12, 31), revenue, expenses));
	}
}
