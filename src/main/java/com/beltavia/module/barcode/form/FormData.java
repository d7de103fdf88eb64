/*
 * Wraps a data-model Root in a DataModelAccessor, passing null as the second argument, so summary
 * pages can read values by path.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.datamodel.DataModelAccessor;
import com.beltavia.jtax.datamodel.node.Root;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FormData extends DataModelAccessor {
    private static final Logger log = LoggerFactory.getLogger(FormData.class);

    public FormData(Root root) {
        super(root, null);
    }

}
