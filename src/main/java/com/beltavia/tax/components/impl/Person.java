/*
 * Holds a person's first and last name, birth date, confession and gender. The default constructor
 * fills in an empty name, BIRTHDAY_UNKNOWN, AndereOderKeine and masculin. The other constructors
 * go through the setters, so a null name throws IllegalArgumentException, while a null birth date
 * or confession is swapped for its default first. The birth date is copied on read but stored as
 * given on write. cloneObject rebuilds the object through the full constructor.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.IPerson;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Person implements IPerson
{
    /**
     * Sentinel for an unknown birth date: 1 June 1800 in UTC, because Calendar months count from
     * zero and 5 is June. cal.set(year, month, day) leaves the hour, minute, second and
     * millisecond fields alone, so the instant carries the time of day at class loading.
     */
    public final static Date BIRTHDAY_UNKNOWN;

    static
    {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.set(1800, 5, 1);
        BIRTHDAY_UNKNOWN = cal.getTime();
    }

    /**
     * Assigns the fields directly instead of calling the setters, so none of the null checks run
     * here.
     */
    public Person()
    {
        m_firstName = "";
        m_lastName = "";
        m_birthDate = BIRTHDAY_UNKNOWN;
        m_confession = Konfession.AndereOderKeine;
        m_geschlecht = Geschlecht.masculin;
    }

    /**
     * Constructor
     *
     * @param firstName  firstname
     * @param lastName   lastname
     * @param birthDate  birth date
     * @param confession confession
     */
    @Deprecated
    public Person(String firstName, String lastName, Date birthDate,
                  Konfession confession)
    {
        // Gender is always masculin here. Null birth date and confession fall back to defaults,
        // and a null name throws from the setter.
        setVorname(firstName);
        setNachname(lastName);
        setGeschlecht(Geschlecht.masculin);
        setGeburtsdatum(birthDate != null ? birthDate : BIRTHDAY_UNKNOWN);
        setKonfession(confession != null ? confession
                : Konfession.AndereOderKeine);
    }

    /**
     * Constructor
     *
     * @param firstName  firstname
     * @param lastName   lastname
     * @param geschlecht gender
     * @param birthDate  birth date
     * @param confession confession
     */
    public Person(String firstName, String lastName, Geschlecht geschlecht, Date birthDate,
                  Konfession confession)
    {
        // A null gender becomes masculin inside setGeschlecht instead of throwing.
        setVorname(firstName);
        setNachname(lastName);
        setGeschlecht(geschlecht);
        setGeburtsdatum(birthDate != null ? birthDate : BIRTHDAY_UNKNOWN);
        setKonfession(confession != null ? confession
                : Konfession.AndereOderKeine);
    }

    @Override
    public Person cloneObject()
    {
        // The clone receives the same Date instance, and setGeburtsdatum stores it as is, so
        // original and clone share one Date object.
        return new Person(m_firstName, m_lastName, m_geschlecht, m_birthDate,
                m_confession);
    }

    @Override
    public String getVorname()
    {
        return m_firstName;
    }

    @Override
    public String getNachname()
    {
        return m_lastName;
    }

    @Override
    public String getVollstaendigerName()
    {
        // Only the first name is trimmed, and the space is added only if something was appended.
        // For example " Anna " and "Muster" give "Anna Muster", while "" and "Muster" give
        // "Muster".
        StringBuffer sb = new StringBuffer();
        if (getVorname() != null)
            sb.append(getVorname().trim());
        if (sb.length() > 0)
            sb.append(" ");
        if (getNachname() != null)
            sb.append(getNachname());

        return sb.toString();
    }

    @Override
    public Date getGeburtsdatum()
    {
        // Returns a copy, so a caller changing the result cannot change the stored date.
        return (Date) m_birthDate.clone();
    }

    @Override
    public Konfession getKonfession()
    {
        return m_confession;
    }

    /**
     * Set the first-name
     *
     * @param firstName first-name
     */
    public void setVorname(String firstName)
    {
        if (firstName == null)
            throw new IllegalArgumentException("first name should not be null");
        m_firstName = firstName;
    }

    /**
     * Set the last-name
     *
     * @param lastName last-name
     */
    public void setNachname(String lastName)
    {
        if (lastName == null)
            throw new IllegalArgumentException("last name should not be null");
        m_lastName = lastName;
    }

    /**
     * Set the birth-date
     *
     * @param birthDate birth date
     */
    public void setGeburtsdatum(Date birthDate)
    {
        if (birthDate == null)
            throw new IllegalArgumentException("birtday should not be null");
        // Keeps the caller's instance, so later changes the caller makes to that Date show through
        // this object.
        m_birthDate = birthDate;
    }

    /**
     * Set the confession
     *
     * @param confession confession
     */
    public void setKonfession(Konfession confession)
    {
        if (confession == null)
            throw new IllegalArgumentException(
                    "confessionshould not be null");
        m_confession = confession;
    }

    /**
     * Convert year into date
     *
     * @param yearOfBirth year of birth
     * @return birth date
     */
    public static Date toGeburtsdatum(int yearOfBirth)
    {
        // Builds midnight on 1 January of the given year in the default time zone, not in UTC like
        // BIRTHDAY_UNKNOWN. For example 1980 gives 1 Jan 1980 00:00 local time.
        GregorianCalendar calendar = new GregorianCalendar(yearOfBirth, 0, 1);
        return calendar.getTime();
    }

    private String m_firstName;
    private String m_lastName;
    private Date m_birthDate;
    private Konfession m_confession;

    @Override
    public Geschlecht getGeschlecht()
    {
        return m_geschlecht;
    }

    public void setGeschlecht(Geschlecht geschlecht)
    {
        // The only setter that maps null to a default instead of throwing.
        m_geschlecht = geschlecht != null ? geschlecht
                : Geschlecht.masculin;
    }

    private Geschlecht m_geschlecht;
}
