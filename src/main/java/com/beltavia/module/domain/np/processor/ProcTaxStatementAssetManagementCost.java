/*
 * Keeps the other-deductions array in step with the tax statements array. Each deduction entry is
 * linked to one statement by the statement id copied into its taxStatementId field.
 * doProcessChange works out which parameter fired. Removing a statement deletes its linked entry.
 * A change on importCompleted recomputes the amount, then updates the linked entry, fills the
 * first empty element, or appends a new one. The lookup helpers compare ids without case and act
 * only on the first matching element.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * when the import of a tax statement is completed, create or update its entry in the other deductions list
 * (arrayOther)<br>
 * the amount is "expensesTotalDeductible", or "expensesTotal" if that is missing; a missing or zero amount removes
 * the entry<br>
 * when tax statement deleted remove entry from arrayOther
 */
public class ProcTaxStatementAssetManagementCost extends AbstractProcessor {

    public static final String NAME = "procTaxStatementAssetManagementCost";

    private static final Logger LOGGER = LoggerFactory.getLogger(ProcTaxStatementAssetManagementCost.class);

    /**
     * Keys with a dot name a field inside the array named before the dot; doProcessChange reads
     * and writes these fields through the array parameter's getters and updateValue.
     */
    public enum ParamId implements IParameterId {
        arrayTaxStatement("taxStatement", Nature.INPUT, false),
        taxStatementId("taxStatement.id", Nature.INPUT, false),
        importCompleted("taxStatement.importCompleted", Nature.INPUT, false),
        title("taxStatement.title", Nature.INPUT, false),
        expensesTotal("taxStatement.expensesTotal", Nature.INPUT, false),
        expensesTotalDeductible("taxStatement.expensesTotalDeductible", Nature.INPUT, false),
        arrayOther("arrayOther", Nature.OUTPUT_DIRECT, false),
        arrayOtherDescription("arrayOther.description", Nature.OUTPUT_DIRECT, false),
        arrayOtherAmount("arrayOther.amount", Nature.OUTPUT_DIRECT, false),
        arrayOtherTaxStatementId("arrayOther.taxStatementId", Nature.OUTPUT_DIRECT, false),
        ;

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;

        ParamId(String value, Nature nature, boolean optional) {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
        }

