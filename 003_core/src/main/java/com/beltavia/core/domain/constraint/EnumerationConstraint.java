/*
 * Constraint over a set of allowed values: the enumeration data and the value list are fetched per
 * DomainContext, while the maximum length and the leniency setting take no context and so belong
 * to the constraint itself.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.domain.context.DomainContext;
import com.beltavia.core.domain.enumeration.EnumerationData;

import java.util.List;

public interface EnumerationConstraint extends DynamicConstraint {

    int getMaxLength();

    EnumerationData getEnumerationData(DomainContext context);

    List<?> getEnumerationValues(DomainContext context);

    boolean isEnumerationLenient();

}
