package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.IClonable;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IPflegebeduerftigePerson;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.tools.Round;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Taxpayer 1 is never null, because both the constructor and the setter reject null. Taxpayer 2 is
 * optional. The three lists are final and never null.
 */
public class PersoenlicheDaten implements IPersoenlicheDaten, IClonable<PersoenlicheDaten> {

	private ISteuerpflichtige m_taxPayer1;
	private ISteuerpflichtige m_taxPayer2;
	private final List<IKind> m_children;
	private final List<IUnterstuetztePerson> m_supportedPersons;
	private final List<IPflegebeduerftigePerson> m_personsInCare;

	public PersoenlicheDaten(final ISteuerpflichtige taxpayer1) {
		this(taxpayer1, null);
	}

	public PersoenlicheDaten(final ISteuerpflichtige taxpayer1, final ISteuerpflichtige taxpayer2) {
		if (taxpayer1 == null) {
			throw new IllegalArgumentException("taxpayer 1 cannot be null");
		}
		m_taxPayer1 = taxpayer1;
		m_taxPayer2 = taxpayer2;
		m_children = new ArrayList<IKind>();
		m_supportedPersons = new ArrayList<IUnterstuetztePerson>();
		m_personsInCare = new ArrayList<IPflegebeduerftigePerson>();
	}

	/**
	 * Returns the first tax payer.
	 * 
	 * @return the first tax payer.
	 */
	@Override
	public ISteuerpflichtige getSteuerpflichtige1() {
		return m_taxPayer1;
	}

	/**
	 * Returns the second tax payer. Can be null.
	 * 
	 * @return the second tax payer (can be null!)
	 */
	@Override
	public ISteuerpflichtige getSteuerpflichtige2() {
		return m_taxPayer2;
	}

	/**
	 * This method never returns null. If no information is available, then the list will
	 * simply be emmpty.
	 * 
	 * @return the list of children, never null. The list might be empty.
	 */
	@Override
	public List<IKind> getKinder() {
		// Returns the live list. Changes made by callers affect this object and bypass the null
		// filter in addKind. The same holds for the other list getters.
		return m_children;
	}

	/**
	 * Sets the first tax payer. The parameter cannot be null!
	 * 
	 * @param value
	 */
	public void setSteuerpflichtige1(final ISteuerpflichtige value) {
		if (value == null) {
			throw new IllegalArgumentException("tax payer 1 cannot be null");
		}
		m_taxPayer1 = value;
	}

	/**
	 * Sets the second tax payer. The parameter can be null!
	 * 
	 * @param value
	 */
	public void setSteuerpflichtige2(final ISteuerpflichtige value) {
		m_taxPayer2 = value;
	}

	/**
	 * Adds a child object to the list of children.
	 * 
	 * @param child the child to add.
	 */
	public void addKind(final IKind child) {
		if (child != null) {
			m_children.add(child);
		}
	}

	/**
	 * Returns the list of supported persons. This method never returns null, if no
	 * information is avaiable, then the list is simply empty.
	 * 
	 * @return the list of supported persons.
	 */
	@Override
	public List<IUnterstuetztePerson> getUnterstuetztePersonen() {
		return m_supportedPersons;
	}

	/**
	 * Adds the supportedPerson to the list.
	 * 
	 * @param supportedPerson Person that should be added. Null parameter will be ignored.
	 */
	public void addUnterstuetztePerson(final IUnterstuetztePerson supportedPerson) {
		if (supportedPerson != null) {
			m_supportedPersons.add(supportedPerson);
		}
	}

	/**
	 * Returns a list of persons in care. This method never returns null. If no information
	 * is available, then the list is simply empty.
	 * 
	 * @return list of persons in care.
	 */
	@Override
	public List<IPflegebeduerftigePerson> getPflegebeduerftigePersonen() {
		return m_personsInCare;
	}

	/**
	 * Adds a person in care to the list.
	 * 
	 * @param personInCare person to be added. Null param will be silently ignored.
	 */
	public void addPflegebeduerftigePerson(final IPflegebeduerftigePerson personInCare) {
		if (personInCare != null) {
			m_personsInCare.add(personInCare);
		}
	}

