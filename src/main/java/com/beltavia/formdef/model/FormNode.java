package com.beltavia.formdef.model;

/**
 * Base interface of all form nodes. 
 * 
 *
 */
public interface FormNode {
	/**
	 * Returns the namespace of the form node
	 * @return namespace of the node
	 */
	public String getNamespace();
	/**
	 * Node represents a form group
	 * @return true if it is a group, otherwise false
	 */
	public boolean isGroup();
	/**
	 * Id of the group if it is a group
	 * @return group id if it is a group, otherwise null
	 */
	public String getGroupId();
}
