/*
 * Looks up a municipality by tax year, canton and numeric id and returns its BFS number. The tax
 * data comes from an ITaxDataProvider that setDomainContext takes from the domain context, so that
 * call has to come before evaluation. evalImpl screens the three arguments, then walks from tax
 * rates to module data to the municipality provider. Screened-out arguments, an unknown
 * municipality and any exception during the lookup all yield null.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTaxMunicipalityBfsById extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxMunicipalityBfsById.class);
	
    public static final String NAME = "taxMunicipalityBfsById";
    
    /**
     * Only setDomainContext assigns this field, and evalImpl reads it without a null check.
     */
    private ITaxDataProvider m_taxDataProvider;
    
    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(taxYear, canton, taxMunicipalityId)";
    }

	@Override
	public void setDomainContext(IDomainContext domCtx, IParentEntity originEntity) {
		super.setDomainContext(domCtx, originEntity);
		Object taxDataProviderObj = domCtx.getUserValue("taxDataProvider");
		// Fails fast when the user value is absent or of another type, because instanceof is false
		// for null.
		if (!(taxDataProviderObj instanceof ITaxDataProvider))
		{
			throw new IllegalStateException("taxDataProvider is missing");
		}
		m_taxDataProvider = (ITaxDataProvider)taxDataProviderObj;
	}
    
    @Override
    protected Object evalImpl(IDataContext dataContext) {
    		BigDecimal taxYear = (BigDecimal)getParam(0).eval(dataContext);
    		String canton = (String)getParam(1).eval(dataContext);
    		String taxMunicipalityIdString = (String)getParam(2).eval(dataContext);
    		
    		if (taxYear == null)
    			return null;
    		
    		// Canton "AU", in any letter case, is excluded before any lookup and gives null.
    		if (StringTools.isStringEmpty(canton) || "AU".equalsIgnoreCase(canton))
    			return null;
    			
    		if (StringTools.isStringEmpty(taxMunicipalityIdString))
    			return null;    		
    		
    		try
    		{
    			// Upper-casing lets lower-case canton codes resolve to the upper-case Module
    			// constant names. A code with no constant throws IllegalArgumentException, which
    			// ends in the catch.
    			Module module = Module.valueOf(canton.toUpperCase());
    			int taxMunicipalityId = Integer.parseInt(taxMunicipalityIdString);
    			
    			// intValue truncates, so a year of 2020.5 reads the data for 2020. A non-numeric
    			// id such as "12a" has already failed in parseInt above.
    			ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());
    			IModuleData moduleData = taxRates.getModuleData(module);

    			IVGemeindeProvider vGemeindeProvider = moduleData.getVGemeinden();
    			IVGemeinde vGemeinde = vGemeindeProvider.getVGemeinde(taxMunicipalityId);
    			if (vGemeinde == null)
    				return null;

    			return vGemeinde.getBFSNumber();
    		}
    		catch (Exception exc)
    		{
    			LOGGER.warn("taxMunicipalityBfsById failed", exc);
        		return null;
    		}
    }

    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }
}
