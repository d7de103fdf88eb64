/*
 * Holds one named data item: a main value of type T, typed values by key, text strings by key, and
 * six boolean flags. Untyped input from setValue and setProperty goes through the shared
 * converter, aimed at the subclass's getItemType, and then reaches the typed setters. Each
 * boolean-returning setter returns true only when it changed stored state, and passing null clears
 * a value or removes a key. copyFrom pulls flags, texts and values from any other DataItem through
 * these same setters.
 */
package com.beltavia.core.datamodel.impl;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.beltavia.core.datamodel.DataItem;

public abstract class ValueItemBase<T> implements DataItem, Serializable {
	protected static final ObjectConverter CONVERTER = new ObjectConverter();
	private final String name;
	private boolean enabled;
	private boolean active;
	private boolean overridden;
	private boolean calculated;
	private boolean defaultFlag;
	/**
	 * Main (unnamed) value; null means none.
	 */
	protected T value;
	/**
	 * Typed values by key, read by getProperty and getPropertyNames; created lazily by
	 * putNamedValue, so it is null until then and reads as empty.
	 */
	protected Map<String, T> namedValues;
	/**
	 * Text strings by key, read by getText and getValueNames; also created lazily, by
	 * setTextProperty.
	 */
	protected Map<String, String> properties;
	/**
	 * Backs isImported and setImported; unlike the other flags, setting it does no change check
	 * and reports nothing.
	 */
	protected boolean fixed;

	public ValueItemBase(final String name) {
		this.name = name;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public boolean isOverridden() {
		return overridden;
	}

	@Override
	public boolean isCalculated() {
		return calculated;
	}

	@Override
	public boolean setEnabled(final boolean newValue) {
		if (newValue != enabled) {
			enabled = newValue;
			return true;
		}
		return false;
	}

	@Override
	public boolean setActive(final boolean newValue) {
		if (newValue != this.active) {
			this.active = newValue;
			return true;
		}
		return false;
	}

	@Override
	public boolean setOverridden(final boolean newValue) {
		if (newValue != this.overridden) {
			this.overridden = newValue;
			return true;
		}
		return false;
	}

	@Override
	public boolean setCalculated(final boolean newValue) {
		if (newValue != this.calculated) {
			this.calculated = newValue;
			return true;
		}
		return false;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public T getValue() {
		return this.value;
	}

	@Override
	public T getProperty(final String key) {
		return this.namedValues != null ? this.namedValues.get(key) : null;
	}

	@Override
	public Set<String> getPropertyNames() {
		return this.namedValues == null ? Collections.<String> emptySet()
				: Collections.unmodifiableSet(this.namedValues.keySet());
	}

	@Override
	public boolean setValue(final Object newValue) {
		return setTypedValue(convertValue(newValue));
	}

	/**
	 * Delegates to the shared converter with this item's declared type; the cast to T is unchecked
	 * and does no runtime check itself.
	 */
	@SuppressWarnings("unchecked")
	protected T convertValue(final Object newValue) {
		return (T) CONVERTER.convert(newValue, getItemType());
	}

	/**
	 * Change is decided by equals: an equal non-null value returns false; a different one is
	 * stored and returns true; null clears a non-null value and returns true; null over null
	 * returns false.
	 */
	public boolean setTypedValue(final T newValue) {
		if (newValue != null) {
			if (!newValue.equals(this.value)) {
				this.value = newValue;
				return true;
			} else {
				return false;
			}
		} else if (this.value != null) {
			this.value = null;
			return true;
		}
		return false;
	}

	@Override
	public boolean setProperty(final String key, final Object newValue) {
		 return putNamedValue(key, convertValue(newValue));
	}

	/**
	 * Same change rules as setTypedValue, applied per key: null removes the key rather than
	 * mapping it to null, so keys added here always carry non-null values. The map is created even
	 * when the call changes nothing.
	 */
	public boolean putNamedValue(final String key, final T newValue) {
		if (this.namedValues == null) {
			this.namedValues = new HashMap<String, T>();
		}
		final Object oldValue = this.namedValues.get(key);

		if (newValue != null) {
			if (!newValue.equals(oldValue)) {
				this.namedValues.put(key, newValue);
				return true;
			} else {
				return false;
			}
		} else if (oldValue != null) {
			this.namedValues.remove(key);
			return true;
		}
		return false;
	}

	@Override
	public String getText(final String key) {
		return this.properties != null ? this.properties.get(key) : null;
	}

	@Override
	public Set<String> getValueNames() {
		return this.properties != null ? Collections
				.unmodifiableSet(this.properties.keySet()) : Collections
				.<String> emptySet();
	}

	@Override
	public boolean setTextProperty(final String key, final String newValue) {
		if (this.properties == null) {
			this.properties = new HashMap<String, String>();
		}
		if (newValue != null) {
			if (!newValue.equals(this.properties.get(key))) {
				this.properties.put(key, newValue);
				return true;
			} else {
				return false;
			}
		} else if (this.properties.containsKey(key)) {
			this.properties.remove(key);
			return true;
		}
		return false;
	}

	/**
	 * Copies the active, calculated and enabled flags, then texts, the main value and the named
	 * values; overridden, default and imported stay as they were. Only source keys are visited, so
	 * keys present here but absent in the source are kept. A conversion failure on the value or on
	 * one named value is printed and skipped, so the remaining entries still copy.
	 */
	@Override
	public void copyFrom(final DataItem source) {
		setActive(source.isActive());
		setCalculated(source.isCalculated());
		setEnabled(source.isEnabled());

		final Set<String> textNames = source.getValueNames();
		for (final String name : textNames) {
			setTextProperty(name, source.getText(name));
		}

		try {
			setValue(source.getValue());
		} catch (final Throwable e) {
			e.printStackTrace();
		}
		for (final String name : source.getPropertyNames()) {
			try {
				setProperty(name, source.getProperty(name));
			} catch (final Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String toString() {
		final StringBuilder s = new StringBuilder();

		// Example: an enabled, active, non-calculated item named rate with value 5 and no named
		// values prints its simple class name directly followed by rate, value=5, active, manual,
		// enabled}.
		s
				.append(getClass().getSimpleName())
				.append("")
						.append(getName())
						.append(", value=").append(getValue());

		for (final String key : getPropertyNames()) {
			s.append(", " + key + "=").append(getProperty(key));
		}

		s.append(isDefault() ? ", default" : "")
				.append(isActive() ? ", active" : ", inactive")
				.append(isCalculated() ? ", calculated" : ", manual")
				.append(isEnabled() ? ", enabled" : ", disabled")
				.append(isOverridden() ? ", overridden" : "").append("}");
		return s.toString();
	}

	@Override
	public boolean isImported() {
		return this.fixed;
	}

	@Override
	public void setImported(final boolean newValue) {
		this.fixed = newValue;
	}

	@Override
	public boolean isDefault() {
		return this.defaultFlag;
	}

	@Override
	public boolean setDefault(final boolean newValue) {
		if (newValue != this.defaultFlag) {
			this.defaultFlag = newValue;
			return true;
		}
		return false;
	}
}
