/*
 * Represents a boolean data entity: it reports BOOLEAN as both its data item type and its value
 * type, passes any new value through unchanged, and merges only with another BooleanEntity.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.jaxb.BooleanEntityType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class BooleanEntity represents a data entity of type 'Boolean'.
 *
 */
public class BooleanEntity extends BooleanEntityType {

	/** The Constant logger for this class. */
	private static final Logger LOGGER = LoggerFactory.getLogger(BooleanEntity.class);


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ItemType getDataItemType() {
		return ItemType.BOOLEAN;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mergeIn(final IErrorHandler errorHandler, final Object other) {
		if(other instanceof BooleanEntity) {
			super.mergeIn(errorHandler, other);
		} else {
			// Any other kind of object is not merged; instead an error is recorded under this
			// entity's merge id, naming the other object's class.
			errorHandler.addError(getMergeId(), MergeError.create("incompatibel with " + other.getClass().getName()));
		}
	}

	/**
	 * The context and the applyEvents flag are ignored.
	 */
	@Override
	protected Object applyConstraints(final IDataContext context, final Object newValue, final boolean applyEvents) {
		// Boolean values do not have constraints ...
		return newValue;
	}

	@Override
	public ValueType getType() {
		return ValueType.BOOLEAN;
	}
}
