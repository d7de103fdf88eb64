/*
 * Declares a school community: an id and a Steuerfuss per SteuerfussTyp, with IAddressable data.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;

import java.io.Serializable;

/**
 * Schulgemeinde.
 */
public interface ISGemeinde extends IAddressable, Serializable
{
    int getId();

    double getSteuerfuss(SteuerfussTyp fussType);
}
