/*
 * Declares social security figures keyed by ContributionType. The contribution for a set of types
 * is applied to a gross income, and the rate is combined over a set of types. The maximum gross
 * income is given per single type in two forms, one of them per annum.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Service interface for social security taxation
 *
 */
public interface IUtcSocialSecurityService extends SocialDeductionService, IUtcService {
    enum ContributionType {
        AHV, IV, EO, ALV1, ALV2, MSV, LPCFAM
    }

    BigDecimal contribution(Set<ContributionType> contributionTypes, IUtcTaxGlobalsNp taxGlobals, BigDecimal grossIncome);

    BigDecimal maxContributionGrossIncome(ContributionType contributionType, IUtcTaxGlobalsNp taxGlobals);

    BigDecimal maxContributionGrossIncomePerAnnum(ContributionType contributionType, IUtcTaxGlobalsNp taxGlobals);

    BigDecimal contributionRate(Set<ContributionType> contributionTypes);
}
