/*
 * A name and a postal code, both given as strings.
 */
package com.beltavia.tax.data;

/**
 * Something with a name and a postal code (communities, authorities).
 */
public interface IAddressable
{
    String getName();

    String getPlz();
}
