/*
 * Holds attachment anchors in memory and answers lookups by key, name, id, type or modality.
 * register writes one anchor into every index and unregister takes it out of each again, so the
 * maps and the sorted lists stay in step. Name and id lookups go through CaseInsensitiveMap, while
 * key and type lookups use plain HashMaps. clear hands each name-indexed anchor to the overridable
 * onRemove hook before emptying every index.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.core.attachment.anchors.AnchorKey;
import com.beltavia.core.attachment.anchors.AnchorType;
import com.beltavia.core.attachment.anchors.AttachmentAnchor;
import com.beltavia.core.attachment.anchors.ModalityModifier;
import com.beltavia.jtax.util.CaseInsensitiveMap;
import com.beltavia.jtax.util.SortedList;
import com.beltavia.jtax.util2.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps registered anchors in memory, indexed by key, label, id and type.
 *
 */
public class AnchorRegistry {

	private static final Logger logger = 
			LoggerFactory.getLogger(AnchorRegistry.class.getName());

	private CaseInsensitiveMap<AttachmentAnchor> anchorsByLabel = new CaseInsensitiveMap<>();
	private CaseInsensitiveMap<AttachmentAnchor> anchorsById = new CaseInsensitiveMap<>();
	private Map<AnchorKey, AttachmentAnchor> anchorsByKey = new HashMap<>();
	/**
	 * Every registered anchor, kept in a SortedList built with AnchorComparator; getAll copies it
	 * into a new array on each call.
	 */
	private SortedList<AttachmentAnchor> allAnchors;
	/**
	 * One SortedList per AnchorType, created the first time register sees that type; getByType
	 * returns an empty array for a type never registered.
	 */
	private Map<AnchorType, SortedList<AttachmentAnchor>> anchorsByType = new HashMap<>();

	public AnchorRegistry() {
		allAnchors = new SortedList<>(new AnchorComparator());
	}

	public void clear() {
		if (anchorsByLabel != null) {
			// The hook runs before the maps are emptied; anchors with a blank name have no entry
			// in the label index, so they are not passed to onRemove.
			for (AttachmentAnchor anchor: anchorsByLabel.values()) {
				onRemove(anchor);
			}
		}
		anchorsByLabel.clear();
		anchorsById.clear();
		anchorsByKey.clear();
		anchorsByType.clear();
		allAnchors.clear();
	}

	protected void onRemove(AttachmentAnchor anchor) {
	}

	public AttachmentAnchor getByLabel(String value) {
		return anchorsByLabel.get(value);
	}

	public AttachmentAnchor getByKey(AnchorKey key) {
		return anchorsByKey.get(key);
	}

	public AttachmentAnchor getById(String id) {
		return anchorsById.get(id);
	}

	/**
	 * The type list is chosen by the type argument, not read from the anchor. An anchor with a
	 * blank name gets no label entry, and a ModalityAnchor is also put in the id map under its
	 * non-blank anchor name, so getById finds it by either string.
	 */
	public void register(AttachmentAnchor anchor, AnchorType type) {
		anchorsByKey.put(anchor.getKey(), anchor);
		if (TextUtils.isNotBlank(anchor.getName())) {
			anchorsByLabel.putIgnoreCase(anchor.getName(), anchor);
		}
		anchorsById.putIgnoreCase(anchor.getId(), anchor);
		if (anchor instanceof ModalityAnchor) {
			String name = ((ModalityAnchor)anchor).getAnchorName();
			if (TextUtils.isNotBlank(name)) {
				anchorsById.putIgnoreCase(name, anchor);
			}
		}

		SortedList<AttachmentAnchor> list = anchorsByType.get(type);
		if (list == null) {
			list = new SortedList<>(new AnchorComparator());
			anchorsByType.put(type, list);
		}
		list.add(anchor);

		allAnchors.add(anchor);
	}

	public void unregister(AttachmentAnchor anchor) {
		AttachmentAnchor first = anchorsByKey.remove(anchor.getKey());
		AttachmentAnchor second = anchorsByLabel.remove(anchor.getName());
		AttachmentAnchor third = anchorsById.remove(anchor.getId());
		// The removed instance comes from the key map first, then the label map, then the id map;
		// if none held it, removed is null and removed.getType throws NullPointerException.
		AttachmentAnchor removed = first != null ? first : second != null ? second : third;
		if (anchor instanceof ModalityAnchor) {
			String name = ((ModalityAnchor)anchor).getAnchorName();
			if (TextUtils.isNotBlank(name)) {
				anchorsById.remove(name);
			}
		}

		// The list is picked by the anchor's own getType, so it only matches when register was
		// called with that same type.
		SortedList<AttachmentAnchor> list = anchorsByType.get(removed.getType());
		if (list != null) {
			list.remove(removed);
		}
		allAnchors.remove(removed);
	}

	public AttachmentAnchor [] getAll() {
		return this.allAnchors.toArray(new AttachmentAnchor[0]);
	}

	public AttachmentAnchor [] getByType(AnchorType anchorType) {
		SortedList<AttachmentAnchor> list = this.anchorsByType.get(anchorType);
		if (list != null) {
			return list.toArray(new AttachmentAnchor[0]);
		}
		return new AttachmentAnchor[0];
	}

	public AttachmentAnchor [] getByModality(ModalityModifier modalityModifier) {
		// When the modifier maps to no AnchorType, a warning with a stack trace is logged and an
		// empty array is returned instead of throwing.
		AnchorType anchorType = AnchorType.forModality(modalityModifier);
		if (anchorType != null) {
			return getByType(anchorType);
		}
		logger.warn("Unexpected.", new Exception("Unsupported modality modifier: " + modalityModifier));
		return new AttachmentItem[0];
	}

}
