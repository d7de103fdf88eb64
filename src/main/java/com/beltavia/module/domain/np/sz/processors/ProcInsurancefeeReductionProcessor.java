/*
 * Computes a maximum income for the maxIncome output from whether the case is a couple and from
 * the number of children. The value comes from a table lookup plus a fixed addition for each child
 * beyond the table's last column. A missing input counts as single or as zero children.
 */
package com.beltavia.module.domain.np.sz.processors;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * ProcInsurancefeeReductionProcessor
 *
 * Input:
 *  isCouple - boolean
 *  nrChildren - number
 *
 * Output:
 *  maxIncome - double
 *
 */
public class ProcInsurancefeeReductionProcessor extends AbstractProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcInsurancefeeReductionProcessor.class);
    public final static String NAME = "insurancefeeReduction";

    /**
     * Row indices into deductionTable for a single person and for a couple.
     */
    public static final int POS_ALONE = 0;
    public static final int POS_COUPLE = 1;

    public static final double CHILD_ADDITION = 4500d;

    /**
     * Rows are chosen by POS_ALONE or POS_COUPLE. Columns are the number of children from 0 to 4.
     */
    public static final double deductionTable[][] = {
	{ 39122.0d, 50486.0d, 59450.0d, 67174.0d, 72503.0d },
	{ 56919.0d, 67083.0d, 75807.0d, 81971.0d, 87300.0d } };

    /**
     * Evaluates to 4 because each row has five columns. Each child above this count adds
     * CHILD_ADDITION instead of a table step.
     */
    public static final int MAXCOUNT_CHILDREN = deductionTable[0].length - 1;

    private enum ParamIds implements IParameterId {

        IsCouple("isCouple", Nature.INPUT),
        NrChildren("nrChildren", Nature.INPUT),
        MaxIncome("maxIncome", Nature.OUTPUT);

        private final String m_value;

        private final Nature m_nature;

        ParamIds(String value, Nature nature) {
            m_value = value;
            m_nature = nature;
        }

        @Override
        public Nature getNature() {
            return m_nature;
        }

        @Override
        public boolean allowMultipleEntries() {
            return false;
        }

        @Override
        public boolean isOptional() {
            return false;
        }

        /**
         * Maps a parameter key to its constant and throws for an unknown key.
         */
        public static ParamIds forString(String v) {
            for (ParamIds c : values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context,
	    IDependencyEvent event) {
	Boolean isCoupleParam = getBoolean(context, ParamIds.IsCouple);
	boolean isCouple = isCoupleParam == null ? false : isCoupleParam.booleanValue();
	BigDecimal nrOfChildrenParam = getDecimal(context, ParamIds.NrChildren);
	// The cast truncates toward zero, so 2.7 children count as 2.
	int nrOfChildren = (int) (nrOfChildrenParam == null ? 0 : nrOfChildrenParam.doubleValue());

	// Example: a couple with 6 children gives column 4 and 2 additional children, so max is 87300
	// + 2 × 4500 = 96300.
	int idxChildren = nrOfChildren > MAXCOUNT_CHILDREN ? MAXCOUNT_CHILDREN : nrOfChildren;
	int additionalChildren = nrOfChildren > MAXCOUNT_CHILDREN ? (nrOfChildren - MAXCOUNT_CHILDREN)
		: 0;
	int idxCouple = isCouple ? POS_COUPLE : POS_ALONE;

	double max = deductionTable[idxCouple][idxChildren] + (additionalChildren * CHILD_ADDITION);
	update(context, ParamIds.MaxIncome, max);
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException {
        return ParamIds.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return ParamIds.values();
    }

}
