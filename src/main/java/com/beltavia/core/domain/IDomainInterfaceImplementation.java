package com.beltavia.core.domain;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;

/**
 * Items are addressed by fully qualified name, and values travel as Object, so the implementation
 * decides which value types it accepts.
 */
public interface IDomainInterfaceImplementation extends IDomainEntity, IParentEntity {

	/**
	 * Returns the item with the name 'itemFqName' from the interface definition.
	 *
	 * @param itemFqName name of the interface item
	 * @param dataContext fetch the value from the model
	 * @return the value of the item as object
	 */
	Object getItemValue(String itemFqName, IDataContext dataContext);

	/**
	 * Update the item with the name 'itemFqName' from the interface definition to the new value.
	 *
	 * @param itemFqName name of the interface item
	 * @param dataContext fetch the value from the model
	 * @param value which shall be set
	 */
	void updateItemValue(String itemFqName, IDataContext dataContext, Object value);
}
