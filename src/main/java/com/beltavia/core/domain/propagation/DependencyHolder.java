/*
 * Exposes a DependencySpace; every constraint inherits this through DynamicConstraint.
 */
package com.beltavia.core.domain.propagation;

public interface DependencyHolder {

    DependencySpace getDependencySpace();
}
