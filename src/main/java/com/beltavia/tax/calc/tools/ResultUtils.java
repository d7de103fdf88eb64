package com.beltavia.tax.calc.tools;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

import java.util.ArrayList;
import java.util.List;

/**
 * Various helpers for doing calculations on results.
 */
public final class ResultUtils
{
    /**
     * Private constructor to avoid instantiation of this class.
     * @throws InstantiationException always thrown
     */
    private ResultUtils() throws InstantiationException
    {
        // Throwing here means even reflective instantiation fails. All members are static.
        throw new InstantiationException("Attempt to instantiate static class ResultUtils");
    }

    /**
     * Summing up all the basis amounts
     * @param list the list to sum up
     * @return the sum of the basis amounts
     */
    public static double getTotalBasisBetrag(List<? extends ISteuerKalkulationTeil> list)
    {
        // An empty list gives 0.0. Parts are summed as they are, without rounding.
        double retval = 0.0;

        for(ISteuerKalkulationTeil teil : list)
        {
            retval += teil.getBasisBetrag();
        }

        return retval;
    }

    /**
     * Summing up all the steuer amounts
     * @param list the list
     * @return the sum of the steuer amounts
     */
    public static double getTotalSteuerBetrag(List<? extends ISteuerKalkulationTeil> list)
    {
        // An empty list gives 0.0. No rounding is applied, unlike AbzugKalkulation.getTotalBetrag.
        double retval = 0.0;

        for(ISteuerKalkulationTeil teil : list)
        {
            retval += teil.getSteuerBetrag();
        }

        return retval;
    }

    /**
     * Gets the calculation details
     * @param list the sub parts of the gemeindesteuer
     * @param id the calculation part id
     * @return a list containing the calculations part or an empty list if nothing was found
     */
    public static List<IGemeindesteuerKalkulationTeil> getKalkulationDetails(List<IGemeindesteuerKalkulationTeil> list, Cpid id)
    {
        // Returns a new list, never null. Every part with an equal id is kept, so duplicates all
        // appear.
        ArrayList<IGemeindesteuerKalkulationTeil> retval = new ArrayList<IGemeindesteuerKalkulationTeil>();

        for(IGemeindesteuerKalkulationTeil teil : list)
        {
            // Each part must return a non-null id.
            if (teil.getId().equals(id))
            {
                retval.add(teil);
            }
        }

        return retval;
    }
}