        /**
         * Keys must match exactly, including case; an unknown key throws IllegalArgumentException.
         */
        public static ParamId forString(String v) {
            for (ParamId c : values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public Nature getNature() {
            return m_nature;
        }

        @Override
        public boolean isOptional() {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries() {
            // No parameter here accepts multiple entries, whatever its nature.
            return false;
        }
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return ParamId.values();
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
        // A call without a source context does nothing, so there is no full resync of the two
        // arrays.
        if (sourceContext != null) {
            IArrayParameter arrayTaxStatement = getArrayParam(ParamId.arrayTaxStatement);
            // Kept only to compare with the triggering parameter, which tells a field change on
            // importCompleted apart from a change to the whole array.
            IParameter importCompletedParam = arrayTaxStatement.getParameter(ParamId.importCompleted);

            if (arrayTaxStatement.equals(sourceContext.getParameter())) {
                // trigger was tax statements array
                // -> remove entry for deleted tax statement from other deduction array
                if (event instanceof ScopeEvent) {
                    ScopeEvent scopeEvent = (ScopeEvent) event;
                    // Only BEFORE_REMOVED is handled; other scope events, such as insertions,
                    // leave arrayOther unchanged.
                    if (scopeEvent.getType().equals(ScopeEvent.ScopeEventType.BEFORE_REMOVED)) {
                        IArrayParameter arrayOther = getArrayParam(ParamId.arrayOther);
                        // Points at the statement element named by the event, so its id can be
                        // read to find the matching deduction.
                        ISourceContext elementContext = sourceContext.derive(scopeEvent.getScopeId());
                        String taxStatementId = arrayTaxStatement.getString(elementContext, ParamId.taxStatementId);
                        deleteEntryForTaxStatementId(context, arrayOther, taxStatementId);
                    }
                }

            } else if (importCompletedParam.equals(sourceContext.getParameter())) {
                // import completed: if the deductible expenses (or else the total expenses) are != 0, create or
                // update the entry in the other deductions array (arrayOther), otherwise remove it

                IArrayParameter arrayOther = getArrayParam(ParamId.arrayOther);

                // Here sourceContext points at the statement element whose importCompleted
                // changed, so these reads come from that one statement.
                BigDecimal expensesTotal = arrayTaxStatement.getDecimal(sourceContext, ParamId.expensesTotal);
                BigDecimal expensesTotalDeductible = arrayTaxStatement
                        .getDecimal(sourceContext, ParamId.expensesTotalDeductible);
                String taxStatementId = arrayTaxStatement.getString(sourceContext, ParamId.taxStatementId);
                String title = arrayTaxStatement.getString(sourceContext, ParamId.title);

                // A deductible amount wins whenever it is set, even when it is zero. For example,
                // deductible 0 and total 120 give expenses 0, so the entry is deleted rather than
                // showing 120.
                BigDecimal expenses = null;
                if (expensesTotalDeductible != null) {
                    expenses = expensesTotalDeductible;
                } else if (expensesTotal != null) {
                    expenses = expensesTotal;
                }
                // Both amounts missing, or a chosen amount equal to zero, removes the entry. Any
                // other amount, such as 350, is written to the linked entry.
                if (expenses == null || BigMathUtils.compare(BigDecimal.ZERO, expenses) == 0) {
                    deleteEntryForTaxStatementId(context, arrayOther, taxStatementId);
                } else {
                    // Updating first makes a repeated import overwrite the existing entry instead
                    // of adding a second one for the same statement.
                    if (!updateEntryForTaxStatementId(context, arrayOther, taxStatementId, title, expenses)) {
                        createNewEntry(context, arrayOther, taxStatementId, title, expenses);
                    }
                }
            }
        }
    }

    /**
     * Returns true after writing into the first element whose stored id matches, ignoring case.
     * Commons-lang equalsIgnoreCase counts two nulls as equal, so a null statement id matches the
     * first element that has no id.
     */
    private boolean updateEntryForTaxStatementId(IDataContext context, IArrayParameter arrayOther,
            String taxStatementId, String title, BigDecimal expensesTotal) {
        for (int index = 0; index < arrayOther.getSize(context); index++) {
            IDataContext elementContext = arrayOther.deriveElementContext(context, index);
            String foundTaxStatementId = arrayOther.getString(elementContext, ParamId.arrayOtherTaxStatementId);
            if (StringUtils.equalsIgnoreCase(taxStatementId, foundTaxStatementId)) {
                doUpdateEntry(elementContext, arrayOther, taxStatementId, title, expensesTotal);
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses the first element that isElementEmpty reports as empty; otherwise appends. For
     * example, with size 3 and element 1 empty, element 1 is written; with no empty element, a new
     * one is inserted at index 3.
     */
    private void createNewEntry(IDataContext context, IArrayParameter arrayOther, String taxStatementId,
            String title, BigDecimal expensesTotal) {
        boolean created = false;
        int size = arrayOther.getSize(context);
        for (int index = 0; index < size; index++) {
            IDataContext elementContext = arrayOther.deriveElementContext(context, index);
            if (arrayOther.isElementEmpty(context, elementContext)) {
                doUpdateEntry(elementContext, arrayOther, taxStatementId, title, expensesTotal);
                created = true;
                break;
            }
        }
        if (!created) {
            // Inserting at index size places the element after all existing ones; the returned
            // scope id is turned into an element context before the fields are written.
            IScopeId elementId = arrayOther.insertNewElement(context, size, Propagation.MODEL);
            IDataContext elementContext = context.derive(elementId);
            doUpdateEntry(elementContext, arrayOther, taxStatementId, title, expensesTotal);
        }
    }

    /**
     * Writes description, amount and id on the given element with MODEL propagation; callers pick
     * or create the element.
     */
    private void doUpdateEntry(IDataContext elementContext, IArrayParameter arrayOther,
            String taxStatementId, String title, BigDecimal expensesTotal) {
        arrayOther.updateValue(elementContext, ParamId.arrayOtherDescription, title, Propagation.MODEL);
        arrayOther.updateValue(elementContext, ParamId.arrayOtherAmount, expensesTotal, Propagation.MODEL);
        arrayOther.updateValue(elementContext, ParamId.arrayOtherTaxStatementId, taxStatementId, Propagation.MODEL);
    }

    /**
     * Removes at most one element, the first whose id matches without case; nothing happens when
     * none matches.
     */
    private void deleteEntryForTaxStatementId(IDataContext context, IArrayParameter arrayOther,
            String taxStatementId) {
        IScopeId scopeToRemove = null;

        for (int i = 0; i < arrayOther.getSize(context); i++) {
            IDataContext elementContext = arrayOther.deriveElementContext(context, i);
            String fountTaxStatementId = arrayOther.getString(elementContext, ParamId.arrayOtherTaxStatementId);
            if (StringUtils.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
                // Only the scope is kept here, and removal happens after the loop, so the array is
                // not shrunk while it is still being indexed.
                scopeToRemove = arrayOther.getElementScope(context, i);
                break;
            }
        }

        if (scopeToRemove != null) {
            arrayOther.removeElement(context, scopeToRemove, Propagation.MODEL);
        }

    }
}
