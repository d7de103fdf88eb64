/*
 * Mutable state of one domain value as a query reports it: its identity (id, scope, path, entity
 * type), its current value, flags and input limits. Nothing is validated or derived here, and all
 * fields start as null or false.
 */
package com.beltavia.core.attachments2.dto;

import com.beltavia.core.datamodel.IScopeId;
import java.util.List;

/**
 * The state of one domain value of an anchor instance or attachment.
 */
public class AnchorField {

	private String id;

	private IScopeId scopeId;

	private String domainPath;

	private String entityType;

	/**
	 * Held as a plain Object, so its runtime type depends on the entity type; readers must check
	 * or cast it themselves.
	 */
	private Object value;

	/**
	 * The four flags are stored independently; this class ties none of them to another or to the
	 * value.
	 */
	private boolean enabled;

	private boolean active;

	private boolean calculated;

	private boolean overriden;

	/**
	 * Boxed, so null can be told apart from an explicit limit such as 0.
	 */
	private Integer maxLength;

	/**
	 * Starts as null, unlike the lists of the other DTOs here, which start empty; the setter keeps
	 * the caller's list without copying it.
	 */
	private List<String> enumeration;

	private String descriptionKey;

	public AnchorField() {

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public IScopeId getScopeId() {
		return scopeId;
	}

	public void setScopeId(IScopeId scopeId) {
		this.scopeId = scopeId;
	}

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isCalculated() {
		return calculated;
	}

	public void setCalculated(boolean calculated) {
		this.calculated = calculated;
	}

	public boolean isOverriden() {
		return overriden;
	}

	public void setOverriden(boolean overriden) {
		this.overriden = overriden;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public List<String> getEnumeration() {
		return enumeration;
	}

	public void setEnumeration(List<String> enumeration) {
		this.enumeration = enumeration;
	}

	public String getDescriptionKey() {
		return descriptionKey;
	}

	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
	}

}
