/*
 * Declares a church community: an id, its confession and a Steuerfuss per SteuerfussTyp, with the
 * name and address data of IAddressable.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;

import java.io.Serializable;

/**
 * Kirchgemeinde of one confession.
 */
public interface IKGemeinde extends IAddressable, Serializable
{
    int getId();

    Konfession getKonfession();

    double getSteuerfuss(SteuerfussTyp fussType);
}
