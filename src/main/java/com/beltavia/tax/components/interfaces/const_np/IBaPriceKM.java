/*
 * Per-kilometre prices: one motorcycle price, plus car prices by index, each paired with the
 * distance at the same index.
 */
package com.beltavia.tax.components.interfaces.const_np;

/**
 * Kilometerpreise fuer Fahrten mit dem privaten Fahrzeug: je Stufe eine Distanz bis zu der der
 * Autopreis gilt.
 */
public interface IBaPriceKM
{
    double getPriceMoto();

    double[] getAutoPrices();

    double getDistance(int index);

    double getPriceAuto(int index);
}
