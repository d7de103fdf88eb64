/*
 * Reports readiness from a model reached through the supplier's controller. It is ready when the
 * primary flag is checked, or when the secondary flag is checked and the year of the model's date
 * is at most maxAge. A null supplier, or a controller that is not an ExtendedAppController, gives
 * false. The three checks are final helpers that each reach the model through
 * getComponentFactory().getModel(), and only matchesPolicy can be overridden.
 */
package com.beltavia.module.tax.form;

import com.beltavia.jtax.registry.Readiness;
import com.beltavia.jtax.registry.Supplier;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.util2.DateUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Readiness check based on two flags of the current model and a year limit.
 */

public class EligibilityRule implements Readiness {
   
    private static final Logger logger = LoggerFactory.getLogger(EligibilityRule.class);

    private int maxAge;
    private Supplier source;

    public EligibilityRule(int maxAge, Supplier source) {
        this.maxAge = maxAge;
        this.source = source;
    }

    @Override
    public boolean isReady() {
        if (this.source == null) {
            return false;
        }

        AppController policy = this.source.getAddress();
        if (policy instanceof ExtendedAppController) {
            return matchesPolicy((ExtendedAppController)policy);
        }

        return false;
    }

    protected boolean matchesPolicy(ExtendedAppController policy) {

        // All three values are computed before deciding, so the date is read even when the primary
        // flag alone settles the result.
        boolean withinAge = isWithinAge(policy);
        boolean primaryFlag = hasPrimaryFlag(policy);
        boolean secondaryFlag = hasSecondaryFlag(policy);
        
        if (primaryFlag) {
            return true;
        }

        if (withinAge && secondaryFlag) {
            return true;
        }

        return false;
    }

    protected final boolean hasSecondaryFlag(ExtendedAppController policy) {
        BooleanSetting flag = policy.getComponentFactory().getModel().getSecondaryFlag();
        // A missing flag counts as unchecked, the same as in hasPrimaryFlag.
        if (flag != null) {
            return flag.isChecked();
        }

        return false;
    }

    protected final boolean hasPrimaryFlag(ExtendedAppController policy) {
        BooleanSetting flag = policy.getComponentFactory().getModel().getPrimaryFlag();
        if (flag != null) {
            return flag.isChecked();
        }

        return false;
    }

    protected final boolean isWithinAge(ExtendedAppController policy) {
        int year = extractYear(policy.getComponentFactory().getModel().getDateSetting());
        // year < maxAge+1 is the same as year <= maxAge: with maxAge 2000, the year 2000 passes
        // and 2001 fails. The limit is compared with a calendar year taken from the date, not with
        // an age in years.
        return year < maxAge+1;
    }

    protected final int extractYear(DateSetting dateSetting) {
        return DateUtils.getFieldValue(dateSetting.getDate(), DateUtils.DateUnit.YEAR).intValue();
    }

}
