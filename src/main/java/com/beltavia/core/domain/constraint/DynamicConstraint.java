/*
 * Base for every constraint type; hasDynamics is a yes/no query, and the DependencySpace comes
 * from DependencyHolder.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.domain.propagation.DependencyHolder;

public interface DynamicConstraint extends DependencyHolder {

    boolean hasDynamics();
}
