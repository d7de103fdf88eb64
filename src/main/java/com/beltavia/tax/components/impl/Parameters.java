package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.ICleanable;
import com.beltavia.tax.components.interfaces.IClonable;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.ModuleParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Collection of parameters associated with a calculation object.
 */
public class Parameters implements IParameters, ICleanable, IClonable<Parameters> {

	/**
	 * Keyed by Gp id, so there is at most one parameter per id, and adding another parameter with
	 * the same id replaces the old one. List positions come from a sorted snapshot of the values,
	 * not from insertion order.
	 */
	private final HashMap<Gp, IGenericParameter<?>> m_collection = new HashMap<Gp, IGenericParameter<?>>();

	@Override
	public Parameters cloneObject() {
		final Parameters retval = new Parameters();

		for (final IGenericParameter<?> p : m_collection.values()) {
			retval.add(p.cloneParameter());
		}
		return retval;
	}

	/**
	 * Returns the parameter with the given id, or null if it is not in the list.
	 * 
	 * @param id The item identifier.
	 * @param resultClass The input class, e.g. DoubleParameter.
	 * 
	 * @return The parameter of the input class type, or null.
	 * 
	 * @throws ClassCastException If the stored parameter has a different type than the one
	 *             expected for the id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IGenericParameter<?>> T get(final Gp id, final Class<? extends T> resultClass)
	{
		IGenericParameter<?> tmp;
		synchronized (m_collection) {
			// Only the stored parameter's type is compared with the type the id expects.
			// resultClass is never checked, so the cast below is unchecked. A wrong resultClass
			// only fails where the caller uses the result.
			final Gpt paramType = id.getExpectedType();
			tmp = m_collection.get(id);

			if ((tmp != null) && (tmp.getType() != paramType)) {
				throw new ClassCastException("Expected parameter type for '" + id.name()
						+ "' is " + paramType.name()
						+ ", actual type was " + tmp.getType().name());
			}
		}
		return (T) tmp;
	}

	@Override
	public boolean add(final IGenericParameter<?> o) {
		if (o != null) {
			synchronized (m_collection) {
				// Replaces any parameter with the same id. Null is ignored, yet true is still
				// returned.
				m_collection.put(o.getId(), o);
			}
		}
		// We return true all the time!
		return true;
	}

	@Override
	public void add(final int index, final IGenericParameter<?> element) {
		// The index is ignored. The new element's position follows the sort order.
		add(element);
	}

	@Override
	public boolean addAll(final Collection<? extends IGenericParameter<?>> c) {
		boolean retval = false;
		if (c != null) {
			synchronized (m_collection) {
				for (final IGenericParameter<?> p : c) {

					// A null element in c fails on getId(). The method returns true whenever c has
					// at least one element, even if that element only replaced an equal one.
					m_collection.put(p.getId(), p);
					retval = true;
				}
			}
		}
		return retval;
	}

	@Override
	public boolean addAll(final int index, final Collection<? extends IGenericParameter<?>> c) {
		// We do not have specific ordering of the item!
		return addAll(c);
	}

	@Override
	public void clear() {
		synchronized (m_collection) {
			m_collection.clear();
		}
	}

	@Override
	public boolean contains(final Object o) {
		synchronized (m_collection) {
			return m_collection.values().contains(o);
		}
	}

	@Override
	public boolean containsAll(final Collection<?> c) {
		synchronized (m_collection) {
			return m_collection.values().containsAll(c);
		}
	}

	@Override
	public IGenericParameter<?> get(final int index) {
		synchronized (m_collection) {
			// An out-of-range index throws before any sorting is done.
			if ((index < 0) || (index >= m_collection.size())) {
				throw new IndexOutOfBoundsException("Attempt to get item "
						+ index
						+ " from the collection of size "
						+ m_collection.size());
			}
			int currentpos = 0;
			// Each call sorts a fresh snapshot and scans it, so a loop over all indices costs a
			// full sort per step.
			for (final IGenericParameter<?> p : toTypedArray()) {
				if (index == currentpos) {
					return p;
				}
				currentpos += 1;
			}
		}
		return null;
	}

	@Override
	public int indexOf(final Object o) {
		synchronized (m_collection) {

			// Matching uses equals. The result is a position in the sorted order, so it can shift
			// after any add or remove.
			if (m_collection.containsValue(o)) {
				int currentpos = 0;
				for (final IGenericParameter<?> p : toTypedArray()) {
					if (p.equals(o))
					{
						return currentpos;
					}
					currentpos += 1;
				}
			} else {
				return -1;
			}
		}
		return -1;
	}

	@Override
	public boolean isEmpty() {
		synchronized (m_collection) {
			return m_collection.isEmpty();
		}
	}

	@Override
	public Iterator<IGenericParameter<?>> iterator() {
		// Iterates a sorted snapshot. Later changes to the collection are not seen, and remove
		// through the iterator is not supported.
		return Arrays.asList(toTypedArray()).iterator();
	}

	@Override
	public int lastIndexOf(final Object o) {
		// We do not allow multiple entries.
		return indexOf(o);
	}

	@Override
	public ListIterator<IGenericParameter<?>> listIterator() {
		// set on this iterator only changes the snapshot array. add and remove are not supported.
		final List<IGenericParameter<?>> tmp = Arrays.asList(toTypedArray());
		return tmp.listIterator();
	}

	@Override
	public ListIterator<IGenericParameter<?>> listIterator(final int index) {
		final List<IGenericParameter<?>> tmp = Arrays.asList(toTypedArray());
		return tmp.listIterator(index);
	}

	@Override
	public boolean remove(final Object o) {
		synchronized (m_collection) {
			if (m_collection.containsValue(o)) {
				// o is removed by its id, and only after it has matched a stored value by equals.
				final IGenericParameter<?> tmp = (IGenericParameter<?>) o;
				return m_collection.remove(tmp.getId()) != null;
			}
		}
		return false;
	}

	/**
	 * Removes the item at index, using the sorted order of the parameters.
	 * 
	 * @param index The index.
	 * 
	 * @return The object that has been removed.
	 */
	@Override
	public IGenericParameter<?> remove(final int index)
	{
		synchronized (m_collection) {
			// get the element with that index
			final IGenericParameter<?> tmp = get(index);

			if (tmp != null) {
				return m_collection.remove(tmp.getId());
			}
		}
		return null;
	}

