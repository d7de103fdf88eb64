package com.beltavia.taxcloud.datamodel;

import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.taxcloud.designer.RgComponent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers for normalising domain paths and for deriving scopes from them.
 */
public class RgElementUtils
{
    /**
     * Null or blank input gives "/". Otherwise a leading slash is added and the path reduced, e.g.
     * " a/b/../c " gives "/a/c".
     */
    public static final String calculateDomainPath(String containerPath)
    {
        String path = StringUtils.trimToEmpty(containerPath);
        if (!path.startsWith("/"))
            path = "/" + path;

        return reduct(path);
    }

    /**
     * Drops empty segments and resolves "..", e.g. "/a//b/../c/" gives "/a/c". An empty result
     * gives "/". The result never ends with a slash.
     */
    public static final String reduct(String containerPath)
    {
        String[] tokens = containerPath.split("/");
        List<String> reductTokens = new ArrayList<String>();
        int skip = 0;

        // walk backwards so that ".." can drop the token preceding it
        for (int i = tokens.length - 1; i >= 0; i--)
        {
            String currToken = tokens[i];

            if ("..".equals(currToken))
            {
                // Each ".." drops the next non-empty, non-".." token before it.
                skip++;
                continue;
            }

            if (StringUtils.isEmpty(currToken))
            {
                continue;
            }

            if (skip > 0)
            {
                skip--;
                continue;
            }

            // Inserting at the front restores the original order while walking backwards.
            reductTokens.add(0, currToken);
        }

        if (reductTokens.isEmpty())
            return "/";

        StringBuilder sb = new StringBuilder();
        for (String token : reductTokens)
        {
            sb.append("/").append(token);
        }

        return sb.toString();

    }

    public static final String getModelName(RgComponent element)
    {
        return element.getName();
    }

    /**
     * Returns the last segment, or null for null, empty or slash-only input. "a/b/" gives "b" because split
     * drops trailing empty strings.
     */
    public static String pathSuffix(String path)
    {
        if (StringUtils.isEmpty(path))
        {
            return null;
        }

        String[] tokens = path.split("/");

        if (tokens.length == 0)
        {
            return null;
        }

        String result = tokens[tokens.length - 1];

        if (tokens.length > 1 && StringUtils.isEmpty(result))
        {
            result = tokens[tokens.length - 2];
        }

        return result;
    }

    /**
     * Wendet einen neuen ScopeId basierend auf dem betrachteten Pfad an.
     *
     * @param domainModel
     * @param context
     * @param domainPath
     * @return
     */
    @Deprecated
    public static final IDataContext deriveContext(IDomainModel domainModel, IDataContext context, String domainPath)
    {
        // The path "/" takes the data model's root scope. Other paths are adjusted from the
        // context's current scope.
        IScopeId calculatedScope;
        
        if ("/".equals(domainPath))
        {
             calculatedScope = ((IDataModelReader.IReadableDataModel) context.getDataModel()).createScopeId("/");
        }
        else
        {
            calculatedScope = calculateScopeId(domainModel, context.getScopeId(), domainPath);
        }
        
        // An unchanged scope, or a path without an entity in the domain model, returns the same
        // context instance instead of deriving a new one.
        if (calculatedScope == null || calculatedScope.equals(context.getScopeId()))
        {
            return context;
        }
        
        return context.derive(calculatedScope);
    }
    

    private static final IScopeId calculateScopeId(IDomainModel domainModel, IScopeId parentScopeId, String domainPath)
    {
        // Returns null when no entity exists for the path.
        IDomainEntity entity = domainModel.findEntity(domainPath);
        if (entity == null)
        {
            return null;
        }

        // Parent entity paths adjust the element scope id. All others adjust the entity's own
        // scope id.
        if (domainModel.isParentEntityPath(domainPath) && entity instanceof IDomainParentEntity)
        {

            return ((IDomainParentEntity) entity).adjustElementScopeId(parentScopeId);
        }
        else
        {
            return entity.adjustScopeId(parentScopeId);
        }

    }

}
