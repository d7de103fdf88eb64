/*
 * Finds the consistency fragment XML for a domain model id by asking each provider in list order
 * and taking the first non-null URL, and supplies this lookup to the inherited fragment-loading
 * base. The publisher builds it from the dependency chain, so the publishing provider's fragment
 * wins over its dependencies.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.consistency.loader.impl.ConsistencyFragmentProviderBase;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.List;

public class ConsistencyFragmentUrlProvider extends ConsistencyFragmentProviderBase {
    private final List<IDomainFragmentProvider> providers;


    public ConsistencyFragmentUrlProvider(List<IDomainFragmentProvider> providers) {
        super();
        this.providers = providers != null ? providers : Collections.emptyList();

    }


    @Override
    protected URL findFragmentUrl(String domainModelId) {
        return findConsistencyFragmentXML(domainModelId);
    }


    /**
     * Repeats the same scan. The publisher calls it before load, so a model without a fragment
     * gets no consistency model.
     */
    public boolean hasFragment(String domainModelId) {
        return findConsistencyFragmentXML(domainModelId) != null;
    }


    private URL findConsistencyFragmentXML(String domainModelId) {
        for (IDomainFragmentProvider p : providers) {
            URL url = p.getConsistencyFragmentXML(domainModelId);
            if (url != null)
                return url;
        }
        return null;
    }

}
