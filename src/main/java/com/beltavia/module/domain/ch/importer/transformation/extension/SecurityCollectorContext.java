/*
 * Keeps running tax and revenue totals for one collection run, split into five sub-categories,
 * together with the security being handled right now and a country string. The constructor creates
 * a TaxUnit for each of the five categories up front, so the adders and getters find a unit for
 * any of them. Adders pick a unit by enum value, while the String getters first turn a name into
 * the enum with valueOf. The caller sets the current security and the country string, and whoever
 * receives the context reads them.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SecurityCollectorContext {
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    /**
     * EnumMap iterates in enum declaration order, so getStatistics returns the units in that fixed
     * order and not in insertion order.
     */
    private Map<SecuritySubCategory, TaxUnit> taxUnits = new EnumMap<>(SecuritySubCategory.class);

    private SecuritySecurityType security;

    private String da1Countries;

    public SecurityCollectorContext() {
        taxUnits.put(SecuritySubCategory.CATEGORY_A, new TaxUnit(SecuritySubCategory.CATEGORY_A));
        taxUnits.put(SecuritySubCategory.CATEGORY_B, new TaxUnit(SecuritySubCategory.CATEGORY_B));
        taxUnits.put(SecuritySubCategory.TAX_SECURE_US, new TaxUnit(SecuritySubCategory.TAX_SECURE_US));
        taxUnits.put(SecuritySubCategory.FLAT_RATE, new TaxUnit(SecuritySubCategory.FLAT_RATE));
        taxUnits.put(SecuritySubCategory.RETROCESSION, new TaxUnit(SecuritySubCategory.RETROCESSION));
    }

    /**
     * The category must be one of the five registered in the constructor; for any other constant
     * get returns null and the call throws NullPointerException.
     */
    public void addRevenue(SecuritySubCategory category, BigDecimal revenue, SecuritySecurityType security) {
        taxUnits.get(category).addRevenue(revenue, security);
    }

    public void addTax(SecuritySubCategory category, SecuritySecurityType security) {
        taxUnits.get(category).addTax(security);
    }

    public TaxUnit getTaxUnits(SecuritySubCategory category) {
        return taxUnits.get(category);
    }

    /**
     * valueOf needs the exact constant name, such as "CATEGORY_A". Any other string makes valueOf
     * itself throw IllegalArgumentException, and null throws NullPointerException, so the null
     * branch below only covers constants that have no registered unit.
     */
    public BigDecimal getTax(String type) {
        TaxUnit taxUnit = this.taxUnits.get(SecuritySubCategory.valueOf(type));
        if (taxUnit != null) {
            return taxUnit.getTax();
        }
        throw new IllegalArgumentException("Unknown type " + type);
    }

    public BigDecimal getRevenue(String type) {
        TaxUnit taxUnit = this.taxUnits.get(SecuritySubCategory.valueOf(type));
        if (taxUnit != null) {
            return taxUnit.getRevenue();
        }
        throw new IllegalArgumentException("Unknown type " + type);
    }

    /**
     * Only CATEGORY_A answers here, so even a valid name such as "FLAT_RATE" ends in the exception
     * below.
     */
    public BigDecimal getWithHoldingTaxClaim(String type) {
        SecuritySubCategory cat = SecuritySubCategory.valueOf(type);
        if (cat == SecuritySubCategory.CATEGORY_A) {
            return this.taxUnits.get(SecuritySubCategory.CATEGORY_A).getWithHoldingTaxClaim();
        }
        throw new IllegalArgumentException("Unknown type " + type);
    }

    public String getDa1Countries() {
        return da1Countries;
    }

    public void setDa1Countries(String da1Countries) {
        this.da1Countries = da1Countries;
    }

    public SecuritySecurityType getSecurity() {
        return security;
    }

    public void setSecurity(SecuritySecurityType securities) {
        this.security = securities;
    }

    /**
     * Gives one Statistic per registered unit, so five entries.
     */
    public List<Statistic> getStatistics() {
        return taxUnits.values().stream().map(TaxUnit::getStatistic).collect(Collectors.toList());
    }
}
