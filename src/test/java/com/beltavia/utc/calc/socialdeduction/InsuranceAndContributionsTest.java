/*
 * Exercises the 2020 deduction and contribution services. The TaxRegistry from UtcTestData gives a
 * service registry per year and module, and each service is fetched from that registry by its
 * interface. Inputs are built by UtcTestData.input from getter-name/value pairs. The Schwyz return
 * instead fills a document model by path and reads the computed deductions back by path. The Vaud
 * case builds UTCInsuranceDeduction_VD directly on a mocked TaxConfig.
 */
package com.beltavia.utc.calc.socialdeduction;

import static com.beltavia.utc.calc.UtcTestData.date;
import static com.beltavia.utc.calc.UtcTestData.input;
import static com.beltavia.utc.calc.socialdeduction.SocialDeductionTest.adultChild;
import static com.beltavia.utc.calc.socialdeduction.SocialDeductionTest.assertAmount;
import static com.beltavia.utc.calc.socialdeduction.SocialDeductionTest.couple;
import static com.beltavia.utc.calc.socialdeduction.SocialDeductionTest.minorChild;
import static com.beltavia.utc.calc.socialdeduction.SocialDeductionTest.returnWithTwoChildren;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.utc.calc.UtcTestData;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig.DeductionsType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDonationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcFireserviceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService.RetentionCalcMethod;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService.IncomeDeductionType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPillar3aDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSocialSecurityService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSocialSecurityService.ContributionType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_VD;

import java.math.BigDecimal;
import java.util.Date;
import java.util.EnumSet;

import org.junit.jupiter.api.Test;

/**
 * Insurance, pension, health, donations, fire service and social-security contributions, 2020:
 * the insurance, health and charity deductions of a return through the NP module's functions and
 * bridges, the other rules on inputs given as name/value pairs.
 */
class InsuranceAndContributionsTest
{
	/**
	 * One registry per test instance, shared by all the lookups in a test.
	 */
	private final TaxRegistry registry = UtcTestData.registry();

	@Test
	void deductionsOfASchwyzReturn() throws Exception
	{
		DocumentModel doc = returnWithTwoChildren("SZ");
		UtcTestData.set(doc, "/return/insurance/insuranceFees", new BigDecimal(9000));
		// The same base of 100,000 feeds both the disease retention and the donation limit.
		UtcTestData.set(doc, "/return/revenue/diseaseAndAccidentRetentionBase", new BigDecimal(100000));
		UtcTestData.set(doc, "/return/revenue/donationsLimitBase", new BigDecimal(100000));
		UtcTestData.set(doc, "/return/health/diseaseAndAccident", new BigDecimal(8000));
		UtcTestData.set(doc, "/return/donations/charityDonations", new BigDecimal(30000));

		// couple 6,400 + 2 x 700 per child; the premiums 9,000 are capped there
		assertAmount("7800", UtcTestData.amount(doc, "/return/insuranceDeduction"));
		// costs 8,000 less 3 % of 100,000
		assertAmount("5000", UtcTestData.amount(doc, "/return/diseaseDeduction"));
		// charity up to 20 % of 100,000
		assertAmount("20000", UtcTestData.amount(doc, "/return/charityDeduction"));
	}

	@Test
	void coupleWithTwoChildren()
	{
		// SZ for the cantonal rules, CH for the federal health deduction.
		TaxCalcServiceRegistry sz = registry.get(2020, ModuleType.SZ);
		TaxCalcServiceRegistry ch = registry.get(2020, ModuleType.CH);
		IUtcChild[] children = { minorChild(), adultChild() };
		IUtcSupportedPerson[] none = new IUtcSupportedPerson[0];
		// Only the standard insurance deduction is asked for, not the supported-person part.
		EnumSet<IncomeDeductionType> standard = EnumSet.of(IncomeDeductionType.STANDARD);

		// SZ: premiums 5,000 below the maximum 7,800 are deducted in full
		IUtcInsuranceDeductionService insurance = sz.getTaxCalcService(IUtcInsuranceDeductionService.class);
		assertAmount("5000", insurance.deduction(standard, couple("SZ"), children, none,
			input(IUtcInsuranceExpenses.class, "getInsuranceFees", 5000)));

		// pillar 3a: with a pension fund at most 6,826; without 20 % of 50,000
		IUtcPillar3aDeductionService pillar3a = sz.getTaxCalcService(IUtcPillar3aDeductionService.class);
		// The base of 80,000 does not raise the limit: with a pension fund the expected maximum is
		// the fixed 6,826, not 20 % of the base.
		assertAmount("6826", pillar3a.maximum(couple("SZ"), input(IUtcTaxablePerson.class, "hasPaidPillar2", true),
			input(IUtcPersonalRevenue.class, "getPillar3aBase", 80000)));
		// A taxable person given no values counts here as having no pension fund, so 20 % of
		// 50,000 applies.
		assertAmount("10000", pillar3a.maximum(couple("SZ"), input(IUtcTaxablePerson.class),
			input(IUtcPersonalRevenue.class, "getPillar3aBase", 50000)));

		IUtcRevenue revenue = input(IUtcRevenue.class, "getDiseaseAndAccidentRetentionBase", 100000,
			"getDonationsLimitBase", 100000);
		// 8,000 less 5/95 x 100,000 = 5,263.16 leaves 2,736.84, expected as 2,737.
		IUtcHealthCosts costs = input(IUtcHealthCosts.class, "getDiseaseAndAccidentCosts", 8000);
		// The health service has its own IncomeDeductionType, separate from the insurance
		// service's imported one.
		EnumSet<IUtcHealthDeductionService.IncomeDeductionType> disease =
			EnumSet.of(IUtcHealthDeductionService.IncomeDeductionType.DiseaseAndAccident);
		// the federal level keeps 5 % of the income before the deduction: 5/95 x 100,000
		assertAmount("2737", ch.getTaxCalcService(IUtcHealthDeductionService.class)
			.deduction(disease, couple("CH"), revenue, costs, RetentionCalcMethod.Default));

		// political parties up to 10,000
		IUtcDonations donations = input(IUtcDonations.class, "getPoliticalDonations", 12000);
		// 12,000 is given, so the expected 10,000 is the cap, not the amount paid.
		IUtcDonationDeductionService donation = sz.getTaxCalcService(IUtcDonationDeductionService.class);
		assertAmount("10000", donation.deduction(EnumSet.of(IUtcDonationDeductionService.IncomeDeductionType.POLITICAL),
			couple("SZ"), revenue, donations));
	}

