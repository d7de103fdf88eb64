/*
 * Expression function municipalityNameById returns the name of the municipality with a given id
 * string for a given tax year. setDomainContext must be called first to take the ITaxDataProvider
 * from the domain context. On the first request for a year, getMunicipatities builds an
 * id-to-municipality map from every module's municipality list. It stores that map in a static map
 * shared by all instances, and later calls for the same year only read this cache. A null year or
 * id, or an unknown id, yields null.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects the municipality names from the TaxDataProvider and provide it by id.<br>
 * Mind the id is a nummerical String.<br>
 *
 */
public class FuncMunicipalityNameById extends AbstractFunction {

    /** logger instance */
    @SuppressWarnings("unused")
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncMunicipalityNameById.class);
    
    /** Function name */
    public static final String NAME = "municipalityNameById";
    
    /** Cache for the given municipalities - <year - <id - municipality>>. */
    private static Map<Integer, Map<String, IWGemeinde>> municipalities = new HashMap<>();
    
    /** TaxDataProvider is needed to get the data from taxes-lib. */
    private ITaxDataProvider taxDataProvider;
    
    
    
    @Override
    protected Object evalImpl(IDataContext context) {
        // The year is truncated by intValue, so 2023.9 is looked up as 2023.
        BigDecimal year  =  (BigDecimal) getParam(0).eval(context);
        String id = (String) getParam(1).eval(context);

        if (year != null && id != null) {
            Map<String, IWGemeinde> map = getMunicipatities(year.intValue());
            // Keys are String.valueOf(getId()), so the id text must match that form exactly: for
            // id 42, "42" hits while "042" or " 42" miss.
            IWGemeinde g = map.get(id);
            return (g == null) ? null : g.getName();
        } 
        
        return null;
    }
    
    /**
     * Get the IWGemeinde for the IDs. If not in the cache, add hits from the 
     * taxes-lib and get the municipalities from the cache again.
     * @param year tax year
     * @return hit
     */
    protected Map<String, IWGemeinde> getMunicipatities(int year) {
        Integer key = year;
        // The cache is keyed by year only, lives in a static HashMap and never drops entries.
        if (!municipalities.containsKey(key)) {
           
            HashMap<String, IWGemeinde> map = new HashMap<>();
            // When no provider is present, an empty map is still cached, and every later lookup
            // for that year returns null.
            if (taxDataProvider != null) {

                for (Module kanton : Module.values()) {
                    ITaxRates rates = taxDataProvider.getTaxData(year);
                    if (rates != null) {
                        IModuleData data = rates.getModuleData(kanton);
                        if (data != null) {
                            IWGemeindeProvider gemeindeProvider = data
                                    .getWGemeinden();
                            if (gemeindeProvider != null) {
                                for (IWGemeinde g : gemeindeProvider
                                        .getWGemeinden()) {
                                    // A later module with the same id overwrites an earlier one,
                                    // so the last module in enum order wins, unlike
                                    // municipalityBfsById, which keeps the first hit.
                                    map.put(String.valueOf(g.getId()), g);
                                }
                            }
                        }
                    }
                    
                }
            }
            municipalities.put(key, map);
        }
        
        // The caller receives the shared cached map itself, so changes to it affect all instances.
        return municipalities.get(key);
 
    }
    
    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(taxYear, municipalityId)";
    }
    
    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 2;
    }
    
    @Override
    public void setDomainContext(IDomainContext context, IParentEntity origin) {
        super.setDomainContext(context, origin);
        // A missing or wrongly typed provider fails setup with IllegalStateException.
        Object value = context.getUserValue("taxDataProvider");
        if (!(value instanceof ITaxDataProvider)) {
            throw new IllegalStateException("TaxDataProvider is missing");
        }
        taxDataProvider = (ITaxDataProvider) value;
    }

}
