/*
 * A taxpayer: a Person plus fire-service status, an exemption flag, service years, a personal-tax
 * exemption and a citizen community ID. Each constructor calls init after the Person part is
 * built, which resets the fire-service fields. cloneObject builds a new instance through the full
 * constructor and then copies the remaining fields across.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Date;

public class Steuerpflichtige extends Person implements ISteuerpflichtige
{
    /**
     * Default constructor
     */
    public Steuerpflichtige()
    {
        // Person's default constructor runs first, then init sets the fire-service defaults.
        init();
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
    public Steuerpflichtige(String firstName, String lastName, Date birthDate,
                            Konfession confession)
    {
        // The null defaults for birth date and confession are applied here before reaching Person,
        // and gender is always masculin. A null name still throws.
        super(firstName, lastName, Geschlecht.masculin,
                birthDate != null ? birthDate : Person.BIRTHDAY_UNKNOWN,
                confession != null ? confession
                        : Konfession.AndereOderKeine);
        init();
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
    public Steuerpflichtige(String firstName,
                            String lastName,
                            Geschlecht geschlecht,
                            Date birthDate,
                            Konfession confession)
    {
        super(firstName, lastName, geschlecht,
                birthDate != null ? birthDate : Person.BIRTHDAY_UNKNOWN,
                confession != null ? confession
                        : Konfession.AndereOderKeine);
        // Runs after the Person part, so the fire-service defaults apply. The community ID stays 0
        // and the personal-tax exemption stays null.
        init();
    }

    @Override
    public Steuerpflichtige cloneObject()
    {
        // The constructor runs init, so the lines that follow overwrite those defaults with this
        // object's values. getGeburtsdatum returns a copy, so the clone gets its own Date.
        Steuerpflichtige retval = new Steuerpflichtige(getVorname(),
                getNachname(), getGeschlecht(), getGeburtsdatum(),
                getKonfession());

        retval.m_activeFireService = m_activeFireService;
        retval.m_freeFromFireService = m_freeFromFireService;
        retval.m_fireServiceYears = m_fireServiceYears;
        retval.m_personalTaxExempt = m_personalTaxExempt;
        retval.m_citizenCommunityId = m_citizenCommunityId;
        return retval;
    }

    private void init()
    {
        m_activeFireService = false;
        m_freeFromFireService = false;
        // -1 marks years that were never set, kept apart from a real 0. The getter returns -1
        // until setFeuerwehrDienstJahrenAnzahl is called.
        m_fireServiceYears = -1;
    }

    @Override
    public boolean isInFeuerwehrDienst()
    {
        return m_activeFireService;
    }

    @Override
    public boolean isFeuerwehrPflichtBefreit()
    {
        return m_freeFromFireService;
    }

    @Override
    public int getFeuerwehrDienstJahrenAnzahl()
    {
        return m_fireServiceYears;
    }

    public void setInFeuerwehrDienst(boolean value)
    {
        m_activeFireService = value;
    }

    public void setFeuerwehrPflichtBefreit(boolean value)
    {
        m_freeFromFireService = value;
    }

    /**
     * Set the years of the fire fighters service
     *
     * @param serviceYears number of years
     */
    public void setFeuerwehrDienstJahrenAnzahl(int serviceYears)
    {
        m_fireServiceYears = serviceYears;
    }

    @Override
    public Boolean getPersonalTaxExempt()
    {
        // Returns null when the value was never set, so a caller that unboxes it to boolean gets a
        // NullPointerException.
        return m_personalTaxExempt;
    }

    public void setPersonalTaxExempt(Boolean value)
    {
        m_personalTaxExempt = value;
    }

    private boolean m_activeFireService;
    private boolean m_freeFromFireService;
    private int m_fireServiceYears;
    private int m_citizenCommunityId;
    /**
     * Three states: null when never set, or TRUE or FALSE.
     */
    private Boolean m_personalTaxExempt;

    @Override
    public int getCitizenCommunityId()
    {
        return m_citizenCommunityId;
    }

    public void setCitizenCommunityId(int citizenCommunityId)
    {
        this.m_citizenCommunityId = citizenCommunityId;
    }
}
