/*
 * Finds the attachment-anchors fragment XML for a domain model id by asking each provider in list
 * order and taking the first non-null URL, and supplies this lookup to the inherited
 * fragment-loading base. The publisher builds it from the dependency chain, so the publishing
 * provider's fragment wins over its dependencies.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.attachment.anchors.definition.loader.impl.AnchorsFragmentProviderBase;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.List;

public class AnchorsFragmentUrlProvider extends AnchorsFragmentProviderBase {
    private final List<IDomainFragmentProvider> providers;


    public AnchorsFragmentUrlProvider(List<IDomainFragmentProvider> providers) {
        super();
        this.providers = providers != null ? providers : Collections.emptyList();

    }


    @Override
    protected URL findFragmentUrl(String domainModelId) {
        return findAnchorsFragmentXML(domainModelId);
    }


    /**
     * Repeats the same scan. The publisher calls it before load, so a model without a fragment
     * gets no anchors model.
     */
    public boolean hasFragment(String domainModelId) {
        return findAnchorsFragmentXML(domainModelId) != null;
    }


    private URL findAnchorsFragmentXML(String domainModelId) {
        for (IDomainFragmentProvider p : providers) {
            URL url = p.getAttachmentAnchorsFragmentXML(domainModelId);
            if (url != null)
                return url;
        }
        return null;
    }
}
