package com.beltavia.core.consistency.loaders;

import com.beltavia.core.consistency.ConsistencyRuleSet;
import com.beltavia.core.domain.DomainModel;

/**
 * Loads a {@link ConsistencyRuleSet} for a domain id and a {@link DomainModel}.
 */
public interface DomainCaseLoader {

    /**
     * Loads and returns the {@link ConsistencyRuleSet} for the given domain.
     * 
     * @param domainId
     *            id for the domain not null
     * @param domainModel
     *            DomainModel the rule set is attached to
     * @param ignoreProblems
     *            whether problems during loading are ignored.
     * @return the loaded rule set.
     * @throws CaseLoadException
     *             on loading problems.
     */
    ConsistencyRuleSet load(final String domainId, final DomainModel domainModel, final boolean ignoreProblems)
            throws CaseLoadException;
}
