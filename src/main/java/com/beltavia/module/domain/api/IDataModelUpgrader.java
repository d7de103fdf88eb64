/*
 * Upgrades a domain model's data within the given data context, or throws
 * UpgradeLevelTooLowException.
 */
package com.beltavia.module.domain.api;

import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.UpgradeLevelTooLowException;
import com.beltavia.core.domain.api.IDataContext;

public interface IDataModelUpgrader {

    void upgrade(IDomainModel domainModel, IDataContext dataContext) throws UpgradeLevelTooLowException;
}
