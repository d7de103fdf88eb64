package com.beltavia.core.domain.constraints;

import com.beltavia.core.domain.dependency.IDependencySpaceProvider;

/**
 * Base interface for constraints.
 */

public interface IConstraints extends IDependencySpaceProvider {

	/**
	 * Signals if the constraints are dynamic by any aspect.
	 * 
	 * @return <b>true</b> if any aspect is dynamic
	 */
	public boolean hasDynamics();

}
