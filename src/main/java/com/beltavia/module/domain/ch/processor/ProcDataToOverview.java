/*
 * Copies each occurrence of the repeated source structure into the same position of the target
 * array. Each target row gets an identifier, description, info text, subtotal flag, active flag,
 * and nested cantonal and federal code, amount and tax rate. doProcessChange first rewrites the
 * target row whose identifier matches the changed source. It then rebuilds a Record for every
 * source occurrence, resizes the target array to the occurrence count when needed, and writes all
 * records by index. When calculateSubtotals is true, recalculateSubtotals walks the target rows in
 * order, keeping running cantonal and federal totals that subtotal rows are checked against and
 * replaced with.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcDataToOverview extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcDataToOverview.class);

    public static final String NAME = "dataToOverview";

    /**
     * Parameter ids of this processor; the dotted strings address members of the source and target
     * structures, and forString maps such a string back to its constant.
     */
    public enum ParamId implements IParameterId
    {
        calculateSubtotals ("calculateSubtotals", Nature.INPUT, true),

        /**
         * The only list entry: source may occur many times, one occurrence per overview row, and
         * it is required.
         */
        source ("source", Nature.INPUT, false, true),

        /**
         * Built with the two-argument constructor, so as an input it is required, unlike the other
         * source members.
         */
        sourceDescription ("source.description", Nature.INPUT),

        sourceInfo ("source.info", Nature.INPUT, true),

        sourceSubtract ("source.subtract", Nature.INPUT, true),

        sourceSubTotal ("source.subTotal", Nature.INPUT, true),

        sourcePositive ("source.positive", Nature.INPUT, true),

        sourceCantonalCode ("source.cantonalCode", Nature.INPUT, true),

        sourceCantonalAmount ("source.cantonalAmount", Nature.INPUT, true),

        sourceCantonalTaxRate ("source.cantonalTaxRate", Nature.INPUT, true),

        sourceFederalCode ("source.federalCode", Nature.INPUT, true),

        sourceFederalAmount ("source.federalAmount", Nature.INPUT, true),

        sourceFederalTaxRate ("source.federalTaxRate", Nature.INPUT, true),

        target ("target", Nature.OUTPUT ),

        targetIdentifier ("target.identifier", Nature.OUTPUT ),

        targetDescription ("target.description", Nature.OUTPUT),

        targetInfo ("target.info", Nature.OUTPUT),

        targetSubTotal ("target.subTotal", Nature.OUTPUT),

        targetActive ("target.active", Nature.OUTPUT),

        targetCantonal ("target.cantonal", Nature.OUTPUT ),

        targetCantonalCode ("target.cantonal.code", Nature.OUTPUT),

        targetCantonalAmount ("target.cantonal.amount", Nature.OUTPUT),

        targetCantonalTaxRate ("target.cantonal.taxRate", Nature.OUTPUT ),

        targetFederal ("target.federal", Nature.OUTPUT ),

        targetFederalCode ("target.federal.code", Nature.OUTPUT),

        targetFederalAmount ("target.federal.amount", Nature.OUTPUT),

        targetFederalTaxRate ("target.federal.taxRate", Nature.OUTPUT ),
        ;

        /**
         * m_value is the configured parameter name; m_optional and m_list back isOptional and
         * allowMultipleEntries.
         */
        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        /**
         * Initializes the parameter id with the given values.
         */
        private ParamId(String value, Nature nature, boolean optional, boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        private ParamId(String value, Nature nature, boolean optional)
        {
            this(value, nature, optional, false);
        }

        /**
         * Outputs become optional and inputs required, so target is optional while
         * sourceDescription must be configured.
         */
        private ParamId(String value, Nature nature)
        {
            this(value, nature, nature == Nature.OUTPUT, false);
        }

        /**
         * Returns the corresponding id to the given string.
         *
         * @param v
         *            The string representation of the id to return.
         * @return The parameter id for the given string.
         */
        public static ParamId forString(String v)
        {
            // Linear scan by exact, case-sensitive name; an unknown name throws
            // IllegalArgumentException rather than returning null.
            for(ParamId c : values())
            {
                if(c.m_value.equals(v))
                {
                    return c;
                }
            }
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
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context,
            IDependencyEvent event)
    {
        // Runs only when a source context is given; otherwise the target array is left untouched.
        if(sourceContext != null)
        {
            // Number of source occurrences, compared with the target size to decide whether the
            // array must be resized.
            int newSize = getOccurrenceCount(ParamId.source);
            IArrayParameter targetArray = getArrayParam(ParamId.target);

            // Rewrites in place the target row whose identifier matches the changed source;
            // returns false when no such row exists yet, for example on the first run when the
            // target array is empty.
            boolean elementUpdated = updateSingleElement(sourceContext, context, targetArray);

            // One record per source occurrence, in occurrence order; record i is later written to
            // target element i.
            List<Record> records = new ArrayList<Record>();
            for(int srcIndex = 0; srcIndex < getOccurrenceCount(ParamId.source); ++srcIndex)
            {
                ICompositeParameter paramStruct = getCompositeParamOccurrence(ParamId.source,
                        srcIndex);
                records.add(this.createRecord(context, paramStruct));

            }

            // Resizes when the changed row was not found or the counts differ; for example, 4
            // sources and 3 target rows adds one element at index 3. When the row was found and
            // the sizes match, the array is left as is.
            if(!elementUpdated || (newSize != targetArray.getSize(context)))
            {
                prepareTargetArray(context, targetArray, records.size());
            }

            // Writes every record by position, overwriting identifiers too, so after this step
            // target row i mirrors source occurrence i.
            updateTargetArray(context, targetArray, records);

            // A missing or null calculateSubtotals counts as false.
            boolean calculateSubtotals = Boolean.TRUE
                    .equals(getBoolean(context, ParamId.calculateSubtotals));

            if(calculateSubtotals)
            {
                // Must run after updateTargetArray, because it reads the active flags and subtotal
                // amounts that step has just written.
                recalculateSubtotals(context, targetArray, records);

                // When the changed source is itself a subtotal row, its target is written again
                // from the source, so it keeps the source amounts and not a recomputed sum.
                if(isSubtotalUpdated(sourceContext, context))
                {
                    updateSingleElement(sourceContext, context, targetArray);
                }
            }
        }
    }

    /**
     * Reads the subtotal flag of the source occurrence that holds the changed parameter; null
     * counts as false.
     */
    private boolean isSubtotalUpdated(ISourceContext sourceContext, IDataContext context)
    {
        ICompositeParameter paramStruct = sourceContext.getParameter().getParentParameter();
        IDataContext paramSrcContext = paramStruct.deriveElementContext(context, 0);
        return Boolean.TRUE.equals(getBoolean(paramSrcContext, paramStruct, ParamId.sourceSubTotal));

    }

    /**
     * Builds a record for the changed occurrence only and writes it into the matching target row;
     * returns whether such a row was found.
     */
    private boolean updateSingleElement(ISourceContext sourceContext, IDataContext context,
            IArrayParameter targetArray)
    {
        ICompositeParameter paramStruct = sourceContext.getParameter().getParentParameter();
        Record record = createRecord(context, paramStruct);
        IDataContext elementContext = findTargetArrayElement(context, targetArray, record);

        if(elementContext != null)
        {
            updateTargetArrayElement(elementContext, targetArray, record);
            return true;
        }

        return false;
    }

    /**
     * Reads one source occurrence into a Record; members the occurrence does not configure come
     * back null through eval.
     */
    private Record createRecord(IDataContext context, ICompositeParameter paramStruct)
    {
        IDataContext paramSrcContext = paramStruct.deriveElementContext(context, 0);
        Record record = new Record();
        // The referenced entity path is the row key that findTargetArrayElement matches on.
        record.identifier = paramStruct.getReferencedEntity().getPath();
        record.description = getString(paramSrcContext, paramStruct, ParamId.sourceDescription);
        record.info = getString(paramSrcContext, paramStruct, ParamId.sourceInfo);
        record.subtract = getBoolean(paramSrcContext, paramStruct, ParamId.sourceSubtract);
        record.subTotal = getBoolean(paramSrcContext, paramStruct, ParamId.sourceSubTotal);
        record.positive = getBoolean(paramSrcContext, paramStruct, ParamId.sourcePositive);

        // Codes are read as decimals and stored as their integer part in text, so 12.7 becomes
        // "12".
        record.cantonalCode = toString(getDecimal(paramSrcContext, paramStruct,
                ParamId.sourceCantonalCode));
        record.cantonalAmount = getDecimal(paramSrcContext, paramStruct,
                ParamId.sourceCantonalAmount);
        record.cantonalTaxRate = getDecimal(paramSrcContext, paramStruct,
                ParamId.sourceCantonalTaxRate);

        record.federalCode = toString(getDecimal(paramSrcContext, paramStruct,
                ParamId.sourceFederalCode));
        record.federalAmount = getDecimal(paramSrcContext, paramStruct, ParamId.sourceFederalAmount);
        record.federalTaxRate = getDecimal(paramSrcContext, paramStruct,
                ParamId.sourceFederalTaxRate);

        // A federal amount without its own code borrows the cantonal code; for example, federal
        // amount 50 with no federal code and cantonal code 3 gives federal code "3". It stays null
        // if the cantonal code is null too.
        if((record.federalAmount != null) && (record.federalCode == null))
        {
            record.federalCode = record.cantonalCode;
        }

        return record;
    }

    /**
     * Grows by inserting new elements at the end or shrinks by removing the last ones, so rows
     * below newSize keep their positions; for example, going from size 5 to 3 removes index 4,
     * then index 3.
     */
    private void prepareTargetArray(IDataContext context, IArrayParameter targetArray, int newSize)
    {
        if(newSize != targetArray.getSize(context))
        {
            for(int index = targetArray.getSize(context); index < newSize; ++index)
            {
                targetArray.insertNewElement(context, index, Propagation.MODEL);
            }

            // Re-reads the size, so after the array has grown this loop does not run.
            for(int index = targetArray.getSize(context); index > newSize; index--)
            {
                targetArray.removeElement(context, index - 1, Propagation.MODEL);
            }
        }
    }

    private void updateTargetArray(IDataContext context, IArrayParameter targetArray,
            List<Record> records)
    {
        for(int index = 0; index < records.size(); ++index)
        {
            Record record = records.get(index);
            IDataContext elementContext = targetArray.deriveElementContext(context, index);

            updateTargetArrayElement(elementContext, targetArray, record);
        }
    }

    /**
     * Returns the context of the first target row whose identifier equals the record identifier
     * ignoring case, or null; a row with a null identifier never matches.
     */
    private IDataContext findTargetArrayElement(IDataContext context, IArrayParameter targetArray,
            Record record)
    {
        for(int index = 0; index < targetArray.getSize(context); ++index)
        {
            IDataContext elementContext = targetArray.deriveElementContext(context, index);
            if(record.identifier.equalsIgnoreCase(targetArray.getString(elementContext,
                    ParamId.targetIdentifier)))
            {
                return elementContext;
            }
        }

        return null;
    }

    private void updateTargetArrayElement(IDataContext elementContext, IArrayParameter targetArray,
            Record record)
    {
        // A row is active when at least one of its cantonal or federal amounts is set;
        // recalculateSubtotals skips inactive rows.
        targetArray.updateValue(elementContext, ParamId.targetActive, record.hasValues(),
                Propagation.MODEL);
        targetArray.updateValue(elementContext, ParamId.targetIdentifier, record.identifier,
                Propagation.MODEL);
        targetArray.updateValue(elementContext, ParamId.targetDescription, record.description,
                Propagation.MODEL);
        targetArray.updateValue(elementContext, ParamId.targetInfo, record.info, Propagation.MODEL);
        targetArray.updateValue(elementContext, ParamId.targetSubTotal, record.subTotal,
                Propagation.MODEL);

        // The cantonal and federal structures are addressed at element 0; updateValue skips
        // without error any member the structure does not declare.
        ICompositeParameter structParam = targetArray.getCompositeParam(ParamId.targetCantonal);
        IDataContext structContext = structParam.deriveElementContext(elementContext, 0);
        updateValue(structContext, structParam, ParamId.targetCantonalCode, record.cantonalCode);
        updateValue(structContext, structParam, ParamId.targetCantonalAmount, record.cantonalAmount);
        updateValue(structContext, structParam, ParamId.targetCantonalTaxRate,
                record.cantonalTaxRate);

        ICompositeParameter structParam1 = targetArray.getCompositeParam(ParamId.targetFederal);
        IDataContext structContext1 = structParam1.deriveElementContext(elementContext, 0);
        updateValue(structContext1, structParam1, ParamId.targetFederalCode, record.federalCode);
        updateValue(structContext1, structParam1, ParamId.targetFederalAmount, record.federalAmount);
        updateValue(structContext1, structParam1, ParamId.targetFederalTaxRate, record.federalTaxRate);
    }

    /**
     * Holder for one source occurrence's values, used both by the writing step and by the subtotal
     * step; any field may be null.
     */
    private class Record
    {
        String identifier;
        String description;
        String info;
        Boolean subtract;
        Boolean subTotal;
        Boolean positive;

        String cantonalCode;
        BigDecimal cantonalAmount;
        BigDecimal cantonalTaxRate;

        String federalCode;
        BigDecimal federalAmount;
        BigDecimal federalTaxRate;

        public boolean hasValues()
        {
            return (cantonalAmount != null) || (federalAmount != null);
        }

        /**
         * Rows with non-empty info text are not added to the calculated totals in
         * recalculateSubtotals.
         */
        public boolean isInfo()
        {
            return (info != null) && (info.length() > 0);
        }

    }

    /**
     * Each cast requires the parameter to evaluate to the stated type or null; any other type
     * throws ClassCastException.
     */
    private String getString(IDataContext context, ICompositeParameter paramStruct, ParamId id)
    {
        return (String) eval(context, paramStruct, id);
    }

    private Boolean getBoolean(IDataContext context, ICompositeParameter paramStruct, ParamId id)
    {
        return (Boolean) eval(context, paramStruct, id);
    }

    private BigDecimal getDecimal(IDataContext context, ICompositeParameter paramStruct, ParamId id)
    {
        return (BigDecimal) eval(context, paramStruct, id);
    }

    /**
     * Returns null for null, otherwise the integer part as decimal text.
     */
    private String toString(BigDecimal decimal)
    {
        if(decimal != null)
        {
            return String.valueOf(decimal.intValue());
        }

        return null;
    }

    /**
     * Returns null when the structure has no parameter for the id, so optional members that are
     * not configured read as absent.
     */
    private Object eval(IDataContext context, ICompositeParameter paramStruct, IParameterId id)
    {
        IParameter param = paramStruct.getParameter(id);
        if(param != null)
        {
            return param.eval(context);
        }

        return null;
    }

    /**
     * Returns false without writing when the structure has no value parameter for the id;
     * otherwise returns what the parameter's updateValue reports.
     */
    private boolean updateValue(IDataContext context, ICompositeParameter paramStruct,
            IParameterId id, Object value)
    {
        IValueParameter param = paramStruct.getValueParam(id);
        if(param != null)
        {
            return param.updateValue(context, value, Propagation.MODEL);
        }

        return false;
    }

    @Override
    public void setDomainContext(IDomainContext context)
    {
        super.setDomainContext(context);
    }

    /**
     * Walks the target rows in order with running cantonal and federal totals. Ordinary active
     * rows add their amount, or subtract it when subtract is true, and set a flag for each side
     * that has an amount. At a subtotal row, each flagged side is compared with the row's provided
     * amount and replaced by the running total, while an unflagged side keeps the provided amount.
     * The flags reset after each subtotal but the totals do not, so a later subtotal also covers
     * rows before an earlier one.
     */
    private void recalculateSubtotals(IDataContext context, IArrayParameter targetArray,
            List<Record> records)
    {
        BigDecimal cantonalTotalCalculated = BigDecimal.ZERO;
        BigDecimal federalTotalCalculated = BigDecimal.ZERO;
        BigDecimal cantonalTotalSkipped = BigDecimal.ZERO;
        BigDecimal federalTotalSkipped = BigDecimal.ZERO;

        // Set once an ordinary row since the last subtotal had an amount on that side.
        boolean hasCantonalTotal = false;
        boolean hasFederalTotal = false;

        for(int index = 0; index < records.size(); ++index)
        {
            Record record = records.get(index);
            IDataContext elementContext = targetArray.deriveElementContext(context, index);
            // Uses the active flag written by updateTargetArray, so rows without any amount are
            // skipped.
            Boolean active = targetArray.getBoolean(elementContext, ParamId.targetActive);
            if(Boolean.TRUE.equals(active))
            {
                if(Boolean.TRUE.equals(record.subTotal))
                {
                    ICompositeParameter structParamCantonal = targetArray
                            .getCompositeParam(ParamId.targetCantonal);
                    IDataContext structContextCantonal = structParamCantonal.deriveElementContext(
                            elementContext, 0);
                    ICompositeParameter structParamFederal = targetArray
                            .getCompositeParam(ParamId.targetFederal);
                    IDataContext structContextFederal = structParamFederal.deriveElementContext(
                            elementContext, 0);

                    BigDecimal cantonalTotalProvided;
                    BigDecimal federalTotalProvided;

                    // For positive subtotals, both the provided amount and the running total are
                    // clamped at zero, and the clamped running total carries on to later rows; for
                    // example, a running total of -20 becomes 0.
                    if(Boolean.TRUE.equals(record.positive))
                    {
                        cantonalTotalProvided = BigMathUtils.max(
                                getDecimal(structContextCantonal, structParamCantonal,
                                        ParamId.targetCantonalAmount), BigDecimal.ZERO);
                        federalTotalProvided = BigMathUtils.max(
                                getDecimal(structContextFederal, structParamFederal,
                                        ParamId.targetFederalAmount), BigDecimal.ZERO);
                        cantonalTotalCalculated = BigMathUtils.max(cantonalTotalCalculated,
                                BigDecimal.ZERO);
                        federalTotalCalculated = BigMathUtils.max(federalTotalCalculated,
                                BigDecimal.ZERO);
                    }
                    else
                    {
                        cantonalTotalProvided = getDecimal(structContextCantonal, structParamCantonal,
                                ParamId.targetCantonalAmount);
                        federalTotalProvided = getDecimal(structContextFederal, structParamFederal,
                                ParamId.targetFederalAmount);
                    }

                    // BigDecimal.equals also compares scale, so 70.0 against 70.00 counts as a
                    // mismatch, and a null provided amount mismatches when the side is flagged.
                    // For example, rows of 100 and subtract 30 give 70; a subtotal providing 80
                    // gets " *" appended to its description and its amount set to 70.
                    if((hasCantonalTotal && !cantonalTotalCalculated.equals(cantonalTotalProvided))
                            || (hasFederalTotal && !federalTotalCalculated
                                    .equals(federalTotalProvided)))
                    {
                        targetArray.updateValue(elementContext, ParamId.targetDescription,
                                record.description + " *", Propagation.MODEL);
                    }
                    else
                    {
                        // Writes the plain description back, so a star from an earlier run is
                        // removed once the totals agree.
                        targetArray.updateValue(elementContext, ParamId.targetDescription,
                                record.description, Propagation.MODEL);

                    }
                    updateValue(structContextCantonal, structParamCantonal,
                            ParamId.targetCantonalAmount,
                            hasCantonalTotal ? cantonalTotalCalculated : cantonalTotalProvided);
                    updateValue(structContextFederal, structParamFederal,
                            ParamId.targetFederalAmount,
                            hasFederalTotal ? federalTotalCalculated : federalTotalProvided);

                    hasCantonalTotal = false;
                    hasFederalTotal = false;
                }
                else if(record.isInfo())
                {
                    BigDecimal cantonalAmount = record.cantonalAmount;
                    BigDecimal federalAmount = record.federalAmount;

                    if(Boolean.TRUE.equals(record.subtract))
                    {
                        cantonalTotalSkipped = BigMathUtils.max(BigMathUtils.subtract(
                                cantonalTotalCalculated, cantonalAmount), BigDecimal.ZERO);
                        federalTotalSkipped = BigMathUtils.max(BigMathUtils.subtract(
                                federalTotalCalculated, federalAmount), BigDecimal.ZERO);
                    }
                    else
                    {
                        cantonalTotalSkipped = BigMathUtils.add(cantonalAmount,
                                cantonalTotalCalculated);
                        federalTotalSkipped = BigMathUtils.add(federalAmount, federalTotalCalculated);
                    }
                }
                else
                {
                    BigDecimal cantonalAmount = record.cantonalAmount;
                    BigDecimal federalAmount = record.federalAmount;

                    if(Boolean.TRUE.equals(record.subtract))
                    {
                        cantonalTotalCalculated = BigMathUtils.subtract(cantonalTotalCalculated,
                                cantonalAmount);
                        federalTotalCalculated = BigMathUtils.subtract(federalTotalCalculated,
                                federalAmount);
                    }
                    else
                    {
                        cantonalTotalCalculated = BigMathUtils.add(cantonalAmount,
                                cantonalTotalCalculated);
                        federalTotalCalculated = BigMathUtils.add(federalAmount, federalTotalCalculated);
                    }

                    if(cantonalAmount != null)
                    {
                        hasCantonalTotal = true;
                    }

                    if(federalAmount != null)
                    {
                        hasFederalTotal = true;
                    }
                }
            }
        }
    }

}
