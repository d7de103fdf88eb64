package com.beltavia.core.bankdata;

import com.beltavia.core.iban.api.BankNameProvider;

/**
 * The locator must be set before the first lookup. Each instance keeps its own cache, so parsed
 * tables are not shared between instances.
 */
public class IbanLookup implements BankNameProvider {

    public void setLocator(ResourceLocator newLocator) {
        locator = newLocator;
    }

    private ResourceLocator locator;

    private BankDataCache cache = new BankDataCache();

    /**
     * Looks up the bank name in the given ISO 13616 (IBAN) string.
     * @param iban the IBAN to be checked.
     * @return The name of the bank associated with the IBAN, or null if no resource covers it.
     */
    public String lookup(String iban) {
        if (iban == null) {
            throw new IllegalArgumentException("IBAN must not be null");
        }
        if (locator == null) {
            throw new IllegalArgumentException("DataResourceProvider is not initialized");
        }
        // A null resource means no data source covers this IBAN, so the lookup answers null
        // instead of failing.
        DataResource resource = locator.findResource(iban);
        if (resource == null) {
            return null;
        }

        return cache.lookup(iban, resource);
    }
}
