/*
 * Container whose children are text labels read by position: the first child is the primary text
 * and every later child is a secondary text. setTexts replaces the whole list, and getPrimaryText
 * and getSecondaryTexts read it back, casting each child to RgLabel. The class also holds header,
 * description and empty-description labels, several display flags, and a search tag exposed
 * through IRgComponentWithSearch.
 */
package com.beltavia.taxcloud.designer;

import java.util.ArrayList;
import java.util.List;

public class RgObjectList extends RgContainer implements IRgComponentWithSearch {
	private RgLabel header;
	private RgLabel description;
	private RgLabel emptyDescription;
	private boolean showButtons;
	private String detailStateTemplateId;
	private String iconName;
	private String addButtonLabel;
	private String groupName;
	private boolean noMarginTop;
	private boolean canMoveItems;
	private String searchTag;

	public RgLabel getHeader() {
		return header;
	}

	public void setHeader(RgLabel header) {
		this.header = header;
	}

	public RgLabel getDescription() {
		return description;
	}

	public void setDescription(RgLabel description) {
		this.description = description;
	}

	public RgLabel getEmptyDescription() {
		return emptyDescription;
	}

	public void setEmptyDescription(RgLabel emptyDescription) {
		this.emptyDescription = emptyDescription;
	}

	public boolean isShowButtons() {
		return showButtons;
	}

	public void setShowButtons(boolean showButtons) {
		this.showButtons = showButtons;
	}

	public String getDetailStateTemplateId() {
		return detailStateTemplateId;
	}

	public void setDetailStateTemplateId(String detailStateTemplateId) {
		this.detailStateTemplateId = detailStateTemplateId;
	}

	/**
	 * Clears all children first, then adds the primary and each secondary through addChild, so a
	 * label passed twice is kept only once. A null primary is still added as child 0.
	 */
	public void setTexts(RgLabel primary, RgLabel... secondaries) {
		getChildren().clear();
		addChild(primary);
		for (RgComponent secondary : secondaries) {
			addChild(secondary);
		}
	}

	public RgLabel getPrimaryText() {
		// Returns null when there are no children; otherwise it casts child 0, so a non-label
		// child added through addChild or setChildren throws ClassCastException.
		if (getChildren().size() > 0) {
			return (RgLabel) getChildren().get(0);
		}
		return null;
	}

	public List<RgLabel> getSecondaryTexts() {
		List<RgLabel> secondaryTexts = new ArrayList<>();
		// Starts at index 1 to skip the primary; for example, children [p, a, b] give [a, b], and
		// one or zero children give an empty list.
		for (int i = 1; i < getChildren().size(); i++) {
			secondaryTexts.add((RgLabel) getChildren().get(i));
		}
		return secondaryTexts;

	}

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public String getAddButtonLabel() {
		return addButtonLabel;
	}

	public void setAddButtonLabel(String addButtonLabel) {
		this.addButtonLabel = addButtonLabel;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public boolean hasNoMarginTop() {
		return noMarginTop;
	}

	public void setNoMarginTop(boolean value) {
		noMarginTop = value;
	}

	public boolean isCanMoveItems() {
		return canMoveItems;
	}

	public void setCanMoveItems(boolean canMoveItems) {
		this.canMoveItems = canMoveItems;
	}

	@Override
	public String getSearchTag() {
		return searchTag;
	}

	public void setSearchTag(String searchTag) {
		this.searchTag = searchTag;
	}
}
