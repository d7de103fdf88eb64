/*
 * Describes one item by label, data-model node and data element; ElementContext.describe and
 * describeWith return it.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.datamodel.DataModelNode;

public interface ItemDescriptor {

    String getLabel();

    DataModelNode getItem();

    DataElement getElement();

}
