/*
 * Container for a pane of components with a label, a description, a layout type and a style type,
 * plus margin, subview and search tag settings. Its getDomainPaths joins the pane's own domain
 * path with those of its label and description, but not those of its children.
 */
package com.beltavia.taxcloud.designer;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RgPane extends RgContainer implements IRgComponentWithSearch {

	public static enum LayoutType {
		Regular, Collapsible,  Cards,  List
	}
	
	public static enum StyleType {
		Plain, Lined, LinedWithBackground
	}

	private RgLabel label;
	private RgLabel description;
	
	private boolean noMarginTop = false;
	private boolean hasSubviews;
	
	/**
	 * New panes start with the Regular layout and the Plain style; the other fields start as null
	 * or false.
	 */
	private LayoutType layoutType = LayoutType.Regular;
	private StyleType styleType = StyleType.Plain;
	private String searchTag;
	
	public RgLabel getLabel() {
		return label;
	}

	public void setLabel(RgLabel label) {
		this.label = label;
	}

	public RgLabel getDescription() {
		return description;
	}

	public void setDescription(RgLabel description) {
		this.description = description;
	}
	
	public boolean hasNoMarginTop() {
		return noMarginTop;
	}

	public void setNoMarginTop(boolean value) {
		noMarginTop=value;
	}
	
	public LayoutType getLayoutType(){
		return layoutType;
	}
	
	public void setLayoutType(LayoutType layoutType){
		this.layoutType=layoutType;
	}
	
	public StyleType getStyleType(){
		return styleType;
	}
	
	public void setStyleType(StyleType value){
		styleType=value;
	}

	@Override
	public String getSearchTag() {
		return searchTag;
	}
	
	public void setSearchTag(String searchTag) {
		this.searchTag = searchTag;
	}
	
	public boolean isHasSubviews() {
		return hasSubviews;
	}

	public void setHasSubviews(boolean hasSubviews) {
		this.hasSubviews = hasSubviews;
	}

	@Override
	public Collection<String> getDomainPaths() {
		// A missing label or description counts as having no paths.
		Collection<String> labelDomainPaths = getLabel() != null ? getLabel()
				.getDomainPaths() : Collections.emptyList();

		Collection<String> descriptionDomainPaths = getDescription() != null ? getDescription()
				.getDomainPaths() : Collections.emptyList();

		// A new list is built only when the label or the description yields a path, in the order
		// own path, label path, description path; for example, own "a" and label "b" give [a, b].
		// Otherwise the superclass's immutable list is returned.
		if (labelDomainPaths.size() > 0 || descriptionDomainPaths.size() > 0) {
			return Stream.of(super.getDomainPaths(), labelDomainPaths,
					descriptionDomainPaths).flatMap(Collection::stream)
					.collect(Collectors.toList());
		} else {
			return super.getDomainPaths();
		}
	}
}
