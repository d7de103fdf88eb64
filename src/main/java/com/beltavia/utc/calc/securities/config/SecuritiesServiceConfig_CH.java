/*
 * Supplies fixed securities parameters for one tax year. Rates and thresholds are constants, and
 * two rates switch at 2020. The module is derived from the runtime class name, so a canton
 * subclass only needs a constructor plus overrides of the values that differ.
 */
package com.beltavia.utc.calc.securities.config;

import com.beltavia.core.util.DateUtils;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;
import com.beltavia.utc.calc.securities.api.SecuritiesServiceConfig;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Securities configuration of the federal level; the canton configurations extend it and override
 * what differs. The securities values need no tax data: all of them are here in code, and the tax
 * days follow the 30/360 rule.
 * The module type is read from the class name suffix (SecuritiesServiceConfig_ZH gives ZH).
 */
public class SecuritiesServiceConfig_CH implements SecuritiesServiceConfig {

    /**
     * Deduction fractions shared with subclasses: a deduction rate of 0.3 leaves 70 % of the
     * revenue taxable.
     */
    protected static final BigDecimal DotThree = new BigDecimal("0.3");
    protected static final BigDecimal DotFour = new BigDecimal("0.4");
    protected static final BigDecimal DotFive = new BigDecimal("0.5");

    /**
     * All three fields are final and set once in the constructor, so a config never changes after
     * creation.
     */
    private final int m_taxYear;
    private final ModuleType m_moduleType;
    private final Module m_module;

    public SecuritiesServiceConfig_CH(int taxYear) {
        m_taxYear = taxYear;
        // getClass() is the runtime subclass. For SecuritiesServiceConfig_ZH the text after the
        // last underscore is "ZH". Only that last part is read, so a name ending in _CH_ZH would
        // also give ZH, not CH_ZH. A suffix that is not a ModuleType constant makes valueOf throw
        // IllegalArgumentException.
        String name = getClass().getSimpleName();
        m_moduleType = ModuleType.fromValue(name.substring(name.lastIndexOf('_') + 1));
        // null for CH
        m_module = Module.fromString(m_moduleType.value());
    }

    @Override
    public ModuleType getModuleType() {
        return m_moduleType;
    }

    @Override
    public Module getModule() {
        return m_module;
    }

    @Override
    public int getTaxYear() {
        return m_taxYear;
    }

    @Override
    public int getTaxDays() {
        // getTaxDays(Date, Date) passes this value on, so overriding it changes both methods.
        return DateUtils.ARTIFICIAL_NB_DAYS_IN_YEAR;
    }

    @Override
    public int getTaxDays(Date from, Date to) {
        // The count comes from DateUtils with getTaxDays() as the day basis, not from the calendar
        // length of the year.
        return DateUtils.daysBetween(from, to, getTaxDays());
    }

    /**
     * No cap.
     */
    @Override
    public BigDecimal getMaxAdminCostsFlatRateDeduction() {
        // Returned as null, not zero, so callers must check for null before using it.
        return null;
    }

    /**
     * No flat rate for administration costs: the effective costs are deducted.
     */
    @Override
    public AdminCostsFlatRate[] getAdminCostsFlatRates(String domainName) {
        // A new empty array on each call, never null; domainName is not used at this level.
        return new AdminCostsFlatRate[0];
    }

    /**
     * No wealth tax at the federal level.
     */
    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateAsset() {
        // Also null rather than zero.
        return null;
    }

    /**
     * Single lottery gains up to 1,000 are tax-free (Freigrenze).
     */
    @Override
    public BigDecimal getLotteryIncomeTaxThreshold() {
        return BigDecimal.valueOf(1000);
    }

    /**
     * Costs: 5 % of each single lottery gain, at most 5,000.
     */
    @Override
    public BigDecimal getLotteryIncomeCostsFlatRate() {
        // Example: a gain of 50,000 gives 2,500; a gain of 200,000 gives 10,000, which the maximum
        // below cuts to 5,000.
        return new BigDecimal("0.05");
    }

    @Override
    public BigDecimal getMaxLotteryIncomeCostsFlatDeduction() {
        return BigDecimal.valueOf(5000);
    }

    /**
     * Qualified participations, private: 70 % taxable from 2020, 60 % before.
     */
    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateRevenue() {
        // Example: tax year 2019 gives 0.4 and 2020 gives 0.3. It reads getTaxYear(), so an
        // override of the year shifts the switch as well.
        return getTaxYear() < 2020 ? DotFour : DotThree;
    }

    /**
     * Qualified participations, business: 70 % taxable from 2020, 50 % before.
     */
    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedBusinessRevenue() {
        // Example: tax year 2019 gives 0.5, and 2020 onwards gives 0.3.
        return getTaxYear() < 2020 ? DotFive : DotThree;
    }

    /**
     * Single gains from large-scale games up to 1,000,000 are tax-free.
     */
    @Override
    public BigDecimal getTaxFreeLotteryGain() {
        return BigDecimal.valueOf(1_000_000);
    }
}
