/*
 * Supplies an identification string and the scope-holding ArrayEntity for parsing.
 */
package com.beltavia.core.domain.expression.parser;

import com.beltavia.core.domain.expression.ArrayEntity;

public interface ParseContext {

	String getIdentification();

	ArrayEntity getScopeHolder();
}
