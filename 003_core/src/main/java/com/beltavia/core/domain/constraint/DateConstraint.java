/*
 * Date rule whose fixed year and minimum and maximum dates are each obtained through the
 * DomainContext passed on every call.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.domain.context.DomainContext;

import java.util.Date;

public interface DateConstraint extends DynamicConstraint {

    Integer getFixedYear(DomainContext context);

    Date getMinimumValue(DomainContext context);

    Date getMaximumValue(DomainContext context);
}
