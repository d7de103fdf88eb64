package com.beltavia.core.datamodel;

import java.io.IOException;
import java.util.Set;

/** A simple interface for accessing a data item for use in an editor.
 */
public interface DataItem {
    /** Property for specifying 'backing reference' for a value.*/
    public static final String BACKING = "backing";
    /** Property for specifying 'backing reference' for a value. This property
     * is used during merge to be able to detect changes in the original extra data 'backings'.
     */
    public static final String EXACT_BACKING = "exact-backing";
    /** Property for specifying the exact value of a field in its native format. */
    public static final String EXACT = "exact";
    /** Property for indicating that a data item has imported values. */
    public static final String IMPORTED = "imported";
    /** Property for marking the calculated value in a data item. */
    public static final String CALCULATED_VALUE = "calculated-value";
    
    /**
     * Get the name of the data item.
     * @return
     *      Returns the name of the data item.
     */
    String getName();
    /**
     * Checks if the value of this item is enabled.
     */
    boolean isEnabled();
    /**
     * Checks if this value is 'active' to indicate if the field has been
     * manually edited.
     * @return
     *      Returns <code>true</code> if the value is active, i.e. manually
     *      changed, otherwise <code>false</code>.
     */
    boolean isActive();
    /**
     * Checks if the value of this item is overridden.
     * @return
     *      Returns <code>true</code> if the value is overridden,
     */
    boolean isOverridden();
    /**
     * Checks if this value is calculated.
     */
    boolean isCalculated();
    /**
     * Checks if this value is this using the default value.
     */
    boolean isDefault();    
    /**
     * Obtain the currently associated value. The object returned depends on the type
     * that the item represents:
     * <ul>
     *  <li>DECIMAL/STRING/DATE: the textual value.</li>
     *  <li>BOOLEAN: a text value with values 'true' or 'false'</li>
     *  <li>LIST: a list of nodes. The nodes may be item values (i.e. STRING, DECIMAL, DATE or BOOLEAN
     *      or sub-scopes.</li> 
     * </ul>
     * @return
     *      Returns the current value associated with the data item.
     */
    Object getValue();
    /** Obtain an arbitrary property connected with the item. The property names are
     * arbitrary strings that are controlled by the application. The property
     * values are stored as "objects" but in general they are always textual 
     * representations. 
     * 
     * A model MUST support at least a subset of the following property keys:
     * <ul>
     *  <li>EXACT: 'the exact value'</li>
     * </ul>
     *
     * <p>
     * The following keys are optional:
     * <ul>
     *  <li>BACKING: a reference to a (field, value) pair in an external model</li>   
     * </ul>
     * <p>
     * Values returned by this method are the raw <i> stored</i> values
     * in the model.
     * </p> 
     * @param key
     *      The key of the wanted property.
     * @return
     *      Returns a property value or <code>null</code> if the property is unknown 
     *      or has a null value. To uniquely determine 
     *      if a property has a null value <code>getPropertyNames</code> must be
     *      used to collect the property names.
     * @see #getPropertyNames()
     */
    Object getProperty(String key);
    /**
     * Collects all existing property names.
     * <p>
     * Null values will be returned for properties having a value of null.
     * </p>
     * @return Returns a collection of property names.
     */
    Set<String> getPropertyNames();
    /**
     * Set the enabled state of the value. 
     * @param enabled
     *      True if the value should be enabled.
     * @return if the operation succeeded.      
     */
    boolean setEnabled(boolean enabled);    
    /**
     * Set the active state of the value. A value will 'active' if it's manually
     * being edited as a field on a page or in a list.
     * @param active
     *      True if the value should be active.
     * @return if the operation succeeded.     
     */
    boolean setActive(boolean active);
    /**
     * Set the overridden state of the value. 
     * @param overridden
     *      True if the value is overridden.
     * @return if the operation succeeded.      
     */
    boolean setOverridden(boolean overridden);    
    /**
     * Set the derived state of the value. 
     * @param calculated
     *      True if the value is calculated.
     * @return if the operation succeeded.      
     */
    boolean setCalculated(boolean calculated);
    /**
     * Set if this item is using the default value.
     * @param isDefault
     *      True if the value is the default value.
     * @return if the operation succeeded.      
     */    
    boolean setDefault(boolean isDefault);
    
    /**
     * Set a new value for the item. The domain of the value depends on the type
     * that the item has:
     * <ul>
     *  <li>DECIMAL/STRING/DATE: the textual value. Passing null will clear the value.</li>
     *  <li>BOOLEAN: a text value with values 'true', 'false' or <code>null</code>.</li>
     *  <li>LIST: not supported. Throws an <code>UnsupportedOperationException</code> exception. 
     *            Use {@link ListValue#add}, {@link ListValue#remove} instead.</li>
     * </ul>
     * @param value
     *      The new value or null to clear the value.
     * @return
     *      <code>true</code> if the operation caused changes in the model.
     */
    boolean setValue(Object value);

    /** Set an arbitrary property connected with the item. The property names are
     * arbitrary strings that are controlled by the application. The property
     * values are stored as "objects" but in general they are always textual 
     * representations. 
     * 
     * The property values are stored as the objects passed.
     * <p>
     * To remove a property the property value may be set to <code>null</code>.
     * <p>
     * The special keys BACKING, EXACT, IMPORTED should not be changed.
     * 
     * @param key
     *      The key of the property.
     * @param textValue
     *      A value for the property. The property will be removed if value is  
     *      the <code>null</code>.
     * @return <code>true</code> if the property was added/changed.
     *      
     */
    boolean setProperty(String key, Object textValue);
    /**
     * Gets the item's current text content, i.e. a string value. To set a new value
     * text property values can be used. Use getValue to retrieve a value for list items.
     * @param name
     *      The name to get property for. See {@link #setProperty}.
     * @return
     *      Returns the associated with the property name. The default value 
     *      will be returned for non-existent or null items.
     */
    String getText(String name);
    /** 
     * Obtain the names of the 'text' values. Note that this returns values having null values.
     * @return
     *      A collection of value that are string 'value'.
     */
    Set<String> getValueNames();
    
    /**
     * Set a property that has a String value.
     * @param name
     *      The name of the property.
     * @param value
     *      The property value to set or <code>null</code> to remove it.
     * @return
     *      <code>true</code> if the property changed.
     */
    boolean setTextProperty(String name, String value);
    /**
     * Obtain the type of the item.
     * @return
     *      Returns the static type of the item.
     */
    ItemType getItemType();
    /** Write the item to a stream. The method will create a single element. */
    void writeTo(DataModelWriter writer) throws IOException;
    /**
     * Copy the item from a source item.
     * @param item
     *      An item to copy content from.
     */
    void copyFrom(DataItem item);
    /**
     * Obtain the IMPORTED flag from the data item.
     * @return
     *      Returns <code>true</code> if the item has been imported. 
     */
    boolean isImported();
    /**
     * Set the imported flag. 
     * @param imported
     *      The imported flag.
     */
    void setImported(boolean imported);
    
}
