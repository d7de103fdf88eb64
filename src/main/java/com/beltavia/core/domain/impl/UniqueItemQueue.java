/*
 * Acts as a FIFO queue backed by an ArrayList that rejects duplicates on offer, checking them by
 * equals. The head is index 0, so each removal shifts the remaining items.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.DomainItem;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniqueItemQueue extends ArrayList<DomainItem> implements Queue {
	private final static Logger logger = LoggerFactory.getLogger(UniqueItemQueue.class);

	/**
	 * The duplicate check is a linear contains() scan. Calling add() directly skips this check.
	 */
	public boolean addIfAbsent(DomainItem item) {		
		if (!this.contains(item)) {			
			return this.add(item);
		}		
		return false;
	}

	/**
	 * Like poll/peek, this returns null when the queue is empty. removeHead and elementHead throw
	 * NoSuchElementException instead.
	 */
	public DomainItem pollHead() {
		if (this.size() > 0) {
			return remove(0);
		}
		return null;
	}

	public DomainItem peekHead() {
		if (this.size() > 0) {
			return get(0);
		}
		return null;
	}

	public DomainItem removeHead() {
		if (this.size() > 0) {
			return remove(0);
		}
		throw new NoSuchElementException();
	}

	public DomainItem elementHead() {
		if (this.size() > 0) {
			return get(0);
		}
		throw new NoSuchElementException();
	}

	@Override
	public Object peek() {
		return peekHead();
	}

	@Override
	public Object element() {
		return elementHead();
	}

	@Override
	public Object poll() {
		return pollHead();
	}

	@Override
	public Object remove() {
		return removeHead();
	}

	/**
	 * Unchecked cast: any non-DomainItem argument throws ClassCastException. Returns false for a
	 * duplicate rather than throwing.
	 */
	@Override
	public boolean offer(Object t) {
		return addIfAbsent((DomainItem) t);
	}

}
