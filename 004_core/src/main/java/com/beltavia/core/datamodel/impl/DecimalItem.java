/*
 * A data item that holds a BigDecimal and reports ItemType.DECIMAL.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;
import java.math.BigDecimal;

public class DecimalItem extends ValueItemBase<BigDecimal> {

    public DecimalItem(final String id) {
        super(id);
    }

    @Override
    public ItemType getItemType() {
        return ItemType.DECIMAL;
    }

    @Override
    public void writeTo(final DataModelWriter writer) throws IOException {
        writer.writeItemDefaults(this);
    }

}
