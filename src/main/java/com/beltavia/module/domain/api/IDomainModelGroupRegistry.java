/*
 * Finds a group by id, lists all group ids, and gives the groups that contain a given model id.
 */
package com.beltavia.module.domain.api;

import java.util.Collection;

public interface IDomainModelGroupRegistry {

    public IDomainModelGroup getDomainModelGroup(String domainModelGroupId);

    public Collection<String> getDomainModelGroupIds();

    public Collection<String> getGroupsForModel(String modelId);

}
