package com.beltavia.tax.data;

import java.math.BigDecimal;

/**
 * Werte eines Moduls, die unter einem Schluessel (enum) abgelegt sind, z.B.
 * {@linkplain com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP}.
 */
public interface IConfiguration
{
    /**
     * Betrag zum Schluessel; null, wenn keiner abgelegt ist.
     */
    BigDecimal get(Enum<?> key);

    /**
     * Wert zum Schluessel im verlangten Typ; null, wenn keiner abgelegt ist.
     */
    <T> T get(Enum<?> key, Class<T> type);
}
