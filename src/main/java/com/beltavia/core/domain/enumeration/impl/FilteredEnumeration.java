/*
 * Wraps a fixed EnumerationData and narrows or reorders its values for a given scope. A filter is
 * keyed by a domain value. That value stays only if the filter evaluates to Boolean.TRUE in the
 * scope, and values without a filter always stay. Values given to addOrderedValue move to the
 * front, in the order they were added. The class listens to each filter's dependency space and
 * forwards every change to its own dependants with itself as the primitive. With neither filters
 * nor order, both lookups return the wrapped data directly.
 */
package com.beltavia.core.domain.enumeration.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.dependency.DependencyChange;
import com.beltavia.core.domain.dependency.DependencyListener;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.enumeration.EnumerationData;
import com.beltavia.core.domain.enumeration.EnumerationItem;
import com.beltavia.core.domain.enumeration.EnumerationProvider;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.scope.DomainScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilteredEnumeration implements DependencySpace, DependencyListener, EnumerationProvider
{
	/**
	 * The entries list is stored as passed, and the values are copied out of it once, so the two
	 * lists line up index by index.
	 */
	private static class FilteredEnumerationData implements EnumerationData
	{
		private final String name;
		private final List<EnumerationItem> entries;
		private final List<Object> values;



		public FilteredEnumerationData( String name_, List<EnumerationItem> entries_ )
		{
			this.name = name_;
			this.entries = entries_;
			this.values = new ArrayList<Object>( this.entries.size() );

			for ( EnumerationItem entry : entries_ )
			{
				this.values.add( entry.getValue() );
			}
		}



		@Override
		public String getName()
		{
			return this.name;
		}



		@Override
		public List<?> getValues()
		{
			return Collections.unmodifiableList( this.values );
		}



		public List<EnumerationItem> getEntries()
		{
			return Collections.unmodifiableList( this.entries );
		}
	}

	/**
	 * An item that carries only a value; getArgs always returns null.
	 */
	private static class FilteredEntry implements EnumerationItem
	{
		private final Object value;



		public FilteredEntry( Object value_ )
		{
			this.value = value_;
		}



		@Override
		public Object getValue()
		{
			return this.value;
		}



		public Object[] getArgs()
		{
			return null;
		}
	}

	@SuppressWarnings( "unused" )
	private static final Logger LOGGER = LoggerFactory.getLogger( FilteredEnumeration.class );
	private final EnumerationData enumerationData;
	/**
	 * Lookups use the raw domain value as the key, so a value is filtered only if it equals one of
	 * the String keys.
	 */
	private Map<String, EntityReference> filters;
	private List<String> order;
	/**
	 * Created lazily, by whichever of addFilter or addDependant runs first.
	 */
	private List<DependencyListener> dependants;



	/**
	 * Constructor
	 * @param enumerationData
	 */
	public FilteredEnumeration( EnumerationData enumerationData_ )
	{
		this.enumerationData = enumerationData_;
	}



	/**
	 * This method adds a new filter.
	 * @param value_ The domain value.
	 * @param filter_ The filter.
	 */
	public void addFilter( final String value_, final EntityReference filter_ )
	{
		if ( ( null == this.filters ) )
		{
			this.filters = new HashMap<String, EntityReference>();
			// The dependants list is created here or on the first addDependant, whichever comes
			// first.
			if ( null == this.dependants )
			{
				this.dependants = new ArrayList<DependencyListener>();
			}
		}
		// A second filter for the same value replaces the first in the map, but the replaced
		// filter stays subscribed to this object.
		this.filters.put( value_, filter_ );
		// Subscribes this object so that update forwards the filter's changes to this class's
		// dependants.
		filter_.getDependencySpace().addDependant( this );
	}



	/**
	 * This method adds an ordered value.
	 *
	 * @param value_ The value in the order.
	 */
	public void addOrderedValue( final String value_ )
	{
		if ( null == this.order )
		{
			this.order = new ArrayList<String>();
		}
		// contains uses equals, so repeating a value keeps it at its first position.
		if ( !this.order.contains( value_ ) )
		{
			this.order.add( value_ );
		}
	}



	@Override
	public EnumerationData getEnumerationData( final DomainScope domainScope_ )
	{
		if ( ( this.filters == null ) && ( this.order == null ) )
		{
			return this.enumerationData;
		}

		final List<EnumerationItem> _list = new ArrayList<EnumerationItem>();

		// Starts from getValues, which has already filtered and ordered, so each filter is
		// evaluated again here on values that already passed it.
		for ( final Object _domainValue : getValues( domainScope_ ) )
		{
			EntityReference _filter = null;

			if ( this.filters != null )
			{
				_filter = this.filters.get( _domainValue );
			}

			// A domain value is retained if it has no filter or the filter evaluates to true.
			if ( ( ( _filter == null ) || ( Boolean.TRUE.equals( _filter.eval( domainScope_ ) ) ) ) )
			{
				_list.add( new FilteredEntry( _domainValue ) );
			}
		}

		// The name is taken from the wrapped data, and the items carry no arguments.
		return new FilteredEnumerationData( this.enumerationData.getName(), _list );
	}



	@Override
	public List<?> getValues( final DomainScope domainScope_ )
	{
		if ( ( this.filters == null ) && ( this.order == null ) )
		{
			// Returns the wrapped data's list itself, with no copy.
			return this.enumerationData.getValues();
		}

		// filters might not contain a value even when the value is present
		final List<Object> _domainValues = new ArrayList<Object>();
		for ( final Object _value : this.enumerationData.getValues() )
		{
			EntityReference _filter = null;

			if ( this.filters != null )
			{
				_filter = this.filters.get( _value );
			}

			// A domain value is retained if it has no filter or the filter evaluates to true.
			if ( ( ( _filter == null ) || ( Boolean.TRUE.equals( _filter.eval( domainScope_ ) ) ) ) )
			{
				_domainValues.add( _value );
			}
		}

		if ( this.order != null )
		{
			int _index = 0;
			for ( final String _ordered : this.order )
			{
				// Example: values [a,b,c,d] with order [c,x,a]. c moves to 0, giving [c,a,b,d]. x
				// is absent and skipped. a is already at 1. Unordered values keep their relative
				// order after the ordered ones.
				final int _domainValueIndex = _domainValues.indexOf( _ordered );
				if ( _domainValueIndex >= 0 )
				{
					_domainValues.add( _index++, _domainValues.remove( _domainValueIndex ) );
				}
			}
		}

		return _domainValues;
	}



	@Override
	public DependencySpace getDependencySpace()
	{
		return this;
	}



	@Override
	public boolean isDynamic()
	{
		// Only filters make the result depend on scope; an order alone gives the same result in
		// every scope.
		return ( this.filters != null );
	}



	@Override
	public void addParameter( final EntityReference parameter_ )
	{
		// Parameters are ignored, because items here never carry arguments.
		;
	}



	@Override
	public void setDomainContext( final DomainContext domainContext_ )
	{
		;
	}



	@Override
	public void addDependant( final DependencyListener l_ )
	{
		if ( null == this.dependants )
		{
			this.dependants = new ArrayList<DependencyListener>();
		}
		this.dependants.add( l_ );
	}



	public void removeDependant( final DependencyListener l_ )
	{
		// The list is still null if neither addFilter nor addDependant has run, and remove then
		// throws NullPointerException.
		this.dependants.remove( l_ );
	}



	@Override
	public void propagate( final Object primitive_, final DomainScope domainScope_, final DependencyChange change_ )
	{
		// Normally reached through update from a filter, and addFilter has created the list by
		// then. A direct call before any filter or dependant is added meets a null list.
		for ( final DependencyListener l : this.dependants )
		{
			l.update( primitive_, domainScope_, change_ );
		}
	}



	@Override
	public void update( Object primitive, DomainScope scope, DependencyChange change )
	{
		// Re-emits the change in the same scope, with this object replacing the filter as the
		// primitive.
		getDependencySpace().propagate( this, scope, change );
	}
}
