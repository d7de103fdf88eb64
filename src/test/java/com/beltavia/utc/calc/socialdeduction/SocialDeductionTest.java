/*
 * Tests the 2020 social deduction rules. One case computes a whole Schwyz return with two children
 * and reads its child deduction. The others fetch a single service from the registry by tax year
 * and ModuleType and call it on inputs that UtcTestData.input builds from method name/value pairs.
 * The helpers couple, minorChild and adultChild supply the shared inputs. A rule that grants
 * nothing is expected to answer null, checked with assertNull; a granted amount or factor is
 * checked by value with assertAmount.
 */
package com.beltavia.utc.calc.socialdeduction;

import static com.beltavia.utc.calc.UtcTestData.date;
import static com.beltavia.utc.calc.UtcTestData.input;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.utc.calc.UtcTestData;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService.BasicType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService.CareType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSingleParentFamilyDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.math.BigDecimal;
import java.util.EnumSet;

import org.junit.jupiter.api.Test;

/**
 * Social deductions for children, household and supported persons, 2020: the child deduction of
 * a return through the NP module's function and bridges, the other rules on inputs given as
 * name/value pairs.
 */
class SocialDeductionTest
{
	/**
	 * JUnit Jupiter creates a new test instance for each test method by default, so every test
	 * gets its own registry.
	 */
	private final TaxRegistry registry = UtcTestData.registry();

	/**
	 * Globals for a jointly taxed couple over the full calendar year 2020. Tests pass the same
	 * code here as the ModuleType of the service they call, for example couple("CH") with
	 * ModuleType.CH, so the globals and the service name the same module.
	 */
	static IUtcTaxGlobalsNp couple(String module)
	{
		return input(IUtcTaxGlobalsNp.class, "getModuleType", module, "getTaxYear", 2020,
			"getPeriodFrom", date(2020, 1, 1), "getPeriodTo", date(2020, 12, 31), "isCouple", true,
			"hasPaidPillar2or3a", true);
	}

	/** 8 years old, in the household of the jointly taxed parents */
	static IUtcChild minorChild()
	{
		return input(IUtcChild.class, "getBirthdate", date(2012, 5, 1), "isLivingInTaxablePersonHousehold", true,
			"isInTaxablePersonCustody", true);
	}

	/** 21 years old, in education, in the household */
	static IUtcChild adultChild()
	{
		return input(IUtcChild.class, "getBirthdate", date(1999, 5, 1), "isLivingInTaxablePersonHousehold", true,
			"isInEducation", true, "isInTaxablePersonCustody", true);
	}

	/** The children of minorChild() and adultChild() in a return of the canton. */
	static DocumentModel returnWithTwoChildren(String canton) throws Exception
	{
		// The two entries repeat the values of minorChild and adultChild. The document keys its
		// field as birthDate, where the inputs use the getter name getBirthdate.
		DocumentModel doc = UtcTestData.utcReturn(canton);
		UtcTestData.add(doc, "/return/children", "birthDate", date(2012, 5, 1), "isLivingInTaxablePersonHousehold", true,
			"isInTaxablePersonCustody", true);
		UtcTestData.add(doc, "/return/children", "birthDate", date(1999, 5, 1), "isLivingInTaxablePersonHousehold", true,
			"isInEducation", true, "isInTaxablePersonCustody", true);
		return doc;
	}

	/**
	 * The expected 20,000 is the sum 9,000 + 9,000 + 2,000 from the comment below, read from
	 * /return/childDeduction.
	 */
	@Test
	void childDeductionOfASchwyzReturn() throws Exception
	{
		// minor 9,000; adult in education 9,000 + 2,000
		assertAmount("20000", UtcTestData.amount(returnWithTwoChildren("SZ"), "/return/childDeduction"));
	}

	/**
	 * compareTo ignores scale, so "6500" matches both 6500 and 6500.00, where equals would fail on
	 * a differing scale. A null actual makes compareTo throw NullPointerException instead of
	 * failing cleanly, which is why results with no deduction go through assertNull.
	 */
	static void assertAmount(String expected, BigDecimal actual)
	{
		assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
	}

