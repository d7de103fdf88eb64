/*
 * Constraint carrying only a minimum size, boxed as Integer and, unlike its sibling constraints,
 * read without any context.
 */
package com.beltavia.core.domain.constraint;

public interface SizeConstraint extends DynamicConstraint {

    Integer getMinimumSize();

}
