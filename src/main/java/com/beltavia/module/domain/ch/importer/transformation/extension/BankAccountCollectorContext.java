/*
 * Accumulates revenue and tax per security sub-category over a run of bank accounts, and holds the
 * account currently being processed. BankAccountQuantityCollector sets the current account and
 * then passes this context to the handler chain; totals are read back by the category name as a
 * string. Only categories A and B have tax units, created in the constructor.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.BankAccountType;

import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BankAccountCollectorContext {
    private Map<SecuritySubCategory, TaxUnit> taxUnits = new EnumMap<SecuritySubCategory, TaxUnit>(SecuritySubCategory.class);
    private BankAccountType account;

    /**
     * Only these two categories are present; addRevenue or addTax with any other category finds no
     * unit and fails with a NullPointerException.
     */
    public BankAccountCollectorContext() {
        taxUnits.put(SecuritySubCategory.BANK_CATEGORY_A, new TaxUnit(SecuritySubCategory.BANK_CATEGORY_A));
        taxUnits.put(SecuritySubCategory.BANK_CATEGORY_B, new TaxUnit(SecuritySubCategory.BANK_CATEGORY_B));
    }


    public void addRevenue(SecuritySubCategory category, BigDecimal amount, BankAccountType account) {
        taxUnits.get(category).addRevenue(amount, account);
    }

    public void addTax(SecuritySubCategory category, BankAccountType account) {
        taxUnits.get(category).addTax(account);
    }

    /**
     * valueOf throws IllegalArgumentException for a name that is not a constant; a valid constant
     * other than A or B reaches the "Unknown type" branch instead.
     */
    public BigDecimal getTax(String type) {
        TaxUnit taxUnit = taxUnits.get(SecuritySubCategory.valueOf(type));
        if(taxUnit != null) {
            return taxUnit.getTax();
        } else {
            throw new IllegalArgumentException("Unknown type " + type);
        }
    }

    public BigDecimal getRevenue(String type) {
        TaxUnit taxUnit = taxUnits.get(SecuritySubCategory.valueOf(type));
        if(taxUnit != null) {
            return taxUnit.getRevenue();
        } else {
            throw new IllegalArgumentException("Unknown type " + type);
        }
    }

    public void setBankAccount(BankAccountType account) {
        this.account = account;
    }

    public BankAccountType getAccount() {
        return account;
    }

    /**
     * EnumMap iterates in the enum's declaration order, so the statistics always come in category
     * order.
     */
    public List<Statistic> getStatistics() {
        return taxUnits.values().stream().map(TaxUnit::getStatistic).collect(Collectors.toList());
    }


}
