/*
 * Serializable base class of the designer components, holding the properties they share: a domain
 * path, a name, a column count, scope rewrite rules, two ids, help topic texts and a readable-text
 * label. All of these are plain properties, null until their setter is called. Its only logic is
 * getDomainPaths, which RgPane overrides to add the paths of its label and description.
 */
package com.beltavia.taxcloud.designer;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public abstract class RgComponent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String domainPath;
	private String name;
	/**
	 * Boxed so that it stays null when no column count has been set.
	 */
	private Integer columns;
	private String scopeRewriteRules;
	private String id;
	private String controlId;

	private String helpTopicPath;
	private String helpTopicTitle;
	private String helpTopicText;

	private RgLabel readableText;

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public String getHelpTopicPath() {
		return helpTopicPath;
	}

	public void setHelpTopicPath(String helpTopicPath) {
		this.helpTopicPath = helpTopicPath;
	}

	public String getHelpTopicTitle() {
		return helpTopicTitle;
	}

	public void setHelpTopicTitle(String helpTopicTitle) {
		this.helpTopicTitle = helpTopicTitle;
	}

	public String getHelpTopicText() {
		return helpTopicText;
	}

	public void setHelpTopicText(String helpTopicText) {
		this.helpTopicText = helpTopicText;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Number of columns used by this component.
	 * 
	 * @return number of columns
	 */
	public Integer getColumns() {
		return columns;
	}

	public void setColumns(Integer columns) {
		this.columns = columns;
	}

	/**
	 * Returns the domain path as a one-element list only when it is non-null and not blank; null
	 * or "  " gives an empty list. Both lists are immutable, so a caller must copy one before
	 * adding to it.
	 */
	public Collection<String> getDomainPaths() {

		if (getDomainPath() != null && getDomainPath().trim().length() != 0) {
			return Collections.singletonList(getDomainPath());
		} else {
			return Collections.emptyList();
		}
	}

	public String getScopeRewriteRules() {
		return scopeRewriteRules;
	}

	public void setScopeRewriteRules(String scopeRewriteRules) {
		this.scopeRewriteRules = scopeRewriteRules;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public RgLabel getReadableText() {
		return readableText;
	}

	public void setReadableText(RgLabel readableText) {
		this.readableText = readableText;
	}

	public String getControlId() {
		return controlId;
	}

	public void setControlId(String controlId) {
		this.controlId = controlId;
	}
}
