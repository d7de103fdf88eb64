/*
 * Declares the document-level model that pairs a domain model with its data model and consistency
 * data. Callers fill the data model through initializeDataModel, readDataModel or
 * readDataModelRaw. They then build scope ids, model ids and data contexts against it, and resolve
 * model ids into value or array entities. clone gives a separate document over a copy of the data.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IUIStateRepository;
import com.beltavia.core.datamodel.IUserCommentRepository;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.UpgradeLevelTooHighException;
import com.beltavia.core.domain.UpgradeLevelTooLowException;

public interface IDocumentModel
{
	public IDomainModel getDomainModel();

	public IDataModel getDataModel();

	public IConsistencyData getConsistencyData();

	public void setConsistencyData(IConsistencyData consistencyData);

	public IScopeId createScopeId(String absoluteDomainPath);

	public IScopeId createScopeId(IScopeId limitingScopeId, String descendantDomainPath);

	public IScopeId createScopeId(IDomainParentEntity parentDomainEntity, IScopeId scopeId, String descendantDomainPath);

	public IDataContext createContext(IScopeId scopeId);

	public IDataContext createGlobalContext();

	/**
	 * Returns one cached global context, unlike createGlobalContext, which builds a new context on
	 * each call.
	 */
	public IDataContext getDefaultContext();

	public void resetDefaultContext();

	public IModelId createModelId(String absoluteDomainPath);

	public IModelId createModelId(IModelArrayEntity parentModelEntity, IScopeId limitingScopeId,
			String descendantDomainPath);

	public IModelValueEntity getValueEntity(IModelId id);

	public IModelArrayEntity getArrayEntity(IModelId id);

	public void initializeDataModel();

	/**
	 * In DocumentModel, a too-low upgrade level is handed to the upgrader for repair, or rethrown
	 * at once when the upgrader is null.
	 */
	public void readDataModel(IDataModelReader dataReader, IUpgrader upgrader) throws UpgradeLevelTooHighException, UpgradeLevelTooLowException;

	public void readDataModelRaw(IDataModelReader dataReader);

	public IUserCommentRepository getUserCommentRepository();

	public IUIStateRepository getUIStateRepository();

	public IDocumentModel clone();

	public String getEffectiveDomainXML();
}
