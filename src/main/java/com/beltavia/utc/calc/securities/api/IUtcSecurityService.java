/*
 * Contract for securities deductions and taxable amounts, combining TaxCalcService with
 * IUtcService. The varargs methods take any number of IUtcSecurity entries, while the
 * qualified-revenue and asset methods take a single BigDecimal amount. All methods except
 * hasAdministrationCostsFlatRateDeduction also receive the tax globals.
 */
package com.beltavia.utc.calc.securities.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

public interface IUtcSecurityService extends TaxCalcService<TaxCalcConfig>, IUtcService{

    /**
     * This overload takes the domain source as a String and reads the securities themselves.
     */
    BigDecimal administrationCostFlatRateDeduction(IUtcTaxGlobalsNp globals, String domainSource, IUtcSecurity... data);

    BigDecimal taxValueFlatBase(IUtcTaxGlobalsNp globals, IUtcSecurity... data);

    /**
     * This overload takes the domain source already as an amount, together with domainSortName.
     */
    BigDecimal administrationCostFlatRateDeduction(IUtcTaxGlobalsNp globals, BigDecimal domainSource, String domainSortName);

    boolean hasAdministrationCostsFlatRateDeduction();

    BigDecimal lotteryIncomeCostsFlatDeduction(IUtcTaxGlobalsNp globals, IUtcSecurity... data);

    BigDecimal declaredTaxFreeLotteryIncome(IUtcTaxGlobalsNp globals, IUtcSecurity... data);

    BigDecimal taxFreeLotteryGain(IUtcTaxGlobalsNp globals, IUtcSecurity... data);

    BigDecimal qualifiedRevenuePrivateDeduction(IUtcTaxGlobalsNp globals, BigDecimal data);

    BigDecimal qualifiedRevenueBusinessDeduction(IUtcTaxGlobalsNp globals, BigDecimal data);

    BigDecimal qualifiedGrossRevenueBusiness(IUtcTaxGlobalsNp globals, BigDecimal data);

    BigDecimal qualifiedGrossRevenueBusiness2(IUtcTaxGlobalsNp globals, BigDecimal data);

    BigDecimal qualifiedGrossAssetPrivate(IUtcTaxGlobalsNp globals, BigDecimal data);
}
