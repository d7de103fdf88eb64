/*
 * Grades the NE child deduction by birthdate into three bands whose borders are computed once from
 * the tax year in the constructor. Both borders are kept in fields, so
 * childDeductionAmountByBirthdate only compares the given date against them.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigNE;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - NE</b>
 */
public class TaxConfig_NE extends AbstractSocialConfig implements TaxConfigNE {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_NE.class);

    /**
     * Midnight at the start of December 31 of taxYear - 14 in the default time zone; birthdates on
     * or before it get 8000.
     */
    private final Date m_lowerDate;
    /**
     * The same moment in taxYear - 4; later birthdates get 6000.
     */
    private final Date m_upperDate;

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_NE(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.NE, ModuleType.NE, taxYear);
        m_lowerDate = new GregorianCalendar(taxYear - 14, Calendar.DECEMBER, 31).getTime();
        m_upperDate = new GregorianCalendar(taxYear - 4, Calendar.DECEMBER, 31).getTime();
    }

    @Override
    public BigDecimal childDeductionAmountByBirthdate(Date birthdate) {

        if (birthdate == null) {
            return null;
        }

        // The borders are inclusive. A date exactly at m_lowerDate falls in the 8000 band, but any
        // later time on that same day already counts as after it and gets 6500.
        if (birthdate.compareTo(m_lowerDate) <= 0) {
            return new BigDecimal(8000);
        } else if (birthdate.after(m_lowerDate) && birthdate.compareTo(m_upperDate) <= 0) {
            return new BigDecimal(6500);
        } else if (birthdate.after(m_upperDate)) {
            return new BigDecimal(6000);
        }
        return null;
    }
}
