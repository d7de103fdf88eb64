package com.beltavia.core.consistency.listeners;

import com.beltavia.core.consistency.problem.ConsistencyProblem;

import java.util.Set;

/**
 * Tracks added and removed {@link ConsistencyProblem}s.
 */
public interface ProblemTracker {

    /**
     * Adds a new {@link ConsistencyProblem} to the Tracker.
     *
     * @param problem
     *            being added.
     */
    void addProblem(final ConsistencyProblem problem);

    /**
     * Returns a {@link Set} of {@link ConsistencyProblem}s that were previously added.
     *
     * @return set of {@link ConsistencyProblem}s added.
     */
    Set<ConsistencyProblem> getAddedProblems();

    /**
     * Adds a removed {@link ConsistencyProblem} to the Tracker.
     *
     * @param problem
     *            being removed.
     */
    void removeProblem(final ConsistencyProblem problem);

    /**
     * Returns a {@link Set} of {@link ConsistencyProblem}s that were previously removed.
     *
     * @return set of {@link ConsistencyProblem}s removed.
     */
    Set<ConsistencyProblem> getRemovedProblems();

    /**
     * Clears the Tracker.
     */
    void clear();
}
