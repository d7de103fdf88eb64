/*
 * Turns domain model XML at a URL into a raw model, optionally validating it.
 */
package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.IRawDomainModel;

import java.net.URL;

public interface IDomainModelMarshaller
{
    public IRawDomainModel unmarshall(URL xml, boolean validate) throws DomainModelRegistryException;
}
