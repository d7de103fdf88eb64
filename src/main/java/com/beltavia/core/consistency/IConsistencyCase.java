package com.beltavia.core.consistency;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.Set;

/**
 * Describes a case of inconsistency in a data model.
 */
public interface IConsistencyCase {
	/**
	 * Get the complete path to this case in the model
	 * 
	 * @return the path
	 */
	String getPath();

	/**
	 * Get the id of this case
	 * 
	 * @return the id
	 */
	String getId();

	/**
	 * Get the severity of this case.
	 * 
	 * @return the severity
	 */
	CaseSeverity getSeverity();

	/**
	 * Return a set of data Ids that must be checked when this case
	 * is converted to consistency data.
	 * 
	 * @param context the data context
	 * @return the ids
	 */
	Set<IDataId> getAffectedDataIds( IDataContext context );
	
	/**
	 * Returns the descriptor with the message key and translation parameters for this case. The
	 * parameter values are taken per data context through IMessageDescriptor.getParamValues, so
	 * the same case can give different parameters for different contexts while the key stays
	 * fixed.
	 */
	IMessageDescriptor getMessageDescriptor();
	
	/**
	 * Get the current validity of this case
	 * 
	 * @param context the data context
	 * @return the validity TRUE= valid, FALSE= invalid, null= not finally evaluable
	 */
	Boolean getValid( IDataContext context );
	
	/**
	 * Returns a key to sort consistency cases.
	 * 
	 * @param context the data context
	 * @return the sort key 
	 */
	String getSortKey( IDataContext context );
	
	/**
	 * Returns the domain entity that this case originates from.
	 * Derived class may ignore this.
	 * 
	 * @return the origin entity or null, if there is none
	 */
	IParentEntity getOriginEntity();

	/**
	 * Returns a computed sort key for a static ordering of cases when the model is
	 * loaded.
	 * 
	 * @return the static sort key
	 * @deprecated Static sort key will not be used anymore.
	 */
	@Deprecated
	String getStaticSortKey();

	/**
	 * Returns a computed sort key taking only the sort keys of the parent entities
	 * into account.
	 * 
	 * @return the parents sort key
	 * @deprecated Parents sort key will not be used anymore.
	 */
	@Deprecated
	String getParentSortKey();

}
