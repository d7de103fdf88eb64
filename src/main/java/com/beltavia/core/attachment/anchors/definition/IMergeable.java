/*
 * Merges another object into this one, identified by its merge id.
 */
package com.beltavia.core.attachment.anchors.definition;

public interface IMergeable {

	void mergeIn(Object other) throws MergeException;

	String getMergeId();
}