	@Override
	public IGenericParameter<?> remove(final Gp id) {
		synchronized (m_collection) {
			return m_collection.remove(id);
		}
	}

	@Override
	public boolean removeAll(final Collection<?> c) {
		boolean retval = false;
		if (c != null) {
			synchronized (m_collection) {
				for (final Object o : c) {
					// The parameters are identified by the id. We have to remove the
					// parameter with that id, no matter what instance has been supplied.
					if (o instanceof IGenericParameter<?>) {
						retval |= m_collection.remove(((IGenericParameter<?>) o).getId()) != null;
					}
				}
			}
		}
		return retval;
	}

	@Override
	public boolean retainAll(final Collection<?> c) {
		throw new IllegalStateException("Method not implemented");
	}

	@Override
	public IGenericParameter<?> set(final int index, final IGenericParameter<?> element) {

		if (element != null) {
			synchronized (m_collection) {
				// The index is ignored. This returns the previous parameter with the same id, or
				// null, not the element that was at index.
				return m_collection.put(element.getId(), element);
			}
		}
		return null;
	}

	@Override
	public int size() {

		synchronized (m_collection) {
			return m_collection.size();
		}
	}

	@Override
	public List<IGenericParameter<?>> subList(final int fromIndex, final int toIndex) {
		// The sub list is taken from a sorted snapshot; changes to it do not affect the
		// collection.
		final List<IGenericParameter<?>> tmp = Arrays.asList(toTypedArray());
		return tmp.subList(fromIndex, toIndex);
	}

	@Override
	public Object[] toArray() {
		synchronized (m_collection) {
			IGenericParameter<?>[] retval = new IGenericParameter<?>[m_collection.values().size()];

			retval = m_collection.values().toArray(retval);

			// This sort fixes the positions that get, indexOf and remove(int) rely on.
			Arrays.sort(retval, new GenericParameterComparator());

			return retval;
		}
	}

	public IGenericParameter<?>[] toTypedArray() {
		synchronized (m_collection) {
			IGenericParameter<?>[] retval = new IGenericParameter<?>[m_collection.values().size()];

			retval = m_collection.values().toArray(retval);

			Arrays.sort(retval, new GenericParameterComparator());

			return retval;
		}

	}

	@SuppressWarnings("hiding")
	@Override
	public <T> T[] toArray(final T[] a) {
		synchronized (m_collection) {
			// Unlike toArray(), this result is not sorted. It follows the standard
			// Collection.toArray(T[]) contract for the array size.
			return m_collection.values().toArray(a);
		}
	}

	/**
	 * Adds the <b>params</b> values to the local list.
	 * 
	 * @param params the items to be added.
	 * @return the current object.
	 */
	@Override
	public IParameters add(final IParameters params) {
		if (params != null) {
			// Entries from params replace local entries with the same id. params is read through
			// its iterator, so passing this object itself works on a snapshot.
			addAll(params);
		}
		return this;
	}

	/**
	 * Sets the tax module for the current parameters.
	 * 
	 * @param module the tax module.
	 * @return the current object.
	 */
	@Override
	public IParameters setModule(final Module module) {
		if (module != null) {
			// A null module leaves any existing module parameter unchanged.
			add(new ModuleParameter(module));
		}
		return this;
	}

