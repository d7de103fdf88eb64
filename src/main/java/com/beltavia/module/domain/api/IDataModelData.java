/*
 * Gives a model id, an access token and data streams to iterate.
 */
package com.beltavia.module.domain.api;

import java.io.InputStream;
import java.util.Iterator;

public interface IDataModelData {

    String getModelId();

    String getAccessToken();

    Iterator<InputStream> getDataResources();

}
