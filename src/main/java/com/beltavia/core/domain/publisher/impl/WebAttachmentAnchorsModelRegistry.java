/*
 * Resolves attachment anchors model resources by asking each fragment provider, in list order, for
 * the model's XML and taking the first non-null URL. The parent's getModelResource and
 * isAttachmentAnchorsModelRegistered share this lookup, so a model counts as registered exactly
 * when it can be resolved.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.attachment.anchors.definition.registry.impl.AttachmentAnchorsModelRegistry;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Web version of {@link AttachmentAnchorsModelRegistry} that delegates to its providers to retrieve attachmentAnchors.
 */
public class WebAttachmentAnchorsModelRegistry extends AttachmentAnchorsModelRegistry
{

    private final List<IDomainFragmentProvider> m_providers;

    /**
     * Constructor.
     *
     * @param providers The providers to delegate to
     */
    public WebAttachmentAnchorsModelRegistry(List<IDomainFragmentProvider> providers)
    {
        // A null list becomes an empty one, so lookups return null instead of failing.
        m_providers = providers == null ? Collections.emptyList() : providers;
    }

    @Override
    protected URL getModelResource(String attachmentAnchorsModelId)
    {
        return getModelUrl(attachmentAnchorsModelId);
    }

    public boolean isAttachmentAnchorsModelRegistered(String attachmentAnchorsModelId)
    {
        return getModelUrl(attachmentAnchorsModelId) != null;
    }

    private URL getModelUrl(String modelId)
    {
        // An earlier provider shadows any later provider that offers the same model ID.
        for (IDomainFragmentProvider p : m_providers)
        {
            URL url = p.getAttachmentAnchorsFragmentXML(modelId);
            if (url != null)
            {
                return url;
            }
        }
        // No provider knows the ID, so callers get null.
        return null;
    }
}
