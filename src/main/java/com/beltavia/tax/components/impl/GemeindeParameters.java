/*
 * Keeps generic parameters in a HashMap keyed by each parameter's GGp id, so adding a parameter
 * whose id is already present replaces the stored one. The List-style positional methods work on a
 * sorted snapshot built by toTypedArray with GemeindeParamComparator, and every index argument to
 * add, addAll and set is ignored. Iterators, list iterators and sublists are backed by that array
 * copy, so writes through them never reach the map. The copy constructor and cloneObject clone
 * each parameter that implements IClonable and share the others, and resetCalculatedValues drops
 * calculated entries and resets ICleanable ones in place.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.ICleanable;
import com.beltavia.tax.components.interfaces.IClonable;
import com.beltavia.tax.components.interfaces.IGemeindeGenericParameter;
import com.beltavia.tax.components.interfaces.IGemeindeParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An implementation of IGemeindeParameters.
 */

class GemeindeParameters
	implements IGemeindeParameters
{
	/**
	 * The key is the parameter's getId() at insertion time; this map's monitor is the lock used by
	 * every synchronized block in the class.
	 */
	private final HashMap<GGp,IGemeindeGenericParameter<?>> m_collection;
	
	/**
	 * Constructor
	 */
	public GemeindeParameters()
	{
		m_collection = new HashMap<GGp,IGemeindeGenericParameter<?>>();
	}
	
	/**
	 * Copy constructor; clonable parameters are cloned, all others are shared.
	 */
	public GemeindeParameters(IGemeindeParameters p)
	{
		m_collection = new HashMap<GGp,IGemeindeGenericParameter<?>>(p.size());
		
		for (IGemeindeGenericParameter<?> igp : p)
		{
			// Cloned parameters belong to the new collection alone; non-clonable ones are the same
			// objects in both, so a change made through one collection shows in the other.
			if (igp instanceof IClonable)
				add((IGemeindeGenericParameter<?>) ((IClonable) igp).cloneObject());
			else
				add(igp);
		}
	}
	
	//##########################################################//
	// Methods of Collection<IGemeindeGenericParameter>
	//##########################################################//

	public int size()
	{
		synchronized (m_collection)
		{
			return m_collection.size();
		}
	}
	
	/**
	 * Is collection empty?
	 */
	public boolean isEmpty()
	{
		synchronized (m_collection)
		{
			return m_collection.isEmpty();
		}
	}
	public boolean contains(Object o)
	{
		synchronized (m_collection)
		{
			// Linear scan over the values using equals, not a key lookup.
			return m_collection.values().contains(o);
		}
	}
	/**
	 * The snapshot is taken once, so entries added or removed later are not seen, and the
	 * Arrays.asList iterator does not support remove.
	 */
	public Iterator<IGemeindeGenericParameter<?>> iterator()
	{
		// Use sorted list.
		return Arrays.asList(this.toTypedArray()).iterator();
	}
	
	public Object[] toArray()
	{
		synchronized (m_collection)
		{
			IGemeindeGenericParameter<?>[] retval = new IGemeindeGenericParameter<?>[m_collection.values().size()];
			retval = m_collection.values().toArray(retval);
			
			// sort array
			Arrays.sort(retval, new GemeindeParamComparator());
			return retval;
		}
	}
	
	/**
	 * Returns values in HashMap order, without the sort that toArray() and toTypedArray() apply.
	 */
	public <T> T[] toArray(T[] a)
	{
		synchronized (m_collection)
		{
			return m_collection.values().toArray(a);
		}
	}
	/**
	 * Each call allocates and sorts a fresh array, O(n log n), and get, indexOf and the iterator
	 * methods all call it.
	 */
	public IGemeindeGenericParameter<?>[] toTypedArray()
	{
		synchronized (m_collection)
		{
			IGemeindeGenericParameter<?>[] retval = new IGemeindeGenericParameter<?>[m_collection.values().size()];
			retval = m_collection.values().toArray(retval);
			
			// sort array
			Arrays.sort(retval, new GemeindeParamComparator());
			
			return retval;
		}
	}
	
	/**
	 * Null is ignored, and true is returned even when an existing entry with the same id was only
	 * replaced.
	 */
	public boolean add(IGemeindeGenericParameter<?> o)
	{
		if (o != null)
		{
			synchronized (m_collection)
			{
				m_collection.put(o.getId(), o);
			}
		}
		return true;
	}
	public boolean remove(Object o)
	{
		synchronized (m_collection)
		{
			// The containsValue check comes before the cast, so a non-parameter argument returns
			// false instead of throwing, and a parameter that shares an id but is not equal to the
			// stored one is left in place.
			if (m_collection.containsValue(o))
			{
				IGemeindeGenericParameter<?> tmp = (IGemeindeGenericParameter<?>) o;
				return (m_collection.remove(tmp.getId()) != null);
			}
			return false;
		}
	}
	public boolean containsAll(Collection<?> c)
	{
		synchronized (m_collection)
		{
			return m_collection.values().containsAll(c);
		}
	}
	
	/**
	 * Returns true whenever c has at least one element, even if every put only replaced an entry.
	 */
	public boolean addAll(Collection<? extends IGemeindeGenericParameter<?>> c)
	{
		boolean retval = false;
		if (c != null)
		{
			synchronized (m_collection)
			{
				for (IGemeindeGenericParameter<?> p : c)
				{
					m_collection.put(p.getId(), p);
					retval = true;
				}
			}
		}
		return retval;
	}
	
	/**
	 * The index is ignored because positions come from the sort order, not from insertion.
	 */
	public boolean addAll(int index, Collection<? extends IGemeindeGenericParameter<?>> c)
	{
		return addAll(c);
	}
	public boolean removeAll(Collection<?> c)
	{
		boolean retval = false;
		if (c != null)
		{
			synchronized (m_collection)
			{
				for (Object o : c)
				{
					// Non-parameter elements are skipped, and removal is by id, so unlike
					// remove(Object) a parameter equal only in id still removes the stored entry.
					if (o instanceof IGemeindeGenericParameter<?>)
						retval |= m_collection.remove(((IGemeindeGenericParameter<?>) o).getId()) != null;
				}
			}
		}
		return retval;
	}
	
	public boolean retainAll(Collection<?> c)
	{
		throw new IllegalStateException("Method not implemented");
	}
	
	public void clear()
	{
		synchronized (m_collection)
		{
			m_collection.clear();
		}
	}
	
	//##########################################################//
	// Methods of List<IGemeindeGenericParameter>
	//##########################################################//
	
	public IGemeindeGenericParameter<?> get(int index)
	{
		synchronized (m_collection)
		{
			// Because of this check the loop below always returns before the trailing null is
			// reached.
			if (index < 0 || index >= m_collection.size())
				throw new IndexOutOfBoundsException("Attempt to get item "	+ index + " from the collection of size "
						+ m_collection.size());

			// The walk counts positions in sorted order: for a sorted snapshot [a, b, c, d], index
			// 2 returns c. The nested toTypedArray call relocks the same monitor, which Java
			// monitors allow.
			int currentpos = 0;
			for (IGemeindeGenericParameter<?> p : toTypedArray())
			{
				if (index == currentpos)
				{
					return p;
				}
				currentpos++;
			}
			
			return null;
		}
	}
	
	/**
	 * The index is ignored. The element is stored under its own id, and the return value is the
	 * previous entry for that id, or null, not the element that was at the index.
	 */
	public IGemeindeGenericParameter<?> set(int index, IGemeindeGenericParameter<?> element)
	{
		if (element != null)
		{
			synchronized (m_collection)
			{
				return m_collection.put(element.getId(), element);
			}
		}
		return null;
	}
	
	public void add(int index, IGemeindeGenericParameter<?> element)
	{
		add(element);
	}
	
	/**
	 * get throws IndexOutOfBoundsException for a bad index, and the element found at that sorted
	 * position is then removed by its id.
	 */
	public IGemeindeGenericParameter<?> remove(int index)
	{
		synchronized (m_collection)
		{
			IGemeindeGenericParameter<?> tmp = get(index);
			if (tmp != null)
				return m_collection.remove(tmp.getId());
			return null;
		}
	}
	
	public int indexOf(Object o)
	{
		synchronized (m_collection)
		{
			// Checking containsValue first skips building and sorting the snapshot when o is
			// absent.
			if (m_collection.containsValue(o))
			{
				int currentpos = 0;
				for (IGemeindeGenericParameter<?> p : toTypedArray())
				{
					if (p.equals(o))
					{
						return currentpos;
					}
					currentpos++;
				}
				return -1;
			}
			else
				return -1;
		}
	}
	
	/**
	 * Returns the same position as indexOf.
	 */
	public int lastIndexOf(Object o)
	{
		return this.indexOf(o);
	}
	
	/**
	 * Calling set on this iterator changes only the array copy, and add and remove are
	 * unsupported.
	 */
	public ListIterator<IGemeindeGenericParameter<?>> listIterator()
	{
		List<IGemeindeGenericParameter<?>> tmp = Arrays.asList(toTypedArray());
		return tmp.listIterator();
	}
	
	public ListIterator<IGemeindeGenericParameter<?>> listIterator(int index)
	{
		List<IGemeindeGenericParameter<?>> tmp = Arrays.asList(toTypedArray());
		return tmp.listIterator(index);
	}
	
	public List<IGemeindeGenericParameter<?>> subList(int fromIndex, int toIndex)
	{
		List<IGemeindeGenericParameter<?>> tmp = Arrays.asList(toTypedArray());
		return tmp.subList(fromIndex, toIndex);
	}
	
	/**
	 * Only the stored Gpt type is compared with id.getExpectedType(): a mismatch throws
	 * ClassCastException naming both types, an absent id returns null, and the final cast to T is
	 * unchecked.
	 */
	public <T extends IGemeindeGenericParameter<?>> T get(GGp id, Class<? extends T> resultClass)
	{
		synchronized (m_collection)
		{
			IGemeindeGenericParameter<?> tmp = null;
			{
				// Ensure that cast to requested type is possible!
				Gpt paramType = id.getExpectedType();
				tmp = m_collection.get(id);
				if (tmp != null && tmp.getType() != paramType) throw new ClassCastException("Expected parameter type for '" + id.name() + "' is " + paramType.name() + ", actual type was " + tmp.getType().name());
			}
			return (T) tmp;
		}
	}
	
	public IGemeindeGenericParameter<?> remove(GGp id)
	{
		synchronized (m_collection)
		{
			return m_collection.remove(id);
		}
	}

	/**
	 * Adds all parameters of the supplied param object to the current
	 * collection
	 * @param params
	 * @return this
	 */
	public IGemeindeParameters add(IGemeindeParameters params)
	{
		// The argument is passed as a Collection, so addAll iterates it and replaces entries by
		// id; returning this allows calls to be chained.
		if(params != null)
		{
			this.addAll(params);
		}
		
		return this;
	}
	

	//##########################################################//
	// Other methods 
	//##########################################################//
  
  /* (non-Javadoc)
   * @see com.beltavia.tax.components.interfaces.IGemeindeParameters#resetCalculatedValues()
   */
  public void resetCalculatedValues()
  {
  	synchronized (m_collection) {
  	// Ids are collected first and removed after the loop, because removing from the map while
  	// iterating its values view would throw ConcurrentModificationException.
  	ArrayList<GGp> toremove = new ArrayList<GGp>();
  	for(IGemeindeGenericParameter<?> item : m_collection.values()) 
  	{
  		// Calculated parameters are dropped entirely, while the others are kept, and those
  		// implementing ICleanable reset their own calculated parts.
  		if(item.isCalculated()) 
  		{ 
  			toremove.add(item.getId());
  		}
  		else 
  		{
  			if(item instanceof ICleanable) 
  			{
  				((ICleanable)item).resetCalculatedValues();
  			} 
  		} 
  	}
  	
  	if(!toremove.isEmpty()) 
  	{
  		for(GGp key : toremove) {
  			m_collection.remove(key);
  		}
  	} 	
  	}
  }
  
  
	public String toString()
	{
		// Prints one "id: value" line per parameter in sorted order, with a null value shown as
		// "null".
		IGemeindeGenericParameter<?>[] items = toTypedArray();
		
		StringBuffer buf = new StringBuffer("GemeindeParameters:\n");
		for(IGemeindeGenericParameter<?> item : items)
		{
			buf.append(item.getId().toString());
			buf.append(": ");
			buf.append(item.getValue() != null ? item.getValue().toString() : "null");
			buf.append("\n");
		}
		return buf.toString(); 
		
	}
	
	/* (non-Javadoc)
	 * @see com.beltavia.tax.components.interfaces.IClonable#cloneObject()
	 */
	
	public GemeindeParameters cloneObject()
	{
		// Applies the same cloning rule as the copy constructor, and the iteration order does not
		// matter because the new map is keyed by id.
		GemeindeParameters retval = new GemeindeParameters();
		
		for (IGemeindeGenericParameter<?> p : m_collection.values())
		{
			if (p instanceof IClonable)
				retval.add((IGemeindeGenericParameter<?>) ((IClonable) p).cloneObject());
			else
				retval.add(p);
		}
		return retval;
	}

}
