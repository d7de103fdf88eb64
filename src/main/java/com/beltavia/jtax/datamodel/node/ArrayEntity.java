/*
 * Holds the items of repeated indexed siblings in index order, under the name and path of the
 * first one added. Node2.addChild creates it and passes each indexed child to addIndexed.
 */
package com.beltavia.jtax.datamodel.node;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper object for an indexed group of {@link Node2} objects.
 */
class ArrayEntity extends AbstractEntity {

	private static final Logger log = LoggerFactory.getLogger(ArrayEntity.class
			.getName());

	private final List<Group> items;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            Name
	 * 
	 * @param path
	 *            Path
	 */
	public ArrayEntity(final String name, final String path) {
		super(name, path);
		this.items = new ArrayList<Group>();
	}

	/**
	 * Returns items of array
	 * 
	 * @return List of items
	 */
	public List<Group> getItems() {
		return this.items;
	}

	/**
	 * Adds new element to array but based on its index. Missing positions
	 * before that index are filled with empty copies.
	 * 
	 * @param elem
	 *            New element
	 */
	void addIndexed(final IndexedElement elem) {
		if (elem.isIndexed()) {
			final int idx = elem.getIndex();
			// Gaps are filled with empty indexedCopy placeholders. Adding idx 2 to an empty list
			// first adds copies at 0 and 1, then the element itself at 2.
			if (idx > this.items.size()) {
				for (int i = this.items.size(); i < idx; ++i) {
					this.items.add(elem.indexedCopy(i));
				}
			}
			// Any index already present takes this branch and logs a warning, even when the slot
			// held a placeholder; e.g. idx 0 after idx 2 replaces the copy at 0.
			if (idx < this.items.size()) {
				this.items.set(idx, elem);
				log.warn("Unexpected. An attempt to replace element '"
						+ elem.toString() + "' at index " + idx);
			} else {
				try {
					this.items.add(idx, elem);
				} catch (Exception e) {
					log.warn("Unexpected. Failed to add element '"
							+ elem.toString() + "'", e);
				}
			}
		} else {
			// Elements without an index are logged and not stored.
			log.error("Unexpected.", new Exception(
					"Unable to add indexed element without index: "
							+ elem.getPath()));
		}
	}
}
