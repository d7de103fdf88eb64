/*
 * Lists the rate names of a country's royalty tax rates. The first parameter expression gives the
 * country code, and the rate table is queried for the royalty type only. No validity or subtype
 * filter is applied, so every royalty rate of the country appears.
 */
package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.module.domain.ch.util.da.DA_CountryTaxRates;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate;
import com.beltavia.module.domain.ch.util.da.DA_TaxRatesHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the tax rates for royalties of a country.
 */
public class EnumProviderLicensefeeTaxrate extends AbstractEnumProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumProviderLicensefeeTaxrate.class);
    public static final String NAME = "licensefeeTaxrate";
    
    @Override 
    public IEnumeration getEnumerationData(IDataContext context) {
        // Just wrap values
        return new EnumerationData(NAME, getValues(context));
    }
    
    /**
     * With no parameter the country code is null and is still passed to getTaxRates. A null table
     * or a null rate array leaves the returned list empty. The list is rebuilt on every call.
     */
    @Override
    public List<?> getValues(IDataContext context) {
        // First parameter - country code
        String countryCode = (m_parameters.size() > 0) ? (String) m_parameters.get(0).eval(context) : null;
        
        List<String> values = new ArrayList<>();
        DA_CountryTaxRates countryTaxRates = DA_TaxRatesHelper.getTaxRates(countryCode);
        if (countryTaxRates != null) {
            DA_TaxRate[] taxRates = countryTaxRates.getTaxRates(DA_CountryTaxRates.DA_TaxRateType.TaxRateForRoyalties);
            if (taxRates != null) {
                for (DA_TaxRate taxRate : taxRates) {
                    // Rates are added in the table's own order, each by the name() of its rate
                    // value.
                    values.add(taxRate.getRate().name());
                }
            }
        }
        return values;
    }
}
