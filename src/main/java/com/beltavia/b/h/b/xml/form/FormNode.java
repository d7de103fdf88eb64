/*
 * Common view of the top-level descriptor nodes, where isGroup distinguishes a single element from
 * a group.
 */
package com.beltavia.b.h.b.xml.form;

public interface FormNode {

	public String getNamespace();

	public boolean isGroup();

	public String getGroupId();
}
