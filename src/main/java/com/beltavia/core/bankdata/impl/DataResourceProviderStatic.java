/*
 * Serves the static resource for IBANs starting with CH in any letter case, and null for every
 * other IBAN, including null.
 */
package com.beltavia.core.bankdata.impl;

import org.apache.commons.lang.StringUtils;

public class DataResourceProviderStatic implements DataResourceProvider {

    @Override
    public DataResource getDataResourceForIBAN(String IBAN) {

        if (StringUtils.startsWithIgnoreCase(IBAN, "CH")) {
            return new SixDataResourceStatic();
        }

        return null;
    }
}
