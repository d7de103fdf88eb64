/*
 * Supplies the names used to validate a print state.
 */
package com.beltavia.jtax.print.data;

import java.util.List;

public interface NameListProvider {

	public List<String> getNames(String element);
}
