package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Date;

/**
 * A supported person with a contribution amount and two flags. All of them start at 0 or false.
 */
public class UnterstuetztePerson extends Person implements
        IUnterstuetztePerson
{
    /**
     * Default constructor
     */
    public UnterstuetztePerson()
    {
    }

    /**
     * Constructor
     *
     * @param firstName firstname
     * @param lastName  lastname
     * @param birthDate birth date
     */
    @Deprecated
    public UnterstuetztePerson(String firstName, String lastName,
                               Date birthDate)
    {
        // Confession is always AndereOderKeine after construction.
        super(firstName, lastName, Geschlecht.masculin, birthDate, Konfession.AndereOderKeine);
    }

    /**
     * Constructor
     *
     * @param firstName  firstname
     * @param lastName   lastname
     * @param geschlecht gender
     * @param birthDate  birth date
     */
    public UnterstuetztePerson(String firstName, String lastName, Geschlecht geschlecht,
                               Date birthDate)
    {
        super(firstName, lastName, geschlecht, birthDate, Konfession.AndereOderKeine);
    }

    @Override
    public UnterstuetztePerson cloneObject()
    {
        // Confession is not copied, so the copy has AndereOderKeine even if the original's
        // confession was changed.
        UnterstuetztePerson retval = new UnterstuetztePerson(
                getVorname(), getNachname(), getGeschlecht(), getGeburtsdatum());
        retval.m_contribution = m_contribution;
        retval.m_hasCosts = m_hasCosts;
        retval.m_inHausehold = m_inHausehold;
        return retval;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.beltavia.tax.components.interfaces.IUnterstuetztePerson#getUnterstuetzungsBetrag
     * ()
     */
    @Override
    public double getUnterstuetzungsBetrag()
    {
        return m_contribution;
    }

    /**
     * Set the contribution amount
     *
     * @param value contribution amount
     */
    public void setUnterstuetzungsBetrag(double value)
    {
        // There is no range check; any double is stored.
        m_contribution = value;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.beltavia.tax.components.interfaces.IUnterstuetztePerson#isUnterstuetzungskostenBezehlt
     * ()
     */
    @Override
    public boolean isUnterstuetzungskostenBezehlt()
    {
        return m_hasCosts;
    }

    /**
     * Set the flag indicating, if costs are paid
     *
     * @param value flag
     */
    public void setUnterstuetzungskostenBezehlt(boolean value)
    {
        m_hasCosts = value;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IUnterstuetztePerson#isInHaushalt()
     */
    @Override
    public boolean isInHaushalt()
    {
        return m_inHausehold;
    }

    /**
     * Set the flag indicating, if a supported person is member of the
     * household
     */
    public void setInHaushalt(boolean value)
    {
        m_inHausehold = value;
    }

    private double m_contribution;
    private boolean m_hasCosts;
    private boolean m_inHausehold;
}
