/*
 * Three status constants, OK, WARNING and ERROR, with ordinals 0, 1 and 2 in that order.
 */
package com.beltavia.jtax.validation.result.status;

public enum ValidationStatus{
    OK,
    WARNING,
    ERROR
}
