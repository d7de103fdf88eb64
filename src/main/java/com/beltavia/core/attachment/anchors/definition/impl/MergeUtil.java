/*
 * Merges an extension list of anchor elements into a target list by merge id.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.Mergeable;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class MergeUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(MergeUtil.class);
	
	/**
	 * Indexes the target's Mergeable elements by merge id, then walks the source. A new id is
	 * appended, and a known id is merged into the matching target element. For example, target [a,
	 * b] and source [b', c] give b.mergeIn(b') and the list [a, b, c]. Any non-Mergeable source
	 * element throws, and a nested failure gets the element's id prepended to its path. An empty
	 * source leaves the target untouched.
	 */
	public static <T> void mergeLists(List<T> target, List<T> extendingSource) throws MergeException {
		if (!extendingSource.isEmpty()) {
			final HashMap<String, Mergeable> mergedTarget = new HashMap<String, Mergeable>();
			for (Object element : target) {
				if (element instanceof Mergeable) {
					final Mergeable node = (Mergeable) element;
					mergedTarget.put(node.getMergeId(), node);
				}
			}
			for (Object element : extendingSource) {
				if (element instanceof Mergeable) {
					final Mergeable node = (Mergeable) element;
					final String elementId = node.getMergeId();
					if (mergedTarget.containsKey(elementId) == false) {
						target.add((T) element);
						mergedTarget.put(elementId, node);
					} else {
						try {
							mergedTarget.get(elementId).mergeIn(element);
						} catch (MergeException mex) {
							mex.prependIdToPath(node.getMergeId());
							throw mex;
						}
					}
				} else {
					// only mergeable elements are allowed.
					throw new MergeException(element.getClass().getName(), " is not mergeable.");
				}
			}
		}
	}
}
