/*
 * Keeps five int counters keyed by UnterstuetzePersonZaehlerTyp: Typ_1, Typ_2, Typ_Bund, Typ_Staat
 * and Type_Unlimitiert. Each counter starts at 0 and accepts any value, including negatives. Reads
 * of any other type return 0, and writes to it are ignored.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IUnterstuetzePersonZaehlerHolder;
import com.beltavia.tax.components.interfaces.UnterstuetzePersonZaehlerTyp;

public class UnterstuetztePersonZaehlerHolder implements IUnterstuetzePersonZaehlerHolder
{
    @Override
    public int getZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp counterType)
    {
        // A null counter type throws NullPointerException at the switch. Typ_Bund maps to the
        // federal field and Typ_Staat to the state field.
        switch (counterType)
        {
            case Typ_1:
                return m_countForType1;
            case Typ_2:
                return m_countForType2;
            case Typ_Bund:
                return m_countForTypeFederal;
            case Typ_Staat:
                return m_countForTypeState;
            case Type_Unlimitiert:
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
    public void setZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp counterType,
                                  int value)
    {
        // Mirrors the getter's mapping, so a value written for a type is read back from the same
        // field.
        switch (counterType)
        {
            case Typ_1:
                m_countForType1 = value;
                break;
            case Typ_2:
                m_countForType2 = value;
                break;
            case Typ_Bund:
                m_countForTypeFederal = value;
                break;
            case Typ_Staat:
                m_countForTypeState = value;
                break;
            case Type_Unlimitiert:
                m_countForTypeUnrestricted = value;
                break;
            // Other types are dropped silently, so reading them afterwards still returns 0.
            default:
                break;
        }
    }

    private int m_countForTypeUnrestricted;
    private int m_countForType1;
    private int m_countForType2;
    private int m_countForTypeState;
    private int m_countForTypeFederal;
}
