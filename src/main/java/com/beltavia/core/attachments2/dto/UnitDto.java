/*
 * Mutable definition of one processing unit: an id, an extention flag, the two alternative
 * attachment sources, and a string property map. Nothing here enforces that only one of anchorRef
 * and anchorLinkPath is set, so readers decide which one wins.
 */
package com.beltavia.core.attachments2.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * One unit of a processing profile. It takes its attachments either from an anchor (anchorRef)
 * or from the refs an expression yields (anchorLinkPath).
 */
public class UnitDto {

	private String id;

	/**
	 * A plain boolean stored with no check; this class gives it no meaning of its own.
	 */
	private boolean extention;

	private String anchorRef;

	private String anchorLinkPath;

	/**
	 * Starts as an empty HashMap; setProperties may replace it with null, which the copy
	 * constructor cannot handle.
	 */
	private Map<String, String> properties = new HashMap<>();

	public UnitDto() {

	}

	/**
	 * The properties are copied into a fresh modifiable map.
	 */
	public UnitDto(UnitDto source) {
		id = source.id;
		extention = source.extention;
		anchorRef = source.anchorRef;
		anchorLinkPath = source.anchorLinkPath;
		// Entries are copied one by one into this instance's own map, so later changes to either
		// map stay separate; a null source map throws NullPointerException.
		source.properties.forEach((key, value) -> properties.put(key, value));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isExtention() {
		return extention;
	}

	public void setExtention(boolean extention) {
		this.extention = extention;
	}

	public String getAnchorRef() {
		return anchorRef;
	}

	public void setAnchorRef(String anchorRef) {
		this.anchorRef = anchorRef;
	}

	public String getAnchorLinkPath() {
		return anchorLinkPath;
	}

	public void setAnchorLinkPath(String anchorLinkPath) {
		this.anchorLinkPath = anchorLinkPath;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

}
