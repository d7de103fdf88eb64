/*
 * Contract for components with a settable search tag; RgPane and RgObjectList implement it.
 */
package com.beltavia.taxcloud.designer;

public interface IRgComponentWithSearch {
	String getSearchTag();

	void setSearchTag(String searchTag);
}
