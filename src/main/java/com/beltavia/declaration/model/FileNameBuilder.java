/*
 * Builds a dash-separated name from a number, the subclass's code and a year, with "1" used when
 * no year is given.
 */
package com.beltavia.declaration.model;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileNameBuilder {

    private static final Logger log = LoggerFactory.getLogger(FileNameBuilder.class);

    /**
     * Number "12", code "AB" and year "2023" give "12-AB-2023"; a blank or null year gives
     * "12-AB-1".
     */
    public String buildName(String number, String year) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(number);
        buffer.append("-").append(getCode());
        buffer.append("-");
        if (TextUtils.isNotBlank(year)) {
            buffer.append(year);
        } else {
            buffer.append("1");
        }
        return buffer.toString();
    }

    protected abstract String getCode();
}
