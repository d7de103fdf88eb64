/*
 * Identifies one data item by an item id and a scope id. The no-argument constructor leaves both
 * null so they can be set later, and toString prints both values.
 */
package com.beltavia.taxcloud.dto;

public class DataIdDto {

	private String itemId;
	private String scopeId;

	public DataIdDto() {
	}

	public DataIdDto(String itemId, String scopeId) {
		this.itemId =itemId;
		this.scopeId=scopeId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}

	@Override
	public String toString() {
		return "DataIdDto [itemId=" + itemId + ", scopeId=" + scopeId + "]";
	}
}
