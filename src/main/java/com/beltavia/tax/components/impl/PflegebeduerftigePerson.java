/*
 * Extends a person with a compensation amount and a salary amount, both doubles that start at 0
 * and are stored without checks. The constructors always pass AndereOderKeine as the confession.
 * cloneObject therefore copies the confession back afterwards, together with both amounts.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.IPflegebeduerftigePerson;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Date;

public class PflegebeduerftigePerson extends Person
        implements
        IPflegebeduerftigePerson
{
    /**
     * Default constructor
     */
    public PflegebeduerftigePerson()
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
    public PflegebeduerftigePerson(String firstName, String lastName,
                                   Date birthDate)
    {
        // Gender is forced to masculin. Person replaces a null birth date with BIRTHDAY_UNKNOWN,
        // and null names throw.
        super(firstName, lastName, Geschlecht.masculin, birthDate,
                Konfession.AndereOderKeine);
    }

    /**
     * Constructor
     *
     * @param firstName  firstname
     * @param lastName   lastname
     * @param geschlecht gender
     * @param birthDate  birth date
     */
    public PflegebeduerftigePerson(String firstName, String lastName, Geschlecht geschlecht,
                                   Date birthDate)
    {
        super(firstName, lastName, geschlecht, birthDate,
                Konfession.AndereOderKeine);
    }

    @Override
    public PflegebeduerftigePerson cloneObject()
    {
        // getGeburtsdatum returns a copy, so the clone gets its own Date. The constructor resets
        // the confession to AndereOderKeine, which is why it is set again next.
        PflegebeduerftigePerson retval = new PflegebeduerftigePerson(
                getVorname(), getNachname(), getGeschlecht(),
                getGeburtsdatum());
        retval.setKonfession(getKonfession());
        // The private fields of the other instance are reachable because it is the same class, so
        // the amounts are copied without going through setters.
        retval.m_compensation = m_compensation;
        retval.m_salary = m_salary;
        return retval;
    }

    @Override
    public double getKompensationsbetrag()
    {
        return m_compensation;
    }

    /**
     * Set the compensation amount
     *
     * @param value compensation amount
     */
    public void setKompensationsbetrag(double value)
    {
        m_compensation = value;
    }


    @Override
    public double getLohnBetrag()
    {
        return m_salary;
    }

    public void setLohnBetrag(double salary)
    {
        this.m_salary = salary;
    }

    /**
     * Neither amount is range-checked, so negative values are kept as given.
     */
    private double m_compensation;
    private double m_salary;

}
