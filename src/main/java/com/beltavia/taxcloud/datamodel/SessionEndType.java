/*
 * End states of a data model session, as passed to DataModelDAO.close.
 */
package com.beltavia.taxcloud.datamodel;

public enum SessionEndType
{
    OPEN, CLOSED, CLOSED_TIMEOUT, KICKOUT, OUTDATED
}
