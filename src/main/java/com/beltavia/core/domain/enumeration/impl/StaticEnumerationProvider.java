/*
 * Serves the values of a fixed enumeration, optionally narrowed by per-value filter expressions
 * and reordered by a priority list. Callers first register filters and priorities, then ask for
 * the values or for a rebuilt enumeration for a given data context. With neither registered, the
 * wrapped enumeration is returned as is. Each filter gets this provider as a dependant, so changes
 * the filter reports arrive in update and are forwarded to the provider's own dependants.
 */
package com.beltavia.core.domain.enumeration.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.IEnumerationEntry;
import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.expression.IExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StaticEnumerationProvider implements IEnumerationProvider, IDependent, IDependencySpace {

    private static final Logger LOGGER = LoggerFactory.getLogger(StaticEnumerationProvider.class);

    private final IEnumeration      m_enumeration;
    /**
     * Filter per enumeration value, looked up with the value itself, so a filter applies only to a
     * value equal to its String key; created lazily together with m_dependants.
     */
    private Map<String, IExpression>  m_filters;
    /**
     * Keys moved to the front of the value list in this order; putPriority keeps duplicates out.
     */
    private List<String>            m_priorities;
    private List<IDependent>        m_dependants;


    public StaticEnumerationProvider(IEnumeration enumeration) {
        m_enumeration = enumeration;
    }

    public void putFilter(final String key, final IExpression filter) {
        if (m_filters == null) {
            m_filters = new HashMap<String, IExpression>();
            m_dependants = new ArrayList<IDependent>();
        }
        m_filters.put(key, filter);
        // Subscribes this provider to the filter, so a change in what the filter depends on
        // reaches update and then the dependants list.
        filter.getDependencySpace().addDependant(this);
    }

    public void putPriority(final String key) {
        if (m_priorities == null) {
            m_priorities = new ArrayList<String>();
        }
        if (!m_priorities.contains(key)) {
            m_priorities.add(key);
        }
    }

    @Override
    public IEnumeration getEnumerationData(final IDataContext context) {
        // No customization is registered, so the wrapped enumeration is handed back unchanged.
        if (m_filters == null && m_priorities == null) {
            return m_enumeration;
        }

        final List<IEnumerationEntry> ntries = new ArrayList<IEnumerationEntry>();
        // Builds entries in the filtered, priority-ordered sequence produced by getValues, keeping
        // a value when it has no filter or its filter evaluates to Boolean.TRUE.
        for (final Object value : getValues(context)) {
            final IExpression filter = m_filters != null ? m_filters.get(value) : null;
            if (filter == null || Boolean.TRUE.equals(filter.eval(context))) {
                ntries.add(new DomainEnumerationEntry(value));
            }
        }
        return new DomainEnumeration(m_enumeration.getName(), ntries);
    }

    @Override
    public List<?> getValues(final IDataContext context) {
        if (m_filters == null && m_priorities == null) {
            return m_enumeration.getValues();
        }
        final List<Object> result = new ArrayList<Object>();
        for (final Object value : m_enumeration.getValues()) {
            final IExpression filter = m_filters != null ? m_filters.get(value) : null;
            // A filter result of null or of any non-Boolean value counts as false and drops the
            // value.
            if (filter == null || Boolean.TRUE.equals(filter.eval(context))) {
                result.add(value);
            }
        }

        // change value order
        if (m_priorities != null) {
            // Each priority that is found is pulled out and reinserted at the next front slot.
            // Example: values [a, b, c, d] with priorities [c, x, a] give [c, a, b, d]: c moves
            // from 2 to 0, x is absent and skipped, and a already sits at slot 1.
            int insertionIndex = 0;
            for (final String priority : m_priorities) {
                final int removalIndex = result.indexOf(priority);
                if (removalIndex >= 0) {
                    result.add(insertionIndex++, result.remove(removalIndex));
                }
            }
        }

        return result;
    }

    @Override
    public IDependencySpace getDependencySpace() {
        return this;
    }

    /**
     * True once any filter is registered, since the value list then depends on the data context;
     * priorities alone only reorder and leave this false.
     */
    public boolean isDynamic() {
        return m_filters != null;
    }


    public void setDomainContext(final IDomainContext context) {
        // nothing to do
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // IDependencySpace interface
    ///////////////////////////////////////////////////////////////////////////////////////

    public void addParameter(final IExpression parameter) {
    }

    @Override
    public void addDependant(final IDependent dependant) {
        m_dependants.add(dependant);
    }

    @Override
    public void removeDependant(final IDependent dependant) {
        m_dependants.remove(dependant);
    }

    @Override
    public void propagate(final Object source, final IDataContext context, final IDependencyEvent event) {
        // Fans the event out to every registered dependant, in registration order.
        for (final IDependent dependant : m_dependants) {
            dependant.update(source, context, event);
        }
    }

    @Override
    public void update(final Object source, final IDataContext context, final IDependencyEvent event) {
        // Re-announces the incoming change with this provider as the source, so dependants see the
        // provider, not the filter, as what changed.
        getDependencySpace().propagate(this, context, event);
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // internal implementations
    ///////////////////////////////////////////////////////////////////////////////////////

    private static class DomainEnumerationEntry implements IEnumerationEntry {

        private final Object    m_value;

        public DomainEnumerationEntry(final Object value) {
            m_value = value;
        }

        public Object getValue() {
            return m_value;
        }

        public Object[] getArguments() {
            return null;
        }

    }

    /**
     * Read-only enumeration built from the entries; the plain value list is derived once in the
     * constructor, in entry order.
     */
    private static class DomainEnumeration implements IEnumeration {
        private final String    m_name;
        private final List<IEnumerationEntry> m_entries;
        private final List<Object> m_values;

        public DomainEnumeration(final String name, final List<IEnumerationEntry> items) {
            m_name      = name;
            m_entries   = items;
            m_values    = new ArrayList<Object>(items.size());
            for (final IEnumerationEntry entry : items) {
                m_values.add(entry.getValue());
            }
        }

        public String getName() {
            return m_name;
        }

        public List<?> getValues() {
            return Collections.unmodifiableList(m_values);
        }

        public List<IEnumerationEntry> getEntries() {
            return Collections.unmodifiableList(m_entries);
        }
    }
}
