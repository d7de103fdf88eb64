package com.beltavia.core.domain;

import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.Collection;

public interface IDomainModel extends IParentEntity {

	@Override
	String getId();

	/**
	 * Fills the initial model with data.
	 */
	void initializeDataModel(IDataContext dataContext);

	/**
	 * Checks the upgrade level of the model. An exception is thrown if the level is different to the current
	 * version.
	 *
	 * @throws UpgradeLevelTooHighException
	 * @throws UpgradeLevelTooLowException
	 */
	void verifyDataModel(IDataContext dataContext) throws UpgradeLevelTooHighException, UpgradeLevelTooLowException;

	/**
	 * Upgrades the model to the newest version.
	 */
	void upgradeDataModel(IDataContext dataContext);

	/**
	 * Checks a given upgrade level without throwing, unlike verifyDataModel, which reports a
	 * mismatch through its checked exceptions.
	 */
	boolean isUpgradeLevelTooLow(long upgradeLevel);

	/**
	 * @return domain context of the data model.
	 */
	IDomainContext getDomainContext();

	/**
	 * The domain context is supplied through this setter, not at construction, so getDomainContext
	 * depends on it having been called.
	 */
	void setDomainContext(IDomainContext domainContext);

	IParentEntity getDomainRootEntity();

	/**
	 * Both path checks take a plain string, so callers can classify a path before resolving it
	 * with findEntity.
	 */
	boolean isAbsolutePath(String path);

	boolean isParentEntityPath(String path);

	IDomainEntity findEntity(String name);
	IEnumeration getStaticEnumeration(String name);

	/**
     * Setting the model values to a defined state.
     */
	void updateDataModelState(IDataContext dataContext, DataModelState dataModelState);

	Collection<IDomainEntity> getChildren();
}
