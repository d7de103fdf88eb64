/*
 * Declares a class that adds no members and inherits everything from LimitExpressionStringType.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.LimitExpressionStringType;

public class LimitExpressionString extends LimitExpressionStringType
{

}
