package com.beltavia.core.consistency.loaders;

import com.beltavia.core.consistency.ConsistencyRuleSet;

import java.net.URL;

/**
 * Loads a {@link ConsistencyRuleSet} from a URL.
 */
public interface UrlCaseLoader {

    /**
     * Loads and returns the {@link ConsistencyRuleSet} found at the given URL.
     * 
     * @param url
     *            URL not null
     * @param ignoreProblems
     *            whether problems during loading are ignored.
     * @return the loaded rule set.
     * @throws CaseLoadException
     *             on loading problems.
     */
    ConsistencyRuleSet load(final URL url, final boolean ignoreProblems) throws CaseLoadException;
}
