/*
 * Returns a new SixResource for IBANs starting with CH in any case; every other IBAN, null
 * included, gets null.
 */
package com.beltavia.core.bankdata;

import org.apache.commons.lang.StringUtils;

public class ChResourceLocator implements ResourceLocator {

    @Override public DataResource findResource(String iban) {
        if (StringUtils.startsWithIgnoreCase(iban, "CH")) {
            return new SixResource();
        }
        return null;
    }
}
