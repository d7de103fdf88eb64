/*
 * Resolves an IBAN to a bank name. The injected provider picks the data resource for the IBAN, and
 * the cache parses that resource and looks the name up.
 */
package com.beltavia.core.bankdata.impl;

import com.beltavia.core.bankdata.api.BankdataService;

/**
 * BankdataService is to get the bank name from an IBAN
 */
public class BankdataServiceImpl implements BankdataService {

    /**
     * Must be set through its setter before the first lookup, or getBankNameForIBAN throws
     * IllegalArgumentException.
     */
    private DataResourceProvider dataResourceProvider;
    public void setDataResourceProvider(DataResourceProvider dataResourceProvider) { this.dataResourceProvider = dataResourceProvider; }

    private BankNameForIBANCache bankNameCache;

    public BankdataServiceImpl() {
        bankNameCache = new BankNameForIBANCache();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getBankNameForIBAN(String IBAN) {

        if (IBAN == null) {
            throw new IllegalArgumentException("IBAN must not be null");
        }

        if (dataResourceProvider == null) {
            throw new IllegalArgumentException("DataResourceProvider is not initialized");
        }

        DataResource res = dataResourceProvider.getDataResourceForIBAN(IBAN);
        if (res == null) {
            // An IBAN that no resource covers gives null rather than an error.
            return null;
        }

        return bankNameCache.getBankNameForIBAN(IBAN, res);
    }


}
