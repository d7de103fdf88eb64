/*
 * Declares cloneObject() returning C; each interface here that extends it passes its own type as
 * C.
 */
package com.beltavia.tax.components.interfaces;

public interface IClonable<C> {
    C cloneObject();
}
