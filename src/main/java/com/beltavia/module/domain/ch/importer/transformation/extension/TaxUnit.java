/*
 * Sums tax, revenue and withholding claim for one sub-category and passes each security it sees on
 * to its Statistic. The totals stay null until the first add, and the getters report that as zero.
 * The bank-account overloads change the totals but record nothing in the statistic.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.BankAccountType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

import java.math.BigDecimal;

public class TaxUnit {

    private BigDecimal tax;
    private BigDecimal revenue;
    private BigDecimal withHoldingTaxClaim;

    private Statistic statistic;

    public <T extends SecuritySubCategory> TaxUnit(T category) {
        // Each unit owns its own Statistic, labelled with the same category.
        statistic = new Statistic<>(category);
    }

    public BigDecimal getTax() {
        return tax == null ? BigDecimal.ZERO : tax;
    }

    public BigDecimal getRevenue() {
        return revenue == null ? BigDecimal.ZERO : revenue;
    }

    public BigDecimal getWithHoldingTaxClaim() {
        return withHoldingTaxClaim == null ? BigDecimal.ZERO : withHoldingTaxClaim;
    }

    public void addTax(SecuritySecurityType security) {
        // A security with no taxValue leaves the total as it is but is still tracked, so the
        // statistic lists every security passed in, with or without a value.
        if (security.getTaxValue() != null) {
            tax = BigMathUtils.add(tax, security.getTaxValue().getValue());
        }
        statistic.trackTaxValue(security);
    }

    public void addTax(BankAccountType account) {
        // Reads BankAccountTaxValueType.value; an account with no taxValue element adds nothing.
        if (account.getTaxValue() != null) {
            tax = BigMathUtils.add(tax, account.getTaxValue().getValue());
        }
    }

    public void addRevenue(BigDecimal revenue, SecuritySecurityType security) {
        this.revenue = BigMathUtils.add(this.revenue, revenue);
        statistic.trackRevenue(security);
    }

    public void addRevenue(BigDecimal revenue, BankAccountType account) {
        this.revenue = BigMathUtils.add(this.revenue, revenue);
    }

    public void addWithHoldingTaxClaim(BigDecimal revenue, SecuritySecurityType security) {
        withHoldingTaxClaim = BigMathUtils.add(withHoldingTaxClaim, revenue);
        // Counted in the same revenue-id map that addRevenue uses, so those counts include both
        // revenue and withholding-claim calls.
        statistic.trackRevenue(security);
    }

    public Statistic getStatistic() {
        return statistic;
    }
}
