package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Tarif;

/**
 * Source of tariffs; IModuleData extends it, so each canton's data supplies its tariffs.
 */
public interface ITarifProvider
{
    /**
     * @param tarif The tariff wanted.
     * @return The tariff, or null when the provider has none of that kind.
     */
    ITarif getTarif(Tarif tarif);
}
