/*
 * Declares a class that adds no members and inherits everything from StateExpressionStringType.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.StateExpressionStringType;

public class StateExpressionString extends StateExpressionStringType
{
}
