package com.beltavia.module.SZ.attachment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One entry of an attachment group as rendered in the XML list, filled from an Attachment. The
 * builder never sets complete, so it is written as "false".
 */
class Anchor {
	private static final Logger LOG = LoggerFactory.getLogger(Anchor.class);

	private String id;
	private String description;
	private String title;
	private boolean complete;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
