/*
 * Data holder for an entity of type "list" that refers to several scopes, kept both as plain scope
 * id strings and as ScopeDto objects, on top of the fields inherited from EntityDto.
 */
package com.beltavia.taxcloud.dto;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class EntityArrayDto extends EntityDto {
	private List<String> scopeIds;
	private List<ScopeDto> scopes;

	public EntityArrayDto() {
		// Every new instance is tagged "list" through the inherited setter, so callers need not
		// set the type themselves.
		this.setType("list");
	}

	public List<String> getScopeIds() {
		return scopeIds;
	}

	public void setScopeIds(List<String> scopeIds) {
		this.scopeIds = scopeIds;
	}

	public List<ScopeDto> getScopes() {
		return scopes;
	}

	public void setScopes(List<ScopeDto> scopes) {
		this.scopes = scopes;
	}

	@Override
	public String toString() {
		// Only non-null fields are printed, and the ScopeDto list is not included, so with only
		// scope ids set the output is "EntityArrayDto [scopeIds=[a, b], ]".
		StringBuilder builder = new StringBuilder();
		builder.append("EntityArrayDto [");
		if (scopeIds != null)
			builder.append("scopeIds=").append(scopeIds).append(", ");
		if (getDomainPath() != null)
			builder.append("domainPath=").append(getDomainPath()).append(", ");
		if (getScopeId() != null)
			builder.append("scopeID=").append(getScopeId());
		builder.append("]");
		return builder.toString();
	}

}
