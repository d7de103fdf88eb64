/*
 * Represents one part of a tax calculation: an ID, a base amount, a rate, a tax amount and an
 * optional tag object. The tax amount is stored exactly as given and is never derived from base
 * and rate. The ID is kept non-null: the default constructor uses Cpid.Undefined, and both the
 * full constructor and setId throw IllegalArgumentException on null.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

public class SteuerKalkulationTeil implements ISteuerKalkulationTeil
{
    public SteuerKalkulationTeil()
    {
        // Every amount starts at 0, the ID at Cpid.Undefined and the tag at null.
        m_basisBetrag = 0;
        m_satz = 0;
        m_steuerBetrag = 0;
        m_id = Cpid.Undefined;
        m_tag = null;
    }

    public SteuerKalkulationTeil(Cpid id, double basis, double satz,
                                 double steuer)
    {
        // Delegates with a null tag.
        this(id, basis, satz, steuer, null);
    }

    public SteuerKalkulationTeil(Cpid id, double basis, double satz,
                                 double steuer, Object tag)
    {
        if (id == null)
            throw new IllegalArgumentException("Calculation part Id should not be null");

        m_id = id;
        m_basisBetrag = basis;
        m_satz = satz;
        // No consistency is enforced between the values: base 1000, rate 0.05 and tax 40 are
        // stored as exactly those three numbers.
        m_steuerBetrag = steuer;
        m_tag = tag;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil#getBasisBetrag()
     */
    @Override
    public double getBasisBetrag()
    {
        return m_basisBetrag;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil#getSatz()
     */
    @Override
    public double getSatz()
    {
        return m_satz;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil#getSteuerBetrag
     * ()
     */
    @Override
    public double getSteuerBetrag()
    {
        return m_steuerBetrag;
    }

    public void setBasisBetrag(double betrag)
    {
        this.m_basisBetrag = betrag;
    }

    public void setSatz(double satz)
    {
        this.m_satz = satz;
    }

    public void setSteuerBetrag(double betrag)
    {
        // Because SteuerKalkulation sums on each call, changing this after the part was added
        // changes the next total.
        this.m_steuerBetrag = betrag;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil#getId()
    */
    @Override
    public Cpid getId()
    {
        return m_id;
    }

    public void setId(Cpid id)
    {
        // Keeping the ID non-null lets toString and SteuerKalkulation's ID filter call methods on
        // it directly.
        if (id == null)
            throw new IllegalArgumentException("Calculation part Id should not be null");
        this.m_id = id;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil#getTag()
     */
    @Override
    public Object getTag()
    {
        return m_tag;
    }

    public void setTag(Object tag)
    {
        // The tag may be any object or null; this class neither reads it nor prints it.
        this.m_tag = tag;
    }

    @Override
    public String toString()
    {
        // Produces, for example, "<id>: Basis=1000.0, satz=0.05, steuer=50.0", with the doubles
        // formatted by Java's default conversion.
        return m_id.toString() + ": Basis=" + m_basisBetrag + ", satz="
                + m_satz + ", steuer=" + m_steuerBetrag;
    }

    private double m_basisBetrag;
    private double m_satz;
    private double m_steuerBetrag;
    private Cpid m_id;
    private Object m_tag;
}
