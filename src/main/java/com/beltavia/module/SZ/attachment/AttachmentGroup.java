/*
 * Holds one attachment group's enum code, its display title and a mutable anchor list.
 * AttachmentXmlBuilder fills that list and reads it back, and callers change it in place through
 * getAnchors.
 */
package com.beltavia.module.SZ.attachment;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AttachmentGroup {
	private static final Logger LOG = LoggerFactory.getLogger(AttachmentGroup.class);

	private AttachmentGroups.GroupCode groupCode;
	private String title;
	private List<Anchor> anchors = new ArrayList<Anchor>();

	public AttachmentGroup(AttachmentGroups.GroupCode groupCode, String title) {
		this.groupCode = groupCode;
		this.title = title;
	}

	public AttachmentGroups.GroupCode getGroupCode() {
		return groupCode;
	}

	public String getTitle() {
		return title;
	}

	public List<Anchor> getAnchors() {
		return anchors;
	}
}
