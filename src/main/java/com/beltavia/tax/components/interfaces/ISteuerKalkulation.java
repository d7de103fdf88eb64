/*
 * The plain tax calculation: IGenericSteuerKalkulation fixed to ISteuerKalkulationTeil parts,
 * adding nothing.
 */
package com.beltavia.tax.components.interfaces;

public interface ISteuerKalkulation extends IGenericSteuerKalkulation<ISteuerKalkulationTeil> {
}
