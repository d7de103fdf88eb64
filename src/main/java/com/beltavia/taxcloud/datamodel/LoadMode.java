/*
 * Modes for loading a data model, passed to DataModelDAO.load.
 */
package com.beltavia.taxcloud.datamodel;

public enum LoadMode
{
    READ_ONLY, NORMAL, KICKOUT
}
