/*
 * Base for providers that read tax data: setDomainContext takes a tax data provider out of the
 * domain context's user values, and subclasses call getModuleData from their getValues to turn the
 * first two parameter expressions, year and canton, into module data. setDomainContext must run
 * before any value lookup, otherwise the provider field is null and every lookup yields an empty
 * list.
 */
package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for enum providers getting data from ITaxDataProvider.
 */
abstract class AbstractTaxdataEnumProvider extends AbstractEnumProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractTaxdataEnumProvider.class.getName());
    
    protected ITaxDataProvider m_taxdataProv;
    
    public AbstractTaxdataEnumProvider() {
    }
    
    /**
     * The field is set only when the value stored under "taxDataProvider" has the right type. Any
     * other value, null included, leaves a provider set by an earlier call in place. The error is
     * logged only when no provider has been set at all.
     */
    @Override
    public void setDomainContext(IDomainContext context) {
        Object value = context.getUserValue("taxDataProvider");
        if (value instanceof ITaxDataProvider) {
            m_taxdataProv = (ITaxDataProvider)value;
        }
        if (m_taxdataProv == null) {
            LOGGER.error("Failed to obtain ITaxDataProvider.");
        }
    }
    
    /**
     * Returns a list of zero or one element, so callers can loop over it without null checks. Any
     * missing link gives the empty list: no provider, no year, no rates for that year, no module
     * for the canton, or no data. intValue drops any fraction of the year, so 12.9 becomes 12. A
     * parameter that evaluates to a value of another type throws ClassCastException.
     */
    protected List<IModuleData> getModuleData(IDataContext context) {
        // First parameter - tax year
        BigDecimal taxYear = (m_parameters.size() < 1) ? 
                                null : (BigDecimal) m_parameters.get(0).eval(context);
        
        // Second parameter - tax area (canton), selects the module
        String cantonOrAU = (m_parameters.size() < 2) ?
                                null : (String) m_parameters.get(1).eval(context);

        if (m_taxdataProv != null && taxYear != null) {
            ITaxRates taxRates = m_taxdataProv.getTaxData(taxYear.intValue());
            if (taxRates != null) {
                Module m = Module.fromString(cantonOrAU);
                if (m != null) {
                    IModuleData data = taxRates.getModuleData(m);
                    if (data != null) {
                        return Collections.singletonList(data);
                    }
                }
            }
        }
        return Collections.emptyList();
    }
}
