/*
 * Holds a data item's id, status flags, a main value, keyed secondary values and string
 * properties. Every update method compares the new value with the current one and returns true
 * only when something changed, so callers can detect changes. Untyped values go through the shared
 * converter for the item's type before they are stored. The maps for keyed values and properties
 * are created on their first update. copyFrom merges another item's state into this one through
 * the same update methods.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataItem;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base class for data item objects.
 * Implements the data items and their value/attribute management functionality.
 * 
 */
public abstract class AbstractDataItem<T> implements IDataItem, Serializable {

	/** the value converter shared by all items. */
	protected static final DataValueConverter s_valueConverter = new DataValueConverter();

	private final String m_id;
	private boolean m_enabled;
	private boolean m_active;
	private boolean m_overridden;
	private boolean m_calculated;
	private boolean m_default;
	protected T m_mainValue;
	/**
	 * Keyed values, null until the first keyed update; getValue(key) and getValueKeys treat null
	 * as empty.
	 */
	protected Map<String, T> m_values;
	protected Map<String, String> m_attributes;
	protected boolean m_fullyInitialized;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            the id of this item
	 */
	public AbstractDataItem(String id) {
		m_id = id;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEnabled() {
		return m_enabled;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isActive() {
		return m_active;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isOverridden() {
		return m_overridden;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isCalculated() {
		return m_calculated;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean updateEnabled(boolean enabled) {
		// Setting the current value again returns false and changes nothing; the other flag
		// updates follow the same rule.
		if (enabled != m_enabled) {
			m_enabled = enabled;
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean updateActive(boolean active) {
		if (active != m_active) {
			m_active = active;
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean updateOverridden(boolean overridden) {
		if (overridden != m_overridden) {
			m_overridden = overridden;
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean updateCalculated(boolean calculated) {
		if (calculated != m_calculated) {
			m_calculated = calculated;
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getId() {
		return m_id;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public T getValue() {
		return m_mainValue;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public T getValue(String key) {
		if (m_values != null) {
			return m_values.get(key);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Set<String> getValueKeys() {
		// Returns a read-only view, so callers cannot add or remove keys without going through the
		// update methods.
		return m_values == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(m_values.keySet());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean updateValue(Object value) {
		return updateTypedValue(convert(value));
	}

  protected T convert(Object value){
    // Converts to the form for this item's getType() with the shared converter; the cast to T is
    // unchecked.
    Object convertedValue = s_valueConverter.convert(value, getType());
    return (T) convertedValue;
  }

  public boolean updateTypedValue(T value){
    // A null value clears the main value. Null over null returns false; null over 5 returns true.
    if (value != null) {
      if (!value.equals(m_mainValue)) {
        m_mainValue = value;
        return true;
      }
    } else if (m_mainValue != null) {
      m_mainValue = null;
      return true;
    }
    return false;
  }

  /**
	 * {@inheritDoc}
	 */
	public boolean updateValue(String key, Object value) {
    return updateTypedValue(key, convert(value));
	}

	public boolean updateTypedValue(String key, T value){
		// A null value removes the key instead of storing null, so getValueKeys lists only keys
		// that hold values.
		if (m_values == null) {
			m_values = new HashMap<String,T>();
		}
		T curValue = m_values.get(key);

		if (value != null) {
			if (!value.equals(curValue)) {
				m_values.put(key, value);
				return true;
			}
		} else if (curValue != null) {
			m_values.remove(key);
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getProperty(String key) {
		if (m_attributes != null) {
			return m_attributes.get(key);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Set<String> getPropertyKeys() {
		if (m_attributes != null) {
			return Collections.unmodifiableSet(m_attributes.keySet());
		}
		return Collections.emptySet();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean updateProperty(String key, String value) {
		// As with keyed values, a null removes the key, and setting an equal string again reports
		// no change.
		if (m_attributes == null) {
			m_attributes = new HashMap<String,String>();
		}
		if (value != null) {
			if (!value.equals(m_attributes.get(key))) {
				m_attributes.put(key, value);
				return true;
			}
		} else if (m_attributes.containsKey(key)) {
			m_attributes.remove(key);
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void copyFrom(IDataItem src) {

		// Only the active, calculated and enabled flags are copied; overridden and default keep
		// this item's values.
		updateActive(src.isActive());
		updateCalculated(src.isCalculated());
		updateEnabled(src.isEnabled());

		// Properties are merged: keys that exist here but not in src are kept.
		for(String key: src.getPropertyKeys()){
			updateProperty(key, src.getProperty(key));
		}

		// Conversion failures are printed and swallowed. Each keyed value below has its own try,
		// so one bad value skips only itself.
		try {
			updateValue(src.getValue());
		} catch(Throwable t){
			t.printStackTrace();
		}

		for(String key: src.getValueKeys()){
			try {
				updateValue(key, src.getValue(key));
			} catch(Throwable t){
				t.printStackTrace();
			}
		}

	}

	@Override
	public String toString() {
		// Produces, for example, ClassName{id=a, value=1, k=2, active, manual, enabled}. Default
		// and overridden appear only when set, and keyed entries follow HashMap iteration order.
		StringBuilder result = new StringBuilder();
		result.append(this.getClass().getSimpleName());
		result.append("{id="+getId());
		result.append(", value="+getValue());
		for(String key: getValueKeys()){
			result.append(", "+key+"="+getValue(key));
		}
		result.append(isDefault()?", default":"");
		result.append(isActive()?", active":", inactive");
		result.append(isCalculated()?", calculated":", manual");
		result.append(isEnabled()?", enabled":", disabled");
		result.append(isOverridden()?", overridden":"");
		result.append("}");

		return result.toString();
	}

	public boolean isFullyInitialized() {
		return m_fullyInitialized;
	}

	public void setFullyInitialized(boolean fullyInitialized) {
		m_fullyInitialized = fullyInitialized;
	}

	public boolean isDefault() {
		return m_default;
	}

	public boolean updateDefault(boolean value) {
		if(value != m_default){
			m_default = value;
			return true;
		}
		return false;
	}

}
