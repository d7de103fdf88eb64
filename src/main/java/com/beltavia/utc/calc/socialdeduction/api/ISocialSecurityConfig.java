package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface for security config that can be used for calculations.
 */
public interface ISocialSecurityConfig {

	/**
	 * Rate of AHV contribution.
	 *
	 * @return rate in percent
	 */
	BigDecimal contributionRateAHV();

	/**
	 * Rate of IV contribution.
	 *
	 * @return rate in percent
	 */
	BigDecimal contributionRateIV();

	/**
	 * Rate of EO contribution.
	 *
	 * @return rate in percent
	 */
	BigDecimal contributionRateEO();

	/**
	 * Rate of MSV contribution.
	 *
	 * @return rate in percent
	 */
	BigDecimal contributionRateMSV();

	/**
	 * Rate of LPCFAM contribution.
	 *
	 * @return rate in percent
	 */
	BigDecimal contributionRateLPCFAM();

	/**
	 * Rate of ALV1 contribution.
	 *
	 * @return rate in percent
	 */
	BigDecimal contributionRateALV1();

	/**
	 * Rate of ALV2 contribution.
	 *
	 * @return rate in percent
	 */
	BigDecimal contributionRateALV2();

	/**
	 * A maximum gross annual income determines the maximum insured salary for which
	 * the compulsory unemployment insurance contribution (ALV) is due.
	 *
	 * @return the maximum income for ALV1.
	 */
	BigDecimal maxContributionALV1GrossIncome();
}
