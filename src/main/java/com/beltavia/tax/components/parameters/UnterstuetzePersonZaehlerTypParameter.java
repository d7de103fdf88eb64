/*
 * Holds a counting type for supported persons as a generic parameter whose id and type tag are
 * fixed. cloneParameter builds a new wrapper around the same value reference.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.UnterstuetzePersonZaehlerTyp;

public class UnterstuetzePersonZaehlerTypParameter extends AbstractGenericParameter<UnterstuetzePersonZaehlerTyp>
{
    private UnterstuetzePersonZaehlerTyp m_value;

    public UnterstuetzePersonZaehlerTypParameter(UnterstuetzePersonZaehlerTyp type)
    {
        super(Gp.UnterstuetzePersonenZaehlerTyp, Gpt.UnterstuetzePersonenZaehlerTyp);
        // There is no null check, so a null type is stored and returned as is.
        m_value = type;
    }

    @Override
    public UnterstuetzePersonZaehlerTyp getValue()
    {
        return m_value;
    }

    @Override
    public UnterstuetzePersonZaehlerTypParameter cloneParameter()
    {
        return new UnterstuetzePersonZaehlerTypParameter(getValue());
    }
}
