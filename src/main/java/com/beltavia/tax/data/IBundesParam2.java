package com.beltavia.tax.data;

import java.math.BigDecimal;

/**
 * Erweiterung von {@link IBundesParam}.
 * 
 *
 */
public interface IBundesParam2 extends IBundesParam
{
    /**
     * Den Eigenkapitalsteuersats für den übergebenen Wert von der
     * Eigenkapitalsteuersatz Tabelle.
     * <p>
     * 
     * @param value
     * @return BigDecimal
     */
    BigDecimal getEigenkapitalzinssatzfForYear(Number value);
}
