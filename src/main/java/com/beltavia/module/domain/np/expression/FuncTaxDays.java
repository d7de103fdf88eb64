/*
 * Counts the tax days of a period as a BigDecimal, taking the tax year, module type and default
 * period bounds from a globals interface. setParameters binds the first argument to the globals
 * entity, setDomainContext stores the ITaxDataProvider, and evalImpl reads the globals in the
 * scope derived from the current data context. Explicit from and to dates outside the tax year are
 * replaced by the globals period, an optional canton argument may override the module type, and
 * the count comes from DateUtils.daysBetween with the year's getTageimJahr value.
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
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.module.domain.np.util.DateUtils;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTaxDays extends AbstractFunction
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncTaxDays.class );

    public static final String NAME = "taxDays";

    private ITaxDataProvider m_taxDataProvider;
    /**
     * Bound in setParameters from the first argument; evalImpl resolves its scope for each data
     * context, while m_globalsImpl is the entity it refers to.
     */
    private IEntityReference m_globalsRef;
    private IDomainInterfaceImplementation m_globalsImpl;

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(globals [, from, to [, canton]])";
    }

    @Override
    public void setDomainContext( IDomainContext context, IParentEntity p_origin )
    {
        super.setDomainContext( context, p_origin );

        // instanceof is false for null, so a missing provider fails during setup rather than at
        // evaluation.
        Object tdp = context.getUserValue( "taxDataProvider" );
        if (!(tdp instanceof ITaxDataProvider))
        {
            throw new IllegalStateException( "taxDataProvider is missing" );
        }
        m_taxDataProvider = (ITaxDataProvider) tdp;
    }

    @Override
    public void setParameters( final IExpression... params ) throws IllegalArgumentException
    {
        // super.setParameters runs first so that getParam(0) already sees the new arguments.
        super.setParameters( params );
        try
        {
            m_globalsRef = (IEntityReference) getParam( 0 );
            m_globalsImpl = (IDomainInterfaceImplementation) m_globalsRef.getEntity();
        }
        catch (ClassCastException e)
        {
            // A non-reference first argument and an entity that is not an interface implementation
            // both surface as ClassCastException and are reported as IllegalArgumentException.
            throw new IllegalArgumentException( "First param must be reference to globals interface." );
        }
        // With one to four arguments allowed, rejecting exactly two leaves one, three or four, so
        // from and to always come as a pair.
        if (params.length == 2)
        {
            throw new IllegalArgumentException( "Tax period from and to dates must be provided/omitted together." );
        }
    }

    @Override
    protected final Object evalImpl( final IDataContext p_dataContext )
    {
        // Only the first scope id of the globals reference is used; reading through the derived
        // context returns that globals instance's values.
        IScopeId globalsScopeId = m_globalsRef.evalScopeIds( p_dataContext ).get( 0 );
        IDataContext globalsCtx = p_dataContext.derive( globalsScopeId );
        final BigDecimal taxYear = (BigDecimal) m_globalsImpl.getItemValue( IUtcTaxGlobalsNp.GlobalsId.TaxYear.getKey(), globalsCtx );
        if (taxYear == null)
        {
            return null;
        }
        String moduleType = (String) m_globalsImpl.getItemValue( IUtcTaxGlobalsNp.GlobalsId.ModuleType.getKey(), globalsCtx );
        Date periodFrom = (Date) m_globalsImpl.getItemValue( IUtcTaxGlobalsNp.GlobalsId.PeriodFrom.getKey(), globalsCtx );
        Date periodTo = (Date) m_globalsImpl.getItemValue( IUtcTaxGlobalsNp.GlobalsId.PeriodTo.getKey(), globalsCtx );
        // minDate is midnight on 1 January of the tax year and maxDate midnight at the start of 31
        // December, in the default time zone; Calendar months are zero-based, so 0 and 11 mean
        // January and December.
        Date minDate = createMinDate( taxYear );
        Date maxDate = createMaxDate( taxYear );
        Date from;
        Date to;
        if (getParamCount() > 2)
        {
            from = (Date) getParam( 1 ).eval( p_dataContext );
            to = (Date) getParam( 2 ).eval( p_dataContext );
            // Each bound is replaced on its own: a from date before minDate falls back to
            // PeriodFrom, a to date after maxDate, including a later time on 31 December, falls
            // back to PeriodTo, and in-year dates are kept.
            if (from == null || (minDate != null && from.before( minDate )))
                from = periodFrom;
            if (to == null || (maxDate != null && to.after( maxDate )))
                to = periodTo;
        }
        else
        {
            from = periodFrom;
            to = periodTo;
        }
        // If either bound is still null, for example when the globals carry no period, the result
        // is null without touching tax data.
        if (from != null && to != null)
        {
            if (getParamCount() > 3)
            {
                // The canton argument is evaluated only when both dates exist; a null canton
                // yields null, and a code unknown to ModuleCode leaves the globals module type in
                // place.
                String extraModuleType = (String) getParam( 3 ).eval( p_dataContext );
                if (extraModuleType == null)
                    return null;
                if (ModuleCode.exists( extraModuleType ))
                    moduleType = extraModuleType;
            }
            // intValue drops any fraction of the tax year before the lookup.
            ITaxRates taxRates = m_taxDataProvider.getTaxData( taxYear.intValue() );
            if (taxRates != null)
            {
                try
                {
                    Module module = AbstractTaxRatesFunction.getModule( moduleType );
                    // The getTageimJahr value for the NP calculation is the third argument to
                    // daysBetween, so the count depends on the module as well as on the dates.
                    int daysInYear = taxRates.getTageimJahr( module, Berechnungsart.NP );
                    int days = DateUtils.daysBetween( from, to, daysInYear );
                    return BigDecimal.valueOf( days );
                }
                catch (Exception e)
                {
                    // Exceptions from getModule, getTageimJahr or daysBetween are logged and give
                    // null instead of propagating, unlike FuncTaxDaysInYear.
                    LOGGER.warn( "unexpected", e );
                    return null;
                }
            }
            else
            {
                LOGGER.error( "No tax data provider found for " + moduleType + "-" + taxYear );
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    protected int getMandatoryParams()
    {
        return 1;
    }

    @Override
    protected int getMaxParams()
    {
        return 4;
    }

    private Date createMinDate( final BigDecimal p_taxYear )
    {
        Calendar cal = Calendar.getInstance();
        // clear() resets every field, time of day included, before year, month and day are set.
        cal.clear();
        cal.set( p_taxYear.intValue(), 0, 1 );
        return cal.getTime();
    }

    private Date createMaxDate( final BigDecimal p_taxYear )
    {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set( p_taxYear.intValue(), 11, 31 );
        return cal.getTime();
    }
}
