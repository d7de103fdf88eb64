package com.beltavia.core.datamodel;

import java.util.Set;

/**
 * This is an abstract interface for storing application specific properties.
 */
public interface Properties {
    /**
     * Obtain the property names store in the Properties instance.
     * @return
     *      Returns a set containing property names.
     */
    public Set<String> getNames();
    /**
     * Get the value of a property.      
     * @return 
     *      Returns the property value or <code>null</code>.
     */
    public String get(String key);
    /** 
     * Set the value of a property. If the operation changes the
     * properties the model will be marked 'dirty'.
     * 
     * @param key
     *      The key of the property to set.
     * @param value
     *      The value of the property of <code>null</code> will remove the
     *      entry.
     */
    public void put(String key, String value);
}
