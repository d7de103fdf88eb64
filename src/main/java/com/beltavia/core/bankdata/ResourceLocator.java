package com.beltavia.core.bankdata;

/**
 * Returns null when no resource covers the IBAN, and lookups then answer null.
 */
public interface ResourceLocator {

    /**
     * Finds the right resource containing bank names based on the IBAN data.
     * @param iban the identification number of the bank account.
     * @return The resource holding the bank names.
     */
    DataResource findResource(String iban);
}
