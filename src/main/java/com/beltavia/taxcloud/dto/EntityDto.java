/*
 * Mutable bean of three independent strings (a type tag, a domain path and a scope id), set and
 * read through accessors with no checks or defaults.
 */
package com.beltavia.taxcloud.dto;

/**
 * One entity of a view (EntityScopeDto): its type (e.g. "list" for EntityArrayDto), domain path and scope id.
 */
public class EntityDto {

	private String type;
	private String domainPath;
	private String scopeId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}
}
