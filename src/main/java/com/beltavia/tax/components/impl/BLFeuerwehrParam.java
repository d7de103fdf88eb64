package com.beltavia.tax.components.impl;

import com.beltavia.tax.data.IBLFeuerwehrParam;

/**
 * Feuerwehr abzug parameter
 */
public class BLFeuerwehrParam implements IBLFeuerwehrParam
{
    /**
     * the calculation base
     */
    final private IBLFeuerwehrParam.FeuerwehrAbzugBasis m_base;

    /**
     * The rate used
     */
    final private double m_rate;

    /**
     * The fixed amount
     */
    final private double m_fixedAmount;

    /**
     * The minimum amount
     */
    final private double m_minAmount;

    /**
     * The maximum amount
     */
    final private double m_maxAmount;

    /**
     * The minimum age
     */
    final private int m_minAge;

    /**
     * The maximum age
     */
    final private int m_maxAge;

    /**
     * Minimum child age for half tax
     */
    private final int m_minimalChildAge;
    
    /**
     * No deduction while in active service
     */
    final private boolean m_noTaxOnActiveService;

    /**
     * only one tax per family
     */
    final private boolean m_oneTaxPerFamily;

    /**
     * One tax for the family is half of the normal amount
     */
    final private boolean m_familyHalfTax;

    /**
     * One tax for the family minimum is half the minimum amount
     */
    final private boolean m_familyHalfMinimum;

    /**
     * One tax for the family maximum is half the maximum amount
     */
    final private boolean m_familyHalfMaximum;

    /**
     * Constructor
     *
     * @param base             the base to use
     * @param rate             the rate
     * @param fixedAmount      the fixed amount
     * @param minTax           the minimum amount
     * @param maxTax           the maximum amount
     * @param minAge           the minimum age
     * @param maxAge           the maximum age
     * @param noTaxOnActiveService there is no deduction while in active service
     * @param oneTaxPerFamily  one tax per family
     * @param familyHalfTax    halves the total tax
     * @param familyHalfMin halfs the minimum amount
     * @param familyHalfMax halfs the maximum amount
     * @param minChildAge the minimum age for children
     */
    public BLFeuerwehrParam(IBLFeuerwehrParam.FeuerwehrAbzugBasis base, double rate, double fixedAmount, double minTax, double maxTax, int minAge, int maxAge, boolean noTaxOnActiveService, boolean oneTaxPerFamily, boolean familyHalfTax, boolean familyHalfMin, boolean familyHalfMax, int minChildAge)
    {
        // Every field is final, so an instance never changes after construction. base is not
        // checked for null.
        m_base = base;
        m_rate = rate;
        m_fixedAmount = fixedAmount;
        m_minAmount = minTax;
        m_maxAmount = maxTax;
        m_minAge = minAge;
        m_maxAge = maxAge;
        m_noTaxOnActiveService = noTaxOnActiveService;
        m_oneTaxPerFamily = oneTaxPerFamily;
        m_familyHalfTax = familyHalfTax;
        m_familyHalfMinimum = familyHalfMin;
        m_familyHalfMaximum = familyHalfMax;
        // minChildAge is the last constructor argument, although its field is declared earlier.
        // Keep this order in cloneObject.
        m_minimalChildAge = minChildAge;
    }

    /**
     * Clones this object
     *
     * @return a copy
     */
    public BLFeuerwehrParam cloneObject()
    {
        // Argument order must match the constructor exactly. Swapping two of the boolean flags
        // would still compile but change the meaning.
        return new BLFeuerwehrParam(m_base, m_rate, m_fixedAmount, m_minAmount, m_maxAmount, m_minAge, m_maxAge, m_noTaxOnActiveService, m_oneTaxPerFamily, m_familyHalfTax, m_familyHalfMinimum, m_familyHalfMaximum, m_minimalChildAge);
    }

    /**
     * Gets the calculation base
     *
     * @return the base
     */
    public IBLFeuerwehrParam.FeuerwehrAbzugBasis getBasis()
    {
        return m_base;
    }

    /**
     * Gets the rate
     *
     * @return the rate
     */
    public double getSatz()
    {
        return m_rate;
    }

    /**
     * Gets the fixed amount
     *
     * @return the amount
     */
    public double getPauschalBetrag()
    {
        return m_fixedAmount;
    }

    /**
     * Gets the minimum amount
     *
     * @return the amount
     */
    public double getMinBetrag()
    {
        return m_minAmount;
    }

    /**
     * Gets the maximum amount
     *
     * @return the amount
     */
    public double getMaxBetrag()
    {
        return m_maxAmount;
    }

    /**
     * Gets the minimum age
     *
     * @return the age
     */
    public int getMinAlter()
    {
        return m_minAge;
    }

    /**
     * Gets the maximum age
     *
     * @return the age
     */
    public int getMaxAlter()
    {
        return m_maxAge;
    }

    /**
     * Are deductions per family
     *
     * @return <code>true</code> a total deduction per family, else <code>false</code>
     */
    public boolean isAbzugProFamilie()
    {
        // When true, the deduction is taken once per family rather than per person.
        return m_oneTaxPerFamily;
    }

    /**
     * The total deduction of the family is half a single deduction
     *
     * @return <code>true</code> a half deduction per family
     */
    public boolean isFamilieHalbAbzug()
    {
        // Together with isAbzugProFamilie, halves the family deduction.
        return m_familyHalfTax;
    }

    /**
     * The minimum amount of the family is half the minimum amount
     *
     * @return <code>true</code> the minimum is only half the amount
     */
    public boolean isFamilieHalbMinimum()
    {
        return m_familyHalfMinimum;
    }

    /**
     * The maximum amount of the family is half the maximum amount
     *
     * @return <code>true</code> the maximum is only half the amount
     */
    public boolean isFamilieHalbMaximum()
    {
        return m_familyHalfMaximum;
    }

    /**
     * The minimal childs age for half tax
     *
     * @return the minimum age
     */
    public int getMinKinderAlter()
    {
        return m_minimalChildAge;
    }
    
    /**
     * @return true if there is no deduction while in active service
     */
    public boolean isAktivedienstAbzugFrei()
    {
        // When true, no deduction is taken during active service.
        return m_noTaxOnActiveService;
    }
    
}
