/*
 * Defines an unchecked error, always carrying one fixed message, for methods a class does not
 * support.
 */
package com.beltavia.core.domain.impl;

public class UnimplementedMethodError extends IllegalAccessError {
    
	private static final long serialVersionUID = 3102866054862580576L;

	public UnimplementedMethodError() {
        super("This method is not implemented for this class.");
    }

}
