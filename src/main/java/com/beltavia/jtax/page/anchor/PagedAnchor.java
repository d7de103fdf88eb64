/*
 * Anchor placed onto a document page: relocate sets the anchor string, page index and document id
 * in one call, and the page index stays -1 until then.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.anchors.description.AnchorNames;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Attachment anchor that points to a page of a document.
 *
 */
public class PagedAnchor extends AttachmentItem {

	private static final Logger logger = LoggerFactory.getLogger(PagedAnchor.class.getName());

	private int pageIndex = -1;

	public PagedAnchor(ValueId parent, String headline, String name, String value, String note) {
		this(parent, headline, name, value, note, null);
	}

	public PagedAnchor(ValueId parent, String headline, String name, String value, String note, AnchorFilter filter) {
		super(parent, headline, name, value, note, filter);
	}

	public PagedAnchor(AttachmentItem item) {
		// Copies another item by passing its getters in the parameter order of the six-argument
		// constructor, filter included.
		this(item.getSettingsItem(), item.getName(), item.getSubtitle(), item.getNote(), item.getRemark(), item.getFilter());
	}

	public void relocate(String anchor, int pageIndex, String remark) {
		// The new anchor is AnchorNames.baseName of the current name, then "#", then the given
		// anchor text.
		this.setAnchor(AnchorNames.baseName(this.getName()) + "#" + anchor);
		this.pageIndex = pageIndex;
		this.setDocumentId(remark);
	}

	public int getPageIndex() {
		return pageIndex;
	}
}
