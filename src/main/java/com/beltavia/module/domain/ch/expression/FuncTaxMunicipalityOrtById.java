/*
 * Resolves the Ort of a municipality from a tax year, canton and municipality id in tax data from
 * an ITaxDataProvider. setDomainContext fetches that provider from the domain context and must run
 * before evaluation. evalImpl returns null for a null year, an empty or "AU" canton or an empty
 * id, and otherwise delegates to getTaxMunicipalityName, whose lookup failures also come back as
 * null.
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

public class FuncTaxMunicipalityOrtById extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxMunicipalityOrtById.class);
	
    public static final String NAME = "taxMunicipalityOrtById";
    
    /**
     * Assigned only in setDomainContext, and read by getTaxMunicipalityName without checking for
     * null.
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
		// Throws IllegalStateException when the user value is missing, since null is not an
		// instance of ITaxDataProvider, or when it has another type.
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
		
		// The "AU" test ignores letter case and stops the lookup with null.
		if (StringTools.isStringEmpty(canton) || "AU".equalsIgnoreCase(canton))
			return null;
			
		if (StringTools.isStringEmpty(taxMunicipalityIdString))
			return null;    		
		
		return getTaxMunicipalityName(taxYear, canton, taxMunicipalityIdString);
    }

    /**
     * Despite its name, this method returns the municipality's Ort, not its name. It expects the
     * arguments already screened by evalImpl, and every exception in the lookup chain is logged at
     * warn and turned into null.
     */
    protected final String getTaxMunicipalityName(BigDecimal taxYear, String canton, String taxMunicipalityIdString)
    {
		try
		{
			Module module = Module.valueOf(canton.toUpperCase());
			int taxMunicipalityId = Integer.parseInt(taxMunicipalityIdString);

			// The year is truncated by intValue, so 2022.7 reads the data for 2022.
			ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());
			IModuleData moduleData = taxRates.getModuleData(module);

			IVGemeindeProvider vGemeindeProvider = moduleData.getVGemeinden();
			IVGemeinde vGemeinde = vGemeindeProvider.getVGemeinde(taxMunicipalityId);
			if (vGemeinde == null)
				return null;

			// Null is returned both here, when the id has no municipality, and in the catch, so
			// callers cannot tell the two apart.
			return vGemeinde.getOrt();
		}
		catch (Exception exc)
		{
			LOGGER.warn("taxMunicipalityOrtById failed", exc);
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
