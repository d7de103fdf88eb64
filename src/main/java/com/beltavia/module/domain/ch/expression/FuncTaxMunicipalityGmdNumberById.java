/*
 * Returns the municipality number for a tax year, canton and municipality id, read from tax data
 * that an ITaxDataProvider supplies. setDomainContext stores the provider and must run first.
 * evalImpl rejects a null year, an empty or "AU" canton and an empty id with null, then hands the
 * rest to getTaxMunicipalityGdeNr, which walks tax rates, module data and municipality provider
 * and turns any failure into null.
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

public class FuncTaxMunicipalityGmdNumberById extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxMunicipalityGmdNumberById.class);
	
    public static final String NAME = "taxMunicipalityGmdNumberById";
    
    /**
     * This field is filled only in setDomainContext and used in getTaxMunicipalityGdeNr without a
     * null check.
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
		// A null or wrongly typed user value fails the instanceof test and raises
		// IllegalStateException.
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
		
		// The "AU" comparison ignores case, so "au" is rejected as well.
		if (StringTools.isStringEmpty(canton) || "AU".equalsIgnoreCase(canton))
			return null;
			
		if (StringTools.isStringEmpty(taxMunicipalityIdString))
			return null;    		
		
		return getTaxMunicipalityGdeNr(taxYear, canton, taxMunicipalityIdString);
	}

    /**
     * Does the lookup for arguments that evalImpl has already screened, and canton must be
     * non-null because toUpperCase is called on it. Every exception along the chain, such as an
     * unknown canton, a non-numeric id or a null link, is logged at warn and returned as null.
     */
    protected final Integer getTaxMunicipalityGdeNr(BigDecimal taxYear, String canton, String taxMunicipalityIdString)
    {
		try
		{
			Module module = Module.valueOf(canton.toUpperCase());
			int taxMunicipalityId = Integer.parseInt(taxMunicipalityIdString);

			// The year's fraction is dropped by intValue, so 2021.9 selects the data for 2021.
			ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());
			IModuleData moduleData = taxRates.getModuleData(module);

			IVGemeindeProvider vGemeindeProvider = moduleData.getVGemeinden();
			IVGemeinde vGemeinde = vGemeindeProvider.getVGemeinde(taxMunicipalityId);
			if (vGemeinde == null)
				return null;

			int nummer = vGemeinde.getGemeindeNr();
			// The primitive is boxed so that this method can also return null for the not-found
			// and failure cases.
			return new Integer(nummer);
		}
		catch (Exception exc)
		{
			LOGGER.warn("taxMunicipalityGmdNumberById failed", exc);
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
