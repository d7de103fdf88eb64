/*
 * Numeric rule whose digit limit takes no context, while the BigDecimal minimum and maximum are
 * obtained per DomainContext on each call.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.domain.context.DomainContext;

import java.math.BigDecimal;

public interface NumericConstraint extends DynamicConstraint {

    int getMaximumDigits();

    BigDecimal getMaximumValue(DomainContext context);

    BigDecimal getMinimumValue(DomainContext context);

}
