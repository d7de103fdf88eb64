/*
 * Keeps two int counters keyed by PflegebeduerftigePersonenZaehlerTyp, one for Typ_1 and one for
 * Typ_Unlimitiert. Both start at 0 and accept any value, including negatives. Any other type reads
 * as 0 and is silently ignored on write.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IPflegebeduerftigePersonZaehlerHolder;
import com.beltavia.tax.components.interfaces.PflegebeduerftigePersonenZaehlerTyp;

public class PflegebeduerftigePersonZaehlerHolder implements IPflegebeduerftigePersonZaehlerHolder
{
    @Override
    public int getZaehlerFuerTyp(PflegebeduerftigePersonenZaehlerTyp counterType)
    {
        // Switching on a null enum throws NullPointerException before any case is matched.
        switch (counterType)
        {
            case Typ_1:
                return m_countForType1;
            case Typ_Unlimitiert:
                return m_countForTypeUnrestricted;
            default:
                return 0;
        }
    }

    /**
     * Set the value for given counter type
     *
     * @param counterType counter type
     * @param value       counter value
     */
    public void setZaehlerFuerTyp(PflegebeduerftigePersonenZaehlerTyp counterType,
                                  int value)
    {
        switch (counterType)
        {
            case Typ_1:
                m_countForType1 = value;
                break;
            case Typ_Unlimitiert:
                m_countForTypeUnrestricted = value;
                break;
            // Writes for other types are dropped, so a later read of that type still returns 0.
            default:
                break;
        }
    }

    private int m_countForTypeUnrestricted;
    private int m_countForType1;
}