	/**
	 * One Schwyz couple with the same two children, checked against several household rules. The
	 * parents' tariff and the federal second-earner amount come from the CH module with
	 * couple("CH"); the rest come from SZ.
	 */
	@Test
	void familyInSchwyz()
	{
		IUtcTaxGlobalsNp globals = couple("SZ");
		TaxCalcServiceRegistry sz = registry.get(2020, ModuleType.SZ);
		// P2's 30,000 is the lower of the two dual-income bases, and the federal second-earner
		// figure below is taken from it.
		IUtcRevenue revenue = input(IUtcRevenue.class, "getNet", 100000, "getDualIncomeDependentBaseP1", 60000,
			"getDualIncomeDependentBaseP2", 30000);
		IUtcChild[] children = { minorChild(), adultChild() };

		// parents' tariff (federal only): 2 x 251
		assertAmount("502", registry.get(2020, ModuleType.CH).getTaxCalcService(IUtcParentsTaxReductionService.class)
			.incomeDeduction(couple("CH"), children));
		// couple: asset deduction 250,000
		assertAmount("250000", sz.getTaxCalcService(IUtcBasicDeductionService.class)
			.assetDeduction(EnumSet.of(BasicType.STANDARD), globals, children, new IUtcSupportedPerson[0]));
		// second earner: none in SZ; federally 50 % of the lower income 30,000 = 15,000, max 13,400
		assertNull(sz.getTaxCalcService(IUtcDualIncomeDeductionService.class).deduction(globals, revenue, new IUtcBusiness[0]));
		// Both calls get the same revenue and no businesses, so the gap between SZ's null and the
		// federal 13,400 comes from the module's rule alone.
		assertAmount("13400", registry.get(2020, ModuleType.CH).getTaxCalcService(IUtcDualIncomeDeductionService.class)
			.deduction(couple("CH"), revenue, new IUtcBusiness[0]));
		// The expected 3,000 differs from the 8,000 given as getAmount, so the SZ result is not
		// simply the support paid.
		IUtcSupportedPerson mother = input(IUtcSupportedPerson.class, "getAmount", 8000, "getOwnIncome", 10000,
			"isLivingInTaxablePersonHousehold", true);
		assertAmount("3000", sz.getTaxCalcService(IUtcPersonSupportDeductionService.class).incomeDeduction(globals, mother));
		// the single-parent deduction does not apply to a couple
		assertNull(sz.getTaxCalcService(IUtcSingleParentFamilyDeductionService.class).deduction(
			EnumSet.of(IUtcSingleParentFamilyDeductionService.IncomeDeductionType.DEFAULT), globals, children,
			new BigDecimal(100000), new BigDecimal(50000)));
	}

	/**
	 * The same care child goes to both modules, so the two care amounts differ only by module. The
	 * adult child's call passes an IUtcRevenue built with no pairs.
	 */
	@Test
	void childAmountsAreTheCantonsOwn()
	{
		// Born 2016, so four at the end of 2020. The taxpayer pays all 12,000 of the care costs,
		// which lies above both the 6,000 and the 10,100 cap, so each module returns exactly its
		// cap.
		IUtcChild care = input(IUtcChild.class, "getBirthdate", date(2016, 5, 1), "isLivingInTaxablePersonHousehold",
			true, "isInTaxablePersonCustody", true, "getExternalCareCosts", 12000, "allowExternalCare", true,
			"taxablePersonPaysAllExternalCareCosts", true);
		// care costs 12,000: SZ caps at 6,000, the federal level at 10,100
		assertAmount("6000", registry.get(2020, ModuleType.SZ).getTaxCalcService(IUtcChildCareDeductionService.class)
			.incomeDeduction(EnumSet.of(CareType.STANDARD), couple("SZ"), care));
		assertAmount("10100", registry.get(2020, ModuleType.CH).getTaxCalcService(IUtcChildCareDeductionService.class)
			.incomeDeduction(EnumSet.of(CareType.STANDARD), couple("CH"), care));
		// the adult child: 6,500 federally, without the SZ increment
		assertAmount("6500", registry.get(2020, ModuleType.CH).getTaxCalcService(IUtcChildDeductionService.class)
			.incomeDeduction(EnumSet.of(ChildTypeIncome.STANDARD), couple("CH"), input(IUtcRevenue.class), adultChild()));
	}

