/*
 * Moves user overrides of the taxable-from and taxable-to dates on each common repartition object
 * onto the purchase and sale date fields, then clears the old overrides.
 */
package com.beltavia.module.core.upgrade;

import com.beltavia.core.domain.api.IDocumentModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.IModelValueEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonDataModelUpgrader {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommonDataModelUpgrader.class);

    /**
     * Does nothing when the model has no /taxRepartition/commonRepObjects array. Each element's
     * from and to dates are checked separately, so an element may migrate one, both or neither.
     */
    public static void processCommonRepObjectsPurchaseSaleUpgrade(IDocumentModel model) {
        IModelArrayEntity commonRepObjects = model.getArrayEntity(model.createModelId("/taxRepartition/commonRepObjects"));
        if (commonRepObjects != null) {
            for (int i=0; i<commonRepObjects.getSize(); i++) {
                IModelValueEntity taxableFrom = commonRepObjects.getElementValueEntity(i, "taxableFrom");
                if (taxableFrom.hasOverride()) {
                    IModelValueEntity purchaseDateInTaxYear = commonRepObjects.getElementValueEntity(i, "purchaseDateInTaxYear");
                    // The target is marked overridden and given the old value before the source
                    // override is cleared, so the user's entered date survives on
                    // purchaseDateInTaxYear.
                    purchaseDateInTaxYear.updateOverrideState(true);
                    purchaseDateInTaxYear.updateValue(taxableFrom.getValue());
                    taxableFrom.updateOverrideState(false);
                }
                IModelValueEntity taxableTo = commonRepObjects.getElementValueEntity(i, "taxableTo");
                if (taxableTo.hasOverride()) {
                    IModelValueEntity saleDateInTaxYear = commonRepObjects.getElementValueEntity(i, "saleDateInTaxYear");
                    saleDateInTaxYear.updateOverrideState(true);
                    saleDateInTaxYear.updateValue(taxableTo.getValue());
                    taxableTo.updateOverrideState(false);
                }
            }
        }
    }

}
