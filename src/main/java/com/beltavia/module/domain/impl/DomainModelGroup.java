/*
 * Holds one group of domain models: its id, member model ids, string attributes, parameter names
 * and data model factory. These are set through setters and read through the IDomainModelGroup
 * getters, with no checks between them.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.module.domain.api.IDataModelFactory;
import com.beltavia.module.domain.api.IDomainModelGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class DomainModelGroup implements IDomainModelGroup
{
    private String id;

    private Collection<String> modelIds;

    private Map<String, String> attributes;

    private Collection<String> parameterNames;

    private IDataModelFactory dataModelFactory;

    public void setId(String id)
    {
        this.id = id;
    }

    public void setModelIds(Collection<String> modelIds)
    {
        this.modelIds = modelIds;
    }

    public void setAttributes(Map<String, String> attributes)
    {
        this.attributes = attributes;
    }

    public void setParameterNames(Collection<String> parameterNames)
    {
        this.parameterNames = parameterNames;
    }

    public void setDataModelFactory(IDataModelFactory dataModelFactory)
    {
        this.dataModelFactory = dataModelFactory;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public Collection<String> getModelIds()
    {
        // Returned exactly as set, with no read-only wrapper, unlike the attribute-name and
        // parameter-name getters.
        return modelIds;
    }

    @Override
    public Collection<String> getAttributeNames()
    {
        // Collections.unmodifiableCollection throws NullPointerException on null, so setAttributes
        // must run before this; the result is a live view of the map's keys.
        return Collections.unmodifiableCollection(attributes.keySet());
    }

    @Override
    public String getAttribute(String name)
    {
        return attributes.get(name);
    }

    @Override
    public Collection<String> getParameterNames()
    {
        return Collections.unmodifiableCollection(parameterNames);
    }

    @Override
    public IDataModelFactory getDataModelFactory()
    {
        return dataModelFactory;
    }

}
