package com.beltavia.core.domain.enumeration.impl;

import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.IEnumerationEntry;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumerationData implements IEnumeration {

	private final static Logger LOGGER = LoggerFactory.getLogger(EnumerationData.class);

	private final String m_name;
	/**
	 * m_values and m_entries stay parallel: index i of both holds the same value. Entries should
	 * come only through addEntry or the constructor.
	 */
	private final List<Object> m_values = new ArrayList<>();
	private final List<IEnumerationEntry> m_entries = new ArrayList<>();
	
	/**
	 * The data implementation of an enum entry.
	 */
	public static class EnumEntryData implements IEnumerationEntry {
		private final Object m_value;
		/**
		 * Stays null unless setArguments is called. This matches the getArguments contract for
		 * entries without arguments.
		 */
		private Object[] m_arguments;
		
		public EnumEntryData(Object value) {
			m_value = value;
		}
		
		@Override
		public Object getValue() {
			return m_value;
		}

		@Override
		public Object[] getArguments() {
			return m_arguments;
		}
		
		/**
		 * Keeps the passed array itself, not a copy.
		 */
		public void setArguments(Object... values) {
			m_arguments = values;
		}
	}
	
	public EnumerationData(String name) {
		m_name = name;
	}
	
	/**
	 * Every entry created here has null arguments.
	 */
	public EnumerationData(String name, List<?> values) {
		this(name);
		m_values.addAll(values);
		for(Object value : values) {
			m_entries.add(new EnumEntryData(value));
		}
	}
	
	/**
	 * Adds an entry with data to the enumeration.
	 * 
	 * @param entry
	 */
	public void addEntry(EnumEntryData entry) {
		m_entries.add(entry);
		m_values.add(entry.getValue());
	}
	
	/**
	 * Returns a list of the available enumeration values.
	 * @return list of enumeration values
	 */
	@Override
	public List<?> getValues() {
		// Returns the internal list, so it reflects later addEntry calls.
		return m_values;
	}
	
	/**
	 * Returns a list of the available enumeration entries.
	 * @return list of enumeration entries
	 */
	@Override
	public List<IEnumerationEntry> getEntries() {
		return m_entries;
	}

	@Override
	public String getName() {
		return m_name;
	}
}
