/*
 * Canton BS values: its tax community id, state tax shares, a maximum profit tax rate and a
 * real-estate tax rate.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton BS.
 */
public interface IBSParameters
{
    int getBaselStadtVGemeindeId();

    double getStaatsEinkommessteuerTeil();

    double getStaatsVermoegenssteuerTeil();

    double getMaximalGewinnsteuerSatzOrdentliche();

    double getGrundstuecksteuerSatz();
}
