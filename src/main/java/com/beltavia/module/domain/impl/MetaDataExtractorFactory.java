/*
 * Keeps one metadata extractor per id in a hash map. Registering an id again replaces its
 * extractor, looking up an unregistered id returns null, and a null id is accepted as an ordinary
 * HashMap key.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.module.domain.api.IMetaDataExtractor;

import java.util.HashMap;
import java.util.Map;

public class MetaDataExtractorFactory
{
    private final Map<String, IMetaDataExtractor> extractors;

    public MetaDataExtractorFactory()
    {
        extractors = new HashMap<>();
    }

    public void registerExtractor(String moduleId, IMetaDataExtractor extractor)
    {
        extractors.put(moduleId, extractor);
    }

    public IMetaDataExtractor getExtractor(String moduleId)
    {
        return extractors.get(moduleId);
    }
}
