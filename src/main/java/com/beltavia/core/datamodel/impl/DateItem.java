/*
 * Data item that holds a Date value and writes itself through the writer's date method, so its
 * value goes through the date converter.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateItem extends AbstractDataItem<Date> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DateItem.class);

	public DateItem(String id) {
		super(id);
	}

	@Override
	public ItemType getType() {
		return ItemType.DATE;
	}

	@Override
	public void writeTo(IDataModelWriter writer) throws IOException {
		writer.writeDateItem(this);
	}

}
