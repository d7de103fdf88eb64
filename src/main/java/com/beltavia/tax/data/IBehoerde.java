/*
 * Adds two address lines and a street to the name and postal code of IAddressable.
 */
package com.beltavia.tax.data;

/**
 * Tax authority with its postal address (e.g. the authority that grants extensions).
 */
public interface IBehoerde extends IAddressable
{
    String getAnschrift1();

    String getAnschrift2();

    String getStrasse();
}
