/*
 * Tests the securities service per module for 2020. The ZH administration-cost flat rate is
 * checked both through a whole return and on proxy inputs, including VS's reduced qualified part
 * and the federal absence of a flat rate. Partial taxation and lottery gains are checked at the
 * federal level and in ZH.
 */
package com.beltavia.utc.calc.securities;

import static com.beltavia.utc.calc.UtcTestData.date;
import static com.beltavia.utc.calc.UtcTestData.input;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.utc.calc.UtcTestData;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;
import com.beltavia.utc.calc.securities.api.SecuritiesService;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * Securities: administration-cost flat rate (of a return through the NP module's function and
 * bridges, and its rules on inputs given as name/value pairs), partial taxation, lottery.
 */
class SecuritiesTest
{
	/**
	 * Each test instance builds its own registry.
	 */
	private final TaxRegistry registry = UtcTestData.registry();

	private static IUtcTaxGlobalsNp globals(String module, int toMonth, int toDay)
	{
		return input(IUtcTaxGlobalsNp.class, "getModuleType", module, "getTaxYear", 2020,
			"getPeriodFrom", date(2020, 1, 1), "getPeriodTo", date(2020, toMonth, toDay));
	}

	/**
	 * Looks up the 2020 securities service of the module named by its string value.
	 */
	private IUtcSecurityService service(String module)
	{
		return registry.get(2020, ModuleType.fromValue(module)).getTaxCalcService(IUtcSecurityService.class);
	}

	private static void assertAmount(String expected, BigDecimal actual)
	{
		assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
	}

	@Test
	void administrationCostFlatRateOfAZurichReturn() throws Exception
	{
		// This is a ZH couple's full-year return from the shared model, with no securities yet.
		DocumentModel doc = UtcTestData.utcReturn("ZH");
		UtcTestData.add(doc, "/return/securities", "taxValueFlatBase", new BigDecimal(1000000));
		// The second appended element is the qualified one; the two bases together make 3,000,000.
		UtcTestData.add(doc, "/return/securities", "taxValueFlatBase", new BigDecimal(2000000), "qualified", true);
		// 0.3 % of 3,000,000 is 9,000, capped at 6,000
		assertAmount("6000", UtcTestData.amount(doc, "/return/adminCostFlatRate"));
	}

	@Test
	void zurichAdministrationCostFlatRate()
	{
		IUtcSecurity shares = input(IUtcSecurity.class, "getTaxValueFlatBase", 1000000);
		IUtcSecurity qualified = input(IUtcSecurity.class, "getTaxValueFlatBase", 2000000, "isQualified", true);
		IUtcSecurity business = input(IUtcSecurity.class, "getTaxValueFlatBase", 500000, "isBusinessSecurity", true);
		IUtcSecurityService zh = service("ZH");
		// private 3,000,000 (business securities do not count) -> 9,000, capped at 6,000; half a year 3,000
		assertAmount("3000000", zh.taxValueFlatBase(globals("ZH", 12, 31), shares, qualified, business));
		// The result of 3,000 shows the 6,000 cap applies before the period reduction, since
		// halving 9,000 first would give 4,500.
		assertAmount("3000", zh.administrationCostFlatRateDeduction(globals("ZH", 6, 30), null, shares, qualified, business));
		// the older Double service, same rule
		assertEquals(6000.0, registry.get(2020, ModuleType.ZH).getTaxCalcService(SecuritiesService.class)
			.calcAdminCostsFlatRateDeduction(3000000.0));
		// VS reduces the qualified private part by 40 %: 1,000,000 + 0.6 x 2,000,000
		assertAmount("2200000", service("VS").taxValueFlatBase(globals("VS", 12, 31), shares, qualified));
	}

	@Test
	void federalLevelHasNoFlatRate()
	{
		IUtcSecurityService ch = service("CH");
		// With no flat rate, the deduction below answers null rather than 0.
		assertFalse(ch.hasAdministrationCostsFlatRateDeduction());
		assertNull(ch.administrationCostFlatRateDeduction(globals("CH", 12, 31), null,
			input(IUtcSecurity.class, "getTaxValueFlatBase", 1000000)));
	}

	@Test
	void partialTaxationOfQualifiedParticipations()
	{
		IUtcTaxGlobalsNp globals = globals("CH", 12, 31);
		// federal 2020: 70 % taxable, private and business
		assertAmount("3000", service("CH").qualifiedRevenuePrivateDeduction(globals, new BigDecimal(10000)));
		// 7,000 / 0.7 gives a gross of 10,000.
		assertAmount("10000", service("CH").qualifiedGrossRevenueBusiness(globals, new BigDecimal(7000)));
		// ZH: 50 %
		assertAmount("5000", service("ZH").qualifiedRevenuePrivateDeduction(globals, new BigDecimal(10000)));
	}

	@Test
	void lotteryGains()
	{
		IUtcTaxGlobalsNp globals = globals("CH", 12, 31);
		IUtcSecurity small = input(IUtcSecurity.class, "isLotteryIncome", true, "getGrossRevenue", 800);
		IUtcSecurity medium = input(IUtcSecurity.class, "isLotteryIncome", true, "getGrossRevenue", 50000);
		IUtcSecurity large = input(IUtcSecurity.class, "isLotteryIncome", true, "getGrossRevenue", 200000);
		IUtcSecurityService ch = service("CH");
		// up to 1,000 tax-free
		assertAmount("800", ch.declaredTaxFreeLotteryIncome(globals, small, medium, large));
		// costs 5 % per gain, at most 5,000 each: 2,500 + 5,000
		assertAmount("7500", ch.lotteryIncomeCostsFlatDeduction(globals, small, medium, large));
	}
}
