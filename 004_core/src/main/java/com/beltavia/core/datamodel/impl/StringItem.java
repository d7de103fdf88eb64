/*
 * Declares the string-typed data item: a keyed value item that reports type STRING and writes
 * itself only through the writer's item-flags call.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;

public class StringItem extends ValueItemBase<String> {
	public StringItem(String key) {
		super(key);
	}
	
	@Override
	public ItemType getItemType() {
		return ItemType.STRING;
	}

	@Override
	public void writeTo(DataModelWriter writer) throws IOException {
		writer.writeItemFlags(this);
	}

}
