/*
 * Expression function municipalityBfsById maps a tax year and a numeric municipality id string to
 * that municipality's BFS number. setDomainContext must run before evaluation: it takes the
 * ITaxDataProvider stored in the domain context under "taxDataProvider" and keeps it in an
 * instance field. evalImpl parses the id and calls getMunicipatity, which walks every Module value
 * and queries that year's tax rates and each module's municipality provider, returning the first
 * match. A null year, a non-numeric id or no match all give null.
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

import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function to get the BFS-Nr. for a Municipality.<br>
 *
 */
public class FuncMunicipalityBfsById extends AbstractFunction {

    /** logger instance */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncMunicipalityBfsById.class);
    
    /** Function name */
    public static final String NAME = "municipalityBfsById";
    
    /** TaxDataProvider is needed to get the data from taxes-lib. */
    private ITaxDataProvider taxDataProvider;
    
    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(taxYear, municipalityId)";
    }

    @Override
    public void setDomainContext(IDomainContext context, IParentEntity origin) {
        super.setDomainContext(context, origin);
        // A missing or wrongly typed provider stops setup with IllegalStateException instead of
        // failing later during evaluation.
        Object value = context.getUserValue("taxDataProvider");
        if (!(value instanceof ITaxDataProvider)) {
            throw new IllegalStateException("taxDataProvider is missing");
        }
        taxDataProvider = (ITaxDataProvider) value;
    }
    
    @Override
    protected Object evalImpl(IDataContext context) {
        BigDecimal taxYear = (BigDecimal) getParam(0).eval(context);
        String municipalityIdStr = (String) getParam(1).eval(context);

        // isNumber is false for null, so a null id yields null. It also accepts "1.5", which toInt
        // cannot parse and turns into 0. A fractional year is truncated by intValue.
        if (taxYear != null && NumberUtils.isNumber(municipalityIdStr)) {
            IWGemeinde gem = getMunicipatity(taxYear.intValue(),
                    NumberUtils.toInt(municipalityIdStr));
            return (gem == null) ? null
                    : BigDecimal.valueOf(gem.getBFSNumber());
        } 
        
        return null;
        
    }
    
    /**
     * Get the IWGemeinde from the taxes-lib. Search the municipatity for
     * all cantons. Use the first hit.
     * @param year tax year
     * @param id id of the municipatity
     * @return hit or null
     */
    protected IWGemeinde getMunicipatity(int year, int id) {
        if (taxDataProvider != null) {
            // Modules are searched in Module.values() order, so when several modules know the id,
            // the first in enum order wins.
            for (Module kanton : Module.values()) {
                // The rates do not depend on the module and are fetched again on each pass; a null
                // rates object, null module data or null provider just moves on to the next
                // module.
                ITaxRates rates = taxDataProvider.getTaxData(year);
                if (rates != null) {
                    IModuleData data = rates.getModuleData(kanton);
                    if (data != null) {
                        IWGemeindeProvider gemeindeProvider = data
                                .getWGemeinden();
                        if (gemeindeProvider != null) {
                            IWGemeinde gem = gemeindeProvider.getWGemeinde(id);
                            if (gem != null) {
                                return gem;
                            }

                        }
                    }
                }
            }
        }

        return null;
    }

    
    @Override
    protected int getMandatoryParams() {
        // Both year and id are required, and no more arguments are accepted.
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 2;
    }

   
}
