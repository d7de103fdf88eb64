/*
 * Supplies the text that TreeNodeSync writes as a child node's hint.
 */
package com.beltavia.jtax.tree.view;

public interface LabelProvider {
	String getLabel6();
}
