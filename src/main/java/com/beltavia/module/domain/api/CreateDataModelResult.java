package com.beltavia.module.domain.api;

/**
 * Result of {@link IDataModelFactory#createDataModel(CreateDataModelRequest, com.beltavia.taxcloud.auth.commons.AuthInfo)}.
 */
public class CreateDataModelResult {
}
