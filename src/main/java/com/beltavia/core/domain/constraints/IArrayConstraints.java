package com.beltavia.core.domain.constraints;

/**
 * Global array constraints for elements.
 */

public interface IArrayConstraints extends IConstraints {

	/**
	 * Gets the minimum size of the array.
	 * 
	 * @return the minimum size of the array.
	 */
	public Integer getMinimumSize();

}
