/*
 * Holds a domain path and a scope id as an immutable pair; both are stored exactly as given, with
 * no check for null or blank.
 */
package com.beltavia.core.datamodel.export;

/**
 * Restricts the export of the array entity at a domain path to the element with one scope id.
 */
public class ScopeFilter
{
    private final String path;

    private final String scopeId;

    public ScopeFilter( final String path, final String scopeId )
    {
        this.path = path;
        this.scopeId = scopeId;
    }

    public String getPath()
    {
        return path;
    }

    public String getScopeId()
    {
        return scopeId;
    }

}
