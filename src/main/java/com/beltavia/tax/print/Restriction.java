package com.beltavia.tax.print;

import com.beltavia.jtax.settings.BooleanSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Restriction {
    private static final Logger LOG = LoggerFactory.getLogger(Restriction.class.getName());
    private BooleanSetting[] values;
    private int id = -1;

    /**
     * Targets may contain null entries.
     */
    public Restriction(int id, BooleanSetting... targetValue) {
        this.id = id;
        values = targetValue;
    }

    /**
     * Null targets are skipped. With no targets, or none checked, this returns true and the
     * setting is hidden.
     */
    public boolean noneChecked() {
        for (BooleanSetting value : values) {
            if (value == null) {
                continue;
            }
            if (value.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public int getId() {
        return id;
    }

    /**
     * Checks, if one of the targets specified in this rule matches the given value
     * 
     * @param search
     *            the search name
     * @return true, if successful
     */
    public boolean matches(BooleanSetting search) {
        if (search == null) {
            return false;
        }
        // Null targets are skipped, so targets after them are still compared.
        for (BooleanSetting value : values) {
            if (value == null) {
                continue;
            }
            // Names are compared case-insensitively.
            if (value.getName().equalsIgnoreCase(search.getName())) {
                return true;
            }
        }
        return false;
    }
}
