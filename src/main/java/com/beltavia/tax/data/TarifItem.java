/*
 * Holds one tariff table row that does not change after construction: a base amount, the tax at
 * that base, and the percentage for the part above it.
 */
package com.beltavia.tax.data;

/**
 * One row of a tariff table: from a base amount on, the tax amount at that base and the percentage
 * for the part above it.
 */
public final class TarifItem
{
    private final double m_basisBetrag;
    private final double m_prozent;
    private final double m_steuerBetrag;

    /**
     * The percentage and the tax amount are both doubles, so passing them in the wrong order
     * compiles without error and silently swaps them.
     */
    public TarifItem(double basisBetrag, double prozent, double steuerBetrag)
    {
        m_basisBetrag = basisBetrag;
        m_prozent = prozent;
        m_steuerBetrag = steuerBetrag;
    }

    public double getBasisBetrag()
    {
        return m_basisBetrag;
    }

    public double getProzent()
    {
        return m_prozent;
    }

    public double getSteuerBetrag()
    {
        return m_steuerBetrag;
    }

    @Override
    public String toString()
    {
        // Prints, for example, base=10000.0, Percent=2.5, tax=150.0, because the doubles are
        // concatenated with their default formatting.
        return "base=" + m_basisBetrag + ", Percent=" + m_prozent + ", tax=" + m_steuerBetrag;
    }
}
