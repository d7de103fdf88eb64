/*
 * Subclasses DefaultExpressionStringType without adding members, so it inherits all its behavior
 * unchanged.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.DefaultExpressionStringType;

public class DefaultExpressionString extends DefaultExpressionStringType
{
}