	/**
	 * Sets the tax year.
	 * 
	 * @param taxYear the tax year.
	 * @return the current object
	 */
	@Override
	public IParameters setSteuerjahr(int taxYear) {
		add(new IntegerParameter(Gp.Steuerjahr, taxYear));
		return this;
	}

	/**
	 * Sets the tax module and the tax year. This function can be considered a shortcut
	 * for the set-Methods for Module and tax year.
	 * 
	 * @param module the tax module.
	 * @param taxYear the tax year.
	 * @return the current object
	 */
	@Override
	public IParameters setModuleAndYear(final Module module, final int taxYear) {
		setModule(module);
		setSteuerjahr(taxYear);

		return this;
	}

	/**
	 * If the start date is not supplied, then January 1st of the tax year is taken as the
	 * start of the tax period. If the end date is not supplied, then December 31st of the
	 * tax year is taken as the end of the tax period.
	 * 
	 * @param start the first day of the tax year
	 * @param end the last day of the tax year.
	 * 
	 * @return the object itself.
	 * @throws MissingDataException the tax year is missing while a date has to be derived.
	 */
	public IParameters setStartAndEndofTaxPeriod(final Date start, final Date end)
			throws MissingDataException
	{
		Date startDate = start;
		if (startDate == null) {
			// GregorianCalendar months are zero-based: 0 is January and 11 is December. Times are
			// midnight in the default time zone. The tax year is read only when a date has to be
			// derived.
			final GregorianCalendar cal = new GregorianCalendar(getSteuerjahr(), 0, 1);
			startDate = new Date(cal.getTimeInMillis());
		}
		add(new DateParameter(Gp.AnfangSteuerperiode, startDate));
		Date endDate = end;
		if (endDate == null) {
			// The derived end is midnight at the start of 31 December. If the year is missing
			// here, the start date has already been stored when MissingDataException is thrown.
			final GregorianCalendar cal = new GregorianCalendar(getSteuerjahr(), 11, 31);
			endDate = new Date(cal.getTimeInMillis());
		}
		add(new DateParameter(Gp.EndeSteuerperiode, endDate));

		return this;
	}

	/**
	 * Returns the associated tax module.
	 * 
	 * @return the module value
	 * @throws MissingDataException the module is missing (null).
	 */
	@Override
	public Module getModule() throws MissingDataException {
		// Throws ClassCastException if the Modul entry holds a parameter of another type.
		final ModuleParameter module = get(Gp.Modul, ModuleParameter.class);
		if (module == null) {
			throw new MissingDataException(Gp.Modul);
		}

		return module.getValue();
	}

	/**
	 * Returns the tax year.
	 * 
	 * @return the tax year.
	 * @throws MissingDataException the value is missing (null)
	 */
	@Override
	public int getSteuerjahr() throws MissingDataException {
		final IntegerParameter taxYearParam = get(Gp.Steuerjahr, IntegerParameter.class);
		if (taxYearParam == null) {
			throw new MissingDataException(Gp.Steuerjahr);
		}
		return taxYearParam.getValue();
	}

	/**
	 * Removes all values that are marked as "calculated". Cleaning up is done through sub
	 * objects too. The clean-up will be done on the original entries in the collection and
	 * not on a clone!
	 * 
	 * Usually collections can be nested, therefore e.g. this tree object will remove values
	 * of <b>all</b> nested data object.
	 */
	@Override
	public void resetCalculatedValues() {
		// elements can include other ICLeanable objects. The operation has to take these
		// into account
		// we can not wipe out one single sub-element, therefore we have to collect all
		// elements that should get wiped out and wipe out the whole sub object
		synchronized (m_collection) {
		final ArrayList<Gp> toremove = new ArrayList<Gp>();
		// Calculated entries are removed as a whole. Non-calculated entries that are ICleanable
		// are cleaned in place.
		for (final IGenericParameter<?> item : m_collection.values()) {
			if (item.isCalculated()) {
				toremove.add(item.getId());
			} else {
				if (item instanceof ICleanable) {
					((ICleanable) item).resetCalculatedValues();
				}
			}
		}

		// now we can remove the elements
		if (!toremove.isEmpty()) {
			// Keys are removed only after the loop, because removing from the HashMap while
			// iterating its values would throw ConcurrentModificationException.
			for (final Gp key : toremove) {
				m_collection.remove(key);
			}
		}
		}
	}

	@Override
	public String toString() {
		// Lists parameters in the same sorted order as the index-based methods.
		final IGenericParameter<?>[] items = toTypedArray();
		final StringBuffer buf = new StringBuffer();

		buf.append("Parameters:\n");

		for (final IGenericParameter<?> item : items) {
			buf.append(item.getId().toString());
			buf.append(": ");
			buf.append(item.getValue() != null ? item.getValue().toString() : "null");
			buf.append("\n");
		}
		return buf.toString();
	}
}
