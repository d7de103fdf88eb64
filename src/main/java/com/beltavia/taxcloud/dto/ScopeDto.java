/*
 * Holds one scope id as a string, with only a getter and a setter.
 */
package com.beltavia.taxcloud.dto;

/**
 * One scope of an entity list (EntityArrayDto).
 */
public class ScopeDto {

	private String scopeId;

	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}
}
