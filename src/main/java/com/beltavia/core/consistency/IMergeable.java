package com.beltavia.core.consistency;

/**
 * Allows merging of one object into another BY ALTERING THE source object.of
 * the same type.
 */
public interface IMergeable {
	/**
	 * Merge a different instance that can be of a different node. The passed
	 * target instance will be modified.
	 * 
	 * @param target the target node
	 * @throws MergeException
	 */
	void mergeIn(Object target) throws MergeException;

	/**
	 * Return the node id of a node. The node id looks like:
	 * 
	 * textualName[instanceId]+
	 * 
	 * Example:
	 * 
	 * Tag[mergeme]Patches[0]X[9]
	 * 
	 * @return the node id
	 */
	String getMergeId();
}
