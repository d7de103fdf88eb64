/*
 * Checks a user's data model creation request and returns the applicable limits and group ids.
 */
package com.beltavia.module.domain.api;

import com.beltavia.taxcloud.auth.commons.AuthInfo;

public interface IDataModelPriviledgesProvider {
    
    public CreateDataModelLimits checkCreateDataModelLimits(String userId, CreateDataModelRequest createDataModelRequest, AuthInfo authInfo);

}
