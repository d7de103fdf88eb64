/*
 * Mutable query filter with an origin, an anchor id and two independent flags for active and
 * inactive instances.
 */
package com.beltavia.core.attachments2.dto;

/**
 * Selects the anchor instances a query returns. Empty origin and anchor id match every anchor;
 * by default only active instances are fetched.
 */
public class AnchorFilter {

	private String origin;

	private String anchorId;

	/**
	 * The flags are stored separately, and nothing here stops both from being false or both true.
	 */
	private boolean fetchActive = true;

	private boolean fetchInactive = false;

	public AnchorFilter() {

	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public boolean isFetchActive() {
		return fetchActive;
	}

	public void setFetchActive(boolean fetchActive) {
		this.fetchActive = fetchActive;
	}

	public boolean isFetchInactive() {
		return fetchInactive;
	}

	public void setFetchInactive(boolean fetchInactive) {
		this.fetchInactive = fetchInactive;
	}

}
