/*
 * Chooses the data resource for an IBAN; callers treat null as no resource.
 */
package com.beltavia.core.bankdata.impl;

public interface DataResourceProvider {

    DataResource getDataResourceForIBAN(String IBAN);

}
