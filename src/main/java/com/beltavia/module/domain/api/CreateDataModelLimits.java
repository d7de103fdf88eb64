/*
 * Mutable bean returned by IDataModelPriviledgesProvider, holding a data model limit and a list of
 * domain model group ids.
 */
package com.beltavia.module.domain.api;

import java.util.List;

public class CreateDataModelLimits {
    
    /**
     * Defaults to 0 until set.
     */
    private int dataModelLimit;
    private List<String> domainModelGroupIds;

    public CreateDataModelLimits() {
    }
    
    public int getDataModelLimit() {
        return dataModelLimit;
    }

    public void setDataModelLimit(int dataModelLimit) {
        this.dataModelLimit = dataModelLimit;
    }

    public List<String> getDomainModelGroupIds() {
        return domainModelGroupIds;
    }
    
    public void setDomainModelGroupIds(List<String> domainModelGroupIds) {
        this.domainModelGroupIds = domainModelGroupIds;
    }
}
