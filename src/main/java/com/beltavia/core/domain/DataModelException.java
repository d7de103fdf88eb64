package com.beltavia.core.domain;

import com.beltavia.core.datamodel.DataModelNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception carrying a data model node and a value.
 */
public class DataModelException extends Exception {

    /**
     * class serial uid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DataModelException.class);

    /**
     * Data Model which caused this exception.
     */
    private final DataModelNode dataModel;

    /**
     * Value related to the given Data Model.
     */
    private final Object value;

    /**
     * Creates the exception.
     *
     * @param dataModel
     *            data model which caused this exception.
     * @param value
     *            value related to the data model.
     */
    public DataModelException(final DataModelNode dataModel, final Object value) {
        // No message is passed to super, so getMessage() returns null; the node and value carry
        // the detail.
        this.dataModel = dataModel;
        this.value = value;
    }

    /**
     * Returns Data Model which caused this exception.
     *
     * @return data model which caused this exception.
     */
    public DataModelNode getDataModel() {
        // Returns the node given at construction; it may be null, as it is not checked.
        return this.dataModel;
    }

    /**
     * Returns value related to the Data Model.
     *
     * @return value.
     */
    public Object getValue() {
        // May be null; the constructor accepts any value without checking.
        return this.value;
    }
}
