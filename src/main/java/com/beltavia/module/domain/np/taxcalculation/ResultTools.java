/*
 * Extracts tax amounts as Double from an IMethodResult of a tax calculation, returning null where
 * no amount is available.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGenericSteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

import java.util.List;

public class ResultTools {

    /**
     * Gives null when the calculation did not succeed, otherwise its total tax amount.
     */
    public static Double getTotalTaxAmount(
            IMethodResult<? extends IGenericSteuerKalkulation> result) {
        if (result.isSucceeded())
            return new Double(result.getResult().getTotalSteuerBetrag());

        return null;
    }

    /**
     * Sums getSteuerBetrag over the calculation parts for cpid and returns null when there are
     * none. Unlike getTotalTaxAmount, the success flag is not checked here.
     */
    public static Double getTaxAmount(
            IMethodResult<? extends IGenericSteuerKalkulation> result, Cpid cpid) {
        List<ISteuerKalkulationTeil> listParts = result.getResult().getKalkulationDetails(cpid);

        if (listParts != null && listParts.size() > 0) {
            double amount = 0.0;
            for (ISteuerKalkulationTeil part : listParts) {
                amount += part.getSteuerBetrag();
            }
            return new Double(amount);
        } else
            return null;
    }
}
