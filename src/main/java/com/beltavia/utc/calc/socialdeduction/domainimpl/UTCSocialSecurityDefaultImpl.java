/*
 * Default social security service that sums configured contribution rates and supplies gross
 * income ceilings from the social security part of the service config. contribution itself always
 * returns null. The only ceiling defined is for ALV1, and maxContributionGrossIncome takes that
 * annual figure and passes it through reduceByTaxDays for the period in globals.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.ISocialSecurityConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSocialSecurityService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCSocialSecurityDefaultImpl extends UTCAbstractTaxCalcService<TaxConfig> implements
        IUtcSocialSecurityService {

    public UTCSocialSecurityDefaultImpl(ITaxRegistry registry, TaxConfig config) {
        super(registry, config);
    }

    @Override
    public BigDecimal contribution(Set<ContributionType> what, IUtcTaxGlobalsNp globals, BigDecimal grossIncome) {
        // No contribution amount is computed here; callers always get null.
        return null;
    }

    @Override
    public BigDecimal contributionRate(Set<ContributionType> what) {
        ISocialSecurityConfig config = getServiceConfig().getSocialSecurityConfig();
        BigDecimal rate = null;

        if (what.contains(ContributionType.AHV)) {
            rate = BigMathUtils.add(rate, config.contributionRateAHV());
        }
        if (what.contains(ContributionType.IV)) {
            rate = BigMathUtils.add(rate, config.contributionRateIV());
        }
        if (what.contains(ContributionType.EO)) {
            rate = BigMathUtils.add(rate, config.contributionRateEO());
        }
        if (what.contains(ContributionType.LPCFAM)) {
            rate = BigMathUtils.add(rate, config.contributionRateLPCFAM());
        }
        if (what.contains(ContributionType.ALV1)) {
            rate = BigMathUtils.add(rate, config.contributionRateALV1());
        }
        if (what.contains(ContributionType.ALV2)) {
            rate = BigMathUtils.add(rate, config.contributionRateALV2());
        }
        if (what.contains(ContributionType.MSV)) {
            rate = BigMathUtils.add(rate, config.contributionRateMSV());
        }

        return rate;
    }

    /**
     * Liefert die beitragspflichtige Grenze des Bruttolohns, reduziert auf die Steuertage des Zeitraums.
     * 
     * @param what
     * @param globals
     * @return Die auf die Steuertage reduzierte Grenze des Bruttolohns.
     */
    @Override
    public BigDecimal maxContributionGrossIncome(ContributionType what, IUtcTaxGlobalsNp globals) {
    	BigDecimal maxIncome = maxContributionGrossIncomePerAnnum(what, globals);
    	return reduceByTaxDays(globals, maxIncome);
    }

    @Override
    public BigDecimal maxContributionGrossIncomePerAnnum(ContributionType what, IUtcTaxGlobalsNp globals) {
        // Only ALV1 has a per-annum ceiling, read from config; every other type yields null, which
        // maxContributionGrossIncome then hands on to reduceByTaxDays.
        if (what == ContributionType.ALV1) { 
            return getServiceConfig().getSocialSecurityConfig().maxContributionALV1GrossIncome();
        } else {
            return null; 
        }
    }

    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
            switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

}
