package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IAbzugKalkulationTeil;

/**
 * Detailed information about a sub part deduction calculation step
 */
public class AbzugKalkulationTeil implements IAbzugKalkulationTeil
{
    /**
     * The basis amount for this calculation step
     */
    private double m_basisBetrag;

    /**
     * The rate for this calculation step
     */
    private double m_satz;

    /**
     * The factor for this calculation step
     */
    private double m_faktor;

    /**
     * The minimum amount for this calculation step
     */
    private double m_mindestBetrag;

    /**
     * The maximum amount for this calculation step
     */
    private double m_maximalBetrag;

    /**
     * The deduction amount for this calculation step
     */
    private double m_abzugBetrag;

    /**
     * The id of this calculation step
     */
    private Cpid m_id;

    /**
     * is this an effective calculation step
     * effective - only one calculation step of this type may be used
     * pauschal - all calculation steps with the pauschal property can be used
     */
    private boolean m_effektiv;

    // --- Constructors ---

    /**
     * Constructor
     */
    public AbzugKalkulationTeil()
    {
        // Uses Cpid.Undefined rather than null, so getId() and toString() never see a null id. The
        // factor here is 0.0, unlike the other short constructor.
        m_id = Cpid.Undefined;
        m_effektiv = false;
        m_basisBetrag = 0.0;
        m_satz = 0.0;
        m_faktor = 0.0;
        m_mindestBetrag = 0.0;
        m_maximalBetrag = 0.0;
        m_abzugBetrag = 0.0;
    }

    /**
     * Constructor
     *
     * @param id the calculation part id
     * @param abzug the amount
     */
    public AbzugKalkulationTeil(Cpid id, double abzug)
    {
        // Defaults to non-effective, meaning the part can be summed with other parts of its type.
        this(id, false, abzug);
    }

    /**
     * Constructor
     *
     * @param id the calculation part id
     * @param effektiv is the calculation step effective or not
     * @param abzug the amount
     */
    public AbzugKalkulationTeil(Cpid id, boolean effektiv, double abzug)
    {
        if (id == null)
        {
            // The id must never be null. Every constructor and setId enforce this.
            throw new IllegalArgumentException("Calculation part Id should not be null");
        }

        m_id = id;
        m_effektiv = effektiv;
        // A plain amount is its own basis. A factor of 1.0 and a rate of 0 mean no scaling was
        // applied.
        m_basisBetrag = abzug;
        m_satz = 0;
        m_faktor = 1.0;
        m_mindestBetrag = 0;
        m_maximalBetrag = 0;
        m_abzugBetrag = abzug;
    }

    /**
     * Constructor
     * @param id the calculation part id
     * @param basis the basis amount
     * @param satz the rate
     * @param faktor the factor
     * @param minest the minimum
     * @param maximal the maximum
     * @param abzug the deduction amount
     */
    public AbzugKalkulationTeil(Cpid id, double basis, double satz, double faktor, double minest, double maximal, double abzug)
    {
        if (id == null)
        {
            throw new IllegalArgumentException("Calculation part Id should not be null");
        }

        m_id = id;
        // Always non-effective. Use setEffektiv to change it.
        m_effektiv = false;
        m_basisBetrag = basis;
        m_satz = satz;
        m_faktor = faktor;
        m_mindestBetrag = minest;
        m_maximalBetrag = maximal;
        m_abzugBetrag = abzug;
    }

    /**
     * Gets the basis used for the deduction calculation
     *
     * @return the basis amount used for this step
     */
    public double getBasisBetrag()
    {
        return m_basisBetrag;
    }

    /**
     * Gets the rate used or 0 if this does not make sense for the calculation step
     *
     * @return the rate in percent
     */
    public double getSatz()
    {
        return m_satz;
    }

    /**
     * Sets the basis amount for this calculation step
     * @param betrag the basis amount
     */
    public void setBasisBetrag(double betrag)
    {
        m_basisBetrag = betrag;
    }

    /**
     * Sets the rate for this calculation step
     * @param satz the rate
     */
    public void setSatz(double satz)
    {
        m_satz = satz;
    }

    /**
     * Gets the calculation part id
     * @return the id
     */
    public Cpid getId()
    {
        return m_id;
    }

    /**
     * Sets the id of this calculation step
     * @param id the id to use
     */
    public void setId(Cpid id)
    {
        // should not be null
        if (id == null)
        {
            // Rejecting null keeps toString() and the id filters from failing.
            throw new IllegalArgumentException("Calculation part Id should not be null");
        }
        m_id = id;
    }

    /**
     * Converts it to a string
     * @return this object as string
     */
    public String toString()
    {
        // Relies on m_id never being null.
        return m_id.toString() + ": Basis=" + m_basisBetrag + ", satz=" + m_satz +
                ", faktor=" + m_faktor + ", mindest=" + m_mindestBetrag + ", maximal=" + m_maximalBetrag +
                ", effektiv=" + m_effektiv + ", abzug=" + m_abzugBetrag;
    }

    /**
     * Gets the factor
     * @return the factor
     */
    public double getFaktor()
    {
       return m_faktor;
    }

    /**
     * Sets the factor
     * @param faktor the value to use
     */
    public void setFaktor(double faktor)
    {
        m_faktor = faktor;
    }

    /**
     * Gets the minimum total deduction amount
     * @return the minimum
     */
    public double getMindestBetrag()
    {
        return m_mindestBetrag;
    }

    /**
     * Sets the minimum total deduction amount
     * @param mindestBetrag the value to use
     */
    public void setMindestBetrag(double mindestBetrag)
    {
        m_mindestBetrag = mindestBetrag;
    }

    /**
     * Gets the maximum total deduction amount
     * @return the maximum
     */
    public double getMaximalBetrag()
    {
        return m_maximalBetrag;
    }

    /**
     * Sets the maximum total deduction amount
     * @param maximalBetrag the amount to use
     */
    public void setMaximalBetrag(double maximalBetrag)
    {
        m_maximalBetrag = maximalBetrag;
    }

    /**
     * Gets the total deduction amount
     * @return the amount
     */
    public double getAbzugBetrag()
    {
        return m_abzugBetrag;
    }

    /**
     * Sets the total deduction amount
     * @param abzugBetrag the amount
     */
    public void setAbzugBetrag(double abzugBetrag)
    {
        m_abzugBetrag = abzugBetrag;
    }

    /**
     * is the calculation step effective (i.e. only one calculations step of this type may be used) or not
     * (i.e. a sum of calculation steps of this type are used)
     * @return <code>true</code> if the calculation step is effective, else <code>false</code>
     */
    public boolean isEffektiv()
    {
        return m_effektiv;
    }

    /**
     * is the calculation step effective (i.e. only one calculations step of this type may be used) or not
     * (i.e. a sum of calculation steps of this type are used)
     * @param effektiv <code>true</code> tax deduction calculation is effective, else <code>false</code>
     */
    public void setEffektiv(boolean effektiv)
    {
        m_effektiv = effektiv;
    }
}
