/*
 * Carries one anchor definition as plain values: id, modality, origin, path, sort expression,
 * extension flag, an optional description and three string-keyed maps. The copy constructor builds
 * an independent copy with fresh HashMaps. toString renders only the scalar fields and the
 * description.
 */
package com.beltavia.core.attachments2.dto;

import java.util.HashMap;
import java.util.Map;

public class AnchorDto {

	private String id;

	private String modalityType;

	private String origin;

	private String anchorPath;

	private String sortExpr;

	private boolean extention;

	private AnchorDescriptionDto description;

	/**
	 * The three maps start empty, so with the default constructor these getters return an empty
	 * map, not null, until a setter stores something else.
	 */
	private Map<String, AnchorDomainProperty> anchorDomainProperties = new HashMap<>();

	private Map<String, AnchorDomainProperty> attachmentDomainProperties = new HashMap<>();

	private Map<String, String> properties = new HashMap<>();

	public AnchorDto() {

	}

	/**
	 * Copies into this object's own HashMaps, so the copy is mutable even when the source holds
	 * the unmodifiable maps set by the unmarshaller. The description and each domain property are
	 * copied through their copy constructors, while property keys and values are shared strings.
	 */
	public AnchorDto(AnchorDto item) {
		id = item.id;
		modalityType = item.modalityType;
		origin = item.origin;
		anchorPath = item.anchorPath;
		sortExpr = item.sortExpr;
		extention = item.extention;
		if (item.description != null) {
			description = new AnchorDescriptionDto(item.description);
		}
		item.properties.forEach((key, value) -> properties.put(key, value));
		// A null domain-property map on the source is skipped, leaving the copy's map empty.
		if (item.anchorDomainProperties != null) {
			item.anchorDomainProperties.forEach((id, dto) -> anchorDomainProperties.put(id,
					new AnchorDomainProperty(dto)));
		}

		if (item.attachmentDomainProperties != null) {
			item.attachmentDomainProperties.forEach((id, dto) -> attachmentDomainProperties.put(id,
					new AnchorDomainProperty(dto)));
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModalityType() {
		return modalityType;
	}

	public void setModalityType(String modalityType) {
		this.modalityType = modalityType;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getAnchorPath() {
		return anchorPath;
	}

	public void setAnchorPath(String anchorPath) {
		this.anchorPath = anchorPath;
	}

	public String getSortExpr() {
		return sortExpr;
	}

	public void setSortExpr(String sort) {
		this.sortExpr = sort;
	}

	public AnchorDescriptionDto getDescription() {
		return description;
	}

	public void setDescription(AnchorDescriptionDto description) {
		this.description = description;
	}

	public boolean isExtention() {
		return extention;
	}

	public void setExtention(boolean extention) {
		this.extention = extention;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Stores the caller's map as is, so a map set by the unmarshaller stays unmodifiable when read
	 * back through the getter.
	 */
	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	public Map<String, AnchorDomainProperty> getAnchorDomainProperties() {
		return anchorDomainProperties;
	}

	public void setAnchorDomainProperties(Map<String, AnchorDomainProperty> anchorDomainProperties) {
		this.anchorDomainProperties = anchorDomainProperties;
	}

	public Map<String, AnchorDomainProperty> getAttachmentDomainProperties() {
		return attachmentDomainProperties;
	}

	public void setAttachmentDomainProperties(Map<String, AnchorDomainProperty> attachmentDomainProperties) {
		this.attachmentDomainProperties = attachmentDomainProperties;
	}

	@Override
	public String toString() {
		// Null id, modality, origin and path are left out, while sort and extension are always
		// written; the three maps are never included. Example: id a, everything else null and
		// extension false gives AnchorDto [id=a, sort=null, extention=false, ].
		StringBuilder builder = new StringBuilder();
		builder.append("AnchorDto [");
		if (id != null) {
			builder.append("id=");
			builder.append(id);
			builder.append(", ");
		}
		if (modalityType != null) {
			builder.append("modalityType=");
			builder.append(modalityType);
			builder.append(", ");
		}
		if (origin != null) {
			builder.append("origin=");
			builder.append(origin);
			builder.append(", ");
		}
		if (anchorPath != null) {
			builder.append("anchorPath=");
			builder.append(anchorPath);
			builder.append(", ");
		}

		builder.append("sort=");
		builder.append(sortExpr);
		builder.append(", extention=");
		builder.append(extention);
		builder.append(", ");

		if (description != null) {
			builder.append("description=");
			builder.append(description);

		}
		builder.append("]");
		return builder.toString();
	}

}
