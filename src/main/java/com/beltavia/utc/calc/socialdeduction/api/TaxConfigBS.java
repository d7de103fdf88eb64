/*
 * Adds nothing to TaxConfig; it only gives that configuration its own type.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigBS extends TaxConfig {
}
