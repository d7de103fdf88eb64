/*
 * Splits each element of a source depot array into one or two elements of a destination array and
 * copies values across. A first pass over the source elements records two flags per element: one
 * for regular values and one for da1Rus values. The number of set flags then fixes the destination
 * size through setArraySize, which only appends or removes at the end. A second pass walks the
 * flags in source order and fills the destination elements by position, putting a source's regular
 * element before its da1Rus element. Every read and write is addressed through the ParamId
 * constants, which getParameterId and getParameterIds hand to AbstractProcessor.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcDepotSynchronizer extends AbstractProcessor
{
    public static final String NAME = "depotSynchronizer";
    
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcDepotSynchronizer.class);
    
    /**
     * Binds each parameter path to its nature and its flags. Paths below an array are written as
     * "arrayName.field", so every field constant sits inside srcDepotArray or destDepotArray.
     */
    public static enum ParamId implements IParameterId
    {
        srcDepotArray ("srcDepotArray", Nature.INPUT),
        /**
         * The code is the only source field that allows several occurrences, and doProcessChange
         * copies it occurrence by occurrence instead of with a single getValue call.
         */
        srcCode ("srcDepotArray.srcCode", Nature.INPUT, true, true),
        srcDetailedDescription ("srcDepotArray.srcDetailedDescription", Nature.INPUT),
        srcAddition ("srcDepotArray.srcAddition", Nature.INPUT),
        srcDivestiture ("srcDepotArray.srcDivestiture", Nature.INPUT),
        
        srcTaxValueEndOfYearRegular ("srcDepotArray.srcTaxValueEndOfYearRegular", Nature.INPUT),
        srcGrossRevenueA ("srcDepotArray.srcGrossRevenueA", Nature.INPUT),
        srcGrossRevenueB_regular ("srcDepotArray.srcGrossRevenueB_regular", Nature.INPUT),
        
        srcTaxValueEndOfYearDa1Rus ("srcDepotArray.srcTaxValueEndOfYearDa1Rus", Nature.INPUT),
        srcGrossRevenueB_da1Rus ("srcDepotArray.srcGrossRevenueB_da1Rus", Nature.INPUT),
        srcFlatRateTaxCharging ("srcDepotArray.srcFlatRateTaxCharging", Nature.INPUT),
        srcTaxSecureUSA ("srcDepotArray.srcTaxSecureUSA", Nature.INPUT),
        
        srcInterestSavings ("srcDepotArray.srcInterestSavings", Nature.INPUT),
        srcHasAdministrationCostsEffective ("srcDepotArray.srcHasAdministrationCostsEffective", Nature.INPUT, true),
        srcAdministrationCostsEffective ("srcDepotArray.srcAdministrationCostsEffective", Nature.INPUT),
        srcAdministrationCostsEffectiveTypeFlatFee ("srcDepotArray.srcAdministrationCostsEffectiveTypeFlatFee", Nature.INPUT, true),
        
        srcYieldType ("srcDepotArray.srcYieldType", Nature.INPUT, true),
        
        destDepotArray ("destDepotArray", Nature.OUTPUT_DIRECT),
        destCode ("destDepotArray.destCode", Nature.OUTPUT_DIRECT, true, true),
        destDetailedDescription ("destDepotArray.destDetailedDescription", Nature.OUTPUT_DIRECT),
        destAddition ("destDepotArray.destAddition", Nature.OUTPUT_DIRECT),
        destDivestiture ("destDepotArray.destDivestiture", Nature.OUTPUT_DIRECT),
        
        destSourceDa1Rus ("destDepotArray.destSourceDa1Rus", Nature.OUTPUT_DIRECT),
        
        destTaxValueEndOfYear ("destDepotArray.destTaxValueEndOfYear", Nature.OUTPUT_DIRECT),
        destGrossRevenueA ("destDepotArray.destGrossRevenueA", Nature.OUTPUT_DIRECT),
        destGrossRevenueB ("destDepotArray.destGrossRevenueB", Nature.OUTPUT_DIRECT),
        destFlatRateTaxCharging ("destDepotArray.destFlatRateTaxCharging", Nature.OUTPUT_DIRECT),
        destTaxSecureUSA ("destDepotArray.destTaxSecureUSA", Nature.OUTPUT_DIRECT),
        
        /**
         * The four synchronous destination fields are optional because doProcessChange sets them
         * to null on every destination element except the first one produced from a source.
         */
        destInterestSavings ("destDepotArray.destInterestSavings", Nature.OUTPUT_DIRECT, true),
        destHasAdministrationCostsEffective ("destDepotArray.destHasAdministrationCostsEffective", Nature.OUTPUT_DIRECT, true),
        destAdministrationCostsEffective ("destDepotArray.destAdministrationCostsEffective", Nature.OUTPUT_DIRECT, true),
        destAdministrationCostsEffectiveTypeFlatFee ("destDepotArray.destAdministrationCostsEffectiveTypeFlatFee", Nature.OUTPUT_DIRECT, true),
        
        destYieldType ("destDepotArray.destYieldType", Nature.OUTPUT_DIRECT, true),
        ;
        
        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        /**
         * Full form. The shorter constructors below delegate here with list set to false.
         */
        private ParamId(final String value, final Nature nature, final boolean optional, final boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }
        private ParamId(final String value, final Nature nature, final boolean optional)
        {
            this(value, nature, optional, false);
        }
        /**
         * With two arguments, the parameter is optional only when the nature is Nature.OUTPUT.
         * That makes every INPUT or OUTPUT_DIRECT constant declared this way required.
         */
        private ParamId(final String value, final Nature nature)
        {
            this(value, nature, nature == Nature.OUTPUT, false);
        }
        
        /**
         * Linear scan over all constants that compares the full dotted path. An unknown key fails
         * with IllegalArgumentException instead of returning null.
         */
        public static ParamId forString(final String v)
        {
            for (final ParamId c : values())
                if (c.m_value.equals(v)) return c;
            throw new IllegalArgumentException("Unknown argument name: " + v);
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
    protected void doProcessChange(final ISourceContext sourceContext, final IDataContext context, final IDependencyEvent event)
    {
        IArrayParameter srcArray = getArrayParam(ParamId.srcDepotArray);
        IArrayParameter destArray = getArrayParam(ParamId.destDepotArray);
        
        // find out, which depots must be included
        boolean[][] createDestElements = new boolean[srcArray.getSize(context)][];
        // Position in createDestElements. It advances once per element scope, so row i describes
        // the i-th source element, and the second pass relies on that index.
        int idx = 0;
        for (IScopeId elemId : srcArray.getElementScopes(context))
        {
            IDataContext elemContext = context.derive(elemId);
            
            // Index 0 marks a regular destination element and index 1 marks a da1Rus one. The
            // second pass reads j == 1 as the da1Rus case, so the order of these slots matters.
            final boolean elementFlags[] = new boolean[2];
            createDestElements[idx++] = elementFlags;
            
            // regular values count as soon as one is set, even if it is zero
            for (IParameterId paramId : new IParameterId[] {ParamId.srcTaxValueEndOfYearRegular, ParamId.srcGrossRevenueA, ParamId.srcGrossRevenueB_regular})
            {
                // Stops at the first non-null value. A regular value of zero still sets the flag,
                // because only null is checked here.
                final Object sourceValue = srcArray.getParameter(paramId).eval(elemContext);
                if(sourceValue != null)
                {
                    elementFlags[0] = true;
                    break;
                }
            }
            
            for (IParameterId paramId : new IParameterId[] {ParamId.srcTaxValueEndOfYearDa1Rus, ParamId.srcGrossRevenueB_da1Rus, ParamId.srcFlatRateTaxCharging, ParamId.srcTaxSecureUSA})
            {
               final Object sourceValue = srcArray.getParameter(paramId).eval(elemContext);
               // Unlike the regular values, zero does not count here. The comparison ignores
               // scale, so a zero stored as 0.00 does not set the flag either.
               if(sourceValue != null && !(sourceValue instanceof BigDecimal && BigDecimal.ZERO.compareTo((BigDecimal) sourceValue) == 0))
               {
                   elementFlags[1] = true;
                   break;
               }
            }
            
            // A source element with neither kind of value still yields one regular element, so
            // every source element produces at least one destination element. For example, sources
            // with both kinds, with nothing, and with only da1Rus values give 2 + 1 + 1 = 4
            // destination elements.
            if (!elementFlags[0] && !elementFlags[1])
                elementFlags[0] = true;
        }
        
        // update size of destination array
        int destElementCount = 0;
        // The total is the number of true flags, which lies between the source size and twice the
        // source size.
        for (int i = 0; i<createDestElements.length; ++i)
            for (int j = 0; j<createDestElements[i].length; ++j)
                if (createDestElements[i][j])
                    ++destElementCount;
        
        // Resizing happens before any values are written. Surviving destination elements are
        // reused by position and overwritten, not matched to their source.
        setArraySize(destArray, context, destElementCount);
        
        // update dest elements
        int destElementIdx = -1;
        // destElementIdx starts at -1 and is advanced before each use, so the first written
        // destination element is index 0 and the indices stay in step with the count from the
        // first pass.
        for (int i = 0; i<createDestElements.length; ++i)
        {
            final boolean elementFlags[] = createDestElements[i];
            
            // Reset for each source element. When a source yields two destination elements, the
            // regular one (j = 0) receives the synchronous values and the da1Rus one receives
            // nulls.
            boolean onlyOnceSyncValuesAdded = false;
            
            for (int j=0; j<createDestElements[i].length; ++j)
            {
                if (!elementFlags[j])
                    continue;
                
                ++destElementIdx;
                
                // The source context is derived by index i, matching the row order built from
                // getElementScopes in the first pass.
                IDataContext srcElemContext = context.derive(srcArray.getElementScope(context, i));
                IDataContext destElemContext = context.derive(destArray.getElementScope(context, destElementIdx));
                
                // update code
                {
                    // Loops over the larger of the two occurrence counts, so each index present on
                    // either side is visited, and occurrence k of the source code goes to
                    // occurrence k of the destination.
                    final int xCodeCount = Math.max(srcArray.getOccurrenceCount(ParamId.srcCode), destArray.getOccurrenceCount(ParamId.destCode));
                    for (int k=0; k < xCodeCount; ++k)
                    {
                        Object val = srcArray.getValueParamOccurrence(ParamId.srcCode, k).getValue(srcElemContext);
                        
                        destArray.getValueParamOccurrence(ParamId.destCode, k).updateValue(destElemContext, val, Propagation.USER);
                    }
                }
                
                // update values
                {
                    // These three fields are copied in the same way into both kinds of destination
                    // element. srcParams and destParams are paired by array position.
                    IParameterId[] srcParams = new IParameterId[] {ParamId.srcDetailedDescription, ParamId.srcAddition, ParamId.srcDivestiture };
                    IParameterId[] destParams = new IParameterId[] {ParamId.destDetailedDescription, ParamId.destAddition, ParamId.destDivestiture };
                    for (int k = 0; k<srcParams.length; ++k)
                    {
                        Object val = srcArray.getValue(srcElemContext, srcParams[k]);
                        destArray.updateValue(destElemContext, destParams[k], val, Propagation.USER);
                    }
                }
                
                // update source da1rus
                {
                    // The flag written to destSourceDa1Rus is the slot index itself, which selects
                    // the field mapping below.
                    final boolean da1Rus = j == 1;
                    
                    destArray.updateValue(destElemContext, ParamId.destSourceDa1Rus, da1Rus, Propagation.USER);
                    
                    IParameterId[] srcParams;
                    IParameterId[] destParams;
                    if (da1Rus)
                    {
                        // The da1Rus mapping has five pairs and also carries the yield type. Both
                        // mappings write destTaxValueEndOfYear and destGrossRevenueB from their
                        // own source fields.
                        srcParams = new IParameterId[] {ParamId.srcTaxValueEndOfYearDa1Rus, ParamId.srcGrossRevenueB_da1Rus, ParamId.srcFlatRateTaxCharging, ParamId.srcTaxSecureUSA, ParamId.srcYieldType};
                        destParams = new IParameterId[] {ParamId.destTaxValueEndOfYear, ParamId.destGrossRevenueB, ParamId.destFlatRateTaxCharging, ParamId.destTaxSecureUSA, ParamId.destYieldType};
                        
                        for (int k = 0; k<srcParams.length; ++k)
                        {
                            Object val = srcArray.getValue(srcElemContext, srcParams[k]);
                            
                            destArray.updateValue(destElemContext, destParams[k], val, Propagation.USER);
                        }
                    }
                    else
                    {
                        // The regular mapping has three pairs and is the only one that writes
                        // destGrossRevenueA.
                        srcParams = new IParameterId[] {ParamId.srcTaxValueEndOfYearRegular, ParamId.srcGrossRevenueA, ParamId.srcGrossRevenueB_regular};
                        destParams = new IParameterId[] {ParamId.destTaxValueEndOfYear, ParamId.destGrossRevenueA, ParamId.destGrossRevenueB};
                        for (int k = 0; k<srcParams.length; ++k)
                        {
                            Object val = srcArray.getValue(srcElemContext, srcParams[k]);
                            
                            destArray.updateValue(destElemContext, destParams[k], val, Propagation.USER);
                        }
                    }
                }
                
                // update synchronous values (only the first element of a source depot gets them, others are cleared)
                {
                    IParameterId[] srcParams = new IParameterId[] {ParamId.srcInterestSavings, ParamId.srcHasAdministrationCostsEffective, ParamId.srcAdministrationCostsEffective, ParamId.srcAdministrationCostsEffectiveTypeFlatFee };
                    IParameterId[] destParams = new IParameterId[] {ParamId.destInterestSavings, ParamId.destHasAdministrationCostsEffective, ParamId.destAdministrationCostsEffective, ParamId.destAdministrationCostsEffectiveTypeFlatFee };
                    
                    // True on the first pass through the inner loop for this source element, so
                    // only the first destination element built from it takes the copied values.
                    if (!onlyOnceSyncValuesAdded)
                    {
                        onlyOnceSyncValuesAdded = true;
                        
                        for (int k = 0; k<srcParams.length; ++k)
                        {
                            Object val = srcArray.getValue(srcElemContext, srcParams[k]);
                            destArray.updateValue(destElemContext, destParams[k], val, Propagation.USER);
                        }
                    }
                    else
                    {
                        for (int k = 0; k<srcParams.length; ++k)
                            destArray.updateValue(destElemContext, destParams[k], null, Propagation.USER);
                    }
                }
            }
        }
    }
    
    /**
     * Grows by inserting new elements at the current end and shrinks by removing the last element
     * each time, so elements below newSize keep their positions. When the size already matches,
     * neither loop runs.
     */
    private void setArraySize(final IArrayParameter array, final IDataContext context, final int newSize)
    {
        for (int i=array.getSize(context); i < newSize; ++i)
            array.insertNewElement(context, i, Propagation.USER);
        
        // The size is read again after any insertions, and i - 1 is always the current last index.
        for (int i=array.getSize(context); i > newSize; --i)
            array.removeElement(context, i-1, Propagation.USER);
    }

    @Override
    protected IParameterId getParameterId(final String key) throws IllegalArgumentException
    {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
