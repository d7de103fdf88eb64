/*
 * Implements the list-typed data item, holding an ordered list of Node entries into which addAt
 * never inserts a duplicate. Entries are added, moved and removed through the list methods, while
 * setValue can only clear the list. A separate counter hands out child ids for new entries, and
 * readers get either a read-only view or a copy.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.internal.MutableListValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListItemImpl extends ValueItemBase implements MutableListValue {
	private static final Logger logger = LoggerFactory.getLogger(ListItemImpl.class);
	/**
	 * Counter used by nextEntryId; it only grows there and does not follow size(), so removing
	 * entries does not reuse an id unless setNextIndex resets it.
	 */
	private int nextIndex;
	
	/**
	 * Create a new list item.
	 * @param name the item name
	 */
	public ListItemImpl(String name) {
		super(name);
		this.value = new ArrayList<Node>();
	}
	
	@Override
	public ItemType getItemType() {
		return ItemType.LIST;
	}

    @SuppressWarnings("unchecked")
	public List<Node> readItems() {
    	return getItems();
    }
	
    @SuppressWarnings("unchecked")
	@Override
	public boolean setValue( Object newValue ) {
    	// Only null is accepted, and it clears the list; the result is true only if entries were
    	// removed, so clearing an empty list returns false.
    	if(newValue == null) {
	    	if(((List<?>)this.value).size() > 0) {
			    ((List<?>)this.value).clear();
			    return true;
	    	}
    	} else {
    		logger.error("Setting scope list entries directly is only supported for null value.");
    	}
    	return false;
    }
    
    /**
     * Attributes are not supported for lists.
     * @return always <code>false</code>
     */
    @Override
    public boolean setProperty(String key, Object value) {
    	return false;
    }

	@Override
	public int size() {
		return ((List<?>)value).size();
	}

	@Override
	public Node nextEntryId(Node item) {
		// Example: with nextIndex 3, a PathImpl item /a:0/ and the name rows, this yields
		// /a:0/rows:3/ and leaves nextIndex at 4.
		return  item.getChild(this.getName(), nextIndex++);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean remove(Node item) {
		return ((List<Node>)value).remove(item);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean addAt(int depth, Node item) {
		// Positions run from 0 to size() inclusive, as in ArrayList.add; a node that is already
		// present stays where it is and false is returned.
		if( ! ((List<Node>)value).contains( item ) ) {
			((List<Node>)value).add(depth, item);
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean setAt(int depth, Node key) {
		// Moves key by a relative offset: for [A,B,C,D], setAt(2, A) removes A at 0, giving
		// [B,C,D], then inserts at 2, giving [B,C,A,D]. Returns true whenever key is found, even
		// for offset 0.
		int idx = ((List<Node>)value).indexOf(key);
		if( idx >= 0) {
			if(depth != 0) {
				((List<Node>)value).remove(idx);
				((List<Node>)value).add(idx + depth, key);
			}
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node get(int depth) {
		if(depth >= 0 && depth < ((List<Node>)value).size()) {
			return ((List<Node>)value).get(depth);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Node> getItems() {
		return Collections.unmodifiableList((List<Node>) value);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Node> getItemsCopy() {
		return new ArrayList<Node>((List<Node>) value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int indexOf(Node key) {
		return ((List<Node>)value).indexOf(key);
	}

	@Override
	public void writeTo(DataModelWriter writer) throws IOException {
		writer.writeListValue(this);
	}

	@Override
	public void setNextIndex(int nextIndex) {
		this.nextIndex = nextIndex;
	}

	@Override
	public int getNextIndex() {
		return nextIndex;
	}

	@Override
	public Object getValue() {
		return readItems();
	}
}
