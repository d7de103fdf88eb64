/*
 * Splits losses and profits of repCantComm elements per canton and computes each element's
 * compensation share. The distinct non-blank cantons are sorted, and each element's cantonalComp
 * array and the totals array are resized to that count, so index i means the same canton
 * everywhere. For each canton, a first pass records each matching element's loss or profit and
 * sums the canton totals and clearable loss. A second pass derives each element's loss and profit
 * rates and its compensation. activeState is TRUE while this runs and is reset to null in a
 * finally block.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcCantonalLossCompensation
    extends AbstractProcessor
{
  private static final Logger LOGGER = LoggerFactory.getLogger( ProcCantonalLossCompensation.class );

  public static final String NAME = "cantonalLossCompensation";

  /**
   * Only ACTIVE_STATE passes optional explicitly. The others get it from the two-argument
   * constructor, so outputs are optional and inputs are required, and no parameter allows multiple
   * entries.
   */
  private static enum ParamIds implements IParameterId
  {
    ABROADLOSS_OFFSET_INLAND( "abroadLossOffsetInland", Nature.INPUT ),
    INLANDLOSS_OFFSET_ABROAD( "inlandLossOffsetAbroad", Nature.INPUT ),
    REPCC( "repCantComm", Nature.INPUT ),
    REPCC_CANTON( "repCantComm.canton", Nature.INPUT ),
    REPCC_REV( "repCantComm.revenue", Nature.INPUT ),
    REPCC_REV_NETREVENUE( "repCantComm.revenue.netRevenue", Nature.INPUT ),
    REPCC_REV_COMP( "repCantComm.revenue.cantonalComp", Nature.OUTPUT ),
    REPCC_REV_COMP_LOSS( "repCantComm.revenue.cantonalComp.loss", Nature.OUTPUT ),
    REPCC_REV_COMP_LOSSRATE( "repCantComm.revenue.cantonalComp.lossRate", Nature.OUTPUT ),
    REPCC_REV_COMP_PROFIT( "repCantComm.revenue.cantonalComp.profit", Nature.OUTPUT ),
    REPCC_REV_COMP_PROFITRATE( "repCantComm.revenue.cantonalComp.profitRate", Nature.OUTPUT ),
    REPCC_REV_COMP_COMP( "repCantComm.revenue.cantonalComp.compensation", Nature.OUTPUT ),
    TOTALS( "cantonalCompTotals", Nature.OUTPUT ),
    TOTALS_CANTON( "cantonalCompTotals.canton", Nature.OUTPUT ),
    TOTALS_LOSS( "cantonalCompTotals.loss", Nature.OUTPUT ),
    TOTALS_PROFIT( "cantonalCompTotals.profit", Nature.OUTPUT ),
    TOTALS_CLEARABLELOSS( "cantonalCompTotals.clearableLoss", Nature.OUTPUT ),
    ACTIVE_STATE( "activeState", Nature.OUTPUT, true ),
    ;

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    private final boolean m_list;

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

    private ParamIds( String value, Nature nature )
    {
      this( value, nature, nature == Nature.OUTPUT, false );
    }

    public static ParamIds forString( String v )
    {
      for( final ParamIds c : values() ) {
        if( c.m_value.equals( v ) ) {
          return c;
        }
      }
      throw new IllegalArgumentException( "Unknown argument name: " + v );
    }

    @Override
    public Nature getNature()
    {
      return m_nature;
    }

    @Override
    public boolean isOptional()
    {
      return m_optional;
    }

    @Override
    public boolean allowMultipleEntries()
    {
      return m_list;
    }

  }

  @Override
  protected void doProcessChange( ISourceContext sourceContext, IDataContext context, IDependencyEvent event )
  {
    // Events whose scope exists but is invalid are skipped. A null source context or scope still
    // runs the full recalculation.
    if( sourceContext != null && sourceContext.getScope() != null && !sourceContext.getScope().isValid() ) {
      return;
    }

    // Boolean.TRUE.equals makes a missing flag count as false.
    final boolean abroadLossOffsetInland = Boolean.TRUE.equals( getBoolean( context, ParamIds.ABROADLOSS_OFFSET_INLAND ) );
    final boolean inlandLossOffsetAbroad = Boolean.TRUE.equals( getBoolean( context, ParamIds.INLANDLOSS_OFFSET_ABROAD ) );
    final IArrayParameter arrRepCC = getArrayParam( ParamIds.REPCC );
    final ICompositeParameter strucRev = arrRepCC.getCompositeParam( ParamIds.REPCC_REV );
    final IArrayParameter arrComp = strucRev.getArrayParam( ParamIds.REPCC_REV_COMP );
    final IArrayParameter arrTotals = getArrayParam( ParamIds.TOTALS );

    update( context, ParamIds.ACTIVE_STATE, Boolean.TRUE );
    try {
      //
      // collect the cantons in the array
      //
      final TreeSet<String> cantons = new TreeSet<String>();
      for( int i = 0; i < arrRepCC.getSize( context ); ++i ) {
        final IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
        final String canton = arrRepCC.getString( arrRepCcElemContext, ParamIds.REPCC_CANTON );
        if( StringUtils.isNotBlank( canton ) ) {
          cantons.add( canton );
        }
      }

      // set the size of the comp arrays and the totals array to the number of cantons
      for( int i = 0; i < arrRepCC.getSize( context ); ++i ) {
        final IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, i );
        // Each element's revenue composite is always read at element index 0.
        final IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
        setArraySize( arrComp, strucRevElemContext, cantons.size() );
      }
      setArraySize( arrTotals, context, cantons.size() );

      LOGGER.debug( "cantonal compensation -------------->" );
      final Iterator<String> cantonIterator = cantons.iterator();
      for( int i = 0; cantonIterator.hasNext(); ++i ) {
        final String canton = cantonIterator.next();
        // The canton code "AU" is handled as abroad.
        final boolean isAbroad = "AU".equals( canton );
        BigDecimal totalLoss = null;
        BigDecimal totalProfit = null;
        for( int j = 0; j < arrRepCC.getSize( context ); ++j ) {
          final IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, j );
          final IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
          final IDataContext arrCompContext = arrComp.deriveElementContext( strucRevElemContext, i );

          final String curCanton = arrRepCC.getString( arrRepCcElemContext, ParamIds.REPCC_CANTON );
          final boolean sameCanton = canton.equals( curCanton );

          final BigDecimal netRevenue = strucRev.getDecimal( strucRevElemContext, ParamIds.REPCC_REV_NETREVENUE );
          // a negative net revenue in this canton counts as loss;
          // an abroad loss only if it may be offset inland
          final BigDecimal loss = sameCanton && ( !isAbroad || abroadLossOffsetInland )
              && BigMathUtils.compare( netRevenue, BigDecimal.ZERO ) < 0 ? netRevenue : null;
          arrComp.updateValue( arrCompContext, ParamIds.REPCC_REV_COMP_LOSS, loss, Propagation.MODEL );
          totalLoss = BigMathUtils.add( totalLoss, loss );

          // a non-negative net revenue in this canton counts as profit;
          // an abroad profit only if inland losses may be offset abroad
          final BigDecimal profit = sameCanton && ( !isAbroad || inlandLossOffsetAbroad )
              && BigMathUtils.compare( netRevenue, BigDecimal.ZERO ) >= 0 ? netRevenue : null;
          arrComp.updateValue( arrCompContext, ParamIds.REPCC_REV_COMP_PROFIT, profit, Propagation.MODEL );
          totalProfit = BigMathUtils.add( totalProfit, profit );

        }

        final IDataContext arrTotalsContext = arrTotals.deriveElementContext( context, i );
        arrTotals.updateValue( arrTotalsContext, ParamIds.TOTALS_CANTON, canton, Propagation.MODEL );
        arrTotals.updateValue( arrTotalsContext, ParamIds.TOTALS_LOSS, totalLoss, Propagation.MODEL );
        arrTotals.updateValue( arrTotalsContext, ParamIds.TOTALS_PROFIT, totalProfit, Propagation.MODEL );
        // If profits outweigh losses, the whole total loss is clearable; otherwise only as much as
        // the profit, negated. For example, profit 300 and loss -100 give -100, while profit 50
        // and loss -200 give -50. The else branch yields null when the profit total is null.
        final BigDecimal clearableLoss = BigMathUtils.compare( BigMathUtils.add( totalProfit, totalLoss ), BigDecimal.ZERO ) > 0 ? totalLoss : totalProfit == null ? null : totalProfit.negate();
        arrTotals.updateValue( arrTotalsContext, ParamIds.TOTALS_CLEARABLELOSS, clearableLoss, Propagation.MODEL );

        final StringBuilder sb = new StringBuilder();
        sb.append( canton ).append( ": " );
        for( int j = 0; j < arrRepCC.getSize( context ); ++j ) {
          final IDataContext arrRepCcElemContext = arrRepCC.deriveElementContext( context, j );
          final IDataContext strucRevElemContext = strucRev.deriveElementContext( arrRepCcElemContext, 0 );
          final IDataContext arrCompContext = arrComp.deriveElementContext( strucRevElemContext, i );

          final BigDecimal loss = arrComp.getDecimal( arrCompContext, ParamIds.REPCC_REV_COMP_LOSS );
          // This is the element's share of the canton's total loss in percent; for example, -100
          // of -400 gives 25.
          final BigDecimal lossRate = BigMathUtils.divide( BigMathUtils.multiply( loss, BigMathUtils.OneHundred ), totalLoss );
          arrComp.updateValue( arrCompContext, ParamIds.REPCC_REV_COMP_LOSSRATE, lossRate, Propagation.MODEL );

          final BigDecimal profit = arrComp.getDecimal( arrCompContext, ParamIds.REPCC_REV_COMP_PROFIT );
          final BigDecimal profitRate = BigMathUtils.divide( BigMathUtils.multiply( profit, BigMathUtils.OneHundred ), totalProfit );
          arrComp.updateValue( arrCompContext, ParamIds.REPCC_REV_COMP_PROFITRATE, profitRate, Propagation.MODEL );

          // The compensation is the clearable loss weighted by the profit share, minus the
          // clearable loss weighted by the loss share. With clearable loss -100, a 60 percent
          // profit share gives -100×60/100 = -60, and a 25 percent loss share gives a term of -25
          // to subtract.
          final BigDecimal compensation = BigMathUtils.subtract( BigMathUtils.divide( BigMathUtils.multiply( clearableLoss, profitRate ), BigMathUtils.OneHundred ), BigMathUtils.divide( BigMathUtils.multiply( clearableLoss, lossRate ), BigMathUtils.OneHundred ) );
          arrComp.updateValue( arrCompContext, ParamIds.REPCC_REV_COMP_COMP, compensation, Propagation.MODEL );

          if( j != 0 ) {
            sb.append( " | " );
          }
          // The compensation is read back from the array for the debug line only.
          sb.append( arrComp.getDecimal( arrCompContext, ParamIds.REPCC_REV_COMP_COMP ) );
        }
        LOGGER.debug( sb.toString() );

      }
    }
    finally {
      update( context, ParamIds.ACTIVE_STATE, null );
    }
  }

  /**
   * Grows the array by appending new elements at the end and shrinks it by removing from the end,
   * so the surviving elements keep their values. For example, going from size 3 to 1 removes index
   * 2 and then index 1.
   */
  private void setArraySize( IArrayParameter array, IDataContext context, int newSize )
  {
    for( int i = array.getSize( context ); i < newSize; ++i ) {
      array.insertNewElement( context, i, Propagation.MODEL );
    }
    for( int i = array.getSize( context ); i > newSize; --i ) {
      array.removeElement( context, i - 1, Propagation.MODEL );
    }
  }

  @Override
  protected IParameterId getParameterId( String key )
      throws IllegalArgumentException
  {
    return ParamIds.forString( key );
  }

  @Override
  protected IParameterId[] getParameterIds()
  {
    return ParamIds.values();
  }
}
