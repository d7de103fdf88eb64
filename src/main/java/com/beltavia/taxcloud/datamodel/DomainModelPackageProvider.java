/*
 * Returns the domain model package for a data model name, and lists the known model ids.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.module.domain.api.IDomainModelPackage;

import java.util.List;

public interface DomainModelPackageProvider
{
    IDomainModelPackage getModelPackage(String dataModelName);
    
    List<String> getModelIds();
}
