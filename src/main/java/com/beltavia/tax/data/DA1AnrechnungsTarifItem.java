package com.beltavia.tax.data;

/**
 * Ein solche Objekt gibt den entsprechende Betrag und Prozentwert in der
 * DA1-Anrechnungstarif an. Gibt es etwas wie "Nur Staatsteuer = true", dann
 * soll nur der Staatsteuer davon besteuert werden.
 * 
 *
 */
public final class DA1AnrechnungsTarifItem
{
    /**
     * Class and fields are final, so an item never changes once built.
     */
    private final double m_betrag;
    private final double m_percent;
    private final boolean m_nurStaatsteuer;

    public DA1AnrechnungsTarifItem(double betrag, double percent, boolean nurStaatsteuer)
    {
        m_betrag = betrag;
        m_percent = percent;
        m_nurStaatsteuer = nurStaatsteuer;
    }

    public double getBetrag()
    {
        return m_betrag;
    }

    public double getProzent()
    {
        return m_percent;
    }

    public boolean isNurStaatsteuer()
    {
        return m_nurStaatsteuer;
    }

    @Override
    public String toString()
    {
        // Labels differ from the getter names: "base" is getBetrag() and "Staatsteuer" is
        // isNurStaatsteuer().
        return "base=" + m_betrag + ", Percent=" + m_percent + ", Staatsteuer=" + m_nurStaatsteuer;
    }
}
