/*
 * A named group of model ids with string attributes, parameter names and the factory that creates
 * its data models.
 */
package com.beltavia.module.domain.api;

import java.util.Collection;

public interface IDomainModelGroup {

    String getId();

    Collection<String> getModelIds();

    Collection<String> getAttributeNames();

    String getAttribute(String attributeName);

    Collection<String> getParameterNames();

    IDataModelFactory getDataModelFactory();
}
