/*
 * Mutable bean that holds only the anchor's identifier, which is null until set through its
 * setter.
 */
package com.beltavia.taxcloud.dto;

/**
 * Anchor of a view's scope (EntityScopeDto.getAnchors).
 */
public class AnchorInfoDto {

	private String anchorIdentifier;

	public String getAnchorIdentifier() {
		return anchorIdentifier;
	}

	public void setAnchorIdentifier(String anchorIdentifier) {
		this.anchorIdentifier = anchorIdentifier;
	}
}
