/*
 * Signals, with a fixed message, that the called method is not implemented here.
 */
package com.beltavia.core.domain.impl;

public class UnimplementedError extends IllegalAccessError {

	private static final long serialVersionUID = 3102866054862580576L;
	
	public UnimplementedError() {
		super("This method is not implemented for this class.");
	}

}
