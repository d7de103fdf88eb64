/*
 * Returns the getTageimJahr value for the NP calculation of a tax year and module as a BigDecimal.
 * The tax year and default module type are read from a globals interface bound in setParameters,
 * within the scope derived from the current data context, and the tax data comes from the provider
 * stored in setDomainContext. An optional second argument replaces the module type.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTaxDaysInYear extends AbstractFunction
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncTaxDaysInYear.class );

    public static final String NAME = "taxDaysInYear";

    //
    // member fields
    //

    // tax data provider
    private ITaxDataProvider m_taxDataProvider;
    /**
     * Set in setParameters from the first argument; evalImpl uses it on each call to find the
     * globals scope for the current data context.
     */
    private IEntityReference m_globalsRef;
    /**
     * The globals entity behind m_globalsRef, whose getItemValue is called with the derived
     * context to read TaxYear and ModuleType.
     */
    private IDomainInterfaceImplementation m_globalsImpl;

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
        return getFunctionName() + "(globals [, canton])";
    }

    /**
     * @see com.beltavia.core.domain.expression.IExpressionFunction#setDomainContext(com.beltavia.core.domain.IDomainContext,
     *      com.beltavia.core.domain.expression.IParentEntity)
     */
    @Override
    public void setDomainContext( final IDomainContext p_domainContext, final IParentEntity p_origin )
    {
        super.setDomainContext( p_domainContext, p_origin );

        Object tdp = p_domainContext.getUserValue( "taxDataProvider" );
        // A null or wrongly typed user value fails here, so evalImpl dereferences
        // m_taxDataProvider without a check once setup has run.
        if (!(tdp instanceof ITaxDataProvider))
        {
            throw new IllegalStateException( "taxDataProvider is missing" );
        }
        m_taxDataProvider = (ITaxDataProvider) tdp;
    }

    @Override
    public void setParameters( final IExpression... params ) throws IllegalArgumentException
    {
        // The superclass stores the arguments first, which getParam(0) depends on; no further
        // count check is needed because at most two arguments are allowed.
        super.setParameters( params );
        try
        {
            m_globalsRef = (IEntityReference) getParam( 0 );
            m_globalsImpl = (IDomainInterfaceImplementation) m_globalsRef.getEntity();
        }
        catch (ClassCastException e)
        {
            // A non-reference first argument and a non-interface entity both land here as
            // ClassCastException.
            throw new IllegalArgumentException( "First param must be reference to globals interface" );
        }
    }

    @Override
    protected final Object evalImpl( final IDataContext p_dataContext )
    {
        // Only the first scope id is used, and reads through the derived context return that
        // globals instance's values.
        IScopeId globalsScopeId = m_globalsRef.evalScopeIds( p_dataContext ).get( 0 );
        IDataContext globalsCtx = p_dataContext.derive( globalsScopeId );
        final BigDecimal taxYear = (BigDecimal) m_globalsImpl.getItemValue( IUtcTaxGlobalsNp.GlobalsId.TaxYear.getKey(), globalsCtx );
        // Without a tax year there is nothing to look up, so null is returned before the module
        // type is read.
        if (taxYear == null)
        {
            return null;
        }
        String moduleType = (String) m_globalsImpl.getItemValue( IUtcTaxGlobalsNp.GlobalsId.ModuleType.getKey(), globalsCtx );
        if (getParamCount() > 1)
        {
            // The second argument replaces the module type unconditionally, even when it evaluates
            // to null or to an unknown code, unlike FuncTaxDays, which checks ModuleCode.exists
            // and returns null for a null canton; what follows then depends on getModule.
            moduleType = (String) getParam( 1 ).eval( p_dataContext );
        }
        // Nothing is caught here. A null taxRates yields null, and any exception
        // from getModule or getTageimJahr reaches the caller.
        ITaxRates taxRates = m_taxDataProvider.getTaxData( taxYear.intValue() );
        if (taxRates == null)
        {
            return null;
        }
        Module module = AbstractTaxRatesFunction.getModule( moduleType );
        int taxDaysInYear = taxRates.getTageimJahr( module, Berechnungsart.NP );
        // BigDecimal.valueOf of an int gives a value with scale zero.
        return BigDecimal.valueOf( taxDaysInYear );
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMandatoryParams()
     */
    @Override
    protected int getMandatoryParams()
    {
        return 1;
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMaxParams()
     */
    @Override
    protected int getMaxParams()
    {
        return 2;
    }
}
