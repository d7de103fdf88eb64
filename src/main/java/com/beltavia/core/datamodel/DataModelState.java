package com.beltavia.core.datamodel;

/**
 * This enum defines the possible states of a datamodel.
 */
public enum DataModelState {
    /** Normal datamodel, i.e. valid. */
    NORMAL,
    /** The model is currently importing. */
    IMPORTING,
    /** Flag indicating if the model is currently upgrading. */
    UPGRADING,
}
