/*
 * Mutable holder of an export Config together with its own id and the id of its domain model. The
 * holder is exposed read-only through IDataExportConfig, while its setters fill it in.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.module.domain.api.IDataExportConfig;

/**
 * An export config of a domain model, as published by {@link DataExportConfigPublisher}.
 */
public class DataExportConfig implements IDataExportConfig
{
    /**
     * All three fields stay null until their setters are called, and the getters return them
     * exactly as set.
     */
    private Config m_config;
    private String m_id;
    private String m_domainModelId;

    @Override
    public Config getConfig()
    {
        return m_config;
    }

    public void setConfig(Config config)
    {
        m_config = config;
    }

    @Override
    public String getId()
    {
        return m_id;
    }

    public void setId(String id)
    {
        m_id = id;
    }

    @Override
    public String getDomainModelId()
    {
        return m_domainModelId;
    }

    public void setDomainModelId(String domainModelId)
    {
        m_domainModelId = domainModelId;
    }
}
