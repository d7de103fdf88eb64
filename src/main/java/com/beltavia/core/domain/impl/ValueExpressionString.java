/*
 * Extends ValueExpressionStringType without adding any fields or behaviour of its own.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.ValueExpressionStringType;

public class ValueExpressionString extends ValueExpressionStringType {
	
	

	
}