	@Test
	void vaudCountsASupportedPersonInTheInsuranceFeesMaximumOnly()
	{
		// Only the insurance-fees maximum per supported person is stubbed; other calls on this
		// config mock return Mockito defaults.
		IInsuranceDeductionConfig vd = mock(IInsuranceDeductionConfig.class);
		when(vd.perSupportedPerson(true, DeductionsType.InsuranceFees)).thenReturn(new BigDecimal(1300));
		TaxConfig config = mock(TaxConfig.class);
		when(config.getTaxYear()).thenReturn(2020);
		when(config.getTaxDays()).thenReturn(360);
		// Returns 360 whatever dates are passed.
		when(config.getTaxDays(any(Date.class), any(Date.class))).thenReturn(360);
		when(config.personSupportDeductionAmount()).thenReturn(2000.0);
		when(config.getInsuranceDeductionsConfig()).thenReturn(vd);
		// The only supported person, who received 5,000; no children are passed.
		IUtcSupportedPerson mother = input(IUtcSupportedPerson.class, "getAmount", 5000);

		// 5,000 paid, 3,000 of it above the threshold 2,000, at most 1,300 per person
		assertAmount("1300", new UTCInsuranceDeduction_VD(registry, config).maxDeduction(
			EnumSet.of(IncomeDeductionType.SUPPORTED_PERSONS), couple("VD"), new IUtcChild[0],
			new IUtcSupportedPerson[] { mother }));
	}

	@Test
	void fireServicePayIsExemptUpToTheFederalLimit()
	{
		// The two partners' fire-service pay, 3,000 and 7,000, 10,000 in all, of which 8,000 is
		// expected to be exempt.
		IUtcPersonalRevenue p1 = input(IUtcPersonalRevenue.class, "getFireService", 3000);
		IUtcPersonalRevenue p2 = input(IUtcPersonalRevenue.class, "getFireService", 7000);
		assertAmount("8000", registry.get(2020, ModuleType.CH).getTaxCalcService(IUtcFireserviceDeductionService.class)
			.incomeDeduction(couple("CH"), p1, p2));
	}

	@Test
	void socialSecurityRatesAndCeiling()
	{
		IUtcSocialSecurityService service = registry.get(2020, ModuleType.ZH).getTaxCalcService(IUtcSocialSecurityService.class);
		// employee share AHV 4.35 % + IV 0.7 % + EO 0.225 %
		assertAmount("0.05275", service.contributionRate(EnumSet.of(ContributionType.AHV, ContributionType.IV, ContributionType.EO)));
		// ALV1 ceiling 148,200 a year, half of it for 183 of 366 days; no ceiling for AHV
		IUtcTaxGlobalsNp halfYear = input(IUtcTaxGlobalsNp.class, "getModuleType", "ZH", "getTaxYear", 2020,
			"getPeriodFrom", date(2020, 1, 1), "getPeriodTo", date(2020, 7, 1));
		// 148,200 x 183 / 366 = 74,100; the 183 days count both 1 January and 1 July.
		assertAmount("74100", service.maxContributionGrossIncome(ContributionType.ALV1, halfYear));
		// null rather than an amount marks a contribution type with no ceiling.
		assertNull(service.maxContributionGrossIncome(ContributionType.AHV, halfYear));
		// canton SZ has the same rates
		assertAmount("0.05275", registry.get(2020, ModuleType.SZ).getTaxCalcService(IUtcSocialSecurityService.class)
			.contributionRate(EnumSet.of(ContributionType.AHV, ContributionType.IV, ContributionType.EO)));
	}
}
