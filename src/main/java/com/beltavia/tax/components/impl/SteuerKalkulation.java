/*
 * Collects tax calculation parts in insertion order. It offers a read-only view of all parts, a
 * filtered copy for one Cpid, and a total tax amount. The total is recomputed by summing the parts
 * on every call, so changes made to a part after adding it show up in the next total.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.tools.Round;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SteuerKalkulation implements ISteuerKalkulation
{
    public SteuerKalkulation()
    {
        m_details = new ArrayList<ISteuerKalkulationTeil>();
    }

    /*
         * (non-Javadoc)
         *
         * @see com.beltavia.tax.components.interfaces.ISteuerKalkulation#getKalkulationsDetails
         * ()
         */
    @Override
    public List<ISteuerKalkulationTeil> getKalkulationsDetails()
    {
        // Read-only view backed by the live list: it reflects later additions, and any attempt to
        // modify it throws UnsupportedOperationException.
        return Collections.unmodifiableList(m_details);
    }

    /*
         * (non-Javadoc)
         *
         * @see com.beltavia.tax.components.interfaces.ISteuerKalkulation#getKalkulationDetails
         * (com.beltavia.tax.components.interfaces.Cpid)
         */
    @Override
    public List<ISteuerKalkulationTeil> getKalkulationDetails(Cpid id)
    {
        // Returns a new list that the caller may change freely; it is empty when no part has a
        // matching ID.
        ArrayList<ISteuerKalkulationTeil> retval = new ArrayList<ISteuerKalkulationTeil>();

        for (ISteuerKalkulationTeil teil : m_details)
            if (teil.getId().equals(id))
                retval.add(teil);

        return retval;
    }

    /*
         * (non-Javadoc)
         *
         * @see com.beltavia.tax.components.interfaces.ISteuerKalkulation#getTotalSteuerBetrag
         * ()
         */
    @Override
    public double getTotalSteuerBetrag()
    {
        // Sums the unrounded part amounts and rounds once, to two decimals, via
        // Round.roundToScale. An empty calculation gives the rounded value of 0.
        double retval = 0;
        for (ISteuerKalkulationTeil part : m_details)
            retval += part.getSteuerBetrag();

        return Round.roundToScale(retval, 2);
    }

    public void addTeil(ISteuerKalkulationTeil part)
    {
        // A null part is ignored silently. The same part may be added twice and is then counted
        // twice in the total.
        if (part != null)
            m_details.add(part);
    }

    public void addAll(Collection<? extends ISteuerKalkulationTeil> teilen)
    {
        // A null collection is ignored, but null elements inside a collection are not filtered
        // out.
        if (teilen != null)
            m_details.addAll(teilen);
    }

    @Override
    public String toString()
    {
        // The total comes first, followed by one line per part in insertion order.
        StringBuilder bld = new StringBuilder("Steuer Kalkulation Total=");
        bld.append(getTotalSteuerBetrag());
        bld.append("\n");
        for (ISteuerKalkulationTeil teil : m_details)
        {
            bld.append(teil.toString());
            bld.append("\n");
        }

        return bld.toString();
    }

    private final ArrayList<ISteuerKalkulationTeil> m_details;
}
