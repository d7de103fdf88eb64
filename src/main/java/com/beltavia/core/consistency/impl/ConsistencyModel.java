/*
 * Root of the consistency definition read from XML: it holds the tree of groups and cases.
 * initialize must run before the data methods. It links the parents, injects the domain context
 * and indexes the cases by path. upgradeDataModel then rebuilds every data item from scratch, and
 * getProblems walks those items for invalid entries. mergeIn combines models of the same id and
 * also collects the id-to-version entries in m_compiledVersion.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.CaseSeverity;
import com.beltavia.core.consistency.IConsistencyCase;
import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.consistency.IMergeable;
import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.data.IConsistencyDataId;
import com.beltavia.core.consistency.data.IConsistencyItems;
import com.beltavia.core.consistency.data.impl.ConsistencyDataId;
import com.beltavia.core.consistency.impl.jaxb.ConsistencyModelType;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the consistency model.
 */
@XmlRootElement(name = "consistencyModel", namespace = "http://www.ringler.ch/xmlns/consistency/1")
public class ConsistencyModel extends ConsistencyModelType implements IConsistencyModel, IMergeable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConsistencyModel.class.getName());
    /**
     * Separator for path elements.
     */
    public static final String PATH_SEPARATOR = "/";

    /**
     * The domain model to work with.
     */
    @XmlTransient
    private IDomainModel m_domainModel;
    /**
     * Map with all cases by there path.
     */
    @XmlTransient
    private final Map<String, IConsistencyCase> m_cases = new LinkedHashMap<String, IConsistencyCase>();

    /**
     * Maps a model id to its version; initCompiledVersion resets it to this model's own entry, and
     * mergeIn adds the other model's entries.
     */
    @XmlTransient
    private final Map<String, String> m_compiledVersion = new HashMap<String, String>();

    /**
     * {@inheritDoc}.
     */
    public void initialize(final IDomainModel domainModel) {
        // Clearing first keeps a repeated initialize from keeping cases from an earlier
        // configuration.
        m_cases.clear();
        m_domainModel = domainModel;
        // Separate passes are needed because AbstractNode.setDomainContext reads the parent's
        // origin entity, so every parent link must exist before any context is injected.
        for (final AbstractNode child : getChildren()) {
            child.initialize(this, domainModel, null);
        }
        for (final AbstractNode child : getChildren()) {
            child.setDomainContext(domainModel.getDomainContext());
        }
        // Only top-level cases and the cases returned by top-level groups are indexed; a second
        // node with the same path replaces the earlier case but keeps its insertion position.
        for (final AbstractNode child : getChildren()) {
            if (child instanceof IConsistencyCase) {
                m_cases.put(child.getPath(), (IConsistencyCase) child);
            } else if (child instanceof Group) {
                Group group = (Group) child;
                for (IConsistencyCase subChild : group.getCases()) {
                    if (subChild instanceof AbstractConsistencyCase) {
                        AbstractConsistencyCase acc = (AbstractConsistencyCase) subChild;
                        // The group's sort key is handed down so each case can report it through
                        // getParentSortKey.
                        acc.setParentSortKey(group.getSortKey());
                    }
                    m_cases.put(subChild.getPath(), subChild);
                }
            }
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void initializeDataModel(final IDataContext context) {
        // The domain id is stored on the consistency data before the items are computed.
        context.getConsistencyData().setDomainId(getId());
        upgradeDataModel(context);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void upgradeDataModel(final IDataContext context) {
        // Only global data must be existing at this time. Evaluate all entries
        // for all consistency cases.
        context.getConsistencyData().clear();
        // Every case is evaluated relative to the global scope.
        final IDataContext global = context.derive(context.getDataModel().getGlobalScopeId());
        for (final IConsistencyCase c : getAllCases()) {
            final AbstractConsistencyCase cc = (AbstractConsistencyCase) c;
            // Each indexed case must be an AbstractConsistencyCase, or the cast above throws
            // ClassCastException. The scope root yields one scope id per instance to check; for
            // example, an origin array with three elements gives three ids and three upgrades,
            // each setting active, valid and sort key.
            final List<IScopeId> scopeIds = cc.getScopeOpRoot().inverse(global);
            for (final IScopeId scopeId : scopeIds) {
                final IDataContext caseContext = global.derive(scopeId);
                cc.upgrade(caseContext);
            }
        }
    }

    /**
     * {@inheritDoc}.
     */
    public IConsistencyCase findCase(final String path) {
        // Returns null for a path that was never indexed.
        return m_cases.get(path);
    }

    /**
     * {@inheritDoc}.
     */
    public Collection<IConsistencyCase> getAllCases() {
        // A read-only view backed by the map, in the order the cases were indexed.
        return Collections.unmodifiableCollection(m_cases.values());
    }

    /**
     * {@inheritDoc}.
     */
    public Collection<IConsistencyDataId> getProblems(
                                                      final IDataContext context,
                                                      final Set<CaseSeverity> filter) {
        final List<IConsistencyDataId> problems = new ArrayList<IConsistencyDataId>();
        for (final IConsistencyCase c : getAllCases()) {
            final IConsistencyItems items = context.getConsistencyData().getDataItems(c.getPath());
            // Only scopes that already have a data item are examined.
            for (final IScopeId scopeId : items.getItemIds()) {
                final IDataContext entryContext = context.derive(scopeId);
                // getValid returns null for inactive cases, so they are never reported; a null
                // filter accepts every severity.
                if (Boolean.FALSE.equals(c.getValid(entryContext))
                        && (filter == null || filter.contains(c.getSeverity()))) {
                    problems.add(new ConsistencyDataId(c.getPath(), scopeId));
                }
            }
        }
        return problems;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void mergeIn(final Object other) throws MergeException {
        if (other instanceof ConsistencyModel) {
            final ConsistencyModel otherModel = (ConsistencyModel) other;
            MergeInTools.mergeIn(getChildren(), otherModel.getChildren());
            // Entries from the other model overwrite entries with the same id.
            m_compiledVersion.putAll(otherModel.m_compiledVersion);
        } else {
            throw new MergeException(getClass().getCanonicalName(), "incompatibel with " + other.getClass().getName());
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getMergeId() {
        return getId();
    }

    /**
     * Calling this after merges drops the versions collected from the merged models.
     */
    public void initCompiledVersion() {
        m_compiledVersion.clear();
        m_compiledVersion.put(getId(), getVersion());
    }

    public Map<String, String> getCompiledVersion() {
        // The live map is returned, so callers' changes affect this model.
        return m_compiledVersion;
    }

    /**
     * Retrieve the domain model.
     * 
     * @return the domain model
     */
    public IDomainModel getDomainModel() {
        // Null until initialize has run.
        return m_domainModel;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " [id=" + id + ", domainModel=" + m_domainModel + "]";
    }

}
