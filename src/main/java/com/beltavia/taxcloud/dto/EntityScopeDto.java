/*
 * Collects the entities, enum values, attachments and anchors that belong to one root scope id.
 * Every list starts empty, so callers can append at once. addEntity can skip an entity that
 * matches one already held, comparing its domain path and scope id.
 */
package com.beltavia.taxcloud.dto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EntityScopeDto {
	private String rootScopeId;
	/**
	 * Initialised eagerly so that addEntity and addEnumValue work on a new instance; a setter
	 * replaces the whole list, and later adds go to the replacement.
	 */
	private List<EntityDto> entities = new ArrayList<>();
	private List<EnumValueDto> enumValues = new ArrayList<>();
	private List<Attachment2Dto> attachments = new ArrayList<>();
	private List<AnchorInfoDto> anchors = new ArrayList<>();

	public String getRootScopeId() {
		return rootScopeId;
	}

	public void setRootScopeId(String rootScopeId) {
		this.rootScopeId = rootScopeId;
	}

	public void addEntity(EntityDto entity) {
		// Appends without a duplicate check, so the same entity can be held twice.
		addEntity(entity, false);
	}

	public void addEnumValue(EnumValueDto enumValue) {
		this.enumValues.add(enumValue);
	}

	/**
	 * Silently ignores a null entity. With checkIfExists set, it does a linear scan and drops the
	 * new entity if one already held has the same domain path and scope id.
	 */
	public void addEntity(EntityDto entity, boolean checkIfExists) {
		if (entity == null) {
			return;
		}

		if (checkIfExists) {
			for (EntityDto existing : getEntities()) {
				// StringUtils.equals is null-safe and treats two nulls as equal. So an entity with
				// path "a" and a null scope id matches an existing one with path "a" and a null
				// scope id, and it is not added.
				if (StringUtils.equals(existing.getDomainPath(), entity.getDomainPath())
						&& StringUtils.equals(existing.getScopeId(), entity.getScopeId())) {
					// do not add the same entity twice
					return;
				}
			}
		}
		getEntities().add(entity);
	}

	public List<EnumValueDto> getEnumValues() {
		return enumValues;
	}

	public void setEnumValues(List<EnumValueDto> enumValues) {
		this.enumValues = enumValues;
	}

	public List<EntityDto> getEntities() {
		return entities;
	}

	public void setEntities(List<EntityDto> entities) {
		this.entities = entities;
	}

	public List<AnchorInfoDto> getAnchors() {
		return anchors;
	}

	public void setAnchors(List<AnchorInfoDto> anchors) {
		this.anchors = anchors;
	}

	public List<Attachment2Dto> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment2Dto> attachments) {
		this.attachments = attachments;
	}
}
