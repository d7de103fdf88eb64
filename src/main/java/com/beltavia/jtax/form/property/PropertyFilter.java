/*
 * A test that accepts or rejects a single BaseProperty.
 */
package com.beltavia.jtax.form.property;

public interface PropertyFilter {

	boolean accepts(BaseProperty bp);

}
