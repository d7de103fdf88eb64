package com.beltavia.jtax.registry;

import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueId;

/**
 * Lookup of StringValueId's grouped by namespace name, together with the ValueId's registered for
 * each. Primary and secondary ids are held apart from the general entries, so findByName,
 * findPrimaryByName and findSecondaryByName can return different sets. AbstractRegistry matches
 * namespace names ignoring case and reports neither open nor closed.
 */
public interface Registry extends Component
{
    /**
     * Get the names of all namespaces.
     * 
     * @return list of names
     */
    String[] getAllNames();

    /**
     * Get all StringValueId's with a matching namespace name.
     * 
     * @param name name
     * @return list of matching StringValueId's
     */
    StringValueId[] findByName(String name);

    /**
     * Get all primary StringValueId's with a matching namespace name.
     * 
     * @param name name
     * @return list of matching StringValueId's
     */
    StringValueId[] findPrimaryByName(String name);

    /**
     * Get all secondary StringValueId's with a matching namespace name.
     * 
     * @param name name
     * @return list of matching StringValueId's
     */
    StringValueId[] findSecondaryByName(String name);

    /**
     * Get the names of all StringValueId's with a specified namespace name.
     * 
     * @param name namespace name
     * @return list of StringValueId names
     */
    String[] namesByName(String name);

    /**
     * Get all ValueId's of a StringValueId.
     * 
     * @param valueId StringValueId
     * @return list of ValueId's
     */
    ValueId[] getEntries(StringValueId valueId);

    /**
     * Get the names of all ValueId's of a StringValueId.
     * 
     * @param valueId StringValueId
     * @return list of names
     */
    String[] entryNames(StringValueId valueId);

    /**
     * Whether the registry is open.
     * 
     * @return true if open
     */
    boolean isOpen();

    /**
     * Whether the registry is closed.
     * 
     * @return true if closed
     */
    boolean isClosed();
}
