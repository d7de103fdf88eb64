/*
 * Looks up a municipality name in the tax data of a given year and canton, using a numeric id
 * passed as a string. setDomainContext fetches the ITaxDataProvider from the domain context, and
 * evalImpl walks from that provider through the year's tax rates and the module data to the
 * getSGemeinden provider. A null year, an empty canton, "AU", an empty id and any exception on the
 * way each yield null.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ISGemeindeProvider;
import com.beltavia.tax.data.ITaxRates;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get school municipality name by id of church municipality.
 */
public class FuncSchoolMunicipalityNameById extends AbstractFunction
{
	private static final Logger LOGGER = LoggerFactory.getLogger( FuncSchoolMunicipalityNameById.class );

	/**
	 * Name of function.
	 */
	public static final String NAME = "schoolMunicipalityNameById";

	//
	// member fields
	//

	// tax data provider
	private ITaxDataProvider m_taxDataProvider;


	/**
	 * @see com.beltavia.core.domain.expression.IExpressionFunction#getFunctionName()
	 */
	@Override
	public String getFunctionName()
	{
		return NAME;
	}


	/**
	 * @see com.beltavia.core.domain.expression.IExpressionFunction#usage()
	 */
	@Override
	public String usage()
	{
		return getFunctionName() + "(taxYear, canton, schoolMunicipalityId)";
	}


	/**
	 * @see com.beltavia.core.domain.expression.IExpressionFunction#setDomainContext(com.beltavia.core.domain.IDomainContext,
	 *      com.beltavia.core.domain.expression.IParentEntity)
	 */
	@Override
	public void setDomainContext( final IDomainContext p_domainContext, final IParentEntity p_origin )
	{
		super.setDomainContext( p_domainContext, p_origin );

		// A missing user value fails here with IllegalStateException, since instanceof is false
		// for null, so evalImpl can dereference m_taxDataProvider once setDomainContext has run.
		Object tdp = p_domainContext.getUserValue( "taxDataProvider" );
		if (!(tdp instanceof ITaxDataProvider))
		{
			throw new IllegalStateException( "taxDataProvider is missing" );
		}
		m_taxDataProvider = (ITaxDataProvider) tdp;
	}


	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#evalImpl(com.beltavia.core.domain.api.IDataContext)
	 */
	@Override
	protected Object evalImpl( final IDataContext p_dataContext )
	{
		// All three arguments are evaluated before any null check, so their expressions run even
		// when the result will be null.
		BigDecimal taxYear = (BigDecimal) getParam( 0 ).eval( p_dataContext );
		String cantonCode = (String) getParam( 1 ).eval( p_dataContext );
		String churchMunicipalityIdString = (String) getParam( 2 ).eval( p_dataContext );

		if (taxYear == null)
		{
			return null;
		}

		// The code "AU" is matched case-insensitively and returns null like an empty code, without
		// reaching Module.valueOf.
		if (StringTools.isStringEmpty( cantonCode ) || "AU".equalsIgnoreCase( cantonCode ))
		{
			return null;
		}

		if (StringTools.isStringEmpty( churchMunicipalityIdString ))
		{

			return null;
		}
		else
		{
			try
			{
				// Upper-casing lets lower-case codes match Module constants; an unknown code
				// throws IllegalArgumentException, caught below.
				Module module = Module.valueOf( cantonCode.toUpperCase() );
				// The id must parse as a decimal int; text such as "12a" throws
				// NumberFormatException, which the catch turns into null.
				int schoolMunicipalityId = Integer.parseInt( churchMunicipalityIdString );
				// intValue drops any fraction of the tax year before the lookup.
				ITaxRates taxRates = m_taxDataProvider.getTaxData( taxYear.intValue() );
				IModuleData moduleData = taxRates.getModuleData( module );
				ISGemeindeProvider sGemeindeProvider = moduleData.getSGemeinden();
				ISGemeinde sGemeinde = sGemeindeProvider.getSGemeinde( schoolMunicipalityId );
				// An id the provider does not know gives a null ISGemeinde and so null, without a
				// warning.
				if (sGemeinde == null)
					return null;
				return sGemeinde.getName();
			}
			catch (Exception e)
			{
				// Every exception, including a NullPointerException from a null step in the lookup
				// chain, is logged as a warning and mapped to null, so callers see the same result
				// for failure and for a missing entry.
				LOGGER.warn( "schoolMunicipalityNameById failed", e );
				return null;
			}
		}
	}


	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMandatoryParams()
	 */
	@Override
	protected int getMandatoryParams()
	{
		return 3;
	}


	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMaxParams()
	 */
	@Override
	protected int getMaxParams()
	{
		return 3;
	}
}
