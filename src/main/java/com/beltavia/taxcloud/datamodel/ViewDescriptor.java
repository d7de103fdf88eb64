/*
 * Mutable bean pairing a template id with the root scope id of a view, as returned by
 * TemplateFinder.getAllViews.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.core.datamodel.IScopeId;

public class ViewDescriptor
{
    private String templateId;

    private IScopeId rootScopeId;

    /**
     * No-argument constructor; both fields stay null until the setters are called.
     */
    public ViewDescriptor()
    {

    }

    public ViewDescriptor(String templateId, IScopeId rootScopeId)
    {
        this.templateId = templateId;
        this.rootScopeId = rootScopeId;
    }

    public String getTemplateId()
    {
        return templateId;
    }

    public void setTemplateId(String templateId)
    {
        this.templateId = templateId;
    }

    public IScopeId getRootScopeId()
    {
        return rootScopeId;
    }

    public void setRootScopeId(IScopeId rootScopeId)
    {
        this.rootScopeId = rootScopeId;
    }

    @Override
    public String toString()
    {
        // The scope id appears through its own toString, or as "null" when unset.
        return "ViewDescriptor [templateId=" + templateId + ", rootScopeId=" + rootScopeId + "]";
    }

}
