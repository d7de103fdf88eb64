/*
 * Mutable holder of one domain property of an anchor: its id, its relative path and an optional
 * description. The copy constructor makes the copy's description independent of the source's.
 */
package com.beltavia.core.attachments2.dto;

/**
 * A domain value that belongs to an anchor or to each of its attachments: its id, its
 * domain path relative to the anchor, and an optional description.
 */
public class AnchorDomainProperty {

	private String id;

	private String domainPath;

	private AnchorDescriptionDto description;

	public AnchorDomainProperty() {

	}

	/**
	 * The description is copied too.
	 */
	public AnchorDomainProperty(AnchorDomainProperty source) {
		id = source.id;
		domainPath = source.domainPath;
		// The description is copied through AnchorDescriptionDto's copy constructor, so editing
		// the copy's params leaves the source alone; a null description stays null because the
		// field starts as null.
		if (source.description != null) {
			description = new AnchorDescriptionDto(source.description);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public AnchorDescriptionDto getDescription() {
		return description;
	}

	public void setDescription(AnchorDescriptionDto description) {
		this.description = description;
	}

}