	/**
	 * Simulates a number of children and removes any kind data that is currently part of
	 * the object. Simulates a confession for all of the newly created kids.
	 * 
	 * @param numberOfChildren number of children to be simulated.
	 * @param taxYear tax year for which the children should be simulated.
	 * @param conf confession to be applied for the newly created kids.
	 */
	public void setSimulateKinder(final int numberOfChildren, final int taxYear,
			final Konfession conf)
	{
		// Existing children are discarded first, so repeated calls replace the children instead of
		// adding to them.
		m_children.clear();

		final Calendar cal = Calendar.getInstance();
		// Month 4 is May, because Calendar months are zero-based. Every simulated child is born on
		// 1 May of the year before taxYear, at the current time of day.
		cal.set((taxYear - 1), 4, 1);

		// Zero or a negative count leaves the list of children empty.
		for (int i = 0; i < numberOfChildren; i++) {
			// cal.getTime() creates a new Date each time, so the children do not share one Date
			// instance. They are named Child 1 to Child n.
			m_children.add(new Kind("Simulated", "Child " + (i + 1), Geschlecht.masculin,
					cal.getTime(), conf));
		}
	}

	/**
	 * Simulates a number of children and removes any kind data that is currently part of
	 * the object. Simulates a confession for all of the newly created kids.
	 * 
	 * @param numberOfChildren number of children to be simulated. Can be fractional 0.5
	 * 
	 * @param taxYear tax year for which the children should be simulated.
	 * @param conf confession to be applied for the newly created kids.
	 */
	public void setSimulateKinder(final double numberOfChildren, final int taxYear,
			final Konfession conf)
	{
		m_children.clear();

		final Calendar cal = Calendar.getInstance();
		cal.set((taxYear - 1), 4, 1);

		// Example: 2.5 gives two full children plus Child 3 with a support share of 0.5. The
		// fraction is rounded to scale 2 because 2.3 - 2 gives 0.2999999999999998 in double
		// arithmetic.
		final int fullChildren = (int) Math.floor(numberOfChildren);
		final double partChild = Round.roundToScale(numberOfChildren - fullChildren, 2);

		for (int i = 0; i < fullChildren; i++) {
			m_children.add(new Kind("Simulated", "Child " + (i + 1), Geschlecht.masculin,
					cal.getTime(), conf));
		}
		// A fraction that rounds to zero adds no partial child. For example, 3.001 gives exactly
		// three children.
		if (partChild > 0) {
			final Kind partKind = new Kind("Simulated", "Child " + (fullChildren + 1),
					Geschlecht.masculin,
					cal.getTime(), conf);
			partKind.setUnterstuetzungAnteil(partChild);

			m_children.add(partKind);
		}
	}

	/**
	 * Simulates a number of children and removes any kind data that is currently part of
	 * the object. Simulates a confession for all of the newly created kids.
	 * 
	 * @param numberOfChildren number of children to be simulated.
	 * @param taxYear tax year for which the children should be simulated.
	 */
	public void setSimulateKinder(final int numberOfChildren, final int taxYear) {
		// Without a confession, simulated children get Konfession.AndereOderKeine.
		setSimulateKinder(numberOfChildren, taxYear, Konfession.AndereOderKeine);
	}

	/**
	 * Simulates a number of children and removes any kind data that is currently part of
	 * the object. Simulates a confession for all of the newly created kids.
	 * 
	 * @param numberOfChildren number of children to be simulated. Can be fractional 0.5
	 * 
	 * @param taxYear tax year for which the children should be simulated.
	 */
	public void setSimulateKinder(final double numberOfChildren, final int taxYear) {
		// Overload choice depends on the argument type: a literal 2 calls the int version, while
		// 2.0 calls this one.
		setSimulateKinder(numberOfChildren, taxYear, Konfession.AndereOderKeine);
	}

	/**
	 * Deep copy: the taxpayers and every list entry are cloned through cloneObject and cast back
	 * to their interfaces, so the clone shares no mutable entries with this object.
	 */
	@Override
	public PersoenlicheDaten cloneObject() {
		// first create the object with the cloned tax payer, then add clones of the
		// elements of each list

		final PersoenlicheDaten retval = new PersoenlicheDaten(
				(ISteuerpflichtige) m_taxPayer1.cloneObject());

		if (m_taxPayer2 != null) {
			// When taxpayer 2 is absent, it stays null in the clone.
			retval.m_taxPayer2 = (ISteuerpflichtige) m_taxPayer2.cloneObject();
		}

		for (final IKind kind : m_children) {
			retval.m_children.add((IKind) kind.cloneObject());
		}

		for (final IUnterstuetztePerson up : m_supportedPersons) {
			retval.m_supportedPersons.add((IUnterstuetztePerson) up.cloneObject());
		}

		for (final IPflegebeduerftigePerson pbdp : m_personsInCare) {
			retval.m_personsInCare.add((IPflegebeduerftigePerson) pbdp.cloneObject());
		}
		return retval;
	}

}
