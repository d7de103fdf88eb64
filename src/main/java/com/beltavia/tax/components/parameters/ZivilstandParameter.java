package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.Zivilstand;

/**
 * Class containing marital status of the user
 *
 */

public class ZivilstandParameter extends AbstractGenericParameter<Zivilstand>
{
    private final Zivilstand m_value;

    /**
     * Create a new ZivilstandParameter instance
     * 
     * @param status
     *            A non null marital status reference
     */
    public ZivilstandParameter(Zivilstand status)
    {
        super(Gp.Zivilstand, Gpt.Zivilstand);
        // The check can only run after super(), which Java requires first. Rejecting null here
        // means getValue() never returns null.
        if (status == null)
        {
            throw new IllegalArgumentException("Zivilstand Parameter should not be null");
        }
        m_value = status;
    }

    @Override
    public Zivilstand getValue()
    {
        return m_value;
    }

    @Override
    public ZivilstandParameter cloneParameter()
    {
        // Passes the same non-null status, so the clone cannot fail the null check.
        return new ZivilstandParameter(getValue());
    }
}
