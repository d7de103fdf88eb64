/*
 * Exposes the dependency space through which an object notifies its dependents.
 */
package com.beltavia.core.domain.dependency;

public interface IDependencySpaceProvider {
	public IDependencySpace getDependencySpace();
}
