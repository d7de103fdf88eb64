/*
 * A data item that holds a java.util.Date and reports ItemType.DATE; it is serialized through
 * writeItem, which the writers in this package use for dates.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateItem extends ValueItemBase<Date> {

    private static final Logger LOG = LoggerFactory.getLogger(DateItem.class);

    public DateItem(final String id) {
        super(id);
    }

    @Override
    public ItemType getItemType() {
        return ItemType.DATE;
    }

    @Override
    public void writeTo(final DataModelWriter out) throws IOException {
        out.writeItem(this);
    }

}
