/*
 * Keeps the children of a form tree node in step with a paged source. syncChildren finds the node
 * carrying the source's label, adds or removes children to follow the page count, then writes each
 * page's text into a child. The FormList is the only state; no sync call may follow clear(),
 * because every lookup reads the list.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormTreeItem;

public class TreeNodeSync{
	
	private FormList model;

	public TreeNodeSync(FormList model) {
		super();
		this.model = model;
	}

	public void clear() {
		this.model = null;
	}
	
	private AppConfig getCatalog(){
		return model.getSettings();
	}
	
	private FormTreeItem findNode(String label){
		// When no node carries the label, the result is null and syncChildren returns without
		// changing anything.
		return model.findItemFiltered(label, -1, true);
	}

	private boolean isValidIndex(FormTreeItem parent, int index) {
		if(parent == null || parent.getChildCount() == 0)
			return false;
		
		// Index -1 passes whenever children exist, and an index equal to the child count also
		// passes; only a larger index fails.
		if(index != -1 && parent.getChildCount() < index)
			return false;
		
		return true;
	}
	
	public void syncChildren(IndexedNamedItem store){
		FormTreeItem parent = findNode(store.getLabel());
		if(parent != null){
			int count = parent.getChildCount();
			// new children are created from the first child
			FormTreeItem old = parent.getChild(0);
			int i;
			if(count < store.getPageCount()){
				for(i = count; i <= store.getPageCount(); i++){
					FormTreeItem item = new FormTreeItem(getCatalog(), parent, old, i);
					parent.addChild(item);
				}
			}else if(count > store.getPageCount()){
				// the first child is always kept
				int pageCount = store.getPageCount() == 0 ? 1: store.getPageCount();
				// Example: with five children and a page count of 3, indices 4 and 3 are removed,
				// leaving three; a page count of 0 counts as 1, so one child stays.
				for(i = count - 1; i >= pageCount; i--)
					parent.removeChildAt(i);
			}
			for(i = 0; i < parent.getChildCount(); i++){
				// Each child gets the page at its own index; updateChild skips null pages.
				updateChild(parent, i, store.getPage(i));
			}
		}
	}

	private void updateChild(FormTreeItem parent, int index, LabelProvider page) {
		if(page == null)
			return;
		
		if(!isValidIndex(parent, index))
			return;

		FormTreeItem child = parent.getChild(index);
		if(child == null)
			return;
		
		child.setHint(page.getLabel6());
		child.setWidth(index);
		
	}

}
