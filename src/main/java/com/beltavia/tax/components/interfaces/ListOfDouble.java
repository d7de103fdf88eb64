/*
 * A named List of Double type with no methods of its own.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

public interface ListOfDouble extends List<Double> {
}
