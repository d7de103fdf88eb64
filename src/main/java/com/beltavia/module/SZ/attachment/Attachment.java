package com.beltavia.module.SZ.attachment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An attachment as supplied by an AttachmentSource. groupCode selects the group by the name of its
 * code, id becomes the anchor id, title orders the anchors, and description is rendered after HTML
 * cleanup. code is not read by the XML builder.
 */
public class Attachment {
	private static final Logger LOG = LoggerFactory.getLogger(Attachment.class);
	private String id;
	private String groupCode;
	private String code;
	private String title;
	private String description;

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
	 * @return the groupCode
	 */
	public String getGroupCode() {
		return groupCode;
	}

	/**
	 * @param groupCode the groupCode to set
	 */
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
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
}
