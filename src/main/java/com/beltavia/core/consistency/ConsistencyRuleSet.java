package com.beltavia.core.consistency;

import com.beltavia.core.consistency.problem.ConsistencyProblem;
import com.beltavia.core.domain.DomainModel;
import com.beltavia.core.domain.context.DataContext;

import java.util.Collection;
import java.util.Set;

/**
 * Set of consistency cases belonging to a domain model.
 */
public interface ConsistencyRuleSet {
    
    /**
     * Returns identifier of the rule set.
     */
    String getId();
    
    /**
     * Get version number of the rule set.
     * 
     * @return version number
     */
    String getVersion();
    
    /**
     * Initializes the rule set for the given domain model.
     * 
     * @param model
     *            domain model the rule set is attached to.
     */
    void initialize(final DomainModel model);
    
    /**
     * Initializes the data model for this rule set.
     * 
     * @param context
     *            data context
     */
    void initializeDataModel(DataContext context);
    
    /**
     * Returns a consistency case given its id, if found.
     * 
     * @param id
     *            used to identify case.
     * @return found consistency case or null if not found.
     */
    ConsistencyCase findCase(final String id);
    
    /**
     * Returns all cases of this rule set.
     */
    Collection<ConsistencyCase> getAllCases();
    
    /**
     * Upgrades data model to current implementation level.
     * 
     * @param context
     *            data context
     */
    void upgradeDataModel(final DataContext context);
    
    /**
     * Returns the problems collected by this rule set for the given severities.
     * 
     * @return collection of problems.
     */
    Collection<ConsistencyProblem> getProblems(
            final DataContext context, final Set<Severity> actualValues);

    /**
     * Returns the DomainModel to which this consistency rules are attached to.
     *
     * @return returns the domain model
     */
    DomainModel getDomainModel();
}
