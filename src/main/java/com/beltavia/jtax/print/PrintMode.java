package com.beltavia.jtax.print;

/**
 * Selects which print operation is run.
 */
public enum PrintMode {

    /** Enum value for print preview */
    PRINT_PREVIEW,
    
    /** Enum value for tax calculation preview */
    PRINT_TAX_CALCULATION_PREVIEW,

    /** Enum value for print operation */
    PRINT_ON_PAPER,
    
    /** Enum value for submission operation */
    SUBMISSION

}
