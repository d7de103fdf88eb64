/*
 * Contract for components that expose their properties as one string.
 */
package com.beltavia.taxcloud.designer;

public interface RgCustomProperties {
	String getProperties();
}
