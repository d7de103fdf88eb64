package com.beltavia.jtax.pdf;

import com.beltavia.jtax.pdf.dedupe.ContentOperator;

/**
 * This interface provides methods to get operators.
 */
public interface OperatorProvider {
	
    /**
     * Gets the operators.
     */
	public ContentOperator[] getOperators();
}
