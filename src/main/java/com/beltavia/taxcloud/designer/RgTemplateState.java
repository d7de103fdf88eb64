/*
 * Holds the settings of one template: a base domain path, an icon name, three flags asking for
 * attachment, anchor and submission data to be loaded, and a search tag. Each property is a plain
 * field with a getter and setter, and none of them is checked or derived. Strings stay null and
 * flags stay false until a caller sets them.
 */
package com.beltavia.taxcloud.designer;

public class RgTemplateState extends AbstractRgTemplate implements IRgComponentWithSearch {
	private String baseDomainPath;

	private String iconName;

	private boolean loadAttachmentsData;

	private boolean loadAnchorsData;

	private boolean loadSubmissionData;

	private String searchTag;

	public String getBaseDomainPath() {
		return baseDomainPath;
	}

	public void setBaseDomainPath(String baseDomainPath) {
		this.baseDomainPath = baseDomainPath;
	}

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public boolean isLoadAnchorsData() {
		return loadAnchorsData;
	}

	public void setLoadAnchorsData(boolean loadAnchorsData) {
		this.loadAnchorsData = loadAnchorsData;
	}

	public boolean isLoadAttachmentsData() {
		return loadAttachmentsData;
	}

	public void setLoadAttachmentsData(boolean loadAttachmentsData) {
		this.loadAttachmentsData = loadAttachmentsData;
	}
	

	public boolean isLoadSubmissionData() {
		return loadSubmissionData;
	}

	public void setLoadSubmissionData(boolean loadSubmissionData) {
		this.loadSubmissionData = loadSubmissionData;
	}

	/**
	 * The search tag accessors satisfy the search interface, so code that works through that
	 * interface reads and writes this same field.
	 */
	@Override
	public String getSearchTag() {
		return searchTag;
	}

	@Override
	public void setSearchTag(String searchTag) {
		this.searchTag = searchTag;		
	}
}
