package com.beltavia.jtax.registry;

import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class whose lookups all delegate to one RegistryStore, which subclasses fill in
 * initialize().
 */
public abstract class AbstractRegistry implements Registry
{
    private static final Logger LOG = LoggerFactory.getLogger(AbstractRegistry.class);

    /**
     * Field initializers run before the constructor body, so the store exists when initialize() is
     * called.
     */
    private RegistryStore registry = new RegistryStore();

    public AbstractRegistry()
    {
        // This runs inside the super constructor, before subclass field initializers; subclass
        // fields are still unassigned during initialize().
        initialize();
    }
    
    protected abstract void initialize();
    
    protected final RegistryStore getRegistry()
    {
        return registry;
    }
    
    /**
     * Find a value by it's namespace name.
     * 
     * @param namespaceName namespace name
     * @return list of StringValueId's
     */
    @Override
    public StringValueId[] findByName(String namespaceName)
    {
        return registry.findByName(namespaceName);
    }

    /**
     * Get all ValueId's of a StringValueId.
     * 
     * @param stringValueId StringValueId
     * @return list of ValueId's
     */
    @Override
    public ValueId[] getEntries(StringValueId stringValueId)
    {
        return registry.getEntries(stringValueId);
    }

    /**
     * Find the names of all StringValueId's with a specified namespace name.
     * 
     * @param namespaceName namespace name
     * @return list of StringValueId names
     */
    @Override
    public String[] namesByName(String namespaceName)
    {
        return registry.namesByName(namespaceName);
    }

    /**
     * Get the names of all ValueId's of a StringValueId.
     * 
     * @param stringValueId StringValueId
     * @return list of ValueId names
     */
    @Override
    public String[] entryNames(StringValueId stringValueId)
    {
        return registry.entryNames(stringValueId);
    }
    
    /**
     * Get all ids.
     * 
     * @return list of names of all namespaces
     */
    @Override
    public String[] getAllNames()
    {
        return registry.getAllNames();
    }

    @Override
    public StringValueId[] findPrimaryByName(String namespaceName)
    {
        return registry.findPrimaryByName(namespaceName);
    }

    @Override
    public StringValueId[] findSecondaryByName(String namespaceName)
    {
        return registry.findSecondaryByName(namespaceName);
    }
   
    /**
     * This base reports neither open nor closed; subclasses override these to report a state.
     */
    @Override
    public boolean isOpen()
    {
        return false;
    }

    @Override
    public boolean isClosed()
    {
        return false;
    }

}
