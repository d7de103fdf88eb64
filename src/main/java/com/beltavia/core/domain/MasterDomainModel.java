package com.beltavia.core.domain;

/**
 * Domain model that may be a master model, in which case {@link MasterDomainModel#isMaster()} returns true.
 */
public interface MasterDomainModel extends DomainModel
{
    /**
     * True when this model acts as the master model.
     */
    boolean isMaster();
}
