/*
 * Lists the names of foreign tax rates as enum values. Up to three parameter expressions become a
 * query, the country's rate table is looked up, and only rates of the queried type that pass a
 * validity filter and a subtype filter are kept. Everything is recomputed on each call, and an
 * unknown country or type gives an empty list.
 */
package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.module.domain.ch.util.da.DA_CountryTaxRates;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate;
import com.beltavia.module.domain.ch.util.da.DA_TaxRatesHelper;
import com.beltavia.module.domain.ch.util.da.TaxChargingRateHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Provides tax rates for foreign countries
public class EnumProviderDATaxRate extends AbstractEnumProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumProviderDATaxRate.class);
            
    public static final String NAME = "daTaxRate";
    
    @Override 
    public IEnumeration getEnumerationData(IDataContext context) {
        // Just wrap values
        return new EnumerationData(NAME, getValues(context));
    }
    
    @Override
    public List<?> getValues(IDataContext context) {
        List<String> values = new ArrayList<>();
        // The query is built fresh from the current parameter values each time, so a parameter
        // change is picked up on the next call.
        DA_TaxRatesHelper.DA_TaxRatesQueryParam query = createQueryParam(context);
        DA_CountryTaxRates countryTaxRates = DA_TaxRatesHelper.getTaxRates(query.getCountryCode());
        if (countryTaxRates != null) {
            DA_TaxRate[] taxRates = countryTaxRates.getTaxRates(query.getType());
            if (taxRates != null) {
                for (DA_TaxRate taxRate : taxRates) {
                    // A rate passes when either side is ALL or both sides are equal. For example,
                    // a query for one specific validity accepts rates marked ALL and rates with
                    // that same validity, but rejects rates marked with any other specific
                    // validity.
                    if ((query.getValidFor() == DA_TaxRate.TaxRateValidFor.ALL)
                        || (taxRate.getValidFor() == DA_TaxRate.TaxRateValidFor.ALL)
                        || (query.getValidFor() == taxRate.getValidFor())) {
                        // A null subtype set means no subtype restriction. Otherwise the rate's
                        // subtype must be contained in the set.
                        if ((query.getSpecificSubTypes() == null) 
                             || query.getSpecificSubTypes().contains(taxRate.getSubType())) {
                            // The name() of the rate value is stored, not the rate object itself.
                            values.add(taxRate.getRate().name());
                        }
                    }
                }
            }
        }
        return values;
    }
    
    /**
     * Missing trailing parameters become null before they reach TaxChargingRateHelper, which
     * decides how a null type or subtype is read. A parameter that evaluates to something other
     * than a String throws ClassCastException.
     */
    private DA_TaxRatesHelper.DA_TaxRatesQueryParam createQueryParam(IDataContext context) {
        // First parameter - country code
        String countryCode = (m_parameters.size() < 1) ? null : (String) m_parameters.get(0).eval(context);

        // second parameter - type
        String type = (m_parameters.size() < 2) ? null : (String) m_parameters.get(1).eval(context);

        // third parameter - subtype
        String subtype = (m_parameters.size() < 3) ? null : (String) m_parameters.get(2).eval(context);
        
        return TaxChargingRateHelper.createQueryParam(countryCode, type, subtype);
    }
}
