/*
 * Splits uncovered debt interest across cantons in repeated steps. doProcessChange first reads
 * each canton's code, asset quota and revenue into parallel arrays. In each step it offsets
 * loss-making cantons against suitable positive revenue and spreads that interest over
 * revenue-earning cantons by asset quota. The residual revenue then becomes the input revenue of
 * the next step. Results go to per-canton step elements under repCantComm.revenue and to a
 * per-step totals array, and elements beyond the last step are removed. The flag inputs decide
 * whether canton "AU" may give or take part in the offset.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor whose parameters are declared by ParamIds; AbstractProcessor resolves parameter keys
 * through getParameterId and getParameterIds and calls doProcessChange when a dependency changes.
 */
public class ProcUncoveredInterestRepartition
    extends AbstractProcessor
{

    private static final Logger LOGGER = LoggerFactory.getLogger( ProcUncoveredInterestRepartition.class );

    /**
     * Public name constant for this processor; nothing in this class reads it.
     */
    public static final String NAME = "uncoveredInterestRepartition";

    /**
     * Parameter paths as dotted strings. Nested paths such as
     * repCantComm.revenue.distUncoveredInterest.* are reached by going from the repCantComm array
     * element, through the revenue composite at index 0, to the step element of
     * distUncoveredInterest.
     */
    private enum ParamIds
        implements IParameterId
    {
        ABROADLOSS_OFFSET_INLAND( "abroadLossOffsetInland", Nature.INPUT ), //
        INLANDLOSS_OFFSET_ABROAD( "inlandLossOffsetAbroad", Nature.INPUT ), //
        REPCC( "repCantComm", Nature.INPUT ), //
        REPCC_CANTON( "repCantComm.canton", Nature.INPUT ), //
        REPCC_AS_QUOTA( "repCantComm.assetQuota", Nature.INPUT ), //
        REPCC_REV( "repCantComm.revenue", Nature.INPUT ), //
        REPCC_REV_REVENUE( "repCantComm.revenue.revenueOnAssets", Nature.INPUT ), //
        REPCC_REV_DIST( "repCantComm.revenue.distUncoveredInterest", Nature.OUTPUT ), //
        REPCC_REV_DIST_U_INTEREST( "repCantComm.revenue.distUncoveredInterest.uncoveredDebtInterest", Nature.OUTPUT ), //
        REPCC_REV_DIST_QUOTA( "repCantComm.revenue.distUncoveredInterest.residualAssetQuota", Nature.OUTPUT ), //
        REPCC_REV_DIST_D_INTEREST( "repCantComm.revenue.distUncoveredInterest.distDebtInterest",
                                   Nature.OUTPUT ), //
        REPCC_REV_DIST_REVENUE( "repCantComm.revenue.distUncoveredInterest.residualRevenue",
                                Nature.OUTPUT ), //
        REPCC_REV_D_INTEREST_TOTAL( "repCantComm.revenue.distDebtInterestTotal", Nature.OUTPUT, true ), //
        DIST_TOTALS( "distUncoveredInterestTotals", Nature.OUTPUT ), //
        DIST_TOTALS_U_INTEREST( "distUncoveredInterestTotals.uncoveredDebtInterest",
                                Nature.OUTPUT ), //
        DIST_TOTALS_QUOTA( "distUncoveredInterestTotals.residualAssetQuota", Nature.OUTPUT ), //
        DIST_TOTALS_D_INTEREST( "distUncoveredInterestTotals.distDebtInterest", Nature.OUTPUT ), //
        DIST_TOTALS_REVENUE( "distUncoveredInterestTotals.residualRevenue", Nature.OUTPUT ) //
        ;

        /**
         * Dotted parameter path; forString matches it exactly.
         */
        private final String m_value;

        private final Nature m_nature;

        /**
         * True for every OUTPUT entry through the two-argument constructor; distDebtInterestTotal
         * sets it explicitly instead.
         */
        private final boolean m_optional;

        /**
         * False for every entry, because every constant goes through the shorter constructors.
         */
        private final boolean m_list;

        /**
         * Full constructor; the shorter constructors delegate here with list fixed to false.
         */
        private ParamIds( String value, Nature nature, boolean optional, boolean list )
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        private ParamIds( String value, Nature nature, boolean optional )
        {
            this( value, nature, optional, false );
        }

        /**
         * Defaults optional from the nature. Outputs become optional and inputs required, so each
         * INPUT constant must be supplied.
         */
        private ParamIds( String value, Nature nature )
        {
            this( value, nature, nature == Nature.OUTPUT, false );
        }

        /**
         * Linear search over all constants by path string. An unknown or null key ends in an
         * IllegalArgumentException rather than a null result.
         */
        public static ParamIds forString( String v )
        {
            for ( ParamIds c : values() )
            {
                if ( c.m_value.equals( v ) )
                {
                    return c;
                }
            }
            throw new IllegalArgumentException( "Unknown argument name: " + v );
        }

        public Nature getNature()
        {
            return m_nature;
        }

        public boolean isOptional()
        {
            return m_optional;
        }

        public boolean allowMultipleEntries()
        {
            return m_list;
        }
    }

    /**
     * Runs the whole repartition for the current context. The steps read and write the same
     * per-canton step elements in a fixed order: uncovered interest, then quota, then distributed
     * interest, then residual revenue. Later loops read values that earlier loops just stored, so
     * this order must be kept.
     */
    @Override
    protected void doProcessChange( ISourceContext sourceContext, IDataContext context, IDependencyEvent event )
    {
        // Skips processing when the data context has no scope or an invalid scope. A null context
        // passes this check and goes on to the source-context check.
        if ( context != null )
        {
            if ( !context.scopeExists() )
            {
                return;
            }
            else
            {
                if ( context.getScope() != null && !context.getScope().isValid() )
                {
                    return;
                }
            }
        }
        // A source context whose scope is present but invalid also stops processing before any
        // output is touched.
        if ( sourceContext != null && sourceContext.getScope() != null && !sourceContext.getScope().isValid() )
        {
            return;
        }

        LOGGER.debug( "uncoveredInterestRepartition >>>" );

        // Fetches the parameter objects once. Every element access below goes through
        // deriveElementContext on them with the per-element context.
        IArrayParameter arrRepCC = getArrayParam( ParamIds.REPCC );
        ICompositeParameter strucRev = arrRepCC.getCompositeParam( ParamIds.REPCC_REV );
        IArrayParameter arrDist = strucRev.getArrayParam( ParamIds.REPCC_REV_DIST );
        IArrayParameter arrDistTotals = getArrayParam( ParamIds.DIST_TOTALS );
        // A null flag counts as false, so "AU" is kept out of both offset directions unless each
        // flag is explicitly true.
        boolean abroadLossOffsetInland =
            Boolean.TRUE.equals( getBoolean( context, ParamIds.ABROADLOSS_OFFSET_INLAND ) );
        boolean inlandLossOffsetAbroad =
            Boolean.TRUE.equals( getBoolean( context, ParamIds.INLANDLOSS_OFFSET_ABROAD ) );

        // collect and log input data
        String[] cantons = new String[arrRepCC.getSize( context )];
        // Snapshot arrays indexed like the repCantComm elements. revenue is overwritten with the
        // residual revenue after each step, while cantons and assetQuotas stay fixed.
        BigDecimal[] assetQuotas = new BigDecimal[arrRepCC.getSize( context )];
        BigDecimal[] revenue = new BigDecimal[arrRepCC.getSize( context )];

        for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
        {
            IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );

            cantons[i] = arrRepCC.getString( arrRepCcElemContext, ParamIds.REPCC_CANTON );

            IValueParameter paramQuota = arrRepCC.getValueParam( ParamIds.REPCC_AS_QUOTA );
            // Reads the quota through getValue with the "exact" selector and casts it directly to
            // BigDecimal, unlike the other values, which go through getDecimal.
            assetQuotas[i] = (java.math.BigDecimal) paramQuota.getValue( arrRepCcElemContext, "exact" );

            // Revenue sits in the revenue composite at element index 0 of each canton.
            revenue[i] =
                strucRev.getDecimal( strucRev.deriveElementContext( arrRepCcElemContext, 0 ),
                                     ParamIds.REPCC_REV_REVENUE );
        }
        // Logs the inputs before any step runs.
        logCantonAndRevenueValues( cantons, assetQuotas, revenue );

        // this loop creates a new step in the repartition each time that there
        // is some suitable positive revenue (on assets)
        int step = -1;
        // Set when any residual revenue turns negative and cleared again by the guards at the end
        // of the step.
        boolean nextStep;
        do
        {
            step++;
            nextStep = false;

            // Per-step accumulators. Each starts as null and is built with BigMathUtils, so a
            // total stays null when nothing was added in this step.
            BigDecimal uncovInterestTotal = null;
            BigDecimal[] quota = new BigDecimal[arrRepCC.getSize( context )];
            BigDecimal quotaTotal = null;
            BigDecimal distInterestTotal = null;
            BigDecimal resRevenue = null;
            BigDecimal resRevenueTotal = null;

            // check if there are no suitable positive revenues anymore and so
            // nothing to be distributed
            BigDecimal positiveRevenue = getPositiveSuitableRevenue( revenue, assetQuotas, cantons, inlandLossOffsetAbroad );
            // When no suitable positive revenue is left, every uncovered interest in this step is
            // written as null, and the quota and distributed interest that depend on it follow.
            boolean distribute = positiveRevenue != null;

            // * calculate the uncovered debt interest
            for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
            {
                IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );

                // insert new element if necessary
                if ( arrDist.getSize( strucRevElemContext ) < (step + 1) )
                {
                    // Grows the step array of each canton to step + 1 elements on demand, so
                    // results from an earlier run at the same step index are overwritten rather
                    // than appended.
                    arrDist.insertNewElement( strucRevElemContext, step, Propagation.MODEL );
                }
                IDataContext arrDistElemContext = arrDist.deriveElementContext( strucRevElemContext, step );

                // Uncovered interest is the loss turned positive. For example, revenue -150 gives
                // 150, while zero or positive revenue gives null.
                BigDecimal uncovInterest =
                    distribute && revenue[i] != null && revenue[i].compareTo( BigDecimal.ZERO ) < 0
                        ? revenue[i].negate() : null;
                // An "AU" loss is only offset when abroadLossOffsetInland is set.
                if ( "AU".equals( cantons[i] ) && !abroadLossOffsetInland )
                {
                    uncovInterest = null;
                }

                arrDist.updateValue( arrDistElemContext,
                                     ParamIds.REPCC_REV_DIST_U_INTEREST,
                                     uncovInterest,
                                     Propagation.MODEL );
                // Total loss to cover in this step, compared next against the positive revenue
                // that can absorb it.
                uncovInterestTotal = BigMathUtils.add( uncovInterestTotal, uncovInterest );
            }

            // Only when the losses exceed the available positive revenue are they scaled down to
            // exactly that revenue.
            if ( uncovInterestTotal != null && positiveRevenue != null
                && uncovInterestTotal.compareTo( positiveRevenue ) > 0 )
            {
                // Scaling factor below 1. For example, positive revenue 100 and uncovered total
                // 150 give rate 100/150, so an uncovered interest of 150 becomes 100.
                BigDecimal rate = BigMathUtils.divide( positiveRevenue, uncovInterestTotal );

                // reduce by rate and
                // * set rounding difference to first occurring uncovered debt interest
                uncovInterestTotal = null;
                // The total is rebuilt from the values read back after updateValue, so it reflects
                // what the parameter stored rather than the unrounded product.
                for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
                {
                    IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                    IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
                    IDataContext arrDistElemContext = arrDist.deriveElementContext( strucRevElemContext, step );

                    BigDecimal uncovInterest =
                        arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_U_INTEREST );
                    BigDecimal reducedUncovInterest = BigMathUtils.multiply( uncovInterest, rate );

                    arrDist.updateValue( arrDistElemContext,
                                         ParamIds.REPCC_REV_DIST_U_INTEREST,
                                         reducedUncovInterest,
                                         Propagation.MODEL );
                    uncovInterestTotal =
                        BigMathUtils.add( uncovInterestTotal,
                                          arrDist.getDecimal( arrDistElemContext,
                                                              ParamIds.REPCC_REV_DIST_U_INTEREST ) );
                }

                // Whatever the scaled values miss of positiveRevenue is added to the first canton
                // with a non-null uncovered interest. After this the step total equals the
                // positive revenue.
                BigDecimal roundingDiff = BigMathUtils.subtract( positiveRevenue, uncovInterestTotal );
                if ( roundingDiff != null && BigDecimal.ZERO.compareTo( roundingDiff ) != 0 )
                {
                    for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
                    {
                        IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                        IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
                        IDataContext arrDistElemContext = arrDist.deriveElementContext( strucRevElemContext, step );
                        BigDecimal uncovInterest =
                            arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_U_INTEREST );
                        // Before updating, the old value is taken out of the total and the stored
                        // new value is added back, which keeps the total consistent.
                        if ( uncovInterest != null )
                        {
                            uncovInterestTotal = BigMathUtils.subtract( uncovInterestTotal, uncovInterest );

                            uncovInterest = BigMathUtils.add( uncovInterest, roundingDiff );

                            arrDist.updateValue( arrDistElemContext,
                                                 ParamIds.REPCC_REV_DIST_U_INTEREST,
                                                 uncovInterest,
                                                 Propagation.MODEL );
                            uncovInterestTotal =
                                BigMathUtils.add( uncovInterestTotal,
                                                  arrDist.getDecimal( arrDistElemContext,
                                                                      ParamIds.REPCC_REV_DIST_U_INTEREST ) );
                            // Only one canton absorbs the difference.
                            break;
                        }
                    }
                }
            }

            // * calculate the residual asset quota
            for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
            {
                IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
                IDataContext arrDistElemContext = arrDist.deriveElementContext( strucRevElemContext, step );

                // Cantons with positive revenue receive their asset quota as their share of the
                // debt interest. Nothing is shared when no uncovered interest exists in this step.
                quota[i] =
                    uncovInterestTotal != null && revenue[i] != null && revenue[i].compareTo( BigDecimal.ZERO ) > 0
                                                                                                                    ? assetQuotas[i]
                                                                                                                    : null;
                // "AU" takes no share unless inlandLossOffsetAbroad is set, matching the exclusion
                // in getPositiveSuitableRevenue.
                if ( !inlandLossOffsetAbroad && "AU".equals( cantons[i] ) )
                {
                    quota[i] = null;
                }

                arrDist.updateValue( arrDistElemContext, ParamIds.REPCC_REV_DIST_QUOTA, quota[i], Propagation.MODEL );
                // Denominator of the share computed below.
                quotaTotal = BigMathUtils.add( quotaTotal, quota[i] );
            }

            // * calculate the distributed debt interest.
            BigDecimal[] distInterests = new BigDecimal[arrRepCC.getSize( context )];
            // The stored values are also kept in distInterests so the rounding correction below
            // can find the first non-null share without reading them again.
            for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
            {
                IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
                IDataContext arrDistElemContext = arrDist.deriveElementContext( strucRevElemContext, step );

                // Spreads the negated uncovered total by quota. For example, quotas 0.6 and 0.2
                // with uncovered total 100 give -75 and -25.
                BigDecimal distInterest =
                    BigMathUtils.divide( BigMathUtils.multiply( quota[i],
                                                                uncovInterestTotal == null ? null
                                                                                            : uncovInterestTotal.negate() ),
                                         quotaTotal );

                arrDist.updateValue( arrDistElemContext,
                                     ParamIds.REPCC_REV_DIST_D_INTEREST,
                                     distInterest,
                                     Propagation.MODEL );
                // The chained assignment stores the read-back value both in distInterests and as
                // the addend of the total.
                BigDecimal distInterestUsed =
                    distInterests[i] =
                        arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_D_INTEREST );
                distInterestTotal = BigMathUtils.add( distInterestTotal, distInterestUsed );
            }

            if ( uncovInterestTotal != null )
            {
                // The distributed amounts should add up to minus the uncovered total, and any
                // difference goes to the first canton holding a share.
                BigDecimal roundingDiff = BigMathUtils.subtract( uncovInterestTotal.negate(), distInterestTotal );
                if ( roundingDiff != null && BigDecimal.ZERO.compareTo( roundingDiff ) != 0 )
                {
                    for ( int i = 0; i < distInterests.length; i++ )
                    {
                        // A canton with no share (null) is skipped, so the correction lands only
                        // on a canton that already carries distributed interest.
                        if ( distInterests[i] != null )
                        {
                            // adjust sum of distInterests
                            distInterestTotal = BigMathUtils.subtract( distInterestTotal, distInterests[i] );
                            BigDecimal distInterest = BigMathUtils.add( distInterests[i], roundingDiff );

                            IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                            IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
                            IDataContext arrDistElemContext = arrDist.deriveElementContext( strucRevElemContext, step );

                            arrDist.updateValue( arrDistElemContext,
                                                 ParamIds.REPCC_REV_DIST_D_INTEREST,
                                                 distInterest,
                                                 Propagation.MODEL );

                            BigDecimal distInterestUsed =
                                distInterests[i] =
                                    arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_D_INTEREST );
                            distInterestTotal = BigMathUtils.add( distInterestTotal, distInterestUsed );
                            // Only one canton takes the correction.
                            break;

                        }
                    }
                }
            }

            // * calculate residual revenue
            for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
            {
                IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
                IDataContext arrDistElemContext =
                    arrDist.deriveElementContext( strucRevElemContext, step );

                // Residual revenue is revenue plus the negative distributed interest plus the
                // positive uncovered interest. For example, 100 - 100 gives 0 for a fully used
                // gainer.
                resRevenue =
                    BigMathUtils.add( BigMathUtils.add( revenue[i],
                                                        arrDist.getDecimal( arrDistElemContext,
                                                                            ParamIds.REPCC_REV_DIST_D_INTEREST ) ),
                                      arrDist.getDecimal( arrDistElemContext,
                                                          ParamIds.REPCC_REV_DIST_U_INTEREST ) );

                arrDist.updateValue( arrDistElemContext,
                                     ParamIds.REPCC_REV_DIST_REVENUE,
                                     resRevenue,
                                     Propagation.MODEL );

                resRevenueTotal = BigMathUtils.add( resRevenueTotal, resRevenue );
                // Feeds the residual back as the revenue of the next step; a loss that was only
                // partly covered stays negative here.
                revenue[i] = resRevenue;

                // create new step if resRevenue is negative
                if ( resRevenue != null && resRevenue.compareTo( BigDecimal.ZERO ) < 0 )
                {
                    // A remaining negative residual asks for another step, which the guards below
                    // may veto.
                    nextStep = true;
                }

            }
            // Logs the values stored for this step.
            logStepDetails( context, arrRepCC, strucRev, arrDist, step );
            // only create a new step if there are some suitable positive
            // revenues anymore
            if ( getPositiveSuitableRevenue( revenue, assetQuotas, cantons, inlandLossOffsetAbroad ) == null )
            {
                // Without suitable positive revenue left, another step could not distribute
                // anything.
                nextStep = false;
            }
            // don't create more steps than there are cantons
            if ( step + 1 == arrRepCC.getSize( context ) )
            {
                // Caps the step count at the number of cantons; for example, 3 cantons allow steps
                // 0 to 2.
                nextStep = false;
            }

            // insert new element if necessary
            if ( arrDistTotals.getSize( context ) < (step + 1) )
            {
                // The totals array grows in step with each canton's step array, one element per
                // step.
                arrDistTotals.insertNewElement( context, step, Propagation.MODEL );
            }
            IDataContext arrTotalsElemContext = arrDistTotals.deriveElementContext( context, step );

            // Writes the four step totals, which stay null when nothing contributed in this step.
            arrDistTotals.updateValue( arrTotalsElemContext,
                                       ParamIds.DIST_TOTALS_U_INTEREST,
                                       uncovInterestTotal,
                                       Propagation.MODEL );
            arrDistTotals.updateValue( arrTotalsElemContext, ParamIds.DIST_TOTALS_QUOTA, quotaTotal, Propagation.MODEL );
            arrDistTotals.updateValue( arrTotalsElemContext,
                                       ParamIds.DIST_TOTALS_D_INTEREST,
                                       distInterestTotal,
                                       Propagation.MODEL );
            arrDistTotals.updateValue( arrTotalsElemContext,
                                       ParamIds.DIST_TOTALS_REVENUE,
                                       resRevenueTotal,
                                       Propagation.MODEL );

        }
        while ( nextStep );

        // remove obsolete step elements
        for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
        {
            IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
            IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
            // After the loop, step is the last step written. Any element above it is left over
            // from an earlier run that took more steps, and is removed from the end down.
            for ( int j = arrDist.getSize( strucRevElemContext ) - 1; j > step; j-- )
            {
                arrDist.removeElement( strucRevElemContext, j, Propagation.MODEL );
            }
        }
        // remove obsolete step elements
        for ( int i = arrDistTotals.getSize( context ) - 1; i > step; i-- )
        {
            // Same trim for the per-step totals array.
            arrDistTotals.removeElement( context, i, Propagation.MODEL );
        }

        // calculate the sum of repartitioned debt interest per canton
        StringBuilder sbDistTotals = new StringBuilder( "dist debt interest total: " );
        // Sums per canton, over every remaining step, both uncovered and distributed interest into
        // distDebtInterestTotal. Gainers get a negative sum and loss cantons a positive one.
        for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
        {
            IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
            IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
            BigDecimal distInterestTotal = null;
            for ( int j = 0; j < arrDist.getSize( strucRevElemContext ); j++ )
            {
                IDataContext arrDistElemContext = arrDist.deriveElementContext( strucRevElemContext, j );
                distInterestTotal =
                    BigMathUtils.add( distInterestTotal,
                                      arrDist.getDecimal( arrDistElemContext,
                                                          ParamIds.REPCC_REV_DIST_U_INTEREST ) );
                distInterestTotal =
                    BigMathUtils.add( distInterestTotal,
                                      arrDist.getDecimal( arrDistElemContext,
                                                          ParamIds.REPCC_REV_DIST_D_INTEREST ) );
            }

            // The value is read back for the log line, so the log shows what the parameter stored.
            strucRev.updateValue( strucRevElemContext,
                                  ParamIds.REPCC_REV_D_INTEREST_TOTAL,
                                  distInterestTotal,
                                  Propagation.MODEL );
            if ( i != 0 )
            {
                sbDistTotals.append( " | " );
            }
            sbDistTotals.append( strucRev.getDecimal( strucRevElemContext, ParamIds.REPCC_REV_D_INTEREST_TOTAL ) );
        }
        LOGGER.debug( sbDistTotals.toString() );

    }

    /**
     * Debug-only dump of one step, with one line per output field and the cantons separated by " |
     * " in array order.
     */
    protected void logStepDetails( IDataContext context, IArrayParameter arrRepCC, ICompositeParameter strucRev,
                                   IArrayParameter arrDist, int step )
    {
        // The guard avoids deriving contexts and reading values when debug logging is off.
        if ( LOGGER.isDebugEnabled() )
        {
            LOGGER.debug( "step " + step + " >" );

            StringBuilder sbUInt = new StringBuilder( "uncovered debt interest: " );
            StringBuilder sbQuota = new StringBuilder( "residual asset quota: " );
            StringBuilder sbDInt = new StringBuilder( "dist debt interest: " );
            StringBuilder sbRRev = new StringBuilder( "residual revenue: " );
            for ( int i = 0; i < arrRepCC.getSize( context ); i++ )
            {
                IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
                IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );

                IDataContext arrDistElemContext =
                    arrDist.deriveElementContext( strucRevElemContext, step );

                if ( i != 0 )
                {
                    sbUInt.append( " | " );
                    sbQuota.append( " | " );
                    sbDInt.append( " | " );
                    sbRRev.append( " | " );
                }
                sbUInt.append( arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_U_INTEREST ) );
                sbQuota.append( arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_QUOTA ) );
                sbDInt.append( arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_D_INTEREST ) );
                sbRRev.append( arrDist.getDecimal( arrDistElemContext, ParamIds.REPCC_REV_DIST_REVENUE ) );
            }
            LOGGER.debug( sbUInt.toString() );
            LOGGER.debug( sbQuota.toString() );
            LOGGER.debug( sbDInt.toString() );
            LOGGER.debug( sbRRev.toString() );
        }
    }

    /**
     * Debug-only dump of the snapshot arrays. It loops over cantons.length and so expects all
     * three arrays to have the same length.
     */
    protected void logCantonAndRevenueValues( String[] cantons, BigDecimal[] assetQuotas, BigDecimal[] revenue )
    {
        if ( LOGGER.isDebugEnabled() )
        {
            StringBuilder sbCan = new StringBuilder( "canton: " );
            StringBuilder sbQuo = new StringBuilder( "asset-quota: " );
            StringBuilder sbRev = new StringBuilder( "revenue: " );
            for ( int i = 0; i < cantons.length; i++ )
            {
                if ( i != 0 )
                {
                    sbCan.append( " | " );
                    sbQuo.append( " | " );
                    sbRev.append( " | " );
                }
                sbCan.append( cantons[i] );
                sbQuo.append( assetQuotas[i] );
                sbRev.append( revenue[i] );
            }
            LOGGER.debug( sbCan.toString() );
            LOGGER.debug( sbQuo.toString() );
            LOGGER.debug( sbRev.toString() );
        }
    }

    /**
     * Sums the revenues that can absorb losses: strictly positive revenue with a strictly positive
     * asset quota, with "AU" only when inlandLossOffsetAbroad is set. It returns null when no
     * canton qualifies, and callers treat that null as nothing to distribute.
     */
    private BigDecimal getPositiveSuitableRevenue( BigDecimal[] revenues, BigDecimal[] assetQuotas, String[] cantons,
                                                   boolean inlandLossOffsetAbroad )
    {
        BigDecimal suitableRevenue = null;

        for ( int i = 0; i < revenues.length; i++ )
        {
            // A positive revenue with a null or zero quota is not counted here, yet the quota loop
            // in doProcessChange still gives such a canton its quota when its revenue is positive.
            if ( revenues[i] != null && revenues[i].compareTo( BigDecimal.ZERO ) > 0
                && assetQuotas[i] != null && assetQuotas[i].compareTo( BigDecimal.ZERO ) > 0
                && ( inlandLossOffsetAbroad || !"AU".equals( cantons[i] ) ) )
            {
                suitableRevenue = BigMathUtils.add( suitableRevenue, revenues[i] );
            }
        }
        return suitableRevenue;
    }

    /**
     * Maps a configuration key to its ParamIds constant and passes on the exception for unknown
     * keys.
     */
    @Override
    protected IParameterId getParameterId( String key )
        throws IllegalArgumentException
    {
        return ParamIds.forString( key );
    }

    /**
     * Returns every constant, in declaration order.
     */
    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamIds.values();
    }

}
