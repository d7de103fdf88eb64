package com.beltavia.taxcloud.datamodel;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.taxcloud.dto.EntityScopeDto;

import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

/**
 * Returns one EntityScopeDto per call, for the given template path, user, scope and locale.
 */
public interface DataModelTemplatePresenter
{
    /**
     * @param scopeId
     *            Unterhalb dieses ScopeIds sollen ALLE Daten zurueckgegeben werden. Allerdings muessen natuerlich nur die dataIds benutzt
     *            werden, die explizit angegeben sind.
     */
    EntityScopeDto getDataForView(String templatePath, UUID userId, DataModelAccessor accessor, IScopeId scopeId,
            Locale locale, Collection<IDataId> dataIds);
}
