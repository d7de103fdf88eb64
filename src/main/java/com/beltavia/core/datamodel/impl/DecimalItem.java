/*
 * Data item that holds a BigDecimal value and writes itself through the writer's decimal method as
 * a number record.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;
import java.math.BigDecimal;

public class DecimalItem extends AbstractDataItem<BigDecimal> {

	public DecimalItem(String id) {
		super(id);
	}

	@Override
	public ItemType getType() {
		return ItemType.DECIMAL;
	}

	@Override
	public void writeTo(IDataModelWriter writer) throws IOException {
		writer.writeDecimalItem(this);
	}
}
