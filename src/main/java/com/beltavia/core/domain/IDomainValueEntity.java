package com.beltavia.core.domain;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IValueEntity;

/**
 * Leaf node in the domain model tree structure (e.g. Decimal value name, Interface element).
 */
public interface IDomainValueEntity extends IDomainEntity, IValueEntity {

	/**
	 * Write a value to the backstore.
	 * <p />
	 * If you can not handle a kind of value, return <code>false</code> as return value.
	 *
	 * @param dataContext data context to use
	 * @return true if backstore value differs
	 */
	boolean updateValue(IDataContext dataContext, Object value, Propagation propagation);

	/**
	 * Write a value to the backstore, identified by the given value id.
	 * <p />
	 * If you can not handle a kind of value, return false as return value.
	 *
	 * @param dataContext data context to use
	 * @param valueId value id
	 * @return true if backstore value differs
	 */
	boolean updateValue(IDataContext dataContext, String valueId, Object value, Propagation propagation);
	
	/**
	 * Write a property to the backstore.
	 * 
	 * If no such property exists for this type of entity, nothing should happen.
	 * 
	 * @param dataContext data context to use
	 * @param xpath xpath which exactly identifies the entity
	 * @param value New value to set
	 * @return true if backstore value differs
	 */
	boolean updateProperty(IDataContext dataContext, String xpath, String value, Propagation propagation);

	/**
	 * @param dataContext data context to use
	 * @param value that shall be checked for compatibility
	 * @return true if value can be accept or false otherwise
	 */
	boolean canAcceptValue(IDataContext dataContext, Object value);
	
	/**
	 * Enables the backstore capabilities of the node down the tree.
	 */
	void enableBackingstore ();
	
	/**
	 * Mark the node as calculated or mark it as not calculated.
	 */
	boolean updateCalculated(IDataContext dataContext, boolean valueObject, Propagation propagation);
	
	/**
	 * @param dataContext Needed for resolving to the current instance.
	 */
	boolean mayBeCalculated(IDataContext dataContext);

	/**
	 * Handles the isOverridden property of the corresponding
	 * property node.
	 */
	boolean updateOverrideState(IDataContext dataContext, boolean overridden, Propagation propagation);

	/**
	 * @return true if a default value exists
	 */
	boolean hasDefault(IDataContext dataContext);
	
	/**
	 * @return true if the default value is currently active, i.e. if it is currently providing the value to the node
	 */
	boolean isDefaultActive(IDataContext dataContext);

	/**
	 * In case isDefaultActive is true, this method should return the default value of this instance.
	 * @param dataContext Context in which this instance is used
	 * @return default value
	 */
	Object evalDefault(IDataContext dataContext);

	/**
	 * Returns the type of the current value entity.
	 */
	ValueType getType();
}
