package com.beltavia.core.datamodel;

import java.io.IOException;

/**
 * A Scope is a context node in a data model. The scope can be marked with
 * status information for ON/OFF and active.
 */
public interface Scope {
    /** Checks if the scope has the item. */
    public boolean hasItem(String name);

    /**
     * Create a value node of a type with a name.
     * 
     * @param type
     *            An item type being one of the ItemType definitions.
     * @param name
     *            The name of the created value within the scope.
     * @return The created item.
     */
    public DataItem createItem(ItemType type, String name);

    /** Get a list from a name. */
    public ListValue getList(String name);

    /**
     * Removes the item with the given name from the scope.
     */
    public void removeItem(String name);

    /**
     * Obtain the node connected with the context.
     */
    public Node getNode();

    /**
     * Checks if a the scope is empty.
     */
    public boolean isEmpty();

    /**
     * Checks if the scope is a fixed scope.
     */
    public boolean isFixed();

    /**
     * Checks the 'active' flag of the scope. The active flag indicates user
     * editing directly on fields related to a scope.
     */
    public boolean isActive();

    /** Checks the enabled flag of the scope. */
    public boolean isEnabled();

    /** Checks the visible flag of the scope. */
    public boolean isVisible();

    /**
     * Resets the scope state.
     */
    public void reset();

    /** Set the enabled flag. */
    public boolean setEnabled(boolean flag);

    /**
     * Set the empty flag.
     */
    public boolean setEmpty(boolean flag);

    /**
     * Set the fixed flag.
     */
    public boolean setFixed(boolean flag);

    /** Set the active flag. Returns <code>true</code> if the flag was changed. */
    public boolean setActive(boolean flag);

    /** Write the scope to a writer. */
    public void write(DataModelWriter writer) throws IOException;
}
