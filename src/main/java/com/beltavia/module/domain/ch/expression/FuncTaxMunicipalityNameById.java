/*
 * Resolves the name of a municipality from a tax year, canton and municipality id, using tax data
 * from an ITaxDataProvider. The provider is set in setDomainContext, which has to be called before
 * evaluation. evalImpl filters out a null year, an empty or "AU" canton and an empty id, and
 * getTaxMunicipalityName performs the lookup chain, returning null when the municipality is
 * missing or anything throws.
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

public class FuncTaxMunicipalityNameById extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxMunicipalityNameById.class);
	
    public static final String NAME = "taxMunicipalityNameById";
    
    /**
     * setDomainContext is the only place this field is assigned, and getTaxMunicipalityName uses
     * it unchecked.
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
		// Because instanceof is false for null, a missing provider and a provider of the wrong
		// type both end here.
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
		
		// Case-insensitive, so "AU" and "au" both return null without a lookup.
		if (StringTools.isStringEmpty(canton) || "AU".equalsIgnoreCase(canton))
			return null;
			
		if (StringTools.isStringEmpty(taxMunicipalityIdString))
			return null;    		
		
		return getTaxMunicipalityName(taxYear, canton, taxMunicipalityIdString);
    }

    /**
     * Assumes its arguments passed the checks in evalImpl, and canton in particular must not be
     * null. Failures such as a canton with no Module constant or an id like "x1" that parseInt
     * rejects are caught, logged at warn and reported as null.
     */
    protected final String getTaxMunicipalityName(BigDecimal taxYear, String canton, String taxMunicipalityIdString)
    {
		try
		{
			Module module = Module.valueOf(canton.toUpperCase());
			int taxMunicipalityId = Integer.parseInt(taxMunicipalityIdString);

			// intValue truncates the BigDecimal year, so 2019.5 uses the data for 2019.
			ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());
			IModuleData moduleData = taxRates.getModuleData(module);

			IVGemeindeProvider vGemeindeProvider = moduleData.getVGemeinden();
			IVGemeinde vGemeinde = vGemeindeProvider.getVGemeinde(taxMunicipalityId);
			if (vGemeinde == null)
				return null;

			// Returns the name as the municipality record holds it, and may be null if the record
			// has none.
			return vGemeinde.getName();
		}
		catch (Exception exc)
		{
			LOGGER.warn("taxMunicipalityNameById failed", exc);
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
