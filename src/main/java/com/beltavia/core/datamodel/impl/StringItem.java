package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;

/**
 * Represents a string item in the data model.
 */
public class StringItem extends AbstractDataItem<String> {

	/**
	 * Construct a new instance.
	 * @param id The identifier for this string item.
	 */
	public StringItem(String id) {
		super(id);
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IDataItem#getType()
	 */
	@Override
	public ItemType getType() {
		// Scope.getItem compares this type to decide whether an existing item under the same id
		// must be replaced by a new one.
		return ItemType.STRING;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IDataModelWriteable#writeTo(com.beltavia.core.datamodel.IDataModelWriter)
	 */
	@Override
	public void writeTo(IDataModelWriter writer) throws IOException {
		writer.writeStringItem(this);
	}
}
