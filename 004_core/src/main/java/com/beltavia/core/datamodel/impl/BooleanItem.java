/*
 * A data item that holds a Boolean value, reports ItemType.BOOLEAN and hands itself to the
 * writer's boolean entry point.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;

public class BooleanItem extends ValueItemBase<Boolean> {

    public BooleanItem(final String id) {
        super(id);
    }

    @Override
    public ItemType getItemType() {
        return ItemType.BOOLEAN;
    }

    @Override
    public void writeTo(final DataModelWriter writer) throws IOException {
        writer.writeItemValue(this);
    }

}
