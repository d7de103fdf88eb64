/*
 * A data item holding a Boolean that reports the BOOLEAN type and passes itself to the writer's
 * boolean-item method, which stores it under the ITEM_BOOLEAN tag.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;

public class BooleanItem extends AbstractDataItem<Boolean> {

    public BooleanItem(String id) {
        super(id);
    }

    @Override
    public ItemType getType() {
        return ItemType.BOOLEAN;
    }

    @Override
    public void writeTo(IDataModelWriter writer) throws IOException {
        writer.writeBooleanItem(this);
    }
}
