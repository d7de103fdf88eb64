/*
 * Contract for components that name a resource enum by its id.
 */
package com.beltavia.taxcloud.designer;

public interface RgEnumBased {
	String getResourceEnumId();
}