	/**
	 * With a child factor of one half and the tariff going to the other parent, the third-party
	 * care factor is asserted as 0 in both cantons, not one half.
	 */
	@Test
	void halfChildCountsInFullForThirdPartyCareOnlyWithTheParentsTariff()
	{
		// separated parents, joint custody, child alternately with each, the other parent pays more:
		// child factor one half, the parents' tariff goes to the other parent
		IUtcChild child = input(IUtcChild.class, "getBirthdate", date(2012, 5, 1), "hasParentsWithSeparateTaxDeclaration",
			true, "isInJointCustody", true, "isLivingInSharedHousehold", true, "hasHigherSupportFromTaxablePerson", false);
		// ModuleType.valueOf needs the code to match an enum constant name and throws
		// IllegalArgumentException otherwise. couple(canton) receives the same code.
		for (String canton : new String[] { "AR", "SG" })
			assertAmount("0", registry.get(2020, ModuleType.valueOf(canton)).getTaxCalcService(IUtcChildCareDeductionService.class)
				.incomeFactor(CareType.THIRD_PARTY, couple(canton), child));
	}

	@Test
	void zugAdultChildWithAlimonyFromTheOtherParentAboveTheLimit()
	{
		IUtcChildDeductionService zg = registry.get(2020, ModuleType.ZG).getTaxCalcService(IUtcChildDeductionService.class);
		// 21, in education, outside the household of separately taxed parents; the other parent pays
		// 20,000 for the adult child, above the limit of 15,000: no deduction
		IUtcChild child = input(IUtcChild.class, "getBirthdate", date(1999, 5, 1), "isInEducation", true,
			"hasParentsWithSeparateTaxDeclaration", true, "hasAdultAlimonyFromOtherPerson", true,
			"getTotalAlimonyAmountReceivedForAdultChild", 20000);
		// The two calls differ only by hasAdultAlimonyFromOtherPerson and the 20,000. So this null
		// comes from the alimony above the limit, and the second call's factor of 1 comes from the
		// alimony's absence.
		assertNull(zg.incomeFactor(ChildTypeIncome.STANDARD, couple("ZG"), child));
		// the alimony question left unanswered: no alimony, the full factor
		assertAmount("1", zg.incomeFactor(ChildTypeIncome.STANDARD, couple("ZG"), input(IUtcChild.class, "getBirthdate",
			date(1999, 5, 1), "isInEducation", true, "hasParentsWithSeparateTaxDeclaration", true)));
	}

	@Test
	void alternatingCustodyParentsTariffGoesToTheHigherIncome()
	{
		IUtcParentsTaxReductionService service = registry.get(2020, ModuleType.CH)
			.getTaxCalcService(IUtcParentsTaxReductionService.class);
		IUtcTaxGlobalsNp single = input(IUtcTaxGlobalsNp.class, "getModuleType", "CH", "getTaxYear", 2020,
			"getPeriodFrom", date(2020, 1, 1), "getPeriodTo", date(2020, 12, 31));
		// The two children differ only in hasHigherSupportFromTaxablePerson, so that flag alone
		// decides between the 251 tariff for the one child and null.
		for (boolean higher : new boolean[] { true, false })
		{
			// separated parents, joint custody, child alternately with each, no alimony
			IUtcChild child = input(IUtcChild.class, "getBirthdate", date(2012, 5, 1),
				"hasParentsWithSeparateTaxDeclaration", true, "isInJointCustody", true, "isLivingInSharedHousehold",
				true, "hasHigherSupportFromTaxablePerson", higher);
			if (higher)
				assertAmount("251", service.incomeDeduction(single, child));
			else
				assertNull(service.incomeDeduction(single, child));
		}
	}
}
