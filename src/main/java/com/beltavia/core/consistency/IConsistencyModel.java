package com.beltavia.core.consistency;

import com.beltavia.core.consistency.data.IConsistencyDataId;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;

import java.util.Collection;
import java.util.Set;

/**
 * Describes the consistency model which is defined as a plug-in to the data
 * model and domain model or anything else that can be described in terms of
 * {@link IDataContext}.
 */
public interface IConsistencyModel {
	/**
	 * Get the id of this consistency model
	 * 
	 * @return the id
	 */
	String getId();

	/**
	 * Get the version of this consistency model
	 * 
	 * @return the version
	 */
	String getVersion();

	/**
	 * Initializes the consistency model with the corresponding domain model. The
	 * domain model must offer all layers needed for the consistency model so that
	 * the latter can operate on them.
	 * 
	 * @param domainModel the domain model
	 */
	void initialize(IDomainModel domainModel);

	/**
	 * Initialize consistency data as needed by the data model. The consistency data
	 * must be contained in the data context. this method may only be called when
	 * there is no particular consistency data.
	 * 
	 * @param context the data context
	 */
	void initializeDataModel(IDataContext context);

	/**
	 * Find a case by its id
	 * 
	 * @param caseId the case to find
	 * @return the case or null, if the case was not found
	 */
	IConsistencyCase findCase(String caseId);

	/**
	 * Return all cases of this consistency model.
	 * 
	 * @return the cases
	 */
	Collection<IConsistencyCase> getAllCases();

	/**
	 * Upgrades the data model to the current version
	 * 
	 * @param context the context
	 */
	void upgradeDataModel(IDataContext context);

	/**
	 * Gets all consistency data items where the data item is invalid
	 * 
	 * @param context    the data context
	 * @param severities the severities of the cases to take into account
	 * @return the list
	 */
	Collection<IConsistencyDataId> getProblems(IDataContext context, Set<CaseSeverity> severities);

	/**
	 * Returns the underlying domain model.
	 * 
	 * @return the domain model
	 */
	IDomainModel getDomainModel();
}
