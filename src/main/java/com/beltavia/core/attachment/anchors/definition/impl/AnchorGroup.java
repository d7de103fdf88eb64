/*
 * An anchor node that contains further anchors. It passes initialize and resolve on to each
 * anchor, with itself as the parent, after handling its own fields. It merges an extension group
 * by first applying the superclass merge and then merging the anchor lists by merge id.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.GroupType;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.DomainModel;

public class AnchorGroup extends GroupType {

	@Override
	public void initialize(AttachmentAnchorsModel anchorDefinition, DomainModel dataModel, AnchorNode parent) {
		super.initialize(anchorDefinition, dataModel, parent);
		for (AnchorNode anchor : getAnchors()) {
			anchor.initialize(anchorDefinition, dataModel, this);
		}
	}

	@Override
	protected void resolve(DomainContext context) {
		// The group resolves before its anchors, because each anchor's resolve reads this group's
		// origin entity as its parent entity.
		super.resolve(context);
		for (AnchorNode anchor : getAnchors()) {
			anchor.resolve(context);
		}
	}
	
	public String getIdentification() {
		return "Group[id=" + getId() + "]";
	}
	
	@Override
	public void mergeIn(Object extensionElement) throws MergeException {
		if (extensionElement instanceof AnchorGroup) {
			super.mergeIn(extensionElement);
			final AnchorGroup other = (AnchorGroup) extensionElement;
			MergeUtil.mergeLists(getAnchors(), other.getAnchors());
		} else {
			throw new MergeException(this, "incompatibel with " + extensionElement.getClass().getName());
		}
	}	
	
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " [path=" + getPath() + "]";
	}	
}
