package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IAbzugKalkulation;
import com.beltavia.tax.components.interfaces.IAbzugKalkulationTeil;
import com.beltavia.tax.components.tools.Round;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A calculation deduction result
 */
public class AbzugKalkulation implements IAbzugKalkulation
{
    /**
     * The list of deduction calculation results
     */
    private final ArrayList<IAbzugKalkulationTeil> m_details;

    /**
     * Constructor
     */
    public AbzugKalkulation()
    {
        m_details = new ArrayList<IAbzugKalkulationTeil>();
    }

    /**
     * Gets detailed information about the parts calculating this deduction
     *
     * @return the detailed information as immutable list
     */
    public List<IAbzugKalkulationTeil> getKalkulationsDetails()
    {
        // A read-only view, not a copy. Parts added later show up in it.
        return Collections.unmodifiableList(m_details);
    }

    /**
     * Gets the calculation details
     * @param id the calculation part id
     * @return a list containing the calculations part or an empty list if nothing was found
     */
    public List<IAbzugKalkulationTeil> getKalkulationDetails(Cpid id)
    {
        // Returns a new list, never null, with every matching part in insertion order.
        ArrayList<IAbzugKalkulationTeil> retval = new ArrayList<IAbzugKalkulationTeil>();

        for(IAbzugKalkulationTeil teil : m_details)
        {
            // getId() is never null for AbzugKalkulationTeil, since its constructors and setId
            // reject null.
            if (teil.getId().equals(id))
            {
                retval.add(teil);
            }
        }

        return retval;
    }

    /**
     * Gets the total deduction amount of this calculation
     *
     * @return the amount
     */
    public double getTotalBetrag()
    {
        double retval = 0.0;

        for(IAbzugKalkulationTeil part : m_details)
        {
            retval += part.getAbzugBetrag();
        }

        // Parts are summed unrounded and only the total is rounded to 2 decimals, so the result
        // can differ from summing rounded parts.
        return Round.roundToScale(retval, 2);
    }

    /**
     * Adds a given deduction part calculation result to this calculation result
     * @param part the part to add
     */
    public void addTeil(IAbzugKalkulationTeil part)
    {
        // Null parts are silently ignored.
        if (part != null)
        {
            m_details.add(part);
        }
    }

    /**
     * Adds all the given deduction parts to this result
     * @param teilen the parts to add
     */
    public void addAll(Collection<? extends IAbzugKalkulationTeil> teilen)
    {
        if(teilen != null)
        {
            // A null collection is ignored. The elements are added as they are.
            m_details.addAll(teilen);
        }
    }

    /**
     * Returns the content as a string
     * @return the content
     */
    @Override
    public String toString()
    {
        StringBuilder bld = new StringBuilder("Abzug Kalkulation Total=");
        // Prints the rounded total, the same value as getTotalBetrag().
        bld.append(getTotalBetrag());
        bld.append("\n");

        for(IAbzugKalkulationTeil teil : m_details)
        {
            bld.append(teil.toString());
            bld.append("\n");
        }

        return bld.toString();
    }
}
