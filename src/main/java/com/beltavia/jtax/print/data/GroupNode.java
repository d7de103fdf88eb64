/*
 * Groups an ordered list of child print states under one key and exposes them as pages through
 * IndexedNamedItem, so the page count equals the number of children and page i is child i. The
 * group keeps its own fields as a PrintState, used when the addressed child has no value.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.tree.view.IndexedNamedItem;
import com.beltavia.jtax.tree.view.LabelProvider;
import com.beltavia.jtax.settings.Setting;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class GroupNode extends PrintState implements IndexedNamedItem {

	private static final Logger log = LoggerFactory
			.getLogger(GroupNode.class.getName());

	private List<PrintState> children = new ArrayList<PrintState>();

	public GroupNode(AbstractPrintData owner, String key) {
		super(owner, key, -1);
	}

	void addChild(PrintState child) {
		children.add(child);
	}

	public PrintState getChild(int index) {
		return children.get(index);
	}

	PrintState[] getChildArray() {
		return children.toArray(new PrintState[0]);
	}

	/*
	 * Looks up the child at the given index first and falls back to the own
	 * fields if the child has no value.
	 */
	@Override
	public Setting findValue(String formName, int index) {
		// An index outside 0..size-1, including -1, skips the children; with two children, index 2
		// goes straight to the own fields.
		if (index >= 0 && index < children.size()) {
			Setting elem = children.get(index).findValue(formName,
					-1);
			if (elem != null) {
				return elem;
			}
		}
		return super.findValue(formName, index);
	}

	@Override
	public String getLabel() {
		return getDescription();
	}

	@Override
	public int getPageCount() {
		return children.size();
	}

	@Override
	public LabelProvider getPage(int i) {
		return getChild(i);
	}

}
