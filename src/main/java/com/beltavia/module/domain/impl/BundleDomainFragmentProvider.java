/*
 * Loads the bundle's version-2 anchor models on top of the chained provider. init() first chains
 * the factories through super.init(), then opens every entry directly under ANCHORS_MODEL_PATH,
 * unmarshalls it with the injected AnchorModelUnmarshaller and registers the result with
 * registerAnchorModelDto. The marshallers and unmarshallers arrive only through setters, and the
 * context comes from the superclass, so all of them must be set before init() runs. Without a
 * bundle or an anchor unmarshaller, init() only chains the factories.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.core.attachment.anchors.definition.registry.IAttachmentAnchorsModelMarshaller;
import com.beltavia.core.attachments2.api.AnchorModelUnmarshaller;
import com.beltavia.core.attachments2.api.AnchorModelUnmarshallingException;
import com.beltavia.core.consistency.registry.IConsistencyModelMarshaller;
import com.beltavia.core.datamodel.importer.config.jaxb.ConfigUnmarshaller;
import com.beltavia.core.domain.registry.IDomainModelMarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link ChainedDomainFragmentProvider} that reads its fragments from the entries of its OSGi
 * bundle, with the marshallers of the fragment kinds. The anchor models (version 2) of the bundle
 * are the files below {@link #ANCHORS_MODEL_PATH}; they are read on {@link #init()}.
 */
public class BundleDomainFragmentProvider extends ChainedDomainFragmentProvider
{
    private static final Logger LOGGER = LoggerFactory.getLogger(BundleDomainFragmentProvider.class);

    /** The bundle folder of the anchor models (version 2). */
    public static final String ANCHORS_MODEL_PATH = "/anchorsModel";

    private IDomainModelMarshaller m_domainModelMarshaller;
    private IConsistencyModelMarshaller m_consistencyModelMarshaller;
    private IAttachmentAnchorsModelMarshaller m_attachmentAnchorsModelMarshaller;
    private AnchorModelUnmarshaller m_anchorsModelUnmarshaller;
    private ConfigUnmarshaller m_importConfigUnmarshaller;

    @Override
    public void init()
    {
        // Runs first, as the superclass asks of subclasses before they register anything; the
        // anchor registrations below come after it.
        super.init();
        Bundle bundle = getContext() == null ? null : getContext().getBundle();
        if (bundle == null || m_anchorsModelUnmarshaller == null)
            return;
        // getEntryPaths gives null when the bundle has no such folder, and the loop condition
        // treats that as no entries.
        Enumeration<String> entries = bundle.getEntryPaths(ANCHORS_MODEL_PATH);
        while (entries != null && entries.hasMoreElements())
        {
            URL url = bundle.getEntry(entries.nextElement());
            // The stream is closed after each entry, whether or not unmarshalling succeeds.
            try (InputStream in = url.openStream())
            {
                registerAnchorModelDto(m_anchorsModelUnmarshaller.unmarshall(in));
            }
            catch (IOException | AnchorModelUnmarshallingException e)
            {
                // A failing entry is only logged, and the loop goes on with the next one, so one
                // bad file does not stop the others from loading.
                LOGGER.warn("Can't read anchor model {}", url, e);
            }
        }
    }

    public void setDomainModelMarshaller(IDomainModelMarshaller domainModelMarshaller)
    {
        m_domainModelMarshaller = domainModelMarshaller;
    }

    public void setConsistencyModelMarshaller(IConsistencyModelMarshaller consistencyModelMarshaller)
    {
        m_consistencyModelMarshaller = consistencyModelMarshaller;
    }

    public void setAttachmentAnchorsModelMarshaller(IAttachmentAnchorsModelMarshaller attachmentAnchorsModelMarshaller)
    {
        m_attachmentAnchorsModelMarshaller = attachmentAnchorsModelMarshaller;
    }

    public void setAnchorsModelUnmarshaller(AnchorModelUnmarshaller anchorsModelUnmarshaller)
    {
        m_anchorsModelUnmarshaller = anchorsModelUnmarshaller;
    }

    public void setImportConfigUnmarshaller(ConfigUnmarshaller importConfigUnmarshaller)
    {
        m_importConfigUnmarshaller = importConfigUnmarshaller;
    }
}
