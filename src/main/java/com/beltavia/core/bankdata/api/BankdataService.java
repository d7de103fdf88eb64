/*
 * Gives the name of the bank that an IBAN belongs to.
 */
package com.beltavia.core.bankdata.api;

public interface BankdataService {

    String getBankNameForIBAN(String IBAN);

}
