/*
 * Distributes the elements of a source array by a group value to destinations whose mode equals
 * that group. Each destination array ends up with its leading fixed elements followed by one
 * element per matching source element, and each srcVal occurrence is copied into the destArrayVal
 * occurrence at the same index. destVal parameters that share a mode form a group, and the members
 * of a group receive per-position BigDecimal sums of the matching values. doProcessChange first
 * collects rows, keyed by destination array index or group string, and then writes every
 * destination in a second pass.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProcValueByGroupDistributor extends AbstractProcessor
{
    public static final String NAME = "valueByGroupDistributor";

    public enum ParamId implements IParameterId
    {
          /**
           * Names with a dot refer to parameters inside the array named before the dot, and they
           * are read through that array parameter for each element. All entries are mandatory;
           * srcVal and the three destination entries allow multiple occurrences.
           */
          srcArray("srcArray",Nature.INPUT)
        , srcGroup("srcArray.srcGroup", Nature.INPUT)
        , srcVal("srcArray.srcVal", Nature.INPUT, false, true)
        , destArray("destArray", Nature.OUTPUT_DIRECT, false, true)
        , destArrayVal("destArray.destVal", Nature.OUTPUT_DIRECT, false, true)
        , destVal("destVal", Nature.OUTPUT_DIRECT, false, true)
        ;

        private final String m_value;
        private final IParameterId.Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        private ParamId(String value, IParameterId.Nature nature, boolean optional,boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        private ParamId(String value, IParameterId.Nature nature, boolean optional)
        {
            this(value,nature, optional, false);
        }

        private ParamId(String value, IParameterId.Nature nature)
        {
            this(value, nature, nature == Nature.OUTPUT, false);
        }

        public static ParamId forString(String v)
        {
            for (ParamId c : values())
            {
                if (c.m_value.equals(v))
                    return c;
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
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
        IArrayParameter srcArrayParam = getArrayParam(ParamId.srcArray);
        int valCount = srcArrayParam.getOccurrenceCount(ParamId.srcVal);

        int destArrayCount = getOccurrenceCount(ParamId.destArray);

        // Every destination array gets an empty bucket up front, so an array with no matching
        // source elements is still synced and shrinks to its fixed prefix.
        Map<Integer, List<Object[]>> destValues = new HashMap<>();

        for (int i=0; i < destArrayCount; i++)
        {
            destValues.put(Integer.valueOf(i), new ArrayList<Object[]>());
        }

        int simpleDestValCount = getOccurrenceCount(ParamId.destVal);
        Map<String, List<Object[]>> simpleDestValues = new HashMap<>();
        Map<String, List<IParameter>> simpleDestParams = new HashMap<>();

        for (int i=0; i < simpleDestValCount; i++)
        {
            IParameter param =  getParameterOccurrence(ParamId.destVal, i);
            // A destVal occurrence's mode is its group key; occurrences without a mode are never
            // updated.
            String destGroup = param.getMode();
            if (destGroup == null)
                continue;

            // Both maps are filled with the same keys, so the later lookup of parameters by a key
            // from simpleDestValues always finds a list.
            if (!simpleDestValues.containsKey(destGroup))
            {
                simpleDestValues.put(destGroup, new ArrayList<Object[]>());
                simpleDestParams.put(destGroup, new ArrayList<IParameter>());
            }

            simpleDestParams.get(destGroup).add(param);
        }

        for (IScopeId srcElemScopeId : srcArrayParam.getElementScopes(context))
        {
            // Each source element is evaluated in a context derived for its own scope, so srcGroup
            // and srcVal resolve to that element's values.
            IDataContext elemContext = context.derive(srcElemScopeId);

            Object srcGroup = srcArrayParam.getValue(elemContext, ParamId.srcGroup);
            // An element without a group contributes to no destination.
            if (srcGroup == null)
                continue;

            for (int i=0; i < destArrayCount; i++)
            {
                IArrayParameter destArray = getArrayParamOccurrence(ParamId.destArray, i);
                String destGroup = destArray.getMode();

                // Objects.equals compares the element's group value with the mode String, so a
                // match requires the group value to equal that string.
                if (Objects.equals(srcGroup, destGroup))
                {

                    // One row per matching element, holding every srcVal occurrence in index
                    // order.
                    Object[] vals = new Object[valCount];

                    for (int j =0; j < valCount; j++)
                    {
                        vals[j] = srcArrayParam.getParameterOccurrence(ParamId.srcVal, j).eval(elemContext);
                    }

                    destValues.get(Integer.valueOf(i)).add(vals);

                    // An element goes only to the first destination array whose mode matches; a
                    // later array with the same mode receives nothing from it.
                    break;
                }
            }

            // same for simple parameters
            for (String destGroup : simpleDestValues.keySet())
            {
                // Keys are unique, so at most one group matches here; the break only ends the scan
                // early.
                if (Objects.equals(srcGroup, destGroup))
                {

                    Object[] vals = new Object[valCount];

                    for (int j =0; j < valCount; j++)
                    {
                        vals[j] = srcArrayParam.getParameterOccurrence(ParamId.srcVal, j).eval(elemContext);
                    }

                    simpleDestValues.get(destGroup).add(vals);

                    break;
                }
            }
        }

        // Runs after all source elements have been collected, so each destination is resized and
        // written once.
        for (int i=0; i < destArrayCount; i++)
        {
            IArrayParameter destArray = getArrayParamOccurrence(ParamId.destArray, i);

            List<Object[]> values = destValues.get(Integer.valueOf(i));

            syncArrayValues(destArray, context, values);
        }

        // same for simple parameters
        for (String destGroup : simpleDestValues.keySet())
        {
            syncSimpleValues(simpleDestParams.get(destGroup), context, simpleDestValues.get(destGroup));
        }
    }

    private void syncSimpleValues(List<IParameter> params, IDataContext context, List<Object[]> values)
    {
        // Slot j totals the j-th srcVal across the group's rows and goes to the group's j-th
        // parameter: rows [1, 2] and [3, 4] give totals 4 and 6. Slots start as null.
        BigDecimal[] totals = new BigDecimal[params.size()];

        for (int i=0; i < values.size(); i++)
        {
            Object[] vals = values.get(i);

            for (int j=0; j < totals.length && j < vals.length; j++)
            {
                Object val = vals[j];

                // Values that are not BigDecimal are skipped and do not affect the total.
                if (val instanceof BigDecimal)
                    totals[j] = BigMathUtils.add(totals[j], (BigDecimal)val);
            }
        }

        // A parameter whose position has no srcVal, or that received no BigDecimal, is written
        // with a null total.
        for (int i=0; i < params.size(); i++)
        {
            IParameter p = params.get(i);

            if (p instanceof IValueParameter)
                ((IValueParameter)p).updateValue(context, totals[i], Propagation.USER);
        }
    }

    private void syncArrayValues(IArrayParameter destArray, IDataContext context, List<Object[]> values)
    {
        int startIdx = 0;

        // Counts only the leading fixed elements; the scan stops at the first element that is not
        // fixed, so any fixed elements after it are treated as replaceable.
        for (int i=0; i < destArray.getSize(context); i++)
        {
            IDataContext elemContext = context.derive(destArray.getElementScope(context, i));

            if (!destArray.isElementFixed(elemContext))
                break;
            startIdx++;
        }

        // Resizes so that exactly one element per row follows the fixed prefix: with 2 fixed
        // elements, 6 present and 3 rows, the target is 5 and the last element is removed.
        setArraySize(destArray, context, startIdx + values.size());

        int valCount = destArray.getOccurrenceCount(ParamId.destArrayVal);

        // Bounded by both the current size and the row count, so writing stops at whichever runs
        // out first.
        for (int i=startIdx, j = 0; i < destArray.getSize(context) &&  j < values.size(); i++, j++)
        {
            IDataContext elemContext = context.derive(destArray.getElementScope(context, i));

            Object[] vals = values.get(j);

            // Extra srcVal values or extra destArrayVal occurrences beyond the shorter of the two
            // are left unused.
            for (int k=0; k < valCount && k < vals.length; k++)
            {
                IParameter param = destArray.getParameterOccurrence(ParamId.destArrayVal, k);
                if (param instanceof IValueParameter)
                    ((IValueParameter)param).updateValue(elemContext, vals[k], Propagation.USER);
            }
        }
    }

    private void setArraySize(IArrayParameter array, IDataContext context, int newSize)
    {
        // Appends new elements at the end until newSize is reached; when the array is already
        // large enough, this loop does nothing.
        for (int i = array.getSize(context); i < newSize; i++)
        {
            array.insertNewElement(context, i, Propagation.USER);
        }
        // Shrinks the array by removing its last element until it holds newSize elements.
        for (int i = array.getSize(context); i > newSize; i--)
        {
            array.removeElement(context, i - 1, Propagation.USER);
        }
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ProcValueByGroupDistributor.ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
