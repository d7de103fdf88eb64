/*
 * Mutable enumeration data that keeps two parallel lists, the items and their bare values.
 * addEntry and the list constructor append to both lists together, so index i of one matches index
 * i of the other. The list constructor creates one entry per value, each without arguments.
 */
package com.beltavia.core.domain.enumeration.impl;

import com.beltavia.core.domain.enumeration.EnumerationData;
import com.beltavia.core.domain.enumeration.EnumerationItem;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleEnumerationData implements EnumerationData
{
	@SuppressWarnings( "unused" )
	private static final Logger LOGGER = LoggerFactory.getLogger( SimpleEnumerationData.class );

	public static class EnumerationEntry implements EnumerationItem
	{
		private final Object value;
		/**
		 * Null until setArgs is called.
		 */
		private Object[] args;



		/**
		 * Constructor
		 * @param value
		 */
		public EnumerationEntry( Object value )
		{
			this.value = value;
		}



		@Override
		public Object getValue()
		{
			return this.value;
		}



		public Object[] getArgs()
		{
			return this.args;
		}



		public void setArgs( Object... args )
		{
			this.args = args;
		}
	}

	private final String name;
	private final List<Object> values = new ArrayList<Object>();
	private final List<EnumerationItem> entries = new ArrayList<EnumerationItem>();



	/**
	 * Constructor
	 * @param name
	 */
	public SimpleEnumerationData( String name )
	{
		this.name = name;
	}



	/**
	 * Constructor
	 * @param name
	 * @param list
	 */
	public SimpleEnumerationData( String name, List<?> list )
	{
		this( name );

		// Values keep the list's order. A null list makes addAll throw NullPointerException.
		this.values.addAll( list );
		for ( Object value : list )
		{
			this.entries.add( new EnumerationEntry( value ) );
		}
	}



	/**
	 * This method adds a new enumeration entry.
	 *
	 * @param entry_ The new enumeration entry to be added.
	 */
	public void addEntry( EnumerationEntry entry_ )
	{
		// Appending to both lists keeps them aligned. Changing the lists returned by the getters
		// would break that alignment.
		this.entries.add( entry_ );
		this.values.add( entry_.getValue() );
	}



	@Override
	public List<?> getValues()
	{
		// Returns the live list rather than a copy.
		return this.values;
	}



	public List<EnumerationItem> getEntries()
	{
		return this.entries;
	}



	@Override
	public String getName()
	{
		return this.name;
	}
}
