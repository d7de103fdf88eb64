/*
 * One enumeration entry: a key plus an array of arguments.
 */
package com.beltavia.core.domain.enumeration;

public interface EnumerationEntry {

	Object getKey();

	Object[] getArguments();

}
