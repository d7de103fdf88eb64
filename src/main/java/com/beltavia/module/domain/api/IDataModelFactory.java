/*
 * Creates a data model from a request for an authenticated caller; the per-caller limit getter is
 * deprecated.
 */
package com.beltavia.module.domain.api;

import com.beltavia.taxcloud.auth.commons.AuthInfo;

public interface IDataModelFactory {

    public CreateDataModelResult createDataModel(CreateDataModelRequest createDataModelRequest, AuthInfo authInfo);

    @Deprecated
    public int getDataModelLimit(AuthInfo authInfo);

}
